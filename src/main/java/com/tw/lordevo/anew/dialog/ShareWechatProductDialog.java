/*
 * Shows a bottom share sheet that builds a product poster from a SeckillShareBean and shares or
 * saves it as images. setCurData fills in the avatar, name, ad banner and mini-program QR code.
 * Once the QR code arrives, it waits 500 ms and caches two snapshots: imgBitmap from ivBanner and
 * shareBitmap from the whole llSharePic. Share taps reuse these cached bitmaps or capture them on
 * demand. Type 1 sends a mini-program card with the banner image, and any other type sends the
 * full poster through sharePictureToWXPYQ.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.SeckillShareBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyImageUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.DialogShareWechatProductBinding;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.WXMiniProgramUtils;

public class ShareWechatProductDialog extends Dialog {
    protected DialogShareWechatProductBinding binding;

    /**
     * The banner-only snapshot, used as the image of the mini-program card.
     */
    private Bitmap imgBitmap;
    /**
     * The full poster snapshot. Once set, save reuses it without recapturing, and share recaptures
     * it only when imgBitmap is missing.
     */
    Bitmap shareBitmap;
    private SeckillShareBean curSeckillShareBean;

    public ShareWechatProductDialog(Context context, SeckillShareBean curSeckillShareBean) {
        super(context, R.style.myDialogBottom);
        this.curSeckillShareBean = curSeckillShareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_share_wechat_product, null, false);
        setContentView(binding.getRoot());
        initCreate();
        setListener();

        // A null bean leaves the poster empty. setCurData reads the binding, so it can only be
        // called after onCreate.
        if (curSeckillShareBean != null) {
            setCurData(curSeckillShareBean);
        }
    }

    private void initCreate() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and the full screen height, anchored to the bottom of the window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight());
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.llShare.llWxFriends.setOnClickListener(view -> doShare(1));
        binding.llShare.llWxPyq.setOnClickListener(view -> doShare(2));
        binding.llShare.llSaveImg.setOnClickListener(view ->
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // The poster is captured only if no cached snapshot exists. Unlike
                                // doShare, there is no banner height check first.
                                if (shareBitmap == null) {
                                    shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
                                }
                                if (shareBitmap != null) {
                                    dismiss();
                                    // save2Album returns null on failure, which picks the failure
                                    // toast.
                                    MyToastUtils.showToastView(ImageUtils.save2Album(shareBitmap, "whirlpool", Bitmap.CompressFormat.JPEG) != null ? "已保存至本地相册" : "保存失败");
                                }
                            }

                            @Override
                            public void onDenied() {
                                MyToastUtils.showToast(R.string.permission_err);
                            }
                        })
                        .request()
        );
    }

    private void doShare(int type) {
        // Taps are ignored unless ClickDebounceUtil.isOKClick returns true.
        if (ClickDebounceUtil.isOKClick()) {
            // Both snapshots are retaken if either one is missing, but only once ivBanner has a
            // non-zero height. Before that, a tap does nothing and the dialog stays open.
            if (shareBitmap == null||imgBitmap==null) {
                if (binding.ivBanner.getHeight() > 0) {
                    imgBitmap = MyImageUtil.getBitmap(binding.ivBanner);
                    shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
                    shareImg(type);
                }
            } else {
                shareImg(type);
            }
        }
    }

    private void shareImg(int type) {
        // All three values must be present. Otherwise nothing happens and the dialog stays open.
        if (curSeckillShareBean != null && shareBitmap != null&&imgBitmap!=null) {
            dismiss();
            if (type == 1) {
                // The card uses web_scene, not the scene used for the QR code. If page or
                // web_scene is empty, the dialog has already been dismissed and nothing is shared.
                if (MyStringUtils.isNotEmpty(curSeckillShareBean.getPage(), curSeckillShareBean.getWeb_scene())) {
                    ShareUtils.getInstance().shareWXMiniProgramToWX(getContext(), imgBitmap, "限时秒杀", "", "url",
                            curSeckillShareBean.getPage(), curSeckillShareBean.getWeb_scene());
                }
            } else {
                // Every type other than 1 lands here, including 2, and shares the full poster.
                ShareUtils.getInstance().sharePictureToWXPYQ(shareBitmap);
            }
        }
    }

    /**
     * Writes straight into the binding views, so it must run after onCreate.
     */
    public void setCurData(SeckillShareBean seckillShareBean) {
        curSeckillShareBean = seckillShareBean;

        if (MyStringUtils.isNotEmpty(seckillShareBean.getImage_name())) {
            Glide.with(getContext()).load(seckillShareBean.getImage_name()).apply(ImageLoaderConfig.options565_center).into(binding.ivHeader);
        } else {
            // Without an image name, the bundled my_center_icon drawable is shown.
            Glide.with(getContext()).load(R.drawable.my_center_icon).into(binding.ivHeader);
        }

        binding.tvName.setText(seckillShareBean.getShare_member());

        if (MyStringUtils.isNotEmpty(seckillShareBean.getAd_image())) {
            Glide.with(getContext()).load(seckillShareBean.getAd_image()).apply(ImageLoaderConfig.options565).into(binding.ivBanner);
            binding.ivBanner.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the banner's space, so the rest of the poster does not move.
            binding.ivBanner.setVisibility(View.INVISIBLE);
        }

        if (MyStringUtils.isNotEmpty(seckillShareBean.getPage(), seckillShareBean.getScene())) {
            ShareUtils.getInstance().getWxMinQRCode(seckillShareBean.getPage(), seckillShareBean.getScene(), new WXMiniProgramUtils.QRCodeCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        binding.ivWXCode.setImageBitmap(bitmap);
                        binding.ivWXCode.setVisibility(View.VISIBLE);

                        Handler handler = new Handler();
                        // The 500 ms delay comes after the QR code is shown and before the
                        // snapshot. It overwrites any earlier cached bitmaps.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // A banner with zero height leaves both caches as they were, so
                                // doShare captures them on the next tap.
                                if (binding.ivBanner.getHeight() > 0) {
                                    imgBitmap = MyImageUtil.getBitmap(binding.ivBanner);
                                    shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
                                }
                            }
                        }, 500);
                    }
                }

                @Override
                public void onError(Response response) {

                }
            });
        } else {
            // With no page or scene, the QR view is hidden but keeps its space in the poster.
            binding.ivWXCode.setVisibility(View.INVISIBLE);
        }
    }
}
