/*
 * Wires FriendsFindActivity to its layout: each bound field is looked up by id and assigned, and
 * three views get debounced click listeners that call onBackClick, onSearchClick and linkSharePop.
 * The clickable views are also kept here so that unbind, after clearing every bound field of the
 * activity, can detach their listeners. Each binding may be unbound once.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mall.weizhegou.shop.wwhome.R;

public class FriendsFindActivity_ViewBinding implements Unbinder {
  private FriendsFindActivity target;

  /**
   * Kept only so unbind can remove the listener after the activity's own field has been nulled.
   */
  private View iconBackClickView;

  private View layoutSearchClickView;

  private View layoutLinkClickView;

  @UiThread
  public FriendsFindActivity_ViewBinding(FriendsFindActivity target) {
    // Without an explicit root, the window's decor view is searched, so every id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsFindActivity_ViewBinding(final FriendsFindActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Found as a plain View first because the same instance is stored in the field after the cast
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackClickView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'mLayoutSearch' and method 'onSearchClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
    layoutSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLink, "field 'mLayoutLink' and method 'linkSharePop'");
    target.mLayoutLink = Utils.castView(view, R.id.layoutLink, "field 'mLayoutLink'", LinearLayoutCompat.class);
    layoutLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkSharePop();
      }
    });
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'mTvPeople'", TextBoldView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFindActivity target = this.target;
    // A second unbind fails at once instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mLayoutSearch = null;
    target.mLayoutLink = null;
    target.mTvPeople = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listeners capture the activity, so leaving them attached would keep it reachable through
    // these views.
    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
    layoutSearchClickView.setOnClickListener(null);
    layoutSearchClickView = null;
    layoutLinkClickView.setOnClickListener(null);
    layoutLinkClickView = null;
  }
}
