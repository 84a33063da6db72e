/*
 * Builds a daily check-in poster screen as a single list of rows, each tagged with an item type:
 * switch with tips (1), visibility (2), preview (3), send time (4) and motto (6). The rows are
 * drawn by AutoQdAdapter. On bind it requests the poster background template first, and only after
 * that request succeeds or fails does it request the check-in config and preview, so the preview
 * row can carry the background URL, size and style stored by the first call. Updates do not assume
 * fixed positions: each one finds its row by item type through isNeedChange and then patches it in
 * place or inserts it. Switch taps and time choices post one config key and change the row only on
 * success, while the share dialog callbacks ask for storage permission, snapshot the dialog view
 * and then save or share that bitmap.
 */
package com.qualeza.latte.ec.helper.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.helper.adapter.AutoQdAdapter;
import com.qualeza.latte.ec.helper.widget.AutoQdDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * @Description 日签打卡页面
 */
public class PlayHelpQdActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, AutoQdDialog.OnBottomInterface {
    @BindView(R2.id.base_toolbar_back)
    IconTextView mIconBack;
    @BindView(R2.id.base_toolbar_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.base_toolbar_layout)
    RelativeLayout mLayoutToolbar;

    /**
     * Holds every row of the screen, from the switch through the poster preview, in one vertical
     * list.
     */
    @BindView(R2.id.auto_recycler_view)
    RecyclerView autoRecyclerView;

    /**
     * Created in initView with an empty list, so code that runs before initView must not rely on
     * it.
     */
    private AutoQdAdapter adapter;

    /**
     * Read from the local user profile on bind and reread on a sign_in event; used in the h5 share
     * parameters and in the QR scene key.
     */
    private long userId;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Passed to the AutoQdAdapter constructor only once, in initView, so changing it afterwards
     * does not reach the existing adapter.
     */
    public int zone_type = 1;

    //打卡页面基础数据
    private String rootThumb = "";
    /**
     * Seeds the TIME field of the type-4 placeholder row; the send_at_str value from the init
     * response replaces it later.
     */
    private String time_auto = "";
    /**
     * Placeholder rows passed to setNewData in initBaseViewUi; rebuilt on each call, so it does
     * not track later inserts.
     */
    private List<MultipleItemEntity> headerList = new ArrayList<>();
    /**
     * Last time picked in the start-time picker, formatted as HH:mm, which is the same string sent
     * as send_at_str.
     */
    private String mStartDay = "";

    /**
     * Mirrors conf.enable from the server; the switch handler treats 1 as on and sends 0 to turn
     * it off, any other value counts as off.
     */
    private int is_auto_release = 0;
    //设置提示
    private String root_tips = "每日自动发送海报图到朋友圈签到打卡，海报内容由系统预生成（二维码为店铺自己的二维码），如不想使用，关闭右侧开关即可";
    /**
     * Rebuilt each time the send-time row is tapped, so its option lists always come from that
     * row's current bounds.
     */
    OptionsPickerView<String> pgPicker;

    @BindView(R2.id.mPtr)
    public SmartRefreshLayout mPtr;

    /**
     * A new dialog is made on every share tap; its save and share buttons call back into
     * savePhoto, shareWx and shareWxFriend here.
     */
    private AutoQdDialog qdDialog;

    /**
     * Background size from the template info response; copied into the preview row with height
     * under EXTEND_9 and width under EXTEND_10.
     */
    private int rootThumb_height;
    private int rootThumb_width;

    /**
     * The preview row (type 3), rebuilt from scratch on every init response and then swapped into
     * the list or appended.
     */
    private MultipleItemEntity autoQdItem;
    /**
     * The motto row (type 6); its TITLE is the motto text and its TEXT is the author, which the
     * copy handler joins together.
     */
    private MultipleItemEntity autoMottoItem;

