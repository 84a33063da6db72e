/*
 * Keeps four switches and four server keys in parallel arrays, index for index, so KEYS, the ids
 * in onBindView and mSwitches must stay in the same order. onBindView wires each switch to save
 * its own key and then calls load. load fills all switches from the server with mLoading set, so
 * those programmatic changes are not saved back.
 */
package com.qualeza.latte.ec.material;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The material circle's settings (/activity/material/set, from the circle's tools): whether posts
 * show the goods' link and details, the forward count, and fold long texts
 * (v1/cm-material/get-member-info); each switch is saved at once (v1/cm-material/set-member-info)
 * and the circle reloads its settings ("change_material_set").
 */
public class CmMaterialSetDelegate extends BaseEcActivity {
    /**
     * Also the field names read from load's data object; each value is stored as 1 for on and 0
     * for off.
     */
    private static final String[] KEYS = {"is_inc_goods_link", "is_inc_goods_info", "is_show_transmit", "is_text_fold"};
    private final SwitchCompat[] mSwitches = new SwitchCompat[KEYS.length];
    /**
     * True only while load sets the switches; the change listener checks it to tell server-driven
     * changes from user taps.
     */
    private boolean mLoading;

    @Override
    public int setLayout() {
        return R.layout.activity_cm_material_set;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight((RelativeLayout) findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("素材设置");
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        int[] ids = {R.id.switchGoodsLink, R.id.switchGoodsInfo, R.id.switchTransmit, R.id.switchTextFold};
        for (int i = 0; i < ids.length; i++) {
            final String key = KEYS[i];
            mSwitches[i] = findViewById(ids[i]);
            // key is captured per iteration, so switch i always saves KEYS[i].
            mSwitches[i].setOnCheckedChangeListener((button, checked) -> {
                if (!mLoading) {
                    save(key, checked ? 1 : 0);
                }
            });
        }
        load();
    }

    private void load() {
        Call call = RestClient.builder()
                .url("/v1/cm-material/get-member-info")
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mLoading = true;
                    for (int i = 0; i < KEYS.length; i++) {
                        // getIntValue reads a missing key as 0, which turns that switch off.
                        mSwitches[i].setChecked(data.getIntValue(KEYS[i]) == 1);
                    }
                    mLoading = false;
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void save(String key, int value) {
        Call call = RestClient.builder()
                .url("v1/cm-material/set-member-info")
                .params(key, value)
                .raw()
                .success(response -> EventBus.getDefault().post(new MessageEvent<>("change_material_set", key)))
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // After the shared error handling, load runs again so the switch returns
                        // to the server's value instead of showing an unsaved state.
                        super.onError(code, msg);
                        load();
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
