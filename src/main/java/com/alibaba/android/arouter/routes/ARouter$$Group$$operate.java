/*
 * Registers the single "operate" route, mapping /operate/luckdraw to its activity with no declared
 * extras, priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualeza.latte.ec.operate.OperateLuckDrawDelegate;

import java.util.Map;

public class ARouter$$Group$$operate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/operate/luckdraw", RouteMeta.build(RouteType.ACTIVITY, OperateLuckDrawDelegate.class, "/operate/luckdraw", "operate", null, -1, -2147483648));
  }
}
