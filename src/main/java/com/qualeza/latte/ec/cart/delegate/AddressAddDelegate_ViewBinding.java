/*
 * Binds AddressAddDelegate's view fields and click handlers to the views of its layout, using
 * ButterKnife's helper utilities. The constructor looks up each view by id and fails at once if a
 * required one is absent. It also wires six debounced click listeners that call the activity's
 * handler methods, and keeps each clicked view so unbind can detach its listener later. unbind
 * clears the activity's fields and those listeners and may run only once per binding.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class AddressAddDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private AddressAddDelegate target;

  /**
   * Clicked views are kept in their own fields because listeners must be removed from the exact
   * views they were set on, and iconBack has no matching field on the activity at all.
   */
  private View viewTvArea;

  private View viewBtnSave;

  private View viewLayoutWatch;

  private View viewLayoutContact;

  private View viewIconBack;

  private View viewLayoutTag;

  public AddressAddDelegate_ViewBinding(AddressAddDelegate target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity's fields are assigned directly, so they must be visible from this package.
   */
  public AddressAddDelegate_ViewBinding(final AddressAddDelegate target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing and names the field in its message. A
    // layout change that drops a view therefore fails here at bind time, not later as a null
    // field.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", AppCompatEditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    // Views that are both a field and a click target are looked up once untyped and then cast, so
    // the same View object is stored, typed and given the listener.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'mTvArea' and method 'onAddressClick'");
    target.mTvArea = Utils.castView(view, R.id.tvArea, "field 'mTvArea'", AppCompatTextView.class);
    viewTvArea = view;
    // Debounced listener, so a rapid double tap reaches onAddressClick only once instead of firing
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mEdtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edtDetailAddress, "field 'mEdtDetailAddress'", AppCompatEditText.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'mSwitchCompat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onSaveClick'");
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", AppCompatButton.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'mEdtAddress'", AppCompatEditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutWatch, "field 'mLayoutWatch' and method 'onWatchClick'");
    target.mLayoutWatch = Utils.castView(view, R.id.layoutWatch, "field 'mLayoutWatch'", LinearLayoutCompat.class);
    viewLayoutWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchClick();
      }
    });
    target.mLayoutUserName = Utils.findRequiredViewAsType(source, R.id.layoutUserName, "field 'mLayoutUserName'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.layoutContact, "field 'mLayoutContact' and method 'onContactClick'");
    target.mLayoutContact = Utils.castView(view, R.id.layoutContact, "field 'mLayoutContact'", LinearLayoutCompat.class);
    viewLayoutContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    target.mTvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'mTvTagTitle'", AppCompatTextView.class);
    target.mTvAddressTag = Utils.findRequiredViewAsType(source, R.id.tvAddressTag, "field 'mTvAddressTag'", AppCompatTextView.class);
    target.mTvAddressTagText = Utils.findRequiredViewAsType(source, R.id.tvAddressTagText, "field 'mTvAddressTagText'", AppCompatTextView.class);
    target.mTvRelationTagText = Utils.findRequiredViewAsType(source, R.id.tvRelationTagText, "field 'mTvRelationTagText'", AppCompatTextView.class);
    target.mLayoutSelectedTag = Utils.findRequiredViewAsType(source, R.id.layoutSelectedTag, "field 'mLayoutSelectedTag'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.layoutTag, "field 'mLayoutTag' and method 'onTagClick'");
    target.mLayoutTag = Utils.castView(view, R.id.layoutTag, "field 'mLayoutTag'", ConstraintLayout.class);
    viewLayoutTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick();
      }
    });
    target.mLayoutDefault = Utils.findRequiredViewAsType(source, R.id.layoutDefault, "field 'mLayoutDefault'", RelativeLayout.class);
    target.mLayoutSplit = Utils.findRequiredViewAsType(source, R.id.layoutSplit, "field 'mLayoutSplit'", LinearLayoutCompat.class);
    // iconBack is bound only for its onBackClick handler; nothing on the activity holds it as a
    // field.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Reading and nulling target first makes a second call throw IllegalStateException. Otherwise it
   * would fail further down on the already cleared view references.
   */
  @Override
  public void unbind() {
    AddressAddDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these views; every bound field reads null until
    // a new binding is made.
    target.mLayoutToolbar = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mTvArea = null;
    target.mEdtDetailAddress = null;
    target.mSwitchCompat = null;
    target.mBtnSave = null;
    target.mEdtAddress = null;
    target.mTvTitle = null;
    target.mLayoutWatch = null;
    target.mLayoutUserName = null;
    target.mLayoutContact = null;
    target.mTvTagTitle = null;
    target.mTvAddressTag = null;
    target.mTvAddressTagText = null;
    target.mTvRelationTagText = null;
    target.mLayoutSelectedTag = null;
    target.mLayoutTag = null;
    target.mLayoutDefault = null;
    target.mLayoutSplit = null;

    // Each listener captures the activity as target, so listeners are removed from the views as
    // well. Leaving them in place would keep the activity reachable through the view tree.
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLayoutWatch.setOnClickListener(null);
    viewLayoutWatch = null;
    viewLayoutContact.setOnClickListener(null);
    viewLayoutContact = null;
    viewLayoutTag.setOnClickListener(null);
    viewLayoutTag = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
