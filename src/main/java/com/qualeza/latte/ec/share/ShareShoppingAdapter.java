/*
 * Fills each row of the shared shopping-bag list from a MultipleItemEntity, using the single
 * item_shopping_bag_share_good layout for every entry. Each row gets a thumbnail with 4pt rounded
 * corners, the name, the current price styled by TonnyUtil, and the original price struck through.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareShoppingAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

  public ShareShoppingAdapter(@Nullable List<MultipleItemEntity> data) {
    super(R.layout.item_shopping_bag_share_good, data);
  }

  @Override protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

    String url = item.getField(CommonOb.MultipleFields.URL);
    String name = item.getField(CommonOb.MultipleFields.NAME);
    // EXTEND_1 carries the current price and EXTEND_2 the original price; both are unboxed to
    // double.
    double shop = item.getField(CommonOb.ExtendFields.EXTEND_1);
    double original = item.getField(CommonOb.ExtendFields.EXTEND_2);

    ImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
    ImageShowUtils.load(mContext, ivGoodThumb, url,
      ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

    helper.setText(R.id.tvTitle, name);

    AppCompatTextView tvPrice = helper.getView(R.id.tvShopPrice);
    AppCompatTextView tvOriginalPrice = helper.getView(R.id.tvMarketPrice);

    // The price is formatted by doubleTrans first, then tonnyShopCartMoneyStyle restyles the text
    // already set on the view.
    tvPrice.setText("¥ " + TonnyUtil.doubleTrans(shop));

    TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

    String ori = "原价 ¥" + TonnyUtil.doubleTrans(original);
    // The literal prefix 原价 plus a space is three characters long, so mIndex is 3. The spans below
    // therefore start at the ¥, and the label itself stays plain and unstruck.
    int mIndex = ori.indexOf("¥");
    if (mIndex != -1) {
      SpannableString spannableString = new SpannableString(ori);
      StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
      // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices get the
      // strikethrough without the din_medium font.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(mContext, R.font.din_medium), Typeface.NORMAL);
        TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);
        spannableString.setSpan(typefaceSpan, mIndex, ori.length(),
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      }
      // The strikethrough runs from the ¥ to the end of the amount.
      spannableString.setSpan(strikethroughSpan, mIndex, ori.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      tvOriginalPrice.setText(spannableString);
    } else {
      tvOriginalPrice.setText(ori);
    }
  }
}
