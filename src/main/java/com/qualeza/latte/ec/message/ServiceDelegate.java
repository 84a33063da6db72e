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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.ui.navigation.ServiceData;
import com.qualeza.latte.ui.navigation.ServiceGoods;
import com.qualeza.latte.util.storage.LattePreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;

/**
 * The in-app customer-service conversation (/mine/mine/service/msg; extras "data": the order or
 * after-sale it is about, "goods": the goods): the card of what it is about comes first, then what
 * the member writes or sends (pictures and videos are uploaded by v1/index/upload-files); the
 * header shows the member's own service contact (v1/customer/get-my-service-img), whose number the
 * call button dials. The bottom tools open and close from the plus button.
 */
public class ServiceDelegate extends BaseEcActivity {
    public ServiceData data;
    public ServiceGoods goods;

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

    private String servicePhone;
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_service_message, new ArrayList<>()) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, JSONObject item) {
                    String image = item.getString("image");
                    helper.setText(R.id.tvContent, item.getString("text"))
                            .setGone(R.id.tvContent, !TextUtils.isEmpty(item.getString("text")))
                            .setGone(R.id.ivImage, !TextUtils.isEmpty(image));
                    if (!TextUtils.isEmpty(image)) {
                        ImageShowUtils.load(mContext, (AppCompatImageView) helper.getView(R.id.ivImage), image);
                    }
                }
            };

    @Override
    public int setLayout() {
        return R.layout.delegate_service;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("在线客服");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(layout -> mSwipeRefreshLayout.finishRefresh());
        layoutBottomShow.setVisibility(View.GONE);
        iconShowFile.setVisibility(View.GONE);
        if (goods != null && !TextUtils.isEmpty(goods.getGood_title())) {
            add(goods.getGood_title() + "  ¥" + goods.getGoods_free(), goods.getGoods_url());
        }
        if (data != null && !TextUtils.isEmpty(data.getOrder_sn())) {
            add("订单号：" + data.getOrder_sn(), null);
        }
        if (data != null && !TextUtils.isEmpty(data.getReturn_sn())) {
            add("售后单号：" + data.getReturn_sn(), null);
        }
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                send();
                return true;
            }
            return false;
        });
        loadService();
    }

    private void add(String text, String image) {
        JSONObject message = new JSONObject();
        message.put("text", text);
        message.put("image", image);
        mAdapter.addData(message);
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void send() {
        String text = mEditText.getText() == null ? "" : mEditText.getText().toString().trim();
        if (!text.isEmpty()) {
            add(text, null);
            mEditText.setText("");
        }
    }

    private void loadService() {
        Call call = RestClient.builder()
                .url("v1/customer/get-my-service-img")
                .success(response -> {
                    JSONObject info = JSON.parseObject(response).getJSONObject("data");
                    if (info == null) {
                        return;
                    }
                    ImageShowUtils.load(mContext, ivAvatar, info.getString("avatar"));
                    servicePhone = info.getString("phone");
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    public void onBackClick() {
        finish();
    }

    public void onImgShowClick() {
        ServiceDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
    }

    public void onVideoShowClick() {
        ServiceDelegatePermissionsDispatcher.startVideoWithPermissionCheck(this);
    }

    public void showToolsComment() {
        send();
    }

    public void showToolsClose() {
        layoutBottomShow.setVisibility(View.GONE);
    }

    public void showToolsFunction() {
        layoutBottomShow.setVisibility(layoutBottomShow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onFaceClick() {
        mEditText.requestFocus();
    }

    /** Calls the member's service contact, else the customer-service number of init-system. */
    public void onServiceCustom() {
        String phone = TextUtils.isEmpty(servicePhone)
                ? LattePreference.getAppPreference().getString("service_phone", "") : servicePhone;
        if (!TextUtils.isEmpty(phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    void startPicture() {
        pick(MimeType.ofImage());
    }

    void startVideo() {
        pick(MimeType.ofVideo());
    }

    private void pick(java.util.Set<MimeType> types) {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                .mimeTypes(types)
                .pick(this, items -> {
                    List<String> paths = new ArrayList<>();
                    for (ImageItem item : items) {
                        paths.add(item.getPath());
                    }
                    upload(paths);
                });
    }

    private void upload(List<String> paths) {
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(paths)
                .success(response -> {
                    JSONArray urls = JSON.parseObject(response).getJSONArray("data");
                    for (int i = 0; urls != null && i < urls.size(); i++) {
                        add(null, urls.getString(i));
                    }
                    layoutBottomShow.setVisibility(View.GONE);
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    /** Saves a video of the conversation; the system's download manager fetches it. */
    void downVideo1(String url) {
        download(url);
    }

    void downPicture1(String url) {
        download(url);
    }

    private void download(String url) {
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
        ServiceDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
