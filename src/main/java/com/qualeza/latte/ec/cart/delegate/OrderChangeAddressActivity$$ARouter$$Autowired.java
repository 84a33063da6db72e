/*
 * Copies the launching intent's extras into the routed fields of an OrderChangeAddressActivity
 * when inject is called with it. A field keeps its current value when its key is absent.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderChangeAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderChangeAddressActivity substitute = (OrderChangeAddressActivity)target;
    // String fields first check getExtras() for null, then call getString with the field's own
    // value as the default. A missing bundle or key therefore leaves the field's initializer in
    // place.
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
    substitute.address = substitute.getIntent().getExtras() == null ? substitute.address : substitute.getIntent().getExtras().getString("address", substitute.address);
    // Int fields go through getIntExtra, which takes the current value as its default, so they
    // need no bundle check.
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.order_sn = substitute.getIntent().getExtras() == null ? substitute.order_sn : substitute.getIntent().getExtras().getString("order_sn", substitute.order_sn);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