    // 选择时间
    private TimePickerView startPicker;
    /**
     * Date picked in the start-time picker; only the HH:mm form in mStartDay is sent to the
     * server.
     */
    private Date mStartDate;
    /**
     * Defaults to 1 until the profile is read on bind; appended as the last part of the QR scene
     * key.
     */
    private int userType = 1;


    /**
     * Link built synchronously in initView when the share type is not mp; stored in the preview
     * row's EXTEND_1 for other share types.
     */
    private String shareUrl_img_gzh = "";
    /**
     * Filled asynchronously by the getQr response; it stays empty until that request succeeds.
     */
    private String shareUrl_img_xcx = "";

    /**
     * Read from the share_type preference in initView with mp as the default; decides which of the
     * two URLs goes into the preview row.
     */
    String shareType = "";

    /**
     * Template style from the template info response; stored in the preview row's RIGHT field.
     */
    private int template_style_type = 1;
    /**
     * Calendar display flag from daily_config.use_date_status; stored in the preview row's
     * EXTEND_99 field.
     */
    private int use_date_status = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_play_help_qd_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("日签打卡");
        // The profile must be read here because initView, called below, builds the share link with
        // userId.
        UserProfile user = DataBaseUtil.getUserInfo();
        userId = user.getUserId();
        userType = user.getType();

        mPtr.setOnRefreshListener(this);
        // Pull-to-refresh is turned off and onRefresh is empty, so the finishRefresh calls in the
        // callbacks only close a refresh shown some other way.
        mPtr.setEnableRefresh(false);

