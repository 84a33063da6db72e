/*
 * Fills four text views from the entity's NAME, TITLE, SUBTITLE and COUNT fields, each read as a
 * String, so the entity must hold strings there. Tapping ww_tip_qlq dismisses the popup.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import mall.weizhegou.shop.wwhome.R;
import razerdp.basepopup.BasePopupWindow;

/**
 * The coupon a member gets for joining the garden: its name, amount, remark and count.
 */
public class WwCouponPop extends BasePopupWindow {

    public WwCouponPop(Context context, MultipleItemEntity entity) {
        super(context);
        // The texts are set once here, so later changes to the entity do not reach the views.
        setContentView(createPopupById(R.layout.pop_ww_coupon));
        ((AppCompatTextView) findViewById(R.id.ww_coupon_name)).setText(entity.<String>getField(CommonOb.MultipleFields.NAME));
        ((AppCompatTextView) findViewById(R.id.ww_coupon_money)).setText(entity.<String>getField(CommonOb.MultipleFields.TITLE));
        ((AppCompatTextView) findViewById(R.id.ww_coupon_remark)).setText(entity.<String>getField(CommonOb.MultipleFields.SUBTITLE));
        ((AppCompatTextView) findViewById(R.id.ww_coupon_count)).setText(entity.<String>getField(CommonOb.ShopCartItemFields.COUNT));
        findViewById(R.id.ww_tip_qlq).setOnClickListener(v -> dismiss());
    }
}
