/*
 * Connects ShopCapitalActivity to its layout. The constructor looks up each required view by id,
 * checks its type and stores it in the activity's field. For clickable views it also installs a
 * debouncing listener that calls the matching activity method. Views with a click method are kept
 * in this object's own fields; for tvCash and tvRecharge that is the only reference, since the
 * activity has no field for them. unbind may run once: it clears the activity's fields, then
 * removes every listener and drops the kept views, so the activity's bound fields are null from
 * then on.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binder for ShopCapitalActivity (its @BindView fields and @OnClick methods): looks up every bound
 * view once at construction and keeps the clickable ones so unbind can detach their listeners.
 */
public class ShopCapitalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is also how a second unbind call is
   * detected and rejected.
   */
  private ShopCapitalActivity target;

  /**
   * This field and the view fields below keep each view that got a click listener, so unbind can
   * remove it; views with no click method are not kept here.
   */
  private View viewiconBack;

  private View viewshop_capital_arrow;

  private View viewshop_capital_mx;

  private View viewshop_capital_income_click;

  private View viewshop_capital_quest_income;

  private View viewshop_capital_taxes_click;

  private View viewshop_capital_question_taxes;

  private View viewshop_capital_wait_click;

  private View viewshop_capital_question_wait;

  private View viewtvCash;

  private View viewtvRecharge;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window.
   */
  public ShopCapitalActivity_ViewBinding(ShopCapitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call it; they keep a reference to the
   * activity until unbind removes them.
   */
  public ShopCapitalActivity_ViewBinding(final ShopCapitalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method when the id is missing
    // from the layout. castView fails when the view is not an IconTextView. A layout change
    // therefore shows up at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    viewiconBack = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that follows the previous one too
    // quickly, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Views with no click method use findRequiredViewAsType, which looks up and type-checks in one
    // step and keeps nothing for unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // tvRight is checked as an AppCompatImageView, so the layout's tvRight must be an image view
    // or binding fails.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatImageView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.shopCapitalHeader = Utils.findRequiredViewAsType(source, R.id.shop_capital_header, "field 'shopCapitalHeader'", ConstraintLayout.class);
    // The arrow both fills shopCapitalArrow and triggers onClickToRightArrow. The same pattern
    // repeats for each clickable view below: set the field, keep the view, attach the listener.
    view = Utils.findRequiredView(source, R.id.shop_capital_arrow, "field 'shopCapitalArrow' and method 'onClickToRightArrow'");
    target.shopCapitalArrow = Utils.castView(view, R.id.shop_capital_arrow, "field 'shopCapitalArrow'", IconTextView.class);
    viewshop_capital_arrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToRightArrow();
      }
    });
    target.shopCapitalName = Utils.findRequiredViewAsType(source, R.id.shop_capital_name, "field 'shopCapitalName'", AppCompatTextView.class);
    target.shopCapitalBalance = Utils.findRequiredViewAsType(source, R.id.shop_capital_balance, "field 'shopCapitalBalance'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.shop_capital_mx, "field 'shopCapitalMx' and method 'onClickToMx'");
    target.shopCapitalMx = Utils.castView(view, R.id.shop_capital_mx, "field 'shopCapitalMx'", AppCompatTextView.class);
    viewshop_capital_mx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToMx();
      }
    });
    // The income, taxes and waiting entries each pair a clickable row with a question icon that
    // calls a different method, here onClickToIcome for the row and inComePopClick for the icon.
    view = Utils.findRequiredView(source, R.id.shop_capital_income_click, "field 'shopCapitalIncomeClick' and method 'onClickToIcome'");
    target.shopCapitalIncomeClick = Utils.castView(view, R.id.shop_capital_income_click, "field 'shopCapitalIncomeClick'", LinearLayoutCompat.class);
    viewshop_capital_income_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToIcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_capital_quest_income, "field 'shopCapitalQuestIncome' and method 'inComePopClick'");
    target.shopCapitalQuestIncome = Utils.castView(view, R.id.shop_capital_quest_income, "field 'shopCapitalQuestIncome'", AppCompatImageView.class);
    viewshop_capital_quest_income = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inComePopClick();
      }
    });
    target.shopCapitalIncome = Utils.findRequiredViewAsType(source, R.id.shop_capital_income, "field 'shopCapitalIncome'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.shop_capital_taxes_click, "field 'shopCapitalTaxesClick' and method 'onClickToTaxes'");
    target.shopCapitalTaxesClick = Utils.castView(view, R.id.shop_capital_taxes_click, "field 'shopCapitalTaxesClick'", LinearLayoutCompat.class);
    viewshop_capital_taxes_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToTaxes();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_capital_question_taxes, "field 'shopCapitalQuestionTaxes' and method 'inTaxesClick'");
    target.shopCapitalQuestionTaxes = Utils.castView(view, R.id.shop_capital_question_taxes, "field 'shopCapitalQuestionTaxes'", AppCompatImageView.class);
    viewshop_capital_question_taxes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inTaxesClick();
      }
    });
    target.shopCapitalTaxes = Utils.findRequiredViewAsType(source, R.id.shop_capital_taxes, "field 'shopCapitalTaxes'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.shop_capital_wait_click, "field 'shopCapitalWaitClick' and method 'onClickToWaitPay'");
    target.shopCapitalWaitClick = Utils.castView(view, R.id.shop_capital_wait_click, "field 'shopCapitalWaitClick'", LinearLayoutCompat.class);
    viewshop_capital_wait_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWaitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_capital_question_wait, "field 'shopCapitalQuestionWait' and method 'waitPopClick'");
    target.shopCapitalQuestionWait = Utils.castView(view, R.id.shop_capital_question_wait, "field 'shopCapitalQuestionWait'", AppCompatImageView.class);
    viewshop_capital_question_wait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitPopClick();
      }
    });
    target.shopCapitalWait = Utils.findRequiredViewAsType(source, R.id.shop_capital_wait, "field 'shopCapitalWait'", AppCompatTextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // tvCash and tvRecharge are bound only for their clicks: the description names a method but no
    // field, and the view is held solely in viewtvCash and viewtvRecharge.
    view = Utils.findRequiredView(source, R.id.tvCash, "method 'onWithClick'");
    viewtvCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onRechargeClick'");
    viewtvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCapitalActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind; activity code
    // that touches them afterwards meets null.
    target.iconBack = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.shopCapitalHeader = null;
    target.shopCapitalArrow = null;
    target.shopCapitalName = null;
    target.shopCapitalBalance = null;
    target.shopCapitalMx = null;
    target.shopCapitalIncomeClick = null;
    target.shopCapitalQuestIncome = null;
    target.shopCapitalIncome = null;
    target.shopCapitalTaxesClick = null;
    target.shopCapitalQuestionTaxes = null;
    target.shopCapitalTaxes = null;
    target.shopCapitalWaitClick = null;
    target.shopCapitalQuestionWait = null;
    target.shopCapitalWait = null;
    target.smartRefresh = null;
    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; then the kept view itself is dropped.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
    viewshop_capital_arrow.setOnClickListener(null);
    viewshop_capital_arrow = null;
    viewshop_capital_mx.setOnClickListener(null);
    viewshop_capital_mx = null;
    viewshop_capital_income_click.setOnClickListener(null);
    viewshop_capital_income_click = null;
    viewshop_capital_quest_income.setOnClickListener(null);
    viewshop_capital_quest_income = null;
    viewshop_capital_taxes_click.setOnClickListener(null);
    viewshop_capital_taxes_click = null;
    viewshop_capital_question_taxes.setOnClickListener(null);
    viewshop_capital_question_taxes = null;
    viewshop_capital_wait_click.setOnClickListener(null);
    viewshop_capital_wait_click = null;
    viewshop_capital_question_wait.setOnClickListener(null);
    viewshop_capital_question_wait = null;
    viewtvCash.setOnClickListener(null);
    viewtvCash = null;
    viewtvRecharge.setOnClickListener(null);
    viewtvRecharge = null;
  }
}
