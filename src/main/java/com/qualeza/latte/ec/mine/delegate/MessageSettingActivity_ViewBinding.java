/*
 * Connects MessageSettingActivity's annotated fields and click methods to the views of a layout,
 * and undoes this in unbind. The one-argument constructor uses the activity's window decor view as
 * the root for the lookups. Each lookup goes through Utils.findRequiredView, which throws with the
 * field name if the id is missing. The two clickable views are kept so unbind can detach their
 * listeners. unbind can run only once; a second call throws IllegalStateException.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Binds the views and click handlers of {@link MessageSettingActivity}.
 */
public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MessageSettingActivity target;

  /**
   * Holds the iconBack view, only so that unbind can remove its click listener.
   */
  private View view14c2;

  /**
   * Holds the layoutMessageSetting view, only so that unbind can remove its click listener.
   */
  private View view19f1;

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    // DebouncingOnClickListener ignores clicks repeated in quick succession, so a double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mSwitchNotify = Utils.findRequiredViewAsType(source, R.id.switchNotify, "field 'mSwitchNotify'", SwitchCompat.class);
    target.mSwitchVoice = Utils.findRequiredViewAsType(source, R.id.switchVoice, "field 'mSwitchVoice'", SwitchCompat.class);
    // This view is bound only for its click method and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.layoutMessageSetting, "method 'onMessageSettingClick'");
    view19f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageSettingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field, so the activity holds no view references after unbind.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mSwitchNotify = null;
    target.mSwitchVoice = null;

    view14c2.setOnClickListener(null);
    view14c2 = null;
    view19f1.setOnClickListener(null);
    view19f1 = null;
  }
}
