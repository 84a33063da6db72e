/*
 * Binds ShopHomeDelegateV2's views: the constructor finds seven views by id, assigns them to the
 * fragment's fields and routes clicks on the settings and share icons to onShopClick and
 * onShareClick through debouncing listeners. Every lookup is a required one, so a layout missing
 * any of these ids fails during binding. unbind nulls all seven fields and detaches both
 * listeners, and a second unbind throws IllegalStateException because the cleared target marks the
 * binding as already used.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopHomeDelegateV2_ViewBinding implements Unbinder {
  private ShopHomeDelegateV2 target;

  private View ivSettingView;

  private View ivShareView;

  public ShopHomeDelegateV2_ViewBinding(final ShopHomeDelegateV2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'mIvSetting' and method 'onShopClick'");
    target.mIvSetting = Utils.castView(view, R.id.ivSetting, "field 'mIvSetting'", IconTextView.class);
    // The settings and share views are kept in their own fields so unbind can detach their
    // listeners after the fragment's fields are nulled.
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                  target.onShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onShareClick'");
    target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", IconTextView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                  target.onShareClick();
      }
    });
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", ConstraintLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rootFrame = Utils.findRequiredViewAsType(source, R.id.rootFrame, "field 'rootFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopHomeDelegateV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvSetting = null;
    target.mIvShare = null;
    target.mLayoutTop = null;
    target.mSmartRefresh = null;
    target.mToolbar = null;
    target.rootFrame = null;

    // Removing the listeners stops the views from calling back into the fragment after it has been
    // unbound.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
