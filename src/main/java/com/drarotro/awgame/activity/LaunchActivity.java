/*
 * Shows the launch layout. After 500 ms, a LaunchRunnable posted on this thread's Handler opens
 * MainActivity and closes this screen.
 */
package com.drarotro.awgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.drarotro.awgame.R;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        new Handler().postDelayed(new LaunchRunnable(this), 500);//延迟500ms
    }
}
