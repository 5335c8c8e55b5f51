/*
 * Runs on the UI thread after a payment that did not return 9000, and steps MainActivity's WebView
 * back one page.
 */
package com.drarotro.awgame.activity;

class GoBackRunnable implements Runnable{
    final AlipayRunnable owner;
    GoBackRunnable(AlipayRunnable owner){
        this.owner = owner;
    }
    @Override
    public void run(){
        // 支付失败
        this.owner.owner.activity.webView.goBack();
    }
}
