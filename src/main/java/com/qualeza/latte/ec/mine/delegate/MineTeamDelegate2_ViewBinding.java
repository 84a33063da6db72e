/*
 * Binds the views of a MineTeamDelegate2 layout to that object's fields and wires click handlers
 * on nine views to its methods, then undoes all of it on unbind. The constructor looks up each id
 * under a root view, assigns the typed view to the target, and attaches a debounced listener where
 * a method is bound. It keeps the target and every clickable view in its own fields, so unbind can
 * clear the target's references and detach those listeners. Unbind may run only once per instance.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineTeamDelegate2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; a null value means the bindings have
     * already been cleared.
     */
    private MineTeamDelegate2 target;

    /**
     * These references exist so unbind can remove click listeners later. For the back icon,
     * iconBackView is the only handle, because the target has no field for that view.
     */
    private View tvStartTimeView;
    private View tvEndTimeView;
    private View tvTypeView;
    private View iconSearchView;
    private View iconSearchActionView;
    private View tvCancelView;
    private View layoutShopView;
    private View layoutMemberView;
    private View iconBackView;

    /**
     * Searches the window's decor view, so ids anywhere in the window content are found. The
     * content must already be in place, or the first required lookup fails.
     */
    public MineTeamDelegate2_ViewBinding(MineTeamDelegate2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, with the quoted description in its
     * message, when the id is absent from source. castView also fails when the view is not of the
     * stated class. The layout must therefore hold every id below, with matching widget types,
     * before this runs.
     */
    public MineTeamDelegate2_ViewBinding(final MineTeamDelegate2 target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        // Reused for each clickable view; it is saved into its own field before it is overwritten
        // by the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onStartClick'");
        target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
        tvStartTimeView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap calls onStartClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClick();
            }
        });
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onEndClick'");
        target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
        tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onTypeClick'");
        target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
        tvTypeView = view;
        // Unlike the other handlers, this one passes the clicked view itself on to onTypeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        target.mIconTextView = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconTextView'", IconTextView.class);
        target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
        target.mTvSplit = Utils.findRequiredViewAsType(source, R.id.tvSplit, "field 'mTvSplit'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iconSearch, "field 'mIconSearch' and method 'onViewClicked'");
        target.mIconSearch = Utils.castView(view, R.id.iconSearch, "field 'mIconSearch'", IconTextView.class);
        iconSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'mLayoutTime'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iconSearchAction, "field 'mIconSearchAction' and method 'onSearch'");
        target.mIconSearchAction = Utils.castView(view, R.id.iconSearchAction, "field 'mIconSearchAction'", IconTextView.class);
        iconSearchActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch();
            }
        });
        // Bound without a listener; the search actions are driven by the search and cancel icons
        // bound around it.
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEdtSearch'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onCancel'");
        target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", AppCompatTextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
        target.mTvStoreTitle1 = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle1, "field 'mTvStoreTitle1'", AppCompatTextView.class);
        target.mTvStoreTotal = Utils.findRequiredViewAsType(source, R.id.tvStoreTotal, "field 'mTvStoreTotal'", AppCompatTextView.class);
        // The whole shop card container is clickable here, not just its title or total text.
        view = Utils.findRequiredView(source, R.id.layoutShop, "field 'mLayoutShop' and method 'onShopClick'");
        target.mLayoutShop = Utils.castView(view, R.id.layoutShop, "field 'mLayoutShop'", ConstraintLayout.class);
        layoutShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShopClick();
            }
        });
        target.mTvGeneralTitle = Utils.findRequiredViewAsType(source, R.id.tvGeneralTitle, "field 'mTvGeneralTitle'", AppCompatTextView.class);
        target.mTvGeneralTotal = Utils.findRequiredViewAsType(source, R.id.tvGeneralTotal, "field 'mTvGeneralTotal'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.layoutMember, "field 'mLayoutMember' and method 'onMemberClick'");
        target.mLayoutMember = Utils.castView(view, R.id.layoutMember, "field 'mLayoutMember'", ConstraintLayout.class);
        layoutMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMemberClick();
            }
        });
        target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layoutCard, "field 'mLayoutCard'", ConstraintLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The description names only a method, because the back icon is looked up just to receive
        // a listener and is never stored on the target.
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'onClick'");
        iconBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing. A second unbind then
        // sees null and throws instead of touching views again.
        MineTeamDelegate2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops every view reference on the target, so the target holds no view after unbind.
        // Views that were bound only for clicks have no target field to clear.
        target.mTvTitle = null;
        target.mLayoutToolbar = null;
        target.mTvStartTime = null;
        target.mTv1 = null;
        target.mTvEndTime = null;
        target.mTvType = null;
        target.mIconTextView = null;
        target.mLayoutType = null;
        target.mTvSplit = null;
        target.mIconSearch = null;
        target.mLayoutTime = null;
        target.mIconSearchAction = null;
        target.mEdtSearch = null;
        target.mTvCancel = null;
        target.mLayoutSearch = null;
        target.mTvStoreTitle1 = null;
        target.mTvStoreTotal = null;
        target.mLayoutShop = null;
        target.mTvGeneralTitle = null;
        target.mTvGeneralTotal = null;
        target.mLayoutMember = null;
        target.mLayoutCard = null;
        target.mLayout = null;
        target.mRecyclerView = null;

        // Listeners are removed before the view fields are nulled. Each anonymous listener
        // captures the target, so a view left with its listener would still reach the target.
        // Every clickable view must have been bound by the constructor, otherwise these calls
        // would hit a null field.
        tvStartTimeView.setOnClickListener(null);
        tvStartTimeView = null;
        tvEndTimeView.setOnClickListener(null);
        tvEndTimeView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        iconSearchView.setOnClickListener(null);
        iconSearchView = null;
        iconSearchActionView.setOnClickListener(null);
        iconSearchActionView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        layoutShopView.setOnClickListener(null);
        layoutShopView = null;
        layoutMemberView.setOnClickListener(null);
        layoutMemberView = null;
        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
