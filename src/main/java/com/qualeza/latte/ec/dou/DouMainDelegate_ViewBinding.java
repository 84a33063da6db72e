/*
 * Binds the main screen's views to the fields of a DouMainDelegate and routes back-icon clicks to
 * its onIconBack. This covers the toolbar parts, the refresh layout, scroll view, top root layout,
 * list, shaped layout and two images. Views come from the window's decor view or from a root
 * passed to the second constructor. Each lookup is required, so a missing id or mismatched class
 * fails during construction. unbind clears every field and the only listener this class installs,
 * and it can be called only once.
 */
package com.qualeza.latte.ec.dou;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouMainDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so its null state records whether this binding
   * has already been cleared.
   */
  private DouMainDelegate target;

  private View iconBackView;

  public DouMainDelegate_ViewBinding(DouMainDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public DouMainDelegate_ViewBinding(final DouMainDelegate target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The description names both the field and the click method because this one view serves both,
    // and it is reported if the view is missing.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onIconBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    // Bound only as a field here, with no click listener, so any click handling for the right icon
    // must be set up by the delegate itself.
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mPtr, "field 'mPtr'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.ac_dou_scroll, "field 'scrollView'", NestedScrollView.class);
    target.douTopRootView = Utils.findRequiredViewAsType(source, R.id.dou_top_root, "field 'douTopRootView'", ConstraintLayout.class);
    target.acDouDhList = Utils.findRequiredViewAsType(source, R.id.ac_dou_dh_list, "field 'acDouDhList'", RecyclerView.class);
    target.acDouSpScl = Utils.findRequiredViewAsType(source, R.id.ac_dou_sp_scl, "field 'acDouSpScl'", ShapeConstraintLayout.class);
    target.acDouBgImg = Utils.findRequiredViewAsType(source, R.id.ac_dou_bg_img, "field 'acDouBgImg'", AppCompatImageView.class);
    target.acDouImg = Utils.findRequiredViewAsType(source, R.id.ac_dou_list_img, "field 'acDouImg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    DouMainDelegate target = this.target;
    // A second unbind finds target null and throws rather than re-clearing fields that may by then
    // belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.scrollView = null;
    target.douTopRootView = null;
    target.acDouDhList = null;
    target.acDouSpScl = null;
    target.acDouBgImg = null;
    target.acDouImg = null;

    // Only the back icon received a listener from this class, so it is the only view that needs
    // detaching.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
