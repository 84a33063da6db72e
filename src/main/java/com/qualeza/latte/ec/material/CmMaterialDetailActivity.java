/*
 * Shows one marketing material in a single-item list and lets the user save its images, share it,
 * or copy its text. onBindView starts by requesting the member's material settings. That callback
 * stores the flags and then loads the material, building one entity whose image and video
 * attachments sit in nested lists. Saving sends each image attachment through getCurrentQr, which
 * builds either a mini-program QR scene or an H5 share link from that attachment's link type, then
 * posts it to mHandler, where a QR poster popup or a plain download puts the result in the
 * gallery. getQr is a parallel path that opens a big-image viewer route instead. The methods share
 * mutable fields (mScene, shareContent, qrUrl, is_default, share_type), so each branch sets them
 * just before the request or message that reads them.
 */
package com.qualeza.latte.ec.material;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.material.adapter.CmMaterialAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.OnPgMaterialListener;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.file.FileUtil;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;

@RuntimePermissions
public class CmMaterialDetailActivity extends BaseEcActivity {

    /**
     * ButterKnife fills these view fields from the layout returned by setLayout; they are read in
     * onBindView and in the listeners it installs.
     */
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;
    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds at most the single material entity built by getDetail; setNewData replaces the whole
     * list each time.
     */
    private CmMaterialAdapter mAdapter;
    /**
     * Stays 0 unless the stored profile has a non-empty access token; showCommShare puts it into
     * both share links.
     */
    protected long userId ;
    /**
     * QR response flag shared by the QR requests, the handler and the popups; for share_type 2 the
     * handler reloads it from the item before use.
     */
    private int is_default;

    /**
     * Share link last built by getCurrentQr or getQr; getQrBySourceId passes it under the bitmap
     * key for QR-flagged attachments.
     */
    private String shareContent;
    /**
     * Last QR image URL returned by the QR endpoint; each new QR request overwrites it.
     */
    private String qrUrl;
    /**
     * Flags from the member settings response, left at 0 by getIntValue when a key is missing;
     * is_inc_goods_link gates link copying and is_show_transmit gates forwarding counts and
     * avatars.
     */
    private int is_inc_goods_link  = 0;
    private int is_inc_goods_info  = 0;
    private int is_show_transmit  = 0;
    private int is_text_fold  = 0;
    /**
     * Starts at 1 and is replaced by the settings response; every share_type test in this class
     * compares with 2, so any other value, including a missing key read as 0, follows the
     * ordinary-share branches.
     */
    private int share_type = 1;//分享形式：1 普通分享，2 二维码
    private int show_type = 1;
    /**
     * Scene for the next QR request, built from link params, member id and member type joined by
     * commas, with an optional suffix. It is read when a request is built, so overwriting it later
     * does not change a request already built.
     */
    private String mScene = "";

    /**
     * Material id from the launching intent, or null if the extra is absent; the detail request
     * and the save statistics send it.
     */
    String material_id ;

