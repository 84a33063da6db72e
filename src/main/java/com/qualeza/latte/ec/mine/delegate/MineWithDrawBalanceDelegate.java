/*
 * Runs the screen that moves a user's withdrawable reward into their balance. On binding, it reads
 * the route type, asks the server for the available amount, tax settings and minimum, and loads
 * the agreements the user must accept. As the user types, the amount is kept to two decimals and
 * the tax, service fee and net amount are recomputed. The confirm button is enabled only while
 * both an amount is present and the agreement is ticked. After the user confirms in a dialog, the
 * transfer is posted; on success an event is broadcast and the host activity finishes.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.config.Protocol;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.ec.widget.PwdInputView;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Describe:提现到余额
 */

public class MineWithDrawBalanceDelegate extends BaseEcFragment implements TextWatcher {

    @BindView(R2.id.et_money)
    AppCompatEditText mEdtMoney;
    @BindView(R2.id.icon_clear)
    IconTextView mIconClear;
    @BindView(R2.id.layout_edit_money)
    LinearLayoutCompat mLayoutEditMoney;
    @BindView(R2.id.tv_most_money)
    AppCompatTextView mTvMostMoney;
    @BindView(R2.id.tv_1)
    AppCompatTextView mTv1;
    @BindView(R2.id.btn_sure)
    SingleButtonView mBtnSure;
    @BindView(R2.id.tv_tax_rate_title)
    AppCompatTextView mTvTaxRateTitle;
    @BindView(R2.id.tv_tax_rate_money)
    AppCompatTextView mTvTaxRateMoney;
    @BindView(R2.id.tv_tax_service_title)
    AppCompatTextView mTvTaxServiceTitle;
    @BindView(R2.id.tv_tax_service_money)
    AppCompatTextView mTvTaxServiceMoney;
    @BindView(R2.id.tv_actual_title)
    AppCompatTextView mTvActualTitle;
    @BindView(R2.id.tv_actual_money)
    AppCompatTextView mTvActualMoney;
    @BindView(R2.id.layout_tax)
    ConstraintLayout mLayoutTax;
    @BindView(R2.id.tv_notice)
    AppCompatTextView mTvNotice;
    @BindView(R2.id.icon_select)
    IconTextView mIconSelect;
    @BindView(R2.id.login_author_lly)
    RelativeLayout mLoginAuthorLly;
    @BindView(R2.id.tv_auth)
    AppCompatTextView mTvAuth;
    @BindView(R2.id.tv_convert_all)
    AppCompatTextView mTvConvertAll;


    /**
     * Starts at 3 and is replaced by the ID of the entry picked in a "way_choose" event.
     */
    private int type = 3;
    private String id_2 = "";
    /**
     * Starts as a non-empty name, so onSureClick opens its confirm dialog unless a "way_choose"
     * event supplies an empty name.
     */
    private String cardName = "微信";//银行名称
    private String cardNumber = "";//银行卡号
    private String token = "";
    /**
     * True when the amount field holds text; this is half of the condition that enables the
     * confirm button.
     */
    private boolean isMoney;
    private String realName = "";
    private List<TimeChooseBean> mBeans = new ArrayList<>();
    private TimeChooseWindow mWindow;

    /**
     * Holds the chosen method as "name:number", or just the name when the number is empty; it is
     * rebuilt on each "way_choose" event.
     */
    private String result = "";
    /**
     * The amount accepted by onSureClick, shown in the confirm and password dialogs and sent by
     * the confirm action.
     */
    private double amount;
    private boolean has_password;
    /**
     * Lower bound on the amount, enforced only while is_open_tax is 1.
     */
    private double cash_min_amount;
    private int is_open_tax = 0;
    /**
     * Holds the server rate with "%" appended, such as "6%", so NumberFormat's percent parser can
     * read it as 0.06; it stays empty until beforeWithDraw returns.
     */
    private String tax_rate = "";
    private String service_rate = "";
    private int normalColor;
    private int taxColor;
    private int actucalColor;

