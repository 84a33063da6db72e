/*
 * Copies intent extras into a ShopUserDetailActivity: "uid" as a string and "type" as an int, each
 * keeping the field's current value when that extra is absent.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopUserDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopUserDetailActivity substitute = (ShopUserDetailActivity)target;
    // Extras are checked for null first, because reading from a missing Bundle would throw;
    // getIntExtra handles absence itself.
    substitute.uid = substitute.getIntent().getExtras() == null ? substitute.uid : substitute.getIntent().getExtras().getString("uid", substitute.uid);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
