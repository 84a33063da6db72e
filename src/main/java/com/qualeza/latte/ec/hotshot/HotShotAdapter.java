/*
 * Binds a mixed product feed in a RecyclerView through BaseMultiItemQuickAdapter. The constructor
 * registers three item view types with their layouts, and convert sends each holder, by its view
 * type, to a title binder, to a binder that hands the whole item to ViewConfig, or to a
 * product-card binder. Each binder reads typed values out of a MultipleItemEntity and picks texts,
 * prices and visibility from mMemberType. That value is read once from DataBaseUtil at
 * construction and can be replaced with setMemberType. When a view attaches, the title and
 * product-card types are stretched across all columns of a StaggeredGridLayoutManager, and the
 * other type keeps a single column.
 */
package com.qualeza.latte.ec.hotshot;

import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.OnFeedShowCallBack;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HotShotAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private OnFeedShowCallBack mCallBack;
    private boolean mHasRecord;
    /**
     * Starts at 1, but the constructor overwrites it with the stored member type. The binders
     * branch on it being 1 or above 1.
     */
    private int mMemberType = 1;
    /**
     * Held through a WeakReference, so the adapter does not keep the parent delegate reachable. It
     * is set to null in onDetachedFromRecyclerView.
     */
    private WeakReference<IndexDelegate3> mParentDelegate = null;
    private SparseArray<Timer> mTimers= new SparseArray<>();
    private SparseLongArray mTimes = new SparseLongArray();
    private HashMap<Integer, Parcelable> mParcelableHashMap = new HashMap<>();

    /**
     * Builds the adapter on the list that DataConverter.convert returns. The constructor then
     * registers the view types.
     */
    public static HotShotAdapter create(DataConverter converter) {
        return new HotShotAdapter(converter.convert());
    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    /**
     * These codes must match the cases in convert and the checks in onViewAttachedToWindow. Code
     * 100 is the title row, 104 is the card bound by showTeamExplosive_V2, and 8 is the card
     * handed to ViewConfig.Rp_shoperSearch.
     */
    private void init() {
        addItemType(100, R.layout.item_index_title_bottom);
        addItemType(104, R.layout.item_index_limit_time_vertical_item_new);
        addItemType(8, R.layout.rp_search_result_good_nomarl);
    }
    // 根据用户的权限不同，展示的内容不同
    protected HotShotAdapter(List<MultipleItemEntity> data) {
        super(data);
        // The member type is read only here. A change made after construction shows only after
        // setMemberType is called and the rows are bound again.
        mMemberType = DataBaseUtil.getMemberType();
        init();
    }

    public void setParentDelegate(IndexDelegate3 parentDelegate) {
        mParentDelegate = new WeakReference<IndexDelegate3>(parentDelegate);
    }
    public void setOnFeedShowCallBack(OnFeedShowCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Clears the current list before installing entities. If entities is the very list that
     * getData returns, the clear empties it before it is set.
     */
    public void refresh(List<MultipleItemEntity> entities) {
        getData().clear();
        setNewData(entities);
        notifyDataSetChanged();
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(final MultipleViewHolder holder, MultipleItemEntity multipleItemEntity) {
        final List<Timer> list = new ArrayList<>();
        switch (holder.getItemViewType()) {
            case 100:
                showGuessTitle(holder, multipleItemEntity);
                break;
            case 8:
                showGuessLove_V(holder, multipleItemEntity);
                break;

            case 104:
                showTeamExplosive_V2(holder, multipleItemEntity);
                break;

            default:
                break;
        }
    }

    /**
     * 猜你喜欢
     */
    private void showGuessLove_V(MultipleViewHolder helper, MultipleItemEntity item) {
        // The whole card, including which price this member type sees, is laid out by
        // ViewConfig.Rp_shoperSearch.
        ViewConfig.Rp_shoperSearch(mContext,getMemberType(),helper,item);
    }



    private void showGuessTitle(MultipleViewHolder holder, MultipleItemEntity item) {

        AppCompatTextView tvName = holder.getView(R.id.tvName);
        // The TITLE field must hold a String or null. A value of any other type throws
        // ClassCastException during binding.
        String text = (String) item.getField(CommonOb.MultipleFields.TITLE);
        tvName.setText(text);

    }

    /**
     * Fills a product card from the entity. It sets the rounded image, the title and subtitle, a
     * price line whose label and value depend on member type, a struck-through discount line, the
     * earn badge, the corner tags and a special-sale tag.
     */
    private void showTeamExplosive_V(MultipleViewHolder helper, final MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);
        AppCompatTextView tvBtn = helper.getView(R.id.tvBtn);
        AppCompatTextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        AppCompatTextView tvBtnZ = helper.getView(R.id.savePrice);

        AppCompatImageView ivImg_tag = helper.getView(R.id.ivImg_tag);
        AppCompatImageView ivImg_tag_center = helper.getView(R.id.ivImg_tag_center);
        LinearLayout linear_tag_mark_bg = helper.getView(R.id.linear_tag_mark_bg);

        AppCompatTextView ivTag_Sell = helper.getView(R.id.ivTag_Sell);

        View item_line_space = helper.getView(R.id.item_line_space);


        ConstraintLayout ibLayout = helper.getView(R.id.ibLayout);

        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Each cast unboxes the stored Object, so each field must hold exactly a Double here, or
        // the Integer, Boolean or String that the later casts expect. A null or another boxed type
        // throws NullPointerException or ClassCastException.
        double shopPrice = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double originalPrice = (double) item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double storePrice = (double) item.getField(CommonOb.GoodFields.STORE_PRICE);
        double extend2 = (double) item.getField(CommonOb.ExtendFields.EXTEND_2);
        int isCouponConvert = (int) item.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String subTitle = (String) item.getField(CommonOb.MultipleFields.TEXT);
        double subtitleInfo = (double) item.getField(CommonOb.IndexFields.PERCENT);
        int isExpoc = (Integer) item.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
        int commiosnZ = (int) item.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
        //标签
        String usedTags = (String) item.getField(CommonOb.MultipleFields.USED_TAG);
        double shopSubPrice = (double) item.getField(CommonOb.IndexFields.SUBPRICE);

        boolean isLabSell = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_10);
        //服务
        List list = (List) item.getField(CommonOb.GoodFields.LIST_LABLE);

        // The corner radius is 7 pt converted to pixels by AutoSizeUtils. It is applied after
        // CenterCrop, so the cropped image is the one that gets rounded.
        ImageShowUtils.load(mContext, ivImage, imageUrl,
                ImageOptionUtils.getNormalOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 7),
                                        0, RoundedCornersTransformation.CornerType.ALL)));
        tvTitle.setText(title);
        if (!EmptyUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        int saleNumberNum = (int) item.getField(CommonOb.IndexFields.SALE_NUMBER);
        int number = (int) item.getField(CommonOb.IndexFields.LASTNUMBER);


        StringBuffer stringBufferStatus = new StringBuffer();

        // Member types above 1 get the share label, the share icon and an earn prefix for the
        // badge text. Type 1 gets the buy label, the cart icon and no prefix.
        if (getMemberType() > 1) {
            stringBufferStatus.append("赚");
            tvBtn.setText("去分享");
            tvBtn.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_limit_add_share), null, null, null);

        } else {
            stringBufferStatus.append("");
            tvBtn.setText("去抢购");
            tvBtn.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_limit_add_card), null, null, null);
        }
        tvBtn.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_share));

        String shopPriceStr = String.valueOf(shopPrice).toString();
        String titlePrice = ShopAuthorUtil.descShopPrice_Hotshot(getMemberType());
        // ShopAuthorUtil supplies both the label and the value, keyed on member type. It chooses
        // among extend2, the store price, the shop price and the original price.
        double determinePrice = ShopAuthorUtil.getShopPrice_Hotshot(getMemberType(), extend2, storePrice, shopPrice, originalPrice);
        //折扣显示
        String discountPriceTitle = ShopAuthorUtil.descShopPrice_Hotshot_byDiscount(getMemberType());
        double discountPrice = ShopAuthorUtil.getShopPrice_HotshotDiscount(getMemberType(), extend2, storePrice, shopPrice, originalPrice);

        String titleString = titlePrice + "¥" + determinePrice;
        int start;
        // String.valueOf of a double is never empty, so start is the index just after the yen
        // sign. For a label "AB" and a price of 19.9, the text is "AB¥19.9" and start is 3, so
        // "AB¥" is drawn at 80% size and the digits at full size.
        if (!EmptyUtils.isEmpty(shopPriceStr)) {
            start = titleString.indexOf("¥");
            start = start + 1;
        } else {
            start = 0;
        }
        SpannableString spannableString = new SpannableString(titleString);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        spannableString.setSpan(sizeSpan, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        String titleDiscountPrice = discountPriceTitle + "¥" + discountPrice;

        String originalPriceStr = String.valueOf(originalPrice).toString();
        //中划线显示
        int end;
        if (!EmptyUtils.isEmpty(originalPriceStr)) {
            // end equals the prefix length only when the discount value prints with as many
            // characters as originalPrice. For "AB¥59.0" with an originalPrice of 59.0, end is 7 -
            // 4 = 3, which covers "AB¥".
            end = titleDiscountPrice.length() - originalPriceStr.length();
        } else {
            end = 0;
        }
        SpannableString ellSpannableString = new SpannableString(titleDiscountPrice);
        StrikethroughSpan ellSpan = new StrikethroughSpan();
        // Strikes through the whole discount text, then shrinks its first end characters with the
        // same 0.8 size span.
        ellSpannableString.setSpan(ellSpan, 0, titleDiscountPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ellSpannableString.setSpan(sizeSpan, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPrice.setText(spannableString);
        tvMarketPrice.setText(titleDiscountPrice);

        stringBufferStatus.append("¥%1$s");
        // The %1$s slot takes shopSubPrice as String.valueOf prints it. For member types above 1,
        // a value of 12.5 gives "赚¥12.5".
        String strStatus = String.format(stringBufferStatus.toString(), String.valueOf(shopSubPrice));
        tvBtnZ.setText(strStatus);


        Object root_platform_type = item.getField(CommonOb.ExtendFields.EXTEND_9);

        // Receives the title and tvTitle. Because it runs after setText(title), any text it sets
        // replaces the plain title.
        ViewConfig.rootInPlatFormTypeWithImage(mContext, root_platform_type, title, tvTitle);


        // A USED_TAG of exactly "0" shows the centre tag over its mask and does not touch
        // ivImg_tag. Any other value hides the overlay and shows the exchange tag only when
        // isCouponConvert is 1.
        if (EmptyUtils.isNotEmpty(usedTags) && "0".equals(usedTags)) {
            ivImg_tag_center.setImageResource(R.mipmap.icon_good_close_v);
            ivImg_tag_center.setVisibility(View.VISIBLE);
            linear_tag_mark_bg.setVisibility(View.VISIBLE);

        } else {
            if (isCouponConvert == 1) {//是否可以兑换优惠券
                ivImg_tag.setImageResource(R.mipmap.ec_index_exchange);
                ivImg_tag.setVisibility(View.VISIBLE);
            } else {
                ivImg_tag.setVisibility(View.GONE);
            }
            ivImg_tag_center.setVisibility(View.GONE);
            linear_tag_mark_bg.setVisibility(View.GONE);
        }

        /** 会员价格*/
        if (shopSubPrice > 0) {
            if (mMemberType > 1) {
                tvBtnZ.setVisibility(View.VISIBLE);
            } else {
                tvBtnZ.setVisibility(View.GONE);
            }
        } else {
            tvBtnZ.setVisibility(View.GONE);

        }
        /** 是否显示特卖*/
        if (isLabSell) {
            ivTag_Sell.setVisibility(View.VISIBLE);
        } else {
            ivTag_Sell.setVisibility(View.GONE);
        }

        // Registers tvBtnCl as a child click target, so taps on it reach the base adapter's
        // item-child-click listener instead of the row click.
        helper.addOnClickListener(R.id.tvBtnCl);

        //隐藏市场价
        if(getMemberType() == 1){
            tvMarketPrice.setVisibility(View.GONE);
        } else {
            tvMarketPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds type 104 cards from the same entity fields as showTeamExplosive_V. Here prices are
     * formatted by TonnyUtil.doubleTrans and styled by TonnyUtil, the tag area is set by
     * ViewConfig.configTopLeftTagView, and the discount line stays visible for every member type.
     */
    private void showTeamExplosive_V2(MultipleViewHolder helper, final MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);
        AppCompatTextView tvBtn = helper.getView(R.id.tvBtn);
        AppCompatTextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        AppCompatTextView tvBtnZ = helper.getView(R.id.tvBtnZ);
        IconTextView tvBtn_icon = helper.getView(R.id.tvBtn_icon);
        AppCompatImageView ivImg_tag = helper.getView(R.id.ivImg_tag);
        TextBoldView ivImg_tag_center = helper.getView(R.id.ivImg_tag_center);
        LinearLayout linear_tag_mark_bg = helper.getView(R.id.linear_tag_mark_bg);

        AppCompatTextView ivTag_Sell = helper.getView(R.id.ivTag_Sell);

        View item_line_space = helper.getView(R.id.item_line_space);


        ConstraintLayout ibLayout = helper.getView(R.id.ibLayout);

        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        double shopPrice = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double originalPrice = (double) item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double storePrice = (double) item.getField(CommonOb.GoodFields.STORE_PRICE);
        double extend2 = (double) item.getField(CommonOb.ExtendFields.EXTEND_2);
        int isCouponConvert = (int) item.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String subTitle = (String) item.getField(CommonOb.MultipleFields.TEXT);
        double subtitleInfo = (double) item.getField(CommonOb.IndexFields.PERCENT);
        int isExpoc = (int) item.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
        int commiosnZ = (int) item.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
        //标签
        String usedTags = (String) item.getField(CommonOb.MultipleFields.USED_TAG);
        double shopSubPrice = (double) item.getField(CommonOb.IndexFields.SUBPRICE);
        boolean isLabSell = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_10);
        //服务
        List list = (List) item.getField(CommonOb.GoodFields.LIST_LABLE);
        Object root_platform_type = item.getField(CommonOb.ExtendFields.EXTEND_9);

        ImageShowUtils.load(mContext, ivImage, imageUrl);

        // The title is set only through this call, which is passed the raw title string.
        ViewConfig.rootInPlatFormTypeWithImage(mContext, root_platform_type, title, tvTitle);
        if (!EmptyUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        int saleNumberNum = (int) item.getField(CommonOb.IndexFields.SALE_NUMBER);
        int number = (int) item.getField(CommonOb.IndexFields.LASTNUMBER);


        StringBuffer stringBufferStatus = new StringBuffer();

        // The button pairs an Iconify glyph code with the share or buy label, both chosen by
        // member type.
        if (getMemberType() > 1) {
            stringBufferStatus.append("赚 ");
            tvBtn.setText("分享");
            tvBtn_icon.setText("{icon-7bf}");

        } else {
            stringBufferStatus.append("");
            tvBtn.setText("去抢购");
            tvBtn_icon.setText("{icon-7b7}");
        }
        tvBtn.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));

        String shopPriceStr = String.valueOf(shopPrice).toString();
        String titlePrice = ShopAuthorUtil.descShopPrice_GuessLike(getMemberType());
        // Price and label come from the GuessLike variants of ShopAuthorUtil, which take no
        // extend2 value.
        double determinePrice = ShopAuthorUtil.getShopPrice_byGuessLike(getMemberType(), storePrice, shopPrice, originalPrice);

        //折扣显示
        String discountPriceTitle = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(getMemberType());
        double discountPrice = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(getMemberType(), storePrice, shopPrice, originalPrice);

        String titleString = "¥" + TonnyUtil.doubleTrans(determinePrice);

        String titleDiscountPrice = discountPriceTitle + "¥" + TonnyUtil.doubleTrans(discountPrice);

        String originalPriceStr = String.valueOf(originalPrice).toString();
        //中划线显示
        int end;
        if (!EmptyUtils.isEmpty(originalPriceStr)) {
            end = titleDiscountPrice.length() - originalPriceStr.length();
        } else {
            end = 0;
        }

        tvPrice.setText(titleString);
        tvMarketPrice.setText(titleDiscountPrice);
        // The styling runs after setText, so the TonnyUtil helpers work on the text just set.
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        TonnyUtil.tonnyShopperMoneyStyle(mContext, tvMarketPrice);
        // For member types above 1, the badge text is always formatted but shown only when
        // shopSubPrice is positive. For type 1 the badge is hidden without any text being set.
        if (getMemberType() > 1) {
            stringBufferStatus.append("¥%1$s");
            String strStatus = String.format(stringBufferStatus.toString(), TonnyUtil.doubleTrans(shopSubPrice));
            tvBtnZ.setText(strStatus);
            if (shopSubPrice > 0) {
                tvBtnZ.setVisibility(View.VISIBLE);
            } else {
                tvBtnZ.setVisibility(View.GONE);

            }
        } else {
            tvBtnZ.setVisibility(View.GONE);
        }
        //配置爆款信息
        ViewConfig.configTopLeftTagView(mContext, helper, item);

        /** 是否显示特卖*/
        if (isLabSell) {
            ivTag_Sell.setVisibility(View.VISIBLE);
        } else {
            ivTag_Sell.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tvBtnCl);
        // Shown for all member types, unlike in showTeamExplosive_V.
        tvMarketPrice.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops the parent reference once the adapter leaves its RecyclerView. setParentDelegate
        // must be called again after reattaching.
        mParentDelegate = null;
    }


    /**
     * 移除数据操作
     *
     * @param positionStart 移除起始index
     * @param count         移除数
     */
    public void removeData(int positionStart, int count) {
        mData.subList(positionStart, positionStart + count);
        // Removes from the highest index down, so each removal leaves the lower indices still to
        // remove where they were. With positionStart 2 and count 3, it removes 4, then 3, then 2.
        // A range past the end makes List.remove throw IndexOutOfBoundsException before any
        // notification is sent.
        for (int i = positionStart + count - 1; i >= positionStart; i--) {
            mData.remove(i);
        }
        // Reports the same range to the RecyclerView, so only those rows are removed from the
        // view.
        notifyItemRangeRemoved(positionStart, count);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getLayoutPosition gives the holder's current position, and getItemViewType maps it back
        // to the code registered in init.
        int position = holder.getLayoutPosition();
        int itemViewType = getItemViewType(position);
        if (itemViewType == 100) {
            setSpanFull(holder);
        } else if (itemViewType == 104) {
            setSpanFull(holder);
        }
    }

    /**
     * 当前类型布满全屏
     *
     * @param holder
     */
    private void setSpanFull(MultipleViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager params carry a full-span flag. Under any other layout
        // manager the row is left as it is.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
