/*
 * Copies the "id", "maxSelectNumber" and "currentSelectNumber" intent extras into the matching
 * fields of the target activity when ARouter injects it. Any field whose extra is absent keeps its
 * current value.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShoppingBagChooseGoodActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShoppingBagChooseGoodActivity substitute = (ShoppingBagChooseGoodActivity)target;
    // getExtras() is null when the intent has no extras, so that case is checked first and id_2
    // keeps its initializer. The int reads below need no check because getIntExtra returns the
    // given default.
    substitute.id_2 = substitute.getIntent().getExtras() == null ? substitute.id_2 : substitute.getIntent().getExtras().getString("id", substitute.id_2);
    substitute.maxSelectNumber = substitute.getIntent().getIntExtra("maxSelectNumber", substitute.maxSelectNumber);
    substitute.currentSelectNumber = substitute.getIntent().getIntExtra("currentSelectNumber", substitute.currentSelectNumber);
  }
}
