/*
 * Binds SignHomeActivity's views and click handlers. The constructor looks up each required id
 * under a root view, assigns the typed views to the activity's fields, and attaches a
 * DebouncingOnClickListener that forwards to the matching activity method. Several ids share one
 * handler: onCoupon, onRed and onLuckDraw are each wired to four views, onGetGift and onIconArrow
 * to two, and onSign, onBack and onShare to one each. Every clickable view is also kept in a field
 * here, so that unbind can clear the activity's fields, detach all listeners and drop those views.
 * unbind may be called only once.
 */
package mall.weizhegou.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ui.progressbar.TileImageProgressBar;
import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.R;

public class SignHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field also records whether the bindings are still live.
   */
  private SignHomeActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners. Some of them, such as
   * iconArrow and tvCardSubTitle, have no matching activity field.
   */
  private View btnSignView;
  private View iconBackView;
  private View tvRightView;
  private View ivPrize3View;
  private View tvCouponTitleView;
  private View tvRedSubTitleView;
  private View tvLuckDrawSubTitleView;
  private View ivHandView;
  private View iconArrowView;
  private View tvCardSubTitleView;
  private View ivCouponBgView;
  private View tvCouponSubTitleView;
  private View tvCouponShowView;
  private View ivLuckDrawBgView;
  private View tvLuckDrawShowView;
  private View tvLuckDrawTitleView;
  private View ivRedBgView;
  private View tvRedTitleView;
  private View tvRedShowView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * this constructor runs.
   */
  public SignHomeActivity_ViewBinding(SignHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id looked up here must exist under source. A missing or wrongly typed view makes the
   * lookup throw, with the quoted description naming the field or method.
   */
  public SignHomeActivity_ViewBinding(final SignHomeActivity target, View source) {
    this.target = target;

    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tvTime3, "field 'tvTime3'", TextView.class);
    // Finding the view and casting it are separate steps, because the untyped view is needed again
    // for the listener and the click field.
    View view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onSign'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", TextView.class);
    btnSignView = view;
    // Each anonymous listener captures target, so clicks call the activity's methods directly. The
    // debouncing base class drops a rapid repeat click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSign();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onBack'");
    target.iconBack = Utils.castView(view1, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onShare'");
    target.tvRight = Utils.castView(view2, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // The views bound from here to ivPrize2 get fields only and no click handling.
    target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recyclerCard, "field 'recyclerCard'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", TileImageProgressBar.class);
    target.ivPrize1 = Utils.findRequiredViewAsType(source, R.id.ivPrize1, "field 'ivPrize1'", ImageView.class);
    target.ivPrize2 = Utils.findRequiredViewAsType(source, R.id.ivPrize2, "field 'ivPrize2'", ImageView.class);
    // ivPrize3 and ivHand both lead to onGetGift, so tapping either the prize or the hand image
    // has the same effect.
    View view3 = Utils.findRequiredView(source, R.id.ivPrize3, "field 'ivPrize3' and method 'onGetGift'");
    target.ivPrize3 = Utils.castView(view3, R.id.ivPrize3, "field 'ivPrize3'", ImageView.class);
    ivPrize3View = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetGift();
      }
    });
    // First of four views wired to onCoupon; the other three are ivCouponBg, tvCouponSubTitle and
    // tvCouponShow below.
    View view4 = Utils.findRequiredView(source, R.id.tvCouponTitle, "field 'tvCouponTitle' and method 'onCoupon'");
    target.tvCouponTitle = Utils.castView(view4, R.id.tvCouponTitle, "field 'tvCouponTitle'", TextView.class);
    tvCouponTitleView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoupon();
      }
    });
    // First of four views wired to onRed, together with ivRedBg, tvRedTitle and tvRedShow.
    View view5 = Utils.findRequiredView(source, R.id.tvRedSubTitle, "field 'tvRedSubTitle' and method 'onRed'");
    target.tvRedSubTitle = Utils.castView(view5, R.id.tvRedSubTitle, "field 'tvRedSubTitle'", TextView.class);
    tvRedSubTitleView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRed();
      }
    });
    // First of four views wired to onLuckDraw, together with ivLuckDrawBg, tvLuckDrawShow and
    // tvLuckDrawTitle.
    View view6 = Utils.findRequiredView(source, R.id.tvLuckDrawSubTitle, "field 'tvLuckDrawSubTitle' and method 'onLuckDraw'");
    target.tvLuckDrawSubTitle = Utils.castView(view6, R.id.tvLuckDrawSubTitle, "field 'tvLuckDrawSubTitle'", TextView.class);
    tvLuckDrawSubTitleView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLuckDraw();
      }
    });
    View view7 = Utils.findRequiredView(source, R.id.ivHand, "field 'ivHand' and method 'onGetGift'");
    target.ivHand = Utils.castView(view7, R.id.ivHand, "field 'ivHand'", ImageView.class);
    ivHandView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetGift();
      }
    });
    // From here on, views are bound only for their click method: the local view is reused, and the
    // only reference kept is the field used by unbind.
    view = Utils.findRequiredView(source, R.id.iconArrow, "method 'onIconArrow'");
    iconArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconArrow();
      }
    });
    // The card subtitle and the arrow icon both trigger onIconArrow.
    view = Utils.findRequiredView(source, R.id.tvCardSubTitle, "method 'onIconArrow'");
    tvCardSubTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconArrow();
      }
    });
    // The coupon background, subtitle and "show" text also forward to onCoupon, making the whole
    // coupon area tappable.
    view = Utils.findRequiredView(source, R.id.ivCouponBg, "method 'onCoupon'");
    ivCouponBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCouponSubTitle, "method 'onCoupon'");
    tvCouponSubTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCouponShow, "method 'onCoupon'");
    tvCouponShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoupon();
      }
    });
    // The luck-draw background, "show" text and title join the subtitle in calling onLuckDraw.
    view = Utils.findRequiredView(source, R.id.ivLuckDrawBg, "method 'onLuckDraw'");
    ivLuckDrawBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLuckDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLuckDrawShow, "method 'onLuckDraw'");
    tvLuckDrawShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLuckDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLuckDrawTitle, "method 'onLuckDraw'");
    tvLuckDrawTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLuckDraw();
      }
    });
    // The red background, title and "show" text join the subtitle in calling onRed.
    view = Utils.findRequiredView(source, R.id.ivRedBg, "method 'onRed'");
    ivRedBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRedTitle, "method 'onRed'");
    tvRedTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRedShow, "method 'onRed'");
    tvRedShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRed();
      }
    });
  }

  /**
   * Clears target before anything else, so a second call to unbind throws IllegalStateException
   * instead of running again.
   */
  @Override
  public void unbind() {
    SignHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so activity code that touches them
    // after unbind sees null.
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.btnSign = null;
    target.tvTime = null;
    target.layoutToolbar = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.recyclerCard = null;
    target.webView = null;
    target.nestedScrollView = null;
    target.progressBar = null;
    target.ivPrize1 = null;
    target.ivPrize2 = null;
    target.ivPrize3 = null;
    target.tvCouponTitle = null;
    target.tvRedSubTitle = null;
    target.tvLuckDrawSubTitle = null;
    target.ivHand = null;

    // Each listener holds the activity through its captured target, so detaching it keeps the
    // views from keeping the activity reachable. Each view field is then nulled.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivPrize3View.setOnClickListener(null);
    ivPrize3View = null;
    tvCouponTitleView.setOnClickListener(null);
    tvCouponTitleView = null;
    tvRedSubTitleView.setOnClickListener(null);
    tvRedSubTitleView = null;
    tvLuckDrawSubTitleView.setOnClickListener(null);
    tvLuckDrawSubTitleView = null;
    ivHandView.setOnClickListener(null);
    ivHandView = null;
    iconArrowView.setOnClickListener(null);
    iconArrowView = null;
    tvCardSubTitleView.setOnClickListener(null);
    tvCardSubTitleView = null;
    ivCouponBgView.setOnClickListener(null);
    ivCouponBgView = null;
    tvCouponSubTitleView.setOnClickListener(null);
    tvCouponSubTitleView = null;
    tvCouponShowView.setOnClickListener(null);
    tvCouponShowView = null;
    ivLuckDrawBgView.setOnClickListener(null);
    ivLuckDrawBgView = null;
    tvLuckDrawShowView.setOnClickListener(null);
    tvLuckDrawShowView = null;
    tvLuckDrawTitleView.setOnClickListener(null);
    tvLuckDrawTitleView = null;
    ivRedBgView.setOnClickListener(null);
    ivRedBgView = null;
    tvRedTitleView.setOnClickListener(null);
    tvRedTitleView = null;
    tvRedShowView.setOnClickListener(null);
    tvRedShowView = null;
  }
}
