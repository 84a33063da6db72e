/*
 * Copies the launch Intent's extras into a ShareGralleyActivity before its views are built. The
 * "shareImages" list is assigned as it was serialized. "cpnInfo" is read only when the Intent has
 * extras; otherwise, and when that key is missing, the field keeps its current value.
 */
package com.qualeza.latte.ec.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ShareGralleyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareGralleyActivity substitute = (ShareGralleyActivity)target;
    substitute.shareImages = (ArrayList<String>) substitute.getIntent().getSerializableExtra("shareImages");
    substitute.cpnInfo = substitute.getIntent().getExtras() == null ? substitute.cpnInfo : substitute.getIntent().getExtras().getString("cpnInfo", substitute.cpnInfo);
  }
}
