/*
 * Binds YearCardDetailActivity's toolbar, title, back icon, list, content layout and two plain
 * views to its fields, and routes back-icon clicks to onBackClick; unbind clears them all,
 * detaches that listener, and throws if called a second time.
 */
package mall.weizhegou.shop.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.R;

public class YearCardDetailActivity_ViewBinding implements Unbinder {
  private YearCardDetailActivity target;

  private View iconBackView;

  public YearCardDetailActivity_ViewBinding(YearCardDetailActivity target) {
    // Looks up views under the decor view, so this needs the activity's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public YearCardDetailActivity_ViewBinding(final YearCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Throws IllegalStateException if iconBack is missing or not an IconTextView; the same view
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mYearDList = Utils.findRequiredViewAsType(source, R.id.year_detail_list, "field 'mYearDList'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ConstraintLayout.class);
    // These two are bound as plain View with no type check, so any view type with these ids is
    // accepted.
    target.guideline_2 = Utils.findRequiredView(source, R.id.guideline_2, "field 'guideline_2'");
    target.ivBottom = Utils.findRequiredView(source, R.id.ivBottom, "field 'ivBottom'");
  }

  @Override
  public void unbind() {
    YearCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mYearDList = null;
    target.layoutContent = null;
    target.guideline_2 = null;
    target.ivBottom = null;

    // Detaching the listener releases the reference to the activity that the anonymous class
    // holds.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
