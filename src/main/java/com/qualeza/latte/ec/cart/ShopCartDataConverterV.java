/*
 * Turns a shopping-cart JSON response into recycler rows. The `list` entries become selectable
 * cart rows, and the `invalid_list` entries follow under a header that shows their count. A
 * placeholder row is added when both arrays are empty or absent. While it walks the valid rows,
 * convert adds the two-decimal subtotals of checked rows to total_price. It also records each
 * row's timeout in milliseconds in mTimes, keyed by the row's position. Callers read both values
 * after the call.
 */
package com.qualeza.latte.ec.cart;

import android.util.SparseLongArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ShopCartDataConverterV extends DataConverter {
    private List<Integer> ids;
    /**
     * Maps each valid row's position in `list` to its `time_out` value converted to milliseconds,
     * so callers can look up a row's timer by the same POSITION stored on its entity.
     */
    private SparseLongArray mTimes = new SparseLongArray();
    /**
     * Starts at 0. Convert only adds to it, one rounded subtotal per row whose `was_checked` is
     * true.
     */
    public double total_price = 0;

    public SparseLongArray getmTimes() {
        return mTimes;
    }

    /**
     * Swaps in a caller-supplied map. Later convert calls append into whichever map is current.
     */
    public void setmTimes(SparseLongArray mTimes) {
        this.mTimes = mTimes;
    }

    /**
     * Returns this so the setter can be chained with other calls on the converter.
     */
    public ShopCartDataConverterV setIds(List<Integer> ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String text = getJsonData();

        // The response must contain a `data` object, because `getJSONArray` is called on it right
        // away. The two arrays inside it may be missing; the sizes below treat a missing array as
        // size 0.
        JSONObject parse = JSON.parseObject(text);

        JSONObject data = parse.getJSONObject("data");

        JSONArray array = data.getJSONArray("list");
        JSONArray invalid_array = data.getJSONArray("invalid_list");

        final int array_size = array == null ? 0 : array.size();
        final int invalid_array_size = invalid_array == null ? 0 : invalid_array.size();

        // The type-108 placeholder is inserted at index 0 only when neither array has entries. For
        // example, a response whose `list` is `[]` and whose `invalid_list` is absent gets just
        // this one row.
        if (EmptyUtils.isEmpty(array) && EmptyUtils.isEmpty(invalid_array)) {
            final MultipleItemEntity entity_h = MultipleItemEntity.builder()
                    .setItemType(108)
                    .build();

            entity_h.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
            ENTITIES.add(0, entity_h);
        }
        for (int i = 0; i < array_size; i++) {
            final JSONObject data_object = array.getJSONObject(i);

            final String thumb = data_object.getString("thumb");
            final String title = data_object.getString("properties_name");
            data_object.getString("properties");
            final String desc = data_object.getString("title");
            final int zu_num = data_object.getIntValue("zu_num");
            final int goodsId = data_object.getIntValue("goods_id");
            final int id = data_object.getIntValue("id");
            final int count = data_object.getIntValue("nums");
            final int goods_num = data_object.getIntValue("stock");
            final int status = data_object.getIntValue("status");
            // A missing or zero `single_min` is read as 0 and replaced by 1, so the minimum
            // purchase quantity is always at least one.
            final int single_min = data_object.getIntValue("single_min") == 0 ? 1 : data_object.getIntValue("single_min");
            final int single_max = data_object.getIntValue("single_max");
            final int limit_max = data_object.getIntValue("limit_max");
            final int day_max = data_object.getIntValue("day_max");
            final int is_credit = data_object.getIntValue("is_credit");
            final String sku_id = data_object.getString("sku_id");
            int is_insurance = data_object.getIntValue("is_insurance");
            int is_give_insurance = data_object.getIntValue("is_give_insurance");
            double price = data_object.getDoubleValue("shop_price");
            double insurance_fee = data_object.getDoubleValue("insurance_fee");

            boolean isSelected = false;
            boolean selected_p = data_object.getBooleanValue("was_checked");
            if (selected_p) {
                isSelected = true;
                // Building BigDecimals from the decimal strings keeps the product exact. For
                // example, price 0.1 times count 3 gives 0.3, whereas the raw double product would
                // be 0.30000000000000004. The product is then rounded HALF_UP to two places, so
                // 19.995 × 1 becomes 20.00 before it is added to total_price.
                BigDecimal number = new BigDecimal(Double.toString(price));
                BigDecimal number_product = new BigDecimal(Integer.toString(count));
                BigDecimal new_number = number.multiply(number_product);

                // 选中商品的小计，保留两位小数后计入总价
                double sub_price = Double.valueOf(PayUtil.formatToNumber(new BigDecimal(Double.toString(0D))
                        .add(new_number)
                        .setScale(2, RoundingMode.HALF_UP)
                        .stripTrailingZeros().doubleValue(), 2));
                total_price += sub_price;
            }

            // `time_out` is scaled from seconds to milliseconds, so 120 becomes 120000. It is
            // keyed by i, which rises with each row, so the appends go in ascending key order.
            final long times = data_object.getLongValue("time_out") * 1000;
            //存入时间
            mTimes.append(i, times);
            // When the insurance is given away, the stored fee (EXTEND_2) is forced to 0 whatever
            // `insurance_fee` holds.
            if (is_give_insurance == 1) {
                insurance_fee = 0;
            }

            // Rules are read only when `cycle_reduce_switch` is 1. Otherwise they stay null, and
            // the entity gets an empty string instead of JSON text.
            JSONObject cycleReduceRules = null;
            int cycleReduceSwitch = data_object.getIntValue("cycle_reduce_switch");
            if (cycleReduceSwitch == 1) {
                cycleReduceRules = data_object.getJSONObject("cycle_reduce_rules");
            }
            // Each valid row is item type 6 and spans 12 columns. CYCLE_IS_HAVE_CYCLE is read from
            // the outer `data` object, so it is the same on every row. LAST_ITEM_POSITION is true
            // only for the final index; with three rows, only i = 2 gets it. The checked flag is
            // stored under both IS_SELECTED and EXTEND_84.
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 6)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, id)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                    .setField(CommonOb.ShopCartItemFields.TITLE, desc)
                    .setField(CommonOb.ExtendFields.EXTEND_9, data_object.getString("platform_type"))
                    .setField(CommonOb.ShopCartItemFields.DESC, title)
                    .setField(CommonOb.ShopCartItemFields.COUNT, count)
                    .setField(CommonOb.ShopCartItemFields.PRICE, price)
                    .setField(CommonOb.ShopCartItemFields.IS_SELECTED, selected_p)
                    .setField(CommonOb.ShopCartItemFields.POSITION, i)
                    .setField(CommonOb.ShopCartItemFields.GOODS_ID, goodsId)
                    .setField(CommonOb.ShopCartItemFields.PROPERTIES_ID, title)
                    .setField(CommonOb.ShopCartItemFields.SKU_ID, goods_num)
                    .setField(CommonOb.ShopCartItemFields.ZU_NUM, zu_num)
                    .setField(CommonOb.MultipleFields.STATUS, status)
                    .setField(CommonOb.ShopCartItemFields.SINGLE_MIN, single_min)
                    .setField(CommonOb.ShopCartItemFields.SINGLE_MAX, single_max)
                    .setField(CommonOb.ShopCartItemFields.LIMIT_MAX, limit_max)
                    .setField(CommonOb.ShopCartItemFields.DAY_MAX, day_max)
                    .setField(CommonOb.MultipleFields.TAG, false)
                    .setField(CommonOb.MultipleFields.TIME, times)
                    .setField(CommonOb.ExtendFields.EXTEND_1, is_insurance)
                    .setField(CommonOb.ExtendFields.EXTEND_2, insurance_fee)
                    .setField(CommonOb.ExtendFields.EXTEND_15, is_give_insurance)
                    .setField(CommonOb.ExtendFields.EXTEND_99, sku_id)
                    .setField(CommonOb.GoodFields.IS_CREDIT, is_credit)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH, cycleReduceSwitch)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_RULE, EmptyUtils.isEmpty(cycleReduceRules) ? "" : cycleReduceRules.toJSONString())
                    .setField(CommonOb.GoodFields.CYCLE_IS_HAVE_CYCLE, data.getIntValue("is_have_cycle"))
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_IS_MIN_PRICE, data_object.getIntValue("cycle_reduce_is_min_price"))
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_MESSAGE, data_object.getString("cycle_reduce_message"))
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_IS_SHOW_AFTER_COUPON, data_object.getIntValue("cycle_reduce_is_show_after_coupon"))
                    .setField(CommonOb.GoodFields.LAST_ITEM_POSITION, i == (array_size - 1))
                    .setField(CommonOb.ExtendFields.EXTEND_84, isSelected)
                    .build();

            ENTITIES.add(entity);
        }

        // The type-7 header goes after all valid rows and carries the invalid count in NUMBER. It
        // is added only when at least one invalid entry exists.
        if (invalid_array_size > 0) {
            final MultipleItemEntity entity_h1 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 7)
                    .setField(CommonOb.MultipleFields.NUMBER, invalid_array_size)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();
            ENTITIES.add(entity_h1);
        }
        // Invalid entries become type-88 rows with just id, goods id, image, title, price and
        // platform type. They take their title from `title` and set neither a position nor a
        // timer.
        for (int i = 0; i < invalid_array_size; i++) {
            final JSONObject delete_data_object = invalid_array.getJSONObject(i);

            final String thumb = delete_data_object.getString("thumb");
            final String title = delete_data_object.getString("title");
            final int id = delete_data_object.getIntValue("id");
            final int goodsId = delete_data_object.getIntValue("goods_id");
            final double price = delete_data_object.getDoubleValue("shop_price");

            final MultipleItemEntity delete_entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 88)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, id)
                    .setField(CommonOb.ShopCartItemFields.GOODS_ID, goodsId)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                    .setField(CommonOb.MultipleFields.TITLE, title)
                    .setField(CommonOb.ShopCartItemFields.PRICE, price)
                    .setField(CommonOb.ExtendFields.EXTEND_9, delete_data_object.getString("platform_type"))
                    .build();
            ENTITIES.add(delete_entity);
        }

        // The rows come out in this order: the optional placeholder, the valid rows in response
        // order, the invalid header, then the invalid rows.
        return ENTITIES;
    }
}
