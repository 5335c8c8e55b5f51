/*
 * Receives WeChat SDK callbacks: onCreate hands its launch intent to the shared
 * AwGameApplication.mWxApi, which calls back onResp on this activity. A successful login forwards
 * the authorisation code to MainActivity as the "WX_CODE" extra, a successful share shows a toast,
 * and every failure shows a message before the activity finishes.
 */
package com.drarotro.awgame.cqllh5.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.drarotro.awgame.AwGameApplication;
import com.drarotro.awgame.activity.MainActivity;
import com.drarotro.awgame.utils.ShowMessageUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the toasts in onResp use this activity as their context.
        context = this;
        AwGameApplication.mWxApi.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: // 正确返回
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // A COMMAND_SENDAUTH response is a SendAuth.Resp, which carries the login
                        // code.
                        String code = ((SendAuth.Resp) baseResp).code;
                        if (TextUtils.isEmpty(code)) {
                            ShowMessageUtils.show(context, "获取授权信息失败");
                            finish();
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("WX_CODE", code);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        ShowMessageUtils.show(context, "微信分享成功");
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户取消或拒绝授权，或其他错误
            default:
                // Cancel, denial and every other error code share this branch; only the response
                // type picks between the share message and the login message.
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == baseResp.getType()) {
                    ShowMessageUtils.show(context, "分享失败");
                } else {
                    ShowMessageUtils.show(context, "登录失败");
                }
                finish();
                break;
        }
    }
}
