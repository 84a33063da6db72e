/*
 * Binds the order list screen's toolbar parts, back icon, refresh layout and list to the fields of
 * a DouOrderListDelegate and calls its onIconBack when the back icon is tapped. Views come from
 * the window's decor view or a root given to the second constructor, and each one is required and
 * type-checked. unbind nulls every bound field and removes the click listener, and it throws if
 * called twice.
 */
package com.qualeza.latte.ec.dou;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouOrderListDelegate_ViewBinding implements Unbinder {
  private DouOrderListDelegate target;

  /**
   * Held separately so the listener can be removed in unbind even after mIconBack has been nulled.
   */
  private View iconBackView;

  public DouOrderListDelegate_ViewBinding(DouOrderListDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public DouOrderListDelegate_ViewBinding(final DouOrderListDelegate target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onIconBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // Debounced so a quick double tap on the back icon triggers onIconBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mPtr, "field 'mPtr'", SmartRefreshLayout.class);
    // The field and id names differ, so renaming the layout id means changing this lookup, not the
    // field.
    target.douRecyclerView = Utils.findRequiredViewAsType(source, R.id.dou_list, "field 'douRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DouOrderListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above and throws.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.douRecyclerView = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
