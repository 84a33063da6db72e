/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and birthday. onBindView
 * loads the profile with a GET to the edit-info endpoint and fills the views. The sex and birthday
 * pickers write back through saveUserInfo, which posts nickname, gender and birthday together,
 * while the nickname row opens a separate screen. A tap on the avatar runs a permission request,
 * then image pick with square crop, then compression, then upload, and a WeChat sign-in can
 * overwrite the avatar and nickname. Successful writes update the local UserProfile row and post
 * EventBus MessageEvents, and every network Call is added to the inherited mCalls list.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.GenderBean;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 用户中心（账户设置）
 */
public class UserCenterActivityV extends BaseEcActivity {
    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;
    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.mTvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.mIvAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.mLayoutAvatar)
    LinearLayoutCompat mLayoutAvatar;
    @BindView(R2.id.mIconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.mSplit1)
    AppCompatTextView mSplit1;
    @BindView(R2.id.mLayoutSex)
    LinearLayoutCompat mLayoutSex;
    @BindView(R2.id.mSplit2)
    AppCompatTextView mSplit2;
    @BindView(R2.id.mLayoutBirthday)
    LinearLayoutCompat mLayoutBirthday;
    @BindView(R2.id.mSplit3)
    AppCompatTextView mSplit3;
    @BindView(R2.id.mLayoutNickName)
    LinearLayoutCompat mLayoutNickName;
    @BindView(R2.id.mTvSex)
    AppCompatTextView mTvSex;
    @BindView(R2.id.mIconArrowSex)
    IconTextView mIconArrowSex;
    @BindView(R2.id.mTvBirthday)
    AppCompatTextView mTvBirthday;
    @BindView(R2.id.mIconArrowBirthday)
    IconTextView mIconArrowBirthday;
    @BindView(R2.id.mTvNickName)
    AppCompatTextView mTvNickName;
    @BindView(R2.id.mIconArrowNickName)
    IconTextView mIconArrowNickName;
    /**
     * Last known avatar location: the server URL after load, upload or WeChat sync.
     */
    private String imageUrl = "";
    /**
     * Birthday string sent by saveUserInfo; it holds the server value from showInfo, which may be
     * "0" when unset, until the date picker replaces it with a yyyy-MM-dd string.
     */
    private String mBirthDay = "";
    private OptionsPickerView sexPickerView;
    private TimePickerView timePickerView;

    /**
     * Gender code shared by the sex picker, saveUserInfo and the nickname route: 0 displays as "男"
     * and any other value as "女", both here and in the local profile.
     */
    private int gender = 0;


    @Override
    public int setLayout() {
        return R.layout.activity_user_center_v;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a plain dot badge without the number; zero or a negative count
        // hides it.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("个人信息");
        mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        // initListener registers taps that call show() on pickers built afterwards by initBirthday
        // and initSex; this works because no tap can be handled before onBindView returns.
        getUserInfo();
        initListener();
        initBirthday();
        initSex();
    }

    @OnClick(R2.id.iconRight)
    public void onIconRightClick() {
        showQuickToolsPop();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The data is cast to String and used as the new nickname; saveUserInfo posts exactly this
        // action with the displayed nickname after each successful save.
        if (event.getAction().equals("update_user_info")) {
            String data = (String) event.getData();
            mTvNickName.setText(data);
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    private void initListener() {
        // Each row is wired through RxViewUtil.timeClicks, and the returned subscription is kept
        // with addDisposable.
        addDisposable(RxViewUtil.timeClicks(mIvAvatar, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Asks for storage write permission through XXPermissions, with
                // PermissionInterceptor showing the explanation text; the picker opens only when
                // all requested permissions are granted, and a denial falls back to
                // PermissionCallback's own handling.
                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                                "访问您的摄像头权限，用于拍照和录制视频，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    startPicture();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                super.onDenied(permissions, never);

                            }
                        });
            }
        }));

        addDisposable(RxViewUtil.timeClicks(mLayoutNickName, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Nickname editing happens on another screen reached through ARouter; it receives
                // the displayed nickname, the gender code and the displayed birthday text.
                ARouter.getInstance().build("/mine/mine/set/nickname")
                        .withString("nickname", mTvNickName.getText().toString())
                        .withInt("gender", gender)
                        .withString("birthday", mTvBirthday.getText().toString()).navigation();
            }
        }));


        addDisposable(RxViewUtil.timeClicks(mLayoutBirthday, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                timePickerView.show();
            }
        }));

        addDisposable(RxViewUtil.timeClicks(mLayoutSex, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                sexPickerView.show();
            }
        }));
    }

    @OnClick(R2.id.mIconBack)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R2.id.iconWechat)
    void onRefreshAvatar() {
    }

    /**
     * Entry point reached from the XXPermissions callback and from
     * UserCenterActivityVPermissionsDispatcher once permission is granted.
     */
    void startPicture() {
        pickerPicture();
    }

    /**
     * Called by the dispatcher when a rationale is due; showRationaleDialog gets the request so
     * the user's answer can proceed() or cancel() it.
     */
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    /**
     * Called when the permission is refused but may still be asked for, and when the rationale
     * request is cancelled.
     */
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    /**
     * Called when the permission is refused and the system will no longer show its prompt.
     */
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    // 生日选择器
    private void initBirthday() {
        // Builds the birthday picker once, with only the year, month and day columns shown by
        // setType. On confirm the date is formatted as yyyy-MM-dd (5 March 1990 gives
        // "1990-03-05"), shown, and saved at once together with the current nickname and gender.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                mBirthDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvBirthday.setText(mBirthDay);
                saveUserInfo();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择生日")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

    }

    //性别选择
    private void initSex() {
        // A row's position in this list is the picker index. options1 0 selects GenderBean("男", 0)
        // and sets gender to 0, and index 1 sets gender to 1, which matches showInfo's mapping.
        List<GenderBean> list = new ArrayList<>();
        list.add(new GenderBean("男", 0));
        list.add(new GenderBean("女", 1));

        // setSelectOptions reads gender when the picker is built during onBindView, so the
        // preselected row is whatever gender holds at that moment.
        sexPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                GenderBean bean = list.get(options1);
                gender = bean.getId();
                mTvSex.setText(bean.getSex());
                saveUserInfo();
            }
        }).setSubmitText(getString(R.string.ec_string_confirm))//确定按钮文字
                .setCancelText(getString(R.string.ec_string_cancel))//取消按钮文字
                .setTitleText("选择性别")//标题
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//取消按钮文字颜色
                .setSelectOptions(gender)
                .isDialog(false)
                .build();
        sexPickerView.setPicker(list);//设置选择数据
    }


    private void getUserInfo() {
        // Uses the same path that saveUserInfo posts to. The response must carry data.member,
        // which supplies the username, and data.memberProfile, which supplies avatar, gender and
        // birthday.
        Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        JSONObject member = data.getJSONObject("member");
                        JSONObject memberProfile = data.getJSONObject("memberProfile");
                        showInfo(memberProfile, member);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }

    private void showInfo(JSONObject memberProfileObject, JSONObject memberObject) {
        imageUrl = memberProfileObject.getString("avatar");
        showAvatar(imageUrl);
        String username = memberObject.getString("username");
        mTvNickName.setText(username);
        // fastjson's getIntValue yields 0 when the key is missing, so a missing gender displays as
        // "男".
        gender = memberProfileObject.getIntValue("gender");
        mTvSex.setText(gender == 0 ? "男" : "女");
        mBirthDay = memberProfileObject.getString("birthday");
        // "0" means no birthday set yet
        if (!"0".equals(mBirthDay)) {
            mTvBirthday.setText(mBirthDay);
        }

    }

    private void showAvatar(String imageUrl) {
        // Loads the image with circle-avatar options. Callers pass a server URL, or a local file
        // path right after an upload.
        ImageShowUtils.load(mContext, mIvAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class sees the results first. The dispatcher then acts only when the request
        // code is its own.
        UserCenterActivityVPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 图片选择
     */
    private void pickerPicture() {
        /**
         * 使用微信框架,可自定义UI
         * */
        ImagePicker.withMulti(new WeChatPresenter())
                /*设置选择的最大数*/
                .setMaxCount(1)
                /*设置列数*/
                .setColumnCount(3)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)
                /*是否显示拍照*/
                .showCamera(true)
                .setPreview(true) //预览功能
                .setPreviewVideo(true)
                .setVideoSinglePick(true)
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)
                /*是否设置原图功能(是否显示原图按钮)*/
                .setOriginal(true)
                /*是否默认原图*/
                .setDefaultOriginal(false)
                .setSelectMode(0)
                /*默认20分钟*/
                .setMaxVideoDuration(20 * 60000L)
                .setMinVideoDuration(60 * 1000L)
                .setLastImageList(null)
                .setShieldList(null)
                .cropSaveInDCIM(false)
                .setSingleCropCutNeedTop(false)
                /*设置裁剪宽高比*/
                .setCropRatio(1, 1)
                .cropRectMinMargin(50)
                .cropStyle(2)
                .cropGapBackgroundColor(Color.WHITE)
                .crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // With setMaxCount(1) and a 1:1 crop, items holds the square crop. Its
                        // cropped file path, not the original image, is what goes to compression.
                        List<String> list = new ArrayList<>();
                        for (ImageItem item : items) {
                            list.add(item.getCropUrl());
                        }
                        compress(list);
                    }
                });

    }

    private void compress(List<String> list) {
        // ignoreBy(100) makes Luban leave images of about 100 KB or less uncompressed; output goes
        // to the picture disk cache directory.
        Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String input) {
                        // Empty paths and names ending in .gif in any letter case, such as
                        // "a.GIF", are kept out of compression.
                        return !(TextUtils.isEmpty(input) || input.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // The output name is the MD5 of the source path, read as a positive
                            // 128-bit number and written in base 32, so it has at most 26
                            // characters. The same source path always gives the same name.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger digest = new BigInteger(1, md.digest());
                            return digest.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each compressed file is uploaded as soon as Luban delivers it.
                        uploadAvatar(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is only logged, so no upload follows and the user
                        // sees no message.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String path) {
        // Sends a multipart upload with the file under the form field "avatar".
        Call call = RestClient.builder()
                .url("v1/setting/edit-header")
                .loader(mContext)
                .name("avatar")
                .file(path)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The local file is shown at once. The response's data string is then
                        // taken as the new avatar URL, broadcast as "upload_avatar" and written to
                        // the cached UserProfile, and database failures are logged without undoing
                        // the display.
                        showAvatar(path);
                        JSONObject object = JSON.parseObject(response);
                        imageUrl = object.getString("data");
                        EventBus.getDefault().post(new MessageEvent<>("upload_avatar", imageUrl));
                        try {
                            UserProfile userInfo = DataBaseUtil.getUserInfo();
                            userInfo.setAvatar(imageUrl);
                            DatabaseManager.getInstance().getDao().update(userInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .upload();
        mCalls.add(call);

    }


    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // Every sex or birthday change posts all three values as a raw body. A sex change
        // therefore also resends the stored birthday, for example "0" when none was ever set.
        Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(mContext)
                .params("username", mTvNickName.getText().toString())
                .params("gender", gender)
                .params("birthday", mBirthDay)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Broadcasts the nickname for other screens. The local profile stores only
                        // the gender label, mapped as in the UI; its birthday and name are not
                        // touched here.
                        EventBus.getDefault().post(new MessageEvent<>("update_user_info", mTvNickName.getText().toString()));
                        UserProfile userInfo = DataBaseUtil.getUserInfo();
                        userInfo.setGender(gender == 0 ? "男" : "女");
                        try {
                            DatabaseManager.getInstance().getDao().update(userInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @OnClick({R2.id.iconWechat})
    public void onWechatClick() {
        sncyWechat();
    }

    private void sncyWechat() {
        // The string handed to onSignInSuccess is forwarded as wx_code to the sync request; a
        // failed sign-in shows WeChat's message.
        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {
                sncyWechatInfo(userInfo);
            }

            @Override
            public void onSignFail(String msg) {
                showMessage("微信失败信息：" + msg);
            }
        }).signIn();
    }

    /**
     * 同步微信信息
     */
    private void sncyWechatInfo(String wx_code) {
        // Posts the code with fixed type and api_version values.
        Call call = RestClient.builder()
                .url("v1/member/sync-wechat-info")
                .params("type", "3")
                .params("api_version", "1.0")
                .params("wx_code", wx_code)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The server message is shown first. data.nickname and data.avatar then
                        // replace the displayed values and the cached profile, and "user_info" is
                        // broadcast with empty data only after the database update succeeds.
                        JSONObject object = JSON.parseObject(response);
                        String message = object.getString("message");
                        showMessage(message);
                        JSONObject data = object.getJSONObject("data");
                        String nickname = data.getString("nickname");
                        String avatar = data.getString("avatar");
                        imageUrl = avatar;
                        showAvatar(imageUrl);
                        mTvNickName.setText(nickname);
                        try {
                            UserProfile userInfo = DataBaseUtil.getUserInfo();
                            userInfo.setAvatar(avatar);
                            userInfo.setName(nickname);
                            DatabaseManager.getInstance().getDao().update(userInfo);
                            EventBus.getDefault().post(new MessageEvent<>("user_info", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
