/*
 * Fills TagChooseActivity's routed fields from the Intent that launched it. The "type" extra is
 * read from the extras bundle and the "zone_type" extra as an int, and both keep their current
 * values when the extra is absent. The "selected" tag list arrives as a JSON string and is parsed
 * by ARouter's SerializationService, which is looked up again on each inject call.
 */
package com.qualeza.latte.ec.helper.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.helper.WeiTagBean;

import java.util.List;

public class TagChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagChooseActivity substitute = (TagChooseActivity)target;
    // getExtras() is checked first because it returns null for an Intent launched without extras.
    // In that case type keeps its empty default.
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    substitute.zone_type = substitute.getIntent().getIntExtra("zone_type", substitute.zone_type);
    // Without a registered SerializationService only an error is logged, and selected keeps the
    // empty list the activity starts with.
    if (null != serializationService) {
      substitute.selected = serializationService.<List<WeiTagBean>>parseObject(substitute.getIntent().getStringExtra("selected"), new TypeWrapper<List<WeiTagBean>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'selected' in class 'TagChooseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
