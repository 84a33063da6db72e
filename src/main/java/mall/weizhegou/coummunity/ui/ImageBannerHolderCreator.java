/*
 * Factory that ConvenientBanner calls to create page holders. Every ImageDetailBannerHolder it
 * creates gets the same context and banner reference, so a playing video can pause and resume the
 * banner's auto-turning.
 */
package mall.weizhegou.coummunity.ui;

import android.content.Context;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class ImageBannerHolderCreator implements CBViewHolderCreator<ImageDetailBannerHolder> {
    private Context mContext;
    ConvenientBanner<MultipleItemEntity> convenientBanner;
    public ImageBannerHolderCreator(Context context, ConvenientBanner<MultipleItemEntity> convenientBanner) {
        super();
        this.mContext = context;
        this.convenientBanner = convenientBanner;
    }

    @Override
    public ImageDetailBannerHolder createHolder() {
        return new ImageDetailBannerHolder(mContext,convenientBanner);
    }

}
