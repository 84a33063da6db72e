/*
 * Connects BankUnBindDelegate's annotated fields and click handlers to views in its layout. The
 * constructor looks up each id under the given root view, which is the window's decor view by
 * default, and casts it to the field's type. It installs debounced listeners on the back icon,
 * send-code and next views that call onBackClick, onSendClick and onNextClick. unbind reverses
 * this by nulling the fields and detaching the three listeners, and it may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class BankUnBindDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private BankUnBindDelegate target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View iconBackClickView;

  private View sendCodeClickView;

  private View nextClickView;

  public BankUnBindDelegate_ViewBinding(BankUnBindDelegate target) {
    // Defaults to the whole window, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BankUnBindDelegate_ViewBinding(final BankUnBindDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // An id that carries both a field and a handler is looked up once and then cast, so the
    // listener lands on the same view the field holds.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", AppCompatImageView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'mTvTitle2'", AppCompatTextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", AppCompatTextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ConstraintLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'mTvSendCode' and method 'onSendClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'mTvSendCode'", AppCompatTextView.class);
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onNextClick'");
    target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", AppCompatTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    BankUnBindDelegate target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields lets checks such as onTimer's null test see that the views are gone.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mIvImage = null;
    target.mTvTitle2 = null;
    target.mTvNumber = null;
    target.mContent = null;
    target.mTv1 = null;
    target.mEdtCode = null;
    target.mTvSendCode = null;
    target.mTvNext = null;

    // Detaching the listeners stops later clicks from reaching the activity through these views.
    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
