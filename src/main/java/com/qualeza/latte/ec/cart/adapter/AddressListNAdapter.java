/*
 * Binds address entries to rows of a single layout in a RecyclerView list. For each entity,
 * convert reads the contact name, phone, full address, default flag and two optional tag texts. It
 * then sets which tags show and how they are spaced, and registers the child click ids. The
 * name-and-phone line is split between two text views by a pre-draw listener. That listener
 * computes a per-line character count once and caches it in indexOfText, which all rows then
 * share. isComeSales, set by callers, hides the edit action on each row bound after it is set.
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

public class AddressListNAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Number of characters that fit on the first info line. It is 0 until a pre-draw pass computes
     * a positive count, and then every later row reuses it without measuring again.
     */
    private int indexOfText;
    /**
     * When true, convert hides the edit view with GONE so it takes no space. Rows already on
     * screen pick up a change only when they are bound again.
     */
    private boolean isComeSales = false;
    /**
     * Stored and returned through its accessors only; convert does not read it.
     */
    private boolean isOrderSure;

    /**
     * Registers the single item type right after the list is handed to the base adapter.
     */
    public AddressListNAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Called for each bind, including on recycled holders. For that reason every tag path sets
     * visibility, any tag that shows gets its margin set, and infoTv padding is set on every path
     * rather than relying on layout defaults.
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
        final AppCompatTextView editedLabel = holder.getView(R.id.item_address_edited);
        final IconTextView chooseBox = holder.getView(R.id.item_address_choose);

        if (isComeSales) {
            editedLabel.setVisibility(View.GONE);
        } else {
            editedLabel.setVisibility(View.VISIBLE);
        }

        final String name = entity.getField(CommonOb.AddressListFields.NAME);
        final String mobile = entity.getField(CommonOb.AddressListFields.PHONE);
        final String namePhone;

        // Both parts must pass the non-empty check; otherwise the line is empty and
        // showAddressInfo blanks both info views. Example: name "Name" and mobile "12345" give
        // "Name    12345", which is 13 characters including the four-space gap.
        if (EmptyUtils.isNotEmpty(name) && EmptyUtils.isNotEmpty(mobile)) {
            namePhone = new StringBuffer().append(name).append("    ").append(mobile).toString();
        } else {
            namePhone = "";
        }

        // TAG marks the default address and is unboxed straight to boolean, so the entity must
        // hold a Boolean under it.
        final boolean checked = entity.getField(CommonOb.CommonFields.TAG);
        // EXTEND_1 and EXTEND_2 carry the blue and green tag texts; each is cast to String only
        // after its non-empty check.
        final Object labelBlue = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        final Object labelGreen = entity.getField(CommonOb.ExtendFields.EXTEND_2);

        // These casts need both tag views to sit directly in a ConstraintLayout. The same params
        // objects are edited and set back below.
        ConstraintLayout.LayoutParams labelTagBlueLayoutParams = (ConstraintLayout.LayoutParams) labelTagBlue.getLayoutParams();
        ConstraintLayout.LayoutParams labelTagGreenLayoutParams = (ConstraintLayout.LayoutParams) labelTagGreen.getLayoutParams();

        // With the default label shown first, each visible tag gets a 4 pt left margin after
        // whatever precedes it, and infoTv always gets 10 pt of left padding.
        if (checked) {
            defaultLabel.setVisibility(View.VISIBLE);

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
            // Without the default label, the first visible tag gets a zero left margin and a green
            // tag after a blue one gets 4 pt. infoTv keeps 10 pt of padding while any tag shows
            // and drops to 0 when none does.
            defaultLabel.setVisibility(View.GONE);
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

        // The full address goes into addressName, while name and phone go to infoTv and infoLTv
        // below.
        addressName.setText((String) entity.getField(CommonOb.AddressListFields.FULL_ADDRESS));

        // The listener is added on every bind and removes itself after its first pass, and it
        // returns true so drawing goes on. It waits until infoTv has a measured width, then splits
        // the text across infoTv and infoLTv.
        infoTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removal comes first, so only one pass runs per bind. If indexOfText is still 0
                // afterwards, because the text was empty or the width was zero, showAddressInfo
                // clears both info views until the row is bound again.
                infoTv.getViewTreeObserver().removeOnPreDrawListener(this);
                // Measured only while no count is cached, so the first row to get a positive
                // result fixes the split point for all rows.
                if (indexOfText <= 0) {
                    indexOfText = getLineMaxNumber(namePhone, infoTv.getPaint(), infoTv.getMeasuredWidth());
                }

                showAddressInfo(infoTv, infoLTv, namePhone);
                return true;
            }
        });

        // An entity without EXTEND_98 hides the choose box without its value being read or cast.
        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_98)) {
            if ((Boolean) entity.getField(CommonOb.ExtendFields.EXTEND_98)) {
                chooseBox.setVisibility(View.VISIBLE);
            } else {
                chooseBox.setVisibility(View.GONE);
            }
        } else {
            chooseBox.setVisibility(View.GONE);
        }

        // These child ids go to the base adapter's child-click handling, so the screen's
        // item-child listener can tell copy, edit, delete and row-content taps apart by view id.
        holder.addOnClickListener(R.id.item_address_copy);
        holder.addOnClickListener(R.id.item_address_edited);
        holder.addOnClickListener(R.id.item_address_delete);
        holder.addOnClickListener(R.id.item_address_content);

    }

    /**
     * Splits namePhone at indexOfText, putting the first part in tv and the rest in tv2. Example:
     * "Name    12345" (13 chars) with indexOfText 10 gives "Name    12" and "345". With a count of
     * 13 or more, the whole string stays in tv and tv2 is hidden.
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
            // Reached for empty text or while no count is cached: both views are blanked and tv2
            // is hidden.
            tv.setText("");
            tv2.setText("");
            tv2.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
    }

    /**
     * Entities must report item type 1 to be shown, since it is the only type mapped to a layout
     * here.
     */
    private void init() {
        addItemType(1, R.layout.item_address_n_n_layout);
    }

    /**
     * 根据 textview 的宽度和 text 的字体大小，获取每行最多能够显示多少个字
     */
    private int getLineMaxNumber(String s, TextPaint paint, float width) {
        // Empty text yields 0, so the caller leaves indexOfText uncached.
        if (EmptyUtils.isEmpty(s)) return 0;
        int len = s.length();
        // Uses the average character width of the whole string. Example: 13 characters measuring
        // 260 px average 20 px, and a 210 px width then gives 10, because the cast truncates 10.5.
        float wordWidth = paint.measureText(s) / len;
        int num = (int) (width / wordWidth);
        return num;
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

    /**
     * Does not refresh bound rows; convert reads the new value on each later bind.
     */
    public void setComeSales(boolean comeSales) {
        isComeSales = comeSales;
    }
}
