/*
 * Bottom-anchored share sheet that shows an operator header, an ad image and a QR code, and lets
 * the user share a rendered snapshot or a mini-program card to WeChat, or save the snapshot to the
 * album. The constructor only stores values. onCreate fills the views, picks the QR source (the
 * supplied mini-program bitmap, else a QR code encoded from shareUrl) and switches between the
 * link layout (shareType 1) and the picture layout. Click handlers rasterize llSharePic or
 * llShareTwo into shareBitmap with MyImageUtil.getBitmap and hand it to ShareUtils. shareWXMini
 * instead sends the title, subtitle, URL, page and scene strings. hideViewTwo can be called after
 * onCreate to reset llShareTwo with a new image.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyImageUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.utils.ZXingUtil;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.DiaogShareWithProductBinding;
import com.tw.lordevo.utils.ShareUtils;

/**
 * 分享带产品 弹框
 */
public class ShareWithProductDialog extends Dialog {
    /**
     * Created in onCreate; every click handler and hideViewTwo dereference it, so the dialog must
     * have been created before hideViewTwo is called.
     */
    protected DiaogShareWithProductBinding binding;
    private Activity context;

    //方式
    public int shareType;//1==链接，其他==图片
    private String operatorName;
    private String operatorImage;
    private String recommendType;
    private String shareADImage;
    private String shareUrl;
    /**
     * QR bitmap encoded from shareUrl, built only when no mini-program bitmap was supplied.
     */
    private Bitmap codeBitmap;
    /**
     * When non-null it takes precedence over shareUrl for ivQrCode, and in link mode it is also
     * shown in ivMiniCode.
     */
    private Bitmap wxMiniBitmap;

    /**
     * Title, subtitle and thumbnail for the shared card; share_thumbnail falls back to
     * TWBiz.logoImageUrl in onCreate when empty.
     */
    private String share_main_title;
    private String share_subtitle;
    private String share_thumbnail;

    /**
     * linkUrl is the URL sent in link mode (shareType 1), while picture mode sends shareUrl; page
     * and web_scene must be non-empty in both modes or shareWXMini sends nothing.
     */
    private String linkUrl;
    private String page;
    private String scene;
    private String web_scene;

    private boolean isTAOGOU;

    //bitmap数据
    Bitmap shareBitmap;
    /**
     * Image for ivTwo inside llShareTwo, the view captured for link-mode snapshots; a null or
     * recycled bitmap is never set, since drawing a recycled bitmap fails.
     */
    private Bitmap twoBitmap;

    /**
     * Only stores the arguments; all view work waits for onCreate because binding does not exist
     * yet.
     */
    public ShareWithProductDialog(Activity context, String operatorName, String operatorImage,
                                  String shareADImage, String recommendType, String shareUrl,
                                  String linkUrl, Bitmap wxMiniBitmap, int shareType,
                                  String share_main_title, String share_subtitle,
                                  String scene, String page, String web_scene,
                                  String share_thumbnail,boolean isTAOGOU,Bitmap twoBitmap) {
        super(context, R.style.myDialogBottom);
        this.context = context;
        this.operatorName = operatorName;
        this.operatorImage = operatorImage;
        this.shareADImage = shareADImage;
        this.recommendType = recommendType;
        this.shareUrl = shareUrl;
        this.linkUrl = linkUrl;
        this.wxMiniBitmap = wxMiniBitmap;
        this.shareType = shareType;

        this.share_main_title = share_main_title;
        this.share_subtitle = share_subtitle;
        this.scene = scene;
        this.page = page;
        this.web_scene = web_scene;
        this.share_thumbnail = share_thumbnail;

        this.isTAOGOU = isTAOGOU;
        this.twoBitmap = twoBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.diaog_share_with_product, null, false);
        setContentView(binding.getRoot());
        //设置分享ui
        if (MyStringUtils.isNotEmpty(recommendType)) {
            // Each value is applied only when non-empty, so the layout's default text or image
            // stays in place otherwise; the same rule covers the header image, ad image and name
            // below.
            binding.tvRecommendType.setText(recommendType);
        }
        if (MyStringUtils.isNotEmpty(operatorImage)) {
            Glide.with(context).load(operatorImage).apply(ImageLoaderConfig.options565).into(binding.ivHeader);
        }

