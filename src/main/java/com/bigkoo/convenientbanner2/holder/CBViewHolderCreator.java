package com.bigkoo.convenientbanner2.holder;

import android.view.View;

/**
 * Holder的Creator 用于获取Holder
 */

public interface CBViewHolderCreator {

    /**
     * 创建Holder对象
     */
     Holder createHolder(View itemView);

    /**
     * 获取布局ID
     */
    int getLayoutId();



}
