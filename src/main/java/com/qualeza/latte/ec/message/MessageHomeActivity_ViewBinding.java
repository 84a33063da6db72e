/*
 * Binds a MessageHomeActivity to its layout. The constructor finds each view by id under a root
 * view, assigns the typed ones to activity fields, and routes taps to separate activity methods;
 * unbind undoes both. Taps come from the back icon, three text tabs (order, service, system) and
 * three image views. The image views get only a click handler and no activity field, so the
 * private View fields here are their only reference. unbind may be called once, after which this
 * object holds nothing.
 */
package com.qualeza.latte.ec.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MessageHomeActivity_ViewBinding implements Unbinder {
  private MessageHomeActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity fields
   * are cleared.
   */
  private View iconBackView;

  private View tvOrderView;

  private View tvServiceView;

  private View tvSystemView;

  private View ivOrderView;

  private View ivServiceView;

  private View ivSystemView;

  /**
   * Uses the window's decor view as the root, so call it after the content view is set; a required
   * id not yet in the hierarchy throws.
   */
  @UiThread
  public MessageHomeActivity_ViewBinding(MessageHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view type throws IllegalStateException naming the quoted field or
   * method, and binding stops at that point.
   */
  @UiThread
  public MessageHomeActivity_ViewBinding(final MessageHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // Each tab text view is both stored in a field and wired to a handler, using the shared view
    // variable for the cast and for the listener.
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'mTvOrder' and method 'ontvOrderClick'");
    target.mTvOrder = Utils.castView(view, R.id.tvOrder, "field 'mTvOrder'", AppCompatTextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvService, "field 'mTvService' and method 'ontvServiceClick'");
    target.mTvService = Utils.castView(view, R.id.tvService, "field 'mTvService'", AppCompatTextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSystem, "field 'mTvSystem' and method 'ontvSystemClick'");
    target.mTvSystem = Utils.castView(view, R.id.tvSystem, "field 'mTvSystem'", AppCompatTextView.class);
    tvSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvSystemClick();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The description names only a method because no field is assigned; after this constructor the
    // view is reachable only through ivOrderView.
    view = Utils.findRequiredView(source, R.id.ivOrder, "method 'onOrderClick'");
    ivOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivService, "method 'onIvServiceClick'");
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSystem, "method 'onIvSystemClick'");
    ivSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSystemClick();
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches all seven listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageHomeActivity target = this.target;
    // A second call throws here; without this check, the listener fields, already null, would
    // raise a NullPointerException below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvOrder = null;
    target.mTvService = null;
    target.mTvSystem = null;
    target.mRecycler = null;

    // The listeners hold the activity through the captured target, so detaching them stops the
    // views from keeping it reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvSystemView.setOnClickListener(null);
    tvSystemView = null;
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivSystemView.setOnClickListener(null);
    ivSystemView = null;
  }
}
