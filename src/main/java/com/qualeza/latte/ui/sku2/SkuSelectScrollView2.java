/*
 * Keeps one SkuItemLayout2 per attribute in rows and, at the same index, that row's current choice
 * in selectedAttributeList. setSkuList must run first to build both, and every later call reads
 * them by index. Taps come back through onSelect, which stores the choice and calls refreshStatus
 * to recompute every row's enabled and chosen values from skuList, then tells the listener. The
 * read-only helpers turn the choice into the matching Sku, ids or display text. The picture-row
 * methods find the row whose key is skuImageAttrId and hand the work to it.
 */
package com.qualeza.latte.ui.sku2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.sku.OnSkuListener;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.ui.sku.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU chooser: one SkuItemLayout2 row per attribute, stacked in a scroll view. A value can be
 * chosen only while some SKU in stock has it together with the values chosen in the other rows;
 * the rest are shown as unavailable. Every choice is reported to the OnSkuListener: onSkuSelected
 * once all rows are chosen, onSelect or onUnselected otherwise. The row of skuImageAttrId is the
 * picture row that the big-picture viewer pages through.
 */
public class SkuSelectScrollView2 extends NestedScrollView implements SkuItemLayout2.OnSkuItemSelectListener {
    private final LinearLayoutCompat skuContainerLayout;
    /**
     * Kept in the same order as selectedAttributeList; setSkuList fills both together, so they
     * always have the same size.
     */
    private final List<SkuItemLayout2> rows = new ArrayList<>();
    /**
     * One entry per row, in row order; an empty value means the row has no choice.
     */
    private final List<SkuAttribute> selectedAttributeList = new ArrayList<>();
    /**
     * The caller's list itself is kept and read on every refresh.
     */
    private List<Sku> skuList = new ArrayList<>();
    private Map<String, List<String>> attributes = new HashMap<>();
    /**
     * One map serves two lookups: getFirstUnelectedAttributeName looks up attribute ids in it, and
     * getSelectedGoodDetailValue looks up value ids.
     */
    private Map<String, String> attributeMap = new HashMap<>();
    /**
     * Never null after setSkuList; imageRowIndex compares each row's key to it.
     */
    private String skuImageAttrId;
    private OnSkuListener listener;

