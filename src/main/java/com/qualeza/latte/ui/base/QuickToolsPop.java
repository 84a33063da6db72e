/*
 * Popup of quick navigation shortcuts. Its constructor inflates the layout and starts a request
 * for the unread message count, which shows or hides a badge when the response arrives. Home, cart
 * and mine post a "main_index" MessageEvent carrying an IndexType on the default EventBus; message
 * and search open ARouter paths. The request is kept in call so that dismissing the popup cancels
 * it if it is still pending.
 */
package com.qualeza.latte.ui.base;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.navigation.IndexType;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class QuickToolsPop extends BasePopupWindow {
    /**
     * The pending message-count request; it is set in getMessageNumber and cancelled in onDismiss.
     */
    Call call;
    Context mContext;

    public QuickToolsPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_quick_tools));
        mContext = context;
        BGABadgeLinearLayoutCompat layoutCompat = findViewById(R.id.layoutMessage);
        // The badge is not known here; it is set only when the asynchronous response arrives.
        getMessageNumber(layoutCompat);

        // Only the close icon dismisses the popup; the shortcut buttons leave it open.
        findViewById(R.id.iconClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.layoutHome).setOnClickListener(v -> {
            // Posts on the default bus; whoever handles the "main_index" key decides how an
            // IndexType is used.
            EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_INDEX));
        });

        findViewById(R.id.layoutShopCart).setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_SHOP_CART_WITH_SHOP)));
        findViewById(R.id.layoutMine).setOnClickListener(v  -> EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_MINE_WITH_SHOP)));
        findViewById(R.id.layoutMessage).setOnClickListener(v -> ARouter.getInstance().build("/message/home").navigation());
        findViewById(R.id.layoutSearch).setOnClickListener(v  -> ARouter.getInstance().build("/pages/search/search").navigation());
        AppCompatTextView tvToolTitle = findViewById(R.id.tvToolTitle);
    }

    private void getMessageNumber(BGABadgeLinearLayoutCompat layoutCompat) {
        // The user id comes from the local database and is sent as a string under user_key.
        long userId = DataBaseUtil.getUserId();
        call = RestClient.builder()
                .url("v1/message/message-num")
                .params("user_key", String.valueOf(userId))
                .params("platform", "app")
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Expects a body shaped like {"data":{"number":n}}; if "number" is absent,
                        // getIntValue yields 0 and the badge is hidden.
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        int anInt = data.getIntValue("number");
                        // Any positive count shows only a plain dot, not the number; zero or a
                        // negative value hides it.
                        if (anInt > 0) {
                            layoutCompat.showCirclePointBadge();
                        } else {
                            layoutCompat.hiddenBadge();
                        }
                    }
                })
                .build()
                .postRaw();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancels a request that has not finished, so a late response does not update a popup that
        // is already dismissed.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
