/*
 * Provides the common Activity base for pages driven by the TWService data thread. onCreate
 * records the page in the static `context`, creates a single loading dialog and registers the page
 * with the event bus. onDestroy reverses this: it sets isDestroy, dismisses every dialog the page
 * may own, then unregisters. The remaining methods are shared helpers for subclasses: loading and
 * progress dialogs, toasts, the title bar, the status-bar spacer, keyboard hiding, file opening
 * and popup placement. doStartUnionPayPlugin is empty here and does something only where a
 * subclass overrides it.
 */
package com.tw.lordevo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.MyLoadingDialog;
import com.tw.lordevo.anew.entity.EventDownload;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.util.UiUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 旧页面（TWService 数据线程）的 Activity 基类
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 最近创建的页面
     */
    public static Context context;
    protected Activity activity;
    protected boolean isDestroy;
    /**
     * Refers to the same instance as loadingDialog, so a subclass that uses either field shows and
     * hides one shared dialog.
     */
    protected MyLoadingDialog rxDialogLoading;
    private MyLoadingDialog loadingDialog;
    private ProgressDialog newProjAlertDialog;
    private VideoLoadingDialog whiteLoadingDialog;
    private boolean isMain;

    /**
     * Must run before a subclass calls setContentView or showLoading, because loadingDialog is
     * only created here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        loadingDialog = new MyLoadingDialog(this);
        rxDialogLoading = loadingDialog;
        EventBusUtils.register(this);
    }

    /**
     * Dismisses all dialogs before super.onDestroy so that no dialog window is still showing when
     * the Activity is torn down.
     */
    @Override
    protected void onDestroy() {
        isDestroy = true;
        hideLoading();
        dismissNewProjAlertDialog();
        hideWhiteLoading();
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    public TWService getService() {
        return TWService.getInstance();
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    /**
     * 下载 apk 的进度，主页面处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDownload event) {
    }

    /**
     * 数据线程处理中的等待框
     */
    public void showNewProjAlertDialog() {
        // Showing a dialog on a finishing Activity can fail because its window is going away, so
        // the call is silently skipped.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused on later calls; its message and outside-touch
        // setting are fixed at creation.
        if (newProjAlertDialog == null) {
            newProjAlertDialog = new ProgressDialog(this);
            newProjAlertDialog.setMessage("加载中...");
            newProjAlertDialog.setCanceledOnTouchOutside(false);
        }
        newProjAlertDialog.show();
    }

    public void dismissNewProjAlertDialog() {
        // Safe to call repeatedly or before the dialog exists, so onDestroy can call it
        // unconditionally.
        if (newProjAlertDialog != null && newProjAlertDialog.isShowing()) {
            newProjAlertDialog.dismiss();
        }
    }

    public void showErrorToast(Context ctx, TWException error) {
        UiUtil.getInstance().showException(ctx, error);
    }

    public void showToast(int resId) {
        MyToastUtils.showToast(resId);
    }

    public MyLoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void showLoading() {
        // If the page is finishing, nothing is shown; hideLoading then has nothing to dismiss.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void closeLoadingDialog() {
        hideLoading();
    }

    public void showWhiteLoading() {
        // Created lazily with the myDialog style and reused, unlike loadingDialog, which exists
        // from onCreate onward.
        if (whiteLoadingDialog == null) {
            whiteLoadingDialog = new VideoLoadingDialog(this, R.style.myDialog);
        }
        whiteLoadingDialog.show();
    }

    public void hideWhiteLoading() {
        if (whiteLoadingDialog != null && whiteLoadingDialog.isShowing()) {
            whiteLoadingDialog.dismiss();
        }
    }

    /**
     * 使用布局中的 ly_titlebar 作为标题栏
     */
    public void showTitleBar(boolean showBack) {
        new TitleBar().init(this, showBack);
    }

    /**
     * The type argument is not used; this overload builds the same title bar as
     * showTitleBar(showBack).
     */
    public void showTitleBar(boolean showBack, int type) {
        showTitleBar(showBack);
    }

    /**
     * 状态栏占位 View
     */
    public void setStatusBar(View statusBarView) {
        // A null spacer view is ignored, so layouts without a status-bar placeholder can still
        // call this.
        if (statusBarView != null) {
            MyImmersionBarUtil.initStatusBarView(this, statusBarView, true);
        }
    }

    public void back() {
        finish();
    }

    /**
     * Static, and uses the view's own context to get the input manager, so it can be called from
     * anywhere that holds a view.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public void openFile(File file, Activity activity) {
        UiUtil.getInstance().openFile(file.getAbsolutePath(), activity);
    }

    /**
     * 在 anchor 下方弹出，7.0 以上 showAsDropDown 会铺满全屏，按 anchor 位置限制高度
     */
    public void PopVersion(PopupWindow popupWindow, View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The popup's height is the screen height minus the anchor's bottom edge. For example,
            // a 1920 px screen with the anchor bottom at 300 gives a height of 1620, so the popup
            // fills only the space below the anchor.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 银联支付插件，支付页面实现
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
    }
}
