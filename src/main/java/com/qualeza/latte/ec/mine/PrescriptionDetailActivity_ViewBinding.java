/*
 * Binds PrescriptionDetailActivity's title bar, image and notice views by id. It wires taps on the
 * back icon and the image to onBack and onShowBig, and undoes all of this in unbind. Only the two
 * clickable views are kept here, so that unbind can detach their listeners; a second unbind
 * throws.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PrescriptionDetailActivity_ViewBinding implements Unbinder {
  private PrescriptionDetailActivity target;

  private View iconBackView;

  private View ivImageView;

  /**
   * Searches from the window's decor view, so the ids resolve anywhere in the activity's layout.
   */
  public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionDetailActivity_ViewBinding(final PrescriptionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Looked up once because it is both the mIconBack field and the onBack trigger; the cast fails
    // if the view is not an IconTextView.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    // Bound as a badge-capable icon, so the layout's iconRight view must be a
    // BGABadgeIconTextView.
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // Tapping the image calls onShowBig through a debounced listener.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'imageView' and method 'onShowBig'");
    target.imageView = Utils.castView(view, R.id.ivImage, "field 'imageView'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowBig();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    PrescriptionDetailActivity target = this.target;
    // A repeated unbind throws here instead of failing on the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.imageView = null;
    target.tvNotice = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
