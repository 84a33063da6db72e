/*
 * Banner page holder for a goods detail carousel, showing either a video player or a still image
 * per item. createView inflates the page and caches the image view and player in fields, which
 * UpdateUI then fills, so createView must run first. For video items the player's status callback
 * pauses the banner's auto-turning while a video plays and restarts it with a stored interval when
 * playback is not auto-playing.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.video.GoodDetailVideoPlayer;
import com.qualeza.latte.ui.video.GoodDetailVideoPlayerWithMute;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailBannerHolder implements Holder<MultipleItemEntity> {

    private Context mContext;
    private AppCompatImageView mImageView = null;
    private GoodDetailVideoPlayerWithMute mJzvdStd = null;
    /**
     * Set once by the creator; a video auto-plays only when both this flag and the item's own flag
     * are true.
     */
    private boolean isAutoPlay = false;
    /**
     * The banner owning this page, kept so the player callback can stop and restart its turning.
     */
    ConvenientBanner<MultipleItemEntity> convenientBanner;

    public GoodDetailBannerHolder(Context context, ConvenientBanner<MultipleItemEntity> convenientBanner, boolean isAutoPlay) {
        this.mContext = context;
        this.convenientBanner = convenientBanner;
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public View createView(Context context) {
        // Inflating with a null parent returns the page root itself, which the banner then
        // attaches.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_good_banner, null);
        mImageView = view.findViewById(R.id.ivImage);
        mJzvdStd = view.findViewById(R.id.videoplayer);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity data) {
        // The same three fields are read for both branches; only the video branch uses videoUrl.
        String imageUrl = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        Object placeholder = data.getField(CommonOb.ExtendFields.EXTEND_14);
        String videoUrl = data.getField(CommonOb.ExtendFields.EXTEND_1);
        // 72 is the video item type
        if (data.getItemType() == 72) {
            //处理真实视频
            if (data.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                videoUrl = data.getField(CommonOb.ExtendFields.EXTEND_1);
                if (TextUtils.isEmpty(imageUrl)) {
                    //如果没有封面，使用视频第一帧
                    imageUrl = videoUrl + "?vframe/jpg/offset/0";

                }

            } else {
                // With no video address the player is later set up with the image URL instead.
                videoUrl = "";
            }
            // Cover image gets 8pt rounded corners converted to pixels for this device.
            mJzvdStd.loadCoverImage(imageUrl, new RequestOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(context, 8))));

            mImageView.setVisibility(View.GONE);

            mJzvdStd.setVisibility(View.VISIBLE);
            // Chooses the video address when present, otherwise falls back to the image URL.
            mJzvdStd.setUp(TextUtils.isEmpty(videoUrl) ? imageUrl : videoUrl, false, "");

            mJzvdStd.setOnStatuesListener(new GoodDetailVideoPlayer.OnLongClick() {
                @Override
                public void onStatusChange(boolean isBannerPlayer) {
                    if (isBannerPlayer) {
                        //停止自动播放
                        convenientBanner.stopTurning();
                    } else {
                        //开始自动播放
                        //没有播放，自动恢复自动播放
                        if (!mJzvdStd.isAutoPlayVideo()) {
                            // Interval is stored in seconds and -1 means unset; a stored 5 gives
                            // 5000 ms, unset gives 2000 ms.
                            int nTime = LattePreference.getAppPreference().getInt("app_banner_auto_play", -1);
                            int time = 2000;
                            if (nTime != -1) {
                                time = nTime * 1000;
                            }
                            convenientBanner.startTurning(time);
                        }
                    }
                }
            });

            // The item's autoplay flag is read only when present, and playback starts only if this
            // holder allows auto-play.
            if (data.containsKey(CommonOb.ExtendFields.EXTEND_2)) {
                boolean autoPlay = data.getField(CommonOb.ExtendFields.EXTEND_2);
                if (autoPlay && isAutoPlay) {
                    mJzvdStd.autoPlay(autoPlay);
                }
            }
            // Mute is set on every bind, so each video page starts muted.
            mJzvdStd.setMuteFlag(true);
        } else {

            mJzvdStd.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            // An empty placeholder means load from the URL; an Integer placeholder is treated as a
            // drawable resource ID; any other non-empty placeholder loads nothing.
            if (EmptyUtils.isEmpty(placeholder)) {
                ImageShowUtils.load(mContext, mImageView, imageUrl, ImageOptionUtils.getNormalOptions().fitCenter());

            } else {
                if (placeholder instanceof Integer) {
                    ImageShowUtils.load(mContext, mImageView, ContextCompat.getDrawable(mContext, (int) placeholder), null);

                }
            }
        }
    }

    /**
     * 设置视频静音状态
     */
    private void isOpenVoiceVideo(boolean isOpen) {
        // Forwards the flag to setMute unchanged.
        mJzvdStd.setMute(isOpen);
    }


}
