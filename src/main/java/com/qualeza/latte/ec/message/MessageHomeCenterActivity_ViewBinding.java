/*
 * Binds a MessageHomeCenterActivity's toolbar views, a SmartRefreshLayout and two RecyclerViews
 * (message_cate_list and message_data_list) into its fields by resource id, with no click
 * handlers. unbind nulls those fields again and may run only once.
 */
package com.qualeza.latte.ec.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageHomeCenterActivity_ViewBinding implements Unbinder {
  private MessageHomeCenterActivity target;

  /**
   * Searches the window's decor view, so it must run after the content view is set, or the first
   * lookup throws.
   */
  @UiThread
  public MessageHomeCenterActivity_ViewBinding(MessageHomeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent or the view has another type.
   * mIconBack is only stored here, with no listener attached.
   */
  @UiThread
  public MessageHomeCenterActivity_ViewBinding(MessageHomeCenterActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.messageCateList = Utils.findRequiredViewAsType(source, R.id.message_cate_list, "field 'messageCateList'", RecyclerView.class);
    target.messageDataList = Utils.findRequiredViewAsType(source, R.id.message_data_list, "field 'messageDataList'", RecyclerView.class);
  }

  /**
   * No listeners were attached, so clearing the target and its fields is the whole release.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageHomeCenterActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.messageCateList = null;
    target.messageDataList = null;
  }
}
