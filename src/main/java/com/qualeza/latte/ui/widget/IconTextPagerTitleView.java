/*
 * A pager title view for the indicator navigator that adds no behaviour: its constructor and
 * setContentView only pass through to CommonPagerTitleView.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class IconTextPagerTitleView extends CommonPagerTitleView {

    public IconTextPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
    }

}
