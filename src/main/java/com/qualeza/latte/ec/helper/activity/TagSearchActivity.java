/*
 * Searches the tag rows handed over by TagChooseActivity. initData turns the injected beans into
 * rows kept in originalData, and each search filters those rows by substring match on the name.
 * Tapping a result posts it as a "tag_search_choose" event, which TagChooseActivity's
 * onMessageEvent handles, and then closes the screen.
 */
package com.qualeza.latte.ec.helper.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.WeiChildTagBean;
import com.qualeza.latte.ec.helper.adapter.TagSearchAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchInSearchDelegateView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagSearchActivity extends BaseEcActivity {

    private Toolbar mToolbar;
    private LinearLayoutCompat mLayoutToolbar;

    private IconTextView mIconBack;
    private SearchInSearchDelegateView mEtSearchView;
    private AppCompatTextView mTvCancel;

    private RecyclerView mRecyclerView;


    @Override
    public int setLayout() {
        return R.layout.activity_tag_search;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLayoutToolbar = (LinearLayoutCompat) findViewById(R.id.layoutToolbar);
        mIconBack = (IconTextView) findViewById(R.id.iconBack);
        mEtSearchView = (SearchInSearchDelegateView) findViewById(R.id.et_search_view);
        mTvCancel = (AppCompatTextView) findViewById(R.id.tvCancel);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        setStatusBarHeight(mLayoutToolbar);

        mTvCancel.setOnClickListener(v -> {
            finish();
        });

        mAdapter = new TagSearchAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            // The posted entity is a row built in initData, not the chooser's own row, so the
            // chooser matches it by name.
            EventBus.getDefault().post(new MessageEvent<MultipleItemEntity>("tag_search_choose", entity));
            finish();
        });

        mEtSearchView.setListener(new SearchInSearchDelegateView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword, boolean isEmpty) {
                // An empty search box does nothing, and the last results stay shown.
                if (!isEmpty) {
                    keywords = keyword;
                    if (!TextUtils.isEmpty(keywords)) {
                        List<MultipleItemEntity> datas = new ArrayList<>();
                        for (MultipleItemEntity entity : originalData) {
                            String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                            // Matching uses case-sensitive String.contains. For example, "ab"
                            // matches "cab" but not "AB".
                            if (name.contains(keywords)) {
                                datas.add(entity);
                            }
                        }

                        mAdapter.setNewData(datas);
                    }else{
                        // Reached when isEmpty is false but the keyword is null or empty; the list
                        // is cleared.
                        mAdapter.setNewData(new ArrayList<>());
                    }
                }
            }
        });

        // initData reads datas, so the injector must have filled it before this runs.
        initData();
    }

    List<WeiChildTagBean> datas;
    TagSearchAdapter mAdapter;

    private String keywords = "";
    /**
     * The full, unfiltered rows. Every search filters from here, so a new keyword is never limited
     * to an earlier result.
     */
    private List<MultipleItemEntity> originalData = new ArrayList<>();
    private void initData() {
        for (WeiChildTagBean b : datas) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ID, b.getnTagId())
                    .setField(CommonOb.MultipleFields.NAME, b.getVcTagName())
                    .setField(CommonOb.MultipleFields.SUBTITLE, b.getChilds())
                    .setField(CommonOb.MultipleFields.NUMBER, b.getNumber())
                    .build();
            originalData.add(entity);
        }

        // The adapter shows this view whenever the list has no rows, including before the first
        // search.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
        AppCompatImageView imageView = emptyView.findViewById(R.id.empty_img);
        AppCompatTextView emptyTitle = emptyView.findViewById(R.id.empty_title);
        AppCompatTextView emptyDesc = emptyView.findViewById(R.id.empty_desc);
        emptyTitle.setText("没有搜索结果");
        emptyDesc.setText("没有找到相关的信息");
        imageView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_search));

        mAdapter.setEmptyView(emptyView);
    }

}
