/*
 * Shows a confirmation popup for one address entity, with its full address, a default badge, up to
 * two optional tags and a "name    phone" line split over two text views. The split point is a
 * character count estimated from the first view's measured width during a pre-draw pass. It is
 * cached in indexOfText so later passes reuse it. The change button dismisses the popup. The
 * confirm button hands tree_id and the entity's ID to the listener from setListener and leaves
 * dismissal to the caller.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class AddressSurePop extends BasePopupWindow {

    private Context context;

    /**
     * Characters that fit on the first info line; it stays 0 until a pre-draw pass computes a
     * positive estimate, and while it is 0 showAddressInfo clears both lines.
     */
    private int indexOfText;

    private int tree_id;

    private onCommitChoose listener;

    public AddressSurePop(Context context, MultipleItemEntity entity, int tree_id) {
        super(context);
        setContentView(createPopupById(R.layout.pop_address_sure_layout));
        this.context = context;
        this.tree_id = tree_id;
        AppCompatTextView tvName = findViewById(R.id.item_address_name);
        Object text1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        Object text2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        AppCompatTextView tag1 = findViewById(R.id.item_address_tag_blue);
        AppCompatTextView tag2 = findViewById(R.id.item_address_tag_green);
        AppCompatTextView tvDefault = findViewById(R.id.item_address_tag_default);
        // TAG must hold a Boolean, because unboxing a null value throws.
        if ((Boolean) entity.getField(CommonOb.CommonFields.TAG)) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(text1)) {
            tag1.setText((String) text1);
            tag1.setVisibility(View.VISIBLE);
        } else {
            tag1.setVisibility(View.GONE);
        }

        if (EmptyUtils.isNotEmpty(text2)) {
            tag2.setText((String) text2);
            tag2.setVisibility(View.VISIBLE);
        } else {
            tag2.setVisibility(View.GONE);
        }

        tvName.setText((String) entity.getField(CommonOb.AddressListFields.FULL_ADDRESS));
        String userName = (String) entity.getField(CommonOb.AddressListFields.NAME);
        String phone = (String) entity.getField(CommonOb.AddressListFields.PHONE);
        // A null or empty part becomes empty text, so a missing phone still leaves the name
        // followed by four spaces.
        String addressDetail = new StringBuffer()
                .append(TextUtils.isEmpty(userName) ? "" : userName)
                .append("    ")
                .append(TextUtils.isEmpty(phone) ? "" : phone)
                .toString();
        AppCompatTextView tvInfo = findViewById(R.id.item_address_info);
        AppCompatTextView tvabc = findViewById(R.id.item_address_info_l);

        // The measured width is only known after layout, so the estimate waits for pre-draw and is
        // retried on each pass while it is still 0 or below, as with a zero width.
        tvInfo.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (indexOfText <= 0) {
                indexOfText = getLineMaxNumber(addressDetail, tvInfo.getPaint(), tvInfo.getMeasuredWidth());
            }
            showAddressInfo(tvInfo, tvabc, addressDetail);
            return true;
        });

        findViewById(R.id.tvChangeAddress).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.tvAddressSure).setOnClickListener(v -> {
            // The ID field must hold an Integer; the popup stays open after the callback returns.
            int id = (Integer) entity.getField(CommonOb.MultipleFields.ID);
            if (listener != null) {
                listener.onSureChoose(tree_id, id);
            }
        });
    }

    /**
     * Divides the view width by the average glyph width: a 20-character text measuring 400px
     * averages 20px, so a 300px view gets 15 characters. Empty text returns 0.
     */
    private int getLineMaxNumber(String text, TextPaint tvPaint, float measuredWidth) {
        if (EmptyUtils.isEmpty(text)) {
            return 0;
        }
        float avWidth = tvPaint.measureText(text) / text.length();
        return (int) (measuredWidth / avWidth);
    }

    private void showAddressInfo(AppCompatTextView tvInfo, AppCompatTextView tvINfoLine2, String addressDetail) {
        if (EmptyUtils.isNotEmpty(addressDetail)
                && indexOfText > 0
                && addressDetail.length() > indexOfText) {
            // With indexOfText at 15, characters 0 to 14 go to the first view and everything after
            // them goes to the second.
            String l1 = addressDetail.substring(0, indexOfText);
            String l2 = addressDetail.substring(indexOfText);
            tvInfo.setText(l1);
            tvINfoLine2.setText(l2);
            tvINfoLine2.setVisibility(View.VISIBLE);
        } else {
            // The text fits within the estimate, so it stays on one line and the second view is
            // hidden.
            if (EmptyUtils.isNotEmpty(addressDetail) && indexOfText > 0) {
                tvInfo.setText(addressDetail);
                tvINfoLine2.setVisibility(View.GONE);
            } else {
                // There is no text or no estimate yet, so both lines are cleared.
                tvInfo.setText("");
                tvINfoLine2.setText("");
                tvINfoLine2.setVisibility(View.GONE);
                tvINfoLine2.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(onCommitChoose listener) {
        this.listener = listener;
    }

    public interface onCommitChoose {
        void onSureChoose(int tree_id, int id);
    }
}
