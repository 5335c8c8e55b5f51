/*
 * Runs an Alipay H5 payment and routes the outcome back to the UI thread. Result code 9000 loads
 * the returned URL; any other code makes the main WebView go back one page.
 */
package com.drarotro.awgame.activity;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.smtt.sdk.WebView;

class AlipayRunnable implements Runnable {
    final MainWebViewClient owner;
    final PayTask payTask;
    final String orderInfo;
    final WebView webView;

    AlipayRunnable(MainWebViewClient owner, PayTask payTask, String orderInfo, WebView webView) {
        this.owner = owner;
        this.payTask = payTask;
        this.orderInfo = orderInfo;
        this.webView = webView;
    }

    @Override
    public void run() {

        // MainWebViewClient runs this on a new Thread, so the results are posted with
        // runOnUiThread, because WebView methods belong on the UI thread.
        H5PayResultModel result = this.payTask.h5Pay(this.orderInfo, true);
        if (TextUtils.equals(result.getResultCode(), "9000")) {
            this.owner.activity.runOnUiThread(new LoadUrlRunnable(this, result));
        } else {
            this.owner.activity.runOnUiThread(new GoBackRunnable(this));
        }
    }
}
