/*
 * Renders one order receipt card. newInstance packs the JSON string, page index and show_address
 * into arguments. onBindView parses the JSON into a MultipleItemEntity keyed by CommonOb slots,
 * and initView reads the same slots back to fill in the image, texts and prices. The eye icon
 * flips is_pri_address between 1 and 0, stores it in app preferences and redraws the address line
 * through priAddressText. ShareOrderReceiptActivity calls setEarVisible and getShareBitmap on each
 * card when saving.
 */
package com.qualeza.latte.ec.good;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.dialog.OrderReceiptPopVWindow;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareOrderReceiptFragment extends BaseFragment {
    private OrderReceiptPopVWindow.OnBottomInterface onBottomInterface;

    /**
     * The values travel in the arguments Bundle rather than in fields, so they survive the
     * fragment being recreated.
     */
    public static ShareOrderReceiptFragment newInstance(String data, int index, int show_address) {
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putInt("index", index);
        args.putInt("show_address", show_address);
        ShareOrderReceiptFragment fragment = new ShareOrderReceiptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected AppCompatTextView receiptAdress;
    protected IconTextView priRecIcon;
    /**
     * A value of 1 selects the tonnyPriByAddress rendering with icon-7a3. Any other value selects
     * the plain address with icon-7a2.
     */
    private int is_pri_address = 0;
    int index;
    int show_address;
    ConstraintLayout photoLayout;

    @Override
    public Object setLayout() {
        return R.layout.dialog_receipt_order_fragement_layout;
    }

    public void setOnBottomInterface(OrderReceiptPopVWindow.OnBottomInterface onBottomInterface) {
        this.onBottomInterface = onBottomInterface;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // getArguments is assumed non-null, so cards must be created through newInstance.
        String data = getArguments().getString("data");
        index = getArguments().getInt("index");
        show_address = getArguments().getInt("show_address");
        JSONObject jsonObject = JSON.parseObject(data);
        MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();

        // The keys reuse generic CommonOb slots; for example, freight_fee goes into SHOP_PRICE and
        // order_fee into EXTEND_7. initView must read back exactly the same slots. fastjson's
        // getDoubleValue and getIntValue yield 0 for a missing key, and getString yields null.
        itemEntity.setField(CommonOb.CommonFields.TITLE, jsonObject.getString("goods_title"));
        itemEntity.setField(CommonOb.CommonFields.SUBTITLE, jsonObject.getString("sku_properties_name"));
        itemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("goods_thumb"));
        itemEntity.setField(CommonOb.GoodFields.NUMBER, jsonObject.getString("nums"));
        itemEntity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, jsonObject.getDoubleValue("goods_fee"));
        itemEntity.setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getDoubleValue("freight_fee"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_7, jsonObject.getDoubleValue("order_fee"));
        itemEntity.setField(CommonOb.GoodFields.PRICE, jsonObject.getDoubleValue("actual_fee"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("receiver_name"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("receiver_mobile"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("receiver_address"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getString("status_name"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_5, jsonObject.getString("order_sn"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_6, jsonObject.getString("created_at"));
        itemEntity.setField(CommonOb.ExtendFields.EXTEND_8, jsonObject.getDoubleValue("insurance_fee"));
        itemEntity.setField(CommonOb.Share.SHARE_IMG, jsonObject.getString("qr_url"));
        itemEntity.setField(CommonOb.Share.SHARE_STATUE, jsonObject.getIntValue("is_default"));
        initView(itemEntity);
    }

    private void initView(MultipleItemEntity entity) {
        // Closes the screen only when this card is the current page, so a tap on a neighbouring
        // card peeking at the edge does nothing. The cast assumes the host is
        // ShareOrderReceiptActivity.
        parentView.setOnClickListener(v -> {
            LatteLogger.d("parentView");
            ShareOrderReceiptActivity activity = (ShareOrderReceiptActivity) getActivity();
            if (activity.getCurrentIndex() == index) {
                activity.finish();
            }
        });
        String goodTitle = entity.getField(CommonOb.CommonFields.TITLE);
        String goodStandard = entity.getField(CommonOb.CommonFields.SUBTITLE);
        String goodImgUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String number = entity.getField(CommonOb.GoodFields.NUMBER);
        double goodPrice = entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double orderFreight = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
        double insurance = entity.getField(CommonOb.ExtendFields.EXTEND_8);
        double totalPrice = entity.getField(CommonOb.GoodFields.PRICE);
        String receive_name = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        String receive_phone = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        String receive_address = entity.getField(CommonOb.ExtendFields.EXTEND_3);
        String receive_state = entity.getField(CommonOb.ExtendFields.EXTEND_4);
        String order_num = entity.getField(CommonOb.ExtendFields.EXTEND_5);
        String order_time = entity.getField(CommonOb.ExtendFields.EXTEND_6);
        double order_money = entity.getField(CommonOb.ExtendFields.EXTEND_7);
        String imgUrl = entity.getField(CommonOb.Share.SHARE_IMG);
        int shareStatue = entity.getField(CommonOb.Share.SHARE_STATUE);

        AppCompatImageView photo = parentView.findViewById(R.id.ivGoodThumb);
        AppCompatTextView title = parentView.findViewById(R.id.tvGoodTitle);
        // The thumbnail is drawn with corners rounded by 9 pt, converted to pixels.
        GlideApp.with(mContext).load(goodImgUrl).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 9))).into(photo);
        if (EmptyUtils.isNotEmpty(goodTitle)) {
            title.setText(goodTitle);
        }

        TextView orderNumber = parentView.findViewById(R.id.tvOrderSn);
        TextView orderTime = parentView.findViewById(R.id.tvOrderTime);
        TextView receiver = parentView.findViewById(R.id.tvReceiverInfo);
        receiptAdress = parentView.findViewById(R.id.tvReceiveAddress);
        priRecIcon = parentView.findViewById(R.id.iconPriRec);
        TextView goodPriceTv = parentView.findViewById(R.id.tvGoodPrice);
        TextView orderFreightTv = parentView.findViewById(R.id.tvOrderFreight);
        TextView goodInsuranceTitleTv = parentView.findViewById(R.id.tvOrderInsuranceTitle);
        TextView orderInsuranceTv = parentView.findViewById(R.id.tvOrderInsurance);
        TextView goodNumberTv = parentView.findViewById(R.id.tvGoodNumber);
        TextView orderTotalTv = parentView.findViewById(R.id.tvOrderTotal);
        TextView goodStandardTv = parentView.findViewById(R.id.tvGoodStandard);
        TextView orderPriceTv = parentView.findViewById(R.id.tvOrderMoney);
        ImageView shareCode = parentView.findViewById(R.id.ivLogo);
        photoLayout = parentView.findViewById(R.id.dialog_receipt_root);
        // Making the card body clickable lets it take taps itself, so they do not fall through to
        // parentView and close the screen.
        photoLayout.setOnClickListener(v -> LatteLogger.d("点击了photoLayout"));
        photoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touch coordinates are divided by fixed factors before the card handles them. For
                // example, x = 81.23 becomes 100, and y = 71.23 becomes 100. Returning false lets
                // normal handling go on with the adjusted event.
                motionEvent.setLocation(motionEvent.getX() / 0.8123f, motionEvent.getY() / 0.7123f);
                return false;
            }
        });


        if (EmptyUtils.isNotEmpty(order_time)) {
            orderNumber.setText("下单时间  " + order_time);
        }
        if (EmptyUtils.isNotEmpty(order_num)) {
            orderTime.setText("订单编号  " + order_num);
        }
        receiver.setText("收货人  " + receive_name + " " + receive_phone);
        // The starting state comes from the activity's show_address, not from the value stored in
        // preferences.
        is_pri_address = show_address;
        priAddressText(receive_address);

        goodNumberTv.setText("x" + number);
        // The goods price is formatted by TonnyUtil.doubleTrans. The freight, insurance, total and
        // order amounts are all fixed to 2 decimals.
        goodPriceTv.setText("¥" + TonnyUtil.doubleTrans(goodPrice));
        orderFreightTv.setText("¥" + PayUtil.formatToNumber(orderFreight, 2));
        orderInsuranceTv.setText("¥" + PayUtil.formatToNumber(insurance, 2));
        orderTotalTv.setText("¥" + PayUtil.formatToNumber(totalPrice, 2));
        orderPriceTv.setText("¥" + PayUtil.formatToNumber(order_money, 2));

        if (!TextUtils.isEmpty(goodStandard)) {
            // A trailing separator is dropped; for example, "Red;L;" is shown as "Red;L".
            if (goodStandard.endsWith(";")) {
                goodStandard = goodStandard.substring(0, goodStandard.length() - 1);
            }
        }
        goodStandardTv.setText(goodStandard);
        RxViewUtil.timeClicks(priRecIcon, object -> {
            LatteLogger.d("点击了眼睛");
            // Only 1 flips to 0, and any other value becomes 1. So a starting show_address of 2
            // turns into 1 on the first tap.
            if (is_pri_address == 1) {
                is_pri_address = 0;
            } else {
                is_pri_address = 1;
            }
            // apply() writes the preference in the background, and the address line is redrawn
            // right away.
            LattePreference.getAppPreference().edit().putInt("is_show_pri_address", is_pri_address).apply();
            priAddressText(receive_address);
        });
    }

    /**
     * An empty or null address leaves both the address text and the icon unchanged.
     */
    private void priAddressText(String receive_address) {
        if (is_pri_address == 1) {
            if (EmptyUtils.isNotEmpty(receive_address)) {
                receiptAdress.setText("地址       " + receive_address);
                TonnyUtil.tonnyPriByAddress(mContext, receiptAdress);
                priRecIcon.setText("{icon-7a3}");
            }
        } else {
            if (EmptyUtils.isNotEmpty(receive_address)) {
                receiptAdress.setText("地址       " + receive_address);
                priRecIcon.setText("{icon-7a2}");
            }
        }

    }

    /**
     * Needs photoLayout, which is set in initView, so it can only be called after the card's view
     * is bound. Focus and pressed state are cleared first so no highlight shows in the snapshot.
     */
    public Bitmap getShareBitmap() {
        View topview = photoLayout;
        topview.clearFocus();
        topview.setPressed(false);
        boolean willNotCacheDrawing = topview.willNotCacheDrawing();
        topview.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = topview.getDrawingCacheBackgroundColor();
        topview.setDrawingCacheBackgroundColor(0);
        // A cache drawn earlier over a non-transparent background is thrown away, so the rebuilt
        // cache uses the transparent background that 0 gives.
        if (color != 0) {
            topview.destroyDrawingCache();
        }
        topview.buildDrawingCache();
        Bitmap cacheBitmap = topview.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The cache is copied because it is destroyed on the next line, while the copy is returned
        // to the caller.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        topview.destroyDrawingCache();
        topview.setWillNotCacheDrawing(willNotCacheDrawing);
        topview.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     *是否显示 icon
     */
    public void setEarVisible(boolean visible) {
        // GONE also removes the icon's space from the layout, not only its drawing.
        if (visible) {
            priRecIcon.setVisibility(View.VISIBLE);
        } else {
            priRecIcon.setVisibility(View.GONE);
        }
    }

}
