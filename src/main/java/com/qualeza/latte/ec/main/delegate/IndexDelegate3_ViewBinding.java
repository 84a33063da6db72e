/*
 * Wires the views of an IndexDelegate3 layout into that delegate's fields, routes clicks on eleven
 * views to its handler methods, and undoes all of it on unbind. The constructor looks up each
 * required view by id in the given source view, casts it to the field's declared type and stores
 * it on the target. For clickable views it also keeps the view in a private field and attaches a
 * debouncing listener that calls a method on the target. unbind must run at most once, after the
 * constructor; it clears the target's fields, detaches every listener and drops the kept views.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.header.LottieHeader;
import com.qualeza.latte.ui.widget.MarqueeView;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * One instance serves one target and one inflated view tree, and the Unbinder contract lets the
 * owner release these bindings when that view tree goes away.
 */
public class IndexDelegate3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private IndexDelegate3 target;

  /**
   * Each of these holds a view that got a click listener, only so unbind can remove that listener
   * later; none of them is handed to the target.
   */
  private View layoutRightClickView;
  private View layoutRightMessageClickView;
  private View authorAvatarClickView;
  private View authorNameTitleClickView;
  private View etSearchViewClickView;
  private View etSearchHeaderViewClickView;
  private View layoutWxClickView;
  private View tvServicePhoneNumberClickView;
  private View tvServicePhoneTitleClickView;
  private View iconServicePhoneClickView;
  private View layoutLeftClickView;

  /**
   * Every lookup is required: if an id is absent from source, or the view found is not of the
   * expected class, the lookup throws and binding stops there, leaving the target partly filled.
   * The quoted descriptions appear only in those error messages.
   */
  public IndexDelegate3_ViewBinding(final IndexDelegate3 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same instance can be cast into a
    // field and also given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mIconIndexScan = Utils.findRequiredViewAsType(source, R.id.icon_index_scan, "field 'mIconIndexScan'", IconTextView.class);
    target.mLayoutLeft = Utils.findRequiredViewAsType(source, R.id.layoutLeftCl, "field 'mLayoutLeft'", ConstraintLayout.class);
    target.mIconIndexMessage = Utils.findRequiredViewAsType(source, R.id.iconIndexMessage, "field 'mIconIndexMessage'", IconTextView.class);
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'mLayoutRight'", BGABadgeLinearLayout.class);
    target.mlayoutMsgRight = Utils.findRequiredViewAsType(source, R.id.layoutMessageRight, "field 'mlayoutMsgRight'", BGABadgeLinearLayout.class);
    // Clickable views are fetched untyped first and cast separately, because the listener goes on
    // the raw View while the field needs the concrete type.
    view = Utils.findRequiredView(source, R.id.layoutRightCl, "field 'mlayoutRightCl' and method 'onClickSearchCode'");
    target.mlayoutRightCl = Utils.castView(view, R.id.layoutRightCl, "field 'mlayoutRightCl'", ConstraintLayout.class);
    // Kept so unbind can clear the listener even after the target's own field has been nulled.
    layoutRightClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClickSearchCode once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRightMessageCl, "field 'mLayoutRightMessage' and method 'onClickMessageHome'");
    target.mLayoutRightMessage = Utils.castView(view, R.id.layoutRightMessageCl, "field 'mLayoutRightMessage'", ConstraintLayout.class);
    layoutRightMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessageHome();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", LinearLayoutCompat.class);
    target.mTbIndex = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mTbIndex'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRecyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerViewMain'", RecyclerView.class);
    target.mTvTeamTitle = Utils.findRequiredViewAsType(source, R.id.tvTeamTitle, "field 'mTvTeamTitle'", AppCompatImageView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mainMagicList = Utils.findRequiredViewAsType(source, R.id.main_magic_list, "field 'mainMagicList'", MagicIndicator.class);
    target.mLayoutMagicIndicator = Utils.findRequiredViewAsType(source, R.id.layoutMagicIndicator, "field 'mLayoutMagicIndicator'", LinearLayoutCompat.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.mLayoutBanner = Utils.findRequiredView(source, R.id.layoutBanner, "field 'mLayoutBanner'");
    // The avatar and the title below both call onMemberInfoNavigation, so tapping either one
    // reaches the same handler.
    view = Utils.findRequiredView(source, R.id.author_store_avator, "field 'authorAvatar' and method 'onMemberInfoNavigation'");
    target.authorAvatar = Utils.castView(view, R.id.author_store_avator, "field 'authorAvatar'", AppCompatImageView.class);
    authorAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberInfoNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.author_store_title, "field 'authorNameTitle' and method 'onMemberInfoNavigation'");
    target.authorNameTitle = Utils.castView(view, R.id.author_store_title, "field 'authorNameTitle'", AppCompatTextView.class);
    authorNameTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberInfoNavigation();
      }
    });
    target.itemBanner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'itemBanner'", Banner.class);
    // The two search views share a type but get separate handlers, onEdtSearchClick here and
    // onEdtSearchHeaderClick below.
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onEdtSearchClick'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    etSearchViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdtSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_view_header, "field 'mEtSearchHeaderView' and method 'onEdtSearchHeaderClick'");
    target.mEtSearchHeaderView = Utils.castView(view, R.id.et_search_view_header, "field 'mEtSearchHeaderView'", SearchWithClearView.class);
    etSearchHeaderViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdtSearchHeaderClick();
      }
    });
    target.llSearchLy = Utils.findRequiredView(source, R.id.ll_search_ly, "field 'llSearchLy'");
    target.authorLlys = Utils.findRequiredViewAsType(source, R.id.author_lly_s, "field 'authorLlys'", LinearLayoutCompat.class);
    target.clickToCouponImg = Utils.findRequiredViewAsType(source, R.id.click_to_red, "field 'clickToCouponImg'", AppCompatImageView.class);
    target.clickGifToRedImg = Utils.findRequiredViewAsType(source, R.id.click_gif_to_red, "field 'clickGifToRedImg'", AppCompatImageView.class);
    target.clickSign = Utils.findRequiredViewAsType(source, R.id.click_sign, "field 'clickSign'", AppCompatImageView.class);
    target.clickJika = Utils.findRequiredViewAsType(source, R.id.click_jika, "field 'clickJika'", AppCompatImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.mainMessage = Utils.findRequiredViewAsType(source, R.id.main_message, "field 'mainMessage'", AppCompatTextView.class);
    target.ivWxMessage = Utils.findRequiredViewAsType(source, R.id.ivWxMessage, "field 'ivWxMessage'", IconTextView.class);
    target.txWxMessage = Utils.findRequiredViewAsType(source, R.id.txWxMessage, "field 'txWxMessage'", AppCompatTextView.class);
    target.mainShare = Utils.findRequiredViewAsType(source, R.id.main_share, "field 'mainShare'", AppCompatTextView.class);
    target.magicIndicatorLine = Utils.findRequiredView(source, R.id.magic_indicator_line, "field 'magicIndicatorLine'");
    target.lottieHeader = Utils.findRequiredViewAsType(source, R.id.lottie_header, "field 'lottieHeader'", LottieHeader.class);
    target.llyLayoutConfig = Utils.findRequiredViewAsType(source, R.id.config_layout, "field 'llyLayoutConfig'", LinearLayout.class);
    target.layoutConfigList = Utils.findRequiredViewAsType(source, R.id.config_layout_list, "field 'layoutConfigList'", RecyclerView.class);
    target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", ViewPager2.class);
    target.popTopRoot = Utils.findRequiredViewAsType(source, R.id.pop_top_root, "field 'popTopRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutWxCly, "field 'layoutWxCly' and method 'onClickToWxSq'");
    target.layoutWxCly = Utils.castView(view, R.id.layoutWxCly, "field 'layoutWxCly'", ConstraintLayout.class);
    layoutWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWxSq();
      }
    });
    target.mainConfigDefCly = Utils.findRequiredViewAsType(source, R.id.main_config_def_cly, "field 'mainConfigDefCly'", ConstraintLayout.class);
    target.mainConfigBannerCly = Utils.findRequiredViewAsType(source, R.id.main_config_banner_cly, "field 'mainConfigBannerCly'", ConstraintLayout.class);
    target.configClickLly = Utils.findRequiredViewAsType(source, R.id.config_click_lly, "field 'configClickLly'", LinearLayoutCompat.class);
    // The phone number view calls onServiceRightClick, while the title and icon below share
    // onServiceClick, so changing one handler does not affect the others.
    view = Utils.findRequiredView(source, R.id.tv_service_phone_number, "field 'tvServicePhoneNumber' and method 'onServiceRightClick'");
    target.tvServicePhoneNumber = Utils.castView(view, R.id.tv_service_phone_number, "field 'tvServicePhoneNumber'", MarqueeView.class);
    tvServicePhoneNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceRightClick();
      }
    });
    target.tvServicePhoneSplit = Utils.findRequiredViewAsType(source, R.id.tv_service_phone_split, "field 'tvServicePhoneSplit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_phone_title, "field 'tvServicePhoneTitle' and method 'onServiceClick'");
    target.tvServicePhoneTitle = Utils.castView(view, R.id.tv_service_phone_title, "field 'tvServicePhoneTitle'", TextView.class);
    tvServicePhoneTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_service_phone, "field 'iconServicePhone' and method 'onServiceClick'");
    target.iconServicePhone = Utils.castView(view, R.id.icon_service_phone, "field 'iconServicePhone'", IconTextView.class);
    iconServicePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick();
      }
    });
    target.mAuthorTitleLl = Utils.findRequiredViewAsType(source, R.id.author_title_ll, "field 'mAuthorTitleLl'", HorizontalScrollView.class);
    target.hengFuClyRoot = Utils.findRequiredViewAsType(source, R.id.item_hengfu_cly, "field 'hengFuClyRoot'", ConstraintLayout.class);
    // This id gets only a listener and no field; it is a different id from layoutLeftCl, which was
    // bound to mLayoutLeft above.
    view = Utils.findRequiredView(source, R.id.layoutLeft, "method 'onClickScanQrCode'");
    layoutLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScanQrCode();
      }
    });
  }

  /**
   * Meant to be called once, after the target's view is destroyed, so the delegate stops
   * referencing views that are no longer shown.
   */
  @Override
  public void unbind() {
    IndexDelegate3 target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so this binding counts as released even if a later step
    // fails.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the delegate keeps no views
    // after unbinding; a field added to the constructor must also be added here.
    target.mSwipeRefreshLayout = null;
    target.mIconIndexScan = null;
    target.mLayoutLeft = null;
    target.mIconIndexMessage = null;
    target.mLayoutRight = null;
    target.mlayoutMsgRight = null;
    target.mlayoutRightCl = null;
    target.mLayoutRightMessage = null;
    target.mLayoutToolbar = null;
    target.mTbIndex = null;
    target.mAppBar = null;
    target.mCoordinatorLayout = null;
    target.mRecyclerViewMain = null;
    target.mTvTeamTitle = null;
    target.mIndicator = null;
    target.mainMagicList = null;
    target.mLayoutMagicIndicator = null;
    target.mLayoutBanner = null;
    target.authorAvatar = null;
    target.authorNameTitle = null;
    target.itemBanner = null;
    target.mEtSearchView = null;
    target.mEtSearchHeaderView = null;
    target.llSearchLy = null;
    target.authorLlys = null;
    target.clickToCouponImg = null;
    target.clickGifToRedImg = null;
    target.clickSign = null;
    target.clickJika = null;
    target.rootView = null;
    target.mainMessage = null;
    target.ivWxMessage = null;
    target.txWxMessage = null;
    target.mainShare = null;
    target.magicIndicatorLine = null;
    target.lottieHeader = null;
    target.llyLayoutConfig = null;
    target.layoutConfigList = null;
    target.mMainViewpager = null;
    target.popTopRoot = null;
    target.layoutWxCly = null;
    target.mainConfigDefCly = null;
    target.mainConfigBannerCly = null;
    target.configClickLly = null;
    target.tvServicePhoneNumber = null;
    target.tvServicePhoneSplit = null;
    target.tvServicePhoneTitle = null;
    target.iconServicePhone = null;
    target.mAuthorTitleLl = null;
    target.hengFuClyRoot = null;

    // Each anonymous listener captures target, so removing it from its view cuts the path from the
    // view tree back to the delegate; the kept view is then dropped as well.
    layoutRightClickView.setOnClickListener(null);
    layoutRightClickView = null;
    layoutRightMessageClickView.setOnClickListener(null);
    layoutRightMessageClickView = null;
    authorAvatarClickView.setOnClickListener(null);
    authorAvatarClickView = null;
    authorNameTitleClickView.setOnClickListener(null);
    authorNameTitleClickView = null;
    etSearchViewClickView.setOnClickListener(null);
    etSearchViewClickView = null;
    etSearchHeaderViewClickView.setOnClickListener(null);
    etSearchHeaderViewClickView = null;
    layoutWxClickView.setOnClickListener(null);
    layoutWxClickView = null;
    tvServicePhoneNumberClickView.setOnClickListener(null);
    tvServicePhoneNumberClickView = null;
    tvServicePhoneTitleClickView.setOnClickListener(null);
    tvServicePhoneTitleClickView = null;
    iconServicePhoneClickView.setOnClickListener(null);
    iconServicePhoneClickView = null;
    layoutLeftClickView.setOnClickListener(null);
    layoutLeftClickView = null;
  }
}
