/*
 * Binds ShopManagerDelegate's shop-profile form views to its fields and routes eight click targets
 * to its handler methods. The back icon goes to onReturnClick, the save button to onSaveClick and
 * the layoutBg row to onBackClick. The avatar, QR, ID card, WeChat and phone rows are bound for
 * clicks only: each is stored in this class alone, never in the target, and forwards to its own
 * handler. unbind() clears every field written into the target, then detaches and drops all eight
 * listeners. It throws if it is called again.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopManagerDelegate_ViewBinding implements Unbinder {
  /**
   * Bound target, set once in the constructor and nulled by unbind(); a null value means the
   * bindings were already cleared.
   */
  private ShopManagerDelegate target;

  /**
   * Each of these eight fields holds a clickable view so unbind() can remove its listener. Five of
   * them are the only references this binding keeps to those rows.
   */
  private View iconBackView;

  private View btnSaveView;

  private View layoutBgView;

  private View layoutAvatarView;

  private View layoutQrView;

  private View layoutIDCardView;

  private View layoutWxView;

  private View layoutPhoneView;

  public ShopManagerDelegate_ViewBinding(ShopManagerDelegate target) {
    // The single-argument form takes the target's window decor view as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShopManagerDelegate_ViewBinding(final ShopManagerDelegate target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field in quotes, when the id
    // is absent or has the wrong view class, so layout and field types must agree.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The back icon calls onReturnClick rather than a method named after "back"; onBackClick is
    // wired to layoutBg below.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onReturnClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'mEdtNickName'", AppCompatEditText.class);
    target.mEdtInfo = Utils.findRequiredViewAsType(source, R.id.edtInfo, "field 'mEdtInfo'", AppCompatEditText.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", AppCompatImageView.class);
    // edtPhone is cast to AppCompatTextView, so the layout's view must be that class or a
    // subclass, and the field's type must accept it.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatTextView.class);
    target.mEdtWechat = Utils.findRequiredViewAsType(source, R.id.edtWechat, "field 'mEdtWechat'", AppCompatEditText.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    // The save button is stored in mBtnSave and also forwards debounced clicks to onSaveClick, so
    // a quick double tap calls it once.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onSaveClick'");
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", AppCompatButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.mTvWechatImgTitle = Utils.findRequiredViewAsType(source, R.id.tvWechatImgTitle, "field 'mTvWechatImgTitle'", AppCompatTextView.class);
    target.mTvAvatarTitle = Utils.findRequiredViewAsType(source, R.id.tvAvatarTitle, "field 'mTvAvatarTitle'", AppCompatTextView.class);
    target.mLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.layoutSwitch, "field 'mLayoutSwitch'", LinearLayoutCompat.class);
    // The layoutBg row both fills mLayoutBg and calls onBackClick when tapped.
    view = Utils.findRequiredView(source, R.id.layoutBg, "field 'mLayoutBg' and method 'onBackClick'");
    target.mLayoutBg = Utils.castView(view, R.id.layoutBg, "field 'mLayoutBg'", LinearLayoutCompat.class);
    layoutBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The id switchButton is bound to a field named mSwitchCompat, so renaming either side must
    // keep this id-to-field pairing.
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'mSwitchCompat'", SwitchCompat.class);
    // iconArrow1 to iconArrow4 map in order onto mIcon1 to mIcon4.
    target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.iconArrow1, "field 'mIcon1'", IconTextView.class);
    target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.iconArrow2, "field 'mIcon2'", IconTextView.class);
    target.mIcon3 = Utils.findRequiredViewAsType(source, R.id.iconArrow3, "field 'mIcon3'", IconTextView.class);
    target.mIcon4 = Utils.findRequiredViewAsType(source, R.id.iconArrow4, "field 'mIcon4'", IconTextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'mTvWx'", AppCompatTextView.class);
    // Bound only for its click: the description names just the method, and no cast or target field
    // is involved.
    view = Utils.findRequiredView(source, R.id.layoutAvatar, "method 'onAvtarClick'");
    layoutAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvtarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutQr, "method 'onQrClick'");
    layoutQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIDCard, "method 'onlayoutIDCardClick'");
    layoutIDCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayoutIDCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWx, "method 'onWxClick'");
    layoutWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPhone, "method 'onPhoneClick'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopManagerDelegate target = this.target;
    // A second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field written into the target during binding is nulled, so the delegate no longer
    // holds views after unbinding.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtNickName = null;
    target.mEdtInfo = null;
    target.mIvAvatar = null;
    target.mIvBack = null;
    target.mEdtPhone = null;
    target.mEdtWechat = null;
    target.mIvQr = null;
    target.mBtnSave = null;
    target.mTvWechatImgTitle = null;
    target.mTvAvatarTitle = null;
    target.mLayoutSwitch = null;
    target.mLayoutBg = null;
    target.mSwitchCompat = null;
    target.mIcon1 = null;
    target.mIcon2 = null;
    target.mIcon3 = null;
    target.mIcon4 = null;
    target.mTvWx = null;

    // All eight listeners are removed, including those of the five click-only rows, because each
    // anonymous listener captures the target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    layoutBgView.setOnClickListener(null);
    layoutBgView = null;
    layoutAvatarView.setOnClickListener(null);
    layoutAvatarView = null;
    layoutQrView.setOnClickListener(null);
    layoutQrView = null;
    layoutIDCardView.setOnClickListener(null);
    layoutIDCardView = null;
    layoutWxView.setOnClickListener(null);
    layoutWxView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
  }
}
