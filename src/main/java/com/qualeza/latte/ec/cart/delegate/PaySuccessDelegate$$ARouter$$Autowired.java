/*
 * Copies the launch intent's extras into the fields of the PaySuccessDelegate passed to inject,
 * keyed by the names in each field's annotation. A missing extra keeps the field's current value,
 * except for position. The router's SerializationService is looked up and stored on each call.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PaySuccessDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaySuccessDelegate substitute = (PaySuccessDelegate)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    // getExtras() is checked first because it returns null when the intent carries no extras, and
    // getString with a default exists only on a Bundle.
    substitute.order_sn = substitute.getIntent().getExtras() == null ? substitute.order_sn : substitute.getIntent().getExtras().getString("order_sn", substitute.order_sn);
    // There is no default here, so a missing extra sets position to null.
    substitute.position = (ArrayList<Integer>)substitute.getIntent().getSerializableExtra("position");
    substitute.path = substitute.getIntent().getIntExtra("path", substitute.path);
    substitute.isExchange = substitute.getIntent().getBooleanExtra("isExchange", substitute.isExchange);
    substitute.isCredit = substitute.getIntent().getBooleanExtra("isCredit", substitute.isCredit);
  }
}
