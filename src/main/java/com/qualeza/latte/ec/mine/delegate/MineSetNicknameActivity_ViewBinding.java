/*
 * Binds MineSetNicknameActivity's seven view fields to its layout and sends debounced taps on
 * iconBack to onBackClick. Lookups start at the window's decor view and throw if an id is missing
 * or the view has the wrong type. unbind clears the fields and the back icon's listener, and
 * throws if it is called a second time.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

public class MineSetNicknameActivity_ViewBinding implements Unbinder {
  private MineSetNicknameActivity target;

  /**
   * A separate reference, so unbind can still detach the listener after the target's mIconBack has
   * been nulled.
   */
  private View mIconBackView;

  public MineSetNicknameActivity_ViewBinding(MineSetNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSetNicknameActivity_ViewBinding(final MineSetNicknameActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'mEdtNickName'", AppCompatEditText.class);
    // tvSure gets no listener here; the activity handles its taps through RxViewUtil.timeClicks.
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'mTvSure'", SingleButtonView.class);
  }

  @Override
  public void unbind() {
    MineSetNicknameActivity target = this.target;
    // A null target means unbind has already cleared everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtNickName = null;
    target.mTvSure = null;

    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
  }
}
