/*
 * Plays one short video inside a video feed. Around the video it shows a like count, a share
 * button, a collapsible description and a strip of linked goods, and from that strip it runs a
 * purchase flow. onBindView reads the item JSON that newInstance stored, fills the views and then
 * calls initView to wire the listeners, so the fields must be set before the listeners use them.
 * Tapping add-to-cart fetches the goods detail and stores its limits and flags in fields.
 * getGoodsType then turns those flags into mGoodType, and a single-spec or multi-spec popup opens;
 * its buttons call checkSku. checkSku either adds to the cart or opens an order or drug-question
 * screen, depending on mGoodType. goodsId, the buy limits and mInsurance are shared by every step
 * of this flow, and the static helpers format milliseconds as clock text.
 */
package com.qualeza.latte.ec.video;

import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.GoodMedicineObject;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.config.trace.ShareTraceUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.video.MainVideo;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Playback follows the lifecycle: the video starts in onResume only when the fragment is visible,
 * pauses in onPause and is released in onDestroyView.
 */
public class VideoChildFragment extends BaseEcFragment {

    private static final String TAG = "VideoChildFragment";
    /**
     * Set up in onBindView with the video URL and cover thumbnail, looping, with touch gestures
     * off.
     */
    @BindView(R2.id.vp)
    MainVideo videoPlayer;
    @BindView(R2.id.tvTool)
    TextView tvTool;
    @BindView(R2.id.icon_like)
    IconTextView iconLike;
    @BindView(R2.id.icon_share)
    IconTextView iconShare;
    @BindView(R2.id.tvLikeNumber)
    TextView tvLikeNumber;
    /**
     * The seek handlers read its progress as a percentage of the video duration.
     */
    @BindView(R2.id.progressbar)
    SeekBar progressbar;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    private VideoFragment videoFragment;
    /**
     * Guards the like button: it is cleared before a like or cancel-like request and set back in
     * both the success and error callbacks, so a second tap during a request is ignored.
     */
    private boolean isCanClick = true;
    /**
     * Video URL from the item's video_url; also passed to the share popup.
     */
    private String src;
    private String video_cover_url;
    /**
     * Taken from the item's id and sent as short_video_id in the like, cancel-like, share and play
     * requests.
     */
    private String id_2;
    //推荐商品
    private JSONArray goods;
    /**
     * Id of the good the strip and purchase flow act on: the first good when there is one, the
     * second when there are several, or whatever the goods popup picks. Detail navigation parses
     * it as an int.
     */
    private String goodsId = "";
    /**
     * 0 means not liked; picks like versus cancelLike and the heart colour.
     */
    private int isPraise;
    private String praiseNumber;
    private MultipleItemEntity shareItem;
    private String share_num;
    /**
     * Description text, shown in the title and full-text views and handed to the share popup.
     */
    private String desc;
    /**
     * Length in seconds from video_duration; initView multiplies it by 1000 before formatting.
     */
    private long durationVideo;
    @BindView(R2.id.layoutInfo)
    NestedScrollView layoutInfo;
    private String catergoryId = "";
    /**
     * One-shot flag so the play statistic is sent at most once per resume; onResume sets it back
     * to true.
     */
    private boolean isNeedStat = true;
    //恢复时是否需要播放
    private boolean isNeedPlay = true;
    @BindView(R2.id.layoutSeek)
    LinearLayout layoutSeek;
    @BindView(R2.id.ivGood1)
    ImageView ivGood1;
    @BindView(R2.id.ivGood2)
    ImageView ivGood2;
    //标题
    @BindView(R2.id.tvGoodTitle)
    TextView tvGoodTitle;
    @BindView(R2.id.tvInfo)
    TextView tvInfo;
    @BindView(R2.id.tvInfoTitle)
    TextView tvInfoTitle;
    @BindView(R2.id.tvGoodShowMore)
    TextView tvGoodShowMore;
    @BindView(R2.id.tvShowInfoMore)
    TextView tvShowInfoMore;
    //价格
    @BindView(R2.id.tvGoodPrice)
    TextView tvGoodPrice;
    //已抢数量
    @BindView(R2.id.tvGoodSaleNumber)
    TextView tvGoodSaleNumber;
    @BindView(R2.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R2.id.layoutAddCart)
    View layoutAddCart;
    @BindView(R2.id.layoutGoods)
    View layoutGoods;
    /**
     * True while the full description is shown instead of the two-line title.
     */
    private boolean isExpend;

    /**
     * Raw goods_type from the detail response; getGoodsType passes the value 25 straight into
     * mGoodType.
     */
    private int goodsType;
    //需要区分是否拼团
    private boolean isPt = false;
    //是否需要填写处方信息
    private int is_prescription;
    //商品单次可购买的最大数量限制。默认不设置
    private int single_max;
    //商品单次可购买的最小数量。默认1
    private int single_min;
    //限购数量，为0时不限购,暂时使用它设置的限购为一次下单的数量
    private int limit_max;
    //是否缺货
    private int is_out_of_stock;
    //是否可积分兑换-0否，1是
    private int is_integral;
    //是否可优惠券兑换-0否，1是
    private int is_coupon_convert;
    //是否可以帮买-0否，1是
    private int is_replenish_request;

