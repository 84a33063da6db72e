/*
 * Connects the views of XCouponDelegate's coupon screen to the delegate's fields and wires two
 * click handlers: the back icon to onBack and the coupon rule view to onRuleShow. The constructor
 * looks up each view by id under the source view and assigns it, failing on any view that is
 * missing or of the wrong type. unbind may run once; it clears every field, then detaches both
 * listeners. The two clickable views are kept in this binder's own fields, because the rule view
 * has no field in the delegate and unbind still has to reach it.
 */
package com.qualeza.latte.ec.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class XCouponDelegate_ViewBinding implements Unbinder {
    private XCouponDelegate target;

    /**
     * Both views are held only so that unbind can remove the listeners set on them.
     */
    private View iconBackView;
    private View couponRuleView;

    public XCouponDelegate_ViewBinding(XCouponDelegate target) {
        // Uses the window's decor view as the root, so the delegate's layout must already be in
        // that window when this is built.
        this(target, target.getWindow().getDecorView());
    }

    public XCouponDelegate_ViewBinding(final XCouponDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The description names both a field and a method, because this view fills mIconBack and
        // also receives the onBack click.
        View iconBack = Utils.findRequiredView(source,R.id.iconBack,"field 'mIconBack' and method 'onBack'");
        target.mIconBack = Utils.castView(iconBack,R.id.iconBack,"field 'mIconBack'", IconTextView.class);
        this.iconBackView = iconBack;
        // Debounced, so rapid repeat taps are suppressed before they reach onBack.
        iconBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source,R.id.tvRight,"field 'mTvRight'", AppCompatTextView.class);
        target.couponTips = Utils.findRequiredViewAsType(source, R.id.coupon_tips, "field 'couponTips'", AppCompatTextView.class);
        // The view with id swipeRefreshLayout is bound as a SmartRefreshLayout, so the layout must
        // declare that type under this id or the lookup fails.
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mPtr'", SmartRefreshLayout.class);
        target.couponBgImg = Utils.findRequiredViewAsType(source, R.id.coupon_bg_img, "field 'couponBgImg'", AppCompatImageView.class);
        target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", AppCompatTextView.class);
        target.mCouponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'mCouponList'", RecyclerView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source,R.id.tvChoose,"field 'tvChoose'", AppCompatTextView.class);
        target.mLayoutGuess = Utils.findRequiredViewAsType(source, R.id.layoutGuess, "field 'mLayoutGuess'", TagFlowLayout.class);
        target.mAvatarList = Utils.findRequiredViewAsType(source,R.id.coupon_avatar_list,"field 'mAvatarList'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.coupon_goods_list,"field 'recyclerView'", RecyclerView.class);
        target.couponCommit = Utils.findRequiredViewAsType(source,R.id.coupon_commit,"field 'couponCommit'", ShapeTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source,R.id.coupon_scroll,"field 'scrollView'", NestedScrollView.class);
        target.couponGoodsTitle = Utils.findRequiredViewAsType(source,R.id.coupon_goods_title,"field 'couponGoodsTitle'", TextBoldView.class);
        target.couponGoodsLeftImg = Utils.findRequiredViewAsType(source,R.id.coupon_goods_left_img,"field 'couponGoodsLeftImg'", AppCompatImageView.class);
        target.couponGoodsRightImg = Utils.findRequiredViewAsType(source,R.id.coupon_goods_right_img,"field 'couponGoodsRightImg'", AppCompatImageView.class);
        target.couponTopScly = Utils.findRequiredViewAsType(source,R.id.coupon_top_scly,"field 'couponTopScly'", ShapeConstraintLayout.class);
        target.layoutShare = Utils.findRequiredViewAsType(source,R.id.layoutShare,"field 'layoutShare'", CardView.class);

        // This view is only a click target: it is not assigned to any delegate field, and its
        // description names only the method.
        View couponRule = Utils.findRequiredView(source,R.id.coupon_rule,"method 'onRuleShow'");
        this.couponRuleView = couponRule;
        couponRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRuleShow();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after target is nulled. Nulling target first
        // is what makes any repeat call fail the null check.
        XCouponDelegate delegate = this.target;
        if (delegate == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        delegate.mTvTitle = null;
        delegate.mIconBack = null;
        delegate.mTvRight = null;
        delegate.couponTips = null;
        delegate.mPtr = null;
        delegate.couponBgImg = null;
        delegate.couponTitle = null;
        delegate.mCouponList = null;
        delegate.tvChoose = null;
        delegate.mLayoutGuess = null;
        delegate. mAvatarList = null;
        delegate. recyclerView = null;
        delegate.couponCommit = null;
        delegate.scrollView = null;
        delegate.couponGoodsTitle = null;
        delegate.couponGoodsLeftImg = null;
        delegate. couponGoodsRightImg = null;
        delegate.couponTopScly = null;
        delegate.layoutShare = null;

        // Both listeners captured the delegate, so removing them keeps a late click from calling
        // onBack or onRuleShow after unbinding.
        this.iconBackView.setOnClickListener(null);
        iconBackView = null;
        this.couponRuleView.setOnClickListener(null);
        couponRuleView = null;
    }
}
