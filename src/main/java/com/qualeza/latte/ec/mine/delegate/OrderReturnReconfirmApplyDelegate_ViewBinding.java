/*
 * Each lookup is required and throws at construction, naming the field, when an id is missing or
 * the view has another type. The one-argument constructor takes the window's decor view, so the
 * content view must already be set. The listeners are anonymous and capture target, which is why
 * their views are kept until unbind. The order of lookups is free, since no lookup depends on
 * another.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

/**
 * Binds the views and the back and commit taps of the supplement screen, and releases them in unbind.
 */
public class OrderReturnReconfirmApplyDelegate_ViewBinding implements Unbinder {
  private OrderReturnReconfirmApplyDelegate target;

  private View backClickView;

  private View commitClickView;

  public OrderReturnReconfirmApplyDelegate_ViewBinding(OrderReturnReconfirmApplyDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderReturnReconfirmApplyDelegate_ViewBinding(final OrderReturnReconfirmApplyDelegate target, View source) {
    this.target = target;

    View view;
    // mLayoutToolbar is taken as a plain View with no cast, so any view type passes.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolbar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", AppCompatEditText.class);
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'mEdtUserName'", AppCompatEditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", AppCompatEditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", AppCompatTextView.class);
    target.mTvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'mTvCase'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'mRecyclerVideo'", RecyclerView.class);
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.recyclerview_good, "field 'mRecyclerGood'", RecyclerView.class);
    target.mTvLastNumber = Utils.findRequiredViewAsType(source, R.id.tv_last_number, "field 'mTvLastNumber'", AppCompatTextView.class);
    // The back icon and the commit button are found only for their clicks and get no field on the
    // delegate; the debouncing listener lets quick repeated taps through once.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onCommitClick'");
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnReconfirmApplyDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field reads as null, so code that runs after unbind must not touch
    // these views.
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mEdtContent = null;
    target.mEdtUserName = null;
    target.mEdtPhone = null;
    target.mTvType = null;
    target.mTvCase = null;
    target.mRecyclerView = null;
    target.mRecyclerVideo = null;
    target.mRecyclerGood = null;
    target.mTvLastNumber = null;

    // Detaching the listeners drops their reference to the delegate; the views are then forgotten,
    // and a second unbind throws before it reaches them.
    backClickView.setOnClickListener(null);
    backClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
