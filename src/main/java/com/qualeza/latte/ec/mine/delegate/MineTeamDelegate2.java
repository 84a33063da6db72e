/*
 * Drives a team screen with two totals and a paged member list filtered by kind, date range and
 * nickname. Every filter change goes through reload, which resets paging, bumps a sequence number,
 * and issues both the totals request and the first list request. Load-more calls getList alone
 * with the current page. findType, startDay, endDay and nickname are shared state, read by each
 * request when it is built. A list response is dropped when the sequence number it captured no
 * longer matches the current one.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.MineTeam2ListAdapter;
import com.qualeza.latte.ec.shop.dialog.StoreDefineTimeChooseDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * My team (/shop/mine/team): how many store owners and ordinary members the team has, and the list
 * of one kind (the card tapped, or the type chosen), narrowed by a joining period and a nickname.
 */
public class MineTeamDelegate2 extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These view fields are dereferenced from onBindView on, so they must be assigned before it
     * runs.
     */
    AppCompatTextView mTvTitle;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView mTvStartTime;
    AppCompatTextView mTv1;
    AppCompatTextView mTvEndTime;
    AppCompatTextView mTvType;
    IconTextView mIconTextView;
    LinearLayoutCompat mLayoutType;
    AppCompatTextView mTvSplit;
    IconTextView mIconSearch;
    ConstraintLayout mLayoutTime;
    IconTextView mIconSearchAction;
    AppCompatEditText mEdtSearch;
    AppCompatTextView mTvCancel;
    LinearLayoutCompat mLayoutSearch;
    AppCompatTextView mTvStoreTitle1;
    AppCompatTextView mTvStoreTotal;
    ConstraintLayout mLayoutShop;
    AppCompatTextView mTvGeneralTitle;
    AppCompatTextView mTvGeneralTotal;
    ConstraintLayout mLayoutMember;
    ConstraintLayout mLayoutCard;
    ConstraintLayout mLayout;
    RecyclerView mRecyclerView;
    private MineTeam2ListAdapter mAdapter;
    /** 1 store owners, 2 ordinary members (the find_type of team-member-list). */
    private int findType = 1;
    /**
     * Dates chosen in the range dialog. An empty string means that end is open, and it is sent as
     * an empty parameter.
     */
    private String startDay = "";
    private String endDay = "";
    /**
     * Trimmed search text; onCancel resets it to empty.
     */
    private String nickname = "";
    /**
     * Next list page to request; only a non-empty response advances it.
     */
    private int page = 1;
    /**
     * Incremented by every reload. A list response is applied only if no reload has happened since
     * its request was built.
     */
    private int listSeq = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_team_2;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("我的团队");
        setStatusBarHeight(mLayoutToolbar);
        // The search bar starts hidden. onViewClicked swaps it in for the date row, and onCancel
        // swaps it back.
        mLayoutSearch.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineTeam2ListAdapter(R.layout.item_mine_team_2, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_list_order, mRecyclerView);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The keyboard's search action takes the same path as onSearch. Other actions return false
        // and are left to default handling.
        mEdtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch();
                return true;
            }
            return false;
        });
        // The label and card selection are set before the first load, so they match the initial
        // findType of 1.
        showType();
        reload();
    }

    public void onClick() {
        finish();
    }

    public void onViewClicked() {
        // Opens search mode without changing any filter; nothing reloads until a search is
        // submitted.
        mLayoutSearch.setVisibility(View.VISIBLE);
        mLayoutTime.setVisibility(View.GONE);
    }

    public void onCancel() {
        // Clears the nickname filter and reloads, so cancelling always restores the list for the
        // current kind and dates.
        mEdtSearch.setText("");
        nickname = "";
        mLayoutSearch.setVisibility(View.GONE);
        mLayoutTime.setVisibility(View.VISIBLE);
        reload();
    }

    public void onSearch() {
        // A null Editable counts as empty, and surrounding spaces are trimmed, so " abc " searches
        // for "abc".
        nickname = mEdtSearch.getText() == null ? "" : mEdtSearch.getText().toString().trim();
        reload();
    }

    public void onStartClick() {
        // Either date label opens the same dialog, which sets both ends at once.
        chooseRange();
    }

    public void onEndClick() {
        chooseRange();
    }

    public void onTypeClick(View view) {
        // Toggles the kind: 1 becomes 2, and 2 becomes 1.
        findType = findType == 1 ? 2 : 1;
        showType();
        reload();
    }

    public void onShopClick() {
        // Tapping a totals card selects its kind and reloads, even if that kind was already
        // selected.
        findType = 1;
        showType();
        reload();
    }

    public void onMemberClick() {
        findType = 2;
        showType();
        reload();
    }

    private void showType() {
        // Keeps the type label and the two cards' selected state in step with findType. Exactly
        // one card is selected while findType is 1 or 2.
        mTvType.setText(findType == 1 ? "店主" : "会员");
        mLayoutShop.setSelected(findType == 1);
        mLayoutMember.setSelected(findType == 2);
    }

    private void chooseRange() {
        new StoreDefineTimeChooseDialog(mContext, (start, end) -> {
            // A null from the dialog becomes "", so the label falls back to its placeholder and
            // the request gets an empty bound.
            startDay = start == null ? "" : start;
            endDay = end == null ? "" : end;
            mTvStartTime.setText(startDay.isEmpty() ? "开始时间" : startDay);
            mTvEndTime.setText(endDay.isEmpty() ? "结束时间" : endDay);
            reload();
        }).showPopupWindow();
    }

    private void reload() {
        // Order matters: page and listSeq change before getList builds its request, so that
        // request asks for page 1 and captures the new sequence.
        page = 1;
        listSeq++;
        getTotals();
        getList();
    }

    /**
     * Sends only the date range, not the kind or nickname, although reload refetches the totals on
     * every filter change.
     */
    private void getTotals() {
        Call call = RestClient.builder()
                .url("v1/member/my-team-total")
                .params("start_day", startDay)
                .params("end_day", endDay)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // The counts are shown as the server's strings, without formatting.
                    mTvStoreTotal.setText(data.getString("store_num"));
                    mTvGeneralTotal.setText(data.getString("general_num"));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void getList() {
        // Captured now so the response can tell whether a reload has started since this request
        // was built.
        final int seq = listSeq;
        Call call = RestClient.builder()
                .url("v1/member/team-member-list")
                .params("find_type", findType)
                .params("nickname", nickname)
                .params("start_time", startDay)
                .params("end_time", endDay)
                .params("page", page)
                .params("page_size", 20)
                .success(response -> {
                    // Example: page 1 for kind 1 is in flight when the user taps the member card.
                    // listSeq goes from 1 to 2, so the kind-1 response (seq 1) is ignored and only
                    // the kind-2 list is shown.
                    if (seq != listSeq) {
                        return;
                    }
                    // A missing inner data array is treated as an empty page.
                    JSONArray items = JSON.parseObject(response).getJSONObject("data").getJSONArray("data");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    for (int i = 0, n = items == null ? 0 : items.size(); i < n; i++) {
                        JSONObject o = items.getJSONObject(i);
                        // Maps avatar, username, created_at, wechat and phone onto generic entity
                        // keys; phone is stored under STATUS.
                        rows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.IMAGE_URL, o.getString("avatar"))
                                .setField(CommonOb.MultipleFields.NAME, o.getString("username"))
                                .setField(CommonOb.MultipleFields.TIME, o.getString("created_at"))
                                .setField(CommonOb.MultipleFields.TEXT, o.getString("wechat"))
                                .setField(CommonOb.MultipleFields.STATUS, o.getString("phone"))
                                .build());
                    }
                    // Page 1 replaces the list, so a reload never mixes rows from different
                    // filters.
                    if (page == 1) {
                        mAdapter.setNewData(rows);
                    } else {
                        mAdapter.addData(rows);
                    }
                    // An empty page ends load-more and leaves page unchanged; a non-empty page
                    // advances it. Example: 20 rows on page 1 moves page to 2. Then 0 rows on page
                    // 2 ends load-more, and page stays at 2.
                    if (rows.isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the current page under the current filters without touching listSeq, so a later
        // reload still supersedes this request.
        getList();
    }
}
