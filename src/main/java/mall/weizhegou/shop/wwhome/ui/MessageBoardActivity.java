/*
 * onBindView reads the board type and the owner from the intent, sets up the message list and the
 * horizontal list of common words, and loads both. Tapping a child view of a message turns the
 * next send into a reply to it, and tapping a common word fills the editor. send does not talk to
 * the server itself; it posts the message on EventBus and clears the editor. onMessageEvent then
 * reloads or shows a tip when the garden page reports back.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.adapter.MessageBoardCommonWordsAdapter;
import mall.weizhegou.shop.wwhome.adapter.MessageBoardMainAdapter;
import mall.weizhegou.shop.wwhome.msg.OtherInfo;
import mall.weizhegou.shop.wwhome.msg.WCommentMessage;
import retrofit2.Call;

/**
 * 留言板 (/whome/home/message_board): the messages left in a garden, type 0 the member's own (he may
 * answer each once), type 1 a friend's ("other_info" is that garden's owner). A message goes out on
 * the garden socket through the garden page (WEI_WEI_COMMENTS_GO); its answer on the socket asks for
 * the list again (WEI_WEI_COMMENT_FRESH) and brings a tip (WEI_WEI_COMMENT_TIP).
 */
public class MessageBoardActivity extends BaseActivity {
    /**
     * None of these views is assigned in this class; onBindView needs them to be set before it
     * runs.
     */
    SmartRefreshLayout mPtr;
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    BGABadgeIconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    RecyclerView mRecyclerMain;
    RecyclerView mRecyclerCommonWords;
    AppCompatEditText mEdtContent;
    TextBoldView mTvSend;
    ConstraintLayout mLayoutEdtContent;

    /**
     * Taken from the intent, with 0 as the default, and passed on to the adapter.
     */
    private int type;
    private OtherInfo otherInfo;
    /** The message being answered; null for a new message. */
    private String replyId;
    private MessageBoardMainAdapter mAdapter;
    private MessageBoardCommonWordsAdapter mWordsAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_message_board;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        otherInfo = JSON.parseObject(getIntent().getStringExtra("other_info"), OtherInfo.class);
        // A missing or unparsable extra gives an empty OtherInfo, so later code reads its fields
        // without null checks; host_uid and the recipient fields are then null.
        if (otherInfo == null) otherInfo = new OtherInfo();
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("留言板");

