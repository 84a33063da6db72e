/*
 * Shows a popup that loads filter tags from the server and lets the user toggle any number of them
 * as chips. The constructor inflates the layout, pushes the toolbar below the status bar, wires a
 * flexbox-backed list, and starts the tag request. Tapping a chip flips its STATUS flag in place.
 * The confirm button joins the IDs of every chip whose STATUS is true into one comma-separated
 * string, hands it to the listener, and then dismisses the popup.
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

public class StoreTagChooseDialog extends BasePopupWindow {
    Context mContext;
    OnSelectedListener listener;
    RecyclerView recyclerView;
    /**
     * Single adapter whose item list is the only selection state; the confirm handler reads STATUS
     * straight from it, so nothing else tracks which tags are chosen.
     */
    TagChooseAdapter adapter1;

    public StoreTagChooseDialog(Context context, OnSelectedListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_store_tag_choose));
        mContext = context;
        // The top margin is applied only when the toolbar's parent supplies Toolbar.LayoutParams;
        // with any other parent type, the layout keeps its inflated margins.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutToolbar);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof Toolbar.LayoutParams) {
            ((Toolbar.LayoutParams) layoutParams).setMargins(0, getStatusBarTitle(), 0, 0);
        }
        this.listener = listener;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        // Row direction with wrap and start alignment lays the chips out left to right and moves
        // them to a new line when the row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        recyclerView.setLayoutManager(flexboxLayoutManager);
        adapter1 = new TagChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter1);
        // Every item is expected to carry a STATUS flag, and getList sets each one to false, so
        // the Boolean cast and unboxing below find a value for each entry.
        findViewById(R.id.tvRight).setOnClickListener(v -> {
            if (listener != null) {
                List<MultipleItemEntity> data = adapter1.getData();
                StringBuffer buffer = new StringBuffer();
                for (MultipleItemEntity entity : data) {
                    if ((Boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                        buffer.append((Object) entity.getField(CommonOb.MultipleFields.ID));
                        buffer.append(",");
                    }
                }
                // Each selected ID is followed by a comma, so the last one is cut off: selecting
                // "3" and "7" builds "3,7," and sends "3,7". With nothing selected the listener
                // gets "".
                listener.selectedComplete(buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
            }
            // The popup closes whether or not a listener was supplied.
            dismiss();
        });
        findViewById(R.id.iconBack).setOnClickListener(v -> dismiss());

        getList();

        // A tap flips only the tapped chip, so any number can be on at once.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity item = adapter1.getItem(position);
                boolean status = (Boolean) item.getField(CommonOb.MultipleFields.STATUS);
                item.setField(CommonOb.MultipleFields.STATUS, !status);
                // BaseQuickAdapter.setData(index, item) puts the entry back at the same position
                // and refreshes only that row, which redraws the chip's selected look.
                adapter1.setData(position, item);
            }
        });
    }

    /**
     * Requests the filter tags and turns each array element into an entity with TAG as the display
     * name, ID as tag_id, and STATUS false.
     */
    private void getList() {
        RestClient.builder()
                .url("v2/group-owner/filter-tags")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray data = JSON.parseObject(response).getJSONArray("data");
                        // When the response has no "data" array, size stays 0 and the adapter is
                        // handed an empty list rather than failing on a null array.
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
                        // setNewData replaces the whole list, so any chip state from earlier is
                        // discarded.
                        adapter1.setNewData(itemEntityList);
                    }
                })
                .build()
                .get();
    }

    /**
     * Returns the toolbar's top offset in pixels: the system status bar height plus 10 pt, or a
     * flat 30 dp when the platform resource cannot be found.
     */
    public int getStatusBarTitle() {
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
            // Example: if the status_bar_height dimen resolves to 63 px, the offset is 63 plus
            // whatever 10 pt converts to on this screen.
            return statusBarHeight + AutoSizeUtils.pt2px(mContext, 10);
        } else {
            return AutoSizeUtils.dp2px(mContext, 30);
        }
    }

    /**
     * Receives the comma-joined IDs described above, or "" when no chip is selected.
     */
    public interface OnSelectedListener {
        void selectedComplete(String ids);
    }
}
