/*
 * Drives a product-detail top bar from the main RecyclerView it sits above in a CoordinatorLayout.
 * During vertical nested scrolls, onNestedScroll switches the bar between two looks: transparent
 * while the list's first item is still laid out, and opaque with a visible row of section tabs
 * once it is not. When a scroll stops, onStopNestedScroll finds the adapter positions of several
 * section item types, caches them in fields and highlights the tab and underline for the section
 * holding the first visible item. Both callbacks rely on a fixed child order in the bar's layout
 * and on the scroll target being a RecyclerView. They only run because onStartNestedScroll accepts
 * vertical scrolls.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.detail.GoodDetailAdapter;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoodDetailBehavior extends CoordinatorLayout.Behavior {


    private int firstIndex = 0;
    /**
     * Adapter positions of section items, filled in by the scan in onStopNestedScroll. A value of
     * -1 means that item type was not found, and several range checks below treat -1 as a missing
     * section.
     */
    private int detailIndex = -1;
    private int materialIndex = -1;
    private int qaIndex = -1;
    private int buyKownIndex = -1;
    private int ZiZhiIndex = -1;


    /**
     * Held weakly so this behavior does not keep the delegate reachable.
     */
    private WeakReference<GoodDetailDelegate> mDelegate;

    private static final String TAG = "GoodDetailBehavior";

    public GoodDetailBehavior() {
        super();
    }

    public void setDelegate(GoodDetailDelegate delegate) {
        mDelegate = new WeakReference<GoodDetailDelegate>(delegate);
    }


    /**
     * CoordinatorLayout needs this (Context, AttributeSet) signature to create a behavior that is
     * declared in a layout attribute.
     */
    public GoodDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The bar depends only on the sibling whose id is recyclerViewMain; all other siblings are
        // ignored.
        return dependency.getId() == R.id.recyclerViewMain;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // No repositioning of its own: the base result is returned, so the bar is not reported as
        // moved.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    /**
     * 滚动状态停止滚动的时候调用
     */
    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        // The cast assumes the nested-scrolling target is a RecyclerView, because
        // onStartNestedScroll checks only the axis and not the view type.
        RecyclerView recyclerView = ((RecyclerView) target);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View firstItemView = layoutManager.findViewByPosition(0);

        // Layout contract: the bar is a RelativeLayout whose children are, in order, left icon,
        // middle icon, tab row (index 2) and right icon. Reordering them breaks these casts.
        RelativeLayout topRelativeLayout = (RelativeLayout) child;
        LinearLayoutCompat topIconLayout = (LinearLayoutCompat) topRelativeLayout.getChildAt(2);


        ViewGroup.MarginLayoutParams recyLayoutParams =
                (ViewGroup.MarginLayoutParams) target.getLayoutParams();

        IconTextView iconLeft = (IconTextView) topRelativeLayout.getChildAt(0);
        IconTextView iconMiddle = (IconTextView) topRelativeLayout.getChildAt(1);
        IconTextView iconRight = (IconTextView) topRelativeLayout.getChildAt(3);

        // Each tab is a RelativeLayout in the tab row whose first child is its label, in the row
        // order tvGood, tvQa, tvDetail, tvPrasize, tvMaterial, tvZiZhi.
        AppCompatTextView tvGood = (AppCompatTextView) ((RelativeLayout) topIconLayout.getChildAt(0)).getChildAt(0);
        AppCompatTextView tvQa = (AppCompatTextView) ((RelativeLayout) topIconLayout.getChildAt(1)).getChildAt(0);
        AppCompatTextView tvDetail = (AppCompatTextView) ((RelativeLayout) topIconLayout.getChildAt(2)).getChildAt(0);
        AppCompatTextView tvPrasize = (AppCompatTextView) ((RelativeLayout) topIconLayout.getChildAt(3)).getChildAt(0);
        AppCompatTextView tvMaterial = (AppCompatTextView) ((RelativeLayout) topIconLayout.getChildAt(4)).getChildAt(0);
        AppCompatTextView tvZiZhi = (AppCompatTextView) ((RelativeLayout) topIconLayout.getChildAt(5)).getChildAt(0);


        // Underlines are found by id rather than by position, so they may sit anywhere inside the
        // tab row.
        TextView lineGood = topIconLayout.findViewById(R.id.lineGood);
        TextView lineQa = topIconLayout.findViewById(R.id.lineQa);
        TextView lineMaterial = topIconLayout.findViewById(R.id.lineMaterial);
        TextView lineDetail = topIconLayout.findViewById(R.id.lineDetail);
        TextView linePrasize = topIconLayout.findViewById(R.id.linePrasize);

        TextView lineZiZhi = topIconLayout.findViewById(R.id.lineZiZhi);


        View split_line = topRelativeLayout.findViewById(R.id.split_line);


        // Positions are read only from a GoodDetailAdapter; with any other adapter the index
        // fields keep their current values.
        if (recyclerView.getAdapter() instanceof GoodDetailAdapter) {
            GoodDetailAdapter adapter = (GoodDetailAdapter) recyclerView.getAdapter();
            // The scan reruns on every stop while any of these five positions is still -1. Once
            // all five are found, the cached values are reused and are not refreshed if the
            // adapter's data changes later.
            if (materialIndex == -1||detailIndex==-1||buyKownIndex==-1||qaIndex==-1||ZiZhiIndex==-1) {
                List<MultipleItemEntity> datas = adapter.getData();
                int len = datas.size();
                // Every item is tested against every type, so when a type appears more than once,
                // the last matching position is kept.
                for (int i = 0; i < len; i++) {
                    MultipleItemEntity entity = datas.get(i);

                    int itemType = entity.getItemType();
                    if (itemType == 9) {
                        detailIndex = i;
                    }
                    if (itemType == 121) {
                        qaIndex = i;
                    }
                    // Either of two item types sets materialIndex; if both are present, the later
                    // position in the list wins.
                    if (itemType == 111) {
                        materialIndex = i;
                    }  if (itemType == 986321) {
                        materialIndex = i;
                    }

                    if (itemType == 3235) {
                        buyKownIndex = i;
                    }
                    if (itemType == 302) {
                        ZiZhiIndex = i;
                    }
                }
            }
        }


        // Highlighting needs findFirstVisibleItemPosition, so nothing is changed for layout
        // managers that are not LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = layoutManager1.findFirstVisibleItemPosition();



            // With a qa section, positions are split at qaIndex, detailIndex, ZiZhiIndex and
            // buyKownIndex. Example with qaIndex 3, detailIndex 6, ZiZhiIndex 10 and buyKownIndex
            // 12: first position 1 selects tvGood, 4 selects tvQa, 7 selects tvPrasize with
            // lineDetail, 11 selects tvMaterial with lineZiZhi, and 13 selects tvZiZhi with
            // linePrasize. tvDetail and lineMaterial are not touched in this branch.
            if (qaIndex != -1 ) {
                if (firstVisibleItem < qaIndex) {
                    tvGood.setSelected(true);
                    tvQa.setSelected(false);
                    tvZiZhi.setSelected(false);
                    tvPrasize.setSelected(false);
                    // tvMaterial and lineZiZhi are changed only while tvMaterial is visible, so a
                    // hidden material tab keeps its state.
                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }

                    lineGood.setVisibility(View.VISIBLE);
                    lineQa.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.GONE);
                } else if (qaIndex <= firstVisibleItem && firstVisibleItem < detailIndex || detailIndex == -1) {
                    tvPrasize.setSelected(false);
                    tvGood.setSelected(false);
                    tvQa.setSelected(true);
                    tvZiZhi.setSelected(false);

                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.GONE);
                    lineQa.setVisibility(View.VISIBLE);
                    linePrasize.setVisibility(View.GONE);
                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }

                } else if (detailIndex <= firstVisibleItem && (firstVisibleItem < ZiZhiIndex||ZiZhiIndex==-1)) {
                    tvPrasize.setSelected(true);
                    tvGood.setSelected(false);
                    tvQa.setSelected(false);
                    tvZiZhi.setSelected(false);


                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.VISIBLE);
                    lineQa.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.GONE);
                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }
                } else if (ZiZhiIndex <= firstVisibleItem && (firstVisibleItem < buyKownIndex||buyKownIndex==-1)) {
                    tvQa.setSelected(false);
                    tvGood.setSelected(false);
                    tvZiZhi.setSelected(false);
                    tvPrasize.setSelected(false);
                    tvMaterial.setSelected(true);

                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.GONE);
                    lineQa.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.GONE);
                    lineZiZhi.setVisibility(View.VISIBLE);
                }else if (buyKownIndex <= firstVisibleItem) {
                    tvQa.setSelected(false);
                    tvGood.setSelected(false);
                    tvPrasize.setSelected(false);
                    tvZiZhi.setSelected(true);

                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.GONE);
                    lineQa.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.VISIBLE);

                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a qa section, ranges are split by materialIndex if it exists; otherwise
                // they are split by detailIndex, ZiZhiIndex and buyKownIndex.
                if (materialIndex == -1) {
                    if (firstVisibleItem < detailIndex) {
                        tvGood.setSelected(true);
                        tvZiZhi.setSelected(false);
                        tvDetail.setSelected(false);
                        tvPrasize.setSelected(false);

                        lineGood.setVisibility(View.VISIBLE);
                        lineDetail.setVisibility(View.GONE);
                        lineMaterial.setVisibility(View.GONE);
                        linePrasize.setVisibility(View.GONE);
                        if (tvMaterial.getVisibility() == View.VISIBLE){
                            tvMaterial.setSelected(false);
                            lineZiZhi.setVisibility(View.GONE);
                        }
                    } else if (detailIndex <= firstVisibleItem && firstVisibleItem < ZiZhiIndex||ZiZhiIndex==-1) {
                        tvGood.setSelected(false);
                        tvPrasize.setSelected(true);
                        tvDetail.setSelected(false);
                        tvZiZhi.setSelected(false);


                        lineGood.setVisibility(View.GONE);
                        lineDetail.setVisibility(View.VISIBLE);
                        lineMaterial.setVisibility(View.GONE);
                        linePrasize.setVisibility(View.GONE);
                        if (tvMaterial.getVisibility() == View.VISIBLE){
                            tvMaterial.setSelected(false);
                            lineZiZhi.setVisibility(View.GONE);
                        }
                    }  else if (ZiZhiIndex <= firstVisibleItem && (firstVisibleItem < buyKownIndex||buyKownIndex==-1)) {
                        tvZiZhi.setSelected(false);
                        tvGood.setSelected(false);
                        tvDetail.setSelected(false);
                        tvPrasize.setSelected(false);
                        tvMaterial.setSelected(true);

                        lineGood.setVisibility(View.GONE);
                        lineDetail.setVisibility(View.GONE);
                        lineMaterial.setVisibility(View.GONE);
                        linePrasize.setVisibility(View.GONE);
                        lineZiZhi.setVisibility(View.VISIBLE);
                    }  else if (buyKownIndex <= firstVisibleItem) {
                        tvGood.setSelected(false);
                        tvDetail.setSelected(false);
                        tvPrasize.setSelected(false);
                        tvZiZhi.setSelected(true);

                        lineGood.setVisibility(View.GONE);
                        lineDetail.setVisibility(View.GONE);
                        lineMaterial.setVisibility(View.GONE);
                        linePrasize.setVisibility(View.VISIBLE);
                        if (tvMaterial.getVisibility() == View.VISIBLE){
                            tvMaterial.setSelected(false);
                            lineZiZhi.setVisibility(View.GONE);
                        }
                    } else {
                        tvGood.setSelected(false);
                        tvPrasize.setSelected(true);
                        tvDetail.setSelected(false);
                        tvZiZhi.setSelected(false);

                        lineDetail.setVisibility(View.VISIBLE);
                        lineGood.setVisibility(View.GONE);
                        lineMaterial.setVisibility(View.GONE);
                        linePrasize.setVisibility(View.GONE);
                        if (tvMaterial.getVisibility() == View.VISIBLE){
                            tvMaterial.setSelected(false);
                            lineZiZhi.setVisibility(View.GONE);
                        }
                    }
                } else if (firstVisibleItem < materialIndex) {
                    tvGood.setSelected(true);
                    tvDetail.setSelected(false);
                    tvZiZhi.setSelected(false);
                    tvPrasize.setSelected(false);

                    lineGood.setVisibility(View.VISIBLE);
                    lineDetail.setVisibility(View.GONE);
                    lineMaterial.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.GONE);
                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }
                } else if (materialIndex <= firstVisibleItem && firstVisibleItem < detailIndex || detailIndex == -1) {
                    tvGood.setSelected(false);
                    tvDetail.setSelected(true);
                    tvZiZhi.setSelected(false);
                    tvPrasize.setSelected(false);

                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.GONE);
                    lineMaterial.setVisibility(View.VISIBLE);
                    linePrasize.setVisibility(View.GONE);
                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }
                } else if (detailIndex <= firstVisibleItem && (firstVisibleItem < ZiZhiIndex||ZiZhiIndex==-1)) {
                    tvGood.setSelected(false);
                    tvDetail.setSelected(false);
                    tvZiZhi.setSelected(false);
                    tvPrasize.setSelected(true);

                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.VISIBLE);
                    lineMaterial.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.GONE);
                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }
                }  else if (ZiZhiIndex <= firstVisibleItem && (firstVisibleItem < buyKownIndex||buyKownIndex==-1)) {
                    tvDetail.setSelected(false);
                    tvGood.setSelected(false);
                    tvZiZhi.setSelected(false);
                    tvPrasize.setSelected(false);
                    tvMaterial.setSelected(true);

                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.GONE);
                    lineMaterial.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.GONE);
                    lineZiZhi.setVisibility(View.VISIBLE);
                }else if (buyKownIndex <= firstVisibleItem) {
                    tvGood.setSelected(false);
                    tvDetail.setSelected(false);
                    tvPrasize.setSelected(false);
                    tvZiZhi.setSelected(true);

                    lineGood.setVisibility(View.GONE);
                    lineDetail.setVisibility(View.GONE);
                    lineMaterial.setVisibility(View.GONE);
                    linePrasize.setVisibility(View.VISIBLE);
                    if (tvMaterial.getVisibility() == View.VISIBLE){
                        tvMaterial.setSelected(false);
                        lineZiZhi.setVisibility(View.GONE);
                    }
                }
            }

        }

    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // findViewByPosition returns null once adapter position 0 is no longer laid out, so a null
        // here means the list has scrolled past its first item.
        View firstItemView = ((RecyclerView) target).getLayoutManager().findViewByPosition(0);

        RelativeLayout topRelativeLayout = (RelativeLayout) child;
        // This uses the same child-order contract as onStopNestedScroll: the tab row is child 2,
        // and the icons are children 0 and 3.
        LinearLayoutCompat topIconLayout = (LinearLayoutCompat) topRelativeLayout.getChildAt(2);

        ViewGroup.MarginLayoutParams recyLayoutParams =
                (ViewGroup.MarginLayoutParams) target.getLayoutParams();

        IconTextView iconLeft = (IconTextView) topRelativeLayout.getChildAt(0);
        IconTextView iconMiddle = (IconTextView) topRelativeLayout.getChildAt(1);
        IconTextView iconRight = (IconTextView) topRelativeLayout.getChildAt(3);


        View split_line = topRelativeLayout.findViewById(R.id.split_line);

        if (firstItemView != null) {
            // The visibility check runs the restyling once per change of state, not on every
            // scroll event.
            if (topIconLayout.getVisibility() != View.GONE) {
                topIconLayout.setVisibility(View.GONE);
                // This is the transparent look for when the first item still shows: the tab row is
                // hidden, the icons are white on their own background shape, and the split line is
                // hidden.
                topRelativeLayout.setBackgroundColor(Color.parseColor("#00000000"));
                iconLeft.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(),
                        R.color.item_white_txt_FFFFFF));
                iconLeft.setBackgroundResource(R.drawable.shape_back_bg);

                iconRight.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(),
                        R.color.item_white_txt_FFFFFF));
                iconRight.setBackgroundResource(R.drawable.shape_back_bg);

                split_line.setVisibility(View.GONE);
            }
        } else {
            if (topIconLayout.getVisibility() != View.VISIBLE) {
                topIconLayout.setVisibility(View.VISIBLE);
                // This is the opaque look: white bar, visible tab row, dark icons without
                // backgrounds, and a visible split line.
                topRelativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                iconLeft.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(),
                        R.color.ec_color_text_202124));
                iconLeft.setBackground(null);
                iconRight.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(),
                        R.color.ec_color_text_202124));
                iconRight.setBackground(null);

                split_line.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Nothing is consumed here, so the list receives the whole scroll distance.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

        // Returning true only for vertical scrolls is what makes CoordinatorLayout send the later
        // callbacks, such as onNestedScroll and onStopNestedScroll, to this behavior.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }
}
