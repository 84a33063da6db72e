/*
 * Runs a message center screen with a horizontal row of category tabs above a paged list of
 * messages for the selected category. On start, initView wires both adapters and calls
 * getMessageTable. Each successful table load rebuilds the tabs, re-highlights the tab at
 * table_position, pushes an unread total to the app badge and, when any tabs came back, reloads
 * the list from page 1 for the current type. The fields page, type and table_position are shared
 * between the tab clicks, paging, refresh and the delete and read calls. Every successful delete
 * or read ends by calling getMessageTable, so the tabs and the list reload together.
 */
package com.qualeza.latte.ec.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.BadgeUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.widget.CenterLayoutManager;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.LiveFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_1;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_14;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_15;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_7;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_83;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_97;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_98;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_99;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.GOODS_ID;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.IMAGE_URL;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.NAME;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.NUMBER;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.ORDER_ID;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.PRICE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.STATUS;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.SUBTITLE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TEXT;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TIME;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TITLE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TYPE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.URL;

/**
 * Handles pull-to-refresh through OnRefreshListener and paging through RequestLoadMoreListener;
 * both paths end in getMessageList, which reads the shared page and type fields.
 */
public class MessageHomeCenterActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R.id.mIconBack)
    IconTextView mIconBack;

    @BindView(R.id.mTvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R.id.mIconRight)
    BGABadgeIconTextView mIconRight;

    @BindView(R.id.mTvRight)
    AppCompatTextView mTvRight;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    /**
     * Pull-to-refresh container; both the table and list success handlers call finishRefresh on
     * it, so the spinner stops whichever request answers first.
     */
    @BindView(R.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Horizontal tab row fed by getMessageTable through cateAdapter.
     */
    @BindView(R.id.message_cate_list)
    RecyclerView messageCateList;


    /**
     * Vertical message list fed by getMessageList through mAdapter; it also supplies row views for
     * hiding the red dot after a read.
     */
    @BindView(R.id.message_data_list)
    RecyclerView messageDataList;

    /**
     * Next page number to request. It is set back to 1 before each fresh load and incremented
     * after every successful list response, so a load-more call asks for the page after the last
     * one received.
     */
    private int page = 1;

    /**
     * Type key of the selected tab. It is sent as "type" to the list request and to the clear-all
     * delete, and changes only when a tab is clicked.
     */
    public int type = 1; // 类型
    /**
     * Index of the highlighted tab. It outlives table reloads so getMessageTable can mark the same
     * index again; if a reload returns fewer tabs than this index, no tab is marked.
     */
    private int table_position = 0;

    /**
     * Read once at bind time and sent as user_key with every list request.
     */
    private long userId = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_message_center_home;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The user id is read before initView because initView starts getMessageTable, whose
        // success handler requests the list with userId.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("通知消息");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        userId = DataBaseUtil.getUserId();

        initView();
        initListener();
    }

    private void initListener() {

        // Read-all button: marks only the messages already loaded in mAdapter as read.
        findViewById(R.id.message_yi_jian).setOnClickListener(v -> readAllMessage());

        // Clear button: deletes by the current tab's type with an empty ids string, then reloads
        // everything through deleteMessage.
        findViewById(R.id.message_clear).setOnClickListener(v -> deleteMessage(String.valueOf(type), ""));
    }

    /**
     * Sets the flag key_type to 1 on the row at index and 0 on every other row, then hands the
     * same entity objects to the adapter in a new list so all rows rebind. Example: index 2 over
     * four tabs gives flags 0, 0, 1, 0. An index outside the list leaves every flag 0.
     */
    private void changeListUi(int index, BaseQuickAdapter adapter, String key_type) {
        List<MultipleItemEntity> treeList = adapter.getData();
        List<MultipleItemEntity> newList = new ArrayList<>();
        int list_len = treeList == null ? 0 : treeList.size();

        MultipleItemEntity itemEntity;
        for (int i = 0; i < list_len; i++) {
            itemEntity = treeList.get(i);

            if (i == index) {
                itemEntity.setField(key_type, 1);
            } else {
                itemEntity.setField(key_type, 0);
            }

            newList.add(itemEntity);
        }

        if (adapter != null) adapter.setNewData(newList);
    }

    /**
     * Adapter for the message rows; its data holds the LIVE_MESSAGE_ID ints used by delete and
     * read.
     */
    private MessageListTypeAdapter mAdapter;
    /**
     * Adapter for the category tabs; its items carry TYPE, counts and the EXTEND_83 selection
     * flag.
     */
    private MessageCateAdapter cateAdapter;

    private void initView() {

        // Starts empty; getMessageTable fills it after the first response.
        cateAdapter = new MessageCateAdapter(new ArrayList<>());
        messageCateList.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        messageCateList.setAdapter(cateAdapter);
        // The order here matters: type is read from the clicked tab before the fetch, and page
        // goes back to 1 so getMessageList replaces the rows instead of appending the new
        // category's rows to the old ones.
        cateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (cateAdapter != null) {
                table_position = position;
                MultipleItemEntity entity = cateAdapter.getData().get(table_position);
                // TYPE was stored with getIntValue in getMessageTable, so this cast unboxes an
                // Integer.
                type = (int) entity.getField(MultipleFields.TYPE);
                changeListUi(position, cateAdapter, EXTEND_83);
                page = 1;
                getMessageList();

                messageCateList.smoothScrollToPosition(position);


            }
        });


        List<MultipleItemEntity> list = new ArrayList<>();
        messageDataList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MessageListTypeAdapter(list);
        // Load-more is bound to messageDataList and calls back into onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, messageDataList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The delete control removes one message by its id; the row index travels along so the
            // success handler can drop it locally.
            if (view.getId() == R.id.right_delete) {
                MultipleItemEntity entity = mAdapter.getData().get(position);
                int delete_id = (int) entity.getField(CommonOb.LiveFields.LIVE_MESSAGE_ID);
                deleteMessageItem(String.valueOf(delete_id), position);

            }
            // Tapping the row body first sends the read request, then navigates at once without
            // waiting for the response.
            if (view.getId() == R.id.frameLayoutBg) {
                MultipleItemEntity item = mAdapter.getData().get(position);


                int message_id = (int) item.getField(CommonOb.LiveFields.LIVE_MESSAGE_ID);
                remarketMessage(new int[]{message_id}, position);

                // EXTEND_99 holds ext.jump_type from the list response; a non-empty value selects
                // the system-message navigation, otherwise the other navigation path handles the
                // item.
                String jump_type = item.getField(ExtendFields.EXTEND_99);
                if (EmptyUtils.isNotEmpty(jump_type)) {
                    NavigationUtil.navigationMessage_System(mContext, item);
                } else {
                    NavigationUtil.navagationIOS_Message(mContext, item);
                }

            }
        });
        // Inflated with no parent and used as the adapter's empty view, shown when the message
        // list has no rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
        AppCompatImageView imageView = emptyView.findViewById(R.id.ivImage);
        imageView.setImageResource(R.mipmap.icon_empty_message);
        tvText.setText("还没有相关信息呢~");
        mAdapter.setEmptyView(emptyView);
        messageDataList.setAdapter(mAdapter);



        mIconBack.setOnClickListener((v) -> {
            finish();
        });

        // First network call of the screen; the first list load is chained from its success
        // handler.
        getMessageTable();
    }


    /**
     * Loads the category tabs with a loading indicator, rebuilds cateAdapter, updates the app
     * badge and, when tabs exist, reloads the list from page 1. Every delete and read path calls
     * this on success.
     */
    private void getMessageTable() {

        Call call = RestClient.builder()
                .url("v1/message/get-table")
                .loader(mContext)
                .success(response -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    JSONObject object = JSON.parseObject(response);
                    JSONArray array = object.getJSONArray("data");
                    // A missing "data" array counts as zero tabs: the tab row empties, no list
                    // request is sent and the badge is set to 0.
                    int len = array == null ? 0 : array.size();

                    JSONObject obj;
                    MultipleItemEntity itemEntity;
                    List<MultipleItemEntity> list = new ArrayList<>();

                    int all_count = 0;
                    for (int i = 0; i < len; i++) {
                        obj = array.getJSONObject(i);
                        int type_key = obj.getIntValue("type_key");
                        String number = obj.getString("num");
                        // Only type keys 1, 2, 3 and 5 add to the badge total. Example: nums "3",
                        // "0", "2" for types 1 to 3 and "7" for type 4 give a badge of 5.
                        if (type_key == 1 || type_key == 2 || type_key == 3 || type_key == 5) {
                            try {
                                int data_int = Integer.valueOf(number);
                                all_count += data_int;
                            } catch (Exception e) {
                                // A null or non-numeric num throws NumberFormatException and sets
                                // the running total to 100 at that point; counts from later tabs
                                // are still added on top.
                                all_count = 100;
                            }
                        }

                        // STATUS holds the use_img flag read by MessageCateAdapter to choose
                        // between the remote image and the fixed drawable; NUMBER stays a string
                        // for the badge text.
                        itemEntity = MultipleItemEntity.builder()
                                .setField(TYPE, obj.getIntValue("type_key"))
                                .setField(EXTEND_1, obj.getString("type"))
                                .setField(NAME, obj.getString("name"))
                                .setField(TITLE, obj.getString("content_1"))
                                .setField(SUBTITLE, obj.getString("content_2"))
                                .setField(NUMBER, obj.getString("num"))
                                .setField(STATUS, obj.getIntValue("use_img"))
                                .setField(IMAGE_URL, obj.getString("img"))
                                .build();

                        // Re-applies the selection by index so a reload keeps the same tab
                        // highlighted without a separate changeListUi call.
                        if (i == table_position) {
                            itemEntity.setField(EXTEND_83, 1);
                        } else {
                            itemEntity.setField(EXTEND_83, 0);
                        }

                        list.add(itemEntity);

                    }



                    // This list request always starts again from page 1, so a single delete or a
                    // read reloads the list instead of appending the next page.
                    if (len != 0) {
                        page = 1;
                        getMessageList();
                    }
                    cateAdapter.setNewData(list);
                    BadgeUtils.setBadgeCount(MessageHomeCenterActivity.this, all_count);
                })
                .error(new GlobleError())
                .build()
                .get();
        // Registers the request in the inherited mCalls list, as every request in this class does.
        mCalls.add(call);
    }

    /**
     * Posts a raw body with page, a size of 15, the fixed product and platform values, the current
     * type and the user key. Each entry of data.list becomes one row whose ITEM_TYPE is chosen
     * from its tag; the page number then decides whether the rows replace or extend the adapter
     * data.
     */
    private void getMessageList() {

        Call call = RestClient.builder().url("v1/message/get-message-list")
                .params("page", page)
                .params("size", 15)
                .params("product", "WZG")
                .params("platform", "app")
                .params("type", type)
                .params("user_key", String.valueOf(userId)).raw()
                .success(response -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    JSONObject object = JSON.parseObject(response);
                    // The response is expected to hold a "data" object; a missing "list" inside it
                    // is treated as an empty page.
                    JSONArray data_arr = object.getJSONObject("data").getJSONArray("list");
                    List<MultipleItemEntity> list = new ArrayList<>();

                    int len = data_arr == null ? 0 : data_arr.size();
                    for (int i = 0; i < len; i++) {
                        JSONObject dataObj = data_arr.getJSONObject(i);
                        String title = dataObj.getString("title");
                        int messageId = dataObj.getIntValue("id");
                        String book_thumb = dataObj.getString("img_link");
                        String content = dataObj.getString("content");
                        String send_at = dataObj.getString("send_at");
                        int status = dataObj.getIntValue("status");
                        // A status of 0 becomes false and any other value true; the result is
                        // stored under MultipleFields.TAG below.
                        boolean isClick = status == 0 ? false : true;
                        String tag = dataObj.getString("tag");
                        JSONObject ext = dataObj.getJSONObject("ext");
                        String jump_type = ext.getString("jump_type");
                        String role = ext.getString("role");
                        JSONObject redirect_link = dataObj.getJSONObject("redirect_link");
                        JSONObject app_redirect_link = redirect_link.getJSONObject("app");
                        String node_type = ext.getString("node_type");
                        MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                .build();
                        itemEntity.setField(TIME, send_at);
                        itemEntity.setField(TYPE, title);
                        itemEntity.setField(IMAGE_URL, book_thumb);
                        itemEntity.setField(CommonOb.GoodFields.CONTENT, content);
                        itemEntity.setField(LiveFields.LIVE_MESSAGE_ID, messageId);

                        // Tags are matched by substring in this order, and the first hit wins.
                        // Example: a tag containing both "text" and "coupon" becomes item type
                        // 609. A tag that matches none of the branches gets no ITEM_TYPE, only the
                        // common fields set after the chain.
                        if (tag.contains("text")) { // 通知类型
                            itemEntity.setField(MultipleFields.ITEM_TYPE, 609);
                            itemEntity.setField(CommonOb.CommonFields.TITLE, content);
                            itemEntity.setField(STATUS, role);
                        } else if (tag.contains("coupon")) { // 优惠券
                            itemEntity.setField(MultipleFields.ITEM_TYPE, 610);
                            // remark is optional in ext and falls back to an empty string; the
                            // other coupon keys are copied as they come.
                            itemEntity.setField(MultipleFields.TITLE, ext.containsKey("remark") ? ext.getString("remark") : "");
                            itemEntity.setField(TEXT, ext.getString("coupon_name"));
                            itemEntity.setField(FavourableConditionFields.MINUS_PRICE, ext.getString("money"));
                            itemEntity.setField(FavourableConditionFields.CONDITION, ext.getString("coupon_text"));
                            itemEntity.setField(ExtendFields.EXTEND_2, ext.getString("coupon_type"));
                            itemEntity.setField(MultipleFields.STATUS, ext.getString("date"));
                            itemEntity.setField(ExtendFields.EXTEND_1, ext.getString("coupon_id"));
                        } else if (tag.contains("team")) { // 团队

                            itemEntity.setField(MultipleFields.ITEM_TYPE, 608);
                            itemEntity.setField(MultipleFields.TITLE, ext.getString("name"));
                            itemEntity.setField(ORDER_ID, ext.getString("uid"));
                            itemEntity.setField(TEXT, ext.getString("date"));
                            itemEntity.setField(MultipleFields.STATUS, role);
                            // A role of "1" gets the first label and any other role gets the
                            // second.
                            itemEntity.setField(NAME, role.equals("1") ? "会员" : "店主");
                        } else if (tag.contains("normol")) { // 普通订单
                            // The 607, 66661, 66662 and 66663 branches copy the same order fields
                            // (order number, order id, name, money, detail id, product name and
                            // type); only the 66662 branch also copies uid and wechat.
                            itemEntity.setField(MultipleFields.ITEM_TYPE, 607);
                            itemEntity.setField(GOODS_ID, ext.getString("order_no"));
                            itemEntity.setField(ORDER_ID, ext.getString("order_id"));
                            itemEntity.setField(MultipleFields.TITLE, ext.getString("name"));
                            itemEntity.setField(PRICE, ext.getString("money"));// price
                            itemEntity.setField(ExtendFields.EXTEND_2, ext.getString("detail_id"));// 详情 id
                            itemEntity.setField(ExtendFields.EXTEND_3, ext.getString("product_name"));// 套餐名
                            itemEntity.setField(ExtendFields.EXTEND_4, ext.getString("product_type"));// 商品类型
                        } else if (tag.contains("repc")) {
                            itemEntity.setField(MultipleFields.ITEM_TYPE, 66661);
                            itemEntity.setField(GOODS_ID, ext.getString("order_no"));
                            itemEntity.setField(ORDER_ID, ext.getString("order_id"));
                            itemEntity.setField(MultipleFields.TITLE, ext.getString("name"));
                            itemEntity.setField(PRICE, ext.getString("money"));// price
                            itemEntity.setField(ExtendFields.EXTEND_2, ext.getString("detail_id"));// 详情 id
                            itemEntity.setField(ExtendFields.EXTEND_3, ext.getString("product_name"));// 套餐名
                            itemEntity.setField(ExtendFields.EXTEND_4, ext.getString("product_type"));// 商品类型

                        } else if (tag.contains("server")) { // 售后订单
                            itemEntity.setField(MultipleFields.ITEM_TYPE, 66662);
                            itemEntity.setField(MultipleFields.TITLE, ext.getString("name"));
                            itemEntity.setField(GOODS_ID, ext.getString("order_no"));
                            itemEntity.setField(ORDER_ID, ext.getString("order_id"));
                            itemEntity.setField(MultipleFields.TITLE, ext.getString("name"));
                            itemEntity.setField(PRICE, ext.getString("money"));// price
                            itemEntity.setField(ExtendFields.EXTEND_2, ext.getString("detail_id"));// 详情 id
                            itemEntity.setField(ExtendFields.EXTEND_3, ext.getString("product_name"));// 套餐名
                            itemEntity.setField(ExtendFields.EXTEND_4, ext.getString("product_type"));// 商品类型
                            itemEntity.setField(ExtendFields.EXTEND_16, ext.getString("uid"));// uid
                            itemEntity.setField(ExtendFields.EXTEND_17, ext.getString("wechat"));// wechat
                        } else if (tag.contains("wj")) { // 问卷订单
                            itemEntity.setField(MultipleFields.ITEM_TYPE, 66663);
                            itemEntity.setField(GOODS_ID, ext.getString("order_no"));
                            itemEntity.setField(ORDER_ID, ext.getString("order_id"));
                            itemEntity.setField(MultipleFields.TITLE, ext.getString("name"));
                            itemEntity.setField(PRICE, ext.getString("money"));// price
                            itemEntity.setField(ExtendFields.EXTEND_2, ext.getString("detail_id"));// 详情 id
                            itemEntity.setField(ExtendFields.EXTEND_3, ext.getString("product_name"));// 套餐名
                            itemEntity.setField(ExtendFields.EXTEND_4, ext.getString("product_type"));// 商品类型
                        }

                        // Set for every message whatever its tag; keys absent from ext are stored
                        // as null.
                        itemEntity.setField(EXTEND_14, ext.getString("goods_id"));
                        itemEntity.setField(EXTEND_15, dataObj.getString("app"));
                        itemEntity.setField(EXTEND_97, ext.getString("wj_id"));
                        itemEntity.setField(EXTEND_98, ext.getString("act_id"));

                        // The URL is stored only when the redirect object has an "app" entry that
                        // is not empty.
                        if (EmptyUtils.isNotEmpty(app_redirect_link)) {
                            String url = app_redirect_link.getString("url");
                            itemEntity.setField(URL, url);
                        }

                        itemEntity.setField(MultipleFields.TAG, isClick);
                        itemEntity.setField(EXTEND_99, jump_type);
                        itemEntity.setField(EXTEND_7, node_type);

                        list.add(itemEntity);
                    }

                    // Page 1 with no rows clears the list. Any empty page ends load-more, so no
                    // further pages are requested until a refresh or reload resets page.
                    if (len == 0) {
                        if (page == 1) {
                            mAdapter.setNewData(list);

                            mAdapter.disableLoadMoreIfNotFullPage(messageDataList);
                        }
                        mAdapter.loadMoreEnd();
                    } else {

                        // Page 1 replaces the data and turns load-more off when the rows do not
                        // fill the list; later pages are appended.
                        if (page == 1) {
                            mAdapter.setNewData(list);
                            mAdapter.disableLoadMoreIfNotFullPage(messageDataList);
                        } else {
                            mAdapter.addData(list);
                        }
                        mAdapter.loadMoreComplete();
                    }

                    // Runs after empty responses too. Example: page 1 loads, page becomes 2; a
                    // load-more asks for page 2 and then page becomes 3.
                    page++;


                }).error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getMessageList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getMessageList();
    }

    /**
     * Deletes by type and ids, then reloads the tabs, which in turn reload the list from page 1.
     */
    private void deleteMessage(String type, String ids) {
        Call call = RestClient.builder().loader(mContext)
                .url("v1/message/del-message")
                .params("type", type)
                .params("ids", ids)
                .success(response -> {
                    // page is reset here as well because getMessageTable resets it only when tabs
                    // come back.
                    page = 1;

                    getMessageTable();

                }).error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Deletes one message and removes its row locally by index. The bounds check guards against
     * the list having shrunk since the tap. The following table reload requests page 1 again.
     */
    private void deleteMessageItem(String ids, int delete_index) {
        Call call = RestClient.builder().loader(mContext)
                .url("v1/message/del-message")
                .params("ids", ids)
                .success(response -> {


                    if (mAdapter != null) {
                        List<MultipleItemEntity> oldList = mAdapter.getData();
                        int len = oldList == null ? 0 : oldList.size();
                        if (delete_index < len) {
                            mAdapter.remove(delete_index);
                        }
                    }
                    getMessageTable();


                }).error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Binds one category tab: name, two text lines, an unread badge, an image and a color theme
     * picked by type, with a tinted background when the tab is selected.
     */
    private class MessageCateAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public MessageCateAdapter(List<MultipleItemEntity> data) {
            super(R.layout.adapter_message_center_cate_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            // An empty item leaves the recycled row exactly as it was last bound.
            if (EmptyUtils.isEmpty(item)) return;

            ShapeConstraintLayout rootLayout = helper.getView(R.id.item_message_root);
            AppCompatImageView imageView = helper.getView(R.id.item_message_cate_img);
            BGABadgeTextView bgaNumber = helper.getView(R.id.item_message_count);
            AppCompatImageView svgImage = helper.getView(R.id.item_message_cate_icon);
            TextBoldView boldTitle = helper.getView(R.id.item_message_cate_title);
            AppCompatTextView appTitle = helper.getView(R.id.item_message_cate_sub);
            AppCompatTextView appSub = helper.getView(R.id.item_message_cate_watch);

            int type = item.getField(MultipleFields.TYPE);
            String name = item.getField(MultipleFields.NAME);
            String title = item.getField(MultipleFields.TITLE);
            String subTitle = item.getField(MultipleFields.SUBTITLE);
            String number = item.getField(MultipleFields.NUMBER);

            // An empty value leaves the text view's current text unchanged.
            if (EmptyUtils.isNotEmpty(name)) {
                boldTitle.setText(name);
            }
            if (EmptyUtils.isNotEmpty(title)) {
                appTitle.setText(title);
            }
            if (EmptyUtils.isNotEmpty(subTitle)) {
                appSub.setText(subTitle);
            }
            // The badge shows the count text unless it is empty or exactly "0".
            if (EmptyUtils.isNotEmpty(number)) {
                if (!number.equals("0")) {
                    bgaNumber.showTextBadge(number);
                } else bgaNumber.hiddenBadge();


            } else {
                bgaNumber.hiddenBadge();
            }

            String image_url = item.getField(MultipleFields.IMAGE_URL);
            // STATUS carries use_img: 1 loads the remote image with corners of 4 pt converted to
            // pixels, any other value shows a fixed drawable.
            int useImage = item.getField(MultipleFields.STATUS);
            if (useImage == 1) {
                ImageShowUtils.load(mContext, imageView, image_url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
            } else {
                imageView.setBackgroundDrawable(null);
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_message_money));
            }


            // EXTEND_83 is set as 0 or 1 on every tab item by both getMessageTable and
            // changeListUi, so unboxing it here always finds a value.
            int select = item.getField(EXTEND_83);
            // Types 1 to 5 each get their own icon, selected background tint and text colors; any
            // other type reuses the type 1 look. Unselected tabs always use the same grey
            // background.
            switch (type) {

                case 1:
                    svgImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_message_order));

                    if (select == 1) {
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#E5F6FF")).buildBackgroundDrawable();
                    } else
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F2F2F2")).buildBackgroundDrawable();

                    boldTitle.setTextColor(Color.parseColor("#01A1EA"));
                    appSub.setTextColor(Color.parseColor("#60779F"));
                    break;
                case 2:

                    svgImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_message_service));
                    if (select == 1) {
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFF1EB")).buildBackgroundDrawable();
                    } else
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F2F2F2")).buildBackgroundDrawable();
                    boldTitle.setTextColor(Color.parseColor("#FB6A2B"));
                    appSub.setTextColor(Color.parseColor("#A27F70"));
                    break;
                case 3:

                    svgImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_message_activity));
                    if (select == 1) {
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FEF0F9")).buildBackgroundDrawable();
                    } else
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F2F2F2")).buildBackgroundDrawable();
                    boldTitle.setTextColor(Color.parseColor("#FE418A"));
                    appSub.setTextColor(Color.parseColor("#A27291"));
                    break;
                case 4:
                    svgImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_message_ft));

                    if (select == 1) {
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#E6FCE2")).buildBackgroundDrawable();
                    } else
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F2F2F2")).buildBackgroundDrawable();

                    boldTitle.setTextColor(Color.parseColor("#30B31C"));
                    appSub.setTextColor(Color.parseColor("#5C885E"));
                    break;
                case 5:
                    svgImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_message_sale));
                    if (select == 1) {
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFF7E1")).buildBackgroundDrawable();
                    } else
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F2F2F2")).buildBackgroundDrawable();
                    boldTitle.setTextColor(Color.parseColor("#FF9F23"));
                    appSub.setTextColor(Color.parseColor("#93816A"));
                    break;
                default:
                    svgImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_message_order));

                    if (select == 1) {
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#E5F6FF")).buildBackgroundDrawable();
                    } else
                        rootLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F2F2F2")).buildBackgroundDrawable();

                    boldTitle.setTextColor(Color.parseColor("#01A1EA"));
                    appSub.setTextColor(Color.parseColor("#60779F"));
                    break;
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
    }

    /**
     * Marks the given message ids read. On success it hides the red dot of the row at position and
     * reloads the tabs, which also reloads the list.
     */
    public void remarketMessage(int[] message, int position) {
        List<Integer> ids = new ArrayList<>();
        for (int id : message) ids.add(id);
        Call call = RestClient.builder()
                .url("v1/message/read-message")
                .params("product", "WZG")
                .params("ids", ids)
                .raw()
                .success(response -> {

                    // Returns null when that row is not currently laid out, in which case only the
                    // reload updates it.
                    View viewByPosition = mAdapter.getViewByPosition(messageDataList, position, R.id.ivRed);
                    if (viewByPosition != null) {
                        viewByPosition.setVisibility(View.GONE);
                    }
                    getMessageTable();

                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Sends the ids of the rows already loaded into mAdapter, so messages on pages not yet fetched
     * are not included; with no rows an empty id list is sent.
     */
    public void readAllMessage() {

        List<Integer> ids = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(mAdapter.getData())) {
            for (MultipleItemEntity entity : mAdapter.getData()) {
                ids.add((int) entity.getField(CommonOb.LiveFields.LIVE_MESSAGE_ID));
            }
        }
        Call call = RestClient.builder()
                .url("v1/message/read-message")
                .params("product", "WZG")
                .params("ids", ids)
                .raw()
                .success(response -> {

                    // Flags each loaded row as read and sets it back at its index so the adapter
                    // rebinds that row.
                    ArrayList<MultipleItemEntity> oldList = (ArrayList<MultipleItemEntity>) mAdapter.getData();
                    int len = oldList == null ? 0 : oldList.size();
                    MultipleItemEntity item;
                    for (int i = 0; i < len; i++) {
                        item = oldList.get(i);
                        item.setField(CommonOb.CommonFields.TAG, true);
                        mAdapter.setData(i, item);
                    }
                    // Broadcasts the refresh event through EventBus so other subscribers can
                    // update their message counts, then reloads the tabs and list.
                    EventBus.getDefault().post(new MessageEvent<>("message_num_refresh_all", ""));
                    getMessageTable();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
