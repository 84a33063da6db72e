/*
 * Binds the layout, toolbar, title and back icon of PinAuthActivity into its fields and makes the
 * back icon call onBackClick through a debounced listener; unbind clears all of it, once.
 */
package com.qualeza.latte.ec.ping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import com.joanzapata.iconify.widget.IconTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class PinAuthActivity_ViewBinding implements Unbinder {
  private PinAuthActivity target;
  /**
   * Kept so unbind can remove the back-icon listener, which holds the activity.
   */
  private View viewmIconBack;

  /**
   * For an activity the root is its window's decor view, so every id is searched across the whole
   * window.
   */
  public PinAuthActivity_ViewBinding(PinAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinAuthActivity_ViewBinding(final PinAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.mLayoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is found once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.mIconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.mIconBack, "field 'mIconBack'", IconTextView.class);
    viewmIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PinAuthActivity target = this.target;
    // Throws on a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mToolbar = null;
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;

    // Detaching the listener ends its hold on the activity.
    viewmIconBack.setOnClickListener(null);
    viewmIconBack = null;
  }
}
