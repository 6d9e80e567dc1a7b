/*
 * Centered full-screen dialog that shows an advertising image supplied by the caller. Tapping the
 * image calls ClickListenerInterface.doAd without closing the dialog; the close icon only
 * dismisses it.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.PopwindowAdBinding;

public class HomeAdDialog extends Dialog {

    private Context context;
    private Drawable img;

    protected PopwindowAdBinding binding;
    /**
     * Stays null until setClickListener is called, and until then taps on the image do nothing.
     */
    private ClickListenerInterface clickListenerInterface;

    public HomeAdDialog(Context context, Drawable img) {
        super(context, R.style.myDialog);
        this.context = context;
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popwindow_ad, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();

        // A null drawable keeps the image the layout already defines.
        if (img != null) {
            binding.ivAd.setImageDrawable(img);
        }
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Width is the full screen width and height is the app's screen height, so the window
        // covers the screen while its gravity stays centered.
        layoutParams.height = ScreenUtils.getAppScreenHeight();

        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        // The dialog is left open, so a doAd handler that navigates elsewhere must dismiss it if
        // it should not stay showing.
        binding.ivAd.setOnClickListener(view -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doAd();
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void doAd();
    }
}
