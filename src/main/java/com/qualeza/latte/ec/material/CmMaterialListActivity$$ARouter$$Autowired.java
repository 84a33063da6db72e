/*
 * Fills CmMaterialListActivity's routed fields from its launch intent: materialObject is parsed
 * from the JSON string extra "mObject" through ARouter's SerializationService, and keywords is
 * read from the "keywords" extra.
 */
package com.qualeza.latte.ec.material;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CmMaterialListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CmMaterialListActivity substitute = (CmMaterialListActivity)target;
    // With no SerializationService registered, materialObject keeps its current value and only an
    // error is logged.
    if (null != serializationService) {
      substitute.materialObject = serializationService.parseObject(substitute.getIntent().getStringExtra("mObject"), new TypeWrapper<MaterialObject>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'materialObject' in class 'CmMaterialListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The current keywords value is kept when the intent has no extras or no such key.
    substitute.keywords = substitute.getIntent().getExtras() == null ? substitute.keywords : substitute.getIntent().getExtras().getString("keywords", substitute.keywords);
  }
}
