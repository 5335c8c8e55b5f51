/*
 * Long-press listener for an X5 web view that leaves text inputs their default long-press
 * behaviour and consumes long presses everywhere else, such as on links and images.
 */
package com.drarotro.awgame.tbsx5;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class WebViewLongClickListener implements View.OnLongClickListener
{
    private WebView webView;
    private Context context;

    public WebViewLongClickListener(WebView webView, Context context)
    {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View arg0)
    {
        WebView.HitTestResult result = webView.getHitTestResult();
        switch (result.getType())
        {
            case WebView.HitTestResult.EDIT_TEXT_TYPE: // 输入框交给默认处理，其余长按全部拦截
                return false;
            default:
                // Returning true marks the press as handled, so the view's own long-press handling
                // does not run.
                return true;
        }
    }
}
