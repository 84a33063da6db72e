/*
 * A greenDAO property converter that stores a list of MediaBean as a JSON string column and reads
 * it back with Gson. A null or empty column reads as a new empty list, and a null or empty list
 * writes as an empty string, so empty values round-trip.
 */
package com.qualeza.latte.database;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 转化器
 */

public class MaterialConverter implements PropertyConverter<List<MediaBean>, String> {
    @Override
    public List<MediaBean> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken keeps the generic List<MediaBean> type so Gson builds
            // MediaBean elements rather than maps; malformed JSON throws to the caller.
            TypeToken<List<MediaBean>> token = new TypeToken<List<MediaBean>>() {
            };
            List<MediaBean> nodes = new Gson().fromJson(databaseValue, token.getType());
            return nodes;
        }
    }

    @Override
    public String convertToDatabaseValue(List<MediaBean> arrays) {
        if (arrays == null || arrays.size() == 0) {
            return "";
        } else {
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
