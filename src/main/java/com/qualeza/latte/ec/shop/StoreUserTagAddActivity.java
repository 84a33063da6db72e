/*
 * Lets the user choose which of the store's tags a customer carries. getTags loads every store tag
 * with a checked flag, and showTags splits the tags into two adapters by STATUS, putting a
 * placeholder row with id "-1" first in the lower list. A tap only flips STATUS and re-splits, so
 * the choice lives in the row objects until save joins the chosen ids and posts them. A successful
 * save posts "store_user_tag_change", which ShopUserDetailActivityV listens for.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.TagChooseAdapter;
import com.qualeza.latte.ec.shop.dialog.StoreUseTagAddDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Tags of one customer (/shop/user/tag/add, "mid"): the tags the customer carries on top, all the
 * store's tags below with "新建标签" first; a tap moves a tag in or out, "保存" stores the choice;
 * "管理标签" opens the tag manager.
 */
public class StoreUserTagAddActivity extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    AppCompatTextView tvRight;
    IconTextView mIconBack;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    /**
     * Both lists use the same row type; only STATUS decides which list a tag is shown in.
     */
    private final TagChooseAdapter chosenAdapter = new TagChooseAdapter(new ArrayList<>());
    private final TagChooseAdapter allAdapter = new TagChooseAdapter(new ArrayList<>());
    private String mid;

    @Override
    public int setLayout() {
        return R.layout.activity_store_user_tag_add;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mid = getIntent().getStringExtra("mid");
        mTvTitle.setText("设置标签");
        setStatusBarHeight(mLayoutToolbar);
        tvRight.setText("保存");
        tvRight.setOnClickListener(v -> save());
        mIconBack.setOnClickListener(v -> finish());
        recyclerView1.setLayoutManager(new FlexboxLayoutManager(mContext));
        recyclerView2.setLayoutManager(new FlexboxLayoutManager(mContext));
        recyclerView1.setAdapter(chosenAdapter);
        recyclerView2.setAdapter(allAdapter);
        chosenAdapter.setOnItemClickListener((adapter, view, position) -> toggle(chosenAdapter.getItem(position)));
        allAdapter.setOnItemClickListener((BaseQuickAdapter adapter, android.view.View view, int position) -> {
            MultipleItemEntity item = allAdapter.getItem(position);
            // The placeholder opens the create dialog instead of toggling. After a tag is created,
            // all tags are reloaded and both lists are rebuilt from the server's checked flags.
            if ("-1".equals(item.getField(CommonOb.MultipleFields.ID))) {
                new StoreUseTagAddDialog(mContext, null, null, (tagId, tagName) -> getTags()).showPopupWindow();
            } else {
                toggle(item);
            }
        });
        getTags();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A change made in the tag manager reloads both lists.
        if ("store_tag_change".equals(event.getAction())) {
            getTags();
        }
    }

    public void onManagerClick() {
        ARouter.getInstance().build("/shop/user/tag/manager").navigation();
    }

    /** Moves a tag between the customer's tags and the store's other tags. */
    private void toggle(MultipleItemEntity tag) {
        // Every row is built with a Boolean STATUS, so the unboxing here is sound.
        boolean chosen = tag.getField(CommonOb.MultipleFields.STATUS);
        tag.setField(CommonOb.MultipleFields.STATUS, !chosen);
        // Example: chosen [A,B], others [+,C,D]; tapping C sets it on, allTags gives [A,B,C,D],
        // and the lists become [A,B,C] and [+,D]. Tapping A then gives [B,C] and [+,A,D].
        showTags(allTags());
    }

    private List<MultipleItemEntity> allTags() {
        // Chosen tags come first and the placeholder is skipped, so existing order is kept and a
        // newly chosen tag lands last in the chosen list.
        List<MultipleItemEntity> tags = new ArrayList<>(chosenAdapter.getData());
        for (MultipleItemEntity tag : allAdapter.getData()) {
            if (!"-1".equals(tag.getField(CommonOb.MultipleFields.ID))) tags.add(tag);
        }
        return tags;
    }

    private void showTags(List<MultipleItemEntity> tags) {
        List<MultipleItemEntity> chosen = new ArrayList<>();
        List<MultipleItemEntity> others = new ArrayList<>();
        // The placeholder is rebuilt on every split, so it always stays first and never enters
        // allTags or save.
        others.add(MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ID, "-1")
                .setField(CommonOb.MultipleFields.TAG, "+ 新建标签").setField(CommonOb.MultipleFields.STATUS, false).build());
        for (MultipleItemEntity tag : tags) {
            boolean on = tag.getField(CommonOb.MultipleFields.STATUS);
            (on ? chosen : others).add(tag);
        }
        chosenAdapter.setNewData(chosen);
        allAdapter.setNewData(others);
    }

    private void getTags() {
        Call call = RestClient.builder()
                .url("v2/group-owner/tags-manage")
                .params("mid", mid)
                .success(response -> {
                    JSONArray items = JSON.parseObject(response).getJSONObject("data").getJSONArray("items");
                    List<MultipleItemEntity> tags = new ArrayList<>();
                    // A missing items array leaves only the placeholder row.
                    for (int i = 0, n = items == null ? 0 : items.size(); i < n; i++) {
                        JSONObject obj = items.getJSONObject(i);
                        tags.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, obj.getString("tag_id"))
                                .setField(CommonOb.MultipleFields.TAG, obj.getString("tag_name"))
                                .setField(CommonOb.MultipleFields.STATUS, obj.getIntValue("checked") == 1)
                                .build());
                    }
                    showTags(tags);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void save() {
        StringBuilder ids = new StringBuilder();
        for (MultipleItemEntity tag : chosenAdapter.getData()) {
            // Ids are joined with commas, e.g. 3 and 7 give "3,7"; with none chosen an empty
            // string is sent.
            if (ids.length() > 0) ids.append(',');
            ids.append((Object) tag.getField(CommonOb.MultipleFields.ID));
        }
        Call call = RestClient.builder()
                .url("v2/group-owner/member-tags-edit")
                .loader(mContext)
                .params("mid", mid)
                .params("tag_ids", ids.toString())
                .raw()
                .success(response -> {
                    // The event carries mid, and the detail screen reloads its profile on this
                    // action.
                    EventBus.getDefault().post(new MessageEvent<String>("store_user_tag_change", mid));
                    showMessage("保存成功");
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
