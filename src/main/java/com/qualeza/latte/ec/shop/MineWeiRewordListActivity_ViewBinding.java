/*
 * Fills the prize-list activity's nine view fields from a source view and wires a debounced click
 * on the back icon to onBackClick. The one-argument constructor uses the activity window's decor
 * view as the source. Each lookup throws if its id is missing or the view has the wrong type.
 * unbind nulls the fields and the target, removes the back listener, and throws if called again.
 */
package com.qualeza.latte.ec.shop;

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

public class MineWeiRewordListActivity_ViewBinding implements Unbinder {
  private MineWeiRewordListActivity target;

  /**
   * Only the back icon is kept, because it is the only view given a listener here. The activity
   * sets the right icon's click itself in onBindView.
   */
  private View backView;

  public MineWeiRewordListActivity_ViewBinding(MineWeiRewordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineWeiRewordListActivity_ViewBinding(final MineWeiRewordListActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The description names both the field and onBackClick, so a missing-view error points at both
    // uses.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    backView = view;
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
    MineWeiRewordListActivity target = this.target;
    // A repeated unbind fails here instead of touching views that were already released.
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

    // The listener is detached before the reference is dropped, so the icon no longer holds an
    // anonymous class that captures the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
