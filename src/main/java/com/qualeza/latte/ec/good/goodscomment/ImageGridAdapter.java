/*
 * Binds rows of a nine-layout picture and video grid from each row's own IMAGE_ARRAYS list. For
 * every image it looks up the CommentPictureView named iv_grid_image_N and attaches a tap that
 * opens the video play route or a full-screen image viewer. showInfo then fills each view with its
 * tag, URL and optional time.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.content.res.Resources;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public ImageGridAdapter(List<MultipleItemEntity> data) {
        super(data);
        //动态加载布局
        addItemType(1, R.layout.layout_image_grid_1);
        addItemType(2, R.layout.layout_image_grid_2);
        addItemType(3, R.layout.layout_image_grid_3);
        addItemType(4, R.layout.layout_image_grid_4);
        addItemType(5, R.layout.layout_image_grid_5);
        addItemType(6, R.layout.layout_image_grid_6);
        addItemType(7, R.layout.layout_image_grid_7);
        addItemType(8, R.layout.layout_image_grid_8);
        addItemType(9, R.layout.layout_image_grid_9);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        // Taken from the row being bound, so rows can differ; a null list counts as zero images in
        // the loop below.
        final List<MultipleItemEntity> imageList = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);

        List<CommentPictureView> mGridImageViewList = new ArrayList<>();
        int size = imageList != null ? imageList.size() : 0;
        for (int i = 1; i <= size; i++) {
            Resources resources = helper.itemView.getResources();
            String pkgName = helper.itemView.getContext().getPackageName();
            // A name not present in the inflated layout yields 0, which leaves that image without
            // a view and shortens the list that showInfo pairs against.
            int id = resources.getIdentifier("iv_grid_image_" + i, "id", pkgName);
            if (id != 0) {
                final CommentPictureView iv = (CommentPictureView) helper.getView(id);
                // 点击事件
                final int pos = i - 1;
                iv.setOnClickListener(v -> {

                    MultipleItemEntity multipleItemEntity = imageList.get(pos);
                    String tag = multipleItemEntity.getField(CommonOb.MultipleFields.TAG);

                    // A video tap opens the play route with only the URL; tags other than video
                    // and image do nothing.
                    if ("video".equals(tag)) {
                        String url = (String) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                        ARouter.getInstance().build("/mine/video/screen/play")
                                .withString("url", url)
                                .navigation();
                    } else if ("image".equals(tag)) {

                        // The viewer list has one URL per entry, in the same order, so pos still
                        // points at the tapped item: for entries [image A, video B, image C],
                        // tapping C opens index 2, and B appears by its URL with the ?vframe
                        // suffix.
                        List<String> urls = new ArrayList<>();
                        for (MultipleItemEntity e : imageList) {
                            if ("image".equals(e.getField(CommonOb.MultipleFields.TAG))) {
                                urls.add(e.getField(CommonOb.MultipleFields.IMAGE_URL));
                            } else {
                                String url = e.getField(CommonOb.MultipleFields.IMAGE_URL);
                                // The suffix is appended only when the URL does not already
                                // contain ?vframe, so it is never doubled; this needs a non-null
                                // URL for non-image entries.
                                urls.add(url + (url.contains("?vframe") ? "" : "?vframe/jpg/offset/0"));
                            }
                        }
                        BigImageShowUtils.showImageBig(urls, pos, mContext);
                    }
                });
                mGridImageViewList.add(iv);
            }
        }
        // 展示
        showInfo(mGridImageViewList, imageList);
    }

    /**
     * 显示具体数据
     */
    private void showInfo(List<CommentPictureView> mGridImageViewList, List<MultipleItemEntity> imageList) {
        // Pairs each entity with the view at the same index, so every image needs a found view;
        // setData gets three arguments here, with an empty string when no time is stored.
        int i = 0;
        for (MultipleItemEntity e : imageList) {
            final CommentPictureView iv = mGridImageViewList.get(i);
            String url = e.getField(CommonOb.MultipleFields.IMAGE_URL);
            iv.setData(
                    e.getField(CommonOb.MultipleFields.TAG),
                    url,
                    e.containsKey(CommonOb.MultipleFields.TIME) ? e.getField(CommonOb.MultipleFields.TIME) : ""
            );
            i++;
        }
    }
}
