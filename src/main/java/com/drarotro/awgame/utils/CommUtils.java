/*
 * Static helpers that read device and app facts for reports and the page bridge, each taking the
 * caller's Context and asking the package manager or a system service directly. The only state is
 * the device id, which getDeviceId stores through SharedPreferencesUtils under the key uuid.
 */
package com.drarotro.awgame.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drarotro.awgame.model.ChannelModel;

import java.util.UUID;

public class CommUtils {

    /**
     * 是否启用MTA统计
     */
    public static boolean isUserMTA() {
        // Fixed to true, so any check on it always enables MTA statistics.
        return true;
    }

    /**
     * 渠道信息：manifest 中的 meta-data uid、suid
     */
    public static ChannelModel getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Read with get and String.valueOf rather than getString because a numeric meta-data
            // value such as 1001 is not stored as a string; a missing key becomes the text null.
            return new ChannelModel(String.valueOf(metaData.get("uid")), String.valueOf(metaData.get("suid")));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package gives empty ids instead of an exception.
            return new ChannelModel("", "");
        }
    }

    /**
     * 设备唯一标识：首次生成后保存
     */
    public static String getDeviceId(Context context) {
        String deviceId = SharedPreferencesUtils.getString(context, "uuid");
        // The preference reads as empty when absent, so the first call stores a random
        // 36-character UUID and later calls return that same value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SharedPreferencesUtils.setString(context, "uuid", deviceId);
        }
        return deviceId;
    }

    public static int getCurrVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Zero marks a version code that could not be read.
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getWifiMACAddress(Context context) {
        WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // No connection info gives an empty string; otherwise the platform's value is passed
        // through unchanged.
        return info == null ? "" : info.getMacAddress();
    }

    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is signalled only by the exception, so catching it means not
            // installed.
            return false;
        }
    }

    public static String getCopyText(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // An empty clipboard gives an empty string; only the first item is read, coerced to text
        // so non-text clips still yield a string.
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        return clip.getItemAt(0).coerceToText(context).toString();
    }

    public static boolean setCopyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * 页面传入的方向值（ActivityInfo.SCREEN_ORIENTATION_*）
     */
    public static void setOrientation(Activity activity, Object type) {
        // The page sends the value untyped; it is unboxed as an Integer, for example
        // SCREEN_ORIENTATION_LANDSCAPE in the bridge test.
        activity.setRequestedOrientation((Integer) type);
    }
}
