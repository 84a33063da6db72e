/*
 * Copies the "data" and "activityId" intent extras into the matching fields of TaskUpdateActivity.
 * A field keeps its current value when the intent has no extras or the key is absent.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskUpdateActivity substitute = (TaskUpdateActivity)target;
    // getString's second argument is the fallback for a missing key, here the field's existing
    // value.
    substitute.data = substitute.getIntent().getExtras() == null ? substitute.data : substitute.getIntent().getExtras().getString("data", substitute.data);
    substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("activityId", substitute.activityId);
  }
}
