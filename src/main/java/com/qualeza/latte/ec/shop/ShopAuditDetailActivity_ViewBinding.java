/*
 * Looks up each view of ShopAuditDetailActivity by id, stores it in the matching field, and hooks
 * the five clickable views to the activity's handlers; unbind reverses all of it. Construction
 * must happen after the activity's content view exists, since every lookup is required and fails
 * otherwise. The five click views are also kept here, so unbind can detach their listeners after
 * it has already cleared the activity's fields.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopAuditDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShopAuditDetailActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove each click listener after
   * those fields are nulled.
   */
  private View iconBackView;
  private View copyWxView;
  private View copyPhoneView;
  private View refuseView;
  private View passView;

  @UiThread
  public ShopAuditDetailActivity_ViewBinding(ShopAuditDetailActivity target) {
    // Binds against the window's decor view, so ids anywhere in the window's hierarchy resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAuditDetailActivity_ViewBinding(final ShopAuditDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field description, when the id is missing or the
    // view is of another class. A layout change that drops or retypes a view therefore fails here
    // at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Clickable views are found and cast in two steps so the same View can be stored both in the
    // activity field and in iconBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable task it posts to the main
    // thread has run, and that gate is shared by all such listeners. This keeps a fast double tap
    // from running a handler twice, for instance opening two confirm dialogs from tvPass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
    target.mTvNoticeClose = Utils.findRequiredViewAsType(source, R.id.tvNoticeClose, "field 'mTvNoticeClose'", IconTextView.class);
    target.mLayoutAuditNotice = Utils.findRequiredViewAsType(source, R.id.layoutAuditNotice, "field 'mLayoutAuditNotice'", LinearLayoutCompat.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvAuditName = Utils.findRequiredViewAsType(source, R.id.tvAuditName, "field 'mTvAuditName'", AppCompatTextView.class);
    target.mTvAuditorID = Utils.findRequiredViewAsType(source, R.id.tvAuditorID, "field 'mTvAuditorID'", AppCompatTextView.class);
    target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.tvAuditTime, "field 'mTvAuditTime'", AppCompatTextView.class);
    target.mTvAuditorTitle = Utils.findRequiredViewAsType(source, R.id.tvAuditorTitle, "field 'mTvAuditorTitle'", AppCompatTextView.class);
    target.mTvAuditor = Utils.findRequiredViewAsType(source, R.id.tvAuditor, "field 'mTvAuditor'", AppCompatTextView.class);
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
    target.mTvWxTitle = Utils.findRequiredViewAsType(source, R.id.tvWxTitle, "field 'mTvWxTitle'", AppCompatTextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'mTvWx'", AppCompatTextView.class);
    target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneTitle, "field 'mTvPhoneTitle'", AppCompatTextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopyWx, "field 'mTvCopyWx' and method 'onCopyWxClick'");
    target.mTvCopyWx = Utils.castView(view, R.id.tvCopyWx, "field 'mTvCopyWx'", AppCompatTextView.class);
    copyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyPhone, "field 'mTvCopyPhone' and method 'onCopyPhoneClick'");
    target.mTvCopyPhone = Utils.castView(view, R.id.tvCopyPhone, "field 'mTvCopyPhone'", AppCompatTextView.class);
    copyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'mTvRefuse' and method 'onRefuseClick'");
    target.mTvRefuse = Utils.castView(view, R.id.tvRefuse, "field 'mTvRefuse'", AppCompatTextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPass, "field 'mTvPass' and method 'onPassClick'");
    target.mTvPass = Utils.castView(view, R.id.tvPass, "field 'mTvPass'", AppCompatTextView.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClick();
      }
    });
    // mLayoutBottom is read by onBindView to show or hide the decision buttons by status, so it
    // must be bound like the rest before that runs.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAuditDetailActivity target = this.target;
    // A second unbind throws here rather than failing later on the already-cleared listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above trips on any later call.
    this.target = null;

    // From here on the activity's view fields are null, so its handlers and onBindView must not
    // touch them once unbound.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvNotice = null;
    target.mTvNoticeClose = null;
    target.mLayoutAuditNotice = null;
    target.mIvAvatar = null;
    target.mTvAuditName = null;
    target.mTvAuditorID = null;
    target.mTvAuditTime = null;
    target.mTvAuditorTitle = null;
    target.mTvAuditor = null;
    target.mSplit1 = null;
    target.mTvWxTitle = null;
    target.mTvWx = null;
    target.mSplit2 = null;
    target.mTvPhoneTitle = null;
    target.mTvPhone = null;
    target.mTvCopyWx = null;
    target.mTvCopyPhone = null;
    target.mTvRefuse = null;
    target.mTvPass = null;
    target.mLayoutBottom = null;

    // Each listener is removed so a click after unbind cannot reach the activity's handlers, and
    // the view references held here are dropped as well.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    copyWxView.setOnClickListener(null);
    copyWxView = null;
    copyPhoneView.setOnClickListener(null);
    copyPhoneView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}
