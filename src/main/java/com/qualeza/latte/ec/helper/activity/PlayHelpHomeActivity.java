/*
 * Renders a home screen for an assistant service and manages signing out of it. On bind it
 * requests the home info (bound account, days left, module menu) and the pay config. The home-info
 * callback fills up to three module cards from the menu entries whose key is in keyMenu, then
 * rewrites card constraints based on which cards ended up visible. Signing out posts to the
 * sign-out endpoint and, while the server answers sub_code -1, polls every 2000 ms through
 * rxtimer, with isFirst ensuring only one polling timer is started. keyMenu is created and filled
 * in onBindView after both requests are issued, and the home-info callback reads it when it runs;
 * a pay_success_bot event reruns both requests.
 */
package com.qualeza.latte.ec.helper.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.helper.widget.PlayHelpRechargePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.loader.LatteLoaderText;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.Rxtimer;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * 播货助手首页
 */
public class PlayHelpHomeActivity extends BaseEcActivity implements View.OnClickListener {

    private AppCompatTextView tvTitle;
    private IconTextView iconBack;
    private AppCompatTextView tvRight;
    private BGABadgeIconTextView iconRight;
    private Toolbar toolbar;
    private RelativeLayout layoutToolbar;
    private AppCompatImageView acPlayHelpHeader;
    private AppCompatTextView acPlayHelpName;
    private AppCompatTextView acPlayHelpDesc;
    /**
     * Recharge entry: getMoneyListInfo shows or hides it from the pay config, and a click on it
     * opens a new PlayHelpRechargePop.
     */
    private ShapeTextView acPlayHelpJf;
    private ShapeConstraintLayout acPlayHelpCly;
    private AppCompatImageView acPlayHelpImgFq;
    private TextBoldView acPlayHelpFqText;
    private AppCompatTextView acPlayHelpFqDesc;
    /**
     * Card container for the auto_friend_circle module; its visibility, gradient and click
     * listener are set by onChangeMenuWorkUiFq, and sign-out disables it while pending.
     */
    private ShapeConstraintLayout acPlayHelpFqCly;
    private AppCompatImageView acPlayHelpImgSc;
    private TextBoldView acPlayHelpScText;
    private AppCompatTextView acPlayHelpScDesc;
    /**
     * Card container for auto_group_follow; sign-out also disables it while pending, and the
     * layout step may re-anchor it when the first card is gone.
     */
    private ShapeConstraintLayout acPlayHelpScCly;
    /**
     * Card container for auto_check_in; the layout step may move it to the parent's end, below
     * ac_play_help_cly.
     */
    private ShapeConstraintLayout acPlayHelpQdCly;
    private AppCompatImageView acPlayHelpImgQd;
    private TextBoldView acPlayHelpQdText;
    private AppCompatTextView acPlayHelpQdDesc;
    /**
     * Sign-out trigger, wired through RxViewUtil.timeClicks in initView.
     */
    private AppCompatTextView acPlayHelpOut;

    /**
     * 充值弹窗
     */
    private PlayHelpRechargePop pop;
    /**
     * Loader shown while the server reports sign-out in progress; each terminal sign-out outcome
     * stops it.
     */
    private LatteLoaderText latteLoader;
    //退出登录轮询
    private Rxtimer rxtimer;

    @Override
    public int setLayout() {
        // Layout inflated by the base activity; every id looked up in initView must exist in it.
        return R.layout.activity_play_help_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The loader and the view lookups must come before the requests, because the callbacks
        // write into these views.
        latteLoader = LatteLoaderText.newInstace();
        initView();
        getWorkMenuInfo();
        getMoneyListInfo();
        // Created here for sign-out polling; the sign-out click creates a new one if a finished
        // sign-out or an error set it to null.
        rxtimer=new Rxtimer();
        keyMenu = new ArrayList<>();
        // The expiry text and the right-hand view open the same record list route.
        findViewById(R.id.ac_play_help_desc).setOnClickListener(view -> ARouter.getInstance().build("/helper/record_list").navigation());
        findViewById(R.id.ac_play_help_right).setOnClickListener(view -> ARouter.getInstance().build("/helper/record_list").navigation());
        // Only menu entries whose key matches one of these three strings are rendered; any other
        // server key is ignored.
        keyMenu.add("auto_friend_circle");//朋友圈自动发圈
        keyMenu.add("auto_group_follow");//收藏跟发
        keyMenu.add("auto_check_in");//自动签到
    }


