/*
 * Shows a list of posts waiting to be sent or already sent, topped by three header rows: a master
 * on/off switch, a description text and a two-tab selector with counts. initView creates the
 * adapter. initBaseViewUi then seeds the header rows and starts the auth and count requests, and
 * getFriendListChat fetches posts page by page for the selected tab, putting the headers in front
 * on page one. The fields page, type, headerList and mTitles are shared by these requests and by
 * the refresh, load-more and event callbacks. Taps on rows send switch, per-post and release-time
 * changes to the server, and the row is patched only after a reply succeeds.
 */
package com.qualeza.latte.ec.helper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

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
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;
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
 * 功能描述：自动发圈
 */

public class PlayHelpAutoActivity extends BaseEcActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    /**
     * Holds the header rows (item types 1, 2 and 3) followed by post rows (type 4); image and
     * video entries (types 5 and 8) live inside a post row's LIST field, not in this list.
     */
    private AutoPlayHelpAdapter mAdapter = null;
    /**
     * The two tab entries (waiting, sent), each with a TITLE and a STATUS that is 1 for the
     * selected tab; getCountTitleFriend clears and refills it with counted titles.
     */
    private ArrayList<MultipleItemEntity> mTitles = new ArrayList<>();
    /**
     * The three header rows built by initBaseViewUi; every page-one reply puts them in front of
     * the posts.
     */
    private List<MultipleItemEntity> headerList = new ArrayList<>();
    /**
     * Last value read from the auth reply, 0 until one arrives; initBaseViewUi seeds the switch
     * row's STATUS from it.
     */
    private int is_auto_release = 0;
    /**
     * Next page to request, starting at 1; it goes up by one only after a non-empty reply, so it
     * also tells onLoadMoreRequested whether the first page has loaded.
     */
    private int page = 1;
    /**
     * Sent as pageSize on every list request, so each page holds at most this many posts if the
     * server honours it.
     */
    private int pageSize = 10;
    /**
     * Doubles as the status parameter of the list request and as the index of the selected tab
     * entry.
     */
    private int type = 0;//待发送=0 已发送=1
    /**
     * mStartDate and mStartDay keep only the last time picked; mStartDay is the value that is
     * sent.
     */
    private Date mStartDate;
    private String mStartDay = "";
    /**
     * Rebuilt on every time edit, so it always belongs to the row last opened.
     */
    private TimePickerView startPicker;
    /**
     * Bound in initView; only iconBack gets a click listener, and layoutToolbar receives the
     * status-bar padding.
     */
    private IconTextView iconBack;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvRight;
    private BGABadgeIconTextView iconRight;
    private RelativeLayout layoutToolbar;
    private Toolbar toolbar;
    private SmartRefreshLayout mPtr;
    private RecyclerView autoList;

    @Override
    public int setLayout() {
        return R.layout.activity_play_help_auto_layout;
    }

    /**
     * initView must run first so layoutToolbar is bound before the status-bar height is applied to
     * it.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        setStatusBarHeight(layoutToolbar);//适配沉浸式
    }

    /**
     * Scans rows from the top and returns the index of the first row whose item type equals type.
     * It returns -1 when there is no adapter, the list is empty or nothing matches. Right after
     * initBaseViewUi the headers give 1 → 0, 2 → 1 and 3 → 2.
     */
    private int isNeedChange(int type) {
        int position = -1;
        if (null != mAdapter) {
            List<MultipleItemEntity> data = mAdapter.getData();//获取列表
            // A null data list is treated as empty, so the loop is skipped and -1 comes back.
            int size = data == null ? 0 : data.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity entiy = mAdapter.getData().get(i);
                int itemType = entiy.getItemType();
                if (itemType == type) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Finds a post row by id and returns its index, or -1. Only type 4 rows are compared against
     * their ID field, a null circleFriendId never matches, and mAdapter must already exist. Reply
     * handlers use it in place of a position saved at tap time, because the list may be replaced
     * while the request runs.
     */
    private int findPostPosition(String circleFriendId) {
        List<MultipleItemEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity item = data.get(i);
            if (item.getItemType() == 4 && circleFriendId != null && circleFriendId.equals(item.getField(CommonOb.MultipleFields.ID))) {
                return i;
            }
        }
        return -1;
    }

    //1上方控制 2文案 3切换
    private void getPrivacySelf() {
        // Fetches the master switch state and description text. A non-empty data object updates
        // the type 1 and type 2 rows where they exist, or inserts them at index 0 and 1 when
        // missing; an empty or absent data object leaves the list as it was.
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-moments-auth")
                .success(response -> {
                    //请求成功
                    if (null != mPtr)
                        mPtr.finishRefresh();// 刷新完成
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject dataObject = object.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(dataObject)) {
                        //1  自动 0 未开启
                        is_auto_release = dataObject.getIntValue("is_auto_release");
                        String auth_desc = dataObject.getString("auth_desc");
                        int positionChange = isNeedChange(1);
                        int positionChangeDesc = isNeedChange(2);
                        if (positionChange != -1) {
                            // changeUiByAdapter writes STATUS only if the row at that index is
                            // still of type 1.
                            changeUiByAdapter(positionChange, 1, is_auto_release, CommonOb.MultipleFields.STATUS);
                        } else {
                            MultipleItemEntity itemSaveOrUpate = MultipleItemEntity.builder().build();
                            itemSaveOrUpate.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);//上方控制
                            itemSaveOrUpate.setField(CommonOb.MultipleFields.STATUS, is_auto_release);
                            // Inserting at index 0 keeps the switch row at the very top even when
                            // posts are already shown.
                            mAdapter.addData(0, itemSaveOrUpate);
                        }
                        if (positionChangeDesc != -1) {
                            changeUiByAdapter(positionChangeDesc, 2, auth_desc, CommonOb.MultipleFields.TEXT);
                        } else {
                            MultipleItemEntity itemTitleCaption = MultipleItemEntity.builder().build();
                            itemTitleCaption.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);//文字标题简介
                            itemTitleCaption.setField(CommonOb.MultipleFields.TEXT, auth_desc);//简介
                            // Index 1 places the description directly under the switch row, which
                            // by now sits at index 0.
                            mAdapter.addData(1, itemTitleCaption);
                        }
                    }
                }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }).build().get();
        // Every request's Call in this class goes into the same mCalls collection.
        mCalls.add(call);
    }

    //1上方控制 2文案 3切换
    private void initBaseViewUi() {
        // Builds the three header rows from local placeholders and replaces the whole adapter list
        // with them, so post rows disappear until the next page-one reply puts these headers back
        // in front of them. It then starts the auth and count requests, whose replies fill in the
        // real switch state, description and tab counts. mAdapter must exist before this runs.
        headerList = new ArrayList<>();
        MultipleItemEntity multipleItemEntityHeader = MultipleItemEntity.builder().build();
        multipleItemEntityHeader.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);//上方控制
        multipleItemEntityHeader.setField(CommonOb.MultipleFields.STATUS, is_auto_release);
        MultipleItemEntity multipleItemEntityHeaderTitle = MultipleItemEntity.builder().build();
        multipleItemEntityHeaderTitle.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);//文案
        MultipleItemEntity multipleItemEntityTop = MultipleItemEntity.builder().build();
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
        MultipleItemEntity multipleItemEntityNow = MultipleItemEntity.builder().build();
        // The waiting tab starts selected (STATUS 1) and the sent tab unselected; the count reply
        // later rebuilds both titles and sets the selection from type.
        multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, "待发送");
        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
        multipleItemEntityNow.setField(CommonOb.MultipleFields.TITLE, "已发送");
        multipleItemEntityNow.setField(CommonOb.MultipleFields.STATUS, 0);
        multipleItemEntityTop.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);//切换
        mTitles.add(multipleItemEntity);
        mTitles.add(multipleItemEntityNow);
        multipleItemEntityTop.setField(CommonOb.MultipleFields.TITLE, mTitles);
        // The order switch, description, tabs is what isNeedChange lookups and the fixed insert
        // indexes in getPrivacySelf rely on.
        headerList.add(multipleItemEntityHeader);
        headerList.add(multipleItemEntityHeaderTitle);
        headerList.add(multipleItemEntityTop);
        mAdapter.setNewData(headerList);
        //获取数据
        getPrivacySelf();
        //获取数量
        getCountTitleFriend();
    }

    /**
     * Binds the toolbar and list views, creates the adapter with the current type, and wires
     * refresh and load-more. initBaseViewUi has to follow the adapter's creation and precede the
     * first getFriendListChat, so the page-one reply finds headerList filled and puts it in front.
     * The child-click handler routes taps by view id to the master switch, the per-post toggle,
     * link navigation and the release-time editor.
     */
    private void initView() {
        tvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);
        iconBack = (IconTextView) findViewById(R.id.iconBack);
        tvRight = (AppCompatTextView) findViewById(R.id.tvRight);
        iconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        layoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mPtr = (SmartRefreshLayout) findViewById(R.id.ptr);
        autoList = (RecyclerView) findViewById(R.id.auto_list);
        iconBack.setOnClickListener(this);
        tvTitle.setText("自动发圈");
        // The adapter starts empty with the current tab type; getFriendListChat keeps its m_type
        // in step whenever the tab or page is reloaded.
        mAdapter = new AutoPlayHelpAdapter(new ArrayList<MultipleItemEntity>(), type);
        mAdapter.disableLoadMoreIfNotFullPage(autoList);
        mAdapter.setParentDelegate(this);
        mPtr.setOnRefreshListener(this);
        initBaseViewUi();
        // page is still 1 here, so the first request is for page one of the default tab 0.
        getFriendListChat(type, page);
        autoList.setLayoutManager(new LinearLayoutManager(mContext));
        autoList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, autoList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            //自动发圈总开关
            if (id == R.id.play_auto_switch) {
                if (null != mAdapter) {
                    // STATUS must already be set on this row, since it is cast to int. The new
                    // value is the opposite of the current one: 1 sends 0, and 0 or any other
                    // value sends 1. The row changes only when the server accepts it.
                    MultipleItemEntity entity = mAdapter.getData().get(position);
                    int switchChat = (int) entity.getField(CommonOb.MultipleFields.STATUS) == 1 ? 0 : 1;
                    //设置是否开启发圈
                    if (switchChat == 1) {
                        autoHelpSwitch(1, entity, position);
                    } else {
                        autoHelpSwitch(0, entity, position);
                    }
                }
            }
            //开启多圈内容
            if (id == R.id.item_switch) {
                if (null != mAdapter) {
                    // isEnterMore mirrors STATUS as 0 or 1, and the request asks for the opposite,
                    // so a row with STATUS 1 sends is_auto_release 0 and any other value sends 1.
                    MultipleItemEntity entity = mAdapter.getData().get(position);
                    String circleFriendId = (String) entity.getField(CommonOb.MultipleFields.ID);
                    int isEnterMore = (int) entity.getField(CommonOb.MultipleFields.STATUS) == 1 ? 1 : 0;
                    if (isEnterMore == 1) {
                        oPenChatSelf(circleFriendId, 0, position);
                    } else {
                        oPenChatSelf(circleFriendId, 1, position);
                    }
                }
            }
            if (id == R.id.item_text_img_cly) {
                if (null != mAdapter) {
                    //跳转连接
                    MultipleItemEntity entity = mAdapter.getData().get(position);
                    RpNavigationUtil.redirectTo(mContext, entity);
                }
            }
            if (id == R.id.item_edit) {
                //编辑发布时间
                if (null != mAdapter) {
                    // Opens an hour and minute picker preset to this post's current TIME; the time
                    // chosen there is sent for this row.
                    MultipleItemEntity entity = mAdapter.getData().get(position);
                    initSatrtTime(entity, position);
                }
            }
        });
    }

    //1上方控制 2文案 3切换
    private void getCountTitleFriend() {
        // Fetches the waiting and sent counts and writes them into tab titles such as 待发送(3) and
        // 已发送(5). If a type 3 row exists, its tab entries are rebuilt and it is redrawn. Otherwise
        // a new tab row is inserted just below the description row, and no row is inserted when
        // the description row is missing as well.
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/last-moments-count")
                .success(response -> {
                    //请求成功
                    if (null != mPtr)
                        mPtr.finishRefresh();// 刷新完成
                    JSONObject object = JSON.parseObject(response);
                    JSONObject jsonArray = object.getJSONObject("data");
                    // getIntValue gives 0 for an absent count, so a missing key shows as (0).
                    int countWait = jsonArray.getIntValue("count_wait");
                    int countAlready = jsonArray.getIntValue("count_already");
                    // Emptied before any branch refills it, so mTitles ends up holding only this
                    // reply's entries.
                    mTitles.clear();
                    int positionChange = isNeedChange(3);
                    if (positionChange != -1) {
                        // The row's current title list supplies only a size here; its entries are
                        // replaced, not edited.
                        List<MultipleItemEntity> titleList = mAdapter.getData().get(positionChange).getField(CommonOb.MultipleFields.TITLE);
                        int size = titleList == null ? 0 : titleList.size();
                        if (size != 0) {
                            for (int i = 0; i < size; i++) {
                                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                                // Worked case: type 1 with counts 3 and 5 gives 待发送(3) with STATUS
                                // 0 and 已发送(5) with STATUS 1.
                                if (type == i) {
                                    multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                                } else {
                                    multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, 0);
                                }
                                // Index 0 always gets the waiting label and every later index gets
                                // the sent label.
                                if (i == 0) {
                                    multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, "待发送" + "(" + countWait + ")");
                                } else {
                                    multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, "已发送" + "(" + countAlready + ")");
                                }
                                mTitles.add(multipleItemEntity);
                            }
                            // Goes through changeUiByAdapter, so the write is skipped if that
                            // index no longer holds the tab row.
                            changeUiByAdapter(positionChange, 3, mTitles, CommonOb.MultipleFields.TITLE);
                        } else {
                            // An empty title list lands here: mTitles is refilled with fresh
                            // entries built from the counts, and the found row is redrawn.
                            MultipleItemEntity itemTitleTop = MultipleItemEntity.builder().build();
                            itemTitleTop.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);//切换
                            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, type == 0 ? 1 : 0);
                            multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, "待发送" + "(" + countWait + ")");
                            MultipleItemEntity multipleItemEntityNow = MultipleItemEntity.builder().build();
                            multipleItemEntityNow.setField(CommonOb.MultipleFields.STATUS, type == 1 ? 1 : 0);
                            multipleItemEntityNow.setField(CommonOb.MultipleFields.TITLE, "已发送" + "(" + countAlready + ")");
                            mTitles.add(multipleItemEntity);
                            mTitles.add(multipleItemEntityNow);
                            itemTitleTop.setField(CommonOb.MultipleFields.TITLE, mTitles);
                            if (positionChange != -1) {
                                mAdapter.notifyItemChanged(positionChange);
                            }
                        }
                    } else {
                        // With no tab row in the list, a new one is built from the counts and the
                        // current type.
                        MultipleItemEntity itemTitleTop = MultipleItemEntity.builder().build();
                        itemTitleTop.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);//切换
                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, type == 0 ? 1 : 0);
                        multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, "待发送" + "(" + countWait + ")");
                        MultipleItemEntity multipleItemEntityNow = MultipleItemEntity.builder().build();
                        multipleItemEntityNow.setField(CommonOb.MultipleFields.STATUS, type == 1 ? 1 : 0);
                        multipleItemEntityNow.setField(CommonOb.MultipleFields.TITLE, "已发送" + "(" + countAlready + ")");
                        mTitles.add(multipleItemEntity);
                        mTitles.add(multipleItemEntityNow);
                        itemTitleTop.setField(CommonOb.MultipleFields.TITLE, mTitles);
                        // The new tab row goes right below the description row; if there is no
                        // description row, nothing is inserted.
                        int positionHeader = isNeedChange(2);
                        if (positionHeader != -1) {
                            mAdapter.addData(positionHeader + 1, itemTitleTop);
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    //开启多圈内容
    private void oPenChatSelf(String circleFriendId, int isAutoRelease, int position) {
        // Sends the per-post auto-release flag, 0 or 1, as a raw POST. On success the row is found
        // again by circleFriendId and its STATUS is set to the value sent; if the post has left
        // the list, nothing changes. A failed request leaves STATUS untouched.
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/cancel-sub-moments")
                .params("circle_friend_id", circleFriendId)
                .params("is_auto_release", isAutoRelease)
                .success(response -> {
                    if (null != mAdapter) {
                        int current = findPostPosition(circleFriendId);
                        MultipleItemEntity entity = current == -1 ? null : mAdapter.getData().get(current);
                        if (EmptyUtils.isNotEmpty(entity)) {
                            entity.setField(CommonOb.MultipleFields.STATUS, isAutoRelease);
                            mAdapter.notifyItemChanged(current);
                        }
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    //1上方控制 2文案 3切换
    private void changeUiByAdapter(int position, int itemType, Object obj, String key) {
        // Writes obj under key into the row at position and redraws it, but only while that row's
        // item type still equals itemType, so a list that changed between lookup and write is not
        // patched with data meant for another row. position must be a valid index, for example one
        // from isNeedChange taken in the same callback; -1 must be filtered out by the caller.
        if (null != mAdapter) {
            MultipleItemEntity entity = mAdapter.getData().get(position);
            // This local type is the row's item type and hides the tab field of the same name.
            int type = entity.getItemType();
            if (type == itemType) {//index itemType itemEntity
                entity.setField(key, obj);
                mAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * Sends the master switch value as a raw POST. On success it shows an on or off message,
     * stores the value in the tapped row's STATUS and redraws that position. The is_auto_release
     * field is not changed here, so it keeps the last auth reply until getPrivacySelf runs again,
     * and initBaseViewUi seeds the header from it.
     */
    private void autoHelpSwitch(int switchChat, MultipleItemEntity itemEntity, int position) {
        Call call = RestClient.builder()
                .params("switch", switchChat)
                .url("v1/chatbot/friend-circle/set-release-circle")
                .success(response -> {
                    //请求成功刷新
                    if (switchChat == 1) {
                        showMessage("开启发圈");
                    } else {
                        showMessage("关闭发圈");
                    }
                    if (null != mAdapter) {
                        itemEntity.setField(CommonOb.MultipleFields.STATUS, switchChat);
                        mAdapter.notifyItemChanged(position);
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }


    /**
     * Sends a new release time, formatted yyyy-MM-dd HH:mm:ss, for one post. The reply's
     * data.estimated_time becomes the row's TIME, not the time that was picked; an empty or
     * missing data object leaves the row unchanged.
     */
    private void onEditFriendAutoListTime(String circleFriendId, String sendTime, int position) {
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/custom-moments")
                .params("circle_friend_id", circleFriendId)
                .params("send_time", sendTime)
                .success(response -> {
                    //请求成功刷新
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject jsonArray = jsonObject.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonArray)) {
                        String estimated_time = jsonArray.getString("estimated_time");
                        // The row is found again by its post id, so a refresh or load-more before
                        // this reply arrives does not move the time to a different row.
                        int current = findPostPosition(circleFriendId);
                        if (current != -1) {
                            MultipleItemEntity entity = mAdapter.getData().get(current);
                            entity.setField(CommonOb.MultipleFields.TIME, estimated_time);
                            mAdapter.notifyItemChanged(current);
                        }
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Shows a picker preset to the time in the row's TIME field, which must be non-null. The text
     * after the last '-' is dropped and the rest must parse as yyyy-MM-dd HH:mm. Because that
     * pattern itself contains hyphens, TIME needs a trailing '-' part: a bare yyyy-MM-dd HH:mm
     * value is cut to yyyy-MM and fails to parse. A value with no '-' or that fails to parse opens
     * no picker.
     */
    private void initSatrtTime(final MultipleItemEntity itemEntity, final int position) {
        String time_sum = itemEntity.getField(CommonOb.MultipleFields.TIME);
        String mLabel_s;
        // Worked case: TIME of the form D-S, where D is yyyy-MM-dd HH:mm and S has no hyphen,
        // keeps D for parsing.
        int index = time_sum.lastIndexOf("-");
        if (index != -1) {
            mLabel_s = time_sum.substring(0, index);
        } else {
            mLabel_s = "";
        }
        if (EmptyUtils.isNotEmpty(mLabel_s)) {
            String format = "yyyy-MM-dd HH:mm";
            // A fresh formatter each call, using the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = null;
            try {
                date = sdf.parse(mLabel_s);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The picker enables only the hour and minute wheels (the six flags are year,
                // month, day, hour, minute, second), and its listener captures this row's entity
                // and position.
                startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is formatted with seconds before it is sent, matching
                        // what the edit request receives.
                        mStartDate = date;
                        mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                        // The post id is read when the user confirms, not when the picker opens.
                        String circleFriendId = itemEntity.getField(CommonOb.MultipleFields.ID);
                        onEditFriendAutoListTime(circleFriendId, mStartDay, position);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("完成")//确认按钮文字
                        .setTitleText("选择开始时间")//标题文字
                        .setTitleSize(15)//标题文字大小
                        .setSubCalSize(13)//确定和取消文字大小
                        .setContentTextSize(16)//滚轮文字大小
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                        .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))//标题文字颜色
                        .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//选中项文字颜色
                        .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                        .setLabel("", "", "", "时", "分", "秒")
                        .setDate(calendar)//设置默认选中时间
                        .isCenterLabel(false)
                        .build();
                startPicker.show();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Switches tabs. It stores page and type, gives the adapter the new type, marks the passed
     * title list so the entry at index type gets STATUS 1 and the rest 0, then sets that list on
     * the passed adapter before requesting the page. For type 1 and two entries the statuses
     * become 0 and 1. The request and reply work like the two-argument version, except a missing
     * title becomes an empty string and the reply's page and type are not compared with the
     * fields.
     */
    public void getFriendListChat(int type, int page, final BaseQuickAdapter adapter, final List<MultipleItemEntity> list) {
        this.page = page;
        this.type = type;
        if (null != this.mAdapter)
            this.mAdapter.setM_type(this.type);
        //改变titleUI
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            if (type == i) {
                list.get(i).setField(CommonOb.MultipleFields.STATUS, 1);
            } else {
                list.get(i).setField(CommonOb.MultipleFields.STATUS, 0);
            }
        }
        // adapter must be non-null; it receives the marked title list before the page request is
        // sent.
        adapter.setNewData(list);
        //初始化圈
        String avatar = DataBaseUtil.getUserInfo().getAvatar();
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-last-moments")
                .params("page", page)
                .params("pageSize", pageSize)
                .params("status", type)
                .success(response -> {
                    //请求成功
                    if (null != mPtr)
                        mPtr.finishRefresh();// 刷新完成

                    JSONObject object = JSON.parseObject(response);
                    JSONObject jsonObject = object.getJSONObject("data");
                    JSONArray jsonArray = jsonObject.getJSONArray("list");//所有值
                    int sizeMul = jsonArray == null ? 0 : jsonArray.size();
                    List<MultipleItemEntity> listMultipleItemEntity = new ArrayList<>();
                    for (int i = 0; i < sizeMul; i++) {
                        //4一圈 5图片 8视频
                        MultipleItemEntity multipleItemEntityHeaderCircle = MultipleItemEntity.builder().build();
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        JSONArray thumbsJSONArray = itemObject.getJSONArray("thumbs");//缩略图
                        JSONArray repliesJSONArray = itemObject.getJSONArray("replies");//内容
                        JSONArray mulRepliesJSONArray = itemObject.getJSONArray("rich_replies");//内容
                        String li_video_mp4 = itemObject.getString("video");//视频
                        String li_video_thumb = itemObject.getString("video_thumb");//视频链接图片
                        int tumbSize;
                        JSONObject linkParamObject = itemObject.getJSONObject("link_param");

                        if (thumbsJSONArray != null) {
                            tumbSize = thumbsJSONArray.size();
                        } else {
                            tumbSize = 0;
                        }
                        List<MultipleItemEntity> multipleItemEntityList = new ArrayList<>();
                        for (int j = 0; j < tumbSize; j++) {
                            JSONObject itemTumbObject = thumbsJSONArray.getJSONObject(j);
                            //5图片
                            MultipleItemEntity multipleItemEntityItemImg = MultipleItemEntity.builder().build();
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.ITEM_TYPE, 5);
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.TYPE, itemTumbObject.getIntValue("thumb_type"));
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.ID, itemTumbObject.getString("id"));
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.IMAGE_URL, itemTumbObject.getString("thumb"));
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.AVATAR, avatar);
                            multipleItemEntityItemImg.setField(CommonOb.ExtendFields.EXTEND_3, itemObject.getString("share_index_url"));
                            multipleItemEntityItemImg.setField(CommonOb.ExtendFields.EXTEND_4, itemObject.getIntValue("platform"));
                            multipleItemEntityItemImg.setField(CommonOb.ExtendFields.EXTEND_5, itemObject.getString("share_type"));
                            multipleItemEntityList.add(multipleItemEntityItemImg);

                        }
                        //视频
                        if (EmptyUtils.isNotEmpty(li_video_mp4)) {
                            //8视频
                            MultipleItemEntity multipleItemEntityItemImg = MultipleItemEntity.builder().build();
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.ITEM_TYPE, 8);
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.TEXT, li_video_thumb);
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.IMAGE_URL, li_video_mp4);
                            multipleItemEntityList.add(multipleItemEntityItemImg);
                        }
                        int sizeMulSub;
                        if (repliesJSONArray == null) {
                            sizeMulSub = 0;
                        } else {
                            sizeMulSub = repliesJSONArray.size();
                        }
                        int sizeMulText;
                        if (mulRepliesJSONArray == null) {
                            sizeMulText = 0;
                        } else {
                            sizeMulText = mulRepliesJSONArray.size();
                        }
                        List<MultipleItemEntity> listTitle = new ArrayList<>();
                        //采用rich
                        if (sizeMulText != 0) {
                            for (int k = 0; k < sizeMulText; k++) {
                                MultipleItemEntity title = MultipleItemEntity.builder().build();
                                title.setField(CommonOb.MultipleFields.TEXT, mulRepliesJSONArray.getString(k));
                                listTitle.add(title);
                            }
                        } else {
                            //没有rich 采用普通
                            for (int l = 0; l < sizeMulSub; l++) {
                                MultipleItemEntity subTitle = MultipleItemEntity.builder().build();
                                subTitle.setField(CommonOb.MultipleFields.TEXT, repliesJSONArray.getString(l));
                                listTitle.add(subTitle);
                            }
                        }
                        MultipleItemEntity multipleItemEntityLink = null;
                        if (EmptyUtils.isNotEmpty(linkParamObject)) {
                            multipleItemEntityLink = MultipleItemEntity.builder().build();
                            String share_title = linkParamObject.getString("share_title");
                            String h5_url = linkParamObject.getString("h5_url");
                            String share_img = linkParamObject.getString("share_img");
                            multipleItemEntityLink.setField(CommonOb.MultipleFields.TITLE, share_title);
                            multipleItemEntityLink.setField(CommonOb.MultipleFields.URL, h5_url);
                            multipleItemEntityLink.setField(CommonOb.MultipleFields.AVATAR, share_img);
                        }
                        //判断是否是富文本
                        String richTitle = itemObject.getString("rich_title");
                        if (EmptyUtils.isEmpty(richTitle)) {
                            richTitle = itemObject.getString("title");
                        }
                        // A post with neither rich_title nor title gets an empty TITLE, not null.
                        if (richTitle == null) {
                            richTitle = "";
                        }
                        multipleItemEntityHeaderCircle.setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonOb.CommonFields.ID, itemObject.getString("id"))
                                .setField(CommonOb.MultipleFields.TYPE, itemObject.getIntValue("type"))
                                .setField(CommonOb.MultipleFields.TITLE, richTitle)//标题
                                .setField(CommonOb.MultipleFields.SUBTITLE, listTitle)//副标题
                                .setField(CommonOb.MultipleFields.IMAGE_URL, itemObject.getString("avatar"))//头像
                                .setField(CommonOb.MultipleFields.NAME, itemObject.getString("nickname"))//昵称
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .setField(CommonOb.MultipleFields.STATUS, itemObject.getIntValue("is_auto_release"))
                                .setField(CommonOb.MultipleFields.TIME, itemObject.getString("estimated_time"))
                                .setField(CommonOb.ExtendFields.EXTEND_4, itemObject.getString("send_time"))
                                .setField(CommonOb.MultipleFields.LINKPARAMS, itemObject.getString("link_params"))
                                .setField(CommonOb.MultipleFields.LINKTYPE, itemObject.getString("link_type"))
                                .setField(CommonOb.MultipleFields.TEXT, itemObject.getString("link_desc"))
                                .setField(CommonOb.MultipleFields.ORDER_SN, itemObject.getString("auth_desc"))
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 4)
                                .setField(CommonOb.ExtendFields.EXTEND_1, multipleItemEntityLink);
                        listMultipleItemEntity.add(multipleItemEntityHeaderCircle);
                    }
                    //第一页放置头部
                    if (headerList != null && headerList.size() > 0 && page == 1) {
                        listMultipleItemEntity.addAll(0, headerList);
                    }
                    if (sizeMul == 0) {
                        mAdapter.loadMoreEnd(true);
                        if (this.page == 1) {
                            mAdapter.setNewData(listMultipleItemEntity);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        }
                    } else {
                        if (this.page == 1) {
                            mAdapter.setNewData(listMultipleItemEntity);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        } else {
                            mAdapter.addData(listMultipleItemEntity);
                        }
                        mAdapter.loadMoreComplete();
                        // The field advances only after a non-empty page, so the next load-more
                        // asks for the following page.
                        this.page++;
                    }

                }).error(new GlobleRecyclerError(mAdapter) {
                    @Override
                    public void onError(JSONObject responseJson) {
                        super.onError(responseJson);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Loads one page of posts for tab type (0 waiting, 1 sent) with up to pageSize items. Each
     * post becomes a type 4 row: its LIST holds image entries and an optional video entry, its
     * SUBTITLE holds the text lines, and its EXTEND_1 holds a link entry or null. On page 1 the
     * headers go in front and the list is replaced; later pages are appended. page and type are
     * written to the fields first so the reply can tell whether it is still current.
     */
    public void getFriendListChat(int type, int page) {
        this.page = page;
        this.type = type;
        if (null != this.mAdapter)
            this.mAdapter.setM_type(this.type);
        //初始化圈
        String avatar = DataBaseUtil.getUserInfo().getAvatar();
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-last-moments")
                .params("page", page)
                .params("pageSize", pageSize)
                .params("status", type)
                .success(response -> {
                    //请求成功
                    if (null != mPtr)
                        mPtr.finishRefresh();// 刷新完成

                    JSONObject object = JSON.parseObject(response);
                    JSONObject jsonObject = object.getJSONObject("data");
                    // A missing list is treated as an empty page.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");//所有值
                    int sizeMul = jsonArray == null ? 0 : jsonArray.size();
                    List<MultipleItemEntity> listMultipleItemEntity = new ArrayList<>();
                    for (int i = 0; i < sizeMul; i++) {
                        //4一圈 5图片 8视频
                        MultipleItemEntity multipleItemEntityHeaderCircle = MultipleItemEntity.builder().build();
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        JSONArray thumbsJSONArray = itemObject.getJSONArray("thumbs");//缩略图
                        JSONArray repliesJSONArray = itemObject.getJSONArray("replies");//内容
                        JSONArray mulRepliesJSONArray = itemObject.getJSONArray("rich_replies");//内容
                        String li_video_mp4 = itemObject.getString("video");//视频
                        String li_video_thumb = itemObject.getString("video_thumb");//视频链接图片
                        int tumbSize;
                        JSONObject linkParamObject = itemObject.getJSONObject("link_param");

                        if (thumbsJSONArray != null) {
                            tumbSize = thumbsJSONArray.size();
                        } else {
                            tumbSize = 0;
                        }
                        List<MultipleItemEntity> multipleItemEntityList = new ArrayList<>();
                        // Each image entry also gets the post's share_index_url, platform and
                        // share_type in its extend fields, repeated for every thumbnail.
                        for (int j = 0; j < tumbSize; j++) {
                            JSONObject itemTumbObject = thumbsJSONArray.getJSONObject(j);
                            //5图片
                            MultipleItemEntity multipleItemEntityItemImg = MultipleItemEntity.builder().build();
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.ITEM_TYPE, 5);
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.TYPE, itemTumbObject.getIntValue("thumb_type"));
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.ID, itemTumbObject.getString("id"));
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.IMAGE_URL, itemTumbObject.getString("thumb"));
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.AVATAR, avatar);
                            multipleItemEntityItemImg.setField(CommonOb.ExtendFields.EXTEND_3, itemObject.getString("share_index_url"));
                            multipleItemEntityItemImg.setField(CommonOb.ExtendFields.EXTEND_4, itemObject.getIntValue("platform"));
                            multipleItemEntityItemImg.setField(CommonOb.ExtendFields.EXTEND_5, itemObject.getString("share_type"));
                            multipleItemEntityList.add(multipleItemEntityItemImg);

                        }
                        //视频
                        if (EmptyUtils.isNotEmpty(li_video_mp4)) {
                            //8视频
                            MultipleItemEntity multipleItemEntityItemImg = MultipleItemEntity.builder().build();
                            // The video entry keeps the thumbnail address in TEXT and the video
                            // address in IMAGE_URL.
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.ITEM_TYPE, 8);
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.TEXT, li_video_thumb);
                            multipleItemEntityItemImg.setField(CommonOb.MultipleFields.IMAGE_URL, li_video_mp4);
                            multipleItemEntityList.add(multipleItemEntityItemImg);
                        }
                        int sizeMulSub;
                        if (repliesJSONArray == null) {
                            sizeMulSub = 0;
                        } else {
                            sizeMulSub = repliesJSONArray.size();
                        }
                        int sizeMulText;
                        if (mulRepliesJSONArray == null) {
                            sizeMulText = 0;
                        } else {
                            sizeMulText = mulRepliesJSONArray.size();
                        }
                        List<MultipleItemEntity> listTitle = new ArrayList<>();
                        //采用rich
                        if (sizeMulText != 0) {
                            // rich_replies is used whenever it is non-empty; replies is read only
                            // when rich_replies is missing or empty, so the two lists are never
                            // mixed.
                            for (int k = 0; k < sizeMulText; k++) {
                                MultipleItemEntity title = MultipleItemEntity.builder().build();
                                title.setField(CommonOb.MultipleFields.TEXT, mulRepliesJSONArray.getString(k));
                                listTitle.add(title);
                            }
                        } else {
                            //没有rich 采用普通
                            for (int l = 0; l < sizeMulSub; l++) {
                                MultipleItemEntity subTitle = MultipleItemEntity.builder().build();
                                subTitle.setField(CommonOb.MultipleFields.TEXT, repliesJSONArray.getString(l));
                                listTitle.add(subTitle);
                            }
                        }
                        MultipleItemEntity multipleItemEntityLink = null;
                        if (EmptyUtils.isNotEmpty(linkParamObject)) {
                            // A link entry is built only when link_param is non-empty; otherwise
                            // EXTEND_1 ends up null.
                            multipleItemEntityLink = MultipleItemEntity.builder().build();
                            String share_title = linkParamObject.getString("share_title");
                            String h5_url = linkParamObject.getString("h5_url");
                            String share_img = linkParamObject.getString("share_img");
                            multipleItemEntityLink.setField(CommonOb.MultipleFields.TITLE, share_title);
                            multipleItemEntityLink.setField(CommonOb.MultipleFields.URL, h5_url);
                            multipleItemEntityLink.setField(CommonOb.MultipleFields.AVATAR, share_img);
                        }
                        //判断是否是富文本
                        String richTitle = itemObject.getString("rich_title");
                        // An empty rich_title falls back to title, which may still be null in this
                        // version.
                        if (EmptyUtils.isEmpty(richTitle)) {
                            richTitle = itemObject.getString("title");
                        }
                        // On post rows EXTEND_4 holds send_time as a string, while image entries
                        // use EXTEND_4 for the platform number, so the key's meaning depends on
                        // item type.
                        multipleItemEntityHeaderCircle.setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonOb.CommonFields.ID, itemObject.getString("id"))
                                .setField(CommonOb.MultipleFields.TYPE, itemObject.getIntValue("type"))
                                .setField(CommonOb.MultipleFields.TITLE, richTitle)//标题
                                .setField(CommonOb.MultipleFields.SUBTITLE, listTitle)//副标题
                                .setField(CommonOb.MultipleFields.TEXT, itemObject.getString("link_desc"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, itemObject.getString("avatar"))//头像
                                .setField(CommonOb.MultipleFields.NAME, itemObject.getString("nickname"))//昵称
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .setField(CommonOb.MultipleFields.STATUS, itemObject.getIntValue("is_auto_release"))
                                .setField(CommonOb.MultipleFields.TIME, itemObject.getString("estimated_time"))
                                .setField(CommonOb.ExtendFields.EXTEND_4, itemObject.getString("send_time"))
                                .setField(CommonOb.MultipleFields.LINKPARAMS, itemObject.getString("link_params"))
                                .setField(CommonOb.MultipleFields.LINKTYPE, itemObject.getString("link_type"))
                                .setField(CommonOb.MultipleFields.ORDER_SN, itemObject.getString("auth_desc"))
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 4)
                                .setField(CommonOb.ExtendFields.EXTEND_1, multipleItemEntityLink);
                        listMultipleItemEntity.add(multipleItemEntityHeaderCircle);
                    }
                    //第一页放置头部
                    if (headerList != null && headerList.size() > 0 && page == 1) {
                        // Headers are put in front only on page 1, so appended pages never repeat
                        // them.
                        listMultipleItemEntity.addAll(0, headerList);
                    }
                    // Drops replies that are no longer current. Worked case: page 3 of tab 0 is in
                    // flight when the user switches to tab 1, which sets page 1 and type 1, so the
                    // page-3 reply is ignored. Two replies for page 2 work the same way: the first
                    // moves page to 3, and the second then fails the check.
                    if (page != this.page || type != this.type) {
                        return;
                    }
                    if (sizeMul == 0) {
                        // An empty page ends load-more; on page 1 the list is still replaced, so
                        // only the headers remain.
                        mAdapter.loadMoreEnd(true);
                        if (this.page == 1) {
                            mAdapter.setNewData(listMultipleItemEntity);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        }
                    } else {
                        if (this.page == 1) {
                            // disableLoadMoreIfNotFullPage turns load-more off when page one does
                            // not fill the list, so a short list does not trigger more requests.
                            mAdapter.setNewData(listMultipleItemEntity);
                            mAdapter.disableLoadMoreIfNotFullPage(autoList);
                        } else {
                            mAdapter.addData(listMultipleItemEntity);
                        }
                        mAdapter.loadMoreComplete();
                        // After page 1 succeeds, page becomes 2, which is what onLoadMoreRequested
                        // asks for next.
                        this.page++;
                    }

                }).error(new GlobleRecyclerError(mAdapter) {
                    @Override
                    public void onError(JSONObject responseJson) {
                        super.onError(responseJson);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.iconBack) {
            onBackPressed();
        }
    }

    /**
     * On the auth-success event, the headers are rebuilt, which refetches switch state and counts,
     * and page 1 of the current tab reloads; other actions are handled by the base class alone.
     */
    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
        if ("helper_auth_success".equals(message.getAction())) {
            initBaseViewUi();
            getFriendListChat(type, 1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignored while page is 1, that is before the current tab's first page has loaded, so only
        // the first-page request runs then; after that, the field page is the next unloaded page.
        if (page != 1)
            getFriendListChat(this.type, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page first makes the refresh request page 1, and the stale check then drops
        // any earlier load-more reply for a later page.
        page = 1;
        initBaseViewUi();
        getFriendListChat(this.type, page);

    }
}
