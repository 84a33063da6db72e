/*
 * Binds rows of a hot-ranking list in one of two layouts, chosen by item type. Type 3 shows one
 * ranked good with an image, a rank badge, a tagged title and prices that depend on the member
 * level. Type 4 shows up to two goods side by side in cards, taken from a nested list inside the
 * entity. Both paths add a crop suffix to the image URL unless it is a GIF, load the image with
 * rounded corners, and open the "/good/detail" route with the good's numeric id on click. The
 * member type is set only in the constructor and feeds every ShopAuthorUtil price call.
 */
package com.qualeza.latte.ec.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchSortItemHotAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Member level given at construction; type-3 rows pass it to ShopAuthorUtil to pick which
     * price, comparison price and prefix label to show.
     */
    private int memberType;

    public SearchSortItemHotAdapter(List<MultipleItemEntity> data, int memberType) {
        super(data);
        this.memberType = memberType;
        // Layouts must be registered before any row is bound, so the base adapter can inflate the
        // right layout for types 3 and 4.
        init();
    }

    private void init() {
        // Only types 3 and 4 get a layout here, and convert's switch has no default, so entities
        // of any other type are never bound.
        addItemType(3, R.layout.sort_item_style_1_layout);
        addItemType(4, R.layout.sort_item_style_2_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty entity is skipped entirely, so nothing in the view is changed for it.
        if(EmptyUtils.isEmpty(item)){
            return;
        }
        switch (item.getItemType()){
            case 3:
                showStyleGoods1Hot(helper, item);
                break;
            case 4:
                showStyleGoods2Hot(helper, item);
                break;
        }
    }

    /**
     * 展示2个的样式排行数据
     */
    private void showStyleGoods2Hot(BaseViewHolder helper, MultipleItemEntity item) {
        CardView curItemSortCardOne = helper.getView(R.id.item_sort_card_1);
        CardView curItemSortCardTow = helper.getView(R.id.item_sort_card_2);
        AppCompatImageView curItemSortImgOne = helper.getView(R.id.item_sort_img);
        TagTextView curItemSortTitleOne = helper.getView(R.id.item_sort_title);
        AppCompatImageView curItemSortImgTow = helper.getView(R.id.item_sort_img_o);
        TagTextView curItemSortTitleTow = helper.getView(R.id.item_sort_title_o);
        // The row's goods are stored under LIST as a nested list; the unchecked cast expects
        // MultipleItemEntity elements, and a null list counts as size 0.
        List<MultipleItemEntity> sonList = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        int sonSize = sonList == null ? 0 : sonList.size();
        //根据集合判断有多少个的数据然后给与控件展示样式
        if(sonSize == 1){
            MultipleItemEntity maxItem = sonList.get(0);
            showItemInfo(maxItem, curItemSortImgOne, curItemSortTitleOne);
            curItemSortCardOne.setVisibility(View.VISIBLE);
            curItemSortCardTow.setVisibility(View.GONE);

            // The id is held as text; an empty id navigates with 0, and non-numeric text makes
            // Integer.valueOf throw NumberFormatException when the card is tapped.
            String goodId = maxItem.getField(CommonOb.MultipleFields.ID);
            // The listener is set again on every bind, so a recycled card always opens the good it
            // currently shows.
            curItemSortCardOne.setOnClickListener(v -> ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", EmptyUtils.isEmpty(goodId) ? 0 : Integer.valueOf(goodId))
                    .navigation());
        }else if(sonSize == 2){
            // List order decides placement: element 0 fills card one and element 1 fills card two.
            MultipleItemEntity maxItem = sonList.get(0);
            MultipleItemEntity minItem = sonList.get(1);
            showItemInfo(maxItem, curItemSortImgOne, curItemSortTitleOne);
            showItemInfo(minItem, curItemSortImgTow, curItemSortTitleTow);

            curItemSortCardOne.setVisibility(View.VISIBLE);
            curItemSortCardTow.setVisibility(View.VISIBLE);

            String goodOneId = maxItem.getField(CommonOb.MultipleFields.ID);
            curItemSortCardOne.setOnClickListener(v -> ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", EmptyUtils.isEmpty(goodOneId) ? 0 : Integer.valueOf(goodOneId))
                    .navigation());
            String goodTwoId = minItem.getField(CommonOb.MultipleFields.ID);
            curItemSortCardTow.setOnClickListener(v -> ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", EmptyUtils.isEmpty(goodTwoId) ? 0 : Integer.valueOf(goodTwoId))
                    .navigation());
        }else if(sonSize == 0){
            // With no goods, both cards are hidden and their old listeners stay attached but
            // cannot be reached.
            curItemSortCardOne.setVisibility(View.GONE);
            curItemSortCardTow.setVisibility(View.GONE);
        }
    }

    /**
     * 展示单个商品的信息
     */
    private void showItemInfo(MultipleItemEntity item, AppCompatImageView curItemSortImg, TagTextView curItemSortTitle) {
        // Loads one good's image with a 96pt square crop and rounded corners, then writes its
        // title together with the credit flag and tag list into the tag-aware title view.
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);


        // The point size becomes device pixels through AutoSize, and that one value fills all four
        // slots of the crop format string.
        int cropImgSize = AutoSizeUtils.pt2px(mContext, 96);
        String cropInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), cropImgSize, cropImgSize, cropImgSize, cropImgSize);
        // GIFs are loaded without the crop suffix. Only an all-lowercase ".gif" or all-uppercase
        // ".GIF" ending matches, so a mixed-case ending still gets the suffix.
        if(!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))){
            cropInfo = "";
        }
        ImageShowUtils.load(mContext, curItemSortImg, imgUrl+cropInfo,
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext , 4)));

        // Kept boxed as Integer here, so a missing flag is passed on as null instead of being
        // unboxed.
        Integer isCredit = item.getField(CommonOb.GoodFields.IS_CREDIT);
        List tagList = item.getField(CommonOb.ConfigTab.CONFIG_TAG_T);
        curItemSortTitle.setContentAndTagWithPay(title, isCredit, tagList);
    }

    /**
     * 展示1个的样式排行数据
     */
    private void showStyleGoods1Hot(BaseViewHolder helper, MultipleItemEntity item) {
        // Binds a single ranked good: image, rank number and badge, bold tagged title, member
        // price, comparison price, and a row click to the detail page.
        AppCompatImageView curItemSortImg = helper.getView(R.id.item_sort_img);
        AppCompatImageView curItemSortRank = helper.getView(R.id.item_sort_rank);
        AppCompatTextView curItemSortRankText = helper.getView(R.id.item_sort_rank_text);
        TagTextView curItemSortTitle = helper.getView(R.id.item_sort_title);
        AppCompatTextView curItemSortPrice = helper.getView(R.id.item_sort_price);
        AppCompatTextView curItemSortMarket = helper.getView(R.id.item_sort_market);

        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The crop here is 43pt, smaller than the 96pt used for the two-card style.
        int cropImgSize = AutoSizeUtils.pt2px(mContext, 43);
        String cropInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), cropImgSize, cropImgSize, cropImgSize, cropImgSize);
        if(!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))){
            cropInfo = "";
        }
        ImageShowUtils.load(mContext, curItemSortImg, imgUrl+cropInfo,
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext , 4)));

        // The cast unboxes RANK, so the entity must carry it. Ranks 1 to 3 each get their own
        // badge background and any other rank shares one; for example, rank 7 shows "7" on the
        // shared badge.
        int curRank = (int) item.getField(CommonOb.GoodFields.RANK);
        curItemSortRankText.setText(String.valueOf(curRank));

        if(curRank == 1){
            curItemSortRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_sort_hot_1_number));
        }else if(curRank == 2){
            curItemSortRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_sort_hot_2_number));
        }else if(curRank == 3){
            curItemSortRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_sort_hot_3_number));
        }else{
            curItemSortRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_sort_hot_o_number));
        }

        // Unlike showItemInfo, the credit flag is unboxed here, so this field must be present.
        int isCredit = (int)item.getField(CommonOb.GoodFields.IS_CREDIT);
        List listLable_t = item.getField(CommonOb.ConfigTab.CONFIG_TAG_T);
        String goodName = item.getField(CommonOb.CommonFields.TITLE);
        // The title is written only when it is non-empty; otherwise the view keeps whatever text
        // it already had.
        if (EmptyUtils.isNotEmpty(goodName)) {
            curItemSortTitle.setBold(true);
            curItemSortTitle.setContentAndTagWithPay(goodName, isCredit, listLable_t);
        }

        // All three prices are unboxed from the entity. ShopAuthorUtil combines them with
        // memberType to produce the displayed price, the comparison price and the label placed
        // before the latter.
        double shopPrice = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double originalPrice = (double) item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double storePrice = (double) item.getField(CommonOb.GoodFields.STORE_PRICE);
        // 计算会员价格
        double resultPrice = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, storePrice, shopPrice, originalPrice);
        String preMoney = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
        double resultMarket = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType, storePrice, shopPrice, originalPrice);

        // Both amounts go through TonnyUtil.doubleTrans before the currency sign is added; the
        // comparison line reads label, space, "¥", amount.
        String formatMoney = "¥" + TonnyUtil.doubleTrans(resultPrice);
        String marketFormat = preMoney + " ¥" + TonnyUtil.doubleTrans(resultMarket);
        curItemSortPrice.setText(formatMoney);
        curItemSortMarket.setText(marketFormat);
        // The money style is applied after the price text is set on the view.
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, curItemSortPrice);

        String goodId = item.getField(CommonOb.MultipleFields.ID);
        // The whole row is the click target, using the same id rule as the cards: an empty id
        // gives 0.
        helper.itemView.setOnClickListener(v -> ARouter.getInstance()
                .build("/good/detail")
                .withInt("id", EmptyUtils.isEmpty(goodId) ? 0 : Integer.valueOf(goodId))
                .navigation());
    }
}
