/*
 * Web view for game pages that enables JavaScript and DOM storage as soon as it is built and sends
 * link handling through UrlOverrideWebViewClient.
 */
package com.drarotro.awgame.tbsx5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new UrlOverrideWebViewClient(this));
    }
}
