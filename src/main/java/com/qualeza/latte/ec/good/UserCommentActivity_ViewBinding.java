/*
 * Finds ten required views of UserCommentActivity in a root view and assigns them to its fields.
 * These are the toolbar title, the back and right controls, the toolbar layout, the refresh
 * layout, a tools row, a list and two text views. Each lookup throws when its view is missing or
 * of the wrong type, naming the field in the message. No click listeners are set, so unbind only
 * clears the fields.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCommentActivity_ViewBinding implements Unbinder {
  private UserCommentActivity target;

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target) {
    // With only the activity given, its window decor view is the root that is searched, so its
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target, View source) {
    // The target is held until unbind, which uses it to clear every field it set here.
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.cTools = Utils.findRequiredViewAsType(source, R.id.c_tools, "field 'cTools'", LinearLayoutCompat.class);
    target.cList = Utils.findRequiredViewAsType(source, R.id.c_list, "field 'cList'", RecyclerView.class);
    target.cNewTv = Utils.findRequiredViewAsType(source, R.id.c_new, "field 'cNewTv'", AppCompatTextView.class);
    target.cZhTv = Utils.findRequiredViewAsType(source, R.id.c_zh, "field 'cZhTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentActivity target = this.target;
    // A second unbind throws, because the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding. Any use of these
    // fields afterwards fails with a null pointer.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.cTools = null;
    target.cList = null;
    target.cNewTv = null;
    target.cZhTv = null;
  }
}
