/*
 * Adds horizontal spacing to items laid out in a two-column staggered grid, but only for the view
 * types and adapter classes it recognizes. getItemOffsets decides whether an item qualifies, and
 * staggeredGridSpanLine computes the left and right insets from the item's span index. Every other
 * item gets no offset.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qualeza.latte.ec.cart.adapter.CouponSearchAdapter;
import com.qualeza.latte.ec.cart.adapter.GoodsLuckyShowAdapter;
import com.qualeza.latte.ec.cart.adapter.ShopCartAdapter_V1;
import com.qualeza.latte.ec.hotshot.HotShotAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.SearchResultAdapter;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.shop.adapter.FavoriteProductAdapter;
import com.qualeza.latte.ec.shop.adapter.LockAreaAdapter;
import com.qualeza.latte.ec.shop.adapter.ShoppingBagGoodAdapter;
import com.qualeza.latte.ec.sort.adapter.SortRecyclerAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SortGridDecoration extends RecyclerView.ItemDecoration {


    /**
     * View type the decoration targets; -1 applies spacing to every view type, but only for
     * SearchResultAdapter and ShoppingBagGoodAdapter.
     */
    private int mViewType=0;
    private Context mContext;
    public SortGridDecoration(Context context, int viewType) {
        this.mContext = context;
        this.mViewType = viewType;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any branch that sets nothing leaves the item with no
        // offset.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();

        // Reads the item type at the view's layout position, which assumes the RecyclerView has an
        // adapter attached.
        int itemViewType = adapter.getItemViewType(parent.getChildLayoutPosition(view));
        // Type 77705 qualifies just like the configured type. The adapter must then also be one of
        // the listed classes, otherwise the offsets stay zero.
        if (itemViewType == mViewType || (itemViewType == 77705)) {
            if ((adapter instanceof SortRecyclerAdapter) || (adapter instanceof GoodsLuckyShowAdapter) || adapter instanceof FavoriteProductAdapter) {
                staggeredGridSpanLine(outRect, view);
            } else if ((adapter instanceof IndexRecyclerAdapter3) || (adapter instanceof LockAreaAdapter)) {
                staggeredGridSpanLine(outRect, view);
            } else if (adapter instanceof HotShotAdapter) {
                staggeredGridSpanLine(outRect, view);
            } else if (adapter instanceof ShopCartAdapter_V1) {
                staggeredGridSpanLine(outRect, view);
            } else if (adapter instanceof CouponSearchAdapter) {
                staggeredGridSpanLine(outRect, view);
            } else if (adapter instanceof PersonAllAdapter) {
                staggeredGridSpanLine(outRect, view);
            } else if (adapter instanceof SearchResultAdapter) {
                staggeredGridSpanLine(outRect, view);
            } else if (adapter instanceof ShoppingBagGoodAdapter) {
                staggeredGridSpanLine(outRect, view);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }else if(mViewType==-1){

            if (adapter instanceof SearchResultAdapter) {
                staggeredGridSpanLine(outRect, view);
            } else if(adapter instanceof ShoppingBagGoodAdapter) {
                staggeredGridSpanLine(outRect, view);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }


    }

    private void staggeredGridSpanLine(Rect outRect, View view) {

        // Requires a StaggeredGridLayoutManager. The cast sits outside the try, so only failures
        // after it are caught.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        try {

            int spanIndex = layoutParams.getSpanIndex();
            int pt = 12;
            int px = AutoSizeUtils.pt2px(mContext, pt);
            // Span 0 gets the full 12pt on its outer left edge and a third of it on the inner
            // edge, and every other span is mirrored. For example, if 12pt is 36px, the left
            // column gets 36 left and 12 right and the right column gets 12 left and 36 right,
            // leaving a 24px gap between them. Top and bottom stay 0.
            if (spanIndex == 0) {
                outRect.left = px;
                outRect.right = px / 3;
            } else {
                outRect.right = px;
                outRect.left = px / 3;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
