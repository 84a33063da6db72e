/*
 * Binds ShopCartDelegate's cart views by id under a caller-supplied root view: the list,
 * select-all icon, total price, edit and buy layouts, the refresh layout and the others. It wires
 * five debounced click handlers: edit, select all, delete, collect and pay. Unlike the activity
 * bindings, there is no single-argument constructor, so the caller must pass the inflated root.
 * Every lookup is required, so a missing id fails at binding time. unbind nulls each bound field
 * and detaches the five listeners, and a second call throws.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartDelegate_ViewBinding implements Unbinder {
  private ShopCartDelegate target;

  /**
   * These five views exist only to let unbind detach their listeners. Only tvEdit also has a field
   * on the target.
   */
  private View tvEditView;

  private View layoutAllView;

  private View tvDeleteView;

  private View tvCollectView;

  private View tvShopCartPayView;

  public ShopCartDelegate_ViewBinding(final ShopCartDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIconSelectAll = Utils.findRequiredViewAsType(source, R.id.iconShopCartSelectAll, "field 'mIconSelectAll'", IconTextView.class);
    // The back icon is bound as a field only; no click listener is attached to it here.
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mStubNoItem = Utils.findRequiredViewAsType(source, R.id.stubNoItem, "field 'mStubNoItem'", ViewStubCompat.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvShopCartTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
    View view;
    // The description names both the field and the method, because this one view serves as the
    // mTvEdit field and the onClickEdit trigger.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'mTvEdit' and method 'onClickEdit'");
    target.mTvEdit = Utils.castView(view, R.id.tvEdit, "field 'mTvEdit'", AppCompatTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickEdit receives the clicked view, while onClickSelectAll, onClickCollect and
        // onClickPay take no arguments.
        target.onClickEdit(p0);
      }
    });
    target.mLayoutBuy = Utils.findRequiredViewAsType(source, R.id.layoutBuy, "field 'mLayoutBuy'", LinearLayoutCompat.class);
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEdit, "field 'mLayoutEdit'", LinearLayoutCompat.class);
    // The toolbar is bound as a plain View with no cast.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    // The indicator is cast to RecyclerView, so the view at magicIndicator must be a RecyclerView.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'mLayoutButtom'", LinearLayoutCompat.class);
    // layoutAll, tvDelete, tvCollect and tv_shop_cart_pay are looked up only to attach listeners;
    // the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.layoutAll, "method 'onClickSelectAll'");
    layoutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClickRemove'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemove(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "method 'onClickCollect'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_cart_pay, "method 'onClickPay'");
    tvShopCartPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartDelegate target = this.target;
    // The spent-state check makes a repeated unbind fail loudly instead of touching null listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIconSelectAll = null;
    target.mIconBack = null;
    target.mStubNoItem = null;
    target.mTvTotalPrice = null;
    target.mTvEdit = null;
    target.mLayoutBuy = null;
    target.mLayoutEdit = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutButtom = null;

    // Clearing each listener drops the anonymous classes that still reference the fragment, so the
    // views no longer keep it alive.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    layoutAllView.setOnClickListener(null);
    layoutAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvShopCartPayView.setOnClickListener(null);
    tvShopCartPayView = null;
  }
}
