/*
 * Shows an order receipt in a popup built from dialog_receipt_order_layout, filling its views from
 * one MultipleItemEntity and handing the photo area to a caller-supplied callback for saving or
 * sharing. The constructor inflates the layout before storing the context and entity and running
 * initView, so every view lookup in initView depends on setContentView having run first. initView
 * reads all fields up front and writes each one only when it is non-empty, so missing data leaves
 * the layout's own text in place. It then wires the save, share and close buttons. The callback is
 * read at click time, so setOnBottomInterface can be called after construction.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class OrderReceiptPopWindow extends BasePopupWindow {

    private Context mContext;
    private OnBottomInterface onBottomInterface;
    private MultipleItemEntity itemEntity;

    /**
     * Both methods receive the photo_layout container rather than the whole popup, together with
     * the entity the popup was built with.
     */
    public interface OnBottomInterface {
        void savePhoto(View view, MultipleItemEntity entity);
        void shareWx(View view, MultipleItemEntity entity);
    }


    public OrderReceiptPopWindow(Context context, MultipleItemEntity itemEntity) {
        super(context);
        this.setContentView(createPopupById(R.layout.dialog_receipt_order_layout));
        this.mContext = context;
        this.itemEntity = itemEntity;
        initView();
    }


    private void initView() {
        // With an empty entity the method returns before any listener is attached, so the close,
        // save and share buttons do nothing.
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }

        final String receiptTitle = itemEntity.getField(CommonOb.CommonFields.TITLE);
        final String receiptCz = itemEntity.getField(CommonOb.CommonFields.SUBTITLE);
        final String receiptImg = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String receiptNumber = itemEntity.getField(CommonOb.GoodFields.NUMBER);
        // Assigning to a primitive double unboxes the returned value, so the entity must hold a
        // value under each of these three amount keys.
        final double receiptPrice = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        final double receiptFreight = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
        final double receiptPay = itemEntity.getField(CommonOb.GoodFields.PRICE);
        // EXTEND_1 and EXTEND_2 are joined into the person line; EXTEND_3 to EXTEND_6 fill the
        // address, status, serial and time views in that order.
        final String extend1 = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        final String extend2 = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        final String receiptAddres = itemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
        final String receiptStatue = itemEntity.getField(CommonOb.ExtendFields.EXTEND_4);
        final String receiptSn = itemEntity.getField(CommonOb.ExtendFields.EXTEND_5);
        final String receiptTime = itemEntity.getField(CommonOb.ExtendFields.EXTEND_6);

        final CardView cardView = findViewById(R.id.cardView);
        final AppCompatImageView imageView = findViewById(R.id.receipt_img);
        final AppCompatTextView tvTitle = findViewById(R.id.receipt_title);
        final AppCompatTextView tvGG = findViewById(R.id.receipt_gg);
        final AppCompatTextView tvcz = findViewById(R.id.receipt_cz);
        final AppCompatTextView tvNumber = findViewById(R.id.receipt_number);
        final AppCompatTextView tvPrice = findViewById(R.id.receipt_price);
        final AppCompatTextView tvFreight = findViewById(R.id.receipt_freight);
        final AppCompatTextView tvPay = findViewById(R.id.receipt_pay);
        final AppCompatTextView tvPerson = findViewById(R.id.receipt_person);
        final AppCompatTextView tvAddres = findViewById(R.id.receipt_addres);
        final AppCompatTextView tvStatue = findViewById(R.id.receipt_statue);
        final AppCompatTextView tvSn = findViewById(R.id.receipt_sn);
        final AppCompatTextView tvTime = findViewById(R.id.receipt_time);
        final AppCompatImageView closeImg = findViewById(R.id.tip_close);

        final LinearLayoutCompat menuLl = findViewById(R.id.receipt_menu);
        final LinearLayoutCompat phoLl = findViewById(R.id.photo_layout);

        // The corner radius is 9pt converted to pixels for the current screen, so the rounding
        // scales with the AutoSize density.
        ImageShowUtils.load(mContext, imageView, receiptImg, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 9f)));
        if(EmptyUtils.isNotEmpty(receiptTitle)){
            tvTitle.setText(receiptTitle);
        }
        if(EmptyUtils.isNotEmpty(receiptCz)){
            tvcz.setText(receiptCz);
        }

        if(EmptyUtils.isNotEmpty(receiptNumber)){
            // A quantity of 3 is shown as x3.
            tvNumber.setText("x" + receiptNumber);
        }

        if(EmptyUtils.isNotEmpty(receiptPrice)){
            // All three amounts use the same ¥ prefix and formatToNumber with argument 2, so a
            // change to the display format has to be made in all three places.
            tvPrice.setText("¥" + PayUtil.formatToNumber(receiptPrice,2));
        }

        if(EmptyUtils.isNotEmpty(receiptFreight)){
            tvFreight.setText("¥" + PayUtil.formatToNumber(receiptFreight,2));
        }
        if(EmptyUtils.isNotEmpty(receiptPay)){
            tvPay.setText("¥" + PayUtil.formatToNumber(receiptPay,2));
        }

        // The line is filled if either part is present, with two spaces between the parts.
        if(EmptyUtils.isNotEmpty(extend1) || EmptyUtils.isNotEmpty(extend2)){
            tvPerson.setText(new StringBuffer().append(extend1).append("  ").append(extend2).toString());
        }

        if(EmptyUtils.isNotEmpty(receiptAddres)){
            tvAddres.setText(receiptAddres);
        }

        if(EmptyUtils.isNotEmpty(receiptStatue)){
            tvStatue.setText(receiptStatue);
        }

        if(EmptyUtils.isNotEmpty(receiptSn)){
            tvSn.setText(receiptSn);
        }

        if(EmptyUtils.isNotEmpty(receiptTime)){
            tvTime.setText(receiptTime);
        }

        final View receipt_ph = findViewById(R.id.receipt_ph);
        receipt_ph.setOnClickListener(v -> {
            if (onBottomInterface != null) {
                // Nothing happens without a callback. The close icon is hidden before photo_layout
                // is handed over, and this class never makes it visible again.
                closeImg.setVisibility(View.GONE);
                onBottomInterface.savePhoto(phoLl, itemEntity);
            }
        });

        findViewById(R.id.receipt_wx).setOnClickListener(v -> {
            if (onBottomInterface != null) {
                closeImg.setVisibility(View.GONE);
                onBottomInterface.shareWx(phoLl, itemEntity);
            }
        });

        // The isShowing check keeps a repeated tap during dismissal from calling dismiss twice.
        findViewById(R.id.tip_close).setOnClickListener(v -> {
            if(isShowing()){
                dismiss();
            }
        });

    }

    public void setOnBottomInterface(OnBottomInterface onBottomInterface) {
        this.onBottomInterface = onBottomInterface;
    }

}
