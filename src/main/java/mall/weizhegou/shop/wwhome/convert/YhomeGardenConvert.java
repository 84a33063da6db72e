/*
 * Builds a visitor's view of another orchard from record_info alone: it reuses records, sets
 * EXTEND_16 to true on every fruit and puts them into one 2225 section with EXTEND_15 0. A later
 * page adds the fruit to the RIGHT list of the adapter's first section instead, relying on the
 * page and adapter set through the inherited setters.
 */
package mall.weizhegou.shop.wwhome.convert;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Another member's orchard (v1/wei-handle/other-garden) as one harvest section (2225) of
 * PopMyGardenAdapter; their orders are not shown to a visitor.
 */
public class YhomeGardenConvert extends WhomeGardenConvert {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        JSONObject data = JSONObject.parseObject(getJsonData()).getJSONObject("data");
        List<MultipleItemEntity> fruits = records(data.getJSONArray("record_info"));
        // EXTEND_16 is set after records has built each row, so only this view carries it.
        for (MultipleItemEntity fruit : fruits) {
            fruit.setField(CommonOb.ExtendFields.EXTEND_16, true);
        }
        if (page > 1 && adapter != null && adapter.getData().size() > 0) {
            // The first section is used because it is the only section this converter ever adds.
            List<MultipleItemEntity> list = adapter.getData().get(0).getField(CommonOb.MultipleFields.RIGHT);
            list.addAll(fruits);
            adapter.notifyDataSetChanged();
            return ENTITIES;
        }
        ENTITIES.add(MultipleItemEntity.builder().setItemType(2225)
                .setField(CommonOb.MultipleFields.RIGHT, fruits)
                .setField(CommonOb.ExtendFields.EXTEND_15, 0).build());
        return ENTITIES;
    }
}
