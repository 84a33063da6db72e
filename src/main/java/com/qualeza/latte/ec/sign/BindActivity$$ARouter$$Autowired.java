/*
 * Copies the openid and hasGY values from the launching intent's extras into a BindActivity, and
 * keeps each field's current value when its extra is absent. openid is also kept when the intent
 * carries no extras bundle at all.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindActivity substitute = (BindActivity)target;
    substitute.openid = substitute.getIntent().getExtras() == null ? substitute.openid : substitute.getIntent().getExtras().getString("openid", substitute.openid);
    substitute.hasGY = substitute.getIntent().getBooleanExtra("hasGY", substitute.hasGY);
  }
}
