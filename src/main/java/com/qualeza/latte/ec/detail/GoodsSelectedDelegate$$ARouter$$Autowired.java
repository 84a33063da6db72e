/*
 * Copies the goods_id extra of the target's launch intent into its goods_id field, after fetching
 * a SerializationService from ARouter; inject must be given a GoodsSelectedDelegate, or the cast
 * fails.
 */
package com.qualeza.latte.ec.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the activity's routed fields from the launch intent (route /good/good/recommend/select).
 */
public class GoodsSelectedDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsSelectedDelegate substitute = (GoodsSelectedDelegate)target;
    // With no extras, or no goods_id key among them, the field keeps the value it already had.
    substitute.goods_id = substitute.getIntent().getExtras() == null ? substitute.goods_id : substitute.getIntent().getExtras().getString("goods_id", substitute.goods_id);
  }
}
