package com.drarotro.awgame.activity;

class LoadUrlRunnable implements Runnable {
    final AlipayRunnable owner;
    final com.alipay.sdk.j.a_2 result;

    LoadUrlRunnable(AlipayRunnable owner, com.alipay.sdk.j.a_2 result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // 加载支付完毕后的接口
        this.owner.webView.loadUrl(result.a());
    }
}
