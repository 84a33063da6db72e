/*
 * Fills each row of a group-buy list from a MultipleItemEntity: image, title, creation time,
 * price, a colored status line, a label for the join button and, for open groups, a countdown.
 * convert reads the fields that MineTuanListActivity stores, and it registers two child views for
 * clicks that the activity handles by status. Status 1, 2 and 3 pick the message, its color and
 * the button label; any other value is shown the same way as status 2.
 */
package com.qualeza.latte.ec.activity.view;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineTuanAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    /**
     * layoutResId must contain every id that convert looks up; MineTuanListActivity passes
     * R.layout.item_mine_team.
     */
    public MineTuanAdapter( int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTime=helper.getView(R.id.tvTime);
        AppCompatTextView tvTitle=helper.getView(R.id.tvTitle);
        AppCompatTextView tvStatus=helper.getView(R.id.tvStatus);
        AppCompatTextView tvNowPrice=helper.getView(R.id.tvNowPrice);
        AppCompatTextView tvLastTitle=helper.getView(R.id.tvLastTitle);
        AppCompatTextView tvJoin=helper.getView(R.id.tvJoin);
        CountdownView countdownView=helper.getView(R.id.countdownView);
        AppCompatImageView ivImage=helper.getView(R.id.ivImage);
        // Registering these makes taps on the two views reach the adapter's
        // OnItemChildClickListener with the row position, instead of arriving as an item click.
        helper.addOnClickListener(R.id.tvGetGood);
        helper.addOnClickListener(R.id.tvJoin);
        String imageUrl=item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title=item.getField(CommonOb.MultipleFields.TITLE);
        String time=item.getField(CommonOb.MultipleFields.TIME);
        double nowPrice=item.getField(CommonOb.GoodFields.SHOP_PRICE);
        long endTime=item.getField(CommonOb.MultipleFields.TIME_END);
        // TEXT holds differ_num, the count inserted into the status-1 message; for a value of 2
        // the text becomes 加油还差2人助力.
        int text=item.getField(CommonOb.MultipleFields.TEXT);
        int status=item.getField(CommonOb.MultipleFields.STATUS);
        SpannableString spannableString;
        String joinText;
        switch (status){
            case 1:
                spannableString=getSpannableString("加油还差"+text+"人助力","#E14B5A");
                joinText="特邀参团";
                break;
            case 2:
                spannableString=getSpannableString("很遗憾，拼团失败！","#9B9B9B");
                joinText="再开一团";
                break;
            case 3:
                spannableString=getSpannableString("恭喜您，拼团成功！","#52A147");
                joinText="继续购物";
                break;
            default:
                spannableString=getSpannableString("很遗憾，拼团失败！","#9B9B9B");
                joinText="再开一团";
                break;
        }
        tvJoin.setText(joinText);
        tvStatus.setText(spannableString);
        // Rows are recycled, so both branches set visibility; otherwise a hidden or shown
        // countdown would carry over from an earlier row. endTime comes from differ_time
        // multiplied by 1000, so a value of 90 counts down 90000 ms from the first bind. The end
        // it gives is kept under END_TIME, so a later bind counts down what is left by then.
        if(endTime>0&&(status==1)){
            if (!item.containsKey(CommonOb.GoodFields.END_TIME)) {
                item.setField(CommonOb.GoodFields.END_TIME, SystemClock.elapsedRealtime() + endTime);
            }
            // Resets the digits a recycled view last showed before starting the countdown from the
            // remaining time.
            countdownView.allShowZero();
            countdownView.start((long) item.getField(CommonOb.GoodFields.END_TIME) - SystemClock.elapsedRealtime());
            tvLastTitle.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
        }else{
            tvLastTitle.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        }
        // This is plain string concatenation of a double, so 59.0 shows as ¥59.0 and 59.9 as
        // ¥59.9, with no fixed number of decimal places.
        tvNowPrice.setText("¥"+nowPrice);
        tvTitle.setText(title);
        // The option value is 4 pt converted to pixels, so it follows AutoSize's screen adaptation
        // rather than being a raw pixel count.
        ImageShowUtils.load(mContext, ivImage, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        tvTime.setText(time);
    }
    /**
     * Colors the whole string, because the span runs from 0 to its length. Color.parseColor needs
     * a #RRGGBB or #AARRGGBB value and throws IllegalArgumentException otherwise.
     */
    private SpannableString getSpannableString(String string,String color){
        SpannableString spanString=new SpannableString(string);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        spanString.setSpan(span, 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
