/*
 * Copies the optional intent extras "platformType" and "keyWork" into a CommunitySearchDelegate,
 * and each field keeps its current value when its extra is absent.
 */
package mall.weizhegou.coummunity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunitySearchDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunitySearchDelegate substitute = (CommunitySearchDelegate)target;
    substitute.platformType = substitute.getIntent().getIntExtra("platformType", substitute.platformType);
    // The bundle is checked for null before getString is called on it, so an intent with no extras
    // leaves keyWork unchanged.
    substitute.keyWork = substitute.getIntent().getExtras() == null ? substitute.keyWork : substitute.getIntent().getExtras().getString("keyWork", substitute.keyWork);
  }
}
