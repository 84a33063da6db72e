/*
 * Copies launch Intent extras into OrderDetailActivity fields under the keys "id", "order_sn",
 * "postion", "type", "showKefu" and "delete". Each read passes the field's current value as the
 * default, so a missing key leaves that field unchanged.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.id_2 = substitute.getIntent().getIntExtra("id", substitute.id_2);
    // Only the String read goes through getExtras(), which can be null, so it is guarded; the int
    // and boolean getters return the default themselves when there are no extras.
    substitute.order_sn = substitute.getIntent().getExtras() == null ? substitute.order_sn : substitute.getIntent().getExtras().getString("order_sn", substitute.order_sn);
    substitute.mPostion = substitute.getIntent().getIntExtra("postion", substitute.mPostion);
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    substitute.showKefu = substitute.getIntent().getBooleanExtra("showKefu", substitute.showKefu);
    // Key "delete" fills isShowDeleggate and key "postion" fills mPostion, so callers must use
    // these exact spellings.
    substitute.isShowDeleggate = substitute.getIntent().getBooleanExtra("delete", substitute.isShowDeleggate);
  }
}
