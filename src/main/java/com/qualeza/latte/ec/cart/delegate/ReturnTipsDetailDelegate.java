/*
 * Shows the after-sales phone number saved in app preferences and opens the dialer with it when
 * the commit button is tapped. The number is read once, when the view is bound, and the click
 * handler uses that stored value.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * 售后电话 (/order/return/detail/phone), opened from a case's detail: the after-sales phone the
 * start stored ("after_service_phone") and a button that dials it, as AfterPhonePop does.
 */
public class ReturnTipsDetailDelegate extends BaseEcActivity {
    View mLayoutToolbar;
    IconTextView iconTextView;
    TextBoldView phoneTv;
    ShapeTextView commitTv;

    private String phone;

    @Override
    public int setLayout() {
        return R.layout.delegate_return_tips_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // The default of "" covers a missing key; in that case phoneTv keeps whatever text its
        // layout gives it.
        phone = LattePreference.getAppPreference().getString("after_service_phone", "");
        if (EmptyUtils.isNotEmpty(phone)) {
            phoneTv.setText(phone);
        }
        RxViewUtil.timeClicks(commitTv, action -> {
            try {
                // ACTION_DIAL only fills in the number in the dialer and never places the call.
                // With an empty phone the dialer opens on "tel:" with no number.
                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone)));
            } catch (Exception e) {
                showMessage("对不起，找不到拨号软件");
            }
        });
    }

    void onIconBackClick() {
        finish();
    }
}
