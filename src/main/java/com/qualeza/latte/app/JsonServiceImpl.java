/*
 * Lets ARouter carry object-typed extras between screens. fastjson turns them into JSON text and
 * parses them back into the asked-for type; ARouter finds this service by its path.
 */
package com.qualeza.latte.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * ARouter's object extras (withObject, and the autowired fields of type object): the app's JSON
 * library turns them into text in the launching intent and back into objects in the target.
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    /**
     * Nothing to set up; fastjson needs no context.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JSON.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    /**
     * Takes a full Type, so a generic target such as a list of beans keeps its element type, which
     * the Class overload cannot express.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input, clazz);
    }
}
