/*
 * Runs the screen for sending a returned item back. The user picks a courier from a server list,
 * or has it detected from the tracking number. They enter or scan that number, tick the agreement
 * icon, and submit. Picking a courier sets contentIndex and express_code. Typing at least eight
 * characters and pausing one second starts detection; a scan_sale_order message event with a
 * number starts it at once. Submit posts the order id, courier code and number. If the reply has
 * confirmation text, a dialog asks the user to confirm, and the same submit runs again with
 * confirmStatus 1. On success a send_back event is posted and the host activity finishes.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.dialog.ReturnAssistDialog;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SendMeVBackFragment extends BaseEcFragment {
    @BindView(R2.id.tvCompany)
    AppCompatTextView mTvCompany;  //快递公司
    @BindView(R2.id.edtNumber)
    AppCompatEditText mEdtNumber; //单号
    @BindView(R2.id.btnCommit_1)
    AppCompatButton mBtnCommit_1; //提交按钮
    /**
     * Built lazily after the first courier list that has at least one entry; while null, tapping
     * the company field fetches the list instead of showing a picker.
     */
    private OptionsPickerView mOptionsPickerView = null;
    /**
     * -1 means no courier chosen, and submit refuses to continue while it is -1. The picker sets
     * it to the chosen row, and detection sets it to the id the server returns.
     */
    private int contentIndex = -1;
    /**
     * names and ids are parallel lists: the same index gives a courier's display name and its
     * express code. Both are cleared and refilled on each list load.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();

    @BindView(R2.id.iconSelect)
    IconTextView mIconSelect;
    @BindView(R2.id.tvAuth)
    AppCompatTextView mTvAuth;

    /**
     * Agreement tick state. It starts ticked, the icon click toggles it, and onCommitClick stops
     * with a prompt while it is false.
     */
    private boolean isSelected = true;
    private String protocolName = "服务协议";
    private String protocolContent = "内容";
    private String popContent = "弹窗内容";
    /**
     * is_pop_up flag of the protocol last tapped; 1 opens the pop-up route and any other value
     * opens the plain detail activity.
     */
    private int statue = 0;
    @BindView(R2.id.login_author_lly)
    LinearLayoutCompat authorShowlly;
    /**
     * Search offset into the protocol text, so each click span finds the next 《 rather than the
     * first one again.
     */
    private int authFirstIndex = 0;

    @BindView(R2.id.imScan)
    AppCompatImageView imScan;

    @BindView(R2.id.back_send_tips)
    AppCompatTextView backSendTipsTv;

    /**
     * Order id read from the arguments and sent as "id" on submit.
     */
    private int id ;
    /**
     * Courier code sent on submit; set by a picker selection or by auto-detection, and null until
     * one of them runs.
     */
    private String express_code ;

    /**
     * Puts the id into the arguments Bundle so it survives fragment recreation; onBindView reads
     * it back under the same "id" key.
     */
    public static SendMeVBackFragment newInstance(int id){
        SendMeVBackFragment sendMeVBackFragment = new SendMeVBackFragment() ;
        Bundle bundle = new Bundle() ;
        bundle.putInt("id",id) ;
        sendMeVBackFragment.setArguments(bundle);
        return sendMeVBackFragment ;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_send_me_back;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments() ;
        // Falls back to 0 when the Bundle holds no "id".
        id = bundle.getInt("id",0) ;

        // Tapping the icon flips isSelected; a ticked state shows the red icon and an unticked
        // state shows the grey one.
        mIconSelect.setOnClickListener(v -> {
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

        // Only restyles the submit button: the active look needs a non-empty number and a chosen
        // courier, and an empty field turns the button back to the inactive look. onCommitClick
        // repeats the real checks, so this styling never blocks or allows a submit on its own.
        mEdtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isNotEmpty(s.toString())) {
                    if (EmptyUtils.isNotEmpty(s.toString()) && contentIndex != -1) {
                        mBtnCommit_1.setBackgroundResource(R.drawable.ec_shape_login_sure_use_raduis_22);
                        mBtnCommit_1.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    }
                } else {
                    mBtnCommit_1.setBackgroundResource(R.drawable.ec_shape_login_sure_unuse_22);
                    mBtnCommit_1.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                }
            }
        });

        //当TextView不再有输入时延迟1秒
        RxTextView.textChanges(mEdtNumber).skip(1).filter(charSequence -> charSequence.toString().trim().length() >= 8)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        String logistics_sn = charSequence.toString().trim();
                        // The stream above skips the initial emission, keeps only trimmed text of
                        // length 8 or more, and waits for a one-second pause. This check then
                        // drops a repeat of the last queried number. For example, typing
                        // "12345678", deleting a digit and retyping it gives "12345678" again, so
                        // no second request is sent.
                        if (!current_logistics_sn.equals(logistics_sn)) {
                            current_logistics_sn = logistics_sn;

                            getAutoComLogistics(logistics_sn);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Styles the tips text only when that view was bound.
        if (backSendTipsTv!=null) {
            TonnyUtil.tonnyColorStyleBySendBack(mContext, backSendTipsTv);
        }

    }

    /**
     * Set when a tap starts the fetch, so the picker opens itself once built; if it was never set,
     * a fetch started by the sign_in event only builds the picker.
     */
    private boolean isShow;
    @OnClick(R2.id.tvCompany)
    public void onCompanyClick() {  // 快递公司
        // Later taps reuse the built picker without another request.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        } else {
            isShow=true;
            getList();
        }

    }

    private void getList() {

        // GET of the courier list with a loading indicator; each item adds its "name" to names and
        // its "express_code" to ids.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/express/list")
                .success(response -> {
                    JSONObject object = JSON.parseObject(response);
                    JSONArray list = object.getJSONObject("data").getJSONArray("items");
                    //判断空还是null
                    int cos = list == null ? 0 : list.size();

                    // Clearing first keeps repeated loads, such as after a sign_in event, from
                    // duplicating entries.
                    names.clear();
                    ids.clear();

                    // Example: items [{name:"A",express_code:"a"},{name:"B",express_code:"b"}]
                    // give names ["A","B"] and ids ["a","b"], so picker row 1 maps to code "b".
                    for (int i = 0; i < cos; i++) {
                        JSONObject jsonObject = list.getJSONObject(i);
                        String name = jsonObject.getString("name");
                        String express_code = jsonObject.getString("express_code");
                        names.add(name);
                        ids.add(express_code);
                    }
                    // With no entries no picker is built, so mOptionsPickerView stays null and the
                    // next tap fetches again.
                    if (names.size() > 0) {
                        initContent();
                    } else {
                        showMessage("");
                    }
                }).error(
                        new GlobleError()
                )
                .build()
                .get();
        // The call is kept in the inherited mCalls list with the other requests.
        mCalls.add(call);
    }

    /**
     * Builds a single-column picker over names; each build replaces the previous picker.
     */
    private void initContent() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row index in names, so ids at the same index is the matching
                // courier code.
                contentIndex = options1;
                mTvCompany.setText(names.get(contentIndex));
                if (ids!=null&&ids.size()>0) {
                    express_code = ids.get(contentIndex);
                    // A courier is now chosen, so a non-empty number is enough for the active
                    // button look.
                    if (EmptyUtils.isNotEmpty(mEdtNumber.getText().toString())) {
                        mBtnCommit_1.setBackgroundResource(R.drawable.ec_shape_login_sure_use_raduis_22);
                        mBtnCommit_1.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    }
                }
            }
        });


        optionsPickerBuilder.setSubmitText(getString(R.string.ec_string_confirm))
                .setCancelText(getString(R.string.ec_string_cancel))
                .setTitleText("选择快递公司")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCyclic(false, false, false)
                .setSelectOptions(contentIndex == -1 ? 0 : contentIndex)
                .isDialog(false);

        mOptionsPickerView = optionsPickerBuilder.build();
        mOptionsPickerView.setPicker(names);
        if(isShow){
            mOptionsPickerView.show();
        }

    }

    /**
     * A sign_in event reloads the courier list after a 500 ms delay. A scan_sale_order event
     * carrying a number fills the number field and looks up its courier.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getList();
                }
            }, 500);
        }
        if (event.getAction().equals("scan_sale_order")) {
            String number = (String) event.getData();
            if(EmptyUtils.isNotEmpty(number)){
                mEdtNumber.setText(number);
                // The direct call looks up the courier at once instead of waiting for the
                // one-second debounce.
                getAutoComLogistics(number);
            }
        }
    }

    /**
     * Checks run in order: tracking number, then courier, then agreement tick. The first one that
     * fails shows its prompt and returns without a request.
     */
    @OnClick(R2.id.btnCommit_1)
    public void onCommitClick() {  // 提交
        //物流单号
        String logistics_sn = mEdtNumber.getText().toString().trim();
        if (TextUtils.isEmpty(logistics_sn)) {
            showMessage("请填写快递单号");
            return;
        }

        if (contentIndex == -1) {
            showMessage("请选择快递公司");
            return;
        }

        if (!isSelected) {
            showMessage("请勾选协议");
            return;
        }

        if (ids != null && ids.size() > 0) {
            int position = -1;
            if (ids.contains(contentIndex))
                position = ids.indexOf(contentIndex);
            if (position != -1) {
                express_code = (ids.get(position));
            }
        }

        // POSTs a raw body with the order id, courier code, trimmed number, API version 3.0 and
        // is_confirm (0 at first, 1 after the user confirms).
        Call call = RestClient.builder()
                .url("v1/sales/send-back")
                .params("id",id)
                .params("express_code", express_code)
                .params("logistics_sn", logistics_sn)
                .params("api_version","3.0")
                .params("is_confirm",confirmStatus)
                .success(
                        (response) -> {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String tips = dataObject.getString("confirm_txt");
                            // An empty confirm_txt means the submission went through; otherwise
                            // the text is shown for the user to confirm.
                            if (TextUtils.isEmpty(tips)) {

                                showMessage("提交成功");

                                // Posts a send_back MessageEvent on the default EventBus before
                                // the activity finishes.
                                EventBus.getDefault().post(new MessageEvent("send_back", "寄回"));

                                getActivity().finish();
                            } else {
                                // 服务端要求确认后，带 is_confirm=1 再次提交
                                ReturnAssistDialog assistDialog = new ReturnAssistDialog(mContext, "物流信息确认", tips);
                                // Outside taps don't close the dialog, so it stays until the user
                                // acts on it.
                                assistDialog.setOutSideDismiss(false);
                                assistDialog.showPopupWindow();
                                assistDialog.setListener(new ReturnAssistDialog.onAssistCommitListener() {
                                    @Override
                                    public void onCommit() {
                                        // confirmStatus is never reset, so any later submit from
                                        // this fragment instance is also sent with is_confirm=1.
                                        confirmStatus = 1;
                                        onCommitClick();
                                    }
                                });
                            }
                        }
                )
                .error(
                        new GlobleError()
                )
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Sent as is_confirm: 0 by default, 1 after the user confirms in the dialog.
     */
    private int confirmStatus = 0; // 0默认 1确认


    /**
     * Last number sent to auto-detection; starts empty, so the first qualifying number always
     * queries.
     */
    private String current_logistics_sn = "";


    // 获取协议列表并显示
    private void getComProtocol() {
        // POSTs for the protocols at position "pick_up_page". It builds text such as "《A》和《B》" and
        // makes each named entry clickable. No data leaves isSelected true and renders nothing.
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "pick_up_page")
                .raw()
                .success(
                        (response) -> {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            int count = jsonArray == null ? 0 : jsonArray.size();
                            if (count == 0) {
                                isSelected = true;
                                return;
                            }
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < count; i++) {
                                // protocolName is overwritten on each pass, so after the loop it
                                // holds the last entry's name.
                                protocolName = jsonArray.getJSONObject(i).getString("protocol_name");
                                if (EmptyUtils.isNotEmpty(protocolName)) {
                                    sb.append("《");
                                    sb.append(protocolName);
                                    sb.append("》");
                                }
                                // The separator goes between entries but not after the last one.
                                if (count > 1 && i != count - 1) {
                                    sb.append("和");
                                }
                            }
                            String detail = sb.toString();

                            SpannableString spannableString = new SpannableString(detail);
                            // One colour span covers everything from the first 《 to the last 》
                            // inclusive.
                            spannableString.setSpan(
                                    new ForegroundColorSpan(Color.parseColor("#4183c4")),
                                    detail.indexOf("《"),
                                    detail.lastIndexOf("》") + 1,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            );
                            for (int i = 0; i < count; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // Each click span keeps its own JSON entry, so a tap reads that
                                // protocol's fields rather than the last loop values.
                                SignUpAuthClickSpan clickSpan = new SignUpAuthClickSpan(object);

                                clickSpan.setOnClickListener(v -> {
                                    JSONObject object1 = clickSpan.getObject();
                                    protocolName = object1.getString("protocol_name");
                                    protocolContent = object1.getString("protocol_content");
                                    statue = object1.getIntValue("is_pop_up");
                                    popContent = object1.getString("pop_up_content");
                                    // is_pop_up 1 routes to the pop-up screen with the name,
                                    // pop-up text and content; any other value opens the detail
                                    // activity.
                                    if (statue == 1) {
                                        //带弹框的
                                        ARouter.getInstance().build("/mine/sign/pop")
                                                .withString("name", protocolName)
                                                .withString("popContent", popContent)
                                                .withString("content", protocolContent)
                                                .navigation();
                                    } else {
                                        startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                                    }
                                });
                                if (i == 0) authFirstIndex = 0;
                                // Entries without a name got no 《》 pair, so they get no click span
                                // either.
                                if (!EmptyUtils.isNotEmpty(object.getString("protocol_name"))) continue;
                                // Example with "《A》和《B》": the first pass finds 《 at 0 and 》 at 2.
                                // The offset then becomes 1, so the second pass finds 《 at 4 and 》
                                // at 6. Each click span runs from the 《 up to, but not including,
                                // the 》.
                                int startIndex = detail.indexOf("《", authFirstIndex);
                                authFirstIndex = startIndex;
                                int endIndex = detail.indexOf("》", authFirstIndex);
                                spannableString.setSpan(
                                        clickSpan,
                                        startIndex,
                                        endIndex,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                );
                                authFirstIndex++;
                            }
                            mTvAuth.setText(spannableString);
                            mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                            mTvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));

                        }
                )
                .error(
                        new GlobleError() {
                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                // A failed request leaves the agreement ticked, so submit is not
                                // blocked.
                                isSelected = true;
                            }
                        }
                )
                .build()
                .postRaw();
        mCalls.add(call);
    }

    // 根据物流单号自动识别快递公司
    private void getAutoComLogistics(String logistics_sn) {
        // GET with a loading indicator. If the reply holds data.express, it sets the company label
        // (when a name exists), express_code and contentIndex. A reply without them changes
        // nothing.
        Call call = RestClient.builder()
                .url("v1/logistics/auto-com")
                .loader(getActivity())
                .params("logistics_sn", logistics_sn)
                .raw()
                .success(
                        (response) -> {
                            JSONObject object = JSON.parseObject(response);
                            JSONObject data = object.getJSONObject("data");
                            if (EmptyUtils.isNotEmpty(data)) {
                                JSONObject express = data.getJSONObject("express");
                                if (EmptyUtils.isNotEmpty(express)) {
                                    String name = express.getString("name");
                                    if (EmptyUtils.isNotEmpty(name)) {
                                        mTvCompany.setText(name);
                                    }
                                    express_code = express.getString("express_code");
                                    // Setting contentIndex here lets submit pass its courier check
                                    // without the picker being used.
                                    contentIndex = express.getIntValue("id");
                                }


                            }
                        }
                )
                .error(
                        new GlobleError()
                )
                .build()
                .get();
        mCalls.add(call);
    }
    /**
     * Requests CAMERA through XXPermissions, with an interceptor that shows the camera-use
     * explanation. The scanner opens only when every requested permission is granted, and denial
     * goes to the base callback.
     */
    @OnClick(R2.id.imScan)
    public void onScan() {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission("android.permission.CAMERA")
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                        "用于自动识别信息，提高效率和简便操作，需要您授予本应用摄像头权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            navagationScan();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Opens the scan screen by its ARouter path; the permission flows call this after CAMERA is
     * granted.
     */
    public void navagationScan(){
        ARouter.getInstance().build("/mine/mine/scan")
                .navigation();
    }
}
