/*
 * Connects a MessageHomeActivityV to its layout: the constructor looks up each view by resource id
 * under a root view, stores it into the activity's fields and attaches click handlers, and unbind
 * reverses both. The layout has a toolbar plus four message rows (kefu, wuliu, fuwu, xitong), each
 * with an icon, title, content, time and count badge, and each row's container sends taps to its
 * own activity method. Construction needs the activity's views to already be in the hierarchy, and
 * unbind may run only once. The private View fields exist only so unbind can detach the listeners
 * it attached.
 */
package com.qualeza.latte.ec.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

public class MessageHomeActivityV_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MessageHomeActivityV target;

  /**
   * Clickable views kept here because unbind clears the activity's fields before it detaches
   * listeners, so it needs its own references to reach these views.
   */
  private View iconBackView;

  private View msgKefuClView;

  private View msgWuliuClView;

  private View msgFuwuClView;

  private View msgXitongClView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * is set; otherwise the first required lookup throws.
   */
  @UiThread
  public MessageHomeActivityV_ViewBinding(MessageHomeActivityV target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source, and a missing id or a view of the wrong type makes Utils
   * throw IllegalStateException with the quoted description in its message. Binding stops at the
   * first failure, so a broken layout shows up here rather than later as a null field.
   */
  @UiThread
  public MessageHomeActivityV_ViewBinding(final MessageHomeActivityV target, View source) {
    this.target = target;

    // Reused holder for each clickable view: it is fetched untyped first so the same instance can
    // be cast into the field and also given a listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops further taps that arrive before it re-enables itself on the
    // main thread. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Bound as a plain View, with no type check.
    target.mMsgSplit = Utils.findRequiredView(source, R.id.msg_split, "field 'mMsgSplit'");
    target.mMsgKefuIcon = Utils.findRequiredViewAsType(source, R.id.msg_kefu_icon, "field 'mMsgKefuIcon'", AppCompatImageView.class);
    target.mMsgKefuTitle = Utils.findRequiredViewAsType(source, R.id.msg_kefu_title, "field 'mMsgKefuTitle'", TextBoldView.class);
    target.mMsgKefuContent = Utils.findRequiredViewAsType(source, R.id.msg_kefu_content, "field 'mMsgKefuContent'", AppCompatTextView.class);
    target.mMsgKefuTime = Utils.findRequiredViewAsType(source, R.id.msg_kefu_time, "field 'mMsgKefuTime'", AppCompatTextView.class);
    target.mMsgKefuCount = Utils.findRequiredViewAsType(source, R.id.msg_kefu_count, "field 'mMsgKefuCount'", BGABadgeTextView.class);
    // A tap anywhere on the kefu row container calls onClickToKeufu; the row's child views bound
    // above get no listeners here.
    view = Utils.findRequiredView(source, R.id.msg_kefu_cl, "field 'mMsgKefuCl' and method 'onClickToKeufu'");
    target.mMsgKefuCl = Utils.castView(view, R.id.msg_kefu_cl, "field 'mMsgKefuCl'", ConstraintLayout.class);
    msgKefuClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToKeufu();
      }
    });
    // The wuliu, fuwu and xitong rows repeat the kefu pattern: five content views, then the
    // container with its own handler.
    target.mMsgWuliuIcon = Utils.findRequiredViewAsType(source, R.id.msg_wuliu_icon, "field 'mMsgWuliuIcon'", AppCompatImageView.class);
    target.mMsgWuliuTitle = Utils.findRequiredViewAsType(source, R.id.msg_wuliu_title, "field 'mMsgWuliuTitle'", TextBoldView.class);
    target.mMsgWuliuContent = Utils.findRequiredViewAsType(source, R.id.msg_wuliu_content, "field 'mMsgWuliuContent'", AppCompatTextView.class);
    target.mMsgWuliuTime = Utils.findRequiredViewAsType(source, R.id.msg_wuliu_time, "field 'mMsgWuliuTime'", AppCompatTextView.class);
    target.mMsgWuliuCount = Utils.findRequiredViewAsType(source, R.id.msg_wuliu_count, "field 'mMsgWuliuCount'", BGABadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.msg_wuliu_cl, "field 'mMsgWuliuCl' and method 'onClickToWuliu'");
    target.mMsgWuliuCl = Utils.castView(view, R.id.msg_wuliu_cl, "field 'mMsgWuliuCl'", ConstraintLayout.class);
    msgWuliuClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWuliu();
      }
    });
    target.mMsgFuwuIcon = Utils.findRequiredViewAsType(source, R.id.msg_fuwu_icon, "field 'mMsgFuwuIcon'", AppCompatImageView.class);
    target.mMsgFuwuTitle = Utils.findRequiredViewAsType(source, R.id.msg_fuwu_title, "field 'mMsgFuwuTitle'", TextBoldView.class);
    target.mMsgFuwuContent = Utils.findRequiredViewAsType(source, R.id.msg_fuwu_content, "field 'mMsgFuwuContent'", AppCompatTextView.class);
    target.mMsgFuwuTime = Utils.findRequiredViewAsType(source, R.id.msg_fuwu_time, "field 'mMsgFuwuTime'", AppCompatTextView.class);
    target.mMsgFuwuCount = Utils.findRequiredViewAsType(source, R.id.msg_fuwu_count, "field 'mMsgFuwuCount'", BGABadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.msg_fuwu_cl, "field 'mMsgFuwuCl' and method 'onClickTofuwuliu'");
    target.mMsgFuwuCl = Utils.castView(view, R.id.msg_fuwu_cl, "field 'mMsgFuwuCl'", ConstraintLayout.class);
    msgFuwuClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTofuwuliu();
      }
    });
    target.mMsgXitongIcon = Utils.findRequiredViewAsType(source, R.id.msg_xitong_icon, "field 'mMsgXitongIcon'", AppCompatImageView.class);
    target.mMsgXitongTitle = Utils.findRequiredViewAsType(source, R.id.msg_xitong_title, "field 'mMsgXitongTitle'", TextBoldView.class);
    target.mMsgXitongContent = Utils.findRequiredViewAsType(source, R.id.msg_xitong_content, "field 'mMsgXitongContent'", AppCompatTextView.class);
    target.mMsgXitongTime = Utils.findRequiredViewAsType(source, R.id.msg_xitong_time, "field 'mMsgXitongTime'", AppCompatTextView.class);
    target.mMsgXitongCount = Utils.findRequiredViewAsType(source, R.id.msg_xitong_count, "field 'mMsgXitongCount'", BGABadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.msg_xitong_cl, "field 'mMsgXitongCl' and method 'onClickToXitong'");
    target.mMsgXitongCl = Utils.castView(view, R.id.msg_xitong_cl, "field 'mMsgXitongCl'", ConstraintLayout.class);
    msgXitongClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToXitong();
      }
    });
  }

  /**
   * Releases the views so the activity and its layout are no longer reachable through this binding
   * or through the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageHomeActivityV target = this.target;
    // Clearing target first makes a second call fail here with a clear message, instead of a
    // NullPointerException on the already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, in the same order.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mMsgSplit = null;
    target.mMsgKefuIcon = null;
    target.mMsgKefuTitle = null;
    target.mMsgKefuContent = null;
    target.mMsgKefuTime = null;
    target.mMsgKefuCount = null;
    target.mMsgKefuCl = null;
    target.mMsgWuliuIcon = null;
    target.mMsgWuliuTitle = null;
    target.mMsgWuliuContent = null;
    target.mMsgWuliuTime = null;
    target.mMsgWuliuCount = null;
    target.mMsgWuliuCl = null;
    target.mMsgFuwuIcon = null;
    target.mMsgFuwuTitle = null;
    target.mMsgFuwuContent = null;
    target.mMsgFuwuTime = null;
    target.mMsgFuwuCount = null;
    target.mMsgFuwuCl = null;
    target.mMsgXitongIcon = null;
    target.mMsgXitongTitle = null;
    target.mMsgXitongContent = null;
    target.mMsgXitongTime = null;
    target.mMsgXitongCount = null;
    target.mMsgXitongCl = null;

    // Each listener captured the activity, so it is removed before the saved view reference is
    // dropped.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    msgKefuClView.setOnClickListener(null);
    msgKefuClView = null;
    msgWuliuClView.setOnClickListener(null);
    msgWuliuClView = null;
    msgFuwuClView.setOnClickListener(null);
    msgFuwuClView = null;
    msgXitongClView.setOnClickListener(null);
    msgXitongClView = null;
  }
}
