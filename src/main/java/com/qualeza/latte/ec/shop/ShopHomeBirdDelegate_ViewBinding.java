/*
 * Binds ShopHomeBirdDelegate's views: the constructor finds five views in the inflated root,
 * assigns them to the fragment's fields and sends apply-button clicks to onNavigationApply through
 * a debouncing listener. unbind nulls those fields and removes the click listener, and it can
 * succeed only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopHomeBirdDelegate_ViewBinding implements Unbinder {
  private ShopHomeBirdDelegate target;

  private View birdApplyView;

  public ShopHomeBirdDelegate_ViewBinding(final ShopHomeBirdDelegate target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mPtr'", SmartRefreshLayout.class);
    target.bird_list = Utils.findRequiredViewAsType(source, R.id.bird_list, "field 'bird_list'", RecyclerView.class);
    target.birdTips = Utils.findRequiredViewAsType(source, R.id.bird_tips, "field 'birdTips'", AppCompatTextView.class);
    target.birdKefuText = Utils.findRequiredViewAsType(source, R.id.bird_kefu, "field 'birdKefuText'", ShapeTextView.class);
    View view;
    // A single lookup serves both the field and the click method, and the view is kept in
    // birdApplyView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bird_apply, "field 'birdApplyText' and method 'onNavigationApply'");
    target.birdApplyText = Utils.castView(view, R.id.bird_apply, "field 'birdApplyText'", ShapeTextView.class);
    birdApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                  target.onNavigationApply();
      }
    });
  }

  @Override
  public void unbind() {
    ShopHomeBirdDelegate target = this.target;
    // The cleared target field marks the binding as already unbound, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.bird_list = null;
    target.birdTips = null;
    target.birdKefuText = null;
    target.birdApplyText = null;

    birdApplyView.setOnClickListener(null);
    birdApplyView = null;
  }
}
