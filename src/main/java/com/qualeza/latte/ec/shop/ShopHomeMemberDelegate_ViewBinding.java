/*
 * Fills the six view fields of ShopHomeMemberDelegate from a root view by id, and clears them
 * again on unbind. No click listener is bound here, because the fragment sets its button listener
 * itself in setData.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShopHomeMemberDelegate_ViewBinding implements Unbinder {

    private ShopHomeMemberDelegate target;

    public ShopHomeMemberDelegate_ViewBinding(ShopHomeMemberDelegate target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view type does not match, so binding
        // fails at once instead of leaving a null field.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", AppCompatImageView.class);
        target.mIvTopLogo = Utils.findRequiredViewAsType(source, R.id.ivTopLogo, "field 'mIvTopLogo'", AppCompatImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvSubTitle'", AppCompatTextView.class);
        target.mTvBottomText = Utils.findRequiredViewAsType(source, R.id.tvBottomText, "field 'mTvBottomText'", AppCompatTextView.class);
        target.mTvBottomSplit = Utils.findRequiredViewAsType(source, R.id.tvBottomSplit, "field 'mTvBottomSplit'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ShopHomeMemberDelegate target = this.target;
        // Only the first unbind succeeds; a later call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvTopLogo = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mTvBottomText = null;
        target.mTvBottomSplit = null;

    }
}
