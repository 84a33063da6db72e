/*
 * Shows a popup with four tag groups, each made of a header, a flexbox list and its own adapter.
 * Callers fill the groups through setData1 to setData4, and a group is hidden whenever its list is
 * empty. In groups 1 to 3 a tap keeps at most one chip selected, while group 4 allows any number.
 * On confirm the popup reports one ID for each of groups 1 to 3, using "0" when nothing is chosen,
 * plus a comma-joined ID string for group 4, and then dismisses itself.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.TagChooseAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Each numbered field set belongs together: recyclerViewN, adapterN and the header tv_N form group
 * N, and the confirm handler maps group N to argument tagN.
 */
public class StoreTagChooseDialogV extends BasePopupWindow {

    Context mContext;
    OnSelectedListener listener;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;
    TagChooseAdapter adapter1;
    TagChooseAdapter adapter2;
    TagChooseAdapter adapter3;
    TagChooseAdapter adapter4;

    public StoreTagChooseDialogV(Context context, OnSelectedListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_store_tag_choose_v));
        mContext = context;
        // Margin adjustment works the same way as in the single-group dialog; it applies only when
        // the parent gives Toolbar.LayoutParams.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutToolbar);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof Toolbar.LayoutParams) {
            ((Toolbar.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        }
        this.listener = listener;
        // initView must run first, because it creates the four RecyclerViews and adapters that the
        // confirm handler and every setDataN method use.
        initView();
        findViewById(R.id.tvRight).setOnClickListener(v -> {
            if (listener != null) {

                // Group 4 is read with the same join-and-trim routine as the single-group dialog:
                // selected IDs "2" and "9" give "2,9", and none gives "".
                StringBuffer buffer = new StringBuffer();
                List<MultipleItemEntity> data4 = adapter4.getData();
                for (MultipleItemEntity entity : data4) {
                    if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                        buffer.append((Object) entity.getField(CommonOb.MultipleFields.ID));
                        buffer.append(",");
                    }
                }
                String tag4 = "";
                if (buffer.length() > 0)
                    tag4 = buffer.substring(0, buffer.length() - 1);

                // Groups 1 to 3 report a single ID. The default "0" is sent when no chip is on,
                // and if several were on, the loop would keep the last one. The tap handlers in
                // initView keep at most one on.
                String tag1 = "0";
                List<MultipleItemEntity> data1 = adapter1.getData();
                for (MultipleItemEntity entity : data1) {
                    if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                        // getField is assigned to a String here, so the ID stored in these
                        // entities must be a String, or the assignment fails with a
                        // ClassCastException.
                        tag1 = entity.getField(CommonOb.MultipleFields.ID);
                    }
                }
                String tag2 = "0";
                List<MultipleItemEntity> data2 = adapter2.getData();
                for (MultipleItemEntity entity : data2) {
                    if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                        tag2 = entity.getField(CommonOb.MultipleFields.ID);
                    }
                }
                String tag3 = "0";
                List<MultipleItemEntity> data3 = adapter3.getData();
                for (MultipleItemEntity entity : data3) {
                    if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                        tag3 = entity.getField(CommonOb.MultipleFields.ID);
                    }
                }

                // Argument order matches the groups: the three single-choice IDs come first, then
                // group 4's comma list.
                listener.selectedComplete(tag1, tag2, tag3, tag4);
            }
            dismiss();
        });
        findViewById(R.id.iconBack).setOnClickListener(v -> dismiss());
    }

    /**
     * Fills group 1. A non-empty list shows the header and the list and replaces the adapter data.
     * An empty list only hides both and does not call setNewData. The argument must not be null,
     * because size() is called on it. Each entity needs STATUS and ID fields for the tap and
     * confirm handlers.
     */
    public void setData1(List<MultipleItemEntity> items) {
        if(items.size()>0) {
            findViewById(R.id.tv_1).setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.VISIBLE);
            adapter1.setNewData(items);
        }else {
            findViewById(R.id.tv_1).setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setData1, but for group 2 (tv_2, recyclerView2, adapter2).
     */
    public void setData2(List<MultipleItemEntity> items) {
        if(items.size()>0) {
            findViewById(R.id.tv_2).setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            adapter2.setNewData(items);
        }else {
            findViewById(R.id.tv_2).setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setData1, but for group 3 (tv_3, recyclerView3, adapter3).
     */
    public void setData3(List<MultipleItemEntity> items) {
        if(items.size()>0) {
            findViewById(R.id.tv_3).setVisibility(View.VISIBLE);
            recyclerView3.setVisibility(View.VISIBLE);
            adapter3.setNewData(items);
        }else {
            findViewById(R.id.tv_3).setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setData1, but for group 4 (tv_4, recyclerView4, adapter4), which is the
     * multi-select group.
     */
    public void setData4(List<MultipleItemEntity> items) {
        if(items.size()>0) {
            findViewById(R.id.tv_4).setVisibility(View.VISIBLE);
            recyclerView4.setVisibility(View.VISIBLE);
            adapter4.setNewData(items);
        }else {
            findViewById(R.id.tv_4).setVisibility(View.GONE);
            recyclerView4.setVisibility(View.GONE);
        }
    }

    /**
     * Builds four identical wrapping flexbox lists with empty adapters, then attaches the tap
     * behaviour: single choice for groups 1 to 3 and free toggling for group 4.
     */
    private void initView() {
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager1.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView1.setLayoutManager(flexboxLayoutManager1);
        adapter1 = new TagChooseAdapter(new ArrayList<>());
        recyclerView1.setAdapter(adapter1);

        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView2.setLayoutManager(flexboxLayoutManager2);
        adapter2 = new TagChooseAdapter(new ArrayList<>());
        recyclerView2.setAdapter(adapter2);

        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        FlexboxLayoutManager flexboxLayoutManager3 = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager3.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager3.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager3.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView3.setLayoutManager(flexboxLayoutManager3);
        adapter3 = new TagChooseAdapter(new ArrayList<>());
        recyclerView3.setAdapter(adapter3);

        recyclerView4 = (RecyclerView) findViewById(R.id.recyclerView4);
        FlexboxLayoutManager flexboxLayoutManager4 = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager4.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager4.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager4.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView4.setLayoutManager(flexboxLayoutManager4);
        adapter4 = new TagChooseAdapter(new ArrayList<>());
        recyclerView4.setAdapter(adapter4);

        // Single choice: the tapped chip is flipped first. If it was just turned on, every other
        // chip that is on gets turned off. Example with chips at 0, 1 and 2, where 0 is on:
        // tapping 2 turns 2 on and 0 off. Tapping 2 again turns it off and leaves the group empty.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity item = adapter1.getItem(position);
                boolean status = (Boolean) item.getField(CommonOb.MultipleFields.STATUS);
                item.setField(CommonOb.MultipleFields.STATUS, !status);
                adapter1.setData(position, item);
                // The clearing pass runs only when the tap turned a chip on, so turning a chip off
                // never touches its siblings.
                if (!status) {
                    // The counter follows the adapter's list order, so it can be compared with the
                    // tapped position and passed to setData to refresh just the row that changed.
                    int postion = 0;
                    for (MultipleItemEntity entity : adapter1.getData()) {
                        if (postion != position) {
                            if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                adapter1.setData(postion, entity);
                            }
                        }
                        postion++;
                    }
                }
            }
        });
        // Same single-choice behaviour as group 1, applied to adapter2.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity item = adapter2.getItem(position);
                boolean status = (Boolean) item.getField(CommonOb.MultipleFields.STATUS);
                item.setField(CommonOb.MultipleFields.STATUS, !status);
                adapter2.setData(position, item);
                if (!status) {
                    int postion = 0;
                    for (MultipleItemEntity entity : adapter2.getData()) {
                        if (postion != position) {
                            if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                adapter2.setData(postion, entity);
                            }
                        }
                        postion++;
                    }
                }
            }
        });
        // Same single-choice behaviour as group 1, applied to adapter3.
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity item = adapter3.getItem(position);
                boolean status = (Boolean) item.getField(CommonOb.MultipleFields.STATUS);
                item.setField(CommonOb.MultipleFields.STATUS, !status);
                adapter3.setData(position, item);
                if (!status) {
                    int postion = 0;
                    for (MultipleItemEntity entity : adapter3.getData()) {
                        if (postion != position) {
                            if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                adapter3.setData(postion, entity);
                            }
                        }
                        postion++;
                    }
                }
            }
        });
        // Group 4 only flips the tapped chip and leaves the others alone, which allows multiple
        // selection.
        adapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity item = adapter4.getItem(position);
                boolean status = (Boolean) item.getField(CommonOb.MultipleFields.STATUS);
                item.setField(CommonOb.MultipleFields.STATUS, !status);
                adapter4.setData(position, item);
            }
        });
    }

    /**
     * Loads the filter tags into adapter1 in the same way as the single-group dialog. It uses a
     * plain setNewData, so header and list visibility are not changed here.
     */
    private void getList() {
        RestClient.builder()
                .url("v2/group-owner/filter-tags")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A missing "data" array gives a size of 0 and hands the adapter an empty
                        // list.
                        JSONArray data = JSON.parseObject(response).getJSONArray("data");
                        int size = data != null ? data.size() : 0;
                        List<MultipleItemEntity> itemEntityList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            String tag_id = jsonObject.getString("tag_id");
                            itemEntityList.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("tag_name"))
                                    .setField(CommonOb.MultipleFields.ID, tag_id)
                                    .setField(CommonOb.MultipleFields.STATUS, false)
                                    .build());
                        }
                        adapter1.setNewData(itemEntityList);
                    }
                })
                .build()
                .get();
    }

    /**
     * Top offset for the toolbar in pixels: the status bar height plus 10 pt, or 30 dp when the
     * status_bar_height dimen cannot be resolved.
     */
    public int getStatusBarTitle() {
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
            return statusBarHeight + AutoSizeUtils.pt2px(mContext, 10);
        } else {
            return AutoSizeUtils.dp2px(mContext, 30);
        }
    }

    /**
     * tag1 to tag3 are single IDs, or "0" when nothing is chosen; tag4 is a comma-joined ID list,
     * or "".
     */
    public interface OnSelectedListener {
        void selectedComplete(String tag1, String tag2, String tag3, String tag4);
    }
}
