/*
 * Wires MineCollectInfoActivity's layout into its fields when it is constructed, and undoes that
 * wiring in unbind. The constructor loads the collect titles from a string array resource. It then
 * looks up each view in source by id, casts it to the field's type and assigns it, and attaches a
 * click listener to the back icon that calls the target's onClick. unbind may run once; afterwards
 * the target refers to none of these views and the back icon no longer refers to the target.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of MineCollectInfoActivity to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class MineCollectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MineCollectInfoActivity target;

  /**
   * Kept so unbind can detach the listener, whose anonymous class holds a reference to target.
   */
  private View viewIconBack;

  public MineCollectInfoActivity_ViewBinding(final MineCollectInfoActivity target, View source) {
    this.target = target;

    // Read from the source view's resources rather than looked up as a view, so unbind leaves it
    // in place.
    target.collectTitle = source.getContext().getResources().getStringArray(R.array.ec_array_collect_title);

    View view;
    // Throws IllegalStateException, with this description in the message, if the layout lacks
    // iconBack. The one view backs both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has run its
    // re-enable step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager2.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MineCollectInfoActivity target = this.target;
    // A second unbind fails here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mMagicIndicator = null;
    target.mViewpager = null;
    target.mLayoutToolbar = null;
    target.mIconRight = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;

    // Dropping the listener breaks the reference from the view back to the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
