/*
 * Fills MineInviteInvalidActivity's toolbar, pull-to-refresh and list fields from a root view, and
 * wires the back icon to onBackClick. When built from the activity alone, the root is the window's
 * decor view, which must already hold the content layout. All fields and the back listener are
 * released by a single unbind call.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

/**
 * ButterKnife binder for MineInviteInvalidActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class MineInviteInvalidActivity_ViewBinding implements Unbinder {
  private MineInviteInvalidActivity target;

  /**
   * Keeps a reference to the back icon only, since it is the one view with a listener to remove
   * later.
   */
  private View viewiconBack;

  public MineInviteInvalidActivity_ViewBinding(MineInviteInvalidActivity target) {
    // Delegates to the two-argument constructor with the decor view, so lookups cover everything
    // set as content.
    this(target, target.getWindow().getDecorView());
  }

  public MineInviteInvalidActivity_ViewBinding(final MineInviteInvalidActivity target, View source) {
    this.target = target;

    View view;
    // A missing iconBack throws at once; the message names both the field and the method, so the
    // error shows what relied on the view.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewiconBack = view;
    // Taps are debounced, so several taps before the main thread resets the flag lead to a single
    // onBackClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The badge icon, title, right text, toolbar, refresh layout and recycler are plain field
    // bindings with no listeners attached.
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineInviteInvalidActivity target = this.target;
    // A target already cleared means unbind ran before; this throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mIconRight = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