        if (MyStringUtils.isNotEmpty(shareADImage)) {
            Glide.with(context).load(shareADImage).apply(ImageLoaderConfig.options565).into(binding.ivTagline);
        }
        if (MyStringUtils.isNotEmpty(operatorName)) {
            binding.tvName.setText(operatorName);
        }

        //二维码
        if (null != wxMiniBitmap) {
            // The supplied mini-program bitmap wins. Without it a QR code is encoded from
            // shareUrl, and if neither is available ivQrCode keeps its layout default.
            binding.ivQrCode.setImageBitmap(wxMiniBitmap);
        } else {
            if (MyStringUtils.isNotEmpty(shareUrl)) {
                // The 100 dp side is converted to pixels for the screen density, e.g. 300 px at
                // density 3.
                codeBitmap = ZXingUtil.createQRCode(shareUrl, SizeUtils.dp2px(100));
                if (null != codeBitmap) {
                    binding.ivQrCode.setImageBitmap(codeBitmap);
                }
            }
        }

        // Link mode hides the picture card and the outside-tap view. llShareTwo is INVISIBLE
        // rather than GONE, so it keeps its size in the layout for the later snapshot.
        if (shareType == 1) {
            binding.llSharePic.setVisibility(View.GONE);
            binding.llShareTwo.setVisibility(View.INVISIBLE);
            binding.viewOut.setVisibility(View.GONE);

            binding.rootLayoutLink.getRoot().setVisibility(View.VISIBLE);
            binding.rootLayoutPicture.getRoot().setVisibility(View.GONE);
            if (null != twoBitmap && !twoBitmap.isRecycled()){
                binding.ivTwo.setImageBitmap(twoBitmap);
            }

            if (null != wxMiniBitmap) {
                binding.ivMiniCode.setImageBitmap(wxMiniBitmap);
            }
        } else {
            // Picture mode shows llSharePic, the view that doSharePic and the save button
            // rasterize.
            binding.llSharePic.setVisibility(View.VISIBLE);
            binding.rootLayoutLink.getRoot().setVisibility(View.GONE);
            binding.rootLayoutPicture.getRoot().setVisibility(View.VISIBLE);
        }


        // Falls back to the logo URL from TWBiz when no thumbnail was passed in.
        if (MyStringUtils.isEmpty(share_thumbnail)) {
            share_thumbnail = TWBiz.logoImageUrl;
        }

