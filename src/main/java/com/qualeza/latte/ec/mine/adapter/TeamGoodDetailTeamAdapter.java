/*
 * Binds group-buy team rows. Each row shows a circular avatar, a sentence counting the people
 * still needed with the count highlighted in red, and a countdown. The countdown end is stored
 * back into the item so it survives rebinding.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.SizeOfIntUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TeamGoodDetailTeamAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public TeamGoodDetailTeamAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        String avatart = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // SPAN_SIZE holds the number of people still needed and must be an Integer.
        final int num = item.getField(CommonOb.MultipleFields.SPAN_SIZE);
        final long time = item.getField(CommonOb.MultipleFields.TIME);
        final CountdownView cdv = (CountdownView) helper.getView(R.id.countdownView);
        // TIME must be a Long: the time left when the row is first bound. The end it gives is kept
        // under TIME_END, so a later bind restarts the countdown from what is left by then, and
        // from zero once it has passed.
        if (!item.containsKey(CommonOb.MultipleFields.TIME_END)) {
            item.setField(CommonOb.MultipleFields.TIME_END, SystemClock.elapsedRealtime() + time);
        }
        cdv.allShowZero();
        // The remaining time is TIME_END minus now, on elapsedRealtime, which counts from boot and
        // ignores wall-clock changes. For example, TIME 60000 first bound at 1000000 gives
        // TIME_END 1060000; a rebind at 1020000 starts the countdown at 40000.
        cdv.start((long) item.getField(CommonOb.MultipleFields.TIME_END) - SystemClock.elapsedRealtime());
        final AppCompatImageView ivAvatar = (AppCompatImageView) helper.getView(R.id.ivAvatar);
        final AppCompatTextView tvTime = (AppCompatTextView) helper.getView(R.id.tvTeamNumber);
        final AppCompatTextView tvJoin = (AppCompatTextView) helper.getView(R.id.tvJoinTeam);
        ImageShowUtils.load(mContext, ivAvatar, avatart, ImageOptionUtils.getCircleAvatarOptions());
        // Builds "还差" followed by the count, then "人成团", two spaces and "仅剩".
        String nums = "还差" + num + "人成团" + "  " + "仅剩";
        final SpannableString spannableString = new SpannableString(nums);
        // The red span starts at index 2, just after "还差", and runs for sizeOfInt(num) + 1
        // characters.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114)), 2, 2 + SizeOfIntUtils.sizeOfInt(num) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTime.setText(spannableString);
    }
}
