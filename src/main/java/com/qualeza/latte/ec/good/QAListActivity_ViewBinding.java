/*
 * Connects the question-list screen's views to the activity: the title, toolbar parts, a
 * badge-capable right icon, a Lottie refresh header, the list and its refresh layout. A tap on the
 * back icon is routed to onClick. Because iconBack is the only view with a listener, it is the
 * only View this binding keeps for unbind. unbind clears every field and that one listener, and it
 * may run only once.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.header.LottieHeader;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QAListActivity_ViewBinding implements Unbinder {
  private QAListActivity target;

  private View iconBackView;

  public QAListActivity_ViewBinding(QAListActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public QAListActivity_ViewBinding(final QAListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The description names both the field and onClick, so an error raised for this id reports
    // both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Unlike on the comment screens, iconRight gets only a field here, typed as
    // BGABadgeIconTextView, and no click listener.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if the layout lacks this id or declares it as a class other than LottieHeader.
    target.mLottieHeader = Utils.findRequiredViewAsType(source, R.id.lottie_header, "field 'mLottieHeader'", LottieHeader.class);
    target.mQaList = Utils.findRequiredViewAsType(source, R.id.qa_list, "field 'mQaList'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QAListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mLottieHeader = null;
    target.mQaList = null;
    target.mPtr = null;

    // Detaching the only listener releases the handler that captures the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
