/*
 * Maps the load-more states onto views of view_service_order_load_more: loading, failed and ended
 * each have their own id, so that layout must contain all three.
 */
package mall.weizhegou.shop.wwhome.ui;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import mall.weizhegou.shop.wwhome.R;

/**
 * The row below the garden's friend list while more friends load.
 */
public final class FriendLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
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
