/*
 * Looks up each required view of the YHomePageActivity layout by id, casts it to the declared
 * widget type and stores it in the activity's matching field. It also attaches a debounced click
 * handler to the back icon that calls the activity's onBackClick. Every lookup searches the
 * supplied source view, or the window's decor view, so binding must happen after the activity's
 * content is in place; a missing id or wrong widget class throws at once. unbind reverses the
 * work: it nulls every field it set and detaches the click listener. It may be called only once,
 * because the stored target is cleared on the first call.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.ui.widget.StrokeTextView;
import mall.weizhegou.shop.wwhome.ui.widget.WaterView;

public class YHomePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected and rejected.
   */
  private YHomePageActivity target;

  /**
   * The back icon is held separately from target.mIconBack so unbind can still reach it to remove
   * its click listener after all target fields have been nulled.
   */
  private View iconBackView;

  /**
   * This constructor is for an activity and uses its window's decor view as the search root, so
   * any view in the activity's hierarchy can be found. Calling it before the layout is inflated
   * makes the first required lookup throw.
   */
  public YHomePageActivity_ViewBinding(YHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call searches source for the id and casts the result. If the id is
   * absent or the view has another class, it throws IllegalStateException carrying the quoted
   * description, so the error names the field involved. Fields assigned before the failing lookup
   * stay set.
   */
  public YHomePageActivity_ViewBinding(final YHomePageActivity target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", AppCompatImageView.class);
    target.mIvHousePlaceHolder = Utils.findRequiredViewAsType(source, R.id.ivHousePlaceHolder, "field 'mIvHousePlaceHolder'", AppCompatImageView.class);
    target.mIvHouse = Utils.findRequiredViewAsType(source, R.id.ivHouse, "field 'mIvHouse'", AppCompatImageView.class);
    target.mIvTree = Utils.findRequiredViewAsType(source, R.id.ivTree, "field 'mIvTree'", AppCompatImageView.class);
    // findRequiredView does no class check here, so the layout may use any widget for
    // ivTree_click; only the presence of the id is required.
    target.mIvTreeClick = Utils.findRequiredView(source, R.id.ivTree_click, "field 'mIvTreeClick'");
    target.ivWatering = Utils.findRequiredViewAsType(source, R.id.ivWatering, "field 'ivWatering'", AppCompatImageView.class);
    target.mLayoutForeground = Utils.findRequiredViewAsType(source, R.id.layoutForeground, "field 'mLayoutForeground'", ConstraintLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is fetched once and reused for the field, the click binding and iconBackView.
    // Its description names both the field and onBackClick, so a missing id reports everything
    // that depends on it.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    // castView verifies that the already-found view is an IconTextView before storing it; a
    // different widget class throws instead of failing later with a ClassCastException.
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on the back
    // icon runs onBackClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the constructor's final parameter, not this.target. It stays valid after
        // unbind clears this.target, and unbind removes this listener so no click reaches a
        // released activity.
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGuid1 = Utils.findRequiredViewAsType(source, R.id.guid1, "field 'mGuid1'", Guideline.class);
    target.mIvLevelBg = Utils.findRequiredViewAsType(source, R.id.ivLevelBg, "field 'mIvLevelBg'", AppCompatImageView.class);
    target.mIvLevelProgress = Utils.findRequiredViewAsType(source, R.id.ivLevelProgress, "field 'mIvLevelProgress'", AppCompatImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'mTvLevel'", TextBoldView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mIvRaiders = Utils.findRequiredViewAsType(source, R.id.ivRaiders, "field 'mIvRaiders'", AppCompatImageView.class);
    target.mIvGoHome = Utils.findRequiredViewAsType(source, R.id.ivGoHome, "field 'mIvGoHome'", AppCompatImageView.class);
    target.mIvOtherWatering = Utils.findRequiredViewAsType(source, R.id.ivOtherWatering, "field 'mIvOtherWatering'", AppCompatImageView.class);
    target.mIvDynamic = Utils.findRequiredViewAsType(source, R.id.ivDynamic, "field 'mIvDynamic'", AppCompatImageView.class);
    target.mIvBuddy = Utils.findRequiredViewAsType(source, R.id.ivBuddy, "field 'mIvBuddy'", AppCompatImageView.class);
    target.mIvEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'mIvEmail'", AppCompatImageView.class);
    target.mIvReceiveWater = Utils.findRequiredViewAsType(source, R.id.ivReceiveWater, "field 'mIvReceiveWater'", AppCompatImageView.class);
    target.mIvWaterWeight = Utils.findRequiredViewAsType(source, R.id.ivWaterWeight, "field 'mIvWaterWeight'", AppCompatImageView.class);
    target.mTvWaterWeight = Utils.findRequiredViewAsType(source, R.id.tvWaterWeight, "field 'mTvWaterWeight'", TextBoldView.class);
    target.lvWatering = Utils.findRequiredViewAsType(source, R.id.lvWatering, "field 'lvWatering'", LottieAnimationView.class);
    target.mIvOrChard = Utils.findRequiredViewAsType(source, R.id.ivOrChard, "field 'mIvOrChard'", AppCompatImageView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'mTvProgress'", StrokeTextView.class);
    target.mIvProgressBg = Utils.findRequiredViewAsType(source, R.id.ivProgressBg, "field 'mIvProgressBg'", AppCompatImageView.class);
    target.mIvProgressForeGround = Utils.findRequiredViewAsType(source, R.id.ivProgressForeground, "field 'mIvProgressForeGround'", AppCompatImageView.class);
    target.mTvWaterReceive = Utils.findRequiredViewAsType(source, R.id.tvWaterReceive, "field 'mTvWaterReceive'", StrokeTextView.class);
    target.mTvWaterReceiveCover = Utils.findRequiredViewAsType(source, R.id.tvWaterReceive_cover, "field 'mTvWaterReceiveCover'", StrokeTextView.class);
    target.mTvWaterNotice = Utils.findRequiredViewAsType(source, R.id.tvWaterNotice, "field 'mTvWaterNotice'", StrokeTextView.class);
    target.ivKettle = Utils.findRequiredViewAsType(source, R.id.ivKettle, "field 'ivKettle'", AppCompatImageView.class);
    // The field name does not follow the id here: the view with id auto_water is stored in
    // waterView and must be a WaterView.
    target.waterView = Utils.findRequiredViewAsType(source, R.id.auto_water, "field 'waterView'", WaterView.class);
    target.mClKettle = Utils.findRequiredViewAsType(source, R.id.clKettle, "field 'mClKettle'", ConstraintLayout.class);
    // Like ivTree_click, the three hot-marker views are fetched without a cast, so only their ids
    // must exist in the layout.
    target.mIvDynamicHot = Utils.findRequiredView(source, R.id.ivDynamic_hot, "field 'mIvDynamicHot'");
    target.mIvBuddyHot = Utils.findRequiredView(source, R.id.ivBuddy_hot, "field 'mIvBuddyHot'");
    target.mIvReceiveWaterHot = Utils.findRequiredView(source, R.id.ivReceiveWater_hot, "field 'mIvReceiveWaterHot'");
    target.mImLKettle = Utils.findRequiredViewAsType(source, R.id.imLKettle, "field 'mImLKettle'", LottieAnimationView.class);
    target.mLayoutGuideFl = Utils.findRequiredViewAsType(source, R.id.layout_guide_fl, "field 'mLayoutGuideFl'", FrameLayout.class);
    target.mIvOtherWateringMap = Utils.findRequiredViewAsType(source, R.id.ivOtherWatering_map, "field 'mIvOtherWateringMap'", AppCompatImageView.class);
    target.mIvOtherWateringClick = Utils.findRequiredViewAsType(source, R.id.ivOtherWatering_click, "field 'mIvOtherWateringClick'", AppCompatImageView.class);
    target.mTvOtherWateringGuideTip = Utils.findRequiredViewAsType(source, R.id.tvOtherWatering_guide_tip, "field 'mTvOtherWateringGuideTip'", AppCompatTextView.class);
    target.mIvReceiveWaterMap = Utils.findRequiredViewAsType(source, R.id.ivReceiveWater_map, "field 'mIvReceiveWaterMap'", AppCompatImageView.class);
    target.mIvReceiveWaterClick = Utils.findRequiredViewAsType(source, R.id.ivReceiveWater_click, "field 'mIvReceiveWaterClick'", AppCompatImageView.class);
    target.mTvReceiveWaterGuideTip = Utils.findRequiredViewAsType(source, R.id.tvReceiveWater_guide_tip, "field 'mTvReceiveWaterGuideTip'", AppCompatTextView.class);
    target.mClKettleMap = Utils.findRequiredViewAsType(source, R.id.clKettle_map, "field 'mClKettleMap'", ConstraintLayout.class);
    target.mTvKettleGuideTip = Utils.findRequiredViewAsType(source, R.id.tvKettle_guide_tip, "field 'mTvKettleGuideTip'", AppCompatTextView.class);
    target.mTvKettleGuideTipOk = Utils.findRequiredViewAsType(source, R.id.tvKettle_guide_tip_ok, "field 'mTvKettleGuideTipOk'", AppCompatTextView.class);
    target.mIvKettleClickMap = Utils.findRequiredViewAsType(source, R.id.ivKettle_click_map, "field 'mIvKettleClickMap'", AppCompatImageView.class);
    target.mClBubble = Utils.findRequiredViewAsType(source, R.id.clBubble, "field 'mClBubble'", ConstraintLayout.class);
    target.mIvTreeBubble = Utils.findRequiredViewAsType(source, R.id.ivTree_bubble, "field 'mIvTreeBubble'", ImageView.class);
    target.mTvTreeBubble = Utils.findRequiredViewAsType(source, R.id.tvTree_bubble, "field 'mTvTreeBubble'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the activity's view fields can still be cleared after
    // this.target is nulled.
    YHomePageActivity target = this.target;
    // A second call finds target already null and throws, so repeated unbinding is reported rather
    // than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind fails fast even if clearing the fields
    // below were interrupted.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds views from
    // this layout. Code in the activity must not touch these fields after unbind, or it will hit
    // null.
    target.mIvBg = null;
    target.mIvHousePlaceHolder = null;
    target.mIvHouse = null;
    target.mIvTree = null;
    target.mIvTreeClick = null;
    target.ivWatering = null;
    target.mLayoutForeground = null;
    target.mLayoutContent = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mGuid1 = null;
    target.mIvLevelBg = null;
    target.mIvLevelProgress = null;
    target.mTvLevel = null;
    target.mIvAvatar = null;
    target.mIvRaiders = null;
    target.mIvGoHome = null;
    target.mIvOtherWatering = null;
    target.mIvDynamic = null;
    target.mIvBuddy = null;
    target.mIvEmail = null;
    target.mIvReceiveWater = null;
    target.mIvWaterWeight = null;
    target.mTvWaterWeight = null;
    target.lvWatering = null;
    target.mIvOrChard = null;
    target.mTvProgress = null;
    target.mIvProgressBg = null;
    target.mIvProgressForeGround = null;
    target.mTvWaterReceive = null;
    target.mTvWaterReceiveCover = null;
    target.mTvWaterNotice = null;
    target.ivKettle = null;
    target.waterView = null;
    target.mClKettle = null;
    target.mIvDynamicHot = null;
    target.mIvBuddyHot = null;
    target.mIvReceiveWaterHot = null;
    target.mImLKettle = null;
    target.mLayoutGuideFl = null;
    target.mIvOtherWateringMap = null;
    target.mIvOtherWateringClick = null;
    target.mTvOtherWateringGuideTip = null;
    target.mIvReceiveWaterMap = null;
    target.mIvReceiveWaterClick = null;
    target.mTvReceiveWaterGuideTip = null;
    target.mClKettleMap = null;
    target.mTvKettleGuideTip = null;
    target.mTvKettleGuideTipOk = null;
    target.mIvKettleClickMap = null;
    target.mClBubble = null;
    target.mIvTreeBubble = null;
    target.mTvTreeBubble = null;

    // The click listener captured the activity, so it is removed here; otherwise the back icon
    // would keep the activity reachable. This must come after the fields above, because it goes
    // through iconBackView rather than target.mIconBack.
    iconBackView.setOnClickListener(null);
    // Dropping the last reference to the back icon leaves this binding holding no views or
    // activity.
    iconBackView = null;
  }
}
