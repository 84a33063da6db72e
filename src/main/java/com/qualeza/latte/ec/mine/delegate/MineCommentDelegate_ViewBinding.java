/*
 * Binds MineCommentDelegate's back icon, indicator, pager, toolbar parts and a service layout to
 * its fields, and sends back-icon clicks to onBackClick. It can be built from the target alone,
 * taking the window's decor view as the root to search, or from an explicit root view. unbind
 * clears every field and the listener, and may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCommentDelegate_ViewBinding implements Unbinder {
  private MineCommentDelegate target;

  /**
   * The back icon view, held only so unbind can remove its click listener.
   */
  private View view14c2;

  /**
   * The whole window is searched from its decor view, so the target's content view must already be
   * set or the lookups below throw.
   */
  @UiThread
  public MineCommentDelegate_ViewBinding(MineCommentDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommentDelegate_ViewBinding(final MineCommentDelegate target, View source) {
    this.target = target;

    View view;
    // One lookup serves both mIconBack and the click handler. The cast throws
    // IllegalStateException if the view at iconBack is not an IconTextView.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mBtnSure is the view with id layoutService, kept as a plain View with no cast.
    target.mBtnSure = Utils.findRequiredView(source, R.id.layoutService, "field 'mBtnSure'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnSure = null;

    view14c2.setOnClickListener(null);
    view14c2 = null;
  }
}
