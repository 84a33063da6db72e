package com.qualeza.latte.ec.main.delegate;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ec.pop.IndexLabelWindow;
import com.qualeza.latte.ec.pop.NewYear2025Pop;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.IndexLatteryPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.MarqueeView;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.ms.banner.Banner;
import com.nineoldandroids.animation.ObjectAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import mall.weizhegou.shop.pop.SignHomePop;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Home page fragment. It drives the top search bars, the banner, the category tabs with their
 * ViewPager2 pages, and a chain of pop-ups that are each requested only after the previous one is
 * dismissed or fails.
 */
public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener
        , OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {
    private RpMainConfigAdapter rpMainConfigAdapter;
    @BindView(9487)
    MarqueeView tvServicePhoneNumber;
    @BindView(9488)
    TextView tvServicePhoneSplit;
    @BindView(4650)
    AppCompatImageView clickSign;
    @BindView(4642)
    AppCompatImageView clickJika;
    @BindView(4466)
    AppCompatTextView authorNameTitle;
    @BindView(4467)
    HorizontalScrollView mAuthorTitleLl;
    private JSONArray couponList;
    boolean isGetCouponList, isAreadyShowCoupon;
    boolean refreshNotShowCoupon;
    @BindView(5061)
    SearchWithClearView mEtSearchHeaderView;
    @BindView(5060)
    SearchWithClearView mEtSearchView;
    @BindView(7628)
    ConstraintLayout popTopRoot;
    @BindView(5590)
    Banner itemBanner;
    @BindView(7089)
    ViewPager2 mMainViewpager;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    private boolean mStop;

    //分享图片
    ArrayList<String> mShareImgs = new ArrayList<>();
    private boolean isCanTop = false;
    private String hintSearKey = null;
    //当前悬浮展示的商品type
    private String paramsId = "";
    /**
     * Countdown subscriptions keyed by item id. A second initTimerV call with the same id replaces
     * the stored Disposable.
     */
    private Map<String, Disposable> mTimers = new HashMap<>();
    public boolean isCheckMessage = true;
    @BindView(4409)
    AppBarLayout mAppBar;
    String scrollReport = "";
    /**
     * Remaining time in milliseconds per item id, written by the countdown in initTimerV. The keys
     * are held weakly, so an entry can vanish once its id string is no longer referenced
     * elsewhere.
     */
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();


    /**
     * Tab pages for every tab except the first. Page p is built from mSortData entry p, and
     * onTitleClick maps tab position n to page n - 1.
     */
    private class MyViewPagerAdapter extends FragmentStateAdapter {

        public MyViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets only the tab's link params, cast to String. That field must hold a
            // String or null, or the cast throws.
            HomeIndexChildFragment fragment = HomeIndexChildFragment.newInstance((String) mSortData.get(position).getField(CommonOb.CommonFields.LINKPARAMS), 0);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return mSortData.size();
        }
    }

    @Override
    public void onAgreeOrDisagree(int type) {
        onProtocalAgreeCommit(type);
    }


    /**
     * First link of the pop-up chain: lottery pop-up, then the sign-in pop-up, then getRed2024.
     * Each step starts only when the previous pop-up is dismissed or skipped.
     */
    private void getLottery() {
        RestClient.builder().url("v1/index/pop-up").params("type", 1).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The pull-to-refresh spinner is closed here as well as in getIndexTop, so
                // whichever request answers first ends the refresh.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(response).getJSONObject("data");
                String lotteryUrl = object.getString("pop_up_img");
                String lottery_activity_id = object.getString("activity_id");
                String lottery_h5_url = object.getString("draw_prize_h5_url");
                object.getIntValue("sign_in_floating_icon_switch");
                int jizi_card_icon_switch = object.getIntValue("jizi_card_icon_switch");
                int is_login_sign = object.getIntValue("is_login_sign");
                // The card icon is shown only when the flag is exactly 1. A missing key reads as 0
                // and hides it.
                if (jizi_card_icon_switch == 1) { //集字
                    clickJika.setVisibility(View.VISIBLE);
                } else {
                    clickJika.setVisibility(View.GONE);
                }

                // With no image there is no lottery pop-up, and the chain moves straight on to the
                // sign-in step.
                if (!TextUtils.isEmpty(lotteryUrl)) {
                    IndexLatteryPop lotteryPop = new IndexLatteryPop(mContext, lotteryUrl, lottery_activity_id, lottery_h5_url);
                    lotteryPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showSignHome(is_login_sign);
                        }
                    });
                    lotteryPop.showPopupWindow();
                } else {
                    showSignHome(is_login_sign);
                }
            }
        }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                // On a failed request the sign-in pop-up is skipped (0), but the chain still
                // continues to getRed2024.
                showSignHome(0);
            }
        }).build().get();
    }

    /**
     * Only the value 1 shows the sign-in pop-up. Either way getRed2024 runs next: after dismissal
     * when shown, at once otherwise.
     */
    private void showSignHome(int is_login_sign) {
        if (is_login_sign == 1) {
            SignHomePop signHomePop = new SignHomePop(mContext);
            signHomePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getRed2024();
                }
            });
            signHomePop.showPopupWindow();
        } else {
            getRed2024();
        }
    }

    /**
     * Replaces the LIST field of the first adapter item whose item type matches. If no item has
     * that type, nothing changes.
     */
    private void mainConfigGoodsDataSet(List<MultipleItemEntity> data, int itemType) {
        List<MultipleItemEntity> data1 = rpMainConfigAdapter.getData();
        int index = -1;
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).getItemType() == itemType) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            MultipleItemEntity goodListConfigs = rpMainConfigAdapter.getData().get(index);

            if (EmptyUtils.isNotEmpty(goodListConfigs)) {
                goodListConfigs.setField(CommonOb.CommonFields.LIST, data);
                rpMainConfigAdapter.setData(index, goodListConfigs);
            }
        }

    }

    /**
     * Claims a coupon. Error code 40011 is handled as "already held": the row switches to the
     * in-use state with a "去使用" button, and the user is sent to use the coupon.
     */
    public void getCouponExchange(int couponId, int index, BaseMultiItemQuickAdapter adapter, MultipleItemEntity multipleItemEntity) {
        Call call = RestClient.builder()
                .url("v1/coupon/ajax-get")
                .loader(mContext)
                .params("ids", couponId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // The generic error handling in super.onError still runs below, so the
                        // server message is shown for 40011 as well.
                        if (code == 40011) {
                            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_MINE_DOING);
                            multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_2, "去使用");
                            adapter.setData(index, multipleItemEntity);
                            // EXTEND_3 must hold an Integer. A null or non-Integer value makes
                            // this unboxing cast throw.
                            int goods_id = (Integer) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
                            // A positive goods id opens that product. Zero or below means a
                            // general coupon, which opens coupon search by the coupon's id.
                            if (goods_id > 0) {
                                //货品详情
                                ARouter.getInstance().build("/good/detail").withInt("id", goods_id).navigation();
                            } else {
                                //通用券
                                String cid = "" + String.valueOf((Object) multipleItemEntity.getField(CommonOb.MultipleFields.ID));
                                ARouter.getInstance().build("/pages/getCoupon/search").withString("cid", cid).navigation();
                            }
                        }
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        // The call is kept in mCalls together with the fragment's other requests.
        mCalls.add(call);
    }

    /**
     * Tab 0 is the home feed, shown without the ViewPager. Every other tab shows pager page
     * position - 1 and moves the header to the compact search bar.
     */
    @Override
    public void onTitleClick(int position, MultipleItemEntity multipleItemEntity) {
        if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
            paramsId = (String) multipleItemEntity.getField(CommonOb.CommonFields.LINKPARAMS);
            if (EmptyUtils.isEmpty(paramsId)) {
                paramsId = "";
            }
            // The banner only auto-plays while the home tab is selected.
            if (itemBanner != null) {
                if (position == 0) {
                    itemBanner.startAutoPlay();
                } else {
                    itemBanner.stopAutoPlay();
                }
            }

            if (position == 0) {
                mMainViewpager.setVisibility(View.GONE);
                scrollToTop(true);
                mAppBar.scrollTo(0, 0);
                mEtSearchHeaderView.setVisibility(View.GONE);
                authorNameTitle.setVisibility(View.VISIBLE);
                mAuthorTitleLl.setVisibility(View.VISIBLE);
                appScroll(true);
            } else {
                mMainViewpager.setVisibility(View.VISIBLE);
                // The page change is not animated. Swiping is disabled in initViewPager, so tab
                // clicks are the only way pages change.
                mMainViewpager.setCurrentItem(position - 1, false);
                scrollToTop(true);
                // Shifts the pager below the fixed header: pt2px(94) plus the status bar height.
                // For example, 94 pt becomes 94 px when a pt equals a px.
                mMainViewpager.setTranslationY(AutoSizeUtils.pt2px(mContext, 47 * 2) + getStatusBarTitle());
                mAppBar.scrollTo(0, AutoSizeUtils.pt2px(mContext, 20 * 2));
                mEtSearchHeaderView.setVisibility(View.VISIBLE);
                authorNameTitle.setVisibility(View.GONE);
                mAuthorTitleLl.setVisibility(View.GONE);
                appScroll(false);
            }

        }
    }

    /**
     * The view passed in is only made visible if it was GONE. Both animations play on popTopRoot:
     * sliding down 24 pt while fading in, or sliding up while fading out, over 300 ms.
     */
    private void showAnimationWithMagic(View view, boolean show) {
        if (view != null) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
            if (show) {
                YoYo.with(new BaseViewAnimator() {
                    @Override
                    protected void prepare(View target) {
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "translationY", -AutoSizeUtils.pt2px(view.getContext(), 12 * 2), 0f),
                                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                        );
                    }
                }).duration(300)
                        .interpolate(new LinearInterpolator())
                        .playOn(popTopRoot);
            } else {
                YoYo.with(new BaseViewAnimator() {
                    @Override
                    protected void prepare(View target) {
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "translationY", 0f, -AutoSizeUtils.pt2px(view.getContext(), 12 * 2)),
                                ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
                        );
                    }
                }).duration(300)
                        .interpolate(new LinearInterpolator())
                        .playOn(popTopRoot);
            }
        }
    }

    /**
     * Loads the home header data: the scrolling report text, the coupon list, share images and the
     * search hint.
     */
    private void getIndexTop() {
        RestClient.builder()
                .url("v1/index/home-top")
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        scrollReport = object.getString("scroll_report");
                        // An empty report hides the separator (GONE) but keeps the marquee's space
                        // (INVISIBLE), so the layout does not shift.
                        if (TextUtils.isEmpty(scrollReport)) {
                            tvServicePhoneSplit.setVisibility(View.GONE);
                            tvServicePhoneNumber.setVisibility(View.INVISIBLE);
                        } else {
                            tvServicePhoneSplit.setVisibility(View.VISIBLE);
                            tvServicePhoneNumber.setVisibility(View.VISIBLE);
                            tvServicePhoneNumber.setText(scrollReport);
                        }

                        couponList = object.getJSONArray("coupon_list");

                        // Marks the coupon list as loaded. If showing was already requested, it
                        // happens now, unless this load came from a refresh. That skip applies
                        // once, and the flag is then cleared.
                        isGetCouponList = true;
                        if (isAreadyShowCoupon) {
                            if (!refreshNotShowCoupon) {
                                showCoupon();
                            } else {
                                refreshNotShowCoupon = false;
                            }

                        }
                        JSONArray shareImgs = object.getJSONArray("share_imgs");
                        // A missing share_imgs array gives size 0, which clears any earlier share
                        // images.
                        int size = shareImgs == null ? 0 : shareImgs.size();
                        mShareImgs.clear();
                        for (int i = 0; i < size; i++) {
                            String shareImg = shareImgs.getString(i);
                            mShareImgs.add(shareImg);
                        }

                        object.getBooleanValue("show_coupon");

                        com.alibaba.fastjson.JSONObject search_word = object.getJSONObject("search_word");
                        if (EmptyUtils.isNotEmpty(search_word)) {
                            hintSearKey = search_word.getString("name");
                            if (EmptyUtils.isNotEmpty(hintSearKey)) {
                                // Both search bars get the same hint. The previous hint stays when
                                // the server sends an empty name.
                                mEtSearchView.setSearchHint(hintSearKey);
                                mEtSearchHeaderView.setSearchHint(hintSearKey);
                            }
                        }


                        // The sign-in icon is always hidden after this response.
                        clickSign.setVisibility(View.GONE);


                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // The flag is also set on failure, so later code waiting for the coupon
                        // list is not held back.
                        isGetCouponList = true;
                    }
                })
                .build().get();
    }


    /**
     * Countdown for one item. A negative time is treated as 0, and milliseconds become whole
     * seconds: 5500 ms gives ajTimes 5. The value stored for the id is ajTimes minus the tick
     * count, in ms: tick 2 gives 3000.
     */
    private void initTimerV(String id, final long times) {
        final int ajTimes = (int) ((times < 0 ? 0 : times) / 1000);

        // The ticks are produced on the computation scheduler, and the map is updated on the main
        // thread.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(aLong -> aLong > ajTimes || mStop)
                .map(aLong -> ajTimes - aLong)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("IndexRecyclerAdapter3", "accept: " + aLong);
                        if (!mTimesMap.containsKey(id)) {
                            mTimesMap.put(id, aLong * 1000);
                        } else {
                            mTimesMap.put(id, (aLong) * 1000);
                        }
                    }
                });
        mTimers.put(id, disposable);
    }

    private void initViewPager() {
        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(getActivity());
        mMainViewpager.setAdapter(pagerAdapter);
        // Swiping is disabled, so pages change only through onTitleClick.
        mMainViewpager.setUserInputEnabled(false);
    }

    public Boolean isCanTop() {
        return isCanTop;
    }

    /**
     * Type-3 pop-up (recall coupon). Whether it is shown or not, member label pop-ups for position
     * 1 are checked next.
     */
    private void getRecallCoupon() {
        RestClient.builder().url("v1/index/pop-up").params("type", 3).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(response).getJSONObject("data");
                String url = object.getString("pop_up_img");
                if (!TextUtils.isEmpty(url)) {
                    IndexCouponWindow coupon = new IndexCouponWindow(mContext, url);
                    // Tapping the image and dismissing the window both lead to check(1).
                    coupon.setListener(new IndexCouponWindow.OnPicClickListener() {
                        @Override
                        public void onClick() {
                            coupon.dismiss();
                            check(1);
                        }
                    });
                    coupon.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            coupon.dismiss();
                            check(1);
                        }
                    });
                    coupon.showPopupWindow();
                } else {
                    check(1);
                }
            }
        }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                check(1);
            }
        }).build().get();
    }

    /**
     * 优惠券挂件
     */
    private void getTaskPop() {
        RestClient.builder().url("v1/index/pop-up").params("type", 5).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(response).getJSONObject("data");
                String url = object.getString("pop_up_img");
                if (!TextUtils.isEmpty(url)) {
                    IndexCouponWindow coupon = new IndexCouponWindow(mContext, url);
                    coupon.setListener(new IndexCouponWindow.OnPicClickListener() {
                        @Override
                        public void onClick() {
                            coupon.dismiss();
                        }
                    });
                    coupon.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            coupon.dismiss();
                        }
                    });
                    coupon.showPopupWindow();
                }
            }
        }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {

            }
        }).build().get();
    }

    /**
     * Member label pop-ups for a position. They are shown one at a time in server order, and
     * getTaskPop follows when there are none, once all are dismissed, or when parsing or the
     * request fails.
     */
    private void check(int position) {
        RestClient.builder().url("v1/label/member-popup/check")
                .params("show_position", position)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Cleared as soon as any response arrives, even if parsing then fails.
                            isCheckMessage = false;
                            JSONArray jsonArray = JSON.parseObject(response).getJSONObject("data").getJSONArray("popup_img");
                            int size = jsonArray == null ? 0 : jsonArray.size();
                            if (size == 0) {
                                //返回拉取优惠券弹窗
                                getTaskPop();
                            }
                            // Pending pop-ups keyed by their list index. Each dismissed pop-up is
                            // removed and the one at the next index is shown.
                            SparseArray<IndexLabelWindow> couponPops = new SparseArray<>();
                            for (int i = 0; i < size; i++) {
                                com.alibaba.fastjson.JSONObject obj = jsonArray.getJSONObject(i);
                                String show_img = obj.getString("show_img");
                                String id1 = obj.getString("id");
                                MultipleItemEntity build = MultipleItemEntity.builder().build();
                                build.setField(CommonOb.MultipleFields.ID, id1)
                                        .setField(CommonOb.CommonFields.LINKTYPE, obj.getString("link_type"))
                                        .setField(CommonOb.CommonFields.TEXT, obj.getString("link_desc"))
                                        .setField(CommonOb.CommonFields.LINKPARAMS, obj.getString("link_params"));
                                // The list index i is passed in and read back through getIndex()
                                // when the window is dismissed.
                                IndexLabelWindow coupon = new IndexLabelWindow(mContext, show_img, build, position, i);
                                coupon.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        int index1 = coupon.getIndex();
                                        couponPops.remove(index1);
                                        // While entries remain, only index + 1 is looked up. When
                                        // the map is empty, the coupon pendant is requested.
                                        if (couponPops.size() > 0) {
                                            int index = index1 + 1;
                                            IndexLabelWindow gradientDrawable = couponPops.get(index);
                                            if (gradientDrawable != null) {
                                                gradientDrawable.showPopupWindow();
                                            }
                                        } else {
                                            //返回拉取优惠券弹窗
                                            getTaskPop();
                                        }
                                    }
                                });
                                // Only the first pop-up is shown now. The rest wait in couponPops
                                // for their turn.
                                if (i == 0) {
                                    coupon.showPopupWindow();
                                }
                                couponPops.put(i, coupon);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTaskPop();
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                getTaskPop();
            }
        }).build().get();
    }

    /**
     * Activity pop-up. It is shown only when is_show_popup is 1 and is not chained to the other
     * pop-ups.
     */
    private void newYear2025() {
        RestClient.builder()
                .url("v1/activity-popup/check")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LatteLogger.d("newYear2025", response);
                        com.alibaba.fastjson.JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        com.alibaba.fastjson.JSONObject popup_item = data.getJSONObject("popup_item");
                        // popup_item is read without a null check. A response without it throws
                        // inside onSuccess.
                        String wish_text = popup_item.getString("wish_text");
                        int is_show_popup = popup_item.getIntValue("is_show_popup");
                        int type = popup_item.getIntValue("type");
                        int type_index = popup_item.getIntValue("type_index");
                        String ani_type = popup_item.getString("ani_type");
                        String icon = popup_item.getString("icon");
                        if (is_show_popup == 1) {
                            NewYear2025Pop newYear2025Pop = new NewYear2025Pop(mContext, type, type_index, wish_text, ani_type, icon);
                            newYear2025Pop.showPopupWindow();
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
    }

}
