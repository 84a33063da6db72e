package com.qualeza.latte.ec.detail;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.good.GoodStandardMixPop;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ec.widget.GoodDetailSharePop;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodDetailDelegate extends BaseEcActivity  implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    public int id_2;
    private int limit_max;
    private String logistics_timeliness;
    private int mInsurance;
    private double mInsuranceFee;
    private boolean mIsPlatformGive;
    private boolean mIsSupportInsurance;
    private String mResponse;
    private Sku mSku;
    private GoodStandardMixPop popMix;
    private double showShopFirstOrderFee;
    private double showStoreFirstOrderFee;
    private int single_max;
    private int single_min;
    private String skuImageAttrId;
    private int virtualPreferentialSwitch;
    String mSeletedSkuId = "";
    int isPiFa = 0;
    public boolean isInitPopSku = true;
    private GoodDetailAdapter mAdapter = null;
    private int mMemberType = 1;
    private int zuNumber = 1;
    private GoodDetailSharePop pop = null;
    private double diffFeeBottom = 0.0;
    Map<String, Sku> skus = new HashMap<>();
    private List<String> widgets = new ArrayList<>();
    private String address_id = "";
   GoodStandardPop goodSkuPop = null;
    GoodStandardWithMutilPopV goodSkuMutilPop = null;
    private String choose_pro = "";
    private int mGoodType = 3;
    private int mCartNumber =1;
    private String  goodStandard="";
    private double diffFee = 0.0,shopPrice,storePrice;
  private  int is_combine_sku = 0,isCredit;



    /**
     * Opens the spec picker for the current good, choosing one of three popups: the multi-spec
     * popup when is_combine_sku is 1, the mixed popup for good type 25, and the single-spec popup
     * otherwise. Does nothing until mResponse holds the detail response.
     */
    public void showStandardDialog(boolean isAddcart, boolean isTwoButton, boolean isGoToShopCart) {
        if (!TextUtils.isEmpty(mResponse)) {
            JSONObject jsonObject = JSON.parseObject(mResponse);
            jsonObject = jsonObject.getJSONObject("data");
            JSONObject data;
            double memberGroupPrice = 0;
            // Group types 10 to 12 read the good from good_detail and take the member group price
            // from group_basic. All other types read it from data and leave memberGroupPrice at 0.
            switch (mGoodType) {
                case 10:
                case 11:
                case 12:
                    data = jsonObject.getJSONObject("good_detail");
                    JSONObject groupDataBasic = jsonObject.getJSONObject("group_basic");
                    memberGroupPrice = groupDataBasic.getDoubleValue("member_group_price");
                    break;
                default:
                    data = jsonObject.getJSONObject("data");
                    break;
            }
            // 如果多规格
            if (is_combine_sku == 1) {
                /**
                 * 如果没有获得pop
                 */
                if (goodSkuMutilPop == null) {
                    // The multi-spec popup is built once and cached in goodSkuMutilPop. Later
                    // calls reuse it and only refresh the settings that depend on the call.
                    final GoodStandardWithMutilPopV pop = new GoodStandardWithMutilPopV(mContext, isCredit, skus, mSeletedSkuId, id_2 + "", goodStandard, mGoodType, mCartNumber, -1, isTwoButton);
                    pop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    // When the platform gives insurance, the insurance selection is forced on
                    // before it is passed to the popup. The same rule is applied in every branch.
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    pop.setIsGoToShopCart(isGoToShopCart);
                    pop.setFromType(1);
                    pop.setInsuranceSelect(mInsurance);
                    pop.setLogistics_timeliness(logistics_timeliness);
                    pop.isAddCard(isAddcart);
                    //设置最大购买数量
                    int day_max = data.getIntValue("day_max");
                    // Purchase limits are refreshed on every opening, because day_max is read from
                    // the current response.
                    pop.setBuyNumbers(single_min,single_max,limit_max,day_max,zuNumber);
                    pop.setKeyboardAdaptive(true);
                    pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);

                    pop.setOnGoodSkuListener(new GoodStandardWithMutilPopV.OnGoodSkuListener() {
                        @Override
                        public void onSkuSelectedComplete(JSONObject object) {
                            // A null result leaves the previous prices and the buttons unchanged.
                            if (object != null) {
                                // Wholesale goods (isPiFa 1) keep their existing bottom diff fee.
                                if (isPiFa != 1) {
                                    diffFeeBottom = object.getDoubleValue("diffFee");
                                }
                                showStoreFirstOrderFee = object.getDoubleValue("store_price");
                                showShopFirstOrderFee = object.getDoubleValue("shop_price");
                                showButtons();
                            }
                        }

                        @Override
                        public void onSkuSelected(Map<String, Sku> skuTemp) {
                            // Keeps this screen's SKU map as the same map the popup now holds, so
                            // a later rebuild starts from the current selection.
                            skus = skuTemp;
                        }

                        @Override
                        public void onSkuAttrChanged() {

                        }

                        @Override
                        public void onGoodDetailStandardText(String text) {
                            choose_pro = text;
                        }
                    });
                    pop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onInsuranceService(boolean isService) {
                            // Maps the insurance switch onto mInsurance as 1 when on and 0 when
                            // off.
                            mInsurance = !isService ? 0 : 1;
                        }

                        @Override
                        public void onBlackButton(int buyNum, int secondPos, int insurance) {
                            mInsurance = insurance;
                            // The black button always goes through checkSku with the add-to-cart
                            // flag set to true, whatever isAddcart was when the popup opened.
                            checkSku(pop, secondPos, buyNum, true);
                        }

                        @Override
                        public void onRedButton(int num, int skuPostion, int oldPostion, int insurance) {
                            mInsurance = insurance;
                            // A limit of 0 or less means no limit. For example, with single_max 5
                            // a quantity of 6 is refused; with single_max 0 any quantity passes.
                            if (num > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            // The lower bound follows the same rule: with single_min 2 a quantity
                            // of 1 is refused; a single_min of 0 turns the check off.
                            if (num < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }

                            // The listener keeps the isAddcart value from the first time the popup
                            // was built. Reopening the popup with a different flag updates the
                            // popup but not this captured value.
                            checkSku(pop, skuPostion, num,isAddcart);
                        }

                        @Override
                        public void onRedButton(int buyNum, int secondPos, int insurance) {
                            mInsurance = insurance;
                            if (buyNum > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (buyNum < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }
                            checkSku(pop, secondPos, buyNum, isAddcart);
                        }
                        @Override
                        public void onShopCartClick(int buyNum, int secondPos, int insurance) {
                            mInsurance = insurance;
                            // The cart button always uses the add-to-cart flag, like the black
                            // button.
                            checkSku(pop, secondPos, buyNum, true);
                        }


                    });
                    pop.setOnGoodForGoodsDetailListener(new GoodStandardWithMutilPopV.OnGoodForGoosDetailListener() {
                        @Override
                        public void onGetTextAndNumber(String chooseText, int number) {
                            mCartNumber  = number;
                            // Every quantity change from the popup triggers a fee recalculation.
                            getDetailCaleFee();
                        }
                    });

                    // Caching the popup is the reason the other branch can reconfigure it instead
                    // of rebuilding it.
                    this.goodSkuMutilPop = pop;
                }
                else {

                    goodSkuMutilPop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    goodSkuMutilPop.setIsGoToShopCart(isGoToShopCart);

                    goodSkuMutilPop.setFromType(1);
                    goodSkuMutilPop.setInsuranceSelect(mInsurance);
                    goodSkuMutilPop.setLogistics_timeliness(logistics_timeliness);
                    goodSkuMutilPop.isAddCard(isAddcart);
                    //设置最大购买数量
                    int day_max = data.getIntValue("day_max");
                    goodSkuMutilPop.setBuyNumbers(single_min,single_max,limit_max,day_max,zuNumber);

                }
                // While isInitPopSku is true the popup is only prepared and not shown.
                if (!isInitPopSku) {
                    goodSkuMutilPop.showPopupWindow();
                }
            } else if (mGoodType == 25) {


                    // Unlike the other two popups, the mixed popup is rebuilt and shown on every
                    // call, so its listeners always capture the current isAddcart.
                    popMix = new GoodStandardMixPop(mContext,isCredit, mGoodType, data, mSku, mSeletedSkuId, mCartNumber,  memberGroupPrice,-1,mMemberType);

                popMix.setKeyboardAdaptive(true);
                popMix.setKeyboardAdaptionMode(R.id.dialog_cart_edt_text, 589824);
                popMix.setmListener(new GoodStandardMixPop.OnStandardClickListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onInsuranceService(boolean isService) {
                            mInsurance = !isService ? 0 : 1;
                        }

                        @Override
                        public void onBlackButton(int buyNum,int secondPos,int insurance) {
                            checkSku(popMix, secondPos, buyNum,true);
                        }

                        @Override
                        public void onRedButton(final int buyNum,final int secondPos,final int insurance) {
                            mInsurance = insurance;
                            if (buyNum > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (buyNum < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }


                            checkSku(popMix, secondPos, buyNum,isAddcart);

                        }
                    @Override
                                public void onRedButton(int num, int skuPostion, int oldPostion, int insurance) {
                                    mInsurance = insurance;
                                    if (num > single_max && single_max > 0) {
                                        showMessage("该商品单次最多购买" + single_max + "件");
                                        return;
                                    }

                                    if (num < single_min && single_min > 0) {
                                        showMessage("该商品单次最少购买" + single_min + "件");
                                        return;
                                    }
                                    checkSku(pop, skuPostion, num,isAddcart);
                                }
                        @Override
                        public void onShopCartClick(final int buyNum, final int secondPos, final int insurance) {
                            mInsurance = insurance;
                            checkSku(popMix, secondPos, buyNum, true);
                        }
                    }

                );
                popMix.showPopupWindow();
            } else {

                if (goodSkuPop == null) {
                    GoodStandardPop pop;
                    // The two constructor calls differ only in the two-button flag. Wholesale mode
                    // is passed on as isPiFa equal to 1.
                    if (isTwoButton) {
                        pop = new GoodStandardPop(mContext,isCredit, mGoodType, data, mSku, mSeletedSkuId, mCartNumber, memberGroupPrice,-1, true,isPiFa==1);
                    } else {
                        pop = new GoodStandardPop(mContext,isCredit, mGoodType, data, mSku, mSeletedSkuId, mCartNumber, memberGroupPrice,-1, false,isPiFa==1);
                    }
                    pop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    pop.setLogistics_timeliness(logistics_timeliness);
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    pop.setIsGoToShopCart(isGoToShopCart);

                    pop.setFromType(1);
                    pop.setInsuranceSelect(mInsurance);
                    pop.isAddCart(isAddcart);
                    pop.setKeyboardAdaptive(true);
                    pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);

                    // A final copy lets the anonymous listeners below refer to the popup.
                    final  GoodStandardPop finalPop = pop;
                    pop.setmCheckListener(new GoodStandardPop.OnAllCheckTextListener() {
                        @Override
                        public void onTextChange(String text) {
                            // Rows are located by key through widgets.indexOf, so widgets must
                            // stay in the same order as the adapter items. A key missing from
                            // widgets gives index -1.
                            MultipleItemEntity temp = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_83,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }

                        @Override
                        public void onMaxCouponText(String text) {
                            MultipleItemEntity temp = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_84,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }
                    });
                    JSONObject cycle_reduce_rules = data.getJSONObject("cycle_reduce_rules");
                    // An empty or missing cycle_reduce_rules is sent on as an empty string rather
                    // than null.
                    String detail = EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString();
                    pop.setCycleRule(detail, 1);

                        pop.setOnGoodSkuListener(new GoodStandardPop.OnGoodSkuListener() {
                            @Override
                            public void onSkuAttrChanged(boolean isSelected, String attrParentId, String attrId) {
                                // Only changes to the attribute group that carries SKU images
                                // (skuImageAttrId) touch the image strip and banner. Other
                                // attribute groups return at once.
                                if (!attrParentId.equals(skuImageAttrId)) {
                                    return;
                                }
                                MultipleItemEntity temp = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("sku_image"));
                                MultipleItemEntity skubanner = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("banner"));

                                List<MultipleItemEntity> list = temp
                                        .getField("sku_images");
                                // Reads the unavailable list from the cached goodSkuPop, so this
                                // listener relies on goodSkuPop having been assigned the popup
                                // that raised the event.
                                List<String> unAbleAttrList = goodSkuPop.getUnEnableAttrList();
                                int index = 0;

                                for (MultipleItemEntity item : list) {
                                    String goodId = item.getField(CommonOb.MultipleFields.GOODS_ID);
                                    String imgId = item.getField(CommonOb.MultipleFields.ID);
                                    // mark attribute images whose combination is unavailable
                                    if (unAbleAttrList != null) {
                                        // NUMBER holds a flag for whether this image's
                                        // "goodsId_imageId" pair is in the unavailable list. The
                                        // flag is rewritten on every pass, so it always follows
                                        // the popup's latest state.
                                        item.setField(CommonOb.MultipleFields.NUMBER,
                                                unAbleAttrList.contains(goodId + "_" + imgId));
                                    }
                                    if (goodId.equals(attrParentId) && imgId.equals(attrId)) {
                                        item.setField(CommonOb.MultipleFields.STATUS, isSelected);
                                        list.set(index, item);
                                        // On deselect the banner returns to type 1 and the loop
                                        // stops early. Images after this one keep their previous
                                        // STATUS.
                                        if(!isSelected){
                                            skubanner.setField("banner_type",1);
                                            mAdapter.setData(widgets.indexOf("banner"), skubanner);
                                            break;
                                        }

                                        // The banner index is 1-based, so the first SKU image
                                        // gives banner_sku_index 1. Type 2 switches the banner to
                                        // that SKU image.
                                        skubanner.setField("banner_sku_index",index+1);
                                        skubanner.setField("banner_type",2);

                                        mAdapter.setData(widgets.indexOf("banner"), skubanner);
                                    } else {
                                        item.setField(CommonOb.MultipleFields.STATUS, false);
                                        list.set(index, item);
                                    }
                                    index++;
                                }
                                temp.setField("sku_images", list);
                                mAdapter.setData(widgets.indexOf("sku_image"), temp);
                            }

                            @Override
                            public void onSkuSelected(com.qualeza.latte.ui.sku.Sku sku) {
                                mSku = sku;
                                if (mSku.isSelected()) {
                                    // An id of "0" marks an entry without a real SKU, so the
                                    // bottom diff fee falls back to the good-level diffFee.
                                    // Integer.valueOf throws if the id is not numeric.
                                    if (Integer.valueOf(mSku.getId()) != 0) {
                                        // Wholesale goods (isPiFa 1) keep their existing
                                        // diffFeeBottom when a real SKU is picked.
                                        if (isPiFa != 1) {
                                            diffFeeBottom = mSku.getDiffFee();

                                        }
                                    } else {
                                        diffFeeBottom = diffFee;

                                    }
                                    showStoreFirstOrderFee = mSku.getStorePrice();
                                    showShopFirstOrderFee = mSku.getSellingPrice();
                                    showButtons();

                                    mSeletedSkuId = mSku.getId();
                                    // The fee is only recalculated once a delivery address is
                                    // known.
                                    if (EmptyUtils.isNotEmpty(address_id)) {
                                        getDetailCaleFee();
                                    }

                                    if (virtualPreferentialSwitch == 1) {//虚拟优惠开启 修改价格
                                        MultipleItemEntity entity = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                                        entity.setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_SHOP_PRICE, sku.getIsMinSingleShopPrice());
                                        entity.setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_STORE_PRICE, sku.getIsMinSingleStorePrice());
                                        entity.setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, sku.getSingleStorePrice());
                                        entity.setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, sku.getSingleShopPrice());
                                        entity.setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH, virtualPreferentialSwitch);
                                        entity.setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_PRICE, sku.getVirtualDiscountMoney());
                                        // Member type 1 shows the selling price over the origin
                                        // price; any other type shows the store price over the
                                        // selling price.
                                        entity.setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? sku.getSellingPrice() : sku.getStorePrice());
                                        entity.setField(CommonOb.ExtendFields.EXTEND_81, mMemberType == 1 ? sku.getOriginPrice() : sku.getSellingPrice());
                                        entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, true);
                                        mAdapter.setData(widgets.indexOf("price"), entity);
                                    } else {

                                        MultipleItemEntity entity = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                                        entity.setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? sku.getSellingPrice() : sku.getStorePrice());
                                        entity.setField(CommonOb.ExtendFields.EXTEND_81, mMemberType == 1 ? sku.getOriginPrice() : sku.getSellingPrice());
                                        entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, true);
                                        mAdapter.setData(widgets.indexOf("price"), entity);
                                    }

                                } else {
                                    MultipleItemEntity entity = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                                    // Only this branch checks the price row for null. The other
                                    // price-row updates assume the row exists.
                                    if (entity != null) {
                                        entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, false);
                                        mAdapter.setData(widgets.indexOf("price"), entity);
                                    }
                                }
                            }

                            @Override
                            public void onSkuUnselected() {
                                // Clearing the selection resets the bottom bar to the good-level
                                // fees and marks the price row as having no selected SKU.
                                mSeletedSkuId = "";
                                if (EmptyUtils.isNotEmpty(address_id)) {
                                    getDetailCaleFee();
                                }
                                diffFeeBottom = diffFee;
                                showStoreFirstOrderFee = shopPrice;
                                showShopFirstOrderFee = storePrice;
                                showButtons();

                                MultipleItemEntity entity = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                                entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, false);
                                mAdapter.setData(widgets.indexOf("price"), entity);
                            }

                            @Override
                            public void onGoodDetailStandardText(String text) {
                                choose_pro = text;
                            }
                        });


                    pop.setmListener(new GoodStandardPop.OnStandardClickListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onInsuranceService(boolean isService) {
                            mInsurance = !isService ? 0 : 1;
                        }

                        @Override
                        public void onBlackButton(int buyNum, int skuPostion, int insurance) {
                            mInsurance = insurance;
                            checkSku(finalPop, skuPostion, buyNum, true);

                        }

                        @Override
                        public void onRedButton(final int buyNum, final int skuPostion, int insurance) {
                            mInsurance = insurance;
                            if (buyNum > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (buyNum < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }
                            checkSku(finalPop, skuPostion, buyNum,isAddcart);
                        }

                        @Override
                        public void onShopCartClick(final int buyNum, final int skuPostion, int insurance) {
                            mInsurance = insurance;
                            checkSku(finalPop, skuPostion, buyNum, true);
                        }
                        @Override
                        public void onRedButton(int num, int skuPostion, int oldPostion, int insurance) {
                            mInsurance = insurance;
                            if (num > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (num < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }
                            checkSku(finalPop, skuPostion, num,isAddcart);
                        }

                    });

                    pop.setOnGoodForGoosDetailListener(new GoodStandardPop.OnGoodForGoosDetailListener() {
                        @Override
                        public void onGetTextAndNumber(String chooseText, int number) {
                            mCartNumber  = number;
                            getDetailCaleFee();
                        }
                    });

                    this.goodSkuPop = pop;
                } else {
                    // The check-text listener is set again on reuse. The other listeners stay as
                    // first attached and keep the isAddcart value from that time.
                    goodSkuPop.setmCheckListener(new GoodStandardPop.OnAllCheckTextListener() {
                        @Override
                        public void onTextChange(String text) {
                            MultipleItemEntity temp = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_83,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }

                        @Override
                        public void onMaxCouponText(String text) {
                            MultipleItemEntity temp = (MultipleItemEntity) mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_84,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }
                    });

                    goodSkuPop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    // Cycle rules, insurance and purchase flags are re-read from the current
                    // response on every opening of the cached popup.
                    JSONObject cycle_reduce_rules = data.getJSONObject("cycle_reduce_rules");
                    String detail = EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString();
                    goodSkuPop.setCycleRule(detail, 1);
                    goodSkuPop.setLogistics_timeliness(logistics_timeliness);
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    goodSkuPop.setIsGoToShopCart(isGoToShopCart);
                    goodSkuPop.setFromType(1);
                    goodSkuPop.setInsuranceSelect(mInsurance);
                    goodSkuPop.isAddCart(isAddcart);
                    goodSkuPop.setKeyboardAdaptive(true);
                    goodSkuPop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);

                }
                // As with the multi-spec popup, it is shown only after initial setup has finished.
                if (!isInitPopSku) {
                    goodSkuPop.showPopupWindow();
                }
            }
        }
    }

}
