/*
 * Binds each material entry's image, or the thumbnail of a video, into item_material_pic_layout
 * and opens a full viewer when an entry is tapped. Both the badge on the fifth cell and the tap
 * handler read the whole adapter list, not just the bound item. A tapped image opens the big-image
 * route with every image entry in the list, while a tapped video opens the player route with its
 * own URL. The QR values stored by setQrInfo are attached to tagged images at tap time, so they
 * should be set before the user taps.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailMaterialPicAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Enclosing entity passed in by the caller; while it is empty, taps on any cell do nothing.
     */
    MultipleItemEntity wItem;
    private String qrUrl;
    private String content;
    private int is_default;

    public GoodDetailMaterialPicAdapter(List<MultipleItemEntity> data, MultipleItemEntity item) {
        super(R.layout.item_material_pic_layout, data);
        this.wItem = item;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        final AppCompatImageView mImg = helper.getView(R.id.item_img);
        final ShapeTextView textView = helper.getView(R.id.item_text);

        String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String type = item.getField(CommonOb.MultipleFields.TYPE);

        // setGone(id, visible) makes ivImage visible only for "video" entries and hides it for all
        // others.
        helper.setGone(R.id.ivImage, "video".equals(type));

        showImage(mImg, img, type);

        // The count badge shows only when there are more than five entries, and only on layout
        // position 4, the fifth cell: 8 entries show "共8张" there. Every other case clears the
        // badge, because recycled views may still carry it.
        int length = getData() == null ? 0 : getData().size();
        if (length > 5) {
            if (helper.getLayoutPosition() == 4) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("共" + length + "张");
            } else {
                textView.setVisibility(View.GONE);
                textView.setText("");
            }
        } else {
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
        // The first cell gets no left margin and each later cell gets 4pt converted to pixels, so
        // gaps appear only between cells.
        ConstraintLayout.LayoutParams mImgLp = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
        if (helper.getLayoutPosition() == 0) {
            mImgLp.leftMargin = 0;
        } else
            mImgLp.leftMargin = AutoSizeUtils.pt2px(mContext, 4);
        mImg.setLayoutParams(mImgLp);

        helper.itemView.setOnClickListener(v -> {
            if (EmptyUtils.isNotEmpty(wItem)) {
                List<String> url = wItem.getField(CommonOb.ExtendFields.EXTEND_12);
                // The position is read when the tap happens, not when the cell is bound.
                chooseTypeByInfo(helper.getLayoutPosition(), type, url, img, null);
            }

        });
    }

    private void showImage(androidx.appcompat.widget.AppCompatImageView mImg, String img, String type) {
        // Any type other than "image" is treated as a video: the frame suffix is appended unless
        // the URL already has one, so "a.mp4" becomes "a.mp4?vframe/jpg/offset/0".
        String url = type.equals("image") ? img : img + (img.contains("?vframe") ? "" : "?vframe/jpg/offset/0");
        ImageShowUtils.load(mContext, mImg, url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));
    }

    /**
     * The index sent to the viewer counts only image entries. With data [video, image, image] and
     * a tap at position 2, mList ends with two entries and index is 1.
     */
    private void chooseTypeByInfo(int position, String type, List<String> url, String img, AppCompatImageView play) {
        if (type.equals("image")) {
            List<MultipleItemEntity> data = getData();
            ArrayList<String> mList = new ArrayList<>();
            Map<String, Object> mMap;
            boolean isLogin = AccountManager.isSignIn();
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                mMap = new HashMap<>();
                MultipleItemEntity multipleItemEntity = data.get(i);
                String type1 = multipleItemEntity.getField(CommonOb.MultipleFields.TYPE);
                if (type1.equals("image")) {
                    //选择当前图片并记录位置
                    String mImgUrl = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                    boolean mIsCheckImg = multipleItemEntity.getField(CommonOb.MultipleFields.TAG);
                    // Tagged images carry the QR fields only for a signed-in user; otherwise each
                    // JSON entry holds only imgUrl.
                    if (mIsCheckImg && isLogin) {
                        mMap.put("qrUrl", qrUrl);
                        mMap.put("default", is_default);
                        mMap.put("bitmap", content);
                        mMap.put("imgUrl", mImgUrl);
                        mList.add(new JSONObject(mMap).toJSONString());
                    } else {
                        mMap.put("imgUrl", mImgUrl);
                        mList.add(new JSONObject(mMap).toJSONString());
                    }
                    if (i == position) {
                        index = mList.size() - 1;
                    }
                }
            }
            ARouter.getInstance().build("/good/material/big/image").withStringArrayList("data", mList).withInt("position", index).navigation();
        } else {
            // Videos go to the player with the raw URL, not the thumbnail URL built in showImage.
            ARouter.getInstance().build("/mine/video/screen/play").withString("url", img).navigation();
        }
    }

    public void showImageBig(int position, List<String> list) {
        BigImageShowUtils.showImageBig(list, position, mContext);
    }

    /**
     * Stores the values that chooseTypeByInfo adds to tagged images on later taps; until this is
     * called, qrUrl and content are null and is_default is 0.
     */
    public void setQrInfo(String qrUrl, int is_default, String content) {
        this.qrUrl = qrUrl;
        this.is_default = is_default;
        this.content = content;
    }

}
