/*
 * Shows the user's delivery addresses as a selectable list, one layout for item type 1. convert
 * fills each row: tag badges, a selection icon and click targets. It joins the name and phone into
 * one string and splits it over two text views. The split needs the on-screen text width, so it
 * runs in a one-shot pre-draw listener. That listener fills the shared indexOfText from
 * getLineMaxNumber and then calls showAddressInfo. Because indexOfText lives on the adapter, the
 * first measurement that yields a positive count is reused for every later row.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderChangeAddressAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    /**
     * Characters per line for the name-and-phone text. It starts at 0 and stays 0 until a pre-draw
     * measurement returns a positive count. showAddressInfo treats 0 as "not measured" and clears
     * the texts.
     */
    private int indexOfText;//每行多少字符串

    public OrderChangeAddressAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView nameTv = helper.getView(R.id.item_address_name);
        AppCompatTextView phoneTv = helper.getView(R.id.item_address_phone);
        AppCompatTextView tagTv = helper.getView(R.id.item_address_tag_default);
        AppCompatTextView tagBlueTv = helper.getView(R.id.item_address_tag_blue);
        AppCompatTextView tagGreenTv = helper.getView(R.id.item_address_tag_green);
        AppCompatTextView infoTv = helper.getView(R.id.item_address_info);
        AppCompatTextView infoLTv = helper.getView(R.id.item_address_info_l);

        IconTextView rightTV = helper.getView(R.id.item_address_choose);

        String name = item.getField(CommonOb.AddressListFields.NAME);
        String phone = item.getField(CommonOb.AddressListFields.PHONE);
        // Missing name or phone become empty strings, so the text always contains the four-space
        // separator, for example "Li    13800000000".
        StringBuffer nameString = new StringBuffer()
                .append(TextUtils.isEmpty(name) ? "" : name)
                .append("    ").append(TextUtils.isEmpty(phone) ? "" : phone);

        boolean tagHasShow = item.getField(CommonOb.CommonFields.TAG);

        Object blueTagContent = item.getField(CommonOb.ExtendFields.EXTEND_1);
        Object GreenTagContent = item.getField(CommonOb.ExtendFields.EXTEND_2);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tagBlueTv.getLayoutParams();
        ConstraintLayout.LayoutParams params_green = (ConstraintLayout.LayoutParams) tagGreenTv.getLayoutParams();

        // Tag layout rules: with the default tag shown, each visible blue or green tag gets a 4pt
        // left margin to space it off the default tag. Without it, the first visible tag sits
        // flush with margin 0 and the green tag gets 4pt only when the blue tag precedes it.
        // infoTv gets a 10pt left padding when any tag is visible, and 0 when none is.
        if (tagHasShow) {
            tagTv.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(blueTagContent)) {
                tagBlueTv.setText((String) blueTagContent);
                params.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                tagBlueTv.setLayoutParams(params);
                tagBlueTv.setVisibility(View.VISIBLE);
            } else {
                tagBlueTv.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(GreenTagContent)) {
                tagGreenTv.setText((String) GreenTagContent);
                params_green.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                tagGreenTv.setLayoutParams(params_green);
                tagGreenTv.setVisibility(View.VISIBLE);
            } else {
                tagGreenTv.setVisibility(View.GONE);
            }
            infoTv.setPadding(AutoSizeUtils.pt2px(mContext, 10), 0, 0, 0);
        } else {

            tagTv.setVisibility(View.GONE);

            // Blue tag present while the default tag is hidden: blue becomes the leading tag, so
            // its margin is reset to 0, undoing the 4pt a recycled row may carry.
            if (EmptyUtils.isNotEmpty(blueTagContent)) {
                tagBlueTv.setText((String) blueTagContent);
                tagBlueTv.setVisibility(View.VISIBLE);
                params.leftMargin = 0;
                tagBlueTv.setLayoutParams(params);

                if (EmptyUtils.isNotEmpty(GreenTagContent)) {
                    tagGreenTv.setText((String) GreenTagContent);
                    params_green.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                    tagGreenTv.setLayoutParams(params_green);
                    tagGreenTv.setVisibility(View.VISIBLE);
                } else {
                    tagGreenTv.setVisibility(View.GONE);
                }
                infoTv.setPadding(AutoSizeUtils.pt2px(mContext, 10),0,0,0);

            } else {
                // No blue tag here, so green leads with margin 0. If green is absent too, no tag
                // shows and the padding drops to 0.
                if (EmptyUtils.isNotEmpty(GreenTagContent)) {
                    tagGreenTv.setText((String) GreenTagContent);
                    tagGreenTv.setVisibility(View.VISIBLE);
                    params_green.leftMargin = 0;
                    tagGreenTv.setLayoutParams(params_green);
                    infoTv.setPadding(AutoSizeUtils.pt2px(mContext, 10),0,0,0);
                } else {
                    tagGreenTv.setVisibility(View.GONE);
                    infoTv.setPadding(0,0,0,0);
                }
                tagBlueTv.setVisibility(View.GONE);

            }

        }

        // EXTEND_99 marks the chosen address. It selects both the icon glyph and its colour, taken
        // from the application context.
        boolean isSelected = item.getField(CommonOb.ExtendFields.EXTEND_99);
        if (isSelected) {
            rightTV.setText("{icon-648}");
            rightTV.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_00a0e9));
        } else {
            rightTV.setText("{icon-647}");
            rightTV.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_text_b8babf));
        }

        String fullAddress = item.getField(CommonOb.AddressListFields.FULL_ADDRESS);

        // nameTv receives the full address string, while the name and phone go to infoTv and
        // infoLTv below.
        nameTv.setText(fullAddress);


        // The listener is added on every bind and removes itself after its first pass, so
        // recycled rows do not collect listeners. Returning true lets the draw go ahead.
        infoTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                infoTv.getViewTreeObserver().removeOnPreDrawListener(this);
                // The measurement runs only while indexOfText is still 0. getMeasuredWidth is only
                // meaningful after layout, which is why this waits for pre-draw. A zero width or
                // empty text returns 0, so a later row's pre-draw tries again.
                if (indexOfText <= 0) {
                    /**
                     * 每行显示的字符数
                     */
                    indexOfText = getLineMaxNumber(nameString.toString(), infoTv.getPaint(), infoTv.getMeasuredWidth());
                }
                showAddressInfo(infoTv, infoLTv, nameString.toString());
                return true;
            }
        });

        // These ids are reported through the adapter's child-click callback, so the hosting screen
        // handles copy, edit, delete, choose and row taps by view id.
        helper.addOnClickListener(R.id.item_address_copy);
        helper.addOnClickListener(R.id.item_address_edited);
        helper.addOnClickListener(R.id.item_address_delete);
        helper.addOnClickListener(R.id.item_address_choose);
        helper.addOnClickListener(R.id.item_address_root);

        // The space view's visibility depends on whether this row is at layout position 0, so only
        // the first row differs.
        helper.setGone(R.id.space,helper.getLayoutPosition() == 0);


    }


    /**
     * 显示收货人信息
     */
    private void showAddressInfo(AppCompatTextView infoTv, AppCompatTextView infoLTv, String fullAddress) {
        // Example: with indexOfText 15 and a 22-character string, infoTv shows characters 0–14 and
        // infoLTv shows the remaining 7. With 15 or fewer characters, only infoTv is used.
        if (EmptyUtils.isNotEmpty(fullAddress) && indexOfText > 0) {
            //判断是否超过一行
            if (fullAddress.length() > indexOfText) {
                String top = fullAddress.substring(0, indexOfText);
                String bottom = fullAddress.substring(indexOfText);
                infoTv.setText(top);
                infoLTv.setText(bottom);
                infoLTv.setVisibility(View.VISIBLE);
            } else {
                infoTv.setText(fullAddress);
                infoLTv.setVisibility(View.GONE);
            }
        } else {
            infoTv.setText("");
            infoLTv.setText("");
            infoLTv.setVisibility(View.GONE);
            infoLTv.setVisibility(View.GONE);
        }
    }


    private void init() {
        //添加布局
        addItemType(1, R.layout.item_order_change_address_layout);


    }


    /**
     * 计算每行显示多少字符串
     */
    private int getLineMaxNumber(String text, TextPaint textPaint, float lineW) {
        // The width per character is averaged over the whole string, so mixed Latin and Chinese
        // text gives an approximate count. Example: 20 characters measuring 400px give 20px each,
        // and a 300px line holds 300 / 20 = 15 characters. The result is truncated to int.
        if (EmptyUtils.isEmpty(text))
            return 0;
        float everyTSize = textPaint.measureText(text);
        float indexOfText = text.length();
        float fullTSize = everyTSize / indexOfText;
        return (int) (lineW / fullTSize);
    }
}
