package com.qualeza.latte.ec.main.adapter;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.widget.AutoPollRecyclerView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {
    private int mMemberType = 1;
    private HashMap<Integer, Parcelable> mParcelableHashMap = new HashMap<>();
    private List<Integer> statTypes = new ArrayList<>();


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }


    /**
     * Removes itemCount items starting at position. The subList call range-checks the arguments
     * and throws IndexOutOfBoundsException if they fall outside the data; its result is unused.
     * Removal runs from the end backwards so the earlier indices do not shift during the loop.
     */
    public void removeData(int position, int itemCount) {
        //判断position和itemcount是否合法  然后移除
        mData.subList(position, position + itemCount);
        for (int i = itemCount + position - 1; i >= position; i--) {
            mData.remove(i);
        }
        //利用notifyItemRangeRemoved 方法删除也是可以的。
        notifyItemRangeRemoved(position, itemCount);
    }


    @Override
    public void onMove(int srcPosition, int targetPosition) {
        // Adjacent swaps move the dragged item one slot at a time, keeping every item between src
        // and target in order. A single swap would exchange only the two ends.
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
        // Notify only after the data is reordered, so the adapter and the list agree on the new
        // order.
        notifyItemMoved(srcPosition, targetPosition);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull MultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = getItemViewType(holder.getLayoutPosition());
        // Every view type except 77701, 77705 and 8 takes the full row under a staggered grid.
        // Those three share the row with other columns.
        if (type != 77701 && type != 77705
                && type != 8) {
            setSpanFull(holder);
        }
    }

    private void setSpanFull(@NonNull MultipleViewHolder holder) {
        // Only StaggeredGridLayoutManager params have a full-span flag. Under any other layout
        // manager this does nothing.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams stlp = (StaggeredGridLayoutManager.LayoutParams) lp;
            stlp.setFullSpan(true);
        }
    }

    private void showGoodsListStyle_7(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        // Stores the outer row position into the item so the inner goods list can refer to its
        // parent row.
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rpItemGoodsList = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> goodsList = (List) item.getField(CommonOb.CommonFields.LIST);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        rpItemGoodsList.setLayoutManager(linearLayoutManager);
        RpMainGoodsAdapter goodsAdapter = new RpMainGoodsAdapter(goodsList, mMemberType);
        rpItemGoodsList.setAdapter(goodsAdapter);
        // A fresh listener is added on every bind. If the same RecyclerView is rebound, the
        // earlier listeners stay attached alongside the new one.
        rpItemGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<Long> ids = new ArrayList<>();
                    try {
                        int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        // Completely visible positions are −1 when no item is fully shown, so the
                        // loop is skipped. Only types listed in statTypes count as exposed.
                        // statTypes starts empty here, so nothing is added unless it is filled.
                        for (int i = firstPos; i <= lastPos; i++) {
                            int type = goodsAdapter.getItemViewType(i);
                            if (statTypes.contains(type)) {
                                MultipleItemEntity entity = (MultipleItemEntity) goodsAdapter.getItem(i);
                                long id = 0;
                                if (entity.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    // The id is unboxed as Integer, then widened to long. A Long
                                    // stored in the field would throw ClassCastException. The
                                    // catch below still reports the ids collected so far.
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

    private void showGoodsListStyle_3(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        item.setField(CommonOb.MultipleFields.POSITION, helper.getLayoutPosition());
        RecyclerView rpItemGoodsGridList = helper.getView(R.id.rp_item_main_list);
        List<MultipleItemEntity> goodsList = (List) item.getField(CommonOb.CommonFields.LIST);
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
                                MultipleItemEntity entity = (MultipleItemEntity) goodsAdapter.getItem(i);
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

    private void showWindowFul(MultipleViewHolder helper, final MultipleItemEntity item) {
        AppCompatImageView ivTop = helper.getView(R.id.ivTop);
        RecyclerView rvSubject = helper.getView(R.id.recyclerView);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivTop, imageUrl, ImageOptionUtils.getNormalOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(
                        (int) AutoSizeUtils.pt2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP)));
        final LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvSubject.setLayoutManager(manager);
        List<MultipleItemEntity> subjectList = item.getField(CommonOb.MultipleFields.TEXT);
        final IndexSubjectItemAdapter adapter = new IndexSubjectItemAdapter(subjectList);
        rvSubject.setAdapter(adapter);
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
                                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(i);
                                long id = 0;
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

        // A horizontal list re-bound at an outer position it has scrolled before gets back its
        // saved scroll state, stored by IndexHorizontalScrollListener. The key is the outer layout
        // position, so a saved state follows the position rather than the item.
        if (mParcelableHashMap.containsKey(helper.getLayoutPosition())) {
            manager.onRestoreInstanceState(mParcelableHashMap.get(helper.getLayoutPosition()));
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 3 opens goods detail, and 97 opens a category with activeItem set to the
                // id. Other types ignore the click.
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

        if (!TextUtils.isEmpty(text)) {
            String string = title + text;
            // 设置title字体
            SpannableString spannableString = new SpannableString(string);

            // 设置字号占比
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8F);
            // 设置字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            // The muted, smaller style covers everything from the first "|" to the end, so text is
            // expected to contain "|". If neither title nor text has one, indexOf returns −1 and
            // setSpan throws.
            spannableString.setSpan(relativeSizeSpan, string.indexOf("|"), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, string.indexOf("|"), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(title);
        }

        // TAG is cast to Boolean, so it must be set. A null value throws when unboxed.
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
        // TAG is an index into both the STATUS and TEXT lists. It must be within range of both, or
        // get throws.
        final int index = (int) item.getField(CommonOb.MultipleFields.TAG);
        int status = flags.get(index);
        final CountdownView countdownView = helper.getView(R.id.countdownView);
        final AppCompatTextView tvTitleCountDown = helper.getView(R.id.tvCountDownTitle);
        View layoutItem = helper.getView(R.id.layoutItem);
        long time = times.get(index);
        // The whole item is hidden, so the countdown values read above are not shown.
        layoutItem.setVisibility(View.GONE);
    }


    private void showGuessLove_V(MultipleViewHolder helper, MultipleItemEntity item) {
        ViewConfig.Rp_shoperSearch(mContext, getMemberType(), helper, item);
    }

    /**
     * On idle, saves the inner horizontal list's layout state under the outer row's layout
     * position. showWindowFul reads this on rebind to restore where the user left off. The
     * position is fixed at bind time.
     */
    public class IndexHorizontalScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager mManager;
        private int mPosition;

        public IndexHorizontalScrollListener(int layoutPosition, LinearLayoutManager manager) {
            mManager = manager;
            mPosition = layoutPosition;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Parcelable parcelable = mManager.onSaveInstanceState();
                mParcelableHashMap.put(mPosition, parcelable);
            }
        }
    }

    /**
     * Links two auto-poll lists so scrolling one drags the other, and widens bar_line inside
     * icon_bg to show progress. o_p_w is the fraction of the track the bar always fills.
     */
    private void setScrollBar(final AutoPollRecyclerView magicList, final AutoPollRecyclerView magicOtherList, LinearLayoutCompat magicProgress, float o_p_w) {
        // Single-element array so the anonymous listeners can write to it. It is written on every
        // scroll but never read here.
        final boolean[] isSlidingToLast = {false};
        final ShapeConstraintLayout bar_line = magicProgress.findViewById(R.id.main_line);
        final ShapeConstraintLayout icon_bg = magicProgress.findViewById(R.id.icon_bg);
        final ViewGroup.LayoutParams layoutParams = bar_line.getLayoutParams();
        // Base bar width is 48 pt converted to px, times o_p_w. It is the minimum the bar shows at
        // offset 0. Example: 96 px with o_p_w 0.5 gives 48 px. Scroll progress is added on top of
        // this.
        int ok_offset = (int) (AutoSizeUtils.pt2px(mContext, 48) * o_p_w);// 主图水平偏移距离
        layoutParams.width = ok_offset;
        bar_line.setLayoutParams(layoutParams);
        // Each listener has to reference the other to remove and re-add it, so both are held in
        // one final array that the anonymous classes can capture.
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
                    magicOtherList.removeOnScrollListener(scrollListeners[1]);
                    magicOtherList.addOnScrollListener(scrollListeners[1]);
                } else {
                    // Detach the partner's listener, copy dx/dy to it, then reattach. Reattaching
                    // is what keeps later user drags on the partner in sync. Without the detach,
                    // the scrollBy would bounce straight back here.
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
                // When extent equals range, everything fits and there is nothing to scroll. Hiding
                // the bar here also keeps the division below off a zero denominator.
                if (computeHorizontalScrollExtent == computeHorizontalScrollRange) {
                    bar_line.setVisibility(View.GONE);
                }else{
                    bar_line.setVisibility(View.VISIBLE);
                    int parentWidth = icon_bg.getWidth();
                    int iconWidth = bar_line.getWidth();
                    // Maps the other list's scroll fraction onto the bar. The fraction is offset /
                    // (range − extent), from 0 at the start to 1 at the end. It is scaled by
                    // parentWidth·(1 − o_p_w) and added to ok_offset. Example: parentWidth 200,
                    // o_p_w 0.25, fraction 0.5 gives 200·0.5·0.75 = 75 extra px. The branch above
                    // keeps range − extent from being zero.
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
                    // Detach the first list's listener before scrolling it, then reattach.
                    // Otherwise its onScrolled would call scrollBy back on this list, and the two
                    // would feed each other endlessly.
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
                    // Same mapping as in the first listener, driven by the second list's own
                    // offset, so the bar follows whichever list the user drags.
                    int offset = (int) ((float) parentWidth * ((float) computeHorizontalScrollOffset / (float) (computeHorizontalScrollRange - computeHorizontalScrollExtent)) * (1 - o_p_w));
                    layoutParams.width = offset + ok_offset;
                    bar_line.setLayoutParams(layoutParams);
                }
            }
        };
        magicList.addOnScrollListener(scrollListeners[0]);
        magicOtherList.addOnScrollListener(scrollListeners[1]);
    }

}
