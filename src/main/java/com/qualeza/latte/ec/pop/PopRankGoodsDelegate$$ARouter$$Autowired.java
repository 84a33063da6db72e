/*
 * Copies route extras from the Intent of the PopRankGoodsDelegate passed to inject into that
 * activity's fields. Each String field is read from the extras Bundle with its current value as
 * the default, so a missing Bundle or key leaves it unchanged. path_type is read the same way
 * under the key "type". shareBean is parsed from the JSON string extra "rank_share" by the
 * SerializationService that ARouter returns; when none is returned an error is logged and
 * shareBean keeps its value.
 */
package com.qualeza.latte.ec.pop;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.bean.RankShareBean;

public class PopRankGoodsDelegate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on each inject call and may be null, which the branch at the end handles.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PopRankGoodsDelegate substitute = (PopRankGoodsDelegate)target;
    substitute.good_id = substitute.getIntent().getExtras() == null ? substitute.good_id : substitute.getIntent().getExtras().getString("good_id", substitute.good_id);
    substitute.path_type = substitute.getIntent().getIntExtra("type", substitute.path_type);
    substitute.page_total_ids = substitute.getIntent().getExtras() == null ? substitute.page_total_ids : substitute.getIntent().getExtras().getString("page_total_ids", substitute.page_total_ids);
    substitute.hot_ranking_head_img = substitute.getIntent().getExtras() == null ? substitute.hot_ranking_head_img : substitute.getIntent().getExtras().getString("hot_ranking_head_img", substitute.hot_ranking_head_img);
    substitute.hot_title = substitute.getIntent().getExtras() == null ? substitute.hot_title : substitute.getIntent().getExtras().getString("hot_title", substitute.hot_title);
    substitute.hot_id = substitute.getIntent().getExtras() == null ? substitute.hot_id : substitute.getIntent().getExtras().getString("hot_id", substitute.hot_id);

    if (null != serializationService) {
      // The type wrapper carries the generic RankShareBean type to parseObject so the JSON string
      // becomes that bean.
      substitute.shareBean = serializationService.parseObject(substitute.getIntent().getStringExtra("rank_share"), new TypeWrapper<RankShareBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'shareBean' in class 'PopRankGoodsDelegate' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
