/*
 * Shows a paged list of service-opening records. onBindView wires pull-to-refresh and load-more to
 * getListInfo, which fetches one page from v1/chatbot/home/srv-open-record and turns each item
 * into a MultipleItemEntity for AutoDetailReAdapter. The page field is the shared cursor: refresh
 * resets it to 1, load-more reuses it, and only a non-empty reply advances it. Page 1 replaces the
 * adapter's data while later pages append to it. An empty reply ends load-more and, on page 1,
 * shows an empty view. Failures are handed to GlobleSmartRefreshRecyclerError together with the
 * adapter and the refresh layout.
 */
package com.qualeza.latte.ec.helper.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.adapter.AutoDetailReAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 开通历史
 */

public class PlayHelpRecDetailActivity extends BaseEcActivity  implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(8367)
  Toolbar mToolbar;

  @BindView(9181)
  AppCompatTextView mTvTitle;

  @BindView(5314)
  IconTextView mIconBack;

  BGABadgeIconTextView mIconRight;

  @BindView(9029)
  AppCompatTextView mTvRight;
  @BindView(6776)
  RelativeLayout mLayoutToolbar;
  @BindView(7036)
  SmartRefreshLayout mPtr;

  @BindView(4785)
  RecyclerView detail_list;

  /**
   * Next page to request, counting from 1; for example, after pages 1 and 2 both return items it
   * holds 3.
   */
  private int page=1;
  private int pageSize=10;
  AutoDetailReAdapter adapter;
  @Override
  public int setLayout() {
    return R.layout.activity_play_help_rechager_detail_list;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    setStatusBarHeight(mLayoutToolbar);
    mTvTitle.setText("服务开通记录");
    mPtr.setOnRefreshListener(this);
    mIconRight = findViewById(R.id.iconRight);
    mIconRight.setVisibility(View.VISIBLE);
    mIconRight.setOnClickListener(v -> {
      showQuickToolsPop();
    });
    adapter=new AutoDetailReAdapter(new ArrayList<>());
    detail_list.setLayoutManager(new LinearLayoutManager(mContext));
    detail_list.setAdapter(adapter);
    // Load-more callbacks go to onLoadMoreRequested, which fetches whatever page the cursor
    // currently points at.
    adapter.setOnLoadMoreListener(this, detail_list);
    getListInfo();
  }
  @Override
  protected void onMessageNumberShow(int messageNumber) {
    // Any positive count shows a dot badge; zero or a negative count hides it.
    if (messageNumber > 0) {
        mIconRight.showCirclePointBadge();
    } else {
      mIconRight.hiddenBadge();
    }
  }
  @Override
  protected boolean isGetMessageNumber() {
    return true;
  }
  private void getListInfo(){
    final Call call= RestClient.builder()
        .url("v1/chatbot/home/srv-open-record")
        .params("page", page)
        .params("page_size", pageSize)
        .success(response -> {
          // Guards against mPtr having been cleared before the response arrives.
          if (mPtr!=null) {
            mPtr.finishRefresh();
          }
          JSONObject object = JSON.parseObject(response);
          JSONObject data = object.getJSONObject("data");
          JSONArray items = data.getJSONArray("items");
          // A missing items array is treated as an empty page, so the empty-page branch below
          // handles it.
          int size=items==null?0:items.size();
          List<MultipleItemEntity> dataList=new ArrayList<>();
          for (int i = 0; i < size; i++) {
            JSONObject json = items.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.TITLE, json.getString("package_name"));
            entity.setField(CommonOb.MultipleFields.TEXT,json.getString("pay_type_name"));
            entity.setField(CommonOb.MultipleFields.PRICE, json.getString("pay_price"));
            entity.setField(CommonOb.MultipleFields.TIME, json.getString("open_at"));
            entity.setField(CommonOb.MultipleFields.LEFT, json.getString("service_end_at"));
            entity.setField(CommonOb.MultipleFields.RIGHT, json.getString("remark"));
            // getIntValue yields 0 when pay_type or from is absent, so these two fields are never
            // null.
            entity.setField(CommonOb.MultipleFields.STATUS, json.getIntValue("pay_type"));
            entity.setField(CommonOb.ExtendFields.EXTEND_1,json.getIntValue("from"));
            dataList.add(entity);
          }
          if (dataList.size() == 0) {
            // Marks loading as finished so no further load-more requests follow an empty page.
            adapter.loadMoreEnd(true);
            if (page == 1) {
              adapter.setNewData(dataList);
              // With no data the list cannot fill the screen, so load-more is turned off instead
              // of firing at once.
              adapter.disableLoadMoreIfNotFullPage(detail_list);
              final View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
              AppCompatTextView tvText=emptyView.findViewById(R.id.tvText);
              tvText.setText("暂无数据");
              adapter.setEmptyView(emptyView);
            }
          } else {
            if (page == 1) {
              adapter.setNewData(dataList);
              // If a full first page still does not fill the screen, load-more is disabled so it
              // does not trigger immediately.
              adapter.disableLoadMoreIfNotFullPage(detail_list);
            } else {
              adapter.addData(dataList);
            }
            adapter.loadMoreComplete();
            // Advances only after a page with items, so an empty reply leaves the cursor where it
            // was.
            page++;
          }
        })
        .error(new GlobleSmartRefreshRecyclerError(adapter, mPtr))
        .build()
        .get();
    // Stored in the inherited mCalls list alongside the activity's other requests.
    mCalls.add(call);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Resetting to 1 makes the reply take the setNewData path and replace the old rows.
    page=1;
    getListInfo();
  }

  @Override
  public void onLoadMoreRequested() {
    getListInfo();
  }

  @OnClick(5314)
  void onBackClick() {
    finish();
  }
}
