/*
 * Runs after the launch delay. Calling finish() removes the launch screen from the back stack, so
 * pressing Back in MainActivity does not return to it.
 */
package com.drarotro.awgame.activity;

import android.content.Intent;

class LaunchRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
