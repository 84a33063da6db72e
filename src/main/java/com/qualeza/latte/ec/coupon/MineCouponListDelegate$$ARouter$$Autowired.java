/*
 * Copies the "batch_id" and "user_name" string extras from the launching intent into
 * MineCouponListDelegate's batch_id and username fields. If an extra is absent, the field keeps
 * its current value.
 */
package com.qualeza.latte.ec.coupon;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineCouponListDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineCouponListDelegate substitute = (MineCouponListDelegate)target;
    // With no extras bundle the field is left as is. Otherwise getString falls back to the current
    // value when the key is missing. The username field reads the key "user_name", not "username".
    substitute.batch_id = substitute.getIntent().getExtras() == null ? substitute.batch_id : substitute.getIntent().getExtras().getString("batch_id", substitute.batch_id);
    substitute.username = substitute.getIntent().getExtras() == null ? substitute.username : substitute.getIntent().getExtras().getString("user_name", substitute.username);
  }
}
