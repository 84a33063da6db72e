/*
 * Receives the WeChat SDK's response to a payment and passes it, by error code, to the pay
 * callback that LatteWeChat holds. Incoming requests are ignored, and every response closes the
 * activity.
 */
package mall.weizhegou.shop.wxapi;

import com.qualeza.latte.wechat.BaseWXActivity;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat pay result entry: hands the pay result (0 paid, -2 cancelled, other failed) to the
 * callback set with LatteWeChat.setPayCallback and closes. Started with extra finish="finish"
 * it only closes (see BaseWXActivity).
 */
public class WXPayEntryActivity extends BaseWXActivity {

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses for any other command type skip the callback but still reach finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            final IWeChatPayCallback callback = LatteWeChat.getInstance().getPayCallback();
            // With no callback registered, the result is dropped. Otherwise exactly one of its
            // three methods runs, and any code other than OK or user-cancel counts as failure.
            if (callback != null) {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    callback.onPaySuccess();
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callback.onPayCancel();
                } else {
                    callback.onPayFail();
                }
            }
        }
        finish();
    }
}
