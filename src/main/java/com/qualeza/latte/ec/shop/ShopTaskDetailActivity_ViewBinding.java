/*
 * Binds the views of a ShopTaskDetailActivity to its fields by looking each one up by id under a
 * source view, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as that source, so it needs the activity's content view to be set first. The
 * two-argument constructor does all the lookups. After unbind every bound field is null, and a
 * second unbind throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopTaskDetailActivity_ViewBinding implements Unbinder {
  private ShopTaskDetailActivity target;

  public ShopTaskDetailActivity_ViewBinding(ShopTaskDetailActivity target) {
    // Passes the decor view as the root, so every id bound below must exist somewhere in the
    // window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShopTaskDetailActivity_ViewBinding(ShopTaskDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is not found or the
    // view is not of the given class, so binding stops at the first missing view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRecyclerViewTaskTop = Utils.findRequiredViewAsType(source, R.id.recycler_task_top, "field 'mRecyclerViewTaskTop'", RecyclerView.class);
    target.mRecyclerViewTaskBottom = Utils.findRequiredViewAsType(source, R.id.recycler_task_bottom, "field 'mRecyclerViewTaskBottom'", RecyclerView.class);
    target.mRecyclerViewPower = Utils.findRequiredViewAsType(source, R.id.recycler_power, "field 'mRecyclerViewPower'", RecyclerView.class);
    target.layoutIndictor = Utils.findRequiredViewAsType(source, R.id.layout_indictor, "field 'layoutIndictor'", FrameLayout.class);
    target.indictorTop = Utils.findRequiredViewAsType(source, R.id.indictor_top, "field 'indictorTop'", ShapeTextView.class);
    // layoutRefresh is fetched without a class check and stays a plain View.
    target.layoutRefresh = Utils.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.ivImageView = Utils.findRequiredViewAsType(source, R.id.ivImageView, "field 'ivImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopTaskDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind finds null here and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mRecyclerViewTaskTop = null;
    target.mRecyclerViewTaskBottom = null;
    target.mRecyclerViewPower = null;
    target.layoutIndictor = null;
    target.indictorTop = null;
    target.layoutRefresh = null;
    target.ivImageView = null;
  }
}
