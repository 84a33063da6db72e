/*
 * Binds one goods row per MultipleItemEntity into the community_item_good layout: a rounded
 * thumbnail, a main price, a labelled secondary price, an optional subtitle, a title and a button
 * whose label depends on the member type. The member type is read once in the constructor and
 * reused by every bind, so it governs both price calculations and the button label for the
 * adapter's lifetime. Each price comes from an explicit field when one is present; otherwise
 * CommunityPriceUtil derives it from the store, shop and original prices. Clicks on tvShare are
 * reported through BaseQuickAdapter's child-click mechanism.
 */
package mall.weizhegou.coummunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.coummunity.R;
import mall.weizhegou.coummunity.util.CommunityPriceUtil;
import mall.weizhegou.coummunity.util.CommunityTonnyUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommunityGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Defaults to 1 but is overwritten in the constructor and never refreshed, so a change of
     * member type needs a new adapter.
     */
    private int memberType = 1;

    public CommunityGoodAdapter(List<MultipleItemEntity> data) {
        super(R.layout.community_item_good, data);
        memberType = DataBaseUtil.getMemberType();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        ImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvShopPrice = helper.getView(R.id.tvShopPrice);
        TextView tvText = helper.getView(R.id.tvSubTitle);
        TextView tvTitle = helper.getView(R.id.tvGoodTitle);

        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Pixel size of 100pt under the current AutoSize scale; it fills all four slots of the
        // crop-info format string that is appended to non-GIF URLs.
        int size = AutoSizeUtils.pt2px(mContext, 100F);
        String format = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), size, size, size, size);

        // GIF URLs (either case of the extension) load as animated GIFs without the crop suffix;
        // every other URL, including an empty or null one, gets the suffix appended.
        if (!TextUtils.isEmpty(imgUrl) && ((imgUrl.endsWith(".gif")) || (imgUrl.endsWith(".GIF")))) {
            Glide.with(mContext)
                    .asGif()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load("" + imgUrl)
                    .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4F)))
                    .into(ivImage);
        } else {
            Glide.with(mContext)
                    .load(imgUrl + format)
                    .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4F)))
                    .into(ivImage);
        }

        // These casts unbox, so each of the three fields must be present and hold a Double or the
        // bind throws.
        double shopPrice = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double originalPrice = (double) item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double storePrice = (double) item.getField(CommonOb.GoodFields.STORE_PRICE);

        double price_shop;
        // An explicit PRICE overrides the member-type calculation; the test is containsKey, so a
        // key mapped to null would still reach the unboxing cast and fail.
        if (item.containsKey(CommonOb.MultipleFields.PRICE)) {
            price_shop = (double) item.getField(CommonOb.MultipleFields.PRICE);
        } else {
            price_shop = CommunityPriceUtil.getShopPrice_byGuessLike(memberType, storePrice, shopPrice, originalPrice);
        }

        String price_shop_desc = CommunityPriceUtil.descShopPrice_GuessLike_byDiscount(memberType);

        double price_good;
        if (item.containsKey(CommonOb.GoodFields.GOOD_PRICE)) {
            price_good = (double) item.getField(CommonOb.GoodFields.GOOD_PRICE);
        } else {
            price_good = CommunityPriceUtil.getShopPrice_byGuessLikeDiscount(memberType, storePrice, shopPrice, originalPrice);
        }

        // Both prices carry the yen sign; the secondary text also starts with the member-type
        // description, giving desc + " ¥" + formatted price_good.
        String price1 = "\u00A5" + CommunityTonnyUtil.doubleTrans(price_shop);
        String prefixPrice1 = price_shop_desc + " \u00A5" + CommunityTonnyUtil.doubleTrans(price_good);
        tvPrice.setText(price1);
        tvShopPrice.setText(prefixPrice1);


        CommunityTonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        String text = item.getField(CommonOb.MultipleFields.TEXT);

        // The else branch clears and hides the subtitle so a recycled row does not keep an earlier
        // item's text.
        if (EmptyUtils.isNotEmpty(text)) {
            tvText.setText(text);
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setText("");
            tvText.setVisibility(View.GONE);
        }

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        tvTitle.setText(title);

        TextView tvBtn = helper.getView(R.id.tvBtn);
        // Member type 1 or lower gets one label; every higher type gets the other.
        tvBtn.setText(memberType <= 1 ? "抢购" : "分享");

        helper.addOnClickListener(R.id.tvShare);
    }
}
