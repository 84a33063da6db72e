// Stand-in for Skeleton (ethanhua): ShimmerViewHolder.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The skeleton row inside a frame that SkeletonAdapter pulses; the real library's shimmer layout is not used.
 */
public class ShimmerViewHolder extends RecyclerView.ViewHolder {
    public ShimmerViewHolder(LayoutInflater inflater, ViewGroup parent, int innerViewResId) {
        super(wrap(inflater, parent, innerViewResId));
    }

    private static View wrap(LayoutInflater inflater, ViewGroup parent, int innerViewResId) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        View view = SkeletonAdapter.inflate(inflater, layout, innerViewResId);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(view);
        return layout;
    }
}
