package com.qualeza.latte.ec.detail;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daasuu.bl.BubbleLayout;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.main.dialog.WxShareStorePop;
import com.qualeza.latte.ec.widget.floatUtil.FloatWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.TimeUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {
    private static final String TAG = "Video info";
    @BindView(5378)
    IconTextView iconPing;
    public int id_2;
    @BindView(6279)
    ImageView ivPingAvatar;
    @BindView(6690)
    BubbleLayout layoutPing;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(8586)
    TextView tvCreitInfo;
    @BindView(8943)
    TextView tvPingName;
    @BindView(9166)
    TextView tvText1;
    @BindView(9167)
    TextView tvText2;
    private String pinParam = "";
    private GoodDetailAdapter mAdapter = null;
    private Handler mHandler = new Handler();
    private Runnable runnable;
    private MultipleItemEntity wxItemEntity;

    /**
     * Returns the first adapter item whose item type matches, after setting the given field on it
     * in place. Returns null when there is no adapter or no item of that type. Only the first
     * match is changed.
     */
    private MultipleItemEntity findPostionByItemType(int intemType, String field, Object value) {
        if (mAdapter != null) {
            int postion = -1;
            List<MultipleItemEntity> datas = mAdapter.getData();
            int size = datas == null ? 0 : datas.size();
            for (int x = 0; x < size; x++) {
                MultipleItemEntity itemEntity = datas.get(x);
                if (itemEntity.getItemType() == intemType) {
                    postion = x;
                    break;
                }
            }
            if (postion != -1) {
                MultipleItemEntity itemEntity = (MultipleItemEntity) mAdapter.getData().get(postion);
                itemEntity.setField(field, value);
                return itemEntity;
            }
        }
        return null;
    }


    private long pingRemainTime = 0l;

    private int pinGoodsType = -1;

    /**
     * Runs a once-a-second tick for the group-buy countdowns. Any earlier tick runnable and all
     * pending messages on mHandler are removed first, so only one loop is ever live and the rate
     * stays at one step per second.
     */
    private void countdown() {
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // Type 18 means the user started groups of their own. Their list sits under item
                // type 93 in EXTEND_1, and each entry holds its seconds left in EXTEND_3.
                if (pinGoodsType == 18 && mAdapter != null) {
                    int size = mAdapter.getData().size();
                    for (int x = 0; x < size; x++) {
                        MultipleItemEntity itemEntity = (MultipleItemEntity) mAdapter.getData().get(x);
                        if (itemEntity.getItemType() == 93) {
                            if ((int) itemEntity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                                List opData = (List) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                                List newOpData = new ArrayList();
                                for (MultipleItemEntity item : (List<MultipleItemEntity>) opData) {
                                    // Each entry loses one second per tick and is dropped once it
                                    // would go below zero. For example, an entry at 0 becomes -1
                                    // and is removed, while one at 1 stays with 0.
                                    long time = (long) item.getField(CommonOb.ExtendFields.EXTEND_3);
                                    time = time - 1;
                                    if (time >= 0) {
                                        item.setField(CommonOb.ExtendFields.EXTEND_3, time);
                                        newOpData.add(item);
                                    }
                                }
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, newOpData);
                                mAdapter.setData(x, itemEntity);
                                // When the last group has expired, the page is reloaded after 1.5
                                // s so that it shows the server's new state.
                                if (newOpData != null && newOpData.size() == 0) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mSwipeRefreshLayout != null) {
                                                onRefresh(mSwipeRefreshLayout);
                                            }
                                        }
                                    }, 1500);
                                }
                            }
                            // Only the first type-93 item is handled, whatever its status.
                            break;
                        }
                    }
                }

                // Type 19 means the user is viewing someone else's group. The single remaining
                // time is kept in pingRemainTime and shown in tvCreitInfo.
                if (pinGoodsType == 19) {
                    if (pingRemainTime <= 0) {
                        if (tvCreitInfo != null) {
                            tvCreitInfo.setVisibility(View.GONE);
                        }
                    } else {
                        pingRemainTime--;
                        if (pinGoodsType == 19 && tvCreitInfo != null) {
                            tvCreitInfo.setText("剩余" + TimeUtils.convertTime(pingRemainTime));
                        }
                        // The refresh fires once, on the tick that brings the count from 1 to 0.
                        // Later ticks take the branch above and only hide the label.
                        if (pingRemainTime <= 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSwipeRefreshLayout != null) {
                                        onRefresh(mSwipeRefreshLayout);
                                    }
                                }
                            }, 1500);
                        }
                    }
                }
                // The runnable reposts itself, so the loop keeps running until it is removed at
                // the top of countdown().
                mHandler.postDelayed(runnable, 1000);
            }
        };
        // The first tick runs one second after start, not immediately.
        mHandler.postDelayed(runnable, 1000);
    }

    private boolean isShowWxSq = false;

    /**
     * Opens the community share popup only after getWxQrTeamByInfo has built wxItemEntity. Until
     * then, it only shows a message.
     */
    void onClickToWxSq() {
        if (EmptyUtils.isNotEmpty(wxItemEntity)) {
            WxShareStorePop wxPop = new WxShareStorePop(mContext, wxItemEntity);
            wxPop.setOnBottomInterface(new WxShareStorePop.OnBottomInterface() {
                @Override
                public void savePhoto(View layout, MultipleItemEntity itemEntity) {
                    // Saving and sharing both write an image, so both need storage permission.
                    // They act only when every requested permission was granted.
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        saveBitmap(wxPop.getShareBitmap(), "");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    super.onDenied(permissions, never);
                                }
                            });
                }

                @Override
                public void shareWx(View layout, MultipleItemEntity itemEntity) {
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        shareWxToPhoto(wxPop.getShareBitmap(), itemEntity);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    super.onDenied(permissions, never);
                                }
                            });
                }
            });
            wxPop.showPopupWindow();
        } else {
            showMessage("社群生成中");
        }
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    public int getCrashScene() {
        return 172616;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    private void updateCouponTop(MultipleItemEntity itemEntity, MultipleItemEntity parentItemEntity) {
    }

    private void updateByPopDismiss() {
    }

    @BindView(9625)
    FrameLayout mLayout;

    private double reducePrice;

    public class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        /**
         * Shows web video full screen by placing the player view into mLayout.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            try {
                // Only one custom view is allowed at a time. A second request is closed at once
                // through its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                if (view instanceof WebView) {
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
                mCustomView.setBackgroundColor(Color.parseColor("#000000"));
                // Lets a full-screen video follow the device rotation. The floating window is
                // hidden so that it does not cover the video.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                FloatWindow.get().hide();
            } catch (Exception e) {
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            try {
                // Nothing was shown, so there is nothing to undo.
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mCustomView.setBackground(null);
                // The view is detached and the reference cleared before the callback is told. This
                // lets a new onShowCustomView succeed right after.
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.VISIBLE);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {

                }
                // Returns the screen to portrait and brings back the floating window that was
                // hidden while the video played.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                FloatWindow.get().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showReplenishment() {
    }

    /**
     * Loads the group-buy state for goods id_2 and sets pinGoodsType, which drives both the
     * layoutPing bubble and the countdown.
     */
    private void getPinInfo() {
        RestClient.builder()
                .url("v1/goods/activity-info")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            JSONObject dataObj = jsonObj.getJSONObject("data");
                            JSONObject info = dataObj.getJSONObject("pin_activity_info");
                            String reduce = info.getString("reduction_price");
                            if (!TextUtils.isEmpty(reduce)) {
                                // reducePrice keeps its earlier value when the server sends no
                                // reduction.
                                reducePrice = Double.valueOf(reduce);
                            }
                            String text1 = info.getString("pin_status_desc");
                            int status = info.getIntValue("status");
                            int isSelf = info.getIntValue("is_self");
                            pinParam = info.getString("pin_param");
                            // Status 2 is an open group. This branch also needs the adapter,
                            // because the user's own groups are written into its type-93 item.
                            if (status == 2 && mAdapter != null) {
                                countdown();
                                if (isSelf == 1) {
                                    int num = 0;
                                    List opsData = new ArrayList();
                                    if (info.containsKey("list")) {
                                        JSONArray lists = info.getJSONArray("list");
                                        num = lists == null ? 0 : lists.size();
                                        for (int x = 0; x < num; x++) {
                                            JSONObject object = lists.getJSONObject(x);
                                            String avatar = object.getString("pin_act_start_user_avatar");
                                            String name = object.getString("pin_act_start_username");
                                            String text = object.getString("pin_status_desc");
                                            String time = object.getString("close_date");
                                            // This local value shadows the field. Each entry's own
                                            // param is stored in TAG, and the field pinParam keeps
                                            // the value read above.
                                            String pinParam = object.getString("pin_param");
                                            // Seconds are stored as long. The countdown casts
                                            // EXTEND_3 back to long, so the type must stay the
                                            // same.
                                            long seconds = object.getLongValue("seconds_remaining");
                                            MultipleItemEntity opItemEntity = MultipleItemEntity.builder()
                                                    .setField(CommonOb.ExtendFields.EXTEND_1, avatar)
                                                    .setField(CommonOb.ExtendFields.EXTEND_2, text)
                                                    .setField(CommonOb.MultipleFields.STATUS, 1)
                                                    .setField(CommonOb.ExtendFields.EXTEND_3, seconds)
                                                    .setField(CommonOb.MultipleFields.ID, id_2)
                                                    .setField(CommonOb.MultipleFields.TAG, pinParam)
                                                    .setField(CommonOb.MultipleFields.TIME, time)
                                                    .build();
                                            opsData.add(opItemEntity);
                                        }
                                    }
                                    MultipleItemEntity itemEntity = null;
                                    int position = 0;
                                    List<MultipleItemEntity> datas = mAdapter.getData();
                                    int _size = datas == null ? 0 : datas.size();
                                    for (int j = 0; j < _size; j++) {
                                        itemEntity = datas.get(j);
                                        if (itemEntity.getItemType() == 93) {
                                            // The whole list is replaced, and STATUS is set to 1
                                            // so that the countdown starts ticking this item.
                                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, opsData);
                                            itemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                                            position = j;
                                            mAdapter.setData(position, itemEntity);
                                            break;
                                        }
                                    }
                                    pinGoodsType = 18;
                                    // The user's own groups are shown in the list, so the bubble
                                    // for joining another user's group is hidden.
                                    layoutPing.setVisibility(View.GONE);
                                } else {
                                    String name = info.getString("pin_act_start_username");
                                    String avatar = info.getString("pin_act_start_user_avatar");
                                    pingRemainTime = info.getLongValue("seconds_remaining");
                                    layoutPing.setVisibility(View.VISIBLE);
                                    tvText2.setVisibility(View.VISIBLE);
                                    ivPingAvatar.setVisibility(View.VISIBLE);
                                    iconPing.setVisibility(View.GONE);
                                    tvText1.setVisibility(View.VISIBLE);
                                    tvPingName.setVisibility(View.VISIBLE);
                                    tvPingName.setText(name);
                                    // For example, reduce "5" gives "拼团，成功立返5元！". The raw string
                                    // is used, so no number formatting is applied.
                                    tvText2.setText("拼团，成功立返" + reduce + "元！");
                                    ImageShowUtils.load(mContext, ivPingAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
                                    pinGoodsType = 19;
                                }
                            } else {
                                // Status 1 shows the server's description with an icon and no
                                // starter. Any other status hides the bubble.
                                if (status == 1) {
                                    layoutPing.setVisibility(View.VISIBLE);
                                    tvText2.setVisibility(View.VISIBLE);
                                    ivPingAvatar.setVisibility(View.GONE);
                                    iconPing.setVisibility(View.VISIBLE);
                                    tvText1.setVisibility(View.GONE);
                                    tvPingName.setVisibility(View.GONE);
                                    tvText2.setText(text1);
                                    pinGoodsType = 17;
                                } else {
                                    layoutPing.setVisibility(View.GONE);
                                }
                            }
                            // Runs only on a successful parse. On an exception, the bubble is
                            // hidden and these calls are skipped.
                            getGoodsType();
                            showButtons();
                        } catch (Exception e) {
                            e.printStackTrace();
                            layoutPing.setVisibility(View.GONE);
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (layoutPing != null) {
                            layoutPing.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Fetches the community QR code for the detail page. The call is added to mCalls, which keeps
     * it alongside the screen's other requests.
     */
    private void getWxQrTeamByInfo() {
        Call call = RestClient.builder()
                .url("v1/wechat/community/get-qrcode")
                .params("position", "detail")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject dataObj = JSONObject.parseObject(response).getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(dataObj)) {
                            // The entity is created whenever data is present, even if the QR code
                            // is missing. This makes onClickToWxSq open the popup rather than show
                            // the waiting message.
                            wxItemEntity = MultipleItemEntity.builder().build();
                            int isShowDetails = 0;
                            JSONObject member = dataObj.getJSONObject("community_member");
                            if (EmptyUtils.isNotEmpty(member)) {
                                isShowDetails = member.getIntValue("show_details_btn");
                            }
                            JSONObject job = dataObj.getJSONObject("community_qrcode");
                            if (EmptyUtils.isNotEmpty(job)) {
                                String imageUrl = job.getString("qrcode_url");
                                // The community entry is shown only when a QR URL exists and the
                                // member flag show_details_btn equals 1.
                                if (EmptyUtils.isNotEmpty(imageUrl) && isShowDetails == 1) {
                                    isShowWxSq = true;
                                } else {
                                    isShowWxSq = false;
                                }
                                wxItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, job.getString("chatroom_head_img")).
                                        setField(CommonOb.MultipleFields.NAME, job.getString("chatroom_name"))
                                        .setField(CommonOb.MultipleFields.TEXT, imageUrl)
                                        .setField(CommonOb.MultipleFields.TIME, job.getString("qrcode_expired_at"))
                                        .setField(CommonOb.ExtendFields.EXTEND_1, member.getIntValue("model"));
                            } else {
                                isShowWxSq = false;
                            }
                        } else {
                            isShowWxSq = false;
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

}
