package com.qualeza.latte.ec.main.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.LiveSortDecoration;
import com.qualeza.latte.ec.widget.NoticePop;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ypx.imagepicker.utils.PDateUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Adapter for the main config page. Each item binds one section (countdown, goods list, images,
 * notice, title, picture grid) onto a MultipleViewHolder.
 */
public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private int mMemberType = -1;
    /**
     * End times keyed by the item's EXTEND_15 string. A key found here takes priority over the
     * item's own EXTEND_1 when a countdown is bound, so the same key always resumes from the
     * stored value.
     */
    private WeakHashMap<String, Long> mTimesMap = new WeakHashMap<>();
    /**
     * Holds only the adapter from the most recent showGoodsListStyle call. statStaggeredGridLayout
     * reads it, so exposure stats cover only that grid.
     */
    protected RpMainGoodsAdapter goodAdapter;
    /**
     * View types whose items count toward exposure stats. The list starts empty, so no ids are
     * reported until types are added.
     */
    private List<Integer> statTypes = new ArrayList<>();

    // Unlike showCountDown, the countdown views stay visible in every state here.
    private void showCountDownConfig(final TextBoldView tvCountDownTitle, final CountdownView countdownView, MultipleViewHolder helper, final MultipleItemEntity itemEntity) {
        try {
            // A ClassCastException or NullPointerException from these casts is caught below, and
            // both views are left visible.
            final String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            long endTime = (long) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            // Reuse the end time stored for this key, so a recycled row keeps its countdown
            // instead of restarting from EXTEND_1.
            if (mTimesMap.containsKey(index)) {
                endTime = mTimesMap.get(index);
            } else {
                initTimerV(index, endTime);
            }
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
                // Values of zero or below never reach start(). They fall through to the stop()
                // branch below.
                countdownView.start(endTime);
                // The formatted time is not used.
                PDateUtil.formatTime(mContext, endTime);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.VISIBLE);
                        tvCountDownTitle.setVisibility(View.VISIBLE);
                    }
                });
                // A listener is added on every bind and never removed, so a view that has been
                // bound many times runs several of these callbacks on each attach.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
                            if (mTimesMap.containsKey(index)) {
                                Long time = mTimesMap.get(index);
                                Log.d("OrderListAdapter", "onViewAttachedToWindow:index=" + index + " endTime=" + time);
                                // If EXTEND_13 is missing, unboxing throws, and the catch stops
                                // the view.
                                boolean isRun = (boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
                                // Restart only while the stored time is positive and EXTEND_13
                                // marks the timer as running. Otherwise the countdown stops but
                                // stays shown.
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
     * Same flow as showCountDownConfig, except the countdown and its title are hidden (GONE) once
     * the time runs out, is zero or below, or cannot be read.
     */
    private void showCountDown(final TextBoldView tvCountDownTitle, final CountdownView countdownView, MultipleViewHolder helper, final MultipleItemEntity itemEntity) {
        try {
            final String index = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            long endTime = (long) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            if (mTimesMap.containsKey(index)) {
                // If the key is present but maps to null, unboxing throws. The outer catch then
                // hides both views.
                endTime = mTimesMap.get(index);
            } else {
                initTimerV(index, endTime);
            }
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tvCountDownTitle.setVisibility(View.VISIBLE);
                countdownView.start(endTime);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Hide the countdown when it finishes, so an expired row shows no timer.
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
                                // If the map has no entry for the key, nothing changes on attach
                                // and the views keep their current state.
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
     * Lays out the goods list as one horizontal row. It also records this row's layout position in
     * the item.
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
        // A new inner adapter and scroll listener are created on every bind. Listeners pile up on
        // a recycled RecyclerView, so each idle scroll can report exposure more than once.
        final RpMainGoodsAdapter goodAdapter = new RpMainGoodsAdapter(list, mMemberType);
        goodRecycle.setAdapter(goodAdapter);
        goodRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> exposureIds = new ArrayList<>();
                    try {
                        // Only fully visible cells count as exposed. If none is fully visible,
                        // both positions are -1 and the loop runs once with a = -1.
                        int first = manager.findFirstCompletelyVisibleItemPosition();
                        int last = manager.findLastCompletelyVisibleItemPosition();
                        for (int a = first; a <= last; a++) {
                            int type = goodAdapter.getItemViewType(a);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity itemEntity = (MultipleItemEntity) goodAdapter.getItem(a);
                                // GOODS_ID takes priority over ID. Both are read as Integer and
                                // widened to long. An item with neither key is skipped.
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
     * Same flow as style 7, but laid out as a three-column grid.
     */
    private void showGoodsListStyle_3(MultipleViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);

        // The fully-visible range spans the whole grid, so a partly hidden row drops all of its
        // cells from the count.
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
                                MultipleItemEntity itemEntity = (MultipleItemEntity) goodAdapter.getItem(a);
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
     * Same flow as style 7, but laid out as a vertical list.
     */
    private void showGoodsListStyle_1(MultipleViewHolder helper, final MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);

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
                                MultipleItemEntity itemEntity = (MultipleItemEntity) goodAdapter.getItem(a);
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
     * Two-column staggered grid. Exposure for this grid is counted by statStaggeredGridLayout, not
     * by a scroll listener here.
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
        // Add the spacing decoration only once, since a recycled RecyclerView keeps its
        // decorations across binds.
        if (goodRecycle.getItemDecorationCount() == 0) {
            goodRecycle.addItemDecoration(new LiveSortDecoration(mContext));
        }
        int goodssize = list == null ? 0 : list.size();
        // Unboxing throws if TEMPLATE_ID is missing. No catch covers it in this method.
        int templateId = (int) item.getField(CommonOb.CommonFields.TEMPLATE_ID);
        String scrollUrl = (String) item.getField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER);
        // With an odd number of goods, a poster item fills the last grid cell
        if (EmptyUtils.isNotEmpty(scrollUrl) && (templateId == 1 || templateId == 5) && goodssize % 2 != 0) {
            // Example: 5 goods with template 1 gives 6 cells, so the second column of the last row
            // is not left empty. The poster's item type (77701 or 77705) follows the template.
            MultipleItemEntity imgItem = MultipleItemEntity.builder().build();
            if (templateId == 1) {
                imgItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
            } else if (templateId == 5) {
                imgItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);
            }
            imgItem.setField(CommonOb.MultipleFields.IMAGE_URL, scrollUrl);
            imgItem.setField(CommonOb.CommonFields.ID, 0);
            imgItem.setField(CommonOb.ExtendFields.EXTEND_45, "poster");
            // This adds to the item's own list, so an odd count becomes even. Binding the same
            // item again then fails the odd check, which keeps the poster from being added twice.
            // A null list with a poster URL would throw here, since goodssize was 0 and 0 % 2 is
            // even is false only for odd counts.
            list.add(imgItem);
        }
        goodAdapter = new RpMainGoodsAdapter(list, mMemberType);
        goodRecycle.setAdapter(goodAdapter);

    }

    /**
     * Reports exposure for the staggered grid last bound by showGoodsListStyle. Both arrays are
     * sized for two spans, which matches the span count of 2 used there.
     */
    public void statStaggeredGridLayout(MyStaggeredGridLayoutManager msgl) {
        List<Long> exposureIds = new ArrayList<>();
        try {
            int[] firsts = new int[2];
            int[] lasts = new int[2];
            int[] firstBe = msgl.findFirstCompletelyVisibleItemPositions(firsts);
            int[] lastBe = msgl.findLastCompletelyVisibleItemPositions(lasts);
            int last = lastBe[1];
            int first = firstBe[0];
            // The scan runs from the first fully visible cell in span 0 to the last one in span 1.
            // Staggered positions interleave across spans, so this range can include partly
            // visible cells. If either span returns -1, the range may be empty or start at -1,
            // which the catch handles.
            for (int a = firstBe[0]; a <= lastBe[1]; a++) {
                // If goodAdapter is still null, this throws, and an empty list is reported.
                int type = goodAdapter.getItemViewType(a);
                if (statTypes.contains(type)) {
                    MultipleItemEntity itemEntity = (MultipleItemEntity) goodAdapter.getItem(a);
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
        // Horizontal image strip. A click navigates to the tapped image and reports the home_cid
        // and home_img_id fields.
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) item.getField(CommonOb.CommonFields.LIST);
        RecyclerView goodRecycle = helper.getView(R.id.rp_item_main_img_list);
        goodRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RpMainImgAdapter adapter = new RpMainImgAdapter(list);
        goodRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The data is read from the adapter at click time, so it is valid only while
                // positions match the bound list.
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
        String time = (String) item.getField(CommonOb.CommonFields.TEXT);
        // The link type decides the click behavior: with no link, the notice text opens in a
        // popup; otherwise the item is navigated to.
        final String linktype = (String) item.getField(CommonOb.CommonFields.LINKTYPE);
        if (EmptyUtils.isNotEmpty(time)) {
            timeView.setText(time);
        }
        IconTextView rightIcon = helper.getView(R.id.iconRight);
        rightIcon.setVisibility(View.VISIBLE);
        // This is the same string shown in the view. It may be null, in which case NoticePop
        // receives null.
        final String content = (String) time;
        // Without a link the notice text is shown in a popup
        helper.itemView.setOnClickListener(view -> {
            if (EmptyUtils.isEmpty(linktype)) {
                new NoticePop(mContext, content).showPopupWindow();
            } else {
                RpNavigationUtil.redirectTo(mContext, item);
            }
        });
    }

    /**
     * Styles a section title from its FontConfig fields. The int and boolean casts throw if a
     * field is missing.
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
        int fontBold = (int) item.getField(CommonOb.FontConfig.FONT_BOLD);
        if (fontBold == 0) {
            timeView.getPaint().setFakeBoldText(false);
        } else {
            timeView.getPaint().setFakeBoldText(true);
        }
        String fontColor = (String) item.getField(CommonOb.FontConfig.FONT_COLOR);
        if (EmptyUtils.isNotEmpty(fontColor)) {
            // Color.parseColor throws IllegalArgumentException on a malformed color string.
            // Nothing catches it here.
            timeView.setTextColor(Color.parseColor(fontColor));
        } else {
            timeView.setTextColor(Color.parseColor("#202124"));
        }
        int fontSize = (int) item.getField(CommonOb.FontConfig.FONT_SIZE);
        // A size of 0 means the layout's size is kept. Otherwise the config size is scaled: for
        // example, 14 becomes 19.6, in the TextView's default unit (sp).
        if (fontSize != 0) {
            timeView.setIncludeFontPadding(false);
            timeView.setTextSize(fontSize * 1.4f);
        }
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
        int position = (int) item.getField(CommonOb.FontConfig.FONT_POSITION);
        // 0 means left-aligned. Any other value centers the title.
        if (position == 0) {
            timeView.setGravity(Gravity.LEFT);
        } else {
            timeView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Layout 7 shares layout 6's binding, so both need the four image views rp_item_main_mf_img_1
     * to rp_item_main_mf_img_4.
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
        // home_cid is passed through with the list so image clicks can be attributed to this
        // section.
        showMoFangImgByConfig(mContext, (String) item.getField("home_cid"), list, img1, img2, img3, img4);
    }

}
