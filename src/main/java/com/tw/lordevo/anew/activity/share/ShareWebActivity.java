/*
 * Shows a share page: on start it asks the view model to load share data, and when that data
 * arrives it shows the share button only for member type 1 and loads the share image into the
 * bottom area. Both the title share icon and the share button go through a storage permission
 * request. If permission is granted, a dialog built from the loaded data appears on the UI thread;
 * if it is denied, a toast appears.
 */
package com.tw.lordevo.anew.activity.share;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.ShareWebDialog;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.ActivityShareWebBinding;

public class ShareWebActivity extends BaseActivity<ActivityShareWebBinding, ShareWebViewModel> {

    private ShareWebDialog shareWebDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform requires this call before any WebView is created, so it sits ahead of
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("分享");
        setShowBackBtn(true);

        binding.llTitle.ivShare.setVisibility(View.VISIBLE);
        binding.llTitle.ivShare.setOnClickListener(v -> doShare());

        binding.ivShareBtn.setOnClickListener(v -> doShare());
    }

    private void doShare() {
        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The permission callback is not assumed to arrive on the main thread, so the
                // dialog is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShareWebDialog();
                    }
                });
            }

            @Override
            public void onDenied() {
                MyToastUtils.showToast(R.string.permission_err);
            }
        }).request();
    }

    private void showShareWebDialog() {
        // Tapping before the share data has loaded does nothing. The dialog is built once with the
        // data present at that moment and then reused, so later reloads do not reach it.
        if (viewModel.curSharePageBean != null) {
            if (shareWebDialog == null) {
                shareWebDialog = new ShareWebDialog(activity, viewModel.curSharePageBean);
            }
            shareWebDialog.show();
        }
    }

    @Override
    public void observeData() {
        viewModel.shareData.observe(this, unused -> {
            if (viewModel.curSharePageBean != null) {
                // Member type 1 shows the in-page share button; any other value hides it.
                if (viewModel.curSharePageBean.getMember_type() == 1) {
                    binding.ivShareBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.ivShareBtn.setVisibility(View.GONE);
                }
                //分享内容区
                if (MyStringUtils.isNotEmpty(viewModel.curSharePageBean.getApp_share_laxin_img())) {
                    // The bottom area is only ever made visible here, so it stays hidden when no
                    // image URL is returned.
                    Glide.with(this).load(viewModel.curSharePageBean.getApp_share_laxin_img()).into(binding.iv1);
                    binding.rlBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        // The request starts after the observer is attached, so the one-shot event cannot fire
        // before anyone listens.
        viewModel.sharePage();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_share_web;
    }
}
