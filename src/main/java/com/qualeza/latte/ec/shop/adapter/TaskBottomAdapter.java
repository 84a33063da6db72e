/*
 * Binds one task card: its name, description and target text, a progress bar built from three
 * ConstraintLayout children, and an optional reward section. The bar widths and the indicator bias
 * are set at once from the progress-to-target ratio. A one-shot global-layout listener then places
 * the numeric label and may nudge the circle, once the label's width is measured. Click listeners
 * route to a task-progress page or to a reward web page. The change-address link is left to the
 * hosting screen through the adapter's child-click callback.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TaskBottomAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TaskBottomAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_shop_task_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ConstraintLayout rewoedLayout = helper.getView(R.id.rewoedLayout);
        TextView tvTaskDetail = helper.getView(R.id.tv_task_detail);
        TextView tvTaskName = helper.getView(R.id.tv_task_name);
        TextView tvTaskDesc = helper.getView(R.id.tv_task_desc);
        TextView tvTaskTarget = helper.getView(R.id.tv_task_target);


        ShapeTextView progressBottom = helper.getView(R.id.progressBottom);
        ShapeTextView progressTop = helper.getView(R.id.progressTop);
        ShapeTextView progressCircle = helper.getView(R.id.progressCircle);

        TextView tvTargetNumber = helper.getView(R.id.tv_target_number);

        LinearLayout layoutProgressNumber = helper.getView(R.id.layout_progress_number);
        TextView progressNumber = helper.getView(R.id.tv_progress_number);
        TextView tvTargetProgressUnit = helper.getView(R.id.tv_target_progress_unit);

        TextView tvProgressNumber = helper.getView(R.id.tv_extent_1);

        TextView tvProgressNumber2 = helper.getView(R.id.tv_extent_2);


        ImageView imgGoodInfo = helper.getView(R.id.ivGoodInfo);
        IconTextView iconArrow = helper.getView(R.id.icon_arrow);

        TextView tvChangeAddressInfo = helper.getView(R.id.tv_change_address);
        // OR-ing the underline flag keeps the view's other paint flags, so repeated binds leave
        // the flags unchanged.
        tvChangeAddressInfo.setPaintFlags(tvChangeAddressInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        TextView tvGoodInfo = helper.getView(R.id.tv_right_info);
        tvGoodInfo.setPaintFlags(tvGoodInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // The fields map as follows: EXTEND_1 is the task name, EXTEND_2 the description, and
        // EXTEND_3 the target text. EXTEND_4 is the current amount, EXTEND_5 the target amount,
        // and EXTEND_6 and EXTEND_15 are optional labels.
        String loginName = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String a1 = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String a2 = item.getField(CommonOb.ExtendFields.EXTEND_3);
        String a3 = item.getField(CommonOb.ExtendFields.EXTEND_4);
        String a4 = item.getField(CommonOb.ExtendFields.EXTEND_5);
        String progressTarget = item.getField(CommonOb.ExtendFields.EXTEND_6);


        String progressV1 = item.getField(CommonOb.ExtendFields.EXTEND_7);
        String progressV2 = item.getField(CommonOb.ExtendFields.EXTEND_8);
        String progressTipText = item.getField(CommonOb.ExtendFields.EXTEND_15);

        boolean isExpend = item.getField(CommonOb.ExtendFields.EXTEND_13);

        tvTaskName.setText(loginName);
        tvTaskDesc.setText(a1);
        tvTaskTarget.setText(a2);

        // An empty label is set to GONE rather than blank so it takes no space; EXTEND_15 follows
        // the same rule below.
        if (TextUtils.isEmpty(progressTarget)) {
            tvProgressNumber.setVisibility(View.GONE);
        } else {
            tvProgressNumber.setVisibility(View.VISIBLE);
            tvProgressNumber.setText(progressTarget);
        }

        if (TextUtils.isEmpty(progressTipText)) {
            tvProgressNumber2.setVisibility(View.GONE);
        } else {
            tvProgressNumber2.setVisibility(View.VISIBLE);
            tvProgressNumber2.setText(progressTipText);
        }

        // EXTEND_5 and EXTEND_4 must be numeric strings, since parseDouble throws on null or
        // malformed text. The shown values are truncated, so "12.7" displays as 12.
        double targetF = Double.parseDouble(a4);
        double progressF = Double.parseDouble(a3);


        tvTargetNumber.setText(String.valueOf((int) targetF));
        progressNumber.setText(String.valueOf((int) progressF));

        // For example, 3 of 10 gives 0.3.
        float progressPercent = (float) (progressF / targetF);

        if (progressF >= 1) {
            if (progressPercent == 0) {
                progressPercent = 0;
            }
        }

        // Overshoot is clamped to a full bar, so 12 of 10 gives 1.2 and then 1.
        if (progressPercent > 1) {
            progressPercent = 1;
        }
        // The listener below needs an effectively final copy of the ratio.
        float finalProgressF = progressPercent;

        // When the bar is full, the current number and its unit are hidden and only the target
        // remains.
        if (progressPercent == 1f) {
            tvTargetProgressUnit.setVisibility(View.GONE);
            progressNumber.setVisibility(View.GONE);
        } else {
            tvTargetProgressUnit.setVisibility(View.VISIBLE);
            progressNumber.setVisibility(View.VISIBLE);
        }

        // The label's width is known only after layout, so the work waits for the layout pass. The
        // listener removes itself and therefore runs once per bind, after the bar settings applied
        // further down.
        layoutProgressNumber.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器以避免重复调用
                layoutProgressNumber.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The variable holds the label's width; half of it is the label's centre offset.
                int targetViewHeight = layoutProgressNumber.getWidth();

                float centerX = targetViewHeight / 2;

                // The track is taken to be the screen width minus 52pt. w is the filled length
                // plus 6pt, and cc is 6pt expressed as a fraction of the track.
                int width = ScreenUtils.getScreenWidth(mContext) - AutoSizeUtils.pt2px(mContext, 52f);
                float w = finalProgressF * width + AutoSizeUtils.pt2px(mContext, 6f);
                float cc = AutoSizeUtils.pt2px(mContext, 6f) * 1F / (width);

                float ss = finalProgressF * width;

                // With a filled length between 0 and 10pt, the circle's bias becomes |ratio − cc|,
                // overriding the bias set below. For example, with a 300px track and 6pt = 12px,
                // cc is 0.04. A ratio of 0.03 gives ss = 9px, so the bias becomes 0.01.
                if (ss < AutoSizeUtils.pt2px(mContext, 10f) && ss > 0) {
                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) progressCircle.getLayoutParams();
                    layoutParams1.horizontalBias = Math.abs(finalProgressF - cc);
                    progressCircle.setLayoutParams(layoutParams1);
                }


                // The label is pinned left (bias 0) while half its width exceeds w. It is pinned
                // right (bias 1) once it would pass the track end, and otherwise it follows the
                // ratio. For example, with a 60px label and a 300px track, a ratio of 0.05 gives w
                // = 27px, which is less than 30, so the label is pinned left.
                if (centerX > w) {

                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutProgressNumber.getLayoutParams();
                    layoutParams1.horizontalBias = 0;
                    layoutProgressNumber.setLayoutParams(layoutParams1);

                } else if (centerX <= w) {

                    float moveWidth = width * finalProgressF - AutoSizeUtils.pt2px(mContext, 6f);
                    if (moveWidth > (width - centerX)) {
                        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutProgressNumber.getLayoutParams();
                        layoutParams2.horizontalBias = 1f;
                        layoutProgressNumber.setLayoutParams(layoutParams2);
                    } else {
                        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutProgressNumber.getLayoutParams();
                        layoutParams2.horizontalBias = finalProgressF;
                        layoutProgressNumber.setLayoutParams(layoutParams2);
                    }
                }
            }
        });


        // The filled and unfilled percent widths add up to 1, so 0.3 gives 30% and 70%, and the
        // circle's bias is 0.3.
        ConstraintLayout.LayoutParams layoutParams0 = (ConstraintLayout.LayoutParams) progressTop.getLayoutParams();
        layoutParams0.matchConstraintPercentWidth = progressPercent;
        progressTop.setLayoutParams(layoutParams0);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) progressBottom.getLayoutParams();
        layoutParams1.matchConstraintPercentWidth = (1f - progressPercent);
        progressBottom.setLayoutParams(layoutParams1);

        ConstraintLayout.LayoutParams layoutParams11 = (ConstraintLayout.LayoutParams) progressCircle.getLayoutParams();
        layoutParams11.horizontalBias = progressPercent;
        progressCircle.setLayoutParams(layoutParams11);

        String progressTipImageUrl = item.getField(CommonOb.ExtendFields.EXTEND_14);


        // A collapsed card hides the detail link and the reward block. An expanded card always
        // shows the link, but shows the reward block only when the EXTEND_9 key exists.
        if (!isExpend) {
            tvTaskDetail.setVisibility(View.GONE);
            rewoedLayout.setVisibility(View.GONE);
        } else {
            tvTaskDetail.setVisibility(View.VISIBLE);
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_9)) {
                String e9 = item.getField(CommonOb.ExtendFields.EXTEND_9);
                String e10 = item.getField(CommonOb.ExtendFields.EXTEND_10);
                String e11 = item.getField(CommonOb.ExtendFields.EXTEND_11);
                // "1" shows the change-address link
                String e16 = item.getField(CommonOb.ExtendFields.EXTEND_16);

                rewoedLayout.setVisibility(View.VISIBLE);

                // EXTEND_11 fills the left text, EXTEND_10 is the image URL drawn with rounding 4,
                // and EXTEND_9 is the underlined right text.
                TextView tvGoodsInfo = helper.getView(R.id.tv_left_info);
                tvGoodsInfo.setText(e11);

                ImageShowUtils.load(mContext, imgGoodInfo, e10, ImageOptionUtils.getRoundOptions(4));
                tvGoodInfo.setText(e9);

                if ("1".equals(e16)) {
                    tvChangeAddressInfo.setVisibility(View.VISIBLE);
                } else {
                    tvChangeAddressInfo.setVisibility(View.GONE);
                }
            } else {
                rewoedLayout.setVisibility(View.GONE);
            }


        }
        // Listeners are set again on every bind, replacing the old ones, so each click reads the
        // ID of the item currently bound.
        tvTaskDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id = item.getField(CommonOb.MultipleFields.ID);

                ARouter.getInstance()
                        .build("/shop/task/detail/progress")
                        .withString("id", id)
                        .navigation();
            }
        });

        // A non-empty ID adds activity_id, so an ID of "8" gives
        // "h5/index.html#/myAward?activity_id=8&menu_act=3"; otherwise only menu_act=3 is sent.
        tvGoodInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = item.getField(CommonOb.MultipleFields.ID);
                if (EmptyUtils.isNotEmpty(id)) {
                    ARouter.getInstance()
                            .build("/ui/webview/newpeople")
                            .withString("api_param", "h5/index.html#/myAward?activity_id=" + id + "&menu_act=3")
                            .withString("title", "")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/ui/webview/newpeople")
                            .withString("api_param", "h5/index.html#/myAward?menu_act=3")
                            .withString("title", "")
                            .navigation();
                }
            }
        });

        // The arrow and the image forward their clicks to tvGoodInfo, so all three share one
        // navigation.
        iconArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGoodInfo.performClick();
            }
        });

        imgGoodInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGoodInfo.performClick();
            }
        });
        // Registers the change-address view for BaseQuickAdapter's item-child click callback, so
        // the hosting screen handles that tap.
        helper.addOnClickListener(R.id.tv_change_address);
    }
}
