/*
 * Connects MineOrderNumberDelegate to its layout. The constructor looks up each required view by
 * id and casts it into a field of the target. Where a handler exists, it also attaches a
 * debouncing click listener that forwards to the target's handler method. Views that carry
 * listeners are also kept in this object's own fields, so unbind can detach them later. unbind can
 * succeed only once per binding; a second call throws because target has already been cleared.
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

/**
 * Implements Unbinder so the owning screen can release every bound reference through a single
 * unbind() call.
 */
public class MineOrderNumberDelegate_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MineOrderNumberDelegate target;

  /**
   * Each view* field holds a clicked view so unbind can remove its listener after the target's own
   * field is nulled; viewIconBack has no matching target field at all.
   */
  private View viewAllOrder;

  private View viewGeneralOrder;

  private View viewStoreOrder;

  private View viewPartnerOrder;

  private View viewStartTime;

  private View viewEndTime;

  private View viewLayoutType;

  private View viewIconBack;

  public MineOrderNumberDelegate_ViewBinding(MineOrderNumberDelegate target) {
    // Searches from the activity window's decor view, so the content layout must already be set
    // and must contain every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderNumberDelegate_ViewBinding(final MineOrderNumberDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // Reused local for each view that needs both a field and a click listener.
    View view;
    // Looking the view up once and casting it afterwards lets the same instance serve both the
    // field and the listener; the message names both so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.tvAllOrder, "field 'mTvAllOrder' and method 'onAllOrderClick'");
    target.mTvAllOrder = Utils.castView(view, R.id.tvAllOrder, "field 'mTvAllOrder'", AppCompatTextView.class);
    viewAllOrder = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap calls onAllOrderClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGeneralOrder, "field 'mTvGeneralOrder' and method 'onGeneralOrderClick'");
    target.mTvGeneralOrder = Utils.castView(view, R.id.tvGeneralOrder, "field 'mTvGeneralOrder'", AppCompatTextView.class);
    viewGeneralOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreOrder, "field 'mTvStoreOrder' and method 'onStoreOrderClick'");
    target.mTvStoreOrder = Utils.castView(view, R.id.tvStoreOrder, "field 'mTvStoreOrder'", AppCompatTextView.class);
    viewStoreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreOrderClick();
      }
    });
    // The field is named for partner orders, but the click forwards to onTeamOrderClick.
    view = Utils.findRequiredView(source, R.id.tvPartnerOrder, "field 'mTvPartnerOrder' and method 'onTeamOrderClick'");
    target.mTvPartnerOrder = Utils.castView(view, R.id.tvPartnerOrder, "field 'mTvPartnerOrder'", AppCompatTextView.class);
    viewPartnerOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamOrderClick();
      }
    });
    target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layoutOrder, "field 'mLayoutOrder'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onStartTimeClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
    // Unlike the other handlers, onTypeClick receives the clicked view p0 as its argument.
    view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
    target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    viewLayoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick(p0);
      }
    });
    target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // iconBack is bound only for its click; no target field receives it, so the view is held only
    // in viewIconBack.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared first, so any later call sees null and throws.
    MineOrderNumberDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields releases its references into the layout.
    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mTvAllOrder = null;
    target.mTvGeneralOrder = null;
    target.mTvStoreOrder = null;
    target.mTvPartnerOrder = null;
    target.mLayoutOrder = null;
    target.mTvStartTime = null;
    target.mTv1 = null;
    target.mTvEndTime = null;
    target.mTvType = null;
    target.mIconArrow = null;
    target.mLayoutType = null;
    target.mLayoutStatus = null;
    target.mRecyclerView = null;

    // Removing each listener drops the anonymous classes' reference to the target, which the views
    // would otherwise keep reachable.
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewGeneralOrder.setOnClickListener(null);
    viewGeneralOrder = null;
    viewStoreOrder.setOnClickListener(null);
    viewStoreOrder = null;
    viewPartnerOrder.setOnClickListener(null);
    viewPartnerOrder = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewLayoutType.setOnClickListener(null);
    viewLayoutType = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
