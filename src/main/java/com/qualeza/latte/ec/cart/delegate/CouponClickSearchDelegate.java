/*
 * Activity that lists the goods a chosen coupon applies to, in a two-column staggered grid with
 * pull-to-refresh, load-more and keyword search within the results. On bind it builds the adapter
 * and grid, then getList fetches the coupon itself by cid. If a coupon comes back, showUndo draws
 * its card into a list header, and on success or error getCouponSearch then loads the first page
 * of goods. Search, refresh, load-more and the post-sign-in reload all go through getCouponSearch
 * and share the page and keywords fields. Each request's Call is added to mCalls, and an empty
 * first page shows a separate empty layout carrying the same coupon card.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.CouponDataConverter;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.adapter.CouponSearchAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.listenner.CoupSearchClickListener;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.widget.CouponGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TopSpan;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * 满减券商品搜索页
 */
public class CouponClickSearchDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private CouponSearchAdapter adapter;
    private ConstraintLayout emptyCpRoot;
    /**
     * Backing list the adapter is created with in onBindView; later pages replace or extend the
     * adapter's data rather than this field.
     */
    private List<MultipleItemEntity> list = new ArrayList<>();
    private int MAX_GRIDE_VIEW_NUMBER = 12;
    private AppCompatTextView tvTitle;
    private RelativeLayout mLayoutToolbar;
    /**
     * Set when a "sign_in" message arrives and cleared by the next onResume, so the reload happens
     * once, when the screen is in the foreground again.
     */
    private boolean isRefresh;
    /**
     * Handles stock checks for checkSku; it is built around this screen's adapter and mCalls.
     */
    private IndexCallMannager indexCall;
    /**
     * Coupon id set by router autowiring from the "cid" extra; it is sent as coupon_id by both
     * getList and getCouponSearch.
     */
    String cid= "";
    /**
     * Next page to request. Page 1 replaces the adapter data, and higher pages append to it.
     */
    private int page = 1;
    /**
     * Last term from the search box; it stays in use for refresh and load-more until a new search
     * replaces it.
     */
    private String keywords = "";
    private SearchWithClearView mEtSearchView;
    /**
     * Set by autowiring from the "exchangeId" extra and sent to the goods search as insurance_ids.
     */
    String exchangeId = "";
    /**
     * Coupon entries converted by getList; null until getList succeeds, and only the first entry
     * is ever drawn.
     */
    ArrayList<MultipleItemEntity> itemsUndo;
    /**
     * Right-hand toolbar icon; it opens the quick tools popup and carries the unread-message
     * badge.
     */
    BGABadgeIconTextView mIconText;
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so the reload runs once per sign-in. The adapter gets the
        // signed-in user's type and repai type before the reload so the new page renders with
        // them.
        if (isRefresh) {
            isRefresh = false;

            UserProfile userInfo = DataBaseUtil.getUserInfo();
            int type = userInfo.getType();
            int repaiType = userInfo.getRepaiType();
            if (adapter!=null) {
                adapter.setMemberType(type);
                adapter.setmRepaiType(repaiType);
            }
            onRefresh(mSwipeRefreshLayout);

        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_coupon_search_layout;
    }
    /**
     * 刷新消息数量
     */
    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows only a dot, not the number; zero or a negative count hides the
        // badge.
        if (messageNumber > 0) {
            mIconText.showCirclePointBadge();
        } else {
            mIconText.hiddenBadge();
        }
    }
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mIconText= findViewById(R.id.iconRight);
        mEtSearchView = findViewById(R.id.et_search_view);
        emptyCpRoot = findViewById(R.id.coupon_empty_cly);
        mIconText.setVisibility(View.VISIBLE);

        // showQuickToolsPop comes from BaseEcActivity.
        mIconText.setOnClickListener(v->showQuickToolsPop());

        recyclerView = findViewById(R.id.cplist);
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        setStatusBarHeight(mLayoutToolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh calls this activity's onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter must exist before IndexCallMannager and initList, because both use it.
        adapter = new CouponSearchAdapter(list);
        indexCall = new IndexCallMannager((FragmentActivity) mContext, mCalls, adapter);

        // Empty view owned by the adapter, shown when its data list is empty; it is separate from
        // emptyCpRoot, which getCouponSearch toggles itself.
        View viewEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView view = viewEmpty.findViewById(R.id.tvText);
        view.setText("暂无数据");
        adapter.setEmptyView(viewEmpty);
        // initList also starts the first network request, so it runs only after the adapter and
        // its empty view are ready.
        initList();

        //*****搜索框
        mEtSearchView.setSearchHint("在结果中搜索");
        // A new search resets page to 1 so the results replace the current list instead of
        // appending. The term goes into the field so later load-more pages keep using it.
        mEtSearchView.setListener((keywords, isFormHistory) -> {
            page = 1;
            CouponClickSearchDelegate.this.keywords = keywords;
            getCouponSearch();
        });
        findViewById(R.id.iconBack).setOnClickListener(v->finish());
    }

    /**
     * Fetches the user's coupon for cid, then starts the goods search on both success and error,
     * so goods still load when the coupon request fails.
     */
    private void getList() {
        final Call call = RestClient.builder()
                .url("v1/coupon/my-coupon")
                .params("api_version", "1.0")
                .params("coupon_id", cid)
                .success(s -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    CouponDataConverter couponDataConverter = new CouponDataConverter();
                    couponDataConverter.setJsonData(s);
                    itemsUndo = couponDataConverter.convert();
                    // The header is added only when at least one coupon was converted, so
                    // addHeaderView can read itemsUndo.get(0) safely.
                    if (adapter != null && itemsUndo.size() > 0) {
                        addHeaderView();
                    }
                    // Runs after the header is added, so the first goods page appears under the
                    // coupon card.
                    getCouponSearch();

                })
                .error(new GlobleError() {
                    @Override
                    public void onError(JSONObject jsonObject) {
                        super.onError(jsonObject);
                        getCouponSearch();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Inflates the coupon card with no parent, fills it from the first coupon entry and adds it
     * above the goods as an adapter header.
     */
    private void addHeaderView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_favourable_condition_mine_watch, null);
        showUndo(inflate, itemsUndo.get(0));
        if (adapter != null) {

            adapter.addHeaderView(inflate);
        }
    }
    /**
     * Draws one coupon entity into the card views found under helper; it serves both the list
     * header and emptyCpRoot, so both layouts must contain these view ids. The switch sets the
     * base look for the coupon type. The EXTEND_93 status can then override the tag, background
     * and colours, and later checks decide the buttons. Any exception is printed and shown as a
     * toast, for example a view missing from helper or a null status, which makes the switch throw
     * NullPointerException.
     */
    private void showUndo(View helper, final MultipleItemEntity entity) {
        try {
            AppCompatTextView tvTitle = helper.findViewById(R.id.tvTitle);
            AppCompatTextView tvRecyclerInfo = helper.findViewById(R.id.tvRecyclerInfo);
            View layoutContent = helper.findViewById(R.id.layoutContent);
            AppCompatTextView tvSystem = helper.findViewById(R.id.tvSystem);
            AppCompatTextView tvTime = helper.findViewById(R.id.tvTime);
            AppCompatTextView tvMinusPrice = helper.findViewById(R.id.tvMinusPrice);
            AppCompatTextView tvCondition = helper.findViewById(R.id.tvCondition);
            LinearLayoutCompat ivImage = helper.findViewById(R.id.ivImage);
            IconTextView iconSelect = helper.findViewById(R.id.iconSelect);
            AppCompatTextView tvUse = helper.findViewById(R.id.tvUse);
            AppCompatTextView tvUse2 = helper.findViewById(R.id.tvUse2);
            AppCompatImageView ivTag = helper.findViewById(R.id.ivTag);
            AppCompatTextView tvAfterTimeTag = helper.findViewById(R.id.tvAfterTimeTag);
            String title = entity.getField(CommonOb.MultipleFields.TITLE);
            String text = entity.getField(CommonOb.MultipleFields.TEXT);
            String time = entity.getField(CommonOb.MultipleFields.TIME);
            String condition = entity.getField(FavourableConditionFields.CONDITION);
            String fee = entity.getField(FavourableConditionFields.MINUS_PRICE);
            boolean isSelect = entity.getField(CommonOb.MultipleFields.TAG);
            CouponType couponType = entity.getField(CommonOb.MultipleFields.STATUS);
            //标题右边距(pt)
            int svgRight = 0;

            tvTime.setText(time);
            tvTitle.setText(text);
            tvSystem.setText(title);
            tvCondition.setText(condition);
            // These defaults are replaced in every branch of the switch, default included.
            int bgColor = R.mipmap.ec_coupon_bg;
            int txColor = R.color.ec_color_fb6a2b;
            // Exchange-free types also hide ivImage. The detail, index, order and index
            // exchange-free types set svgRight to 30 to keep a right margin on the title; all
            // others leave it at 0.
            switch (couponType) {
                case TYPE_MINE_DOING:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_fb6a2b;
                    break;
                case TYPE_EXCHANGE_FREE_DOING:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                    ivImage.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_text_919499;
                    break;
                case TYPE_MINE_DONE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_text_919499;
                    break;
                case TYPE_EXCHANGE_FREE_DONE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_text_919499;
                    break;
                case TYPE_MINE_UNDO:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    break;
                case TYPE_EXCHANGE_FREE_UNDO:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    break;
                case TYPE_COUPON_CENTER:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("赠送");
                    ivTag.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    break;
                case TYPE_GOOD_DETAIL_COUPON:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");

                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    if (entity.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                        // Example: a limit of 2 or more shows the tag and hides the button; 1
                        // hides the tag and leaves the button visible.
                        int limitNumber = entity.getField(CommonOb.ExtendFields.EXTEND_1);
                        ivTag.setVisibility(limitNumber >= 2 ? View.VISIBLE : View.GONE);
                        bgColor = R.mipmap.ec_coupon_bg_enable;
                        tvUse.setVisibility(limitNumber >= 2 ? View.GONE : View.VISIBLE);
                        txColor = R.color.ec_color_fb6a2b;
                    } else {
                        ivTag.setVisibility(View.GONE);
                    }
                    // The tag image is set in every case here but is seen only when the tag was
                    // made visible above.
                    ivTag.setBackgroundResource(R.drawable.ios_ec_coupon_doing);
                    svgRight = 30;
                    break;
                case TYPE_INDEX:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    ivTag.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    svgRight = 30;
                    break;
                case TYPE_GOOD_DETAIL_EXCHANGE_FREE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    ivImage.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    if (entity.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                        int limitNumber = entity.getField(CommonOb.ExtendFields.EXTEND_1);
                        ivTag.setVisibility(limitNumber >= 2 ? View.VISIBLE : View.GONE);
                        // Here a limit of 2 or more also greys the card, using the plain
                        // background and the grey text colour.
                        bgColor = limitNumber >= 2 ? R.mipmap.ec_coupon_bg : R.mipmap.ec_coupon_bg_enable;
                        tvUse.setVisibility(limitNumber >= 2 ? View.GONE : View.VISIBLE);
                        txColor = limitNumber >= 2 ? R.color.ec_color_text_919499 : R.color.ec_color_fb6a2b;
                    } else {
                        ivTag.setVisibility(View.GONE);
                    }
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_already_get);
                    svgRight = 30;
                    break;
                case TYPE_ORDER:
                    iconSelect.setVisibility(View.VISIBLE);
                    tvUse.setVisibility(View.INVISIBLE);
                    tvUse.setText("立即领取");
                    ivTag.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    svgRight = 30;
                    break;
                case TYPE_INDEX_EXCHANGE_FREE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    ivTag.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;
                    svgRight = 30;
                    break;
                default:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.GONE);
                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_text_919499;
                    break;
            }
            // Both buttons are hidden here whatever the switch chose. After this, tvUse can be
            // shown only by EXTEND_93 status 1, and tvUse2 only by the EXTEND_99 check.
            tvUse.setVisibility(View.GONE);
            tvUse2.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSystem.getLayoutParams();
            // The margin is converted from pt to px, so types that left svgRight at 0 get no right
            // margin.
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, svgRight);
            tvSystem.setLayoutParams(layoutParams);
            if (layoutContent != null) {
                layoutContent.setBackgroundResource(bgColor);
            }
            // txColor holds a colour resource id and must be resolved to a colour int before it is
            // applied.
            int txRealColor = ContextCompat.getColor(mContext, txColor);
            tvCondition.setTextColor(txRealColor);
            tvMinusPrice.setTextColor(txRealColor);
            // Only the first character, the currency sign, gets the 20pt size and the TopSpan. For
            // example, fee "50" becomes "¥50" with spans covering index 0 to 1.
            String tem = "¥" + fee;
            SpannableString spannableString = new SpannableString(tem);
            spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 20)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20), txRealColor), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvMinusPrice.setText(spannableString);
            // The selection flag picks one of two icon glyphs, drawn in the app's main colour when
            // selected and grey otherwise.
            if (isSelect) {
                iconSelect.setText("{icon-70b}");
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));
            } else {
                iconSelect.setText("{icon-70c}");
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
            }

            //优惠券失效时间
            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_14)) {
                // The flag is unboxed from the entity, so a stored null would throw and end in the
                // catch below.
                boolean isShow = entity.getField(CommonOb.ExtendFields.EXTEND_14);
                if (isShow) {
                    tvAfterTimeTag.setVisibility(View.VISIBLE);
                } else {
                    tvAfterTimeTag.setVisibility(View.GONE);
                }
            } else {
                tvAfterTimeTag.setVisibility(View.GONE);
            }

            // Works only as a flag: 140 shows tvRecyclerInfo at the end and any other value hides
            // it. Only status 4 with EXTEND_94 present leaves it at 140.
            int tvRecyclerInfoHeight = 100;
            // A status here overrides the tag, background and text colour the switch chose. The
            // background and price are applied again below because they were already painted with
            // the switch's values. Statuses other than 1 to 4 keep the switch's look and simply
            // repaint it.
            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_93)) {
                int status = entity.getField(CommonOb.ExtendFields.EXTEND_93);
                if (status == 1) {

                    ivTag.setVisibility(View.GONE);

                    bgColor = R.mipmap.ec_coupon_bg_enable;
                    txColor = R.color.ec_color_fb6a2b;

                    // Only this status can bring tvUse back after it was hidden above, and
                    // EXTEND_98 can still hide it again.
                    tvUse.setVisibility(View.VISIBLE);
                    ivTag.setVisibility(View.GONE);
                } else if (status == 2) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_wait_recycler);


                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_text_919499;

                    tvUse.setVisibility(View.GONE);
                    ivTag.setVisibility(View.VISIBLE);
                    //实时库存为0
                } else if (status == 3) {
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_zero_stock);


                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_text_919499;

                    tvUse.setVisibility(View.GONE);
                    ivTag.setVisibility(View.VISIBLE);


                    //已参与回收
                } else if (status == 4) {
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_already_recycler);
                    tvRecyclerInfoHeight = 140;


                    bgColor = R.mipmap.ec_coupon_bg;
                    txColor = R.color.ec_color_text_919499;

                    tvUse.setVisibility(View.GONE);
                    ivTag.setVisibility(View.VISIBLE);


                    if (entity.containsKey(CommonOb.ExtendFields.EXTEND_94)) {
                        String spanStr = entity.getField(CommonOb.ExtendFields.EXTEND_94);
                        SpannableString store = new SpannableString(spanStr);
                        // Highlights from just after the first "款" through the first "元",
                        // inclusive. Example: in "x款12元y", index is 2 and indexEnd is 5, so "12元"
                        // is coloured. If "元" is missing or comes before "款", the end falls before
                        // the start, setSpan throws, and the outer catch shows a toast.
                        int index = spanStr.indexOf("款") + 1;
                        int indexEnd = spanStr.indexOf("元") + 1;
                        store.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_202124)), index, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvRecyclerInfo.setText(store);
                    } else {
                        // Without the info text, the flag goes back to 100 so the empty info line
                        // stays hidden.
                        tvRecyclerInfoHeight = 100;
                    }
                }
                if (layoutContent != null) {
                    layoutContent.setBackgroundResource(bgColor);
                }

                txRealColor = ContextCompat.getColor(mContext, txColor);
                tvCondition.setTextColor(txRealColor);
                tvMinusPrice.setTextColor(txRealColor);
                tem = "¥" + fee;
                spannableString = new SpannableString(tem);
                spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 20)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20), txRealColor), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvMinusPrice.setText(spannableString);
            }

            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_99)) {
                String goodId = entity.getField(CommonOb.ExtendFields.EXTEND_99);
                // The second button appears only for an unused coupon of the user's own
                // (TYPE_MINE_UNDO) that carries a non-empty goods id.
                if (TextUtils.isEmpty(goodId) || couponType != CouponType.TYPE_MINE_UNDO) {
                    tvUse2.setVisibility(View.GONE);

                } else {
                    tvUse2.setVisibility(View.VISIBLE);
                }

            } else {
                if (tvUse2 != null) {
                    tvUse2.setVisibility(View.GONE);
                }

            }
