/*
 * Stand-in for the Alipay SDK's PayTask (billing can't be had here). Order info is the query of an
 * Alipay pay page URL; h5Pay answers unpaid ("6001") unless a test's own call sets another result.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

    private static String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** for tests only: the result code that h5Pay answers */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    public String fetchOrderInfoFromH5PayUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return "";
        }
        return TextUtils.isEmpty(uri.getEncodedQuery()) ? "" : uri.getEncodedQuery();
    }

    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        // showLoading is ignored and no payment runs here, whereas the Alipay SDK's PayTask
        // carries out the payment before it returns a result.
        return new H5PayResultModel(resultStatus, Uri.parse("?" + orderInfo).getQueryParameter("return_url"));
    }
}
