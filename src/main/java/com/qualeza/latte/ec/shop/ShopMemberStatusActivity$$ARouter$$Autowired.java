/*
 * Copies launch extras from the activity's Intent into ShopMemberStatusActivity's fields when
 * ARouter's autowiring calls inject with that activity. Each field keeps its current value when
 * its extra is absent, and the two string fields also keep it when the Intent carries no extras
 * bundle at all.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopMemberStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    ShopMemberStatusActivity substitute = (ShopMemberStatusActivity)target;
    substitute.verify_progress = substitute.getIntent().getIntExtra("verify_progress", substitute.verify_progress);
    substitute.tipTitle = substitute.getIntent().getExtras() == null ? substitute.tipTitle : substitute.getIntent().getExtras().getString("tipTitle", substitute.tipTitle);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
    substitute.show_dialog = substitute.getIntent().getBooleanExtra("show_dialog", substitute.show_dialog);
  }
}