    /**
     * Whether the agreement checkbox is ticked; it is forced to true when there are no agreements
     * to show or when loading them fails.
     */
    private boolean isSelected = false;

    private String protocolName = "服务协议";
    private String protocolContent = "内容";
    private String popContent = "弹窗内容";
    private int statue = 0;

    /**
     * Search cursor into the agreement text, used while placing click spans in getComProtocol.
     */
    private int authFirstIndex = 0;

    private int errorCount;
    /**
     * Route type from the "type" argument, sent as reward_type and used to choose the protocol
     * position.
     */
    private int pathType;

    @OnClick(R2.id.btn_sure)
    void onSureClick() {
        // The amount is re-read from the field rather than from a cached value, so it matches what
        // is currently shown.
        String s = mEdtMoney.getText().toString().trim();

        // The minimum applies only when tax is enabled; for example, with a minimum of 10, an
        // entry of 5 is rejected here before the balance check.
        if (is_open_tax == 1 && !TextUtils.isEmpty(s) && Double.valueOf(s) < cash_min_amount) {

            showMessage("提现金额不能小于最小提现金额");
            return;
        }

        if (!TextUtils.isEmpty(s)) {
            double v = Double.valueOf(s);
            // Compares against the server balance; for example, with a balance of 50.00, an entry
            // of 60 shows the limit formatted to two decimals and stops.
            if (money < v) {
                showMessage("提现金额不能大于可提现金额（" + PayUtil.formatToNumber(money, 2) + ")");
            } else {

                if (!TextUtils.isEmpty(cardName)) {

                    amount = v;

                    // A plain yes/no dialog comes before the transfer; only the positive button
                    // sends the request, passing the amount as a decimal string.
                    AlertDialog build = new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("请确定要将" + amount + "元，转到余额")
                            .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })
                            .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    convertBalance(String.valueOf(amount));

                                }
                            }).create();
                    build.show();

                }
            }
        } else {
            showMessage("请先输入金额");
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_withdraw_balance;
    }

    /**
     * Balance returned by beforeWithDraw; it stays 0 until that request succeeds, so any positive
     * entry is over the limit until then.
     */
    double money;

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // A missing "type" argument falls back to 1, which selects the withdraw-to-balance
        // protocol position in getComProtocol.
        pathType = getArguments().getInt("type", 1);
        // The fragment itself is the field's watcher, so onTextChanged and afterTextChanged run
        // for every edit, including the setText calls made inside them.
        mEdtMoney.addTextChangedListener(this);

        beforeWithDraw();
        getComProtocol();

        normalColor = Color.parseColor("#ADADAD");
        taxColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        actucalColor = ContextCompat.getColor(mContext, R.color.app_main);

        // Focus changes recheck whether the field has text, so the button state follows the field
        // even when no edit happened.
        mEdtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                    isMoney = false;
                } else {
                    isMoney = true;
                }
                changeSureStatus();
            }
        });
    }

    @OnClick(R2.id.tv_convert_all)
    void onConvertAll() {

        // Fills the field with the full balance to two decimals and moves the cursor to its end;
        // this setText runs the watcher, so the fees and button state update too.
        mEdtMoney.setText(PayUtil.formatToNumber(money, 2));
        mEdtMoney.setSelection(PayUtil.formatToNumber(money, 2).length());
    }

    @OnClick(R2.id.icon_select)
    void onSelectAllClick() {
        // Toggles the agreement tick, switching between two icon glyphs and between a red and a
        // gray tint.
        if (!isSelected) {
            isSelected = true;

            mIconSelect.setText("{icon-648}");
            mIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            isSelected = false;

            mIconSelect.setText("{icon-647}");
            mIconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        }

        changeSureStatus();
    }

    /**
     * Enables confirm only when the agreement is ticked and an amount is present; each path that
     * changes either flag calls this.
     */
    private void changeSureStatus() {
        if (isSelected && isMoney) {
            mBtnSure.setStatus(true);
        } else {
            mBtnSure.setStatus(false);
        }
    }

    /**
     * Builds the password dialog from its own layout, shows the method name with the card number
     * and the amount, and wires the close, password and forgot-password controls.
     */
    private void showPayPwdDialog() {

        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_sure, null);
        PwdInputView pwdInput = rootView.findViewById(R.id.pwdInput);
        IconTextView iconClose = rootView.findViewById(R.id.iconClose);
        AppCompatTextView tvForget = rootView.findViewById(R.id.tvForget);
        AppCompatTextView tvBank = rootView.findViewById(R.id.tvBank);
        AppCompatTextView tvSureMoney = rootView.findViewById(R.id.tvSureMoney);

        tvBank.setText(cardName + cardNumber);
        tvSureMoney.setText(String.valueOf(amount));

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(rootView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the watcher on dismiss keeps later text in the password view
                        // from acting once the dialog is gone.
                        pwdInput.addTextChangedListener(null);
                    }
                })
                .create();
        dialog.show();
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts as soon as the sixth character arrives, then dismisses the dialog.
                if (s.length() == 6) {
                    convertBalance(s.toString());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Routes to the pay-password screen; a later PAY_PWD_SUCCESS event sets
                // has_password.
                ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
            }
        });

    }


    @Override
    public void onMessageEvent(MessageEvent msgEvent) {
        // The base handling runs first; this override then reacts to two actions only.
        super.onMessageEvent(msgEvent);

        String action = msgEvent.getAction();
        if (action.equals(RxBusAction.PAY_PWD_SUCCESS)) {
            has_password = true;
        } else if (action.equals("way_choose")) {
            // The event data is expected to be a MultipleItemEntity carrying the chosen method's
            // ID, name, number and real name.
            MultipleItemEntity itemEntity = (MultipleItemEntity) msgEvent.getData();
            type = itemEntity.getField(CommonOb.MultipleFields.ID);
            cardName = itemEntity.getField(CommonOb.MultipleFields.NAME);
            cardNumber = itemEntity.getField(CommonOb.MultipleFields.TITLE);
            realName = itemEntity.getField(CommonOb.MultipleFields.TEXT);

            if (!TextUtils.isEmpty(cardNumber)) {
                result = cardName + ":" + cardNumber;
            } else {
                result = cardName;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Keeps at most two digits after the point; for "12.345", the point is at index 2, so
        // 6-1-2 = 3 > 2 and the text is cut to subSequence(0, 5) = "12.34".
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                mEdtMoney.setText(s);
                mEdtMoney.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the point, which also keeps later
        // Double.valueOf calls from seeing a bare point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEdtMoney.setText(s);
            mEdtMoney.setSelection(2);
        }

        // A leading zero may only be followed by a point; for "05", the second character is not
        // ".", so the text is reset to "0".
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                mEdtMoney.setText(s.subSequence(0, 1));
                mEdtMoney.setSelection(1);
                // Returning here skips the flag update, but the setText above has already run this
                // watcher again on "0", and that nested call updated isMoney and the button.
                return;
            }
        }

        if (TextUtils.isEmpty(s.toString())) {
            isMoney = false;
        } else {
            isMoney = true;
        }
        changeSureStatus();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputes the fee breakdown after each edit; this local money shadows the balance
        // field.
        String moneyString = s.toString();

        if (!TextUtils.isEmpty(moneyString)) {

            try {
                double money = Double.valueOf(moneyString);

                // Tax is rate times amount; for 100.00 at "6%", the percent parser gives 0.06, so
                // tax is 6.00.
                double tax = NumberFormat.getPercentInstance().parse(tax_rate).doubleValue() * money;
                String taxString = PayUtil.formatToNumber(tax, 2);
                SpannableString styledText = new SpannableString(taxString);
                styledText.setSpan(new StrikethroughSpan(),
                        0, taxString.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The labels get the plain formatted string and are switched to the darker tax
                // color.
                mTvTaxRateMoney.setText(taxString);
                mTvTaxRateMoney.setTextColor(taxColor);

                double service = NumberFormat.getPercentInstance().parse(service_rate).doubleValue() * money;
                String serviceString = PayUtil.formatToNumber(service, 2);
                SpannableString styledTextService = new SpannableString(serviceString);
                styledTextService.setSpan(new StrikethroughSpan(),
                        0, serviceString.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvTaxServiceMoney.setText(serviceString);
                mTvTaxServiceMoney.setTextColor(taxColor);

                // Net is amount minus tax and service; for 100.00 at 6% and 1%, that is 100 - 6 -
                // 1 = 93.00.
                double actual = money - tax - service;
                String actualString = PayUtil.formatToNumber(actual, 2);
                mTvActualMoney.setText(actualString);
                mTvActualMoney.setTextColor(actucalColor);


            } catch (ParseException e) {
                // Reached when a rate cannot be parsed, for example while tax_rate is still empty
                // before beforeWithDraw returns; the labels then keep their previous values.
                e.printStackTrace();
            }

        } else {
            // With an empty field, all three amounts reset to "0.00" in the gray color.
            mTvActualMoney.setTextColor(normalColor);
            mTvTaxServiceMoney.setTextColor(normalColor);
            mTvTaxRateMoney.setTextColor(normalColor);

            mTvActualMoney.setText("0.00");
            mTvTaxRateMoney.setText("0.00");
            mTvTaxServiceMoney.setText("0.00");
        }

    }


    /**
     * The Context parameter is not used; only the type goes into the arguments, read later in
     * onBindView.
     */
    public static MineWithDrawBalanceDelegate newInstance(Context mContext, int type) {
        MineWithDrawBalanceDelegate balanceDelegate = new MineWithDrawBalanceDelegate();
        Bundle args = new Bundle();
        args.putInt("type", type);
        balanceDelegate.setArguments(args);
        return balanceDelegate;
    }


    private void beforeWithDraw() {

        // Loads the balance and tax settings for the current reward type with a GET; the call is
        // recorded in mCalls.
        Call call = RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .params("reward_type", pathType)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        money = dataObject.getDoubleValue("balance");
                        is_open_tax = dataObject.getIntValue("is_open_tax");
                        cash_min_amount = dataObject.getDoubleValue("cash_min_amount");
                        // A "%" is appended so afterTextChanged can parse the rate with
                        // NumberFormat's percent instance; for "6", that gives "6%".
                        tax_rate = dataObject.getString("tax_rate") + "%";
                        service_rate = dataObject.getString("service_rate") + "%";

                        String string = getString(R.string.ec_string_with_draw_most);
                        mTvMostMoney.setText(String.format(string, PayUtil.formatToNumber(money, 2)));

                        // The tax block and its notice are shown only when tax is enabled, with
                        // each rate placed in its row title.
                        if (is_open_tax == 1) {
                            mLayoutTax.setVisibility(View.VISIBLE);
                            mTvNotice.setVisibility(View.VISIBLE);
                            mTvTaxRateTitle.setText("税额（" + tax_rate + "）");
                            mTvTaxServiceTitle.setText("服务费（" + service_rate + "）");
                        } else {
                            mLayoutTax.setVisibility(View.GONE);
                            mTvNotice.setVisibility(View.GONE);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Posts the amount and reward type as a raw request with a loading indicator; the call is
     * recorded in mCalls.
     */
    private void convertBalance(String money) {

        Call call = RestClient.builder()
                .url("v1/member/transfer-wallet")
                .loader(mContext)
                .params("money", money)
                .params("reward_type", pathType)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Broadcasts "withdraw_success" so other listeners can react, then
                        // finishes the host activity.
                        EventBus.getDefault().post(new MessageEvent<String>("withdraw_success", ""));
                        getActivity().finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();

        mCalls.add(call);
    }


    /**
     * Fetches the agreements for this route's position and either hides the agreement row or
     * builds a clickable sentence naming each agreement.
     */
    private void getComProtocol() {

        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", pathType==1?"withdraw_to_balance_page":Protocol.REPAIR_TO_BALANCE_PAGE)
                .raw()
                .success(response -> {

                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONArray data = jsonObject.getJSONArray("data");
                            // A null data array counts as empty.
                            int size = data == null ? 0 : data.size();

                            // With no agreements, the tick is set to true and the row hidden; the
                            // button is not refreshed here, so it updates on the next edit or
                            // focus change.
                            if (size == 0) {
                                isSelected = true;
                                mLoginAuthorLly.setVisibility(View.GONE);
                            } else {
                                StringBuffer suggestString = new StringBuffer();
                                String pre = "我已阅读并同意";
                                suggestString.append(pre);

                                // Builds text such as "我已阅读并同意《A》、《B》": entries are joined with
                                // "、", and entries with an empty name add no brackets.
                                for (int i = 0; i < size; i++) {
                                    protocolName = data.getJSONObject(i).getString("protocol_name");
                                    if (EmptyUtils.isNotEmpty(protocolName)) {
                                        suggestString.append("《");
                                        suggestString.append(protocolName);
                                        suggestString.append("》");
                                    }
                                    if (size > 1 && i != size - 1) {
                                        suggestString.append("、");
                                    }

                                }

                                String string = suggestString.toString();
                                SpannableString spannableString = new SpannableString(string);
                                // The spans are matched to protocols by scanning for each
                                // successive "《", starting one character past the previous one.
                                // Entries with an empty name have no brackets and get no span.
                                for (int i = 0; i < size; i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    SignUpAuthClickSpan clickSpan = new SignUpAuthClickSpan(object);
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#00a0e9"));
                                    // Each span keeps its own JSON entry; a click either opens the
                                    // pop-up route with name, pop content and body when is_pop_up
                                    // is 1, or opens the detail screen with name and body.
                                    clickSpan.setOnClickListener(view -> {
                                        JSONObject object1 = clickSpan.getObject();
                                        protocolName = object1.getString("protocol_name");
                                        protocolContent = object1.getString("protocol_content");
                                        statue = object1.getIntValue("is_pop_up");
                                        popContent = object1.getString("pop_up_content");
                                        if (statue == 1) {
                                            ARouter.getInstance()
                                                    .build("/mine/sign/pop")
                                                    .withString("name", protocolName)
                                                    .withString("popContent", popContent)
                                                    .withString("content", protocolContent)
                                                    .navigation();
                                        } else {
                                            startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                                        }
                                    });

                                    // The cursor is reset at the first entry, so a repeated
                                    // response starts the scan from the beginning of the text.
                                    if (i == 0) {
                                        authFirstIndex = 0;
                                    }
                                    if (!EmptyUtils.isNotEmpty(object.getString("protocol_name"))) {
                                        continue;
                                    }

                                    authFirstIndex = string.indexOf("《", authFirstIndex);
                                    // For the example text, "《" is at 7 and "》" at 9, so the click
                                    // span covers 7 to 9 without the closing bracket, while the
                                    // color span covers 7 to 10 including it.
                                    spannableString.setSpan(clickSpan, authFirstIndex, string.indexOf("》", authFirstIndex), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    spannableString.setSpan(colorSpan, authFirstIndex, string.indexOf("》", authFirstIndex) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    authFirstIndex += 1;
                                }

                                mTvAuth.setText(spannableString);
                                // LinkMovementMethod makes the click spans respond to taps, and
                                // the transparent highlight hides the tap background.
                                mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                                mTvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                            }
                        }
                )
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On failure, the agreement is treated as accepted and the row hidden; the
                        // null check covers the view no longer being bound when the error arrives.
                        isSelected = true;
                        if (mLoginAuthorLly != null) {
                            mLoginAuthorLly.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }

}
