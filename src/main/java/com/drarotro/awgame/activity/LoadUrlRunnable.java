/*
 * Posted to the UI thread after a payment with result code 9000. It loads the return URL from the
 * Alipay result into the WebView held by its AlipayRunnable.
 */
package com.drarotro.awgame.activity;

import com.alipay.sdk.util.H5PayResultModel;

class LoadUrlRunnable implements Runnable {
    final AlipayRunnable owner;
    final H5PayResultModel result;

    LoadUrlRunnable(AlipayRunnable owner, H5PayResultModel result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // 加载支付完毕后的接口
        this.owner.webView.loadUrl(result.getReturnUrl());
    }
}
