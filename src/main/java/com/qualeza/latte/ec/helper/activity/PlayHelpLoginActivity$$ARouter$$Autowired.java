/*
 * Copies the launching Intent's "time_end" string and "long_time" long extras into
 * PlayHelpLoginActivity's fields through ARouter's injection hook. If an extra is absent, the
 * field's current value is kept.
 */
package com.qualeza.latte.ec.helper.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayHelpLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayHelpLoginActivity substitute = (PlayHelpLoginActivity)target;
    // The extras Bundle can be null, so it is checked before reading "time_end". Otherwise the
    // current field value is the fallback.
    substitute.service_end_at = substitute.getIntent().getExtras() == null ? substitute.service_end_at : substitute.getIntent().getExtras().getString("time_end", substitute.service_end_at);
    substitute.service_end_day = substitute.getIntent().getLongExtra("long_time", substitute.service_end_day);
  }
}
