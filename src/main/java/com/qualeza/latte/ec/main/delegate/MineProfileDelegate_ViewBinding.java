/*
 * Connects MineProfileDelegate to its layout. The constructor finds each required view in the
 * root, stores it in the fragment's fields and attaches debounced click listeners for the three
 * click handlers. unbind must come after the constructor and may run once: it nulls the fields,
 * removes the listeners, and throws on a second call.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;

public class MineProfileDelegate_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private MineProfileDelegate target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View mTvChooseTextView;
    private View mIcon1View;
    private View mTvSelectResetView;

    public MineProfileDelegate_ViewBinding(final MineProfileDelegate target, View source) {
        this.target = target;

        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", AppCompatTextView.class);
        // tvChooseText is both a field and a click target, so it is looked up once and then cast,
        // rather than found twice.
        View view = Utils.findRequiredView(source, R.id.tvChooseText, "field 'mTvChooseText' and method 'onFillerClick'");
        target.mTvChooseText = Utils.castView(view, R.id.tvChooseText, "field 'mTvChooseText'", AppCompatTextView.class);
        mTvChooseTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFillerClick();
            }
        });
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", LinearLayoutCompat.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mFillerWidget = Utils.findRequiredViewAsType(source, R.id.fillterWidget, "field 'mFillerWidget'", FilterWidget.class);
        target.mLayoutFilterResult = Utils.findRequiredViewAsType(source, R.id.layoutFilterResult, "field 'mLayoutFilterResult'", LinearLayoutCompat.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", AppCompatTextView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mSearchView'", SearchWithClearView.class);
        // icon1 and tvSelectReset only receive clicks and have no field on the fragment.
        view = Utils.findRequiredView(source, R.id.icon1, "method 'onFiller1Click'");
        mIcon1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFiller1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectReset, "method 'onSelectResetClick'");
        mTvSelectResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectResetClick();
            }
        });
    }

    @Override
    public void unbind() {
        MineProfileDelegate target = this.target;
        // A second unbind fails here instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which its network callbacks check
        // before touching the swipe layout.
        target.mTvMoney = null;
        target.mTvChooseText = null;
        target.mLayoutTop = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mFillerWidget = null;
        target.mLayoutFilterResult = null;
        target.mTvResult = null;
        target.mSearchView = null;

        // Removing the listeners drops the listeners' reference to the fragment.
        mTvChooseTextView.setOnClickListener(null);
        mTvChooseTextView = null;
        mIcon1View.setOnClickListener(null);
        mIcon1View = null;
        mTvSelectResetView.setOnClickListener(null);
        mTvSelectResetView = null;
    }
}
