package com.qualeza.latte.ec.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.Rxtimer;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore,OnRefreshListener {

    Rxtimer rxtimer;
    String mSeletedSkuId = "";//当前选中的SkuId
    private GoodDetailAdapter mAdapter = null;
    private int mCartNumber = 1;
    private int page = 1;
    private int is_combine_sku = 0;
    private List<String> widgets = new ArrayList<>();

    private String address_id="";
    private String full_address="";
    private String address_name="";
    private String freight_fee="";
    private String freight_fee_str="";
    public int id_2;


    /**
     * Returns the sku to preselect, or "" when none qualifies. A sku qualifies only if
     * is_combine_sku is 0 and it has stock above 0.
     */
    private String getSelectedSkuId(JSONObject goodObj) {
        if(is_combine_sku==0){
            JSONArray skuArray = goodObj.getJSONArray("skuData");
            int size = skuArray == null ? 0 : skuArray.size();
            String paramsSkuId = "";
            String skuId = "";
            String propName = "";
            // A single sku is chosen automatically, but only while it is in stock.
            if (size == 1) {
                JSONObject oneInfo = skuArray.getJSONObject(0);
                int stock = oneInfo.getIntValue("stock");
                if (stock > 0) {
                    skuId = oneInfo.getString("id");
                    propName = oneInfo.getString("properties_name");
                }
            } else {
                // paramsSkuId is always "" at this point, so this branch never runs and multi-sku
                // goods return "".
                if (!TextUtils.isEmpty(paramsSkuId)) {
                    //多个规格，寻找是否有传递过来的规格
                    //循环比对后，寻找库存。
                    for (int i = 0; i < size; i++) {
                        JSONObject skuInfo = skuArray.getJSONObject(i);
                        propName = skuInfo.getString("properties_name");
                        String id = skuInfo.getString("id");
                        int stock = skuInfo.getIntValue("stock");
                        if (id.equals(paramsSkuId) && stock > 0) {
                            skuId = paramsSkuId;
                            break;
                        }
                    }
                }
            }
            try {
                // This step only builds up propName, which is local and discarded. The return
                // value does not depend on it.
                if (TextUtils.isEmpty(skuId) && TextUtils.isEmpty(propName)) {
                    JSONArray propArray = goodObj.getJSONArray("properties");
                    int parms = propArray == null ? 0 : propArray.size();
                    for (int i = 0; i < parms; i++) {
                        String attr_name = propArray.getJSONObject(i).getString("attr_name");
                        propName += attr_name;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return skuId;
        }

        return "";
    }

    private void getBuyListInfoUp() {
        rxtimer = new Rxtimer();
        // Every 60 seconds the buyer list is fetched again and the "other_buyer" row is refreshed.
        // Polling stops only when the server reports is_show_buyer as 0 or when a request fails.
        rxtimer.interval(60000L, number -> {
            Call call = RestClient.builder().url("v1/goods/buyer-list").params("goods_id",id_2)
                    .success(response -> {
                        JSONObject jsonInfo = JSON.parseObject(response).getJSONObject("data");
                        JSONArray buyerList = jsonInfo.getJSONArray("buyers");
                        String buyer_num_format = jsonInfo.getString("buyer_num_format");
                        int isBuy = jsonInfo.getIntValue("is_show_buyer");
                        if (isBuy == 0) {
                            rxtimer.cancel();
                            return;
                        }

                        int bh = buyerList == null ? 0 : buyerList.size();
                        List<MultipleItemEntity> stringList = new ArrayList<>();
                        for (int i = 0; i < bh; i++) {
                            JSONObject memList = buyerList.getJSONObject(i);
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();

                            entity.setField(CommonOb.MultipleFields.NAME, memList.getString("username"));
                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, memList.getString("avatar"));
                            entity.setField(CommonOb.GoodFields.NUMBER, memList.getString("goods_num"));
                            stringList.add(entity);
                        }
                        // The positions in widgets are used directly as adapter positions. Each
                        // insert into mAdapter must therefore be mirrored in widgets, or later
                        // indexOf lookups will point at the wrong row.
                        if (widgets.contains("other_buyer")) {
                            int index = widgets.indexOf("other_buyer");
                            MultipleItemEntity entity = mAdapter.getItem(index);
                            entity.setField(CommonOb.GoodFields.NUMBER, buyer_num_format);
                            entity.setField(CommonOb.CommonFields.LIST, stringList);
                            mAdapter.setData(index, entity);
                        } else {
                            // The buyer row goes before "question_answer", or just after the first
                            // anchor found in this priority order. If no anchor is present,
                            // indexOf("go_home") returns -1, so the row goes to position 0.
                            int last_js = 0;

                            if (widgets.contains("question_answer")) {
                                last_js = widgets.indexOf("question_answer");
                            } else if (widgets.contains("recommend_good")) {
                                last_js = widgets.indexOf("recommend_good") + 1;
                            } else if (widgets.contains("parameter_thumb")) {
                                last_js = widgets.indexOf("parameter_thumb") + 1;
                            } else if (widgets.contains("service_project")) {
                                last_js = widgets.indexOf("service_project") + 1;
                            } else if (widgets.contains("ai")) {
                                last_js = widgets.indexOf("ai") + 1;
                            } else if (widgets.contains("detail_good_report")) {
                                last_js = widgets.indexOf("detail_good_report") + 1;
                            } else {
                                last_js = widgets.indexOf("go_home") + 1;
                            }
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 6661);
                            entity.setField(CommonOb.GoodFields.NUMBER, buyer_num_format);
                            entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                            entity.setField(CommonOb.CommonFields.LIST, stringList);
                            mAdapter.addData(last_js, entity);
                            // The tag is appended at the end of widgets, while the row itself was
                            // inserted at last_js. Its widgets index therefore matches its adapter
                            // position only when last_js is the end of the list.
                            widgets.add("other_buyer");

                        }
                    }).error(new GlobleError() {
                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            rxtimer.cancel();
                        }
                    }).build().get();
            // The call is kept in mCalls along with the other requests.
            mCalls.add(call);
        });
    }

    /**
     * Reloads the address list and adopts the entry whose id equals update_id. If no id matches,
     * the current address is kept and no freight request is made.
     */
    private void updateAdrressListUser(String update_id) {
        if(!TextUtils.isEmpty(DataBaseUtil.getToken())) {
            Call call = RestClient.builder().url("v1/member-address/list")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject addressObj = JSON.parseObject(response).getJSONObject("data");
                            if(EmptyUtils.isNotEmpty(addressObj)) {
                                JSONArray addressList = addressObj.getJSONArray("items");
                                int size = addressList == null ? 0 : addressList.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject oneInfo = addressList.getJSONObject(i);
                                    if(EmptyUtils.isNotEmpty(oneInfo)){
                                        String id = oneInfo.getString("id");
                                        // update_id must not be null here, since equals is called
                                        // on it.
                                        if(update_id.equals(id)){
                                            address_id=oneInfo.getString("id");
                                            getFullAddressNoDetail(oneInfo);
                                            address_name=oneInfo.getString("name");
                                            if(EmptyUtils.isNotEmpty(address_id)){
                                                getDetailCaleFee();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }).error(new GlobleError()).build().get();
            mCalls.add(call);
        }

    }

    /**
     * Joins province, city and district with no separator, skipping any empty part. For example,
     * "A" + "" + "C" gives "AC". If all three parts are empty, the previous full_address is left
     * unchanged.
     */
    private void getFullAddressNoDetail(JSONObject jsonObject) {
        StringBuffer stringBuffer = new StringBuffer();
        String province = jsonObject.getString("province");
        String city = jsonObject.getString("city");
        String area = jsonObject.getString("district");
        if(EmptyUtils.isNotEmpty(province)){
            stringBuffer.append(province);
        }
        if(EmptyUtils.isNotEmpty(city)){
            stringBuffer.append(city);
        }
        if(EmptyUtils.isNotEmpty(area)){
            stringBuffer.append(area);
        }
        String full = stringBuffer.toString();
        if(EmptyUtils.isNotEmpty(full)){
            full_address=full;
        }
    }

    /**
     * With no saved token no request is sent. Otherwise the first address returned becomes the
     * default delivery address.
     */
    private void getAddressListUser() {
        if(!TextUtils.isEmpty(DataBaseUtil.getToken())) {
            Call call = RestClient.builder().url("v1/member-address/list").params("page", page).params("pageNum", 1)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject addressObj = JSON.parseObject(response).getJSONObject("data");
                            if(EmptyUtils.isNotEmpty(addressObj)) {
                                JSONArray addressList = addressObj.getJSONArray("items");
                                int size = addressList == null ? 0 : addressList.size();
                                // An empty list leaves address_id and the other address fields
                                // untouched.
                                if (size != 0) {
                                    JSONObject oneInfo = addressList.getJSONObject(0);
                                    address_id=oneInfo.getString("id");
                                    getFullAddressNoDetail(oneInfo);
                                    address_name=oneInfo.getString("name");
                                    if(EmptyUtils.isNotEmpty(address_id)){
                                        getDetailCaleFee();
                                    }
                                }
                            }
                        }
                    }).error(new GlobleError()).build().get();
            mCalls.add(call);
        }

    }

    /**
     * Claims a coupon and then redisplays the coupons. Error code 40011 also triggers a redisplay,
     * before the normal error handling runs.
     */
    public void getCoupon(int coupon_id) {
        Call call = RestClient.builder().url("v1/coupon/ajax-get").loader(mContext).params("ids", coupon_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                        getCouponDisplay(996);
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (code == 40011) {
                            getCouponDisplay(996);
                        }
                        super.onError(code, msg);
                    }
                }).build().get();
        mCalls.add(call);
    }

    /**
     * Freight depends on the goods, address, quantity and selected sku. It must be requested again
     * whenever any of these changes.
     */
    private void getDetailCaleFee() {
        // Without an address there is nothing to price.
        if(EmptyUtils.isEmpty(address_id)){
            return;
        }
        Call call = RestClient.builder().url("v1/goods/calc-freight-fee").params("goods_id", id_2).params("address_id", address_id).params("nums", mCartNumber).params("sku_id",mSeletedSkuId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject addressObj = JSON.parseObject(response).getJSONObject("data");
                        if(EmptyUtils.isNotEmpty(addressObj)) {
                            freight_fee=addressObj.getString("freight_fee");
                            freight_fee_str=addressObj.getString("freight_fee_str");
                            int supportd=addressObj.getIntValue("is_support_delivery");
                            // If the address cannot be delivered to, the address fields and the
                            // freight text are cleared. freight_fee itself keeps the value
                            // returned by the server.
                            if(supportd==0){
                                address_id="";
                                freight_fee_str="";
                                full_address="";
                                address_name="";
                            }

                        }
                        // This runs even when data is empty, so the view is refreshed with
                        // whatever state is left.
                        updateByPopDismiss();
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

}
