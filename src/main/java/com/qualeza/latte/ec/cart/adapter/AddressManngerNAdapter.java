/*
 * Binds address entries to rows of one layout where each row shows whether it is the default
 * address. For each entity, convert sets the default state: the label, the choose-box icon token
 * and colour, and the setting text. It also sets two optional tags and their spacing and the full
 * address, then registers the child click ids. The name-and-phone line is always built and split
 * across two text views by a pre-draw listener. That listener is kept in the view's tag so each
 * rebind swaps out the previous one, and the split point is cached in indexOfText for all rows.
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

public class AddressManngerNAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Split point for the info line, shared by all rows; 0 until a pre-draw pass measures a
     * positive count.
     */
    private int indexOfText;

    /**
     * Maps item type 1 to its layout once the base adapter holds the list.
     */
    public AddressManngerNAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Runs for each bind, including recycled holders. Both sides of the default branch therefore
     * set every default-related view, and each tag path sets its own visibility and spacing.
     */
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {

        final AppCompatTextView addressName = holder.getView(R.id.item_address_name);
        final AppCompatTextView phone = holder.getView(R.id.item_address_phone);
        final AppCompatTextView defaultLabel = holder.getView(R.id.item_address_tag_default);
        final AppCompatTextView labelTagBlue = holder.getView(R.id.item_address_tag_blue);
        final AppCompatTextView labelTagGreen = holder.getView(R.id.item_address_tag_green);
        final AppCompatTextView infoTv = holder.getView(R.id.item_address_info);
        final AppCompatTextView infoLTv = holder.getView(R.id.item_address_info_l);
        final IconTextView chooseBox = holder.getView(R.id.item_address_choose);
        final AppCompatTextView settingView = holder.getView(R.id.item_address_setting);

        String name = entity.getField(CommonOb.AddressListFields.NAME);
        String mobile = entity.getField(CommonOb.AddressListFields.PHONE);
        String namePhone = "";

        // Missing parts become empty strings, so the line always has at least the four-space gap.
        // With no name and mobile "12345" it is "    12345", 9 characters.
        namePhone = new StringBuffer().append((TextUtils.isEmpty(name) ? "" : name)).append("    ")
                .append((TextUtils.isEmpty(mobile) ? "" : mobile)).toString();

        // TAG is unboxed, so each entity must hold a Boolean there.
        final boolean checked = entity.getField(CommonOb.CommonFields.TAG);
        final Object labelBlue = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        final Object labelGreen = entity.getField(CommonOb.ExtendFields.EXTEND_2);

        // The casts require both tag views to sit directly in a ConstraintLayout; the params
        // objects are changed and set back below.
        ConstraintLayout.LayoutParams labelTagBlueLayoutParams = (ConstraintLayout.LayoutParams) labelTagBlue.getLayoutParams();
        ConstraintLayout.LayoutParams labelTagGreenLayoutParams = (ConstraintLayout.LayoutParams) labelTagGreen.getLayoutParams();

        // The label, icon token, icon colour and setting text are set together here and the other
        // way in the else branch, so a recycled row never mixes the two states.
        if (checked) {
            defaultLabel.setVisibility(View.VISIBLE);
            chooseBox.setText("{icon-648}");
            chooseBox.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_00a0e9));
            settingView.setText("已设为默认");

            // With the default label leading, each visible tag gets a 4 pt left margin, and infoTv
            // always gets 10 pt of padding.
            if (EmptyUtils.isNotEmpty(labelBlue)) {
                labelTagBlue.setText((String) labelBlue);
                labelTagBlueLayoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                labelTagBlue.setLayoutParams(labelTagBlueLayoutParams);
                labelTagBlue.setVisibility(View.VISIBLE);
            } else {
                labelTagBlue.setVisibility(View.GONE);
            }

            if (EmptyUtils.isNotEmpty(labelGreen)) {
                labelTagGreen.setText((String) labelGreen);
                labelTagGreenLayoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                labelTagGreen.setLayoutParams(labelTagGreenLayoutParams);
                labelTagGreen.setVisibility(View.VISIBLE);
            } else {
                labelTagGreen.setVisibility(View.GONE);
            }

            infoTv.setPadding(AutoSizeUtils.pt2px(mContext, 10f), 0, 0, 0);
        } else {
            defaultLabel.setVisibility(View.GONE);
            chooseBox.setText("{icon-647}");
            chooseBox.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_text_b8babf));
            settingView.setText("设为默认");
            // With no default label, the first visible tag has a zero margin and a green tag after
            // a blue one has 4 pt. Padding is 10 pt while any tag shows and 0 when none does.
            if (EmptyUtils.isNotEmpty(labelBlue)) {
                labelTagBlue.setText((String) labelBlue);
                labelTagBlue.setVisibility(View.VISIBLE);
                labelTagBlueLayoutParams.leftMargin = 0;
                labelTagBlue.setLayoutParams(labelTagBlueLayoutParams);

                if (EmptyUtils.isNotEmpty(labelGreen)) {
                    labelTagGreen.setText((String) labelGreen);
                    labelTagGreenLayoutParams.leftMargin = AutoSizeUtils.pt2px(mContext, 4f);
                    labelTagGreen.setLayoutParams(labelTagGreenLayoutParams);
                    labelTagGreen.setVisibility(View.VISIBLE);
                } else {
                    labelTagGreen.setVisibility(View.GONE);
                }

                infoTv.setPadding(AutoSizeUtils.pt2px(mContext, 10f), 0, 0, 0);
            } else {
                if (EmptyUtils.isNotEmpty(labelGreen)) {
                    labelTagGreen.setText((String) labelGreen);
                    labelTagGreen.setVisibility(View.VISIBLE);
                    labelTagGreenLayoutParams.leftMargin = 0;
                    labelTagGreen.setLayoutParams(labelTagGreenLayoutParams);
                    infoTv.setPadding(AutoSizeUtils.pt2px(mContext, 10f), 0, 0, 0);
                } else {
                    labelTagGreen.setVisibility(View.GONE);
                    infoTv.setPadding(0, 0, 0, 0);
                }
                labelTagBlue.setVisibility(View.GONE);
            }
        }

        addressName.setText((String) entity.getField(CommonOb.AddressListFields.FULL_ADDRESS));

        final String finalNamePhone = namePhone;
        // Replaces the listener from an earlier bind of this view. The measure happens once, when
        // indexOfText is still 0, and the listener removes itself once the split has run.
        Object oldListener = infoTv.getTag(R.id.item_address_info);
        if (oldListener instanceof ViewTreeObserver.OnPreDrawListener) {
            infoTv.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) oldListener);
        }
        final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Measured only while nothing is cached, so the first positive result fixes the
                // split point for every row.
                if (indexOfText <= 0) {
                    indexOfText = getLineMaxNumber(finalNamePhone, infoTv.getPaint(), infoTv.getMeasuredWidth());
                }

                showAddressInfo(infoTv, infoLTv, finalNamePhone);
                // Until a positive count is cached, for instance while the measured width is 0,
                // the listener runs again on each pre-draw.
                if (indexOfText > 0) {
                    infoTv.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        };
        // Stored before being added, so the next bind of this view can find and remove it.
        infoTv.setTag(R.id.item_address_info, preDrawListener);
        infoTv.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        // These ids feed the base adapter's child-click callback, which tells copy, edit, delete,
        // choose and setting taps apart by view id.
        holder.addOnClickListener(R.id.item_address_copy);
        holder.addOnClickListener(R.id.item_address_edited);
        holder.addOnClickListener(R.id.item_address_delete);
        holder.addOnClickListener(R.id.item_address_choose);
        holder.addOnClickListener(R.id.item_address_setting);

    }

    /**
     * Splits namePhone at indexOfText between tv and tv2. Example: "    12345" (9 chars) with
     * indexOfText 6 gives "    12" and "345". A count of 9 or more keeps it all in tv and hides
     * tv2.
     */
    private void showAddressInfo(AppCompatTextView tv, AppCompatTextView tv2, String namePhone) {
        if (EmptyUtils.isNotEmpty(namePhone) && indexOfText > 0) {
            if (namePhone.length() > indexOfText) {
                String s1 = namePhone.substring(0, indexOfText);
                String s2 = namePhone.substring(indexOfText);
                tv.setText(s1);
                tv2.setText(s2);
                tv2.setVisibility(View.VISIBLE);
            } else {
                tv.setText(namePhone);
                tv2.setVisibility(View.GONE);
            }
        } else {
            // Reached while no count is cached or the text fails the non-empty check; both views
            // are blanked and tv2 hidden.
            tv.setText("");
            tv2.setText("");
            tv2.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
    }

    /**
     * The only registered type, so entities must report type 1 to get this layout.
     */
    private void init() {
        addItemType(1, R.layout.item_address_n_layout);
    }

    /**
     * 根据 textview 的宽度和 text 的字体大小，获取每行最多能够显示多少个字
     */
    private int getLineMaxNumber(String s, TextPaint paint, float width) {
        // Empty text returns 0, which leaves the cached count at 0.
        if (EmptyUtils.isEmpty(s)) return 0;
        int len = s.length();
        // Average character width over the whole string. Example: 9 characters measuring 180 px
        // average 20 px, so a 250 px width gives 12, with 12.5 truncated.
        float wordWidth = paint.measureText(s) / len;
        int num = (int) (width / wordWidth);
        return num;
    }
}
