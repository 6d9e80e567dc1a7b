/*
 * Opens XPopup's image viewer, always loading through XpImageLoader. The list overloads start at
 * position within urls and, as the user swipes, tell the viewer which on-screen ImageView the
 * current image belongs to, so the open and close animation can run from that view. The
 * single-image overload shows one object with no such tracking.
 */
package com.tw.lordevo.anew.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.tw.lordevo.view.XpImageLoader;

import java.util.List;

/**
 *   网络图片预览(XPopup框架使用)
 */
public class MyXpImageUtil {

    /**
     * 图片浏览,图片来源是多个列表
     * @param imageView
     * @param position
     * @param urls
     * @param view
     */
    public static void showXPopupImageList(Context context, final ImageView imageView, int position, List<Object> urls, final View view) {
        new XPopup.Builder(context)
                .asImageViewer(imageView, position, urls, false, false, -1, -1, -1, false, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        //切换图片时，用列表中对应位置的View作为转场源View
                        RecyclerView parent = (RecyclerView) view.getParent();
                        if (parent != null) {
                            View itemView = parent.getLayoutManager().findViewByPosition(position);
                            // A row scrolled off screen is not laid out, so null is passed;
                            // otherwise the row's ImageView with the clicked imageView's id is
                            // used, which needs every row to use that id.
                            popupView.updateSrcView(itemView == null ? null : (ImageView) itemView.findViewById(imageView.getId()));
                        }
                    }
                    //imageLoader
                }, new XpImageLoader())
                .show();
    }


    /**
     * 图片浏览,图片来源是多个列表
     * @param imageView
     * @param position
     * @param urls
     * @param onSrcViewUpdateListener
     */
    public static void showXPopupImageList(Context context, final ImageView imageView, int position, List<Object> urls,final OnSrcViewUpdateListener onSrcViewUpdateListener) {
        new XPopup.Builder(context)
                .asImageViewer(imageView, position, urls, false, false, -1, -1, -1, false, onSrcViewUpdateListener, new XpImageLoader())
                .show();
    }

    /**
     * 图片浏览,图片来源只有一张
     */
    public static void showXPopupImageOne(Context context,final ImageView imageView, Object imageObject){
        new XPopup.Builder(context)
                .asImageViewer(imageView, imageObject, false,-1,-1,-1,false, new XpImageLoader())
                .show();
    }

}
