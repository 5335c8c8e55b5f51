/*
 * Stand-in for the WeChat SDK's API. It registers the app id and records each request sent, sending
 * nothing. WeChat's answer reaches the app as an intent to WXEntryActivity whose extras are
 * EXTRA_ERR_CODE (int), EXTRA_TYPE (int, 1 for sign-in) and EXTRA_CODE (the sign-in code).
 */
package com.tencent.b.a.g;

import android.content.Intent;

import com.tencent.b.a.e.c;

public class a_2 {

    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_TYPE = "wx_type";
    public static final String EXTRA_CODE = "wx_code";

    public final String appId;
    public String registeredAppId;
    public com.tencent.b.a.c.a_2 lastRequest;

    a_2(String appId) {
        this.appId = appId;
    }

    /** registers the app with WeChat */
    public boolean a(String appId) {
        registeredAppId = appId;
        return true;
    }

    /** sends a request to WeChat */
    public boolean a(com.tencent.b.a.c.a_2 request) {
        lastRequest = request;
        return true;
    }

    /** reads WeChat's answer from the intent and hands it to the handler */
    public boolean a(Intent intent, b handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        final int type = intent.getIntExtra(EXTRA_TYPE, 0);
        com.tencent.b.a.c.b response;
        if (type == 1) {
            c.b auth = new c.b();
            auth.d = intent.getStringExtra(EXTRA_CODE);
            response = auth;
        } else {
            response = new com.tencent.b.a.c.b() {
                @Override
                public int a() {
                    return type;
                }
            };
        }
        response.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        handler.onResp(response);
        return true;
    }
}
