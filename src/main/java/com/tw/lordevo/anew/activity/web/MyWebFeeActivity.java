/*
 * Shows the fee policy page in a WebView on a screen with a back button and a fixed title.
 * initView configures the WebView through initWb and only then loads BaseHost.feePolicyUrl, so the
 * first load already runs with these settings. The screen has no view-model data to observe.
 */
package com.tw.lordevo.anew.activity.web;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.ColorUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.databinding.ActivityMyWebFeeBinding;

public class MyWebFeeActivity extends BaseActivity<ActivityMyWebFeeBinding, MyWebViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_my_web_fee;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("收费政策");

        initWb();
        binding.webView.loadUrl(BaseHost.feePolicyUrl);
    }

    private void initWb() {
        WebSettings webSettings = binding.webView.getSettings();
        //设置能够解析Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存,保证页面数据是最新的
        // Zoom is turned off in all three forms (gestures, built-in controls and on-screen
        // buttons), so the page keeps the scale it was laid out at.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // DOM storage is enabled alongside JavaScript so scripts on the page can use local
        // storage.
        webSettings.setDomStorageEnabled(true);
        binding.webView.setBackgroundColor(ColorUtils.getColor(R.color.white)); //设置背景色
    }

    /**
     * Left empty because the page takes all its content from the loaded URL.
     */
    @Override
    public void observeData() {

    }
}
