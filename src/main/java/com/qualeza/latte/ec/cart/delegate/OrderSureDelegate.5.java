package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.ec.config.util.AddressUtil;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 说明：确认订单
 */

public class OrderSureDelegate extends BaseEcActivity
        implements OrderSureAdapter.OnInsuranceListener, OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit
        , ReconfirmSurePopWindowV.RealCommit, OrderSureAdapter.OnExpandListener, CrossBorderPopWindow.ICommitCrossListener,OrderSureAdapter.OnSkuChangeListener
            ,OrderSureAdapter.OnClickDeleteGifListener
        {
    private int mType = 1;
    private OrderSureAdapter mAdapter = null;
    private List<MultipleItemEntity> dataList = new ArrayList<>();
    private int isInsurance;
    private int skuId = 0;


    private boolean buy_insurance_2 = false;//标记购物车保险
    /**
     * "-1" means no cross-border identity is chosen for this order.
     */
    private String cross_border_id = "-1";
    private int page = 1;
    private CrossBorderPopWindow crossPop = null;
    private String name;
    private boolean isOpenDialog = false;
    private void showMultipleStandardDialog(final com.alibaba.fastjson.JSONObject ob, final MultipleItemEntity itemEntity, MultipleItemEntity tt) {
        final int number = itemEntity.getField("number");
        final String goodsId = itemEntity.getField(ShopCartItemFields.GOODS_ID);

        final boolean support_insurance = ob.getBooleanValue("is_support_insurance");
        final boolean is_give_insurance = ob.getBooleanValue("is_give_insurance");
        final int is_credit = ob.getIntValue("is_credit");
        final double insurance_fee = ob.getDoubleValue("insurance_fee");
        final boolean isNormal = tt.getField(MultipleFields.STATUS);

        final String goodsSkuId = itemEntity.getField(GoodFields.ID);
        final int single_max = ob.getIntValue("single_max");//    单笔购物车最大购买数size
        // A minimum of 0 from the server is raised to 1, so the chooser never allows buying zero
        // items.
        final int single_min = ob.getIntValue("single_min") == 0 ? 1 : ob.getIntValue("single_min");//    单笔购物车最小购买数量size
        final int limit_max = ob.getIntValue("limit_max");
        final int day_max = ob.getIntValue("day_max");
        final int zu_num = ob.getIntValue("zu_num");
        // The chooser opens with the item's current count and SKU id so it starts from what is
        // already in the order.
        final GoodStandardWithMutilPopV pop = new GoodStandardWithMutilPopV(mContext, is_credit, null,  goodsSkuId,goodsId+"", "", 13, number,-1,false);
        pop.setBuyNumbers(single_min, single_max, limit_max, day_max, zu_num);
        pop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
            @Override
            public void onRedButton(int count, int skuId, int insurancesel) {
                checkSkuInfo(goodsId, skuId, count);
                // Any nonzero insurance choice marks the cart item as insured; both red-button
                // variants do the same, and the index from the second is not used.
                buy_insurance_2 = insurancesel != 0;
                if (pop != null) {
                    pop.dismiss();
                }
            }

            @Override
            public void onRedButton(int count, int skuId, int oindex, int insurancesel) {
                checkSkuInfo(goodsId, skuId, count);
                buy_insurance_2 = insurancesel != 0;
                if (pop != null) {
                    pop.dismiss();
                }
            }

            @Override
            public void onBlackButton(int count, int skuId, int insurancesel) {
            }

            @Override
            public void onClose() {

            }
        });
        pop.setInsuranceInfo(support_insurance, insurance_fee, is_give_insurance);
        pop.isAddCard(true);//增加购物车
        //购物车默认都是单品保险
        pop.setInsuranceSelect(is_give_insurance?1:(isNormal?1:0));
        pop.showPopupWindow();
    }

    @Override
    public void onChangeSku(MultipleItemEntity itemEntity, MultipleItemEntity tt) {
        //弹出规格框,改变当前的设计
        showStandard(itemEntity, tt);
    }

            @Override
            public void onDeleteGif() {
                //当删除赠品的时候已经取消选中的赠品
                clearGifMode(mType,false);
            }

            private void getCross_list(){
        Call c= RestClient.builder()
                .url("v1/member-address/cross-border-list")
                .params("page", page)
                .params("page_size", 30)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject mainOb = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject dataOb = mainOb.getJSONObject("data");
                        JSONArray arr = dataOb.getJSONArray("data");
                        // A missing data array counts as an empty page rather than failing.
                        int len = arr == null ? 0 : arr.size();
                        List<MultipleItemEntity> infos = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            com.alibaba.fastjson.JSONObject jsonObject = arr.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("real_name");
                            String card = jsonObject.getString("id_card_display");
                            MultipleItemEntity infoItemEntity = MultipleItemEntity.builder()
                                    .setField(MultipleFields.ID, id)
                                    .setField(MultipleFields.NAME, name)
                                    .setField(MultipleFields.TEXT, card)
                                    .build();
                            infos.add(infoItemEntity);
                        }
                        // Entries accumulate across pages in dataList, which the popup list and
                        // the name match both read.
                        dataList.addAll(infos);

                        // Automatic matching only runs while the selection dialog is not open, so
                        // a page loaded for the dialog does not overwrite a choice the user is
                        // making.
                        if(!isOpenDialog){
                            // This uses the name field, not the name local declared inside the
                            // loop above; the match is searched over every entry loaded so far,
                            // not just this page.
                            MultipleItemEntity entity = AddressUtil.getVagueSameList(name, dataList);
                            if (entity != null) {
                                if (mAdapter != null) {
                                    List<MultipleItemEntity> list = mAdapter.getData();
                                    String id = entity.getField(CommonFields.ID);
                                    String name = entity.getField(MultipleFields.NAME);
                                    String card = entity.getField(MultipleFields.TEXT);
                                    int size = list == null ? 0 : list.size();
                                    for (int i = 0; i < size; i++) {
                                        // Item type 996 marks the cross-border identity row in the
                                        // order list; every such row gets the matched id, name and
                                        // card, and cross_border_id follows the last one set.
                                        if (list.get(i).getItemType() == 996) {
                                            MultipleItemEntity multipleItemEntity = list.get(i);
                                            multipleItemEntity.setField(CommonFields.ID, id);
                                            multipleItemEntity.setField(MultipleFields.NAME, name);
                                            multipleItemEntity.setField(CommonFields.TEXT, card);
                                            cross_border_id = id;
                                            mAdapter.setData(i, multipleItemEntity);
                                        }
                                    }
                                }
                            }
                        }
                        if (crossPop != null) {
                            // An empty page tells the popup list there is nothing more to load;
                            // any other page only completes the current load, so paging stops only
                            // after one empty request.
                            if (len == 0) {
                                if (crossPop.mAdapter != null)
                                    crossPop.mAdapter.loadMoreEnd(true);
                            } else {
                                if (crossPop.mAdapter != null)
                                    crossPop.mAdapter.loadMoreComplete();
                            }
                            // This call is outside the null check on crossPop.mAdapter, so it
                            // expects that adapter to exist whenever crossPop does.
                            crossPop.mAdapter.notifyDataSetChanged();
                            // The page only advances while the popup exists, so loads made without
                            // it fetch the same page again and append its entries to dataList
                            // again.
                            page++;
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Kept in mCalls so the request can be tracked along with the activity's other calls.
        mCalls.add(c);
    }

    private void delete_CrossListItem(String id, final int position){
        Call c = RestClient.builder()
                .url("v1/member-address/del-cross-border")
                .params("id", id)
                .success(response -> {
                    // The row is read before the null check on crossPop, so a null crossPop fails
                    // here rather than being skipped below; position must still match the row the
                    // delete was started for.
                    MultipleItemEntity e = crossPop.mAdapter.getData().get(position);
                    if (crossPop != null && crossPop.mAdapter != null) {
                        crossPop.mAdapter.remove(position);
                        if (mAdapter != null) {
                            List<MultipleItemEntity> remove_list = crossPop.mAdapter.getData();
                            int removeLen = remove_list.size();
                            // When the last cross-border entry is gone, the order's 996 row is
                            // reset to an empty identity with id -1 and the callback returns at
                            // the first 996 row, so the later same-entry check never runs.
                            if (removeLen == 0) {
                                cross_border_id = "-1";
                                List<MultipleItemEntity> add_list = mAdapter.getData();
                                int len = add_list == null ? 0 : add_list.size();
                                for (int i = 0; i < len; i++) {
                                    if (add_list.get(i).getItemType() == 996) {
                                        MultipleItemEntity add = add_list.get(i);
                                        add.setField(CommonFields.ID, -1);
                                        add.setField(MultipleFields.NAME, "");
                                        add.setField(CommonFields.TEXT, "");
                                        mAdapter.setData(i, add);
                                        return;
                                    }
                                }
                            }
                            // Only when the deleted entry was the one chosen for this order does
                            // the selection move, falling back to the first remaining entry, or to
                            // "-1" with empty name and text if none is left.
                            if (isSameCrossOrder(e)) {
                                cross_border_id = "-1";
                                String name = "";
                                String text = "";
                                if (remove_list != null && remove_list.size() > 0) {
                                    MultipleItemEntity removeAddress = remove_list.get(0);
                                    cross_border_id = removeAddress.getField(CommonFields.ID);
                                    name = removeAddress.getField(MultipleFields.NAME);
                                    text = removeAddress.getField(CommonFields.TEXT);
                                }
                                List<MultipleItemEntity> list = mAdapter.getData();
                                int size = list == null ? 0 : list.size();
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).getItemType() == 996) {
                                        MultipleItemEntity multipleItemEntity = list.get(i);
                                        multipleItemEntity.setField(CommonFields.ID, cross_border_id);
                                        multipleItemEntity.setField(MultipleFields.NAME, name);
                                        multipleItemEntity.setField(CommonFields.TEXT, text);
                                        mAdapter.setData(i, multipleItemEntity);
                                    }
                                }
                            }
                        }
                    }

                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(c);
    }
}
