/*
 * Fills one order row for the customer service screen from a MultipleItemEntity: a thumbnail with
 * rounded corners, a title, a price, an intro and a quantity. The thumbnail URL gets a size suffix
 * built from a string resource, except for GIFs. Each text is set only when its field is
 * non-empty.
 */
package com.qualeza.latte.ec.message;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ServiceOrderAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {

    public ServiceOrderAdapter(int layoutResId, List<MultipleItemEntity> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty item leaves the recycled row exactly as it was last bound.
        if (EmptyUtils.isEmpty(item)){
            return;
        }
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.CommonFields.TITLE);
        // Assigning to a primitive unboxes the value, so every entity must carry PRICE and NUMBER.
        double price = item.getField(CommonOb.CommonFields.PRICE);
        String intro = item.getField(CommonOb.CommonFields.TEXT);
        int number = item.getField(CommonOb.ShopCartItemFields.NUMBER);

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);


        // 70pt is converted to pixels for the current screen, and the same pixel size fills all
        // four placeholders of the crop format string.
        int ivSize = AutoSizeUtils.pt2px(mContext, 70);
        final String option = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info),ivSize,ivSize,ivSize,ivSize);
        // GIF images are loaded without the crop suffix
        String url = !TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "" : option;

        // The suffix is appended straight to the raw URL, and the corners are rounded with a 4pt
        // radius converted to pixels.
        ImageShowUtils.load(mContext,ivImage,imageUrl + url,
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4))
        );

        // When a field is empty, the view's previous text is left untouched rather than cleared.
        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }

        if (EmptyUtils.isNotEmpty(price)) {
            // The double is turned into text by string concatenation: a price of 12.5 shows
            // "¥12.5" and 10 shows "¥10.0".
            tvPrice.setText("¥" + price);
        }

        if (EmptyUtils.isNotEmpty(intro)) {
            tvIntro.setText(intro);
        }

        if (EmptyUtils.isNotEmpty(number)) {
            // A quantity of 3 shows as "x3".
            tvNumber.setText("x"+number);
        }
    }
}
