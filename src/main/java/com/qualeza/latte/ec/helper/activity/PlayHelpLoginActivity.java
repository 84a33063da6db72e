/*
 * Drives the QR-code login screen for the live-stream helper. Once valid service end data is
 * present, it starts an Rxtimer that calls getSessionBySystem every REFRESH_MSG_TIME seconds. Each
 * response updates the account card, the protocol-type picker and, according to auth_status, the
 * QR image, loader, code dialog or failure state. Polling is cancelled on status 5, 6 or 10 and on
 * a request error, and login_status 1 or status 5 routes to /helper/home_play and finishes.
 * Without end data a recharge pop is shown, and a pay_success_bot event starts polling instead.
 * Saving captures the save container into a bitmap once the storage permission is granted.
 */
package com.qualeza.latte.ec.helper.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.helper.widget.PlayHelpPCodePop;
import com.qualeza.latte.ec.helper.widget.PlayHelpRechargePop;
import com.qualeza.latte.ec.helper.widget.PlayLoginCodeDialog;
import com.qualeza.latte.ec.helper.widget.PlayLoginDialog;
import com.qualeza.latte.ec.widget.SearchTypeMutPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.Rxtimer;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * 直播绑定二维码
 */
public class PlayHelpLoginActivity extends BaseEcActivity implements View.OnClickListener {
    /**
     * Row that opens the protocol-type picker. Each poll response makes it visible or gone
     * depending on protocol_type_map.
     */
    private ConstraintLayout phoneCly;
    private AppCompatTextView tvTitle;
    private IconTextView iconBack;
    private AppCompatTextView tvRight;
    private BGABadgeIconTextView iconRight;
    private RelativeLayout layoutToolbar;
    private Toolbar toolbar;

    private AppCompatImageView acPlayHelpLoginHeader, acPlayHelpLoginQr, acPlayHelpLoginQrHeader;
    private AppCompatTextView acPlayHelpName, acPlayHelpLoginTips, acPlayHelpLoginText, acPlayHelpLoginGuide;
    private ShapeTextView acPlayHelpRefresh, codeErrorTv;
    private ShapeConstraintLayout acPlayHelpLoginCly, acPlayHelpLoginSave, acPlayHelpLoginScanCly, acPlayHelpLoginPhone;
    private ConstraintLayout acPlayHelpSaveCly;
    /**
     * Most recently built picker. The selection callback in showSaleOrderType reads this field to
     * dismiss it.
     */
    protected SearchTypeMutPop pop;

    /**
     * Polling timer shared by the click handler, the event handler and the poll callbacks. A null
     * value means rxTimeGetInfo and onMessageEvent will create a new one, so the refresh, status 6
     * and error paths null it after cancelling.
     */
    private Rxtimer rxtimer;
    private String auth_status_name;

    private LatteLoader latteLoader;
    private List<MultipleItemEntity> phoneTypeList;
    /**
     * Poll interval in seconds, multiplied by 1000 before it is passed to interval_start, so 2
     * becomes 2000.
     */
    private int REFRESH_MSG_TIME = 2;
    /**
     * Becomes true once Glide reports a QR image ready (status 2, 3 or 6). saveBitmap refuses to
     * save until then.
     */
    private boolean bitmapIsReady = false;
    /**
     * Sent with every poll. Refresh sets it to 1 and the next successful response puts it back to
     * 0, so only requests sent in between ask for a forced reload.
     */
    private int is_force_reload = 0;
    /**
     * Lets the guide dialog for a missing seria_no appear at most once. onDestroy clears it so a
     * late response cannot show the dialog.
     */
    private boolean isNeedShow = true;

    /**
     * Created on the first status 4 response. Because it stays non-null after being dismissed,
     * later status 4 responses do not open a second dialog.
     */
    private PlayLoginCodeDialog codeDialog;
    private boolean isFirstLove = true;
    /**
     * Injected from the "time_end" extra. Together with service_end_day, rxTimeGetInfo uses it to
     * decide between polling and the recharge pop.
     */
    @Autowired(name = "time_end")
    String service_end_at;
    @Autowired(name = "long_time")
    long service_end_day;
    private boolean isPay = false;
    /**
     * Protocol key sent on every poll, "0" until the user picks an entry in the picker.
     */
    private String protocol_type = "0";

    /**
     * Replaced by each poll response. Each element is an object with "key" and "value", which
     * initPhoneType turns into picker entries.
     */
    private JSONArray protocolTypeMap;
    /**
     * Ensures the picker list and its click binding are built only once per load. The refresh
     * button clears it so the next response rebuilds them.
     */
    private boolean isFristLoad = false;

