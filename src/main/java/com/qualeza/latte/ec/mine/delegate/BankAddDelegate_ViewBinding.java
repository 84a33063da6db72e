/*
 * Connects BankAddDelegate to its layout. The constructor looks up every required view by id,
 * assigns it to the activity's fields and wires the back icon, confirm button and address label to
 * onBackClick, onSureClick and onAddressClick. Those three views are also held here so that unbind
 * can remove their listeners. unbind nulls every bound field, including the code container and the
 * address label, and throws if called a second time.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class BankAddDelegate_ViewBinding implements Unbinder {
  private BankAddDelegate target;

  private View iconBackView;

  private View btnSureView;

  private View tvAddressView;

  @UiThread
  public BankAddDelegate_ViewBinding(BankAddDelegate target) {
    // The one-argument form searches the activity window's decor view, so the content layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddDelegate_ViewBinding(final BankAddDelegate target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different class;
    // the quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", AppCompatTextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", AppCompatEditText.class);
    target.mEdtId = Utils.findRequiredViewAsType(source, R.id.edtId, "field 'mEdtId'", AppCompatEditText.class);
    target.mEdtBackNumber = Utils.findRequiredViewAsType(source, R.id.edtBackNumber, "field 'mEdtBackNumber'", AppCompatEditText.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'mTvBankType'", AppCompatTextView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
    target.mEdtBankAddress = Utils.findRequiredViewAsType(source, R.id.edtBankAddress, "field 'mEdtBankAddress'", AppCompatEditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onSureClick'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", AppCompatButton.class);
    btnSureView = view;
    // Debouncing drops a repeated tap that arrives before the first has been handled, so a fast
    // double tap fires onSureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick(p0);
      }
    });
    // The code container is bound as a plain View with no cast, since the activity only changes
    // its visibility.
    target.mLayoutCode = Utils.findRequiredView(source, R.id.layoutCode, "field 'mLayoutCode'");
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress' and method 'onAddressClick'");
    // The address label is both a bound field and a click target; its text is what checkForm reads
    // as the chosen address.
    target.mTvAddress = Utils.castView(view, R.id.tvAddress, "field 'mTvAddress'", AppCompatTextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a repeated unbind throws rather than nulling
    // the fields twice.
    BankAddDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvName = null;
    target.mEdtName = null;
    target.mEdtId = null;
    target.mEdtBackNumber = null;
    target.mTvBankType = null;
    target.mIconArrow = null;
    target.mEdtBankAddress = null;
    target.mEdtCode = null;
    target.mEdtPhone = null;
    target.mBtnSure = null;
    target.mLayoutCode = null;
    target.mTvAddress = null;

    // Detaching the listeners removes the views' references to listeners that hold the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
  }
}
