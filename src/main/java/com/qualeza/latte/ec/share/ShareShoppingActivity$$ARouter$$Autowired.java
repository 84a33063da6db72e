/*
 * Copies the "id" string extra and the "isPiFa" int extra from the launching Intent into a
 * ShareShoppingActivity instance, which ARouter does when injecting its @Autowired fields.
 */
package com.qualeza.latte.ec.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareShoppingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareShoppingActivity substitute = (ShareShoppingActivity)target;
    // With no extras bundle, or no "id" key, id_2 keeps its field initializer value "".
    substitute.id_2 = substitute.getIntent().getExtras() == null ? substitute.id_2 : substitute.getIntent().getExtras().getString("id", substitute.id_2);
    substitute.isPiFa = substitute.getIntent().getIntExtra("isPiFa", substitute.isPiFa);
  }
}
