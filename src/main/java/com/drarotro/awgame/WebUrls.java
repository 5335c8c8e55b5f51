/*
 * Holds the storage paths and builds the two entry URLs the WebView loads: the user-center URL
 * carrying the channel uid and suid, and the WeChat login URL carrying the authorization code.
 */
package com.drarotro.awgame;

import android.content.Context;
import android.text.TextUtils;

import com.drarotro.awgame.model.ChannelModel;
import com.drarotro.awgame.utils.CommUtils;
import com.drarotro.awgame.utils.MyFileUtils;
import com.drarotro.awgame.utils.ShowMessageUtils;

public class WebUrls {

    /**
     * Computed once when the class is first loaded, so later changes to the SD path are not picked
     * up.
     */
    public static String baseDir = MyFileUtils.getSDPATH() + "UAWGame/";
    public static String updateDir = baseDir + "update";
    public static String apkName = "jzsch5.apk";
    public static String screenshotDir = baseDir + "screenshot";

    public static String extraParams = "";     // 额外参数


    /**
     * 拼接渠道参数的入口地址
     */
    public static String getUserCenterUrl(Context context) {

        ChannelModel channel = CommUtils.getChannel(context);
        // Values are inserted without URL encoding. For example, uid 12 and suid 3 give
        // ...?uid=12&suid=3.
        String url = String.format("%s?uid=%s&suid=%s", "https://h5.gamesite.example/wd/VtxZ5uD2", channel.getUid(), channel.getSuid());

        ShowMessageUtils.showInLogCat(url);
        return url;
    }

    /**
     * 获取微信登录
     */
    public static String getWechatLoginUrl(Context context, String code) {
        // extraParams is appended after an ampersand only when it is non-empty. Code abc with
        // extraParams x=1 yields ...?code=abc&x=1; with empty extraParams it yields ...?code=abc.
        String url = String.format("%s?code=%s%s",
                "https://h5.gamesite.example/app/wxlogin", code,
                !TextUtils.isEmpty(WebUrls.extraParams) ? "&" + WebUrls.extraParams : "");

        // 日志中隐藏授权码
        ShowMessageUtils.showInLogCat("weichat----->" + (TextUtils.isEmpty(code) ? url : url.replace(code, "***")));
        return url;
    }
}
