/*
 * Binds ProxyPayDelegate's annotated view fields to views found by id under a root view, and wires
 * the back and commit buttons to the activity's click methods. Each lookup is required, so the
 * layout must already be inflated and contain every id. The binding keeps the target and the two
 * clickable views so unbind can null the fields and detach the listeners. unbind may run only
 * once.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ProxyPayDelegate_ViewBinding implements Unbinder {
  private ProxyPayDelegate target;

  /**
   * Kept only so unbind can remove the listener; the target's own field is cleared separately.
   */
  private View iconBackView;

  private View proxyCommitView;

  /**
   * This uses the window's decor view as the root, so the activity's content view must be set
   * before construction.
   */
  public ProxyPayDelegate_ViewBinding(ProxyPayDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProxyPayDelegate_ViewBinding(final ProxyPayDelegate target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // The description string is used only in the error message raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked, and
    // therefore finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.proxyShareImg = Utils.findRequiredViewAsType(source, R.id.proxy_share_img, "field 'proxyShareImg'", AppCompatImageView.class);
    target.proxyTitleWaring = Utils.findRequiredViewAsType(source, R.id.proxy_title_waring, "field 'proxyTitleWaring'", AppCompatTextView.class);
    target.proxyTitleMoney = Utils.findRequiredViewAsType(source, R.id.proxy_title_money, "field 'proxyTitleMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.proxy_commit, "field 'proxyCommit' and method 'commit_share'");
    target.proxyCommit = Utils.castView(view, R.id.proxy_commit, "field 'proxyCommit'", AppCompatTextView.class);
    proxyCommitView = view;
    // Each tap on the commit button calls commit_share, which shares the pay-for-another link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_share();
      }
    });
    target.proxyTitleTip = Utils.findRequiredViewAsType(source, R.id.proxy_title_tip, "field 'proxyTitleTip'", AppCompatTextView.class);
    target.layoutTaoolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutTaoolbar'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.proxy_list, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProxyPayDelegate target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.proxyShareImg = null;
    target.proxyTitleWaring = null;
    target.proxyTitleMoney = null;
    target.proxyCommit = null;
    target.proxyTitleTip = null;
    target.layoutTaoolbar = null;
    target.mRecyclerview = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity held by the
    // views.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    proxyCommitView.setOnClickListener(null);
    proxyCommitView = null;
  }
}
