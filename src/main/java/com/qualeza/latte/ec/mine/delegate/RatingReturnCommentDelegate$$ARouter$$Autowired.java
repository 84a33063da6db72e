/*
 * Fills the injected fields of a RatingReturnCommentDelegate from the extras of the Intent that
 * started it. The two ints are read directly, and item is parsed from a JSON string by the
 * router's SerializationService.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ui.base.AutoConverObject;

public class RatingReturnCommentDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call; if none is registered the lookup gives
    // null, and item keeps whatever value it already had.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RatingReturnCommentDelegate substitute = (RatingReturnCommentDelegate)target;
    // The current field value is passed as the default, so when an extra is absent the field keeps
    // its initial value.
    substitute.sale_id = substitute.getIntent().getIntExtra("sale_id", substitute.sale_id);
    if (null != serializationService) {
      substitute.item = serializationService.<AutoConverObject>parseObject(substitute.getIntent().getStringExtra("item"), new TypeWrapper<AutoConverObject>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'item' in class 'RatingReturnCommentDelegate' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
