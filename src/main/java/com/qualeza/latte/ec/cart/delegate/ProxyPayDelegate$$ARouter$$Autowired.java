/*
 * Copies intent extras into ProxyPayDelegate's pay_money, pay_id, username, goodPic and order_sn
 * fields when ARouter injects that activity. Each field is read by a fixed string key. If the
 * intent has no extras bundle, or the bundle lacks the key, the field keeps the value it already
 * had.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProxyPayDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProxyPayDelegate substitute = (ProxyPayDelegate)target;
    // The key literals here must stay equal to the KEY_PROXY_* constants in ProxyPayDelegate.
    // Renaming one side alone leaves the field at its previous value, usually null.
    substitute.pay_money = substitute.getIntent().getExtras() == null ? substitute.pay_money : substitute.getIntent().getExtras().getString("pay_money", substitute.pay_money);
    substitute.pay_id = substitute.getIntent().getExtras() == null ? substitute.pay_id : substitute.getIntent().getExtras().getString("pay_id", substitute.pay_id);
    substitute.username = substitute.getIntent().getExtras() == null ? substitute.username : substitute.getIntent().getExtras().getString("username", substitute.username);
    substitute.goodPic = substitute.getIntent().getExtras() == null ? substitute.goodPic : substitute.getIntent().getExtras().getString("key_proxy_pic", substitute.goodPic);
    substitute.order_sn = substitute.getIntent().getExtras() == null ? substitute.order_sn : substitute.getIntent().getExtras().getString("key_order_sn", substitute.order_sn);
  }
}
