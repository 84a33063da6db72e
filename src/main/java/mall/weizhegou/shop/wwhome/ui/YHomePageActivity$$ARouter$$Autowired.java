/*
 * Copies the launching intent's extras into a YHomePageActivity when ARouter injects it: other_id
 * goes to userid, nickname and avatar go to their own fields, and friendListIndex is read as an
 * int. A missing extra leaves that field's current value.
 */
package mall.weizhegou.shop.wwhome.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YHomePageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YHomePageActivity substitute = (YHomePageActivity)target;
    // Without an extras bundle the three string fields are skipped entirely; getIntExtra below
    // needs no such check.
    substitute.userid = substitute.getIntent().getExtras() == null ? substitute.userid : substitute.getIntent().getExtras().getString("other_id", substitute.userid);
    substitute.nickname = substitute.getIntent().getExtras() == null ? substitute.nickname : substitute.getIntent().getExtras().getString("nickname", substitute.nickname);
    substitute.avatar = substitute.getIntent().getExtras() == null ? substitute.avatar : substitute.getIntent().getExtras().getString("avatar", substitute.avatar);
    substitute.friendListIndex = substitute.getIntent().getIntExtra("friendListIndex", substitute.friendListIndex);
  }
}
