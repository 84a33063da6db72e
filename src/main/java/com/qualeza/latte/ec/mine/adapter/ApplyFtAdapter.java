/*
 * Binds each ranked goods entry into an item_ft_layout row: two optional theme labels, a rounded
 * thumbnail, a tagged title, a rank badge, a heat line, two price texts and two buttons.
 * memberType is passed to ShopAuthorUtil, which picks the two prices and the label of the second.
 * A non-empty keyWords hides the rank badge. Both values come from the constructor or setters and
 * only reach rows bound afterwards. Tapping a row, the comment button or the ft button opens the
 * goods detail page, the comment page or an FtReasonPop, all keyed by the entry's id string.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.dialog.FtReasonPop;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ApplyFtAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    private int memberType;
    /**
     * Starts empty, so rank badges are shown until setKeyWords supplies a non-empty value.
     */
    private String keyWords="";
    public ApplyFtAdapter(List<MultipleItemEntity> data,int memberType) {
        super(R.layout.item_ft_layout, data);
        this.memberType = memberType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty entity returns before anything is touched, so the recycled holder keeps the
        // views of whatever row it showed before.
        if (EmptyUtils.isEmpty(item)){
            return;
        }
        ShapeTextView shapeTextView = helper.getView(R.id.item_pop_rank_theme);
        ShapeTextView shapeTextView2 = helper.getView(R.id.item_pop_rank_o_theme);
        AppCompatTextView appCompatTextView2 = helper.getView(R.id.item_pop_rank_tag);
        AppCompatImageView appCompatImageView = helper.getView(R.id.item_pop_rank_img);
        AppCompatTextView appCompatTextView1 = helper.getView(R.id.item_pop_rank_rank);
        TagTextView tvTitle = helper.getView(R.id.item_pop_rank_title);
        TextBoldView appCompatTextView = helper.getView(R.id.item_pop_rank_sub);
        AppCompatTextView subBg = helper.getView(R.id.item_pop_hot_bg);
        AppCompatImageView subRdBg = helper.getView(R.id.item_pop_hot_rd_bg);
        AppCompatTextView group = helper.getView(R.id.item_pop_rank_group);
        AppCompatTextView mark = helper.getView(R.id.item_pop_rank_mark);
        ShapeTextView ftBtn = helper.getView(R.id.item_pop_rank_ft);
        ShapeTextView commentBtn = helper.getView(R.id.item_rank_ft_comment);
        String goodsId = (String) item.getField(CommonOb.MultipleFields.ID);
        String goodsTabName = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String extend14 = (String)item.getField(CommonOb.ExtendFields.EXTEND_14);
        // Both theme labels are reset to empty text and GONE when their field is missing, because
        // recycled holders would otherwise keep the previous row's label.
        if (EmptyUtils.isNotEmpty(goodsTabName)){
            shapeTextView.setText(goodsTabName);
            shapeTextView.getPaint().setFakeBoldText(true);
            shapeTextView.setVisibility(View.VISIBLE);
        }else{
            shapeTextView.setText("");
            shapeTextView.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(extend14)){
            shapeTextView2.getPaint().setFakeBoldText(true);
            shapeTextView2.setText(extend14);
            shapeTextView2.setVisibility(View.VISIBLE);
        }else{
            shapeTextView2.setText("");
            shapeTextView2.setVisibility(View.GONE);
        }
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The crop suffix fills the String_image_url_crop_info format four times with a 91pt
        // square converted to pixels. GIF URLs, with either case of extension, get no suffix and
        // load unchanged.
        int imageW = AutoSizeUtils.pt2px(mContext, 91f);
        String imageCropInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), imageW, imageW, imageW, imageW);
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            imageCropInfo = "";
        }
        ImageShowUtils.load(mContext, appCompatImageView, imageUrl + imageCropInfo, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 6f)));
        List<MultipleItemEntity> tagTs = (List<MultipleItemEntity>) item.getField(CommonOb.ConfigTab.CONFIG_TAG_T);
        String title = (String) item.getField(CommonOb.CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)){
            tvTitle.setBold(false);
            tvTitle.setContentAndTag(title,tagTs);
        }
        // RANK is unboxed directly, so every entity must carry an Integer there or binding fails.
        int rank = (int)item.getField(CommonOb.GoodFields.RANK);
        // With keywords set the badge is hidden. Otherwise ranks 1 to 3 get their own badge
        // drawable with no text. Any other rank, for example 7, shows "7" over the generic badge.
        if (EmptyUtils.isNotEmpty(keyWords)){
            appCompatTextView1.setVisibility(View.GONE);
        }else{
            appCompatTextView1.setVisibility(View.VISIBLE);
            if (rank ==1){
                appCompatTextView1.setText("");
                appCompatTextView1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.icon_pop_rank_1));
            }else if (rank ==2){
                appCompatTextView1.setText("");
                appCompatTextView1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.icon_pop_rank_2));
            }else if (rank ==3){
                appCompatTextView1.setText("");
                appCompatTextView1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.icon_pop_rank_3));
            }else{
                appCompatTextView1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.icon_pop_rank_other));
                appCompatTextView1.setText(String.valueOf(rank));
            }
        }
        String hotName = (String)item.getField(CommonOb.ExtendFields.EXTEND_1);
        String hotValue = (String)item.getField(CommonOb.ExtendFields.EXTEND_2);
        // The heat text and both of its backgrounds show only when EXTEND_2 is non-empty and not
        // "0". For example, name "hot" and value "120" display "hot 120".
        if (EmptyUtils.isEmpty(hotValue)){
            appCompatTextView.setVisibility(View.GONE);
            subBg.setVisibility(View.GONE);
            subRdBg.setVisibility(View.GONE);
        }else if (hotValue.equals("0")){
            appCompatTextView.setVisibility(View.GONE);
            subBg.setVisibility(View.GONE);
            subRdBg.setVisibility(View.GONE);
        }else{
            appCompatTextView.setVisibility(View.VISIBLE);
            subBg.setVisibility(View.VISIBLE);
            subRdBg.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(hotName))
            appCompatTextView.setText(hotName+" "+hotValue);
        }

        // All three price fields are unboxed as Double, so each entity must hold all of them.
        double norPrice = (double)item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double orgPrice = (double)item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double disPrice = (double)item.getField(CommonOb.GoodFields.STORE_PRICE);

        // ShopAuthorUtil derives the main price and the discounted price from the store, shop and
        // original prices by memberType, and the label from memberType alone. Line one reads "¥"
        // plus the formatted main price. Line two reads label, space, "¥" and the formatted
        // discounted price.
        double shopPriceByG = ShopAuthorUtil.getShopPrice_byGuessLike(memberType,disPrice,norPrice,orgPrice);
        String shopPriceDescGuess = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
        double shopPriceByGDiscount = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType,disPrice,norPrice,orgPrice);
        String shopPriceShow1 = "¥" + TonnyUtil.doubleTrans(shopPriceByG);
        String shopPriceShow2 = shopPriceDescGuess + " ¥" + TonnyUtil.doubleTrans(shopPriceByGDiscount);
        group.setText(shopPriceShow1);
        mark.setText(shopPriceShow2);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, group);
        String goodsTag = (String) item.getField(CommonOb.MultipleFields.TAG);
        // The comment button is shown, with the TAG text as its caption, only when TAG is
        // non-empty; otherwise it is hidden and cannot be tapped.
        if (EmptyUtils.isNotEmpty(goodsTag)){
            commentBtn.setText(goodsTag);
            commentBtn.setVisibility(View.VISIBLE);
        }else{
            commentBtn.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so each captures the goodsId of the row currently
        // shown.
        ftBtn.setOnClickListener(v -> {
            FtReasonPop ftReasonPop = new FtReasonPop(mContext,goodsId);
            ftReasonPop.showPopupWindow();
        });
        commentBtn.setOnClickListener(v -> {
            // The id string is parsed to an int for the route, so ID must hold a decimal integer.
            ARouter.getInstance().build("/good/user_comment").withInt("id", Integer.valueOf(goodsId)).navigation();
        });
        helper.itemView.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/good/detail").withInt("id", Integer.valueOf(goodsId)).navigation();
        });
    }

    /**
     * Only changes badge visibility for rows bound after the call; shown rows need a refresh.
     */
    public void setKeyWords(String keyWords){
        this.keyWords = keyWords;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
