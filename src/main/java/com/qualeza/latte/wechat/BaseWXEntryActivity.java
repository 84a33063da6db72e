/*
 * Turns WeChat responses into success or failure callbacks for subclasses. A mini-program launch
 * response always goes to onSignInSuccess with its extMsg. Every other response is read as a
 * sign-in authorization result. It succeeds only when errCode is ERR_OK and the returned state
 * equals the one LatteWeChat stored when signIn sent the request.
 */
package com.qualeza.latte.wechat;

import com.qualeza.latte.util.log.LatteLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public abstract class BaseWXEntryActivity extends BaseWXActivity {

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are recognized by type, but neither case does anything.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                //获取消息
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                //显示消息
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String code = "";
        int errCode = BaseResp.ErrCode.ERR_COMM;

        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {//用于小程序请求
            // In this branch errCode is not checked, so success is reported whatever the result.
            final WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp)baseResp;
            final  String wxExtraData = launchMiniProgramResp.extMsg;
            onSignInSuccess(wxExtraData);
            LatteLogger.d("WX string", launchMiniProgramResp.errStr);
            LatteLogger.d("WX extraData", wxExtraData);
        } else {//微信登陆授权
            code = ((SendAuth.Resp) baseResp).code;
            errCode = baseResp.errCode;
            LatteLogger.d("WX code", code);
            LatteLogger.d("WX errCode",
                    errCode);
            LatteLogger.d("WX string", ((SendAuth.Resp) baseResp).errStr);
            // isSignInState also clears the stored state. A second response carrying the same
            // state therefore fails, as does a response that arrives when no sign-in is pending.
            final boolean stateMatches = LatteWeChat.getInstance()
                    .isSignInState(((SendAuth.Resp) baseResp).state);
            if (errCode == BaseResp.ErrCode.ERR_OK && stateMatches) {
                onSignInSuccess(code);
            } else {
                onSignInFail(((SendAuth.Resp) baseResp).errStr);
            }
        }
    }


    //失败的回调
    protected abstract void onSignInFail(String code);

    //成功的回调
    protected abstract void onSignInSuccess(String account);
}
