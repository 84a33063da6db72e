/*
 * Popup holding a two-column staggered grid of favorite products. The constructor sets its height,
 * builds the grid and adapter, then fills it once through getList with 20 entries of item type
 * 500.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.FavoriteProductAdapter;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseFavoriteProductsPop extends BaseHeightPopWindow {
    FavoriteProductAdapter mAdapter;
    public ChooseFavoriteProductsPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_choose_favorite_product));
        // Takes 80% of AppUtil.getHeight and truncates, e.g. 1921 gives 1536.8 and so 1536.
        setHeight((int) (AppUtil.getHeight(context)*0.8));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items in the span they were first placed in instead of shifting
        // them to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mAdapter = new FavoriteProductAdapter(new ArrayList<>());

        recyclerView.setLayoutManager(layoutManager);
        // The decoration gets the same 500 that getList uses as the item type.
        recyclerView.addItemDecoration(new SortGridDecoration(context, 500));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);

        // Runs after setAdapter, so the added items go straight to the attached list.
        getList();

    }

    /**
     * Each entry shares one image URL and subtitle; only the title differs, ending in the loop
     * index 0 to 19.
     */
    private void getList() {
        List<MultipleItemEntity> entitys = new ArrayList<>();
        for (int i=0;i<20;i++){
            entitys.add(MultipleItemEntity.builder()
                    .setItemType(500)
                    .setField(CommonOb.MultipleFields.IMAGE_URL,"https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2699863970,3643884691&fm=26&gp=0.jpg")
                    .setField(CommonOb.MultipleFields.SUBTITLE,"邀请2位店主可领")
                    .setField(CommonOb.MultipleFields.TITLE,"测试标题"+i)
                    .build());

        }

        mAdapter.addData(entitys);
    }


}
