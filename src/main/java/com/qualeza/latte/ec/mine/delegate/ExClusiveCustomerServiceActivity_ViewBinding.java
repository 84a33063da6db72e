/*
 * ButterKnife binding for the activity: the constructor looks up each required view by id, casts
 * it and stores it in the activity's field, and wires the back, QR, WeChat and save views to their
 * click handlers through debouncing listeners. unbind clears those fields and listeners, and it
 * may run only once per binding.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

public class ExClusiveCustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ExClusiveCustomerServiceActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewIconBack;

  private View viewIvQr;

  private View viewTvWx;

  private View viewTvSave;

  @UiThread
  public ExClusiveCustomerServiceActivity_ViewBinding(ExClusiveCustomerServiceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExClusiveCustomerServiceActivity_ViewBinding(final ExClusiveCustomerServiceActivity target,
                                                      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, with the quoted field and method names in its
    // message.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'setmIconBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmIconBack();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", Toolbar.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'mIvTitle'", AppCompatImageView.class);
    target.mTvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'mTvMethod'", AppCompatTextView.class);
    target.mIvBgMiddle = Utils.findRequiredViewAsType(source, R.id.ivBgMiddle, "field 'mIvBgMiddle'", AppCompatImageView.class);
    target.mIvBgBottom = Utils.findRequiredViewAsType(source, R.id.ivBgBottom, "field 'mIvBgBottom'", ConstraintLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextBoldView.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'mTvID'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivQr, "field 'mIvQr' and method 'setQr'");
    target.mIvQr = Utils.castView(view, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because setQr takes it as a parameter.
        target.setQr(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWx, "field 'mTvWx' and method 'setCopyBack'");
    target.mTvWx = Utils.castView(view, R.id.tvWx, "field 'mTvWx'", AppCompatTextView.class);
    viewTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCopyBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'setSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", AppCompatTextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSaveClick();
      }
    });
    // keImg is bound to kf_img, the view getImgHeight_Width loads into.
    target.keImg = Utils.findRequiredViewAsType(source, R.id.kf_img, "field 'keImg'", AppCompatImageView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExClusiveCustomerServiceActivity target = this.target;
    // A second unbind throws, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mLayoutTop = null;
    target.mIvTitle = null;
    target.mTvMethod = null;
    target.mIvBgMiddle = null;
    target.mIvBgBottom = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvID = null;
    target.mIvQr = null;
    target.mTvWx = null;
    target.mTvSave = null;
    target.keImg = null;
    target.mLayoutInfo = null;

    // Removing the listeners drops the anonymous handlers that refer to the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
