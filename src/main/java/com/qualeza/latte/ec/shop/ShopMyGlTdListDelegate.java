/*
 * Shows a paged, searchable list of team member level changes loaded from
 * "v1/member-store/team-update-list". onBindView sets up the adapter, starts an async fetch of
 * filter options that builds the filter popup, and loads the first page. Searching,
 * pull-to-refresh and committing the filter popup each reset page to 1 and call getMembers.
 * Load-more calls getMembers with the current page. requestSeq makes sure only the newest response
 * is applied, and page advances only after a non-empty page arrives.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.shop.dialog.MemberTdSxPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Both the pull-to-refresh callback and the adapter's load-more callback lead into getMembers, and
 * the page value decides whether the result replaces the list or is appended to it.
 */
public class ShopMyGlTdListDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.id_gl_search_view)
    EditWithClearWidget mEtSearchView;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.id_btn_select_layout)
    LinearLayoutCompat chooselly;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Replaced in onBindView by the "type" argument that newInstance stores.
     */
    private int memberType = MEMBER_TYPE_STORE;
    public static final int MEMBER_TYPE_STORE = 1;
    public static final int MEMBER_TYPE_MEMBER = 2;

    /**
     * One-based page sent with the next request. Search, refresh and filter commit reset it to 1,
     * and only a non-empty response increments it, so the next load-more asks for the following
     * page.
     */
    private int page = 1;
    /**
     * Incremented on every list request. Only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    private MySqPersonAdapter adapter;
    private MemberTdSxPop sxPop;
    /**
     * The four filter values below are sent as request params. Empty dates and "0" for
     * before/after are the defaults until a popup commit replaces them.
     */
    private String created_at_start = "";
    private String created_at_end = "";
    private String before = "0";
    private String after = "0";

    /**
     * Keyword sent as user_keywords. Both typing and the search action update it, so load-more and
     * refresh always use the current field text.
     */
    private String searchId = "";

    /**
     * Stores pageType under "type", which onBindView reads back. A fragment built without this has
     * null arguments and fails in onBindView.
     */
    public static ShopMyGlTdListDelegate newInstance(int pageType) {
        ShopMyGlTdListDelegate fragment = new ShopMyGlTdListDelegate();
        Bundle args = new Bundle();
        args.putInt("type",pageType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_gl_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        memberType = getArguments().getInt("type");
        adapter = new MySqPersonAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        // The filter fetch is asynchronous, and sxPop stays null until it succeeds, so tapping the
        // select button before then does nothing.
        getFilterList();
        getMembers();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvMax = emptyView.findViewById(R.id.tvText);
        tvMax.setText("暂无数据");
        adapter.setEmptyView(emptyView);

        mEtSearchView.setHint("用户昵称/ID");
        mEtSearchView.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = mEtSearchView.getText().toString();
                // Shows a prompt instead of searching only when both the stored keyword and the
                // field text are empty.
                if (TextUtils.isEmpty(searchId) && TextUtils.isEmpty(key)) {
                    showMessage("请输入搜索内容");
                } else {
                    searchId = key;
                    refreshData(key);
                    hideSoftKeyboard();
                }
                return true;
            } else {
                return false;
            }

        });

        mEtSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit updates searchId even before search is pressed. Clearing the field
                // reloads page 1 with an empty keyword.
                searchId = charSequence.toString();
                if(TextUtils.isEmpty(searchId)){
                    refreshData(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        chooselly.setOnClickListener(view -> {
            if(sxPop != null){
                // A new commit listener replaces the previous one on each click. A commit copies
                // the four values, restarts at page 1, reloads, and closes the popup if it is
                // still showing.
                sxPop.setCommitListener((before2, after2, created_at_start2, created_at_end2) ->{
                    created_at_start = created_at_start2;
                    created_at_end = created_at_end2;
                    before = before2;
                    after = after2;
                    page = 1;
                    getMembers();
                    if (sxPop.isShowing()) {
                        sxPop.dismiss();
                    }
                });
                sxPop.showPopupWindow();
            }
        });
    }

    /**
     * The "data" object of the filter response, passed to the popup constructor.
     */
    private JSONObject jsonObject;

    private void getFilterList(){
        Call call= RestClient.builder().url("v1/member-store/record-filter")
                .success(response ->{
                    jsonObject = JSON.parseObject(response).getJSONObject("data");
                    sxPop  = new MemberTdSxPop(mContext, jsonObject);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void getMembers() {
        // Pre-increment gives each request a unique number. Example: a refresh gets seq 3 and a
        // search then gets seq 4; if the seq 3 response arrives last, 3 != 4, so it is dropped and
        // neither the list nor page changes.
        final int seq = ++requestSeq;
        Call  call = RestClient.builder().url("v1/member-store/team-update-list")
                .params("page", page)
                .params("pageSize", 10)
                .params("created_at_start", created_at_start)
                .params("created_at_end", created_at_end)
                .params("user_keywords", searchId)
                .params("before_change", before)
                .params("after_change", after)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The early return also skips finishRefresh, so the spinner is stopped
                        // only by the newest response.
                        if (seq != requestSeq) {
                            return;
                        }
                        // The bound view field is null-checked before it is used.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }

                        JSONObject result = JSON.parseObject(response);
                        JSONObject dataObj = result.getJSONObject("data");
                        JSONArray jsonArray = dataObj == null ? null : dataObj.getJSONArray("items");
                        // A missing "items" array or "data" object counts as an empty page.
                        int size =  jsonArray == null ? 0 : jsonArray.size();
                        List<MultipleItemEntity> entityList = new ArrayList<>();
                        for(int i = 0; i<size; i++){
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            final MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ID, jsonObj.getString("uid"));
                            entity.setField(CommonOb.MultipleFields.GOODS_ID, jsonObj.getString("id"));
                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObj.getString("avatar"));
                            entity.setField(CommonOb.MultipleFields.NAME, jsonObj.getString("username"));
                            // EXTEND_1 holds the change time, and EXTEND_10 holds the change text
                            // built below. For old level "A" and new level "B" it reads "A→B".
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, jsonObj.getString("created_at"));//时间
                            String oldLevelName = jsonObj.getString("old_level_name");
                            String newLevelName = jsonObj.getString("new_level_name");
                            StringBuffer sb = new StringBuffer();
                            sb.append(oldLevelName).append("→").append(newLevelName);
                            entity.setField(CommonOb.ExtendFields.EXTEND_10, sb.toString());//动态
                            // The new level name alone is stored separately because convert passes
                            // it to the colour styling.
                            entity.setField(CommonOb.ExtendFields.EXTEND_13, jsonObj.getString("new_level_name"));
                            entityList.add(entity);
                        }
                        // An empty page ends load-more and leaves page unchanged. On page 1 it
                        // also clears the list so the empty view appears.
                        if (entityList.size() == 0) {
                            adapter.loadMoreEnd(true);
                            if (page == 1) {
                                adapter.setNewData(entityList);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // Page 1 replaces the list, and load-more is turned off if the items
                            // don't fill the screen. Later pages are appended. Example: 10 items
                            // on page 1 leave page at 2 for the next load-more.
                            if (page == 1) {
                                adapter.setNewData(entityList);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapter.addData(entityList);
                            }
                            adapter.loadMoreComplete();
                            page++;
                        }
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getMembers();
    }

    /**
     * Public entry point that sets the keyword and restarts from page 1.
     */
    public void refreshData(String key) {
        searchId = key;
        page = 1;
        getMembers();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getMembers();
    }

    /**
     * Binds each entity built in getMembers to one item_shop_td_layout row.
     */
    private class MySqPersonAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public MySqPersonAdapter(List<MultipleItemEntity> list) {
            super(R.layout.item_shop_td_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            final AppCompatImageView imageView = helper.getView(R.id.item_img);
            final AppCompatTextView nameTextView = helper.getView(R.id.item_text_name);
            final AppCompatTextView bdTextView = helper.getView(R.id.item_text_bd);
            final AppCompatTextView yyTextView = helper.getView(R.id.item_text_yy);

            String userId = item.getField(CommonOb.MultipleFields.ID);
            String userName = item.getField(CommonOb.MultipleFields.NAME);
            String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            String extendBd = item.getField(CommonOb.ExtendFields.EXTEND_10);//变动
            String gl_status = item.getField(CommonOb.ExtendFields.EXTEND_13);//新等级名称
            String extendYY = item.getField(CommonOb.ExtendFields.EXTEND_1);//变动时间

            ImageShowUtils.load(mContext, imageView, imgUrl, ImageOptionUtils.getNormalAvatorOptions());
            // With no nickname, only the "(ID:…)" part is shown.
            if (EmptyUtils.isNotEmpty(userName)) {
                nameTextView.setText(userName + "(ID:" + userId + ")");
            } else {
                nameTextView.setText("(ID:" + userId + ")");
            }

            if (EmptyUtils.isNotEmpty(extendBd)) {
                bdTextView.setText("动态:" + extendBd);

                // Colours the change text using the new level name and a default colour string.
                TonnyUtil.tonnyColorStyle(mContext, bdTextView, gl_status, "#202124");
            } else {
                bdTextView.setText("");
            }

            if (EmptyUtils.isNotEmpty(extendYY)) {
                yyTextView.setText("变动时间:" + extendYY);
            } else {
                yyTextView.setText("");
            }


            // Tapping a row opens the "/shop/user/detail" route with this row's uid.
            String uid=item.getField(CommonOb.MultipleFields.ID);
            helper.itemView.setOnClickListener(v ->{
                ARouter.getInstance()
                        .build("/shop/user/detail")
                        .withString("uid", uid)
                        .navigation();
            });
        }
    }

}
