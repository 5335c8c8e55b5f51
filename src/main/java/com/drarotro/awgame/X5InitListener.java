/*
 * Callback for the X5 environment initialization started in AwGameApplication. It logs whether
 * view initialization succeeded and ignores core initialization completion.
 */
package com.drarotro.awgame;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class X5InitListener implements QbSdk.PreInitCallback {
    final AwGameApplication application;

    X5InitListener(AwGameApplication application) {
        this.application = application;
    }

    @Override
    public void onViewInitFinished(boolean b) {
        Log.d("app", " onViewInitFinished is " + b);
    }

    @Override
    public void onCoreInitFinished() {
    }
}
