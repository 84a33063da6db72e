/*
 * Shows a popup list of guide entries for a purchased item, built from the JSON response string
 * passed to the constructor. The constructor inflates the layout and creates one shared
 * BuyWatchBean. It then parses the response in initView, so the bean is filled before any row can
 * be clicked. Top-level data fields fill the bean's header fields, and each element of data.list
 * becomes a MultipleItemEntity row. The inner adapter binds only the title text. On a row click it
 * routes to a web page whose query string carries that row's goods_id and id, together with the
 * shared bean.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BuyWatchBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AfterBuyWatch extends BasePopupWindow {


    private BuyWatchAdpter adapter;
    private Context context;
    private String response;
    private RecyclerView recyclerView;
    /**
     * A single instance is shared by every row. Each click passes this same object, so its fields
     * reflect the whole response rather than the clicked row.
     */
    private BuyWatchBean buyWatchBean;
    public AfterBuyWatch(Context context,String response) {
        super(context);
        this.context = context;
        this.response = response;
        setContentView(R.layout.dialog_buy_watch_layout);
        buyWatchBean=new BuyWatchBean();
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.dialog_buy_watch_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty so the adapter can be attached before parsing; the parsed rows later
        // replace this list through setNewData.
        ArrayList<MultipleItemEntity> multipleItemEntities = new ArrayList();
        adapter = new BuyWatchAdpter(multipleItemEntities);
        recyclerView.setAdapter(adapter);
        // The close and OK buttons behave the same: each only dismisses. The isShowing check skips
        // the call when the window is already gone.
        findViewById(R.id.dialog_buy_watch_close).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_buy_watch_ok).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // An empty response leaves the list empty and the bean unfilled. A non-empty one must be
        // valid JSON for parseObject to succeed.
        if (EmptyUtils.isNotEmpty(response)) {
            JSONObject json = JSONObject.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(data)) {
                JSONArray array = data.getJSONArray("list");
                // A missing list counts as zero entries, so the bean's header fields are still set
                // while no rows are shown.
                int size = array == null ? 0 : array.size();
                List<MultipleItemEntity> entityList = new ArrayList<>();
                // The bean's title takes the goods_id value of the data object, not a title field.
                buyWatchBean.title=data.getString("goods_id");
                buyWatchBean.subTitle=data.getString("goods_title");
                buyWatchBean.picImg=data.getString("goods_thumb");


                for (int i = 0; i < size; i++) {
                    JSONObject jsonData = array.getJSONObject(i);
                    final String title = jsonData.getString("title");
                    final String content = jsonData.getString("rich_content");
                    MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, title);
                    multipleItemEntity.setField(CommonOb.MultipleFields.SUBTITLE, content);
                    multipleItemEntity.setField(CommonOb.MultipleFields.ID, jsonData.getString("id"));
                    multipleItemEntity.setField(CommonOb.MultipleFields.GOODS_ID, jsonData.getString("goods_id"));
                    // the bean carries the id of the first entry
                    if(i==0){
                        buyWatchBean.id=jsonData.getString("id");
                    }
                    entityList.add(multipleItemEntity);
                }
                adapter.setNewData(entityList);
            }

        }
    }


    private class BuyWatchAdpter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public BuyWatchAdpter(List<MultipleItemEntity> data) {
            super(R.layout.item_buy_watch_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            // Only the title is bound to the row; the SUBTITLE content read below is not shown
            // here.
            TextBoldView r = helper.getView(R.id.dialog_buy_watch_title);
            final String title = item.getField(CommonOb.MultipleFields.TITLE);
            final String content = item.getField(CommonOb.MultipleFields.SUBTITLE);
            // An empty title leaves the view with whatever text it already holds.
            if (EmptyUtils.isNotEmpty(title)) {
                r.setText(title);
            }
            String id = item.getField(CommonOb.MultipleFields.ID);
            String goodsId=item.getField(CommonOb.MultipleFields.GOODS_ID);
            // The ids are captured per row at bind time. Example: goods_id 7 and id 3 give the
            // api_param h5/index.html#/goodsManual?goods_id=7&id=3.
            helper.itemView.setOnClickListener(v -> {

                ARouter.getInstance().build("/ui/webview/newpeople").withString("api_param", "h5/index.html#/goodsManual" + "?goods_id=" + goodsId + "&id=" + id).withObject("bean", buyWatchBean).withBoolean("toolbar", true).withString("title", title).navigation();

            });
        }
    }
}
