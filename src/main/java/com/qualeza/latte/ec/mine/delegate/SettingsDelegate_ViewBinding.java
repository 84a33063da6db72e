/*
 * Binds a settings screen's views into a SettingsDelegate and routes its clicks. The constructor
 * finds each required view in a root view, stores typed references on the delegate's fields, and
 * attaches a debouncing click listener that calls the matching delegate method. Every clickable
 * view is also kept in a private field here, so that unbind can later remove its listener. unbind
 * reverses the work: it clears the delegate's view fields, detaches every listener, and can run
 * only once per binding.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SettingsDelegate_ViewBinding implements Unbinder {
  /**
   * The delegate whose fields are filled and whose click methods are called. unbind sets it to
   * null, and that null is how a second unbind call is detected.
   */
  private SettingsDelegate target;

  /**
   * Every view field from here down is kept only so unbind can call setOnClickListener(null) on
   * it. Six of them (iconRight, layoutCrossBorder, layoutMessageSetting, layoutAuth,
   * layoutShareContent, layoutPayPwd) have no matching delegate field and exist only for that
   * purpose.
   */
  private View viewLayoutAddress;

  private View viewLayoutAccountSafe;

  private View viewLayoutSystemPermission;

  private View viewIconBack;

  private View viewLayoutUserInfo;

  private View viewLayoutSuggest;

  private View viewLayoutUs;

  private View viewLayoutCache;

  private View viewBtnExit;

  private View viewLayoutChangTest;

  private View viewIconRight;

  private View viewLayoutCrossBorder;

  private View viewLayoutMessageSetting;

  private View viewLayoutAuth;

  private View viewLayoutShareContent;

  private View viewLayoutPayPwd;

  public SettingsDelegate_ViewBinding(SettingsDelegate target) {
    // Uses the delegate's window decor view as the search root, so the whole window content is
    // searched. The content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter is final because each anonymous listener below captures it, not this.target.
   * Clearing this.target in unbind therefore does not stop a listener from reaching the delegate;
   * only removing the listener does.
   */
  public SettingsDelegate_ViewBinding(final SettingsDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing in source or the view has the wrong
    // class. The quoted description names the field in that error message.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", AppCompatTextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'mTvAddressTitle'", AppCompatTextView.class);
    target.mTvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'mTvAddressInfo'", AppCompatTextView.class);
    // Views that carry both a field and a click method are fetched once as plain Views and then
    // cast. The description names both the field and the method, so a missing view reports both.
    viewLayoutAddress = Utils.findRequiredView(source, R.id.layoutAddress, "field 'mLayoutAddress' and method 'onAddressClick'");
    target.mLayoutAddress = Utils.castView(viewLayoutAddress, R.id.layoutAddress, "field 'mLayoutAddress'", LinearLayoutCompat.class);
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap calls
    // onAddressClick once.
    viewLayoutAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mTvAccountSafeTitle = Utils.findRequiredViewAsType(source, R.id.tvAccountSafeTitle, "field 'mTvAccountSafeTitle'", AppCompatTextView.class);
    target.mTvAccountSafeInfo = Utils.findRequiredViewAsType(source, R.id.tvAccountSafeInfo, "field 'mTvAccountSafeInfo'", AppCompatTextView.class);
    viewLayoutAccountSafe = Utils.findRequiredView(source, R.id.layoutAccountSafe, "field 'mLayoutAccountSafe' and method 'onLayoutAccountManagerClick'");
    target.mLayoutAccountSafe = Utils.castView(viewLayoutAccountSafe, R.id.layoutAccountSafe, "field 'mLayoutAccountSafe'", LinearLayoutCompat.class);
    viewLayoutAccountSafe.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAccountManagerClick();
      }
    });
    target.mTvSystemPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tvSystemPermissionTitle, "field 'mTvSystemPermissionTitle'", AppCompatTextView.class);
    viewLayoutSystemPermission = Utils.findRequiredView(source, R.id.layoutSystemPermission, "field 'mLayoutSystemPermission' and method 'onSystemClick'");
    target.mLayoutSystemPermission = Utils.castView(viewLayoutSystemPermission, R.id.layoutSystemPermission, "field 'mLayoutSystemPermission'", LinearLayoutCompat.class);
    viewLayoutSystemPermission.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemClick();
      }
    });
    target.mTvSuggestTitle = Utils.findRequiredViewAsType(source, R.id.tvSuggestTitle, "field 'mTvSuggestTitle'", AppCompatTextView.class);
    target.mTvUsTitle = Utils.findRequiredViewAsType(source, R.id.tvUsTitle, "field 'mTvUsTitle'", AppCompatTextView.class);
    target.mTvCacheTitle = Utils.findRequiredViewAsType(source, R.id.tvCacheTitle, "field 'mTvCacheTitle'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is cast to IconTextView rather than a compat widget. A layout that used
    // another class for iconBack would fail in castView.
    viewIconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(viewIconBack, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    viewLayoutUserInfo = Utils.findRequiredView(source, R.id.layoutUserInfo, "field 'mLayoutUserInfo' and method 'onUserInfoClick'");
    target.mLayoutUserInfo = Utils.castView(viewLayoutUserInfo, R.id.layoutUserInfo, "field 'mLayoutUserInfo'", LinearLayoutCompat.class);
    viewLayoutUserInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserInfoClick();
      }
    });
    viewLayoutSuggest = Utils.findRequiredView(source, R.id.layoutSuggest, "field 'mLayoutSuggest' and method 'onSuggestClick'");
    target.mLayoutSuggest = Utils.castView(viewLayoutSuggest, R.id.layoutSuggest, "field 'mLayoutSuggest'", LinearLayoutCompat.class);
    viewLayoutSuggest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestClick();
      }
    });
    viewLayoutUs = Utils.findRequiredView(source, R.id.layoutUs, "field 'mLayoutUs' and method 'onUsClick'");
    target.mLayoutUs = Utils.castView(viewLayoutUs, R.id.layoutUs, "field 'mLayoutUs'", LinearLayoutCompat.class);
    viewLayoutUs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsClick();
      }
    });
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mTvCacheSize'", AppCompatTextView.class);
    viewLayoutCache = Utils.findRequiredView(source, R.id.layoutCache, "field 'mLayoutCache' and method 'onCacheClick'");
    target.mLayoutCache = Utils.castView(viewLayoutCache, R.id.layoutCache, "field 'mLayoutCache'", LinearLayoutCompat.class);
    viewLayoutCache.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClick();
      }
    });
    // The exit button is bound as an AppCompatTextView, so the layout element must be that type or
    // a subclass.
    viewBtnExit = Utils.findRequiredView(source, R.id.btnExit, "field 'mBtnExit' and method 'onExitClick'");
    target.mBtnExit = Utils.castView(viewBtnExit, R.id.btnExit, "field 'mBtnExit'", AppCompatTextView.class);
    viewBtnExit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    // layoutChangTest is stored in viewTest as a plain View with no cast, so any view class in the
    // layout is accepted.
    viewLayoutChangTest = Utils.findRequiredView(source, R.id.layoutChangTest, "field 'viewTest' and method 'onTestClick'");
    target.viewTest = viewLayoutChangTest;
    viewLayoutChangTest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClick();
      }
    });
    // This view and the five after it are bound for clicks only. The description names just the
    // method, and the delegate gets no field for them.
    viewIconRight = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    viewIconRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
    viewLayoutCrossBorder = Utils.findRequiredView(source, R.id.layoutCrossBorder, "method 'onLayoutCrossBorderClick'");
    viewLayoutCrossBorder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCrossBorderClick();
      }
    });
    viewLayoutMessageSetting = Utils.findRequiredView(source, R.id.layoutMessageSetting, "method 'onLayoutMessageSettingClick'");
    viewLayoutMessageSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutMessageSettingClick();
      }
    });
    viewLayoutAuth = Utils.findRequiredView(source, R.id.layoutAuth, "method 'onLayoutAuthClick'");
    viewLayoutAuth.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAuthClick();
      }
    });
    viewLayoutShareContent = Utils.findRequiredView(source, R.id.layoutShareContent, "method 'onLayoutShareClick'");
    viewLayoutShareContent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutShareClick();
      }
    });
    // layoutPayPwd is the last lookup. If any earlier required lookup throws, the views after it
    // are never bound, and no listeners are attached beyond that point.
    viewLayoutPayPwd = Utils.findRequiredView(source, R.id.layoutPayPwd, "method 'onPayPwdClick'");
    viewLayoutPayPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayPwdClick();
      }
    });
  }

  /**
   * Must be called at most once per binding instance. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SettingsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before any other step, so even if a later line throws,
    // another unbind call hits the guard instead of running again.
    this.target = null;

    // Nulls every delegate field the constructor assigned, so the delegate stops holding the view
    // hierarchy. viewTest is included, but the six click-only views have no field to clear.
    target.mTvRight = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvInfo = null;
    target.mTvAddressTitle = null;
    target.mTvAddressInfo = null;
    target.mLayoutAddress = null;
    target.mTvAccountSafeTitle = null;
    target.mTvAccountSafeInfo = null;
    target.mLayoutAccountSafe = null;
    target.mTvSystemPermissionTitle = null;
    target.mLayoutSystemPermission = null;
    target.mTvSuggestTitle = null;
    target.mTvUsTitle = null;
    target.mTvCacheTitle = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mLayoutUserInfo = null;
    target.mLayoutSuggest = null;
    target.mLayoutUs = null;
    target.mTvCacheSize = null;
    target.mLayoutCache = null;
    target.mBtnExit = null;
    target.viewTest = null;

    // Removing each listener drops the anonymous listener's captured delegate, which the field
    // clearing above does not reach. Each view reference is then nulled too.
    viewLayoutAddress.setOnClickListener(null);
    viewLayoutAddress = null;
    viewLayoutAccountSafe.setOnClickListener(null);
    viewLayoutAccountSafe = null;
    viewLayoutSystemPermission.setOnClickListener(null);
    viewLayoutSystemPermission = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewLayoutUserInfo.setOnClickListener(null);
    viewLayoutUserInfo = null;
    viewLayoutSuggest.setOnClickListener(null);
    viewLayoutSuggest = null;
    viewLayoutUs.setOnClickListener(null);
    viewLayoutUs = null;
    viewLayoutCache.setOnClickListener(null);
    viewLayoutCache = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewLayoutChangTest.setOnClickListener(null);
    viewLayoutChangTest = null;
    viewIconRight.setOnClickListener(null);
    viewIconRight = null;
    viewLayoutCrossBorder.setOnClickListener(null);
    viewLayoutCrossBorder = null;
    viewLayoutMessageSetting.setOnClickListener(null);
    viewLayoutMessageSetting = null;
    viewLayoutAuth.setOnClickListener(null);
    viewLayoutAuth = null;
    viewLayoutShareContent.setOnClickListener(null);
    viewLayoutShareContent = null;
    viewLayoutPayPwd.setOnClickListener(null);
    viewLayoutPayPwd = null;
  }
}
