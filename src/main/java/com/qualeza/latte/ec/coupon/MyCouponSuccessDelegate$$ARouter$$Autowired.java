/*
 * Copies the "money", "time" and "type" extras from the launching intent into
 * MyCouponSuccessDelegate's fields. A field keeps its current value when its extra is missing.
 */
package com.qualeza.latte.ec.coupon;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCouponSuccessDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCouponSuccessDelegate substitute = (MyCouponSuccessDelegate)target;
    // The string extras are read only when the extras bundle exists, with the current value as the
    // fallback for a missing key.
    substitute.money = substitute.getIntent().getExtras() == null ? substitute.money : substitute.getIntent().getExtras().getString("money", substitute.money);
    substitute.time = substitute.getIntent().getExtras() == null ? substitute.time : substitute.getIntent().getExtras().getString("time", substitute.time);
    // getIntExtra returns the current field value when "type" is absent, so it needs no
    // null-bundle check.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
