/*
 * Binds the store-list screen's views into a ShopMyTeamStoreListDelegate and routes taps on the
 * choose area and the date label to its handler methods. The constructor resolves each id in the
 * source view and throws IllegalStateException on a missing or mistyped view. unbind nulls the
 * fields and detaches both listeners, and it may run only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMyTeamStoreListDelegate_ViewBinding implements Unbinder {
    private ShopMyTeamStoreListDelegate target;
    private View viewLayoutChoose;
    /**
     * Kept so that unbind can detach the listeners after the matching target fields have already
     * been nulled.
     */
    private View viewTvDateDefine;

    public ShopMyTeamStoreListDelegate_ViewBinding(final ShopMyTeamStoreListDelegate target, View source) {
        this.target = target;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tvSearchType, "field 'mTvSearchType'", AppCompatTextView.class);
        target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", EditWithClearWidget.class);
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
        target.mEtTabLayoutList = Utils.findRequiredViewAsType(source, R.id.et_statistic_list, "field 'mEtTabLayoutList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.layoutChoose, "field 'layoutChoose' and method 'layoutChoose'");
        target.layoutChoose = view;
        this.viewLayoutChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutChoose();
            }
        });
        target.storeSplit = Utils.findRequiredView(source, R.id.storeSplit, "field 'storeSplit'");
        // The date label is fetched untyped, and castView then checks that it is a TextView for
        // the field. The untyped reference carries the click listener and is kept for unbind.
        View view2 = Utils.findRequiredView(source, R.id.tv_date_define, "field 'tvDateDefine' and method 'tvDateDefineClick'");
        target.tvDateDefine = Utils.castView(view2, R.id.tv_date_define, "field 'tvDateDefine'", TextView.class);
        this.viewTvDateDefine = view2;
        // The debouncing listener ignores further taps that come before it re-enables, so a fast
        // double tap calls tvDateDefineClick only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvDateDefineClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so a repeated call throws instead of
        // succeeding silently.
        ShopMyTeamStoreListDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvSearchType = null;
        target.mIconArrow = null;
        target.mEtSearchView = null;
        target.mLayoutSearch = null;
        target.mEtTabLayoutList = null;
        target.layoutChoose = null;
        target.storeSplit = null;
        target.tvDateDefine = null;
        // Detaching the listeners breaks the link from these views back to the delegate that each
        // anonymous listener captured.
        this.viewLayoutChoose.setOnClickListener(null);
        this.viewLayoutChoose = null;
        this.viewTvDateDefine.setOnClickListener(null);
        this.viewTvDateDefine = null;
    }
}
