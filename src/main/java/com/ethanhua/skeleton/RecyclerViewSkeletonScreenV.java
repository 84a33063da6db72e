/*
 * Temporarily swaps a RecyclerView's adapter for a placeholder skeleton adapter, and later puts
 * the real one back. The nested Builder gathers settings that start from defaults. Its show()
 * builds the screen, copies every setting into a new SkeletonAdapterV and installs that adapter at
 * once, so callers receive a screen that is already visible. hide() restores the adapter that was
 * passed to adapter().
 */
package com.ethanhua.skeleton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView骨架屏.
 */
public class RecyclerViewSkeletonScreenV implements SkeletonScreen {

    private final RecyclerView mRecyclerView;
    /**
     * The adapter that hide() restores. It is null if Builder.adapter() was never called.
     */
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapterV mSkeletonAdapter;
    /**
     * When true, show() also freezes the RecyclerView's layout after swapping adapters.
     */
    private final boolean mRecyclerViewFrozen;

    private RecyclerViewSkeletonScreenV(RecyclerViewSkeletonScreenV.Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        // The skeleton adapter takes its rows and view types from this entity list's size and item
        // types.
        mSkeletonAdapter = new SkeletonAdapterV(builder.itemEntities);
        mSkeletonAdapter.setItemCount(builder.mItemCount);
        mSkeletonAdapter.setLayoutReference(builder.mItemResID);
        mSkeletonAdapter.setArrayOfLayoutReferences(builder.mItemsResIDArray);
        mSkeletonAdapter.shimmer(builder.mShimmer);
        mSkeletonAdapter.setShimmerColor(builder.mShimmerColor);
        mSkeletonAdapter.setShimmerAngle(builder.mShimmerAngle);
        mSkeletonAdapter.setShimmerDuration(builder.mShimmerDuration);
        mRecyclerViewFrozen = builder.mFrozen;
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        // Freezing is skipped while the RecyclerView is computing a layout, so a show() during a
        // layout pass only swaps the adapter.
        if (!mRecyclerView.isComputingLayout() && mRecyclerViewFrozen) {
            mRecyclerView.setLayoutFrozen(true);
        }
    }

    @Override
    public void hide() {
        // Putting the real adapter back replaces the skeleton rows with the real data.
        mRecyclerView.setAdapter(mActualAdapter);
    }



    public static class Builder{

        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        /**
         * Defaults are shimmer on, ten items, the library's default skeleton layout, a 1000 ms
         * shimmer, a 20-degree angle and a frozen layout.
         */
        private boolean mShimmer = true;
        private int mItemCount = 10;
        private int mItemResID = R.layout.layout_default_item_skeleton;
        private int mShimmerDuration = 1000;
        private int mShimmerAngle= 20;
        /**
         * Holds a resolved color value, not a resource ID. Both the constructor and color()
         * resolve it through the RecyclerView's context.
         */
        private int mShimmerColor;
        private int[] mItemsResIDArray;
        private boolean mFrozen = true;
        /**
         * Starts empty, so a skeleton built without loadItems() shows no rows.
         */
        private List<MultipleItemEntity> itemEntities= new ArrayList<>();


        public Builder(RecyclerView recyclerView) {
            this.mRecyclerView = recyclerView;
            // Reading the context here requires a non-null RecyclerView.
            this.mShimmerColor = ContextCompat.getColor(recyclerView.getContext(), R.color.shimmer_color);
        }

        public RecyclerViewSkeletonScreenV.Builder adapter(RecyclerView.Adapter adapter) {
            this.mActualAdapter = adapter;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder count(int itemCount) {
            this.mItemCount = itemCount;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder shimmer(boolean shimmer) {
            this.mShimmer = shimmer;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder duration(int shimmerDuration) {
            this.mShimmerDuration = shimmerDuration;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder color(int shimmerColor) {
            // Expects a color resource ID, not a raw color. An unknown ID makes ContextCompat
            // throw.
            this.mShimmerColor = ContextCompat.getColor(mRecyclerView.getContext(), shimmerColor);
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder angle(int shimmerAngle) {
            this.mShimmerAngle = shimmerAngle;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder load(int skeletonLayoutResID) {
            this.mItemResID = skeletonLayoutResID;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder loadArrayOfLayouts(int[] skeletonLayoutResIDs) {
            this.mItemsResIDArray = skeletonLayoutResIDs;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder frozen(boolean frozen) {
            this.mFrozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreenV.Builder loadItems(List<MultipleItemEntity> itemEntities) {
            // Replaces the default empty list. Passing null makes the adapter throw when it counts
            // rows.
            this.itemEntities = itemEntities;
            return this;
        }

        public RecyclerViewSkeletonScreenV show() {
            // The constructor reads each Builder field once, so setter calls made after show() do
            // not reach this screen.
            RecyclerViewSkeletonScreenV skeletonScreen = new RecyclerViewSkeletonScreenV(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}