    /**
     * Stores the item under "data" as a Serializable argument, which onBindView casts back to
     * JSONObject.
     */
    public static VideoChildFragment newInstance(JSONObject item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        VideoChildFragment fragment = new VideoChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_child_video;
    }

    /**
     * Wires every listener after onBindView has set the fields they read. The total-time label
     * comes first: durationVideo of 75 becomes 75000 ms and shows as "01:15".
     */
    private void initView() {
        String formart = formart(durationVideo * 1000);
        tvTool.setText(formart);
        // The like tap needs sign-in; otherwise it opens the sign-in page and sends no request.
        iconLike.setOnClickListener(view -> {
            if (isCanClick) {
                if (AccountManager.isSignIn()) {
                    // Cleared before the request so taps are blocked until like or cancelLike
                    // reports back.
                    isCanClick = false;
                    if (isPraise == 0) {
                        like();
                    } else {
                        cancelLike();
                    }
                } else {
                    NavigationUtil.nagationToSign(null, -1);
                }
            }
        });

        // Each add-to-cart tap reloads the current goodsId's detail. The buy limits and flags
        // therefore always match that good before the popup opens; onGoodPop reuses this path by
        // changing goodsId and calling performClick.
        layoutAddCart.setOnClickListener(view -> {
            Call call = RestClient.builder()
                    .url("v1/goods/detail")
                    .loader(getContext())
                    .params("id", goodsId)
                    .params("api_version", "3.1")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The outer data object holds the points flags and goods_sale_type,
                            // and its nested data object holds the SKU fields read below.
                            JSONObject object = JSON.parseObject(response);
                            JSONObject obj = object.getJSONObject("data");
                            JSONObject data = obj.getJSONObject("data");
                            is_enough_integral = obj.getIntValue("is_enough_integral");
                            is_integral = obj.getIntValue("is_integral");
                            // Without zu_num, zuNumber keeps its current value, 1 at first.
                            if (data.containsKey("zu_num")) {
                                zuNumber = data.getIntValue("zu_num");
                            }
                            is_replenish_request = data.getIntValue("is_replenish_request");
                            is_coupon_convert = data.getIntValue("is_coupon_convert");
                            is_out_of_stock = data.getIntValue("is_out_of_stock");
                            single_max = data.getIntValue("single_max");
                            int single = data.getIntValue("single_min");
                            //为0时按最小数量1处理
                            single_min = single == 0 ? 1 : data.getIntValue("single_min");
                            limit_max = data.getIntValue("limit_max");
                            goodsType = data.getIntValue("goods_type");
                            // A missing goods_sale_type counts as 2, which skips the flash-sale
                            // and sale-type-3 branches of getGoodsType.
                            if (obj.containsKey("goods_sale_type")) {
                                goodsSaleType = obj.getIntValue("goods_sale_type");
                            } else {
                                goodsSaleType = 2;
                            }
                            if (data.containsKey("is_prescription")) {
                                //1、需要填写处方信息
                                is_prescription = data.getIntValue("is_prescription");
                            } else {
                                is_prescription = 0;
                            }
                            // Must run after all the fields above are set, because getGoodsType
                            // reads them to pick mGoodType.
                            getGoodsType();
                            // is_combine_sku equal to 1 selects the multi-spec popup; any other
                            // value selects the single-spec one.
                            if (data.getIntValue("is_combine_sku") == 1) {
                                //多规格
                                showMultipleStandardDialog(data);
                            } else {
                                //单规格
                                showStandardDialog(data);
                            }
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
            // Kept in mCalls along with the other purchase requests.
            mCalls.add(call);
        });
        // Tapping the count goes through the same sign-in and guard logic as the heart.
        tvLikeNumber.setOnClickListener(view -> iconLike.performClick());
        // Signed-in users get the share popup and a press-share statistic; anyone else is sent to
        // sign-in.
        iconShare.setOnClickListener(view -> {
            if (AccountManager.isSignIn()) {
                new VideoSharePop(mContext, src, video_cover_url, desc, id_2, catergoryId).showPopupWindow();
                shareSta();
            } else {
                NavigationUtil.nagationToSign(null, -1);
            }
        });
        // The player's progress drives progressbar, and currentPosition is in ms. For example,
        // 5400 ms gives 5.4, which floors to 5, so the play statistic is sent once for a signed-in
        // user.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                Log.d(TAG, "onProgress: progress:"+progress+"----secProgress:"+secProgress+"----currentPosition:"+currentPosition+"----duration:"+duration);
                progressbar.setProgress((int) progress);
                double v = currentPosition / 1000.00;
                try {
                    long floor = (long) Math.floor(v);
                    // isNeedStat is cleared even when the user is not signed in, so signing in
                    // mid-play does not send it later in the same resume.
                    if (floor >= 5 && isNeedStat) {
                        isNeedStat = false;
                        if (AccountManager.isSignIn()) {
                            videoTimeSta();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        progressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label. For example, a duration of 200000 ms at
                // progress 25 gives 50000 ms and shows "00:50".
                if (fromUser) {
                    long floor = (long) Math.floor(videoPlayer.getDuration() * (seekBar.getProgress() * 1.00 / 100));
                    tvCurrent.setText(formart(floor));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A drag pauses playback and hides the goods, info, like and share overlays and
                // the loading view. It also asks the main screen to hide its bottom bar and
                // enlarges the bar so it is easier to drag.
                Log.d(TAG, "onStartTrackingTouch: ");
                videoPlayer.onVideoPause();
                layoutSeek.setVisibility(View.VISIBLE);
                layoutGoods.setVisibility(View.GONE);
                layoutInfo.setVisibility(View.GONE);
                tvShowInfoMore.setVisibility(View.GONE);
                iconLike.setVisibility(View.GONE);
                tvLikeNumber.setVisibility(View.GONE);
                iconShare.setVisibility(View.GONE);
                videoPlayer.setLoadViewVisibity(false);
                EventBus.getDefault().post(new MessageEvent<Boolean>("main_bottombar_visibility", false));
                //调整布局宽高和padding，让整个布局更大更宽
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressbar.getLayoutParams();
                layoutParams.height = AutoSizeUtils.pt2px(mContext, 16);
                layoutParams.width = AutoSizeUtils.pt2px(mContext, 375);
                layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 40);
                progressbar.setPadding(0, AutoSizeUtils.pt2px(mContext, 3), 0, AutoSizeUtils.pt2px(mContext, 3));
                progressbar.setLayoutParams(layoutParams);

                // Shows the starting position at once, before any drag movement arrives.
                long floor = (long) Math.floor(videoPlayer.getDuration() * (seekBar.getProgress() * 1.00 / 100));
                tvCurrent.setText(formart(floor));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress());

                // Converts the final percentage back to ms for seekTo, using the same formula as
                // onProgressChanged.
                long floor = (long) Math.floor(videoPlayer.getDuration() * (seekBar.getProgress() * 1.00 / 100));
                videoPlayer.seekTo(floor);
                tvCurrent.setText(formart(floor));

                // Reverses every step of onStartTrackingTouch, so the two handlers must stay in
                // step when views are added or removed.
                EventBus.getDefault().post(new MessageEvent<Boolean>("main_bottombar_visibility", true));
                videoPlayer.onVideoResume(true);
                layoutSeek.setVisibility(View.GONE);
                // The goods strip comes back when there is at least one good, as in onBindView.
                if (goods != null && goods.size() > 0) {
                    layoutGoods.setVisibility(View.VISIBLE);
                }
                // isNeedMoreInfo records whether onBindView or the layout check showed the expand
                // button, so it only comes back if it was there before.
                if (isNeedMoreInfo) {
                    tvShowInfoMore.setVisibility(View.VISIBLE);
                }
                layoutInfo.setVisibility(View.VISIBLE);
                iconLike.setVisibility(View.VISIBLE);
                tvLikeNumber.setVisibility(View.VISIBLE);
                iconShare.setVisibility(View.VISIBLE);
                videoPlayer.setLoadViewVisibity(true);
                //还原布局大小
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressbar.getLayoutParams();
                layoutParams.height = AutoSizeUtils.pt2px(mContext, 14);
                layoutParams.width = AutoSizeUtils.pt2px(mContext, 375);
                layoutParams.bottomMargin = 0;
                progressbar.setPadding(0, AutoSizeUtils.pt2px(mContext, 10), 0, AutoSizeUtils.pt2px(mContext, 2));
                progressbar.setLayoutParams(layoutParams);
            }
        });

