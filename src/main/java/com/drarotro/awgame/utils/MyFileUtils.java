/*
 * Returns the external storage root path, ready for callers to append a name.
 */
package com.drarotro.awgame.utils;

import android.os.Environment;

public class MyFileUtils {

    /**
     * 外部存储根目录，以 "/" 结尾
     */
    public static String getSDPATH() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
