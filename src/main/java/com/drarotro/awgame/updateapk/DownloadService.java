/*
 * Downloads an APK from the "url" extra of each queued intent into the fixed file jzsch5.apk under
 * ApkPaths.downloadDir, showing progress in notification id 0. IntentService runs onHandleIntent
 * on one worker thread, one intent at a time, so only that thread touches the shared notification
 * builder. When the download ends, the same notification becomes a tap-to-install entry; on any
 * exception it shows a failure text instead.
 */
package com.drarotro.awgame.updateapk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.drarotro.awgame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {

	private NotificationManager  notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	
	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		FileOutputStream fos = null;
		InputStream is = null;
		// The manager and builder are rebuilt for each intent and reused by showProgress and
		// showInstallNotification, so those helpers must only run after this point.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  
        notificationBuilder = new NotificationCompat.Builder(this);  
        // The literal is never empty, so the title is always 剑指沙城.
        String title = TextUtils.isEmpty("剑指沙城")?"Acme":"剑指沙城";  
        int icon = getApplicationInfo().icon;  
        notificationBuilder  
                .setContentTitle(title)  
                .setSmallIcon(icon);  
		String urlText = intent.getStringExtra("url");
		try {
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlText).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setReadTimeout(10 * 1000);
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // Asking for the identity encoding keeps Content-Length equal to the bytes actually
            // read, so the percentage below ends at 100.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.connect();

            // getContentLength returns -1 when the server sends no length; in that case percent
            // stays 0, equal to lastPercent, and no progress update is ever shown.
            long bytetotal = httpURLConnection.getContentLength();
            long bytesum = 0;
            long lastPercent = 0;
            int percent = 0;
            int byteread = 0;

            is = httpURLConnection.getInputStream();
            new File(ApkPaths.downloadDir).mkdirs();
            // Any earlier download at this path is overwritten.
            File file = new File(ApkPaths.downloadDir + "/jzsch5.apk");
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024*10];
            while ((byteread = is.read(buffer)) != -1)
            {
                bytesum += byteread;
                fos.write(buffer, 0, byteread);

                // Example: with a total of 5,242,880 bytes and 1,048,576 bytes read, 100 *
                // 1,048,576 / 5,242,880 = 20. Multiplying first in long keeps whole percents
                // without overflow for large files.
                percent = bytetotal > 0 ? (int) (bytesum * 100 / bytetotal) : 0;
                // Only a change in whole percent posts a notification, so however many 10 KB
                // chunks arrive there are at most 100 updates.
                if (percent != lastPercent)
                {
                	showProgress(percent);
                }
                lastPercent = percent;
            }
            showInstallNotification(file);
		} catch (Exception e) {
			Log.e("DownloadService", "download apk file error");
			// setProgress(0, 0, false) removes the bar while reusing the same notification id.
			notificationBuilder.setContentText(getString(R.string.android_auto_update_download_failed)).setProgress(0, 0, false);
			notificationManager.notify(0, notificationBuilder.build());
		} finally {
			try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
		}
	}
	private void showProgress(int progress) {
        notificationBuilder
                .setContentText(getString(R.string.android_auto_update_download_progress,progress))
                .setProgress(100,progress,false);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }
	
	private void showInstallNotification(File file) {
        notificationBuilder
                .setContentText(getString(R.string.android_auto_update_download_success))
                .setProgress(0,0,false);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        try {
            String[] command = {"chmod", "777", file.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException e) {
        }
        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        // Assigning flags replaces any existing flags with FLAG_AUTO_CANCEL, so tapping the
        // notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }
}
