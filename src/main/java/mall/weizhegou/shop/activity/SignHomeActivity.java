/*
 * Shows a sign-in campaign page and keeps it in step with the server. onBindView sets up the
 * fading title bar, the progress bar with its prize markers, the rules WebView and two lists, then
 * calls getData. getData fetches the activity index, fills every view and stores the state the
 * click handlers and sign() read: activityId, signId, lastSign, ticket counts, share text and the
 * unclaimed prize (objectHandle, goodInfo). sign() posts the current activityId and signId, then
 * reloads through getData and shows a success or claim popup. Leaving for another page sets
 * isRefresh so onResume reloads, and a "sign_gift_get" event shows the claim popup and reloads
 * when it closes.
 */
package mall.weizhegou.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.progressbar.TileImageProgressBar;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ShareUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.adapter.SignCardAdapter;
import mall.weizhegou.shop.adapter.SignHomeSignAdapter;
import mall.weizhegou.shop.other.GridDividerItemDecoration;
import mall.weizhegou.shop.pop.SignHandlePop;
import mall.weizhegou.shop.pop.SignSuccessPop;
import mall.weizhegou.shop.utils.LinearGradientUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class SignHomeActivity extends BaseActivity {

    @BindView(R.id.icon_back) IconTextView iconBack;
    @BindView(R.id.iv_hand) ImageView ivHand;
    @BindView(R.id.btn_sign) TextView btnSign;

    @BindView(R.id.progressBar) TileImageProgressBar progressBar;
    @BindView(R.id.iv_prize1) ImageView ivPrize1;
    @BindView(R.id.iv_prize2) ImageView ivPrize2;
    @BindView(R.id.iv_prize3) ImageView ivPrize3;
    @BindView(R.id.recycler_card) RecyclerView recyclerCard;

    @BindView(R.id.tv_coupon_title) TextView tvCouponTitle;//礼券
    @BindView(R.id.tv_lucky_draw_sub_title) TextView tvLuckDrawSubTitle;//抽奖机会
    @BindView(R.id.tv_red_sub_title) TextView tvRedSubTitle;//红包任务

    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_time_1) TextView tvTime1;
    @BindView(R.id.tv_time_2) TextView tvTime2;
    @BindView(R.id.tv_time_3) TextView tvTime3;
    @BindView(R.id.layout_toolbar) View layoutToolbar;//title bar
    @BindView(R.id.tv_right) TextView tvRight;

    @BindView(R.id.tv_title) TextView tvTitle;//title bar
    @BindView(R.id.tv_title_1) TextView tvTitle1;
    @BindView(R.id.tv_title_2) TextView tvTitle2;
    @BindView(R.id.tv_title_3) TextView tvTitle3;

    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.nestedScrollView)NestedScrollView nestedScrollView;

    @BindView(R.id.webView) WebView webView;

    SignHomeSignAdapter mAdapter;
    SignCardAdapter mCardAdapter;
    RecyclerView mRecyclerView;

    /**
     * Number of days the progress bar spans; initProgressBar places the day-7 and day-14 markers
     * as fractions of it.
     */
    int maxProgress = 30;
    /**
     * Days counted as signed, set in getData from today_day and today_sign; dealSignArray compares
     * it to 7, 14 and 30 to light the prize icons.
     */
    int progress = 0;
    /**
     * Scroll distance over which the title bar fades; initTitleBar replaces this default with
     * 120pt converted to pixels.
     */
    int maxScroll = 100;

    /**
     * Id of the first unsigned day, found by dealSignArray and sent by sign(); it stays 0 when
     * every listed day is signed.
     */
    private int signId;//签到接口参数
    private int activityId;//签到接口参数
    /**
     * Set in dealSignArray when the first unsigned day has type 6; sign() reads it to choose
     * between the claim flow and the success popup.
     */
    private boolean lastSign;
    private int signStatus;//是否已签到 1已签到
    private int isUnclaimed;//是否有待领取的主动发放 1有
    /**
     * Entity handed to SignHandlePop and SignSuccessPop; getData builds it from unclaimed_goods
     * when isUserGoodInfo is true, and sign() builds it from the sign response when lastSign is
     * set.
     */
    private MultipleItemEntity goodInfo;//待领取奖品属性
    /**
     * Raw unclaimed_goods object from the last getData, read by onGetGift to build the claim
     * popup.
     */
    private JSONObject objectHandle;//待领取奖品
    /**
     * Set before leaving for another page or on a "sign_in" event; onResume reloads once and
     * clears it.
     */
    private boolean isRefresh;
    /**
     * Set together with isRefresh by the navigation handlers; onResume passes its negation to
     * getData, so reloads after those pages show no popup.
     */
    private boolean isRefreshShowPop;

    private String shareTitle = "";
    private String shareDesc = "";
    private String shareImg = "";

    /**
     * Ids and ticket counts copied from prize_item by dealPrize; the lucky-draw and red-packet
     * handlers check the counts and put the ids into the H5 routes.
     */
    private int run_activity_id;
    private int red_activity_id;
    private int jz_activity_id;
    private int run_ticket_number;
    private int red_ticket_number;
    private String taskId = "";

    @Override
    public int setLayout() {
        return R.layout.activity_sign_home;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        initTitleBar();
        initProgressBar();
        initWebView();
        initRecycler();

        getData(true,true);

    }

    private void initTitleBar(){
        //设置标题栏高度
        setStatusBarHeight(layoutToolbar);

        // Example: if 120pt is 360px, a scrollY of 90 gives rate 0.25, so both gradients sit a
        // quarter of the way to their end colors.
        maxScroll = AutoSizeUtils.pt2px(mContext,120);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            String textColor = "#F6D6A6";
            LinearGradientUtil utilBg = new LinearGradientUtil(Color.parseColor("#8414BE"),Color.parseColor("#FFFFFF"));
            LinearGradientUtil utilText = new LinearGradientUtil(Color.parseColor("#F6D6A6"),Color.parseColor("#202124"));
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True for any vertical movement, so the colors only change while the offset is
                // within maxScroll.
                if (scrollY > oldScrollY || scrollY < oldScrollY){
                    if (scrollY <= maxScroll){
                        float rate = scrollY * 1.0f / maxScroll;
                        int bgColor = utilBg.getColor(rate);
                        int textColor = utilText.getColor(rate);
                        toolbar.setBackgroundColor(bgColor);
                        iconBack.setTextColor(textColor);
                        tvRight.setTextColor(textColor);
                        tvTitle.setTextColor(textColor);
                    }
                }
                // Resets to a transparent bar at the top; this uses the listener's textColor
                // string, because the int of the same name belongs only to the earlier block.
                if (scrollY == 0){
                    int textColorInt = Color.parseColor(textColor);
                    toolbar.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.transparent));
                    iconBack.setTextColor(textColorInt);
                    tvRight.setTextColor(textColorInt);
                    tvTitle.setTextColor(textColorInt);
                }
                // Snaps to the final white bar and dark text, because a fling can jump past
                // maxScroll without ever producing a rate of 1.
                if (scrollY > maxScroll){
                    int textColorInt = ContextCompat.getColor(mContext,R.color.ec_color_text_202124);
                    toolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.item_white_txt_FFFFFF));
                    iconBack.setTextColor(textColorInt);
                    tvRight.setTextColor(textColorInt);
                    tvTitle.setTextColor(textColorInt);
                }
            }
        });
    }

    /**
     * Both adapters start empty and are filled later by setNewData in dealSignArray and
     * dealCardArray; the day list is looked up with findViewById, while the card list comes from
     * binding.
     */
    private void initRecycler(){
        mAdapter = new SignHomeSignAdapter(new ArrayList<>());
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(mAdapter);

        GridDividerItemDecoration gridDivider = new GridDividerItemDecoration(AutoSizeUtils.pt2px(mContext, 5),0);
        mRecyclerView.addItemDecoration(gridDivider);

        GridDividerItemDecoration cardDivider = new GridDividerItemDecoration(AutoSizeUtils.pt2px(mContext, 4),0);
        recyclerCard.addItemDecoration(cardDivider);

        mCardAdapter = new SignCardAdapter(new ArrayList<>());
        recyclerCard.setAdapter(mCardAdapter);
    }

    /**
     * Uses the WebView returned by the initializer from here on and makes its background
     * transparent so the page shows behind the rules HTML.
     */
    private void initWebView(){
        webView = new WebViewInitializer().createWebView(webView);
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
    }

    @OnClick(R.id.btn_sign)
    void onSign(){
        sign();
    }
    @OnClick(R.id.icon_back)
    void onBack(){
        finish();
    }
    /**
     * Builds an app path carrying the user id and type and an H5 link carrying the user id, then
     * shares only when getData has supplied a non-empty share image; before the first response
     * shareImg is "", so only the message appears.
     */
    @OnClick(R.id.tv_right) void onShare(){//分享
        UserProfile userProfile = DataBaseUtil.getUserInfo();
        String path =  "packageActive/pages/2021sign/2021sign?rid="+userProfile.getUserId()+"&rtype="+userProfile.getType();

        long userId = DataBaseUtil.getUserId();
        String webUrl = ShareUtil.shareLink(2,"h5/index.html#/signInActivity?uid="+userId+"&share_from=goods_img&app_type=android&share_user="+userId);
        if (!TextUtils.isEmpty(shareImg)) {
            ShareUtil.shareWithRisk(0,shareTitle, shareDesc,shareImg,webUrl,"",shareTitle,path);
        }else showMessage("分享图片不能为空");

    }

    /**
     * Sets both flags so that, on return, onResume reloads the page without showing the claim
     * popup.
     */
    @OnClick({R.id.icon_arrow, 3914})
    void onIconArrow(){
        isRefresh = true;
        isRefreshShowPop = true;
        ARouter.getInstance().build("/year/card/home").navigation();
    }
    @OnClick({R.id.iv_hand, R.id.iv_prize3})
    void onGetGift(){
        if (isUnclaimed == 1 && objectHandle != null){
            int record_id = objectHandle.getIntValue("record_id");
            String icon = objectHandle.getString("icon");
            String type_name = objectHandle.getString("type_name");
            String title = objectHandle.getString("title");

            // EXTEND_3 set to 1 marks the entity as coming from the unclaimed list, the same
            // marker getData and sign() use.
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ID,record_id)
                    .setField(CommonOb.ExtendFields.EXTEND_2,icon)
                    .setField(CommonOb.ExtendFields.EXTEND_1,type_name)
                    .setField(CommonOb.ExtendFields.EXTEND_4,title)
                    .setField(CommonOb.ExtendFields.EXTEND_3,1)//类型,1表示待领取列表
                    .build();
            new SignHandlePop(mContext,entity).showPopupWindow();
        }else if (isUnclaimed == 1){
            showMessage("获取礼品信息错误，请退出重试");
        }
    }
    @OnClick({R.id.tv_coupon_title_icon,R.id.tv_coupon_title, R.id.tv_coupon_title_1,R.id.tv_coupon_title_2 })
    void onCoupon(){
        isRefresh = true;
        isRefreshShowPop = true;
        ARouter.getInstance().build("/pages/getCoupon/mine").navigation();
    }
    //抽奖机会
    @OnClick({R.id.tv_luck_draw_title_icon,R.id.tv_lucky_draw_sub_title,R.id.tv_lucky_draw_sub_title_1,R.id.tv_lucky_draw_sub_title_2 })
    void onLuckDraw(){
        if (run_ticket_number > 0) {
            isRefresh = true;
            isRefreshShowPop = true;
            ARouter.getInstance().build("/ui/webview/newpeople")
                    .withString("api_param", "h5/index.html#/Active/luckyDraw?ignore_status=1&activity_id=" + run_activity_id)//h5路由
                    .withString("title", "活动中心")
                    .navigation();
        }else showMessage("当前没有抽奖机会");
    }
    //领取红包
    @OnClick({R.id.tv_red_title_icon, R.id.tv_red_sub_title, R.id.tv_red_sub_title_1, R.id.tv_red_sub_title_2 })
    void onRed(){
        if (red_ticket_number > 0) {
            isRefresh = true;
            isRefreshShowPop = true;
            ARouter.getInstance().build("/ui/webview/newpeople")
                    .withString("api_param", "h5/index.html#/Active/moneyRain?ignore_status=1&activity_id="+red_activity_id+"&task_id="+taskId)//h5路由
                    .withString("title", "活动中心")
                    .navigation();
        }else showMessage("当前没有领取机会");
    }

    /**
     * Places the first two markers along a 281pt track. Example: a width of 843px gives 843*7/30 =
     * 196 and 843*14/30 = 393; multiplying before the integer division keeps precision. The third
     * marker is not moved here.
     */
    private void initProgressBar(){
        progressBar.setMaxProgress(maxProgress);
        int width = AutoSizeUtils.pt2px(this,281);
        int prize1 = width * 7 / maxProgress;
        int prize2 = width * 14 / maxProgress;
        ivPrize1.setTranslationX(prize1);
        tvTime1.setTranslationX(prize1);
        ivPrize2.setTranslationX(prize2);
        tvTime2.setTranslationX(prize2);
    }

    /**
     * isShowPop decides whether the claim popup opens when unclaimed goods exist. isUserGoodInfo
     * decides whether goodInfo is rebuilt from the response or kept as sign() left it. The call is
     * added to mCalls, which BaseActivity holds.
     */
    private void getData(boolean isShowPop,boolean isUserGoodInfo){
        Call call = RestClient.builder().url("v1/sign-in-activity/index").params("landing_page", 1).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject data = JSON.parseObject(response).getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                JSONObject activityInfo = data.getJSONObject("activity_info");
                JSONObject prize_item = data.getJSONObject("prize_item");
                JSONArray jiziArray = prize_item.getJSONArray("jizi_list");
                JSONObject unclaimedGoods = activityInfo.getJSONObject("unclaimed_goods");
                objectHandle = unclaimedGoods;//待领取
                String title = activityInfo.getString("title");
                String startAt = activityInfo.getString("start_at");
                String endAt = activityInfo.getString("end_at");
                String rules = activityInfo.getString("rules");

                activityId = activityInfo.getIntValue("id");
                signStatus = activityInfo.getIntValue("today_sign");
                int rank = activityInfo.getIntValue("today_day");
                isUnclaimed = activityInfo.getIntValue("is_unclaimed");//是否有待领取的主动发放 1有
                //分享内容
                shareTitle = activityInfo.getString("share_title");     //分享标题
                shareDesc = activityInfo.getString("share_desc");       //分享内容
                shareImg = activityInfo.getString("share_img");         //分享图片

                //签到进度
                if (signStatus == 1){
                    progress = rank;
                }else progress = rank - 1;
                progressBar.setProgress(progress);

                // Rules arrive as an HTML fragment and are wrapped by getHtmlData before loading,
                // with no base URL.
                webView.loadDataWithBaseURL(null, getHtmlData(rules), "text/html", "utf-8", null);
                tvTitle.setText(title);
                tvTime.setText("活动日期："+startAt+" — "+endAt);

                //待领取
                if (isUnclaimed == 1){
                    ivHand.setVisibility(View.VISIBLE);
                    Animation rotate = AnimationUtils.loadAnimation(mContext,R.anim.year_scale_handle);
                    rotate.setRepeatMode(Animation.REVERSE);
                    ivHand.startAnimation(rotate);
                }else ivHand.setVisibility(View.GONE);

                btnSign.setText(signStatus == 1 ? "已签到" : "立即签到");

                // dealSignArray runs after progress has been set above, because it uses progress
                // to choose the prize marker images.
                dealPrize(prize_item);
                dealSignArray(list);
                dealCardArray(jiziArray);

                //待领取
                if (unclaimedGoods != null && unclaimedGoods.size() > 0){//有待领取
                    if (isUserGoodInfo) {
                        int record_id = unclaimedGoods.getIntValue("record_id");
                        String icon = unclaimedGoods.getString("icon");
                        String type_name = unclaimedGoods.getString("type_name");
                        title = unclaimedGoods.getString("title");
                        goodInfo = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, record_id)
                                .setField(CommonOb.ExtendFields.EXTEND_2, icon)
                                .setField(CommonOb.ExtendFields.EXTEND_1, type_name)
                                .setField(CommonOb.ExtendFields.EXTEND_4, title)
                                .setField(CommonOb.ExtendFields.EXTEND_3, 1)//类型,1表示待领取列表
                                .build();
                    }
                    if (isShowPop) new SignHandlePop(mContext, goodInfo).showPopupWindow();
                }
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    //集字卡片
    private void dealCardArray(JSONArray jiziArray){
        // A missing jizi_list gives zero cards, so setNewData clears the adapter.
        int count = jiziArray == null ? 0 : jiziArray.size();
        List<MultipleItemEntity> cardList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject card = jiziArray.getJSONObject(i);
            String name = card.getString("name");
            int num = card.getIntValue("count");
            int cardId = card.getIntValue("id");
            String specialKey = card.getString("special_key");
            // An empty special_key becomes "", so the equals chain is safe; keys s0 to s6 pick
            // their own drawables, and any other key keeps the default icon.
            if (TextUtils.isEmpty(specialKey)) specialKey = "";

            int res = R.mipmap.core_icon_default;
            if (specialKey.equals("s0")){
                res = R.mipmap.year_iconw_s_h;
            }else if (specialKey.equals("s1")){
                res = R.mipmap.year_iconw_s_syw;
            }else if (specialKey.equals("s2")){
                res = R.mipmap.year_iconw_s_jtw;
            }else if (specialKey.equals("s3")){
                res = R.mipmap.year_iconw_s_cyw;
            }else if (specialKey.equals("s4")){
                res = R.mipmap.year_iconw_s_hyw;
            }else if (specialKey.equals("s5")){
                res = R.mipmap.year_iconw_s_stw;
            }else if (specialKey.equals("s6")){
                res = R.mipmap.year_iconw_s_hfw;
            }
            // The drawable resource id is stored as an int under IMAGE_URL for SignCardAdapter.
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.NAME, name)
                    .setField(CommonOb.MultipleFields.NUMBER, num)
                    .setField(CommonOb.MultipleFields.IMAGE_URL,res)
                    .setField(CommonOb.CommonFields.ID,cardId)
                    .setField(CommonOb.ExtendFields.EXTEND_1,specialKey)
                    .build();
            cardList.add(item);
        }
        mCardAdapter.setNewData(cardList);
    }

    //奖品
    private void dealPrize(JSONObject prize_item){
        // fastjson's getIntValue yields 0 for absent keys, so missing ticket counts hide the
        // subtitles and disable the draw and red-packet buttons.
        int couponCount = prize_item.getIntValue("coupon_count");
        run_activity_id = prize_item.getIntValue("run_activity_id");
        red_activity_id = prize_item.getIntValue("red_activity_id");
        jz_activity_id = prize_item.getIntValue("jz_activity_id");
        run_ticket_number = prize_item.getIntValue("run_ticket_num");
        red_ticket_number = prize_item.getIntValue("red_ticket_num");
        taskId = prize_item.getString("red_task_id");

        tvRedSubTitle.setVisibility(red_ticket_number > 0 ? View.VISIBLE : View.GONE);
        tvLuckDrawSubTitle.setVisibility(run_ticket_number > 0 ? View.VISIBLE : View.GONE);
        tvCouponTitle.setText("您有"+couponCount+"张优惠券");
    }

    //几号签到的信息
    private void dealSignArray(JSONArray list){
        // Reset so each response picks its own target. Example: is_sign values 1,1,0,0 with ids
        // 11,12,13,14 give signId 13, because later unsigned entries fail the signId <= 0 test.
        signId = 0;
        int size = list == null ? 0 : list.size();
        List<MultipleItemEntity> list1 = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject object = list.getJSONObject(i);
            int isSign = object.getIntValue("is_sign");
            String typeName = object.getString("type_name");
            String icon = object.getString("icon");
            int type = object.getIntValue("type");
            String day_desc = object.getString("day_desc");
            int id = object.getIntValue("id");

            //判断未签到的签到信息，参数为这条信息的id
            if (signId <= 0 && isSign == 0){
                signId = id;
                if (type == 6) lastSign = true;
            }

            MultipleItemEntity item = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TITLE, day_desc)
                    .setField(CommonOb.MultipleFields.TEXT, typeName)//签到礼品
                    .setField(CommonOb.MultipleFields.STATUS, isSign == 1)//是否已签到
                    .setField(CommonOb.MultipleFields.IMAGE_URL, icon)
                    .setField(CommonOb.MultipleFields.TYPE, type)
                    .setField(CommonOb.MultipleFields.ID, id)
                    .build();
            list1.add(item);
        }
        mAdapter.setNewData(list1);

        // Each marker lights at its day threshold (7, 14, 30); all three use the same lit resource
        // and differ only in their gray images.
        ivPrize1.setBackgroundResource(progress >= 7 ? R.mipmap.year_icon_home_progress_7 : R.mipmap.year_icon_home_progress_gray_7);
        ivPrize2.setBackgroundResource(progress >= 14 ? R.mipmap.year_icon_home_progress_7 : R.mipmap.year_icon_home_progress_gray_14);
        ivPrize3.setBackgroundResource(progress >= 30 ? R.mipmap.year_icon_home_progress_7 : R.mipmap.year_icon_home_progress_gray_30);
    }

    /**
     * Posts the activityId and signId left by the last getData with a loading dialog; the call is
     * tracked in mCalls like getData's.
     */
    private void sign(){
        Call call = RestClient.builder().url("v1/sign-in-activity/to-sign")
                .loader(mContext)
                .params("activity_id",activityId)
                .params("id",signId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");

                        String type_name = data.getString("type_name");
                        int nums = data.getIntValue("nums");
                        String parent_key = data.getString("parent_key");
                        String child_key = data.getString("child_key");
                        int type = data.getIntValue("type");
                        int record_id = data.getIntValue("record_id");
                        int card_res = -1;
                        int card_res_1 = -1;
                        String icon = data.getString("icon");

                        // For a card reward, the drawables of the first two cards go to card_res
                        // and card_res_1; -1 stays when fewer cards come back, e.g. one card
                        // leaves card_res_1 at -1.
                        if (type == 5){//卡片类型，取前两张卡片图用于弹窗
                            JSONArray card_list = data.getJSONArray("card_list");
                            int cardCount = card_list == null ? 0 : card_list.size();
                            for (int i = 0; i < cardCount; i++) {
                                JSONObject card = card_list.getJSONObject(i);
                                String specialKey = card.getString("special_key");
                                if (TextUtils.isEmpty(specialKey)) specialKey = "";

                                int res = R.mipmap.core_icon_default;
                                if (specialKey.equals("s0")){
                                    res = R.mipmap.year_iconw_s_h;
                                }else if (specialKey.equals("s1")){
                                    res = R.mipmap.year_iconw_s_syw;
                                }else if (specialKey.equals("s2")){
                                    res = R.mipmap.year_iconw_s_jtw;
                                }else if (specialKey.equals("s3")){
                                    res = R.mipmap.year_iconw_s_cyw;
                                }else if (specialKey.equals("s4")){
                                    res = R.mipmap.year_iconw_s_hyw;
                                }else if (specialKey.equals("s5")){
                                    res = R.mipmap.year_iconw_s_stw;
                                }else if (specialKey.equals("s6")){
                                    res = R.mipmap.year_iconw_s_hfw;
                                }

                                if (i == 0) card_res = res;
                                if (i == 1) card_res_1 = res;
                            }

                        }

                        // For the final day, goodInfo is built from this response and the reload
                        // runs with isUserGoodInfo false so getData keeps it, while isShowPop true
                        // lets getData open the claim popup.
                        if (lastSign){//已经签到的最后一项是待领取。
                            String title = data.getString("title");
                            goodInfo = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID,record_id)
                                    .setField(CommonOb.ExtendFields.EXTEND_2,icon)
                                    .setField(CommonOb.ExtendFields.EXTEND_1,type_name)
                                    .setField(CommonOb.ExtendFields.EXTEND_4,title)
                                    .setField(CommonOb.ExtendFields.EXTEND_3,1)//类型,1表示待领取列表
                                    .build();
                            getData(true,false);
                        }else {
                            // The reload is asynchronous, so the success popup receives goodInfo
                            // as it stands now, not the value the reload will build.
                            getData(false,true);
                            SignSuccessPop pop = new SignSuccessPop(mContext, record_id, type_name, icon, type, nums, parent_key, child_key, card_res, card_res_1);
                            pop.setGoodInfo(goodInfo);
                            pop.showPopupWindow();
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Adds a fixed viewport and limits images to 100% width so rule images scale to the WebView
     * instead of overflowing.
     */
    private String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        String action = event.getAction();
        if ("sign_in".equals(action)){
            isRefresh = true;
        }else if ("sign_gift_get".equals(action)){
            //领取后隐藏待领取提示并弹窗
            int recordId = (int)event.getData();
            // The hand's animation is cleared before it is hidden, so it is not left running.
            ivHand.clearAnimation();
            ivHand.setVisibility(View.GONE);

            if (goodInfo!=null)//更新记录id
                goodInfo.setField(CommonOb.ExtendFields.EXTEND_99,recordId);

            SignHandlePop pop = new SignHandlePop(mContext, goodInfo);
            // Closing the popup triggers a full reload that may show the claim popup again if the
            // server still reports unclaimed goods.
            pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getData(true,true);
                }
            });
            pop.showPopupWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getData(!isRefreshShowPop, true);
        }
    }
}
