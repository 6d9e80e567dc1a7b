/*
 * Loads the page URL from the cpc_data extra into a WebView and turns every link the page follows
 * into a file open. The link's last path segment becomes a file name under TWTempUtil.getSDPath().
 * If that file already exists it opens at once; otherwise OkGo downloads it to that same place and
 * opens it when done. Either way the activity finishes after opening the file.
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWTempUtil;

import java.io.File;

public class WebInvoiceActivity extends BaseActivity {
    protected WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this precedes the layout
        // being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 显示无标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_invoice);

        wv = (WebView) findViewById(R.id.web_page);

        wv.getSettings().setJavaScriptEnabled(true);

        // Every page load goes to the network rather than the WebView cache.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        //让WEBVIEW支持GPS
        wv.getSettings().setGeolocationEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The name keeps its leading slash, because substring starts at the last '/'. A
                // URL ending in /docs/inv.pdf gives /inv.pdf, which is appended to the SD path as
                // is.
                String filename = url.substring(url.lastIndexOf("/"));
                String filepath = TWTempUtil.getSDPath() + filename;
                final File file = new File(filepath);

                if (file.exists()) {
                    openFile(file, WebInvoiceActivity.this);
                    finish();
                } else {
                    DownLoad(url, filename);
                }
                // Returning true stops the WebView from navigating itself, so a followed link
                // never opens inside the page.
                return true;
            }
        });
        initData();
    }


    /**
     * @param path path为发票路径
     * @param filename 文件名
     */

    void DownLoad(String path, String filename) {
        // FileCallback saves under the same directory and name that shouldOverrideUrlLoading
        // checks, so a second tap on the same link finds the file and skips the download.
        OkGo.<File>get(path)
                .execute(new FileCallback(TWTempUtil.getSDPath(),filename) {

                    @Override
                    public void downloadProgress(Progress progress) {

                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        response.body();
                        final File file = new File(response.body().getPath());
                        if (file.exists()) {
                            MyToastUtils.showToast(R.string.fp_tips_title2);
                            openFile(file, WebInvoiceActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // A failed download gets only the callback's default handling; no file is
                        // opened and the activity stays open.
                        super.onError(response);
                    }
                });
    }


    void initData() {
        Intent intent = getIntent();
        String cpc_data = intent.getStringExtra("cpc_data");
        wv.loadUrl(cpc_data);
    }

}
