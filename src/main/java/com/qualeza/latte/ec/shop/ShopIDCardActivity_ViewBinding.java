/*
 * Binds the ShopIDCardActivity's view fields to the views in its layout and connects three click
 * targets to activity methods: the back icon to onClick, the confirm layout to onSureCommit and
 * the select icon to onSelectAllClick. The constructor finds each view by id, casts it to the
 * field's type and writes it straight into the activity. It keeps private references to the three
 * clickable views. unbind() later nulls every field it assigned and detaches those three
 * listeners, and it may run only once per binding.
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

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopIDCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until unbind(), which sets it to null
   * and uses that null as its "already cleared" marker.
   */
  private ShopIDCardActivity target;

  /**
   * Clickable views are kept here only so unbind() can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View iconBackView;

  private View layoutSureView;

  private View iconSelectView;

  public ShopIDCardActivity_ViewBinding(ShopIDCardActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopIDCardActivity_ViewBinding(final ShopIDCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
    // message, if the id is absent or the view is not of the given class, so a layout mismatch
    // fails here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The back icon is looked up once and reused for the typed field, the saved reference and the
    // click listener, so all three share one view instance.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // dispatched, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextBoldView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", AppCompatTextView.class);
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'mIvFront'", AppCompatImageView.class);
    target.mTvFrontTitle = Utils.findRequiredViewAsType(source, R.id.tvFrontTitle, "field 'mTvFrontTitle'", AppCompatTextView.class);
    target.mLayoutPictureFont = Utils.findRequiredViewAsType(source, R.id.layoutPictureFont, "field 'mLayoutPictureFont'", LinearLayoutCompat.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", AppCompatImageView.class);
    target.mTvBackTitle = Utils.findRequiredViewAsType(source, R.id.tvBackTitle, "field 'mTvBackTitle'", AppCompatTextView.class);
    target.mLayoutPictureBack = Utils.findRequiredViewAsType(source, R.id.layoutPictureBack, "field 'mLayoutPictureBack'", LinearLayoutCompat.class);
    target.mCrossInfoName = Utils.findRequiredViewAsType(source, R.id.cross_info_name, "field 'mCrossInfoName'", AppCompatTextView.class);
    target.mCrossInfoNameDesc = Utils.findRequiredViewAsType(source, R.id.cross_info_name_desc, "field 'mCrossInfoNameDesc'", AppCompatTextView.class);
    // Bound as a plain View with no cast, so the field only needs to be of type View.
    target.mLineSplite = Utils.findRequiredView(source, R.id.line_splite, "field 'mLineSplite'");
    target.mCrossInfoId = Utils.findRequiredViewAsType(source, R.id.cross_info_id, "field 'mCrossInfoId'", AppCompatTextView.class);
    target.mCrossInfoIdDesc = Utils.findRequiredViewAsType(source, R.id.cross_info_id_desc, "field 'mCrossInfoIdDesc'", AppCompatTextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", ConstraintLayout.class);
    // Tapping the confirm layout calls onSureCommit on the activity; the view is also stored in
    // mLayoutSure.
    view = Utils.findRequiredView(source, R.id.layoutSure, "field 'mLayoutSure' and method 'onSureCommit'");
    target.mLayoutSure = Utils.castView(view, R.id.layoutSure, "field 'mLayoutSure'", LinearLayoutCompat.class);
    layoutSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureCommit();
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
    // Tapping the select icon calls onSelectAllClick; the same view is stored in mIconSelect.
    view = Utils.findRequiredView(source, R.id.iconSelect, "field 'mIconSelect' and method 'onSelectAllClick'");
    target.mIconSelect = Utils.castView(view, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
    iconSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
    target.mLoginAuthorLly = Utils.findRequiredViewAsType(source, R.id.login_author_lly, "field 'mLoginAuthorLly'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopIDCardActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to the views after unbinding.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mIvFront = null;
    target.mTvFrontTitle = null;
    target.mLayoutPictureFont = null;
    target.mIvBack = null;
    target.mTvBackTitle = null;
    target.mLayoutPictureBack = null;
    target.mCrossInfoName = null;
    target.mCrossInfoNameDesc = null;
    target.mLineSplite = null;
    target.mCrossInfoId = null;
    target.mCrossInfoIdDesc = null;
    target.mLayoutInfo = null;
    target.mLayoutSure = null;
    target.mTvNotice = null;
    target.mIconSelect = null;
    target.mTvAuth = null;
    target.mLoginAuthorLly = null;

    // Detaching listeners is needed because each anonymous listener captures the activity, so the
    // views would otherwise keep it reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutSureView.setOnClickListener(null);
    layoutSureView = null;
    iconSelectView.setOnClickListener(null);
    iconSelectView = null;
  }
}
