/*
 * Lets the user pick images of one material item in a numbered order and share them in two ways.
 * The feed path hands the adapter to CmViewImgPop and copies the caption. The other path asks for
 * storage permission, then for each picked image either fetches a QR code or builds a share link
 * based on its link type, renders it through a QR popup or downloads it plainly, caches a file and
 * counts it. When the count reaches the number picked, mHandler sends all cached Uris in one
 * multi-image intent to an external app. Construction loads the member's share config, which sets
 * shareType, the link flags and possibly the goods link through checkLink. Every request is kept
 * in mCalls so dismiss can cancel it, and the per-round state (s_size, number, fileList, popList)
 * is reset at the start of each round.
 */
package com.qualeza.latte.ec.material;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library2.glide.FileTarget;
import cc.shinichi.library2.tool.ui.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.OnPgMaterialListener;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.EncryptUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.file.FileUtil;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.ypx.imagepicker.utils.PickerFileProvider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * 自动素材分享
 */
public class CmAutoPop extends BasePopupWindow {
    private TextBoldView textTv;
    private RecyclerView recyclerView;
    private Context context;
    private List<MultipleItemEntity> imageList;
    private ImageSelectAdapter adapter;
    private MultipleItemEntity info;
    /**
     * Caption text, taken from the SUBTITLE field of info in initView and copied to the clipboard
     * by both share paths.
     */
    private String content = "";
    /**
     * Set from the config response; 1 makes the config step fetch the goods link and makes both
     * share paths append that link to the copied caption.
     */
    private int is_inc_goods_link = 0;
    /**
     * Set from the config response and passed on to CmViewImgPop; not read anywhere else here.
     */
    private int is_inc_goods_info = 0;
    /**
     * Set from the config response; 2 selects the QR-code request for each image, and any other
     * value builds an h5 link through ShareUtil.shareLink instead. Stays 1 until the config
     * arrives.
     */
    private int shareType = 1;
    private AppCompatImageView wxAppImg;
    private AppCompatTextView wxAppText;
    /**
     * Goods link returned by checkLink. Stays "" if that request fails or returns no data, which
     * suppresses the caption copy for goods items (see onClickFriend).
     */
    private String link = "";
    /**
     * Null until checkLink succeeds; passed to CmViewImgPop, so that popup can receive null.
     */
    private MultipleItemEntity linkItem;
    /**
     * Every request started in this class is appended here so dismiss can cancel whatever is still
     * running; entries are never removed.
     */
    public List<Call> mCalls = new ArrayList<>();//请求
    private CmQrPop qrPop;
    /**
     * qrUrl and is_default hold the values from the latest QR-code response and are read by
     * configImgPhoto when it builds the composite popup.
     */
    private String qrUrl;
    private int is_default;
    private boolean hasVideo = false;
    private String good_id;
    /**
     * Number of images picked in the current round; mHandler compares the completion count against
     * it.
     */
    private int s_size = 0;
    /**
     * Scene string built by getCurrentQr just before getQrAndSendMsg reads it. For example, link
     * id "7", user 42 and member type 1 give "7,42,1", and a live-play item gives "7,42,1,L".
     */
    String mScene = "";
    /**
     * Composite QR popups opened in the current round; they are dismissed when the next round
     * starts and when this round completes.
     */
    private List<BasePopupWindow> popList;
    private OnPgMaterialListener listener;
    /**
     * Completion count for the current round; it is reset to 0 in downPicForFriend and raised only
     * by sendMsgByLoad.
     */
    private int number;
    private Map<String, String> hashMap;
    private List<String> imageUrlFilePath;
    private String shareContent;
    /**
     * Content Uris of the cached files, appended in the order their loads or renders finish.
     */
    private List<Uri> fileList;

    /**
     * Order matters: the layout must be set before initView looks up views, and initView reads
     * info before getConfigData starts. Every entity in imageList must carry a boolean STATUS
     * field and an int RANK field, because the casts below unbox them.
     */
    public CmAutoPop(Context context, List<MultipleItemEntity> imageList, MultipleItemEntity info, boolean hasVideo, OnPgMaterialListener listener) {
        super(context);
        this.context = context;
        this.imageList = imageList;
        this.info = info;
        this.hasVideo = hasVideo;
        this.listener = listener;
        setContentView(R.layout.pop_cm_auto_layout);
        initView();
        getConfigData();
    }

