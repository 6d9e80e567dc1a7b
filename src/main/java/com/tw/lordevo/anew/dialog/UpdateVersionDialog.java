/*
 * Non-cancelable update prompt with scrollable release notes that moves through a button state, a
 * download-progress state and an install state. setClickOK swaps the buttons for the progress bar
 * and closes the dialog for optional updates. setProgress reports percentages, and downFinish
 * records the downloaded path and shows the install button, whose tap passes that path to
 * doInstall. Passing isInstall true opens the dialog directly in the finished state.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogVersionUpdateBinding;

/**
 * 升级APP框样式
 */
public class UpdateVersionDialog extends Dialog {
    protected DialogVersionUpdateBinding binding;
    private Context context;
    private String content;
    private boolean isForceUpdate;
    /**
     * When true, onCreate skips the buttons and shows a completed progress bar with the install
     * button.
     */
    private boolean isInstall;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Package path for doInstall; a tap on install does nothing while it is empty.
     */
    private String path;

    public UpdateVersionDialog(Context context, String content, boolean isForceUpdate, boolean isInstall, String path) {
        super(context, R.style.myDialog);
        this.context = context;
        this.content = content;
        this.isForceUpdate = isForceUpdate;
        this.isInstall = isInstall;
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_version_update, null, false);
        setContentView(binding.getRoot());
        initCreate();
        setListener();
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (MyStringUtils.isNotEmpty(content)) {
            binding.tvContent.setText(content);
        } else {
            // An empty string clears any placeholder text from the layout.
            binding.tvContent.setText("");
        }
        if (isForceUpdate) {
            // Together with setCancelable(false), a forced update leaves no way to close the
            // dialog other than upgrading.
            binding.tvCancel.setVisibility(View.GONE);
        }
        if (isInstall) {
            binding.progressBar.setProgress(100);
            binding.tvProgress.setText("下载完成");
            //直接安装apk
            binding.llBtn.setVisibility(View.GONE);
            binding.llProgress.setVisibility(View.VISIBLE);
            binding.tvInstall.setVisibility(View.VISIBLE);
        }
    }

    private void initCreate() {
        Window window = getWindow();
        //设置对话框的位置与宽度
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvOK.setOnClickListener(v -> {
            if (null != clickListenerInterface) {
                clickListenerInterface.doSure();
            }
        });
        binding.tvInstall.setOnClickListener(v -> {
            if (null != clickListenerInterface && MyStringUtils.isNotEmpty(path)) {
                clickListenerInterface.doInstall(path);
            }
        });
    }

    public interface ClickListenerInterface {
        void doSure();

        void doInstall(String path);
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        clickListenerInterface = clickListener;
    }

    //点击确认升级后显示下载进度
    public void setClickOK() {
        // Optional updates show a toast and close, with the download continuing in the background;
        // forced updates keep the dialog open on the progress view.
        binding.llBtn.setVisibility(View.GONE);
        binding.llProgress.setVisibility(View.VISIBLE);
        if (!isForceUpdate) {
            //非强制升级
            MyToastUtils.showToast("安装包正在后台下载，请勿退出商城");
            dismiss();

        }
    }

    /**
     * setProgress(100) runs first so the label reads complete; the new path replaces the one given
     * to the constructor.
     */
    public void downFinish(String path) {
        setProgress(100);
        this.path = path;
        binding.tvInstall.setVisibility(View.VISIBLE);
    }

    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
        // Only exactly 100 shows the completion text; for example, 42 shows the waiting message
        // ending in 42%.
        if (progress == 100) {
            binding.tvProgress.setText("下载完成");
        } else {
            binding.tvProgress.setText("新版本正在努力更新中，请稍后 " + progress + "%");
        }
    }

}
