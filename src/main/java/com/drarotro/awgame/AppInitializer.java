/*
 * Creates, on init, the update and screenshot directories that other code writes into; one lazily
 * built shared instance serves every caller.
 */
package com.drarotro.awgame;

import android.content.Context;

import java.io.File;

public class AppInitializer {

    private static AppInitializer instance;

    /**
     * Synchronized, so two first calls at once still end up sharing one instance.
     */
    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /**
     * 创建应用需要的目录（更新包、截图）
     */
    public void init(Context context) {
        new File(WebUrls.updateDir).mkdirs();
        new File(WebUrls.screenshotDir).mkdirs();
    }
}
