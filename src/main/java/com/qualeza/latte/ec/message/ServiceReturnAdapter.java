/*
 * Fills one return-request row from a MultipleItemEntity. It shows a rounded thumbnail, a title, a
 * price, an intro, a labelled quantity and an optional tag. The thumbnail URL gets a crop suffix
 * sized from 70pt unless the image is a GIF. The texts are written only when their fields are
 * non-empty. The tag view alone is explicitly shown or hidden on every bind.
 */
package com.qualeza.latte.ec.message;

import android.text.TextUtils;
import android.view.View;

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

public class ServiceReturnAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {

    public ServiceReturnAdapter(int layoutResId, List<MultipleItemEntity> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty item returns before any view is touched, so the recycled row keeps whatever it
        // showed before.
        if (EmptyUtils.isEmpty(item)){
            return;
        }
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.CommonFields.TITLE);
        // PRICE and NUMBER are unboxed into primitives, so both must be present in the entity.
        double price = item.getField(CommonOb.CommonFields.PRICE);
        String intro = item.getField(CommonOb.CommonFields.TEXT);
        int number = item.getField(CommonOb.ShopCartItemFields.NUMBER);
        String tag = item.getField(CommonOb.MultipleFields.TAG);

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);

        // The pixel size of 70pt is passed four times to the format string from the string
        // resource, so the width and height in the suffix match the image view.
        int ivSize = AutoSizeUtils.pt2px(mContext, 70);
        final String option = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info),ivSize,ivSize,ivSize,ivSize);
        // GIF images are loaded without the crop suffix
        String url = !TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "" : option;

        // If imageUrl ends in ".gif" or ".GIF", the raw URL is loaded as is; otherwise the crop
        // suffix is appended, and the corners are rounded with a 4pt radius.
        ImageShowUtils.load(mContext,ivImage,imageUrl + url,
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4))
        );

        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }

        if (EmptyUtils.isNotEmpty(price)) {
            // String concatenation formats the double, so 8.0 shows as "¥8.0".
            tvPrice.setText("¥" + price);
        }

        if (EmptyUtils.isNotEmpty(intro)) {
            tvIntro.setText(intro);
        }

        if (EmptyUtils.isNotEmpty(number)) {
            // The count follows a fixed label; a number of 2 shows "申请数量:x2".
            tvNumber.setText("申请数量:x"+number);
        }

        // Both branches set visibility, so a row reused from a tagged item hides the tag when the
        // new item has none.
        if (EmptyUtils.isNotEmpty(tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }else {
            tvTag.setVisibility(View.GONE);
        }
    }
}
