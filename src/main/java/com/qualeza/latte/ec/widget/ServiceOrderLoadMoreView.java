/*
 * Load-more footer for BaseQuickAdapter lists: it names its own layout and the ids of the loading,
 * failed and end views in it, and the adapter shows one of them as loading goes on.
 */
package com.qualeza.latte.ec.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.qualeza.latte.ec.R;

/**
 * The row below the service chat's order, goods and after-sales pick lists while more pages load.
 */
public final class ServiceOrderLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must contain all three view ids returned below.
        return R.layout.view_service_order_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
