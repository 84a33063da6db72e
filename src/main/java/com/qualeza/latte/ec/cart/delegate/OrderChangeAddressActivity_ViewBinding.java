/*
 * Connects OrderChangeAddressActivity to its layout by looking up each bound view by id and
 * storing it in the activity's field. Debounced click handlers on three views call onBackClick,
 * onNewClick and onChangeClick. unbind reverses this, clearing the fields and detaching the
 * listeners, and may run only once.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderChangeAddressActivity_ViewBinding implements Unbinder {
  private OrderChangeAddressActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View viewIconBack,viewNewAddress,viewChangeAddress;

  @UiThread
  public OrderChangeAddressActivity_ViewBinding(OrderChangeAddressActivity target) {
    // The window's decor view is the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderChangeAddressActivity_ViewBinding(final OrderChangeAddressActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or has
    // another type, so a layout mismatch shows up at bind time rather than as a null later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source,R.id.tvAddressName,"field 'tvAddressName'",TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source,R.id.tvAddressInfo,"field 'tvAddressInfo'",TextView.class);

    // The second address line is bound to the item_address_info_l id.
    target.tvAddressInfo1 = Utils.findRequiredViewAsType(source,R.id.item_address_info_l,"field 'tvAddressInfo1'",TextView.class);


    // tvNewAddress and tvChangeAddress have no fields; only their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tvNewAddress, "method 'onNewClick'");
    viewNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeAddress, "method 'onChangeClick'");
    viewChangeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderChangeAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching a released activity.
    // mIconRight is not bound here, so it is not cleared here either.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mEtSearchView = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.tvAddressName = null;
    target.tvAddressInfo = null;
    target.tvAddressInfo1 = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;

    viewNewAddress.setOnClickListener(null);
    viewNewAddress = null;

    viewChangeAddress.setOnClickListener(null);
    viewChangeAddress = null;
  }
}
