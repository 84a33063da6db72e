/*
 * Hosts the app's five-tab home screen: a ViewPager2 of five fragments, switched only from a
 * hand-built bottom bar whose children carry their index as tag. onBindView sets up the video,
 * login and push SDKs and builds the tabs. It then fetches server config, whose tab_bar block
 * restyles the bar and whose store flag and member type show or hide tabs 2 and 1. Badges, cart
 * counts, member info and label popups each come from a separate REST call. EventBus actions
 * (login, logout, payment, tab jumps, bar visibility) and push payloads in the launch or new
 * Intent steer navigation, mostly by clicking bar children.
 */
package com.tormevel.yrg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;
import cn.jpush.android.api.JPushInterface;

import com.GSYExoHttpDataSourceFactory;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.database.StatPostTime;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.bottom.BottomTabBean;
import com.qualeza.latte.ec.BadgeUtils;
import com.qualeza.latte.ec.LaunchTimer;
import com.qualeza.latte.ec.activity.ViolationPopWindow;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ec.config.ADPage;
import com.qualeza.latte.ec.config.GetuiYUtils;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.material.CmBean;
import com.qualeza.latte.ec.material.CmMaterialFragment;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.pop.IndexLabelWindow;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.qualeza.latte.ec.sort.SortV2Delegate;
import com.qualeza.latte.ec.video.VideoFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.Navigation;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.view.ELoginActivity;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.tormevel.yrg.frame.TFrameLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.sunchen.netbus.NetStatusBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import mall.weizhegou.shop.wxapi.WXPayEntryActivity;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

