/*
 * Connects PersonCertDelegate's annotated fields and click handlers to views in its layout, and
 * undoes the wiring on unbind. The constructor looks up each view by id, casts it to the field's
 * type and stores it in the activity. A missing or wrongly typed view makes ButterKnife throw an
 * exception naming the field. Clicks on the back icon and the save view are forwarded to
 * onBackClick and onSavePhoto. unbind nulls the fields and detaches both listeners, and may run
 * only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PersonCertDelegate_ViewBinding implements Unbinder {
  private PersonCertDelegate target;

  private View view14c2;

  private View view1bf3;

  @UiThread
  public PersonCertDelegate_ViewBinding(PersonCertDelegate target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCertDelegate_ViewBinding(final PersonCertDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    // The clickable view is kept here so unbind can remove its listener later.
    view14c2 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.memberId = Utils.findRequiredViewAsType(source, R.id.member_id, "field 'memberId'", AppCompatTextView.class);
    target.memberPhoto = Utils.findRequiredViewAsType(source, R.id.member_photo, "field 'memberPhoto'", AppCompatImageView.class);
    target.memberSn = Utils.findRequiredViewAsType(source, R.id.member_sn, "field 'memberSn'", AppCompatTextView.class);
    target.memberTime = Utils.findRequiredViewAsType(source, R.id.member_time, "field 'memberTime'", AppCompatTextView.class);
    target.memberImg = Utils.findRequiredViewAsType(source, R.id.member_img, "field 'memberImg'", AppCompatImageView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'mLayoutRoot'", ConstraintLayout.class);
    // member_load has no field; it is looked up only to attach the save click handler.
    view = Utils.findRequiredView(source, R.id.member_load, "method 'onSavePhoto'");
    view1bf3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCertDelegate target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.memberId = null;
    target.memberPhoto = null;
    target.memberSn = null;
    target.memberTime = null;
    target.memberImg = null;
    target.mLayoutRoot = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view14c2.setOnClickListener(null);
    view14c2 = null;
    view1bf3.setOnClickListener(null);
    view1bf3 = null;
  }
}
