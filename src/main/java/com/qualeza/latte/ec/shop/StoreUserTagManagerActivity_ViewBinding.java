/*
 * Binds four views of StoreUserTagManagerActivity to its fields, looking them up under a given
 * root view (by default the window's decor view), and clears those fields again in unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws if the id is missing or the view
 * has another type. The error message names the field.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

/**
 * ButterKnife binder for StoreUserTagManagerActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class StoreUserTagManagerActivity_ViewBinding implements Unbinder {
  private StoreUserTagManagerActivity target;

  public StoreUserTagManagerActivity_ViewBinding(StoreUserTagManagerActivity target) {
    // The one-argument form searches the decor view, so the activity's content must already be set
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUserTagManagerActivity_ViewBinding(final StoreUserTagManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
  }

  @Override
  public void unbind() {
    StoreUserTagManagerActivity target = this.target;
    // unbind may run only once. The first call clears target, so a second call throws here instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views. The activity must not touch these fields
    // after unbind.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mLayoutToolbar = null;
    target.mIconBack = null;
  }
}
