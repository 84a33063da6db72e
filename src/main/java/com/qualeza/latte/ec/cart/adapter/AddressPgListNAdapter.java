/*
 * Binds rows of an address list, one layout for item type 1, showing the full address, optional
 * default and two free-text tag labels, a selected mark and a combined name-and-phone line. The
 * name-and-phone text is split across two text views by an estimated per-line character count.
 * That count is kept in indexOfText and shared by every row: it is measured once, during the first
 * pre-draw that yields a positive value, and then reused. Tag margins and info padding are
 * recomputed on every bind so recycled rows never keep another row's layout. Child clicks on copy,
 * edit, delete and content are reported through the base adapter's child-click mechanism.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 地址列表适配器
 */
public class AddressPgListNAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Estimated number of characters that fit on one line of the info view; stays 0 until a
     * pre-draw measures a non-empty text, and once positive it is never recomputed, so later rows
     * reuse the first row's measurement.
     */
    private int indexOfText;

    private boolean isOrderSure;

    /**
     * When true, every bind hides the edit button; it is read at bind time, so change it before
     * the rows are bound or refresh them afterwards.
     */
    private boolean isComeSales = false;

    /**
     * init registers the single layout for item type 1, so each entity must report type 1 to be
     * bound here.
     */
    public AddressPgListNAdapter(List<MultipleItemEntity> data) {
        super(data);

        init();
    }

    @Override
    protected void convert(final MultipleViewHolder helper, final MultipleItemEntity item) {

        //控件初始化
        AppCompatTextView addressName = helper.getView(R.id.item_address_name);//地址
        AppCompatTextView addressPhone = helper.getView(R.id.item_address_phone);//电话
        AppCompatTextView addressTagDefault = helper.getView(R.id.item_address_tag_default);//默认地址标签
        AppCompatTextView addressTagBlue = helper.getView(R.id.item_address_tag_blue);//标签1
        AppCompatTextView addressTagGreen = helper.getView(R.id.item_address_tag_green);//标签2

        AppCompatTextView addressInfo = helper.getView(R.id.item_address_info);//姓名和电话号码
        AppCompatTextView addressInfoL = helper.getView(R.id.item_address_info_l);//姓名和电话号码-下1行
        AppCompatTextView addressEdited = helper.getView(R.id.item_address_edited);//编辑地址
        IconTextView addressChoose = helper.getView(R.id.item_address_choose);//是否已经选择地址

        // Both branches set visibility because a recycled row may carry the previous state.
        if (isComeSales) {
            addressEdited.setVisibility(View.GONE);
        } else {
            addressEdited.setVisibility(View.VISIBLE);
        }

        String name = item.getField(CommonOb.AddressListFields.NAME);
        String phone = item.getField(CommonOb.AddressListFields.PHONE);
        // Stays empty unless both parts are present, and an empty value makes showAddressInfo
        // clear both lines; for example name "Ann" and phone "123" give "Ann    123" with four
        // spaces between.
        String nameAndPhone = "";
        if (EmptyUtils.isNotEmpty(name) && EmptyUtils.isNotEmpty(phone)) {
            nameAndPhone = new StringBuffer().append(name).append("    ").append(phone).toString();
        }


        // The value is unboxed to a primitive boolean, so the TAG field must hold a Boolean for
        // every item.
        boolean tag = item.getField(CommonOb.CommonFields.TAG);//默认地址
        Object extend1 = item.getField(CommonOb.ExtendFields.EXTEND_1);//extend1
        Object extend2 = item.getField(CommonOb.ExtendFields.EXTEND_2);//extend2

        // These params are changed in place and set back on the view so that a new left margin
        // takes effect.
        ConstraintLayout.LayoutParams addressTagBlueLayoutParams = (ConstraintLayout.LayoutParams) addressTagBlue.getLayoutParams();
        ConstraintLayout.LayoutParams addressTagGreenLayoutParams = (ConstraintLayout.LayoutParams) addressTagGreen.getLayoutParams();

        // With the default label shown, both extra tags follow it with a 4pt gap; without it, the
        // first visible tag sits flush (margin 0) and the green tag gets 4pt only when blue
        // precedes it, while info gets 10pt left padding whenever any tag is visible and 0 when
        // none is.
        if (tag) {//默认地址
            addressTagDefault.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(extend1)) {//标签1
                addressTagBlue.setText((String) extend1);
                addressTagBlueLayoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                addressTagBlue.setLayoutParams(addressTagBlueLayoutParams);
                addressTagBlue.setVisibility(View.VISIBLE);
            } else {
                addressTagBlue.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(extend2)) {//标签2
                addressTagGreen.setText((String) extend2);
                addressTagGreenLayoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                addressTagGreen.setLayoutParams(addressTagGreenLayoutParams);
                addressTagGreen.setVisibility(View.VISIBLE);
            } else {
                addressTagGreen.setVisibility(View.GONE);
            }

            addressInfo.setPadding(AutoSizeUtils.pt2px(mContext, 10), 0, 0, 0);
        } else {
            addressTagDefault.setVisibility(View.GONE);

            if (EmptyUtils.isNotEmpty(extend1)) {//标签1
                addressTagBlue.setText((String) extend1);
                addressTagBlue.setVisibility(View.VISIBLE);
                addressTagBlueLayoutParams.leftMargin = 0;
                addressTagBlue.setLayoutParams(addressTagBlueLayoutParams);


                if (EmptyUtils.isNotEmpty(extend2)) {//标签2
                    addressTagGreen.setText((String) extend2);
                    addressTagGreenLayoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
                    addressTagGreen.setLayoutParams(addressTagGreenLayoutParams);
                    addressTagGreen.setVisibility(View.VISIBLE);
                } else {
                    addressTagGreen.setVisibility(View.GONE);
                }

                addressInfo.setPadding(AutoSizeUtils.pt2px(mContext, 10), 0, 0, 0);
            } else {//标签1为空
                if (EmptyUtils.isNotEmpty(extend2)) {//标签2
                    addressTagGreen.setText((String) extend2);
                    addressTagGreen.setVisibility(View.VISIBLE);
                    addressTagGreenLayoutParams.leftMargin = 0;
                    addressTagGreen.setLayoutParams(addressTagGreenLayoutParams);

                    addressInfo.setPadding(AutoSizeUtils.pt2px(mContext, 10), 0, 0, 0);
                } else {
                    addressTagGreen.setVisibility(View.GONE);
                    addressInfo.setPadding(0, 0, 0, 0);
                }

                addressTagBlue.setVisibility(View.GONE);
            }
        }


        //处理地址
        addressName.setText((String) item.getField(CommonOb.AddressListFields.FULL_ADDRESS));

        final String info = nameAndPhone;
        // The measured width is only known after layout, so the split is computed in a one-shot
        // pre-draw listener rather than directly in convert.
        addressInfo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
            addressInfo.getViewTreeObserver().removeOnPreDrawListener(this);

            // getLineMaxNumber returns 0 for an empty info, so a row without name and phone leaves
            // the count unset and a later bind tries again.
            if (indexOfText <= 0)
                indexOfText = getLineMaxNumber(info, addressInfo.getPaint(), addressInfo.getMeasuredWidth());

            // Returning true lets the draw go ahead. The listener removes itself, so it runs
            // once per bind.
            showAddressInfo(addressInfo, addressInfoL, info);
            return true;
            }
        });

        //是否选择地址
        if (item.containsKey(CommonOb.ExtendFields.EXTEND_98)) {
            boolean param = item.getField(CommonOb.ExtendFields.EXTEND_98);
            if (param)
                addressChoose.setVisibility(View.VISIBLE);
            else
                addressChoose.setVisibility(View.GONE);
        } else
            addressChoose.setVisibility(View.GONE);

        // The delete button is always hidden, but its click id is still registered below.
        helper.getView(R.id.item_address_delete).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.item_address_copy);
        helper.addOnClickListener(R.id.item_address_edited);
        helper.addOnClickListener(R.id.item_address_delete);
        helper.addOnClickListener(R.id.item_address_content);
    }

    /**
     * Splits info at indexOfText: for example, with a count of 10 and a 14-character text, the
     * first 10 characters go to infoView and the last 4 to infoViewL, which is then shown; text
     * that fits leaves the second line hidden.
     */
    private void showAddressInfo(AppCompatTextView infoView, AppCompatTextView infoViewL, String info) {

        // An empty text or an unmeasured count clears both views, so no stale text from a recycled
        // row remains.
        if (EmptyUtils.isNotEmpty(info) && indexOfText > 0) {
            int length = info.length();
            if (length > indexOfText) {
                String text = info.substring(0, indexOfText);
                String textL = info.substring(indexOfText);
                infoView.setText(text);
                infoViewL.setText(textL);
                infoViewL.setVisibility(View.VISIBLE);
            } else {
                infoView.setText(info);
                infoViewL.setVisibility(View.GONE);
            }
        } else {
            infoView.setText("");
            infoViewL.setText("");
            infoViewL.setVisibility(View.GONE);
            infoViewL.setVisibility(View.GONE);
        }
    }

    private void init() {

        //地址数据
        addItemType(1, R.layout.item_address_n_n_layout);//地址
    }

    /**
     * Estimates characters per line from the average glyph width: a text measuring 200px over 20
     * characters averages 10px, so a 300px width gives 30, truncated toward zero.
     */
    private int getLineMaxNumber(String info, TextPaint textPaint, float mMaxWidth) {
        if (EmptyUtils.isEmpty(info)) {
            return 0;
        }
        float mTextWidth = textPaint.measureText(info);
        return (int) (mMaxWidth / (mTextWidth / info.length()));
    }

    public boolean isOrderSure() {
        return isOrderSure;
    }

    public void setOrderSure(boolean orderSure) {
        isOrderSure = orderSure;
    }

    public boolean isComeSales() {
        return isComeSales;
    }

    public void setComeSales(boolean comeSales) {
        isComeSales = comeSales;
    }
}
