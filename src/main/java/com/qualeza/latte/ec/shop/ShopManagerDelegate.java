/*
 * Shows one store's profile and, depending on the launch type, lets the owner edit and save it or
 * lets a visitor only read it and dial its phone. onBindView reads the store id and type from the
 * launching intent and sets up read-only mode when type is 1. getInfo then loads the store into
 * both the views and the avatar, bgimg, wechat_img, phone and wechat fields. Image changes flow
 * from a picker through compress and uploadImage, which stores the returned URL in the field
 * chosen by pictureType, so the click handler must set pictureType before the picker opens. apply
 * later sends those fields together with the edit boxes to the server, and event-bus messages
 * refresh the phone, the store data or the ID label.
 */
package com.qualeza.latte.ec.shop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.MineCenterWechatPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Extends BaseEcActivity, which supplies the mContext, mCalls and showMessage members and the
 * setLayout and onBindView hooks used below.
 */
public class ShopManagerDelegate extends BaseEcActivity {

    /**
     * Glide options for the background image: a 15-pixel rounded-corner transform with a grey
     * rounded placeholder, and disk caching of both source and transformed images.
     */
    private static final RequestOptions RECYCLER_OPTIONS_ROUND = new RequestOptions().placeholder(R.drawable.shape_round_corner_f0f0f0).transform(new RoundedCorners(15)).diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Options for the WeChat QR image: it is cropped to fill the view, and the QR placeholder icon
     * shows until the image loads.
     */
    private static final RequestOptions RECYCLER_OPTIONS = new RequestOptions().centerCrop().placeholder(R.mipmap.icon_shop_manager_qr).diskCacheStrategy(DiskCacheStrategy.ALL);
    @BindView(5314)
    IconTextView mIconBack;
    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(8367)
    Toolbar mToolbar;
    @BindView(6776)
    RelativeLayout mLayoutToolbar;
    @BindView(6165)
    AppCompatImageView mIvBack;
    @BindView(6159)
    AppCompatImageView mIvAvatar;
    @BindView(6293)
    AppCompatImageView mIvQr;
    @BindView(6519)
    LinearLayoutCompat mLayoutBg;
    /**
     * Assigned by findViewById in onBindView rather than bound by annotation, so it is null before
     * that call.
     */
    private LinearLayoutCompat mLayoutIDCard;
    @BindView(8462)
    AppCompatTextView mTvAvatarTitle;
    @BindView(9268)
    AppCompatTextView mTvWechatImgTitle;
    /**
     * Found by id in onBindView; its text is set there from the stored preference and again on the
     * id_auth_success event.
     */
    private AppCompatTextView mTvIdCard;
    @BindView(5028)
    AppCompatEditText mEdtNickName;
    @BindView(5034)
    AppCompatTextView mEdtPhone;
    @BindView(5044)
    AppCompatEditText mEdtWechat;
    @BindView(5024)
    AppCompatEditText mEdtInfo;
    @BindView(6759)
    LinearLayoutCompat mLayoutSwitch;
    @BindView(8237)
    SwitchCompat mSwitchCompat;
    @BindView(4557)
    AppCompatButton mBtnSave;
    @BindView(5304)
    IconTextView mIcon1;
    @BindView(5305)
    IconTextView mIcon2;
    @BindView(5306)
    IconTextView mIcon3;
    @BindView(5307)
    IconTextView mIcon4;
    @BindView(9272)
    AppCompatTextView mTvWx;

    /**
     * Store to load; it stays 0 when the intent carries no bundle, and getInfo sends it as
     * store_id either way.
     */
    public int store_id = 0;
    /**
     * A value of 1 switches the screen to read-only viewing in onBindView; any other value,
     * including the default 0 when no bundle arrives, leaves it editable.
     */
    public int type;


