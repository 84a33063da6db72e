/*
 * Lists the accounts carried in the array extra, each with id, username and avatar, beside the
 * masked phone number. Once the agreement box is checked, it submits the phone, code and password.
 * onBindView wires the agreement text, the list adapter and the click handlers, then fills the
 * list. A successful submit signs in with the earlier response passed in outresponse and posts a
 * "sign_in" event. The back icon and the back key instead mark the user signed out and clear the
 * DAO.
 */
package com.qualeza.latte.ec.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.delegate.AuthDetailDelegate;
import com.qualeza.latte.ec.sign.adapter.UnbindAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UnbindActivity extends BaseActivity {
    /**
     * phone, code, password, array and outresponse are set by the generated injector from intent
     * extras and are null when absent.
     */
    String phone;

    String code;

    String password;

    String array;

    String outresponse;

    @BindView(R2.id.icon_back)
    IconTextView iconBack;

    @BindView(R2.id.unbind_list)
    RecyclerView unbindList;
    @BindView(R2.id.unbind_phone_tv)
    AppCompatTextView unbindPhoneTv;
    @BindView(R2.id.unbind_sure_tv)
    AppCompatTextView unbindSureTv;
    private UnbindAdapter mAdapter;

    @BindView(R2.id.unbind_sure_lly)
    LinearLayoutCompat unbindSureLly;
    @BindView(R2.id.tv_auth)
    AppCompatTextView mTvAuth;
    @BindView(R2.id.icon_select)
    IconTextView mIconSelect;

    private ISignListener mISignListener = null;

    /**
     * initAuth finds the two clickable titles by locating the 《 and 》 brackets in this text, so
     * the wording can change but both bracketed titles must stay.
     */
    private String auths = "我已阅读并且同意《微折购用户注册协议》和《微折购隐私条例》";
    private List<MultipleItemEntity> data = new ArrayList<>();

    /**
     * Starts true, so the agreement is already checked when the screen opens.
     */
    private boolean isSelected = true;

    @Override
    public int setLayout() {
        return R.layout.activity_unbind_sign_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initAuth();
        // initAdapter must run before getUserBindInfo, which adds rows through mAdapter.
        initAdapter();
        initEvent();
        getUserBindInfo();
        try {


            // Masks the middle digits: 12345678901 becomes 123****8901. A number of 7 characters
            // or fewer is not written to the view.
            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                String a = phone.substring(0, 3);
                String s = a + "****" + phone.substring(7, phone.length());
                unbindPhoneTv.setText(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If masking throws, the raw number is shown instead.
            unbindPhoneTv.setText(phone);
        }
    }

    private void initEvent() {
        iconBack.setOnClickListener(v -> {
            AccountManager.setSignState(false);
            // The same sign-out as onBackPressed, after which the screen closes.
            DatabaseManager.getInstance().getDao().deleteAll();
            finish();
        });

        // This listener is replaced further down, where the agreement check is repeated.
        unbindSureLly.setOnClickListener(v -> {
            if (!isSelected) {
                ToastUtils.show("请阅读并同意协议后继续操作");
            }
        });

        mIconSelect.setOnClickListener(v -> {
            // Toggles the agreement: checked shows icon-648 in red and unchecked shows icon-647 in
            // gray; the submit listener reads isSelected.
            if (!isSelected) {
                isSelected = true;
                mIconSelect.setText("{icon-648}");
                mIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            } else {
                isSelected = false;
                mIconSelect.setText("{icon-647}");
                mIconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
            }
        });

        // Replaces the listener above. Submitting requires isSelected.
        unbindSureLly.setOnClickListener(v -> {
            if (!isSelected) {
                ToastUtils.show("请阅读并同意协议后继续操作");
                return;
            }
            ///v1/index/submit-phone
            commitPhoneBind(phone, code, password);
        });

    }

    private void initAdapter() {
        mAdapter = new UnbindAdapter(R.layout.item_unbind_userinfo_layout, data);
        unbindList.setAdapter(mAdapter);
        unbindList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getUserBindInfo() {
        JSONArray jsonArray = JSONArray.parseArray(array);
        // A null parse result gives zero rows; each array object becomes one list entity holding
        // its id, username and avatar.
        int size = jsonArray == null ? 0 : jsonArray.size();

        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.ID, jsonArray.getJSONObject(i).getString("id"));
            entity.setField(CommonOb.MultipleFields.NAME, jsonArray.getJSONObject(i).getString("username"));
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, jsonArray.getJSONObject(i).getString("avatar"));
            mAdapter.addData(entity);
        }
    }

    private void initAuth() {
        //协议
        SpannableString span = new SpannableString(auths);
        // Colours everything from the first 《 through the last 》, both titles and the 和 between
        // them: indices 8 to 29 in the current text.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4183c4")), auths.indexOf("《"), auths.lastIndexOf("》") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SignUpAuthClickSpan authClickSpan1 = new SignUpAuthClickSpan();
        authClickSpan1.setOnClickListener(v -> startActivity(AuthDetailDelegate.newInstance(mContext, "微折购用户注册协议", LattePreference.getAppPreference().getString("app_share_host", "") + "#/protocol/register?systemType=android&from=app")));
        // The first link runs from the first 《 up to, but not including, the next 》 (8 to 18); the
        // second runs from the second 《 to its 》 (20 to 28). Each opens a detail screen at the
        // app_share_host preference plus a protocol path, with an empty host if the preference is
        // unset.
        span.setSpan(authClickSpan1, auths.indexOf("《"), auths.indexOf("》", auths.indexOf("《") + 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SignUpAuthClickSpan authClickSpan2 = new SignUpAuthClickSpan();
        authClickSpan2.setOnClickListener(v -> startActivity(AuthDetailDelegate.newInstance(mContext, "微折购隐私条例", LattePreference.getAppPreference().getString("app_share_host", "") + "#/protocol/protocol1?systemType=android&from=app")));
        span.setSpan(authClickSpan2, auths.indexOf("《", auths.indexOf("《") + 1), auths.indexOf("》", auths.indexOf("《", auths.indexOf("《") + 1) + 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mTvAuth.setText(span);
        // LinkMovementMethod makes the click spans respond to taps, and the transparent highlight
        // hides the press colour.
        mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));

    }

    private void commitPhoneBind(String phone, String sms_code, String password) {
        // Shows a loader and posts the phone, code and password. On success it saves the sign-in
        // data and finishes; errors go to GlobleError's default handling.
        Call call = RestClient.builder().url("v1/index/submit-phone")
                .loader(mContext)
                .params("phone", phone)
                .params("code", sms_code)
                .params("password", password)

                .raw()
                .success(response -> {
                    showMessage("绑定成功");
                    saveBaseLoginData();
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void saveBaseLoginData() {
        // Reads data.member from outresponse and stores its username, then posts "sign_in" and
        // passes the whole response to SignHandler.onSignIn with true.
        JSONObject member = JSON.parseObject(outresponse).getJSONObject("data").getJSONObject("member");
        long memberProfileId = JSON.parseObject(outresponse).getJSONObject("data").getJSONObject("memberProfile").getLong("id");
        LattePreference.addCustomAppProfile("username", member.getString("username"));
        EventBus.getDefault().post(new MessageEvent<>("sign_in", "登录成功"));
        SignHandler.onSignIn(outresponse, mISignListener, true);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back signs the user out and clears the DAO before the normal back handling.
        AccountManager.setSignState(false);
        DatabaseManager.getInstance().getDao().deleteAll();
        super.onBackPressed();
    }
}
