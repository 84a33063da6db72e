/*
 * Copies the launching intent's extras into SignWxBindPhoneGYActivity's openid, avatarUrl,
 * nickName and flag fields. inject looks up the SerializationService, casts the target, then reads
 * each key, so a missing bundle or key leaves a field at its current value.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignWxBindPhoneGYActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignWxBindPhoneGYActivity substitute = (SignWxBindPhoneGYActivity)target;
    // If the extras bundle is null, the field keeps its initializer instead of becoming null.
    substitute.openid = substitute.getIntent().getExtras() == null ? substitute.openid : substitute.getIntent().getExtras().getString("openid", substitute.openid);
    substitute.avatarUrl = substitute.getIntent().getExtras() == null ? substitute.avatarUrl : substitute.getIntent().getExtras().getString("avatarUrl", substitute.avatarUrl);
    substitute.nickName = substitute.getIntent().getExtras() == null ? substitute.nickName : substitute.getIntent().getExtras().getString("nickName", substitute.nickName);
    // flag is read with getBooleanExtra, which needs no null check on the bundle; when absent it
    // keeps its current value, false by default.
    substitute.flag = substitute.getIntent().getBooleanExtra("flag",substitute.flag);
  }
}
