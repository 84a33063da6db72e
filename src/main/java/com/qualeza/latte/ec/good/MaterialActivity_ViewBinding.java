/*
 * Binds the views of MaterialActivity's layout to the activity's fields and wires click handlers
 * for the back icon and the right-hand text, then undoes all of it in unbind. The constructor
 * looks up each view by id under the source view and fails at once if one is missing or has the
 * wrong type. unbind nulls every bound field, detaches both listeners and may run only once.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MaterialActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and serves as the marker that the bindings were already cleared.
     */
    private MaterialActivity target;

    /**
     * Kept only so that unbind can detach the click listeners; the activity fields hold the cast
     * views.
     */
    private View iconBackView;
    private View tvRightView;

    public MaterialActivity_ViewBinding(MaterialActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The description names both the field and the click method, so an error for a missing
        // view tells what needed it.
        View iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(iconBack, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = iconBack;
        // The debouncing listener ignores extra clicks that come in quick succession, so one
        // double tap does not run onBackClick twice.
        iconBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onBackClick();
            }
        });
        View tvRight = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onShareClick'");
        target.mTvRight = Utils.castView(tvRight, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        tvRightView = tvRight;
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onShareClick();
            }
        });
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mIvGoodThumb = Utils.findRequiredViewAsType(source, R.id.ivGoodThumb, "field 'mIvGoodThumb'", AppCompatImageView.class);
        target.mTvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodTitle, "field 'mTvGoodTitle'", AppCompatTextView.class);
        target.mTvrightPrice = Utils.findRequiredViewAsType(source, R.id.tvrightPrice, "field 'mTvrightPrice'", AppCompatTextView.class);
        target.mSavePriceZ = Utils.findRequiredViewAsType(source, R.id.savePrice_z, "field 'mSavePriceZ'", AppCompatTextView.class);
        target.mTvSavePrice = Utils.findRequiredViewAsType(source, R.id.tvSavePrice, "field 'mTvSavePrice'", AppCompatTextView.class);
        target.mLayoutGoodInfo = Utils.findRequiredViewAsType(source, R.id.layoutGoodInfo, "field 'mLayoutGoodInfo'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", LinearLayoutCompat.class);
        // rootView is bound to the material_lly id rather than to an id matching its name.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.material_lly, "field 'rootView'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        MaterialActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mIvGoodThumb = null;
        target.mTvGoodTitle = null;
        target.mTvrightPrice = null;
        target.mSavePriceZ = null;
        target.mTvSavePrice = null;
        target.mLayoutGoodInfo = null;
        target.mRecyclerView = null;
        target.mLayoutShare = null;
        target.rootView = null;

        // Both listeners capture the activity, so they are removed before the view references are
        // dropped.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
