/*
 * Binds shopping-item data held in MultipleItemEntity maps onto RecyclerView holder views through
 * static methods that keep no state of their own. The entry binders (rootRpMainTabLimit,
 * rootRpMainGoods_Style2, rootRpMainGoodsSort_Style2 and the Rp_shoperSearch family) read prices
 * and flags from the entity and choose texts and visibility by member type. They then call shared
 * helpers such as configTopLeftTagView, viewTabConfig, isBoomPopRank and addPopAvatarList. Several
 * helpers parse a JSON style object stored under the "pei_gen_style_special" preference, and its
 * colours override the defaults. Some helpers read the visibility that an earlier helper just set,
 * so the order of calls inside a binder matters. Smaller helpers build SpannableStrings for
 * group-buy prices and link a dot indicator to a looping ViewPager2.
 */
package com.qualeza.latte.ec.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.MixSpannedUtil;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.detail.GoodAvatarAdapter;
import com.qualeza.latte.ec.main.adapter.GalleryDotImageAdapter;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.video.ListJzvdStdV;
import com.qualeza.latte.ui.widget.RoundBackgroundColorSpan;
import com.qualeza.latte.ui.widget.SingleLineFlowLayout;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ViewConfig {

    /**
     * 团购详情页面价格处理
     */
    public static SpannableString getTuanPrice_byTuanDetail(double price) {
        // Double concatenation uses Double.toString, so 20 becomes "¥ 20.0" and 19.9 becomes "¥
        // 19.9". No rounding or currency formatting is applied, so callers that need fixed
        // decimals must round before passing the value.
        String priceInfo = "¥ " + price;
        SpannableString spannableString = new SpannableString(priceInfo);
        // Shrinks only the first character, the ¥ sign, to 60% of the text size. The space and the
        // digits keep full size. INCLUSIVE_INCLUSIVE lets text inserted at either edge of the sign
        // take the same size.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 团购详情页面价格处理
     */
    public static SpannableString getTuanPrice_byTuanDetail(double display_price, double member_group_price, double store_group_price, double partner_group_price) {
        // Builds the same "¥ " string as the one-argument version from display_price, so both
        // overloads render identically for the same display price.
        String priceInfo = "¥ " + display_price;
        SpannableString spannableString = new SpannableString(priceInfo);
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 团购详情页面价格处理
     */
    public static SpannableString getTuanMarketPrice_byTuanDetail(double market_price) {
        // The strike-through runs from 0 to the length of the rebuilt string, so it covers both
        // the ¥ sign and the digits. For 99.0 the text "¥99.0" is struck across all five
        // characters. Unlike the detail price above, there is no space after ¥ and no size change.
        SpannableString spanString = new SpannableString("¥" + market_price);
        spanString.setSpan(new StrikethroughSpan(), 0, ("¥" + market_price).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 高亮显示还差的人数
     */
    public static SpannableString getTuanPeople_byTuanDetail(int totalNumber, int differNumber) {
        // For totalNumber 5 and differNumber 3 this yields "5人成团，还差3人". The highlighted part is
        // only the missing count.
        String info = totalNumber + "人成团，还差" + differNumber + "人";
        SpannableString spannableString = new SpannableString(info);
        // start is the index just after the 差 character. In the example above 差 sits at index 6,
        // so start is 7, the first digit of differNumber. indexOf finds the first 差, and the fixed
        // text before it contains none, so the number that follows is always the target.
        int start = info.indexOf("差") + 1;
        // Despite its name, end holds the digit count of differNumber and is used as a length. A
        // value of 3 gives 1 and 12 gives 2, so the red span covers exactly the number and stops
        // before the trailing 人. A negative value such as -2 gives 2 and the minus sign is
        // coloured too.
        int end = String.valueOf(differNumber).length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DF2B3F")), start, start + end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * Builds a title preceded by one coloured badge per platform entry. Each badge is a space plus
     * the entry's NAME field, drawn by RoundBackgroundColorSpan with the background colour from
     * the entry's "title" field and the text colour from its "value" field, followed by a plain
     * space. A null or empty list yields just titleStr with no spans.
     */
    private static SpannableStringBuilder getTitleSpannable(Context mContext, String titleStr, List<MultipleItemEntity> platFormList) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        MultipleItemEntity platItem;
        String title;
        int length = platFormList != null ? platFormList.size() : 0;

        for (int i = 0; i < length; i++) {
            platItem = platFormList.get(i);
            // The leading space is part of the badge text, so the span set below covers it along
            // with the name.
            title = " " + (String) platItem.getField(CommonOb.MultipleFields.NAME);
            spannableBuilder.append(title);
            String bgColor = platItem.getField("title");
            String textColor = platItem.getField("value");
            // The span is computed back from the builder's current end, so it covers exactly the
            // text just appended. With names "A" and "B" the builder becomes " A", " ", " B", " ",
            // then titleStr, and only " A" and " B" carry spans. Color.parseColor throws
            // IllegalArgumentException for colour strings it cannot parse.
            spannableBuilder.setSpan(new RoundBackgroundColorSpan(mContext, Color.parseColor(bgColor), Color.parseColor(textColor)),
                    spannableBuilder.length() - title.length(),
                    spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The separating space is appended after setSpan. With EXCLUSIVE_EXCLUSIVE flags the
            // span does not grow to include it, so each badge stays separated from the next one
            // and from the title.
            spannableBuilder.append(" ");

        }
        spannableBuilder.append(titleStr);

        return spannableBuilder;
    }

    /**
     * Shows title as plain text through rootInPlatFormTypeWithImage.
     */
    public static void rootInPlatFormType(Context mContext, Object platformType, String title, AppCompatTextView tvTitle) {
        rootInPlatFormTypeWithImage(mContext, platformType, title, tvTitle);
    }

    public static void rootInPlatFormTypeWithImage(Context mContext, Object platformType, String title, AppCompatTextView tvTitle) {
        tvTitle.setText(title);
    }

    /**
     * Decorates the title only when platformType is the String "3". In that case the fixed label
     * 热拍精选 is joined to the title with two spaces and handed to MixSpannedUtil together with
     * direction. An empty platformType, or any other String, sets the plain title. A non-empty
     * value that is not a String leaves tvTitle's text as it was.
     */
    public static void rootInPlatFormType(Context mContext, Object platformType, String title, AppCompatTextView tvTitle, String direction) {
        if (EmptyUtils.isNotEmpty(platformType)) {
            if (platformType instanceof String) {
                if (platformType.equals("3")) {
                    // direction "right" places the label after the title. Any other value,
                    // including null, places it before, because the literal's equals handles a
                    // null argument.
                    if ("right".equals(direction)) {
                        MixSpannedUtil.mixText(mContext, title + "  热拍精选", tvTitle, direction);
                    } else {
                        MixSpannedUtil.mixText(mContext, "热拍精选  " + title, tvTitle, direction);
                    }
                } else {
                    tvTitle.setText(title);
                }
            }
        } else {
            tvTitle.setText(title);
        }
    }

    public static void rootInPlatFormTypeWithImage(Context mContext, Object platformType, String title, AppCompatTextView tvTitle, String direction) {
        tvTitle.setText(title);
    }

    /**
     * Inflates the empty-state layout with no parent and returns it for the caller to attach.
     * title and subTitle fill the two text views. id is a drawable resource used as the image
     * view's background.
     */
    public static View setEmptyView(Context mContext, String title, String subTitle, int id) {
        // Passing null as the root means the XML root's layout width and height are not applied
        // until the view is added to a parent that supplies its own layout params.
        View empty_v = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
        AppCompatImageView iv_empty_img = empty_v.findViewById(R.id.empty_img);
        AppCompatTextView tv_empty_title = empty_v.findViewById(R.id.empty_title);
        AppCompatTextView tv_empty_item = empty_v.findViewById(R.id.empty_desc);
        tv_empty_title.setText(title);
        tv_empty_item.setText(subTitle);
        // The drawable is set as a background rather than as the image, so it stretches to the
        // view bounds. ContextCompat.getDrawable throws Resources.NotFoundException if id does not
        // name a drawable.
        iv_empty_img.setBackgroundDrawable(ContextCompat.getDrawable(mContext, id));
        return empty_v;
    }

    /**
     * Links a horizontal dot list to a ViewPager2. The dots are GalleryDotImageAdapter rows built
     * from dataList. The page callback marks the dot of the current real page by setting its
     * STATUS field to true and every other dot's to false. With more than two images the pager is
     * treated as looping, with one placeholder page at each end. The callback then maps pager
     * positions to dot indexes and, once scrolling stops, jumps off a placeholder. Any exception
     * during setup is printed and swallowed.
     */
    public static void initMagicIndicator(Context mContext, RecyclerView recyclerView, ViewPager2 dialogPlayViewPager, List<MultipleItemEntity> dataList) {
        try {
            // d_size is captured once here and used by both callbacks. A later change to
            // dataList's size does not change the looping decision or the index mapping.
            int d_size = dataList == null ? 0 : dataList.size();
            GalleryDotImageAdapter adapter = new GalleryDotImageAdapter(dataList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            //联动
            dialogPlayViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // childCurrent and newPosition start equal. For two or fewer images the pager
                    // position is used unchanged as the dot index.
                    int childCurrent = position;
                    int newPosition = childCurrent;
                    // For a looping pager holding five pages for three images, position 0 maps to
                    // dot 2 (the last dot) and position 4 maps to dot 0. Positions 1 to 3 map to
                    // dots 0 to 2 by subtracting one.
                    if (d_size > 2) {
                        //首尾为循环用的占位页，映射回真实数据下标
                        if (childCurrent == 0) {
                            // adapter here is the dot adapter, so this picks the last dot. The
                            // next test compares against the pager adapter's count, which includes
                            // the two placeholders.
                            newPosition = adapter.getItemCount() - 1;
                        } else if (childCurrent == dialogPlayViewPager.getAdapter().getItemCount() - 1) {
                            newPosition = 0;
                        } else {
                            newPosition = newPosition - 1;
                        }
                    }
                    // Every item is rewritten on each selection, so exactly one item has STATUS
                    // true when newPosition is inside the list, and none does when it is not. The
                    // flags are written onto the entity objects returned by adapter.getData().
                    List<MultipleItemEntity> data = adapter.getData();
                    List<MultipleItemEntity> newData = new ArrayList<>();
                    int size = data == null ? 0 : data.size();
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity item = data.get(i);
                        if (i == newPosition) {
                            item.setField(CommonOb.MultipleFields.STATUS, true);
                        } else {
                            item.setField(CommonOb.MultipleFields.STATUS, false);
                        }
                        newData.add(item);
                    }
                    // setNewData hands the rebuilt list to the dot adapter, so its rows are bound
                    // again with the new STATUS values.
                    adapter.setNewData(newData);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // The jump waits until the scroll is idle, so the swipe onto a placeholder
                    // finishes before the pager moves again.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        int current = dialogPlayViewPager.getCurrentItem();
                        if (d_size > 2) {//只有超过2个图片展示才做无限滑动特殊处理
                            // Landing on placeholder page 0 moves to count - 2, the real last
                            // page. Landing on the final placeholder moves to page 1, the real
                            // first page. With five pages, 0 goes to 3 and 4 goes to 1. The smooth
                            // flag animates the move, and the resulting page selection runs
                            // onPageSelected again with a real page.
                            if (current == 0) {
                                dialogPlayViewPager.setCurrentItem(dialogPlayViewPager.getAdapter().getItemCount() - 2, true);
                            }
                            if (current == dialogPlayViewPager.getAdapter().getItemCount() - 1) {
                                dialogPlayViewPager.setCurrentItem(1, true);
                            }
                        }
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 设置首页_猜你喜欢_热销商品奖励_style3
     */
    public static void initHomeLike3Style(Context context, MultipleItemEntity entity, MultipleViewHolder holder) {
        // Lays out one, two or three product images depending on the size of the LIST JSON array,
        // then tints the visible images for a sold-out item. An empty entity returns before any
        // view is touched.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        TextBoldView tvTagCenter = holder.getView(R.id.ivImg_tag_center);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatImageView ivImageLeft = holder.getView(R.id.ivImage_left);
        AppCompatImageView ivImageRight = holder.getView(R.id.ivImage_right);
        AppCompatImageView ivImageMid = holder.getView(R.id.ivImage_mid);
        // All three side images start hidden, so a recycled holder never keeps the side images of
        // a previous item. Each branch below re-shows only the slots it uses.
        ivImageLeft.setVisibility(View.GONE);
        ivImageRight.setVisibility(View.GONE);
        ivImageMid.setVisibility(View.GONE);

        JSONArray imageUrlList = entity.getField(CommonOb.MultipleFields.LIST);
        int size = imageUrlList == null ? 0 : imageUrlList.size();
        // Two images: the left slot becomes 160pt wide and the right 185pt, both converted to
        // pixels by AutoSizeUtils. The main image is set INVISIBLE rather than GONE, so it keeps
        // its measured space in the ConstraintLayout.
        if (size == 2) {
            ivImageLeft.setVisibility(View.VISIBLE);
            ivImageRight.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) ivImageLeft.getLayoutParams();
            ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) ivImageRight.getLayoutParams();
            leftLayoutParams.width = AutoSizeUtils.pt2px(context, 160);
            rightLayoutParams.width = AutoSizeUtils.pt2px(context, 185);
            ivImageLeft.setLayoutParams(leftLayoutParams);
            ivImageRight.setLayoutParams(rightLayoutParams);
            ivImage.setVisibility(View.INVISIBLE);
            String backUrl1 = imageUrlList.getString(0);
            String backUrl2 = imageUrlList.getString(1);
            int w2 = AutoSizeUtils.pt2px(context, 185);
            int h2 = AutoSizeUtils.pt2px(context, 160);
            // The crop suffix comes from a format string resource filled with pixel sizes. Here
            // the height is passed before the width, while img3 just below and the three-image
            // branch pass width first.
            String img2 = String.format(context.getString(R.string.String_image_url_crop_info), h2, w2, h2, w2);
            int w3 = AutoSizeUtils.pt2px(context, 185);
            int h3 = AutoSizeUtils.pt2px(context, 185);
            String img3 = String.format(context.getString(R.string.String_image_url_crop_info), w3, h3, w3, h3);
            // The suffix is skipped for URLs ending in .gif or .GIF, so animated images are
            // requested unchanged. An empty URL still gets the suffix appended. Both slots use
            // center crop and the index placeholder while loading.
            ImageShowUtils.load(context, ivImageLeft, backUrl1 + ((!TextUtils.isEmpty(backUrl1) && (backUrl1.endsWith(".gif") || backUrl1.endsWith(".GIF"))) ? "" : img2), new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder));
            ImageShowUtils.load(context, ivImageRight, backUrl2 + ((!TextUtils.isEmpty(backUrl2) && (backUrl2.endsWith(".gif") || backUrl2.endsWith(".GIF"))) ? "" : img3), new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder));
            // The main image's background is cleared, so no drawable remains behind the side
            // images.
            ivImage.setBackgroundDrawable(null);
        } else if (size == 3) {
            ivImageLeft.setVisibility(View.VISIBLE);
            ivImageRight.setVisibility(View.VISIBLE);
            ivImageMid.setVisibility(View.VISIBLE);
            int w1 = AutoSizeUtils.pt2px(context, 113);
            int h1 = AutoSizeUtils.pt2px(context, 185);
            String img1 = String.format(context.getString(R.string.String_image_url_crop_info), w1, h1, w1, h1);
            int w2 = AutoSizeUtils.pt2px(context, 113);
            int h2 = AutoSizeUtils.pt2px(context, 185);
            String img2 = String.format(context.getString(R.string.String_image_url_crop_info), w2, h2, w2, h2);
            int w3 = AutoSizeUtils.pt2px(context, 113);
            int h3 = AutoSizeUtils.pt2px(context, 185);
            String img3 = String.format(context.getString(R.string.String_image_url_crop_info), w3, h3, w3, h3);
            ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) ivImageLeft.getLayoutParams();
            ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) ivImageRight.getLayoutParams();
            leftLayoutParams.width = w1;
            rightLayoutParams.width = w1;
            ivImageLeft.setLayoutParams(leftLayoutParams);
            ivImageRight.setLayoutParams(rightLayoutParams);
            String backUrlLeft = imageUrlList.getString(0);
            String backUrlMid = imageUrlList.getString(1);
            String backUrlRight = imageUrlList.getString(2);
            // Left uses img2, mid img3 and right img1. All three suffixes are built from the same
            // 113 × 185 pt sizes, so the resulting URLs differ only in their base.
            ImageShowUtils.load(context, ivImageLeft, backUrlLeft + ((!TextUtils.isEmpty(backUrlLeft) && (backUrlLeft.endsWith(".gif") || backUrlLeft.endsWith(".GIF"))) ? "" : img2), new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder));
            ImageShowUtils.load(context, ivImageMid, backUrlMid + ((!TextUtils.isEmpty(backUrlMid) && (backUrlMid.endsWith(".gif") || backUrlMid.endsWith(".GIF"))) ? "" : img3), new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder));
            ImageShowUtils.load(context, ivImageRight, backUrlRight + ((!TextUtils.isEmpty(backUrlRight) && (backUrlRight.endsWith(".gif") || backUrlRight.endsWith(".GIF"))) ? "" : img1), new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder));
            ivImage.setBackgroundDrawable(null);
            ivImage.setVisibility(View.INVISIBLE);
        } else {
            // Every other count, including none or more than three, uses the single main image. It
            // shows the list's first URL when the list has exactly one entry, and otherwise the
            // entity's IMAGE_URL.
            String bgUrl = "";
            if (size == 1) {
                bgUrl = imageUrlList.getString(0);
            }
            // A single entry that is null or empty also falls back to IMAGE_URL.
            if (EmptyUtils.isEmpty(bgUrl)) {
                bgUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
            }
            // The full-slot suffix uses 185 × 351 pt, with height passed first, as in the card
            // binders below.
            int ssw1 = AutoSizeUtils.pt2px(context, 185);
            int ssh1 = AutoSizeUtils.pt2px(context, 351);
            String img1 = String.format(context.getString(R.string.String_image_url_crop_info), ssh1, ssw1, ssh1, ssw1);
            ImageShowUtils.load(context, ivImage, bgUrl + ((!TextUtils.isEmpty(bgUrl) && (bgUrl.endsWith(".gif") || bgUrl.endsWith(".GIF"))) ? "" : img1), new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder));
            // The side images are hidden again and the main image is made visible, undoing the
            // INVISIBLE state a previous two- or three-image item may have left on this holder.
            ivImageLeft.setVisibility(View.GONE);
            ivImageRight.setVisibility(View.GONE);
            ivImageMid.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
        }
        // Tinting applies only when USED_TAG is the string "0" and EXTEND_99 is not 1. Any other
        // combination clears all four colour filters, so a recycled holder loses an earlier tint.
        String usedTag = entity.getField(CommonOb.MultipleFields.USED_TAG);
        int inSale = entity.getField(CommonOb.ExtendFields.EXTEND_99);
        if (EmptyUtils.isNotEmpty(usedTag) && "0".equals(usedTag) && (inSale != 1)) {
            ColorMatrix colorMatrix = new ColorMatrix();
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
            // Only currently visible images are tinted with #80000000, black at alpha 0x80, so the
            // visibility set by the branches above must already be final when this runs.
            if (ivImageLeft.getVisibility() == View.VISIBLE) {
                ivImageLeft.setColorFilter(Color.parseColor("#80000000"));
            }
            if (ivImageRight.getVisibility() == View.VISIBLE) {
                ivImageRight.setColorFilter(Color.parseColor("#80000000"));
            }
            if (ivImageMid.getVisibility() == View.VISIBLE) {
                ivImageMid.setColorFilter(Color.parseColor("#80000000"));
            }
            if (ivImage.getVisibility() == View.VISIBLE) {
                // The main image stays untinted while the centre tag view is visible. That tag is
                // shown by configTopLeftTagView for sold-out items, so whether
                // configTopLeftTagView ran before this method changes the result.
                if (tvTagCenter.getVisibility() == View.VISIBLE) {
                    ivImage.setColorFilter(null);
                } else {
                    ivImage.setColorFilter(Color.parseColor("#80000000"));
                }
            }
        } else {
            ivImage.setColorFilter(null);
            ivImageLeft.setColorFilter(null);
            ivImageRight.setColorFilter(null);
            ivImageMid.setColorFilter(null);
        }
    }

    /**
     * 根据会员代码，给会员配置界面布局
     * @param memberType 会员代码
     * @param rootHolder item holder
     * @param itemEntity item 数据
     */
    public static void rootRpMainTabLimit(Context mContext, int memberType, MultipleViewHolder rootHolder, MultipleItemEntity itemEntity) {
        // Binds a full product card for the limit tab: image, role-based prices, the save or earn
        // label, the hot and top-left tags, a button whose click route depends on memberType and
        // item fields, the title and tags, the multi-image layout, the live badge and the
        // wholesale override. The steps run in a fixed order because later ones override
        // visibility set by earlier ones.
        AppCompatImageView ivImage = rootHolder.getView(R.id.ivImage);
        AppCompatTextView tvPrice = rootHolder.getView(R.id.tvPrice);
        AppCompatTextView tvMarketPrice = rootHolder.getView(R.id.tvMarketPrice);
        AppCompatTextView tvBtn = rootHolder.getView(R.id.tvBtn);
        AppCompatTextView tvBtnZ = rootHolder.getView(R.id.tvBtnZ);
        IconTextView tvBtnIcon = rootHolder.getView(R.id.tvBtn_icon);
        AppCompatTextView tvTag_Sell = rootHolder.getView(R.id.ivTag_Sell);

        String ivImage_url = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        double display_price = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
        double market_price = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double store_price = itemEntity.getField(CommonOb.GoodFields.STORE_PRICE);
        String itemTitle = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        double subPrice = itemEntity.getField(CommonOb.IndexFields.SUBPRICE);
        String itemSubTitle = itemEntity.getField(CommonOb.MultipleFields.TEXT);
        boolean showCoupon = itemEntity.getField(CommonOb.ExtendFields.EXTEND_10);

        //加载图片
        int w = AutoSizeUtils.pt2px(mContext, 185);
        int h = AutoSizeUtils.pt2px(mContext, 351);
        // Height is passed before width in the crop format, giving the suffix for a 185 × 351 pt
        // slot in pixels. .gif URLs skip it as elsewhere.
        String img1 = String.format(mContext.getString(R.string.String_image_url_crop_info), h, w, h, w);
        ImageShowUtils.load(mContext, ivImage, ivImage_url + ((!TextUtils.isEmpty(ivImage_url) && (ivImage_url.endsWith(".gif") || ivImage_url.endsWith(".GIF"))) ? "" : img1), new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder));

        //设置按钮状态

        StringBuffer stringBuffer = new StringBuffer();
        // memberType above 1 selects the earn prefix 赚 and a share button. 1 or below selects the
        // save prefix 省 and a buy button. The icon text is set in both cases, and the icon is
        // hidden immediately after.
        if (memberType > 1) {
            stringBuffer.append("赚 ");
            tvBtn.setText("分享");
            tvBtnIcon.setText("{icon-7bf}");
        } else {
            stringBuffer.append("省 ");
            tvBtn.setText("立即抢购");
            tvBtnIcon.setText("{icon-7b7}");
        }
        tvBtnIcon.setVisibility(View.GONE);
        tvBtn.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        // ShopAuthorUtil derives the main price for memberType from the store, display and market
        // prices. A second call gives the discount price, which is shown after the role
        // description from descShopPrice_GuessLike_byDiscount as roleMsg, " ¥" and the formatted
        // amount.
        double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, store_price, display_price, market_price);
        //显示折扣信息(用户角色)
        String roleMsg = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
        double shopDiscount = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType, store_price, display_price, market_price);
        String price = "¥" + TonnyUtil.doubleTrans(shopPrice);
        String priceDetail = roleMsg + " ¥" + TonnyUtil.doubleTrans(shopDiscount);
        tvPrice.setText(price);
        tvMarketPrice.setText(priceDetail);
        //设置显示状态
        if (memberType == 1) {
            int showAuthorPrice = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if (showAuthorPrice == 1) {
                tvMarketPrice.setVisibility(View.VISIBLE);
            } else if (itemEntity.containsKey(CommonOb.CommonFields.TIME_IS_SHOW)) {
                tvMarketPrice.setVisibility(View.VISIBLE);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
            }
        } else if (memberType == -1) {
            tvMarketPrice.setVisibility(View.GONE);
        } else {
            tvMarketPrice.setVisibility(View.VISIBLE);
        }
        TonnyUtil.tonnyShopPriceStyle(mContext, tvMarketPrice);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        // The format string is the chosen prefix plus "¥ %1$s". With memberType 2 the label reads
        // "赚 ¥ " followed by subPrice formatted by TonnyUtil.doubleTrans.
        tvBtnZ.setText(String.format(stringBuffer.append("¥ %1$s").toString(), TonnyUtil.doubleTrans(subPrice)));

        //设置热卖标识 start
        int isHotGoods = itemEntity.containsKey(CommonOb.GoodFields.GOOD_RANK_SHOW) ? (int) itemEntity.getField(CommonOb.GoodFields.GOOD_RANK_SHOW) : 0;
        AppCompatImageView ivHot = rootHolder.getView(R.id.item_img_rank_hot);
        // The hot icon set here can be hidden again by configTopLeftTagView, which runs right
        // after and hides it for sold-out and coupon-exchange items. Keep that call after this
        // step.
        if (isHotGoods == 1) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
        //设置热卖标识 结束
        configTopLeftTagView(mContext, rootHolder, itemEntity);

        // tvBtnZ shows only when subPrice is positive and memberType is above 1. In every other
        // case it is GONE.
        if (subPrice > 0 && memberType > 1) {
            tvBtnZ.setVisibility(View.VISIBLE);
        } else {
            tvBtnZ.setVisibility(View.GONE);
        }

        if (showCoupon) {
            tvTag_Sell.setVisibility(View.VISIBLE);
        } else {
            tvTag_Sell.setVisibility(View.GONE);
        }
        // The click handler reads MATERIAL_DATA and GOODS_ID when tapped, not when bound. When
        // EXTEND_82 equals "customize", both roles open the config activity with EXTEND_81 as
        // paramsId and differ only in show_share. Otherwise members above 1 open the share page
        // with sharePosition goods_list, and others open the goods detail page with the goods id.
        rootHolder.getView(R.id.tvBtnCl).setOnClickListener(v -> {
            GoodMaterialConverObject materialObject = itemEntity.getField(CommonOb.GoodFields.MATERIAL_DATA);
            int goodsId = itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
            if (memberType > 1) {
                if (itemEntity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
                    String sortType = itemEntity.getField(CommonOb.ExtendFields.EXTEND_82);
                    if (!TextUtils.isEmpty(sortType) && sortType.equals("customize")) {
                        String paramsId = itemEntity.getField(CommonOb.ExtendFields.EXTEND_81);
                        ARouter.getInstance().build("/activity/main/sort/config").withString("title", "活动页").withString("paramsId", paramsId).withBoolean("show_share", true).navigation();
                    } else {
                        ARouter.getInstance().build("/share/platform")
                                .withInt("id", goodsId)
                                .withString("sharePosition", "goods_list")
                                .navigation();
                    }
                } else {
                    ARouter.getInstance().build("/share/platform")
                            .withInt("id", goodsId)
                            .withString("sharePosition", "goods_list")
                            .navigation();
                }
            } else {
                if (itemEntity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
                    String sortType = itemEntity.getField(CommonOb.ExtendFields.EXTEND_82);
                    if (!TextUtils.isEmpty(sortType) && sortType.equals("customize")) {
                        String paramsId = itemEntity.getField(CommonOb.ExtendFields.EXTEND_81);
                        ARouter.getInstance().build("/activity/main/sort/config").withString("title", "活动页").withString("paramsId", paramsId).withBoolean("show_share", false).navigation();
                    } else {
                        ARouter.getInstance().build("/good/detail")
                                .withInt("id", goodsId)
                                .navigation();
                    }
                } else {
                    ARouter.getInstance().build("/good/detail")
                            .withInt("id", goodsId)
                            .navigation();
                }
            }

        });
        // good_type 3 makes viewTabConfig give the rank pill an 8pt or 14pt top margin, depending
        // on whether top tags exist.
        viewTabConfig(mContext, rootHolder, itemEntity, itemTitle, itemSubTitle, false, 3);
        // initHomeLike3Style runs after configTopLeftTagView, so its tint check sees the final
        // visibility of the centre tag.
        initHomeLike3Style(mContext, itemEntity, rootHolder);
        // The int conversion of EXTEND_15 and the live-layout toggle run in a try block. Any
        // exception there is printed and the binding continues to the pop image and wholesale
        // steps.
        try {
            int isLive = itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            rootHolder.setGone(R.id.layoutLive, isLive == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isBoomPopRank(rootHolder, itemEntity);
        // The wholesale check runs last. When IS_CAN_WHOLESALE is 1 it overrides the price,
        // secondary price, earn label and button visibility chosen above. A missing flag leaves
        // them as set.
        Object isCanWholesale;
        isCanWholesale = itemEntity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        if (EmptyUtils.isNotEmpty(isCanWholesale)) {
            int _isCanWholesale = (int) isCanWholesale;
            if (_isCanWholesale == 1) {
                tvPrice.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                tvBtnZ.setVisibility(View.GONE);
                rootHolder.getView(R.id.tvBtnCl).setVisibility(View.GONE);
            }
        }
    }

    public static void viewTabConfig(Context mContext, BaseViewHolder baseViewHolder, MultipleItemEntity itemEntity, String itemTitle, String subTitle, boolean isBold, int good_type) {
        // Resets the tag row, colours and fills the subtitle, and sets the title with its top tags
        // through TagTextView. When the holder has the rank pill item_pg_rank_scl, the pill is
        // passed to the title view, and its top margin is chosen from good_type and the number of
        // top tags.
        SingleLineFlowLayout flowLayout_top = baseViewHolder.getView(R.id.tagFlow);
        ShapeConstraintLayout pgCs = baseViewHolder.getView(R.id.item_pg_rank_scl);
        AppCompatTextView tvSubTitle = baseViewHolder.getView(R.id.tvSubTitle);
        // The flow layout is emptied on every bind, so tag views from a recycled item never
        // remain.
        flowLayout_top.removeAllViews();
        List<MultipleItemEntity> entities = new ArrayList<>();
        String tag = itemEntity.getField(CommonOb.CommonFields.TAG);
        if (!TextUtils.isEmpty(tag)) {
            entities.add(0, MultipleItemEntity.builder().setItemType(2227).setField(CommonOb.MultipleFields.TEXT, tag).build());
        }

        double direct_reduce_money = itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);

        List tagOrStickDatas_t = itemEntity.getField(CommonOb.ConfigTab.CONFIG_TAG_T);//顶部样式
        List tagOrStickDatas_b = itemEntity.getField(CommonOb.ConfigTab.CONFIG_TAG_B);//底部样式

        TagTextView tvTagName = baseViewHolder.getView(R.id.tvTagName);
        String subTitleColor = itemEntity.getField(CommonOb.MultipleFields.SUBTITLE_COLOR);
        // The item's own SUBTITLE_COLOR is applied first and the stored style's subtitle_colour
        // second, so the stored style wins when both exist. Either must be a colour string
        // Color.parseColor accepts.
        if (EmptyUtils.isNotEmpty(subTitleColor)) {
            tvSubTitle.setTextColor(Color.parseColor(subTitleColor));
        }
        // pei_gen_style_special is read from app preferences and parsed with fastjson on every
        // bind. JSON.parseObject throws on malformed text, and this method does not catch it.
        String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
        JSONObject _jb_cache_temp = null;
        if (EmptyUtils.isNotEmpty(configStyle)) {
            _jb_cache_temp = JSON.parseObject(configStyle);
        }
        String red_money_colour = "";
        if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
            red_money_colour = _jb_cache_temp.getString("subtitle_colour");
        }
        if (EmptyUtils.isNotEmpty(red_money_colour)) {
            tvSubTitle.setTextColor(Color.parseColor(red_money_colour));
        }
        tvTagName.setBold(isBold);
        // An empty subtitle is also cleared, not just hidden, so a reused view carries no stale
        // text.
        if (EmptyUtils.isNotEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setText("");
            tvSubTitle.setVisibility(View.GONE);
        }
        int allowKAM = itemEntity.getField(CommonOb.GoodFields.IS_CREDIT);
        // Layouts without the rank pill take the shorter setContentAndTagWithPay overload, and no
        // margin is adjusted.
        if (EmptyUtils.isNotEmpty(pgCs)) {
            int labelSize = tagOrStickDatas_t == null ? 0 : tagOrStickDatas_t.size();
            tvTagName.setContentAndTagWithPay(itemTitle, allowKAM, tagOrStickDatas_t, pgCs, good_type);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pgCs.getLayoutParams();
            // good_type 3 with two top tags gives 14pt, and good_type 3 with none gives 8pt.
            // good_type 2 gives 2pt, and any other type, such as 1, gives 4pt. The margin is
            // converted from pt by AutoSizeUtils and reapplied with setLayoutParams so the pill
            // relayouts.
            if (good_type == 3) {
                if (labelSize == 0) {
                    layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 8);
                } else {
                    layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 14);
                }
            } else if (good_type == 2) {
                layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 2);
            } else {
                layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 4);
            }
            pgCs.setLayoutParams(layoutParams);
        } else {
            tvTagName.setContentAndTagWithPay(itemTitle, allowKAM, tagOrStickDatas_t);
        }
    }

    /*
      根据配置不同样式标签 综合排序
     */
    public static void rootRpMainGoodsSort_Style2(Context mContext, int memberType, MultipleViewHolder rootHolder, MultipleItemEntity itemEntity) {

        // Binds a product card for the sort list: image, member price, discount text, hot and
        // top-left tags, a save or earn label, the coupon tag, the title and tags, the live badge
        // and the pop image. Clicks on tvBtnCl are reported to the adapter's child click listener
        // instead of being handled here.
        AppCompatImageView ivImage = rootHolder.getView(R.id.ivImage);
        AppCompatTextView tvPrice = rootHolder.getView(R.id.tvPrice);
        AppCompatTextView tvMarketPrice = rootHolder.getView(R.id.tvShopPrice);
        ConstraintLayout tvBtnZCl = rootHolder.getView(R.id.clSpecial);
        AppCompatTextView tvBtnZ_savePrice = rootHolder.getView(R.id.savePrice_z);
        AppCompatTextView savePrice = rootHolder.getView(R.id.savePrice);

        AppCompatTextView tvTag_Sell = rootHolder.getView(R.id.ivTag_Sell);

        String ivImage_url = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        double display_price = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
        double market_price = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double store_price = itemEntity.getField(CommonOb.GoodFields.STORE_PRICE);
        String itemTitle = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        String itemTag = itemEntity.getField(CommonOb.MultipleFields.USED_TAG);
        double subPrice = itemEntity.getField(CommonOb.IndexFields.SUBPRICE);
        String itemSubTitle = itemEntity.getField(CommonOb.MultipleFields.TEXT);
        boolean showCoupon = itemEntity.getField(CommonOb.ExtendFields.EXTEND_10);

        // The image loads without a crop suffix and with dontAnimate, so the placeholder is
        // swapped for the image without a transition.
        ImageShowUtils.load(mContext, ivImage, ivImage_url, new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder).dontAnimate());

        // The three prices go to the array overload of getShopPrice_byGuessLike in store, display,
        // market order. That is the same order the other binders use when passing them as separate
        // arguments.
        double[] doubles = new double[3];
        doubles[0] = store_price;
        doubles[1] = display_price;
        doubles[2] = market_price;
        double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, doubles);
        //显示折扣信息(用户角色)
        String roleMsg = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
        double shopDiscount = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType, store_price, display_price, market_price);
        String price = "¥" + TonnyUtil.doubleTrans(shopPrice);
        String priceDetail = roleMsg + " ¥" + TonnyUtil.doubleTrans(shopDiscount);
        tvPrice.setText(price);
        tvMarketPrice.setText(priceDetail);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        int allowKAM = itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
        //设置热卖标识 start
        int isHotGoods = itemEntity.getField(CommonOb.GoodFields.GOOD_RANK_SHOW);
        AppCompatImageView ivHot = rootHolder.getView(R.id.item_img_rank_hot);
        if (isHotGoods == 1) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
        //设置热卖标识 结束
        configTopLeftTagView(mContext, rootHolder, itemEntity);

        // The save label shows for every member type with a positive subPrice, prefixed 赚 above 1
        // and 省 otherwise. With subPrice 5 and memberType 1 the text is 省¥ followed by the
        // formatted amount, with no space after the sign.
        if (subPrice > 0) {
            tvBtnZ_savePrice.setVisibility(View.GONE);
            savePrice.setVisibility(View.VISIBLE);
            savePrice.setText((memberType > 1 ? "赚":"省") + String.format(new StringBuffer().append("¥%1$s").toString(), TonnyUtil.doubleTrans(subPrice)));
        } else {
            tvBtnZ_savePrice.setVisibility(View.GONE);
            savePrice.setVisibility(View.GONE);
        }

        if (showCoupon) {
            tvTag_Sell.setVisibility(View.VISIBLE);
        } else {
            tvTag_Sell.setVisibility(View.GONE);
        }
        // Registers tvBtnCl as a child click target, so the adapter's item-child click listener
        // receives taps on it.
        rootHolder.addOnClickListener(R.id.tvBtnCl);
        // good_type 2 gives the rank pill a 2pt top margin.
        viewTabConfig(mContext, rootHolder, itemEntity, itemTitle, itemSubTitle, false, 2);
        try {
            int isLive = itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            rootHolder.setGone(R.id.layoutLive, isLive == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isBoomPopRank(rootHolder, itemEntity);
    }


    /**
     * 根据会员代码，给会员配置界面布局
     * @param memberType 会员代码
     * @param rootHolder item holder
     * @param itemEntity item 数据
     */
    public static void rootRpMainGoods_Style2(Context mContext, int memberType, MultipleViewHolder rootHolder, MultipleItemEntity itemEntity) {

        // Binds the standard product card: image, prices with role text, hot and top-left tags,
        // the earn label for members above 1, the coupon tag, the title and tags, the live badge,
        // the cart icon and the pop image. It ends with the wholesale override.
        AppCompatImageView ivImage = rootHolder.getView(R.id.ivImage);
        AppCompatTextView tvPrice = rootHolder.getView(R.id.tvPrice);
        AppCompatTextView tvMarketPrice = rootHolder.getView(R.id.tvShopPrice);
        ConstraintLayout tvBtnZCl = rootHolder.getView(R.id.clSpecial);
        AppCompatTextView tvBtnZ_savePrice = rootHolder.getView(R.id.savePrice_z);
        AppCompatTextView savePrice = rootHolder.getView(R.id.savePrice);

        AppCompatTextView tvTag_Sell = rootHolder.getView(R.id.ivTag_Sell);

        String ivImage_url = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        double display_price = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
        double market_price = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double store_price = itemEntity.getField(CommonOb.GoodFields.STORE_PRICE);
        String itemTitle = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        String itemTag = itemEntity.getField(CommonOb.MultipleFields.USED_TAG);
        double subPrice = itemEntity.getField(CommonOb.IndexFields.SUBPRICE);
        String itemSubTitle = itemEntity.getField(CommonOb.MultipleFields.TEXT);
        boolean showCoupon = itemEntity.getField(CommonOb.ExtendFields.EXTEND_10);

        ImageShowUtils.load(mContext, ivImage, ivImage_url, new RequestOptions().centerCrop().placeholder(R.mipmap.ec_icon_index_placeholder).dontAnimate());

        double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, store_price, display_price, market_price);
        //显示折扣信息(用户角色)
        String roleMsg = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
        double shopDiscount = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType, store_price, display_price, market_price);
        String price = "¥" + TonnyUtil.doubleTrans(shopPrice);
        String priceDetail = roleMsg + " ¥" + TonnyUtil.doubleTrans(shopDiscount);
        tvPrice.setText(price);
        tvMarketPrice.setText(priceDetail);
        //设置显示状态
        if (memberType == 1) {
            int showAuthorPrice = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if (showAuthorPrice == 1) {
                tvMarketPrice.setVisibility(View.VISIBLE);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
            }
        } else if (memberType == -1) {
            tvMarketPrice.setVisibility(View.GONE);
        } else {
            tvMarketPrice.setVisibility(View.VISIBLE);
        }
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        int allowKAM = itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
        //设置热卖标识 start
        int isHotGoods = itemEntity.getField(CommonOb.GoodFields.GOOD_RANK_SHOW);
        AppCompatImageView ivHot = rootHolder.getView(R.id.item_img_rank_hot);
        if (isHotGoods == 1) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
        //设置热卖标识 结束
        configTopLeftTagView(mContext, rootHolder, itemEntity);

        // With subPrice 2.5 and memberType 3 the label reads "赚 ¥ " plus the formatted amount. It
        // then gets the save style from TonnyUtil. Members at 1 or below never see the label on
        // this card.
        if (subPrice > 0 && memberType > 1) {
            tvBtnZ_savePrice.setVisibility(View.GONE);
            savePrice.setVisibility(View.VISIBLE);
            savePrice.setText("赚" + String.format(new StringBuffer().append(" ¥ %1$s").toString(), TonnyUtil.doubleTrans(subPrice)));
            TonnyUtil.tonnySaveStyle1Style(mContext, savePrice);
        } else {
            tvBtnZ_savePrice.setVisibility(View.GONE);
            savePrice.setVisibility(View.GONE);
        }

        if (showCoupon) {
            tvTag_Sell.setVisibility(View.VISIBLE);
        } else {
            tvTag_Sell.setVisibility(View.GONE);
        }
        rootHolder.addOnClickListener(R.id.tvBtnCl);
        viewTabConfig(mContext, rootHolder, itemEntity, itemTitle, itemSubTitle, false, 2);
        try {
            int isLive = itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
            rootHolder.setGone(R.id.layoutLive, isLive == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IconTextView addCard = rootHolder.getView(R.id.addCardIcon);

        //判断是否显示购物车图标（用户角色）
        if (memberType <= 1) {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.VISIBLE);
            }
        } else {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.GONE);
            }
        }
        isBoomPopRank(rootHolder, itemEntity);
        Object isCanWholesale;
        isCanWholesale = itemEntity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        // When IS_CAN_WHOLESALE is 1, every price element and a visible cart icon are hidden,
        // overriding the member-based choices above. This must stay the last visibility step.
        if (EmptyUtils.isNotEmpty(isCanWholesale)) {
            int _isCanWholesale = (int) isCanWholesale;
            if (_isCanWholesale == 1) {
                tvPrice.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                savePrice.setVisibility(View.GONE);
                tvBtnZ_savePrice.setVisibility(View.GONE);
                if (addCard.getVisibility() == View.VISIBLE) {
                    addCard.setVisibility(View.GONE);
                }
            }
        }

    }

    public static void configTopLeftTagView(Context mContext, BaseViewHolder baseViewHolder, MultipleItemEntity itemEntity) {
        // Chooses the top-left badges: the sold-out badge when USED_TAG is "0", otherwise the
        // exchange badge when IS_COUPON_CONVERT is 1. Either badge hides the hot icon, so callers
        // set the hot icon before calling this.
        String used_tag = itemEntity.getField(CommonOb.MultipleFields.USED_TAG);
        int convert_type = itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
        TextBoldView tvImgBold = baseViewHolder.getView(R.id.ivImg_tag_center);
        TextBoldView tvImgBold_dh = baseViewHolder.getView(R.id.ivImg_tag_center_dh);
        AppCompatImageView ivHot = baseViewHolder.getView(R.id.item_img_rank_hot);
        int is_coupon_convert = itemEntity.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        // A null or empty USED_TAG falls into the else branch, like any value other than "0".
        if (EmptyUtils.isNotEmpty(used_tag) && "0".equals(used_tag)) {
            // The sold-out badge uses the centre tag view with white text on its own drawable.
            // initHomeLike3Style later reads this view's visibility to decide whether the main
            // image is tinted.
            tvImgBold.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_l_t_r_b_ec_ffe8f0));
            tvImgBold.setText("售空");
            tvImgBold.setTextColor(ContextCompat.getColor(mContext, R.color.comm_white));
            tvImgBold.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(ivHot)) {
                ivHot.setVisibility(View.GONE);
            }
        } else {
            // Not sold out: the centre tag hides, and the separate exchange badge view is shown or
            // hidden on its own.
            tvImgBold.setVisibility(View.GONE);
            if (is_coupon_convert == 1) {
                tvImgBold_dh.setText("兑换");
                if (EmptyUtils.isNotEmpty(ivHot)) {
                    ivHot.setVisibility(View.GONE);
                }
                // The exchange badge gets its background, visibility and blue text colour
                // together, so its look does not depend on the layout defaults.
                tvImgBold_dh.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_l_t_r_b_ec_e3f0fc));
                tvImgBold_dh.setVisibility(View.VISIBLE);
                tvImgBold_dh.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_3a9bf5));
            } else {
                tvImgBold_dh.setVisibility(View.GONE);
            }

        }

    }

    private void rootRankByInGroup(String appRange_ID, BaseViewHolder baseViewHolder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        boolean isHomeLike = EmptyUtils.isNotEmpty(item.getField("home_like"));
    }

    /**
     * 同一个设计风格 baseviewholder
     */
    public static void Rp_shoperSearch2(Context mContext, int mMemberType, BaseViewHolder viewHolder, MultipleItemEntity data) {
        // Binds the search-result card: video or image, title, coupon tag, hot and top-left tags,
        // earn label, member and secondary prices, live badge, subtitle with its configured
        // colour, title tags, cart icon and bottom margins. For items that carry the wholesale
        // flag it then sets the card height.
        AppCompatImageView ivImage = viewHolder.getView(R.id.ivImage);
        TextBoldView ivImgTagCenter = viewHolder.getView(R.id.ivImg_tag_center);
        TextBoldView ivImgTagCenterDh = viewHolder.getView(R.id.ivImg_tag_center_dh);
        AppCompatTextView tvPrice = viewHolder.getView(R.id.tvPrice);
        AppCompatTextView tvItemTitle = viewHolder.getView(R.id.tvTagName);
        AppCompatTextView tvMarketPrice = viewHolder.getView(R.id.tvShopPrice);
        AppCompatTextView tvShopName = viewHolder.getView(R.id.tvSubTitle);
        AppCompatTextView savePrice = viewHolder.getView(R.id.savePrice);
        AppCompatTextView savePrice_z = viewHolder.getView(R.id.savePrice_z);
        AppCompatTextView tvSell = viewHolder.getView(R.id.ivTag_Sell);

        String imageUrl = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        int video_status_swith = data.getField(CommonOb.ExtendFields.EXTEND_16);//是否有视频展示(1 显示)
        String video_url = data.getField(CommonOb.ExtendFields.EXTEND_14);//视频

        viewHolder.setGone(R.id.layoutVideo, video_status_swith == 1);
        viewHolder.setVisible(R.id.ivImage, !(video_status_swith == 1));
        // For video items, the cover goes into the player's thumbnail with center crop and 8pt
        // rounded top corners. setUp then receives EXTEND_14 as the URL, true as its second
        // argument and an empty title.
        if (video_status_swith == 1) {
            ListJzvdStdV videoplayer = viewHolder.getView(R.id.videoplayer);
            // load cover
            ImageShowUtils.load(mContext,
                    videoplayer.getThumbImageView(),
                    imageUrl,
                    ImageOptionUtils.getNormalOptions().transform(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8),
                            0, RoundedCornersTransformation.CornerType.TOP)).dontAnimate());
            videoplayer.setUp(video_url, true, "");
        } else {
            // Without video, a 170 × 170 pt crop suffix is appended, width first, except for .gif
            // URLs.
            int imgW = AutoSizeUtils.pt2px(mContext, 170);
            int imgH = AutoSizeUtils.pt2px(mContext, 170);
            String _imgUrl = String.format(mContext.getString(R.string.String_image_url_crop_info), imgW, imgH, imgW, imgH);
            ImageShowUtils.load(mContext, ivImage, imageUrl + ((!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) ? "" : _imgUrl), ImageOptionUtils.getNormalOptions());
        }
        String title = data.getField(CommonOb.MultipleFields.TITLE);//商品名称
        String subtitle = data.getField(CommonOb.MultipleFields.TEXT);//副标题
        tvItemTitle.setText(title);
        // EXTEND_10 is cast straight to boolean and decides whether the coupon tag shows.
        tvSell.setVisibility((boolean) data.getField(CommonOb.ExtendFields.EXTEND_10) ? View.VISIBLE : View.GONE);
        String usedTag = data.getField(CommonOb.MultipleFields.USED_TAG);
        int inSale = data.getField(CommonOb.ExtendFields.EXTEND_99);
        int isHotGoods = data.containsKey(CommonOb.GoodFields.GOOD_RANK_SHOW) ? (int) data.getField(CommonOb.GoodFields.GOOD_RANK_SHOW) : 0;
        AppCompatImageView ivHot = viewHolder.getView(R.id.item_img_rank_hot);
        if (isHotGoods == 1) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
        // configTopLeftTagView follows the hot-icon step, so sold-out and exchange badges can hide
        // the hot icon.
        configTopLeftTagView(mContext, viewHolder, data);
        //配置cl_info start
        double goodShopPrice = data.getField(CommonOb.GoodFields.SHOP_PRICE);
        double goodOriginalPrice = data.getField(CommonOb.GoodFields.ORIGINAL_PRICE);//原价
        double goodStorePrice = data.getField(CommonOb.GoodFields.STORE_PRICE);

        double subPrice = data.getField(CommonOb.IndexFields.SUBPRICE);
        // The earn label needs both a positive subPrice and memberType above 1. The alternative
        // label view savePrice_z is hidden in both branches.
        if (subPrice > 0 && mMemberType > 1) {
            savePrice_z.setVisibility(View.GONE);
            savePrice.setVisibility(View.VISIBLE);
            savePrice.setText("赚" + String.format(new StringBuffer().append(" ¥ %1$s").toString(), TonnyUtil.doubleTrans(subPrice)));
            TonnyUtil.tonnySaveStyle1Style(mContext, savePrice);
        } else {
            savePrice_z.setVisibility(View.GONE);
            savePrice.setVisibility(View.GONE);
        }

        // tvPrice shows the member price. The secondary line shows 团购 with the shop price for
        // members above 1 and 原价 with the original price for others, for example "原价 ¥" plus the
        // formatted original price.
        double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, goodStorePrice, goodShopPrice, goodOriginalPrice);
        tvPrice.setText("¥" + TonnyUtil.doubleTrans(shopPrice));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        if (mMemberType > 1) {
            String priceTxt = "团购 ¥" + TonnyUtil.doubleTrans(goodShopPrice);
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(priceTxt);
        } else {
            String priceTxt = "原价 ¥" + TonnyUtil.doubleTrans(goodOriginalPrice);
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(priceTxt);
        }

        //配置cl_info end

        int isLive = data.getField(CommonOb.ExtendFields.EXTEND_15);
        viewHolder.setGone(R.id.layoutLive, isLive == 1);

        SingleLineFlowLayout flowLayout_top = viewHolder.getView(R.id.tagFlow);
        // The tag row is cleared here, and the subtitle and title steps below are done inline
        // rather than through viewTabConfig, so no rank pill margin is applied.
        flowLayout_top.removeAllViews();
        List<MultipleItemEntity> entities = new ArrayList<>();
        String tag = data.getField(CommonOb.CommonFields.TAG);
        if (!TextUtils.isEmpty(tag)) {
            entities.add(0, MultipleItemEntity.builder().setItemType(2227).setField(CommonOb.MultipleFields.TEXT, tag).build());
        }
        double direct_reduce_money = data.getField(CommonOb.ExtendFields.EXTEND_13);
        List tagOrStickDatas_t = data.getField(CommonOb.ConfigTab.CONFIG_TAG_T);//顶部样式
        List tagOrStickDatas_b = data.getField(CommonOb.ConfigTab.CONFIG_TAG_B);//底部样式

        TagTextView tvTagName = viewHolder.getView(R.id.tvTagName);
        tvTagName.setBold(false);
        TagTextView tvTagName_b = viewHolder.getView(R.id.tvTagName_b);
        tvTagName_b.setBold(false);
        String subtitleColour = data.getField(CommonOb.MultipleFields.SUBTITLE_COLOR);
        if (EmptyUtils.isNotEmpty(subtitleColour)) {
            tvShopName.setTextColor(Color.parseColor(subtitleColour));
        }
        // The stored style's subtitle_colour overrides SUBTITLE_COLOR because it is applied
        // second.
        String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
        JSONObject _jb_cache_temp = null;
        if (EmptyUtils.isNotEmpty(configStyle)) {
            _jb_cache_temp = JSON.parseObject(configStyle);
        }
        String red_money_colour = "";
        if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
            red_money_colour = _jb_cache_temp.getString("subtitle_colour");
        }
        if (EmptyUtils.isNotEmpty(red_money_colour)) {
            tvShopName.setTextColor(Color.parseColor(red_money_colour));
        }
        if (EmptyUtils.isNotEmpty(subtitle)) {
            tvShopName.setText(subtitle);
            tvShopName.setVisibility(View.VISIBLE);
        } else {
            tvShopName.setVisibility(View.GONE);
        }
        tvTagName.setGravity(Gravity.TOP);

        IconTextView addCard = viewHolder.getView(R.id.addCardIcon);
        //判断是否显示购物车图标（用户角色）
        if (mMemberType <= 1) {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.GONE);
            }
        } else {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.GONE);
            }
        }
        // The cast requires tvShopPrice to sit directly in a ConstraintLayout. A different parent
        // would make it throw ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMarketPrice.getLayoutParams();
        // For memberType 1 with show_list_price 1, the secondary price shows with a 10pt bottom
        // margin. With any other setting it hides and its margin becomes 0. In both memberType 1
        // cases the cart icon's bottom margin becomes 0. Other member types keep a 10pt margin on
        // the secondary price.
        if (mMemberType == 1) {
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) addCard.getLayoutParams();
            int showAuthorPrice = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if (showAuthorPrice == 1) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                layoutParams1.bottomMargin = 0;
                layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
                layoutParams1.bottomMargin = 0;
                layoutParams.bottomMargin = 0;
            }
            addCard.setLayoutParams(layoutParams1);
        } else {
            layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
        }
        tvMarketPrice.setLayoutParams(layoutParams);

        int allowKAM = data.getField(CommonOb.GoodFields.IS_CREDIT);
        tvTagName.setContentAndTagWithPay(title, allowKAM, tagOrStickDatas_t);
        isBoomPopRank(viewHolder, data);
        Object isCanWholesale;
        isCanWholesale = data.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        // Only items that carry IS_CAN_WHOLESALE change the card height: 307pt when the flag is 1
        // (prices hidden) and 334pt for any other value. Items without the flag keep the height
        // from the layout or an earlier binding of this holder.
        if (EmptyUtils.isNotEmpty(isCanWholesale)) {
            CardView layoutItem = viewHolder.getView(R.id.layoutItem);
            // layoutParams is reused for the CardView, which must therefore also be a direct child
            // of a ConstraintLayout.
            layoutParams = (ConstraintLayout.LayoutParams) layoutItem.getLayoutParams();
            int _isCanWholesale = (int) isCanWholesale;
            if (_isCanWholesale == 1) {
                tvPrice.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                savePrice.setVisibility(View.GONE);
                savePrice_z.setVisibility(View.GONE);
                if (addCard.getVisibility() == View.VISIBLE) {
                    addCard.setVisibility(View.GONE);
                }
                layoutParams.height = AutoSizeUtils.pt2px(mContext, 307);
            } else {
                layoutParams.height = AutoSizeUtils.pt2px(mContext, 334);
            }
            layoutItem.setLayoutParams(layoutParams);
        }
    }

    public static void Rp_shoperSearch2AndChangeHeight(Context mContext, int mMemberType, BaseViewHolder viewHolder, MultipleItemEntity data) {
        // Same binding as Rp_shoperSearch2, except that the card height follows the secondary
        // price line: 334pt when it ends up visible and 320pt when hidden. The wholesale flag is
        // not consulted here.
        AppCompatImageView ivImage = viewHolder.getView(R.id.ivImage);
        TextBoldView ivImgTagCenter = viewHolder.getView(R.id.ivImg_tag_center);
        AppCompatTextView tvPrice = viewHolder.getView(R.id.tvPrice);
        AppCompatTextView tvItemTitle = viewHolder.getView(R.id.tvTagName);
        AppCompatTextView tvMarketPrice = viewHolder.getView(R.id.tvShopPrice);
        AppCompatTextView tvShopName = viewHolder.getView(R.id.tvSubTitle);
        CardView layoutItem = viewHolder.getView(R.id.layoutItem);
        AppCompatTextView savePrice = viewHolder.getView(R.id.savePrice);
        AppCompatTextView savePrice_z = viewHolder.getView(R.id.savePrice_z);
        AppCompatTextView tvSell = viewHolder.getView(R.id.ivTag_Sell);


        String imageUrl = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        int video_status_swith = data.getField(CommonOb.ExtendFields.EXTEND_16);//是否有视频展示(1 显示)
        String video_url = data.getField(CommonOb.ExtendFields.EXTEND_14);//视频

        viewHolder.setGone(R.id.layoutVideo, video_status_swith == 1);
        viewHolder.setVisible(R.id.ivImage, !(video_status_swith == 1));
        if (video_status_swith == 1) {
            ListJzvdStdV videoplayer = viewHolder.getView(R.id.videoplayer);
            // load cover
            ImageShowUtils.load(mContext, videoplayer.getThumbImageView(), imageUrl,
                    ImageOptionUtils.getNormalOptions().transform(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8), 0,
                            RoundedCornersTransformation.CornerType.TOP)).dontAnimate());
            videoplayer.setUp(video_url, true, "");
        } else {
            int imgW = AutoSizeUtils.pt2px(mContext, 170);
            int imgH = AutoSizeUtils.pt2px(mContext, 170);
            String _imgUrl = String.format(mContext.getString(R.string.String_image_url_crop_info), imgW, imgH, imgW, imgH);
            ImageShowUtils.load(mContext, ivImage, imageUrl + ((!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) ? "" : _imgUrl), ImageOptionUtils.getNormalOptions());
        }
        String title = data.getField(CommonOb.MultipleFields.TITLE);//商品名称
        String subtitle = data.getField(CommonOb.MultipleFields.TEXT);//副标题
        tvItemTitle.setText(title);
        tvSell.setVisibility((boolean) data.getField(CommonOb.ExtendFields.EXTEND_10) ? View.VISIBLE : View.GONE);
        String usedTag = data.getField(CommonOb.MultipleFields.USED_TAG);
        int inSale = data.getField(CommonOb.ExtendFields.EXTEND_99);
        int isHotGoods = data.containsKey(CommonOb.GoodFields.GOOD_RANK_SHOW) ? (int) data.getField(CommonOb.GoodFields.GOOD_RANK_SHOW) : 0;
        AppCompatImageView ivHot = viewHolder.getView(R.id.item_img_rank_hot);
        if (isHotGoods == 1) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
        configTopLeftTagView(mContext, viewHolder, data);
        //配置cl_info start
        double goodShopPrice = data.getField(CommonOb.GoodFields.SHOP_PRICE);
        double goodOriginalPrice = data.getField(CommonOb.GoodFields.ORIGINAL_PRICE);//原价
        double goodStorePrice = data.getField(CommonOb.GoodFields.STORE_PRICE);

        double subPrice = data.getField(CommonOb.IndexFields.SUBPRICE);
        // The card's params are fetched early, and their height is only set once the secondary
        // price visibility is final.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutItem.getLayoutParams();
        if (subPrice > 0 && mMemberType > 1) {
            savePrice_z.setVisibility(View.GONE);
            savePrice.setVisibility(View.VISIBLE);
            savePrice.setText("赚" + String.format(new StringBuffer().append(" ¥ %1$s").toString(), TonnyUtil.doubleTrans(subPrice)));
            TonnyUtil.tonnySaveStyle1Style(mContext, savePrice);
        } else {
            savePrice_z.setVisibility(View.GONE);
            savePrice.setVisibility(View.GONE);
        }
        layoutItem.setLayoutParams(layoutParams);
        double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, goodStorePrice, goodShopPrice, goodOriginalPrice);
        tvPrice.setText("¥" + TonnyUtil.doubleTrans(shopPrice));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        if (mMemberType > 1) {
            String priceTxt = "团购 ¥" + TonnyUtil.doubleTrans(goodShopPrice);
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(priceTxt);
        } else {
            String priceTxt = "原价 ¥" + TonnyUtil.doubleTrans(goodOriginalPrice);
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(priceTxt);
        }

        //配置cl_info end

        int isLive = data.getField(CommonOb.ExtendFields.EXTEND_15);
        viewHolder.setGone(R.id.layoutLive, isLive == 1);

        SingleLineFlowLayout flowLayout_top = viewHolder.getView(R.id.tagFlow);
        flowLayout_top.removeAllViews();
        List<MultipleItemEntity> entities = new ArrayList<>();
        String tag = data.getField(CommonOb.CommonFields.TAG);
        if (!TextUtils.isEmpty(tag)) {
            entities.add(0, MultipleItemEntity.builder().setItemType(2227).setField(CommonOb.MultipleFields.TEXT, tag).build());
        }
        double direct_reduce_money = data.getField(CommonOb.ExtendFields.EXTEND_13);
        List tagOrStickDatas_t = data.getField(CommonOb.ConfigTab.CONFIG_TAG_T);//顶部样式
        List tagOrStickDatas_b = data.getField(CommonOb.ConfigTab.CONFIG_TAG_B);//底部样式

        TagTextView tvTagName = viewHolder.getView(R.id.tvTagName);
        tvTagName.setBold(false);
        TagTextView tvTagName_b = viewHolder.getView(R.id.tvTagName_b);
        tvTagName_b.setBold(false);
        String subtitleColour = data.getField(CommonOb.MultipleFields.SUBTITLE_COLOR);
        if (EmptyUtils.isNotEmpty(subtitleColour)) {
            tvShopName.setTextColor(Color.parseColor(subtitleColour));
        }
        String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
        JSONObject _jb_cache_temp = null;
        if (EmptyUtils.isNotEmpty(configStyle)) {
            _jb_cache_temp = JSON.parseObject(configStyle);
        }
        String red_money_colour = "";
        if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
            red_money_colour = _jb_cache_temp.getString("subtitle_colour");
        }
        if (EmptyUtils.isNotEmpty(red_money_colour)) {
            tvShopName.setTextColor(Color.parseColor(red_money_colour));
        }
        if (EmptyUtils.isNotEmpty(subtitle)) {
            tvShopName.setText(subtitle);
            tvShopName.setVisibility(View.VISIBLE);
        } else {
            tvShopName.setVisibility(View.GONE);
        }

        IconTextView addCard = viewHolder.getView(R.id.addCardIcon);
        //判断是否显示购物车图标（用户角色）
        if (mMemberType <= 1) {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.GONE);
            }
        } else {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.GONE);
            }
        }
        // The memberType 1 step below can hide tvShopPrice based on show_list_price, which in turn
        // decides the card height.
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvMarketPrice.getLayoutParams();
        if (mMemberType == 1) {
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) addCard.getLayoutParams();
            int showAuthorPrice = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if (showAuthorPrice == 1) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                layoutParams2.bottomMargin = 0;
                layoutParams1.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
                layoutParams2.bottomMargin = 0;
                layoutParams1.bottomMargin = 0;
            }
            addCard.setLayoutParams(layoutParams2);
        } else {
            layoutParams1.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
        }
        tvMarketPrice.setLayoutParams(layoutParams1);

        // This check must come after the memberType 1 preference step. For memberType 1 with
        // show_list_price 0 the card is 320pt, and for member types above 1 it is 334pt.
        if (tvMarketPrice.getVisibility() == View.VISIBLE) {
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 334);
        } else {
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 320);
        }
        layoutItem.setLayoutParams(layoutParams);

        int allowKAM = data.getField(CommonOb.GoodFields.IS_CREDIT);
        tvTagName.setContentAndTagWithPay(title, allowKAM, tagOrStickDatas_t);
        isBoomPopRank(viewHolder, data);
    }

    /**
     * 猜你喜欢（同一个item baseviewholder）
     */
    public static void Rp_shoperSearch(Context mContext, int mMemberType, BaseViewHolder viewHolder, MultipleItemEntity data) {
        // Binds the guess-you-like card: video or image, the title and tags through viewTabConfig,
        // prices and their bottom margins, the pop image, the group avatar row anchored to the
        // price, and the wholesale override.
        AppCompatImageView ivImage = viewHolder.getView(R.id.ivImage);
        TextBoldView ivImgTagCenter = viewHolder.getView(R.id.ivImg_tag_center);
        AppCompatTextView tvPrice = viewHolder.getView(R.id.tvPrice);
        AppCompatTextView tvItemTitle = viewHolder.getView(R.id.tvTagName);
        AppCompatTextView tvMarketPrice = viewHolder.getView(R.id.tvShopPrice);
        AppCompatTextView savePrice = viewHolder.getView(R.id.savePrice);
        AppCompatTextView savePrice_z = viewHolder.getView(R.id.savePrice_z);
        AppCompatTextView tvSell = viewHolder.getView(R.id.ivTag_Sell);


        String imageUrl = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        int video_status_swith = data.getField(CommonOb.ExtendFields.EXTEND_16);//是否有视频展示(1 显示)
        String video_url = data.getField(CommonOb.ExtendFields.EXTEND_14);//视频
        // The visibility toggles are wrapped in a try block, so a failure there is printed and the
        // rest of the card still binds.
        try {
            viewHolder.setGone(R.id.layoutVideo, video_status_swith == 1);
            viewHolder.setVisible(R.id.ivImage, !(video_status_swith == 1));
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (video_status_swith == 1) {
            ListJzvdStdV videoplayer = viewHolder.getView(R.id.videoplayer);
            // load cover
            ImageShowUtils.load(mContext, videoplayer.getThumbImageView(), imageUrl,
                    ImageOptionUtils.getNormalOptions().transform(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8), 0,
                            RoundedCornersTransformation.CornerType.TOP)));
            videoplayer.setUp(video_url, true, "");
        } else {
            int imgW = AutoSizeUtils.pt2px(mContext, 170);
            int imgH = AutoSizeUtils.pt2px(mContext, 170);
            String _imgUrl = String.format(mContext.getString(R.string.String_image_url_crop_info), imgW, imgH, imgW, imgH);
            ImageShowUtils.load(mContext, ivImage, imageUrl + ((!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) ? "" : _imgUrl), ImageOptionUtils.getNormalOptions());
        }
        String title = data.getField(CommonOb.MultipleFields.TITLE);//商品名称
        String subtitle = data.getField(CommonOb.MultipleFields.TEXT);//副标题
        tvItemTitle.setText(title);
        tvSell.setVisibility((boolean) data.getField(CommonOb.ExtendFields.EXTEND_10) ? View.VISIBLE : View.GONE);
        String usedTag = data.getField(CommonOb.MultipleFields.USED_TAG);
        int inSale = data.getField(CommonOb.ExtendFields.EXTEND_99);
        int isHotGoods = data.containsKey(CommonOb.GoodFields.GOOD_RANK_SHOW) ? (int) data.getField(CommonOb.GoodFields.GOOD_RANK_SHOW) : 0;
        AppCompatImageView ivHot = viewHolder.getView(R.id.item_img_rank_hot);
        if (isHotGoods == 1) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
        configTopLeftTagView(mContext, viewHolder, data);
        //配置cl_info start
        double goodShopPrice = data.getField(CommonOb.GoodFields.SHOP_PRICE);
        double goodOriginalPrice = data.getField(CommonOb.GoodFields.ORIGINAL_PRICE);//原价
        double goodStorePrice = data.getField(CommonOb.GoodFields.STORE_PRICE);

        double subPrice = data.getField(CommonOb.IndexFields.SUBPRICE);
        if (subPrice > 0 && mMemberType > 1) {
            savePrice_z.setVisibility(View.GONE);
            savePrice.setVisibility(View.VISIBLE);
            savePrice.setText("赚" + String.format(new StringBuffer().append(" ¥ %1$s").toString(), TonnyUtil.doubleTrans(subPrice)));
            TonnyUtil.tonnySaveStyle1Style(mContext, savePrice);
        } else {
            savePrice_z.setVisibility(View.GONE);
            savePrice.setVisibility(View.GONE);
        }

        double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, goodStorePrice, goodShopPrice, goodOriginalPrice);
        tvPrice.setText("¥" + TonnyUtil.doubleTrans(shopPrice));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        // Members above 1 see the 团购 line. For others it is hidden here, and the memberType 1 step
        // below shows it again when show_list_price is 1, so types 0 and -1 keep it hidden.
        if (mMemberType > 1) {
            String priceTxt = "团购 ¥" + TonnyUtil.doubleTrans(goodShopPrice);
            tvMarketPrice.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(priceTxt);
            try {
                spannableString.setSpan(null, priceTxt.indexOf("¥"), priceTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
            tvMarketPrice.setText(spannableString);
        } else {
            String priceTxt = "原价 ¥" + TonnyUtil.doubleTrans(goodOriginalPrice);
            tvMarketPrice.setVisibility(View.GONE);
            SpannableString spannableString = new SpannableString(priceTxt);
            try {
                spannableString.setSpan(null, priceTxt.indexOf("¥"), priceTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
            tvMarketPrice.setText(spannableString);
        }

        //配置cl_info end

        int isLive = data.getField(CommonOb.ExtendFields.EXTEND_15);
        viewHolder.setGone(R.id.layoutLive, isLive == 1);

        // good_type 1 gives the rank pill a 4pt top margin. viewTabConfig also applies the stored
        // subtitle colour and the top tags.
        viewTabConfig(mContext, viewHolder, data, title, subtitle, false, 1);

        IconTextView addCard = viewHolder.getView(R.id.addCardIcon);
        //判断是否显示购物车图标（用户角色）
        if (mMemberType <= 1) {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.GONE);
            }
        } else {
            if (EmptyUtils.isNotEmpty(addCard)) {
                addCard.setVisibility(View.GONE);
            }
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMarketPrice.getLayoutParams();
        ConstraintLayout.LayoutParams priceLayoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
        if (mMemberType == 1) {
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) addCard.getLayoutParams();
            int showAuthorPrice = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if (showAuthorPrice == 1) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                layoutParams1.bottomMargin = 0;
                layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
                layoutParams1.bottomMargin = 0;
                layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
            }
            addCard.setLayoutParams(layoutParams1);
            priceLayoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
        } else {
            layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
            priceLayoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 2);
        }
        tvMarketPrice.setLayoutParams(layoutParams);
        tvPrice.setLayoutParams(priceLayoutParams);
        // isBoomPopRank runs next. The following addPopAvatarList call with imageType 1 then
        // centres the avatar row vertically on tvPrice.
        isBoomPopRank(viewHolder, data);
        //item添加团实时信息
        addPopAvatarList(mContext, viewHolder, data, 1);
        // The wholesale override comes after the avatar row, so it does not affect that row. It
        // only hides prices, labels and a visible cart icon.
        Object isCanWholesale;
        isCanWholesale = data.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        if (EmptyUtils.isNotEmpty(isCanWholesale)) {
            int _isCanWholesale = (int) isCanWholesale;
            if (_isCanWholesale == 1) {
                tvPrice.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                savePrice.setVisibility(View.GONE);
                savePrice_z.setVisibility(View.GONE);
                if (addCard.getVisibility() == View.VISIBLE) {
                    addCard.setVisibility(View.GONE);
                }
            }
        }
    }


    public static void isOpenFireShow(BaseViewHolder vholder, MultipleItemEntity data) {
        // Shows the open-group line only when TUAN_OPEN is true. It returns early for an empty
        // entity or a layout without open_fire_lly. The text joins the stock and the want count,
        // so stock "20" and count "35" give "开团数量20 35人想买". When hidden, the text is cleared so a
        // recycled view keeps nothing.
        if (EmptyUtils.isEmpty(data)) return;
        LinearLayoutCompat isOpenFireLayout = vholder.getView(R.id.open_fire_lly);
        if (EmptyUtils.isEmpty(isOpenFireLayout)) return;
        AppCompatTextView isOpenFire_tv = vholder.getView(R.id.open_fire_desc);
        boolean isTuan = data.getField(CommonOb.TuanClzOpen.TUAN_OPEN);
        String tuanStock = data.getField(CommonOb.TuanClzOpen.TUAN_STOCK);
        String tuanWantCount = data.getField(CommonOb.TuanClzOpen.TUAN_WANT_NUMBER);
        StringBuffer stringBuffer = new StringBuffer();
        String openInfo = stringBuffer.append("开团数量").append(tuanStock).append(" ").append(tuanWantCount).append("人想买").toString();
        if (isTuan) {
            isOpenFireLayout.setVisibility(View.VISIBLE);
            isOpenFire_tv.setText(openInfo);
        } else {
            isOpenFireLayout.setVisibility(View.GONE);
            isOpenFire_tv.setText("");
        }
    }

    //爆款图标，目前两种情况都隐藏
    public static void isBoomPopRank(BaseViewHolder viewHolder, MultipleItemEntity data) {
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        AppCompatImageView boom_bottomMenu = viewHolder.getView(R.id.ivPopImage);
        int poprank = data.getField(CommonOb.GoodFields.IS_BOOM);
        if (poprank == 0) {
            boom_bottomMenu.setVisibility(View.GONE);
        } else {
            boom_bottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * 商品详情的跟团头像列表及跟团、浏览人数
     */
    public static void addPopAvatarGoodsDetail(Context mContext, BaseViewHolder helper, MultipleItemEntity data) {
        // Fills the goods-detail row of group-member avatars and the joined and viewed counts. The
        // count text is styled by TonnyUtil first and then recoloured with the stored
        // group_num_colour when present.
        ConstraintLayout avatarListCl = helper.getView(R.id.avatarListCl);
        AppCompatTextView avatarTv = helper.getView(R.id.avatarTv);
        RecyclerView avatarList = helper.getView(R.id.avatarList);
        // A new LinearLayoutManager and a new GoodAvatarAdapter are set on every bind. Only the
        // decoration is guarded, so it is added once per RecyclerView.
        avatarList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List avatarDataList = data.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST);
        avatarListCl.setVisibility(View.VISIBLE);
        GoodAvatarAdapter adapter = new GoodAvatarAdapter(avatarDataList);
        int dic_posi = data.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR);
        String avatar_number = data.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER);
        avatarList.setAdapter(adapter);
        if (avatarList.getItemDecorationCount() == 0) {
            avatarList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each avatar except the last gets a negative 4pt right offset, so neighbours
                    // overlap by that amount. The last keeps 0 so the row ends at its own edge.
                    if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
                        outRect.right = AutoSizeUtils.pt2px(mContext, -4);
                    } else {
                        outRect.right = AutoSizeUtils.pt2px(mContext, 0);
                    }
                }
            });
        }
        String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
        JSONObject _jb_cache_temp = null;
        if (EmptyUtils.isNotEmpty(configStyle)) {
            _jb_cache_temp = JSON.parseObject(configStyle);
        }
        String group_num_colour = "";
        if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
            group_num_colour = _jb_cache_temp.getString("group_num_colour");
        }
        StringBuffer stringBuffer = new StringBuffer();
        // For avatar_number "12" and IS_ARRAY_AVATAR 300 the text is "12人跟团中 | 300人看过". The second
        // number comes from IS_ARRAY_AVATAR, not from the list size.
        String desc = stringBuffer.append(avatar_number).append("人跟团中 | ").append(dic_posi).append("人看过").toString();
        if (EmptyUtils.isNotEmpty(desc)) {
            avatarTv.setText(desc);
            // group_num_colour is applied after the TonnyUtil style, so the configured colour is
            // the one that remains.
            TonnyUtil.tonnyGtLineByStyle(mContext, avatarTv);
            if (EmptyUtils.isNotEmpty(group_num_colour)) {
                avatarTv.setTextColor(Color.parseColor(group_num_colour));
            }
            avatarListCl.setVisibility(View.VISIBLE);
        } else {
            avatarTv.setText("");
            avatarListCl.setVisibility(View.GONE);
        }
    }

    public static void addRankSpecialNormalSort_v1(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Delegates to addRankSpecialInCommon_v2, without the wholesale hiding that
        // addRankSpecialNormal_v1 adds.
        addRankSpecialInCommon_v2(mContext, helper, itemEntity);
    }

    /**
     * 排行标签（今日人气榜、特殊榜）
     */
    public static void addRankSpecialNormalSort(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Fills the special_rank_cly badge. Today's popularity rank takes priority over a special
        // rank, and the badge hides when neither flag is 1.
        ConstraintLayout specialRankLayout = helper.getView(R.id.special_rank_cly);
        int isInTodayRank = itemEntity.getField(CommonOb.Rank_Activity.IN_TODAY_RANKING);
        int isInSpecialRank = itemEntity.getField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING);
        AppCompatTextView suffix_name = helper.getView(R.id.special_rank_name_suffix);
        AppCompatTextView suffix_name_hot = helper.getView(R.id.special_rank_name);
        if (isInTodayRank == 1) {
            specialRankLayout.setVisibility(View.VISIBLE);
            int rankPosition = itemEntity.getField(CommonOb.Rank_Activity.TODAY_RANKING_CURRENT);
            // Rank 3 gives "今日人气榜第3名" in the main text and clears the suffix. Rank 0 drops the
            // position and shows just 今日人气榜.
            if (rankPosition != 0) {
                suffix_name_hot.setText("今日人气榜" + "第" + rankPosition + "名");
                suffix_name.setText("");
            } else {
                suffix_name_hot.setText("今日人气榜");
                suffix_name.setText("");
            }
        } else if (isInSpecialRank == 1) {
            specialRankLayout.setVisibility(View.VISIBLE);
            String configTitle = itemEntity.getField(CommonOb.Rank_Activity.SPECIAL_RANKING_NAME);
            int rankPosition = itemEntity.getField(CommonOb.Rank_Activity.SPECIAL_RANKING_CURRENT);
            // A special rank shows the configured name in the main text and "榜第N名" in the suffix,
            // so a rank of 2 gives the name plus 榜第2名. Rank 0 sets the name, clears the suffix and
            // hides the badge.
            if (EmptyUtils.isNotEmpty(configTitle)) {
                if (rankPosition != 0) {
                    suffix_name_hot.setText(configTitle);
                    suffix_name.setText("榜" + "第" + rankPosition + "名");
                    specialRankLayout.setVisibility(View.VISIBLE);
                } else {
                    suffix_name.setText("");
                    suffix_name_hot.setText(configTitle);
                    specialRankLayout.setVisibility(View.GONE);
                }
            }
        } else {
            specialRankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 排行标签（今日人气榜、特殊榜），批发商品隐藏
     */
    public static void addRankSpecialNormal(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Same rules as addRankSpecialNormalSort, except that the special-rank suffix reads
        // "人气榜第N名" and wholesale items hide the badge at the end.
        ConstraintLayout specialRankLayout = helper.getView(R.id.special_rank_cly);
        int isInTodayRank = itemEntity.getField(CommonOb.Rank_Activity.IN_TODAY_RANKING);
        int isInSpecialRank = itemEntity.getField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING);
        AppCompatTextView suffix_name = helper.getView(R.id.special_rank_name_suffix);
        AppCompatTextView suffix_name_hot = helper.getView(R.id.special_rank_name);
        if (isInTodayRank == 1) {
            specialRankLayout.setVisibility(View.VISIBLE);
            int rankPosition = itemEntity.getField(CommonOb.Rank_Activity.TODAY_RANKING_CURRENT);
            if (rankPosition != 0) {
                suffix_name_hot.setText("今日人气榜" + "第" + rankPosition + "名");
                suffix_name.setText("");
            } else {
                suffix_name_hot.setText("今日人气榜");
                suffix_name.setText("");
            }
        } else if (isInSpecialRank == 1) {
            specialRankLayout.setVisibility(View.VISIBLE);
                String configTitle = itemEntity.getField(CommonOb.Rank_Activity.SPECIAL_RANKING_NAME);
                int rankPosition = itemEntity.getField(CommonOb.Rank_Activity.SPECIAL_RANKING_CURRENT);
            if (EmptyUtils.isNotEmpty(configTitle)) {
                if (rankPosition != 0) {
                    suffix_name_hot.setText(configTitle);
                    suffix_name.setText("人气榜" + "第" + rankPosition+"名");
                    specialRankLayout.setVisibility(View.VISIBLE);
                } else {
                    suffix_name.setText("");
                    suffix_name_hot.setText(configTitle);
                    specialRankLayout.setVisibility(View.GONE);
                }
            }
        } else {
            specialRankLayout.setVisibility(View.GONE);
        }
        // The wholesale check runs after the rank branches, so IS_CAN_WHOLESALE of 1 hides the
        // badge even when a rank branch made it visible.
        Object isCanWholesale = itemEntity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        if (EmptyUtils.isNotEmpty(isCanWholesale)) {
            int _isCanWholesale = (int) isCanWholesale;
            if (_isCanWholesale == 1) {
                specialRankLayout.setVisibility(View.GONE);
            }
        }
    }

    public static void addRankSpecialNormal_v1(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Binds the pill first, then hides item_pg_rank_scl for wholesale items. The null check
        // covers layouts without the pill.
        addRankSpecialInCommon_v2(mContext, helper, itemEntity);
        ShapeConstraintLayout rankCl = helper.getView(R.id.item_pg_rank_scl);
        Object isCanWholesale = itemEntity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        if (EmptyUtils.isNotEmpty(isCanWholesale)) {
            int _isCanWholesale = (int) isCanWholesale;
            if (_isCanWholesale == 1) {
                if (rankCl != null) {
                    rankCl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 排行标签（人气榜、特殊榜），颜色可由配置覆盖
     */

    public static void addRankSpecialInCommon_v2(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Binds the rank pill item_pg_rank_scl. The separate number view and the icon are hidden
        // on every bind, and the whole label goes into item_pg_text. Today's popularity rank takes
        // priority over a special rank, and the pill hides when neither applies. Layouts without
        // the pill are left untouched.
        ShapeConstraintLayout rankCl = helper.getView(R.id.item_pg_rank_scl);
        int isInTodayRank = itemEntity.getField(CommonOb.Rank_Activity.IN_TODAY_RANKING);
        int isInSpecialRank = itemEntity.getField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING);
        if (EmptyUtils.isNotEmpty(rankCl)) {
            ShapeTextView suffix_name_hot = (ShapeTextView) rankCl.getViewById(R.id.item_pg_number);
            suffix_name_hot.setVisibility(View.GONE);
            //图标
            AppCompatImageView ios_pg_img = (AppCompatImageView) rankCl.getViewById(R.id.item_pg_img);
            ios_pg_img.setVisibility(View.GONE);
            AppCompatTextView suffix_desc_hot = (AppCompatTextView) rankCl.getViewById(R.id.item_pg_text);
            // When a stored style exists, its colour keys are used without any fallback. Each key
            // read below must then hold a colour Color.parseColor accepts, or binding throws.
            String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
            JSONObject _jb_cache_temp = null;
            if (EmptyUtils.isNotEmpty(configStyle)) {
                _jb_cache_temp = JSON.parseObject(configStyle);
            }

                // Today's rank: border, fill and text colours come from the popularity_ keys, or
                // default to a white fill, a #FFC7AC border and #F75B0F text.
                // buildBackgroundDrawable then applies them to the pill.
                if (isInTodayRank == 1) {
                    rankCl.setVisibility(View.VISIBLE);
                    ios_pg_img.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_pg_ph));
                    if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
                        //动态配置颜色
                        String textColor = _jb_cache_temp.getString("popularity_text_colour");
                        String borderColor = _jb_cache_temp.getString("popularity_border_colour");
                        String bgColor = _jb_cache_temp.getString("popularity_background_colour");
                        rankCl.getShapeDrawableBuilder().setStrokeColor(Color.parseColor(borderColor)).setSolidColor(Color.parseColor(bgColor)).buildBackgroundDrawable();
                        suffix_desc_hot.setTextColor(Color.parseColor(textColor));
                    } else {
                        rankCl.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFFF")).setStrokeColor(Color.parseColor("#FFC7AC")).buildBackgroundDrawable();
                        suffix_desc_hot.setTextColor(Color.parseColor("#F75B0F"));
                    }
                    int position = itemEntity.getField(CommonOb.Rank_Activity.TODAY_RANKING_CURRENT);//个人排行
                    // Rank 5 gives 第5名 in the hidden number view, and the label reads 人气榜第5名. Rank
                    // 0 leaves just 人气榜.
                    if (position != 0) {
                        suffix_name_hot.setText("第" + position + "名");
                    } else {
                        suffix_name_hot.setText("");
                    }
                    // The position text is read back from the hidden number view and reused as the
                    // label's suffix.
                    String number = suffix_name_hot.getText().toString();
                    //设置描述 人气榜{position}
                    if (EmptyUtils.isNotEmpty(itemEntity.getField(CommonOb.GoodVirFields.PF_TEMP_ID))) {
                        suffix_desc_hot.setText("人气榜" + number);
                    } else {
                        suffix_desc_hot.setText("人气榜" + number);
                    }
                } else if (isInSpecialRank == 1) {
                    // Special rank: colours come from the special_ keys, or default to a white
                    // fill, a #FE9492 border and #F23831 text.
                    rankCl.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
                        //动态配置颜色
                        String textColor = _jb_cache_temp.getString("special_text_colour");
                        String borderColor = _jb_cache_temp.getString("special_border_colour");
                        String bgColor = _jb_cache_temp.getString("special_background_colour");
                        rankCl.getShapeDrawableBuilder().setStrokeColor(Color.parseColor(borderColor)).setSolidColor(Color.parseColor(bgColor)).buildBackgroundDrawable();
                        suffix_desc_hot.setTextColor(Color.parseColor(textColor));
                    } else {
                        rankCl.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFFF")).setStrokeColor(Color.parseColor("#FE9492")).buildBackgroundDrawable();
                        suffix_desc_hot.setTextColor(Color.parseColor("#F23831"));
                    }
                    ios_pg_img.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_pg_rq));

                    String configTitle = itemEntity.getField(CommonOb.Rank_Activity.SPECIAL_RANKING_NAME);
                    int position = itemEntity.getField(CommonOb.Rank_Activity.SPECIAL_RANKING_CURRENT);//个人排行
                    // The pill hides when the special rank has no name or its position is 0.
                    if (EmptyUtils.isNotEmpty(configTitle)) {
                        if (position != 0) {
                            suffix_name_hot.setText("第" + position + "名");
                            String number = suffix_name_hot.getText().toString();
                            Object _in_PF_template = itemEntity.getField(CommonOb.GoodVirFields.PF_TEMP_ID);
                            // PF_TEMP_ID sets how many characters of the name are kept before ".."
                            // is added: 8 for templates 1 and 5, 12 for 2 and 24 for 3. Other
                            // template values have no limit, and an empty field uses 8. For a
                            // 10-character name with template 1 and rank 2, the label is the first
                            // 8 characters, "..", then 榜第2名.
                            if (EmptyUtils.isNotEmpty(_in_PF_template)) {
                                int _PF_temp = (int) _in_PF_template;
                                if (_PF_temp == 1 || _PF_temp == 5) {
                                    if (configTitle.length() > 8) {
                                        suffix_desc_hot.setText(configTitle.substring(0, 8) + ".." + "榜" + number);
                                    } else {
                                        suffix_desc_hot.setText(configTitle + "榜" + number);
                                    }
                                } else if (_PF_temp == 2) {
                                    if (configTitle.length() > 12) {
                                        suffix_desc_hot.setText(configTitle.substring(0, 12) + ".." + "榜" + number);
                                    } else {
                                        suffix_desc_hot.setText(configTitle + "榜" + number);
                                    }
                                } else if (_PF_temp == 3) {
                                    if (configTitle.length() > 24) {
                                        suffix_desc_hot.setText(configTitle.substring(0, 24) + ".." + "榜" + number);
                                    } else {
                                        suffix_desc_hot.setText(configTitle + "榜" + number);
                                    }
                                } else {
                                    suffix_desc_hot.setText(configTitle + "榜" + number);
                                }
                            } else {
                                if (EmptyUtils.isNotEmpty(configTitle)) {
                                    if (configTitle.length() > 8) {
                                        suffix_desc_hot.setText(configTitle.substring(0, 8) + ".." + "榜" + number);
                                    } else {
                                        suffix_desc_hot.setText(configTitle + "榜" + number);
                                    }
                                } else {
                                    suffix_desc_hot.setText("");
                                }
                            }
                        } else {
                            suffix_name_hot.setText("");
                            rankCl.setVisibility(View.GONE);
                        }
                    } else {
                        rankCl.setVisibility(View.GONE);
                    }
                } else {
                    rankCl.setVisibility(View.GONE);
                }
            }
        }

    /**
     * 活动页商品：排行标签与跟团人数
     */
        public static void addRankSpecialInGoods_v1(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
            // After the pill is bound, items in either rank get the group count text from
            // IS_ARRAY_AVATAR_NUMBER in the special avatar row, coloured by group_num_colour when
            // configured. Wholesale items then hide the pill.
            addRankSpecialInCommon_v2(mContext, helper, itemEntity);
            ShapeConstraintLayout rankCl = helper.getView(R.id.item_pg_rank_scl);

            RecyclerView avatarList = helper.getView(R.id.avatarList_special);
            ConstraintLayout avatarListCl = helper.getView(R.id.avatarListCl_special);
            AppCompatTextView avatarTv = helper.getView(R.id.avatarTv_special);
            int isInTodayRank = itemEntity.getField(CommonOb.Rank_Activity.IN_TODAY_RANKING);
            int isInSpecialRank = itemEntity.getField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING);
            String configStyle_h = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
            JSONObject _jb_cache_temp_h = null;
            if (EmptyUtils.isNotEmpty(configStyle_h)) {
                _jb_cache_temp_h = JSON.parseObject(configStyle_h);
            }
            String group_num_colour = "";
            if (EmptyUtils.isNotEmpty(_jb_cache_temp_h)) {
                group_num_colour = _jb_cache_temp_h.getString("group_num_colour");
            }
            // The flags are combined with a bitwise OR, so with values 0 and 1 the test passes
            // when either flag is 1. When both are 0, this method leaves the avatar row untouched.
            if ((isInTodayRank | isInSpecialRank) == 1) {
                avatarList.removeAllViews();
                String avatar_number = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER);
                if (EmptyUtils.isNotEmpty(avatar_number)) {
                    avatarTv.setText(avatar_number);
                    if (EmptyUtils.isNotEmpty(group_num_colour)) {
                        avatarTv.setTextColor(Color.parseColor(group_num_colour));
                    }
                    avatarListCl.setVisibility(View.VISIBLE);
                } else {
                    avatarTv.setText("");
                    avatarListCl.setVisibility(View.GONE);
                }
                Object isCanWholesale = itemEntity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
                if (EmptyUtils.isNotEmpty(isCanWholesale)) {
                    int _isCanWholesale = (int) isCanWholesale;
                    if (_isCanWholesale == 1) {
                        rankCl.setVisibility(View.GONE);
                    }
                }
            }
        }

    /**
     * 券后价展示
     */
        public static void addMaxConvertPrice(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity, int memberType) {
            // Shows the after-coupon price block when CYCLE_REDUCE_SWITCH is 1 and rewires
            // tvPrice's top constraint for the chosen template. PF_TEMP_ID defaults to 1 when
            // empty.
            ConstraintLayout rankCl = helper.getView(R.id.cp_conver_cly);
            AppCompatTextView rankCl_title = rankCl.findViewById(R.id.cp_conver_price);
            AppCompatTextView rankCl_desc = rankCl.findViewById(R.id.cp_conver_title);
            View rankCl_line = rankCl.findViewById(R.id.cp_conver_line);
            AppCompatTextView vTitle = helper.getView(R.id.tvPrice);
            ConstraintLayout.LayoutParams vTitle_lp = (ConstraintLayout.LayoutParams) vTitle.getLayoutParams();
            Object _item = itemEntity.getField(CommonOb.GoodVirFields.PF_TEMP_ID);
            int _conver_template = 1;
            if (EmptyUtils.isNotEmpty(_item)) {
                _conver_template = (int) _item;
            }
            if ((int) itemEntity.getField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH) == 1) {
                rankCl.setVisibility(View.VISIBLE);
                String title = itemEntity.getField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY_DESC);//最大可抵扣
                if (EmptyUtils.isNotEmpty(title)) {
                    rankCl_title.setText(title);
                } else {
                    rankCl_title.setText("");
                }
                ConstraintLayout.LayoutParams rankCl_title_lp = (ConstraintLayout.LayoutParams) rankCl_title.getLayoutParams();
                // Templates 1 and 5 show only the price text, with no left margin. Other templates
                // also show the description and the divider and give the price text a 6pt left
                // margin.
                if (_conver_template == 1 || _conver_template == 5) {
                    rankCl_desc.setVisibility(View.GONE);
                    rankCl_line.setVisibility(View.GONE);
                    rankCl_title_lp.leftMargin = 0;
                } else {
                    rankCl_desc.setVisibility(View.VISIBLE);
                    rankCl_line.setVisibility(View.VISIBLE);
                    rankCl_title_lp.leftMargin = AutoSizeUtils.pt2px(mContext, 6);
                }
                rankCl_title.setLayoutParams(rankCl_title_lp);
                // Templates 1, 2 and 5 hide the rank pill if it is visible, so this must run after
                // the rank binder that may show it.
                if (_conver_template == 1 || _conver_template == 2 || _conver_template == 5) {
                    ShapeConstraintLayout rankCl_change = helper.getView(R.id.item_pg_rank_scl);
                    int isInTodayRank = itemEntity.getField(CommonOb.Rank_Activity.IN_TODAY_RANKING);
                    int isInSpecialRank = itemEntity.getField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING);
                    if (rankCl_change.getVisibility() == View.VISIBLE) {
                        rankCl_change.setVisibility(View.GONE);
                    }
                }
                // tvPrice sits below the coupon block for templates 1, 3 and 5. For others its
                // topToBottom is UNSET, leaving its remaining constraints to place it.
                if (_conver_template == 3 || _conver_template == 5 || _conver_template == 1) {
                    vTitle_lp.topToBottom = R.id.cp_conver_cly;
                    vTitle.setLayoutParams(vTitle_lp);
                } else {
                    vTitle_lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    vTitle.setLayoutParams(vTitle_lp);
                }
                //价格
                double goodShopPrice = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
                double goodOriginalPrice = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);//原价
                double goodStorePrice = itemEntity.getField(CommonOb.GoodFields.STORE_PRICE);
                double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, goodStorePrice, goodShopPrice, goodOriginalPrice);
                String money = itemEntity.getField(CommonOb.GoodFields.CYCLE_REDUCE_SINGLE_REDUCE);
                //券后价
                vTitle.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(PayUtil.formatToNumber(new BigDecimal(shopPrice).subtract(new BigDecimal(money)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().doubleValue(), 2)).doubleValue()) + "券后");
                TonnyUtil.tonnyShopCartMoneyAndCpStyle(mContext, vTitle);
            } else {
                // With the switch off, the block hides. tvPrice then anchors below the rank pill
                // for template 5 and any unlisted value, below open_fire_lly for template 3, and
                // through no topToBottom link for template 2.
                rankCl.setVisibility(View.GONE);
                if (_conver_template == 5) {
                    vTitle_lp.topToBottom = R.id.item_pg_rank_scl;
                    vTitle.setLayoutParams(vTitle_lp);
                } else if (_conver_template == 3) {
                    vTitle_lp.topToBottom = R.id.open_fire_lly;
                    vTitle.setLayoutParams(vTitle_lp);
                } else if (_conver_template == 2) {
                    vTitle_lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    vTitle.setLayoutParams(vTitle_lp);
                } else {
                    vTitle_lp.topToBottom = R.id.item_pg_rank_scl;
                    vTitle.setLayoutParams(vTitle_lp);
                }
            }
        }

    /**
     * 批发商品
     */
    public static void addGoodsPfPrice(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity, int memberType) {
        // Shows the wholesale price block only when IS_CAN_WHOLESALE is 1, filling it from the
        // LADDER_PRICE JSON string and sizing it by PF_TEMP_ID. Any other flag value, or no flag,
        // hides the block.
        Object _item_wh = itemEntity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        View rootPf = helper.getView(R.id.item_pf_rootview);
        ShapeConstraintLayout rankCl = helper.getView(R.id.item_pf_sh);
        Object _item = itemEntity.getField(CommonOb.GoodVirFields.PF_TEMP_ID);
        if (EmptyUtils.isNotEmpty(_item_wh)) {
            if ((int) _item_wh == 1) {
                rootPf.setVisibility(View.VISIBLE);
                AppCompatTextView pf_title = rootPf.findViewById(R.id.item_pf_title);
                AppCompatTextView pf_price = rootPf.findViewById(R.id.item_pf_price);
                AppCompatTextView pf_con_price = rootPf.findViewById(R.id.item_pf_price_other);
                Space customSpace = (Space) rootPf.findViewById(R.id.item_pf_space);
                String data = itemEntity.getField(CommonOb.GoodVirFields.LADDER_PRICE);
                // JSON.parseObject throws on malformed text. The price fields are read as strings
                // and inserted as received, without number formatting.
                if (EmptyUtils.isNotEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        String market_price = jsonObject.getString("market_price");
                        String min_num = jsonObject.getString("min_num");
                        String min_shop_price = jsonObject.getString("min_shop_price");
                        String min_store_price = jsonObject.getString("min_store_price");
                        String shop_price = jsonObject.getString("shop_price");
                        // min_num "10" gives the title 限时批发，10件起.
                        if (EmptyUtils.isNotEmpty(min_num)) {
                            pf_title.setText("限时批发，" + min_num + "件起");
                        }
                        // Members above 1 see min_store_price as the main price and shop_price as
                        // the second value. Others see min_shop_price and market_price. Both cases
                        // apply the same two TonnyUtil styles.
                        if (memberType > 1) {
                            pf_price.setText("¥" + min_store_price);
                            pf_con_price.setText("¥" + shop_price);
                            TonnyUtil.tonnyShopPriceStyle(mContext, pf_con_price);
                            TonnyUtil.tonnyShopCartMoneyStyle(mContext, pf_price);
                        } else {
                            pf_price.setText("¥" + min_shop_price);
                            pf_con_price.setText("¥" + market_price);
                            TonnyUtil.tonnyShopPriceStyle(mContext, pf_con_price);
                            TonnyUtil.tonnyShopCartMoneyStyle(mContext, pf_price);
                        }
                    }
                    // Template 3 gets the larger sizes: 44pt minimum height, space bias 0.681 and
                    // 25/12/12pt text. Template 2 gets bias 0.530 and every other value 0.550,
                    // both with 40pt height and 20/10/10pt text.
                    if (itemEntity.containsKey(CommonOb.GoodVirFields.PF_TEMP_ID)) {
                        ConstraintLayout.LayoutParams customSpace_lp = (ConstraintLayout.LayoutParams) customSpace.getLayoutParams();
                        int temp = (int) _item;
                        //设置大小
                        if (temp == 3) {
                            rankCl.setMinimumHeight(AutoSizeUtils.pt2px(mContext, 44));
                            // horizontalBias places item_pg_space between its horizontal
                            // constraints, so 0.681 sets it about 68% of the way across the free
                            // space.
                            customSpace_lp.horizontalBias = 0.681f;
                        } else {
                            if (temp == 2) {
                                customSpace_lp.horizontalBias = 0.530f;
                            } else {
                                customSpace_lp.horizontalBias = 0.550f;
                            }
                            rankCl.setMinimumHeight(AutoSizeUtils.pt2px(mContext, 40));
                        }
                        if (temp == 3) {
                            // Text sizes use TypedValue.COMPLEX_UNIT_PT. They are points, not sp,
                            // so the user's font scale setting does not change them.
                            pf_price.setTextSize(TypedValue.COMPLEX_UNIT_PT, 25);
                            pf_con_price.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
                            pf_title.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
                        } else {
                            pf_price.setTextSize(TypedValue.COMPLEX_UNIT_PT, 20);
                            pf_con_price.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
                            pf_title.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
                        }
                        customSpace.setLayoutParams(customSpace_lp);
                    }
                }
            } else {
                rootPf.setVisibility(View.GONE);
            }
        } else {
            rootPf.setVisibility(View.GONE);
        }
    }

    /**
     * 虚拟优惠的最低到手价
     */
    public static void addGoodsVirTipsList(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity, int memberType) {
        // Shows a lowest-price hint when VIRTUAL_PREFERENTIAL_SWITCH is 1. Members above 1 use
        // MIN_SINGLE_STORE_PRICE and others MIN_SINGLE_SHOP_PRICE, and the hint hides when that
        // price is 0 or below. Wholesale items hide it at the end, whatever the switch said.
        ShapeTextView vTitle = helper.getView(R.id.tvPrice_vir);
        int show_vir_switch = itemEntity.getField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH);
        double _min_shop_price = itemEntity.getField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE);//最小规格现价
        double _min_store_price = itemEntity.getField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE);//最小规格批发价
        Object _item_wh = itemEntity.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        if (show_vir_switch == 1) {
            vTitle.setVisibility(View.VISIBLE);
            if (memberType > 1) {
                if (_min_store_price > 0) {
                    // For a price of 12.5 the text is 最低到手 followed by the value formatted by
                    // TonnyUtil, with no ¥ sign.
                    vTitle.setText("最低到手" + TonnyUtil.doubleTrans(_min_store_price));
                    vTitle.setVisibility(View.VISIBLE);
                } else {
                    vTitle.setText("");
                    vTitle.setVisibility(View.GONE);
                }
            } else {
                if (_min_shop_price > 0) {
                    vTitle.setText("最低到手" + TonnyUtil.doubleTrans(_min_shop_price));
                    vTitle.setVisibility(View.VISIBLE);
                } else {
                    vTitle.setText("");
                    vTitle.setVisibility(View.GONE);
                }
            }
        } else {
            vTitle.setVisibility(View.GONE);
            vTitle.setText("");
        }
        //批发商品隐藏
        if (EmptyUtils.isNotEmpty(_item_wh)) {
            if ((int) _item_wh == 1) {
                vTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 今日榜商品显示跟团人数
     */
    public static void addPopAvatarListUp(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Shows the group count for items whose home_like field is "today" and hides the row for
        // any other non-empty value. When the field is empty, only the list-empty step below
        // changes the row.
        ConstraintLayout avatarListCl = helper.getView(R.id.avatarListCl);
        AppCompatTextView avatarTv = helper.getView(R.id.avatarTv);
        RecyclerView avatarList = helper.getView(R.id.avatarList);
        avatarList.removeAllViews();
        String _rankTag = itemEntity.getField("home_like");
        List avatarDataList = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST);
        // A missing or empty avatar list makes the container visible before the home_like checks
        // run. Those checks may hide it again.
        if (avatarDataList == null || avatarDataList.size() == 0) {
            avatarListCl.setVisibility(View.VISIBLE);
        }
        String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
        JSONObject _jb_cache_temp = null;
        if (EmptyUtils.isNotEmpty(configStyle)) {
            _jb_cache_temp = JSON.parseObject(configStyle);
        }
        String group_num_colour = "";
        if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
            group_num_colour = _jb_cache_temp.getString("group_num_colour");
        }
        if (EmptyUtils.isNotEmpty(_rankTag)) {
            if (_rankTag.equals("today")) {
                avatarListCl.setVisibility(View.VISIBLE);
                // The count text comes from IS_ARRAY_AVATAR_NUMBER and is shown as received,
                // coloured by group_num_colour when configured. An empty number hides the row.
                String avatar_number = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER);
                if (EmptyUtils.isNotEmpty(avatar_number)) {
                    avatarTv.setText(avatar_number);
                    if (EmptyUtils.isNotEmpty(group_num_colour)) {
                        avatarTv.setTextColor(Color.parseColor(group_num_colour));
                    }
                    avatarListCl.setVisibility(View.VISIBLE);
                } else {
                    avatarTv.setText("");
                    avatarListCl.setVisibility(View.GONE);
                }
                // Item type 77703 hides the avatar list itself, while the count row still follows
                // avatar_number.
                int item_type = itemEntity.getItemType();
                if (EmptyUtils.isNotEmpty(item_type)) {
                    if (77703 == item_type) {
                        avatarList.setVisibility(View.GONE);
                    }
                }
            } else {
                avatarListCl.setVisibility(View.GONE);
                avatarList.setVisibility(View.GONE);
            }
        }
    }

    public static void addPopAvatarNoHeader(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Shows the group count only when the special_rank_cly badge is not visible, so it must
        // run after the rank binder. Holders without the badge return before any view is changed.
        ConstraintLayout specialRank = helper.getView(R.id.special_rank_cly);
        ConstraintLayout avatarListCl = helper.getView(R.id.avatarListCl);
        AppCompatTextView avatarTv = helper.getView(R.id.avatarTv);
        RecyclerView avatarList = helper.getView(R.id.avatarList);
        avatarList.removeAllViews();
        String avatar_number = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER);
        List avatarDataList = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST);
        String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
        JSONObject _jb_cache_temp = null;
        if (EmptyUtils.isNotEmpty(configStyle)) {
            _jb_cache_temp = JSON.parseObject(configStyle);
        }
        String group_num_colour = "";
        if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
            group_num_colour = _jb_cache_temp.getString("group_num_colour");
        }
        if (specialRank == null) return;
        if (specialRank.getVisibility() == View.VISIBLE) {
            avatarListCl.setVisibility(View.GONE);
        } else {
            // The count and colour rules match addPopAvatarList: the text as received, the
            // configured colour when present, and the row hidden when the number is empty.
            if (EmptyUtils.isNotEmpty(avatar_number)) {
                avatarTv.setText(avatar_number);
                if (EmptyUtils.isNotEmpty(group_num_colour)) {
                    avatarTv.setTextColor(Color.parseColor(group_num_colour));
                }
                avatarListCl.setVisibility(View.VISIBLE);
            } else {
                avatarTv.setText("");
                avatarListCl.setVisibility(View.GONE);
            }
        }
    }

    public static void addPopAvatarList(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity, int imageType) {
        // Fills the group count row from IS_ARRAY_AVATAR_NUMBER and places it by imageType. 1
        // centres it on tvPrice. 2 puts it above the cart icon when that icon is visible and
        // centres it on tvPrice otherwise. Other values keep the current constraints.
        ConstraintLayout avatarListCl = helper.getView(R.id.avatarListCl);
        AppCompatTextView avatarTv = helper.getView(R.id.avatarTv);
        RecyclerView avatarList = helper.getView(R.id.avatarList);
        avatarList.removeAllViews();
        String avatar_number = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER);
        String configStyle = LattePreference.getAppPreference().getString("pei_gen_style_special", "");
        JSONObject _jb_cache_temp = null;
        if (EmptyUtils.isNotEmpty(configStyle)) {
            _jb_cache_temp = JSON.parseObject(configStyle);
        }
        String group_num_colour = "";
        if (EmptyUtils.isNotEmpty(_jb_cache_temp)) {
            group_num_colour = _jb_cache_temp.getString("group_num_colour");
        }
        if (EmptyUtils.isNotEmpty(avatar_number)) {
            avatarTv.setText(avatar_number);
            if (EmptyUtils.isNotEmpty(group_num_colour)) {
                avatarTv.setTextColor(Color.parseColor(group_num_colour));
            }
            avatarListCl.setVisibility(View.VISIBLE);
        } else {
            avatarTv.setText("");
            avatarListCl.setVisibility(View.GONE);
        }
        IconTextView addCard = helper.getView(R.id.addCardIcon);
        //2 跟随购物车图标，1 跟随价格
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatarListCl.getLayoutParams();
        // Setting topToTop and bottomToBottom to the same view centres the row vertically on it.
        // UNSET clears the competing constraint, so the above-icon and centred modes never mix on
        // a recycled holder.
        if (imageType == 2) {
            // When the layout has no cart icon, the params are reapplied unchanged.
            if (EmptyUtils.isNotEmpty(addCard)) {
                if (addCard.getVisibility() == View.VISIBLE) {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.bottomToTop = R.id.addCardIcon;
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                } else {
                    layoutParams.topToTop = R.id.tvPrice;
                    layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.bottomToBottom = R.id.tvPrice;
                }
            }
            avatarListCl.setLayoutParams(layoutParams);
        } else if (imageType == 1) {
            layoutParams.topToTop = R.id.tvPrice;
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = R.id.tvPrice;
            avatarListCl.setLayoutParams(layoutParams);
        }
    }

    public static void addPopAvatarListUpInVisible(Context mContext, BaseViewHolder helper, MultipleItemEntity itemEntity) {
        // Shows the avatar list with a "人购买" count when IS_ARRAY_AVATAR is 1 and hides the row
        // otherwise. A new adapter and layout manager are set on every bind.
        int avatar = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR);
        ConstraintLayout avatarListCl = helper.getView(R.id.avatarListCl);
        AppCompatTextView avatarTv = helper.getView(R.id.avatarTv);
        RecyclerView avatarList = helper.getView(R.id.avatarList);
        avatarList.removeAllViews();
        if (avatar == 1) {
            List avatarDataList = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST);
            avatarListCl.setVisibility(View.VISIBLE);
            String avatar_number = itemEntity.getField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER);
            avatarList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            GoodAvatarAdapter avatarAdapter = new GoodAvatarAdapter(avatarDataList);
            avatarList.setAdapter(avatarAdapter);
            // The decoration is added only once because the holder's list is reused.
            if (avatarList.getItemDecorationCount() == 0) {
                avatarList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Avatars overlap by 8pt here, twice the detail-page overlap, and the last
                        // one keeps no offset.
                        if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
                            outRect.right = AutoSizeUtils.pt2px(mContext, -8);
                        } else {
                            outRect.right = AutoSizeUtils.pt2px(mContext, 0);
                        }
                    }
                });
            }
            //设置tv
            if (EmptyUtils.isNotEmpty(avatar_number)) {
                // For avatar_number "25" the text is 25人购买. An empty number leaves the view's
                // previous text in place.
                avatarTv.setText(avatar_number + "人购买");
            }
        } else {
            avatarListCl.setVisibility(View.GONE);
        }
    }

}
