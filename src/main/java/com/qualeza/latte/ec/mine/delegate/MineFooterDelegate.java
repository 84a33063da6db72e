/*
 * Shows the member's browsing history as a sectioned list of header rows and goods rows, with
 * pull-to-refresh and paged load-more, and lets the user delete selected rows, delete one row,
 * clear everything, or add and remove a favorite. onBindView builds the adapter and starts
 * loading. onRefresh resets page to 1, and getMineFooter either replaces or appends the list
 * depending on which page it asked for. Deletes and clears reload from page 1 when they succeed.
 * Edit mode is stored as a Boolean tag on mTvRight. Select-all is stored in isSelectAll, which the
 * converter also reads so that newly loaded pages match the current mode.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.MineFooterItemFileds;
import com.qualeza.latte.ec.mine.adapter.MIneFooterAdapter;
import com.qualeza.latte.ec.mine.adapter.MineFooterSectionBean;
import com.qualeza.latte.ec.mine.convert.MineFooterDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Description:我的足迹
 */
public class MineFooterDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvTotalNumber)
    AppCompatTextView mTvTotalNumber;
    @BindView(R2.id.tvTopButton)
    AppCompatTextView mTvTopButton;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.iconAll)
    IconTextView mIconAll;
    @BindView(R2.id.layoutBottom)
    View mLayoutBottom;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tvClear)
    AppCompatTextView mTvClear;

    /**
     * Switches edit mode using the Boolean tag that onBindView sets to false on this view; a
     * non-Boolean or null tag would fail the cast. If the tag is false, edit mode starts: the
     * button reads "完成", the bottom bar appears, and every selection is cleared. If the tag is
     * true, edit mode ends and the clear button comes back. showAudit receives the new state,
     * which is the negation of the old tag.
     */
    @OnClick(R2.id.tvRight)
    public void onTopClick(View view) {
        boolean isAudit = (boolean) view.getTag();
        //取反
        view.setTag(!isAudit);
        if (isAudit) {
            mTvRight.setText("编辑");
            mLayoutBottom.setVisibility(View.GONE);
            mTvClear.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setText("完成");
            mLayoutBottom.setVisibility(View.VISIBLE);
            mTvClear.setVisibility(View.GONE);
            // Selections are reset only when entering edit mode, so a new edit session never
            // starts with rows already ticked.
            isSelectAll = false;
            mIconAll.setTextColor(grayColor);
            mIconAll.setText("{icon-70c}");

            List<MineFooterSectionBean> data = mAdapter.getData();
            for (MineFooterSectionBean mineFooterSectionBean : data) {
                mineFooterSectionBean.setSelect(false);
                // Header beans carry no item entity in t, so only their section flag is set.
                if (!mineFooterSectionBean.isHeader) {
                    mineFooterSectionBean.t.setField(MineFooterItemFileds.SELECTED, false);
                }
            }
            // Rebinds every row so the cleared selection marks are drawn.
            mAdapter.notifyItemRangeChanged(0, data.size());
        }
        showAudit(!isAudit);
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by tapping outside, then sends
     * DELETE to the clear-all endpoint. On success it reloads from page 1. This call has no error
     * callback.
     */
    @OnClick(R2.id.tvClear)
    public void onClearClick(View view) {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定要清空所有浏览足迹？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        RestClient.builder()
                                .url("v1/member/del-all-foot-sprint")
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // The binding's unbind nulls this field, so a response
                                        // that arrives after teardown skips the reload.
                                        if (mSwipeRefreshLayout != null) {
                                            onRefresh(mSwipeRefreshLayout);
                                        }
                                    }
                                })
                                .build()
                                .delete();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
    }

    /**
     * Created in onBindView; every click handler that reads getData depends on that having run
     * first.
     */
    private MIneFooterAdapter mAdapter = null;
    /**
     * Rows requested per page.
     */
    private int pageSize = 20;
    /**
     * Next 1-based page to request. It advances only after a non-empty response.
     */
    private int page = 1;

    /**
     * Flips isSelectAll, switches the icon between the red and gray glyphs, and applies the new
     * value to every row. Header rows get only their section flag.
     */
    @OnClick(R2.id.iconAll)
    public void onAllClick() {
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            mIconAll.setTextColor(redColor);
            mIconAll.setText("{icon-70b}");
        } else {
            mIconAll.setTextColor(grayColor);
            mIconAll.setText("{icon-70c}");
        }

        List<MineFooterSectionBean> data = mAdapter.getData();
        for (MineFooterSectionBean bean : data) {
            bean.setSelect(isSelectAll);
            if (!bean.isHeader) {
                bean.t.setField(MineFooterItemFileds.SELECTED, isSelectAll);
            }
        }
        mAdapter.notifyItemRangeChanged(0, data.size());
    }

    /**
     * Collects the IDs of goods rows whose SELECTED field is true; each goods row is expected to
     * hold a Boolean there. If no row is selected, it shows a hint and stops. Otherwise the user
     * must confirm before delete runs.
     */
    @OnClick(R2.id.tvDelete)
    public void onDeleteClick() {
        // Declared final so the confirm listener can capture it.
        final ArrayList<Integer> ids = new ArrayList<>();
        List<MineFooterSectionBean> beans = mAdapter.getData();
        for (MineFooterSectionBean bean : beans) {
            if (!bean.isHeader) {
                if ((Boolean) bean.t.getField(MineFooterItemFileds.SELECTED))
                    ids.add((Integer) bean.t.getField(CommonOb.MultipleFields.ID));
            }
        }

        if (ids.size() == 0) {
            showMessage("请先选择要删除的记录");
            return;
        }

        new AlertDialog.Builder(mContext)
                .setMessage("确定要删除所选记录？")
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete(ids);
                    }
                })
                .create().show();
    }

    /**
     * Resolved in onBindView before any click can use them.
     */
    private int redColor;
    private int grayColor;

    private boolean isSetting = false;
    private int mCurrentCount = 0;
    /**
     * Shared by onAllClick, onTopClick, delete and the converter in getMineFooter.
     */
    private boolean isSelectAll = false;

    /**
     * Copies the edit flag onto every bean, and onto the AUDIT field of each goods entity, then
     * rebinds the whole list. It does nothing until the adapter exists.
     */
    private void showAudit(boolean isSetting) {
        if (mAdapter != null) {
            List<MineFooterSectionBean> data = mAdapter.getData();
            for (MineFooterSectionBean bean : data) {
                bean.setAudit(isSetting);
                if (!bean.isHeader) {
                    bean.t.setField(MineFooterItemFileds.AUDIT, isSetting);
                }
            }
            mAdapter.notifyItemRangeChanged(0, data.size());
        }
    }

    /**
     * Builds an explicit Intent; the caller starts the activity.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, MineFooterDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_footer;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * Order matters here. The tag is set to false before any click can read it. The colors are
     * resolved before the icon handlers use them. The adapter is attached before the load-more
     * listener is registered and before autoRefresh runs.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("浏览足迹");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");
        // Holds the edit-mode flag that onTopClick toggles and getMineFooter passes to the
        // converter.
        mTvRight.setTag(false);

        redColor = ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
        grayColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MIneFooterAdapter(R.layout.item_mine_footer, R.layout.item_mine_footer_header, new ArrayList<>());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setMemberType(DataBaseUtil.getMemberType());
        mAdapter.setDelegate(this);

        // Scrolling to the end calls onLoadMoreRequested, which fetches page without resetting it.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Tapping a row's R.id.right child deletes that single row right away, with no
        // confirmation. Tapping tvCollection toggles the favorite according to the row's COLLECTED
        // field.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.right) {
                    if (adapter != null) {
                        ArrayList<Integer> ids = new ArrayList<>();
                        MineFooterSectionBean bean = (MineFooterSectionBean) adapter.getData().get(position);
                        // Header rows have no entity ID, so they are ignored.
                        if (EmptyUtils.isNotEmpty(bean) && !bean.isHeader) {
                            ids.add((Integer) bean.t.getField(CommonOb.MultipleFields.ID));
                            delete(ids);
                        }
                    }
                } else if (view.getId() == R.id.tvCollection) {
                    if (adapter != null) {
                        List<MineFooterSectionBean> data = adapter.getData();
                        if (data != null && data.size() > 0) {
                            MineFooterSectionBean itemEntity = (MineFooterSectionBean) adapter.getData().get(position);
                            if (!itemEntity.isHeader) {
                                MultipleItemEntity goodEntity = itemEntity.t;
                                int goodsId = (int) goodEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                                boolean collected = (boolean) goodEntity.getField(CommonOb.GoodFields.COLLECTED);
                                collectionClick(collected, goodsId, goodEntity, position, itemEntity);
                            }
                        }
                    }
                }
            }
        });

        // Inflated without a parent and handed to the adapter, which shows it while the data list
        // is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
        AppCompatImageView empty_img = view.findViewById(R.id.empty_img);
        AppCompatTextView empty_title = view.findViewById(R.id.empty_title);
        AppCompatTextView empty_desc = view.findViewById(R.id.empty_desc);
        empty_title.setText("暂无内容");
        empty_desc.setText("你还没任何足迹");
        empty_img.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_goods));
        mAdapter.setEmptyView(view);

        // The refresh listener is already registered, so the refresh indicator starts with a
        // listener attached.
        mSwipeRefreshLayout.autoRefresh();

        getMineFooter();
    }

    /**
     * A collected item is removed from favorites; an uncollected one is added.
     */
    private void collectionClick(boolean iscollected, int goodsId, MultipleItemEntity goodEntity, int position, MineFooterSectionBean itemEntity) {
        if (iscollected) {
            removeCollect(goodsId, goodEntity, position, itemEntity);
        } else {
            addCollect(goodsId, goodEntity, position, itemEntity);
        }
    }

    /**
     * Requests one page and records which page that was in requestPage, because onRefresh can
     * reset page while a load-more is still in flight. A null or empty list ends load-more, and on
     * page 1 it also empties the list. A non-empty list is converted using the current edit and
     * select-all flags, then replaces the data on page 1 or is appended otherwise. For example, if
     * requestPage is 3 and 20 rows come back, the rows are appended and page becomes 4. The Call
     * is stored in mCalls, which is held by the base activity.
     */
    private void getMineFooter() {
        final int requestPage = page;
        final Call call = RestClient.builder()
                .url("v1/member/foot-sprint")
                .params("page", page)
                .params("pageSize", pageSize)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            JSONArray jsonArray = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                            // A missing "list" is counted as zero rows.
                            int count = jsonArray == null ? 0 : jsonArray.size();
                            // 判断是否已经没有更多数据了
                            if (count == 0) {
                                mAdapter.loadMoreEnd();
                                if (requestPage == 1) {
                                    mAdapter.setNewData(new ArrayList<>());
                                    // BaseQuickAdapter turns load-more off when the first page
                                    // does not fill the screen.
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // 成功获取更多数据
                                mAdapter.loadMoreComplete();
                                // The whole response is converted, not just jsonArray.
                                List datas = new MineFooterDataConvert().convert(response, (Boolean) mTvRight.getTag(), isSelectAll);
                                if (requestPage == 1) {
                                    mAdapter.setNewData(datas);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(datas);
                                }
                                // Setting page from requestPage rather than incrementing it keeps
                                // a late response from skipping a page.
                                page = requestPage + 1;
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Also used as the reload after delete, clear and sign-in. It ignores its argument.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getMineFooter();
    }

    @Override
    public void onLoadMoreRequested() {
        getMineFooter();
    }

    /**
     * Sends the IDs as the "ids" parameter of a GET request and shows a loader. On success it
     * shows a message, resets select-all, and reloads from page 1 if the view is still bound.
     */
    private void delete(ArrayList<Integer> footerSprintId) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/member/foot-del")
                .params("ids", footerSprintId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除成功");
                        if (mSwipeRefreshLayout != null) {
                            isSelectAll = false;
                            // isSelectAll was just set to false, so this always takes the gray,
                            // unselected branch.
                            if (isSelectAll) {
                                mIconAll.setTextColor(redColor);
                                mIconAll.setText("{icon-70b}");
                            } else {
                                mIconAll.setTextColor(grayColor);
                                mIconAll.setText("{icon-70c}");
                            }
                            onRefresh(mSwipeRefreshLayout);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 添加收藏
     */
    public void addCollect(int goodsId, final MultipleItemEntity goodEntity, final int position, final MineFooterSectionBean itemEntity) {
        Call call = RestClient.builder()
                .url("v1/goods-collect/collect")
                .loader(mContext)
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("添加收藏成功");
                        goodEntity.setField(CommonOb.GoodFields.COLLECTED, true);
                        mAdapter.setData(position, itemEntity);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * 取消收藏
     */
    public void removeCollect(int goodsId, final MultipleItemEntity goodEntity, final int position, final MineFooterSectionBean itemEntity) {
        Call call = RestClient.builder()
                .url("v1/goods-collect/del")
                .loader(mContext)
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        goodEntity.setField(CommonOb.GoodFields.COLLECTED, false);
                        mAdapter.setData(position, itemEntity);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Runs the base handling first. "footer_all" carries a Boolean that changes only the
     * select-all icon; isSelectAll itself is left unchanged. "sign_in" triggers a reload from page
     * 1 after 500 ms.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("footer_all")) {
            boolean selectAll = (boolean) event.getData();
            if (selectAll) {
                mIconAll.setTextColor(redColor);
                mIconAll.setText("{icon-70b}");
            } else {
                mIconAll.setTextColor(grayColor);
                mIconAll.setText("{icon-70c}");
            }
        } else if (event.getAction().equals("sign_in")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onRefresh ignores its argument, so this works even if the layout has already
                    // been unbound.
                    onRefresh(mSwipeRefreshLayout);
                }
            }, 500);
        }
    }
}