    /**
     * Confirmation dialog for sign-out: cancel just dismisses it, and confirm starts deleteHttp.
     */
    private void loginOut() {
        new AlertDialog.Builder(mContext)
                .setTitle("退出登录")
                .setMessage("退出登录后，将不会再自动发圈和素材跟发？")
                .setNegativeButton(R.string.ec_string_cancel, null)
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHttp();
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts the sign-out request and acts on data.sub_code: 0 means signed out, -1 means still in
     * progress, anything else counts as failed. The same method is the body of the poll, so every
     * tick sends a fresh request and registers a new Call.
     */
    private void deleteHttp() {
        Call call = RestClient.builder()
                .url("v1/chatbot/auth/sign-out")
                .success(s -> {
                    // If the response has no data object, nothing changes: the loader, disabled
                    // cards and any running timer stay as they are until the next tick.
                    JSONObject jsonObject_first = JSONObject.parseObject(s);
                    JSONObject jsonObject = jsonObject_first.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)){
                        int subs_code = jsonObject.getIntValue("sub_code");//0,已退出 -1，正在退出
                        if (subs_code==0){ //退出成功
                            // Stopping and nulling the timer ends polling; a later sign-out click
                            // creates a new timer.
                            if (rxtimer !=null){
                                rxtimer.cancel();
                                rxtimer=null;
                            }
                            // Restoring isFirst lets a later sign-out start its own polling timer.
                            isFirst=true;
                            acPlayHelpFqCly.setEnabled(true);//可操作
                            acPlayHelpScCly.setEnabled(true);//可操作
                            if (latteLoader!=null){
                                latteLoader.stopLoading();
                            }
                            // The screen is left only once the server confirms the sign-out.
                            onBackPressed();
                        }else if (subs_code ==-1){//正在退出

                            // While pending, both cards that start posting features are disabled
                            // so nothing new is started during sign-out.
                            latteLoader.showLoading(mContext,"正在退出",false);
                            acPlayHelpFqCly.setEnabled(false);//不可操作
                            acPlayHelpScCly.setEnabled(false);//不可操作
                            // Example: the first -1 reply sets isFirst false and starts a 2000 ms
                            // interval; at 2000 ms another -1 reply leaves the timer alone; at
                            // 4000 ms a 0 reply cancels the timer and leaves the screen.
                            if (isFirst){ //首次
                                isFirst=false;
                                if (rxtimer !=null){
                                    // If rxtimer is null here, no polling starts and the loader
                                    // stays up.
                                    rxtimer.interval_open(2000L, aLong -> {//轮询
                                        deleteHttp();
                                    });
                                }

                            }
                        }else {//其他错误
                            // Any other sub_code, e.g. 1, restores the cards, stops polling and
                            // hides the loader without leaving the screen.
                            isFirst=true;
                            acPlayHelpFqCly.setEnabled(true);//可操作
                            acPlayHelpScCly.setEnabled(true);//可操作
                            if (rxtimer !=null){
                                rxtimer.cancel();
                                rxtimer=null;
                            }
                            if (latteLoader!=null){
                                latteLoader.stopLoading();
                            }
                        }
                    }
                })
                .error(new GlobleError(){
                    // A request error ends the sign-out attempt the same way as an unknown
                    // sub_code, after the shared GlobleError handling.
                    @Override
                    public void onError(JSONObject jsonObject) {
                        super.onError(jsonObject);
                        isFirst=true;
                        acPlayHelpFqCly.setEnabled(true);//可操作
                        acPlayHelpScCly.setEnabled(true);//可操作
                        if (latteLoader!=null){
                            latteLoader.stopLoading();
                        }
                        if (rxtimer!=null){
                            rxtimer.cancel();
                            rxtimer=null;
                        }
                    }
                })
                .raw()
                .build().postRaw();
        // Every sign-out request, including each poll, is added to the base activity's mCalls
        // list.
        mCalls.add(call);
    }



    /**
     * 获取工作模块信息
     */


    private boolean isFirst =true;
    /**
     * Loads the home info and drives the page from it: expiry text, avatar, nickname, module cards
     * and their layout. A service_end_day of 0 skips all rendering and signs out at once, without
     * the confirmation dialog.
     */
    private void getWorkMenuInfo() {
        // If building or sending throws, the exception is printed and call stays null, and that
        // null is still added to mCalls below.
        Call call = null;
        try {
            call = RestClient.builder().url("v1/chatbot/home/index").success(s -> {
                JSONObject jsonObject_first = JSON.parseObject(s);
                JSONObject jsonObject = jsonObject_first.getJSONObject("data");
                if (EmptyUtils.isNotEmpty(jsonObject)) {

                    JSONArray ar = jsonObject.getJSONArray("menu");
                    String bind_wechat = jsonObject.getString("bind_wechat");
                    String bind_wechat_nickname = jsonObject.getString("bind_wechat_nickname");
                    String bind_wechat_headimg = jsonObject.getString("bind_wechat_headimg");
                    // getIntValue yields 0 when the field is missing, so a missing service_end_day
                    // takes the sign-out path.
                    int service_end_day = jsonObject.getIntValue("service_end_day");//剩余天数
                    String service_end_at = jsonObject.getString("service_end_at");//到期时间

                    // Example: 0 calls deleteHttp, which may start the -1 polling and, on sub_code
                    // 0, leave the screen.
                    if (service_end_day == 0) { //当天到期，直接退出
                        deleteHttp();
                    } else {
                        // Example: 30 shows "<service_end_at> 到期…" with the date coloured; 3 shows
                        // "3天后 到期…" with "3天后" coloured. Any value of 7 or less, negatives
                        // included, uses the day form. Above 7 with an empty date, the text is
                        // left unchanged.
                        if (service_end_day > 7) { //大于7天
                            if (EmptyUtils.isNotEmpty(service_end_at)) {
                                acPlayHelpDesc.setText(service_end_at + " 到期，购买后有效期顺延");
                                TonnyUtil.tonnyColorStyle(mContext, acPlayHelpDesc, service_end_at, "#FB7033");
                            }
                        } else {
                            String ds = service_end_day + "天后";
                            acPlayHelpDesc.setText(ds + " 到期，购买后有效期顺延");
                            TonnyUtil.tonnyColorStyle(mContext, acPlayHelpDesc, ds, "#FB7033");
                        }

                        // The avatar is drawn with rounded corners of 4pt converted to pixels for
                        // this device.
                        ImageShowUtils.load(mContext, acPlayHelpHeader, bind_wechat_headimg, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                        if (EmptyUtils.isNotEmpty(bind_wechat_nickname)) {//设置昵称
                            acPlayHelpName.setText(bind_wechat_nickname);
                        }


                        // A missing menu array counts as empty, so no card is touched and the
                        // cards keep their layout-file visibility.
                        int length = ar == null ? 0 : ar.size();
                        List ls=new ArrayList();
                        // Keeps matching entries in server order. If one key appears twice, both
                        // copies are kept, and the later one overwrites the card settings from the
                        // earlier one.
                        for (int x = 0; x < length; x++) {
                            JSONObject jsonObject11 = ar.getJSONObject(x);
                            String key = jsonObject11.getString("key");
                            // With keyMenu null or empty, nothing is kept and no card is updated.
                            if (keyMenu !=null && keyMenu.size()>0){
                                List<String> keyMenuX = keyMenu;
                                int length2 = keyMenuX ==null?0:keyMenuX.size();
                                for (int t=0;t<length2;t++){
                                    if (keyMenuX.get(t).equals(key)){
                                        ls.add(jsonObject11);
                                        break;
                                    }
                                }
                            }

                        }
                        int length_x = ls.size();
                        // Each kept entry goes to its card renderer together with that card's
                        // two-colour gradient for the allowed state.
                        for(int w=0;w<length_x;w++){
                            JSONObject jsonObject11 =(JSONObject)ls.get(w);
                            String key = jsonObject11.getString("key");
                            if ("auto_friend_circle".equals(key)){//朋友圈自动发圈
                                onChangeMenuWorkUiFq(jsonObject11,acPlayHelpFqText,acPlayHelpFqCly,acPlayHelpFqDesc, acPlayHelpImgFq,"#F2FAFF","#CDEEFC");
                            }else if("auto_group_follow".equals(key)){//收藏跟发
                                onChangeMenuWorkUiSc(jsonObject11,acPlayHelpScText,acPlayHelpScCly,acPlayHelpScDesc, acPlayHelpImgSc,"#FFF8F3","#FFE2CF");
                            }else if("auto_check_in".equals(key)){ //自动签到
                                onChangeMenuWorkUiQd(jsonObject11,acPlayHelpQdText,acPlayHelpQdCly,acPlayHelpQdDesc, acPlayHelpImgQd,"#F0FBF2","#BFEAC9");
                            }
                        }

                        //动态调整模块布局

                        int a = acPlayHelpFqCly.getVisibility();//朋友圈自动发圈
                        // a, b and c hold the visibility each card has after rendering; a card
                        // with no menu entry keeps whatever its layout declares.
                        int b = acPlayHelpScCly.getVisibility();//收藏跟发
                        int c = acPlayHelpQdCly.getVisibility();//自动签到

                        // Constraint fields use ConstraintLayout values: -1 is UNSET and 0 is
                        // PARENT_ID. The params are changed in place and nothing restores them, so
                        // a later refresh builds on the earlier changes.
                        if (a==android.view.View.GONE){//发圈不显示
                            if ( b==android.view.View.VISIBLE&& c==android.view.View.VISIBLE){//素材跟发和自动签到显示--正常显示
                                //默认显示

                            }else if(b==android.view.View.GONE&& c==android.view.View.VISIBLE){//自动签到显示,素材跟发不显示 --只显示自动签到
                                //暂时不处理
                            }else if(b==android.view.View.VISIBLE&& c==android.view.View.GONE){//素材跟发显示，自动签到不显示
                                // With the first card gone and only the second visible, the second
                                // card loses its end constraint and is pinned to the parent start
                                // with a 16pt left margin.
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acPlayHelpScCly.getLayoutParams();
                                layoutParams.rightToRight=-1;
                                layoutParams.leftToLeft=0;
                                layoutParams.leftMargin= AutoSizeUtils.pt2px(mContext,16);
                                layoutParams.rightMargin=0;
                                acPlayHelpScCly.setLayoutParams(layoutParams);
                            }
                        }else {
                            // This branch handles the case where the first card is not GONE and
                            // the second card is hidden.
                            if (b==android.view.View.GONE){//收藏跟发不显示

                                if (a==android.view.View.VISIBLE&& c==android.view.View.VISIBLE){//发圈和自动签到显示

                                    // With the first and third cards visible, the third card is
                                    // pinned to the parent end below ac_play_help_cly, given a
                                    // fixed 191pt width and a 16pt right margin.
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acPlayHelpQdCly.getLayoutParams();
                                    layoutParams.rightToRight=0;
                                    layoutParams.topToBottom=R.id.ac_play_help_cly;
                                    layoutParams.leftToLeft=-1;
                                    layoutParams.width= AutoSizeUtils.pt2px(mContext,191);
                                    layoutParams.rightMargin=AutoSizeUtils.pt2px(mContext,16);
                                    acPlayHelpQdCly.setLayoutParams(layoutParams);

                                }else if(a==android.view.View.GONE&& c==android.view.View.VISIBLE){//自动签到显示,发圈不显示
                                    //暂时不处理
                                }else if(a==android.view.View.VISIBLE&& c==android.view.View.GONE){//发圈显示，自动签到不显示
                                    //暂时不处理
                                }
                            }else { //收藏跟发显示

                                // This branch handles the case where the second card is shown and
                                // the third card is hidden.
                                if (c==android.view.View.GONE){//自动签到 不显示
                                    if((a==android.view.View.VISIBLE&& b== android.view.View.VISIBLE) ||//朋友圈  和素材跟发 显示
                                            a==android.view.View.VISIBLE&& b== android.view.View.GONE){ //朋友圈 显示 ,素材跟发 不显示
                                        //不处理
                                    }else if (a==android.view.View.GONE&& b==android.view.View.VISIBLE){//朋友圈 不显示，素材跟发 显示
                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acPlayHelpScCly.getLayoutParams();
                                        layoutParams.rightToRight=-1;
                                        layoutParams.leftToLeft=0;
                                        layoutParams.leftMargin= AutoSizeUtils.pt2px(mContext,16);
                                        layoutParams.rightMargin=0;
                                        acPlayHelpScCly.setLayoutParams(layoutParams);
                                    }

                                }
                            }
                        }


                    }
                }
            }).error(new GlobleError() {
                // A home-info error cancels and nulls the shared timer, which also stops any
                // sign-out polling running at that moment.
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (rxtimer!=null){
                        rxtimer.cancel();
                        rxtimer=null;
                    }
                }
            }).build().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCalls.add(call);
    }


/**
 *  根据条件变化对应的模块-----------------------开始------------
 */

    //朋友圈自动发圈--点击
    private void goToFqHomeAuto(){
        // Target of the allowed first card, and of the generic renderer when the name contains 自.
        ARouter.getInstance().build("/helper/auto_play").navigation();
    }


    //朋友圈自动发圈
    private List<String> keyMenu;//模块集合
    /**
     * Applies one menu entry to the first card: name, visibility (is_show 1 shows it, any other
     * value hides it), and a forbidden or allowed style. Each call replaces the card's click
     * listener, so the last entry applied decides what a tap does.
     */
    public void onChangeMenuWorkUiFq(JSONObject jsonObject, TextBoldView acPlayHelpFqText, ShapeConstraintLayout acPlayHelpFqCly, AppCompatTextView acPlayHelpFqDesc, AppCompatImageView acPlayHelpImgFq,String start,String end){
        String name = jsonObject.getString("name");
        // A missing is_show reads as 0 and hides the card; a missing is_forbidden reads as 0 and
        // takes the allowed branch.
        int is_show = jsonObject.getIntValue("is_show");
        int is_forbidden = jsonObject.getIntValue("is_forbidden");
        String forbidden_reason = jsonObject.getString("forbidden_reason");
        if (EmptyUtils.isNotEmpty(name)) {//设置名称
            acPlayHelpFqText.setText(name);
        }
        if (is_show==1){ //显示
            acPlayHelpFqCly.setVisibility(android.view.View.VISIBLE);
        }else {
            acPlayHelpFqCly.setVisibility(android.view.View.GONE);
        }
        // Forbidden style: a white-to-grey gradient, a grey title and the reason in the
        // description. An empty reason keeps the previous description.
        if (is_forbidden==1){//禁止点击
            acPlayHelpFqCly.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#FFFFFF"), Color.parseColor("#EAEBEC"))
                    .buildBackgroundDrawable();
            acPlayHelpFqText.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
            if (EmptyUtils.isNotEmpty(forbidden_reason)) {
                acPlayHelpFqDesc.setText(forbidden_reason);
            }
            acPlayHelpFqDesc.setTextColor(Color.parseColor("#01A1EA"));
            acPlayHelpImgFq.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_auto_c));

            // The description is read when tapped, so the message shows whatever the description
            // holds at that moment.
            acPlayHelpFqCly.setOnClickListener(view -> showMessage(acPlayHelpFqDesc.getText().toString()));

        }else {//允许点击
            acPlayHelpFqText.setTextColor(Color.parseColor("#01A1EA"));
            // Allowed style uses the caller's start and end colours as the gradient.
            acPlayHelpFqCly.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor(start), Color.parseColor(end))
                    .buildBackgroundDrawable();
            acPlayHelpFqDesc.setTextColor(Color.parseColor("#999999"));
            acPlayHelpImgFq.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_auto_o));

            acPlayHelpFqCly.setOnClickListener(view -> goToFqHomeAuto());//朋友圈自动发圈

        }

    }

    //收藏跟发
    public void onChangeMenuWorkUiSc(JSONObject jsonObject, TextBoldView acPlayHelpScText, ShapeConstraintLayout acPlayHelpScCly, AppCompatTextView acPlayHelpScDesc, AppCompatImageView acPlayHelpImgSc,String start,String end){
        String name = jsonObject.getString("name");
        int is_show = jsonObject.getIntValue("is_show");
        int is_forbidden = jsonObject.getIntValue("is_forbidden");
        String forbidden_reason = jsonObject.getString("forbidden_reason");
        if (EmptyUtils.isNotEmpty(name)) {//设置名称
            acPlayHelpScText.setText(name);
        }
        if (is_show==1){ //显示
            acPlayHelpScCly.setVisibility(android.view.View.VISIBLE);
        }else {
            acPlayHelpScCly.setVisibility(android.view.View.GONE);
        }
        if (is_forbidden==1){//禁止点击
            acPlayHelpScCly.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#FFFFFF"), Color.parseColor("#EAEBEC"))
                    .buildBackgroundDrawable();
            acPlayHelpScText.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
            if (EmptyUtils.isNotEmpty(forbidden_reason)) {
                acPlayHelpScDesc.setText(forbidden_reason);
            }
            acPlayHelpScDesc.setTextColor(Color.parseColor("#01A1EA"));
            acPlayHelpImgSc.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_sc_o));

            // A tap on a forbidden card shows its current description text as a message.
            acPlayHelpScCly.setOnClickListener(view -> showMessage(acPlayHelpScDesc.getText().toString()));

        }else {//允许点击
            acPlayHelpScText.setTextColor(Color.parseColor("#FB7033"));
            acPlayHelpScCly.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor(start), Color.parseColor(end))
                    .buildBackgroundDrawable();
            acPlayHelpScDesc.setTextColor(Color.parseColor("#999999"));
            acPlayHelpImgSc.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_sc_o));

            acPlayHelpScCly.setOnClickListener(view -> ARouter.getInstance()
                    .build("/ui/webview/newpeople")
                    .withString("api_param", "h5/index.html#/assistant/material")
                    .withString("title", "素材跟发")
                    .navigation());//收藏跟发

        }

    }

    //自动签到
    public void onChangeMenuWorkUiQd(JSONObject jsonObject, TextBoldView acPlayHelpQdText, ShapeConstraintLayout acPlayHelpQdCly, AppCompatTextView acPlayHelpQdDesc, AppCompatImageView acPlayHelpImgQd,String start,String end){
        String name = jsonObject.getString("name");
        int is_show = jsonObject.getIntValue("is_show");
        int is_forbidden = jsonObject.getIntValue("is_forbidden");
        String forbidden_reason = jsonObject.getString("forbidden_reason");
        if (EmptyUtils.isNotEmpty(name)) {//设置名称
            acPlayHelpQdText.setText(name);
        }
        if (is_show==1){ //显示
            acPlayHelpQdCly.setVisibility(android.view.View.VISIBLE);
        }else {
            acPlayHelpQdCly.setVisibility(android.view.View.GONE);
        }
        if (is_forbidden==1){//禁止点击
            acPlayHelpQdCly.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#FFFFFF"), Color.parseColor("#EAEBEC"))
                    .buildBackgroundDrawable();
            acPlayHelpQdText.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
            if (EmptyUtils.isNotEmpty(forbidden_reason)) {
                acPlayHelpQdDesc.setText(forbidden_reason);
            }
            acPlayHelpQdDesc.setTextColor(Color.parseColor("#01A1EA"));
            acPlayHelpImgQd.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_qd_c));

            acPlayHelpQdCly.setOnClickListener(view -> showMessage(acPlayHelpQdDesc.getText().toString()));

        }else {//允许点击
            acPlayHelpQdText.setTextColor(Color.parseColor("#28AA51"));
            acPlayHelpQdCly.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor(start), Color.parseColor(end))
                    .buildBackgroundDrawable();
            acPlayHelpQdDesc.setTextColor(Color.parseColor("#999999"));
            acPlayHelpImgQd.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_qd_o));

            acPlayHelpQdCly.setOnClickListener(view -> {
                ARouter.getInstance().build("/helper/home_qd").navigation();// 自动签到首页
            });//自动签到

        }

    }

    /**
     *  根据条件变化对应的模块-------------------结束----------
     */
    public void onChangeMenuWorkUi(JSONObject jsonObject, TextBoldView textTv, ShapeConstraintLayout shapeConstraintLayout, AppCompatTextView descTv,String start,String end){
        String name = jsonObject.getString("name");
        int is_show = jsonObject.getIntValue("is_show");
        int is_forbidden = jsonObject.getIntValue("is_forbidden");
        String forbidden_reason = jsonObject.getString("forbidden_reason");
        if (EmptyUtils.isNotEmpty(name)) {//设置名称
            textTv.setText(name);
        }
        if (is_show==1){ //显示
            shapeConstraintLayout.setVisibility(android.view.View.VISIBLE);
        }else {
            shapeConstraintLayout.setVisibility(android.view.View.GONE);
        }
        if (is_forbidden==1){//禁止点击
            shapeConstraintLayout.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#FFFFFF"), Color.parseColor("#EAEBEC"))
                    .buildBackgroundDrawable();
            textTv.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
            if (EmptyUtils.isNotEmpty(forbidden_reason)) {
                descTv.setText(forbidden_reason);
            }
            descTv.setTextColor(Color.parseColor("#01A1EA"));
            // Example: a name with 自 updates acPlayHelpImgFq; any other name updates
            // acPlayHelpImgSc, not an icon belonging to the passed views.
            if (name.contains("自")){
                acPlayHelpImgFq.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_auto_c));
            }else {
                acPlayHelpImgSc.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_sc_o));
            }
            shapeConstraintLayout.setOnClickListener(view -> showMessage(acPlayHelpFqDesc.getText().toString()));
        }else {//允许点击
            descTv.setTextColor(Color.parseColor("#999999"));
            if (name.contains("自")){
                descTv.setText("一键发圈 无需管理");
                textTv.setTextColor(Color.parseColor("#01A1EA"));
                acPlayHelpImgFq.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_auto_o));
            }else {
                descTv.setText("收集跟发 自动发群");
                acPlayHelpImgSc.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_chat_sc_o));
                textTv.setTextColor(Color.parseColor("#FB7033"));
            }
            shapeConstraintLayout.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor(start), Color.parseColor(end))
                    .buildBackgroundDrawable();

            // The branch is chosen again at tap time from the captured name, matching the check
            // used for the icon.
            shapeConstraintLayout.setOnClickListener(view -> {
                if (name.contains("自")){
                    goToFqHomeAuto();
                }else {
                    ARouter.getInstance()
                            .build("/ui/webview/newpeople")
                            .withString("api_param", "h5/index.html#/assistant/material")
                            .withString("title", "素材跟发")
                            .navigation();
                }
            });
        }
    }

    /**
     * Looks up every view field. Only iconBack and acPlayHelpJf are sent to onClick; the module
     * cards get their listeners from the renderers.
     */
    private void initView() {
        tvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);
        iconBack = (IconTextView) findViewById(R.id.iconBack);
        tvRight = (AppCompatTextView) findViewById(R.id.tvRight);
        iconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        layoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        acPlayHelpHeader = (AppCompatImageView) findViewById(R.id.ac_play_help_header);
        acPlayHelpName = (AppCompatTextView) findViewById(R.id.ac_play_help_name);
        acPlayHelpDesc = (AppCompatTextView) findViewById(R.id.ac_play_help_desc);
        acPlayHelpJf = (ShapeTextView) findViewById(R.id.ac_play_help_jf);
        acPlayHelpCly = (ShapeConstraintLayout) findViewById(R.id.ac_play_help_cly);
        acPlayHelpImgFq = (AppCompatImageView) findViewById(R.id.ac_play_help_img_fq);
        acPlayHelpFqText = (TextBoldView) findViewById(R.id.ac_play_help_fq_text);
        acPlayHelpFqDesc = (AppCompatTextView) findViewById(R.id.ac_play_help_fq_desc);
        acPlayHelpFqCly = (ShapeConstraintLayout) findViewById(R.id.ac_play_help_fq_cly);
        acPlayHelpImgSc = (AppCompatImageView) findViewById(R.id.ac_play_help_img_sc);
        acPlayHelpScText = (TextBoldView) findViewById(R.id.ac_play_help_sc_text);
        acPlayHelpScDesc = (AppCompatTextView) findViewById(R.id.ac_play_help_sc_desc);
        acPlayHelpScCly = (ShapeConstraintLayout) findViewById(R.id.ac_play_help_sc_cly);
        acPlayHelpQdCly = (ShapeConstraintLayout) findViewById(R.id.ac_play_help_qd_cly);
        acPlayHelpImgQd = (AppCompatImageView) findViewById(R.id.ac_play_help_img_qd);
        acPlayHelpQdText = (TextBoldView) findViewById(R.id.ac_play_help_qd_text);
        acPlayHelpQdDesc = (AppCompatTextView) findViewById(R.id.ac_play_help_qd_desc);
        acPlayHelpOut = (AppCompatTextView) findViewById(R.id.ac_play_help_out);

        iconBack.setOnClickListener(this);
        acPlayHelpJf.setOnClickListener(this);

        tvTitle.setText("播货助手");
        // Before the dialog opens, a fresh Rxtimer is created if the last sign-out, or an error,
        // set it to null, so polling can start again.
        RxViewUtil.timeClicks(acPlayHelpOut, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (rxtimer==null){
                    rxtimer=new Rxtimer();
                }
                loginOut();

            }
        });
        // Pads the toolbar for the status bar height.
        setStatusBarHeight(layoutToolbar);
    }


    //----------------获取充值相关信息------------

    private void getMoneyListInfo() {
        // Loads the pay config. Only package_cgf_list affects the page: it decides whether the
        // recharge entry is visible.
        Call call = RestClient.builder().url("v1/chatbot/pay/config").success(s -> {
            JSONObject jsonObject = JSON.parseObject(s);
            JSONObject data = jsonObject.getJSONObject("data");
            String robot_srv_desc = data.getString("robot_srv_desc");
            String service_end_at = data.getString("service_end_at");//到期时间
            JSONArray package_cgf_list = data.getJSONArray("package_cgf_list");
            // A missing or empty package list hides the recharge entry; any entries make it
            // visible.
            if(EmptyUtils.isEmpty(package_cgf_list)){
                //充值入口不显示
                acPlayHelpJf.setVisibility(android.view.View.GONE);
            }else {
                acPlayHelpJf.setVisibility(android.view.View.VISIBLE);
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }



    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getAction()) {
            case "pay_success_bot": //充值到机器人
                // After a recharge, both requests run again, so expiry text, cards, layout and the
                // recharge entry reflect the new state.
                getWorkMenuInfo();//获取工作模块信息
                getMoneyListInfo();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks from the views registered with this listener in initView.
        int id = view.getId();
        if (id==R.id.iconBack) {
            onBackPressed();
        }  else if (id==R.id.ac_play_help_fq_cly) {
            ARouter.getInstance().build("/helper/login_show").navigation();
        } else if (id==R.id.ac_play_help_qd_cly) {

        } else if (id==R.id.ac_play_help_jf) {//充值
             // A new popup is created on every tap, replacing the one in pop.
             pop=new PlayHelpRechargePop(mContext);
             pop.showPopupWindow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancels any sign-out polling so no request fires after the screen is gone, and resets
     * isFirst and keyMenu.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirst =true;
        if (rxtimer !=null){
            rxtimer.cancel();
            rxtimer=null;
        }
        if (keyMenu !=null && keyMenu.size()>0){
            keyMenu.clear();
        }

    }
}
