/*
 * Binds MineWithDrawActivityV's nine annotated view fields from its layout and sends debounced
 * clicks on the back icon to onBackClick. unbind, allowed once per instance, nulls those fields
 * and removes the back icon's listener.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineWithDrawActivityV_ViewBinding implements Unbinder {
    private MineWithDrawActivityV target;

    /**
     * Only the back icon has a click handler, so it is the only view kept here for removing its
     * listener.
     */
    private View mIconBackView;

    /**
     * Searches from the decor view, so the activity's layout must be set before this runs.
     */
    public MineWithDrawActivityV_ViewBinding(MineWithDrawActivityV target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any of the nine ids is missing from source, or a view is not of its field's type,
     * construction throws with the field's name in the message.
     */
    public MineWithDrawActivityV_ViewBinding(final MineWithDrawActivityV target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        mIconBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        // Uses findRequiredView without a cast because mLayoutTop is declared as a plain View, so
        // any view type is accepted.
        target.mLayoutTop = Utils.findRequiredView(source, R.id.layoutTop, "field 'mLayoutTop'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        MineWithDrawActivityV target = this.target;
        // A second call throws here because the first already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mMagicIndicator = null;
        target.mLayoutTop = null;
        target.mViewPager = null;

        // Detaching the listener releases the back icon's hold on the anonymous listener that
        // captures the activity.
        mIconBackView.setOnClickListener(null);
        mIconBackView = null;
    }
}
