/*
 * Builds the orchard's sections from one page of the answer, using records to turn both arrays
 * into type 0 rows. On the first page, or when no adapter with data has been set, it appends a
 * 1111 section holding the trees in LEFT and then a 2222 section holding the fruit in RIGHT. On a
 * later page it adds the new rows to the lists of the sections the adapter already shows,
 * refreshes the adapter and adds no sections. setPage and setAdapter must be called before convert
 * for that second path to apply; YhomeGardenConvert reuses both fields and records.
 */
package mall.weizhegou.shop.wwhome.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.adapter.PopMyGardenAdapter;

/**
 * The member's own orchard (v1/wei-handle/my-garden) as PopMyGardenAdapter's sections: the trees
 * growing (1111) and the fruit harvested (2222). A later page's records join the sections shown.
 */
public class WhomeGardenConvert extends DataConverter {
    /**
     * Starts at 1; any value above 1 makes convert append to the adapter's sections.
     */
    protected int page = 1;
    /**
     * Null keeps convert on the first-page path, whatever the page.
     */
    protected PopMyGardenAdapter adapter;

    public void setPage(int page) {
        this.page = page;
    }

    public void setAdapter(PopMyGardenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        JSONObject data = JSONObject.parseObject(getJsonData()).getJSONObject("data");
        List<MultipleItemEntity> trees = records(data.getJSONArray("tree_list"));
        List<MultipleItemEntity> fruits = records(data.getJSONArray("record_info"));
        // With page 2 and an adapter holding the 1111 and 2222 sections, the trees go into the
        // 1111 section's LEFT list and the fruit into the other section's RIGHT list.
        if (page > 1 && adapter != null && adapter.getData().size() > 0) {
            for (MultipleItemEntity section : adapter.getData()) {
                // Any section whose type is not 1111 is treated as the fruit section and its RIGHT
                // list is used.
                List<MultipleItemEntity> list = section.getItemType() == 1111
                        ? section.getField(CommonOb.MultipleFields.LEFT)
                        : section.getField(CommonOb.MultipleFields.RIGHT);
                list.addAll(section.getItemType() == 1111 ? trees : fruits);
            }
            // The adapter is refreshed here because the appended rows reach it through its
            // existing sections, not through the returned list.
            adapter.notifyDataSetChanged();
            // Returns ENTITIES without adding the new rows to it.
            return ENTITIES;
        }
        // The tree section is appended first, so it comes before the fruit section.
        ENTITIES.add(MultipleItemEntity.builder().setItemType(1111)
                .setField(CommonOb.MultipleFields.LEFT, trees).build());
        ENTITIES.add(MultipleItemEntity.builder().setItemType(2222)
                .setField(CommonOb.MultipleFields.RIGHT, fruits).build());
        return ENTITIES;
    }

    /** One tree or fruit: picture, name, weight, dates and the order its fruit went out with. */
    protected static List<MultipleItemEntity> records(JSONArray array) {
        // Each record becomes a type 0 row. A missing array gives an empty list, and missing
        // integer keys give 0.
        List<MultipleItemEntity> out = new ArrayList<>();
        int size = array == null ? 0 : array.size();
        for (int i = 0; i < size; i++) {
            JSONObject r = array.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(0)
                    .setField(CommonOb.CommonFields.ID, r.getIntValue("id"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, r.getString("thumb"))
                    .setField(CommonOb.MultipleFields.TITLE, r.getString("title"))
                    .setField(CommonOb.MultipleFields.NUMBER, r.getString("weight"))
                    .setField(CommonOb.MultipleFields.SUBTITLE, r.getString("desc"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, r.getString("grow_start"))
                    .setField(CommonOb.ExtendFields.EXTEND_2, r.getString("grow_end"))
                    .setField(CommonOb.ExtendFields.EXTEND_10, r.getString("grow_day"))
                    .setField(CommonOb.MultipleFields.ORDER_ID, r.getIntValue("order_id"))
                    .setField(CommonOb.ShopCartItemFields.DESC, r.getString("button_name"))
                    .build();
            out.add(entity);
        }
        return out;
    }
}
