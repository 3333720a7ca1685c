/*
 * Keeps BrowserActivity's navigation inside its WebView and drives the activity's refresh state.
 * An http or https link loads in place after exposeApiTo, and any other scheme goes to an outside
 * app. Page start and finish toggle refresh and the toolbar's left text.
 */
package com.drarinix.zhangtu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            // http,https
            activity.exposeApiTo(url);
            view.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true in both branches stops the WebView from loading the URL itself, since
        // this method already loaded it or handed it off.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.startRefresh();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The left text shows only when there is history to go back through.
        if (activity.webView.canGoBack()) {
            activity.toolBar.setLeftTextVisible(View.VISIBLE);
        } else {
            activity.toolBar.setLeftTextVisible(View.GONE);
        }
        activity.stopRefresh();
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Form resubmission is always accepted without asking the user.
        resend.sendToTarget();
    }
}
