/*
 * Copies MainActivity's Intent extras "index", "id" and "other_app" into its tab index, goods id
 * and caller-tag fields for ARouter injection. Each read defaults to the field's current value, so
 * a missing extra leaves that field unchanged.
 */
package com.tormevel.yrg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainActivity substitute = (MainActivity)target;
        substitute.mCurrentIndex = substitute.getIntent().getIntExtra("index", substitute.mCurrentIndex);
        substitute.serviceGoodId = substitute.getIntent().getIntExtra("id", substitute.serviceGoodId);
        // getExtras() is checked first because the Bundle itself can be null, which getIntExtra
        // does not need.
        substitute.otherApp = substitute.getIntent().getExtras() == null ? substitute.otherApp : substitute.getIntent().getExtras().getString("other_app", substitute.otherApp);
    }
}
