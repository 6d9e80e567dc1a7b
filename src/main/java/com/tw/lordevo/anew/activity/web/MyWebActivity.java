package com.tw.lordevo.anew.activity.web;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ColorUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.databinding.ActivityMyWebBinding;

/**
 * In-app web page: shows the "url" extra (a path is taken on the app's server) under the "title"
 * extra, with the back button on.
 */
public class MyWebActivity extends BaseActivity<ActivityMyWebBinding, MyWebViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The agreement links open this page before consent, when there is no service config yet.
        setNeedRelaunchApp(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        setTitle(extras.getString("title"));
        initWb();
        String url = extras.getString("url", "");
        // 协议等页面给的是服务器上的路径
        if (url.startsWith("/")) {
            url = BaseHost.baseUrlHost + url;
        }
        binding.webView.loadUrl(url);
    }

    private void initWb() {
        WebSettings webSettings = binding.webView.getSettings();
        //设置能够解析Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //链接在本页打开
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setBackgroundColor(ColorUtils.getColor(R.color.white));
    }

    @Override
    public void observeData() {

    }
}
