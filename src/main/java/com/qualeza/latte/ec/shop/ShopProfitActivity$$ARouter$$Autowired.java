/*
 * Fills a ShopProfitActivity's mTitle and type from the "title" and "type" intent extras, keeping
 * each field's current value when its extra is missing.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopProfitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopProfitActivity substitute = (ShopProfitActivity)target;
    // getExtras returns null when the intent has no extras, and the check skips getString in that
    // case.
    substitute.mTitle = substitute.getIntent().getExtras() == null ? substitute.mTitle : substitute.getIntent().getExtras().getString("title", substitute.mTitle);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
