/*
 * Ties the chat screen to a WebSocket. onBindView builds the list and adapter, then connect()
 * opens the socket with a CEcSocketListener, which reports back through the ISocketConnectListener
 * methods here. Incoming frames are moved to the UI thread and dispatched by msg_type in show(),
 * which turns kept messages into rows through row() and appends them with add(). Outgoing frames
 * are built by frame() from the member's profile and the case in data, and go out through send()
 * or sendFrame(); send() adds no row itself. Rows and pick lists call back through the public
 * methods, and onDestroy winds down the listener and the socket.
 */
package com.qualeza.latte.ec.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.CMessageData;
import com.qualeza.latte.ec.bean.CMessageOrderData;
import com.qualeza.latte.ec.message.dialog.ServiceGoodsPop;
import com.qualeza.latte.ec.message.dialog.ServiceOrderPop;
import com.qualeza.latte.ec.message.dialog.ServiceReturnPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.ServiceData;
import com.qualeza.latte.ui.navigation.ServiceGoods;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;

/**
 * The in-app customer-service chat (/mine/mine/service/msg; extras "data": the order or
 * after-sales case it is about, "goods": the goods). It opens the chat socket (Latte's
 * c_app_im_ws) through CEcSocketListener, which asks the chat host for the member's session: the
 * kept history comes first (1006), then the agent who took the session (2005, with the menu of
 * cards to send). The member writes text, sends pictures or videos (uploaded first), or sends an
 * order, after-sales or goods card picked from the menu's lists; each goes out as a 2100 frame and
 * shows once the host has kept it. The header calls the member's service contact.
 */
public class ServiceDelegate extends BaseEcActivity implements ISocketConnectListener {
    /**
     * Public so it can be filled before onBindView runs. Its sn_code, sn_type and type_new go into
     * the socket listener and into every outgoing frame.
     */
    public ServiceData data;
    /**
     * When set with a non-empty good_title, it goes out as a goods card right after an agent takes
     * the session.
     */
    public ServiceGoods goods;

    /**
     * These views are used from onBindView on, so they must be non-null by the time it runs.
     */
    IconTextView mIconBack;
    RelativeLayout mLayoutToolbar;
    RecyclerView mRecyclerView;
    AppCompatTextView iconShowPicture;
    AppCompatTextView iconShowVideo;
    AppCompatTextView iconShowFile;
    AppCompatTextView iconShowComment;
    AppCompatTextView iconShowClose;
    AppCompatTextView tvShow;
    LinearLayoutCompat layoutBottomShow;
    AppCompatImageView mIconFace;
    ConstraintLayout mLayoutBottom;
    AppCompatEditText mEditText;
    SmartRefreshLayout mSwipeRefreshLayout;
    LinearLayoutCompat rootView;
    AppCompatTextView serviceRgTv;
    ConstraintLayout headerCl;
    AppCompatImageView ivAvatar;

    /** Content types of a chat message: text, picture, video, order card, after-sales card, goods card. */
    static final int TEXT = 1, PICTURE = 2, VIDEO = 3, ORDER = 4, AFTER_SALE = 5, GOODS = 6;

    /**
     * Backing list of mAdapter. It is only changed through the adapter, or cleared just before
     * notifyDataSetChanged, so the list and the adapter's count stay in step.
     */
    private final List<MultipleItemEntity> mData = new ArrayList<>();
    private ServiceAdapter mAdapter;
    /**
     * Socket of the latest connect(). It is null until the first connect, which send() and
     * sendFrame() check before writing.
     */
    private WebSocket mSocket;
    /**
     * Listener of the latest socket, kept so onCloseSession and onCancelHeat can be called on it.
     */
    private CEcSocketListener mListener;

