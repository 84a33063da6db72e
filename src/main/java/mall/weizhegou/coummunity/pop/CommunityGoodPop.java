/*
 * Popup that lists goods from a JSON array and routes taps to other screens. The constructor maps
 * each array element to a MultipleItemEntity and caps the RecyclerView height at 70% of the height
 * from AppUtil. It then hands the list to CommunityGoodAdapter. Tapping a row always opens the
 * goods detail route, while tapping a child view inside a row picks its route by member type. The
 * close icon dismisses the popup.
 */
package mall.weizhegou.coummunity.pop;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.coummunity.R;
import mall.weizhegou.coummunity.adapter.CommunityGoodAdapter;

import razerdp.basepopup.BasePopupWindow;

public class CommunityGoodPop extends BasePopupWindow {

    CommunityGoodAdapter adapter;

    public CommunityGoodPop(Context context, JSONArray goodDatas) {
        super(context);
        setContentView(createPopupById(R.layout.community_pop_good));
        // The cast truncates: a height of 2001 gives 1400.7, which is stored as 1400.
        int maxHeight = (int) (AppUtil.getHeight(context) * 0.7);

        findViewById(R.id.iconClose).setOnClickListener(v -> dismiss());

        List<MultipleItemEntity> data = new ArrayList<>();
        // A null goodDatas yields no iterations, leaving data empty.
        for (int i = 0, N = goodDatas == null ? 0 : goodDatas.size(); i < N; i++) {
            JSONObject object = goodDatas.getJSONObject(i);
            // Missing text keys become null, while fastjson's getDoubleValue and getIntValue turn
            // a missing number into 0. Every price and the ID are therefore always set.
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("thumb"))
                    .setField(CommonOb.MultipleFields.TITLE, object.getString("title"))
                    .setField(CommonOb.MultipleFields.TEXT, object.getString("subtitle"))
                    .setField(CommonOb.GoodFields.SHOP_PRICE, object.getDoubleValue("shop_price"))
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, object.getDoubleValue("market_price"))
                    .setField(CommonOb.GoodFields.STORE_PRICE, object.getDoubleValue("store_price"))
                    .setField(CommonOb.MultipleFields.PRICE, object.getDoubleValue("shopping_price"))
                    .setField(CommonOb.GoodFields.GOOD_PRICE, object.getDoubleValue("scribe_price"))
                    .setField(CommonOb.MultipleFields.ID, object.getIntValue("id"))
                    .build();
            data.add(entity);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // The cap takes effect only when the layout gives the RecyclerView a match-constraint
        // height.
        layoutParams.matchConstraintMaxHeight = maxHeight;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(adapter = new CommunityGoodAdapter(goodDatas == null ? new ArrayList<>() : data));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The ID was stored as a boxed int by getIntValue, so this cast unboxes it. Both
            // listeners read the row's entity from the adapter by position.
            int id = (int) ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.ID);
            ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", id)
                    .navigation();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = (int) ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.ID);
            // Member types 1 and below go to the detail page, just like a row tap. Any higher type
            // opens the share platform route with the same id.
            if (DataBaseUtil.getMemberType() <= 1) {
                ARouter.getInstance()
                        .build("/good/detail")
                        .withInt("id", id)
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", id)
                        .navigation();
            }

        });
    }

}
