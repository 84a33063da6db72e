/*
 * Fills MineDrugAqDelegate's two fields from its launch intent. It looks up a SerializationService
 * through ARouter to turn the JSON string extra "data" into a GoodMedicineObject. It then reads
 * the "wzId" string extra.
 */
package com.qualeza.latte.ec.mine;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.bean.GoodMedicineObject;

public class MineDrugAqDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
        // The service is looked up again on every inject call. If none is registered, data is left
        // as it was and only an error is logged.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineDrugAqDelegate substitute = (MineDrugAqDelegate)target;
    if (null != serializationService) {
        // The anonymous TypeWrapper subclass captures the full GoodMedicineObject type, so the
        // parser knows what to build from the extra's JSON text.
        substitute.data = serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<GoodMedicineObject>(){}.getType());
    } else {
        Log.e("ARouter::", "You want automatic inject the field 'data' in class 'MineDrugAqDelegate' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The current wzId is kept, as "" by default, when the intent has no extras or no "wzId" key.
    substitute.wzId = substitute.getIntent().getExtras() == null ? substitute.wzId : substitute.getIntent().getExtras().getString("wzId", substitute.wzId);
  }
}
