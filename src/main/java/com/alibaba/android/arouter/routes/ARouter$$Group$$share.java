/*
 * Tells ARouter where the two /share paths lead. When a page of the share group is first asked
 * for, ARouter calls loadInto. Each entry then maps a path to its activity class, its group, and
 * the extras the page may fill in. In each extras map, the key is the extra's name and the value
 * is the type code ARouter uses to read that extra when injecting.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualeza.latte.ec.share.ShareGralleyActivity;
import com.qualeza.latte.ec.share.SharePlatformDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * The share group's table, written in the generated style (no generated one came with the code): the
 * routes whose targets the code makes clear. */
public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/share/home", RouteMeta.build(RouteType.ACTIVITY, ShareGralleyActivity.class, "/share/home", "share", new HashMap<String, Integer>() {{put("shareImages", 9); put("cpnInfo", 8); }}, -1, -2147483648));
    atlas.put("/share/platform", RouteMeta.build(RouteType.ACTIVITY, SharePlatformDelegate.class, "/share/platform", "share", new HashMap<String, Integer>() {{put("material", 3); put("item_map", 11); put("souce", 3); put("groupSn", 8); put("id", 3); put("sharePosition", 8); put("type", 3); put("isPiFa", 3); put("pin", 8); }}, -1, -2147483648));
  }
}
