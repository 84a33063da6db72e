/*
 * Fills a CouponClickSearchDelegate's cid and exchangeId from the launching intent's extras when
 * the router injects the screen. Each field keeps its current value when the intent has no extras
 * or lacks that key.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponClickSearchDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponClickSearchDelegate substitute = (CouponClickSearchDelegate)target;
    // Passing the field itself as the getString default means a missing "cid" key leaves the
    // field's initial value unchanged.
    substitute.cid = substitute.getIntent().getExtras() == null ? substitute.cid : substitute.getIntent().getExtras().getString("cid", substitute.cid);
    substitute.exchangeId = substitute.getIntent().getExtras() == null ? substitute.exchangeId : substitute.getIntent().getExtras().getString("exchangeId", substitute.exchangeId);
  }
}
