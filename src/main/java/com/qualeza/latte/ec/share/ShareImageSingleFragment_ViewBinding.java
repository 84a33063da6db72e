/*
 * Binds and releases the share fragment's views in the ButterKnife manner. The constructor looks
 * up each of the fourteen views by its R.id in the inflated source and writes it into the matching
 * package-visible field of the fragment. A lookup fails if its view is missing or of the wrong
 * type. unbind clears the stored fragment and then sets every one of those fields to null, so a
 * second unbind throws IllegalStateException.
 */
package com.qualeza.latte.ec.share;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareImageSingleFragment_ViewBinding implements Unbinder {
    private ShareImageSingleFragment target;

    /**
     * Each lookup passes a field description for its error message. The id and the type here must
     * match both the layout and the field declared in the fragment.
     */
    public ShareImageSingleFragment_ViewBinding(ShareImageSingleFragment target, View source) {
        this.target = target;

        target.mGuidelineTop = Utils.findRequiredViewAsType(source, R.id.guidelineTop, "field 'mGuidelineTop'", Guideline.class);
        target.mGuidelineBottom = Utils.findRequiredViewAsType(source, R.id.guidelineBottom, "field 'mGuidelineBottom'", Guideline.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'mIvTitle'", AppCompatImageView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", AppCompatImageView.class);
        target.mTvShopPrice = Utils.findRequiredViewAsType(source, R.id.tvShopPrice, "field 'mTvShopPrice'", AppCompatTextView.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'mTvMarketPrice'", AppCompatTextView.class);
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", AppCompatTextView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
        target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", ConstraintLayout.class);
        target.mIvQrAvatar = Utils.findRequiredViewAsType(source, R.id.ivQrAvatar, "field 'mIvQrAvatar'", AppCompatImageView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tvDes,"field 'mTvDes'", TextView.class);
        target.mTvNickNameSuffix = Utils.findRequiredViewAsType(source,R.id.tvNickNameSuffix,"field 'mTvNickNameSuffix'",TextView.class);
    }

    @Override
    public void unbind() {
        ShareImageSingleFragment target = this.target;
        // Because target is cleared on the first call, any repeated call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGuidelineTop = null;
        target.mGuidelineBottom = null;
        target.mIvTitle = null;
        target.mIvTop = null;
        target.mTvShopPrice = null;
        target.mTvMarketPrice = null;
        target.mIvQr = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvNickName = null;
        target.mLayoutShare = null;
        target.mIvQrAvatar = null;
        target.mTvDes = null;
        target.mTvNickNameSuffix = null;
    }
}
