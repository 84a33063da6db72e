/*
 * Binds each shop-task card in a horizontal list. It reads the task's rank, texts, progress
 * counts, state and optional reward from the item's extend fields, and sizes the card by how many
 * items the adapter holds. It draws a progress bar from two complementary percent-width segments
 * plus a circle marker. A one-shot global-layout listener then moves the circle and the floating
 * progress number once the number's width is measured, replacing the static biases set later in
 * the same convert call. The state code picks a grey or an orange palette, and a reward row
 * appears only when EXTEND_12 is present.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopTaskAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * The single layout is shared by every card; the list passed in becomes mData, whose size
     * drives both the card width and the last-item margin.
     */
    public ShopTaskAdapter(List<MultipleItemEntity> products) {
        super(R.layout.item_layout_shop_task, products);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        // A lone card is 375pt wide and cards in a multi-card list are 336pt; the same two widths
        // are recomputed inside the layout listener, so they must be changed together.
        RecyclerView.LayoutParams marginParams = (RecyclerView.LayoutParams ) holder.itemView.getLayoutParams();
        if (mData.size()==1) {
            marginParams.width = AutoSizeUtils.pt2px(mContext, 375);
        }else{
            marginParams.width = AutoSizeUtils.pt2px(mContext, 336);
        }
        holder.itemView.setLayoutParams(marginParams);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        IconTextView iconArrow = holder.getView(R.id.icon_arrow);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTaskName = holder.getView(R.id.tv_task_name);
        TextView tvTaskDesc = holder.getView(R.id.tv_task_desc);
        TextView tvTaskTarget = holder.getView(R.id.tv_task_target);
        TextView tvTaskNotice = holder.getView(R.id.tv_task_notice);
        TextView tvRefresh = holder.getView(R.id.tvRefresh);
        // OR-ing the flag adds the underline while keeping the view's other paint flags.
        tvRefresh.setPaintFlags(tvRefresh.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ShapeConstraintLayout layoutInfo = holder.getView(R.id.layout_info);
        ShapeTextView progressBottom = holder.getView(R.id.progressBottom);
        ShapeTextView progressTop = holder.getView(R.id.progressTop);
        ShapeTextView progressCircle = holder.getView(R.id.progressCircle);
        TextView tvTargetProgressUnit = holder.getView(R.id.tv_target_progress_unit);
        TextView tvTargetNumber = holder.getView(R.id.tv_target_number);
        LinearLayout layoutProgressNumber = holder.getView(R.id.layout_progress_number);
        TextView tvProgressNumber = holder.getView(R.id.tv_progress_number);

        View rewoedLayout = holder.getView(R.id.rewoedLayout);
        TextView tvLeftInfo = holder.getView(R.id.tv_left_info);
        TextView tvRightInfo = holder.getView(R.id.tv_right_info);
        ImageView ivGoodInfo = holder.getView(R.id.ivGoodInfo);
        // Extend fields map to task data as: 9 state, 1 rank, 2 done count, 3 target count, 4
        // title, 5 subtitle, 6 tip, 7 achievement notice.
        String taskState = item.getField(CommonOb.ExtendFields.EXTEND_9);
        String taskRank = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String taskProcess = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String taskTotal = item.getField(CommonOb.ExtendFields.EXTEND_3);
        String taskTitle = item.getField(CommonOb.ExtendFields.EXTEND_4);
        String taskSubTitle = item.getField(CommonOb.ExtendFields.EXTEND_5);
        String taskTip = item.getField(CommonOb.ExtendFields.EXTEND_6);
        String taskAchieve = item.getField(CommonOb.ExtendFields.EXTEND_7);
        String taskAwardName = item.getField(CommonOb.ExtendFields.EXTEND_8);

        // Both counts must be numeric strings, since parseDouble throws on null or unparsable
        // text; the int casts drop any fractional part for display.
        double numerator = Double.parseDouble(taskTotal);
        double denominator = Double.parseDouble(taskProcess);
        tvTargetNumber.setText(String.valueOf((int) numerator));
        tvProgressNumber.setText(String.valueOf((int) denominator));
        // progress is done over target, e.g. 3 of 10 gives 0.3; a target of 0 with a positive done
        // count yields Infinity, which the clamp below turns into 1.
        float progress= (float) (denominator/numerator);
        if(denominator>=1&&progress==0){
            progress=0;
        }
        // Clamping keeps the percent widths and biases within 0..1 when the done count exceeds the
        // target, e.g. 12 of 10 becomes 1.
        if(progress>1){
            progress=1;
        }
        // A finished task hides the done count and its unit, leaving only the target number.
        if(progress==1){
            tvTargetProgressUnit.setVisibility(View.GONE);
            tvProgressNumber.setVisibility(View.GONE);
        }else{
            tvTargetProgressUnit.setVisibility(View.VISIBLE);
            tvProgressNumber.setVisibility(View.VISIBLE);
        }


        // The anonymous listener needs an effectively final copy of the clamped progress.
        float finalProgress1 = progress;
        // Position the circle and the progress number once the number's width is known
        layoutProgressNumber.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener run only on the next layout pass after
                // this bind; a fresh one is registered on every convert.
                layoutProgressNumber.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Half the number block's width is how far it reaches on each side of its centre.
                int layoutProgressNumberWidth = layoutProgressNumber.getWidth() / 2;
                int pt336px = AutoSizeUtils.pt2px(mContext, 336);
                if(mData.size()==1){
                    pt336px = AutoSizeUtils.pt2px(mContext, 375);
                }
                // Track length is the card width minus 36pt, e.g. 336 - 36 = 300pt for multi-card
                // lists.
                int pt339px = pt336px - AutoSizeUtils.pt2px(mContext, 36);
                float pt6px = AutoSizeUtils.pt2px(mContext, 6) * 1.0f;
                // progressPoint expresses 6pt as a fraction of the track, e.g. 6 / 300 = 0.02.
                float progressPoint = pt6px / pt339px;
                float px = finalProgress1 * pt339px;
                // Only when the filled length is between 0 and 10pt is the circle's bias pulled
                // back by that 6pt fraction; e.g. progress 0.02 on a 300pt track fills 6pt and
                // gives bias |0.02 - 0.02| = 0, pinning the circle to the start. Zero progress
                // keeps the bias set further down.
                if (px < AutoSizeUtils.pt2px(mContext, 10) && px > 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressCircle.getLayoutParams();
                    layoutParams.horizontalBias = Math.abs(finalProgress1 - progressPoint);
                    progressCircle.setLayoutParams(layoutParams);
                }

                float progressView = finalProgress1 * pt339px + AutoSizeUtils.pt2px(mContext, 6);
                // If the half-width exceeds the filled length plus 6pt, the number would overflow
                // the left edge, so it is pinned there with bias 0.
                if (layoutProgressNumberWidth > progressView) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutProgressNumber.getLayoutParams();
                    layoutParams.horizontalBias = 0;
                    layoutProgressNumber.setLayoutParams(layoutParams);
                } else if (layoutProgressNumberWidth <= progressView) {
                    // Otherwise, when the filled length minus 6pt would push the number past the
                    // right edge it is pinned right with bias 1; e.g. progress 0.3 on a 300pt
                    // track with a 20pt half-width gives 84pt, not beyond 280pt, so the bias stays
                    // 0.3 and the number follows the fill.
                    float progressPointView = finalProgress1 * pt339px - AutoSizeUtils.pt2px(mContext, 6);
                    if (progressPointView > (pt339px - layoutProgressNumberWidth)) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutProgressNumber.getLayoutParams();
                        layoutParams.horizontalBias = 1;
                        layoutProgressNumber.setLayoutParams(layoutParams);
                    } else {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutProgressNumber.getLayoutParams();
                        layoutParams.horizontalBias = finalProgress1;
                        layoutProgressNumber.setLayoutParams(layoutParams);
                    }
                }
            }
        });

        // These params are applied synchronously, before the listener fires; the two segments'
        // percent widths always sum to 1, e.g. 0.3 filled and 0.7 unfilled.
        ConstraintLayout.LayoutParams layoutParamTop = (ConstraintLayout.LayoutParams) progressTop.getLayoutParams();
        layoutParamTop.matchConstraintPercentWidth = progress;
        progressTop.setLayoutParams(layoutParamTop);


        ConstraintLayout.LayoutParams layoutParamBottom = (ConstraintLayout.LayoutParams) progressBottom.getLayoutParams();
        layoutParamBottom.matchConstraintPercentWidth = 1 - progress;
        progressBottom.setLayoutParams(layoutParamBottom);

        // The circle's initial bias equals progress; the layout listener may replace it for very
        // small fills.
        ConstraintLayout.LayoutParams layoutParamCircle = (ConstraintLayout.LayoutParams) progressCircle.getLayoutParams();
        layoutParamCircle.horizontalBias = progress;
        progressCircle.setLayoutParams(layoutParamCircle);

        // Each text view is hidden when its field is null or empty, so a recycled holder does not
        // keep a previous task's text.
        if (TextUtils.isEmpty(taskRank)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(taskRank);
        }
        if (TextUtils.isEmpty(taskTitle)) {
            tvTaskName.setVisibility(View.GONE);
        } else {
            tvTaskName.setVisibility(View.VISIBLE);
            tvTaskName.setText(taskTitle);
        }
        if (TextUtils.isEmpty(taskTip)) {
            tvTaskTarget.setVisibility(View.GONE);
        } else {
            tvTaskTarget.setVisibility(View.VISIBLE);
            tvTaskTarget.setText(taskTip);
        }

        if (TextUtils.isEmpty(taskAchieve)) {
            tvTaskNotice.setVisibility(View.GONE);
        } else {
            tvTaskNotice.setVisibility(View.VISIBLE);
            tvTaskNotice.setText(taskAchieve);
        }
        if (TextUtils.isEmpty(taskSubTitle)) {
            tvTaskDesc.setVisibility(View.GONE);
        } else {
            tvTaskDesc.setVisibility(View.VISIBLE);
            tvTaskDesc.setText(taskSubTitle);
        }
        // Either of the two state codes selects the grey palette and grey icon; any other value,
        // including null, selects the orange one.
        boolean isLocked = "31".equals(taskState) || "55".equals(taskState);
        if (isLocked) {
            ivIcon.setBackgroundResource(R.drawable.icon_shop_task_ying_icon);
            iconArrow.setTextColor(Color.parseColor("#827F92"));
            tvTitle.setTextColor(Color.parseColor("#827F92"));
            tvTaskName.setTextColor(Color.parseColor("#5D5B66"));
            tvTaskDesc.setTextColor(Color.parseColor("#5D5B66"));
            tvTaskTarget.setTextColor(Color.parseColor("#5D5B66"));
            layoutInfo.setBackground(layoutInfo.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#F7F7F9"), Color.parseColor("#D4D4D7")).buildBackgroundDrawable());
            tvLeftInfo.setTextColor(Color.parseColor("#5D5B66"));
            tvRightInfo.setTextColor(Color.parseColor("#5D5B66"));
        } else {
            ivIcon.setBackgroundResource(R.drawable.icon_shop_task_gold_icon);
            tvTitle.setTextColor(Color.parseColor("#E8872A"));
            tvTaskName.setTextColor(Color.parseColor("#7F4637"));
            tvTaskDesc.setTextColor(Color.parseColor("#7F4637"));
            tvTaskTarget.setTextColor(Color.parseColor("#7F4637"));
            tvTaskNotice.setTextColor(Color.parseColor("#667F4637"));
            layoutInfo.setBackground(layoutInfo.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#FCF1E6"), Color.parseColor("#FFE1C4")).buildBackgroundDrawable());
            iconArrow.setTextColor(Color.parseColor("#E8872A"));
            tvLeftInfo.setTextColor(Color.parseColor("#7F4637"));
            tvRightInfo.setTextColor(Color.parseColor("#7F4637"));
        }
        // The reward row shows only when EXTEND_12 is present; it then puts EXTEND_11 on the left,
        // EXTEND_12 on the right and loads the EXTEND_10 image with rounded options of 4.
        if (item.containsKey(CommonOb.ExtendFields.EXTEND_12)) {
            String rewardMsg = item.getField(CommonOb.ExtendFields.EXTEND_12);
            String imgUrl = item.getField(CommonOb.ExtendFields.EXTEND_10);
            String tvLeftInfoStr = item.getField(CommonOb.ExtendFields.EXTEND_11);
            String tvRightInfoStr = item.getField(CommonOb.ExtendFields.EXTEND_16);
            rewoedLayout.setVisibility(View.VISIBLE);
            tvLeftInfo.setText(tvLeftInfoStr);
            ImageShowUtils.load(mContext, ivGoodInfo, imgUrl, ImageOptionUtils.getRoundOptions(4));
            tvRightInfo.setText(rewardMsg);
            rewoedLayout.setVisibility(View.VISIBLE);
        } else {
            rewoedLayout.setVisibility(View.GONE);
        }
        // Taps on the refresh area are routed to the adapter's item-child click listener, so the
        // hosting screen handles them.
        holder.addOnClickListener(R.id.layoutRefresh);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutInfo.getLayoutParams();
        // Only the final card gets a 12pt right margin; resetting to 0 otherwise matters because
        // holders are recycled between positions.
        if (holder.getLayoutPosition() == mData.size() - 1) {
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 12);
        } else {
            layoutParams.rightMargin = 0;
        }
        layoutInfo.setLayoutParams(layoutParams);
    }
}
