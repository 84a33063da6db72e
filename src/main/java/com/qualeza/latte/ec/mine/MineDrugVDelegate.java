/*
 * Shows a single conversation and lets the member add text or picture messages to it. Opening the
 * screen, pulling to refresh and every successful send all go through pull, which reloads the
 * whole message list from the server and replaces what is shown. Text goes to send. A picture is
 * picked after a permission check, uploaded, and its returned address is sent as a text message
 * through the same send. All requests are added to mCalls alongside the screen's other calls.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.DrugInfoAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import retrofit2.Call;

/**
 * The consultation with the doctor (/activity/main/drug/ask/info, extra conversation_id): the
 * messages of the conversation (v1/medicine/message/pull: the member's on the right, the doctor's
 * on the left, system notes in the middle) and a box to send a text (v1/medicine/message/submit).
 */
public class MineDrugVDelegate extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    BGABadgeIconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    RecyclerView mFrgList;
    SmartRefreshLayout mPtr;
    AppCompatTextView mTvJz;
    AppCompatTextView mTvWz;
    AppCompatTextView mTvKf;
    AppCompatTextView tvShow;
    LinearLayoutCompat layoutBottomShow;
    AppCompatEditText mEditText;
    AppCompatImageView mIconFace;

    /**
     * Never null: a missing extra becomes empty, so it can always be passed as a request
     * parameter.
     */
    private String conversationId = "";
    /**
     * Created in onBindView before the first pull; pull replaces its whole data each time.
     */
    private DrugInfoAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_drug_v_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("问诊");
        String id = getIntent().getStringExtra("conversation_id");
        // A missing conversation_id extra is stored as empty rather than null.
        conversationId = id == null ? "" : id;
        mAdapter = new DrugInfoAdapter(new ArrayList<>());
        mFrgList.setLayoutManager(new LinearLayoutManager(mContext));
        mFrgList.setAdapter(mAdapter);
        // Pull-to-refresh reloads the whole conversation; pull ends the refresh animation when the
        // answer arrives.
        mPtr.setOnRefreshListener(layout -> pull());
        tvShow.setText("发送");
        // Loads the messages as soon as the views are bound.
        pull();
    }

    void onBackFish() {
        finish();
    }

    /** Sends the typed text; an empty box sends nothing. */
    void showToolsFunction() {
        // getText may return null, and trimming keeps a box of only spaces from being sent.
        String text = mEditText.getText() == null ? "" : mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        send(text);
    }

    /**
     * Posts conversation_id and content as a raw body. On success it empties the box and calls
     * pull again, so the list shows what the server holds instead of a locally added row.
     */
    private void send(String text) {
        Call call = RestClient.builder()
                .url("v1/medicine/message/submit")
                .params("conversation_id", conversationId)
                .params("content", text)
                .raw()
                .success(response -> {
                    mEditText.setText("");
                    pull();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        // Kept with the screen's other calls in mCalls.
        mCalls.add(call);
    }

    void onFaceClick() {
        // Toggles the bottom panel: visible becomes gone and anything else becomes visible.
        layoutBottomShow.setVisibility(layoutBottomShow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onImgShowClick() {
        layoutBottomShow.setVisibility(View.GONE);
        // Closes the panel, then goes through the permissions dispatcher instead of calling
        // startPicture directly, so the picker opens only after the check.
        MineDrugVDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
    }

    /** Picks a picture, uploads it and sends its address as a message. */
    void startPicture() {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                .mimeTypes(MimeType.ofImage())
                .pick(this, items -> {
                    List<String> paths = new ArrayList<>();
                    for (ImageItem item : items) {
                        paths.add(item.getPath());
                    }
                    Call call = RestClient.builder()
                            .url("v1/index/upload-files")
                            .loader(mContext)
                            .name("avatar")
                            .filePaths(paths)
                            .success(response -> {
                                // Only the first returned address is sent; a missing or empty data
                                // array sends nothing.
                                JSONArray urls = JSON.parseObject(response).getJSONArray("data");
                                if (urls != null && !urls.isEmpty()) {
                                    send(urls.getString(0));
                                }
                            })
                            .error(new GlobleError())
                            .build()
                            .uploads();
                    mCalls.add(call);
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can continue the pending picture request.
        MineDrugVDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Fetches the conversation and rebuilds the whole list; it is used for the first load, for
     * refresh and after each send.
     */
    private void pull() {
        Call call = RestClient.builder()
                .url("v1/medicine/message/pull")
                .params("conversation_id", conversationId)
                .success(response -> {
                    // The refresh is finished before parsing, so the spinner also stops when there
                    // are no messages.
                    mPtr.finishRefresh();
                    JSONArray messages = JSON.parseObject(response).getJSONArray("data");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    // A missing data array leaves the list empty, which clears the messages
                    // already shown.
                    for (int i = 0; messages != null && i < messages.size(); i++) {
                        JSONObject m = messages.getJSONObject(i);
                        String from = m.getString("third_type");
                        // The constant is the receiver of equals, so a null third_type is fine:
                        // THIRD_TYPE_USER gives 43962, THIRD_TYPE_DOCTOR gives 43961, and anything
                        // else, null included, gives 43963.
                        int type = DrugInfoAdapter.THIRD_TYPE_USER.equals(from) ? 43962
                                : DrugInfoAdapter.THIRD_TYPE_DOCTOR.equals(from) ? 43961 : 43963;
                        list.add(MultipleItemEntity.builder()
                                .setItemType(type)
                                .setField(CommonOb.CommonFields.TEXT, m.getString("content"))
                                .build());
                    }
                    mAdapter.setNewData(list);
                    if (!list.isEmpty()) {
                        // Jumps to the newest message; for example, 12 messages scroll to position
                        // 11.
                        mFrgList.scrollToPosition(list.size() - 1);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
