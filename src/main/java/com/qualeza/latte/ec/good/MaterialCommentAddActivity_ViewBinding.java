/*
 * Connects the add-comment screen's product summary, toolbar, picture list and text box to the
 * activity, and routes three taps (back, commit and the right toolbar icon) to its handlers. Views
 * are looked up under the given root, cast to their declared types and stored on the target.
 * Clickable views are also kept here so unbind can detach their listeners. unbind clears both the
 * fields and the listeners, and it may run only once.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MaterialCommentAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as already cleared.
   */
  private MaterialCommentAddActivity target;

  private View iconBackView;

  private View addCommentView;

  private View iconRightView;

  public MaterialCommentAddActivity_ViewBinding(MaterialCommentAddActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialCommentAddActivity_ViewBinding(final MaterialCommentAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodTitle, "field 'tvGoodTitle'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recyclerPicture = Utils.findRequiredViewAsType(source, R.id.recyclerPicture, "field 'recyclerPicture'", RecyclerView.class);
    target.ivGoodThumb = Utils.findRequiredViewAsType(source, R.id.ivGoodThumb, "field 'ivGoodThumb'", ImageView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    // tvAddComment and iconRight are bound to methods only, so the activity gets no field for
    // these views and the looked-up view is used just to attach the listener.
    view = Utils.findRequiredView(source, R.id.tvAddComment, "method 'onCommit'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    MaterialCommentAddActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine view fields are cleared here; the two method-only views never had fields on
    // the target.
    target.tvPrice = null;
    target.tvGoodTitle = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.recyclerPicture = null;
    target.ivGoodThumb = null;
    target.edtContent = null;

    // All three stored views lose their listeners, and their references are dropped, so the
    // captured activity is released.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
  }
}
