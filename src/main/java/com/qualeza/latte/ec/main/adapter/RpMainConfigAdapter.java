/*
 * Binds the blocks of a home-page RecyclerView, one block per MultipleItemEntity. init maps each
 * numeric item type to a layout, and convert switches on that type and calls a show* binder that
 * reads sizes, colours, flags and child lists from the entity's fields. Most binders build a
 * nested RecyclerView, banner, ViewPager2, video player or CountdownView, and route clicks through
 * RpNavigationUtil, through ARouter, or back to whichever of the three weakly held fragments the
 * constructor stored. Countdown blocks share state through mTimesMap, which the per-key interval
 * timers started by initTimerV refresh every second, so a rebound card resumes from the ticking
 * value. Goods rows report the ids of completely visible children whose view type is in statTypes
 * to StatDataUtil when they stop scrolling.
 */
package com.qualeza.latte.ec.main.adapter;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ViewShowCountUtils;
import com.qualeza.latte.ec.main.delegate.HomeIndexChildFragment;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.main.delegate.SortConfigDelegate;
import com.qualeza.latte.ec.widget.AutoPollRecyclerView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.video.ListHomeJzvdStdV;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.main.op.ScrollOffsetTransformer;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.ypx.imagepicker.utils.PDateUtil;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.PictureAutoAdapter;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import androidx.annotation.NonNull;
import com.qualeza.latte.ec.PictureAutoAdapter_2;
import com.qualeza.latte.ec.main.convert.BP.SortList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintSet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ui.widget.CustomClickImage;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.JDTransformer;
import com.qualeza.latte.ec.config.glide.MainCustomViewHolder;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.good.GoodDetailBannerHolderCreator;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.joanzapata.iconify.widget.IconTextView;
import android.util.Log;
import android.view.Gravity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.widget.LiveSortDecoration;
import com.qualeza.latte.ec.widget.NoticePop;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

/**
 * Binds home-page config cards of several view types; this part lays out the magician card from
 * sizes and styles carried in each entity.
 *
 * Multi-type adapter for the home page config blocks. Each show* method binds one block type from
 * the fields of one MultipleItemEntity.
 *
 * Multi-type home page adapter. Each section binds its own nested RecyclerView and routes clicks
 * either to the delegate fragments or through ARouter. The fragments are held weakly so the
 * adapter does not keep them alive. If both are set, mDelegate is used first.
 *
 * Adapter for the main config page. Each item binds one section (countdown, goods list, images,
 * notice, title, picture grid) onto a MultipleViewHolder.
 */
