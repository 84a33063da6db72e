/*
 * Hosts a single ShopHomeMemberDelegateV fragment and feeds it a progress value, a tip title, tip
 * content and a dialog flag. The first values come from launch extras, which the ARouter injector
 * writes into the package-visible fields. onBindView attaches the fragment synchronously, onStart
 * pushes the extra values into it, and every onResume after the first refetches
 * v1/member-store/index and pushes the parsed reply instead. A SHOP_AUDIT_REFRESH message event
 * closes the activity.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class ShopMemberStatusActivity extends BaseActivity {


    @BindView(5314)
    IconTextView mIconBack;
    @BindView(8367)
    Toolbar mToolbar;
    @BindView(6776)
    RelativeLayout mLayoutToolbar;
    ShopHomeMemberDelegateV delegate_v;
    /**
     * Written from the verify_progress extra by the injector; with no extra it keeps the int
     * default 0.
     */
    int verify_progress;
    String tipTitle;
    String content;
    boolean show_dialog;
    /**
     * Lets onResume skip the network refresh on the first resume, since onStart has just pushed
     * the launch values.
     */
    private boolean isFirst = true;
    @Override
    public int setLayout() {
        return R.layout.activity_shop_member_status;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        delegate_v=ShopHomeMemberDelegateV.newInstance();
        // commitNow attaches the fragment before this returns, so delegate_v is already set when
        // onStart calls setData on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, delegate_v).commitNow();
    }


    @OnClick(5314)
    void onBackClick() {
        this.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the activity first re-pushes the launch values;
        // on later resumes the fetched reply then overwrites them when it arrives.
        delegate_v.setData(verify_progress,tipTitle,content,show_dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isFirst){
            getStoreIndex();
        }
        isFirst=false;
    }

    private void getStoreIndex() {
        Call call = RestClient.builder()
                .url("v1/member-store/index")
                .params("api_version", "3.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        int is_store = jsonObject.getIntValue("is_store");
                        boolean show_dialog = jsonObject.getBooleanValue("show_dialog");

                        // Stay empty when the reply has no tips object, so the fragment then gets
                        // empty strings rather than the launch values.
                        String tipTitle = "";
                        String content = "";
                        if (jsonObject.containsKey("tips")) {
                            JSONObject tipsObj = jsonObject.getJSONObject("tips");
                            tipTitle = tipsObj.getString("title");
                            content = tipsObj.getString("content");
                        }


                        // Stays -1 unless the reply has verify_progress and is_store is 0; for
                        // example is_store 1 with verify_progress 2 still sends -1.
                        int verify_progress = -1;
                        if (jsonObject.containsKey("verify_progress")) {
                            if (is_store == 0) {
                                verify_progress = jsonObject.getIntValue("verify_progress");
                            }
                        }

                        if (delegate_v != null)
                            delegate_v.setData(verify_progress, tipTitle, content, show_dialog);

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Any screen posting SHOP_AUDIT_REFRESH closes this one.
        if(event.getAction().equals("SHOP_AUDIT_REFRESH")){
            finish();
        }
    }
}
