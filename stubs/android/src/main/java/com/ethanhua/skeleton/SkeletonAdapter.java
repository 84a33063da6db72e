// Stand-in for Skeleton (ethanhua): SkeletonAdapter.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Counted placeholder rows of the skeleton layout; a grey bar row built in code when no layout is given.
 */
public class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int mItemCount;
    private int mLayoutReference;
    private int mColor;
    private boolean mShimmer;
    private int mShimmerDuration;
    private boolean mFullSpan;

    static View inflate(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
        // An id of 0 gives a built-in row of three grey bars in this stub, while the library
        // inflates whatever id it is given.
        if (layoutResId != 0) return inflater.inflate(layoutResId, parent, false);
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * density);
        row.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 3; i++) {
            View bar = new View(parent.getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xFFE8E8E8);
            drawable.setCornerRadius(4 * density);
            bar.setBackground(drawable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(i == 2 ? (int) (120 * density) : -1, (int) (12 * density));
            lp.topMargin = i == 0 ? 0 : (int) (8 * density);
            row.addView(bar, lp);
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (mShimmer) return new ShimmerViewHolder(inflater, parent, mLayoutReference);
        return new RecyclerView.ViewHolder(inflate(inflater, parent, mLayoutReference)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(mFullSpan);
        }
        if (mShimmer && holder.itemView.getTag() == null) {
            ObjectAnimator pulse = ObjectAnimator.ofFloat(holder.itemView, "alpha", 1f, 0.4f);
            pulse.setDuration(mShimmerDuration);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            holder.itemView.setTag(pulse);
            pulse.start();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.itemView.getTag() instanceof ValueAnimator) ((ValueAnimator) holder.itemView.getTag()).cancel();
        holder.itemView.setTag(null);
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public void setLayoutReference(int layoutReference) {
        mLayoutReference = layoutReference;
    }

    public void setShimmerColor(int color) {
        // The colour is only stored: nothing in this stub reads it, while the library tints its
        // shimmer with it.
        mColor = color;
    }

    public void shimmer(boolean shimmer) {
        mShimmer = shimmer;
    }

    public void setShimmerDuration(int shimmerDuration) {
        mShimmerDuration = shimmerDuration;
    }

    public void setFullSpan(boolean fullSpan) {
        mFullSpan = fullSpan;
    }
}
