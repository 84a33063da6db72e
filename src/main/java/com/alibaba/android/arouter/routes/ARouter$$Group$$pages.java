package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.qualeza.latte.ec.mine.delegate.MineBalanceDelegate;
import com.qualeza.latte.ec.mine.delegate.MineNewRechargeDelegate;
import com.qualeza.latte.ec.mine.delegate.MineRechargeDelegate;

import java.util.Map;

public class ARouter$$Group$$pages implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pages/Earnings/balance/balance", RouteMeta.build(RouteType.ACTIVITY, MineBalanceDelegate.class, "/pages/earnings/balance/balance", "pages", null, -1, -2147483648));
    atlas.put("/pages/Earnings/topUp/new", RouteMeta.build(RouteType.ACTIVITY, MineNewRechargeDelegate.class, "/pages/earnings/topup/new", "pages", null, -1, -2147483648));
    atlas.put("/pages/Earnings/topUp/topUp", RouteMeta.build(RouteType.ACTIVITY, MineRechargeDelegate.class, "/pages/earnings/topup/topup", "pages", null, -1, -2147483648));
  }
}