    /**
     * Request codes 100 to 102 double as the values of pictureType, so one constant selects both
     * the onActivityResult case and the field that uploadImage fills.
     */
    private final int CHOOSE_REQUEST_AVATAR = 100;
    private final int CHOOSE_REQUEST_BACK = 101;
    private final int CHOOSE_REQUEST_QR = 102;
    /**
     * Server URLs of the three images: filled by getInfo, replaced by uploadImage and sent back by
     * apply.
     */
    private String avatar, bgimg, wechat_img;
    /**
     * Names the image that the next upload result belongs to; each image click sets it before
     * opening its picker, and uploadImage reads it when the server answers.
     */
    private int pictureType = CHOOSE_REQUEST_AVATAR;
    /**
     * Changes only after the server accepts a new value in isPrivacy.
     */
    private int is_privacy = 1; //是否开启隐私保护 0:未开启 1:开启
    /**
     * The full, unmasked number; the phone view shows only a masked form, so dialing and apply
     * both use this field.
     */
    private String phone = "";
    /**
     * Kept so saveWechat can close the popup after a successful save; each onWxClick replaces it.
     */
    private MineCenterWechatPop pop;
    private int is_store;
    public String wechat = "";

    @OnClick(5314)
    public void onReturnClick() {
        finish();
    }

    @OnClick(4557)
    public void onSaveClick() {
        apply();
    }

    @OnClick(6514)
    public void onAvtarClick() {
        // Each image click records its target before launching the picker, because the upload
        // callback has no other way to know which image it received.
        pictureType = CHOOSE_REQUEST_AVATAR;
        pickerAvatar();
    }

    @OnClick(6519)
    public void onBackClick() {
        pictureType = CHOOSE_REQUEST_BACK;
        pickerBack();
    }

    @OnClick(6700)
    public void onQrClick() {
        pictureType = CHOOSE_REQUEST_QR;
        pickerQr();
    }

    @OnClick(6607)
    public void onlayoutIDCardClick() {
        // The stored preference must be exactly the string "true" to open the detail route; a
        // missing or different value opens the verification route.
        if ("true".equals(LattePreference.getCustomAppProfile("isRealID"))) {//已经认证过，
            ARouter.getInstance().build("/shop/my/id/detail").navigation();
        }else {
            ARouter.getInstance().build("/shop/my/id").navigation();
        }
    }


    @OnClick(6817)
    public void onWxClick() {
        // A fresh popup is built on every click from the current wechat field, so it starts from
        // the last value loaded by getInfo or saved by saveWechat.
        pop = new MineCenterWechatPop(mContext, wechat, new MineCenterWechatPop.OnWechatSureClickLisenter() {
            @Override
            public void onWechatSure(String wechat) {
                saveWechat(wechat);
            }
        });
        pop.showPopupWindow();
    }


    @OnClick(6684)
    public void onPhoneClick() {
        // The new number comes back through the update_phone event handled in onMessageEvent.
        ARouter.getInstance().build("/mine/mine/safe/change/phone").navigation();
    }

