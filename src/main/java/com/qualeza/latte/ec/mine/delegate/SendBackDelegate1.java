/*
 * Activity screen for sending goods back. It reads an id and a JSON string from its launch Intent,
 * lists the goods from that JSON, fills in the sender and recipient address views, and shows an
 * agreement line with a checkbox icon. Two tabs, drawn by MagicIndicator, sit over a ViewPager2
 * that holds two fragments. onBindView runs the setup in a fixed order: initGoodList sets adressId
 * before initFragment hands it to the first page. Picking an address opens the address list
 * through ARouter, and the choice comes back through onMessageEvent, which updates the sender
 * fields and adressId.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.OrderReturnGoodListAdapter;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * 我要寄件
 */
public class SendBackDelegate1 extends BaseEcActivity {
    /**
     * First page of the pager, created in initFragment with the order id and the address id. It is
     * also entry 0 of mDelegates.
     */
    protected SendMeBackFragment fragment;
    @BindView(R2.id.good_list)
    RecyclerView goodList;
    private OrderReturnGoodListAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Rows are appended to it through mAdapter.addData.
     */
    private List<MultipleItemEntity> data = new ArrayList<>();
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvAuth)
    AppCompatTextView mTvAuth;
    @BindView(R2.id.tvGoodNumber)
    AppCompatTextView mTvGoodNumber;
    private OptionsPickerView mOptionsPickerView = null;
    @BindView(R2.id.iconSelect)
    IconTextView mIconSelect;
    /**
     * Pages for the ViewPager2, in the same order as mTitles, so tab index 0 shows fragment and
     * tab index 1 shows the second page.
     */
    private ArrayList<Fragment> mDelegates = new ArrayList<>();
    private int contentIndex = -1;
    private String auths = "我已阅读并且同意《服务协议》";
    /**
     * Checkbox state. It starts checked, and each tap on mIconSelect flips it along with the icon
     * glyph and its color.
     */
    private boolean isSelected = true;
    private boolean isShow;
    /**
     * The two tab titles. Their count is what getCount returns, so it sets how many tabs the
     * indicator draws.
     */
    private ArrayList<String> mTitles = new ArrayList<>(Arrays.asList("上门取件", "自己寄件"));
    private int cross_border = -1;
    private int id;
    private String array;
    private static final String KEY_ID = "id";
    private static final String KEY_ARRAY = "array";
    /**
     * Builds the launch Intent. onBindView reads id back with a default of 0, and array may come
     * back null, in which case initGoodList returns before building the list.
     */
    public static Intent newInstance(Context context,int id,String array) {
        Intent mIntent = new Intent(context, SendBackDelegate1.class);
        mIntent.putExtra(KEY_ID, id);
        mIntent.putExtra(KEY_ARRAY, array);
        return mIntent;
    }
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.tvGetAdressGet)
    AppCompatTextView tvGetAdressGet;
    @BindView(R2.id.tvGetAdressShow)
    AppCompatTextView tvGetAdressShow;
    @BindView(R2.id.tvGetNameGet)
    AppCompatTextView tvGetNameGet;
    @BindView(R2.id.tvGetPhoneGet)
    AppCompatTextView tvGetPhoneGet;
    @BindView(R2.id.tvSendAdressGet)
    AppCompatTextView tvSendAdressGet;
    @BindView(R2.id.tvSendNameGet)
    AppCompatTextView tvSendNameGet;
    @BindView(R2.id.tvSendPhoneGet)
    AppCompatTextView tvSendPhoneGet;
    @Override
    public int getCrashScene() {
        return 172653;
    }
    /**
     * The binding class routes taps on the back icon here, and the screen simply finishes.
     */
    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        this.finish();
    }
    @Override
    public int setLayout() {
        return R.layout.delegate_send_back_1;
    }

    /**
     * Order matters here: intent extras are read first, then initGoodList (which also sets
     * adressId), then the tabs, the agreement text and the listeners. initFragment runs last
     * because it passes adressId to the first page.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我要寄件");
        id = getIntent().getIntExtra(KEY_ID,0);
        array = getIntent().getStringExtra(KEY_ARRAY);
        initGoodList(array);
        initMagicIndicator();
        initAuth();
        // Flips isSelected and swaps the glyph and color together, so the icon always matches the
        // flag.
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
        // Opens the address list with the current adressId as selectedId. The chosen address is
        // delivered back to onMessageEvent.
        tvGetAdressShow.setOnClickListener(view -> ARouter.getInstance().build("/order/address/list/new")
                .withBoolean("flag", cross_border == 1)
                .withBoolean("isComeSale", true)
                .withInt("selectedId", adressId)
                .navigation());
        initFragment();
    }
    /**
     * Address id taken from the order JSON. It stays 0 if array is empty, and it is replaced
     * whenever an address is picked.
     */
    private int adressId;
    /**
     * Expects array to be JSON holding detail.sales, with a goods array and an order object
     * inside. A missing goods array yields zero rows, but a missing detail, sales or order object
     * makes the chained getters return null and the next call throw.
     */
    private void initGoodList(String array) {
        if(EmptyUtils.isEmpty(array)){
            return;
        }
        JSONObject object = JSONObject.parseObject(array).getJSONObject("detail").getJSONObject("sales");
        JSONArray goodArray = object.getJSONArray("goods");
        JSONObject orderObject = object.getJSONObject("order");
        adressId = orderObject.getIntValue("address_id");
        int size = goodArray==null?0:goodArray.size();
        // The adapter is attached before the loop, so every row arrives through addData on an
        // adapter already bound to the RecyclerView.
        mAdapter = new OrderReturnGoodListAdapter(R.layout.item_order_return_good_layout, data);
        goodList.setAdapter(mAdapter);
        goodList.setLayoutManager(new LinearLayoutManager(mContext));
        for (int i = 0; i < size; i++) {
            JSONObject goodObject = goodArray.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.CommonFields.TITLE, goodObject.getString("goods_name"));
            entity.setField(CommonOb.CommonFields.SUBTITLE, goodObject.getString("sku_properties_name"));
            entity.setField(CommonOb.CommonFields.PRICE, goodObject.getString("sale_price"));
            // The order type comes from the order object rather than the goods entry, so every row
            // carries the same value.
            entity.setField(CommonOb.MultipleFields.ORDER_TYPE, orderObject.getIntValue("type"));
            entity.setField(CommonOb.CommonFields.NUMBER, goodObject.getIntValue("nums"));
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, goodObject.getString("goods_thumb"));
            entity.setField(CommonOb.GoodFields.IS_CREDIT, goodObject.getIntValue("is_credit"));
            mAdapter.addData(entity);
        }
        // The goods count is passed as a string into the resource format. For example, three goods
        // give String.valueOf(3) = "3" as the argument.
        String number = String.format(mContext.getResources().getString(R.string.send_number_goods), String.valueOf(size));

        mTvGoodNumber.setText(number);
        // The sender fields come from the order's receiver data, and the recipient fields come
        // from the receiver data on the sales object.
        initAddressUi(orderObject.getString("receiver_name"), orderObject.getString("receiver_mobile"), orderObject.getString("receiver_address"), object.getString("receiver_name"), object.getString("receiver_mobile"), object.getString("receiver_address"));
    }

    /**
     * A null or empty value leaves that view's text as it was, so a partial record overwrites only
     * the fields it has.
     */
    private void initAddressUi(String sendName, String sendPhong, String sendAdress, String getName, String getPhong, String getAdress) {
        if (EmptyUtils.isNotEmpty(sendName)) {
            tvSendNameGet.setText(sendName);
        }
        if (EmptyUtils.isNotEmpty(sendPhong)) {
            tvSendPhoneGet.setText(sendPhong);
        }
        if (EmptyUtils.isNotEmpty(sendAdress)) {
            tvSendAdressGet.setText(sendAdress);
        }
        if (EmptyUtils.isNotEmpty(getName)) {
            tvGetNameGet.setText(getName);
        }
        if (EmptyUtils.isNotEmpty(getPhong)) {
            tvGetPhoneGet.setText(getPhong);
        }
        if (EmptyUtils.isNotEmpty(getAdress)) {
            tvGetAdressGet.setText(getAdress);

        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("action_sales_come_adrress".equals(event.getAction())) {
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            adressId = entity.getField(CommonOb.MultipleFields.ID);
            String name = entity.getField(CommonOb.AddressListFields.NAME);
            String phone = entity.getField(CommonOb.AddressListFields.PHONE);
            String address = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
            if (EmptyUtils.isNotEmpty(name)) {
                tvSendNameGet.setText(name);
            }
            if (EmptyUtils.isNotEmpty(phone)) {
                tvSendPhoneGet.setText(phone);
            }
            if (EmptyUtils.isNotEmpty(address)) {
                tvSendAdressGet.setText(address);
            }
        }
    }

    private void initAuth() {
        SpannableString spannableString = new SpannableString(auths);
        // Colors the text from the first 《 through the last 》. In auths, 《 is at index 8 and 》 at
        // 13, so the span runs from 8 to 14, the end of the string.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4183c4")), auths.indexOf("《"), auths.lastIndexOf("》") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SignUpAuthClickSpan signUpAuthClickSpan = new SignUpAuthClickSpan();
        signUpAuthClickSpan.setOnClickListener(view -> {
            String host = LattePreference.getAppPreference().getString("app_share_host", "");
            String url = host + "#/protocol/register?form=app";
            startActivity(AuthDetailDelegate.newInstance(mContext, "服务协议", url));
        });
        mTvAuth.setText(spannableString);
        // LinkMovementMethod lets the TextView pass taps to clickable spans. The transparent
        // highlight keeps a colored box from appearing behind the tapped text.
        mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
    }
    @BindView(R2.id.vpGet)
    ViewPager2 viewPage;

    /**
     * Builds one title view per entry in mTitles. Adjust mode spreads the tabs evenly across the
     * width.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page, with no smooth scroll.
                        viewPage.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline matches the width of the title text. Its 1.5 pt height is
                // converted to pixels for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 1.5f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initFragment() {
         // adressId must already be set by initGoodList, because the first page receives it here.
         fragment = SendMeBackFragment.newInstance(id,adressId);
        SendMeVBackFragment fragment2 = SendMeVBackFragment.newInstance(id);
        mDelegates.add(fragment);
        mDelegates.add(fragment2);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, mDelegates);
        viewPage.setAdapter(viewPager2Adapter);
        ViewPager2Helper.bind(magicIndicator, viewPage);
        // ViewPager2's first child is its internal RecyclerView. Setting the view cache to the
        // page count (2) keeps both page views from being recycled when the user switches between
        // tabs.
        RecyclerView recyclerView = (RecyclerView) viewPage.getChildAt(0);
        recyclerView.setItemViewCacheSize(mDelegates.size());
    }

}
