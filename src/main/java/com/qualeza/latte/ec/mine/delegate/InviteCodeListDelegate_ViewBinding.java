/*
 * Connects InviteCodeListDelegate's back icon, list, refresh layout, title, right-hand text and
 * toolbar fields, plus its back handler, through ButterKnife, and releases them in unbind. The
 * one-argument constructor searches the activity window, and the two-argument one searches any
 * given root.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteCodeListDelegate_ViewBinding implements Unbinder {
  private InviteCodeListDelegate target;

  /**
   * The same view as mIconBack, kept so unbind can remove its listener after the field is cleared.
   */
  private View iconBackView;

  public InviteCodeListDelegate_ViewBinding(InviteCodeListDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeListDelegate_ViewBinding(final InviteCodeListDelegate target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the mIconBack field and the back click, so the description
    // string names both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // mTvRight gets a field but no click handler here.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InviteCodeListDelegate target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;

    // The listener holds the target, so removing it stops the back icon from calling into a
    // released target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
