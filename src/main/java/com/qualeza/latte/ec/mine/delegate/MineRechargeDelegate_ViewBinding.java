/*
 * Looks up every view MineRechargeDelegate declares, from the money field and confirm button to
 * the web view and recycler list, and writes each one into the target's fields. Three views,
 * iconBack, layoutWx and layoutAlipay, also get debounced click listeners that call onBackClick,
 * onWxClick and onAlipayClick. Those three are remembered here so unbind can detach them. unbind
 * may run only once: it nulls the fields and listeners, and a second call throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.CustomRlWebView;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

public class MineRechargeDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MineRechargeDelegate target;

  private View mIconBackView;

  private View mLayoutWxView;

  private View mLayoutAlipayView;

  public MineRechargeDelegate_ViewBinding(MineRechargeDelegate target) {
    // Lookups start at the window's decor view, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public MineRechargeDelegate_ViewBinding(final MineRechargeDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // iconBack goes into the target's mIconBack and also into mIconBackView here, because the
    // target field is nulled in unbind before the listener is removed.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", AppCompatEditText.class);
    // mBtnSure is bound with no listener, so any click handling for it is done by the target
    // itself.
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'mBtnSure'", SingleButtonView.class);
    target.mIconSelect = Utils.findRequiredViewAsType(source, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
    // The view is chosen by the id login_author_lly, not by the field name authorShowlly.
    target.authorShowlly = Utils.findRequiredViewAsType(source, R.id.login_author_lly, "field 'authorShowlly'", LinearLayoutCompat.class);
    target.mIconAlipayArrow = Utils.findRequiredViewAsType(source, R.id.iconAlipayArrow, "field 'mIconAlipayArrow'", IconTextView.class);
    target.mIconWxArrow = Utils.findRequiredViewAsType(source, R.id.iconWxArrow, "field 'mIconWxArrow'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutWx, "field 'mLayoutWx' and method 'onWxClick'");
    target.mLayoutWx = Utils.castView(view, R.id.layoutWx, "field 'mLayoutWx'", LinearLayoutCompat.class);
    mLayoutWxView = view;
    // Debounced, so a rapid second tap on the row does not call onWxClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAlipay, "field 'mLayoutAlipay' and method 'onAlipayClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layoutAlipay, "field 'mLayoutAlipay'", LinearLayoutCompat.class);
    mLayoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomRlWebView.class);
    // split100 is looked up with no type check and stored as a plain View, so any view class works
    // for that id.
    target.split100 = Utils.findRequiredView(source, R.id.split100, "field 'split100'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineRechargeDelegate target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtMoney = null;
    target.mBtnSure = null;
    target.mIconSelect = null;
    target.mTvAuth = null;
    target.authorShowlly = null;
    target.mIconAlipayArrow = null;
    target.mIconWxArrow = null;
    target.mLayoutWx = null;
    target.mLayoutAlipay = null;
    target.mWebView = null;
    target.split100 = null;
    target.mRecyclerView = null;

    // Fields are cleared first, then the listeners through the references kept here, which still
    // point at the views.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
    mLayoutWxView.setOnClickListener(null);
    mLayoutWxView = null;
    mLayoutAlipayView.setOnClickListener(null);
    mLayoutAlipayView = null;
  }
}
