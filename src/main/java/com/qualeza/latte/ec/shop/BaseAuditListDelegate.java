/*
 * Shows a paged list of shop audit applications for one tab status. The data comes from
 * "v1/member-store/apply-list" and is shown in a RecyclerView wrapped in a SmartRefreshLayout.
 * onBindView sets up the adapter, empty view, item-click routing and the nickname/ID search
 * chooser, then starts an automatic refresh. A refresh resets page to 1; both refresh and
 * load-more call getMembers, which sends page, searchType, the matching keyword and tabStatus. A
 * successful response replaces the list on page 1 or appends to it otherwise, then advances page.
 * A "sign_in" or "SHOP_AUDIT_REFRESH" message only marks the list stale, and the reload happens on
 * the next onResume.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.qualeza.latte.ec.shop.adapter.AuditListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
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

/**
 * 审核申请列表
 */
public class BaseAuditListDelegate extends BaseEcFragment implements OnRefreshListener, SearchWithClearView.OnSearchViewListener, BaseQuickAdapter.RequestLoadMoreListener, TypeChooseWidget.TypeChooseClickListener {

    /**
     * These view fields are assigned by BaseAuditListDelegate_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.layoutTop)
    LinearLayoutCompat mLayoutTop;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.typeChooseWidget)
    TypeChooseWidget mTypeChooseWidget;
    private AuditListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Sent as tab_status. It starts as STATUS_NOT_AUDIT and is replaced in onBindView by the
     * "status" argument.
     */
    private int tabStatus = STATUS_NOT_AUDIT;

    /**
     * Set by onMessageEvent and consumed, then reset, by onResume.
     */
    private boolean isRefresh;
    private List<TypeChooseBean> userTypes = new ArrayList<>();
    /**
     * After a search, at most one of searchName and searchId is non-empty. getMembers picks which
     * one to send from searchType.
     */
    private String searchName = "";
    private String searchId = "";
    private String searchType = SEARCH_NAME;
    /**
     * The next page to request. It is reset to 1 by onRefresh and incremented after each handled
     * success, so load-more asks for the page after the last one shown.
     */
    private int page = 1;

    /**
     * Possible values of searchType, sent as keyword_type.
     */
    public static final String SEARCH_ID = "id";
    public static final String SEARCH_NAME = "nickname";

    /**
     * Possible values of tabStatus, sent as tab_status.
     */
    public static final int STATUS_NOT_AUDIT = 0;
    public static final int STATUS_AUDIT = 1;

    @Override
    public Object setLayout() {
        return R.layout.delegate_base_audit_list;
    }

