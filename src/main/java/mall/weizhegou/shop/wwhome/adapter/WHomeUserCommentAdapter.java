/*
 * Binds one review row per entity: time, text that can collapse, avatar, nickname, an optional SKU
 * line, a star score and a media grid. The grid's URL list is built from the entity's LIST of
 * child entities, each tagged image or video, and handed to NineGridTestLayout with the video URL
 * and its index.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.ninegridlayout.NineGridTestLayout;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.ExpandableDissmissTextView;
import com.qualeza.latte.util.ImageOptionUtils;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;

/**
 * 用户评论 adapter
 */

public class WHomeUserCommentAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public WHomeUserCommentAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        String time = entity.getField(CommonOb.MultipleFields.TIME);
        helper.setText(R.id.tvTime, time);

        String text = entity.getField(CommonOb.MultipleFields.TEXT);
        // The listener below hides expand_collapse while the text is expanded and shows it while
        // collapsed; tvExpand's label is reset on each bind.
        ExpandableDissmissTextView tvContent = helper.getView(R.id.tvContent);
        AppCompatTextView tvExpand = helper.getView(R.id.tvExpand);
        LinearLayoutCompat expand_collapse = helper.getView(R.id.expand_collapse);
        tvContent.setText(text);

        //展开内容填充
        tvContent.setOnExpandStateChangeListener(new ExpandableDissmissTextView.OnExpandStateChangeListener() {

            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    expand_collapse.setVisibility(View.GONE);
                } else {
                    expand_collapse.setVisibility(View.VISIBLE);
                }
            }
        });

        tvExpand.setText("展开");

        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // The avatar loads with the circle option set from ImageOptionUtils.
        ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());

        String nickName = entity.getField(CommonOb.MultipleFields.NAME);
        helper.setText(R.id.tvNickName, nickName);

        String sku = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        AppCompatTextView tvSku = helper.getView(R.id.tvSku);
        // An empty or null EXTEND_2 hides the SKU line. Because rows are recycled, the visibility
        // is set in both branches.
        if (TextUtils.isEmpty(sku)) {
            tvSku.setVisibility(View.GONE);
        } else {
            tvSku.setVisibility(View.VISIBLE);
            tvSku.setText(sku);
        }

        ScaleRatingBar mRatingBar = helper.getView(R.id.ratingBar);
        // EXTEND_1 must hold a float score, which is unboxed here.
        float score = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        mRatingBar.setRating(score);


        NineGridTestLayout gridLayout = helper.getView(R.id.layout_nine_grid);
        List<MultipleItemEntity> imgList = entity.getField(CommonOb.CommonFields.LIST);

        List<String> dataList = new ArrayList<String>();
        String videoUrl = "";

        int position = 0;
        // Images and videos both go into dataList in order, and a video also sets videoUrl and
        // position, so with several videos the last one wins. Example: tags image, video, image
        // give three URLs, with videoUrl the second and position 1. Entries with other tags are
        // skipped but still counted by i, so position matches the dataList index only while every
        // entry is tagged image or video.
        for (int i = 0, size = imgList.size(); i < size; i++) {
            MultipleItemEntity multipleItemEntity = imgList.get(i);
            String imageUrl1 = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            String tag = multipleItemEntity.getField(CommonOb.MultipleFields.TAG);
            if ("image".equals(tag)) {
                dataList.add(imageUrl1);
            } else if ("video".equals(tag)) {
                videoUrl = imageUrl1;
                dataList.add(imageUrl1);
                position = i;
            }
        }

        gridLayout.setUrlList(dataList, videoUrl, position);
        gridLayout.setIsShowAll(false);

    }
}
