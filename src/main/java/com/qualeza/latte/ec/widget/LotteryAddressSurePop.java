/*
 * Shows a confirmation popup for a lottery prize's delivery address, filled in the constructor
 * from one address entity. The entity's BANNERS field holds a nested entity with the prize image,
 * title and count. Its own fields give the address, up to two text tags, a default flag, and a
 * name and phone line. That line is split across two text views at an index measured once the view
 * has a width. Each button posts an EventBus message and closes the popup: one asks to pick
 * another address, the other confirms this one by id.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class LotteryAddressSurePop extends BasePopupWindow {

    /**
     * Character index at which the name and phone line is split between the two info views. It
     * stays 0 until a pre-draw pass measures a positive value, then never changes.
     */
    private int indexOfText;

    public LotteryAddressSurePop(Context context, MultipleItemEntity itemEntity) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_lottery_address_sure));
        AppCompatImageView thumbIv = findViewById(R.id.ivThumb);
        AppCompatTextView numberTv = findViewById(R.id.tvNumber);
        AppCompatTextView goodTitleTv = findViewById(R.id.tvGoodTitle);
        AppCompatTextView addressNameTv = findViewById(R.id.item_address_name);

        MultipleItemEntity banner = itemEntity.getField(CommonOb.MultipleFields.BANNERS);
        // The banner's EXTEND_2 is the image URL, shown with corners rounded by 4pt converted to
        // pixels.
        ImageShowUtils.load(context, thumbIv, (String) banner.getField(CommonOb.ExtendFields.EXTEND_2),
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        // EXTEND_3 is unboxed, so a missing count throws NullPointerException; a count of 3 shows
        // as "x3".
        numberTv.setText("x" + ((Integer) banner.getField(CommonOb.ExtendFields.EXTEND_3)).intValue());
        goodTitleTv.setText((String) banner.getField(CommonOb.ExtendFields.EXTEND_1));

        Object extend1 = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        Object extend2 = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);

        // Unboxed straight to a primitive, so the TAG field must be present or this throws
        // NullPointerException.
        boolean tag = itemEntity.getField(CommonOb.CommonFields.TAG);
        AppCompatTextView tag1 = findViewById(R.id.item_address_tag_blue);
        AppCompatTextView tag2 = findViewById(R.id.item_address_tag_green);
        AppCompatTextView defaultTag = findViewById(R.id.item_address_tag_default);

        if (tag) {
            defaultTag.setVisibility(View.VISIBLE);
        } else {
            defaultTag.setVisibility(View.GONE);
        }

        // The two optional tags are shown only when their text is non-empty, so an address without
        // tags shows no blank badges.
        if (EmptyUtils.isNotEmpty(extend1)) {
            tag1.setText((String) extend1);
            tag1.setVisibility(View.VISIBLE);
        } else {
            tag1.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(extend2)) {
            tag2.setText((String) extend2);
            tag2.setVisibility(View.VISIBLE);
        } else {
            tag2.setVisibility(View.GONE);
        }

        addressNameTv.setText((String) itemEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS));

        String name = itemEntity.getField(CommonOb.AddressListFields.NAME);
        String mobile = itemEntity.getField(CommonOb.AddressListFields.PHONE);
        // Joins name and phone with four spaces and turns a null or empty part into "", so a name
        // "A" and phone "123" give "A    123".
        String content = new StringBuffer().append(TextUtils.isEmpty(name) ? "" : name).append("    ").append(TextUtils.isEmpty(mobile) ? "" : mobile).toString();
        AppCompatTextView address_info = findViewById(R.id.item_address_info);
        AppCompatTextView address_info_l = findViewById(R.id.item_address_info_l);

        // The text view's measured width exists only after layout, so the split index is computed
        // here on the first pre-draw pass with a usable width rather than in the constructor. If
        // that width is still 0 the index stays 0 and the next pass tries again. The listener
        // stays attached, so the text is set again on every pass. Returning true lets the frame
        // draw.
        address_info.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (indexOfText <= 0) {
                int maxLine = getLineMaxNumber(content, address_info.getPaint(), address_info.getMeasuredWidth());
                indexOfText = maxLine;
            }
            showAddressInfo(address_info, address_info_l, content);
            return true;
        });

        // Dismisses first, then posts "lottery_address_choose_again" with the constant payload
        // "id".
        findViewById(R.id.tvChangeAddress).setOnClickListener(view -> {
            dismiss();
            EventBus.getDefault().post(new MessageEvent<>("lottery_address_choose_again", "id"));
        });
        findViewById(R.id.tvAddressSure).setOnClickListener(view -> {
            // The entity's ID is unboxed to int and posted as the chosen address before the popup
            // closes.
            int itemView = itemEntity.getField(CommonOb.MultipleFields.ID);
            EventBus.getDefault().post(new MessageEvent<>("lottery_address_choose", itemView));
            dismiss();
        });
    }


    /**
     * 获取文本最大显示行数时的截取下标
     */
    private int getLineMaxNumber(String text, TextPaint paint, float width) {
        // Estimates how many characters fit on one line, not a line count. It divides the text's
        // full measured width by its length to get an average character width, then divides the
        // view width by that and truncates. For example, 20 characters measuring 400px average
        // 20px, so a 300px view gives 15. Empty text returns 0, which leaves indexOfText unset.
        if (EmptyUtils.isEmpty(text)) {
            return 0;
        } else {
            float textSize = paint.measureText(text) / text.length();
            int tvMaxNum = (int) (width / textSize);
            return tvMaxNum;
        }

    }


    private void showAddressInfo(AppCompatTextView textView, AppCompatTextView textViewB, String text) {
        // With no text or no split index yet, both views are cleared and the second is hidden.
        if (EmptyUtils.isEmpty(text) || indexOfText <= 0) {
            textView.setText("");
            textViewB.setText("");
            textViewB.setVisibility(View.GONE);
            textViewB.setVisibility(View.GONE);
            return;
        }

        // Text longer than the index is split there. For example, 22 characters with index 15 put
        // characters 0–14 in the first view and 15–21 in the second, which is then shown. Shorter
        // text fits in the first view alone.
        if (text.length() > indexOfText) {
            String t1 = text.substring(0, indexOfText);
            String t2 = text.substring(indexOfText);
            textView.setText(t1);
            textViewB.setText(t2);
            textViewB.setVisibility(View.VISIBLE);
        } else {
            textView.setText(text);
            textViewB.setVisibility(View.GONE);
        }
    }

}
