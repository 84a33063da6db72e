/*
 * Shows a paged list of team members of type "store" from v1/member/team-member-list, with
 * pull-to-refresh, load-more and a keyword search on either nickname or user ID. Every fetch goes
 * through getMembers, which sends the current page and search fields. Its success callback keeps a
 * response only if page has not changed since the request; it then replaces the list for page 1 or
 * appends otherwise, and advances page. Refreshing, cancelling a search and submitting a search
 * all reset page to 1 before fetching, and a "sign_in" event makes the next onResume do the same.
 * Tapping a row opens the member detail route with that member's user ID.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.convert.MineMemberDataConvert;
import com.qualeza.latte.ec.shop.adapter.ShopStoreAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseBean;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseWidget;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as its own listener for pull-to-refresh, search submission, adapter load-more and
 * search-mode selection, so all of these share the page and keyword fields below.
 */
public class ShopStoreActivity extends BaseEcActivity implements OnRefreshListener, SearchWithClearView.OnSearchViewListener, BaseQuickAdapter.RequestLoadMoreListener, TypeChooseWidget.TypeChooseClickListener {

    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;

    @BindView(R2.id.layoutSearch)
    LinearLayoutCompat mLayoutSearch;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.tvCancel)
    AppCompatTextView mTvCancel;

    /**
     * Not annotated, so the binding never sets or clears it; onBindView looks it up instead.
     */
    BGABadgeIconTextView mIconRight;

    @BindView(R2.id.layoutTop)
    LinearLayoutCompat mLayoutTop;
    @BindView(R2.id.typeChooseWidget)
    TypeChooseWidget mTypeChooseWidget;

    /**
     * Set by a "sign_in" event and consumed by the next onResume, which reloads from page 1.
     */
    private boolean isRefresh;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_store;
    }


    private MineMemberDataConvert mConvert = null;
    private LinearLayoutManager mLayoutManager = null;

    private ShopStoreAdapter mAdapter = null;
    /**
     * Page number the next request will send. A value of 1 means the list is replaced rather than
     * appended, and the number only moves forward when a response is accepted.
     */
    private int page = 1;
    private boolean isSetting = false;
    private int mCurrentCount = 0;

    public static final String TYPE_ALL = "all";
    public static final String TYPE_NEW = "new";

    private String type = TYPE_ALL;

    public static final String MEMBER_TYPE_STORE = "store";
    public static final String MEMBER_TYPE_GENERAL = "general";

    /**
     * Sent as member_type; nothing in this class changes it from MEMBER_TYPE_STORE.
     */
    private String memberType = MEMBER_TYPE_STORE;
    /**
     * Sent as keywords. onSearchClick fills at most one of searchId and searchName and empties the
     * other, so each request carries one kind of keyword.
     */
    private String searchId = "";
    /**
     * Sent as start_time and end_time; they go out empty because nothing here assigns them.
     */
    private String startTime = "";
    private String endTime = "";
    private List<TypeChooseBean> userTypes = new ArrayList<>();

    private String searchName = "";
    /**
     * "1" selects ID search and "2" nickname search. initUserType overwrites this default with the
     * first entry's "2", so the screen opens in nickname mode.
     */
    private String searchType = "1";


    @Override
    protected void onMessageNumberShow(int num) {
        // Any positive count shows a dot badge; zero or a negative count hides it.
        if (num > 0)
            mIconRight.showCirclePointBadge();
        else
            mIconRight.hiddenBadge();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }


    @Override // BaseEcActivity
    protected void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTvTitle.setText("店主管理");

        // Found with plain findViewById because it is not among the bound fields; tapping it opens
        // the quick-tools popup.
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> {
            showQuickToolsPop();
        });

        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ShopStoreAdapter(R.layout.item_shop_fan, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // autoRefresh triggers onRefresh, so getMembers below is only called directly when the
        // auto refresh did not start.
        final boolean autoRefreshed = mSwipeRefreshLayout.autoRefresh();
        mEtSearchView.setListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Inflated without a parent and handed to the adapter, which shows it in place of rows
        // when the list is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView mTvText = view.findViewById(R.id.tvText);
        mTvText.setText("暂无数据");
        mAdapter.setEmptyView(view);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The ID field holds the member's user_id from the list response, which the detail
                // route receives as "uid".
                MultipleItemEntity mEntity = (MultipleItemEntity) adapter.getItem(position);
                String id = mEntity.getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/shop/user/detail")
                        .withString("uid", id)
                        .navigation();
            }
        });

        // Runs after the first fetch has started; that fetch does not read searchType, so the mode
        // is ready before any search can be submitted.
        initUserType();
        if (!autoRefreshed) {
            getMembers();
        }

    }

    @OnClick({R2.id.layoutType})
    public void onTypeClick() {
        // Each tap flips the mode list between shown and gone, and the search box takes focus so
        // typing can start at once.
        mTypeChooseWidget.setVisibility(mTypeChooseWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        //设置可获得焦点
        mEtSearchView.getEditText().setFocusable(true);
        mEtSearchView.getEditText().setFocusableInTouchMode(true);
        //请求获得焦点
        mEtSearchView.getEditText().requestFocus();
    }

    @OnClick({R2.id.tvCancel})
    public void onCancelClick() {
        // Clears both keywords, not just the visible text, so the reload from page 1 returns the
        // unfiltered list.
        mEtSearchView.setText("");
        searchName = "";
        searchId = "";
        onRefresh(mSwipeRefreshLayout);
    }

    private void initUserType() {

        // The first entry (value "2", nickname) becomes the default label, value and hint just
        // below.
        userTypes.add(new TypeChooseBean("搜索昵称", "2", 1));
        userTypes.add(new TypeChooseBean("搜索ID", "1", 2));
        mTvType.setText(userTypes.get(0).getKey());
        searchType = userTypes.get(0).getValue();
        mEtSearchView.setSearchHint("输入用户昵称");
        mTypeChooseWidget.setListener(this);
        mTypeChooseWidget.setDatas(userTypes);
    }

    @OnClick({R2.id.iconBack})
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the reload happens once per "sign_in" event.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
        // Hides the soft keyboard about 100 ms after resuming, on the thread that runs onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftKeyboard();
            }
        }, 100);
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        final String action = messageEvent.getAction();
        // Only "sign_in" triggers a reload; other actions get just the base handling above.
        if (action.equals("sign_in")) {
            isRefresh = true;
        }
    }

    private void getMembers() {

        // Snapshot of the requested page for the callback. If a page-3 request is still in flight
        // when a refresh sets page to 1, its late response sees 3 != 1 and is dropped.
        final int currentPage = page;
        // Requests pages of 20 members; keywords carries an ID search and keywords_name a nickname
        // search.
        final Call call = RestClient.builder()
                .url("v1/member/team-member-list")
                .params("page", page)
                .params("member_type", memberType)
                .params("pageSize", 20)
                .params("keywords", searchId)
                .params("keywords_name", searchName)
                .params("start_time", startTime)
                .params("end_time", endTime)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response for a page that was reset or advanced since it was sent is
                        // ignored.
                        if (currentPage != page) {
                            return;
                        }
                        // Views and the adapter can be null once the bindings are cleared, so the
                        // callback stops here instead of touching them.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter == null) {
                            return;
                        }
                        // A missing memberList counts as zero items, which on page 1 clears the
                        // list and shows the empty view.
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject jObject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jObject.getJSONArray("memberList");
                        int size = (jsonArray == null) ? 0 : jsonArray.size();
                        List<MultipleItemEntity> mList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            // Each member becomes one row entity whose fields the adapter reads;
                            // all values are kept as strings.
                            MultipleItemEntity website = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.TITLE, item.getString("username"))
                                    .setField(CommonOb.MultipleFields.ID, item.getString("user_id"))
                                    .setField(CommonOb.MultipleFields.NUMBER, item.getString("order_count"))
                                    .setField(CommonOb.MultipleFields.PRICE, item.getString("order_money"))
                                    .setField(CommonOb.MultipleFields.TIME, item.getString("create_time"))
                                    .setField(CommonOb.MultipleFields.NAME, item.getString("high_name"))
                                    .setField(CommonOb.MultipleFields.STATUS, item.getString("level"))
                                    .build();
                            mList.add(website);
                        }


                        // Page 1 replaces the rows. disableLoadMoreIfNotFullPage turns load-more
                        // off when those rows do not fill the screen, so a short first page never
                        // asks for page 2.
                        if (page == 1) {
                            mAdapter.setNewData(mList);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {

                            int loadMoreSize = mList.size();

                            // Only an empty page ends load-more. A short but non-empty page calls
                            // loadMoreComplete, so one more request is made, and its empty reply
                            // ends the list.
                            if (loadMoreSize == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }

                            if (currentPage == page) {
                                mAdapter.addData(mList);
                            }
                        }
                        // Advances only after an accepted response. On error page stays put, so
                        // the next load-more asks for the same page again. Example: an accepted
                        // page 1 makes page 2, and the next load-more requests page 2.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        // Records the call in mCalls, a collection kept by the base activity.
        mCalls.add(call);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the next accepted response replace the list, and any in-flight
        // response for a later page is dropped.
        page = 1;
        // Starts the refresh animation; only when autoRefresh returns false does this method fetch
        // directly.
        if (!mSwipeRefreshLayout.autoRefresh()) {
            getMembers();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page the last accepted response advanced to.
        getMembers();
    }

    @Override
    public void onSearchClick(String et, boolean isFocused) {
        // Example: in ID mode, submitting "1024" sets searchId to "1024" and empties searchName;
        // in nickname mode the text goes to searchName instead. Any other searchType leaves both
        // unchanged but still reloads.
        if ("1".equals(searchType)) {
            searchId = et;
            searchName = "";
        } else if ("2".equals(searchType)) {
            searchName = et;
            searchId = "";
        }
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onItemSelect(TypeChooseBean typeChooseBean) {
        // Changing the mode empties the box but not searchId or searchName, so the previous filter
        // stays in effect until the next search or cancel.
        mTvType.setText(typeChooseBean.getKey());
        searchType = typeChooseBean.getValue();
        if ("1".equals(searchType)) {
            //搜索用户id
            mEtSearchView.setSearchHint("输入用户ID");
            mEtSearchView.setText("");
            // ID mode switches the box to a numeric keyboard.
            mEtSearchView.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        } else {
            mEtSearchView.setText("");
            mEtSearchView.setSearchHint("输入用户昵称");
            mEtSearchView.getEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT);
            mEtSearchView.getEditText().setInputType(InputType.TYPE_MASK_CLASS);
        }
    }
}
