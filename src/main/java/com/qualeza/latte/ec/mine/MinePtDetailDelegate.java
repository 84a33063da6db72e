/*
 * Shows the user's group buys (我的拼团) as a paged, pull-to-refresh list with three status tabs and
 * two cashback totals above the list. onBindView builds the tab strip, the list and the refresh
 * listener, then fetches page 1. Tab changes, pull-to-refresh and load-more all go through
 * getPtDetailInfoList, which reads the shared page and status fields and writes page back. Each
 * response becomes MultipleItemEntity rows for MinePtAdapter, and tapping a row opens the order
 * detail route.
 */
package com.qualeza.latte.ec.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.adapter.MinePtAdapter;
import com.qualeza.latte.ec.widget.MinePtDetailAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import retrofit2.Call;

public class MinePtDetailDelegate extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MinePtDetailAdapter.OnChangeItemListener {
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.item_mine_pt_cl)
    ConstraintLayout itemMinePtCl;
    @BindView(R2.id.item_mine_pt_dfx)
    AppCompatTextView itemMinePtDfx;
    @BindView(R2.id.item_mine_pt_yfx)
    AppCompatTextView itemMinePtYfx;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.item_mine_pt_md)
    MagicIndicator magicIndicator;
    @BindView(R2.id.item_mine_pt_list)
    RecyclerView mItemPtList;
    private CommonNavigator commonNavigator;
    private FragmentContainerHelper fragmentContainerHelper;
    private MinePtDetailAdapter mAdapter;
    /**
     * Tab labels in display order. A tab's index plus one becomes the status sent to the server,
     * so reordering these changes which list each tab loads.
     */
    List<String> mTitles = new ArrayList<>();

    /**
     * Next page to request. It is reset to 1 on refresh or tab change and advanced only after a
     * non-empty response.
     */
    private  int page = 1;
    private  final int page_size = 10;
    /**
     * Status filter sent with each request, set to 1 to 3 by onChangeItem; status 3 also switches
     * rows to item type 2.
     */
    private  int status = 1;
    /**
     * Set to true once a first-page response has been handled. After that the cashback totals are
     * no longer rewritten, even when a refresh or tab change returns new figures.
     */
    boolean isLoad =false;
    /**
     * Adapter for the order rows; it is separate from mAdapter, which drives the tab strip.
     */
    private MinePtAdapter minePtAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_pt_detail_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("我的拼团");
        // initView must run before the first fetch, because the success callback writes into
        // minePtAdapter and mItemPtList.
        initView();
        getPtDetailInfoList();
    }

    private void initTitle() {
        mTitles.add("待返现");
        mTitles.add("已返现");
        mTitles.add("已失效");
    }

    @OnClick(R2.id.iconBack)
    public void onBack() {
        onBackPressed();
    }
    private void initView() {
        // Titles are filled before initMagicIndicator so the navigator adapter is built over a
        // populated list.
        initTitle();
        initMagicIndicator();
        mItemPtList.setLayoutManager(new LinearLayoutManager(mContext));
        minePtAdapter = new MinePtAdapter(new ArrayList<>());
        // Load-more is bound to mItemPtList; reaching the end calls onLoadMoreRequested, which
        // fetches whatever page the field currently holds.
        minePtAdapter.setOnLoadMoreListener(this,mItemPtList);
        mItemPtList.setAdapter(minePtAdapter);
        mPtr.setOnRefreshListener(this);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
        AppCompatTextView textView =  emptyView.findViewById(R.id.tvText);
        textView.setText("暂无我的拼团数据");
        //设置数据为空的时候显示的View
        minePtAdapter.setEmptyView(emptyView);

        // On tap, reads the order number and id stored by getPtDetailInfoList and opens the order
        // detail route with postion and type both -1. The stored id string must parse as an
        // integer.
        minePtAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter != null) {
                //一定要强转这个对象，要不拿到的就是Object对象了。
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                String order_sn = (String) entity.getField(CommonOb.MultipleFields.ORDER_ID);
                String id = (String) entity.getField(CommonOb.CommonFields.ID);
                if (EmptyUtils.isNotEmpty(entity)) {
                    ARouter.getInstance().build("/order/detail").withString("order_sn", order_sn).withInt("id",Integer.valueOf(id)).withInt("postion",-1).withInt("type",-1).navigation();
                }
            }
        });
    }

    private void initMagicIndicator() {
        fragmentContainerHelper = new FragmentContainerHelper();
        magicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        // The tab adapter reports selection back through onChangeItem via setListener, and it
        // shares fragmentContainerHelper, which is attached to the indicator below.
        mAdapter = new MinePtDetailAdapter(mContext, mTitles, fragmentContainerHelper);
        mAdapter.setListener(this);
        commonNavigator.setAdapter(mAdapter);
        magicIndicator.setNavigator(commonNavigator);
        fragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    public void onLoadMoreRequested() {
        getPtDetailInfoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1 with the current status, so the page-1 branch of the response
        // replaces the list instead of appending to it.
        page = 1;
        getPtDetailInfoList();
    }

    /**
     * Fetches one page for the current status and applies it. Example: page 1 returns 10 rows,
     * which replace the list, and page becomes 2; load-more then gets 4 rows, which are appended,
     * and page becomes 3; the next request gets none, so loadMoreEnd(true) stops load-more. A
     * short page alone does not end loading; only an empty one does.
     */
    private void getPtDetailInfoList() {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/pin-activity/my-puzzle-list")
                .params("page",page)
                .params("pageSize",page_size)
                .params("status",status)
                .success(response -> {
                    // Stops the refresh spinner on every success, whether or not a pull started
                    // the request. The null check covers a response that arrives after unbind has
                    // cleared mPtr.
                    if (mPtr != null){
                        mPtr.finishRefresh();
                    }
                    JSONObject item = JSONObject.parseObject(response);
                    JSONObject data = item.getJSONObject("data");
                    // Missing data gives totals of 0, but the texts are written only when data is
                    // present.
                    double waitBackMoney = data == null ? 0 : data.getDoubleValue("wait_back_money");
                    double successBackMoney = data == null ? 0 : data.getDoubleValue("success_back_money");
                    if(!isLoad && data != null){
                        itemMinePtDfx.setText("待返现:"+TonnyUtil.doubleTrans(waitBackMoney)+"元，");
                        itemMinePtYfx.setText("已返现:"+TonnyUtil.doubleTrans(successBackMoney)+"元");
                    }
                    if (EmptyUtils.isNotEmpty(data)) {
                        // Rows sit in a second data array nested inside the outer data object.
                        JSONArray goodsList = data.getJSONArray("data");
                        int arrayCount = (goodsList == null ? 0 : goodsList.size());
                        List<MultipleItemEntity> ptDetailInfos = new ArrayList<>();
                        for (int i = 0; i < arrayCount; i++) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            JSONObject itemo = goodsList.getJSONObject(i);
                            // Each row's avatar URLs become child entities with only IMAGE_URL
                            // set, and they are stored as the row's LIST field.
                            JSONArray jsonArray = itemo.getJSONArray("avatar");
                            int arrayCount1 = (jsonArray == null ? 0 : jsonArray.size());
                            List list = new ArrayList();
                            for (int j = 0; j < arrayCount1; j++) {
                                MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                                String s = jsonArray.getString(j);
                                entity1.setField(CommonOb.MultipleFields.IMAGE_URL,s);
                                list.add(entity1);
                            }
                            // The third tab (status 3) uses row type 2; the first two tabs use
                            // type 1.
                            if (status != 3){
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                            } else{
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
                            }
                            entity.setField(CommonOb.MultipleFields.TIME, itemo.getString("created_at"));
                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, itemo.getString("thumb"));
                            entity.setField(CommonOb.MultipleFields.ORDER_ID, itemo.getString("order_sn"));
                            // order_id is stored as a string here and parsed with Integer.valueOf
                            // when the row is tapped.
                            entity.setField(CommonOb.CommonFields.ID, itemo.getString("order_id"));
                            entity.setField(CommonOb.MultipleFields.TITLE, itemo.getString("title"));
                            entity.setField(CommonOb.MultipleFields.SUBTITLE, itemo.getString("status_desc"));
                            entity.setField(CommonOb.MultipleFields.STATUS, status);
                            entity.setField(CommonOb.MultipleFields.PRICE, itemo.getDoubleValue("real_money"));
                            entity.setField(CommonOb.MultipleFields.LIST,list);
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, itemo.getString("prefix_status_desc"));
                            ptDetailInfos.add(entity);
                        }
                        // An empty first page clears the list so the empty view shows; on any
                        // page, an empty response ends load-more.
                        if (arrayCount == 0){
                            if (page == 1){
                                isLoad = true;
                                minePtAdapter.setNewData(new ArrayList<>());
                                minePtAdapter.disableLoadMoreIfNotFullPage(mItemPtList);
                            }
                            //加载结束
                            minePtAdapter.loadMoreEnd(true);
                        } else {
                            // disableLoadMoreIfNotFullPage runs only after a first-page load, when
                            // the new list may not fill the screen.
                            if (page == 1){
                                isLoad = true;
                                minePtAdapter.setNewData(ptDetailInfos);
                                minePtAdapter.disableLoadMoreIfNotFullPage(mItemPtList);
                            } else {
                                minePtAdapter.addData(ptDetailInfos);
                            }
                            minePtAdapter.loadMoreComplete();
                            // Advanced only here, so an empty or failed response leaves page where
                            // it was.
                            page++;
                        }
                    }

                })
                .error(new GlobleRecyclerError(minePtAdapter))
                .build()
                .get();

        mCalls.add(call);
    }

    @Override
    public void onChangeItem(int index) {
        // Tab index 0, 1 or 2 maps to status 1, 2 or 3; for example, the third tab, 已失效, sends
        // status 3. Paging restarts so that the old tab's rows are replaced.
        status = index + 1;
        page = 1;
        getPtDetailInfoList();
    }

    @OnClick(R2.id.item_mine_pt_close)
    public void onTipsClose(){
        // Hides the tips block for the current screen only; nothing records the choice.
        itemMinePtCl.setVisibility(View.GONE);
    }

    @OnClick({R2.id.item_mine_pt_qa,R2.id.item_mine_pt_tips})
    public void onTipsDetail(){
        ARouter.getInstance().build("/activity//ping/auth/detail").navigation();
    }
}
