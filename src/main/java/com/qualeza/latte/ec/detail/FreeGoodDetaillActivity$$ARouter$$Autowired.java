/*
 * Fills FreeGoodDetaillActivity's routed fields from its launching Intent. Each field falls back
 * to its current value when the extra is absent, so defaults set in the activity survive.
 */
package com.qualeza.latte.ec.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreeGoodDetaillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeGoodDetaillActivity substitute = (FreeGoodDetaillActivity)target;
    substitute.free_id = substitute.getIntent().getIntExtra("free_id", substitute.free_id);
    substitute.goods_id = substitute.getIntent().getIntExtra("goods_id", substitute.goods_id);
    // getExtras() is checked for null first; with no extras at all, title keeps its existing
    // value.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
