/*
 * Connects YearCardActivity's view fields to the views in its layout and routes five clickable
 * views to its handler methods. The constructor looks up each view by id inside a source view and
 * checks its type. It stores the view on the activity and attaches a debounced click listener
 * where a handler exists. unbind reverses this: it nulls every field it set and detaches every
 * listener. It may run only once per binding, because the target reference is the flag that says
 * the bindings are live.
 */
package mall.weizhegou.shop.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.R;

public class YearCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a second call and then
   * clears it.
   */
  private YearCardActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners; year_card_style,
   * tvRight_o and tvRight get no activity field, so these references are the only handle on them.
   */
  private View iconBackView;

  private View yearCardButtonView;

  private View yearCardStyleView;

  private View tvRightOView;

  private View tvRightView;

  /**
   * Searches the whole window through the decor view, so the activity's content must already be
   * set; any required id not yet inflated makes the lookup throw.
   */
  public YearCardActivity_ViewBinding(YearCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YearCardActivity_ViewBinding(final YearCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view is of another type, so a layout change fails here rather than later in
    // the activity.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // dispatched, so rapid taps call onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mYearCardList = Utils.findRequiredViewAsType(source, R.id.year_card_list, "field 'mYearCardList'", RecyclerView.class);
    target.mYearCardBigImg = Utils.findRequiredViewAsType(source, R.id.year_card_img, "field 'mYearCardBigImg'", AppCompatImageView.class);
    target.mYearCardImg = Utils.findRequiredViewAsType(source, R.id.year_card_img_text, "field 'mYearCardImg'", AppCompatImageView.class);
    target.mYearCardTitle = Utils.findRequiredViewAsType(source, R.id.year_card_title, "field 'mYearCardTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.year_card_button, "field 'mYearCardButton' and method 'shareFuntionToPerson'");
    target.mYearCardButton = Utils.castView(view, R.id.year_card_button, "field 'mYearCardButton'", TextBoldView.class);
    yearCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFuntionToPerson();
      }
    });
    target.leftCloud = Utils.findRequiredViewAsType(source, R.id.year_card_cloud_left, "field 'leftCloud'", AppCompatImageView.class);
    target.rightCloud = Utils.findRequiredViewAsType(source, R.id.year_card_cloud_right, "field 'rightCloud'", AppCompatImageView.class);
    target.fillRoot = Utils.findRequiredViewAsType(source, R.id.item_year_fill_root, "field 'fillRoot'", ConstraintLayout.class);
    target.hcRoot = Utils.findRequiredViewAsType(source, R.id.item_year_h_root, "field 'hcRoot'", ConstraintLayout.class);
    target.overRoot = Utils.findRequiredViewAsType(source, R.id.item_year_over_root, "field 'overRoot'", ConstraintLayout.class);
    target.yearCardOverLogo = Utils.findRequiredViewAsType(source, R.id.year_card_over_logo, "field 'yearCardOverLogo'", AppCompatImageView.class);
    target.yearCardClImg = Utils.findRequiredViewAsType(source, R.id.year_card_cl_img, "field 'yearCardClImg'", ConstraintLayout.class);
    // Bound only for its click handler; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.year_card_style, "method 'onDetailTips'");
    yearCardStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight_o, "method 'onDetailInfo'");
    tvRightOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onShareInfo'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareInfo();
      }
    });
  }

  @Override
  public void unbind() {
    YearCardActivity target = this.target;
    // A second unbind finds the target already null and throws instead of going on to the cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mYearCardList = null;
    target.mYearCardBigImg = null;
    target.mYearCardImg = null;
    target.mYearCardTitle = null;
    target.mYearCardButton = null;
    target.leftCloud = null;
    target.rightCloud = null;
    target.fillRoot = null;
    target.hcRoot = null;
    target.overRoot = null;
    target.yearCardOverLogo = null;
    target.yearCardClImg = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so these
    // views no longer keep it reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    yearCardButtonView.setOnClickListener(null);
    yearCardButtonView = null;
    yearCardStyleView.setOnClickListener(null);
    yearCardStyleView = null;
    tvRightOView.setOnClickListener(null);
    tvRightOView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
