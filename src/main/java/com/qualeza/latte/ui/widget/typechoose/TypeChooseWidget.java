/*
 * Shows a vertical list of TypeChooseBean items and lets the user pick one. The widget hands its
 * list to a TypeChooseAdapter and listens for taps. A tap on an unselected item (status 2) hides
 * the widget, resets every selected item to status 2, marks the tapped item 1, refreshes those
 * rows and then reports the item to the listener. A tap on an item that is already selected does
 * nothing.
 */
package com.qualeza.latte.ui.widget.typechoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型选择列表控件
 */
public class TypeChooseWidget extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
    public final static int SELECT_SINGLE = 1; // 单选

    private RecyclerView recyclerView;
    private List<TypeChooseBean> mDatas = new ArrayList<>();
    private TypeChooseAdapter mAdapter;

    private TypeChooseWidget mRootView;

    /**
     * There is no setter, so single selection is the only mode used.
     */
    private int selectType = SELECT_SINGLE; // 默认选择模式，单选
    private int lastSelectType = 0;

    private TypeChooseClickListener mListener; // 列表选择监听器

    public TypeChooseClickListener getmListener() {
        return mListener;
    }

    public void setListener(TypeChooseClickListener listener) {
        mListener = listener;
    }

    public List<TypeChooseBean> getDatas() {
        return mDatas;
    }

    /**
     * getDatas returns the list passed here, and the adapter shows that same list.
     */
    public void setDatas(List<TypeChooseBean> mDatas) {
        this.mDatas = mDatas;
        mAdapter.setNewData(mDatas);
    }

    public TypeChooseWidget(Context context) {
        super(context);
        init(context);
    }

    public TypeChooseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TypeChooseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRootView = this;
        // The layout is inflated without a parent, so its root layout params are ignored and
        // addView below applies FrameLayout defaults.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_type_choose, null);
        recyclerView = inflate.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new TypeChooseAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        //关闭 item 变化动画
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // The cast expects the default item animator. With change animations off, each setData
        // refresh redraws the row in place instead of crossfading.
        animator.setSupportsChangeAnimations(false);

        addView(inflate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 根据模式进行不同逻辑处理
        TypeChooseBean item = (TypeChooseBean) adapter.getItem(position);
        if (item.getStatus() == 2) {
            if (selectType == SELECT_SINGLE) { // 单选
                // 清除已选中状态，控制显示隐藏
                mRootView.setVisibility(View.GONE);
                // Clearing runs before the tapped item is set to 1, so the loop cannot reset the
                // new choice.
                clearSelect();
            }
            item.setStatus(1);
            adapter.setData(position, item);
            // 回调监听
            if (mListener != null) {
                mListener.onItemSelect(item);
            }
        }
    }

    // 清除已选择状态
    private void clearSelect() {
        // i tracks the adapter position of each item, so setData refreshes the right row.
        int i = 0;
        for (TypeChooseBean selectItem : mAdapter.getData()) {
            if (selectItem.getStatus() == 1) {
                selectItem.setStatus(2);
                mAdapter.setData(i, selectItem);
            }
            i++;
        }
    }
    public interface TypeChooseClickListener {
        void onItemSelect(TypeChooseBean data);
    }
}
