/*
 * Binds the detail screen of a finished review to a RecyclerView, picking one of six layouts from
 * each MultipleItemEntity's item type. The constructor registers the type-to-layout pairs through
 * init, and callers get an instance only through create. convert then sends each entity to a show
 * method that reads that entity's fields and fills the inflated views. Image and video cells size
 * themselves from the screen width and the per-item LEFT and RIGHT pt values. Tapping an image
 * opens a full-size viewer through showImageBig.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.video.SmallVideoPlayerV;
import com.qualeza.latte.ui.widget.StarLayout;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 评价
 */
public class CommentDoneAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    private int screenWidth = 0;
    private int width12 = 0;
    private int width10 = 0;
    private int picWidth = 0;
    private int totalWidth = 0;

    /**
     * 初始化多条目布局
     */
    private CommentDoneAdapter(List<MultipleItemEntity> data) {
        // The layouts are registered here, before the RecyclerView asks for any view holder,
        // because the base adapter inflates each row from this type-to-layout map.
        super(data);
        init();
    }

    /**
     * 初始化多条目布局
     */
    private void init() {
        // These type numbers must match the item types set on the entities and the cases in
        // convert; an entity with any other type has no layout registered here.
        addItemType(72, R.layout.item_video_full);
        addItemType(73, R.layout.item_good_detail_comment_image);
        addItemType(9, R.layout.item_comment_star_layout);
        addItemType(1, R.layout.item_title);
        addItemType(67, R.layout.item_good_detail_comment_bottom);
        addItemType(52, R.layout.item_comment_good_info);

    }


    public static CommentDoneAdapter create(ArrayList<MultipleItemEntity> data) {
        return new CommentDoneAdapter(data);
    }



    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // The default branch does nothing, so a row with an unlisted type is left exactly as it
        // was inflated.
        int type = item.getItemType();
        switch (type) {
            case 1:

                showText(helper, item);
                break;
            case 9:
                showStar(helper, item);
                break;
            case 52:
                showGoodInfo(helper, item);
                break;

            case 67:
                showCommentTime(helper, item);
                break;
            case 72:
                showVideo(helper, item);
                break;
            case 73:
                showImage(helper, item);
                break;
            default:
        }
    }


    /**
     * Fills a goods summary row: the name comes from TITLE, the description from TEXT, and the
     * picture is loaded from IMAGE_URL.
     */
    private void showGoodInfo(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvGoodName = helper.getView(R.id.tvGoodName);
        AppCompatTextView tvGoodInfo = helper.getView(R.id.tvGoodInfo);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String text = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String desc = (String) item.getField(CommonOb.MultipleFields.TEXT);
        tvGoodName.setText(text);
        tvGoodInfo.setText(desc);
        ImageShowUtils.load(mContext, ivImage,url);
    }



    /**
     * 文本
     */
    private void showText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        // The fields are read by plain string keys. The int casts unbox their values, so the
        // entity must hold all five ints or binding throws a NullPointerException.
        String text = (String) item.getField("text");
        String sub_text = (String) item.getField("sub_text");
        int grivaty = (int) item.getField("grivaty");
        int color = (int) item.getField("text_color");
        int sub_color = (int) item.getField("sub_text_color");
        int textSize = (int) item.getField("text_size");
        int sub_textSize = (int) item.getField("sub_text_size");
        // With a sub-text, the whole line takes sub_color and a span recolours only the leading
        // text. For example, text "Score" and sub_text " 5" give characters 0 to 4 in color and
        // the rest in sub_color.
        if (!TextUtils.isEmpty(sub_text)) {
            tvTitle.setTextColor(sub_color);
            // TextView treats this size as sp.
            tvTitle.setTextSize(textSize);
            tvTitle.setGravity(grivaty);
            SpannableString spannableString = new SpannableString(text + sub_text);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            // Colour, size and gravity are set in both branches because recycled holders keep
            // whatever the previous row set.
            tvTitle.setTextColor(color);
            tvTitle.setTextSize(textSize);
            tvTitle.setGravity(grivaty);
            tvTitle.setText(text);
        }
        // Forces normal weight whatever style the layout or an earlier binding left on the paint.
        tvTitle.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Only right padding is applied, 12pt converted to pixels.
        tvTitle.setPadding(0, 0, (int) Pt2px.pt2px(mContext, 12), 0);


    }


    private void showCommentTime(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvCommentTime = helper.getView(R.id.tvTime);
        // TIME holds seconds and must be a Long, because the cast fails on an Integer. The value
        // is multiplied by 1000 in long arithmetic to get milliseconds, so 1,600,000,000 becomes
        // 1,600,000,000,000 before formatting.
        long time = (long) item.getField(CommonOb.MultipleFields.TIME);
        tvCommentTime.setText(TimeUtils.millis2String(time*1000,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }

    private void showStar(MultipleViewHolder helper, MultipleItemEntity item) {
        StarLayout startLayout = helper.getView(R.id.startLayout);
        // The star count is stored under the TEXT field as an Integer.
        startLayout.setSelectCount((Integer) item.getField(CommonOb.MultipleFields.TEXT));
        startLayout.setClick(false);
    }



    /**
     * 显示图片
     */
    private void showImage(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // This cast holds only while ivImage is the row's root view, since only direct children of
        // a RecyclerView carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ivImage.getLayoutParams();
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int widthLeft = (int) Pt2px.pt2px(mContext, left);
        int widthRight = (int) Pt2px.pt2px(mContext, right);
        layoutParams.leftMargin = widthLeft;
        layoutParams.rightMargin = widthRight;
        // The height fits four cells across the screen: the width minus the right margin and four
        // left margins, divided by four. With a 1080px screen and 20px margins, (1080 - 20 - 80) /
        // 4 = 245px. The width is left to the layout.
        layoutParams.height = (screenWidth - widthRight - (widthLeft * 4)) / 4;
        layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
        ivImage.setLayoutParams(layoutParams);
        ImageShowUtils.load(mContext, ivImage, imageUrl);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is captured per bind, so a recycled view opens the image of its current
                // row.
                showImageBig(imageUrl, v);
            }
        });


    }

    /**
     * 显示视频
     */
    private void showVideo(MultipleViewHolder helper, MultipleItemEntity item) {
        // Sized with the same formula as showImage, so video cells line up with image cells. The
        // thumbnail is loaded from the same URL that is passed to the player.
        SmallVideoPlayerV videoplayer = helper.getView(R.id.videoplayer);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int widthLeft = (int) Pt2px.pt2px(mContext, left);
        int widthRight = (int) Pt2px.pt2px(mContext, right);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) videoplayer.getLayoutParams();

        layoutParams.leftMargin = widthLeft;
        layoutParams.rightMargin = widthRight;
        layoutParams.height = (screenWidth - widthRight - (widthLeft * 4)) / 4;
        layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
        videoplayer.setLayoutParams(layoutParams);
        ImageShowUtils.load(mContext, videoplayer.getThumbImageView(), url);

        videoplayer.setUp(url, true, "");


    }

    /**
     * Opens the full-size viewer for a single URL using the adapter's context.
     */
    public void showImageBig(String photUrl, View view) {
        BigImageShowUtils.showImageBig(photUrl, mContext);
    }

}
