/*
 * Attaches ShopMemberStatusActivity's back icon, toolbar and toolbar layout to views from its
 * layout, and sends back-icon taps to onBackClick. The activity's content view must be set before
 * construction, because every lookup is required and throws when the id is absent or the view has
 * another type. unbind can run only once: it nulls the activity's three fields and detaches the
 * click listener, and a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

/**
 * ButterKnife binder for ShopMemberStatusActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopMemberStatusActivity_ViewBinding implements Unbinder {
  private ShopMemberStatusActivity target;

  private View viewiconBack;

  public ShopMemberStatusActivity_ViewBinding(ShopMemberStatusActivity target) {
    // The window's decor view is the search root, so any view in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopMemberStatusActivity_ViewBinding(final ShopMemberStatusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewiconBack = view;
    // The listener is debounced, so rapid repeated taps on the back icon do not each call
    // onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopMemberStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mToolbar = null;
    target.mLayoutToolbar = null;
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
