/*
 * Shows the member's balance above a two-tab income and expense list, lets each tab keep its own
 * filter, and opens the withdraw screen. onBindView drives setup: it loads the balance, builds the
 * two BudgetListDelegate pages with one filter object per page, links the tab strip to the
 * ViewPager2 and hooks the filter widget. objectList is indexed by page position, and each entry's
 * index is position + 2, matching the type given to that page. Confirming a filter stores it in
 * the current page's entry and posts it on EventBus. A transfer dialog path calls the transfer
 * endpoint and then refreshes the balance.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.AutoConverChooseObject;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawDelegate;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.KeyboardUtils;

import retrofit2.Call;

public class ShopBudgetActivity extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R2.id.tvMoney)
    AppCompatTextView mTvMoney;
    @BindView(R2.id.tvActionWithdraw)
    AppCompatTextView mTvActionWithDraw;
    @BindView(R2.id.tvActionWithBalance)
    AppCompatTextView mTvActionWithBalance;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.etSearchView)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.layoutChoose)
    View mLayoutChoose;
    @BindView(R2.id.fillterWidget)
    FilterWidget mFillterWidget;
    /**
     * Tab labels; their count sets the navigator count, the pager's view cache size and how many
     * filter objects are created.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * One filter state per page, at the same position as its page in mDelegates; read and replaced
     * through viewpager.getCurrentItem().
     */
    private List<AutoConverChooseObject> objectList = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    private BudgetListDelegate delegateAll,delegateIncome,delegatePay;
    /**
     * Filter object last touched by the filter callbacks: after a confirm it is the current page's
     * entry in objectList, after a reset a fresh object stored there.
     */
    AutoConverChooseObject object = new AutoConverChooseObject();
    /**
     * Balance parsed by getData; showMoney uses a balance string from its own response rather than
     * this field.
     */
    private double balance;

    @Override
    public int setLayout() {
        return R.layout.activity_budget_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. initTitles must fill mTitles and set the adapter before
     * initMagicIndicator binds the tab strip. objectList must be filled before a filter callback
     * or a tvRight click reads it by page position.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvTitle.setText("收支明细");
        setStatusBarHeight(layoutToolbar);
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        // Both actions open the same withdraw route with pathType 1; only the index extra differs,
        // 0 here and 1 for the balance action.
        mTvActionWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pay/mine/withdraw")
                        .withInt("pathType", 1).withInt("index",0)
                        .navigation();
            }
        });
        mTvActionWithBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pay/mine/withdraw")
                        .withInt("pathType", 1).withInt("index",1)
                        .navigation();
            }
        });
        // The balance action is hidden, so only the withdraw action can be used even though both
        // listeners are set.
        mTvActionWithBalance.setVisibility(View.GONE);
        getData();
        initTitles();
        initMagicIndicator();
        initFillter();

    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }

    /**
     * Toggles the filter panel. 0 is View.VISIBLE and 8 is View.GONE, so a visible panel hides and
     * any other state shows it. Only when the previous state was GONE are the widget and search
     * box refilled from the current page's saved filter, so each tab shows its own choices.
     */
    @OnClick(R2.id.tvRight)
    public void onChooseClick(View view) {
        int isShow = mLayoutChoose.getVisibility();
        mLayoutChoose.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
        mEtSearchView.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
        mFillterWidget.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);


        if (isShow == 8) {
            AutoConverChooseObject object1 = objectList.get(viewpager.getCurrentItem());
            mFillterWidget.setData(object1.timeType, object1.timeTypeTitle, object1.startTime, object1.endTime);
            mEtSearchView.setText(object1.keyword);
        }
    }

    private void initTitles() {
        mTitles.add("收入");
        mTitles.add("支出");

        // Types 2 and 3 sit at positions 0 and 1; the filter objects built below use i + 2 to
        // carry the same type.
        delegateIncome = BudgetListDelegate.newInstance(2);
        delegatePay = BudgetListDelegate.newInstance(3);
        mDelegates.add(delegateIncome);
        mDelegates.add(delegatePay);
        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        // Once the adapter is set, ViewPager2's internal RecyclerView (its child 0) gets an item
        // view cache as large as the title count, so switching between the two tabs does not
        // recycle either page's view.
        viewpager.setAdapter(adapter);
        ((RecyclerView) viewpager.getChildAt(0)).setItemViewCacheSize(mTitles.size());
        // Example: position 0 gets index 2 and position 1 gets index 3, in step with the page
        // types above.
        for (int i = 0, size = mTitles.size(); i < size; i++) {
            AutoConverChooseObject object = new AutoConverChooseObject();
            object.index = i + 2;
            objectList.add(object);
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(magicIndicator, viewpager);
    }

    private void initFillter() {
        // Closes the panel and copies the chosen time range, time type and keyword into the
        // current page's filter object. It then posts that object under shop_budge_refresh; its
        // index tells receivers which page type it belongs to.
        mFillterWidget.setOnFiltterSureClickLisenter(new FilterWidget.OnFiltterSureClickLisenter() {
            @Override
            public void onSureClick(String timeType, String timeTypeTitle, String startTime, String endTime, Date startDate, Date endDate) {
                mEtSearchView.setVisibility(View.GONE);
                mLayoutChoose.setVisibility(View.GONE);
                object = objectList.get(viewpager.getCurrentItem());
                object.endTime = endTime;
                object.startTime = startTime;
                object.timeType = timeType;
                object.timeTypeTitle = timeTypeTitle;
                object.keyword = mEtSearchView.getKeywords();
                objectList.set(viewpager.getCurrentItem(), object);
                EventBus.getDefault().post(new MessageEvent<AutoConverChooseObject>("shop_budge_refresh", object));
            }

            // Reset replaces the current page's filter with a fresh object that keeps only its
            // type index (position + 2) and clears the keyword, but it posts no refresh event.
            @Override
            public void onResetClick() {
                mEtSearchView.setText("");
                object = new AutoConverChooseObject();
                object.index = viewpager.getCurrentItem() + 2;
                objectList.set(viewpager.getCurrentItem(), object);
            }

            @Override
            public void onBottomClick() {
                mLayoutChoose.setVisibility(View.GONE);
            }

        });
        // The search box only takes numeric input.
        mEtSearchView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Titles are read from mTitles by position, and each title click jumps straight to its page
     * without smooth scrolling.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(ContextCompat.getColor(ShopBudgetActivity.this.mContext, R.color.ec_text_666666));
            titleView.setSelectedColor(ContextCompat.getColor(ShopBudgetActivity.this.mContext, R.color.ec_text_red_c20114));

            titleView.setText(mTitles.get(index));
            titleView.getContentLeft();
            // The size is 13 pt converted to pixels by AutoSizeUtils, which is why the pixel unit
            // is passed.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
            titleView.setOnClickListener((View v) -> {
                viewpager.setCurrentItem(index, false);
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(ContextCompat.getColor(ShopBudgetActivity.this.mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };

    /**
     * Fetches pre-withdrawal settings and, on success, opens the transfer dialog that showMoney
     * builds; the call is tracked in mCalls like the other requests.
     */
    private void beforeWithDraw() {
        Call call = RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMoney(response);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void getSignStatus() {
        startActivity(MineWithDrawDelegate.newInstance(mContext));
    }

    /**
     * Returns the filter for the page now shown; objectList must already be filled by initTitles.
     */
    public AutoConverChooseObject getFilltterData() {
        return objectList.get(viewpager.getCurrentItem());
    }

    /**
     * Reads data.member.balance, keeps it as a double in balance and shows the original string
     * followed by the yuan suffix.
     */
    private void getData() {
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        String balanceText = object.getJSONObject("member").getString("balance");
                        balance = Double.valueOf(balanceText);
                        mTvMoney.setText(balanceText + "元");
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Sends the amount as a raw body to the transfer endpoint. On success it reloads the balance
     * and posts withdraw_success, which onMessageEvent also answers with getData.
     */
    private void convertBalance(String money) {
        Call call = RestClient.builder()
                .url("v1/member/transfer-wallet")
                .loader(mContext)
                .params("money", money)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("成功转到余额");
                        getData();
                        EventBus.getDefault().post(new MessageEvent<>("withdraw_success", ""));
                    }
                })
                .error(new GlobleError())
                .raw()

                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Builds and shows the transfer dialog from data: balance, is_open_tax, cash_min_amount and
     * the tax and service rates. A percent sign is appended to each rate so it can be shown as is
     * and later parsed as a percentage.
     */
    private void showMoney(String responese) {
        JSONObject data = JSON.parseObject(responese).getJSONObject("data");
        String balance = data.getString("balance");
        int is_open_tax = data.getIntValue("is_open_tax");
        double cash_min_amount = data.getDoubleValue("cash_min_amount");
        String tax_rate = data.getString("tax_rate")+"%";
        String service_rate = data.getString("service_rate")+"%";
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_convert_balance, null);
        AppCompatTextView tvSure = view.findViewById(R.id.tvSure);
        AppCompatEditText edtMoney = view.findViewById(R.id.edtMoney);
        AppCompatTextView tvAll = view.findViewById(R.id.tvAll);
        AppCompatTextView tvCanMoney = view.findViewById(R.id.tvCanMoney);
        AppCompatTextView tvTaxRateTitle = view.findViewById(R.id.tvTaxRateTitle);
        AppCompatTextView tvTaxServiceTitle = view.findViewById(R.id.tvTaxServiceTitle);
        AppCompatTextView tvTaxRateMoney = view.findViewById(R.id.tvTaxRateMoney);
        AppCompatTextView tvTaxServiceMoney = view.findViewById(R.id.tvTaxServiceMoney);
        AppCompatTextView tvActualMoney = view.findViewById(R.id.tvActualMoney);
        IconTextView iconClose = view.findViewById(R.id.iconClose);
        View layoutTax = view.findViewById(R.id.layoutTax);
        // With tax on, both amounts start as struck-through 0.00; the span end of 4 is the length
        // of "0.00".
        if(is_open_tax==1){
            layoutTax.setVisibility(View.VISIBLE);
            tvTaxRateTitle.setText("税额（"+tax_rate+"）");
            tvTaxServiceTitle.setText("服务费（"+service_rate+"）");
            SpannableString spanString = new SpannableString("0.00");
            StrikethroughSpan span = new StrikethroughSpan();
            spanString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTaxRateMoney.setText(spanString);
            SpannableString spanServiceString = new SpannableString("0.00");
            spanServiceString.setSpan(new StrikethroughSpan(), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTaxServiceMoney.setText(spanServiceString);
        }else {
            layoutTax.setVisibility(View.GONE);
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.show();
        // The dialog closes before any check, so an amount below cash_min_amount only gets a
        // message and the dialog is not reopened; the minimum is checked only when tax is on.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(is_open_tax==1){
                    if(Double.valueOf(edtMoney.getText().toString())<cash_min_amount){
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
                dialog.dismiss();
            }
        });
        // Fills in the full balance string from the response and moves the cursor to its end.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

            // Recomputes the struck-through tax and service amounts from the typed value. Example:
            // tax_rate "6" becomes "6%", the percent parser yields 0.06, and an input of 100 gives
            // 100 × 0.06 = 6.0, which is passed to PayUtil.formatToNumber with 2. The actual
            // amount shows the typed text unchanged. An empty field resets all three to 0.00.
            @Override
            public void afterTextChanged(Editable s) {
              String money = s.toString();
                if(!TextUtils.isEmpty(money)){
                    double price = Double.valueOf(money);
                    try {
                        double tax = NumberFormat.getPercentInstance().parse(tax_rate).doubleValue();
                        String taxMoney = PayUtil.formatToNumber(price * tax,2);
                        SpannableString spanString = new SpannableString(taxMoney);
                        StrikethroughSpan span = new StrikethroughSpan();
                        spanString.setSpan(span, 0, taxMoney.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTaxRateMoney.setText(spanString);

                        double service = NumberFormat.getPercentInstance().parse(service_rate).doubleValue();
                        String serviceMoney = PayUtil.formatToNumber(price * service,2);
                        SpannableString spanServiceString = new SpannableString(serviceMoney);
                        spanServiceString.setSpan(new StrikethroughSpan(), 0, serviceMoney.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvTaxServiceMoney.setText(spanServiceString);
                        tvActualMoney.setText(money);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }else {
                    SpannableString spanString = new SpannableString("0.00");
                    StrikethroughSpan span = new StrikethroughSpan();
                    spanString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTaxRateMoney.setText(spanString);
                    SpannableString spanServiceString = new SpannableString("0.00");
                    spanServiceString.setSpan(new StrikethroughSpan(), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTaxServiceMoney.setText(spanServiceString);
                    tvActualMoney.setText("0.00");
                }

            }
        });
        tvCanMoney.setText(balance + "元");
        KeyboardUtils.open(this);
    }

    /**
     * Reloads the balance when withdraw_success arrives; every event is passed to the base class
     * first.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("withdraw_success")) {
            getData();
        }
    }
}
