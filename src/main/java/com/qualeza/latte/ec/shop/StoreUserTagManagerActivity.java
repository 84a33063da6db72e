/*
 * Lists the store's user tags from the server and lets the user search, select, add, edit and
 * delete them. getList fills both the adapter (what is shown) and allItems (the unfiltered copy),
 * and the search box filters allItems into the adapter. Each entity's STATUS field holds its own
 * selection. The isSelected field and the select-all icon are updated by the select-all toggle and
 * recomputed after each single-item toggle. Deleting posts the selected ids and then calls getList
 * again. The server's show_add_btn flag decides whether the add button is shown.
 */
package com.qualeza.latte.ec.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.StoreUserTagManagerAdapter;
import com.qualeza.latte.ec.shop.dialog.StoreUseTagAddDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StoreUserTagManagerActivity extends BaseEcActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * These views are looked up by id in onBindView, not injected by annotation like the toolbar
     * views above.
     */
    IconTextView iconAll;
    EditText edtSearch;
    TextView tvDelete;
    TextView tvAdd;
    RecyclerView recyclerView;
    /**
     * Select-all state: flipped by the select-all icon and reset after each single-item toggle to
     * whether every displayed item is selected.
     */
    boolean isSelected;
    StoreUserTagManagerAdapter adapter;
    /**
     * Unfiltered tag list that search filters from. It is replaced by each getList response,
     * appended to when a tag is added, and patched when a tag is edited.
     */
    private List<MultipleItemEntity> allItems = new ArrayList<>();
    /**
     * Last show_add_btn value from the server: 1 shows the add button, any other value hides it.
     */
    int showAddBtn = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_store_user_tag_manager;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("管理标签");
        mIconBack.setOnClickListener(view ->
                finish()
        );
        setStatusBarHeight(mLayoutToolbar);
        iconAll = findViewById(R.id.icon_selected);
        edtSearch = findViewById(R.id.edt_search);
        tvDelete = findViewById(R.id.tv_delete);
        tvAdd = findViewById(R.id.tv_add);
        recyclerView = findViewById(R.id.recyclerView);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog with no id and no name. On success the new tag is appended
                // unselected with a count of 0 to both the adapter and allItems, and getShowAdd
                // re-reads only the add-button flag, so the list is not reloaded.
                new StoreUseTagAddDialog(mContext, null, null, new StoreUseTagAddDialog.UseTagAddListener() {
                    @Override
                    public void onSuccess(String tagId, String tagName) {
                        MultipleItemEntity item = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, tagId)
                                .setField(CommonOb.MultipleFields.TAG, tagName)
                                .setField(CommonOb.MultipleFields.NUMBER, 0)
                                .setField(CommonOb.MultipleFields.STATUS, false)
                                .build();
                        adapter.addData(item);
                        allItems.add(item);
                        getShowAdd();
                    }
                }).showPopupWindow();
            }
        });


        // The adapter starts empty and is filled by the getList response; the listeners below use
        // it only once they are triggered.
        adapter = new StoreUserTagManagerAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty keyword reloads from the server instead of restoring allItems, so
                // clearing the box also resets every selection.
                if (TextUtils.isEmpty(keyword)) {
                    getList();
                } else {
                    // Filters the full loaded list, so a shorter keyword widens the result again.
                    List<MultipleItemEntity> list = allItems;
                    List<MultipleItemEntity> newList = new ArrayList<>();
                    for (MultipleItemEntity entity : list) {
                        String tag = entity.getField(CommonOb.MultipleFields.TAG);
                        // Case-sensitive substring match: the keyword "ab" keeps "cab" but not
                        // "AB". The filtered list holds the same entity objects as allItems, so
                        // toggling selection in a filtered view also changes the full list.
                        if (tag.contains(keyword)) {
                            newList.add(entity);
                        }
                    }
                    adapter.setNewData(newList);
                }
            }
        });


        // Initial load; it runs after the adapter and the search listener exist.
        getList();

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items currently in the adapter are checked, so selected tags hidden by an
                // active search are not deleted.
                List<String> idList = new ArrayList<>();
                List<MultipleItemEntity> list = adapter.getData();
                for (MultipleItemEntity entity : list) {
                    boolean isSelected = entity.getField(CommonOb.MultipleFields.STATUS);
                    if (isSelected) {
                        String id = entity.getField(CommonOb.MultipleFields.ID);
                        idList.add(id);
                    }
                }

                if (idList.size() > 0) {
                    // Selected ids 3 and 7 become "3,7". When nothing is selected, no request is
                    // sent.
                    String ids = TextUtils.join(",", idList);
                    deleteTag(ids);
                }
            }
        });


        iconAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is written to every displayed item. The adapter data is then
                // replaced with a fresh list of the same entities so the rows redraw.
                isSelected = !isSelected;
                if (isSelected) {
                    iconAll.setTextColor(Color.parseColor("#00A0E9"));
                    iconAll.setText("{icon-648}");
                } else {
                    iconAll.setTextColor(Color.parseColor("#B4B4B4"));
                    iconAll.setText("{icon-647}");
                }

                List<MultipleItemEntity> list = adapter.getData();
                List<MultipleItemEntity> newList = new ArrayList<>();
                for (MultipleItemEntity entity : list) {
                    entity.setField(CommonOb.MultipleFields.STATUS, isSelected);
                    newList.add(entity);
                }
                adapter.setNewData(newList);

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field; the item comes from the list
                // the adapter currently displays.
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                if (view.getId() == R.id.tv_edt) {
                    // Opens the dialog with the tag's current id and name. On success a new entity
                    // replaces the old one at the same position, keeping its count and selection.
                    new StoreUseTagAddDialog(mContext,
                            item.getField(CommonOb.MultipleFields.ID),
                            item.getField(CommonOb.MultipleFields.TAG),
                            new StoreUseTagAddDialog.UseTagAddListener() {
                                @Override
                                public void onSuccess(String tagId, String tagName) {
                                    MultipleItemEntity item2 = MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.ID, tagId)
                                            .setField(CommonOb.MultipleFields.TAG, tagName)
                                            .setField(CommonOb.MultipleFields.NUMBER, item.getField(CommonOb.MultipleFields.NUMBER))
                                            .setField(CommonOb.MultipleFields.STATUS, item.getField(CommonOb.MultipleFields.STATUS))
                                            .build();
                                    adapter.setData(position, item2);
                                    // allItems is looked up with indexOf. If the old entity is not
                                    // found there (-1), allItems is left unchanged and only the
                                    // displayed row shows the edit.
                                    int index = allItems.indexOf(item);
                                    if (index >= 0) {
                                        allItems.set(index, item2);
                                    }
                                }
                            }).showPopupWindow();

                } else if (view.getId() == R.id.icon_selected) {
                    // Flips this item's selection and redraws its row.
                    boolean isSelected = item.getField(CommonOb.MultipleFields.STATUS);
                    if (isSelected) {
                        item.setField(CommonOb.MultipleFields.STATUS, false);
                    } else {
                        item.setField(CommonOb.MultipleFields.STATUS, true);

                    }
                    adapter.setData(position, item);

                    // Counts selected rows among those displayed. For example, with 3 rows all
                    // selected the select-all icon switches on; with 2 of 3 selected it switches
                    // off.
                    List<MultipleItemEntity> list = adapter.getData();
                    int count = 0;
                    for (MultipleItemEntity entity : list) {
                        boolean isSelected2 = entity.getField(CommonOb.MultipleFields.STATUS);
                        if (isSelected2) {
                            count++;
                        }
                    }

                    if (count == list.size()) {
                        StoreUserTagManagerActivity.this.isSelected = true;
                        iconAll.setTextColor(Color.parseColor("#00A0E9"));
                        iconAll.setText("{icon-648}");
                    } else {
                        StoreUserTagManagerActivity.this.isSelected = false;
                        iconAll.setTextColor(Color.parseColor("#B4B4B4"));
                        iconAll.setText("{icon-647}");
                    }
                }
            }
        });
    }

    /**
     * Uses the same endpoint as getList but reads only show_add_btn and applies it to the add
     * button, leaving the list untouched.
     */
    private void getShowAdd() {
        Call call = RestClient.builder()
                .url("v2/group-owner/tags-manage")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        showAddBtn = data.getIntValue("show_add_btn");
                        if (showAddBtn == 1) {
                            tvAdd.setVisibility(View.VISIBLE);
                        } else {
                            tvAdd.setVisibility(View.GONE);
                        }
                    }
                }).build().get();
        // The call is stored in the base activity's mCalls list.
        mCalls.add(call);
    }

    /**
     * GETs the tag page and reads data.items: tag_name, tag_cnt and tag_id become the entity
     * fields, with STATUS false. A missing items array gives an empty list.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url("v2/group-owner/tags-manage")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("items");

                        showAddBtn = data.getIntValue("show_add_btn");

                        int count = array == null ? 0 : array.size();
                        List<MultipleItemEntity> list = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            MultipleItemEntity item = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TAG, obj.getString("tag_name"))
                                    .setField(CommonOb.MultipleFields.NUMBER, obj.getString("tag_cnt"))
                                    .setField(CommonOb.MultipleFields.ID, obj.getString("tag_id"))
                                    .setField(CommonOb.MultipleFields.STATUS, false)
                                    .build();
                            list.add(item);
                        }
                        // The adapter and allItems get separate list instances holding the same
                        // entities, so later filtering or adding to one list does not resize the
                        // other.
                        adapter.setNewData(list);
                        allItems = new ArrayList<>(list);

                        if (showAddBtn == 1) {
                            tvAdd.setVisibility(View.VISIBLE);
                        } else {
                            tvAdd.setVisibility(View.GONE);
                        }

                    }
                }).build().get();
        mCalls.add(call);
    }

    /**
     * Sends the comma-joined ids as tag_ids in a raw POST body.
     */
    private void deleteTag(String ids) {
        Call call = RestClient.builder()
                .url("v2/group-owner/tags-del")
                .params("tag_ids", ids)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Reloading shows the full list even if a keyword is still in the search
                        // box, and every selection is cleared.
                        getList();
                    }
                }).build().postRaw();
        mCalls.add(call);
    }
}
