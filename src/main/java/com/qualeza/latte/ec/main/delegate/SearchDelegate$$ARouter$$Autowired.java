/*
 * Copies launch-intent extras into the matching public fields of a SearchDelegate when ARouter's
 * injection runs. Each field keeps its current value when its extra is absent, and the two string
 * extras are read only when the intent carries an extras bundle.
 */
package com.qualeza.latte.ec.main.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchDelegate$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchDelegate substitute = (SearchDelegate)target;
    // Defaults come from the field initializers, so vType stays 1 and change stays 0 when those
    // extras are not passed.
    substitute.platformType = substitute.getIntent().getIntExtra("platformType", substitute.platformType);substitute.keyWork = substitute.getIntent().getExtras() == null ? substitute.keyWork : substitute.getIntent().getExtras().getString("keyWork", substitute.keyWork);substitute.vType = substitute.getIntent().getIntExtra("vType", substitute.vType);substitute.change = substitute.getIntent().getIntExtra("change", substitute.change);substitute.activity_id = substitute.getIntent().getExtras() == null ? substitute.activity_id : substitute.getIntent().getExtras().getString("activity_id", substitute.activity_id);
  }
}
