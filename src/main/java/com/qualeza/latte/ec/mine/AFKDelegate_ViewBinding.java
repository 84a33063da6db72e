/*
 * Looks up the toolbar views and two action views of an AFKDelegate when constructed, stores them
 * in the delegate's fields, and sends taps on the cancel and sure views to one shared onClick,
 * which has to tell them apart by the view it receives. unbind undoes all of this once. It nulls
 * the fields and removes the listeners through the view references kept for that purpose. A second
 * call throws.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

/**
 * Binds the views of AFKDelegate to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class AFKDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone, which
   * is why a second unbind throws.
   */
  private AFKDelegate target;

  /**
   * Kept only so unbind can remove the click listener after the delegate's own field has been
   * nulled.
   */
  private View viewAfk_cancel;

  private View viewAfk_sure;

  public AFKDelegate_ViewBinding(final AFKDelegate target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is looked up once and used for both the cast field and the listener, so both refer
    // to the same instance; a missing id throws, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.afk_cancel, "field 'mAfkCancel' and method 'onClick'");
    target.mAfkCancel = Utils.castView(view, R.id.afk_cancel, "field 'mAfkCancel'", AppCompatTextView.class);
    viewAfk_cancel = view;
    // ButterKnife's debouncing listener ignores further taps that arrive before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afk_sure, "field 'mAfkSure' and method 'onClick'");
    target.mAfkSure = Utils.castView(view, R.id.afk_sure, "field 'mAfkSure'", AppCompatTextView.class);
    viewAfk_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AFKDelegate target = this.target;
    // target is cleared before the fields, so any later unbind fails at this check instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIconBack = null;
    target.mToolbar = null;
    target.mAfkCancel = null;
    target.mAfkSure = null;

    // The anonymous listeners capture the delegate, so removing them keeps the kept views from
    // holding on to it.
    viewAfk_cancel.setOnClickListener(null);
    viewAfk_cancel = null;
    viewAfk_sure.setOnClickListener(null);
    viewAfk_sure = null;
  }
}
