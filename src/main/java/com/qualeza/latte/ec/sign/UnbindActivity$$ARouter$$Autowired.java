/*
 * Copies the launching intent's string extras phone, code, password, array and outresponse into
 * the matching UnbindActivity fields. inject fetches the SerializationService, casts the target,
 * and reads each key with the field's current value as the default.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnbindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnbindActivity substitute = (UnbindActivity)target;
    // The target fields have no initializers, so without an extras bundle, or without the key,
    // they stay null; UnbindActivity checks phone with TextUtils.isEmpty before masking it.
    substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
    substitute.code = substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("code", substitute.code);
    substitute.password = substitute.getIntent().getExtras() == null ? substitute.password : substitute.getIntent().getExtras().getString("password", substitute.password);
    substitute.array = substitute.getIntent().getExtras() == null ? substitute.array : substitute.getIntent().getExtras().getString("array", substitute.array);
    substitute.outresponse = substitute.getIntent().getExtras() == null ? substitute.outresponse : substitute.getIntent().getExtras().getString("outresponse", substitute.outresponse);
  }
}
