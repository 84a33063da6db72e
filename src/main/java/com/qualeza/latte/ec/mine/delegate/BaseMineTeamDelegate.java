/*
 * Lists team members of one type, given as an argument, in a RecyclerView paged from the
 * v1/member/my-member endpoint. onBindView disables pull-to-refresh, builds the adapter and
 * requests page 1, and onLoadMoreRequested fetches each later page. The first successful reply
 * also attaches the load-more listener, preload count and empty view. Each page-1 reply posts its
 * data object on EventBus as a members_num MessageEvent.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.MineTeam2ListAdapter;
import com.qualeza.latte.ec.mine.convert.BaseMineTeamDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BaseMineTeamDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Next page to fetch; advanced only after a non-empty reply.
     */
    private int page = 1;
    private MineTeam2ListAdapter adapter;
    /**
     * Sent as the "type" query parameter; read from the arguments in onBindView.
     */
    private int type = 1;
    /**
     * Makes the load-more listener, preload count and empty view get set up once, on the first
     * successful reply.
     */
    private boolean isSetting=false;
    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }
    public static BaseMineTeamDelegate newInstance(int type) {
        BaseMineTeamDelegate baseMineTeamDelegate = new BaseMineTeamDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        baseMineTeamDelegate.setArguments(bundle);
        return baseMineTeamDelegate;
    }
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
      // Pull-to-refresh is off. Replies still call finishRefresh on the layout, and the error
      // handler receives it.
      mSwipeRefreshLayout.setEnabled(false);
      type=getArguments().getInt("type");
      initRecyclerView();
      getMembers();
    }
    private void initRecyclerView(){
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MineTeam2ListAdapter(R.layout.item_base_mine_team, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onLoadMoreRequested() {
        getMembers();
    }
    private void getMembers(){
        Call call= RestClient.builder()
                .url("v1/member/my-member")
                .params("page",page)
                .params("type",type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String responses) {
                        if(null!=mSwipeRefreshLayout)mSwipeRefreshLayout.finishRefresh();
                        if(null!=adapter){
                            if(!isSetting){
                                isSetting=true;
                                adapter.setOnLoadMoreListener(BaseMineTeamDelegate.this,mRecyclerView);
                                // Load more fires when the last 4 items come into reach, before
                                // the very end is shown.
                                adapter.setPreLoadNumber(4);
                                View view= LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
                                AppCompatTextView tvText=view.findViewById(R.id.tvText);
                                tvText.setText("还没有相关数据呢~");
                                adapter.setEmptyView(view);
                            }
                            // Only page 1 posts the "data" object, so subscribers get it once per
                            // load from page 1, not once per page.
                            if(page==1){
                                JSONObject jsonObject= JSON.parseObject(responses)
                                        .getJSONObject("data");
                                EventBus.getDefault().post(new MessageEvent("members_num",jsonObject));
                            }
                        // BaseMineTeamDataConvert parses the same reply text into rows.
                        List<MultipleItemEntity> list=new BaseMineTeamDataConvert().setJsonData(responses).convert();
                        final int size = list.size();
                        // An empty page ends paging. On page 1 the adapter keeps its initial empty
                        // list, so the empty view shows.
                        if (size == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            if(page==1){
                                adapter.setNewData(list);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }else {
                                adapter.addData(list);
                            }
                            // page moves on only for a non-empty reply, so an error or an empty
                            // page does not skip pages.
                            page += 1;
                        }
                    }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapter,mSwipeRefreshLayout))
                .build().get();
        // The call is added to the inherited mCalls list.
        mCalls.add(call);
    }
}
