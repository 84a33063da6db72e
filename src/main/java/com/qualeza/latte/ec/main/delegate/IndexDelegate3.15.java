package com.qualeza.latte.ec.main.delegate;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.DownHttpManager;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.NotificationPop;
import com.qualeza.latte.ec.widget.UpdateAppPop;
import com.qualeza.latte.ec.widget.ViewPager2AutoUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.Mode;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {
    ConstraintLayout guideBanner;

    private boolean isVerticalScroll = false;
    private List<MultipleItemEntity> mSortData = new ArrayList<>();
    private Map<Integer, ViewPager2AutoUtil> galleryMap;
    HashMap<String, Boolean> videoDownBeal = new HashMap<>();

    /**
     * Sizes and styles one config banner item from the entity's fields. LEFT and RIGHT are insets
     * in pt, EXTEND_1 is read but not used here, and EXTEND_99 is a height in px subtracted from
     * the computed card height. It returns without a change when the entity is empty.
     */
    private void showBannerBackGroundStyle(ConstraintLayout itemView, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        int left = (int) entity.getField(CommonOb.MultipleFields.LEFT);
        int marginEnd = (int) entity.getField(CommonOb.MultipleFields.RIGHT);
        int limitType = (int) entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int bannerHeight = (int) entity.getField(CommonOb.ExtendFields.EXTEND_99);
        // The card is looked up under guideBanner, not under itemView, so guideBanner must be
        // assigned before this runs.
        CardView cardView = guideBanner.findViewById(R.id.config_item_card_banner);

        Banner banner = itemView.findViewById(R.id.config_item_banner);
        banner.setBannerStyle(6);
        banner.setIndicatorGravity(6);


        List banners = (List) entity.getField(CommonOb.CommonFields.LIST);
        int w = AutoSizeUtils.pt2px(mContext, left);
        int mW = AutoSizeUtils.pt2px(mContext, marginEnd);
        // The banner width is the screen width minus both insets. For example, a 1080 px screen
        // with 20 px on each side gives 1040 px.
        int parentWidth = ScreenUtils.getScreenWidth(mContext) - w - mW;
        int parentHeight = 0;
        if (banners != null && banners.size() > 0) {
            // This computes width × EXTEND_7 / EXTEND_8 of the first banner in int arithmetic. A
            // zero EXTEND_8 throws ArithmeticException. The result is not used below, because
            // layoutParams takes cardviewHight instead.
            parentHeight = (int) (parentWidth * (Integer) ((MultipleItemEntity) banners.get(0)).getField(CommonOb.ExtendFields.EXTEND_7) / ((int) ((MultipleItemEntity) banners.get(0)).getField(CommonOb.ExtendFields.EXTEND_8)));
        } else {
            // With no banners the fallback height is 150 pt.
            parentHeight = AutoSizeUtils.pt2px(mContext, 150);
        }


        int cardviewHight = 0;
        if (banners != null && banners.size() > 0) {
            int imgWidth = (int) ((MultipleItemEntity) banners.get(0)).getField(CommonOb.ExtendFields.EXTEND_7);
            int imgHeight = (int) ((MultipleItemEntity) banners.get(0)).getField(CommonOb.ExtendFields.EXTEND_8);
            // This is 375 pt scaled by imgWidth / imgHeight. For example, with 375 pt = 1080 px
            // and a 750×300 image, 1080 * 750 / 300 = 2700. Multiplying first keeps precision but
            // may overflow for large sizes. A zero imgHeight throws.
            cardviewHight = AutoSizeUtils.pt2px(mContext, 375) * imgWidth / imgHeight;
        } else {
            cardviewHight = AutoSizeUtils.pt2px(mContext, 150);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // EXTEND_99 不为 0 时，轮播高度减去该值
        int cHeight = 0;
        // cHeight stays 0 when EXTEND_99 is 0. It is also 0 when the subtraction comes out exactly
        // 0. In both cases the full card height is used.
        if (bannerHeight != 0) {
            cHeight = cardviewHight - bannerHeight;
        }
        if (cHeight != 0) {
            layoutParams.height = cHeight;
            layoutParams.width = parentWidth;
        } else {
            layoutParams.height = cardviewHight;
            layoutParams.width = parentWidth;
        }

        int thumbImageWidth = parentWidth;
        // This starts from cHeight, not from the applied layout height. When EXTEND_99 is 0 the
        // thumbnail height becomes negative after the 8 pt subtraction below.
        int thumbImageHeight = cHeight;


        thumbImageHeight -= AutoSizeUtils.pt2px(mContext, 8);

        // banners is dereferenced here without a null check, so a null list throws even though the
        // branches above allowed it.
        if (banners.size() > 0) cardView.setVisibility(View.VISIBLE);
        else
            cardView.setVisibility(View.GONE);
        // The banner click navigates first, then reports the click using the item's home_cid and
        // home_img_id fields.
        banner.setOnBannerClickListener((banner1, position) -> {
            RpNavigationUtil.redirectTo(mContext, (MultipleItemEntity) banners.get(position));

            MultipleItemEntity itemEntity = (MultipleItemEntity) banners.get(position);
            ApiUtils.netHomeImageClick((String) itemEntity.getField("home_cid"), (String) itemEntity.getField("home_img_id"));

        });

        // This copy is needed because the anonymous holder below can only capture effectively
        // final locals.
        int finalThumbImageHeight = thumbImageHeight;
        banner.setPages(banners, new BannerViewHolder() {
            @Override
            public View createView(Context context, int position, Object data) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_main_bg_banner, null);
                AppCompatImageView image = view.findViewById(R.id.ivImageBanner);
                String string = (String) ((MultipleItemEntity) data).getField(CommonOb.MultipleFields.IMAGE_URL);
                // Both branches format the same thumbnail suffix. A GIF URL gets the same size
                // parameters as a static image. Arguments are 375 pt, the target width and height,
                // then 12 pt and 8 pt.
                string = string + (string.contains(".gif") ?
                        String.format(context.getString(R.string.String_image_url_thumb_define_jg), AutoSizeUtils.pt2px(mContext, 375), thumbImageWidth, finalThumbImageHeight, AutoSizeUtils.pt2px(mContext, 12), AutoSizeUtils.pt2px(mContext, 8))
                        : String.format(context.getString(R.string.String_image_url_thumb_define_jg), AutoSizeUtils.pt2px(mContext, 375), thumbImageWidth, finalThumbImageHeight, AutoSizeUtils.pt2px(mContext, 12), AutoSizeUtils.pt2px(mContext, 8))
                );
                // ARGB_8888 and RESOURCE disk caching keep the decoded, resized image for reuse.
                ImageShowUtils.load(context, image, string, new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                return view;
            }
        });
        banner.start();
        // The layout params are applied after start(), so the first page may lay out before the
        // size change is requested.
        banner.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) itemView.getLayoutParams();
        // The item sits 100 pt below the status bar.
        layoutParams1.topMargin = (int) (AutoSizeUtils.pt2px(mContext, 100)+ScreenUtils.getStatusBarHeight(mContext));
        itemView.setLayoutParams(layoutParams1);
        // Clearing the listener first keeps a rebind from stacking a second page listener.
        banner.setOnPageChangeListener(null);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ArgbEvaluator evaluator = new ArgbEvaluator();
            }

            @Override
            public void onPageSelected(int position) {
                //改变轮播背景色
                showBannerBackgroud((MultipleItemEntity) banners.get(position));
                //判断颜色深浅
                String colorStr = (String) ((MultipleItemEntity) banners.get(position)).getField(CommonOb.MultipleFields.STATUS);
                // STATUS must be a color string Color.parseColor accepts. Any other value throws
                // IllegalArgumentException inside the page callback.
                int color = Color.parseColor(colorStr);
                boolean isColorDark = isColorDark(color);
                // While the list is scrolled vertically, the page color does not override the
                // header tint.
                if (!isVerticalScroll)
                    changeColorByDrak(isColorDark);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto play is enabled only when there is more than one page.
        if (banners.size() <= 1)
            banner.setAutoPlay(false);
        else
            banner.setAutoPlay(true);

    }

    /**
     * 新人弹窗，关闭后显示优惠券
     */
    private void showNewBirdPop() {
        RestClient.builder()
                .url("v1/member/msa-get-popup")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response without a data object throws a NullPointerException here, and
                        // it is not caught.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        int status = jsonObject.getIntValue("status");
                        String popImg = jsonObject.getString("pop_img");
                        if (status == 1) {
                            if (!TextUtils.isEmpty(popImg)) {
                                IndexCouponWindow window = new IndexCouponWindow(mContext, popImg);
                                window.setListener(new IndexCouponWindow.OnPicClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Both the click and the dismiss call showCoupon. Because
                                        // dismissing also fires onDismiss, a click can call
                                        // showCoupon twice.
                                        window.dismiss();
                                        showCoupon();
                                    }
                                });
                                window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        window.dismiss();
                                        showCoupon();
                                    }
                                });
                                window.showPopupWindow();
                            }
                            ;
                        } else {
                            showCoupon();
                        }

                    }
                }).error(new GlobleError() {
            @Override
            public void onError(com.alibaba.fastjson.JSONObject response) {
                super.onError(response);
                showCoupon();
            }
        })
                .build().get();
    }

    /**
     * 平台公告
     */
    private void getNoctification() {

        RestClient.builder()
                .url("v1/setting/notice")
                .params("api_Version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            if (jsonObject != null) {
                                String title = jsonObject.getString("title");
                                String content = jsonObject.getString("content");
                                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                                    showInviteCodePop();
                                } else {
                                    String notificationTime = LattePreference.getCustomAppProfile("notificationTime");
                                    boolean isNeedUpdate = true;
                                    if (!TextUtils.isEmpty(notificationTime)) {
                                        // The notice shows at most once per day. The stored value
                                        // is the epoch millis of its last display. A non-numeric
                                        // stored value throws, and the catch block falls through
                                        // to the invite popup.
                                        if (TimeUtils.isToday(Long.valueOf(notificationTime))) {
                                            //如果是今天就不更新
                                            isNeedUpdate = false;
                                        }
                                    }
                                    //需要更新
                                    if (isNeedUpdate) {
                                        // The timestamp is saved before showing, so the notice
                                        // counts as seen even if it fails to display.
                                        LattePreference.addCustomAppProfile("notificationTime", String.valueOf(Calendar.getInstance().getTimeInMillis()));
                                        showNotification(title, content);
                                    } else {
                                        showInviteCodePop();
                                    }
                                }
                            } else {
                                showInviteCodePop();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showInviteCodePop();
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        showInviteCodePop();
                    }
                })
                .build()
                .get();


    }

    /**
     * 显示公告
     */
    private void showNotification(String title, String content) {
        NotificationPop notificationPop = new NotificationPop(mContext, title, content);
        notificationPop.showPopupWindow();
        // The listener is attached after showPopupWindow. The next popup runs only on dismissal.
        notificationPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showInviteCodePop();
            }
        });
    }

    /**
     * 初始化邀请码弹窗
     */
    private void showInviteCodePop() {
        // checkHighLevel runs before getInviteCodePop is read, and the dismiss hook is attached
        // only when a popup exists.
        checkHighLevel();
        if (getInviteCodePop() != null) {
            getInviteCodePop().setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showNewBirdPop();
                }
            });
        } else {
            showNewBirdPop();
        }
    }

    /**
     * Checks for an app update against api_host + v1/public/app-update with a GET and no
     * parameters. After the update step, the notice chain starts.
     */
    private void diyUpdate() {
        String checkUrl = "v1/public/app-update";
        HashMap<String, String> params = new HashMap<>();
        String mUpdateUrl = Latte.getConfiguration("api_host") + checkUrl;
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(getActivity())
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new DownHttpManager())
                //必须设置，更新地址
                .setUpdateUrl(mUpdateUrl)
                .setPost(false)
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {

                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            LatteLogger.d("update:" + json);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json).getJSONObject("data");
                            // An update is offered only when version_number is strictly greater
                            // than the installed version code.
                            int version_number = jsonObject.getIntValue("version_number");//安装包的数字格式，和code对比，如果大于code则更新
                            int versionCode = AppUtil.getAppVersionCode(getActivity());
                            String versionName = AppUtil.getAppVersionName();
                            String content = jsonObject.getString("content");//更新信息，文本信息
                            if (!TextUtils.isEmpty(content))
                                content = content.replace("\\n", "\n");
                            String originRes = jsonObject.getString("market_url");//应用市场地址
                            String appUrl = jsonObject.getString("download_url");//服务器apk下载地址
                            int size = jsonObject.getIntValue("force");//强制更新标记，0 为不强制
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(version_number > versionCode ? "Yes" : "No")
                                    //（必须）新版本号，
                                    .setNewVersion("" + version_number)
                                    //（必须）下载地址
                                    .setApkFileUrl(appUrl)
                                    //借用 targetSize 保存强制更新标记
                                    .setTargetSize("" + size)
                                    //（必须）更新内容
                                    .setUpdateLog(content)
                                    //应用市场地址
                                    .setOriginRes(originRes)
                                    .setConstraint(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On parse failure the empty bean is returned and the notice chain
                            // starts here. What the update library then does with that bean
                            // decides whether getNoctification runs a second time.
                            getNoctification();

                        }
                        return updateAppBean;

                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        showDiyDialog(updateApp, updateAppManager);

                    }

                    @Override
                    public void noNewApp(String error) {
                        getNoctification();
                    }

                    @Override
                    public void onBefore() {


                    }

                    @Override
                    public void onAfter() {

                    }

                });

    }

    private void showDiyDialog(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();

        String msg = "";

        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }
        // A force value other than "0" makes the popup mandatory. A missing force reads as 0, so
        // it is not mandatory.
        UpdateAppPop updateAppPop = new UpdateAppPop(updateAppManager, mContext, "新版本:" + updateApp.getNewVersion(), msg, updateApp.getOriginRes(), updateApp.getApkFileUrl(), !"0".equals(targetSize));
        updateAppPop.setOutSideDismiss(false);
        // A forced update also disables the back key, and the outside tap is always disabled.
        if (!"0".equals(targetSize)) {
            updateAppPop.setBackPressEnable(false);
        }
        updateAppPop.showPopupWindow();
        updateAppPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.d("upd", "onDismiss: 升级弹窗关闭");
                getNoctification();
            }
        });


    }

    /**
     * 自动轮播
     */
    public void startGallyTimer(int step, ViewPager2 viewPager2, MultipleItemEntity itemEntity, int pos) {
        ViewPager2AutoUtil pager2AutoUtil = new ViewPager2AutoUtil(mContext, viewPager2, itemEntity);
        // step is in seconds, for example step 3 gives 3000 ms.
        pager2AutoUtil.setAUTO_SCROLL_INTERVAL(step * 1000);
        pager2AutoUtil.startAutoScroll();
        // galleryMap is never initialised here, so it must be created before this is called or the
        // put throws. A newer timer at the same position replaces the older one in the map without
        // stopping it.
        galleryMap.put(pos, pager2AutoUtil);
    }

    private void checkGalleryOOMStop() {
        if (galleryMap != null && galleryMap.size() > 0) {
            for (Integer position : galleryMap.keySet()) {
                // This stops the auto scroll on every registered gallery.
                galleryMap.get(position).stopAutoAllScroll();
            }
        }
    }

    /**
     * 检查Gallery不显示了线程停止
     */
    public void checkGalleryOOM(MultipleItemEntity itemEntity, int position) {
        if (galleryMap != null && galleryMap.size() > 0) {
            for (Integer pos : galleryMap.keySet()) {
                // The Integer key is unboxed, so this compares by value. A linear scan is used
                // where galleryMap.get(position) would do.
                if (position == pos) {
                    ViewPager2AutoUtil pager2AutoUtil = galleryMap.get(pos);
                    pager2AutoUtil.setItemEntity(itemEntity);
                    pager2AutoUtil.stopAutoScroll();
                }

            }
        }
    }


    public void setDownVideo(String videoUrl) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                 // 申请单个权限
                 .permission("android.permission.WRITE_EXTERNAL_STORAGE")

                // 设置权限请求拦截器
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                 .request(new PermissionCallback() {
                     @Override
                     public void onGranted(List<String> permissions, boolean all) {
                         if (all) {
                             // The download starts only when every requested permission was
                             // granted.
                             downFailAgain(videoUrl);
                         }
                     }

                     @Override
                     public void onDenied(List<String> permissions, boolean never) {
                         super.onDenied(permissions, never);
                     }
                 });
    }

    private void downFailAgain(String videoUrl) {
        // videoDownBeal is never written here, so this guard only works if entries are added
        // elsewhere.
        if (videoDownBeal.containsKey(videoUrl)) {
            showMessage("下载中");
            return;
        }
        VideoDownloadHelper helper = new VideoDownloadHelper();
        helper.downloadAndSaveToAlbum(getActivity(), videoUrl);
    }


    public void setBook(BaseQuickAdapter adapter,String detailId, String message,MultipleItemEntity itemEntity) {
        // If there is no token, the user goes to sign-in and no request is sent.
        if (TextUtils.isEmpty(DataBaseUtil.getToken())) {
            NavigationUtil.nagationToSign("", 0);
            return;
        }

        RestClient.builder()
                .url("v1/message/set-book")
                .params("cid", detailId)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The toast shows before the response is read. A missing data object then
                        // throws after the toast has appeared.
                        ToastUtils.show(message);
                        com.alibaba.fastjson.JSONObject resJsonObject = JSON.parseObject(response).getJSONObject("data");
                        LatteLogger.d("num = " + resJsonObject.getIntValue("num"));
                        String cid = resJsonObject.getString("cid");
                        Call netGetBookRx = RestClient.builder()
                                .url("v1/message/get-book")
                                .params("cid", detailId)
                                .params("market_activity_id", 0)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        int num = JSON.parseObject(response).getJSONObject("data").getIntValue("num");
                                        Object tmpPosition = itemEntity.getField(CommonOb.MultipleFields.POSITION);
                                        // The count is written and the row refreshed only when the
                                        // entity carries a POSITION. That position must be the
                                        // adapter index.
                                        if (EmptyUtils.isNotEmpty(tmpPosition)) {
                                            itemEntity.setField(CommonOb.MultipleFields.NUMBER, num);
                                            adapter.notifyItemChanged((int)(tmpPosition));
                                        }

                                    }
                                })
                                .error(new GlobleError())
                                .build()
                                .get();
                        // Keeping the Call in mCalls presumably lets the base class cancel it. The
                        // outer set-book request is not tracked this way.
                        mCalls.add(netGetBookRx);
                    }
                })
                .build()
                .postRaw();
    }

    private class MyViewPagerAdapter extends FragmentStateAdapter {

        public MyViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page gets the LINKPARAMS of its sort entry. The page count follows mSortData,
            // so the list must change together with a notify on the adapter.
            return HomeIndexChildFragment.newInstance((String) mSortData.get(position).getField(CommonOb.CommonFields.LINKPARAMS),0);
        }

        @Override
        public int getItemCount() {
            return mSortData.size();
        }
    }

    @Override
    protected boolean checkInviteCode() {
        return false;
    }

    @NetSubscribe(mode = Mode.NONE)
    public void netNotChange() {}


}