    @Override
    public int setLayout() {
        return R.layout.activity_play_hepl_login_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    /**
     * Binds the views and click listeners, then starts the polling flow. latteLoader is created
     * before rxTimeGetInfo because the poll callbacks call it.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        iconBack = findViewById(R.id.iconBack);
        tvRight = findViewById(R.id.tvRight);
        iconRight = findViewById(R.id.iconRight);
        layoutToolbar = findViewById(R.id.layoutToolbar);
        toolbar = findViewById(R.id.toolbar);


        phoneCly = findViewById(R.id.ac_play_help_login_type_cly);

        acPlayHelpLoginHeader = findViewById(R.id.ac_play_help_login_header);
        acPlayHelpName = findViewById(R.id.ac_play_help_name);
        acPlayHelpLoginCly = findViewById(R.id.ac_play_help_login_cly);
        acPlayHelpLoginText = findViewById(R.id.ac_play_help_login_text);
        acPlayHelpLoginQr = findViewById(R.id.ac_play_help_login_qr);
        acPlayHelpLoginQrHeader = findViewById(R.id.ac_play_help_login_qr_header);
        acPlayHelpSaveCly = findViewById(R.id.ac_play_help_login_save_cly);
        acPlayHelpLoginScanCly = findViewById(R.id.ac_play_help_login_scan_cly);
        acPlayHelpLoginTips = findViewById(R.id.ac_play_help_login_tips);
        acPlayHelpLoginSave = findViewById(R.id.ac_play_help_login_save);
        acPlayHelpRefresh = findViewById(R.id.ac_play_help_login_refresh);
        acPlayHelpLoginGuide = findViewById(R.id.ac_play_help_login_guide);
        codeErrorTv = findViewById(R.id.ac_play_help_login_error);
        acPlayHelpLoginPhone = findViewById(R.id.ac_play_help_login_phone_cly);

        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("播货助手");
        iconBack.setOnClickListener(this);
        latteLoader = LatteLoader.newInstace();

        // These three buttons, plus iconBack, are dispatched by id in onClick.
        acPlayHelpLoginSave.setOnClickListener(this);
        acPlayHelpLoginGuide.setOnClickListener(this);
        acPlayHelpRefresh.setOnClickListener(this);

        // Either shows the recharge pop or starts the poll timer, depending on the injected
        // service end data.
        rxTimeGetInfo();
    }

    /**
     * Rebuilds phoneTypeList from protocolTypeMap, storing each entry's key as ID and its value as
     * NAME, then binds the row click that opens the picker. A null map gives an empty list.
     */
    private void initPhoneType() {
        phoneTypeList = new ArrayList<>();
        int size = protocolTypeMap == null ? 0 : protocolTypeMap.size();
        for (int i = 0; i < size; i++) {
            JSONObject object = protocolTypeMap.getJSONObject(i);
            String value = object.getString("value");
            String key = object.getString("key");
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .build();

            entity.setField(CommonOb.MultipleFields.ID, key);
            entity.setField(CommonOb.MultipleFields.NAME, value);
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            phoneTypeList.add(entity);
        }

        // Both views sit inside acPlayHelpLoginPhone. They are captured by the click consumer so
        // the picker can update the chosen text and the arrow icon.
        TextBoldView phoneDescTv = acPlayHelpLoginPhone.findViewById(R.id.ac_play_help_login_phone_desc);
        IconTextView phoneIconTextView = acPlayHelpLoginPhone.findViewById(R.id.ac_play_help_login_arrow);

        RxViewUtil.timeClicks(phoneCly, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSaleOrderType(phoneDescTv, phoneIconTextView);
                // Switches the arrow icon while the picker is open. The dismiss listener in
                // showSaleOrderType restores it.
                phoneIconTextView.setText("{icon-73a}");
            }
        });
    }

    /**
     * Creates a new picker each time, positioned relative to the description text. Picking an
     * entry stores its ID in protocol_type, which the next poll sends, and shows its NAME.
     */
    private void showSaleOrderType(TextBoldView phoneDescTv, IconTextView phoneIconTextView) {
        pop = new SearchTypeMutPop(mContext, phoneTypeList, entity -> {
            String typeStr = (String) entity.getField(CommonOb.MultipleFields.NAME);
            protocol_type = (String) entity.getField(CommonOb.MultipleFields.ID);
            phoneDescTv.setText(typeStr);
            // pop already refers to this instance when the callback runs, because the assignment
            // completes before the picker is shown.
            if (pop.isShowing()) {
                pop.dismiss();
            }
        });

        pop.setBackground(Color.TRANSPARENT);
        int[] location = new int[2];
        phoneDescTv.getLocationOnScreen(location);

        // The picker opens 20pt left of and 20pt below the text's screen position. For example,
        // with the text at (300, 500) and 20pt converting to 40 px, it opens at (260, 540).
        int startX = location[0] - AutoSizeUtils.pt2px(mContext, 20);
        int startY = location[1] + AutoSizeUtils.pt2px(mContext, 20);
        pop.showPopupWindow(startX, startY);
        pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                phoneIconTextView.setText("{icon-73b}");
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Handles back, save, guide and refresh by view id. All four are registered in initView.
        int id = view.getId();
        if (id == R.id.iconBack) {
            isFristLoad = false;
            onBackPressed();
        } else if (id == R.id.ac_play_help_login_save) {
            // Saving writes to the gallery, so the storage permission is requested first, with an
            // interceptor that explains why.
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                            "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                // Runs only when every requested permission is granted. It
                                // captures the save container and hands the bitmap to saveBitmap,
                                // which checks bitmapIsReady.
                                saveBitmap(getShareBitmap(), "");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            super.onDenied(permissions, doNotAskAgain);
                        }
                    });
        } else if (id == R.id.ac_play_help_login_guide) {
            PlayLoginDialog dialog = new PlayLoginDialog(this);
            dialog.showPopupWindow();
        } else if (id == R.id.ac_play_help_login_refresh) {
            // The old timer is cancelled and cleared so rxTimeGetInfo creates a fresh one.
            // is_force_reload makes the next request ask for a new code, and isFristLoad lets the
            // picker be rebuilt.
            if (rxtimer != null) {
                rxtimer.cancel();
                rxtimer = null;
            }
            isFristLoad = false;
            is_force_reload = 1;
            isFirstLove = true;
            rxTimeGetInfo();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("pay_success_bot")) {
            isPay = true;
            if (rxtimer == null) {
                rxtimer = new Rxtimer();
                rxtimer.interval_start(REFRESH_MSG_TIME * 1000, tick -> {
                    getSessionBySystem();
                });
            }
        }
    }

    /**
     * Missing end text or a non-positive end day shows the recharge pop and returns without
     * polling. Dismissing that pop leaves the screen unless a payment event has already set isPay.
     */
    private void rxTimeGetInfo() {
        if (EmptyUtils.isEmpty(service_end_at) || service_end_day <= 0) {
            PlayHelpRechargePop pop = new PlayHelpRechargePop(mContext);
            pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isPay) {
                        onBackPressed();
                    }
                }
            });
            pop.showPopupWindow();
            return;
        }
        // Guarded by the null check so repeated calls never run two timers at once.
        if (rxtimer == null) {
            rxtimer = new Rxtimer();
            rxtimer.interval_start(REFRESH_MSG_TIME * 1000, tick -> {
                getSessionBySystem();
            });
        }
    }

    /**
     * Posts the code entered in the status 4 dialog. sub_code 0 closes the dialog, any other value
     * shows sub_msg when present. The next status is then picked up by the ongoing poll, not here.
     */
    private void confirmCodeBySystem(String code) {
        Call call = RestClient.builder()
                .url("v1/chatbot/auth/verify-code")
                .params("code", code)
                .success(response -> {
                    JSONObject payJson = JSONObject.parseObject(response);
                    JSONObject jsonObject = payJson.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        int sub_code = jsonObject.getIntValue("sub_code");
                        String sub_msg = jsonObject.getString("sub_msg");
                        if (sub_code == 0) {
                            if (codeDialog != null) {
                                codeDialog.dismiss();
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(sub_msg)) {
                                showMessage(sub_msg);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();

        mCalls.add(call);
    }

    /**
     * Requests the current login state using is_force_reload and protocol_type, then updates the
     * screen from the response's data object. A response without data changes nothing except
     * resetting is_force_reload.
     */
    private void getSessionBySystem() {
        Call call = RestClient.builder()
                .url("v1/chatbot/auth/scan-code-sign")
                .params("is_force_reload", is_force_reload)
                .params("protocol_type", protocol_type)
                .params("api_version", "2")
                .success(response -> {
                    // Reset on the first successful response so the next polls stop forcing a
                    // reload.
                    if (is_force_reload == 1) {
                        is_force_reload = 0;
                    }
                    JSONObject payJson = JSONObject.parseObject(response);
                    JSONObject jsonObject = payJson.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        int login_status = jsonObject.getIntValue("login_status");//是否登录  0是未登录 1是已登录
                        int auth_status = jsonObject.getIntValue("auth_status");
                        // The map is replaced on every response. The row is shown when the map has
                        // entries, but the picker list is built only on the first such response of
                        // each load.
                        protocolTypeMap = jsonObject.getJSONArray("protocol_type_map");
                        if (EmptyUtils.isNotEmpty(protocolTypeMap)) {
                            if (protocolTypeMap.size() > 0) {
                                phoneCly.setVisibility(View.VISIBLE);
                                if (!isFristLoad) {
                                    initPhoneType();
                                    isFristLoad = true;
                                }
                            }
                        } else {
                            phoneCly.setVisibility(View.GONE);
                        }

                        // A logged-in account skips the rest of the response and leaves for the
                        // helper home screen.
                        if (login_status == 1) {
                            ARouter.getInstance().build("/helper/home_play").navigation();
                            finish();
                            return;
                        }

                        String seria_no = jsonObject.getString("seria_no");
                        String bind_wechat_nickname = jsonObject.getString("bind_wechat_nickname");
                        String bind_wechat_headimg = jsonObject.getString("bind_wechat_headimg");


                        // An empty seria_no shows the guide dialog, but only on the first such
                        // response.
                        if (EmptyUtils.isEmpty(seria_no) && isNeedShow) {
                            PlayLoginDialog dialog = new PlayLoginDialog(this);
                            dialog.showPopupWindow();
                            isNeedShow = false;
                        }

                        // Defaulted to an empty string so the formatted tips never contain a null
                        // nickname.
                        if (EmptyUtils.isEmpty(bind_wechat_nickname)) {
                            bind_wechat_nickname = "";
                        }
                        String tips = mContext.getResources().getString(R.string.login_wx_code_qr,
                                bind_wechat_nickname);
                        // The account card is shown only when a seria_no is present.
                        if (EmptyUtils.isNotEmpty(seria_no)) {
                            acPlayHelpLoginCly.setVisibility(View.VISIBLE);
                            ImageShowUtils.load(mContext, acPlayHelpLoginHeader, bind_wechat_headimg,
                                    ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                            if (EmptyUtils.isNotEmpty(bind_wechat_nickname)) {
                                acPlayHelpName.setText(bind_wechat_nickname);
                            }
                            if (EmptyUtils.isNotEmpty(tips)) {
                                acPlayHelpLoginTips.setText(tips);
                            }
                        } else {
                            acPlayHelpLoginCly.setVisibility(View.GONE);
                        }

                        // Any auth_status not listed below leaves the screen as it is and polling
                        // continues.
                        switch (auth_status) {
                            // Polling is cancelled and a pop shows the passcode and the face-auth
                            // duration, download link and app name from the response.
                            case 10:
                                if (rxtimer != null) {
                                    rxtimer.cancel();
                                }
                                String passcode = jsonObject.getString("passcode");
                                int face_auth_duration = jsonObject.getIntValue("face_auth_duration");
                                String face_id_app_download_ur = jsonObject.getString("face_id_app_download_ur");
                                String face_id_app_name = jsonObject.getString("face_id_app_name");
                                PlayHelpPCodePop pop = new PlayHelpPCodePop(mContext, passcode,
                                        face_auth_duration, face_id_app_download_ur, face_id_app_name);
                                pop.showPopupWindow();
                                break;
                            // Waiting states: the loader is shown and the QR text is cleared while
                            // polling continues.
                            case 0:
                            case 1:
                                acPlayHelpLoginSave.setVisibility(View.VISIBLE);
                                acPlayHelpRefresh.setVisibility(View.GONE);
                                latteLoader.showLoading(mContext);
                                codeErrorTv.setVisibility(View.GONE);
                                acPlayHelpLoginText.setText("");
                                break;
                            case 2://2、3是生成二维码的状态
                            case 3:
                                // QR states: the image is loaded and the loader is stopped. A
                                // successful load sets bitmapIsReady, which enables saving.
                                String qr_code = jsonObject.getString("qr_code");
                                String code_expired_tip = jsonObject.getString("code_expired_tip");
                                if (EmptyUtils.isNotEmpty(code_expired_tip)) {
                                    acPlayHelpLoginText.setText(code_expired_tip);
                                }
                                ImageShowUtils.load(mContext, acPlayHelpLoginQr, qr_code,
                                        ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                                                bitmapIsReady = true;
                                                return false;
                                            }
                                        });
                                acPlayHelpLoginSave.setVisibility(View.VISIBLE);
                                acPlayHelpRefresh.setVisibility(View.GONE);
                                codeErrorTv.setVisibility(View.GONE);
                                latteLoader.stopLoading();
                                break;
                            // Only acts while codeDialog is null. The dialog's submit goes to
                            // confirmCodeBySystem while polling continues.
                            case 4://要主播输入验证码
                                if (codeDialog == null) {
                                    String code_expired_tip_a = jsonObject.getString("code_expired_tip");
                                    if (EmptyUtils.isNotEmpty(code_expired_tip_a)) {
                                        acPlayHelpLoginText.setText(code_expired_tip_a);
                                    }
                                    codeDialog = new PlayLoginCodeDialog(mContext);
                                    codeDialog.setListener(code -> {
                                        confirmCodeBySystem(code);
                                    });
                                    codeDialog.showPopupWindow();
                                    acPlayHelpLoginSave.setVisibility(View.VISIBLE);
                                    acPlayHelpRefresh.setVisibility(View.GONE);
                                    latteLoader.stopLoading();
                                    codeErrorTv.setVisibility(View.GONE);
                                }
                                break;
                            // Login succeeded: polling is cancelled, the app routes to the helper
                            // home screen, and this activity finishes.
                            case 5://5主播登录成功
                                latteLoader.stopLoading();
                                ARouter.getInstance().build("/helper/home_play").navigation();
                                if (rxtimer != null) {
                                    rxtimer.cancel();
                                }
                                acPlayHelpLoginSave.setVisibility(View.VISIBLE);
                                acPlayHelpRefresh.setVisibility(View.GONE);
                                codeErrorTv.setVisibility(View.GONE);
                                finish();
                                break;
                            // Scan failed: polling is stopped and cleared, the reason is shown,
                            // and the save button is swapped for refresh so the user can restart
                            // polling.
                            case 6://6(视为主播扫码失败)
                                if (rxtimer != null) {
                                    rxtimer.cancel();
                                    rxtimer = null;
                                }
                                latteLoader.stopLoading();
                                codeErrorTv.setVisibility(View.VISIBLE);
                                String auth_fail_reason = jsonObject.getString("auth_fail_reason");
                                auth_status_name = jsonObject.getString("auth_status_name");
                                if (EmptyUtils.isNotEmpty(auth_fail_reason)) {
                                    showMessage(auth_fail_reason);
                                }
                                acPlayHelpLoginText.setText("二维码已失效");
                                String qr_codeb = jsonObject.getString("qr_code");
                                ImageShowUtils.load(mContext, acPlayHelpLoginQr, qr_codeb,
                                        ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                                                bitmapIsReady = true;
                                                return false;
                                            }
                                        });
                                acPlayHelpLoginSave.setVisibility(View.GONE);
                                acPlayHelpRefresh.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                })
                .error(new GlobleError() {
                    // A failed request stops and clears the timer, so polling only resumes through
                    // refresh or a payment event, and the loader is stopped.
                    @Override
                    public void onError(@Nullable JSONObject response) {
                        super.onError(response);
                        if (rxtimer != null) {
                            rxtimer.cancel();
                            rxtimer = null;
                        }
                        latteLoader.stopLoading();
                    }
                })
                .build()
                .get();

        mCalls.add(call);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isNeedShow = false;
        if (rxtimer != null) {
            rxtimer.cancel();
            rxtimer = null;
        }
    }

    /**
     * 保存区域截图
     */
    public Bitmap getShareBitmap() {
        View view = acPlayHelpSaveCly;
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();

        view.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background colour is discarded, so the rebuild uses the
        // zero colour just set.
        if (color != 0) {
            view.destroyDrawingCache();
        }

        Bitmap bitmap1;
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        bitmap1 = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        // Restores the view's own caching flag and background colour after the copy is taken.
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap1;
    }

    /**
     * Saves only after a QR image has loaded. Otherwise it tells the user the code is still being
     * generated, and on success it shows the path returned by createShareFileByUtil.
     */
    void saveBitmap(Bitmap b, String strFileName) {
        if (bitmapIsReady) {
            ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
            String imgeUrl = shareBitmapLayout.createShareFileByUtil(this, b);
            showMessage("图片保存成功到：" + imgeUrl);
        } else {
            showMessage("二维码生成中，请等待");
        }
    }


}