        // Opens the goods detail route with goodsId parsed as an int.
        tvGoodTitle.setOnClickListener(v -> ARouter.getInstance().build("/good/detail")
                .withInt("id", Integer.parseInt(goodsId))
                .navigation());
        // The image, price and sales count all forward to the title's click handler, so they share
        // one navigation path.
        ivGood1.setOnClickListener(v -> tvGoodTitle.performClick());
        tvGoodPrice.setOnClickListener(v -> tvGoodTitle.performClick());
        tvGoodSaleNumber.setOnClickListener(v -> tvGoodTitle.performClick());
    }

    /**
     * Keeps a reference to the hosting feed fragment.
     */
    public void setParentFragment(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    /**
     * Single-spec popup, built on first use and then reused with refreshed settings.
     */
    GoodStandardPop pop;
    /**
     * Multi-spec popup, cached the same way as pop.
     */
    private GoodStandardWithMutilPopV goodSkuMutilPop;
    /**
     * Purchase category computed by getGoodsType; checkSku branches on it and both popups are
     * built with it.
     */
    private int mGoodType;
    /**
     * Insurance choice, 1 or 0. It is forced to 1 when the good gives insurance free, changed by
     * the popup callbacks and sent with cart and order requests.
     */
    int mInsurance;
    /**
     * Member type read from DataBaseUtil; values above 1 pick the VIP categories in getGoodsType.
     */
    private int mMemberType;

    /**
     * Fills every view from the argument JSON, then calls initView last.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        //获取参数
        JSONObject item = (JSONObject) getArguments().getSerializable("data");
        // The parse and player setup sit in a try that only logs failures, so the steps after it
        // still run.
        try {
            id_2 = item.getString("id");
            catergoryId = item.getString("category_id");
            video_cover_url = item.getString("video_cover_url");
            src = item.getString("video_url");
            durationVideo = item.getLongValue("video_duration");
            videoPlayer.setUp(src, false, "");
            ImageShowUtils.load(mContext, videoPlayer.getThumbImageView(), video_cover_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Turns off the player's touch gestures and loops playback.
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setLooping(true);
        String likeCount = item.getString("like_count");
        tvLikeNumber.setText(likeCount);
        desc = item.getString("desc");
        tvInfoTitle.setText(desc);
        // Full description for the expanded state; it stays hidden until onMoreClick shows it.
        tvInfo.setText(desc+"    ");
        //是否需要显示更多按钮
        tvInfoTitle.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvInfoTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (tvInfoTitle.getLineCount() > 2) {
                            tvInfoTitle.setMaxLines(2);

                            Layout layout = tvInfoTitle.getLayout();
                            if (layout != null && layout.getLineCount() > tvInfoTitle.getMaxLines()) {
                                int end = layout.getLineEnd(tvInfoTitle.getMaxLines() - 1);
                                // 截断文本并增加省略号
                                String content = "...  ";
                                String text = tvInfoTitle.getText().subSequence(0, end - 3).toString() + content;
                                tvInfoTitle.setText(text);
                            }
                            tvShowInfoMore.setVisibility(View.VISIBLE);
                            isNeedMoreInfo = true;
                        } else {
                            tvShowInfoMore.setVisibility(View.GONE);
                            isNeedMoreInfo = false;
                        }


                    }
                });
        // The full text starts hidden; the two-line title is the default view.
        tvInfo.setVisibility(View.GONE);

        // An empty description hides the expand button. A non-empty one shows it for now, and the
        // layout check above then keeps it or hides it.
        if (TextUtils.isEmpty(desc)) {
            tvShowInfoMore.setVisibility(View.GONE);
            isNeedMoreInfo = false;
        } else {
            tvShowInfoMore.setVisibility(View.VISIBLE);
            isNeedMoreInfo = true;
        }
        // is_like sets isPraise and the heart colour; without memberStatus, isPraise stays 0.
        if (item.containsKey("memberStatus")) {
            JSONObject memberStatus = item.getJSONObject("memberStatus");
            isPraise = memberStatus.getIntValue("is_like");
            iconLike.setTextColor(ContextCompat.getColor(mContext, isPraise == 0 ? R.color.item_white_txt_FFFFFF : R.color.ec_color_fc0d5e));
        }
        if (item.containsKey("goods")) {
            goods = item.getJSONArray("goods");
            int size = goods.size();
            if (size == 0) {
                //如果是0，不再显示
                layoutGoods.setVisibility(View.GONE);
            } else {
                layoutGoods.setVisibility(View.VISIBLE);
                // With one good, the add-to-cart button is shown and the strip shows that good,
                // index 0.
                if (size == 1) {
                    ivGood2.setVisibility(View.GONE);
                    //按钮样式
                    layoutAddCart.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = goods.getJSONObject(0);
                    String title = jsonObject.getString("title");
                    goodsId = jsonObject.getString("id");
                    String thumb = jsonObject.getString("thumb");
                    String price = jsonObject.getString("price");

                    tvGoodTitle.setText(title);
                    // The price is shown after a yen sign.
                    tvGoodPrice.setText("\u00A5" + TonnyUtil.doubleTrans(Double.parseDouble(price)));

                    ImageShowUtils.load(
                            mContext,
                            ivGood1,
                            thumb,
                            ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

                    String group_desc = jsonObject.getString("in_group_desc");
                    tvGoodSaleNumber.setText(group_desc);
                } else {
                    ivGood2.setVisibility(View.VISIBLE);
                    layoutAddCart.setVisibility(View.GONE);
                    JSONObject jsonObject = goods.getJSONObject(1);
                    goodsId = jsonObject.getString("id");
                    String title = jsonObject.getString("title");
                    String thumb = jsonObject.getString("thumb");
                    String price = jsonObject.getString("price");

                    tvGoodTitle.setText(title);
                    tvGoodPrice.setText("\u00A5" + TonnyUtil.doubleTrans(Double.parseDouble(price)));

                    ImageShowUtils.load(
                            mContext,
                            ivGood1,
                            thumb,
                            ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

                    String group_desc = jsonObject.getString("in_group_desc");
                    tvGoodSaleNumber.setText(group_desc);

                    //第一件商品的图片
                    String thumb2 = goods.getJSONObject(0).getString("thumb");
                    ImageShowUtils.load(
                            mContext,
                            ivGood2,
                            thumb2,
                            ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                }
            }
        } else {
            //如果是0，不再显示
            layoutGoods.setVisibility(View.GONE);
        }

        // Runs last so the listeners see durationVideo, goodsId and goods already set.
        initView();
    }

    /**
     * Switches between the two-line title and the full text, and flips the label between 展开
     * (expand) and 收起 (collapse).
     */
    @OnClick(R2.id.tvShowInfoMore)
    void onMoreClick() {
        if (isExpend) {
            isExpend = false;
            tvShowInfoMore.setText("展开");
            tvInfo.setVisibility(View.GONE);
            tvInfoTitle.setVisibility(View.VISIBLE);
        } else {
            isExpend = true;
            tvShowInfoMore.setText("收起");
            tvInfo.setVisibility(View.VISIBLE);
            tvInfoTitle.setVisibility(View.GONE);
        }
    }

    /**
     * With more than one good, it opens a list popup. The chosen goods_id replaces goodsId, and
     * add-to-cart is tapped in code so the detail and spec flow runs for that good. Otherwise it
     * opens the detail page of goodsId.
     */
    @OnClick(R2.id.tvGoodShowMore)
    void onGoodPop() {
        if (goods != null && goods.size() > 1) {
            VideoGoodPop goodPop = new VideoGoodPop(mContext, goods);
            goodPop.setOnAddCartListener(new VideoGoodPop.OnAddCartListener() {
                @Override
                public void onAddCart(String goods_id) {
                    goodsId = goods_id;
                    layoutAddCart.performClick();
                }
            });
            goodPop.showPopupWindow();
            // Kept so onStop and the sign-in or logout events can dismiss it.
            this.goodPop = goodPop;
        }else{
            ARouter.getInstance().build("/good/detail").withInt("id", Integer.parseInt(goodsId)).navigation();
        }
    }

    /**
     * main_index makes the next onResume skip playback; sign-in and logout close any open goods
     * popup.
     */
    @Override
    public void onMessageEvent(MessageEvent mm) {
        super.onMessageEvent(mm);
        if (mm.getAction().equals("main_index")) {
            isNeedPlay = false;
        } else if (mm.getAction().equals("logout_token") || mm.getAction().equals("sign_in")) {
            if (goodPop != null && goodPop.isShowing()) {
                goodPop.dismiss();
            }
        }

    }

    /**
     * The first call builds the multi-spec popup and attaches its listener. Later calls only
     * refresh insurance, logistics and buy limits before it is shown again.
     */
    public void showMultipleStandardDialog(JSONObject data) {

        boolean is_support_insurance = data.getBooleanValue("is_support_insurance");//商品是否可参选服务
        boolean is_give_insurance = data.getBooleanValue("is_give_insurance");//商品是否可免费赠送服务
        double insurance_fee = data.getDoubleValue("insurance_fee");//服务费用
        String logistics_timeliness = data.getString("logistics_timeliness");
        if (goodSkuMutilPop == null) {
            GoodStandardWithMutilPopV pop = new GoodStandardWithMutilPopV(mContext, 0, null, "",
                    goodsId, null, mGoodType, 1, -1, true);
            pop.setInsuranceInfo(is_support_insurance, insurance_fee, is_give_insurance);
            // A free insurance gift forces 1; otherwise the earlier choice stays.
            mInsurance = is_give_insurance ? 1 : mInsurance;
            pop.setFromType(5);
            pop.setInsuranceSelect(mInsurance);
            pop.setLogistics_timeliness(logistics_timeliness);
            pop.isAddCard(false);
            // day_max is passed as the display count, together with the per-order limits and the
            // group multiple.
            int showGoodNum = data.getIntValue("day_max");
            pop.setBuyNumbers(single_min, single_max, limit_max, showGoodNum, zuNumber);
            pop.setKeyboardAdaptive(true);
            // Lets the popup adjust around the soft keyboard by its tvNumber view; the mode value
            // is passed as it stands.
            pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);
            pop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
                @Override
                public void onInsuranceService(boolean isService) {
                    mInsurance = isService ? 1 : 0;
                }

                // The left button takes the cart path in checkSku.
                @Override
                public void onBlackButton(int amount, int skuId, int isInsurance) {
                    mInsurance = isInsurance;
                    checkSku(pop, skuId, amount, true);
                }

                // The limits are checked before any request. For example, with single_max 5 an
                // amount of 6 shows a message and stops, while single_max 0 skips the upper check.
                @Override
                public void onRedButton(int amount, int skuId, int isInsurance) {
                    mInsurance = isInsurance;
                    if (amount > single_max && single_max > 0) {
                        showMessage("该商品单次最多购买" + single_max + "件");
                        return;
                    }
                    if (amount < single_min && single_min > 0) {
                        showMessage("该商品单次最少购买" + single_min + "件");
                        return;
                    }
                    checkSku(pop, skuId, amount, false);
                }

                // Same checks for the overload that also reports a position.
                @Override
                public void onRedButton(int amount, int skuId, int position, int isInsurance) {
                    mInsurance = isInsurance;
                    if (amount > single_max && single_max > 0) {
                        showMessage("该商品单次最多购买" + single_max + "件");

                        return;
                    }
                    if (amount < single_min && single_min > 0) {
                        showMessage("该商品单次最少购买" + single_min + "件");
                        return;
                    }
                    checkSku(pop, skuId, amount, false);
                }

                @Override
                public void onClose() {
                }

                // The cart icon also takes the cart path.
                @Override
                public void onShopCartClick(int amount, int skuId, int isInsurance) {
                    mInsurance = isInsurance;
                    checkSku(pop, skuId, amount, true);
                }
            });
            goodSkuMutilPop = pop;
        } else {
            goodSkuMutilPop.setInsuranceInfo(is_support_insurance, insurance_fee, is_give_insurance);
            mInsurance = is_give_insurance ? 1 : mInsurance;
            goodSkuMutilPop.setFromType(5);
            goodSkuMutilPop.setInsuranceSelect(mInsurance);
            goodSkuMutilPop.setLogistics_timeliness(logistics_timeliness);
            goodSkuMutilPop.isAddCard(false);
            int showGoodNum = data.getIntValue("day_max");
            goodSkuMutilPop.setBuyNumbers(single_min, single_max, limit_max, showGoodNum, zuNumber);
        }
        goodSkuMutilPop.showPopupWindow();
    }

    /**
     * Same build-once, refresh-later pattern as the multi-spec popup. This one is built from the
     * detail data and also receives the cycle-reduce rules and the cart-navigation flag.
     */
    public void showStandardDialog(JSONObject data) {
        boolean is_support_insurance = data.getBooleanValue("is_support_insurance");//商品是否可参选服务
        boolean is_give_insurance = data.getBooleanValue("is_give_insurance");//商品是否可免费赠送服务
        double insurance_fee = data.getDoubleValue("insurance_fee");//服务费用
        String logistics_timeliness = data.getString("logistics_timeliness");
        if (pop == null) {
            // The local pop shadows the field; it is stored in this.pop for reuse, and the
            // listener below uses this local instance.
            GoodStandardPop pop = new GoodStandardPop(mContext,
                    0,
                    mGoodType,
                    data,
                    null,
                    null,
                    1,
                    0.00, -1, true, false);
            this.pop = pop;
            pop.setInsuranceInfo(is_support_insurance, insurance_fee, is_give_insurance);
            pop.setLogistics_timeliness(logistics_timeliness);
            // Rules are passed as a JSON string, or as an empty string when missing or empty.
            JSONObject cycle_reduce_rules = data.getJSONObject("cycle_reduce_rules");
            String cycle_rule = EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString();//规则为空时传空串
            pop.setCycleRule(cycle_rule, 1);
            mInsurance = is_give_insurance ? 1 : mInsurance;
            pop.setIsGoToShopCart(false);
            pop.setFromType(5);
            pop.setInsuranceSelect(mInsurance);
            pop.setKeyboardAdaptive(true);
            pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);
            pop.setmListener(new GoodStandardPop.OnStandardClickListener() {
                @Override
                public void onInsuranceService(boolean isService) {
                    mInsurance = isService ? 1 : 0;
                }

                @Override
                public void onBlackButton(int amount, int skuId, int isInsurance) {
                    mInsurance = isInsurance;
                    checkSku(pop, skuId, amount, true);
                }

                @Override
                public void onRedButton(int amount, int skuId, int isInsurance) {
                    mInsurance = isInsurance;
                    if (amount > single_max && single_max > 0) {
                        showMessage("该商品单次最多购买" + single_max + "件");
                        return;
                    }
                    if (amount < single_min && single_min > 0) {
                        showMessage("该商品单次最少购买" + single_min + "件");
                        return;
                    }
                    checkSku(pop, skuId, amount, false);
                }

                @Override
                public void onRedButton(int amount, int skuId, int position, int isInsurance) {
                    mInsurance = isInsurance;
                    if (amount > single_max && single_max > 0) {
                        showMessage("该商品单次最多购买" + single_max + "件");
                        return;
                    }
                    if (amount < single_min && single_min > 0) {
                        showMessage("该商品单次最少购买" + single_min + "件");
                        return;
                    }
                    checkSku(pop, skuId, amount, false);
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onShopCartClick(int amount, int skuId, int isInsurance) {
                    mInsurance = isInsurance;
                    checkSku(pop, skuId, amount, true);
                }
            });
            pop.setLogistics_timeliness(logistics_timeliness);
        } else {
            pop.setInsuranceInfo(is_support_insurance, insurance_fee, is_give_insurance);
            pop.setLogistics_timeliness(logistics_timeliness);
            JSONObject cycle_reduce_rules = data.getJSONObject("cycle_reduce_rules");
            String cycle_rule = EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString();//规则为空时传空串
            pop.setCycleRule(cycle_rule, 1);
            mInsurance = is_give_insurance ? 1 : mInsurance;
            pop.setIsGoToShopCart(false);
            pop.setFromType(5);
            pop.setInsuranceSelect(mInsurance);
            pop.setKeyboardAdaptive(true);
            pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);
        }
        pop.showPopupWindow();
    }



    /**
     * Validates the SKU and quantity on the server. On success it closes the popup and routes by
     * mGoodType, where isLeft true means add to cart and false means buy now. Any mGoodType
     * without a case only closes the popup.
     */
    private void checkSku(final BasePopupWindow pop, final int skuId, final int num, final boolean isLeft) {
        Call call = RestClient.builder()
                .url("v1/goods/ajax-sku")
                .loader(mContext)
                .params("id", goodsId)
                .params("skuId", skuId)
                .params("num", num)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Dismisses only an open popup; the request may finish after the user has
                        // already closed it.
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                        switch (mGoodType) {
                            case 3:
                            case 4:
                                if (isLeft) {
                                    addCard(num, skuId);
                                } else {
                                    // Buy-now for categories 3 and 4 opens the order screen only
                                    // if the quantity is a multiple of zuNumber.
                                    if (isZuNumberCheckPass(num)) {
                                        startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(goodsId), 0, skuId, num,
                                                "", "", mInsurance, 0, 0));
                                    }
                                }
                                break;
                            case 17:
                            case 18:
                            case 19:
                                if (isLeft) {
                                    addCard(num, skuId);
                                } else {
                                    isZuNumberCheckPass(num);
                                }
                                break;
                            // Categories 15 and 16 route to the drug question form, carrying the
                            // good, SKU, quantity and insurance choice.
                            case 15:
                            case 16:
                                //这里需要进药品问答信息填写界面
                                GoodMedicineObject medicineObject = new GoodMedicineObject();
                                medicineObject.goodsId = goodsId + "";
                                medicineObject.skuId = skuId;
                                medicineObject.number = num;
                                medicineObject.scene = "";
                                medicineObject.source = "";
                                medicineObject.mInsurance = mInsurance;
                                ARouter.getInstance().build("/activity/main/drug/qa/info")
                                        .withObject("data", medicineObject)
                                        .navigation();
                                break;
                            // Category 7 opens the order screen through the overload that takes a
                            // boolean flag.
                            case 7:
                                startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(goodsId), skuId, num, true, mInsurance, 0,0));
                                break;
                            case 11:
                            case 12:
                                // is_single_buy picks between two order-screen overloads; the
                                // second one passes the "open" argument and extra numbers.
                                if (is_single_buy == 1) {//无限购
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(goodsId),
                                            0, skuId, num,
                                            "", "",
                                            mInsurance, 0, 0));
                                } else {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(goodsId),
                                            0, skuId, num,
                                            "", "", "open",
                                            0, 3, 0, mInsurance, 0, 0));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Posts the good, SKU, quantity and insurance to join-add as a raw body with is_can_wholesale
     * 0. On success it shows a message, records an "add" trace, which parses goodsId as an
     * integer, and posts a cart_num event.
     */
    private void addCard(int num, int skuId) {
        Call call = RestClient.builder().url("v1/cart/join-add")
                .loader(mContext)
                .params("goods_id", goodsId)
                .params("num", num)
                .params("sku_id", skuId)
                .params("is_insurance", mInsurance)
                .params("is_can_wholesale", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("加入购物车成功");
                        ShareTraceUtil.goodAction(Integer.valueOf(goodsId), "add");
                        EventBus.getDefault().post(new MessageEvent<String>("cart_num", "加入购物车成功"));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //组合商品购买数量是否满足
    private int zuNumber = 1;

    /**
     * Passes when num is a multiple of zuNumber; otherwise shows a message and returns false. For
     * example, with zuNumber 3, 6 passes and 4 fails.
     */
    private boolean isZuNumberCheckPass(int num) {
        if (num % zuNumber == 0) {
            return true;
        }
        showMessage("组合商品，购买数量需要为" + zuNumber + "的倍数");
        return false;
    }

    /**
     * Chooses between the two order-screen overloads for categories 11 and 12.
     */
    private int is_single_buy = 1;//是否是无限购
    /**
     * 2 when the detail response gives no goods_sale_type.
     */
    private int goodsSaleType = 2;
    //积分是否足够
    private int is_enough_integral = 1;

    /**
     * The checks run in a fixed priority order: sale type 3 gives 9 or 10, sale type 1 gives 8,
     * out of stock gives 1 or 2, and prescription gives 15 or 16. After those come points gives 5
     * or 6, coupon gives 7, group buy gives 11 or 12, goods_type 25 gives 25, and otherwise 3 or
     * 4. For example, sale type 2, in stock, no special flags, goodsType 0 and member type 2 gives
     * 4.
     */
    private void getGoodsType() {
        // The member type is read again on each call, so a login change since the last tap is
        // picked up.
        mMemberType = DataBaseUtil.getMemberType();
        if (goodsSaleType == 3) {
            if (isPt) {
                mGoodType = 10;
            } else {
                mGoodType = 9;
            }
        } else if (goodsSaleType == 1) {
            //秒杀商品
            mGoodType = 8;
        } else if (is_out_of_stock == 1) {
            if (is_replenish_request == 1) {
                //可以设置帮买
                mGoodType = 1;
            } else {
                mGoodType = 2;
            }
        } else if (is_prescription == 1) {
            //1、需要填写处方信息
            if (mMemberType > 1) {
                //vip
                mGoodType = 16;
            } else {
                mGoodType = 15;
            }
        } else {
            if (is_integral == 1) {
                //1、是否可积分兑换购买-0否，1是
                if (is_enough_integral == 1) {
                    mGoodType = 5;
                } else {
                    mGoodType = 6;
                }
            } else if (is_coupon_convert == 1) {
                //2、优惠券兑换
                mGoodType = 7;
            } else {
                if (isPt) {
                    //拼团商品
                    if (mMemberType > 1) {
                        //VIP拼团
                        mGoodType = 12;
                    } else {
                        //普通拼团
                        mGoodType = 11;
                    }
                } else {
                    if (goodsType == 25) {
                        mGoodType = 25;
                    } else {
                        if (mMemberType > 1) {
                            mGoodType = 4;
                        } else {
                            mGoodType = 3;
                        }
                    }
                }
            }
        }
    }

    /**
     * After a main_index event it skips one resume and re-arms. It starts playback only when the
     * fragment is visible, then posts video_not_release and re-arms the play statistic.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isNeedPlay) {
            isNeedPlay = true;
            return;
        }
        if (isVisible()) {
            videoPlayer.startPlayLogic();
            EventBus.getDefault().post(new MessageEvent<Boolean>("video_not_release", true));
            isNeedStat = true;
        }
    }

    /**
     * Whether the expand button should return when a seek drag ends.
     */
    private boolean isNeedMoreInfo;
    VideoGoodPop goodPop;

    /**
     * Releases the player before the base class handles the view teardown.
     */
    @Override
    public void onDestroyView() {
        videoPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    /**
     * Closes the goods popup when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (goodPop != null && goodPop.isShowing()) {
            goodPop.dismiss();
        }
    }

    /**
     * Sends a like. On success it sets isPraise to 1, shows the server's like_count and turns the
     * heart red. A 403 error sends the user to sign-in, and both outcomes re-enable the button.
     */
    private void like() {
        RestClient.builder()
                .url("v1/short/video/press-like")
                .params("short_video_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        isCanClick = true;
                        isPraise = 1;
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        String likeCount = data.getString("like_count");
                        tvLikeNumber.setText(likeCount);
                        iconLike.setTextColor(ContextCompat.getColor(mContext, isPraise == 0 ? R.color.item_white_txt_FFFFFF : R.color.ec_color_fc0d5e));
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        isCanClick = true;
                        if (code == 403) {
                            NavigationUtil.nagationToSign(null, -1);
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();
    }

    /**
     * Mirror of like: on success isPraise becomes 0 and the heart turns white again.
     */
    private void cancelLike() {
        RestClient.builder()
                .url("v1/short/video/cancel-like")
                .params("short_video_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        isCanClick = true;
                        isPraise = 0;
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        String likeCount = data.getString("like_count");
                        tvLikeNumber.setText(likeCount);
                        iconLike.setTextColor(ContextCompat.getColor(mContext, isPraise == 0 ? R.color.item_white_txt_FFFFFF : R.color.ec_color_fc0d5e));
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        isCanClick = true;
                        if (code == 403) {
                            NavigationUtil.nagationToSign(null, -1);
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();
    }

    /**
     * Statistic only: the response is ignored.
     */
    private void shareSta() {
        RestClient.builder()
                .url("v1/short/video/press-share")
                .params("short_video_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .raw()
                .build()
                .postRaw();
    }



    /**
     * Play statistic, sent from the progress listener once a signed-in user has watched for 5
     * seconds.
     */
    private void videoTimeSta() {
        RestClient.builder()
                .url("v1/short/video/press-play")
                .params("short_video_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .raw()
                .build()
                .postRaw();
    }

    /**
     * Chooses a format by length. For example, 3725000 ms is 3725 s, which is 1 hour, so it shows
     * "01:02:05"; 59999 ms shows "00:59".
     */
    public static String formart(long ms) {
        return needShowHours(ms) ? formatTimeWithHours(ms) :  formatTimeWithoutHours(ms);
    }

    /**
     * Integer division floors, so 3599999 ms is 3599 s, which gives 0 hours and returns false.
     */
    public static boolean needShowHours(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;

        return hours >= 1;
    }

    /**
     * Negative input gives "00:00". Minutes are not wrapped at 60, so 125400 ms gives 125 s and
     * shows "02:05".
     */
    public static String formatTimeWithoutHours(long ms) {
        if (ms < 0) {
            return "00:00";
        }
        long seconds = ms / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        return String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
    }

    /**
     * For example, 7384000 ms is 7384 s: 2 hours, (7384 % 3600) / 60 = 3 minutes and 4 seconds, so
     * it shows "02:03:04".
     */
    public static String formatTimeWithHours(long ms) {
        if (ms < 0) {
            return "00:00:00";
        }
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        return String.format(Locale.getDefault(),"%02d:%02d:%02d", hours, minutes, seconds);
    }
    /**
     * Makes the same choice as formart.
     */
    public static String formatTimeSmart(long ms) {
        if (needShowHours(ms)) {
            return formatTimeWithHours(ms);
        } else {
            return formatTimeWithoutHours(ms);
        }
    }
}