    /**
     * Stores status under "status", the key that onBindView reads back.
     */
    public static BaseAuditListDelegate newInstance(int status) {
        BaseAuditListDelegate fragment = new BaseAuditListDelegate();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Read before autoRefresh below, so the first request already carries this tab's status.
        tabStatus = getArguments().getInt("status");
        mSmartRefresh.setOnRefreshListener(this);

        mLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new AuditListAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(mLayoutManager);
        // Starts the refresh animation. SmartRefreshLayout then calls onRefresh on this listener,
        // which loads page 1.
        mSmartRefresh.autoRefresh();
        mEtSearchView.setListener(this);
        mEtSearchView.clearFocusable();

        //加载更多的监听
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // The adapter shows this view whenever its data list is empty, for example when page 1
        // returns no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
        AppCompatImageView ivImage = emptyView.findViewById(R.id.ivImage);
        ImageShowUtils.load(mContext, ivImage, R.mipmap.ec_icon_shop_audit_apply_list_empty, null);
        tvText.setText("没有相关状态的审核申请记录哦");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                // Status 3 items only show a message and never open the detail page.
                if (status == 3) {
                    showMessage("不可继续审核，下次记得及时审核吧");
                    return;
                }
                // These reads match the fields written in getMembers. EXTEND_1 to EXTEND_4 hold
                // wechat, phone, reason and id. uid is the member's uid, while id is the
                // application's own id.
                String avatar = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                String time = (String) entity.getField(CommonOb.MultipleFields.TIME);
                String uid = (String) entity.getField(CommonOb.MultipleFields.ID);
                String wechat = (String) entity.getField(CommonOb.ExtendFields.EXTEND_1);
                String phone = (String) entity.getField(CommonOb.ExtendFields.EXTEND_2);
                String reason = (String) entity.getField(CommonOb.ExtendFields.EXTEND_3);
                String id = (String) entity.getField(CommonOb.ExtendFields.EXTEND_4);
                ARouter.getInstance().build("/shop/order/audit/apply/list/detail")
                        .withInt("status", status)
                        .withString("avatar", avatar)
                        .withString("name", name)
                        .withString("time", time)
                        .withString("uid", uid)
                        .withString("id", id)
                        .withString("wx", wechat)
                        .withString("phone", phone)
                        .withString("reason", reason)
                        .navigation();
            }
        });
        // searchType already defaults to SEARCH_NAME, so a request started before this call still
        // matches the chooser's first entry.
        initUserType();
        hideSoftKeyboard();
    }

    @OnClick(R2.id.layoutType)
    public void onTypeClick() {
        // Toggles the chooser. The search box is then made focusable again because onBindView
        // cleared its focusability.
        mTypeChooseWidget.setVisibility(mTypeChooseWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mEtSearchView.getEditText().setFocusable(true);
        mEtSearchView.getEditText().setFocusableInTouchMode(true);
        mEtSearchView.getEditText().requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one event causes at most one reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSmartRefresh);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Either action only marks the list stale. The actual reload waits for onResume.
        if (event.getAction().equals("sign_in") || "SHOP_AUDIT_REFRESH".equals(event.getAction())) {
            isRefresh = true;
        }
    }

    private void initUserType() {
        // The key is the label shown in mTvType, and the value becomes searchType.
        userTypes.add(new TypeChooseBean("搜索昵称", SEARCH_NAME, 1));
        userTypes.add(new TypeChooseBean("搜索ID", SEARCH_ID, 2));
        mTvType.setText(userTypes.get(0).getKey());
        searchType = userTypes.get(0).getValue();
        mEtSearchView.setSearchHint("输入用户昵称");
        mTypeChooseWidget.setListener(this);
        mTypeChooseWidget.setDatas(userTypes);

    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current page, which the last successful response has already moved past the
        // loaded pages.
        getMembers();
    }

    /**
     * 搜索
     */
    @Override
    public void onSearchClick(String keywords, boolean all) {
        // Stores the keyword in the field for the current search type and blanks the other one.
        // The request then sends only this keyword, and the list restarts from page 1.
        if (SEARCH_ID.equals(searchType)) {
            searchId = keywords;
            searchName = "";
        } else if (SEARCH_NAME.equals(searchType)) {
            searchName = keywords;
            searchId = "";
        }

        onRefresh(mSmartRefresh);
    }

    @Override
    public void onItemSelect(TypeChooseBean bean) {
        mTvType.setText(bean.getKey());
        // Changing the type clears the text but does not refresh. Until the next search, later
        // requests send whatever keyword is stored for the newly chosen type.
        searchType = bean.getValue();
        // ID search restricts the keyboard to numbers, and the nickname branch switches away from
        // the numeric class.
        if (SEARCH_ID.equals(searchType)) {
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // autoRefresh returns true when it starts a new refresh. That refresh calls back into
        // onRefresh, where autoRefresh returns false because one is already running, so getMembers
        // runs exactly on that second pass.
        if (mSmartRefresh.autoRefresh()) {
            return;
        }
        getMembers();
    }

    private void getMembers() {
        // Records which page this request is for, so a late response can be recognised. Example: a
        // page-3 request is pending and a refresh resets page to 1. Its response then has tempPage
        // 3 ≠ page 1 and is dropped.
        int tempPage = page;
        Call call = RestClient.builder()
                .url("v1/member-store/apply-list")
                .params("page", page)
                .params("keyword_type", searchType)
                .params("tab_status", tabStatus)
                .params("pageSize", 20)
                .params("keyword", SEARCH_ID.equals(searchType) ? searchId : searchName)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (tempPage != page) {
                            return;
                        }
                        // Guards against views cleared by unbind or an adapter not yet created
                        // when the response arrives.
                        if (mSmartRefresh != null) {
                            mSmartRefresh.finishRefresh();
                        }
                        if (mAdapter != null) {
                            JSONObject parseObject = JSON.parseObject(response);
                            // A response without data.items is treated as zero items.
                            JSONArray itemsAry = parseObject.getJSONObject("data").getJSONArray("items");
                            int size = itemsAry == null ? 0 : itemsAry.size();
                            List<MultipleItemEntity> entities = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                JSONObject itemObj = itemsAry.getJSONObject(i);
                                // Each item becomes one entity. status is read with getIntValue,
                                // so a missing status becomes 0.
                                entities.add(
                                        MultipleItemEntity.builder()
                                                .setField(CommonOb.MultipleFields.IMAGE_URL, itemObj.getString("avatar"))
                                                .setField(CommonOb.MultipleFields.NAME, itemObj.getString("username"))
                                                .setField(CommonOb.MultipleFields.ID, itemObj.getString("uid"))
                                                .setField(CommonOb.MultipleFields.TIME, itemObj.getString("created_at"))
                                                .setField(CommonOb.MultipleFields.STATUS, itemObj.getIntValue("status"))
                                                .setField(CommonOb.MultipleFields.STATUS_NAME, itemObj.getString("status_name"))
                                                .setField(CommonOb.ExtendFields.EXTEND_1, itemObj.getString("wechat"))
                                                .setField(CommonOb.ExtendFields.EXTEND_2, itemObj.getString("phone"))
                                                .setField(CommonOb.ExtendFields.EXTEND_3, itemObj.getString("reason"))
                                                .setField(CommonOb.ExtendFields.EXTEND_4, itemObj.getString("id"))
                                                .build()
                                );
                            }
                            // Page 1 replaces the whole list. disableLoadMoreIfNotFullPage
                            // switches load-more off when the first page does not fill the screen.
                            if (page == 1) {
                                mAdapter.setNewData(entities);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
                            } else {
                                // For later pages, an empty result ends load-more. Otherwise the
                                // adapter is told this load finished so it can request the next
                                // page.
                                if (entities.size() == 0) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                                if (tempPage == page) {
                                    mAdapter.addData(entities);
                                }
                            }
                            // Runs after every handled success, even an empty one. Example: after
                            // page 1 loads, the next load-more requests page 2.
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSmartRefresh))
                .build()
                .get();
        mCalls.add(call);
    }

}
