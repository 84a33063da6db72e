/*
 * Binds one row of a recall level track: a claim bubble, a level icon, a score label and one
 * segment of a horizontal progress bar. The STATUS field picks the icon and whether the bubble
 * shows. Status 0 also starts an endless animator, which is kept in the icon's tag so the next
 * bind of a recycled view can cancel it. The last, first and end flags pick the bar's background,
 * padding and drawable so that neighbouring rows join into one track. The bar's range and fill
 * come from the row's LEFT and RIGHT times, its max score (EXTEND_12) and the current score
 * (EXTEND_2), all scaled by 100.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.List;

public class RecallLevelAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public RecallLevelAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_recall_level_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item))return;
        int isPositionLeft = (int) item.getField(CommonOb.ExtendFields.EXTEND_16);
        ConstraintLayout cl = helper.getView(R.id.clBubble);
        AppCompatImageView imgRecall = helper.getView(R.id.item_recall_gif);
        ProgressBar progressBar = helper.getView(R.id.item_recall_progress);
        AppCompatImageView imageNoBg =  helper.getView(R.id.item_recall_normal);
        AppCompatTextView tvScore =  helper.getView(R.id.item_recall_text);

        int score = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
        int score2 = (int) item.getField(CommonOb.ExtendFields.EXTEND_2);

        ObjectAnimator animator;
        // An animator from an earlier bind is cancelled and the rotation reset before any branch
        // runs. Without this, a recycled view that now shows status 1 or 2 would keep wobbling at
        // a tilt. A status other than 0, 1 or 2 leaves the bubble and icon as the recycled view
        // had them.
        Object oldAnimator = imgRecall.getTag(R.id.item_recall_gif);
        if (oldAnimator instanceof ObjectAnimator) ((ObjectAnimator) oldAnimator).cancel();
        imgRecall.setTag(R.id.item_recall_gif, null);
        imgRecall.setRotation(0);
        if (status == 0){ //可以领取
            cl.setVisibility(View.VISIBLE);
            imageNoBg.setVisibility(View.VISIBLE);
            imgRecall.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_gif_recall_over));
            // Wobbles the icon between -9 and 9 degrees. It repeats forever in reverse until the
            // row is bound again.
            animator =  ObjectAnimator.ofFloat(imgRecall, "rotation", -9,9,9,-9);
            animator.setDuration(200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
            imgRecall.setTag(R.id.item_recall_gif, animator);
        }else if (status == 1){ //已领取
            cl.setVisibility(View.INVISIBLE);
            // For a claimed level the plain image is hidden while the current score is still below
            // this level's score, for example 30 < 50.
            if(score2 < score) imageNoBg.setVisibility(View.GONE);
            else imageNoBg.setVisibility(View.VISIBLE);
            imgRecall.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_gif_recall_open));
        }else if (status == 2){
            cl.setVisibility(View.INVISIBLE);
            imageNoBg.setVisibility(View.GONE);
            imgRecall.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_gif_recall_normal));
        }

        // When this check fails the label is not set, so a recycled view keeps its earlier text.
        if (EmptyUtils.isNotEmpty(score)){
            tvScore.setText(""+score+"分");
        }

        boolean isMax = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_13); //是否是最后一个
        // The last-row flag wins over the first and end flags. The 8px padding goes only on the
        // bar's outer ends, so the segments meet without gaps.
        if (isMax){
            progressBar.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_recall_progress));
            progressBar.setPadding(8,4,8,4);
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.recall_progress));
        }else {
            boolean isFirst = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_14); //是否是开始
            boolean isEnd = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_15); //是否是结束
            if (isFirst){
                progressBar.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_recall_left_progress));
                progressBar.setPadding(8,4,0,4);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.recall_progress_left));
            }else if (isEnd){
                progressBar.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_recall_right_progress));
                progressBar.setPadding(0,4,8,4);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.recall_progress_right));
            }else{
                progressBar.setPadding(0,4,0,4);
                progressBar.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_recall_line_progress));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.recall_progress_line));
            }
        }
        // The cast needs the icon's parent to be a ConstraintLayout. A bias of 0.85 pushes the
        // icon toward the right end, and 0.5 centres it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgRecall.getLayoutParams();

        //设置动画图片位置
        if (isPositionLeft == 1){
            if (EmptyUtils.isNotEmpty(layoutParams)){
                layoutParams.horizontalBias =0.85F;
            }
            imgRecall.setLayoutParams(layoutParams);
        }else{
            if (EmptyUtils.isNotEmpty(layoutParams)){
                layoutParams.horizontalBias =0.5F;
            }
            imgRecall.setLayoutParams(layoutParams);
        }

        float leftTime = (float) item.getField(CommonOb.MultipleFields.LEFT);
        float rightTime = (float) item.getField(CommonOb.MultipleFields.RIGHT);

        int maxScore =(int) item.getField(CommonOb.ExtendFields.EXTEND_12);

        // The times and scores are scaled by 100 and truncated to ints so they can be compared in
        // one unit. For example, LEFT 0.5 and RIGHT 1.5 give left 50 and right 150, and a max
        // score of 1 gives allTime 100.
        int left = (int) (leftTime * 100);
        int right = (int) (rightTime * 100);
        int allTime = maxScore * 100;
        int nowTime = score2 *100;
        int max,pro ;
        // This default range stays in force only in the last-level branch and the out-of-range
        // branches; the other branches set their own max.
        progressBar.setMax(right-left);
        // Here the track has reached its final level. Because ProgressBar clamps progress to its
        // max, passing nowTime fills the bar. For example, left 200, right 300 and nowTime 300
        // give max 100 and a full bar.
        if (allTime == right && nowTime>=allTime ){ //走到了最后一级
            progressBar.setProgress(nowTime);
        }else {  //非最后一级
                // The 0.85 factor matches the icon's 0.85 bias. For example, left 50, allTime 150
                // and nowTime 100 give max 100 and progress (100-50)*0.85 = 42. Once nowTime
                // reaches allTime, the bar is left empty.
                if (isPositionLeft == 1){ //左边头像
                    if (nowTime<allTime){   //还得继续走的
                        max = allTime - left;
                        pro = (int) ((nowTime-left)*0.85);
                    }else { //开始回退
                        max = right - left;
                        pro = 0;
                    }
                    progressBar.setMax(max);
                    progressBar.setProgress(pro);
                }else {   //右边头像
                    // Inside this segment, below allTime the bar fills at half speed: left 100,
                    // allTime 200 and nowTime 150 give max 100 and progress 25. At or above
                    // allTime, the range becomes right - allTime and the fill starts from half of
                    // it: right 300 and nowTime 250 give max 100 and progress 50 + 50 = 100, which
                    // is full.
                    if (nowTime >= left && nowTime <=right && nowTime !=0){ //在此range 有前进 也有回退

                        if (nowTime<allTime){   //还得继续走的
                            max = allTime - left;
                            pro = (int) ((nowTime-left)*0.5);
                        }else { //开始回退
                            max = right - allTime;
                            pro = max/2 + (nowTime-allTime);
                        }
                        progressBar.setMax(max);
                        progressBar.setProgress(pro);
                    }else {
                        // Past the segment, progress right is at least the max when left is not
                        // negative, so the bar is full after clamping. Below the segment, or at
                        // zero, the bar is empty.
                        if (nowTime > right){
                            progressBar.setProgress(right);
                        }else {
                            progressBar.setProgress(0);
                        }
                    }
                }

        }
    }
}
