/*
 * Connects ShopOrderListDelegate's view fields to views inside a given root view, sends clicks on
 * five tab views to its handlers, and undoes both on unbind. The constructor looks up each view by
 * id and throws at once if a view is missing or has another type. Each tab gets a debouncing click
 * listener that calls the matching on...Click method. The tab view is also remembered here so
 * unbind can detach its listener. unbind may run only once, because it clears target first and
 * rejects the next call.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the links for one bound delegate instance; a new instance is needed for every layout that
 * is bound.
 */
public class ShopOrderListDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value is how unbind
   * recognises a repeated call.
   */
  private ShopOrderListDelegate target;

  /**
   * Kept alongside target.shopListAll because unbind nulls the delegate's field and still needs
   * this reference to remove the click listener; the same holds for the four fields below.
   */
  private View shopListAllClickView;

  private View shopListPayClickView;

  private View shopListGoodsClickView;

  private View shopListGoodsedClickView;

  private View shopListReturnClickView;

  public ShopOrderListDelegate_ViewBinding(final ShopOrderListDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null, and its message names both the field and
    // the method, so a missing id points straight at the binding that needed it.
    view = Utils.findRequiredView(source, R.id.shop_list_all, "field 'shopListAll' and method 'onAllClick'");
    // castView rejects a view that is not an AppCompatTextView, so a layout change to another
    // widget type fails here rather than at first use.
    target.shopListAll = Utils.castView(view, R.id.shop_list_all, "field 'shopListAll'", AppCompatTextView.class);
    shopListAllClickView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives in quick succession, so a
    // double tap calls onAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    // The remaining four tabs repeat the same steps: find, type-check, remember for unbind, and
    // wire to their own handler.
    view = Utils.findRequiredView(source, R.id.shop_list_pay, "field 'shopListPay' and method 'onPayClick'");
    target.shopListPay = Utils.castView(view, R.id.shop_list_pay, "field 'shopListPay'", AppCompatTextView.class);
    shopListPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_list_goods, "field 'shopListGoods' and method 'onGoodsClick'");
    target.shopListGoods = Utils.castView(view, R.id.shop_list_goods, "field 'shopListGoods'", AppCompatTextView.class);
    shopListGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_list_goodsed, "field 'shopListGoodsed' and method 'onGoodsedClick'");
    target.shopListGoodsed = Utils.castView(view, R.id.shop_list_goodsed, "field 'shopListGoodsed'", AppCompatTextView.class);
    shopListGoodsedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_list_return, "field 'shopListReturn' and method 'onReturnClick'");
    target.shopListReturn = Utils.castView(view, R.id.shop_list_return, "field 'shopListReturn'", AppCompatTextView.class);
    shopListReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    // These three views get no click handler, so no extra reference is kept for them.
    target.shopListShow = Utils.findRequiredViewAsType(source, R.id.shop_list_show, "field 'shopListShow'", LinearLayoutCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above rejects every later call even though the
    // rest of this method keeps using the local copy.
    this.target = null;

    // Releases the delegate's references to the views of the bound layout.
    target.shopListAll = null;
    target.shopListPay = null;
    target.shopListGoods = null;
    target.shopListGoodsed = null;
    target.shopListReturn = null;
    target.shopListShow = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Each listener's anonymous class captures target, so the listener is removed before the view
    // reference is dropped.
    shopListAllClickView.setOnClickListener(null);
    shopListAllClickView = null;
    shopListPayClickView.setOnClickListener(null);
    shopListPayClickView = null;
    shopListGoodsClickView.setOnClickListener(null);
    shopListGoodsClickView = null;
    shopListGoodsedClickView.setOnClickListener(null);
    shopListGoodsedClickView = null;
    shopListReturnClickView.setOnClickListener(null);
    shopListReturnClickView = null;
  }
}
