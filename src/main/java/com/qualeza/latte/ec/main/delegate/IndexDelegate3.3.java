package com.qualeza.latte.ec.main.delegate;
import android.Manifest;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.RedCoupon2024Pop;
import com.qualeza.latte.ec.cart.dialog.AfterPhonePop;
import com.qualeza.latte.ec.main.HengFu;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;

import razerdp.basepopup.BasePopupWindow;

public class IndexDelegate3 extends BaseEcFragment implements
        View.OnFocusChangeListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {

    private int currentTimeIndex = 0;
    private int memberType = 1;

    private List<MultipleItemEntity> titles = new ArrayList<>();
    private List<MultipleItemEntity> shareList = new ArrayList<>();
    private MyCommonNavigatorAdapter commonNavigatorAdapter;
    private int mTbHeight = 0;
    ObjectAnimator animator;
    private boolean isReverse = false;
    private int oldTargetScroolX = 0;
    private int currentIndex;

    /**
     * 获取当前的position
     */
    public Pair<Integer, Integer> getVisiblePositionRange(RecyclerView recyclerView) {
        // The cast assumes the list uses a StaggeredGridLayoutManager; any other manager throws
        // ClassCastException here. Only a missing manager is handled, and it returns (0, 0).
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return new Pair<>(0, 0);
        }

        // 获取各个 span 的首尾 item 位置
        int spanCount = layoutManager.getSpanCount();
        // Each span reports its own first and last visible item, so the overall range is the
        // minimum of the first positions and the maximum of the last positions.
        int[] firstVisibleItemPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
        int[] lastVisibleItemPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);

        // The sentinels start at the extremes so that any real span position replaces them; if no
        // span reports a position they are left unchanged and reset to 0 below.
        int firstPosition = Integer.MAX_VALUE;
        int lastPosition = Integer.MIN_VALUE;
        for (int i = 0; i < spanCount; i++) {
            int pos = firstVisibleItemPositions[i];
            if (pos < firstPosition) {
                firstPosition = pos;
            }
        }
        for (int i = 0; i < spanCount; i++) {
            int pos = lastVisibleItemPositions[i];
            if (pos > lastPosition) {
                lastPosition = pos;
            }
        }

        // 防止返回无效值
        if (firstPosition == Integer.MAX_VALUE) {
            firstPosition = 0;
        }
        if (lastPosition == Integer.MIN_VALUE) {
            lastPosition = 0;
        }
        return new Pair<>(firstPosition, lastPosition);
    }

    /**
     * Both branches resolve "refreshTabUi(Integer, Boolean)" on the hosting activity by
     * reflection, so the activity must declare that exact method with boxed parameter types. Any
     * lookup or invoke failure is rethrown as a RuntimeException.
     */
    private void changeFristUiIndex(int current_heightY) {
        // The threshold is 375pt converted to pixels, so the switch point scales with the screen
        // density used by AutoSize.
        int px = AutoSizeUtils.pt2px(mContext, 375);
        if (current_heightY > px) {
            try {
                Method method = getActivity().getClass().getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                method.invoke(getActivity(), 0, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                Method method = getActivity().getClass().getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                method.invoke(getActivity(), 0, false);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private List<HengFu> hengFuList;
    private JSONArray hengArray;

    /**
     * A null or empty item hides the banner. Otherwise the banner is sized and loaded, and it is
     * shown only when it is currently GONE and isCanVis allows the item's cid for the current user
     * today.
     */
    public void showHengFuVisBySystem(MultipleItemEntity item, int mToPosition, View tagetView) {
        if (EmptyUtils.isNotEmpty(item)) {
            // Both collections are recreated on every call. appHfItemListByPre fills them from the
            // stored list, so the saved JSON holds only the records rebuilt here and no leftovers
            // from an earlier call.
            hengFuList = new ArrayList<>();
            hengArray = new JSONArray();
            AppCompatImageView hengFuImg = hengFuClyRoot.findViewById(R.id.item_hengfu_img);

            ShapeTextView hengFuClickBtn = hengFuClyRoot.findViewById(R.id.item_hengfu_click);

            String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            String itemId = item.getField(CommonOb.MultipleFields.ID);


            int HengRealBaseWidth = AutoSizeUtils.pt2px(mContext, 351);

            int pt2px_width = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);

            // EXTEND_2 is multiplied by the 351pt width before the division below, so the integer
            // division keeps precision; e.g. EXTEND_1 = 700 and EXTEND_2 = 300 on a 351px width
            // give 300 * 351 / 700 = 150px of height.
            int pt2px_height = (int) item.getField(CommonOb.ExtendFields.EXTEND_2) * HengRealBaseWidth;

            try {
                //按宽高比计算高度
                int height = pt2px_height / pt2px_width;
                ViewGroup.LayoutParams layoutParams = hengFuImg.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = HengRealBaseWidth;
                hengFuImg.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ImageShowUtils.load(mContext, hengFuImg, image_url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));

            // Closing the banner records a click for this cid, and isCanVis then hides it for the
            // rest of the same calendar day.
            hengFuClickBtn.setOnClickListener(view -> {
                if (hengFuClyRoot.getVisibility() == View.VISIBLE) {
                    hengFuClyRoot.setVisibility(View.GONE);
                    appHfItemListByPre(itemId);
                }
            });

            if (isCanVis(itemId) && hengFuClyRoot.getVisibility() == View.GONE) {
                hengFuClyRoot.setVisibility(View.VISIBLE);
                hengFuClyRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RpNavigationUtil.redirectTo(mContext, item);
                        ApiUtils.netHomeImageClick((String) item.getField("home_cid"), (String) item.getField(CommonOb.MultipleFields.GOODS_ID));
                    }
                });
            }
        } else {
            hengFuClyRoot.setVisibility(View.GONE);
        }
    }


    /**
     * This writes the dismissal record list under the "is_hf_custom" preference key. The existing
     * stored list is read back, a record for this cid and user is merged in, and the result is
     * written out again.
     */
    private void appHfItemListByPre(String item_cid) {
        String hengfuListJson = LattePreference.getCustomAppProfile("is_hf_custom");
        if (EmptyUtils.isNotEmpty(hengfuListJson)) {
            List<HengFu> hengFus = JSONArray.parseArray(hengfuListJson, HengFu.class);
            int size = hengFus == null ? 0 : hengFus.size();
            String uid = "";

            // A signed-out user, or a failed user lookup, is stored with an empty uid. Records
            // from all signed-out sessions therefore share one identity.
            if (AccountManager.isSignIn()) {
                try {
                    uid = String.valueOf(DataBaseUtil.getUserInfo().getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean isExistItem = false;
            // This loop dereferences hengFus without the null check used for size. It also assumes
            // every stored record has a non-null cid, and the next loop assumes a non-null uid.
            for (int i = 0; i < hengFus.size(); i++) {
                if (hengFus.get(i).cid.equals(item_cid)) {
                    isExistItem = true;
                    break;
                }
            }
            boolean isExistUid = false;
            for (int i = 0; i < hengFus.size(); i++) {
                if (hengFus.get(i).uid.equals(uid)) {
                    isExistUid = true;
                    break;
                }
            }

            if (isExistItem) {
                if (isExistUid) {
                    // When both the cid and the uid already appear, every stored record is
                    // overwritten with this cid, the current time and isClick = true. Each record
                    // keeps its own uid.
                    for (int i = 0; i < size; i++) {
                        HengFu hengFu = hengFus.get(i);
                        hengFu.cid = item_cid;
                        hengFu.time = System.currentTimeMillis();
                        hengFu.isClick = true;
                        hengFu.uid = hengFu.uid;
                        hengFuList.add(hengFu);
                    }
                } else {
                    hengFuList.addAll(hengFus);
                    HengFu hengFu = new HengFu();
                    hengFu.cid = item_cid;
                    hengFu.time = System.currentTimeMillis();
                    hengFu.uid = uid;
                    hengFu.isClick = true;
                    hengFuList.add(hengFu);
                }
            } else {
                hengFuList.addAll(hengFus);
                HengFu hengFu = new HengFu();
                hengFu.cid = item_cid;
                hengFu.time = System.currentTimeMillis();
                hengFu.uid = uid;
                hengFu.isClick = true;
                hengFuList.add(hengFu);
            }

            // hengArray was created empty in showHengFuVisBySystem. The stored value is therefore
            // replaced by this call's merged list, not appended to.
            hengArray.addAll(hengFuList);
            LattePreference.addCustomAppProfile("is_hf_custom", hengArray.toString());
        } else {
            HengFu hengFu = new HengFu();
            hengFu.cid = item_cid;
            hengFu.time = System.currentTimeMillis();
            if (AccountManager.isSignIn()) {
                try {
                    hengFu.uid = String.valueOf(DataBaseUtil.getUserInfo().getUserId());
                } catch (Exception e) {
                    hengFu.uid = "";
                    e.printStackTrace();
                }
            } else {
                hengFu.uid = "";
            }
            hengFu.isClick = true;
            hengFuList.add(hengFu);
            hengArray.addAll(hengFuList);
            LattePreference.addCustomAppProfile("is_hf_custom", hengArray.toString());
        }
    }

    /**
     * This returns false only when a stored record has the same cid and uid, was clicked, and its
     * timestamp falls on today's date in the device's default time zone. In every other case it
     * returns true.
     */
    private boolean isCanVis(String item_cid) {
        //根据item的Cid
        String hengfuListJson = LattePreference.getCustomAppProfile("is_hf_custom");
        String curUid = "";
        boolean isCanVis = true;
        if (AccountManager.isSignIn()) {
            try {
                curUid = String.valueOf(DataBaseUtil.getUserInfo().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (EmptyUtils.isNotEmpty(hengfuListJson)) {
            List<HengFu> hengFus = JSONArray.parseArray(hengfuListJson, HengFu.class);
            int size = hengFus == null ? 0 : hengFus.size();
            for (int i = 0; i < size; i++) {
                HengFu hengFu = hengFus.get(i);
                String cid = hengFu.cid;
                String uid = hengFu.uid;
                long time = hengFu.time;
                boolean isClick = hengFu.isClick;
                if (TextUtils.isEmpty(cid)) {
                    cid = "";
                }
                if (TextUtils.isEmpty(uid)) {
                    uid = "";
                }
                //如果当前item_cid和使用者的匹配，那么就直接判断时间
                if (cid.equals(item_cid)) {
                    if (uid.equals(curUid)) {
                        //当天是否能显示
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date(time);
                        Date curDate = new Date(System.currentTimeMillis());
                        String cl_time = sdf.format(date);
                        String cu_time = sdf.format(curDate);
                        // The first record whose cid and uid both match decides the result. Later
                        // duplicates for the same pair are never examined.
                        if (cl_time.equals(cu_time) && isClick) {
                            isCanVis = false;
                            break;
                        } else {
                            isCanVis = true;
                            break;
                        }
                        //上次点了不再显示，那么当天是在一天内就不显示了
                    }else {
                        if(i==size-1){
                            isCanVis=true;
                            break;
                        }
                    }
                } else {
                    isCanVis = true;
                    continue;
                }
            }
        }
        return isCanVis;
    }


    @BindView(R2.id.sign_bottom)
    AppCompatImageView clickSign;

    @BindView(R2.id.jika_bottom)
    AppCompatImageView clickJika;

    @BindView(R2.id.author_name_title)
    AppCompatTextView authorNameTitle;

    @BindView(R2.id.author_title_ll)
    HorizontalScrollView mAuthorTitleLl;

    @BindView(R2.id.last_scroll_indicator)
    MagicIndicator mIndicator;

    @BindView(R2.id.hengfu_ucl_click_ly)
    ConstraintLayout hengFuClyRoot;


    /**
     * Mode 1 pushes the indicator down by mTbHeight, and any other mode removes the offset. The
     * cast requires the indicator's parent to be a LinearLayoutCompat.
     */
    private void changeXfModel(int model) {
        if (mIndicator != null) {
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mIndicator.getLayoutParams();
            if (model == 1) {
                layoutParams.topMargin = mTbHeight;
            } else {
                layoutParams.topMargin = (0);
            }
            mIndicator.setLayoutParams(layoutParams);
        }
    }


    AppCompatImageView topClickImg;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topClickImg = view.findViewById(R.id.click_to_top);
        initListener(view);
    }


    private void initYear() {
        ImageShowUtils.load(mContext, clickSign, R.mipmap.year_icon_sign, null);
        ImageShowUtils.load(mContext, clickJika, R.mipmap.year_icon_jika, null);
        clickJika.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(DataBaseUtil.getToken())) {
                ARouter.getInstance().build("/year/card/home").navigation();
            } else {
                NavigationUtil.nagationToSign(null,-1);
            }
        });
    }

    /**
     * The share popup appears only for signed-in users. A saved image is written only when every
     * requested storage permission is granted.
     */
    private void initListener(View view) {
        ConstraintLayout pop_top_root_ly = view.findViewById(R.id.pop_top_root);
        pop_top_root_ly.setOnClickListener(view1 -> {
            if (commonNavigatorAdapter != null) {
                // This local variable shadows the field of the same name. The index comes from the
                // navigator adapter, and an out-of-range value is caught by the surrounding try.
                int currentTimeIndex = commonNavigatorAdapter.getCurrentTimeIndex();
                if (titles.size() > 0) {
                    try {
                        MultipleItemEntity entity = titles.get(currentTimeIndex);
                        if (EmptyUtils.isNotEmpty(entity)) {
                            if (!AccountManager.isSignIn()) {
                                NavigationUtil.nagationToSign(null,  0);
                                return;
                            }
                            // The shared entity is modified in place, so the title item keeps a
                            // reference to shareList after the popup closes.
                            entity.setField(CommonOb.MultipleFields.LIST, shareList);
                            CommonAcSharePop commonAcSharePop = new CommonAcSharePop(mContext, entity);
                            commonAcSharePop.showPopupWindow();

                            commonAcSharePop.setListener((bitmap, imgUrl) -> {
                                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限")).request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            saveBitmap(bitmap, imgUrl);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        super.onDenied(permissions, never);
                                    }
                                });
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick({R2.id.icon_service, R2.id.icon_service_right})
    public void onServiceClick() {
        if (AccountManager.isSignIn()) {
            RpNavigationUtil.initKefuService(mContext);
        } else {
            ARouter.getInstance().build("/mine/new/sign").navigation();
        }
    }

    @OnClick({R2.id.author_name_icon, R2.id.author_name_title})
    public void onMemberInfoNavigation() {
        if (!AccountManager.isSignIn()) {
            NavigationUtil.nagationToSign(null, 0);
        } else {
            try {
                // Only members with a member type above 1 navigate. Other signed-in users get no
                // response from this tap.
                if (DataBaseUtil.getMemberType() > 1) {
                    ARouter.getInstance().build("/shop/share").navigation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void onMarqueeOnChangeAnimation(AppCompatTextView textView) {
        if (textView != null) {
            mContext.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           if (isTextTruncated(textView)) {
                                               // This is the number of pixels by which the title is
                                               // wider than its scroll container, i.e. the distance
                                               // to scroll so the end of the text becomes visible.
                                               int targetScrollX = authorNameTitle.getMeasuredWidth() - mAuthorTitleLl.getMeasuredWidth();
                                               // A new animation is considered only when the
                                               // overflow width has changed. The animator itself is
                                               // built once, so a later width change only updates
                                               // oldTargetScroolX and leaves the first
                                               // targetScrollX and duration in place.
                                               if (targetScrollX > 0 && oldTargetScroolX != targetScrollX) {

                                                   oldTargetScroolX = targetScrollX;
                                                   if (animator == null) {
                                                       animator = ObjectAnimator.ofInt(mAuthorTitleLl, "scrollX", targetScrollX);
                                                       Resources resources = getResources();
                                                       DisplayMetrics metrics = resources.getDisplayMetrics();
                                                       float density = metrics.density;
                                                       float frameRate = 60 * density;
                                                       // This scrolls at 60 dp per second. For example,
                                                       // with density 3 and targetScrollX 360 px, the
                                                       // duration is 360 * 1000 / 180 = 2000 ms.
                                                       long s_duration = (long) (targetScrollX * 1000 / frameRate);
                                                       animator.setDuration(s_duration);
                                                       animator.setInterpolator(new LinearInterpolator());
                                                       animator.addListener(new Animator.AnimatorListener() {
                                                           @Override
                                                           public void onAnimationStart(Animator animation) {

                                                           }

                                                           @Override
                                                           public void onAnimationEnd(Animator animation) {
                                                               new Handler().postDelayed(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       if (animator != null) {
                                                                           // The direction alternates after a 2 s pause at each
                                                                           // end. The way back runs five times faster, e.g. 400
                                                                           // ms instead of 2000 ms, and the way forward
                                                                           // restores the original duration.
                                                                           isReverse = !isReverse;
                                                                           if (isReverse) {
                                                                               float r_duration = targetScrollX / 5f * (1000f / frameRate);
                                                                               animator.setDuration((long) r_duration);
                                                                               animator.reverse();

                                                                           } else {
                                                                               animator.setDuration(s_duration);
                                                                               animator.start();
                                                                           }
                                                                       }
                                                                   }
                                                               }, 2000);

                                                           }

                                                           @Override
                                                           public void onAnimationCancel(Animator animation) {

                                                           }

                                                           @Override
                                                           public void onAnimationRepeat(Animator animation) {

                                                           }
                                                       });
                                                       // The first scroll starts after a 2 s delay so the
                                                       // start of the text is readable first.
                                                       new Handler().postDelayed(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               if (animator != null) {
                                                                   animator.start();
                                                               }
                                                           }
                                                       }, 2000);
                                                   }
                                               } else {
                                                   // When the text no longer overflows, a running
                                                   // scroll is cancelled, but the animator is kept for
                                                   // reuse.
                                                   if (animator != null && animator.isRunning()) {
                                                       animator.cancel();
                                                   }
                                               }

                                           }
                                       }
                                   }

            );
        }
    }


    /**
     * The width of the text in the current paint is compared with the scroll container's inner
     * width, i.e. its width minus horizontal padding. Before layout that width is 0, so any
     * non-empty text counts as truncated.
     */
    private boolean isTextTruncated(TextView textView) {
        // 获取文本的宽度
        String text = textView.getText().toString();

        // 获取TextView的可见宽度
        int textWidth = mAuthorTitleLl.getWidth();
        // 检查文本宽度是否大于可见宽度
        return textView.getPaint().measureText(text) > textWidth - mAuthorTitleLl.getPaddingLeft() - mAuthorTitleLl.getPaddingRight();
    }


    @OnClick(R2.id.rl_user_tip)
    public void onServiceRightClick() {
        new AfterPhonePop(mContext).showPopupWindow();
    }

    RedCoupon2024Pop redCoupon2024Pop;
    private String popUpContent = "";
    boolean isDeyShow = false;

    /**
     * Pop-up type 4 is requested. When is_pop is 1, the popup is shown at once only when
     * MainActivity is in front and currentIndex is 0; otherwise isDeyShow marks it to be shown
     * later. Every other outcome, including a dismissed popup and a request error, leads to
     * getRecallCoupon.
     */
    private void getRed2024() {
        isDeyShow = false;
        RestClient.builder().url("v1/index/pop-up").params("type", 4).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // Missing "data" or "pop_up_content" objects cause a NullPointerException here
                // that the error callback does not cover.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                com.alibaba.fastjson.JSONObject pop_up_content = data.getJSONObject("pop_up_content");
                int is_pop = pop_up_content.getIntValue("is_pop");
                if (is_pop == 1) {
                    popUpContent = pop_up_content.toJSONString();
                    redCoupon2024Pop = new RedCoupon2024Pop(mContext, pop_up_content.toJSONString());
                    redCoupon2024Pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            getRecallCoupon();
                        }
                    });
                    String name = ActivityUtils.getInstance().getCurrentActivity().getClass().getName();

                    if (name.contains("MainActivity") && currentIndex == 0) {
                        redCoupon2024Pop.showPopupWindow();
                        isDeyShow = false;
                    } else {
                        isDeyShow = true;
                    }

                } else {
                    getRecallCoupon();
                }
            }
        }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                getRecallCoupon();
            }
        })
                .build()
                .get();
    }

    /**
     * The protocol-agreement check runs only for member types above 1. A failure reading the
     * member type leaves memberType at its previous value.
     */
    private void checkUserInfoByType() {
        try {
            int type = DataBaseUtil.getMemberType();
            memberType = type;
            if (type > 1) {
                getProtocalInfoAgree();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
