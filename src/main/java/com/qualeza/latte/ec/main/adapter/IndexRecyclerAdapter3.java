/*
 * Binds each row of a home-page list of MultipleItemEntity field maps. convert sends the view type
 * through three switches to one show method per layout, and most show methods build a nested
 * RecyclerView with a fresh child adapter. Many nested lists, when they stop scrolling, pass their
 * fully visible children whose type is in statTypes to StatDataUtil.updateExposure. Countdown rows
 * share mTimesMap and mTimers: initTimerV writes each key's remaining milliseconds into mTimesMap
 * every second, so rebound rows resume, and setNewData or clearTime disposes every timer. Taps go
 * through RpNavigationUtil, ARouter or the weakly held parent delegate set by setParentDelegate.
 */
package com.qualeza.latte.ec.main.adapter;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.OnFeedShowCallBack;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.widget.AutoPollRecyclerView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.PictureAutoAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.op.ScrollOffsetTransformer;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.ypx.imagepicker.utils.PDateUtil;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import androidx.annotation.NonNull;
import com.qualeza.latte.ec.PictureAutoAdapter_2;
import com.qualeza.latte.ec.main.convert.BP.SortList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.qualeza.latte.database.StatDataUtil;
import com.joanzapata.iconify.widget.IconTextView;
import java.util.Collections;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.ec.config.glide.MainCustomViewHolder;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.widget.LiveSortDecoration;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.widget.CustomClickImage;
import com.ms.banner.Banner;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import androidx.viewpager.widget.ViewPager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.JDTransformer;
import com.qualeza.latte.ec.good.GoodDetailBannerHolderCreator;
import android.util.Log;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import java.math.BigDecimal;
import android.content.Context;
import android.view.Gravity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.widget.NoticePop;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

/**
 * 首页多类型数据适配器
 *
 * Home-page adapter that binds a featured area (banner plus two side images) and five coupon
 * layouts. The coupon layouts share one click routing and differ only in their layout manager and
 * in the id of the use button.
 *
 * Adapter for a multi-type list of MultipleItemEntity rows, with countdown, notice, title,
 * image-grid and special-subject layouts; it also acts as an item-touch listener for
 * ItemTouchCallBack.
 */
