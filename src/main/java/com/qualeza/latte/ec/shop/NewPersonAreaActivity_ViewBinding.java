/*
 * Binds NewPersonAreaActivity's view fields by looking up each one by id in a source view and
 * casting it to the field's type. It also routes clicks on the back icon to the activity's
 * onClick. Every lookup is required, so the constructor must run after the activity's layout is in
 * place. unbind reverses the binding exactly once, clearing the fields and the click listener.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPersonAreaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, after which it is null; that null marks the bindings as cleared.
   */
  private NewPersonAreaActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon.
   */
  private View viewIconBack;

  @UiThread
  public NewPersonAreaActivity_ViewBinding(NewPersonAreaActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonAreaActivity_ViewBinding(final NewPersonAreaActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The error message names both the field and the onClick method, because the same view serves
    // both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.mNewPersonAreaImg = Utils.findRequiredViewAsType(source, R.id.new_person_area_img, "field 'mNewPersonAreaImg'", AppCompatImageView.class);
    target.mNewPersonAreaList = Utils.findRequiredViewAsType(source, R.id.new_person_area_list, "field 'mNewPersonAreaList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonAreaActivity target = this.target;
    // A second call to unbind fails here instead of clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mPtr = null;
    target.mNewPersonAreaImg = null;
    target.mNewPersonAreaList = null;

    // Removing the listener drops the back icon's reference to the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
