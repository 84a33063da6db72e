/*
 * Shows one SKU attribute: a name label plus its values, either as a FlowLayout of SkuItemView2
 * chips (list mode) or as a three-column image grid backed by SkuImageAdapter (big-image mode),
 * with a switch between the two. buildItemLayout fills both views from the same ID list in the
 * same order, so chip index, adapter index and index in pictures all refer to the same value.
 * Selected and enabled state is kept twice, in the chips and in each entity's EXTEND_99 (selected)
 * and EXTEND_98 (enabled) fields, and the clear and option methods update both. User actions are
 * reported through OnSkuItemSelectListener with this row's position, so setListener must be called
 * before any click or image-viewer swipe.
 */
package com.qualeza.latte.ui.sku2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.FlowLayout;
import com.qualeza.latte.ui.sku.ScreenUtils;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.ui.sku.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 每一个SKU属性的示图
 */

public class SkuItemLayout2 extends LinearLayoutCompat {
    private Context mContext;
    private int currentPosition;
    private TextView attributeNameTv;
    private FlowLayout attributeValueLayout;
    /**
     * ID of the attribute this row shows (serverId from buildItemLayout); it is put into every
     * SkuAttribute this row reports and prefixed to the entries of getUnEnableList.
     */
    private String key;
    Map<String, String> attributeMap;
    private OnSkuItemSelectListener listener;
    /**
     * ID of the selected value, written only by isSelected when it finds a selection;
     * getAttributeValue returns it, so it stays stale until isSelected has run.
     */
    private String selectValue;
    private RecyclerView recyclerAttr;
    /**
     * Grid data: for each entity, MultipleFields.ID holds the value ID, EXTEND_97 the row
     * position, EXTEND_98 whether it is enabled and EXTEND_99 whether it is selected.
     */
    SkuImageAdapter mAdapter;
    private String singleId;
    /**
     * True while the image grid is shown; it decides which view isSelected reads.
     */
    private boolean isShowBigImageMode = true;

    /**
     * One ImageInfo per value, in value order, refilled by buildItemLayout only when an image map
     * is non-empty; the image viewer pages through it and onPageSelected indexes it by adapter
     * position.
     */
    private List<ImageInfo> pictures = new ArrayList<>();
    View layoutSwitch;
    TextView tvSwitch;
    ImageView ivSwitch;

    public OnSkuItemSelectListener getListener() {
        return listener;
    }

    public SkuItemLayout2(Context context) {
        super(context);
        init(context);
    }

    public SkuItemLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuItemLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        // Spacing is given in pt and converted, so it scales with the screen: 12 between chips, 3
        // between rows.
        int childSpacing = AutoSizeUtils.pt2px(context, 12);
        int rowSpacing = AutoSizeUtils.pt2px(context, 3);


