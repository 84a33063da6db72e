/*
 * Connects WHomeRankActivity's annotated fields and click methods to the views in its layout, and
 * undoes that on unbind. The constructor looks each view up by id, failing with an exception that
 * names the field if a view is missing or of the wrong type. For the three clickable views it also
 * keeps the view in a field so unbind can clear its listener later. unbind works once: after it,
 * target is null and a second call throws.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ui.widget.TextBoldView;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.wwhome.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WHomeRankActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the click listeners can reach the activity; cleared there so no binding
   * keeps it alive.
   */
  private WHomeRankActivity target;

  private View mIconBackView;

  private View mTvGotoWateringView;

  private View mLayoutMineView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public WHomeRankActivity_ViewBinding(WHomeRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WHomeRankActivity_ViewBinding(final WHomeRankActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Found as a plain View first and cast separately, because the plain reference is kept in
    // mIconBackView for clearing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still being handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mLayoutToolbarPlaceHolder = Utils.findRequiredViewAsType(source, R.id.layoutToolbarPlaceHolder, "field 'mLayoutToolbarPlaceHolder'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mItemBanner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'mItemBanner'", AppCompatImageView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager2.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGotoWatering, "field 'mTvGotoWatering' and method 'onWateringClick'");
    target.mTvGotoWatering = Utils.castView(view, R.id.tvGotoWatering, "field 'mTvGotoWatering'", TextBoldView.class);
    mTvGotoWateringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWateringClick();
      }
    });
    target.mTvUnRankNotice = Utils.findRequiredViewAsType(source, R.id.tvUnRankNotice, "field 'mTvUnRankNotice'", AppCompatTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mTvWaterNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvWaterNumberTitle, "field 'mTvWaterNumberTitle'", AppCompatTextView.class);
    target.mTvGetFruit = Utils.findRequiredViewAsType(source, R.id.tvGetFruit, "field 'mTvGetFruit'", AppCompatTextView.class);
    target.mTvWaterNumber = Utils.findRequiredViewAsType(source, R.id.tvWaterNumber, "field 'mTvWaterNumber'", AppCompatTextView.class);
    target.mTvRankNumber = Utils.findRequiredViewAsType(source, R.id.tvRankNumber, "field 'mTvRankNumber'", AppCompatTextView.class);
    // The panel needs both the field and the click method, so it follows the same find, cast and
    // keep steps as the back icon.
    view = Utils.findRequiredView(source, R.id.layoutMine, "field 'mLayoutMine' and method 'onRankMyDetail'");
    target.mLayoutMine = Utils.castView(view, R.id.layoutMine, "field 'mLayoutMine'", ConstraintLayout.class);
    mLayoutMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankMyDetail();
      }
    });
    target.mGroupMine = Utils.findRequiredViewAsType(source, R.id.groupMine, "field 'mGroupMine'", Group.class);
  }

  @Override
  public void unbind() {
    WHomeRankActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the saved click views already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its hold on the activity even though the field resets
    // below use the local copy.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mLayoutToolbarPlaceHolder = null;
    target.mToolbar = null;
    target.mItemBanner = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.appBarLayout = null;
    target.mTvGotoWatering = null;
    target.mTvUnRankNotice = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvWaterNumberTitle = null;
    target.mTvGetFruit = null;
    target.mTvWaterNumber = null;
    target.mTvRankNumber = null;
    target.mLayoutMine = null;
    target.mGroupMine = null;

    // Removing listeners matters because each anonymous listener keeps a reference to the
    // activity; the views are then dropped from this binding.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
    mTvGotoWateringView.setOnClickListener(null);
    mTvGotoWateringView = null;
    mLayoutMineView.setOnClickListener(null);
    mLayoutMineView = null;
  }
}
