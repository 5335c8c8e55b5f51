/*
 * Stand-in for Tencent MTA statistics (an analytics service that can't be had here).
 * It keeps what the app tells it and sends nothing.
 */
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    public static Context context;
    public static Application lifecycleApplication;
    public static String startedVersion;
    public static final List<String> resumed = new ArrayList<String>();
    public static final List<String> paused = new ArrayList<String>();

    public static void setContext(Context context) {
        StatService.context = context;
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        lifecycleApplication = application;
    }

    /**
     * The appKey is ignored here, while MTA uses it to identify the app whose statistics it
     * reports.
     */
    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (context == null) {
            throw new MtaSDkException("no context");
        }
        startedVersion = sdkVersion;
        return true;
    }

    public static void onResume(Context context) {
        resumed.add(context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        paused.add(context.getClass().getSimpleName());
    }
}
