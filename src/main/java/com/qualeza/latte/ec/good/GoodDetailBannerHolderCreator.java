/*
 * Factory the banner calls for each page holder, passing along the context, the banner and the
 * auto-play flag.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class GoodDetailBannerHolderCreator implements CBViewHolderCreator<GoodDetailBannerHolder> {
    private Context mContext;
    private boolean isAutoPlay;
    ConvenientBanner<MultipleItemEntity> convenientBanner;

    public GoodDetailBannerHolderCreator(Context context, ConvenientBanner<MultipleItemEntity> convenientBanner) {
        this.mContext = context;
        this.convenientBanner = convenientBanner;
    }

    @Override
    public GoodDetailBannerHolder createHolder() {
        // Each holder copies the flag's value at creation time.
        return new GoodDetailBannerHolder(mContext, convenientBanner, isAutoPlay);
    }

    /**
     * Affects only holders created after this call; existing holders keep their value.
     */
    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }
}
