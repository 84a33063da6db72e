/*
 * Looks up PlayHelpRecDetailActivity's views by id and stores them in its fields, and connects the
 * back icon to onBackClick. The back icon's view is also kept in iconBackView, so unbind can
 * remove its click listener. unbind nulls every bound field and the stored target. A second call
 * to unbind throws IllegalStateException. A missing view or one of the wrong type makes the
 * constructor throw.
 */
package com.qualeza.latte.ec.helper.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayHelpRecDetailActivity_ViewBinding implements Unbinder {
  private PlayHelpRecDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view after the activity's
   * field is nulled.
   */
  private View iconBackView;

  public PlayHelpRecDetailActivity_ViewBinding(PlayHelpRecDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayHelpRecDetailActivity_ViewBinding(final PlayHelpRecDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Fetched once as a plain View because it serves both the field and the click handler, and the
    // message names both so a missing-view error reports each use.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
    // onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter, so the listener still reaches the activity
        // after this.target is cleared; removing the listener in unbind stops that.
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mPtr, "field 'mPtr'", SmartRefreshLayout.class);
    target.detail_list = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detail_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayHelpRecDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.detail_list = null;

    // Removing the listener stops later taps from calling into an activity whose bindings are
    // gone.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
