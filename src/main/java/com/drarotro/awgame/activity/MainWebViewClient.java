/*
 * Steers navigation in the main game WebView. It shows the loading dialog while a page loads and
 * opens game pay pages in a WebPayDialog instead of the main view. WeChat and Alipay scheme URLs
 * are handed to the installed apps, and Alipay H5 payments detected by PayTask run on a worker
 * thread.
 */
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
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        try {
            // Any exception from the dialog is ignored, so dialog handling never breaks a page
            // load.
            if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.show();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    private static boolean isPayUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && "h5.gamesite.example".equalsIgnoreCase(uri.getHost())
                && ("/pay".equals(path) || "/pay/".equals(path));
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        // Also catches pay pages that arrive as subresources, not only top-level navigations; the
        // main load is stopped and the page is shown in the dialog.
        if (isPayUrl(url)) {
            webView.stopLoading();
            this.activity.webPayDialog = new WebPayDialog(this.activity.context, url);
            this.activity.webPayDialog.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (isPayUrl(url)) {
            this.activity.webView.stopLoading();
            this.activity.webPayDialog = new WebPayDialog(this.activity.context, url);
            this.activity.webPayDialog.show();
            // Returning true means the WebView does not load the URL itself.
            return true;
        }
        // Scheme URLs go to the external app when it is installed, otherwise a toast is shown.
        // Both cases return true, so the WebView never tries to open the scheme.
        if (url.startsWith("weixin://wap/pay?")) {
            if (CommUtils.isAppInstalled(this.activity.context, "com.tencent.mm")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                this.activity.startActivity(intent);
            } else {
                ShowMessageUtils.show(this.activity.context, R.string.wx_not_install);
            }
            return true;
        }
        if (url.startsWith("alipay://") || url.startsWith("alipays://") || url.startsWith("alipayqr://")) {
            if (CommUtils.isAppInstalled(this.activity.context, "com.eg.android.AlipayGphone")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                this.activity.startActivity(intent);
            } else {
                ShowMessageUtils.show(this.activity.context, R.string.alipay_not_install);
            }
            return true;
        }

        PayTask payTask = new PayTask(this.activity.activity);
        // PayTask extracts order info only from Alipay H5 pay URLs; an empty result means this is
        // ordinary navigation.
        String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);

        // 如果参数有效 执行h5支付
        if (!TextUtils.isEmpty(orderInfo)) {
            if (!CommUtils.isAppInstalled(this.activity.context, "com.eg.android.AlipayGphone")) {
                // Without the Alipay app, returning false lets the WebView load the pay page
                // itself.
                return false;
            }
            // With the app installed, the payment runs through AlipayRunnable on a new thread, and
            // the URL still goes to the default handling below.
            new Thread(new AlipayRunnable(this, payTask, orderInfo, webView)).start();
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
