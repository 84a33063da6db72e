/*
 * Connects MinePerformanceDelegate's view fields to views in its layout and sends taps to its
 * handler methods. The constructor looks up each view under a root view and stores it in the
 * target's fields. It also attaches debounced click listeners to the start time, end time, type
 * row and back icon, and keeps those four views here so unbind can detach their listeners. unbind
 * may run only once: it clears the target's view fields and listeners so the target stops holding
 * views after its layout is gone.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MinePerformanceDelegate_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind call is detected.
   */
  private MinePerformanceDelegate target;

  private View mStartTimeView;

  private View mEndTimeView;

  private View mLayoutTypeView;

  /**
   * The back icon has no field on the target, so this is the only reference through which unbind
   * can remove its listener.
   */
  private View mIconBackView;

  public MinePerformanceDelegate_ViewBinding(MinePerformanceDelegate target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MinePerformanceDelegate_ViewBinding(final MinePerformanceDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so the layout and the fields must stay in step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given a listener on the same instance.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onChooseStartTimeClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    mStartTimeView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseStartTimeClick();
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onChooseEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    mEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEndTimeClick();
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
    target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    mLayoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Of the four handlers, only this one receives the clicked view.
        target.onTypeClick(p0);
      }
    });
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layoutChoose, "field 'mLayoutChoose'", ConstraintLayout.class);
    target.mTvStoreTitle1 = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle1, "field 'mTvStoreTitle1'", AppCompatTextView.class);
    target.mTvStoreTotal = Utils.findRequiredViewAsType(source, R.id.tvStoreTotal, "field 'mTvStoreTotal'", AppCompatTextView.class);
    target.mLayoutShop = Utils.findRequiredViewAsType(source, R.id.layoutShop, "field 'mLayoutShop'", ConstraintLayout.class);
    target.mTvGeneralTitle = Utils.findRequiredViewAsType(source, R.id.tvGeneralTitle, "field 'mTvGeneralTitle'", AppCompatTextView.class);
    target.mTvGeneralTotal = Utils.findRequiredViewAsType(source, R.id.tvGeneralTotal, "field 'mTvGeneralTotal'", AppCompatTextView.class);
    target.mLayoutMember = Utils.findRequiredViewAsType(source, R.id.layoutMember, "field 'mLayoutMember'", ConstraintLayout.class);
    // The back icon gets a click handler only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onClick'");
    mIconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MinePerformanceDelegate target = this.target;
    // Because this.target is cleared right after this check, a second unbind fails here instead of
    // running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mTvStartTime = null;
    target.mTv1 = null;
    target.mTvEndTime = null;
    target.mTvType = null;
    target.mIconArrow = null;
    target.mLayoutType = null;
    target.mLayoutChoose = null;
    target.mTvStoreTitle1 = null;
    target.mTvStoreTotal = null;
    target.mLayoutShop = null;
    target.mTvGeneralTitle = null;
    target.mTvGeneralTotal = null;
    target.mLayoutMember = null;

    // These listeners capture target, so removing them stops the views from keeping the delegate
    // reachable.
    mStartTimeView.setOnClickListener(null);
    mStartTimeView = null;
    mEndTimeView.setOnClickListener(null);
    mEndTimeView = null;
    mLayoutTypeView.setOnClickListener(null);
    mLayoutTypeView = null;
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
  }
}