        mIconBack.setOnClickListener(view -> onBackPressed());
        // Starts the request chain before initView runs; the chained init request later writes to
        // the adapter that initView creates.
        getImageCardBySystem();//获取背景图信息,之后会获取签到信息
        initView();
    }

    //基础部分UI
    private void initBaseViewUi() {
        // Creates three placeholder rows in the order switch, send time, visibility, so the init
        // response finds them by type and patches them instead of inserting.
        headerList = new ArrayList<>();
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
        // Stores the status as an int because the switch click handler unboxes this field with an
        // int cast.
        entity.setField(CommonOb.MultipleFields.STATUS, is_auto_release);
        entity.setField(CommonOb.MultipleFields.TEXT, root_tips);

        MultipleItemEntity entity4 = MultipleItemEntity.builder().build();
        entity4.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);


        MultipleItemEntity entity6 = MultipleItemEntity.builder().build();
        entity6.setField(CommonOb.MultipleFields.ITEM_TYPE, 4);
        entity6.setField(CommonOb.MultipleFields.TIME, time_auto);
        headerList.add(entity);
        headerList.add(entity6);
        headerList.add(entity4);
        // Replaces all adapter data with the placeholders; any rows already shown are dropped.
        adapter.setNewData(headerList);

    }

    //数据
    private void getQdInfoBySystem() {
        // Reads the check-in config and preview, then updates or inserts the switch, time,
        // visibility, motto and preview rows in place.
        Call call = RestClient.builder()
                .url("v1/daily/check-in/init")
                .success((String response) -> {
                    // Null check guards a callback that arrives after the bound view is gone.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject object = jsonObject.getJSONObject("data");
                    // Skips all row work when data is absent, so the placeholders keep their
                    // earlier values.
                    if (EmptyUtils.isNotEmpty(object)) {
                        JSONObject conf = object.getJSONObject("conf");
                        if (EmptyUtils.isNotEmpty(conf)) {
                            // fastjson getIntValue returns 0 for a missing key, so a missing
                            // enable reads as off.
                            is_auto_release = conf.getIntValue("enable");
                            String visible = conf.getString("visible");
                            String send_at_str = conf.getString("send_at_str");
                            String begin_time = conf.getString("begin_time");
                            String end_time = conf.getString("end_time");
                            //添加头部
                            int tip_enable = isNeedChange(1);
                            int time_enable = isNeedChange(2);
                            int time_wh = isNeedChange(4);

                            // Patching only changes STATUS; the tips TEXT set by initBaseViewUi
                            // stays, while a newly inserted switch row has no tips text.
                            if (tip_enable != -1) {
                                changeUiByAdapter(tip_enable, 1, is_auto_release, CommonOb.MultipleFields.STATUS);
                            } else {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                                entity.setField(CommonOb.MultipleFields.STATUS, is_auto_release);
                                adapter.addData(0, entity);
                            }

                            // The time row receives both the send time and the begin/end bounds
                            // that initPgPicker and initSatrtTime split on ':'; an inserted row
                            // carries only TIME.
                            if (time_wh != -1) {
                                changeUiByAdapter(time_wh, 4, send_at_str, CommonOb.MultipleFields.TIME);
                                changeUiByAdapter(time_wh, 4, begin_time, CommonOb.MultipleFields.LEFT);
                                changeUiByAdapter(time_wh, 4, end_time, CommonOb.MultipleFields.RIGHT);
                            } else {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 4);
                                entity.setField(CommonOb.MultipleFields.TIME, send_at_str);
                                adapter.addData(1, entity);
                            }

                            // The visibility value is stored as TEXT on the type-2 row.
                            if (time_enable != -1) {
                                changeUiByAdapter(time_enable, 2, visible, CommonOb.MultipleFields.TEXT);
                            } else {
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
                                entity.setField(CommonOb.MultipleFields.TEXT, visible);
                                adapter.addData(2, entity);
                            }

                        }

                        //预览
                        JSONObject preview = object.getJSONObject("preview");
                        // Preview rows are built only when preview exists; without it the motto
                        // and preview rows keep their previous content.
                        if (EmptyUtils.isNotEmpty(preview)) {

                            // member_info is read from data, not from preview, and may be absent
                            // without affecting the rest of the preview.
                            JSONObject member_info = object.getJSONObject("member_info");
                            String ad_slogan = preview.getString("ad_slogan");
                            // Missing type reads as 0 through getIntValue before the fallback
                            // below.
                            int style = preview.getIntValue("type");
                            JSONObject motto = preview.getJSONObject("motto");
                            autoMottoItem = MultipleItemEntity.builder().build();
                            autoMottoItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 6);
                            //标题也代表内容
                            autoMottoItem.setField(CommonOb.MultipleFields.TITLE, "");
                            if (EmptyUtils.isNotEmpty(motto)) {
                                String content = motto.getString("content");
                                String author = motto.getString("author");
                                if (EmptyUtils.isNotEmpty(content)) {
                                    autoMottoItem.setField(CommonOb.MultipleFields.TITLE, content);
                                }
                                if (EmptyUtils.isNotEmpty(author)) {
                                    autoMottoItem.setField(CommonOb.MultipleFields.TEXT, author);
                                }
                            }
                            // Replaces the existing motto row at its index, or appends one at the
                            // end of the list.
                            int motto_index = isNeedChange(6);
                            if (motto_index != -1) {
                                adapter.setData(motto_index, autoMottoItem);
                            } else {
                                adapter.addData(autoMottoItem);
                            }
                            // A fresh item each time, so fields not set below, such as the member
                            // data, are not kept from an earlier response.
                            autoQdItem = MultipleItemEntity.builder().build();
                            // EXTEND_4 always gets a string, empty when there is no motto or no
                            // content.
                            if (EmptyUtils.isNotEmpty(motto)) {
                                String content = motto.getString("content");
                                if (EmptyUtils.isNotEmpty(content)) {
                                    autoQdItem.setField(CommonOb.ExtendFields.EXTEND_4, content);
                                } else {
                                    autoQdItem.setField(CommonOb.ExtendFields.EXTEND_4, "");
                                }
                            } else {
                                autoQdItem.setField(CommonOb.ExtendFields.EXTEND_4, "");
                            }
                            autoQdItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);
                            // The background URL and size come from the template call, which the
                            // chain runs before this request.
                            autoQdItem.setField(CommonOb.MultipleFields.IMAGE_URL, rootThumb);
                            autoQdItem.setField(CommonOb.ExtendFields.EXTEND_9, rootThumb_height);
                            autoQdItem.setField(CommonOb.ExtendFields.EXTEND_10, rootThumb_width);
                            // Uses style 1 when EmptyUtils treats the parsed type as empty;
                            // otherwise the server style is used.
                            autoQdItem.setField(CommonOb.MultipleFields.LEFT, !EmptyUtils.isEmpty(style) ? style : 1);
                            autoQdItem.setField(CommonOb.MultipleFields.RIGHT, template_style_type);
                            autoQdItem.setField(CommonOb.ExtendFields.EXTEND_99, use_date_status);//日历展示

                            if (EmptyUtils.isNotEmpty(member_info)) {
                                String nickname = member_info.getString("nickname");
                                String experience = member_info.getString("experience");
                                String consecutive_days = member_info.getString("consecutive_days");
                                String signed_at = member_info.getString("signed_at");

                                autoQdItem.setField(CommonOb.MultipleFields.NAME, nickname);
                                autoQdItem.setField(CommonOb.MultipleFields.TEXT, experience);
                                autoQdItem.setField(CommonOb.ExtendFields.EXTEND_11, signed_at);
                                autoQdItem.setField(CommonOb.ExtendFields.EXTEND_12, consecutive_days);
                            }
                            if (EmptyUtils.isNotEmpty(ad_slogan)) {
                                autoQdItem.setField(CommonOb.MultipleFields.SUBTITLE, ad_slogan);
                            }

                            // With mp the preview gets the mini-program QR URL, which holds
                            // whatever getQr has stored by the time this response arrives; other
                            // types get the h5 link.
                            if (EmptyUtils.isNotEmpty(shareType)) {
                                if ("mp".equals(shareType)) {
                                    autoQdItem.setField(CommonOb.ExtendFields.EXTEND_1, shareUrl_img_xcx);
                                } else {
                                    autoQdItem.setField(CommonOb.ExtendFields.EXTEND_1, shareUrl_img_gzh);
                                }
                                autoQdItem.setField(CommonOb.ExtendFields.EXTEND_7, shareType);
                            }
                            // The preview row is matched by type 3 and swapped in place, so
                            // repeated loads do not add duplicate previews.
                            int qd_index = isNeedChange(3);
                            if (qd_index != -1) {
                                adapter.setData(qd_index, autoQdItem);
                            } else {
                                adapter.addData(autoQdItem);
                            }
                        }
                    }

                })
                .error(new GlobleSmartRefreshError(mPtr))
                .build().get();
        // Registered in mCalls, the call list kept by BaseActivity, as every request in this class
        // is.
        mCalls.add(call);
    }

    //是否需要更改
    private int isNeedChange(int type) {
        if (adapter != null) {
            List<MultipleItemEntity> dataList = adapter.getData();
            int size = dataList == null ? 0 : dataList.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity itemEntity = adapter.getData().get(i);
                int item_type = itemEntity.getItemType();
                if (item_type == type) {
                    return i;
                }
            }
        }
        return -1;
    }

    //类型相符时更新条目字段
    private void changeUiByAdapter(int index, int type, Object key_info, String key) {
        if (adapter != null) {
            MultipleItemEntity itemEntity = adapter.getData().get(index);
            int item_type = itemEntity.getItemType();
            if (item_type == type) {
                itemEntity.setField(key, key_info);
                adapter.notifyItemChanged(index);
            }
        }
    }


    //获取当前位图宽高
    private void getImageInfoWH(String thumb) {
        // Asks for image size by adding the imageInfo query to the thumb URL; raw mode returns the
        // body, which is parsed as JSON with width and height.
        String url = thumb + "?imageInfo";
        Call call = RestClient.builder()
                .url(url)
                .raw()
                .success((String response) -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        rootThumb_width = jsonObject.getIntValue("width");
                        rootThumb_height = jsonObject.getIntValue("height");

                        // Updates the preview row only if it exists, using the same EXTEND_10
                        // width and EXTEND_9 height keys as getQdInfoBySystem.
                        int bg_enable = isNeedChange(3);
                        if (bg_enable != -1 && adapter != null) {
                            MultipleItemEntity itemEntity = adapter.getData().get(bg_enable);
                            int item_type = itemEntity.getItemType();
                            if (item_type == 3) {
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_10, rootThumb_width);
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_9, rootThumb_height);
                                adapter.notifyItemChanged(bg_enable);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    //获取当前位图
    private void getImageCardBySystem() {
        Call call = RestClient.builder()
                .url("v1/daily/thumb-template/info")
                .success((String response) -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject object = jsonObject.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(object)) {
                        JSONObject daily_config = object.getJSONObject("daily_config");
                        if (EmptyUtils.isNotEmpty(daily_config)) {
                            // Only overwritten when daily_config is present; otherwise the
                            // previous or default 0 is kept.
                            use_date_status = daily_config.getIntValue("use_date_status");
                        }
                        // getString gives null for a missing thumb, which then reaches the preview
                        // row's IMAGE_URL.
                        rootThumb = object.getString("thumb");
                        template_style_type = object.getIntValue("template_style_type");
                        rootThumb_height = object.getIntValue("height");
                        rootThumb_width = object.getIntValue("width");
                    }
                    // Chaining here guarantees rootThumb and its size are set before the preview
                    // row is built.
                    getQdInfoBySystem();
                })
                .error(new GlobleSmartRefreshError(mPtr) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        getQdInfoBySystem();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    private void initView() {
        // The adapter must exist before initBaseViewUi, which calls setNewData on it.
        adapter = new AutoQdAdapter(new ArrayList<>(), zone_type);
        //初始化关闭加载更多
        adapter.setEnableLoadMore(false);
        autoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        autoRecyclerView.setAdapter(adapter);
        initBaseViewUi();
        // Dispatches on the id of the tapped child view; the position is the adapter index of the
        // row that holds it.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.play_auto_switch) {
                if (adapter != null) {
                    MultipleItemEntity itemEntity = adapter.getData().get(position);
                    // The STATUS field always holds an Integer here, set from is_auto_release or
                    // from the status posted by autoHelpSwitch.
                    int status = (int) itemEntity.getField(CommonOb.MultipleFields.STATUS);
                    // Sends the opposite state: 1 becomes 0, and any other value becomes 1.
                    if (status == 1) {
                        autoHelpSwitch(0, itemEntity, position);
                    } else {
                        autoHelpSwitch(1, itemEntity, position);
                    }
                }
            } else if (id == R.id.play_auto_help_watch_cly) {
                // The tapped row is the time row, whose TIME, LEFT and RIGHT fields feed the
                // picker.
                MultipleItemEntity itemEntity = adapter.getData().get(position);
                initPgPicker(itemEntity, position);
            } else if (id == R.id.auto_share) {
                    // The dialog gets no item, and its callbacks run through this activity's
                    // AutoQdDialog.OnBottomInterface methods.
                    qdDialog = new AutoQdDialog(mContext, null);
                    qdDialog.showPopupWindow();
            } else if (id == R.id.adapter_qd_root_motto) {
                MultipleItemEntity itemEntity = adapter.getData().get(position);
                // Motto content and author from the motto row; nothing is copied when the content
                // is empty.
                String title = (String) itemEntity.getField(CommonOb.MultipleFields.TITLE);
                String desc = (String) itemEntity.getField(CommonOb.MultipleFields.TEXT);
                StringBuffer buffer = new StringBuffer();
                if (EmptyUtils.isNotEmpty(title)) {
                    buffer.append(title);

                    if (EmptyUtils.isNotEmpty(desc)) {
                        // With content "Keep going" and author "A", the copied text is the
                        // content, the joining character shown, then the author.
                        buffer.append("一");
                        buffer.append(desc);
                    }
                    copyContentMotto(buffer.toString());
                }
            }
        });
        // Read after the requests have started; the init response reads it later to choose the
        // preview's share URL.
        shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        //获取分享此链接
        if ("mp".equals(shareType)) {
            getQr();
        } else {
            // For userId 42 this yields
            // h5/index.html#/?uid=42&share_from=rqdk&app_type=android&share_user=42.
            String h5Params = new StringBuffer().append("h5/index.html#/?")
                    .append("uid=")
                    .append(userId).append("&share_from=rqdk")
                    .append("&app_type=android")
                    .append("&share_user=")
                    .append(userId)
                    .toString();
            shareUrl_img_gzh = ShareUtil.shareLink(1, h5Params);
        }

    }

    //复制格言文案
    private void copyContentMotto(String content) {
        // Puts plain text on the system clipboard under the label shown, then confirms with a
        // toast.
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("发圈文案", content);
        // Set it as primary clip data to copy text to system clipboard
        clipboardManager.setPrimaryClip(mClipData);
        ToastUtils.show("文案已复制");
    }

    /**
     * Builds a two-column hour/minute picker limited to the row's begin and end hours, preselected
     * at the current send time; a confirmed choice is posted through onEditFriendAutoListTime.
     */
    private void initPgPicker(MultipleItemEntity itemEntity, int adapter_postion) {
        String time = (String) itemEntity.getField(CommonOb.MultipleFields.TIME);
        String start_time = (String) itemEntity.getField(CommonOb.MultipleFields.LEFT);
        String end_time = (String) itemEntity.getField(CommonOb.MultipleFields.RIGHT);
        try {
            String[] a = null;
            if (EmptyUtils.isNotEmpty(time)) {
                // The current send time is split into hour and minute parts, which are used below
                // to preselect both columns.
                a = time.split(":");
            }
            String[] start = start_time.split(":");
            String[] end = end_time.split(":");
            List<String> limit_array_h = new ArrayList<>();
            List<String> limit_array_m = new ArrayList<>();
            // Only the hour parts of the bounds are used; the minute column always offers 00 to
            // 59.
            int start_hour = Integer.valueOf(start[0]);
            int end_hour = Integer.valueOf(end[0]);
            //记录当前时间是第几个
            int current_h = 0;
            //记录当前分钟是第几个
            int currend_m = 0;
            // For begin 08:00 and end 22:00 the list is 8时 to 22时 (15 entries); a current time of
            // 09:30 gives current_h 1. If end is before begin, the list stays empty.
            if (end_hour >= start_hour) {
                for (int i = 0; i < end_hour - start_hour + 1; i++) {
                    int s_hour = i + start_hour;
                    if (s_hour == Integer.valueOf(a[0])) {
                        current_h = i;
                    }
                    limit_array_h.add(s_hour + "时");
                }
            }

            int min = 0;
            // Strips a leading zero by hand: "05" gives 5 and "30" gives 30, and that number is
            // the preselected minute index.
            if (Integer.valueOf(a[1].substring(0, 1)) == 0) {
                min = Integer.valueOf(a[1].substring(1, 2));
            } else {
                min = Integer.valueOf(a[1]);
            }
            // Minute labels are zero-padded, such as 00分 and 09分, so the index equals the minute
            // value.
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    limit_array_m.add("0" + i + "分");
                } else {
                    limit_array_m.add(i + "分");
                }
                if (i == min) {
                    currend_m = i;
                }
            }


            OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Removes the suffixes and rejoins them: 9时 with 05分 becomes "9:05", with the
                    // hour not zero-padded before posting.
                    String curren_h = limit_array_h.get(options1);
                    String curren_m = limit_array_m.get(options2);
                    String[] curra_h = curren_h.split("时");
                    String[] curra_m = curren_m.split("分");
                    String curren_string = curra_h[0] + ":" + curra_m[0];
                    onEditFriendAutoListTime(curren_string, adapter_postion);
                }
            });
            pgPicker = builder
                    .setSubmitText(getString(R.string.ec_string_confirm))
                    .setCancelText(getString(R.string.ec_string_cancel))
                    .setTitleText("选择时间")
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                    .setCyclic(false, true, false)
                    .setSelectOptions(current_h, currend_m)
                    .setOutSideCancelable(true)
                    .isDialog(false)
                    .build();
            // Independent lists (not linked), so every minute is offered for every hour.
            pgPicker.setNPicker(limit_array_h, limit_array_m, null);
            pgPicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //开始时间
    private void initSatrtTime(MultipleItemEntity itemEntity, int adapter_postion) {
        String time = (String) itemEntity.getField(CommonOb.MultipleFields.TIME);
        String start_time = (String) itemEntity.getField(CommonOb.MultipleFields.LEFT);
        String end_time = (String) itemEntity.getField(CommonOb.MultipleFields.RIGHT);

        SimpleDateFormat aDate = new SimpleDateFormat("HH:mm");
        try {
            Date startDate1 = new Date();
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(startDate1);
            String[] start = start_time.split(":");
            // Only the hour is taken from the bound and the minute is set to 0, so begin 08:30
            // allows times from 08:00.
            startDate.set(Calendar.HOUR_OF_DAY, Integer.valueOf(start[0]));
            startDate.set(Calendar.MINUTE, 0);
            startDate.setTime(startDate.getTime());

            Calendar endDate = Calendar.getInstance();
            endDate.setTime(startDate1);
            String[] end = end_time.split(":");
            endDate.set(Calendar.HOUR_OF_DAY, Integer.valueOf(end[0]));
            endDate.set(Calendar.MINUTE, 0);
            endDate.setTime(endDate.getTime());


            TimePickerBuilder builder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The selected date is formatted as zero-padded HH:mm, unlike the options
                    // picker, and posted for the same row.
                    mStartDate = date;
                    mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                    onEditFriendAutoListTime(mStartDay, adapter_postion);
                }
            });
            // The flags enable only the hour and minute wheels; year, month, day and seconds are
            // hidden.
            startPicker = builder.setType(new boolean[]{false, false, false, true, true, false})
                    .setCancelText("取消")
                    .setSubmitText("完成")
                    .setTitleText("选择开始时间")
                    .setTitleSize(15)
                    .setSubCalSize(13)//确定和取消文字大小
                    .setContentTextSize(16)//滚轮文字大小
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                    .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                    .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                    .setLabel("", "", "", "时", "分", "秒")
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(false)
                    .build();
            startPicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 修改自动发圈发送时间
     */
    private void onEditFriendAutoListTime(String send_time, int adapter_position) {
        Call call = RestClient.builder()
                .url("v1/daily/check-in/set-conf")
                .params("type", "send_at_str")
                .params("value", send_time)
                .success((String response) -> {
                    if (adapter_position != -1) {
                        // The position was captured when the picker opened, so the row is expected
                        // to still be at that index when the response arrives.
                        MultipleItemEntity entity = adapter.getData().get(adapter_position);
                        entity.setField(CommonOb.MultipleFields.TIME, send_time);
                        adapter.notifyItemChanged(adapter_position);
                    }

                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * 自动发圈
     */
    private void autoHelpSwitch(int status, MultipleItemEntity itemEntity, int index) {
        Call call = RestClient.builder()
                .params("type", "enable")
                .params("value", status)
                .url("v1/daily/check-in/set-conf")
                .success((String response) -> {

                    if (status == 1) {
                        showMessage("开启发圈");
                    } else {
                        showMessage("关闭发圈");
                    }
                    if (adapter != null) {
                        // Updates the same item object that was tapped, so the change applies even
                        // if the adapter replaced its list in the meantime.
                        itemEntity.setField(CommonOb.MultipleFields.STATUS, status);
                        adapter.notifyItemChanged(index);
                    }

                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    //生成小程序二维码
    private void getQr() {
        // The scene key starts with an empty part; userId 42 with userType 1 gives ",42,1".
        StringBuffer stringBuffer = new StringBuffer();
        String sceneKey = stringBuffer
                .append("")
                .append(",")
                .append(userId)
                .append(",")
                .append(userType)
                .toString();

        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", sceneKey)
                .params("page", "pages/index/index")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response);
                        JSONObject object = data.getJSONObject("data");
                        //小程序二维码
                        String qr_url2 = object.getString("qr_url");
                        // Stored only; the preview row picks it up the next time an init response
                        // is handled.
                        shareUrl_img_xcx = qr_url2;
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    public void savePhoto(View dialogView, MultipleItemEntity itemEntity) {
        //下载图片到相册
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // IMAGE_URL comes from the item the dialog passes, which may differ
                            // from the preview row in this list.
                            String url = (String) itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                            saveShareImg(dialogView, url);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Denial is left to PermissionCallback's default handling; nothing is
                        // saved.
                        super.onDenied(permissions, never);
                    }
                });

    }

    @Override
    public void shareWx(View dialogView, MultipleItemEntity url) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "存储权限，保存图片用于分享好友"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            shareWxToPhoto(dialogView, url, 0);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    @Override
    public void shareWxFriend(View dialogView, MultipleItemEntity url) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "存储权限，保存图片用于分享好友"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            shareWxToPhoto(dialogView, url, 1);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Snapshots the given view, writes it to a file through ShareBitmapLayout and shows the
     * returned path. The view must already be laid out, or the snapshot may be null.
     */
    public void saveShareImg(View rootLayout, String imageUrl) {
        Bitmap rootLayoutBitmap = getShareBitmap(rootLayout, imageUrl);
        ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
        String filePath = layout.createShareFileByUtil(PlayHelpQdActivity.this, rootLayoutBitmap);
        showMessage("图片保存成功到：" + filePath);
    }

    /**
     * 自定义单独分享
     *
     * @param url
     */
    public void shareWxToPhoto(View rootLayout, MultipleItemEntity url, int type) {
        // Returns without sharing when the dialog item is empty.
        if (EmptyUtils.isEmpty(url)) {
            return;
        }
        String imgUrl = (String) url.getField(CommonOb.MultipleFields.IMAGE_URL);//获取图片URL
        Bitmap rootLayoutBitmap = getShareBitmap(rootLayout, imgUrl);
        ShareUtil.shareBitmap(rootLayoutBitmap, type);
    }



    /**
     * Takes a bitmap copy of the view's drawing cache and restores the view's cache flags
     * afterwards. A null cache, which Android returns for a view that is too large or not yet
     * measured, gives null.
     */
    public Bitmap getShareBitmap(View i_view,String imgUrl){
        i_view.clearFocus();
        i_view.setPressed(false);
        // The original flag and background color are saved so the view looks unchanged after the
        // snapshot.
        boolean willNotCache = i_view.willNotCacheDrawing();
        i_view.setWillNotCacheDrawing(false);
        int color = i_view.getDrawingCacheBackgroundColor();
        i_view.setDrawingCacheBackgroundColor(0);
        // An existing cache drawn with a non-zero background is dropped, so the rebuilt cache uses
        // the transparent background just set.
        if (color != 0) {
            i_view.destroyDrawingCache();
        }
        i_view.buildDrawingCache();
        Bitmap cacheBitmap = i_view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // 拷贝图片
        Bitmap cacheBitmap1 = Bitmap.createBitmap(cacheBitmap);
        i_view.destroyDrawingCache();
        i_view.setWillNotCacheDrawing(willNotCache);
        i_view.setDrawingCacheBackgroundColor(color);
        return cacheBitmap1;
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction() == "sign_in") {
            //重新登录
            UserProfile user = DataBaseUtil.getUserInfo();
            userId = user.getUserId();
            userType = user.getType();
        } else if (event.getAction() == "helper_auth_success") {
            //更新更改 任务预览
            getImageCardBySystem();
        }
    }
}
