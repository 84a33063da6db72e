/*
 * Names every route group and the table class that holds its paths. The group is the first segment
 * of a path, such as "share" in /share/home. ARouter loads a group's table the first time one of
 * its paths is requested. If a key is put twice, only the later class is kept.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root table, in the generated style: names each group table in the build, so ARouter loads a
 * group the first time a path of it is asked for. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group that the table's own entries give, as "share" does in both
    // files; otherwise paths of that group cannot be routed.
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("system", ARouter$$Group$$system.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("page", ARouter$$Group$$page.class);
    routes.put("pages", ARouter$$Group$$pages.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    routes.put("ui", ARouter$$Group$$ui.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("good", ARouter$$Group$$good.class);
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("year", ARouter$$Group$$year.class);
    routes.put("dou", ARouter$$Group$$dou.class);
    routes.put("operate", ARouter$$Group$$operate.class);
    routes.put("community_community", ARouter$$Group$$community_community.class);
    routes.put("helper", ARouter$$Group$$helper.class);
    routes.put("whome", ARouter$$Group$$whome.class);
    routes.put("share", ARouter$$Group$$share.class);
  }
}
