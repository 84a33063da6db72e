/*
 * Shows one community video post: newInstance stores the post's JSON in the arguments, and
 * onBindView reads it to set up a looping player, the like and share counters, the description
 * panel and the share payload. onResume starts playback, and onStop pauses and releases the
 * player. Click handlers toggle the description, open the related-goods popup, send like and
 * unlike requests, and open the share popup. The like and share counts are kept as strings in
 * praiseNumber and share_num. Setters may fill them before binding, and successful like or share
 * actions update them and broadcast the new values over EventBus.
 */
package mall.weizhegou.coummunity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.video.CommunityVideo;
import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.coummunity.pop.CommunityGoodPop;
import mall.weizhegou.coummunity.pop.CommunitySharePop;

import org.greenrobot.eventbus.EventBus;

public class VideoFragment extends BaseFragment {
    /**
     * Post id read from the "id" field in onBindView; it stays 0 until then, and is sent with like
     * requests and used as the share id.
     */
    private int id;
    //点赞数目
    @BindView(R2.id.tvLikeNumber)
    TextView tvLikeNumber;
    //分享数目
    @BindView(R2.id.tvShareNumber)
    TextView tvShareNumber;
    //播放次数和发布时间
    @BindView(R2.id.tvVideoNumber)
    TextView tvVideoNumber;
    //相关商品数量
    @BindView(R2.id.tvGoodNumber)
    TextView tvGoodNumber;
    //点赞
    @BindView(R2.id.iconLike)
    IconTextView iconLike;
    //转发
    @BindView(R2.id.iconShare)
    IconTextView iconShare;
    //箭头
    @BindView(R2.id.iconArrow)
    IconTextView iconArrow;
    //简介
    @BindView(R2.id.tvInfo)
    TextView tvInfo;
    //标题
    @BindView(R2.id.tvInfoTitle)
    TextView tvInfoTitle;
    //展开的文字
    @BindView(R2.id.tvShowInfoMore)
    TextView tvShowInfoMore;
    @BindView(R2.id.ivGood)
    ImageView ivGood;

    @BindView(R2.id.videoPlayer)
    CommunityVideo videoPlayer;
    @BindView(R2.id.tvShadowClose)
    View tvShadowClose;
    @BindView(R2.id.tvShadowOpen)
    View tvShadowOpen;

    //简介是否展开
    private boolean isExpend;
    //商品信息
    private JSONArray goods;
    /**
     * 0 means the current user has not liked the post, and any other value means liked; it is read
     * from "is_start" and flipped after each successful like or unlike request.
     */
    private int isPraise;
    /**
     * Counts kept as the server's strings; a non-empty value other than "0" set through the
     * setters before onBindView wins over the JSON value.
     */
    private String share_num, praiseNumber;
    //分享需要用到的动态
    private MultipleItemEntity shareItem;

    /**
     * Blocks a second like request while one is in flight; either the success or the error
     * callback of actionClick sets it back to true.
     */
    private boolean isCanClick = true;


    /**
     * Stores the JSON under the "data" key as a Serializable, and onBindView reads it back from
     * that same key.
     */
    public static VideoFragment newInstance(JSONObject videoData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", videoData);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getVideoId() {
        return id;
    }

