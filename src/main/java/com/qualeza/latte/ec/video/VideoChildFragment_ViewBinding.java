/*
 * Binds the video child fragment's views. The constructor looks up each required view in source,
 * assigns it to the matching field on the fragment, and wires two debounced click listeners that
 * call onMoreClick and onGoodPop. unbind must run once, after binding, to null every field and
 * detach those listeners.
 */
package com.qualeza.latte.ec.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.video.MainVideo;
import com.joanzapata.iconify.widget.IconTextView;

public class VideoChildFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private VideoChildFragment target;

  /**
   * These two views are kept so unbind can remove the click listeners it attached.
   */
  private View tvShowInfoMoreView;

  private View tvGoodShowMoreView;

  public VideoChildFragment_ViewBinding(final VideoChildFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvLikeNumber'", TextView.class);
    target.iconLike = Utils.findRequiredViewAsType(source, R.id.iconLike, "field 'iconLike'", IconTextView.class);
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.iconShare, "field 'iconShare'", IconTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'tvInfoTitle'", TextView.class);
    // The view is found and cast in separate steps because the raw View is also needed to attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvShowInfoMore, "field 'tvShowInfoMore' and method 'onMoreClick'");
    target.tvShowInfoMore = Utils.castView(view, R.id.tvShowInfoMore, "field 'tvShowInfoMore'", TextView.class);
    tvShowInfoMoreView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", MainVideo.class);
    // layoutGoods and layoutAddCart are bound as plain View, with no type check.
    target.layoutGoods = Utils.findRequiredView(source, R.id.layoutGoods, "field 'layoutGoods'");
    target.ivGood2 = Utils.findRequiredViewAsType(source, R.id.ivGood2, "field 'ivGood2'", ImageView.class);
    target.ivGood1 = Utils.findRequiredViewAsType(source, R.id.ivGood1, "field 'ivGood1'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodTitle, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodPrice, "field 'tvGoodPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoodShowMore, "field 'tvGoodShowMore' and method 'onGoodPop'");
    target.tvGoodShowMore = Utils.castView(view, R.id.tvGoodShowMore, "field 'tvGoodShowMore'", TextView.class);
    tvGoodShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodPop();
      }
    });
    target.tvGoodSaleNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodSaleNumber, "field 'tvGoodSaleNumber'", TextView.class);
    target.layoutAddCart = Utils.findRequiredView(source, R.id.layoutAddCart, "field 'layoutAddCart'");
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", SeekBar.class);
    target.layoutSeek = Utils.findRequiredViewAsType(source, R.id.layoutSeek, "field 'layoutSeek'", LinearLayout.class);
    // The field names don't all match their ids: seekBar is bound to progress, and tvTool to
    // tvTotal.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", SeekBar.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'layoutInfo'", NestedScrollView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTool'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoChildFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so this check catches repeated
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLikeNumber = null;
    target.iconLike = null;
    target.iconShare = null;
    target.tvInfo = null;
    target.tvInfoTitle = null;
    target.tvShowInfoMore = null;
    target.videoPlayer = null;
    target.layoutGoods = null;
    target.ivGood2 = null;
    target.ivGood1 = null;
    target.tvGoodTitle = null;
    target.tvGoodPrice = null;
    target.tvGoodShowMore = null;
    target.tvGoodSaleNumber = null;
    target.layoutAddCart = null;
    target.progressbar = null;
    target.layoutSeek = null;
    target.seekBar = null;
    target.layoutInfo = null;
    target.tvCurrent = null;
    target.tvTool = null;

    // The anonymous listeners capture the fragment, so they are removed to keep the views from
    // holding it after unbind.
    tvShowInfoMoreView.setOnClickListener(null);
    tvShowInfoMoreView = null;
    tvGoodShowMoreView.setOnClickListener(null);
    tvGoodShowMoreView = null;
  }
}
