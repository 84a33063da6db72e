/*
 * Fills WhoCanSeeActivity's public fields from its launching Intent when ARouter injects it:
 * zone_type comes from an int extra and key_name from the extras bundle. Each keeps its current
 * value when the extra is absent.
 */
package com.qualeza.latte.ec.helper.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WhoCanSeeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WhoCanSeeActivity substitute = (WhoCanSeeActivity)target;
    substitute.zone_type = substitute.getIntent().getIntExtra("zone_type", substitute.zone_type);
    // When the Intent has no extras bundle at all, key_name keeps its default rather than being
    // read from a null bundle.
    substitute.key_name = substitute.getIntent().getExtras() == null ? substitute.key_name : substitute.getIntent().getExtras().getString("key_name", substitute.key_name);
  }
}