    public SkuSelectScrollView2(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuSelectScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skuContainerLayout = new LinearLayoutCompat(context);
        skuContainerLayout.setOrientation(LinearLayoutCompat.VERTICAL);
        addView(skuContainerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    /**
     * @param goodsName      name shown in the big-picture viewer
     * @param isSingle       single-choice look of the value chips
     * @param skuList        the SKUs with their attribute values and stock
     * @param attributes     attribute id to its value ids, in display order
     * @param attributeMap   attribute and value ids to their names
     * @param attributeLabel value id to its labels
     * @param attributeImage value id (or "singleId_valueId") to its picture
     * @param skuImageAttrId attribute id whose values have pictures
     * @param singleId       goods id of a combined goods part, or ""
     */
    public void setSkuList(String goodsName, boolean isSingle, List<Sku> skuList, Map<String, List<String>> attributes,
                           Map<String, String> attributeMap, Map<String, JSONArray> attributeLabel,
                           Map<String, String> attributeImage, String skuImageAttrId, String singleId) {
        // Null arguments become empty collections so later loops need no null checks; non-null
        // ones are kept as given, not copied.
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        this.attributes = attributes == null ? new HashMap<>() : attributes;
        this.attributeMap = attributeMap == null ? new HashMap<>() : attributeMap;
        this.skuImageAttrId = skuImageAttrId == null ? "" : skuImageAttrId;
        Map<String, JSONArray> labels = attributeLabel == null ? new HashMap<>() : attributeLabel;
        Map<String, String> images = attributeImage == null ? new HashMap<>() : attributeImage;
        // Clearing all three first lets setSkuList be called again to rebuild the chooser,
        // dropping the old rows and choices.
        skuContainerLayout.removeAllViews();
        rows.clear();
        selectedAttributeList.clear();
        int position = 0;
        // Row order is the iteration order of attributes, so it matches display order only for a
        // map that keeps insertion order.
        for (Map.Entry<String, List<String>> entry : this.attributes.entrySet()) {
            SkuItemLayout2 row = new SkuItemLayout2(getContext());
            row.setId(ViewUtils.generateViewId());
            // position++ gives each row its index; the row reports this index back to onSelect,
            // and it indexes both lists.
            row.buildItemLayout(goodsName, isSingle, position++, entry.getKey(), entry.getValue(),
                    this.attributeMap, labels, images, this.skuImageAttrId, singleId);
            row.setListener(this);
            skuContainerLayout.addView(row);
            rows.add(row);
            // Each row starts open, with an empty value.
            selectedAttributeList.add(new SkuAttribute(entry.getKey(), ""));
        }
        // Refreshing here marks unavailable values before the first tap.
        refreshStatus();
    }

    /**
     * The rows without pictures or a goods name.
     */
    public void setSkuList(boolean isSingle, List<Sku> skuList, Map<String, List<String>> attributes,
                           Map<String, String> attributeMap, Map<String, JSONArray> attributeLabel) {
        setSkuList("", isSingle, skuList, attributes, attributeMap, attributeLabel, null, "", "");
    }

    /**
     * Shows the choice of the given SKU; values it lacks are left unchosen.
     */
    public void setSelectedSku(Sku sku) {
        // A null SKU, or a SKU lacking a key, leaves that row open; the listener is not told of
        // this change.
        for (int i = 0; i < selectedAttributeList.size(); i++) {
            String key = selectedAttributeList.get(i).getKey();
            String value = valueOf(sku, key);
            selectedAttributeList.set(i, new SkuAttribute(key, value == null ? "" : value));
        }
        refreshStatus();
    }

    @Override
    public void onSelect(int position, boolean isSelected, SkuAttribute attribute) {
        // Positions outside the built rows are ignored.
        if (position < 0 || position >= selectedAttributeList.size()) {
            return;
        }
        if (isSelected) {
            // A copy is stored, so the caller's attribute object stays separate from the kept
            // choice.
            selectedAttributeList.set(position, new SkuAttribute(attribute.getKey(), attribute.getValue()));
        } else {
            // Unchoosing clears only the value and keeps the row's key.
            selectedAttributeList.get(position).setValue("");
        }
        // Refreshing before notifying means the rows already show the new state when the listener
        // runs.
        refreshStatus();
        if (listener == null) {
            return;
        }
        // Example with rows colour and size: choosing red gives onSelect; then choosing XL gives
        // onSkuSelected with the red/XL SKU if one exists; untapping XL gives onUnselected. With
        // every row chosen but no SKU matching, onSelect or onUnselected is sent instead.
        Sku sku = getSelectedSku();
        if (sku != null) {
            listener.onSkuSelected(sku);
        } else if (isSelected) {
            listener.onSelect(position, attribute);
        } else {
            listener.onUnselected(position, attribute);
        }
    }

    /**
     * Chooses (add) or unchooses a value given by its attribute id, as a tap on it would.
     */
    public void setSkuAttrChange(boolean add, String attr_id, String attr_value_id) {
        for (int i = 0; i < selectedAttributeList.size(); i++) {
            SkuAttribute selected = selectedAttributeList.get(i);
            if (selected.getKey().equals(attr_id)) {
                // Adding always goes ahead; removing happens only when attr_value_id is the row's
                // current value, so removing a value that is not chosen changes nothing.
                if (add || TextUtils.equals(selected.getValue(), attr_value_id)) {
                    onSelect(i, add, new SkuAttribute(attr_id, attr_value_id));
                }
                // Only the first row with that key is handled; an unknown attr_id does nothing.
                return;
            }
        }
    }

    /**
     * Same as a tap in the row at realPosition.
     */
    public void onItemSelected(int realPosition, boolean itemSelected, SkuAttribute attribute) {
        onSelect(realPosition, itemSelected, attribute);
    }

    /**
     * Chooses the value at index realPosition of the picture row.
     */
    public void onItemSelected(int realPosition) {
        // Does nothing when no row has the key skuImageAttrId.
        int imageRow = imageRowIndex();
        if (imageRow >= 0) {
            rows.get(imageRow).onItemSelected(imageRow, realPosition);
        }
    }

    /**
     * Returns the value of the first pair with that key, or null when the SKU, its list or the key
     * is missing.
     */
    private static String valueOf(Sku sku, String key) {
        if (sku == null || sku.getAttributes() == null) {
            return null;
        }
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (TextUtils.equals(attribute.getKey(), key)) {
                return attribute.getValue();
            }
        }
        return null;
    }

    /**
     * Whether the SKU has the chosen values of every row except row.
     */
    private boolean matchesOtherRows(Sku sku, int row) {
        // Open rows act as wildcards, and row -1 checks every row. Example: with colour red chosen
        // and size open, checking the size row keeps only red SKUs. Checking the colour row skips
        // that row and keeps every SKU, so the other colours stay choosable.
        for (int j = 0; j < selectedAttributeList.size(); j++) {
            SkuAttribute selected = selectedAttributeList.get(j);
            if (j == row || TextUtils.isEmpty(selected.getValue())) {
                continue;
            }
            if (!TextUtils.equals(selected.getValue(), valueOf(sku, selected.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private void refreshStatus() {
        // First every row is cleared, so values enabled by an earlier choice do not linger.
        for (SkuItemLayout2 row : rows) {
            row.clearItemViewStatus();
        }
        // Then, row by row, each value held by an in-stock SKU that agrees with the other rows'
        // choices is enabled. Example: red/XL with stock 0, red/M with 3 and blue/XL with 2, with
        // red chosen: the size row enables only M, while the colour row enables both red and blue.
        // The work grows as rows times SKUs times rows.
        for (int i = 0; i < rows.size(); i++) {
            String key = selectedAttributeList.get(i).getKey();
            for (Sku sku : skuList) {
                if (sku.getStockQuantity() <= 0 || !matchesOtherRows(sku, i)) {
                    continue;
                }
                String value = valueOf(sku, key);
                if (value != null) {
                    rows.get(i).optionItemViewEnableStatus(value);
                }
            }
        }
        // Last, each row's current choice is marked.
        for (int i = 0; i < rows.size(); i++) {
            if (!TextUtils.isEmpty(selectedAttributeList.get(i).getValue())) {
                rows.get(i).optionItemViewSelectStatus(selectedAttributeList.get(i));
            }
        }
    }

    /**
     * The SKU matching the choice of every row, or null while a row is open.
     */
    public Sku getSelectedSku() {
        // Any open row means there is no SKU.
        for (SkuAttribute selected : selectedAttributeList) {
            if (TextUtils.isEmpty(selected.getValue())) {
                return null;
            }
        }
        // Returns the first SKU that has every chosen value; its stock is not checked here.
        for (Sku sku : skuList) {
            if (matchesOtherRows(sku, -1)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * The chosen values, in row order.
     */
    public List<SkuAttribute> getSelectedAttributeList() {
        // Fresh pairs, so callers cannot change the kept choice through them; open rows are left
        // out.
        List<SkuAttribute> list = new ArrayList<>();
        for (SkuAttribute selected : selectedAttributeList) {
            if (!TextUtils.isEmpty(selected.getValue())) {
                list.add(new SkuAttribute(selected.getKey(), selected.getValue()));
            }
        }
        return list;
    }

    /**
     * Name of the first attribute without a choice, or "" when all are chosen.
     */
    public String getFirstUnelectedAttributeName() {
        for (SkuAttribute selected : selectedAttributeList) {
            if (TextUtils.isEmpty(selected.getValue())) {
                String name = attributeMap.get(selected.getKey());
                return name == null ? "" : name;
            }
        }
        return "";
    }

    /**
     * Names of the chosen values, e.g. "红色，XL".
     */
    public String getSelectedGoodDetailValue() {
        StringBuilder sb = new StringBuilder();
        for (SkuAttribute selected : getSelectedAttributeList()) {
            if (sb.length() > 0) {
                sb.append("，");
            }
            // A missing name adds nothing, but the separator is still added when text came before
            // it, so a missing second name gives "红色，".
            String name = attributeMap.get(selected.getValue());
            sb.append(name == null ? "" : name);
        }
        return sb.toString();
    }

    /**
     * The chosen pairs as "attrId:valueId", joined by commas (the form of a SKU's properties).
     */
    public String getSelectedKeyValue() {
        StringBuilder sb = new StringBuilder();
        for (SkuAttribute selected : getSelectedAttributeList()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            // Example: attribute 1 chosen as 10 and attribute 2 as 21 give "1:10,2:21".
            sb.append(selected.getKey()).append(":").append(selected.getValue());
        }
        return sb.toString();
    }

    /**
     * Value ids of one attribute.
     */
    public List<String> getAttributeList(String key) {
        // Returns the list held in attributes itself, or an immutable empty list for an unknown
        // key.
        List<String> list = attributes.get(key);
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Values that cannot be chosen now, as "attributeId_valueId".
     */
    public List<String> getSkuUnEnableClick() {
        List<String> list = new ArrayList<>();
        for (SkuItemLayout2 row : rows) {
            // Each row's entries are appended in row order.
            list.addAll(row.getUnEnableList());
        }
        return list;
    }

    /**
     * For the picture row: "count", the number of its values, and "data", the indexes of those
     * that cannot be chosen now. Empty without a picture row.
     */
    public Map<String, Object> getSkuUnEnableClickIndex() {
        Map<String, Object> map = new HashMap<>();
        int imageRow = imageRowIndex();
        if (imageRow < 0) {
            return map;
        }
        // Indexes follow the order of the value ids in attributes, and each value is matched
        // against the row's list as key + "_" + valueId. Example: values [a, b, c] with b
        // unavailable give count 3 and data [1].
        String key = selectedAttributeList.get(imageRow).getKey();
        List<String> values = getAttributeList(key);
        List<String> unEnable = rows.get(imageRow).getUnEnableList();
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            if (unEnable.contains(key + "_" + values.get(i))) {
                data.add(i);
            }
        }
        map.put("count", values.size());
        map.put("data", data);
        return map;
    }

    /**
     * Index of the chosen value in the picture row, or -1.
     */
    public int currentSinglePosition() {
        int imageRow = imageRowIndex();
        if (imageRow < 0) {
            return -1;
        }
        SkuAttribute selected = selectedAttributeList.get(imageRow);
        // Also -1 when the row's value is not among its value ids, as while the row is open.
        return getAttributeList(selected.getKey()).indexOf(selected.getValue());
    }

    public List<ImageInfo> getPictures() {
        int imageRow = imageRowIndex();
        // A new empty list when there is no picture row.
        return imageRow < 0 ? new ArrayList<>() : rows.get(imageRow).getImages();
    }

    /**
     * Opens the big-picture viewer with info first, then the pictures of the picture row, at the
     * chosen picture.
     */
    public void showBigImage(ImageInfo info) {
        int imageRow = imageRowIndex();
        if (imageRow >= 0) {
            // With a picture row, that row opens the viewer; without one, only info is shown, and
            // a null info opens nothing.
            rows.get(imageRow).showBigImage(info, -1);
        } else if (info != null) {
            List<ImageInfo> list = new ArrayList<>();
            list.add(info);
            BigImageShowUtils.showImageBigWithJSONObject(list, 0, getContext(), null);
        }
    }

    /**
     * Opens the big-picture viewer at picture position of the picture row.
     */
    public void showBigImage(int position) {
        int imageRow = imageRowIndex();
        if (imageRow >= 0) {
            rows.get(imageRow).showBigImage(null, position);
        }
    }

    /**
     * A linear search on every call: the first row whose key equals skuImageAttrId wins, and -1 is
     * returned when none does.
     */
    private int imageRowIndex() {
        for (int i = 0; i < selectedAttributeList.size(); i++) {
            if (selectedAttributeList.get(i).getKey().equals(skuImageAttrId)) {
                return i;
            }
        }
        return -1;
    }
}
