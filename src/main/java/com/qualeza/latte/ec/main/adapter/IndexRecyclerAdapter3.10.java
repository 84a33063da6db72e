package com.qualeza.latte.ec.main.adapter;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import java.math.BigDecimal;
import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {
    /**
     * Defaults to 1; values above 1 change which price and countdown views the styles show.
     */
    private int mMemberType = 1;
    private HashMap<Integer, Parcelable> mParcelableHashMap = new HashMap<>();

    private void showGoodsStyle_2(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity))
            return;

        ViewConfig.addRankSpecialNormal_v1(mContext,holder,entity);
        ViewConfig.rootRpMainGoods_Style2(mContext,getMemberType(),holder,entity);
        final AppCompatImageView imageView = holder.getView(R.id.ivImage);
        final String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final int width = AutoSizeUtils.pt2px(mContext, 136);
        // The same pixel width fills all four crop placeholders, giving a square crop of 136pt
        // converted to pixels for the current screen.
        String cropImgeInfo = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), width, width, width, width);
        if (!TextUtils.isEmpty(url)) {
            // GIF URLs get no crop suffix, so the crop parameters are only appended to non-GIF
            // images; an empty URL keeps the suffix but loads nothing useful.
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                cropImgeInfo = "";
            }
        }
        Glide.with(mContext).load(url + cropImgeInfo).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 7))).into(imageView);
        final int goodId = entity.getField(CommonOb.CommonFields.ID);
        holder.itemView.setOnClickListener(view -> {

            // Items whose EXTEND_82 is "customize" are activity entries: tapping opens the
            // configured sort page with EXTEND_81 as its id instead of a goods detail page.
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
        // The (int) cast unboxes the stored value, so IS_CAN_WHOLESALE must hold an Integer when
        // present; any value other than 1 leaves the flag at 0.
        if (EmptyUtils.isNotEmpty(obj) && (int) obj == 1) {
            isCanWholesale = 1;
        }
        int finalIsCanWholesale = isCanWholesale;
        holder.itemView.setOnLongClickListener(view -> {

            RpNavigationUtil.goToSharePlatform(goodId, finalIsCanWholesale);
            // Returning false leaves the long press unconsumed, so the view's normal long-click
            // handling still runs after the share page is opened.
            return false;
        });

        ViewConfig.addPopAvatarList(mContext,holder,entity,2);

        ViewConfig.isOpenFireShow(holder,entity);

        // For "customize" items the goods-only decorations are hidden after the shared ViewConfig
        // setup, so this block must stay after those calls or they could show them again.
        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
            String tyep = entity.getField(CommonOb.ExtendFields.EXTEND_82);
            if (!TextUtils.isEmpty(tyep) && tyep.equals("customize")) {
                holder.setGone(R.id.ivTag_Sell, false);
                holder.setGone(R.id.ivImg_tag_center, false);
                holder.setGone(R.id.tagFlow, false);
                holder.setGone(R.id.tvSubTitle, false);

                String title = entity.getField(CommonOb.MultipleFields.TITLE);
                holder.setText(R.id.tvTagName, title);
                // These views may be absent from some layouts, so failures while hiding them are
                // swallowed to keep binding the rest of the row.
                try {
                    holder.setGone(R.id.avatarListCl, false);
                    holder.setGone(R.id.open_fire_lly, false);
                } catch (Exception e) {
                }
            }
        }

        // The tips list is added last, after the customize block, so it is never hidden by it.
        ViewConfig.addGoodsVirTipsList(mContext,holder,entity,mMemberType);

    }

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
            return false;
        });

        ViewConfig.addPopAvatarListUp(mContext, holder, entity);
        ViewConfig.isOpenFireShow(holder,entity);
        final ShapeTextView tvTitleLeft = holder.getView(R.id.tvRightCountTitle);
        final CountdownView countdownView = holder.getView(R.id.countdownView);
        final ShapeConstraintLayout time_shape_cly = holder.getView(R.id.time_shape_cly);
        if (entity.containsKey(CommonOb.CommonFields.TIME_IS_SHOW)) {
            final TextBoldView ivImg_tag_center = holder.getView(R.id.ivImg_tag_center);
            showCountDown(tvTitleLeft, countdownView, holder, entity, mMemberType);
            String tags = entity.getField(CommonOb.MultipleFields.USED_TAG);
            // Unboxing to int means EXTEND_99 must be present whenever TIME_IS_SHOW is; a missing
            // value would throw here.
            int preSale = entity.getField(CommonOb.ExtendFields.EXTEND_99);
            // The center tag shows only when USED_TAG is exactly "0" and the item is not pre-sale
            // (EXTEND_99 other than 1).
            if (EmptyUtils.isNotEmpty(tags) && "0".equals(tags) && preSale != 1)
                ivImg_tag_center.setVisibility(View.VISIBLE);
            else
                ivImg_tag_center.setVisibility(View.GONE);
        } else {
            // Clearing the end listener before hiding matters because holders are recycled: a
            // countdown bound for an earlier item could otherwise still fire its callback on this
            // row.
            countdownView.setOnCountdownEndListener(null);
            countdownView.setVisibility(View.GONE);
            // A member type above 1 always hides the price strip; for type 1 it shows only when
            // the item carries "home_like" and the original price exceeds the shop price.
            if (mMemberType > 1) {
                time_shape_cly.setVisibility(View.GONE);
            } else {
                double shopPrice = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
                double originalPrice = entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
                BigDecimal bigDecimal1 = new BigDecimal(Double.toString(shopPrice));
                // BigDecimal is built from Double.toString so the subtraction works on the decimal
                // text of each price, not on binary double noise; e.g. original 10.1 minus shop
                // 9.9 gives exactly 0.2, and any result above zero shows the price strip.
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


    private void showGoodsStyle_5(MultipleViewHolder holder, MultipleItemEntity entity) {

        if (EmptyUtils.isEmpty(entity))
            return;

        // A non-empty EXTEND_45 marks a poster row: only the poster image is shown and the goods
        // layout is hidden, with no click handlers set.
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
            // Style 5 rows always open the goods detail page; the "customize" routing of the other
            // styles does not apply here.
            holder.itemView.setOnClickListener(view -> ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation());
            int isCanWholesale = 0;
            Object obj = entity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
            if (EmptyUtils.isNotEmpty(obj) && (int) obj == 1) {
                isCanWholesale = 1;
            }
            int finalIsCanWholesale = isCanWholesale;
            holder.itemView.setOnLongClickListener(view -> {
                RpNavigationUtil.goToSharePlatform(goodId, finalIsCanWholesale);
                return false;
            });
            ViewConfig.addGoodsVirTipsList(mContext,holder,entity,mMemberType);

            ViewConfig.addGoodsPfPrice(mContext,holder,entity,mMemberType);
        }
    }

    /**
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

            // State is saved only when scrolling settles, so the stored value reflects the final
            // resting offset rather than a mid-fling one.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                //停止滚动时保存该位置横向列表的滚动状态
                Parcelable mListState = mManager.onSaveInstanceState();
                // Putting the same position again replaces the earlier state, so each position
                // holds at most one entry.
                mParcelableHashMap.put(mPosition, mListState);
            }
        }

    }

    @Override
    public void onSwiped(int adapterPosition) {

    }
}
