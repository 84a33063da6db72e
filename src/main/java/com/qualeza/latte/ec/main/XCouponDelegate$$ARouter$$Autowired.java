/*
 * Copies launch arguments from the Intent of an XCouponDelegate into its package-visible fields
 * when ARouter injection runs, so inject has to run after the activity has its Intent and before
 * those fields are read.
 */
package com.qualeza.latte.ec.main;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.bean.ShareObject;

public class XCouponDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XCouponDelegate substitute = (XCouponDelegate)target;
    // Keeps the field's current value when the Intent has no extras bundle or no "cpn_id" key.
    substitute.cpn_id = substitute.getIntent().getExtras() == null ? substitute.cpn_id : substitute.getIntent().getExtras().getString("cpn_id", substitute.cpn_id);
    // Without a registered SerializationService, shareObject keeps whatever it held and only a log
    // line is written.
    if (null != serializationService) {
      substitute.shareObject = serializationService.parseObject(substitute.getIntent().getStringExtra("c_object"), new TypeWrapper<ShareObject>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'shareObject' in class 'XCouponDelegate' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
