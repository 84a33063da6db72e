/*
 * Books a courier pickup to send an item back: it reads an object id and delivery address id from
 * its arguments, shows a freight quote for a chosen weight, and lets the user pick a time slot,
 * accept a protocol and submit. On bind it starts three independent requests: sale detail (whether
 * a confirmation popup precedes submit), a freight quote, and the first protocol entry. The weight
 * stepper and address-change events trigger a new quote, and the time picker fetches slots and
 * records showTime when its window closes. The quote callback and the window's dismissal are the
 * two places that turn the commit button on, and each does so only when a non-zero freight in
 * preWeight and a non-empty showTime are both present, since the two can finish in either order.
 * Submitting checks the picked date and range and the agreement toggle, posts the order,
 * broadcasts an event and finishes the host activity.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.DebouncedClick;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.dialog.SalesPreTimePopWindow;
import com.qualeza.latte.ec.mine.dialog.SendMeTipPop;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class SendMeBackFragment extends BaseEcFragment {

    @BindView(R2.id.tvTime)
    AppCompatTextView tvTime;

    @BindView(R2.id.icon_item_minus)
    AppCompatTextView iconItemMinus;

    @BindView(R2.id.tvMeWeightCount)
    AppCompatTextView tvMeWeightCount;

    @BindView(R2.id.icon_item_plus)
    AppCompatTextView iconItemPlus;

    @BindView(R2.id.layoutNumber)
    LinearLayoutCompat layoutNumber;

    @BindView(R2.id.tvMeMoney)
    AppCompatTextView tvMeMoney;

    @BindView(R2.id.btnCommit_2)
    AppCompatButton mBtnCommit_2;

    @BindView(R2.id.iconSelect)
    IconTextView mIconSelect;

    @BindView(R2.id.tvAuth)
    AppCompatTextView mTvAuth;

    @BindView(R2.id.login_author_lly)
    LinearLayoutCompat authorShowlly;

    @BindView(R2.id.root_lly)
    LinearLayout rootView;

    @BindView(R2.id.edtTip)
    AppCompatTextView edtTipTv;

    @BindView(R2.id.tvTypeMsg)
    AppCompatTextView tvTypeMsg;
    @BindView(R2.id.tvFregihtMsg)
    AppCompatTextView tvFregihtMsg;
    @BindView(R2.id.tvMeMoneyMsg)
    AppCompatTextView tvMeMoneyMsg;


    /**
     * Object id from the arguments; sent as object_id with the slot, quote, commit and sale-detail
     * requests.
     */
    private int id;

    /**
     * Delivery address id from the arguments; replaced when an address-pick event arrives, and
     * sent with each quote and commit.
     */
    private int addressId;

    /**
     * Slots grouped by day, one inner list per day, handed to the time window; cleared at the
     * start of each getTimeList call.
     */
    private List<List<MultipleItemEntity>> data=new ArrayList<>();

    /**
     * Most recently opened time window; commitOrder reads the picked date and range from it, so
     * before the first opening the commit stops with a prompt.
     */
    private SalesPreTimePopWindow preTimeDialog;

    /**
     * Holds the freight value of the last quote; zero marks pickup as unavailable and disables
     * commit, and the same value is sent as freight on submit.
     */
    private float preWeight = 0.0f;

    /**
     * Agreement toggle, starting checked; commitOrder refuses to submit while it is false.
     */
    private boolean isSelected = true;
    /**
     * These three, with statue, are overwritten from the first protocol entry once
     * getComProtocolOne returns, and onTipNotice passes them to the screen it opens.
     */
    private String protocolName = "服务协议";
    private String protocolContent = "内容";
    private String popContent = "弹窗内容";

    /**
     * Copy of the protocol's is_pop_up flag: 1 routes to the pop screen, any other value opens the
     * detail screen.
     */
    private int statue = 0;
    private int authFirstIndex = 0;

    /**
     * Copy of the sale's pick_popup_show flag: 1 makes commit show a confirmation popup with
     * pick_popup_content first; stays 0 until sale detail returns.
     */
    private int pickPopupShow =0;
    private String pick_popup_content="";
    /**
     * Text of the slot picked in the time window, set on dismissal; the quote callback checks it
     * before enabling commit.
     */
    private String showTime;
    //地址是否有修改
    private int deliver_address_has_change=0;

    /**
     * Packs both ids into the arguments under "id" and "addressId", the keys onBindView reads
     * back; a missing key reads as 0.
     */
    public static @NonNull
    SendMeBackFragment newInstance(int id, int addressId) {

        SendMeBackFragment fragment = new SendMeBackFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("addressId", addressId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_send_me_back0;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // getArguments() is assumed non-null here, which holds when the fragment is built through
        // newInstance.
        id = getArguments().getInt("id", 0);
        addressId = getArguments().getInt("addressId", 0);
        // The three requests run concurrently, so their callbacks may arrive in any order; each
        // writes only its own fields and views.
        getSaleDetail();
        // The "1" is not what gets sent: getWeightList takes the weight from tvMeWeightCount,
        // which is bound by now.
        getWeightList("1");
        getComProtocolOne();

        tvTime.setOnClickListener(view -> {
            getTimeList();

        });

        // Adds 0.5 to the shown weight and re-quotes, e.g. 1.0 becomes 1.5; text that
        // Float.valueOf can't parse throws.
        iconItemPlus.setOnClickListener(view -> {
            if (tvMeWeightCount != null) {
                String weightCountStr = tvMeWeightCount.getText().toString();
                if (EmptyUtils.isNotEmpty(weightCountStr)) {
                    float weightCount = Float.valueOf(weightCountStr);
                    weightCount += 0.5f;
                    tvMeWeightCount.setText(String.valueOf(weightCount));
                    getWeightList(String.valueOf(weightCount));
                }
            }
        });


        // Steps the weight down by 0.5 with a floor of 1.0: 2.0 goes to 1.5, 1.5 to 1.0, and 1.0
        // or anything below is set to 1.0. Every tap re-quotes, even at the floor.
        iconItemMinus.setOnClickListener(view -> {
            if (tvMeWeightCount != null) {
                String weightCountStr = tvMeWeightCount.getText().toString();
                if (EmptyUtils.isNotEmpty(weightCountStr)) {
                    float weightCount = Float.valueOf(weightCountStr);
                    if (weightCount <= 1) {
                        tvMeWeightCount.setText(String.valueOf(1.0f));
                        getWeightList(String.valueOf(1.0f));
                    } else {
                        weightCount -= 0.5f;

                        tvMeWeightCount.setText(String.valueOf(weightCount));
                        getWeightList(String.valueOf(weightCount));
                    }
                }
            }
        });


        // Flips isSelected and swaps the icon glyph and colour to match, so the glyph always
        // reflects the value commitOrder checks.
        mIconSelect.setOnClickListener(view -> {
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

        mBtnCommit_2.setOnClickListener(new DebouncedClick(300) {
            @Override
            public void onDebouncedClick(View v) {
                // With the flag set, the popup's confirm listener submits and then dismisses it;
                // otherwise submit is immediate. A tap before sale detail returns sees 0 and skips
                // the popup.
                if(pickPopupShow==1){
                    SendMeTipPop pop = new SendMeTipPop(mContext,pick_popup_content);
                    pop.setListener(() -> {
                        commitOrder();
                        if(pop!=null){
                            pop.dismiss();
                        }

                    });
                    pop.showPopupWindow();
                }else {
                    commitOrder();
                }

            }
        });

    }


    /**
     * Fetches pickup slots and opens a fresh time window on each call. Each day in the response
     * adds one list of slot items carrying the slot text, its disabled flag as STATUS, and start
     * and end times. Only the first three days' labels are kept, passed as TITLE, TEXT and DESC on
     * one entity; with two days, key3 stays empty, and days past the third add slot lists but no
     * label.
     */
    private void getTimeList() {

        // Cleared before the request, so a failed request leaves the list empty until the next
        // successful one.
        data.clear();
        Call call = RestClient.builder()
                .url("v1/logistics/pick-meet-time")
                .params("object_id", id)
                .params("biz_type", 2)
                .raw()
                .success(response -> {
                    JSONObject obj = JSON.parseObject(response);
                    JSONArray arr = obj.getJSONArray("data");
                    int size1 = 0;
                    String key1="";
                    String key2="";
                    String key3="";
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    // A missing data array gives size 0, so the window still opens with no slots
                    // and empty labels.
                    size1 = null == arr ? 0 : arr.size();
                    for (int i = 0; i < size1; i++) {
                        List<MultipleItemEntity> items_trade = new ArrayList<>();
                        MultipleItemEntity entity2 = MultipleItemEntity.builder().build();
                        if(i==0) {
                            key1 = arr.getJSONObject(i)
                                    .getString("date_format_zh");
                        }else if(i==1){
                            key2 = arr.getJSONObject(i)
                                    .getString("date_format_zh");
                        }else if(i==2){
                            key3 = arr.getJSONObject(i)
                                    .getString("date_format_zh");
                        }

                        int size2 = 0;
                        JSONArray one = arr.getJSONObject(i)
                                .getJSONArray("time");
                        // A day without a time array contributes an empty slot list rather than
                        // being skipped, keeping day positions aligned with the labels.
                        size2 = null == one ? 0 : one.size();
                        for (int j = 0; j < size2; j++) {
                            MultipleItemEntity traditem = MultipleItemEntity.builder().build();
                            traditem.setField(CommonOb.CommonFields.TIME,
                                    one.getJSONObject(j)
                                            .getString("str"));
                            traditem.setField(CommonOb.MultipleFields.STATUS,
                                    one.getJSONObject(j)
                                            .getIntValue("disabled"));
                            traditem.setField(CommonOb.CommonFields.TIME_START,
                                    one.getJSONObject(j)
                                            .getString("time_start"));
                            traditem.setField(CommonOb.CommonFields.TIME_END,
                                    one.getJSONObject(j)
                                            .getString("time_end"));

                            items_trade.add(traditem);

                        }
                        entity2.setField(CommonOb.CommonFields.LIST, items_trade);
                        data.add(items_trade);
                    }


                    entity.setField(CommonOb.CommonFields.TITLE, key1);
                    entity.setField(CommonOb.CommonFields.TEXT, key2);
                    entity.setField(CommonOb.ShopCartItemFields.DESC, key3);


                    // A new window replaces the old one each time, so commitOrder only sees what
                    // was picked in the latest window.
                    preTimeDialog = new SalesPreTimePopWindow(mContext, data, entity);
                    // The commit button is enabled here only when the window reports a non-empty
                    // time and the last quote gave a non-zero freight. Closing without picking
                    // leaves the button as it was.
                    preTimeDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (preTimeDialog != null) {
                                showTime = preTimeDialog.getShowTime();
                                if (EmptyUtils.isNotEmpty(showTime)) {
                                    tvTime.setText(showTime);
                                    if (preWeight != 0) {
                                        mBtnCommit_2.setBackgroundResource(R.drawable.ec_shape_login_sure_use_raduis_22);
                                        mBtnCommit_2.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                                        mBtnCommit_2.setEnabled(true);
                                        mBtnCommit_2.setClickable(true);
                                    }

                                }
                            }

                        }
                    });
                    preTimeDialog.showPopupWindow();
                })
                .error(new GlobleError())
                .build()
                .get();
        // Registered in mCalls like every request in this class.
        mCalls.add(call);
    }

    /**
     * Requests a freight quote. The argument is used only when tvMeWeightCount is null; otherwise
     * the shown weight text is sent. The address-change flag goes along so the quote can reflect a
     * newly picked address.
     */
    private void getWeightList(String weight) {
        if (tvMeWeightCount != null) {
            weight = tvMeWeightCount.getText().toString();

        }


        Call call = RestClient.builder()
                .url("v1/logistics/pick-calc-freight")
                .params("biz_type", 2)
                .params("object_id", id)
                .params("deliver_address_id", addressId)
                .params("weight", weight)
                .params("deliver_address_has_change", deliver_address_has_change)
                .raw()
                .success(response -> {
                    JSONObject obj = JSON.parseObject(response);

                    JSONObject data = obj.getJSONObject("data");
                    // Stored before the labels are updated so the enable check below and a later
                    // commit use this quote.
                    preWeight = data.getFloat("freight");
                    Float price = data.getFloat("actual_fee");
                    float diffPrice = data.getFloat("diff_fee");
                    String diffWeightMsg = data.getString("diff_weight_msg");
                    String freightStr = data.getString("freight_show_msg");
                    String freightTip = data.getString("freight_show_tip");
                    // Types 1 and 2 show only the tip; type 3 also shows the weight-difference
                    // message with its price. Any other type leaves both labels with their earlier
                    // text.
                    int freightShowType = data.getIntValue("freight_show_type");
                    if(freightShowType==1){
                        if(EmptyUtils.isNotEmpty(freightTip)){
                            tvMeMoneyMsg.setText(freightTip);
                        }
                    }else if(freightShowType==2){
                        if(EmptyUtils.isNotEmpty(freightTip)){
                            tvMeMoneyMsg.setText(freightTip);
                        }
                    }else if(freightShowType==3){
                        if(EmptyUtils.isNotEmpty(diffWeightMsg)){
                            // For a message "M" and a diff_fee of 3.5 the label reads "M¥3.5"
                            // before the price styling is applied.
                            tvTypeMsg.setText(diffWeightMsg+"¥"+diffPrice);
                            TonnyUtil.tonnyShopPriceStyle(mContext,tvTypeMsg);
                        }
                        if(EmptyUtils.isNotEmpty(freightTip)){
                            tvMeMoneyMsg.setText(freightTip);
                        }
                    }
                    // The freight message is hidden when empty so no blank row remains.
                    if(EmptyUtils.isNotEmpty(freightStr)){
                        tvFregihtMsg.setText(freightStr);
                        tvFregihtMsg.setVisibility(View.VISIBLE);
                    }else {
                        tvFregihtMsg.setText("");
                        tvFregihtMsg.setVisibility(View.GONE);
                    }
                    // A zero actual fee shows a fixed text instead of a price; otherwise the price
                    // follows "¥", e.g. 12.0 shows as "¥12.0".
                    if(price==0){
                        tvMeMoney.setText("运费已抵扣");
                    }else {
                        tvMeMoney.setText("¥" + price);
                    }

                    // Zero freight shows a message and greys out and disables commit. Non-zero
                    // freight enables commit only if a slot was already picked; otherwise the
                    // button keeps its state until the time window is dismissed with a choice.
                    if (preWeight == 0) {
                        showMessage("该地区暂不支持上门取件");
                        mBtnCommit_2.setBackgroundResource(R.drawable.ec_shape_login_sure_unuse_22);
                        mBtnCommit_2.setEnabled(false);
                        mBtnCommit_2.setClickable(false);
                        mBtnCommit_2.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                    } else {
                        if (!EmptyUtils.isEmpty(showTime)) {
                            mBtnCommit_2.setBackgroundResource(R.drawable.ec_shape_login_sure_use_raduis_22);
                            mBtnCommit_2.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                            mBtnCommit_2.setEnabled(true);
                            mBtnCommit_2.setClickable(true);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Validation runs in a fixed order: a picked date and range first, then the agreement; each
     * failure shows a message and sends nothing.
     */
    private void commitOrder() {
        String durationTime = null;
        String fomatTime = null;


        // Both values stay null when no time window was opened yet, which the next check treats as
        // no choice.
        if (preTimeDialog != null) {
            durationTime = preTimeDialog.getDurationTime();
            fomatTime = preTimeDialog.getFomatTime();
        }
        if (EmptyUtils.isEmpty(durationTime) || EmptyUtils.isEmpty(fomatTime)) {
            showMessage("请选择上门时间");
            return;
        }

        if(!isSelected){
            showMessage("请勾选协议");
            return;
        }

        // Sends the weight text as shown, the last quoted freight, and the date and range from the
        // window, with the same address-change flag used for quoting.
        Call call = RestClient.builder()
                .url("v1/logistics/pick")
                .params("biz_type", 2)
                .params("object_id", id)
                .params("deliver_address_id", addressId)
                .params("weight", tvMeWeightCount.getText().toString())
                .params("freight", preWeight)
                .params("meet_pick_date", fomatTime)
                .params("meet_pick_time_range", durationTime)
                .params("deliver_address_has_change", deliver_address_has_change)
                .raw()
                .success(response -> {
                    JSONObject obj = JSON.parseObject(response);
                    JSONObject data = obj.getJSONObject("data");
                    String Id = data.getString("id");
                    String orderSn = data.getString("pick_sn");
                    showMessage("提交成功");
                    // Posts a MessageEvent with action "send_back" on the default EventBus before
                    // finishing the host activity; the returned id and pick_sn are read but not
                    // passed on.
                    EventBus.getDefault().post(new MessageEvent("send_back", "寄回"));
                    getActivity().finish();


                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Handles an address pick: takes the new id from the item's ID field, sets the change flag to
     * 1, and re-quotes. The flag is never set back to 0, so all later quotes and the commit carry
     * it.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("action_sales_come_adrress".equals(event.getAction())) {
            MultipleItemEntity itemEntity = (MultipleItemEntity) event.getData();
            addressId = itemEntity.getField(CommonOb.MultipleFields.ID);
            deliver_address_has_change =1;
            getWeightList("1");

        }

    }


    private void getComProtocol() {
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "pick_up_page")
                .raw()
                .success(response -> {
                    JSONObject obj = JSON.parseObject(response);
                    JSONArray data = obj.getJSONArray("data");
                    int size = 0;
                    size = null == data ? 0 : data.size();
                    if (size == 0) {
                        isSelected = true;
                        return;
                    }

                    StringBuffer protocol = new StringBuffer();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = data.getJSONObject(i);
                        protocolName = object.getString("protocol_name");

                        if (EmptyUtils.isNotEmpty(protocolName)) {
                            protocol.append("《").append(protocolName).append("》");
                        }

                        if (size > 1) {
                            if (i != size - 1) {
                                protocol.append("和");
                            }
                        }


                    }


                    String protocolText = protocol.toString();
                    SpannableString ss = new SpannableString(protocolText);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4183c4")), protocolText.indexOf("《"), protocolText.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    for (int i = 0; i < size; i++) {
                        JSONObject object = data.getJSONObject(i);
                        SignUpAuthClickSpan signUpAuthClickSpan = new SignUpAuthClickSpan(object);

                        signUpAuthClickSpan.setOnClickListener(view -> {
                            JSONObject obj1 = signUpAuthClickSpan.getObject();
                            protocolName = obj1.getString("protocol_name");
                            protocolContent = obj1.getString("protocol_content");
                            statue = obj1.getIntValue("is_pop_up");
                            popContent = obj1.getString("pop_up_content");

                            if (statue == 1) {
                                ARouter.getInstance().build("/mine/sign/pop")
                                        .withString("name", protocolName)
                                        .withString("popContent", popContent)
                                        .withString("content", protocolContent)
                                        .navigation();
                            } else {
                                startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                            }

                        });
                        //防止多个截取时两个截取为相同的位置
                        if (i == 0) {
                            authFirstIndex = 0;
                        }
                        // The search resumes one char past the previous 《, so each entry gets its
                        // own bracket. For "《A》和《B》", the first span covers 0..2 and the second
                        // covers 4..6. Entries with empty names add no bracket and get no span.
                        if (!EmptyUtils.isNotEmpty(object.getString("protocol_name"))) {
                            continue;
                        }
                        authFirstIndex = protocolText.indexOf("《", authFirstIndex);
                        Log.i("ljt", "authFirstIndex" + authFirstIndex);
                        int indexBegin = authFirstIndex;
                        int indexEnd = protocolText.indexOf("》", authFirstIndex);
                        ss.setSpan(signUpAuthClickSpan, indexBegin, indexEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        authFirstIndex += 1;
                    }

                    mTvAuth.setText(ss);
                    mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                    mTvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));


                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        isSelected = true;
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Loads sale detail with api_version 5.0 and reads the pickup popup flag and content from
     * data.detail.sales. Empty data leaves both at their initial 0 and "".
     */
    private void getSaleDetail(){
        Call call = RestClient.builder()
                .url("v1/sales/detail")
                .params("id",id)
                .params("api_version", "5.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = JSONObject.parseObject(response);
                        JSONObject data =obj.getJSONObject("data");
                        if(EmptyUtils.isNotEmpty(data)){
                            JSONObject detailObj = data.getJSONObject("detail");
                            JSONObject sales = detailObj.getJSONObject("sales");
                            pickPopupShow = sales.getIntValue("pick_popup_show");
                            pick_popup_content = sales.getString("pick_popup_content");
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);
    }


    /**
     * Loads protocols for the pickup page and keeps only the first entry's name, content, pop-up
     * flag and pop-up text. With no entries the fields keep their initial values and the tip view
     * loses its compound drawables.
     */
    private void getComProtocolOne(){
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "pick_up_page")
                .raw()
                .success(response -> {
                    JSONObject obj = JSON.parseObject(response);
                    JSONArray data = obj.getJSONArray("data");
                    int size = 0;
                    size = null == data ? 0 : data.size();
                    if (size >= 1) {
                        JSONObject object = data.getJSONObject(0);
                        protocolName = object.getString("protocol_name");
                        protocolContent = object.getString("protocol_content");
                        statue = object.getIntValue("is_pop_up");
                        popContent = object.getString("pop_up_content");
                    }else {
                        edtTipTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }


                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);

    }

    /**
     * Bound to the tip view through the binding class; uses whatever protocol fields are set, so a
     * tap before getComProtocolOne returns passes their initial values.
     */
    @OnClick(R2.id.edtTip)
    public void onTipNotice() {
        if (statue == 1) {
            ARouter.getInstance().build("/mine/sign/pop")
                    .withString("name", protocolName)
                    .withString("popContent", popContent)
                    .withString("content", protocolContent)
                    .navigation();
        } else {
            startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
        }
    }


}