        initCreate();
        setListener();

    }

    private void initCreate() {
        Window window = getWindow();
        //设置对话框的位置与大小
        window.setGravity(Gravity.BOTTOM);
        // Full width and the app screen height, anchored to the bottom by the gravity above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
    }

    private void setListener() {
        // The close icon and the outside view both dismiss; in link mode the outside view is GONE,
        // so only the icon remains.
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.viewOut.setOnClickListener(v -> dismiss());

        // Picture-mode buttons pass 1 (chat) or 2 (Moments) to doSharePic.
        binding.rootLayoutPicture.llayoutSharePictureWxFriend.setOnClickListener(v -> {
            //分享到微信
            doSharePic(1);

        });
        binding.rootLayoutPicture.llayoutSharePictureWxPyq.setOnClickListener(v -> {
            //分享到朋友圈
            doSharePic(2);
        });
        // In picture mode shareWXMini ignores its flag and sends a mini-program card that uses
        // shareADImage as its image.
        binding.rootLayoutPicture.llayoutSharePictureLink.setOnClickListener(v -> {
            //链接
            shareWXMini(false);
        });
        binding.rootLayoutPicture.llSaveImg.setOnClickListener(v -> {
            // Storage permission comes first. Only on grant is llSharePic captured, after a 500 ms
            // delay, and saved as JPEG to the album; the dialog dismisses before saving, and a
            // null capture leaves it open with no toast.
            PermissionUtils.permission(PermissionConstants.STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
                                    if (null != shareBitmap) {
                                        // save2Album returns null on failure, which selects the
                                        // failure toast.
                                        dismiss();
                                        //保存图片到手机中
                                        MyToastUtils.showToastView(ImageUtils.save2Album(shareBitmap, "whirlpool", Bitmap.CompressFormat.JPEG) != null ? "已保存至本地相册" : "保存失败");
                                    }
                                }
                            }, 500);

                        }

                        @Override
                        public void onDenied() {
                            // On denial the dialog stays open and only the permission error toast
                            // is shown.
                            MyToastUtils.showToast(R.string.permission_err);
                        }
                    })
                    .request();

        });
        // The link-mode chat button sends a mini-program card whose image is a snapshot of
        // llShareTwo.
        binding.rootLayoutLink.llayoutShareLinkWxFriend.setOnClickListener(v -> {
            shareWXMini(true);
        });
        // Dismisses, makes llShareTwo visible so it can be drawn, rasterizes it and posts the
        // bitmap to Moments; the view stays visible until hideViewTwo hides it again.
        binding.rootLayoutLink.llayoutShareLinkWxPyq.setOnClickListener(v -> {
            dismiss();
            binding.llShareTwo.setVisibility(View.VISIBLE);
            shareBitmap = MyImageUtil.getBitmap(binding.llShareTwo);
            if (null != shareBitmap) {
                //分享图片到朋友圈
                ShareUtils.getInstance().sharePictureToWXPYQ(shareBitmap);
            }
        });
    }

    /**
     * Link mode only: sets llShareTwo back to INVISIBLE after a share made it visible and swaps in
     * a new image. The bitmap is always stored, but a null or recycled one is not shown.
     */
    public void hideViewTwo(Bitmap twoBitmap){
        if (shareType == 1) {
            binding.llShareTwo.setVisibility(View.INVISIBLE);
            this.twoBitmap = twoBitmap;
            if (null != twoBitmap && !twoBitmap.isRecycled()){
                binding.ivTwo.setImageBitmap(this.twoBitmap);
            }
        }
    }

    /**
     * Always dismisses first. Link mode needs linkUrl, page and web_scene, and uses either a
     * snapshot of llShareTwo (isBitmap true) or the drawable logo_512 as the card image. Picture
     * mode needs shareUrl, page and web_scene and uses shareADImage. If a required string is empty
     * the dialog still closes but nothing is sent.
     */
    private void shareWXMini(boolean isBitmap){
        dismiss();
        if (shareType == 1) {
            if (MyStringUtils.isNotEmpty(linkUrl,page,web_scene)) {
                if(isBitmap){
                    // Must be visible before capture; it stays visible afterwards until
                    // hideViewTwo is called.
                    binding.llShareTwo.setVisibility(View.VISIBLE);
                    shareBitmap = MyImageUtil.getBitmap(binding.llShareTwo);
                    if (null != shareBitmap) {
                        ShareUtils.getInstance().shareWXMiniProgramToWX(context,shareBitmap,share_main_title,
                                share_subtitle, linkUrl, page, web_scene);
                    }
                }else {
                    ShareUtils.getInstance().shareWXMiniProgramToWX(
                            context, R.drawable.logo_512, share_main_title,
                            share_subtitle, linkUrl, page, web_scene);
                }

            }
        } else {
            if(isTAOGOU){
                if (MyStringUtils.isNotEmpty(shareUrl,page,web_scene)) {
                    ShareUtils.getInstance().shareWXMiniProgramToWX(
                            context, shareADImage, share_main_title,
                            share_subtitle, shareUrl, page, web_scene);
                }
            }else {
                if (MyStringUtils.isNotEmpty(shareUrl,page,web_scene)) {
                    ShareUtils.getInstance().shareWXMiniProgramToWX(
                            context, shareADImage, share_main_title,
                            share_subtitle, shareUrl, page, web_scene);
                }

            }

        }
    }

    /**
     * 微信分享
     */
    private void doSharePic(int share_type) {
        // Posts the capture 500 ms later on the looper of the calling thread. If rasterizing
        // llSharePic yields null, the dialog stays open and nothing is shared. share_type 1 sends
        // to a chat and 2 to Moments; any other value dismisses without sharing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
                if (null != shareBitmap) {
                    dismiss();
                    if (share_type == 1) {
                        //微信---分享图片
                        ShareUtils.getInstance().sharePictureToWX(shareBitmap);
                    } else if (share_type == 2) {
                        //朋友圈---分享图片
                        ShareUtils.getInstance().sharePictureToWXPYQ(shareBitmap);
                    }
                }
            }
        }, 500);
    }

}
