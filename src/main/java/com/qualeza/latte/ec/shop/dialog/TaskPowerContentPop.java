/*
 * Shows a popup that lists benefit entries, marks one of them as current, and shows the title and
 * body text of the marked entry. The constructor marks the entry whose ID matches the passed-in
 * current object by setting its TAG field. It then scrolls the list to that entry and fills the
 * two text views. The inner adapter draws each row and shows an arrow only on tagged rows. Tapping
 * a row moves the TAG flag to that row and rewrites both texts, so the TAG field on the list items
 * is the only record of which entry is selected.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc :权限详情弹窗
 */
public class TaskPowerContentPop extends BasePopupWindow {

    public TextView mTvPowerContent;
    public TextBoldView mTvPowerTitle;
    public RecyclerView mRecyclerPower;

    public TaskPowerContentPop(Context context, List<MultipleItemEntity> data, MultipleItemEntity currentObject) {
        super(context);

        setContentView(createPopupById(R.layout.popup_task_power_content));

        mRecyclerPower = findViewById(R.id.recycler_power);
        mTvPowerTitle = findViewById(R.id.tv_power_title);
        mTvPowerContent = findViewById(R.id.tv_power_content);

        // This ID is compared with equals against every entry's ID below, so currentObject must
        // carry a non-null ID.
        String currentId = currentObject.getField(CommonOb.MultipleFields.ID);//权益id

        // Stays 0 when no entry matches; the list then scrolls to the top and no row shows the
        // arrow.
        int currentIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity object = data.get(i);
            String id = object.getField(CommonOb.MultipleFields.ID);//权益id

            // Example: IDs [a, b, c] with current b give TAG values false, true, false and
            // currentIndex 1. If IDs repeat, each match is tagged and currentIndex ends on the
            // last one.
            if (currentId.equals(id)) {
                object.setField(CommonOb.MultipleFields.TAG, true);
                currentIndex = i;
            } else {
                object.setField(CommonOb.MultipleFields.TAG, false);
            }
            // Writes the same object back at the same index.
            data.set(i, object);
        }
        // The adapter is built over this same list, so the TAG values set above are what it reads
        // when binding rows.
        PowerContentAdapter adapter = new PowerContentAdapter(data);
        mRecyclerPower.setAdapter(adapter);
        mRecyclerPower.scrollToPosition(currentIndex);

        String title = currentObject.getField(CommonOb.MultipleFields.TITLE);//权益标题
        mTvPowerTitle.setText(title);

        // The body text comes from EXTEND_2 of the current object, not from the matching list
        // entry; the click handler reads the same field from the tapped entry.
        String content = currentObject.getField(CommonOb.ExtendFields.EXTEND_2);//权益内容
        mTvPowerContent.setText(content);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity home = (MultipleItemEntity) adapter.getItem(position);

                // Clears the flag on every tagged row and redraws that row through setData, so
                // after the tap only the tapped row shows the arrow.
                for (int i = 0; i < data.size(); i++) {
                    MultipleItemEntity object = data.get(i);
                    boolean tag = object.getField(CommonOb.MultipleFields.TAG);

                    if (tag) {
                        object.setField(CommonOb.MultipleFields.TAG, false);
                        adapter.setData(i, object);
                    }

                }

                // This is set after the clearing loop, so tapping the already selected row leaves
                // it selected.
                home.setField(CommonOb.MultipleFields.TAG, true);
                adapter.setData(position, home);

                String title = home.getField(CommonOb.MultipleFields.TITLE);//权益标题
                mTvPowerTitle.setText(title);

                String content = home.getField(CommonOb.ExtendFields.EXTEND_2);//权益内容
                mTvPowerContent.setText(content);
            }
        });
    }

    class PowerContentAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public PowerContentAdapter(List<MultipleItemEntity> dataList) {
            super(R.layout.item_layout_power_content, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

            ImageView ivPower = helper.getView(R.id.iv_power);
            TextView tvPowerTitle = helper.getView(R.id.tv_power_title);

            String itemTitle = item.getField(CommonOb.MultipleFields.TITLE);
            String image = item.getField(CommonOb.MultipleFields.IMAGE_URL);

            tvPowerTitle.setText(itemTitle);

            // EXTEND_1 is read as an int. A value of 1 loads the image in colour; any other value
            // loads it through a grayscale transformation.
            int extend1 = item.getField(CommonOb.ExtendFields.EXTEND_1);

            if (extend1 == 1) {
                ImageShowUtils.load(mContext, ivPower, image);

            } else {

                RequestOptions mRequestOptions = new RequestOptions()
                        .transform(new GrayscaleTransformation());

                ImageShowUtils.load(mContext, ivPower, image, mRequestOptions);
            }


            ImageView ivArrow = helper.getView(R.id.iv_power_arrow);

            // Every item needs TAG set before it is bound; the constructor loop sets it for the
            // whole initial list.
            boolean isTrue = item.getField(CommonOb.MultipleFields.TAG);

            if (isTrue) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.GONE);
            }
        }
    }
}
