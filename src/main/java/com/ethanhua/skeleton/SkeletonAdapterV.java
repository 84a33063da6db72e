/*
 * Supplies placeholder rows for a RecyclerView: one row per entity in the given list, each typed
 * by that entity's item type. onCreateViewHolder picks a layout for each view type and wraps it in
 * a shimmer holder when shimmer is on. onBindViewHolder then applies the shimmer duration, angle
 * and color and starts the animation. Create and bind read the fields on every call, so a setter
 * takes effect for holders created or bound after it is called.
 */
package com.ethanhua.skeleton;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

/**
 * 骨架屏Adapter.
 */
public class SkeletonAdapterV extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int mLayoutReference;
    private int mItemCount;
    private int mColor;
    private boolean mShimmer;
    private int mShimmerDuration;
    private int mShimmerAngle;
    private int[] mLayoutArrayReferences;
    /**
     * Maps each view type to a layout resource. Nothing shown here fills it, so a view type
     * without an entry falls back to the single layout reference.
     */
    private SparseIntArray mLayoutSpareArray = new SparseIntArray();
    private List<MultipleItemEntity> items;


    public SkeletonAdapterV(List<MultipleItemEntity> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The lookup result is written back into the field. A view type found in the map therefore
        // changes the layout used for later types that have no entry.
        mLayoutReference = mLayoutSpareArray.get(viewType, mLayoutReference);
        if (mShimmer) {
            return new ShimmerViewHolder(inflater, parent, mLayoutReference);
        } else {
            View view = inflater.inflate(mLayoutReference, parent, false);
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mShimmer) {
            // Create and bind must agree on mShimmer. This cast only holds for holders made by the
            // shimmer branch.
            ShimmerLayout shimmerLayout = (ShimmerLayout) holder.itemView;
            shimmerLayout.setShimmerAnimationDuration(mShimmerDuration);
            shimmerLayout.setShimmerAngle(mShimmerAngle);
            shimmerLayout.setShimmerColor(mColor);
            // Runs on every bind, so recycled rows pick up the current settings and restart the
            // animation.
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's item type becomes the viewType that onCreateViewHolder receives.
        return items.get(position).getItemType();
    }

    @Override
    public long getItemId(int position) {
        // Row IDs equal positions, so a row's ID changes whenever the row moves.
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count comes only from the entity list's size.
        return items.size();
    }

    public void setLayoutReference(int layoutReference) {
        this.mLayoutReference = layoutReference;
    }

    public void setArrayOfLayoutReferences(int[] layoutReferences) {
        this.mLayoutArrayReferences = layoutReferences;
    }

    public int[] getmLayoutArrayReferences() {
        return mLayoutArrayReferences;
    }

    public void setmLayoutArrayReferences(int[] mLayoutArrayReferences) {
        this.mLayoutArrayReferences = mLayoutArrayReferences;
    }

    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
    }

    public void setShimmerColor(int color) {
        this.mColor = color;
    }

    public void shimmer(boolean shimmer) {
        this.mShimmer = shimmer;
    }

    public void setShimmerDuration(int shimmerDuration) {
        this.mShimmerDuration = shimmerDuration;
    }

    public void setShimmerAngle(int shimmerAngle) {
        this.mShimmerAngle = shimmerAngle;
    }

    /**
     * Cycles through the layout array by position. With three layouts, positions 0 to 4 map to
     * indices 0, 1, 2, 0 and 1. Without a non-empty array it returns the single layout reference.
     */
    public int getCorrectLayoutItem(int position) {
        if(doesArrayOfLayoutsExist()) {
            int correctItem = position % mLayoutArrayReferences.length;
            return mLayoutArrayReferences[correctItem];
        }

        return mLayoutReference;
    }

    private boolean doesArrayOfLayoutsExist() {
        return null != mLayoutArrayReferences && 0 != mLayoutArrayReferences.length;
    }
}
