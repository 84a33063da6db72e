/*
 * Shows a popup listing an order's refunds. The constructor sets the layout and initView attaches
 * an adapter over an empty list, then getList issues one GET request for the order and replaces
 * the adapter's data with a flat list built from the response. Each refund becomes a header entry
 * (type 1) followed by one entry per money line (type 2), plus one closing line entry (type 3)
 * when there are two or more refunds; the nested adapter maps those three types to layouts and
 * binds them. Tapping the background view dismisses the popup.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RefundPopList extends BaseHeightPopWindow {

    private Context context;
    private RefundPopAdapter adapter;
    /**
     * Sent as the order_id query parameter of the refund request.
     */
    private String order_id;

    public RefundPopList(Context context, String order_id) {
        super(context);
        this.context = context;
        this.order_id = order_id;
        setContentView(R.layout.pop_layout_refund_list);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.pop_item_refund_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<MultipleItemEntity> entities = new ArrayList<>();
        // The adapter starts empty so the list can render before the request returns; getList must
        // run after the adapter is assigned because both its success and error handlers use it.
        recyclerView.setAdapter(adapter = new RefundPopAdapter(entities));
        getList();
        findViewById(R.id.pop_item_refund_view).setOnClickListener(v->{
            if(isShowing()){
                dismiss();
            }
        });
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/order/refund-money-gone")
                .params("order_id",order_id)
                .success(response -> {
                    JSONObject jsonObjectMain = JSON.parseObject(response);
                    JSONObject object = jsonObjectMain.getJSONObject("data");
                    JSONArray itemsAll = object.getJSONArray("items");
                    // A missing items array counts as zero refunds; setNewData is then never
                    // called and the list stays empty.
                    int size = itemsAll == null ? 0: itemsAll.size();
                    List<MultipleItemEntity> allItem = new ArrayList<>();
                    for (int i = 0; i < size; i++){
                        JSONObject itemObj = itemsAll.getJSONObject(i);
                        if(EmptyUtils.isNotEmpty(itemObj)){
                            MultipleItemEntity item = MultipleItemEntity.builder().build();
                            // Header entry: sales_id (later parsed to an int for navigation),
                            // return_sn as the title text and refund_time.
                            item.setField(CommonOb.MultipleFields.ITEM_TYPE,1);
                            item.setField(CommonOb.MultipleFields.ID,itemObj.getString("sales_id"));
                            item.setField(CommonOb.MultipleFields.TEXT,itemObj.getString("return_sn"));
                            item.setField(CommonOb.MultipleFields.TIME,itemObj.getString("refund_time"));
                            allItem.add(item);
                            JSONArray items = itemObj.getJSONArray("money_items");
                            int sizes = items == null ? 0 : items.size();
                            for (int j = 0 ; j < sizes;j++){
                                JSONObject infoObj = items.getJSONObject(j);
                                if(EmptyUtils.isNotEmpty(infoObj)){
                                    MultipleItemEntity info = MultipleItemEntity.builder().build();
                                    // Money line entry: name, sub_name, money and key, all read as
                                    // strings.
                                    info.setField(CommonOb.MultipleFields.ITEM_TYPE,2);
                                    info.setField(CommonOb.MultipleFields.TEXT,infoObj.getString("name"));
                                    info.setField(CommonOb.MultipleFields.TITLE,infoObj.getString("sub_name"));
                                    info.setField(CommonOb.MultipleFields.PRICE,infoObj.getString("money"));
                                    info.setField(CommonOb.MultipleFields.ID,infoObj.getString("key"));
                                    allItem.add(info);
                                }
                            }
                        }
                        // separator line after the last sale when there is more than one
                        if(i == (size - 1) && i != 0){
                            MultipleItemEntity item = MultipleItemEntity.builder().build();
                            item.setField(CommonOb.MultipleFields.ITEM_TYPE,3);
                            allItem.add(item);
                        }
                        // Runs on every outer pass with the same growing list, so after the last
                        // pass the adapter holds every entry built.
                        adapter.setNewData(allItem);
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();
        // The call is stored in mCalls, a collection inherited from the base popup.
        mCalls.add(call);
    }


    private class RefundPopAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

        public RefundPopAdapter(List<MultipleItemEntity> data) {
            super(data);
            init();
        }

        private void init() {
            // These types must match the ITEM_TYPE values set in getList: 1 refund header, 2 money
            // line, 3 separator.
            addItemType(1, R.layout.pop_refund_item_sale);
            addItemType(2, R.layout.pop_refund_item_sale_info);
            addItemType(3, R.layout.pop_refund_item_line);
        }

        @Override
        protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
            if (EmptyUtils.isEmpty(entity))
                return;

            // Entries of any other type are left unbound.
            switch (entity.getItemType()) {
                case 1:
                    showItemSale(holder, entity);
                    break;
                case 2:
                    showItemSaleInfo(holder, entity);
                    break;
                case 3:
                    showItemSaleLine(holder, entity);
                    break;
                default:
                    break;
            }
        }

        private void showItemSale(MultipleViewHolder holder, MultipleItemEntity entity) {
            TextBoldView itemTitle = holder.getView(R.id.item_title);
            AppCompatTextView itemTime = holder.getView(R.id.item_time);
            String title = (String) entity.getField(CommonOb.MultipleFields.TEXT);
            String time = (String) entity.getField(CommonOb.MultipleFields.TIME);

            if(EmptyUtils.isNotEmpty(title)){
                itemTitle.setText("售后:  "+title);
            }

            // Time is cleared explicitly so a recycled holder does not keep a previous row's time.
            if (EmptyUtils.isNotEmpty(time)) {
                itemTime.setText(time);
            }else{
                itemTime.setText("");
            }

            String msg_id = (String) entity.getField(CommonOb.MultipleFields.ID);

            // Opens the after-sale detail route with the sales id as both id and order_id;
            // Integer.valueOf throws at tap time if sales_id is missing or not numeric.
            holder.itemView.setOnClickListener(v->{
                ARouter.getInstance()
                        .build("/order/sale/detail")
                        .withInt("id",Integer.valueOf(msg_id))
                        .withInt("order_id",Integer.valueOf(msg_id))
                        .navigation();
            });
        }

        private void showItemSaleInfo(MultipleViewHolder holder, MultipleItemEntity entity) {
            String title = (String) entity.getField(CommonOb.MultipleFields.TEXT);
            String time = (String) entity.getField(CommonOb.MultipleFields.TITLE);
            String price = (String) entity.getField(CommonOb.MultipleFields.PRICE);
            AppCompatTextView itemTitle = holder.getView(R.id.item_refund_name);
            TextBoldView itemTime = holder.getView(R.id.item_refund_price);

            StringBuffer buffer = new StringBuffer();

            // Label is name, then "(sub_name)" when sub_name is present, then a colon, e.g. name
            // Freight and sub_name partial gives Freight(partial):; with no name the label is
            // blanked even if sub_name exists.
            if(EmptyUtils.isNotEmpty(title)){
                buffer.append(title);
                if(EmptyUtils.isNotEmpty(time)){
                    buffer.append("(");
                    buffer.append(time);
                    buffer.append(")");
                }
                buffer.append(":");
                itemTitle.setText(buffer.toString());
            }else{
                itemTitle.setText("");
            }

            // Price gets a full-width yen sign, or is blanked so a recycled row does not show a
            // stale amount.
            if (EmptyUtils.isNotEmpty(price)) {
                itemTime.setText("￥"+price);
            }else{
                itemTime.setText("");
            }
        }

        /**
         * Separator rows show only their layout, so there is nothing to bind.
         */
        private void showItemSaleLine(MultipleViewHolder holder, MultipleItemEntity entity) {

        }
    }
}
