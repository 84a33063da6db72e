/*
 * Wires an AbortDelegate's view fields and click handlers to the views of an inflated hierarchy,
 * and later tears that wiring down. The constructor looks up each required id under the source
 * view and casts it where the field needs a specific widget type. It stores the view on the target
 * and attaches a debouncing listener that forwards clicks to the matching target method. Each view
 * that gets a listener is also kept here so unbind can detach it. Construct once after the layout
 * exists, then call unbind at most once; a second call throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AbortDelegate_ViewBinding implements Unbinder {
  private AbortDelegate target;

  /**
   * Clickable views are held here apart from the target's fields. Two of them, the system update
   * row and the right icon, have no field on the target, yet their listeners must still be removed
   * in unbind.
   */
  private View iconBackView;

  private View layoutPlatformView;

  private View layoutAccountAuthView;

  private View layoutPrivacyAuthView;

  private View layoutLogout1View;

  private View systemUpdateView;

  private View iconRightView;

  /**
   * Uses the target window's decor view as the search root, so every bound id must exist somewhere
   * in that window.
   */
  public AbortDelegate_ViewBinding(AbortDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbortDelegate_ViewBinding(final AbortDelegate target, View source) {
    this.target = target;

    // Utils.findRequiredView and findRequiredViewAsType throw an exception that quotes the
    // description string when an id is absent or has the wrong type. A layout missing any of these
    // ids therefore fails here, not later through a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolBar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolBar'");
    // One lookup serves both the field and the click method. The view is fetched untyped, castView
    // narrows it for the field, and the untyped reference is kept for removing the listener.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The anonymous listener captures target, so the view keeps the target reachable until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layoutPlatform, "field 'mLayoutPlatform' and method 'onlayoutPlatformClick'");
    target.mLayoutPlatform = Utils.castView(view, R.id.layoutPlatform, "field 'mLayoutPlatform'", LinearLayoutCompat.class);
    layoutPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayoutPlatformClick();
      }
    });
    target.mTvResetPwd = Utils.findRequiredViewAsType(source, R.id.tvResetPwd, "field 'mTvResetPwd'", AppCompatTextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAccountAuth, "field 'mLayoutAccountAuth' and method 'onlayoutRegisterAuthClick'");
    target.mLayoutAccountAuth = Utils.castView(view, R.id.layoutAccountAuth, "field 'mLayoutAccountAuth'", LinearLayoutCompat.class);
    layoutAccountAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayoutRegisterAuthClick();
      }
    });
    target.mTvChangePhone = Utils.findRequiredViewAsType(source, R.id.tvChangePhone, "field 'mTvChangePhone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPrivacyAuth, "field 'mLayoutPrivacyAuth' and method 'onlayoutPrivacyAuthClick'");
    target.mLayoutPrivacyAuth = Utils.castView(view, R.id.layoutPrivacyAuth, "field 'mLayoutPrivacyAuth'", LinearLayoutCompat.class);
    layoutPrivacyAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayoutPrivacyAuthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLogout1, "field 'mLayoutLogout1' and method 'layoutLogout1Click'");
    target.mLayoutLogout1 = Utils.castView(view, R.id.layoutLogout1, "field 'mLayoutLogout1'", LinearLayoutCompat.class);
    layoutLogout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLogout1Click();
      }
    });
    target.mLayoutVersion = Utils.findRequiredViewAsType(source, R.id.layoutVersion, "field 'mLayoutVersion'", LinearLayoutCompat.class);
    target.mLayoutLogout = Utils.findRequiredViewAsType(source, R.id.layoutLogout, "field 'mLayoutLogout'", LinearLayoutCompat.class);
    // Bound only for its click method: no field is assigned, so the target can reach this view
    // only through a lookup of its own.
    view = Utils.findRequiredView(source, R.id.layoutSystemUpdate, "method 'onLayoutSystemUpdateClick'");
    systemUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSystemUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbortDelegate target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor wrote; a field added to the constructor needs a matching
    // line here.
    target.mTvTitle = null;
    target.mLayoutToolBar = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mLayoutPlatform = null;
    target.mTvResetPwd = null;
    target.mTvVersion = null;
    target.mLayoutAccountAuth = null;
    target.mTvChangePhone = null;
    target.mLayoutPrivacyAuth = null;
    target.mLayoutLogout1 = null;
    target.mLayoutVersion = null;
    target.mLayoutLogout = null;

    // Each tracked view loses its listener and its reference is dropped. None can be null here,
    // because a constructor that returned has set all seven.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutPlatformView.setOnClickListener(null);
    layoutPlatformView = null;
    layoutAccountAuthView.setOnClickListener(null);
    layoutAccountAuthView = null;
    layoutPrivacyAuthView.setOnClickListener(null);
    layoutPrivacyAuthView = null;
    layoutLogout1View.setOnClickListener(null);
    layoutLogout1View = null;
    systemUpdateView.setOnClickListener(null);
    systemUpdateView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
  }
}
