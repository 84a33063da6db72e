/*
 * Connects the views of a GoodDetailReportDelegate layout to its fields, then clears them again.
 * Construction looks up each view by id under a source view and stores it on the target, and
 * unbind nulls the same fields. The two lists must stay in step when a field is added or removed.
 * unbind may run only once for each binding.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.joanzapata.iconify.widget.IconTextView;

public class GoodDetailReportDelegate_ViewBinding implements Unbinder {
  private GoodDetailReportDelegate target;

  /**
   * Uses the target's window decor view as the search root, so the views can be found anywhere in
   * that window's hierarchy.
   */
  public GoodDetailReportDelegate_ViewBinding(GoodDetailReportDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailReportDelegate_ViewBinding(GoodDetailReportDelegate target, View source) {
    this.target = target;

    // Each lookup must find a view of the named type under source. Butter Knife's required lookup
    // throws instead of returning null, and the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.good_report_magic, "field 'magicIndicator'", RecyclerView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.good_report_viewpager, "field 'viewPager2'", ViewPager2.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.good_report_goods_img, "field 'goodsImg'", AppCompatImageView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    GoodDetailReportDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.magicIndicator = null;
    target.viewPager2 = null;
    target.goodsImg = null;
    target.pdfView = null;
  }
}
