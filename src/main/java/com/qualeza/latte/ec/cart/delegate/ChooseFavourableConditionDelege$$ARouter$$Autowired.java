/*
 * Fills the activity's convert field from the intent that started it. inject asks ARouter for a
 * SerializationService, reads the string extra "data" and parses it into a GoodsConvert. If no
 * such service is registered, the field is left as it was and only an error is logged.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.bean.GoodsConvert;

public class ChooseFavourableConditionDelege$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call and stored in the field, so each call
    // replaces the previous reference.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseFavourableConditionDelege substitute = (ChooseFavourableConditionDelege)target;
    if (null != serializationService) {
      substitute.convert = serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<GoodsConvert>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'convert' in class 'ChooseFavourableConditionDelege' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
