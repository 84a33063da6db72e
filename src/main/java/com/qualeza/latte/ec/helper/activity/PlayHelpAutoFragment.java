/*
 * Shows a paged, pull-to-refresh list of queued or already-sent posts for one zone, above three
 * header rows: an auto-release switch, an authorisation text and a two-tab selector with counts.
 * getFriendListChat loads one page of posts for the selected tab; on page 1 it puts the header
 * rows from initBaseViewUi in front of the posts. Two further requests, getPrivacySelf and
 * getCountTitleFriend, fill in the header rows later, finding them by item type. Child-view clicks
 * send the new switch, per-post and time values to the server, and the affected row changes only
 * after the server replies. The fields page, type, headerList and mTitles are shared by these
 * callbacks, so the order of calls matters.
 */
package com.qualeza.latte.ec.helper.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.adapter.AutoPlayHelpAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * Load-more callbacks from the adapter and refresh callbacks from SmartRefreshLayout both lead to
 * getFriendListChat. Every request is stored in the inherited mCalls list.
 */
public class PlayHelpAutoFragment extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    private RecyclerView autoList;
    private SmartRefreshLayout mPtr;
    /**
     * Holds the two tab entries shown by the type-3 header row. That row stores this very list
     * object, not a copy, so clearing or refilling it changes what the row shows.
     */
    private ArrayList<MultipleItemEntity> mTitles = new ArrayList<>();
    private AutoPlayHelpAdapter mAdapter;
    /**
     * Holds the three header rows (types 1, 2 and 3) that are put in front of the posts whenever
     * page 1 is loaded. initBaseViewUi replaces it on every rebuild.
     */
    private List<MultipleItemEntity> headerList = new ArrayList<>();
    /**
     * Holds the last switch value read from the server, starting at 0. A rebuilt header row 1
     * shows this old value until getPrivacySelf replies.
     */
    private int is_auto_release = 0;
    /**
     * Holds the next page to request. A non-empty page moves it up by one, so the value 1 means
     * the first page has not loaded yet, which onLoadMoreRequested relies on.
     */
    private int page = 1;
    private int pageSize = 10;
    private int type = 0; //0:待发送 1:已发送
    private String mStartDay = ""; //开始日期
    private TimePickerView startPicker;
    private Date mStartDate;
    /**
     * Starts at 1 but is replaced in onBindView. It is sent as zone_type with the list, count,
     * auth and switch requests.
     */
    public int zone_type = 1;

    /**
     * Stores the zone under the key "zone_type_value", which onBindView reads back.
     */
    public static PlayHelpAutoFragment newInstance(int zone_type) {
        PlayHelpAutoFragment fragment = new PlayHelpAutoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zone_type_value", zone_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_play_help_auto_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Reads the value saved by newInstance. Bundle.getInt gives 0 when the key is absent.
        zone_type = getArguments().getInt("zone_type_value");
        page = 1;
        initView(rootView);
    }

    /**
     * Scans the adapter's rows in order and returns the index of the first row whose item type
     * equals changeType. It returns -1 when there is no such row or no adapter yet. Example: for
     * rows of types [1, 2, 3, 4, 4], isNeedChange(3) returns 2.
     */
    private int isNeedChange(int changeType) {
        int pos = -1;
        if (mAdapter != null) {
            List<MultipleItemEntity> list = mAdapter.getData();
            int count = list == null ? 0 : list.size();
            for (int i = 0; i < count; i++) {
                if (mAdapter.getData().get(i).getItemType() == changeType) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * Loads the switch state and the auth text. For each one it updates the matching header row if
     * it exists, or inserts a new row if it does not.
     */
    private void getPrivacySelf() {
        Call privacySelfCall = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-moments-auth")
                .params("zone_type", zone_type)
                .success(res -> {
                    // Any of the three requests started by a refresh can end the refresh
                    // indicator, so this callback does it as well.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject object = JSONObject.parseObject(res);
                    JSONObject dataObjet = object.getJSONObject("data");
                    // When the response has no data object, the header rows keep their current
                    // values.
                    if (EmptyUtils.isNotEmpty(dataObjet)) {
                        this.is_auto_release = dataObjet.getIntValue("is_auto_release");
                        String auth_desc = dataObjet.getString("auth_desc");

                        int posOne = isNeedChange(1);
                        int posTwo = isNeedChange(2);
                        // A missing type-1 row goes in at index 0 and a missing type-2 row at
                        // index 1. This keeps switch, then text, at the top.
                        if (posOne != -1) {
                            changeUiByAdapter(posOne, 1, is_auto_release, CommonOb.MultipleFields.STATUS);
                        } else {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                            entity.setField(CommonOb.MultipleFields.STATUS, this.is_auto_release);
                            mAdapter.addData(0, entity);
                        }

                        if (posTwo != -1) {
                            changeUiByAdapter(posTwo, 2, auth_desc, CommonOb.MultipleFields.TEXT);
                        } else {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
                            entity.setField(CommonOb.MultipleFields.TEXT, auth_desc);
                            mAdapter.addData(1, entity);
                        }
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                }).build()
                .get();
        mCalls.add(privacySelfCall);
    }

    /**
     * Replaces all adapter rows with fresh header rows and then starts the two header requests.
     * mAdapter must already exist, so initView builds it first.
     */
    private void initBaseViewUi() {

        headerList = new ArrayList<>();
        MultipleItemEntity headEntity = MultipleItemEntity.builder().build();
        headEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
        headEntity.setField(CommonOb.MultipleFields.STATUS, this.is_auto_release);

        MultipleItemEntity authorEntity = MultipleItemEntity.builder().build();
        // This row has no TEXT yet; getPrivacySelf fills it in.
        authorEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);

        MultipleItemEntity titleEntity = MultipleItemEntity.builder().build();
        MultipleItemEntity titleEntity_send = MultipleItemEntity.builder().build();
        MultipleItemEntity titleEntity_send_two = MultipleItemEntity.builder().build();
        titleEntity_send.setField(CommonOb.MultipleFields.TITLE, "待发送");
        // STATUS 1 marks the selected tab. Here the first tab starts selected, and
        // getCountTitleFriend later works out the selection again from type.
        titleEntity_send.setField(CommonOb.MultipleFields.STATUS, 1);
        titleEntity_send_two.setField(CommonOb.MultipleFields.TITLE, "已发送");
        titleEntity_send_two.setField(CommonOb.MultipleFields.STATUS, 0);
        titleEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);
        mTitles.add(titleEntity_send);
        mTitles.add(titleEntity_send_two);
        // The row keeps a reference to mTitles itself, so later changes to mTitles show up in this
        // row.
        titleEntity.setField(CommonOb.MultipleFields.TITLE, mTitles);

        headerList.add(headEntity);
        headerList.add(authorEntity);
        headerList.add(titleEntity);
        // This drops every post row currently shown. The page-1 request that follows puts them
        // back behind headerList.
        mAdapter.setNewData(headerList);

        getPrivacySelf();
        getCountTitleFriend();
    }

    private void initView(View view) {
        mPtr = (SmartRefreshLayout) view.findViewById(R.id.ptr);
        autoList = (RecyclerView) view.findViewById(R.id.auto_list);
        List<MultipleItemEntity> list = new ArrayList<>();
        // The adapter gets the starting tab and zone here. Later tab changes reach it through
        // setM_type.
        mAdapter = new AutoPlayHelpAdapter(list, type, zone_type);
        mAdapter.disableLoadMoreIfNotFullPage(autoList);
        mAdapter.setParentDelegate(this);
        mPtr.setOnRefreshListener(this);
        // The header rows must exist before the first list request. That request puts headerList
        // in front of the page-1 posts.
        initBaseViewUi();
        getFriendListChat(this.type, this.page);
        autoList.setLayoutManager(new LinearLayoutManager(mContext));
        autoList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, autoList);
        // Sends each child click to a handler by view id: header switch, per-post switch, post
        // body and time edit.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            MultipleItemEntity ownEntity;
            int viewId = v.getId();
            if (viewId == R.id.play_auto_switch) {
                if (mAdapter != null) {
                    ownEntity = mAdapter.getData().get(position);
                    // Sends the opposite of the row's current STATUS, so 1 becomes 0 and 0 becomes
                    // 1. The row itself changes only when autoHelpSwitch succeeds.
                    if ((int) ownEntity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                        autoHelpSwitch(0, ownEntity, position);
                    } else {
                        autoHelpSwitch(1, ownEntity, position);
                    }
                }
            } else if (viewId == R.id.item_switch) {
                //开启/关闭待发送
                if (mAdapter != null) {
                    MultipleItemEntity ownItem = mAdapter.getData().get(position);
                    String uuid = (String) ownItem.getField(CommonOb.MultipleFields.ID);
                    // Switches a single post the same way, using the post's ID. The row's STATUS
                    // is updated when oPenChatSelf succeeds.
                    if ((int) ownItem.getField(CommonOb.MultipleFields.STATUS) == 1) {
                        oPenChatSelf(uuid, 0, position);
                    } else {
                        oPenChatSelf(uuid, 1, position);
                    }

                }
            } else if (viewId == R.id.item_text_img_cly) {
                if (mAdapter != null) {
                    ownEntity = mAdapter.getData().get(position);
                    // Passes the whole row to the navigation helper, which picks the destination
                    // from its fields.
                    RpNavigationUtil.redirectTo(mContext, ownEntity);
                }
            } else if (viewId == R.id.item_edit) {
                if (mAdapter != null) {
                    ownEntity = mAdapter.getData().get(position);
                    // Opens the time picker for this post. The row position is kept so the reply
                    // can update the same row.
                    initSatrtTime(ownEntity, position);
                }
            }
        });
    }

    /**
     * Loads the waiting and sent counts and rebuilds the tab entries to show them, either in place
     * or by adding a tab row.
     */
    private void getCountTitleFriend() {
        Call wechatFriendTitleCall = RestClient.builder()
                .url("v1/chatbot/friend-circle/last-moments-count")
                .params("zone_type", zone_type)
                .success(res -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject object = JSON.parseObject(res);
                    JSONObject object1 = object.getJSONObject("data");
                    int count_wait = object1.getIntValue("count_wait");
                    int count_already = object1.getIntValue("count_already");
                    // If the tab row still refers to mTitles, clearing it here also empties that
                    // row's list.
                    mTitles.clear();
                    int pos = isNeedChange(3);
                    if (pos != -1) {
                        List<MultipleItemEntity> list = (List<MultipleItemEntity>) mAdapter.getData().get(pos).getField(CommonOb.MultipleFields.TITLE);
                        int count = list == null ? 0 : list.size();
                        // A non-empty list means the tab row holds a separate list object. New
                        // entries are built into mTitles and then set on the row as its TITLE.
                        if (count != 0) {
                            for (int i = 0; i < count; i++) {
                                MultipleItemEntity titleEntity = MultipleItemEntity.builder().build();
                                // The tab at index type is marked selected. Example: with
                                // count_wait 3, count_already 5 and type 1, the entries are
                                // "待发送(3)" with STATUS 0 and "已发送(5)" with STATUS 1.
                                if (type == i) {
                                    titleEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                                } else {
                                    titleEntity.setField(CommonOb.MultipleFields.STATUS, 0);
                                }
                                if (i == 0) {
                                    titleEntity.setField(CommonOb.MultipleFields.TITLE, "待发送" + "(" + count_wait + ")");
                                } else {
                                    titleEntity.setField(CommonOb.MultipleFields.TITLE, "已发送" + "(" + count_already + ")");
                                }
                                mTitles.add(titleEntity);
                            }
                            changeUiByAdapter(pos, 3, mTitles, CommonOb.MultipleFields.TITLE);
                        } else {
                            MultipleItemEntity titleEntity = MultipleItemEntity.builder().build();
                            titleEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);
                            MultipleItemEntity titleEntity_send = MultipleItemEntity.builder().build();
                            MultipleItemEntity titleEntity_send_two = MultipleItemEntity.builder().build();
                            titleEntity_send.setField(CommonOb.MultipleFields.STATUS, type == 0 ? 1 : 0);
                            titleEntity_send.setField(CommonOb.MultipleFields.TITLE, "待发送" + "(" + count_wait + ")");
                            titleEntity_send_two.setField(CommonOb.MultipleFields.STATUS, type == 1 ? 1 : 0);
                            titleEntity_send_two.setField(CommonOb.MultipleFields.TITLE, "已发送" + "(" + count_already + ")");
                            mTitles.add(titleEntity_send);
                            mTitles.add(titleEntity_send_two);
                            titleEntity.setField(CommonOb.MultipleFields.TITLE, mTitles);
                            if (pos != -1) {
                                mAdapter.notifyItemChanged(pos);
                            }
                        }
                    } else {
                        MultipleItemEntity titleEntity = MultipleItemEntity.builder().build();
                        titleEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);
                        MultipleItemEntity titleEntity_send = MultipleItemEntity.builder().build();
                        MultipleItemEntity titleEntity_send_two = MultipleItemEntity.builder().build();
                        titleEntity_send.setField(CommonOb.MultipleFields.STATUS, type == 0 ? 1 : 0);
                        titleEntity_send.setField(CommonOb.MultipleFields.TITLE, "待发送" + "(" + count_wait + ")");
                        titleEntity_send_two.setField(CommonOb.MultipleFields.STATUS, type == 1 ? 1 : 0);
                        titleEntity_send_two.setField(CommonOb.MultipleFields.TITLE, "已发送" + "(" + count_already + ")");
                        mTitles.add(titleEntity_send);
                        mTitles.add(titleEntity_send_two);
                        titleEntity.setField(CommonOb.MultipleFields.TITLE, mTitles);

                        int posOne = isNeedChange(2);
                        if (posOne != -1) {
                            mAdapter.addData(posOne + 1, titleEntity);
                        }
                    }
                }).error(new GlobleError()).build()
                .get();
        mCalls.add(wechatFriendTitleCall);
    }

    /**
     * 待发送开关构建
     *
     * @param item_id
     * @param val
     * @param pos
     */
    private void oPenChatSelf(String item_id, int val, int pos) {
        // Posts the post id and the new value as a raw body. On success it writes val into the
        // STATUS of the row at the position captured when the user clicked.
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/cancel-sub-moments")
                .params("circle_friend_id", item_id)
                .params("is_auto_release", val)
                .success(res -> {//修改单个item的状态
                    if (mAdapter != null) {
                        MultipleItemEntity entity = mAdapter.getData().get(pos);
                        if (EmptyUtils.isNotEmpty(entity)) {
                            entity.setField(CommonOb.MultipleFields.STATUS, val);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                }).error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * 动态修改Mutiple
     *
     * @param pos   当前postion
     * @param value key对应的values
     * @param field key
     */
    private void changeUiByAdapter(int pos, int itemType, Object value, String field) {
        // The field is written only if the row at pos still has the expected item type, so a row
        // of another kind at that index is left alone.
        if (mAdapter != null) {
            MultipleItemEntity itemEntity = mAdapter.getData().get(pos);
            if (itemEntity.getItemType() == itemType) {
                itemEntity.setField(field, value);
                mAdapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * 自动发圈开关
     *
     * @param status
     */
    private void autoHelpSwitch(int status, MultipleItemEntity data, int pos) {
        // Sends the new switch value for this zone. On success it shows a toast and writes the
        // value into the same entity object that was clicked, then redraws its position.
        Call divideCall = RestClient.builder()
                .params("switch", status)
                .params("zone_type", zone_type)
                .url("v1/chatbot/friend-circle/set-release-circle")
                .success(rs -> {
                    if (status == 1) {
                        showMessage("开启发圈");
                    } else {
                        showMessage("关闭发圈");
                    }
                    if (mAdapter != null) {
                        data.setField(CommonOb.MultipleFields.STATUS, status);
                        mAdapter.notifyItemChanged(pos);
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(divideCall);
    }

    private void onEditFriendAutoListTime(String id, String timeRange, int pos) {
        // Sends the chosen start time for one post. The reply's estimated_time replaces the row's
        // TIME text; a position of -1 skips the row update.
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/custom-moments")
                .params("circle_friend_id", id)
                .params("send_time", timeRange)
                .success(rs -> {
                    JSONObject object = JSONObject.parseObject(rs);
                    JSONObject dataObject = object.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(dataObject)) {
                        String time_range = dataObject.getString("estimated_time");
                        if (pos != -1) {
                            MultipleItemEntity entity = mAdapter.getData().get(pos);
                            entity.setField(CommonOb.MultipleFields.TIME, time_range);
                            mAdapter.notifyItemChanged(pos);
                        }

                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }


    /**
     * 编辑自定义时间
     */
    private void initSatrtTime(MultipleItemEntity itemEntity, int pos) {
        // TIME holds a range whose start is written as "yyyy-MM-dd HH:mm".
        String time_range = (String) itemEntity.getField(CommonOb.MultipleFields.TIME);
        // The date part has hyphens of its own, so lastIndexOf is used. Only the last hyphen, the
        // range separator, is split off, and the text before it is the start.
        int count = time_range.lastIndexOf("-");
        String startTime = "";
        if (count != -1) {
            startTime = time_range.substring(0, count);
        }

        // When TIME has no hyphen, startTime stays empty and no picker opens.
        if (EmptyUtils.isNotEmpty(startTime)) {
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date dt = sfd.parse(startTime);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(dt);
                // The setType flags run year, month, day, hour, minute, second, so only the hour
                // and minute wheels are shown. They start at the parsed start time.
                startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen time is formatted with seconds and sent at once with the
                        // row's ID and position.
                        mStartDate = date;
                        mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                        String uuid = (String) itemEntity.getField(CommonOb.MultipleFields.ID);
                        onEditFriendAutoListTime(uuid, mStartDay, pos);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText("取消")
                        .setSubmitText("完成")
                        .setTitleText("选择开始时间")
                        .setTitleSize(15)
                        .setSubCalSize(13)
                        .setContentTextSize(16)
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                        .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                        .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                        .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                        .setLabel("", "", "", "时", "分", "秒")
                        .setDate(startCalendar)
                        .isCenterLabel(false)
                        .build();

                startPicker.show();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 好友动态待发送列表
     *
     * @param page 当前页码
     */
    public void getFriendListChat(int type, int page, BaseQuickAdapter adapter, List<MultipleItemEntity> mTitles) {
        // This overload also marks the tab at index type as selected in the given list and pushes
        // that list into the caller's adapter. Unlike the two-argument overload, it does not drop
        // replies that arrive after the page or tab has changed.
        this.page = page;
        this.type = type;
        if (mAdapter != null) {
            mAdapter.setM_type(type);
        }
        // The parameter mTitles hides the field of the same name, so only the caller's list
        // changes here.
        int count_title = mTitles == null ? 0 : mTitles.size();
        for (int j = 0; j < count_title; j++) {
            if (type == j) {
                mTitles.get(j).setField(CommonOb.MultipleFields.STATUS, 1);
            } else {
                mTitles.get(j).setField(CommonOb.MultipleFields.STATUS, 0);
            }
        }
        // The caller's adapter must not be null; the list is handed to it before the request
        // starts.
        adapter.setNewData(mTitles);
        // The stored user's avatar is copied into every thumbnail row of the reply.
        String avatar = DataBaseUtil.getUserInfo().getAvatar();
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-last-moments")
                .params("page", page)
                .params("pageSize", pageSize)
                .params("zone_type", zone_type)
                .params("status", type)
                .success(res -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject object = JSON.parseObject(res);
                    JSONObject objectData = object.getJSONObject("data");
                    JSONArray array = objectData.getJSONArray("list");
                    // A missing "list" array counts as an empty page.
                    int size = array == null ? 0 : array.size();
                    List<MultipleItemEntity> data = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        JSONObject _object = array.getJSONObject(i);
                        JSONArray thumbsArray = _object.getJSONArray("thumbs");
                        JSONArray repliesArray = _object.getJSONArray("replies");
                        JSONArray richArray = _object.getJSONArray("rich_replies");
                        String video = _object.getString("video");
                        String video_thumb = _object.getString("video_thumb");
                        JSONObject linkParamsObject = _object.getJSONObject("link_param");
                        int rich_size = richArray == null ? 0 : richArray.size();
                        int thumbSize = thumbsArray == null ? 0 : thumbsArray.size();
                        List<MultipleItemEntity> commentList = new ArrayList<>();
                        int replySize = repliesArray == null ? 0 : repliesArray.size();
                        List<MultipleItemEntity> _replyList = new ArrayList<>();
                        // Each thumbnail becomes a type-5 child row. It also carries the post's
                        // share URL, platform and share type, so each child is complete on its
                        // own.
                        for (int j = 0; j < thumbSize; j++) {
                            JSONObject thumbsObject = thumbsArray.getJSONObject(j);
                            MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                            commentEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 5);
                            commentEntity.setField(CommonOb.MultipleFields.TYPE, thumbsObject.getIntValue("thumb_type"));
                            commentEntity.setField(CommonOb.MultipleFields.ID, thumbsObject.getString("id"));
                            commentEntity.setField(CommonOb.MultipleFields.IMAGE_URL, thumbsObject.getString("thumb"));
                            commentEntity.setField(CommonOb.MultipleFields.AVATAR, avatar);
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_3, _object.getString("share_index_url"));
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_4, _object.getIntValue("platform"));
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_5, _object.getString("share_type"));
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_6, thumbsObject.getString("goods_end_str"));
                            commentList.add(commentEntity);
                        }
                        // A video, when present, is added after all thumbnails as one type-8 child
                        // row, with the cover in TEXT and the video URL in IMAGE_URL.
                        if (EmptyUtils.isNotEmpty(video)) {
                            MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                            commentEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 8);
                            commentEntity.setField(CommonOb.MultipleFields.TEXT, video_thumb);
                            commentEntity.setField(CommonOb.MultipleFields.IMAGE_URL, video);
                            commentList.add(commentEntity);
                        }
                        // Rich replies are used when there are any; plain replies are used only
                        // when the rich list is empty or missing.
                        if (rich_size != 0) {
                            for (int j = 0; j < rich_size; j++) {
                                MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                                commentEntity.setField(CommonOb.MultipleFields.TEXT, richArray.getString(j));
                                _replyList.add(commentEntity);
                            }
                        } else {
                            for (int j = 0; j < replySize; j++) {
                                MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                                commentEntity.setField(CommonOb.MultipleFields.TEXT, repliesArray.getString(j));
                                _replyList.add(commentEntity);
                            }
                        }
                        // The link row stays null when the post has no link_param object.
                        MultipleItemEntity _link = null;
                        if (EmptyUtils.isNotEmpty(linkParamsObject)) {
                            _link = MultipleItemEntity.builder().build();
                            String link_title = linkParamsObject.getString("share_title");
                            String url = linkParamsObject.getString("h5_url");
                            String avatar_url = linkParamsObject.getString("share_img");
                            _link.setField(CommonOb.MultipleFields.TITLE, link_title);
                            _link.setField(CommonOb.MultipleFields.URL, url);
                            _link.setField(CommonOb.MultipleFields.AVATAR, avatar_url);
                        }
                        // Falls back to the plain title when rich_title is empty. A null result is
                        // stored as "" below.
                        String rich_title = _object.getString("rich_title");
                        if (EmptyUtils.isEmpty(rich_title)) {
                            rich_title = _object.getString("title");
                        }
                        // Builds the type-4 post row. EXTEND_7 holds the reply count, LIST the
                        // media children and EXTEND_1 the link row or null.
                        entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonOb.CommonFields.ID, _object.getString("id"))
                                .setField(CommonOb.MultipleFields.TYPE, _object.getIntValue("type"))
                                .setField(CommonOb.MultipleFields.TITLE, rich_title == null ? "" : rich_title)
                                .setField(CommonOb.MultipleFields.SUBTITLE, _replyList)
                                .setField(CommonOb.ExtendFields.EXTEND_7, _replyList.size())
                                .setField(CommonOb.MultipleFields.IMAGE_URL, _object.getString("avatar"))
                                .setField(CommonOb.MultipleFields.NAME, _object.getString("nickname"))
                                .setField(CommonOb.MultipleFields.LIST, commentList)
                                .setField(CommonOb.MultipleFields.STATUS, _object.getIntValue("is_auto_release"))
                                .setField(CommonOb.MultipleFields.TIME, _object.getString("estimated_time"))
                                .setField(CommonOb.ExtendFields.EXTEND_4, _object.getString("send_time"))
                                .setField(CommonOb.MultipleFields.LINKPARAMS, _object.getString("link_params"))
                                .setField(CommonOb.MultipleFields.LINKTYPE, _object.getString("link_type"))
                                .setField(CommonOb.MultipleFields.TEXT, _object.getString("link_desc"))
                                .setField(CommonOb.MultipleFields.ORDER_SN, _object.getString("auth_desc"))
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 4)
                                .setField(CommonOb.ExtendFields.EXTEND_1, _link);
                        data.add(entity);
                    }
                    // Header rows are put first only when this reply is for page 1.
                    if (headerList != null && headerList.size() > 0) {
                        if (page == 1) {
                            data.addAll(0, headerList);
                        }
                    }

                    // An empty page ends load-more and does not move page forward. On page 1 a
                    // type-909 placeholder row is added below the header rows.
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                        if (this.page == 1) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 909);
                            data.add(entity);
                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        }
                    } else {
                        // Page 1 replaces all rows, while later pages are appended. page then
                        // moves up by one, so the next load-more asks for the following page.
                        if (this.page == 1) {
                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        } else {
                            mAdapter.addData(data);
                        }
                        mAdapter.loadMoreComplete();
                        this.page++;
                    }
                }).error(new GlobleRecyclerError(mAdapter) {
                    @Override
                    public void onError(JSONObject object) {
                        super.onError(object);
                    }
                }).build()
                .get();
        mCalls.add(call);
    }

    /**
     * 好友动态待发送列表
     *
     * @param page 当前页码
     */
    public void getFriendListChat(int type, int page) {
        // This overload is used by initView, refresh, load-more and the auth event. Its reply is
        // ignored if the request it belongs to is no longer current.
        this.page = page;
        this.type = type;
        if (mAdapter != null) {
            mAdapter.setM_type(type);
        }
        String avatar = DataBaseUtil.getUserInfo().getAvatar();
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-last-moments")
                .params("page", page)
                .params("pageSize", pageSize)
                .params("zone_type", zone_type)
                .params("status", type)
                .success(res -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject object = JSON.parseObject(res);
                    JSONObject objectData = object.getJSONObject("data");
                    JSONArray array = objectData.getJSONArray("list");
                    int size = array == null ? 0 : array.size();
                    List<MultipleItemEntity> data = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        JSONObject _object = array.getJSONObject(i);
                        JSONArray thumbsArray = _object.getJSONArray("thumbs");
                        JSONArray repliesArray = _object.getJSONArray("replies");
                        JSONArray richArray = _object.getJSONArray("rich_replies");
                        String video = _object.getString("video");
                        String video_thumb = _object.getString("video_thumb");
                        JSONObject linkParamsObject = _object.getJSONObject("link_param");
                        int rich_size = richArray == null ? 0 : richArray.size();
                        int thumbSize = thumbsArray == null ? 0 : thumbsArray.size();
                        List<MultipleItemEntity> commentList = new ArrayList<>();
                        int replySize = repliesArray == null ? 0 : repliesArray.size();
                        List<MultipleItemEntity> _replyList = new ArrayList<>();
                        for (int j = 0; j < thumbSize; j++) {
                            JSONObject thumbsObject = thumbsArray.getJSONObject(j);
                            MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                            commentEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 5);
                            commentEntity.setField(CommonOb.MultipleFields.TYPE, thumbsObject.getIntValue("thumb_type"));
                            commentEntity.setField(CommonOb.MultipleFields.ID, thumbsObject.getString("id"));
                            commentEntity.setField(CommonOb.MultipleFields.IMAGE_URL, thumbsObject.getString("thumb"));
                            commentEntity.setField(CommonOb.MultipleFields.AVATAR, avatar);
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_3, _object.getString("share_index_url"));
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_4, _object.getIntValue("platform"));
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_5, _object.getString("share_type"));
                            commentEntity.setField(CommonOb.ExtendFields.EXTEND_6, thumbsObject.getString("goods_end_str"));
                            commentList.add(commentEntity);
                        }
                        if (EmptyUtils.isNotEmpty(video)) {
                            MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                            commentEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 8);
                            commentEntity.setField(CommonOb.MultipleFields.TEXT, video_thumb);
                            commentEntity.setField(CommonOb.MultipleFields.IMAGE_URL, video);
                            commentList.add(commentEntity);
                        }
                        if (rich_size != 0) {
                            for (int j = 0; j < rich_size; j++) {
                                MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                                commentEntity.setField(CommonOb.MultipleFields.TEXT, richArray.getString(j));
                                _replyList.add(commentEntity);
                            }
                        } else {
                            for (int j = 0; j < replySize; j++) {
                                MultipleItemEntity commentEntity = MultipleItemEntity.builder().build();
                                commentEntity.setField(CommonOb.MultipleFields.TEXT, repliesArray.getString(j));
                                _replyList.add(commentEntity);
                            }
                        }
                        MultipleItemEntity _link = null;
                        if (EmptyUtils.isNotEmpty(linkParamsObject)) {
                            _link = MultipleItemEntity.builder().build();
                            String link_title = linkParamsObject.getString("share_title");
                            String url = linkParamsObject.getString("h5_url");
                            String avatar_url = linkParamsObject.getString("share_img");
                            _link.setField(CommonOb.MultipleFields.TITLE, link_title);
                            _link.setField(CommonOb.MultipleFields.URL, url);
                            _link.setField(CommonOb.MultipleFields.AVATAR, avatar_url);
                        }
                        String rich_title = _object.getString("rich_title");
                        if (EmptyUtils.isEmpty(rich_title)) {
                            rich_title = _object.getString("title");
                        }
                        entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonOb.CommonFields.ID, _object.getString("id"))
                                .setField(CommonOb.MultipleFields.TYPE, _object.getIntValue("type"))
                                .setField(CommonOb.MultipleFields.TITLE, rich_title)
                                .setField(CommonOb.MultipleFields.SUBTITLE, _replyList)
                                .setField(CommonOb.ExtendFields.EXTEND_7, _replyList.size())
                                .setField(CommonOb.MultipleFields.TEXT, _object.getString("link_desc"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, _object.getString("avatar"))
                                .setField(CommonOb.MultipleFields.NAME, _object.getString("nickname"))
                                .setField(CommonOb.MultipleFields.LIST, commentList)
                                .setField(CommonOb.MultipleFields.STATUS, _object.getIntValue("is_auto_release"))
                                .setField(CommonOb.MultipleFields.TIME, _object.getString("estimated_time"))
                                .setField(CommonOb.ExtendFields.EXTEND_4, _object.getString("send_time"))
                                .setField(CommonOb.MultipleFields.LINKPARAMS, _object.getString("link_params"))
                                .setField(CommonOb.MultipleFields.LINKTYPE, _object.getString("link_type"))
                                .setField(CommonOb.MultipleFields.ORDER_SN, _object.getString("auth_desc"))
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 4)
                                .setField(CommonOb.ExtendFields.EXTEND_1, _link);
                        data.add(entity);
                    }
                    if (headerList != null && headerList.size() > 0) {
                        if (page == 1) {
                            data.addAll(0, headerList);
                        }
                    }

                    // Drops a reply whose page or tab no longer matches the fields. Example: a
                    // page-2 request is still running when a refresh sets page to 1. When the
                    // page-2 reply arrives, 2 != 1, so it is ignored.
                    if (page != this.page || type != this.type) {
                        return;
                    }
                    // An empty page ends load-more. On page 1 it also shows the 909 placeholder
                    // after the header rows.
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                        if (this.page == 1) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 909);
                            data.add(entity);
                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        }
                    } else {
                        // Replaces all rows on page 1 or appends on later pages, then moves page
                        // up by one.
                        if (page == 1) {
                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        } else {
                            mAdapter.addData(data);
                        }
                        mAdapter.loadMoreComplete();
                        this.page++;
                    }
                }).error(new GlobleRecyclerError(mAdapter) {
                    @Override
                    public void onError(JSONObject object) {
                        super.onError(object);
                    }
                }).build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After a successful authorisation, the header rows are rebuilt and page 1 of the current
        // tab is reloaded.
        if ("helper_auth_success".equals(event.getAction())) {
            initBaseViewUi();
            getFriendListChat(this.type, 1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is ignored until the first page has loaded and moved page past 1.
        if (this.page != 1) {
            getFriendListChat(this.type, this.page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1, rebuilds the header rows, which starts the two header requests, and
        // reloads the current tab.
        this.page = 1;
        initBaseViewUi();
        getFriendListChat(this.type, this.page);
    }
}
