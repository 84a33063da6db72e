/*
 * String action keys for EventBus messages. SignAddressSurePop posts SIGN_GIFT_GET after a
 * successful prize claim.
 */
package mall.weizhegou.shop.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        YearEventBusAction.SIGN_GIFT_GET,

})
@Retention(RetentionPolicy.SOURCE)
public @interface YearEventBusAction {

    //签到奖品领取成功
    String SIGN_GIFT_GET = "sign_gift_get";


}
