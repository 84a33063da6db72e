/*
 * Wraps an SKU picker (SkuSelectScrollView2) with a title, a status line and a thumbnail, and
 * passes the picker's selection callbacks on to an outside OnSkuListener. Callers set the title
 * and goods thumbnail first, then call setSkuData, which hands the SKU list and attribute maps to
 * the picker and keeps attributeMap, attributeImage and singleId for later lookups. As the picker
 * reports changes, onSelect, onUnselected and onSkuSelected rewrite the status text, track whether
 * a full SKU is chosen and may swap the thumbnail. Selected attribute values become display text
 * by looking each value up in attributeMap.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.sku.OnSkuListener;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.ui.sku2.SkuSelectScrollView2;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SkuSelectView2 extends FrameLayout implements OnSkuListener {
    private static HashMap<String, String> currentSelectMap = new HashMap();
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvStandard;
    private AppCompatImageView ivThumb;
    private SkuSelectScrollView2 skuSelectView;
    private String title;
    private String goodsThumb;
    private String standard;
    private String thumbUrl;
    /**
     * True after onSkuSelected, false after onUnselected, and copied from the Sku in setSelectSku.
     */
    private boolean isSelected;
    private OnSkuListener onSkuListener;

    private Context mContext;
    private List<Sku> skuData;
    private Map<String, List<String>> attributes;
    Map<String, String> attributeMap;
    Map<String, String> attributeImage;
    private String skuName;
    private String singleId;

    public boolean isSelected() {
        return isSelected;
    }

    public void setOnSkuListener(OnSkuListener onSkuListener) {
        this.onSkuListener = onSkuListener;
    }

    public SkuSelectView2(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SkuSelectView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuSelectView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the layout's views become children of this FrameLayout;
        // registering as the picker's listener is what routes its callbacks into onSelect,
        // onUnselected and onSkuSelected.
        View sku_select = LayoutInflater.from(context).inflate(R.layout.layout_sku_select_view, this, true);
        tvTitle = sku_select.findViewById(R.id.tvTitle);
        tvStandard = sku_select.findViewById(R.id.tvStandard);
        ivThumb = sku_select.findViewById(R.id.ivThumb);
        skuSelectView = sku_select.findViewById(R.id.recycler);
        skuSelectView.setListener(this);

    }

    /**
     * Builds the same ImageInfo as getCurrentMainImageInfo, with empty attribute and parent ids,
     * and asks the picker to show it large; title and goodsThumb are null unless setGoodTitle and
     * setGoodsThumb ran first.
     */
    public void showBigImage() {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(goodsThumb);
        imageInfo.setOriginUrl(goodsThumb);
        imageInfo.setAttrId("");
        imageInfo.setParentId("");
        imageInfo.setGoodsSkuName("商品款式");
        imageInfo.setGoodsName(title);
        skuSelectView.showBigImage(imageInfo);
    }

    public void showBigImage(int position) {
        skuSelectView.showBigImage(position);
    }

    public void setGoodTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setGoodsThumb(String thumbUrl) {
        this.goodsThumb = thumbUrl;
    }

    public ImageInfo getCurrentMainImageInfo() {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(goodsThumb);
        imageInfo.setOriginUrl(goodsThumb);
        imageInfo.setAttrId("");
        imageInfo.setParentId("");
        imageInfo.setGoodsSkuName("商品款式");
        imageInfo.setGoodsName(title);
        return imageInfo;
    }

    public int currentSinglePosition() {
        return skuSelectView.currentSinglePosition();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Joins the display names of the selected values with a full-width semicolon, e.g. values
     * mapped to "Red" and "XL" give "Red；XL", and no selection gives "". Needs setSkuData first,
     * since attributeMap is only set there; a value missing from the map appends "null".
     */
    public String getSelectedString() {
        List<SkuAttribute> selectedAttributeList = skuSelectView.getSelectedAttributeList();
        StringBuffer sb = new StringBuffer();

        for (SkuAttribute attribute : selectedAttributeList) {
            sb.append(attributeMap.get(attribute.getValue()));
            sb.append("；");
        }
        // The separator is one character, so cutting one character removes just the trailing
        // separator.
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * Same join as getSelectedString but with a full-width comma between names.
     */
    public String getSelectedStringNew() {
        List<SkuAttribute> selectedAttributeList = skuSelectView.getSelectedAttributeList();
        StringBuffer sb = new StringBuffer();

        for (SkuAttribute attribute : selectedAttributeList) {
            sb.append(attributeMap.get(attribute.getValue()));
            sb.append("，");
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        // 35pt is converted to pixels and the same value fills all four slots of the crop format
        // string, giving a square crop suffix.
        int imgSize = AutoSizeUtils.pt2px(mContext, 35);
        String ext = String.format(mContext.getString(R.string.String_image_url_crop_info), imgSize, imgSize, imgSize, imgSize);
        // Only the exact endings ".gif" and ".GIF" skip the crop suffix, so the URL is loaded as
        // given.
        if (!TextUtils.isEmpty(thumbUrl) && (thumbUrl.endsWith(".gif") || thumbUrl.endsWith(".GIF"))) {
            ext = "";
        }
        ImageShowUtils.load(mContext, ivThumb, thumbUrl + ext, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
    }

    public void setStandard(String standard) {
        this.standard = standard;
        tvStandard.setText(standard);

    }

    /**
     * title is passed by value to the picker here, so setGoodTitle has to be called before this.
     * After loading, the status line prompts for the first attribute that has no selection.
     */
    public void setSkuData(boolean hasPhoto, List<Sku> skuData, Map<String, List<String>> attributes, Map<String, String> attributeMap, Map<String, JSONArray> attributeLabel, Map<String, String> attributeImage, String skuImageAttrId, String singleId) {
        this.skuData = skuData;
        this.attributes = attributes;
        this.attributeMap = attributeMap;
        this.attributeImage = attributeImage;
        this.singleId = singleId;
        skuSelectView.setSkuList(title, hasPhoto, skuData, attributes, attributeMap, attributeLabel, attributeImage, skuImageAttrId, singleId);
        String firstUnelectedAttributeName = skuSelectView.getFirstUnelectedAttributeName();
        tvStandard.setText("请选择 " + firstUnelectedAttributeName);
    }

    @Override
    public void onUnselected(int realPosition, SkuAttribute attribute) {
        String firstUnelectedAttributeName = skuSelectView.getFirstUnelectedAttributeName();
        tvStandard.setText("请选择 " + firstUnelectedAttributeName);
        isSelected = false;
        if (onSkuListener != null) {
            onSkuListener.onUnselected(realPosition, attribute);
        }
    }

    @Override
    public void onSelect(int realPosition, SkuAttribute attribute) {
        String firstUnelectedAttributeName = skuSelectView.getFirstUnelectedAttributeName();
        tvStandard.setText("请选择 " + firstUnelectedAttributeName);
        if (onSkuListener != null) {
            onSkuListener.onSelect(realPosition, attribute);
        }
        if (attributeImage != null && attributeImage.containsKey(singleId + "_" + attribute.getValue())) {
            setThumbUrl(attributeImage.get(singleId + "_" + attribute.getValue()));
        }
    }

    @Override
    public void onSkuSelected(Sku sku) {
        isSelected = true;
        // 判断是否有图片
        if (attributeImage == null || attributeImage.size() == 0) {
            setThumbUrl(sku.getMainImage());
        }
        String selectedString = getSelectedString();
        tvStandard.setText("已选择 " + selectedString);
        if (onSkuListener != null) {
            onSkuListener.onSkuSelected(sku);
        }
    }

    public List<SkuAttribute> getSelectedAttribute() {
        return skuSelectView.getSelectedAttributeList();
    }

    /**
     * Each display name is followed by a space and the trailing space is kept, e.g. "Red XL ".
     */
    public String getSelectedAttributeValue() {
        List<SkuAttribute> selectedAttributeList = skuSelectView.getSelectedAttributeList();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedAttributeList.size(); i++) {
            SkuAttribute skuAttribute = selectedAttributeList.get(i);
            buffer.append(attributeMap.get(skuAttribute.getValue())).append(" ");
        }
        return buffer.toString();
    }

    /**
     * The picker is updated first so getSelectedString reads the new selection; a selected SKU
     * shows the chosen text and its main image, otherwise the prompt for the first unselected
     * attribute.
     */
    public void setSelectSku(Sku sku) {
        this.isSelected = sku.isSelected();
        skuSelectView.setSelectedSku(sku);
        if (isSelected) {
            String selectedString = getSelectedString();
            tvStandard.setText("已选择 " + selectedString);
            setThumbUrl(sku.getMainImage());
        } else {
            String firstUnelectedAttributeName = skuSelectView.getFirstUnelectedAttributeName();
            tvStandard.setText("请选择 " + firstUnelectedAttributeName);
        }
    }

    public List<ImageInfo> getImages() {

        return skuSelectView.getPictures();
    }

    public void onItemSelected(int realPosition, boolean itemSelected, SkuAttribute attribute) {
        skuSelectView.onItemSelected(realPosition, itemSelected, attribute);
    }

    public void onItemSelected(int realPosition) {
        skuSelectView.onItemSelected(realPosition);
    }

    public Map<String, Object> getUnEnableAttrList() {
        return skuSelectView.getSkuUnEnableClickIndex();
    }
}
