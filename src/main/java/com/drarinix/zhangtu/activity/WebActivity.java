package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingView;

/**
 * webview 模式在这个里面实现，可以实现http协议的访问
 */
public class WebActivity extends BaseBackActivity {
    private CngToolBar titleBar;

    private String url;
    private String title;
    private String subTitle;

    WebView webView;

    LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    public static void startWebActivity(Context context, String url, String title) {
        startWebActivity(context, url, title, "");
    }

    public static void startWebActivity(Context context, String url, String title, String subTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(":url", url);
        intent.putExtra(":title", title);
        intent.putExtra(":sub_title", subTitle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleBar = (CngToolBar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webview);
        loadingView = (LoadingView) findViewById(R.id.loading);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        if (intent != null) {
            url = intent.getStringExtra(":url");
            title = intent.getStringExtra(":title");
            subTitle = intent.getStringExtra(":sub_title");
        }

        if(!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }

        if(!TextUtils.isEmpty(subTitle)){
            titleBar.setSubTitle(subTitle);
        }

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        settings.setSupportZoom(true);

        webView.setWebViewClient(new WebPageClient(this));

        if (url == null || !(url.startsWith("http://") || url.startsWith("https://")|| url.startsWith("file://"))){
            /* 非链接内容作为正文包装成HTML显示 */
            StringBuffer sb = new StringBuffer();
            sb.append("<!DOCTYPE html>\n")
                    .append("<html>\n")
                    .append("<head>\n")
                    .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n")
                    .append("<title></title>\n")
                    .append("<style>\n")
                    .append("\tp{\n")
                    .append("\ttext-indent: 2em;\n")
                    .append("\tline-height: 1.6;\n")
                    .append("\tpadding: 0 .6em;\n")
                    .append("\tmargin: 1em 0;\n")
                    .append("\ttext-align:Justify;\n")
                    .append("\t}\n")
                    .append("\n")
                    .append("</style>\n")
                    .append("</head>\n")
                    .append("\n")
                    .append("<body>\n")
                    .append("<p>\n")
                    .append(url == null ? ""
                            : url)
                    .append("</p>\n")
                    .append("</body>\n")
                    .append("</html>\n");
            webView.loadDataWithBaseURL(null,sb.toString(), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        titleBar.setLeftListener(new WebCloseClickListener(this));
        titleBar.setRightListener(new WebTextZoomClickListener(this));
    }
}
