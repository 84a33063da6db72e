/*
 * Copies the "reason" and "come" values from the launching intent into AssessmentLoadActivity's
 * fields.
 */
package com.qualeza.latte.ec.assessment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssessmentLoadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssessmentLoadActivity substitute = (AssessmentLoadActivity)target;
    // The field keeps its current value when the intent has no extras bundle or no "reason" key.
    substitute.reason = substitute.getIntent().getExtras() == null ? substitute.reason : substitute.getIntent().getExtras().getString("reason", substitute.reason);
    // Without a "come" extra, comeCode keeps its prior value, which is 0 for an unset int.
    substitute.comeCode = substitute.getIntent().getIntExtra("come", substitute.comeCode);
  }
}
