/*
 * Produces a MainBannerHolder for the banner, passing on the context and the six size and offset
 * values given to this constructor, in the same order.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

/**
 * Banner背景创建
 */
public class MainlBannerBgHolderCreator implements CBViewHolderCreator<MainBannerHolder> {
    private Context mContext;
    ConvenientBanner<MultipleItemEntity> convenientBanner;


    private int x_offset = 0;
    private int y_offset = 0;

    private int width = 0;
    private int height = 0;
    private int c_width = 0;
    private int c_height = 0;

    public MainlBannerBgHolderCreator(Context context, int x_imgs, int y_imgs, int x_offset, int y_offset, int cw, int ch) {
        this.mContext = context;
        this.x_offset = x_offset;
        this.y_offset = y_offset;

        this.width = x_imgs;
        this.height = y_imgs;

        this.c_width = cw;
        this.c_height = ch;
    }

    @Override
    public MainBannerHolder createHolder() {
        // Each call returns a new holder, so every banner page keeps its own image view reference.
        return new MainBannerHolder(mContext, width, height, x_offset, y_offset, c_width, c_height);
    }
}
