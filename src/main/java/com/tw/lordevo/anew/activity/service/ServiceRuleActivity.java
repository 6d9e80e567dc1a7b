/*
 * Shows the after-sales policy page from a fixed address in a WebView that fits the page to the
 * screen width with zooming turned off. initWb runs before loadUrl so the settings already apply
 * to the first load; the screen observes no view model data.
 */
package com.tw.lordevo.anew.activity.service;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.ColorUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.web.MyWebViewModel;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.ActivityServiceRuleBinding;

/**
 * 售后政策
 */
public class ServiceRuleActivity extends BaseActivity<ActivityServiceRuleBinding, MyWebViewModel> {
    private String url;
    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("售后政策");
        url = "https://service.example:7005/resources/shouhou/shouhou.html";

        initWb();

        if (MyStringUtils.isNotEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    private void initWb(){
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js
        // Skips the cache, so each opening fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(false);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        binding.webView.setBackgroundColor(ColorUtils.getColor(R.color.white));
    }

    @Override
    public void observeData() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_service_rule;
    }
}
