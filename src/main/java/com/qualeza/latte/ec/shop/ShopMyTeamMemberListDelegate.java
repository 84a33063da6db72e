/*
 * Shows a paged, sortable and searchable list of a shop's team members, split into tabs that the
 * server supplies, inside ShopMyTeamActivity. Binding the view calls getTabs; its response builds
 * the tab strip, takes the first tab's find_type as memberType, and only then sends getMembers and
 * getMemberStat. A tab change, the tag dialog, a search or a refresh resets page to 1 and repeats
 * both requests, while the sort headers and load-more call getMembers alone. Each request reads
 * the shared fields page, memberType, sort_field, sort_type, tag_id_str, searchType and searchId
 * while it is built, so these must be set before the call. memberRequestSeq makes sure only the
 * latest page-1 series updates the list.
 */
package com.qualeza.latte.ec.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ChooseTagBean;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.mine.convert.MineMemberDataConvert;
import com.qualeza.latte.ec.shop.adapter.ShopFanTabAdapter;
import com.qualeza.latte.ec.shop.adapter.ShopTeamAdapterVV;
import com.qualeza.latte.ec.shop.dialog.StoreTagChooseDialogV;
import com.qualeza.latte.ec.widget.SearchTypePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.qualeza.latte.util.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class ShopMyTeamMemberListDelegate extends BaseEcFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TYPE_ALL = "all";

    public static final String TYPE_NEW = "new";
    /**
     * Values sent as find_type. getTabs and the tab click compare against the literal 7, which
     * equals MEMBER_TYPE_RELEASE.
     */
    public static final int MEMBER_TYPE_STORE = 1;//我的店主
    public static final int MEMBER_TYPE_MEMBER = 2;//我的会员
    public static final int MEMBER_TYPE_MEMBER_UNREGISTER = 4;//我的未注册会员
    public static final int MEMBER_TYPE_RELEASE = 7;//我的释放客户
    @BindView(R2.id.sl_layout)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView = null;
    private MineMemberDataConvert mConvert = null;
    private LinearLayoutManager mLayoutManager = null;
    private ShopTeamAdapterVV mAdapter = null;
    @BindView(R2.id.rv_tab_layout)
    RecyclerView mEtTabLayoutList;
    /**
     * tabAdapter and dataList are created in the getTabs response and are null until then.
     * updateReleaseButton edits dataList and pushes it back to tabAdapter.
     */
    private ShopFanTabAdapter tabAdapter;
    private List<MultipleItemEntity> dataList;
    /**
     * Next page to request. A value of 1 means a reset: getMembers then starts a new request
     * sequence, and getMemberStat is allowed to run.
     */
    private int page = 1;
    private boolean isSetting = false;
    private int mCurrentCount = 0;
    private String type = ShopMyTeamMemberListDelegate.TYPE_ALL;
    /**
     * find_type sent with the tab, list and stats requests. The 5 lasts only until getTabs returns
     * at least one tab.
     */
    private int memberType = 5;
    @BindView(R2.id.icon_top_amount)
    IconTextView iconTopAmount;
    @BindView(R2.id.icon_bottom_amount)
    IconTextView iconBottomAmount;
    @BindView(R2.id.icon_top_visit)
    IconTextView iconTopVisit;
    @BindView(R2.id.icon_bottom_visit)
    IconTextView iconBottomVisit;
    @BindView(R2.id.icon_top_order_time)
    IconTextView iconTopOrderTime;
    @BindView(R2.id.icon_bottom_order_time)
    IconTextView iconBottomOrderTime;
    @BindView(R2.id.et_search_view)
    EditWithClearWidget mEtSearchView;
    @BindView(R2.id.layout_search)
    LinearLayoutCompat mLayoutSearch;
    /**
     * Search text. searchType decides whether it goes out as nickname or as uid; the other
     * parameter is sent empty.
     */
    private String searchId = "";
    String searchType = "nickname";  //会员搜索类型  id、nickname
    @BindView(R2.id.tv_search_type)
    AppCompatTextView mTvSearchType;
    @BindView(R2.id.icon_arrow)
    IconTextView mIconArrow;
    /**
     * Incremented by each page-1 request. A list response tagged with an older value is dropped.
     */
    private int memberRequestSeq = 0;
    private boolean isCheckChange = true;
    @BindView(R2.id.tv_release_info)
    TextView tvReleaseInfo;
    @BindView(R2.id.layout_choose)
    View layoutChoose;
    private int direct_level = 0;
    /**
     * Set by a sign_in event so that the next onResume reloads once.
     */
    private boolean isRefresh;
    /**
     * Built on the first tap of the filter and reused on later taps instead of being rebuilt.
     */
    StoreTagChooseDialogV pop = null;
    /**
     * Tag filter sent with both requests. It starts empty and takes the dialog's fourth value.
     */
    private String tag_id_str = "";

    /**
     * Current sort. The three header handlers set sort_field to amount, visit_time or order_time
     * and sort_type to desc or asc, and setTriangleUI paints the arrows from these two fields.
     */
    private String sort_field = "amount";
    private String sort_type = "desc";
    /**
     * Sent with both the list request and the stats request.
     */
    private String start_day = "";
    private String end_day = "";
    @BindView(R2.id.layout_sort)
    View layoutSort;
    private long startTime;
    private long endTime;

    /**
     * Stores member_type in the arguments under "type". The starting memberType stays 5 until the
     * first tab's find_type replaces it in getTabs.
     */
    public static ShopMyTeamMemberListDelegate newInstance(int member_type) {
        ShopMyTeamMemberListDelegate delegate = new ShopMyTeamMemberListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", member_type);
        delegate.setArguments(bundle);
        return delegate;
    }

    /**
     * Tapping the active sort header flips the direction; tapping another header switches to it,
     * descending. E.g. amount/desc, then a visit tap gives visit_time/desc, and a second visit tap
     * gives visit_time/asc. page goes back to 1 so the list is replaced, but only getMembers runs,
     * not the stats request.
     */
    @OnClick(R2.id.layout_visit)
    public void onLayoutVisit() {
        if (sort_field.equals("visit_time")) {
            if (sort_type.equals("desc")) {
                sort_type = "asc";
            } else {
                sort_type = "desc";
            }
        } else {
            sort_field = "visit_time";
            sort_type = "desc";
        }
        setTriangleUI();
        page = 1;
        getMembers();
    }

    /**
     * Same toggle as the visit header, for order_time.
     */
    @OnClick(R2.id.layout_order_time)
    public void onLayoutOrderTime() {
        if (sort_field.equals("order_time")) {
            if (sort_type.equals("desc")) {
                sort_type = "asc";
            } else {
                sort_type = "desc";
            }
        } else {
            sort_field = "order_time";
            sort_type = "desc";
        }
        setTriangleUI();
        page = 1;
        getMembers();
    }

    /**
     * Same toggle for amount, which is also the initial sort field.
     */
    @OnClick(R2.id.layout_amount)
    public void onLayoutAmount() {
        if ("amount".equals(sort_field)) {
            if (sort_type.equals("desc")) {
                sort_type = "asc";
            } else {
                sort_type = "desc";
            }
        } else {
            sort_field = "amount";
            sort_type = "desc";
        }
        setTriangleUI();
        page = 1;
        getMembers();
    }

    /**
     * Colours exactly one of the six arrows #F23831: the bottom arrow of the active field for
     * desc, the top arrow for asc. The other five get #FF919499. A sort_field outside the three
     * names leaves all colours as they were.
     */
    private void setTriangleUI() {
        if (sort_field.equals("amount")) {
            if (sort_type.equals("desc")) {
                iconBottomAmount.setTextColor(Color.parseColor("#F23831"));
                iconTopAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconBottomOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconTopVisit.setTextColor(Color.parseColor("#FF919499"));
                iconBottomVisit.setTextColor(Color.parseColor("#FF919499"));
            } else {
                iconTopAmount.setTextColor(Color.parseColor("#F23831"));
                iconBottomAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconBottomOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconTopVisit.setTextColor(Color.parseColor("#FF919499"));
                iconBottomVisit.setTextColor(Color.parseColor("#FF919499"));
            }
        } else if (sort_field.equals("order_time")) {
            if (sort_type.equals("desc")) {
                iconBottomAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconBottomOrderTime.setTextColor(Color.parseColor("#F23831"));
                iconTopVisit.setTextColor(Color.parseColor("#FF919499"));
                iconBottomVisit.setTextColor(Color.parseColor("#FF919499"));
            } else {
                iconTopAmount.setTextColor(Color.parseColor("#FF919499"));
                iconBottomAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopOrderTime.setTextColor(Color.parseColor("#F23831"));
                iconBottomOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconTopVisit.setTextColor(Color.parseColor("#FF919499"));
                iconBottomVisit.setTextColor(Color.parseColor("#FF919499"));
            }
        } else if (sort_field.equals("visit_time")) {
            if (sort_type.equals("desc")) {
                iconBottomAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconBottomOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconTopVisit.setTextColor(Color.parseColor("#FF919499"));
                iconBottomVisit.setTextColor(Color.parseColor("#F23831"));
            } else {
                iconTopAmount.setTextColor(Color.parseColor("#FF919499"));
                iconBottomAmount.setTextColor(Color.parseColor("#FF919499"));
                iconTopOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconBottomOrderTime.setTextColor(Color.parseColor("#FF919499"));
                iconTopVisit.setTextColor(Color.parseColor("#F23831"));
                iconBottomVisit.setTextColor(Color.parseColor("#FF919499"));
            }
        }
    }


    /**
     * Builds the tag dialog on first use, with three empty lists and list4 as the fourth choice
     * list. On completion desc4 becomes tag_id_str only while list4 has entries, which
     * getMemberStat fills. Either way page resets and both requests run.
     */
    @OnClick(R2.id.layout_choose)
    public void layoutChoose() {
        if (pop == null) {
            pop = new StoreTagChooseDialogV(mContext, new StoreTagChooseDialogV.OnSelectedListener() {
                @Override
                public void selectedComplete(String desc1, String desc2, String desc3, String desc4) {
                    if (list4.size() > 0) {
                        tag_id_str = desc4;
                    }
                    page = 1;
                    getMembers();
                    getMemberStat();
                }
            });
            pop.setData1(new ArrayList<>());
            pop.setData2(new ArrayList<>());
            pop.setData3(new ArrayList<>());
            pop.setData4(list4);
            pop.showPopupWindow();
        } else {
            pop.showPopupWindow();
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_fan_list;
    }

    /**
     * Wires up the list, the empty view, item clicks and the search controls, then calls getTabs.
     * The host activity must be a ShopMyTeamActivity, or the cast throws.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        layoutSort.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new ShopTeamAdapterVV(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        layoutChoose.setVisibility(View.VISIBLE);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //无数据显示
        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        ((AppCompatTextView) mEmptyView.findViewById(R.id.tvText)).setText("暂无数据");
        mAdapter.setEmptyView(mEmptyView);
        // No member request is sent here. getTabs waits for the tab list so that memberType
        // matches the first tab.
        getTabs();

        final ShopMyTeamActivity activity = (ShopMyTeamActivity) getActivity();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row's ID field holds the member id string set in getMembers. It is passed to
                // the detail route as uid.
                Object field = ((MultipleItemEntity) adapter.getItem(i)).getField(CommonOb.MultipleFields.ID);
                String uid = (String) field;
                ARouter.getInstance().build("/shop/user/detail").withString("uid", uid).navigation();
            }
        });
        mTvSearchType.setText("昵称");
        mEtSearchView.setHint("搜索昵称");
        mEtSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed. The TextWatcher already copies each edit
                // into searchId, so the empty check rejects a search only when the field is empty.
                // Any other text refreshes with the current searchType.
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String inputName = mEtSearchView.getText().toString();
                        if (TextUtils.isEmpty(searchId) && TextUtils.isEmpty(inputName)) {
                            showMessage("请输入搜索内容");
                        } else {
                            searchId = inputName;
                            isCheckChange = true;
                            refreshData(searchType, inputName);
                            hideSoftKeyboard();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        mEtSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps searchId equal to the field text on every edit. When the field becomes
                // empty it refreshes at once, so the unfiltered list comes back without pressing
                // search.
                searchId = s.toString();
                if(TextUtils.isEmpty(searchId)){
                    refreshData(searchType, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The arrow and the type label both open the search-type popup. The arrow glyph changes
        // here and changes back in the popup's dismiss listener.
        RxViewUtil.timeClicks(mIconArrow, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showSaleOrderType();
                mIconArrow.setText("{icon-7d7}");
            }
        });
        RxViewUtil.timeClicks(mTvSearchType, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showSaleOrderType();
                mIconArrow.setText("{icon-7d7}");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload is deferred from the sign_in event to the next resume, and the flag is
        // cleared first so it runs only once.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }

    /**
     * Sets the search type and text, then does the full reset of onRefresh. E.g. ("id", "123")
     * sends uid=123 and an empty nickname, with page 1 of the list and the stats.
     */
    public void refreshData(String type_arg, String id) {
        searchType = type_arg;
        searchId = id;
        onRefresh(mSwipeRefreshLayout);
    }


    /**
     * Requests one page of 20 members with the current tab, tag, sort and search values. A page-1
     * request starts a new sequence number; later pages reuse the current one, so a reset also
     * discards load-more responses still in flight.
     */
    private void getMembers() {
        final int requestPage = page;
        // E.g. a refresh sends page 1 as seq 3, and pages 2 and 3 are also tagged 3. A tab switch
        // then sends page 1 as seq 4, and any late reply tagged 3 returns early.
        final int requestSeq = page == 1 ? ++memberRequestSeq : memberRequestSeq;
        final RestClient restClient = RestClient.builder()
                .url("v1/member/my-member-team")
                .params("tag_id_str", tag_id_str)
                .params("find_type", memberType)
                .params("sort_field", sort_field)
                .params("sort_type", sort_type)
                .params("start_day", start_day)
                .params("end_day", end_day)
                .params("page", page)
                .params("page_size", 20)
                .params("nickname", "nickname".equals(searchType) ? searchId : "")
                .params("uid", "id".equals(searchType) ? searchId : "")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stale responses return before touching the refresh layout, so only the
                        // current sequence stops the pull-to-refresh indicator.
                        if (requestSeq != memberRequestSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }

                        if (mAdapter != null) {
                            // This local shadows the memberType field. Each row's EXTEND_98 gets
                            // DataBaseUtil.getMemberType(), not the tab's find_type.
                            int memberType = DataBaseUtil.getMemberType();
                            JSONObject json = JSON.parseObject(response);
                            JSONObject object = json.getJSONObject("data");
                            JSONArray array = object.getJSONArray("list");
                            // Expects the rows at data.list. A missing list is treated as zero
                            // rows.
                            final int DATA_COUNT = array == null ? 0 : array.size();
                            List<MultipleItemEntity> multipleItemEntities = new ArrayList<>();
                            for (int i = 0; i < DATA_COUNT; i++) {
                                final JSONObject Detail = array.getJSONObject(i);
                                List<MultipleItemEntity> tagList = new ArrayList<>();
                                JSONArray tags = Detail.getJSONArray("tags");
                                // At most five tags per member are kept, each as a small entity
                                // with ID tag_id and TAG tag_name. E.g. a member with 8 tags keeps
                                // the first 5.
                                int MAX = tags == null ? 0 : tags.size();
                                MAX = Math.min(5, MAX);
                                for (int j = 0; j < MAX; j++) {
                                    tagList.add(MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.ID, tags.getJSONObject(j).getString("tag_id"))
                                            .setField(CommonOb.MultipleFields.TAG, tags.getJSONObject(j).getString("tag_name"))
                                            .build()
                                    );
                                }
                                // Per row: STATUS holds the type int and TAG the status int.
                                // EXTEND_1 is true only when wait_return is 1, EXTEND_4 is always
                                // true and EXTEND_99 always false.
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, Detail.getString("avatar"))
                                        .setField(CommonOb.MultipleFields.TITLE, Detail.getString("nickname"))
                                        .setField(CommonOb.MultipleFields.ID, Detail.getString("id"))
                                        .setField(CommonOb.MultipleFields.PRICE, Detail.getString("total_fee"))
                                        .setField(CommonOb.MultipleFields.STATUS, Detail.getIntValue("type"))
                                        .setField(CommonOb.MultipleFields.TAG, Detail.getIntValue("status"))
                                        .setField(CommonOb.ExtendFields.EXTEND_1, Detail.getIntValue("wait_return") == 1)
                                        .setField(CommonOb.ExtendFields.EXTEND_3, Detail.getString("direct_name"))
                                        .setField(CommonOb.ExtendFields.EXTEND_6, tagList)
                                        .setField(CommonOb.ExtendFields.EXTEND_2, Detail.getString("remark"))
                                        .setField(CommonOb.ExtendFields.EXTEND_7, Detail.getString("latest_order_time_str"))
                                        .setField(CommonOb.ExtendFields.EXTEND_8, Detail.getString("last_login_time"))
                                        .setField(CommonOb.ExtendFields.EXTEND_9, Detail.getString("order_count"))
                                        .setField(CommonOb.ExtendFields.EXTEND_4, true)
                                        .setField(CommonOb.ExtendFields.EXTEND_99, false)
                                        .setField(CommonOb.ExtendFields.EXTEND_98, memberType)
                                        .build();
                                multipleItemEntities.add(entity);
                            }
                            // A first page replaces the list. disableLoadMoreIfNotFullPage stops
                            // load-more when the rows do not fill the view.
                            if (requestPage == 1) {
                                mAdapter.setNewData(multipleItemEntities);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty later page ends load-more with loadMoreEnd; otherwise
                                // the footer is reset for the next scroll.
                                if (multipleItemEntities.size() == 0) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                // requestPage was captured from page when this request was sent.
                                // If page has moved on meanwhile, the rows are not appended
                                // again. loadMore state is still updated above.
                                if (requestPage == page) {
                                    mAdapter.addData(multipleItemEntities);
                                }
                            }
                            // page becomes the one after this response's page, including page 1. So
                            // the next load-more asks for page 2. A response with an empty list
                            // still advances it.
                            page = requestPage + 1;
                        }
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build();
        // The Call is added to the inherited mCalls list, together with this fragment's other
        // requests.
        Call call = restClient.get();
        mCalls.add(call);
    }

    private String releaseInfo;

    /**
     * Shows the given text, or hides the view when the text is null or empty. Does nothing before
     * the views are bound.
     */
    public void setReleaseInfo(String desc) {
        if (tvReleaseInfo != null) {
            if (!TextUtils.isEmpty(desc)) {
                tvReleaseInfo.setText(desc);
                tvReleaseInfo.setVisibility(View.VISIBLE);
            } else {
                tvReleaseInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the tab list with the current find_type and api_version 2.0. Each tab keeps its name,
     * a selected flag (set on the first tab only) and its own find_type. The adapter and click
     * listener are created here, and only after that are the first member and stats requests sent.
     */
    private void getTabs() {

        final RestClient restClient = RestClient.builder()
                .url("v1/member/member-list-menu")
                .params("find_type", memberType)
                .params("api_version", "2.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONArray data = json.getJSONArray("data");
                        dataList = new ArrayList<> ();
                        final int dataSize = data == null ? 0 : data.size();
                        // Remembers how many tabs came from the server, so updateReleaseButton can
                        // tell whether an extra tab already sits at that index.
                        originTabSize = dataSize;
                        MultipleItemEntity entity;
                        for (int i = 0; i < dataSize; i++) {
                            final JSONObject info = data.getJSONObject(i);
                            final String name = info.getString("name");
                            final int find_type = info.getIntValue("find_type");
                            // The desc of a find_type 7 tab is saved wherever that tab sits, so a
                            // later click on it can show the text.
                            if (find_type == 7) {
                                releaseInfo = info.getString("desc");
                            }
                            // The first tab becomes the active one: memberType follows it, and if
                            // it is the find_type 7 tab its release text shows at once.
                            if (i == 0) {
                                memberType = find_type;
                                if (find_type == 7) {
                                    setReleaseInfo(releaseInfo);
                                }
                            }
                            entity = MultipleItemEntity.builder().build();
                            // CommonFields.ID 0 marks a tab from the server; updateReleaseButton
                            // adds its own tab with ID 1.
                            entity.setField(CommonOb.CommonFields.ID, 0);
                            entity.setField(CommonOb.CommonFields.TEXT, name);
                            entity.setField(CommonOb.MultipleFields.STATUS, i == 0 ? true : false);
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, find_type);
                            dataList.add(entity);
                        }
                        tabAdapter = new ShopFanTabAdapter(R.layout.item_fan_tab_layout,dataList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        mEtTabLayoutList.setLayoutManager(linearLayoutManager);
                        mEtTabLayoutList.setAdapter(tabAdapter);
                        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                final int viewId = view.getId();
                                if (viewId == R.id.item_tab) {
                                        if (adapter != null) {
                                            final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                                            if (EmptyUtils.isNotEmpty(entity)) {
                                                final boolean status = (boolean) entity.getField(CommonOb.MultipleFields.STATUS);
                                                // A tap on the tab that is already selected returns
                                                // here, so no request is repeated.
                                                if (status) return;
                                                entity.setField(CommonOb.MultipleFields.STATUS, !status);
                                                adapter.notifyItemChanged(position);
                                                final List<MultipleItemEntity> data = adapter.getData();
                                                final int dataSize = data == null ? 0 : data.size();
                                                // Clearing the flag on every other tab leaves
                                                // exactly one tab selected.
                                                for (int i = 0; i < dataSize; i++) {
                                                    if (position != i) {
                                                        data.get(i).setField(CommonOb.MultipleFields.STATUS, false);
                                                        adapter.notifyItemChanged(i);
                                                    }
                                                }

                                                // EXTEND_1 holds the tab's find_type, and the reset
                                                // that follows loads page 1 and the stats for it.
                                                // The release text shows only for find_type 7 and is
                                                // hidden for any other tab.
                                                memberType = (int) entity.getField(CommonOb.ExtendFields.EXTEND_1);
                                                isCheckChange = true;
                                                page = 1;
                                                getMembers();
                                                getMemberStat();
                                                hideSoftKeyboard();
                                                if (memberType == 7) {
                                                    setReleaseInfo(releaseInfo);
                                                } else {
                                                    tvReleaseInfo.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                }
                            }
                        });
                        // Sent only from this success handler, so if getTabs fails no member list
                        // or stats load.
                        getMembers();
                        getMemberStat();
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build();
        Call call = restClient.get();
        mCalls.add(call);
    }

    /**
     * Load-more sends the next page without the stats request. page was already advanced by the
     * last list response.
     */
    @Override
    public void onLoadMoreRequested() {
        getMembers();
    }

    /**
     * Pull-to-refresh, refreshData and the deferred sign_in reload all end here, with page 1 of
     * the list plus the stats.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getMembers();
        getMemberStat();
    }

    /**
     * 会员搜索类型 id、nickname
     */
    private void showSaleOrderType() {
        // Opens the search-type popup under the label, passing the current type. Choosing a type
        // updates the label, searchType and hint, then clears the text. Clearing goes through the
        // TextWatcher, which refreshes with the new type and an empty search.
        SearchTypePop dp = new SearchTypePop(mContext, "team", searchType, new SearchTypePop.OnTypeSelectListener() {
            @Override
            public void onTypeSelect(ChooseTagBean type) {
                mTvSearchType.setText(type.getValue());
                searchType = type.getId();
                mEtSearchView.setText("");
                mEtSearchView.setHint("搜索" + type.getValue());
            }
        });

        dp.setBackground(0);
        dp.showPopupWindow(mTvSearchType);
        dp.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIconArrow.setText("{icon-7d8}");
            }
        });
    }

    public String getSearchType() {
        return searchType;
    }

    private int originTabSize;

    /**
     * Adds, relabels or removes an extra release tab at the index given by the originTabSize
     * parameter, not the field. If that tab exists, isShow relabels it and false removes it; if it
     * does not, isShow appends an unselected tab with find_type MEMBER_TYPE_RELEASE. getTabs must
     * have succeeded first, since dataList and tabAdapter are made there. E.g. with 3 server tabs,
     * true adds index 3 and a later false removes it.
     */
    public void updateReleaseButton(int originTabSize, boolean isShow, String num) {
        if (dataList.size() > originTabSize) {
            if (isShow) {
                dataList.get(originTabSize).setField(CommonOb.CommonFields.TEXT, "即将释放");
            } else {
                dataList.remove(originTabSize);
            }
            tabAdapter.setNewData(dataList);
        } else {
            if (isShow) {
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.CommonFields.ID, 1);
                entity.setField(CommonOb.CommonFields.TEXT, "即将释放");
                entity.setField(CommonOb.MultipleFields.STATUS, false);
                entity.setField(CommonOb.ExtendFields.EXTEND_1, MEMBER_TYPE_RELEASE);
                dataList.add(entity);
                tabAdapter.setNewData(dataList);
            }
        }
    }


    /**
     * Tag choices for the filter dialog, each with ID set to the tag key, TAG set to its name and
     * STATUS false.
     */
    List<MultipleItemEntity> list4 = new ArrayList<>();
    private String desc = "";

    /**
     * Runs only while page is 1. Its callers run it right after a page-1 getMembers, so it fires
     * once per reset. It sends the list filters without sort or paging, passes the count to the
     * activity and builds list4 once. Errors are ignored, so the count and tags stay as they were.
     */
    private void getMemberStat() {
        if (page == 1) {
            final RestClient restClient = RestClient.builder()
                    .url("v1/member/my-member-team-satis")
                    .params("tag_id_str", tag_id_str)
                    .params("find_type", memberType)
                    .params("start_day", start_day)
                    .params("end_day", end_day)
                    .params("nickname", "nickname".equals(searchType) ? searchId : "")
                    .params("uid", "id".equals(searchType) ? searchId : "")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            final JSONObject json = JSON.parseObject(response);
                            final JSONObject dataObject = json.getJSONObject("data");
                            // The count sits two levels down at data.data.count and is passed to
                            // the activity as a string.
                            final String total_count = dataObject.getJSONObject("data").getString("count");
                            final ShopMyTeamActivity activity = (ShopMyTeamActivity) getActivity();
                            activity.updateMemberCount(total_count);
                            // json转换成map
                            Gson gson = new Gson();
                            // The same response is parsed again with Gson to reach
                            // data.data.select_field. That value is written back to JSON and
                            // reparsed as a JsonObject to read tags_select.
                            final Map<String, Object> map = gson.fromJson(response, new TypeToken<Map<String, Object>>() {
                            }.getType());
                            String myJson = "";
                            // 将map转换成json
                            myJson = JSONObject.toJSONString(map);
                            Map data = (Map) (((Map) map.get("data")).get("data"));
                            myJson = JSONObject.toJSONString(data.get("select_field"));
                            // Tags are built only while list4 is empty. Later stats responses
                            // never change the choices, even after the filters change.
                            if (list4.size() > 0) {
                            } else {
                                JsonObject jo1 = new JsonParser().parse(myJson).getAsJsonObject();
                                JsonObject tags_select = jo1.getAsJsonObject("tags_select");
                                final int size = tags_select.size();
                                if (size > 0) {
                                    Set<Map.Entry<String, JsonElement>> entrySet = tags_select.entrySet();
                                    // Each tags_select entry maps a key to a name string. The key
                                    // becomes the entity ID and the name its TAG, in the
                                    // JsonObject's entry order.
                                    for (Map.Entry<String, JsonElement> entry : entrySet) {
                                        final String key = entry.getKey();
                                        final String value = entry.getValue().getAsString();
                                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                        entity.setField(CommonOb.MultipleFields.ID, key);
                                        entity.setField(CommonOb.MultipleFields.TAG, value);
                                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                                        list4.add(entity);
                                    }
                                }
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {

                        }
                    })
                    .build();
            Call call = restClient.get();
            mCalls.add(call);
        }
    }
}
