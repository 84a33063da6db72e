/*
 * Connects the fragment to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. For the company field, submit button and scan icon
 * it also attaches debouncing click listeners that call onCompanyClick, onCommitClick and onScan.
 * Those three views are kept so unbind can remove their listeners. The constructor must run before
 * any bound field is read. unbind nulls every bound field and works only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SendMeVBackFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private SendMeVBackFragment target;

  private View viewCompany;

  private View viewCommit;

  private View viewScan;

  public SendMeVBackFragment_ViewBinding(final SendMeVBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvCompany, "field 'mTvCompany' and method 'onCompanyClick'");
    target.mTvCompany = Utils.castView(view, R.id.tvCompany, "field 'mTvCompany'", AppCompatTextView.class);
    this.viewCompany = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClick();
      }
    });
    // Fields without a click handler are looked up and cast in one step.
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'mEdtNumber'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnCommit_1, "field 'mBtnCommit_1' and method 'onCommitClick'");
    target.mBtnCommit_1 = Utils.castView(view, R.id.btnCommit_1, "field 'mBtnCommit_1'", AppCompatButton.class);
    this.viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    target.mIconSelect = Utils.findRequiredViewAsType(source, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
    target.authorShowlly = Utils.findRequiredViewAsType(source, R.id.login_author_lly, "field 'authorShowlly'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.imScan, "field 'imScan' and method 'onScan'");
    target.imScan = Utils.castView(view, R.id.imScan, "field 'imScan'", AppCompatImageView.class);
    this.viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
    target.backSendTipsTv = Utils.findRequiredViewAsType(source, R.id.back_send_tips, "field 'backSendTipsTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SendMeVBackFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so code running later must not touch these
    // views.
    target.mTvCompany = null;
    target.mEdtNumber = null;
    target.mBtnCommit_1 = null;
    target.mIconSelect = null;
    target.mTvAuth = null;
    target.authorShowlly = null;
    target.imScan = null;
    target.backSendTipsTv = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    this.viewCompany.setOnClickListener(null);
    this.viewCompany = null;
    this.viewCommit.setOnClickListener(null);
    this.viewCommit = null;
    this.viewScan.setOnClickListener(null);
    this.viewScan = null;
  }
}
