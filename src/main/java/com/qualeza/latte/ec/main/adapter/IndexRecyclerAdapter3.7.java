package com.qualeza.latte.ec.main.adapter;

import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.ypx.imagepicker.utils.PDateUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {

    private int mMemberType = 1;
    private List<Integer> statTypes = new ArrayList<>();
    /**
     * Keys are the item's time strings. Because this is a WeakHashMap, an entry can vanish once
     * nothing else holds its key string; the next bind then finds no entry and calls initTimerV
     * again with the item's own end time.
     */
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();

    private void showTimeStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        ConstraintLayout rootCly = helper.getView(R.id.rp_item_main_time_top);
        List<MultipleItemEntity> itemEntities1 = item.getField(CommonOb.CommonFields.LIST);
        int size = itemEntities1 == null ? 0 : itemEntities1.size();
        // An empty or missing list hides the whole row, but binding still continues below.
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
        // Records the current layout position on the item so later reads of the item can find its
        // row.
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        AppCompatTextView titleTv = helper.getView(R.id.rp_item_main_time_text);
        TextBoldView rightCountTitleTv = helper.getView(R.id.tvRightCountTitle);
        CountdownView countdownView = helper.getView(R.id.countdownView);
        IconTextView iconMore = helper.getView(R.id.iconMore);
        RecyclerView recyclerView = helper.getView(R.id.rp_item_main_time_list);

        // STATUS must hold a non-null Boolean; a missing value fails on unboxing. True selects the
        // white-on-gradient style, false the plain style.
        boolean isPage1 = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        // A new layout manager and a new child adapter are created on every bind, so the child
        // list always reflects this item's data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<MultipleItemEntity> data = item.getField(CommonOb.CommonFields.LIST);
        RpMainTimeAdapter adapter = new RpMainTimeAdapter(data, mMemberType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MultipleItemEntity> items1 = adapter1.getData();
            // Child items must carry an Integer ID; it is passed to the detail route as "id".
            int goodId = items1.get(position).getField(CommonOb.CommonFields.ID);
            ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> goodIdList = new ArrayList<>();
                    try {
                        // Only fully visible children count as exposed. Any exception in this loop
                        // lands in the catch, which still reports the ids gathered so far.
                        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                            int itemViewType = adapter.getItemViewType(i);
                            // Only view types listed in statTypes are reported, so exposure is
                            // sent only for types added to that list.
                            if (statTypes.contains(itemViewType)) {
                                MultipleItemEntity goodsechadulec = (MultipleItemEntity) adapter.getItem(i);
                                // GOODS_ID wins over ID when both are present. Both are read as
                                // Integer and widened to long, so any other stored type throws and
                                // ends the loop.
                                if (goodsechadulec.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    goodIdList.add(((Integer) goodsechadulec.getField(CommonOb.MultipleFields.GOODS_ID)).longValue());
                                } else if (goodsechadulec.containsKey(CommonOb.MultipleFields.ID)) {
                                    goodIdList.add(((Integer) goodsechadulec.getField(CommonOb.MultipleFields.ID)).longValue());
                                }
                            }
                        }
                        // This runs once per scroll stop, even when the list is empty.
                        StatDataUtil.updateExposure(goodIdList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(goodIdList);
                    }
                }
            }
        });
        // EXTEND_13 must also be present. When true, the row hides itself once the countdown ends;
        // when false, the countdown is not shown at all.
        boolean isEndHideFlag = item.getField(CommonOb.ExtendFields.EXTEND_13);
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
            // The end listener is cleared so a recycled view does not hide a row that was bound
            // earlier.
            countdownView.setOnCountdownEndListener(null);
            countdownView.setVisibility(View.GONE);
        }
        // A missing, null or false EXTEND_14 leaves the "more" label empty.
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

    private void showCountDown(ShapeTextView tvCountDownTitle, CountdownView countdownView, MultipleViewHolder helper, MultipleItemEntity itemEntity, int mMemberType) {
        ShapeConstraintLayout rootCly = helper.getView(R.id.time_shape_cly);
        AppCompatTextView timeShapeTitle = helper.getView(R.id.time_shape_title);
        try {
            String index = (String) itemEntity.getField(CommonOb.CommonFields.TIME_START);
            long endTime = (Long) itemEntity.getField(CommonOb.CommonFields.TIME_END);
            if (mTimesMap.containsKey(index)) {
                endTime = mTimesMap.get(index);
                Log.d("IndexRecyclerAdapter3", "showCountDown mTimesMap 1 key ---" + index + "-----along=" + endTime);
            } else {
                initTimerV(index, endTime);
            }
            // An end time of zero or less means no countdown. Whether the badge still shows then
            // depends only on member type and savings.
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                timeShapeTitle.setVisibility(View.VISIBLE);//开始，结束提示
                countdownView.start(endTime);
                Log.d("IndexRecyclerAdapter3", "showCountDown start time 1 key ---" + index + "-----along=" + endTime);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        timeShapeTitle.setVisibility(View.GONE);
                        // For member types above 1 the badge is always hidden when the timer ends.
                        // Other members keep it only while a saving exists.
                        if (mMemberType > 1) {
                            rootCly.setVisibility(View.GONE);
                        } else {
                            double salePrice = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
                            double originPrice = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
                            // Going through Double.toString keeps the short decimal form, so the
                            // subtraction is exact. For example, 19.9 - 9.9 gives 10.0, where
                            // plain double arithmetic can leave trailing digits.
                            BigDecimal goodsPriceDecimal = new BigDecimal(Double.toString(salePrice));
                            BigDecimal originPriceDecimal = new BigDecimal(Double.toString(originPrice));
                            // The badge is shown only when the original price is strictly above
                            // the sale price; equal or lower prices hide it.
                            double saleMoney = originPriceDecimal.subtract(goodsPriceDecimal).doubleValue();
                            if (saleMoney > 0) {
                                rootCly.setVisibility(View.VISIBLE);
                            } else {
                                rootCly.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                try {
                    int pos = helper.getLayoutPosition();
                    // The cached end time is unboxed here, so a key missing from mTimesMap throws,
                    // which sends this step to the catch below: the countdown stops and the badge
                    // falls back to the price rule.
                    long endTime1 = mTimesMap.get(index);
                    String usedTag = itemEntity.getField(CommonOb.MultipleFields.USED_TAG);
                    int isShowChild = (Integer) itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
                    boolean isShow = true;//USED_TAG为"0"时，仅EXTEND_99为1才显示
                    if (EmptyUtils.isNotEmpty(usedTag)) {
                        if ("0".equals(usedTag)) {
                            isShow = isShowChild == 1;
                        }
                    }
                    // Even with time remaining, the timer shows only when isShow allows it.
                    // Otherwise everything here is stopped and hidden, including the badge.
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

                // Restarts the timer from the cached end time when the view is reattached, and
                // stops it on detach so it does not keep ticking while off screen.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        int pos = helper.getLayoutPosition();
                        try {
                            long endTime1 = mTimesMap.get(index);
                            // The timer restarts only if the view is still visible at attach time,
                            // so a countdown hidden by onEnd stays hidden.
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
            if (itemEntity.containsKey(CommonOb.CommonFields.TIME_IS_PRE_SALE)) {
                // A value of 1 marks a sale that has not started yet. Any other value means the
                // countdown runs to the end of the sale.
                boolean isStart = (Integer) itemEntity.getField(CommonOb.CommonFields.TIME_IS_PRE_SALE) == 1;
                timeShapeTitle.setText(isStart ? "距开始" : "距结束");//开始，结束提示
            }

            // The savings text is never shown to member types above 1.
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
                    // For example, an original price of 19.9 and a sale price of 9.9 produce "立省"
                    // followed by the result of TonnyUtil.doubleTrans(10.0).
                    String str = "立省" + TonnyUtil.doubleTrans(saleMoney);
                    tvCountDownTitle.setText(str);
                    tvCountDownTitle.setVisibility(View.VISIBLE);
                } else {
                    tvCountDownTitle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            countdownView.stop();
            countdownView.setVisibility(View.GONE);
            timeShapeTitle.setVisibility(View.GONE);//开始，结束提示
            rootCly.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showCountDown, every path here leaves the countdown and title visible; only the
     * ticking starts or stops.
     */
    private void showCountDownConfig(TextBoldView tvCountDownTitle, CountdownView countdownView, MultipleViewHolder helper, MultipleItemEntity itemEntity) {
        try {
            // EXTEND_15 is the cache key and EXTEND_1 the initial end time; a non-Long EXTEND_1
            // goes straight to the catch.
            String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            long endTime = (Long) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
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
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.VISIBLE);
                        tvCountDownTitle.setVisibility(View.VISIBLE);
                    }
                });
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            String indexKey = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
                            // With no cached entry for the key, reattaching leaves the view
                            // unchanged.
                            if (mTimesMap.containsKey(indexKey)) {
                                long endTime1 = mTimesMap.get(indexKey);
                                Log.d("OrderListAdapter", "onViewAttachedToWindow:" + "index=" + indexKey + " endTime=" + endTime1);
                                boolean isEndHide = (boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
                                // The timer restarts on reattach only when EXTEND_13 is true.
                                // Otherwise it is stopped but stays visible.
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
}
