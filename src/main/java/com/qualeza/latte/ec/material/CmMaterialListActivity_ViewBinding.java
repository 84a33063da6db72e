/*
 * Ties CmMaterialListActivity's toolbar, search box, list, refresh layout and time-bar fields to
 * views in its window, and releases them in unbind. Field names differ from the ids they map to,
 * e.g. mToolbar to iv_statusbar_title and mPtr to layout_refresh_ptr. The layout must therefore
 * carry exactly these ids with these types.
 */
package com.qualeza.latte.ec.material;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CmMaterialListActivity_ViewBinding implements Unbinder {
  private CmMaterialListActivity target;

  @UiThread
  public CmMaterialListActivity_ViewBinding(CmMaterialListActivity target) {
    // Searches the decor view, so it must run after the content view is set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CmMaterialListActivity_ViewBinding(final CmMaterialListActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing or differently typed view ends binding with an exception
    // naming the field, and the fields bound before it stay set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.iv_statusbar_title, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_statusbar_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.icon_toolbar_back, "field 'mIconBack'", IconTextView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_normal_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.layout_refresh_ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.view_status_bar_layout, "field 'mLayoutToolbar'", RelativeLayout.class);
    // timeCly, timeTv and timeFix are required like the rest, so a layout without these time views
    // cannot be bound.
    target.timeCly = Utils.findRequiredViewAsType(source, R.id.time_cly, "field 'timeCly'", ConstraintLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", AppCompatTextView.class);
    target.timeFix = Utils.findRequiredViewAsType(source, R.id.time_fix, "field 'timeFix'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmMaterialListActivity target = this.target;
    // Only the first unbind does any work; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mEtSearchView = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.mLayoutToolbar = null;
    target.timeCly = null;
    target.timeTv = null;
    target.timeFix = null;
  }
}
