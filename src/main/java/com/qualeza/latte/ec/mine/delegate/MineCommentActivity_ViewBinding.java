/*
 * Binds MineCommentActivity's indicator, pager, toolbar container and toolbar to its fields, and
 * routes clicks on the back icon to onBackClick. The back icon has no field on the target; only
 * the listener is attached. The view is remembered here so unbind can detach the listener after
 * nulling the four fields.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.qualeza.latte.ec.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of MineCommentActivity to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class MineCommentActivity_ViewBinding implements Unbinder {
  private MineCommentActivity target;

  private View viewIconBack;

  public MineCommentActivity_ViewBinding(final MineCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up only for its click. A missing iconBack throws IllegalStateException during
    // construction, after the four fields above have already been assigned.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineCommentActivity target = this.target;
    // unbind is one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.layoutToolbar = null;
    target.mToolbar = null;

    // Removes the listener whose anonymous class captured target.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