        mAdapter = new MessageBoardMainAdapter(R.layout.item_whome_message_board, new ArrayList<>());
        // The adapter is given the type before any data reaches it.
        mAdapter.setType(type);
        mRecyclerMain.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerMain.setAdapter(mAdapter);
        // Any child view of a row starts a reply: the row's ID string becomes replyId, and the
        // hint reads "回复 " plus the author's name.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = mAdapter.getItem(position);
            if (entity == null) return;
            replyId = entity.getField(CommonOb.CommonFields.ID);
            mEdtContent.setHint("回复 " + entity.getField(CommonOb.MultipleFields.NAME));
            mEdtContent.requestFocus();
        });

        mWordsAdapter = new MessageBoardCommonWordsAdapter(R.layout.item_message_board_words, new ArrayList<>());
        mRecyclerCommonWords.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerCommonWords.setAdapter(mWordsAdapter);
        // Tapping a word replaces whatever is in the editor rather than adding to it.
        mWordsAdapter.setOnItemClickListener((adapter, view, position) ->
                mEdtContent.setText((String) mWordsAdapter.getItem(position).getField(CommonOb.MultipleFields.TEXT)));

        mTvSend.setOnClickListener(v -> send());
        // Pull-to-refresh and the first load use the same request.
        mPtr.setOnRefreshListener(refreshLayout -> getList());
        getList();
    }

    public void onBack() {
        onBackPressed();
    }

    /**
     * Loads the board for the owner in otherInfo; a successful answer replaces both the messages
     * and the common words.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url("v1/wei-home/message-board")
                .params("host_uid", otherInfo.to_person_id)
                .success(s -> {
                    // Ends the pull-to-refresh spinner when the answer arrives, whichever way the
                    // load was started.
                    if (mPtr != null) mPtr.finishRefresh();
                    JSONObject data = JSON.parseObject(s).getJSONObject("data");
                    mAdapter.setNewData(rows(data.getJSONArray("list")));
                    // A missing "words" array leaves the word list empty.
                    JSONArray words = data.getJSONArray("words");
                    List<MultipleItemEntity> wordRows = new ArrayList<>();
                    int size = words == null ? 0 : words.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject w = words.getJSONObject(i);
                        wordRows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.IMAGE_URL, w.getString("image"))
                                .setField(CommonOb.MultipleFields.TEXT, w.getString("text"))
                                .build());
                    }
                    mWordsAdapter.setNewData(wordRows);
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    /**
     * Builds one row per message, with its replies nested as rows under BANNERS. anchor_reply 1
     * becomes true and 0 or a missing key false; to_type becomes 0 when missing.
     */
    private static List<MultipleItemEntity> rows(JSONArray list) {
        List<MultipleItemEntity> rows = new ArrayList<>();
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            JSONObject m = list.getJSONObject(i);
            List<MultipleItemEntity> replies = new ArrayList<>();
            JSONArray r = m.getJSONArray("replies");
            // The null check is part of the loop condition, so a message without replies gets an
            // empty list.
            for (int j = 0; r != null && j < r.size(); j++) {
                replies.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.NAME, r.getJSONObject(j).getString("nickname"))
                        .setField(CommonOb.MultipleFields.TEXT, r.getJSONObject(j).getString("content"))
                        .setField(CommonOb.ExtendFields.EXTEND_10, r.getJSONObject(j).getString("icon"))
                        .build());
            }
            rows.add(MultipleItemEntity.builder()
                    .setField(CommonOb.CommonFields.ID, m.getString("id"))
                    .setField(CommonOb.MultipleFields.NAME, m.getString("nickname"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, m.getString("avatar"))
                    .setField(CommonOb.LevelInfo.LEVEL_USER_NAME, m.getString("to_nickname"))
                    .setField(CommonOb.MultipleFields.TEXT, m.getString("content"))
                    .setField(CommonOb.ExtendFields.EXTEND_10, m.getString("icon"))
                    .setField(CommonOb.MultipleFields.TIME, m.getString("time"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, m.getString("water"))
                    .setField(CommonOb.ExtendFields.EXTEND_2, m.getIntValue("to_type"))
                    .setField(CommonOb.ExtendFields.EXTEND_3, m.getIntValue("anchor_reply") == 1)
                    .setField(CommonOb.MultipleFields.BANNERS, replies)
                    .build());
        }
        return rows;
    }

    /** The message, or the answer to the chosen one, to the garden's owner over the garden socket. */
    private void send() {
        // Whitespace is trimmed, so blank input sends nothing and keeps the chosen reply.
        String text = mEdtContent.getText() == null ? "" : mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        WCommentMessage message = new WCommentMessage();
        UserProfile profile = DataBaseUtil.getUserInfo();
        // Without a stored profile the sender fields stay unset, and the message is still posted.
        if (profile != null) {
            message.setAuth_key(profile.getAccessToken());
            message.setPerson_id(profile.getUserId());
            message.setPerson_name(profile.getName());
            message.setPerson_head_picture(profile.getAvatar());
        }
        message.setDevice_type("android");
        // 21200 is the kind used for board entries.
        message.setMsg_type(21200);
        message.setMessage(text);
        message.to_person_id = otherInfo.to_person_id;
        message.to_person_name = otherInfo.to_person_name;
        message.to_person_head_picture = otherInfo.to_person_head_picture;
        // Null marks a new message; an id makes it a reply to that message.
        message.reply_id = replyId;
        // The garden page does the sending. The list is not updated here but only after the
        // socket's answer brings WEI_WEI_COMMENT_FRESH.
        EventBus.getDefault().post(new MessageEvent<>(RxBusAction.WEI_WEI_COMMENTS_GO, message));
        // Editor, hint and replyId are reset so the next send starts a new message unless another
        // row is tapped.
        mEdtContent.setText("");
        mEdtContent.setHint("");
        replyId = null;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base class handles the event first.
        super.onMessageEvent(event);
        // A fresh notice reloads the whole board from the server.
        if (RxBusAction.WEI_WEI_COMMENT_FRESH.equals(event.getAction())) {
            getList();
        } else if (RxBusAction.WEI_WEI_COMMENT_TIP.equals(event.getAction()) && event.getData() != null) {
            showMessage((String) event.getData());
        }
    }
}
