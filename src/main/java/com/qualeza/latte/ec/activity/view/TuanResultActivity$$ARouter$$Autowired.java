/*
 * Copies the launch intent's extras into a TuanResultActivity's fields, and keeps a field's
 * current value when its extra is absent.
 */
package com.qualeza.latte.ec.activity.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TuanResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TuanResultActivity substitute = (TuanResultActivity)target;
    // The extra keyed "id" fills groupSn. Checking getExtras for null first avoids calling
    // getString on a missing bundle.
    substitute.groupSn = substitute.getIntent().getExtras() == null ? substitute.groupSn : substitute.getIntent().getExtras().getString("id", substitute.groupSn);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
