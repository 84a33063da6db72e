/*
 * Source-retained int constants 1 to 6 that name the kinds of sign-in prize. The IntDef lets lint
 * flag any int annotated with this type whose value is not one of them.
 */
package mall.weizhegou.shop.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 签到奖品类别
 */
@IntDef({
        SignGiftType.TYPE_COUPON_REDUCTION,
        SignGiftType.TYPE_COUPON_EXCHANGE,
        SignGiftType.TYPE_LUCK_DRAW,
        SignGiftType.TYPE_RED_RAIN,
        SignGiftType.TYPE_CHARACTER,
        SignGiftType.TYPE_GOOD,
})
@Retention(RetentionPolicy.SOURCE)
public @interface SignGiftType {

    //优惠券满减
    int TYPE_COUPON_REDUCTION=1;

    //优惠劵兑换
    int TYPE_COUPON_EXCHANGE=2;

    //抽奖
    int TYPE_LUCK_DRAW =3;

    //红包雨
    int TYPE_RED_RAIN =4;

    //年味
    int TYPE_CHARACTER =5;

    //物品
    int TYPE_GOOD =6;
}