    @Override
    public Object setLayout() {
        return R.layout.community_frag_video;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        JSONObject videoData = (JSONObject) getArguments().getSerializable("data");
        try {
            // The id and player URL are read inside a try block, so a missing "content" object
            // only logs the exception; the thumbnail URL is the video URL with a query appended.
            id = videoData.getIntValue("id");
            String url = videoData.getJSONObject("content").getString("src");
            videoPlayer.setUp(url, true, "");
            ImageShowUtils.load(mContext, videoPlayer.getThumbImageView(), url + "?vframe/jpg/offset/0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String cover = videoData.getString("cover");
        // Turns off touch gestures on the player and makes it loop; playback itself starts in
        // onResume.
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setLooping(true);
        videoPlayer.onPrepared();
        // Without a "goods_info" key, the goods views keep their layout visibility and goods stays
        // null, which onGoodPop then passes to the popup; with three entries the label reads
        // "3个相关商品".
        if (videoData.containsKey("goods_info")) {
            goods = videoData.getJSONArray("goods_info");
            int size = goods.size();
            if (size == 0) {
                ivGood.setVisibility(View.INVISIBLE);
                tvGoodNumber.setVisibility(View.INVISIBLE);
            } else {
                tvGoodNumber.setText(size + "个相关商品");
                ivGood.setVisibility(View.VISIBLE);
                tvGoodNumber.setVisibility(View.VISIBLE);
            }
        }
        isPraise = videoData.getIntValue("is_start");
        iconLike.setTextColor(ContextCompat.getColor(mContext, isPraise == 0 ? R.color.item_white_txt_FFFFFF : R.color.ec_color_00a0e9));
        // If setShareNumber("12") ran first, 12 is shown; if the field was null, empty or "0", the
        // server's share_num is used instead.
        if (TextUtils.isEmpty(share_num) || "0".equals(share_num))
            share_num = videoData.getString("share_num");
        tvShareNumber.setText(share_num);
//点赞数目
        if (TextUtils.isEmpty(praiseNumber) || "0".equals(praiseNumber))
            praiseNumber = videoData.getString("praise_num");
        tvLikeNumber.setText(praiseNumber);
        String viewNum = videoData.getString("view_num");
        String time = videoData.getString("published_at");
        tvVideoNumber.setText(viewNum + "次播放 · " + time);
        String info = videoData.getString("description");
        String infoTitle = videoData.getString("title");
        tvInfoTitle.setText(infoTitle);
        tvInfo.setText(info);
        // The expand label and arrow appear only when there is a description to expand.
        if (!TextUtils.isEmpty(info)) {
            tvShowInfoMore.setVisibility(View.VISIBLE);
            iconArrow.setVisibility(View.VISIBLE);
        } else {
            tvShowInfoMore.setVisibility(View.GONE);
            iconArrow.setVisibility(View.GONE);
        }
        // Share payload built once here with status 4; onShare hands it to CommunitySharePop.
        shareItem = MultipleItemEntity.builder().setField(CommonOb.Share.SHARE_ID, String.valueOf(id))
                .setField(CommonOb.Share.SHARE_IMG, cover)
                .setField(CommonOb.Share.SHARE_CONTENT, info)
                .setField(CommonOb.Share.SHARE_TITLE, infoTitle)
                .setField(CommonOb.Share.SHARE_STATUE, 4).build();
    }

    @OnClick({R2.id.tvShowInfoMore, R2.id.iconArrow})
    void onMoreClick() {
        // Each click flips the state and leaves exactly one of the two shadow views visible,
        // together with the matching label and arrow icon.
        if (!isExpend) {//展开
            isExpend = true;
            tvShowInfoMore.setText("收起");
            iconArrow.setText("{icon-73a}");
            tvInfo.setVisibility(View.VISIBLE);
            tvShadowOpen.setVisibility(View.VISIBLE);
            tvShadowClose.setVisibility(View.GONE);
        } else {
            isExpend = false;
            tvShowInfoMore.setText("展开全文");
            iconArrow.setText("{icon-73b}");
            tvInfo.setVisibility(View.GONE);
            tvShadowOpen.setVisibility(View.GONE);
            tvShadowClose.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.ivGood, R2.id.tvGoodNumber})
    void onGoodPop() {
        new CommunityGoodPop(mContext, goods).showPopupWindow();
    }

    /**
     * 点赞
     */
    @OnClick({R2.id.iconLike, R2.id.tvLikeNumber})
    void onLikeNumber() {
        if (isCanClick) {
            isCanClick = false;
            // Sends type 3 to like when not yet liked and type 4 to unlike otherwise.
            actionClick(isPraise == 0 ? 3 : 4, String.valueOf(id));
        }
    }

    /**
     * 分享
     */
    @OnClick({R2.id.iconShare, R2.id.tvShareNumber})
    void onShare() {
        // The callback runs after a share: it adds one to share_num, posts
        // "community_share_number" with the isCommunity flag and shows the count; a non-numeric
        // count leaves share_num unchanged and posts nothing.
        new CommunitySharePop(mContext, shareItem, isCommunity -> {
                try {
                    if (!TextUtils.isEmpty(share_num)) {
                        try {
                            share_num = String.valueOf(Integer.valueOf(share_num) + 1);
                            EventBus.getDefault().post(new MessageEvent<>("community_share_number", isCommunity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvShareNumber.setText(share_num);
                    }
                } catch (Exception e) {

                }
            }
        ).showPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts each time the fragment resumes, including the return after onStop has
        // released the player.
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pause comes before release whenever the fragment stops, and onResume calls
        // startPlayLogic again on return.
        videoPlayer.onVideoPause();
        videoPlayer.release();
    }

    /**
     * 3.点赞
     * 4.取消点赞
     */
    private void actionClick(int type, String id) {
        // Sends a GET with sub_type and id; on success it adjusts the like count, flips isPraise,
        // recolours the icon and posts the change.
        RestClient.builder().url("v1/community/article/art-operate").params("sub_type", type).params("id", id).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                if (type == 3 || type == 4) {
                    try {
                        if (!TextUtils.isEmpty(praiseNumber)) {
                            int number = Integer.valueOf(praiseNumber);
                            // The count moves before isPraise flips, so a like from state 0 turns
                            // "5" into "6", and the later unlike from state 1 turns it back into
                            // "5".
                            number = isPraise == 0 ? number + 1 : number - 1;
                            praiseNumber = String.valueOf(number);
                            tvLikeNumber.setText(praiseNumber);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isCanClick = true;
                    isPraise = isPraise == 0 ? 1 : 0;
                    iconLike.setTextColor(ContextCompat.getColor(mContext, isPraise == 0 ? R.color.item_white_txt_FFFFFF : R.color.ec_color_00a0e9));
                    // Event payload is the id, "true" or "false" for the new liked state, and the
                    // new count.
                    EventBus.getDefault().post(new MessageEvent<>("community_praise_number", new String[]{id, isPraise == 0 ? "false" : "true", praiseNumber}));
                }
            }
        }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Re-enables the like views so the user can retry; isPraise and the count stay as
                // they were.
                isCanClick = true;
            }
        }).build().get();

    }


    /**
     * Stores a like count from outside; onBindView shows it only if it is non-empty and not "0",
     * and actionClick counts up or down from it.
     */
    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setShareNumber(String shareNumber) {
        share_num = shareNumber;
    }
}