@SuppressLint("NotifyDataSetChanged")
public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private static final String TAG = "OrderListAdapter";
    /**
     * Set only by the HomeIndexChildFragment constructor and null otherwise. The weak reference
     * lets the fragment be collected while the adapter lives, after which get() returns null.
     * Group tab clicks call into it, and so do gallery timers, video downloads and coupon exchange
     * when mDelegate is not available.
     */
    private WeakReference<HomeIndexChildFragment> mDelegate_hjb = null;
    /**
     * Set only by the SortConfigDelegate constructor. With it the other two references stay null,
     * so the fragment callbacks that check for null find no fragment to call.
     */
    private WeakReference<SortConfigDelegate> mDelegate_sort = null;
    /**
     * Set only by the IndexDelegate3 constructor. Where a handler checks both this and
     * mDelegate_hjb, this one is tried first. Only this one receives banner-background page
     * changes.
     */
    private WeakReference<IndexDelegate3> mDelegate = null;
    private ViewShowCountUtils countUtils = new ViewShowCountUtils();
    /**
     * View types whose items are counted for exposure. The list starts empty and nothing in this
     * class adds to it, so exposure reports stay empty until some caller fills it.
     *
     * View types whose items count toward exposure stats. The list starts empty, so no ids are
     * reported until types are added.
     */
    private List<Integer> statTypes = new ArrayList<>();
    private int bannerContainerHeight = 0;
    /**
     * Checked by the takeWhile of every interval built in initTimerV. Setting it true ends each
     * running countdown ticker on its next tick and stops mTimesMap from being refreshed.
     */
    private boolean mStop;
    /**
     * Member type passed into each RpMainGoodsAdapter and RpMainTimeAdapter when it is created; -1
     * until setmMemberType runs.
     */
    private int mMemberType = -1;
    /**
     * Interval subscriptions from initTimerV, keyed by the entity's EXTEND_15 string. getTimers
     * returns this map itself, not a copy.
     */
    private Map<String, Disposable> mTimers = new HashMap<>();
    private SparseLongArray mTimes = new SparseLongArray();
    /**
     * Remaining milliseconds per countdown key, written on the main thread once a second by each
     * initTimerV subscription. The countdown binders read it before the entity's EXTEND_1, so a
     * card rebound after scrolling restarts from the current remainder rather than the original
     * value. As a WeakHashMap it may drop an entry once no strong reference to that key string
     * remains. A missing key makes the next bind start another timer from EXTEND_1.
     */
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();
    /**
     * Adapter of the staggered goods grid that showGoodsListStyle bound last.
     * statStaggeredGridLayout reads positions and items from it, so when there is more than one
     * such block, only the latest one is covered.
     */
    protected RpMainGoodsAdapter goodAdapter;
    /**
     * Replaced on each showGroupActivity call. The tab click listener reads this field rather than
     * a local, so it resolves positions against the row bound most recently.
     */
    public RpMainGroupAdapter groupAdapter;
    /**
     * Full-screen callback set through setOnScreenListener. Each video player's own listener reads
     * this field when it fires and does nothing while it is null.
     */
    ListHomeJzvdStdV.OnScreenListener listener;

    /**
     * Each constructor stores exactly one fragment reference, leaves the other two null, and then
     * calls init. init must run before the first bind so that every item type has a layout.
     */
    public RpMainConfigAdapter(List<MultipleItemEntity> data, HomeIndexChildFragment delegate) {
        super(data);
        mDelegate_hjb = new WeakReference<>(delegate);
        init();
    }

    /**
     * The IndexDelegate3 variant. Only this fragment receives showBannerBackgroud calls, and it
     * takes precedence for gallery timers, video downloads and coupon exchange.
     */
    public RpMainConfigAdapter(List<MultipleItemEntity> data, IndexDelegate3 delegate) {
        super(data);
        mDelegate = new WeakReference<>(delegate);
        init();
    }

    /**
     * The SortConfigDelegate variant. Blocks that only navigate or report statistics behave the
     * same as with the other constructors.
     */
    public RpMainConfigAdapter(List<MultipleItemEntity> data, SortConfigDelegate delegate) {
        super(data);
        mDelegate_sort = new WeakReference<>(delegate);
        init();
    }

    /**
     * Fills statTypes with the child view types whose items count as exposed: the seven values
     * 77701 to 77707, plus 104 and 8. It then registers a layout for each block type. Some layouts
     * serve several types, e.g. rp_main_common_list for 777000, 777002, 777003 and 777006, and
     * item_img_gr_layout for both 31313101 and 31313102. For those, only the switch in convert
     * tells their binders apart.
     */
    private void init() {
        statTypes.add(77701);
        statTypes.add(77702);
        statTypes.add(77703);
        statTypes.add(77704);
        statTypes.add(77705);
        statTypes.add(77706);
        statTypes.add(77707);
        statTypes.add(104);
        statTypes.add(8);
        // Each type registered below has a matching case in convert. The switch has no default, so
        // a type added here without a case would inflate its layout and leave it unbound.
        addItemType(44401, R.layout.item_banner);
        addItemType(44402, R.layout.item_banner_background);
        addItemType(22201, R.layout.rp_main_nv_style_list);
        addItemType(14141401, R.layout.rp_main_space_style);
        addItemType(33301, R.layout.rp_main_mf_style_1);
        addItemType(33302, R.layout.rp_main_mf_style_2);
        addItemType(33303, R.layout.rp_main_mf_style_3);
        addItemType(33304, R.layout.rp_main_mf_style_4);
        addItemType(33305, R.layout.rp_main_mf_style_5);
        addItemType(33306, R.layout.rp_main_mf_style_6);
        addItemType(33307, R.layout.rp_main_mf_style_7);
        addItemType(66601, R.layout.rp_main_title_style);
        addItemType(16161601, R.layout.rp_main_notice_style);
        addItemType(15151500, R.layout.rp_main_img_style_list);
        addItemType(777000, R.layout.rp_main_common_list);
        addItemType(777002, R.layout.rp_main_common_list);
        addItemType(777003, R.layout.rp_main_common_list);
        addItemType(777004, R.layout.rp_main_common_margin_list);
        addItemType(777006, R.layout.rp_main_common_list);
        addItemType(777007, R.layout.rp_main_common_margin_raduis_list);
        addItemType(999001, R.layout.rp_main_time_style);
        addItemType(555001, R.layout.rp_main_common_margin_list);
        addItemType(555002, R.layout.rp_main_common_margin_list);
        addItemType(555003, R.layout.rp_main_common_margin_list);
        addItemType(555004, R.layout.rp_main_common_margin_list);
        addItemType(555005, R.layout.rp_main_common_margin_list);
        addItemType(18181801, R.layout.rp_main_special_style);
        addItemType(19191901, R.layout.rp_item_index_video);
        addItemType(21212101, R.layout.rp_main_csclick_style);
        addItemType(22222201, R.layout.rp_main_special_subject_layout_1);
        addItemType(22222202, R.layout.rp_main_special_subject_layout_2);
        addItemType(202201, R.layout.rp_main_special_magic_layout);
        addItemType(202202222, R.layout.rp_main_special_magic_5_layout);
        addItemType(202202, R.layout.rp_main_goods_magic_gally);
        addItemType(26262601, R.layout.item_tp_tab_layout);
        addItemType(27272701, R.layout.item_heng_fu_layout);
        addItemType(28282801, R.layout.item_count_down_config_layout);
        addItemType(29292901, R.layout.item_yuyue_config_layout);
        addItemType(31313101, R.layout.item_img_gr_layout);
        addItemType(31313102, R.layout.item_img_gr_layout);
    }


    /**
     * An empty entity returns before the switch, leaving the holder's views as the last bind set
     * them. Several cases share a binder: 777002 with 777003, and 777006 with 777007, each map to
     * one method.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) return;
        switch (entity.getItemType()) {
            case 44401:
                showBannerStyle(holder, entity);
                break;
            case 44402:
                showBannerBackGroundStyle(holder, entity);
                break;
            case 22201:
                showNvList(holder, entity);
                break;
            case 14141401:
                showSpaceStyle(holder, entity);
                break;
            // 33302 uses the same binder as 33301; the two differ only in the layout registered
            // for each.
            case 33301:
                showMoFangImg_1(holder, entity);
                break;
            case 33302:
                showMoFangImg_1(holder, entity);
                break;
            case 33303:
                showMoFangImg_3(holder, entity);
                break;
            case 33304:
                showMoFangImg_4(holder, entity);
                break;
            case 33305:
                showMoFangImg_5(holder, entity);
                break;
            case 33306:
                showMoFangImg_6(holder, entity);
                break;
            // 33307 goes through showMoFangImg_7, which just calls the four-image binder used for
            // 33306.
            case 33307:
                showMoFangImg_7(holder, entity);
                break;
            case 66601:
                showTitleStyle(holder, entity);
                break;
            case 16161601:
                showNoticeStyle(holder, entity);
                break;
            case 15151500:
                showImgStyle(holder, entity);
                break;
            case 777000:
                showGoodsListStyle(holder, entity);
                break;
            case 777002:
            case 777003:
                showGoodsListStyle_1(holder, entity);
                break;
            case 777004:
                showGoodsListStyle_3(holder, entity);
                break;
            case 777006:
                showGoodsListStyle_7(holder, entity);
                break;
            case 777007:
                showGoodsListStyle_7(holder, entity);
                break;
            case 999001:
                showTimeStyle(holder, entity);
                break;
            case 555001:
                showCouponStyle_1(holder, entity);
                break;
            case 555002:
                showCouponStyle_2(holder, entity);
                break;
            case 555003:
                showCouponStyle_3(holder, entity);
                break;
            case 555004:
                showCouponStyle_4(holder, entity);
                break;
            case 555005:
                showCouponStyle_5(holder, entity);
                break;
            case 18181801:
                showSpecialStyle(holder, entity);
                break;
            case 19191901:
                showWatchVideo(holder, entity);
                break;
            case 21212101:
                showCustomClickStyle(holder, entity);
                break;
            case 22222201:
                showSpecialSubjectStyle_1(holder, entity);
                break;
            case 22222202:
                showSpecialSubjectStyle_2(holder, entity);
                break;
            case 202201:
                showMagicInfoList(holder, entity);
                break;
            case 202202222:
                showMagicInfoList_5(holder, entity);
                break;
            case 202202:
                showGalleryInfo(holder, entity);
                break;
            case 26262601:
                showGroupActivity(holder, entity);
                break;
            case 27272701:
                showHengFuInfo(holder, entity);
                break;
            case 28282801:
                showCountDownInfo(holder, entity);
                break;
            case 29292901:
                showYuYueInfo(holder, entity);
                break;
            case 31313101:
                showImageGriInfo(holder, entity);
                break;
            case 31313102:
                showImageGridInfoByTwo(holder, entity);
                break;
        }
    }

    /**
     * Lays the images out as a horizontal grid of two rows, with the first cell spanning both
     * rows. The result is one tall tile followed by columns of two. Short lists are padded with
     * blank entities to seven cells. The bottom scroll indicator appears only when there are more
     * than seven items.
     */
    private void showImageGridInfoByTwo(MultipleViewHolder holder, MultipleItemEntity entity) {
        ImageGridAdapter2 adapter = new ImageGridAdapter2(new ArrayList<>());
        ShapeConstraintLayout parent = holder.getView(R.id.rp_item_img_grid_root);
        AutoPollRecyclerView recyclerView = holder.getView(R.id.test_list);
        LinearLayoutCompat progressLayout = holder.getView(R.id.rp_item_img_grid_progress);
        ShapeConstraintLayout rlBottom = holder.getView(R.id.rp_item_img_grid_bottom);
        List<MultipleItemEntity> list = entity.getField(CommonOb.MultipleFields.LIST);
        // Captured before any padding, so the indicator test below sees the count as it was at
        // entry. The padding is added to the entity's own list, so on a later bind this count
        // already includes the blanks.
        int size = list == null ? 0 : list.size();
        // A new layout manager and adapter are created on every bind, so the grid starts again
        // from its first column each time the holder is bound.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // In a HORIZONTAL grid spans run across rows. Returning 2 for position 0 makes the first
        // item fill both rows of the first column; every later item takes one row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else return 1;
            }
        });


        // e.g. 4 items receive 3 blank entities with EXTEND_3 set to 0, giving the tall first tile
        // plus three columns of two. Lists of seven or more are left as they are.
        if (size < 7) {
            if (size < 7) {
                for (int i = 0; i < 7 - size; i++) {
                    MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                    entity1.setField(CommonOb.ExtendFields.EXTEND_3, 0);
                    list.add(entity1);
                }
            }
        }

        adapter.setNewData(list);
        // e.g. 22 items give a thumb ratio of 11 / 22 = 0.5, so setScrollBarOther starts the thumb
        // at half of 48pt. The 10pt bottom padding is applied only in the else branch, when the
        // indicator is hidden.
        if (size > 7) {
            rlBottom.setVisibility(View.VISIBLE);
            parent.setPadding(0, 0, 0, 0);
            Float o_p_w = 11.0f;
            Float total = Float.valueOf(size);
            setScrollBarOther(recyclerView, progressLayout, o_p_w / total);
        } else {
            rlBottom.setVisibility(View.GONE);
            parent.setPadding(0, 0, 0, AutoSizeUtils.pt2px(mContext, 10));
        }
    }

    /**
     * Chooses the grid from the item count. Up to seven items use two rows padded to seven cells;
     * more than seven use three rows padded to eleven. In both, the first item spans two rows of
     * the first column. The scroll indicator appears only above eleven items, and padding is
     * appended to the entity's own list.
     */
    private void showImageGriInfo(MultipleViewHolder holder, MultipleItemEntity entity) {
        ImageGridAdapter adapter = new ImageGridAdapter(new ArrayList<>());
        ShapeConstraintLayout parent = holder.getView(R.id.rp_item_img_grid_root);
        AutoPollRecyclerView recyclerView = holder.getView(R.id.test_list);
        LinearLayoutCompat progressLayout = holder.getView(R.id.rp_item_img_grid_progress);
        ShapeConstraintLayout rlBottom = holder.getView(R.id.rp_item_img_grid_bottom);
        List<MultipleItemEntity> list = entity.getField(CommonOb.MultipleFields.LIST);
        Integer emptyType = 0;
        // size is the count before padding, so both the layout choice and the indicator test use
        // the number of entries present at entry.
        int size = list == null ? 0 : list.size();
        if (size > 7) {
            // three rows, first item spans two of them
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    } else return 1;
                }
            });
            // fill up to 11 cells with empty placeholders
            if (size > 7 && size < 11) {
                // e.g. 9 items get 2 blanks, making 11 cells. The first column holds the two-row
                // tile and one more item, followed by three columns of three. Twelve or more items
                // are not padded.
                for (int i = 0; i < 11 - size; i++) {
                    MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                    entity1.setField(CommonOb.ExtendFields.EXTEND_3, emptyType);
                    list.add(entity1);
                }
            }
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    } else return 1;
                }
            });
            // fill up to 7 cells with empty placeholders
            if (size < 7) {
                // e.g. 3 items get 4 blanks, making 7 cells: the tile alone in the first column,
                // then three columns of two.
                for (int i = 0; i < 7 - size; i++) {
                    MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                    entity1.setField(CommonOb.ExtendFields.EXTEND_3, emptyType);
                    list.add(entity1);
                }
            }
        }

        adapter.setNewData(list);
        // From 8 to 11 items the three-row layout is used but the indicator stays hidden. Above
        // that, e.g. 22 items give a thumb ratio of 11 / 22 = 0.5.
        if (size > 11) {
            rlBottom.setVisibility(View.VISIBLE);
            parent.setPadding(0, 0, 0, 0);
            Float o_p_w = 11.0f;
            Float total = Float.valueOf(size);
            setScrollBarOther(recyclerView, progressLayout, o_p_w / total);
        } else {
            rlBottom.setVisibility(View.GONE);
            parent.setPadding(0, 0, 0, AutoSizeUtils.pt2px(mContext, 10));
        }
    }


    @SuppressLint("CheckResult")
    private void showYuYueInfo(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Stores the current layout position in the entity, which is later passed to setBook along
        // with the template id and text.
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        ImageView ivImg = holder.getView(R.id.yuYueImageView);
        TextView numberView = holder.getView(R.id.numberView);
        Guideline guideline = holder.getView(R.id.guideline);
        String path = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // getField is unboxed into int, so both EXTEND_4 and EXTEND_5 must be present. The image
        // is then requested at exactly that width and height.
        int h = entity.getField(CommonOb.ExtendFields.EXTEND_5);
        int w = entity.getField(CommonOb.ExtendFields.EXTEND_4);
        ImageShowUtils.load(mContext, ivImg, path, new RequestOptions().override(w, h));
        // NUMBER is unboxed as an int. Prefix EXTEND_11 and suffix EXTEND_12 are added only when
        // non-empty, e.g. prefix "Booked " with 12 gives "Booked 12".
        int number = entity.getField(CommonOb.MultipleFields.NUMBER);
        String preStr = entity.getField(CommonOb.ExtendFields.EXTEND_11);
        String endStr = entity.getField(CommonOb.ExtendFields.EXTEND_12);
        StringBuffer buffer = new StringBuffer();
        if (EmptyUtils.isNotEmpty(preStr)) {
            buffer.append(preStr);
        }
        buffer.append(number);
        if (EmptyUtils.isNotEmpty(endStr)) {
            buffer.append(endStr);
        }
        numberView.setText(buffer.toString());


        String text_color = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int font_s = entity.getField(CommonOb.ExtendFields.EXTEND_3);

        // An empty colour string falls back to white, and a non-positive size to 12. The size is
        // multiplied by 1.4 and set in sp, so 12 becomes 16.8sp; the other styled texts in this
        // class use the same factor.
        int color = Color.parseColor(TextUtils.isEmpty(text_color) ? "#ffffff" : text_color);
        int size = font_s <= 0 ? 12 : font_s;
        numberView.setTextColor(color);
        numberView.setIncludeFontPadding(false);
        numberView.setTextSize(size * 1.4f);

        // EXTEND_1 is a fraction of the parent, e.g. 0.5 places the guideline halfway. It must be
        // stored as a Float to unbox into float.
        float percent = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        guideline.setGuidelinePercent(percent);

        // Every fragment reference that is set receives setBook. The IndexDelegate3 version also
        // receives this adapter; the HomeIndexChildFragment version does not.
        ivImg.setOnClickListener(v -> {
            String template_id = entity.getField(CommonOb.MultipleFields.TEMPLATE_ID);
            String text = entity.getField(CommonOb.MultipleFields.TEXT);
            if (mDelegate_hjb != null) {
                HomeIndexChildFragment delegate = mDelegate_hjb.get();
                delegate.setBook(template_id, text, entity);
            }
            if (mDelegate != null) {
                IndexDelegate3 delegate = mDelegate.get();
                delegate.setBook(this, template_id, text, entity);
            }
        });

    }


    /**
     * 倒计时
     */
    private void showCountDownInfo(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // Binds the countdown card: a background image stretched to 375pt and scaled by its source
        // ratio, then a title and a CountdownView whose block is offset by a spacer. Title text,
        // colour, weight and size all come from the entity, and the timer is started through
        // showCountDownConfig.
        if(EmptyUtils.isEmpty(entity)) return;
        AppCompatImageView img = holder.getView(R.id.item_cd_img);
        TextBoldView title = holder.getView(R.id.item_cd_title);
        CountdownView cdView = holder.getView(R.id.item_cd_view);
        LinearLayoutCompat contentLy = holder.getView(R.id.item_cd_ly);
        Space leftSpace = holder.getView(R.id.item_cd_space);
        String bg = (String) entity.getField(MultipleFields.IMAGE_URL);
        int imgwidth = AutoSizeUtils.pt2px(mContext,375);
        int calimgwidth = (int) entity.getField(ExtendFields.EXTEND_97);
        int calimgHeight = (int) entity.getField(ExtendFields.EXTEND_98);
        // Keeps the source ratio, e.g. a 750×200 source at a 375pt width gives 375 × 200 / 750 =
        // 100pt. EXTEND_97 must be non-zero for the division.
        int imgHeight = (calimgHeight*imgwidth/calimgwidth);
        // Read as a String, while other binders here store an int under the same key. It is
        // compared with "left" below to decide on which side of the spacer the countdown block
        // sits.
        String position = (String) entity.getField(MultipleFields.POSITION);

        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.height = imgHeight;
        params.width = imgwidth;
        img.setLayoutParams(params);
        ImageShowUtils.load(mContext, img,bg,
                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888) .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                );

        //设置element位置
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) leftSpace.getLayoutParams();
        int align = (int) entity.getField(ExtendFields.EXTEND_16);
        int v_align = (int) entity.getField(ExtendFields.EXTEND_17);
        // Offsets are halved before pt conversion, e.g. EXTEND_16 = 41 becomes a 20pt left margin,
        // because integer division drops the remainder.
        leftParams.topMargin = AutoSizeUtils.pt2px(mContext,v_align/2);
        leftParams.leftMargin = AutoSizeUtils.pt2px(mContext,align/2);
        leftSpace.setLayoutParams(leftParams);


        /**
         * title 标题
         * bold title字体粗细
         * titleColor title颜色
         * fontSize 字体大小
         * background 背景
         */
        String titles = (String) entity.getField(MultipleFields.TITLE);
        int bold = (int) entity.getField(ExtendFields.EXTEND_4);//加粗
        String titleColor = (String) entity.getField(ExtendFields.EXTEND_2);//颜色
        String background = (String) entity.getField(ExtendFields.EXTEND_5);//背景
        int fontSize = (int) entity.getField(ExtendFields.EXTEND_3);//倒计时字体大小 这里汉字也是用倒计时的缩放


        if(EmptyUtils.isNotEmpty(titles)){
            title.setText(titles);
        }else{
            title.setText("");
        }
        if(EmptyUtils.isNotEmpty(titleColor)){
            title.setTextColor(Color.parseColor(titleColor));
        }else{
            title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        // A zero size falls back to 14sp for the title only. The digit and suffix sizes set below
        // use 1.4 × fontSize in every case.
        if(fontSize != 0){
            title.setTextSize(fontSize*1.4f);
        }else{
            title.setTextSize(14);
        }

        // All countdown styling is collected in this builder and applied in a single dynamicShow
        // call.
        final DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();

        /**
         * 1 粗体
         */
        if(bold ==1){
            title.getPaint().setFakeBoldText(true);
            dynamicConfigBuilder.setTimeTextBold(true);/**  时分秒粗体**/
            dynamicConfigBuilder.setSuffixTextBold(true);/** 天字粗体**/
        }else{
            title.getPaint().setFakeBoldText(false);
            dynamicConfigBuilder.setTimeTextBold(false);/**  时分秒粗体**/
            dynamicConfigBuilder.setSuffixTextBold(false);/** 天字粗体**/
        }

        //倒计时时间
        final long endDay = (long) entity.getField(ExtendFields.EXTEND_1);
        // The formatted remaining time is used only to test for the day character and to take the
        // text before it.
        String days = PDateUtil.formatTime(mContext,endDay);

        // Reached when the formatted time is empty or has no day part. Days stay hidden in the
        // countdown view in both branches; in the other branch, any day count is moved into the
        // title text instead.
        if(EmptyUtils.isEmpty(days) || !days.contains("天")){
            dynamicConfigBuilder.setShowDay(false);
            dynamicConfigBuilder.setConvertDaysToHours(false);//倒计时去日
            if(EmptyUtils.isNotEmpty(titles)){
                title.setText(titles);
            }else{
                title.setText("");
            }
        }else{
            dynamicConfigBuilder.setShowDay(false);
            dynamicConfigBuilder.setConvertDaysToHours(false);//倒计时去日
            if(EmptyUtils.isNotEmpty(titles)){
                // Only the part before the first "天" is kept and the character is put back, so an
                // "N天..." string shows as title followed by "N天".
                title.setText(titles+days.split("天")[0]+"天");
            }else{
                if(days.contains("天")){
                    // Without a title the text is just the day count followed by the day
                    // character.
                    title.setText(days.split("天")[0]+"天");
                }else{
                    title.setText("");
                }
            }
        }

        // The digits share the title colour and its fallback.
        if(EmptyUtils.isNotEmpty(titleColor)){
            dynamicConfigBuilder.setTimeTextColor(Color.parseColor(titleColor));
        }else{
            dynamicConfigBuilder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        // e.g. fontSize 12 gives 16.8 for both the digits and the suffix text.
        dynamicConfigBuilder.setTimeTextSize((float) (1.4*fontSize));
        dynamicConfigBuilder.setSuffixTextSize((float) (1.4*fontSize));


        // A configured background colour also becomes the colour of the day and suffix text.
        // Without one, the background is transparent and those texts use the default dark text
        // colour.
        if(EmptyUtils.isNotEmpty(background)){
            dynamicConfigBuilder.setBackgroundInfo(new DynamicConfig.BackgroundInfo()
                    .setColor(Color.parseColor(background)));
            dynamicConfigBuilder.setDayTimeTextColor(Color.parseColor(background));
            dynamicConfigBuilder.setSuffixTextColor(Color.parseColor(background));
        }else{
            dynamicConfigBuilder.setBackgroundInfo(new DynamicConfig.BackgroundInfo()  .setColor(ContextCompat.getColor(mContext, R.color.comm_transparent)));
            dynamicConfigBuilder.setDayTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            dynamicConfigBuilder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        cdView.dynamicShow(dynamicConfigBuilder.build());
        holder.itemView.setOnClickListener(v ->  RpNavigationUtil.redirectTo(mContext, entity));

        // For "left", leftToRight places the block after the spacer; otherwise rightToRight ends
        // it at the spacer. Setting the other constraint to -1 clears it, so a recycled view does
        // not keep both.
        ConstraintLayout.LayoutParams countDownLayout = (ConstraintLayout.LayoutParams) contentLy.getLayoutParams();
        if(position.equals("left")){
            countDownLayout.leftToRight = R.id.item_cd_space;
            countDownLayout.rightToRight = -1;
        }else{
            countDownLayout.leftToRight = -1;
            countDownLayout.rightToRight = R.id.item_cd_space;
        }

        // Runs after dynamicShow and starts the view with either the ticking remainder from
        // mTimesMap or EXTEND_1.
        showCountDownConfig(title,cdView,holder,entity);

        holder.itemView.setOnClickListener(v ->  RpNavigationUtil.redirectTo(mContext, entity));
    }
    /**
     * Shows the group tabs in a single grid row. On a tab click it passes the tab's GROUP_KEY, the
     * row's adapter and the position to the HomeIndexChildFragment's markPostionTopList.
     */
    public void showGroupActivity(MultipleViewHolder holder, final MultipleItemEntity entity) {
        if(EmptyUtils.isEmpty(entity)) return;
        RecyclerView groups = holder.getView(R.id.group_list);
        List<MultipleItemEntity> ls =  entity.getField(MultipleFields.GROUP_KEY_LIST);
        final int size = ls == null ? 0 : ls.size();
        // The span count equals the item count, so all groups share a single row. An empty or null
        // list uses a span of 1, since GridLayoutManager rejects 0.
        groups.setLayoutManager(new GridLayoutManager(mContext,Math.max(size, 1)));
        // The public field is replaced on every bind. The click listener below reads the field,
        // not a local, so it sees the adapter of whichever group row was bound last.
        groupAdapter = new RpMainGroupAdapter(ls);
        groups.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                if(mDelegate_hjb.get() != null){
                    // GROUP_KEY must be stored as an Integer to unbox here.
                    int key = (int) groupAdapter.getData().get(position).getField(MultipleFields.GROUP_KEY);
                    mDelegate_hjb.get().markPostionTopList(key,groupAdapter,position);
                }

            }
        });
    }
    /**
     * Builds the gallery: a ViewPager2 of fixed width whose height follows the entity's image
     * ratio, a GalleryImageAdapter over LIST, and a dot indicator over LIST_LIVE. The fragment
     * then runs either an autoplay timer or a memory check. The whole block is hidden when
     * LIST_LIVE is empty.
     */
    private void showGalleryInfo(MultipleViewHolder holder, final MultipleItemEntity entity) {
        if(EmptyUtils.isEmpty(entity)) return;
        List<MultipleItemEntity>  ls =  entity.getField(MultipleFields.LIST);
        List<MultipleItemEntity>  ls_live =  entity.getField(MultipleFields.LIST_LIVE);


        LinearLayoutCompat linRoot = holder.getView(R.id.view_page_root);
        ViewPager2 viewPager,viewPager2;
        // Both names point at the same ViewPager2; one is handed to the indicator, the other is
        // used everywhere else.
        viewPager =  viewPager2 = holder.getView(R.id.view_page);
        RecyclerView dotView = holder.getView(R.id.view_recycer_dot);


        // Touches on the surrounding layout are dispatched to the pager's first child, its
        // internal RecyclerView, so swipes beside the narrow pager still turn its pages.
        linRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return viewPager2.getChildAt(0).dispatchTouchEvent(event);
            }
        });



        int imgWidth = (int) entity.getField(CommonOb.ExtendFields.EXTEND_15);
        int imgHeight = (int) entity.getField(CommonOb.ExtendFields.EXTEND_16);

        // Width is fixed at 175pt, and height = 175pt × EXTEND_15 / EXTEND_16, e.g. 300 and 400
        // give 131pt. A non-positive EXTEND_16 leaves the height at 0, which also hides the dots
        // below.
        int defaultWidth = AutoSizeUtils.pt2px(mContext,175);
        int defaultHeight = 0;
        if(imgHeight > 0){
            defaultHeight =  defaultWidth*imgWidth/imgHeight;
        }
        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
        layoutParams.height = defaultHeight;
        layoutParams.width = defaultWidth;
        viewPager2.setLayoutParams(layoutParams);
        int type = (int) entity.getField(CommonOb.MultipleFields.TYPE);
        // TYPE 2 gives -1 and any other value gives 1. This value goes only to
        // ScrollOffsetTransformer; the pager's own offscreen limit is set to 3 below.
        int offScreenPageLimit = type == 1 ? 1 : (type == 2 ? -1 : 1);

        int galleyLiveSize = ls_live == null ? 0 : ls_live.size();
        // The pager is shown only when LIST_LIVE has entries, even though its adapter is built
        // from LIST. LIST_LIVE also sizes the dot indicator.
        if (ls_live != null && galleyLiveSize > 0) {
            linRoot.setVisibility(View.VISIBLE);

            // The adapter receives EXTEND_16 first and then EXTEND_15, plus the block's home_cid.
            GalleryImageAdapter adapter = new GalleryImageAdapter(ls,imgHeight,imgWidth);
            String cid = entity.getField("home_cid");
            adapter.setCid(cid);
            viewPager2.setAdapter(adapter);
            viewPager2.setClipChildren(false);
            // Three pages are kept on each side of the current one, whatever TYPE says.
            viewPager2.setOffscreenPageLimit(3);
            // With three or more live items the pager opens on the second page and uses the offset
            // transformer. With one or two it opens on the first page with a 10pt
            // MarginPageTransformer.
            if(galleyLiveSize > 2){
                viewPager2.setCurrentItem(1);
                viewPager2.setPageTransformer(new ScrollOffsetTransformer(offScreenPageLimit));
            }else{
                viewPager2.setCurrentItem(0);
                viewPager2.setPageTransformer(new MarginPageTransformer(AutoSizeUtils.pt2px(mContext,10)));
            }


 viewPager2.getCurrentItem();
        // The indicator is built from LIST_LIVE and tied to the same pager.
        ViewConfig.initMagicIndicator(mContext, dotView, viewPager, ls_live);
        } else {
            linRoot.setVisibility(View.GONE);
        }
        boolean openAutoplay = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int autoplaytime = (int) entity.getField(CommonOb.ExtendFields.EXTEND_3);
        boolean showDot = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_2);
        // Dots need the EXTEND_2 flag, a non-zero computed height and at least one live item.
        if(showDot && defaultHeight > 0 && galleyLiveSize != 0){
            dotView.setVisibility(View.VISIBLE);
        }else{
            dotView.setVisibility(View.GONE);
        }

        // Autoplay needs EXTEND_1 true, a positive EXTEND_3 interval and live items; the fragment
        // then runs the timer with the pager and this row's position. Otherwise the fragment's
        // checkGalleryOOM receives the entity and position. mDelegate is preferred over
        // mDelegate_hjb in both cases.
        if(openAutoplay && autoplaytime > 0 && galleyLiveSize > 0){
            if(mDelegate != null && mDelegate.get() != null){
                mDelegate.get().startGallyTimer(autoplaytime,viewPager2,entity,holder.getLayoutPosition());
            }else if(mDelegate_hjb != null && mDelegate_hjb.get() != null){
                mDelegate_hjb.get().startGallyTimer(autoplaytime,viewPager2,entity,holder.getLayoutPosition());
            }
        }else{
            if(mDelegate != null && mDelegate.get() != null){
                mDelegate.get().checkGalleryOOM(entity,holder.getLayoutPosition());
            }else if(mDelegate_hjb != null && mDelegate_hjb.get() != null){
                mDelegate_hjb.get().checkGalleryOOM(entity,holder.getLayoutPosition());
            }
        }

    }

    /**
     * 魔术师卡片
     */
    private void showMagicInfoList(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // Builds the magician card: an optional top image, a background image behind a
        // horizontally scrolling picture row, and a scroll indicator when the row holds more than
        // one page. STATUS selects the per-page count and item width: style 1 gives 2 × 163pt, 2
        // gives 3 × 107pt, 4 gives 4 × 84pt, and 3, 5 and any other value give 5 × 64pt.
        if (EmptyUtils.isEmpty(entity)) return;
        CardView cardView = holder.getView(R.id.rp_item_magic_card);// 背景
        AutoPollRecyclerView magicList = holder.getView(R.id.rp_item_magic_list);// 中间
        AutoPollRecyclerView magicOtherList = holder.getView(R.id.rp_item_magic_other_list);// 中间
        ConstraintLayout magicBgCly = holder.getView(R.id.rp_item_magic_cly);// 背景
        AppCompatImageView magicBg = holder.getView(R.id.rp_item_magic_bg);// 背景
        AppCompatImageView topImg = holder.getView(R.id.rp_item_magic_top_img);// 顶部图片
        ConstraintLayout magicMore = holder.getView(R.id.rp_item_magic_more_cly);
        TextBoldView magicTitle = holder.getView(R.id.rp_item_magic_title);
        ShapeTextView magicTag = holder.getView(R.id.rp_item_magic_tag);
        LinearLayoutCompat magicProgress = holder.getView(R.id.rp_item_magic_progress);// 滚动
        ShapeConstraintLayout magicBottom = holder.getView(R.id.rp_item_magic_bottom);
        // STATUS is the style. TIME is the fold flag, and a value of 1 shows the more area.
        // EXTEND_99 is the autoplay flag. All three are unboxed, so they must be present.
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        int style = entity.getField(CommonOb.MultipleFields.STATUS);
        int type = entity.getField(CommonOb.MultipleFields.TIME);
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String text = entity.getField(CommonOb.MultipleFields.TEXT);
        String imageOther = entity.getField(CommonOb.MultipleFields.IMAGE_OTHER_URL);
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int e9 = entity.getField(CommonOb.ExtendFields.EXTEND_9);
        int e10 = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        int e7 = entity.getField(CommonOb.ExtendFields.EXTEND_7);
        int e8 = entity.getField(CommonOb.ExtendFields.EXTEND_8);
        //计算宽度
        int bgImageWidth = AutoSizeUtils.pt2px(mContext, 351);
        int width = bgImageWidth;//值屏宽度
        boolean isAutoPlay = entity.getField(CommonOb.ExtendFields.EXTEND_99);
        if (EmptyUtils.isNotEmpty(title)) {
            magicTitle.setText(title);
        }
        if (EmptyUtils.isNotEmpty(text)) {
            magicTag.setText(text);
        }
        if (type == 1) {//折叠
            magicMore.setVisibility(View.VISIBLE);
        } else {
            //展开
            magicMore.setVisibility(View.GONE);
        }
        int e1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int e2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);

        //默认参数
        int itemHeight = AutoSizeUtils.pt2px(mContext, 95);
        // Item height defaults to 95pt. When EXTEND_1 and EXTEND_2 are both positive it becomes
        // width × EXTEND_1 / EXTEND_2, e.g. style 2 with 3 and 2 gives 107 × 3 / 2 = 160pt.
        int realWidth = 0;
        int itemCount = 0;//一页有几个
        if (style == 1) {
            realWidth = AutoSizeUtils.pt2px(mContext, 163);
            itemCount = 2;
        } else if (style == 2) {
            realWidth = AutoSizeUtils.pt2px(mContext, 107);
            itemCount = 3;
        } else if (style == 3) {
            realWidth = AutoSizeUtils.pt2px(mContext, 64);
            itemCount = 5;
        } else if (style == 4) {
            realWidth = AutoSizeUtils.pt2px(mContext, 84);
            itemCount = 4;
        } else if (style == 5) {
            realWidth = AutoSizeUtils.pt2px(mContext, 64);
            itemCount = 5;
        }else{
            realWidth = AutoSizeUtils.pt2px(mContext, 64);
            itemCount = 5;
        }
        if (e1 > 0 && e2 > 0) {
            itemHeight = realWidth * e1 / e2;
        }
        int count = list == null ? 0 : list.size();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) magicBottom.getLayoutParams();
        // des reserves the space below the row. It is 8pt when every item fits one page; otherwise
        // it is 22 + 12 = 34pt for the indicator, which then also gets an 8pt top margin.
        int des = AutoSizeUtils.pt2px(mContext, 22);
        if (count <= itemCount) {
            magicProgress.setVisibility(View.GONE);
            layoutParams.topMargin=0;
            des = AutoSizeUtils.pt2px(mContext, 8);
        } else {
            magicProgress.setVisibility(View.VISIBLE);
            layoutParams.topMargin=AutoSizeUtils.pt2px(mContext, 8);
            des += AutoSizeUtils.pt2px(mContext, 12);
        }
        magicBottom.setLayoutParams(layoutParams);
        if (EmptyUtils.isNotEmpty(imageUrl)) {
            int h = 0;
            if (e8 > 0 && e7 > 0) {
                // Top image height = 351pt × EXTEND_7 / EXTEND_8, e.g. 100 and 351 give 100pt; it
                // is 0 when either value is missing. Only the image's top corners are rounded, by
                // 4pt.
                h = width * e7 / e8;
            }
            ImageShowUtils.load(mContext, topImg, imageUrl,
                    ImageOptionUtils.getWidthOptions()
                            .transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.TOP))
                            .override(width, h));
            topImg.setVisibility(View.VISIBLE);
        } else {
            topImg.setVisibility(View.GONE);
        }
        // The background is used only when EXTEND_9 and EXTEND_10 are positive. Its image height
        // is 351pt × EXTEND_10 / EXTEND_9, independent of the container height.
        if (e9 > 0 && e10 > 0) {
            int magicBgImageHeight = width * e10 / e9;//计算真实高度
            //动态设置cl的高度
            int countItem = 0;
            // The container is one item row plus des, plus a second row for style 5 with more than
            // five items, e.g. 64 + 34 + 64 = 162pt for eleven pictures in style 5.
            countItem = itemHeight + countItem;
            countItem = des + countItem;
            if (style == 5 && list.size() > 5) {
                countItem = itemHeight + countItem;
            }
            ViewGroup.LayoutParams layoutParamsCly = magicBgCly.getLayoutParams();
            layoutParamsCly.height = countItem;
            magicBgCly.setLayoutParams(layoutParamsCly);

            int sizeSetItem = countItem;
            // A thumb suffix, formatted from a string resource with the card width and the
            // container height, is appended to the background URL.
            String format = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), width, sizeSetItem);

            if (EmptyUtils.isNotEmpty(imageOther)) {
                // When the top image is visible it carries the rounded corners, so the background
                // loads square. Otherwise the background rounds its own top corners by 3.5pt.
                if (topImg.getVisibility() == View.VISIBLE) {//有图片
                    ImageShowUtils.load(mContext, magicBg, imageOther + format,
                            ImageOptionUtils.getWidthOptions()
                                    .override(width, magicBgImageHeight));
                } else {
                    RoundedCornersTransformation rt = new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3.5f), 0, RoundedCornersTransformation.CornerType.TOP);
                    ImageShowUtils.load(mContext, magicBg, imageOther + format,
                            ImageOptionUtils.getWidthOptions()
                                    .transform(rt)
                                    .override(width, magicBgImageHeight));
                }
                magicBg.setVisibility(View.VISIBLE);
                magicBgCly.setBackground(ContextCompat.getDrawable(mContext, R.color.comm_transparent));
                cardView.setCardBackgroundColor(Color.WHITE);
            } else {
                // Without a background URL, or in the outer else without a background size, the
                // image is cleared and the card turns transparent instead of white.
                magicBg.setImageDrawable(null);
                magicBg.setVisibility(View.GONE);
                magicBgCly.setBackground(null);
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
            }
        } else {
            magicBg.setImageDrawable(null);
            magicBg.setVisibility(View.GONE);
            magicBgCly.setBackground(null);
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }
        // The second list appears only for style 5 with more than five items; the block below
        // stops it before setting up the main row.
        if (style == 5 && list.size() > 5) {
            magicOtherList.setVisibility(View.VISIBLE);
        } else {
            magicOtherList.setVisibility(View.GONE);
        }
        //////////////////////////////加载中间控件//////////////////////////////////////
        if (count != 0) {
            try {
                PictureAutoAdapter pictureAutoAdapter = new PictureAutoAdapter(list);
                pictureAutoAdapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                pictureAutoAdapter.setCrop(false);
                pictureAutoAdapter.setItemHeightWidth(realWidth, itemHeight);
                // Gaps shrink as more pictures fit a page: 9pt for style 1, 7pt for style 2, and
                // 4pt otherwise.
                int centerMargin = style == 1 ? AutoSizeUtils.pt2px(mContext, 9)
                        : style == 2 ? AutoSizeUtils.pt2px(mContext, 7) : AutoSizeUtils.pt2px(mContext, 4);
                pictureAutoAdapter.setLeftMargin(centerMargin);

                magicList.setAdapter(pictureAutoAdapter);
                magicList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A tap on a picture navigates to that picture's entity and reports the block's
                // home_cid with the picture's home_img_id.
                pictureAutoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    int id = view.getId();
                    int itemViewType = adapter.getItemViewType(position);
                    if (id == R.id.ivImage) {
                        MultipleItemEntity click = (MultipleItemEntity) adapter.getItem(position);
                        RpNavigationUtil.redirectTo(mContext, click);
                        ApiUtils.netHomeImageClick(entity.getField("home_cid"), click.getField("home_img_id"));
                    }
                });

                magicOtherList.stop();
                //滚动
                //判断是否大于1页
                if (count > itemCount) {
                    setScrollBar(magicList, magicProgress, (Float.valueOf(itemCount) / Float.valueOf(count)));
                    //判断是否开启自动滚动
                    if (isAutoPlay) {
                        magicList.start();
                    } else {
                        magicList.stop();
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        // The more area opens the block's own link, whatever the fold flag is.
        holder.getView(R.id.rp_item_magic_more_cly).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, entity);
        });

        magicList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

    }

    /**
     * Magician card for type 202202222. Style 5 with more than five pictures becomes a two-row
     * horizontal grid: the list is padded to ten and reordered so items 1–5 fill the top row and
     * items 6–10 the bottom. Every other case uses a single horizontal row, as in
     * showMagicInfoList.
     */
    private void showMagicInfoList_5(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        CardView magicCard = holder.getView(R.id.rp_item_magic_card);
        AutoPollRecyclerView magicList = holder.getView(R.id.rp_item_magic_list);
        ConstraintLayout magicCly = holder.getView(R.id.rp_item_magic_cly);
        AppCompatImageView magicBg = holder.getView(R.id.rp_item_magic_bg);
        AppCompatImageView magicTopImg = holder.getView(R.id.rp_item_magic_top_img);
        ConstraintLayout magicMoreCly = holder.getView(R.id.rp_item_magic_more_cly);
        TextBoldView magicTitle = holder.getView(R.id.rp_item_magic_title);
        ShapeTextView magicTag = holder.getView(R.id.rp_item_magic_tag);
        LinearLayoutCompat magicProgress = holder.getView(R.id.rp_item_magic_progress);
        ShapeConstraintLayout magicBottom = holder.getView(R.id.rp_item_magic_bottom);
        List<MultipleItemEntity> field_list = entity.getField(CommonOb.CommonFields.LIST);
        int field_status = entity.getField(CommonOb.MultipleFields.STATUS);
        int field_time = entity.getField(CommonOb.MultipleFields.TIME);
        String field_title = entity.getField(CommonOb.MultipleFields.TITLE);
        String field_text = entity.getField(CommonOb.MultipleFields.TEXT);
        String image_other_url = entity.getField(CommonOb.MultipleFields.IMAGE_OTHER_URL);
        String field_image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int field_image_height = entity.getField(CommonOb.ExtendFields.EXTEND_9);
        int field_image_width = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        int field_image_height_other = entity.getField(CommonOb.ExtendFields.EXTEND_7);
        int field_image_width_other = entity.getField(CommonOb.ExtendFields.EXTEND_8);

        // 375 − 17 − 7 = 351pt, the card width used for all image sizing here.
        int f_current_width = AutoSizeUtils.pt2px(mContext, 375 - 17 - 7);
        boolean field_slide_status = entity.getField(CommonOb.ExtendFields.EXTEND_99);

        if (EmptyUtils.isNotEmpty(field_title)) {
            magicTitle.setText(field_title);
        }
        if (EmptyUtils.isNotEmpty(field_text)) {
            magicTag.setText(field_text);
        }
        // A TIME value of 1 shows the more area; any other value hides it.
        if (field_time == 1) {
            magicMoreCly.setVisibility(View.VISIBLE);
        } else {
            magicMoreCly.setVisibility(View.GONE);
        }

        /**
         * 单个滑动列表高度
         */
        int field_small_image_height = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int field_small_image_width = entity.getField(CommonOb.ExtendFields.EXTEND_2);

        // Go by the values, not the names: small_image_height holds the per-style item width (163,
        // 107, 64 or 84pt), and small_image_width holds the item height. The item height is 95pt
        // unless EXTEND_1 and EXTEND_2 are both positive. ori_count is the per-page count.
        int small_image_height = AutoSizeUtils.pt2px(mContext, 163);
        int small_image_width = AutoSizeUtils.pt2px(mContext, 95);
        int ori_count = 2;
        if (field_status == 1) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 163);
            ori_count = 2;
        } else if (field_status == 2) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 107);
            ori_count = 3;
        } else if (field_status == 3) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 64);
            ori_count = 5;
        } else if (field_status == 4) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 84);
            ori_count = 4;
        } else {
            small_image_height = AutoSizeUtils.pt2px(mContext, 64);
            ori_count = 5;
        }
        if (field_small_image_width > 0 && field_small_image_height > 0) {
            // e.g. style 3 with EXTEND_1 = 2 and EXTEND_2 = 1 gives 64 × 2 / 1 = 128pt.
            small_image_width = small_image_height * field_small_image_height / field_small_image_width;
        }
        int list_item_size = 0;
        if (field_list != null) {
            list_item_size = field_list.size();
        }
        ConstraintLayout.LayoutParams magicBottomLp = (ConstraintLayout.LayoutParams) magicBottom.getLayoutParams();
        int real_magic_bottom_height = AutoSizeUtils.pt2px(mContext, 22);
        // Only style 5 changes the bottom block. Up to five items it is 24pt with no top margin.
        // From six to ten items it is 22 + 2 = 24pt with an 8pt margin and no indicator, since the
        // padded grid holds exactly ten. Above ten it is 22 + 14 = 36pt with the indicator shown.
        // Other styles keep 22pt.
        if (field_status == 5) {
            if (list_item_size <= 5) {
                magicProgress.setVisibility(View.GONE);
                magicBottomLp.topMargin = 0;
                real_magic_bottom_height = AutoSizeUtils.pt2px(mContext, 24);
            } else if (list_item_size > 5 && list_item_size <= 10) {
                magicProgress.setVisibility(View.GONE);
                magicBottomLp.topMargin = AutoSizeUtils.pt2px(mContext, 8);
                real_magic_bottom_height = real_magic_bottom_height + AutoSizeUtils.pt2px(mContext, 2);
            } else {
                magicProgress.setVisibility(View.VISIBLE);
                magicBottomLp.topMargin = AutoSizeUtils.pt2px(mContext, 8);
                real_magic_bottom_height = real_magic_bottom_height + AutoSizeUtils.pt2px(mContext, 14);
            }
        }
        magicBottom.setLayoutParams(magicBottomLp);

        //顶部
        if (EmptyUtils.isNotEmpty(field_image_url)) {
            // Same top-image rule as showMagicInfoList: 351pt × EXTEND_7 / EXTEND_8, or 0 when
            // either value is missing.
            int image_height = 0;
            if (field_image_width_other > 0 && field_image_height_other > 0) {
                image_height = f_current_width * field_image_height_other / field_image_width_other;
            } else {
                image_height = 0;
            }
            // The top image is requested at 351pt and its computed height, with the top corners
            // rounded by 4pt.
            ImageShowUtils.load(mContext,magicTopImg, field_image_url, ImageOptionUtils.getWidthOptions().transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.TOP)).override(f_current_width, image_height));
            magicTopImg.setVisibility(View.VISIBLE);
        } else {
            magicTopImg.setVisibility(View.GONE);
        }

        String thumb_str;
        if (field_image_height > 0 && field_image_width > 0) {
            // Background image height = 351pt × EXTEND_10 / EXTEND_9.
            int banner_height = f_current_width * (field_image_width) / field_image_height;

            //底部列表高度
            int list_height = 0;
            // The container is one item row plus the bottom block, with a second row for style 5
            // above five items, e.g. 95 + 24 + 95 = 214pt for eight pictures at the default
            // height.
            list_height = small_image_width;
            list_height = real_magic_bottom_height + list_height;

            if (field_status == 5) {
                if (list_item_size > 5) {
                    //两行
                    list_height = list_height + small_image_width;
                }
            }

            ViewGroup.LayoutParams layoutParams = magicCly.getLayoutParams();
            layoutParams.height = list_height;
            magicCly.setLayoutParams(layoutParams);


            // The thumb suffix uses the card width and this container height.
            thumb_str = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), f_current_width, list_height);


            if (EmptyUtils.isNotEmpty(image_other_url)) {
                // Same rounding rule as showMagicInfoList: the background rounds its own top
                // corners only when no top image is shown.
                if (magicTopImg.getVisibility() == View.VISIBLE) {
                    ImageShowUtils.load(mContext,magicBg, image_other_url + thumb_str, ImageOptionUtils.getWidthOptions().override(f_current_width, banner_height));
                } else {
                    ImageShowUtils.load(mContext,magicBg, image_other_url + thumb_str, ImageOptionUtils.getWidthOptions().transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3.5f), 0, RoundedCornersTransformation.CornerType.TOP)).override(f_current_width, banner_height));
                }
                magicBg.setVisibility(View.VISIBLE);
                magicCly.setBackground(ContextCompat.getDrawable(mContext, R.color.comm_transparent));
                magicCard.setCardBackgroundColor(Color.WHITE);

            } else {
                magicBg.setImageDrawable(null);
                magicBg.setVisibility(View.GONE);
                magicCly.setBackground(null);
                magicCard.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
            }

        } else {
            magicBg.setImageDrawable(null);
            magicBg.setVisibility(View.GONE);
            magicCly.setBackground(null);
            magicCard.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }


        if (list_item_size != 0) {
            if (field_status == 5 && list_item_size > 5) {
                try {
                    List<MultipleItemEntity> data = new ArrayList<>();
                    List<MultipleItemEntity> manualList = new ArrayList<>();
                    int field_margin_left = AutoSizeUtils.pt2px(mContext, 4);
                    // With six to nine items, copies are appended until there are ten. Each copy
                    // takes the first picture's image and its EXTEND_1/EXTEND_2, has empty link
                    // fields, and has "is_gone" set to "true". The copies are added to the
                    // entity's own list, so they remain on later binds.
                    if (list_item_size < 10) {
                        int itemSize = field_list.size();
                        for (int i = 0; i < 10 - itemSize; i++) {
                            // Every copy is built from the first entry, so all padding cells show
                            // the first picture.
                            MultipleItemEntity multipleItemEntity = field_list.get(0);
                            MultipleItemEntity click_field_list_item = MultipleItemEntity.builder()
                                    .build();
                            click_field_list_item.setField(CommonOb.MultipleFields.IMAGE_URL, multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
                            click_field_list_item.setField(CommonOb.ExtendFields.EXTEND_1, multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1));
                            click_field_list_item.setField(CommonOb.ExtendFields.EXTEND_2, multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2));
                            click_field_list_item.setField(CommonOb.CommonFields.LINKTYPE, "");
                            click_field_list_item.setField(CommonOb.CommonFields.LINKPARAMS, "");
                            click_field_list_item.setField("is_gone", "true");
                            field_list.add(click_field_list_item);
                        }
                    }

                    // A two-row HORIZONTAL grid fills column by column. Reading source indices
                    // 0,5,1,6,2,7,3,8,4,9 into data therefore puts items 0–4 across the top row
                    // and items 5–9 across the bottom. r_position records each slot's source
                    // position, counting from 1.
                    for (int i = 0; i < 10; i++) {
                        SortList prodSort = new SortList();
                        prodSort.item = field_list.get(i);
                        switch (i) {
                            case 0:
                                prodSort.r_position = 1;
                                data.add(field_list.get(0));
                                break;
                            case 1:
                                prodSort.r_position = 6;
                                data.add(field_list.get(5));
                                break;
                            case 2:
                                prodSort.r_position = 2;
                                data.add(field_list.get(1));
                                break;
                            case 3:
                                prodSort.r_position = 7;
                                data.add(field_list.get(6));
                                break;
                            case 4:
                                prodSort.r_position = 3;
                                data.add(field_list.get(2));
                                break;
                            case 5:
                                prodSort.r_position = 8;
                                data.add(field_list.get(7));
                                break;
                            case 6:
                                prodSort.r_position = 4;
                                data.add(field_list.get(3));
                                break;
                            case 7:
                                prodSort.r_position = 9;
                                data.add(field_list.get(8));
                                break;
                            case 8:
                                prodSort.r_position = 5;
                                data.add(field_list.get(4));
                                break;
                            case 9:
                                prodSort.r_position = 10;
                                data.add(field_list.get(9));
                                break;
                        }
                    }


                    // Items beyond the tenth keep their original order and continue column by
                    // column after the reordered block.
                    for (int i = 10; i < field_list.size(); i++) {
                        data.add(field_list.get(i));
                    }
                    // After the loop, data holds at least ten entries, so the reordered list is
                    // what the adapter receives.
                    if (magicList != null && data.size() > 0) {
                        field_list = data;
                    }
                    // Sizes are passed as (per-style width, item height), the same order as in the
                    // single-row branch. Each picture gets a 4pt left margin and a 5pt top margin.
                    PictureAutoAdapter_2 adapter = new PictureAutoAdapter_2(field_list);
                    adapter.setCorner(0);
                    adapter.setCrop(false);
                    adapter.setItemHeightWidth(small_image_height, small_image_width);
                    adapter.setLeftMargin(field_margin_left);
                    adapter.setTopMargin(AutoSizeUtils.pt2px(mContext, 5));
                    // Two rows, filled column by column to match the reordering above.
                    magicList.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false));
                    magicList.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            int childId = view.getId();
                            int viewType = adapter.getItemViewType(position);
                            if (childId == R.id.ivImage) {
                                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                                RpNavigationUtil.redirectTo(mContext, item);
                                //首页广告点击统计
                                ApiUtils.netHomeImageClick(entity.getField("home_cid"), item.getField("home_img_id"));
                            }
                        }
                    });

                    // The ratio counts columns, and an odd total rounds up, e.g. 13 items make 7
                    // columns, so with five per page the ratio is 5 / 7 ≈ 0.71. Autoplay then also
                    // needs EXTEND_99 true.
                    if (list_item_size > 10) {
                        float image_size;
                        if (list_item_size % 2 != 0) {
                            image_size = list_item_size / 2 + 1;
                        } else {
                            image_size = list_item_size / 2;
                        }
                        setScrollBar(magicList, magicProgress, Float.valueOf(ori_count) / Float.valueOf(image_size));

                        // Reached only above ten items, i.e. when there are more than five
                        // columns.
                        if (field_slide_status) {
                            magicList.start();
                        } else {
                            magicList.stop();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // Single-row path for every style other than style 5 with more than five
                    // pictures, and for style 5 with five or fewer.
                    PictureAutoAdapter pictureAutoAdapter = new PictureAutoAdapter(field_list);
                    pictureAutoAdapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                    pictureAutoAdapter.setCrop(false);
                    pictureAutoAdapter.setItemHeightWidth(small_image_height, small_image_width);
                    pictureAutoAdapter.setLeftMargin(AutoSizeUtils.pt2px(mContext, 4));
                    magicList.setAdapter(pictureAutoAdapter);
                    magicList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    pictureAutoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            int childId = view.getId();
                            int viewType = adapter.getItemViewType(position);
                            if (childId == R.id.ivImage) {
                                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                                RpNavigationUtil.redirectTo(mContext, item);
                                //首页广告点击统计
                                ApiUtils.netHomeImageClick(entity.getField("home_cid"), item.getField("home_img_id"));
                            }
                        }
                    });
                    // e.g. style 4 with 6 pictures gives a ratio of 4 / 6 ≈ 0.67. A list that fits
                    // one page gets neither the indicator nor autoplay.
                    if (list_item_size > ori_count) {
                        setScrollBar(magicList, magicProgress, Float.valueOf(ori_count) / Float.valueOf(list_item_size));
                        if (field_slide_status) {
                            magicList.start();
                        } else {
                            magicList.stop();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // As in showMagicInfoList, the more area opens the block's own link.
        holder.getView(R.id.rp_item_magic_more_cly).setOnClickListener(view -> {
            RpNavigationUtil.redirectTo(mContext, entity);
        });
        magicList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Sizes the indicator thumb to v × 48pt. On each scroll it moves the thumb along the track by
     * the scrolled fraction while widening it, so the thumb reaches the end of the track when the
     * list is fully scrolled. v is the visible share of the content, e.g. 0.5 starts the thumb at
     * 24pt. A new scroll listener is added on every call.
     */
    private void setScrollBarOther(RecyclerView recyclerView, LinearLayoutCompat mLlScrollbar, float v) {
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout ivScrollbar = mLlScrollbar.findViewById(R.id.main_line);
        ShapeConstraintLayout icon_bg = mLlScrollbar.findViewById(R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = ivScrollbar.getLayoutParams();
        // e.g. v = 0.25 gives a 12pt starting width.
        int ok_offset = (int) (AutoSizeUtils.pt2px(mContext, 48) * v);
        layoutParams.width = ok_offset;
        ivScrollbar.setLayoutParams(layoutParams);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] = true;
                    } else {
                        isSlidingToLast[0] = false;
                    }
                    // extent is the visible width and range the full content width. When they are
                    // equal there is nothing to scroll, and the thumb is hidden.
                    int range = recyclerView.computeHorizontalScrollExtent();
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    int offset = recyclerView.computeHorizontalScrollOffset();
                    if (range == scrollRange) {
                        ivScrollbar.setVisibility(View.GONE);
                    } else {
                        ivScrollbar.setVisibility(View.VISIBLE);
                        // wr is the scrolled fraction, from 0 to 1. The width grows by track × wr
                        // × (1 − v), and the thumb shifts by (track − thumb) × wr, e.g. a 100px
                        // track, a 40px thumb and wr 0.5 shift it 30px.
                        float wr = (float) offset / (float) (scrollRange - range);
                        int w1 = icon_bg.getWidth();
                        int w2 = ivScrollbar.getWidth();
                        float x = w1 - w2;
                        int widthDiff = (int) (w1 * wr * (1f - v)) + ok_offset;
                        layoutParams.width = widthDiff;
                        ivScrollbar.setTranslationX(x * wr);
                    }
                }
            });
        }
    }

    /**
     * Same thumb as setScrollBarOther, but it grows in place without moving: width = v × 48pt +
     * track × wr × (1 − v). e.g. v = 0.5 on a 48pt track gives 24pt at rest, 36pt halfway, and
     * 48pt, the full track, at the end.
     */
    private void setScrollBar(RecyclerView recyclerView, LinearLayoutCompat mLlScrollbar, float v) {
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout ivScrollbar = mLlScrollbar.findViewById(R.id.main_line);
        ShapeConstraintLayout icon_bg = mLlScrollbar.findViewById(R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = ivScrollbar.getLayoutParams();
        // The starting width is 48pt times the visible share, e.g. 5 of 8 gives 30pt.
        int ok_offset = (int) (AutoSizeUtils.pt2px(mContext, 48) * v);
        layoutParams.width = ok_offset;
        ivScrollbar.setLayoutParams(layoutParams);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] = true;
                    } else {
                        isSlidingToLast[0] = false;
                    }
                    int range = recyclerView.computeHorizontalScrollExtent();
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    int offset = recyclerView.computeHorizontalScrollOffset();
                    // Same extent test as in setScrollBarOther: when there is nothing to scroll,
                    // the thumb is hidden.
                    if (range == scrollRange) {
                        ivScrollbar.setVisibility(View.GONE);
                    } else {
                        ivScrollbar.setVisibility(View.VISIBLE);
                        float wr = (float) offset / (float) (scrollRange - range);
                        int w1 = icon_bg.getWidth();
                        int w2 = ivScrollbar.getWidth();
                        float widthDiff = w1 * wr * (1f - v);
                        layoutParams.width = ok_offset + (int) widthDiff;
                        // The new width is reapplied with setLayoutParams on each scroll event,
                        // which relays out the thumb.
                        ivScrollbar.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Binds the topic card: a 351 × 93pt header image, then a goods row that is a three-column
     * grid for up to three goods and a horizontal list otherwise. When the row settles after a
     * scroll, ids of the completely visible goods whose view type is in statTypes are reported as
     * exposure. The header image opens the block's link.
     */
    private void showSpecialSubjectStyle_1(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        i.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        String imageUrl = i.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView imageView = helper.getView(R.id.item_special_subject_img);
        int height = AutoSizeUtils.pt2px(mContext, 93f);
        int width = AutoSizeUtils.pt2px(mContext, 351f);
        // The crop resource is formatted with width and height twice. URLs ending in .gif or .GIF
        // load without it.
        String str = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            str = "";
        }
        ImageShowUtils.load(mContext, imageView, imageUrl + str);

        RecyclerView recyclerView = helper.getView(R.id.item_special_subject_list);
        List goodsList = i.getField(CommonOb.MultipleFields.LIST);
        int size = 0;
        if (goodsList != null) {
            size = goodsList.size();
        }
        RecyclerView.LayoutManager layoutManager = null;
        // Up to three goods fill a three-column grid; four or more switch to a horizontal row.
        if (size <= 3) {
            layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The goods adapter receives the member type current at bind time.
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(goodsList, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);
        ConstraintLayout constraintLayout = helper.getView(R.id.item_special_subject_bg);
        // The row background is a fixed rounded drawable.
        constraintLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_ffffff));

        helper.getView(R.id.item_special_subject_img).setOnClickListener((view) -> {
            RpNavigationUtil.redirectTo(mContext, i);
        });

        // Copies for the listener. The cast inside repeats the size test, so it matches the
        // manager installed above.
        int finalSize = size;
        RecyclerView.LayoutManager finalLayoutManager = layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is gathered only once scrolling has come to rest.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    List<Long> idList=new ArrayList<>();
                    try {
                        int six=0,lsv=0;
                        if(finalSize<=3)
                        {
                            six=((GridLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((GridLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }else{
                            six=((LinearLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((LinearLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        for(int ix=six;ix<=lsv;ix++)
                        {
                            int type=rpMainGoodsAdapter.getItemViewType(ix);
                            if(statTypes.contains(type))
                            {
                                MultipleItemEntity entity=rpMainGoodsAdapter.getItem(ix);
                                // GOODS_ID takes precedence over ID, and either must be an Integer
                                // for the cast. If anything throws, the catch still reports the
                                // ids gathered so far.
                                if(entity.containsKey(CommonOb.MultipleFields.GOODS_ID)){
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }else if(entity.containsKey(CommonOb.MultipleFields.ID)){
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(idList);
                    }catch (Exception e){
                        e.printStackTrace();
                        StatDataUtil.updateExposure(idList);
                    }
                }
            }
        });
    }

    /**
     * Same as showSpecialSubjectStyle_1, except that the header height can follow EXTEND_1 and
     * EXTEND_2, and the row's background is a white drawable rounded only at the bottom corners by
     * 4pt.
     */
    private void showSpecialSubjectStyle_2(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        i.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        String imageUrl = i.getField(CommonOb.MultipleFields.IMAGE_URL);
        String image_color = i.getField(CommonOb.FontConfig.FONT_COLOR);
        AppCompatImageView imageView = helper.getView(R.id.item_special_subject_img);
        int width_image = i.getField(CommonOb.ExtendFields.EXTEND_1);
        int height_image = i.getField(CommonOb.ExtendFields.EXTEND_2);
        int height = AutoSizeUtils.pt2px(mContext, 93f);
        int width = AutoSizeUtils.pt2px(mContext, 351f);
        String str = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
        // e.g. EXTEND_1 = 702 and EXTEND_2 = 186 give 351 × 186 / 702 = 93pt. In this branch the
        // crop suffix is applied even to GIFs.
        if (width_image > 0 && height_image > 0) {
            int heightH5 = AutoSizeUtils.pt2px(mContext, 351f) * height_image / width_image;
            //设置图片宽高
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            para.height = heightH5;
            para.width = AutoSizeUtils.pt2px(mContext, 351f);
            imageView.setLayoutParams(para);

            str = String.format(mContext.getString(R.string.String_image_url_crop_info), width, heightH5, width, heightH5);
        } else {
            if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
                str = "";
            }
        }
        ImageShowUtils.load(mContext, imageView, imageUrl + str);

        RecyclerView recyclerView = helper.getView(R.id.item_special_subject_list);
        List goodsList = i.getField(CommonOb.MultipleFields.LIST);
        int size = 0;
        if (goodsList != null) {
            size = goodsList.size();
        }
        RecyclerView.LayoutManager layoutManager = null;
        // Same rule as style 1: up to three goods use a three-column grid, and more use a
        // horizontal row.
        if (size <= 3) {
            layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(goodsList, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);

        int finalSize = size;
        RecyclerView.LayoutManager finalLayoutManager = layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    List<Long> idList=new ArrayList<>();
                    try {
                        int six=0,lsv=0;
                        if(finalSize<=3)
                        {
                            six=((GridLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((GridLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }else{
                            six=((LinearLayoutManager) finalLayoutManager).findFirstCompletelyVisibleItemPosition();
                            lsv=((LinearLayoutManager) finalLayoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        for(int ix=six;ix<=lsv;ix++)
                        {
                            int type=rpMainGoodsAdapter.getItemViewType(ix);
                            if(statTypes.contains(type))
                            {
                                MultipleItemEntity entity=rpMainGoodsAdapter.getItem(ix);
                                if(entity.containsKey(CommonOb.MultipleFields.GOODS_ID)){
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }else if(entity.containsKey(CommonOb.MultipleFields.ID)){
                                    idList.add(Long.valueOf((Integer)entity.getField(CommonOb.MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(idList);
                    }catch (Exception e){
                        e.printStackTrace();
                        StatDataUtil.updateExposure(idList);
                    }
                }
            }
        });

        ConstraintLayout constraintLayout = helper.getView(R.id.item_special_subject_bg);
        if (EmptyUtils.isNotEmpty(image_color)) {
            float r = AutoSizeUtils.pt2px(mContext, 4f);
            // Outer radii are four corner pairs, clockwise from top-left. Zeros for the first four
            // values and r for the last four round only the bottom-right and bottom-left corners.
            RoundRectShape rr = new RoundRectShape(new float[]{0, 0, 0, 0, r, r, r, r}, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            drawable.getPaint().setStyle(Paint.Style.FILL);
            constraintLayout.setBackground(drawable);
        } else {
            float r = AutoSizeUtils.pt2px(mContext, 4f);
            RoundRectShape rr = new RoundRectShape(new float[]{0, 0, 0, 0, r, r, r, r}, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            drawable.getPaint().setStyle(Paint.Style.FILL);
            constraintLayout.setBackground(drawable);
        }
        helper.getView(R.id.item_special_subject_img).setOnClickListener((view) -> {
            RpNavigationUtil.redirectTo(mContext, i);
        });
    }


    /**
     * Shows a 375pt-wide hotspot image whose height follows EXTEND_2 / EXTEND_1, e.g. 750 × 1000
     * gives 500pt. CustomClickImage receives the LIST of areas together with the source size.
     * Tapping an area navigates to its entity and reports the click.
     */
    private void showCustomClickStyle(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        String imageUrl = i.getField(CommonOb.MultipleFields.IMAGE_URL);
        CustomClickImage clickImage = helper.getView(R.id.rp_item_cc_img);
        int height = i.getField(CommonOb.ExtendFields.EXTEND_2);
        int width = i.getField(CommonOb.ExtendFields.EXTEND_1);
        // The ratio is taken in float so sizes such as 1000 / 750 are not truncated to 1 before
        // scaling.
        int heightImage = (int) (((Float.valueOf(height) / Float.valueOf(width)) * AutoSizeUtils.pt2px(mContext, 375f)));

        Glide.with(mContext)
                .load(imageUrl)
                .apply(new RequestOptions().override(AutoSizeUtils.pt2px(mContext, 375f), heightImage))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false from both callbacks leaves failures and successes to
                        // Glide's normal handling of the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(clickImage);
        List list = i.getField(CommonOb.CommonFields.LIST);
        // The areas are passed with the source width and height, the same values the display
        // height was derived from.
        clickImage.initArray(list, width, height);

        // The empty listener makes the view clickable; navigation happens only through the body
        // listener.
        clickImage.setOnClickListener((v) -> {
        });
        // Empty areas are ignored. Others navigate to their entity and report home_cid with the
        // area's home_img_id.
        clickImage.setOnBodyClickListener((pos, item) -> {
            if (EmptyUtils.isNotEmpty(item)) {
                RpNavigationUtil.redirectTo(mContext, item);
                ApiUtils.netHomeImageClick((String) i.getField("home_cid"),(String) item.getField("home_img_id"));
            }
        });
    }

    /**
     * The players' listeners read this field when they fire, so a replacement also reaches players
     * bound earlier.
     */
    public void setOnScreenListener(ListHomeJzvdStdV.OnScreenListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the video card: title, avatar and nickname, then a player sized as a percentage of
     * 351pt with a cover and aligned by EXTEND_1. Download and nickname views are optional. The
     * download button asks the fragment, IndexDelegate3 first, to download the video URL.
     */
    private void showWatchVideo(MultipleViewHolder helper, MultipleItemEntity i) {
        if (EmptyUtils.isEmpty(i)) return;
        AppCompatTextView appCompatTextView = helper.getView(R.id.tvTitle);
        ShapeTextView downButton = helper.getView(R.id.tvDown);
        AppCompatImageView appCompatImageView = helper.getView(R.id.ivAvatar);
        AppCompatTextView nickNameView = helper.getView(R.id.tvNickName);
        ListHomeJzvdStdV actionJzvdStd = helper.getView(R.id.videoplayer);
        String title = i.getField(CommonOb.CommonFields.TITLE);
        // An empty title hides the text view and clears it, so a recycled view shows no old title.
        if (EmptyUtils.isNotEmpty(title)) {
            appCompatTextView.setVisibility(View.VISIBLE);
            appCompatTextView.setText(title);
        } else {
            appCompatTextView.setVisibility(View.GONE);
            appCompatTextView.setText("");
        }

        String avatar = i.getField(CommonOb.MultipleFields.AVATAR);
        // The avatar is cropped to a circle with a 1px white border, and is hidden when the URL is
        // empty.
        if (!TextUtils.isEmpty(avatar)) {
            ImageShowUtils.load(mContext, appCompatImageView, avatar,
                    ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(1, Color.parseColor("#FFFFFF"))));
            appCompatImageView.setVisibility(View.VISIBLE);
        } else {
            appCompatImageView.setVisibility(View.GONE);
        }
        nickNameView.setText((String) i.getField(CommonOb.MultipleFields.NAME));

        String videoUrl = i.getField(CommonOb.ExtendFields.EXTEND_14);
        int videoClass = i.getField(CommonOb.MultipleFields.STATUS);

        int video_Images_width = i.getField(CommonOb.ExtendFields.EXTEND_3);
        String video_align = i.getField(CommonOb.ExtendFields.EXTEND_1);
        // EXTEND_3 is a percentage of 351pt, e.g. 80 gives 280.8pt, and 0 or less means the full
        // width. The height keeps the ratio USED_TAG / EXTEND_5 and stays 0 when EXTEND_5 is not
        // positive.
        int video_true_width = (int) (AutoSizeUtils.pt2px(mContext, 351f) * (video_Images_width > 0 ? video_Images_width / 100f : 1f));
        int video_Images_width_H = i.getField(CommonOb.ExtendFields.EXTEND_5);
        int video_Images_height = i.getField(CommonOb.MultipleFields.USED_TAG);
        int true_video_height = 0;
        if (video_Images_width_H > 0) {
            true_video_height = video_true_width * video_Images_height / video_Images_width_H;

        }
        // STATUS 2 uses the supplied cover URL; any other value requests a frame of the video as
        // the cover.
        if (videoClass == 2) {
            actionJzvdStd.loadCoverImage(i.getField(CommonOb.MultipleFields.IMAGE_URL), ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), video_true_width, true_video_height);
        } else {
            // cover taken from the video's first frame
            actionJzvdStd.loadCoverImage(videoUrl+"?vframe/jpg/offset/0", ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), video_true_width, true_video_height);
        }
        // The URL is set with caching while playing and an empty title.
        actionJzvdStd.setUp(videoUrl, true, "");
        actionJzvdStd.setListener(new ListHomeJzvdStdV.OnScreenListener() {
            @Override
            public void onScreenOpen() {
                if (listener != null) {
                    listener.onScreenOpen();
                }
            }

            @Override
            public void onScreenExit() {
                if (listener != null) {
                    listener.onScreenExit();
                }
            }
        });
        actionJzvdStd.setTotalTime(i.getField(CommonOb.CommonFields.TIME));
        // Detaching the player calls releaseAllVideos; onViewDetachedFromWindow below does the
        // same at holder level.
        actionJzvdStd.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                GSYVideoManager.releaseAllVideos();
            }
        });

        if(EmptyUtils.isEmpty(video_align)){
            video_align="left";
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) actionJzvdStd.getLayoutParams();
        // "mid" constrains both sides to the parent, which centres the player. "left" and any
        // unknown value pin it to the left.
        switch(video_align){
            case "left":
                params.leftToLeft= ConstraintSet.PARENT_ID;
                params.rightToRight=ConstraintSet.UNSET;
                break;
            case "right":
                params.leftToLeft= ConstraintSet.UNSET;
                params.rightToRight= ConstraintSet.PARENT_ID;
                break;
            case "mid":
                params.leftToLeft= ConstraintSet.PARENT_ID;
                params.rightToRight=ConstraintSet.PARENT_ID;
                break;
            default:
                params.leftToLeft= ConstraintSet.PARENT_ID;
                params.rightToRight=ConstraintSet.UNSET;
                break;
        }
        params.width=video_true_width;
        // Without a positive USED_TAG, the height wraps its content instead of using the computed
        // value.
        if (video_Images_height > 0) {
            params.height=true_video_height;
        }else{
            params.height=ConstraintSet.WRAP_CONTENT;
        }

        actionJzvdStd.setLayoutParams(params);

        // EXTEND_2 and EXTEND_4 must be Booleans; they toggle the download button and the
        // nickname.
        boolean show_buttom = i.getField(CommonOb.ExtendFields.EXTEND_2);
        boolean show_nick_name = i.getField(CommonOb.ExtendFields.EXTEND_4);
        if (show_buttom) {
            downButton.setVisibility(View.VISIBLE);
        } else {
            downButton.setVisibility(View.GONE);
        }
        if (show_nick_name) {
            nickNameView.setVisibility(View.VISIBLE);
        } else {
            nickNameView.setVisibility(View.GONE);
        }
        // IndexDelegate3 is preferred. With no live fragment, the tap does nothing.
        downButton.setOnClickListener(v -> {
            if (mDelegate != null && mDelegate.get() != null) {
                mDelegate.get().setDownVideo(videoUrl);
            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                mDelegate_hjb.get().setDownVideo(videoUrl);
            }
        });
    }

    /**
     * Binds a banner whose page changes ask the IndexDelegate3 to repaint the page background.
     * Width is the screen minus the LEFT and RIGHT pt margins. Height is 375pt × EXTEND_7 /
     * EXTEND_8 of the first picture, or 150pt for an empty list, minus EXTEND_99 when that is
     * non-zero. Autoplay is stopped right after start.
     */
    private void showBannerBackGroundStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        int isClose = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
        int index = (int) item.getField(CommonOb.ExtendFields.EXTEND_99);
        Banner banner = helper.getView(R.id.item_banner);
        ConstraintLayout guideBanner = helper.getView(R.id.guide_banner);
        banner.setBannerStyle(6);
        banner.setIndicatorGravity(6);
        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        int width = AutoSizeUtils.pt2px(mContext, left);
        int width1 = AutoSizeUtils.pt2px(mContext, right);
        // The LEFT and RIGHT values are converted from pt before being subtracted from the screen
        // width.
        int realWidth = ScreenUtils.getScreenWidth(mContext) - width - width1;
        int showHeight = 0;
        int maxWidth = 0;
        if (list != null && list.size() > 0) {
            int width2 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_7);
            int height2 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_8);
            int height = width2 * realWidth / height2;
        } else {
            int height2 = AutoSizeUtils.pt2px(mContext, 150);
        }

        if (list != null && list.size() > 0) {
            int width3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_7);
            int height3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_8);
            // e.g. EXTEND_7 = 400 and EXTEND_8 = 750 give 375 × 400 / 750 = 200pt. EXTEND_8 must
            // be non-zero.
            maxWidth = AutoSizeUtils.pt2px(mContext, 375) * width3 / height3;
        } else {
            maxWidth = AutoSizeUtils.pt2px(mContext, 150);
        }
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        // EXTEND_99 is subtracted as raw pixels, e.g. a 600px height with EXTEND_99 = 100 gives
        // 500px.
        if (index != 0) {
            showHeight = maxWidth - index;
        }
        if (showHeight != 0) {
            params.height = showHeight;
            params.width = realWidth;
        } else {
            params.height = maxWidth;
            params.width = realWidth;
        }
        //点击
        banner.setOnBannerClickListener((view, position) ->
        {
            // position indexes LIST directly. The click opens that picture and reports its
            // home_cid and home_img_id.
            RpNavigationUtil.redirectTo(mContext, list.get(position));
            //首页图片点击
            MultipleItemEntity fields = list.get(position);
            String title = fields.getField("home_cid");
            String cid = fields.getField("home_img_id");
            ApiUtils.netHomeImageClick(title, cid);
        });
        int finalShowHeight = showHeight;
        banner.setPages(list, new BannerViewHolder() {

            @Override
            public View createView(Context context, int i, Object o) {
                // Each page inflates a fresh view. Its suffix is built the same way for GIFs and
                // other images, from the 375pt width, the banner width, the computed height, 12pt
                // and 0.
                View view = LayoutInflater.from(context).inflate(R.layout.item_main_bg_banner, null);
                AppCompatImageView mImg = view.findViewById(R.id.ivImageBanner);
                String imgUrl = ((MultipleItemEntity) o).getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(context, mImg, imgUrl + (imgUrl.contains(".gif") ?
                        String.format(context.getString(R.string.String_image_url_thumb_define_jg),
                                AutoSizeUtils.pt2px(mContext, 375),
                                realWidth,
                                finalShowHeight,
                                AutoSizeUtils.pt2px(mContext, 12), 0) :
                        String.format(context.getString(R.string.String_image_url_thumb_define_jg),
                                AutoSizeUtils.pt2px(mContext, 375),
                                realWidth,
                                finalShowHeight,
                                AutoSizeUtils.pt2px(mContext, 12), 0)));
                return view;
            }
        });
        // Calling start and then stopAutoPlay shows the pages without automatic turning.
        banner.start();
        banner.stopAutoPlay();
        banner.setLayoutParams(params);

        final RecyclerView.LayoutParams guideBannerLiparams = (RecyclerView.LayoutParams) guideBanner.getLayoutParams();
        // guide_banner's params are cast to RecyclerView.LayoutParams, so it must be the view the
        // outer list lays out. The LEFT and RIGHT margins are applied there.
        guideBannerLiparams.leftMargin = width;
        guideBannerLiparams.rightMargin = width1;
        guideBanner.setLayoutParams(guideBannerLiparams);
        banner.setOnPageChangeListener(null);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Only the IndexDelegate3 hears page changes, and it receives the selected
                // picture's entity.
                if (mDelegate != null && mDelegate.get() != null) {
                    mDelegate.get().showBannerBackgroud(list.get(pos));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Binds a plain banner as wide as the screen minus the LEFT and RIGHT margins. Height = width
     * × EXTEND_7 / EXTEND_8 of the first picture, e.g. 1050px wide with 1 and 3 gives 350px, and
     * 150pt for an empty list. EXTEND_1 = 1 squares the card corners; any other value rounds them
     * by 8pt.
     */
    private void showBannerStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        int radiusIdenify = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
        Banner banner = helper.getView(R.id.item_banner);
        CardView guideBanner = helper.getView(R.id.guide_banner);
        banner.setBannerStyle(6);
        banner.setIndicatorGravity(6);
        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        int width = AutoSizeUtils.pt2px(mContext, left);
        int width1 = AutoSizeUtils.pt2px(mContext, right);
        int realWidth = ScreenUtils.getScreenWidth(mContext) - width - width1;
        int maxWidth = 0;
        if (list != null && list.size() > 0) {
            int width3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_7);
            int height3 = (int) list.get(0).getField(CommonOb.ExtendFields.EXTEND_8);
            maxWidth = realWidth * width3 / height3;
        } else {
            maxWidth = AutoSizeUtils.pt2px(mContext, 150);
        }
        //点击
        banner.setOnBannerClickListener((view, position) ->
        {
            RpNavigationUtil.redirectTo(mContext, list.get(position));
            //首页图片点击
            MultipleItemEntity fields = list.get(position);
            String title = fields.getField("home_cid");
            String cid = fields.getField("home_img_id");
            ApiUtils.netHomeImageClick(title, cid);
        });
        // MainCustomViewHolder receives the same width and height used for the banner's layout.
        banner.setPages(list, new MainCustomViewHolder(realWidth, maxWidth));
        banner.start();
        // The banner sits inside a FrameLayout, which the cast requires.
        final FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        bannerParams.height = maxWidth;
        banner.setLayoutParams(bannerParams);

        final RecyclerView.LayoutParams guideBannerLiparams = (RecyclerView.LayoutParams) guideBanner.getLayoutParams();
        guideBannerLiparams.leftMargin = width;
        guideBannerLiparams.rightMargin = width1;
        guideBanner.setLayoutParams(guideBannerLiparams);
        if (radiusIdenify == 1) {
            guideBanner.setRadius(0);
        } else {
            guideBanner.setRadius(AutoSizeUtils.pt2px(mContext, 8));
        }
    }


    /**
     * Binds the special block: a ConvenientBanner with an "n/total" index label, plus up to two
     * side images taken from the first entries of LIST and LIST_LIVE. Each element opens its own
     * entity on click.
     */
    private void showSpecialStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        // Stores the layout position in the entity, as most binders here do.
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        ConvenientBanner banner = helper.getView(R.id.item_main_special_banner);
        final AppCompatTextView tvIndex = helper.getView(R.id.tvIndex);
        AppCompatImageView ivImage1 = helper.getView(R.id.item_main_special_right_img1);
        AppCompatImageView ivImage2 = helper.getView(R.id.item_main_special_right_img2);

        final List<MultipleItemEntity> bannerList = item.getField(CommonOb.MultipleFields.BANNERS);
        final int bannerSize = bannerList != null ? bannerList.size() : 0;
        // The label and looping apply only with more than one banner, e.g. with 4 banners the
        // label starts at "1/4" and onPageSelected updates it.
        if (bannerSize > 1) {
            tvIndex.setText("1/" + bannerList.size());
            tvIndex.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setText("");
            tvIndex.setVisibility(View.GONE);
        }
        // The holder creator receives the application context, and tapping a banner opens that
        // banner's entity.
        banner.setPages(new GoodDetailBannerHolderCreator(mContext.getApplicationContext(), banner), bannerList)
                .setOnItemClickListener(position -> RpNavigationUtil.redirectTo(mContext, bannerList.get(position)))
                .setPageTransformer(new JDTransformer())
                .setCanLoop(bannerSize > 1);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerSize > 1) {
                    tvIndex.setText((position + 1) + "/" + bannerList.size());
                    tvIndex.setVisibility(View.VISIBLE);
                } else {
                    tvIndex.setText("");
                    tvIndex.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Turning starts every 2000 ms, and only if it is not already running, so rebinding does
        // not restart the timer.
        if (!banner.isTurning()) {
            banner.startTurning(2000);
        }
        List<MultipleItemEntity> image1List = item.getField(CommonOb.CommonFields.LIST);
        List<MultipleItemEntity> image2List = item.getField(CommonOb.CommonFields.LIST_LIVE);

        int width = AutoSizeUtils.pt2px(mContext, 149);
        int height = AutoSizeUtils.pt2px(mContext, 105);
        String cropUrlInfo = String.format(mContext.getString(R.string.String_image_url_crop_info),
                width,
                height,
                width,
                height);

        // The side images read their URL from each entry's LEFT field and share one crop suffix
        // sized 149 × 105pt.
        int size1 = image1List != null && image1List.size() > 0 ? image1List.size() : 0;
        int size2 = image2List != null && image2List.size() > 0 ? image2List.size() : 0;
        if (size1 > 0) {
            MultipleItemEntity o = image1List.get(0);
            String imgUrl = o.getField(CommonOb.MultipleFields.LEFT);
            if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                cropUrlInfo = "";
            }
            ImageShowUtils.load(mContext, ivImage1, imgUrl + cropUrlInfo);
            ivImage1.setVisibility(View.VISIBLE);
            ivImage1.setOnClickListener(v -> RpNavigationUtil.redirectTo(mContext, o));
        } else {
            // With no first image but a second one, the first stays INVISIBLE so the second keeps
            // its place; with neither it is GONE.
            if (size2 > 0) {
                ivImage1.setVisibility(View.INVISIBLE);
            } else {
                ivImage1.setVisibility(View.GONE);
            }

        }
        if (size2 > 0) {
            ivImage2.setVisibility(View.VISIBLE);
            MultipleItemEntity o = image2List.get(0);
            String imgUrl = o.getField(CommonOb.MultipleFields.LEFT);
            // cropUrlInfo is shared, so once a GIF first image has cleared it, the second image
            // also loads without the crop.
            if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
                cropUrlInfo = "";
            }
            ImageShowUtils.load(mContext, ivImage2, imgUrl + cropUrlInfo);
            ivImage2.setOnClickListener(v -> RpNavigationUtil.redirectTo(mContext, o));
        } else {
            ivImage2.setVisibility(View.GONE);
        }
    }

    /**
     * Three-column coupon grid. A tap on a coupon, or on its tvUse child, acts on STATUS.
     * TYPE_MINE_UNDO asks the fragment to exchange it (IndexDelegate3 first). TYPE_MINE_DOING
     * opens the goods detail for a positive EXTEND_3, or otherwise the coupon search page with the
     * coupon's ID. Other states do nothing.
     */
    private void showCouponStyle_3(MultipleViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        // The layout position is stored in the entity before the list is built.
        item.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView list = holder.getView(R.id.rp_item_main_list);
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<MultipleItemEntity> coupons = item.getField(CommonOb.CommonFields.LIST);
        final RpMainCouponAdapter adapter = new RpMainCouponAdapter(coupons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                if (adapter != null) {
                    MultipleItemEntity fields = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                        // STATUS must hold a CouponType and CommonFields.ID an Integer. The
                        // fragment receives the id, position, adapter and entity.
                        CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                        int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                        if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                            if (mDelegate != null && mDelegate.get() != null) {//首页
                                mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                            }
                        } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                            int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) {
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else {
                                // MultipleFields.ID is concatenated into a String, so a missing
                                // value becomes "null".
                                String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", id)
                                        .navigation();
                            }
                        }

                    }

                }
            }
        });
        // Applies the same rules as the item click, but only for taps on tvUse.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse) {
                if (adapter != null) {
                    MultipleItemEntity fields = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                        CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                        int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                        if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                            if (mDelegate != null && mDelegate.get() != null) {//首页
                                mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                            }
                        } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                            int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) {
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else {
                                String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", id)
                                        .navigation();
                            }
                        }

                    }

                }
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * 优惠券
     */
    private void showCouponStyle_2(MultipleViewHolder holder, MultipleItemEntity item) {

        // Vertical coupon list with the same rules as showCouponStyle_3. Its child handler does
        // not check the view id, so a click from any child view is handled.
        item.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView list = holder.getView(R.id.rp_item_main_list);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<MultipleItemEntity> coupons = item.getField(CommonOb.CommonFields.LIST);
        final RpMainCouponAdapter adapter = new RpMainCouponAdapter(coupons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                if (adapter != null) {
                    MultipleItemEntity fields = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                        CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                        int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                        if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                            if (mDelegate != null && mDelegate.get() != null) {//首页
                                mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                            } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                            }
                        } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                            int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) {
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else {
                                String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", id)
                                        .navigation();
                            }

                        }

                    }

                }
            }
        });

        // Handles every child click with the item-click rules.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
                MultipleItemEntity fields = adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(fields) && EmptyUtils.isNotEmpty(fields)) {
                    CouponType couponState = (CouponType) fields.getField(CommonOb.MultipleFields.STATUS);
                    int cid = (int) fields.getField(CommonOb.CommonFields.ID);
                    if (couponState == CouponType.TYPE_MINE_UNDO) {//立即领取
                        if (mDelegate != null && mDelegate.get() != null) {//首页
                            mDelegate.get().getCouponExchange(cid, position, adapter, fields);
                        } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                            mDelegate_hjb.get().getCouponExchange(cid, position, adapter, fields);
                        }
                    } else if (couponState == CouponType.TYPE_MINE_DOING) {//立即使用
                        int goodId = (int) fields.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) {
                            ARouter.getInstance()
                                    .build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else {
                            String id = fields.getField(CommonOb.MultipleFields.ID) + "";
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", id)
                                    .navigation();
                        }
                    }

                }

            }
        });
        list.setAdapter(adapter);
    }

    /**
     * Vertical coupon list; the child handler reacts only to tvUse.
     */
    private void showCouponStyle_1(MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }
        itemEntity.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rcv = helper.getView(R.id.rp_item_main_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcv.setLayoutManager(layoutManager);
        List<MultipleItemEntity> list = itemEntity.getField(CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);
        //点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (adapter != null) {
                    MultipleItemEntity data = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(data)) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            CouponType type = data.getField(MultipleFields.STATUS);
                            int id = data.getField(CommonFields.ID);
                            if (type == CouponType.TYPE_MINE_UNDO) {
                                if (mDelegate != null && mDelegate.get() != null) {
                                    mDelegate.get().getCouponExchange(id, position, adapter, data);
                                } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                    mDelegate_hjb.get().getCouponExchange(id, position, adapter, data);
                                }
                            } else if (type == CouponType.TYPE_MINE_DOING) {
                                int goodId = data.getField(ExtendFields.EXTEND_3);
                                if (goodId > 0) {
                                    ARouter.getInstance()
                                            .build("/good/detail")
                                            .withInt("id", goodId)
                                            .navigation();
                                } else {
                                    String couponId = "" + data.getField(MultipleFields.ID);
                                    ARouter.getInstance()
                                            .build("/pages/getCoupon/search")
                                            .withString("cid", couponId)
                                            .navigation();
                                }
                            }
                        }
                    }
                }
            }
        });
        //点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.tvUse) {
                    if (adapter != null) {
                        MultipleItemEntity data = adapter.getData().get(position);
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (EmptyUtils.isNotEmpty(data)) {
                                CouponType type = data.getField(MultipleFields.STATUS);
                                int id = data.getField(CommonFields.ID);
                                if (type == CouponType.TYPE_MINE_UNDO) {
                                    if (mDelegate != null && mDelegate.get() != null) {
                                        mDelegate.get().getCouponExchange(id, position, adapter, data);
                                    } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                        mDelegate_hjb.get().getCouponExchange(id, position, adapter, data);
                                    }
                                } else if (type == CouponType.TYPE_MINE_DOING) {
                                    int goodId = data.getField(ExtendFields.EXTEND_3);
                                    if (goodId > 0) {
                                        ARouter.getInstance()
                                                .build("/good/detail")
                                                .withInt("id", goodId)
                                                .navigation();
                                    } else {
                                        String couponId = "" + data.getField(MultipleFields.ID);
                                        ARouter.getInstance()
                                                .build("/pages/getCoupon/search")
                                                .withString("cid", couponId)
                                                .navigation();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        rcv.setAdapter(adapter);
    }

    /**
     * Two-column coupon grid; the child handler listens for tv_use rather than tvUse.
     */
    private void showCouponStyle_4(MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }
        itemEntity.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rcv = helper.getView(R.id.rp_item_main_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rcv.setLayoutManager(gridLayoutManager);
        List<MultipleItemEntity> list = itemEntity.getField(CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);
        //点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (adapter != null) {
                    MultipleItemEntity data = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(data)) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            CouponType type = data.getField(MultipleFields.STATUS);
                            int id = data.getField(CommonFields.ID);
                            if (type == CouponType.TYPE_MINE_UNDO) {
                                if (mDelegate != null && mDelegate.get() != null) {
                                    mDelegate.get().getCouponExchange(id, position, adapter, data);
                                } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                    mDelegate_hjb.get().getCouponExchange(id, position, adapter, data);
                                }
                            } else if (type == CouponType.TYPE_MINE_DOING) {
                                int goodId = data.getField(ExtendFields.EXTEND_3);
                                if (goodId > 0) {
                                    ARouter.getInstance()
                                            .build("/good/detail")
                                            .withInt("id", goodId)
                                            .navigation();
                                } else {
                                    String couponId = "" + data.getField(MultipleFields.ID);
                                    ARouter.getInstance()
                                            .build("/pages/getCoupon/search")
                                            .withString("cid", couponId)
                                            .navigation();
                                }
                            }
                        }
                    }
                }
            }
        });
        //点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.tv_use) {
                    if (adapter != null) {
                        MultipleItemEntity data = adapter.getData().get(position);
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (EmptyUtils.isNotEmpty(data)) {
                                CouponType type = data.getField(MultipleFields.STATUS);
                                int id = data.getField(CommonFields.ID);
                                if (type == CouponType.TYPE_MINE_UNDO) {
                                    if (mDelegate != null && mDelegate.get() != null) {
                                        mDelegate.get().getCouponExchange(id, position, adapter, data);
                                    } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                        mDelegate_hjb.get().getCouponExchange(id, position, adapter, data);
                                    }
                                } else if (type == CouponType.TYPE_MINE_DOING) {
                                    int goodId = data.getField(ExtendFields.EXTEND_3);
                                    if (goodId > 0) {
                                        ARouter.getInstance()
                                                .build("/good/detail")
                                                .withInt("id", goodId)
                                                .navigation();
                                    } else {
                                        String couponId = "" + data.getField(MultipleFields.ID);
                                        ARouter.getInstance()
                                                .build("/pages/getCoupon/search")
                                                .withString("cid", couponId)
                                                .navigation();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        rcv.setAdapter(adapter);
    }

    /**
     * Vertical coupon list whose child handler listens for tv_use.
     */
    private void showCouponStyle_5(MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }
        itemEntity.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rcv = helper.getView(R.id.rp_item_main_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcv.setLayoutManager(layoutManager);
        List<MultipleItemEntity> list = itemEntity.getField(CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);
        //点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (adapter != null) {
                    MultipleItemEntity data = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(data)) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            CouponType type = data.getField(MultipleFields.STATUS);
                            int id = data.getField(CommonFields.ID);
                            if (type == CouponType.TYPE_MINE_UNDO) {
                                if (mDelegate != null && mDelegate.get() != null) {
                                    mDelegate.get().getCouponExchange(id, position, adapter, data);
                                } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                    mDelegate_hjb.get().getCouponExchange(id, position, adapter, data);
                                }
                            } else if (type == CouponType.TYPE_MINE_DOING) {
                                int goodId = data.getField(ExtendFields.EXTEND_3);
                                if (goodId > 0) {
                                    ARouter.getInstance()
                                            .build("/good/detail")
                                            .withInt("id", goodId)
                                            .navigation();
                                } else {
                                    String couponId = "" + data.getField(MultipleFields.ID);
                                    ARouter.getInstance()
                                            .build("/pages/getCoupon/search")
                                            .withString("cid", couponId)
                                            .navigation();
                                }
                            }
                        }
                    }
                }
            }
        });
        //点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.tv_use) {
                    if (adapter != null) {
                        MultipleItemEntity data = adapter.getData().get(position);
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (EmptyUtils.isNotEmpty(data)) {
                                CouponType type = data.getField(MultipleFields.STATUS);
                                int id = data.getField(CommonFields.ID);
                                if (type == CouponType.TYPE_MINE_UNDO) {
                                    if (mDelegate != null && mDelegate.get() != null) {
                                        mDelegate.get().getCouponExchange(id, position, adapter, data);
                                    } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                        mDelegate_hjb.get().getCouponExchange(id, position, adapter, data);
                                    }
                                } else if (type == CouponType.TYPE_MINE_DOING) {
                                    int goodId = data.getField(ExtendFields.EXTEND_3);
                                    if (goodId > 0) {
                                        ARouter.getInstance()
                                                .build("/good/detail")
                                                .withInt("id", goodId)
                                                .navigation();
                                    } else {
                                        String couponId = "" + data.getField(MultipleFields.ID);
                                        ARouter.getInstance()
                                                .build("/pages/getCoupon/search")
                                                .withString("cid", couponId)
                                                .navigation();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        rcv.setAdapter(adapter);
    }


    /**
     * 限时商品模块展示
     */
    private void showTimeStyle(final MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        // Binds the limited-time block: a header styled by STATUS, a horizontal goods row whose
        // items open the goods detail by ID, and a countdown from showCountDown. Exposure is
        // reported through statLinearLayoutManager whenever the row stops scrolling.
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }

        ConstraintLayout cl = helper.getView(R.id.rp_item_main_time_top);
        // Both views are made visible first, since the end listener below may have hidden them
        // during an earlier bind of this holder.
        helper.itemView.setVisibility(View.VISIBLE);
        cl.setVisibility(View.VISIBLE);

        List<MultipleItemEntity> list = itemEntity.getField(CommonFields.LIST);
        if (list != null) {
            int size = list.size();
        }
        helper.getView(R.id.rp_item_main_time_top).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, itemEntity);
        });
        itemEntity.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        // STATUS is a Boolean here. true gives the gradient header with white text and a
        // white-styled countdown; false gives the plain header with dark text and coloured digits.
        boolean isOpen = itemEntity.getField(MultipleFields.STATUS);
        AppCompatTextView topTxt = helper.getView(R.id.rp_item_main_time_text);
        TextBoldView timeTitle = helper.getView(R.id.tvRightCountTitle);
        CountdownView v1 = helper.getView(R.id.countdownView);
        IconTextView more = helper.getView(R.id.iconMore);
        RecyclerView rcv = helper.getView(R.id.rp_item_main_time_list);
        // A fresh manager and RpMainTimeAdapter are created on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rcv.setLayoutManager(layoutManager);
        List<MultipleItemEntity> dataList = itemEntity.getField(CommonFields.LIST);
        RpMainTimeAdapter adapter = new RpMainTimeAdapter(dataList, mMemberType);
        rcv.setAdapter(adapter);
        // ID must be an Integer; it becomes the goods id passed to the detail route.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            MultipleItemEntity item = (MultipleItemEntity) adapter1.getData().get(position);
            int goodId = item.getField(CommonFields.ID);
            ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", goodId)
                    .navigation();
        });
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is gathered only once scrolling has come to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    statLinearLayoutManager(layoutManager, adapter);
                }
            }
        });
        boolean showTitle = itemEntity.getField(ExtendFields.EXTEND_13);
        if (isOpen) {
            topTxt.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            cl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_raduis_10_top_gradient));
            more.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            timeTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_white_limit_tag));
            timeTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));

            v1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_limit_white_time_tag));
            // Both styles convert days into hours in the countdown.
            DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                    .setSuffixTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))
                    .setTimeTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))
                    .setConvertDaysToHours(true)
                    .build();
            v1.dynamicShow(dynamicConfig);

            showCountDown(timeTitle, v1, helper, itemEntity);
        } else {
            topTxt.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            cl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_raduis_10_top));
            more.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            timeTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_limit_tag));
            timeTitle.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));

            v1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_coupon_layer_special_stroke));
            DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                    .setSuffixTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9))
                    .setTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9))
                    .setConvertDaysToHours(true)
                    .build();
            v1.dynamicShow(dynamicConfig);

            showCountDown(timeTitle, v1, helper, itemEntity);
        }
        // With EXTEND_13 true, reaching the end hides the whole item, and this listener replaces
        // the one showCountDown just set. With false, the countdown and its label are hidden and
        // the end listener is cleared. EXTEND_13 also decides, in showCountDown's reattach
        // handler, whether the timer resumes.
        if (showTitle) {
            v1.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (cv != null) {
                        helper.itemView.setVisibility(View.GONE);
                        cl.setVisibility(View.GONE);
                    }
                }
            });
            timeTitle.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
        } else {
            v1.setOnCountdownEndListener(null);
            timeTitle.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }
        // The more label shows only when EXTEND_14 exists and is true; IconTextView renders the
        // {icon-arrow-right} token as an icon.
        if (itemEntity.containsKey(ExtendFields.EXTEND_14)) {
            boolean isShowMore = itemEntity.getField(ExtendFields.EXTEND_14);
            if (EmptyUtils.isNotEmpty(isShowMore)) {
                if (isShowMore) {
                    more.setText("更多 {icon-arrow-right}");
                } else {
                    more.setText("");
                }
            } else {
                more.setText("");
            }
        } else {
            more.setText("");
        }
    }

    /**
     * Reports ids of the completely visible items whose view type is in statTypes, preferring
     * GOODS_ID over ID. If anything throws, the ids gathered so far are still reported.
     */
    public void statLinearLayoutManager(LinearLayoutManager layoutManager, RpMainTimeAdapter adapter1) {
        List<Long> mGoodList = new ArrayList<>();
        try {
            // Both bounds come from the row's LinearLayoutManager.
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                int itemViewType = adapter1.getItemViewType(i);
                if (statTypes.contains(itemViewType)) {
                    MultipleItemEntity item = adapter1.getItem(i);
                    if (item.containsKey(MultipleFields.GOODS_ID)) {
                        int goodId = item.getField(MultipleFields.GOODS_ID);
                        mGoodList.add(Long.valueOf(goodId));
                    } else if (item.containsKey(MultipleFields.ID)) {
                        int goodId = item.getField(MultipleFields.ID);
                        mGoodList.add(Long.valueOf(goodId));
                    }
                }
            }
            StatDataUtil.updateExposure(mGoodList);
        } catch (Exception e) {
            e.printStackTrace();
            StatDataUtil.updateExposure(mGoodList);
        }
    }

    // Unlike showCountDown, the countdown views stay visible in every state here.
    private void showCountDownConfig(final TextBoldView tvCountDownTitle, final CountdownView countdownView, MultipleViewHolder helper, final MultipleItemEntity itemEntity) {
        // Resumes from mTimesMap when the EXTEND_15 key is known. Otherwise it starts a new ticker
        // for that key and uses EXTEND_1 for this bind, because the ticker writes the map only on
        // its first tick.
        try {
            final String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            long endTime = (long) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            // index is the EXTEND_15 key shared by the map and the timer.
            if (mTimesMap.containsKey(index)) {
                endTime = mTimesMap.get(index);
            } else {
                initTimerV(index, endTime);
            }
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
                // EXTEND_1 and the map both hold milliseconds, the unit CountdownView.start takes.
                countdownView.start(endTime);
                PDateUtil.formatTime(mContext, endTime);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.VISIBLE);
                        tvCountDownTitle.setVisibility(View.VISIBLE);
                    }
                });
                // On reattach the view restarts from the latest map value when it is positive and
                // EXTEND_13 is true, and stops otherwise. In every case the views stay visible
                // here.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
                            if (mTimesMap.containsKey(index)) {
                                Long time = mTimesMap.get(index);
                                Log.d("OrderListAdapter", "onViewAttachedToWindow:index=" + index + " endTime=" + time);
                                // EXTEND_13 must be a Boolean.
                                boolean isRun = (boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
                                if (time > 0 && isRun) {
                                    ((CountdownView) v).start(time);
                                    countdownView.setVisibility(View.VISIBLE);
                                    tvCountDownTitle.setVisibility(View.VISIBLE);
                                } else {
                                    ((CountdownView) v).stop();
                                    countdownView.setVisibility(View.VISIBLE);
                                    tvCountDownTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((CountdownView) v).stop();
                            countdownView.setVisibility(View.VISIBLE);
                            tvCountDownTitle.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

            } else {
                // An end time of zero or less stops the view but keeps it and the title visible.
                countdownView.stop();
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            countdownView.setVisibility(View.VISIBLE);
            tvCountDownTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same timing as showCountDownConfig, but the countdown and title are hidden in four cases:
     * when the time is 0 or less, when the countdown ends, when reattaching finds it stopped, or
     * when anything throws.
     */
    private void showCountDown(final TextBoldView tvCountDownTitle, final CountdownView countdownView, MultipleViewHolder helper, final MultipleItemEntity itemEntity) {
        try {
            final String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            long endTime = (long) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            // e.g. with 90,000 ms in EXTEND_1 and a ticker running for 30 seconds, the map holds
            // 60,000, so the rebound view starts from one minute.
            if (mTimesMap.containsKey(index)) {
                endTime = mTimesMap.get(index);
            } else {
                initTimerV(index, endTime);
            }
            // Only a positive remainder starts the view and attaches the end and reattach
            // listeners.
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
                countdownView.start(endTime);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        tvCountDownTitle.setVisibility(View.GONE);
                    }
                });
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
                            if (mTimesMap.containsKey(index)) {
                                Long time = mTimesMap.get(index);
                                Log.d("OrderListAdapter", "onViewAttachedToWindow:index=" + index + " endTime=" + time);
                                boolean isRun = (boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
                                if (time > 0 && isRun) {
                                    ((CountdownView) v).start(time);
                                    countdownView.setVisibility(View.VISIBLE);
                                    tvCountDownTitle.setVisibility(View.VISIBLE);
                                } else {
                                    ((CountdownView) v).stop();
                                    countdownView.setVisibility(View.GONE);
                                    tvCountDownTitle.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((CountdownView) v).stop();
                            countdownView.setVisibility(View.GONE);
                            tvCountDownTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

            } else {
                // A finished or missing time stops the view and hides it together with the title.
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
                tvCountDownTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            countdownView.setVisibility(View.GONE);
            tvCountDownTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Horizontal goods row. When scrolling stops, ids of completely visible goods whose type is in
     * statTypes are reported.
     */
    private void showGoodsListStyle_7(MultipleViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);

        final LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        goodRecycle.setLayoutManager(manager);
        final RpMainGoodsAdapter goodAdapter = new RpMainGoodsAdapter(list, mMemberType);
        goodRecycle.setAdapter(goodAdapter);
        goodRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> exposureIds = new ArrayList<>();
                    try {
                        int first = manager.findFirstCompletelyVisibleItemPosition();
                        int last = manager.findLastCompletelyVisibleItemPosition();
                        for (int a = first; a <= last; a++) {
                            int type = goodAdapter.getItemViewType(a);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity itemEntity = goodAdapter.getItem(a);
                                if (itemEntity.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                                    exposureIds.add((long) goodId);
                                } else if (itemEntity.containsKey(CommonOb.MultipleFields.ID)) {
                                    int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.ID);
                                    exposureIds.add((long) goodId);
                                }
                            }
                        }
                        StatDataUtil.updateExposure(exposureIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(exposureIds);
                    }
                }
            }
        });
    }

    private void showGoodsListStyle_3(MultipleViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);

        // Three-column goods grid with the same exposure reporting as showGoodsListStyle_7.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        goodRecycle.setLayoutManager(manager);
        final RpMainGoodsAdapter goodAdapter = new RpMainGoodsAdapter(list, mMemberType);
        goodRecycle.setAdapter(goodAdapter);
        goodRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> exposureIds = new ArrayList<>();
                    try {
                        int first = manager.findFirstCompletelyVisibleItemPosition();
                        int last = manager.findLastCompletelyVisibleItemPosition();
                        for (int a = first; a <= last; a++) {
                            int type = goodAdapter.getItemViewType(a);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity itemEntity = goodAdapter.getItem(a);
                                if (itemEntity.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                                    exposureIds.add((long) goodId);
                                } else if (itemEntity.containsKey(CommonOb.MultipleFields.ID)) {
                                    int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.ID);
                                    exposureIds.add((long) goodId);
                                }
                            }
                        }
                        StatDataUtil.updateExposure(exposureIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(exposureIds);
                    }
                }
            }
        });
    }

    private void showGoodsListStyle_1(MultipleViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);

        // Vertical goods list with the same exposure reporting.
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        goodRecycle.setLayoutManager(manager);
        final RpMainGoodsAdapter goodAdapter = new RpMainGoodsAdapter(list, mMemberType);
        goodRecycle.setAdapter(goodAdapter);
        goodRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> exposureIds = new ArrayList<>();
                    try {
                        int first = manager.findFirstCompletelyVisibleItemPosition();
                        int last = manager.findLastCompletelyVisibleItemPosition();
                        for (int a = first; a <= last; a++) {
                            int type = goodAdapter.getItemViewType(a);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity itemEntity = goodAdapter.getItem(a);
                                if (itemEntity.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                                    exposureIds.add((long) goodId);
                                } else if (itemEntity.containsKey(CommonOb.MultipleFields.ID)) {
                                    int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.ID);
                                    exposureIds.add((long) goodId);
                                }
                            }
                        }
                        StatDataUtil.updateExposure(exposureIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(exposureIds);
                    }
                }
            }
        });
    }

    /**
     * Two-column staggered goods grid. The decoration is added only once per RecyclerView, so
     * rebinding does not stack gaps. For templates 1 and 5 with a poster URL and an odd goods
     * count, a poster entity of child type 77701 or 77705 is appended, e.g. 7 goods become 8
     * cells. It goes into the entity's own list, so the count is even on the next bind and no
     * second poster is added.
     */
    private void showGoodsListStyle(MultipleViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);

        final MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        goodRecycle.setLayoutManager(manager);
        if (goodRecycle.getItemDecorationCount() == 0) {
            goodRecycle.addItemDecoration(new LiveSortDecoration(mContext));
        }
        int goodssize = list == null ? 0 : list.size();
        int templateId = (int) item.getField(CommonOb.CommonFields.TEMPLATE_ID);
        String scrollUrl = (String) item.getField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER);
        // With an odd number of goods, a poster item fills the last grid cell
        if (EmptyUtils.isNotEmpty(scrollUrl) && (templateId == 1 || templateId == 5) && goodssize % 2 != 0) {
            // The poster has ID 0 and EXTEND_45 set to "poster"; its IMAGE_URL is the block's
            // poster URL.
            MultipleItemEntity imgItem = MultipleItemEntity.builder().build();
            if (templateId == 1) {
                imgItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
            } else if (templateId == 5) {
                imgItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);
            }
            imgItem.setField(CommonOb.MultipleFields.IMAGE_URL, scrollUrl);
            imgItem.setField(CommonOb.CommonFields.ID, 0);
            imgItem.setField(CommonOb.ExtendFields.EXTEND_45, "poster");
            list.add(imgItem);
        }
        // Stored in the field that statStaggeredGridLayout reads.
        goodAdapter = new RpMainGoodsAdapter(list, mMemberType);
        goodRecycle.setAdapter(goodAdapter);

    }

    /**
     * Reports exposure for the grid held in goodAdapter. The position arrays have two slots, one
     * per span. The range runs from the first span's first fully visible position to the second
     * span's last, e.g. [4, 5] and [8, 9] give positions 4 to 9.
     */
    public void statStaggeredGridLayout(MyStaggeredGridLayoutManager msgl) {
        List<Long> exposureIds = new ArrayList<>();
        try {
            // Sized for a two-span manager, with one slot per span.
            int[] firsts = new int[2];
            int[] lasts = new int[2];
            int[] firstBe = msgl.findFirstCompletelyVisibleItemPositions(firsts);
            int[] lastBe = msgl.findLastCompletelyVisibleItemPositions(lasts);
            int last = lastBe[1];
            int first = firstBe[0];
            for (int a = firstBe[0]; a <= lastBe[1]; a++) {
                int type = goodAdapter.getItemViewType(a);
                if (statTypes.contains(type)) {
                    MultipleItemEntity itemEntity = goodAdapter.getItem(a);
                    if (itemEntity.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                        int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                        exposureIds.add((long) goodId);
                    } else if (itemEntity.containsKey(CommonOb.MultipleFields.ID)) {
                        int goodId = (int) itemEntity.getField(CommonOb.MultipleFields.ID);
                        exposureIds.add((long) goodId);
                    }
                }
            }
            StatDataUtil.updateExposure(exposureIds);
        } catch (Exception e) {
            e.printStackTrace();
            StatDataUtil.updateExposure(exposureIds);
        }
    }

    private void showImgStyle(BaseViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_img_list);
        goodRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RpMainImgAdapter adapter = new RpMainImgAdapter(list);
        goodRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigates to the tapped image and reports the block's home_cid with the image's
                // home_img_id.
                MultipleItemEntity data = (MultipleItemEntity) adapter.getData().get(position);
                RpNavigationUtil.redirectTo(mContext, data);
                ApiUtils.netHomeImageClick((String) item.getField("home_cid"), (String) data.getField("home_img_id"));
            }
        });
    }


    private void showNoticeStyle(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView timeView = helper.getView(R.id.rp_item_main_title_content);
        // The notice text, shown in the view and in NoticePop. It may be null, in which case NoticePop
        // receives null.
        String content = (String) item.getField(CommonOb.CommonFields.TEXT);
        // An empty link type sends the tap to the popup; otherwise it navigates.
        final String linktype = (String) item.getField(CommonOb.CommonFields.LINKTYPE);
        if (EmptyUtils.isNotEmpty(content)) {
            timeView.setText(content);
        }
        IconTextView rightIcon = helper.getView(R.id.iconRight);
        // The arrow is shown whether or not the notice has a link.
        rightIcon.setVisibility(View.VISIBLE);
        // Without a link the notice text is shown in a popup
        helper.itemView.setOnClickListener(view -> {
            // Without a link type the notice text opens in NoticePop; with one, RpNavigationUtil
            // handles the entity.
            if (EmptyUtils.isEmpty(linktype)) {
                new NoticePop(mContext, content).showPopupWindow();
            } else {
                RpNavigationUtil.redirectTo(mContext, item);
            }
        });
    }

    /**
     * Styles the title from FontConfig. A non-zero FONT_BOLD fakes bold, and FONT_COLOR sets the
     * colour, or #202124 when empty. A non-zero FONT_SIZE × 1.4 sets the size, and FONT_LINK shows
     * the link text and arrow. FONT_POSITION 0 aligns left and any other value centres. The whole
     * row opens the block's link.
     */
    private void showTitleStyle(BaseViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        helper.itemView.setOnClickListener(view -> RpNavigationUtil.redirectTo(mContext, item));
        AppCompatTextView timeView = helper.getView(R.id.rp_item_main_title_text);
        AppCompatTextView moreView = helper.getView(R.id.rp_item_main_title_more);
        IconTextView rightIcon = helper.getView(R.id.iconRight);
        String time = (String) item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(time)) {
            timeView.setText(time);
        }
        // FONT_BOLD must be an Integer; any non-zero value counts as bold.
        int fontBold = (int) item.getField(CommonOb.FontConfig.FONT_BOLD);
        if (fontBold == 0) {
            timeView.getPaint().setFakeBoldText(false);
        } else {
            timeView.getPaint().setFakeBoldText(true);
        }
        String fontColor = (String) item.getField(CommonOb.FontConfig.FONT_COLOR);
        if (EmptyUtils.isNotEmpty(fontColor)) {
            timeView.setTextColor(Color.parseColor(fontColor));
        } else {
            timeView.setTextColor(Color.parseColor("#202124"));
        }
        int fontSize = (int) item.getField(CommonOb.FontConfig.FONT_SIZE);
        if (fontSize != 0) {
            timeView.setIncludeFontPadding(false);
            // e.g. FONT_SIZE 10 gives 14sp, with font padding removed.
            timeView.setTextSize(fontSize * 1.4f);
        }
        // FONT_LINK must be a Boolean.
        boolean fontLink = (boolean) item.getField(CommonOb.FontConfig.FONT_LINK);
        if (fontLink) {
            moreView.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            String fLink = (String) item.getField(CommonOb.FontConfig.FONT_LINK_TEXT);
            if (EmptyUtils.isNotEmpty(fLink)) {
                moreView.setText(fLink);
            }
        } else {
            moreView.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        }
        // 0 aligns the title left; any other value centres it.
        int position = (int) item.getField(CommonOb.FontConfig.FONT_POSITION);
        if (position == 0) {
            timeView.setGravity(Gravity.LEFT);
        } else {
            timeView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Type 33307 reuses the four-image binder of 33306.
     */
    private void showMoFangImg_7(BaseViewHolder helper, MultipleItemEntity item) {
        showMoFangImg_6(helper, item);
    }

    private void showMoFangImg_6(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_1);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_2);
        AppCompatImageView img3 = helper.getView(R.id.rp_item_main_mf_img_3);
        AppCompatImageView img4 = helper.getView(R.id.rp_item_main_mf_img_4);
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        // The four slots are bound in order from the entries of LIST.
        showMoFangImgByConfig(mContext, (String) item.getField("home_cid"), list, img1, img2, img3, img4);
    }

    private void showMoFangImg_5(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView lImg = holder.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView rTImg = holder.getView(R.id.rp_item_main_mf_img_r_t);
        AppCompatImageView rBImg = holder.getView(R.id.rp_item_main_mf_img_r_b);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        // Three slots: left, right-top and right-bottom.
        showMoFangImgByConfig(mContext, entity.getField("home_cid"), listEntity, lImg, rTImg, rBImg);

    }


    private void showMoFangImg_4(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView lImg = holder.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView cImg = holder.getView(R.id.rp_item_main_mf_img_c);
        AppCompatImageView rImg = holder.getView(R.id.rp_item_main_mf_img_r);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        // Three slots: left, centre and right.
        showMoFangImgByConfig(mContext, entity.getField("home_cid"), listEntity, lImg, cImg, rImg);

    }


    /**
     * Binds image slot i to list entry i, for as many slots as the list has entries, up to the
     * slot count. Each bound slot loads IMAGE_URL and becomes visible. On tap it navigates to its
     * entry and reports cid with the entry's home_img_id. e.g. three slots and two entries bind
     * the first two slots.
     */
    private void showMoFangImgByConfig(Context activity, String cid, List<MultipleItemEntity> listEntity, AppCompatImageView... ivImgs) {
        int count = ivImgs.length;
        int imgSize = listEntity == null ? 0 : listEntity.size();
        // A list at least as long as the slot array fills every slot; extra entries are ignored.
        if (imgSize >= count) {
            for (int i = 0; i < count; i++) {
                MultipleItemEntity itemEntity = listEntity.get(i);
                String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);

                ImageShowUtils.load(mContext, ivImgs[i], imgUrl);
                ivImgs[i].setVisibility(View.VISIBLE);
                ivImgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, itemEntity);
                    ApiUtils.netHomeImageClick(cid, itemEntity.getField("home_img_id"));
                });

            }

            for (int i = count - 1; i > 0; i--) {
                if (i >= count) {
                    ivImgs[i].setVisibility(View.INVISIBLE);
                }

            }

        } else {
            for (int i = 0; i < imgSize; i++) {
                MultipleItemEntity itemEntity = listEntity.get(i);
                String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);

                ImageShowUtils.load(mContext, ivImgs[i], imgUrl);
                ivImgs[i].setVisibility(View.VISIBLE);
                ivImgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, itemEntity);
                    ApiUtils.netHomeImageClick(cid, itemEntity.getField("home_img_id"));
                });
            }

        }

    }


    private void showMoFangImg_3(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView lImg = holder.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView rImg = holder.getView(R.id.rp_item_main_mf_img_r);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        // Two slots: left and right.
        showMoFangImgByConfig(mContext, entity.getField("home_cid"), listEntity, lImg, rImg);
    }

    /**
     * Loads the single image of a one-entry list, without sizing or a click handler.
     */
    private void showMoFangImg_2(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView ivImg = holder.getView(R.id.rp_item_main_mf_img);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        int imgSize = listEntity == null ? 0 : listEntity.size();
        if (imgSize == 1) {
            MultipleItemEntity itemEntity = listEntity.get(0);
            if (EmptyUtils.isNotEmpty(itemEntity)) {
                String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(mContext, ivImg, imgUrl);
            }
        }

    }

    /**
     * Single-image block, bound only when LIST has exactly one entry. EXTEND_1 and EXTEND_2 set
     * the ConstraintLayout dimension ratio as a decimal string, e.g. 750 and 300 give "2.5", so
     * the view's height follows its width. The image is drawn centerInside.
     */
    private void showMoFangImg_1(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView ivImg = holder.getView(R.id.rp_item_main_mf_img);
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.MultipleFields.LIST);
        int imgSize = listEntity == null ? 0 : listEntity.size();
        if (imgSize == 1) {
            MultipleItemEntity itemEntity = listEntity.get(0);
            String imgUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            int width = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            int height = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
            // A zero width or height leaves the dimension ratio as the layout or a previous bind
            // set it.
            if (width != 0 && height != 0) {
                layoutParams.dimensionRatio = "" + ((float) width / height);
            }

            ivImg.setLayoutParams(layoutParams);
            ImageShowUtils.load(mContext, ivImg, imgUrl, ImageOptionUtils.getNormalOptions().centerInside());
            ivImg.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, itemEntity);
                ApiUtils.netHomeImageClick(entity.getField("home_cid"), itemEntity.getField("home_img_id"));
            });

        }

    }


    /**
     * Height is LEFT halved and then converted from pt, e.g. 20 gives 10pt. TAG is an optional
     * colour string, and the spacer is transparent when it is empty.
     */
    private void showSpaceStyle(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        View ivImage = holder.getView(R.id.rp_item_main_space);
        ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
        int height = entity.getField(CommonOb.MultipleFields.LEFT);
        String colorStyle = entity.getField(CommonOb.MultipleFields.TAG);
        lp.height = AutoSizeUtils.pt2px(mContext, height / 2);
        ivImage.setLayoutParams(lp);
        if (EmptyUtils.isNotEmpty(colorStyle)) {
            ivImage.setBackgroundColor(Color.parseColor(colorStyle));
        } else {
            ivImage.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }
    }

    /**
     * Navigation grid with NUMBER columns, each entry opening its own link. With a background URL
     * the container height is rows × 80pt × 0.91, e.g. 10 items in 5 columns make 2 rows and 160 ×
     * 0.91 = 145.6pt. That height and the background image are applied in a posted runnable.
     */
    private void showNvList(BaseViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        // CONFIG_NV_S supplies the entries; an empty list hides the container.
        List<MultipleItemEntity> listEntity = entity.getField(CommonOb.NvConfig.CONFIG_NV_S);
        int spanCount = entity.getField(CommonOb.CommonFields.NUMBER);
        String imgBgUrl = entity.getField(CommonOb.ExtendFields.EXTEND_99);
        final RecyclerView recyclerView = holder.getView(R.id.rp_nv_list);
        final ConstraintLayout rp_nv_cly = holder.getView(R.id.rp_nv_cly);
        final AppCompatImageView rp_nv_img = holder.getView(R.id.rp_nv_img);
        // NUMBER must be positive, because GridLayoutManager rejects a span count below 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        final RpNvAdapter adapter = new RpNvAdapter(listEntity);
        adapter.setOnItemClickListener((a, view, position) -> {
            List<MultipleItemEntity> list = a.getData();
            MultipleItemEntity menuListInfo = list.get(position);
            if (EmptyUtils.isNotEmpty(menuListInfo)) {
                RpNavigationUtil.redirectTo(mContext, menuListInfo);
            }

        });
        recyclerView.setAdapter(adapter);
        final int ivWidth = AutoSizeUtils.pt2px(mContext, 375);

        // Only a non-empty list shows the container; without a background URL its height is left
        // as the layout defines it.
        if (listEntity.size() > 0) {
            rp_nv_cly.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(imgBgUrl)) {
                int imgWidth = entity.getField(CommonOb.ExtendFields.EXTEND_97);
                int imgHeight = entity.getField(CommonOb.ExtendFields.EXTEND_98);

                int finalImgHeight = 0;
                // Background image height = 375pt × EXTEND_98 / EXTEND_97, or 0 when either value
                // is missing.
                if (imgWidth > 0 && imgHeight > 0) {
                    finalImgHeight = imgHeight * ivWidth / imgWidth;
                }
                int finalHeight_tmp = 0;
                int size = listEntity == null ? 0 : listEntity.size();
                // Rows round up, e.g. 7 items in 4 columns make 2 rows.
                if(size % spanCount != 0){
                    finalHeight_tmp = (size / spanCount + 1) * AutoSizeUtils.pt2px(mContext, 80);
                }else {
                    finalHeight_tmp = size / spanCount * AutoSizeUtils.pt2px(mContext, 80);
                }
                // The 0.91 factor shortens the computed rows, e.g. 240pt becomes 218.4pt.
                final int finalHeight = (int) ((double) finalHeight_tmp * 0.91);
                int finalImgHeight1 = finalImgHeight;
                // Posting with zero delay runs the height change and image load on a later turn of
                // the main loop, after this bind returns.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rp_nv_cly.getLayoutParams();
                        layoutParams.height = finalHeight;
                        rp_nv_cly.setLayoutParams(layoutParams);

                        String imgSuffix = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp),
                                ivWidth, finalHeight);
                        if (EmptyUtils.isNotEmpty(imgBgUrl)) {
                            // Requested at 375pt wide and the computed image height, with a thumb
                            // suffix for the container height.
                            ImageShowUtils.load(mContext, rp_nv_img, imgBgUrl + imgSuffix, ImageOptionUtils.getWidthOptions().override(ivWidth, finalImgHeight1));
                        }
                    }
                }, 0L);
            }
        } else {
            rp_nv_cly.setVisibility(View.GONE);
        }
    }


    public int getMemberType() {
        return mMemberType;
    }

    /**
     * Only lists bound after this call see the new value, since it is copied into each child
     * adapter when the adapter is created.
     */
    public void setmMemberType(int mMemberType) {
        this.mMemberType = mMemberType;
    }

    /**
     * A detached holder whose layout has a videoplayer view triggers releaseAllVideos. Holders
     * without that id get null and skip the release.
     */
    @Override
    public void onViewDetachedFromWindow(MultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            //检测是否有view是GSYBaseVideoPlayer
            StandardGSYVideoPlayer view = holder.getView(R.id.videoplayer);
            if (view != null) {//出现部分view不是播放view，报错
                GSYVideoManager.releaseAllVideos();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a one-second ticker for key that counts whole seconds down from time / 1000. It
     * writes the remainder in milliseconds into mTimesMap on the main thread. e.g. 5,500 ms gives
     * 5 s, writing 5000, 4000 … 0 over six ticks and then completing. A non-positive time, or
     * mStop set true, ends it at once.
     */
    public void initTimerV(final String key, long time) {
        if (time < 0) {
            time = 0;
        }
        // Whole seconds only; the sub-second part is dropped, e.g. 1,999 ms gives 1.
        int count = (int) (time / 1000);
        final int countTotal = count;
        // 开始倒计时
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(aLong -> {
                    // Ticks 0 to countTotal pass, so a count of 5 yields six values, ending at 0.
                    return aLong <= countTotal && !mStop && countTotal > 0;
                })
                .map(aLong1 -> {
                    // Converts the tick index into remaining seconds, e.g. tick 2 of 5 gives 3.
                    return countTotal - aLong1;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //这里可以更新ui
                    if (!mTimesMap.containsKey(key)) {
                        mTimesMap.put(key, aLong * 1000);
                    } else {
                        mTimesMap.put(key, aLong * 1000);
                    }
                });
        // Stored under key in mTimers, which getTimers returns.
        mTimers.put(key, disposable);
    }

    /**
     * Returns the live map itself rather than a copy.
     */
    public Map<String, Disposable> getTimers() {
        return mTimers;
    }

    /**
     * 列表分组
     */
    public Map<Integer, MultipleItemEntity> groupList(List<MultipleItemEntity> data){
        // Splits data into consecutive pages of 20, keyed from 1, e.g. 45 items give 1 → 0–19, 2 →
        // 20–39, 3 → 40–44. Values are subList views backed by data, and an empty list yields an
        // empty map.
        int total = data.size();
        Map groupMaps = new HashMap();
        int index = 1;
        int pageSize = 20;
        // i advances by each page's size, so the last page holds the remainder.
        for (int i = 0; i < data.size();) {
            int countItem;
            if(i + pageSize > total){
                countItem = total - i;
            }else{
                countItem = pageSize;
            }
            // The view shares storage with data rather than copying it.
            List<MultipleItemEntity> groupList = data.subList(i, i + countItem);
            groupMaps.put(index, groupList);
            i = i + countItem;
            index += 1;
        }
        return groupMaps;
    }


    // 判断是否是头部节点（多类型布局可能不需要）
    public boolean isGroupHeader(int position) {
        // True only for an in-range position whose item type is 26262601, the group tab row;
        // positions past the end return false.
        List<MultipleItemEntity> dList = getData();
        int size = dList == null ? 0 : dList.size();
        if(size > 0){
            if(size > position){
                MultipleItemEntity entity = dList.get(position);
                if(entity.getItemType() == 26262601){
                    return true;
                }
            }
        }
        return false;
    }

    public void setBannerContainerHeight(int bannerContainerHeight) {
        this.bannerContainerHeight = bannerContainerHeight;
    }

    private void showHengFuInfo(MultipleViewHolder holder,MultipleItemEntity entity){
    }

}
