/*
 * Connects a ReturnMInfoDetailDelegate's view fields to views in a layout tree, and later
 * disconnects them. The constructor looks up each required view by id and casts it to the field's
 * type. It also puts a debouncing click listener on the back icon that calls onBackClick. unbind
 * nulls every field and removes that listener. A binding can be cleared only once, because a
 * second unbind finds target already null and throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ReturnMInfoDetailDelegate_ViewBinding implements Unbinder {
  private ReturnMInfoDetailDelegate target;

  /**
   * Keeps the back icon after binding so unbind can still remove its listener once the target's
   * fields are nulled.
   */
  private View view7f0902bb;

  public ReturnMInfoDetailDelegate_ViewBinding(ReturnMInfoDetailDelegate target) {
    // Searches the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMInfoDetailDelegate_ViewBinding(final ReturnMInfoDetailDelegate target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The view is fetched once into a local because it serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0902bb = view;
    // The debouncing listener keeps rapid repeat taps from calling onBackClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.returnMoneyList, "field 'mList'", RecyclerView.class);
    target.refundList = Utils.findRequiredViewAsType(source, R.id.return_refund_list, "field 'refundList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReturnMInfoDetailDelegate target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mIconRight = null;
    target.mList = null;
    target.refundList = null;

    // Removing the listener also drops the anonymous class's captured reference to the target.
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
  }
}
