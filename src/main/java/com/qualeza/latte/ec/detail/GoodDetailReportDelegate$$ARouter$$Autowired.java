/*
 * Fills the report screen's goods_id and position fields from its launching Intent when ARouter
 * injection runs. Each field keeps its current value when its extra is absent, and goods_id also
 * keeps it when the Intent carries no extras bundle.
 */
package com.qualeza.latte.ec.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodDetailReportDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodDetailReportDelegate substitute = (GoodDetailReportDelegate)target;
    substitute.goods_id = substitute.getIntent().getExtras() == null ? substitute.goods_id : substitute.getIntent().getExtras().getString("goods_id", substitute.goods_id);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
