/*
 * Stand-in for the WeChat SDK's API factory (WeChat sign-in is a service that can't be had here).
 */
package com.tencent.b.a.g;

import android.content.Context;

public class d {

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2(appId);
    }
}
