/*
 * Connects a SystemPermissionActivity to the views of its layout through Butter Knife. The
 * constructor looks up each required view by id, stores most of them in the activity's fields, and
 * attaches click listeners that forward taps to the activity's handler methods. Views that carry a
 * listener are also kept in this object's own fields so that unbind() can detach those listeners
 * later. The binding must be created after the activity's content view is set, because each
 * required lookup throws when its id is absent. unbind() may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SystemPermissionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and a second unbind() detects that and throws.
   */
  private SystemPermissionActivity target;

  /**
   * These view fields exist only so unbind() can clear their click listeners. Four of them
   * (iconRight, layoutExtra, layoutCamera, tv_setting_page) are not assigned to any activity field
   * at all.
   */
  private View iconBackView;

  private View layoutNotificationView;

  private View layoutContactView;

  private View iconRightView;

  private View layoutExtraView;

  private View layoutCameraView;

  private View tvSettingPageView;

  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window. The
    // activity must already have its content set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SystemPermissionActivity_ViewBinding(final SystemPermissionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. The quoted string names the field and is
    // used only in the exception raised when the id is absent or the view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // A view that backs both a field and a click handler is looked up once with findRequiredView
    // and then cast separately, so the same View object gets both the field value and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener collapses taps that arrive in the same main-thread cycle into one
    // call, so a rapid double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvCameraTitle = Utils.findRequiredViewAsType(source, R.id.tvCameraTitle, "field 'mTvCameraTitle'", AppCompatTextView.class);
    target.mTvCameraSubTitle = Utils.findRequiredViewAsType(source, R.id.tvCameraSubTitle, "field 'mTvCameraSubTitle'", AppCompatTextView.class);
    target.mTvCameraInfo = Utils.findRequiredViewAsType(source, R.id.tvCameraInfo, "field 'mTvCameraInfo'", AppCompatTextView.class);
    target.mIconCameraArrow = Utils.findRequiredViewAsType(source, R.id.iconCameraArrow, "field 'mIconCameraArrow'", IconTextView.class);
    target.mTvExtraTitle = Utils.findRequiredViewAsType(source, R.id.tvExtraTitle, "field 'mTvExtraTitle'", AppCompatTextView.class);
    target.mTvExtraSubTitle = Utils.findRequiredViewAsType(source, R.id.tvExtraSubTitle, "field 'mTvExtraSubTitle'", AppCompatTextView.class);
    target.mTvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tvExtraInfo, "field 'mTvExtraInfo'", AppCompatTextView.class);
    target.mIconExtraArrow = Utils.findRequiredViewAsType(source, R.id.iconExtraArrow, "field 'mIconExtraArrow'", IconTextView.class);
    target.mTvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationTitle, "field 'mTvNotificationTitle'", AppCompatTextView.class);
    target.mTvNotificationSubTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationSubTitle, "field 'mTvNotificationSubTitle'", AppCompatTextView.class);
    target.mTvNotificationInfo = Utils.findRequiredViewAsType(source, R.id.tvNotificationInfo, "field 'mTvNotificationInfo'", AppCompatTextView.class);
    target.mIconNotificationArrow = Utils.findRequiredViewAsType(source, R.id.iconNotificationArrow, "field 'mIconNotificationArrow'", IconTextView.class);
    // The notification row is bound as a ConstraintLayout field and wired to onNotificaitonClick.
    // The contact row below follows the same pattern with onLayoutContactClick.
    view = Utils.findRequiredView(source, R.id.layoutNotification, "field 'mLayoutNotification' and method 'onNotificaitonClick'");
    target.mLayoutNotification = Utils.castView(view, R.id.layoutNotification, "field 'mLayoutNotification'", ConstraintLayout.class);
    layoutNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificaitonClick();
      }
    });
    target.mTvContactTitle = Utils.findRequiredViewAsType(source, R.id.tvContactTitle, "field 'mTvContactTitle'", AppCompatTextView.class);
    target.mTvContactSubTitle = Utils.findRequiredViewAsType(source, R.id.tvContactSubTitle, "field 'mTvContactSubTitle'", AppCompatTextView.class);
    target.mTvContactInfo = Utils.findRequiredViewAsType(source, R.id.tvContactInfo, "field 'mTvContactInfo'", AppCompatTextView.class);
    target.mIconContactArrow = Utils.findRequiredViewAsType(source, R.id.iconContactArrow, "field 'mIconContactArrow'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutContact, "field 'mLayoutContact' and method 'onLayoutContactClick'");
    target.mLayoutContact = Utils.castView(view, R.id.layoutContact, "field 'mLayoutContact'", ConstraintLayout.class);
    layoutContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutContactClick();
      }
    });
    // From here on, views are bound for click handling only. None is cast or stored in the
    // activity, so their view type is never checked.
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExtra, "method 'onLayoutExtraClick'");
    layoutExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutExtraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCamera, "method 'onLayoutCameraClick'");
    layoutCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_page, "method 'systemSettingClick'");
    tvSettingPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemSettingClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call hits
    // the null check and throws instead of touching the views again.
    SystemPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field set in the constructor. Any code that reads these fields after
    // unbinding sees null.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvCameraTitle = null;
    target.mTvCameraSubTitle = null;
    target.mTvCameraInfo = null;
    target.mIconCameraArrow = null;
    target.mTvExtraTitle = null;
    target.mTvExtraSubTitle = null;
    target.mTvExtraInfo = null;
    target.mIconExtraArrow = null;
    target.mTvNotificationTitle = null;
    target.mTvNotificationSubTitle = null;
    target.mTvNotificationInfo = null;
    target.mIconNotificationArrow = null;
    target.mLayoutNotification = null;
    target.mTvContactTitle = null;
    target.mTvContactSubTitle = null;
    target.mTvContactInfo = null;
    target.mIconContactArrow = null;
    target.mLayoutContact = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the final target, so while attached it keeps the activity reachable from the view.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutNotificationView.setOnClickListener(null);
    layoutNotificationView = null;
    layoutContactView.setOnClickListener(null);
    layoutContactView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    layoutExtraView.setOnClickListener(null);
    layoutExtraView = null;
    layoutCameraView.setOnClickListener(null);
    layoutCameraView = null;
    tvSettingPageView.setOnClickListener(null);
    tvSettingPageView = null;
  }
}
