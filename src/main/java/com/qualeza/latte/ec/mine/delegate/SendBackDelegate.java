/*
 * A screen that submits the return shipment for a sale: the user picks a courier company and
 * enters a tracking number. The courier list is fetched on bind, stored in two parallel lists and
 * shown through an options picker. Submitting posts to v1/sales/send-back. If the server returns
 * confirm_txt, a confirmation dialog appears, and on confirm the same request is resent with
 * is_confirm set to 1. On success it posts a send_back event and closes.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.dialog.ReturnAssistDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SendBackDelegate extends BaseEcActivity {

    /**
     * Builds the launch intent; onBindView reads the id extra back, using 0 if it is absent.
     */
    public static Intent newInstance(Context context, int id) {
        Intent intent = new Intent(context, SendBackDelegate.class);
        intent.putExtra("id", id);
        return intent;
    }

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }
    @OnClick(R2.id.tvCompany)
    public void onCompanyClick() {
        // The picker exists only after a non-empty courier list has loaded. Until then, setting
        // isShow makes getList open the picker as soon as the list arrives.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        } else {
            isShow = true;
            getList();
        }
    }

    @OnClick(R2.id.btnCommit)
    public void onCommitClick() {
        // A contentIndex of -1 means no courier is chosen, which is also the state after every
        // list reload.
        if (contentIndex == -1) {
            showMessage("请选择快递公司");
            return;
        }
        String number = mEdtNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showMessage("请填写快递单号");
            return;
        }

        // express_code is read from ids at the picker index, which relies on names and ids being
        // filled in the same order.
        Call call = RestClient.builder()
                .url("v1/sales/send-back")
                .params("id", id)
                .params("express_code", ids.get(contentIndex))
                .params("logistics_sn", number)
                .params("api_version", "3.0")
                .params("is_confirm", confirmStatus)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String confirmTxt = jsonObject.getString("confirm_txt");
                        // An empty confirm_txt means the shipment was accepted. Otherwise the
                        // server asks the user to confirm first, and nothing has been submitted
                        // yet.
                        if (TextUtils.isEmpty(confirmTxt)) {
                            showMessage("提交成功");
                            EventBus.getDefault().post(new MessageEvent<String>("send_back", "寄回"));
                            finish();
                        } else {
                            ReturnAssistDialog dialog = new ReturnAssistDialog(mContext, "物流信息确认", confirmTxt);
                            dialog.setOutSideDismiss(false);
                            dialog.showPopupWindow();
                            dialog.setListener(new ReturnAssistDialog.onAssistCommitListener() {
                                @Override
                                public void onCommit() {
                                    // Once set to 1, confirmStatus stays 1, so any later submit on
                                    // this screen sends is_confirm 1 without asking.
                                    confirmStatus = 1;
                                    // Resubmits with the current company and tracking number,
                                    // re-running both checks.
                                    onCommitClick();
                                }
                            });
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // The call is added to the inherited mCalls list alongside this screen's other requests.
        mCalls.add(call);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_send_back;
    }

    @BindView(R2.id.edtNumber)
    AppCompatEditText mEdtNumber;

    @BindView(R2.id.tvCompany)
    AppCompatTextView mTvCompany;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.btnCommit)
    AppCompatButton mBtnCommit;

    private int id;
    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("寄回");
        id = getIntent().getIntExtra("id", 0);
        // isShow is false at this first load, so the picker is built but not opened.
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A sign_in event reloads the courier list after a 500 ms delay.
        if (event.getAction().equals("sign_in")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getList();
                }
            }, 500);

        }
    }

    /**
     * names and ids are parallel lists: index i in each describes the same courier.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private void getList() {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/express/list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("items");
                        // If items is missing, count is 0, so both lists end up empty.
                        int count = jsonArray == null ? 0 : jsonArray.size();
                        names.clear();
                        ids.clear();
                        // The selection is reset because indices from an earlier list may not
                        // match the new one.
                        contentIndex = -1;
                        mTvCompany.setText("");
                        for (int i = 0; i < count; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String name = object.getString("name");
                            String id = object.getString("express_code");
                            names.add(name);
                            ids.add(id);
                        }

                        if (names.size() > 0) {
                            initContent();
                        } else {
                            showMessage("");
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Stays null until a non-empty list has loaded; each later load builds a fresh picker that
     * replaces it.
     */
    private OptionsPickerView mOptionsPickerView = null;
    private int contentIndex = -1;
    private int confirmStatus = 0;
    /**
     * Never reset to false, so after one tap on the company field, every later reload also pops
     * the picker open.
     */
    private boolean isShow;
    private void initContent() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes names and ids; the picker has one level, so options2 and
                // options3 are unused.
                contentIndex = options1;
                mTvCompany.setText(names.get(contentIndex));
            }
        });
        builder.setSubmitText(getString(R.string.ec_string_confirm))
                .setCancelText(getString(R.string.ec_string_cancel))
                .setTitleText("选择快递公司")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCyclic(false, false, false);
        // Preselects the stored choice, or the first courier when nothing is chosen.
        builder.setSelectOptions(contentIndex == -1 ? 0 : contentIndex);
        builder.isDialog(false);
        mOptionsPickerView = builder.build();
        // Only names are shown, while onCommitClick maps the chosen index back through ids.
        mOptionsPickerView.setPicker(names);
        if (isShow) {
            mOptionsPickerView.show();
        }
    }
}
