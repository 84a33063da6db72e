/*
 * Turns the JSON text held by the converter base into a flat, ordered list for a sectioned list:
 * for each group that has at least one child, a header item with the group's name, then one item
 * per child carrying its id and name. A group whose children array is missing or empty adds
 * nothing, and a missing data object or group array yields no items at all.
 */
package com.qualeza.latte.ec.main.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.ChooiceBean;
import com.qualeza.latte.ec.main.ChooiceItemEntity;
import com.qualeza.latte.ui.recycler.BaseSectionConverter;

import java.util.ArrayList;

/**
 * Filter drawer of the search result page from the category-list response: one header per entry
 * of data.thirdCatList[] ({name, children[]{id, name}}) followed by its chips.
 */
public class ChooiceDataConvert extends BaseSectionConverter<ChooiceBean> {

    @Override
    public ArrayList<ChooiceBean> convert() {
        final String jsonData = getJsonData();
        final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
        // A missing "data" object or group array is treated as zero groups, so the loop is skipped
        // rather than failing.
        final JSONArray groups = data == null ? null : data.getJSONArray("thirdCatList");
        final int size = groups == null ? 0 : groups.size();
        for (int i = 0; i < size; i++) {
            final JSONObject group = groups.getJSONObject(i);
            final JSONArray children = group.getJSONArray("children");
            if (children == null || children.isEmpty()) {
                continue;
            }
            final String name = group.getString("name");
            // An empty or missing group name gets a fixed default header label, so a header is
            // never blank.
            ENTITIES.add(new ChooiceBean(true, TextUtils.isEmpty(name) ? "分类" : name));
            for (int j = 0; j < children.size(); j++) {
                final JSONObject child = children.getJSONObject(j);
                // getIntValue gives 0 when "id" is absent, so such a child still appears, with id
                // 0.
                ENTITIES.add(new ChooiceBean(new ChooiceItemEntity(child.getIntValue("id"), child.getString("name"))));
            }
        }
        // convert only appends to ENTITIES and never clears it itself, so every entry goes after
        // whatever the list already held.
        return ENTITIES;
    }
}
