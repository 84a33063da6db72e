/*
 * Fills BuyWatchDetailDelegate's @Autowired fields from the Intent that launched it. title and
 * content are copied from the extras bundle when one exists; otherwise each field keeps its
 * existing default. bean is parsed from a string extra through an ARouter SerializationService; if
 * no such service is registered, the field is left unchanged and an error is logged.
 */
package com.qualeza.latte.ec.mine;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ui.base.BuyWatchBean;

public class BuyWatchDetailDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject call; it is null when the app registers no SerializationService.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BuyWatchDetailDelegate substitute = (BuyWatchDetailDelegate)target;
    // Passing the current value as the getString default keeps "" when the key is absent, for
    // example when no "title" extra was sent.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the generic type BuyWatchBean so the parser
      // knows what to build.
      substitute.bean = serializationService.parseObject(substitute.getIntent().getStringExtra("bean"), new TypeWrapper<BuyWatchBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'bean' in class 'BuyWatchDetailDelegate' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
