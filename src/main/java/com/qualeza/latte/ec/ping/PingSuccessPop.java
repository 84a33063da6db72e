/*
 * Popup announcing a successful group buy: it loads two circular avatars, shows how many days
 * after delivery is confirmed the cash-back arrives, and closes on confirm.
 */
package com.qualeza.latte.ec.ping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import razerdp.basepopup.BasePopupWindow;

public class PingSuccessPop extends BasePopupWindow {
    public PingSuccessPop(Context context, String avatar2, String avatar1, String reduction_price, int rebate_day) {
        super(context);
        setContentView(createPopupById(R.layout.pop_ping_success));
        ImageView ivAvatar1=findViewById(R.id.ivPingAvatar);
        ImageView ivAvatar2=findViewById(R.id.ivPingAdd);
        // avatar1 is shown in ivPingAdd and avatar2 in ivPingAvatar, the view PingInvitePop also
        // uses for its avatar2.
        ImageShowUtils.load(context,ivAvatar2, avatar1,ImageOptionUtils.getCircleAvatarOptions());
        ImageShowUtils.load(context,ivAvatar1, avatar2,ImageOptionUtils.getCircleAvatarOptions());

        findViewById(R.id.tvSure).setOnClickListener((View v)->PingSuccessPop.this.dismiss());
        TextView tvInfo=findViewById(R.id.tvInfo);
        tvInfo.setText("确认收货后"+rebate_day+"天"+"\n即可获得拼团返现");

    }
}
