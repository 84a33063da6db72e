/*
 * Connects the views of a GoodsSelectedDelegate layout to that delegate's fields and clears them
 * again on unbind. The constructor finds each view by id under a root view, casts it to the
 * field's declared type, and assigns it directly to the target's field, so those fields must be
 * non-private and the ids must exist in the inflated layout. It also attaches a debounced click
 * listener to the back icon that calls target.onClick(). unbind nulls every field and detaches
 * that listener, and it can run only once.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSelectedDelegate_ViewBinding implements Unbinder {
    /**
     * Delegate whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private GoodsSelectedDelegate target;

    /**
     * Kept only so unbind can remove the click listener from the back icon.
     */
    private View iconBackView;

    /**
     * Uses the window's decor view as the search root, so the whole window hierarchy is searched
     * and the target must already have its content attached.
     */
    public GoodsSelectedDelegate_ViewBinding(GoodsSelectedDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsSelectedDelegate_ViewBinding(final GoodsSelectedDelegate target, View source) {
        this.target = target;
        // The description text is used only in the error raised when the view is missing or has
        // the wrong type, to name the field involved.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // Looked up as a plain View first because it serves two purposes: it is cast for the field
        // and also receives the click listener.
        View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = view;
        // The debouncing listener filters rapid repeated taps, so a double tap on back triggers
        // target.onClick() at most once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvGoodThumb = Utils.findRequiredViewAsType(source, R.id.ivGoodThumb, "field 'mIvGoodThumb'", AppCompatImageView.class);
        target.mSavePriceZ = Utils.findRequiredViewAsType(source, R.id.savePrice_z, "field 'mSavePriceZ'", AppCompatTextView.class);
        target.mTvSavePrice = Utils.findRequiredViewAsType(source, R.id.tvSavePrice, "field 'mTvSavePrice'", AppCompatTextView.class);
        target.mTvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodTitle, "field 'mTvGoodTitle'", TextBoldView.class);
        target.mTvGoodTitleOhter = Utils.findRequiredViewAsType(source, R.id.tvGoodTitle_ohter, "field 'mTvGoodTitleOhter'", TextBoldView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
        target.mTvPriceOral = Utils.findRequiredViewAsType(source, R.id.tvPrice_oral, "field 'mTvPriceOral'", AppCompatTextView.class);
        // Bound without a cast because the field is declared as a plain View.
        target.mGoodsSelectCartClick = Utils.findRequiredView(source, R.id.goods_select_cart_click, "field 'mGoodsSelectCartClick'");
        target.mLayoutGoodInfo = Utils.findRequiredViewAsType(source, R.id.layoutGoodInfo, "field 'mLayoutGoodInfo'", ConstraintLayout.class);
        target.mGoodsSelectList = Utils.findRequiredViewAsType(source, R.id.goods_select_list, "field 'mGoodsSelectList'", RecyclerView.class);
        target.mGoodsSelectPtr = Utils.findRequiredViewAsType(source, R.id.goods_select_ptr, "field 'mGoodsSelectPtr'", SmartRefreshLayout.class);
        target.mLayoutShoppingCart = Utils.findRequiredViewAsType(source, R.id.layoutShoppingCart, "field 'mLayoutShoppingCart'", BGABadgeLinearLayoutCompat.class);
        target.mGoodsSelectDot = Utils.findRequiredView(source, R.id.goods_select_dot, "field 'mGoodsSelectDot'");
    }

    @Override
    public void unbind() {
        GoodsSelectedDelegate target = this.target;
        // A second unbind throws instead of quietly doing nothing, which exposes a lifecycle that
        // unbinds twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mIvGoodThumb = null;
        target.mSavePriceZ = null;
        target.mTvSavePrice = null;
        target.mTvGoodTitle = null;
        target.mTvGoodTitleOhter = null;
        target.mTvPrice = null;
        target.mTvPriceOral = null;
        target.mGoodsSelectCartClick = null;
        target.mLayoutGoodInfo = null;
        target.mGoodsSelectList = null;
        target.mGoodsSelectPtr = null;
        target.mLayoutShoppingCart = null;
        target.mGoodsSelectDot = null;
        // Removes the listener, whose closure holds the target, so the view no longer keeps the
        // delegate reachable.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
