/*
 * Connects the views of a ShopUserDetailActivityV layout to that activity's fields, and sends
 * clicks on twelve of those views to its handler methods. The two-argument constructor looks up
 * each id under a root view, casts the view to the field's type and stores it in the activity. For
 * each clickable view it also keeps its own reference, so the listener can be removed later.
 * unbind undoes both steps: it nulls the activity's fields and detaches every listener. It may run
 * only once after construction, and a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.github.mikephil.charting.charts.PieChart;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the binding state for one activity instance. The target field doubles as the "still bound"
 * flag.
 */
public class ShopUserDetailActivityV_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null first, so a later call can
   * detect that bindings were already cleared.
   */
  private ShopUserDetailActivityV target;

  /**
   * The twelve fields below hold every view given a click listener, so unbind can detach those
   * listeners. For iconCopy, iconPhoneCopy, tvAddTag, layout_remark, layoutTrade, layoutVisit and
   * layoutGood, the activity keeps no field of its own, so these are the only references to them.
   */
  private View iconBackView;
  private View tvIdView;
  private View tvPhoneNameView;
  private View iconPriRecView;
  private View iconCopyView;
  private View tvDateDefineView;
  private View iconPhoneCopyView;
  private View tvAddTagView;
  private View layoutRemarkView;
  private View layoutTradeView;
  private View layoutVisitView;
  private View layoutGoodView;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the required lookups find nothing and fail.
   */
  public ShopUserDetailActivityV_ViewBinding(ShopUserDetailActivityV target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequired* call fails with an exception when the id is absent under source or the
   * view is not of the requested class. The quoted description names the field or method, and it
   * appears in that error. A failure part way through leaves the fields already assigned in place.
   */
  public ShopUserDetailActivityV_ViewBinding(final ShopUserDetailActivityV target, View source) {
    this.target = target;

    // Example: if the layout has no tvTitle, the error names "field 'mTvTitle'". If it has a
    // tvTitle that is not an AppCompatTextView, the cast step fails instead.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Views that serve as both a field and a click source are found once as a plain View. The same
    // object is then cast for the field, cached for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClcik'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener forwards only to doClick, which drops a rapid repeated click until
    // the previous one has been handled. The clicked view p0 is ignored, because each listener is
    // tied to exactly one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClcik();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
    // The layout id tvName fills the field mTvNickName. When changing the layout, follow the ids
    // rather than the field names.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvNickName'", AppCompatTextView.class);
    // Clicking the tvID text runs onIconCopyClick, the same handler as the iconCopy view bound
    // further down. Changing that method therefore affects both views.
    view = Utils.findRequiredView(source, R.id.tvID, "field 'mTvID' and method 'onIconCopyClick'");
    target.mTvID = Utils.castView(view, R.id.tvID, "field 'mTvID'", AppCompatTextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconCopyClick();
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", AppCompatTextView.class);
    target.tvDirect = Utils.findRequiredViewAsType(source, R.id.tvDirect, "field 'tvDirect'", TextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'mTvRegisterTime'", AppCompatTextView.class);
    target.mTvChangeTime = Utils.findRequiredViewAsType(source, R.id.tvChangeTime, "field 'mTvChangeTime'", AppCompatTextView.class);
    target.tvLastOrderTime = Utils.findRequiredViewAsType(source, R.id.tvLastOrderTime, "field 'tvLastOrderTime'", AppCompatTextView.class);
    target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recyclerViewTag, "field 'recyclerViewTag'", RecyclerView.class);
    // The field is typed as SmartRefreshLayout, so the view with id swipeRefreshLayout in the
    // layout must be that class for the cast to succeed.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mFrameHehuoren = Utils.findRequiredViewAsType(source, R.id.frame_hehuoren, "field 'mFrameHehuoren'", FrameLayout.class);
    // The id layout_trade_info fills layoutTradeInfoStore. layout_trade_info_member is bound
    // separately, further down, to layoutTradeInfoMember.
    target.layoutTradeInfoStore = Utils.findRequiredViewAsType(source, R.id.layout_trade_info, "field 'layoutTradeInfoStore'", ConstraintLayout.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_good_num = Utils.findRequiredViewAsType(source, R.id.tv_order_good_num, "field 'tv_order_good_num'", TextView.class);
    target.tv_single_price = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tv_single_price'", TextView.class);
    target.tv_sale_money = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tv_sale_money'", TextView.class);
    target.tv_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
    target.tv_order_money_visit = Utils.findRequiredViewAsType(source, R.id.tv_order_money_visit, "field 'tv_order_money_visit'", TextView.class);
    target.tv_order_num_visit = Utils.findRequiredViewAsType(source, R.id.tv_order_num_visit, "field 'tv_order_num_visit'", TextView.class);
    target.tv_order_good_num_visit = Utils.findRequiredViewAsType(source, R.id.tv_order_good_num_visit, "field 'tv_order_good_num_visit'", TextView.class);
    target.tv_single_price_visit = Utils.findRequiredViewAsType(source, R.id.tv_single_price_visit, "field 'tv_single_price_visit'", TextView.class);
    target.tv_sale_money_visit = Utils.findRequiredViewAsType(source, R.id.tv_sale_money_visit, "field 'tv_sale_money_visit'", TextView.class);
    target.tv_sale_num_visit = Utils.findRequiredViewAsType(source, R.id.tv_sale_num_visit, "field 'tv_sale_num_visit'", TextView.class);
    target.tv_sale_users = Utils.findRequiredViewAsType(source, R.id.tv_sale_users, "field 'tv_sale_users'", TextView.class);
    target.tv_order_users = Utils.findRequiredViewAsType(source, R.id.tv_order_users, "field 'tv_order_users'", TextView.class);
    target.tv_lasted_visit_title = Utils.findRequiredViewAsType(source, R.id.tv_lasted_visit_title, "field 'tv_lasted_visit_title'", TextView.class);
    target.tv_lasted_visit = Utils.findRequiredViewAsType(source, R.id.tv_lasted_visit, "field 'tv_lasted_visit'", TextView.class);
    target.tv_visit_num = Utils.findRequiredViewAsType(source, R.id.tv_visit_num, "field 'tv_visit_num'", TextView.class);
    target.tvGoodSplit = Utils.findRequiredViewAsType(source, R.id.tvGoodSplit, "field 'tvGoodSplit'", TextView.class);
    target.tvVisitSplit = Utils.findRequiredViewAsType(source, R.id.tvVisitSplit, "field 'tvVisitSplit'", TextView.class);
    target.tvTradeSplit = Utils.findRequiredViewAsType(source, R.id.tvTradeSplit, "field 'tvTradeSplit'", TextView.class);
    target.tvTradeTitle = Utils.findRequiredViewAsType(source, R.id.tvTradeTitle, "field 'tvTradeTitle'", TextView.class);
    target.tvVisitTitle = Utils.findRequiredViewAsType(source, R.id.tvVisitTitle, "field 'tvVisitTitle'", TextView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodTitle, "field 'tvGoodTitle'", TextView.class);
    // tvPhoneName and the iconPhoneCopy view bound below both call onIconPhoneCopyClick.
    view = Utils.findRequiredView(source, R.id.tvPhoneName, "field 'tvPhoneName' and method 'onIconPhoneCopyClick'");
    target.tvPhoneName = Utils.castView(view, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    tvPhoneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconPhoneCopyClick();
      }
    });
    // A click on iconPriRec calls onIceClick. The id and method names differ, so look up the
    // handler by method name.
    view = Utils.findRequiredView(source, R.id.iconPriRec, "field 'iconPriRec' and method 'onIceClick'");
    target.iconPriRec = Utils.castView(view, R.id.iconPriRec, "field 'iconPriRec'", IconTextView.class);
    iconPriRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIceClick();
      }
    });
    target.layoutTradeInfoMember = Utils.findRequiredViewAsType(source, R.id.layout_trade_info_member, "field 'layoutTradeInfoMember'", ConstraintLayout.class);
    target.layout_good_info = Utils.findRequiredViewAsType(source, R.id.layout_good_info, "field 'layout_good_info'", ConstraintLayout.class);
    target.layout_visit = Utils.findRequiredViewAsType(source, R.id.layout_visit, "field 'layout_visit'", ConstraintLayout.class);
    // The id recyclerViewDate fills the field mEtTabLayoutList, despite the differing names.
    target.mEtTabLayoutList = Utils.findRequiredViewAsType(source, R.id.recyclerViewDate, "field 'mEtTabLayoutList'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.recyclerChartInfo = Utils.findRequiredViewAsType(source, R.id.recyclerChartInfo, "field 'recyclerChartInfo'", RecyclerView.class);
    // A click on the tv_date_define view calls the activity method tvDateDefine, which has the
    // same name as the field's id.
    view = Utils.findRequiredView(source, R.id.tv_date_define, "field 'tv_date_define' and method 'tvDateDefine'");
    target.tv_date_define = Utils.castView(view, R.id.tv_date_define, "field 'tv_date_define'", TextView.class);
    tvDateDefineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDateDefine();
      }
    });
    // From here on, views bind only a click handler and get no activity field. The cached
    // reference is needed so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.iconCopy, "method 'onIconCopyClick'");
    iconCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconPhoneCopy, "method 'onIconPhoneCopyClick'");
    iconPhoneCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconPhoneCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddTag, "method 'tvAddTagClick'");
    tvAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddTagClick();
      }
    });
    // The mapping runs layout_remark to onShopTitleClcik, layoutTrade to onTodayClcik, layoutVisit
    // to onMonthClcik, and layoutGood to onTotalClcik. The handler names do not follow the ids.
    view = Utils.findRequiredView(source, R.id.layout_remark, "method 'onShopTitleClcik'");
    layoutRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopTitleClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTrade, "method 'onTodayClcik'");
    layoutTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVisit, "method 'onMonthClcik'");
    layoutVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGood, "method 'onTotalClcik'");
    layoutGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalClcik();
      }
    });
  }

  /**
   * Copies target into a local and clears the member before any other work. Any later unbind
   * therefore hits the check and throws. The field clearing then runs on the local copy.
   */
  @Override
  public void unbind() {
    ShopUserDetailActivityV target = this.target;
    // A second call to unbind throws IllegalStateException. Callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, each bound field in the activity is null. Any code in the activity that
    // runs after unbind must not dereference them.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mTvTag = null;
    target.mTvNickName = null;
    target.mTvID = null;
    target.mTvRemark = null;
    target.tvDirect = null;
    target.mTvRegisterTime = null;
    target.mTvChangeTime = null;
    target.tvLastOrderTime = null;
    target.recyclerViewTag = null;
    target.mSwipeRefreshLayout = null;
    target.mFrameHehuoren = null;
    target.layoutTradeInfoStore = null;
    target.tv_order_money = null;
    target.tv_order_num = null;
    target.tv_order_good_num = null;
    target.tv_single_price = null;
    target.tv_sale_money = null;
    target.tv_sale_num = null;
    target.tv_order_money_visit = null;
    target.tv_order_num_visit = null;
    target.tv_order_good_num_visit = null;
    target.tv_single_price_visit = null;
    target.tv_sale_money_visit = null;
    target.tv_sale_num_visit = null;
    target.tv_sale_users = null;
    target.tv_order_users = null;
    target.tv_lasted_visit_title = null;
    target.tv_lasted_visit = null;
    target.tv_visit_num = null;
    target.tvGoodSplit = null;
    target.tvVisitSplit = null;
    target.tvTradeSplit = null;
    target.tvTradeTitle = null;
    target.tvVisitTitle = null;
    target.tvGoodTitle = null;
    target.tvPhoneName = null;
    target.iconPriRec = null;
    target.layoutTradeInfoMember = null;
    target.layout_good_info = null;
    target.layout_visit = null;
    target.mEtTabLayoutList = null;
    target.mPieChart = null;
    target.recyclerChartInfo = null;
    target.tv_date_define = null;

    // Each anonymous listener captured the activity. Removing the listeners stops later clicks
    // from reaching a torn-down activity, and it drops the views' references to it. This relies on
    // the constructor having completed, so every cached view is non-null.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    tvPhoneNameView.setOnClickListener(null);
    tvPhoneNameView = null;
    iconPriRecView.setOnClickListener(null);
    iconPriRecView = null;
    tvDateDefineView.setOnClickListener(null);
    tvDateDefineView = null;
    iconCopyView.setOnClickListener(null);
    iconCopyView = null;
    iconPhoneCopyView.setOnClickListener(null);
    iconPhoneCopyView = null;
    tvAddTagView.setOnClickListener(null);
    tvAddTagView = null;
    layoutRemarkView.setOnClickListener(null);
    layoutRemarkView = null;
    layoutTradeView.setOnClickListener(null);
    layoutTradeView = null;
    layoutVisitView.setOnClickListener(null);
    layoutVisitView = null;
    layoutGoodView.setOnClickListener(null);
    layoutGoodView = null;
  }
}
