/*
 * Displays a bill of saved and earned money: a row of period tabs fetched from the server, a
 * statistics header, and one list that shows either a top-ten ranking or per-date rows. onBindView
 * requests the tab list, the header statistics and the top-ten list together. The tab list's
 * response builds the indicator, and each tab click changes search_type and possibly the date
 * range before requesting the header and the matching list again. The fields search_type,
 * begin_date_, end_date_ and top_type are shared state that every request reads when it is built,
 * and loadingRequestCount with isNeedCloseLoading lets two requests started together close one
 * loading dialog. The toolbar's right icon copies the header figures into a share dialog, whose
 * callbacks capture a view as a bitmap after a storage permission request and then save or share
 * it.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.dialog.OrderAddressChangeSuccessPop;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.shop.adapter.MineShopOrderAdapter;
import com.qualeza.latte.ec.shop.dialog.MineShopSaveEarnDialog;
import com.qualeza.latte.ec.shop.dialog.MineShopTimeDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.loader.LatteLoaderText;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;

/**
 * Implements MineShopSaveEarnDialog.SavePhotoListener and registers itself on the share dialog
 * with setListener(this), so the dialog's save and share callbacks land in the show*PopShare
 * methods at the end of this class.
 */
public class MineShopOrderActivity extends BaseEcActivity implements OnRefreshListener, MineShopSaveEarnDialog.SavePhotoListener {
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.icon_right)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.mine_shop_order_com)
    ShapeTextView mineShopOrderCom;
    @BindView(R2.id.mine_shop_order_list)
    RecyclerView mineShopOrderList;
    @BindView(R2.id.mine_shop_order_magic)
    MagicIndicator mineShopOrderMagic;
    @BindView(R2.id.mine_shop_order_save)
    ShapeTextView mineShopOrderSave;
    @BindView(R2.id.mine_shop_order_title)
    TextBoldView mineShopOrderTitle;
    @BindView(R2.id.mine_shop_order_ptr)
    SmartRefreshLayout mPtr;
    /**
     * Date-range picker placed in the layout as a view; it is shown and hidden with setVisibility
     * rather than as a window, and only the "custom" tab opens it.
     */
    @BindView(R2.id.mine_shop_time_dialog)
    MineShopTimeDialog dialog;

    /**
     * One adapter serves both list modes: switch_type is 0 for ranking rows and 1 for per-date
     * rows, and inner_type is 0 after the save button and 1 after the earn button.
     */
    private MineShopOrderAdapter adapter;
    /**
     * Period type sent as "type" with the statistics and date-list requests; "all" is the locally
     * added first tab and also chooses which title and description initHeader shows.
     */
    private String search_type = "all";
    /**
     * Date range sent with the statistics and date-list requests; both start empty and are
     * assigned only by the custom date picker's commit callback.
     */
    private String begin_date_ = "";
    private String end_date_ = "";
    /**
     * Ranking type sent with the top-list request; "earn" at start, then set to "save" or "earn"
     * by the two buttons.
     */
    private String top_type = "earn";
    /**
     * Index of the last clicked tab; initMagicIndicator selects it when it builds the indicator,
     * which is 0, the "all" tab, on the first build.
     */
    private int mCurrentPosition = 0;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Tab data: entry 0 is always the locally added "all" tab, and the server's periods follow in
     * response order, each holding TITLE, TYPE and, in EXTEND_1, its begin_date.
     */
    private List<MultipleItemEntity> chooseItem;
    private MineShopSaveEarnDialog shareDialog;
    /**
     * Rebuilt from scratch on every click of the toolbar's right icon and passed to a new share
     * dialog.
     */
    private MultipleItemEntity shareItem;
    private OrderAddressChangeSuccessPop window;
    /**
     * Latest header statistics, replaced by each successful statistics response right before
     * initHeader reads it; null until the first response, which the share click checks.
     */
    private MultipleItemEntity itemEntity;
    /**
     * Header title and description views, assigned in initHeader; the share click copies their
     * displayed text. The statistics callback assigns itemEntity and then calls initHeader, so
     * these views are assigned whenever the share click finds itemEntity non-null.
     */
    private TextBoldView headerTitleTv;
    private AppCompatTextView headerDescTv;
    /**
     * Set by the first of two paired responses so that the second one closes the loading dialog;
     * stopLoadingDialog clears it.
     */
    private boolean isNeedCloseLoading;
    /**
     * Number of counted responses the loading dialog waits for, 1 or 2. Example: onBindView sets 2
     * and starts statistics and top-ten; the first response sees 2 with the flag clear and only
     * sets isNeedCloseLoading; the second sees the flag and calls stopLoadingDialog, which
     * restores 1 and false.
     */
    private int loadingRequestCount = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_mine_order_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("省赚账单");
        mIconRight.setTextColor(ContextCompat.getColor(mContext, R.color.comm_white));
        mIconRight.setText("{icon-7c0}");
        mIconRight.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        mIconRight.setVisibility(View.VISIBLE);
        // Builds the share payload: the header title and description as currently displayed, the
        // total money, and a footer list of stat cards. With no statistics yet, shareItem stays an
        // empty entity with none of these fields.
        mIconRight.setOnClickListener(v -> {
            shareItem = MultipleItemEntity.builder().build();
            if (EmptyUtils.isNotEmpty(itemEntity)) {
                String title = itemEntity.getField(MultipleFields.TITLE);
                String sub_title = itemEntity.getField(MultipleFields.SUBTITLE);
                String total_money = itemEntity.getField(MultipleFields.TEXT);
                String order_count = itemEntity.getField(ExtendFields.EXTEND_1);
                String save_money = itemEntity.getField(ExtendFields.EXTEND_2);
                String earn_money = itemEntity.getField(ExtendFields.EXTEND_3);
                String coupon_count = itemEntity.getField(ExtendFields.EXTEND_4);
                String coupon_money = itemEntity.getField(ExtendFields.EXTEND_5);
                // Title and subtitle come from the header views rather than the entity, so the
                // shared image repeats exactly the wording initHeader chose for the current tab.
                shareItem.setField(MultipleFields.TITLE, headerTitleTv.getText().toString());
                shareItem.setField(MultipleFields.SUBTITLE, headerDescTv.getText().toString());
                shareItem.setField(MultipleFields.TEXT, total_money);
                List<MultipleItemEntity> footerList = new ArrayList<>();
                // Each stat becomes a card only when its text is not exactly "0", so the footer
                // holds zero to five cards in a fixed order. Example: order_count "3" and
                // save_money "0" give an orders card and no savings card, while "0.00" would still
                // get a card because the test compares text, not numbers.
                if (!order_count.equals("0")) {
                    MultipleItemEntity item = MultipleItemEntity.builder().build();
                    item.setField(MultipleFields.TITLE, "累计成单(笔)");
                    item.setField(MultipleFields.TEXT, order_count);
                    footerList.add(item);
                }
                if (!save_money.equals("0")) {
                    MultipleItemEntity item = MultipleItemEntity.builder().build();
                    item.setField(MultipleFields.TITLE, "总共节省(元)");
                    item.setField(MultipleFields.TEXT, save_money);
                    footerList.add(item);
                }
                if (!earn_money.equals("0")) {
                    MultipleItemEntity item = MultipleItemEntity.builder().build();
                    item.setField(MultipleFields.TITLE, "总共赚取(元)");
                    item.setField(MultipleFields.TEXT, earn_money);
                    footerList.add(item);
                }
                if (!coupon_count.equals("0")) {
                    MultipleItemEntity item = MultipleItemEntity.builder().build();
                    item.setField(MultipleFields.TITLE, "共用优惠券(张)");
                    item.setField(MultipleFields.TEXT, coupon_count);
                    footerList.add(item);
                }
                if (!coupon_money.equals("0")) {
                    MultipleItemEntity item = MultipleItemEntity.builder().build();
                    item.setField(MultipleFields.TITLE, "总共节约(元)");
                    item.setField(MultipleFields.TEXT, coupon_money);
                    footerList.add(item);
                }
                // The dialog receives the cards under CommonFields.LIST.
                shareItem.setField(CommonFields.LIST, footerList);
            }

            // The dialog is created per click with this activity as its listener, so the save,
            // share and friend-share actions return here.
            if (EmptyUtils.isNotEmpty(shareItem)) {
                shareDialog = new MineShopSaveEarnDialog(mContext, shareItem);
                shareDialog.setListener(this);
                shareDialog.showPopupWindow();
            }
        });

        // Starts empty; every response later replaces the whole list through setNewData instead of
        // appending to it.
        adapter = new MineShopOrderAdapter(new ArrayList<MultipleItemEntity>());
        mineShopOrderList.setLayoutManager(new LinearLayoutManager(mContext));
        mineShopOrderList.setAdapter(adapter);
        // Shown whenever the adapter's list is empty, for example when a response's data array is
        // missing or has no items.
        adapter.setEmptyView(R.layout.empty_list_order, mineShopOrderList);
        mPtr.setOnRefreshListener(this);
        // Pull-to-refresh is switched off; the success callbacks still call finishRefresh on mPtr
        // after checking it for null.
        mPtr.setEnableRefresh(false);

        // The date-info request starts before the counter is set, and its callback never touches
        // the loading dialog, so only the statistics and top-ten responses count toward closing
        // it.
        initBilDateInfo();
        loadingRequestCount = 2;
        showLoadingDialog();
        initBilStatisticMineHeader();
        initTop10InfoList();
    }

    /**
     * Callers set loadingRequestCount before calling this, so the responses that follow know how
     * many of them must arrive before the dialog closes.
     */
    private void showLoadingDialog() {
        LatteLoaderText.newInstace().showLoading(mContext, "", true);
    }

    /**
     * Closes the dialog and puts the pairing state back to its single-request default, so the next
     * request pair starts from a clean state.
     */
    private void stopLoadingDialog() {
        LatteLoaderText.newInstace().stopLoading();
        isNeedCloseLoading = false;
        loadingRequestCount = 1;
    }

    /**
     * Fills the statistics header from itemEntity and attaches an explanation popup to each of the
     * five stat blocks. Views are looked up by id on every call. search_type_ "all" shows the
     * title with the fixed "共省赚(元)" text and applies TonnyUtil's styling to the title; any other
     * value shows the subtitle with a different fixed text.
     */
    private void initHeader(String search_type_) {
        View view = findViewById(R.id.mine_shop_order_header_root);
        headerTitleTv = view.findViewById(R.id.mine_shop_order_header_title);
        headerDescTv = view.findViewById(R.id.mine_shop_order_header_desc);
        TextBoldView headerMoneyTv = view.findViewById(R.id.mine_shop_order_header_money);
        TextBoldView headerBilOTv = view.findViewById(R.id.mine_shop_order_header_bil_o);
        TextBoldView headerBilETv = view.findViewById(R.id.mine_shop_order_header_bil_e);
        TextBoldView headerBilSTv = view.findViewById(R.id.mine_shop_order_header_bil_s);
        TextBoldView headerBilCcTv = view.findViewById(R.id.mine_shop_order_header_bil_cc);
        TextBoldView headerBilCmTv = view.findViewById(R.id.mine_shop_order_header_bil_cm);
        String title = itemEntity.getField(MultipleFields.TITLE);
        String sub_title = itemEntity.getField(MultipleFields.SUBTITLE);
        String total_money = itemEntity.getField(MultipleFields.TEXT);
        String order_count = itemEntity.getField(ExtendFields.EXTEND_1);
        String save_money = itemEntity.getField(ExtendFields.EXTEND_2);
        String earn_money = itemEntity.getField(ExtendFields.EXTEND_3);
        String coupon_count = itemEntity.getField(ExtendFields.EXTEND_4);
        String coupon_money = itemEntity.getField(ExtendFields.EXTEND_5);

        // Blank values leave the view's current text in place, so after a tab switch a field
        // missing from the response keeps showing the previous tab's number.
        if (EmptyUtils.isNotEmpty(total_money)) {
            headerMoneyTv.setText(total_money);
        }
        if (EmptyUtils.isNotEmpty(order_count)) {
            headerBilOTv.setText(order_count);
        }
        if (EmptyUtils.isNotEmpty(save_money)) {
            headerBilETv.setText(save_money);
        }
        if (EmptyUtils.isNotEmpty(earn_money)) {
            headerBilSTv.setText(earn_money);
        }
        if (EmptyUtils.isNotEmpty(coupon_count)) {
            headerBilCcTv.setText(coupon_count);
        }
        if (EmptyUtils.isNotEmpty(coupon_money)) {
            headerBilCmTv.setText(coupon_money);
        }
        if (search_type_.equals("all")) {
            headerDescTv.setText("共省赚(元)");
            if (EmptyUtils.isNotEmpty(title)) {
                headerTitleTv.setText(title);
            }
            TonnyUtil.tonnyColorStyleByZ(mContext, headerTitleTv);
        } else {
            if (EmptyUtils.isNotEmpty(sub_title)) {
                headerTitleTv.setText(sub_title);
            }
            headerDescTv.setText("我在示例商城，共省赚(元)");
        }

        // Each stat block opens a popup with a fixed heading and explanation; the listeners are
        // set again on every header refresh, replacing the old ones, and window keeps the most
        // recently opened popup.
        findViewById(R.id.mine_shop_order_o_lly).setOnClickListener(v -> (window = new OrderAddressChangeSuccessPop(mContext, "累计成单", "自购订单+直属下级用户订单，除待支付、已关闭、已取消的所有订单")).showPopupWindow());
        findViewById(R.id.mine_shop_order_e_lly).setOnClickListener(v -> (window = new OrderAddressChangeSuccessPop(mContext, "总共节省", "自购订单中所有商品，团购价-店主价的商品差价总和")).showPopupWindow());
        findViewById(R.id.mine_shop_order_s_lly).setOnClickListener(v -> (window = new OrderAddressChangeSuccessPop(mContext, "总共赚取", "所有订单的返利，含待结算+已结算")).showPopupWindow());
        findViewById(R.id.mine_shop_order_cc_lly).setOnClickListener(v -> (window = new OrderAddressChangeSuccessPop(mContext, "共用优惠券", "自购订单使用优惠的总数量")).showPopupWindow());
        findViewById(R.id.mine_shop_order_cm_lly).setOnClickListener(v -> (window = new OrderAddressChangeSuccessPop(mContext, "共节约", "自购订单使用优惠券的实际金额")).showPopupWindow());
    }

    /**
     * 获取账单日期区间信息列表
     */
    private void initBilDateInfo() {
        // Fetches the period tabs; only onBindView calls this, so the tab row is built once per
        // activity.
        Call call = RestClient.builder()
                .url("v1/store-bill/date-info")
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject object = JSONObject.parseObject(response);
                    JSONArray datas = object.getJSONArray("data");
                    // The "全部" tab with TYPE "all" is added locally before the server's entries
                    // and has no begin_date, so it exists even when the server sends no periods.
                    chooseItem = new ArrayList<>();
                    // A missing data array counts as zero periods, leaving a single "all" tab.
                    int size = datas == null ? 0 : datas.size();
                    MultipleItemEntity itemAll = MultipleItemEntity.builder().build();
                    itemAll.setField(CommonFields.TITLE, "全部");
                    itemAll.setField(CommonFields.TYPE, "all");
                    chooseItem.add(itemAll);
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity item = MultipleItemEntity.builder().build();
                        JSONObject itemJson = datas.getJSONObject(i);
                        item.setField(CommonFields.TITLE, itemJson.getString("name"));
                        item.setField(CommonFields.TYPE, itemJson.getString("type"));
                        item.setField(ExtendFields.EXTEND_1, itemJson.getString("begin_date"));
                        chooseItem.add(item);
                    }
                    // The indicator is built only after chooseItem is complete, because its
                    // adapter reads that list for the tab count and titles.
                    initMagicIndicator();
                })
                .error(new GlobleError())
                .build()
                .get();

        // Each request's Call is added to mCalls, a list from BaseEcActivity.
        mCalls.add(call);
    }

    /**
     * 获取采购账单头部信息展示
     */
    private void initBilStatisticMineHeader() {
        // Fetches the header numbers for the current search_type and date range; this response
        // always counts toward closing the loading dialog.
        Call call = RestClient.builder()
                .url("v1/store-bill/statistics")
                .params("type", search_type)
                .params("begin_date", begin_date_)
                .params("end_date", end_date_)
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    // Closes the dialog when only one response is expected or the paired request
                    // has already answered; otherwise it sets the flag so the partner response
                    // closes it.
                    if (loadingRequestCount == 1 || isNeedCloseLoading) {
                        stopLoadingDialog();
                    } else {
                        isNeedCloseLoading = true;
                    }

                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    // title, sub_title and total_money go into CommonFields slots, and the five
                    // counts go into EXTEND_1 to EXTEND_5 in the order initHeader and the share
                    // click read them.
                    itemEntity = MultipleItemEntity.builder().build();
                    itemEntity.setField(CommonFields.TITLE, data.getString("title"));
                    itemEntity.setField(CommonFields.SUBTITLE, data.getString("sub_title"));
                    itemEntity.setField(CommonFields.TEXT, data.getString("total_money"));
                    itemEntity.setField(ExtendFields.EXTEND_1, data.getString("order_count"));
                    itemEntity.setField(ExtendFields.EXTEND_2, data.getString("save_money"));
                    itemEntity.setField(ExtendFields.EXTEND_3, data.getString("earn_money"));
                    itemEntity.setField(ExtendFields.EXTEND_4, data.getString("coupon_count"));
                    itemEntity.setField(ExtendFields.EXTEND_5, data.getString("coupon_money"));

                    // search_type is read when the response arrives, so the header wording follows
                    // the tab that is active at that moment.
                    initHeader(search_type);
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * 获取对应的账单日期列表
     */
    private void initBilDateList() {
        // Switches the adapter to per-date rows before the request is sent, so the items the
        // response sets are laid out in that mode.
        if (adapter != null) {
            adapter.setSwitch_type(1);
        }

        Call call = RestClient.builder()
                .url("v1/store-bill/date-list")
                .params("type", search_type)
                .params("begin_date", begin_date_)
                .params("end_date", end_date_)
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject object = JSONObject.parseObject(response);
                    JSONArray datas = object.getJSONArray("data");
                    int size = datas == null ? 0 : datas.size();
                    List<MultipleItemEntity> entities = new ArrayList<>();
                    MultipleItemEntity itmType = MultipleItemEntity.builder().build();
                    // A heading item with ITEM_TYPE 1 is added only when rows exist, so an empty
                    // response gives an empty list and the empty view. Example: three dates give
                    // four items, one heading followed by three rows of ITEM_TYPE 2.
                    if (size != 0) {
                        itmType.setField(MultipleFields.ITEM_TYPE, 1);
                        entities.add(itmType);
                    }
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity item = MultipleItemEntity.builder().build();
                        item.setField(MultipleFields.ITEM_TYPE, 2);
                        JSONObject itemJson = datas.getJSONObject(i);
                        // Each date row stores date, save_money, count and earn_money in EXTEND_1
                        // to EXTEND_4.
                        item.setField(ExtendFields.EXTEND_1, itemJson.getString("date"));
                        item.setField(ExtendFields.EXTEND_2, itemJson.getString("save_money"));
                        item.setField(ExtendFields.EXTEND_3, itemJson.getString("count"));
                        item.setField(ExtendFields.EXTEND_4, itemJson.getString("earn_money"));
                        entities.add(item);
                    }
                    // Replaces the whole list; this callback does not touch the loading counter,
                    // so the statistics request alone closes the dialog in the date modes.
                    adapter.setNewData(entities);
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * 省赚TOP10
     */
    private void initTop10InfoList() {
        // Switches to ranking rows; top_type decides which ranking the server returns.
        if (adapter != null) {
            adapter.setSwitch_type(0);
        }

        Call call = RestClient.builder()
                .url("v1/store-bill/top-list")
                .params("type", top_type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mPtr != null) {
                            mPtr.finishRefresh();
                        }
                        // Same pairing rule as the statistics callback: when loadingRequestCount
                        // is 2, the earlier of the two responses only sets the flag.
                        if (loadingRequestCount == 1 || isNeedCloseLoading) {
                            stopLoadingDialog();
                        } else {
                            isNeedCloseLoading = true;
                        }
                        JSONObject object = JSONObject.parseObject(response);
                        JSONArray datas = object.getJSONArray("data");
                        int size = datas == null ? 0 : datas.size();
                        List<MultipleItemEntity> entities = new ArrayList<>();
                        MultipleItemEntity itmType = MultipleItemEntity.builder().build();
                        if (size != 0) {
                            itmType.setField(MultipleFields.ITEM_TYPE, 1);
                            entities.add(itmType);
                        }
                        // Ranking rows store date, money and count in EXTEND_1 to EXTEND_3; unlike
                        // date rows they have no fourth field.
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity item = MultipleItemEntity.builder().build();
                            item.setField(MultipleFields.ITEM_TYPE, 2);
                            JSONObject itemJson = datas.getJSONObject(i);
                            item.setField(ExtendFields.EXTEND_1, itemJson.getString("date"));
                            item.setField(ExtendFields.EXTEND_2, itemJson.getString("money"));
                            item.setField(ExtendFields.EXTEND_3, itemJson.getString("count"));
                            entities.add(item);
                        }
                        adapter.setNewData(entities);
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * Builds the tab row from chooseItem. A tab click loads data for that tab and moves the
     * selection, and the selection listener swaps each tab's colors.
     */
    private void initMagicIndicator() {
        fragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setBackground(ContextCompat.getDrawable(mContext, R.color.item_white_txt_FFFFFF));
        // Adjust mode spreads the tabs over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads chooseItem on each call, so the count follows the list built by
                // initBilDateInfo.
                return chooseItem == null ? 0 : chooseItem.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the title layout, and the listeners below
                // capture that copy's title view.
                View view = LayoutInflater.from(context).inflate(R.layout.item_mine_order_title_layout, null);
                ShapeTextView title = view.findViewById(R.id.item_title);
                commonPagerTitleView.setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (null != chooseItem && chooseItem.size() > 0) {
                    MultipleItemEntity itemEntity = chooseItem.get(index);
                    String name = itemEntity.getField(CommonFields.TITLE);
                    if (EmptyUtils.isNotEmpty(name)) {
                        title.setText(name);
                    }
                }
                // Click handling by type: "all" shows the save and earn buttons and loads ranking
                // and header as a pair; "custom" only opens the date picker and loads nothing
                // until commit; any other type hides the buttons and loads date rows plus the
                // header, with only the header counted.
                commonPagerTitleView.setOnClickListener(v -> {
                    if (mCurrentPosition != index) {
                        // Remembered as the tab that initMagicIndicator selects when it builds the
                        // indicator.
                        mCurrentPosition = index;
                    }

                    if (null != chooseItem && chooseItem.size() > 0) {
                        MultipleItemEntity entity = chooseItem.get(index);
                        if (EmptyUtils.isNotEmpty(entity)) {
                            String type = entity.getField(CommonFields.TYPE);
                            search_type = type;
                            if (type.equals("all")) {
                                mineShopOrderSave.setVisibility(View.VISIBLE);
                                mineShopOrderCom.setVisibility(View.VISIBLE);
                                // Two counted responses follow, top-ten and statistics, so the
                                // dialog closes only after both have arrived.
                                loadingRequestCount = 2;
                                showLoadingDialog();
                                initTop10InfoList();
                                initBilStatisticMineHeader();
                                mineShopOrderTitle.setText("省赚TOP10(近1年)");
                                // Hides the date picker if it was left open from the custom tab.
                                if (dialog != null && dialog.getVisibility() == View.VISIBLE) {
                                    dialog.setVisibility(View.GONE);
                                }
                            } else if (type.equals("custom")) {
                                // The custom period's begin_date from the server is handed to the
                                // picker through setData.
                                String begin_date = entity.getField(ExtendFields.EXTEND_1);
                                if (dialog != null) {
                                    dialog.setVisibility(View.VISIBLE);
                                    dialog.setData(mContext, begin_date);
                                    dialog.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
                                    // A new listener is set on each click of the custom tab,
                                    // replacing the previous one.
                                    dialog.setListener(new MineShopTimeDialog.CommitInfoListener() {
                                        @Override
                                        public void commit(String begin_date, String end_date) {
                                            if (dialog.getVisibility() == View.VISIBLE) {
                                                dialog.setVisibility(View.GONE);
                                            }
                                            // The range is stored before the requests, since both
                                            // read begin_date_ and end_date_ when they are built.
                                            begin_date_ = begin_date;
                                            end_date_ = end_date;
                                            mineShopOrderSave.setVisibility(View.GONE);
                                            mineShopOrderCom.setVisibility(View.GONE);
                                            initBilDateList();
                                            // The date-list request is already started, but its
                                            // callback ignores the counter, so 1 lets the
                                            // statistics response close the dialog alone.
                                            loadingRequestCount = 1;
                                            showLoadingDialog();
                                            initBilStatisticMineHeader();
                                            mineShopOrderTitle.setText("省赚明细");
                                        }

                                        @Override
                                        public void onCancel() {
                                            // Cancelling only hides the picker; the tab selection
                                            // moves to custom anyway, while the list and header
                                            // keep showing the earlier tab's data.
                                            if (dialog.getVisibility() == View.VISIBLE) {
                                                dialog.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                            } else {
                                if (dialog != null && dialog.getVisibility() == View.VISIBLE) {
                                    dialog.setVisibility(View.GONE);
                                }
                                mineShopOrderTitle.setText("省赚明细");
                                mineShopOrderSave.setVisibility(View.GONE);
                                mineShopOrderCom.setVisibility(View.GONE);
                                // Only search_type changes on this path; begin_date_ and end_date_
                                // keep whatever a previous custom commit stored, and both go out
                                // with the requests.
                                initBilDateList();
                                loadingRequestCount = 1;
                                showLoadingDialog();
                                initBilStatisticMineHeader();
                            }
                        }

                    }
                    // Moves the selection without animation, which makes the title views run
                    // onSelected and onDeselected and swap colors; for the custom tab this happens
                    // even before the picker is committed.
                    fragmentContainerHelper.handlePageSelected(index, false);
                });
                // Selection is shown only by colors: the selected tab gets one fill with white
                // text, the others another fill with dark gray text.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.getShapeDrawableBuilder()
                                .setSolidColor(Color.parseColor("#01A1EA"))
                                .buildBackgroundDrawable();
                        title.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.getShapeDrawableBuilder()
                                .setSolidColor(Color.parseColor("#F2F2F2"))
                                .buildBackgroundDrawable();
                        title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                return commonPagerTitleView;
            }

            // No indicator line is drawn, so the color swap alone marks the selected tab.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        // The navigator must be set on the MagicIndicator before the helper attaches to it and
        // selects a tab.
        mineShopOrderMagic.setNavigator(commonNavigator);
        fragmentContainerHelper.attachMagicIndicator(mineShopOrderMagic);
        // Selects the remembered tab (0, the "all" tab, on the first build) without running its
        // click listener, so no extra request is sent.
        fragmentContainerHelper.handlePageSelected(mCurrentPosition);
    }

    /**
     * Switches the ranking to "save", highlights this button and dims the earn button, then
     * reloads only the ranking, so a single response closes the loading dialog.
     */
    @OnClick(R2.id.mine_shop_order_save)
    void onSaveClick() {
        top_type = "save";
        mineShopOrderSave.getShapeDrawableBuilder()
                .setSolidColor(Color.parseColor("#E3F0FC"))
                .buildBackgroundDrawable();
        mineShopOrderSave.setTextColor(Color.parseColor("#01A1EA"));
        mineShopOrderCom.getShapeDrawableBuilder()
                .setSolidColor(Color.parseColor("#F2F2F2"))
                .buildBackgroundDrawable();
        mineShopOrderCom.setTextColor(Color.parseColor("#666666"));
        // inner_type 0 goes with top_type "save"; onEarnClick sets 1 with "earn".
        adapter.setInner_type(0);
        loadingRequestCount = 1;
        showLoadingDialog();
        initTop10InfoList();
    }

    /**
     * Mirror of onSaveClick for the earn ranking; one request, so loadingRequestCount is 1.
     */
    @OnClick(R2.id.mine_shop_order_com)
    void onEarnClick() {
        top_type = "earn";
        adapter.setInner_type(1);
        mineShopOrderCom.getShapeDrawableBuilder()
                .setSolidColor(Color.parseColor("#E3F0FC"))
                .buildBackgroundDrawable();
        mineShopOrderCom.setTextColor(Color.parseColor("#01A1EA"));
        mineShopOrderSave.getShapeDrawableBuilder()
                .setSolidColor(Color.parseColor("#F2F2F2"))
                .buildBackgroundDrawable();
        mineShopOrderSave.setTextColor(Color.parseColor("#666666"));
        loadingRequestCount = 1;
        showLoadingDialog();
        initTop10InfoList();
    }

    @OnClick(R2.id.icon_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Captures the view through its drawing cache and returns a copy, or null when no cache bitmap
     * could be built; the view's caching flag and cache background color are restored after a
     * successful capture.
     */
    public Bitmap getShareBitmap(View view, String shareImg) {
        view.clearFocus();
        view.setPressed(false);

        // Caching is forced on and the earlier setting kept so it can be put back afterwards.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        // A transparent cache background leaves areas without drawn content transparent in the
        // capture.
        view.setDrawingCacheBackgroundColor(0);

        // A cache built earlier with a non-zero background would carry that color, so it is
        // dropped and rebuilt with the transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();

        //view的所有子view绘制完成后，自动调用getDrawingCache()时，系统会自动缓存这张图片
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The copy outlives destroyDrawingCache below, which releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Paints a white background behind the view for the capture, because getShareBitmap captures
     * on a transparent background; the background is reset to null after the file is written.
     */
    public void saveShareImg(View view, String shareImg) {
        view.setBackground(ContextCompat.getDrawable(mContext, R.color.item_white_txt_FFFFFF));
        Bitmap bitmap = getShareBitmap(view, shareImg);
        ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
        // The path returned by ShareBitmapLayout is shown to the user in the message below.
        String filePath = shareBitmapLayout.createShareFileByUtil(this, bitmap);
        showMessage("图片保存成功到：" + filePath);
        view.setBackground(null);
    }

    /**
     * Captures the dialog's view and passes it to ShareUtil.shareBitmap with target 0; nothing
     * happens when itemEntity is empty.
     */
    public void shareWxToPhoto(View view, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity))
            return;

        String shareImg = itemEntity.getField(MultipleFields.IMAGE_URL);
        Bitmap bitmap = getShareBitmap(view, shareImg);
        ShareUtil.shareBitmap(bitmap, 0);
    }

    /**
     * Same as shareWxToPhoto, but passes target 1 to ShareUtil.shareBitmap.
     */
    public void shareWxFdToPhoto(View view, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity))
            return;

        String shareImg = itemEntity.getField(MultipleFields.IMAGE_URL);
        Bitmap bitmap = getShareBitmap(view, shareImg);
        ShareUtil.shareBitmap(bitmap, 1);
    }

    /**
     * Requests the storage permission on the current activity, with the interceptor showing the
     * explanation text; the image is saved only when every requested permission is granted, and
     * denial goes to PermissionCallback's own handling.
     */
    @Override
    public void showPopShare(View layoutView, MultipleItemEntity itemEntity) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            saveShareImg(layoutView, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Same permission gate as showPopShare, after which the view is shared through shareWxToPhoto.
     */
    @Override
    public void showWxPopShare(View layoutView, MultipleItemEntity itemEntity) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            shareWxToPhoto(layoutView, itemEntity);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Same permission gate as showPopShare, after which the view is shared through
     * shareWxFdToPhoto.
     */
    @Override
    public void showWxFdPopShare(View layoutView, MultipleItemEntity itemEntity) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            shareWxFdToPhoto(layoutView, itemEntity);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }
}
