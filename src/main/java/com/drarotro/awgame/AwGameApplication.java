/*
 * Sets up the process-wide services once at app start: the X5 web engine with its listeners, the
 * shared AppInitializer, MTA statistics when CommUtils.isUserMTA allows them, and the WeChat API.
 * The static mWxApi is used later by MainActivity.wechatLogin and stays null until registerWxApi
 * has run.
 */
package com.drarotro.awgame;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.c.a.c_2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.drarotro.awgame.utils.CommUtils;

public class AwGameApplication extends Application {

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();

        //设置在非WIFI环境下下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        X5InitListener initListener = new X5InitListener(this);
        //设置TBS监听
        QbSdk.setTbsListener(new X5TbsListener(this));
        //初始化TBS
        QbSdk.initX5Environment(this.getApplicationContext(), initListener);

        AppInitializer.getInstance().init(getApplicationContext());

        //初始化统计搜集
        if (CommUtils.isUserMTA()){
            initStatistics();
        }

        if (!TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            registerWxApi();
        }
    }

    /**
     * 注册wx
     */
    private void registerWxApi() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化MTA
     */
    private void initStatistics() {
        c_2.b(this);
        StatService.setContext(this);
        // initStatistics always passes false, so the release branch applies: exceptions are
        // captured automatically and reports are sent on a 10-minute period.
        configureStatistics(false);
        StatService.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 配置MTA
     *
     * @param debugMode 是否debug
     */
    private void configureStatistics(boolean debugMode) {
        if (debugMode) {
            StatConfig.setDebugEnable(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.BATCH);
        } else {
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
            // 每十分钟发送一次
            StatConfig.setSendPeriodMinutes(10);
        }
    }
}
