/*
 * Fills a receipt popup for one order from the fields of a MultipleItemEntity, using the v1
 * layout: product image and title, spec, quantity, three price amounts, consignee and phone,
 * address, status, order number and time, plus the user's avatar and a share image. The
 * constructor inflates the layout, caches the stored user's avatar and then runs initView, which
 * binds each view once and finally wires the buttons. Saving and sharing are handed to an
 * OnBottomInterface callback together with the dialog_receipt_root view, so the caller decides
 * what to do with it.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class OrderReceiptPopVWindow extends BasePopupWindow {
    private MultipleItemEntity itemEntity;
    private Context mContext;
    /**
     * Replaced in the constructor by the stored user's avatar before initView loads it into
     * ivQrAvatar, so this empty default is never what is shown.
     */
    private String avatar = "";
    /**
     * Null until setOnBottomInterface is called; the button handlers check it, so clicks made
     * earlier do nothing.
     */
    private OnBottomInterface onBottomInterface;

    /**
     * Both callbacks receive the dialog_receipt_root layout as the view, not the popup itself,
     * along with the entity the popup was built from.
     */
    public interface OnBottomInterface {

        void savePhoto(View shotView, MultipleItemEntity itemEntity);

        void shareWx(View view, MultipleItemEntity itemEntity);
    }

    public void setOnBottomInterface(OnBottomInterface onBottomInterface) {
        this.onBottomInterface = onBottomInterface;
    }

    /**
     * Content view first, then fields, then initView: initView looks views up and reads mContext,
     * itemEntity and avatar, so all must be in place before it runs.
     */
    public OrderReceiptPopVWindow(Context context, MultipleItemEntity itemEntity) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_receipt_order_v1_layout));
        mContext = context;
        this.itemEntity = itemEntity;
        this.avatar = DataBaseUtil.getUserInfo().getAvatar();
        initView();
    }

    private void initView() {
        // Returning here also skips the listener wiring at the end of the method, so with no
        // entity none of the buttons respond, cancel included.
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }
        String title = itemEntity.getField(CommonOb.CommonFields.TITLE);
        String subtitle = itemEntity.getField(CommonOb.CommonFields.SUBTITLE);
        String imageUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String number = itemEntity.getField(CommonOb.GoodFields.NUMBER);
        double old_price = itemEntity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double yf_price = itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
        double price = itemEntity.getField(CommonOb.GoodFields.PRICE);

        String cname = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        String cphone = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        String caddress = itemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
        String statues = itemEntity.getField(CommonOb.ExtendFields.EXTEND_4);
        String sn = itemEntity.getField(CommonOb.ExtendFields.EXTEND_5);
        String timeDesc = itemEntity.getField(CommonOb.ExtendFields.EXTEND_6);

        String shareImg = itemEntity.getField(CommonOb.Share.SHARE_IMG);
        int shareStatus = itemEntity.getField(CommonOb.Share.SHARE_STATUE);
        AppCompatImageView receiptImg = findViewById(R.id.receipt_img);
        AppCompatTextView receiptTitle = findViewById(R.id.receipt_title);
        AppCompatImageView ivMini = findViewById(R.id.ivMini);
        AppCompatImageView ivQrAvatar = findViewById(R.id.ivQrAvatar);
        // The corner radius is 9 pt converted to pixels for this context by AutoSizeUtils.
        ImageShowUtils.load(mContext, receiptImg, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 9)));

        if (EmptyUtils.isNotEmpty(title)) {
            receiptTitle.setText(title);
        }

        AppCompatTextView receiptGg = findViewById(R.id.receipt_gg);
        AppCompatTextView receiptCz = findViewById(R.id.receipt_cz);
        AppCompatTextView receiptMoney = findViewById(R.id.receipt_money);
        AppCompatTextView receiptYfMoney = findViewById(R.id.receipt_yf_money);
        AppCompatTextView receiptPayMoney = findViewById(R.id.receipt_pay_money);

        AppCompatTextView receiptOrderSn = findViewById(R.id.receipt_order_sn);
        AppCompatTextView receiptTimeDesc = findViewById(R.id.receipt_time_desc);
        AppCompatTextView receiptTag = findViewById(R.id.receipt_tag);
        AppCompatTextView receiptAddress = findViewById(R.id.receipt_address);
        AppCompatTextView receiptPhone = findViewById(R.id.receipt_phone);
        ConstraintLayout dialogReceiptRoot = findViewById(R.id.dialog_receipt_root);

        ConstraintLayout ivActionBgGl = findViewById(R.id.ivActionBgGl);

        ImageShowUtils.load(mContext, ivMini, shareImg);
        ImageShowUtils.load(mContext, ivQrAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());

        // A share status of 0 shows the avatar; any other value hides it with GONE, so it takes no
        // layout space.
        if (shareStatus == 0) {
            ivQrAvatar.setVisibility(View.VISIBLE);
        } else {
            ivQrAvatar.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(subtitle)) {
            receiptGg.setText("规格: " + subtitle);
        }

        // The quantity text ends with " | " as a separator, so number "2" gives "数量: 2 | ".
        if (EmptyUtils.isNotEmpty(number)) {
            String czDesc = "数量: " + number + " | ";
            receiptCz.setText(czDesc);
        }
        // The original price is formatted by TonnyUtil.doubleTrans, the other two amounts by
        // PayUtil.formatToNumber with 2 decimals; each is written only when EmptyUtils counts it
        // as non-empty, otherwise the layout's own text stays.
        if (EmptyUtils.isNotEmpty(old_price)) {
            receiptMoney.setText("¥" + TonnyUtil.doubleTrans(old_price));
        }
        if (EmptyUtils.isNotEmpty(yf_price)) {
            receiptYfMoney.setText("¥" + PayUtil.formatToNumber(yf_price, 2));
        }
        if (EmptyUtils.isNotEmpty(price)) {
            receiptPayMoney.setText("¥" + PayUtil.formatToNumber(price, 2));
        }

        // Either value alone is enough to fill the line; the two are joined with two spaces, so
        // name "A" and phone "123" give "A  123".
        if (EmptyUtils.isNotEmpty(cname) || EmptyUtils.isNotEmpty(cphone)) {
            String desc = new StringBuffer().append(cname).append("  ").append(cphone).toString();
            receiptPhone.setText(desc);
        }
        // The address is shown exactly as stored, with no label and no alternate display mode.
        if (EmptyUtils.isNotEmpty(caddress)) {
            receiptAddress.setText(caddress);
        }

        if (EmptyUtils.isNotEmpty(statues)) {
            String statuesDesc = "订单状态: " + statues;
            receiptTag.setText(statuesDesc);
        }

        if (EmptyUtils.isNotEmpty(sn)) {
            receiptOrderSn.setText(sn);
        }

        if (EmptyUtils.isNotEmpty(timeDesc)) {
            receiptTimeDesc.setText(timeDesc);
        }


        // Listeners are attached only after all text is set; both lambdas capture
        // dialogReceiptRoot, so save and share get the same view.
        findViewById(R.id.ivBitmap).setOnClickListener(v -> {
            if(onBottomInterface != null){
                onBottomInterface.savePhoto(dialogReceiptRoot,itemEntity);
            }
        });

        findViewById(R.id.ivWx).setOnClickListener(v -> {
            if (onBottomInterface != null) {
                onBottomInterface.shareWx(dialogReceiptRoot, itemEntity);
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            // Only calls dismiss while the popup is showing, so a tap when it is not showing does
            // nothing.
            if(isShowing()){
                dismiss();
            }
        });

        // Fake bold makes the paint draw the status text heavier without a bold typeface; it
        // changes only this view's paint and keeps whatever text was set above.
        receiptTag.getPaint().setFakeBoldText(true);

    }
}
