/*
 * Copies the "uid" and "username" extras of the launching intent into the matching fields of the
 * YHomeRankActivity passed to inject. Any other target type makes the cast fail.
 */
package mall.weizhegou.shop.wwhome.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YHomeRankActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        YHomeRankActivity substitute = (YHomeRankActivity)target;
        // With no extras the field is left as it is. When the extras lack the key, getString
        // returns the current value, so the "" default survives.
        substitute.uid = substitute.getIntent().getExtras() == null ? substitute.uid : substitute.getIntent().getExtras().getString("uid", substitute.uid);
        substitute.username = substitute.getIntent().getExtras() == null ? substitute.username : substitute.getIntent().getExtras().getString("username", substitute.username);
    }
}
