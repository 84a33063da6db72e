package com.qualeza.latte.ec.main.adapter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.PictureAutoAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.AutoPollRecyclerView;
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
import java.util.List;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Binds home-page config cards of several view types; this part lays out the magician card from
 * sizes and styles carried in each entity.
 */
public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * 魔术师卡片
     */
    private void showMagicInfoList(MultipleViewHolder holder, final MultipleItemEntity entity) {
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
        // TIME is read as the fold state: 1 shows the "more" entry, any other value hides it.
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
        int realWidth = 0;
        int itemCount = 0;//一页有几个
        // STATUS picks items per page and item width in pt; styles 3, 5 and any unknown value
        // share the five-per-page 64pt layout.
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
        // Item height keeps the EXTEND_1/EXTEND_2 ratio, e.g. width 64px with 3/2 gives 96px;
        // integer division truncates, and missing or zero values keep the 95pt default.
        if (e1 > 0 && e2 > 0) {
            itemHeight = realWidth * e1 / e2;
        }
        // A null list counts as zero items here, but style 5 later calls list.size() directly.
        int count = list == null ? 0 : list.size();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) magicBottom.getLayoutParams();
        // The bottom gap is 8pt when all items fit on one page, else 22 + 12 = 34pt to leave room
        // for the progress bar above it.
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
                // Top image height follows the EXTEND_7/EXTEND_8 ratio of the 351pt width; without
                // both values h stays 0.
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
        if (e9 > 0 && e10 > 0) {
            // Background height keeps the EXTEND_10/EXTEND_9 ratio of the same width, e.g. 351px
            // with 9/27 gives 117px.
            int magicBgImageHeight = width * e10 / e9;//计算真实高度
            //动态设置cl的高度
            int countItem = 0;
            // Container height is one item row plus the bottom gap; the row itself does not depend
            // on the background ratio.
            countItem = itemHeight + countItem;
            countItem = des + countItem;
            // Style 5 with more than five items shows a second list, so one more row height is
            // added.
            if (style == 5 && list.size() > 5) {
                countItem = itemHeight + countItem;
            }
            ViewGroup.LayoutParams layoutParamsCly = magicBgCly.getLayoutParams();
            layoutParamsCly.height = countItem;
            magicBgCly.setLayoutParams(layoutParamsCly);

            int sizeSetItem = countItem;
            // Width and computed container height are formatted into a thumbnail suffix appended
            // to the background URL.
            String format = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), width, sizeSetItem);

            if (EmptyUtils.isNotEmpty(imageOther)) {
                // With a top image above it, the background is left square; alone, it rounds its
                // own top corners.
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
                // Clearing the drawable keeps a recycled holder from showing the previous card's
                // background.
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
        if (style == 5 && list.size() > 5) {
            magicOtherList.setVisibility(View.VISIBLE);
        } else {
            magicOtherList.setVisibility(View.GONE);
        }
        //////////////////////////////加载中间控件//////////////////////////////////////
        if (count != 0) {
            // Any failure while building the inner list is only logged, so one bad card does not
            // stop binding the rest.
            try {
                PictureAutoAdapter pictureAutoAdapter = new PictureAutoAdapter(list);
                pictureAutoAdapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                pictureAutoAdapter.setCrop(false);
                pictureAutoAdapter.setItemHeightWidth(realWidth, itemHeight);
                // Item spacing is 9pt for two per page, 7pt for three, 4pt otherwise.
                int centerMargin = style == 1 ? AutoSizeUtils.pt2px(mContext, 9)
                        : style == 2 ? AutoSizeUtils.pt2px(mContext, 7) : AutoSizeUtils.pt2px(mContext, 4);
                pictureAutoAdapter.setLeftMargin(centerMargin);

                magicList.setAdapter(pictureAutoAdapter);
                // The row scrolls only horizontally.
                magicList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                pictureAutoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    int id = view.getId();
                    int itemViewType = adapter.getItemViewType(position);
                    if (id == R.id.ivImage) {
                        MultipleItemEntity click = (MultipleItemEntity) adapter.getItem(position);
                        RpNavigationUtil.redirectTo(mContext, click);
                        // Each image click opens its target and reports the card's home_cid with
                        // the image's home_img_id.
                        ApiUtils.netHomeImageClick(entity.getField("home_cid"), click.getField("home_img_id"));
                    }
                });

                // The second list is always stopped; only the main list may auto-scroll.
                magicOtherList.stop();
                //滚动
                //判断是否大于1页
                if (count > itemCount) {
                    // Float division gives the visible share for the bar thumb, e.g. 5 of 8 items
                    // gives 0.625; integer division would give 0.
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


}
