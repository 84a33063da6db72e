/*
 * Shows a paged list of recommended friends fetched from the server, lets the user send a friend
 * request from a row, and opens a share popup when the injected share settings allow it. The list
 * starts at page 1. Pull-to-refresh resets the page and reloads, the adapter's load-more callback
 * fetches the next page, and each accepted reply advances the page counter. A friend-request reply
 * marks the matching row as applied. Events named "friend_add" or "sign_in" set a flag so the list
 * reloads from page 1 the next time the activity resumes.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.R2;
import mall.weizhegou.shop.wwhome.adapter.FriendsFindAdapter;
import mall.weizhegou.shop.wwhome.msg.ShareBean;
import mall.weizhegou.shop.wwhome.pop.WeiCommonSharePop;

import retrofit2.Call;

public class FriendsFindActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.layoutSearch)
    LinearLayoutCompat mLayoutSearch;
    @BindView(R2.id.layoutLink)
    LinearLayoutCompat mLayoutLink;
    @BindView(R2.id.tvPeople)
    TextBoldView mTvPeople;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request; page 1 means the reply replaces the list, and higher pages append to
     * it. It is reset only by onRefresh and advanced only by an accepted reply in getList.
     */
    private int page = 1;
    private FriendsFindAdapter mAdapter;

    /**
     * Filled by the generated ARouter injector from the intent extra "listInfo", then handed
     * unchanged to the share popup.
     */
    @Autowired(name = "listInfo")
    ArrayList<String> shareInfo;
    @Autowired
    ShareBean shareBean;
    /**
     * Set by onMessageEvent and consumed once in onResume, so several events before returning to
     * the screen cause a single reload.
     */
    private boolean isRefresh;

    @Override
    public int setLayout() {
        return R.layout.activity_friends_find;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("添加好友");
        //共享内容
        initShowConfig();
        initRecyclerView();
        getList();
    }

    private void initShowConfig() {
        // With no share bean, the link row keeps the visibility set in the layout. A flag of 1
        // shows the row and any other value hides it.
        if (EmptyUtils.isNotEmpty(shareBean)) {
            if (shareBean.getShow_friend_flag() == 1) {
                mLayoutLink.setVisibility(View.VISIBLE);
            } else {
                mLayoutLink.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R2.id.layoutSearch)
    void onSearchClick() {
        ARouter.getInstance().build("/whome/home/friends/search")
                .navigation();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        this.onBackPressed();
    }

    private void initRecyclerView() {
        mAdapter = new FriendsFindAdapter(R.layout.item_friend_item, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the add button is handled. The friend id is passed on so the reply can
                // update that row.
                if (view.getId() == R.id.tvAdd) {
                    MultipleItemEntity mTvAddEntity = (MultipleItemEntity) adapter.getItem(i);
                    int id = mTvAddEntity.getField(CommonOb.MultipleFields.ID);
                    addFriend(id);
                }
            }
        });
    }


    private void getList() {
        // The page is captured when the request is built so the reply can be checked against the
        // counter when it arrives. For example, a load-more for page 2 still in flight when the
        // user refreshes comes back with requestPage 2 while page is 1 again, and is dropped.
        final int requestPage = page;
        RestClient.builder()
                .url("v1/wei-friend/recommend-friend")
                .params("page", page)
                .params("page_size", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A reply for a page other than the one now expected is outdated.
                        if (requestPage != page) {
                            return;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }

                        JSONObject json = JSON.parseObject(response);
                        JSONArray jsonArray = json.getJSONArray("data");
                        // A missing "data" array counts as an empty page rather than failing on
                        // null.
                        int size = (jsonArray == null) ? 0 : jsonArray.size();
                        final List<MultipleItemEntity> data = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jData = jsonArray.getJSONObject(i);
                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, jData.getString("avatar"))// 头像
                                    .setField(CommonOb.MultipleFields.NAME, jData.getString("username"))// 昵称
                                    .setField(CommonOb.MultipleFields.TEXT, "Lv." + jData.getString("level"))// 等级
                                    .setField(CommonOb.MultipleFields.STATUS, 0)// 未添加 按钮
                                    .setField(CommonOb.MultipleFields.ID, jData.getIntValue("id"))
                                    .build();
                            data.add(entity);
                        }
                        // An empty page ends load-more. On page 1 it also clears the list, so a
                        // refresh that returns nothing leaves no old rows behind.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(data);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // Page 1 replaces the rows and turns off load-more when they don't
                            // fill the screen, while later pages append. Either way the adapter is
                            // told this load has finished, so it can ask for more.
                            if (page == 1) {
                                mAdapter.setNewData(data);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(data);
                            }
                            mAdapter.loadMoreComplete();
                        }

                        // The counter advances even after an empty page, so the next request asks
                        // for the page after it; a full first page of 20 rows leaves page at 2.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mRefreshLayout))
                .build()
                .get();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting again at page 1 makes the next reply replace the list instead of appending to
        // it.
        page = 1;
        getList();
    }


    private void addFriend(int id) {
        Call call = RestClient.builder()
                .url("v1/wei-friend/apply")
                .params("friend_id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The server's message is shown as it is; an empty or missing message
                        // shows nothing.
                        JSONObject jResult = JSON.parseObject(response);
                        String message = jResult.getString("message");
                        if (EmptyUtils.isNotEmpty(message)) {
                            showMessage(message);
                        }

                        if (mAdapter != null) {
                            List<MultipleItemEntity> entities = mAdapter.getData();
                            if (entities != null && entities.size() > 0) {
                                // The row is found by friend id, since the list may have changed
                                // since the click.
                                for (int j = 0; j < entities.size(); j++) {
                                    MultipleItemEntity itemEntity = entities.get(j);
                                    if (EmptyUtils.isNotEmpty(itemEntity)
                                            && Integer.valueOf(id).equals(itemEntity.getField(CommonOb.MultipleFields.ID))) {
                                        // Status 2 replaces the initial 0, and setData rebinds
                                        // only that row.
                                        itemEntity.setField(CommonOb.MultipleFields.STATUS, 2);
                                        mAdapter.setData(j, itemEntity);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);
    }

    @OnClick(R2.id.layoutLink)
    public void linkSharePop() {
        new WeiCommonSharePop(mContext, shareInfo, shareBean, 1).showPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            // Reloading here rather than in onMessageEvent puts off the work until the screen is
            // visible again.
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Any other action is handled only by the base class.
        if (event.getAction().equals("friend_add") || event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }
}
