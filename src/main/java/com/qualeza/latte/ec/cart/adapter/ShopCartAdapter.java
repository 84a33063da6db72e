/*
 * Binds shopping-cart rows of view type 6 and handles three edits on each row: toggling selection,
 * stepping the count up or down, and typing a count into a dialog. Every count edit posts the new
 * absolute count to the cart set-num endpoint. Only after that request succeeds does the success
 * callback update the entity, the row views, the running price fields and the item listener.
 * Selection toggles adjust mSelectPrice, report it to the listener and post an EventBus message
 * saying whether every item is selected. Detaching cancels any requests still pending and drops
 * the delegate and listener references.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.ICartItemListener;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleRecyclerAdapter;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public  final class ShopCartAdapter extends MultipleRecyclerAdapter {
    /**
     * Every request issued by cartAdd, cartSub and cartSetNumber is appended here so
     * onDetachedFromRecyclerView can cancel those still in flight.
     */
    private ArrayList<Call> mCalls = new ArrayList<>();
    private ICartItemListener mCartItemListener = null;
    /**
     * A running total that count edits adjust by whole unit prices while a listener is set, and
     * that resetSelectPrice(false) zeroes; getTotalPrice does not read it and recomputes from the
     * items instead.
     */
    private double mTotalPrice = 0.00;
    /**
     * Sum of price times count over the selected items, kept up to date as items change;
     * resetSelectPrice seeds it, and getSelectPrice and the listener callbacks report it.
     */
    private double mSelectPrice = 0.00;
    /**
     * Held weakly so the adapter does not keep the cart screen alive; it stays null until
     * setDelegate is called and is set back to null on detach.
     */
    private WeakReference<ShopCartDelegate> mDelegate = null;
    private LayoutInflater mInflater = null;
    /**
     * Shared by every row image load: cache all variants on disk, center-crop into the view, and
     * skip the fade animation so recycled rows do not flicker.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .dontAnimate();
    /**
     * Decimal places kept when prices are rounded: BigDecimal.setScale uses HALF_UP, and the same
     * value is passed to PayUtil.formatToNumber.
     */
    private static final int EXTRAC_FLOT_NUMBER = 2;

    public ShopCartAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only view type 6 gets a layout, and convert binds only that type; items of any other
        // type get nothing bound here.
        addItemType(6, R.layout.item_shop_cart);
    }

    /**
     * setDelegate must have been called first, because the reference field starts as null; the
     * result is null once the delegate has been garbage-collected.
     */
    public ShopCartDelegate getDelegate() {
        return mDelegate.get();
    }

    public void setDelegate(ShopCartDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    public void setCartItemListener(ICartItemListener listener) {
        this.mCartItemListener = listener;
    }

    /**
     * Recomputes the price of every item in mData, selected or not, rather than reading
     * mTotalPrice; an empty cart returns "0.0".
     */
    public  String getTotalPrice() {
        double totalPrice = 0.0;

        for (MultipleItemEntity entity :
                mData) {
            // These casts require COUNT to hold an Integer and PRICE to hold a Double; any other
            // type throws ClassCastException, and a missing value throws NullPointerException on
            // unboxing.
            final int count = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
            final double price = (double) entity.getField(CommonOb.ShopCartItemFields.PRICE);
            //价格相加
            BigDecimal price1 = new BigDecimal(Double.toString(price));
            BigDecimal count1 = new BigDecimal(Integer.toString(count));
            BigDecimal total = new BigDecimal(Double.toString(totalPrice));

            // Adds price times count to the running sum and rounds to two places HALF_UP. Example:
            // a running sum of 0.0 with price 19.9 and count 3 gives 59.70, which strips to 59.7;
            // a second item at 0.1 with count 1 then gives 59.8.
            double totalP = new BigDecimal(String.valueOf(total.add(price1.multiply(count1)).setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros()
                    .doubleValue())).doubleValue();
             // The result is passed through PayUtil.formatToNumber and parsed back with
             // Double.valueOf, so the formatted text must parse as a double or a
             // NumberFormatException escapes.
             totalP = Double.valueOf(PayUtil.formatToNumber(totalP,EXTRAC_FLOT_NUMBER));
            totalPrice = totalP;

        }


        // String.valueOf on a double always shows at least one decimal, so a total of 60 is
        // returned as "60.0".
        return String.valueOf(totalPrice);
    }

    public String getSelectPrice() {

        return String.valueOf(mSelectPrice);
    }

    /**
     * With true, the selected total becomes the total of all items, which is meant to follow a
     * select-all. With false, both totals are zeroed. The IS_SELECTED flags on the items are not
     * touched, so the caller must set them to match.
     */
    public void resetSelectPrice(boolean isAll) {
        if (isAll) {
            // Round-trips through the string from getTotalPrice, for example "59.8" back to 59.8.
            mSelectPrice = Double.valueOf(getTotalPrice());
        } else {
            mSelectPrice = 0.0;
            mTotalPrice = 0.0;
        }

    }

    /**
     * Reads every field the row needs from the entity and binds the views. It then installs click
     * handlers that mutate that same entity, which is captured in the handlers, so later callbacks
     * see the entity as it is at that time, not the values bound here.
     */
    @Override
    protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 6:
                final int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                final int goodsId = (int) entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                final int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                final String imageUrl = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                final String title = (String) entity.getField(CommonOb.ShopCartItemFields.TITLE);
                final String desc = (String) entity.getField(CommonOb.ShopCartItemFields.DESC);
                final int count = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
                // The value named stock comes from the SKU_ID field and is the upper bound checked
                // by the plus, minus and dialog paths.
                final int stock = (int) entity.getField(CommonOb.ShopCartItemFields.SKU_ID);
                final int sinGoodsMax = (int) entity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX);
                final int sinGoodsMin = (int) entity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN);
                final double price = (double) entity.getField(CommonOb.ShopCartItemFields.PRICE);
                final AppCompatImageView image = holder.getView(R.id.image_item_shop_cart);
                final AppCompatTextView tvTitle = holder.getView(R.id.tv_item_shop_cart_title);
                final AppCompatTextView tvDesc = holder.getView(R.id.tv_item_shop_cart_desc);
                final AppCompatTextView tvPrice = holder.getView(R.id.tv_item_shop_cart_price);
                final AppCompatTextView iconMinus = holder.getView(R.id.icon_item_minus);
                final AppCompatTextView iconPlus = holder.getView(R.id.icon_item_plus);
                final AppCompatTextView tvCount = holder.getView(R.id.tv_item_shop_cart_count);
                final AppCompatTextView tvReselect = holder.getView(R.id.tvReselect);
                final AppCompatTextView tvDisUse = holder.getView(R.id.tvDisUse);
                final IconTextView iconIsSelected = holder.getView(R.id.icon_item_shop_cart);
                final LinearLayoutCompat layoutIcon = holder.getView(R.id.layoutIcon);
                // The minus button gets the final-state background at count 1, the lowest count
                // the minus path allows; each count change re-applies this rule.
                iconMinus.setBackgroundResource(count == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                boolean tag = (boolean) entity.getField(CommonOb.MultipleFields.TAG);
                tvTitle.setTextColor(tag ? ContextCompat.getColor(mContext, R.color.ec_text_999999) : ContextCompat.getColor(mContext, R.color.ec_text_050505));
                tvReselect.setVisibility(tag ? View.VISIBLE : View.GONE);
                // Status 0 shows the disabled label and greys the price. Both branches set the
                // title color, so this one replaces the color chosen from the tag just above.
                if (status == 0) {
                    tvDisUse.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                } else {
                    tvDisUse.setVisibility(View.GONE);
                    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_gray_cdcdcd));
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                }


                tvTitle.setText(title);
                tvDesc.setText(desc);
                // The raw double is shown after the yen sign with no padding, so 19.9 shows as
                // "¥19.9" and 20.0 shows as "¥20.0".
                tvPrice.setText("¥" + String.valueOf(price));
                tvCount.setText(String.valueOf(count));


                ImageShowUtils.load(mContext, image, imageUrl, OPTIONS);

                // A selected item gets the app's main color and an unselected one gets gray; the
                // click handler below applies the same colors when it flips the flag.
                if ((boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED)) {
                    iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));

                } else {
                    iconIsSelected.setTextColor(Color.GRAY);
                }

                // Clicking the selection area flips IS_SELECTED, moves price times count into or
                // out of mSelectPrice, reports the new total, and then rechecks whether every item
                // is selected.
                layoutIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The flag is read again at click time, not taken from the bound value,
                        // because earlier clicks may have changed it since the row was bound.
                        boolean isSelected = (boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                        boolean isAllSelected = true;
                        if (isSelected) {
                            iconIsSelected.setTextColor(ContextCompat.getColor(mContext, R.color.ec_gray_cdcdcd));
                            entity.setField(CommonOb.ShopCartItemFields.IS_SELECTED, false);
                            final int count = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
                            final double price = (double) entity.getField(CommonOb.ShopCartItemFields.PRICE);
                            //价格相减
                            BigDecimal price1 = new BigDecimal(Double.toString(price));
                            BigDecimal count1 = new BigDecimal(Integer.toString(count));
                            // Uses the same decimal-string and HALF_UP rounding as getTotalPrice.
                            // Example: with mSelectPrice at 49.8, deselecting an item at 19.9 with
                            // count 2 gives 49.8 minus 39.8, which is 10.0.
                            BigDecimal total = new BigDecimal(Double.toString(mSelectPrice));

                            double selectP = new BigDecimal(String.valueOf(total.subtract(price1.multiply(count1)).setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros()
                                    .doubleValue())).doubleValue();
                            selectP = Double.valueOf(PayUtil.formatToNumber(selectP,EXTRAC_FLOT_NUMBER));
                            mSelectPrice = selectP;

                        } else {
                            iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
                            entity.setField(CommonOb.ShopCartItemFields.IS_SELECTED, true);
                            final int count = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
                            final double price = (double) entity.getField(CommonOb.ShopCartItemFields.PRICE);
                            //价格相加
                            BigDecimal price1 = new BigDecimal(Double.toString(price));
                            BigDecimal count1 = new BigDecimal(Integer.toString(count));
                            BigDecimal total = new BigDecimal(Double.toString(mSelectPrice));
                            // Example: with mSelectPrice at 10.0, selecting an item at 19.9 with
                            // count 2 gives 10.0 plus 39.8, which is 49.8.
                            double selectP = new BigDecimal(String.valueOf(total.add(price1.multiply(count1)).setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros()
                                    .doubleValue())).doubleValue();
                            selectP = Double.valueOf(PayUtil.formatToNumber(selectP,EXTRAC_FLOT_NUMBER));
                            mSelectPrice = selectP;

                        }
                        // The listener receives the selected total as text, formatted by
                        // String.valueOf, for example "49.8".
                        if (mCartItemListener != null) {
                            mCartItemListener.onItemSelected(String.valueOf(mSelectPrice));
                        }
                        outerFor:
                        {
                            // tempIsSelected never changes from true, because it is only
                            // reassigned when it already equals the flag. So the scan stops at the
                            // first unselected item, and isAllSelected stays true only when every
                            // item is selected, or when mData is empty.
                            boolean tempIsSelected = true;
                            for (int i = 0, size = mData.size(); i < size; i++) {
                                boolean isIs = (boolean) mData.get(i).getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                if (isIs != tempIsSelected) {
                                    isAllSelected = false;
                                    break outerFor;
                                } else {
                                    tempIsSelected = isIs;
                                }
                            }
                        }

                        // Subscribers use this "shop_cart_all_change" message to keep the
                        // select-all control in step with the rows.
                        EventBus.getDefault().post(new MessageEvent<Boolean>("shop_cart_all_change",isAllSelected));
                    }
                });
                View.OnClickListener minusListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read from the row's text rather than from the entity, so it
                        // reflects the last successful update shown on screen.
                        int t = Integer.parseInt(tvCount.getText().toString()) - 1;
                        // At a shown count of 1, the lowered value would be 0, so the tap does
                        // nothing and no request is sent.
                        if (t < 1) {
                            return;
                        }
                        // The lowered count is only sent when it is at least 1 and within stock.
                        // The entity is only decremented
                        // in the callback when the shown count is above 1.
                        if (t <= stock) {
                            cartSub(id, t, new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    int oldCount = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
                                    // The callback decrements the shown count itself instead of
                                    // using the value that was sent. Example: a shown 3 with a
                                    // request for 2 becomes 2 here.
                                    int count = Integer.parseInt(tvCount.getText().toString());
                                    if (count > 1) {
                                        --count;
                                        entity.setField(CommonOb.ShopCartItemFields.COUNT, count);
                                        tvCount.setText(String.valueOf(count));
                                        iconMinus.setBackgroundResource(count == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                                        if (mCartItemListener != null) {
                                            //价格相减
                                            mTotalPrice -= price;
                                            BigDecimal price1 = new BigDecimal(Double.toString(price));
                                            BigDecimal count1 = new BigDecimal(Integer.toString(count));
                                            // itemPriceD is the row's new line total, new count
                                            // times price rounded to two places. Example: 19.9
                                            // times 2 gives 39.8.
                                            double itemPriceD = new BigDecimal(String.valueOf(price1.multiply(count1).setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros()
                                                    .doubleValue())).doubleValue();
                                            itemPriceD = Double.valueOf(PayUtil.formatToNumber(itemPriceD,EXTRAC_FLOT_NUMBER));


                                            boolean isSelected = (boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                            if (isSelected) {
                                                // mSelectPrice moves by one unit price only for a
                                                // selected row, and the listener then receives the
                                                // line total, not the selected total.
                                                mSelectPrice -= price;
                                                mCartItemListener.onItemClick(itemPriceD);
                                            }

                                        }


                                    }
                                }
                            });
                        } else {
                            // The toast says the purchase quantity cannot exceed the stock. It
                            // appears when the lowered count is still above stock.
                            ToastUtils.show("购买数量不能超过库存");

                        }

                    }
                };
                iconMinus.setOnClickListener(minusListener);
                iconPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The next count is the shown count plus one, and it is checked against
                        // stock before any request is sent. Example: with stock 5 and a shown 5,
                        // the value 6 is refused.
                        int t = Integer.parseInt(tvCount.getText().toString()) + 1;

                        if (t <= stock) {
                            cartAdd(id, t, new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    int oldCount = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
                                    // As with minus, the new count is derived from the shown text
                                    // plus one, and is then written to both the entity and the
                                    // view.
                                    int count = Integer.parseInt(tvCount.getText().toString());
                                    ++count;
                                    entity.setField(CommonOb.ShopCartItemFields.COUNT, count);
                                    tvCount.setText(String.valueOf(count));
                                    iconMinus.setBackgroundResource(count == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                                    if (mCartItemListener != null) {
                                        //价格相加
                                        mTotalPrice += price;
                                        BigDecimal price1 = new BigDecimal(Double.toString(price));
                                        BigDecimal count1 = new BigDecimal(Integer.toString(count));
                                        double itemPriceD = new BigDecimal(String.valueOf(price1.multiply(count1).setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros()
                                                .doubleValue())).doubleValue();
                                        itemPriceD = Double.valueOf(PayUtil.formatToNumber(itemPriceD,EXTRAC_FLOT_NUMBER));
                                        boolean isSelected = (boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                        if (isSelected) {
                                            mSelectPrice += price;
                                            mCartItemListener.onItemClick(itemPriceD);
                                        }

                                    }


                                }
                            });
                        } else {
                            ToastUtils.show("购买数量不能超过库存");
                        }
                    }
                });



                // Opens the delegate's option picker for this entity at the row's current adapter
                // position; nothing happens once the delegate has been collected.
                tvReselect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate.get() != null) {
                            mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                        }

                    }
                });
                tvCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // A one-element array lets the anonymous listeners below change the
                        // pending count, since Java requires captured locals to be effectively
                        // final.
                        final int[] cardCount = new int[1];
                        cardCount[0] = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
                        // A fresh content view is inflated for each dialog. Its view ids repeat
                        // the row's ids but refer to views inside the dialog.
                        View contentView = LayoutInflater.from(mContext)
                                .inflate(R.layout.dialog_good_num, null);

                       final AppCompatTextView tvMin = contentView.findViewById(R.id.icon_item_minus);
                      final AppCompatTextView tvPlus = contentView.findViewById(R.id.icon_item_plus);
                        final AppCompatEditText editText = contentView.findViewById(R.id.tv_item_shop_cart_count);
                        editText.setText(String.valueOf(cardCount[0]));
                        editText.setSelection(String.valueOf(cardCount[0]).length());

                        tvMin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog's minus button clamps at 1 and shows a toast saying
                                // the item cannot be reduced further.
                                if(cardCount[0] <=1){
                                    cardCount[0] = 1;
                                    ToastUtils.show("该商品不能再减少了");
                                }else{
                                    cardCount[0]--;
                                }
                                // Setting the text also fires the TextWatcher below, which
                                // re-parses the same number back into cardCount.
                                editText.setText(String.valueOf(cardCount[0]));
                                editText.setSelection(String.valueOf(cardCount[0]).length());

                            }
                        });

                        tvPlus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog's plus button has no stock check; the upper bound is
                                // enforced only when the user confirms.
                                cardCount[0]++;
                                editText.setText(String.valueOf(cardCount[0]));
                                editText.setSelection(String.valueOf(cardCount[0]).length());
                            }
                        });


                        // Every edit, typed or set by the buttons, is parsed into cardCount here,
                        // so the buttons and typing share the same pending value.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String text = s.toString();
                                // Clearing the field counts as 1, not 0.
                                if(TextUtils.isEmpty(text)){

                                    cardCount[0] = 1;
                                }else{

                                    // Text with a leading zero is cut from its last '0'. Example:
                                    // "007" has its last '0' at index 1, which leaves "07", and
                                    // that parses as 7.
                                    if(text.startsWith("0")){
                                        int index = text.lastIndexOf("0");
                                        text = text.substring(index);
                                    }


                                    try {
                                        // A parsed value of 0 is stored as 0, which the confirm
                                        // button then rejects with the quantity-cannot-be-zero
                                        // toast.
                                        if(Integer.valueOf(text) >=1){
                                            cardCount[0] = Integer.parseInt(text);
                                        }else{
                                            cardCount[0] = 0;

                                        }
                                    } catch (NumberFormatException e) {
                                        // Text that does not parse as an int, for example a number
                                        // larger than Integer.MAX_VALUE, is stored as
                                        // Integer.MAX_VALUE, so the stock check on confirm rejects
                                        // it.
                                        cardCount[0] = Integer.MAX_VALUE;
                                    }

                                }



                            }
                        });


                        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
                                .setTitle("修改购买数量")
                                .setView(contentView)
                                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        // The dialog's buttons close it on click as standard
                                        // AlertDialog behavior, so when the count is invalid the
                                        // toast appears after the dialog has closed and the edit
                                        // is dropped.
                                        if(cardCount[0] >0) {
                                            if(cardCount[0]<= stock){

                                                // The typed count is sent as the absolute number,
                                                // and the entity changes only after the server
                                                // accepts it.
                                                cartSetNumber(id, cardCount[0], new ISuccess() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        dialog.dismiss();
                                                        // The old count is read so that totals can move by
                                                        // the difference. Example: going from 2 to 5 at
                                                        // price 19.9 adds 19.9 times 3, about 59.7, to
                                                        // mTotalPrice.
                                                        int oldCount = (int) entity.getField(CommonOb.ShopCartItemFields.COUNT);
                                                        int count = cardCount[0];
                                                        entity.setField(CommonOb.ShopCartItemFields.COUNT, count);
                                                        tvCount.setText(String.valueOf(count));
                                                        iconMinus.setBackgroundResource(count == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                                                        if (mCartItemListener != null) {
                                                            //价格相加
                                                            mTotalPrice += price * (count - oldCount);
                                                            BigDecimal price1 = new BigDecimal(Double.toString(price));
                                                            BigDecimal count1 = new BigDecimal(Integer.toString(count));
                                                            double itemPriceD = new BigDecimal(String.valueOf(price1.multiply(count1).setScale(EXTRAC_FLOT_NUMBER, RoundingMode.HALF_UP).stripTrailingZeros()
                                                                    .doubleValue())).doubleValue();
                                                            itemPriceD = Double.valueOf(PayUtil.formatToNumber(itemPriceD,EXTRAC_FLOT_NUMBER));
                                                            boolean isSelected = (boolean) entity.getField(CommonOb.ShopCartItemFields.IS_SELECTED);
                                                            if (isSelected) {
                                                                // As on the step paths, only a selected row changes
                                                                // mSelectPrice and reports its new line total, here
                                                                // 19.9 times 5, which is 99.5.
                                                                mSelectPrice += price * (count - oldCount);
                                                                mCartItemListener.onItemClick(itemPriceD);
                                                            }

                                                        }

                                                    }
                                                });
                                            }else {
                                                ToastUtils.show("购买数量不能超过库存");
                                            }
                                        }else {
                                            ToastUtils.show("数量不能为0");
                                        }
                                    }
                                }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                    }
                                }).create();
                        // Asks for the soft keyboard once the dialog is on screen, because the
                        // edit field is only attached to a window by then.
                        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialog) {
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                        mAlertDialog.show();

                    }
                });

                break;
            default:
        }
    }

    /**
     * Posts the target count as num for cart_id to set-num. Like the other two helpers, it sends
     * an absolute count rather than a step. Errors go to GlobleError, and iSuccess runs on
     * success.
     */
    private void cartAdd(final int id, final int num, final ISuccess iSuccess) {

        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", id)
                .params("num", num)
                .success(iSuccess)
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }



    /**
     * Identical request to cartAdd and cartSub; the dialog uses this one to send a typed count.
     */
    private void cartSetNumber(final int id, final int num, final ISuccess iSuccess) {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", id)
                .params("num", num)
                .success(iSuccess)
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Sends the already lowered count, so the server stores the new value rather than a decrement.
     */
    private void cartSub(final int id, final int num, final ISuccess iSuccess) {

        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", id)
                .params("num", num)
                .success(iSuccess)
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }

    /**
     * Cancels every stored request that is not already cancelled, so pending success callbacks do
     * not update rows after the adapter leaves its RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        // After this, setDelegate must be called again before getDelegate is used or a reselect
        // tap arrives, because both read through this reference.
        mDelegate = null;
        mCartItemListener = null;
    }


}
