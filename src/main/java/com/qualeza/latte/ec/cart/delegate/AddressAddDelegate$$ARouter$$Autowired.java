/*
 * Copies launch arguments from the top-level extras of an AddressAddDelegate's Intent into its
 * fields, reading one extra per field under the field's own name. inject is the ISyringe entry
 * point for ARouter's autowiring. It also looks up ARouter's SerializationService.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressAddDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AddressAddDelegate, or the cast throws. Each read passes the field's
    // current value as its default, so a missing extra leaves it unchanged. For example, with no
    // "position" extra, position stays -1.
    AddressAddDelegate substitute = (AddressAddDelegate)target;
    substitute.mContentStatus = substitute.getIntent().getIntExtra("mContentStatus", substitute.mContentStatus);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.match_id = substitute.getIntent().getIntExtra("match_id", substitute.match_id);
    substitute.isOrder = substitute.getIntent().getBooleanExtra("isOrder", substitute.isOrder);
    substitute.is_gif = substitute.getIntent().getIntExtra("is_gif", substitute.is_gif);
    substitute.addressType = substitute.getIntent().getIntExtra("addressType", substitute.addressType);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.listType = substitute.getIntent().getIntExtra("listType", substitute.listType);
  }
}
