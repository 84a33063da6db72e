/*
 * Callback contract relaying RecyclerView scroll offsets and scroll-state changes, plus the
 * position of a newly selected page.
 */
package com.bigkoo.convenientbanner2.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 页面切换的监听回调接口
 */

public interface OnPageChangeListener {

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onPageSelected(int position);

}
