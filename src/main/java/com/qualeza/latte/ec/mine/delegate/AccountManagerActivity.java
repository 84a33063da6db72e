/*
 * Shows the account-and-security screen and displays the member's phone number, masked, after
 * fetching it from the server. The reset-password, change-phone, change-password and
 * account-cancellation rows open other screens by ARouter path. A badge on the toolbar's right
 * icon reflects the message count. getMemberInfo runs first from onBindView, and again from
 * onResume whenever a sign-in or phone-update event has set isRefresh in between.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

/**
 * 账户与安全
 *
 */
public class AccountManagerActivity extends BaseEcActivity {


    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * Not annotated for field binding: the binding only attaches a click listener to this id, so
     * onBindView assigns it with findViewById. onMessageNumberShow depends on that having run.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvPhoneNumber)
    AppCompatTextView mTvPhoneNumber;
    @BindView(R2.id.layoutLogout)
    LinearLayoutCompat mLayoutLogout;
    @BindView(R2.id.layoutLogout1)
    LinearLayoutCompat mLayoutLogout1;

    @Override
    public int setLayout() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a plain dot badge, not the number; zero or a negative value
        // hides it.
        if (messageNumber > 0)
            mIconRight.showCirclePointBadge();
        else
            mIconRight.hiddenBadge();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("账户与安全");
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        getMemberInfo();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * Set by onMessageEvent and consumed by onResume. Events received while the screen is in the
     * background cause one reload when it returns, not one per event.
     */
    private boolean isRefresh;
    @OnClick(R2.id.layoutResetPwd)
    void onRestPwd(){
        ARouter.getInstance().build("/mine/mine/forget/pwd").navigation();
    }
    @OnClick(R2.id.layoutChangePhone)
    void onRChangePhone(){
        ARouter.getInstance().build("/mine/mine/safe/change/phone").navigation();
    }
    @OnClick(R2.id.layoutChangePwd)
    void onRChangePwd(){
        ARouter.getInstance().build("/mine/mine/safe/change/pwd").navigation();
    }
    @OnClick(R2.id.iconRight)
    public void onIconRightClick() {
        showQuickToolsPop();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Only these two actions mark the phone number as stale; other events are left to the
        // superclass.
        if ("sign_in".equals(action) || "update_phone".equals(action)) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared right after the request is issued, so a later resume with no new event does not
        // fetch again.
        if (isRefresh) {
            getMemberInfo();
            isRefresh = false;
        }
    }

    @OnClick(R2.id.layoutLogout1)
    public void onLayoutLogout1Click() {
        // Opens the web view screen at the logout page path, with its toolbar shown and a title
        // passed as an extra.
        ARouter.getInstance().build("/ui/webview/newpeople")
                .withString("api_param", "h5/index.html#/logout")
                .withString("title", "账户注销")
                .withBoolean("isShowToolbar", true).navigation();
    }

    private void getMemberInfo() {
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = JSON.parseObject(response);
                        // Reads data.member.phone from the response body.
                        JSONObject jsonObject = obj.getJSONObject("data").getJSONObject("member");
                        String phone = jsonObject.getString("phone");
                        try {
                            // Masks the characters at indices 3 to 6. For example, "12345678901"
                            // becomes "123" + "****" + "8901" = "123****8901", and the 8-character
                            // "12345678" becomes "123****8". Empty values and values of 7
                            // characters or fewer are not shown, so the view keeps its previous
                            // text.
                            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                                String startStr, endStr;
                                startStr = phone.substring(0, 3);
                                endStr = phone.substring(7, phone.length());
                                phone = startStr + "****" + endStr;
                                mTvPhoneNumber.setText(phone);
                            }
                        } catch (Exception e) {
                            // The catch covers only the masking and setText; parsing happens above
                            // it.
                            e.printStackTrace();
                        }


                    }
                })
                .build().get();
        // Adds the request to the base class's mCalls list, alongside the screen's other calls.
        mCalls.add(call);
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
}
