/*
 * Turns a JSON address response into display rows for an address list, marking which addresses are
 * already stored locally and which one is currently selected. Callers set the selected id with
 * setAddressId and the stored rows with setDbList before calling convert, because convert reads
 * both fields. Each entry under data.items becomes one MultipleItemEntity of item type 1 in the
 * inherited ENTITIES list. convert clears that list, refills it and returns it rather than a new
 * list, and moves the selected address to its head.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressListDataConverter extends DataConverter {
    /**
     * Id of the address to mark as selected. The default 0 selects nothing, because convert also
     * requires it to be greater than 0.
     */
    private int addressId;
    /**
     * Rows already held locally, compared by MultipleFields.ID against each parsed id; when this
     * is null or empty, every parsed address counts as new.
     */
    private List<MultipleItemEntity> dbList;

    /**
     * Returns this so the call can be chained on the converter.
     */
    public AddressListDataConverter setDbList(List<MultipleItemEntity> dbList) {
        this.dbList = dbList;
        return this;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject jsonObject = JSON.parseObject(jsonData);
            JSONArray dataArray = jsonObject.getJSONObject("data").getJSONArray("items");
            // A missing items array gives size 0 and leaves ENTITIES empty.
            int size = (dataArray == null) ? 0 : dataArray.size();
            int pos = -1;
            for (int i = 0; i < size; i++) {
                JSONObject data = dataArray.getJSONObject(i);
                // getIntValue yields 0 for a missing key, so an item without is_default is not
                // default and an item without id gets id 0.
                final int isDefault = data.getIntValue("is_default");
                final int id = data.getIntValue("id");
                final String name = data.getString("name");
                final String fullAddress = data.getString("full_address");
                final String address = data.getString("address");
                final String idCard = data.getString("id_card");
                final String phone = data.getString("phone");
                final String address_tag_desc = data.getString("address_tag_desc");
                final String relation_tag_desc = data.getString("relation_tag_desc");
                boolean isNew = true;//是否需要插入数据库

                if(dbList != null && dbList.size()>0){
//数据库中已有该地址时不再视为新地址
                    for(MultipleItemEntity deliveryModel : dbList){
                        // The loop does not stop at the first match; any match, duplicates
                        // included, only sets isNew to false, which ends up in EXTEND_14.
                        if((Integer) deliveryModel.getField(CommonOb.MultipleFields.ID) == id){
                            isNew = false;
                        }
                    }

                }

                boolean isSelected = false;
                // With addressId 12 and items with ids 5, 9 and 12, the third item is flagged
                // selected and pos becomes 2; if ids repeat, pos keeps the last match.
                if (id == addressId && addressId > 0) {
                    isSelected = true;
                    pos = i;
                }
                final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .setField(CommonOb.MultipleFields.TAG, (isDefault != 0))
                        .setField(CommonOb.AddressListFields.DEFAULT, (isDefault != 0))
                        .setField(CommonOb.AddressListFields.NAME, name)
                        .setField(CommonOb.AddressListFields.PHONE, phone)
                        .setField(CommonOb.AddressListFields.PROVINCE, data.getString("province"))
                        .setField(CommonOb.AddressListFields.CITY, data.getString("city"))
                        .setField(CommonOb.AddressListFields.DISTRICT, data.getString("district"))
                        .setField(CommonOb.AddressListFields.FULL_ADDRESS, fullAddress)
                        .setField(CommonOb.AddressListFields.IDCARD, idCard)
                        .setField(CommonOb.ExtendFields.EXTEND_1, address_tag_desc)
                        .setField(CommonOb.ExtendFields.EXTEND_2, relation_tag_desc)
                        .setField(CommonOb.ExtendFields.EXTEND_17, false)
                        .setField(CommonOb.ExtendFields.EXTEND_99, false)
                        .setField(CommonOb.ExtendFields.EXTEND_98, isSelected)
                        .setField(CommonOb.ExtendFields.EXTEND_95, data.getString("province_id"))
                        .setField(CommonOb.ExtendFields.EXTEND_94, data.getString("city_id"))
                        .setField(CommonOb.ExtendFields.EXTEND_93, data.getString("district_id"))
                        .setField(CommonOb.ExtendFields.EXTEND_14, isNew)
                        .setField(CommonOb.AddressListFields.ADDRESS, address)
                        .build();
                ENTITIES.add(multipleItemEntity);
            }
            // Position 0 is skipped because that row already leads; in the example above the order
            // becomes 12, 5, 9.
            if(pos >0){
                MultipleItemEntity address = ENTITIES.get(pos);
                ENTITIES.remove(pos);
                ENTITIES.add(0, address);
            }

        }

        return ENTITIES;
    }

    /**
     * Takes effect only for conversions run after this call.
     */
    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

}