        // Inflating without a parent drops the layout's root params, so explicit
        // MATCH_PARENT/WRAP_CONTENT params are supplied when the view is added.
        View mainView = LayoutInflater.from(context).inflate(R.layout.sku_layout_1, null, false);
        LinearLayoutCompat.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mainView, params);

        attributeNameTv = mainView.findViewById(R.id.attribute_name_tv);
        attributeValueLayout = mainView.findViewById(R.id.flow_attr);

        layoutSwitch = mainView.findViewById(R.id.layout_switch);
        tvSwitch = mainView.findViewById(R.id.tv_switch_mode);
        ivSwitch = mainView.findViewById(R.id.iv_switch_mode);
        attributeValueLayout.setMinimumHeight(ScreenUtils.dp2PxInt(context, 25));
        attributeValueLayout.setChildSpacing(childSpacing);
        attributeValueLayout.setRowSpacing(rowSpacing);

        // The switch only swaps which of the two views is visible; the data in both stays as it
        // is.
        layoutSwitch.setOnClickListener(v -> {
            changeShowMode(!isShowBigImageMode);
        });

        //实例化父视图布局
        recyclerAttr = mainView.findViewById(R.id.recycler_attr);
        // Change animations are turned off below, so the frequent setData calls redraw a cell
        // without a cross-fade; the cast expects the RecyclerView's default item animator.
        mAdapter = new SkuImageAdapter();
        recyclerAttr.setAdapter(mAdapter);
        ((SimpleItemAnimator) recyclerAttr.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tapping a child view inside a grid cell always opens the image viewer at that cell
        // first, then selects the value if it is enabled and not yet selected; this path never
        // deselects.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                showBigImage(null, position);

                MultipleItemEntity entity = mAdapter.getItem(position);
                boolean isSelected = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_99);
                boolean isEnable = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_98);
                // An already selected or disabled value stops here, after the viewer has opened.
                if (isSelected || !isEnable) {
                    return;
                }
                entity.setField(CommonOb.ExtendFields.EXTEND_99, !isSelected);

                // Writing the entity back makes the adapter redraw that cell with the new flag.
                mAdapter.setData(position, entity);

                SkuAttribute attribute = new SkuAttribute();
                attribute.setKey(key);
                attribute.setValue((String) entity.getField(CommonOb.MultipleFields.ID));

                // EXTEND_97 holds the row position given to buildItemLayout, so the listener
                // learns which attribute row changed.
                int skuItemPosition = (int) entity.getField(CommonOb.ExtendFields.EXTEND_97);
                listener.onSelect(skuItemPosition, true, attribute);

            }
        });
        // Tapping the cell itself toggles an enabled value and reports the new state; the other
        // cells keep their flags here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MultipleItemEntity entity = mAdapter.getItem(position);
                boolean isEnable = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_98);
                if(isEnable){
                    boolean isSelected = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_99);
                    entity.setField(CommonOb.ExtendFields.EXTEND_99, !isSelected);

                    mAdapter.setData(position, entity);

                    SkuAttribute attribute = new SkuAttribute();
                    attribute.setKey(key);
                    attribute.setValue((String) entity.getField(CommonOb.MultipleFields.ID));

                    int skuItemPosition = (int) entity.getField(CommonOb.ExtendFields.EXTEND_97);
                    listener.onSelect(skuItemPosition, !isSelected, attribute);

                }

            }
        });


    }

    public void setListener(OnSkuItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * @param position           sku属性位置
     * @param serverId           sku属性的id
     * @param attributeIds       sku属性包含的所有的id
     * @param attributeNameMap   属性id和属性名称的map
     * @param attributeLabelList 属性id和属性标签的map
     */
    public void buildItemLayout(boolean isSingle, int position, String serverId, List<String> attributeIds, Map<String, String> attributeNameMap, Map<String, JSONArray> attributeLabelList) {


        // Passes no goods name, an empty image map and an empty image attribute ID, so unless
        // serverId is empty the switch is hidden, the row opens in list mode and no pictures are
        // collected.
        buildItemLayout("", isSingle, position, serverId, attributeIds, attributeNameMap, attributeLabelList, new HashMap<>(), "", "");

    }

    /**
     * @param position           sku属性位置
     * @param serverId           sku属性的id
     * @param attributeIds       sku属性包含的所有的id
     * @param attributeNameMap   属性id和属性名称的map
     * @param attributeLabelList 属性id和属性标签的map
     * @param attributeImageMap  属性id和属性图片的map
     */
    public void buildItemLayout(String goodsName, boolean isSingle, int position, String serverId, List<String> attributeIds, Map<String, String> attributeNameMap, Map<String, JSONArray> attributeLabelList, Map<String, String> attributeImageMap, String attributeImageId, String singleId) {
        this.singleId = singleId;
        // Only the attribute whose ID equals attributeImageId gets the grid/list switch and starts
        // in big-image mode; every other row is list-only.
        if (serverId.equals(attributeImageId)) {
            layoutSwitch.setVisibility(VISIBLE);
            isShowBigImageMode = true;
        } else {
            isShowBigImageMode = false;
            layoutSwitch.setVisibility(GONE);
        }

        if (isShowBigImageMode) {
            if (attributeIds != null) {
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                //设置网格布局管理器
                recyclerAttr.setLayoutManager(layoutManager);


                // More than six values (over two grid rows of three) start in list mode even
                // though the switch stays visible; for example seven values open as chips.
                if (attributeIds.size() > 6) {
                    isShowBigImageMode = false;
                }
            }
        }

        this.key = serverId;
        attributeMap = attributeNameMap;
        attributeNameTv.setText(attributeNameMap.get(serverId));
        // Old chips are removed so a repeated build does not stack values.
        attributeValueLayout.removeAllViewsInLayout();
        List<MultipleItemEntity> mEntities = new ArrayList<>();
        // pictures is emptied first so repeated builds do not accumulate images.
        pictures.clear();
        for (int i = 0; i < attributeIds.size(); i++) {

            // Images are collected only for a non-empty image map; the lookup key is the value ID,
            // or singleId + "_" + ID when singleId is set, e.g. singleId s1 and value a2 look up
            // s1_a2.
            if (attributeImageMap != null && attributeImageMap.size() > 0) {
                try {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setGoodsName(goodsName);
                    imageInfo.setGoodsSkuName(attributeNameMap.get(attributeIds.get(i)));

                    if (TextUtils.isEmpty(singleId)) {
                        imageInfo.setThumbnailUrl(attributeImageMap.get(attributeIds.get(i)));
                        imageInfo.setOriginUrl(attributeImageMap.get(attributeIds.get(i)));
                    } else {
                        imageInfo.setThumbnailUrl(attributeImageMap.get(singleId + "_" + attributeIds.get(i)));
                        imageInfo.setOriginUrl(attributeImageMap.get(singleId + "_" + attributeIds.get(i)));
                    }


                    imageInfo.setAttrId(attributeIds.get(i));
                    imageInfo.setParentId(serverId);

                    pictures.add(imageInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each grid entity starts enabled and unselected, with the value name in EXTEND_1, the
            // image URL (same key rule as above) in EXTEND_2 and the labels in EXTEND_3.
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.ExtendFields.EXTEND_1, attributeNameMap.get(attributeIds.get(i)))
                    .setField(CommonOb.ExtendFields.EXTEND_2, TextUtils.isEmpty(singleId) ? attributeImageMap.get(attributeIds.get(i)) : attributeImageMap.get(singleId + "_" + attributeIds.get(i)))
                    .setField(CommonOb.ExtendFields.EXTEND_3, attributeLabelList.get(attributeIds.get(i)))
                    .setField(CommonOb.ExtendFields.EXTEND_98, true)
                    .setField(CommonOb.ExtendFields.EXTEND_99, false)
                    .setField(CommonOb.ExtendFields.EXTEND_97, position)
                    .setField(CommonOb.MultipleFields.ID, attributeIds.get(i))
                    .build();
            mEntities.add(entity);

            // A matching chip is built in the same order, so chip i and adapter item i describe
            // the same value.
            SkuItemView2 itemView = new SkuItemView2(getContext());
            itemView.setIsSingle(isSingle);
            itemView.setId(ViewUtils.generateViewId());
            //skuItem控件设置属性
            itemView.setAttributeValue(attributeIds.get(i), attributeNameMap.get(attributeIds.get(i)));
            itemView.setImageView(attributeImageMap.get(TextUtils.isEmpty(singleId) ? attributeIds.get(i) : singleId + "_" + attributeIds.get(i)));
            // Labels are attached only when the label map has an entry for this value.
            if (attributeLabelList != null && attributeLabelList.containsKey(attributeIds.get(i))) {
                //贴签
                itemView.setLabelTag(attributeLabelList.get(attributeIds.get(i)));
            }
            // The click listener captures the row position; a chip click only reports, it does not
            // change the chip.
            itemView.setOnClickListener(new ItemClickListener(position, itemView));
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(vlp);
            attributeValueLayout.addView(itemView);
        }

        // The adapter is filled before changeShowMode, so both views hold data whichever one ends
        // up visible.
        mAdapter.setNewData(mEntities);
        changeShowMode(isShowBigImageMode);

    }

    /**
     * 切换列表或者大图
     */
    public void changeShowMode(boolean isShowBigImageMode) {
        // Exactly one of the chip list and the grid is visible; the switch label and icon name the
        // mode a tap would switch to.
        this.isShowBigImageMode = isShowBigImageMode;
        if (isShowBigImageMode) {
            attributeValueLayout.setVisibility(GONE);
            recyclerAttr.setVisibility(VISIBLE);
            tvSwitch.setText("列表");
            ivSwitch.setBackgroundResource(R.drawable.icon_sku_list);
        } else {
            attributeValueLayout.setVisibility(VISIBLE);
            recyclerAttr.setVisibility(GONE);
            tvSwitch.setText("大图");
            ivSwitch.setBackgroundResource(R.drawable.icon_sku_big_image);
        }
    }


    /**
     * 清除所有的选中状态
     */
    public void clearItemViewStatus() {

        //钱端清除视图
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            // Every chip is unselected, disabled and unbolded; values stay disabled until
            // optionItemViewEnableStatus or optionItemViewSelectStatus enables them again.
            SkuItemView2 skuItemView = (SkuItemView2) attributeValueLayout.getChildAt(i);
            skuItemView.setSelected(false);
            skuItemView.setEnabled(false);
            skuItemView.setBold(false);
        }

        //后端清除数据
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // The grid entities get the same reset, EXTEND_99 and EXTEND_98 both false, so
            // getUnEnableList then lists every value.
            MultipleItemEntity entity = mAdapter.getItem(i);
            entity.setField(CommonOb.ExtendFields.EXTEND_99, false);
            entity.setField(CommonOb.ExtendFields.EXTEND_98, false);
            mAdapter.setData(i, entity);
        }


    }

    /**
     * 属性选择可售
     */
    public void optionItemViewEnableStatus(String id) {

        //前端视图
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            // Enables each chip whose value ID equals id and unbolds it, without touching its
            // selected state.
            SkuItemView2 skuItemView = (SkuItemView2) attributeValueLayout.getChildAt(i);
            if (id.equals(skuItemView.getAttributeValue())) {
                skuItemView.setEnabled(true);
                skuItemView.setBold(false);
            }
        }

        //后端数据
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // The entity with the same ID is marked enabled; its selected flag is left as it is.
            MultipleItemEntity entity = mAdapter.getItem(i);
            String mId = (String) entity.getField(CommonOb.MultipleFields.ID);
            if (id.equals(mId)) {
                entity.setField(CommonOb.ExtendFields.EXTEND_98, true);
                mAdapter.setData(i, entity);
            }

        }


    }

    /**
     * 设置属性选择为已选
     */
    public void optionItemViewSelectStatus(SkuAttribute skuAttribute) {

        //前端视图
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            // Marks the value matching skuAttribute's value as enabled, selected and bold; values
            // that do not match keep their state, so selecting one value here does not deselect
            // another.
            SkuItemView2 skuItemView = (SkuItemView2) attributeValueLayout.getChildAt(i);
            if (skuAttribute.getValue().equals(skuItemView.getAttributeValue())) {
                skuItemView.setEnabled(true);
                skuItemView.setSelected(true);
                skuItemView.setBold(true);
            }
        }

        //后端数据
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // The entity with the same ID gets both flags set, keeping the grid in step with the
            // chips.
            MultipleItemEntity entity = mAdapter.getItem(i);
            String id = (String) entity.getField(CommonOb.MultipleFields.ID);
            if (skuAttribute.getValue().equals(id)) {
                entity.setField(CommonOb.ExtendFields.EXTEND_98, true);
                entity.setField(CommonOb.ExtendFields.EXTEND_99,true);
                mAdapter.setData(i, entity);
            }

        }
    }

    /**
     * 返回当前sku属性视图哪一项被选中
     *
     * @return true 表示有选中项
     * false 表示全部没有选中
     */
    @Override
    public boolean isSelected() {
        // Reads whichever view is visible: the first entity with EXTEND_99 true in big-image mode,
        // otherwise the first selected chip. On a hit it caches that value's ID; on a miss it
        // returns false and keeps the previous cached ID.
        if(isShowBigImageMode){
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                MultipleItemEntity entity = mAdapter.getItem(i);
                boolean isSelected = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_99);
                if (isSelected) {
                    selectValue = (String) entity.getField(CommonOb.MultipleFields.ID);
                    return true;
                }
            }
        }else{
            for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
                SkuItemView2 skuItemView = (SkuItemView2) attributeValueLayout.getChildAt(i);
                if (skuItemView.isSelected()) {
                    selectValue = skuItemView.getAttributeValue();
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isShowBigImageMode() {
        return isShowBigImageMode;
    }

    /**
     * 获取属性的名称
     */
    public String getAttributeName() {
        // Returns the label text set from attributeNameMap; with no entry for the key the label
        // holds an empty string.
        return attributeNameTv.getText().toString();
    }

    /**
     * 获取选中属性名称
     */
    public String getAttributeValue() {
        // Refreshed only by isSelected, so call that first to get the current selection.
        return selectValue;
    }

    /**
     * 获取key
     */
    public String getKey() {
        return key;
    }

    /**
     * 获取所有图片
     */
    public List<ImageInfo> getImages() {
        // Returns the live list, which the next buildItemLayout clears and refills.
        return pictures;
    }

    /**
     * 自动选择
     *
     * @param position      sku属性的位置
     * @param attributePosition 属性在sku属性的位置
     */
    public void onItemSelected(int position, int attributePosition) {
        // Always uses the chip list, whatever the mode, taking the chip at attributePosition; a
        // chip that is not clickable is skipped with no report. For example onItemSelected(1, 0)
        // reports the first chip of row 1 as selected.
        SkuItemView2 itemView = (SkuItemView2) attributeValueLayout.getChildAt(attributePosition);
        if (itemView.isClickable()) {
            SkuAttribute skuAttribute = new SkuAttribute();
            skuAttribute.setKey(key);
            skuAttribute.setValue(itemView.getAttributeValue());
            listener.onSelect(position, true, skuAttribute);
        }
    }

    /**
     * 返回不可售的列表
     */
    public List<String> getUnEnableList() {
        // Builds key_ID strings for every grid entity whose EXTEND_98 is false, e.g. key c and ID
        // 12 give c_12; only entity flags are read, not the chips.
        List<MultipleItemEntity> datas = mAdapter.getData();
        List<String> unEnables = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            MultipleItemEntity entity = datas.get(i);
            boolean isEnable = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_98);
            if (!isEnable) {
                unEnables.add(key + "_" + entity.getField(CommonOb.MultipleFields.ID));
            }
        }

        return unEnables;
    }

    /**
     * 处理列表模式下sku属性项的点击
     */
    private void onSkuItemClicked(int position, SkuItemView2 view) {
        // Reports the opposite of the chip's current selected state without changing the chip: a
        // selected chip reports false, an unselected one true.
        boolean isSelected = !view.isSelected();
        SkuAttribute skuAttribute = new SkuAttribute();
        skuAttribute.setKey(key);
        skuAttribute.setValue(view.getAttributeValue());
        listener.onSelect(position, isSelected, skuAttribute);
    }

    /**
     * 点击查看大图
     */
    public void showBigImage(final ImageInfo info, int currentPosition) {
        List<ImageInfo> imageInfos = new ArrayList<>();

        // -1 means start at the selected entity; the loop does not stop, so the last selected one
        // wins, and with none the index stays -1.
        if (currentPosition == -1) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                MultipleItemEntity entity = mAdapter.getItem(i);
                boolean isSelected = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_99);
                if (isSelected) {
                    currentPosition = i;
                }
            }
        }

        // A given image is put in front, which shifts every picture by one, so the start index
        // moves too: selected index 2 opens at page 3, and -1 with no selection becomes 0, the
        // added image.
        if (info != null) {
            imageInfos.add(0, info);
            currentPosition++;
        }

        imageInfos.addAll(pictures);
        // A start index that is still negative is clamped to 0.
        BigImageShowUtils.showImageBigWithJSONObject(imageInfos, currentPosition >= 0 ? currentPosition : 0, mContext, new OnBigImagePageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // With an added image, page 0 is that image and has no matching value, so it is
                // ignored; other pages map back by one, e.g. page 3 is value 2.
                if (info != null && position <= 0) {
                    return;
                }
                if (info != null) {
                    position--;
                }
                // pictures and the adapter data are built in the same order, so one index
                // addresses both.
                MultipleItemEntity enableEntity = mAdapter.getItem(position);
                boolean isEnable = (boolean) enableEntity.getField(CommonOb.ExtendFields.EXTEND_98);
                // Disabled values can be viewed but not selected by swiping.
                if (!isEnable) {
                    return;
                }

                String id = pictures.get(position).getAttrId();
                List<MultipleItemEntity> datas = mAdapter.getData();

                // Swiping to an enabled value makes it the only selected entity in the grid and
                // reports it; the others are set unselected with no listener call.
                for (int i = 0; i < datas.size(); i++) {
                    MultipleItemEntity entity = datas.get(i);
                    if (((String) entity.getField(CommonOb.MultipleFields.ID)).equals(id)) {
                        entity.setField(CommonOb.ExtendFields.EXTEND_99, true);

                        SkuAttribute attribute = new SkuAttribute();
                        attribute.setKey(key);
                        attribute.setValue((String) entity.getField(CommonOb.MultipleFields.ID));

                        int skuItemPosition = (int) entity.getField(CommonOb.ExtendFields.EXTEND_97);
                        listener.onSelect(skuItemPosition, true, attribute);
                    } else {
                        entity.setField(CommonOb.ExtendFields.EXTEND_99, false);
                    }
                    mAdapter.setData(i, entity);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 由外界实现 用于更新ui对应控件的状态
     */
    interface OnSkuItemSelectListener {
        /**
         * @param position       sku属性的位置
         * @param isSelected     当前属性是否选中
         * @param skuAttribute   返回当前点击的属性的所有信息
         */
        void onSelect(int position, boolean isSelected, SkuAttribute skuAttribute);

    }

    /**
     * Binds a chip to its row position so its click goes through onSkuItemClicked.
     */
    private class ItemClickListener implements OnClickListener {

        private SkuItemView2 view;
        private int position;

        ItemClickListener(int position, SkuItemView2 skuItemView) {
            this.position = position;
            this.view = skuItemView;
        }

        @Override
        public void onClick(View v) {
            onSkuItemClicked(position, view);
        }
    }
}
