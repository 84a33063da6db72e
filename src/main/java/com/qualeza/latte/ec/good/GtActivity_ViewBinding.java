/*
 * Binds seven GtActivity fields to views found by id: the title, back icon, right text, right
 * icon, toolbar layout, refresh layout and list. It implements Butterknife's Unbinder, so unbind
 * clears these fields again. unbind may be called only once.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GtActivity_ViewBinding implements Unbinder {
  private GtActivity target;

  public GtActivity_ViewBinding(GtActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GtActivity_ViewBinding(GtActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.gt_ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.mGtList = Utils.findRequiredViewAsType(source, R.id.gt_list, "field 'mGtList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GtActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.mGtList = null;
  }
}
