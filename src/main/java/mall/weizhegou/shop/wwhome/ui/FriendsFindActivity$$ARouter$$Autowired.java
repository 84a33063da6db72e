/*
 * Fills FriendsFindActivity's injected fields from its launching intent. The "listInfo" extra is
 * read as a serializable string list. The "shareBean" extra is read as a JSON string and turned
 * into a ShareBean through ARouter's SerializationService.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

import mall.weizhegou.shop.wwhome.msg.ShareBean;

public class FriendsFindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendsFindActivity substitute = (FriendsFindActivity)target;
    substitute.shareInfo = (ArrayList<String>)substitute.getIntent().getSerializableExtra("listInfo");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the ShareBean type to the parser. Without a
      // registered service the field keeps its previous value and only an error is logged.
      substitute.shareBean = serializationService.parseObject(substitute.getIntent().getStringExtra("shareBean"), new TypeWrapper<ShareBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'shareBean' in class 'FriendsFindActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
