/*
 * Binds the detail screen's toolbar, back icon, refresh layout, list, scroll view, images and
 * title text to the fields of a DouDetailDelegate, and wires a back-icon click to its onIconBack.
 * The one-argument constructor searches the activity window, while the two-argument one searches
 * whatever root view it is given. Every lookup is required and typed, so a missing id or a view of
 * the wrong class fails while the binding is being built. unbind reverses all of it and may run
 * only once per binding.
 */
package com.qualeza.latte.ec.dou;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouDetailDelegate_ViewBinding implements Unbinder {
  private DouDetailDelegate target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after it has
   * nulled that field.
   */
  private View iconBackView;

  public DouDetailDelegate_ViewBinding(DouDetailDelegate target) {
    // The decor view is the window's root, so every id inflated into the activity can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public DouDetailDelegate_ViewBinding(final DouDetailDelegate target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onIconBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive before the first is
    // handled, so one quick double tap calls onIconBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mPtr, "field 'mPtr'", SmartRefreshLayout.class);
    target.acDouList = Utils.findRequiredViewAsType(source, R.id.ac_dou_list, "field 'acDouList'", RecyclerView.class);
    target.acDouTitleJf = Utils.findRequiredViewAsType(source, R.id.ac_dou_title_jf, "field 'acDouTitleJf'", AppCompatTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.ac_dou_scroll, "field 'scrollView'", NestedScrollView.class);
    target.acDouBgImg = Utils.findRequiredViewAsType(source, R.id.ac_dou_bg_img, "field 'acDouBgImg'", AppCompatImageView.class);
    target.acDouImg = Utils.findRequiredViewAsType(source, R.id.ac_dou_list_img, "field 'acDouImg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    DouDetailDelegate target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.acDouList = null;
    target.acDouTitleJf = null;
    target.scrollView = null;
    target.acDouBgImg = null;
    target.acDouImg = null;

    // Removing the listener drops the anonymous class's hold on the target, so the delegate is not
    // reachable from its back icon after unbind.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