    @Override
    public int setLayout() {
        return R.layout.activity_cm_material_detail_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("素材详情");
        // The id must be set before getCmMaterialConfig runs, because the getDetail request
        // chained from it reads the id.
        material_id = getIntent().getStringExtra("material_id");
        // Profile lookup failures are only logged, which leaves userId at 0 so the share links can
        // still be built.
        try {
            UserProfile userProfile = DataBaseUtil.getUserInfo();
            if (!TextUtils.isEmpty(userProfile.getAccessToken())) {
                userId = userProfile.getUserId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The adapter starts with the default share_type 1 and fold flag 0; getCmMaterialConfig
        // pushes the server values once its response arrives.
        mAdapter = new CmMaterialAdapter(new ArrayList<>());
        mAdapter.setShare_type(share_type);
        mAdapter.setIs_text_fold(is_text_fold);
        mAdapter.setParentActivity(this);
        // Starts the request chain: settings first, then the detail load from inside the settings
        // callback.
        getCmMaterialConfig();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView textView = emptyView.findViewById(R.id.tvText);
        textView.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mIconBack.setOnClickListener(v -> onBackPressed());
        // Each click resolves the clicked position to its entity; the list holds one material, so
        // the position is normally 0. The image, text and container views of each button share one
        // branch.
        mAdapter.setOnItemChildClickListener((adapter, view, item) -> {
            int id = view.getId();
            MultipleItemEntity multipleItemEntity = mAdapter.getData().get(item);
            if (id == R.id.item_save_photo_img
                    || id == R.id.item_save_photo_text
                    || id == R.id.item_save_photo_cly) {
                // Saving also copies the text and reports a type 1 statistic with sub_type 0.
                MultipleItemEntity item_data = mAdapter.getData().get(item);
                onSave(item_data);
                copyLinkAndToast(item_data);
                postMaterialInfo(1,0,material_id);
            }else if (id == R.id.item_save_share_img
                    || id == R.id.item_save_share_text
                    || id == R.id.item_save_share_cly) {
                // Sharing reports its statistic only from the popup callback, with the chosen
                // channel as sub_type.
                showCommShare(multipleItemEntity);
                copyLinkAndToast(multipleItemEntity);
            }else if (id == R.id.item_save_auto_img
                    || id == R.id.item_save_auto_text
                    || id == R.id.item_save_auto_cly) {
                if (mAdapter != null) {
                    MultipleItemEntity item_data = mAdapter.getData().get(item);
                    // LIST holds a one-element wrapper around all attachments, built by getDetail;
                    // when the material has no attachments the field is absent and wordsList stays
                    // empty.
                    List<MultipleItemEntity> auto_words = (List) item_data.getField(CommonOb.MultipleFields.LIST);
                    List<MultipleItemEntity> wordsList = new ArrayList<>();
                    boolean is_video = false ;
                    if (EmptyUtils.isNotEmpty(auto_words)) { //多类型下集
                        MultipleItemEntity multipleItem = auto_words.get(0);
                        List<MultipleItemEntity> combineList = (List) multipleItem.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
                        int size = combineList == null ? 0 : combineList.size();
                        for (int j = 0; j < size; j++) {
                            MultipleItemEntity combineItem = combineList.get(j);
                            String tag = (String) combineItem.getField(CommonOb.MultipleFields.TAG);
                            if (!"video".equals(tag)) { //不包含视频
                                // RANK is the 1-based position in the full attachment list, videos
                                // included: for image, video, image the two images get ranks 1 and
                                // 3.
                                combineItem.setField(CommonOb.GoodFields.RANK, j + 1);
                                combineItem.setField(CommonOb.MultipleFields.STATUS, true);
                                wordsList.add(combineItem);
                            }else {
                                is_video = true ;
                            }
                        }
                    }

                    // is_video tells the popup whether a video was left out of wordsList; the
                    // popup's callback reports a type 2 statistic with the chosen share type.
                    CmAutoPop cmAutoPop = new CmAutoPop(mContext, wordsList, item_data, is_video, new OnPgMaterialListener() {
                        @Override
                        public void shareTypeWith(int type) {
                            postMaterialInfo(2,type,material_id);
                        }
                    });
                    cmAutoPop.showPopupWindow();
                }

            }

        });

        // A long press on the material text copies it, adding the link when allowed; returning
        // true consumes the event for every child view, not only the text views.
        mAdapter.setOnItemChildLongClickListener((adapter, view, item) -> {
            int id = view.getId();
            if (id == R.id.expandable_text || id == R.id.item_text) {
                copyLinkAndToast(mAdapter.getData().get(item));

            }
            return true;
        });


    }


    //普通分享
    private void showCommShare(MultipleItemEntity multipleItemEntity) {
        // Per getDetail, EXTEND_3 holds the server title and SUBTITLE holds emoji_content.
        String id = (String) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
        String subtitle = (String) multipleItemEntity.getField(CommonOb.MultipleFields.SUBTITLE);
        String title = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
        String linkParams = "";
        //取第一张非视频图片作为分享图
        List<MultipleItemEntity> combineList = (List) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
        int size2 = combineList == null ? 0 : combineList.size();
        for (int k = 0; k < size2; k++) {
            MultipleItemEntity combineItem = combineList.get(k);
            String firstImgTag = (String) combineItem.getField(CommonOb.MultipleFields.TAG);
            // linkParams ends up holding an image URL, and it stays empty when every attachment is
            // a video.
            if (!firstImgTag.equals("video")) { //不包含视频
                linkParams = (String) combineItem.getField(CommonOb.MultipleFields.IMAGE_URL);
                break;
            }
        }
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        String nickname = userInfo.getName()==null?"":userInfo.getName();
        if(!TextUtils.isEmpty(nickname)){
            nickname = nickname;
        }else{
            nickname = "";
        }
        // Names over three characters are masked: a five-character name becomes its first three
        // characters plus two asterisks.
        if(nickname.length()>3){
            nickname = nickname.substring(0,3)+"**";
        }
        // An empty name gives the bare prefix 推荐：.
        String beginTitle = EmptyUtils.isEmpty(nickname)?"推荐：":"【"+nickname+"】推荐：";
        // Subtitles over 200 characters are cut so that prefix plus text total 199. With the
        // three-character bare prefix 196 characters are kept; with a masked name the prefix is
        // ten characters, so 189 are kept.
        if(subtitle != null && subtitle.length()>200){
            subtitle = subtitle.substring(0,199-(EmptyUtils.isNotEmpty(beginTitle) ? beginTitle.length() : 0));
        }
        // The title falls back from subtitle to title to the fixed text 内容详情, always after the
        // prefix.
        String shareTitle = EmptyUtils.isNotEmpty(subtitle) ? beginTitle + subtitle  : EmptyUtils.isNotEmpty(title) ? beginTitle + title  : beginTitle + "内容详情";
        // Both links carry the material id and this user's id; the H5 link starts with an empty
        // base, so it is relative.
        String linkUrl = ""+"h5/index.html#/materialShareDetail?id="+id+"&uid="+userId;
        String weappUrl = "packageInformation/pages/Fodder/pageDatail/pageDatail?rid="+ userId +"&id="+ id;
        // Statistics from this popup use the entity's own id rather than material_id.
        CommonSharePop shareOrderListPop = new CommonSharePop(mContext,linkUrl,"",shareTitle,linkParams,weappUrl,0,new OnPgMaterialListener() {
            @Override
            public void shareTypeWith(int type) {
                postMaterialInfo(2,type,id);
            }
        },share_type);
        shareOrderListPop.showPopupWindow();
    }
    /**
     * Reports a usage counter: callers send type 1 for saves and type 2 for shares, with the share
     * channel as sub_type. The response body is ignored and errors go to GlobleError.
     */
    private void postMaterialInfo(int type,int sub_type,String material_id){

        RestClient.builder()
                .url("v1/cm-material/scalar")
                .params("type", type)
                .params("sub_type", sub_type)
                .params("material_id", material_id)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();

    }
    //单个保存
    void onSave(MultipleItemEntity multipleItemEntity) {
        // Only image attachments with a non-empty URL are processed further; the permission branch
        // runs for any non-empty attachment list.
        if (EmptyUtils.isEmpty(multipleItemEntity))
            return;
        List<MultipleItemEntity> combineList = (List) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
        int size2 = combineList == null ? 0 : combineList.size();
        List<String> photos = new ArrayList<>();
        List<MultipleItemEntity> photos1 = new ArrayList<>();
        String videoUrl = "";
        if (size2 > 0) {
            for (int k = 0; k < size2; k++) {
                MultipleItemEntity combineItem = combineList.get(k);
                String tag = (String) combineItem.getField(CommonOb.MultipleFields.TAG);
                // Video URLs are recorded separately; with several videos, the last one is kept.
                if (!"video".equals(tag)) { //不包含视频
                    String imageUrl = (String) combineItem.getField(CommonOb.MultipleFields.IMAGE_URL);
                    if(EmptyUtils.isNotEmpty(imageUrl)){
                        photos.add(imageUrl);
                        photos1.add(combineItem);
                    }
                } else {
                    videoUrl = (String) combineItem.getField(CommonOb.MultipleFields.IMAGE_URL);
                }
            }
            // Storage permission is requested against the current foreground activity, and the
            // interceptor is given the reason text for the request.
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Work goes ahead only when every requested permission is granted.
                            // Each image then goes through getCurrentQr, which ends in a popup or
                            // a gallery download.
                            if (all) {
                                ToastUtils.show("保存成功");
                                for(MultipleItemEntity entity : photos1){
                                    getCurrentQr(entity);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);

                        }
                    });
        } else {
            // Reached only when the attachment list is missing or empty.
            ToastUtils.show("当前素材没有图片");
        }

    }



