/*
 * Shows a pageable, searchable list of material posts and lets the user copy, save or share each
 * one. onBindView requests the member config first, then builds the adapter and starts getList.
 * When the config response arrives it rewrites the share and display flags that getList, the click
 * handlers and the adapter read later. Saving asks for storage permission, then runs getCurrentQr,
 * an optional QR-code fetch and the Handler, which opens a QR popup or downloads the image; videos
 * go through downLoadFile. The QR helpers share qrUrl, is_default, shareContent and mScene, and
 * each request overwrites them, so the latest request's values win.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.file.FileUtil;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

/**
 * 素材详情列表
 */
@RuntimePermissions
public class CmMaterialListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Next page to request. getList sends it and increments it after every successful response,
     * and a refresh or a new search sets it back to 1.
     */
    private int page = 1;
    private CmMaterialAdapter mAdapter;
    /**
     * Rebuilt on every list response, so it holds only the entities parsed from that one page.
     */
    private List<MultipleItemEntity> materialInfo;
    /**
     * Config flags written by getCmMaterialConfig; each stays 0 until that response arrives.
     * is_inc_goods_link set to 1 lets copyLinkAndToast fetch a link and append it to the copied
     * text.
     */
    private int is_inc_goods_link = 0;
    private int is_inc_goods_info = 0;
    /**
     * When this is 0, getList zeroes the transmit counts and the note and gives the adapter an
     * empty avatar list.
     */
    private int is_show_transmit = 0;
    /**
     * Passed to the adapter at construction and again once the config arrives.
     */
    private int is_text_fold = 0;
    private int share_type = 1;              //分享类型，为 2 时生成小程序码
    private int show_type = 1;


    @Override
    public int setLayout() {
        return R.layout.activity_cm_material_list_layout;
    }

    /**
     * Filled by the ARouter injector from the JSON extra "mObject", which needs a
     * SerializationService. While it is null, onBindView leaves the time label as laid out and
     * getList sends empty filter values.
     */
    @Autowired(name = "mObject")
    MaterialObject materialObject;

    /**
     * Injected from the "keywords" extra. A non-empty value switches the header to search mode and
     * is sent as the list filter; each search replaces it.
     */
    @Autowired(name = "keywords")
    String keywords;

    @BindView(R2.id.iv_statusbar_title)
    Toolbar mToolbar;
    @BindView(R2.id.tv_statusbar_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.icon_toolbar_back)
    IconTextView mIconBack;

    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;

    @BindView(R2.id.rv_normal_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_refresh_ptr)
    SmartRefreshLayout mPtr;

    @BindView(R2.id.view_status_bar_layout)
    RelativeLayout mLayoutToolbar;

    /**
     * Holds the time filter label; it is visible only when no keywords were passed in.
     */
    @BindView(R2.id.time_cly)
    ConstraintLayout timeCly;
    @BindView(R2.id.time_tv)
    AppCompatTextView timeTv;
    @BindView(R2.id.time_fix)
    AppCompatTextView timeFix;

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);

        // Sent before the adapter exists. Its callback checks mAdapter for null and then pushes
        // share_type and is_text_fold into it, so the adapter uses the defaults 1 and 0 until the
        // response lands.
        getCmMaterialConfig();

        this.mTvTitle.setText("素材圈");
        // In search mode the search box replaces the title and the time filter bar is hidden;
        // without keywords it is the reverse.
        if (EmptyUtils.isNotEmpty(keywords)) {
            mEtSearchView.setText(keywords);
            mEtSearchView.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            timeCly.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mEtSearchView.setVisibility(View.GONE);
            timeCly.setVisibility(View.VISIBLE);
        }

        // userId stays 0 unless the stored profile has a non-empty access token. Any exception
        // from reading the profile is printed and ignored. showCommShare puts userId into its
        // share links.
        try {
            UserProfile userProfile = DataBaseUtil.getUserInfo();
            if (!TextUtils.isEmpty(userProfile.getAccessToken())) {
                userId = userProfile.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the filter label from the routed object. Start and end give "时间筛选:start到end",
        // start alone gives only the start, end alone gives only the end, and neither gives
        // "时间筛选:全部".
        if (EmptyUtils.isNotEmpty(materialObject)) {
            String start = materialObject.updated_at_start;
            String end = materialObject.updated_at_end;

            StringBuffer buffer = new StringBuffer();
            buffer.append("时间筛选:");
            if (EmptyUtils.isNotEmpty(start)) {
                buffer.append(start);
                if (EmptyUtils.isNotEmpty(end)) {
                    buffer.append("到");
                    buffer.append(end);
                }
            } else {
                if (EmptyUtils.isNotEmpty((end))) {
                    buffer.append(end);
                } else {
                    buffer.append("全部");
                }
            }

            timeTv.setText(buffer.toString());
        }

        // A search or a clear replaces keywords and restarts at page 1, so the response replaces
        // the list instead of appending to it.
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keywords, boolean isClearSearch) {
                CmMaterialListActivity.this.keywords = keywords;
                page = 1;
                getList();
            }
        });
        // Starts empty. getList fills it with setNewData on page 1 and with addData on later
        // pages.
        mAdapter = new CmMaterialAdapter(new ArrayList<>());
        mAdapter.setShare_type(share_type);
        mAdapter.setIs_text_fold(is_text_fold);
        mAdapter.setParentActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // The back icon and the time filter button both post a "key_refresh" event before leaving
        // the screen.
        this.mIconBack.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent<String>("key_refresh", ""));
            onBackPressed();
        });

        timeFix.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent<String>("key_refresh", ""));
            onBackPressed();
        });

        // Loads the first page. The refresh and load-more listeners are attached right after this,
        // and both call getList again.
        getList();
        this.mPtr.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Child clicks fall into three groups of view ids: save, share and auto. The position
        // indexes the adapter's current data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                MultipleItemEntity item = mAdapter.getData().get(position);
                // Save downloads the media, copies the text or link, and reports a type 1
                // statistic with sub_type 0 for this material id.
                if (id == R.id.item_save_photo_img || id == R.id.item_save_photo_text || id == R.id.item_save_photo_cly) {
                    onSave(item);
                    copyLinkAndToast(item);
                    postMaterialInfo(1, 0, item.getField(CommonOb.MultipleFields.ID));
                } else if (id == R.id.item_save_share_img || id == R.id.item_save_share_text || id == R.id.item_save_share_cly) {
                    showCommShare(item);
                    copyLinkAndToast(item);
                } else if (id == R.id.item_save_auto_img || id == R.id.item_save_auto_text || id == R.id.item_save_auto_cly) {
                    if (mAdapter != null) {
                        MultipleItemEntity currentItem = mAdapter.getData().get(position);
                        String id1 = currentItem.getField(CommonOb.MultipleFields.ID);
                        // LIST holds one wrapper whose IMAGE_ARRAYS is the full attachment list
                        // built in getList. Posts without attachments have no LIST, which gives an
                        // empty selection.
                        List<MultipleItemEntity> imgList = currentItem.getField(CommonOb.MultipleFields.LIST);
                        List<MultipleItemEntity> currentImgList = new ArrayList<>();
                        int size = 0;
                        boolean isHasVideo = false;
                        if (EmptyUtils.isNotEmpty(imgList)) {
                            List<MultipleItemEntity> hasImgList = imgList.get(0).getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
                            size = hasImgList == null ? 0 : hasImgList.size();
                            // Each non-video attachment gets RANK set to its 1-based position in
                            // the full list, so videos leave gaps: [image, video, image] gives
                            // ranks 1 and 3. These entities are marked STATUS true in place and
                            // collected; a video only sets isHasVideo.
                            for (int i = 0; i < size; i++) {
                                MultipleItemEntity childItem = hasImgList.get(i);
                                String tag = childItem.getField(CommonOb.MultipleFields.TAG);
                                if (!"video".equals(tag)) {
                                    childItem.setField(CommonOb.GoodFields.RANK, i + 1);
                                    childItem.setField(CommonOb.MultipleFields.STATUS, true);
                                    currentImgList.add(childItem);
                                } else {
                                    isHasVideo = true;
                                }
                            }
                        }

                        // CmAutoPop receives the selected images, the post and the video flag. Its
                        // callback reports a type 2 statistic with the chosen type for this
                        // material id.
                        new CmAutoPop(mContext, currentImgList, currentItem, isHasVideo, new OnPgMaterialListener() {
                            @Override
                            public void shareTypeWith(int type) {
                                postMaterialInfo(2, type, id1);
                            }
                        }).showPopupWindow();
                    }
                }
            }
        });

        // Long-pressing either text view copies the text or link. Returning true consumes the long
        // click for every child view routed here.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.expandable_text || i == R.id.item_text) {
                    copyLinkAndToast(mAdapter.getData().get(position));
                }
                return true;
            }
        });
    }

    /**
     * Builds the share popup for one post from a cover image, a title text, an H5 link and a
     * mini-program path; the link and the path both carry the material id and userId.
     */
    private void showCommShare(MultipleItemEntity currentItem) {
        final String material_id = currentItem.getField(CommonOb.MultipleFields.ID);
        final String subtitle = currentItem.getField(CommonOb.MultipleFields.SUBTITLE);
        final String title = currentItem.getField(CommonOb.ExtendFields.EXTEND_3);
        final int imgArraySize;
        final List<MultipleItemEntity> imgArrayList = currentItem.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
        imgArraySize = imgArrayList == null ? 0 : imgArrayList.size();

        String currentImgUrl = "";
        // The cover is the first attachment whose tag is not "video". With no such attachment, it
        // stays "".
        for (int i = 0; i < imgArraySize; i++) {
            MultipleItemEntity itemEntity = imgArrayList.get(i);
            String imgTag = itemEntity.getField(CommonOb.MultipleFields.TAG);
            if (!imgTag.equals("video")) {
                currentImgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                break;
            }
        }

        // A name longer than three characters is cut to its first three plus "**". An empty name
        // gives the plain prefix "推荐：".
        String name = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (name.length() > 3) {
            name = name.substring(0, 3) + "**";
        }
        String tips = EmptyUtils.isEmpty(name) ? "推荐：" : "【" + name + "】推荐：";
        String qTitlr;
        // Subtitles over 200 characters are cut so that prefix plus text totals 199. With the
        // plain 3-character prefix, the first 196 characters are kept; with the name "abc" the
        // prefix "【abc**】推荐：" is 10 characters and 189 are kept. tips is never empty, so its
        // length is always subtracted. Shorter subtitles are used whole, with the title and then
        // "内容详情" as fallbacks.
        if (subtitle != null && subtitle.length() > 200) {
            qTitlr = subtitle.substring(0, 199 - (EmptyUtils.isNotEmpty(tips) ? tips.length() : 0));
            qTitlr = tips + qTitlr;
        } else {
            qTitlr = subtitle;
            if (EmptyUtils.isNotEmpty(qTitlr)) {
                qTitlr = tips + qTitlr;
            } else {
                if (EmptyUtils.isNotEmpty(title)) {
                    qTitlr = tips + title;
                } else {
                    qTitlr = tips + "内容详情";
                }
            }
        }
        // userId is 0 here when onBindView found no access token.
        String link = "h5/index.html#/materialShareDetail?id=" + material_id + "&uid=" + userId;
        String applets_url = "packageInformation/pages/" + "Fodder/pageDatail/pageDatail?rid=" + userId + "&id=" + material_id;
        String videoUrl = "";

        // The callback reports a type 2 statistic with the channel type the popup supplies.
        // share_type is the value current when the popup opens.
        CommonSharePop sharePop = new CommonSharePop(mContext, link, videoUrl, qTitlr, currentImgUrl, applets_url, 0, new OnPgMaterialListener() {
            @Override
            public void shareTypeWith(int type) {
                postMaterialInfo(2, type, material_id);
            }
        }, share_type);
        sharePop.showPopupWindow();
    }

    /**
     * Sends a raw POST with type, sub_type and material_id. The success body is ignored and
     * failures go to GlobleError. Unlike the list and QR requests, this call is not added to
     * mCalls.
     */
    private void postMaterialInfo(int type, int sub_type, String material_id) {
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
                }).error(new GlobleError())
                .build()
                .postRaw();
    }

    /**
     * Hold the results of the latest QR or link build. getQrByUrl and getQrAndSendMsg write qrUrl
     * and is_default, the branches where share_type is not 2 write shareContent, and each
     * share_type 2 branch writes mScene just before its request. Overlapping requests overwrite
     * one another's values.
     */
    private String qrUrl;
    private String shareContent;
    private int is_default;
    private String mScene = "";
    /**
     * Set in onBindView from the stored profile and 0 until then.
     */
    protected long userId = 0;


    /**
     * Opens a preview for one attachment. With share_type 2 it first sends a scene string to the
     * QR endpoint; other share types build an H5 link locally. Both paths end in getQrBySourceId,
     * which opens the mixed big-image screen at rank. A null or empty parentItem returns at once.
     */
    public void getQr(MultipleItemEntity parentItem, MultipleItemEntity item, int rank) {
        if (EmptyUtils.isEmpty(parentItem)) return;

        // Resets the attachment's own QR fields. On this path QR results go into the activity
        // fields, not onto the item.
        item.setField("qr_url", "");
        item.setField("is_default", 0);

        String link_type = item.getField(CommonOb.MultipleFields.LINKTYPE);
        String link_params = item.getField(CommonOb.MultipleFields.LINKPARAMS);

        // goodId replaces empty params with "0" and feeds the H5 links. Apart from "detail", the
        // scene strings use link_params directly.
        String goodId = EmptyUtils.isEmpty(link_params) ? "0" : link_params;
        long share_userid = DataBaseUtil.getUserId();

        if (EmptyUtils.isEmpty(link_type)) {
            link_type = "";
        }
        // Scene strings have the form "params,userId,memberType", with userId blank when it is 0
        // and a suffix for some types. For example, params "88", user 0 and member type 2 give
        // "88,,2", and liveplay gives "88,,2,L". Branches that need link_params do nothing when it
        // is empty; for liveplay this holds only with share_type 2. An unknown link_type goes
        // straight to getQrBySourceId with whatever qrUrl and shareContent earlier calls left.
        if (link_type.equals("detail")) {
            if (share_type == 2) {
                mScene = goodId + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + "";
                getQrByUrl("pages/goodsDetail/goodsDetail", parentItem, item, rank);
            } else {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + goodId + "&uid=" + share_userid + "&share_from=goods_img&app_type=android&share_user=" + share_userid + "&is_can_wholesale=0");
                getQrBySourceId(parentItem, item, rank);
            }
        } else if (link_type.equals("customize")) {
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType();
                    getQrByUrl("pages/AutoPage/AutoPage", parentItem, item, rank);
                } else {
                    shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + goodId + "&uid=" + share_userid);
                    getQrBySourceId(parentItem, item, rank);
                }
            }
        } else if (link_type.equals("index")) {
            if (share_type == 2) {
                mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType();
                getQrByUrl("pages/index/index", parentItem, item, rank);
            } else {
                shareContent = ShareUtil.shareLink(1, "/h5/index.html?uid=" + share_userid + "");
                getQrBySourceId(parentItem, item, rank);
            }
        } else if (link_type.equals("liveplay")) {
            if (share_type == 2) {
                if (EmptyUtils.isNotEmpty(link_params)) {
                    mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + ",L";
                    getQrByUrl("pages/index/index", parentItem, item, rank);
                }
            } else {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + goodId + "&uid=" + share_userid);
                getQrBySourceId(parentItem, item, rank);
            }
        } else if (link_type.equals("luckdraw")) {
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + ",LD";
                    getQrByUrl("pages/webview/webview", parentItem, item, rank);
                } else {
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + goodId + "&uid=" + share_userid);
                    getQrBySourceId(parentItem, item, rank);
                }
            }
        } else if (link_type.equals("shareGift")) {
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + ",SG";
                    getQrByUrl("pages/webview/webview", parentItem, item, rank);
                } else {
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + goodId + "&uid=" + share_userid);
                    getQrBySourceId(parentItem, item, rank);
                }
            }
        } else if (link_type.equals("shareCoupon")) {
            if (EmptyUtils.isNotEmpty(link_params)) {
                if (share_type == 2) {
                    mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType();
                    getQrByUrl("packageActive/pages/shareGetCoupon/index/index", parentItem, item, rank);
                } else {
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + goodId + "&uid=" + share_userid);
                    getQrBySourceId(parentItem, item, rank);
                }
            }
        } else {
            getQrBySourceId(parentItem, item, rank);
        }
    }

    /**
     * Requests a QR code for the given mini-program page and the current mScene. On success it
     * stores qr_url and is_default in the activity fields and then opens the preview. On error
     * GlobleError handles it and no preview opens.
     */
    private void getQrByUrl(String page, MultipleItemEntity parentItem, MultipleItemEntity item, int rank) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", page)
                .params("referrer_uid", 0)
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    qrUrl = data.getString("qr_url");
                    is_default = data.getIntValue("is_default");
                    getQrBySourceId(parentItem, item, rank);
                })
                .raw()
                .error(new GlobleError()).build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Turns every attachment of the post into a JSON string for the big-image screen. An
     * attachment whose EXTEND_1 is true (draw_qr_code was 1) also carries the current qrUrl,
     * is_default and shareContent (under "bitmap") when the user is signed in. All others carry
     * only the image URL and link data.
     */
    public void getQrBySourceId(MultipleItemEntity item, MultipleItemEntity sourceItem, int position) {

        List<MultipleItemEntity> imgObj = item.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);

        ArrayList<String> imgList = new ArrayList<>();
        int index = 0;
        int i = 0;
        for (MultipleItemEntity materialObject : imgObj) {

            boolean showQr = materialObject.getField(CommonOb.ExtendFields.EXTEND_1);
            String link_type = materialObject.getField(CommonOb.MultipleFields.LINKTYPE);
            String link_params = materialObject.getField(CommonOb.MultipleFields.LINKPARAMS);
            boolean isLogin = AccountManager.isSignIn();
            Map<String, Object> maps = new HashMap<>();
            String imgUrl = materialObject.getField(CommonOb.MultipleFields.IMAGE_URL);
            if (showQr && isLogin) {
                maps.put("qrUrl", qrUrl);
                maps.put("default", is_default);
                maps.put("bitmap", shareContent);
                maps.put("imgUrl", imgUrl);
                maps.put("link_type", link_type);
                maps.put("link_params", link_params);
                imgList.add(new JSONObject(maps).toJSONString());
            } else {
                maps.put("imgUrl", imgUrl);
                maps.put("link_type", link_type);
                maps.put("link_params", link_params);
                imgList.add(new JSONObject(maps).toJSONString());
            }
            // Each attachment adds exactly one entry, so index ends equal to position when
            // position is in range and stays 0 otherwise. Position 2 of three gives 2, and
            // position 5 gives 0.
            if (position == i) {
                index = imgList.size() - 1;
            }
            i++;
        }

        // The post's own LINKTYPE becomes the title, LINKPARAMS the subTitle, and share_type the
        // order_type.
        ShareObject shareObject = new ShareObject();
        shareObject.title = item.getField(CommonOb.MultipleFields.LINKTYPE);
        shareObject.subTitle = item.getField(CommonOb.MultipleFields.LINKPARAMS);
        shareObject.order_type = share_type;

        ARouter.getInstance().build("/good/material/big/image/mix")
                .withStringArrayList("data", imgList)
                .withInt("position", index)
                .withObject("aObject", shareObject)
                .navigation();
    }

    /**
     * Save-path version of getQr for one attachment. Instead of opening the preview screen it ends
     * in sendMsgByLoad, either directly or after getQrAndSendMsg has fetched the code. An empty or
     * unrecognised link_type sends the message at once. Branches that need link_params do nothing
     * when it is empty, so that image is neither shown nor downloaded.
     */
    private void getCurrentQr(MultipleItemEntity item) {
        String link_type = item.getField(CommonOb.MultipleFields.LINKTYPE);
        String link_params = item.getField(CommonOb.MultipleFields.LINKPARAMS);
        String goodId = EmptyUtils.isEmpty(link_params) ? "0" : link_params;
        long share_userid = DataBaseUtil.getUserId();
        if (EmptyUtils.isNotEmpty(link_type)) {
            if (link_type.equals("detail")) {
                if (share_type == 2) {
                    mScene = goodId + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + "";
                    getQrAndSendMsg("pages/goodsDetail/goodsDetail", item);
                } else {
                    shareContent = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + goodId + "&uid=" + share_userid + "&share_from=goods_img&app_type=android&share_user=" + share_userid + "&is_can_wholesale=0");
                    sendMsgByLoad(item, 1);
                }
            } else if (link_type.equals("customize")) {
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                        mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType();
                        getQrAndSendMsg("pages/AutoPage/AutoPage", item);
                    } else {
                        shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + goodId + "&uid=" + share_userid);
                        sendMsgByLoad(item, 1);
                    }
                }
            } else if (link_type.equals("index")) {
                if (share_type == 2) {
                    mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType();
                    getQrAndSendMsg("pages/index/index", item);
                } else {
                    shareContent = ShareUtil.shareLink(1, "/h5/index.html?uid=" + share_userid + "");
                    sendMsgByLoad(item, 1);
                }
            } else if (link_type.equals("liveplay")) {
                // Unlike getQr, liveplay needs link_params for both share types here; the inner
                // check repeats the outer one.
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                        if (EmptyUtils.isNotEmpty(link_params)) {
                            mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + ",L";
                            getQrAndSendMsg("pages/index/index", item);
                        }
                    } else {
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + goodId + "&uid=" + share_userid);
                        sendMsgByLoad(item, 1);
                    }
                }
            } else if (link_type.equals("luckdraw")) {
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                        mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + ",LD";
                        getQrAndSendMsg("pages/webview/webview", item);
                    } else {
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + goodId + "&uid=" + share_userid);
                        sendMsgByLoad(item, 1);
                    }
                }
            } else if (link_type.equals("shareGift")) {
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                        mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType() + ",SG";
                        getQrAndSendMsg("pages/webview/webview", item);
                    } else {
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + goodId + "&uid=" + share_userid);
                        sendMsgByLoad(item, 1);
                    }
                }
            } else if (link_type.equals("shareCoupon")) {
                if (EmptyUtils.isNotEmpty(link_params)) {
                    if (share_type == 2) {
                        mScene = link_params + "," + (share_userid == 0 ? "" : share_userid) + "," + DataBaseUtil.getMemberType();
                        getQrAndSendMsg("packageActive/pages/shareGetCoupon/index/index", item);
                    } else {
                        shareContent = ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + goodId + "&uid=" + share_userid);
                        sendMsgByLoad(item, 1);
                    }
                }
            } else {
                sendMsgByLoad(item, 1);
            }
        } else {
            sendMsgByLoad(item, 1);
        }

    }

    /**
     * Unlike getQrByUrl, this also writes qr_url and is_default onto the item. The Handler reads
     * those fields when share_type is 2, so each attachment keeps its own code even when several
     * requests overlap.
     */
    private void getQrAndSendMsg(String page, MultipleItemEntity item) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", page)
                .params("referrer_uid", 0)
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    qrUrl = data.getString("qr_url");
                    is_default = data.getIntValue("is_default");
                    item.setField("qr_url", qrUrl);
                    item.setField("is_default", is_default);
                    sendMsgByLoad(item, 1);
                })
                .raw()
                .error(new GlobleError()).build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. sendMsgByLoad routes both QR responses and permission results through it, and
     * it handles only what == 1.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MultipleItemEntity item = (MultipleItemEntity) msg.obj;
                String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                String link_type = item.getField(CommonOb.MultipleFields.LINKTYPE);
                String link_params = item.getField(CommonOb.MultipleFields.LINKPARAMS);
                // With share_type 2 it takes the per-item values written by getQrAndSendMsg or
                // reset in onSave; other share types use the activity-wide qrUrl and is_default.
                // Unboxing item.getField("is_default") into an int needs that field to be set,
                // which onSave does before every getCurrentQr.
                String itemQrUrl = qrUrl;
                int itemDefault = is_default;
                if (share_type == 2) {
                    itemQrUrl = item.getField("qr_url");
                    itemDefault = item.getField("is_default");
                }
                if (EmptyUtils.isNotEmpty(link_type)) {
                    // A detail attachment gets CmQrPop with the item itself. The six other listed
                    // types get CmQrCustomPop with a fresh entity holding only the image URL, plus
                    // the link type. Anything else is downloaded as a plain image.
                    if (link_type.equals("detail")) {
                        CmQrPop mCmQrPop = new CmQrPop(mContext, link_params, item, share_type, itemQrUrl, itemDefault);
                        mCmQrPop.setBackground(0);
                        mCmQrPop.showPopupWindow();
                        mCmQrPop.setListener(bitmap -> {
                            // The random 100–999 is added to the millisecond clock as a number
                            // before ".jpg" is appended: 5000 ms plus 437 gives "5437.jpg". The
                            // popup's bitmap is saved through FileUtil and the popup is dismissed.
                            String videoName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                            FileUtil.saveBitmapToGallery(mContext, bitmap, videoName);
                            if (mCmQrPop != null) {
                                mCmQrPop.dismiss();
                            }
                        });
                    } else if (link_type.equals("customize") ||
                            link_type.equals("index") ||
                            link_type.equals("liveplay") ||
                            link_type.equals("luckdraw") ||
                            link_type.equals("shareGift") ||
                            link_type.equals("shareCoupon")) {
                        MultipleItemEntity current = MultipleItemEntity.builder().build();
                        current.setField(CommonOb.MultipleFields.IMAGE_URL, imgUrl);
                        CmQrCustomPop mCmQrCustomPop = new CmQrCustomPop(mContext, link_params, current, share_type, itemQrUrl, itemDefault, link_type);
                        mCmQrCustomPop.setBackground(0);
                        mCmQrCustomPop.showPopupWindow();
                        mCmQrCustomPop.setListener(bitmap -> {
                            String videoName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                            FileUtil.saveBitmapToGallery(mContext, bitmap, videoName);
                            if (mCmQrCustomPop != null) {
                                mCmQrCustomPop.dismiss();
                            }
                        });
                    } else {
                        // Every message reaching here comes from getCurrentQr, which onSave calls
                        // only after storage permission is granted, so this direct call runs after
                        // that grant.
                        downPicture1(imgUrl);
                    }
                } else {
                    downPicture1(imgUrl);
                }
            }
        }
    };

    /**
     * Wraps the item in a pooled Message with what set to code. Every call in this class passes 1,
     * the only code the Handler handles.
     */
    private void sendMsgByLoad(MultipleItemEntity msgItem, int code) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = msgItem;
        mHandler.sendMessage(message);
    }

    /**
     * Read by downFailAgain: a URL present as a key only shows "下载中" and does not start the
     * fallback download.
     */
    HashMap videoDownBeal = new HashMap();

    /**
     * Save flow: collects the downloadable images and the video, then asks for storage permission.
     * On a full grant each image goes through getCurrentQr, which either opens a QR popup or
     * downloads it. Only the last video attachment's URL is kept, and it downloads on its own
     * through the PermissionsDispatcher companion class.
     */
    void onSave(MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;

        List<MultipleItemEntity> imgObj = item.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
        int imgSize = imgObj == null ? 0 : imgObj.size();
        final List<String> downLoadImgList = new ArrayList<String>();
        final List<MultipleItemEntity> imgItemList = new ArrayList<MultipleItemEntity>();
        String videoUrl = "";
        if (imgSize > 0) {
            for (MultipleItemEntity itemEntity : imgObj) {
                String tag = itemEntity.getField(CommonOb.MultipleFields.TAG);
                if ("video".equals(tag)) {
                    videoUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                } else {
                    String imageUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                    // Images with an empty URL are skipped. A post whose attachments are all
                    // videos or blank still requests permission but then processes nothing.
                    if (EmptyUtils.isNotEmpty(imageUrl)) {
                        downLoadImgList.add(imageUrl);
                        imgItemList.add(itemEntity);
                    }
                }
            }
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // The success toast shows before any image is processed or downloaded.
                            // Resetting qr_url and is_default gives the Handler defined values on
                            // paths that never fetch a code.
                            if (allGranted) {
                                ToastUtils.show("保存成功");
                                for (MultipleItemEntity itemEntity : imgItemList) {
                                    itemEntity.setField("qr_url", "");
                                    itemEntity.setField("is_default", 0);
                                    getCurrentQr(itemEntity);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            super.onDenied(permissions, doNotAskAgain);
                        }

                    });
        } else {
            // A post with no attachments gets only this toast, and the video check below finds
            // nothing.
            ToastUtils.show("当前素材没有图片");
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            CmMaterialListActivityPermissionsDispatcher.downVideo1WithPermissionCheck(this, videoUrl);
        }
    }


    /**
     * Runs each non-empty image URL, and then the video, through the permission-checking wrappers
     * for downPicture1 and downVideo1.
     */
    private void downPicAndVideo(String videoUrl, List<String> imgUrl) {
        if (imgUrl != null) {
            for (String urlX : imgUrl) {
                if (!TextUtils.isEmpty(urlX)) {
                    CmMaterialListActivityPermissionsDispatcher.downPicture1WithPermissionCheck(this, urlX);
                }
            }
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            CmMaterialListActivityPermissionsDispatcher.downVideo1WithPermissionCheck(this, videoUrl);
        }
    }

    /**
     * Copies either the subtitle plus a fetched link, or the subtitle alone. The link is fetched
     * only when link_params is non-empty and not "0", link_type is non-empty, and the config set
     * is_inc_goods_link to 1. On the other path an empty subtitle copies nothing.
     */
    private void copyLinkAndToast(MultipleItemEntity item) {

        String link_type = item.getField(CommonOb.MultipleFields.LINKTYPE);
        String link_params = item.getField(CommonOb.MultipleFields.LINKPARAMS);
        String copyStr = item.getField(CommonOb.MultipleFields.SUBTITLE);

        if (EmptyUtils.isNotEmpty(link_params) && !link_params.equals("0")
                && is_inc_goods_link == 1 && EmptyUtils.isNotEmpty(link_type)) {
            checkLink(link_type, link_params, copyStr);
        } else {
            if (EmptyUtils.isNotEmpty(copyStr)) {
                onCopyInfoStr(copyStr);
            }
        }
    }

    /**
     * Asks the server for a link for this link_type and params. When data is present it copies
     * shareContent, a newline and the link; an empty data object copies nothing. The parameter
     * shadows the shareContent field.
     */
    public void checkLink(String link_type, String goods_id, String shareContent) {
        Call call = RestClient.builder().url("/v1/cm-material/material-link")
                .params("link_type", link_type).params("link_params", goods_id)
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(data)) {
                        String link = data.getString("link");
                        onCopyInfoStr(shareContent + "\n" + link);
                    }
                })
                .error(new GlobleError()).build().get();
        mCalls.add(call);
    }


    /**
     * Replaces the primary clip with plain text labelled "地址文案" and confirms with a toast.
     */
    public void onCopyInfoStr(String content) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("地址文案", content);
        cm.setPrimaryClip(clip);
        ToastUtils.show("文案已复制");
    }

    /**
     * Package-private so the PermissionsDispatcher companion class can call it after checking
     * WRITE_EXTERNAL_STORAGE. The parameter holds a video URL.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void downVideo1(String imgUrl) {
        downLoadFile(imgUrl);
    }

    /**
     * Downloads one image through Glide on an IO thread, moves it into Pictures/<app name>, and
     * asks the media scanner to index it. The blocking get() is why this runs off the main thread.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void downPicture1(String imgUrl) {
        Observable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {
                        File file = GlideApp.with(Latte.getApplicationContext())
                                .load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        File pictureFile = new File(rootFile, AppUtil.getAppName());
                        if (!pictureFile.exists()) {
                            pictureFile.mkdirs();
                        }
                        String videoName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                        File newFile = new File(pictureFile, videoName);

                        // If the move fails, no scan is sent but the path is still returned; only
                        // the loader reacts to the result.
                        if (FileUtils.moveFile(file, newFile, null)) {
                            String absolutePath = newFile.getAbsolutePath();
                            try {
                                if (mContext != null) {
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(newFile.getPath())));
                                    mContext.sendBroadcast(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return newFile.getAbsolutePath();
                    }
                })
                //当返回后给主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Consumer<String>() {//当订阅后
                    // Success and error both stop the shared loader, so a failed download does not
                    // leave it showing.
                    @Override
                    public void accept(String s) throws Exception {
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
     * Downloads a video with a new OkHttp client into Movies/<app name>/<millis>.mp4, creating the
     * empty file first. enqueue runs the callbacks on OkHttp's background threads. A transport
     * failure and a non-2xx status both pass the URL to downFailAgain.
     */
    public <T> void downLoadFile(String fileUrl) {
        String fileName = System.currentTimeMillis() + ".mp4";
        String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        File file = new File(rootPath, fileName);
        File fatherFile = new File(rootPath);
        if (!fatherFile.exists()) {
            fatherFile.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS) //设置连接超时
                .readTimeout(20L, TimeUnit.SECONDS) //设置读取超时
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                e.printStackTrace();
                downFailAgain(fileUrl);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) throws IOException {
                // A non-2xx response is closed and its empty file deleted before the fallback
                // starts.
                if (!response.isSuccessful()) {
                    response.close();
                    file.delete();
                    downFailAgain(fileUrl);
                    return;
                }
                // Streams the body in 2048-byte chunks until read returns -1, flushes, and then
                // broadcasts a media scan through the application context. An IOException during
                // the copy also triggers the fallback. The finally block closes both streams
                // either way.
                byte[] buffer = new byte[2048];
                int len = 0;
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fileOutputStream = new FileOutputStream(file);
                    while ((len = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    Latte.getApplicationContext().sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                    downFailAgain(fileUrl);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fileOutputStream != null)
                            fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Fallback for failed video downloads: a URL listed in videoDownBeal only shows "下载中", and any
     * other URL goes to VideoDownloadHelper to be downloaded and saved to the album.
     */
    private void downFailAgain(String url) {
        if (videoDownBeal.containsKey(url)) {
            showMessage("下载中");
        } else {
            new VideoDownloadHelper().downloadAndSaveToAlbum(this, url);
        }
    }


    /**
     * Loads one page of materials using the keywords and the routed filters. Null filter values
     * become "", so every parameter is sent.
     */
    private void getList() {
        String updated_at_start = "";
        String updated_at_end = "";
        String category_id = "";
        String sort = "";

        if (EmptyUtils.isNotEmpty(materialObject)) {
            updated_at_start = materialObject.updated_at_start == null ? "" : materialObject.updated_at_start;
            updated_at_end = materialObject.updated_at_end == null ? "" : materialObject.updated_at_end;
            category_id = materialObject.category_id == null ? "" : materialObject.category_id;
            sort = materialObject.postSort == null ? "" : materialObject.postSort;
        }


        // Page size is fixed at 10. The call is kept in the inherited mCalls list, and page is
        // incremented after every successful response, even an empty one.
        Call call = RestClient.builder()
                .url("v1/cm-material/material-list")
                .params("keywords", keywords)
                .params("updated_at_start", updated_at_start)
                .params("updated_at_end", updated_at_end)
                .params("category_id", category_id)
                .params("page", page)
                .params("pageSize", 10)
                .params("sort", sort)
                .success(response -> {
                    // finishRefresh runs for every response, load-more ones included, before
                    // parsing starts.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray items = data.getJSONArray("items");
                    int len = items == null ? 0 : items.size();
                    materialInfo = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        JSONObject object = items.getJSONObject(i);
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                        String content = object.getString("content");
                        String emoji_content = object.getString("emoji_content");
                        String updated_date_year = object.getString("updated_date_year");
                        entity.setField(CommonOb.MultipleFields.TEXT, content);
                        entity.setField(CommonOb.MultipleFields.SUBTITLE, emoji_content);
                        // getDoubleValue and getLongValue read a missing number as 0.
                        entity.setField(CommonOb.GoodFields.PRICE, object.getDoubleValue("diff_fee"));
                        entity.setField(CommonOb.MultipleFields.ID, object.getString("id"));
                        entity.setField(CommonOb.MultipleFields.GOODS_ID, object.getString("source_id"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_22, object.getString("source_id"));
                        entity.setField(CommonOb.MultipleFields.NAME, object.getString("nickname"));
                        entity.setField(CommonOb.MultipleFields.AVATAR, object.getString("avatar"));

                        // TIME holds updated_date, TIME_END holds updated_at and TIME_START holds
                        // end_time, each as given.
                        entity.setField(CommonOb.MultipleFields.TIME, object.getString("updated_date"));
                        entity.setField(CommonOb.MultipleFields.TIME_END, object.getString("updated_at"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_99, updated_date_year);

                        entity.setField(CommonOb.ExtendFields.EXTEND_1, object.getString("category_id"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_2, object.getString("category_name"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_9, object.getString("goods_category_name"));

                        entity.setField(CommonOb.ExtendFields.EXTEND_3, object.getString("title"));        //title
                        entity.setField(CommonOb.ExtendFields.EXTEND_6, object.getString("subtitle"));     //subtitle
                        entity.setField(CommonOb.ExtendFields.EXTEND_14, "cate_down");     // 标记 筛选

                        entity.setField(CommonOb.MultipleFields.TIME_START, object.getString("end_time"));

                        // is_show_transmit is read when the response is parsed, so a list that
                        // arrives before the config response uses the hidden-transmit values.
                        if (is_show_transmit == 0) {
                            entity.setField(CommonOb.ExtendFields.EXTEND_10, 0l);
                            entity.setField(CommonOb.ExtendFields.EXTEND_11, 0l);
                            entity.setField(CommonOb.ExtendFields.EXTEND_4, "");
                        } else {
                            entity.setField(CommonOb.ExtendFields.EXTEND_10, object.getLongValue("transmit_num"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_11, object.getLongValue("virtual_transmit_num"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_4, object.getString("transmit_note"));
                        }

                        // STORE_PRICE takes shop_price and SHOP_PRICE takes market_price.
                        entity.setField(CommonOb.GoodFields.STORE_PRICE, object.getDoubleValue("shop_price"));
                        entity.setField(CommonOb.GoodFields.SHOP_PRICE, object.getDoubleValue("market_price"));

                        String link_type = object.getString("link_type");
                        String link_params = object.getString("link_params");

                        if (EmptyUtils.isNotEmpty(link_type)) {
                            // An "index" link with empty params gets "-1", which passes the
                            // non-empty and not-"0" checks in copyLinkAndToast.
                            if ("index".equals(link_type) && EmptyUtils.isEmpty(link_params)) {
                                link_params = "-1";
                            }
                        }

                        entity.setField(CommonOb.MultipleFields.LINKTYPE, link_type);
                        entity.setField(CommonOb.MultipleFields.LINKPARAMS, link_params);

                        /**
                         * 头像集合
                         */
                        JSONArray scalar_items = object.getJSONArray("scalar_items");
                        // Avatars are added last to first, so scalar_items [A, B, C] become [C, B,
                        // A]. The list reaches the adapter only when is_show_transmit is 1.
                        int avatarSize = scalar_items == null ? 0 : scalar_items.size();
                        List<MultipleItemEntity> avatarArrays = new ArrayList<>();
                        for (int j = avatarSize - 1; j >= 0; j--) {
                            JSONObject avatarObject = scalar_items.getJSONObject(j);
                            MultipleItemEntity currentAvatar = MultipleItemEntity.builder().build();
                            currentAvatar.setField(CommonOb.MultipleFields.ITEM_TYPE, 7774);
                            currentAvatar.setField(CommonOb.CommonFields.AVATAR, avatarObject.getString("avatar"));
                            avatarArrays.add(currentAvatar);
                        }
                        entity.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST, is_show_transmit == 1 ? avatarArrays : new ArrayList<>());

                        // Each attachment becomes an entity holding src, type, a boolean EXTEND_1
                        // that is true only when draw_qr_code is 1, the post's source_id and its
                        // own link data; videos also get their time. imgList keeps every
                        // attachment in order. videoList receives those whose type is not "video"
                        // and is stored as EXTEND_17.
                        JSONArray attach = object.getJSONArray("attach");
                        int attachLen = attach == null ? 0 : attach.size();
                        List<MultipleItemEntity> imgListTmp = new ArrayList<>();
                        if (attachLen > 0) {
                            List<MultipleItemEntity> imgList = new ArrayList<>();
                            List<MultipleItemEntity> videoList = new ArrayList<>();
                            for (int j = 0; j < attachLen; j++) {
                                JSONObject attachObject = null;
                                // An element that cannot be read as an object is printed and
                                // skipped, but the wrapper's item type below still uses the raw
                                // count. Three attachments with one unreadable give a list of 2
                                // under item type 3.
                                try {
                                    attachObject = attach.getJSONObject(j);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (attachObject != null) {
                                    MultipleItemEntity item = MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, attachObject.getString("src"))
                                            .setField(CommonOb.MultipleFields.TAG, attachObject.getString("type"))
                                            .setField(CommonOb.ExtendFields.EXTEND_1, attachObject.getIntValue("draw_qr_code") == 1)
                                            .setField(CommonOb.ExtendFields.EXTEND_22, object.getString("source_id"))
                                            .setField(CommonOb.MultipleFields.LINKTYPE, attachObject.getString("link_type"))
                                            .setField(CommonOb.MultipleFields.LINKPARAMS, attachObject.getString("link_params"))
                                            .build();
                                    String tag = attachObject.getString("type");
                                    if ("video".equals(tag)) {
                                        item.setField(CommonOb.MultipleFields.TIME, attachObject.getString("time"));
                                    } else {
                                        videoList.add(item);
                                    }
                                    imgList.add(item);
                                }
                            }
                            // LIST holds one wrapper whose item type is the attachment count and
                            // whose IMAGE_ARRAYS is the same list stored on the post; the auto
                            // click reads it through LIST. Posts without attachments get none of
                            // these three fields.
                            imgListTmp.add(MultipleItemEntity.builder().setItemType(attachLen).setField(CommonOb.MultipleFields.IMAGE_ARRAYS, imgList).build());
                            entity.setField(CommonOb.MultipleFields.IMAGE_ARRAYS, imgList);
                            entity.setField(CommonOb.MultipleFields.LIST, imgListTmp);
                            entity.setField(CommonOb.ExtendFields.EXTEND_17, videoList);
                        }
                        materialInfo.add(entity);
                    }

                    // An empty page 1 clears the list and shows the "暂无数据" empty view, and any
                    // empty page ends load-more. A non-empty page 1 replaces the data, later pages
                    // append, and loadMoreComplete readies the footer. Example: 10 items on page 1
                    // leave page at 2; 3 items on page 2 are appended; the next request returns 0,
                    // ends load-more and leaves page at 4.
                    if (len == 0) {
                        if (page == 1) {
                            mAdapter.setNewData(materialInfo);
                            // Stops load-more when the first page does not fill the screen.
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = view.findViewById(R.id.tvText);
                            tvText.setText("暂无数据");
                            mAdapter.setEmptyView(view);
                        }
                        mAdapter.loadMoreEnd();
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(materialInfo);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            mAdapter.addData(materialInfo);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    page++;
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Fetches the member's material settings. getIntValue gives 0 for any missing key, and a
     * share_type of 0 sends every QR branch down the link path rather than the share_type 2 path.
     */
    private void getCmMaterialConfig() {
        Call call = RestClient.builder()
                .url("/v1/cm-material/get-member-info")
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    is_inc_goods_link = data.getIntValue("is_inc_goods_link");
                    is_inc_goods_info = data.getIntValue("is_inc_goods_info");
                    is_show_transmit = data.getIntValue("is_show_transmit");
                    is_text_fold = data.getIntValue("is_text_fold");
                    share_type = data.getIntValue("share_type");
                    show_type = data.getIntValue("show_type");
                    // The adapter already holds the defaults from onBindView, so the new
                    // share_type and is_text_fold are pushed into it. The activity reads the other
                    // flags itself on later calls.
                    if (mAdapter != null) {
                        mAdapter.setShare_type(share_type);
                        mAdapter.setIs_text_fold(is_text_fold);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Called by the adapter's load-more footer; continues from the page left by the last response.
     */
    @Override
    public void onLoadMoreRequested() {
        getList();
    }


    /**
     * Pull-to-refresh restarts at page 1 so that the response replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
    }

}
