/*
 * Fills MineSetNicknameActivity's nickname, gender and birthday from the extras of the Intent that
 * started it. Each default is the field's current value, so a missing extra leaves the field as it
 * was, as does a missing extras bundle for the two strings.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineSetNicknameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineSetNicknameActivity substitute = (MineSetNicknameActivity)target;
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("nickname", substitute.nickname);
    substitute.gender = substitute.getIntent().getIntExtra("gender", substitute.gender);
    substitute.birthday = substitute.getIntent().getExtras() == null ? substitute.birthday : substitute.getIntent().getExtras().getString("birthday", substitute.birthday);
  }
}
