/*
 * A ButterKnife binder for ShopMinePingListActivity. Its constructor looks up each view by id
 * under a root view, casts it, and stores it in the activity's fields. It also attaches a
 * debounced click listener to the back icon that calls onBackClick. unbind clears those fields and
 * the listener, and it may be called only once.
 */
package com.qualeza.latte.ec.ping;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopMinePingListActivity_ViewBinding implements Unbinder {
    private ShopMinePingListActivity target;

    /**
     * Holds the back icon so that unbind can remove the click listener given to it.
     */
    private View view6f6d;

    public ShopMinePingListActivity_ViewBinding(ShopMinePingListActivity target) {
        // When binding against the activity itself, lookups search the whole window, starting from
        // the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ShopMinePingListActivity_ViewBinding(final ShopMinePingListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        view6f6d = view;
        // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
        // double tap does not call onBackClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewpager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        ShopMinePingListActivity target = this.target;
        // Clearing target marks the binding as used up, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mEtSearchView = null;
        target.mMagicIndicator = null;
        target.mViewpager = null;

        // Removing the listener drops its reference back to the activity.
        view6f6d.setOnClickListener(null);
        view6f6d = null;
    }
}
