/*
 * Connects ShopAuditApplyActivity's fields and its back and confirm click handlers to views in its
 * layout. The constructor finds each required view under the source view. The back icon and the
 * confirm text are each both a field and a click target, so each is looked up once, cast for the
 * field, and kept for unbind. unbind may run once; it nulls every field it set and removes both
 * listeners.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopAuditApplyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while the bindings are live; unbind uses it to detect a repeated call.
     */
    private ShopAuditApplyActivity target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View iconBackView;

    private View sureView;

    @UiThread
    public ShopAuditApplyActivity_ViewBinding(ShopAuditApplyActivity target) {
        // The decor view is used as the lookup root, so views anywhere in the activity window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAuditApplyActivity_ViewBinding(final ShopAuditApplyActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The description names both the field and the method, so an error for a missing view
        // points to both uses.
        View viewiconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        // castView checks that the view already found is an IconTextView, which avoids a second
        // lookup.
        target.mIconBack = Utils.castView(viewiconBack, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = viewiconBack;
        viewiconBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The remaining fields are plain lookups with no listener; each one throws if the layout
        // lacks the id or if the view has another type.
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mEdtCase = Utils.findRequiredViewAsType(source, R.id.edtCase, "field 'mEdtCase'", AppCompatEditText.class);
        target.mTvWxTitle = Utils.findRequiredViewAsType(source, R.id.tvWxTitle, "field 'mTvWxTitle'", AppCompatTextView.class);
        target.mEdtWx = Utils.findRequiredViewAsType(source, R.id.edtWx, "field 'mEdtWx'", AppCompatEditText.class);
        target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
        target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneTitle, "field 'mTvPhoneTitle'", AppCompatTextView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
        // Found once for both the mTvSure field and the onSureClick handler.
        View viewtvSure = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onSureClick'");
        target.mTvSure = Utils.castView(viewtvSure, R.id.tvSure, "field 'mTvSure'", AppCompatTextView.class);
        sureView = viewtvSure;
        // Through the debouncing listener, rapid repeat taps on confirm collapse to one
        // onSureClick call.
        viewtvSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
        target.mTvContentNumber = Utils.findRequiredViewAsType(source, R.id.tvContentNumber, "field 'mTvContentNumber'", AppCompatTextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAuditApplyActivity target = this.target;
        // Guards against running unbind twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views.
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mEdtCase = null;
        target.mTvWxTitle = null;
        target.mEdtWx = null;
        target.mSplit1 = null;
        target.mTvPhoneTitle = null;
        target.mEdtPhone = null;
        target.mTvSure = null;
        target.mTvContentNumber = null;
        target.mToolbar = null;

        // Detaching the listeners removes the anonymous classes, which capture target.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
