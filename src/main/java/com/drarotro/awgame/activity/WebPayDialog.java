/*
 * Dialog that loads a payment page in its own WebView. It uses the same JavaScript bridge and
 * long-click handling as the main view, and PayDialogWebViewClient drives its navigation.
 */
package com.drarotro.awgame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.tencent.smtt.sdk.WebView;
import com.drarotro.awgame.R;
import com.drarotro.awgame.bridge.JavaScriptObject;
import com.drarotro.awgame.tbsx5.WebViewLongClickListener;
import com.drarotro.awgame.view.AVLoadingIndicatorView;

public class WebPayDialog extends Dialog {

    // 支付弹窗展示地址
    private String url;

    // 支付webView
    WebView webView;

    // 当前activity
    Activity activity;

    // loading
    AVLoadingIndicatorView loadingView = null;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param url     要加载的页面
     */
    public WebPayDialog(Context context, String url) {
        super(context, R.style.uuuo_progrss_dialog);
        // The context must be an Activity, or this cast throws ClassCastException;
        // MainWebViewClient passes MainActivity.
        this.activity = (Activity) context;
        this.url = url;
        setContentView(R.layout.view_web_pay_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Neither Back nor an outside touch closes the dialog; it closes only through dismiss(),
        // which MainActivity.closeView and PayDialogWebViewClient call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.webView = findViewById(R.id.webView);
        this.loadingView = findViewById(R.id.loadingView);

        if (this.webView != null) {
            this.initWebView();//初始化webview
        }
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        // 加载js脚本接口 并 取别名
        this.webView.addJavascriptInterface(new JavaScriptObject(this.activity, this.webView), "AndroidObject");
        this.webView.setOnLongClickListener(new WebViewLongClickListener(this.webView, this.activity));
        // The client is set before loadUrl so the first page's callbacks already reach it.
        this.webView.setWebViewClient(new PayDialogWebViewClient(this));
        this.webView.loadUrl(this.url);
    }
}
