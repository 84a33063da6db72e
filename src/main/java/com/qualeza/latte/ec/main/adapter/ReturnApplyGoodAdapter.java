/*
 * Binds each row of an after-sale application list: it reads image, title, description, price,
 * counts and a selection flag from a MultipleItemEntity, fills the row's views, and wires click
 * handlers that edit that entity in place. The selection icon toggles the STATUS field. The minus
 * and plus buttons step the COUNT field within 1 to the TAG value. Tapping the count opens a
 * dialog whose typed or stepped value is checked against the same bound before it is written to
 * COUNT. The entities hold all per-row state, and a confirmed dialog calls notifyItemChanged so
 * convert runs again and redraws the row from the updated fields.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Every row uses the one layout passed to the constructor, and the adapter keeps no fields of its
 * own, so each value a handler changes lives in the row's entity.
 */
public class ReturnApplyGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ReturnApplyGoodAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Runs each time a row is bound, and every listener is set again here around this item and
     * holder, so a recycled view never acts on the entity of the row it showed before.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItemEntity item) {

        LinearLayoutCompat canShow = helper.getView(R.id.lly_can_show);
        final AppCompatImageView goodIcon = helper.getView(R.id.image_item_shop_cart);
        final TagTextView goodTitle = helper.getView(R.id.tv_item_shop_cart_title);
        final AppCompatTextView goodDesc = helper.getView(R.id.tv_item_shop_cart_desc);
        final AppCompatTextView goodSaleNum = helper.getView(R.id.tvSaleNumber);
        final AppCompatTextView goodCanApplyNum = helper.getView(R.id.tvCanApplyNumber);
        final AppCompatTextView goodPrice = helper.getView(R.id.tv_item_shop_cart_price);
        final AppCompatTextView tvCartNumber = helper.getView(R.id.tv_item_shop_cart_count);
        final IconTextView iconIsSelected = helper.getView(R.id.icon_item_shop_cart);
        final LinearLayoutCompat layoutIcon = helper.getView(R.id.layoutIcon);
        final AppCompatTextView tvSub = helper.getView(R.id.icon_item_minus);
        final AppCompatTextView tvPlus = helper.getView(R.id.icon_item_plus);


        // 获取对应的字段
        final String thumb = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String desc = item.getField(CommonOb.MultipleFields.TEXT);
        final int subName = item.getField(CommonOb.MultipleFields.NAME);
        // TAG is the upper bound for the requested count, and the minus, plus and dialog paths all
        // compare against it.
        final int saleNumber = item.getField(CommonOb.MultipleFields.TAG);
        final int shopCount = item.getField(CommonOb.ShopCartItemFields.COUNT);
        final int isAfterSale = item.getField(CommonOb.ExtendFields.EXTEND_1);
        final double price = item.getField(CommonOb.MultipleFields.PRICE);

        // ORDER_TYPE is read only when the entity contains it, so rows without it keep 0 and get
        // the yen price format.
        int orderType = 0;
        if (item.containsKey(CommonOb.MultipleFields.ORDER_TYPE)) {
            orderType = item.getField(CommonOb.MultipleFields.ORDER_TYPE);
        }

        // 进行数据和控件的绑定
        int size = AutoSizeUtils.pt2px(mContext, 84);

        // The crop suffix is filled with the pixel size of 84 pt in all four slots and appended to
        // the thumbnail address.
        String url = String.format(mContext.getString(R.string.String_image_url_crop_info), size, size, size, size);

        // Thumbnails ending in .gif or .GIF get an empty suffix, so their address is loaded
        // unchanged.
        if (!TextUtils.isEmpty(thumb) && (thumb.endsWith(".gif") || thumb.endsWith(".GIF"))) {
            url = "";
        }

        ImageShowUtils.load(mContext, goodIcon, thumb + url);

        // The block is shown only when TAG is above 1: TAG 1 hides it, TAG 2 shows it.
        if (saleNumber <= 1) {
            canShow.setVisibility(View.GONE);
        } else {
            canShow.setVisibility(View.VISIBLE);
        }

        goodTitle.setContentAndTagWithPay(title, isAfterSale, new ArrayList<>());
        goodDesc.setText(desc);
        StringBuffer buffer = new StringBuffer();
        buffer.append("单价:");
        // Order type 25 prints the price to two places followed by 消费券, and every other type puts
        // ¥ before it.
        if (orderType == 25) {
            buffer.append(PayUtil.formatToNumber(price, 2) + "消费券");
        } else {
            buffer.append("¥" + PayUtil.formatToNumber(price, 2));
        }
        // NAME is shown after 数量 and the current COUNT after 可售后, e.g. with NAME 3 and COUNT 2 the
        // line ends in 数量:3 可售后:2.
        buffer.append(" 数量:").append(subName).append(" 可售后:").append(shopCount);
        goodPrice.setText(buffer.toString());
        final String countNum = String.valueOf(shopCount);
        tvCartNumber.setText(countNum);
        // The minus button takes its end-state background exactly when the count is 1, the lowest
        // value the handlers allow, and each handler that changes the count repeats this rule.
        int bg = R.drawable.shopping_cart_sub_bg;
        if (shopCount == 1) {
            bg = R.drawable.shopping_cart_sub_final_bg;
        }
        tvSub.setBackgroundResource(bg);


        // 商品选中状态
        if ((Boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
            iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
        } else {
            iconIsSelected.setTextColor(Color.GRAY);
        }

        // The toggle flips STATUS on the entity, so anything reading the list later sees the
        // choice. Deselecting here uses ec_gray_cdcdcd rather than the gray set at bind time.
        layoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((Boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
                    iconIsSelected.setTextColor(ContextCompat.getColor(mContext, R.color.ec_gray_cdcdcd));
                    item.setField(CommonOb.MultipleFields.STATUS, false);
                } else {
                    iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
                    item.setField(CommonOb.MultipleFields.STATUS, true);
                }
            }
        });
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step starts from the displayed count rather than the entity, so the count
                // view must always hold a plain integer for parseInt to succeed.
                int currentNumber = Integer.parseInt(tvCartNumber.getText().toString());
                currentNumber = currentNumber - 1;
                // A result below 1 is ignored with no message. A result still above TAG only shows
                // a toast: displayed 5 with TAG 3 gives 4, which is refused.
                if (currentNumber <= saleNumber && currentNumber >= 1) {
                    item.setField(CommonOb.ShopCartItemFields.COUNT, currentNumber);
                    tvCartNumber.setText(String.valueOf(currentNumber));
                    int bg = R.drawable.shopping_cart_sub_bg;
                    if (currentNumber == 1) {
                        bg = R.drawable.shopping_cart_sub_final_bg;
                    }
                    tvSub.setBackgroundResource(bg);
                } else if (currentNumber >= 1) {
                    ToastUtils.show("申请数量超过可售后的数量");
                }
            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentNumber = Integer.parseInt(tvCartNumber.getText().toString());
                currentNumber = currentNumber + 1;
                // Plus is capped at TAG: with TAG 3, a displayed 3 becomes 4 and is refused with a
                // toast, and COUNT stays as it was.
                if (currentNumber <= saleNumber) {
                    item.setField(CommonOb.ShopCartItemFields.COUNT, currentNumber);
                    tvCartNumber.setText(String.valueOf(currentNumber));
                    int bg = R.drawable.shopping_cart_sub_bg;
                    if (currentNumber == 1) {
                        bg = R.drawable.shopping_cart_sub_final_bg;
                    }
                    tvSub.setBackgroundResource(bg);
                } else {
                    ToastUtils.show("申请数量超过可售后的数量");
                }
            }
        });
        // Opens an edit dialog, and nothing reaches the entity until the positive button passes
        // the range checks.
        tvCartNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The pending value is kept in a one-element array so the button, watcher and
                // confirm listeners below all read and write the same number.
                int num = item.getField(CommonOb.ShopCartItemFields.COUNT);

                // 对话框中的计数从当前申请数量开始
                final int[] cardCount = {num};
                // The editor starts from the displayed text and the pending value from COUNT, and
                // these agree after each bind.
                String currentNumber = tvCartNumber.getText().toString();
                View customizeView = LayoutInflater.from(mContext).inflate(R.layout.dialog_good_num, null);
                final AppCompatTextView tvSub = customizeView.findViewById(R.id.icon_item_minus);
                final AppCompatTextView tvPlus = customizeView.findViewById(R.id.icon_item_plus);
                final AppCompatEditText edtCount = customizeView.findViewById(R.id.tv_item_shop_cart_count);
                edtCount.setText(currentNumber);
                edtCount.setSelection(currentNumber.length());
                tvSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus clamps at 1 with a toast. Setting the text also fires the watcher
                        // below, which stores the same value again.
                        if (cardCount[0] <= 1) {
                            ToastUtils.show("该商品不能再减少了");
                            cardCount[0] = 1;
                        } else {
                            cardCount[0] = cardCount[0] - 1;
                        }
                        edtCount.setText(String.valueOf(cardCount[0]));
                        edtCount.setSelection(String.valueOf(cardCount[0]).length());
                    }
                });
                tvPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plus has no upper limit in the dialog, and the TAG bound is enforced
                        // only on confirm.
                        cardCount[0] = cardCount[0] + 1;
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
                        // Typed text becomes the pending value. Empty text counts as 1, and values
                        // below 1 become 0 so confirm rejects them. Text that does not parse, such
                        // as a number past the int range, becomes Integer.MAX_VALUE, so confirm
                        // reports it as over the limit.
                        String currentNumber = s.toString();
                        if (!TextUtils.isEmpty(s)) {
                            if (currentNumber.startsWith("0")) {
                                currentNumber = currentNumber.substring(currentNumber.lastIndexOf("0"));
                            }
                            try {
                                if (Integer.valueOf(currentNumber) < 1) {
                                    cardCount[0] = 0;
                                } else {
                                    cardCount[0] = Integer.valueOf(currentNumber);
                                }
                            } catch (NumberFormatException e) {
                                cardCount[0] = Integer.MAX_VALUE;
                            }
                        } else {
                            cardCount[0] = 1;
                        }
                    }
                });
                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .setTitle("修改售后数量")
                        .setView(customizeView)
                        .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {

                                // Only values from 1 to TAG are written. notifyItemChanged then
                                // reruns convert for this position so the count text and minus
                                // background refresh. Rejected values only show a toast, and the
                                // dialog closes either way.
                                if (cardCount[0] > 0) {
                                    if (cardCount[0] <= saleNumber) {
                                        item.setField(CommonOb.ShopCartItemFields.COUNT, cardCount[0]);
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
                        })
                        .create();

                // The keyboard is requested once the dialog is showing, so the field is already on
                // screen to receive input.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edtCount, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                // The keyboard is hidden through the field's window token on every dismissal,
                // including the negative button.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtCount.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
                alertDialog.show();
            }
        });
    }
}
