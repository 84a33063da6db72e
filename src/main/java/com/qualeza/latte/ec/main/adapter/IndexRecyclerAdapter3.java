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

public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements ItemTouchCallBack.OnItemTouchListener {

    private final static String TAG = "OrderListAdapter";
    private OnFeedShowCallBack mCallBack;
    //判断是否开启记录
    private boolean mHasRecord;
    //是否停止不在播放
    private boolean mStop;
    ListHomeJzvdStdV.OnScreenListener listener;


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
     * 装修页面会员类型
     */
    private int mMemberType = 1;
    /**
     * Kept as a weak reference so this adapter does not keep the page alive after it is closed.
     */
    private WeakReference<IndexDelegate3> mParentDelegate = null;
    private HashMap<Integer, Parcelable> mParcelableHashMap = new HashMap<>();
    private Map<String, Disposable> mTimers = new HashMap<>();
    private SparseLongArray mTimes = new SparseLongArray();
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();

    public static IndexRecyclerAdapter3 create(DataConverter converter) {
        return new IndexRecyclerAdapter3(converter.convert());
    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    private List<Integer> statTypes = new ArrayList<>();

    /**
     * Registers the layouts for every view type this adapter can bind. A type with no layout here
     * cannot be inflated, so add a new type here and in convert together. Several types share one
     * layout file, such as the 777000/777002/777003/777006 goods lists and the 555001 to 555005
     * coupon styles. Their binding is told apart only by the switch in convert.
     */
    private void init() {
        // Collects the goods view types 77701 to 77707 together with the limit type 104 and the
        // guess list type 8.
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
        addItemType(77701, com.qualeza.latte.ec.R.layout.rp_main_goods_style_1);
        addItemType(77705, com.qualeza.latte.ec.R.layout.rp_search_result_good_nomarl);
        addItemType(77703, com.qualeza.latte.ec.R.layout.rp_item_main_new_limit);
        addItemType(77702, com.qualeza.latte.ec.R.layout.rp_main_goods_style_2);
        addItemType(202202, com.qualeza.latte.ec.R.layout.rp_main_goods_magic_gally);

        addItemType(27272701, com.qualeza.latte.ec.R.layout.item_heng_fu_layout);

        addItemType(28282801, com.qualeza.latte.ec.R.layout.item_count_down_config_layout);
        addItemType(29292901, com.qualeza.latte.ec.R.layout.item_yuyue_config_layout);

        addItemType(31313101, com.qualeza.latte.ec.R.layout.item_img_gr_layout);
        addItemType(31313102, com.qualeza.latte.ec.R.layout.item_img_gr_layout);

    }

    /**
     * Reads the member type from the database, replacing the field default of 1. It then calls
     * init so every view type has its layout before the first bind.
     */
    public IndexRecyclerAdapter3(List<MultipleItemEntity> data) {
        super(data);
        mMemberType = DataBaseUtil.getMemberType();
        init();
    }

    public void setParentDelegate(IndexDelegate3 indexDelegate) {
        this.mParentDelegate = new WeakReference<>(indexDelegate);
    }


    public void setOnFeedShowCallBack(OnFeedShowCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * The current list is cleared before the new one is set, then the whole view is redrawn. Any
     * row state the holders kept is rebuilt from the new data.
     */
    public void refresh(List<MultipleItemEntity> data) {
        getData().clear();

        setNewData(data);

        notifyDataSetChanged();

    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    /**
     * Dispatch runs through three switches in a row, and each registered type is matched by at
     * most one of them. A new type can go in any switch, but it must not be added to two, or it
     * would be bound twice. Types with no matching case, such as 44402, are inflated but left
     * unbound here.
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
            // 33301 and 33302 have different layouts but go through the same binder. The binder
            // must only look up views that exist in both layouts.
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
            // 777002 and 777003 share both a layout and a binder, and 777006 and 777007 share a
            // binder. A style change in one of these methods affects both types.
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
     * The adapter position is stored on the entity before any click can happen. This lets the book
     * callback find which row to refresh later.
     */
    private void showYuYueInfo(MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
        multipleItemEntity.setField(CommonOb.MultipleFields.POSITION, holder.getLayoutPosition());
        ImageView imageView = holder.getView(com.qualeza.latte.ec.R.id.yuYueImageView);
        TextView numberView = holder.getView(com.qualeza.latte.ec.R.id.numberView);
        Guideline guideline = holder.getView(com.qualeza.latte.ec.R.id.guideline);
        String imageUrl = (String) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int EXTEND_5 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_5);
        int EXTEND_4 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_4);

        // EXTEND_4 and EXTEND_5 are the width and height passed to the image override, so the
        // decoded bitmap matches the configured size.
        ImageShowUtils.load(mContext, imageView, imageUrl, new RequestOptions().override(EXTEND_4, EXTEND_5));

        int number = multipleItemEntity.getField(CommonOb.MultipleFields.NUMBER);

        String EXTEND_11 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_11);
        String EXTEND_12 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_12);

        // The label is built as optional prefix, then the number, then optional suffix. For
        // example, prefix "A", number 5 and suffix "B" give "A5B". With both empty it shows just
        // "5".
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
        // An empty colour falls back to white, and a size of zero or below falls back to 12. This
        // keeps parseColor and setTextSize from getting empty or unusable values. The size is
        // scaled by 1.4, so the default becomes 16.8.
        if (TextUtils.isEmpty(EXTEND_2)) {
            EXTEND_2 = "#ffffff";
        }

        if (EXTEND_3 <= 0) {
            EXTEND_3 = 12;
        }
        // Font padding is turned off so the text lines up with the guideline and does not sit
        // lower than it.
        numberView.setIncludeFontPadding(false);
        numberView.setTextColor(Color.parseColor(EXTEND_2));
        numberView.setTextSize(1.4f * EXTEND_3);
        // EXTEND_1 is a fraction of the parent, between 0 and 1, that places the guideline.
        guideline.setGuidelinePercent(EXTEND_1);

        imageView.setOnClickListener(v -> {
            if (mParentDelegate != null) {
                String templateId = multipleItemEntity.getField(CommonOb.MultipleFields.TEMPLATE_ID);
                String text = multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                mParentDelegate.get().setBook(this, templateId, text, multipleItemEntity);
            }
        });
    }

    /**
     * Two-row horizontal grid. Position 0 spans both rows, which gives a tall first cell followed
     * by pairs of small cells.
     */
    private void showImageGridInfoByTwo(MultipleViewHolder helper, MultipleItemEntity item) {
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

        // A new layout manager and adapter are set on every bind. This keeps a recycled holder
        // from keeping the row count or data of the item it showed before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false);
        mCarouselRv.setLayoutManager(gridLayoutManager);
        mCarouselRv.setAdapter(mAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });

        // Lists shorter than 7 are padded with empty entities that have EXTEND_3 set to 0, so the
        // grid always shows its full shape. For example, 3 images get 4 fillers. The padding goes
        // into the entity's own list, so the fillers stay on the item.
        if (size >= 7 || size == 7) {

        } else {
            //不够7张的时候
            for (int i = 0; i < 7 - size; i++) {
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_3, 0);
                list1.add(multipleItemEntity);
            }
        }
        mAdapter.setNewData(list1);


        // The scroll bar only appears when there are more than 7 items. Its thumb fraction is 11
        // divided by the size, so 22 items give a half-width thumb. Without the bar, a 10pt bottom
        // padding takes up the space instead.
        if (size > 7) {
            //大于7则表示超出来 需要显示底部的PROGRESS
            rp_item_img_grid_bottom.setVisibility(View.VISIBLE);
            rp_item_img_grid_root.setPadding(0, 0, 0, 0);
            setScrollBarOther(mCarouselRv, rp_item_img_grid_progress, 11f / size);
        } else {
            rp_item_img_grid_bottom.setVisibility(View.GONE);
            rp_item_img_grid_root.setPadding(0, 0, 0, AutoSizeUtils.pt2px(mContext, 10));
        }
    }

    /**
     * The row count depends on the item count. Up to 7 items use two rows and are padded to 7,
     * while more than 7 items use three rows. In both cases position 0 spans two rows.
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

        if (size > 7) {
            //列表数目大于7
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false);
            mCarouselRv.setLayoutManager(gridLayoutManager);
            mCarouselRv.setAdapter(mAdapter);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });


            // Only lists of 8 to 10 items get padding here, up to 11. For example, 9 items get 2
            // fillers, and lists of 11 or more are left as they are.
            if (size >= 7 && size < 11) {
                //不够11张的时候
                for (int i = 0; i < 11 - size; i++) {
                    MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_3, 0);
                    list1.add(multipleItemEntity);
                }
            }
        } else {
            //列表数目不大于7
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false);
            mCarouselRv.setLayoutManager(gridLayoutManager);
            mCarouselRv.setAdapter(mAdapter);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });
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

        // The progress bar is shown only above 11 items, so a three-row grid with 8 to 11 items
        // has no bar and keeps the 10pt bottom padding. With 22 items the thumb is 11/22, which is
        // half the track.
        if (size > 11) {
            //大于11则表示超出来 需要显示底部的PROGRESS
            rp_item_img_grid_bottom.setVisibility(View.VISIBLE);
            rp_item_img_grid_root.setPadding(0, 0, 0, 0);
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
        AppCompatTextView tvName = holder.getView(com.qualeza.latte.ec.R.id.tvName);
        String title = multipleItemEntity.getField(CommonOb.MultipleFields.TITLE);
        tvName.setText(title);
    }

    /**
     * 纵向拼购
     */
    private void showTeamExplosive_V(MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
        ViewConfig.rootRpMainTabLimit(mContext, mMemberType, holder, multipleItemEntity);
    }
}
