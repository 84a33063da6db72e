package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawActivityV;
import com.qualeza.latte.ec.mine.delegate.ReturnSalePayDelegate;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/mine/withdraw", RouteMeta.build(RouteType.ACTIVITY, MineWithDrawActivityV.class, "/pay/mine/withdraw", "pay", new HashMap<String, Integer>() {{put("index", 3); put("pathType", 3); put("isRed", 0); }}, -1, -2147483648));
    atlas.put("/pay/sales/pay", RouteMeta.build(RouteType.ACTIVITY, ReturnSalePayDelegate.class, "/pay/sales/pay", "pay", new HashMap<String, Integer>() {{put("pick_id", 8); }}, -1, -2147483648));
  }
}
