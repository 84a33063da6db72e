/*
 * Copies the orderId, order_sn and form extras from a DouSuccessDelegate's launching intent into
 * its fields, keeping each field's current value when the extra is absent.
 */
package com.qualeza.latte.ec.dou;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DouSuccessDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DouSuccessDelegate substitute = (DouSuccessDelegate)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    // Reading the string goes through the extras bundle, so a null bundle is checked first and
    // leaves order_sn as it was.
    substitute.order_sn = substitute.getIntent().getExtras() == null ? substitute.order_sn : substitute.getIntent().getExtras().getString("order_sn", substitute.order_sn);
    substitute.form = substitute.getIntent().getIntExtra("form", substitute.form);
  }
}
