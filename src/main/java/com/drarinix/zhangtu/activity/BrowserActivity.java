/*
 * Shows a web page inside a WebView framed by a toolbar and a pull-to-refresh layout. luanch
 * passes the address as the "url" extra; initData reads it, decides whether the toolbar's right
 * button shows and whether the page may reach the "local" JavaScript bridge, then loads it. Page,
 * chrome, toolbar and refresh events go to separate helper classes, each given this activity. A
 * local broadcast receiver for login success and "share_success_reference" lives from onCreate to
 * onDestroy. Back presses walk the WebView history, re-deciding the bridge for each earlier page,
 * before closing the screen.
 */
package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.webapi.WebApi;
import com.drarinix.zhangtu.view.CngBrowserToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

public class BrowserActivity extends BaseBackActivity {

    CngBrowserToolBar toolBar;
    WebView webView;
    private SwipeRefreshLayout swipeRefresh;

    private String url = "";//当前链接

    boolean canRefresh = true;
    boolean isLoading = false;

    String title = "";

    public String shareCallback; // the page's function that share_html asked to call once its share is made

    public static void luanch(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
        filter.addAction("share_success_reference");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
    }

    /**
     * Assigned during construction, so it already exists when onCreate registers it even though it
     * is declared below onCreate.
     */
    private BroadcastReceiver loginReceiver = new BrowserLoginReceiver(this);

    @Override
    protected void initView() {
        toolBar = (CngBrowserToolBar) findViewById(R.id.toolbar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_browser);
        webView = (WebView) findViewById(R.id.webview_browser);

        initWebView();//初始化WebView
    }

    /**
     * Also appends "zhangtu" directly to the default user agent with no separator, turns caching
     * off with LOAD_NO_CACHE and draws the WebView in software from API 11 up. The "local" bridge
     * added last is kept or removed again by exposeApiTo once initData knows the address.
     */
    private void initWebView() {
        WebSettings settings;

        webView.setVerticalScrollbarOverlay(true);

        settings = webView.getSettings();
        // 设置可以从javascript 打开新的windows网页
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置自适应
        settings.setAllowFileAccess(false);//页面不可访问本机文件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);//不支持缩放
        settings.setBuiltInZoomControls(false);//关闭内置的缩放控件
        settings.setUseWideViewPort(true);//支持viewport

        //设置UA
        settings.setUserAgentString(settings.getUserAgentString() + "zhangtu");

        settings.setSupportMultipleWindows(true);//设置产生一个新的窗口
        settings.setLoadWithOverviewMode(true);//设置是否使用预览模式加载界面

        // 启用HTML5的一些特性
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 不加载缓存内容
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 使用软件渲染（Android3.0=API11）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
        }

        webView.setFocusable(true);
        webView.requestFocus();

        //设置webview相关监听
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));

        //绑定API
        webView.addJavascriptInterface(new WebApi(this), "local");
    }

    /**
     * Both refresh helpers leave the layout alone once the activity is finishing, so late page
     * callbacks do not touch a closing screen.
     */
    final void stopRefresh() {
        if (!isFinishing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    final void startRefresh() {
        if (!isFinishing()) {
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override
    protected void initData() {
        // A missing extra becomes an empty string, so the substring checks and exposeApiTo below
        // never see null. This relies on initView having already set toolBar and webView.
        url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }

        // The test is on substrings anywhere in the address, query included. An address with
        // "zhangtu" shows the right button, and one that also has "hdfgk" hides it.
        if (url.contains("zhangtu") && !url.contains("hdfgk")) {
            //张图的链接才显示右侧按钮（含hdfgk的链接除外）
            toolBar.setRightVisible(true);
        } else {
            toolBar.setRightVisible(false);
        }

        // Set before loadUrl because an added or removed JavaScript interface only takes effect on
        // the next page load.
        exposeApiTo(url);
        webView.loadUrl(url);
    }

    /** Only the app's own pages, its server's and the texts it ships, reach the "local" bridge. */
    void exposeApiTo(String page) {
        // The server address matches by prefix, but the two bundled text addresses only match
        // exactly, so one of those with a query appended gets no bridge.
        if (page.startsWith(BaseApi.apiBaseUrl) || page.equals(getString(R.string.str_agreement))
                || page.equals(getString(R.string.str_introduce))) {
            webView.addJavascriptInterface(new WebApi(this), "local");
        } else {
            webView.removeJavascriptInterface("local");
        }
    }

    /** The page that a step back shows. */
    String previousPage() {
        // Precondition: the WebView can go back, which onBackPressed checks first, so the current
        // index minus one is a real entry. The list is a copy, so reading it leaves navigation
        // untouched.
        WebBackForwardList history = webView.copyBackForwardList();
        return history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
    }

    @Override
    protected void setListener() {
        toolBar.setLeftImageListener(new BrowserBackClickListener(this));
        toolBar.setLeftTextListener(new BrowserCloseClickListener(this));
        toolBar.setRightListener(new BrowserShareClickListener(this));

        swipeRefresh.setOnRefreshListener(new BrowserReloadRefreshListener(this));
    }

    @Override
    public void onBackPressed() {
        // The bridge is re-decided for the previous page before goBack, so it is in place when
        // that page loads. With no history, or no WebView after onDestroy, the screen closes.
        if (webView != null && webView.canGoBack()) {
            //webview可以回退
            exposeApiTo(previousPage());
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);

        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
        }
        webView = null;
    }
}
