/*
 * Fills PlayActivity's autowired fields from its launching intent. Each field's current value is
 * used as the default, so a missing extra leaves the field unchanged. inject fetches ARouter's
 * SerializationService, casts the target, then reads url, mute, position, volume and isAutoBack.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayActivity substitute = (PlayActivity)target;
    // url is read from the extras bundle only when one exists; otherwise it keeps its initial
    // value.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.mute = substitute.getIntent().getIntExtra("mute", substitute.mute);
    substitute.position = substitute.getIntent().getLongExtra("position", substitute.position);
    substitute.volume = substitute.getIntent().getIntExtra("volume", substitute.volume);
    substitute.isAutoBack = substitute.getIntent().getBooleanExtra("isAutoBack", substitute.isAutoBack);
  }
}
