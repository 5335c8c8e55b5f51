/*
 * Exposes native actions to page JavaScript. Getters answer straight away on the calling thread.
 * Actions that touch the UI or start activities are posted as messages to a handler, which runs
 * them on the looper of the thread that built this object. Each message code ties one bridge
 * method to one switch case, and actions that need MainActivity are dropped when the activity is
 * of another type.
 */
package com.drarotro.awgame.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.drarotro.awgame.WebUrls;
import com.drarotro.awgame.activity.MainActivity;
import com.drarotro.awgame.utils.CommUtils;
import com.drarotro.awgame.utils.ShowMessageUtils;

public class JavaScriptObject {

    private WebView webView;
    Activity activity;

    /**
     * Each code pairs one bridge method with one case in handleMessage, so the values must stay
     * distinct.
     */
    private static final int APP_EXIT = 0x1;

    private static final int APP_SHOW_TOAST = 0x2;

    private static final int APP_ORIENTATION_TYPE = 0x4;
    private static final int APP_WX_LOGIN = 0x5;
    private static final int APP_OPEN_URL = 0x6;
    private static final int APP_SCREEN_SHOT = 0x7;


    public JavaScriptObject(Activity activity, WebView webView) {

        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public String getVersion() {
        return "1.1";
    }

    @JavascriptInterface
    public void closeView() {
        Message.obtain(handler, APP_EXIT).sendToTarget();
    }

    @JavascriptInterface
    public void showToast(String message) {
        Message.obtain(handler, APP_SHOW_TOAST, message).sendToTarget();
    }

    /**
     * 获取复制到剪贴板的内容
     */
    @JavascriptInterface
    public String getCopyText() {
        return CommUtils.getCopyText(activity);
    }

    /**
     * 复制到剪贴板
     */
    @JavascriptInterface
    public boolean setCopyText(String text) {
        return CommUtils.setCopyText(activity, text);
    }

    /**
     * 获取app类型
     */
    @JavascriptInterface
    public String getAppType() {
        return "android";
    }

    /**
     * 设置屏幕的旋转类型
     */
    @JavascriptInterface
    public void setOrientationType(int type) {
        // The int is boxed to an Integer in msg.obj and passed unchanged to
        // CommUtils.setOrientation.
        Message.obtain(handler, APP_ORIENTATION_TYPE, type).sendToTarget();
    }

    /**
     * 微信登陆
     */
    @JavascriptInterface
    public void wechatLogin(String type) {
        // The login type is stored in the static WebUrls.extraParams before the message is posted,
        // so it is in place when the handler's wechatLogin runs; a second call before then
        // overwrites it.
        WebUrls.extraParams = type;
        Message.obtain(handler, APP_WX_LOGIN).sendToTarget();
    }

    @JavascriptInterface
    public void openUrl(String url) {
        Message.obtain(handler, APP_OPEN_URL, url).sendToTarget();
    }

    @JavascriptInterface
    public String getuuid() {
        return CommUtils.getDeviceId(activity);
    }

    @JavascriptInterface
    public String getimei() {
        String imei = CommUtils.getIMEI(activity);
        // Writes the IMEI to the log every time the page asks for it.
        ShowMessageUtils.showInLogCat("imei------>" + imei);
        return imei;
    }

    @JavascriptInterface
    public String getuid() {
        return CommUtils.getChannel(activity).getUid();
    }

    @JavascriptInterface
    public String getsuid() {
        return CommUtils.getChannel(activity).getSuid();
    }

    @JavascriptInterface
    public void screenshot(String fileName) {
        Message.obtain(handler, APP_SCREEN_SHOT, fileName).sendToTarget();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case APP_EXIT:
                    // closeView, wechatLogin and screenshot are called only on MainActivity, so
                    // any other activity ignores these messages.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).closeView();
                    }
                    break;
                case APP_SHOW_TOAST:
                    ShowMessageUtils.show(activity, msg.obj.toString());
                    break;
                case APP_ORIENTATION_TYPE:
                    CommUtils.setOrientation(activity, msg.obj);
                    break;
                case APP_WX_LOGIN:
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).wechatLogin();
                    }
                    break;
                case APP_OPEN_URL:
                    String url = msg.obj.toString();
                    // An empty URL is ignored; otherwise an ACTION_VIEW intent lets the system
                    // choose the app that handles the URI's scheme.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                    break;
                case APP_SCREEN_SHOT:
                    if (activity instanceof MainActivity) {
                        String fileName = msg.obj.toString();
                        // An empty file name falls back to a fixed message string, and that string
                        // is then passed to screenshot as the name.
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = "截图保存成功";
                        }
                        ((MainActivity) activity).screenshot(fileName);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
