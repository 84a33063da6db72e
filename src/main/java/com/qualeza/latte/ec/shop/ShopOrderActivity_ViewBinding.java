/*
 * Binds the order screen's title, back icon, toolbar, tab indicator and pager into a
 * ShopOrderActivity and routes taps on the back and right icons to onClick and onRightClick.
 * Either constructor fills the fields at once. unbind clears the fields and both listeners, and it
 * throws if called again.
 */
package com.qualeza.latte.ec.shop;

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

public class ShopOrderActivity_ViewBinding implements Unbinder {
    private ShopOrderActivity target;
    private View viewIconBack;
    private View viewIconRight;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set on the window or the required lookups throw.
     */
    public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        // iconBack is both a field and a click source. It is looked up once, castView types it as
        // an IconTextView for the field, and the raw view is kept so its listener can be removed
        // later.
        View view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClick'");
        target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
        this.viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        // The right icon has no field on the target, so viewIconRight is the only handle for
        // clearing its listener in unbind.
        View view2 = Utils.findRequiredView(source, R.id.iconRight, "method 'onRightClick'");
        this.viewIconRight = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The same one-shot guard applies: after the first call this.target is null and any later
        // call throws.
        ShopOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.iconBack = null;
        target.layoutToolbar = null;
        target.toolbar = null;
        target.magicIndicator = null;
        target.viewpager = null;
        this.viewIconBack.setOnClickListener(null);
        this.viewIconBack = null;
        this.viewIconRight.setOnClickListener(null);
        this.viewIconRight = null;
    }
}
