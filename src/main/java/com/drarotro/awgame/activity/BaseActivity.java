/*
 * Common parent activity; it adds nothing to the platform Activity.
 */
package com.drarotro.awgame.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
