package com.drarotro.awgame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.drarotro.awgame.R;
import com.drarotro.awgame.utils.CommUtils;
import com.drarotro.awgame.utils.ShowMessageUtils;

class MainWebViewClient extends WebViewClient {
    final MainActivity activity;

    MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        try {
            if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.show();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        try {
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    private static boolean isPayUrl(String s) {
        if (s == null) {
            return false;
        }
        Uri uri = Uri.parse(s);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && "h5.gamesite.example".equalsIgnoreCase(uri.getHost())
                && ("/pay".equals(path) || "/pay/".equals(path));
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        if (isPayUrl(s)) {
            webView.stopLoading();
            this.activity.webPayDialog = new WebPayDialog(this.activity.context, s);
            this.activity.webPayDialog.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        boolean result = true;
        Intent intent;
        if (isPayUrl(s)) {
            this.activity.webView.stopLoading();
            this.activity.webPayDialog = new WebPayDialog(this.activity.context, s);
            this.activity.webPayDialog.show();
            return result;
        }
        if (s.startsWith("weixin://wap/pay?")) {
            if (CommUtils.isAppInstalled(this.activity.context, "com.tencent.mm")) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s));
                this.activity.startActivity(intent);
            } else {
                ShowMessageUtils.show(this.activity.context, R.string.wx_not_install);
            }
            return result;
        }
        if (s.startsWith("alipay://") || s.startsWith("alipays://") || s.startsWith("alipayqr://")) {
            if (CommUtils.isAppInstalled(this.activity.context, "com.eg.android.AlipayGphone")) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s));
                this.activity.startActivity(intent);
            } else {
                ShowMessageUtils.show(this.activity.context, R.string.alipay_not_install);
            }
            return result;
        }

        PayTask payTask = new PayTask(this.activity.activity);
        String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(s);

        // 如果参数有效 执行h5支付
        if (!TextUtils.isEmpty(orderInfo)) {
            if (!CommUtils.isAppInstalled(this.activity.context, "com.eg.android.AlipayGphone")) {
                return false;
            }
            new Thread(new AlipayRunnable(this, payTask, orderInfo, webView)).start();
        }
        result = super.shouldOverrideUrlLoading(webView, s);
        return result;
    }
}
