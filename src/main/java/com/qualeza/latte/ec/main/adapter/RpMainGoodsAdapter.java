/*
 * Binds a RecyclerView list of MultipleItemEntity rows, each to one of twelve layouts chosen by
 * the item's type number. init registers the type-to-layout pairs and convert dispatches on the
 * same numbers. For each bound row, convert first sets a click listener that opens the goods
 * detail route unless the row carries EXTEND_45 (an image advert). For four types it also sets a
 * long-press share, and then calls a per-type method that fills prices, images, tags and badges.
 * The memberType given at construction is kept for the adapter's whole life and is passed into
 * every price decision. Most styles hand their work to ViewConfig helpers, while the subject
 * styles and styles 4 and 7 build their price and tag views here.
 */
package com.qualeza.latte.ec.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.SingleLineFlowLayout;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Multi-type adapter whose item types must be among the numbers registered in init; convert's
 * switch has no default, so an unlisted type gets the click listeners but no content binding.
 */
public class RpMainGoodsAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Set once in the constructor and never reassigned. Its value picks the price path: the
     * subject style treats anything above 1 as the struck-through shop_price case, while styles 4
     * and 7 only consult the show_list_price preference when it equals exactly 1.
     */
    private int memberType;

    /**
     * The rows list goes straight to the base adapter, and the layouts are registered here so they
     * exist before the first bind.
     */
    public RpMainGoodsAdapter(List<MultipleItemEntity> data, int memberType) {
        super(data);
        this.memberType = memberType;
        init();
    }

    /**
     * Each call pairs a type number with a layout. Every number here must also appear in convert's
     * switch, and any layout reused by another style's binder must contain the view ids that
     * binder reads.
     */
    private void init() {
        //商品
        addItemType(77701, R.layout.rp_main_goods_style_1);
        // 排名快览推荐
        addItemType(77705, R.layout.rp_search_result_good_nomarl);
        //首页限购
        addItemType(77703, R.layout.rp_item_main_new_limit);
        //首次购买
        addItemType(77702, R.layout.rp_main_goods_style_2);
        //首页特惠
        addItemType(77706, R.layout.rp_main_goods_style_6);
        //自定义推荐特殊样式
        addItemType(77704, R.layout.rp_main_goods_style_4);

        // Bound by showGoodsStyle_7, which reads ivImage, tvPrice, tvShopPrice, clSpecial,
        // item_img_rank_hot and tvBtnCl from this layout.
        addItemType(77707, R.layout.rp_main_goods_style_7);
        // 专题
        addItemType(7770771, R.layout.rp_main_goods_style_subject);

        // The four subject types 7770771 to 7770774 all go through showSubjectStyle, so each of
        // their layouts must carry the same ids (tvTagName, tvTagName_b, tagFlow, layoutLive and
        // so on); they differ in layout and in the radius and corner arguments convert passes for
        // the image.
        addItemType(7770772, R.layout.rp_main_goods_style_subject_1);

        addItemType(7770773, R.layout.rp_main_goods_style_subject_3);

        addItemType(7770774, R.layout.rp_main_goods_style_subject_4);

        // The view-more row, bound by showGoodsStyleMore, which sizes its only text view from the
        // item and replaces the row's click behaviour.
        addItemType(7770777, R.layout.rp_main_goods_style_more);
    }

    /**
     * Runs on every bind of a recycled holder, so listeners are reinstalled each time.
     * RecyclerView reuses a holder only within its own view type, so types without a long press
     * never inherit one from another type.
     */
    @Override
    protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {

        // An empty item leaves the holder untouched, including whatever listeners and content it
        // had from its previous bind.
        if (EmptyUtils.isEmpty(item)) return;
        // Captured by both lambdas below, so it is read once at bind time; the field must hold a
        // boxed Integer for the unboxing to succeed.
        int goods_id = item.getField(CommonOb.CommonFields.ID);
        Object is_can_wholesale = item.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);//是否是批发商品
        // The flag is 1 only when the wholesale field is present and equals 1; for example, a
        // missing field or a value of 2 both give 0. The (int) cast needs the stored object to be
        // an Integer.
        int finalIs_Pf = EmptyUtils.isNotEmpty(is_can_wholesale) && ((int) is_can_wholesale == 1) ? 1 : 0;
        //点击事件
        helper.itemView.setOnClickListener(v -> {
            // Read when the click happens, not at bind time, so it reflects the item's field at
            // that moment.
            String extend_45 = item.getField(CommonOb.ExtendFields.EXTEND_45);
            if (EmptyUtils.isEmpty(extend_45)) {//判断是否是图片图片广告
                // Opens the detail route with the wholesale flag as isPiFa and the goods id as id;
                // advert rows with a non-empty EXTEND_45 do nothing on a plain click.
                ARouter.getInstance().build("/good/detail").withInt("isPiFa", finalIs_Pf).withInt("id", goods_id).navigation();
            }
        });
        // Only the four goods types listed below get a long-press share; subject, special,
        // new-goods and view-more rows do not.
        int type = item.getItemType();
        //长按分享事件
        if (type == 77701
                || type == 77702
                || type == 77703
                || type == 77705) {
            // An anonymous class is used here, but it behaves the same as the lambda above and
            // captures the same two values.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the same id and wholesale flag as the click path, so share and detail
                    // always refer to the same goods.
                    RpNavigationUtil.goToSharePlatform(goods_id, finalIs_Pf);
                    // Returning true consumes the long press, so releasing the finger does not
                    // also fire the click listener and open the detail page after the share
                    // screen.
                    return true;
                }
            });
        }

        // Dispatches on the type number; 77706 reaches style 2 through showGoodsStyle_6, and the
        // subject cases bind text first and the image second.
        switch (item.getItemType()) {
            case 77701:// 推荐
                showGoodsStyle_1(helper, item);
                break;
            case 77705:// 推荐搜索
                showGoodsStyle_5(helper, item);
                break;
            case 77704:
                showGoodsStyle_4(helper, item);
                break;
            case 77702:// 首次购买
                showGoodsStyle_2(helper, item);
                break;
            case 77703:// 限购
                showGoodsStyle_3(helper, item);
                break;
            case 77706://首页特惠
                showGoodsStyle_6(helper, item);
                break;
            case 77707://首页新品
                showGoodsStyle_7(helper, item);
                break;
            case 7770772:// 专题
                showSubjectStyle(helper, item);
                // The two larger subject types pass radius 8 with all corners; 7770773 and 7770774
                // below pass 4 with the top corners.
                showImgWithByRaduis(helper, item, 8, RoundedCornersTransformation.CornerType.ALL);
                break;
            case 7770771:// 专题
                showSubjectStyle(helper, item);
                showImgWithByRaduis(helper, item, 8, RoundedCornersTransformation.CornerType.ALL);
                break;
            case 7770773:// 专题
                showSubjectStyle(helper, item);
                showImgWithByRaduis(helper, item, 4, RoundedCornersTransformation.CornerType.TOP);
                break;
            case 7770774:// 专题
                showSubjectStyle(helper, item);
                showImgWithByRaduis(helper, item, 4, RoundedCornersTransformation.CornerType.TOP);
                break;
            case 7770777:// 查看更多
                // showGoodsStyleMore replaces the itemView click listener set at the top of
                // convert, so this row never opens the detail route.
                showGoodsStyleMore(helper, item);
                break;
        }

    }


    /**
     * Applies the item's EXTEND_1 as height and EXTEND_2 as top margin, both in pt; for example
     * EXTEND_1 = 40 becomes AutoSizeUtils.pt2px(mContext, 40) pixels. The cast requires
     * item_watch_more's parent to be a ConstraintLayout.
     */
    private void showGoodsStyleMore(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        final AppCompatTextView item_watch_more = helper.getView(R.id.item_watch_more);
        int extend_1 = item.getField(CommonOb.ExtendFields.EXTEND_1);//高度
        int extend_2 = item.getField(CommonOb.ExtendFields.EXTEND_2);//顶部间距
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) item_watch_more.getLayoutParams();
        // Both fields are unboxed from the item, so both must be stored as Integers.
        params.height = AutoSizeUtils.pt2px(mContext, extend_1);
        params.topMargin = AutoSizeUtils.pt2px(mContext, extend_2);
        // Reassigning the mutated params makes the view lay out again with the new height and
        // margin.
        item_watch_more.setLayoutParams(params);
        helper.itemView.setOnClickListener(v -> {
            // The whole item is handed to RpNavigationUtil, which decides the target from its
            // fields.
            RpNavigationUtil.redirectTo(mContext, item);
        });
    }


    //首页特惠
    private void showGoodsStyle_6(MultipleViewHolder helper, MultipleItemEntity item) {
        // Style 6 has its own layout but shares style 2's binding, so rp_main_goods_style_6 must
        // contain every id style 2 reads, such as ivImage.
        showGoodsStyle_2(helper, item);
    }


    // 首次限购样式
    private void showGoodsStyle_3(MultipleViewHolder helper, MultipleItemEntity item) {
        //等级尊享排名
        ViewConfig.addRankSpecialInGoods_v1(mContext, helper, item);
        //秒杀
        ViewConfig.rootRpMainTabLimit(mContext, memberType, helper, item);
        //设置热卖火爆标记
        ViewConfig.isOpenFireShow(helper, item);
        //购买头像列表，次数购买背景头像
        ViewConfig.addPopAvatarNoHeader(mContext, helper, item);
        //虚拟商品标记
        ViewConfig.addGoodsVirTipsList(mContext, helper, item, memberType);
        //批发价格展示
        ViewConfig.addGoodsPfPrice(mContext, helper, item, memberType);
        //最高可兑换价格
        ViewConfig.addMaxConvertPrice(mContext, helper, item, memberType);

    }

    // 首次推荐样式
    private void showGoodsStyle_2(MultipleViewHolder helper, MultipleItemEntity item) {
        // Guard kept for direct callers, since convert has already returned on an empty item.
        if (EmptyUtils.isEmpty(item)) return;
        //商品价格
        ViewConfig.rootRpMainGoods_Style2(mContext, memberType, helper, item);
        // The image is bound here after ViewConfig has filled the price, and before the avatar,
        // fire and tag helpers run.
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The target width is 136pt converted to pixels and then fed into the URL suffix below.
        int width = AutoSizeUtils.pt2px(mContext, 136);
        // A format string from resources, filled with the same pixel width in all four slots.
        String goToOSSimage = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), width, width, width, width);
        // Only a URL ending in .gif or .GIF skips the suffix. Any other URL gets it, including an
        // empty or null one, and so does a mixed-case ending such as .Gif.
        String goToOSSimage_suffix = !TextUtils.isEmpty(image_url) && (image_url.endsWith(".gif") || image_url.endsWith(".GIF")) ? "" : goToOSSimage;
        // Glide's RoundedCorners transform rounds the loaded image by 7pt converted to pixels.
        ImageShowUtils.load(mContext, ivImage, image_url + goToOSSimage_suffix,
                ImageOptionUtils.getNormalOptions()
                        .transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 7))));
        //购买头像列表
        ViewConfig.addPopAvatarList(mContext, helper, item, 2);
        //设置热卖火爆标记
        ViewConfig.isOpenFireShow(helper, item);
        //虚拟商品标记
        ViewConfig.addGoodsVirTipsList(mContext, helper, item, memberType);
        //等级尊享排名
        ViewConfig.addRankSpecialNormal_v1(mContext, helper, item);
        //批发价格展示
        ViewConfig.addGoodsPfPrice(mContext, helper, item, memberType);
        //最高可兑换价格
        ViewConfig.addMaxConvertPrice(mContext, helper, item, memberType);

    }

    // 展示商品样式_1
    private void showGoodsStyle_1(MultipleViewHolder helper, MultipleItemEntity item) {
        //判断是否是图片广告
        if (EmptyUtils.isEmpty(item)) return;
        // A non-empty EXTEND_45 marks the row as an image advert. The row then shows only
        // imagePoster, with the full URL and no size suffix, and returns before any goods binding.
        Object extend_45 = item.getField(CommonOb.ExtendFields.EXTEND_45);
        if (EmptyUtils.isNotEmpty(extend_45)) {
            AppCompatImageView imagePoster = helper.getView(R.id.imagePoster);
            String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, imagePoster, image_url);
            helper.getView(R.id.layoutItem).setVisibility(View.GONE);
            return;
        }
        // This is set back to VISIBLE on every goods bind because a recycled holder of this type
        // may have been hidden by an earlier advert bind.
        helper.getView(R.id.layoutItem).setVisibility(View.VISIBLE);
        //等级尊享排名
        ViewConfig.addRankSpecialNormal_v1(mContext, helper, item);
        //商品价格样式
        ViewConfig.Rp_shoperSearch2(mContext, memberType, helper, item);
        //购买头像列表
        ViewConfig.addPopAvatarList(mContext, helper, item, 1);
        //虚拟商品标记
        ViewConfig.addGoodsVirTipsList(mContext, helper, item, memberType);
        //批发价格展示
        ViewConfig.addGoodsPfPrice(mContext, helper, item, memberType);
        //最高可兑换价格
        ViewConfig.addMaxConvertPrice(mContext, helper, item, memberType);
    }

    // 专题
    private void showSubjectStyle(MultipleViewHolder helper, MultipleItemEntity item) {
        // Shared by all four subject layouts; convert loads the image afterwards through
        // showImgWithByRaduis.
        if (EmptyUtils.isEmpty(item)) return;
        // All of these ids must exist in every subject layout, since getView is called without
        // checks.
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        TextBoldView ivImg_tag_center = helper.getView(R.id.ivImg_tag_center);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);

        AppCompatTextView tvTagName = helper.getView(R.id.tvTagName);
        AppCompatTextView tvShopPrice = helper.getView(R.id.tvShopPrice);
        AppCompatTextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        AppCompatTextView ivTag_Sell = helper.getView(R.id.ivTag_Sell);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String subtitle = item.getField(CommonOb.MultipleFields.TEXT);
        String subtitle_color = item.getField(CommonOb.MultipleFields.SUBTITLE_COLOR);

        // Temporary text: tvTagName_a below is the same view, and every branch further down
        // replaces it with setContentAndTag.
        tvTagName.setText(title);
        // EXTEND_10 must be stored as a Boolean for this cast; true shows the sell badge and false
        // removes it from layout.
        boolean isSell = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_10);
        ivTag_Sell.setVisibility(isSell ? View.VISIBLE : View.GONE);

        ViewConfig.configTopLeftTagView(mContext, helper, item);

        double shop_price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double original_price = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double store_price = item.getField(CommonOb.GoodFields.STORE_PRICE);
        double subprice = item.getField(CommonOb.IndexFields.SUBPRICE);
        // ShopAuthorUtil picks the displayed price from the three stored prices according to
        // memberType.
        double shopPrice = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, store_price, shop_price, original_price);

        // The main price has a space after ¥, while the struck-through strings below do not.
        tvPrice.setText("¥ " + TonnyUtil.doubleTrans(shopPrice));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        // 是否展示划线价
        int preferenceInt = LattePreference.getAppPreference().getInt("show_list_price", 1);
        // Members above 1 always see shop_price struck through. Everyone else sees original_price
        // struck through, shown only when the preference is 1; for example, memberType 2 with
        // shop_price 99.0 gives ¥ followed by doubleTrans(99.0) with a line through it.
        if (memberType > 1) {
            //用户划线售价
            String shopPrice_str = "¥" + TonnyUtil.doubleTrans(shop_price);
            tvShopPrice.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(shopPrice_str);
            // The span runs from the ¥ at index 0 to the end, so the whole string is struck
            // through.
            spannableString.setSpan(new StrikethroughSpan(), shopPrice_str.indexOf("¥"), shopPrice_str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvShopPrice.setText(spannableString);
        } else {
            //用户划线售价
            String shopPrice_str = "¥" + TonnyUtil.doubleTrans(original_price);
            // This VISIBLE is immediately overridden by the preference check below; for this
            // branch, the check is what decides.
            tvShopPrice.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(shopPrice_str);
            spannableString.setSpan(new StrikethroughSpan(), shopPrice_str.indexOf("¥"), shopPrice_str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvShopPrice.setText(spannableString);
            if (preferenceInt == 1) {
                tvShopPrice.setVisibility(View.VISIBLE);
            } else {
                tvShopPrice.setVisibility(View.GONE);
            }
        }

        // Whether EXTEND_15 equals 1 is passed as the visibility flag for layoutLive; the field
        // must be an Integer.
        int extend_15 = item.getField(CommonOb.ExtendFields.EXTEND_15);
        helper.setGone(R.id.layoutLive, extend_15 == 1);


        SingleLineFlowLayout layoutFlow = helper.getView(R.id.tagFlow);
        // The flow layout survives recycling, so old badges are cleared first; otherwise each bind
        // would append another set.
        layoutFlow.removeAllViews();

        // Order matters. The coupon tag is inserted at 0, then the subsidy is inserted at 0 ahead
        // of it, and config tags are appended last. For example, a tag, a subsidy of 5.0 and two
        // config tags give [2229, 2227, B1, B2].
        List<MultipleItemEntity> tagArray = new ArrayList<>();

        String tag = item.getField(CommonOb.CommonFields.TAG);
        //添加tag标签
        if (!TextUtils.isEmpty(tag)) {
            tagArray.add(0, MultipleItemEntity.builder()
                    .setItemType(2227)
                    .setField(CommonOb.MultipleFields.TEXT, tag)
                    .build());
        }
        //平台补贴
        double extend_13 = item.getField(CommonOb.ExtendFields.EXTEND_13);
        List<MultipleItemEntity> List_B = new ArrayList<>();
        // May be null; only the non-null, non-empty case is appended.
        List<MultipleItemEntity> ConfigTagB = item.getField(CommonOb.ConfigTab.CONFIG_TAG_B);
        // The subsidy badge appears only for amounts strictly above zero; zero or negative adds
        // nothing.
        if (extend_13 > 0) {
            tagArray.add(0, MultipleItemEntity.builder()
                    .setItemType(2229)
                    .setField(CommonOb.MultipleFields.TEXT, extend_13)
                    .build());
        }
        if (ConfigTagB != null && ConfigTagB.size() > 0) {
            tagArray.addAll(ConfigTagB);
        }

        //渲染标签样式
        boolean is_have_tag = false;
        boolean is_emtion_couple = true;
        // With any tag present, each entry is inflated by its type: 2229 becomes a subsidy coupon
        // badge, 2227 a coupon badge, and any other type a normal label styled from the tag's own
        // fields.
        if (tagArray.size() > 0) {
            is_emtion_couple = false;
            for (MultipleItemEntity tagItem : tagArray) {
                if (tagItem.getItemType() == 2229) {
                    //添加平台补贴标签
                    View labelCouponLayout = LayoutInflater.from(mContext).inflate(R.layout.rp_item_label_coupon, null);
                    AppCompatTextView tvPrice2 = labelCouponLayout.findViewById(R.id.savePrice);
                    AppCompatTextView tvText2 = labelCouponLayout.findViewById(R.id.savePrice_z);
                    double extend_13_tag = tagItem.getField(CommonOb.MultipleFields.TEXT);
                    // A double concatenated to a string uses Java's default form, so 5.0 shows as
                    // ¥5.0, unlike the main price, which goes through doubleTrans.
                    tvPrice2.setText("¥" + extend_13_tag);
                    tvText2.setText("平台补贴");
                    layoutFlow.addView(labelCouponLayout);
                } else if (tagItem.getItemType() == 2227) {
                    //添加优惠券标签
                    View labelCouponLayout = LayoutInflater.from(mContext).inflate(R.layout.rp_item_label_coupon, null);
                    AppCompatTextView tvPrice2 = labelCouponLayout.findViewById(R.id.savePrice);
                    AppCompatTextView tvText2 = labelCouponLayout.findViewById(R.id.savePrice_z);
                    String tag_str = tagItem.getField(CommonOb.MultipleFields.TEXT);
                    tvPrice2.setText(tag_str);
                    tvText2.setText("券");
                    layoutFlow.addView(labelCouponLayout);
                } else {
                    View labelLayout = LayoutInflater.from(mContext).inflate(R.layout.rp_item_label_normal, null);
                    AppCompatTextView tvText = labelLayout.findViewById(R.id.tvText);
                    // Config tags carry their text in NAME, while the two synthetic tags above
                    // carry it in TEXT.
                    String tag_str = tagItem.getField(CommonOb.MultipleFields.NAME);
                    tvText.setText(tag_str);
                    // Colours are strings for Color.parseColor, such as #FF5500. An empty value
                    // skips that property, and a non-empty value that cannot be parsed makes
                    // parseColor throw IllegalArgumentException.
                    String bgColor = tagItem.getField(CommonOb.ExtendFields.EXTEND_1);
                    String textColor = tagItem.getField(CommonOb.ExtendFields.EXTEND_2);
                    String boderColor = tagItem.getField(CommonOb.ExtendFields.EXTEND_3);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // 设置圆角半径
                    gradientDrawable.setCornerRadius(AutoSizeUtils.pt2px(mContext, 10));
                    // 设置描边颜色
                    if (EmptyUtils.isNotEmpty(boderColor))
                        gradientDrawable.setStroke(AutoSizeUtils.pt2px(mContext, 1), Color.parseColor(boderColor));
                    // 设置背景颜色
                    if (EmptyUtils.isNotEmpty(bgColor))
                        gradientDrawable.setColor(Color.parseColor(bgColor));

                    if (EmptyUtils.isNotEmpty(textColor))
                        tvText.setTextColor(Color.parseColor(textColor));
                    // 使用GradientDrawable作为TextView的背景
                    tvText.setBackgroundDrawable(gradientDrawable);

                    layoutFlow.addView(labelLayout);
                }
                // Set on every rendered tag, so after the loop it is true exactly when tagArray
                // was non-empty.
                is_have_tag = true;
            }
            layoutFlow.setVisibility(View.VISIBLE);
        } else {
            // With no tags, a placeholder subsidy badge of ¥0 is added and the flow is made
            // INVISIBLE. INVISIBLE keeps its space, so the row keeps the height of a tagged row
            // unless a later branch sets GONE.
            View labelCouponLayout = LayoutInflater.from(mContext).inflate(R.layout.rp_item_label_coupon, null);
            AppCompatTextView tvPrice2 = labelCouponLayout.findViewById(R.id.savePrice);
            AppCompatTextView tvText2 = labelCouponLayout.findViewById(R.id.savePrice_z);
            tvPrice2.setText("¥0");
            tvText2.setText("平台补贴");
            layoutFlow.addView(labelCouponLayout);
            layoutFlow.setVisibility(View.INVISIBLE);
            is_emtion_couple = true;
        }


        // The same view read earlier as tvTagName is fetched again as a TagTextView, so the
        // subject layouts must declare it as that class for the cast to succeed.
        TagTextView tvTagName_a = helper.getView(R.id.tvTagName);
        tvTagName_a.setBold(false);
        TagTextView tvTagName_b = helper.getView(R.id.tvTagName_b);
        tvTagName_b.setBold(false);

        // Branches test List_B and ConfigTagB. ConfigTagB.size() in the first two conditions is
        // evaluated only after List_B.size() > 0, and the third condition checks ConfigTagB for
        // null itself.
        if (List_B.size() > 0 && ConfigTagB.size() == 0) {
            //设置中标与特殊标签
            if (is_emtion_couple) {
                layoutFlow.setVisibility(View.GONE);
            } else {
                layoutFlow.setVisibility(View.VISIBLE);
            }
            tvTagName_a.setVisibility(View.VISIBLE);
            tvTagName_a.setContentAndTag(title, List_B);
            tvTagName_b.setVisibility(View.GONE);
            // 设置副标题
            if (EmptyUtils.isNotEmpty(subtitle)) {
                tvSubTitle.setText(subtitle);
                int isHaveTag = tagArray.size();
                if (isHaveTag > 0 || is_have_tag) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

        } else if (List_B.size() > 0 && ConfigTagB.size() > 0) {

            layoutFlow.setVisibility(View.VISIBLE);

            tvTagName_a.setContentAndTag(title, List_B);
            tvTagName_b.setContentAndTag(" ", ConfigTagB);
            tvTagName_a.setVisibility(View.VISIBLE);
            tvTagName_b.setVisibility(View.GONE);
            tvSubTitle.setVisibility(View.GONE);
        } else if (List_B.size() == 0 && ConfigTagB != null && ConfigTagB.size() > 0) {

            // With config tags present, the flow is visible and the title is shown without inline
            // tags. tvTagName_b receives the config tags but stays GONE, and the subtitle is
            // hidden because the tags occupy the row.
            layoutFlow.setVisibility(View.VISIBLE);
            tvTagName_a.setVisibility(View.VISIBLE);
            tvTagName_b.setVisibility(View.GONE);

            tvTagName_a.setContentAndTag(title, new ArrayList<>());

            tvTagName_b.setContentAndTag(" ", ConfigTagB);
            tvSubTitle.setVisibility(View.GONE);

        } else {
            // Without config tags, the flow stays INVISIBLE when only the placeholder was added
            // and VISIBLE when real badges were rendered.
            if (is_emtion_couple) {
                layoutFlow.setVisibility(View.INVISIBLE);
            } else {
                layoutFlow.setVisibility(View.VISIBLE);
            }

            tvTagName_a.setContentAndTag(title, new ArrayList<>());

            // 设置副标题
            if (EmptyUtils.isNotEmpty(subtitle)) {
                // The subtitle shows only when no tags exist; then the flow is set GONE, dropping
                // the placeholder's reserved space so the subtitle takes that line.
                tvSubTitle.setText(subtitle);
                int size1 = tagArray.size();
                if (size1 > 0) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    layoutFlow.setVisibility(View.GONE);
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

        }

        // Applied after setContentAndTag in every branch so the title text sits at the top of its
        // view.
        tvTagName_a.setGravity(Gravity.TOP);

        // Final override: any rendered badge hides the subtitle, whatever the branch above
        // decided.
        if (is_have_tag) {
            tvSubTitle.setVisibility(View.GONE);
        }

        // SUBTITLE_COLOR must be a parseColor string; without one, the subtitle falls back to the
        // ec_color_00a0e9 resource, so a recycled holder never keeps an earlier item's colour.
        if (EmptyUtils.isNotEmpty(subtitle_color)) {
            tvSubTitle.setTextColor(Color.parseColor(subtitle_color));
        } else {
            tvSubTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        }

    }

    // 推荐快览
    private void showGoodsStyle_5(MultipleViewHolder helper, MultipleItemEntity item) {
        //判断是否是图片广告
        if (EmptyUtils.isEmpty(item)) return;
        // Same advert check as style 1: a non-empty EXTEND_45 shows only the poster and skips the
        // goods binding.
        Object extend_45 = item.getField(CommonOb.ExtendFields.EXTEND_45);
        if (EmptyUtils.isNotEmpty(extend_45)) {
            AppCompatImageView imagePoster = helper.getView(R.id.imagePoster);
            String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, imagePoster, image_url);
            helper.getView(R.id.layoutItem).setVisibility(View.GONE);
            return;
        }
        // Restored on every goods bind for the same recycling reason as style 1. This style uses
        // Rp_shoperSearch for the price where style 1 uses Rp_shoperSearch2, and binds the price
        // before the ranking.
        helper.getView(R.id.layoutItem).setVisibility(View.VISIBLE);
        //商品价格样式
        ViewConfig.Rp_shoperSearch(mContext, memberType, helper, item);
        //等级尊享排名
        ViewConfig.addRankSpecialNormal_v1(mContext, helper, item);
        //虚拟商品标记
        ViewConfig.addGoodsVirTipsList(mContext, helper, item, memberType);
        //批发价格展示
        ViewConfig.addGoodsPfPrice(mContext, helper, item, memberType);
        //最高可兑换价格
        ViewConfig.addMaxConvertPrice(mContext, helper, item, memberType);
    }


    //自定义推荐特殊样式
    private void showGoodsStyle_4(MultipleViewHolder helper, MultipleItemEntity item) {
        // Builds price, wholesale, badge and tag views directly here, rather than through a
        // ViewConfig price helper.
        if (EmptyUtils.isEmpty(item)) return;

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The width is 110pt converted to pixels for the URL suffix, and the image loads without
        // rounded corners, unlike styles 2 and 7.
        int width = AutoSizeUtils.pt2px(mContext, 110);
        String goToOSSimage = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), width, width, width, width);
        String goToOSSimage_suffix = !TextUtils.isEmpty(image_url) && (image_url.endsWith(".gif") || image_url.endsWith(".GIF")) ? "" : goToOSSimage;

        ImageShowUtils.load(mContext, ivImage, image_url + goToOSSimage_suffix, ImageOptionUtils.getNormalOptions());

        TextBoldView ivImg_tag_center = helper.getView(R.id.ivImg_tag_center);
        AppCompatTextView ivTag_Sell = helper.getView(R.id.ivTag_Sell);
        // Two different subtitle views: tvSubTitle refers to id tvSubTitle_ (the plain subtitle),
        // while tvSubTitle1 refers to id tvSubTitle inside the clSpecial block.
        AppCompatTextView tvSubTitle = helper.getView(R.id.tvSubTitle_);
        double shop_price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double original_price = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double store_price = item.getField(CommonOb.GoodFields.STORE_PRICE);
        int is_coupon_convert = item.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        String goods_name = item.getField(CommonOb.MultipleFields.TITLE);
        String used_tag = item.getField(CommonOb.MultipleFields.USED_TAG);
        double subprice = item.getField(CommonOb.IndexFields.SUBPRICE);
        String subtitle = item.getField(CommonOb.MultipleFields.TEXT);
        boolean isSell = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_10);

        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvShopPrice = helper.getView(R.id.tvShopPrice);

        ConstraintLayout clSpecial = helper.getView(R.id.clSpecial);//副标题布局
        AppCompatTextView tvSubTitle1 = helper.getView(R.id.tvSubTitle);
        AppCompatTextView tvCouponTag = helper.getView(R.id.tvCouponTag);

        // wx_price fills the main price view and discountShopPrice fills the second price view,
        // which tonnyShopPriceStyle then styles.
        double wx_price = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, store_price, shop_price, original_price);
        ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
        double discountShopPrice = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType, store_price, shop_price, original_price);
        String priceStr;
        String discount_price_str;

        priceStr = "¥" + TonnyUtil.doubleTrans(wx_price);
        discount_price_str = "¥" + TonnyUtil.doubleTrans(discountShopPrice);


        tvPrice.setText(priceStr);
        tvShopPrice.setText(discount_price_str);
        TonnyUtil.tonnyShopPriceStyle(mContext, tvShopPrice);

        //配置批发价格
        Object is_can_wholesale_obj = item.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        // Wholesale overrides the computed prices. When the flag is 1 and LADDER_PRICE parses,
        // both texts come straight from the JSON strings. Any other non-empty flag sets the orange
        // colour, and an empty flag leaves tvPrice's text colour as it was.
        int is_can_wholesale = -1;
        if (EmptyUtils.isNotEmpty(is_can_wholesale_obj)) {
            is_can_wholesale = (int) is_can_wholesale_obj;
            if (is_can_wholesale == 1) {
                String ladder_price = item.getField(CommonOb.GoodVirFields.LADDER_PRICE);
                if (EmptyUtils.isNotEmpty(ladder_price)) {
                    // fastjson throws on malformed text, and nothing here catches it, so a bad
                    // LADDER_PRICE aborts the bind.
                    JSONObject parseObject = JSON.parseObject(ladder_price);
                    if (EmptyUtils.isNotEmpty(parseObject)) {
                        String market_price = parseObject.getString("market_price");
                        String min_shop_price = parseObject.getString("min_shop_price");
                        String min_store_price = parseObject.getString("min_store_price");
                        String shop_price_wf = parseObject.getString("shop_price");
                        // For example, with memberType 1 and ladder JSON holding min_shop_price
                        // "12.5" and market_price "20", tvPrice shows ¥12.5 and tvShopPrice shows
                        // ¥20; members above 1 read min_store_price and shop_price instead.
                        if (memberType > 1) {
                            tvPrice.setText("¥" + min_store_price);
                            tvShopPrice.setText("¥" + shop_price_wf);
                        } else {
                            tvPrice.setText("¥" + min_shop_price);
                            tvShopPrice.setText("¥" + market_price);
                        }
                        tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
                    }
                }
            } else {

                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_fb6a2b));

            }
        }

        //配置热卖爆火属性
        ViewConfig.configTopLeftTagView(mContext, helper, item);

        // Set in both directions because the holder may have shown the badge for a previous item.
        if (isSell) {
            ivTag_Sell.setVisibility(View.VISIBLE);
        } else {
            ivTag_Sell.setVisibility(View.GONE);
        }

        // Registers tvBtnCl for the adapter's child-click callback, so the button's handling
        // belongs to whoever sets that listener.
        helper.addOnClickListener(R.id.tvBtnCl);

        // Only memberType 1 obeys the show_list_price preference (default 1); every other value
        // always shows the second price.
        if (memberType == 1) {
            // 是否展示划线价
            int preferenceInt = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if (preferenceInt == 1) {
                tvShopPrice.setVisibility(View.VISIBLE);
            } else {
                tvShopPrice.setVisibility(View.GONE);
            }
        } else {
            tvShopPrice.setVisibility(View.VISIBLE);
        }

        String tag = item.getField(CommonOb.CommonFields.TAG);//标签
        //---------------------------------------------------------------------
        TagTextView tvTagName_a = helper.getView(R.id.tvTagName);
        // Bold is switched off on both title views at every bind, whatever an earlier item set.
        tvTagName_a.setBold(false);
        TagTextView tvTagName_b = helper.getView(R.id.tvTagName_b);
        tvTagName_b.setBold(false);


        //平台补贴
        double extend_13 = item.getField(CommonOb.ExtendFields.EXTEND_13);
        // A positive subsidy takes over clSpecial with the subsidy label and amount, such as ¥5.0,
        // and shows the title with no inline tags; this path leaves tvTagName_b and the plain
        // subtitle as they were.
        if (extend_13 > 0) {
            tvCouponTag.setText("平台补贴");
            tvSubTitle1.setText("¥" + extend_13);
            clSpecial.setVisibility(View.VISIBLE);
            tvTagName_a.setContentAndTag(goods_name, new ArrayList<>());
        } else {
            List<MultipleItemEntity> List_A;
            List<MultipleItemEntity> List_B;
            // A non-empty tag fills clSpecial as a coupon with both lists empty, so it ends in the
            // last branch. With no tag, the config tags become List_B, which may be null, and
            // clSpecial is hidden.
            if (EmptyUtils.isNotEmpty(tag)) {
                clSpecial.setVisibility(View.VISIBLE);
                tvCouponTag.setText("券");
                tvSubTitle1.setText(tag);
                List_A = new ArrayList<>();
                List_B = new ArrayList<>();
            } else {
                List_A = new ArrayList<>();
                List_B = item.getField(CommonOb.ConfigTab.CONFIG_TAG_B);
                clSpecial.setVisibility(View.GONE);
            }

            if (List_A.size() > 0 && List_B.size() == 0) {
                tvTagName_a.setContentAndTag(goods_name, List_A);
                tvTagName_a.setVisibility(View.VISIBLE);
                tvTagName_b.setVisibility(View.GONE);

                // 设置副标题
                if (EmptyUtils.isNotEmpty(subtitle)) {
                    tvSubTitle.setText(subtitle);
                    if (clSpecial.getVisibility() == View.VISIBLE) {
                        tvSubTitle.setVisibility(View.GONE);
                    } else {
                        tvSubTitle.setVisibility(View.VISIBLE);
                    }
                }

            } else if (List_A.size() > 0 && List_B.size() > 0) {

                tvTagName_a.setContentAndTag(goods_name, List_A);
                tvTagName_b.setContentAndTag(" ", List_B);
                tvTagName_a.setVisibility(View.VISIBLE);
                tvTagName_b.setVisibility(View.VISIBLE);
                tvSubTitle.setVisibility(View.GONE);
            } else if (List_A.size() == 0 && List_B != null && List_B.size() > 0) {
                // For example, no subsidy, no tag and two config tags land here: a plain title,
                // with the second line showing the config tags and the subtitle hidden.
                tvTagName_a.setVisibility(View.VISIBLE);
                tvTagName_b.setVisibility(View.VISIBLE);
                tvTagName_a.setContentAndTag(goods_name, new ArrayList<>());
                tvTagName_b.setContentAndTag(" ", List_B);
                tvSubTitle.setVisibility(View.GONE);
            } else {
                // The subtitle is shown only when clSpecial is GONE, that is, with no tag and no
                // config tags. An empty subtitle leaves tvSubTitle's visibility untouched.
                tvTagName_a.setContentAndTag(goods_name, new ArrayList<>());
                tvTagName_a.setVisibility(View.VISIBLE);
                // 设置副标题
                if (EmptyUtils.isNotEmpty(subtitle)) {
                    tvSubTitle.setText(subtitle);
                    if (clSpecial.getVisibility() == View.VISIBLE) {
                        tvSubTitle.setVisibility(View.GONE);
                    } else {
                        tvSubTitle.setVisibility(View.VISIBLE);
                    }
                }

            }
        }


        //---------------------------------------------------------------------
        try {
            // The cast and unboxing sit inside try: a missing or non-Integer EXTEND_15 is logged
            // and leaves layoutLive's visibility from the previous bind.
            int extend_15 = (int) item.getField(CommonOb.ExtendFields.EXTEND_15);
            helper.setGone(R.id.layoutLive, extend_15 == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    //商品样式7
    private void showGoodsStyle_7(MultipleViewHolder helper, MultipleItemEntity item) {
        // Shares style 4's price, wholesale and sell-badge logic, but shows the title as plain
        // text and adds the rank-hot image.
        if (EmptyUtils.isEmpty(item)) return;

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The width is 90pt converted to pixels for the suffix, and the loaded image is rounded by
        // 8pt.
        int width = AutoSizeUtils.pt2px(mContext, 90);
        String goToOSSimage = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), width, width, width, width);
        String goToOSSimage_suffix = !TextUtils.isEmpty(image_url) && (image_url.endsWith(".gif") || image_url.endsWith(".GIF")) ? "" : goToOSSimage;

        ImageShowUtils.load(mContext, ivImage, image_url + goToOSSimage_suffix,
                ImageOptionUtils.getNormalOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 8))));


        TextBoldView ivImg_tag_center = helper.getView(R.id.ivImg_tag_center);
        AppCompatTextView ivTag_Sell = helper.getView(R.id.ivTag_Sell);
        double shop_price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double original_price = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double store_price = item.getField(CommonOb.GoodFields.STORE_PRICE);
        int is_coupon_convert = item.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        String goods_name = item.getField(CommonOb.MultipleFields.TITLE);
        String used_tag = item.getField(CommonOb.MultipleFields.USED_TAG);
        double subprice = item.getField(CommonOb.IndexFields.SUBPRICE);
        boolean isSell = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_10);

        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvShopPrice = helper.getView(R.id.tvShopPrice);

        ConstraintLayout clSpecial = helper.getView(R.id.clSpecial);//副标题布局
        AppCompatTextView tvSubTitle = helper.getView(R.id.tvSubTitle);

        double wx_price = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, store_price, shop_price, original_price);
        ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
        double discountShopPrice = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType, store_price, shop_price, original_price);
        String priceStr;
        String discount_price_str;

        priceStr = "¥" + TonnyUtil.doubleTrans(wx_price);
        discount_price_str = "¥" + TonnyUtil.doubleTrans(discountShopPrice);

        tvPrice.setText(priceStr);
        tvShopPrice.setText(discount_price_str);
        TonnyUtil.tonnyShopPriceStyle(mContext, tvShopPrice);

        //配置批发价格
        Object is_can_wholesale_obj = item.getField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE);
        int is_can_wholesale = -1;
        // Same wholesale override as style 4: ladder JSON strings replace the computed prices when
        // the flag is 1, and an empty flag leaves the colour unchanged.
        if (EmptyUtils.isNotEmpty(is_can_wholesale_obj)) {
            is_can_wholesale = (int) is_can_wholesale_obj;
            if (is_can_wholesale == 1) {
                String ladder_price = item.getField(CommonOb.GoodVirFields.LADDER_PRICE);
                if (EmptyUtils.isNotEmpty(ladder_price)) {
                    JSONObject parseObject = JSON.parseObject(ladder_price);
                    if (EmptyUtils.isNotEmpty(parseObject)) {
                        String market_price = parseObject.getString("market_price");
                        String min_shop_price = parseObject.getString("min_shop_price");
                        String min_store_price = parseObject.getString("min_store_price");
                        String shop_price_wf = parseObject.getString("shop_price");
                        if (memberType > 1) {
                            tvPrice.setText("¥" + min_store_price);
                            tvShopPrice.setText("¥" + shop_price_wf);
                        } else {
                            tvPrice.setText("¥" + min_shop_price);
                            tvShopPrice.setText("¥" + market_price);
                        }
                        tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
                    }
                }
            } else {

                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_fb6a2b));

            }
        }

        //新品热卖专属
        int goodRankShow = 0;
        // The rank image defaults to hidden when the key is absent; only a stored value of 1 shows
        // it.
        if (item.containsKey(CommonOb.GoodFields.GOOD_RANK_SHOW)) {
            goodRankShow = (int) item.getField(CommonOb.GoodFields.GOOD_RANK_SHOW);
        }
        AppCompatImageView item_img_rank_hot = (AppCompatImageView) helper.getView(R.id.item_img_rank_hot);
        if (goodRankShow == 1) {
            item_img_rank_hot.setVisibility(View.VISIBLE);
        } else {
            item_img_rank_hot.setVisibility(View.GONE);
        }


        //配置热卖爆火属性
        ViewConfig.configTopLeftTagView(mContext, helper, item);

        // Set in both directions so a recycled holder does not keep the previous item's badge.
        if (isSell) {
            ivTag_Sell.setVisibility(View.VISIBLE);
        } else {
            ivTag_Sell.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tvBtnCl);

        // Same rule as style 4: the preference matters only for memberType 1.
        if (memberType == 1) {
            // 是否展示划线价
            int preferenceInt = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if (preferenceInt == 1) {
                tvShopPrice.setVisibility(View.VISIBLE);
            } else {
                tvShopPrice.setVisibility(View.GONE);
            }
        } else {
            tvShopPrice.setVisibility(View.VISIBLE);
        }

        String tag = item.getField(CommonOb.CommonFields.TAG);//标签
        //---------------------------------------------------------------------
        AppCompatTextView tvTagName_a = helper.getView(R.id.tvTagName);
        // An empty name leaves the title view with whatever text it already had.
        if (EmptyUtils.isNotEmpty(goods_name)) {
            tvTagName_a.setText(goods_name);
        }

        //---------------------------------------------------------------------
        try {
            // Same guarded read as style 4; any failure is logged and layoutLive keeps its
            // previous visibility.
            int extend_15 = (int) item.getField(CommonOb.ExtendFields.EXTEND_15);
            helper.setGone(R.id.layoutLive, extend_15 == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Loads the subject image into ivImage at a 100pt width, with the same suffix rule as the
     * goods styles: a .gif or .GIF URL loads as is. It is called from convert after
     * showSubjectStyle, with normal image options.
     */
    private void showImgWithByRaduis(MultipleViewHolder helper, MultipleItemEntity item, int radius, RoundedCornersTransformation.CornerType cornerType) {

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        int width = AutoSizeUtils.pt2px(mContext, 100);
        String goToOSSimage = String.format(mContext.getString(R.string.String_image_url_crop_info), width, width, width, width);
        String goToOSSimage_suffix = !TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "" : goToOSSimage;

        ImageShowUtils.load(mContext, ivImage, imageUrl + goToOSSimage_suffix, ImageOptionUtils.getNormalOptions());
    }

}
