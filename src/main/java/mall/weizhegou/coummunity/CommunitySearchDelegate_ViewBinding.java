/*
 * Binds CommunitySearchDelegate's views and click handlers from a layout root, and releases them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each required view, stores it in the matching field, and
 * attaches debouncing click listeners that call onDelete, onBackClick and onClickBack. unbind
 * reverses all of this and may run only once per binding.
 */
package mall.weizhegou.coummunity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ui.widget.SearchInSearchDelegateView;
import com.joanzapata.iconify.widget.IconTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommunitySearchDelegate_ViewBinding implements Unbinder {
  private CommunitySearchDelegate target;

  /**
   * Views that carry click listeners are kept here so that unbind can detach those listeners.
   */
  private View viewIconDelete;

  private View viewIconBack;

  private View viewTvCancel;

  @UiThread
  public CommunitySearchDelegate_ViewBinding(CommunitySearchDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunitySearchDelegate_ViewBinding(final CommunitySearchDelegate target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws, quoting the given field or method description, when the id
    // is missing or the view has the wrong type.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layoutHistory, "field 'mLayoutHistory'", TagFlowLayout.class);
    target.mLayoutGuess = Utils.findRequiredViewAsType(source, R.id.layoutGuess, "field 'mLayoutGuess'", TagFlowLayout.class);
    target.mLayoutHotList = Utils.findRequiredViewAsType(source, R.id.layoutHotList, "field 'mLayoutHotList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iconDelete, "field 'mIconDelete' and method 'onDelete'");
    target.mIconDelete = Utils.castView(view, R.id.iconDelete, "field 'mIconDelete'", IconTextView.class);
    viewIconDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mSearchEdit'", SearchInSearchDelegateView.class);
    target.searchHistoryLly = Utils.findRequiredViewAsType(source, R.id.search_history_lly, "field 'searchHistoryLly'", LinearLayout.class);
    // iconBack and tvCancel have listeners but no field of their own, so they are kept only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClickBack'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitySearchDelegate target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mLayoutHistory = null;
    target.mLayoutGuess = null;
    target.mLayoutHotList = null;
    target.mIconDelete = null;
    target.mSearchEdit = null;
    target.searchHistoryLly = null;

    // Listeners are removed so the views no longer reference the activity through the click
    // callbacks.
    viewIconDelete.setOnClickListener(null);
    viewIconDelete = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
