/*
 * Copies routing extras from the host Activity's intent into OrderReturnReconfirmApplyDelegate
 * when inject is called. "data" is a JSON string parsed into a ReturnSupplementConvert through
 * ARouter's SerializationService. "complete" is read as an int into complete_required.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.bean.ReturnSupplementConvert;

public class OrderReturnReconfirmApplyDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call; if none is registered, convert is not set and
    // only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderReturnReconfirmApplyDelegate substitute = (OrderReturnReconfirmApplyDelegate)target;
    if (null != serializationService) {
      substitute.convert = serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<ReturnSupplementConvert>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'convert' in class 'OrderReturnReconfirmApplyDelegate' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // When the intent has no "complete" extra, the field's own value is passed as the default, so
    // it keeps its initial 1.
    substitute.complete_required = substitute.getIntent().getIntExtra("complete", substitute.complete_required);
  }
}
