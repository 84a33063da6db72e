/*
 * Looks up PlayHelpQdActivity's title, back icon, refresh layout, toolbar layout and list by id
 * and stores them in the activity's fields. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches the given source view. A missing view or one of
 * the wrong type makes the constructor throw. unbind nulls every field and the stored target, so
 * calling it twice throws IllegalStateException.
 */
package com.qualeza.latte.ec.helper.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayHelpQdActivity_ViewBinding implements Unbinder {
  private PlayHelpQdActivity target;
  public PlayHelpQdActivity_ViewBinding(PlayHelpQdActivity target) {
    // The decor view holds the whole window, so any view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public PlayHelpQdActivity_ViewBinding(PlayHelpQdActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.autoRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_list, "field 'autoRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayHelpQdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the guard above instead of
    // touching the activity again.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mPtr = null;
    target.mLayoutToolbar = null;
    target.autoRecyclerView = null;
  }
}
