/*
 * Shows a shop's fund summary (balance, total income, taxes paid, amount awaiting settlement)
 * loaded from the fund-management endpoint, with pull-to-refresh. onBindView triggers the first
 * load, and getCapitalList() is the single path that fills the labels and caches the tax settings
 * used by the tax help popup. EventBus actions only set a flag, and the reload happens on the next
 * onResume. Click handlers route to withdraw, tax and budget screens via ARouter or open help
 * popups. showMoney and convertBalance build a balance-conversion dialog and post the transfer,
 * then reload and broadcast "withdraw_success".
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.dialog.QuestionPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.NumberFormat;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.KeyboardUtils;

import retrofit2.Call;

public class ShopCapitalActivity extends BaseEcActivity implements OnRefreshListener {
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.tvRight)
    AppCompatImageView tvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.shop_capital_header)
    ConstraintLayout shopCapitalHeader;
    @BindView(R2.id.shop_capital_arrow)
    IconTextView shopCapitalArrow;
    @BindView(R2.id.shop_capital_name)
    AppCompatTextView shopCapitalName;
    @BindView(R2.id.shop_capital_balance)
    AppCompatTextView shopCapitalBalance;
    @BindView(R2.id.shop_capital_mx)
    AppCompatTextView shopCapitalMx;
    @BindView(R2.id.shop_capital_income_click)
    LinearLayoutCompat shopCapitalIncomeClick;
    @BindView(R2.id.shop_capital_quest_income)
    AppCompatImageView shopCapitalQuestIncome;
    @BindView(R2.id.shop_capital_income)
    AppCompatTextView shopCapitalIncome;
    @BindView(R2.id.shop_capital_taxes_click)
    LinearLayoutCompat shopCapitalTaxesClick;
    @BindView(R2.id.shop_capital_question_taxes)
    AppCompatImageView shopCapitalQuestionTaxes;
    @BindView(R2.id.shop_capital_taxes)
    AppCompatTextView shopCapitalTaxes;
    @BindView(R2.id.shop_capital_wait_click)
    LinearLayoutCompat shopCapitalWaitClick;
    @BindView(R2.id.shop_capital_question_wait)
    AppCompatImageView shopCapitalQuestionWait;
    @BindView(R2.id.shop_capital_wait)
    AppCompatTextView shopCapitalWait;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private QuestionPopWindow capitalPop;
    private QuestionPopWindow taxesPop;
    private QuestionPopWindow waitPop;
    private int is_open_tax;
    /**
     * Last balance string from the fund-management response; replaced with "0.0" when the server
     * sends none.
     */
    private String balance = "";
    /**
     * Tax-rate and service-rate descriptions from tax_config, joined into the tax help popup text;
     * they stay empty until a response with tax_config arrives.
     */
    private String taxesDesc_1 ="";
    private String taxesDesc_2 ="";
    /**
     * Starts at 1, so before any response (or when tax_config is absent) inTaxesClick still opens
     * the popup, with empty descriptions.
     */
    private  int isOpenTaxes=1;
    @Override
    public int setLayout() {
        return R.layout.activity_shop_capital;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        tvTitle.setText("资金管理");
        // Gives the toolbar layout room for the status bar, via the base activity.
        setStatusBarHeight(layoutToolbar);
        smartRefresh.setOnRefreshListener(this);
        // First load; later loads come from pull-to-refresh or from onResume after a flagged
        // event.
        getCapitalList();
    }

    private void  getCapitalList(){
        // The request is asynchronous, so the labels keep their layout values until this callback
        // fills them.
        Call call = RestClient.builder()
                .url("v1/member/fund-management")
                .success(response -> {
                    // The refresh indicator is stopped before parsing, so it stops even when data
                    // is empty and nothing else is updated.
                    if (null != smartRefresh) {
                        smartRefresh.finishRefresh();
                    }
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(data)) {
                        JSONObject taxes = data.getJSONObject("tax_config");
                        balance = data.getString("balance");
                        String totalMoney =  data.getString("total_money");
                        String payTaxes = data.getString("pay_taxes");
                        String waitPay = data.getString("wait_pay");
                        // Each empty or null amount falls back to "0.0" so every label shows a
                        // number; for example a missing wait_pay renders as "¥0.0".
                        if (TextUtils.isEmpty(balance)) {
                            balance = "0.0";
                        }
                        if (TextUtils.isEmpty(totalMoney)) {
                            totalMoney = "0.0";
                        }
                        if (TextUtils.isEmpty(payTaxes)) {
                            payTaxes = "0.0";
                        }
                        if (TextUtils.isEmpty(waitPay)) {
                            waitPay = "0.0";
                        }
                        if(EmptyUtils.isNotEmpty(balance)){
                            // The yen sign is prefixed to the balance and the span over index 0..1
                            // shrinks only that sign to 60% size. For balance "12.5" the text is
                            // "¥12.5" and the digits keep full size.
                            SpannableString spannableString1 = new SpannableString("\u00A5"+balance);
                            final RelativeSizeSpan Span1 = new RelativeSizeSpan(0.6f);
                            spannableString1.setSpan(Span1, 0,1 , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            shopCapitalBalance.setText(spannableString1);
                        }
                        if(EmptyUtils.isNotEmpty(totalMoney)){
                            shopCapitalIncome.setText("\u00A5" + totalMoney);
                        }
                        if(EmptyUtils.isNotEmpty(payTaxes)){
                            shopCapitalTaxes.setText("\u00A5" + payTaxes);
                        }
                        if(EmptyUtils.isNotEmpty(waitPay)){
                            shopCapitalWait.setText("\u00A5" + waitPay);
                        }
                       // Tax settings are only read when tax_config is present; otherwise
                       // isOpenTaxes and both descriptions keep their previous values.
                       if (null != taxes) {
                           isOpenTaxes = taxes.getIntValue("is_open");
                           taxesDesc_1 = taxes.getString("tax_rate_desc");
                           taxesDesc_2 = taxes.getString("service_rate_desc");
                           // The tax help icon is only made visible here and is not hidden again
                           // if a later response turns taxes off.
                           if(0 != isOpenTaxes){
                               shopCapitalQuestionTaxes.setVisibility(View.VISIBLE);
                           }
                       }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Registers the call in the base activity's mCalls list alongside the other requests
        // started here.
        mCalls.add(call);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
     getCapitalList();

    }
    /**
     * Set by events that may change the figures; consumed in onResume so several events before
     * returning cause one reload.
     */
    private  boolean isRefresh;
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Only these three actions mark the data as stale; other events are left to the superclass
        // handling above.
        if ("sign_in".equals(action)||"upload_shop".equals(action)||"withdraw_success".equals(action)) {
            isRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag before reloading so the next resume does not fetch again unless another
        // event arrives.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(smartRefresh);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({5314})
    public void onClick() {
        finish();
    }


    @OnClick({8512})
    public void onWithClick() {
        // Both buttons open the same withdraw route with pathType 1 and differ only in the index
        // extra (0 here, 1 for onRechargeClick).
        ARouter.getInstance().build("/pay/mine/withdraw").withInt("pathType",1).withInt("index",0).navigation();

    }


    @OnClick({8987})
    public void onRechargeClick() {
        ARouter.getInstance().build("/pay/mine/withdraw").withInt("pathType",1).withInt("index",1).navigation();
    }



    @OnClick({8044})
    public void onClickToTaxes() {
        ARouter.getInstance().build("/shop/taxes").navigation();

    }


    @OnClick({8046})
    public void onClickToWaitPay() {
        // Opens the budget profit screen with index 1.
        ARouter.getInstance().build("/shop/budget/profit").withInt("index", 1).navigation();
    }



    @OnClick({8038})
    public void onClickToMx() {
        // The detail text and the header arrow both call goToShopBudget, so both lead to the same
        // screen.
        this.goToShopBudget();
    }
    @OnClick({8033})
    public void onClickToRightArrow() {
        this.goToShopBudget();
    }

    public void goToShopBudget() {
        ARouter.getInstance().build("/shop/budget").navigation();
    }
    @OnClick({8037})
    public void onClickToIcome() {

    }
    /**
     * Builds and shows the balance-conversion dialog from a before-request response: it reads the
     * balance, tax switch, minimum amount and the two rates, then fills the dialog views. The
     * local balance read here shadows the field of the same name.
     */
    private void showMoney(String responese) {
        JSONObject jsonObject = JSON.parseObject(responese);
        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
        String balance = jsonObject2.getString("balance");//我的余额
        int is_open_tax = jsonObject2.getIntValue("is_open_tax");//余额提现税
        double cash_min_amount = jsonObject2.getDoubleValue("cash_min_amount");//最小提现金额
        // "%" is appended so NumberFormat's percent parser can turn the rate into a fraction
        // later; a rate of "5" becomes "5%", which parses to 0.05.
        String tax_rate = jsonObject2.getString("tax_rate")+"%";
        String service_rate = jsonObject2.getString("service_rate")+"%";

        View contextView = LayoutInflater.from(mContext).inflate(R.layout.dialog_convert_balance, null);
        AppCompatTextView tvSure = contextView.findViewById(R.id.tvSure);
        AppCompatEditText edtMoney = contextView.findViewById(R.id.edtMoney);
        AppCompatTextView tvAll = contextView.findViewById(R.id.tvAll);
        AppCompatTextView tvCanMoney = contextView.findViewById(R.id.tvCanMoney);
        AppCompatTextView tvTaxRateTitle = contextView.findViewById(R.id.tvTaxRateTitle);
        AppCompatTextView tvTaxServiceTitle = contextView.findViewById(R.id.tvTaxServiceTitle);
        AppCompatTextView tvTaxRateMoney = contextView.findViewById(R.id.tvTaxRateMoney);
        AppCompatTextView tvTaxServiceMoney = contextView.findViewById(R.id.tvTaxServiceMoney);
        AppCompatTextView tvActualMoney = contextView.findViewById(R.id.tvActualMoney);
        IconTextView iconClose = contextView.findViewById(R.id.iconClose);
        View layoutTax = contextView.findViewById(R.id.layoutTax);

        // With tax on, both fee rows start at "0.00" struck through; the span end 4 matches the
        // four characters of "0.00".
        if(is_open_tax == 1){
            layoutTax.setVisibility(View.VISIBLE);
            tvTaxRateTitle.setText("税额（" + tax_rate+"）");
            tvTaxServiceTitle.setText("服务费（" + service_rate+"）");
            SpannableString ss1= new SpannableString("0.00");
            ss1.setSpan(new StrikethroughSpan(),  0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTaxRateMoney.setText(ss1);
            SpannableString ss2= new SpannableString("0.00");
            ss2.setSpan(new StrikethroughSpan(),  0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTaxServiceMoney.setText(ss2);

        }else{
            layoutTax.setVisibility(View.GONE);
        }
        // The dialog is shown before the listeners are attached; they are set on views inside it
        // and take effect for the first tap.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(contextView)

                .create();
        alertDialog.show();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before validation, so an amount below cash_min_amount
                // closes it, shows the message and skips the transfer.
                alertDialog.dismiss();
                if(is_open_tax == 1){
                    // The minimum amount is only enforced when is_open_tax is 1; otherwise the
                    // entered text goes straight to convertBalance.
                    if(Double.valueOf( edtMoney.getText().toString())<cash_min_amount){
                        showMessage("提现金额不能小于最小提现金额");
                        return;
                    }
                }
                convertBalance(edtMoney.getText().toString());
            }
        });
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the whole balance from this response and moves the cursor
                // to its end.
                edtMoney.setText(String.valueOf(balance));
                edtMoney.setSelection(String.valueOf(balance).length());
                edtMoney.requestFocus();
            }
        });
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Recomputes both fee rows on every edit. For input "200" and tax_rate "5%", tz is
               // 200 × 0.05 = 10.0, which PayUtil.formatToNumber formats with 2 digits before it
               // is struck through.
               String  edtText = s.toString();
               if(!TextUtils.isEmpty(edtText)){
                   double edt = Double.valueOf(edtText);
                   try {
                       NumberFormat percent = NumberFormat.getPercentInstance();   //百分比格式化
                       double tz = edt * percent.parse(tax_rate).doubleValue();
                       String taxRate = PayUtil.formatToNumber(tz,2);
                       SpannableString ss= new SpannableString(taxRate);
                       ss.setSpan(new StrikethroughSpan(),  0,taxRate.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                       tvTaxRateMoney.setText(ss);


                       // Service fee follows the same pattern with service_rate; the actual-amount
                       // row then shows the entered text unchanged, with neither fee subtracted.
                       String tx = PayUtil.formatToNumber(edt * percent.parse(service_rate).doubleValue(),2);
                       SpannableString ss2= new SpannableString(tx);
                       ss2.setSpan(new StrikethroughSpan(),  0,tx.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                       tvTaxServiceMoney.setText(ss2);
                       tvActualMoney.setText(edtText);
                   } catch (ParseException e) {
                       e.printStackTrace();
                   }
               }else{
                   // Clearing the field resets both fee rows and the actual amount to "0.00".
                   SpannableString ss1= new SpannableString("0.00");
                   ss1.setSpan(new StrikethroughSpan(),  0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                   tvTaxRateMoney.setText(ss1);
                   SpannableString ss2= new SpannableString("0.00");
                   ss2.setSpan(new StrikethroughSpan(),  0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                   tvTaxServiceMoney.setText(ss2);
                   tvActualMoney.setText("0.00");
               }
            }
        });
        tvCanMoney.setText(balance + "元");
        // Opens the soft keyboard for the amount field right after the dialog appears.
        KeyboardUtils.open(this);


    }



    @OnClick({8042})
    public void waitPopClick() {

        // Each tap builds a new popup instance and overwrites the previous reference.
        waitPop = new QuestionPopWindow(mContext, "待结算说明", "待结算是指客户已经支付，但尚未完成结算，暂时不能提现的金额");
        waitPop.showPopupWindow();
    }

    @OnClick({8040})
    public void inComePopClick() {

        capitalPop = new QuestionPopWindow(mContext, "累计收入说明", "自开店以来累计获得的已结算收益金额");
        capitalPop.showPopupWindow();
    }
    @OnClick({8041})
    public void inTaxesClick() {
        // The popup is only shown when the last known isOpenTaxes is non-zero; its text joins the
        // two descriptions from tax_config with a comma.
        if(0 != isOpenTaxes){
            taxesPop = new QuestionPopWindow(mContext, "纳税收入说明", "提现时交纳的税费\n"+taxesDesc_1+","+taxesDesc_2);
            taxesPop.showPopupWindow();
        }

    }

    private void beforeWithDraw() {
        Call call = RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Hands the raw response to showMoney, which parses data.balance,
                        // is_open_tax, cash_min_amount, tax_rate and service_rate from it.
                        showMoney(response);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    private void convertBalance(String money) {

        // Sends the amount as a raw-body POST with a loading indicator bound to this context.
        Call call = RestClient.builder()
                .url("v1/member/transfer-wallet")
                .loader(mContext)
                .params("money",money)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // After a successful transfer the summary is reloaded directly, and
                        // "withdraw_success", one of the actions onMessageEvent flags for refresh,
                        // is broadcast on EventBus.
                        getCapitalList();
                        EventBus.getDefault().post(new MessageEvent<>("withdraw_success",""));

                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


}
