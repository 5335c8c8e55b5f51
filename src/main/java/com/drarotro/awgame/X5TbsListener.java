/*
 * Receives the web engine's download, install and progress callbacks and only writes each reported
 * integer to the debug log under the tag app.
 */
package com.drarotro.awgame;

import android.util.Log;

import com.tencent.smtt.sdk.TbsListener;

class X5TbsListener implements TbsListener {
    final AwGameApplication application;

    X5TbsListener(AwGameApplication application) {
        this.application = application;
    }

    @Override
    public void onDownloadFinish(int i) {
        Log.d("app", "onDownloadFinish is " + i);
    }

    @Override
    public void onInstallFinish(int i) {
        Log.d("app", "onInstallFinish is " + i);
    }

    @Override
    public void onDownloadProgress(int i) {
        Log.d("app", "onDownloadProgress:" + i);
    }
}
