/*
 * Fills a receipt popup for one order from the fields of a MultipleItemEntity: order status,
 * consignee, address, product image and title, spec, quantity, several price amounts, order number
 * and time, plus the user's avatar and a share image. The constructor inflates the layout, caches
 * the stored user's avatar and then runs initView, which binds every view once and wires the
 * buttons. Saving and sharing go to an OnBottomInterface callback together with the receipt root
 * view, so the caller decides what to do with that view. The address display mode lives in the
 * shared "is_show_pri_address" app preference, is read once at start-up and is re-rendered through
 * priAddressText each time its icon is tapped.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class OrderReceiptPopV2Window extends BasePopupWindow {
    /**
     * Caller-supplied handler for the save and share buttons; it stays null until
     * setOnBottomInterface is called, and clicks made before then are ignored by the null checks.
     */
    private OnBottomInterface onBottomInterface;
    private MultipleItemEntity itemEntity;
    private Context mContext;

    private ConstraintLayout popReceiptRoot;
    private AppCompatImageView popReceiptBg, ivMini, ivQrAvatar;
    private AppCompatTextView popReceiptStatue, receiptWatch, popReceiptTh, popReceiptThPrice, popReceiptTitle, popReceiptSku, popReceiptNumber,
            popReceiptPrice, popReceiptAllPrice, popReceiptYfPrice, popReceiptSfPrice, popReceiptTimeDesc, popReceiptSnDesc;
    private TextBoldView popReceiptName, popReceiptAddress;
    private AppCompatImageView popReceiptImg;
    private Space receiptVLine;
    /**
     * Replaced in the constructor by the stored user's avatar before initView runs, so the avatar
     * image always loads that value rather than this empty default.
     */
    private String avatar = "";
    private IconTextView popPriImg;
    /**
     * Mirrors the "is_show_pri_address" preference: 1 selects the mode that passes the address
     * view to TonnyUtil, any other value the plain mode.
     */
    private int is_pri_address = 0;

    /**
     * Both callbacks receive the pop_receipt_root layout as shotView, not the popup itself, along
     * with the entity the popup was built from.
     */
    public interface OnBottomInterface {
        void shareWx(View shotView, MultipleItemEntity itemEntity);

        void savePhoto(View shotView, MultipleItemEntity itemEntity);
    }

    public void setOnBottomInterface(OnBottomInterface onBottomInterface) {
        this.onBottomInterface = onBottomInterface;
    }

    /**
     * The order here matters: the content view must be set before initView looks views up, and
     * mContext, itemEntity and avatar are all read inside initView, so they are assigned before it
     * is called.
     */
    public OrderReceiptPopV2Window(Context context, MultipleItemEntity itemEntity) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_receipt_order_com_layout));
        mContext = context;
        this.itemEntity = itemEntity;
        this.avatar = DataBaseUtil.getUserInfo().getAvatar();
        initView();
    }

    private void initView() {
        // With no entity the method returns before any listener is attached, so the save, share
        // and cancel buttons do nothing in that case.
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
        double th_all_price = itemEntity.getField(CommonOb.ExtendFields.EXTEND_8);

        String cname = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        String cphone = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        String caddress = itemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
        String statues = itemEntity.getField(CommonOb.ExtendFields.EXTEND_4);
        String sn = itemEntity.getField(CommonOb.ExtendFields.EXTEND_5);
        String timeDesc = itemEntity.getField(CommonOb.ExtendFields.EXTEND_6);

       double allPrice = itemEntity.getField(CommonOb.ExtendFields.EXTEND_7);
        String shareImg = itemEntity.getField(CommonOb.Share.SHARE_IMG);
        int shareStatus = itemEntity.getField(CommonOb.Share.SHARE_STATUE);

        // Kept local and captured by the two click lambdas below, so both callbacks are handed
        // this same root view.
        ConstraintLayout popReceiptView = findViewById(R.id.pop_receipt_root);

        findViewById(R.id.ivBitmap).setOnClickListener(v -> {
            if (onBottomInterface != null) {
                onBottomInterface.savePhoto(popReceiptView, itemEntity);
            }
        });

        findViewById(R.id.ivWx).setOnClickListener(v -> {
            if (onBottomInterface != null) {
                onBottomInterface.shareWx(popReceiptView, itemEntity);
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            // Only calls dismiss while the popup is showing, so a tap when it is not showing does
            // nothing.
            if (isShowing()) {
                dismiss();
            }
        });

        popReceiptBg = popReceiptView.findViewById(R.id.pop_receipt_bg);
        popReceiptStatue = popReceiptView.findViewById(R.id.pop_receipt_statue);

        popReceiptName = popReceiptView.findViewById(R.id.pop_receipt_name);
        popReceiptAddress = popReceiptView.findViewById(R.id.pop_receipt_address);
        ivMini = popReceiptView.findViewById(R.id.ivMini);
        ivQrAvatar = popReceiptView.findViewById(R.id.ivQrAvatar);
        receiptWatch = popReceiptView.findViewById(R.id.receipt_watch);
        popReceiptTh = popReceiptView.findViewById(R.id.pop_receipt_th);
        popReceiptThPrice = popReceiptView.findViewById(R.id.pop_receipt_th_price);
        popReceiptImg = popReceiptView.findViewById(R.id.pop_receipt_img);
        popReceiptTitle = popReceiptView.findViewById(R.id.pop_receipt_title);
        popReceiptSku = popReceiptView.findViewById(R.id.pop_receipt_sku);
        popReceiptNumber = popReceiptView.findViewById(R.id.pop_receipt_number);
        popReceiptPrice = popReceiptView.findViewById(R.id.pop_receipt_price);
        popReceiptAllPrice = popReceiptView.findViewById(R.id.pop_receipt_all_price);
        popReceiptYfPrice = popReceiptView.findViewById(R.id.pop_receipt_yf_price);
        popReceiptSfPrice = popReceiptView.findViewById(R.id.pop_receipt_sf_price);
        popReceiptTimeDesc = popReceiptView.findViewById(R.id.pop_receipt_time_desc);
        popReceiptSnDesc = popReceiptView.findViewById(R.id.pop_receipt_sn_desc);

        popPriImg = popReceiptView.findViewById(R.id.pop_receipt_pri_img);

        if (EmptyUtils.isNotEmpty(statues)) {
            popReceiptStatue.setText("订单状态: " + statues);
        }

        // Either value alone is enough to fill the line; the two are joined with two spaces, so
        // name "A" and phone "123" give "A  123".
        if (EmptyUtils.isNotEmpty(cname) || EmptyUtils.isNotEmpty(cphone)) {
            String desc = new StringBuffer().append(cname).append("  ").append(cphone).toString();
            popReceiptName.setText(desc);
        }

        // Read before the first priAddressText call so the address opens in the mode last stored;
        // an absent key gives 0, the plain mode.
        is_pri_address = LattePreference.getAppPreference().getInt("is_show_pri_address", 0);

        priAddressText(caddress);

        ImageShowUtils.load(mContext, ivQrAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
        ImageShowUtils.load(mContext, ivMini, shareImg);

        // A share status of 0 shows the avatar; any other value hides it with GONE, so it also
        // takes no layout space.
        if (shareStatus == 0) {
            ivQrAvatar.setVisibility(View.VISIBLE);
        } else {
            ivQrAvatar.setVisibility(View.GONE);
        }

        // The corner radius is 10 pt converted to pixels for this context by AutoSizeUtils.
        ImageShowUtils.load(mContext, popReceiptImg, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 10)));

        if (EmptyUtils.isNotEmpty(title)) {
            popReceiptTitle.setText(title);
        }

        if (EmptyUtils.isNotEmpty(subtitle)) {
            popReceiptSku.setText("规格: " + subtitle);
        }

        if (EmptyUtils.isNotEmpty(number)) {
            popReceiptNumber.setText("数量: " + number);
        }
        // The original price goes through TonnyUtil.doubleTrans while the other amounts use
        // PayUtil.formatToNumber with 2 decimals; each amount is written only when EmptyUtils
        // counts it as non-empty, otherwise the layout's own text stays.
        if (EmptyUtils.isNotEmpty(old_price)) {
            popReceiptPrice.setText("¥" + TonnyUtil.doubleTrans(old_price));
        }

        if (EmptyUtils.isNotEmpty(allPrice)) {
            popReceiptAllPrice.setText("¥" + PayUtil.formatToNumber(allPrice, 2));
        }

        if (EmptyUtils.isNotEmpty(yf_price)) {
            popReceiptYfPrice.setText("¥" + PayUtil.formatToNumber(yf_price, 2));
        }
        if (EmptyUtils.isNotEmpty(price)) {
            popReceiptSfPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
        }

        if (EmptyUtils.isNotEmpty(th_all_price)) {
            popReceiptThPrice.setText("¥" + PayUtil.formatToNumber(th_all_price, 2));
        }

        if (EmptyUtils.isNotEmpty(sn)) {
            popReceiptSnDesc.setText(sn);
        }
        if (EmptyUtils.isNotEmpty(timeDesc)) {
            popReceiptTimeDesc.setText(timeDesc);
        }

      // Runs on every construction: the product title is put on the system clipboard and a
      // confirming toast is shown, whether or not a title was present.
      ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("商品标题", title);
        cmb.setPrimaryClip(mClipData);
        ToastUtils.show("商品名称已复制");

        //防误触
        RxViewUtil.timeClicks(popPriImg, o -> {
            // Any stored value other than 1 flips to 1, so after the first tap the flag is always
            // either 0 or 1.
            if (is_pri_address == 1) {
                is_pri_address = 0;
            } else {
                is_pri_address = 1;
            }
            // apply updates the in-memory preference at once and writes to storage in the
            // background, so later readers of the key, including the next popup built, see the new
            // mode.
            LattePreference.getAppPreference().edit().putInt("is_show_pri_address", is_pri_address).apply();
            priAddressText(caddress);
        });
    }

    /**
     * Renders the address in the mode held by is_pri_address; in mode 1 the labelled text is set
     * before the view is passed to TonnyUtil.tonnyPriByAddress. With an empty address neither the
     * text nor the icon changes, so a tap still flips and stores the flag but leaves the display
     * as it was.
     */
    private void priAddressText(String caddress) {
        if (is_pri_address == 1) {
            if (EmptyUtils.isNotEmpty(caddress)) {
                popReceiptAddress.setText("地址:" + caddress);
                TonnyUtil.tonnyPriByAddress(mContext, popReceiptAddress);
                // The icon glyph follows the mode, switching between the two icon codes on each
                // toggle that has an address to show.
                popPriImg.setText("{icon-7a3}");
            }
        } else {
            if (EmptyUtils.isNotEmpty(caddress)) {
                popReceiptAddress.setText("地址:" + caddress);
                popPriImg.setText("{icon-7a2}");
            }
        }
    }
}
