/*
 * Banner page holder for SKU images that shows a SKU name over an image. initView caches the image
 * and name views, and updateUI fills them from the item's fields, choosing between loading the
 * image URL and loading a drawable resource.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner2.holder.Holder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;

public class GoodDetailBannerSkuHolder extends Holder<MultipleItemEntity> {

    private Context mContext;
    private AppCompatImageView mImageView;
    private ShapeTextView mTvSkuName;

    public GoodDetailBannerSkuHolder(View itemView) {
        super(itemView);
        // The context comes from the item view, so image loads follow the lifetime of the view's
        // host.
        mContext = itemView.getContext();
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.ivImage);
        mTvSkuName = itemView.findViewById(R.id.tvSkuName);
    }

    @Override
    public void updateUI(MultipleItemEntity data) {
        String imageUrl = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        String skuName=data.getField(CommonOb.MultipleFields.NAME);
        // Name is set before the image so it shows even while the image is still loading.
        mTvSkuName.setText(skuName);

        Object placeholder = data.getField(CommonOb.ExtendFields.EXTEND_14);
        String videoUrl = data.getField(CommonOb.ExtendFields.EXTEND_1);

        // An empty placeholder loads from the URL; an Integer placeholder is loaded as a drawable
        // resource ID; other non-empty values leave the image untouched.
        if (EmptyUtils.isEmpty(placeholder)) {
            ImageShowUtils.load(mContext, mImageView, imageUrl, ImageOptionUtils.getNormalOptions());

        } else {
            if (placeholder instanceof Integer) {
                ImageShowUtils.load(mContext, mImageView, ContextCompat.getDrawable(mContext, (int) placeholder), null);

            }
        }
    }
}
