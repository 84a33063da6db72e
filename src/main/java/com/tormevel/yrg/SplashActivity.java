/*
 * Shows a launch screen that sets up notification channels, loads remote system settings into the
 * app configurator and preferences, and then either hands off to a terms screen or shows a timed
 * start-page image before opening MainActivity. onCreate sends the settings request and, when the
 * "tip_argee" flag is not set, opens TipSplashActivity and returns early. onResume checks the same
 * flag on every resume, reads a device id and calls showAD. showAD takes an ad from ADManager or
 * requests one, and only then does initTimer start a one-second Timer whose onTimer ticks count
 * mCount down on the UI thread. The countdown's end, the skip label, onNewIntent and a tap on the
 * ad all leave through showMain or jumpToAD.
 */
package com.tormevel.yrg;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.config.IMidReadable;
import com.qualeza.latte.config.OaidReader;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.config.ADPage;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.NotificationUtils2;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.google.gson.Gson;
import com.tormevel.yrg.service.ADManager;
import com.hjq.toast.ToastUtils;

import java.text.MessageFormat;
import java.util.Timer;

import qiu.niorgai.StatusBarCompat;

/**
 * Implements ITimerListener so that the BaseTimerTask built in initTimer can be given this
 * activity and call back into onTimer.
 */
public class SplashActivity extends AppCompatActivity implements ITimerListener {
    /**
     * Key under which jumpToAD passes the chosen ad to MainActivity.
     */
    public static final String KEY_AD_DATA_ = "key_ad";
    /**
     * When this extra is true, showMain only finishes this activity and never starts MainActivity.
     */
    public static final String KEY_SHOW_ONCE = "key_show_once";
    /**
     * Seeds mCount. The network path in showAD overwrites mCount with the ad's own time, so this
     * default only matters when ADManager already supplies an ad.
     */
    private static final int DEFAULT_TIME = 3;
    private static final String TAG = "SplashActivity";
    private static Gson gson = new Gson();
    private Context mContext;
    /**
     * Set when onCreate hands off to TipSplashActivity.
     */
    boolean isGoTip;
    private boolean justShow = false;
    /**
     * Guards showMain so that it starts MainActivity at most once, even if the skip tap, the last
     * tick and onNewIntent all reach it.
     */
    boolean haveShowMain = false;
    /**
     * Seconds shown on the skip label. It is decremented after each display, so with 3 the label
     * reads 3, 2, 1, 0 and showMain runs on the tick that takes it to -1, about three seconds
     * after the first tick. onPause does not reset it, so after a resume on the cached-ad path the
     * countdown continues from what is left.
     */
    private int mCount = DEFAULT_TIME;
    /**
     * Null whenever no countdown is running; every cancel path sets it back to null.
     */
    private Timer mTimer = null;
    private boolean isFirstEnter = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the theme, no-title and
        // fullscreen flags come ahead of super.onCreate and setContentView.
        setTheme(com.tormevel.yrg.R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_splash);
        StatusBarCompat.translucentStatusBar(this,true);
        // A failure while creating the notification channels is only logged and does not stop the
        // launch.
        try{
            NotificationUtils2 notificationUtils2 =new NotificationUtils2(this);
            // Notification channels and groups exist only from API 26. Every channel is created
            // with IMPORTANCE_DEFAULT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = notificationUtils2.createChannelGroup("mall.weizhegou.shop", AppUtil.getAppName()); //自定义Id，AppName
                notificationUtils2.createChannel(channelId, "sale", "售后", NotificationManager.IMPORTANCE_DEFAULT);//自定义Id，channelName
                notificationUtils2.createChannel(channelId, "ORDER", "订单与物流", NotificationManager.IMPORTANCE_DEFAULT);//自定义Id，channelName
                notificationUtils2.createChannel(channelId, "good", "商品", NotificationManager.IMPORTANCE_DEFAULT);//自定义Id，channelName
                notificationUtils2.createChannel(channelId, "MONEY", "账户变动", NotificationManager.IMPORTANCE_DEFAULT);//自定义Id，channelName
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The settings request goes out before the agreement check, so it is sent even when the
        // user is redirected to the terms screen.
        getSystemInit();
        txtTime=findViewById(R.id.txt_time);
        iv_ad=findViewById(R.id.iv_ad);
        // Skipping cancels the timer first so that no further ticks run after the activity starts
        // finishing.
        txtTime.setOnClickListener(view -> {
            if (mTimer!=null){
                mTimer.cancel();
                mTimer=null;
            }
            showMain();
        });
        View layout_ad=findViewById(R.id.layout_ad);
        // Does nothing until showAD has set displayAD.
        layout_ad.setOnClickListener(view -> {
            jumpToAD();
        });
        // Without the stored agreement, this activity starts TipSplashActivity and returns. That
        // skips reading KEY_SHOW_ONCE and the account check below. onResume only starts the ad
        // flow once the flag is true.
        if (!MidCache.getSharedBoolean("tip_argee",false)){
            Intent intent=new Intent(this,TipSplashActivity.class);
            startActivity(intent);
            isGoTip=true;

            return ;
        } else {
            justShow = getIntent().getBooleanExtra(KEY_SHOW_ONCE, false);
        }
        try {
            // Only an exact "false" clears the sign state and deletes all rows through the DAO;
            // any other value, including null, leaves the account as is.
            String v=LattePreference.getCustomAppProfile("isBindPhone");
            if ("false".equals(v)){
                //设置账户禁用
                AccountManager.setSignState(false);
                DatabaseManager.getInstance().getDao().deleteAll();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finishes this activity in every case. It starts MainActivity only on a normal launch where
     * it has not already done so.
     */
    protected void showMain() {
        if (!justShow && !haveShowMain) {
            haveShowMain = true;
            Intent intent=new Intent(SplashActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }

    @Override
    protected void onResume() {
            super.onResume();
            try {
                // The flag is re-read on each resume, so the ad flow can begin on a later resume
                // as soon as it becomes true. Any exception in this block skips the ad and goes
                // straight to showMain.
                if (MidCache.getSharedBoolean("tip_argee",false)){
                    try {
                        new OaidReader(this).read(new IMidReadable.AsyncReadableResult<String>() {
                            @Override
                            public void onResult(String data) {
                                // An empty or null id is stored as "".
                                if (TextUtils.isEmpty(data)){
                                    Latte.getConfigurator().withDeviceId("");
                                }else {
                                    Latte.getConfigurator().withDeviceId(data);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showAD();
                }
            }catch (Exception e){
                e.printStackTrace();
                showMain();
            }

    }

    private AppCompatTextView txtTime;
    private AppCompatImageView iv_ad;
    private ADPage.DataBean.StartPageBean displayAD;
    private boolean isGetTime;
    private void showAD(){
        displayAD = ADManager.getNeedShowAD();
        // With no ready ad, fetch the start page. On success with an ad, show the skip label and
        // take the countdown length from the ad. Set isGetTime so initTimer will accept the call,
        // load getImgs with no disk cache, and start the timer. An empty ad, a parse failure or a
        // request error goes straight to showMain.
        if (EmptyUtils.isEmpty(displayAD)) {
            RestClient.builder()
                    .url("v1/index/start-page")
                    .success(s -> {
                        try {
                            ADPage aDBean = gson.fromJson(s, ADPage.class);
                            displayAD = aDBean.getData().getStartPage();

                            if (!EmptyUtils.isEmpty(displayAD)) {
                                txtTime.setVisibility(View.VISIBLE);
                                mCount = displayAD.getTime();
                                isGetTime = true;
                                Glide.with(SplashActivity.this)
                                        .load(displayAD.getImgs())
                                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                        .into(iv_ad);
                                initTimer(mCount);
                            }else{
                                 showMain();
                            }
                        } catch (Exception e) {
                           showMain();
                        }
                    })
                    .error((i, s) -> {
                        showMain();
                    })
                    .build()
                    .get();
        } else {
            // A ready ad keeps the current mCount, either DEFAULT_TIME or whatever remained before
            // a pause.
            txtTime.setVisibility(View.VISIBLE);
            isGetTime = true;
            initTimer(mCount);
            showImage();
        }
    }
    /**
     * Loads the ad's getPath image without disk caching and makes the image view visible; it is
     * used only for an ad supplied by ADManager.
     */
    private void showImage(){
        iv_ad.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(displayAD.getPath())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(iv_ad);
    }


    /**
     * Stops the countdown and opens MainActivity with the ad attached. The cast means
     * StartPageBean must implement Parcelable. The NEW_TASK flag is added to the intent.
     */
    private void jumpToAD() {
        if (displayAD != null) {
            if (mTimer!=null){
                mTimer.cancel();
                mTimer=null;
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(KEY_AD_DATA_, (Parcelable) displayAD);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause onTimer: " + mCount);

        // Stopping here and clearing isTimerInit lets initTimer build a fresh Timer when onResume
        // calls showAD again. The task is always set together with mTimer, so it is non-null
        // inside this branch.
        if (mTimer!=null){
            mTimer.cancel();
            mTimer=null;
            task.cancel();
            task=null;
            isTimerInit=false;
        }
    }

    private boolean isTimerInit ;
    private void initTimer(int currentTime){
        // Starts at most once per pause cycle, and only after showAD has set isGetTime, either
        // from the start-page request or from a cached AD.
        if (isTimerInit||!isGetTime){
            return ;
        }
        mTimer=new Timer();
        task= new BaseTimerTask(this);
        // The delay of 0 makes the first tick, which shows the full count, fire immediately,
        // followed by one tick per second.
        mTimer.schedule(task,0,1000);
        isTimerInit=true;
    }
    BaseTimerTask task;
    @Override
    public void onTimer() {
        // Ticks arrive on the Timer's thread, so the view work is posted to the UI thread. A tick
        // already queued when the timer is cancelled finds mTimer null and does not call showMain
        // again.
        runOnUiThread(() -> {
            try {
                if (txtTime!=null) {
                    txtTime.setText(MessageFormat.format("跳过 {0}", mCount));
                    mCount--;
                    if (mCount<0){
                        if (mTimer!=null) {
                            mTimer.cancel();
                            mTimer=null;
                            task.cancel();
                            task=null;
                            showMain();
                        }
                    }
                }
            }catch (Exception e){
                // If updating the label fails, the splash ends at once and the timer is torn down.
                e.printStackTrace();
                showMain();
                if (mTimer!=null) {
                    mTimer.cancel();
                    mTimer=null;
                    task.cancel();
                    task=null;
                }
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads the "data" object of the settings response. When domain_name is present it becomes the
     * API host with a trailing "/", and RestCreator's base URL is reset so that later requests use
     * it. The other host values get a "/" only when they are non-empty. getIntValue yields 0 for a
     * missing number, so an absent stat flag counts as off and empties that stat host.
     */
    private void getSystemInit() {
        RestClient.builder()
                .url("https://api.mall.example/v1/index/init-system")
                .success(s -> {
                    try {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                      String share_host =  jsonObject.getString("domain_name");
                      String h5_host =  jsonObject.getString("h5_domain_name");
                      String app_share_host_risk =  jsonObject.getString("act_share_domain_name");
                        if (!TextUtils.isEmpty(h5_host)){
                            h5_host+="/";
                        }
                        if (!TextUtils.isEmpty(share_host)){
                                Latte.getConfigurator().withApiHost(share_host+"/");
                                RestCreator.setNewBaseUrl();
                        }
                        if (!TextUtils.isEmpty(app_share_host_risk)){
                            app_share_host_risk+="/";
                        }
                        int open_store = jsonObject.getIntValue("is_open_app_store");
                        Latte.getConfigurator().withOpenAppStore(open_store);

                        String service_phone = jsonObject.getString("customer_service_phone");
                        String after_service_phone = jsonObject.getString("sale_after_service_phone");
                        int open_tongji = jsonObject.getIntValue("is_open_stat");
                        Latte.getConfigurator().withOpenStat(open_tongji);
                        if (open_tongji==1){
                            String tongji_host = jsonObject.getString("stat_domain_name");
                            Latte.getConfigurator().withStatHost(tongji_host+"/");
                        }else{
                            Latte.getConfigurator().withStatHost("");
                        }
                        int open_tongji2 = jsonObject.getIntValue("stat2_is_open");
                        if (open_tongji2==1){
                            String tongji2_host = jsonObject.getString("stat2_domain_name");
                            Latte.getConfigurator().withStat2Host(tongji2_host+"/");
                        }else{
                            Latte.getConfigurator().withStat2Host("");
                        }

                        String share_type = jsonObject.getString("share_type");
                        int show_list_price = jsonObject.getIntValue("show_list_price");
                        int stock_number = jsonObject.getIntValue("stock_number");
                        int banner_auto_play = jsonObject.getIntValue("banner_auto_play");
                        jsonObject.getString("credit_order_pay_day");
                        int switch_im = jsonObject.getIntValue("switch_im");
                        String switch_im_corpid = jsonObject.getString("switch_im_corpid");
                        String switch_im_url = jsonObject.getString("switch_im_url");
                        String chat_server_domain_name = jsonObject.getString("chat_server_domain_name");
                        com.alibaba.fastjson.JSONObject colour = jsonObject.getJSONObject("colour");
                        com.alibaba.fastjson.JSONObject content = jsonObject.getJSONObject("content");
                        String appid = "";
                        String appsecret = "";
                        String mchno = "";
                        // client_config is parsed in its own try, so if it is missing, the three
                        // values stay "" and the rest of the settings are still saved.
                        try {
                            com.alibaba.fastjson.JSONObject client_config= jsonObject.getJSONObject("client_config");
                            appid = client_config.getString("app_id");
                            appsecret = client_config.getString("app_secret");
                            mchno = client_config.getString("mch_no");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The editor is applied only at the end. Any earlier exception, such as a
                        // missing colour or content object, therefore saves none of these
                        // preferences and shows the parse-error toast, while the configurator
                        // calls made above still stand.
                        LattePreference.getAppPreference().edit()
                                .putString("share_img",jsonObject.getString("share_img"))
                                .putString("share_title",jsonObject.getString("share_title"))
                                .putString("share_content",jsonObject.getString("share_content"))
                                .putString("pay_success_image",jsonObject.getString("order_pay_img"))
                                .putString("share_type",share_type)
                                .putInt("stock_number",stock_number)
                                .putString("service_phone",service_phone)
                                .putString("after_service_phone",after_service_phone)
                                .putString("app_share_host",h5_host)
                                .putString("app_share_host_risk",app_share_host_risk)
                                .putInt("app_banner_auto_play",banner_auto_play)
                                .putInt("app_im_switch",switch_im)
                                .putString("app_im_switch_url",switch_im_url)
                                .putString("app_im_switch_corpid",switch_im_corpid)
                                .putString("app_im_chat",chat_server_domain_name)
                                .putInt("show_list_price",show_list_price)
                                .putString("appid",appid)
                                .putString("appsecret",appsecret)
                                .putString("mchno",mchno)
                                .putString("pei_gen_style_special",colour.toJSONString())
                                .putString("pei_gen_style_special_goods_param",content.toJSONString())
                                .apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("系统配置解析出错");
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
    }

    @Override
    protected void onDestroy() {
        // The timer and the task are cancelled separately, so either can be cleared even if only
        // one is still set.
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Any new intent delivered to this activity ends the splash through showMain.
        super.onNewIntent(intent);
        showMain();
    }
}
