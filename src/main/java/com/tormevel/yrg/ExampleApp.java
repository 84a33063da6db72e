/*
 * Application entry point that sets up the app-wide libraries and tracks its activities and
 * whether the app is in the foreground. onCreate sets the static instance, initialises caches,
 * toasts, the Latte configurator (from BuildConfig hosts and keys), the database, routing, screen
 * adaptation and icon fonts, then registers lifecycle callbacks. The callbacks keep the static
 * activities list and ActivityUtils in step with created and destroyed activities. They also count
 * started activities to post foreground and background events and set the is_foreground flag. The
 * static finish methods use that list to close activities.
 */
package com.tormevel.yrg;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.swipe.SmartSwipeBack;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.config.OaidReader;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.database.StatPostTime;
import com.qualeza.latte.ec.good.ShareOrderReceiptActivity;
import com.qualeza.latte.ec.good.goodscomment.GoodsCommentOrderListActivity;
import com.qualeza.latte.ec.share.SharePlatformDelegate;
import com.qualeza.latte.ec.sign.BindActivity;
import com.qualeza.latte.ec.sign.SignInActivity1;
import com.qualeza.latte.ec.sign.SignInCodeActivity;
import com.qualeza.latte.ec.sign.SignInPopActivity;
import com.qualeza.latte.mannger.StatisticManager;
import com.qualeza.latte.ui.icon.FontEcModule;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.widget.keyboard.SystemUiControll;
import com.qualeza.latte.util.ActivityUtils;
import com.g.gysdk.view.ELoginActivity;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.greenrobot.eventbus.EventBus;

public class ExampleApp extends Application {
    private static final String TAG = "ExampleApp";
    /**
     * Filled by onActivityCreated and emptied by onActivityDestroyed, so it holds activities from
     * creation until destruction, in creation order.
     */
    public static List<Activity> activities = new ArrayList<>();
    private static ExampleApp mInstance;
    /**
     * Returns null until onCreate has run, because mInstance is only assigned there.
     */
    public static ExampleApp app() {
        return mInstance;
    }
    /**
     * Number of activities between onStart and onStop; it reaches zero only when none is visible.
     */
    private int countActivity = 0;
    /**
     * Starts false, so the first activity start at launch posts no background_to_foreground event;
     * that event only follows an earlier move to the background.
     */
    private boolean isBackground = false;

    private Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = this;
        // If any step in this block throws, the remaining steps are skipped, including the
        // lifecycle callback registration, and only a toast reports it. The code after the catch
        // still runs.
        try {
            MidCache.init(this);
            ToastUtils.init(this);
            Latte.init(mContext)
                    .withApiHost(BuildConfig.APP_HOST)
                    .withCImWs(BuildConfig.C_APP_IM_WS)
                    .withCImApp(BuildConfig.C_APP_IM_API)
                    .withWImApp(BuildConfig.W_APP_IM_WS)
                    .withWMsgApi(BuildConfig.W_APP_MSG_API)
                    .withWxUsername(BuildConfig.WX_USRNAME)
                    .withWeChatAppId(BuildConfig.WX_APPID)
                    .withDeBug(BuildConfig.DEBUG)
                    .withWWXTYPE(BuildConfig.APP_WWX_PAY_TYPE)
                    .configure();
            DatabaseManager.getInstance().init(mContext);
            ARouter.init((Application) mContext);
            // DP and SP adaptation are both turned off, leaving PT as the only subunit AutoSize
            // applies.
            AutoSizeConfig.getInstance()
                    // 是否支持全局应用px适配（屏幕尺寸适配）
                    .getUnitsManager()
                    .setSupportDP(false)
                    .setSupportSP(false)
                    .setSupportSubunits(Subunits.PT);
            AutoSizeConfig.getInstance().setCustomFragment(true);
            Iconify.with(new FontAwesomeModule()).with(new FontEcModule());
            OaidReader.init(this);
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                    ActivityUtils.getInstance().put(activity);
                    try {
                        // A null check is needed because getActionBar returns null when the
                        // activity's theme has no action bar; any other failure is caught so
                        // creation carries on.
                        if (activity instanceof ELoginActivity) {
                            ActionBar supportActionBar = activity.getActionBar();
                            if (supportActionBar != null) {
                                supportActionBar.hide();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    countActivity++;
                    // Switching screens starts the new activity before the old one stops. For
                    // example, A→B goes 1→2→1, so no event fires. Going to the home screen takes
                    // it 1→0, and coming back takes it 0→1, which fires this branch.
                    if (countActivity == 1 && isBackground) {
                        isBackground = false;
                        EventBus.getDefault().post(new MessageEvent<>("background_to_foreground", ""));
                        Latte.getConfigurator().getLatteConfigs().put("is_foreground", true);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    ActivityUtils.getInstance().setCurrentActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    countActivity--;
                    // The !isBackground check makes the transition fire once, even if the count
                    // drops below zero.
                    if (countActivity <= 0 && !isBackground) {
                        isBackground = true;
                        EventBus.getDefault().post(new MessageEvent<>("foreground_to_background", ""));
                        // On moving to the background, timed stat posting is cancelled and pending
                        // toasts are dropped; a toast failure is caught so the is_foreground flag
                        // below is still written.
                        StatPostTime.getInstance().cancel();
                        try {
                            ToastUtils.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Latte.getConfigurator().getLatteConfigs().put("is_foreground", false);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                    ActivityUtils.getInstance().remove(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "初始化失败", Toast.LENGTH_LONG).show();
        }
        SystemUiControll.getInstence().register(this);
        // The predicate returns true only for activities that get swipe-back, so MainActivity, the
        // sign-in, bind, share, splash and comment-list screens are excluded. Add a new screen
        // here to exclude it as well.
        SmartSwipeBack.activitySlidingBack(this, activity -> !(activity instanceof MainActivity)
                && !(activity instanceof SignInActivity1)
                && !(activity instanceof SignInPopActivity)
                && !(activity instanceof ELoginActivity)
                && !(activity instanceof SharePlatformDelegate)
                && !(activity instanceof BindActivity)
                && !(activity instanceof TipSplashActivity)
                && !(activity instanceof GoodsCommentOrderListActivity)
                && !(activity instanceof SignInCodeActivity)
                && !(activity instanceof ShareOrderReceiptActivity), 0.0F
        );

        // These two settings run on a worker thread, so onCreate does not wait for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StatisticManager.getInstance().setLoading(false);
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            }
        }).start();
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            GlideApp.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The memory cache is cleared at every trim level before Glide is given the level, so the
     * cache is emptied even for mild trim requests.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            GlideApp.get(this).clearMemory();
            GlideApp.get(this).trimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls finish on every tracked activity; each one leaves the list later, through
     * onActivityDestroyed.
     */
    public static void finish() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * The class argument is not read; the type test against ELoginActivity picks the targets.
     */
    public static void finish(Class<ELoginActivity> eLoginActivityClass) {
        // Matching indices are gathered first and acted on afterwards, because changing the list
        // inside the for-each loop would throw ConcurrentModificationException.
        List<Integer> defers = new ArrayList<>();
        int index = 0;
        for (Activity activity : activities) {
            if (activity instanceof ELoginActivity) {
                defers.add(index);
            }
            index++;
        }

        for (Integer i : defers) {
            activities.get(i).finish();
            activities.remove(i);
        }

    }
}
