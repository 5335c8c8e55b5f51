/*
 * Shows short toasts from text or from a string resource, and writes debug messages to logcat
 * under the tag AwGame.
 */
package com.drarotro.awgame.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ShowMessageUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showInLogCat(String message) {
        Log.d("AwGame", message);
    }
}