    /**
     * Sends one image attachment into the save flow according to its own link type. For share_type
     * 2, a known type builds mScene and fetches a QR code first; otherwise it builds shareContent
     * and posts the item to mHandler at once. Unknown or missing link types post the item
     * directly, which ends in a plain download.
     */
    private void getCurrentQr(MultipleItemEntity item){
        // The QR fields on the item are cleared first. With share_type 2 the pops read the QR
        // response stored on the item itself.
        item.setField("qr_url","");
        item.setField("is_default",0);
        String link_type = (String) item.getField(CommonOb.MultipleFields.LINKTYPE);
        String link_params = (String) item.getField(CommonOb.MultipleFields.LINKPARAMS);
        String params = link_params;
        // Only the branches that substitute params into links use the value defaulted to 0;
        // branches that test link_params themselves use the raw value.
        if (EmptyUtils.isEmpty(params))
            params = "0";
        long member_id = DataBaseUtil.getUserId();
        // For customize, liveplay, luckdraw, shareGift and shareCoupon, an empty link_params
        // matches no inner branch, so no message is posted and nothing is saved for that image.
        if (EmptyUtils.isNotEmpty(link_type)) {
            if (link_type.equals("detail")) {// 	商品详情
                if (share_type == 2) {
                    // With params 123, member 45 and member type 2 this gives 123,45,2; a member
                    // id of 0 leaves its slot empty, giving 123,,2.
                    mScene = new StringBuffer().append(params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType())
                            .append("").toString();
                    getQrAndSendMsg("pages/goodsDetail/goodsDetail", item);

                } else {
                    // The item is posted straight away, because ordinary sharing needs no QR
                    // request.
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + params +
                            "&uid=" + member_id +"&share_from=goods_img" + "&app_type=android"+"&share_user=" + member_id+"&is_can_wholesale=0");
                    sendMsgByLoad(item, 1);
                }
            } else if (link_type.equals("customize")) {//	自定义
                if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType()).toString();
                    getQrAndSendMsg("pages/AutoPage/AutoPage", item);
                }else{
                    shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 +params +"&uid=" + member_id);
                    sendMsgByLoad(item, 1);
                }
                }
            } else if (link_type.equals("index")) {//	首页
                if (share_type == 2) {
                    // Index uses the raw link_params, not the defaulted params; StringBuffer
                    // appends a null link_params as the text null.
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType()).toString();
                    getQrAndSendMsg("pages/index/index", item);
                }else {
                    shareContent = ShareUtil.shareLink(1, "/h5/index.html?uid=" + member_id);
                    sendMsgByLoad(item, 1);
                }
            } else if (link_type.equals("liveplay")) {//	直播间
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                        if(EmptyUtils.isNotEmpty(link_params)) {
                            // The suffixes L, LD and SG tell apart scenes that reuse the same page
                            // as another link type: liveplay shares the index page, while luckdraw
                            // and shareGift share the webview page.
                            mScene = new StringBuffer().append(link_params)
                                    .append(",")
                                    .append((member_id == 0) ? "" : member_id)
                                    .append(",")
                                    .append(DataBaseUtil.getMemberType())
                                    .append(",L")
                                    .toString();
                            getQrAndSendMsg("pages/index/index", item);
                        }
                    } else {
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + params + "&uid=" + member_id);
                        sendMsgByLoad(item, 1);
                    }
                }
            } else if (link_type.equals("luckdraw")) {//	抽奖
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType())
                            .append(",LD")
                            .toString();
                    getQrAndSendMsg("pages/webview/webview", item);
                    }else{
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + params +"&uid=" + member_id);
                        sendMsgByLoad(item, 1);
                    }

                }

            } else if (link_type.equals("shareGift")) {//	分享送礼
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType())
                            .append(",SG")
                            .toString();
                    getQrAndSendMsg("pages/webview/webview", item);
                    }else{
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + params +"&uid=" + member_id);
                        sendMsgByLoad(item, 1);
                    }

                }

            } else if (link_type.equals("shareCoupon")) {//	（分享送卷）
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType()).toString();
                    getQrAndSendMsg("packageActive/pages/shareGetCoupon/index/index", item);
                    }else{
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + params +"&uid=" + member_id);
                        sendMsgByLoad(item, 1);
                    }

                }

            } else {
                // Any other link type skips link building and posts the item, which the handler
                // downloads as a plain image.
                sendMsgByLoad(item, 1);
            }
        } else {
            sendMsgByLoad(item, 1);
        }
    }

    /**
     * The QR request writes qrUrl and is_default onto the item as well as the shared fields, and
     * only then posts the item, so each saved image keeps its own QR response.
     */
    private void getQrAndSendMsg(String pages, MultipleItemEntity item) {
        Call<String> qr_code = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page",pages)
                .params("referrer_uid", 0)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    qrUrl = jsonObject.getString("qr_url");
                    is_default = jsonObject.getIntValue("is_default");
                    item.setField("qr_url", qrUrl);
                    item.setField("is_default", is_default);
                    // Each item is posted from its own response callback, so saves for several
                    // images follow response order, not attachment order.
                    sendMsgByLoad(item, 1);

                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(qr_code);
    }

    /**
     * Viewer counterpart of getCurrentQr. item is the whole material, picItem is the chosen
     * attachment whose link type and params pick the branch, and position is its index in the
     * attachment list. Branches that run end in getQrBySourceId, either directly or after a QR
     * request through getQrByUrl.
     */
    public void getQr(MultipleItemEntity item, MultipleItemEntity picItem, int position) {
        if (EmptyUtils.isEmpty(item))
            return;
        // picItem's QR fields are cleared, but this path reads the QR result from the shared qrUrl
        // and is_default fields instead.
        picItem.setField("qr_url","");
        picItem.setField("is_default",0);
        String link_type = (String) picItem.getField(CommonOb.MultipleFields.LINKTYPE);
        String link_params = (String) picItem.getField(CommonOb.MultipleFields.LINKPARAMS);
        String params = link_params;
        if (EmptyUtils.isEmpty(params))
            params = "0";
        long member_id = DataBaseUtil.getUserId();
        // A missing link type becomes empty text, so the equals chain falls through to the final
        // branch, which opens the viewer without a QR request.
        if(EmptyUtils.isEmpty(link_type)){
            link_type = "";
        }
        if (link_type.equals("detail")) {// 	商品详情
            if (share_type == 2) {
                mScene = new StringBuffer().append(params)
                        .append(",")
                        .append((member_id == 0) ? "" : member_id)
                        .append("," + DataBaseUtil.getMemberType())
                        .append("").toString();
                getQrByUrl("pages/goodsDetail/goodsDetail", item,picItem,position);

            } else {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + params +
                        "&uid=" + member_id +"&share_from=goods_img" + "&app_type=android"+"&share_user=" + member_id+"&is_can_wholesale=0");
                getQrBySourceId(item,picItem,position);
            }
        } else if (link_type.equals("customize")) {//	自定义
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType()).toString();
                    getQrByUrl("pages/AutoPage/AutoPage", item,picItem,position);
                }else{
                    shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 +params +"&uid=" + member_id);
                    getQrBySourceId(item,picItem,position);
                }
            }
        } else if (link_type.equals("index")) {//	首页
            if (share_type == 2) {
                mScene = new StringBuffer().append(link_params)
                        .append(",")
                        .append((member_id == 0) ? "" : member_id)
                        .append("," + DataBaseUtil.getMemberType()).toString();
                getQrByUrl("pages/index/index", item,picItem,position);
            }else {
                shareContent = ShareUtil.shareLink(1, "/h5/index.html?uid=" + member_id);
                getQrBySourceId(item,picItem,position);
            }
        } else if (link_type.equals("liveplay")) {//	直播间
            // Unlike getCurrentQr, liveplay here checks link_params only for QR sharing; ordinary
            // sharing always builds the link, with params defaulted to 0.
            if (share_type == 2) {
                if(EmptyUtils.isNotEmpty(link_params)) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append(",")
                            .append(DataBaseUtil.getMemberType())
                            .append(",L")
                            .toString();
                    getQrByUrl("pages/index/index", item, picItem, position);
                }
            } else {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + params + "&uid=" + member_id);
                getQrBySourceId(item,picItem,position);
            }
        } else if (link_type.equals("luckdraw")) {//	抽奖
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType())
                            .append(",LD")
                            .toString();
                    getQrByUrl("pages/webview/webview", item,picItem,position);
                }else{
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + params +"&uid=" + member_id);
                    getQrBySourceId(item,picItem,position);
                }

            }

        } else if (link_type.equals("shareGift")) {//	分享送礼
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType())
                            .append(",SG")
                            .toString();
                    getQrByUrl("pages/webview/webview", item,picItem,position);
                }else{
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + params +"&uid=" + member_id);
                    getQrBySourceId(item,picItem,position);
                }

            }

        } else if (link_type.equals("shareCoupon")) {//	（分享送卷）
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = new StringBuffer().append(link_params)
                            .append(",")
                            .append((member_id == 0) ? "" : member_id)
                            .append("," + DataBaseUtil.getMemberType()).toString();
                    getQrByUrl("packageActive/pages/shareGetCoupon/index/index", item,picItem,position);
                }else{
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + params +"&uid=" + member_id);
                    getQrBySourceId(item,picItem,position);
                }

            }

        } else {
            getQrBySourceId(item,picItem,position);
        }
    }

    /**
     * Fetches a QR code for the scene in mScene and the given page, stores the answer only in the
     * shared qrUrl and is_default fields, and then opens the viewer.
     */
    private void getQrByUrl(String pages, MultipleItemEntity item, MultipleItemEntity picItem, int position) {
        Call<String> qr_code = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page",pages)
                .params("referrer_uid", 0)
                .success(s -> {
                JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                qrUrl = jsonObject.getString("qr_url");
                is_default = jsonObject.getIntValue("is_default");
                // getQrBySourceId reads qrUrl and is_default from the fields just set, so it must
                // run after both assignments.
                getQrBySourceId(item,picItem,position);

            })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(qr_code);
    }

    /**
     * Serialises every attachment of item, videos included, into a JSON string for the viewer
     * route, which opens at position. When the user is signed in, attachments flagged for QR
     * drawing also get the current qrUrl, is_default and shareContent; the rest carry only the
     * image URL and link data.
     */
    public void getQrBySourceId(MultipleItemEntity item, MultipleItemEntity picItem, int position){
        List<MultipleItemEntity> combineList = (List) item.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
        List<String> list = new ArrayList<>();
        int which_video = 0;
        int idx = 0;
        for (MultipleItemEntity entiys : combineList) {
            // On attachment entities EXTEND_1 holds the Boolean draw_qr_code flag set in
            // getDetail; on the material entity the same key holds the category id.
            boolean draw_qr_code = (boolean) entiys.getField(CommonOb.ExtendFields.EXTEND_1);
            String link_type = (String) entiys.getField(CommonOb.MultipleFields.LINKTYPE);
            String link_params = (String)entiys.getField(CommonOb.MultipleFields.LINKPARAMS);
            boolean isLogin = AccountManager.isSignIn();
            String imgUrl = "";
            Map<String,Object> mapData = new HashMap<>();
            imgUrl = (String) entiys.getField(CommonOb.MultipleFields.IMAGE_URL);
            if(draw_qr_code && isLogin){
                mapData.put("qrUrl",qrUrl);
                mapData.put("default",is_default);
                mapData.put("bitmap",shareContent);
                mapData.put("imgUrl",imgUrl);
                mapData.put("link_type",link_type);
                mapData.put("link_params",link_params);
                list.add(new JSONObject(mapData).toJSONString());
            }else{
                mapData.put("imgUrl",imgUrl);
                mapData.put("link_type",link_type);
                mapData.put("link_params",link_params);
                list.add(new JSONObject(mapData).toJSONString());
            }

            // One entry is added per attachment, so which_video equals position when position is
            // in range; a position of 7 with four attachments leaves it at 0.
            if (position == idx) {
                which_video = list.size() - 1;
            }
            idx++;
        }
        ShareObject shareObject = new ShareObject();
        // The ShareObject reuses title and subTitle to carry the material's link type and link
        // params, and order_type carries share_type.
        shareObject.title = (String)item.getField(CommonOb.MultipleFields.LINKTYPE);
        shareObject.subTitle = (String)item.getField(CommonOb.MultipleFields.LINKPARAMS);

        shareObject.order_type = share_type;
        ARouter.getInstance()
                .build("/good/material/big/image/mix")
                .withStringArrayList("data", (ArrayList<String>) list)
                .withInt("position", which_video)
                .withObject("aObject", shareObject)
                .navigation();
    }
    /**
     * Hands the item to mHandler so the popup and download steps run on the main thread, whichever
     * thread the caller is on; every caller passes type 1.
     */
    private void sendMsgByLoad(MultipleItemEntity item, int type) {
        Message message = Message.obtain();
        message.what = type;
        message.obj = item;
        mHandler.sendMessage(message);
    }

    /**
     * Created in a field initializer while the activity is constructed, so the no-argument Handler
     * binds to the main thread's Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MultipleItemEntity item = (MultipleItemEntity) msg.obj;
                String linkUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
                String link_type = (String) item.getField(CommonOb.MultipleFields.LINKTYPE);
                String link_params = (String)item.getField(CommonOb.MultipleFields.LINKPARAMS);
                // For QR sharing the values come from the item, which getQrAndSendMsg filled or
                // getCurrentQr cleared to empty and 0; for ordinary sharing the last shared field
                // values are passed on.
                if (share_type == 2) {
                    qrUrl = (String) item.getField("qr_url");
                    is_default = (int) item.getField("is_default");
                }
                    if(EmptyUtils.isNotEmpty(link_type)){
                        // Goods detail images get CmQrPop with the item itself; its listener saves
                        // the rendered bitmap and closes the popup.
                        if (link_type.equals("detail")) {// 	商品详情
                            CmQrPop cmQrPop = new CmQrPop(mContext, link_params, item,share_type,qrUrl,is_default);
                            cmQrPop.setBackground(0);
                            cmQrPop.showPopupWindow();
                            cmQrPop.setListener(bitmap -> {
                                // currentTimeMillis plus the random 100 to 999 is numeric addition
                                // before the suffix is joined: 1000000 plus 537 gives 1000537.jpg.
                                int imgRandoms = (new Random()).nextInt(900) + 100;
                                String suffix = ".jpg";
                                String fileName = System.currentTimeMillis()+imgRandoms+suffix;
                                FileUtil.saveBitmapToGallery(mContext, bitmap, fileName);
                                if (cmQrPop != null) {
                                    cmQrPop.dismiss();
                                }
                            });
                        } else if (link_type.equals("customize")||link_type.equals("index")||link_type.equals("liveplay")||link_type.equals("luckdraw")||link_type.equals("shareGift")||link_type.equals("shareCoupon")) {//打开二维码 其他内链
                            // The other internal link types get CmQrCustomPop with a fresh entity
                            // that carries only the image URL, plus the link type itself.
                            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                            multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL,linkUrl);
                            CmQrCustomPop customQrPop = new CmQrCustomPop(mContext, link_params, multipleItemEntity,share_type,qrUrl,is_default,link_type);
                            customQrPop.setBackground(0);
                            customQrPop.showPopupWindow();
                            customQrPop.setListener(bitmap -> {
                                int imgRandoms = (new Random()).nextInt(900) + 100;
                                String suffix = ".jpg";
                                String fileName = System.currentTimeMillis()+imgRandoms+suffix;
                                FileUtil.saveBitmapToGallery(mContext, bitmap, fileName);
                                if (customQrPop != null) {
                                    customQrPop.dismiss();
                                }
                            });
                        }else{
                            // Link types outside the known set fall back to a plain gallery
                            // download of the image.
                            downPicture1(linkUrl);
                        }
                    }else {
                        //普通单张
                        downPicture1(linkUrl);
                    }

            }

        }
    };

    @Override
    public void onDestroy() {
        // Posts the cm_material_back event before the base teardown, so subscribers learn that the
        // detail screen has closed.
        EventBus.getDefault().post(new MessageEvent("cm_material_back", ""));
        super.onDestroy();
    }

    /**
     * The generated dispatcher calls this after storage permissions are granted; the method must
     * stay non-private so the generated class can reach it.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downVideo1(String videoUrl) {
        downLoadFile(videoUrl);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downPicture1(String url) {
        // Glide's blocking download runs on the io scheduler, and the finished file is moved into
        // Pictures under a folder named after the app, with a millisecond-plus-random name.
        Observable.just(url).subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String imgUrl) throws Exception {
                        File result = null;
                        File appDir = null;
                        File originalFile = GlideApp.with(Latte.getApplicationContext())
                                .load(imgUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        File parentDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        appDir = new File(parentDir, AppUtil.getAppName());
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                        result = new File(appDir, fileName);
                        // The media scanner broadcast is sent only after a successful move, so the
                        // gallery indexes the new file.
                        if (FileUtils.moveFile(originalFile, result, null)) {
                            result.getAbsolutePath();
                            try {
                                if (mContext != null)
                                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(result.getPath()))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return result.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The success and error consumers both only stop the loader.
                        LatteLoader.newInstace().stopLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });
    }
    /**
     * Downloads a video into Movies under a folder named after the app, using OkHttp's async call,
     * so both callbacks run off the main thread. A failed connection, a non-success status or a
     * write error all hand the URL to downFailAgain; only the status failure deletes the file
     * first.
     */
    public <T> void downLoadFile(String url) {
        // Here currentTimeMillis is joined to text, so the name is the plain number plus .mp4,
        // unlike the summed image names.
        String fname = System.currentTimeMillis() + ".mp4";
        String sdcardyDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/"+ AppUtil.getAppName() ;
        File file = new File(sdcardyDir, fname);
        File iFile = new File(sdcardyDir);
        if (!iFile.exists()) {
            iFile.mkdirs();
        }
        try {
            // The empty file is created up front; FileOutputStream later truncates and writes it.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // A new client is built for each download, with 20-second connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                downFailAgain(url);
            }
            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    file.delete();
                    downFailAgain(url);
                    return;
                }
                InputStream is = null;
                // The body is copied in 2048-byte chunks until read returns -1.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 扫描新建的视频文件，使其显示在系统相册内
                    Latte.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                } catch (IOException e) {
                    e.printStackTrace();
                    downFailAgain(url);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Chooses what to copy. With a real link param (not empty or 0), a link type, and
     * is_inc_goods_link set to 1, checkLink fetches the link and copies text plus link; otherwise
     * only the text is copied, and nothing when it is empty. With is_inc_goods_link 0, for
     * example, a goods material copies just its text.
     */
    private void copyLinkAndToast(MultipleItemEntity item_data) {
        String link_params = (String) item_data.getField(CommonOb.MultipleFields.LINKPARAMS);
        String link_type = (String) item_data.getField(CommonOb.MultipleFields.LINKTYPE);
        // SUBTITLE holds the server's emoji_content, not its subtitle field, which getDetail
        // stores under EXTEND_6.
        String subtitle = (String) item_data.getField(CommonOb.MultipleFields.SUBTITLE);
        if (EmptyUtils.isNotEmpty(link_params) && !link_params.equals("0") && is_inc_goods_link == 1 && EmptyUtils.isNotEmpty(link_type)) {
            checkLink(link_type, link_params, subtitle);
        } else {
            if (EmptyUtils.isNotEmpty(subtitle)) {
                onCopyInfoStr(subtitle);
            }
        }
    }
    /**
     * Fetches the shareable link for the given type and params and copies the text and link on
     * separate lines. The shareContent parameter shadows the field of that name, and when the
     * response has no data object nothing is copied.
     */
    public void checkLink(String link_type, String goods_id, final String shareContent) {
        Call<String> calls = RestClient.builder()
                .url("/v1/cm-material/material-link")
                .params("link_type", link_type)
                .params("link_params", goods_id)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        String goodUrl = jsonObject.getString("link");
                        onCopyInfoStr(shareContent + "\n" + goodUrl);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(calls);
    }
    //复制
    public void onCopyInfoStr(String shareContent) {
        // Replaces the primary clip with plain text labelled 地址文案 and confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("地址文案", shareContent);
        cmb.setPrimaryClip(clip);
        ToastUtils.show("文案已复制");
    }

    /**
     * Fallback after a failed OkHttp download: a URL already present as a key in videoDownBeal
     * only shows an in-progress message, and any other URL is retried through VideoDownloadHelper.
     */
    private void downFailAgain(String url) {
        if (videoDownBeal.containsKey(url)) {
            showMessage("下载中");
        }else{
            new VideoDownloadHelper().downloadAndSaveToAlbum(this, url);
        }

    }
    /**
     * Keyed by video URL; downFailAgain only checks whether a URL is present.
     */
    HashMap videoDownBeal = new HashMap();

    /**
     * Sends each non-empty image URL, then the video, through the generated permission checks,
     * which call downPicture1 or downVideo1 once storage access is granted; a null image list is
     * skipped.
     */
    private void downPicAndVideo(String video, List<String> images) {
        if (images != null) {
            for (String s : images) {
                if (!TextUtils.isEmpty(s)) {
                    CmMaterialDetailActivityPermissionsDispatcher.downPicture1WithPermissionCheck(CmMaterialDetailActivity.this, s);
                }
            }
        }
        if (!TextUtils.isEmpty(video)) {
            CmMaterialDetailActivityPermissionsDispatcher.downVideo1WithPermissionCheck(CmMaterialDetailActivity.this, video);
        }
    }

    /**
     * Loads the member's material settings. The flags are stored before getDetail is called,
     * because getDetail reads is_show_transmit while building the entity; the adapter then
     * receives the new share_type and fold flag.
     */
    private void getCmMaterialConfig() {
        Call<String> calls = RestClient.builder()
                .url("/v1/cm-material/get-member-info")
                .success(s -> {
                    JSONObject jsonObject = JSONObject.parseObject(s).getJSONObject("data");
                    is_inc_goods_link = jsonObject.getIntValue("is_inc_goods_link");
                    is_inc_goods_info = jsonObject.getIntValue("is_inc_goods_info");
                    is_show_transmit = jsonObject.getIntValue("is_show_transmit");
                    is_text_fold = jsonObject.getIntValue("is_text_fold");
                    share_type = jsonObject.getIntValue("share_type");
                    show_type = jsonObject.getIntValue("show_type");
                    getDetail();
                    if (mAdapter != null) {
                        mAdapter.setShare_type(share_type);
                        mAdapter.setIs_text_fold(is_text_fold);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(calls);
    }


    /**
     * Turns the material detail response into one entity of item type 1 and replaces the adapter
     * data with it. Attachments become child entities in IMAGE_ARRAYS and are wrapped once more in
     * LIST for the auto-share popup, with image-only entities in EXTEND_17; when there are no
     * attachments, none of these three fields is set.
     */
    private void getDetail(){
        Call<String> calls = RestClient.builder()
                .url("/v1/cm-material/material-detail")
                .params("id", material_id)
                .success(s -> {
                    List<MultipleItemEntity> multipleItemEntities = new ArrayList<>();

                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);

                    String content = jsonObject.getString("content");
                    String emoji_content = jsonObject.getString("emoji_content");
                    String year = jsonObject.getString("updated_date_year");//年置顶标题
                    multipleItemEntity.setField(CommonOb.MultipleFields.TEXT, content);
                    multipleItemEntity.setField(CommonOb.MultipleFields.SUBTITLE, emoji_content);
                    multipleItemEntity.setField(CommonOb.MultipleFields.GOODS_ID, jsonObject.getString("source_id"));
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_22, jsonObject.getString("source_id"));
                    // Prices are cross-mapped: PRICE takes diff_fee, STORE_PRICE takes shop_price,
                    // and SHOP_PRICE takes market_price.
                    multipleItemEntity.setField(CommonOb.GoodFields.PRICE, jsonObject.getDoubleValue("diff_fee"));
                    multipleItemEntity.setField(CommonOb.MultipleFields.ID, jsonObject.getString("id"));
                    multipleItemEntity.setField(CommonOb.MultipleFields.NAME, jsonObject.getString("nickname"));
                    multipleItemEntity.setField(CommonOb.MultipleFields.AVATAR, jsonObject.getString("avatar"));
                    // Time keys map as follows: TIME gets updated_date, TIME_END gets updated_at
                    // and, below, TIME_START gets end_time.
                    multipleItemEntity.setField(CommonOb.MultipleFields.TIME, jsonObject.getString("updated_date"));
                    multipleItemEntity.setField(CommonOb.MultipleFields.TIME_END, jsonObject.getString("updated_at"));
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_99, year);
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("category_id"));
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("category_name"));
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_9, jsonObject.getString("goods_category_name"));
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("title"));
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_6, jsonObject.getString("subtitle"));
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_14, "cate_down");

                    multipleItemEntity.setField(CommonOb.MultipleFields.TIME_START, jsonObject.getString("end_time"));
                    // With forwarding hidden, the counts are set to zero and the note to empty
                    // instead of being left unset, so these keys always hold a value.
                    if(is_show_transmit==0){
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_10, 0L);//真实转发数
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_11, 0L);//转发量
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_4, "");//转发名字
                    }else{
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_10, jsonObject.getLongValue("transmit_num"));//真实转发数
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_11, jsonObject.getLongValue("virtual_transmit_num"));//转发量
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getString("transmit_note"));//转发名字
                    }

                    multipleItemEntity.setField(CommonOb.GoodFields.STORE_PRICE, jsonObject.getDoubleValue("shop_price"));
                    multipleItemEntity.setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getDoubleValue("market_price"));
                    String linkTypes = jsonObject.getString("link_type");
                    String linkParams = jsonObject.getString("link_params");
                    // An index link with empty params gets -1, so the material's link params are
                    // never empty for an index link.
                    if(EmptyUtils.isNotEmpty(linkTypes)&&linkTypes.equals("index")){
                        if(EmptyUtils.isEmpty(linkParams)){
                            linkParams = "-1";
                        }
                    }
                    multipleItemEntity.setField(CommonOb.MultipleFields.LINKTYPE, linkTypes);
                    multipleItemEntity.setField(CommonOb.MultipleFields.LINKPARAMS, linkParams);
                    JSONArray scalar_items = jsonObject.getJSONArray("scalar_items");
                    int size = scalar_items == null ? 0 : scalar_items.size();
                    List<MultipleItemEntity> avatarEntities = new ArrayList<>();
                    // Avatars are read from last to first, so the list reverses the server order;
                    // each one becomes an entity of item type 7774.
                    for (int i = size - 1; i >= 0; i--) {
                        JSONObject obj = scalar_items.getJSONObject(i);
                        MultipleItemEntity avatarEntity = MultipleItemEntity.builder().build();
                        avatarEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7774);
                        avatarEntity.setField(CommonOb.CommonFields.AVATAR, obj.getString("avatar"));
                        avatarEntities.add(avatarEntity);
                    }
                    // The avatar list is attached only when is_show_transmit is 1; otherwise an
                    // empty list keeps the key present.
                    multipleItemEntity.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST, is_show_transmit == 1 ? avatarEntities : new ArrayList<MultipleItemEntity>());

                    JSONArray attach = jsonObject.getJSONArray("attach");
                    int size2 = attach == null ? 0 : attach.size();
                    List<MultipleItemEntity> combineEntities = new ArrayList<>();
                    List<MultipleItemEntity> imageEntities = new ArrayList<>();
                    if (size2 > 0) {
                        List<MultipleItemEntity> wEntities = new ArrayList<>();
                        //包含图片和视频
                        for (int j = 0; j < size2; j++) {
                            JSONObject obj2 = null;
                            // An element that cannot be read as an object is logged and skipped,
                            // while size2 still counts it.
                            try {
                                obj2 = attach.getJSONObject(j);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (obj2 != null) {
                                // draw_qr_code 1 becomes true and any other value false;
                                // getQrBySourceId reads this flag.
                                MultipleItemEntity imgEntity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, obj2.getString("src"))
                                        .setField(CommonOb.MultipleFields.TAG, obj2.getString("type"))
                                        .setField(CommonOb.ExtendFields.EXTEND_1, obj2.getIntValue("draw_qr_code") == 1)
                                        .setField(CommonOb.ExtendFields.EXTEND_22, jsonObject.getString("source_id"))
                                        .setField(CommonOb.MultipleFields.LINKTYPE, obj2.getString("link_type"))
                                        .setField(CommonOb.MultipleFields.LINKPARAMS, obj2.getString("link_params"))
                                        .build();
                                // Videos keep their duration text in TIME and are left out of the
                                // image-only list, but every attachment goes into wEntities in
                                // server order. For image, video, image, wEntities has three
                                // entries and imageEntities two.
                                if ("video".equals(obj2.getString("type"))) {
                                    imgEntity.setField(CommonOb.MultipleFields.TIME, obj2.getString("time"));
                                } else {
                                    //纯图片列表
                                    imageEntities.add(imgEntity);
                                }
                                wEntities.add(imgEntity);
                            }
                        }
                        // The wrapper's item type is the raw attachment count, so three
                        // attachments give item type 3.
                        combineEntities.add(
                                MultipleItemEntity.builder()
                                        .setItemType(size2)
                                        .setField(CommonOb.MultipleFields.IMAGE_ARRAYS, wEntities)
                                        .build()
                        );
                        multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_ARRAYS, wEntities);
                        multipleItemEntity.setField(CommonOb.MultipleFields.LIST, combineEntities);
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_17, imageEntities);
                    }
                    multipleItemEntities.add(multipleItemEntity);

                    // After each response the list holds exactly this one material.
                    mAdapter.setNewData(multipleItemEntities);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(calls);
    }
}
