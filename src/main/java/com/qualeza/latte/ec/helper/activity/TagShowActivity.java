/*
 * Shows the friends attached to one WeChat tag as a five-column grid of avatars and nicknames.
 * onBindView wires the toolbar, builds the grid and loads the tag given by the "id" extra, or tag
 * 0 when it is missing. getFriends fills the adapter and sets the title from the same response,
 * and shows a loading indicator while the request runs.
 */
package com.qualeza.latte.ec.helper.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.adapter.TagShowAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The friends under one WeChat tag (/helper/tag_show, extra id), avatar and nickname each.
 */
public class TagShowActivity extends BaseEcActivity {

    private TagShowAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_tag_show;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Five cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAdapter = new TagShowAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        getFriends(getIntent().getIntExtra("id", 0));
    }

    private void getFriends(int tagId) {
        Call call = RestClient.builder()
                .url("v1/chatbot/friend-circle/get-friends-by-lid")
                .loader(mContext)
                .params("tag_id", tagId)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // A missing Friends array gives an empty grid, but the title is still set from
                    // data.
                    JSONArray friends = data.getJSONArray("Friends");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0, n = friends == null ? 0 : friends.size(); i < n; i++) {
                        JSONObject friend = friends.getJSONObject(i);
                        list.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.IMAGE_URL, friend.getString("vcHeadImgUrl"))
                                .setField(CommonOb.MultipleFields.NAME, friend.getString("vcNickName"))
                                .build());
                    }
                    ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(data.getString("vcTagName") + "(" + data.getIntValue("nFriendCount") + ")");
                    mAdapter.setNewData(list);
                })
                .error(new GlobleError())
                .build()
                .get();
        // Added to the base activity's mCalls list like every other request.
        mCalls.add(call);
    }
}
