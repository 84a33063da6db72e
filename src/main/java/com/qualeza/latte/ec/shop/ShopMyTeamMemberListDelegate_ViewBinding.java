/*
 * Binds the member-list screen's views into the fields of a ShopMyTeamMemberListDelegate and wires
 * four clickable areas to its handler methods. The constructor looks up each view in the given
 * source view. Butter Knife's Utils throws if an id is missing or the view has the wrong type.
 * unbind undoes all of this and may be called only once. The binding keeps its own references to
 * the clickable views so it can still detach their listeners after the target's fields have been
 * set to null.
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

public class ShopMyTeamMemberListDelegate_ViewBinding implements Unbinder {
    private ShopMyTeamMemberListDelegate target;
    /**
     * These clickable views are held here, not only on the target. unbind nulls the target fields
     * before it removes the listeners, and the visit, order-time and amount views have no field on
     * the target at all.
     */
    private View viewLayoutChoose;
    private View viewLayoutAmount;
    private View viewLayoutOrderTime;
    private View viewLayoutVisit;

    /**
     * source must already hold the inflated layout. Each required lookup throws
     * IllegalStateException naming the quoted field or method when the id is absent, and the typed
     * lookups also throw when the view is of another class.
     */
    public ShopMyTeamMemberListDelegate_ViewBinding(final ShopMyTeamMemberListDelegate target, View source) {
        this.target = target;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tvSearchType, "field 'mTvSearchType'", AppCompatTextView.class);
        target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
        target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", EditWithClearWidget.class);
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
        target.mEtTabLayoutList = Utils.findRequiredViewAsType(source, R.id.et_statistic_list, "field 'mEtTabLayoutList'", RecyclerView.class);
        // One view is both the target's layoutChoose field and the click source for its
        // layoutChoose method, so it is looked up once and stored in both places.
        View view = Utils.findRequiredView(source, R.id.layoutChoose, "field 'layoutChoose' and method 'layoutChoose'");
        target.layoutChoose = view;
        this.viewLayoutChoose = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself,
        // so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutChoose();
            }
        });
        target.layoutSort = Utils.findRequiredView(source, R.id.layout_sort, "field 'layoutSort'");
        target.iconTopAmount = Utils.findRequiredViewAsType(source, R.id.icon_top_amount, "field 'iconTopAmount'", IconTextView.class);
        target.iconBottomAmount = Utils.findRequiredViewAsType(source, R.id.icon_bottom_amount, "field 'iconBottomAmount'", IconTextView.class);
        target.iconTopOrderTime = Utils.findRequiredViewAsType(source, R.id.icon_top_order_time, "field 'iconTopOrderTime'", IconTextView.class);
        target.iconBottomOrderTime = Utils.findRequiredViewAsType(source, R.id.icon_bottom_order_time, "field 'iconBottomOrderTime'", IconTextView.class);
        target.iconTopVisit = Utils.findRequiredViewAsType(source, R.id.icon_top_visit, "field 'iconTopVisit'", IconTextView.class);
        target.iconBottomVisit = Utils.findRequiredViewAsType(source, R.id.icon_bottom_visit, "field 'iconBottomVisit'", IconTextView.class);
        target.tvReleaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_release_info, "field 'tvReleaseInfo'", TextView.class);
        // The visit area is bound only for its click and the target gets no field for it.
        // viewLayoutVisit is therefore the only reference available for removing the listener.
        View view2 = Utils.findRequiredView(source, R.id.layout_visit, "method 'onLayoutVisit'");
        this.viewLayoutVisit = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutVisit();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.layout_order_time, "method 'onLayoutOrderTime'");
        this.viewLayoutOrderTime = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutOrderTime();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.layout_amount, "method 'onLayoutAmount'");
        this.viewLayoutAmount = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutAmount();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before this.target is cleared so its fields can still be
        // nulled. On a second call the local is null and the method throws, so callers must unbind
        // exactly once.
        ShopMyTeamMemberListDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these fields keeps the delegate from holding on to views from a hierarchy it no
        // longer shows.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvSearchType = null;
        target.mIconArrow = null;
        target.mEtSearchView = null;
        target.mLayoutSearch = null;
        target.mEtTabLayoutList = null;
        target.layoutChoose = null;
        target.layoutSort = null;
        target.iconTopAmount = null;
        target.iconBottomAmount = null;
        target.iconTopOrderTime = null;
        target.iconBottomOrderTime = null;
        target.iconTopVisit = null;
        target.iconBottomVisit = null;
        target.tvReleaseInfo = null;
        // Listeners are removed through the binding's own references because target.layoutChoose
        // was already set to null above. Each anonymous listener captures target, so leaving it
        // attached would keep the delegate reachable from its views.
        this.viewLayoutChoose.setOnClickListener(null);
        this.viewLayoutChoose = null;
        this.viewLayoutVisit.setOnClickListener(null);
        this.viewLayoutVisit = null;
        this.viewLayoutOrderTime.setOnClickListener(null);
        this.viewLayoutOrderTime = null;
        this.viewLayoutAmount.setOnClickListener(null);
        this.viewLayoutAmount = null;
    }
}
