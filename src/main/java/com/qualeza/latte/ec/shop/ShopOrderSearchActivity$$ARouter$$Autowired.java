/*
 * Copies the launching Intent's extras into ShopOrderSearchActivity's orderType and order_uid when
 * ARouter injects it, leaving a field at its current value when its extra is absent. The int uses
 * the field as getIntExtra's default; the string first checks that an extras Bundle exists at all.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopOrderSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopOrderSearchActivity substitute = (ShopOrderSearchActivity)target;
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
    substitute.order_uid = substitute.getIntent().getExtras() == null ? substitute.order_uid : substitute.getIntent().getExtras().getString("uid", substitute.order_uid);
  }
}
