package com.qualeza.latte.ec.main.adapter;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.PictureAutoAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.main.op.ScrollOffsetTransformer;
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
import com.ypx.imagepicker.utils.PDateUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 首页多类型数据适配器
 */
public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements ItemTouchCallBack.OnItemTouchListener {
    /**
     * Held weakly so the adapter does not keep the parent delegate alive. Each get() may return
     * null once the delegate has been collected.
     */
    private WeakReference<IndexDelegate3> mParentDelegate = null;


    /**
     * Binds a countdown item: a banner image scaled to a 375pt width, a title, and a CountdownView
     * placed beside an offset Space anchor.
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
        // Keeps the source aspect ratio using integer math. For example, 750x300 at a 375pt width
        // that converts to 750px gives 300px. The stored width (EXTEND_97) must be non-zero or
        // this division throws.
        int fixedHeight = (fixedWidth * height) / width;
        String position = item.getField(CommonOb.MultipleFields.POSITION);

        ViewGroup.LayoutParams lyi = cd_img.getLayoutParams();
        lyi.height = fixedHeight;
        lyi.width = fixedWidth;
        cd_img.setLayoutParams(lyi);

        // ARGB_8888 keeps full colour depth. RESOURCE caches only the decoded, transformed image
        // on disk.
        ImageShowUtils.load(mContext, cd_img, imgUrl,
                new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));

        ConstraintLayout.LayoutParams lys = (ConstraintLayout.LayoutParams) cd_space.getLayoutParams();
        int imgLx = item.getField(CommonOb.ExtendFields.EXTEND_16);
        int imgLy = item.getField(CommonOb.ExtendFields.EXTEND_17);
        // The offsets are halved in integers before pt conversion, so an odd value such as 45
        // becomes 22pt.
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
        if (size != 0) {
            // Stored sizes are scaled by 1.4, so 10 becomes 14. Zero falls back to 14 for the
            // title only.
            cd_title.setTextSize(size * 1.4F);
        } else {
            cd_title.setTextSize(14);
        }

        DynamicConfig.Builder dyConfig = new DynamicConfig.Builder();

        String cd_type = item.getField(CommonOb.ExtendFields.EXTEND_6);
        // Only lx == 1 turns bold on. Both branches set every flag because holders are reused.
        if (lx == 1) {
            cd_title.getPaint().setFakeBoldText(true);
            dyConfig.setTimeTextBold(true);
            dyConfig.setSuffixTextBold(true);
        } else {
            cd_title.getPaint().setFakeBoldText(false);
            dyConfig.setTimeTextBold(false);
            dyConfig.setSuffixTextBold(false);
        }

        long endTime = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String sumTime = PDateUtil.formatTime(mContext, endTime);

        // When the formatted time is empty, only the plain title is shown. Otherwise the text
        // before the first "天" plus "天" is appended to the title, so the day count appears in the
        // title and the countdown view never shows days.
        if (!EmptyUtils.isNotEmpty(sumTime) && !sumTime.contains("天")) {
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
        // Unlike the title, the countdown text gets no fallback, so a size of 0 yields a size of
        // 0.
        dyConfig.setTimeTextSize((float) (size * 1.4));
        dyConfig.setSuffixTextSize((float) (size * 1.4));

        // One description colour drives the background, the day text and the suffixes. Without it,
        // the background is transparent and the text uses the default text colour.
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

        cd_view.dynamicShow(dyConfig.build());
        helper.itemView.setOnClickListener(view -> RpNavigationUtil.redirectTo(mContext, item));

        ConstraintLayout.LayoutParams lyCd = (ConstraintLayout.LayoutParams) cd_ly.getLayoutParams();
        // The position field must be non-null. Any value other than "left" anchors the block's
        // right edge to the Space. The value -1 clears the opposite constraint, which matters for
        // reused holders.
        if (position.equals("left")) {
            lyCd.leftToRight = R.id.item_cd_space;
            lyCd.rightToRight = -1;
        } else {
            lyCd.leftToRight = -1;
            lyCd.rightToRight = R.id.item_cd_space;
        }

        showCountDownConfig(cd_title, cd_view, helper, item);
        helper.itemView.setOnClickListener(view -> RpNavigationUtil.redirectTo(mContext, item));
    }

    /**
     * 加载图片轮播
     */
    private void showGalleryInfo(MultipleViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        List<MultipleItemEntity> dataImages = item.getField(CommonOb.MultipleFields.LIST);
        List<MultipleItemEntity> dataDots = item.getField(CommonOb.MultipleFields.LIST_LIVE);

        LinearLayoutCompat viewRoot = holder.getView(R.id.view_page_root);
        ViewPager2 viewGallery = holder.getView(R.id.view_page);
        RecyclerView viewRecyclerView = holder.getView(R.id.view_recycer_dot);
        // Forwards touches on the root to the ViewPager2's internal RecyclerView (child 0), so
        // swipes outside the 175pt page area still move the gallery.
        viewRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewGallery.getChildAt(0).dispatchTouchEvent(event);
            }
        });

        int imageWidth = item.getField(CommonOb.ExtendFields.EXTEND_15);
        int imageHeight = item.getField(CommonOb.ExtendFields.EXTEND_16);
        int viewWidth = AutoSizeUtils.pt2px(mContext, 175);
        // The height is 175pt times EXTEND_15 divided by EXTEND_16. For example, 350px * 400 / 200
        // = 700px. A non-positive EXTEND_16 gives 0, which also hides the dots below.
        int viewHeight = imageHeight > 0 ? (viewWidth * imageWidth / imageHeight) : 0;
        ViewGroup.LayoutParams viewLy = viewGallery.getLayoutParams();
        viewLy.height = viewHeight;
        viewLy.width = viewWidth;
        viewGallery.setLayoutParams(viewLy);

        int galleryType = item.getField(CommonOb.MultipleFields.TYPE);
        // Type 2 gives an offset of -1; every other type gives 1.
        int off = galleryType == 1 ? 1 : (galleryType == 2 ? -1 : 1);
        int dotSize = dataDots == null ? 0 : dataDots.size();
        if (dataDots != null && dotSize > 0) {
            viewRoot.setVisibility(View.VISIBLE);
            // The adapter is created only when there are dots, so an empty dot list hides the
            // whole gallery even if images exist.
            GalleryImageAdapter adapterGallery = new GalleryImageAdapter(dataImages, imageHeight, imageWidth);
            adapterGallery.setCid(item.getField("home_cid"));
            viewGallery.setAdapter(adapterGallery);
            // With unclipped children and three offscreen pages, the neighbouring pages stay drawn
            // beside the current one.
            viewGallery.setClipChildren(false);
            viewGallery.setOffscreenPageLimit(3);
            // With more than two entries the gallery starts on index 1, so a neighbour is visible
            // on each side under the offset transformer. Otherwise it starts at 0 with a 10pt page
            // margin.
            if (dotSize > 2) {
                viewGallery.setCurrentItem(1);
                viewGallery.setPageTransformer(new ScrollOffsetTransformer(off));
            } else {
                viewGallery.setCurrentItem(0);
                viewGallery.setPageTransformer(new MarginPageTransformer(AutoSizeUtils.pt2px(mContext, 10)));
            }
            viewGallery.getCurrentItem();

            ViewConfig.initMagicIndicator(mContext, viewRecyclerView, viewGallery, dataDots);
        } else {
            viewRoot.setVisibility(View.GONE);
        }

        boolean autoMove = item.getField(CommonOb.ExtendFields.EXTEND_1);
        int currentDelay = item.getField(CommonOb.ExtendFields.EXTEND_3);
        boolean pointShow = item.getField(CommonOb.ExtendFields.EXTEND_2);
        if (pointShow && viewHeight > 0 && dotSize != 0) {
            viewRecyclerView.setVisibility(View.VISIBLE);
        } else {
            viewRecyclerView.setVisibility(View.GONE);
        }

        // The layout position lets the delegate identify this row when it starts the timer or
        // checks the gallery.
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
        int imgWidthFix = AutoSizeUtils.pt2px(mContext, 351);
        boolean autoMove = item.getField(CommonOb.ExtendFields.EXTEND_99);
        if (EmptyUtils.isNotEmpty(title)) {
            item_magic_title.setText(title);
        }
        if (EmptyUtils.isNotEmpty(tag)) {
            item_magic_tag.setText(tag);
        }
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
        // The mode picks the cell width and how many cells fit before scrolling. Mode 1 gives
        // 163pt x2, mode 2 gives 107pt x3, mode 4 gives 84pt x4, and mode 3 or any other value
        // gives 64pt x5.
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
        if (maxHeight > 0 && maxWidth > 0) {
            // When both bounds are set, the cell height is EXTEND_1 * cellWidth / EXTEND_2
            // (integer division). Otherwise it stays at 95pt.
            imgHeightX = maxWidth * imgWidthX / maxHeight;
        }
        int imgSize = listGoods == null ? 0 : listGoods.size();
        ConstraintLayout.LayoutParams lyi = (ConstraintLayout.LayoutParams) item_magic_bottom.getLayoutParams();
        // Extra vertical space outside the image rows. When everything fits, this is 8pt. When the
        // progress bar shows, it is 8 + 14 + 12 = 34pt, and the bottom area also gains an 8pt top
        // margin.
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
            if (topH > 0 && topW > 0) {
                // The top image height is EXTEND_7 * 351pt / EXTEND_8. It stays 0 unless both
                // values are positive.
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
        if (bgW > 0 && bgH > 0) {
            bgHeight = imgWidthFix * bgH / bgW;
            // Mode 5 with more than five goods adds a second row, shown through the other list, so
            // the container grows by one more cell height.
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
            // The thumbnail parameters requested from the server match the container height just
            // computed, while the view override uses the ratio-based bgHeight.
            String nxBgh = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), imgWidthFix, pickHeight);
            if (EmptyUtils.isNotEmpty(bgImgUrl)) {
                // The background rounds its own top corners only when no top image sits above it,
                // since the top image already carries the rounded top edge.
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
                // The image is cleared and the backgrounds are reset in both fallbacks so a reused
                // holder shows nothing from a previous item.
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
        if (imgMode == 5 && listGoods.size() > 5) {
            item_magic_other_list.setVisibility(View.VISIBLE);
        } else {
            item_magic_other_list.setVisibility(View.GONE);
        }
        // With no goods, the list keeps whatever adapter it had before.
        if (imgSize != 0) {
            try {
                PictureAutoAdapter adapter = new PictureAutoAdapter(listGoods);
                adapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                adapter.setCrop(false);
                adapter.setItemHeightWidth(imgWidthX, imgHeightX);
                AutoSizeUtils.pt2px(mContext, 6 + 3);
                adapter.setLeftMargin(imgMode == 1 ? AutoSizeUtils.pt2px(mContext, 6 + 3) :
                        (imgMode == 2 ? AutoSizeUtils.pt2px(mContext, 4 + 3) :
                                AutoSizeUtils.pt2px(mContext, 1 + 3)));
                item_magic_list.setAdapter(adapter);
                // The list never scrolls vertically, leaving vertical drags to the enclosing list.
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
                        if (id == R.id.ivImage) {
                            MultipleItemEntity itemGoods = (MultipleItemEntity) adapter.getItem(position);
                            RpNavigationUtil.redirectTo(mContext, itemGoods);
                            ApiUtils.netHomeImageClick(item.getField("home_cid"), itemGoods.getField("home_img_id"));
                        }
                    }
                });
                // The second list is always stopped; only the main list may auto-scroll.
                item_magic_other_list.stop();
                if (imgSize > showPage) {
                    // The scroll bar gets the visible fraction, for example 3 / 8 = 0.375. Polling
                    // runs only when the items overflow the visible slots and EXTEND_99 is true.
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

}
