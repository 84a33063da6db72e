/*
 * Connects the views of the user-center screen to fields of UserCenterActivityV and routes three
 * clicks to its handler methods. Both constructors fill the target's fields, and the views the
 * listeners sit on are kept in this object. unbind() later clears the fields and detaches the
 * listeners, and it may run only once per binding. Each view is looked up by id under the source
 * view, so the layout must already be in place when the binding is built.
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

public class UserCenterActivityV_ViewBinding implements Unbinder {
  /**
   * Set when the binding is built and set to null by unbind(), so null means the bindings are
   * already cleared.
   */
  private UserCenterActivityV target;

  /**
   * Kept only so unbind() can remove the click listener from this view, since the target holds no
   * field that unbind() can reach it through.
   */
  private View iconBackView;

  private View iconRightView;

  private View layoutRefreshWechatInfoView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must already exist
   * somewhere in the activity's content when this runs.
   */
  public UserCenterActivityV_ViewBinding(UserCenterActivityV target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivityV_ViewBinding(final UserCenterActivityV target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler, and the description text names both
    // so that a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops taps that arrive too close together, so a fast double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Each required lookup throws IllegalStateException if the id is absent from source or the
    // view is not of the given class, so layout and field types must agree.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
    target.mLayoutAvatar = Utils.findRequiredViewAsType(source, R.id.layoutAvatar, "field 'mLayoutAvatar'", LinearLayoutCompat.class);
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mIconArrowNickName = Utils.findRequiredViewAsType(source, R.id.iconArrowNickName, "field 'mIconArrowNickName'", IconTextView.class);
    target.mLayoutNickName = Utils.findRequiredViewAsType(source, R.id.layoutNickName, "field 'mLayoutNickName'", LinearLayoutCompat.class);
    target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", AppCompatTextView.class);
    target.mIconArrowSex = Utils.findRequiredViewAsType(source, R.id.iconArrowSex, "field 'mIconArrowSex'", IconTextView.class);
    target.mLayoutSex = Utils.findRequiredViewAsType(source, R.id.layoutSex, "field 'mLayoutSex'", LinearLayoutCompat.class);
    target.mSplit3 = Utils.findRequiredViewAsType(source, R.id.split3, "field 'mSplit3'", AppCompatTextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", AppCompatTextView.class);
    target.mIconArrowBirthday = Utils.findRequiredViewAsType(source, R.id.iconArrowBirthday, "field 'mIconArrowBirthday'", IconTextView.class);
    target.mLayoutBirthday = Utils.findRequiredViewAsType(source, R.id.layoutBirthday, "field 'mLayoutBirthday'", LinearLayoutCompat.class);
    // Only a listener is bound here, because no field of the target holds iconRight.
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
    // A single listener serves two handler methods, which is why one click always runs
    // onRefreshAvatar first and onWechatClick second.
    view = Utils.findRequiredView(source, R.id.layoutRefreshWechatInfo, "method 'onRefreshAvatar' and method 'onWechatClick'");
    layoutRefreshWechatInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshAvatar();
        target.onWechatClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivityV target = this.target;
    // A second call to unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind() hits the guard above.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mIconArrow = null;
    target.mLayoutAvatar = null;
    target.mSplit1 = null;
    target.mTvNickName = null;
    target.mIconArrowNickName = null;
    target.mLayoutNickName = null;
    target.mSplit2 = null;
    target.mTvSex = null;
    target.mIconArrowSex = null;
    target.mLayoutSex = null;
    target.mSplit3 = null;
    target.mTvBirthday = null;
    target.mIconArrowBirthday = null;
    target.mLayoutBirthday = null;

    // Removing the listeners breaks the link from each view back to the target through its
    // anonymous listener, so the views no longer keep the activity reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    layoutRefreshWechatInfoView.setOnClickListener(null);
    layoutRefreshWechatInfoView = null;
  }
}
