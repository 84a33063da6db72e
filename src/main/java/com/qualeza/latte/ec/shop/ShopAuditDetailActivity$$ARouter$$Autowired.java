/*
 * Copies the launch Intent's extras into ShopAuditDetailActivity's nine injected fields, one extra
 * per field under the field's own name. An absent key leaves the field as it was, and inject has
 * to run before onBindView for the values to reach the screen.
 */
package com.qualeza.latte.ec.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopAuditDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShopAuditDetailActivity substitute = (ShopAuditDetailActivity)target;
        // An int extra needs no bundle check, because getIntExtra returns the fallback when there
        // are no extras. The fallback is the field itself, so with no "status" key it stays 0 and
        // the screen opens in review mode.
        substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
        // String fields check getExtras for null first. With no bundle, or no key, each keeps its
        // prior value, which is null by default.
        substitute.avatar = substitute.getIntent().getExtras() == null ? substitute.avatar : substitute.getIntent().getExtras().getString("avatar", substitute.avatar);
        substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
        substitute.time = substitute.getIntent().getExtras() == null ? substitute.time : substitute.getIntent().getExtras().getString("time", substitute.time);
        substitute.uid = substitute.getIntent().getExtras() == null ? substitute.uid : substitute.getIntent().getExtras().getString("uid", substitute.uid);
        substitute.wx = substitute.getIntent().getExtras() == null ? substitute.wx : substitute.getIntent().getExtras().getString("wx", substitute.wx);
        substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
        substitute.reason = substitute.getIntent().getExtras() == null ? substitute.reason : substitute.getIntent().getExtras().getString("reason", substitute.reason);
        substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    }
}
