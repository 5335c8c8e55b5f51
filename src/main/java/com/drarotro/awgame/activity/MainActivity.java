/*
 * Hosts the game in an X5 WebView and bridges it to native features. onCreate shows the loading
 * dialog when online, starts MTA if enabled, and asks PageLoader to inflate the layout. PageLoader
 * then calls onReloadSuccess; bindWebView wires the JavaScript bridge, long-click handler and
 * MainWebViewClient; and startGame reports startup and loads the user-center URL. Until that
 * callback webView is null, so later uses check it. MainWebViewClient reads loadingDialog,
 * webView, context and activity, and stores any open payment dialog in webPayDialog.
 */
package com.drarotro.awgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.drarotro.awgame.AwGameApplication;
import com.drarotro.awgame.StatisticReporter;
import com.drarotro.awgame.WebUrls;
import com.drarotro.awgame.R;
import com.drarotro.awgame.bridge.JavaScriptObject;
import com.drarotro.awgame.tbsx5.WebViewLongClickListener;
import com.drarotro.awgame.tbsx5.X5WebView;
import com.drarotro.awgame.utils.CommUtils;
import com.drarotro.awgame.utils.NetWorkUtils;
import com.drarotro.awgame.utils.ScreenShotUtils;
import com.drarotro.awgame.utils.ShowMessageUtils;
import com.drarotro.awgame.view.LoadingDialog;
import com.drarotro.awgame.view.PageLoader;

public class MainActivity extends BaseActivity implements PageLoader.ReloadListener {
    // 根viewgroup
    private RelativeLayout rootLayout;

    // 当前activity
    protected Context context;

    // 当前activity
    protected Activity activity;

    // webview
    X5WebView webView;

    // loading
    LoadingDialog loadingDialog;

    // 两次返回
    private long lastBackPressTime;
    /**
     * Kept across presses so the second press can cancel the same toast before finishing.
     */
    private Toast exitToast;

    // 主视图是否已加载
    private boolean viewInitialized = false;

    // dialog的webview
    public WebPayDialog webPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        activity = this;

        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(true);
        // When offline the dialog is not shown here, but MainWebViewClient still shows it once a
        // page starts loading.
        if (NetWorkUtils.isNetworkConnected(context)) {
            loadingDialog.show();
        }
        //初始化统计收集
        if (CommUtils.isUserMTA()){
            try {
                StatService.startStatService(this, "", "3.0.1");

                Log.d("MTA", "MTA初始化成功");
            } catch (MtaSDkException e) {
                Log.d("MTA", "MTA初始化失败" + e);
            }
        }

        // 初始化主视图
        inflateMainView();
    }


    /**
     * 启动游戏
     *
     * @param gameUrl 游戏地址
     */
    public void startGame(String gameUrl) {

        // The startup report is sent every time a game URL is started, before the URL is loaded.
        StatisticReporter.getInstance().reportStartup(context);
        if (this.webView != null) {
            this.webView.loadUrl(gameUrl);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        String code = intent.getStringExtra("WX_CODE");
        if (!TextUtils.isEmpty(code) && webView != null) {
            String url = WebUrls.getWechatLoginUrl(getApplicationContext(), code);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //MTA资源统计
        if (CommUtils.isUserMTA()){
            StatService.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //MTA资源统计
        if (CommUtils.isUserMTA()){
            StatService.onPause(this);
        }
    }

    /**
     * 关闭h5支付弹窗
     */
    public void closeView() {
        if (this.webPayDialog != null) {
            this.webPayDialog.dismiss();
        }
    }

    /**
     * 初始化主视图
     */
    private void inflateMainView() {
        // 只加载一次
        if (!this.viewInitialized) {
            // The viewInitialized flag makes repeat calls no-ops, so the layout is loaded at most
            // once per activity instance.
            PageLoader pageLoader = new PageLoader(context, R.layout.activity_main);
            pageLoader.setReloadListener(this);
            pageLoader.load();
            this.viewInitialized = true;
        }
    }

    @Override
    public void onReloadSuccess(ViewGroup group) {

        // The loaded root must be a RelativeLayout, otherwise this cast throws ClassCastException.
        this.rootLayout = (RelativeLayout) group;
        this.bindWebView(rootLayout);
    }

    /**
     * 微信登录
     */
    public void wechatLogin() {
        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            ShowMessageUtils.show(context, "微信Key未配置");
            return;
        }
        if (CommUtils.isAppInstalled(context, "com.tencent.mm")) {
            /** 调起微信授权登录  */
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            // Sent through AwGameApplication.mWxApi, which is set only if registerWxApi ran.
            AwGameApplication.mWxApi.sendReq(req);
        } else {
            ShowMessageUtils.show(context, R.string.wx_not_install);
        }
    }

    public void screenshot(String text) {
        ScreenShotUtils screenShotUtils = new ScreenShotUtils(this);
        screenShotUtils.setScreenShotListener(new ScreenShotCallback(this, text));
        screenShotUtils.getScreenShot();
    }

    /**
     * 绑定webView
     *
     * @param layout 根布局
     */
    private void bindWebView(RelativeLayout layout) {
        this.webView = layout.findViewById(R.id.webView);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // Drawable alpha runs from 0 to 255, so a value of 1 leaves the background almost fully
        // transparent.
        this.webView.getBackground().setAlpha(1);
        // Page scripts reach JavaScriptObject under the name AndroidObject.
        this.webView.addJavascriptInterface(new JavaScriptObject(this.activity, this.webView), "AndroidObject");
        this.webView.setOnLongClickListener(new WebViewLongClickListener(this.webView, this.context));
        this.webView.setWebViewClient(new MainWebViewClient(this));
        this.startGame(WebUrls.getUserCenterUrl(this.activity));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. The exit confirmation applies only when there is
        // no history left.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            // lastBackPressTime starts at 0, so the first press always shows the toast. Presses at
            // 10000 ms and 11500 ms differ by 1500, which is within 3000, so the second press
            // finishes; a press at 14000 ms would instead show the toast again.
            if ((System.currentTimeMillis() - this.lastBackPressTime) > 3000) {
                if(exitToast == null){
                    exitToast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
                }
                exitToast.show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                // exitToast is always set by this point, because the first press always takes the
                // other branch.
                if(exitToast != null){
                    exitToast.cancel();
                    this.finish();
                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
