/*
 * Fills the notice from the intent's msg extra and the service_phone value saved in app
 * preferences, then signs out on the confirm button or on Back. Signing out clears the sign-in
 * flag, empties the local user table, posts a logout event on EventBus and closes the screen, in
 * that order.
 */
package com.qualeza.latte.ec.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.storage.LattePreference;

import org.greenrobot.eventbus.EventBus;

/**
 * Account-violation notice (/mine/account/violation, extra "msg": the error body of code 40009
 * or its message) with the customer-service number. The account may not go on, so confirming
 * signs out.
 */
public class ViolationPopWindow extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_violation_pop;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        ((AppCompatTextView) findViewById(R.id.viola_reason_content)).setText(reason(getIntent().getStringExtra("msg")));
        ((AppCompatTextView) findViewById(R.id.viola_question_content)).setText(getString(R.string.violation_question,
                LattePreference.getAppPreference().getString("service_phone", "")));
        findViewById(R.id.violation_sure).setOnClickListener(v -> signOut());
    }

    /**
     * The reason is the error body's message, or the text itself when it is no JSON.
     */
    private static String reason(String msg) {
        // Text is parsed as JSON only when it starts with a brace after trimming; anything else,
        // including null or empty, is shown unchanged.
        if (!TextUtils.isEmpty(msg) && msg.trim().startsWith("{")) {
            JSONObject error = JSON.parseObject(msg);
            return error.getString("message");
        }
        return msg;
    }

    private void signOut() {
        AccountManager.setSignState(false);
        // Database errors are caught and printed, so the logout event and finish still happen.
        try {
            DatabaseManager.getInstance().getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new MessageEvent<>("logout", ""));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back signs out just as the confirm button does, so the notice cannot be dismissed while
        // staying signed in.
        signOut();
    }

    @Override
    public boolean useRxBus() {
        return false;
    }
}
