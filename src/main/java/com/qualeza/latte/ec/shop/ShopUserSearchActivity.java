/*
 * A screen that searches store members by keyword and lists the results page by page. onBindView
 * sets up the toolbar and search box, then initView builds the list and runs the first query. One
 * request method serves the first load, pull-to-refresh, load-more and each new search. Refresh
 * and search reset page to 1 before calling it, and each non-empty response moves page forward.
 * Results for page 1 replace the list; later pages are appended.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.convert.PersonSearchConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class ShopUserSearchActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SearchWithClearView.OnSearchViewListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.etSearchView)
    SearchWithClearView mEtSearchView;
    @BindView(4291)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.acUserSearchList)
    RecyclerView acUserSearchList;
    /**
     * Not bound by annotation. It is looked up in onBindView, so it is null until then, and
     * onMessageNumberShow relies on it.
     */
    BGABadgeIconTextView mIconRight;
    private UserInfoSearchAdapter adapter;
    /**
     * Starts empty, so the first query sends empty keywords. Only onSearchClick changes it.
     */
    private String mKeyWords = "";
    /**
     * The next page to request, counting from 1. It advances only after a response with at least
     * one row.
     */
    private int page = 1;
    private final int PAGE_SIZE = 10;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_user_search;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("查询");
        setStatusBarHeight(mLayoutToolbar);
        mEtSearchView.setListener(this);
        // The click on this icon is wired separately through @OnClick on onIconRightClick.
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        initView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initView() {
        adapter = new UserInfoSearchAdapter(new ArrayList<>());
        acUserSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        acUserSearchList.setAdapter(adapter);
        mPtr.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the user scrolls
        // near the end of the list.
        adapter.setOnLoadMoreListener(this,acUserSearchList);
        onSearchUserInfoBuyTime();
    }


    /**
     * 按关键字分页查询用户信息
     */
    private void onSearchUserInfoBuyTime() {
        // Sends page, pageSize and keywords. The returned Call is added to mCalls alongside the
        // screen's other requests.
        Call call = RestClient.builder()
                .url("v1/member-store/member-query")
                .loader(mContext)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .params("keywords", mKeyWords)
                .raw()
                .success(s -> {
                    // The refresh layout is checked for null before the pull-to-refresh indicator
                    // is stopped.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    PersonSearchConvert convert = new PersonSearchConvert();
                    convert.setJsonData(s);
                    List<MultipleItemEntity> list = convert.convert();
                    // A null list counts as zero rows, so it takes the empty branch.
                    int size = list == null ? 0 : list.size();
                    if (size == 0) {
                        // 加载完成
                        adapter.loadMoreEnd(true);
                        // An empty first page clears any old rows and shows the empty layout with
                        // "暂无数据". An empty later page only ends loading and keeps the rows already
                        // shown.
                        if (page == 1) {//第一页数据清零
                            adapter.setNewData(list);
                            adapter.disableLoadMoreIfNotFullPage(acUserSearchList);
                            View layout = LayoutInflater.from(mContext)
                                    .inflate(R.layout.empty_list_order, null);
                            AppCompatTextView textView = layout.findViewById(R.id.tvText);
                            textView.setText("暂无数据");
                            adapter.setEmptyView(layout);
                        }
                    } else {
                        if (page == 1) {
                            adapter.setNewData(list);
                            // If the first page does not fill the screen, load-more is switched
                            // off, so no request is sent for a second page.
                            adapter.disableLoadMoreIfNotFullPage(acUserSearchList);
                        } else {
                            adapter.addData(list);
                        }
                        //显示这次获取的数据
                        adapter.loadMoreComplete();
                        // For example, page 1 returns 10 rows, page becomes 2, and the next
                        // load-more asks for page 2. A short page, say 4 rows, still advances
                        // page. The end of the results is detected only when a later request
                        // returns zero rows.
                        page++;
                    }


                }).error(new GlobleSmartRefreshRecyclerError(adapter, mPtr))
                .build().get();
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    void onBackClcik() {
        onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        onSearchUserInfoBuyTime();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only page is reset and mKeyWords is kept, so a refresh repeats the current search from
        // its first page.
        page = 1;
        onSearchUserInfoBuyTime();
    }

    private class UserInfoSearchAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public UserInfoSearchAdapter(List<MultipleItemEntity> data) {
            super(R.layout.adapter_user_search_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            // An empty item leaves the row untouched.
            if (EmptyUtils.isEmpty(item)) return;
            AppCompatImageView userImageView = helper.getView(R.id.ad_user_search_img);
            TextBoldView nameView = helper.getView(R.id.ad_user_search_name);
            AppCompatTextView idView = helper.getView(R.id.ad_user_search_id);
            AppCompatTextView tagView = helper.getView(R.id.ad_user_search_tag);
            AppCompatTextView timeView = helper.getView(R.id.ad_user_search_time);
            AppCompatTextView buyView = helper.getView(R.id.ad_user_search_buy);

            //获取头像
            String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            //获取会员等级
            String tag = item.getField(CommonOb.MultipleFields.TAG);

            // Loads the avatar with rounded corners. The 8pt radius is converted to pixels for the
            // current screen.
            ImageShowUtils.load(mContext, userImageView, imageUrl,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,8f)));
            //获取名称
            String name = item.getField(CommonOb.MultipleFields.NAME);
            // Empty values clear the text, so a recycled row does not show data from an
            // earlier item.
            if(EmptyUtils.isNotEmpty(name)){
                nameView.setText(name);
            } else {
                nameView.setText("");
            }
            //获取下单时间
            String time = item.getField(CommonOb.MultipleFields.TIME);
            if(EmptyUtils.isNotEmpty(time)){
                buyView.setText("下单时间:"+time);
            } else {
                buyView.setText("");
            }
            //获取注册时间
            String text = item.getField(CommonOb.MultipleFields.TEXT);
            if(EmptyUtils.isNotEmpty(text)){
                timeView.setText("注册时间:"+text);
            } else {
                timeView.setText("");
            }
            //获取会员标记
            Integer status = item.getField(CommonOb.MultipleFields.STATUS);
            // A status of 1 gives the tag the drawable_bg_hy background; any other value gives
            // drawable_bg_dz.
            if (status==1){
                tagView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_bg_hy));
            }else{
                tagView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.drawable_bg_dz));
            }
            //获取会员等级
            if(EmptyUtils.isNotEmpty(tag)){
                tagView.setText(tag);
            } else {
                tagView.setText("");
            }

            //获取id
            String id = item.getField(CommonOb.MultipleFields.ID);
            if(EmptyUtils.isNotEmpty(id)){
                idView.setText("id:   " + id);
            } else {
                idView.setText("");
            }
        }
    }

    @Override
    public void onSearchClick(String key, boolean isEmpty) {
        // The keywords are read back from the search view itself, not from the callback's
        // arguments. The search then restarts at page 1.
        mKeyWords = mEtSearchView.getKeywords();
        page = 1;
        onSearchUserInfoBuyTime();
    }

    @Override
    protected void onMessageNumberShow(int number) {
        // Shows a dot badge when the count is positive and hides it for zero or below.
        if (number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @OnClick(R2.id.iconRight)
    public void onIconRightClick() {
        showQuickToolsPop();
    }

    @Override
    protected boolean isGetMessageNumber() {
        // Reports that this screen wants the message count, which onMessageNumberShow shows as a
        // badge.
        return true;
    }


}
