/*
 * Connects a ReturnSalePayDelegate's view fields to views in a layout tree, and later disconnects
 * them. The fields cover the toolbar, the countdown, the order, price and payment rows, the pay
 * button and a RecyclerView. The constructor resolves each required id and casts it to the field's
 * type, throwing if a view is missing. It wires two click handlers: the back icon calls
 * onBackClick and the pay button calls onPayClick. unbind reverses all of this exactly once, by
 * nulling the target, each field and both listeners.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ReturnSalePayDelegate_ViewBinding implements Unbinder {
  private ReturnSalePayDelegate target;

  /**
   * Kept after binding so unbind can remove the back icon's click listener.
   */
  private View view7f0902bb;

  /**
   * Kept after binding so unbind can remove the pay button's click listener.
   */
  private View view7f090313;

  public ReturnSalePayDelegate_ViewBinding(ReturnSalePayDelegate target) {
    // Binds against the activity's whole window, using its decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnSalePayDelegate_ViewBinding(final ReturnSalePayDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The view is fetched once into a local because it serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0902bb = view;
    // With debouncing, a quick double tap on back triggers onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'mTvLastTime'", AppCompatTextView.class);
    // The field's declared type must be CountdownView, or the cast inside this lookup fails.
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'mTvOrderTitle'", AppCompatTextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'mTvOrderNumber'", AppCompatTextView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'mTvPriceTitle'", AppCompatTextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
    target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'mTvPayTitle'", AppCompatTextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'mTvPay'", AppCompatTextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'mTvNote'", AppCompatTextView.class);
    target.mTvMethodTitle = Utils.findRequiredViewAsType(source, R.id.tvMethodTitle, "field 'mTvMethodTitle'", AppCompatTextView.class);
    // The local view is reused here, so the back icon is already stored in view7f0902bb before
    // this reassignment.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onPayClick'");
    // mBtnPay is a LinearLayoutCompat rather than a button, so the whole row is the tap target.
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", LinearLayoutCompat.class);
    view7f090313 = view;
    // Debouncing here keeps a fast double tap from calling onPayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReturnSalePayDelegate target = this.target;
    // A null target means unbind has already run, so the call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding reads as released even if a later step
    // throws.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvLastTime = null;
    target.mCountdownView = null;
    target.mLayout1 = null;
    target.mTvOrderTitle = null;
    target.mTvOrderNumber = null;
    target.mTvPriceTitle = null;
    target.mTvPrice = null;
    target.mTvPayTitle = null;
    target.mTvPay = null;
    target.mTvNote = null;
    target.mTvMethodTitle = null;
    target.mBtnPay = null;
    target.mRecyclerview = null;

    // Detaching both listeners drops the anonymous classes' captured references to the target.
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
