/*
 * Finds the views of a MineDrugIDDelegate screen by resource id, stores them in the delegate's
 * fields, and wires four clickable views to its handler methods. The two-argument constructor does
 * all the binding by searching the given root view. The one-argument form uses the target's window
 * decor view as that root. Views that are only clicked, with no field on the target, are kept in
 * this class so that unbind can detach their listeners. Construct it once, then call unbind at
 * most once, since it clears both the fields and the listeners.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.EditText;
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

public class MineDrugIDDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private MineDrugIDDelegate target;

  /**
   * Kept so that unbind can remove the click listener; the same object is also stored in
   * target.mIconBack.
   */
  private View iconBackView;

  private View tvSaveView;

  private View layoutPictureFontView;

  private View layoutPictureBackView;

  public MineDrugIDDelegate_ViewBinding(MineDrugIDDelegate target) {
    // Searches the whole window tree, so every id bound below must exist somewhere in the window's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MineDrugIDDelegate_ViewBinding(final MineDrugIDDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the member in that exception's message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Looked up once and used twice, cast into the target field and given a listener, so a single
    // view serves both roles.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener ignores a click that comes before the previous click's re-enable has
    // run on the main thread, so a rapid double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.drug_id_relation, "field 'tvRelation'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.drug_id_reason, "field 'tvReason'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.drug_id_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.drug_id_age, "field 'tvAge'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.drug_id_sex, "field 'tvSex'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.drug_id_card, "field 'tvIdCard'", TextView.class);
    // The save view is bound the same way as the back icon: stored on the target and routed to
    // saveClick.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'saveClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.drug_id_phone, "field 'edtPhone'", EditText.class);
    // Click-only view: no target field is set, so layoutPictureFontView is the only reference used
    // to detach the listener later.
    view = Utils.findRequiredView(source, R.id.layoutPictureFont, "method 'onClickToIdCardZ'");
    layoutPictureFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToIdCardZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPictureBack, "method 'onClickToIdCardF'");
    layoutPictureBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToIdCardF();
      }
    });
  }

  @Override
  public void unbind() {
    MineDrugIDDelegate target = this.target;
    // A second unbind finds target already null and throws, so the sequence bind, unbind, unbind
    // fails on the last call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.tvRelation = null;
    target.tvReason = null;
    target.ivBack = null;
    target.ivFront = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvIdCard = null;
    target.tvSave = null;
    target.edtPhone = null;

    // Each anonymous listener captures target, so leaving it attached would keep the delegate
    // reachable through its views after unbinding.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    layoutPictureFontView.setOnClickListener(null);
    layoutPictureFontView = null;
    layoutPictureBackView.setOnClickListener(null);
    layoutPictureBackView = null;
  }
}
