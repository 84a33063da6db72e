/*
 * Popup inviting others to join a group buy: it shows the partner avatar, a cash-back amount and a
 * remaining-time countdown, and its confirm button dismisses the popup and opens the share route
 * with the goods id and pin. The countdown starts in the constructor, lowers currentTime by one
 * each second and rewrites tvTime through TimeUtils.convertTime, stopping at zero; onDismiss
 * removes the pending tick and sets the handler to null.
 */
package com.qualeza.latte.ec.ping;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.TimeUtils;

import razerdp.basepopup.BasePopupWindow;

public class PingInvitePop extends BasePopupWindow {
    /**
     * Remaining time, lowered by one on each one-second tick.
     */
    private long currentTime;
    private Handler mHandler = new Handler();
    private Runnable runnable;
    TextView tvTime;
    public PingInvitePop(Context context, String avatar2, String reduction_price,long left_time, String pin, int goods_id) {
        super(context);
        setContentView(createPopupById(R.layout.pop_ping_invite));
        currentTime =left_time;
        // Starting before tvTime is looked up works because the first tick is posted 1000 ms
        // ahead, after the constructor has assigned it.
        countdown();
        ImageView ivAvatar2=findViewById(R.id.ivPingAvatar);
        ImageView ivAvatar1=findViewById(R.id.ivPingAdd);
        ImageShowUtils.load(context,ivAvatar2, avatar2,ImageOptionUtils.getCircleAvatarOptions());
        tvTime=findViewById(R.id.tvTime);
        tvTime.setText("剩余时间 "+ TimeUtils.convertTime(currentTime));
        TextView tvPingCashBack=findViewById(R.id.tvPingCashBack);
        TextView tvSure=findViewById(R.id.tvSure);
        tvPingCashBack.setText("下单返"+reduction_price+"元");
        tvSure.setText("拼团返现"+reduction_price+"元");

        findViewById(R.id.tvQuit).setOnClickListener((View v) -> this.dismiss());
        tvSure.setOnClickListener((View v)->{
            PingInvitePop.this.dismiss();
            ARouter.getInstance()
                    .build("/share/platform")
                    .withInt("id",goods_id)
                    .withInt("type",5)
                    .withString("pin",pin)
                    .navigation();

        });

    }

    private void countdown() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Reposts only while time remains: left_time 2 shows 1, then 0, then stops. The
                // null check stops reposting once onDismiss has cleared mHandler.
                if (currentTime > 0) {
                        currentTime -= 1;
                    tvTime.setText("剩余时间 "+ TimeUtils.convertTime(currentTime));
                    if (mHandler != null) {
                        mHandler.postDelayed(this, 1000);
                    }
                }

            }
        };
        mHandler.postDelayed(runnable, 1000);

    }
    @Override
    public void onDismiss() {
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDismiss();
    }
}
