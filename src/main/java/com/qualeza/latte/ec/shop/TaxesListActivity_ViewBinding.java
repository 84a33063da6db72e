/*
 * Binds TaxesListActivity's annotated view fields and click handlers to views found under a source
 * view. The constructor fills each field through required-view lookups with type casts, and keeps
 * the three clicked views so their debounced listeners can forward to the activity's handlers.
 * unbind later nulls every field and detaches those listeners. It works once; a second call
 * throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaxesListActivity_ViewBinding implements Unbinder {
  private TaxesListActivity target;

  /**
   * These clicked views (back icon, right title text, reset button) are held only so unbind can
   * remove their listeners.
   */
  private View view1581;

  private View view2238;

  private View view2618;

  /**
   * Uses the decor view as the root, so every id must be found in the activity's window content.
   */
  public TaxesListActivity_ViewBinding(TaxesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaxesListActivity_ViewBinding(final TaxesListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // The back icon is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    view1581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onChooseClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    view2238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick();
      }
    });
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.budgetTitle = Utils.findRequiredViewAsType(source, R.id.budget_title, "field 'budgetTitle'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchFillter = Utils.findRequiredViewAsType(source, R.id.layoutChoose, "field 'mSearchFillter'", FilterWidget.class);
    target.mLayoutFilterResult = Utils.findRequiredViewAsType(source, R.id.layoutFilterResult, "field 'mLayoutFilterResult'", LinearLayoutCompat.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", AppCompatTextView.class);
    // tvSelectReset has no field; the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.tvSelectReset, "method 'onSelectResetClick'");
    view2618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, so a repeat call sees
    // null and throws.
    TaxesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.budgetTitle = null;
    target.recyclerView = null;
    // The activity's success callback checks this field for null before finishing the refresh.
    target.swipeRefreshLayout = null;
    target.mSearchFillter = null;
    target.mLayoutFilterResult = null;
    target.mTvResult = null;

    view1581.setOnClickListener(null);
    view1581 = null;
    view2238.setOnClickListener(null);
    view2238 = null;
    view2618.setOnClickListener(null);
    view2618 = null;
  }
}
