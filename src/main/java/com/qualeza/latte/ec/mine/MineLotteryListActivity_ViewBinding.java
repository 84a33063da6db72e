/*
 * Binds MineLotteryListActivity's views with ButterKnife, looking each one up by id in a root view
 * and assigning it to the matching field. The back icon is wired to onBackClick through a
 * debouncing click listener. unbind nulls every field and removes that listener, and it may run
 * only once.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineLotteryListActivity_ViewBinding implements Unbinder {
  private MineLotteryListActivity target;

  private View iconBackView;

  public MineLotteryListActivity_ViewBinding(MineLotteryListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MineLotteryListActivity_ViewBinding(final MineLotteryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // findRequiredView throws with the quoted description if the layout has no iconBack. The view
    // is kept in iconBackView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // Rapid repeated taps are dropped by the debouncing listener, so onBackClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
    target.mLayoutNoticeTop = Utils.findRequiredViewAsType(source, R.id.layoutNoticeTop, "field 'mLayoutNoticeTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineLotteryListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mTvNotice = null;
    target.mLayoutNoticeTop = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
