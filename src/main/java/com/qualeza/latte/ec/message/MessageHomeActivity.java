package com.qualeza.latte.ec.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MessageHomeActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;

    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;

    BGABadgeImageView mIvOrder;
    @OnClick(R2.id.layout_order)
    void onOrderClick() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_ORDER).navigation();
    }

    @BindView(R2.id.tvOrder)
    AppCompatTextView mTvOrder;
    @OnClick(R2.id.tvOrder)
    void ontvOrderClick() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_ORDER).navigation();
    }

    BGABadgeImageView mIvService;
    @OnClick(R2.id.layout_service)
    void onIvServiceClick() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_SERVICE).navigation();
    }

    @BindView(R2.id.tvService)
    AppCompatTextView mTvService;
    @OnClick(R2.id.tvService)
    void ontvServiceClick() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_SERVICE).navigation();
    }

    BGABadgeImageView mIvSystem;
    @OnClick(R2.id.layout_system)
    void onIvSystemClick() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_SYSTEM).navigation();
    }

    @BindView(R2.id.tvSystem)
    AppCompatTextView mTvSystem;
    @OnClick(R2.id.tvSystem)
    void ontvSystemClick() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_SYSTEM).navigation();
    }

    BGABadgeIconTextView mIconText;

    @BindView(R2.id.recycler)
    RecyclerView mRecycler;

    private long userId = 0;

    private int pageSize = 10;
    private int page = 1;
    private boolean isSetting = false;
    private int mCurrentCount = 0;
    private MessageServiceAdapter mAdapter = null;
    private List<MultipleItemEntity> mData = new ArrayList<>();
    private String key = "";

    @Override
    public int setLayout() {
        return R.layout.activity_message_home;
    }

    public static final int TYPE_ORDER = 1;
    public static final int TYPE_SERVICE = 2;
    public static final int TYPE_SYSTEM = 3;
    public static final int TYPE_IM = 4;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("消息中心");
        setStatusBarHeight(mLayoutToolbar);
        getUserInfo();
        mIvOrder = findViewById(R.id.ivOrder);
        mIvService = findViewById(R.id.ivService);
        mIvSystem = findViewById(R.id.ivSystem);
        mIconText = findViewById(R.id.iconRight);
        mIconText.setVisibility(View.VISIBLE);
        mIconText.setOnClickListener(v -> showQuickToolsPop());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(manager);
        mAdapter = new MessageServiceAdapter(R.layout.item_message_service, mData);
        mRecycler.setAdapter(mAdapter);
        View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
        AppCompatImageView emptyImg = empty.findViewById(R.id.empty_img);
        AppCompatTextView emptyTitle = empty.findViewById(R.id.empty_title);
        AppCompatTextView emptyDesc = empty.findViewById(R.id.empty_desc);
        emptyTitle.setText("暂无内容");
        emptyDesc.setText("还没有任何消息");
        emptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_empty_s_message));
        mAdapter.setEmptyView(empty);
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            newImIntent(adapter, position);
        });
    }

    private void newImIntent(BaseQuickAdapter adapter, int position) {
        MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
        String k = item.getField(CommonOb.ExtendFields.EXTEND_1);
        int type = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String code = item.getField(CommonOb.ExtendFields.EXTEND_3);
        int feedbackStatus = item.getField(CommonOb.ExtendFields.EXTEND_4);
    }

    private void getMssageCount() {
        Call call = RestClient.builder().url("v1/message/count-message")
                .params("product", "WZG")
                .params("platform", "app")
                .params("user_key", String.valueOf(userId))
                .raw()
                .success(s -> {
                    JSONObject js = JSON.parseObject(s);
                    JSONArray data = js.getJSONArray("data");
                    int size = 0;
                    if (data == null) {
                        size = 0;
                    } else {
                        size = data.size();
                    }
                    int num = 0;
                    JSONObject o = null;
                    for (int i = 0; i < size; i++) {
                        o = data.getJSONObject(i);
                        num = o.getIntValue("number");
                        switch (o.getIntValue("type")) {
                            case 1:
                                if (num > 0) {
                                    mIvOrder.showTextBadge(String.valueOf(num));
                                } else {
                                    mIvOrder.hiddenBadge();
                                }
                                break;
                            case 2:
                                if (num > 0) {
                                    mIvService.showTextBadge(String.valueOf(num));
                                } else {
                                    mIvService.hiddenBadge();
                                }
                                break;
                            case 3:
                                if (num > 0) {
                                    mIvSystem.showTextBadge(String.valueOf(num));
                                } else {
                                    mIvSystem.hiddenBadge();
                                }
                                break;
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        if (messageNumber > 0) {
            mIconText.showCirclePointBadge();
        } else {
            mIconText.hiddenBadge();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageSize = 10;
        page = 1;
        key = "";
        getIMMessageList();
        getMssageCount();
    }

    private void getUserInfo() {
        userId = DataBaseUtil.getUserId();
    }

    /**
     * 下拉刷新
     **/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }


    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    /**
     * 上拉加载更多
     **/
    @Override
    public void onLoadMoreRequested() {
        getIMMessageList();
    }

    private void getIMMessageList() {
        Call call = RestClient.builder().url(Latte.getConfiguration("c_api_im") + "im-server/customer/conversation/find")
                .params("company_id", 6)
                .params("person_id", String.valueOf(userId))
                .params("page_size", pageSize)
                .params("key", key)
                .raw()
                .success(s -> {
                    JSONObject js = JSON.parseObject(s);
                    JSONObject o = js.getJSONObject("data");
                    JSONArray array = o.getJSONArray("list");
                    int size = 0;
                    if (array == null) {
                        size = 0;
                    } else {
                        size = array.size();
                    }
                    List<MultipleItemEntity> data = new ArrayList<>();
                    JSONObject jsonObject;
                    JSONObject latestMsgObject;
                    for (int i = 0; i < size; i++) {
                        jsonObject = array.getJSONObject(i);
                        latestMsgObject = jsonObject.getJSONObject("latest_msg");
                        MultipleItemEntity item = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, jsonObject.getString("person_name"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("person_head_picture"))
                                .setField(CommonOb.MultipleFields.TIME, jsonObject.getString("created_at"))
                                .setField(CommonOb.MultipleFields.TEXT, latestMsgObject.getString("message"))
                                .setField(CommonOb.MultipleFields.NUMBER, jsonObject.getIntValue("unread_msg_num"))
                                .setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("key"))
                                .setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getIntValue("sn_type"))
                                .setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("sn_code"))
                                .setField(CommonOb.MultipleFields.STATUS, latestMsgObject.getIntValue("msg_content_type"))
                                .setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getIntValue("feedback_mark"))
                                .build();
                        data.add(item);
                        key = jsonObject.getString("key");
                    }
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                        //是第一页
                        if (page == 1) {
                            mAdapter.setNewData(data);
                            // 控制是否显示加载更多的item
                            mAdapter.disableLoadMoreIfNotFullPage();
                        }
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(data);
                            // 控制是否显示加载更多的item
                            mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
                        } else {
                            mAdapter.addData(data);
                        }
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
