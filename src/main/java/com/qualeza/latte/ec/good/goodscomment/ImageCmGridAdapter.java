/*
 * Binds rows of a picture and video grid, choosing one of nine layouts by item type, but it always
 * takes the images from the entity given to the constructor instead of from the row's own item.
 * For each image it finds the matching CommentPictureView by resource name and attaches a click
 * handler. A video tap opens the play route, and an image tap is passed to the owning material
 * fragment or activity through getQr. Each view is then filled with its tag, URL and optional
 * time.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.content.res.Resources;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.material.CmMaterialDetailActivity;
import com.qualeza.latte.ec.material.CmMaterialFragment;
import com.qualeza.latte.ec.material.CmMaterialListActivity;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageCmGridAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Source of the IMAGE_ARRAYS list for every row, and passed back unchanged as the first
     * argument of each getQr call.
     */
    private MultipleItemEntity allItem;
    /**
     * Checked for null and for a cleared referent on each image tap; when live it must hold a
     * CmMaterialFragment, because the handler casts it to that type.
     */
    public WeakReference<BaseEcFragment> mParentDelegate;
    /**
     * Checked the same way; only CmMaterialDetailActivity and CmMaterialListActivity referents get
     * getQr, and any other activity type is ignored.
     */
    public WeakReference<BaseActivity> mParentActivity;
    public ImageCmGridAdapter(MultipleItemEntity item, List<MultipleItemEntity> data, WeakReference<BaseEcFragment> mParentDelegate, WeakReference<BaseActivity> mParentActivity) {
        super(data);
        this.mParentDelegate = mParentDelegate;
        this.mParentActivity = mParentActivity;
        this.allItem = item;
        //动态加载布局
        addItemType(1, R.layout.layout_image_grid_cm_1);
        addItemType(2, R.layout.layout_image_grid_cm_2);
        addItemType(3, R.layout.layout_image_grid_cm_3);
        addItemType(4, R.layout.layout_image_grid_4);
        addItemType(5, R.layout.layout_image_grid_cm_5);
        addItemType(6, R.layout.layout_image_grid_cm_6);
        addItemType(7, R.layout.layout_image_grid_cm_7);
        addItemType(8, R.layout.layout_image_grid_cm_8);
        addItemType(9, R.layout.layout_image_grid_cm_9);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        // Read from allItem rather than item, so every row shows the same images; a null list is
        // treated as zero images.
        final List<MultipleItemEntity> imageList = (List<MultipleItemEntity>) allItem.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);

        final List<CommentPictureView> mGridImageViewList = new ArrayList<>();
        int size = imageList != null ? imageList.size() : 0;
        for (int i = 1; i <= size; i++) {
            Resources resources = helper.itemView.getResources();
            String pkgName = helper.itemView.getContext().getPackageName();
            // Ids are looked up by name: with three images the names iv_grid_image_1 to
            // iv_grid_image_3 are tried, and a name missing from the inflated layout gives 0 and
            // is skipped.
            int id = resources.getIdentifier("iv_grid_image_" + i, "id", pkgName);
            if (id != 0) {
                final CommentPictureView iv = (CommentPictureView) helper.getView(id);
                // 点击事件
                final int pos = i - 1;
                MultipleItemEntity multipleItemEntity = imageList.get(pos);
                iv.setOnClickListener(v -> {
                    String tag = multipleItemEntity.getField(CommonOb.MultipleFields.TAG);
                    // Tags other than video and image make the tap do nothing; a video tap opens
                    // the play route with the URL and fixed mute and isAutoBack extras.
                    if ("video".equals(tag)) {
                        String url = (String) imageList.get(pos).getField(CommonOb.MultipleFields.IMAGE_URL);
                        ARouter.getInstance()
                                .build("/mine/video/screen/play")
                                .withString("url", url)
                                .withInt("mute", 2)
                                .withBoolean("isAutoBack", false)
                                .navigation();
                    } else if ("image".equals(tag)) {
                        String linkTye = multipleItemEntity.getField(CommonOb.MultipleFields.LINKTYPE);

                        // Fragment and activity are handled independently, so when both are live
                        // both receive the same parent entity, tapped entity and zero-based index.
                        if (mParentDelegate != null && mParentDelegate.get() != null) {
                            ((CmMaterialFragment) mParentDelegate.get()).getQr(allItem, multipleItemEntity, pos);
                        }

                        if (mParentActivity != null && mParentActivity.get() != null) {
                            if (mParentActivity.get() instanceof CmMaterialDetailActivity) {
                                ((CmMaterialDetailActivity) mParentActivity.get()).getQr(allItem, multipleItemEntity, pos);
                            } else if (mParentActivity.get() instanceof CmMaterialListActivity) {
                                ((CmMaterialListActivity) mParentActivity.get()).getQr(allItem, multipleItemEntity, pos);
                            }
                        }

                        EmptyUtils.isNotEmpty(linkTye);
                    }
                });
                mGridImageViewList.add(iv);
            }
        }
        // A single image gets a fixed query suffix as the fourth setData argument; reading index 0
        // of the view list requires iv_grid_image_1 to exist in the layout.
        if (size == 1) {
            CommentPictureView commentPictureView = mGridImageViewList.get(0);
            MultipleItemEntity multipleItemEntity = imageList.get(0);
            String url = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            commentPictureView.setData(
                    multipleItemEntity.getField(CommonOb.MultipleFields.TAG),
                    url,
                    multipleItemEntity.containsKey(CommonOb.MultipleFields.TIME) ? multipleItemEntity.getField(CommonOb.MultipleFields.TIME) : "",
                    "?imageView2/1/w/235/h/470/q/95"
            );
        } else {
            showInfo(mGridImageViewList, imageList);
        }
    }

    /**
     * 显示具体数据
     */
    private void showInfo(List<CommentPictureView> mGridImageViewList, List<MultipleItemEntity> imageList) {
        // Views and entities are paired by position, so each image needs its own found view; two
        // images use views 0 and 1, and each gets 1 as the last setData argument.
        int i = 0;
        for (MultipleItemEntity e : imageList) {
            final CommentPictureView iv = mGridImageViewList.get(i);
            String url = e.getField(CommonOb.MultipleFields.IMAGE_URL);
            iv.setData(
                    e.getField(CommonOb.MultipleFields.TAG),
                    url,
                    e.containsKey(CommonOb.MultipleFields.TIME) ? e.getField(CommonOb.MultipleFields.TIME) : "",
                    1
            );
            i++;
        }
    }
}
