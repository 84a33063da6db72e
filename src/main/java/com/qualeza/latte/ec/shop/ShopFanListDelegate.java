/*
 * Shows a paged list of team members loaded from the v1/member/team-member-list endpoint, with
 * pull-to-refresh, load-more, and a search box that filters by nickname or by user ID. Refresh,
 * search, cancel and the reload after a sign-in event all reset page to 1 and lead into
 * getMembers, while load-more calls getMembers with the current page. Each successful response
 * advances page by one. The find_type sent with every request comes from the fragment argument set
 * in newInstance, and tapping a row opens the user detail route with that row's id.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.qualeza.latte.ec.shop.adapter.ShopFanAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseBean;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ShopFanListDelegate extends BaseEcFragment implements OnRefreshListener, SearchWithClearView.OnSearchViewListener, BaseQuickAdapter.RequestLoadMoreListener, TypeChooseWidget.TypeChooseClickListener {

    /**
     * Values for the find_type request parameter, passed in through newInstance;
     * MEMBER_TYPE_MEMBER_UNREGISTER (and the literal 5 in getMembers) makes each row show
     * registration time instead of latest order time.
     */
    public final static int MEMBER_TYPE_STORE = 1;
    public final static int MEMBER_TYPE_MEMBER = 2;
    public final static int MEMBER_TYPE_MEMBER_UNREGISTER = 4;
    public final static int MEMBER_TYPE_RELEASE = 7;

    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.typeChooseWidget)
    TypeChooseWidget mTypeChooseWidget;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.layoutSearch)
    LinearLayoutCompat mLayoutSearch;
    @BindView(R2.id.tv_release_info)
    TextView tvReleaseInfo;
    private MineMemberDataConvert mConvert = null;
    private LinearLayoutManager mLayoutManager = null;
    private ShopFanAdapter mAdapter = null;
    /**
     * Next page to request, 1-based; reset to 1 by onRefresh and increased only after a successful
     * response, so a failed request leaves it unchanged and the next load-more asks for the same
     * page again.
     */
    private int page = 1;
    private boolean isSetting = false;
    private int mCurrentCount = 0;
    String ec_string_shop_fan_number;
    /**
     * Sent as find_type; overwritten in onBindView by the 'type' argument, so this default only
     * matters before binding.
     */
    private int memberType = MEMBER_TYPE_STORE;
    /**
     * searchId and searchName are the uid and nickname filters; onSearchClick sets one and clears
     * the other, so at most one of them is non-empty after a search.
     */
    private String searchId = "";
    private String startTime = "";
    private String endTime = "";
    private int mCurrentPage = 1;
    private List<TypeChooseBean> userTypes = new ArrayList<>();
    private String searchName = "";
    /**
     * Selected search mode: '1' searches by ID, '2' by nickname; initUserType switches it to '2'
     * on bind, so nickname search is the starting mode.
     */
    private String searchType = "1";
    /**
     * Cached so setReleaseInfo can be called before the views are bound; onBindView applies it
     * afterwards.
     */
    private String releaseInfo;

    /**
     * Stores findType under 'type' in the arguments; onBindView reads it back as memberType.
     */
    public static ShopFanListDelegate newInstance(int findType) {
        ShopFanListDelegate delegate = new ShopFanListDelegate();
        Bundle arguments = new Bundle();
        arguments.putInt("type", findType);
        delegate.setArguments(arguments);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_fan_list_2;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        memberType = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEtSearchView.setListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new ShopFanAdapter(R.layout.item_shop_fan_v, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // autoRefresh triggers onRefresh, so getMembers below is only called directly when the
        // auto refresh did not start.
        final boolean autoRefreshed = mSwipeRefreshLayout.autoRefresh();
        // Ties load-more to this RecyclerView, so the adapter calls onLoadMoreRequested when the
        // user scrolls to the end of the list.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        ((AppCompatTextView) empty.findViewById(R.id.tvText)).setText("暂无数据");
        mAdapter.setEmptyView(empty);
        // Row clicks read the ID field set in getMembers and pass it as 'uid' to the detail route.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                String id = (String) item.getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/shop/user/detail").withString("uid", id).navigation();
            }
        });
        // Sets the starting search mode and hint, and gives the chooser its two options before any
        // search can be made.
        initUserType();
        if (!autoRefreshed) {
            getMembers();
        }
        // Release text is applied here only for non-store lists; for the store list the view keeps
        // its layout visibility unless setReleaseInfo is called later.
        if (memberType != MEMBER_TYPE_STORE) {
            if (!TextUtils.isEmpty(releaseInfo)) {
                tvReleaseInfo.setText(releaseInfo);
                tvReleaseInfo.setVisibility(View.VISIBLE);
            } else {
                tvReleaseInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike onBindView, this applies the text whatever memberType is, as long as the view is
     * already bound; an empty or null value hides the view.
     */
    public void setReleaseInfo(String releaseInfo) {
        this.releaseInfo = releaseInfo;
        if (tvReleaseInfo != null) {
            if (!TextUtils.isEmpty(releaseInfo)) {
                tvReleaseInfo.setText(releaseInfo);
                tvReleaseInfo.setVisibility(View.VISIBLE);
            } else {
                tvReleaseInfo.setVisibility(View.GONE);
            }
        }
    }

    private void initUserType() {
        // The nickname option (value '2') is listed first and becomes the default; the ID option
        // carries value '1', matching the checks in onSearchClick and onItemSelect.
        TypeChooseBean bean = new TypeChooseBean("搜索昵称", "2", 1);
        TypeChooseBean bean2 = new TypeChooseBean("搜索ID", "1", 2);
        userTypes.add(bean);
        userTypes.add(bean2);
        mTvType.setText(userTypes.get(0).getKey());
        searchType = userTypes.get(0).getValue();
        mEtSearchView.setSearchHint("输入用户昵称");
        mTypeChooseWidget.setListener(this);
        mTypeChooseWidget.setDatas(userTypes);
    }

    @OnClick(R2.id.layoutType)
    public void onTypeClick() {
        // Toggles the chooser popup and moves focus to the search field.
        mTypeChooseWidget.setVisibility(mTypeChooseWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mEtSearchView.getEditText().setFocusable(true);
        mEtSearchView.getEditText().setFocusableInTouchMode(true);
        mEtSearchView.getEditText().requestFocus();
    }

    @OnClick(R2.id.tvCancel)
    public void onCancelClick() {
        // Clears the field and both filters, then reloads from page 1 with no filter.
        mEtSearchView.setText("");
        searchName = "";
        searchId = "";
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A 'sign_in' event only sets isRefresh; the reload waits until the fragment is resumed
        // and happens once per event.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    private boolean isRefresh;

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }

    private void getMembers() {
        // Captured so the callback can tell whether page moved while the request was in flight.
        // Example: load-more requests page 2, then the user pulls to refresh and page becomes 1; a
        // page 2 reply arriving while page is still 1 sees 2 != 1 and is dropped.
        int currentPage = page;
        // Each request asks for 20 rows, filtered by nickname or uid (empty strings when unset)
        // and by find_type.
        final Call call = RestClient.builder()
                .url("v1/member/team-member-list")
                .params("page", page)
                .params("page_size", 20)
                .params("nickname", searchName)
                .params("uid", searchId)
                .params("find_type", memberType)
                .params("app_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response for a page that was reset or advanced since it was sent is
                        // ignored.
                        if (currentPage != page) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            // Rows come from data.data in the JSON body; a missing array counts as
                            // zero rows.
                            JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("data");
                            int size = array == null ? 0 : array.size();
                            List<MultipleItemEntity> entitys = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                JSONObject object = array.getJSONObject(i);
                                // Each JSON row becomes one list entity; TIME is pre-formatted
                                // with a label, using registration time for member type 4 or 5 and
                                // latest order time otherwise, and EXTEND_1 is true only when
                                // wait_return equals 1.
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"))
                                        .setField(CommonOb.MultipleFields.TITLE, object.getString("username"))
                                        .setField(CommonOb.MultipleFields.ID, object.getString("id"))
                                        .setField(CommonOb.MultipleFields.NUMBER, object.getString("order_cnt"))
                                        .setField(CommonOb.MultipleFields.PRICE, object.getString("achievement"))
                                        .setField(CommonOb.MultipleFields.TIME, (memberType == MEMBER_TYPE_MEMBER_UNREGISTER || memberType == 5 ? "注册时间：" + object.getString("created_at") : "最近成单：" + object.getString("latest_order_time")))
                                        .setField(CommonOb.MultipleFields.NAME, (object.getString("high_name")))
                                        .setField(CommonOb.ExtendFields.EXTEND_2, (object.getString("phone")))
                                        .setField(CommonOb.ExtendFields.EXTEND_98, (object.getString("_phone")))
                                        .setField(CommonOb.ExtendFields.EXTEND_3, (memberType))
                                        .setField(CommonOb.ExtendFields.EXTEND_4, true)
                                        .setField(CommonOb.MultipleFields.STATUS, object.getString("level"))
                                        .setField(CommonOb.ExtendFields.EXTEND_1, object.getIntValue("wait_return") == 1)
                                        .build();
                                entitys.add(entity);
                            }
                            // Page 1 replaces the whole list and turns off load-more when the
                            // first page does not fill the screen; later pages are appended, and
                            // an empty later page marks the end of loading.
                            if (page == 1) {
                                mAdapter.setNewData(entitys);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                if (entitys.size() == 0) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                if (currentPage == page) {
                                    mAdapter.addData(entitys);
                                }
                            }
                            // Advanced after every handled reply, including an empty one, so page
                            // names the next page to fetch.
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build().get();
        // The call is recorded in mCalls, a list inherited from the base fragment.
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset first, so both the auto-refresh path and the direct call below start from page 1,
        // and any reply for an older page is discarded.
        page = 1;
        if (mSwipeRefreshLayout.autoRefresh()) {
            return;
        }
        getMembers();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the current page; after each loaded page, page already points one past it.
        getMembers();
    }

    @Override
    public void onSearchClick(String text, boolean isClick) {
        // Any searchType other than '1' or '2' leaves both filters as they were before reloading.
        if ("1".equals(searchType)) {
            searchId = text;
            searchName = "";
        } else if ("2".equals(searchType)) {
            searchName = text;
            searchId = "";
        }
        onRefresh(mSwipeRefreshLayout);
    }

    @Override
    public void onItemSelect(TypeChooseBean bean) {
        mTvType.setText(bean.getKey());
        searchType = bean.getValue();
        // Choosing a mode clears the field and switches hint and keyboard, numeric for ID and text
        // otherwise; the filters themselves change only on the next search click.
        if ("1".equals(searchType)) {
            mEtSearchView.setSearchHint("输入用户ID");
            mEtSearchView.setText("");
            mEtSearchView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mEtSearchView.setText("");
            mEtSearchView.setSearchHint("输入用户昵称");
            mEtSearchView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            mEtSearchView.getEditText().setInputType(InputType.TYPE_MASK_CLASS);
        }
    }

}
