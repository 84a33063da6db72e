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

@SuppressLint("NotifyDataSetChanged")
public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private static final String TAG = "OrderListAdapter";
    /**
     * The host references are weak so this adapter does not keep a fragment alive after it is
     * destroyed.
     */
    private WeakReference<HomeIndexChildFragment> mDelegate_hjb = null;
    private WeakReference<SortConfigDelegate> mDelegate_sort = null;
    private WeakReference<IndexDelegate3> mDelegate = null;
    private ViewShowCountUtils countUtils = new ViewShowCountUtils();
    private List<Integer> statTypes = new ArrayList<>();
    private int bannerContainerHeight = 0;
    private boolean mStop;
    private int mMemberType = -1;
    private Map<String, Disposable> mTimers = new HashMap<>();
    private SparseLongArray mTimes = new SparseLongArray();
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();
    protected RpMainGoodsAdapter goodAdapter;
    public RpMainGroupAdapter groupAdapter;
    ListHomeJzvdStdV.OnScreenListener listener;

    /**
     * Each constructor keeps exactly one host delegate. The other two references stay null, and
     * click handlers use that null check to tell which host owns the adapter.
     */
    public RpMainConfigAdapter(List<MultipleItemEntity> data, HomeIndexChildFragment delegate) {
        super(data);
        mDelegate_hjb = new WeakReference<>(delegate);
        init();
    }

    public RpMainConfigAdapter(List<MultipleItemEntity> data, IndexDelegate3 delegate) {
        super(data);
        mDelegate = new WeakReference<>(delegate);
        init();
    }

    public RpMainConfigAdapter(List<MultipleItemEntity> data, SortConfigDelegate delegate) {
        super(data);
        mDelegate_sort = new WeakReference<>(delegate);
        init();
    }

    /**
     * Registers layout ids per item type. convert must have a matching case for every type, or
     * rows of that type bind nothing. statTypes is only filled here.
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
        // Several types share one layout, for example the 777xxx and 555xxx lists, and are told
        // apart only in convert.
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


    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Null or empty entities are skipped, so their rows stay with whatever the recycled view
        // last showed.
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
            case 33301:
                showMoFangImg_1(holder, entity);
                break;
            // 33302 reuses the style-1 binder, and 777006 and 777007 share style 7, even though
            // their layouts differ.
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
     * Binds the two-row image grid. The first image spans both rows, the list is padded to 7
     * cells, and a progress bar appears when there are more than 7 real images.
     */
    private void showImageGridInfoByTwo(MultipleViewHolder holder, MultipleItemEntity entity) {
        ImageGridAdapter2 adapter = new ImageGridAdapter2(new ArrayList<>());
        ShapeConstraintLayout parent = holder.getView(R.id.rp_item_img_grid_root);
        AutoPollRecyclerView recyclerView = holder.getView(R.id.test_list);
        LinearLayoutCompat progressLayout = holder.getView(R.id.rp_item_img_grid_progress);
        ShapeConstraintLayout rlBottom = holder.getView(R.id.rp_item_img_grid_bottom);
        List<MultipleItemEntity> list = entity.getField(CommonOb.MultipleFields.LIST);
        int size = list == null ? 0 : list.size();
        // A new adapter and layout manager are created on every bind, so recycled holders never
        // keep another entity's grid state.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // In a two-row horizontal grid, item 0 takes both rows as a tall first column, and each
        // later item takes one row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else return 1;
            }
        });


        // When the LIST field is null, size is 0 and the padding loop dereferences the null list;
        // the padding assumes a non-null, mutable list.
        if (size < 7) {
            if (size < 7) {
                // Pads the list to exactly 7 cells with placeholder entities whose EXTEND_3 is 0;
                // for example, 4 items get 3 placeholders. This mutates the entity's own LIST, so
                // a later bind of the same entity sees size 7 and adds nothing more.
                for (int i = 0; i < 7 - size; i++) {
                    MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                    entity1.setField(CommonOb.ExtendFields.EXTEND_3, 0);
                    list.add(entity1);
                }
            }
        }

        adapter.setNewData(list);
        // This compares against size, which was captured before padding, so the bottom bar shows
        // only when the real item count exceeds 7 (8 or more).
        if (size > 7) {
            rlBottom.setVisibility(View.VISIBLE);
            parent.setPadding(0, 0, 0, 0);
            // The thumb width is the ratio of 11 to the real item count; for example, 22 items
            // give 11/22 = 0.5 of the track.
            Float o_p_w = 11.0f;
            Float total = Float.valueOf(size);
            setScrollBarOther(recyclerView, progressLayout, o_p_w / total);
        } else {
            rlBottom.setVisibility(View.GONE);
            parent.setPadding(0, 0, 0, (int) AutoSizeUtils.pt2px(mContext, 10));
        }
    }

    /**
     * Binds the image-grid block. The item count decides the grid rows, how many placeholders fill
     * the grid, and whether the scroll progress bar and bottom padding are shown.
     */
    private void showImageGriInfo(MultipleViewHolder holder, MultipleItemEntity entity) {
        ImageGridAdapter adapter = new ImageGridAdapter(new ArrayList<>());
        ShapeConstraintLayout parent = holder.getView(R.id.rp_item_img_grid_root);
        AutoPollRecyclerView recyclerView = holder.getView(R.id.test_list);
        LinearLayoutCompat progressLayout = holder.getView(R.id.rp_item_img_grid_progress);
        ShapeConstraintLayout rlBottom = holder.getView(R.id.rp_item_img_grid_bottom);
        List<MultipleItemEntity> list = entity.getField(CommonOb.MultipleFields.LIST);
        // This is the EXTEND_3 value that marks a padded placeholder cell, matching the literal 0
        // used in showImageGridInfoByTwo.
        Integer emptyType = 0;
        int size = list == null ? 0 : list.size();
        // The row count is chosen from the pre-padding size: 8 or more items use a 3-row grid, and
        // up to 7 use a 2-row grid padded to 7.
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
                for (int i = 0; i < 7 - size; i++) {
                    MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                    entity1.setField(CommonOb.ExtendFields.EXTEND_3, emptyType);
                    list.add(entity1);
                }
            }
        }

        adapter.setNewData(list);
        // The bottom bar appears only above 11 real items. For 8 to 11 items the 3-row grid shows
        // no bar, yet still drops the bottom padding.
        if (size > 11) {
            rlBottom.setVisibility(View.VISIBLE);
            parent.setPadding(0, 0, 0, 0);
            Float o_p_w = 11.0f;
            Float total = Float.valueOf(size);
            setScrollBarOther(recyclerView, progressLayout, o_p_w / total);
        } else {
            rlBottom.setVisibility(View.GONE);
            parent.setPadding(0, 0, 0, (int) AutoSizeUtils.pt2px(mContext, 10));
        }
    }


    @SuppressLint("CheckResult")
    private void showYuYueInfo(MultipleViewHolder holder, MultipleItemEntity entity) {
        // The adapter position is stored on the entity so the click handler's delegate can locate
        // this row later.
        entity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        ImageView ivImg = holder.getView(R.id.yuYueImageView);
        TextView numberView = holder.getView(R.id.numberView);
        Guideline guideline = holder.getView(R.id.guideline);
        String path = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // EXTEND_4 and EXTEND_5 are unboxed into int, so a missing field throws; Glide override
        // takes width first, which is why w comes before h.
        int h = entity.getField(CommonOb.ExtendFields.EXTEND_5);
        int w = entity.getField(CommonOb.ExtendFields.EXTEND_4);
        ImageShowUtils.load(mContext, ivImg, path, new RequestOptions().override(w, h));
        int number = entity.getField(CommonOb.MultipleFields.NUMBER);
        String preStr = entity.getField(CommonOb.ExtendFields.EXTEND_11);
        String endStr = entity.getField(CommonOb.ExtendFields.EXTEND_12);
        StringBuffer buffer = new StringBuffer();
        if (EmptyUtils.isNotEmpty(preStr)) {
            buffer.append(preStr);
        }
        // The number is always shown, and the optional prefix and suffix are added only when they
        // are non-empty.
        buffer.append(number);
        if (EmptyUtils.isNotEmpty(endStr)) {
            buffer.append(endStr);
        }
        numberView.setText(buffer.toString());


        String text_color = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int font_s = entity.getField(CommonOb.ExtendFields.EXTEND_3);

        // An empty colour falls back to white. A malformed non-empty string makes Color.parseColor
        // throw IllegalArgumentException.
        int color = Color.parseColor(TextUtils.isEmpty(text_color) ? "#ffffff" : text_color);
        // A non-positive font size defaults to 12; the value is then scaled by 1.4 in sp, so 12
        // becomes 16.8sp.
        int size = font_s <= 0 ? 12 : font_s;
        numberView.setTextColor(color);
        numberView.setIncludeFontPadding(false);
        numberView.setTextSize(size * 1.4f);

        // EXTEND_1 must be a Float, since it is unboxed to float; it places the guideline as a
        // fraction from 0 to 1 of the parent.
        float percent = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        guideline.setGuidelinePercent(percent);

        ivImg.setOnClickListener(v -> {
            String template_id = entity.getField(CommonOb.MultipleFields.TEMPLATE_ID);
            String text = entity.getField(CommonOb.MultipleFields.TEXT);
            // The WeakReference is checked but its referent is not, so a delegate that has been
            // collected causes a NullPointerException here. The sort delegate receives no booking
            // callback.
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

}
