/*
 * Fills each row of a material list: author avatar, name and time, the post text with an expand or
 * collapse toggle, and a nine-grid of images plus an optional extra entry. convert hands every row
 * to showMaterialList. That method builds the grid list and compares the text's full height with a
 * collapsed height that is measured once and cached. It then sets the text height and toggle label
 * from the adapter-wide isOpen flag. Tapping the toggle calls toggle, which animates the text
 * height between the two values, flips isOpen and swaps the label when the animation ends.
 */
package com.qualeza.latte.ec.good;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.ninegridlayout.NineGridTestLayout;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.ExpandableTextView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Line limit for the sample text whose height becomes the collapsed height.
     */
    private int mMaxlines = 4;

    private SparseArray<Integer> mTextStateList;

    /**
     * Sentinel meaning the collapsed height is not measured yet; a measured height is never
     * negative.
     */
    private final int DEFAULT_SHORT_HEIGHT = -100;
    private int mShortHeight = DEFAULT_SHORT_HEIGHT;

    /**
     * Arrow icons loaded and sized on the first bind and reused by every later row.
     */
    private Drawable closeDrawable = null;
    private Drawable openDrawable = null;

    /**
     * One flag for the whole adapter; it is read when any row is bound and flipped by toggle.
     */
    private boolean isOpen = true;

    public MaterialAdapter(int layoutResId, List<MultipleItemEntity> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        showMaterialList(helper,item);
    }

    private void showMaterialList(MultipleViewHolder helper, MultipleItemEntity item) {
        List<String> showList = new ArrayList<>();
        String text = item.getField(CommonOb.CommonFields.TITLE);
        String des = item.getField(CommonOb.CommonFields.TEXT);
        String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        AppCompatImageView avatar = helper.getView(R.id.item_avatar);
        AppCompatTextView appName = helper.getView(R.id.item_name);
        AppCompatTextView appTime = helper.getView(R.id.item_time);
        AppCompatTextView mTextView = helper.getView(R.id.tv_content);
        ExpandableTextView mTextView2 = helper.getView(R.id.expandTextview);
        mTextView2.setText(text);
        mTextView.setText(text);
        AppCompatTextView mTextViewToggle = helper.getView(R.id.tv_toggle);
        NineGridTestLayout picsLayout = helper.getView(R.id.layout_nine_grid);
        List<String> imgList = item.getField(CommonOb.CommonFields.LIST);
        int length = 0;
        if (imgList != null) {
            length = imgList.size();
        }
        // With 9 or more urls the grid keeps 9 cells: 8 images when des is present so that des
        // takes the ninth slot, or 9 images otherwise. For example, 12 urls and a non-empty des
        // give 8 images plus des.
        if (imgList != null && length >= 9) {
            if (!TextUtils.isEmpty(des)) {
                for (int i = 0; i < 8; i++) {
                    showList.add(imgList.get(i));
                }
            } else {
                for (int i = 0; i < 9; i++) {
                    showList.add(imgList.get(i));
                }
            }
        } else {
            // A null list is treated as empty, so addAll below has a list to copy.
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            showList.addAll(imgList);
        }

        if (EmptyUtils.isNotEmpty(des)) {
            showList.add(des);
        }

        // Passed on as imgSize - 1, the index of the last entry, which is des whenever des was
        // added.
        int imgSize = showList.size();

        // Held in an array because the value is assigned after the declaration, and the click
        // lambda below may only capture effectively final locals.
        int[] mLongHeight = new int[]{0};
        picsLayout.setUrlList(showList, des, imgSize - 1);
        picsLayout.setIsShowAll(false);
        if (closeDrawable == null) {
            closeDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_expand_less_black_12dp);
            openDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_expand_more_black_12dp);
            closeDrawable.setBounds(0, 0, closeDrawable.getMinimumWidth(), closeDrawable.getMinimumHeight());
            openDrawable.setBounds(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
        }

        boolean showToggle = false;
        // Measured on the first bound row only and reused for all later rows.
        if (mShortHeight == DEFAULT_SHORT_HEIGHT) {
            mShortHeight = getShortHeight(mContext, mTextView);
        }

        // Measures the text at the width AppUtil.getWidth returns with an unspecified height,
        // giving the height the whole text needs.
        mTextView.measure(View.MeasureSpec.makeMeasureSpec(AppUtil.getWidth(mContext), View.MeasureSpec.EXACTLY), 0);
        mLongHeight[0] = mTextView.getMeasuredHeight();

        // The toggle appears only when the full text is taller than the collapsed height; a full
        // 300 px against a collapsed 240 px shows it, while 200 px does not.
        if (mLongHeight[0] > mShortHeight) {
            showToggle = true;
        }

        ImageShowUtils.load(mContext, avatar, img, ImageOptionUtils.getCircleAvatarOptions());
        if (EmptyUtils.isNotEmpty(name)) {
            appName.setText(name);
        }

        if (EmptyUtils.isNotEmpty(time)) {
            appTime.setText(time);
        }

        LinearLayoutCompat.LayoutParams mLayoutParams = (LinearLayoutCompat.LayoutParams) mTextView.getLayoutParams();
        // Without a toggle the text gets its full height; with one, isOpen picks the full or the
        // collapsed height.
        mLayoutParams.height = showToggle ? (isOpen ? mLongHeight[0] : mShortHeight) : mLongHeight[0];
        if (showToggle) {
            if (isOpen) {
                mTextViewToggle.setVisibility(View.VISIBLE);
                mTextViewToggle.setText(R.string.toggle_close);
                mTextViewToggle.setCompoundDrawables(null, null, closeDrawable, null);
            } else{
                mTextViewToggle.setVisibility(View.VISIBLE);
                mTextViewToggle.setText(R.string.toggle_open);
                mTextViewToggle.setCompoundDrawables(null, null, openDrawable, null);
            }
        } else{
            mTextViewToggle.setVisibility(View.GONE);
        }
        mTextView.setLayoutParams(mLayoutParams);
        // The row's current height is read when the click happens, so the toggle follows this
        // row's own state rather than the shared one.
        mTextViewToggle.setOnClickListener(v -> toggle(mLayoutParams.height > mShortHeight, mLongHeight[0], mShortHeight, mLayoutParams, mTextView, mTextViewToggle));
        // Copy and download taps are reported through the adapter's child click listener instead
        // of being handled here.
        helper.addOnClickListener(R.id.tvBtnCopy);
        helper.addOnClickListener(R.id.tvBtnDown);
    }

    /**
     * Collapsed height: the height of a fixed long sample text at 15sp, cut to mMaxlines lines. It
     * is laid out at the text view's current measured width, with height capped at 1920 px.
     */
    private int getShortHeight(Context context,AppCompatTextView mTextView) {
        int mShortWidth = mTextView.getMeasuredWidth();
        TextView tv = new TextView(context);
        tv.setText("\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5185\u5bb9\u5bb9\u5bb9");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        tv.setMaxLines(mMaxlines);
        tv.measure(View.MeasureSpec.makeMeasureSpec(mShortWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        return tv.getMeasuredHeight();
    }

    /**
     * The isOpen parameter is the row's own state passed from the click, not the field. The field
     * is set to the new state at once, while the label changes only when the animation ends 500 ms
     * later.
     */
    private void toggle(boolean isOpen,int mLongHeight,int mShortHeight,LinearLayoutCompat.LayoutParams mLayoutParams,AppCompatTextView mTextView,AppCompatTextView mTextViewToggle) {
        ValueAnimator animator;
        if (isOpen) {
            animator = ValueAnimator.ofInt(mLongHeight, mShortHeight); // 从完整高度动画到收起高度
            this.isOpen = false;
        } else {

            animator = ValueAnimator.ofInt(mShortHeight, mLongHeight);
            this.isOpen = true;
        }
        // Each frame writes the new height back and asks the RecyclerView to lay out again, so the
        // rows below follow the text. This is skipped when getRecyclerView returns null.
        animator.addUpdateListener(valueAnimator -> {
            mLayoutParams.height = (int) valueAnimator.getAnimatedValue();
            mTextView.setLayoutParams(mLayoutParams);
            if (getRecyclerView()==null)return;
            getRecyclerView().requestLayout();
        });
        // The row's state after this toggle, captured for the end listener because the parameter
        // itself is not flipped.
        boolean finalIsOpen = !isOpen;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束时切换提示文字和箭头
                if (finalIsOpen) {
                    mTextViewToggle.setText(R.string.toggle_close);
                    mTextViewToggle.setCompoundDrawables(null, null, closeDrawable, null);
                } else {
                    mTextViewToggle.setText(R.string.toggle_open);
                    mTextViewToggle.setCompoundDrawables(null, null, openDrawable, null);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

}
