/*
 * Copies route extras from JoinTuanActivity's launching intent into its fields, "id" into groupSn
 * and "type" into type.
 */
package com.qualeza.latte.ec.activity.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JoinTuanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinTuanActivity substitute = (JoinTuanActivity)target;
    // Each field keeps its current value when the intent has no extras or lacks the key, so the
    // field initializers act as defaults.
    substitute.groupSn = substitute.getIntent().getExtras() == null ? substitute.groupSn : substitute.getIntent().getExtras().getString("id", substitute.groupSn);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
  }
}
