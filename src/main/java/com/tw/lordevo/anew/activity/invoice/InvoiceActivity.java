/*
 * Shows an invoice page in a WebView whose address arrives in the launch extras, and intercepts
 * every link that page follows. An intercepted link becomes a file name in a long-term "invoice"
 * directory. If that file already exists it is shown at once; otherwise it is downloaded there
 * first. PDF files are rendered in the PDF view, and the path of the last stored file feeds the
 * title bar's share button.
 */
package com.tw.lordevo.anew.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ColorUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.anew.utils.MyShareUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.NetCodeUtils;
import com.tw.lordevo.databinding.ActivitySeeInvoiceBinding;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;

public class InvoiceActivity extends BaseActivity<ActivitySeeInvoiceBinding, InvoiceViewModel> {

    /**
     * Page address read from the "cpc_data" extra; it stays null when the activity starts without
     * extras, and then no page is loaded.
     */
    private String webUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("发票");
        binding.llTitle.ivShare.setVisibility(View.VISIBLE);
        // Sharing does nothing until an intercepted link has produced a stored file, because
        // curFilePath is only set once a file exists on disk.
        binding.llTitle.ivShare.setOnClickListener(v -> {
            if (MyStringUtils.isNotEmpty(curFilePath)) {
                MyShareUtils.shareTxtFile(activity, curFilePath);
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString("cpc_data");
        }

        // The settings and the link interceptor are installed before loadUrl, so the first page
        // already runs with them.
        initWb(binding.webView);

        if (MyStringUtils.isNotEmpty(webUrl)) {
            binding.webView.loadUrl(webUrl);
        }
    }

    private void initWb(WebView wb) {
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With no cache, each visit fetches the invoice page again instead of showing a stored
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        //能手势缩放
        webSettings.setBuiltInZoomControls(true);
        //去除缩放按钮
        webSettings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode lay the page out at its own width and zoom it out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        //背景色白色
        wb.setBackgroundColor(ColorUtils.getColor(R.color.white));

        binding.webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Intercepts every navigation so that links open as local files rather than as pages.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The name keeps its leading slash: for a url ending in /docs/x.pdf it is /x.pdf, so
            // appending it to the directory path needs no extra separator.
            String fileName = url.substring(url.lastIndexOf("/"));
            String filePath = MyFileUtils.getLongSaveDir(activity, "invoice").getAbsolutePath() + fileName;
            File file = new File(filePath);

            // A file already saved under the same name is reused and no request is made.
            if (file.exists()) {
                curFilePath = filePath;
                loadFile(filePath, file);
            } else {
                download(url, fileName);
            }
            // Returning true stops the WebView from navigating to the link itself.
            return true;
        }
    }

    /**
     * Path of the last file found or downloaded, read by the share button; in both the cached and
     * the downloaded case it is set only after the file is confirmed to exist.
     */
    private String curFilePath;

    /**
     * Saves into the same invoice directory the interceptor checks, so the next tap on that link
     * finds the file locally.
     */
    private void download(String url, String fileName) {
        EasyHttp.downLoad(url)
                .savePath(MyFileUtils.getLongSaveDir(activity, "invoice").getAbsolutePath())
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void update(long l, long l1, boolean b) {
                    }

                    @Override
                    public void onComplete(String s) {
                        // The callback hands back the saved path, which is used only if the file
                        // is really there.
                        File file = new File(s);
                        if (file.exists()) {
                            curFilePath = s;
                            loadFile(s, file);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors go to the shared network error handler with their code and
                        // message, and no file path is recorded.
                        NetCodeUtils.checkedError(e.getCode(), e.getMessage());
                    }
                });
    }

    /**
     * Only names ending in lower-case .pdf are rendered; any other file is still stored and can be
     * shared, but it is not displayed.
     */
    private void loadFile(String path, File file) {
        if (path.endsWith(".pdf")) {
            binding.pdfView.fromFile(file)
                    .load();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_see_invoice;
    }

    @Override
    public void observeData() {

    }
}