/**
 * Tab order is fixed by initView: mFragments, beans and the bar's children share indices 0 to 4,
 * and the INDEX_* fields name those positions. Every getChildAt call in this class relies on that
 * shared order.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Selected tab index, seeded by the ARouter injector from extra "index" and updated on each
     * bar click. itemDataSet compares each child against it to decide which one is drawn as
     * selected, and itemDataSetBySystemInit clicks this child to redraw the bar.
     */
    int mCurrentIndex;
    /**
     * Goods id and caller tag from the Intent. A positive id opens the goods detail route at
     * startup and again in onNewIntent.
     */
    int serviceGoodId;
    String otherApp;
    private Context mContext;
    /**
     * Positions of the tabs in mFragments, beans and the bar's children; each must match the add
     * order used in initView.
     */
    public static int INDEX_INDEX = 0;
    public static int INDEX_SORT = 1;
    public static int INDEX_SHOP = 2;
    public static int INDEX_SHOP_CART = 3;
    public static int INDEX_MINE = 4;
    private int mClickedColor = Color.RED;
    /**
     * Filled once in initView and handed to the pager adapter, in tab order.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<BottomTabBean> beans = new ArrayList<>();
    List<Drawable> mDrawables = new ArrayList<>();
    private ViewPager2Adapter mAdapter;
    private IndexDelegate3 mainIndexDelegate;
    private SortV2Delegate sortV2Delegate;
    private ViewPager2 mViewPager2;
    private VideoFragment videoDelegate;
    private LinearLayoutCompat mNavigationView;
    private List<Call> mCalls = new ArrayList<>();
    private ViolationPopWindow vioPop;
    /**
     * True until the first onResume fetches the cart count; the sign_in event sets it again so the
     * next resume fetches it once more.
     */
    private boolean isRefresh = true;
    /**
     * 首页点击次数,当>1是 返回顶部
     */
    protected int main_index_count = 1;
    /**
     * 分类 点击次数,当>1是 返回顶部
     */
    protected int main_sort_count = 1;
    /**
     * Whether the store tab (slot 2) is shown. addShop and removeShop are called only when the
     * wanted state differs from this flag, and hideBGA reads it to choose which badge to clear.
     */
    private boolean shopIsCurrentShow = true;
    /**
     * Whether slot 1 is shown: member types above 1 show it, type 1 and logout hide it.
     */
    private boolean materialIsCurrentShow = false;
    /**
     * Guards the logout_token handler so the sign-in screen opens only once; sign_in, main_index,
     * main_index_sort and logout reset it.
     */
    private boolean isSigning;
    /**
     * uuid taken from the last main_index_sort event and handed to sortV2Delegate before that tab
     * is clicked.
     */
    private String s_uuid = "";
    /**
     * Images and sizes for tabs 0 and 1 when they act as a back-to-top button, read from
     * tab_bar.slide_icon. A zero width or height makes refreshTabUi load the image as a 36pt
     * square instead.
     */
    String home_top_slide, category_top_slide;
    int homeWidth, homeHeight, categoryWidth, categoryHeight;
    //系统配置返回的底部导航配置
    private JSONObject tabBarJson;

    /**
     * Its drawing is turned off at startup and again at the start of every EventBus message
     * handled here.
     */
    private TFrameLayout black_frame;
    private ConstraintLayout rootView;
    /**
     * Set from the member type in itemDataSetBySystemInit. Type 1 gives is_store 0, so slot 2
     * takes the apply_shop_master page; any other type gives 1, so slot 2 takes the store page.
     * is_material is 1 only for types above 1 and gates the material refresh event in onClick.
     */
    private int is_store = 1;
    private int is_material = 0;
    /**
     * Starts at 1 and is replaced by the member-info response or the stored profile.
     */
    private int memberType = 1;
    /**
     * Stays -1 until a tab_bar page with key short_video is seen, then becomes 1; a later config
     * without that page does not reset it.
     */
    int mShortVideoIndex = -1;

    /**
     * The order of steps matters here. displayAD and splitView are read before init and initView
     * use them. mNavigationView exists only after initView, so the sign-in branch and the tab
     * refresh from getSystemInit come after it.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mContext = this;
        // Push is initialised here, before any alias or tag calls made later by the login and
        // logout handlers.
        JPushInterface.init(this);
        displayAD = getIntent().getParcelableExtra("key_ad");
        splitView = findViewById(R.id.split);
        // The video player builds its HTTP sources through GSYExoHttpDataSourceFactory with the
        // request headers it is given, so per-video headers reach the network layer.
        // getMediaSource returns null, so no custom media source is supplied.
        ExoSourceManager.setExoMediaSourceInterceptListener(new ExoMediaSourceInterceptListener() {
            @Override
            public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                return null;
            }

            @Override
            public DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {
                GSYExoHttpDataSourceFactory gsyExoHttpDataSourceFactory = new GSYExoHttpDataSourceFactory(userAgent, listener, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
                gsyExoHttpDataSourceFactory.setDefaultRequestProperties(mapHeadData);
                return gsyExoHttpDataSourceFactory;
            }
        });
        GSYVideoType.setRenderType(0);
        // The network watcher and the stat timer start inside a try, so a failure in either is
        // only printed and the screen still builds.
        try {
            NetStatusBus.getInstance().init(getApplication());
            StatPostTime.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The GY SDK is pre-initialised with the application context before init. A successful
        // init starts the pre-login; a failed one stores gy_phone_support as "false" in the app
        // profile.
        GYManager.getInstance().setDebug(false);
        GYManager.getInstance().preInit(mContext.getApplicationContext());
        GYManager.getInstance().init(mContext, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {
                Log.d(TAG, " GYManager.getInstance().init onSuccess: " + gyResponse.toString());
                if (gyResponse.isSuccess()) {
                    GetuiYUtils.ePreLogin(mContext);
                }

            }

            @Override
            public void onFailed(GYResponse gyResponse) {
                LattePreference.addCustomAppProfile("gy_phone_support", "false");
                Log.d(TAG, " GYManager.getInstance().init onFailed: " + gyResponse.toString());
            }
        });

        init();
        initView();

        // Signed-out users never see slot 1; for signed-in users the member-info response decides.
        if (AccountManager.isSignIn()) {
            getUserInfo();
        } else {
            mNavigationView.getChildAt(INDEX_SORT).setVisibility(View.GONE);
            materialIsCurrentShow = false;
        }
        // Passing true makes the config response restyle the bar from its tab_bar block.
        getSystemInit(true);

        rootView = (ConstraintLayout) findViewById(R.id.rootView);
        black_frame = findViewById(R.id.black_frame);
        black_frame.setDraw(false);

        // A launch from a notification carries a JSON "payload" extra, which dealPush routes.
        // pushClick does nothing and returns false.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("payload")) {
                String data = intent.getStringExtra("payload");
                if (!TextUtils.isEmpty(data)) {
                    dealPush(data);
                }

                pushClick(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stat data saved earlier is posted now if any exists; failures are only printed.
        try {
            String statString = StatDataUtil.getStatString();
            if (!TextUtils.isEmpty(statString)) {
                StatDataUtil.postData(statString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // serviceGoodId was injected from the "id" extra; a positive value opens that goods
        // detail, passing the caller tag along.
        if (serviceGoodId > 0) {
            ARouter.getInstance().build("/good/detail")
                    .withInt("id", serviceGoodId)
                    .withString("other_app", otherApp)
                    .navigation();
        }
        // Dot badges and the app badge count are loaded once at startup; sign_in loads them again.
        showShopperNumber();
        getMessageTable();

    }

    /**
     * Sums the unread counts of message types 1, 2, 3 and 5 into the app icon badge. For example,
     * entries {type 1, num "2"}, {type 3, num "4"} and {type 4, num "9"} give 6, because type 4 is
     * skipped. A num that does not parse sets count to 100, and later entries still add to it. A
     * response without a data array gives 0.
     */
    private void getMessageTable() {

        Call call = RestClient.builder()
                .url("v1/message/get-table")
                .loader(mContext)
                .success(response -> {
                    JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    int count = 0;
                    for (int i = 0; i < size; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        int typeKey = object.getIntValue("type_key");
                        String num = object.getString("num");
                        if (typeKey == 1 || typeKey == 2 || typeKey == 3 || typeKey == 5) {
                            try {
                                int i1 = Integer.valueOf(num);
                                count = count + i1;
                            } catch (Exception e) {
                                count = 100;
                            }
                        }

                    }
                    // Inside the lambda, this is still MainActivity, which BadgeUtils receives as
                    // its context.
                    BadgeUtils.setBadgeCount(this, count);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Converts pixels to dp, rounded to the nearest whole number. At density 3.0, 90 px gives 90 /
     * 3 + 0.5 = 30.5, cast down to 30.
     */
    private int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    private long userId;
    private String userName;

    /**
     * Loads the member record. A type above 1 shows slot 1; otherwise it is hidden. When the
     * stored profile's type differs from the server's, the stored row is updated, so getMemberType
     * and the next itemDataSetBySystemInit see the new type.
     */
    private void getUserInfo() {
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // data and member are read without null checks; a response missing either
                        // throws inside this callback and changes nothing.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        JSONObject member = jsonObject.getJSONObject("member");
                        JSONObject memberProfile = jsonObject.getJSONObject("memberProfile");
                        memberType = member.getIntValue("type");
                        if (memberType > 1) {
                            mNavigationView.getChildAt(INDEX_SORT).setVisibility(View.VISIBLE);
                            materialIsCurrentShow = true;
                        } else {
                            mNavigationView.getChildAt(INDEX_SORT).setVisibility(View.GONE);
                            materialIsCurrentShow = false;
                        }
                        if (getMemberType() != memberType) {
                            try {
                                UserProfile userInfo = DataBaseUtil.getUserInfo();
                                userInfo.setType(memberType);
                                DatabaseManager.getInstance().getDao().update(userInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * The cart count is fetched only on the first resume and after a sign_in event. The clock-in
     * call and the store check run on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getCartNumber();
        }
        sign();
        getUserOrderNumber();
    }

    @Override
    public void onDestroy() {
        mViewPager2.registerOnPageChangeCallback(null);
        mNavigationView.setOnClickListener(null);
        super.onDestroy();
    }

    /**
     * 使用 HMAC-SHA1 签名方法对 data 进行签名
     *
     * @param data       被签名的字符串
     * @param encryptKey 密钥
     * @return Base64 编码的签名，失败时返回空字符串
     */
    public static String hmacSha1(String data, String encryptKey) {
        // Both key and data are encoded as UTF-8. The 20-byte HMAC-SHA1 digest becomes 28 Base64
        // characters, and Base64.DEFAULT ends the output with a newline, so any string comparison
        // must allow for it.
        String encode = "";
        try {
            byte[] key = encryptKey.getBytes("UTF-8");
            SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
            encode = Base64.encodeToString(rawHmac, Base64.DEFAULT);
        } catch (Exception e) {

        }
        return encode;
    }

    /**
     * setIntent makes later getIntent calls see this Intent. Config is fetched again with a bar
     * refresh, and the payload is routed as at launch. The id extra is re-read with default 0, so
     * an Intent without it clears the earlier goods id instead of opening that page again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getSystemInit(true);
        try {
            String data = intent.getStringExtra("payload");
            dealPush(data);
            pushClick(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            serviceGoodId = intent.getIntExtra("id", 0);
            otherApp = intent.getStringExtra("other_app");
            if (serviceGoodId > 0) {
                ARouter.getInstance()
                        .build("/good/detail")
                        .withInt("id", serviceGoodId)
                        .withString("other_app", otherApp)
                        .navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes a push payload. Without text_type, only a type "link" payload opens the web view,
     * using content as api_param and title as its title; anything else is ignored. With text_type,
     * ext supplies the ids and the number picks a route or a tab click: 1 order detail, 2
     * after-sale, 3 store tab, 4 home tab, 5 goods, 6 coupons, 7 mine tab, 8 a home-page route, 9
     * top-up, 10 a configured sort page, 11 live, 12 comment list. Parse errors, or a missing ext
     * for a case that reads it, are caught and printed.
     */
    private void dealPush(String data) {
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(data)) {
                jsonObject = JSON.parseObject(data);
                if (!jsonObject.containsKey("text_type")) {
                    if ("link".equals(jsonObject.getString("type"))) {
                        String api_param = jsonObject.getString("content");
                        String title = jsonObject.getString("title");
                        ARouter.getInstance()
                                .build("/ui/webview/newpeople")
                                .withString("api_param", api_param)
                                .withString("title", title)
                                .navigation();
                    }
                    return;
                }
                int text_type = jsonObject.getIntValue("text_type");
                String sound_type = jsonObject.getString("sound_type");
                JSONObject ext_type = jsonObject.getJSONObject("ext");
                switch (text_type) {
                    case 1:
                        int order_id = ext_type.getIntValue("order_id");
                        String order_sn = ext_type.getString("order_sn");
                        // postion and type are both sent as -1 to the order detail route.
                        ARouter.getInstance().build("/order/detail")
                                .withInt("id", order_id)
                                .withString("order_sn", order_sn)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();
                        break;
                    case 2:
                        // The same sale id is sent as both id and order_id.
                        int sald_id = ext_type.getIntValue("sale_id");
                        ARouter.getInstance().build("/order/sale/detail")
                                .withInt("id", sald_id)
                                .withInt("order_id", sald_id)
                                .navigation();
                        break;
                    case 3://门店
                        // Tab cases click the bar child, so onClick switches the page and redraws
                        // the bar exactly as a tap would.
                        mNavigationView.getChildAt(INDEX_SHOP).performClick();
                        break;
                    case 4://首页
                        mNavigationView.getChildAt(INDEX_INDEX).performClick();
                        break;
                    case 5://商品详情
                        int good_id = ext_type.getIntValue("goods_id");
                        ARouter.getInstance().build("/good/detail")
                                .withInt("id", good_id)
                                .navigation();
                        break;
                    case 6://领取优惠券
                        ARouter.getInstance().build("/pages/getCoupon/getCoupon").navigation();
                        break;
                    case 7://我的
                        mNavigationView.getChildAt(INDEX_MINE).performClick();
                        break;
                    case 8:
                        ARouter.getInstance().build("/whome/home/page").navigation();
                        break;
                    case 9://充值
                        ARouter.getInstance().build("/pages/Earnings/topUp/new").navigation();
                        break;
                    case 10://特殊页面跳转
                        // define_id is passed to the sort config page under the name paramsId.
                        String  title= ext_type.getString("title");
                        String  define_id = ext_type.getString("define_id");
                        ARouter.getInstance()
                                .build("/activity/main/sort/config")
                                .withString("title", title)
                                .withString("paramsId", define_id)
                                .navigation();
                        break;
                    case 11://直播
                        String s1 = ext_type.getString("live_id");
                        // The live route needs the stored user id as well as the live id.
                        long userId = DataBaseUtil.getUserId();
                        NavigationUtil.goToLivingWeiXin(s1, userId);
                        break;
                    case 12://跳转我的-评论列表
                        Log.d("PushDebug", "INTENT_COMMENT");
                        ARouter.getInstance()
                                .build("/mine/mine/comment/list")
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the launch timer and makes the status bar translucent before any splash-ad redirect
     * runs.
     */
    private void init() {
        //结束记时，即结束启动时间采集
        LaunchTimer.endRecord();
        StatusBarCompat.translucentStatusBar(MainActivity.this, true);

        adGoToDetailAndWeb();

    }

    //跳转到对应的详情页面或webview页面
    private void adGoToDetailAndWeb() {
        // displayAD comes from the key_ad extra. Its type, param, images and name are packed into
        // the entity fields that NavigationUtil.redirt reads. Without an ad nothing happens.
        if (!EmptyUtils.isEmpty(displayAD)) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .build();
            entity.setField(CommonOb.MultipleFields.TAG, displayAD.getType());
            entity.setField(CommonOb.MultipleFields.ID, displayAD.getParam());
            entity.setField(CommonOb.CommonFields.URL, displayAD.getImgs());
            entity.setField(CommonOb.MultipleFields.NAME, displayAD.getName());
            NavigationUtil.redirt(MainActivity.this, entity);
        }
    }

    private View splitView;
    /**
     * Time of the last back press that did not exit; a second press within WAIT_TIME ms of it
     * leaves the app.
     */
    private long TOUCH_TIME = 0;
    private ADPage.DataBean.StartPageBean displayAD;
    private static final long WAIT_TIME = 2000L;


    /**
     * The five fragments, the five BottomTabBeans and the five inflated bar children are added in
     * the same order. Index i therefore means the same tab in all three lists and in each child's
     * tag. Swiping is disabled, so the page changes only through setCurrentItem in onClick.
     */
    private void initView() {
        mClickedColor = ContextCompat.getColor(this, R.color.ec_text_red_fff90e07);
        mainIndexDelegate = new IndexDelegate3();
        sortV2Delegate = new SortV2Delegate();
        mFragments.add(mainIndexDelegate);
        mFragments.add(new CmMaterialFragment());
        mFragments.add(ShopHomeDelegateV2.newInstance());
        mFragments.add(ShopCartDelegate.newInstance());
        mFragments.add(new PersonDelegate_V());
        mViewPager2 = findViewById(R.id.viewPager);
        mNavigationView = findViewById(R.id.navigationBottom);
        mAdapter = new ViewPager2Adapter(this, mFragments);
        mViewPager2.setAdapter(mAdapter);
        mViewPager2.setUserInputEnabled(false);

        // Default colours: a selected tab uses one colour for both icon and text, while unselected
        // icons and unselected text get separate colours.
        int selectColor = ContextCompat.getColor(this, R.color.ec_color_00a0e9);

        int unSelectTextColor = ContextCompat.getColor(this, R.color.ec_color_text_60646b);

        int unSelectTopTextColor = ContextCompat.getColor(this, R.color.item_white_txt_FFFFFF);
        int unSelectIconColor = ContextCompat.getColor(this, R.color.ec_color_979797);

        beans.add(new BottomTabBean("{icon-7ba}", selectColor, "{icon-7b2}", unSelectIconColor, "首页", selectColor, unSelectTextColor, "tabbar_home.json"));
        beans.add(new BottomTabBean("{icon-78c}", selectColor, "{icon-78b}", unSelectIconColor, "素材圈", selectColor, unSelectTextColor, ""));
        beans.add(new BottomTabBean("{icon-7bd}", selectColor, "{icon-7be}", unSelectIconColor, "店铺", selectColor, unSelectTextColor, "tabbar_store.json"));
        beans.add(new BottomTabBean("{icon-7bb}", selectColor, "{icon-7b1}", unSelectIconColor, "购物车", selectColor, unSelectTextColor, "tabbar_buy.json"));
        beans.add(new BottomTabBean("{icon-7b9}", selectColor, "{icon-7af}", unSelectIconColor, "我的", selectColor, unSelectTextColor, "tabbar_user.json"));

        // Each inflate call attaches one more child to mNavigationView, so getChildAt(i) right
        // after it is the child just added. The tag i set on it is what onClick reads back.
        final int size = beans.size();
        for (int i = 0; i < size; i++) {
            LayoutInflater.from(this).inflate(R.layout.bottom_item_image_sys_text_layout, mNavigationView);
            ConstraintLayout childAt = (ConstraintLayout) mNavigationView.getChildAt(i);
            childAt.setTag(i);
            childAt.setOnClickListener(this);
            //---动态添加View
            itemDataSet(i, childAt);
        }

        // ViewPager2's first child is its internal RecyclerView. Caching one view per tab lets it
        // keep all five pages instead of recycling those off screen.
        RecyclerView view = (RecyclerView) mViewPager2.getChildAt(0);
        view.setItemViewCacheSize(beans.size());
        // The store tab shows only if config app_open_app_store is 1; a missing key or any other
        // value hides it. The cast sits inside the try, so a non-int value is caught and the tab
        // keeps its inflated visibility.
        try {
            if (Latte.getConfigurator().getLatteConfigs().containsKey("app_open_app_store")
                    && (int) Latte.getConfiguration("app_open_app_store") == 1) {
                mNavigationView.getChildAt(INDEX_SHOP).setVisibility(View.VISIBLE);
                shopIsCurrentShow = true;
                getUserOrderNumber();
            } else {
                mNavigationView.getChildAt(INDEX_SHOP).setVisibility(View.GONE);
                shopIsCurrentShow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each page change checks the server for label popups for the new tab.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                checkLabelPop();
            }
        });
    }


    /**
     * Maps the current page to a popup show_position: home gives 1 (only while the home fragment's
     * isCheckMessage is false), slot 1 gives 2, store 3 and mine 4. The cart page asks for none.
     */
    public void checkLabelPop() {
        int currentItem = mViewPager2.getCurrentItem();
        if (currentItem == INDEX_INDEX) {//首页
            if (!mainIndexDelegate.isCheckMessage) {
                check(1);
            }
        } else if (currentItem == INDEX_SORT) {//分类
            check(2);
        } else if (currentItem == INDEX_SHOP) {//商城
            check(3);
        } else if (currentItem == INDEX_MINE) {//我的
            check(4);
        }
    }

    /**
     * Forces tab i's selected icon and text colour to colorStr and draws the child in the selected
     * state. Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
     * nothing here catches it.
     */
    private void itemDataSetByColor(int i, View inflate, String colorStr) {
        IconTextView itemIcon = (IconTextView) inflate.findViewById(R.id.main_menu_icon);
        AppCompatTextView itemText = (AppCompatTextView) inflate.findViewById(R.id.main_menu_text);
        ImageView itemLottie = (ImageView) inflate.findViewById(R.id.main_menu_lottie);
        BottomTabBean bottomTabBean = beans.get(i);
        bottomTabBean.setTextcolorselect(Color.parseColor(colorStr));
        bottomTabBean.setIconColorSelect(Color.parseColor(colorStr));
        itemIcon.setText(bottomTabBean.getIconTextSelect());
        itemIcon.setTextColor(bottomTabBean.getIconColorSelect());
        itemText.setText(bottomTabBean.getTitle());
        itemText.setTextColor(bottomTabBean.getTextcolorselect());
    }


    /**
     * Applies the stored tab_bar config to the beans. A page restyles a bean when its text equals
     * that bean's current title, copying colours, icon URLs and sizes; missing colours fall back
     * to the default resources. Slot 2 is then overwritten by the apply_shop_master page for
     * type-1 members or by the store page otherwise. Finally the current tab is clicked so onClick
     * redraws every child from the updated beans. A malformed colour string makes Color.parseColor
     * throw out of this method.
     */
    private void itemDataSetBySystemInit() {
        if (EmptyUtils.isNotEmpty(tabBarJson)) {
            JSONObject key_value = tabBarJson.getJSONObject("key_value");
            if (EmptyUtils.isNotEmpty(key_value)) {
                JSONArray pages = key_value.getJSONArray("pages");
                JSONObject slide_icon = key_value.getJSONObject("slide_icon");
                //首页、分类底部按钮上滑时的图标
                if (EmptyUtils.isNotEmpty(slide_icon)) {
                    home_top_slide = slide_icon.getString("home");
                    category_top_slide = slide_icon.getString("category");
                    homeWidth = slide_icon.getIntValue("homeWidth");
                    homeHeight = slide_icon.getIntValue("homeHeight");
                    categoryWidth = slide_icon.getIntValue("categoryWidth");
                    categoryHeight = slide_icon.getIntValue("categoryHeight");
                }
                // A missing pages array gives size 0, so only the final tab click runs.
                int size = pages == null ? 0 : pages.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = pages.getJSONObject(i);
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        String key = jsonObject.getString("key");
                        if ("short_video".equals(key)) {
                            mShortVideoIndex = 1;
                        }
                        String text = jsonObject.getString("text");
                        String color = jsonObject.getString("color");
                        String selectedColor = jsonObject.getString("selectedColor");
                        String icon = jsonObject.getString("icon");
                        String selectedIcon = jsonObject.getString("selectedIcon");
                        int iconWidth = EmptyUtils.isEmpty(jsonObject.getIntValue("iconWidth")) ? 0 : jsonObject.getIntValue("iconWidth");
                        int iconHeight = EmptyUtils.isEmpty(jsonObject.getIntValue("iconHeight")) ? 0 : jsonObject.getIntValue("iconHeight");
                        int selectedIconWidth = EmptyUtils.isEmpty(jsonObject.getIntValue("selectedIconWidth")) ? 0 : jsonObject.getIntValue("selectedIconWidth");
                        int selectedIconHeight = EmptyUtils.isEmpty(jsonObject.getIntValue("selectedIconHeight")) ? 0 : jsonObject.getIntValue("selectedIconHeight");
                        // Only a page whose text equals a tab's existing title restyles that tab.
                        // The first matching bean takes the page and the search stops, so a page
                        // restyles at most one tab this way.
                        if (beans.size() > 0) {
                            for (BottomTabBean bean : beans) {
                                String title = bean.getTitle().toString();
                                if (!EmptyUtils.isNotEmpty(title)) continue;
                                if (EmptyUtils.isNotEmpty(text)) {
                                    boolean equals = title.equals(text);
                                    if (equals) {
                                        bean.setTITLE(text);
                                        if (EmptyUtils.isNotEmpty(color)) {
                                            int parseColor = Color.parseColor(color);
                                            bean.setTextColorUnSelect(parseColor);
                                        } else {
                                            int parseColor = ContextCompat.getColor(this, R.color.ec_color_text_60646b);
                                            bean.setTextColorUnSelect(parseColor);
                                        }
                                        if (EmptyUtils.isNotEmpty(selectedColor)) {
                                            int parseColor = Color.parseColor(selectedColor);
                                            bean.setTextcolorselect(parseColor);
                                        } else {
                                            int parseColor = ContextCompat.getColor(this, R.color.ec_color_00a0e9);
                                            bean.setTextcolorselect(parseColor);
                                        }
                                        bean.system_icon_select = selectedIcon;
                                        bean.system_icon_un_select = icon;
                                        bean.iconWidth = iconWidth;
                                        bean.iconHeight = iconHeight;
                                        bean.selectedIconWidth = selectedIconWidth;
                                        bean.selectedIconHeight = selectedIconHeight;
                                        break;
                                    }
                                }
                            }
                        }
                        // The member type is read from the stored profile for each page, so the
                        // slot-2 choice below follows the last saved type, which getUserInfo
                        // updates.
                        memberType = getMemberType();
                        if (memberType == 1) {
                            is_store = 0;
                        } else {
                            is_store = 1;
                        }
                        if (memberType > 1) {
                            is_material = 1;
                        } else {
                            is_material = 0;
                        }
                        if (is_store == 0) {
                            // A page without a "key" matches neither slot-2 key and is
                            // skipped here.
                            if ("apply_shop_master".equals(key)) {
                                if (beans.size() > 0) {
                                    try {
                                        // Slot 2 takes this page's text as its title, the
                                        // apply-shop glyph pair, and its URLs and sizes. An error
                                        // here is caught per page, and the loop goes on to the
                                        // next page.
                                        BottomTabBean bean = beans.get(2);
                                        if (EmptyUtils.isNotEmpty(bean)) {
                                            String title = bean.getTitle().toString();
                                            bean.setTITLE(text);
                                            if (EmptyUtils.isNotEmpty(color)) {
                                                int parseColor = Color.parseColor(color);
                                                bean.setTextColorUnSelect(parseColor);
                                            } else {
                                                int parseColor = ContextCompat.getColor(this, R.color.ec_color_text_60646b);
                                                bean.setTextColorUnSelect(parseColor);
                                            }
                                            if (EmptyUtils.isNotEmpty(selectedColor)) {
                                                int parseColor = Color.parseColor(selectedColor);
                                                bean.setTextcolorselect(parseColor);
                                            } else {
                                                int parseColor = ContextCompat.getColor(this, R.color.ec_color_00a0e9);
                                                bean.setTextcolorselect(parseColor);
                                            }
                                            bean.setICON_TEXT_SELECT("{icon-784}");
                                            bean.setICON_TEXT_UNSELECT("{icon-785}");
                                            bean.system_icon_select = selectedIcon;
                                            bean.system_icon_un_select = icon;
                                            bean.iconWidth = iconWidth;
                                            bean.iconHeight = iconHeight;
                                            bean.selectedIconWidth = selectedIconWidth;
                                            bean.selectedIconHeight = selectedIconHeight;
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (is_store == 1) {
                            // Same override as the branch above, for members whose type is not 1,
                            // using the store page and the store glyph pair.
                            if ("store".equals(key)) {
                                if (beans.size() > 0) {
                                    try {
                                        BottomTabBean bean = beans.get(2);
                                        if (EmptyUtils.isNotEmpty(bean)) {
                                            String title = bean.getTitle().toString();
                                            bean.setTITLE(text);
                                            if (EmptyUtils.isNotEmpty(color)) {
                                                int parseColor = Color.parseColor(color);
                                                bean.setTextColorUnSelect(parseColor);
                                            } else {
                                                int parseColor = ContextCompat.getColor(this, R.color.ec_color_text_60646b);
                                                bean.setTextColorUnSelect(parseColor);
                                            }
                                            if (EmptyUtils.isNotEmpty(selectedColor)) {
                                                int parseColor = Color.parseColor(selectedColor);
                                                bean.setTextcolorselect(parseColor);
                                            } else {
                                                int parseColor = ContextCompat.getColor(this, R.color.ec_color_00a0e9);
                                                bean.setTextcolorselect(parseColor);
                                            }
                                            bean.setICON_TEXT_SELECT("{icon-7bd}");
                                            bean.setICON_TEXT_UNSELECT("{icon-7be}");
                                            bean.system_icon_select = selectedIcon;
                                            bean.system_icon_un_select = icon;
                                            bean.iconWidth = iconWidth;
                                            bean.iconHeight = iconHeight;
                                            bean.selectedIconWidth = selectedIconWidth;
                                            bean.selectedIconHeight = selectedIconHeight;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Clicking the current child runs onClick, which redraws every tab from the beans. It
            // also posts the navigation events and sets the same page again. This runs only when
            // tabBarJson is non-empty.
            mNavigationView.getChildAt(mCurrentIndex).performClick();
        }
    }

    /**
     * Draws bar child i as selected when i equals mCurrentIndex, otherwise as unselected. A
     * configured image URL replaces the icon-font glyph. The selected state uses the selected URL,
     * or the unselected one if only that is set. Glyph and text colours come from the bean in both
     * states, and the animation view is hidden in every case.
     */
    private void itemDataSet(int i, View inflate) {

        IconTextView itemIcon = (IconTextView) inflate.findViewById(R.id.main_menu_icon);
        AppCompatTextView itemText = (AppCompatTextView) inflate.findViewById(R.id.main_menu_text);
        ImageView itemImg = (ImageView) inflate.findViewById(R.id.main_menu_img);

        ImageView itemLottie = (ImageView) inflate.findViewById(R.id.main_menu_lottie);
        BottomTabBean bean = beans.get(i);
        // Slot 1 gets a black system navigation bar and no divider; every other tab gets a white
        // bar with the divider visible. setNavigationBarColor needs API 21, hence the version
        // check.
        if (i == mCurrentIndex) {
            if (i == 1) {
                splitView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.this, R.color.comm_black));
                }
            } else {
                splitView.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.this, R.color.comm_white));
                }
            }
            bean.setCheck(true);
            String iconUrl = "";
            if (EmptyUtils.isNotEmpty(bean.system_icon_select)) {
                iconUrl = bean.system_icon_select;
            } else if (EmptyUtils.isNotEmpty(bean.system_icon_un_select)) {
                iconUrl = bean.system_icon_un_select;
            }
            int iWidths = bean.selectedIconWidth;
            int iHeights = bean.selectedIconHeight;
            if (EmptyUtils.isNotEmpty(iconUrl)) {
                itemImg.setVisibility(View.VISIBLE);
                itemIcon.setVisibility(View.GONE);
                // With both configured sizes, height is fixed at 25pt and width is scaled to keep
                // the aspect ratio. If 25pt is 75 px, width 120 and height 60 give 75 * 120 / 60 =
                // 150 px. Multiplying before dividing keeps the integer result from truncating
                // early. Without sizes, the image is bounded to a 22pt square.
                if (iWidths != 0 && iHeights != 0) {
                    // The scaled load is skipped while the adapter has no pages.
                    if (mAdapter != null && mAdapter.getItemCount() != 0) {
                        int pt36 = AutoSizeUtils.pt2px(mContext, 25);
                        int pt = pt36 * iWidths / (iHeights);
                        ImageShowUtils.load(mContext, itemImg, iconUrl,
                                new RequestOptions()
                                        .format(DecodeFormat.PREFER_ARGB_8888)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .override(pt, pt36)
                        );
                    }
                } else {
                    ImageShowUtils.load(mContext, itemImg, iconUrl, new RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(AutoSizeUtils.pt2px(mContext, 22)));
                }
            } else {
                itemIcon.setVisibility(View.VISIBLE);
                itemImg.setVisibility(View.GONE);
            }
            itemText.setVisibility(View.VISIBLE);
            itemIcon.setText(bean.getIconTextSelect());
            itemIcon.setTextColor(bean.getIconColorSelect());
            itemText.setText(bean.getTitle());
            itemText.setTextColor(bean.getTextcolorselect());

        } else {
            // The unselected state uses only the unselected URL; when it is empty, the glyph is
            // shown instead.
            bean.setCheck(false);
            String iconUrl = "";
            if (EmptyUtils.isNotEmpty(bean.system_icon_un_select)) {
                iconUrl = bean.system_icon_un_select;
            }
            int iWidths = bean.iconWidth;
            int iHeights = bean.iconHeight;
            if (EmptyUtils.isNotEmpty(iconUrl)) {
                itemImg.setVisibility(View.VISIBLE);
                itemIcon.setVisibility(View.GONE);
                // Same sizing as the selected branch, but using the unselected width and height.
                if (iWidths != 0 && iHeights != 0) {
                    if (mAdapter != null && mAdapter.getItemCount() != 0) {
                        int pt36 = AutoSizeUtils.pt2px(mContext, 25);
                        int pt = pt36 * iWidths / (iHeights);
                        ImageShowUtils.load(mContext, itemImg, iconUrl,
                                new RequestOptions()
                                        .format(DecodeFormat.PREFER_ARGB_8888)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .override(pt, pt36)
                        );
                    }
                } else {
                    ImageShowUtils.load(mContext, itemImg, iconUrl,
                            new RequestOptions()
                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .override(AutoSizeUtils.pt2px(mContext, 22)));
                }
            } else {
                itemIcon.setVisibility(View.VISIBLE);
                itemImg.setVisibility(View.GONE);
            }
            itemText.setVisibility(View.VISIBLE);
            itemIcon.setText(bean.getIconTextUnSelect());
            itemIcon.setTextColor(bean.getIconColorUnSelect());
            itemText.setText(bean.getTitle());
            itemText.setTextColor(bean.getTextColorUnSelect());
        }
        itemLottie.setVisibility(View.GONE);
        Log.d("TAG", "itemDataSet: ");
    }


    /**
     * Shows the store tab and clicks home, so the bar and page reset to tab 0.
     */
    private void addShop() {
        mNavigationView.getChildAt(INDEX_SHOP).setVisibility(View.VISIBLE);
        mNavigationView.getChildAt(0).performClick();
        shopIsCurrentShow = true;
    }

    /**
     * Shows slot 1 and clicks the home tab.
     */
    private void addMaterial() {
        mNavigationView.getChildAt(INDEX_SORT).setVisibility(View.VISIBLE);
        mNavigationView.getChildAt(0).performClick();
        shopIsCurrentShow = true;
    }

    /**
     * Hides the store tab. If it was the selected tab, home is clicked so the pager does not stay
     * on a hidden page.
     */
    private void removeShop() {
        mNavigationView.getChildAt(INDEX_SHOP).setVisibility(View.GONE);
        shopIsCurrentShow = false;
        if (INDEX_SHOP ==
                mCurrentIndex) {
            mNavigationView.getChildAt(0).performClick();
        }
    }


    /**
     * The tag set in initView is the tab index. Scroll events are posted first. Then the page
     * changes without animation, every child is redrawn, and opening mine or store clears that
     * tab's dot badge.
     */
    @Override
    public void onClick(View v) {
        int i = (int) v.getTag();
        srollToTopByIndex(v, i);
        srollTopBySortV2(v, i);
        // Members with is_material 1 get a material-refresh event on every slot-1 tap.
        if (is_material == 1) {
            if (i == 1) {
                EventBus.getDefault().post(new MessageEvent("action_frobid_fresh_material", i));
            }
        }
        mViewPager2.setCurrentItem(i, false);
        mCurrentIndex = i;
        if (mNavigationView != null) {
            int count = mNavigationView.getChildCount();
            for (int j = 0; j < count; j++) {
                ConstraintLayout layout = (ConstraintLayout) mNavigationView.getChildAt(j);
                itemDataSet(j, layout);
            }
        }
        Log.d("TAG", "onClick: " + i);
        try {
            if (mCurrentIndex == INDEX_MINE) {
                // The badge is the layoutItem inside the tab child, as showShopperNumber reads it.
                BGABadgeLinearLayoutCompat view = mNavigationView.getChildAt(INDEX_MINE).findViewById(R.id.layoutItem);
                view.hiddenBadge();
            }
            if (mCurrentIndex == INDEX_SHOP) {
                try {
                    BGABadgeLinearLayoutCompat view = mNavigationView.getChildAt(INDEX_SHOP).findViewById(R.id.layoutItem);
                    view.hiddenBadge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts home taps. Any other tab resets the count to 0 and posts click_navigation. A home tap
     * after that makes it 1 and posts click_navigation, and a second home tap makes it 2 and posts
     * click_top. The count starts at 1, so the very first home tap already posts click_top.
     */
    private void srollToTopByIndex(View v, int i) {
        if (i == 0) {
            main_index_count++;
            if (main_index_count > 1) {
                EventBus.getDefault().post(new MessageEvent("click_top", i));
            } else {
                EventBus.getDefault().post(new MessageEvent("click_navigation", i));
            }
        } else {
            EventBus.getDefault().post(new MessageEvent("click_navigation", i));
            main_index_count = 0;
        }
    }

    /**
     * Each slot-1 tap posts click_top, without any tap counting.
     */
    private void srollTopBySortV2(View v, int i) {
        if (i == 1) {
            EventBus.getDefault().post(new MessageEvent("click_top", i));
        }
    }

    /**
     * Same counting as srollToTopByIndex, applied to slot 1 with main_sort_count.
     */
    private void srollToTopBySort(View v, int i) {
        if (i == 1) {
            main_sort_count++;
            if (main_sort_count > 1) {
                EventBus.getDefault().post(new MessageEvent("click_top", i));
            } else {
                EventBus.getDefault().post(new MessageEvent("click_navigation", i));
            }
        } else {
            EventBus.getDefault().post(new MessageEvent("click_navigation", i));
            main_sort_count = 0;
        }
    }

    /**
     * Sets dot badges from menu-status: data.store.is_new of 1 dots the store tab, and
     * data.my.is_new of 1 dots mine. When only mine is dotted, its horizontal margin becomes 30pt,
     * converted to px and then back to dp for the badge helper.
     */
    private void showShopperNumber() {
        Call call = RestClient.builder()
                .url("v1/member/menu-status")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        object = object.getJSONObject("data");
                        JSONObject myObject = object.getJSONObject("my");
                        // is_new is compared with 1, so a missing field reads as 0 and hides that
                        // dot.
                        boolean my_is_point = myObject.getIntValue("is_new") == 1;
                        JSONObject storeObject = object.getJSONObject("store");
                        boolean store_is_point = storeObject.getIntValue("is_new") == 1;
                        ConstraintLayout constraintLayout = (ConstraintLayout) mNavigationView.getChildAt(INDEX_SHOP);

                        BGABadgeLinearLayoutCompat view = (BGABadgeLinearLayoutCompat) constraintLayout.findViewById(R.id.layoutItem);
                        ConstraintLayout constraintLayout_mine = (ConstraintLayout) mNavigationView.getChildAt(INDEX_MINE);
                        BGABadgeLinearLayoutCompat view_mine = (BGABadgeLinearLayoutCompat) constraintLayout_mine.findViewById(R.id.layoutItem);
                        if (store_is_point) {
                            view.showCirclePointBadge();
                        } else {
                            view.hiddenBadge();
                        }
                        if (my_is_point) {
                            if (!store_is_point) {
                                int off = 30;
                                off = AutoSizeUtils.pt2px(mContext, off);
                                view_mine.getBadgeViewHelper().setBadgeHorizontalMarginDp(px2dip(mContext, off * 1f));
                            }
                            view_mine.showCirclePointBadge();
                        } else {
                            view_mine.hiddenBadge();
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Posts the cart count as cart_num_sort and shows it on the cart tab's badge: 5 shows "5", 99
     * shows "99", 120 shows "99+", and 0 or less hides the badge.
     */
    private void getCartNumber() {
        Call call = RestClient.builder()
                .url("v1/member/cart-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);

                        // getIntValue gives 0 for a missing data field, which hides the badge.
                        int count = object.getIntValue("data");
                        EventBus.getDefault().post(new MessageEvent("cart_num_sort", count));
                        ConstraintLayout constraintLayout = (ConstraintLayout) mNavigationView.getChildAt(INDEX_SHOP_CART);

                        BGABadgeLinearLayoutCompat view = (BGABadgeLinearLayoutCompat) constraintLayout.findViewById(R.id.layoutItem);
                        if (count > 0) {
                            String badgeText = "99+";
                            if (count <= 99) {
                                badgeText = String.valueOf(count);
                            }
                            view.showTextBadge(badgeText);
                        } else {
                            view.hiddenBadge();
                        }

                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * The subscription is sticky, so a pay_success posted before this activity registered is still
     * delivered. It opens WXPayEntryActivity with the finish extra set.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventSticky(MessageEvent event) {
        if (event.getAction().equals("pay_success")) {
            Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("finish", "finish");
            startActivity(intent);
        }
    }


    /**
     * Dispatches app-wide actions after the base handler runs. black_frame drawing is turned off
     * for every event, before the switch.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        String action = event.getAction();
        if (black_frame != null) black_frame.setDraw(false);
        switch (event.getAction()) {
            case "pay_success": {
                //  微信支付成功，关闭支付页面
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                intent.putExtra("finish", "finish");
                startActivity(intent);
                break;
            }
            case "main_bottombar_visibility": {
                // data must be a Boolean; any other type throws ClassCastException out of this
                // handler.
                boolean visible = (boolean) event.getData();
                setBottomBarVisibility(visible);
                break;
            }
            // Hides the bar after a scroll. If dy is within the bar's 49pt height and the bar is
            // visible, a 100 ms slide-out plays and hides the bar when it ends; a larger dy hides
            // it at once. For example, with 49pt at 147 px, dy 100 animates and dy 200 hides
            // directly. isStart is a new local array, so each event starts with false.
            case "main_bottombar_visibility_and_dy": {
                CmBean bean = (CmBean) event.getData();
                boolean visible = bean.isVis;
                int dy = bean.dy;
                int height = AutoSizeUtils.pt2px(mContext, 49);
                boolean[] isStart = {false};
                if (dy <= height && !isStart[0]) {
                    Animation translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.cm_scroll_out);
                    translateAnimation.setDuration(100L);
                    translateAnimation.setFillAfter(false);
                    translateAnimation.setFillBefore(false);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            isStart[0] = true;
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isStart[0] = false;
                            setBottomBarVisibility(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    if (mNavigationView.getVisibility() == View.VISIBLE)
                        mNavigationView.startAnimation(translateAnimation);
                } else {
                    if (!isStart[0]) {
                        setBottomBarVisibility(false);
                    }
                }
                break;
            }
            case "main_bottombar_visibility_onresume": {
                break;
            }
            case "background_to_foreground": {
                getSystemInit(false);

                break;
            }
            // Clicks home, calls ActivityUtils.finishAllActivities with MainActivity.class, and
            // clears the push alias if one is set. Then it clears the tab badges and hides slot 1.
            case "logout": {
                try {
                    mNavigationView.getChildAt(INDEX_INDEX).performClick();
                    ActivityUtils.getInstance().getCurrentActivity();
                    ActivityUtils.getInstance().finishAllActivities(MainActivity.class);
                    isSigning = false;
                    if (!TextUtils.isEmpty(AccountManager.getPushAlias())) {
                        AccountManager.setPushAlias("");
                        JPushInterface.deleteAlias(mContext,
                                (int) (System.currentTimeMillis() / 1000));
                    }
                    hideBGA();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "sign_in_status_msg": {
                // Code 40009: the account is barred; its notice signs the member out.
                ARouter.getInstance().build("/mine/account/violation").withString("msg", (String) event.getData()).navigation();
                break;
            }
            // isSigning lets only the first token-expiry event clear the alias and live token and
            // open sign-in. Later ones are ignored until a sign_in, main_index or main_index_sort
            // event resets the flag.
            case "logout_token": {
                if (!isSigning) {
                    if (!TextUtils.isEmpty(AccountManager.getPushAlias())) {
                        AccountManager.setPushAlias("");
                        JPushInterface.deleteAlias(mContext,
                                (int) (System.currentTimeMillis() / 1000));
                    }
                    if (!TextUtils.isEmpty(LattePreference.getCustomAppProfile("liveToken"))) {
                        LattePreference.addCustomAppProfile("liveToken", "");
                    }
                    hideBGA();
                    NavigationUtil.nagationToSign(null, 0);
                    isSigning = true;
                }
                break;
            }
            // Clears the live token and reloads the cached user id and name from the database.
            case "live_logout_token": {
                LatteLogger.d("live_logout_token");
                if (!TextUtils.isEmpty(LattePreference.getCustomAppProfile("liveToken"))) {
                    LattePreference.addCustomAppProfile("liveToken", "");
                }
                initDataBaseMannager();
                break;
            }
            case "vip_success": {
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                intent.putExtra("finish", "finish");
                startActivity(intent);
                break;
            }
            case "balance_success": {
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                intent.putExtra("finish", "finish");
                startActivity(intent);
                break;
            }
            // Finishes ELoginActivity through ExampleApp. If another activity is on top, it calls
            // ActivityUtils.finishAllActivities with MainActivity.class. It then clicks the tab
            // given as data unless that is -1; callOnClick calls onClick directly.
            case "main_index": {
                ExampleApp.app();
                ExampleApp.finish(ELoginActivity.class);
                Activity currentActivity = ActivityUtils.getInstance().getCurrentActivity();
                int main_index = (int) event.getData();
                if (!(currentActivity instanceof MainActivity)) {
                    ActivityUtils.getInstance().finishAllActivities(MainActivity.class);
                }
                main_index = (int) event.getData();
                if (main_index != -1) {
                    mNavigationView.getChildAt(main_index).callOnClick();
                }
                isSigning = false;
                break;
            }
            // Like main_index, but the Navigation payload also carries a uuid, which is handed to
            // sortV2Delegate before the tab is clicked. A null payload only resets isSigning.
            case "main_index_sort": {
                ExampleApp.app();
                ExampleApp.finish(ELoginActivity.class);
                Activity currentActivity = ActivityUtils.getInstance().getCurrentActivity();
                Navigation navigation = (Navigation) event.getData();
                if (!(currentActivity instanceof MainActivity)) {
                    ActivityUtils.getInstance().finishAllActivities(MainActivity.class);
                }
                if (EmptyUtils.isNotEmpty(navigation)) {
                    int main_index = navigation.main_index;
                    s_uuid = navigation.uuid;
                    if (main_index != -1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 2000);
                        if (null != sortV2Delegate) {
                            sortV2Delegate.uuid = s_uuid;
                        }
                        mNavigationView.getChildAt(main_index).callOnClick();
                    }
                }
                isSigning = false;
                break;
            }
            // Opens the classification page at the item index given as data.
            case "sort": {
                int index = (int) event.getData();
                ARouter.getInstance().build("/pages/classification/classification")
                        .withInt("activeItem", index)
                        .navigation();
                break;
            }
            // Redraws the bar for the new member, cancels the quick login, finishes ELoginActivity
            // and marks the cart count for fetching on the next resume. After one second, the push
            // alias from AccountManager is set and the push tags are fetched. Clock-in, dot
            // badges, member info and message counts are requested right away.
            case "sign_in": {
                itemDataSetBySystemInit();
                isSigning = false;
                GYManager.getInstance().cancelELogin();
                ExampleApp.app();
                ExampleApp.finish(ELoginActivity.class);
                //  设置推送 alias
                isRefresh = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String token = AccountManager.getPushAlias();
                        JPushInterface.setAlias(mContext,
                                (int) (System.currentTimeMillis() / 1000), token);
                        messageTag();
                    }
                }, 1000);
                //  打卡
                sign();
                showShopperNumber();
                getUserInfo();
                getMessageTable();
                break;
            }
            // Both cart actions fetch the count again.
            case "cart_num":
            case "shop_cart_all_change": {
                getCartNumber();
                break;
            }
            case "USER_TYPE_CHANGE": {
                getUserOrderNumber();
                break;
            }
            case "user_tab_color_index_0": {
                if (mCurrentIndex == 0) {
                    int childCount = mNavigationView.getChildCount();
                    String s = (String) event.getData();
                    if (childCount > 0) {
                        ConstraintLayout itemDataTab0 = (ConstraintLayout) mNavigationView.getChildAt(0);
                        EmptyUtils.isNotEmpty(s);
                    }
                }
                break;
            }
            // Reapplies the stored tab_bar config without fetching it again.
            case "tag_change_by_tg": {
                itemDataSetBySystemInit();
                break;
            }
        }
    }

    /**
     * 设置底部导航栏是否可见
     *
     * @param visibility true 显示，false 隐藏
     */
    public void setBottomBarVisibility(boolean visibility) {
        // Hiding uses GONE, which removes the bar from layout rather than leaving an empty space.
        mNavigationView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * When getCanTop is true and tab i is selected, shows tab i's back-to-top image instead of its
     * text and icon image; otherwise text and image come back. It first resets one other tab to
     * text: i 0 resets tab 1, and any other i resets tab 0. The image loads only while tab 0 or 1
     * is selected. It uses the configured slide image at its configured size, or a 36pt square if
     * a size is 0, or else the built-in move-to-top drawable as background.
     */
    public void refreshTabUi(Integer i, Boolean getCanTop) {
        if (0 == i) {
            View iconView_1 = mNavigationView.getChildAt(1);
            View item_lottie_1 = iconView_1.findViewById(R.id.main_menu_lottie);
            View item_text_1 = iconView_1.findViewById(R.id.main_menu_text);
            item_lottie_1.setVisibility(View.GONE);
            item_text_1.setVisibility(View.VISIBLE);
        } else {
            View iconView_1 = mNavigationView.getChildAt(0);
            View item_lottie_1 = iconView_1.findViewById(R.id.main_menu_lottie);
            View item_text_1 = iconView_1.findViewById(R.id.main_menu_text);
            item_lottie_1.setVisibility(View.GONE);
            item_text_1.setVisibility(View.VISIBLE);
        }

        View iconView = mNavigationView.getChildAt(i);
        View item_lottie = iconView.findViewById(R.id.main_menu_lottie);
        View item_text = iconView.findViewById(R.id.main_menu_text);
        View img_text = iconView.findViewById(R.id.main_menu_img);
        if (getCanTop && mCurrentIndex == i) {
            item_lottie.setVisibility(View.VISIBLE);
            item_text.setVisibility(View.GONE);
            img_text.setVisibility(View.GONE);
        } else {
            item_lottie.setVisibility(View.GONE);
            item_text.setVisibility(View.VISIBLE);
            img_text.setVisibility(View.VISIBLE);
        }
        if (mCurrentIndex == 1){
            if (EmptyUtils.isNotEmpty(category_top_slide)){
                if (categoryWidth != 0 && categoryHeight != 0) {
                    ImageShowUtils.load(mContext, (ImageView) item_lottie, category_top_slide, new RequestOptions()
                            .override(categoryWidth,categoryHeight));
                }else {
                    ImageShowUtils.load(mContext, (ImageView) item_lottie, category_top_slide, new RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(AutoSizeUtils.pt2px(mContext, 36)));
                }
                item_lottie.setBackground(null);
            }else {
                item_lottie.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_move_to_top));
            }
        }else if (mCurrentIndex == 0) {
            if (EmptyUtils.isNotEmpty(home_top_slide)){
                if (homeHeight != 0 && homeWidth != 0) {
                    ImageShowUtils.load(mContext, (ImageView) item_lottie, home_top_slide, new RequestOptions()
                            .override(homeWidth,homeHeight));
                }else {
                    ImageShowUtils.load(mContext, (ImageView) item_lottie, home_top_slide, new RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(AutoSizeUtils.pt2px(mContext, 36)));
                }

                item_lottie.setBackground(null);
            }else {
                item_lottie.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_move_to_top));
            }
        }

    }

    /**
     * Fetches the user's push tag string and registers it with JPush as a one-element set. The
     * sequence number is the current Unix time in seconds.
     */
    private void messageTag() {
        RestClient.builder()
                .url("v1/message/get-tag")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        String tag = object.getString("data");
                        Set<String> set = new HashSet<>();
                        set.add(tag);
                        JPushInterface.setTags(mContext,
                                (int) (System.currentTimeMillis() / 1000),
                                set);
                    }
                })
                .build()
                .get();
    }


    /**
     * Clears the cart badge, then the store badge if the store tab is shown or the mine badge if
     * it is not, and hides slot 1. The cart lookup sits outside the try, so a missing cart child
     * throws to the caller.
     */
    private void hideBGA() {
        ConstraintLayout constraintLayout = (ConstraintLayout) mNavigationView.getChildAt(INDEX_SHOP_CART);
        BGABadgeLinearLayoutCompat view = (BGABadgeLinearLayoutCompat) constraintLayout.findViewById(R.id.layoutItem);
        view.hiddenBadge();
        try {
            if (shopIsCurrentShow) {
                ConstraintLayout constraintLayout_store = (ConstraintLayout) mNavigationView.getChildAt(INDEX_SHOP);
                BGABadgeLinearLayoutCompat view_store = (BGABadgeLinearLayoutCompat) constraintLayout_store.findViewById(R.id.layoutItem);
                view_store.hiddenBadge();
            } else {
                ConstraintLayout constraintLayout_mine = (ConstraintLayout) mNavigationView.getChildAt(INDEX_MINE);
                BGABadgeLinearLayoutCompat view_mine = (BGABadgeLinearLayoutCompat) constraintLayout_mine.findViewById(R.id.layoutItem);
                view_mine.hiddenBadge();
            }
            mNavigationView.getChildAt(INDEX_SORT).setVisibility(View.GONE);
            materialIsCurrentShow = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call reapplies AutoSize's global density to the base Resources, so dimensions stay
     * adapted even if something resets the display metrics.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_main2;
    }

    /**
     * Back first leaves full-screen video. Otherwise, two presses within 2000 ms clear
     * shop_community_dot and finish the app. A press at 0 ms followed by one at 1500 ms exits; a
     * second press at 2500 ms only shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        try {
            //返回键退出全屏
            if (mContext != null && GSYVideoManager.backFromWindowFull(mContext)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            Latte.getConfigurator().getLatteConfigs().put("shop_community_dot", "");
            ExampleApp.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(getApplicationContext(), "再触摸一次返回键退出" + Latte.getApplicationContext().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Caches the stored user id and name. A missing profile is printed, and the fields keep their
     * old values.
     */
    private void initDataBaseMannager() {
        try {
            UserProfile userInfo = DataBaseUtil.getUserInfo();
            userId = userInfo.getUserId();
            userName = userInfo.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the member type from the stored profile, which getUserInfo keeps in line with the
     * server.
     */
    private int getMemberType() {
        int type = DataBaseUtil.getMemberType();
        return type;
    }

    /**
     * Returns false and does nothing; both Intent handlers call it after dealPush.
     */
    public boolean pushClick(Intent intent) {
        return false;
    }

    /**
     * Posts the daily clock-in with is_pop_up 0 as a raw body. The success and error handlers are
     * empty, so the result is ignored.
     */
    public void sign() {
        RestClient.builder()
                .url("v1/clock-in/sign")
                .params("is_pop_up", 0)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .postRaw();
    }

    /**
     * If general_show_apply_store is 0, the shop tab is hidden. Any other value shows it. The
     * member's flag counts only while the store is switched on (app_open_app_store 1).
     */
    private void getUserOrderNumber() {
        // Integer.valueOf(1).equals returns false for a missing key or a non-Integer value, so no
        // request is made then.
        if (!Integer.valueOf(1).equals(Latte.getConfigurator().getLatteConfigs().get("app_open_app_store"))) return;
        RestClient.builder()
                .url("v1/member/ext-stat")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            int store_verify_status = jsonObject.getIntValue("general_show_apply_store");
                            // addShop and removeShop run only on a change of state, so repeated
                            // checks do not keep jumping back to the home tab.
                            if (store_verify_status == 0) {
                                if (shopIsCurrentShow) removeShop();
                            } else {
                                if (!shopIsCurrentShow) addShop();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .get();
    }

    /**
     * 获取系统配置 包含域名
     *
     * @param isUpdate 是否刷新底部导航
     */
    private void getSystemInit(boolean isUpdate) {
        // Stores the server config: API host, share hosts, store switch, stat hosts, contact and
        // IM settings, and payment client fields go into the configurator and app preferences.
        // When isUpdate is true, the tab_bar block then restyles the bar.
        RestClient.builder()
                .url("v1/index/init-system")
                .params("shop_master_apply", 1)
                .success(response -> {
                    try {
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        String latteHost = object.getString("domain_name");
                        String shareHost = object.getString("h5_domain_name");
                        String shareHostRisk = object.getString("act_share_domain_name");
                        if (!TextUtils.isEmpty(shareHost)) {
                            shareHost += "/";
                        }
                        if (!TextUtils.isEmpty(latteHost)) {
                            // The REST base URL is rebuilt right after the host changes, so later
                            // requests use the new domain.
                            Latte.getConfigurator().withApiHost(latteHost + "/");
                            RestCreator.setNewBaseUrl();
                        }
                        if (!TextUtils.isEmpty(shareHostRisk)) {
                            shareHostRisk += "/";
                        }
                        //  是否开启店铺
                        int open = object.getIntValue("is_open_app_store");
                        Latte.getConfigurator().withOpenAppStore(open);
                        // Store off hides the store tab; store on asks ext-stat whether this
                        // member should see it.
                        if (open == 0) {
                            if (shopIsCurrentShow) removeShop();
                        } else {
                            getUserOrderNumber();
                        }
                        //  客服热线
                        String serviceHost = object.getString("customer_service_phone");
                        //  售后服务热线
                        String afterSaleServiceHost = object.getString("sale_after_service_phone");
                        //  客服工作时间
                        String serviceTime = object.getString("customer_service_time");
                        //  是否开启埋点
                        int is_open_stat = object.getIntValue("is_open_stat");
                        Latte.getConfigurator().withOpenStat(is_open_stat);
                        String stat_domain_name;
                        // Each stat host gets a trailing slash when its flag is 1; any other value
                        // stores an empty host.
                        if (is_open_stat == 1) {
                            //  埋点域名
                            stat_domain_name = object.getString("stat_domain_name");
                            Latte.getConfigurator().withStatHost(stat_domain_name + "/");
                        } else {
                            Latte.getConfigurator().withStatHost("");
                        }

                        int stat2_is_open = object.getIntValue("stat2_is_open");
                        if (stat2_is_open == 1) {
                            stat_domain_name = object.getString("stat2_domain_name");
                            Latte.getConfigurator().withStat2Host(stat_domain_name + "/");
                        } else {
                            Latte.getConfigurator().withStat2Host("");
                        }

                        //  分享方式 是直接分享还是显示二维码
                        String share_type = object.getString("share_type");
                        //  展示原价和会员价
                        int show_list_price = object.getIntValue("show_list_price");
                        //  推广是否需要库存
                        int stock_number = object.getIntValue("stock_number");
                        //  首页轮播是否自动播放
                        int banner_auto_play = object.getIntValue("banner_auto_play");
                        //  即时通讯开关
                        int im_switch = object.getIntValue("switch_im");
                        //  即时通讯h5页面
                        String im_switch_url = object.getString("switch_im_url");
                        String im_switch_corpid = object.getString("switch_im_corpid");
                        //  信用账期有效日
                        String credit_order_pay_day = object.getString("credit_order_pay_day");
                        String chat_server_domain_name = object.getString("chat_server_domain_name");

                        JSONObject colour = object.getJSONObject("colour");
                        JSONObject content = object.getJSONObject("content");
                        String appid = "", appsecret = "", mchno = "";
                        // tab_bar is read in the same try as client_config. An exception there,
                        // such as a missing client_config, keeps the previous tabBarJson, and any
                        // payment fields not yet read stay empty.
                        try {
                            JSONObject clientConfig = object.getJSONObject("client_config");
                            appid = clientConfig.getString("app_id");
                            appsecret = clientConfig.getString("app_secret");
                            mchno = clientConfig.getString("mch_no");
                            //底部导航配置
                            tabBarJson = object.getJSONObject("tab_bar");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // colour and content are serialised with toJSONString. If either is
                        // absent, the outer catch ends this handler, which skips the bar refresh
                        // and the stat restart.
                        LattePreference.getAppPreference()
                                .edit()
                                .putString("share_img", object.getString("share_img"))
                                .putString("share_title", object.getString("share_title"))
                                .putString("share_content", object.getString("share_content"))
                                .putString("pay_success_image",object.getString("order_pay_img"))
                                .putString("share_type", share_type)
                                .putInt("stock_number", stock_number)
                                .putString("service_phone", serviceHost)
                                .putString("after_service_phone", afterSaleServiceHost)
                                .putString("service_time", serviceTime)
                                .putString("app_share_host", shareHost)
                                .putString("app_share_host_risk", shareHostRisk)
                                .putInt("app_banner_auto_play", banner_auto_play)
                                .putInt("app_im_switch", im_switch)
                                .putString("app_im_switch_url", im_switch_url)
                                .putString("app_im_switch_corpid", im_switch_corpid)
                                .putString("app_im_chat", chat_server_domain_name)
                                .putInt("show_list_price", show_list_price)
                                .putString("appid", appid)
                                .putString("appsecret", appsecret)
                                .putString("mchno", mchno)
                                .putString("pei_gen_style_special", colour.toJSONString())
                                .putString("pei_gen_style_special_goods_param", content.toJSONString())
                                .apply();


                        if (isUpdate) {
                            itemDataSetBySystemInit();
                        }
                        // The stat timer is restarted after each config load.
                        StatPostTime.getInstance().start();
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * Shows label popups for show_position one at a time. Windows are stored by list index. The
     * first opens at once, and each dismissal removes its own entry and opens index + 1. With
     * three: 0 shows, dismissing 0 shows 1, dismissing 1 shows 2, and dismissing 2 leaves the
     * array empty.
     */
    private void check(int show_position) {
        RestClient.builder()
                .url("v1/label/member-popup/check")
                .params("show_position", show_position)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = JSON.parseObject(response);
                            object = object.getJSONObject("data");
                            JSONArray jsonArray = object.getJSONArray("popup_img");

                            int size = jsonArray == null ? 0 : jsonArray.size();
                            // SparseArray keys stay fixed after removals, so get(index + 1) still
                            // finds the next window after earlier ones are removed.
                            SparseArray<IndexLabelWindow> couponPops = new SparseArray<>();
                            for (int i = 0; i < size; i++) {
                                JSONObject indexDataBean = jsonArray.getJSONObject(i);
                                String show_img = indexDataBean.getString("show_img");
                                String id = indexDataBean.getString("id");
                                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                                multipleItemEntity.setField(CommonOb.CommonFields.LINKTYPE, indexDataBean.getString("link_type"))
                                        .setField(CommonOb.MultipleFields.ID, id)
                                        .setField(CommonOb.CommonFields.TEXT, indexDataBean.getString("link_desc"))
                                        .setField(CommonOb.CommonFields.LINKPARAMS, indexDataBean.getString("link_params"));


                                IndexLabelWindow window = new IndexLabelWindow(mContext, show_img, multipleItemEntity, show_position, i);
                                window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        int index = window.getIndex();
                                        couponPops.remove(index);
                                        if (couponPops.size() > 0) {
                                            // 依次弹出下一个
                                            index++;
                                            IndexLabelWindow w = couponPops.get(index);
                                            if (w != null) w.showPopupWindow();
                                        }
                                    }
                                });

                                // Only the first window opens here; the rest wait for the dismiss
                                // chain.
                                if (i == 0) {
                                    window.showPopupWindow();
                                }


                                couponPops.put(i, window);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .build()
                .get();
    }
}
