/*
 * Stand-in for the Tencent MTA helper that the application prepares first; it keeps the context.
 */
package com.tencent.c.a;

import android.content.Context;

public class c_2 {

    public static Context context;

    public static void b(Context context) {
        c_2.context = context.getApplicationContext();
    }
}
