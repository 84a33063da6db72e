/*
 * Binds the views of a MineDrugVDelegate screen, including the toolbar, a RecyclerView list inside
 * a SmartRefreshLayout, a bottom panel and an input field, into the delegate's fields. It also
 * routes four clickable views to the delegate's handlers. The two-argument constructor performs
 * every lookup against a root view, and the one-argument form passes the target's window decor
 * view. Separate View fields keep the clickable views so that unbind can strip their listeners
 * after nulling all fifteen target fields. Call unbind once, after the screen's views are no
 * longer used.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineDrugVDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the bindings as already
   * released.
   */
  private MineDrugVDelegate target;

  private View iconBackView;

  private View tvShowView;

  private View iconFaceView;

  /**
   * Only reference to the picture icon, because no target field receives it.
   */
  private View iconShowPictureView;

  public MineDrugVDelegate_ViewBinding(MineDrugVDelegate target) {
    // Uses the decor view, so the lookup covers the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MineDrugVDelegate_ViewBinding(final MineDrugVDelegate target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when the id is missing or of another type, so a
    // layout lacking any of these ids fails during construction, not later on use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon calls onBackFish rather than a plain back handler, and also fills
    // target.mIconBack.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackFish'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackFish();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mFrgList and mPtr are separate lookups; nothing here links the list to the refresh layout
    // beyond both being in the same tree.
    target.mFrgList = Utils.findRequiredViewAsType(source, R.id.fg_drug_list, "field 'mFrgList'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.mTvJz = Utils.findRequiredViewAsType(source, R.id.tv_jz, "field 'mTvJz'", AppCompatTextView.class);
    target.mTvWz = Utils.findRequiredViewAsType(source, R.id.tv_wz, "field 'mTvWz'", AppCompatTextView.class);
    target.mTvKf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'mTvKf'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'showToolsFunction'");
    target.tvShow = Utils.castView(view, R.id.tvShow, "field 'tvShow'", AppCompatTextView.class);
    tvShowView = view;
    // Repeated taps are debounced: a tap arriving before the previous tap's re-enable has run on
    // the main thread is dropped, so showToolsFunction runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showToolsFunction();
      }
    });
    target.layoutBottomShow = Utils.findRequiredViewAsType(source, R.id.layoutBottomShow, "field 'layoutBottomShow'", LinearLayoutCompat.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iconFace, "field 'mIconFace' and method 'onFaceClick'");
    target.mIconFace = Utils.castView(view, R.id.iconFace, "field 'mIconFace'", AppCompatImageView.class);
    iconFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick();
      }
    });
    // Click-only lookup: the view is kept in iconShowPictureView purely so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iconShow_Picture, "method 'onImgShowClick'");
    iconShowPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgShowClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineDrugVDelegate target = this.target;
    // Guards against double release: a second unbind throws "Bindings already cleared." instead of
    // reaching the listener fields, which are null by then.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mFrgList = null;
    target.mPtr = null;
    target.mTvJz = null;
    target.mTvWz = null;
    target.mTvKf = null;
    target.tvShow = null;
    target.layoutBottomShow = null;
    target.mEditText = null;
    target.mIconFace = null;

    // The anonymous listeners hold target, so clearing them keeps the views from holding the
    // delegate after unbinding.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    iconFaceView.setOnClickListener(null);
    iconFaceView = null;
    iconShowPictureView.setOnClickListener(null);
    iconShowPictureView = null;
  }
}
