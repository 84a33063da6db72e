/*
 * Builds a confirmation popup that slides in from the bottom from one order-summary entity. The
 * constructor inflates the layout, then initView reads the entity's fields once and fills the
 * address, the selected product's details, a seven-column thumbnail grid and the fee rows. The
 * product text fields are shared state: initView seeds them from the first list item, and the
 * grid's click handler overwrites them and calls changeSkuOrderSure to repaint the four product
 * views. Confirming is delegated to a RealCommit callback that callers set through setRealCommit;
 * the other button only dismisses the popup.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.mine.adapter.OrderSurePicListAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ReconfirmSurePopWindowV extends BasePopupWindow {

    private Context mContext;

    private MultipleItemEntity sureItem;
    /**
     * Confirm callback, read at click time, so it may be attached before or after the popup is
     * shown; it stays null until setRealCommit is called.
     */
    private RealCommit realCommit;

    public ReconfirmSurePopWindowV(Context context, MultipleItemEntity item) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_reconfirm_sure_v_layout));
        mContext = context;
        sureItem = item;
        // initView must run after setContentView because every findViewById in it needs the
        // inflated layout.
        initView();

        // Animations are set after initView; they only affect how the popup appears and
        // disappears, not its content.
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
    }

    /**
     * Fired by the confirm button; the popup does not dismiss itself when it fires, so the
     * implementer decides what happens next.
     */
    public interface RealCommit {
        void realCommit();
    }

    /**
     * Text of the currently selected product, written by initView and the grid click handler and
     * read by changeSkuOrderSure; goodSiglePrice, goodNumber and allFee start as empty strings and
     * keep that value when the first list entry is missing or empty.
     */
    private String goodsTitle, goodSiglePrice = "", goodsSubTitle, goodNumber = "", allFee = "";
    private OrderSurePicListAdapter mPicAdapter;
    /**
     * Index of the highlighted thumbnail; starts at 0 to match initView marking entry 0 as
     * selected.
     */
    private int currentPosition = 0;

    private void initView() {
        // With no summary entity, no view is filled and neither button gets a listener, so the
        // popup shows only its layout's defaults.
        if (EmptyUtils.isEmpty(sureItem))
            return;

        RecyclerView recyclerViewGoodList = findViewById(R.id.pop_item_sure_list);
        AppCompatTextView popAddName = findViewById(R.id.pop_item_sure_name);
        AppCompatTextView popAddInfo = findViewById(R.id.pop_item_sure_address);

        AppCompatTextView popItemGoodTitleTv = findViewById(R.id.pop_item_sure_good_info_title);
        AppCompatTextView popItemPriceTv = findViewById(R.id.pop_item_sure_good_info_price);
        AppCompatTextView popItemSkuTv = findViewById(R.id.pop_item_sure_good_info_sku);
        AppCompatTextView popItemNumberTv = findViewById(R.id.pop_item_sure_good_info_number);
        AppCompatTextView popItemRepairCommitTv = findViewById(R.id.pop_item_sure_good_repair_commit);

        AppCompatTextView tvInfo_all = findViewById(R.id.tvInfo_all);
        AppCompatTextView tvInfo_freight = findViewById(R.id.tvInfo_freight);
        AppCompatTextView tvInfo_tip = findViewById(R.id.tvInfo_tip);
        AppCompatTextView tvInfo_discount = findViewById(R.id.tvInfo_discount);
        AppCompatTextView tvInfo_member_discount = findViewById(R.id.tvInfo_member_discount);
        AppCompatTextView tvInfo_coupon = findViewById(R.id.tvInfo_coupon);
        AppCompatTextView tvInfo_subsidy = findViewById(R.id.tvInfo_subsidy);

        LinearLayoutCompat layoutSubsidy = findViewById(R.id.layoutSubsidy);
        LinearLayoutCompat layoutCoins = findViewById(R.id.layoutCoins);
        AppCompatTextView tvCoinsMoneyDesc = findViewById(R.id.tvCoinsMoneyDesc);
        AppCompatTextView tvCoinsMoney = findViewById(R.id.tvCoinsMoney);
        // May be null; the loop below then runs zero times and the adapter is given a null list.
        List<MultipleItemEntity> goodList = (List<MultipleItemEntity>) sureItem.getField(CommonOb.MultipleFields.LIST);
        int size = 0;

        LinearLayoutCompat sureDiscount = findViewById(R.id.pop_item_sure_discount);
        LinearLayoutCompat sureMemberDiscount = findViewById(R.id.pop_item_sure_member_discount);
        // The coin deduction row is shown only when EXTEND_96 is present and true and the
        // EXTEND_97 amount is positive; EXTEND_97 and EXTEND_98 are read without a key check, so
        // they must be present whenever EXTEND_96 is true.
        if(sureItem.containsKey(CommonOb.ExtendFields.EXTEND_96)){
            boolean useCoins = (boolean) sureItem.getField(CommonOb.ExtendFields.EXTEND_96);
            //获取货币抵扣信息
            if(useCoins){
                double plMoneyCoins = (double) sureItem.getField(CommonOb.ExtendFields.EXTEND_97);
                String strCoins = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_98);
                tvCoinsMoney.setText("¥" + PayUtil.formatDotTwoPoint(plMoneyCoins));
                tvCoinsMoneyDesc.setText(strCoins + "抵扣");
                layoutCoins.setVisibility(plMoneyCoins > 0 ? View.VISIBLE : View.GONE);
            }else{
                layoutCoins.setVisibility(View.GONE);
            }
        }else{
            layoutCoins.setVisibility(View.GONE);
        }


        if (goodList == null) {
            size = 0;
        } else {
            size = goodList.size();
        }

        double allPriceD = 0D;
        // Only index 0 seeds the selected-product text, so if the first entry is empty no product
        // details are shown even when later entries exist.
        for (int i = 0; i < size; i++) {
            MultipleItemEntity itemEntity = goodList.get(i);
            if (EmptyUtils.isNotEmpty(itemEntity)) {
                if (i == 0) {
                    //选中
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, true);

                    goodsTitle = (String) itemEntity.getField(CommonOb.CommonFields.TITLE);
                    goodsSubTitle = (String) itemEntity.getField(CommonOb.CommonFields.TEXT);
                    double goodSinglePriceD = (double) itemEntity.getField("price");
                    int goodNumberI = (int) itemEntity.getField("number");

                    goodSiglePrice = PayUtil.formatToNumber(goodSinglePriceD, 2);
                    goodNumber = String.valueOf(goodNumberI);

                } else {
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, false);
                }
                double goodSinglePriceD = (double) itemEntity.getField("price");
                int goodNumberI = (int) itemEntity.getField("number");
                // Every usable entry gets TYPE "image" before the list reaches the thumbnail
                // adapter.
                itemEntity.setField(CommonOb.CommonFields.TYPE, "image");

                // Subtotal is price times quantity summed over all usable entries, e.g. 12.5 × 2
                // plus 3.0 × 1 gives 28.0; allFee is reformatted on each pass, so it ends with the
                // full sum.
                allPriceD += (goodSinglePriceD * goodNumberI);
                allFee = PayUtil.formatToNumber(allPriceD,PayUtil.NUMBER_COUT);
            }
        }

        mPicAdapter = new OrderSurePicListAdapter(R.layout.item_order_sure_pic_layout, goodList);
        mPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Net effect is a plain assignment: currentPosition always ends equal to the tapped
            // position.
            if (currentPosition != position) {
                currentPosition = position;
            }
            MultipleItemEntity entity = mPicAdapter.getData().get(position);
            if (EmptyUtils.isEmpty(entity)) {
                return;
            }

            goodsTitle = (String) entity.getField(CommonOb.CommonFields.TITLE);
            goodsSubTitle = (String) entity.getField(CommonOb.CommonFields.TEXT);
            double goodSinglePriceD = (double) entity.getField("price");
            int goodNumberI = (int) entity.getField("number");

            goodSiglePrice = PayUtil.formatToNumber(goodSinglePriceD, 2);
            goodNumber = String.valueOf(goodNumberI);
            // Repaints the four product views from the fields just set; a view whose new value is
            // empty keeps the previous product's text.
            changeSkuOrderSure(popItemGoodTitleTv, popItemSkuTv, popItemPriceTv, popItemNumberTv);
            //选中
            entity.setField(CommonOb.MultipleFields.STATUS, true);
            mPicAdapter.setData(position, entity);
            if (mPicAdapter != null) {
                List<MultipleItemEntity> goodLists = mPicAdapter.getData();
                int sizes = 0;
                if (goodLists == null) {
                    sizes = 0;
                } else {
                    sizes = goodLists.size();
                }

                for (int i = 0; i < sizes; i++) {
                    if (i != currentPosition) {
                        MultipleItemEntity itemEntity = goodLists.get(i);
                        if (EmptyUtils.isNotEmpty(itemEntity)) {
                            itemEntity.setField(CommonOb.MultipleFields.STATUS, false);
                            mPicAdapter.setData(i, itemEntity);
                        }
                    }
                }
            }

        });
        // Seven thumbnails per grid row.
        recyclerViewGoodList.setLayoutManager(new GridLayoutManager(mContext, 7));

        recyclerViewGoodList.setAdapter(mPicAdapter);

        StringBuffer stringBuffer = new StringBuffer();
        String finalName = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_1);
        String finalNumber = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_2);
        // TYPE must be an int; above 1 shows the plain discount row, 1 or below shows the member
        // discount row, so exactly one of the two is visible.
        int type = (int) sureItem.getField(CommonOb.MultipleFields.TYPE);

        if (type > 1) {
            sureDiscount.setVisibility(View.VISIBLE);
            sureMemberDiscount.setVisibility(View.GONE);
        } else {
            sureMemberDiscount.setVisibility(View.VISIBLE);
            sureDiscount.setVisibility(View.GONE);
        }

        // Joined as name, two spaces, number; the text is set only when at least one part is
        // non-empty, otherwise the layout's own text stays.
        stringBuffer = stringBuffer.append(finalName).append("  ").append(finalNumber);
        if (EmptyUtils.isNotEmpty(finalName) || EmptyUtils.isNotEmpty(finalNumber)) {
            popAddName.setText(stringBuffer.toString());
        }

        String finalAddress = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_3);
        if (EmptyUtils.isNotEmpty(finalAddress)) {
            popAddInfo.setText(finalAddress);
        }

        // Same product-detail fill as changeSkuOrderSure, done inline for the initial entry;
        // EXTEND_10 is handed to ViewConfig together with the title.
        if (EmptyUtils.isNotEmpty(goodsTitle)) {
            Object tagImage = sureItem.getField(CommonOb.ExtendFields.EXTEND_10);
            ViewConfig.rootInPlatFormTypeWithImage(mContext,tagImage, goodsTitle, popItemGoodTitleTv);
        }

        if (EmptyUtils.isNotEmpty(goodSiglePrice)) {
            popItemPriceTv.setText("¥" + goodSiglePrice);
        }

        if (EmptyUtils.isNotEmpty(goodsSubTitle)) {
            popItemSkuTv.setText(goodsSubTitle);
        }

        if (EmptyUtils.isNotEmpty(goodNumber)) {
            popItemNumberTv.setText("数量:x" + goodNumber);
        }

        if (EmptyUtils.isNotEmpty(allFee)) {
            tvInfo_all.setText("¥" + allFee);
        }

        String freight = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_5);

        if (EmptyUtils.isNotEmpty(freight)) {
            tvInfo_freight.setText("¥" + freight);
        }

        List<MultipleItemEntity> tipList = (List<MultipleItemEntity>) sureItem.getField(CommonOb.ExtendFields.EXTEND_22);
        size = tipList == null ? 0 : tipList.size();
        float groupTip = 0.00f;
        float otherTip = 0.00f;
        // Sums selected tip amounts into two buckets: tip type 1 goes to groupTip, any other type
        // to otherTip. Each entry must hold a boolean STATUS, an int EXTEND_14 and a numeric
        // EXTEND_3 string, since the casts unbox and Float.valueOf parses them.
        for (int i = 0; i < size; i++) {
            MultipleItemEntity itemEntity = tipList.get(i);
            String price = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
            int tip_type = (int) itemEntity.getField(CommonOb.ExtendFields.EXTEND_14);
            boolean select = (boolean) itemEntity.getField(CommonOb.MultipleFields.STATUS);
            if (select) {
                if (tip_type == 1) {
                    groupTip = groupTip + Float.valueOf(price);
                } else {
                    otherTip = otherTip + Float.valueOf(price);
                }
            }
        }

        // Only group tips are ever shown as a positive amount: with groupTip 0 and otherTip 5 the
        // middle branch prints a formatted zero, and the last branch runs only when otherTip is 0
        // or less and prints that value.
        if (groupTip > 0f) {
            tvInfo_tip.setText("¥" + PayUtil.formatToNumber(groupTip, PayUtil.NUMBER_COUT));
        } else if (otherTip > 0f) {
            String sss = PayUtil.formatToNumber(0.00d, PayUtil.NUMBER_COUT);
            tvInfo_tip.setText("¥" + sss);
        } else {
            tvInfo_tip.setText("¥" + PayUtil.formatToNumber(otherTip, PayUtil.NUMBER_COUT));
        }

        String discount = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_7);
        String member_discount = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_11);

        // TAG must be a boolean; it decides whether the member discount is shown as a deduction or
        // as -¥0.00.
        boolean discountStatus = (boolean) sureItem.getField(CommonOb.MultipleFields.TAG);

        if (EmptyUtils.isNotEmpty(discount)) {
            tvInfo_discount.setText("-¥" + discount);
        }

        if (EmptyUtils.isNotEmpty(member_discount)) {
            if (discountStatus) {
                tvInfo_member_discount.setText("-¥" + member_discount);
            } else {
                tvInfo_member_discount.setText("-¥0.00");
            }
        }

        // EXTEND_8 and EXTEND_16 must hold doubles, since the casts unbox them. A positive coupon
        // prints as a deduction, e.g. 5 gives -¥ and the two-decimal amount, while zero or a
        // negative value prints with a plain ¥.
        double double_coupon = (double) sureItem.getField(CommonOb.ExtendFields.EXTEND_8);
        if (EmptyUtils.isNotEmpty(double_coupon)) {
            String coupon_discount = PayUtil.formatToNumber(double_coupon, 2);
            if (double_coupon > 0) {
                tvInfo_coupon.setText("-¥" + coupon_discount);
            } else {
                tvInfo_coupon.setText("¥" + coupon_discount);
            }
        }

        double double_subsidy = (double) sureItem.getField(CommonOb.ExtendFields.EXTEND_16);
        if(EmptyUtils.isNotEmpty(double_subsidy)){
            String subsidy = PayUtil.formatToNumber(double_subsidy, 2);
            // The subsidy row is made visible only for a positive subsidy; otherwise its
            // visibility is left as the layout sets it.
            if (double_subsidy > 0) {
                tvInfo_subsidy.setText("-¥" + subsidy);
                layoutSubsidy.setVisibility(View.VISIBLE);
            }
        }


        // EXTEND_9 is inserted into one of two confirm-button strings chosen by the EXTEND_99
        // flag, which counts as false when the key is absent; with an empty EXTEND_9 the button
        // keeps its layout text.
        String platform_pic = (String) sureItem.getField(CommonOb.ExtendFields.EXTEND_9);

        if (EmptyUtils.isNotEmpty(platform_pic)) {

            boolean isCustomBuy=false;
            if(sureItem.containsKey(CommonOb.ExtendFields.EXTEND_99)){
                isCustomBuy=(boolean)sureItem.getField(CommonOb.ExtendFields.EXTEND_99);
            }
            if(isCustomBuy){
                String s = String.format(mContext.getString(R.string.order_sure_commit_2), platform_pic);
                popItemRepairCommitTv.setText(s);
            }else{


                String s = String.format(mContext.getString(R.string.order_sure_commit), platform_pic);
                popItemRepairCommitTv.setText(s);
            }

        }

        findViewById(R.id.pop_item_sure_good_repair).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });


        // The null check lets the popup be shown and tapped before a callback is attached.
        findViewById(R.id.pop_item_sure_good_repair_commit).setOnClickListener(v -> {
            if (realCommit != null)
                realCommit.realCommit();
        });
    }

    /**
     * Called from the grid click handler after the shared product fields are updated; each view
     * whose value is empty is skipped and keeps its old text.
     */
    private void changeSkuOrderSure(AppCompatTextView popItemGoodTitleTv,
                                    AppCompatTextView popItemSkuTv,
                                    AppCompatTextView popItemPriceTv,
                                    AppCompatTextView popItemNumberTv) {
        if (EmptyUtils.isNotEmpty(goodsTitle)) {
            Object tagImage = sureItem.getField(CommonOb.ExtendFields.EXTEND_10);
            ViewConfig.rootInPlatFormTypeWithImage(mContext,tagImage, goodsTitle, popItemGoodTitleTv);
        }

        if (EmptyUtils.isNotEmpty(goodSiglePrice)) {
            popItemPriceTv.setText("¥" + goodSiglePrice);
        }

        if (EmptyUtils.isNotEmpty(goodsSubTitle)) {
            popItemSkuTv.setText(goodsSubTitle);
        }

        if (EmptyUtils.isNotEmpty(goodNumber)) {
            popItemNumberTv.setText("数量:x" + goodNumber);
        }
    }


    public void setRealCommit(RealCommit realCommit) {
        this.realCommit = realCommit;
    }

}
