/*
 * Shows a paged, searchable list of team stores together with a statistics count, filter options
 * and date-range tabs, all driven by the same shared query fields. getMembers loads list pages
 * from v1/member-store/my-team-store-list. getStoreStat loads the count from
 * v1/member-store/my-team-store-statis and, on the first success, fills the filter option lists
 * and the date tabs. Search input, the filter popup, the date tabs and the custom date dialog each
 * write searchType, searchId, startTime, endTime, memberLevel, direct_level, isReturn or tagIds,
 * then reset page to 1 and call both loaders. Both requests send the same filter parameters, so
 * the list and the count always describe the same query. A request counter makes sure that only
 * the newest list response replaces the rows or advances the page.
 */
package com.qualeza.latte.ec.shop;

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
import com.qualeza.latte.ec.shop.dialog.StoreDefineTimeChooseDialog;
import com.qualeza.latte.ec.shop.dialog.StoreTagChooseDialogV;
import com.qualeza.latte.ec.widget.SearchTypePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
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

/**
 * Acts as the refresh listener for the SmartRefreshLayout and as the load-more listener for the
 * list adapter; both routes end in getMembers.
 */
public class ShopMyTeamStoreListDelegate extends BaseEcFragment implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set when a "sign_in" event arrives and consumed by the next onResume, which then reloads
     * page 1.
     */
    private boolean isRefresh;
    /**
     * Horizontal strip of date-range tabs, filled by initTaList from dataList.
     */
    @BindView(R2.id.et_tab_layout_list)
    RecyclerView mEtTabLayoutList;

    /**
     * Opens the custom start/end date dialog when clicked; onBindView hides it when the view is
     * bound.
     */
    @BindView(R2.id.tvDateDefine)
    TextView tvDateDefine;

    @BindView(R2.id.store_split)
    View storeSplit;



    /**
     * Values for memberType, which is read from the "type" argument and sent as find_type on both
     * requests.
     */
    public static final int MEMBER_TYPE_STORE = 1;
    public static final int MEMBER_TYPE_MEMBER = 2;
    public static final int MEMBER_TYPE_MEMBER_UNREGISTER = 4;
    public static final int MEMBER_TYPE_RELEASE = 7;
    @BindView(R2.id.tvSearchType)
    AppCompatTextView mTvSearchType;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.et_searchView)
    EditWithClearWidget mEtSearchView;
    @BindView(R2.id.layoutSearch)
    LinearLayoutCompat mLayoutSearch;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private MineMemberDataConvert mConvert = null;
    private LinearLayoutManager mLayoutManager = null;
    private ShopTeamAdapterVV mAdapter = null;
    /**
     * Next page to request: getMembers sends it, and the newest successful response sets it to the
     * page it asked for plus one.
     */
    private int page = 1;
    private boolean isSetting = false;
    private int mCurrentCount = 0;
    private String type = "all";
    public static final String TYPE_ALL = "all";
    public static final String TYPE_NEW = "new";
    /**
     * Holds MEMBER_TYPE_STORE only until onBindView replaces it with the "type" argument given to
     * newInstance.
     */
    private int memberType = MEMBER_TYPE_STORE;
    /**
     * Current search keyword; it is sent as nickname or as uid depending on searchType, and as an
     * empty string otherwise.
     */
    private String searchId = "";
    /**
     * Date range sent as start_day and end_day; both are empty until a date tab, the date dialog
     * or the first statistics response fills them.
     */
    private String startTime = "";
    private String endTime = "";
    @BindView(R2.id.layout_choose)
    View layoutChoose;
    /**
     * Filter popup, created on the first click and reused afterwards, so its option lists are
     * handed over only once.
     */
    private StoreTagChooseDialogV pop;
    StoreDefineTimeChooseDialog dialog;

    /**
     * Selects which request parameter carries searchId: "nickname" fills nickname, "id" fills uid,
     * and any other value leaves both empty.
     */
    String searchType = "nickname";
    /**
     * Incremented by every getMembers call; a response compares its own captured id with this
     * value to decide whether it is still the newest.
     */
    private int latestRequestId = 0;
    /**
     * Stores the member type in the arguments under "type"; onBindView reads it back into
     * memberType, so the fragment should be created through this method.
     */
    public static ShopMyTeamStoreListDelegate newInstance(int type) {
        ShopMyTeamStoreListDelegate delegate = new ShopMyTeamStoreListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        delegate.setArguments(bundle);
        return delegate;
    }

    /**
     * Opens the filter popup; on confirm it copies the chosen values into the shared filter fields
     * and reloads page 1 of the list (without the loader) and the count.
     */
    @OnClick(R2.id.layout_choose)
    public void layoutChoose(){
        if (pop == null) {
            pop = new StoreTagChooseDialogV(mContext, new StoreTagChooseDialogV.OnSelectedListener() {
                @Override
                public void selectedComplete(String type, String level, String isRaturn, String tagIds) {
                    // A value is taken only when its option list has entries, so if the statistics
                    // call has not filled a list yet, the previous filter value stays in place.
                    if(list1.size() > 0) {
                        memberLevel = type;
                    }
                    if(list2.size() > 0) {
                        // level and isRaturn are parsed with Integer.valueOf, so they must be
                        // numeric strings; for example, "2" sets direct_level to 2.
                        direct_level = Integer.valueOf(level);
                    }
                    if(list3.size() > 0) {
                        isReturn = Integer.valueOf(isRaturn);
                    }
                    if(list4.size() > 0) {
                        ShopMyTeamStoreListDelegate.this.tagIds = tagIds;
                    }
                    // Page goes back to 1 before the reload, so the response replaces the rows
                    // instead of being appended to them.
                    page = 1;
                    getMembers(false);
                    getStoreStat();
                }
            });

            pop.setData1(list1);
            pop.setData2(list2);
            pop.setData3(list3);
            pop.setData4(list4);
            pop.showPopupWindow();
        }
        else {
            pop.showPopupWindow();
        }

    }

    /**
     * Opens the custom date dialog, which is created once and reused; the chosen days become
     * startTime and endTime, and the list reloads from page 1 with the blocking loader, followed
     * by the count.
     */
    @OnClick(R2.id.tvDateDefine)
    public void tvDateDefineClick(){
        if(dialog == null ) {
            dialog = new StoreDefineTimeChooseDialog(mContext, new StoreDefineTimeChooseDialog.OnSelectedListener() {
                @Override
                public void selectedComplete(String startDay, String endDay) {
                    startTime = startDay;
                    endTime = endDay;
                    page = 1;
                    getMembers(true);
                    getStoreStat();
                }
            });


        }
        dialog.showPopupWindow();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_fan_list;
    }

    @Override
    public void onBindView(Bundle save, View rootView) {
        // Shows the separator and hides the custom-date trigger for this list.
        storeSplit.setVisibility(View.VISIBLE);
        tvDateDefine.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // memberType must be set before the first getStoreStat and getMembers calls below, because
        // both send it as find_type.
        memberType = getArguments().getInt("type");
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new ShopTeamAdapterVV(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Binding load more to mRecyclerView makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        mAdapter.setEmptyView(view);
        // The first statistics response also builds the date tabs; if it has a "today" range, it
        // applies that range and issues a newer list request, which supersedes the one started at
        // the end of this method.
        getStoreStat();
        ShopMyTeamActivity activity = (ShopMyTeamActivity)getActivity();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the user detail route with the row's ID field as uid and the current
                // memberType as type.
                MultipleItemEntity entity=(MultipleItemEntity) adapter.getItem(position);
                String uid = (String)entity.getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/shop/user/detail")
                        .withString("uid", uid).withInt("type", memberType)
                        .navigation();
            }
        });
        mTvSearchType.setText("昵称");
        mEtSearchView.setHint("搜索昵称");
        mEtSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String nickname = mEtSearchView.getText().toString();
                    // An empty search is rejected with a message and sends no request.
                    if (TextUtils.isEmpty(searchId) && TextUtils.isEmpty(nickname)) {
                        showMessage("请输入搜索内容");
                        return true;
                    }
                    // refreshData stores the keyword again and reloads page 1 of the list with the
                    // loader, followed by the count.
                    searchId = nickname;
                    refreshData(searchType, nickname);
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
        mEtSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates searchId, but a reload is triggered only when the text
                // becomes empty, so clearing the box restores the unfiltered list without pressing
                // search.
                searchId = s.toString();
                if (TextUtils.isEmpty(searchId)) {
                    refreshData(searchType, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The arrow and the label both open the search-type popup; the arrow glyph switches while
        // the popup is open and is restored when it closes.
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
        // Initial list load with the blocking loader, sent with whatever filter and date values
        // are set at this point.
        getMembers(true);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing so a later resume does not reload again unless
        // another "sign_in" event arrives.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only marks the need to refresh; the reload itself is deferred until the fragment
        // resumes.
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }
    /**
     * Public entry for changing the search type and keyword together; it reloads page 1 with the
     * loader and then the count.
     */
    public void refreshData(String type, String keywords) {
        searchType = type;
        searchId = keywords;
        page = 1;
        getMembers(true);
        getStoreStat();
    }

    /**
     * Filter values set from the popup and sent on both requests; they start as 0, "0", "" and 0
     * until the user picks options.
     */
    private int direct_level = 0;
    private String memberLevel = "0";
    private String tagIds = "";
    private int isReturn = 0;

    /**
     * Loads the count and the option data for the current filters; the count goes to the hosting
     * ShopMyTeamActivity, and each option list is built only while it is still empty.
     */
    private void getStoreStat() {

        Call call = RestClient.builder()
                .url("v1/member-store/my-team-store-statis")
                .params("find_type", memberType)
                .params("nickname", "nickname".equals(searchType) ? searchId : "")
                .params("uid", "id".equals(searchType) ? searchId : "")
                .params("start_day", startTime)
                .params("end_day", endTime)
                .params("tag_id_str",tagIds)
                .params("direct_level",direct_level)
                .params("member_type",memberLevel)
                .params("is_return",isReturn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject responseJ = JSON.parseObject(response);
                        // The payload lies two levels deep, at data.data, holding count and
                        // select_field.
                        JSONObject data =  responseJ.getJSONObject("data").getJSONObject("data");
                        String count = data.getString("count");
                        ((ShopMyTeamActivity)getActivity()).updateStoreCount(count);
                        JSONObject selectField = data.getJSONObject("select_field");
                        // direct_level entries take their array index as ID and the first one is
                        // preselected; any exception leaves list2 empty, so the next statistics
                        // response tries again.
                        if(list2.size() <= 0) {
                            try {
                                JSONArray directLevel = selectField.getJSONArray("direct_level");
                                int dateCount = directLevel == null ? 0 : directLevel.size();
                                for (int i = 0; i < dateCount; i++) {
                                    String obj = directLevel.getString(i);
                                    MultipleItemEntity mentity= MultipleItemEntity.builder().build();
                                    mentity.setField(CommonOb.MultipleFields.ID, String.valueOf(i));
                                    mentity.setField(CommonOb.MultipleFields.TAG, obj);
                                    mentity.setField(CommonOb.MultipleFields.STATUS, i== 0);
                                    list2.add(mentity);

                                }

                            } catch (Exception e) {
                            }
                        }


                        // return_select is built the same way as direct_level, with index IDs and
                        // the first entry preselected, and any failure is ignored.
                        if(list3.size() <= 0) {
                            try {
                                JSONArray dataArray = selectField.getJSONArray("return_select");
                                int dateCount = dataArray == null ? 0 : dataArray.size();
                                for (int i = 0; i < dateCount; i++) {
                                    String obj = dataArray.getString(i);
                                    MultipleItemEntity mentity= MultipleItemEntity.builder().build();
                                    mentity.setField(CommonOb.MultipleFields.ID, String.valueOf(i));
                                    mentity.setField(CommonOb.MultipleFields.TAG, obj);
                                    mentity.setField(CommonOb.MultipleFields.STATUS, i == 0);
                                    list3.add(mentity);
                                }



                            } catch (Exception e) {
                            }
                        }

                        // The response is parsed with Gson into a Map and select_field is turned
                        // back into JSON text, which the Gson JsonParser then reads as a
                        // JsonObject for the keyed option maps below.
                        Gson gson = new Gson();
                        Map map = gson.fromJson(response, new TypeToken<Map<String, Object>>() {
                        }.getType());

                        String data1 = JSONObject.toJSONString(map);
                        String select_field = JSONObject.toJSONString(((Map)((Map)map.get("data")).get("data")).get("select_field"));

                        // tags_select maps each tag id to its label; tags start unselected, so no
                        // tag filter applies until the user picks one.
                        if(list4.size() <=0) {
                            JsonElement jsonElement = new JsonParser().parse(select_field);
                            JsonObject obj = jsonElement.getAsJsonObject();
                            JsonObject tagsSelect = obj.getAsJsonObject("tags_select");
                            if (tagsSelect.size() > 0 ) {
                                Set<Map.Entry<String, JsonElement>> entries = tagsSelect.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entries) {
                                    String level = entry.getKey();
                                    String remark = entry.getValue().getAsString();

                                    MultipleItemEntity mentity= MultipleItemEntity.builder().build();
                                    mentity.setField(CommonOb.MultipleFields.ID, level);
                                    mentity.setField(CommonOb.MultipleFields.TAG, remark);
                                    mentity.setField(CommonOb.MultipleFields.STATUS,false);

                                    list4.add(mentity);
                                }

                            }
                        }


                        // member_type_select entries keep their key as ID and the first entry is
                        // marked selected, following the object's iteration order.
                        if(list1.size() <= 0) {
                            JsonElement jsonElement = new JsonParser().parse(select_field);
                            JsonObject obj = jsonElement.getAsJsonObject();
                            JsonObject tagsSelect = obj.getAsJsonObject("member_type_select");

                            if (tagsSelect.size() > 0 ) {
                                Set<Map.Entry<String, JsonElement>> entries = tagsSelect.entrySet();
                                int i = 0;
                                for (Map.Entry<String, JsonElement> entry : entries) {
                                    String level = entry.getKey();
                                    String remark = entry.getValue().getAsString();

                                    MultipleItemEntity mentity= MultipleItemEntity.builder().build();
                                    mentity.setField(CommonOb.MultipleFields.ID, level);
                                    mentity.setField(CommonOb.MultipleFields.TAG, remark);
                                    mentity.setField(CommonOb.MultipleFields.STATUS,i == 0);
                                    list1.add(mentity);
                                    i ++;
                                }

                            }
                        }


                        // Date tabs are built once, in the fixed order today, yesterday, last 7
                        // days, last 30 days and last 3 months, and only for ranges whose object
                        // has keys; each tab stores its times and days in the extend fields.
                        if(dataList.size() <= 0) {
                            JSONObject dateSelect = selectField.getJSONObject("date_select");
                            JSONObject todayInfo = dateSelect.getJSONObject("today");
                            JSONObject yesdayInfo = dateSelect.getJSONObject("yesterday");
                            JSONObject week = dateSelect.getJSONObject("last_7_days");
                            JSONObject month1 = dateSelect.getJSONObject("last_30_days");
                            JSONObject month3 = dateSelect.getJSONObject("last_3_month");
                            if (todayInfo.keySet().size() > 0) {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.CommonFields.ID, 1);
                                entity.setField(CommonOb.CommonFields.TEXT, todayInfo.getString("desc"));
                                entity.setField(CommonOb.MultipleFields.STATUS, true);
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, todayInfo.getLongValue("start_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_2, todayInfo.getLongValue("end_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_3, todayInfo.getString("start_day"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_4, todayInfo.getString("end_day"));
                                dataList.add(entity);

                                // The today tab starts selected, so its days become the active
                                // range and page 1 is reloaded without the loader to match.
                                startTime = todayInfo.getString("start_day");
                                endTime = todayInfo.getString("end_day");
                                page = 1;
                                getMembers(false);

                            }
                            if (yesdayInfo.keySet().size() > 0) {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.CommonFields.ID, 2);
                                entity.setField(CommonOb.CommonFields.TEXT, yesdayInfo.getString("desc"));
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, yesdayInfo.getLongValue("start_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_2, yesdayInfo.getLongValue("end_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_3, yesdayInfo.getString("start_day"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_4, yesdayInfo.getString("end_day"));
                                dataList.add(entity);
                            }
                            if (week.keySet().size() > 0) {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.CommonFields.ID, 2);
                                entity.setField(CommonOb.CommonFields.TEXT, week.getString("desc"));
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, week.getLongValue("start_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_2, week.getLongValue("end_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_3, week.getString("start_day"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_4, week.getString("end_day"));
                                dataList.add(entity);
                            }
                            if (month1.keySet().size() > 0) {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.CommonFields.ID, 2);
                                entity.setField(CommonOb.CommonFields.TEXT, month1.getString("desc"));
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, month1.getLongValue("start_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_2, month1.getLongValue("end_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_3, month1.getString("start_day"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_4, month1.getString("end_day"));
                                dataList.add(entity);
                            }
                            if (month3.keySet().size() > 0) {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.CommonFields.ID, 2);
                                entity.setField(CommonOb.CommonFields.TEXT, month3.getString("desc"));
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, month3.getLongValue("start_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_2, month3.getLongValue("end_time"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_3, month3.getString("start_day"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_4, month3.getString("end_day"));
                                dataList.add(entity);
                            }
                            // The strip is bound only after dataList is filled, so it shows all
                            // the tabs from this first response.
                            initTaList();
                        }

                    }
                })
                .build()
                .get();
        // The call is added to the base fragment's mCalls list, as the list request is too.
        mCalls.add(call);
    }
    /**
     * Date-tab entries shared with the tab adapter; it stays empty until the first statistics
     * success fills it.
     */
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    private ShopFanTabAdapter tabAdapter;
    /**
     * Requests the page in page with every shared filter; isBlock shows the loader and also
     * decides whether an error clears the list.
     */
    private void getMembers(boolean isBlock) {
        // The page and the request id are captured when the request is sent, because the fields
        // may change while it is in flight.
        final int requestPage = page;
        final int requestId = ++latestRequestId;
        RestClientBuilder builder = RestClient.builder()
                .url("v1/member-store/my-team-store-list");
        // Refreshes and load-more pass false, so those paths show no blocking loader.
        if (isBlock) {
            builder.loader(mContext);
        }
        Call call = builder.params("page", page)
                .params("find_type", memberType)
                .params("page_size", 20)
                .params("nickname", "nickname".equals(searchType) ? searchId : "")
                .params("uid", "id".equals(searchType) ? searchId : "")
                .params("start_day", startTime)
                .params("end_day", endTime)
                .params("tag_id_str",tagIds)
                .params("direct_level",direct_level)
                .params("member_type",memberLevel)
                .params("is_return",isReturn)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh indicator is stopped on every success, whether or not this
                        // response is the newest.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            JSONObject resp = JSON.parseObject(response);
                            JSONObject dataObj = resp.getJSONObject("data");
                            JSONArray datas = dataObj.getJSONArray("data");
                            int count = datas == null ? 0 : datas.size();
                            List<MultipleItemEntity> mdatas = new ArrayList<>();

                            // The caller's own member type is read once per response and stored on
                            // every row in EXTEND_98.
                            int myType = DataBaseUtil.getMemberType();

                            for (int i = 0; i < count; i++) {
                                JSONObject obj = datas.getJSONObject(i);
                                // 标签，最多取 5 个
                                List<MultipleItemEntity> tmpLabels = new ArrayList<>();
                                JSONArray tags = obj.getJSONArray("tags");
                                int labelCount = tags == null ? 0 : tags.size();
                                // At most five tags are kept per row; with eight tags, labelCount
                                // is min(5, 8) = 5.
                                labelCount = Math.min(5, labelCount);
                                for (int j = 0; j < labelCount; j++) {
                                    tmpLabels.add(MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.ID, tags.getJSONObject(j).getString("tag_id"))
                                            .setField(CommonOb.MultipleFields.TAG, tags.getJSONObject(j).getString("tag_name")).build());
                                }
                                // type is stored under STATUS and status under TAG, while EXTEND_1
                                // holds true only when wait_return is 1; the row adapter reads
                                // these keys.
                                MultipleItemEntity item = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, obj.getString("avatar"))
                                        .setField(CommonOb.MultipleFields.TITLE, obj.getString("nickname"))
                                        .setField(CommonOb.MultipleFields.ID, obj.getString("id"))
                                        .setField(CommonOb.MultipleFields.PRICE, obj.getString("actual_fee"))
                                        .setField(CommonOb.MultipleFields.STATUS,obj.getIntValue("type"))
                                        .setField(CommonOb.MultipleFields.TAG,obj.getIntValue("status"))
                                        .setField(CommonOb.ExtendFields.EXTEND_1, obj.getIntValue("wait_return") == 1)
                                        .setField(CommonOb.ExtendFields.EXTEND_3, obj.getString("direct_name"))
                                        .setField(CommonOb.ExtendFields.EXTEND_6,tmpLabels)
                                        .setField(CommonOb.ExtendFields.EXTEND_2,obj.getString("remark"))
                                        .setField(CommonOb.ExtendFields.EXTEND_7, obj.getString("goods_nums"))
                                        .setField(CommonOb.ExtendFields.EXTEND_8, obj.getString("user_nums"))
                                        .setField(CommonOb.ExtendFields.EXTEND_9, obj.getString("order_nums"))
                                        .setField(CommonOb.ExtendFields.EXTEND_4,true)
                                        .setField(CommonOb.ExtendFields.EXTEND_99, true)
                                        .setField(CommonOb.ExtendFields.EXTEND_98, myType)
                                        .build();
                                mdatas.add(item);
                            }

                            // A response is used only if no newer list request was sent while
                            // it was in flight.
                            boolean latest = requestId == latestRequestId;
                            // A page-1 response replaces the rows only if it is the newest, and
                            // load more is then disabled when fewer rows arrive than fill the
                            // screen.
                            if (requestPage == 1) {
                                if (latest) {
                                    mAdapter.setNewData(mdatas);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // For later pages, the load-more state is always closed, ending
                                // when the page is empty and completing otherwise, but the rows
                                // are appended only if the response is the newest; for example, if
                                // a refresh is sent while page 2 is loading, page 2 is dropped.
                                if (mdatas.size() == 0) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                if(latest){
                                    mAdapter.addData(mdatas);
                                }
                            }
                            // Page advances after every successful latest response, including an
                            // empty one, so the next load-more or refresh reads from the right
                            // page; a refresh sets it back to 1 first.
                            if (latest) {
                                page = requestPage + 1;
                            }
                        }
                    }
                })
                .error(new GlobleRecyclerError(mAdapter) {
                    @Override
                    public void onError(int id, String msg) {
                        super.onError(id, msg);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // Only loads started with the loader clear the rows on error; a failed
                        // refresh or load-more keeps the rows already shown.
                        if (isBlock) {
                            mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }



    @Override
    public void onLoadMoreRequested() {
        // Requests the current value of page, which the previous newest success has already moved
        // forward.
        getMembers(false);
    }

    /**
     * Pull-to-refresh restarts from page 1 without the blocking loader; finishRefresh runs on
     * success and on error.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getMembers(false);
    }

    /**
     * Shows the search-type popup below the label; picking a type updates the label, searchType
     * and hint, and clears the text.
     */
    private void showSaleOrderType() {
        SearchTypePop menuPopupView = new SearchTypePop(mContext, "team", searchType, new SearchTypePop.OnTypeSelectListener() {
            @Override
            public void onTypeSelect(ChooseTagBean value) {
                mTvSearchType.setText(value.getValue());
                // searchType is set before the text is cleared, so if clearing reaches the
                // watcher's empty-text reload, that reload already uses the new type.
                searchType = value.getId();
                mEtSearchView.setText("");
                mEtSearchView.setHint("搜索" + value.getValue());
            }
        });
        // The popup is shown with a background value of 0, and its dismiss listener puts the arrow
        // glyph back.
        menuPopupView.setBackground(0);
        menuPopupView.showPopupWindow(mTvSearchType);
        menuPopupView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIconArrow.setText("{icon-7d8}");
            }
        });
    }

    /**
     * Option lists for the filter popup, in the order member type, direct level, return state and
     * tags; each is filled once by getStoreStat and handed to the popup when it is first created.
     */
    List<MultipleItemEntity> list1 = new ArrayList<>();
    List<MultipleItemEntity> list2 = new ArrayList<>();
    List<MultipleItemEntity> list3 = new ArrayList<>();
    List<MultipleItemEntity> list4 = new ArrayList<>();
    /**
     * Binds dataList to the horizontal tab strip; tapping a tab makes it the only selected one and
     * applies its start_day and end_day.
     */
    private void initTaList() {
        tabAdapter = new ShopFanTabAdapter(R.layout.item_fan_tab_layout, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEtTabLayoutList.setLayoutManager(linearLayoutManager);
        mEtTabLayoutList.setAdapter(tabAdapter);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_tab) {
                        if(adapter != null) {
                            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getData().get(position);
                            if(EmptyUtils.isEmpty(multipleItemEntity))
                            {
                                return;
                            }
                            // Tapping the tab that is already selected does nothing, so the same
                            // range is never reloaded twice.
                            boolean isSelected = (boolean)multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
                            if(isSelected)
                            {
                                return;
                            }
                            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS,!isSelected);
                            adapter.notifyItemChanged(position);

                            List<MultipleItemEntity> dataList = adapter.getData();
                            int count = dataList == null ? 0 : dataList.size();
                            // All other tabs are cleared, which keeps exactly one tab selected and
                            // redraws each changed item.
                            for(int i =0 ;i < count; i++) {
                                if(position!= i) {
                                    dataList.get(i).setField(CommonOb.MultipleFields.STATUS,false);
                                    adapter.notifyItemChanged(i);
                                }
                            }

                            page = 1;
                            // The tab's stored start_day and end_day become the range sent with
                            // both the list and statistics requests; the statistics count is
                            // reloaded for the same range.
                            startTime = (String)multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
                            endTime = (String)multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_4);
                            getMembers(true);
                            getStoreStat();
                            hideSoftKeyboard();
                        }
                }
            }
        });
    }

    /**
     * Exposes the current search type, which is either the initial "nickname" or the id chosen in
     * the search-type popup.
     */
    public String getSearchType(){
        return searchType;
    }
}
