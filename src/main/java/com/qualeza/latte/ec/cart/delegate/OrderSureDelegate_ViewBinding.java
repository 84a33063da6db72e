/*
 * Binds an OrderSureDelegate to its layout. The constructor looks up each required view under a
 * root view and stores it in the delegate's fields. Views that react to taps also get a debounced
 * click listener that calls the matching handler on the delegate, and each of these views is kept
 * in a private field. unbind clears the delegate's fields, detaches those listeners and may run
 * only once.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;

public class OrderSureDelegate_ViewBinding implements Unbinder {
  /**
   * The bound delegate. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderSureDelegate target;

  /**
   * These hold the views that got click listeners, so unbind can remove the listeners without
   * searching the hierarchy again.
   */
  private View viewNoAddress;
  private View viewAddress;
  private View viewSubmit;
  private View viewExchange;
  private View viewAddressSure;
  private View viewLwAddress;
  private View viewOrderMulAdCly;
  private View viewBack;

  public OrderSureDelegate_ViewBinding(OrderSureDelegate target) {
    // Uses the window's decor view as the root, so every lookup below searches the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSureDelegate_ViewBinding(final OrderSureDelegate target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted text names the field in that message. This field is assigned as a plain View with no
    // cast.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Each clickable view is fetched once into the shared local view, then cast for its field,
    // remembered for unbind and given a listener. The same local is reused for every later
    // clickable view.
    View view = Utils.findRequiredView(source, R.id.tvNoAddress, "field 'mTvNoAddress' and method 'onNoAddressClick'");
    target.mTvNoAddress = Utils.castView(view, R.id.tvNoAddress, "field 'mTvNoAddress'", TextView.class);
    viewNoAddress = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onNoAddressClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoAddressClick();
      }
    });
    target.mTvNoAddressLy = Utils.findRequiredViewAsType(source, R.id.tvNoAddressLy, "field 'mTvNoAddressLy'", LinearLayout.class);
    // Unlike the other clickable views, this one is stored without castView, so mLayoutAddress
    // receives it as a plain View.
    view = Utils.findRequiredView(source, R.id.layoutAddress, "field 'mLayoutAddress' and method 'onAddressClick'");
    target.mLayoutAddress = view;
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", AppCompatTextView.class);
    // findRequiredViewAsType also checks the class, so this lookup throws if the layout uses
    // something other than TextBoldView for tvAddress_head.
    target.getmTvAddress_Head = Utils.findRequiredViewAsType(source, R.id.tvAddress_head, "field 'getmTvAddress_Head'", TextBoldView.class);
    // These are two parallel sets of three address tags, one with plain ids and one with _1 ids,
    // each bound to its own field.
    target.itemAddressDfTv = Utils.findRequiredViewAsType(source, R.id.item_address_tag_default, "field 'itemAddressDfTv'", AppCompatTextView.class);
    target.itemAddressTagBTv = Utils.findRequiredViewAsType(source, R.id.item_address_tag_blue, "field 'itemAddressTagBTv'", AppCompatTextView.class);
    target.itemAddressTagGTv = Utils.findRequiredViewAsType(source, R.id.item_address_tag_green, "field 'itemAddressTagGTv'", AppCompatTextView.class);
    target.itemAddressDfTv1 = Utils.findRequiredViewAsType(source, R.id.item_address_tag_default_1, "field 'itemAddressDfTv1'", AppCompatTextView.class);
    target.itemAddressTagBTv1 = Utils.findRequiredViewAsType(source, R.id.item_address_tag_blue_1, "field 'itemAddressTagBTv1'", AppCompatTextView.class);
    target.itemAddressTagGTv1 = Utils.findRequiredViewAsType(source, R.id.item_address_tag_green_1, "field 'itemAddressTagGTv1'", AppCompatTextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", AppCompatTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'mTvExchange' and method 'onExchangeClick'");
    target.mTvExchange = Utils.castView(view, R.id.tvExchange, "field 'mTvExchange'", AppCompatTextView.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchangeClick();
      }
    });
    // The field names do not mirror the ids: mIvNoAddress comes from ivAddressSplit and mIvAddress
    // from ivAddressSplit_1. Check the id, not the name, when changing either.
    target.mIvNoAddress = Utils.findRequiredViewAsType(source, R.id.ivAddressSplit, "field 'mIvNoAddress'", AppCompatImageView.class);
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.ivAddressSplit_1, "field 'mIvAddress'", AppCompatImageView.class);
    target.mIvAddressMulLine = Utils.findRequiredViewAsType(source, R.id.ivAddressSplit_mul, "field 'mIvAddressMulLine'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.layoutAddress_sure, "field 'mLayoutAddressSure' and method 'onSureAddressClick'");
    target.mLayoutAddressSure = Utils.castView(view, R.id.layoutAddress_sure, "field 'mLayoutAddressSure'", LinearLayout.class);
    viewAddressSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureAddressClick();
      }
    });
    target.mTvAddressSure = Utils.findRequiredViewAsType(source, R.id.tvAddress_sure, "field 'mTvAddressSure'", AppCompatTextView.class);
    target.mTvCreditInfo = Utils.findRequiredViewAsType(source, R.id.tvCreditInfo, "field 'mTvCreditInfo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutLwAddress, "field 'mLayoutLwAddress' and method 'onLwSureAddressClick'");
    target.mLayoutLwAddress = Utils.castView(view, R.id.layoutLwAddress, "field 'mLayoutLwAddress'", LinearLayoutCompat.class);
    viewLwAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLwSureAddressClick();
      }
    });
    target.mLayoutLwAddressEd = Utils.findRequiredViewAsType(source, R.id.layoutLwAddressEd, "field 'mLayoutLwAddressEd'", ConstraintLayout.class);
    // splitGift and viewMulLine are kept as plain Views with no type check.
    target.splitGift = Utils.findRequiredView(source, R.id.splitGift, "field 'splitGift'");
    target.orderSureTipLly = Utils.findRequiredViewAsType(source, R.id.item_order_sure_lly, "field 'orderSureTipLly'", LinearLayoutCompat.class);
    target.itemOrderSureTips = Utils.findRequiredViewAsType(source, R.id.item_order_sure_tips, "field 'itemOrderSureTips'", AppCompatTextView.class);
    // Tapping order_mul_ad_cly calls showItemChangeAddress, which does not follow the on...Click
    // naming of the other handlers.
    view = Utils.findRequiredView(source, R.id.order_mul_ad_cly, "field 'itemOrderMulAdCly' and method 'showItemChangeAddress'");
    target.itemOrderMulAdCly = Utils.castView(view, R.id.order_mul_ad_cly, "field 'itemOrderMulAdCly'", ConstraintLayout.class);
    viewOrderMulAdCly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showItemChangeAddress();
      }
    });
    target.viewMulLine = Utils.findRequiredView(source, R.id.iv_mul_line, "field 'viewMulLine'");
    target.tvMulTitle = Utils.findRequiredViewAsType(source, R.id.tv_mul_title, "field 'tvMulTitle'", TextBoldView.class);
    target.tvMulChTitle = Utils.findRequiredViewAsType(source, R.id.tv_mul_ch_title, "field 'tvMulChTitle'", AppCompatTextView.class);
    target.addressLikeCly = Utils.findRequiredViewAsType(source, R.id.address_like_cly, "field 'addressLikeCly'", ConstraintLayout.class);
    target.addressLikeList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressLikeList'", RecyclerView.class);
    // iconBack is bound only for its click and fills no delegate field, so viewBack is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of the method reach the
    // delegate, while any later call finds null and throws.
    OrderSureDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, code in the delegate that touches these fields sees null rather than a
    // detached view.
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mTvNoAddress = null;
    target.mTvNoAddressLy = null;
    target.mLayoutAddress = null;
    target.mTvAddress = null;
    target.getmTvAddress_Head = null;
    target.itemAddressDfTv = null;
    target.itemAddressTagBTv = null;
    target.itemAddressTagGTv = null;
    target.itemAddressDfTv1 = null;
    target.itemAddressTagBTv1 = null;
    target.itemAddressTagGTv1 = null;
    target.mTvTotalPrice = null;
    target.mTvSubmit = null;
    target.mLayoutBottom = null;
    target.mTvExchange = null;
    target.mIvNoAddress = null;
    target.mIvAddress = null;
    target.mIvAddressMulLine = null;
    target.mRecyclerView = null;
    target.nestedScrollView = null;
    target.mLayoutAddressSure = null;
    target.mTvAddressSure = null;
    target.mTvCreditInfo = null;
    target.mLayoutLwAddress = null;
    target.mLayoutLwAddressEd = null;
    target.splitGift = null;
    target.orderSureTipLly = null;
    target.itemOrderSureTips = null;
    target.itemOrderMulAdCly = null;
    target.viewMulLine = null;
    target.tvMulTitle = null;
    target.tvMulChTitle = null;
    target.addressLikeCly = null;
    target.addressLikeList = null;

    // Removing each listener drops the anonymous listener that refers back to the delegate. The
    // stored view is then released.
    viewNoAddress.setOnClickListener(null);
    viewNoAddress = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewAddressSure.setOnClickListener(null);
    viewAddressSure = null;
    viewLwAddress.setOnClickListener(null);
    viewLwAddress = null;
    viewOrderMulAdCly.setOnClickListener(null);
    viewOrderMulAdCly = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
