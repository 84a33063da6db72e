/*
 * Copies intent extras into the fields of a FlowDetailDelegate when inject is called with that
 * activity as the target; any other target type fails at the cast. Each string field is read from
 * the extras Bundle under a key equal to its field name. The field keeps its current value when
 * the intent has no extras or lacks that key. The SerializationService is looked up through
 * ARouter and stored before the cast, but no field assignment below reads it.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FlowDetailDelegate$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FlowDetailDelegate substitute = (FlowDetailDelegate)target;
        substitute.expressCode = substitute.getIntent().getExtras() == null ? substitute.expressCode : substitute.getIntent().getExtras().getString("expressCode", substitute.expressCode);
        substitute.logisticsSn = substitute.getIntent().getExtras() == null ? substitute.logisticsSn : substitute.getIntent().getExtras().getString("logisticsSn", substitute.logisticsSn);
        substitute.order_sn = substitute.getIntent().getExtras() == null ? substitute.order_sn : substitute.getIntent().getExtras().getString("order_sn", substitute.order_sn);
        // getIntExtra needs no null check on the extras because it falls back to the given
        // default. For example, an intent without "type" leaves type at its initial value 1, and
        // one without "mPosition" leaves it at 0.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        substitute.logisticsStatus = substitute.getIntent().getExtras() == null ? substitute.logisticsStatus : substitute.getIntent().getExtras().getString("logisticsStatus", substitute.logisticsStatus);
        substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("imageUrl", substitute.imageUrl);
        substitute.is_sale = substitute.getIntent().getExtras() == null ? substitute.is_sale : substitute.getIntent().getExtras().getString("is_sale", substitute.is_sale);
        substitute.mPosition = substitute.getIntent().getIntExtra("mPosition", substitute.mPosition);
    }
}