    /**
     * Asks the server for the material link of a target. On non-empty data it builds linkItem with
     * the link under LINKPARAMS and LIST_LIVE and link_id under LINKTYPE, and it stores the link
     * in the link field for the caption copy.
     */
    public void checkLink(String link_type, String goods_id) {
        Call call = RestClient.builder()
                .url("/v1/cm-material/material-link")
                .params("link_type", EmptyUtils.isEmpty(link_type) ? "" : link_type)
                .params("link_params", goods_id)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(data)) {
                        linkItem = MultipleItemEntity.builder().build();
                        link = data.getString("link");
                        linkItem.setField(CommonOb.MultipleFields.LINKPARAMS, link);
                        linkItem.setField(CommonOb.MultipleFields.LINKTYPE, data.getString("link_id"));
                        linkItem.setField(CommonOb.MultipleFields.LIST_LIVE, data.getString("link"));
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Loads the member's share settings, then reads the goods id and link type from info. It calls
     * checkLink only when the goods link flag is on.
     */
    private void getConfigData() {
        Call builder = RestClient.builder().url("/v1/cm-material/get-member-info")
                .success(response -> {
                    JSONObject data1 = JSONObject.parseObject(response).getJSONObject("data");
                    is_inc_goods_link = data1.getIntValue("is_inc_goods_link");
                    is_inc_goods_info = data1.getIntValue("is_inc_goods_info");
                    shareType = data1.getIntValue("share_type");
                    good_id = (String) info.getField(CommonOb.MultipleFields.LINKPARAMS);
                    String link_type = (String) info.getField(CommonOb.MultipleFields.LINKTYPE);
                    if (is_inc_goods_link == 1) {
                        //同步至朋友圈需要关联商品id
                        if (!EmptyUtils.isEmpty(good_id) && !(good_id.equals("0") && EmptyUtils.isNotEmpty(link_type)) && EmptyUtils.isNotEmpty(link_type)) {
                            checkLink(link_type, good_id);
                        }
                    }
                }).build().get();
        mCalls.add(builder);
    }

    /**
     * Cancels each tracked request that is not already cancelled and then closes the popup. mCalls
     * keeps its entries, so the isCanceled check skips calls that were cancelled earlier.
     */
    @Override
    public void dismiss() {
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }

        }
        super.dismiss();
    }

    /**
     * Feed share: it counts the picked items and, if there are any, opens CmViewImgPop with the
     * whole adapter (the chosen list is used only for the count); that popup's bitmap goes to
     * ShareUtil.shareBitmapPg with type 1.
     */
    private void onClickFriend() {
        List<MultipleItemEntity> chooseList = new ArrayList<>();
        List<MultipleItemEntity> data = adapter.getData();
        int dataCount = data == null ? 0 : data.size();
        for (int i = 0; i < dataCount; i++) {
            MultipleItemEntity item = data.get(i);
            boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
            if (status) {
                chooseList.add(item);
            }
        }
        if (chooseList.size() > 0) {
            CmViewImgPop pop = new CmViewImgPop(context, adapter, info, linkItem, is_inc_goods_info);
            pop.setListener(bitmap -> {
                ShareUtil.shareBitmapPg(bitmap, 1);
            });
            pop.showPopupWindow();
            String copyText = "";
            // Caption rule: with the link flag on and a real goods id, the caption plus a newline
            // and the link is copied, but only if the link is non-empty and not already in the
            // caption. Otherwise nothing is copied. For example, caption "A" and link "L" give
            // "A\nL", while caption "A L" copies nothing. With no goods id, id "0", or the flag
            // off, the bare caption is copied.
            if (is_inc_goods_link == 1) {
                //分享至朋友圈时品  分享详情
                if (!EmptyUtils.isEmpty(good_id) && !good_id.equals("0")) {
                    if (EmptyUtils.isNotEmpty(link) && !content.contains(link)) {
                        copyText = content + "\n" + link;
                    }
                } else {
                    copyText = content;
                }
            } else {
                copyText = content;
            }
            if (EmptyUtils.isNotEmpty(copyText)) {
                onCopyInfoStr(copyText);
            }
        } else {
            // An empty adapter with a video present gets the save-video hint; every other empty
            // selection gets the pick-at-least-one prompt.
            if (dataCount == 0 && hasVideo) {
                ToastUtils.show("请保存视频后手动分享");
            } else {
                ToastUtils.show("请至少选择一张图片");
            }
        }
    }

    private void initView() {
        textTv = findViewById(R.id.item_text);
        recyclerView = findViewById(R.id.item_list);
        int size = imageList.size();
        // The header starts as total/total of imageList without checking STATUS; the click handler
        // below recounts from STATUS after each toggle.
        textTv.setText("分享(" + size + "/" + size + ")");
        findViewById(R.id.item_close).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new ImageSelectAdapter(imageList);
        recyclerView.setAdapter(adapter);
        content = (String) info.getField(CommonOb.MultipleFields.SUBTITLE);
        // Toggles one cell and keeps the picked ranks as a gap-free 1..n sequence, with 0 for
        // unpicked cells.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<MultipleItemEntity> data = adapter.getData();
            MultipleItemEntity item = data.get(position);
            boolean chooseState = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
            if (chooseState) {
                // Deselect: the clicked cell drops to rank 0, and every rank above the removed one
                // shifts down by one. For example, ranks [1,3,2,0] with the cell of rank 2 clicked
                // become [1,2,0,0]. The rebuilt list is pushed with setNewData because several
                // badges can change at once.
                List<MultipleItemEntity> dataList = new ArrayList<>();
                int current_rank = (int) item.getField(CommonOb.GoodFields.RANK);//取消选择的排位号
                for (int i = 0; i < data.size(); i++) {
                    MultipleItemEntity entity = data.get(i);
                    int rank = (int) entity.getField(CommonOb.GoodFields.RANK);
                    if (i == position) {
                        //取消选择高亮
                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                        entity.setField(CommonOb.GoodFields.RANK, 0);
                    } else {
                        if (rank > current_rank) {
                            entity.setField(CommonOb.GoodFields.RANK, rank - 1);
                        } else {
                            entity.setField(CommonOb.GoodFields.RANK, rank);
                        }
                    }
                    dataList.add(entity);
                }
                adapter.setNewData(dataList);
                int r_size = 0;
                List<MultipleItemEntity> rData = adapter.getData();
                for (MultipleItemEntity item3 : rData) {
                    boolean st = (boolean) item3.getField(CommonOb.MultipleFields.STATUS);
                    if (st) {
                        r_size++;
                    }
                }
                textTv.setText("分享(" + r_size + "/" + rData.size() + ")");
            } else {
                //选择高亮
                int top_rank = findTopRank(data);
                item.setField(CommonOb.MultipleFields.STATUS, true);
                item.setField(CommonOb.GoodFields.RANK, top_rank + 1);
                adapter.notifyItemChanged(position);
                int r_size2 = 0;
                List<MultipleItemEntity> rData2 = adapter.getData();
                for (MultipleItemEntity item2 : rData2) {
                    boolean st = (boolean) item2.getField(CommonOb.MultipleFields.STATUS);
                    if (st) {
                        r_size2++;
                    }
                }
                textTv.setText("分享(" + r_size2 + "/" + data.size() + ")");
            }

        });
        // The image and its label start the same feed path and report share type 2 to the
        // listener.
        findViewById(R.id.item_frind_img).setOnClickListener(v -> {
            onClickFriend();
            if (listener != null) {
                listener.shareTypeWith(2);
            }
        });
        findViewById(R.id.item_frind_text).setOnClickListener(v -> {
            onClickFriend();
            if (listener != null) {
                listener.shareTypeWith(2);
            }
        });
        // The image and its label start the download-and-send path and report share type 1 to the
        // listener.
        wxAppImg = findViewById(R.id.item_wx_img);
        wxAppImg.setOnClickListener(v -> {
            downPicForFriend();
            if (listener != null) {
                listener.shareTypeWith(1);
            }
        });
        wxAppText = findViewById(R.id.item_wx_text);
        wxAppText.setOnClickListener(v -> {
            downPicForFriend();
            if (listener != null) {
                listener.shareTypeWith(1);
            }
        });
    }

    /**
     * Starts one round of the multi-image share. It dismisses popups left from a previous round,
     * collects the picked items sorted by rank (so requests start in pick order), resets the round
     * state, copies the caption and asks for storage permission before any image work.
     */
    private void downPicForFriend() {
        //先关闭
        if (popList != null && popList.size() > 0) {
            for (BasePopupWindow pop : popList) {
                if (pop != null) {
                    pop.dismiss();
                }
            }
        }
        List<MultipleItemEntity> choose_list = new ArrayList<>();
        List<MultipleItemEntity> data = adapter.getData();
        int size = data == null ? 0 : data.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity item = data.get(i);
            boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
            if (status) {
                choose_list.add(item);
            }
        }
        Collections.sort(choose_list, (item1, item2) -> {
            int ranking1 = (int) item1.getField(CommonOb.GoodFields.RANK);
            int ranking2 = (int) item2.getField(CommonOb.GoodFields.RANK);
            return ranking1 - ranking2;
        });
        // The round counters and lists are replaced here, before any asynchronous load can call
        // sendMsgByLoad, which writes fileList and reads number.
        hashMap = new HashMap<>();
        imageUrlFilePath = new ArrayList<>();
        imageUrlFilePath = new ArrayList<>();
        fileList = new ArrayList<>();
        popList = new ArrayList<>();
        int list_size = choose_list.size();
        s_size = list_size;
        number = 0;
        if (list_size > 0) {
            String copyText = "";
            // Same caption rule as in onClickFriend: the link is appended only for a real goods id
            // with a non-empty link that the caption does not already contain.
            if (is_inc_goods_link == 1) {
                //分享至朋友圈时品  分享详情
                if (!EmptyUtils.isEmpty(good_id) && !(good_id.equals("0"))) {
                    if (EmptyUtils.isNotEmpty(link) && !content.contains(link)) {
                        copyText = content + "\n" + link;
                    }
                } else {
                    copyText = content;
                }
            } else {
                copyText = content;
            }
            if (EmptyUtils.isNotEmpty(copyText)) {
                onCopyInfoStr(copyText);
            }
            // Both buttons are disabled so a second round cannot start while this one runs. They
            // are enabled again on denial, on a partial grant, or in mHandler when the round
            // completes.
            wxAppText.setClickable(false);
            wxAppImg.setClickable(false);
            // The interceptor is given the current activity and a rationale text shown before the
            // storage permission request.
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Images are only processed when every requested permission is
                            // granted; on a partial grant the buttons are enabled again.
                            if (all) {
                                for (MultipleItemEntity item : choose_list) {
                                    getCurrentQr(item);
                                }
                            } else {
                                wxAppText.setClickable(true);
                                wxAppImg.setClickable(true);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                            wxAppText.setClickable(true);
                            wxAppImg.setClickable(true);
                        }
                    });

        } else {
            if (size == 0 && hasVideo) {
                ToastUtils.show("请保存视频后手动分享");
            } else {
                ToastUtils.show("请至少选择一张图片");
            }
        }
    }

    /**
     * Resolves the QR code or share link for one item, using only the detail and customize types.
     * For detail it does nothing when the id is empty or "0"; any other type goes straight to
     * configImgPhoto. With shareType 2 the QR response sets qrUrl and is_default before
     * configImgPhoto runs.
     */
    public void getQr(MultipleItemEntity picItem) {
        String linkType = (String) picItem.getField(CommonOb.MultipleFields.LINKTYPE);
        String linkParams = (String) picItem.getField(CommonOb.MultipleFields.LINKPARAMS);//关联id
        long userId = DataBaseUtil.getUserId();
        linkType = EmptyUtils.isEmpty(linkType) ? "" : linkType;
        if (linkType.equals("detail")) {
            //刷新二维码
            if (EmptyUtils.isNotEmpty(linkParams)) {
                if (!linkParams.equals("0")) {
                    if (shareType == 2) {
                        // Scene is id, user id (empty when 0) and member type, comma-joined. For
                        // example, id "88", user 0 and member type 1 give "88,,1"; the trailing
                        // empty append adds nothing.
                        String scene = new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(userId == 0 ? "" : userId)
                                .append("," + DataBaseUtil.getMemberType())
                                .append("").toString();
                        Call call = RestClient.builder()
                                .url("v1/public/qr-code")
                                .params("scene", scene)
                                .params("page", "pages/goodsDetail/goodsDetail")
                                .params("referrer_uid", 0)
                                .success(s -> {
                                    JSONObject data = JSON.parseObject(s).getJSONObject("data");
                                    qrUrl = data.getString("qr_url");
                                    is_default = data.getIntValue("is_default");
                                    configImgPhoto(picItem);
                                }).raw().error(new GlobleError()).build().postRaw();
                        mCalls.add(call);
                    } else {
                        // The relative h5 path is passed to ShareUtil.shareLink, and its result is
                        // kept in shareContent.
                        String mH5Url = "h5/index.html#/goodsDetail?id=" + linkParams + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId + "&is_can_wholesale=0";
                        shareContent = ShareUtil.shareLink(1, mH5Url);
                        configImgPhoto(picItem);
                    }
                }
            }
        } else if (linkType.equals("customize")) {
            if (EmptyUtils.isNotEmpty(linkParams)) {
                if (shareType == 2) {
                    String scene = new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(userId == 0 ? "" : userId)
                            .append("," + DataBaseUtil.getMemberType()).toString();
                    Call call = RestClient.builder()
                            .url("v1/public/qr-code")
                            .params("scene", scene)
                            .params("page", "pages/AutoPage/AutoPage")
                            .params("referrer_uid", 0)
                            .success(s -> {
                                JSONObject data = JSON.parseObject(s).getJSONObject("data");
                                qrUrl = data.getString("qr_url");
                                is_default = data.getIntValue("is_default");
                                configImgPhoto(picItem);
                            }).raw().error(new GlobleError()).build().postRaw();
                    mCalls.add(call);
                } else {
                    shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + linkParams + "&uid=" + userId);
                    configImgPhoto(picItem);
                }
            }
        } else {
            configImgPhoto(picItem);
        }

    }


    /**
     * Dispatches one picked image by its link type. Each branch either builds mScene and requests
     * a QR code for the matching page, or (when shareType is not 2) builds an h5 link. Every
     * handled branch ends in configImgPhoto, directly or from the QR response.
     */
    private void getCurrentQr(MultipleItemEntity mCurrentItem) {
        //刷新二维码
        String linkType = (String) mCurrentItem.getField(CommonOb.MultipleFields.LINKTYPE);
        String linkParams = (String) mCurrentItem.getField(CommonOb.MultipleFields.LINKPARAMS);//关联id
        // 关联id为空时按 "0" 拼接
        String linkId = EmptyUtils.isEmpty(linkParams) ? "0" : linkParams;
        long userId = DataBaseUtil.getUserId();
        // Items whose link type needs a link id but have none are downloaded as plain images.
        if (EmptyUtils.isEmpty(linkParams) && EmptyUtils.isNotEmpty(linkType) && !linkType.equals("detail") && !linkType.equals("index")) {
            downLoadPicture((String) mCurrentItem.getField(CommonOb.MultipleFields.IMAGE_URL));
            return;
        }
        // The h5 links use linkId, which falls back to "0", while the scenes use the raw
        // linkParams except for detail.
        if (EmptyUtils.isNotEmpty(linkType)) {
            if (linkType.equals("detail")) {//商品
                if (shareType == 2) {
                    // For example, link id "5", user 42 and member type 1 give "5,42,1" for the
                    // goods detail page.
                    mScene = new StringBuffer()
                            .append(linkId)
                            .append(",")
                            .append(userId == 0 ? "" : userId)
                            .append("," + DataBaseUtil.getMemberType())
                            .append("").toString();
                    getQrAndSendMsg("pages/goodsDetail/goodsDetail", mCurrentItem);
                } else {
                    String mH5Url = "h5/index.html#/goodsDetail?id=" + linkId + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId + "&is_can_wholesale=0";
                    shareContent = ShareUtil.shareLink(1, mH5Url);
                    configImgPhoto(mCurrentItem);
                }
            } else if (linkType.equals("customize")) {
                //刷新自定义领取码
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    if (shareType == 2) {
                        mScene = new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(userId == 0 ? "" : userId)
                                .append("," + DataBaseUtil.getMemberType()).toString();
                        getQrAndSendMsg("pages/AutoPage/AutoPage", mCurrentItem);
                    } else {
                        shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + linkId + "&uid=" + userId);
                        configImgPhoto(mCurrentItem);
                    }
                }
            } else if (linkType.equals("index")) {
                //刷新首页h5
                if (shareType == 2) {
                    // The index page has no id check here, since the guard above lets index items
                    // without an id through.
                    mScene = new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(userId == 0 ? "" : userId)
                            .append("," + DataBaseUtil.getMemberType()).toString();
                    getQrAndSendMsg("pages/index/index", mCurrentItem);
                } else {
                    shareContent = ShareUtil.shareLink(1, "/h5/index.html?" + "uid=" + userId);
                    configImgPhoto(mCurrentItem);
                }
            } else if (linkType.equals("liveplay")) {
                //刷新直播二维码
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    if (shareType == 2) {
                        if (EmptyUtils.isNotEmpty(linkParams)) {
                            // Live play shares the index page with the home link, so the ",L"
                            // suffix is what sets the two scenes apart; ",LD" and ",SG" do the
                            // same for the two types that share the webview page.
                            mScene = new StringBuffer()
                                    .append(linkParams)
                                    .append(",")
                                    .append(userId == 0 ? "" : userId)
                                    .append(",")
                                    .append(DataBaseUtil.getMemberType())
                                    .append(",L").toString();
                            getQrAndSendMsg("pages/index/index", mCurrentItem);
                        }
                    } else {
                        String mH5Url = "h5/index.html#/livePlayPage?id=" + linkId + "&uid=" + userId;
                        shareContent = ShareUtil.shareLink(1, mH5Url);
                        configImgPhoto(mCurrentItem);
                    }
                }
            } else if (linkType.equals("luckdraw")) {//抽奖
                //刷新抽奖、分享有礼二维码
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    if (shareType == 2) {
                        mScene = new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(userId == 0 ? "" : userId)
                                .append("," + DataBaseUtil.getMemberType())
                                .append(",LD").toString();
                        getQrAndSendMsg("pages/webview/webview", mCurrentItem);
                    } else {
                        String mH5Url = "h5/index.html#/Active/luckyDraw?activity_id=" + linkId + "&uid=" + userId;
                        shareContent = ShareUtil.shareLink(1, mH5Url);
                        configImgPhoto(mCurrentItem);
                    }
                }
            } else if (linkType.equals("shareGift")) {//分享有礼
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    if (shareType == 2) {
                        mScene = new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(userId == 0 ? "" : userId)
                                .append("," + DataBaseUtil.getMemberType())
                                .append(",SG").toString();
                        getQrAndSendMsg("pages/webview/webview", mCurrentItem);
                    } else {
                        String mH5Url = "h5/index.html#/shareActivity?activity_id=" + linkId + "&uid=" + userId;
                        shareContent = ShareUtil.shareLink(1, mH5Url);
                        configImgPhoto(mCurrentItem);
                    }
                }
            } else if (linkType.equals("shareCoupon")) {
                //刷新二维码
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    if (shareType == 2) {
                        mScene = new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(userId == 0 ? "" : userId)
                                .append("," + DataBaseUtil.getMemberType()).toString();
                        getQrAndSendMsg("packageActive/pages/shareGetCoupon/index/index", mCurrentItem);
                    } else {
                        String mH5Url = "h5/index.html#/couponActivity?id=" + linkId + "&uid=" + userId;
                        shareContent = ShareUtil.shareLink(1, mH5Url);
                        configImgPhoto(mCurrentItem);
                    }
                }
            } else {
                configImgPhoto(mCurrentItem);
            }
        } else {
            configImgPhoto(mCurrentItem);
        }
    }

    /**
     * Posts the QR-code request for the given page. mScene is read when the request is built, so a
     * later item overwriting mScene does not change this request. The response stores qrUrl and
     * is_default and then renders the item.
     */
    private void getQrAndSendMsg(String page, MultipleItemEntity picItem) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", page)
                .params("referrer_uid", 0)
                .success(s -> {
                    JSONObject data = JSON.parseObject(s).getJSONObject("data");
                    qrUrl = data.getString("qr_url");
                    is_default = data.getIntValue("is_default");
                    configImgPhoto(picItem);
                }).raw().error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }

    /**
     * Turns one item into a cached file. A detail item goes through CmQrPop with the full item.
     * The six custom types go through CmQrCustomPop with a fresh entity carrying only the image
     * URL plus the link type. Anything else is downloaded plainly.
     */
    private void configImgPhoto(MultipleItemEntity picItem) {
        String imgUrl = (String) picItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        Object linkType = picItem.getField(CommonOb.MultipleFields.LINKTYPE);
        String link_value = (String) picItem.getField(CommonOb.MultipleFields.LINKPARAMS);
        if (EmptyUtils.isNotEmpty(linkType)) {
            if (linkType.equals("detail")) {
                CmQrPop pop = new CmQrPop(context, link_value, picItem, shareType, qrUrl, is_default);
                pop.showPopupWindow();
                // The popup returns the composed bitmap; it is saved under the cache directory,
                // exposed as a content Uri, added to fileList and counted.
                pop.setListener(bitmap -> {
                    File file = FileUtil.saveBitmapLocation(bitmap, context.getCacheDir() + "/detail");
                    Uri uri = PickerFileProvider.getUriForFile((Activity) context, file);
                    fileList.add(uri);
                    sendMsgByLoad();
                });
                // The popup is kept so the round's end or the next round can dismiss it.
                popList.add(pop);
            } else if (linkType.equals("customize") || linkType.equals("index") || linkType.equals("liveplay") || linkType.equals("luckdraw") || linkType.equals("shareGift") || linkType.equals("shareCoupon")) {
                //自定领取码
                MultipleItemEntity item = MultipleItemEntity.builder().build();
                item.setField(CommonOb.MultipleFields.IMAGE_URL, imgUrl);
                CmQrCustomPop pop = new CmQrCustomPop(context, link_value, item, shareType, qrUrl, is_default, (String) linkType);
                pop.showPopupWindow();
                pop.setListener(bitmap -> {
                    File file = FileUtil.saveBitmapLocation(bitmap, context.getCacheDir() + "/customize");
                    Uri uri = PickerFileProvider.getUriForFile((Activity) context, file);
                    fileList.add(uri);
                    sendMsgByLoad();
                });
                popList.add(pop);
            } else {
                downLoadPicture(imgUrl);
            }
        } else {
            downLoadPicture(imgUrl);
        }
    }

    /**
     * Downloads one image into the cache and counts it. A URL containing ".gif" gets a fixed query
     * suffix before loading, and the file is named by the MD5 of that final URL plus ".jpg", so
     * the same URL maps to the same file under cache/Share.
     */
    void downLoadPicture(String url) {
        if (url.contains(".gif")) {
            url = url + "?vframe/jpg/offset/0";
        }
        // The anonymous target needs an effectively final copy of the reassigned url.
        String finalUrl = url;
        Glide.with(context).downloadOnly().load(url).into(new FileTarget() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtil.getInstance()._short(context, context.getString(cc.shinichi.library2.R.string.toast_save_failed));
                sendMsgByLoad();
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                String name = EncryptUtils.encryptMD5ToString(finalUrl) + ".jpg";
                File file = FileUtil.createCaleFile(context.getCacheDir() + "/Share", name);
                try {
                    // Only a successful copy adds the Uri and counts; an exception is printed and
                    // nothing is counted.
                    if (FileUtil.copyFileTo(resource, file)) {
                        Uri uri = PickerFileProvider.getUriForFile((Activity) context, file);
                        fileList.add(uri);
                        sendMsgByLoad();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Raises the round's completion count and posts it to mHandler with what = 1. The handler
     * compares the field, not msg.obj.
     */
    private void sendMsgByLoad() {
        // Each saved bitmap or copied image adds one Uri to fileList and then one count here; a
        // failed download adds only a count, so the round still completes.
        number++;
        Message handlermsg = Message.obtain();
        handlermsg.what = 1;
        handlermsg.obj = number;
        mHandler.sendMessage(handlermsg);
    }

    /**
     * Looks up the media store row whose DATA column equals the given path and returns the
     * external images content Uri with its _ID appended. For example, id 57 gives the base Uri
     * plus "/57". It returns null when the query yields no cursor or no row.
     */
    public static Uri getImageContentUri(Context context, String imageFilePath) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imageFilePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            return null;
        }
    }

    private void onClickPhotoWx(List<Uri> imagelist) {
        Intent mmIntent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        if (imagelist.size() == 0) {
            return;
        }
        mmIntent.setComponent(comp);
        mmIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        mmIntent.setType("image/*");
        // The list is passed as a Parcelable list extra, with read access granted to the receiver.
        mmIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(imagelist));
        mmIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(mmIntent);
        for (Uri path : imagelist) {
            delFile(path.getPath());
        }
    }

    /**
     * Deletes the file at the given path, ignoring the boolean result; any exception is printed
     * rather than thrown.
     */
    private void delFile(String fileName) {
        try {
            String folderName = fileName.toString();
            File myFilePath = new File(folderName);
            myFilePath.delete();
        } catch (Exception e) {
            System.out.println("删除文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * Puts the text on the clipboard as a plain-text clip with a fixed label and confirms with a
     * toast. The parameter shadows the content field.
     */
    public void onCopyInfoStr(String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("地址文案", content));
        ToastUtils.show("文案已复制");
    }


    /**
     * Grid cell binder: it loads the image with rounded corners of 1pt converted to pixels and
     * shows the RANK as a number badge.
     */
    public class ImageSelectAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public ImageSelectAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_select_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) return;
            AppCompatImageView img = helper.getView(R.id.imgSrc);
            ShapeTextView textView = helper.getView(R.id.item_number);
            String urlPath = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            int size = AutoSizeUtils.pt2px(mContext, 1);
            ImageShowUtils.load(mContext, img, urlPath, ImageOptionUtils.getRoundOptions(size));
            int count = (int) item.getField(CommonOb.GoodFields.RANK);
            // Both branches set text and visibility, because recycled cells would otherwise keep
            // the badge of a previous item.
            if (count > 0) {
                textView.setText("" + count);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setText("");
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the highest RANK among all items, not just the picked ones; unpicked cells hold 0,
     * so with no picks the result is 0. Collections.max throws on an empty list, but the click
     * handler always passes the adapter data, which contains at least the clicked cell.
     */
    private int findTopRank(List<MultipleItemEntity> selectedList) {
        List<Integer> rank_list = new ArrayList<>();
        for (MultipleItemEntity item : selectedList) {
            rank_list.add((int) item.getField(CommonOb.GoodFields.RANK));
        }
        return Collections.max(rank_list);
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the popup; it ends a round when the completion count matches s_size.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Only the last expected file triggers the share: s_size is the number of selected
                // images, and number rises by one per saved file or failed download. A failed copy
                // never calls sendMsgByLoad, so number stays below s_size, the buttons stay
                // unclickable and nothing is sent.
                if (number == s_size) {
                    // The intent is sent one second later, after this pass has already re-enabled
                    // the buttons and dismissed the round's popups; fileList is read when the
                    // delay expires.
                    new Handler().postDelayed(() -> {
                        onClickPhotoWx(fileList);
                    }, 1000);
                    wxAppText.setClickable(true);
                    wxAppImg.setClickable(true);
                    if (qrPop != null) {
                        qrPop.dismiss();
                    }
                    if (popList != null && popList.size() > 0) {
                        for (BasePopupWindow pop : popList) {
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    }
                }
            }
        }
    };

}
