/*
 * Page holder for a ConvenientBanner that shows either a video player or an image. createView
 * inflates the page layout and keeps its image view and player, which UpdateUI then fills, so
 * createView must run first. Items of type 72 are shown as video, with the URL in EXTEND_1. Other
 * items show an image from a drawable resource id in EXTEND_14, or else from IMAGE_URL. While a
 * video plays, the banner's auto-turning is stopped, and it is restarted when playback stops.
 */
package mall.weizhegou.coummunity.ui;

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
import com.qualeza.latte.util.storage.LattePreference;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 轮播图片/视频显示
 */
public class ImageDetailBannerHolder implements Holder<MultipleItemEntity> {
    private AppCompatImageView mImageView = null;
    private GoodDetailVideoPlayerWithMute mJzvdStd = null;
    private Context mContext;
    ConvenientBanner<MultipleItemEntity> convenientBanner;
    public ImageDetailBannerHolder(Context context, ConvenientBanner<MultipleItemEntity> convenientBanner) {
        mContext = context;
        this.convenientBanner = convenientBanner;
    }

    @Override
    public View createView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_good_banner, null);
        mImageView = view.findViewById(R.id.ivImage);
        mJzvdStd = view.findViewById(R.id.videoplayer);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity data) {
        String image = (String) data.getField(CommonOb.MultipleFields.IMAGE_URL);
        Object imageRes = data.getField(CommonOb.ExtendFields.EXTEND_14);
        Object videoURl = data.getField(CommonOb.ExtendFields.EXTEND_1);
        if (data.getItemType() == 72) {
            String videoUrl = "";
            if (data.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                videoUrl = (String) videoURl;
                // With no cover image, the cover URL becomes the video URL with a fixed query
                // suffix appended.
                if (TextUtils.isEmpty(image)) {
                    image = videoUrl + "?vframe/jpg/offset/0";
                }
            }
            mJzvdStd.loadCoverImage(image, new RequestOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(context, 8))));
            mImageView.setVisibility(View.GONE);
            // If there is no EXTEND_1 key, the player is set up with the image URL as its source.
            mJzvdStd.setUp(TextUtils.isEmpty(videoUrl) ? image : videoUrl, false, "");
            mJzvdStd.setOnStatuesListener(new GoodDetailVideoPlayer.OnLongClick() {
                @Override
                public void onStatusChange(boolean isPlay) {
                    if (isPlay) convenientBanner.stopTurning();
                    else {
                        // The restart interval comes from the app_banner_auto_play preference, in
                        // seconds. For example, 3 becomes 3000 ms, and a missing value (-1) falls
                        // back to 2000 ms.
                        int time = LattePreference.getAppPreference().getInt("app_banner_auto_play", -1);
                        if (time != -1) {
                            time = time * 1000;
                        } else {
                            time = 2000;
                        }
                        convenientBanner.startTurning(time);
                    }
                }
            });
        } else {
            mJzvdStd.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            // A non-empty EXTEND_14 is drawn only if it is an Integer resource id; any other
            // non-empty value leaves the image view unchanged.
            if (EmptyUtils.isEmpty(imageRes)) {
                ImageShowUtils.load(mContext, mImageView, image);
            } else {
                if (imageRes instanceof Integer) {
                    ImageShowUtils.load(mContext, mImageView, ContextCompat.getDrawable(mContext, (int) imageRes), null);
                }
            }
        }
    }

    private void isOpenVoiceVideo(boolean isOpen) {
        mJzvdStd.setMute(isOpen);
    }
}
