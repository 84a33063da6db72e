/*
 * Shows one picture or video thumbnail from a comment inside a rounded card. Over a video it shows
 * either a duration label or a play icon. Each constructor inflates the same layout through init,
 * which caches the image, time label, play icon and card, so every setData overload needs init to
 * have run first. The overloads differ in corner radius and sizing. The overload taking imageMogr2
 * first fetches the media's dimensions over the network and resizes the image to a fixed 235pt
 * width before loading, while the other two load at once without resizing.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommentPictureView extends FrameLayout {

    private ImageView imageView;
    private TextView tvVideoTime;
    private ImageView ivPlay;
    /**
     * Context captured in init and passed to the image loader and point-to-pixel conversions; the
     * response callbacks use getContext() for the 235pt width, which is the same context this view
     * was built with.
     */
    private Context mContext;
    private CardView cardView;

    public CommentPictureView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommentPictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentPictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentPictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this view as the root attaches the layout and returns this frame itself, so
     * the child lookups below search inside it; every constructor calls this so setData never
     * meets null child views.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_comment_picture, this);
        imageView = view.findViewById(R.id.iv_picture);
        tvVideoTime = view.findViewById(R.id.tv_video_time);
        ivPlay = view.findViewById(R.id.iv_play);
        cardView = view.findViewById(R.id.cardView);
    }

    /**
     * Uses an 8px card radius and 8pt rounded image corners and leaves the image view's size as
     * the layout sets it; only a type equal to "video" takes the video branch, so null or any
     * other string is treated as a picture.
     */
    public void setData(String type, String url, String time) {
        cardView.setRadius(8);
        if ("video".equals(type)) {
            // The vframe query is appended only when the URL lacks one, so a URL that already
            // carries it is not given a second query.
            ImageShowUtils.load(mContext,imageView,url + (url.contains("?vframe") ? "" : "?vframe/jpg/offset/0"), ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,8)));
            tvVideoTime.setText(time);
            // For video, the time label and play icon are exclusive: a non-empty time shows the
            // label and hides the icon, while an empty or null time does the reverse.
            if (TextUtils.isEmpty(time)) {
                tvVideoTime.setVisibility(GONE);
                ivPlay.setVisibility(VISIBLE);
            } else {
                tvVideoTime.setVisibility(VISIBLE);
                ivPlay.setVisibility(GONE);
            }
        } else {
            ImageShowUtils.load(mContext,imageView,url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,8)));
            tvVideoTime.setVisibility(GONE);
            ivPlay.setVisibility(GONE);
        }
    }


    /**
     * 根据原始宽高，占位宽度，获取占位高度
     * <p>
     */
    public void setData(String type, String url, String time, String imageMogr2) {
        // The request completes after this method has returned, so the time label and play icon
        // below are set first, and the image view is resized and loaded only inside the success
        // callback.
        cardView.setRadius(1);
        if ("video".equals(type)) {
            // Fetches media info by appending ?avinfo and reads the first entry of the streams
            // array; a missing or empty array means no frame is loaded at all.
            RestClient.builder().url(url + "?avinfo").raw().success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    //根据获取宽高 计算显示尺寸  最大宽度235(pt)
                    JSONArray streams = JSONObject.parseObject(response).getJSONArray("streams");
                    if (EmptyUtils.isNotEmpty(streams) && streams.size() > 0) {
                        JSONObject streamsJO = streams.getJSONObject(0);
                        int height = streamsJO.getIntValue("height");
                        int width = streamsJO.getIntValue("width");
                        // Height follows the stream's aspect ratio at a 235pt width, and integer
                        // division truncates: if 235pt is 470px, a 1920x1080 stream gives
                        // 470*1080/1920 = 264px; unlike pictures no height cap applies, and a zero
                        // dimension skips resizing but still loads the frame.
                        if (height > 0 && width > 0) {
                            int loadHeight = ((AutoSizeUtils.pt2px(getContext(), 235)) * height) / width;
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.height = loadHeight;
                            layoutParams.width = AutoSizeUtils.pt2px(getContext(), 235);
                            imageView.setLayoutParams(layoutParams);
                        }
                        ImageShowUtils.load(mContext,imageView,url + (url.contains("?vframe") ? "" : "?vframe/jpg/offset/0"), ImageOptionUtils.getRoundOptions(1));
                    }
                }
            }).error(new GlobleError()).build().get();
            // Runs synchronously, before the info request has answered.
            tvVideoTime.setText(time);
            if (TextUtils.isEmpty(time)) {
                tvVideoTime.setVisibility(GONE);
                ivPlay.setVisibility(VISIBLE);
            } else {
                tvVideoTime.setVisibility(VISIBLE);
                ivPlay.setVisibility(GONE);
            }
        } else {
            // The picture branch asks for ?imageInfo; a missing object or non-positive width
            // leaves the view unloaded, and checking width before dividing keeps the division
            // below from dividing by zero.
            RestClient.builder().url(url + "?imageInfo").raw().success(response -> {
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (EmptyUtils.isNotEmpty(jsonObject) && jsonObject.getIntValue("width") > 0) {
                    int width = jsonObject.getIntValue("width");
                    int height = jsonObject.getIntValue("height");
                    // Example, if 235pt maps to 470px: a 1080x1920 picture gives 470*1920/1080 =
                    // 835px after truncation.
                    int loadHeight = ((AutoSizeUtils.pt2px(getContext(), 235)) * height) / width;
                    //宽度固定235  高度为原始高度的缩放
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = AutoSizeUtils.pt2px(getContext(), 235);
                    // Height is capped at 470pt, twice the fixed width: with 470pt at 940px, a
                    // 1000x3000 picture computes 1410px and is clamped to 940px, while the 835px
                    // case above is kept as is.
                    if (loadHeight > AutoSizeUtils.pt2px(mContext,470)) {
                        //最大高度限定为pt2px(470)
                        layoutParams.height = AutoSizeUtils.pt2px(mContext,470);
                        ImageShowUtils.load(mContext,imageView, url , ImageOptionUtils.getRoundOptions(1));
                    } else {
                        layoutParams.height = loadHeight;
                        ImageShowUtils.load(mContext,imageView, url , ImageOptionUtils.getRoundOptions(1));
                    }
                    // Reapplying the params makes the view request a new layout with the computed
                    // width and height.
                    imageView.setLayoutParams(layoutParams);
                }
            }).error(new GlobleError()).build().get();
            // Pictures never show the duration label or play icon.
            tvVideoTime.setVisibility(GONE);
            ivPlay.setVisibility(GONE);
        }
    }

    /**
     * Loads at once like the first overload, but with a 1px card radius and 1px image rounding,
     * and without resizing the image view.
     */
    public void setData(String type, String url, String time, int radius) {
        cardView.setRadius(1);
        if ("video".equals(type)) {
            ImageShowUtils.load(mContext,imageView,url + (url.contains("?vframe") ? "" : "?vframe/jpg/offset/0"), ImageOptionUtils.getRoundOptions(1));
            tvVideoTime.setText(time);
            if (TextUtils.isEmpty(time)) {
                tvVideoTime.setVisibility(GONE);
                ivPlay.setVisibility(VISIBLE);
            } else {
                tvVideoTime.setVisibility(VISIBLE);
                ivPlay.setVisibility(GONE);
            }
        } else {
            ImageShowUtils.load(mContext,imageView,url, ImageOptionUtils.getRoundOptions(1));
            tvVideoTime.setVisibility(GONE);
            ivPlay.setVisibility(GONE);
        }
    }
}
