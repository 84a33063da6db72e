/*
 * Copies launch extras from the activity's intent into its fields, and runs before the activity
 * builds its pages. An absent "status" or "show_address" extra leaves the field at its current
 * value.
 */
package com.qualeza.latte.ec.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ShareOrderReceiptActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareOrderReceiptActivity substitute = (ShareOrderReceiptActivity)target;
        substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);

        substitute.show_address = substitute.getIntent().getIntExtra("show_address", substitute.show_address);

        // The cast is unchecked. An absent "data" extra sets data to null, which onBindView checks
        // before building any page.
        substitute.data = (ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("data");
  }
}
