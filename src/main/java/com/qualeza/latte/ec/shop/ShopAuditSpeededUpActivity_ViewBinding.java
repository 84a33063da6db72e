/*
 * Connects ShopAuditSpeededUpActivity's annotated fields and click methods to its views. The
 * constructor looks up each id under a root view and assigns the result to the matching activity
 * field. For the three clickable views (back icon, copy WeChat, copy phone) it also attaches a
 * DebouncingOnClickListener that forwards to onBackClick, onCopyWxClick or onCopyPhoneClick. Those
 * three views are also kept in this object's own fields so that unbind can detach their listeners
 * later. unbind clears every field and listener and may succeed only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopAuditSpeededUpActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, and that null marks the bindings as
     * already cleared.
     */
    private ShopAuditSpeededUpActivity target;

    /**
     * The back icon view, kept so unbind can remove its click listener.
     */
    private View view2131296871;

    /**
     * The copy-phone view, kept so unbind can remove its click listener.
     */
    private View view2131297121;

    /**
     * The copy-WeChat view, kept so unbind can remove its click listener.
     */
    private View view2131297123;

    @UiThread
    public ShopAuditSpeededUpActivity_ViewBinding(ShopAuditSpeededUpActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole window; the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAuditSpeededUpActivity_ViewBinding(final ShopAuditSpeededUpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing under source or
        // the view has another type, so a layout change that drops or retypes a view fails here.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The lookup and the cast are split because the same view is needed both as the typed
        // field and as a plain View for the listener and the stored reference.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        view2131296871 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not call
        // onBackClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
        target.mTvAuditorTitle = Utils.findRequiredViewAsType(source, R.id.tvAuditorTitle, "field 'mTvAuditorTitle'", AppCompatTextView.class);
        target.mTvAuditor = Utils.findRequiredViewAsType(source, R.id.tvAuditor, "field 'mTvAuditor'", AppCompatTextView.class);
        target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
        target.mTvWxTitle = Utils.findRequiredViewAsType(source, R.id.tvWxTitle, "field 'mTvWxTitle'", AppCompatTextView.class);
        target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'mTvWx'", AppCompatTextView.class);
        target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
        target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneTitle, "field 'mTvPhoneTitle'", AppCompatTextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", AppCompatTextView.class);
        // Same pattern as the back icon: a typed field, a stored View reference and a forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.tvCopyWx, "field 'mTvCopyWx' and method 'onCopyWxClick'");
        target.mTvCopyWx = Utils.castView(view, R.id.tvCopyWx, "field 'mTvCopyWx'", AppCompatTextView.class);
        view2131297123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyWxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopyPhone, "field 'mTvCopyPhone' and method 'onCopyPhoneClick'");
        target.mTvCopyPhone = Utils.castView(view, R.id.tvCopyPhone, "field 'mTvCopyPhone'", AppCompatTextView.class);
        view2131297121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyPhoneClick();
            }
        });
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAuditSpeededUpActivity target = this.target;
        // A second call to unbind lands here and throws, because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the work below, so the activity is no longer referenced by this
        // object even if a later step throws.
        this.target = null;

        // Nulling the fields drops the activity's references to views from the old layout.
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mIvAvatar = null;
        target.mTvAuditorTitle = null;
        target.mTvAuditor = null;
        target.mSplit1 = null;
        target.mTvWxTitle = null;
        target.mTvWx = null;
        target.mSplit2 = null;
        target.mTvPhoneTitle = null;
        target.mTvPhone = null;
        target.mTvCopyWx = null;
        target.mTvCopyPhone = null;
        target.mTvTips = null;

        // Each anonymous listener captured target, so removing the listeners also ends the views'
        // hold on the activity.
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
        view2131297123.setOnClickListener(null);
        view2131297123 = null;
        view2131297121.setOnClickListener(null);
        view2131297121 = null;
    }
}
