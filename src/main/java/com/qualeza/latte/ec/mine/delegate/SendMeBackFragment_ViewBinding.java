/*
 * Binds the fragment's annotated view fields by looking up each id in the source view, checking it
 * is present and casting it to the declared type. The tip view is both a field and a click target,
 * so it is fetched once, cast, kept, and given a listener that calls onTipNotice. unbind nulls
 * every field and detaches that listener, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SendMeBackFragment_ViewBinding implements Unbinder {
  private SendMeBackFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View edtTipView;

  @UiThread
  public SendMeBackFragment_ViewBinding(final SendMeBackFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.iconItemMinus = Utils.findRequiredViewAsType(source, R.id.icon_item_minus, "field 'iconItemMinus'", AppCompatTextView.class);
    target.tvMeWeightCount = Utils.findRequiredViewAsType(source, R.id.tvMeWeightCount, "field 'tvMeWeightCount'", AppCompatTextView.class);
    target.iconItemPlus = Utils.findRequiredViewAsType(source, R.id.icon_item_plus, "field 'iconItemPlus'", AppCompatTextView.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layoutNumber, "field 'layoutNumber'", LinearLayoutCompat.class);
    target.tvMeMoney = Utils.findRequiredViewAsType(source, R.id.tvMeMoney, "field 'tvMeMoney'", AppCompatTextView.class);
    target.mBtnCommit_2 = Utils.findRequiredViewAsType(source, R.id.btnCommit_2, "field 'mBtnCommit_2'", AppCompatButton.class);
    target.mIconSelect = Utils.findRequiredViewAsType(source, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
    target.authorShowlly = Utils.findRequiredViewAsType(source, R.id.login_author_lly, "field 'authorShowlly'", LinearLayoutCompat.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_lly, "field 'rootView'", LinearLayout.class);
    // Fetched untyped first because the same view serves the field and the onTipNotice method;
    // castView then checks its type.
    View view = Utils.findRequiredView(source, R.id.edtTip, "field 'edtTipTv' and method 'onTipNotice'");
    target.edtTipTv = Utils.castView(view, R.id.edtTip, "field 'edtTipTv'", AppCompatTextView.class);
    edtTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipNotice();
      }
    });
    target.tvTypeMsg = Utils.findRequiredViewAsType(source, R.id.tvTypeMsg, "field 'tvTypeMsg'", AppCompatTextView.class);
    target.tvFregihtMsg = Utils.findRequiredViewAsType(source, R.id.tvFregihtMsg, "field 'tvFregihtMsg'", AppCompatTextView.class);
    target.tvMeMoneyMsg = Utils.findRequiredViewAsType(source, R.id.tvMeMoneyMsg, "field 'tvMeMoneyMsg'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMeBackFragment target = this.target;
    // target doubles as the bound-state marker: cleared on the first unbind, so repeating the call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.iconItemMinus = null;
    target.tvMeWeightCount = null;
    target.iconItemPlus = null;
    target.layoutNumber = null;
    target.tvMeMoney = null;
    target.mBtnCommit_2 = null;
    target.mIconSelect = null;
    target.mTvAuth = null;
    target.authorShowlly = null;
    target.rootView = null;
    target.edtTipTv = null;
    target.tvTypeMsg = null;
    target.tvFregihtMsg = null;
    target.tvMeMoneyMsg = null;

    edtTipView.setOnClickListener(null);
    edtTipView = null;
  }
}
