/*
 * Keeps every navigation inside the same X5 web view by loading the URL itself and returning true,
 * so the page is never handed off elsewhere.
 */
package com.drarotro.awgame.tbsx5;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {

    final X5WebView x5WebView;

    UrlOverrideWebViewClient(X5WebView x5WebView) {
        this.x5WebView = x5WebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
