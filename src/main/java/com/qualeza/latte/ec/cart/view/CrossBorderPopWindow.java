/*
 * Bottom popup, 80 percent of the screen height, listing cross-border real-name entries with
 * paging, selection and deletion. The constructor sets the content and list first, then builds the
 * view and enter and exit animations. User actions are not handled here: confirm, item tap,
 * confirmed delete and load-more are forwarded to the ICommitCrossListener, and each is dropped
 * silently when no listener is set. mAdapter is public so callers can update the data or the
 * loading state.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.CrossBorderListAdapter;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;

import java.util.List;

public class CrossBorderPopWindow extends BaseHeightPopWindow implements BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;
    public CrossBorderListAdapter mAdapter;
    private ICommitCrossListener listener;
    private List<MultipleItemEntity> itemEntityList;

    public interface ICommitCrossListener {

        void commit();

        void chooseItem(int position);

        void delete(int position);

        void loadMore();

    }


    public void setListener(ICommitCrossListener listener) {
        this.listener = listener;
    }

    public CrossBorderPopWindow(Context context, List<MultipleItemEntity> list) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_cross_border_layout));
        // With a reported height of 2000 px, the cast truncates 2000 * 0.8 to a popup 1600 px
        // tall.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        mContext = context;
        itemEntityList = list;
        // Runs after the fields are assigned, because the adapter is built from itemEntityList and
        // the layout manager needs mContext.
        initView();

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter);
        setShowAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit);
        setDismissAnimation(animation2);

    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.pop_cross_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        // Inflated with a null parent and used as the adapter's empty view, showing a fixed
        // message when the list has no items.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        final AppCompatTextView emptyTv = view.findViewById(R.id.tvText);
        emptyTv.setText("暂无数据");

        mAdapter = new CrossBorderListAdapter(R.layout.item_cross_border_list, itemEntityList);
        mAdapter.setEmptyView(view);
        recyclerView.setAdapter(mAdapter);
        // Registers this window as the adapter's load-more callback; onLoadMoreRequested forwards
        // the call to the listener.
        mAdapter.setOnLoadMoreListener(this, recyclerView);


        findViewById(R.id.pop_cross_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.commit();
            }
        });

        // Only the delete icon inside a row reacts; it asks for confirmation before anything is
        // removed.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.icDelete) {
                deleteSureCommit(position);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (listener != null) {
                listener.chooseItem(position);
            }
        });

    }

    private void deleteSureCommit(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The position comes from the tap; the listener receives it only after the positive button
        // is pressed, and cancel simply closes the dialog.
        builder.setTitle("温馨提示").setMessage("是否删除该跨境交易实名信息？").setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.delete(position);
                }
            }
        }).setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onLoadMoreRequested() {
        // The listener is expected to fetch the next page and report the result through mAdapter.
        if (listener != null) {
            listener.loadMore();
        }
    }

}
