/*
 * Lets the user pick tags from a list loaded from get-labels, which is polled until it answers. A
 * reply with res 0 stores updated_at and retries after a second; any other reply rebuilds the rows
 * and starts one get-friends-by-lid request per tag to fill in its friend count and nicknames. A
 * strip of chips mirrors the checked rows and ends in a placeholder that opens TagSearchActivity;
 * a tag picked there returns as a "tag_search_choose" event. selectedId carries the checked IDs
 * across each load. The right button posts the checked rows on EventBus and closes the screen.
 */
package com.qualeza.latte.ec.helper.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.WeiChildTagBean;
import com.qualeza.latte.ec.helper.WeiTagBean;
import com.qualeza.latte.ec.helper.adapter.TagChooseAdapter;
import com.qualeza.latte.ec.helper.adapter.TagChooseSearchAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class TagChooseActivity extends BaseEcActivity
        implements OnRefreshListener {

    private Toolbar mToolbar;
    private RelativeLayout mLayoutToolbar;

    private AppCompatTextView mTvTitle;

    private IconTextView mIconBack;

    private ShapeTextView mTvRight;

    private BGABadgeIconTextView mIconRight;

    private FrameLayout mFrameSearch;

    private ShapeRecyclerView mEdtSearch;
    private SmartRefreshLayout mSmartRefresh;

    private RecyclerView mRecyclerView;

    /**
     * Null until a res 0 reply supplies updated_at, and then sent back as update_time on each
     * later request.
     */
    private String updateTime;
    /**
     * Incremented on every successful get-labels reply, including res 0 replies and refreshes, so
     * each request sends a higher request_no than the one before.
     */
    private int requestNo = 1;
    /**
     * Created with the activity, so the delayed retries run on that thread's looper. onDestroy
     * clears them so that none fires after the screen is gone.
     */
    private final Handler mHandler = new Handler();


    @Override
    public int setLayout() {
        return R.layout.activity_tag_choose;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLayoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);
        mTvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);
        mIconBack = (IconTextView) findViewById(R.id.iconBack);
        mTvRight = (ShapeTextView) findViewById(R.id.tvRight);
        mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        mFrameSearch = (FrameLayout) findViewById(R.id.frame_search);
        mEdtSearch = (ShapeRecyclerView) findViewById(R.id.edt_search);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mIconBack.setOnClickListener(v -> {
            finish();
        });

        // type1 stays empty when type is neither "protect" nor "private", and the event is still
        // posted with that empty action.
        mTvRight.setOnClickListener(v -> {
            String type1 = "";
            if (type.equals("protect")) {
                type1 = "helper_tag_choose_protect";
            }else if(type.equals("private")){
                type1 = "helper_tag_choose_private";
            }

            List<MultipleItemEntity> datas = new ArrayList<>();
            List<MultipleItemEntity> dataList = mAdapter.getData();
            for (MultipleItemEntity entity : dataList) {
                // The cast relies on every row carrying a Boolean TAG, which addData sets on each
                // row it builds.
                if ((boolean) entity.getField(CommonOb.MultipleFields.TAG)) datas.add(entity);
            }
            // Only checked rows are sent. With none checked, a toast asks for at least one tag and
            // the screen stays open.
            if (datas.size() > 0) {
                EventBus.getDefault().post(new MessageEvent<List<MultipleItemEntity>>(type1, datas));
                finish();
            } else {
                ToastUtils.show("请至少选择一个标签");
            }
        });
        setStatusBarHeight(mLayoutToolbar);

        mSmartRefresh.setOnRefreshListener(this);

        //搜索
        mSearchAdapter = new TagChooseSearchAdapter(new ArrayList<>());
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        mEdtSearch.setLayoutManager(layoutManager);
        mEdtSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the type 1 item, the trailing placeholder, opens the search screen; clicks on
            // type 2 chips are ignored.
            if (mSearchAdapter.getItem(position).getItemType() == 1) {
                goToSearch();
            }
        });
        mEdtSearch.setOnClickListener(v -> goToSearch());

        // The placeholder must stay the last strip item. Every chip insertion uses getItemCount()
        // - 1, and addData keeps the placeholder by reading the last item before it resets the
        // strip.
        MultipleItemEntity tag2 = MultipleItemEntity.builder().setItemType(1)
                .setField(CommonOb.MultipleFields.NAME, "")
                .build();
        mSearchAdapter.addData(tag2);

        //列表
        mAdapter = new TagChooseAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            if ((boolean) entity.getField(CommonOb.MultipleFields.TAG)) {
                //取消
                entity.setField(CommonOb.MultipleFields.TAG, false);

                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                int checkedIndex = -1;
                // The loop stops one short of the end, so the placeholder is never matched. Chips
                // are matched by name, so the first chip with that name is the one removed.
                for (int i = 0; i < mSearchAdapter.getItemCount() - 1; i++) {
                    if (name.equals(mSearchAdapter.getItem(i).getField(CommonOb.MultipleFields.NAME))) {
                        checkedIndex = i;
                        break;
                    }
                }
                if (checkedIndex > -1) mSearchAdapter.remove(checkedIndex);

                // A count of 1 means the last chip has just left, and the whole strip is redrawn.
                if (mSearchAdapter.getItemCount() == 1) mSearchAdapter.notifyDataSetChanged();

            } else {
                //选中
                entity.setField(CommonOb.MultipleFields.TAG, true);

                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                MultipleItemEntity tag = MultipleItemEntity.builder().setItemType(2)
                        .setField(CommonOb.MultipleFields.NAME, name)
                        .setField(CommonOb.MultipleFields.ID, entity.getField(CommonOb.MultipleFields.ID))
                        .build();
                // Inserting at getItemCount() - 1 puts the chip just before the placeholder. For
                // example, with two chips and the placeholder (count 3), the new chip goes to
                // index 2 and the placeholder moves to 3.
                mSearchAdapter.addData(mSearchAdapter.getItemCount() - 1, tag);

                // A count of 2 means this is the first chip, and the whole strip is redrawn.
                if (mSearchAdapter.getItemCount() == 2) mSearchAdapter.notifyDataSetChanged();
            }
            mAdapter.setData(position, entity);

            // The count is taken over all rows after each toggle. The button then reads, for
            // example, 选择(3), and it is disabled at 0.
            int checkedCount = 0;
            List<MultipleItemEntity> dataList = mAdapter.getData();
            for (MultipleItemEntity entity1 : dataList) {
                if ((boolean) entity1.getField(CommonOb.MultipleFields.TAG)) checkedCount++;
            }
            mTvRight.setText("选择(" + checkedCount + ")");
            mTvRight.setEnabled(checkedCount > 0);

        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_more) {
                // The cast to int needs the row to carry a numeric ID, which addData always sets.
                int id = (int) mAdapter.getItem(position).getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/helper/tag_show")
                        .withInt("id", id)
                        .navigation();
            }
        });


        // selectedId is seeded from the injected list only here; after this, onRefresh rebuilds it
        // from the checked rows.
        if (selected != null && selected.size() > 0) {
            for (WeiTagBean bean : selected) {
                selectedId.add(bean.getnTagId());
            }
        }

        addData();

    }

    TagChooseAdapter mAdapter;
    TagChooseSearchAdapter mSearchAdapter;

    /**
     * Copies every row, checked or not, into WeiChildTagBean objects and sends them with
     * withObject; TagSearchActivity's injector parses them back into its datas. Rows whose friend
     * request has not yet returned still carry NUMBER "*" and an empty SUBTITLE.
     */
    private void goToSearch() {
        List<MultipleItemEntity> originalData = mAdapter.getData();
        List<WeiChildTagBean> originalDatas = new ArrayList<>();
        for (MultipleItemEntity entity : originalData) {
            WeiChildTagBean bean = new WeiChildTagBean();
            bean.setnTagId((Integer) entity.getField(CommonOb.MultipleFields.ID));
            bean.setVcTagName((String) entity.getField(CommonOb.MultipleFields.NAME));
            bean.setChilds((String) entity.getField(CommonOb.MultipleFields.SUBTITLE));
            bean.setNumber((String) entity.getField(CommonOb.MultipleFields.NUMBER));

            originalDatas.add(bean);
        }
        ARouter.getInstance().build("/helper/tag_search")
                .withObject("datas", originalDatas)
                .navigation();

    }

    /**
     * Set by the injector from the "type" extra. It decides the action of the event that the right
     * button posts.
     */
    String type = "";

    private void addData() {
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-labels")
                .loader(mContext)
                .params("request_no", requestNo)
                .params("update_time", updateTime)
                .params("zone_type", zone_type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Incremented before res is checked, so a res 0 retry also advances
                        // request_no.
                        requestNo++;

                        JSONObject data = JSON.parseObject(response).getJSONObject("data");

                        int res = data.getIntValue("res");
                        if (res == 0) {
                            // res 0: request again after a second with the returned update time
                            updateTime = data.getString("updated_at");
                            // Each res 0 reply schedules exactly one more call, so polling goes on
                            // until the server returns another res. Posting through mHandler lets
                            // onDestroy cancel a pending retry.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addData();
                                }
                            }, 1000);
                        } else {
                            JSONArray tags = data.getJSONArray("tags");
                            // A missing tags array counts as zero tags, which leaves the list
                            // empty.
                            int totalSize = tags == null ? 0 : tags.size();

                            List<MultipleItemEntity> tagArray = new ArrayList<>();

                            // The strip is reset to its placeholder; chips are rebuilt below from
                            // selectedId.
                            List<MultipleItemEntity> strip = new ArrayList<>();
                            // Reads the last item, the placeholder, before the reset, so the strip
                            // must already hold it.
                            strip.add(mSearchAdapter.getItem(mSearchAdapter.getItemCount() - 1));
                            mSearchAdapter.setNewData(strip);

                            for (int i = 0; i < totalSize; i++) {
                                JSONObject tag = tags.getJSONObject(i);
                                int id = tag.getIntValue("nTagId");
                                // The reply finds its row by ID in mAdapter's current data.
                                getTagFriends(id);
                                // A row is checked when its ID is in selectedId. NUMBER starts as
                                // "*" and SUBTITLE as empty until getTagFriends fills them.
                                MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(0)
                                        .setField(CommonOb.MultipleFields.TAG, selectedId.size() > 0 ? selectedId.contains(id) : false)
                                        .setField(CommonOb.MultipleFields.ID, id)
                                        .setField(CommonOb.MultipleFields.NUMBER, "*")
                                        .setField(CommonOb.MultipleFields.SUBTITLE, "")
                                        .setField(CommonOb.MultipleFields.NAME, tag.getString("vcTagName"))
                                        .build();

                                tagArray.add(entity);


                                // Each checked row also gets a chip, added before the placeholder
                                // in the order the tags arrive.
                                if (selectedId.contains(id)) {
                                    MultipleItemEntity tag2 = MultipleItemEntity.builder().setItemType(2)
                                            .setField(CommonOb.MultipleFields.NAME, tag.getString("vcTagName"))
                                            .setField(CommonOb.MultipleFields.ID, id)
                                            .build();
                                    mSearchAdapter.addData(mSearchAdapter.getItemCount() - 1, tag2);

                                    if (mSearchAdapter.getItemCount() == 2)
                                        mSearchAdapter.notifyDataSetChanged();
                                }
                            }

                            // Replaces the whole list; the strip was rebuilt above, so a refresh
                            // does not add duplicates.
                            mAdapter.setNewData(tagArray);
                            mSmartRefresh.finishRefresh();
                        }

                    }
                })
                .error(new GlobleSmartRefreshError(mSmartRefresh))
                .build()
                .get();
        // Each Call is added to the inherited mCalls list.
        mCalls.add(call);
    }

    /**
     * Writes the friend count into NUMBER and the comma-joined nicknames into SUBTITLE of the row
     * whose ID equals the reply's nTagId. For example, friends A and B give "A,B". If no row
     * matches, the reply is dropped.
     */
    private void getTagFriends(int id) {
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-friends-by-lid")
                .params("tag_id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        int nTagId = data.getIntValue("nTagId");
                        int nFriendCount = data.getIntValue("nFriendCount");
                        JSONArray Friends = data.getJSONArray("Friends");

                        int totalSize = Friends == null ? 0 : Friends.size();

                        JSONObject friend;
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < totalSize; i++) {
                            friend = Friends.getJSONObject(i);
                            buffer.append(friend.getString("vcNickName"));
                            // The separator is skipped after the last name, so there is no
                            // trailing comma.
                            if (i != totalSize - 1) {
                                buffer.append(",");
                            }
                        }

                        String subTitle = buffer.toString();
                        int index = 0;
                        List<MultipleItemEntity> dataList = mAdapter.getData();
                        for (MultipleItemEntity entity : dataList) {
                            // index tracks the row's position, so setData redraws just that row.
                            if ((int) entity.getField(CommonOb.MultipleFields.ID) == nTagId) {
                                entity.setField(CommonOb.MultipleFields.NUMBER, String.valueOf(nFriendCount));
                                entity.setField(CommonOb.MultipleFields.SUBTITLE, subTitle);
                                mAdapter.setData(index, entity);
                                break;
                            }
                            index++;
                        }

                    }
                })
                .error(new GlobleSmartRefreshError(mSmartRefresh))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Injected from the "zone_type" extra, with a default of 1, and sent with each get-labels
     * request.
     */
    public int zone_type = 1;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the current selection, so reloaded rows stay checked.
        selectedId.clear();
        // The checked IDs are captured before addData runs, because setNewData replaces the rows
        // and their flags.
        for (MultipleItemEntity entity : mAdapter.getData()) {
            if ((boolean) entity.getField(CommonOb.MultipleFields.TAG))
                selectedId.add((Integer) entity.getField(CommonOb.MultipleFields.ID));
        }
        addData();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending addData retry so that none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * selected is replaced by the injector. selectedId holds the IDs to show as checked on the
     * next load.
     */
    List<WeiTagBean> selected = new ArrayList<>();
    List<Integer> selectedId = new ArrayList<>();

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("tag_search_choose")) {
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
            //已选列表是否存在
            boolean exist = false;
            List<MultipleItemEntity> dataList = mSearchAdapter.getData();
            // The scan also covers the placeholder, whose name is empty, so a tag with an empty
            // name counts as already present.
            for (MultipleItemEntity item : dataList) {
                if (name.equals(item.getField(CommonOb.MultipleFields.NAME))) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                // This chip carries only NAME and no ID, unlike the chips built on a row click.
                MultipleItemEntity tag2 = MultipleItemEntity.builder().setItemType(2)
                        .setField(CommonOb.MultipleFields.NAME, name)
                        .build();
                mSearchAdapter.addData(mSearchAdapter.getItemCount() - 1, tag2);
                if (mSearchAdapter.getItemCount() == 2) mSearchAdapter.notifyDataSetChanged();

                int index = -1;
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    MultipleItemEntity e = mAdapter.getItem(i);
                    if (name.equals(e.getField(CommonOb.MultipleFields.NAME))) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    exist = false;
                    entity = mAdapter.getItem(index);

                    if ((boolean) entity.getField(CommonOb.MultipleFields.TAG)) exist = true;
                    // A row that is already checked is left unchanged.
                    if (exist) return;

                    entity.setField(CommonOb.MultipleFields.TAG, true);
                    mAdapter.setData(index, entity);
                }
            }
        }
    }
}
