/*
 * Fills AddressListDelegateV's @Autowired fields from the extras of the Intent that started it,
 * when ARouter injection runs for that activity. Each getExtra call falls back to the field's
 * current value, so a missing extra leaves the field at its declared default of false or 0. The
 * key "flag" lands in isOrderSure and the key "id" lands in id_2.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressListDelegateV$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressListDelegateV substitute = (AddressListDelegateV)target;
    substitute.isOrderSure = substitute.getIntent().getBooleanExtra("flag", substitute.isOrderSure);
    substitute.isComeSale = substitute.getIntent().getBooleanExtra("isComeSale", substitute.isComeSale);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.tree_id = substitute.getIntent().getIntExtra("tree_id", substitute.tree_id);
    substitute.is_gif = substitute.getIntent().getIntExtra("is_gif", substitute.is_gif);
    substitute.id_2 = substitute.getIntent().getIntExtra("id", substitute.id_2);
    substitute.selectedId = substitute.getIntent().getIntExtra("selectedId", substitute.selectedId);
  }
}
