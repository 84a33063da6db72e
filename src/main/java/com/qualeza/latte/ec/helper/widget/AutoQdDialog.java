/*
 * Shows a popup share card for the daily early check-in, with a background image, motto, nickname,
 * tag, QR code and sign-in date and streak, and lets the user share a snapshot of it with session
 * type 0 or 1 or save it to the album. When a cached MultipleItemEntity is passed in, every view
 * is filled straight from its fields and no request is made. Without one, the popup fetches a QR
 * code and reports today's check-in, then runs a strict chain: template info, then motto preview,
 * then member info. Each step calls the next from both its success and its error callback. Every
 * request is kept in mCalls and cancelled in onDismiss. The share and save actions first ask for
 * storage permission and then capture adapter_qd_root as a bitmap.
 */
package com.qualeza.latte.ec.helper.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class AutoQdDialog extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    /**
     * Only stored through setOnBottomInterface; the click handlers in this class share and save on
     * their own.
     */
    public OnBottomInterface onBottomInterface;
    private MultipleItemEntity itemEntity;
    private IconTextView click_cancel_2;
    private ConstraintLayout adapter_qd_motto_cly;
    private AppCompatTextView adapter_qd_author, adapter_qd_text;
    private AppCompatImageView adapter_qd_root_img;
    private AppCompatTextView adapter_qd_name, adapter_qd_jt;
    private TextBoldView adapter_qr_meet;
    private AppCompatImageView adapter_qd_qr;
    private FrameLayout click_wx, click_wx_f, click_photo;
    private ConstraintLayout adapter_qd_root;
    private AppCompatImageView adapter_qd_qr_header;
    /**
     * Link built locally in the non-"mp" path and encoded into a QR bitmap.
     */
    private String shareUrl_img_gzh;
    /**
     * Image URL of the code returned by the v1/public/qr-code request.
     */
    private String shareUrl_img_xcx;
    private long userId;
    /**
     * Overwritten in the constructor from the user profile and sent as the third part of the QR
     * scene string.
     */
    private int userType = 1;
    /**
     * Collects every request this popup starts so that onDismiss can cancel any that are still
     * pending.
     */
    public List<Call> mCalls = new ArrayList<>();

    /**
     * Content layout; initDayAndSg treats 1 as motto over the image and any other value as motto
     * below it. Comes from the LEFT field or from the preview-data "type".
     */
    private int type = 1;
    /**
     * 1 always hides the sign-in block; any other value lets initDayAndSg show it when signed_at
     * is non-empty.
     */
    private int template_style_type = 1;//模板样式
    private String consecutive_days = "";//连续签到天数
    private String signed_at = "";//签到时间
    /**
     * Picks the sign-in block's bottom margin when the motto sits over the image: 0 gives 34pt,
     * anything else gives 110pt.
     */
    private int use_date_status = 0;
    private ConstraintLayout sg_root_view;
    private String rootThumb;

    /**
     * The user profile is read before initView, because the network path uses userId and userType
     * to build the QR link and scene. setContentView must also come first so that the findViewById
     * calls in initView find the views.
     */
    public AutoQdDialog(Context context, MultipleItemEntity itemEntity) {
        super(context);
        setContentView(R.layout.dialog_auto_qd_layout);
        mContext = context;
        this.itemEntity = itemEntity;
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        userId = userInfo.getUserId();
        userType = userInfo.getType();
        initView();
    }


    /**
     * Puts the text on the clipboard as plain text and confirms it with a toast. It is called
     * automatically whenever a non-empty motto is shown, and again on every tap on the motto text.
     */
    private void copyContentMotto(String copyText) {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("发圈文案", copyText);
        manager.setPrimaryClip(clipData);
        ToastUtils.show("文案已复制");
    }

    /**
     * Binds the views and click listeners, loads the avatar, then fills the card either from the
     * cached entity or through network requests, depending on whether itemEntity is non-empty.
     */
    public void initView() {
        click_cancel_2 = (IconTextView) findViewById(R.id.click_cancel_2);//取消
        adapter_qd_motto_cly = (ConstraintLayout) findViewById(R.id.adapter_qd_motto_cly);
        adapter_qd_author = (AppCompatTextView) findViewById(R.id.adapter_qd_root_author);
        adapter_qd_text = (AppCompatTextView) findViewById(R.id.adapter_qd_text);
        adapter_qd_root_img = (AppCompatImageView) findViewById(R.id.adapter_qd_root_img);
        adapter_qd_name = (AppCompatTextView) findViewById(R.id.adapter_qd_name);
        adapter_qr_meet = (TextBoldView) findViewById(R.id.adapter_qr_meet);
        adapter_qd_jt = (AppCompatTextView) findViewById(R.id.adapter_qd_jt);
        adapter_qd_qr = (AppCompatImageView) findViewById(R.id.adapter_qd_qr);//小程序码
        adapter_qd_qr_header = (AppCompatImageView) findViewById(R.id.adapter_qd_qr_header);//小程序二维码头像
        adapter_qd_root = (ConstraintLayout) findViewById(R.id.adapter_qd_root);//整个view
        sg_root_view = (ConstraintLayout) findViewById(R.id.adapter_sg_root);//签到信息

        click_wx = findViewById(R.id.click_wx);
        click_wx_f = findViewById(R.id.click_wx_f);
        click_photo = findViewById(R.id.click_photo);


        click_cancel_2.setOnClickListener(this);//取消
        click_wx.setOnClickListener(this);
        click_wx_f.setOnClickListener(this);
        click_photo.setOnClickListener(this);

        //头像
        ImageShowUtils.load(mContext, adapter_qd_qr_header, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
        // Cached path: no check-in report and no request chain; all content, layout flags and the
        // image height come from the entity.
        if (EmptyUtils.isNotEmpty(itemEntity)) {//缓存数据
            type = itemEntity.getField(CommonOb.MultipleFields.LEFT);//内容样式
            use_date_status = itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
            template_style_type = itemEntity.getField(CommonOb.MultipleFields.RIGHT);//模板样式

            String thumb = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            String nickname = itemEntity.getField(CommonOb.MultipleFields.NAME);
            String experience = itemEntity.getField(CommonOb.MultipleFields.TEXT);
            String tag = itemEntity.getField(CommonOb.MultipleFields.SUBTITLE);
            String motto = itemEntity.getField(CommonOb.ExtendFields.EXTEND_4);

            if (EmptyUtils.isNotEmpty(nickname)) {
                adapter_qd_name.setText(nickname);
            }
            if (EmptyUtils.isNotEmpty(experience)) {
                adapter_qr_meet.setText(experience);
            }
            if (EmptyUtils.isNotEmpty(tag)) {
                adapter_qd_jt.setText(tag);
            }


            //图片
            int scaleHeight = itemEntity.getField(CommonOb.ExtendFields.EXTEND_9);
            // The width is fixed at 375pt converted to pixels. The height is the precomputed
            // EXTEND_9 value, so the cached card keeps the proportions the network path computed.
            ImageShowUtils.load(mContext, adapter_qd_root_img, thumb, new RequestOptions().override(AutoSizeUtils.pt2px(mContext, 375), scaleHeight));

            //二维码
            String share_type = itemEntity.getField(CommonOb.ExtendFields.EXTEND_7);
            String qr_code_share_link = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            // For "mp" the link field is an image URL loaded directly, and the avatar overlay is
            // shown. Any other value is encoded as text into a 46x46 QR bitmap with error level
            // "H" and margin "1", and the overlay is hidden.
            if ("mp".equals(share_type)) {
                ImageShowUtils.load(mContext, adapter_qd_qr, qr_code_share_link);
                adapter_qd_qr_header.setVisibility(View.VISIBLE);
            } else {
                Bitmap qr_bitmap = QRCodeUtil.createQRCodeBitmap(qr_code_share_link, 46, 46, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                ImageShowUtils.load(mContext, adapter_qd_qr, qr_bitmap);
                adapter_qd_qr_header.setVisibility(View.GONE);
            }

            //文本
            if (EmptyUtils.isNotEmpty(motto)) {
                adapter_qd_text.setText(motto);
                adapter_qd_motto_cly.setVisibility(View.VISIBLE);
                // The motto is copied to the clipboard as soon as the card opens, not only when it
                // is tapped.
                copyContentMotto(motto);
            } else {
                adapter_qd_text.setText("");
                adapter_qd_motto_cly.setVisibility(View.GONE);
            }

            //恢复文案
            signed_at = itemEntity.getField(CommonOb.ExtendFields.EXTEND_11);//签到时间
            consecutive_days = itemEntity.getField(CommonOb.ExtendFields.EXTEND_12);//连续签到天数
            // Runs after type, use_date_status and template_style_type were read above, because
            // the layout of the sign-in block depends on all three.
            initDayAndSg();
        } else {
            //二维码
            String share_type = LattePreference.getAppPreference().getString("share_type", "mp");
            if ("mp".equals(share_type)) {
                // Asynchronous; the QR image appears only when the request succeeds.
                getQr();
                adapter_qd_qr_header.setVisibility(View.VISIBLE);
            } else {
                // userId is used both as uid and as share_user in the link.
                shareUrl_img_gzh = ShareUtil.shareLink(1, "h5/index.html#/?uid=" + userId + "&share_from=rqdk&app_type=android&share_user=" + userId);
                Bitmap qr_bitmap = QRCodeUtil.createQRCodeBitmap(shareUrl_img_gzh, 46, 46, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                ImageShowUtils.load(mContext, adapter_qd_qr, qr_bitmap);
                adapter_qd_qr_header.setVisibility(View.GONE);
            }
            //使用图片卡片
            getImageCardBySystem();
            //上报今日打卡
            postQdByPg();
        }
        //文案
        RxViewUtil.timeClicks(adapter_qd_text, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                copyContentMotto(adapter_qd_text.getText().toString());
            }
        });
    }

    /**
     * Shows or hides the sign-in date and streak block and re-anchors it vertically. Example:
     * template_style_type 2, type 1, use_date_status 1 and signed_at non-empty give a visible
     * block anchored above the name with a 110pt bottom margin.
     */
    private void initDayAndSg() {
        AppCompatTextView adapter_sg_sign = (AppCompatTextView) sg_root_view.findViewById(R.id.adapter_sg_sign);
        AppCompatTextView adapter_sg_day = (AppCompatTextView) sg_root_view.findViewById(R.id.adapter_sg_day);
        if (template_style_type == 1) {//默认相对定位
            sg_root_view.setVisibility(View.GONE);
        } else {//绝对定位
            if (EmptyUtils.isEmpty(signed_at)) {
                sg_root_view.setVisibility(View.GONE);
            } else {
                sg_root_view.setVisibility(View.VISIBLE);

                // The existing params are edited in place and handed back with setLayoutParams
                // below, which triggers the relayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sg_root_view.getLayoutParams();
                if (type == 1) {//文案在图片上
                    // Each branch clears the other branch's anchor, so a second call with a
                    // different type still leaves only one vertical constraint.
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.bottomToTop = R.id.adapter_qd_name;
                    layoutParams.topMargin = 0;
                    if (use_date_status == 0) {
                        layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 34);
                    } else {
                        layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 110);
                    }
                } else {//文案在图片下方
                    layoutParams.topToTop = R.id.adapter_qd_root_img;
                    layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 28);
                    layoutParams.bottomMargin = 0;
                }
                if (EmptyUtils.isNotEmpty(signed_at)) {
                    adapter_sg_sign.setText(signed_at);
                }
                if (EmptyUtils.isNotEmpty(consecutive_days)) {
                    // For example, consecutive_days "7" gives "连续早起7天".
                    adapter_sg_day.setText("连续早起" + consecutive_days + "天");
                }
                sg_root_view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 上报今日打卡
     */
    private void postQdByPg() {
        // A fire-and-forget raw POST with no callbacks; its result is ignored, and it is only
        // tracked so that dismissing can cancel it.
        Call call = RestClient.builder()
                .url("v1/daily/check-in/set-early-sign")
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * 获取打卡文案
     */
    private void getQdMottoInfoSystem() {
        // Second step of the chain. It builds the motto as content plus "————" plus author when
        // both exist, for example "A" and "B" give "A————B". With only a content, the text is the
        // content alone. With no content, the motto box is hidden.
        Call call = RestClient.builder()
                .url("v1/daily/check-in/preview-data")
                .success(response -> {
                    JSONObject preview_data = JSONObject.parseObject(response);
                    JSONObject dataJson = preview_data.getJSONObject("data");
                    // A missing "data" object leaves the motto and type untouched but still moves
                    // on to the member-info step.
                    if (EmptyUtils.isNotEmpty(dataJson)) {
                        JSONObject mottoJson = dataJson.getJSONObject("motto");
                        if (EmptyUtils.isNotEmpty(mottoJson)) {
                            String content = mottoJson.getString("content");//文案
                            String tag = mottoJson.getString("author");//作者
                            StringBuffer stringBuffer = new StringBuffer();
                            if (EmptyUtils.isNotEmpty(content)) {
                                stringBuffer.append(content);
                                adapter_qd_motto_cly.setVisibility(View.VISIBLE);
                                if (EmptyUtils.isNotEmpty(tag)) {
                                    stringBuffer.append("————");
                                    stringBuffer.append(tag);
                                }
                                adapter_qd_text.setText(stringBuffer.toString());
                                copyContentMotto(stringBuffer.toString());
                            } else {
                                adapter_qd_text.setText("");
                                adapter_qd_motto_cly.setVisibility(View.GONE);
                            }
                        } else {
                            adapter_qd_text.setText("");
                            adapter_qd_motto_cly.setVisibility(View.GONE);
                        }
                        // A missing "type" reads as 0, which selects the below-image layout. It
                        // must be set before getQdMemberInfoBySystem, because that step is what
                        // calls initDayAndSg.
                        type = dataJson.getIntValue("type");
                    }
                    //请求个人签到
                    getQdMemberInfoBySystem();
                }).error(new GlobleError() {
                    @Override
                    public void onError(JSONObject jsonObject) {
                        super.onError(jsonObject);
                        // On failure the motto box is hidden and the chain still goes on, so the
                        // member info loads either way.
                        adapter_qd_text.setText("");
                        adapter_qd_motto_cly.setVisibility(View.GONE);
                        //请求个人签到
                        getQdMemberInfoBySystem();
                    }
                }).build().get();
        mCalls.add(call);
    }

    /**
     * 个人打卡信息
     */
    private void getQdMemberInfoBySystem() {
        // Last step of the chain. It stores the fresh signed_at and consecutive_days and re-runs
        // initDayAndSg, relying on template_style_type and use_date_status from the template step
        // and type from the motto step. On error the default GlobleError handling runs and the
        // fields keep their previous values.
        Call call = RestClient.builder()
                .url("v1/daily/check-in/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject preview_data = JSONObject.parseObject(response);
                        JSONObject dataJson = preview_data.getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(dataJson)) {
                            String nickname = dataJson.getString("nickname");
                            String experience = dataJson.getString("experience");
                            String ad_slogan = dataJson.getString("ad_slogan");

                            // Set before initDayAndSg, which reads these fields to decide
                            // visibility and the streak text.
                            signed_at = dataJson.getString("signed_at");//签到时间
                            consecutive_days = dataJson.getString("consecutive_days");//连续签到天数
                            initDayAndSg();
                            if (EmptyUtils.isNotEmpty(nickname)) {
                                adapter_qd_name.setText(nickname);
                            }
                            if (EmptyUtils.isNotEmpty(experience)) {
                                adapter_qr_meet.setText(experience);
                            }
                            if (EmptyUtils.isNotEmpty(ad_slogan)) {
                                adapter_qd_jt.setText(ad_slogan);
                            }
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * 获取背景卡片信息
     */
    private void getImageCardBySystem() {
        // First step of the chain. It loads the background template and scales its height to a
        // fixed 375pt width, keeping the server image's aspect ratio.
        Call call = RestClient.builder()
                .url("v1/daily/thumb-template/info")
                .success(response -> {
                    JSONObject preview_data = JSONObject.parseObject(response);
                    JSONObject dataJson = preview_data.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(dataJson)) {
                        rootThumb = dataJson.getString("thumb");
                        template_style_type = dataJson.getIntValue("template_style_type");
                        int old_height = dataJson.getIntValue("height");
                        int old_width = dataJson.getIntValue("width");

                        JSONObject daily_config = dataJson.getJSONObject("daily_config");
                        if (EmptyUtils.isNotEmpty(daily_config)) {
                            // Only updated when daily_config is present; otherwise the previous
                            // value, 0 by default, stays.
                            use_date_status = daily_config.getIntValue("use_date_status");
                        }

                        int width = AutoSizeUtils.pt2px(mContext, 375);
                        int height;
                        if (old_width > 0 && old_height > 0) {
                            // The multiplication comes before the division to keep integer
                            // precision. Example: a 750x1334 image with a width of 1080px gives
                            // 1334*1080/750 = 1920. The product is computed in int.
                            height = (old_height * width / old_width);
                        } else {
                            // A missing or non-positive width or height gives a requested height
                            // of 0.
                            height = 0;
                        }
                        //设置图片的高度
                        ImageShowUtils.load(mContext, adapter_qd_root_img, rootThumb, new RequestOptions().override(width, height));
                    }
                    //请求打卡信息
                    getQdMottoInfoSystem();
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        //请求打卡信息
                        getQdMottoInfoSystem();
                    }
                }).build().get();
        mCalls.add(call);
    }

    /**
     * 获得二维码
     */
    private void getQr() {
        // The scene is an empty first part, then userId, then userType, joined by commas. For
        // example, userId 42 and type 1 give ",42,1".
        StringBuffer strSceneBuff = new StringBuffer();
        strSceneBuff.append("");
        strSceneBuff.append(",");
        strSceneBuff.append(userId + "");
        strSceneBuff.append(",");
        strSceneBuff.append(userType + "");

        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", strSceneBuff.toString())
                .params("page", "pages/index/index")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONObject dataJson = json.getJSONObject("data");
                        // Kept in a field and also loaded into the QR view once the response
                        // arrives.
                        shareUrl_img_xcx = dataJson.getString("qr_url");
                        ImageShowUtils.load(mContext, adapter_qd_qr, shareUrl_img_xcx);
                    }
                }).raw().error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.click_cancel_2) {//关闭
            // Guards against dismissing a popup that is no longer shown.
            if (isShowing()) {
                dismiss();
            }
        } else if (id == R.id.click_wx) {
            shareWx();
        } else if (id == R.id.click_wx_f) {
            shareWxFriend();
        } else if (id == R.id.click_photo) {
            showPhoto();
        }
    }

    /**
     * Asks for storage permission through the current activity, then shares the card snapshot with
     * session type 1. It acts only when every requested permission was granted; a denial is left
     * to PermissionCallback's default handling.
     */
    private void shareWxFriend() {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限，方便用户自己发送"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            shareWxToPhoto(adapter_qd_root, 1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }


    /**
     * Same permission flow as shareWxFriend, but shares with session type 0.
     */
    private void shareWx() {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限，方便用户自己发送"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            shareWxToPhoto(adapter_qd_root, 0);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }


    /**
     * Same permission flow, but saves the card snapshot to a file instead of sharing it.
     */
    private void showPhoto() {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限，方便用户自己发送"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            saveShareImg(adapter_qd_root);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * 保存图片到本地
     */
    public void saveShareImg(View view) {
        // The whole card root is captured, so it includes the QR code and sign-in block as they
        // are currently laid out.
        Bitmap bitmap = getShareBitmap(view, "");//调用获取View上的内容来生成图片
        ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
        String shareFile = shareBitmapLayout.createShareFileByUtil(mContext, bitmap);
        // The toast shows the path returned by createShareFileByUtil.
        ToastUtils.show("图片保存成功到：" + shareFile);
    }

    /**
     * 微信分享
     */
    public void shareWxToPhoto(View view, int type_session) {
        // type_session is passed through unchanged: 0 from the plain share and 1 from the other
        // share button.
        Bitmap bitmap = getShareBitmap(view, "");//调用获取View上的内容来生成图片
        ShareUtil.shareBitmap(bitmap, type_session);
    }

    /**
     * Snapshots the view through its drawing cache. It temporarily enables caching and a
     * transparent cache background, then restores both flags. The str argument is not read.
     */
    public Bitmap getShareBitmap(View v, String str) {
        v.clearFocus();
        v.setPressed(false);
        boolean willNotCacheDrawing = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        // A cache built earlier with a coloured background is discarded, so the rebuild uses the
        // transparent background set just above.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap first = v.getDrawingCache();
        // Null means no cache could be built, and the caller receives null.
        if (first == null) {
            return null;
        }
        // A copy is required because destroyDrawingCache on the next line releases the cache
        // bitmap, and returning it directly would hand out a bitmap that is no longer usable.
        Bitmap second = Bitmap.createBitmap(first);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCacheDrawing);
        v.setDrawingCacheBackgroundColor(color);
        return second;
    }


    public void setOnBottomInterface(OnBottomInterface onBottomInterface) {
        this.onBottomInterface = onBottomInterface;
    }

    /**
     * Callback contract that passes the card view together with the entity for the sharing and
     * saving actions.
     */
    public interface OnBottomInterface {
        void shareWx(View view, MultipleItemEntity itemEntity);

        void shareWxFriend(View view, MultipleItemEntity itemEntity);

        void savePhoto(View view, MultipleItemEntity itemEntity);
    }

    @Override
    public void onDismiss() {
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        super.onDismiss();
    }
}
