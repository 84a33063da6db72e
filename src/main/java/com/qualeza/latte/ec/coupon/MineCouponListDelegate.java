/*
 * Shows a paged list of the people who received or used coupons from one batch, loaded from the
 * v1/store/coupon/more-detail endpoint. The batch_id and username filters come from the launching
 * intent. A single page counter is shared by three entry points: pull-to-refresh and the search
 * box reset it to 1, while load-more reuses the value the last non-empty response left behind.
 * Each response becomes MultipleItemEntity rows that CouponListAdapter renders, and tapping a
 * row's user id or order number copies that value to the clipboard. The right toolbar icon opens
 * the quick-tools popup and shows a dot badge when the message count is positive.
 */
package com.qualeza.latte.ec.coupon;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineCouponListDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Both fields are sent as request parameters on every load. The intent injector fills them
     * from the "batch_id" and "user_name" extras, and username is later overwritten by whatever
     * text the search box submits.
     */
    public String batch_id;
    public String username;

    private CouponListAdapter listAdapter;
    /**
     * One-based number of the next page to request. It is reset to 1 on refresh or search and
     * incremented only after a response that returned at least one item.
     */
    private int page = 1;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * Has no binding annotation, so it is looked up by id in onBindView. It stays null until then.
     */
    BGABadgeIconTextView mIconRifht;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.ac_mine_coupon_list)
    RecyclerView acMineCpList;
    @BindView(R2.id.et_search_view_header)
    SearchWithClearView mSearchView;

    /**
     * Rows requested per call; the server receives it as page_size.
     */
    private final int page_size = 10;

    @Override
    public int setLayout() {
        return R.layout.activity_my_coupon_detail_list_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mIconRifht = findViewById(R.id.iconRight);
        mIconRifht.setVisibility(View.VISIBLE);
        mIconRifht.setOnClickListener(v -> showQuickToolsPop());
        mTvTitle.setText("领取详情");
        // initView must run before the first request, because the request's error handler and
        // success callback both use listAdapter.
        initView();
        getMyCouponListInfo();
        // Only the text argument is used. Submitting a search restarts from page 1 with that text
        // as the username filter, so the response replaces the list.
        mSearchView.setListener((s, b) -> {
            onRefresh(s);
        });
    }

    private void initView() {
        listAdapter = new CouponListAdapter(new ArrayList<>());
        acMineCpList.setLayoutManager(new LinearLayoutManager(mContext));
        acMineCpList.setAdapter(listAdapter);
        mPtr.setOnRefreshListener(this);
        // When the list scrolls to its end, the adapter calls onLoadMoreRequested, which requests
        // the current page value.
        listAdapter.setOnLoadMoreListener(this, acMineCpList);
        // Only the two child ids registered in initListDetail reach this listener, and only type-2
        // rows register them. The position therefore always points at a data row with USERID and
        // ORDER_ID fields.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.item_my_coupon_detail_id) {
                if (adapter != null) {
                    onCopyInfoStr((String) ((MultipleItemEntity) adapter.getData().get(position)).getField(CommonOb.MultipleFields.USERID));
                }
            } else if (id == R.id.item_my_coupon_detail_text) {
                onCopyInfoStr((String) ((MultipleItemEntity) adapter.getData().get(position)).getField(CommonOb.MultipleFields.ORDER_ID));
            }
        });

    }

    /**
     * Search overload, distinct from the pull-to-refresh onRefresh(RefreshLayout). Setting page to
     * 1 makes the next success call setNewData instead of appending.
     */
    private void onRefresh(String s) {
        username = s;
        page = 1;
        getMyCouponListInfo();
    }

    /**
     * Puts the text on the system clipboard as plain text under a fixed label and then shows a
     * confirmation toast.
     */
    public void onCopyInfoStr(String info) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("优惠券文案", info);
        cmb.setPrimaryClip(clip);
        showMessage("复制成功");
    }

    /**
     * Builds a GET with the current filters and page. The success callback parses data.items into
     * rows and either replaces the list (page 1) or appends to it.
     */
    private void getMyCouponListInfo() {
        final Call call = RestClient.builder()
                .url("v1/store/coupon/more-detail")
                .params("batch_id", batch_id)
                .params("username", username)
                .params("page", page)
                .params("page_size", page_size)
                .success(response -> {
                    // mPtr can be null here because the view binding's unbind nulls the field and
                    // the response may arrive after that.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The response body is expected to hold a "data" object containing an "items"
                    // array.
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("items");
                    List<MultipleItemEntity> mListData = new ArrayList<>();
                    int size = jsonArray.size();
                    // A type-1 header row is placed before the rows of every response that has
                    // items. An empty response adds nothing, so mListData stays empty.
                    if (size != 0) {
                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                        mListData.add(multipleItemEntity);
                    }
                    for (int i = 0; i < size; i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
                        multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, data.getString("avatar"));
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, data.getIntValue("is_used"));
                        multipleItemEntity.setField(CommonOb.MultipleFields.NAME, data.getString("nickname"));
                        multipleItemEntity.setField(CommonOb.MultipleFields.USERID, data.getString("uid"));
                        multipleItemEntity.setField(CommonOb.MultipleFields.ORDER_ID, data.getString("order_sn"));
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1, data.getString("use_desc"));
                        multipleItemEntity.setField(CommonOb.MultipleFields.TIME, data.getString("created_at"));
                        // RANK is the index within this response only, restarting at 0 for each
                        // page, and drives the alternating row background. For a page of 10 items
                        // the ranks are 0 to 9.
                        multipleItemEntity.setField(CommonOb.GoodFields.RANK, i);
                        mListData.add(multipleItemEntity);
                    }
                    // mListData is empty only when the server returned no items. Load-more is
                    // ended either way. On page 1 the list is cleared and an empty view with a "no
                    // data" message is shown; on later pages the rows already shown stay.
                    if (mListData.size() == 0) {
                        listAdapter.loadMoreEnd(true);
                        if (page == 1) {
                            listAdapter.setNewData(mListData);
                            listAdapter.disableLoadMoreIfNotFullPage(acMineCpList);
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView textView=emptyView.findViewById(R.id.tvText);
                            textView.setText("暂无数据");
                            listAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        // Page 1 replaces the data and turns off load-more if the rows don't fill
                        // the screen. Later pages append. Example: page 1 returns 7 items, so page
                        // becomes 2; the load-more request for page 2 returns none, which ends
                        // load-more.
                        if (page == 1) {
                            listAdapter.setNewData(mListData);
                            listAdapter.disableLoadMoreIfNotFullPage(acMineCpList);
                        } else {
                            listAdapter.addData(mListData);
                        }
                        listAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(listAdapter))
                .build().get();
        // The call is kept in the base activity's mCalls list.
        mCalls.add(call);
    }

    @Override
    protected void onMessageNumberShow(int number) {
        // Any positive count shows a dot badge; zero or a negative count hides it.
        if (number > 0) {
            mIconRifht.showCirclePointBadge();
        } else {
            mIconRifht.hiddenBadge();
        }
    }


    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        this.finish();
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses the page value already advanced by the last non-empty response, so it fetches the
        // following page with the same filters.
        getMyCouponListInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Keeps the current username filter, including any search text, and reloads from page 1.
        page = 1;
        getMyCouponListInfo();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    /**
     * Maps item type 1 to the header layout and type 2 to the detail-row layout. These are the
     * same ITEM_TYPE codes that getMyCouponListInfo assigns.
     */
    private class CouponListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public CouponListAdapter(List<MultipleItemEntity> data) {
            super(data);
            init();
        }

        private void init() {
            addItemType(1, R.layout.item_my_coupon_detail_3);
            addItemType(2, R.layout.item_my_coupon_detail_4);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            switch (item.getItemType()) {
                // The header row shows fixed layout content and needs no data binding.
                case 1:
                    break;
                case 2:
                    initListDetail(helper, item);
                    break;
            }
        }

        private void initListDetail(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            AppCompatImageView avatar = helper.getView(R.id.item_my_coupon_detail_img);
            AppCompatTextView name = helper.getView(R.id.item_my_coupon_detail_name);
            AppCompatTextView userid = helper.getView(R.id.item_my_coupon_detail_id);
            AppCompatTextView dataAndTime = helper.getView(R.id.item_my_coupon_detail_time);
            View statue = helper.getView(R.id.item_my_coupon_detail_statue);
            AppCompatTextView status = helper.getView(R.id.item_my_coupon_detail_use);
            AppCompatTextView orderSign = helper.getView(R.id.item_my_coupon_detail_text);
            String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, avatar, url, ImageOptionUtils.getCircleAvatarOptions());
            String nameStr = item.getField(CommonOb.MultipleFields.NAME);
            if (EmptyUtils.isNotEmpty(nameStr)) {
                name.setText(nameStr);
            }
            String userIdStr = item.getField(CommonOb.MultipleFields.USERID);
            if (EmptyUtils.isNotEmpty(userIdStr)) {
                userid.setText("ID:" + userIdStr);
            }
            String dateAndTimeStr = item.getField(CommonOb.MultipleFields.TIME);
            if (EmptyUtils.isNotEmpty(dateAndTimeStr)) {
                dataAndTime.setText(dateAndTimeStr);
            }
            // STATUS comes from getIntValue("is_used"), which yields 0 when the key is missing. A
            // missing key therefore gets the same colour as an explicit 0.
            if (item.<Integer>getField(CommonOb.MultipleFields.STATUS) == 0) {
                statue.setBackground(ContextCompat.getDrawable(mContext, R.color.ec_color_00a0e9));
            } else {
                statue.setBackground(ContextCompat.getDrawable(mContext, R.color.ec_color_3a9bf5));
            }
            String statusStr = item.getField(CommonOb.ExtendFields.EXTEND_1);
            if (EmptyUtils.isNotEmpty(statusStr)) {
                status.setText(statusStr);
            }
            String orderIdStr = item.getField(CommonOb.MultipleFields.ORDER_ID);
            // Recycled holders may carry a previous row's order number, so the empty case clears
            // the text and removes the view from layout.
            if (EmptyUtils.isNotEmpty(orderIdStr)) {
                orderSign.setText(orderIdStr);
                orderSign.setVisibility(View.VISIBLE);
            } else {
                orderSign.setText("");
                orderSign.setVisibility(View.GONE);
            }

            // alternate row backgrounds
            int rank = item.getField(CommonOb.GoodFields.RANK);
            // Even ranks get white and odd ranks get light grey. For example, rank 3 gets the
            // f5f5f5 background.
            if (rank % 2 == 0) {
                helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.color.picture_color_white));
            } else {
                helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.color.ec_color_bg_f5f5f5));
            }
            // Registering these ids is what lets the item-child listener in initView receive taps
            // on the user id and the order number.
            helper.addOnClickListener(R.id.item_my_coupon_detail_id);
            helper.addOnClickListener(R.id.item_my_coupon_detail_text);
        }
    }
}
