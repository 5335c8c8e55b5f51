/*
 * Runs an Alipay H5 payment for one URL on whatever thread runs this object, then on the UI thread
 * either opens the payment's return URL or steps the page back.
 */
package com.drarotro.awgame.activity;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.smtt.sdk.WebView;

class H5PayRunnable implements Runnable {

    final PayDialogWebViewClient host;
    final PayTask payTask;
    final String payUrl;
    final WebView webView;

    H5PayRunnable(PayDialogWebViewClient host, PayTask payTask, String payUrl, WebView webView) {
        this.host = host;
        this.payTask = payTask;
        this.payUrl = payUrl;
        this.webView = webView;
    }

    public void run() {
        final H5PayResultModel payResult = payTask.h5Pay(payUrl, true);
        // Only the result code "9000" loads the return URL into the given web view; any other
        // code, including a null one, takes the else branch.
        if (TextUtils.equals(payResult.getResultCode(), "9000")) {
            host.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(payResult.getReturnUrl());
                }
            });
        } else {
            host.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes back on host.owner.webView, which is a separate reference from the
                    // webView field used in the success branch.
                    host.owner.webView.goBack();
                }
            });
        }
    }
}
