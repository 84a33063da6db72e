/*
 * Shows a popup that lists member entities in a vertical list and passes the adapter's load-more
 * requests to an optional InnerLoaderMore callback. The adapter is kept in the public madapter
 * field so callers can reach it, and the callback is registered with setInnerLoaderMore.
 */
package com.qualeza.latte.ec.activity.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.activity.adapter.TuanDoMemberAvatarAdapter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TuanDoMemberPop extends BasePopupWindow implements BaseQuickAdapter.RequestLoadMoreListener {
    public TuanDoMemberAvatarAdapter madapter;
    private InnerLoaderMore innerLoaderMore;

    public TuanDoMemberPop(Context context, List<MultipleItemEntity> data) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_tuan_all_member_do_pop));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        madapter = new TuanDoMemberAvatarAdapter(data);
        // Registers this popup as the adapter's load-more listener for this recycler view, so
        // reaching the end of the list calls onLoadMoreRequested.
        madapter.setOnLoadMoreListener(TuanDoMemberPop.this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(madapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // If no callback has been set, the request is dropped and nothing is loaded.
        if(innerLoaderMore != null){
            innerLoaderMore.loadMore();
        }
    }

    public void setInnerLoaderMore(InnerLoaderMore innerLoaderMore) {
        this.innerLoaderMore = innerLoaderMore;
    }

    public interface InnerLoaderMore{
        void loadMore();
    }
}
