/*
 * Binds goods rows for a service popup, drawing each entity with pop_goods_service_layout to show
 * its image, title and shop price. The image URL gets a crop suffix built from a 70pt square
 * unless it ends in .gif or .GIF. The image is then drawn with 4pt rounded corners. memberType is
 * only stored and returned.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderGoodsServiceAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    private int memberType = 1;

    public OrderGoodsServiceAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Only view type 15 is mapped to a layout here, so entities must report that item type to get
     * the popup row.
     */
    private void init() {
        addItemType(15, R.layout.pop_goods_service_layout);
    }

    public static OrderGoodsServiceAdapter create(List<MultipleItemEntity> data) {
        return new OrderGoodsServiceAdapter(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        String goodsName = item.getField(CommonOb.CommonFields.TITLE);
        String goodsImg = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Both prices are unboxed into double, so SHOP_PRICE and STORE_PRICE must be present and
        // hold Doubles.
        double goodsPrice = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double member_price = item.getField(CommonOb.GoodFields.STORE_PRICE);

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvFree = helper.getView(R.id.tvFree);

        // The same pixel size, converted from 70pt for the current screen, fills all four
        // placeholders of the crop format string.
        int size = AutoSizeUtils.pt2px(mContext, 70);
        String crop = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info),
                size, size, size,
                size
        );
        // GIF images are loaded without the crop suffix
        String cropInfo = !TextUtils.isEmpty(goodsImg)&&(goodsImg.endsWith(".gif")||goodsImg.endsWith(".GIF")) ? "" : crop;

        ImageShowUtils.load(mContext, ivImage,
                goodsImg+cropInfo, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        // Title and price are written only when present. Because row views are recycled, a row can
        // keep text from an earlier item when one of these fields is empty.
        if (EmptyUtils.isNotEmpty(goodsName)) {
            tvTitle.setText(goodsName);
        }
        if (EmptyUtils.isNotEmpty(goodsPrice)) {
            tvFree.setText("¥"+goodsPrice);
        }
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
