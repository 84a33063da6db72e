/*
 * Fills a CommunityDetailActivity's article_id and praiseNumber fields from the launching Intent's
 * "article_id" and "praise" string extras.
 */
package mall.weizhegou.coummunity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityDetailActivity substitute = (CommunityDetailActivity)target;
    // Without an extras bundle, or without the key, the field keeps its current value through the
    // getString default.
    substitute.article_id = substitute.getIntent().getExtras() == null ? substitute.article_id : substitute.getIntent().getExtras().getString("article_id", substitute.article_id);
    substitute.praiseNumber = substitute.getIntent().getExtras() == null ? substitute.praiseNumber : substitute.getIntent().getExtras().getString("praise", substitute.praiseNumber);
  }
}
