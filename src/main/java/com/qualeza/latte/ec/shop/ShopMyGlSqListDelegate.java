/*
 * Shows a paged list of member-level applications on a fragment, split by review state through
 * three tabs, and lets the user filter by keyword, level and date range. Every filter change
 * follows the same path: reset page to 1, call initTabList to refresh the per-tab counts from
 * record-stat, and call getMembers to reload record-list with the shared filter fields (status,
 * searchId, levels and the four date bounds). getMembers replaces the adapter's data on page 1 and
 * appends on later pages, and it advances page only when items come back. The filter popup is
 * built only after the record-filter response arrives, so taps on the chooser do nothing until
 * then.
 */
package com.qualeza.latte.ec.shop;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.shop.adapter.ShopFanTabAdapter;
import com.qualeza.latte.ec.shop.dialog.MemberReasonPop;
import com.qualeza.latte.ec.shop.dialog.MemberSxPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.filter.FilterTimeBean;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @description 申请记录
 */

@SuppressLint("NonConstantResourceId")
public class ShopMyGlSqListDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Values a caller passes to newInstance. They are stored under the "type" argument, and
     * onBindView reads them back into memberType.
     */
    public static final int MEMBER_TYPE_STORE=1;
    public static final int MEMBER_TYPE_MEMBER=2;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private MySqPersonAdapter adapter;

    private ShopFanTabAdapter tabAdapter;

    /**
     * Starts as MEMBER_TYPE_STORE and is overwritten in onBindView from the fragment arguments.
     */
    private int memberType=MEMBER_TYPE_STORE;

    /**
     * The next page to request from record-list. Every refresh or filter change sets it to 1, and
     * getMembers increments it only after a response that holds at least one item.
     */
    private int page=1;
    /**
     * Incremented on every list request. Only the response of the latest request is applied.
     */
    private int requestSeq = 0;

    /**
     * Keyword sent as user_keywords to both record-stat and record-list. The text watcher keeps it
     * equal to the search box on every keystroke, and an empty value means no keyword filter.
     */
    private String searchId ="";

    /**
     * Review-state filter sent to record-list. It takes the ID of the selected tab (1, 3 or 4),
     * and the default of 1 matches the tab that initTaList marks as selected.
     */
    private int status =1;

    /**
     * Per-tab totals from record-stat. They keep their previous values when a response has no data
     * object.
     */
    private int wait_audit_num,audit_success_num,audit_fail_num;

    private String user_level="";                   //申请级别
    private String target_user_level="";            //审核后等级

    /**
     * Date bounds sent as-is to record-stat and record-list. An empty string leaves that bound
     * unset.
     */
    private String created_at_start = "";
    private String created_at_end = "";
    private String audit_at_start = "";
    private String audit_at_end = "";

    /**
     * Assigned in initFilterWidget, and the confirm handler there null-checks them before use.
     */
    FilterWidget mSearchFillter_1;
    FilterWidget mSearchFillter_2;

    /**
     * Filter panel. The back icon hides it, and so does a confirm that passes the date-range
     * checks.
     */
    @BindView(R.id.fliter_widget)
    View fliterWidget;

    @BindView(R.id.recyclerView_tabLayout_list)
    RecyclerView mEtTabLayoutList;

    @BindView(R.id.et_search_view)
    EditWithClearWidget mEtSearchView;

    @BindView(R.id.chooselly)
    LinearLayoutCompat chooselly;

    /**
     * Stays null until getFilterList's success callback builds it. The chooser click handler
     * checks for null, so taps before that response do nothing.
     */
    private MemberSxPop sxPop;
    /**
     * Filter configuration from the record-filter response. byKeyItemDateList and byKeyItemList
     * dereference it directly, so it must be set before either of them runs.
     */
    private JSONObject jsonObject;

    /**
     * Stores memberType in the arguments Bundle under "type", which is where onBindView reads it.
     * The fragment should be created here so that getArguments() is non-null.
     */
    public static ShopMyGlSqListDelegate newInstance(int memberType) {
        ShopMyGlSqListDelegate fragment = new ShopMyGlSqListDelegate();
        Bundle args = new Bundle();
        args.putInt("type",memberType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_gl_list;
    }

    private View rootview;

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        rootview=rootView;
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // getArguments() is non-null only when the fragment came from newInstance. Otherwise this
        // line throws.
        memberType = getArguments().getInt("type");

        adapter = new MySqPersonAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // getFilterList is asynchronous and only prepares sxPop. initTaList must create tabAdapter
        // before any record-stat success arrives, because that callback indexes the adapter's
        // first three tabs. getMembers then loads page 1 with status 1, the tab that starts
        // selected.
        getFilterList();
        initTaList();
        getMembers();

        // Registered after setAdapter. Each load-more event calls getMembers with the current page
        // value.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // Shown by the adapter whenever its data list is empty, for example when page 1 returns no
        // items.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无数据");

        adapter.setEmptyView(view);

        mEtSearchView.setHint("用户昵称/ID");
        // Only the keyboard's search action is consumed, and every other action returns false to
        // the system. Because the text watcher already copies each change into searchId, the empty
        // check is effectively a check that the box is empty.
        mEtSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWords = mEtSearchView.getText().toString();
                if (TextUtils.isEmpty(searchId) && TextUtils.isEmpty(keyWords)) {
                    showMessage("请输入搜索内容");
                }else{
                    // Assigned here and again inside refreshData. Pressing search reloads both the
                    // tab counts and page 1 of the list.
                    searchId = keyWords;
                    refreshData(keyWords);
                    hideSoftKeyboard();
                }
                return true;
            }
            return false;
        });

        // The commit listener is installed again on each tap. On commit it copies the six chosen
        // filters into the fields, keeps the current tab status, and reloads from page 1.
        chooselly.setOnClickListener(view1 -> {

            if(sxPop!=null){
                sxPop.setCommitListener((created_at_start, created_at_end, audit_at_start, audit_at_end, user_level, target_user_level) -> {
                    this.created_at_start=created_at_start;
                    this.created_at_end=created_at_end;
                    this.audit_at_start=audit_at_start;
                    this.audit_at_end=audit_at_end;
                    this.user_level=user_level;
                    this.target_user_level=target_user_level;

                    page=1;
                    initTabList();
                    getMembers();
                });
                sxPop.showPopupWindow();
            }
        });

        // Keeps searchId in step with the box as the user types. Only when the box becomes empty
        // does it reload, through refreshData(""), so clearing the text drops the keyword filter
        // without pressing search.
        mEtSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchId = s.toString();
                if (TextUtils.isEmpty(searchId)) {
                    ShopMyGlSqListDelegate.this.refreshData(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests the three review-state totals with the same filters as the list, except status, and
     * rewrites the tab labels.
     */
    private void initTabList(){
        String url="/v1/member-store/record-stat";
        Call call = RestClient.builder()
                .url(url)
                .params("user_level",user_level)
                .params("target_user_level",target_user_level)
                .params("user_keywords",searchId)
                .params("created_at_start",created_at_start)
                .params("created_at_end",created_at_end)
                .params("audit_at_start",audit_at_start)
                .params("audit_at_end",audit_at_end)
                .success(s -> {
                    // When the data object is missing, the counters keep their last values and the
                    // labels are rebuilt from those.
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    if(EmptyUtils.isNotEmpty(jsonObject)){
                        wait_audit_num=jsonObject.getIntValue("wait_audit_num");
                        audit_success_num=jsonObject.getIntValue("audit_success_num");
                        audit_fail_num=jsonObject.getIntValue("audit_fail_num");
                    }

                    if(tabAdapter!=null){

                        List<MultipleItemEntity> tabLists = new ArrayList<>();

                        // Relies on the three tabs that initTaList creates in the fixed order
                        // pending, approved, rejected. The same entity objects are relabelled and
                        // then handed back, so the selection flag stays as it was.
                        MultipleItemEntity tabEntity_1 = tabAdapter.getData().get(0);
                        MultipleItemEntity tabEntity_2 = tabAdapter.getData().get(1);
                        MultipleItemEntity tabEntity_3 = tabAdapter.getData().get(2);

                        // A count of zero shows the bare label. For example, wait_audit_num=5
                        // gives "待审核(5)" and wait_audit_num=0 gives "待审核".
                        if(wait_audit_num>0){
                            tabEntity_1.setField(CommonOb.MultipleFields.TEXT,"待审核("+wait_audit_num+")");
                        }else{
                            tabEntity_1.setField(CommonOb.MultipleFields.TEXT,"待审核");
                        }

                        if(audit_success_num>0){
                            tabEntity_2.setField(CommonOb.MultipleFields.TEXT,"审核通过("+audit_success_num+")");
                        }else{
                            tabEntity_2.setField(CommonOb.MultipleFields.TEXT,"审核通过");
                        }

                        if(audit_fail_num>0){
                            tabEntity_3.setField(CommonOb.MultipleFields.TEXT,"审核拒绝("+audit_fail_num+")");
                        }else{
                            tabEntity_3.setField(CommonOb.MultipleFields.TEXT,"审核拒绝");
                        }

                        tabLists.add(tabEntity_1);
                        tabLists.add(tabEntity_2);
                        tabLists.add(tabEntity_3);

                        tabAdapter.setNewData(tabLists);

                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }


    /**
     * Fetches the filter configuration once. On success it stores the data object and builds the
     * MemberSxPop that the chooser opens.
     */
    private void getFilterList(){
        String url="v1/member-store/record-filter";
        Call call = RestClient.builder()
                .url(url)
                .success(s -> {

                    jsonObject = JSON.parseObject(s).getJSONObject("data");
                    sxPop=new MemberSxPop(mContext,jsonObject);

                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);

    }

    /**
     * Builds the three review-state tabs as a horizontal list and wires their selection, then
     * requests their counts.
     */
    private void initTaList(){

        List<MultipleItemEntity> tabLists = new ArrayList<>();

        // The ID values 1, 3 and 4 become the status parameter of record-list, and NUMBER starts
        // at 0. Only the first tab starts selected, which matches the status field's default of 1.
        MultipleItemEntity tabEntity_1 = MultipleItemEntity.builder().build();
        tabEntity_1.setField(CommonOb.MultipleFields.TEXT,"待审核");
        tabEntity_1.setField(CommonOb.MultipleFields.STATUS,true);
        tabEntity_1.setField(CommonOb.MultipleFields.ID,1);
        tabEntity_1.setField(CommonOb.MultipleFields.NUMBER,0);

        MultipleItemEntity tabEntity_2 = MultipleItemEntity.builder().build();
        tabEntity_2.setField(CommonOb.MultipleFields.TEXT,"审核通过");
        tabEntity_2.setField(CommonOb.MultipleFields.STATUS,false);
        tabEntity_2.setField(CommonOb.MultipleFields.ID,3);
        tabEntity_2.setField(CommonOb.MultipleFields.NUMBER,0);

        MultipleItemEntity tabEntity_3 = MultipleItemEntity.builder().build();
        tabEntity_3.setField(CommonOb.MultipleFields.TEXT,"审核拒绝");
        tabEntity_3.setField(CommonOb.MultipleFields.STATUS,false);
        tabEntity_3.setField(CommonOb.MultipleFields.ID,4);
        tabEntity_3.setField(CommonOb.MultipleFields.NUMBER,0);

        tabLists.add(tabEntity_1);
        tabLists.add(tabEntity_2);
        tabLists.add(tabEntity_3);

        tabAdapter = new ShopFanTabAdapter(R.layout.item_fan_tab_layout, tabLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEtTabLayoutList.setLayoutManager(layoutManager);
        mEtTabLayoutList.setAdapter(tabAdapter);
        // Tabs act as single-select buttons. Tapping a tab changes the list's status filter and
        // reloads from page 1, but it does not request fresh counts.
        tabAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_tab) {
                if (adapter != null) {
                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        boolean oldStatue = (boolean) entity.getField(CommonOb.MultipleFields.STATUS);
                        // Tapping the tab that is already selected does nothing, so no duplicate
                        // reload is sent.
                        if (oldStatue) {
                            return;
                        }
                        entity.setField(CommonOb.MultipleFields.STATUS, !oldStatue);
                        adapter.notifyItemChanged(position);

                        // Clears every other tab so that exactly one stays selected. Each changed
                        // row is notified individually.
                        List<MultipleItemEntity> list = adapter.getData();
                        int n = list == null ? 0 : list.size();
                        for (int i = 0; i < n; i++) {
                            if (position != i) {
                                list.get(i).setField(CommonOb.MultipleFields.STATUS, false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                        page=1;
                        // For example, tapping the "审核通过" tab sets status to 3 before the reload.
                        status= entity.getField(CommonOb.MultipleFields.ID);
                        getMembers();
                        hideSoftKeyboard();
                    }
                }
            }
        });
        initTabList();
    }

    /**
     * Requests the page that the last non-empty response advanced to. For example, after page 1
     * returns 10 rows, this asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        getMembers();
    }



    /**
     * Binds one application record. Each optional field has an else branch that clears the view,
     * because recycled holders would otherwise keep text, visibility or click listeners from an
     * earlier row.
     */
    private class MySqPersonAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public MySqPersonAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_shop_sq_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            AppCompatImageView item_img = holder.getView(R.id.item_img);
            AppCompatTextView item_text_name = holder.getView(R.id.item_text_name);
            TextBoldView item_text_statue = holder.getView(R.id.item_text_statue);

            AppCompatTextView item_text_bd = holder.getView(R.id.item_text_bd);
            AppCompatTextView item_text_yy = holder.getView(R.id.item_text_yy);
            AppCompatTextView item_text_time = holder.getView(R.id.item_text_time);
            AppCompatTextView item_text_exp = holder.getView(R.id.item_text_exp);

            ShapeTextView item_apply = holder.getView(R.id.item_apply);
            String status_name=item.getField(CommonOb.MultipleFields.TEXT);
            String uid=item.getField(CommonOb.MultipleFields.ID);
            String username=item.getField(CommonOb.MultipleFields.NAME);
            String userImg=item.getField(CommonOb.MultipleFields.IMAGE_URL);
            int status=item.getField(CommonOb.MultipleFields.STATUS);
            String markName=item.getField(CommonOb.ExtendFields.EXTEND_10);
            String targetMarkName=item.getField(CommonOb.ExtendFields.EXTEND_13);
            String apply_reason=item.getField(CommonOb.ExtendFields.EXTEND_11);
            String remark=item.getField(CommonOb.ExtendFields.EXTEND_12);
            String createdTime=item.getField(CommonOb.ExtendFields.EXTEND_1);
            String auditTime=item.getField(CommonOb.ExtendFields.EXTEND_2);

            // Builds the time line from whichever timestamps exist. Both present gives "申请时间:A
            // 审核时间:B", only the audit time gives "审核时间:B", and neither gives an empty line.
            StringBuffer sbText=new StringBuffer();
            if(EmptyUtils.isNotEmpty(createdTime)){
                sbText.append("申请时间:");
                sbText.append(createdTime);
                if(EmptyUtils.isNotEmpty(auditTime)){
                    sbText.append("  审核时间:");
                    sbText.append(auditTime);
                }
            }else{
                if(EmptyUtils.isNotEmpty(auditTime)){
                    sbText.append("审核时间:");
                    sbText.append(auditTime);
                }
            }

            if(EmptyUtils.isNotEmpty(sbText.toString())){
                item_text_time.setText(sbText.toString());
            }else{
                item_text_time.setText("");
            }
            


            // A record with status 4 labels its remark as the rejection reason, and every other
            // status labels it as a plain remark. With no remark, the view is cleared and hidden.
            if(EmptyUtils.isNotEmpty(remark)){
                if(status==4){
                    item_text_exp.setText("拒绝原因:"+remark);
                }else{
                    item_text_exp.setText("备注:"+remark);
                }
                item_text_exp.setVisibility(View.VISIBLE);
                }else{
                item_text_exp.setText("");
                item_text_exp.setVisibility(View.GONE);
            }

            // markName is the "from→to" text built in getMembers. The target level name and a
            // color string are then passed to TonnyUtil for this view.
            if(EmptyUtils.isNotEmpty(markName)){
                item_text_bd.setText("申请变动:"+markName);
                TonnyUtil.tonnyColorStyle(mContext,item_text_bd,targetMarkName,"#202124");
            }else{
                item_text_bd.setText("");
            }

            if(EmptyUtils.isNotEmpty(apply_reason)){
                item_text_yy.setText("申请缘由:"+apply_reason);
         }else{
                item_text_yy.setText("");
            }


            String goodsId=item.getField(CommonOb.MultipleFields.GOODS_ID);

            // Only records with status 1 get the action button. Its popup receives the record's
            // own id, which getMembers stores under GOODS_ID, while ID holds the user's uid.
            if(status==1){
                item_apply.setVisibility(View.VISIBLE);
                item_apply.setOnClickListener(view -> {
                    MemberReasonPop pop = new MemberReasonPop(mContext,goodsId);
                    pop.setKeyboardAdaptive(true);
                    pop.setKeyboardAdaptionMode(131072);
                    // When the popup reports completion while it is still showing, the whole
                    // screen reloads through onRefresh (counts plus page 1), and then the popup is
                    // dismissed.
                    pop.setListener(() -> {
                        if (pop.isShowing()) {
                            ShopMyGlSqListDelegate.this.onRefresh(mSwipeRefreshLayout);
                            pop.dismiss();
                        }
                    });
                    pop.showPopupWindow();
                });
            }else {
                // The listener is cleared as well as hidden, so a recycled holder cannot open a
                // popup for a different record.
                item_apply.setVisibility(View.GONE);
                item_apply.setOnClickListener(null);
            }

            ImageShowUtils.load(mContext,item_img,userImg, ImageOptionUtils.getNormalAvatorOptions());

            // The uid is always shown. For example, username "Amy" with uid "42" gives
            // "Amy(ID:42)", and a missing name gives "(ID:42)".
            if(EmptyUtils.isNotEmpty(username)){
                item_text_name.setText(username+"(ID:"+uid+")");
            }else{
                item_text_name.setText("(ID:"+uid+")");
            }
            if(EmptyUtils.isNotEmpty(status_name)){
                item_text_statue.setText(status_name);
            }else{
                item_text_statue.setText("");
            }





        }
    }


    /**
     * Pull-to-refresh entry point, also called after the apply popup completes. It reloads the tab
     * counts and the first page with all current filters kept.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        initTabList();
        getMembers();
    }

    /**
     * Wires the close and confirm buttons of the filter panel and creates the two single-select
     * level adapters. initListener needs this to have run first, because it uses sqAdapter,
     * shAdapter and both filter widgets without null checks.
     */
    private void initFilterWidget() {


        /*关闭筛选*/
        rootview.findViewById(R.id.iconBack).setOnClickListener(view -> fliterWidget.setVisibility(View.GONE));

        // On confirm, both date widgets get onSurePre, and each level list then yields the ID of
        // its first selected item, or "" when none is selected.
        rootview.findViewById(R.id.tvRight).setOnClickListener(view -> {

            if (mSearchFillter_1 != null) {
                mSearchFillter_1.onSurePre();
            }

            if (mSearchFillter_2 != null) {
                mSearchFillter_2.onSurePre();
            }

            if(sqAdapter!=null){
                boolean has=false;
                List<MultipleItemEntity> lists = sqAdapter.getData();
                int n = lists == null ? 0 : lists.size();
                for (int i = 0; i < n; i++) {
                    MultipleItemEntity entity = lists.get(i);
                    // STATUS is 1 for the selected entry and 0 otherwise. The single-select click
                    // handlers in initListener keep at most one entry at 1.
                    int status_type= (int) entity.getField(CommonOb.MultipleFields.STATUS);
                    if(status_type==1){
                        has=true;
                        user_level=entity.getField(CommonOb.MultipleFields.ID);
                        break;
                    }
                }
                if(!has){
                    user_level="";
                }
            }
            if(shAdapter!=null){
                boolean has=false;
                List<MultipleItemEntity> lists = shAdapter.getData();
                int n = lists == null ? 0 : lists.size();
                for (int i = 0; i < n; i++) {
                    MultipleItemEntity entity = lists.get(i);
                    int status_type= (int) entity.getField(CommonOb.MultipleFields.STATUS);
                    if(status_type==1){
                        has=true;
                        target_user_level=entity.getField(CommonOb.MultipleFields.ID);
                        break;
                    }
                }
                if(!has){
                    target_user_level="";
                }
            }

            // interrupt holds the outcome of the latest date-range check. When the check fails,
            // the panel stays open and no request is sent.
            if (!interrupt) {
                if (fliterWidget.getVisibility() == View.VISIBLE) {
                    fliterWidget.setVisibility(View.GONE);
                }
                page=1;
                getMembers();
            }



        });

        recyclerType=rootview.findViewById(R.id.recyclerType);
        recyclerType2=rootview.findViewById(R.id.recyclerType2);


        mSearchFillter_1=rootview.findViewById(R.id.fillterWidget_1);
        mSearchFillter_2=rootview.findViewById(R.id.fillterWidget_2);

        sqAdapter=new ChooseTypeAdpter(new ArrayList<>());
        shAdapter=new ChooseTypeAdpter(new ArrayList<>());

        recyclerType.setAdapter(sqAdapter);
        recyclerType2.setAdapter(shAdapter);


        if(EmptyUtils.isNotEmpty(jsonObject)){

        }
    }

    //申请级别
    private RecyclerView recyclerType;
    //审核后级别
    private RecyclerView recyclerType2;


    private ChooseTypeAdpter sqAdapter;
    private ChooseTypeAdpter shAdapter;

    /**
     * Installs the single-select toggles for both level lists and the date-range checks for both
     * filter widgets.
     */
    private void initListener() {

        // A tap flips the tapped item and clears all the others. For example, states [0,1,0]
        // become [0,0,0] after tapping index 1, and [0,0,1] after tapping index 2.
        sqAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(sqAdapter!=null){
                List<MultipleItemEntity> lists = sqAdapter.getData();
                int n = lists == null ? 0 : lists.size();
                for (int i = 0; i < n; i++) {
                    MultipleItemEntity entity = lists.get(i);
                    if(i==position){
                        if((int)entity.getField(CommonOb.MultipleFields.STATUS)==1){
                            entity.setField(CommonOb.MultipleFields.STATUS,0);
                        }else{
                            entity.setField(CommonOb.MultipleFields.STATUS,1);
                        }
                    }else{
                        entity.setField(CommonOb.MultipleFields.STATUS,0);
                    }
                }
                sqAdapter.notifyDataSetChanged();
            }
        });

        shAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(shAdapter!=null){
                List<MultipleItemEntity> lists = shAdapter.getData();
                int n = lists == null ? 0 : lists.size();
                for (int i = 0; i < n; i++) {
                    MultipleItemEntity entity = lists.get(i);
                    if(i==position){
                        if((int)entity.getField(CommonOb.MultipleFields.STATUS)==1){
                            entity.setField(CommonOb.MultipleFields.STATUS,0);
                        }else{
                            entity.setField(CommonOb.MultipleFields.STATUS,1);
                        }
                    }else{
                        entity.setField(CommonOb.MultipleFields.STATUS,0);
                    }
                }
                shAdapter.notifyDataSetChanged();
            }
        });


        // Stores the application date range. A range is accepted when both ends are filled or both
        // are empty. When only one end is filled, interrupt is set and a message names the missing
        // end.
        mSearchFillter_1.setOnFiltterSureClickLisenter((filterDateList, currentPos0, created_at_start, created_at_end, startDate, endDate) -> {

            this.created_at_start=created_at_start;
            this.created_at_end=created_at_end;

            if (EmptyUtils.isNotEmpty(created_at_start) && EmptyUtils.isNotEmpty(this.created_at_end)) {
                interrupt = false;
            } else {
                if ((EmptyUtils.isEmpty(this.created_at_start)) && (EmptyUtils.isEmpty(this.created_at_end))) {
                    interrupt = false;
                } else {
                    //如果单独填写一个选项：开始时间或者结束时间，那么不让其点击确认
                    if ((EmptyUtils.isNotEmpty(this.created_at_start)) && (EmptyUtils.isEmpty(this.created_at_end))) {
                        interrupt = true;
                        showMessage("请填写申请结束时间");
                    } else if ((EmptyUtils.isEmpty(this.created_at_start)) && (EmptyUtils.isNotEmpty(this.created_at_end))) {
                        interrupt = true;
                        showMessage("请填写申请开始时间");
                    }
                }


            }

        });


        // Applies the same both-or-neither rule to the audit date range, with its own messages.
        mSearchFillter_2.setOnFiltterSureClickLisenter((filterDateList, currentPos0, audit_at_start, audit_at_end, startDate, endDate) -> {

            this.audit_at_start=audit_at_start;
            this.audit_at_end=audit_at_end;
            if (EmptyUtils.isNotEmpty(this.audit_at_start) && EmptyUtils.isNotEmpty(this.audit_at_end)) {
                interrupt = false;
            } else {
                if ((EmptyUtils.isEmpty(this.audit_at_start)) && (EmptyUtils.isEmpty(this.audit_at_end))) {
                    interrupt = false;
                } else {
                    //如果单独填写一个选项：开始时间或者结束时间，那么不让其点击确认
                    if ((EmptyUtils.isNotEmpty(this.audit_at_start)) && (EmptyUtils.isEmpty(this.audit_at_end))) {
                        interrupt = true;
                        showMessage("请填写审核结束时间");
                    } else if ((EmptyUtils.isEmpty(this.audit_at_start)) && (EmptyUtils.isNotEmpty(this.audit_at_end))) {
                        interrupt = true;
                        showMessage("请填写审核开始时间");
                    }
                }


            }
        });

    }



    /**
     * Set by the date-range callbacks and read by the filter confirm handler.
     */
    private boolean interrupt = false;


    /**
     * Renders a filter option as a chip. The STATUS field selects between the neutral style (0)
     * and the highlighted style (any other value).
     */
    private class ChooseTypeAdpter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {

        public ChooseTypeAdpter(List<MultipleItemEntity> data) {
            super(R.layout.item_choose_type_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {
            if (EmptyUtils.isEmpty(entity)) {
                return;
            }
            ShapeTextView itemText = holder.getView(R.id.item_text);




            // The background is rebuilt on every bind, because recycled chips may have shown the
            // other state.
            int status_type= entity.getField(CommonOb.MultipleFields.STATUS);
            if(status_type==0){
                itemText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F7F7F7")).buildBackgroundDrawable();
                itemText.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_666666));
            }else{
                itemText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#0D00A0E9")).buildBackgroundDrawable();
                itemText.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
            }

            String text=entity.getField(CommonOb.MultipleFields.TEXT);
            if(EmptyUtils.isNotEmpty(text)){
                itemText.setText(text);
            }else{
                itemText.setText("");
            }

        }
    }


    /**
     * Reads the array stored under the given key in the filter configuration and turns each entry
     * into an unselected FilterTimeBean made of key, label, begin_date and end_date. A missing
     * array gives an empty list.
     */
    private List<FilterTimeBean> byKeyItemDateList(String type){

        JSONArray mainFilterType = this.jsonObject.getJSONArray(type);

        List<FilterTimeBean> filterDateList=new ArrayList<>();

        int size = mainFilterType == null ? 0 : mainFilterType.size();
        for (int i = 0; i < size; i++) {
            JSONObject object = mainFilterType.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            entity.setField(CommonOb.MultipleFields.ID, object.getString("key"));
            entity.setField(CommonOb.MultipleFields.TEXT, object.getString("label"));

            JSONObject itemValue = object.getJSONObject("value");

            // Only entries that carry a "value" object produce a bean.
            if(EmptyUtils.isNotEmpty(itemValue)){
                entity.setField(CommonOb.ExtendFields.EXTEND_1,itemValue.getLongValue("begin_at"));
                entity.setField(CommonOb.ExtendFields.EXTEND_2,itemValue.getLongValue("end_at"));
                entity.setField(CommonOb.ExtendFields.EXTEND_3,itemValue.getString("begin_date"));
                entity.setField(CommonOb.ExtendFields.EXTEND_4,itemValue.getString("end_date"));

                FilterTimeBean timeBean=new FilterTimeBean(object.getString("key"),object.getString("label"),itemValue.getString("begin_date"),itemValue.getString("end_date"),false);
                filterDateList.add(timeBean);
            }
        }

        return filterDateList;

    }

    /**
     * Converts the array under the given key into unselected chip entities, with "key" as the ID
     * and "value" as the label. A missing array gives an empty list.
     */
    private List<MultipleItemEntity> byKeyItemList(String type){

        JSONArray mainFilterType = this.jsonObject.getJSONArray(type);

        List<MultipleItemEntity> listMultipleItem=new ArrayList<>();

        int size = mainFilterType == null ? 0 : mainFilterType.size();
        for (int i = 0; i < size; i++) {
            JSONObject object = mainFilterType.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            entity.setField(CommonOb.MultipleFields.ID, object.getString("key"));
            entity.setField(CommonOb.MultipleFields.TEXT, object.getString("value"));
            listMultipleItem.add(entity);
        }

        return listMultipleItem;

    }

    /*获取申请记录列表*/
    private void getMembers() {
        // Requests one page of 10 records with every current filter. The response is applied only
        // if no newer request has started since this one.
        String url="v1/member-store/record-list";
        // Each call takes a fresh number. The callback compares it with requestSeq, so an older
        // response that arrives late is dropped before it can touch the list or the refresh
        // indicator.
        final int seq = ++requestSeq;
        Call call = RestClient.builder()
                .url(url)
                .params("page",page)
                .params("pageSize", 10)
                .params("status",status)
                .params("user_level",user_level)
                .params("target_user_level",target_user_level)
                .params("user_keywords",searchId)
                .params("created_at_start",created_at_start)
                .params("created_at_end",created_at_end)
                .params("audit_at_start",audit_at_start)
                .params("audit_at_end",audit_at_end)
                .success(s -> {
                    if (seq != requestSeq) {
                        return;
                    }
                    if(mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    // A missing data object or items array is treated as zero rows.
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("items");

                    int size = jsonArray == null ? 0 : jsonArray.size();
                    List<MultipleItemEntity> listData = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.MultipleFields.ID, object.getString("uid"));
                        entity.setField(CommonOb.MultipleFields.GOODS_ID, object.getString("id"));
                        // Stored as an int, because convert compares it with 1 and 4.
                        entity.setField(CommonOb.MultipleFields.STATUS, object.getIntValue("status"));
                        entity.setField(CommonOb.MultipleFields.TEXT, object.getString("status_name"));
                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("user_avatar"));
                        entity.setField(CommonOb.MultipleFields.NAME, object.getString("username"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, object.getString("created_at"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_2, object.getString("audit_at"));
                        String user_level_name=object.getString("user_level_name");
                        String target_user_level_name=object.getString("target_user_level_name");
                        // Joins the two level names with an arrow. For example, "Silver" and
                        // "Gold" give "Silver→Gold".
                        StringBuffer sbUserLevelName=new StringBuffer();
                        sbUserLevelName.append(user_level_name);
                        sbUserLevelName.append("→");
                        sbUserLevelName.append(target_user_level_name);
                        entity.setField(CommonOb.ExtendFields.EXTEND_10, sbUserLevelName.toString());
                        entity.setField(CommonOb.ExtendFields.EXTEND_11, object.getString("apply_reason"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_12, object.getString("remark"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_13, object.getString("target_user_level_name"));
                        listData.add(entity);
                    }
                    // An empty page ends load-more. On page 1 it also clears the list, so the
                    // empty view appears, and page is not advanced.
                    if(listData.size()==0){
                        adapter.loadMoreEnd(true);
                        if(page==1){
                            adapter.setNewData(listData);
                            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }
                    }else{
                        // Page 1 replaces the data and switches off load-more when the rows do not
                        // fill the screen. Later pages are appended instead.
                        if(page==1){
                            adapter.setNewData(listData);
                            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }else{
                            adapter.addData(listData);
                        }
                        adapter.loadMoreComplete();
                        // For example, page 1 returning 10 rows sets page to 2, which is the value
                        // the next load-more request sends.
                        page++;
                    }

                })
                .error(new GlobleRecyclerError(adapter))
                .build().get();
        mCalls.add(call);

    }


    /**
     * Sets the keyword, resets to page 1, and reloads both the tab counts and the list. The search
     * action and the text watcher both call it.
     */
    public void refreshData(String keyWords) {
        searchId = keyWords;
        page=1;
        initTabList();
        getMembers();
    }


}
