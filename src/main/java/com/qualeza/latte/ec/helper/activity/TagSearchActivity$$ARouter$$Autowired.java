/*
 * Fills TagSearchActivity.datas by parsing the "datas" string extra into a list of
 * WeiChildTagBean. The parsing is done by ARouter's SerializationService, which is looked up again
 * on each inject call.
 */
package com.qualeza.latte.ec.helper.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.helper.WeiChildTagBean;

import java.util.List;

public class TagSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagSearchActivity substitute = (TagSearchActivity)target;
    // Without the service only an error is logged, and datas stays null; initData needs it to be
    // set.
    if (null != serializationService) {
      substitute.datas = serializationService.<List<WeiChildTagBean>>parseObject(substitute.getIntent().getStringExtra("datas"), new TypeWrapper<List<WeiChildTagBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'datas' in class 'TagSearchActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
