/*
 * Copies the launching intent's int extra "id" into id_2 and its string extra "order_sn" into
 * order_sn, keeping each field's current value when the extra is missing.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineTeamOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineTeamOrderDetailActivity substitute = (MineTeamOrderDetailActivity)target;
    substitute.id_2 = substitute.getIntent().getIntExtra("id", substitute.id_2);
    // Without an extras bundle, order_sn stays as it was.
    substitute.order_sn = substitute.getIntent().getExtras() == null ? substitute.order_sn : substitute.getIntent().getExtras().getString("order_sn", substitute.order_sn);
  }
}
