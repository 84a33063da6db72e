package com.qualeza.latte.ec.main.adapter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.PictureAutoAdapter;
import com.qualeza.latte.ec.PictureAutoAdapter_2;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.convert.BP.SortList;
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
import java.util.ArrayList;
import java.util.List;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RpMainConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private void showMagicInfoList_5(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        CardView magicCard = holder.getView(R.id.rp_item_magic_card);
        AutoPollRecyclerView magicList = holder.getView(R.id.rp_item_magic_list);
        ConstraintLayout magicCly = holder.getView(R.id.rp_item_magic_cly);
        AppCompatImageView magicBg = holder.getView(R.id.rp_item_magic_bg);
        AppCompatImageView magicTopImg = holder.getView(R.id.rp_item_magic_top_img);
        ConstraintLayout magicMoreCly = holder.getView(R.id.rp_item_magic_more_cly);
        TextBoldView magicTitle = holder.getView(R.id.rp_item_magic_title);
        ShapeTextView magicTag = holder.getView(R.id.rp_item_magic_tag);
        LinearLayoutCompat magicProgress = holder.getView(R.id.rp_item_magic_progress);
        ShapeConstraintLayout magicBottom = holder.getView(R.id.rp_item_magic_bottom);
        List<MultipleItemEntity> field_list = entity.getField(CommonOb.CommonFields.LIST);
        int field_status = entity.getField(CommonOb.MultipleFields.STATUS);
        int field_time = entity.getField(CommonOb.MultipleFields.TIME);
        String field_title = entity.getField(CommonOb.MultipleFields.TITLE);
        String field_text = entity.getField(CommonOb.MultipleFields.TEXT);
        String image_other_url = entity.getField(CommonOb.MultipleFields.IMAGE_OTHER_URL);
        String field_image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int field_image_height = entity.getField(CommonOb.ExtendFields.EXTEND_9);
        int field_image_width = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        int field_image_height_other = entity.getField(CommonOb.ExtendFields.EXTEND_7);
        int field_image_width_other = entity.getField(CommonOb.ExtendFields.EXTEND_8);

        // The content width is 375 − 17 − 7 = 351pt in AutoSize units, converted to pixels. All
        // the image and height calculations use this width.
        int f_current_width = AutoSizeUtils.pt2px(mContext, 375 - 17 - 7);
        boolean field_slide_status = entity.getField(CommonOb.ExtendFields.EXTEND_99);

        if (EmptyUtils.isNotEmpty(field_title)) {
            magicTitle.setText(field_title);
        }
        if (EmptyUtils.isNotEmpty(field_text)) {
            magicTag.setText(field_text);
        }
        // TIME doubles as a flag: only the value 1 shows the "more" entry.
        if (field_time == 1) {
            magicMoreCly.setVisibility(View.VISIBLE);
        } else {
            magicMoreCly.setVisibility(View.GONE);
        }

        /**
         * 单个滑动列表高度
         */
        int field_small_image_height = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int field_small_image_width = entity.getField(CommonOb.ExtendFields.EXTEND_2);

        int small_image_height = AutoSizeUtils.pt2px(mContext, 163);
        int small_image_width = AutoSizeUtils.pt2px(mContext, 95);
        int ori_count = 2;
        // The status picks the row height and how many items are visible at once: 1 → 163pt and 2
        // items, 2 → 107pt and 3, 4 → 84pt and 4. Status 3, 5 and any other value fall back to
        // 64pt and 5 items.
        if (field_status == 1) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 163);
            ori_count = 2;
        } else if (field_status == 2) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 107);
            ori_count = 3;
        } else if (field_status == 3) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 64);
            ori_count = 5;
        } else if (field_status == 4) {
            small_image_height = AutoSizeUtils.pt2px(mContext, 84);
            ori_count = 4;
        } else {
            small_image_height = AutoSizeUtils.pt2px(mContext, 64);
            ori_count = 5;
        }
        if (field_small_image_width > 0 && field_small_image_height > 0) {
            // Width is derived from the height by multiplying by EXTEND_1 and dividing by
            // EXTEND_2, e.g. height 107 with EXTEND_1 = 200 and EXTEND_2 = 100 gives 214. The
            // guard avoids division by zero and keeps the default of 95pt when either value is
            // missing.
            small_image_width = small_image_height * field_small_image_height / field_small_image_width;
        }
        int list_item_size = 0;
        if (field_list != null) {
            list_item_size = field_list.size();
        }
        ConstraintLayout.LayoutParams magicBottomLp = (ConstraintLayout.LayoutParams) magicBottom.getLayoutParams();
        int real_magic_bottom_height = AutoSizeUtils.pt2px(mContext, 22);
        // The bottom area only changes for status 5. Up to five items is one row with no progress
        // bar (24pt). Six to ten items is two rows (24pt). More than ten items adds the progress
        // bar (36pt), and the last two cases add an 8pt top margin. Other statuses keep 22pt and
        // their existing margin.
        if (field_status == 5) {
            if (list_item_size <= 5) {
                magicProgress.setVisibility(View.GONE);
                magicBottomLp.topMargin = 0;
                real_magic_bottom_height = AutoSizeUtils.pt2px(mContext, 24);
            } else if (list_item_size > 5 && list_item_size <= 10) {
                magicProgress.setVisibility(View.GONE);
                magicBottomLp.topMargin = AutoSizeUtils.pt2px(mContext, 8);
                real_magic_bottom_height = real_magic_bottom_height + AutoSizeUtils.pt2px(mContext, 2);
            } else {
                magicProgress.setVisibility(View.VISIBLE);
                magicBottomLp.topMargin = AutoSizeUtils.pt2px(mContext, 8);
                real_magic_bottom_height = real_magic_bottom_height + AutoSizeUtils.pt2px(mContext, 14);
            }
        }
        magicBottom.setLayoutParams(magicBottomLp);

        //顶部
        if (EmptyUtils.isNotEmpty(field_image_url)) {
            int image_height = 0;
            if (field_image_width_other > 0 && field_image_height_other > 0) {
                // The top image height keeps the aspect ratio of EXTEND_8 by EXTEND_7. If either
                // is missing, the height is 0 and is passed to override as given.
                image_height = f_current_width * field_image_height_other / field_image_width_other;
            } else {
                image_height = 0;
            }
            ImageShowUtils.load(mContext,magicTopImg, field_image_url, ImageOptionUtils.getWidthOptions().transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.TOP)).override(f_current_width, image_height));
            magicTopImg.setVisibility(View.VISIBLE);
        } else {
            magicTopImg.setVisibility(View.GONE);
        }

        // The background branch runs only when both EXTEND_9 and EXTEND_10 are positive, which
        // also protects the banner height division.
        String thumb_str;
        if (field_image_height > 0 && field_image_width > 0) {
            // Computes f_current_width times EXTEND_10 divided by EXTEND_9; this sets the override
            // height of the background image.
            int banner_height = f_current_width * (field_image_width) / field_image_height;

            //底部列表高度
            int list_height = 0;
            // The container height is the item width plus the bottom area. For status 5 with more
            // than five items, a second item width is added for the second row.
            list_height = small_image_width;
            list_height = real_magic_bottom_height + list_height;

            if (field_status == 5) {
                if (list_item_size > 5) {
                    //两行
                    list_height = list_height + small_image_width;
                }
            }

            ViewGroup.LayoutParams layoutParams = magicCly.getLayoutParams();
            layoutParams.height = list_height;
            magicCly.setLayoutParams(layoutParams);


            // The thumbnail suffix requests an image sized to the current width and the computed
            // container height; it is appended to the background URL.
            thumb_str = String.format(mContext.getString(R.string.String_image_url_thumb_define_tp), f_current_width, list_height);


            if (EmptyUtils.isNotEmpty(image_other_url)) {
                // Rounded top corners are applied to the background only when no top image is
                // shown above it. Otherwise the top image already carries the rounded corners.
                if (magicTopImg.getVisibility() == View.VISIBLE) {
                    ImageShowUtils.load(mContext,magicBg, image_other_url + thumb_str, ImageOptionUtils.getWidthOptions().override(f_current_width, banner_height));
                } else {
                    ImageShowUtils.load(mContext,magicBg, image_other_url + thumb_str, ImageOptionUtils.getWidthOptions().transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3.5f), 0, RoundedCornersTransformation.CornerType.TOP)).override(f_current_width, banner_height));
                }
                magicBg.setVisibility(View.VISIBLE);
                magicCly.setBackground(ContextCompat.getDrawable(mContext, R.color.comm_transparent));
                magicCard.setCardBackgroundColor(Color.WHITE);

            } else {
                // The image is cleared as well as hidden, so a recycled holder does not keep the
                // previous item's background.
                magicBg.setImageDrawable(null);
                magicBg.setVisibility(View.GONE);
                magicCly.setBackground(null);
                magicCard.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
            }

        } else {
            magicBg.setImageDrawable(null);
            magicBg.setVisibility(View.GONE);
            magicCly.setBackground(null);
            magicCard.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        }


        if (list_item_size != 0) {
            if (field_status == 5 && list_item_size > 5) {
                try {
                    // Any exception while building the list is caught and printed, which leaves
                    // the list as it was before.
                    List<MultipleItemEntity> data = new ArrayList<>();
                    List<MultipleItemEntity> manualList = new ArrayList<>();
                    int field_margin_left = AutoSizeUtils.pt2px(mContext, 4);
                    // Pads the list to exactly ten entries so the reorder loop below can index 0
                    // to 9. Padding entries copy the first entry's image and size fields, carry
                    // empty link fields, and are flagged "is_gone" as "true". This appends to
                    // field_list itself, so the entity's own list grows to ten.
                    if (list_item_size < 10) {
                        int itemSize = field_list.size();
                        for (int i = 0; i < 10 - itemSize; i++) {
                            MultipleItemEntity multipleItemEntity = field_list.get(0);
                            MultipleItemEntity click_field_list_item = MultipleItemEntity.builder()
                                    .build();
                            click_field_list_item.setField(CommonOb.MultipleFields.IMAGE_URL, multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
                            click_field_list_item.setField(CommonOb.ExtendFields.EXTEND_1, multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1));
                            click_field_list_item.setField(CommonOb.ExtendFields.EXTEND_2, multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2));
                            click_field_list_item.setField(CommonOb.CommonFields.LINKTYPE, "");
                            click_field_list_item.setField(CommonOb.CommonFields.LINKPARAMS, "");
                            click_field_list_item.setField("is_gone", "true");
                            field_list.add(click_field_list_item);
                        }
                    }

                    // Reorders the first ten entries into column order for a two-row horizontal
                    // grid: data receives indices 0,5,1,6,2,7,3,8,4,9, so the grid fills each
                    // column top then bottom and the top row shows entries 0–4 and the bottom row
                    // 5–9. The SortList built here is never stored; only data is used afterwards.
                    for (int i = 0; i < 10; i++) {
                        SortList prodSort = new SortList();
                        prodSort.item = field_list.get(i);
                        switch (i) {
                            case 0:
                                prodSort.r_position = 1;
                                data.add(field_list.get(0));
                                break;
                            case 1:
                                prodSort.r_position = 6;
                                data.add(field_list.get(5));
                                break;
                            case 2:
                                prodSort.r_position = 2;
                                data.add(field_list.get(1));
                                break;
                            case 3:
                                prodSort.r_position = 7;
                                data.add(field_list.get(6));
                                break;
                            case 4:
                                prodSort.r_position = 3;
                                data.add(field_list.get(2));
                                break;
                            case 5:
                                prodSort.r_position = 8;
                                data.add(field_list.get(7));
                                break;
                            case 6:
                                prodSort.r_position = 4;
                                data.add(field_list.get(3));
                                break;
                            case 7:
                                prodSort.r_position = 9;
                                data.add(field_list.get(8));
                                break;
                            case 8:
                                prodSort.r_position = 5;
                                data.add(field_list.get(4));
                                break;
                            case 9:
                                prodSort.r_position = 10;
                                data.add(field_list.get(9));
                                break;
                        }
                    }


                    // Entries past the tenth are appended in their original order, after the
                    // reordered first ten.
                    for (int i = 10; i < field_list.size(); i++) {
                        data.add(field_list.get(i));
                    }
                    // magicList is dereferenced without a check a few lines below, so this null
                    // test only decides whether the reordered list replaces the original.
                    if (magicList != null && data.size() > 0) {
                        field_list = data;
                    }
                    PictureAutoAdapter_2 adapter = new PictureAutoAdapter_2(field_list);
                    adapter.setCorner(0);
                    adapter.setCrop(false);
                    adapter.setItemHeightWidth(small_image_height, small_image_width);
                    adapter.setLeftMargin(field_margin_left);
                    adapter.setTopMargin(AutoSizeUtils.pt2px(mContext, 5));
                    // Two rows with horizontal orientation lay items column by column, which is
                    // why the reorder above is needed.
                    magicList.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false));
                    magicList.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            int childId = view.getId();
                            int viewType = adapter.getItemViewType(position);
                            if (childId == R.id.ivImage) {
                                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                                RpNavigationUtil.redirectTo(mContext, item);
                                //首页广告点击统计
                                ApiUtils.netHomeImageClick(entity.getField("home_cid"), item.getField("home_img_id"));
                            }
                        }
                    });

                    // The scroll bar and auto-scroll are only set up above ten items. With six to
                    // ten items the grid fits in the visible columns, and the progress bar was
                    // hidden above.
                    if (list_item_size > 10) {
                        float image_size;
                        if (list_item_size % 2 != 0) {
                            // Number of grid columns when items fill two rows, rounded up, e.g. 13
                            // items give 13/2 + 1 = 7 columns. The integer division happens before
                            // the value becomes a float.
                            image_size = list_item_size / 2 + 1;
                        } else {
                            image_size = list_item_size / 2;
                        }
                        // The ratio is visible columns over total columns, e.g. 5 / 7 ≈ 0.71, and
                        // it sets the resting width of the scroll thumb.
                        setScrollBar(magicList, magicProgress, Float.valueOf(ori_count) / Float.valueOf(image_size));

                        if (field_slide_status) {
                            magicList.start();
                        } else {
                            magicList.stop();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    PictureAutoAdapter pictureAutoAdapter = new PictureAutoAdapter(field_list);
                    pictureAutoAdapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                    pictureAutoAdapter.setCrop(false);
                    pictureAutoAdapter.setItemHeightWidth(small_image_height, small_image_width);
                    pictureAutoAdapter.setLeftMargin(AutoSizeUtils.pt2px(mContext, 4));
                    magicList.setAdapter(pictureAutoAdapter);
                    magicList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    pictureAutoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            int childId = view.getId();
                            int viewType = adapter.getItemViewType(position);
                            if (childId == R.id.ivImage) {
                                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                                RpNavigationUtil.redirectTo(mContext, item);
                                //首页广告点击统计
                                ApiUtils.netHomeImageClick(entity.getField("home_cid"), item.getField("home_img_id"));
                            }
                        }
                    });
                    // The thumb ratio is visible items over total items, e.g. 3 / 6 = 0.5 for
                    // status 2 with six items. If the list fits, no scroll bar is wired and
                    // auto-scroll is neither started nor stopped.
                    if (list_item_size > ori_count) {
                        setScrollBar(magicList, magicProgress, Float.valueOf(ori_count) / Float.valueOf(list_item_size));
                        if (field_slide_status) {
                            magicList.start();
                        } else {
                            magicList.stop();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        holder.getView(R.id.rp_item_magic_more_cly).setOnClickListener(view -> {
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

    /**
     * Variant that moves the thumb by translation instead of re-applying layout params. It changes
     * the width field without setting it back on the view.
     */
    private void setScrollBarOther(RecyclerView recyclerView, LinearLayoutCompat mLlScrollbar, float v) {
        // Written in the listener but never read.
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout ivScrollbar = mLlScrollbar.findViewById(R.id.main_line);
        ShapeConstraintLayout icon_bg = mLlScrollbar.findViewById(R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = ivScrollbar.getLayoutParams();
        int ok_offset = (int) (AutoSizeUtils.pt2px(mContext, 48) * v);
        layoutParams.width = ok_offset;
        ivScrollbar.setLayoutParams(layoutParams);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] = true;
                    } else {
                        isSlidingToLast[0] = false;
                    }
                    int range = recyclerView.computeHorizontalScrollExtent();
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    int offset = recyclerView.computeHorizontalScrollOffset();
                    if (range == scrollRange) {
                        ivScrollbar.setVisibility(View.GONE);
                    } else {
                        ivScrollbar.setVisibility(View.VISIBLE);
                        float wr = (float) offset / (float) (scrollRange - range);
                        int w1 = icon_bg.getWidth();
                        int w2 = ivScrollbar.getWidth();
                        float x = w1 - w2;
                        int widthDiff = (int) (w1 * wr * (1f - v)) + ok_offset;
                        layoutParams.width = widthDiff;
                        ivScrollbar.setTranslationX(x * wr);
                    }
                }
            });
        }
    }

    /**
     * Sizes the scroll thumb to ratio v of 48pt, then widens it as the list scrolls. At the end
     * the width is its starting value plus (1 − v) of the track width. Each call adds another
     * scroll listener, so rebinding the same RecyclerView stacks listeners.
     */
    private void setScrollBar(RecyclerView recyclerView, LinearLayoutCompat mLlScrollbar, float v) {
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout ivScrollbar = mLlScrollbar.findViewById(R.id.main_line);
        ShapeConstraintLayout icon_bg = mLlScrollbar.findViewById(R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = ivScrollbar.getLayoutParams();
        int ok_offset = (int) (AutoSizeUtils.pt2px(mContext, 48) * v);
        layoutParams.width = ok_offset;
        ivScrollbar.setLayoutParams(layoutParams);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] = true;
                    } else {
                        isSlidingToLast[0] = false;
                    }
                    int range = recyclerView.computeHorizontalScrollExtent();
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    int offset = recyclerView.computeHorizontalScrollOffset();
                    if (range == scrollRange) {
                        ivScrollbar.setVisibility(View.GONE);
                    } else {
                        ivScrollbar.setVisibility(View.VISIBLE);
                        // Scroll progress from 0 to 1. It is only computed when the range exceeds
                        // the visible extent, which keeps the denominator non-zero.
                        float wr = (float) offset / (float) (scrollRange - range);
                        int w1 = icon_bg.getWidth();
                        int w2 = ivScrollbar.getWidth();
                        float widthDiff = w1 * wr * (1f - v);
                        // The layout params must be set again for the new width to take effect.
                        layoutParams.width = ok_offset + (int) widthDiff;
                        ivScrollbar.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

}