    @Override
    public int setLayout() {
        return R.layout.delegate_service;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("在线客服");
        // connect() and frame() read data's getters without a null check, so an empty ServiceData
        // is put in place when no case was supplied.
        if (data == null) {
            data = new ServiceData();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServiceAdapter(mData, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new ServiceClickListener(this));
        // Pull-to-refresh loads nothing; it only ends the refresh at once, so the header does not
        // stay open.
        mSwipeRefreshLayout.setOnRefreshListener(layout -> mSwipeRefreshLayout.finishRefresh());
        // The tool drawer starts closed, and the file tool is never offered.
        layoutBottomShow.setVisibility(View.GONE);
        iconShowFile.setVisibility(View.GONE);
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL is the action reported for the Enter key, so both Enter and the keyboard's
            // send action post the text. Returning true marks the action as handled.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                sendText();
                return true;
            }
            return false;
        });
        // connect() must follow the null check above, because it reads data.
        connect();
        loadService();
    }

    /** Opens the chat socket; CEcSocketListener asks for the session (2001) once it is open. */
    private void connect() {
        UserProfile me = DataBaseUtil.getUserInfo();
        String url = (String) Latte.getConfiguration("c_app_im_ws");
        // The listener gets the member's id as a string, name, avatar, the case's sn_code, sn_type
        // and type_new, the platform name and the token, so the host can tie the session to this
        // member and case.
        mListener = new CEcSocketListener(false, String.valueOf(me.getUserId()), me.getName(), me.getAvatar(),
                data.getSn_code(), data.getSn_type(), "android", MsgCode.MSG_TO.MSG_TO_CENTER_CREATE,
                data.getType_new(), DataBaseUtil.getToken(), this);
        // The shared OkHttp client opens the socket, and its events run on OkHttp threads. That is
        // why each callback below posts its work to the UI thread.
        mSocket = RestCreator.getOkHttpClient().newWebSocket(new Request.Builder().url(url).build(), mListener);
    }

    /** The member's exclusive service contact, shown in the header. */
    private void loadService() {
        // The answer's data field is taken as an image address and drawn into ivAvatar. The call
        // is kept in mCalls with this screen's other requests.
        Call call = RestClient.builder()
                .url("v1/customer/get-my-service-img")
                .success(response -> ImageShowUtils.load(mContext, ivAvatar, JSON.parseObject(response).getString("data")))
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    // ------------------------------------------------------------------ the socket

    @Override
    public void onOpen(boolean isMessageList, Response response) {
    }

    @Override
    public void onReceiveMessage(String text) {
        // Both the parsing and the list change run on the UI thread, since the adapter and views
        // may only be touched there.
        runOnUiThread(() -> show(JSON.parseObject(text)));
    }

    @Override
    public void onClose(int code, String reason) {
        // This only tells the member; no reconnect is started here.
        runOnUiThread(() -> showMessage("会话已结束"));
    }

    @Override
    public void onFailure(Response response, Throwable t) {
        runOnUiThread(() -> showMessage("客服连接失败"));
    }

    @Override
    public void onReConnect() {
        // connect() builds a new listener and socket and overwrites mListener and mSocket, so
        // every later send goes to the new socket.
        runOnUiThread(this::connect);
    }

    /** One frame of the chat host. */
    private void show(JSONObject frame) {
        // Frames that arrive while the activity is finishing are dropped, so no row is added to a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        // Only the codes below change the screen; any other msg_type is ignored.
        switch (frame.getIntValue("msg_type")) {
            case MsgCode.MSG_TO.MSG_TYPE_HISTORY_NOTICE:
                JSONArray history = frame.getJSONArray("message");
                // The history replaces the whole list. The list is cleared and redrawn, then the
                // kept messages are appended in the host's order, so a repeated history frame does
                // not duplicate rows.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                for (int i = 0; history != null && i < history.size(); i++) {
                    add(row(history.getJSONObject(i)));
                }
                break;
            case MsgCode.MSG_TO.MSG_TO_CONTINUE_SUCCESS:
                // When an agent takes the session, up to three rows follow: a type 115 row with
                // the agent's name and picture, the frame itself as a chat row, and a menu row if
                // the frame has a menu.
                add(MultipleItemEntity.builder().setItemType(115)
                        .setField(CommonOb.MultipleFields.NAME, frame.getString("person_name"))
                        .setField(CommonOb.MultipleFields.IMAGE_URL, frame.getString("person_head_picture")).build());
                add(row(frame));
                if (frame.getJSONArray("menu") != null) {
                    // EXTEND_14 is 0 when the case's sn_type equals MsgCode.MSG_IN_SAKES and 1
                    // otherwise, which tells the menu row which kind of case this is.
                    add(MultipleItemEntity.builder().setItemType(118)
                            .setField(CommonOb.ExtendFields.EXTEND_14, data.getSn_type() == MsgCode.MSG_IN_SAKES ? 0 : 1)
                            .setField(CommonOb.CommonFields.LIST, frame.getJSONArray("menu")).build());
                }
                // The goods the chat was opened with goes out as a card at this point, once an
                // agent has taken the session.
                if (goods != null && !TextUtils.isEmpty(goods.getGood_title())) {
                    send(GOODS, goods);
                }
                break;
            case MsgCode.MSG_TO.MSG_TYPE_NORMAL:
            // Normal and system-notice frames each become a single row through row().
            case MsgCode.MSG_TO.MSG_TYPE_SYSTEM_NOTICE:
                add(row(frame));
                break;
            case MsgCode.MSG_ERROR.MSG_DEFAULT_ERROR:
                // The host's error text is shown to the member and is not added to the list.
                showMessage(frame.getString("message"));
                break;
            default:
                break;
        }
    }

    /** A kept message as its chat row: the member's on the right, the agent's on the left. */
    private MultipleItemEntity row(JSONObject m) {
        // person_type 2 marks the member's own messages. Any other value, including a missing one
        // read as 0, is treated as the agent's.
        boolean mine = m.getIntValue("person_type") == 2;
        int content = m.getIntValue("msg_content_type");
        // The message is kept raw. A card type whose message is not a JSON object misses its card
        // branch and ends in the text branch via String.valueOf.
        Object message = m.get("message");
        MultipleItemEntity e = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.NAME, m.getString("person_name"))
                .setField(CommonOb.MultipleFields.IMAGE_URL, m.getString("person_head_picture"))
                .setField(CommonOb.MultipleFields.STATUS, -1)
                .build();
        if (content == ORDER && message instanceof JSONObject) {
            JSONObject o = (JSONObject) message;
            JSONArray goodsRows = o.getJSONArray("orderExtend");
            e.setField(CommonOb.MultipleFields.ITEM_TYPE, 114);
            e.setField(CommonOb.MultipleFields.TITLE, o.getString("order_sn"));
            e.setField(CommonOb.MultipleFields.STATUS, o.getString("status_name"));
            e.setField(CommonOb.ExtendFields.EXTEND_2, o.getIntValue("status"));
            e.setField(CommonOb.ExtendFields.EXTEND_3, o.getIntValue("otherpay_uid"));
            e.setField(CommonOb.MultipleFields.NAME, o.getString("receiver_name"));
            e.setField(CommonOb.ExtendFields.EXTEND_1, o.getString("receiver_mobile"));
            e.setField(CommonOb.MultipleFields.PRICE, o.getDoubleValue("actual_fee"));
            // COUNT is the number of goods, or 0 without orderExtend. TAG is true only above two
            // goods: 3 goods give COUNT 3 and TAG true, while 2 give TAG false.
            e.setField(CommonOb.ShopCartItemFields.COUNT, goodsRows == null ? 0 : goodsRows.size());
            e.setField(CommonOb.CommonFields.TAG, goodsRows != null && goodsRows.size() > 2);
            e.setField(CommonOb.CommonFields.LIST, goodsRows(goodsRows));
        } else if (content == AFTER_SALE && message instanceof JSONObject) {
            JSONObject o = (JSONObject) message;
            JSONArray goodsRows = o.getJSONArray("extend");
            e.setField(CommonOb.MultipleFields.ITEM_TYPE, 117);
            e.setField(CommonOb.CommonFields.TITLE, o.getString("order_sn"));
            e.setField(CommonOb.MultipleFields.STATUS, o.getString("status_name"));
            e.setField(CommonOb.ShopCartItemFields.DESC, o.getString("status_desc"));
            e.setField(CommonOb.ShopCartItemFields.COUNT, goodsRows == null ? 0 : goodsRows.size());
            e.setField(CommonOb.CommonFields.LIST, goodsRows(goodsRows));
        } else if (content == GOODS && message instanceof JSONObject) {
            JSONObject o = (JSONObject) message;
            e.setField(CommonOb.MultipleFields.ITEM_TYPE, 119);
            e.setField(CommonOb.CommonFields.TITLE, o.getString("good_title"));
            e.setField(CommonOb.MultipleFields.IMAGE_URL, o.getString("goods_url"));
            e.setField(CommonOb.ExtendFields.EXTEND_1, o.getDoubleValue("goods_free"));
        } else if (content == PICTURE || content == VIDEO) {
            // The row type depends on both the content and the side. A picture from the member
            // gives 87 and from the agent 83; a video gives 88 or 85.
            e.setField(CommonOb.MultipleFields.ITEM_TYPE, content == PICTURE ? (mine ? 87 : 83) : (mine ? 88 : 85));
            e.setField(CommonOb.MultipleFields.BANNERS, String.valueOf(message));
        } else {
            // Text and every unknown content code become a text bubble: 86 for the member and 84
            // for the agent.
            e.setField(CommonOb.MultipleFields.ITEM_TYPE, mine ? 86 : 84);
            e.setField(CommonOb.MultipleFields.TEXT, String.valueOf(message));
        }
        return e;
    }

    /** The goods of an order or after-sales card as the card's goods rows. */
    private static List<MultipleItemEntity> goodsRows(JSONArray goods) {
        // Order cards and after-sales cards name their goods fields differently. Each field is
        // read under the first name when that key exists, and under the second otherwise, so one
        // method serves both; a null array gives an empty list.
        List<MultipleItemEntity> rows = new ArrayList<>();
        for (int i = 0; goods != null && i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            rows.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, g.containsKey("goods_thumb") ? g.getString("goods_thumb") : g.getString("thumb"))
                    .setField(CommonOb.CommonFields.TITLE, g.containsKey("goods_name") ? g.getString("goods_name") : g.getString("title"))
                    .setField(CommonOb.CommonFields.PRICE, g.containsKey("display_sale_price") ? g.getDoubleValue("display_sale_price") : g.getDoubleValue("price"))
                    .setField(CommonOb.CommonFields.TEXT, g.containsKey("sku_properties_name") ? g.getString("sku_properties_name") : g.getString("properties_name"))
                    .setField(CommonOb.ShopCartItemFields.NUMBER, g.getIntValue("nums"))
                    .build());
        }
        return rows;
    }

    private void add(MultipleItemEntity row) {
        // The row is added through the adapter so mData and its change notices stay in step. The
        // list then scrolls to the new last row so the latest message is visible.
        mAdapter.addData(row);
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /** Sends one message of the member (2100); it shows when the host sends it back kept. */
    private void send(int contentType, Object message) {
        // The frame carries the member's identity and the case; only the content type and the
        // message differ from one send to the next.
        CMessageData d = frame(MsgCode.MSG_TO.MSG_TYPE_NORMAL);
        d.setMsg_content_type(contentType);
        d.setMessage(message);
        // OkHttp's send returns false when the socket is closing or closed, or its outgoing queue
        // is full. That case, or having no socket yet, shows a failure. A true result only means
        // the frame was queued.
        if (mSocket == null || !mSocket.send(JSON.toJSONString(d))) {
            showMessage("消息发送失败");
        }
    }

    private CMessageData frame(int msgType) {
        // The profile and token are read fresh for every frame, so a change to them applies to the
        // next send.
        UserProfile me = DataBaseUtil.getUserInfo();
        CMessageData d = new CMessageData();
        d.setPerson_id(String.valueOf(me.getUserId()));
        d.setPerson_name(me.getName());
        d.setPerson_head_picture(me.getAvatar());
        d.setMsg_type(msgType);
        d.setSn_code(data.getSn_code());
        d.setSn_type(data.getSn_type());
        d.setType(data.getType_new());
        d.setAuth_key(DataBaseUtil.getToken());
        return d;
    }

    /**
     * Unlike send(), this sets no content type and ignores the send result. With no socket it does
     * nothing.
     */
    private void sendFrame(int msgType, Object message) {
        CMessageData d = frame(msgType);
        d.setMessage(message);
        if (mSocket != null) {
            mSocket.send(JSON.toJSONString(d));
        }
    }

    private void sendText() {
        // Text made only of spaces trims to empty and is refused with a prompt. The field is
        // cleared after any send attempt, whatever the result.
        String text = mEditText.getText() == null ? "" : mEditText.getText().toString().trim();
        if (text.isEmpty()) {
            showMessage("请输入内容");
            return;
        }
        send(TEXT, text);
        mEditText.setText("");
    }

    // ------------------------------------------------------------------ called by the rows

    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    /** The menu row's entries: 1 an order, 0 an after-sales case, 3 a goods, each picked from its list. */
    public void changeMenuUi(int type) {
        // Each pick list passes the chosen item straight to send() as the card's message and then
        // closes itself. Any type other than 1, 0 or 3 does nothing.
        if (type == 1) {
            ServiceOrderPop pop = new ServiceOrderPop(mContext);
            pop.setListener((orderData, id) -> {
                send(ORDER, orderData);
                pop.dismiss();
            });
            pop.showPopupWindow();
        } else if (type == 0) {
            ServiceReturnPop pop = new ServiceReturnPop(mContext);
            pop.setListener((returnData, id) -> {
                send(AFTER_SALE, returnData);
                pop.dismiss();
            });
            pop.showPopupWindow();
        } else if (type == 3) {
            ServiceGoodsPop pop = new ServiceGoodsPop(mContext);
            pop.setListener((serviceGoods, id) -> {
                send(GOODS, serviceGoods);
                pop.dismiss();
            });
            pop.showPopupWindow();
        }
    }

    /** A question of the robot's list is asked as the member's text. */
    public void sendMsg(String question, long questionId) {
        send(TEXT, question);
    }

    public void addQuestionRightItem(String question, long questionId) {
        // Unlike send(), this adds the question bubble at once, with the same type 86 as the
        // member's own text, without waiting for the host.
        add(MultipleItemEntity.builder().setItemType(86)
                .setField(CommonOb.MultipleFields.TEXT, question)
                .setField(CommonOb.MultipleFields.STATUS, -1).build());
    }

    /** Asks the host for the questions under a robot entry. */
    public void getQuestions(int singlePoint, int id) {
        // The entry's id goes out as the message of a click-service frame; changeRobotQuestion
        // sends the same kind of frame with 0.
        sendFrame(MsgCode.MSG_TO.MSG_TO_CLICK_SERVICE, id);
    }

    /** Asks the host for another set of the robot's questions. */
    public void changeRobotQuestion(int position) {
        sendFrame(MsgCode.MSG_TO.MSG_TO_CLICK_SERVICE, 0);
    }

    /** Asks for a person instead of the robot. */
    public void connectService() {
        sendFrame(MsgCode.MSG_TO.MSG_TO_PERSON, "");
    }

    /** Tells the host whether to go on with the rest of a long answer (1) or not (0). */
    public void onContinueParseText(int go) {
        sendFrame(MsgCode.MSG_COME.MSG_CONTINUE, go);
    }

    public void changeClickText() {
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    public void downVideo(String url) {
        // ServiceDelegatePermissionsDispatcher checks the permission first and runs downVideo1
        // only when the check passes.
        ServiceDelegatePermissionsDispatcher.downVideo1WithPermissionCheck(this, url);
    }

    public void downPicture(String url) {
        ServiceDelegatePermissionsDispatcher.downPicture1WithPermissionCheck(this, url);
    }

    // ------------------------------------------------------------------ the bar and the tools

    public void onBackClick() {
        finish();
    }

    public void onImgShowClick() {
        // Also goes through the dispatcher; startPicture runs only once the permission check
        // passes.
        ServiceDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
    }

    public void onVideoShowClick() {
        ServiceDelegatePermissionsDispatcher.startVideoWithPermissionCheck(this);
    }

    public void showToolsComment() {
        layoutBottomShow.setVisibility(View.GONE);
        // Closes the tool drawer and sends a service-comment frame with an empty message.
        sendFrame(MsgCode.MSG_TO.MSG_TYPE_SERVICE_COMMENT, "");
    }

    /** Ends the session (24) and leaves the chat. */
    public void showToolsClose() {
        if (mListener != null) {
            // The session is ended through the listener before finish(); the socket itself is
            // closed later in onDestroy.
            mListener.onCloseSession();
        }
        finish();
    }

    public void showToolsFunction() {
        // Each tap flips the drawer between shown and hidden.
        layoutBottomShow.setVisibility(layoutBottomShow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onFaceClick() {
        mEditText.requestFocus();
    }

    /** Calls the customer-service number of init-system. */
    public void onServiceCustom() {
        // service_phone comes from the app preferences. When it is empty nothing happens, so the
        // dialer never opens with a blank number. ACTION_DIAL only fills in the number and needs
        // no call permission.
        String phone = LattePreference.getAppPreference().getString("service_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    void startPicture() {
        pick(MimeType.ofImage(), PICTURE);
    }

    void startVideo() {
        pick(MimeType.ofVideo(), VIDEO);
    }

    private void pick(Set<MimeType> types, int contentType) {
        // Only one item can be picked. Its path is passed to upload(), and contentType decides
        // whether the resulting address is sent as a picture or a video message.
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                .mimeTypes(types)
                .pick(this, items -> {
                    List<String> paths = new ArrayList<>();
                    for (ImageItem item : items) {
                        paths.add(item.getPath());
                    }
                    upload(paths, contentType);
                });
    }

    /** Uploads the picked file, then sends its address. */
    private void upload(List<String> paths, int contentType) {
        // Each address in the answer's data array is sent as its own message of the given type, so
        // two returned addresses give two messages.
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(paths)
                .success(response -> {
                    JSONArray urls = JSON.parseObject(response).getJSONArray("data");
                    for (int i = 0; urls != null && i < urls.size(); i++) {
                        send(contentType, urls.getString(i));
                    }
                    // The drawer closes only on success. On failure GlobleError handles the answer
                    // and the drawer stays open.
                    layoutBottomShow.setVisibility(View.GONE);
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    /** Saves a picture or video of the conversation; the system's download manager fetches it. */
    void downVideo1(String url) {
        download(url);
    }

    void downPicture1(String url) {
        download(url);
    }

    private void download(String url) {
        // Nothing is queued and no message is shown when the service is missing or the address is
        // empty.
        android.app.DownloadManager manager = (android.app.DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (manager != null && !TextUtils.isEmpty(url)) {
            manager.enqueue(new android.app.DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
            showMessage("已开始保存");
        }
    }

    void saveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage("不允许读写存储，无法发送图片或视频");
    }

    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must reach the dispatcher, or a granted permission would never run the
        // waiting picker or download.
        ServiceDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        if (mListener != null) {
            // onCancelHeat is called on the listener before the socket is closed.
            mListener.onCancelHeat();
        }
        if (mSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            mSocket.close(1000, "bye");
        }
        super.onDestroy();
    }
}
