/*
 * Copies extras from the launching Intent into a MaterialBigImageActivity's package-visible
 * fields: the serializable "data" list, a ShareObject parsed from the "aObject" JSON string, and
 * the "position" and "id" ints.
 */
package com.qualeza.latte.ec.share;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.bean.ShareObject;

import java.util.ArrayList;

public class MaterialBigImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // ARouter looks up a registered SerializationService and yields null when there is none, in
    // which case converObject is left untouched and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaterialBigImageActivity substitute = (MaterialBigImageActivity)target;
    substitute.data = (ArrayList) substitute.getIntent().getSerializableExtra("data");
    if (null != serializationService) {
      substitute.converObject = (ShareObject) serializationService.parseObject(substitute.getIntent().getStringExtra("aObject"), new TypeWrapper<ShareObject>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'converObject' in class 'MaterialBigImageActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // A missing int extra falls back to the field's current value, which is 0 as declared, so the
    // activity then opens at the first page.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
