/*
 * Binds address entries to rows of one layout in a RecyclerView list. For each entity, convert
 * sets the name-and-phone line, the default flag and two optional tags, and the full address text.
 * It also decides whether the edit action shows, which moves the copy icon, and sets a cart icon
 * whose token and colour follow a flag. A pre-draw listener splits the name-and-phone line across
 * two text views. It stays attached until a per-line character count is cached in indexOfText,
 * which all rows share.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.text.TextPaint;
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

public class AddressListRecallAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Shared split point for the info line. It is 0 until some row's pre-draw pass measures a
     * positive count, and is then reused by every row.
     */
    private int indexOfText;
    /**
     * Stored and returned by its accessors only; convert here takes edit visibility from EXTEND_14
     * instead.
     */
    private boolean isComeSales = false;
    /**
     * Also only held for callers; convert does not read it.
     */
    private boolean isOrderSure;

    /**
     * Registers item type 1 with its layout once the list is passed to the base adapter.
     */
    public AddressListRecallAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Runs on every bind, including recycled holders. That is why each branch below sets
     * visibility, margins and padding for the tags it touches instead of relying on layout
     * defaults.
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
        final AppCompatTextView copyIconV = holder.getView(R.id.item_address_copy);

        String name = entity.getField(CommonOb.AddressListFields.NAME);
        String mobile = entity.getField(CommonOb.AddressListFields.PHONE);
        String namePhone = "";

        // Both parts must pass the non-empty check, or the line stays empty and both info views
        // are blanked. Example: "Ann" and "678" give "Ann    678", which is 10 characters.
        if (EmptyUtils.isNotEmpty(name) && EmptyUtils.isNotEmpty(mobile)) {
            namePhone = new StringBuffer().append(name).append("    ").append(mobile).toString();
        } else {
            namePhone = "";
        }

        // The default flag is unboxed to boolean, so the entity must hold a Boolean under TAG.
        final boolean checked = entity.getField(CommonOb.CommonFields.TAG);
        final Object labelBlue = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        final Object labelGreen = entity.getField(CommonOb.ExtendFields.EXTEND_2);

        // Both tag views must be direct ConstraintLayout children for these casts. The params
        // objects are edited and reapplied below.
        ConstraintLayout.LayoutParams labelTagBlueLayoutParams = (ConstraintLayout.LayoutParams) labelTagBlue.getLayoutParams();
        ConstraintLayout.LayoutParams labelTagGreenLayoutParams = (ConstraintLayout.LayoutParams) labelTagGreen.getLayoutParams();

        // With the default label leading, each visible tag sits 4 pt after the previous view, and
        // infoTv always gets 10 pt of left padding.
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
            // With no default label, the first visible tag has a zero margin and a following green
            // tag has 4 pt. Padding is 10 pt while any tag shows and 0 when none does.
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

        addressName.setText((String) entity.getField(CommonOb.AddressListFields.FULL_ADDRESS));

        // namePhone is assigned more than once, so it is not effectively final; the anonymous
        // listener needs this final copy.
        final String finalNamePhone = namePhone;
        // A pre-draw listener is added on each bind. It measures once, when infoTv has a width,
        // distributes the text and then detaches itself.
        infoTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Recomputed only while the cached count is 0. While infoTv still measures zero
                // width, getLineMaxNumber returns 0, so the count stays 0 and a later pass tries
                // again.
                if (indexOfText <= 0) {
                    indexOfText = getLineMaxNumber(finalNamePhone, infoTv.getPaint(), infoTv.getMeasuredWidth());
                }

                showAddressInfo(infoTv, infoLTv, finalNamePhone);
                // Until then it runs on every pre-draw. Text that EmptyUtils reports empty gets 0
                // from getLineMaxNumber and could never produce a count, so the listener also
                // detaches in that case.
                if (indexOfText > 0 || EmptyUtils.isEmpty(finalNamePhone)) {
                    infoTv.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });

        // EXTEND_14 is unboxed, so each entity must hold a Boolean there.
        boolean isShowEditLabel = entity.getField(CommonOb.ExtendFields.EXTEND_14);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) copyIconV.getLayoutParams();
        // The copy icon's right margin is 12 pt only while the edit view shows and 0 when it is
        // GONE. The params are set back once, after the branch.
        if (isShowEditLabel) {
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 12f);
            editedLabel.setVisibility(View.VISIBLE);
        } else {
            layoutParams.rightMargin = 0;
            editedLabel.setVisibility(View.GONE);
        }
        copyIconV.setLayoutParams(layoutParams);

        IconTextView tvCart = holder.getView(R.id.icon_item_shop_cart);
        // EXTEND_17 is unboxed to boolean, so it must be present as a Boolean. Both branches set
        // the icon token and the text colour, so a recycled row never keeps the other state's
        // colour.
        boolean hasSP = entity.getField(CommonOb.ExtendFields.EXTEND_17);
        if (hasSP) {
            tvCart.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
            tvCart.setText("{icon-7a7}");
        } else {
            tvCart.setText("{icon-70c}");
            tvCart.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
        }

        // These ids are routed to the base adapter's child-click callback, where taps are told
        // apart by view id.
        holder.addOnClickListener(R.id.item_address_content);
        holder.addOnClickListener(R.id.item_address_copy);
        holder.addOnClickListener(R.id.icon_item_shop_cart);
        holder.addOnClickListener(R.id.item_address_edited);

    }

    /**
     * Splits namePhone at indexOfText: characters before it go to tv and the rest to tv2. Example:
     * "Ann    678" (10 chars) with indexOfText 7 gives "Ann    " and "678". With a count of 10 or
     * more, everything stays in tv and tv2 is hidden.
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
            // Reached while text is empty or no count is cached; both views are blanked and tv2
            // hidden.
            tv.setText("");
            tv2.setText("");
            tv2.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
    }

    /**
     * Only type 1 is registered, so entities must report that type to be laid out.
     */
    private void init() {
        addItemType(1, R.layout.item_address_n_n_layout_recall);
    }

    /**
     * 根据 textview 的宽度和 text 的字体大小，获取每行最多能够显示多少个字
     */
    private int getLineMaxNumber(String s, TextPaint paint, float width) {
        // Empty text returns 0, which leaves indexOfText uncached.
        if (EmptyUtils.isEmpty(s)) return 0;
        int len = s.length();
        // Average width per character over the whole string. Example: 10 characters measuring 300
        // px average 30 px, so a 250 px width yields 8, with 8.33 truncated by the cast.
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
     * Plain setter; no refresh is triggered, and convert in this class does not read the flag.
     */
    public void setComeSales(boolean comeSales) {
        isComeSales = comeSales;
    }
}
