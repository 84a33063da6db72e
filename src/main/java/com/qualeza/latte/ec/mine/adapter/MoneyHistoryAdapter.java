/*
 * Renders a money history list grouped into sections. Header rows show a date with gained and used
 * totals, and item rows show one entry's title, time and signed amount. The constructor receives
 * both the item and header layouts. The library calls convertHead for header entries and convert
 * for normal entries; convert unwraps the entity and hands it to showGround.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.SizeOfIntUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class MoneyHistoryAdapter extends BaseSectionQuickAdapter<MoneyHistorySectionBean, BaseViewHolder> {

    public MoneyHistoryAdapter(int layoutResId, int sectionHeadResId, List<MoneyHistorySectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MoneyHistorySectionBean item) {
        int get = item.getGet();
        int use = item.getUse();
        String time = item.getTime();

        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvGet = helper.getView(R.id.tvGet);
        AppCompatTextView tvUse = helper.getView(R.id.tvUse);

        // Only the number after the full-width colon is tinted. For get = 250 the text is "获得：250"
        // and the colon sits at index 2, so the span starts at 3 and covers as many characters as
        // SizeOfIntUtils.sizeOfInt reports for 250.
        String getText = "获得：" + get;
        SpannableString ss = new SpannableString(getText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#D4B26E"));
        ss.setSpan(span, getText.indexOf("：") + 1, getText.indexOf("：") + 1 + SizeOfIntUtils.sizeOfInt(get),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(time);
        tvUse.setText("使用：" + use);
        tvGet.setText(ss);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyHistorySectionBean item) {
        MultipleItemEntity entity = item.t;
        showGround(helper, entity);
    }

    private void showGround(BaseViewHolder holder, MultipleItemEntity entity) {
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        // STATUS is unboxed into an int, so it must be present and hold an Integer.
        int groundNumber = entity.getField(CommonOb.MultipleFields.STATUS);
        String time = entity.getField(CommonOb.MultipleFields.TIME);

        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        AppCompatTextView tvGroundNumber = holder.getView(R.id.tvGroundNumber);

        tvInfo.setText(time);
        tvTitle.setText(title);
        // Negative amounts keep their own minus sign and show in grey, so -5 reads "-5". Zero and
        // positive amounts get an explicit plus in the gold colour, so 0 reads "+0" and 5 reads
        // "+5".
        if (groundNumber < 0) {
            tvGroundNumber.setText(String.valueOf(groundNumber));
            tvGroundNumber.setTextColor(
                    ContextCompat.getColor(mContext, R.color.ec_text_999999));
        } else {
            tvGroundNumber.setText("+"+String.valueOf(Math.abs(groundNumber)));
            tvGroundNumber.setTextColor(Color.parseColor("#D4B26E"));
        }
    }
}
