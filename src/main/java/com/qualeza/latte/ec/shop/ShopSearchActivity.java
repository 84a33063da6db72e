/*
 * Searches the store's members by nickname or by id and lists the matches. searchType holds the
 * current mode; tapping the type label toggles it together with the label and hint, and search
 * reads it when building the request. The keyboard's search action or the right-hand text triggers
 * a search with the field's text, each response replaces the list, and tapping a row opens that
 * member's detail by its ID.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.bean.SearchType;
import com.qualeza.latte.ec.shop.convert.PersonSearchConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Find a member of the store by nickname or by id (/shop/search/list): the search type toggles on
 * tapping it, "搜索" queries the store's members and a row opens the member's detail.
 */
public class ShopSearchActivity extends BaseEcActivity {
    AppCompatTextView mTvSearchType;
    IconTextView mIconArrow;
    EditWithClearWidget mEtSearchView;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    RecyclerView mRecycler;
    /**
     * Starts in nickname mode, matching the initial label and hint set in onBindView.
     */
    private String searchType = SearchType.KEY_TYPE_NICKNAME;
    /**
     * Rows read IMAGE_URL, NAME and TAG as Strings. ID is shown after an "ID:" prefix and is also
     * cast to String by the row click, so converted items must carry ID as a String.
     */
    private final BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<MultipleItemEntity, BaseViewHolder>(R.layout.item_shop_search_member, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
                    ImageShowUtils.load(mContext, helper.getView(R.id.ivAvatar), (String) item.getField(CommonOb.MultipleFields.IMAGE_URL));
                    helper.setText(R.id.tvName, (String) item.getField(CommonOb.MultipleFields.NAME))
                            .setText(R.id.tvId, "ID:" + item.getField(CommonOb.MultipleFields.ID))
                            .setText(R.id.tvTag, (String) item.getField(CommonOb.MultipleFields.TAG));
                }
            };

    @Override
    public int setLayout() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvRight.setText("搜索");
        mTvSearchType.setText("昵称");
        mTvSearchType.setOnClickListener(v -> {
            // Toggle trace: in nickname mode a tap switches to the id mode with the label ID and
            // the hint 搜索用户ID; the next tap goes back to 昵称 and 搜索昵称.
            boolean byName = SearchType.KEY_TYPE_NICKNAME.equals(searchType);
            searchType = byName ? SearchType.KEY_TYPE_UID : SearchType.KEY_TYPE_NICKNAME;
            mTvSearchType.setText(byName ? "ID" : "昵称");
            mEtSearchView.setHint(byName ? "搜索用户ID" : "搜索昵称");
        });
        mEtSearchView.setHint("搜索昵称");
        mEtSearchView.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        mTvRight.setOnClickListener(v -> search());
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/shop/user/detail")
                .withString("uid", (String) mAdapter.getItem(position).getField(CommonOb.MultipleFields.ID))
                .navigation());
    }

    private void search() {
        // A null text counts as empty, and trimming means a key of only spaces shows the prompt
        // and sends nothing.
        String key = mEtSearchView.getText() == null ? "" : mEtSearchView.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showMessage("请输入搜索内容");
            return;
        }
        // Always asks for page 1 with 20 results; there is no paging, so later matches are never
        // shown.
        Call call = RestClient.builder()
                .url("v1/member-store/member-query")
                .params("keywords", key)
                .params("keyword_type", searchType)
                .params("page", 1)
                .params("pageSize", 20)
                .success(response -> {
                    PersonSearchConvert convert = new PersonSearchConvert();
                    convert.setJsonData(response);
                    // setNewData replaces the earlier results. The empty view is set here so an
                    // empty result shows the empty-list layout rather than a blank list.
                    mAdapter.setNewData(new ArrayList<>(convert.convert()));
                    mAdapter.setEmptyView(R.layout.empty_list_order, mRecycler);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
