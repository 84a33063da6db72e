/*
 * Shows a paged list of garden entries inside a popup with pull-to-refresh and load-more, either
 * from the my-garden request or, for another user, from the other-garden request. The constructor
 * picks the source once from whether userid is empty, and onRefresh and onLoadMoreRequested repeat
 * that same check, so one popup never switches sources. Both fetch methods capture the shared page
 * counter when they send and compare it again when the reply arrives. They advance it only after a
 * non-empty page is shown. Every request is kept in mCalls so dismiss can cancel the ones still
 * pending.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.net.RestClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.adapter.PopMyGardenAdapter;
import mall.weizhegou.shop.wwhome.convert.WhomeGardenConvert;
import mall.weizhegou.shop.wwhome.convert.YhomeGardenConvert;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Acts as both the refresh listener for mPtr and the load-more listener for mAdapter, and both
 * callbacks route to the fetch method that matches userid.
 */
public class OrCardPop extends BasePopupWindow implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Context mContext;
    /**
     * Empty selects the my-garden request; any other value is sent as host_uid to the other-garden
     * request.
     */
    private String userid = "";
    private RelativeLayout layoutToolbar;
    private SmartRefreshLayout mPtr;

    private RecyclerView mOrCardList;
    private PopMyGardenAdapter mAdapter;
    /**
     * Grows by one entry per request and is never cleared, so it holds every call made while the
     * popup exists.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1 and each non-empty reply adds
     * one, so after pages 1 and 2 have loaded it is 3.
     */
    private int page = 1;


    public OrCardPop(Context context, String userid, String name) {
        super(context);
        setContentView(createPopupById(R.layout.pop_orcard_list_layout));
        this.mContext = context;
        this.userid = userid;
        layoutToolbar = findViewById(R.id.layoutToolbar);
        AppCompatTextView tv_Title = findViewById(R.id.tvTitle);
        // Gives the toolbar a top margin equal to getStatusBarTitle().
        setStatusBarHeight(layoutToolbar);

        mPtr = findViewById(R.id.ptr);
        mOrCardList = findViewById(R.id.pop_orcard_list);
        mPtr.setOnRefreshListener(this);

        findViewById(R.id.iconBack).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        mAdapter = new PopMyGardenAdapter(new ArrayList<>());

        mOrCardList.setLayoutManager(new LinearLayoutManager(mContext));

        mOrCardList.setAdapter(mAdapter);
        // Registering this popup means reaching the end of the list calls onLoadMoreRequested,
        // which fetches the current page from the same source chosen below.
        mAdapter.setOnLoadMoreListener(this, mOrCardList);

        // The first page loads at once; for another user the title is the name argument followed
        // by a fixed suffix.
        if (TextUtils.isEmpty(userid)) {
            tv_Title.setText("我的果园");
            getGardenList();
        } else {
            getOtherGarden();
            tv_Title.setText(name + "的果园");
        }


    }

    /**
     * Posts page and a page size of 10 to the my-garden endpoint and fills mAdapter from the rows
     * WhomeGardenConvert returns.
     */
    private void getGardenList() {
        // Captured so the reply can be checked against page later; for example a page 2 load-more
        // still pending when the user refreshes returns with requestPage 2 while page is 1, and is
        // dropped.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/wei-handle/my-garden")
                .params("page", page)
                .params("page_size", 10)
                .raw()
                .success(response -> {
                    // A reply for a page other than the one now expected is outdated.
                    if (requestPage != page) {
                        return;
                    }
                    // The refresh spinner is stopped here on success; on an error
                    // GlobleSmartRefreshRecyclerError stops it and fails the load-more.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject json_obj = JSONObject.parseObject(response);
                    json_obj.getJSONObject("data");
                    WhomeGardenConvert convert = new WhomeGardenConvert();
                    convert.setPage(page);
                    convert.setAdapter(mAdapter);
                    List orders = convert.setJsonData(response)
                            .convert();
                    // A null list is handled the same as an empty one.
                    int size = orders == null ? 0 : orders.size();
                    // Empty reply: the adapter shows its end-of-list state and page is not
                    // advanced, so a later load-more asks for the same page again. On page 1 the
                    // list is also cleared, so a refresh that returns nothing removes the old
                    // rows.
                    if (size == 0) {
                        mAdapter.loadMoreEnd(false);
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>());
                            mAdapter.disableLoadMoreIfNotFullPage(mOrCardList);
                        }
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(orders);
                            // On page 1 the rows replace whatever the list held; if they do not
                            // fill the screen, load-more is switched off so it does not fire
                            // straight away.
                            mAdapter.disableLoadMoreIfNotFullPage(mOrCardList);
                        } else {
                            mAdapter.addData(orders);
                        }
                        mAdapter.loadMoreComplete();
                        // Advanced only after a non-empty page, e.g. rows for page 1 move page to
                        // 2 for the next load-more.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .postRaw();
        // Recorded so dismiss can cancel it if the reply has not come yet.
        mCalls.add(call);
    }


    /**
     * Same flow as getGardenList, but against the other-garden endpoint with a page size of 20,
     * host_uid set to userid, and YhomeGardenConvert parsing the reply.
     */
    private void getOtherGarden() {
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/wei-handle/other-garden")
                .params("page", page)
                .params("page_size", 20)
                .params("host_uid", userid)
                .raw()
                .success(response -> {
                    // Returning here also skips finishRefresh, so after a refresh only the page-1
                    // reply stops the spinner.
                    if (requestPage != page) {
                        return;
                    }
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject json_obj = JSONObject.parseObject(response);
                    json_obj.getJSONObject("data");

                    YhomeGardenConvert convert = new YhomeGardenConvert();
                    convert.setPage(page);
                    convert.setAdapter(mAdapter);
                    List orders = convert.setJsonData(response).convert();
                    int size = orders == null ? 0 : orders.size();
                    if (size == 0) {
                        mAdapter.loadMoreEnd(false);
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>());
                            mAdapter.disableLoadMoreIfNotFullPage(mOrCardList);
                        }
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(orders);
                            mAdapter.disableLoadMoreIfNotFullPage(mOrCardList);
                        } else {
                            mAdapter.addData(orders);
                        }
                        mAdapter.loadMoreComplete();
                        page++;
                    }

                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Sets a top margin of getStatusBarTitle() on headbar when its layout params are one of the
     * four listed types; any other type leaves the view as it was. The params object is changed in
     * place and setLayoutParams is not called.
     */
    public void setStatusBarHeight(View headbar) {
        ViewGroup.LayoutParams layoutParams = headbar.getLayoutParams();
        if (layoutParams instanceof Toolbar.LayoutParams) {
            Toolbar.LayoutParams toLayout = (Toolbar.LayoutParams) layoutParams;
            toLayout.setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
            LinearLayoutCompat.LayoutParams toLayout = (LinearLayoutCompat.LayoutParams) layoutParams;
            toLayout.setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams toLayout = (ConstraintLayout.LayoutParams) layoutParams;
            toLayout.setMargins(0, getStatusBarTitle(), 0, 0);
        } else if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams toLayout = (RecyclerView.LayoutParams) layoutParams;
            toLayout.setMargins(0, getStatusBarTitle(), 0, 0);
        }


    }

    /**
     * 获取状态栏的高度（另加10pt）
     */
    public int getStatusBarTitle() {
        int result = 0;
        int resourceId = mContext.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no status_bar_height dimen exists, and that case falls back
        // to a fixed 30dp without the extra 10pt.
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId)
                    + AutoSizeUtils.pt2px(mContext,10);
        } else {
            result = AutoSizeUtils.dp2px(getContext(), 30);
        }
        return result;
    }

    @Override
    public void dismiss() {
        // Every recorded call that is not yet canceled is canceled before the window closes, so
        // pending requests are stopped along with the popup.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        super.dismiss();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the current page value, with the source chosen from userid just as in the
        // constructor.
        if (TextUtils.isEmpty(userid)) {
            getGardenList();
        } else {
            getOtherGarden();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page first makes the next request fetch page 1 and replace the list on
        // success, and it turns any reply still pending for a later page stale.
        page = 1;
        if (TextUtils.isEmpty(userid)) {
            getGardenList();
        } else {
            getOtherGarden();
        }
    }
}
