/*
 * Handles navigation inside WebPayDialog's WebView. It toggles the dialog's loading indicator and
 * hides the WebView once resources from the WeChat Pay or Alipay domains load. WeChat and Alipay
 * scheme URLs are sent to their apps and the dialog is dismissed. Other URLs go through the same
 * PayTask H5 detection as MainWebViewClient, with H5PayRunnable running on a worker thread.
 */
package com.drarotro.awgame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.drarotro.awgame.R;
import com.drarotro.awgame.utils.CommUtils;
import com.drarotro.awgame.utils.ShowMessageUtils;

class PayDialogWebViewClient extends WebViewClient {
    final WebPayDialog owner;

    PayDialogWebViewClient(WebPayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        try {
            // Exceptions from the indicator are swallowed so page callbacks never throw.
            if (this.owner.loadingView != null) {
                this.owner.loadingView.show();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            if (this.owner.loadingView != null) {
                this.owner.loadingView.hide();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {

        // This is a substring match anywhere in the URL, so a query parameter that contains either
        // host also hides the view.
        if (url.contains("wx.tenpay.com") || url.contains("openapi.alipay.com")) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("weixin://wap/pay?")) {
            if (CommUtils.isAppInstalled(this.owner.activity, "com.tencent.mm")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                this.owner.activity.startActivity(intent);
            } else {
                ShowMessageUtils.show(this.owner.activity, R.string.wx_not_install);
            }
            // The dialog is dismissed in both cases, whether or not WeChat was installed.
            this.owner.dismiss();
            return true;
        }

        if (url.startsWith("alipay://") || url.startsWith("alipays://") || url.startsWith("alipayqr://")) {
            if (CommUtils.isAppInstalled(this.owner.activity, "com.eg.android.AlipayGphone")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                this.owner.activity.startActivity(intent);
            } else {
                ShowMessageUtils.show(this.owner.activity, R.string.alipay_not_install);
            }
            this.owner.dismiss();
            return true;
        }

        PayTask payTask = new PayTask(this.owner.activity);
        String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);

        // 如果参数有效 执行h5支付
        if (!TextUtils.isEmpty(orderInfo)) {
            if (!CommUtils.isAppInstalled(this.owner.activity, "com.eg.android.AlipayGphone")) {

                // Without Alipay, returning false lets this WebView load the pay page itself.
                return false;
            }
            // With Alipay installed, H5PayRunnable handles the payment on a new thread, and the
            // URL still goes to the default handling.
            new Thread(new H5PayRunnable(this, payTask, orderInfo, webView)).start();
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
