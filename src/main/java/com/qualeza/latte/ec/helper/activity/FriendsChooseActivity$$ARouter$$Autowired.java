/*
 * Fills the type and selected fields of a FriendsChooseActivity from the extras of the intent that
 * launched it.
 */
package com.qualeza.latte.ec.helper.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendsChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendsChooseActivity substitute = (FriendsChooseActivity)target;
    // When the intent has no extras or the key is absent, getString returns the field's current
    // value, so the field keeps the value it was initialised with.
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    substitute.selected = substitute.getIntent().getExtras() == null ? substitute.selected : substitute.getIntent().getExtras().getString("selected", substitute.selected);
  }
}
