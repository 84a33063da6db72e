package com.qualeza.latte.ec.main.delegate;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.RedCoupon2024Pop;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.Rxtimer;
import com.ms.banner.Banner;
import com.nineoldandroids.animation.ObjectAnimator;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion,
        TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {

    @BindView(R2.id.layout_msg_right)
    BGABadgeLinearLayout mlayoutMsgRight;

    @BindView(R2.id.mBanner)
    Banner itemBanner;
    @BindView(7056)
    MagicIndicator mIndicator;
    @BindView(6518)
    View mLayoutBanner;
    private IndexRecyclerAdapter3 mAdapter;
    private MyCommonNavigatorAdapter commonNavigatorAdapter;

    private Handler mHandler;
    private Runnable mRunnableNames;
    Runnable mRunnableDismiss;
    boolean runnableAdded;
    List<String> mStrings = new ArrayList<>();
    private int nameIndex = -1;
    private int nameIndex_other = 0;
    private int top = 227;
    private int currentTimeIndex = 0;
    private boolean isRefresh = false;
    private int memberType = 1;
    ObjectAnimator animator;
    private List<WeakReference<PopupWindow>> mPopupWindows = new ArrayList<>();
    private JSONObject statObject = new JSONObject();
    private Rxtimer doubleAcTimer = new Rxtimer();
    private String titleKey = "show_today";
    private int c_tid = 2;
    private int show_other = 1;
    private Map<String, Disposable> mTimers = new HashMap<>();
    private List<MultipleItemEntity> titles = new ArrayList<>();
    private String sg_ids = "";
    public boolean isCheckUpdate = true;
    boolean isDeyShow = false;

    public void getBirdInfo() {
        Call call = RestClient.builder()
                .url("v1/member-upgrade-apply/detail")
                .success(r -> {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(r);
                    com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                    // An empty data object means there is no application yet, so the apply page is
                    // opened.
                    if (EmptyUtils.isEmpty(object)) {
                        ARouter.getInstance().build("/mine/mine/apply").navigation();
                    } else {
                        //status
                        //2、审核失败
                        //0、审核中
                        //1、审核成功
                       // notify_num
                        //审核过后，用户还未处理过的总数正常（正常只有一次）
                        int status = object.getIntValue("status");
                        int notify_num = object.getIntValue("notify_num");
                        String reason = object.getString("reason");
                        if (status == 0) {
                            ARouter.getInstance().build("/mine/mine/load").withString("reason",reason).navigation();
                        }else if (status == 1){//代表可以弹窗通知
                            // With status 1, the success page opens only while notify_num is not
                            // 0; otherwise nothing is shown.
                            if (notify_num!=0){
                                ARouter.getInstance().build("/mine/mine/sucess").withString("reason",reason).navigation();
                            }
                        }else {
                            ARouter.getInstance().build("/mine/mine/fail").withString("reason",reason).navigation();
                        }

                    }


                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);
    }

    public void getProtocalInfoAgree() {
        RestClient.builder()
                .url("v1/protocol/agree-status")
                .params("position", "index_page")
                .raw()
                .success(r -> {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(r);
                    com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                    int status = object.getIntValue("status");
                    // The shop-owner protocol prompt is only checked when the agree status is not
                    // 1.
                    if (status != 1) {
                        checkStoreShoperInfo();
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    public void onProtocalAgreeCommit(int type) {
        RestClient.builder()
                .url("v1/protocol/agree-protocol")
                .params("position", "index_page")
                .params("status", type)
                .raw()
                .success(r -> {
                    // Nothing happens unless the protocol popup exists, including the logout for
                    // type 0.
                    if (tipShopPop != null) {
                        if (tipShopPop.isShowing()) {
                            tipShopPop.dismiss();
                        }
                        // Type 0 signs the user out: the sign state is cleared and stored rows are
                        // deleted before the logout event is posted.
                        if (type == 0) {//退出登录
                            AccountManager.setSignState(false);
                            DatabaseManager.getInstance().getDao().deleteAll();
                            EventBus.getDefault().post(new MessageEvent("logout", "退出登录"));
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    private RpMainConfigAdapter rpMainConfigAdapter;

    private void showNames(JSONArray names) {

        int size = 0;
        if (names != null) {
            size = names.size();
        }
        for (int i = 0; i < size; i++) {
            String object = names.getString(i);
            mStrings.add(object);
        }

        if (!runnableAdded) {
            // Posts a purchase-style popup with a random name, then reschedules itself, so popups
            // keep coming until the callbacks are removed in onPause.
            mRunnableNames = new Runnable() {
                @Override
                public void run() {

                    try {
                        Random random = new Random();
                        // The delay is 6 to 15 seconds (nextInt(10) gives 0 to 9, plus 6). The
                        // same value is shown as the "seconds ago" text and used as the delay
                        // before the next popup.
                        int time = random.nextInt(10) + 6;
                        int count = random.nextInt(10);
                        // nameIndex starts at -1, so the first run shows index 0. It wraps to 0
                        // once it passes the end of mStrings, so names cycle in list order.
                        nameIndex++;
                        nameIndex_other++;
                        if (nameIndex >= mStrings.size()) {
                            nameIndex = 0;
                            nameIndex_other = 1;
                        }
                        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.dialog_index_radom, null);
                        AppCompatTextView tvRandom = view.findViewById(R.id.tvRandom);
                        // With an empty mStrings, nameIndex is reset to 0 every run and the fixed
                        // fallback text is shown instead of calling get(0).
                        tvRandom.setText(mStrings.size() > 0 ? mStrings.get(nameIndex) + "于" + time + "秒前购买了一件商品" : "芭芭拉");

                        final PopupWindow popupWindow = new PopupWindow(mContext);
                        {
                            popupWindow.setContentView(view);
                        }
                        popupWindow.setBackgroundDrawable(null);
                        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setAnimationStyle(R.style.pop_animation);
                        // The popup is only shown and tracked when the anchor view exists. The
                        // dismiss and the next run are still scheduled either way.
                        if (mLayoutBanner != null) {
                            // The x offset is 12pt converted to pixels; top is used directly as a
                            // pixel y offset.
                            popupWindow.showAtLocation(mLayoutBanner, Gravity.NO_GRAVITY,
                                    AutoSizeUtils.pt2px(mContext, 12f), top);
                            // Held through a WeakReference so this list does not keep dismissed
                            // popups alive; onStop dismisses any that are still reachable.
                            mPopupWindows.add(new WeakReference<PopupWindow>(popupWindow));

                        }
                        mRunnableDismiss = new Runnable() {
                            @Override
                            public void run() {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }

                            }
                        };
                        // Each popup stays visible for 2 seconds, which is always shorter than the
                        // 6-second minimum gap before the next one.
                        mHandler.postDelayed(mRunnableDismiss, 2000);

                        mHandler.postDelayed(mRunnableNames, time * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first popup appears 5 seconds after the names arrive. runnableAdded stops later
            // calls from starting a second loop; new names are still appended to mStrings.
            mHandler.postDelayed(mRunnableNames, 5000);
            runnableAdded = true;
        }

    }

    ///////////////////////PopupWindow///////////////////////////////////////
    private PopupWindow popupWindow;
    RedCoupon2024Pop redCoupon2024Pop;
    private TipShoperPopWindow tipShopPop;

    // 加载下一页
    @Override
    public void onLoadMoreRequested() {
        // Loads the next page using the tab key and c_tid chosen in showLimit or by later tab
        // changes.
        getGusseLove(titleKey, false, c_tid);
    }

    @Override
    public void onResume() {
        super.onResume();
        Latte.getConfigurator().getLatteConfigs().put("isHome", "true");

        // The red coupon popup is only shown again when it was flagged for showing and the first
        // tab is current.
        if (isDeyShow && currentIndex == 0) {//显示红包提醒弹窗
            if (redCoupon2024Pop != null) {
                redCoupon2024Pop.showPopupWindow();
            }
        }
        // isCheckUpdate is cleared before the call, so diyUpdate runs only on the first resume
        // unless the flag is set again from outside.
        if (isCheckUpdate) {
            isCheckUpdate = false;
            diyUpdate();
        }
        // isRefresh is consumed once. It reloads the member type and redraws both adapters so
        // member-dependent content matches the stored value.
        if (isRefresh) {
            isRefresh = false;

            memberType = DataBaseUtil.getMemberType();
            if (mAdapter != null) {
                mAdapter.setMemberType(memberType);
                mAdapter.notifyDataSetChanged();
            }

            if (rpMainConfigAdapter != null) {
                rpMainConfigAdapter.setmMemberType(memberType);
                rpMainConfigAdapter.notifyDataSetChanged();
            }
        }

        // Restarts the loop 3 seconds after returning to the page. onPause removed the callbacks
        // and cleared runnableAdded. mRunnableNames is null until showNames has run once.
        if (!runnableAdded) {
            if (mRunnableNames != null) {
                mHandler.postDelayed(mRunnableNames, 3000);
                runnableAdded = true;
            }
        }

        try {
            // Times are stored in whole seconds (milliseconds / 1000). entered_at is overwritten
            // on every resume, and left_at is written on every stop.
            statObject.put("page", "index");
            statObject.put("entered_at", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        itemBanner.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the home page is no longer in front; onResume sets it back to "true".
        Latte.getConfigurator().getLatteConfigs().put("isHome", "false");
        int size = mPopupWindows.size();
        for (int i = 0; i < size; i++) {
            WeakReference<PopupWindow> weakReference = mPopupWindows.get(i);
            if (weakReference.get() != null) {
                weakReference.get().dismiss();
            }
        }

        try {
            statObject.put("left_at", System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {

        // Banner autoplay and videos are stopped here and restarted in onResume, so nothing plays
        // while the page is hidden.
        itemBanner.stopAutoPlay();
        GSYVideoManager.releaseAllVideos();
        try {
            if (doubleAcTimer != null) {
                doubleAcTimer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();

        // Removing mRunnableNames stops the popup loop. A dismiss callback that is already queued
        // still runs and only hides its own popup.
        if (runnableAdded) {
            mHandler.removeCallbacks(mRunnableNames);
            runnableAdded = false;

        }
    }


    private void showMsgCount(int count) {


        if (count > 0) {
            mlayoutMsgRight.showCirclePointBadge();

        } else {
            mlayoutMsgRight.hiddenBadge();
        }
    }

    @Override
    public void onDestroy() {
        if (doubleAcTimer != null) {
            doubleAcTimer.cancel();
        }

        // All timers from both adapters and from this fragment are disposed before
        // super.onDestroy. Errors are caught so super.onDestroy is still reached.
        checkGalleryOOMStop();
        try {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            if (rpMainConfigAdapter != null) {
                Map<String, Disposable> timers = rpMainConfigAdapter.getTimers();
                if (timers != null) {
                    clearTimer(timers);
                }
            }
            if (mAdapter != null) {
                Map<String, Disposable> timers = mAdapter.getTimers();
                if (timers != null) {
                    clearTimer(timers);
                }
            }

            clearTimer(mTimers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    private void clearTimer(Map<String, Disposable> timers) {
        // Null entries and already disposed timers are skipped, so calling this twice on the same
        // map has no effect.
        for (Disposable disposable : timers.values()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private FragmentContainerHelper fragmentContainerHelper;
    private int currentIndex;

    private void showLimit(List<MultipleItemEntity> titles1, List<MultipleItemEntity> titles2) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        fragmentContainerHelper = new FragmentContainerHelper();
        // The adapter receives currentTimeIndex as it is before the loop below updates it.
        commonNavigatorAdapter = new MyCommonNavigatorAdapter(mContext, titles1, titles2, mAdapter, fragmentContainerHelper, currentTimeIndex);
        commonNavigatorAdapter.setScrollToPosition(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);

        fragmentContainerHelper.attachMagicIndicator(mIndicator);

        int size = titles2 == null ? 0 : titles2.size();

        // The first entry with TAG 1 becomes the default tab and supplies titleKey, c_tid,
        // show_other and sg_ids. If no entry has TAG 1, the previous values are kept.
        for (int i = 0; i < size; i++) {
            MultipleItemEntity multipleItemEntity = titles2.get(i);
            int tag = (int) multipleItemEntity.getField(CommonOb.MultipleFields.TAG);

            if (tag == 1) { //代表默认选中模块
                titleKey = (String) multipleItemEntity.getField(CommonOb.CommonFields.ID);
                c_tid = (int) multipleItemEntity.getField(CommonOb.Share.SHARE_TEMPLATE);
                show_other = (int) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_98);
                currentTimeIndex = i;
                sg_ids = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
                break;
            }
        }


        // Selects the tab only after the loop, so currentTimeIndex already holds the default found
        // above; with no titles2 the previous index is used.
        fragmentContainerHelper.handlePageSelected(currentTimeIndex);

    }


    public void showImageBig(String url, View view) {
        BigImageShowUtils.showImageBig(url, mContext);

    }

    // 填充
    private void showCardMenu(AppCompatTextView tv, AppCompatTextView sub, AppCompatImageView iv,
                              String title, String subTitle, String path) {
        // An empty title or subtitle leaves the view's current text in place; the image is always
        // loaded.
        if (EmptyUtils.isNotEmpty(title)) {
            tv.setText(title);

        }
        if (EmptyUtils.isNotEmpty(subTitle)) {
            sub.setText(subTitle);

        }

        ImageShowUtils.load(mContext, iv, path);
    }


}