    /**
     * Packs id and type into a nested bundle under the "bundle" extra, the exact shape onBindView
     * unpacks; for example newInstance(ctx, 42, 1) opens store 42 in read-only mode.
     */
    public static Intent newInstance(Context context, int id, int type) {
        Intent intent = new Intent(context, ShopManagerDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_shop_manager;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("店铺管理");
        // A missing bundle leaves store_id and type at 0, so the screen opens in edit mode for
        // store 0.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            store_id = bundleExtra.getInt("id");
            type = bundleExtra.getInt("type");
        }

        // These two views are found by id here, so they exist only from this point on; the ID
        // label is filled at the end of this method.
        mLayoutIDCard = findViewById(R.id.layoutIDCard);
        mTvIdCard = findViewById(R.id.tvIdCard);
        // Read-only mode hides the privacy switch, the background picker, the save button and the
        // edit icons, stops the text fields from taking focus and removes the avatar click
        // listener.
        if (type == 1) {//查看店铺
            mTvAvatarTitle.setText("Ta的店铺");
            mTvWechatImgTitle.setText("Ta的二维码");
            mLayoutSwitch.setVisibility(View.GONE);
            mEdtNickName.setFocusable(false);
            mEdtPhone.setFocusable(false);
            mEdtWechat.setFocusable(false);
            mEdtInfo.setFocusable(false);
            mIvAvatar.setOnClickListener(null);
            mLayoutBg.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            mIcon1.setVisibility(View.GONE);
            mIcon2.setVisibility(View.GONE);
            mIcon3.setVisibility(View.GONE);
            mIcon4.setVisibility(View.GONE);
            // In read-only mode the QR click handler shows a message when wechat_img is empty.
            mIvQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(wechat_img)) {
                        showMessage("暂未上传");
                    }

                }
            });
            // Tapping the phone in read-only mode asks for confirmation before opening the dialer.
            mEdtPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the masked text from mEdtPhone and dials the unmasked
                    // number held in phone.
                    new AlertDialog.Builder(mContext).setMessage(
                            "是否拨打 " + mEdtPhone.getText().toString() + "?").setPositiveButton(
                            "拨打",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                    callPhone(phone);
                                }
                            })
                            .setNegativeButton(
                                    "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .create().show();

                }
            });
        }
        // Toggling the privacy switch sends the new setting at once.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked switch sends 1 and an unchecked one sends 0, the same values
                // is_privacy holds.
                if (isChecked) {
                    isPrivacy(1);
                } else {
                    isPrivacy(0);
                }
            }
        });
        // getInfo runs after the mode is set up, so the loaded values land in views that are
        // already editable or focus-locked as the type requires.
        getInfo();
        // Reads the same "isRealID" preference as the ID-card click, so label and navigation agree
        // until an id_auth_success event updates the label.
        if ("true".equals(LattePreference.getCustomAppProfile("isRealID"))) {
            mTvIdCard.setText("已认证");
        } else {
            mTvIdCard.setText("未认证");
        }

    }

    /**
     * Posts the new privacy status as a raw body with a loading indicator; is_privacy is updated
     * only inside the success callback, so a failed request leaves it at its old value.
     */
    private void isPrivacy(final int status) {
        Call call = RestClient.builder()
                .url("v1/member/edit-privacy")
                .loader(mContext)
                .params("status", status)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        is_privacy = status;
                        showMessage("设置成功");

                    }
                })
                .error(new GlobleError())
                .raw()
                .build().postRaw();
        // Added to mCalls, inherited from BaseEcActivity, as the other POST calls in this class
        // are.
        mCalls.add(call);
    }

    /**
     * Fetches the store by store_id with api_version 3.0 and copies the data object into the
     * fields and views; unlike the POST calls it shows no loader.
     */
    private void getInfo() {
        RestClient.builder()
                .url("v1/member-store/index")
                .params("api_version", "3.0")
                .params("store_id", store_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Every value comes from the data object; fastjson getString yields null
                        // for absent keys, which the empty checks below handle for description,
                        // phone and wechat.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        avatar = jsonObject.getString("avatar");
                        bgimg = jsonObject.getString("bgimg");
                        String store_name = jsonObject.getString("store_name");
                        String description = jsonObject.getString("description");
                        phone = jsonObject.getString("phone");
                        // Kept in the field: the popup opened by onWxClick starts from it.
                        wechat = jsonObject.getString("wechat");
                        wechat_img = jsonObject.getString("wechat_img");
                        mEdtNickName.setText(store_name);

                        mEdtInfo.setText(TextUtils.isEmpty(description) ? "" : description);
                        try {
                            // Masks the fourth to seventh characters: "12345678901" becomes
                            // "123****8901". A number of 7 characters or fewer, or an empty one,
                            // leaves the view unchanged and updates only the field.
                            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                                StringBuilder sb = new StringBuilder();
                                String maskedPhone = sb.append(phone.substring(0, 3))
                                        .append("****")
                                        .append(phone.substring(7, phone.length()))
                                        .toString();
                                mEdtPhone.setText(maskedPhone);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On an exception the full number is shown instead of the masked one.
                            mEdtPhone.setText(phone);
                        }
                        mEdtWechat.setText(wechat);

                        // Loads the three images with their own options: the QR cropped, the
                        // background rounded and the avatar circular through the shared helper.
                        ImageShowUtils.load(mContext, mIvQr, wechat_img, RECYCLER_OPTIONS);
                        ImageShowUtils.load(mContext, mIvBack, bgimg, RECYCLER_OPTIONS_ROUND);
                        ImageShowUtils.load(mContext, mIvAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());


                        // The label shows the WeChat ID when one exists and a placeholder in red
                        // otherwise.
                        if (TextUtils.isEmpty(wechat)) {
                            mTvWx.setText("添加微信号");
                            mTvWx.setTextColor(Color.parseColor("#F92924"));
                        } else {
                            mTvWx.setText(wechat);
                            mTvWx.setTextColor(Color.parseColor("#666666"));
                        }

                    }
                })
                .error(new GlobleError())
                .build().get();
    }

    /**
     * Opens a single-image picker with no camera and with GIFs filtered out, crops the choice to a
     * 1:1 square and hands the cropped file path to compress.
     */
    private void pickerAvatar() {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                //设置列表每行显示item数量
                .setColumnCount(3)
                //设置可见文件类型
                .mimeTypes(MimeType.ofImage())
                //设置不需要显示的文件类型
                .filterMimeTypes(MimeType.GIF)
                //设置是否显示相机
                .showCamera(false)
                //设置是否可预览
                .setPreview(true)
                //是否支持视频预览
                .setPreviewVideo(true)
                //视频是否只能单独选择
                .setVideoSinglePick(true)
                //单选时，点击列表图片或视频是否可进入编辑或预览界面
                .setSinglePickImageOrVideoType(true)
                //选中图片或视频后是否自动完成
                .setSinglePickWithAutoComplete(false)
                //设置是否原图显示
                .setOriginal(false)
                //预览原图是否可更改
                .setDefaultOriginal(false)
                //选择模式
                .setSelectMode(0)
                //设置视频选择允许的最大时长,单位毫秒
                .setMaxVideoDuration(1000 * 60 * 20)
                //设置视频选择允许的视频最小时长,单位毫秒
                .setMinVideoDuration(1000 * 60)
                //传入上次已选图片列表
                .setLastImageList(null)
                //设置需要屏蔽的列表
                .setShieldList(null)
                //true保存裁剪好的图片到DCIM目录 false保存在APP缓存
                .cropSaveInDCIM(false)
                //裁剪单选模式下，是否需要点击顶部完成按钮
                .setSingleCropCutNeedTop(false)
                //裁剪比例
                .setCropRatio(1, 1)
                //裁剪矩形区域边框与图片的最小边距
                .cropRectMinMargin(50)
                //设置裁剪框的形状
                .cropStyle(2)
                //设置裁剪模糊背景色值
                .cropGapBackgroundColor(0xFFFFFFFF)
                // 开始选择，利用自己定义接口接收选择结果
                .crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Collects each crop path; the list is empty when nothing came back, and
                        // compress is skipped then.
                        List<String> images = new ArrayList<>();
                        //选中的图片信息
                        for (ImageItem imageItem : items) {
                            images.add(imageItem.getCropUrl());
                        }
                        if (images.size() > 0) {
                            compress(images);
                        }
                    }
                });

    }

    /**
     * Same picker as pickerAvatar except that the camera is shown and original-image display is on
     * by default; the crop is still 1:1 and the result goes to compress.
     */
    private void pickerBack() {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                //设置列表每行显示item数量
                .setColumnCount(3)
                //设置可见文件类型
                .mimeTypes(MimeType.ofImage())
                //设置不需要显示的文件类型
                .filterMimeTypes(MimeType.GIF)
                //设置是否显示相机
                .showCamera(true)
                //设置是否可预览
                .setPreview(true)
                //是否支持视频预览
                .setPreviewVideo(true)
                //视频是否只能单独选择
                .setVideoSinglePick(true)
                //单选时，点击列表图片或视频是否可进入编辑或预览界面
                .setSinglePickImageOrVideoType(true)
                //选中图片或视频后是否自动完成
                .setSinglePickWithAutoComplete(false)
                //设置是否原图显示
                .setOriginal(true)
                //预览原图是否可更改
                .setDefaultOriginal(true)
                //选择模式
                .setSelectMode(0)
                //设置视频选择允许的最大时长,单位毫秒
                .setMaxVideoDuration(1000 * 60 * 20)
                //设置视频选择允许的视频最小时长,单位毫秒
                .setMinVideoDuration(1000 * 60)
                //传入上次已选图片列表
                .setLastImageList(null)
                //设置需要屏蔽的列表
                .setShieldList(null)
                //true保存裁剪好的图片到DCIM目录 false保存在APP缓存
                .cropSaveInDCIM(false)
                //裁剪单选模式下，是否需要点击顶部完成按钮
                .setSingleCropCutNeedTop(false)
                //裁剪比例
                .setCropRatio(1, 1)
                //裁剪矩形区域边框与图片的最小边距
                .cropRectMinMargin(50)
                //设置裁剪框的形状
                .cropStyle(2)
                //设置裁剪模糊背景色值
                .cropGapBackgroundColor(0xFFFFFFFF)
                // 开始选择，利用自己定义接口接收选择结果
                .crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<String> images = new ArrayList<>();
                        //选中的图片信息
                        for (ImageItem imageItem : items) {
                            images.add(imageItem.getCropUrl());
                        }
                        if (images.size() > 0) {
                            compress(images);
                        }
                    }
                });

    }

    /**
     * Same settings as pickerBack except for the value passed to cropStyle.
     */
    private void pickerQr() {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                //设置列表每行显示item数量
                .setColumnCount(3)
                //设置可见文件类型
                .mimeTypes(MimeType.ofImage())
                //设置不需要显示的文件类型
                .filterMimeTypes(MimeType.GIF)
                //设置是否显示相机
                .showCamera(true)
                //设置是否可预览
                .setPreview(true)
                //是否支持视频预览
                .setPreviewVideo(true)
                //视频是否只能单独选择
                .setVideoSinglePick(true)
                //单选时，点击列表图片或视频是否可进入编辑或预览界面
                .setSinglePickImageOrVideoType(true)
                //选中图片或视频后是否自动完成
                .setSinglePickWithAutoComplete(false)
                //设置是否原图显示
                .setOriginal(true)
                //预览原图是否可更改
                .setDefaultOriginal(true)
                //选择模式
                .setSelectMode(0)
                //设置视频选择允许的最大时长,单位毫秒
                .setMaxVideoDuration(1000 * 60 * 20)
                //设置视频选择允许的视频最小时长,单位毫秒
                .setMinVideoDuration(1000 * 60)
                //传入上次已选图片列表
                .setLastImageList(null)
                //设置需要屏蔽的列表
                .setShieldList(null)
                //true保存裁剪好的图片到DCIM目录 false保存在APP缓存
                .cropSaveInDCIM(false)
                //裁剪单选模式下，是否需要点击顶部完成按钮
                .setSingleCropCutNeedTop(false)
                //裁剪比例
                .setCropRatio(1, 1)
                //裁剪矩形区域边框与图片的最小边距
                .cropRectMinMargin(50)
                //设置裁剪框的形状
                .cropStyle(1)
                //设置裁剪模糊背景色值
                .cropGapBackgroundColor(0xFFFFFFFF)
                // 开始选择，利用自己定义接口接收选择结果
                .crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<String> images = new ArrayList<>();
                        //选中的图片信息
                        for (ImageItem imageItem : items) {
                            images.add(imageItem.getCropUrl());
                        }
                        if (images.size() > 0) {
                            compress(images);
                        }
                    }
                });

    }


    /**
     * Compresses each path with Luban into the disk cache directory and uploads every compressed
     * file as its own single-file request.
     */
    private void compress(List<String> images) {
        Luban.with(this)
                .load(images)
                .ignoreBy(100)
                // set snapshot directory to save snapshot cache
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files, checked case-insensitively, fail the filter
                        // and are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                // set compression rename listener，eg：rename compressed file.
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // Names the output after the MD5 of the source path in base 32 plus
                            // ".png"; the positive 128-bit digest gives at most 26 base-32 digits,
                            // and the same source path always maps to the same name.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32) + ".png";
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        // Reached only when MD5 is unavailable; the name is then an empty string.
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each compressed file is uploaded on its own, in a new one-element list.
                        List<String> images = new ArrayList<>();
                        images.add(file.getAbsolutePath());
                        uploadImage(images);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression is only logged, so no upload happens and the shown
                        // image stays as it was.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Handles the three request codes when PictureSelector returns a result and uploads the first
     * item's compressed path directly, without going through compress.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_AVATAR:
                case CHOOSE_REQUEST_BACK:
                case CHOOSE_REQUEST_QR:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used; an empty list uploads nothing.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        String path = media.getCompressPath();
                        ArrayList<String> images = new ArrayList<>();
                        images.add(path);
                        uploadImage(images);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the files as multipart parts named "avatar" with a loader, then applies the first
     * returned URL to the field and image view chosen by pictureType; the new URL reaches
     * v1/member-store/update only when apply runs.
     */
    private void uploadImage(List<String> images) {
        RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(images)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONArray("data");
                        // A missing data array counts as size 0, so nothing changes.
                        int size = array == null ? 0 : array.size();
                        if (size > 0) {
                            String path = array.getString(0);
                            // pictureType is read when the response arrives, not when the image
                            // was picked.
                            if (pictureType == CHOOSE_REQUEST_AVATAR) {
                                avatar = path;
                                ImageShowUtils.load(mContext, mIvAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
                            } else if (pictureType == CHOOSE_REQUEST_BACK) {
                                bgimg = path;
                                ImageShowUtils.load(mContext, mIvBack, bgimg, RECYCLER_OPTIONS_ROUND);
                            } else if (pictureType == CHOOSE_REQUEST_QR) {
                                wechat_img = path;
                                ImageShowUtils.load(mContext, mIvQr, wechat_img, RECYCLER_OPTIONS);
                            }
                        }


                    }
                })
                .error(new GlobleError())
                .build().uploads();
    }


    /**
     * Posts the store as a raw body: name, description and WeChat ID from the edit boxes, plus the
     * three image URLs and the unmasked phone from the fields. On success it broadcasts
     * upload_shop, mirrors the values into the local UserProfile and closes the screen.
     */
    private void apply() {
        Call call = RestClient.builder()
                .url("v1/member-store/update")
                .loader(mContext)
                .params("store_name", mEdtNickName.getText().toString())
                .params("description", mEdtInfo.getText().toString())
                .params("avatar", avatar)
                .params("bgimg", bgimg)
                .params("wechat_img", wechat_img)
                .params("phone", phone)
                .params("wechat", mEdtWechat.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("编辑信息成功");
                        // Listeners for upload_shop receive the new avatar URL as the event data.
                        EventBus.getDefault().post(new MessageEvent<>("upload_shop", avatar));
                        UserProfile userInfo = DataBaseUtil.getUserInfo();
                        userInfo.setAvatar(avatar);
                        // The phone number is stored through setAddress on the profile.
                        userInfo.setAddress(phone);
                        // The local profile takes the WeChat ID from mEdtWechat, as the server did.
                        userInfo.setWechat(mEdtWechat.getText().toString());
                        userInfo.setName(mEdtNickName.getText().toString());
                        // Writes the changed profile through the DAO before finish, so the local
                        // copy is updated before the screen closes.
                        DatabaseManager.getInstance().getDao().update(userInfo);
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build().postRaw();
        mCalls.add(call);

    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    /**
     * Dispatches on the event action: update_phone replaces and re-masks the phone, sign_in
     * reloads the store after 500 ms and id_auth_success marks the ID as verified; other actions
     * only reach the base class.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("update_phone".equals(action)) {
            // The event data is cast to String, so it must carry the new full number; the mask
            // follows the same scheme as getInfo, so "12345678901" shows as "123****8901".
            phone = (String) event.getData();
            try {
                if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                    StringBuilder sb = new StringBuilder();
                    String maskedPhone = sb.append(phone.substring(0, 3))
                            .append("****")
                            .append(phone.substring(7, phone.length()))
                            .toString();
                    mEdtPhone.setText(maskedPhone
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
                mEdtPhone.setText(phone);
            }
        } else if (event.getAction().equals("sign_in")) {
            // The reload is deferred by 500 milliseconds through a Handler rather than run at
            // once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInfo();
                }
            }, 500);

        } else if ("id_auth_success".equals(action)) {//认证成功
            mTvIdCard.setText("已认证");
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in from a tel: URI; the user still has
     * to place the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Posts the ID from the popup as a raw body with no loader. On success it closes the popup,
     * copies the ID into the field, the label and the edit box, and broadcasts PROFILE_WECHAT with
     * it.
     */
    private void saveWechat(final String wechat) {
        Call call = RestClient.builder()
                .url("v1/member/save-wechat")
                .params("wechat", wechat)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                        showMessage("添加微信号成功");
                        // The parameter shadows the field, hence ShopManagerDelegate.this.wechat;
                        // the views are updated only while mTvWx is bound.
                        if (mTvWx != null) {
                            ShopManagerDelegate.this.wechat = wechat;
                            mTvWx.setText(ShopManagerDelegate.this.wechat);
                            mEdtWechat.setText(wechat);
                            // The saved ID is shown in the normal text colour, replacing the red
                            // placeholder colour that getInfo sets when no ID exists.
                            mTvWx.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                        }
                        EventBus.getDefault().post(new MessageEvent<>("PROFILE_WECHAT", ShopManagerDelegate.this.wechat));
                    }
                }).raw()
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Defers to GlobleError unchanged.
                        super.onError(code, msg);
                    }
                }).build().postRaw();
        mCalls.add(call);
    }
}
