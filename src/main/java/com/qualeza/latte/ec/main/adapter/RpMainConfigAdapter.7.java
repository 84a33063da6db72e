package com.qualeza.latte.ec.main.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.main.delegate.HomeIndexChildFragment;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type home page adapter. Each section binds its own nested RecyclerView and routes clicks
 * either to the delegate fragments or through ARouter. The fragments are held weakly so the
 * adapter does not keep them alive. If both are set, mDelegate is used first.
 */
public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private int mMemberType = -1;
    private WeakReference<IndexDelegate3> mDelegate = null;
    private WeakReference<HomeIndexChildFragment> mDelegate_hjb = null;

    /**
     * Coupon section in a single vertical column. Style 4 is the two-column version and style 5 is
     * the same list with a different child id for the use button.
     */
    private void showCouponStyle_1(MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }
        // Records the row's layout position in the entity at bind time. After items are inserted
        // or removed, the stored value is stale until the row is bound again.
        itemEntity.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rcv = helper.getView(R.id.rp_item_main_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcv.setLayoutManager(layoutManager);
        // A new child adapter is built on every bind, so click state does not carry over between
        // recycled rows.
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
                            // Unboxed without a check, so an entry without ID throws here.
                            int id = data.getField(CommonFields.ID);
                            if (type == CouponType.TYPE_MINE_UNDO) {
                                if (mDelegate != null && mDelegate.get() != null) {
                                    mDelegate.get().getCouponExchange(id, position, adapter, data);
                                } else if (mDelegate_hjb != null && mDelegate_hjb.get() != null) {
                                    mDelegate_hjb.get().getCouponExchange(id, position, adapter, data);
                                }
                            } else if (type == CouponType.TYPE_MINE_DOING) {
                                int goodId = data.getField(ExtendFields.EXTEND_3);
                                // A goods id of 0 or below means the coupon is not tied to a
                                // single product, so the coupon id is used for the search page
                                // instead.
                                if (goodId > 0) {
                                    ARouter.getInstance()
                                            .build("/good/detail")
                                            .withInt("id", goodId)
                                            .navigation();
                                } else {
                                    // Concatenation turns the id into a String and turns a missing
                                    // value into "null".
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
                // This section's item layout names the button tvUse, while styles 4 and 5 use
                // tv_use.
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

    private void showCouponStyle_4(MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }
        itemEntity.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rcv = helper.getView(R.id.rp_item_main_list);
        // Two columns, so the coupons fill row by row: four coupons make two rows.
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
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }

        ConstraintLayout cl = helper.getView(R.id.rp_item_main_time_top);

        List<MultipleItemEntity> list = itemEntity.getField(CommonFields.LIST);
        if (list != null) {
            int size = list.size();
        }
        // Tapping the header navigates using the whole section entity as its target description.
        helper.getView(R.id.rp_item_main_time_top).setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, itemEntity);
        });
        itemEntity.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        // STATUS holds a Boolean here, while in the coupon sections it holds a CouponType. The
        // unboxing throws if the key is missing.
        boolean isOpen = itemEntity.getField(MultipleFields.STATUS);
        AppCompatTextView topTxt = helper.getView(R.id.rp_item_main_time_text);
        TextBoldView timeTitle = helper.getView(R.id.tvRightCountTitle);
        CountdownView v1 = helper.getView(R.id.countdownView);
        IconTextView more = helper.getView(R.id.iconMore);
        RecyclerView rcv = helper.getView(R.id.rp_item_main_time_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rcv.setLayoutManager(layoutManager);
        List<MultipleItemEntity> dataList = itemEntity.getField(CommonFields.LIST);
        // mMemberType is passed in at bind time. A change to it reaches this section only on the
        // next bind.
        RpMainTimeAdapter adapter = new RpMainTimeAdapter(dataList, mMemberType);
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            // The goods id comes from CommonFields.ID. Exposure stats use GOODS_ID first.
            MultipleItemEntity item = (MultipleItemEntity) adapter1.getData().get(position);
            int goodId = item.getField(CommonFields.ID);
            ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", goodId)
                    .navigation();
        });
        // Exposure is recomputed only when scrolling comes to rest. Intermediate frames are not
        // counted, and a list that is never scrolled is never reported from here.
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    statLinearLayoutManager(layoutManager, adapter);
                }
            }
        });
        // EXTEND_13 controls whether the countdown and its title are shown. It is unboxed without
        // a check, so the key must be present.
        boolean showTitle = itemEntity.getField(ExtendFields.EXTEND_13);
        // The two branches set the same views with opposite color schemes: a gradient header with
        // white text, or a plain header with dark text. Every view is set in both branches so that
        // recycled rows get fully restyled.
        if (isOpen) {
            topTxt.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            cl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_raduis_10_top_gradient));
            more.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            timeTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_white_limit_tag));
            timeTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));

            v1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_time_limit_white_time_tag));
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
        if (showTitle) {
            // When the countdown finishes, the whole row and its header are hidden. They stay GONE
            // until a rebind changes their visibility.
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
            // The end listener is cleared when the title is hidden, because a recycled view could
            // otherwise keep a listener from an earlier item and hide this row.
            v1.setOnCountdownEndListener(null);
            timeTitle.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }
        // The "more" arrow appears only when EXTEND_14 exists and is true. A missing key, an empty
        // value or false all clear the text, so a recycled view does not keep an old label.
        if (itemEntity.containsKey(ExtendFields.EXTEND_14)) {
            boolean isShowMore = itemEntity.getField(ExtendFields.EXTEND_14);
            if (EmptyUtils.isNotEmpty(isShowMore)) {
                if (isShowMore) {
                    // The braces mark an Iconify icon token that IconTextView turns into an icon.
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
     * View types whose items are counted for exposure. The list starts empty and nothing in this
     * class adds to it, so exposure reports stay empty until some caller fills it.
     */
    private List<Integer> statTypes = new ArrayList<>();

    /**
     * Reports exposure for the goods fully visible in the horizontal list, and only for view types
     * listed in statTypes. A partly visible item at either edge is not counted. If nothing is
     * completely visible, both positions are RecyclerView.NO_POSITION (-1), the loop body never
     * runs, and an empty list is passed on. Example: positions 2 to 4 fully visible, all of a
     * listed type, gives three ids.
     */
    public void statLinearLayoutManager(LinearLayoutManager layoutManager, RpMainTimeAdapter adapter1) {
        List<Long> mGoodList = new ArrayList<>();
        try {
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                int itemViewType = adapter1.getItemViewType(i);
                if (statTypes.contains(itemViewType)) {
                    MultipleItemEntity item = adapter1.getItem(i);
                    // GOODS_ID wins over ID when an item carries both. Items with neither key are
                    // skipped.
                    if (item.containsKey(MultipleFields.GOODS_ID)) {
                        int goodId = item.getField(MultipleFields.GOODS_ID);
                        mGoodList.add(Long.valueOf(goodId));
                    } else if (item.containsKey(MultipleFields.ID)) {
                        int goodId = item.getField(MultipleFields.ID);
                        mGoodList.add(Long.valueOf(goodId));
                    }
                }
            }
            // Reached with every id gathered so far, even when a later item throws. In that case
            // the catch below sends the ids collected before the failure.
            StatDataUtil.updateExposure(mGoodList);
        } catch (Exception e) {
            e.printStackTrace();
            // Items gathered before the exception are still reported, so one bad entry does not
            // drop the exposure of the items before it.
            StatDataUtil.updateExposure(mGoodList);
        }
    }
}
