/*
 * Fills MineWithDrawActivityV's index, pathType and isRed from the launching intent's extras of
 * the same names. When an extra is absent, the field keeps its current value, so the defaults 0, 0
 * and false hold.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineWithDrawActivityV$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineWithDrawActivityV substitute = (MineWithDrawActivityV)target;
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    substitute.pathType = substitute.getIntent().getIntExtra("pathType", substitute.pathType);
    substitute.isRed = substitute.getIntent().getBooleanExtra("isRed", substitute.isRed);
  }
}
