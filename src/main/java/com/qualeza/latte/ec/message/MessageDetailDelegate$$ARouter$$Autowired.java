/*
 * Fills MessageDetailDelegate's title, content, time and id from the top-level extras of its
 * launching Intent, through ARouter's ISyringe contract. Each field keeps its current value when
 * the extras are absent or lack the key, so the activity's declared defaults survive.
 */
package com.qualeza.latte.ec.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageDetailDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageDetailDelegate substitute = (MessageDetailDelegate)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
    substitute.time = substitute.getIntent().getExtras() == null ? substitute.time : substitute.getIntent().getExtras().getString("time", substitute.time);
    // getIntExtra falls back to the current id in the same way.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
