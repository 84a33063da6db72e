/*
 * Fills ShopHomeMemberDelegateV's view fields from a root view by id and routes taps on the add
 * icon to the fragment's onClick. unbind undoes both, and it can run once per binding.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShopHomeMemberDelegateV_ViewBinding implements Unbinder {
    private ShopHomeMemberDelegateV target;

    /**
     * Keeps the add icon so that unbind can remove its click listener after the target's field has
     * been cleared.
     */
    private View view1f5b;

    public ShopHomeMemberDelegateV_ViewBinding(final ShopHomeMemberDelegateV target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout that lacks any of these views fails at bind time.
        target.mShopBridHeader = Utils.findRequiredViewAsType(source, R.id.shop_brid_header, "field 'mShopBridHeader'", AppCompatImageView.class);
        target.mShopGuideline2 = Utils.findRequiredViewAsType(source, R.id.shop_guideline_2, "field 'mShopGuideline2'", Guideline.class);
        View view;
        // Looked up once and then cast, because the same view is used both for the field and for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.shop_brid_add, "field 'mShopBridAdd' and method 'onClick'");
        target.mShopBridAdd = Utils.castView(view, R.id.shop_brid_add, "field 'mShopBridAdd'", AppCompatImageView.class);
        view1f5b = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps do
        // not trigger onClick, and possibly navigation, more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mShopBridInfoTitle = Utils.findRequiredViewAsType(source, R.id.shop_brid_info_title, "field 'mShopBridInfoTitle'", AppCompatTextView.class);
        target.mShopBridInfoDesc = Utils.findRequiredViewAsType(source, R.id.shop_brid_info_desc, "field 'mShopBridInfoDesc'", AppCompatTextView.class);
        target.mShopBridSpeed = Utils.findRequiredViewAsType(source, R.id.shop_brid_speed, "field 'mShopBridSpeed'", AppCompatTextView.class);
        target.shopBridInfoCl = Utils.findRequiredViewAsType(source, R.id.shop_brid_info, "field 'shopBridInfoCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ShopHomeMemberDelegateV target = this.target;
        // A second unbind throws, since target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShopBridHeader = null;
        target.mShopGuideline2 = null;
        target.mShopBridAdd = null;
        target.mShopBridInfoTitle = null;
        target.mShopBridInfoDesc = null;
        target.mShopBridSpeed = null;
        target.shopBridInfoCl = null;

        // Removing the listener drops its reference to the fragment, and clearing the field lets
        // the view go.
        view1f5b.setOnClickListener(null);
        view1f5b = null;

    }
}
