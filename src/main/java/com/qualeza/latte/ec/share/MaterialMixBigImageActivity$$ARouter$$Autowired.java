/*
 * Copies extras from the launching Intent into a MaterialMixBigImageActivity's package-visible
 * fields: the serializable "data" list, the "position" and "id" ints, and a ShareObject parsed
 * from the "aObject" JSON string.
 */
package com.qualeza.latte.ec.share;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.bean.ShareObject;

import java.util.ArrayList;

public class MaterialMixBigImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // When no SerializationService is registered, converObject stays null and an error is logged,
    // but the other fields are still filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaterialMixBigImageActivity substitute = (MaterialMixBigImageActivity)target;
    substitute.data = (ArrayList) substitute.getIntent().getSerializableExtra("data");
    if (null != serializationService) {
      substitute.converObject = (ShareObject) serializationService.parseObject(substitute.getIntent().getStringExtra("aObject"), new TypeWrapper<ShareObject>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'converObject' in class 'MaterialMixBigImageActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // A missing "position" or "id" keeps the field's current value, which is 0 as declared on the
    // activity.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
