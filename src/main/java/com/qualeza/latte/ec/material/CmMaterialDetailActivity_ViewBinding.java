/*
 * Connects CmMaterialDetailActivity's toolbar container, back icon, title, toolbar and list fields
 * to views under a root view, and clears them again. The constructor looks up each id and stores
 * the cast view in the activity. unbind may run only once, after which the activity's fields are
 * null and this object holds nothing.
 */
package com.qualeza.latte.ec.material;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

public class CmMaterialDetailActivity_ViewBinding implements Unbinder {
  private CmMaterialDetailActivity target;

  @UiThread
  public CmMaterialDetailActivity_ViewBinding(CmMaterialDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CmMaterialDetailActivity_ViewBinding(final CmMaterialDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so binding fails at
    // once instead of leaving a null field.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.mLayoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.mIconBack, "field 'mIconBack'", IconTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmMaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mIconBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
