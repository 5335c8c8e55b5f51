/*
 * Holds the directory on external storage where DownloadService saves the downloaded APK.
 */
package com.drarotro.awgame.updateapk;

import android.os.Environment;

public class ApkPaths {
	
	static final String downloadDir = Environment.getExternalStorageDirectory() +
												"/Acme/jzsch5";
	
}
