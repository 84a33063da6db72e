package com.qualeza.latte.ec.cart.delegate;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Order confirmation screen: keeps a running total, which coupon ids are used per item, and the
 * "all selected" state, and redraws the total after each item change.
 */
public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener
        , OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit, ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener
        , CrossBorderPopWindow.ICommitCrossListener, OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {

    private int isInsurance;
    @BindView(R2.id.tv_credit_info)
    AppCompatTextView mTvCreditInfo;
    @BindView(R2.id.tv_total_price)
    AppCompatTextView mTvTotalPrice;


    private boolean isCreditSelect;
    private double favourPriceSelect;
    private double totalPrice = 0.00;
    private OrderSureAdapter mAdapter = null;
    private String couponId = "";
    private String use_goods = "";
    private boolean buy_insurance_1 = false;
    private boolean isCheckAll = false;
    private List<String> isUserdList = new ArrayList<>();
    private int memberType = 1;
    private boolean isUseSubsidy = true;
    private int subsidyPosition = 0;
    private int discountPosition = 0;
    private String realTotalPrice = "";
    private Queue<String> operationList;


    /**
     * Toggles one goods row. Deselecting removes its EXTEND_3 amount from totalPrice, or, if a
     * coupon is bound, frees the coupon and leaves the total unchanged. Selecting does the
     * reverse. Afterwards the row is written back, the total redrawn and the select-all header
     * resynced.
     */
    private void changeItemOrder(MultipleItemEntity entity, int position) {
        if (EmptyUtils.isEmpty(entity)) return;
        boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
        String presentPrice = entity.getField(CommonOb.ExtendFields.EXTEND_3);
        String price = entity.getField(CommonOb.ExtendFields.EXTEND_4);
        String mCouponId = entity.getField(CommonOb.GoodFields.COUPON_ID);
        boolean isOrderSelect = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        //选中就加，不选就减
        int orderSelectCode = 0;
        float oriNewPrice = 0.00f;
        if (status) {
            if (EmptyUtils.isNotEmpty(mCouponId)) {
                // With a coupon bound, the row price and the total stay the same; only the coupon
                // bookkeeping changes.
                oriNewPrice = Float.valueOf(price);
                totalPrice = (totalPrice);
                if (EmptyUtils.isNotEmpty(isUserdList)) {
                    isUserdList.remove(mCouponId);
                    // operationList must already be set (by changeItemOrderExpand) or this add
                    // throws; the freed id is queued so another row can take it.
                    operationList.add(mCouponId);
                    //设置订阅
                    operationRoom(position);
                }
            } else {
                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
            }
            status = false;
            // Status code 1 marks a row without a coupon; 3 marks a row holding one.
            entity.setField(CommonOb.ExtendFields.EXTEND_14, 1);
            entity.setField(CommonOb.GoodFields.COUPON_ID, null);
            calculateSubsidy();
            calculateDisCount();
        } else {
            orderSelectCode = 1;
            status = true;
            if (EmptyUtils.isNotEmpty(mCouponId)) {
                oriNewPrice = Float.valueOf(price);
                totalPrice = (totalPrice);
                isUserdList.add(mCouponId);
                entity.setField(CommonOb.GoodFields.COUPON_ID, mCouponId);
                entity.setField(CommonOb.ExtendFields.EXTEND_14, 3);
            } else {
                oriNewPrice = Float.valueOf(price) + Float.valueOf(presentPrice);
                totalPrice = totalPrice + Float.valueOf(presentPrice);
                entity.setField(CommonOb.ExtendFields.EXTEND_14, 1);
                entity.setField(CommonOb.GoodFields.COUPON_ID, null);
            }
            // Subsidy and discount are recomputed after totalPrice changes and before the total is
            // redrawn, so the redraw reads current values.
            calculateSubsidy();
            calculateDisCount();
        }
        final int insuranceStatus = entity.getField(CommonOb.ExtendFields.EXTEND_16);
        if (insuranceStatus == 0) {
            buy_insurance_1 = status;
            isInsurance = orderSelectCode;
        } else if (insuranceStatus == 1) {
            isInsurance = orderSelectCode;
            buy_insurance_1 = status;
        }
        // Read after the updates above, so a row whose coupon was just cleared also loses its TAG
        // flag.
        final String tmpId = entity.getField(CommonOb.GoodFields.COUPON_ID);
        if (EmptyUtils.isEmpty(tmpId)) {
            entity.setField(CommonOb.MultipleFields.TAG, false);
        }
        entity.setField(CommonOb.MultipleFields.STATUS, status);
        // Example: price "10.00" with present price "2.50" gives "7.50" when deselected and
        // "12.50" when selected.
        entity.setField(CommonOb.ExtendFields.EXTEND_4, String.valueOf(PayUtil.formatToNumber(oriNewPrice, PayUtil.NUMBER_COUT)));
        mAdapter.setData(position, entity);

        showTotalFormartPrice();
        checkItemIsChoose_byNew();
    }

    private void showTotalFormartPrice() {
        double showTotalPrice = 0;
        // Position 0 counts as "no subsidy row", so a subsidy item placed first in the list is
        // never read.
        if (subsidyPosition > 0) {
            MultipleItemEntity item = mAdapter.getData().get(subsidyPosition);
            double subsidyPrice = item.getField(CommonOb.ExtendFields.EXTEND_1);
            if (isUseSubsidy) {
                showTotalPrice = totalPrice - (subsidyPrice);
            } else {
                showTotalPrice = totalPrice;
            }
            if (showTotalPrice < 0) {
                totalPrice = totalPrice;
            } else {
                showTotalPrice = totalPrice;
            }
        } else {
            showTotalPrice = totalPrice;
            if (showTotalPrice < 0) {
                showTotalPrice = totalPrice;
            }
        }

        // Whatever the subsidy block computed is overwritten here in both branches, so the shown
        // total depends only on totalPrice and the discount row. Negative totals are floored at 0
        // only in this block.
        if (discountPosition > 0) {
            MultipleItemEntity item = mAdapter.getData().get(discountPosition);
            double subsidyPrice = item.getField(CommonOb.ExtendFields.EXTEND_1);
            boolean status = item.getField(CommonOb.MultipleFields.STATUS);
            if (status) {
                showTotalPrice = totalPrice - (subsidyPrice);
            } else {
                showTotalPrice = totalPrice;
            }
            if (showTotalPrice < 0) {
                showTotalPrice = 0;
            }
        } else {
            showTotalPrice = totalPrice;
            if (showTotalPrice < 0) {
                showTotalPrice = 0;
            }
        }


        // This runs last, so when the batch condition holds its result replaces everything the
        // subsidy and discount blocks computed.
        showTotalPrice = isDiscountGoosNoOther(showTotalPrice);

        realTotalPrice = "¥" + PayUtil.formatToNumber(showTotalPrice, PayUtil.NUMBER_COUT);

        final String tempPrice = "¥" + PayUtil.formatToNumber(isCreditSelect ? 0 : showTotalPrice, PayUtil.NUMBER_COUT);

        final SpannableString spannableString = new SpannableString(tempPrice);
        RelativeSizeSpan unitSizeSpan = new RelativeSizeSpan(1.5f);
        // The span covers the digits between "¥" and the first "."; formatToNumber must produce a
        // decimal point, otherwise indexOf(".") is -1 and setSpan throws.
        spannableString.setSpan(unitSizeSpan, tempPrice.indexOf("¥") + 1, tempPrice.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTotalPrice.setText(spannableString);
        if (isCreditSelect) {


            mTvCreditInfo.setText("确认收货再付款 " + realTotalPrice);

        }
    }

    /**
     * Splits goods rows (type 999) by whether their GOODS_ID appears in the use_goods JSON array.
     * With use_goods empty both lists stay empty and the input total is returned unless the
     * threshold check passes with zero sums.
     */
    private double isDiscountGoosNoOther(double MaxTotalPrice) {
        List noUserBatchs = new ArrayList();
        List userBatchs = new ArrayList();
        if (EmptyUtils.isNotEmpty(use_goods)) {
            JSONArray batch_array = JSON.parseArray(use_goods);
            final int size = batch_array.size();
            if (mAdapter != null) {
                List<MultipleItemEntity> alls = mAdapter.getData();
                for (MultipleItemEntity entity : alls) {
                    int itemType = entity.getItemType();
                    if (itemType == 999) {
                        String mId = entity.getField(CommonOb.ShopCartItemFields.GOODS_ID);
                        boolean isExitId = false;

                        for (int i = 0; i < size; i++) {
                            // Each element of use_goods is cast straight to int, so the array must
                            // hold integers only; other values throw ClassCastException.
                            int gId = (int) batch_array.get(i);
                            if (mId.equals(String.valueOf(gId))) {
                                isExitId = true;
                                userBatchs.add(entity);
                                break;
                            }

                        }
                        if (!isExitId) noUserBatchs.add(entity);
                    }

                }
            }


        }

        final int sizeN = noUserBatchs.size();//不参与的转换价
        final int sizeY = userBatchs.size();//参与的商品原价减时间减优惠减


        float price_noUser = 0, price_userPrice = 0;

        //不参与的转换价格
        for (MultipleItemEntity entity : (List<MultipleItemEntity>) noUserBatchs) {
            final Float xj_money = caclutXjMoney(entity, true);//转换价格
            if (EmptyUtils.isNotEmpty(xj_money)) price_noUser = price_noUser + xj_money;
        }


        //参与的商品原价减时间减优惠减

        float allJj = 0;


        for (MultipleItemEntity entity : (List<MultipleItemEntity>) userBatchs) {
            final Float xj_money = caclutXjMoney(entity, false);//时间减优惠-特价减
            boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
            entity.getField(CommonOb.MultipleFields.TAG);
            int select = entity.getField(CommonOb.ExtendFields.EXTEND_14);
            String xjmoney = entity.getField(CommonOb.ExtendFields.EXTEND_2);
            String jjMoney = entity.getField(CommonOb.ExtendFields.EXTEND_3);
            // Row amounts count only for selected rows not in coupon state 3; EXTEND_2 is always
            // added.
            if (status && EmptyUtils.isNotEmpty(jjMoney) && select != 3) {
                allJj = (float) (allJj + Double.valueOf(jjMoney));

            }
            if (EmptyUtils.isNotEmpty(xjmoney)) {
                allJj = (float) (allJj + Double.valueOf(xjmoney));
            }
            if (EmptyUtils.isNotEmpty(xj_money)) price_userPrice = price_userPrice + xj_money;
        }

        // The batch rule holds only when a favour threshold is set (above zero) and the
        // participating items' converted sum does not exceed it; then the total is rebuilt from
        // non-participating conversions plus the participating items' amounts, otherwise the
        // passed-in total is kept.
        final boolean conditionDiscount = (price_userPrice - favourPriceSelect <= 0) && (favourPriceSelect > 0);//是否满足条件
        if (conditionDiscount) {
            return price_noUser + allJj;
        }


        return MaxTotalPrice;
    }

    /**
     * Converted price of a row: activity price minus (base minus special-price reduction), then
     * minus the cross-border fee and the row's own reduction when positive. Returns 0 if activity
     * price, EXTEND_11 or the reduction is empty.
     */
    private float caclutXjMoney(MultipleItemEntity entity, boolean isUserDiscount) {
        String origMoney = entity.getField(CommonOb.ExtendFields.EXTEND_1);//原价
        String priceChang = entity.getField(CommonOb.ExtendFields.EXTEND_11);
        String xjMoney;//特价减
        if (isUserDiscount) {
            xjMoney = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        } else {
            xjMoney = "0";
        }
        String priceMoney = entity.getField(CommonOb.ExtendFields.EXTEND_4);//活动价
        boolean isJjTime = entity.getField(CommonOb.ExtendFields.EXTEND_10);//倒计时
        double discountMoney = entity.getField(CommonOb.GoodFields.ORDER_SURE_VIR_PRE_FEE);
        Object jjMoney = entity.getField(CommonOb.ExtendFields.EXTEND_44);//订单自身的减免金额
        //转换优惠价格
        Float price_change = 0.00f;

        if (EmptyUtils.isNotEmpty(priceMoney) && EmptyUtils.isNotEmpty(priceChang) && EmptyUtils.isNotEmpty(xjMoney)) {
            // Members above type 1 use the original price as base; others use EXTEND_11 during a
            // countdown, else 0. Example: activity 80, base 100, reduction 5 gives 80 - 95 = -15.
            if (memberType > 1) {
                price_change = Float.valueOf(priceMoney) - (Float.valueOf(origMoney) - Float.valueOf(xjMoney));
            } else {
                if (isJjTime) {// 倒计时
                    price_change = Float.valueOf(priceMoney) - (Float.valueOf(priceChang) - Float.valueOf(xjMoney));
                } else {
                    price_change = Float.valueOf(priceMoney) - (Float.valueOf(0.00f) - Float.valueOf(xjMoney));
                }
            }

            if (discountMoney > 0) {//跨境税费
                final float change_cross_price = price_change - (float) discountMoney;
                price_change = change_cross_price;
            }

            if (EmptyUtils.isNotEmpty(jjMoney)) {
                // Casts directly to double, so EXTEND_44 must be stored as a Double.
                double jm = (double) jjMoney;
                if (jm > 0) {
                    price_change = (float) (price_change - jm);
                }
            }


        }

        return price_change;

    }


    /**
     * Applies a three-state choice to a row. selectCode 1 = unselected, 2 = selected, 3 = selected
     * with a coupon; laseType is the previous code. The pool of spare coupon ids is passed in and
     * becomes operationList.
     */
    private void changeItemOrderExpand(MultipleItemEntity entity, int position, boolean isCheck, int selectCode, Queue<String> cacheBatchIds, int laseType) {
        if (EmptyUtils.isEmpty(entity)) return;
        String presentPrice = entity.getField(CommonOb.ExtendFields.EXTEND_3);
        String price = entity.getField(CommonOb.ExtendFields.EXTEND_4);
        float oriNewPrice = 0.00f;
        JSONArray batch_array = entity.getField(CommonOb.CommonFields.ARRAY);
        if (batch_array != null) {
            final int count = batch_array.size();
        }
        //当前商品绑定优惠券
        String mCouponId = entity.getField(CommonOb.GoodFields.COUPON_ID);
        boolean isOrderSelect = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        //最原始优惠券Id的数量
        final int oriIdSize = isUserdList.size();


        // Leaving coupon state (3) adds the amount back, because entering state 3 subtracted it;
        // leaving other states subtracts it.
        if (selectCode == 1) {
            if (laseType == 3) {
                if (EmptyUtils.isNotEmpty(mCouponId)) {
                    if (isUserdList != null && isUserdList.size() > 0) {
                        if (isUserdList.contains(mCouponId)) {
                            isUserdList.remove(mCouponId);
                            cacheBatchIds.add(mCouponId);
                            entity.setField(CommonOb.GoodFields.COUPON_ID, null);
                        }
                    }
                }

                oriNewPrice = Float.valueOf(price) + Float.valueOf(presentPrice);
                totalPrice = totalPrice + Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();
            } else {

                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();
            }
            //未选中
            isCheck = false;
        } else if (selectCode == 2) {

            if (laseType == 3) {

                if (EmptyUtils.isNotEmpty(mCouponId)) {
                    if (isUserdList != null && isUserdList.size() > 0) {
                        if (isUserdList.contains(mCouponId)) {
                            isUserdList.remove(mCouponId);
                            // Here the id is removed from the pool instead of returned to it, so
                            // that coupon is dropped from circulation.
                            cacheBatchIds.remove(mCouponId);
                            entity.setField(CommonOb.GoodFields.COUPON_ID, null);
                        }
                    }
                }
            }
            oriNewPrice = Float.valueOf(price) + Float.valueOf(presentPrice);
            totalPrice = totalPrice + Float.valueOf(presentPrice);
            calculateSubsidy();
            calculateDisCount();
            isCheck = true;
        } else if (selectCode == 3) {


            if (laseType == 1 || laseType == 0) {

                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();

            } else {

                oriNewPrice = Float.valueOf(price) - Float.valueOf(presentPrice);
                totalPrice = totalPrice - Float.valueOf(presentPrice);
                calculateSubsidy();
                calculateDisCount();
            }
            // 没有绑定优惠券时从池子里取一个
            if (EmptyUtils.isEmpty(mCouponId) && EmptyUtils.isNotEmpty(cacheBatchIds) && cacheBatchIds.size() > 0) {
                String tempCoupons = cacheBatchIds.poll();
                if (!isUserdList.contains(tempCoupons))
                    isUserdList.add(tempCoupons);
                entity.setField(CommonOb.GoodFields.COUPON_ID, tempCoupons);
            }
            isCheck = true;
        }


        entity.setField(CommonOb.MultipleFields.TAG, isCheck);
        entity.setField(CommonOb.ExtendFields.EXTEND_4, String.valueOf(PayUtil.formatToNumber(oriNewPrice, PayUtil.NUMBER_COUT)));
        entity.setField(CommonOb.ExtendFields.EXTEND_14, selectCode);
        // COUNT records how many pooled ids remain after this change.
        entity.setField(CommonOb.ShopCartItemFields.COUNT, cacheBatchIds.size());
        entity.setField(CommonOb.ExtendFields.EXTEND_13, couponId);

        mAdapter.setData(position, entity);
        // Must be assigned before operationRoom, which reads its size.
        operationList = cacheBatchIds;
        showTotalFormartPrice();
        operationRoom(position);

    }

    /**
     * Marks every other goods row as subscribable while pooled coupon ids remain, and clears the
     * mark when the pool is empty. The row at position is skipped.
     */
    private void operationRoom(int position) {
        final int size = operationList.size();
        if (mAdapter == null) return;
        final List<MultipleItemEntity> data = mAdapter.getData();
        if (data == null || data.size() <= 0) return;

        int count = 0;
        if (data == null) return;
        count = data.size();
        for (int i = 0; i < count; i++) {

            MultipleItemEntity entity = data.get(i);
            if (entity.getItemType() != 999) continue;
            if (position == i) continue;


            if (size > 0) {
                entity.setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, true);

            } else {
                entity.setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, false);
            }
            mAdapter.setData(i, entity);
        }
    }


    private void changeMarkAll(boolean check) {

        List<MultipleItemEntity> data = mAdapter.getData();
        int count = data == null ? 0 : data.size();
        for (int i = 0; i < count; i++) {
            int type = data.get(i).getItemType();
            if (type == 998) {
                MultipleItemEntity item = (MultipleItemEntity) mAdapter.getData().get(i);
                item.setField(CommonOb.MultipleFields.STATUS, check);
                mAdapter.setData(i, item);
            } else if (type == 997) {
                MultipleItemEntity item = (MultipleItemEntity) mAdapter.getData().get(i);
                item.setField(CommonOb.MultipleFields.STATUS, check);
                mAdapter.setData(i, item);
            }

        }

    }

    /**
     * Header rows (997) are checked when every goods row with a non-zero EXTEND_3 is selected;
     * rows with zero or empty EXTEND_3 are ignored, so a list with none counts as all selected.
     */
    private void checkItemIsChoose_byNew() {
        List<MultipleItemEntity> data = mAdapter.getData();
        int count = data == null ? 0 : data.size();
        boolean check = false;
        List<MultipleItemEntity> commodity = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MultipleItemEntity item = data.get(i);
            int type = item.getItemType();
            if (type == 997) {
                boolean s = item.getField(CommonOb.MultipleFields.STATUS);
            }
            if (type == 999) {
                commodity.add(item);
            }
        }
        int trueCount = 0, shortage = 0, trueNoCount = 0;
        int commoditySize = commodity.size();
        for (int i = 0; i < commoditySize; i++) {
            MultipleItemEntity item = commodity.get(i);
            if (EmptyUtils.isEmpty(item)) continue;
            if (item.getItemType() != 999)
                continue;
            boolean s = item.getField(CommonOb.MultipleFields.STATUS);
            String presentPrice = item.getField(CommonOb.ExtendFields.EXTEND_3);
            double cp = EmptyUtils.isNotEmpty(presentPrice) ? Double.valueOf(presentPrice) : 0;
            if (cp == 0) {
                shortage++;
            } else {
                if (s) {//匹配选中
                    trueCount++;
                } else {//匹配未被选中
                    trueNoCount++;
                }
            }


        }
        check = (trueCount == commoditySize - shortage);//是否全选

        isCheckAll = check;//是否全选
        for (int i = 0; i < count; i++) {
            MultipleItemEntity item = data.get(i);
            if (EmptyUtils.isNotEmpty(item) && item.getItemType() == 997) {
                item.setField(CommonOb.MultipleFields.STATUS, check);
                mAdapter.setData(i, item);
            }

        }
    }

    /**
     * The loop stops before the last list element, and true is returned only if a goods row sits
     * at index count-1 with every earlier goods row in state 2 or 3; otherwise false.
     */
    private boolean checkAllChooseCode() {
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int count = data == null ? 0 : data.size() - 1;
            for (int i = 0; i < count; i++) {
                MultipleItemEntity item = data.get(i);
                if (item.getItemType() == 999) {
                    int xj_status = item.getField(CommonOb.ExtendFields.EXTEND_14);
                    if (xj_status != 2 && xj_status != 3) {
                        return false;
                    }
                    if (count - 1 == i) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    private boolean checkOneNoChooseCode() {
        if (mAdapter != null) {
            boolean isNo = false;
            List<MultipleItemEntity> data = mAdapter.getData();
            int count = data == null ? 0 : data.size() - 1;
            for (int i = 0; i < count; i++) {
                MultipleItemEntity item = data.get(i);
                if (item.getItemType() == 999) {
                    int xj_status = item.getField(CommonOb.ExtendFields.EXTEND_14);
                    if (xj_status == 1) {
                        isNo = true;
                        break;
                    }
                }
            }
            return isNo;

        }
        return false;
    }

    /**
     * True only when the goods row at index count-1 is in state 1; any earlier goods row not in
     * state 1 ends the scan with false. The last list element is never examined.
     */
    private boolean checkAllNoChooseCode() {
        if (mAdapter != null) {
            boolean isNo = false;
            List<MultipleItemEntity> data = mAdapter.getData();
            int count = data == null ? 0 : data.size() - 1;
            for (int i = 0; i < count; i++) {
                MultipleItemEntity item = data.get(i);
                if (item.getItemType() == 999) {
                    int xj_status = item.getField(CommonOb.ExtendFields.EXTEND_14);
                    if (xj_status == 1) {
                        if (count - 1 == i) {
                            isNo = true;
                        } else {
                            continue;
                        }
                    } else {
                        isNo = false;
                        break;
                    }
                }
            }
            return isNo;

        }
        return false;
    }


}