public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements ItemTouchCallBack.OnItemTouchListener {

    private final static String TAG = "OrderListAdapter";
    private OnFeedShowCallBack mCallBack;
    //判断是否开启记录
    private boolean mHasRecord;
    //是否停止不在播放
    private boolean mStop;
    /**
     * Outer screen listener. showWatchVideo forwards each player's open and exit events to it and
     * skips the call while it is null.
     */
    ListHomeJzvdStdV.OnScreenListener listener;


    /**
     * Read by every interval that initTimerV starts. Once it is true at a tick, takeWhile fails
     * and that interval completes, so raising it ends the countdowns rather than pausing them.
     * Timers started after it is lowered again run normally.
     */
    public boolean ismStop() {
        return mStop;
    }

    public void setmStop(boolean mStop) {
        this.mStop = mStop;
    }

    public void setOnScreenListener(ListHomeJzvdStdV.OnScreenListener listener) {
        this.listener = listener;
    }

    /**
     * Passed unchanged to every child RpMainGoodsAdapter this adapter creates.
     *
     * Defaults to 1; values above 1 change which price and countdown views the styles show.
     *
     * 装修页面会员类型
     */
    private int mMemberType = 1;
    /**
     * Held weakly so the adapter does not keep the parent delegate alive. Each get() may return
     * null once the delegate has been collected.
     *
     * A weak reference, so the adapter does not keep the parent delegate alive. Claiming an
     * unclaimed coupon is delegated through it.
     *
     * Kept as a weak reference so this adapter does not keep the page alive after it is closed.
     */
    private WeakReference<IndexDelegate3> mParentDelegate = null;
    /**
     * Saved LinearLayoutManager states keyed by the outer row's layout position.
     * IndexHorizontalScrollListener writes them when a nested list goes idle, and showWindowFul
     * reads them back on rebind. Nothing in this class removes entries, so they survive refresh
     * and setNewData.
     */
    private HashMap<Integer, Parcelable> mParcelableHashMap = new HashMap<>();
    /**
     * One interval Disposable per countdown key, added by initTimerV and exposed live through
     * getTimers. clearTime disposes every value and then empties the map.
     */
    private Map<String, Disposable> mTimers = new HashMap<>();
    private SparseLongArray mTimes = new SparseLongArray();
    /**
     * Keys are the item's time strings. Because this is a WeakHashMap, an entry can vanish once
     * nothing else holds its key string; the next bind then finds no entry and calls initTimerV
     * again with the item's own end time.
     *
     * Remaining countdown time per row key (EXTEND_15). Reading it first lets a recycled row
     * resume its countdown instead of restarting from EXTEND_1; because the map is weak-keyed, an
     * entry can vanish once nothing else holds its key string.
     *
     * 每个item对应的时间
     */
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();

    /**
     * Converts the source's data once and hands the list to the constructor, so the member-type
     * lookup and view-type registration run exactly as for direct construction.
     */
    public static IndexRecyclerAdapter3 create(DataConverter converter) {
        return new IndexRecyclerAdapter3(converter.convert());
    }

    public int getMemberType() {
        return mMemberType;
    }

    /**
     * Only rows bound after this call see the new value. Child adapters and countdown binders
     * already created keep the value they were given at bind time.
     */
    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    /**
     * View types whose items count toward exposure statistics. Each idle-scroll listener in this
     * class checks a child adapter's view type against this list before collecting an id. init
     * fills it with nine values and nothing clears it.
     */
    private List<Integer> statTypes = new ArrayList<>();

    /**
     * Runs once from the constructor. It first fills statTypes, then maps each view type to the
     * layout inflated for it. Several types share one layout, for example 777002, 777003 and
     * 777006 all use the common list layout, so convert must tell them apart by type, not by
     * layout.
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

        addItemType(5, com.qualeza.latte.ec.R.layout.item_index_limit_time_layout_3);
        addItemType(9, com.qualeza.latte.ec.R.layout.item_index_title_3);
        addItemType(100, com.qualeza.latte.ec.R.layout.item_index_title_bottom);
        addItemType(10, com.qualeza.latte.ec.R.layout.item_split);
        addItemType(96, com.qualeza.latte.ec.R.layout.item_index_wonderful_subject);
        addItemType(104, com.qualeza.latte.ec.R.layout.rp_item_main_new_limit);
        addItemType(8, com.qualeza.latte.ec.R.layout.rp_search_result_good_nomarl);

        // The codes below belong to configurable page modules. Each code picks one layout here and
        // one binder in convert's second or third switch.
        addItemType(44401, com.qualeza.latte.ec.R.layout.item_banner);
        addItemType(44402, com.qualeza.latte.ec.R.layout.item_banner_background);
        addItemType(22201, com.qualeza.latte.ec.R.layout.rp_main_nv_style_list);
        addItemType(14141401, com.qualeza.latte.ec.R.layout.rp_main_space_style);
        addItemType(33301, com.qualeza.latte.ec.R.layout.rp_main_mf_style_1);
        addItemType(33302, com.qualeza.latte.ec.R.layout.rp_main_mf_style_2);
        addItemType(33303, com.qualeza.latte.ec.R.layout.rp_main_mf_style_3);
        addItemType(33304, com.qualeza.latte.ec.R.layout.rp_main_mf_style_4);
        addItemType(33305, com.qualeza.latte.ec.R.layout.rp_main_mf_style_5);
        addItemType(33306, com.qualeza.latte.ec.R.layout.rp_main_mf_style_6);
        addItemType(33307, com.qualeza.latte.ec.R.layout.rp_main_mf_style_7);
        addItemType(66601, com.qualeza.latte.ec.R.layout.rp_main_title_style);
        addItemType(16161601, com.qualeza.latte.ec.R.layout.rp_main_notice_style);
        addItemType(15151500, com.qualeza.latte.ec.R.layout.rp_main_img_style_list);
        addItemType(777000, com.qualeza.latte.ec.R.layout.rp_main_common_list);
        addItemType(777002, com.qualeza.latte.ec.R.layout.rp_main_common_list);
        addItemType(777003, com.qualeza.latte.ec.R.layout.rp_main_common_list);
        addItemType(777004, com.qualeza.latte.ec.R.layout.rp_main_common_margin_list);
        addItemType(777006, com.qualeza.latte.ec.R.layout.rp_main_common_list);
        addItemType(777007, com.qualeza.latte.ec.R.layout.rp_main_common_margin_raduis_list);
        addItemType(999001, com.qualeza.latte.ec.R.layout.rp_main_time_style);
        addItemType(555001, com.qualeza.latte.ec.R.layout.rp_main_common_margin_list);
        addItemType(555002, com.qualeza.latte.ec.R.layout.rp_main_common_margin_list);
        addItemType(555003, com.qualeza.latte.ec.R.layout.rp_main_common_margin_list);
        addItemType(555004, com.qualeza.latte.ec.R.layout.rp_main_common_margin_list);
        addItemType(555005, com.qualeza.latte.ec.R.layout.rp_main_common_margin_list);

        addItemType(202020001, com.qualeza.latte.ec.R.layout.rp_main_common_margin_list);

        addItemType(18181801, com.qualeza.latte.ec.R.layout.rp_main_special_style);
        addItemType(19191901, com.qualeza.latte.ec.R.layout.rp_item_index_video);
        addItemType(21212101, com.qualeza.latte.ec.R.layout.rp_main_csclick_style);
        addItemType(22222201, com.qualeza.latte.ec.R.layout.rp_main_special_subject_layout_1);
        addItemType(22222202, com.qualeza.latte.ec.R.layout.rp_main_special_subject_layout_2);
        addItemType(202201, com.qualeza.latte.ec.R.layout.rp_main_special_magic_layout);
        addItemType(202202222, com.qualeza.latte.ec.R.layout.rp_main_special_magic_5_layout);
        // These goods card types are also in statTypes. 77701 and 77705 are the types that
        // showGoodsListStyle gives its appended poster cell.
        addItemType(77701, com.qualeza.latte.ec.R.layout.rp_main_goods_style_1);
        addItemType(77705, com.qualeza.latte.ec.R.layout.rp_search_result_good_nomarl);
        addItemType(77703, com.qualeza.latte.ec.R.layout.rp_item_main_new_limit);
        addItemType(77702, com.qualeza.latte.ec.R.layout.rp_main_goods_style_2);
        addItemType(202202, com.qualeza.latte.ec.R.layout.rp_main_goods_magic_gally);

        addItemType(27272701, com.qualeza.latte.ec.R.layout.item_heng_fu_layout);

        addItemType(28282801, com.qualeza.latte.ec.R.layout.item_count_down_config_layout);
        addItemType(29292901, com.qualeza.latte.ec.R.layout.item_yuyue_config_layout);

        // Both image-grid types inflate the same layout. 31313101 goes to showImageGriInfo and
        // 31313102 to showImageGridInfoByTwo; the two binders differ in row counts and padding
        // thresholds.
        addItemType(31313101, com.qualeza.latte.ec.R.layout.item_img_gr_layout);
        addItemType(31313102, com.qualeza.latte.ec.R.layout.item_img_gr_layout);

    }

    /**
     * The member type starts from DataBaseUtil, which overrides the field default of 1, before the
     * types are registered. setMemberType can change it later.
     */
    public IndexRecyclerAdapter3(List<MultipleItemEntity> data) {
        super(data);
        mMemberType = DataBaseUtil.getMemberType();
        init();
    }

    /**
     * Replaces any earlier reference. Listeners created at bind time read mParentDelegate only
     * when they fire, so they also use a delegate set after binding.
     */
    public void setParentDelegate(IndexDelegate3 indexDelegate) {
        this.mParentDelegate = new WeakReference<>(indexDelegate);
    }


    public void setOnFeedShowCallBack(OnFeedShowCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Clears the current list, then installs the new one through the overridden setNewData, which
     * also empties mTimesMap and disposes every running timer. Pass a list object other than
     * getData(): the old list is cleared before setNewData runs, so passing the same object would
     * install an empty list.
     */
    public void refresh(List<MultipleItemEntity> data) {
        getData().clear();

        setNewData(data);

        notifyDataSetChanged();

    }

    /**
     * Returns the MultipleViewHolder subclass, so every convert and show method receives that type
     * rather than a plain BaseViewHolder.
     */
    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    /**
     * Runs three switches on the same view type. No type appears in more than one switch, so each
     * row is bound by exactly one show method, or left as inflated when no case matches. The first
     * switch holds the older fixed sections, the second the configurable modules and the third the
     * single goods cards.
     */
    @Override
    protected void convert(final MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
        final List<MultipleItemEntity> mList = new ArrayList<>();

        switch (holder.getItemViewType()) {
            case 1044:
                showTeamExplosive_List(holder, multipleItemEntity);
                break;
            case 96:
                showWindowFul(holder, multipleItemEntity);
                break;
            case 104:
                showTeamExplosive_V(holder, multipleItemEntity);
                break;
            case 100:
                showGuessTitle(holder, multipleItemEntity);
                break;
            case 8:
                showGuessLove_V(holder, multipleItemEntity);
                break;
            case 9:
                showTitle(holder, multipleItemEntity);
                break;
            case 10:
                // The split row reads no entity field; it only recolours its one text view.
                AppCompatTextView split = holder.getView(com.qualeza.latte.ec.R.id.split);
                split.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
                break;
            default:
                break;
        }
        switch (holder.getItemViewType()) {
            case 28282801:
                showCountDownInfo(holder, multipleItemEntity);
                break;
            case 29292901:
                showYuYueInfo(holder, multipleItemEntity);
                break;
            case 31313101:
                showImageGriInfo(holder, multipleItemEntity);
                break;
            case 31313102:
                showImageGridInfoByTwo(holder, multipleItemEntity);
                break;
            case 202202:
                showGalleryInfo(holder, multipleItemEntity);
                break;
            case 44401:
                showBannerStyle(holder, multipleItemEntity);

                break;
            case 22201:
                showNvList(holder, multipleItemEntity);
                break;
            // 33301 and 33302 share the single-image binder, which fills the row only when LIST
            // has exactly one entry.
            case 33301:
                showMoFangImg_1(holder, multipleItemEntity);
                break;
            case 33302:
                showMoFangImg_1(holder, multipleItemEntity);
                break;
            case 33303:
                showMoFangImg_3(holder, multipleItemEntity);
                break;
            case 33304:
                showMoFangImg_4(holder, multipleItemEntity);
                break;
            case 33305:
                showMoFangImg_5(holder, multipleItemEntity);
                break;
            case 33306:
                showMoFangImg_6(holder, multipleItemEntity);
                break;
            case 33307:
                showMoFangImg_7(holder, multipleItemEntity);
                break;
            case 66601:
                showTitleStyle(holder, multipleItemEntity);
                break;
            case 16161601:
                showNoticeStyle(holder, multipleItemEntity);
                break;
            case 202201:
                showMagicInfoList(holder, multipleItemEntity);
                break;
            case 202202222:
                showMagicInfoList_5(holder, multipleItemEntity);
                break;
            case 15151500:
                showImgStyle(holder, multipleItemEntity);
                break;
            case 999001:
                showTimeStyle(holder, multipleItemEntity);
                break;
            case 555001:
                showCouponStyle_1(holder, multipleItemEntity);
                break;
            case 555002:
                showCouponStyle_2(holder, multipleItemEntity);
                break;
            case 555003:
                showCouponStyle_3(holder, multipleItemEntity);
                break;
            case 555004:
                showCouponStyle_4(holder, multipleItemEntity);
                break;
            case 555005:
                showCouponStyle_5(holder, multipleItemEntity);
                break;
            case 777000:
                showGoodsListStyle(holder, multipleItemEntity);
                break;
            // 777002 and 777003 share the vertical list binder; 777006 and 777007 share the
            // horizontal strip binder, with 777007 given its own rounded-margin layout in init.
            case 777002:
            case 777003:
                showGoodsListStyle_1(holder, multipleItemEntity);
                break;
            case 777004:
                showGoodsListStyle_3(holder, multipleItemEntity);
                break;
            case 777006:
            case 777007:
                showGoodsListStyle_7(holder, multipleItemEntity);
                break;
            case 18181801:
                showSpecialStyle(holder, multipleItemEntity);
                break;
            case 21212101:
                showCustomClickStyle(holder, multipleItemEntity);
                break;
            case 19191901:
                showWatchVideo(holder, multipleItemEntity);
                break;
            case 22222201:
                showSpecialSubjectStyle_1(holder, multipleItemEntity);
                break;
            case 22222202:
                showSpecialSubjectStyle_2(holder, multipleItemEntity);
                break;
            case 14141401:
                showSpaceStyle(holder, multipleItemEntity);
                break;
            default:
                break;
        }

        // Single goods cards. These are the types that appear as cells of the staggered goods grid
        // and that onViewAttachedToWindow partly exempts from full-span layout.
        switch (holder.getItemViewType()) {
            case 77701:
                showGoodsStyle_1(holder, multipleItemEntity);
                break;
            case 77702:
                showGoodsStyle_2(holder, multipleItemEntity);
                break;
            case 77703:
                showGoodsStyle_3(holder, multipleItemEntity);
                break;
            case 77705:
                showGoodsStyle_5(holder, multipleItemEntity);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a booking banner: an image decoded at a configured size, a number framed by an
     * optional prefix and suffix, and a guideline placed at a configured fraction. Tapping the
     * image passes this adapter, the template id, the text and the entity to the parent delegate's
     * setBook.
     */
    private void showYuYueInfo(MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
        // The row's current layout position is written into the entity, so code that later reads
        // POSITION from the entity knows where the row sits.
        multipleItemEntity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        ImageView imageView = holder.getView(com.qualeza.latte.ec.R.id.yuYueImageView);
        TextView numberView = holder.getView(com.qualeza.latte.ec.R.id.numberView);
        Guideline guideline = holder.getView(com.qualeza.latte.ec.R.id.guideline);
        String imageUrl = (String) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int EXTEND_5 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_5);
        int EXTEND_4 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_4);

        // override makes the decoder target EXTEND_4 by EXTEND_5 pixels, so EXTEND_4 is used as
        // the width and EXTEND_5 as the height.
        ImageShowUtils.load(mContext, imageView, imageUrl, new RequestOptions().override(EXTEND_4, EXTEND_5));

        int number = multipleItemEntity.getField(CommonOb.MultipleFields.NUMBER);

        String EXTEND_11 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_11);
        String EXTEND_12 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_12);

        // With prefix "No.", number 12 and no suffix, the text becomes "No.12". Empty or null
        // affixes are left out and the number is always present.
        StringBuffer stringBuffer = new StringBuffer();
        if (EmptyUtils.isNotEmpty(EXTEND_11)) {
            stringBuffer.append(EXTEND_11);
        }
        stringBuffer.append(number);
        if (EmptyUtils.isNotEmpty(EXTEND_12)) {
            stringBuffer.append(EXTEND_12);
        }

        numberView.setText(stringBuffer.toString());

        String EXTEND_2 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        int EXTEND_3 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
        float EXTEND_1 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        // Defaults are white text when EXTEND_2 is empty and size 12 when EXTEND_3 is zero or
        // negative. Any non-empty EXTEND_2 must be a colour string that Color.parseColor accepts.
        if (TextUtils.isEmpty(EXTEND_2)) {
            EXTEND_2 = "#ffffff";
        }

        if (EXTEND_3 <= 0) {
            EXTEND_3 = 12;
        }
        // Font padding is turned off so the scaled number's box is only as tall as its font
        // metrics.
        numberView.setIncludeFontPadding(false);
        numberView.setTextColor(Color.parseColor(EXTEND_2));
        // setTextSize takes sp, and the configured size is scaled by 1.4, so the default 12
        // becomes 16.8sp.
        numberView.setTextSize(1.4f * EXTEND_3);
        // EXTEND_1 is a fraction of the parent: 0.5 puts the guideline at the middle, 0.25 a
        // quarter of the way in.
        guideline.setGuidelinePercent(EXTEND_1);

        // The handler acts only after setParentDelegate has been called, and the delegate is
        // looked up when the tap happens, not at bind time.
        imageView.setOnClickListener(v -> {
            if (mParentDelegate != null) {
                String templateId = multipleItemEntity.getField(CommonOb.MultipleFields.TEMPLATE_ID);
                String text = multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                mParentDelegate.get().setBook(this, templateId, text, multipleItemEntity);
            }
        });
    }

    /**
     * Binds a horizontal two-row image grid whose first cell spans both rows. The real image
     * count, taken before any padding, decides whether the bottom progress bar shows, which
     * happens only for more than seven images.
     */
    private void showImageGridInfoByTwo(MultipleViewHolder helper, MultipleItemEntity item) {
        // Adapter and layout manager are created fresh on each bind, so nothing from a recycled
        // row's grid carries over.
        ImageGridAdapter2 mAdapter = new ImageGridAdapter2(new ArrayList<>());
        ShapeConstraintLayout rp_item_img_grid_root = helper.getView(com.qualeza.latte.ec.R.id.rp_item_img_grid_root);

        AutoPollRecyclerView mCarouselRv = helper.getView(com.qualeza.latte.ec.R.id.test_list);
        LinearLayoutCompat rp_item_img_grid_progress = helper.getView(com.qualeza.latte.ec.R.id.rp_item_img_grid_progress);
        ShapeConstraintLayout rp_item_img_grid_bottom = helper.getView(com.qualeza.latte.ec.R.id.rp_item_img_grid_bottom);
        List<MultipleItemEntity> list1 = item.getField(CommonOb.MultipleFields.LIST);


        int size = 0;
        if (list1 == null) {
            size = 0;
        } else {
            //表示有数据
            size = list1.size();
        }

        // Two rows laid out column by column. Position 0 spans both rows and every other cell
        // spans one, so seven items fill the big first column plus three columns of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false);
        mCarouselRv.setLayoutManager(gridLayoutManager);
        mCarouselRv.setAdapter(mAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });

        if (size >= 7 || size == 7) {

        } else {
            //不够7张的时候
            for (int i = 0; i < 7 - size; i++) {
                // Each pad is an otherwise empty entity with EXTEND_3 set to 0; for 4 real items,
                // 3 pads are appended to make 7. The pads go into the entity's own list, so a
                // rebind counts 7 and adds none.
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_3, 0);
                list1.add(multipleItemEntity);
            }
        }
        mAdapter.setNewData(list1);


        // Uses the count taken before padding, so pads never trigger the bar.
        if (size > 7) {
            //大于7则表示超出来 需要显示底部的PROGRESS
            rp_item_img_grid_bottom.setVisibility(View.VISIBLE);
            rp_item_img_grid_root.setPadding(0, 0, 0, 0);
            // The bar's starting width fraction is 11 divided by the real count: 22 images start
            // it at half the track.
            setScrollBarOther(mCarouselRv, rp_item_img_grid_progress, 11f / size);
        } else {
            rp_item_img_grid_bottom.setVisibility(View.GONE);
            // Without the bar, the root keeps 10pt of bottom padding in its place.
            rp_item_img_grid_root.setPadding(0, 0, 0, AutoSizeUtils.pt2px(mContext, 10));
        }
    }

    /**
     * Same idea as showImageGridInfoByTwo with thresholds at 7 and 11. Up to seven real items use
     * a two-row grid padded to 7, more than seven use a three-row grid padded to 11, and only more
     * than eleven shows the progress bar.
     */
    private void showImageGriInfo(MultipleViewHolder helper, MultipleItemEntity item) {
        ImageGridAdapter mAdapter = new ImageGridAdapter(new ArrayList<>());
        ShapeConstraintLayout rp_item_img_grid_root = helper.getView(com.qualeza.latte.ec.R.id.rp_item_img_grid_root);
        AutoPollRecyclerView mCarouselRv = helper.getView(com.qualeza.latte.ec.R.id.test_list);
        LinearLayoutCompat rp_item_img_grid_progress = helper.getView(com.qualeza.latte.ec.R.id.rp_item_img_grid_progress);
        ShapeConstraintLayout rp_item_img_grid_bottom = helper.getView(com.qualeza.latte.ec.R.id.rp_item_img_grid_bottom);
        List<MultipleItemEntity> list1 = item.getField(CommonOb.MultipleFields.LIST);
        int size = 0;
        if (list1 == null) {
            size = 0;
        } else {
            //表示有数据
            size = list1.size();
        }

        // The row count is chosen from the real count: more than seven switches to three rows with
        // position 0 spanning two of them.
        if (size > 7) {
            //列表数目大于7
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false);
            // Example: 9 real items take this branch and receive 2 pads below, reaching 11 cells.
            mCarouselRv.setLayoutManager(gridLayoutManager);
            mCarouselRv.setAdapter(mAdapter);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });


            if (size >= 7 && size < 11) {
                //不够11张的时候
                for (int i = 0; i < 11 - size; i++) {
                    // Pads for the three-row case are built the same way as in the two-row case:
                    // blank entities with EXTEND_3 set to 0.
                    MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_3, 0);
                    list1.add(multipleItemEntity);
                }
            }
        } else {
            //列表数目不大于7
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false);
            // The seven-or-fewer case uses the same two-row shape as showImageGridInfoByTwo, with
            // the first cell spanning both rows.
            mCarouselRv.setLayoutManager(gridLayoutManager);
            mCarouselRv.setAdapter(mAdapter);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });
            // Exactly seven real items need no pad. Fewer are topped up to seven; for example, 5
            // items get 2 pads.
            if (size < 7) {
                //不够7张的时候
                for (int i = 0; i < 7 - size; i++) {
                    MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_3, 0);
                    list1.add(multipleItemEntity);
                }
            }
        }
        mAdapter.setNewData(list1);

        // Counts from 8 to 11 use the three-row grid but still hide the bar, because the bar is
        // shown only above 11.
        if (size > 11) {
            //大于11则表示超出来 需要显示底部的PROGRESS
            rp_item_img_grid_bottom.setVisibility(View.VISIBLE);
            rp_item_img_grid_root.setPadding(0, 0, 0, 0);
            // 15 images start the bar at 11/15, about 0.73 of the track.
            setScrollBarOther(mCarouselRv, rp_item_img_grid_progress, 11f / size);

        } else {
            rp_item_img_grid_bottom.setVisibility(View.GONE);
            rp_item_img_grid_root.setPadding(0, 0, 0, AutoSizeUtils.pt2px(mContext, 10));
        }
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    //这里猜你喜欢的底部Title显示
    private void showGuessTitle(MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
        // TITLE is shown as is; a null title leaves the text view empty.
        AppCompatTextView tvName = holder.getView(com.qualeza.latte.ec.R.id.tvName);
        String title = multipleItemEntity.getField(CommonOb.MultipleFields.TITLE);
        tvName.setText(title);
    }

    /**
     * 纵向拼购
     */
    private void showTeamExplosive_V(MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
        // All binding, including the member-type dependent price and countdown parts, is delegated
        // to ViewConfig.
        ViewConfig.rootRpMainTabLimit(mContext, mMemberType, holder, multipleItemEntity);
    }


    /**
     * Binds a configurable countdown banner: a full-width image scaled to the configured ratio, a
     * styled title and a CountdownView placed beside an offset spacer. Day counts are moved out of
     * the countdown and into the title. showCountDownConfig then starts or resumes the countdown
     * from mTimesMap.
     */
    private void showCountDownInfo(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView cd_img = helper.getView(R.id.item_cd_img);
        TextBoldView cd_title = helper.getView(R.id.item_cd_title);
        CountdownView cd_view = helper.getView(R.id.item_cd_view);
        LinearLayoutCompat cd_ly = helper.getView(R.id.item_cd_ly);
        Space cd_space = helper.getView(R.id.item_cd_space);

        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        int fixedWidth = AutoSizeUtils.pt2px(mContext, 375);
        int width = item.getField(CommonOb.ExtendFields.EXTEND_97);
        int height = item.getField(CommonOb.ExtendFields.EXTEND_98);
        // The configured size is scaled to a 375pt-wide image. For EXTEND_97 = 750 and EXTEND_98 =
        // 300, the height is 375pt × 300 / 750, which is 150pt in pixels.
        int fixedHeight = (fixedWidth * height) / width;
        String position = item.getField(CommonOb.MultipleFields.POSITION);

        ViewGroup.LayoutParams lyi = cd_img.getLayoutParams();
        lyi.height = fixedHeight;
        lyi.width = fixedWidth;
        cd_img.setLayoutParams(lyi);

        // ARGB_8888 keeps full colour depth for the banner, and RESOURCE writes only the decoded,
        // transformed result to the disk cache.
        ImageShowUtils.load(mContext, cd_img, imgUrl,
                new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));

        // The spacer is the anchor the countdown box attaches to, so its top and left margins
        // place the box inside the image.
        ConstraintLayout.LayoutParams lys = (ConstraintLayout.LayoutParams) cd_space.getLayoutParams();
        int imgLx = item.getField(CommonOb.ExtendFields.EXTEND_16);
        int imgLy = item.getField(CommonOb.ExtendFields.EXTEND_17);
        // Offsets are halved before conversion, so the configured values are twice the pt
        // distance. Integer halving drops odd remainders: 25 becomes 12pt.
        lys.topMargin = AutoSizeUtils.pt2px(mContext, imgLy / 2);
        lys.leftMargin = AutoSizeUtils.pt2px(mContext, imgLx / 2);
        cd_space.setLayoutParams(lys);

        String cd_text = item.getField(CommonOb.MultipleFields.TITLE);
        int lx = item.getField(CommonOb.ExtendFields.EXTEND_4);
        String numColor = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String descColor = item.getField(CommonOb.ExtendFields.EXTEND_5);
        int size = item.getField(CommonOb.ExtendFields.EXTEND_3);
        if (EmptyUtils.isNotEmpty(cd_text)) {
            cd_title.setText(cd_text);
        } else {
            cd_title.setText("");
        }

        if (EmptyUtils.isNotEmpty(numColor)) {
            cd_title.setTextColor(Color.parseColor(numColor));
        } else {
            cd_title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        // A size of 0 falls back to 14sp for the title; otherwise the title uses the configured
        // size × 1.4.
        if (size != 0) {
            cd_title.setTextSize(size * 1.4F);
        } else {
            cd_title.setTextSize(14);
        }

        // A fresh builder per bind, so no option from a previously bound row leaks into this one.
        // Every option the layout depends on is set below.
        DynamicConfig.Builder dyConfig = new DynamicConfig.Builder();

        String cd_type = item.getField(CommonOb.ExtendFields.EXTEND_6);
        // EXTEND_4 equal to 1 makes the title, the countdown digits and the suffixes all bold; any
        // other value makes them all regular.
        if (lx == 1) {
            cd_title.getPaint().setFakeBoldText(true);
            dyConfig.setTimeTextBold(true);
            dyConfig.setSuffixTextBold(true);
        } else {
            cd_title.getPaint().setFakeBoldText(false);
            dyConfig.setTimeTextBold(false);
            dyConfig.setSuffixTextBold(false);
        }

        // EXTEND_1 is the remaining time in milliseconds. The formatted text is only used to pull
        // out the day count before the countdown starts.
        long endTime = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String sumTime = PDateUtil.formatTime(mContext, endTime);

        // When the formatted time is empty or has no "天", only the plain title is shown. Otherwise the text
        // before the first "天" plus "天" is appended to the title, so the day count appears in the
        // title and the countdown view never shows days.
        if (!EmptyUtils.isNotEmpty(sumTime) || !sumTime.contains("天")) {
            dyConfig.setShowDay(false);
            dyConfig.setConvertDaysToHours(false);

            if (EmptyUtils.isNotEmpty(cd_text)) {
                cd_title.setText(cd_text);
            } else {
                cd_title.setText("");
            }
        } else {
            dyConfig.setShowDay(false);
            dyConfig.setConvertDaysToHours(false);

            if (EmptyUtils.isNotEmpty(cd_text)) {
                cd_title.setText(cd_text + sumTime.split("天")[0] + "天");
            } else {
                if (sumTime.contains("天")) {
                    cd_title.setText(sumTime.split("天")[0] + "天");
                } else {
                    cd_title.setText("");

                }
            }
        }

        if (EmptyUtils.isNotEmpty(numColor)) {
            dyConfig.setTimeTextColor(Color.parseColor(numColor));
        } else {
            dyConfig.setTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }
        // Digits and suffixes use size × 1.4 directly, without the title's 14sp fallback.
        dyConfig.setTimeTextSize((float) (size * 1.4));
        dyConfig.setSuffixTextSize((float) (size * 1.4));

        // EXTEND_5 colours the countdown background, the day digits and the suffixes together.
        // When it is empty, the background turns transparent and the text falls back to the dark
        // text colour.
        if (EmptyUtils.isNotEmpty(descColor)) {
            dyConfig.setBackgroundInfo(new DynamicConfig.BackgroundInfo()
                    .setColor(Color.parseColor(descColor)));
            dyConfig.setDayTimeTextColor(Color.parseColor(descColor));
            dyConfig.setSuffixTextColor(Color.parseColor(descColor));
        } else {
            dyConfig.setBackgroundInfo(new DynamicConfig.BackgroundInfo()
                    .setColor(ContextCompat.getColor(mContext, R.color.comm_transparent)));
            dyConfig.setDayTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            dyConfig.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        }

        // The whole configuration is applied in this one call, after every option above has been
        // chosen.
        cd_view.dynamicShow(dyConfig.build());
        helper.itemView.setOnClickListener(view -> RpNavigationUtil.redirectTo(mContext, item));

        // POSITION is read as a string here. "left" attaches the box's left edge to the spacer's
        // right edge; any other value aligns the box's right edge with the spacer's right edge.
        ConstraintLayout.LayoutParams lyCd = (ConstraintLayout.LayoutParams) cd_ly.getLayoutParams();
        if (position.equals("left")) {
            lyCd.leftToRight = R.id.item_cd_space;
            lyCd.rightToRight = -1;
        } else {
            lyCd.leftToRight = -1;
            lyCd.rightToRight = R.id.item_cd_space;
        }

        // Starts or resumes the countdown keyed by EXTEND_15, with the same title view used for
        // visibility changes.
        showCountDownConfig(cd_title, cd_view, helper, item);
        helper.itemView.setOnClickListener(view -> RpNavigationUtil.redirectTo(mContext, item));
    }

    /**
     * 加载图片轮播
     */
    private void showGalleryInfo(MultipleViewHolder holder, MultipleItemEntity item) {
        // Binds a ViewPager2 image gallery with a dot indicator. The images come from LIST, but
        // the dot list LIST_LIVE decides whether the gallery shows at all. Auto-advance is not run
        // here: the parent delegate's startGallyTimer drives it when EXTEND_1 is true, EXTEND_3 is
        // positive and dots exist, and checkGalleryOOM is called otherwise.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        List<MultipleItemEntity> dataImages = item.getField(CommonOb.MultipleFields.LIST);
        List<MultipleItemEntity> dataDots = item.getField(CommonOb.MultipleFields.LIST_LIVE);

        LinearLayoutCompat viewRoot = holder.getView(R.id.view_page_root);
        ViewPager2 viewGallery = holder.getView(R.id.view_page);
        RecyclerView viewRecyclerView = holder.getView(R.id.view_recycer_dot);
        // Touches on the root are forwarded to the pager's first child, ViewPager2's internal
        // RecyclerView, so drags beside the 175pt page also swipe it.
        viewRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewGallery.getChildAt(0).dispatchTouchEvent(event);
            }
        });

        int imageWidth = item.getField(CommonOb.ExtendFields.EXTEND_15);
        int imageHeight = item.getField(CommonOb.ExtendFields.EXTEND_16);
        int viewWidth = AutoSizeUtils.pt2px(mContext, 175);
        // The height follows the two extend fields at the fixed width. With viewWidth 350px,
        // EXTEND_15 = 400 and EXTEND_16 = 700, the height is 350 × 400 / 700 = 200px. A
        // nonpositive EXTEND_16 gives 0.
        int viewHeight = imageHeight > 0 ? (viewWidth * imageWidth / imageHeight) : 0;
        ViewGroup.LayoutParams viewLy = viewGallery.getLayoutParams();
        viewLy.height = viewHeight;
        viewLy.width = viewWidth;
        viewGallery.setLayoutParams(viewLy);

        int galleryType = item.getField(CommonOb.MultipleFields.TYPE);
        // TYPE 2 gives offset -1; TYPE 1 and every other value give 1. The sign is passed to
        // ScrollOffsetTransformer.
        int off = galleryType == 1 ? 1 : (galleryType == 2 ? -1 : 1);
        int dotSize = dataDots == null ? 0 : dataDots.size();
        if (dataDots != null && dotSize > 0) {
            viewRoot.setVisibility(View.VISIBLE);
            GalleryImageAdapter adapterGallery = new GalleryImageAdapter(dataImages, imageHeight, imageWidth);
            adapterGallery.setCid(item.getField("home_cid"));
            viewGallery.setAdapter(adapterGallery);
            // No clipping plus an off-screen limit of three keeps up to three pages on each side
            // laid out next to the current page.
            viewGallery.setClipChildren(false);
            viewGallery.setOffscreenPageLimit(3);
            // With more than two dots, the gallery starts on the second page so a page sits on
            // each side. With one or two dots it starts on the first page, and pages are separated
            // by a 10pt margin.
            if (dotSize > 2) {
                viewGallery.setCurrentItem(1);
                viewGallery.setPageTransformer(new ScrollOffsetTransformer(off));
            } else {
                viewGallery.setCurrentItem(0);
                viewGallery.setPageTransformer(new MarginPageTransformer(AutoSizeUtils.pt2px(mContext, 10)));
            }
            viewGallery.getCurrentItem();

            // The indicator is built from the dot list and linked to the pager, so the dot count
            // comes from LIST_LIVE rather than from the image list.
            ViewConfig.initMagicIndicator(mContext, viewRecyclerView, viewGallery, dataDots);
        } else {
            viewRoot.setVisibility(View.GONE);
        }

        boolean autoMove = item.getField(CommonOb.ExtendFields.EXTEND_1);
        int currentDelay = item.getField(CommonOb.ExtendFields.EXTEND_3);
        boolean pointShow = item.getField(CommonOb.ExtendFields.EXTEND_2);
        // Dots show only when EXTEND_2 is true, the computed height is positive and at least one
        // dot exists.
        if (pointShow && viewHeight > 0 && dotSize != 0) {
            viewRecyclerView.setVisibility(View.VISIBLE);
        } else {
            viewRecyclerView.setVisibility(View.GONE);
        }

        // Auto-advance needs all three conditions. The current layout position goes to the
        // delegate together with the pager and the entity.
        if (autoMove && currentDelay > 0 && dataDots.size() > 0) {
            if (mParentDelegate.get() != null) {
                mParentDelegate.get().startGallyTimer(currentDelay, viewGallery, item, holder.getLayoutPosition());
            }
        } else {
            mParentDelegate.get().checkGalleryOOM(item, holder.getLayoutPosition());
        }
    }

    /**
     * 图片流
     */
    private void showMagicInfoList(MultipleViewHolder holder, MultipleItemEntity item) {
        // Binds a titled card with an optional top image, an optional background image and a
        // horizontal list of pictures. STATUS picks how many pictures fit one screen; the picture
        // height follows EXTEND_1 and EXTEND_2, and the card height computed from it is used to
        // request the background image at that size. When more pictures exist than fit, a progress
        // bar tracks scrolling and EXTEND_99 switches auto-scroll on.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        CardView item_magic_card = holder.getView(R.id.rp_item_magic_card);
        AutoPollRecyclerView item_magic_list = holder.getView(R.id.rp_item_magic_list);
        AutoPollRecyclerView item_magic_other_list = holder.getView(R.id.rp_item_magic_other_list);
        ConstraintLayout item_magic_cly = holder.getView(R.id.rp_item_magic_cly);
        AppCompatImageView item_magic_bg = holder.getView(R.id.rp_item_magic_bg);
        AppCompatImageView item_magic_top_img = holder.getView(R.id.rp_item_magic_top_img);
        ConstraintLayout item_magic_more_cly = holder.getView(R.id.rp_item_magic_more_cly);
        TextBoldView item_magic_title = holder.getView(R.id.rp_item_magic_title);
        ShapeTextView item_magic_tag = holder.getView(R.id.rp_item_magic_tag);
        LinearLayoutCompat item_magic_progress = holder.getView(R.id.rp_item_magic_progress);
        ShapeConstraintLayout item_magic_bottom = holder.getView(R.id.rp_item_magic_bottom);
        List<MultipleItemEntity> listGoods = item.getField(CommonOb.CommonFields.LIST);
        int imgMode = item.getField(CommonOb.MultipleFields.STATUS);
        int moreShow = item.getField(CommonOb.MultipleFields.TIME);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String tag = item.getField(CommonOb.MultipleFields.TEXT);
        String bgImgUrl = item.getField(CommonOb.MultipleFields.IMAGE_OTHER_URL);
        String topImgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        int bgW = item.getField(CommonOb.ExtendFields.EXTEND_9);
        int bgH = item.getField(CommonOb.ExtendFields.EXTEND_10);
        int topW = item.getField(CommonOb.ExtendFields.EXTEND_7);
        int topH = item.getField(CommonOb.ExtendFields.EXTEND_8);
        // 351pt is the card's fixed image width, used for both the top image and the background
        // image.
        int imgWidthFix = AutoSizeUtils.pt2px(mContext, 351);
        boolean autoMove = item.getField(CommonOb.ExtendFields.EXTEND_99);
        if (EmptyUtils.isNotEmpty(title)) {
            item_magic_title.setText(title);
        }
        if (EmptyUtils.isNotEmpty(tag)) {
            item_magic_tag.setText(tag);
        }
        // TIME holds the "more" flag for this row type; only 1 shows the link.
        if (moreShow == 1) {
            item_magic_more_cly.setVisibility(View.VISIBLE);
        } else {
            item_magic_more_cly.setVisibility(View.GONE);
        }
        int maxWidth = item.getField(CommonOb.ExtendFields.EXTEND_1);
        int maxHeight = item.getField(CommonOb.ExtendFields.EXTEND_2);
        AutoSizeUtils.pt2px(mContext, 163);
        int imgHeightX = AutoSizeUtils.pt2px(mContext, 95);
        int imgWidthX;
        int showPage;
        // STATUS 1 gives 163pt pictures, 2 per screen; 2 gives 107pt, 3 per screen; 3 gives 64pt,
        // 5 per screen; 4 gives 84pt, 4 per screen. Any other value, 5 included, gives 64pt and 5
        // per screen.
        if (imgMode == 1) {
            imgWidthX = AutoSizeUtils.pt2px(mContext, 163);
            showPage = 2;
        } else if (imgMode == 2) {
            imgWidthX = AutoSizeUtils.pt2px(mContext, 107);
            showPage = 3;
        } else if (imgMode == 3) {
            imgWidthX = AutoSizeUtils.pt2px(mContext, 64);
            showPage = 5;
        } else if (imgMode == 4) {
            imgWidthX = AutoSizeUtils.pt2px(mContext, 84);
            showPage = 4;
        } else {
            imgWidthX = AutoSizeUtils.pt2px(mContext, 64);
            showPage = 5;
        }
        // The height keeps the configured ratio. EXTEND_1 = 200, EXTEND_2 = 100 and a 163pt width
        // give 326pt. Without both sizes, the 95pt default stays.
        if (maxHeight > 0 && maxWidth > 0) {
            imgHeightX = maxWidth * imgWidthX / maxHeight;
        }
        int imgSize = listGoods == null ? 0 : listGoods.size();
        ConstraintLayout.LayoutParams lyi = (ConstraintLayout.LayoutParams) item_magic_bottom.getLayoutParams();
        // h1 is 22pt. h2 becomes 8pt when every picture fits, or 34pt (22 + 12) when the progress
        // bar is shown, and is added to the picture height for the card.
        int h1 = AutoSizeUtils.pt2px(mContext, 8 + 14);
        int h2 = 0;
        if (imgSize <= showPage) {
            item_magic_progress.setVisibility(View.GONE);
            lyi.topMargin = 0;
            h2 = AutoSizeUtils.pt2px(mContext, 8);
        } else {
            item_magic_progress.setVisibility(View.VISIBLE);
            lyi.topMargin = AutoSizeUtils.pt2px(mContext, 8);
            h2 = h1 + AutoSizeUtils.pt2px(mContext, 12);
        }
        item_magic_bottom.setLayoutParams(lyi);
        if (EmptyUtils.isNotEmpty(topImgUrl)) {
            int gifFixedHeight = 0;
            // The top image height is EXTEND_7 × 351pt / EXTEND_8. If either size is missing or
            // nonpositive it stays 0.
            if (topH > 0 && topW > 0) {
                gifFixedHeight = topW * imgWidthFix / topH;
            }
            ImageShowUtils.load(mContext, item_magic_top_img, topImgUrl, ImageOptionUtils.getWidthOptions()
                    .transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0,
                            RoundedCornersTransformation.CornerType.TOP)).override(imgWidthFix, gifFixedHeight));
            item_magic_top_img.setVisibility(View.VISIBLE);
        } else {
            item_magic_top_img.setVisibility(View.GONE);
        }
        int bgHeight = 0;
        // The background image keeps the EXTEND_10/EXTEND_9 ratio at 351pt, but the inner layout
        // is set to h2 plus one picture height, or two picture heights for STATUS 5 with more than
        // five pictures.
        if (bgW > 0 && bgH > 0) {
            bgHeight = imgWidthFix * bgH / bgW;
            int fixedHeight = h2 + imgHeightX;
            if (imgMode == 5 && listGoods.size() > 5) {
                fixedHeight = fixedHeight + imgHeightX;
            }
            ViewGroup.LayoutParams layoutParams = item_magic_cly.getLayoutParams();
            layoutParams.height = fixedHeight;
            item_magic_cly.setLayoutParams(layoutParams);

            int pickHeight = h2 + imgHeightX;
            if (imgMode == 5 && listGoods.size() > 5) {
                pickHeight = pickHeight + imgHeightX;
            }
            // The width and card height are formatted into the thumbnail suffix string resource
            // and appended directly to the background URL.
            String nxBgh = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), imgWidthFix, pickHeight);
            if (EmptyUtils.isNotEmpty(bgImgUrl)) {
                // Rounded top corners are added only when no top image sits above the background;
                // with a top image, the top image's own load carries the rounding.
                if (item_magic_top_img.getVisibility() == View.VISIBLE) {
                    ImageShowUtils.load(mContext, item_magic_bg,
                            bgImgUrl + nxBgh, ImageOptionUtils.getWidthOptions().override(imgWidthFix, bgHeight));
                } else {
                    RoundedCornersTransformation topCorner = new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext,
                            3.5f), 0, RoundedCornersTransformation.CornerType.TOP);
                    ImageShowUtils.load(mContext, item_magic_bg,
                            bgImgUrl + nxBgh, ImageOptionUtils.getWidthOptions().transform(topCorner).override(imgWidthFix, bgHeight));
                }
                item_magic_bg.setVisibility(View.VISIBLE);
                item_magic_cly.setBackground(ContextCompat.getDrawable(mContext, R.color.comm_transparent));
                item_magic_card.setCardBackgroundColor(Color.WHITE);

            } else {
                // Clearing the drawable and backgrounds matters for recycled rows, which would
                // otherwise keep the previous row's background image and white card.
                item_magic_bg.setImageDrawable(null);
                item_magic_bg.setVisibility(View.GONE);
                item_magic_cly.setBackground(null);
                item_magic_card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
            }
        } else {
            item_magic_bg.setImageDrawable(null);
            item_magic_bg.setVisibility(View.GONE);
            item_magic_cly.setBackground(null);
            item_magic_card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }
        // The second list is shown only for STATUS 5 with more than five pictures.
        if (imgMode == 5 && listGoods.size() > 5) {
            item_magic_other_list.setVisibility(View.VISIBLE);
        } else {
            item_magic_other_list.setVisibility(View.GONE);
        }
        // The child adapter and its click routing are rebuilt on every bind. Any exception while
        // building them is printed, and the rest of the bind continues.
        if (imgSize != 0) {
            try {
                PictureAutoAdapter adapter = new PictureAutoAdapter(listGoods);
                adapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                adapter.setCrop(false);
                adapter.setItemHeightWidth(imgWidthX, imgHeightX);
                AutoSizeUtils.pt2px(mContext, 6 + 3);
                // Left margin per picture: 9pt for STATUS 1, 7pt for STATUS 2 and 4pt for every
                // other value.
                adapter.setLeftMargin(imgMode == 1 ? AutoSizeUtils.pt2px(mContext, 6 + 3) :
                        (imgMode == 2 ? AutoSizeUtils.pt2px(mContext, 4 + 3) :
                                AutoSizeUtils.pt2px(mContext, 1 + 3)));
                item_magic_list.setAdapter(adapter);
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                item_magic_list.setLayoutManager(manager);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        int id = view.getId();
                        adapter.getItemViewType(position);
                        // Only taps on the ivImage child navigate. Each tap also reports the
                        // card's home_cid and the picture's home_img_id to
                        // ApiUtils.netHomeImageClick.
                        if (id == R.id.ivImage) {
                            MultipleItemEntity itemGoods = (MultipleItemEntity) adapter.getItem(position);
                            RpNavigationUtil.redirectTo(mContext, itemGoods);
                            ApiUtils.netHomeImageClick(item.getField("home_cid"), itemGoods.getField("home_img_id"));
                        }
                    }
                });
                item_magic_other_list.stop();
                // Example: 8 pictures at 2 per screen start the bar at 2/8 = 0.25 of its track.
                // Auto-scroll is switched only in this case, so a list that fits keeps whatever
                // running state it had.
                if (imgSize > showPage) {
                    setScrollBar(item_magic_list, item_magic_progress, (float) showPage
                            / Float.valueOf((float) imgSize));
                    if (autoMove) {
                        item_magic_list.start();
                    } else {
                        item_magic_list.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.getView(R.id.rp_item_magic_more_cly).setOnClickListener(view ->
                RpNavigationUtil.redirectTo(mContext, item));
        item_magic_list.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
    /**
     * 魔方样式图片列表
     */
    private void showMagicInfoList_5(MultipleViewHolder holder,MultipleItemEntity entity) {
        // Variant of showMagicInfoList that, for STATUS 5 with more than five pictures, uses a
        // two-row horizontal grid. Items are reordered so that the first five appear on the top
        // row and the next five on the bottom. Lists of six to nine items are first padded to ten.
        // Every other case uses a single-row list, and both paths show a progress bar once more
        // columns exist than fit one screen.
        if (EmptyUtils.isEmpty(entity )) return ;
        final CardView cardView = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_card);
        AutoPollRecyclerView magicList = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_list);
        ConstraintLayout magicCly = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_cly);
        AppCompatImageView appCompatImageView= holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_bg);
        AppCompatImageView magicTopImg = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_top_img);
        ConstraintLayout rpItemMagicMoreCly = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_more_cly);
        TextBoldView rpItemMagicTitle = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_title);
        ShapeTextView rpItemMagicTag = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_tag);
        LinearLayoutCompat magicProgress = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_progress);
        ShapeConstraintLayout rp_item_magic_bottom = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_bottom);
        List<MultipleItemEntity> childList = ( List<MultipleItemEntity>) entity.getField(CommonOb.CommonFields.LIST);
        int showStyle=entity.getField(CommonOb.MultipleFields.STATUS);//列表样式
        int visible_3 =entity.getField(CommonOb.MultipleFields.TIME);//1有更多
        int ob_imageView_height =( Integer) entity.getField(CommonOb.ExtendFields.EXTEND_7);
        int ob_imageView_width =( Integer) entity.getField(CommonOb.ExtendFields.EXTEND_8);

        String ob_title= (String) entity.getField(CommonOb.MultipleFields.TITLE);
        String ob_label_title= (String) entity.getField(CommonOb.MultipleFields.TEXT);
        String ob_imageOtherUrl= (String) entity.getField(CommonOb.MultipleFields.IMAGE_OTHER_URL);
        String ob_imageUrl= (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);

        int extend_9 = entity.getField(CommonOb.ExtendFields.EXTEND_9);//otherImage W
        int extend_10 = entity.getField(CommonOb.ExtendFields.EXTEND_10);//otherImage H

        int LISTAPAPTER_TO_PHOTO = AutoSizeUtils.pt2px(mContext, 351);//Pt
        boolean extend_99 = (Boolean) entity.getField(CommonOb.ExtendFields.EXTEND_99);
        if (EmptyUtils.isNotEmpty(ob_title))
            rpItemMagicTitle.setText(ob_title);
        if (EmptyUtils.isNotEmpty(ob_label_title))
            rpItemMagicTag.setText(ob_label_title);
        if (visible_3==1){ //判断是否有更多
            //有更多
            rpItemMagicMoreCly.setVisibility(View.VISIBLE);
        }
        else{
            rpItemMagicMoreCly.setVisibility(View.GONE);
        }
        int ex1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int ex2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int PuffItemW=AutoSizeUtils.pt2px(mContext, 163);//Pt
        int PuffItemH =AutoSizeUtils.pt2px(mContext, 95);//Pt
        int TWO_LIST_W = AutoSizeUtils.pt2px(mContext, 163);
        int THREE_LIST_W = AutoSizeUtils.pt2px(mContext, 107);
        int FIVE_LIST_W =AutoSizeUtils.pt2px(mContext, 64);
        int FOUR_LIST_W = AutoSizeUtils.pt2px(mContext, 84);
        //一屏可见的条目数
        int remind_size=2;
        // Same width table as showMagicInfoList. remind_size is the number of columns one screen
        // shows and later feeds the progress fraction.
        if (showStyle == 1){//一屏2个
            PuffItemW=TWO_LIST_W;
        }else if (showStyle == 2){//一屏3个
            PuffItemW=THREE_LIST_W;
            remind_size=3;
        }else if (showStyle == 3){//一屏5个
            PuffItemW=FIVE_LIST_W;
            remind_size=5;
        }else if (showStyle == 4){//一屏4个
            PuffItemW=FOUR_LIST_W;
            remind_size=4;
        }else {//默认一屏5个
            PuffItemW=FIVE_LIST_W;
            remind_size=5;
        }
        // Item height keeps the configured ratio: EXTEND_1 = 100, EXTEND_2 = 64 and a 128px width
        // give 100 × 128 / 64 = 200px.
        if ( ex2 > 0 &&  ex1> 0)//按原图比例计算条目高度
            PuffItemH=ex1*PuffItemW/ex2;
        int itemCount = childList==null?0: childList.size();
        ConstraintLayout.LayoutParams params_rp_item_magic_bottom = (ConstraintLayout.LayoutParams) rp_item_magic_bottom.getLayoutParams();
        int divider_H=AutoSizeUtils.pt2px(mContext, 22);
        // Only STATUS 5 changes the divider. Up to five items give 24pt with no top margin; six to
        // ten give 24pt with an 8pt margin; more than ten give 36pt and show the progress bar. For
        // other STATUS values divider_H stays 22pt, and the bar's visibility and margin keep their
        // previous state.
        if (showStyle == 5){//列表样式5(两行网格)
            //依据数据量判断是否展示进度条;
            if (itemCount<=5){
                magicProgress.setVisibility(View.GONE);
                params_rp_item_magic_bottom.topMargin=AutoSizeUtils.pt2px(mContext, 0);
                divider_H=AutoSizeUtils.pt2px(mContext, 24);
            }else if (itemCount<=10){
                magicProgress.setVisibility(View.GONE);
                params_rp_item_magic_bottom.topMargin=AutoSizeUtils.pt2px(mContext, 8);
                divider_H+=AutoSizeUtils.pt2px(mContext, 2);
            }else{
                magicProgress.setVisibility(View.VISIBLE);
                params_rp_item_magic_bottom.topMargin=AutoSizeUtils.pt2px(mContext, 8);
                divider_H+=AutoSizeUtils.pt2px(mContext, 14);
            }
        }
        rp_item_magic_bottom.setLayoutParams(params_rp_item_magic_bottom);
        if (EmptyUtils.isNotEmpty(ob_imageUrl)) {//按图片宽高比计算高度
            // A missing or nonpositive size gives height 0 for the override; otherwise the height
            // is EXTEND_7/EXTEND_8 of the 351pt width.
            if (!(ob_imageView_width > 0 && ob_imageView_height > 0)) ob_imageView_height = 0;
            else ob_imageView_height = LISTAPAPTER_TO_PHOTO*ob_imageView_height / ob_imageView_width;
            ImageShowUtils.load(mContext, magicTopImg, ob_imageUrl, ImageOptionUtils.getWidthOptions()
                    .transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.TOP))
                    .override(LISTAPAPTER_TO_PHOTO, ob_imageView_height));
            magicTopImg.setVisibility(View.VISIBLE);
        }else{
            magicTopImg.setVisibility(View.GONE);
        }
        if (extend_9 > 0 && extend_10 > 0) {
            int otherImageHeight = LISTAPAPTER_TO_PHOTO * extend_10 / extend_9;
            // Card height is the divider plus one row, or plus two rows for STATUS 5 with more
            // than five items.
            int card_real_height = divider_H + PuffItemH;
            if (showStyle == 5 && itemCount > 5) card_real_height += PuffItemH;//两行时再加一行高度
            ViewGroup.LayoutParams layoutParams_cl = magicCly.getLayoutParams();
            layoutParams_cl.height=card_real_height;
            magicCly.setLayoutParams(layoutParams_cl);
            String conf = String.format(mContext.getString(com.qualeza.latte.ec.R.string.String_image_url_thumb_define_tp),
                    LISTAPAPTER_TO_PHOTO, card_real_height);
            if (EmptyUtils.isNotEmpty(ob_imageOtherUrl)) {
                if (magicTopImg.getVisibility() == View.VISIBLE) {
                    ImageShowUtils.load(mContext, appCompatImageView, ob_imageOtherUrl + conf,
                            ImageOptionUtils.getWidthOptions().override(LISTAPAPTER_TO_PHOTO, otherImageHeight));
                } else {
                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                            AutoSizeUtils.pt2px(mContext, 3.5F), 0, RoundedCornersTransformation.CornerType.TOP);
                    ImageShowUtils.load(mContext, appCompatImageView, ob_imageOtherUrl + conf,
                            ImageOptionUtils.getWidthOptions().transform(transformation).override(LISTAPAPTER_TO_PHOTO, otherImageHeight));
                }
                appCompatImageView.setVisibility(View.VISIBLE);
                magicCly.setBackground(ContextCompat.getDrawable(mContext,com.qualeza.latte.ec.R.color.comm_transparent));
                cardView.setCardBackgroundColor(Color.WHITE);
            }else{
                appCompatImageView.setImageDrawable(null);
                appCompatImageView.setVisibility(View.GONE);
                magicCly.setBackground(null);
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,com.qualeza.latte.ec.R.color.comm_transparent));
            }
        }else{
            appCompatImageView.setImageDrawable(null);
            appCompatImageView.setVisibility(View.GONE);
            magicCly.setBackground(null);
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,com.qualeza.latte.ec.R.color.comm_transparent));
        }
        if (itemCount != 0) {
            try {
                if (showStyle == 5 && itemCount > 5) {
                    List<MultipleItemEntity> childList2 = new ArrayList<>();
                    List<Long> childListRealId4 = new ArrayList<>();
                    SortList sortSave;
                    MultipleItemEntity childBean;
                    MultipleItemEntity childBeanNew;
                    //两行展示, 按列排序
                    //示例 1 6 2 7 3 8 4 9 5 10
                    int jg=AutoSizeUtils.pt2px(mContext, 4);
                    // Example: 7 items get 3 copies. Each copy carries the first item's image and
                    // EXTEND_1/EXTEND_2 with empty link type and link params, plus an is_gone
                    // marker for PictureAutoAdapter_2. The copies go into the entity's own list,
                    // so a later bind counts ten items and pads no more.
                    if (itemCount < 10) {
                        //不足10个时用第一个的图片补位, 补位项标记 is_gone
                        int size = childList.size();
                        // size is taken before the loop, so the loop bound stays fixed while the
                        // list grows.
                        for (int i = 0; i < 10 - size; i++) {
                            childBean = childList.get(0);
                            childBeanNew = MultipleItemEntity.builder()
                                    .build();
                            childBeanNew.setField(CommonOb.MultipleFields.IMAGE_URL, childBean.getField(CommonOb.MultipleFields.IMAGE_URL));
                            childBeanNew.setField(CommonOb.ExtendFields.EXTEND_1,childBean.getField(CommonOb.ExtendFields.EXTEND_1));
                            childBeanNew.setField(CommonOb.ExtendFields.EXTEND_2,childBean.getField(CommonOb.ExtendFields.EXTEND_2));
                            childBeanNew.setField(CommonOb.CommonFields.LINKTYPE, "");
                            childBeanNew.setField(CommonOb.CommonFields.LINKPARAMS, "");
                            childBeanNew.setField("is_gone", "true");
                            childList.add(childBeanNew);
                        }
                    }
                    // Builds childList2 in grid order. Grid slot i takes source index 0, 5, 1, 6,
                    // 2, 7, 3, 8, 4, 9, so a two-row grid that fills each column top then bottom
                    // shows items 1–5 across the top row and 6–10 across the bottom.
                    for (int i = 0; i < 10; i++) {
                        sortSave = new SortList();
                        sortSave.item = childList.get(i);
                        switch (i) {
                            case 0:
                                sortSave.r_position = 1;
                                childList2.add(childList.get(0));
                                break;
                            case 1:
                                sortSave.r_position = 6;
                                childList2.add(childList.get(5));
                                break;
                            case 2:
                                sortSave.r_position = 2;
                                childList2.add(childList.get(1));
                                break;
                            case 3:
                                sortSave.r_position = 7;
                                childList2.add(childList.get(6));
                                break;
                            case 4:
                                sortSave.r_position = 3;
                                childList2.add(childList.get(2));
                                break;
                            case 5:
                                sortSave.r_position = 8;
                                childList2.add(childList.get(7));
                                break;
                            case 6:
                                sortSave.r_position = 4;
                                childList2.add(childList.get(3));
                                break;
                            case 7:
                                sortSave.r_position = 9;
                                childList2.add(childList.get(8));
                                break;
                            case 8:
                                sortSave.r_position = 5;
                                childList2.add(childList.get(4));
                                break;
                            case 9:
                                sortSave.r_position = 10;
                                childList2.add(childList.get(9));
                                break;
                        }
                    }
                    // Items past the tenth are appended in their original order, so they are not
                    // split across the rows the same way.
                    for (int i = 10; i < childList.size(); i++) {
                        childList2.add(childList.get(i));
                    }
                    if (magicList != null && childList2.size() > 0)
                        childList = childList2;
                    PictureAutoAdapter_2 adapter = new PictureAutoAdapter_2(childList);
                    adapter.setCorner(0);
                    adapter.setCrop(false);
                    adapter.setItemHeightWidth(PuffItemW,PuffItemH);
                    adapter.setLeftMargin(jg);
                    adapter.setTopMargin(AutoSizeUtils.pt2px(mContext, 5));
                    // A horizontal GridLayoutManager fills each column top to bottom before moving
                    // right, which is the order the reordering above assumes.
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
                    magicList.setLayoutManager(layoutManager);
                    magicList.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int i) {
                            int viewId = view.getId();
                            int itemViewType = adapter.getItemViewType(i);
                            if (viewId==com.qualeza.latte.ec.R.id.ivImage){
                                MultipleItemEntity data = (MultipleItemEntity) adapter.getItem(i);
                                RpNavigationUtil.redirectTo(mContext,data);
                                ApiUtils.netHomeImageClick((String) entity.getField("home_cid"),
                                        (String) data.getField("home_img_id"));
                            }
                        }
                    });
                    // The bar appears only past ten items. The column count rounds up: 13 items
                    // give 7 columns, and with five columns per screen the bar starts at 5/7 of
                    // the track.
                    if (itemCount>10){
                        int rp_position=itemCount%2==0? itemCount /2:(itemCount / 2) + 1;
                        final float o_p_w =  Float.valueOf(remind_size).floatValue() / Float.valueOf(rp_position).floatValue();
                        setScrollBar(magicList,magicProgress,o_p_w);
                        if (extend_99){
                            magicList.start();
                        }else
                            magicList.stop();
                    }
                } else {
                    PictureAutoAdapter adapter = new PictureAutoAdapter(childList);
                    adapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                    adapter.setCrop(false);
                    adapter.setItemHeightWidth(PuffItemW,PuffItemH);
                    adapter.setLeftMargin(AutoSizeUtils.pt2px(mContext, 4));
                    magicList.setAdapter(adapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                            LinearLayoutManager.HORIZONTAL, false) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                    magicList.setLayoutManager(linearLayoutManager);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                            int viewId = view.getId();
                            int itemViewType = adapter.getItemViewType(i);
                            if (viewId==com.qualeza.latte.ec.R.id.ivImage){
                                MultipleItemEntity data = (MultipleItemEntity) adapter.getItem(i);
                                RpNavigationUtil.redirectTo(mContext,data);
                                ApiUtils.netHomeImageClick((String) entity.getField("home_cid"),
                                        (String) data.getField("home_img_id"));
                            }

                        }
                    });
                    // Example: 6 items with 3 per screen start the bar at 0.5. Auto-scroll is
                    // switched only when the list overflows.
                    if (itemCount>remind_size){
                        final float o_p_w = (float) (remind_size) / (float) (itemCount);
                        setScrollBar(magicList,magicProgress,o_p_w);
                        if (extend_99){
                            magicList.start();
                        }else
                            magicList.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_more_cly).setOnClickListener(view->{
            RpNavigationUtil.redirectTo(mContext,entity);
        });
        magicList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) { }
            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
    }

    //进度条随滚动平移并伸长
    private void setScrollBarOther(RecyclerView recyclerView, LinearLayoutCompat magicProgress, float o_p_w) {
        // Sizes the bar, then on every scroll both widens and slides it. With r the fraction
        // scrolled, offset / (range − extent), the width becomes track × r × (1 − o_p_w) + start
        // width, and the bar is translated by (track − current bar width) × r.
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout bar_line = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.main_line);
        ShapeConstraintLayout icon_bg = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = bar_line.getLayoutParams();
        // The start width is the 48pt track scaled by the visible fraction: with 48pt = 96px and
        // o_p_w 0.5, the bar starts at 48px.
        int ok_offset=(int)(AutoSizeUtils.pt2px(mContext, 48) * o_p_w);
        layoutParams.width=ok_offset;
        bar_line.setLayoutParams(layoutParams);
        if (recyclerView!=null){
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] =true;
                    }
                    else {
                        isSlidingToLast[0]=false;
                    }
                    //可见区域宽度
                    int scrollWidth = recyclerView.computeHorizontalScrollExtent();
                    //水平滚动范围
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    //已滚动距离
                    int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                    //显示区域刚好等于水平的范围就不显示滚动条
                    if (scrollWidth == scrollRange) //不够滚动的 则取消
                        bar_line.setVisibility(View.GONE);
                    else{
                        bar_line.setVisibility(View.VISIBLE);
                        // r runs from 0 at the start to 1 at the end. The branch is entered only
                        // when range and extent differ, so the divisor is never zero here.
                        float rp_position = (float) (scrollOffset) / (float) (scrollRange-scrollWidth);
                        final int rp_rp_position = icon_bg.getWidth();
                        int progress_bar_line_width_tp 						 = rp_rp_position-bar_line.getWidth();
                        float position = progress_bar_line_width_tp * rp_position;
                        // Example: track 200px, o_p_w 0.5, start 48px and r 0.5 give 200 × 0.5 ×
                        // 0.5 + 48 = 98px.
                        int width2 = (int) (((rp_rp_position * rp_position)*(1-o_p_w))) + ok_offset;
                        layoutParams.width=width2;
                        bar_line.setTranslationX(position);
                    }
                }
            });
        }
    }
    //进度条随滚动伸长
    private void setScrollBar(RecyclerView recyclerView, LinearLayoutCompat magicProgress, float o_p_w) {
        // Same sizing as setScrollBarOther, but the bar only grows from its left edge and the new
        // width is applied with setLayoutParams. At the end of the list it reaches track × (1 −
        // o_p_w) + start width: a 200px track, o_p_w 0.5 and a 48px start give 148px.
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout bar_line = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.main_line);
        ShapeConstraintLayout icon_bg = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = bar_line.getLayoutParams();
        int ok_offset=(int)(AutoSizeUtils.pt2px(mContext, 48) * o_p_w);
        layoutParams.width=ok_offset;
        bar_line.setLayoutParams(layoutParams);
        if (recyclerView!=null){
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] =true;
                    }
                    else {
                        isSlidingToLast[0]=false;
                    }
                    //可见区域宽度
                    int scrollWidth = recyclerView.computeHorizontalScrollExtent();
                    //水平滚动范围
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    //已滚动距离
                    int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                    //显示区域刚好等于水平的范围就不显示滚动条
                    if (scrollWidth == scrollRange) {
                        bar_line.setVisibility(View.GONE);
                    }else{
                        bar_line.setVisibility(View.VISIBLE);
                        float rp_position = (float) (scrollOffset) / (float) (scrollRange-scrollWidth);
                        final int rp_rp_position = icon_bg.getWidth();
                        int progress_bar_line_width_tp 						 = bar_line.getWidth();
                        // Halfway along with the same numbers gives 200 × 0.5 × 0.5 + 48 = 98px.
                        int width2 = (int) (((rp_rp_position * rp_position)*(1-o_p_w))) + ok_offset;
                        layoutParams.width=width2;
                        bar_line.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }


    /**
     * Removes itemCount rows starting at position. subList throws for an out-of-range span before
     * anything is removed.
     */
    public void removeData(int position, int itemCount) {
        //判断position和itemcount是否合法  然后移除
        mData.subList(position, position + itemCount);
        // Removes from the highest index down, so each removal leaves the indices still to be
        // removed unchanged.
        for (int i = itemCount + position - 1; i >= position; i--) {
            mData.remove(i);
        }
        //利用notifyItemRangeRemoved 方法删除也是可以的。
        notifyItemRangeRemoved(position, itemCount);
    }


    /**
     * Swaps neighbours one step at a time so the dragged row lands on targetPosition and every row
     * between shifts by one. Moving 1 to 4 turns A B C D E into A C D E B; a single swap would
     * give A E C D B.
     */
    @Override
    public void onMove(int srcPosition, int targetPosition) {
        if (srcPosition < targetPosition) {
            // 往下拖动
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            // 往上拖动
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        notifyItemMoved(srcPosition, targetPosition);
    }


    /**
     * In a StaggeredGridLayoutManager, every row except the single goods types 77701, 77705 and 8
     * spans all columns, so only those cards sit side by side. Under any other layout manager,
     * setSpanFull changes nothing.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull MultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = getItemViewType(holder.getLayoutPosition());
        if (type != 77701 && type != 77705
                && type != 8) {
            setSpanFull(holder);
        }
    }

    private void setSpanFull(@NonNull MultipleViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams stlp = (StaggeredGridLayoutManager.LayoutParams) lp;
            stlp.setFullSpan(true);
        }
    }

    /**
     * Binds a horizontal goods strip with a fresh RpMainGoodsAdapter. On each idle scroll it
     * collects the ids of fully visible children whose view type is in statTypes, preferring
     * GOODS_ID over ID, and reports them once. If anything fails, the ids gathered so far are
     * still reported.
     */
    private void showGoodsListStyle_7(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rpItemGoodsList = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> goodsList = (List) item.getField(CommonOb.CommonFields.LIST);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        rpItemGoodsList.setLayoutManager(linearLayoutManager);
        RpMainGoodsAdapter goodsAdapter = new RpMainGoodsAdapter(goodsList, mMemberType);
        rpItemGoodsList.setAdapter(goodsAdapter);
        rpItemGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state triggers reporting, so one swipe produces one report, not
                // one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> ids = new ArrayList<>();
                    try {
                        // Only completely visible children count; a card cut off at either edge
                        // waits for a later scroll to be reported.
                        int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        for (int i = firstPos; i <= lastPos; i++) {
                            int type = goodsAdapter.getItemViewType(i);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity entity = goodsAdapter.getItem(i);
                                long id = 0;
                                // Ids are stored as Integer; the int cast unboxes them before they
                                // widen to long.
                                if (entity.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    id = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);
                                    ids.add(id);
                                } else if (entity.containsKey(CommonOb.MultipleFields.ID)) {
                                    id = (int) entity.getField(CommonOb.MultipleFields.ID);
                                    ids.add(id);
                                }
                            }
                        }
                        StatDataUtil.updateExposure(ids);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(ids);
                    }

                }
            }
        });

    }

    /**
     * Three-column vertical goods grid with the same idle-scroll exposure reporting as the
     * horizontal strip. POSITION is stored on the entity first.
     */
    private void showGoodsListStyle_3(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rpItemGoodsGridList = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> goodsList = (List) item.getField(CommonOb.CommonFields.LIST);
        // GridLayoutManager reports adapter positions, so every fully visible cell between the
        // first and last is checked one by one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rpItemGoodsGridList.setLayoutManager(gridLayoutManager);
        RpMainGoodsAdapter goodsAdapter = new RpMainGoodsAdapter(goodsList, mMemberType);
        rpItemGoodsGridList.setAdapter(goodsAdapter);
        rpItemGoodsGridList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> ids = new ArrayList<>();
                    try {
                        int firstPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPos = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                        for (int i = firstPos; i <= lastPos; i++) {
                            int type = goodsAdapter.getItemViewType(i);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity entity = goodsAdapter.getItem(i);
                                long id = 0;
                                if (entity.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    id = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);
                                    ids.add(id);
                                } else if (entity.containsKey(CommonOb.MultipleFields.ID)) {
                                    id = (int) entity.getField(CommonOb.MultipleFields.ID);
                                    ids.add(id);
                                }
                            }
                        }
                        StatDataUtil.updateExposure(ids);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(ids);
                    }

                }
            }
        });
    }

    /**
     * Binds a vertical list with TeamExplosiveAdapter, using a fixed item layout and the current
     * member type. This binder does no exposure reporting.
     */
    private void showTeamExplosive_List(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        List<MultipleItemEntity> goodsList = (List) item.getField(CommonOb.CommonFields.LIST);
        RecyclerView rv = helper.getView(R.id.index_time_list);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        TeamExplosiveAdapter mAdapter = new TeamExplosiveAdapter(R.layout.item_index_limit_time_vertical_item_4, goodsList);
        mAdapter.setMemberType(getMemberType());
        rv.setAdapter(mAdapter);
    }

    /**
     * Binds a subject block: a top image with rounded top corners and a horizontal list whose
     * entities come from the TEXT field. The list restores its last saved scroll state for this
     * position, saves it again when idle, and also reports exposure then using only the ID key.
     */
    private void showWindowFul(MultipleViewHolder helper, final MultipleItemEntity item) {
        AppCompatImageView ivTop = helper.getView(R.id.ivTop);
        RecyclerView rvSubject = helper.getView(R.id.recyclerView);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivTop, imageUrl, ImageOptionUtils.getNormalOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(
                        AutoSizeUtils.pt2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP)));
        final LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvSubject.setLayoutManager(manager);
        // For this row type, TEXT holds a list of entities rather than a string.
        List<MultipleItemEntity> subjectList = item.getField(CommonOb.MultipleFields.TEXT);
        final IndexSubjectItemAdapter adapter = new IndexSubjectItemAdapter(subjectList);
        rvSubject.setAdapter(adapter);
        // The state-saving listener captures the layout position at bind time, so the saved state
        // stays filed under that position.
        rvSubject.addOnScrollListener(new IndexHorizontalScrollListener(helper.getLayoutPosition(), manager));
        rvSubject.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> ids = new ArrayList<>();
                    try {
                        int firstPos = manager.findFirstCompletelyVisibleItemPosition();
                        int lastPos = manager.findLastCompletelyVisibleItemPosition();
                        for (int i = firstPos; i <= lastPos; i++) {
                            int type = adapter.getItemViewType(i);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity entity = adapter.getItem(i);
                                long id = 0;
                                // Unlike the goods lists, this block has no GOODS_ID fallback;
                                // only ID is collected.
                                if (entity.containsKey(CommonOb.MultipleFields.ID)) {
                                    id = (int) entity.getField(CommonOb.MultipleFields.ID);
                                    ids.add(id);
                                }
                            }
                        }
                        StatDataUtil.updateExposure(ids);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(ids);
                    }
                }
            }
        });

        // The state is keyed by the row's current layout position, so a row that moves to another
        // position picks up that position's saved state.
        if (mParcelableHashMap.containsKey(helper.getLayoutPosition())) {
            manager.onRestoreInstanceState(mParcelableHashMap.get(helper.getLayoutPosition()));
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Child type 3 opens goods detail and type 97 opens the classification page with
                // the child's ID; other types do nothing on tap.
                if (adapter.getItemViewType(position) == 3) {
                    int id = (int) ((MultipleItemEntity) adapter.getData().get(position)).getField(CommonOb.MultipleFields.ID);
                    ARouter.getInstance().build("/good/detail").withInt("id", id).navigation();
                } else if (adapter.getItemViewType(position) == 97) {
                    int id = (int) ((MultipleItemEntity) adapter.getData().get(position)).getField(CommonOb.MultipleFields.ID);
                    ARouter.getInstance().build("/pages/classification/classification")
                            .withInt("activeItem", id).navigation();
                }
            }
        });
        // The top image opens the classification page for the block's own ID.
        ivTop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = (int) item.getField(CommonOb.MultipleFields.ID);
                        ARouter.getInstance().build("/pages/classification/classification")
                                .withInt("activeItem", id).navigation();
                    }
                });
    }


    /**
     * Builds the section title. When TEXT is present it is appended to the title, and the styled
     * part starts at the first '|' in the combined string.
     */
    private void showTitle(final MultipleViewHolder holder, MultipleItemEntity item) {
        // 获取title内容
        String title = item.getField(CommonOb.MultipleFields.TITLE);

        // 获取title控件
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);

        // 获取"更多"控件
        AppCompatTextView tvMore = holder.getView(R.id.tvMore);

        // 获取"箭头"控件
        IconTextView iconArrow = holder.getView(R.id.iconArrow);

        // 获取小字
        String text = item.getField(CommonOb.MultipleFields.TEXT);

        // For title "Hot" and text "|daily picks", the string is "Hot|daily picks"; "|daily picks"
        // is shrunk to 80% and greyed, and "Hot" keeps the view's style.
        if (!TextUtils.isEmpty(text)) {
            String string = title + text;
            // 设置title字体
            SpannableString spannableString = new SpannableString(string);

            // 设置字号占比
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8F);
            // 设置字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take the styling,
            // while text inserted at its end does not.
            spannableString.setSpan(relativeSizeSpan, string.indexOf("|"), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, string.indexOf("|"), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(title);
        }

        // TAG holds a Boolean for this row type; true shows both the "more" text and the arrow.
        if ((Boolean) item.getField(CommonOb.MultipleFields.TAG)) {
            // 显示更多，箭头的状态
            tvMore.setVisibility(View.VISIBLE);
            iconArrow.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            iconArrow.setVisibility(View.GONE);
        }
    }

    private void showLimitTeam(final MultipleViewHolder helper, final MultipleItemEntity item) {
        ArrayList<Long> times = item.getField(CommonOb.MultipleFields.TEXT);
        final ArrayList<Integer> flags = item.getField(CommonOb.MultipleFields.STATUS);
        final int index = (int) item.getField(CommonOb.MultipleFields.TAG);
        int status = flags.get(index);
        final CountdownView countdownView = helper.getView(R.id.countdownView);
        final AppCompatTextView tvTitleCountDown = helper.getView(R.id.tvCountDownTitle);
        View layoutItem = helper.getView(R.id.layoutItem);
        long time = times.get(index);
        layoutItem.setVisibility(View.GONE);
    }


    private void showGuessLove_V(MultipleViewHolder helper, MultipleItemEntity item) {
        ViewConfig.Rp_shoperSearch(mContext, getMemberType(), helper, item);
    }

    /**
     * On idle, saves the inner horizontal list's layout state under the outer row's layout
     * position. showWindowFul reads this on rebind to restore where the user left off. The
     * position is fixed at bind time.
     *
     * Keeps one saved horizontal scroll state per outer adapter position, so a nested list can be
     * restored when its row is rebound.
     */
    public class IndexHorizontalScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager mManager;
        private int mPosition;

        public IndexHorizontalScrollListener(int position, LinearLayoutManager manager) {
            this.mManager = manager;
            this.mPosition = position;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                //停止滚动时保存该位置横向列表的滚动状态
                Parcelable mListState = mManager.onSaveInstanceState();
                mParcelableHashMap.put(mPosition, mListState);
            }
        }

    }

    /**
     * Links two auto-poll lists to one progress bar. A manual scroll of either list is mirrored
     * onto the other with scrollBy, and the bar width grows as in the two-argument setScrollBar.
     */
    private void setScrollBar(final AutoPollRecyclerView magicList, final AutoPollRecyclerView magicOtherList, LinearLayoutCompat magicProgress, float o_p_w) {
        final boolean[] isSlidingToLast = {false};
        final ShapeConstraintLayout bar_line = magicProgress.findViewById(R.id.main_line);
        final ShapeConstraintLayout icon_bg = magicProgress.findViewById(R.id.icon_bg);
        final ViewGroup.LayoutParams layoutParams = bar_line.getLayoutParams();
        int ok_offset = (int) (AutoSizeUtils.pt2px(mContext, 48) * o_p_w);// 主图水平偏移距离
        layoutParams.width = ok_offset;
        bar_line.setLayoutParams(layoutParams);
        // A two-slot array lets each anonymous listener reach the other, even though the second is
        // created after the first.
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 同步另一个列表的滚动，自动滚动时不跟随
                if (magicList.running) {
                    // While the source list auto-scrolls, the other list is not moved; its
                    // listener is only removed and re-added.
                    magicOtherList.removeOnScrollListener(scrollListeners[1]);
                    magicOtherList.addOnScrollListener(scrollListeners[1]);
                } else {
                    // The other list's listener is detached during scrollBy, so the mirrored
                    // scroll does not call back and move this list again.
                    magicOtherList.removeOnScrollListener(scrollListeners[1]);
                    magicOtherList.scrollBy(dx, dy);
                    magicOtherList.addOnScrollListener(scrollListeners[1]);
                }

                if (dx > 0) {
                    // 当前滑动的距离大于0，那么就是向手机的左侧滑动
                    isSlidingToLast[0] = true;
                } else {
                    // 当前滑动的距离小于0，那么就是向手机的右侧侧滑动
                    isSlidingToLast[0] = false;
                }
                int computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();//当前屏幕的宽度
                int computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange();// 总宽度
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();// 偏移量
                if (computeHorizontalScrollExtent == computeHorizontalScrollRange) {
                    bar_line.setVisibility(View.GONE);
                }else{
                    bar_line.setVisibility(View.VISIBLE);
                    int parentWidth = icon_bg.getWidth();
                    int iconWidth = bar_line.getWidth();
                    // Example: track 200px, half scrolled and o_p_w 0.5 give an offset of 200 ×
                    // 0.5 × 0.5 = 50px, added to the start width.
                    int offset = (int) ((float) parentWidth * ((float) computeHorizontalScrollOffset / (float) (computeHorizontalScrollRange - computeHorizontalScrollExtent)) * (1 - o_p_w));
                    layoutParams.width = offset + ok_offset;
                    bar_line.setLayoutParams(layoutParams);
                }
            }
        };

        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 同步另一个列表的滚动，自动滚动时不跟随
                if (magicOtherList.running) {
                    magicList.removeOnScrollListener(scrollListeners[0]);
                    magicList.addOnScrollListener(scrollListeners[0]);
                } else {
                    magicList.removeOnScrollListener(scrollListeners[0]);
                    magicList.scrollBy(dx, dy);
                    magicList.addOnScrollListener(scrollListeners[0]);
                }
                if (dx > 0) {
                    // 当前滑动的距离大于0，那么就是向手机的左侧滑动
                    isSlidingToLast[0] = true;
                } else {
                    // 当前滑动的距离小于0，那么就是向手机的右侧侧滑动
                    isSlidingToLast[0] = false;
                }
                int computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();//当前屏幕的宽度
                int computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange();// 总宽度
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();// 偏移量
                if (computeHorizontalScrollExtent == computeHorizontalScrollRange) {
                    bar_line.setVisibility(View.GONE);
                }else{
                    bar_line.setVisibility(View.VISIBLE);
                    int parentWidth = icon_bg.getWidth();
                    int iconWidth = bar_line.getWidth();
                    int offset = (int) ((float) parentWidth * ((float) computeHorizontalScrollOffset / (float) (computeHorizontalScrollRange - computeHorizontalScrollExtent)) * (1 - o_p_w));
                    layoutParams.width = offset + ok_offset;
                    bar_line.setLayoutParams(layoutParams);
                }
            }
        };
        // Both listeners are attached only at the end, once each can reach the other.
        magicList.addOnScrollListener(scrollListeners[0]);
        magicOtherList.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Vertical goods list with the same idle-scroll exposure reporting as the horizontal strip.
     * POSITION is stored on the entity before the list is built.
     */
    private void showGoodsListStyle_1(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;
        item.setField(MultipleFields.POSITION, helper.getLayoutPosition());

        RecyclerView recyclerView = helper.getView(R.id.rp_item_main_list);

        List<MultipleItemEntity> data = item.getField(CommonFields.LIST);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(data, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> longs = new ArrayList<>();
                    try {
                        int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        for (int i = firstPosition; i <= lastPosition; i++) {
                            int itemViewType = rpMainGoodsAdapter.getItemViewType(i);
                            if (statTypes.contains(itemViewType)) {
                                MultipleItemEntity multipleItemEntity = rpMainGoodsAdapter.getItem(i);
                                if (multipleItemEntity.containsKey(MultipleFields.GOODS_ID)) {
                                    // The id is unboxed from Integer and widened through
                                    // Long.valueOf; GOODS_ID wins when both keys are present.
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.GOODS_ID)));
                                } else if (multipleItemEntity.containsKey(MultipleFields.ID)) {
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(longs);

                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(longs);

                    }
                }
            }
        });
    }

    /**
     * Two-column staggered goods list. For template 1 or 5 with GOODS_EXTEND_POSTER set and an odd
     * goods count, a poster cell of the matching card type is appended to fill the last row;
     * showGoodsStyle_1 and showGoodsStyle_5 recognise it by EXTEND_45. Exposure on idle spans from
     * the first fully visible position of column 0 to the last of column 1.
     */
    private void showGoodsListStyle(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;
        item.setField(MultipleFields.POSITION, helper.getLayoutPosition());

        RecyclerView recyclerView = helper.getView(R.id.rp_item_main_list);

        List<MultipleItemEntity> data = item.getField(CommonFields.LIST);
        MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The decoration is added only when none exists, so rebinding the recycled list does not
        // stack spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            LiveSortDecoration decoration = new LiveSortDecoration(mContext);
            recyclerView.addItemDecoration(decoration);
        }
        //获取宫格穿插数据
        int spik = data == null ? 0 : data.size();

        int templetId = item.getField(CommonFields.TEMPLATE_ID);
        String extendPoster = item.getField(MultipleFields.GOODS_EXTEND_POSTER);
        if (EmptyUtils.isNotEmpty(extendPoster)) {
            // Odd counts only: with 7 goods the poster becomes the eighth cell. The count is taken
            // before the append, and the poster goes into the entity's own list, so the next bind
            // sees an even count and adds no second poster.
            if ((1 == templetId || 5 == templetId) && spik % 2 != 0) {

                // ID 0 and EXTEND_45 "poster" mark the filler; template 1 maps to 77701 and
                // template 5 to 77705.
                MultipleItemEntity build = MultipleItemEntity.builder().build();
                if (1 == templetId) {
                    build.setField(MultipleFields.ITEM_TYPE, 77701);
                } else if (5 == templetId) {
                    build.setField(MultipleFields.ITEM_TYPE, 77705);
                }
                build.setField(MultipleFields.IMAGE_URL, extendPoster);
                build.setField(CommonFields.ID, 0);
                build.setField(ExtendFields.EXTEND_45, "poster");
                data.add(build);
            }
        }

        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(data, mMemberType);
        recyclerView.setAdapter(rpMainGoodsAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> longs = new ArrayList<>();
                    try {
                        //取第一列第一个和第二列最后一个完全可见的位置
                        int[] findFirstCompletelyVisibleItemPositions = new int[2];
                        int[] findLastCompletelyVisibleItemPositions = new int[2];
                        findFirstCompletelyVisibleItemPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(findFirstCompletelyVisibleItemPositions);
                        findLastCompletelyVisibleItemPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(findLastCompletelyVisibleItemPositions);

                        // Every position between column 0's first and column 1's last fully
                        // visible item is checked, whichever column it sits in.
                        int lastPosition = findLastCompletelyVisibleItemPositions[1];
                        int firstPosition = findFirstCompletelyVisibleItemPositions[0];

                        for (int i = firstPosition; i <= lastPosition; i++) {
                            int itemViewType = rpMainGoodsAdapter.getItemViewType(i);
                            if (statTypes.contains(itemViewType)) {
                                MultipleItemEntity multipleItemEntity = rpMainGoodsAdapter.getItem(i);
                                if (multipleItemEntity.containsKey(MultipleFields.GOODS_ID)) {
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.GOODS_ID)));
                                } else if (multipleItemEntity.containsKey(MultipleFields.ID)) {
                                    longs.add(Long.valueOf((Integer) multipleItemEntity.getField(MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(longs);

                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(longs);

                    }
                }
            }
        });
    }

    /**
     * Binds a full-width image with tappable regions. The height is EXTEND_2 / EXTEND_1 × 375pt:
     * EXTEND_1 = 750 and EXTEND_2 = 400 give 200pt. A body click on a region with a non-empty
     * entity navigates there and reports it with the row's home_cid.
     */
    private void showCustomClickStyle(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;

        String url = item.getField(MultipleFields.IMAGE_URL);
        CustomClickImage rpItemCcImg = helper.getView(R.id.rp_item_cc_img);

        int picheight = item.getField(ExtendFields.EXTEND_1);
        int piecwidth = item.getField(ExtendFields.EXTEND_2);

        // Float division keeps the ratio fractional before scaling; only the final pixel value is
        // truncated.
        int height = (int) (Float.valueOf(piecwidth) / Float.valueOf(picheight) * AutoSizeUtils.pt2px(mContext, 375f));

        // Both listener callbacks return false, so Glide still delivers success and failure to the
        // target as usual.
        Glide.with(mContext)
                .load(url).apply(new RequestOptions().override(AutoSizeUtils.pt2px(mContext, 375f), height))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                }).into(rpItemCcImg);

        List<MultipleItemEntity> data = item.getField(CommonFields.LIST);
        // initArray receives the raw EXTEND_1 and EXTEND_2 values, not the scaled height, along
        // with the region list.
        rpItemCcImg.initArray(data, picheight, piecwidth);
        rpItemCcImg.setOnClickListener(i -> {

        });
        // Region taps arrive with their own entity; an empty entity does nothing.
        rpItemCcImg.setOnBodyClickListener((position, entity) -> {
            if (EmptyUtils.isNotEmpty(entity)) {
                RpNavigationUtil.redirectTo(mContext, entity);
                ApiUtils.netHomeImageClick((String) item.getField("home_cid"), (String) entity.getField("home_img_id"));
            }
        });
    }

    /**
     * Binds a video card: a title, an optional avatar and nickname, a player sized as a percentage
     * of 351pt, its cover image, horizontal alignment and an optional download button. Screen open
     * and exit events go to the adapter's outer listener.
     */
    private void showWatchVideo(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;

        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        ShapeTextView tvDown = helper.getView(R.id.tvDown);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        ListHomeJzvdStdV videoplayer = helper.getView(R.id.videoplayer);

        String title = item.getField(CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        }

        // The avatar is drawn as a circle with a 1px white border and is hidden when AVATAR is
        // empty.
        String avatar = item.getField(MultipleFields.AVATAR);
        if (!TextUtils.isEmpty(avatar)) {

            ImageShowUtils.load(mContext, ivAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions()
                    .transform(new CropCircleWithBorderTransformation(1, Color.parseColor("#FFFFFF"))));
            ivAvatar.setVisibility(View.VISIBLE);
        } else {
            ivAvatar.setVisibility(View.GONE);
        }


        tvNickName.setText((String) item.getField(MultipleFields.NAME));

        String videoUrl = item.getField(ExtendFields.EXTEND_14);
        int status = item.getField(MultipleFields.STATUS);
        String url = item.getField(MultipleFields.IMAGE_URL);
        int videoBoheight = item.getField(ExtendFields.EXTEND_3);
        String align = item.getField(ExtendFields.EXTEND_1);

        float ratio = 1f;
        int padding = AutoSizeUtils.pt2px(mContext, 351f);
        // EXTEND_3 is a percentage of 351pt: 80 gives a width of 0.8 × 351pt, and a value of zero
        // or less keeps the full width.
        if (videoBoheight > 0) {
            ratio = videoBoheight / 100f;
        }
        int height = 0;
        int width = (int) (ratio * padding);


        int oriHeight = item.getField(ExtendFields.EXTEND_5);
        int usedHeight1 = item.getField(MultipleFields.USED_TAG);
        // Integer math: USED_TAG × width is computed before dividing by EXTEND_5. With EXTEND_5 =
        // 1080 and USED_TAG = 1920 the height is 1920 × width / 1080; when EXTEND_5 is not
        // positive the height stays 0.
        if (oriHeight > 0) {
            height = usedHeight1 * width / oriHeight;
        }


        //状态不为2时取视频第一帧作为封面
        if (status == 2) {
            videoplayer.loadCoverImage(url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), width, height);
        } else {
            videoplayer.loadCoverImage(videoUrl + "?vframe/jpg/offset/0", ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 1f)), width, height);
        }

        videoplayer.setUp(videoUrl, true, "");
        videoplayer.setListener(new ListHomeJzvdStdV.OnScreenListener() {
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
        // TIME is passed to the player as text for its total-duration label.
        videoplayer.setTotalTime((String) item.getField(CommonFields.TIME));

        // Detaching this row's player releases every GSY video, not only this one.
        videoplayer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                GSYVideoManager.releaseAllVideos();
            }
        });

        // An empty alignment is treated as "left".
        if (EmptyUtils.isEmpty(align)) {
            align = "left";
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoplayer.getLayoutParams();

        // "mid" pins both sides to the parent to centre the fixed-width player; "left", empty and
        // unknown values pin only the left; "right" pins only the right.
        switch (align) {
            case "mid":
                lp.leftToLeft = ConstraintSet.PARENT_ID;
                lp.rightToRight = ConstraintSet.PARENT_ID;
                break;
            case "left":
                lp.leftToLeft = ConstraintSet.PARENT_ID;
                lp.rightToRight = ConstraintSet.UNSET;
                break;
            case "right":
                lp.leftToLeft = ConstraintSet.UNSET;
                lp.rightToRight = ConstraintSet.PARENT_ID;
                break;
            default:
                lp.leftToLeft = ConstraintSet.PARENT_ID;
                lp.rightToRight = ConstraintSet.UNSET;
                break;
        }
        lp.width = width;
        // A nonpositive USED_TAG uses wrap_content height instead of the computed 0.
        if (usedHeight1 > 0) {
            lp.height = height;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        videoplayer.setLayoutParams(lp);

        // EXTEND_2 controls the download button and EXTEND_4 the nickname. Both are unboxed to
        // boolean.
        boolean downloadFlag = item.getField(ExtendFields.EXTEND_2);
        boolean userFlag = item.getField(ExtendFields.EXTEND_4);

        if (downloadFlag) {
            tvDown.setVisibility(View.VISIBLE);
        } else {
            tvDown.setVisibility(View.GONE);
        }

        if (userFlag) {
            tvNickName.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setVisibility(View.GONE);
        }

        // The URL captured at bind time goes to the delegate's setDownVideo when the delegate is
        // still alive.
        tvDown.setOnClickListener((View v) -> {
            if (mParentDelegate.get() != null) {
                mParentDelegate.get().setDownVideo(videoUrl);
            }

        });
    }

    /**
     * Binds a carousel banner inset by LEFT and RIGHT, both given in pt. Taps navigate to the
     * tapped entry and report it with that entry's own home_cid and home_img_id.
     */
    private void showBannerStyle(MultipleViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;

        int topR = item.getField(MultipleFields.LEFT);
        int bottomR = item.getField(MultipleFields.RIGHT);
        int diiig = item.getField(ExtendFields.EXTEND_1);

        Banner banner = helper.getView(R.id.item_banner);
        CardView guideBanner = helper.getView(R.id.guide_banner);

        banner.setBannerStyle(6);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        List<MultipleItemEntity> bannerList = item.getField(CommonFields.LIST);
        int left = AutoSizeUtils.pt2px(mContext, topR);
        int right = AutoSizeUtils.pt2px(mContext, bottomR);
        int pamings = left + right;

        // The banner width is the screen width minus both converted margins, in pixels.
        int screenWidth = ScreenUtils.getScreenWidth(mContext) - pamings;
        int bannerHeight;
        // The height comes from the first entry only; later entries are assumed to share its
        // shape.
        if (bannerList != null && bannerList.size() > 0) {

            int height = bannerList.get(0).getField(ExtendFields.EXTEND_7);
            int width = bannerList.get(0).getField(ExtendFields.EXTEND_8);
            // Example: a 1080px screen with 20px margins leaves 1040px, and EXTEND_7 = 300 with
            // EXTEND_8 = 750 gives 1040 × 300 / 750 = 416px. An empty list uses 150pt.
            bannerHeight = screenWidth * height / width;
        } else {
            bannerHeight = AutoSizeUtils.pt2px(mContext, 150);
        }

        // The listener reads the list captured at bind time, so positions index that same list.
        banner.setOnBannerClickListener((bannerItems, position) -> {
            RpNavigationUtil.redirectTo(mContext, bannerList.get(position));
            MultipleItemEntity entity = bannerList.get(position);
            ApiUtils.netHomeImageClick((String) entity.getField("home_cid"), (String) entity.getField("home_img_id"));
        });

        // The holder factory receives the computed width and height, so each page image is sized
        // to the banner.
        banner.setPages(bannerList, new MainCustomViewHolder(screenWidth, bannerHeight));

        // start() is called on every bind, after the pages are set.
        banner.start();

        // The casts rely on the item layout: the banner sits in a FrameLayout, and the card is the
        // row root inside the RecyclerView.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);

        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) guideBanner.getLayoutParams();
        layoutParams1.leftMargin = left;
        layoutParams1.rightMargin = right;
        guideBanner.setLayoutParams(layoutParams1);

        // EXTEND_1 equal to 1 gives square corners; any other value gives an 8pt radius.
        if (diiig == 1) {
            guideBanner.setRadius(0f);
        } else {
            guideBanner.setRadius(AutoSizeUtils.pt2px(mContext, 8f));

        }
    }

    // 处理特推区
    private void showSpecialStyle(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Binds a looping banner with a page counter beside two side images. Each side image uses
        // the first entry of LIST or LIST_LIVE and navigates to it on tap.
        if (EmptyUtils.isEmpty(entity))
            return;
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        ConvenientBanner banner = holder.getView(R.id.item_main_special_banner);
        AppCompatTextView tvIndex = holder.getView(R.id.tvIndex);
        AppCompatImageView ivLeft = holder.getView(R.id.item_main_special_right_img1);
        AppCompatImageView ivRight = holder.getView(R.id.item_main_special_right_img2);


        final List<MultipleItemEntity> bannerImages = entity.getField(CommonOb.MultipleFields.BANNERS);
        final int b_size = bannerImages == null ? 0 : bannerImages.size();
        // The counter shows "1/n" only when there are at least two pages; looping is enabled for
        // the same case.
        if (b_size > 1) {
            tvIndex.setText("1/" + bannerImages.size());
            tvIndex.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setText("");
            tvIndex.setVisibility(View.GONE);
        }
        // The holder creator gets the application context and the banner itself; taps open the
        // tapped page's entity.
        banner.setPages(new GoodDetailBannerHolderCreator(mContext.getApplicationContext(), banner), bannerImages)
                .setOnItemClickListener(position -> {
                    RpNavigationUtil.redirectTo(mContext, bannerImages.get(position));
                })
                .setPageTransformer(new JDTransformer())
                .setCanLoop(b_size > 1);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (b_size > 1) {
                    // position is zero-based, so the first page reads 1/n.
                    tvIndex.setText(position + 1 + "/" + bannerImages.size());
                    tvIndex.setVisibility(View.VISIBLE);
                } else {
                    tvIndex.setText("");
                    tvIndex.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // isTurning keeps a rebind from restarting turning that is already running; the interval
        // is 2000ms.
        if (!banner.isTurning()) {
            banner.startTurning(2000);
        }


        final List<MultipleItemEntity> left = entity.getField(CommonOb.CommonFields.LIST);
        final List<MultipleItemEntity> right = entity.getField(CommonOb.CommonFields.LIST_LIVE);

        final int left_img_width = AutoSizeUtils.pt2px(mContext, 149);
        final int left_img_height = AutoSizeUtils.pt2px(mContext, 105);

        // One crop suffix of 149 × 105pt is built and shared by both side images.
        String suffixIcon = String.format(mContext.getString(R.string.String_image_url_crop_info), left_img_width, left_img_height, left_img_width, left_img_height);
        if (left != null && left.size() > 0) {
            final MultipleItemEntity entity1 = left.get(0);
            String url = entity1.getField(CommonOb.MultipleFields.LEFT);
            // a gif on the left also drops the crop suffix for the right image
            if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
                suffixIcon = "";
            }
            ImageShowUtils.load(mContext, ivLeft, url + suffixIcon);
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, entity1);
            });
        } else if (right != null && right.size() > 0) {
            // With no left entry but a right one, the left slot stays INVISIBLE, so it keeps its
            // space and the right image keeps its place; with neither entry it is GONE.
            ivLeft.setVisibility(View.INVISIBLE);
        } else {
            ivLeft.setVisibility(View.GONE);
        }
        // The right image uses the crop suffix unless its own URL is a gif; a left gif has already
        // emptied the shared suffix.
        if (right != null && right.size() > 0) {
            ivRight.setVisibility(View.VISIBLE);
            final MultipleItemEntity entity2 = right.get(0);
            String url = entity2.getField(CommonOb.MultipleFields.LEFT);
            String suffix = "";
            if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
                suffix = "";
            } else {
                suffix = suffixIcon;
            }
            ImageShowUtils.load(mContext, ivRight, url + suffix);

            ivRight.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, entity2);
            });
        } else
            ivRight.setVisibility(View.GONE);


    }


    /**
     * Three-column coupon grid. A tap on a coupon cell and a tap on its tvUse button run the same
     * routing.
     */
    private void showCouponStyle_3(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());

        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // A new GridLayoutManager and adapter are set on each bind, so a recycled row carries no
        // earlier coupon state.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        // Routing by STATUS. TYPE_MINE_UNDO asks the parent delegate to claim
                        // coupon CommonFields.ID, passing the position, adapter and item.
                        // TYPE_MINE_DOING opens goods detail when EXTEND_3 is positive, otherwise
                        // the coupon search page with MultipleFields.ID as a string. Any other
                        // status does nothing.
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        // The button path repeats the cell routing, so tapping tvUse and tapping the cell behave
        // the same.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse && adapter != null) {
                final MultipleItemEntity item = adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }


    /**
     * Single-row horizontal coupon strip with the same routing as the grid style.
     */
    private void showCouponStyle_2(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());

        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // Horizontal scrolling is the only difference from the grid style's setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse && adapter != null) {
                final MultipleItemEntity item = adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }

    /**
     * Vertical coupon list with the same routing as the grid style.
     */
    private void showCouponStyle_1(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // The default LinearLayoutManager is vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvUse && adapter != null) {
                final MultipleItemEntity item = adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }

    /**
     * Two-column coupon grid. Its button id is tv_use rather than tvUse, so child clicks route
     * only for layouts that carry tv_use.
     */
    private void showCouponStyle_4(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // Two columns, each coupon taking one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        // Same routing as the cell tap, matched on tv_use.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_use && adapter != null) {
                final MultipleItemEntity item = adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }

    /**
     * Vertical coupon list whose button id is tv_use, like the two-column grid.
     */
    private void showCouponStyle_5(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        RecyclerView recyclerView = holder.getView(R.id.rp_item_main_list);
        // Vertical default orientation, as in showCouponStyle_1.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> list = entity.getField(CommonOb.CommonFields.LIST);
        RpMainCouponAdapter adapter = new RpMainCouponAdapter(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter != null) {
                    final MultipleItemEntity item = adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(item)) {
                        final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                        final int cid = item.getField(CommonOb.CommonFields.ID);
                        if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                            mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                        } else if (type == CouponType.TYPE_MINE_DOING) {
                            final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goodId > 0) { // 进入商品详情页
                                ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goodId)
                                        .navigation();
                            } else { // 进入通用领券页面
                                String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/pages/getCoupon/search")
                                        .withString("cid", cids)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        // The tv_use button runs the same routing as the cell tap.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_use && adapter != null) {
                final MultipleItemEntity item = adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(item)) {
                    final CouponType type = item.getField(CommonOb.MultipleFields.STATUS);
                    final int cid = item.getField(CommonOb.CommonFields.ID);
                    if (type == CouponType.TYPE_MINE_UNDO) { // 未领取
                        mParentDelegate.get().getCouponExchange(cid, position, adapter, item);
                    } else if (type == CouponType.TYPE_MINE_DOING) {
                        final int goodId = item.getField(CommonOb.ExtendFields.EXTEND_3);
                        if (goodId > 0) { // 进入商品详情页
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", goodId)
                                    .navigation();
                        } else { // 进入通用领券页面
                            String cids = "" + item.getField(CommonOb.MultipleFields.ID);
                            ARouter.getInstance()
                                    .build("/pages/getCoupon/search")
                                    .withString("cid", cids)
                                    .navigation();
                        }
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds a limited-time strip: a header, a horizontal RpMainTimeAdapter list with exposure
     * reporting, and a countdown whose colours depend on STATUS. showCountDown resolves the
     * remaining time through mTimesMap, and the header opens the entity on tap.
     */
    private void showTimeStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        ConstraintLayout rootCly = helper.getView(R.id.rp_item_main_time_top);
        List<MultipleItemEntity> itemEntities1 = item.getField(CommonOb.CommonFields.LIST);
        int size = itemEntities1 == null ? 0 : itemEntities1.size();
        // An empty or missing LIST hides the row and its header, but the rest of the bind still
        // runs.
        if (size == 0) {
            helper.itemView.setVisibility(View.GONE);
            rootCly.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
            rootCly.setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.rp_item_main_time_top).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, item);
        });
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        AppCompatTextView titleTv = helper.getView(R.id.rp_item_main_time_text);
        TextBoldView rightCountTitleTv = helper.getView(R.id.tvRightCountTitle);
        CountdownView countdownView = helper.getView(R.id.countdownView);
        IconTextView iconMore = helper.getView(R.id.iconMore);
        RecyclerView recyclerView = helper.getView(R.id.rp_item_main_time_list);

        // STATUS is unboxed to boolean for this row type. true gives the gradient header with
        // white text; false gives the plain header with dark text.
        boolean isPage1 = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<MultipleItemEntity> data = item.getField(CommonOb.CommonFields.LIST);
        RpMainTimeAdapter adapter = new RpMainTimeAdapter(data, mMemberType);
        recyclerView.setAdapter(adapter);
        // Taps on list items open goods detail with the item's CommonFields.ID.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MultipleItemEntity> items1 = adapter1.getData();
            int goodId = items1.get(position).getField(CommonOb.CommonFields.ID);
            ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same idle-scroll reporting as the goods lists: statTypes filter, GOODS_ID before
                // ID, and a partial report on failure.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> goodIdList = new ArrayList<>();
                    try {
                        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                            int itemViewType = adapter.getItemViewType(i);
                            if (statTypes.contains(itemViewType)) {
                                MultipleItemEntity goodsechadulec = adapter.getItem(i);
                                if (goodsechadulec.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    goodIdList.add(((Integer) goodsechadulec.getField(CommonOb.MultipleFields.GOODS_ID)).longValue());
                                } else if (goodsechadulec.containsKey(CommonOb.MultipleFields.ID)) {
                                    goodIdList.add(((Integer) goodsechadulec.getField(CommonOb.MultipleFields.ID)).longValue());
                                }
                            }
                        }
                        StatDataUtil.updateExposure(goodIdList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(goodIdList);
                    }
                }
            }
        });
        boolean isEndHideFlag = item.getField(CommonOb.ExtendFields.EXTEND_13);
        // Both branches switch days to hours and then call the same countdown binder; only colours
        // and backgrounds differ.
        if (isPage1) {
            titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            rootCly.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_raduis_10_top_gradient));
            iconMore.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            rightCountTitleTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_white_limit_tag));
            rightCountTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
            countdownView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_limit_white_time_tag));
            countdownView.dynamicShow(new DynamicConfig.Builder()
                    .setSuffixTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))
                    .setTimeTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))
                    .setConvertDaysToHours(true)
                    .build());
            showCountDown(rightCountTitleTv, countdownView, helper, item);
        } else {
            titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            rootCly.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_raduis_10_top));
            iconMore.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            rightCountTitleTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_limit_tag));
            rightCountTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            countdownView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_coupon_layer_special_stroke));
            countdownView.dynamicShow(new DynamicConfig.Builder()
                    .setSuffixTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9))
                    .setTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9))
                    .setConvertDaysToHours(true)
                    .build());
            showCountDown(rightCountTitleTv, countdownView, helper, item);
        }
        // This block runs after showCountDown, so its end listener and visibility replace the ones
        // showCountDown just set. With EXTEND_13 true, the end hides the whole row; otherwise the
        // countdown is hidden and no end listener remains.
        if (isEndHideFlag) {
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (cv != null) {
                        helper.itemView.setVisibility(View.GONE);
                        rootCly.setVisibility(View.GONE);
                    }
                }
            });

            countdownView.setVisibility(View.VISIBLE);
        } else {
            countdownView.setOnCountdownEndListener(null);
            countdownView.setVisibility(View.GONE);
        }
        // The "更多" link shows only when EXTEND_14 is present and true; a missing or false value
        // clears the text.
        if (item.containsKey(CommonOb.ExtendFields.EXTEND_14)) {
            boolean isShowMore = (Boolean) item.getField(CommonOb.ExtendFields.EXTEND_14);
            if (EmptyUtils.isNotEmpty(isShowMore)) {
                if (isShowMore) {
                    iconMore.setText("更多 {icon-arrow-right}");
                } else {
                    iconMore.setText("");
                }
            } else {
                iconMore.setText("");
            }
        } else {
            iconMore.setText("");
        }

    }

    /**
     * Countdown and price badge for one goods card. The key is TIME_START and the first value is
     * TIME_END, so cards with equal TIME_START strings share one timer. The parameter mMemberType
     * shadows the field; callers pass the field's value.
     */
    private void showCountDown(ShapeTextView tvCountDownTitle, CountdownView countdownView, MultipleViewHolder helper, MultipleItemEntity itemEntity, int mMemberType) {
        // rootCly is the badge container that the price rule shows or hides.
        ShapeConstraintLayout rootCly = helper.getView(R.id.time_shape_cly);
        AppCompatTextView timeShapeTitle = helper.getView(R.id.time_shape_title);
        try {
            String index = (String) itemEntity.getField(CommonOb.CommonFields.TIME_START);
            long endTime = (Long) itemEntity.getField(CommonOb.CommonFields.TIME_END);
            // A key already in the map resumes from its stored value. A new key starts a timer
            // seeded with TIME_END and uses TIME_END now.
            if (mTimesMap.containsKey(index)) {
                endTime = mTimesMap.get(index);
                Log.d("IndexRecyclerAdapter3", "showCountDown mTimesMap 1 key ---" + index + "-----along=" + endTime);
            } else {
                initTimerV(index, endTime);
            }
            // A positive time starts the view. A time of zero or less stops it and falls back to
            // the price rule below.
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                timeShapeTitle.setVisibility(View.VISIBLE);//开始，结束提示
                countdownView.start(endTime);
                Log.d("IndexRecyclerAdapter3", "showCountDown start time 1 key ---" + index + "-----along=" + endTime);
                // On end, member types above 1 hide the badge; type 1 keeps it only when the
                // original price exceeds the sale price.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        timeShapeTitle.setVisibility(View.GONE);
                        if (mMemberType > 1) {
                            rootCly.setVisibility(View.GONE);
                        } else {
                            double salePrice = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
                            double originPrice = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
                            // BigDecimal built from Double.toString keeps the difference exact:
                            // 29.9 − 19.9 gives 10.0, not a binary residue.
                            BigDecimal goodsPriceDecimal = new BigDecimal(Double.toString(salePrice));
                            BigDecimal originPriceDecimal = new BigDecimal(Double.toString(originPrice));
                            double saleMoney = originPriceDecimal.subtract(goodsPriceDecimal).doubleValue();
                            if (saleMoney > 0) {
                                rootCly.setVisibility(View.VISIBLE);
                            } else {
                                rootCly.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                // Second pass over the fresh map value. If the entry is missing or any field read
                // fails, the catch stops and hides the countdown and applies the price rule.
                try {
                    int pos = helper.getLayoutPosition();
                    long endTime1 = mTimesMap.get(index);
                    String usedTag = itemEntity.getField(CommonOb.MultipleFields.USED_TAG);
                    int isShowChild = (Integer) itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
                    boolean isShow = true;//USED_TAG为"0"时，仅EXTEND_99为1才显示
                    if (EmptyUtils.isNotEmpty(usedTag)) {
                        if ("0".equals(usedTag)) {
                            isShow = isShowChild == 1;
                        }
                    }
                    // Starts again only when the stored time is positive and isShow holds;
                    // otherwise the countdown, label and badge are all hidden.
                    if (endTime1 > 0 && isShow) {
                        countdownView.start(endTime1);
                        countdownView.setVisibility(View.VISIBLE);
                        timeShapeTitle.setVisibility(View.VISIBLE);
                        rootCly.setVisibility(View.VISIBLE);
                        Log.d("OrderListAdapter", "onViewAttachedToWindow Vis:" + "index=" + index + " endTime=" + endTime1 + " position=" + pos);
                    } else {
                        countdownView.stop();
                        countdownView.setVisibility(View.GONE);
                        timeShapeTitle.setVisibility(View.GONE);
                        rootCly.setVisibility(View.GONE);
                        Log.d("OrderListAdapter", "onViewAttachedToWindow Gone :" + "index=" + index + " endTime=" + endTime1 + " position=" + pos);
                    }
                } catch (Exception e) {
                    // Failure path: member types above 1 hide the badge; type 1 keeps it only for
                    // a positive saving.
                    e.printStackTrace();
                    countdownView.stop();
                    countdownView.setVisibility(View.GONE);
                    timeShapeTitle.setVisibility(View.GONE);
                    if (mMemberType > 1) {
                        rootCly.setVisibility(View.GONE);
                    } else {
                        double salePrice = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
                        double originPrice = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
                        BigDecimal goodsPriceDecimal = new BigDecimal(Double.toString(salePrice));
                        BigDecimal originPriceDecimal = new BigDecimal(Double.toString(originPrice));
                        double saleMoney = originPriceDecimal.subtract(goodsPriceDecimal).doubleValue();
                        if (saleMoney > 0) {
                            rootCly.setVisibility(View.VISIBLE);
                        } else {
                            rootCly.setVisibility(View.GONE);
                        }
                    }
                }

                // On each reattach, the view restarts from the latest map value if it is visible
                // and positive; detaching stops it. The map keeps ticking meanwhile, so the shown
                // time stays in step.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        int pos = helper.getLayoutPosition();
                        try {
                            long endTime1 = mTimesMap.get(index);
                            if (countdownView != null && countdownView.getVisibility() == View.VISIBLE && endTime1 > 0L) {
                                countdownView.start(endTime1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        final CountdownView cdv = ((CountdownView) v);
                        cdv.stop();
                    }
                });
            } else {
                // A time of zero or less stops and hides the countdown, while the badge follows
                // the same member-type and price rule as on end.
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
                timeShapeTitle.setVisibility(View.GONE);//开始，结束提示
                if (mMemberType > 1) {
                    rootCly.setVisibility(View.GONE);
                } else {
                    double salePrice = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
                    double originPrice = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
                    BigDecimal goodsPriceDecimal = new BigDecimal(Double.toString(salePrice));
                    BigDecimal originPriceDecimal = new BigDecimal(Double.toString(originPrice));
                    double saleMoney = originPriceDecimal.subtract(goodsPriceDecimal).doubleValue();
                    if (saleMoney > 0) {
                        rootCly.setVisibility(View.VISIBLE);
                    } else {
                        rootCly.setVisibility(View.GONE);
                    }
                }

            }
            // TIME_IS_PRE_SALE 1 labels the countdown "距开始", any other value "距结束". Without the
            // key, the label keeps its layout text.
            if (itemEntity.containsKey(CommonOb.CommonFields.TIME_IS_PRE_SALE)) {
                boolean isStart = (Integer) itemEntity.getField(CommonOb.CommonFields.TIME_IS_PRE_SALE) == 1;
                timeShapeTitle.setText(isStart ? "距开始" : "距结束");//开始，结束提示
            }

            // For member type 1, the title shows "立省" plus the formatted saving, and only when the
            // saving is positive.
            if (mMemberType > 1) {
                tvCountDownTitle.setVisibility(View.GONE);
            } else {
                tvCountDownTitle.setVisibility(View.VISIBLE);
                double salePrice = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
                double originPrice = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
                BigDecimal goodsPriceDecimal = new BigDecimal(Double.toString(salePrice));
                BigDecimal originPriceDecimal = new BigDecimal(Double.toString(originPrice));
                double saleMoney = originPriceDecimal.subtract(goodsPriceDecimal).doubleValue();
                if (saleMoney > 0) {
                    String str = "立省" + TonnyUtil.doubleTrans(saleMoney);
                    tvCountDownTitle.setText(str);
                    tvCountDownTitle.setVisibility(View.VISIBLE);
                } else {
                    tvCountDownTitle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure in the steps above hides the countdown, the label and the whole badge.
            e.printStackTrace();
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
            timeShapeTitle.setVisibility(View.GONE);//开始，结束提示
            rootCly.setVisibility(View.GONE);
        }
    }

    /**
     * Countdown for the configurable banner, keyed by EXTEND_15 and seeded from EXTEND_1. Every
     * path shown here leaves the countdown and title visible; only starting or stopping differs.
     */
    private void showCountDownConfig(TextBoldView tvCountDownTitle, CountdownView countdownView, MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        try {
            String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            long endTime = (Long) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            // Rows that share an EXTEND_15 string share one timer entry; the first bind of a key
            // seeds it from EXTEND_1.
            if (mTimesMap.containsKey(index)) {
                endTime = mTimesMap.get(index);
            } else {
                initTimerV(index, endTime);
            }
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
                countdownView.start(endTime);
                PDateUtil.formatTime(mContext, endTime);
                // The end listener keeps both views visible once the time reaches zero.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.VISIBLE);
                        tvCountDownTitle.setVisibility(View.VISIBLE);
                    }
                });
                // On reattach, the stored time restarts the view only when EXTEND_13 is true and
                // the time is positive; otherwise it is stopped. A key no longer in the map leaves
                // the view as it was.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            String indexKey = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
                            if (mTimesMap.containsKey(indexKey)) {
                                long endTime1 = mTimesMap.get(indexKey);
                                Log.d("OrderListAdapter", "onViewAttachedToWindow:" + "index=" + indexKey + " endTime=" + endTime1);
                                // EXTEND_13 is unboxed to boolean; a read failure goes to the
                                // catch, which stops the view but keeps it visible.
                                boolean isEndHide = (boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
                                if (endTime1 > 0L && isEndHide) {
                                    ((CountdownView) v).start(endTime1);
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
                // A time of zero or less stops the view and keeps both views visible.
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
     * Countdown for the limited-time strip, keyed by EXTEND_15 and seeded from EXTEND_1. A
     * positive time shows and starts the view, and its end hides both views. A time of zero or
     * less, or any exception, hides both.
     */
    private void showCountDown(TextBoldView tvCountDownTitle, CountdownView countdownView, MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        try {
            String key = itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);

            long along = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            // Example: if key K's timer has ticked from 90 000 down to 60 000ms, a rebind starts
            // the view at 60 000ms, not at EXTEND_1.
            if (mTimesMap.containsKey(key)) {
                along = mTimesMap.get(key);
                Log.d("IndexRecyclerAdapter3", "showCountDown mTimesMap key ---" + key + "-----along=" + along);
            } else {
                //该key还没有倒计时，初始化定时器
                initTimerV(key, along);
            }
            if (along > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
                countdownView.start(along);
                Log.d("IndexRecyclerAdapter3", "showCountDown start time key ---" + key + "-----along=" + along);
                // showTimeStyle may replace this end listener right after the call returns.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        tvCountDownTitle.setVisibility(View.GONE);
                    }
                });
                // On reattach, the view restarts from the stored time only when that time is
                // positive and EXTEND_13 is true; otherwise it is stopped and both views are
                // hidden, and a failed read does the same.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            String indexTemp = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
                            int position = helper.getLayoutPosition();
                            long endTime = mTimesMap.get(indexTemp);
                            Log.d("OrderListAdapter", "onViewAttachedToWindow:index=" + indexTemp + " endTime=" + endTime + "position=" + position);
                            boolean flag = itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
                            // EXTEND_13 decides here, so a row with EXTEND_13 false loses its
                            // countdown the first time it comes back on screen.
                            if (endTime > 0 && flag) {
                                ((CountdownView) v).start(endTime);
                                countdownView.setVisibility(View.VISIBLE);
                                tvCountDownTitle.setVisibility(View.VISIBLE);

                            } else {
                                ((CountdownView) v).stop();
                                countdownView.setVisibility(View.GONE);
                                tvCountDownTitle.setVisibility(View.GONE);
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
                // A remaining time of zero or less stops and hides both views.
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
     * Horizontal image strip. Each tap navigates to the image and reports the row's home_cid with
     * that image's home_img_id.
     */
    private void showImgStyle(BaseViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        List<MultipleItemEntity> datas = item.getField(CommonOb.CommonFields.LIST);
        RecyclerView rvImgs = helper.getView(R.id.rp_item_main_img_list);
        rvImgs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RpMainImgAdapter rpMainImgAdapter = new RpMainImgAdapter(datas);
        rvImgs.setAdapter(rpMainImgAdapter);
        rpMainImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity itemSub = (MultipleItemEntity) adapter.getData().get(position);
            RpNavigationUtil.redirectTo(mContext, itemSub);
            //统计图片点击
            String cid = item.getField("home_cid");
            String imgId = itemSub.getField("home_img_id");
            ApiUtils.netHomeImageClick(cid, imgId);
        });

    }

    /**
     * Notice bar whose arrow is always shown. A tap opens a NoticePop with the text when LINKTYPE
     * is empty, and navigates with the whole entity otherwise.
     */
    private void showNoticeStyle(BaseViewHolder helper, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        //内容文本
        AppCompatTextView tvTitle = helper.getView(R.id.rp_item_main_title_content);
        // An empty TEXT leaves whatever text the recycled view already had.
        String text = item.getField(CommonOb.CommonFields.TEXT);
        if (EmptyUtils.isNotEmpty(text)) {
            tvTitle.setText(text);
        }

        IconTextView ivRight = helper.getView(R.id.iconRight);
        String linkType = item.getField(CommonOb.CommonFields.LINKTYPE);
        ivRight.setVisibility(View.VISIBLE);

        // text and linkType are captured at bind time, so the popup shows the text from this bind.
        helper.itemView.setOnClickListener(v -> {
            if (EmptyUtils.isEmpty(linkType)) {
                new NoticePop(mContext, text).showPopupWindow();
            } else {
                RpNavigationUtil.redirectTo(mContext, item);
            }
        });


    }


    /**
     * Title row styled from FontConfig fields, with the whole row navigating to the entity on tap.
     */
    private void showTitleStyle(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        helper.itemView.setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, item);
        });
        //标题文本
        AppCompatTextView tvText = helper.getView(R.id.rp_item_main_title_text);
        //更多文本
        AppCompatTextView tvMore = helper.getView(R.id.rp_item_main_title_more);
        //更多箭头
        IconTextView ivRight = helper.getView(R.id.iconRight);

        String text = item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(text)) {
            tvText.setText(text);
        }
        // FONT_BOLD 0 gives regular text; any other value gives fake bold.
        int font_bold = item.getField(CommonOb.FontConfig.FONT_BOLD);
        if (font_bold == 0) {
            tvText.getPaint().setFakeBoldText(false);
        } else {
            tvText.getPaint().setFakeBoldText(true);
        }
        //设置文本颜色
        String font_color = item.getField(CommonOb.FontConfig.FONT_COLOR);
        if (EmptyUtils.isNotEmpty(font_color)) {
            tvText.setTextColor(Color.parseColor(font_color));
        } else {
            tvText.setTextColor(Color.parseColor("#202124"));
        }
        //字体大小
        int font_size = item.getField(CommonOb.FontConfig.FONT_SIZE);
        // FONT_SIZE 0 keeps the recycled view's size and font padding; otherwise the size is
        // FONT_SIZE × 1.4sp with font padding off.
        if (font_size != 0) {
            tvText.setIncludeFontPadding(false);
            tvText.setTextSize(font_size * 1.4f);
        }

        //字体链接-更多
        boolean font_link = item.getField(CommonOb.FontConfig.FONT_LINK);
        // FONT_LINK shows the "more" text and arrow. FONT_LINK_TEXT replaces the text only when it
        // is non-empty.
        if (font_link) {
            tvMore.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            String font_link_text = item.getField(CommonOb.FontConfig.FONT_LINK_TEXT);
            if (EmptyUtils.isNotEmpty(font_link_text)) {
                tvMore.setText(font_link_text);
            }
        } else {
            tvMore.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }

        //字体位置  0 居左 其他 居中
        int font_position = item.getField(CommonOb.FontConfig.FONT_POSITION);
        if (font_position == 0) {
            tvText.setGravity(Gravity.LEFT);
        } else {
            tvText.setGravity(Gravity.CENTER);
        }

    }

    /**
     * 与四张图样式相同
     *
     * @param helper
     * @param item
     */

    private void showMoFangImg_7(BaseViewHolder helper, MultipleItemEntity item) {
        showMoFangImg_6(helper, item);
    }

    /**
     * 四张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_6(BaseViewHolder helper, MultipleItemEntity item) {
        // The four views are filled in order from LIST by the shared binder, with the parent's
        // home_cid used for click reports.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_1);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_2);
        AppCompatImageView img3 = helper.getView(R.id.rp_item_main_mf_img_3);
        AppCompatImageView img4 = helper.getView(R.id.rp_item_main_mf_img_4);

        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);


        // home_cid is read once from the parent entity and used for every image's click report.
        showMoFangImgByConfig(mContext, item.getField("home_cid"), data,
                img1, img2, img3, img4);

    }

    /**
     * 三张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_5(BaseViewHolder helper, MultipleItemEntity item) {
        // Left, right-top and right-bottom views are filled in that order from LIST.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_r_t);
        AppCompatImageView img3 = helper.getView(R.id.rp_item_main_mf_img_r_b);
        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);

        showMoFangImgByConfig(mContext, item.getField("home_cid"), data, img1, img2, img3);

    }

    /**
     * 三张图样式
     *
     * @param helper
     * @param item
     */

    private void showMoFangImg_4(BaseViewHolder helper, MultipleItemEntity item) {
        // Left, centre and right views are filled in that order from LIST.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_c);
        AppCompatImageView img3 = helper.getView(R.id.rp_item_main_mf_img_r);

        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        showMoFangImgByConfig(mContext, item.getField("home_cid"), data, img1, img2, img3);
    }

    /**
     * Fills image views from data in order. With at least as many entries as views, every view
     * gets an image and a click that navigates and reports home_cid with the entry's home_img_id,
     * and any extra entries are ignored.
     */
    private void showMoFangImgByConfig(Context context, String idCid, List<MultipleItemEntity> data, AppCompatImageView... imgs) {
        int len = imgs.length;
        int cLen = 0;
        if (data != null) {
            cLen = data.size();
        }
        // Example: 5 entries for 4 views fill all four views and skip the fifth entry.
        if (cLen >= len) {
            for (int i = 0; i < len; i++) {
                MultipleItemEntity multipleItemEntity = data.get(i);
                String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(mContext, imgs[i], url);
                imgs[i].setVisibility(View.VISIBLE);
                imgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, multipleItemEntity);
                    //统计图片点击
                    String imgId = multipleItemEntity.getField("home_img_id");
                    ApiUtils.netHomeImageClick(idCid, imgId);
                });
            }
            for (int j = len - 1; j > 0; j--) {
                if (j >= len) {
                    imgs[j].setVisibility(View.INVISIBLE);
                }

            }
        } else {
            //如果数量少于div容器，根据数量布局
            for (int i = 0; i < cLen; i++) {
                // With fewer entries, only the first cLen views are filled and shown; the rest
                // keep whatever state they had before.
                MultipleItemEntity multipleItemEntity = data.get(i);
                String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(context, imgs[i], url);
                imgs[i].setVisibility(View.VISIBLE);
                imgs[i].setOnClickListener(v -> {
                    RpNavigationUtil.redirectTo(mContext, multipleItemEntity);
                    //统计图片点击
                    String imgId = multipleItemEntity.getField("home_img_id");
                    ApiUtils.netHomeImageClick(idCid, imgId);
                });
            }
        }


    }

    /**
     * 两张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_3(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img_l);
        AppCompatImageView img2 = helper.getView(R.id.rp_item_main_mf_img_r);
        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        showMoFangImgByConfig(mContext, item.getField("home_cid"), data, img1, img2);


    }

    /**
     * 大图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_2(BaseViewHolder helper, MultipleItemEntity item) {
        // Loads the image only when LIST has exactly one non-empty entry; no click is attached.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img);
        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        int len = 0;
        if (data != null) {
            len = data.size();
        }
        if (len == 1) {
            MultipleItemEntity multipleItemEntity = data.get(0);
            if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageShowUtils.load(mContext, img1, url);
            }
        }
    }

    /**
     * 单张图样式
     *
     * @param helper
     * @param item
     */
    private void showMoFangImg_1(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView img1 = helper.getView(R.id.rp_item_main_mf_img);

        List<MultipleItemEntity> data = item.getField(CommonOb.MultipleFields.LIST);
        int len = 0;
        if (data != null) {
            len = data.size();
        }
        // The list must hold exactly one entry; an empty or longer list leaves the image and its
        // click as they were from any earlier bind.
        if (len == 1) {
            MultipleItemEntity multipleItemEntity = data.get(0);
            String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            int width = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            int height = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            //图片加载
            ImageShowUtils.load(mContext, img1, url);
            img1.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, multipleItemEntity);
                //统计图片点击
                String cid = item.getField("home_cid");
                String imgId = multipleItemEntity.getField("home_img_id");
                ApiUtils.netHomeImageClick(cid, imgId);
            });


        }

    }

    /**
     * 精品专场单图样式
     *
     * @param helper
     * @param item
     */
    private void showSpecialSubjectStyle_1(MultipleViewHolder helper, MultipleItemEntity item) {

        // Binds a subject block: a 351 × 93pt header image and a goods list under a rounded white
        // background. Tapping the header navigates with the entity, and idle scrolls report
        // exposure.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView img = helper.getView(R.id.item_special_subject_img);
        int height = AutoSizeUtils.pt2px(mContext, 93);
        int with = AutoSizeUtils.pt2px(mContext, 351);

        // The crop suffix is appended to the image URL, but dropped for .gif and .GIF URLs so
        // animated images load whole.
        String imgUrlStr = String.format(mContext.getString(R.string.String_image_url_crop_info), with, height, with, height);
        if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
            imgUrlStr = "";
        }
        ImageShowUtils.load(mContext, img, imgUrl + imgUrlStr);

        RecyclerView rvGoods = helper.getView(R.id.item_special_subject_list);
        List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);

        int itemSize = list == null ? 0 : list.size();


        RecyclerView.LayoutManager layoutManager;
        // Three or fewer goods sit in a three-column grid; more goods scroll horizontally. The
        // exposure listener repeats this test to cast the manager, so the two tests must agree.
        if (itemSize <= 3) {
            layoutManager = new GridLayoutManager(mContext, 3);
            rvGoods.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvGoods.setLayoutManager(layoutManager);
        }
        RpMainGoodsAdapter rpMainGoodsAdapter = new RpMainGoodsAdapter(list,mMemberType);
        rvGoods.setAdapter(rpMainGoodsAdapter);


        //背景
        ConstraintLayout clBg = helper.getView(R.id.item_special_subject_bg);
        // The background is reset on each bind, so a recycled view always gets the same rounded
        // white drawable.
        clBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_ffffff));
        helper.getView(R.id.item_special_subject_img).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, item);
        });

        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止时，统计一下
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> ids = new ArrayList<>();
                    try {
                        int firstVisibleItemPosition = 0;
                        // itemSize is captured at bind time, so the cast matches the manager
                        // chosen above.
                        if (itemSize <= 3) {
                            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        } else {
                            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        }
                        int lastVisibleItemPosition;
                        if (itemSize <= 3) {
                            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        } else {
                            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                            int type = rpMainGoodsAdapter.getItemViewType(i);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity goods = rpMainGoodsAdapter.getItem(i);
                                if (goods.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    int goodsId = goods.getField(CommonOb.MultipleFields.GOODS_ID);
                                    ids.add(Long.valueOf(goodsId));
                                } else if (goods.containsKey(CommonOb.MultipleFields.ID)) {
                                    int id = goods.getField(CommonOb.MultipleFields.ID);
                                    ids.add(Long.valueOf(id));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(ids);
                    } catch (Exception e) {
                        e.printStackTrace();

                        StatDataUtil.updateExposure(ids);
                    }
                }
            }
        });
    }


    /**
     * 精选上部特殊商品
     */
    private void showSpecialSubjectStyle_2(final MultipleViewHolder holder, MultipleItemEntity entity) {
        // Binds a subject block whose header image height can come from EXTEND_1/EXTEND_2. A
        // three-or-fewer grid or a horizontal goods list sits under a white background with
        // rounded bottom corners.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        String image = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String backgroud = entity.getField(CommonOb.FontConfig.FONT_COLOR);
        AppCompatImageView imageview = holder.getView(R.id.item_special_subject_img);
        //自定义参数
        int extend1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int extend2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int height = AutoSizeUtils.pt2px(mContext, 120f);
        int width = AutoSizeUtils.pt2px(mContext, 351f);
        String thumbSizeInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
        // With both sizes positive, the image is resized to 351pt wide and 351pt × EXTEND_2 /
        // EXTEND_1 high, and the crop uses that height even for gifs. Example: 702px × 300 / 750 =
        // 280px. Otherwise a fixed 351 × 120pt crop is used, dropped for gifs.
        if (extend1 > 0 && extend2 > 0) {
            //自定义高度
            int minHeight = AutoSizeUtils.pt2px(mContext, 351f) * extend2 / extend1;
            // Layout params are changed only in this branch, so a recycled view keeps the last
            // custom size when the sizes are missing.
            ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
            layoutParams.height = minHeight;
            layoutParams.width = AutoSizeUtils.pt2px(mContext, 351f);
            imageview.setLayoutParams(layoutParams);
            thumbSizeInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), width, minHeight, width, minHeight);
        } else {
            thumbSizeInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), width, height, width, height);
            if (!TextUtils.isEmpty(image) && (image.endsWith(".gif") || image.endsWith(".GIF"))) {
                thumbSizeInfo = "";
            }
        }
        //实际加载的是这个thumbSizeInfo
        ImageShowUtils.load(mContext, imageview, image+thumbSizeInfo);

        RecyclerView recyclerView = holder.getView(R.id.item_special_subject_list);


        List<MultipleItemEntity> recommend = entity.getField(CommonOb.MultipleFields.LIST);
        int size = recommend == null ? 0 : recommend.size();

        RecyclerView.LayoutManager layoutManager;

        //添加曝光尺寸判断
        if (size <= 3) {
            // Same rule as the other subject block: up to three goods form one grid row, and more
            // goods scroll horizontally.
            layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        RpMainGoodsAdapter adapter = new RpMainGoodsAdapter(recommend, mMemberType);
        recyclerView.setAdapter(adapter);

        int count = size;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //当屏幕停止滚动
                    List<Long>goodsIds=new ArrayList<>();
                    try {
                        int start;
                        int end;
                        // count equals size at bind time, so the cast matches the manager chosen
                        // above.
                        if (count <= 3) {
                            start = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        } else {
                            start = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        }
                        if (count <= 3) {
                            end = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        } else {
                            end = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        }
                        for (int i = start; i <= end; i++) {
                            int type = adapter.getItemViewType(i);
                            if(statTypes.contains(type)){
                                //需要统计的item
                                MultipleItemEntity data = adapter.getItem(i);
                                if(data.containsKey(CommonOb.MultipleFields.GOODS_ID)){
                                    goodsIds.add(Long.valueOf((int) data.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }else if(data.containsKey(CommonOb.MultipleFields.ID)){
                                    goodsIds.add(Long.valueOf((int) data.getField(CommonOb.MultipleFields.GOODS_ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(goodsIds);
                    }catch (Exception e){
                        e.printStackTrace();
                        StatDataUtil.updateExposure(goodsIds);
                    }
                }
            }
        });

        ConstraintLayout itemSpecialSubjectBg = holder.getView(R.id.item_special_subject_bg);
        if (EmptyUtils.isNotEmpty(backgroud)) {
            // The eight radii are x/y pairs going clockwise from top-left, so only the
            // bottom-right and bottom-left corners get 4pt.
            float radii[] = new float[]{0, 0, 0, 0, AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f)};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            shapeDrawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            itemSpecialSubjectBg.setBackground(shapeDrawable);
        } else {
            float radii[] = new float[]{0, 0, 0, 0, AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f), AutoSizeUtils.pt2px(mContext, 4f)};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            shapeDrawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            itemSpecialSubjectBg.setBackground(shapeDrawable);
        }
        holder.getView(R.id.item_special_subject_img).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, entity);
        });
    }

    /**
     * Blank spacer whose colour comes from TAG, or transparent when TAG is empty.
     */
    private void showSpaceStyle(BaseViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        View recyclerSpace = helper.getView(R.id.rp_item_main_space);
        ViewGroup.LayoutParams layoutParams = recyclerSpace.getLayoutParams();
        int height = entity.getField(CommonOb.MultipleFields.LEFT);
        String tag = entity.getField(CommonOb.MultipleFields.TAG);
        // LEFT is halved in pt with integer division: 25 becomes 12pt.
        layoutParams.height = AutoSizeUtils.pt2px(mContext, height / 2);
        recyclerSpace.setLayoutParams(layoutParams);
        if (EmptyUtils.isNotEmpty(tag)) {
            recyclerSpace.setBackgroundColor(Color.parseColor(tag));
        } else {
            recyclerSpace.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }
    }

    /**
     * Grid of navigation icons with NUMBER columns and an optional background image from
     * EXTEND_99. Each tap navigates to the tapped entry.
     */
    private void showNvList(BaseViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        List<MultipleItemEntity> banner_list = entity.getField(CommonOb.NvConfig.CONFIG_NV_S);
        String img_bg_url = entity.getField(CommonOb.ExtendFields.EXTEND_99);
        int spanCount = entity.getField(CommonOb.CommonFields.NUMBER);
        RecyclerView recyclerView = helper.getView(R.id.rp_nv_list);
        ConstraintLayout rp_nv_cly = helper.getView(R.id.rp_nv_cly);
        AppCompatImageView rp_nv_img = helper.getView(R.id.rp_nv_img);
        // NUMBER is used both as the span count and as the row divisor below.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        RpNvAdapter rpNvAdapter = new RpNvAdapter(banner_list);
        rpNvAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            final MultipleItemEntity data = (MultipleItemEntity) adapter1.getData().get(position);
            if (EmptyUtils.isNotEmpty(data)) {
                RpNavigationUtil.redirectTo(mContext, data);
            }
        });
        recyclerView.setAdapter(rpNvAdapter);
        int default_limit_width = AutoSizeUtils.pt2px(mContext, 375f);

        // An empty icon list hides the whole block; the background size is recalculated only when
        // EXTEND_99 holds a URL.
        if (banner_list.size() > 0) {
            rp_nv_cly.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(img_bg_url)) {
                //自定义
                int extend97 = entity.getField(CommonOb.ExtendFields.EXTEND_97);
                int extend98 = entity.getField(CommonOb.ExtendFields.EXTEND_98);
                int s_height = 0;
                // The image is decoded at 375pt wide with an EXTEND_98/EXTEND_97 height, while the
                // box and the URL suffix use the row-based height.
                if (extend97 > 0 && extend98 > 0) {
                    s_height = extend98 * default_limit_width / extend97;
                }
                int size = banner_list == null ? 0 : banner_list.size();
                int s_s_hegiht;

                // The row count rounds up, and each row is 80pt × 0.91. For example, 10 icons in 4
                // columns give 3 rows, about 218pt.
                if (size % spanCount != 0) {
                    s_s_hegiht = (int) (((size / spanCount) + 1) * AutoSizeUtils.pt2px(mContext, 80f) * 0.91);
                } else {
                    s_s_hegiht = (int) ((size / spanCount) * AutoSizeUtils.pt2px(mContext, 80f) * 0.91);
                }
                int finalS_height = s_height;
                // The size change and image load are posted, so they run after this bind returns.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rp_nv_cly.getLayoutParams();
                        layoutParams.height = s_s_hegiht;
                        rp_nv_cly.setLayoutParams(layoutParams);
                        String s_height = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), default_limit_width, s_s_hegiht);
                        if (EmptyUtils.isNotEmpty(img_bg_url)) {
                            ImageShowUtils
                                    .load(mContext, rp_nv_img,
                                            img_bg_url + s_height,
                                            ImageOptionUtils.getWidthOptions().override(default_limit_width, finalS_height));
                        }
                    }
                }, 0);
            }

        } else {
            rp_nv_cly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.videoplayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every data replacement, refresh included, empties the remaining-time map and disposes all
     * interval timers. Countdowns for the new rows then start from their own end values on their
     * next bind.
     */
    @Override
    public void setNewData(@Nullable List<MultipleItemEntity> data) {
        super.setNewData(data);

        if (mTimesMap != null) {
            mTimesMap.clear();
        }
        clearTime();
    }


    /**
     * Starts a per-key countdown that records the remaining time in mTimesMap. The value is first
     * stored as given, and then each tick on the main thread overwrites it with the remaining
     * whole seconds in milliseconds.
     */
    public void initTimerV(final String key, long along) {
        // A negative end value is stored as 0, so that key's timer completes at once.
        if (along < 0) {
            along = 0;
        }
        // Only whole seconds count: 90 500ms gives countS = 90. The first tick fires immediately
        // and overwrites the stored 90 500 with 90 000.
        final int countS = (int) (along / 1000);
        mTimesMap.put(key, along);
        Log.d("IndexRecyclerAdapter3", "initTimerV key ---" + key + "-----along=" + along);
        // The interval emits 0, 1, 2… once a second from the start. map turns tick n into countS −
        // n, so 90 seconds later the last value written is 0.
        Disposable subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // countS > 0 makes a zero or sub-second start complete at once, so the
                        // value stored before the stream, such as 500, stays unchanged.
                        return aLong <= countS && !mStop && countS > 0;
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return countS - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation()) // 在计算调度器上执行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        // Writes happen on the main thread, the same thread the bind code uses
                        // when it reads the map.
                        mTimesMap.put(key, aLong * 1000);
                        Log.d("IndexRecyclerAdapter3", "accept timeMapId ---" + mTimesMap.toString() + "key ---" + key + "-----along=" + aLong);
                    }
                });
        // The handle is kept under the same key, so clearTime can dispose it later.
        mTimers.put(key, subscribe);
    }

    /**
     * Returns the live map itself, so callers see and can change the adapter's timer handles.
     */
    public Map<String, Disposable> getTimers() {
        return mTimers;
    }


    public void clearTime() {
        // mStop is raised while the running timers are disposed.
        mStop = true;
        // A failure while disposing is printed and the remaining handles are skipped, but mStop is
        // still lowered and both maps are still cleared below.
        try {
            for (Disposable disposable : mTimers.values()) {
                if (EmptyUtils.isNotEmpty(disposable)) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both maps are then emptied and timers can run again right away.
        mStop = false;
        mTimesMap.clear();
        mTimers.clear();
    }

    /**
     * Binds a goods card, or the poster cell that showGoodsListStyle appends. A real card opens
     * goods detail on tap, opens sharing with the wholesale flag on long press, and for the
     * customize type hides the sale tags, subtitle, avatars and fire badge and shows TITLE as the
     * tag name.
     */
    private void showGoodsStyle_1(MultipleViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        // A non-empty EXTEND_45 marks the poster: only the poster image is loaded, and layoutItem
        // is hidden.
        if(EmptyUtils.isNotEmpty(entity.getField(CommonOb.ExtendFields.EXTEND_45))){
            AppCompatImageView pic = helper.getView(R.id.imagePoster);
            String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);

            ImageShowUtils.load(mContext, pic, url);
            helper.getView(R.id.layoutItem).setVisibility(View.GONE);
        } else {
            ViewConfig.addRankSpecialNormal_v1(mContext, helper, entity);
            helper.getView(R.id.layoutItem).setVisibility(View.VISIBLE);
            ViewConfig.Rp_shoperSearch2(mContext, getMemberType(), helper, entity);
            int id = (int) entity.getField(CommonOb.CommonFields.ID);
            helper.itemView
                    .setOnClickListener(v ->  {
                        // EXTEND_82 equal to "customize" opens the activity page with EXTEND_81 as
                        // paramsId; a missing key or any other value opens goods detail with ID.
                        if(entity.containsKey(CommonOb.ExtendFields.EXTEND_82)){
                            String type = entity.getField(CommonOb.ExtendFields.EXTEND_82);
                            if(!TextUtils.isEmpty(type) && type.equals("customize")){
                                String customId=entity.getField(CommonOb.ExtendFields.EXTEND_81);
                                ARouter.getInstance().build("/activity/main/sort/config")
                                        .withString("title", "活动页")
                                        .withString("paramsId", customId)
                                        .navigation();
                            }else{
                                ARouter.getInstance()
                                        .build("/good/detail")
                                        .withInt("id", id)
                                        .navigation();
                            }
                        }else{
                            ARouter.getInstance()
                                    .build("/good/detail")
                                    .withInt("id", id)
                                    .navigation();
                        }

                    });

            Object isShare = entity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
            // The wholesale flag is 1 only when IS_CAN_WHOLESALE is present and equals 1; anything
            // else gives 0.
            int isShareGood = EmptyUtils.isNotEmpty(isShare) && (int) isShare == 1 ? 1 : 0;
            helper.itemView.setOnLongClickListener(v -> {
                RpNavigationUtil.goToSharePlatform(id, isShareGood);
                // Returning true consumes the long press, so the click listener does not also
                // fire when the finger lifts.
                return true;
            });

            // The final argument 1 is the style number passed to ViewConfig for the avatar list;
            // showGoodsStyle_2 passes 2.
            ViewConfig.addPopAvatarList(mContext, helper, entity, 1);


            // The customize hiding runs after ViewConfig has filled the shared views, so it
            // overrides their visibility.
            if(entity.containsKey(CommonOb.ExtendFields.EXTEND_82)){
                String type = entity.getField(CommonOb.ExtendFields.EXTEND_82);
                if(!TextUtils.isEmpty(type) && type.equals("customize")){
                    helper.setGone(R.id.ivTag_Sell, false);
                    helper.setGone(R.id.ivImg_tag_center, false);
                    helper.setGone(R.id.tagFlow, false);
                    helper.setGone(R.id.tvSubTitle, false);
                    String title = entity.getField(CommonOb.MultipleFields.TITLE);
                    helper.setText(R.id.tvTagName, title);

                    try {
                        helper.setGone(R.id.avatarListCl, false);
                        helper.setGone(R.id.open_fire_lly, false);
                        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
                    }catch (Exception e){

                    }

                }
            }

            // Tips and wholesale price are added last, using the adapter's member type.
            ViewConfig.addGoodsVirTipsList(mContext, helper, entity, mMemberType);
            ViewConfig.addGoodsPfPrice(mContext, helper, entity, mMemberType);
        }


    }

    /**
     * Horizontal-strip goods card. The shared parts are laid out by ViewConfig; tap, long-press
     * and customize handling follow showGoodsStyle_1.
     */
    private void showGoodsStyle_2(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;

        ViewConfig.addRankSpecialNormal_v1(mContext,holder,entity);
        ViewConfig.rootRpMainGoods_Style2(mContext,getMemberType(),holder,entity);
        final AppCompatImageView imageView = holder.getView(R.id.ivImage);
        final String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final int width = AutoSizeUtils.pt2px(mContext, 136);
        // A 136 × 136pt crop suffix is built from the ui module's string resource and dropped for
        // .gif and .GIF URLs.
        String cropImgeInfo = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), width, width, width, width);
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                cropImgeInfo = "";
            }
        }
        // The image is loaded with 7pt rounded corners through Glide directly rather than
        // ImageShowUtils.
        Glide.with(mContext).load(url + cropImgeInfo).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 7))).into(imageView);
        final int goodId = entity.getField(CommonOb.CommonFields.ID);
        holder.itemView.setOnClickListener(view -> {

            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
                String tyep = entity.getField(CommonOb.ExtendFields.EXTEND_82);
                if (!TextUtils.isEmpty(tyep) && tyep.equals("customize")) {
                    String paramsId = entity.getField(CommonOb.ExtendFields.EXTEND_81);

                    ARouter.getInstance().build("/activity/main/sort/config")
                            .withString("title", "活动页")
                            .withString("paramsId", paramsId).navigation();
                } else {
                    ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
                }
            } else {
                ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
            }


        });
        int isCanWholesale = 0;
        Object obj = entity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        if (EmptyUtils.isNotEmpty(obj) && (int) obj == 1) {
            isCanWholesale = 1;
        }
        int finalIsCanWholesale = isCanWholesale;
        holder.itemView.setOnLongClickListener(view -> {

            RpNavigationUtil.goToSharePlatform(goodId, finalIsCanWholesale);
            // Returning true consumes the long press, so the click does not also open the detail
            // page after the share page is opened.
            return true;
        });

        ViewConfig.addPopAvatarList(mContext,holder,entity,2);

        // Fire-badge visibility is left to ViewConfig before the customize check hides it.
        ViewConfig.isOpenFireShow(holder,entity);

        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
            String tyep = entity.getField(CommonOb.ExtendFields.EXTEND_82);
            if (!TextUtils.isEmpty(tyep) && tyep.equals("customize")) {
                holder.setGone(R.id.ivTag_Sell, false);
                holder.setGone(R.id.ivImg_tag_center, false);
                holder.setGone(R.id.tagFlow, false);
                holder.setGone(R.id.tvSubTitle, false);

                String title = entity.getField(CommonOb.MultipleFields.TITLE);
                holder.setText(R.id.tvTagName, title);
                try {
                    holder.setGone(R.id.avatarListCl, false);
                    holder.setGone(R.id.open_fire_lly, false);
                } catch (Exception e) {
                }
            }
        }

        ViewConfig.addGoodsVirTipsList(mContext,holder,entity,mMemberType);

    }

    /**
     * Limited-time goods card. Tap and long-press behave as in showGoodsStyle_2, and the countdown
     * is shown only when the entity has TIME_IS_SHOW.
     */
    private void showGoodsStyle_3(MultipleViewHolder holder, MultipleItemEntity entity) {
        ViewConfig.addRankSpecialNormal_v1(mContext, holder, entity);
        ViewConfig.rootRpMainTabLimit(mContext,mMemberType,holder,entity);
        final int goodId = entity.getField(CommonOb.CommonFields.ID);
        holder.itemView.setOnClickListener(view -> {

            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
                String tyep = entity.getField(CommonOb.ExtendFields.EXTEND_82);
                if (!TextUtils.isEmpty(tyep) && tyep.equals("customize")) {
                    String paramsId = entity.getField(CommonOb.ExtendFields.EXTEND_81);

                    ARouter.getInstance().build("/activity/main/sort/config")
                            .withString("title", "活动页")
                            .withString("paramsId", paramsId).navigation();
                } else {
                    ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
                }
            } else {
                ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
            }
        });
        int isCanWholesale = 0;
        Object obj = entity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        if (EmptyUtils.isNotEmpty(obj) && (int) obj == 1) {
            isCanWholesale = 1;
        }
        int finalIsCanWholesale = isCanWholesale;
        holder.itemView.setOnLongClickListener(view -> {

            RpNavigationUtil.goToSharePlatform(goodId, finalIsCanWholesale);
            return true;
        });

        ViewConfig.addPopAvatarListUp(mContext, holder, entity);
        ViewConfig.isOpenFireShow(holder,entity);
        final ShapeTextView tvTitleLeft = holder.getView(R.id.tvRightCountTitle);
        final CountdownView countdownView = holder.getView(R.id.countdownView);
        final ShapeConstraintLayout time_shape_cly = holder.getView(R.id.time_shape_cly);
        // With TIME_IS_SHOW present, the five-argument showCountDown runs the countdown and badge.
        if (entity.containsKey(CommonOb.CommonFields.TIME_IS_SHOW)) {
            final TextBoldView ivImg_tag_center = holder.getView(R.id.ivImg_tag_center);
            // The field member type is passed explicitly to the five-argument overload.
            showCountDown(tvTitleLeft, countdownView, holder, entity, mMemberType);
            String tags = entity.getField(CommonOb.MultipleFields.USED_TAG);
            int preSale = entity.getField(CommonOb.ExtendFields.EXTEND_99);
            // The centre tag shows only for USED_TAG "0" without pre-sale, where pre-sale means
            // EXTEND_99 equal to 1.
            if (EmptyUtils.isNotEmpty(tags) && "0".equals(tags) && preSale != 1)
                ivImg_tag_center.setVisibility(View.VISIBLE);
            else
                ivImg_tag_center.setVisibility(View.GONE);
        } else {
            // Without TIME_IS_SHOW, the end listener is cleared so a recycled view cannot hide
            // this row. Member types above 1 hide the badge; type 1 shows it only for home_like
            // items with a positive saving.
            countdownView.setOnCountdownEndListener(null);
            countdownView.setVisibility(View.GONE);
            if (mMemberType > 1) {
                time_shape_cly.setVisibility(View.GONE);
            } else {
                double shopPrice = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
                double originalPrice = entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
                BigDecimal bigDecimal1 = new BigDecimal(Double.toString(shopPrice));
                // BigDecimal built from Double.toString keeps the saving exact: 59.9 − 49.9 gives
                // 10.0.
                double differentprice = new BigDecimal(Double.toString(originalPrice)).subtract(bigDecimal1).doubleValue();
                if (entity.containsKey("home_like")) {
                    if (differentprice > 0) {
                        time_shape_cly.setVisibility(View.VISIBLE);
                    } else {
                        time_shape_cly.setVisibility(View.GONE);
                    }
                } else {
                    time_shape_cly.setVisibility(View.GONE);
                }
            }

        }
        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
            String tyep = entity.getField(CommonOb.ExtendFields.EXTEND_82);
            if (!TextUtils.isEmpty(tyep) && tyep.equals("customize")) {

                holder.setGone(R.id.ivTag_Sell, false);
                holder.setGone(R.id.ivImg_tag_center, false);
                holder.setGone(R.id.tagFlow, false);
                holder.setGone(R.id.tvSubTitle, false);

                String title = entity.getField(CommonOb.MultipleFields.TITLE);
                holder.setText(R.id.tvTagName, title);
                try {
                    holder.setGone(R.id.avatarListCl, false);
                    holder.setGone(R.id.open_fire_lly, false);
                    final AppCompatImageView imageView = holder.getView(R.id.ivImage);
                } catch (Exception e) {
                }


            }

        }

        ViewConfig.addGoodsVirTipsList(mContext, holder, entity, mMemberType);
        ViewConfig.addGoodsPfPrice(mContext, holder, entity, mMemberType);
    }


    /**
     * Search-style goods card. EXTEND_45 again marks the poster cell; a real card goes straight to
     * goods detail on tap without the customize check, and long press opens sharing.
     */
    private void showGoodsStyle_5(MultipleViewHolder holder, MultipleItemEntity entity) {

        if (EmptyUtils.isEmpty(entity))
            return;

        // The poster branch shows only the poster image and hides layoutItem.
        if (EmptyUtils.isNotEmpty(entity.getField(CommonOb.ExtendFields.EXTEND_45))) {
            final AppCompatImageView imageView = holder.getView(R.id.imagePoster);
            final String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, imageView, url);
            holder.getView(R.id.layoutItem).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.layoutItem).setVisibility(View.VISIBLE);
            ViewConfig.addRankSpecialNormal_v1(mContext,holder,entity);
            ViewConfig.Rp_shoperSearch(mContext,mMemberType,holder,entity);
            final int goodId = entity.getField(CommonOb.CommonFields.ID);
            // The goods id is captured at bind time for both the tap and the long press.
            holder.itemView.setOnClickListener(view -> ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation());
            int isCanWholesale = 0;
            Object obj = entity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
            if (EmptyUtils.isNotEmpty(obj) && (int) obj == 1) {
                isCanWholesale = 1;
            }
            int finalIsCanWholesale = isCanWholesale;
            holder.itemView.setOnLongClickListener(view -> {
                RpNavigationUtil.goToSharePlatform(goodId, finalIsCanWholesale);
                return true;
            });
            ViewConfig.addGoodsVirTipsList(mContext,holder,entity,mMemberType);

            ViewConfig.addGoodsPfPrice(mContext,holder,entity,mMemberType);
        }
    }

    /**
     * Swipes from ItemTouchCallBack are ignored; only drag moves through onMove change the data.
     */
    @Override
    public void onSwiped(int adapterPosition) {

    }
}
