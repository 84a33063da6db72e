/*
 * Fills the detail screen's team fields from the launching intent, so the screen can read them.
 * The team name, id and avatar are copied only when the intent carries an extras bundle. Any value
 * whose key is absent keeps the field's current value.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopTeamLineDetailDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every injection, before any field is copied.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopTeamLineDetailDelegate substitute = (ShopTeamLineDetailDelegate)target;
    substitute.team_name = substitute.getIntent().getExtras() == null ? substitute.team_name : substitute.getIntent().getExtras().getString("team_name", substitute.team_name);
    substitute.team_id = substitute.getIntent().getExtras() == null ? substitute.team_id : substitute.getIntent().getExtras().getString("team_id", substitute.team_id);
    substitute.team_avator = substitute.getIntent().getExtras() == null ? substitute.team_avator : substitute.getIntent().getExtras().getString("team_avator", substitute.team_avator);
    // getIntExtra returns the field's current value when the key is absent, so team_type keeps its
    // declared default of 1.
    substitute.team_type = substitute.getIntent().getIntExtra("team_type", substitute.team_type);
  }
}
