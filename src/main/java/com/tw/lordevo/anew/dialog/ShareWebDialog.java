/*
 * Shows a bottom share sheet holding a page poster and turns that poster into an image to share or
 * save. In onCreate, the dialog loads the bean's background image into iv1 with Glide. It also
 * requests a mini-program QR code bitmap for ivWXCode and, for member type 2, raises that code by
 * a 50dp bottom margin. Each share or save tap waits 500 ms, snapshots rlShareImg into shareBitmap
 * and dismisses the dialog. It then passes the image to ShareUtils or writes it to the album.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.SharePageBean;
import com.tw.lordevo.anew.utils.MyImageUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogShareWebBinding;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.WXMiniProgramUtils;

public class ShareWebDialog extends Dialog {
    protected DialogShareWebBinding binding;
    /**
     * Context
     */
    private Activity context;
    private ClickListenerInterface clickListenerInterface;
    private SharePageBean curSharePageBean;

    /**
     * Recaptured from rlShareImg on every share or save tap, so it includes a QR code that arrived
     * after the dialog opened.
     */
    Bitmap shareBitmap;

    /**
     * The Activity is kept so that the Glide load in onCreate is scoped to that activity.
     */
    public ShareWebDialog(Activity context, SharePageBean curSharePageBean) {
        super(context, R.style.myDialogBottom);
        this.context = context;
        this.curSharePageBean = curSharePageBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here, so setListener and the bean handling below must run after
        // this line.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_share_web, null, false);
        setContentView(binding.getRoot());
        initCreate();
        setListener();
        // A null bean leaves the background and the QR code at their layout defaults, while the
        // buttons still work.
        if (curSharePageBean != null) {
            if (MyStringUtils.isNotEmpty(curSharePageBean.getShare_backgroud_image())) {
                Glide.with(context)
                        .load(curSharePageBean.getShare_backgroud_image())
                        .into(binding.iv1);
            }

            // The layout params are edited in place during onCreate, before the first layout pass
            // uses them. For example, at density 3 the 50dp margin becomes 150px.
            if (curSharePageBean.getMember_type() == 2) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.ivWXCode.getLayoutParams();
                params.bottomMargin = SizeUtils.dp2px(50);
            }

            // The QR code is requested only when MyStringUtils.isNotEmpty accepts both page and
            // scene.
            if (MyStringUtils.isNotEmpty(curSharePageBean.getPage(), curSharePageBean.getScene())) {
                ShareUtils.getInstance().getWxMinQRCode(curSharePageBean.getPage(), curSharePageBean.getScene(), new WXMiniProgramUtils.QRCodeCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        binding.ivWXCode.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Response response) {

                    }
                });
            }
        }
    }

    private void initCreate() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and the app screen height, anchored to the bottom of the window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
    }

    private void setListener() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.llShare.llWxFriends.setOnClickListener(view -> doShare(1));
        binding.llShare.llWxPyq.setOnClickListener(view -> doShare(2));
        // The album save runs only after the "STORAGE" permission group is granted.
        binding.llShare.llSaveImg.setOnClickListener(view ->
                        PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                //保存图片
                                Handler handler = new Handler();
                                // The 500 ms delay comes before the snapshot. If viewZipBitmap
                                // returns null, nothing happens and the dialog stays open.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        shareBitmap = MyImageUtil.viewZipBitmap(binding.rlShareImg);
                                        if (shareBitmap != null) {
                                            dismiss();
                                            // save2Album returns null on failure, which picks the
                                            // failure toast over the success toast.
                                            MyToastUtils.showToastView(ImageUtils.save2Album(shareBitmap, "whirlpool", Bitmap.CompressFormat.JPEG) != null ? "已保存至本地相册" : "保存失败");
                                        }
                                    }
                                }, 500);
                            }

                            @Override
                            public void onDenied() {
                                // On denial, the dialog stays open and only the permission_err
                                // toast is shown.
                                MyToastUtils.showToast(R.string.permission_err);
                            }
                        })
                        .request()
        );
    }

    /**
     * Type 1 goes to sharePictureToWX and type 2 to sharePictureToWXPYQ. Any other value still
     * captures the poster and dismisses the dialog, but shares nothing.
     */
    private void doShare(int type) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                shareBitmap = MyImageUtil.viewZipBitmap(binding.rlShareImg);
                if (shareBitmap != null) {
                    dismiss();
                    if (type == 1) {
                        ShareUtils.getInstance().sharePictureToWX(shareBitmap);
                    } else if (type == 2) {
                        ShareUtils.getInstance().sharePictureToWXPYQ(shareBitmap);
                    }

                }
            }
        }, 500);
    }

    /**
     * Stores the callback that is declared by ClickListenerInterface below.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doOK();
    }
}
