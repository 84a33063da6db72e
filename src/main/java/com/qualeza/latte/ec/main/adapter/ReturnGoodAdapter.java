/*
 * Binds one returnable order line per row of a list where the user picks items and quantities for
 * an after-sale request. convert reads the image, title, description, sale count, limit, price,
 * count and selection from each MultipleItemEntity and fills the row. It also wires handlers that
 * write the selection (STATUS) and the chosen quantity (ShopCartItemFields.COUNT) back into that
 * same entity, so whoever later reads the list sees the user's choices. Quantity changes by the
 * minus and plus buttons, or by tapping the count to open a dialog; the dialog saves only on
 * confirm and then asks the adapter to rebind the row.
 */
package com.qualeza.latte.ec.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ReturnGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * The caller supplies the row layout; it must contain every view id that convert looks up,
     * since the views are used there without null checks.
     */
    public ReturnGoodAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItemEntity item) {

        final LinearLayoutCompat llyCanShow = (LinearLayoutCompat) helper.getView(R.id.lly_can_show);
        final AppCompatImageView imgItemShopCart = (AppCompatImageView) helper.getView(R.id.image_item_shop_cart);
        final AppCompatTextView tvTitle = (AppCompatTextView) helper.getView(R.id.tv_item_shop_cart_title);
        final AppCompatTextView tvDesc = (AppCompatTextView) helper.getView(R.id.tv_item_shop_cart_desc);
        final AppCompatTextView tvSaleNumber = (AppCompatTextView) helper.getView(R.id.tvSaleNumber);
        final AppCompatTextView tvCanApplyNumber = (AppCompatTextView) helper.getView(R.id.tvCanApplyNumber);
        final AppCompatTextView tvPrice = (AppCompatTextView) helper.getView(R.id.tv_item_shop_cart_price);
        final AppCompatTextView tvCount = (AppCompatTextView) helper.getView(R.id.tv_item_shop_cart_count);
        //选中购物车商品
        final IconTextView iconIsSelected = helper.getView(R.id.icon_item_shop_cart);
        final LinearLayoutCompat layoutIcon = (LinearLayoutCompat) helper.getView(R.id.layoutIcon);
        //减号
        final AppCompatTextView iconItemMinus = helper.getView(R.id.icon_item_minus);
        //加号
        final AppCompatTextView iconItemPlus = helper.getView(R.id.icon_item_plus);

        // The NAME field holds the sale count and TAG holds the upper limit that every quantity
        // handler below checks against.
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String desc = item.getField(CommonOb.MultipleFields.TEXT);
        int saleNumber = item.getField(CommonOb.MultipleFields.NAME);
        final int canApplyNumber = item.getField(CommonOb.MultipleFields.TAG);
        int count = item.getField(CommonOb.ShopCartItemFields.COUNT);
        double price = item.getField(CommonOb.MultipleFields.PRICE);


        //处理图片路径
        final int bigThumPicSize = AutoSizeUtils.pt2px(mContext, 84);
        // The crop string resource is a format pattern filled with the 84pt thumbnail size in
        // pixels four times, then appended to the image URL.
        String cropInfo = mContext.getString(R.string.String_image_url_crop_info);

        cropInfo = String.format(cropInfo, bigThumPicSize, bigThumPicSize, bigThumPicSize, bigThumPicSize);
        // GIF URLs, with either case of extension, get no suffix and load as given; an empty URL
        // keeps the suffix and is still passed to the loader.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                cropInfo = "";
            }
        }

        ImageShowUtils.load(mContext, imgItemShopCart, imgUrl + cropInfo);

        // The block showing the limit is hidden when at most one unit can be requested; for
        // example, a limit of 1 leaves nothing to choose.
        if (canApplyNumber <= 1) {
            llyCanShow.setVisibility(View.GONE);
        } else {
            llyCanShow.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        tvDesc.setText(desc);
        // The price is shown with a yuan sign and PayUtil's two-decimal formatting.
        tvPrice.setText("¥" + PayUtil.formatToNumber(price,2));
        tvSaleNumber.setText(String.valueOf(saleNumber));
        tvCanApplyNumber.setText(String.valueOf(canApplyNumber));
        tvCount.setText(String.valueOf(count));
        // The minus button gets its final-state background at a count of exactly 1, marking that
        // it cannot go lower; each click handler repeats this rule after a change.
        int setBackResource = (count == 1) ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg;
        iconItemMinus.setBackgroundResource(setBackResource);

        // STATUS must hold a Boolean; it sets the check icon's colour here and is flipped in the
        // entity by the click on layoutIcon.
        final boolean isSelected = item.getField(CommonOb.MultipleFields.STATUS);
        if (isSelected) {
            iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
        } else {
            iconIsSelected.setTextColor(Color.GRAY);
        }

        layoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the entity rather than the captured isSelected, so repeated
                // taps keep flipping even though the row is not rebound between them.
                if ((Boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
                    iconIsSelected.setTextColor(ContextCompat.getColor(mContext, R.color.ec_gray_cdcdcd));
                    item.setField(CommonOb.MultipleFields.STATUS, false);
                } else {
                    iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
                    item.setField(CommonOb.MultipleFields.STATUS, true);
                }
            }
        });
        iconItemMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value comes from the displayed text, not from COUNT, and is saved to the
                // entity and the view together so both stay equal. With a limit of 3 and 2 shown,
                // a tap stores 1 and switches to the final background. With 1 shown, the result 0
                // is ignored without a message. With 5 shown, the result 4 still exceeds 3 and
                // only a toast appears.
                int countI = Integer.parseInt(tvCount.getText().toString()) - 1;
                if (countI <= canApplyNumber && countI >=1) {
                    item.setField(CommonOb.ShopCartItemFields.COUNT, countI);
                    tvCount.setText(String.valueOf(countI));
                    int setBackResource = (countI == 1) ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg;
                    iconItemMinus.setBackgroundResource(setBackResource);
                } else if (countI >= 1) {
                    ToastUtils.show("申请数量超过可售后的数量");
                }
            }
        });

        iconItemPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising is bounded only by the limit: with a limit of 3 and 3 shown, 4 is
                // rejected with a toast. The final background appears here only when 0 was shown
                // and the count becomes 1.
                int countJ = Integer.parseInt(tvCount.getText().toString()) + 1;
                if (countJ <= canApplyNumber) {
                    item.setField(CommonOb.ShopCartItemFields.COUNT, countJ);
                    tvCount.setText(String.valueOf(countJ));
                    int setBackResource = (countJ == 1) ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg;
                    iconItemMinus.setBackgroundResource(setBackResource);
                } else {
                    ToastUtils.show("申请数量超过可售后的数量");
                }
            }
        });

        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element array lets the anonymous listeners below change the working count,
                // which starts from the entity's COUNT. The edit box starts from the displayed
                // text; the two agree whenever the row was bound from COUNT.
                final int[] cardCount = {(Integer) item.getField(CommonOb.ShopCartItemFields.COUNT)};
                String countStr = tvCount.getText().toString();
                // The dialog layout reuses the row's minus, plus and count ids, looked up here
                // inside the inflated view.
                View layout =LayoutInflater.from(mContext).inflate(R.layout.dialog_good_num,null);
                //获取自定义布局中的控件
                AppCompatTextView cameraButton = layout.findViewById(R.id.icon_item_minus);
                AppCompatTextView choseButton = layout.findViewById(R.id.icon_item_plus);
                final AppCompatEditText edtCount = layout.findViewById(R.id.tv_item_shop_cart_count);
                edtCount.setText(countStr);
                edtCount.setSelection(countStr.length());
                //减号按钮监听
                cameraButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Decreasing clamps at 1 with a toast. Writing the value into the edit box
                        // also fires the text watcher, which parses it back into cardCount.
                        if (cardCount[0] <= 1) {
                            ToastUtils.show("该商品不能再减少了");
                            cardCount[0] = 1;
                        } else {
                            cardCount[0]--;
                        }
                        edtCount.setText(String.valueOf(cardCount[0]));
                        edtCount.setSelection(String.valueOf(cardCount[0]).length());

                    }
                });

                //加号按钮监听
                choseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Increasing has no upper bound here; the limit is checked only when the
                        // dialog is confirmed.
                        cardCount[0]++;
                        edtCount.setText(String.valueOf(cardCount[0]));
                        edtCount.setSelection(String.valueOf(cardCount[0]).length());
                    }
                });

                edtCount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit, whether typed or set by the buttons, is parsed into
                        // cardCount. The box text itself is left as typed.
                        String tempCount = s.toString();
                        if (!TextUtils.isEmpty(tempCount)) {
                            // Leading zeros are cut at the last '0': for "007" lastIndexOf gives
                            // 1, and "07" parses as 7, while "0" stays "0" and yields 0.
                            if (tempCount.startsWith("0")) {
                                tempCount = tempCount.substring(tempCount.lastIndexOf("0"));
                            }
                            // The layout's input type keeps this to digits; a value beyond int
                            // range counts as the largest int.
                            try {
                                // Values below 1 become 0, which the confirm button rejects.
                                if (Integer.valueOf(tempCount) >= 1) {
                                    cardCount[0] = Integer.valueOf(tempCount);
                                } else {
                                    cardCount[0] = 0;
                                }
                            } catch (NumberFormatException e) {
                                cardCount[0] = Integer.MAX_VALUE;
                            }
                        } else {
                            // An empty box resets the working count to 1.
                            cardCount[0] = 1;
                        }

                    }
                });

                // Confirm saves only a count from 1 up to the limit; out-of-range values show a
                // toast and nothing is stored. Either button closes the dialog, since AlertDialog
                // buttons dismiss it.
                AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("修改售后数量").setView(layout)
                        .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                if (cardCount[0] > 0) {
                                    if (cardCount[0] <= canApplyNumber) {
                                        item.setField(CommonOb.ShopCartItemFields.COUNT, cardCount[0]);
                                        // Rebinding the row makes convert read the new COUNT,
                                        // which refreshes the count text and the minus background.
                                        notifyItemChanged(helper.getLayoutPosition());
                                    } else {
                                        ToastUtils.show("售后数量不能超过可售后数量");
                                    }
                                } else {
                                    ToastUtils.show("数量不能为0");
                                }
                            }
                        }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

                // The keyboard is requested once the dialog is shown and the edit box is attached
                // to its window. The dismiss listener hides it again using the edit box's window
                // token.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edtCount, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtCount.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
                dialog.show();

            }
        });
    }

}