//        使用方式校验
            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_98)) {
                // A value of 1 hides tvUse even when status 1 showed it.
                int typeCheck = entity.getField(CommonOb.ExtendFields.EXTEND_98);
                if (typeCheck == 1) {
                    tvUse.setVisibility(View.GONE);
                }
            }
            if (tvRecyclerInfo != null) {
                // A null check is needed because emptyCpRoot may not contain this view.
                tvRecyclerInfo.setVisibility(tvRecyclerInfoHeight == 140 ? View.VISIBLE : View.GONE);
            }

        } catch (Exception e) {
            // Errors are only printed and toasted, so a half-filled card may stay on screen.
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }


    /**
     * Wires the grid, then calls getList last so requests start only once the adapter, decoration
     * and layout manager are in place.
     */
    private void initList() {
        recyclerView.setAdapter(adapter);
        // This replaces the IndexCallMannager set in onBindView with an equivalent one over the
        // same adapter and mCalls.
        indexCall = new IndexCallMannager((FragmentActivity) mContext, mCalls, adapter);

        // Spacing of 8 between grid items.
        recyclerView.addItemDecoration(new CouponGridDecoration(mContext, 8));
        // Load-more is bound to this RecyclerView; the adapter calls onLoadMoreRequested when the
        // end of the list is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);

        final MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps, so items keep their place while scrolling.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(manager);

        // Item taps are handled by CoupSearchClickListener, which gets this activity.
        recyclerView.addOnItemTouchListener(new CoupSearchClickListener(this));
        getList();
    }

    private void getCouponSearch() {

        // Every search sends first_cat_id 0. An empty cid or exchangeId is sent as an empty
        // parameter, and keywords goes as-is.
        final Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("first_cat_id", 0)
                .params("page", page)
                .params("coupon_id", TextUtils.isEmpty(cid) ? "" : cid)
                .params("keywords", keywords)
                .params("insurance_ids", TextUtils.isEmpty(exchangeId) ? "" : exchangeId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // The empty layout is hidden on every success; it is shown again below
                        // only when page 1 comes back empty.
                        if (emptyCpRoot.getVisibility() == View.VISIBLE)
                            emptyCpRoot.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // If "data" is missing, this throws and the catch below prints the
                            // error, leaving the list unchanged after the refresh has finished.
                            JSONArray itmes = jsonObject.getJSONObject("data").getJSONArray("goodsList");

                            int size = itmes == null ? 0 : itmes.size();
                            JSONObject jsonObject1;
                            JSONArray tagArray;
                            int size0;
                            List<MultipleItemEntity> listData = new ArrayList<MultipleItemEntity>();
                            // Each good becomes one entity together with its label entities; i is
                            // the position within this page and restarts at 0 for every page.
                            for (int i = 0; i < size; i++) {
                                jsonObject1 = itmes.getJSONObject(i);
                                final List<MultipleItemEntity> tagList = new ArrayList<>();
                                tagArray = jsonObject1.getJSONArray("lable_list");
                                size0 = tagArray == null ? 0 : tagArray.size();
                                for (int j = 0; j < size0; j++) {
                                    MultipleItemEntity labele = IndexDataConver_BP.getBP_GusseLove_Label(tagArray.getJSONObject(j));
                                     tagList.add(labele);
                                }

                                MultipleItemEntity cls =IndexDataConver_BP.getBP_GusseLove_Detail(jsonObject1, tagList, i);
                                listData.add(cls);
                            }

                            // An empty page ends load-more and leaves page unchanged. On page 1 it
                            // also clears the list and shows emptyCpRoot, filled with the coupon
                            // card when getList produced one.
                            if (size == 0) {
                                adapter.loadMoreEnd(true);
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                    if (emptyCpRoot != null) {
                                        emptyCpRoot.setVisibility(View.VISIBLE);
                                        if (itemsUndo != null && !itemsUndo.isEmpty()) {
                                            showUndo(emptyCpRoot, itemsUndo.get(0));
                                        }
                                    }
                                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                                }
                            } else {
                                // A full page finishes the load-more state; page 1 replaces the
                                // data and later pages append. page advances only here, so an
                                // empty or failed response leaves the same page number for the
                                // next request.
                                adapter.loadMoreComplete();
                                if (page == 1) {
                                    adapter.setNewData(listData);
                                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                                } else {
                                    adapter.addData(listData);
                                }
                                page++;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current value of page, which the last successful non-empty page has already
        // advanced.
        getCouponSearch();
    }

    /**
     * 检测库存和状态
     */
    public void checkSku(final int goodsId, final int skuId, final int num) {
        // Passes straight through to IndexCallMannager.
        indexCall.checkSku(goodsId, skuId, num);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 and clearing the data first makes the list start over. getList is
        // not called again, so an existing coupon header stays in place.
        page = 1;
        adapter.setNewData(new ArrayList<MultipleItemEntity>());
        getCouponSearch();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Only the "sign_in" action is handled here; the reload waits for onResume.
        if (messageEvent.getAction().equals("sign_in")) {
            isRefresh = true;
        }

    }
    @Override
    public void onBackPressed() {
        // Back first lets the video manager leave a full-screen video. The activity closes only
        // when the manager did not handle it.
        if ( GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
        super.onBackPressed();
    }

}
