/*
 * Builds and sends the game-startup statistics report. reportStartup fills a Statistic with the
 * fixed game id and name plus device and channel values. postStatistic turns that into a parameter
 * map, signs the values in key order through JniObject.getSignString, and passes the map and
 * endpoint to the request chain together with a StatisticCallback. The is_first preference links
 * the two halves: postStatistic reads it and StatisticCallback writes it after a successful
 * response.
 */
package com.drarotro.awgame;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.drarotro.awgame.bridge.JniObject;
import com.drarotro.awgame.model.ChannelModel;
import com.drarotro.awgame.model.Statistic;
import com.drarotro.awgame.utils.CommUtils;
import com.drarotro.awgame.utils.SharedPreferencesUtils;
import com.drarotro.awgame.utils.ShowMessageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticReporter {

    private static StatisticReporter instance;

    /**
     * Creates the single instance lazily. The second null check inside the class lock keeps two
     * threads that both saw null from each creating their own instance.
     */
    public static final StatisticReporter getInstance() {
        if (instance == null) {
            synchronized (StatisticReporter.class) {
                if (instance == null) {
                    instance = new StatisticReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 上报游戏启动信号
     *
     * @param context
     */
    public void reportStartup(Context context) {


        // Shows a message and returns when the game id or name is empty, before any device value
        // is read.
        if (TextUtils.isEmpty("1011") || TextUtils.isEmpty("剑指沙城")) {
            ShowMessageUtils.show(context, "游戏ID 或 名称获取失败");
            return;
        }

        ChannelModel channel = CommUtils.getChannel(context);
        Statistic statistic = new Statistic();
        statistic.setGameid("1011");
        statistic.setGameName("剑指沙城");
        statistic.setDeviceId(CommUtils.getDeviceId(context));
        statistic.setVersion(CommUtils.getCurrVersionCode(context) + "");
        statistic.setPackage_name(CommUtils.getPackageName(context));
        statistic.setAndroidMac(CommUtils.getWifiMACAddress(context.getApplicationContext()));
        statistic.setAndroidIMEI(CommUtils.getIMEI(context.getApplicationContext()));
        statistic.setAndroidId(CommUtils.getAndroidId(context.getApplicationContext()));
        // uid and suid come from the same channel model that WebUrls puts into the user-center
        // URL.
        statistic.setUid(channel.getUid());
        statistic.setSuid(channel.getSuid());
        postStatistic(context, statistic);

    }

    /**
     * 上报统计信息
     *
     * @param context
     * @param statistic 统计信息实体
     */
    public void postStatistic(final Context context, final Statistic statistic) {
        try {
            // An empty or absent is_first preference means no report has succeeded yet, so this
            // one is marked "1". After StatisticCallback stores "1", later reports send "0".
            if (TextUtils.isEmpty(SharedPreferencesUtils.getString(context, "is_first"))) {
                //第一次启动游戏
                statistic.setIs_first("1");
            } else {
                statistic.setIs_first("0");
            }


            final HashMap<String, String> params = new HashMap<String, String>();
            // 存放请求参数
            params.put("is_first", statistic.getIs_first());      // 	1：代表是第一次登录游戏，0：表示不是第一次
            params.put("uid", statistic.getUid());                            // 统一登录账户的id
            params.put("suid", statistic.getSuid());                          // 推广子id
            params.put("gameid", statistic.getGameid());                // 游戏ID
            params.put("gameName", statistic.getGameName());            // 游戏名称
            params.put("uuid", statistic.getDeviceId());                      // 设备唯一标识码
            params.put("version", statistic.getVersion());            // 应用版本号
            params.put("package_name", statistic.getPackage_name());  // 游戏包名
            params.put("mac", statistic.getAndroidMac());                     // mac地址
            params.put("imei", statistic.getAndroidIMEI());                   // imei码
            params.put("androidID", statistic.getAndroidId());                    // Android ID
            params.put("client_type", statistic.getOs());             // 客户端类型
            params.put("device_type", Build.MANUFACTURER);       // 设备厂商
            params.put("device_version", Build.MODEL);           // 设备型号
            params.put("os", "android");             // 操作系统名称
            params.put("os_version", Build.VERSION.RELEASE);                  // 操作系统版本号

            //signature 生成规则：所有参数按key升序排列后拼接参数值，由JniObject生成签名
            //排序
            List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(params.entrySet());
            Collections.sort(list, new EntryKeyComparator(this));
            //组合签名信息
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : list) {
                // Only the values are joined, with no separator. A null value is appended as the
                // text "null", so a missing uid still changes the signed string.
                builder.append(entry.getValue());
            }
            statistic.setSignature(JniObject.getSignString(builder.toString()));

            // signature is added after the string is built, so it is never part of its own input.
            params.put("signature", statistic.getSignature());                //签名验证
            me.jiatao.baselibrary.a.a_2.
                    a(context).
                    a("https://promote.gamesite.example/log/appStartup").
                    a(params).
                    a().
                    a(new StatisticCallback(this, context));

        } catch (Exception e) {
            // Any failure, including one during signing, is only logged; the report is skipped and
            // nothing reaches the caller.
            e.printStackTrace();
        }
    }
}
