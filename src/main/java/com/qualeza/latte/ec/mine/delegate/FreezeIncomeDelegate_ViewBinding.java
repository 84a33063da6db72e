/*
 * Looks up the views of FreezeIncomeDelegate's layout, stores them in its fields and routes clicks
 * on six of them to its handler methods. unbind later undoes both. The delegate must be bound
 * before it touches any of these fields and must not use them after unbind. A missing view or a
 * view of the wrong type makes binding fail at once, with a message naming the field or method.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class FreezeIncomeDelegate_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the delegate's fields. It is set to null on unbind, which marks the
   * binding as spent.
   */
  private FreezeIncomeDelegate target;

  /**
   * Views that got click listeners, held so unbind can detach them. For iconBack this is the only
   * reference, because the delegate has no field for it.
   */
  private View mTvStartTimeView;
  private View mTvEndTimeView;
  private View mLayoutTypeView;
  private View mLayoutShopView;
  private View mLayoutMemberView;
  private View mIconBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window rather than one subtree.
   */
  public FreezeIncomeDelegate_ViewBinding(FreezeIncomeDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreezeIncomeDelegate_ViewBinding(final FreezeIncomeDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // findRequiredView and castView are split here so the untyped view stays available for the
    // listener and for mTvStartTimeView, while the delegate gets the typed one.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onStartTimeClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    mTvStartTimeView = view;
    // The debouncing listener ignores further clicks that arrive before the first one's handling
    // is released, so a rapid double tap calls onStartTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter, not this.target. It
        // keeps calling into the delegate until the listener itself is removed.
        target.onStartTimeClick();
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    mTvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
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
        // This is the only handler that receives the clicked view, passed on as p0.
        target.onTypeClick(p0);
      }
    });
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layoutChoose, "field 'mLayoutChoose'", ConstraintLayout.class);
    target.mTvStoreTitle1 = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle1, "field 'mTvStoreTitle1'", AppCompatTextView.class);
    target.mTvStoreTotal = Utils.findRequiredViewAsType(source, R.id.tvStoreTotal, "field 'mTvStoreTotal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutShop, "field 'mLayoutShop' and method 'onShopClick'");
    target.mLayoutShop = Utils.castView(view, R.id.layoutShop, "field 'mLayoutShop'", ConstraintLayout.class);
    mLayoutShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    target.mTvGeneralTitle = Utils.findRequiredViewAsType(source, R.id.tvGeneralTitle, "field 'mTvGeneralTitle'", AppCompatTextView.class);
    target.mTvGeneralTotal = Utils.findRequiredViewAsType(source, R.id.tvGeneralTotal, "field 'mTvGeneralTotal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMember, "field 'mLayoutMember' and method 'onMemberClick'");
    target.mLayoutMember = Utils.castView(view, R.id.layoutMember, "field 'mLayoutMember'", ConstraintLayout.class);
    mLayoutMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The back icon is bound for its click only. onClick takes no arguments, so the view is not
    // passed along.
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
    FreezeIncomeDelegate target = this.target;
    // Reading target into a local and checking it makes a second unbind throw a clear
    // IllegalStateException. Without this check, it would fail later on a null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the delegate's references to views of a layout that may be torn
    // down.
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
    target.mRecyclerView = null;

    // Each listener is removed before its view reference is dropped. The listeners still hold the
    // delegate, so clicks after unbind would otherwise reach it.
    mTvStartTimeView.setOnClickListener(null);
    mTvStartTimeView = null;
    mTvEndTimeView.setOnClickListener(null);
    mTvEndTimeView = null;
    mLayoutTypeView.setOnClickListener(null);
    mLayoutTypeView = null;
    mLayoutShopView.setOnClickListener(null);
    mLayoutShopView = null;
    mLayoutMemberView.setOnClickListener(null);
    mLayoutMemberView = null;
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
  }
}
