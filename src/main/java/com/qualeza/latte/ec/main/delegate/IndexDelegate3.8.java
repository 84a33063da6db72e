package com.qualeza.latte.ec.main.delegate;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.RedCoupon2024Pop;
import com.qualeza.latte.ec.config.util.BadgeUtil;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.header.LottieHeader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {


    @BindView(R2.id.mlayoutMsgRight)
    BGABadgeLinearLayout mlayoutMsgRight;



    @BindView(R2.id.mainConfigDefCly)
    ConstraintLayout mainConfigDefCly;
    @BindView(R2.id.llSearchLy)
    View llSearchLy;


    @BindView(R2.id.swiprefreshlayout)
    SmartRefreshLayout mSwipeRefreshLayout;



    private Bitmap shareMini;




    @BindView(R2.id.authorLlys)
    LinearLayoutCompat authorLlys;


    @BindView(R2.id.main_magic_list)
    MagicIndicator     mainMagicList;

    private String avatar;
    private String userName;

    private int currentIndex;
    private boolean isContainsNewAera;
    private boolean isNeedRefreshNewAera;
    private ScheduledExecutorService mExecutorService;
    private Handler mHandler;
    private Runnable mRunnableNames;
    RedCoupon2024Pop redCoupon2024Pop;
    private SortNavigatorAdapter sortNavigatorAdapter;
    private boolean isRefresh = false;
    private boolean isShowCoupon = false;
    private boolean isVerticalScroll = false;
    private int memberType = 1;
    public boolean isCheckMessage = true;

    String signGetCouponId;
    boolean isCouponNewCount = true;
    private GradientDrawable drawable;
    private int backgroundColorWay = 1;
    private int background_set = 0;
    @BindView(R2.id.mTbIndex)
    Toolbar      mTbIndex;
    @BindView(R2.id.lottieHeader)
    LottieHeader lottieHeader;
    private int mTbHeight = 0;



    private int currentColor = 0;

    private void initMainCofingBgToTg(com.alibaba.fastjson.JSONObject idata) {
        // Single-element arrays let the anonymous success callback write these values, since
        // captured locals must be effectively final.
        int[] img_width = {0};
        int[] img_height = {0};
        int default_width = (int) AutoSizeUtils.pt2px(mContext, 375);
        int[] result_hegiht = {0};
        String background_img = idata.getString("background_img");
        String bgColor = idata.getString("background_color");
        String tabColor = idata.getString("index_tab_color");

        String textColor = idata.getString("bg_text_color");
        if (EmptyUtils.isNotEmpty(textColor)) {
            bg_text_color = textColor;
        }

        if (mainConfigDefCly != null) {
            AppCompatImageView imgViewBg = mainConfigDefCly.findViewById(R.id.main_config_def_bg);

            // Only the case where the background is enabled and way 1 is chosen applies the
            // configured image and colour; every other combination falls to the else branch, which
            // clears both.
            if (background_set == 1 && backgroundColorWay == 1) {
                if (EmptyUtils.isNotEmpty(background_img)) {
                    RestClient.builder()
                            .url(background_img + "?imageInfo")
                            .raw()
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {

                                    // The "?imageInfo" suffix asks the image host for a JSON body
                                    // with the pixel width and height, which is why this call is
                                    // raw and parsed as an object rather than as the usual
                                    // envelope.
                                    com.alibaba.fastjson.JSONObject localInfo = com.alibaba.fastjson.JSONObject.parseObject(response);
                                    if (EmptyUtils.isNotEmpty(localInfo)) {
                                        img_width[0] = localInfo.getIntValue("width");
                                        img_height[0] = localInfo.getIntValue("height");

                                        // Height keeps the image's aspect ratio at the fixed 375pt
                                        // width, e.g. a 750x300 image gives 375pt * 300 / 750 =
                                        // 150pt in px. Integer math truncates; a response with
                                        // width 0 throws ArithmeticException inside the callback.
                                        result_hegiht[0] = default_width * img_height[0] / img_width[0];
                                        //按图片宽高比例设置背景图尺寸
                                        ViewGroup.LayoutParams layoutParams = imgViewBg.getLayoutParams();
                                        layoutParams.height = result_hegiht[0];
                                        layoutParams.width = default_width;
                                        imgViewBg.setLayoutParams(layoutParams);
                                        ImageShowUtils.load(mContext, imgViewBg, background_img,
                                                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        );
                                    }
                                }
                            })
                            .error(new GlobleError())
                            .build()
                            .get();

                    // The background colour is set right away, before the asynchronous size lookup
                    // returns, so the colour shows while the image is still unsized.
                    if (EmptyUtils.isNotEmpty(bgColor)) {
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // so a bad "background_color" value aborts the rest of this method.
                        mainConfigDefCly.setBackgroundColor(Color.parseColor(bgColor));
                    } else {
                        mainConfigDefCly.setBackgroundColor(0);
                    }

                } else {

                    ImageShowUtils.load(mContext, imgViewBg, ContextCompat.getDrawable(mContext, R.color.comm_transparent),
                            new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    );
                    if (EmptyUtils.isNotEmpty(bgColor)) {
                        mainConfigDefCly.setBackgroundColor(Color.parseColor(bgColor));
                    } else {
                        mainConfigDefCly.setBackgroundColor(0);
                    }

                }

                // While the page is scrolled vertically the toolbar colour is driven by scrolling,
                // so the configured colours are applied only when it is not.
                if (!isVerticalScroll) {
                    if (backgroundColorWay == 1) {
                        //way1
                        if (EmptyUtils.isNotEmpty(bg_text_color)) {
                            changeColorByBgColor(bg_text_color);
                            mTbIndex.setBackgroundColor(currentColor);
                            lottieHeader.setBackgroundColor(currentColor);
                            showCardChangeColor(currentColor);
                        }
                    } else {
                        // This reads currentColor as it stands before any change in this call, so
                        // way 2 picks the dark or light style from the last applied colour.
                        boolean isDrak = isColorDark(currentColor);
                        //way2
                        if (!isVerticalScroll) {
                            changeColorByDrak(isDrak);
                        }
                    }
                }
            } else {
                //清空背景样式
                ImageShowUtils.load(mContext, imgViewBg, ContextCompat.getDrawable(mContext, R.color.comm_transparent),
                        new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                );
                mainConfigDefCly.setBackgroundColor(0);

                if (backgroundColorWay == 1) {
                    //way1
                    ImageShowUtils.load(mContext, imgViewBg, ContextCompat.getDrawable(mContext, R.color.comm_transparent),
                            new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    );
                    mainConfigDefCly.setBackgroundColor(0);
                    //way1
                    mTbIndex.setBackgroundColor(currentColor);
                    lottieHeader.setBackgroundColor(currentColor);
                    showCardChangeColor(currentColor);
                } else {
                    boolean isDrak = isColorDark(currentColor);
                    //way2
                    if (!isVerticalScroll) {
                        changeColorByDrak(isDrak);
                    }
                }
            }
        }
        // The tab colour is posted even when the container view is missing, so listeners always
        // get this page's value, possibly null.
        EventBus.getDefault().post(new MessageEvent<>("user_tab_color_index_0", tabColor));
        //延迟方式设置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llSearchLy.getLayoutParams();
        // The toolbar height is 0 until layout has run, so it is read in a posted runnable; the
        // search bar's top margin is changed only when a positive height is measured.
        mTbIndex.post(new Runnable() {
            public void run() {
                mTbHeight = mTbIndex.getHeight();
                if (mTbHeight > 0) {
                    //顶部margin与tb保持一致
                    layoutParams.topMargin = mTbHeight;
                    llSearchLy.setLayoutParams(layoutParams);
                }
            }
        });

    }

    @SuppressLint("ResourceAsColor")
    private void showCardChangeColor(int evaluate) {
        if (drawable == null) {
            drawable = new GradientDrawable();
        }
        //设置形状Shape为矩形
        drawable.setShape(GradientDrawable.RECTANGLE);
        //设置渐变的方向,从上到下
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        //设置渐变颜色数组，这里设置2个
        drawable.setColors(new int[]{evaluate, ContextCompat.getColor(mContext, R.color.ec_color_f5f5f5)});
        //设置背景圆角半径，可以分别为每个角设置圆角半径
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, AutoSizeUtils.pt2px(mContext, 16), AutoSizeUtils.pt2px(mContext, 16), AutoSizeUtils.pt2px(mContext, 16), AutoSizeUtils.pt2px(mContext, 16)});

        // setColor replaces the gradient colours set above with one solid colour, so the drawable
        // ends up filled with the given colour alone.
        drawable.setColor(evaluate);
        if (authorLlys != null) {
            authorLlys.setBackground(drawable);
        }
    }

    /**
     * Weighted luminance with the 0.299/0.587/0.114 weights, in 0..255. Note it returns true for
     * light colours above 186, e.g. white gives 255 and black gives 0.
     */
    private boolean isColorDark(int color) {
        // 按颜色的亮度值与阈值比较
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 > 186.0;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ARouter.getInstance().build("/pages/search/search").withInt("platformType", 2).navigation();
        }
    }


    /**
     * Runs only once the storage permission is granted, through the generated dispatcher; the url
     * argument is not used here.
     */
    @NeedsPermission(value = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveBitmap(Bitmap shareBitmap, String url) {
        ShareBitmapLayout share = new ShareBitmapLayout(mContext);
        String path = share.createShareFileByUtil(getContext(), shareBitmap);
        showMessage("图片保存成功到：" + path);
    }

    public void shareWxToPhoto(Bitmap bitmap, MultipleItemEntity entity) {
        //分享到微信好友
        ShareUtil.shareBitmap(bitmap, SendMessageToWX.Req.WXSceneSession);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher must see every result, or the annotated grant, denied and never-ask
        // callbacks below would not fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //注意：这里调用IndexDelegate3PermissionsDispatcher，而不是IndexDelegate3！
        IndexDelegate3PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnShowRationale(value = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveShowRationale(final PermissionRequest request) {
        //之前已经请求过该权限且用户选择了“拒绝”，此方法将被调用，需要通过弹窗等形式
        //向用户解释为什么需要这个权限

        showRationaleDialog(request);
    }

    @OnPermissionDenied(value = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSavePerinissionDenied() {
        //拒绝了存储权限申请
        showMessage("权限被拒绝");
    }

    @OnNeverAskAgain(value = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveNeverAskAgain() {
        //选择了“拒绝并不再提醒”，此方法将被调用
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Signing in clears cached coupons and user data first, so the delayed refresh and coupon
        // claim run against the new account.
        if (action.equals("sign_in")) {
            isCouponNewCount = true;
            isShowCoupon = false;
            couponList = null;
            couponShareList = null;
            isCheckMessage = true;
            notifcationUi();
            checkUserInfoByType();
            memberType = DataBaseUtil.getMemberType();
            // Remembers whether the new-area section needs reloading; the logout handler later
            // reads this flag, so it holds the value from the last sign-in or home refresh.
            if (isContainsNewAera) {
                isNeedRefreshNewAera = true;
            } else {
                isNeedRefreshNewAera = false;
            }
            try {
                // The refresh is delayed 2 seconds so the state reset above and the user-info
                // requests can start first; the Handler binds to the calling thread's Looper,
                // which must exist.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataRefresh();
                    }
                }, 2000);

                // A coupon id queued by an "index_coupon_id" event is claimed only after sign-in;
                // an empty string means nothing is pending.
                if (!TextUtils.isEmpty(signGetCouponId)) {
                    getCouponForId(signGetCouponId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            scrollToTop(true);

        } else if (action.equals("USER_TYPE_CHANGE")) {
            // The event data must be an Integer here and for the click events below, or the cast
            // throws ClassCastException.
            checkUserInfoByType((int) event.getData());
        } else if (action.equals("logout_token") || action.equals("logout")) {
            notifcationUi();
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNeedRefreshNewAera) {
                            refreshNotShowCoupon = true;
                            isCheckMessage = true;
                            dataRefresh();
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("message_num_refresh")) {
            BadgeUtil.setMsgByFreshBadge(mlayoutMsgRight);
            getMessageNumber();
        } else if (action.equals("message_num_refresh_all")) {
            getMessageNumber();

        } else if (action.equals("user_info")) {
            getMemberTopInfo();
        } else if (action.equals("click_top")) {
            int index = (int) event.getData();
            if (index == 0) {
                scrollToTop(true);
            }
        } else if ("click_navigation".equals(action)) {
            int index = (int) event.getData();
            currentIndex = index;
            if (index == 0) {
                isRefresh = true;
                showNewBirdPop();
            }
        } else if (action.equals("home_refresh")) {
            if (isContainsNewAera) {
                isNeedRefreshNewAera = true;
            } else {
                isNeedRefreshNewAera = false;
            }
            //首页刷新
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNeedRefreshNewAera) {
                            refreshNotShowCoupon = true;
                            dataRefresh();
                        }
                    }
                }, 1500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("home_name")) {
            boolean isVisble = (boolean) event.getData();
            if (isVisble) {
                // runnableAdded guards against posting the rotating-names runnable twice, so
                // showing the section repeatedly keeps a single 3-second schedule.
                if (!runnableAdded) {
                    if (mRunnableNames != null) {
                        // mHandler is not null-checked; a visible "home_name" event before it is
                        // assigned would throw.
                        mHandler.postDelayed(mRunnableNames, 3000);
                        runnableAdded = true;
                    }
                }
            } else {
                if (runnableAdded) {
                    mHandler.removeCallbacks(mRunnableNames);
                    runnableAdded = false;
                }
            }
        } else if ("index_coupon_id".equals(action)) {
            signGetCouponId = (String) event.getData();
        } else if ("foreground_to_background".equals(action)) {
            if (redCoupon2024Pop != null) {
                redCoupon2024Pop.stopPlay();
            }
        } else if ("background_to_foreground".equals(action)) {
            if (redCoupon2024Pop != null && redCoupon2024Pop.isShowing()) {
                redCoupon2024Pop.reStartPlay();
            }
        }
    }

    private void getCouponForId(String couponId) {
        RestClient.builder()
                .url("v1/coupon/ajax-get")
                .params("ids", couponId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String msg = JSON.parseObject(response).getString("message");
                        // The pending id is cleared on both success and error, so a given id is
                        // attempted once per sign-in.
                        signGetCouponId = "";
                        showMessage(msg);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        signGetCouponId = "";
                    }
                })
                .build()
                .get();
    }


    //重置消息角标和用户信息
    private void notifcationUi() {
        mlayoutMsgRight.hiddenBadge();
        avatar = "";
        userName = "";
        LatteLogger.d("ztt:isRefresh = onMessageEvent" + isRefresh);

        isRefresh = true;

        // The cached share bitmap belongs to the previous user, so it is recycled and dropped
        // before user info is fetched again.
        if (shareMini != null) {
            shareMini.recycle();
            shareMini = null;
        }
        getMemberTopInfo();
    }

    private JSONArray couponList;
    private JSONArray couponShareList;
    boolean refreshNotShowCoupon;
    boolean runnableAdded;
    String bg_text_color = "#000000";

    private void checkStoreShoperInfo() {
        RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "index_page")
                .raw()
                .success(response -> {
                    JSONArray array = JSON.parseObject(response).getJSONArray("data");
                    // A missing "data" array is treated as empty, so no protocol popup is shown.
                    int size = array == null ? 0 : array.size();
                    if (size > 0) {
                        // Only the first protocol entry is shown; the popup reports agreement back
                        // through this fragment.
                        String protocol_content = array.getJSONObject(0).getString("protocol_content");
                        tipShopPop = new TipShoperPopWindow(mContext, protocol_content);
                        tipShopPop.setOnAgreeProtocal(this);
                        tipShopPop.showPopupWindow();
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }


    private TipShoperPopWindow tipShopPop;

    @Override
    public void onDestroyView() {
        // The refresh listener is detached before the views go away so a late pull-to-refresh
        // callback cannot reach a destroyed view.
        mSwipeRefreshLayout.setOnRefreshListener(null);


        // shutdownNow interrupts running tasks as well as dropping queued ones, so no scheduled
        // work outlives the view.
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
        super.onDestroyView();
    }

    private void initFristIndexMain() {
        //主导航
        CommonNavigator   commonNavigator = new CommonNavigator(mContext);
        List<MultipleItemEntity> list = new ArrayList<>();
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.CommonFields.TEXT, "页卡");
        list.add(entity);
        FragmentContainerHelper helper = new FragmentContainerHelper();
        sortNavigatorAdapter = new SortNavigatorAdapter(mContext, list, helper);
        sortNavigatorAdapter.setmListener(this);
        commonNavigator.setAdapter(sortNavigatorAdapter);
        mainMagicList.setNavigator(commonNavigator);
        helper.attachMagicIndicator(mainMagicList);
        int size = list.size();
        // Both branches hide the indicator, so it stays hidden whatever the number of tabs.
        if (size > 1) {
            mainMagicList.setVisibility(View.GONE);
        } else {
            mainMagicList.setVisibility(View.GONE);
        }
        // Five or more titles scroll horizontally; fewer split the width evenly through adjust
        // mode.
        if (size >= 5) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.notifyDataSetChanged();
        mSortData.clear();
        mSortData.addAll(list);
        // With more than one title the first is dropped from mSortData before the pager is built;
        // with the single entry built here the pager is never set up.
        if (list.size() > 1) {
            //首页去掉第一个标题
            mSortData.remove(0);
            initViewPager();
        }
    }

    private List<MultipleItemEntity> mSortData = new ArrayList<>();

}
