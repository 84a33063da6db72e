/*
 * Connects PingTuanDelegate's annotated view fields to the views in its layout, and undoes that
 * link. The constructor looks up each required view by id under a root view, casts it to the
 * field's type and assigns it, failing when a view is missing. The back icon also gets a debounced
 * click listener that calls onViewClicked. unbind clears every field and that listener, and may
 * run only once.
 */
package com.qualeza.latte.ec.activity.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SuperSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.ms.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PingTuanDelegate_ViewBinding implements Unbinder {
    private PingTuanDelegate target;

    /**
     * Holds the back icon view so unbind can remove its click listener.
     */
    private View view14c2;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window.
     */
    public PingTuanDelegate_ViewBinding(PingTuanDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    public PingTuanDelegate_ViewBinding(final PingTuanDelegate target, View source) {
        this.target = target;

        View view;
        target.superSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'superSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onViewClicked'");
        target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
        view14c2 = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
        // double tap on the back icon calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.itemBanner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'itemBanner'", Banner.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager2.class);
    }

    /**
     * Throws IllegalStateException on a second call, because the first sets target to null.
     * Afterwards the activity's view fields are all null.
     */
    @Override
    public void unbind() {
        PingTuanDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.superSwipeRefreshLayout = null;
        target.mAppBar = null;
        target.tvTitle = null;
        target.iconBack = null;
        target.tvRight = null;
        target.layoutToolbar = null;
        target.toolbar = null;
        target.itemBanner = null;
        target.magicIndicator = null;
        target.viewPage = null;

        view14c2.setOnClickListener(null);
        view14c2 = null;
    }
}
