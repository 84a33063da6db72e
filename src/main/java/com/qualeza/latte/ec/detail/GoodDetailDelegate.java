package com.qualeza.latte.ec.detail;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.daasuu.bl.BubbleLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.activity.adapter.PTDetialDataConvert;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.bean.SkuDataBean;
import com.qualeza.latte.ec.config.StatusViewLayout;
import com.qualeza.latte.ec.good.GoodStandardMixPop;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.FloatPlayerView;
import com.qualeza.latte.ec.widget.GoodDetailSharePop;
import com.qualeza.latte.ec.widget.PgChooseAddressPop;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.ServiceGoods;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.widget.BottomDialog;
import com.qualeza.latte.util.Rxtimer;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.TimeUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.util.EmptyUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.GoodMedicineObject;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.config.trace.ShareTraceUtil;
import com.qualeza.latte.ec.widget.GoodDetailParamPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import razerdp.basepopup.BasePopupWindow;
import retrofit2.Call;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.widget.GoodDetailBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;
import org.json.JSONException;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ConfigTab;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import android.content.res.Resources;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import com.qualeza.latte.ec.widget.floatUtil.FloatWindow;
import com.qualeza.latte.ui.base.ShareTopObject;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.ypx.imagepicker.utils.PStatusBarUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import cn.jpush.android.api.JPushInterface;
import com.GSYExoHttpDataSourceFactory;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.StatPostTime;
import com.qualeza.latte.ec.config.GetuiYUtils;
import com.qualeza.latte.ec.widget.GoodGetMoreApplyPop;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.sunchen.netbus.NetStatusBus;
import java.io.File;
import jp.wasabeef.blurry.Blurry;
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.ComRadPop;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EncryptUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import permissions.dispatcher.PermissionRequest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import android.graphics.Point;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.widget.GoodCouponPop;
import com.qualeza.latte.ui.widget.LiveGSYVideoPlay;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.Mode;
import com.sunchen.netbus.type.NetType;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.webkit.WebChromeClient;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.PreSalePop;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import com.qualeza.latte.ec.main.dialog.WxShareStorePop;

/**
 * Product detail screen. Each successful detail response rebuilds the whole list, including the
 * adapter, the layout manager and the touch listener, so a pull-to-refresh or a reload starts from
 * a clean state instead of appending to the previous one.
 *
 *  商品详情
 *
 * Product detail screen. It implements TuanDoMemberPop.InnerLoaderMore so the group-buy member
 * popup can ask for its next page through getPTMember, and OnRefreshListener so the delayed
 * reloads below can call onRefresh.
 *
 * Product detail screen: refresh handling, collect toggling, and saving images and videos to
 * public storage.
 *
 * Product detail screen. The bottom bar (add-to-cart button, buy button, cart badge, credit line)
 * is laid out from mGoodType by showButtons(), and a pull to refresh reloads the page.
 *
 * Product detail screen. Its click handlers read the goodsType, mGoodType, platform_type and
 * sign-in state to choose between sharing, opening the standard (SKU) dialog, pre-sale, or opening
 * another screen through ARouter. It also acts as the loader for TuanDoMemberPop and as the
 * pull-to-refresh listener.
 */
public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    private static final String TAG = "Video info";
    /**
     * Given in milliseconds. It is not read by any method shown here.
     */
    private static final int DEFALUT_LEAVE_TIME = 2000;

    CoordinatorLayout.Behavior behavior;
    @BindView(R.id.iv_relation_video)
    ImageView mIvRelationView;
    @BindView(R2.id.layout_relation)
    View mLayoutRelation;
    @BindView(5468)
    IconTextView mTvReleationClose;
    @BindView(R.id.tv_relation_des)
    TextView mTvReleationDes;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(6279)
    ImageView ivPingAvatar;
    @BindView(8943)
    TextView tvPingName;
    @BindView(R2.id.click_sign)
    ImageView click_sign;

    @BindView(4648)
    ConstraintLayout click_ping;
    @BindView(9166)
    TextView tvText1;
    @BindView(9167)
    TextView tvText2;
    @BindView(R.id.layout_toolbar)
    View mLayoutToolbar;
    @BindView(R.id.id_splite_line)
    View splieLine;
    @BindView(R.id.layout_bottom)
    LinearLayoutCompat mLayoutBottom;

    @BindView(6529)
    ShapeLinearLayout mLayoutBuy;
    @BindView(6690)
    BubbleLayout layoutPing;
    @BindView(6739)
    BGABadgeLinearLayoutCompat mLayoutShoppingCart;
    @BindView(R.id.layout_service)
    BGABadgeLinearLayoutCompat layoutService;

    @BindView(6568)
    AppCompatTextView layoutDouTv;
    @BindView(8586)
    TextView tvCreitInfo;
    @BindView(R.id.layout_collect)
    LinearLayoutCompat mLayoutCollect;
    private ScheduledExecutorService scheduled;
    @BindView(R.id.layout_tabs)
    View mLayoutTabs;
    @BindView(R.id.layout_good)
    RelativeLayout mLayoutGood;
    @BindView(R.id.layout_detail)
    RelativeLayout mLayoutDetail;
    @BindView(R.id.layout_prasize)
    RelativeLayout mLayoutPrasize;
    @BindView(R.id.layout_material)
    RelativeLayout mLayoutMaterial;
    @BindView(R.id.layout_qa)
    RelativeLayout mLayoutQa;
    @BindView(5328)
    IconTextView mIconCollect;
    @BindView(8543)
    AppCompatTextView mTvCollect;
    @BindView(R.id.tv_good)
    AppCompatTextView mTvGood;
    @BindView(R.id.line_good)
    TextView mLineGood;
    @BindView(R.id.tv_detail)
    AppCompatTextView mTvDetail;
    @BindView(R.id.line_detail)
    TextView mLineDetail;
    @BindView(R.id.tv_prasize)
    AppCompatTextView mTvPrasize;
    @BindView(R.id.line_prasize)
    TextView mLinePrasize;
    @BindView(R.id.tv_material)
    AppCompatTextView mTvMaterial;
    @BindView(R.id.line_material)
    TextView mLineMaterial;
    @BindView(R.id.tv_qa)
    AppCompatTextView mTvQa;
    @BindView(R.id.line_qa)
    TextView mLineQa;
    @BindView(5378)
    IconTextView iconPing;


    @BindView(R.id.layout_zizhi)
    RelativeLayout mLayoutZiZhi;

    @BindView(R.id.tv_zizhi)
    AppCompatTextView mTvZiZhi;
    @BindView(R.id.line_zizhi)
    TextView mLineZiZhi;
    @BindView(8494)
    AppCompatTextView mTvBuy;
    @BindView(8418)
    ShapeTextView mTvAddCart;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(8215)
    StatusViewLayout statusViewLayout;
    @BindView(7804)
    RecyclerView mRecyclerView;
    @BindView(5401)
    ConstraintLayout mIconServiceCl;
    /**
     * Bound by a raw resource id, not an R constant. If the layout is regenerated, this number
     * must still match the share icon's id, or binding fails.
     */
    @BindView(5403)
    IconTextView mIconShare;
    @BindView(5404)
    ConstraintLayout mIconShareCl;

    /**********
     * 整个布局 *****
     **********************/
    @BindView(9625)
    FrameLayout mLayout;
    /**
     * Maps a key to whether its video has been downloaded. Keys with no entry count as not
     * downloaded.
     */
    HashMap<String, Boolean> videoDownBeal = new HashMap<>();
    IconTextView mIconShopCart;
    public ShareObject shareObject;
    // 标题
    private String title;
    private String content;
    //视频地址
    public String video_url;
    // 缩率图
    private String thumb;
    private double shopPrice;
    private double origanlPrice;
    double doujf;
    boolean hasVideoPlayerwithoutFloat;
    /**
     * Set to true by the "webview_video_play" event and never reset in this file except through
     * the setter.
     */
    private boolean hasWebviewVideoPlay;
    private boolean isFlowVideoNeedPlay;
    private boolean isOnSaveInstanceState;
    private boolean isNotReleaseVideo;
    private int mTopCouponOrRankIndex;
    private int firstOrderDiscount;
    private double showShopFirstOrderFee, showStoreFirstOrderFee;
    private double shopFirstOrderFee, storeFirstOrderFee;
    private double mMinPrice;

    MultipleItemEntity coupItem;
    MultipleItemEntity rankGoupon;
    String joinStore;

    private JSONArray couponList;
    private int generalize_id;
    ServiceGoods goods;
    private int goodsType;
    boolean isBackHome;
    private int isCredit;
    private boolean isNotShowStandard;
    private boolean isRebuy;
    private boolean isRefresh;
    private boolean isStopChangeFloatVolume;
    private int is_cut;
    private int is_default;
    private int is_prescription;
    private int limit_max;
    private LinearLayoutManager linearLayoutManager;
    private String logistics_timeliness;
    private long mCurrentFlowVideoPosition;
    /**
     * 商品详情
     */
    com.alibaba.fastjson.JSONObject mDetail;
    private FloatPlayerView mFloatPlayerView;//视频悬浮
    private int mGoodId;
    private int mInsurance;
    private double mInsuranceFee;
    private boolean mIsPlatformGive;
    private boolean mIsSupportInsurance;
    private int mRanknum;
    private int mRepaiType;
    private String mResponse;
    private Sku mSku;
    private String mVideoUrl;
    private TuanDoMemberPop memberPop;
    private double member_group_price;
    private double now_price;
    private double partner_price;
    private int platform_type;
    private GoodStandardMixPop popMix;
    private long preTime;
    private double priceDiff;
    private String qrUrl;
    private double realBkDiff;
    private double reducePrice;
    private Runnable runnable;
    Rxtimer rxtimer;
    private Bitmap shareMini;
    private int single_max;
    private int single_min;
    private String skuImageAttrId;
    private double storePrice;
    private int supplier_description_switch;
    private AppCompatTextView tvPrice;
    private AppCompatTextView tvSelectedNumber;
    private AppCompatTextView tvSelectedStandard;
    private long userId;
    private int virtualPreferentialSwitch;
    /**
     * These start as empty strings, not null, so string concatenation and TextUtils checks do not
     * need a null guard before a SKU is chosen.
     */
    String mStandardSelectName = "";
    String mSeletedSkuId = "";//当前选中的SkuId
    String oTherApp = "";
    /**
     * Appended as is_can_wholesale to the share link and mini-program path, and passed to the
     * share route as "isPiFa". It defaults to 0.
     */
    //是否是批发商品
    int isPiFa = 0;        //是否可批发
    List<RelativeLayout> tabLayouts = new ArrayList<>();
    List<AppCompatTextView> tabs = new ArrayList<>();
    List<TextView> tabLines = new ArrayList<>();
    /**
     * 是否是第一次show pop
     */
    public boolean isInitPopSku = true;
    private BottomDialog paramsDialog = null;
    private LayoutInflater mInflater = null;
    private String teamBuy = null;
    private String himSelfBuy = null;
    /**
     * 砍价ID
     **/
    private int bargainId = 0;
    List<Integer> tabIds = new ArrayList<>();
    private PTDetialDataConvert mPTDataConvert = null;
    private GoodDetailAdapter mAdapter = null;
    private List<SkuDataBean> skuDataBeans = new ArrayList<>();
    private int mCurrentStandardIndex = 0;
    /**
     * Quantity in the standard dialog. It starts at 1, so a first add-to-cart never sends zero.
     */
    private int mCartNumber = 1;
    private SparseIntArray mIntArray = new SparseIntArray();
    private int mIsPic = 0;
    private int page = 1;
    private int goMemberPage = 1;
    private int pageSize = 20;
    private int is_pic = 0;
    private boolean isSetCommentType = false;
    private int mCurrentCommentIndex = 0;
    private int mCurrentDetailIndex = 0;
    private double diffFee = 0.0;
    private double share_fee = 0.0;
    private UserProfile profile = null;
    private boolean isComment = false;
    private int mMemberType = 1; //1->非会员
    private boolean isShowMoreEnd = false;
    /**
     * Stays at 1 unless a response carries "zu_num", and keeps its last value across reloads when
     * a later response omits the key.
     */
    private int zuNumber = 1;
    private int goodsSaleType = 2; //1->服务 2->商品 3->团购
    private int is_no_reason = 0;
    private String return_remark = "";
    private String mShareName = "";
    private String mShareAvatar = "";
    private MultipleItemEntity mShareItem = null;
    /**
     * 统计sku使用
     *
     * Built once and reused. qrCode() overwrites its ID field before each share statistic, so
     * earlier values do not carry over.
     */
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();
    private long start_time = 0L;
    private long end_time = 0L;
    private boolean isleave = false;
    private boolean isCollect = false;
    private int is_out_of_stock = 0; //是否缺货 1->缺货 0->不缺货
    private int is_replenish_request = 0; //是否申请补货 1->申请补货 0->不是申请补货
    private boolean isMute = true;
    private String request_id = "";
    private int is_coupon_convert = 0; //是否优惠券兑换
    private int is_single_buy = 1;
    private List<MultipleItemEntity> memberList = new ArrayList<>();
    private GoodDetailSharePop pop = null;
    private int is_enough_integral = 1; //是否积分足够
    private int is_integral = 0; //是否是积分兑换
    private int need_integral = 0;
    // 预售时间
    private String goodsSaleTime = "";
    /**
     * Defaults to 3. With that value, the cart button opens the SKU dialog until a goods type is
     * assigned.
     */
    private int mGoodType = 3;//1缺货登记补货 2缺货 3普通商品 5 积分商品 4会员商品
    GoodMaterialConverObject shareData = new GoodMaterialConverObject();
    private int serviceCode = 0;                                    //0关闭 1开启
    private boolean isApplyRebuy = false;

    private String goodStandard = "";//商品规格
    private org.json.JSONObject statObject = new org.json.JSONObject();
    private String mStockZeroSkuName = "";
    private double diffFeeBottom = 0.0;
    private int is_combine_sku = 0;
    Map<String, Sku> skus = new HashMap<>();
    private Handler mHandler = new Handler();
    private long pingRemainTime = 0L;
    private String pinParam = "";
    private int pinGoodsType = -1;
    /**样式排序*/
    private List<String> widgets = new ArrayList<>();
    private boolean douMsgTips = false;
    private int form = 1;
    private MultipleItemEntity wdBeanShareItem = null;
    private boolean isShowWxSq = false;
    private String choose_pro = "";
    private String address_id = "";
    private String full_address = "";
    private String address_name = "";
    private String freight_fee = "";
    private String freight_fee_str = "";
    private List<String> skuImageArray = new ArrayList<>();
    private List<MultipleItemEntity> skuImageItemArray = new ArrayList<>();
    private Map<String, Integer> skuGoodsIndex = new LinkedHashMap<>();
    GoodStandardPop goodSkuPop = null;
    GoodStandardWithMutilPopV goodSkuMutilPop = null;
    private String mScene = "";
    /**
     * Only logs focus changes. Gaining or losing focus does not pause or resume playback here.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "onAudioFocusChange: " + focusChange);
        }
    };

    /**
     * Same as showSkuDialogNew except the third flag is false. The flags are passed in the same
     * order to showStandardDialog.
     */
    public void showStandardDialogStard() {
        showStandardDialog(false, true, false);
    }


    /**
     * Same logic as onCollectionFor. Change both together so the button and external callers
     * toggle the same way.
     */
    @OnClick(R.id.layout_collect)
    void onSerrviceClick() {
        if (!AccountManager.isSignIn()) {
            NavigationUtil.nagationToSign(null, 0);
        } else {
            // isCollect selects the opposite action, so one tap toggles the state. It must reflect
            // the server result, or repeated taps repeat the same call.
            if (isCollect) removeCollect();
            else addCollect();
        }
    }

    public void onCollectionFor() {

        if (!AccountManager.isSignIn()) {
            NavigationUtil.nagationToSign(null, 0);
        } else {
            if (isCollect) removeCollect();
            else addCollect();
        }
    }



    @OnClick(R.id.mIconBack)
    void onBackClick() {
        onBackPressed();
    }


    @OnClick(R.id.icon_share)
    void iconShare(){

        // Type 25 shares directly through CommonSharePop with an H5 link and a mini-program path
        // built from id_2 and userId. All other types go through the share route in qrCode(). Both
        // branches require sign-in first.
        if(goodsType==25){
            if (AccountManager.isSignIn()) {
                // userId appears twice, as uid and as share_user. Both must stay in step if the
                // query changes.
                String url= ShareUtil.shareLink(1,"h5/index.html#/goodsDetail?id="+id_2+"&uid="+userId+"&share_from=goods_link&app_type=android&share_user="+userId+"&is_can_wholesale="+isPiFa);
                String miniPath="pages/goodsDetail/goodsDetail?goodsId="+id_2+"&rid="+userId+"&is_can_wholesale="+isPiFa;
                new CommonSharePop(mContext,wdBeanShareItem,url,miniPath,true).showPopupWindow();
            } else {
                NavigationUtil.nagationToSign(null, 0);
            }

        }else {
            if (AccountManager.isSignIn()) {
                qrCode();
            } else {
                NavigationUtil.nagationToSign(null, 0);
            }
        }



    }

    @OnClick(R.id.icon_service)
    void iconService(){

        if (AccountManager.isSignIn()) {
            NavigationUtil.goToServiceList_OnGoods(mContext, id_2 + "", -1, MsgCode.MSG_IN_GOOD, MsgCode.MSG_IN_GOOD, "", "", "",goods);
        } else {
            NavigationUtil.nagationToSign(null, 0);
        }
    }

    /**
     * Checks for a stored token, not AccountManager, so a signed-in flag without a token still
     * shows the login prompt. Any exception is swallowed after logging, so a failure here leaves
     * the screen as it was.
     */
    public void qrCode() {
        try {
            UserProfile userInfo = DataBaseUtil.getUserInfo();
            String followCode = DataBaseUtil.getToken();
            if (TextUtils.isEmpty(followCode)) {
                showMessage("请先登录");
            } else {
                // profile is replaced only when a token exists. With no token, the previous
                // profile stays.
                profile = userInfo;
                profile.getType();
                statisticItem.setField(CommonOb.CommonFields.ID, id_2);
                // The share statistic is recorded before navigation, so it is counted even if the
                // share screen is then dismissed.
                addCollection("goods_detail", StatisticAction.ACTION_SHARE,
                        DataCoverUtil.coverToJson_byId(statisticItem),
                        TimeUtils.getNowMills());
                getConfigInTopAndSpecial();
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", id_2)
                        .withInt("isPiFa", isPiFa)
                        .withInt("souce", 1)
                        .withInt("material", 1)
                        .withString("sharePosition", "goods_detail")
                        .navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    AnimatorSet animation; //动画集合


    @OnClick(R.id.layout_shopping_cart)
    void onShoppingCartClick() {
        // Type 0 always opens the coupon cart. Otherwise, mGoodType 3 or 4 opens the SKU dialog in
        // its third-flag mode instead of the cart.
        if(goodsType == 0){
            ARouter.getInstance().build("/good/coupon/shop/cart").navigation();
        }else{
            if(mGoodType == 4 || mGoodType == 3 ){
                showSkuDialogNew();
            }else{
                ARouter.getInstance().build("/good/coupon/shop/cart").navigation();
            }
        }
    }

    private void showSkuDialogNew(){
        showStandardDialog(false, true, true);
    }


    @OnClick(R.id.layout_service)
    void onServiceCartClick() {
        EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_INDEX));
    }

    /**
     * Raw resource id, like mIconShare. It must match the home icon in the layout.
     */
    @OnClick(5350)
    void onIconHomeClick() {
        EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_INDEX));
    }

    PgChooseAddressPop addressPop;

    private BottomDialog reselectDialog = null;

    @OnClick(R.id.tv_add_cart)
    void onAddCartClick() {
        // Order matters: types 4 and 16 share, 9 and 10 go to pre-sale, and 1 applies. Only other
        // types reach the standard dialog.
        if (mGoodType == 4 || mGoodType == 16){
            if (AccountManager.isSignIn()) {
                qrCode();
            } else {
                NavigationUtil.nagationToSign(null, 0);
            }
        }else if (mGoodType == 9 || mGoodType == 10) {
            preSale();
        } else if (mGoodType == 1) {
            showGetMoreApply();
        } else {
            // The first flag is set only for platform 2 with member type 1, or platform 3 with
            // mRepaiType 1. Every other combination opens the plain dialog.
            if ((platform_type == 2 && mMemberType == 1) || (platform_type == 3 && mRepaiType == 1)) {//判断加入购物车
                showStandardDialog(true, false, false);
            } else {
                showStandardDialog(false, false, false);
            }
            // Reset after the dialog is requested, so the next purchase from this button is
            // single-buy even if a group buy set it to something else.
            is_single_buy = 1;
        }
    }

    protected String cpn_info;
    GoodDetailClickListener mClickListener;

    int goodsSaleTypeNew;//销售类型
    long formartTimePifa, formartTimeNew;

    private MultipleItemEntity wxItemEntity;

    public boolean isPt;

    /**
     * Goods id used in share links, statistics and the service list. It is read as an int, so 0
     * means it was never set.
     */
    public int id_2;
    public String scene;
    public String source;

    public int group_id;
    public int seckill_id;



    /**
     * Opens the spec picker for the current good, choosing one of three popups: the multi-spec
     * popup when is_combine_sku is 1, the mixed popup for good type 25, and the single-spec popup
     * otherwise. Does nothing until mResponse holds the detail response.
     */
    public void showStandardDialog(boolean isAddcart, boolean isTwoButton, boolean isGoToShopCart) {
        if (!TextUtils.isEmpty(mResponse)) {
            JSONObject jsonObject = JSON.parseObject(mResponse);
            jsonObject = jsonObject.getJSONObject("data");
            JSONObject data;
            double memberGroupPrice = 0;
            // Group types 10 to 12 read the good from good_detail and take the member group price
            // from group_basic. All other types read it from data and leave memberGroupPrice at 0.
            switch (mGoodType) {
                case 10:
                case 11:
                case 12:
                    data = jsonObject.getJSONObject("good_detail");
                    JSONObject groupDataBasic = jsonObject.getJSONObject("group_basic");
                    memberGroupPrice = groupDataBasic.getDoubleValue("member_group_price");
                    break;
                default:
                    data = jsonObject.getJSONObject("data");
                    break;
            }
            // 如果多规格
            if (is_combine_sku == 1) {
                /**
                 * 如果没有获得pop
                 */
                if (goodSkuMutilPop == null) {
                    // The multi-spec popup is built once and cached in goodSkuMutilPop. Later
                    // calls reuse it and only refresh the settings that depend on the call.
                    final GoodStandardWithMutilPopV pop = new GoodStandardWithMutilPopV(mContext, isCredit, skus, mSeletedSkuId, id_2 + "", goodStandard, mGoodType, mCartNumber, -1, isTwoButton);
                    pop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    // When the platform gives insurance, the insurance selection is forced on
                    // before it is passed to the popup. The same rule is applied in every branch.
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    pop.setIsGoToShopCart(isGoToShopCart);
                    pop.setFromType(1);
                    pop.setInsuranceSelect(mInsurance);
                    pop.setLogistics_timeliness(logistics_timeliness);
                    pop.isAddCard(isAddcart);
                    //设置最大购买数量
                    int day_max = data.getIntValue("day_max");
                    // Purchase limits are refreshed on every opening, because day_max is read from
                    // the current response.
                    pop.setBuyNumbers(single_min,single_max,limit_max,day_max,zuNumber);
                    pop.setKeyboardAdaptive(true);
                    pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);

                    pop.setOnGoodSkuListener(new GoodStandardWithMutilPopV.OnGoodSkuListener() {
                        @Override
                        public void onSkuSelectedComplete(JSONObject object) {
                            // A null result leaves the previous prices and the buttons unchanged.
                            if (object != null) {
                                // Wholesale goods (isPiFa 1) keep their existing bottom diff fee.
                                if (isPiFa != 1) {
                                    diffFeeBottom = object.getDoubleValue("diffFee");
                                }
                                showStoreFirstOrderFee = object.getDoubleValue("store_price");
                                showShopFirstOrderFee = object.getDoubleValue("shop_price");
                                showButtons();
                            }
                        }

                        @Override
                        public void onSkuSelected(Map<String, Sku> skuTemp) {
                            // Keeps this screen's SKU map as the same map the popup now holds, so
                            // a later rebuild starts from the current selection.
                            skus = skuTemp;
                        }

                        @Override
                        public void onSkuAttrChanged() {

                        }

                        @Override
                        public void onGoodDetailStandardText(String text) {
                            choose_pro = text;
                        }
                    });
                    pop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onInsuranceService(boolean isService) {
                            // Maps the insurance switch onto mInsurance as 1 when on and 0 when
                            // off.
                            mInsurance = !isService ? 0 : 1;
                        }

                        @Override
                        public void onBlackButton(int buyNum, int secondPos, int insurance) {
                            mInsurance = insurance;
                            // The black button always goes through checkSku with the add-to-cart
                            // flag set to true, whatever isAddcart was when the popup opened.
                            checkSku(pop, secondPos, buyNum, true);
                        }

                        @Override
                        public void onRedButton(int num, int skuPostion, int oldPostion, int insurance) {
                            mInsurance = insurance;
                            // A limit of 0 or less means no limit. For example, with single_max 5
                            // a quantity of 6 is refused; with single_max 0 any quantity passes.
                            if (num > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            // The lower bound follows the same rule: with single_min 2 a quantity
                            // of 1 is refused; a single_min of 0 turns the check off.
                            if (num < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }

                            // The listener keeps the isAddcart value from the first time the popup
                            // was built. Reopening the popup with a different flag updates the
                            // popup but not this captured value.
                            checkSku(pop, skuPostion, num,isAddcart);
                        }

                        @Override
                        public void onRedButton(int buyNum, int secondPos, int insurance) {
                            mInsurance = insurance;
                            if (buyNum > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (buyNum < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }
                            checkSku(pop, secondPos, buyNum, isAddcart);
                        }
                        @Override
                        public void onShopCartClick(int buyNum, int secondPos, int insurance) {
                            mInsurance = insurance;
                            // The cart button always uses the add-to-cart flag, like the black
                            // button.
                            checkSku(pop, secondPos, buyNum, true);
                        }


                    });
                    pop.setOnGoodForGoodsDetailListener(new GoodStandardWithMutilPopV.OnGoodForGoosDetailListener() {
                        @Override
                        public void onGetTextAndNumber(String chooseText, int number) {
                            mCartNumber  = number;
                            // Every quantity change from the popup triggers a fee recalculation.
                            getDetailCaleFee();
                        }
                    });

                    // Caching the popup is the reason the other branch can reconfigure it instead
                    // of rebuilding it.
                    this.goodSkuMutilPop = pop;
                }
                else {

                    goodSkuMutilPop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    goodSkuMutilPop.setIsGoToShopCart(isGoToShopCart);

                    goodSkuMutilPop.setFromType(1);
                    goodSkuMutilPop.setInsuranceSelect(mInsurance);
                    goodSkuMutilPop.setLogistics_timeliness(logistics_timeliness);
                    goodSkuMutilPop.isAddCard(isAddcart);
                    //设置最大购买数量
                    int day_max = data.getIntValue("day_max");
                    goodSkuMutilPop.setBuyNumbers(single_min,single_max,limit_max,day_max,zuNumber);

                }
                // While isInitPopSku is true the popup is only prepared and not shown.
                if (!isInitPopSku) {
                    goodSkuMutilPop.showPopupWindow();
                }
            } else if (mGoodType == 25) {


                    // Unlike the other two popups, the mixed popup is rebuilt and shown on every
                    // call, so its listeners always capture the current isAddcart.
                    popMix = new GoodStandardMixPop(mContext,isCredit, mGoodType, data, mSku, mSeletedSkuId, mCartNumber,  memberGroupPrice,-1,mMemberType);

                popMix.setKeyboardAdaptive(true);
                popMix.setKeyboardAdaptionMode(R.id.dialog_cart_edt_text, 589824);
                popMix.setmListener(new GoodStandardMixPop.OnStandardClickListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onInsuranceService(boolean isService) {
                            mInsurance = !isService ? 0 : 1;
                        }

                        @Override
                        public void onBlackButton(int buyNum,int secondPos,int insurance) {
                            checkSku(popMix, secondPos, buyNum,true);
                        }

                        @Override
                        public void onRedButton(final int buyNum,final int secondPos,final int insurance) {
                            mInsurance = insurance;
                            if (buyNum > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (buyNum < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }


                            checkSku(popMix, secondPos, buyNum,isAddcart);

                        }
                    @Override
                                public void onRedButton(int num, int skuPostion, int oldPostion, int insurance) {
                                    mInsurance = insurance;
                                    if (num > single_max && single_max > 0) {
                                        showMessage("该商品单次最多购买" + single_max + "件");
                                        return;
                                    }

                                    if (num < single_min && single_min > 0) {
                                        showMessage("该商品单次最少购买" + single_min + "件");
                                        return;
                                    }
                                    checkSku(pop, skuPostion, num,isAddcart);
                                }
                        @Override
                        public void onShopCartClick(final int buyNum, final int secondPos, final int insurance) {
                            mInsurance = insurance;
                            checkSku(popMix, secondPos, buyNum, true);
                        }
                    }

                );
                popMix.showPopupWindow();
            } else {

                if (goodSkuPop == null) {
                    GoodStandardPop pop;
                    // The two constructor calls differ only in the two-button flag. Wholesale mode
                    // is passed on as isPiFa equal to 1.
                    if (isTwoButton) {
                        pop = new GoodStandardPop(mContext,isCredit, mGoodType, data, mSku, mSeletedSkuId, mCartNumber, memberGroupPrice,-1, true,isPiFa==1);
                    } else {
                        pop = new GoodStandardPop(mContext,isCredit, mGoodType, data, mSku, mSeletedSkuId, mCartNumber, memberGroupPrice,-1, false,isPiFa==1);
                    }
                    pop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    pop.setLogistics_timeliness(logistics_timeliness);
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    pop.setIsGoToShopCart(isGoToShopCart);

                    pop.setFromType(1);
                    pop.setInsuranceSelect(mInsurance);
                    pop.isAddCart(isAddcart);
                    pop.setKeyboardAdaptive(true);
                    pop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);

                    // A final copy lets the anonymous listeners below refer to the popup.
                    final  GoodStandardPop finalPop = pop;
                    pop.setmCheckListener(new GoodStandardPop.OnAllCheckTextListener() {
                        @Override
                        public void onTextChange(String text) {
                            // Rows are located by key through widgets.indexOf, so widgets must
                            // stay in the same order as the adapter items. A key missing from
                            // widgets gives index -1.
                            MultipleItemEntity temp = mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_83,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }

                        @Override
                        public void onMaxCouponText(String text) {
                            MultipleItemEntity temp = mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_84,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }
                    });
                    JSONObject cycle_reduce_rules = data.getJSONObject("cycle_reduce_rules");
                    // An empty or missing cycle_reduce_rules is sent on as an empty string rather
                    // than null.
                    String detail = EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString();
                    pop.setCycleRule(detail, 1);

                        pop.setOnGoodSkuListener(new GoodStandardPop.OnGoodSkuListener() {
                            @Override
                            public void onSkuAttrChanged(boolean isSelected, String attrParentId, String attrId) {
                                // Only changes to the attribute group that carries SKU images
                                // (skuImageAttrId) touch the image strip and banner. Other
                                // attribute groups return at once.
                                if (!attrParentId.equals(skuImageAttrId)) {
                                    return;
                                }
                                MultipleItemEntity temp = mAdapter.getItem(widgets.indexOf("sku_image"));
                                MultipleItemEntity skubanner = mAdapter.getItem(widgets.indexOf("banner"));

                                List<MultipleItemEntity> list = temp
                                        .getField("sku_images");
                                // Reads the unavailable list from the cached goodSkuPop, so this
                                // listener relies on goodSkuPop having been assigned the popup
                                // that raised the event.
                                List<String> unAbleAttrList = goodSkuPop.getUnEnableAttrList();
                                int index = 0;

                                for (MultipleItemEntity item : list) {
                                    String goodId = item.getField(CommonOb.MultipleFields.GOODS_ID);
                                    String imgId = item.getField(CommonOb.MultipleFields.ID);
                                    // mark attribute images whose combination is unavailable
                                    if (unAbleAttrList != null) {
                                        // NUMBER holds a flag for whether this image's
                                        // "goodsId_imageId" pair is in the unavailable list. The
                                        // flag is rewritten on every pass, so it always follows
                                        // the popup's latest state.
                                        item.setField(CommonOb.MultipleFields.NUMBER,
                                                unAbleAttrList.contains(goodId + "_" + imgId));
                                    }
                                    if (goodId.equals(attrParentId) && imgId.equals(attrId)) {
                                        item.setField(CommonOb.MultipleFields.STATUS, isSelected);
                                        list.set(index, item);
                                        // On deselect the banner returns to type 1 and the loop
                                        // stops early. Images after this one keep their previous
                                        // STATUS.
                                        if(!isSelected){
                                            skubanner.setField("banner_type",1);
                                            mAdapter.setData(widgets.indexOf("banner"), skubanner);
                                            break;
                                        }

                                        // The banner index is 1-based, so the first SKU image
                                        // gives banner_sku_index 1. Type 2 switches the banner to
                                        // that SKU image.
                                        skubanner.setField("banner_sku_index",index+1);
                                        skubanner.setField("banner_type",2);

                                        mAdapter.setData(widgets.indexOf("banner"), skubanner);
                                    } else {
                                        item.setField(CommonOb.MultipleFields.STATUS, false);
                                        list.set(index, item);
                                    }
                                    index++;
                                }
                                temp.setField("sku_images", list);
                                mAdapter.setData(widgets.indexOf("sku_image"), temp);
                            }

                            @Override
                            public void onSkuSelected(com.qualeza.latte.ui.sku.Sku sku) {
                                mSku = sku;
                                if (mSku.isSelected()) {
                                    // An id of "0" marks an entry without a real SKU, so the
                                    // bottom diff fee falls back to the good-level diffFee.
                                    // Integer.valueOf throws if the id is not numeric.
                                    if (Integer.valueOf(mSku.getId()) != 0) {
                                        // Wholesale goods (isPiFa 1) keep their existing
                                        // diffFeeBottom when a real SKU is picked.
                                        if (isPiFa != 1) {
                                            diffFeeBottom = mSku.getDiffFee();

                                        }
                                    } else {
                                        diffFeeBottom = diffFee;

                                    }
                                    showStoreFirstOrderFee = mSku.getStorePrice();
                                    showShopFirstOrderFee = mSku.getSellingPrice();
                                    showButtons();

                                    mSeletedSkuId = mSku.getId();
                                    // The fee is only recalculated once a delivery address is
                                    // known.
                                    if (EmptyUtils.isNotEmpty(address_id)) {
                                        getDetailCaleFee();
                                    }

                                    if (virtualPreferentialSwitch == 1) {//虚拟优惠开启 修改价格
                                        MultipleItemEntity entity = mAdapter.getItem(widgets.indexOf("price"));
                                        entity.setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_SHOP_PRICE, sku.getIsMinSingleShopPrice());
                                        entity.setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_STORE_PRICE, sku.getIsMinSingleStorePrice());
                                        entity.setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, sku.getSingleStorePrice());
                                        entity.setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, sku.getSingleShopPrice());
                                        entity.setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH, virtualPreferentialSwitch);
                                        entity.setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_PRICE, sku.getVirtualDiscountMoney());
                                        // Member type 1 shows the selling price over the origin
                                        // price; any other type shows the store price over the
                                        // selling price.
                                        entity.setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? sku.getSellingPrice() : sku.getStorePrice());
                                        entity.setField(CommonOb.ExtendFields.EXTEND_81, mMemberType == 1 ? sku.getOriginPrice() : sku.getSellingPrice());
                                        entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, true);
                                        mAdapter.setData(widgets.indexOf("price"), entity);
                                    } else {

                                        MultipleItemEntity entity = mAdapter.getItem(widgets.indexOf("price"));
                                        entity.setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? sku.getSellingPrice() : sku.getStorePrice());
                                        entity.setField(CommonOb.ExtendFields.EXTEND_81, mMemberType == 1 ? sku.getOriginPrice() : sku.getSellingPrice());
                                        entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, true);
                                        mAdapter.setData(widgets.indexOf("price"), entity);
                                    }

                                } else {
                                    MultipleItemEntity entity = mAdapter.getItem(widgets.indexOf("price"));
                                    // Only this branch checks the price row for null. The other
                                    // price-row updates assume the row exists.
                                    if (entity != null) {
                                        entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, false);
                                        mAdapter.setData(widgets.indexOf("price"), entity);
                                    }
                                }
                            }

                            @Override
                            public void onSkuUnselected() {
                                // Clearing the selection resets the bottom bar to the good-level
                                // fees and marks the price row as having no selected SKU.
                                mSeletedSkuId = "";
                                if (EmptyUtils.isNotEmpty(address_id)) {
                                    getDetailCaleFee();
                                }
                                diffFeeBottom = diffFee;
                                showStoreFirstOrderFee = storePrice;
                                showShopFirstOrderFee = shopPrice;
                                showButtons();

                                MultipleItemEntity entity = mAdapter.getItem(widgets.indexOf("price"));
                                entity.setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, false);
                                mAdapter.setData(widgets.indexOf("price"), entity);
                            }

                            @Override
                            public void onGoodDetailStandardText(String text) {
                                choose_pro = text;
                            }
                        });


                    pop.setmListener(new GoodStandardPop.OnStandardClickListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onInsuranceService(boolean isService) {
                            mInsurance = !isService ? 0 : 1;
                        }

                        @Override
                        public void onBlackButton(int buyNum, int skuPostion, int insurance) {
                            mInsurance = insurance;
                            checkSku(finalPop, skuPostion, buyNum, true);

                        }

                        @Override
                        public void onRedButton(final int buyNum, final int skuPostion, int insurance) {
                            mInsurance = insurance;
                            if (buyNum > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (buyNum < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }
                            checkSku(finalPop, skuPostion, buyNum,isAddcart);
                        }

                        @Override
                        public void onShopCartClick(final int buyNum, final int skuPostion, int insurance) {
                            mInsurance = insurance;
                            checkSku(finalPop, skuPostion, buyNum, true);
                        }
                        @Override
                        public void onRedButton(int num, int skuPostion, int oldPostion, int insurance) {
                            mInsurance = insurance;
                            if (num > single_max && single_max > 0) {
                                showMessage("该商品单次最多购买" + single_max + "件");
                                return;
                            }

                            if (num < single_min && single_min > 0) {
                                showMessage("该商品单次最少购买" + single_min + "件");
                                return;
                            }
                            checkSku(finalPop, skuPostion, num,isAddcart);
                        }

                    });

                    pop.setOnGoodForGoosDetailListener(new GoodStandardPop.OnGoodForGoosDetailListener() {
                        @Override
                        public void onGetTextAndNumber(String chooseText, int number) {
                            mCartNumber  = number;
                            getDetailCaleFee();
                        }
                    });

                    this.goodSkuPop = pop;
                } else {
                    // The check-text listener is set again on reuse. The other listeners stay as
                    // first attached and keep the isAddcart value from that time.
                    goodSkuPop.setmCheckListener(new GoodStandardPop.OnAllCheckTextListener() {
                        @Override
                        public void onTextChange(String text) {
                            MultipleItemEntity temp = mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_83,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }

                        @Override
                        public void onMaxCouponText(String text) {
                            MultipleItemEntity temp = mAdapter.getItem(widgets.indexOf("price"));
                            temp.setField(CommonOb.ExtendFields.EXTEND_84,text);
                            mAdapter.setData(widgets.indexOf("price"), temp);
                        }
                    });

                    goodSkuPop.setInsuranceInfo(mIsSupportInsurance, mInsuranceFee, mIsPlatformGive);
                    // Cycle rules, insurance and purchase flags are re-read from the current
                    // response on every opening of the cached popup.
                    JSONObject cycle_reduce_rules = data.getJSONObject("cycle_reduce_rules");
                    String detail = EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString();
                    goodSkuPop.setCycleRule(detail, 1);
                    goodSkuPop.setLogistics_timeliness(logistics_timeliness);
                    mInsurance = mIsPlatformGive ? 1 : mInsurance;
                    goodSkuPop.setIsGoToShopCart(isGoToShopCart);
                    goodSkuPop.setFromType(1);
                    goodSkuPop.setInsuranceSelect(mInsurance);
                    goodSkuPop.isAddCart(isAddcart);
                    goodSkuPop.setKeyboardAdaptive(true);
                    goodSkuPop.setKeyboardAdaptionMode(R.id.tvNumber, 589824);

                }
                // As with the multi-spec popup, it is shown only after initial setup has finished.
                if (!isInitPopSku) {
                    goodSkuPop.showPopupWindow();
                }
            }
        }
    }

    public void initSkuDialog() {
        // For goods type 25 opened with form 2 the SKU pop is never built, and isInitPopSku stays
        // true.
        if (this.goodsType == 25 && this.form == 2) {
            return;
        }
        // The pop has to exist before the lines below, because they read goodSkuMutilPop or
        // goodSkuPop to get the SKU state.
        showStandardDialog(false,true,false);
        // Cleared only after the pop has been built, so the setup runs once.
        isInitPopSku = false;
        if (this.is_combine_sku == 1) {
            //组合商品
            int index = widgets.indexOf("sku_image");
            if (index != -1) {
                MultipleItemEntity item = mAdapter.getItem(index);
                // Combination goods mark disabled entries by list position. Entry i is flagged
                // when i is in the list, for example list [0, 2] greys out the first and third
                // images.
                List<Integer> unEnableAttrList = goodSkuMutilPop.getUnEnableAttrList();
                if (unEnableAttrList != null && unEnableAttrList.size() > 0) {
                    List<MultipleItemEntity> skuItems = item.getField("sku_images");
                    for (int i = 0; i < skuItems.size(); i++) {
                        MultipleItemEntity itemEntity = skuItems.get(i);
                        itemEntity.setField(CommonOb.MultipleFields.NUMBER, unEnableAttrList.contains(i));
                        skuItems.set(i, itemEntity);
                    }
                    item.setField("sku_images", skuItems);
                    mAdapter.setData(widgets.indexOf("sku_image"), item);
                }
            }
        } else {
            // Needs SKU images and a "sku_image" row. Without the row, indexOf returns -1 and
            // getItem would get a position that does not exist.
            if (skuImageItemArray != null && skuImageItemArray.size() > 0 && widgets.indexOf("sku_image") != -1) {
                MultipleItemEntity item = mAdapter.getItem(widgets.indexOf("sku_image"));

                // A preselected SKU moves the banner to SKU mode (index 1, type 2) and highlights
                // the first SKU image.
                if (goodSkuPop.getSku().isSelected()) {
                    MultipleItemEntity bannerItem = mAdapter.getItem(widgets.indexOf("banner"));
                    bannerItem.setField("banner_sku_index",1);
                    bannerItem.setField("banner_type",2);
                    mAdapter.setData(widgets.indexOf("banner"),bannerItem);
                    List<MultipleItemEntity> skuItems = item.getField("sku_images");
                    MultipleItemEntity itemEntity = skuItems.get(0);
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, true);
                    skuItems.set(0, itemEntity);
                    item.setField("sku_images", skuItems);
                }
                // Single goods mark disabled entries by a "goodsId_skuId" key. For example, goods
                // 12 with SKU 34 is disabled when the list holds "12_34".
                List unEnableAttrList = goodSkuPop.getUnEnableAttrList();
                if (unEnableAttrList.size() > 0) {
                    List<MultipleItemEntity> skuItems = item.getField("sku_images");
                    if (skuItems != null) {
                        for (int i = 0; i < skuItems.size(); i++) {
                            MultipleItemEntity itemEntity = skuItems.get(i);
                            String goodsId = itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                            String goodsSkuId = itemEntity.getField(CommonOb.MultipleFields.ID);
                            itemEntity.setField(CommonOb.MultipleFields.NUMBER, unEnableAttrList.contains(goodsId + "_" + goodsSkuId));
                            skuItems.set(i, itemEntity);
                        }
                        item.setField("sku_images", skuItems);
                    }
                }
                mAdapter.setData(widgets.indexOf("sku_image"), item);
            }
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before calling super. Other code can use it to tell that the state is already being
        // saved.
        isOnSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends the cart request as a raw POST. On success it records the trace and broadcasts
     * "cart_num", then reloads the cart count so the badge matches the server.
     */
    private void addCard(int number, int skuId) {
        Call call = RestClient.builder()
                .url("v1/cart/join-add")
                .loader(mContext)
                .params("goods_id", id_2)
                .params("num", number)
                .params("sku_id", skuId)
                .params("is_insurance", mInsurance)
                .params("is_can_wholesale", isPiFa)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("加入购物车成功");
                        ShareTraceUtil.goodAction(id_2, "add");
                        EventBus.getDefault().post(new MessageEvent<String>("cart_num", "加入购物车成功"));
                        getCartNumber();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // Every call is kept in mCalls with the screen's other requests.
        mCalls.add(call);
    }


    private void getShareMemberInfo() {
        Call call = RestClient.builder()
                .url("v1/member/get-belong-store")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        mShareAvatar = jsonObject.getString("avatar");
                        mShareName = jsonObject.getString("nickname");
                        String detail_store_desc = jsonObject.getString("detail_store_desc");
                        // The store row is updated only when the page has a "go_home" widget. Its
                        // position comes from the widgets list.
                        if (widgets.contains("go_home")) {
                            MultipleItemEntity goHomeItem = mAdapter.getItem(widgets.indexOf("go_home"));
                            goHomeItem.setField(CommonOb.MultipleFields.BANNERS, mShareAvatar)
                                    .setField(CommonOb.MultipleFields.NAME, mShareName)
                                    .setField(CommonOb.ExtendFields.EXTEND_98,detail_store_desc);
                            mAdapter.setData(widgets.indexOf("go_home"), goHomeItem);
                        }
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // If the store lookup fails, the local user profile is used as the share
                        // identity. Any exception is swallowed, so the name and avatar keep their
                        // earlier values, which are "" at first.
                        try {
                            profile = DataBaseUtil.getUserInfo();
                            mShareAvatar = profile.getAvatar();
                            mShareName = profile.getName();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void checkSku(BasePopupWindow pop, int skuId, int number, boolean isLeft) {
        //先校验sku，再加入购物车或去下单
        statisticItem.setField(CommonOb.CommonFields.ID, id_2);
        statisticItem.setField(CommonOb.MultipleFields.GOODS_ID, skuId);
        // Statistics: type 3 logs add-to-cart or buy depending on isLeft. Type 4 logs nothing.
        // Every other type logs buy, even when isLeft is true.
        switch (mGoodType) {
            case 3:
                if (isLeft) {  //是不是加入购物车
                    addCollection("goods_detail", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(statisticItem,
                            number), TimeUtils.getNowMills());
                } else {
                    addCollection("goods_detail", StatisticAction.ACTION_BUY, DataCoverUtil.coverToJson_actionAddCard(statisticItem,
                            number), TimeUtils.getNowMills());
                }
                break;
            case 4:
                break;
            default:
                addCollection("goods_detail", StatisticAction.ACTION_BUY, DataCoverUtil.coverToJson_actionAddCard(statisticItem,
                        number), TimeUtils.getNowMills());
                break;
        }

        Call call = RestClient.builder()
                .url("v1/goods/ajax-sku")
                .loader(mContext)
                .params("id", id_2)
                .params("skuId", skuId)
                .params("num", number)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The SKU pop is closed before any navigation, so it does not stay on top
                        // of the next screen.
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                        // Types 5, 8, 9, 10, 13 and any unlisted type do nothing after a passing
                        // check.
                        switch (mGoodType) {
                            case 3:
                            case 4:
                                if (isLeft) {//是不是加入购物车
                                    addCard(number, skuId);
                                } else {
                                    // Buying checks the combination quantity. Adding to the cart
                                    // does not.
                                    if (isZuNumberCheckPass(number)) {
                                        // An empty address_id is sent as 0. Any other value must
                                        // parse as an int.
                                        startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                    }
                                }
                                break;
                            case 5:
                                break;
                            case 7:
                                startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), skuId, number, true, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                break;
                            case 8:
                            case 9:
                            case 10:
                                break;
                            case 11:
                            case 12:
                                // is_single_buy was set in onBuyClick from group_id. When it is 0,
                                // the order opens as a group order using group_id.
                                if (is_single_buy == 1) {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));

                                } else {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, "open", group_id, 3, 0, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));

                                }
                                break;
                            case 13:
                                break;
                            case 15:
                            case 16:
                                // Types 15 and 16 go to the drug question page with the order
                                // data, not straight to order confirmation.
                                GoodMedicineObject goodMedicineObject = new GoodMedicineObject();
                                goodMedicineObject.goodsId = String.valueOf(id_2);
                                goodMedicineObject.skuId = skuId;
                                goodMedicineObject.number = number;
                                goodMedicineObject.scene = scene;
                                goodMedicineObject.source = source;
                                goodMedicineObject.mInsurance = mInsurance;
                                ARouter.getInstance().build("/activity/main/drug/qa/info")
                                        .withObject("data", goodMedicineObject)
                                        .navigation();
                                break;
                            case 17:
                            case 18:
                            case 19:
                                if (isLeft) {//是不是加入购物车
                                    addCard(number, skuId);
                                } else {
                                    if (isZuNumberCheckPass(number)) {
                                        // If the group parameter is empty, the user can wait or
                                        // buy alone. Buying alone opens a normal order without
                                        // pinParam.
                                        if (TextUtils.isEmpty(pinParam)) {
                                            //查看拼团参数是有为空拼团参数，为空，提示拼团参数获取错误
                                            new AlertDialog.Builder(mContext)
                                                    .setMessage("拼团参数获取错误，请稍后再试，或者不拼团直接购买")
                                                    .setNegativeButton("稍后再试", null)
                                                    .setPositiveButton("不拼团，直接购买", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                                        }
                                                    }).create().show();
                                        } else {
                                            startActivity(OrderSureDelegate.newInstance(mContext, pinParam, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                        }
                                    }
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
     * 购买数量需要为组合数量的倍数
     */
    private boolean isZuNumberCheckPass(int number) {
        // The quantity must be a multiple of zuNumber. zuNumber starts at 1, so any quantity
        // passes until it is changed. For example, with zuNumber 3, 6 passes and 7 shows the
        // message.
        if (number % zuNumber == 0) {
            return true;
        } else {
            showMessage("组合商品，购买数量需要为" + zuNumber + "的倍数");
            return false;
        }
    }


    public void showParams(String goodsName, MultipleItemEntity itemEntity) {
        //商品参数
        List<MultipleItemEntity> paramsItem = itemEntity.getField(CommonOb.GoodFields.PARAMS);
        new GoodDetailParamPop(mContext, goodsName, paramsItem).showPopupWindow();
    }

    /**
     * Opens the share page for this goods item with its wholesale flag.
     */
    @OnClick(R2.id.tv_pin)
    void onClickPin() {
        ARouter.getInstance().build("/share/platform")
                .withInt("id", id_2)
                .withInt("isPiFa", isPiFa)
                .withInt("type", 5)
                .withInt("souce", 1)
                .withInt("material", 1)
                .navigation();
    }

    @OnClick(R2.id.layout_buy)
    void onBuyClick(View view) {
        // Once a group has been opened (group_id > 0), the single purchase path is closed.
        if (group_id > 0) {
            //开启过团购 就不能单独购买了
            is_single_buy = 0;
        } else {
            is_single_buy = 1;
        }
        // Type 1 shows the restock prompt. Type 2 sends a restock request. Types 9 and 10 go to
        // presale. Type 4 picks its dialog mode from platform and member state. All other types
        // open the normal SKU dialog.
        switch (mGoodType) {
            case 1:
                showGetMoreApply();
                break;
            case 2:
                replenishment();
                break;
            case 4:
                // The first dialog flag is used only for platform 2 with member type 1, or
                // platform 3 with mRepaiType 1.
                if ((platform_type == 2 && mMemberType == 1) ||(platform_type == 3&& mRepaiType == 1 )) {
                    showStandardDialog(true,false,false);
                } else {
                    showStandardDialog(false,false,false);
                }
                // Type 4 always buys singly, even after the group_id check above.
                is_single_buy = 1;
                break;
            // Falls through to case 10, so both presale types share one path.
            case 9:
                //预售
            case 10:
                preSale();
                break;
            default:
                showStandardDialog(false,false,false);
                break;
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //替换旧的intent
        setIntent(intent);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_good_detail;
    }


    private void replenishment() {
        Call call = RestClient.builder()
                .url("v1/goods/replenish-request")
                .loader(mContext)
                .params("goods_id", id_2)
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A successful restock request switches the page to type 1. The next tap
                        // on buy then shows the restock prompt instead of sending the request
                        // again.
                        showGetMoreApply();
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        //1.已收藏
                        if (jsonObject.getIntValue("is_collect") == 1) {
                            isCollect = true;
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-7b8}");
                            mIconCollect.setTextColor(Color.parseColor("#FFFFBB0D"));
                            EventBus.getDefault().post(new MessageEvent<String>("collect_change", "hhh"));
                        }
                        mGoodType = 1;
                        mTvBuy.setText("已请求补货");
                        mLayoutBuy.setVisibility(View.VISIBLE);
                        mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                        // After a restock request only the buy area stays visible, and it now
                        // reads "已请求补货".
                        mTvAddCart.setVisibility(View.GONE);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Returns the live list, not a copy. Changing it moves the key-to-position mapping used above.
     */
    public List<String> getWidgets() {
        return widgets;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarColor("#FFFFFF")
                .statusBarAlpha(1.0f)
                .statusBarColorTransform(R.color.comm_white)  //状态栏变色后的颜色
                .statusBarDarkFont(true)   //状态栏字体是深色不写默认为亮色
                .init();
        StatDataUtil.updateDetail(id_2);
        mIconShopCart = (IconTextView) findViewById(R.id.iconShopCart);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mLayoutToolbar.getLayoutParams();
        // Toolbar height is the status bar height plus 44 pt, converted to px, because the status
        // bar is transparent and the toolbar draws under it.
        layoutParams.height = getStatusBarTitle() + AutoSizeUtils.pt2px(mContext, 44);
        mLayoutToolbar.setLayoutParams(layoutParams);
        // The toolbar's behavior gets a back-reference to this screen only when it is a
        // GoodDetailBehavior. Any other behavior is left untouched.
        this.behavior = layoutParams.getBehavior();
        if (behavior instanceof GoodDetailBehavior) {
            ((GoodDetailBehavior) behavior).setDelegate(this);
        }
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            id_2 = bundleExtra.getInt("id");
            bargainId = bundleExtra.getInt("bargainId");
            isComment = bundleExtra.getBoolean("isComment");
            joinStore = bundleExtra.getString("join");
            seckill_id = bundleExtra.getInt("seckill_id");
        }
        // If the stored user profile cannot be read, the exception is swallowed and the defaults
        // stay: member type 1, repai type 0, generalize_id 0.
        try {
            if (!TextUtils.isEmpty(mSeletedSkuId)) {
                isApplyRebuy = true;
            }
            profile = DataBaseUtil.getUserInfo();
            mMemberType = profile.getType();
            mRepaiType = profile.getRepaiType();
            generalize_id = profile.getGeneralize_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a "join" value came in the bundle, the add-to-cart button is hidden.
        if (!TextUtils.isEmpty(joinStore)) {
            mTvAddCart.setVisibility(View.GONE);
        }
        // The retry button on the status view starts a pull-to-refresh, which reloads the data
        // through onRefresh.
        statusViewLayout.setOnRetryListener(() -> mSwipeRefreshLayout.autoRefresh());
        click_sign.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(DataBaseUtil.getToken())) {
                ARouter.getInstance().build("/year/sign/home").navigation();
            } else {
                NavigationUtil.nagationToSign(null, -1);
            }
        });
        iconPing.setOnClickListener(view -> {
            ARouter.getInstance().build("/activity//ping/auth/detail").navigation();
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getWxQrTeamByInfo();
        // isPt picks the group-buy detail request instead of the normal goods detail request.
        if (isPt) {
            getPTDetail();
        } else {
            getDetail();
        }
        onDelayInitBuyerInfo();
        getAddressListUser();
        getCartNumber();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means no video is playing. When this adapter's video
                // row scrolls fully out of view and the player is not fullscreen, the inline video
                // is released. Its row is rebound so it shows its idle state, and playback moves
                // to the floating player.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("GoodDetailAdapter") && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        if (!GSYVideoManager.isFullState(GoodDetailDelegate.this)) {
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyItemChanged(playPosition);
                            floatVideoStatusChange(true);
                        }
                    }
                }
            }
        });
        // A large view cache keeps already-built detail rows, such as players and images, from
        // being rebound while scrolling back and forth.
        mRecyclerView.setItemViewCacheSize(40);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder != null) {
                    BaseViewHolder viewHolder = (BaseViewHolder) rv.getChildViewHolder(childViewUnder);
                    boolean isTouchNsv = mAdapter.isTouchNsv(e.getRawX(), e.getRawY());
                    rv.requestDisallowInterceptTouchEvent(isTouchNsv);
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    private void onDelayInitBuyerInfo() {
        // Buyer info is loaded 5 seconds after this is called, on the thread whose Looper creates
        // the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBuyListInfoUp();
            }
        }, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            statObject.put("page", "goods_detail");
            // entered_at is in Unix seconds, not milliseconds, for example 1700000000123 ms
            // becomes 1700000000.
            statObject.put("entered_at", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        addCollection("goods_detail", StatisticAction.ACTION_VIEW, DataCoverUtil.coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, id_2)), TimeUtils.getNowMills());
        isOnSaveInstanceState = false;
        GSYVideoManager.onResume();
        // After an isRefresh request, the profile is re-read before reloading. Platform type 3
        // takes the new repai type; any other platform takes the new member type. The flag is
        // cleared so this runs once per request.
        if (isRefresh) {
            try {
                profile = DataBaseUtil.getUserInfo();
                if (platform_type == 3) {
                    mRepaiType = profile.getRepaiType();
                } else {
                    mMemberType = profile.getType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onRefresh();
            isRefresh = false;
        }
        if (mFloatPlayerView != null) {
            // A saved float-video position above 0 resumes playback from that point and is then
            // reset to 0. Otherwise the float player just resumes.
            if (mCurrentFlowVideoPosition > 0) {
                mFloatPlayerView.play(mCurrentFlowVideoPosition);
                mCurrentFlowVideoPosition = 0;
            } else {
                mFloatPlayerView.onResume();
            }
        }

        // When the spec pop-up exists, it is told through the EventBus that the page has resumed.
        if (popMix != null) {
            EventBus.getDefault().post(new MessageEvent<String>("goods_sb_resume", ""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the video players is best effort: any exception is logged and the pause
        // continues.
        try {
            GSYVideoManager.instance();
            GSYVideoManager.onPause();
            if (mFloatPlayerView != null) {
                mFloatPlayerView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the top tab bar. tabLayouts, tabs, tabLines and tabIds are parallel lists, so index
     * i in one refers to the same tab in all four. They must be added to together. Index 0 is
     * always the goods tab (id 3).
     */
    private void initTopTab(boolean isShowQa, boolean isShowMaterial, boolean isShowDetail, boolean isShowZiZhi, boolean showBuyKown) {
        tabLayouts.clear();
        tabs.clear();
        tabLines.clear();
        tabIds.clear();
        tabLayouts.add(mLayoutGood);
        tabs.add(mTvGood);
        tabLines.add(mLineGood);
        tabIds.add(3);
        // The QA tab and the material tab never show together. When both flags are set, the QA
        // slot is used and labelled "评价" instead of "问答", and the material layout is hidden.
        if (isShowQa) {
            if (isShowMaterial) {
                mTvQa.setText("评价");
            } else {
                mTvQa.setText("问答");
            }
            mLayoutQa.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutQa);
            tabs.add(mTvQa);
            tabLines.add(mLineQa);
            tabIds.add(18);
            mLayoutMaterial.setVisibility(View.GONE);
        } else if (isShowMaterial) {
            mLayoutMaterial.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutMaterial);
            tabs.add(mTvMaterial);
            tabLines.add(mLineMaterial);
            tabIds.add(16);
            mLayoutQa.setVisibility(View.GONE);
        } else {
            mLayoutMaterial.setVisibility(View.GONE);
            mLayoutQa.setVisibility(View.GONE);
        }
        if (isShowDetail) {
            mLayoutDetail.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutDetail);
            tabs.add(mTvDetail);
            tabLines.add(mLineDetail);
            tabIds.add(17);
        }
        if (isShowZiZhi) {
            mLayoutZiZhi.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutZiZhi);
            tabs.add(mTvZiZhi);
            tabLines.add(mLineZiZhi);
            tabIds.add(20);
        }
        if (showBuyKown) {
            mLayoutPrasize.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutPrasize);
            tabs.add(mTvPrasize);
            tabLines.add(mLinePrasize);
            tabIds.add(14);
        }
        // tabSize is captured for each listener when the tabs are built. Calling initTopTab again
        // clears and rebuilds the lists and sets fresh listeners, so both stay in step.
        int tabSize = tabLayouts.size();
        for (int i = 0; i < tabSize; i++) {
            int finalI = i;
            tabLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < tabSize; j++) {
                        if (finalI == j) {
                            tabLines.get(j).setSelected(true);
                            tabLines.get(j).setVisibility(View.VISIBLE);
                            tabs.get(j).setSelected(true);
                        } else {
                            tabLines.get(j).setSelected(false);
                            tabs.get(j).setSelected(false);
                            tabLines.get(j).setVisibility(View.GONE);
                        }
                    }
                    // Tab 0 returns to the top. It removes the list's top margin, hides the tab
                    // bar and divider, and restores the white back icon on its round background in
                    // the toolbar's first child. That child must stay an IconTextView.
                    if (finalI == 0) {
                        scrollToPosition(0);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
                        layoutParams.topMargin = 0;
                        mRecyclerView.setLayoutParams(layoutParams);
                        mLayoutTabs.setVisibility(View.GONE);
                        splieLine.setVisibility(View.GONE);
                        IconTextView iconTextView1 = (IconTextView) ((RelativeLayout) mLayoutToolbar).getChildAt(0);
                        iconTextView1.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                        iconTextView1.setBackgroundResource(R.drawable.shape_back_bg);
                        return;
                    }
                    // Other tabs look up their section by widget key in widgets. This assumes a
                    // widget's index in widgets matches its adapter position.
                    Integer integer = tabIds.get(finalI);
                    switch (integer) {
                        case 14: // purchase notes
                            // If the purchase-notes tab has no "aftersale_explain" widget, it
                            // falls back to the last widget. With an empty widgets list this gives
                            // -1, which scrollToPosition ignores.
                            if (widgets.contains("aftersale_explain")) {
                                scrollToPosition(widgets.indexOf("aftersale_explain"));
                            } else {
                                scrollToPosition(widgets.size() - 1);
                            }
                            break;
                        case 17: // goods detail
                            if (widgets.contains("content_title")) {
                                scrollToPosition(widgets.indexOf("content_title"));
                            }
                            break;
                        case 18: // questions and answers
                            if (widgets.contains("question_answer")) {
                                scrollToPosition(widgets.indexOf("question_answer"));
                            }
                            break;
                        case 16: // material or user comments
                            // The material slot scrolls to "material" if present, otherwise to
                            // "user_comment".
                            if (widgets.contains("material")) {
                                scrollToPosition(widgets.indexOf("material"));
                            } else if (widgets.contains("user_comment")) {
                                scrollToPosition(widgets.indexOf("user_comment"));
                            }
                            break;
                        case 20: // qualifications
                            if (widgets.contains("aptitude")) {
                                scrollToPosition(widgets.indexOf("aptitude"));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Finds the first adapter row that has an ID field equal to idOld and scrolls to it. A row
     * matches if its view type equals msgType, or if it is one of the types 2227 or 121, whatever
     * msgType is. If nothing matches, the list does not move.
     */
    private void scrollToId(int msgType, int idOld) {
        int itemCount = mAdapter.getData().size();
        for (int i = 0; i < itemCount; i++) {
            int itemType = mAdapter.getItemViewType(i);
            MultipleItemEntity item = mAdapter.getItem(i);
            if (item.containsKey(CommonOb.MultipleFields.ID)) {
                if (msgType == itemType || itemType == 2227
                        || itemType == 121) {
                    if ((int) item.getField(CommonOb.MultipleFields.ID) == idOld) {
                        scrollToPosition(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Scrolls so item i sits at the top of the list. An index of -1 is ignored, because the tab
     * handlers pass indexOf results straight in and a missing widget gives -1.
     */
    private void scrollToPosition(int i) {
        if (i == -1) {
            return;
        }
        // scrollToPosition only makes the item visible. The offset call after it pins the item to
        // the top edge (offset 0).
        mRecyclerView.scrollToPosition(i);
        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(i, 0);
        // retry once if the target item does not sit at the top
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != i) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }, 200);
    }


    /**
     * Returns the sku to preselect, or "" when none qualifies. A sku qualifies only if
     * is_combine_sku is 0 and it has stock above 0.
     */
    private String getSelectedSkuId(JSONObject goodObj) {
        if(is_combine_sku==0){
            JSONArray skuArray = goodObj.getJSONArray("skuData");
            int size = skuArray == null ? 0 : skuArray.size();
            String paramsSkuId = "";
            String skuId = "";
            String propName = "";
            // A single sku is chosen automatically, but only while it is in stock.
            if (size == 1) {
                JSONObject oneInfo = skuArray.getJSONObject(0);
                int stock = oneInfo.getIntValue("stock");
                if (stock > 0) {
                    skuId = oneInfo.getString("id");
                    propName = oneInfo.getString("properties_name");
                }
            } else {
                // paramsSkuId is always "" at this point, so this branch never runs and multi-sku
                // goods return "".
                if (!TextUtils.isEmpty(paramsSkuId)) {
                    //多个规格，寻找是否有传递过来的规格
                    //循环比对后，寻找库存。
                    for (int i = 0; i < size; i++) {
                        JSONObject skuInfo = skuArray.getJSONObject(i);
                        propName = skuInfo.getString("properties_name");
                        String id = skuInfo.getString("id");
                        int stock = skuInfo.getIntValue("stock");
                        if (id.equals(paramsSkuId) && stock > 0) {
                            skuId = paramsSkuId;
                            break;
                        }
                    }
                }
            }
            try {
                // This step only builds up propName, which is local and discarded. The return
                // value does not depend on it.
                if (TextUtils.isEmpty(skuId) && TextUtils.isEmpty(propName)) {
                    JSONArray propArray = goodObj.getJSONArray("properties");
                    int parms = propArray == null ? 0 : propArray.size();
                    for (int i = 0; i < parms; i++) {
                        String attr_name = propArray.getJSONObject(i).getString("attr_name");
                        propName += attr_name;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return skuId;
        }

        return "";
    }

    private void getBuyListInfoUp() {
        rxtimer = new Rxtimer();
        // Every 60 seconds the buyer list is fetched again and the "other_buyer" row is refreshed.
        // Polling stops only when the server reports is_show_buyer as 0 or when a request fails.
        rxtimer.interval(60000L, number -> {
            Call call = RestClient.builder().url("v1/goods/buyer-list").params("goods_id",id_2)
                    .success(response -> {
                        JSONObject jsonInfo = JSON.parseObject(response).getJSONObject("data");
                        JSONArray buyerList = jsonInfo.getJSONArray("buyers");
                        String buyer_num_format = jsonInfo.getString("buyer_num_format");
                        int isBuy = jsonInfo.getIntValue("is_show_buyer");
                        if (isBuy == 0) {
                            rxtimer.cancel();
                            return;
                        }

                        int bh = buyerList == null ? 0 : buyerList.size();
                        List<MultipleItemEntity> stringList = new ArrayList<>();
                        for (int i = 0; i < bh; i++) {
                            JSONObject memList = buyerList.getJSONObject(i);
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();

                            entity.setField(CommonOb.MultipleFields.NAME, memList.getString("username"));
                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, memList.getString("avatar"));
                            entity.setField(CommonOb.GoodFields.NUMBER, memList.getString("goods_num"));
                            stringList.add(entity);
                        }
                        // The positions in widgets are used directly as adapter positions. Each
                        // insert into mAdapter must therefore be mirrored in widgets, or later
                        // indexOf lookups will point at the wrong row.
                        if (widgets.contains("other_buyer")) {
                            int index = widgets.indexOf("other_buyer");
                            MultipleItemEntity entity = mAdapter.getItem(index);
                            entity.setField(CommonOb.GoodFields.NUMBER, buyer_num_format);
                            entity.setField(CommonOb.CommonFields.LIST, stringList);
                            mAdapter.setData(index, entity);
                        } else {
                            // The buyer row goes before "question_answer", or just after the first
                            // anchor found in this priority order. If no anchor is present,
                            // indexOf("go_home") returns -1, so the row goes to position 0.
                            int last_js = 0;

                            if (widgets.contains("question_answer")) {
                                last_js = widgets.indexOf("question_answer");
                            } else if (widgets.contains("recommend_good")) {
                                last_js = widgets.indexOf("recommend_good") + 1;
                            } else if (widgets.contains("parameter_thumb")) {
                                last_js = widgets.indexOf("parameter_thumb") + 1;
                            } else if (widgets.contains("service_project")) {
                                last_js = widgets.indexOf("service_project") + 1;
                            } else if (widgets.contains("ai")) {
                                last_js = widgets.indexOf("ai") + 1;
                            } else if (widgets.contains("detail_good_report")) {
                                last_js = widgets.indexOf("detail_good_report") + 1;
                            } else {
                                last_js = widgets.indexOf("go_home") + 1;
                            }
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 6661);
                            entity.setField(CommonOb.GoodFields.NUMBER, buyer_num_format);
                            entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                            entity.setField(CommonOb.CommonFields.LIST, stringList);
                            mAdapter.addData(last_js, entity);
                            // The tag is inserted at last_js, the same position as the row, so its
                            // widgets index matches its adapter position.
                            widgets.add(last_js, "other_buyer");

                        }
                    }).error(new GlobleError() {
                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            rxtimer.cancel();
                        }
                    }).build().get();
            // The call is kept in mCalls along with the other requests.
            mCalls.add(call);
        });
    }

    /**
     * Reloads the address list and adopts the entry whose id equals update_id. If no id matches,
     * the current address is kept and no freight request is made.
     */
    private void updateAdrressListUser(String update_id) {
        if(!TextUtils.isEmpty(DataBaseUtil.getToken())) {
            Call call = RestClient.builder().url("v1/member-address/list")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject addressObj = JSON.parseObject(response).getJSONObject("data");
                            if(EmptyUtils.isNotEmpty(addressObj)) {
                                JSONArray addressList = addressObj.getJSONArray("items");
                                int size = addressList == null ? 0 : addressList.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject oneInfo = addressList.getJSONObject(i);
                                    if(EmptyUtils.isNotEmpty(oneInfo)){
                                        String id = oneInfo.getString("id");
                                        // update_id must not be null here, since equals is called
                                        // on it.
                                        if(update_id.equals(id)){
                                            address_id=oneInfo.getString("id");
                                            getFullAddressNoDetail(oneInfo);
                                            address_name=oneInfo.getString("name");
                                            if(EmptyUtils.isNotEmpty(address_id)){
                                                getDetailCaleFee();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }).error(new GlobleError()).build().get();
            mCalls.add(call);
        }

    }

    /**
     * Joins province, city and district with no separator, skipping any empty part. For example,
     * "A" + "" + "C" gives "AC". If all three parts are empty, the previous full_address is left
     * unchanged.
     */
    private void getFullAddressNoDetail(JSONObject jsonObject) {
        StringBuffer stringBuffer = new StringBuffer();
        String province = jsonObject.getString("province");
        String city = jsonObject.getString("city");
        String area = jsonObject.getString("district");
        if(EmptyUtils.isNotEmpty(province)){
            stringBuffer.append(province);
        }
        if(EmptyUtils.isNotEmpty(city)){
            stringBuffer.append(city);
        }
        if(EmptyUtils.isNotEmpty(area)){
            stringBuffer.append(area);
        }
        String full = stringBuffer.toString();
        if(EmptyUtils.isNotEmpty(full)){
            full_address=full;
        }
    }

    /**
     * With no saved token no request is sent. Otherwise the first address returned becomes the
     * default delivery address.
     */
    private void getAddressListUser() {
        if(!TextUtils.isEmpty(DataBaseUtil.getToken())) {
            Call call = RestClient.builder().url("v1/member-address/list").params("page", page).params("pageNum", 1)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject addressObj = JSON.parseObject(response).getJSONObject("data");
                            if(EmptyUtils.isNotEmpty(addressObj)) {
                                JSONArray addressList = addressObj.getJSONArray("items");
                                int size = addressList == null ? 0 : addressList.size();
                                // An empty list leaves address_id and the other address fields
                                // untouched.
                                if (size != 0) {
                                    JSONObject oneInfo = addressList.getJSONObject(0);
                                    address_id=oneInfo.getString("id");
                                    getFullAddressNoDetail(oneInfo);
                                    address_name=oneInfo.getString("name");
                                    if(EmptyUtils.isNotEmpty(address_id)){
                                        getDetailCaleFee();
                                    }
                                }
                            }
                        }
                    }).error(new GlobleError()).build().get();
            mCalls.add(call);
        }

    }

    /**
     * Claims a coupon and then redisplays the coupons. Error code 40011 also triggers a redisplay,
     * before the normal error handling runs.
     */
    public void getCoupon(int coupon_id) {
        Call call = RestClient.builder().url("v1/coupon/ajax-get").loader(mContext).params("ids", coupon_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                        getCouponDisplay(996);
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (code == 40011) {
                            getCouponDisplay(996);
                        }
                        super.onError(code, msg);
                    }
                }).build().get();
        mCalls.add(call);
    }

    /**
     * Freight depends on the goods, address, quantity and selected sku. It must be requested again
     * whenever any of these changes.
     */
    private void getDetailCaleFee() {
        // Without an address there is nothing to price.
        if(EmptyUtils.isEmpty(address_id)){
            return;
        }
        Call call = RestClient.builder().url("v1/goods/calc-freight-fee").params("goods_id", id_2).params("address_id", address_id).params("nums", mCartNumber).params("sku_id",mSeletedSkuId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject addressObj = JSON.parseObject(response).getJSONObject("data");
                        if(EmptyUtils.isNotEmpty(addressObj)) {
                            freight_fee=addressObj.getString("freight_fee");
                            freight_fee_str=addressObj.getString("freight_fee_str");
                            int supportd=addressObj.getIntValue("is_support_delivery");
                            // If the address cannot be delivered to, the address fields and the
                            // freight text are cleared. freight_fee itself keeps the value
                            // returned by the server.
                            if(supportd==0){
                                address_id="";
                                freight_fee_str="";
                                full_address="";
                                address_name="";
                            }

                        }
                        // This runs even when data is empty, so the view is refreshed with
                        // whatever state is left.
                        updateByPopDismiss();
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Requests the goods detail for id_2 and builds every list section from the response, in
     * display order. Several follow-up requests are started from here for the coupon,
     * recommendation and sharing data. The call is registered in mCalls.
     */
    private void getDetail() {

        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(mContext)
                .params("id", id_2)
                .params("api_version", "3.2")
                .params("bargain_id", bargainId)
                .params("seckill_id", seckill_id)
                .params("is_can_wholesale", isPiFa).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        getAIInfo();
                        // Both image lists are filled again below from this response. Without
                        // clearing them, each refresh would append a second copy of every SKU
                        // image.
                        skuImageArray.clear();
                        skuImageItemArray.clear();
                        // The old listener must be removed before a new one is added. Otherwise
                        // every refresh would stack another listener, and a single tap would be
                        // handled several times.
                        if (mClickListener != null) {
                            mRecyclerView.removeOnItemTouchListener(mClickListener);
                        }
                        mClickListener = new GoodDetailClickListener(GoodDetailDelegate.this);
                        mRecyclerView.addOnItemTouchListener(mClickListener);

                        // Ends the pull-to-refresh animation as soon as any response arrives,
                        // before parsing. If parsing later throws, the spinner is still stopped.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // A new adapter is built for every response and only attached at
                        // setAdapter further down. Until then the RecyclerView keeps showing the
                        // previous adapter's rows.
                        mAdapter = GoodDetailAdapter.create(new ArrayList<>());
                        mResponse = response;
                        linearLayoutManager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(linearLayoutManager);
                        // The payload is nested twice: "data" holds "all", and all.data holds the
                        // goods fields. Top-level flags such as member_type and goods_sale_type
                        // are read from "all", and per-goods fields are read from "detail".
                        com.alibaba.fastjson.JSONObject all = com.alibaba.fastjson.JSONObject.parseObject(response).getJSONObject("data");
                        com.alibaba.fastjson.JSONObject detail = all.getJSONObject("data");
                        isPiFa = detail.getIntValue("is_can_wholesale");
                        mAdapter.setMemberType((platform_type == 3) ? mRepaiType : mMemberType);
                        mAdapter.setDelegate(GoodDetailDelegate.this);
                        platform_type = detail.getIntValue("platform_type");
                        mMemberType = all.getIntValue("member_type");
                        mDetail = detail;
                        thumb = detail.getString("thumb");
                        // Any exception while building the SKU images is printed and skipped. The
                        // rest of the page still renders with whatever images were collected up to
                        // that point.
                        try {
                            //sku规格图
                            com.alibaba.fastjson.JSONObject sku_imgs = detail.getJSONObject("sku_imgs");
                            if (sku_imgs != null && sku_imgs.size() > 0) {
                                JSONArray properties = detail.getJSONArray("properties");
                                String sku_img_attr_id = detail.getString("sku_img_attr_id");
                                skuImageAttrId = sku_img_attr_id;
                                if (properties != null && properties.size() > 0) {
                                    for (int i = 0; i < properties.size(); i++) {
                                        com.alibaba.fastjson.JSONObject property = properties.getJSONObject(i);
                                        String attr_id = property.getString("attr_id");
                                        // Only the property whose attr_id matches sku_img_attr_id
                                        // produces image entries. The other properties are ignored
                                        // here.
                                        if (attr_id.equals(sku_img_attr_id)) {
                                            JSONArray values = property.getJSONArray("values");
                                            if (values != null && values.size() > 0) {
                                                for (int j = 0; j < values.size(); j++) {
                                                    com.alibaba.fastjson.JSONObject value = values.getJSONObject(j);
                                                    String attribute_id = value.getString("attribute_id");
                                                    MultipleItemEntity entity = MultipleItemEntity.builder()
                                                            .setItemType(73)
                                                            .build();
                                                    // Each value always adds exactly one URL to
                                                    // skuImageArray and one entity to skuImageItemArray,
                                                    // so both lists stay index-aligned. A value with no
                                                    // entry or an empty thumb list falls back to the
                                                    // goods main thumb.
                                                    if (sku_imgs.containsKey(attribute_id)) {
                                                        JSONArray skuThumbs = sku_imgs.getJSONObject(attribute_id).getJSONArray("thumb");
                                                        if (skuThumbs != null && skuThumbs.size() > 0) {
                                                            String url = skuThumbs.getString(0);
                                                            skuImageArray.add(url);
                                                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, url);
                                                        } else {
                                                            skuImageArray.add(thumb);
                                                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                                                        }
                                                    } else {
                                                        skuImageArray.add(thumb);
                                                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                                                    }
                                                    entity.setField(CommonOb.MultipleFields.ID, attribute_id);
                                                    entity.setField(CommonOb.MultipleFields.GOODS_ID, attr_id);
                                                    entity.setField(CommonOb.MultipleFields.NUMBER, false);
                                                    //是否选中
                                                    entity.setField(CommonOb.MultipleFields.STATUS, properties.size() == 1 && values.size() == 1);
                                                    entity.setField(CommonOb.ExtendFields.EXTEND_99, false);
                                                    entity.setField(CommonOb.MultipleFields.NAME, value.getString("attribute_value"));
                                                    entity.setField(CommonOb.ExtendFields.EXTEND_81, value.getJSONArray("label"));
                                                    skuImageItemArray.add(entity);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // showCouponShare runs right after cpn_info is set, so it sees this
                        // response's coupon info.
                        couponList = all.getJSONArray("helper_popup_img");
                        cpn_info = all.getString("cpn_info");
                        showCouponShare();
                        virtualPreferentialSwitch = detail.getIntValue("virtual_preferential_switch");              //虚拟商品开关         0关闭  1开启
                        firstOrderDiscount = detail.getIntValue("is_first_order_discount");
                        int relation_switch = detail.getIntValue("relation_switch");                                //商品关联开关         0关闭  1开启
                        logistics_timeliness = detail.getString("logistics_timeliness");
                        // The related-goods bar shows only the first relation item. It is hidden
                        // when the switch is off or the list is empty, so a bar from an earlier
                        // response never lingers.
                        if (relation_switch == 1) {
                            JSONArray relation_items = detail.getJSONArray("relation_items");
                            if (relation_items != null && relation_items.size() > 0) {
                                com.alibaba.fastjson.JSONObject relation = relation_items.getJSONObject(0);
                                int goods_id = relation.getIntValue("goods_id");
                                String description = relation.getString("description");
                                String thumb = relation.getString("thumb");
                                mTvReleationDes.setText(description);
                                ImageShowUtils.load(mContext, mIvRelationView, thumb, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                                mLayoutRelation.setVisibility(View.VISIBLE);
                                // goods_id is captured per response, so after a refresh the bar
                                // opens the newly related goods.
                                mLayoutRelation.setOnClickListener(view -> ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goods_id)
                                        .navigation());
                                // Closing only hides the bar for now. The next response that has
                                // relation items shows it again.
                                mTvReleationClose.setOnClickListener(view -> mLayoutRelation.setVisibility(View.GONE));
                            } else {
                                mLayoutRelation.setVisibility(View.GONE);
                            }
                        } else {
                            mLayoutRelation.setVisibility(View.GONE);
                        }

                        goodsType = detail.getIntValue("goods_type");
                        if (goodsType == 25) {
                            showMyBeanJf();
                        }

                        // A local copy that defaults to 2 when "goods_sale_type" is absent. It is
                        // stored into the field of the same name at line 284, after the countdown
                        // time is chosen.
                        int goodsSaleTypeNew = 2;
                        if (all.containsKey("goods_sale_type")) {
                            goodsSaleTypeNew = all.getIntValue("goods_sale_type");
                        }

                        // The server sends times in seconds and they are scaled to milliseconds.
                        // For example, 1000 becomes 1000000.
                        long formart_time = detail.getLongValue("format_end_time") * 1000;
                        //处理预售时间
                        if (goodsSaleTypeNew != 2) {
                            formart_time = detail.getLongValue("format_start_time") * 1000;
                        }
                        GoodDetailDelegate.this.goodsSaleTypeNew = goodsSaleTypeNew;
                        GoodDetailDelegate.this.formartTimeNew = formart_time;
                        // The wholesale copy is converted back to seconds. For example, 1000000 ms
                        // becomes 1000.
                        GoodDetailDelegate.this.formartTimePifa = formart_time / 1000;
                        diffFee = detail.getDoubleValue("diffFee");
                        form = detail.getIntValue("form");
                        // Starts equal to diffFee and may be replaced further down by the
                        // single-SKU value.
                        diffFeeBottom = diffFee;
                        single_max = detail.getIntValue("single_max");
                        // A missing or zero minimum purchase is treated as 1.
                        single_min = detail.getIntValue("single_min") == 0 ? 1 : detail.getIntValue("single_min");
                        limit_max = detail.getIntValue("limit_max");
                        shopPrice = detail.getDoubleValue("shop_price");
                        storePrice = detail.getDoubleValue("store_price");
                        partner_price = detail.getDoubleValue("partner_price");
                        origanlPrice = detail.getDoubleValue("market_price");
                        // These default to the goods-level prices and are replaced by the first
                        // SKU's prices when no property has a choice to make.
                        showShopFirstOrderFee = shopPrice;
                        showStoreFirstOrderFee = storePrice;
                        title = detail.getString("title");
                        is_no_reason = detail.getIntValue("is_no_reason");
                        return_remark = detail.getString("return_remark");
                        String subtitle = detail.getString("subtitle");
                        String description = detail.getString("description");
                        String buy_explain = detail.getString("buy_explain");
                        JSONArray detail_video = detail.getJSONArray("detail_video");
                        String content = detail.getString("content");
                        String aftersale_explain = detail.getString("aftersale_explain");
                        supplier_description_switch = detail.getIntValue("supplier_description_switch");
                        int show_sale_num = detail.getIntValue("show_sale_num");
                        int show_stock_num = detail.getIntValue("show_stock_num");
                        double first_store_price = detail.getDoubleValue("first_store_price");
                        mRanknum = detail.getIntValue("today_rank_num");
                        shareData.title = title;
                        shareData.subTitle = subtitle;
                        // Stored as text, for example 12.5 becomes "12.5".
                        shareData.price = diffFee + "";
                        shareData.shop_price = shopPrice;
                        shareData.store_price = storePrice;
                        shareData.partner_price = partner_price;
                        shareData.picImg = thumb;
                        shareData.market_price = origanlPrice;
                        wdBeanShareItem = MultipleItemEntity.builder().build();

                        String goodTitle = detail.getString("title");
                        //分享标题
                        String share_title = detail.getString("share_title");
                        // Falls back to the goods title when no share title is set.
                        if (TextUtils.isEmpty(share_title)) {
                            share_title = goodTitle;
                        }
                        String good_img = detail.getString("thumb");
                        String share_img = detail.getString("share_thumb");
                        String share_goods_thumb = detail.getString("share_goods_thumb");
                        String share_new_thumb = detail.getString("share_new_thumb");
                        String shareContent = detail.getString("subtitle");
                        // Falls back to the goods thumb when no share image is set.
                        if (TextUtils.isEmpty(share_img)) {
                            share_img = good_img;
                        }

                        wdBeanShareItem.setField(CommonOb.GoodFields.TITLE, goodTitle);
                        wdBeanShareItem.setField(CommonOb.Share.SHARE_CONTENT, shareContent);
                        wdBeanShareItem.setField(CommonOb.MultipleFields.IMAGE_URL, good_img);
                        wdBeanShareItem.setField(CommonOb.Share.SHARE_TITLE, share_title);
                        wdBeanShareItem.setField(CommonOb.Share.SHARE_IMG, share_img);
                        shareObject = new ShareObject();
                        shareObject.userId = userId;
                        shareObject.isPiFa = isPiFa;
                        shareObject.id = id_2;
                        shareObject.title = goodTitle;
                        shareObject.subTitle = shareContent;
                        shareObject.picImg = good_img;
                        shareObject.share_title = share_title;
                        shareObject.share_img = share_img;
                        shareObject.cpn_info = cpn_info;

                        String video = detail.getString("video");

                        mVideoUrl = video;
                        // Video info is requested only when a video URL is present. mVideoUrl is
                        // still overwritten, even with an empty value.
                        if (!TextUtils.isEmpty(video)) {
                            getVideoInfo(video);
                        }
                        //处理sku
                        JSONArray skuData = detail.getJSONArray("skuData");
                        // Round-trips the JSON array through a string to obtain typed beans. A
                        // missing "skuData" yields an empty or null list rather than stale data.
                        skuDataBeans = com.alibaba.fastjson.JSONObject.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(skuData), SkuDataBean.class);
                        // widgets records the sections in the same order they are added to the
                        // adapter. initTopTab later reads it to decide which top tabs exist.
                        widgets.clear();
                        //banner图
                        mAdapter.addData(buildBanner(detail, formart_time));
                        widgets.add("banner");
                        // Wholesale goods get the wholesale price block instead of the normal
                        // price block, never both.
                        mAdapter.isPifa(isPiFa == 1);
                        if (isPiFa == 1) {
                            mAdapter.addData(buildPifaPrice(detail));
                        } else {
                            mAdapter.addData(buildPrice(detail, goodsSaleTypeNew, formart_time));
                        }
                        widgets.add("price");


                        // The SKU image strip needs at least one collected image and is skipped
                        // for goods type 25.
                        if (skuImageArray != null && skuImageArray.size() > 0 && goodsType != 25) {
                            mAdapter.addData(buildSkuImage());
                            widgets.add("sku_image");
                        }
                        //标题
                        MultipleItemEntity item = buildGoodInfo(detail, subtitle, show_sale_num, show_stock_num, first_store_price);
                        mAdapter.addData(item);
                        widgets.add("title");

                        //店铺入口
                        MultipleItemEntity service = MultipleItemEntity.builder()
                                .setItemType(93)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonOb.MultipleFields.BANNERS, "avatar")
                                .setField(CommonOb.MultipleFields.NAME, "游客")
                                .setField(CommonOb.ExtendFields.EXTEND_1, new ArrayList<>())
                                .setField(CommonOb.MultipleFields.STATUS, 0)
                                .setField(CommonOb.ExtendFields.EXTEND_99, isShowWxSq)
                                .setField(CommonOb.ExtendFields.EXTEND_98, "的微折购店铺，为您挑选精品好货！")
                                .build();
                        mAdapter.addData(service);
                        widgets.add("go_home");
                        is_out_of_stock = detail.getIntValue("is_out_of_stock");
                        is_combine_sku = detail.getIntValue("is_combine_sku");
                        // The choose and address rows are built only for goods types other than
                        // 25. The combined entry rankGoupon is kept in a field instead of being
                        // added to the adapter here.
                        if (goodsType != 25) {
                            if (is_combine_sku != 1) {
                                JSONArray skus = detail.getJSONArray("properties");
                                StringBuilder pro = new StringBuilder();
                                // showSku becomes true once any property has more than one value.
                                // isDou makes sure the "请选择 " prefix is inserted only once.
                                boolean showSku = false;        //是否有规格含多个值
                                boolean isDou = false;
                                for (int i = 0; i < skus.size(); i++) {
                                    com.alibaba.fastjson.JSONObject sku = skus.getJSONObject(i);
                                    //属性名
                                    String attr_name = sku.getString("attr_name");
                                    //属性值
                                    JSONArray values = sku.getJSONArray("values");
                                    // For properties colour (2 values) and size (1 value), the
                                    // text becomes "请选择 colour size ". Every attribute name is
                                    // listed, not just the multi-valued ones.
                                    if (values.size() > 1) {
                                        if (!isDou) {
                                            pro.insert(0, "请选择 ");
                                        }
                                        isDou = true;
                                        showSku = true;
                                    }
                                    pro.append(attr_name);
                                    pro.append(" ");
                                }
                                // When every property has one value, the text is rebuilt as "已选择 "
                                // followed by each first value, for example "已选择 red M ".
                                if (!showSku) {
                                    pro.delete(0, pro.length());
                                    pro.append("已选择 ");
                                    for (int i = 0; i < skus.size(); i++) {
                                        com.alibaba.fastjson.JSONObject sku = skus.getJSONObject(i);
                                        //属性名
                                        String attr_name = sku.getString("attr_name");
                                        //属性值
                                        JSONArray values = sku.getJSONArray("values");
                                        if (values.size() > 0) {
                                            pro.append(values.getJSONObject(0).getString("attribute_value"));
                                            pro.append(" ");
                                        }
                                    }
                                    // With one value per property, the first SKU is taken as the
                                    // chosen one, and its prices become the first-order display
                                    // prices.
                                    showStoreFirstOrderFee = skuDataBeans.get(0).getStore_price();
                                    showShopFirstOrderFee = skuDataBeans.get(0).getShop_price();
                                }
                                choose_pro = pro.toString();
                            }
                            MultipleItemEntity rankGoupon1 = buildGoodsChoose();
                            MultipleItemEntity rankGoupon2 = buildAddressFee();

                            rankGoupon = MultipleItemEntity.builder()
                                    .setItemType(711)
                                    .setField(CommonOb.ExtendFields.EXTEND_1, rankGoupon1)
                                    .setField(CommonOb.ExtendFields.EXTEND_2, rankGoupon2)
                                    .build();
                        }
                        if (goodsType != 25) {
                            // Coupon display is requested only for goods types other than 25.
                            getCouponDisplay(0);
                        }
                        //真实参数
                        MultipleItemEntity parameterThumb = buildParameterThumb(detail);
                        if (parameterThumb != null) {
                            mAdapter.addData(parameterThumb);
                            widgets.add("parameter_thumb");
                        }

                        // Holds the goods type as it was at this point.
                        int currentGoodsType = goodsType;
                        if (goodsType != 25) {
                            getReCommondGood();
                        }

                        MultipleItemEntity buyer = buildBuyer(detail);
                        if (buyer != null) {
                            mAdapter.addData(buyer);
                            widgets.add("other_buyer");
                        }
                        //素材
                        MultipleItemEntity material = buildMaterial(detail, GoodDetailDelegate.this.shareData);
                        if (material != null) {
                            mAdapter.addData(material);
                            widgets.add("material");
                        }
                        //评价
                        MultipleItemEntity evaluateV2 = buildUserComment(detail, GoodDetailDelegate.this.shareData);
                        if (evaluateV2 != null) {
                            mAdapter.addData(evaluateV2);
                            widgets.add("user_comment");
                        }

                        MultipleItemEntity questions = buildQuestion(detail);
                        if (questions != null) {
                            mAdapter.addData(questions);
                            widgets.add("question_answer");
                        }

                        if (goodsType != 25) {
                            getGt();
                        }
                        if (goodsType != 25) {
                            getCheckReport();
                        }

                        //购买说明
                        MultipleItemEntity buyExplian = buildBuyExplain(buy_explain);
                        if (buyExplian != null) {
                            mAdapter.addData(buyExplian);
                            widgets.add("buy_explain");
                        }

                        // The content header is always added. This makes "content_title" always
                        // present in widgets, so the detail tab is always offered.
                        MultipleItemEntity goodHeaderContent = MultipleItemEntity.builder().setItemType(9)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .build();
                        mAdapter.addData(goodHeaderContent);
                        widgets.add("content_title");

                        //商品参数信息
                        MultipleItemEntity params = buildParams(detail);
                        if (params != null) {
                            mAdapter.addData(params);
                            widgets.add("params");
                        }
                        //参数信息
                        MultipleItemEntity pertainParam = buildPertainParam(detail);
                        if (pertainParam != null) {
                            mAdapter.addData(pertainParam);
                            widgets.add("pertain_param");
                        }
                        //供应链商品描述
                        MultipleItemEntity desc = buildDescription(description);
                        if (desc != null) {
                            mAdapter.addData(desc);
                            widgets.add("description");
                        }
                        //视频集合
                        List<MultipleItemEntity> videos = buildVideos(detail_video);
                        // Each video is a separate row, and "video" is added once per row.
                        if (videos != null) {
                            for (MultipleItemEntity video1 : videos) {
                                mAdapter.addData(video1);
                                widgets.add("video");
                            }
                        }
                        //供应链商品详情
                        MultipleItemEntity detail1 = buildContent(content);
                        if (detail1 != null) {
                            mAdapter.addData(detail1);
                            widgets.add("content");
                        }
                        String repaiContent = detail.getString("repai_content");
                        //经营资质
                        MultipleItemEntity aptitude = buildAptitude(repaiContent);
                        if (aptitude != null) {
                            mAdapter.addData(aptitude);
                            widgets.add("aptitude");
                        }
                        //售后说明
                        MultipleItemEntity afterExlain = buildAfterExplain(aftersale_explain);
                        // The after-sale block is skipped for goods type 25 even when there is
                        // text for it.
                        if (afterExlain != null && goodsType != 25) {
                            mAdapter.addData(afterExlain);
                            widgets.add("aftersale_explain");
                        }

                        //获取分享数据
                        getShareMemberInfo();
                        getPinInfo();
                        com.alibaba.fastjson.JSONObject pre_sale_im = all.getJSONObject("pre_sale_im");
                        com.alibaba.fastjson.JSONObject activity = all.getJSONObject("activity");
                        isCredit = detail.getIntValue("is_credit");
                        int stockType = detail.getIntValue("stock_type");
                        // Stored in the app-wide preferences, so the last goods viewed decides the
                        // stock display style for every reader of "stock_type". A value of 2 means
                        // "chinese", and anything else means "number".
                        LattePreference.getAppPreference().edit().putString("stock_type",
                                stockType == 2 ? "chinese" : "number").apply();
                        tvCreitInfo.setVisibility(isCredit == 1 ? View.VISIBLE : View.GONE);
                        // The sign and group-buy icons are touched only when "activity" is
                        // present. Otherwise they keep their previous visibility.
                        if (activity != null) {
                            if (activity.getIntValue("sign_goods_float_icon_switch") == 1) {
                                click_sign.setVisibility(View.VISIBLE);
                                ImageShowUtils.load(mContext, click_sign, R.mipmap.year_icon_sign, null);
                            } else {
                                click_sign.setVisibility(View.GONE);
                            }
                            if (activity.getIntValue("pin_activity_icon_switch") == 1) {
                                //显示拼团活动
                                click_ping.setVisibility(View.VISIBLE);
                            } else {
                                click_ping.setVisibility(View.GONE);
                            }
                        }

                        // Combined-SKU goods load their SKU data with a separate request. All
                        // other goods build the SKU dialog right away from this response.
                        if (is_combine_sku == 1) {
                            getSkuDatas();
                        } else {
                            initSkuDialog();
                        }
                        // Kept in seconds, unlike formartTimeNew.
                        preTime = detail.getLongValue("format_start_time");
                        mIsSupportInsurance = detail.getBooleanValue("is_support_insurance");
                        mIsPlatformGive = detail.getBooleanValue("is_give_insurance");
                        mInsuranceFee = detail.getDoubleValue("insurance_fee");
                        is_enough_integral = all.getIntValue("is_enough_integral");
                        is_integral = all.getIntValue("is_integral");
                        is_replenish_request = detail.getIntValue("is_replenish_request");
                        share_fee = detail.getDoubleValue("diffFee");
                        is_coupon_convert = detail.getIntValue("is_coupon_convert");
                        all.getJSONObject("evaluate_v2").getIntValue("num");
                        need_integral = detail.getIntValue("need_integral");
                        if (detail.containsKey("zu_num")) {
                            zuNumber = detail.getIntValue("zu_num");
                        }
                        // Same rule as the local value at line 274: the field is reset to 2 when
                        // the key is absent, so a previous response's type is not kept.
                        if (all.containsKey("goods_sale_type")) {
                            goodsSaleType = all.getIntValue("goods_sale_type");
                        } else {
                            goodsSaleType = 2;
                        }
                        // Reset to 0 when absent, so the flag does not carry over from an earlier
                        // response.
                        if (detail.containsKey("is_prescription")) {
                            is_prescription = detail.getIntValue("is_prescription");
                        } else {
                            is_prescription = 0;
                        }
                        goodsSaleTime = all.getString("goods_pre_sale_time");
                        getGoodsType();
                        showButtons();
                        // Only when buyAgainShowStandard returns false does the bottom price get
                        // recalculated. A single in-stock SKU shows its own diffFee, unless the
                        // goods is wholesale, in which case the earlier value stays. Every other
                        // case uses the goods-level diffFee.
                        boolean buyAgain = buyAgainShowStandard(detail);
                        if (!buyAgain) {
                            if (skuDataBeans.size() == 1 && skuDataBeans.get(0).getStock() > 0) {
                                if (isPiFa != 1) {
                                    diffFeeBottom = skuDataBeans.get(0).getDiffFee();
                                }
                            } else {
                                diffFeeBottom = diffFee;
                            }
                        }


                        // serviceCode keeps its previous value when "pre_sale_im" is empty, and
                        // the service icon visibility follows that value.
                        if (EmptyUtils.isNotEmpty(pre_sale_im)) {
                            serviceCode = pre_sale_im.getIntValue("switch");
                        }

                        if (serviceCode == 0) {
                            mIconServiceCl.setVisibility(View.GONE);
                        } else {
                            mIconServiceCl.setVisibility(View.VISIBLE);
                        }
                        //素材包
                        JSONArray goods_material = detail.getJSONArray("goods_material");
                        if (goods_material != null) {
                            int size = goods_material.size();
                        }

                        // Must run after is_coupon_convert is read above, and on the listener
                        // created for this response.
                        mClickListener.setIs_coupon_convert(is_coupon_convert);
                        mSeletedSkuId = getSelectedSkuId(detail);
                        // Tab flags are taken from widgets. The comments tab appears when either
                        // the material section or the user-comment section was added.
                        initTopTab(widgets.contains("question_answer"), widgets.contains("material") || widgets.contains("user_comment"), widgets.contains("content_title"), widgets.contains("aptitude"), widgets.contains("aftersale_explain"));

                        // Attached only after every row has been added, so the list appears in one
                        // step with the full section order.
                        mRecyclerView.setAdapter(mAdapter);

                        mAdapter.setLisener(new GoodDetailMaterialAdapter.OnDownLisener() {
                            @Override
                            public void downPicAndVideo1(String material_id, List<String> videoUrl, List<String> urlList) {
                                // Starts the download and shows the share popup. The statistic is
                                // reported with 1 when the popup opens and with 2 from the popup's
                                // own callback.
                                GoodDetailDelegate.this.showMessage("下载中，请耐心等待，不要重复点击哟");
                                GoodDetailDelegate.this.downPicAndVideo(videoUrl, urlList);
                                GoodDetailSharePop pop = new GoodDetailSharePop(mContext, null);
                                pop.setmListener(() -> shareStatistic(material_id, 2));
                                pop.showPopupWindow();
                                shareStatistic(material_id, 1);
                            }
                        });
                        is_cut = all.getIntValue("is_can");
                        // The collect text, icon and colour are always set together from
                        // "is_collect", so they cannot disagree after a refresh.
                        isCollect = detail.getIntValue("is_collect") == 1;
                        if (isCollect) {
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-7b8}");
                            mIconCollect.setTextColor(Color.parseColor("#FFFFBB0D"));
                        } else {
                            mTvCollect.setText("收藏");
                            mIconCollect.setText("{icon-7b5}");
                            mIconCollect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                        }
                        goods = new ServiceGoods();
                        goods.setGood_title(title);
                        goods.setGoods_url(thumb);
                        // A member type above 1 uses the store price, and all others use the shop
                        // price.
                        goods.setGoods_free(mMemberType > 1 ? storePrice : shopPrice);
                        com.alibaba.fastjson.JSONObject bargain_data = all.getJSONObject("bargain_data");
                        GoodDetailDelegate.this.now_price = bargain_data.getDoubleValue("now_price");
                        //缓存全部条目
                        mRecyclerView.setItemViewCacheSize(mAdapter.getData().size());
                        // The share button becomes visible only after a detail has loaded.
                        if (mIconShareCl.getVisibility() == View.GONE) {
                            mIconShareCl.setVisibility(View.VISIBLE);
                        }

                        // Sale types 1 and 3, and out-of-stock goods, show no selection text, so
                        // choose_pro is cleared after it was built above.
                        isNotShowStandard = (goodsSaleType == 3 || goodsSaleType == 1 || is_out_of_stock == 1);
                        if (isNotShowStandard) {
                            choose_pro = "";
                        }
                    }

                }).error(new GlobleError()).build().get();
        // Stored so the request can be handled together with the screen's other calls.
        mCalls.add(call);
    }


    /**
     * Reads the "ladder_pricing" block, so data must contain it. As a side effect, both diffFee
     * and diffFeeBottom are set to its diff_fee, and the shared fields change every time this is
     * built.
     */
    private MultipleItemEntity buildPifaPrice(com.alibaba.fastjson.JSONObject data) {
        com.alibaba.fastjson.JSONObject ladder_pricing = data.getJSONObject("ladder_pricing");
        diffFeeBottom = diffFee = ladder_pricing.getDoubleValue("diff_fee");
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                .setItemType(51)
                .setField(GoodFields.ORIGINAL_PRICE, ladder_pricing.getDoubleValue("market_price"))
                .setField(GoodFields.SHOP_PRICE, ladder_pricing.getDoubleValue("shop_price"))
                .setField(GoodFields.MIN_SHOP_PRICE, ladder_pricing.getDoubleValue("min_shop_price"))
                .setField(GoodFields.MIN_STORE_PRICE, ladder_pricing.getDoubleValue("min_store_price"))
                .setField(GoodFields.MIN_STORE_PRICE_SKU, ladder_pricing.getJSONArray("min_store_price_sku_arr"))
                .setField(GoodFields.MIN_SHOP_PRICE_SKU, ladder_pricing.getJSONArray("min_shop_price_sku_arr"))
                .build();

        return multipleItemEntity;
    }

    /**
     * Wraps the current SKU image list together with the thumb as a fallback image. The list is
     * the same instance held by this class, so later changes to it are shared.
     */
    private MultipleItemEntity buildSkuImage() {
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                .setItemType(599)
                .setField("sku_images", skuImageItemArray)
                .setField(MultipleFields.IMAGE_URL, thumb)
                .build();

        return multipleItemEntity;
    }

    /**
     * Builds the main info row (type 52) using the title and price fields already set on this
     * instance.
     */
    private MultipleItemEntity buildGoodInfo(com.alibaba.fastjson.JSONObject data, String sub_title, int show_sale_number, int total_stock, double firstStorePrice) {
        ArrayList<MultipleItemEntity> listLabel = new ArrayList<>();
        JSONArray lable_list = data.getJSONArray("lable_list");
        int size1 = 0;
        if (lable_list != null) {
            size1 = lable_list.size();
        }
        List<MultipleItemEntity> tags = new ArrayList<>();
        // At most the first two labels from lable_list are shown. Three labels give two tags, and
        // a missing list gives none.
        if (size1 < 2) {
            for (int i = 0; i < size1; i++) {
                com.alibaba.fastjson.JSONObject jsonObject = lable_list.getJSONObject(i);
                String label = jsonObject.getString("label");
                String back_color = jsonObject.getString("back_color");
                String font_color = jsonObject.getString("font_color");
                String colorLine = jsonObject.getString("line_color");
                int position = jsonObject.getIntValue("show_position");  //位置
                MultipleItemEntity builder = MultipleItemEntity.builder()
                        .build()
                        .setField(MultipleFields.ITEM_TYPE, 1008677)
                        .setField(MultipleFields.NAME, label)
                        .setField(ExtendFields.EXTEND_1, back_color)
                        .setField(ExtendFields.EXTEND_2, font_color)
                        .setField(ExtendFields.EXTEND_3, colorLine)
                        .setField(MultipleFields.TAG, position);
                tags.add(builder);
            }
        } else {
            for (int i = 0; i < 2; i++) {
                com.alibaba.fastjson.JSONObject jsonObject = lable_list.getJSONObject(i);
                String label = jsonObject.getString("label");
                String back_color = jsonObject.getString("back_color");
                String font_color = jsonObject.getString("font_color");
                String colorLine = jsonObject.getString("line_color");
                int position = jsonObject.getIntValue("show_position");  //位置
                MultipleItemEntity builder = MultipleItemEntity.builder()
                        .build()
                        .setField(MultipleFields.ITEM_TYPE, 1008677)
                        .setField(MultipleFields.NAME, label)
                        .setField(ExtendFields.EXTEND_1, back_color)
                        .setField(ExtendFields.EXTEND_2, font_color)
                        .setField(ExtendFields.EXTEND_3, colorLine)
                        .setField(MultipleFields.TAG, position);
                tags.add(builder);
            }
        }
        // isCollect is updated here as a side effect, so the collect state follows the latest
        // detail data.
        isCollect = data.getIntValue("is_collect") == 1;
        return MultipleItemEntity.builder()
                .setField(MultipleFields.SPAN_SIZE, 12)
                .setItemType(52)
                .setField(MultipleFields.ID, 3)
                .setField(MultipleFields.TITLE, title)
                .setField(MultipleFields.TEXT, show_sale_number)
                .setField(GoodFields.SHOP_PRICE, shopPrice)
                .setField(GoodFields.STORE_PRICE, storePrice)
                .setField(GoodFields.ORIGINAL_PRICE, origanlPrice)
                .setField(GoodFields.COLLECTED, isCollect)
                .setField(GoodFields.LIST_LABLE, listLabel)
                .setField(GoodFields.TOTAL_STOCK, total_stock)
                .setField(ExtendFields.EXTEND_8, "2")
                .setField(ExtendFields.EXTEND_2, firstStorePrice)
                .setField(ExtendFields.EXTEND_99, 0)
                .setField(MultipleFields.SUBTITLE, sub_title)
                .setField(MultipleFields.SUBTITLE_COLOR, data.getString("subtitle_color"))
                .setField(ConfigTab.CONFIG_TAG_T, tags)
                .build();
    }

    /**
     * The shop row appears only when the flag is exactly 1. Any other value returns null.
     */
    private MultipleItemEntity buildShopInfo(int showSupplierInfo) {
        if (showSupplierInfo == 1) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(7)
                    .setField(MultipleFields.ID, id_2)
                    .build();
        }
        return null;
    }

    /**
     * Returns null for empty after-sale text, so the section is dropped rather than shown blank.
     */
    private MultipleItemEntity buildAfterExplain(String sellAfterInfo) {
        if (!TextUtils.isEmpty(sellAfterInfo)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(3235)
                    .setField(MultipleFields.NUMBER, 2)
                    .setField(MultipleFields.TEXT, getHtmlData(sellAfterInfo))
                    .build();
        }
        return null;

    }

    /**
     * Returns null for empty text. NUMBER 3 places this section after after-sale info (2) and
     * before content (4).
     */
    private MultipleItemEntity buildAptitude(String repaiContent) {
        if (!TextUtils.isEmpty(repaiContent)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(302)
                    .setField(MultipleFields.TEXT, getHtmlData(repaiContent))
                    .setField(MultipleFields.NUMBER, 3)
                    .build();
        }
        return null;
    }

    /**
     * Returns null for empty content. The NUMBER values 2 to 6 across these HTML sections give
     * their relative order.
     */
    private MultipleItemEntity buildContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(MultipleFields.ID, 10)
                    .setItemType(2)
                    .setField(MultipleFields.NUMBER, 4)
                    .setField(MultipleFields.TEXT, getHtmlData(content))
                    .build();
        }
        return null;
    }

    /**
     * Returns one item per video with its width and height, or null rather than an empty list when
     * there are none.
     */
    private List<MultipleItemEntity> buildVideos(JSONArray videos) {
        int videoSize = 0;
        if (videos != null) {
            videoSize = videos.size();
        }
        if (videoSize > 0) {
            List<MultipleItemEntity> videoResult = new ArrayList<>();
            for (int i = 0; i < videoSize; i++) {
                com.alibaba.fastjson.JSONObject jsonObject = videos.getJSONObject(i);
                String url = jsonObject.getString("url");
                double height = jsonObject.getDoubleValue("height");
                double width = jsonObject.getDoubleValue("width");
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setField(MultipleFields.SPAN_SIZE, 12)
                        .setItemType(2228)
                        .setField(MultipleFields.URL, url)
                        .setField(ExtendFields.EXTEND_1, width)
                        .setField(ExtendFields.EXTEND_2, height)
                        .build();
                videoResult.add(multipleItemEntity);
            }
            return videoResult;
        } else {
            return null;
        }
    }


    /**
     * Returns null for an empty description.
     */
    private MultipleItemEntity buildDescription(String describe) {
        if (!TextUtils.isEmpty(describe)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(MultipleFields.ID, 15)
                    .setItemType(32235)
                    .setField(MultipleFields.TEXT, getHtmlData(describe))
                    .setField(MultipleFields.NUMBER, 5)
                    .build();
        }
        return null;
    }

    /**
     * Builds the parameter block (type 57). It returns null when "param" is missing or empty.
     */
    private MultipleItemEntity buildParams(com.alibaba.fastjson.JSONObject data) {
        JSONArray paramsArray = data.getJSONArray("param");
        int size = 0;
        if (paramsArray != null) {
            size = paramsArray.size();
        }
        List<MultipleItemEntity> result = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                com.alibaba.fastjson.JSONObject object = paramsArray.getJSONObject(i);
                String label = object.getString("key");
                String value = object.getString("value");
                MultipleItemEntity build = MultipleItemEntity.builder()
                        .build();
                int itemType = 131;
                // A row with a "values" key becomes a choice row (type 130) listing each option.
                // An option is tagged selected when it equals the row's "value", so "value" must
                // be non-null for such rows. Rows without "values" use type 131.
                if (object.containsKey("values")) {
                    itemType = 130;
                    JSONArray values = object.getJSONArray("values");
                    int size1 = 0;
                    if (values != null) {
                        size1 = values.size();
                    }
                    List<MultipleItemEntity> rewardData = new ArrayList<>();
                    for (int j = 0; j < size1; j++) {
                        String name = values.getString(j);
                        MultipleItemEntity builder = MultipleItemEntity.builder()
                                .setField(MultipleFields.TEXT, name)
                                .setField(MultipleFields.TAG, value.equals(name))
                                .build();
                        rewardData.add(builder);
                    }
                    build.setField(MultipleFields.LIST, rewardData);
                }
                build.setField(MultipleFields.ITEM_TYPE, itemType);
                build.setField(MultipleFields.SPAN_SIZE, 12);
                build.setField(MultipleFields.TITLE, label);
                build.setField(MultipleFields.TEXT, value);
                result.add(build);
            }
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(MultipleFields.ID, 8)
                    .setField(GoodFields.PARAMS, result)
                    .setField(MultipleFields.TITLE, "参数")
                    .setField(MultipleFields.STATUS, 1)
                    .build();
        }
        return null;


    }

    /**
     * Returns null for an empty buy prompt.
     */
    private MultipleItemEntity buildBuyExplain(String buyPrompt) {
        if (!TextUtils.isEmpty(buyPrompt)) {
            return MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(MultipleFields.ID, 19)
                    .setItemType(8)
                    .setField(MultipleFields.NUMBER, 6)//购买提示 19
                    .setField(MultipleFields.TEXT, getHtmlData(buyPrompt))
                    .build();
        }
        return null;

    }

    /**
     * Wraps a fragment in a full HTML page with a device-width, non-scalable viewport, so the text
     * fits the screen width without zooming.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> </head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }


    //配件部分
    private MultipleItemEntity buildPertainParam(com.alibaba.fastjson.JSONObject data) {
        JSONArray rows = data.getJSONArray("pertain_param");
        // Missing or empty data returns null before any item is built.
        if (rows == null || rows.size() <= 0) return null;
        int rowSize = 0;
        if (rows != null) {
            rowSize = rows.size();
        }
        if (rowSize == 0) return null;
        MultipleItemEntity build = MultipleItemEntity.builder()
                .setField(MultipleFields.SPAN_SIZE, 12)
                .build();
        build.setField(MultipleFields.ITEM_TYPE, 22333);
        List<MultipleItemEntity> rawData = new ArrayList<>();
        for (int i = 0; i < rowSize; i++) {
            MultipleItemEntity build1 = MultipleItemEntity.builder().build();
            JSONArray cols = rows.getJSONArray(i);
            int colsSize = 0;
            if (cols != null) {
                colsSize = cols.size();
            }
            for (int j = 0; j < colsSize; j++) {
                com.alibaba.fastjson.JSONObject jsonObject = cols.getJSONObject(j);
                String key = jsonObject.getString("key");
                String value = jsonObject.getString("value");
                if (j == 0) {
                    build1.setField(MultipleFields.NAME, value);
                } else if (j == 1) {
                    build1.setField(MultipleFields.TEXT, value);
                } else if (j == 2) {
                    build1.setField(MultipleFields.TITLE, value);
                }
            }
            rawData.add(build1);
        }
        return build.setField(MultipleFields.LIST, rawData);
    }

    /**
     * Builds one banner item (type 111) holding a card per entry of "goods_material". It returns
     * null when that array is missing or empty, so callers must skip a null result.
     */
    private MultipleItemEntity buildMaterial(com.alibaba.fastjson.JSONObject data, GoodMaterialConverObject goodData) {

        JSONArray goodsMaterial = data.getJSONArray("goods_material");
        if (!EmptyUtils.isNotEmpty(goodsMaterial) || goodsMaterial.size() <= 0)
            return null;

        int size = 0;
        if (goodsMaterial != null) {
            size = goodsMaterial.size();
        }
        List<MultipleItemEntity> rawData = new ArrayList<>();

        // Each material card carries its id, the detail page id, text, emoji text, video, author
        // info, image/video lists and the goodData passed in.
        for (int i = 0; i < size; i++) {
            com.alibaba.fastjson.JSONObject jsonObject = goodsMaterial.getJSONObject(i);
            com.alibaba.fastjson.JSONObject user_info = jsonObject.getJSONObject("user_info");
            int type = jsonObject.getIntValue("type");
            String id = jsonObject.getString("id");
            String goods_id = jsonObject.getString("goods_id");
            String video = jsonObject.getString("video");
            String content = jsonObject.getString("content");
            String emoji_content = jsonObject.getString("emoji_content");
            JSONArray img = jsonObject.getJSONArray("img");
            // Author name and avatar stay empty strings when user_info is absent.
            String userName = "";
            String userAvator = "";
            if (EmptyUtils.isNotEmpty(user_info)) {
                userName = user_info.getString("nickname");
                userAvator = user_info.getString("avatar");
            }
            String create_at = jsonObject.getString("created_at_format");

            //轮播图组装
            MultipleItemEntity build1 = MultipleItemEntity.builder().build();
            List<MultipleItemEntity> tempData = new ArrayList<>();
            List<String> imgUrl = new ArrayList<>();
            List<String> videoUrl = new ArrayList<>();
            int imgSize = 0;
            if (img != null) {
                imgSize = img.size();
            }
            // Both branches set type 606, so cards with and without images render the same way.
            if (imgSize != 0) {
                build1.setField(MultipleFields.ITEM_TYPE, 606);
            } else {
                build1.setField(MultipleFields.ITEM_TYPE, 606);
            }
            if (!EmptyUtils.isEmpty(img)) {
                for (int j = 0; j < imgSize; j++) {
                    com.alibaba.fastjson.JSONObject this_img_position = img.getJSONObject(j);
                    String img_type = this_img_position.getString("type");
                    //轮播图区分保存二维码地址
                    if (img_type.equals("image")) {
                        imgUrl.add(this_img_position.getString("src"));
                        // A QR fetch starts only when no qrUrl is known yet and this image is
                        // flagged draw_qr_code == 1.
                        if (TextUtils.isEmpty(qrUrl) && this_img_position.getIntValue("draw_qr_code") == 1) getQr();
                    } else {
                        videoUrl.add(this_img_position.getString("src"));
                    }
                    MultipleItemEntity build2 = MultipleItemEntity.builder().build();
                    build2.setField(MultipleFields.TYPE, img_type);
                    build2.setField(MultipleFields.IMAGE_URL, this_img_position.getString("src"));
                    // TAG marks which images should have the QR drawn on them.
                    build2.setField(MultipleFields.TAG, this_img_position.getIntValue("draw_qr_code") == 1);
                    tempData.add(build2);
                }
            }
            build1.setField(MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonFields.ID, id)
                    .setField(MultipleFields.GOODS_ID, data.getString("id"))//详情页的ID
                    .setField(MultipleFields.TITLE, content)
                    .setField(MultipleFields.SUBTITLE, emoji_content)
                    .setField(MultipleFields.TEXT, video)
                    .setField(MultipleFields.IMAGE_URL, userAvator)
                    .setField(MultipleFields.NAME, userName)
                    .setField(ExtendFields.EXTEND_1, goodData)
                    .setField(MultipleFields.LIST, tempData)
                    .setField(ExtendFields.EXTEND_12, imgUrl)
                    .setField(ExtendFields.EXTEND_11, videoUrl)
                    .setField(ExtendFields.EXTEND_99, i != size - 1)
                    .setField(MultipleFields.TIME, create_at);
            rawData.add(build1);

        }
        return MultipleItemEntity.builder()
                .setItemType(111)
                .setField(MultipleFields.BANNERS, rawData)
                .setField(MultipleFields.SPAN_SIZE, 12)
                .build();
    }


    /**
     * Fetches or builds the share QR content for this goods page and passes it to the adapter.
     * mAdapter must already be set before this runs, because both branches call setQrInfo on it.
     */
    private void getQr() {
        String share_type;
        try {
            //type  mp是小程序,链接是H5
            share_type = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
            share_type = "mp";
        }

        long userId = DataBaseUtil.getUserId();
        // Any share type other than "mp" builds an H5 link locally. It then passes that link as
        // the third argument to setQrInfo, with an empty QR url and 0 for is_default.
        if (!"mp".equals(share_type)) {
            String path = "h5/index.html#/goodsDetail?id=" + id_2 + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId + "&is_can_wholesale=0";
            content = ShareUtil.shareLink(1, path);
            mAdapter.setQrInfo("", 0, content);
        } else {
            // The mini-program scene is a comma-joined string: goods id, user id, member type,
            // then cpn_info only when it is present. A user id of 0 is written as an empty slot.
            // For example, id_2=12, userId=0 and member type 1 give "12,,1", and adding cpn_info
            // "c9" gives "12,,1,c9".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(id_2 + ",").append((userId == 0 ? "" : userId) + "");
            stringBuffer.append("," + DataBaseUtil.getMemberType());
            if (EmptyUtils.isNotEmpty(cpn_info)) {
                stringBuffer.append(",");
                stringBuffer.append(cpn_info + "");
            }
            // mScene keeps the last scene string sent, so it always matches the most recent
            // request.
            mScene = stringBuffer + "";
            // The QR url arrives asynchronously. qrUrl stays empty until onSuccess runs, so the
            // check in buildMaterial keeps seeing an empty qrUrl until then.
            final Call call = RestClient.builder()
                    .url("v1/public/qr-code")
                    .params("scene", mScene)
                    .params("page", "pages/goodsDetail/goodsDetail")
                    .params("referrer_uid", 0)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(response);
                            com.alibaba.fastjson.JSONObject data = parseObject.getJSONObject("data");
                            // qrUrl and is_default are stored as fields and handed to the adapter
                            // together, with an empty link argument in this branch.
                            qrUrl = data.getString("qr_url");
                            is_default = data.getIntValue("is_default");
                            mAdapter.setQrInfo(qrUrl, is_default, "");
                        }
                    })
                    .raw()
                    .error(new GlobleError())
                    .build()
                    .postRaw();
            // The call is added to mCalls with the activity's other requests, so it is tracked
            // like them.
            mCalls.add(call);
        }
    }

    /**
     * This builds the chosen-spec row from the current selection text and SKU image list. The list
     * is shared, not copied.
     */
    private MultipleItemEntity buildGoodsChoose() {
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.TEXT, choose_pro);
        entity.setField("sku_image_array", skuImageArray);
        return entity;
    }

    private MultipleItemEntity buildBanner(com.alibaba.fastjson.JSONObject entity, long formart_time) {
        // a single selected sku image switches the banner to sku mode
        int bannerType;
        // The STATUS field is unboxed from Boolean, so a single SKU image entry without STATUS
        // would throw here.
        if (skuImageItemArray.size() == 1 && (Boolean) skuImageItemArray.get(0).getField(CommonOb.MultipleFields.STATUS)) {
            bannerType = 2;
        } else {
            bannerType = 1;
        }

        List<MultipleItemEntity> bannerList = new ArrayList<>();
        entity.getIntValue("video_position");
        JSONArray imgs = entity.getJSONArray("imgs_v2");
        int imgLength = imgs == null ? 0 : imgs.size();
        for (int i = 0; i < imgLength; i++) {
            com.alibaba.fastjson.JSONObject img = imgs.getJSONObject(i);
            String src = img.getString("src");
            String type = img.getString("type");
            // Entries whose type is neither image nor video are dropped without a placeholder, so
            // banner positions can differ from indices in imgs_v2.
            if ("image".equals(type)) {
                bannerList.add(MultipleItemEntity.builder()
                        .setItemType(73)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, src)
                        .build());
            } else if ("video".equals(type)) {
                bannerList.add(MultipleItemEntity.builder()
                        .setItemType(72)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                        .setField(CommonOb.ExtendFields.EXTEND_1, src)
                        .setField(CommonOb.ExtendFields.EXTEND_2, i == 0 && bannerType == 1)
                        .build());
            }
        }

        // The banner always starts on SKU index 1 with no page change pending. The SKU list is
        // passed by reference, so later changes to skuImageItemArray show in this item.
        return MultipleItemEntity.builder()
                .setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, bannerList)
                .setField("banner_sku_images", skuImageItemArray)
                .setField("banner_type", bannerType)
                .setField("banner_sku_index", 1)
                .setField("banner_page_change", false)
                .setField(CommonOb.MultipleFields.STATUS, formart_time > 0L)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.ExtendFields.EXTEND_1, false)
                .setField(CommonOb.ExtendFields.EXTEND_2, true)
                .build();
    }

    private MultipleItemEntity buildPrice(com.alibaba.fastjson.JSONObject entity, int goods_sale_type, long formart_time) {

        double marketPrice = entity.getDoubleValue("market_price");
        double shop_price = entity.getDoubleValue("shop_price");
        double store_price = entity.getDoubleValue("store_price");
        double partner_price = entity.getDoubleValue("partner_price");
        double first_store_price = entity.getDoubleValue("first_store_price");
        double min_single_shop_price = entity.getDoubleValue("min_single_shop_price");
        double min_single_store_price = entity.getDoubleValue("min_single_store_price");
        int stock = entity.getIntValue("stock");
        String goods_type = entity.getString("goods_type");
        int cycle_reduce_switch = entity.getIntValue("cycle_reduce_switch");


        com.alibaba.fastjson.JSONObject cycle_reduce_rules = entity.getJSONObject("cycle_reduce_rules");
        boolean cycleReduceRulesFlag = EmptyUtils.isNotEmpty(cycle_reduce_rules);

        long endTime = 0;
        String singleReduce = "";
        String reduceName = "";
        String reduceMoney = "";
        String description = "";
        String num_money_desc = "";

        int reduceNum = 0;
        // Without reduce rules, every cycle-reduce field keeps the empty or zero default set
        // above, so the row still carries the same keys.
        if (cycleReduceRulesFlag) {


            reduceNum = cycle_reduce_rules.getIntValue("num");
            reduceMoney = cycle_reduce_rules.getString("money");
            reduceName = cycle_reduce_rules.getString("name");
            description = cycle_reduce_rules.getString("description");

            num_money_desc = cycle_reduce_rules.getString("num_money_desc");
            singleReduce = cycle_reduce_rules.getString("single_reduce");
            // The end time arrives in seconds and is scaled to milliseconds. For example,
            // 1700000000 becomes 1700000000000.
            endTime = cycle_reduce_rules.getLongValue("endTime") * 1000;
        }


        // With exactly one SKU the price row is filled from that SKU rather than from the goods
        // totals. Any other count, zero or several, falls through to the goods-level row, which
        // marks the SKU as not selected.
        if (skuDataBeans.size() == 1) {
            SkuDataBean dataBean = skuDataBeans.get(0);

            return MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(51)
                    .setField(CommonOb.MultipleFields.TIME, formart_time)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                    .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                    .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                    .setField(CommonOb.GoodFields.PARTNER_PRICE, partner_price)
                    .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price)
                    .setField(CommonOb.ExtendFields.EXTEND_8, 2)

                    .setField(CommonOb.GoodFields.STOCK, stock)
                    .setField(CommonOb.MultipleFields.ID, 2)
                    .setField(CommonOb.ExtendFields.EXTEND_22, id_2)
                    .setField(CommonOb.ExtendFields.EXTEND_97, Integer.parseInt(goods_type))
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, min_single_shop_price)
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, min_single_store_price)
                    .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_SHOP_PRICE, dataBean.getIs_min_single_shop_price())
                    .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_STORE_PRICE, dataBean.getIs_min_single_store_price())
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, dataBean.getSingle_store_price())
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, dataBean.getSingle_shop_price())
                    .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH, virtualPreferentialSwitch)
                    .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_PRICE, dataBean.getVirtual_preferential_price())
                    .setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? dataBean.getShop_price() : dataBean.getStore_price())
                    .setField(CommonOb.ExtendFields.EXTEND_81, mMemberType != 1 ? dataBean.getShop_price() : marketPrice)
                    .setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, true)
                    .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH, cycle_reduce_switch)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_TIME, endTime)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_SINGLE_REDUCE, singleReduce)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_NUMBER, reduceNum)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_NAME, reduceName)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY, reduceMoney)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_DESC, description)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY_DESC, num_money_desc)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_RULE, EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString())

                    .build();
        }


        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(51)
                .setField(CommonOb.MultipleFields.TIME, formart_time)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                .setField(CommonOb.GoodFields.PARTNER_PRICE, partner_price)
                .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price)
                .setField(CommonOb.ExtendFields.EXTEND_8, 2)

                .setField(CommonOb.GoodFields.STOCK, stock)
                .setField(CommonOb.MultipleFields.ID, 2)
                .setField(CommonOb.ExtendFields.EXTEND_22, id_2)
                .setField(CommonOb.ExtendFields.EXTEND_97, Integer.parseInt(goods_type))
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, min_single_shop_price)
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, min_single_store_price)
                .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH, virtualPreferentialSwitch)
                .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_PRICE, 0.00)

                .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_SHOP_PRICE, 0)
                .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_STORE_PRICE, 0)


                .setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? shop_price : store_price)
                .setField(CommonOb.ExtendFields.EXTEND_81, mMemberType != 1 ? shop_price : marketPrice)
                .setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, false)
                .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH, cycle_reduce_switch)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_TIME, endTime)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SINGLE_REDUCE, singleReduce)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_NUMBER, reduceNum)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_NAME, reduceName)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY, reduceMoney)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_DESC, description)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY_DESC, num_money_desc)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_RULE, EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString())
                .build();
    }

    private MultipleItemEntity buildParameterThumb(com.alibaba.fastjson.JSONObject entity) {

        String parameter_thumb = entity.getString("parameter_thumb");
        JSONArray param = entity.getJSONArray("param");

        int paramLength = param == null ? 0 : param.size();

        // The parameter block exists only when a thumbnail is present. Without one it returns null
        // even if param has entries, so callers must skip null items.
        if (EmptyUtils.isNotEmpty(parameter_thumb)) {
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .build();

            item.setField(CommonOb.MultipleFields.ITEM_TYPE, 909);
            item.setField(CommonOb.MultipleFields.IMAGE_URL, parameter_thumb);


            List<MultipleItemEntity> paramList = new ArrayList<MultipleItemEntity>();
            for (int i = 0; i < paramLength; i++) {
                com.alibaba.fastjson.JSONObject param1 = param.getJSONObject(i);

                String key = param1.getString("key");
                String value = param1.getString("value");

                MultipleItemEntity sub1 = MultipleItemEntity.builder()
                        .build();

                int tag = 131;
                // Only the presence of the "values" key decides the row type. An entry with the
                // key switches to 130 even if the array is null or empty, and gets an empty list.
                final boolean containsKey = param1.containsKey("values");
                if (containsKey) {
                    JSONArray values = param1.getJSONArray("values");
                    tag = 130;
                    int length = values == null ? 0 : values.size();
                    List<MultipleItemEntity> valueList = new ArrayList<MultipleItemEntity>();

                    for (int j = 0; j < length; j++) {
                        String s = values.getString(j);
                        final MultipleItemEntity build = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TEXT, s)
                                .setField(CommonOb.MultipleFields.TAG, value.equals(s))
                                .build();
                        valueList.add(build);
                    }

                    sub1.setField(CommonOb.MultipleFields.LIST, valueList);
                }
                sub1.setField(CommonOb.MultipleFields.ITEM_TYPE, tag);

                sub1.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                sub1.setField(CommonOb.MultipleFields.TITLE, key);
                sub1.setField(CommonOb.MultipleFields.TEXT, value);
                paramList.add(sub1);
            }
            item.setField(CommonOb.GoodFields.PARAMS, paramList);

            return item;
        } else {
            return null;
        }
    }


    private MultipleItemEntity buildBuyer(com.alibaba.fastjson.JSONObject entity) {


        int is_show_buyer = entity.getIntValue("is_show_buyer");

        com.alibaba.fastjson.JSONArray buyers = entity.getJSONArray("buyers");
        String buyer_num_format = entity.getString("buyer_num_format");

        int buyerLength = buyers == null ? 0 : buyers.size();

        // Any nonzero flag shows the buyer row, even when the buyers array is absent, in which
        // case the list is empty.
        if (is_show_buyer != 0) {
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .build();
            item.setField(CommonOb.MultipleFields.ITEM_TYPE, 6661);
            item.setField(CommonOb.GoodFields.NUMBER, buyer_num_format);
            item.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
            List<MultipleItemEntity> sex = new ArrayList<MultipleItemEntity>();
            for (int i = 0; i < buyerLength; i++) {
                com.alibaba.fastjson.JSONObject buyer = buyers.getJSONObject(i);


                String username = buyer.getString("username");
                String avatar = buyer.getString("avatar");
                String goods_num = buyer.getString("goods_num");
                MultipleItemEntity sub = MultipleItemEntity.builder()
                        .build();
                sub.setField(CommonOb.MultipleFields.NAME, username);
                sub.setField(CommonOb.MultipleFields.IMAGE_URL, avatar);
                sub.setField(CommonOb.GoodFields.NUMBER, goods_num);
                sex.add(sub);
            }
            item.setField(CommonOb.CommonFields.LIST, sex);

            return item;
        } else {
            return null;
        }
    }

    private MultipleItemEntity buildQuestion(com.alibaba.fastjson.JSONObject entity) {

        List<MultipleItemEntity> sex = new ArrayList<MultipleItemEntity>();

        com.alibaba.fastjson.JSONObject goods_question = entity.getJSONObject("goods_question");

        boolean isShow = EmptyUtils.isNotEmpty(goods_question);

        // The question row needs a non-empty goods_question with at least one list entry.
        // Otherwise it returns null. The count comes from the server, not from the list size.
        if (isShow) {
            JSONArray list = goods_question.getJSONArray("list");
            int count = goods_question.getIntValue("count");

            int size = list == null ? 0 : list.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    com.alibaba.fastjson.JSONObject jsonObject = list.getJSONObject(i);

                    MultipleItemEntity sub = MultipleItemEntity.builder()
                            .setField(CommonOb.CommonFields.TITLE, jsonObject.getString("question"))
                            .setField(CommonOb.CommonFields.TEXT, jsonObject.getString("answer"))
                            .build();
                    sex.add(sub);
                }

                MultipleItemEntity init = MultipleItemEntity.builder()
                        .setItemType(121)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.LIST, sex)
                        .setField(CommonOb.CommonFields.NUMBER, count)
                        .setField(CommonOb.CommonFields.ID, 18)
                        .setField(CommonOb.MultipleFields.GOODS_ID, entity.getString("id"))
                        .build();
                return init;
            } else {
                return null;
            }
        }
        return null;
    }

    private MultipleItemEntity buildUserComment(com.alibaba.fastjson.JSONObject entity, GoodMaterialConverObject goodMaterialObject) {

        com.alibaba.fastjson.JSONObject order_evaluation = entity.getJSONObject("order_evaluation");

        boolean isShow = EmptyUtils.isNotEmpty(order_evaluation);

        // Once order_evaluation is present, bottom, top, items and user_info are read without
        // checks. The first item of items must exist, or the call throws.
        if (isShow) {

            int show_bar = order_evaluation.getIntValue("show_bar");
            com.alibaba.fastjson.JSONObject bottom = order_evaluation.getJSONObject("bottom");

            String img_btn = bottom.getString("img_btn");
            String motivate_words = bottom.getString("motivate_words");
            int jump_list = bottom.getIntValue("jump_list");
            int jump_id = bottom.getIntValue("jump_id");
            String count = order_evaluation.getString("count");
            com.alibaba.fastjson.JSONObject top = order_evaluation.getJSONObject("top");
            String score = top.getString("score");
            String title = top.getString("title");
            String score_str = top.getString("score_str");
            String score_star = top.getString("score_star");
            com.alibaba.fastjson.JSONObject item = order_evaluation.getJSONArray("items").getJSONObject(0);
            item.getString("sku_name");
            String content = item.getString("content");
            String buy_times = item.getString("buy_times");
            String rate_1 = item.getString("rate_1");
            String rate_1_name = item.getString("rate_1_name");
            com.alibaba.fastjson.JSONObject user_info = item.getJSONObject("user_info");
            String nickname = user_info.getString("nickname");
            String avatar = user_info.getString("avatar");

            JSONArray jsonArray = item.getJSONArray("img");

            int imgs = jsonArray == null ? 0 : jsonArray.size();

            List<MultipleItemEntity> imgList = new ArrayList<>();

            // At most five media entries are shown. For example, 8 images give 5 entries.
            int maxImg = Math.min(5, imgs);


            for (int i = 0; i < maxImg; i++) {
                com.alibaba.fastjson.JSONObject img = jsonArray.getJSONObject(i);

                String src = img.getString("src");
                String type = img.getString("type");
                String time = img.getString("time");


                MultipleItemEntity multipleEntity = MultipleItemEntity.builder()
                        .build();

                multipleEntity.setField(CommonOb.MultipleFields.IMAGE_URL, src);
                multipleEntity.setField(CommonOb.MultipleFields.TAG, type);
                // Each entry keeps the full media count, not the shown count, so the view can tell
                // how many were cut. With 8 images, every entry stores 8.
                multipleEntity.setField(CommonOb.MultipleFields.STATUS, imgs);
                multipleEntity.setField(CommonOb.MultipleFields.TIME, time);

                imgList.add(multipleEntity);
            }


            MultipleItemEntity userComment = MultipleItemEntity.builder()
                    .build();

            // The comment row reads its values from the first evaluation item only. Items after
            // the first are ignored.
            userComment.setField(CommonOb.MultipleFields.ITEM_TYPE, 986321);
            userComment.setField(CommonOb.MultipleFields.STATUS, show_bar);
            userComment.setField(CommonOb.MultipleFields.NUMBER, count);
            userComment.setField(CommonOb.MultipleFields.TITLE, title);
            userComment.setField(CommonOb.MultipleFields.TEXT, score);
            userComment.setField(CommonOb.MultipleFields.AVATAR, avatar);
            userComment.setField(CommonOb.MultipleFields.NAME, nickname);
            userComment.setField(CommonOb.MultipleFields.SUBTITLE, content);

            userComment.setField(CommonOb.ExtendFields.EXTEND_1, img_btn);
            userComment.setField(CommonOb.ExtendFields.EXTEND_2, motivate_words);
            userComment.setField(CommonOb.ExtendFields.EXTEND_3, score_star);
            userComment.setField(CommonOb.ExtendFields.EXTEND_4, score_str);
            userComment.setField(CommonOb.ExtendFields.EXTEND_5, buy_times);
            userComment.setField(CommonOb.ExtendFields.EXTEND_6, rate_1_name);
            userComment.setField(CommonOb.ExtendFields.EXTEND_7, rate_1);
            userComment.setField(CommonOb.ExtendFields.EXTEND_98, jump_id);
            userComment.setField(CommonOb.ExtendFields.EXTEND_99, jump_list);
            userComment.setField(CommonOb.MultipleFields.LIST, imgList);
            return userComment;
        }
        return null;
    }



    /**
     * Always returns an entity, which is empty when there is no response or no inner data.
     */
    private MultipleItemEntity buildAddressFee() {
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        // Reads the nested data.data object from the cached detail response; if "data" is missing,
        // the chained getJSONObject throws a NullPointerException.
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data").getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                String mTime = mData.getString("logistics_timeliness");
                entity.setField(CommonOb.MultipleFields.ID, address_id);//地址id
                entity.setField(CommonOb.MultipleFields.TEXT, full_address);//地址
                entity.setField(CommonOb.MultipleFields.PRICE, freight_fee_str);//运费说明
                entity.setField(CommonOb.MultipleFields.TITLE, mTime);//商品物流预期
                entity.setField(CommonOb.MultipleFields.NAME, address_name);//收件人

            }
        }
        return entity;


    }

    /**
     * Returns null, not an empty entity, when there is no response or no inner data, so callers
     * must check for it.
     */
    private MultipleItemEntity buildServiceBz() {
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data").getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                JSONArray mServiceJsonArray = mData.getJSONArray("service_list");
                int mServiceNum = mServiceJsonArray == null ? 0 : mServiceJsonArray.size();
                StringBuffer mSb = new StringBuffer();
                for (int i = 0; i < mServiceNum; i++) {
                    com.alibaba.fastjson.JSONObject mServbj = mServiceJsonArray.getJSONObject(i);
                    String mName = mServbj.getString("name");
                    // Joins service names with " · " and no trailing separator, e.g. "A · B · C";
                    // an empty or missing list gives "".
                    if (i == mServiceNum - 1) {
                        mSb.append(mName);
                    } else {
                        mSb.append(mName).append(" · ");
                    }
                }
                entity.setField(CommonOb.MultipleFields.TEXT, mSb.toString());
                entity.setField(CommonOb.MultipleFields.ID, id_2);
                return entity;
            }
        }
        return null;
    }

    private void getVideoInfo(final String videoUrl) {
        final Call call = RestClient.builder()
                .url(videoUrl + "?vframe/jpg/offset/1|imageInfo")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                            final float mHeight = jsonObject.getFloatValue("height");
                            final float mWidth = jsonObject.getFloatValue("width");
                            final WindowManager windowManager = getWindowManager();
                            mFloatPlayerView = new FloatPlayerView(mContext);
                            mFloatPlayerView.setUrl(videoUrl);
                            float mSmallWidth = AutoSizeUtils.pt2px(mContext, 83);
                            float mSmallHeight = AutoSizeUtils.pt2px(mContext, 166);

                            // Scale the video into the 83x166 pt box while keeping its aspect
                            // ratio: the side with the larger ratio is fitted. For example,
                            // 1080x1920 into 83x166 gives ratios of about 13.0 and 11.6, so the
                            // width stays 83 pt and the height becomes about 147.6 pt in px.
                            float mdW = mWidth / mSmallWidth;
                            float mdH = mHeight / mSmallHeight;
                            if (mdW >= mdH) {
                                mSmallHeight = mHeight / mdW;
                            } else {
                                mSmallWidth = mWidth / mdH;
                            }


                            Resources resources = mContext.getResources();
                            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                            resources.getDimensionPixelSize(resourceId);
                            int mTopBott = getStatusBarTitle();
                            int mTopOss = PStatusBarUtil.getStatusBarHeight(mContext);
                            // The top margin is the title-bar height without the status bar, plus
                            // 24 pt, so the floating window cannot be dragged over the title area.
                            mTopBott = mTopBott - mTopOss;
                            int mLiHd = AutoSizeUtils.pt2px(mContext, 24);
                            int mTB = mTopBott + mLiHd;

                            // Removes any earlier floating window before building a new one, so
                            // only one player window is ever shown.
                            FloatWindow.destroy();

                            FloatWindow
                                    .with(getApplicationContext())
                                    .setView(mFloatPlayerView)
                                    .setWidth((int) mSmallWidth) //设置悬浮控件宽高
                                    .setHeight((int) mSmallHeight + AutoSizeUtils.pt2px(mContext, 18))
                                    .setX(AutoSizeUtils.pt2px(mContext, 284))                   //设置控件初始位置
                                    .setY(AutoSizeUtils.pt2px(mContext, 103))
                                    .setMarginLeft(AutoSizeUtils.pt2px(mContext, 8)) //设置最左边距
                                    .setMarginRight(AutoSizeUtils.pt2px(mContext, 8))//设置最右边距
                                    .setMarginBottom(AutoSizeUtils.pt2px(mContext, 49))//设置下边距
                                    .setMarginTop(mTB)//设置上边距
                                    .setMoveType(3)
                                    .setWindowManager(windowManager)
                                    .setFilter(false)
                                    .setMoveStyle(500L, new BounceInterpolator())
                                    .build();

                            FloatWindow.get().show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })

                .build()
                .get();
        // Calls are tracked in mCalls, presumably so they can be cancelled with the screen.
        mCalls.add(call);
    }

    private void shareStatistic(String id, int type) {
        Call call = RestClient.builder()
                .url("v1/review/stat-share")
                .params("id", id)
                .params("type", type)
                .build()
                .get();
        mCalls.add(call);
    }

    private boolean buyAgainShowStandard(com.alibaba.fastjson.JSONObject mData) {
        // Runs only once per rebuy request: isApplyRebuy is cleared here, so a later call returns
        // false until the flag is set again.
        if (!TextUtils.isEmpty(mSeletedSkuId) && is_out_of_stock == 0 && isApplyRebuy) {
            isApplyRebuy = false;
            // For combined SKUs the dialog opens without preselecting a SKU.
            if (is_combine_sku == 1) {
                showStandardDialogStard();
                return true;
            } else {
                com.alibaba.fastjson.JSONObject jsonobject = null;
                JSONArray mJsonArray = mData.getJSONArray("skuData");
                // With a single SKU it is preselected whatever the stored id is, unless its stock
                // is 0 or less.
                if (mJsonArray.size() == 1) {
                    jsonobject = mJsonArray.getJSONObject(0);
                    int stock = jsonobject.getIntValue("stock");
                    if (stock <= 0) {
                        mSeletedSkuId = "";
                        jsonobject = null;
                    }
                } else if (!TextUtils.isEmpty(mSeletedSkuId)) {
                    // hasMathedSku is true while no match has been found; the stored id is kept
                    // only if a SKU with that id has stock above 0.
                    boolean hasMathedSku = true;
                    int skuArraySize = mJsonArray.size();
                    for (int i = 0; i < skuArraySize; i++) {
                        com.alibaba.fastjson.JSONObject mJosnSku = mJsonArray.getJSONObject(i);
                        String id = mJosnSku.getString("id");
                        int stock = mJosnSku.getIntValue("stock");
                        if (mSeletedSkuId.equals(id) && stock > 0) {
                            jsonobject = mJosnSku;
                            hasMathedSku = false;
                            break;
                        }
                    }

                    if (hasMathedSku) {
                        mSeletedSkuId = "";
                        jsonobject = null;
                    }
                } else {
                    // This branch cannot be reached because the outer check already requires a
                    // non-empty mSeletedSkuId; it just clears the selection.
                    mSeletedSkuId = "";
                    jsonobject = null;
                }
                // A null object resets diffFeeBottom to the goods-level diffFee and leaves mSku as
                // it was.
                initSku(jsonobject);
                showStandardDialogStard();
                return true;
            }
        } else {
            return false;
        }
    }

    private void initSku(com.alibaba.fastjson.JSONObject standObj) {
        if (standObj != null) {
            String properties = standObj.getString("properties");
            mSku = new Sku();
            mSku.setId(standObj.getString("id"));
            mSku.setSellingPrice(standObj.getDoubleValue("shop_price"));
            mSku.setOriginPrice(standObj.getDoubleValue("member_price"));
            mSku.setMainImage(standObj.getString("sku_img"));
            mSku.setStockQuantity(standObj.getIntValue("stock"));
            mSku.setDiffFee(standObj.getDoubleValue("diffFee"));
            mSku.setProperties(properties);
            mSku.setSkuName(standObj.getString("properties_name"));

            List<SkuAttribute> skuAttributes = new ArrayList<>();
            if (!TextUtils.isEmpty(properties)) {
                // properties has the form "k1:v1,k2:v2". Each pair must contain ':' or split1[1]
                // throws ArrayIndexOutOfBoundsException.
                String[] split = properties.split(",");
                for (String attr : split) {
                    String[] split1 = attr.split(":");
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.setKey(split1[0]);
                    skuAttribute.setValue(split1[1]);
                    skuAttributes.add(skuAttribute);
                }
            }
            mSku.setAttributes(skuAttributes);
            // For wholesale goods (isPiFa == 1) the bottom diff fee is not replaced by the SKU's
            // own diffFee.
            if (isPiFa != 1) {
                diffFeeBottom = standObj.getDoubleValue("diffFee");
            }
        } else {
            diffFeeBottom = diffFee;
        }
    }

    private void getCheckReport() {
        Call call = RestClient.builder()
                .url("v1/goods/check-report")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        // Assumes "data" is present in the response; if it is absent, getIntValue
                        // is called on null.
                        com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
                        int num = mData.getIntValue("count");
                        // A count of 0 adds no report card and leaves widgets unchanged.
                        if (num != 0) {
                            MultipleItemEntity mEntity = MultipleItemEntity.builder().build();
                            mEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 10);
                            mEntity.setField(CommonOb.MultipleFields.NUMBER, num);
                            mEntity.setField(CommonOb.MultipleFields.GOODS_ID, mData.getString("goods_id"));
                            JSONArray mJSonArrayItems = mData.getJSONArray("items");
                            int itemNum = mJSonArrayItems == null ? 0 : mJSonArrayItems.size();
                            List<MultipleItemEntity> list = new ArrayList<>();
                            for (int i = 0; i < itemNum; i++) {
                                com.alibaba.fastjson.JSONObject mJSONObjectItems = mJSonArrayItems.getJSONObject(i);
                                MultipleItemEntity reortItem = MultipleItemEntity.builder()
                                        .build();
                                reortItem.setField(CommonOb.MultipleFields.NAME, mJSONObjectItems.getString("name"));
                                reortItem.setField(CommonOb.MultipleFields.TIME, mJSONObjectItems.getString("check_date"));
                                reortItem.setField(CommonOb.MultipleFields.NUMBER, mJSONObjectItems.getIntValue("times"));
                                list.add(reortItem);
                            }

                            mEntity.setField(CommonOb.MultipleFields.LIST, list);
                            int index = -1;
                            // With "go_home" at index 2 the report card is inserted at 3; if there
                            // is no "go_home" it is appended at the end instead.
                            if (widgets.contains("go_home")) {
                                index = widgets.indexOf("go_home") + 1;
                            }


                            // Both branches change mAdapter and widgets in the same way so their
                            // indices stay aligned for the next insertion.
                            if (index != -1) {
                                mAdapter.addData(index, mEntity);
                                widgets.add(index, "detail_good_report");
                            } else {
                                mAdapter.addData(mEntity);
                                widgets.add("detail_good_report");
                            }

                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void getReCommondGood() {
        Call call = RestClient.builder()
                .url("v1/jxdp-goods/list")
                .params("goods_id", id_2)
                .params("type", "one")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
                        // total is the overall count from the server, while only the first group's
                        // goods_list is shown.
                        int total = mData.getIntValue("total");
                        JSONArray mRecommondArray = mData.getJSONArray("out_join_goods");
                        int num = mRecommondArray == null ? 0 : mRecommondArray.size();
                        if (num > 0) {
                            MultipleItemEntity mRoot = MultipleItemEntity.builder()
                                    .setItemType(620)
                                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                    .setField(CommonOb.CommonFields.NUMBER, total)
                                    .build();


                            List<MultipleItemEntity> listArray = new ArrayList<>();
                            com.alibaba.fastjson.JSONObject object = mRecommondArray.getJSONObject(0);
                            JSONArray mArray = object.getJSONArray("goods_list");
                            int length = mArray == null ? 0 : mArray.size();
                            for (int i = 0; i < length; i++) {
                                com.alibaba.fastjson.JSONObject mJsonItem = mArray.getJSONObject(i);
                                if (EmptyUtils.isNotEmpty(mJsonItem)) {
                                    MultipleItemEntity mEntity = MultipleItemEntity.builder()
                                            .setItemType(2223)
                                            .build();

                                    mEntity.setField(CommonOb.CommonFields.TITLE, mJsonItem.getString("title"));
                                    mEntity.setField(CommonOb.MultipleFields.IMAGE_URL, mJsonItem.getString("thumb"));
                                    mEntity.setField(CommonOb.GoodFields.SHOP_PRICE, mJsonItem.getString("display_price"));
                                    mEntity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, mJsonItem.getString("line_price"));
                                    mEntity.setField(CommonOb.GoodFields.ID, mJsonItem.getString("goods_id"));
                                    listArray.add(mEntity);

                                    if (i != length - 1) {
                                        // divider between recommended goods
                                        MultipleItemEntity mLine = MultipleItemEntity.builder()
                                                .setItemType(2224)
                                                .build();
                                        listArray.add(mLine);
                                    }
                                }

                            }


                            mRoot.setField(CommonOb.CommonFields.LIST, listArray);
                            int index_recommond = -1;
                            // Anchors are tried in this order and the first one present wins, e.g.
                            // with "parameter_thumb" at index 4 the recommend card lands at 5 even
                            // if "ai" is also present.
                            if (widgets.contains("parameter_thumb")) {
                                index_recommond = widgets.indexOf("parameter_thumb");
                            } else if (widgets.contains("follow_group")) {
                                index_recommond = widgets.indexOf("follow_group");
                            } else if (widgets.contains("ai")) {
                                index_recommond = widgets.indexOf("ai");
                            } else if (widgets.contains("detail_good_report")) {
                                index_recommond = widgets.indexOf("detail_good_report");
                            } else {
                                index_recommond = widgets.indexOf("go_home");
                            }

                            // indexOf returns the anchor's position and the card goes right after
                            // it; if none of the anchors, not even "go_home", is in widgets,
                            // indexOf gives -1 and this makes it 0, so the card goes at the top.
                            index_recommond++;
                            // The adapter data and widgets are changed together at the same index
                            // so that widgets stays a parallel list of the adapter's items, which
                            // later indexOf lookups depend on.
                            mAdapter.addData(index_recommond, mRoot);
                            widgets.add(index_recommond, "recommend_good");
                        }

                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    private int findServiceTop() {
        int mInsertServiceIndex = -1;
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int dateSize = data == null ? 0 : data.size();
            int insertMathDraw = -1;//匹配中间的位置
            // insertMathDraw keeps the last type-93 row seen before the first 6663 row, because
            // the loop stops at that 6663 row.
            for (int i = 0; i < dateSize; i++) {
                MultipleItemEntity mEntity = data.get(i);
                if (EmptyUtils.isNotEmpty(mEntity)) {
                    int itemType = mEntity.getItemType();
                    if (itemType == 93) {
                        insertMathDraw = i;
                    } else if (itemType == 6663) {
                        mInsertServiceIndex = i;
                        break;
                    }
                }
            }
            // Returns the later of the last type-93 row and the first type-6663 row, or -1 if
            // neither is present or there is no adapter.
            mInsertServiceIndex = Math.max(insertMathDraw, mInsertServiceIndex);
        }
        return mInsertServiceIndex;
    }


    private int findItemTypeByAdapter() {
        int mInsertPosition = -1;
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int dateSize = data == null ? 0 : data.size();
            int insertMath = -1;//匹配正常的位置
            int insertMathDraw = -1;//匹配中间的位置
            int insertMathGood = -1;//匹配中间的位置
            int findEndInsertPosition = -1;
            for (int i = 0; i < dateSize; i++) {
                MultipleItemEntity mEntity = data.get(i);
                if (EmptyUtils.isNotEmpty(mEntity)) {
                    int itemType = mEntity.getItemType();
                    // The scan stops at the first type-111 row, so rows below it do not affect the
                    // position.
                    if (itemType == 111) {
                        findEndInsertPosition = i + 1;
                        break;
                    } else if (itemType == 909) {
                        insertMathGood = i + 1;
                    } else if (itemType == 37 || itemType == 616) {
                        insertMathDraw = i + 2;
                    } else if (itemType == 93) {
                        insertMath = i + 2;
                    }
                }
            }
            insertMath = Math.max(insertMathDraw, insertMath);
            insertMath = Math.max(insertMath, insertMathGood);
            // Takes the greatest candidate, so a type-111 row (the next position after it) only
            // wins if nothing else lies further down. For example, a 93 row at 5 gives 7 and a 111
            // row at 3 gives 4, so the result is 7. Returns -1 when no known type is found.
            mInsertPosition = Math.max(insertMath, findEndInsertPosition);
        }
        return mInsertPosition;
    }


    /**
     * Returns null when there is no response or no outer data, but returns a ShareTopObject with
     * default zero fields when only the inner data is missing.
     */
    private ShareTopObject getConfigInTopAndSpecial() {
        ShareTopObject mShareTopObject = null;
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                com.alibaba.fastjson.JSONObject mObject = mData.getJSONObject("data");
                mShareTopObject = new ShareTopObject();
                if (EmptyUtils.isNotEmpty(mObject)) {
                    mShareTopObject.in_special_ranking = mObject.getIntValue("in_special_ranking");
                    mShareTopObject.in_today_ranking = mObject.getIntValue("in_today_ranking");
                    mShareTopObject.special_ranking_current = mObject.getIntValue("special_ranking_current");
                    mShareTopObject.today_ranking_current = mObject.getIntValue("today_ranking_current");
                    mShareTopObject.special_ranking_name = mObject.getString("special_ranking_name");
                }
            }
        }
        return mShareTopObject;
    }

    /**
     * Leaves coupItem untouched if any level of the response is missing.
     */
    private void getConfigSepicalShow(MultipleItemEntity coupItem) {
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                com.alibaba.fastjson.JSONObject mObject = mData.getJSONObject("data");
                if (EmptyUtils.isNotEmpty(mObject)) {

                    coupItem.setField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING, mObject.getIntValue("in_special_ranking"))
                            .setField(CommonOb.Rank_Activity.IN_TODAY_RANKING, mObject.getIntValue("in_today_ranking"))
                            .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_CURRENT, mObject.getIntValue("special_ranking_current"))
                            .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_NAME, mObject.getString("special_ranking_name"))
                            .setField(CommonOb.Rank_Activity.TODAY_RANKING_CURRENT, mObject.getIntValue("today_ranking_current"))
                            .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_ACTIVITY_ID, mObject.getString("special_ranking_activity_id"))
                            .setField(CommonOb.Rank_Activity.TODAY_RANKING_GOODS_TOTAL, mObject.getIntValue("special_ranking_total"))

                    ;
                }
            }
        }


    }

    /**
     * Requests lucky-draw tips for the current goods id_2. A draw row is built when is_draw is
     * true, and a rank row when mRanknum is positive.
     */
    private void getGoodLuckDraw(int updata_event) {
        RestClient.builder()
                .url("v1/lucky-activity/draw-tips")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonRoot = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonRoot.getJSONObject("data");
                        // Nothing is built when the response has no data object.
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.getBooleanValue("is_draw")) {
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .build();
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 37);
                                entity.setField(CommonOb.CommonFields.TITLE, data.getString("title"));
                                entity.setField(CommonOb.CommonFields.TEXT, data.getString("best_prize"));
                                entity.setField(CommonOb.MultipleFields.TAG, data.getString("content"));
                                entity.setField(CommonOb.MultipleFields.STATUS, data.getString("tips_title"));
                                entity.setField(CommonOb.CommonFields.ID, data.getString("activity_id"));
                                entity.setField(CommonOb.CommonFields.URL, data.getString("draw_prize_h5_url"));
                                entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                            }
                            /**商品竞价排名*/
                            if (mRanknum > 0) {
                                MultipleItemEntity rankEntity = MultipleItemEntity.builder()
                                        .setItemType(66664)
                                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                        .setField(CommonOb.GoodFields.RANK, mRanknum)
                                        .setField(CommonOb.CommonFields.ID, String.valueOf(id_2))
                                        .build();
                            }
                        }

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(com.alibaba.fastjson.JSONObject response) {
                        super.onError(response);
                    }
                })
                .build()
                .get();
    }

    /**
     * 服务保障信息接口
     */
    private void getGoodsServiceList() {
        Call call = RestClient.builder()
                .url("/v1/goods/service-list")
                .params("goods_id", id_2)
                .raw()
                .success(s -> {
                    // The refresh spinner is stopped before parsing, so it also stops when the
                    // response has no data.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    com.alibaba.fastjson.JSONObject jsonRoot = JSON.parseObject(s);
                    JSONArray dataArr = jsonRoot.getJSONArray("data");
                    List<MultipleItemEntity> lists = new ArrayList<>();
                    // A missing "data" array counts as empty, so no service row is built.
                    int lengh = dataArr == null ? 0 : dataArr.size();
                    if (lengh > 0) {
                        // At most 8 service entries become cells; any extra entries in the
                        // response are dropped.
                        final int loadNum = Math.min(lengh, 8);

                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .build();
                        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 631);
                        entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);

                        for (int i = 0; i < loadNum; i++) {
                            MultipleItemEntity subEntity = MultipleItemEntity.builder()
                                    .build();

                            com.alibaba.fastjson.JSONObject info = dataArr.getJSONObject(i);
                            subEntity.setField(CommonOb.MultipleFields.IMAGE_URL, info.getString("icon"));
                            subEntity.setField(CommonOb.MultipleFields.ID, info.getString("id"));//id
                            subEntity.setField(CommonOb.MultipleFields.TITLE, info.getString("name"));//文本
                            subEntity.setField(CommonOb.MultipleFields.TEXT, info.getString("description"));//文本

                            boolean extend1;
                            // A count that divides by 4 marks every service cell; any other count
                            // marks only the last cell. For example 8 items set EXTEND_1 on all
                            // eight, while 6 items set it on the sixth only.
                            if (loadNum % 4 == 0) {
                                extend1 = true;
                            } else {
                                if (i == loadNum - 1) {
                                    extend1 = true;
                                } else {
                                    extend1 = false;
                                }
                            }
                            subEntity.setField(CommonOb.ExtendFields.EXTEND_1, extend1);
                            lists.add(subEntity);
                        }
                        entity.setField(CommonOb.MultipleFields.LIST, lists);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls along with the other requests of this screen.
        mCalls.add(call);
    }

    /**
     * 拼团详情
     */
    private void getPTDetail() {
        Call call = RestClient.builder()
                .url("v1/group-buy-new/detail")
                .loader(mContext)
                .params("group_id", group_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        getAIInfo();
                        // Coupon display is requested for every goods type except 25.
                        if (goodsType != 25) {
                            getCouponDisplay(0);
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        mResponse = response;

                        // A new layout manager and data converter are made on every response, so a
                        // refresh rebuilds the list from scratch.
                        linearLayoutManager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(linearLayoutManager);
                        mPTDataConvert = new PTDetialDataConvert();
                        mPTDataConvert.setJsonData(response);
                        com.alibaba.fastjson.JSONObject jsonRoot = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonRoot.getJSONObject("data");
                        //商品素材数据
                        data.getJSONObject("good_detail").getJSONArray("goods_material");
                        com.alibaba.fastjson.JSONObject pre_sale_im = data.getJSONObject("pre_sale_im");

                        if (pre_sale_im != null) {
                            pre_sale_im.getIntValue("switch");//判断有没有客服
                        }
                        // An ended group-buy shows a message and closes the screen before any view
                        // or field below is filled.
                        if (data.getIntValue("is_active_finish") == 1) {
                            showMessage("该拼团活动已结束");
                            finish();
                            return;
                        }

                        com.alibaba.fastjson.JSONObject detal = data.getJSONObject("good_detail");
                        /**配套关联**/
                        if (detal.getIntValue("relation_switch") == 1) {
                            JSONArray relationItemsData = detal.getJSONArray("relation_items");
                            if (relationItemsData != null && relationItemsData.size() > 0) {
                                com.alibaba.fastjson.JSONObject relationItems = relationItemsData.getJSONObject(0);
                                final int goodsId = relationItems.getIntValue("goods_id");
                                final String description = relationItems.getString("description");
                                final String thumb = relationItems.getString("thumb");
                                mTvReleationDes.setText(description);
                                ImageShowUtils.load(mContext, mIvRelationView, thumb, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                                mLayoutRelation.setVisibility(View.VISIBLE);
                                mLayoutRelation.setOnClickListener(view -> ARouter.getInstance().build("/good/detail").withInt("id", goodsId).navigation());
                                mTvReleationClose.setOnClickListener(view -> {
                                    mLayoutRelation.setVisibility(View.GONE);
                                });
                            } else {
                                mLayoutRelation.setVisibility(View.GONE);
                            }

                        } else {
                            mLayoutRelation.setVisibility(View.GONE);
                        }
                        preTime = detal.getLongValue("format_start_time");//预售时间
                        mIsSupportInsurance = detal.getBooleanValue("is_support_insurance");
                        mInsuranceFee = detal.getDoubleValue("insurance_fee");
                        mIsPlatformGive = detal.getBooleanValue("is_give_insurance");

                        com.alibaba.fastjson.JSONObject groupBasic = data.getJSONObject("group_basic");
                        platform_type = detal.getIntValue("platform_type");
                        // id_2 is replaced by the goods id from group_basic. Later requests that
                        // send goods_id, such as the service list and lucky draw calls, use this
                        // value.
                        id_2 = groupBasic.getIntValue("good_id");
                        String video = detal.getString("video");

                        is_out_of_stock = detal.getIntValue("is_out_of_stock");
                        is_combine_sku = detal.getIntValue("is_combine_sku");
                        // Combined-SKU goods load their SKU data with an extra request started
                        // from here.
                        if (is_combine_sku == 1) {
                            getSkuDatas();
                        }
                        is_replenish_request = detal.getIntValue("is_replenish_request");

                        diffFee = detal.getDoubleValue("diffFee");
                        share_fee = detal.getDoubleValue("diffFee");
                        is_coupon_convert = detal.getIntValue("is_coupon_convert");
                        thumb = detal.getString("thumb");
                        single_max = detal.getIntValue("single_max");
                        // A zero or absent single_min is raised to 1, so the minimum purchase
                        // count is never below one. It is read from the top-level data object,
                        // while single_max and limit_max come from good_detail.
                        single_min = data.getIntValue("single_min") == 0 ? 1 : data.getIntValue("single_min");
                        limit_max = detal.getIntValue("limit_max");
                        shopPrice = detal.getDoubleValue("shop_price");
                        storePrice = detal.getDoubleValue("store_price");
                        origanlPrice = detal.getDoubleValue("market_price");
                        title = detal.getString("title");
                        goodsType = detal.getIntValue("goods_type");
                        member_group_price = groupBasic.getDoubleValue("member_group_price");
                        double store_group_price = groupBasic.getDoubleValue("store_group_price");
                        double partner_group_price = groupBasic.getDoubleValue("partner_group_price");
                        // The group-buy rows' taps (tvGo, layoutStandard) go through the same listener
                        // as the goods detail's, made here as getDetail makes it.
                        if (mClickListener != null) {
                            mRecyclerView.removeOnItemTouchListener(mClickListener);
                        }
                        mClickListener = new GoodDetailClickListener(GoodDetailDelegate.this);
                        mRecyclerView.addOnItemTouchListener(mClickListener);
                        mClickListener.setIs_coupon_convert(is_coupon_convert);
                        mClickListener.setPt(isPt);
                        // Parsing errors in this block are printed and ignored, so the adapter
                        // setup further down still runs. Fields not reached before the exception
                        // keep their earlier values.
                        try {
                            zuNumber = data.getJSONObject("good_detail").getIntValue("zu_num");
                            // goods_sale_type falls back to 2 when the key is absent.
                            if (groupBasic.containsKey("goods_sale_type")) {
                                goodsSaleType = groupBasic.getIntValue("goods_sale_type");
                            } else {
                                goodsSaleType = 2;
                            }
                            goodsSaleTime = groupBasic.getString("goods_pre_sale_time");

                            // The price difference is worked out from the member type and the
                            // store, shop and market prices just read. This means those three
                            // fields must be set before this call.
                            priceDiff = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, storePrice, shopPrice, origanlPrice);

                            realBkDiff = groupBasic.getDoubleValue("display_decrease_price");
                            getGoodsType();
                            showButtons();
                            // As in getDetail: goods without combined SKUs build the SKU pop-up now
                            // (combined ones once getSkuDatas answers); until then 开团 shows nothing.
                            if (is_combine_sku != 1) {
                                initSkuDialog();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The adapter is built here only when bargainId is 0. With any other
                        // value, mAdapter keeps whatever was assigned earlier, and the calls below
                        // expect it to be non-null.
                        if (bargainId == 0) {
                            mPTDataConvert.setUserProfile(profile);
                            mAdapter = GoodDetailAdapter.create(mPTDataConvert.convert());
                            mAdapter.setPt(true);
                            // The rows by name in their order, as getDetail keeps them: the SKU
                            // pop-up's choice marks the "price" row (PTDetialDataConvert's second).
                            widgets.clear();
                            widgets.add("banner");
                            widgets.add("price");
                            widgets.add("title");
                        }

                        mRecyclerView.setAdapter(mAdapter);

                        // Goods with platform_type 3 pass mRepaiType to the adapter; all other
                        // goods pass mMemberType.
                        mAdapter.setMemberType(GoodDetailDelegate.this.platform_type == 3 ? mRepaiType : mMemberType);
                        mAdapter.setDelegate(GoodDetailDelegate.this);
                        mAdapter.setLisener(new GoodDetailMaterialAdapter.OnDownLisener() {
                            @Override
                            public void downPicAndVideo1(String name, List<String> video, List<String> list) {
                                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                                        .request(new PermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // Downloading starts only when every requested
                                                // permission is granted.
                                                if (all) {

                                                    downPicAndVideo(video, list);
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                super.onDenied(permissions, never);
                                            }
                                        });
                            }
                        });

                        is_cut = data.getIntValue("is_can");
                        // The collect state comes only from is_collect == 1; any other value shows
                        // the uncollected icon and text.
                        isCollect = detal.getIntValue("is_collect") == 1;
                        if (isCollect) {
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-7b8}");
                            mIconCollect.setTextColor(Color.parseColor("#FAAD14"));

                        } else {
                            mTvCollect.setText("收藏");
                            mIconCollect.setText("{icon-7b5}");
                            mIconCollect.setTextColor(ContextCompat.getColor(mContext, com.qualeza.latte.ec.R.color.ec_color_text_202124));

                        }

                        JSONArray skuData = detal.getJSONArray("skuData");
                        // The SKU array goes back through a JSON string so that fastjson can bind
                        // it to SkuDataBean. A missing skuData gives a null or empty list,
                        // depending on fastjson.
                        skuDataBeans = com.alibaba.fastjson.JSONObject.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(skuData), SkuDataBean.class);
                        // bargain_data is read only when a bargain id is set. If the response then
                        // lacks that object, this line throws.
                        if (bargainId != 0) {
                            com.alibaba.fastjson.JSONObject bargain_data = data.getJSONObject("bargain_data");
                            now_price = bargain_data.getDoubleValue("now_price");
                        }
                        // A preselected spec string reopens the spec dialog only when the goods
                        // are in stock. The string must look like "key:value,key:value"; an item
                        // without a colon makes temp2[1] throw.
                        if (!TextUtils.isEmpty(mStandardSelectName) && is_out_of_stock == 0) {
                            mSku = new Sku();
                            mSku.setSkuName(mStandardSelectName);
                            List<SkuAttribute> attributes = new ArrayList<>();
                            if (!TextUtils.isEmpty(mStandardSelectName)) {
                                String[] temp = mStandardSelectName.split(",");
                                for (String item : temp) {
                                    String[] temp2 = item.split(":");
                                    SkuAttribute attribute = new SkuAttribute();
                                    attribute.setKey(temp2[0]);
                                    attribute.setValue(temp2[1]);
                                    attributes.add(attribute);
                                }

                            }
                            mSku.setAttributes(attributes);
                            showStandardDialogStard();
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls along with the other requests of this screen.
        mCalls.add(call);
    }

    /**
     * Fetches one page of ten in-progress group-buy entries for group_id and appends them to
     * memberList. That list is the one handed to the popup, so every page builds on the earlier
     * ones.
     */
    public void getPTMember() {
        Call<String> call = RestClient.builder()
                .url("v1/group-buy-new/group-doing-info")
                .params("group_id", group_id)
                .params("page", goMemberPage)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsbO = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data_object = jsbO.getJSONObject("data");
                        com.alibaba.fastjson.JSONArray jsarray = data_object.getJSONArray("data");
                        // A missing "data" array counts as an empty page, and an empty page ends
                        // paging further down.
                        int jCount=jsarray==null?0:jsarray.size();
                        for(int i=0;i<jCount;i++){
                            com.alibaba.fastjson.JSONObject jo = jsarray.getJSONObject(i);
                            MultipleItemEntity  entity= MultipleItemEntity.builder()
                                    .setItemType(603)
                                    .setField(CommonOb.CommonFields.ID,jo.getIntValue("group_id"))
                                    .setField(CommonOb.CommonFields.NUMBER,jo.getIntValue("differ_num"))
                                    .setField(CommonOb.CommonFields.TIME,jo.getLongValue("differ_time")*1000)
                                    .setField(CommonOb.MultipleFields.NAME,jo.getString("nickname"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL,jo.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.GOODS_ID,jo.getString("group_sn"))
                                    .setField(CommonOb.MultipleFields.STATUS,jo.getIntValue("group_is_join"))
                                    .setField(CommonOb.MultipleFields.ORDER_ID,jo.getString("order_id"))
                                    .build();
                            memberList.add(entity);
                        }
                        // The popup is built on the first successful page only. After that it is
                        // reused. Dismissing it drops the reference and resets goMemberPage to 1,
                        // so the next open starts again from page 1.
                        if(memberPop ==null){
                            memberPop =new TuanDoMemberPop(mContext, memberList);
                            memberPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    goMemberPage=1;
                                    memberPop =null;
                                }
                            });
                        }
                        // The listener is set again on every response so that load-more on the
                        // popup always calls back into this screen.
                        memberPop.setInnerLoaderMore(GoodDetailDelegate.this);
                        if(!memberPop.isShowing()){
                            memberPop.showPopupWindow();
                        }
                        // An empty page tells the adapter that no more pages exist. Any other page
                        // lets it ask for another.
                        if(jCount==0){
                            memberPop.madapter.loadMoreEnd();
                        }else{
                            memberPop.madapter.loadMoreComplete();
                        }
                        // The page number only moves forward on success, so a failed request asks
                        // for the same page again next time.
                        goMemberPage++;
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls along with the screen's other requests.
        mCalls.add(call);
    }

    private void showGetMoreApply() {
        new GoodGetMoreApplyPop(mContext,id_2).showPopupWindow();
    }

    /**
     * Files are saved only when every requested permission is granted. Null lists and empty paths
     * are skipped, and images go before videos.
     */
    private void downPicAndVideo(List<String> video,List<String> images) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if(images!=null){
                                for (String path : images) {
                                    if (!TextUtils.isEmpty(path)) {
                                        downPicture1(path, false);
                                    }
                                }
                            }

                            if(video!=null){
                                for (String path : video) {
                                    if (EmptyUtils.isNotEmpty(path)) {
                                        downVideo1(path);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Copies the TITLE field of the tapped item to the clipboard as plain text.
     */
    private void copyContent(BaseQuickAdapter baseQuickAdapter, int position) {
        MultipleItemEntity item = (MultipleItemEntity) baseQuickAdapter.getItem(position);
        String content = item.getField(CommonOb.MultipleFields.TITLE);
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("发圈文案",content);
        cmb.setPrimaryClip(myClip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = DataBaseUtil.getUserId();
        start_time=TimeUtils.getNowMills();
        // The window is hardware accelerated for the video players and the blur used on this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // When the screen is opened with oTherApp "service" and the app has not started yet, this
        // block runs the SDK and account setup a normal launch would do. Any exception is printed
        // and the screen still opens.
        if("service".equals(oTherApp)) {
            if (!ActivityUtils.getInstance().isAppStart()) {
                try {
                    String isBindPhone = LattePreference.getCustomAppProfile("isBindPhone");
                    // A stored "false" under isBindPhone signs the user out and deletes every row
                    // in the local dao.
                    if ("false".equals(isBindPhone)) {
                        AccountManager.setSignState(false);
                        DatabaseManager.getInstance().getDao().deleteAll();
                    }
                    //设置自定义的数据源拦截,内部获取数据源才可以设置header
                    ExoSourceManager.setExoMediaSourceInterceptListener(
                            new ExoMediaSourceInterceptListener() {
                                @Override
                                public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                                    return null;
                                }

                                @Override
                                public DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {
                                    // The header map from the player is set as the default request
                                    // properties, so each video request carries those headers.
                                    GSYExoHttpDataSourceFactory GSYExoHttpDataSourceFactory = new GSYExoHttpDataSourceFactory(userAgent, listener, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
                                    GSYExoHttpDataSourceFactory.setDefaultRequestProperties(mapHeadData);
                                    return GSYExoHttpDataSourceFactory;
                                }
                            });
                    // This has its own try so that a failure in the net status bus or the stat
                    // timer does not skip the GY and JPush setup after it.
                    try {
                        NetStatusBus.getInstance().init(this.getApplication());
                        StatPostTime.getInstance().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GYManager.getInstance().setDebug(false);
                    GYManager.getInstance().preInit(mContext.getApplicationContext());
                    GYManager.getInstance().init(mContext, new GyCallBack() {
                        @Override
                        public void onSuccess(GYResponse gyResponse) {
                            Log.d("Video info", " GYManager.getInstance().init onSuccess: "+gyResponse.toString());
                            if(gyResponse.isSuccess()){
                                GetuiYUtils.ePreLogin(mContext);
                            }
                        }

                        @Override
                        public void onFailed(GYResponse gyResponse) {
                            // A failed GY init stores gy_phone_support as "false" so other code
                            // can read it.
                            LattePreference.addCustomAppProfile("gy_phone_support","false");
                            Log.d("Video info", " GYManager.getInstance().init onFailed: "+gyResponse.toString());
                        }
                    });
                    JPushInterface.init(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 切换静音状态
     */
    public void onVoiceClick() {
        // The mute flag is kept on item 0 and the item is written back so the adapter binds it
        // again with the new state.
        isMute=!isMute;
        MultipleItemEntity entity=mAdapter.getItem(0);
        entity.setField(CommonOb.ExtendFields.EXTEND_2,isMute);
        mAdapter.setData(0,entity);
    }
    @Override
    public void onBackPressed() {
        // Leaving full-screen video uses up this back press, so the screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // When isBackHome is set, the main screen is told to switch to index tab 0 before this
        // screen closes.
        if(isBackHome){
            EventBus.getDefault().post(new MessageEvent<>("main_index",0));
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mAdapter != null) {
                // The banner is expected in the item at position 0. Any lookup or cast failure is
                // only printed.
                ConvenientBanner convenientBanner =
                        (ConvenientBanner) mAdapter.getViewByPosition(mRecyclerView, 0, R.id.banner_recycler_item);
                convenientBanner.stopTurning();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //结束浏览时间
        try {
            // left_at is stored in seconds, while start_time and end_time are in milliseconds.
            statObject.put("left_at", System.currentTimeMillis() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        //释放所有
        if (animation != null) {
            animation.removeAllListeners();
            animation.cancel();
        }
        FloatWindow.destroy();
        if(mClickListener!=null){
            mRecyclerView.removeOnItemTouchListener(mClickListener);
        }
        if(scheduled!=null&&!scheduled.isShutdown()){
            scheduled.shutdownNow();
        }
        if(pop!=null && pop.isShowing()){
            pop.dismiss();
        }
        if(memberPop!=null&& memberPop.isShowing()){
            memberPop.dismiss();
        }
        end_time=TimeUtils.getNowMills();
        // A visit counts as a direct leave when at most one stat was collected and the screen
        // lived under 2000 ms. For example, start 1000 and end 2500 gives 1500, which is a direct
        // leave.
        if(mCollections.size()<=1&&Math.abs(end_time-start_time)<2000){
            isleave=true;
        }
        // The list is cleared before the stay or leave record is added, so that record is added
        // after the clear.
        mCollections.clear();
        // isNotReleaseVideo is set by the "video_not_release" event and keeps the players alive
        // after this screen is destroyed.
        if(!isNotReleaseVideo){
            GSYVideoManager.releaseAllVideos();
        }
        statisticItem.setField(CommonOb.CommonFields.TIME_START,start_time);
        statisticItem.setField(CommonOb.CommonFields.TIME_END,end_time);
        statisticItem.setField(CommonOb.CommonFields.ID,id_2);
        if(isleave) {
            addCollection("goods_detail", StatisticAction.ACTION_DIRECT_LEAVE, DataCoverUtil.coverToJson_stayGoodsDetail(statisticItem),TimeUtils.getNowMills());
        }else{
            addCollection("goods_detail", StatisticAction.ACTION_STAY, DataCoverUtil.coverToJson_stayGoodsDetail(statisticItem),TimeUtils.getNowMills());
        }
        if(mAdapter!=null) {
            mAdapter.mTimers.clear();
        }
        if (rxtimer != null) {
            rxtimer.cancel();
        }
        // Pending callbacks are removed before the handler is dropped, so none of them runs after
        // destroy.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
        mHandler =null;
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(final MessageEvent event) {
        super.onMessageEvent(event);
        final String action = event.getAction();
        // These events only set isRefresh. No reload happens here.
        if("vip_success".equals(action)
                ||"sign_in".equals(action)
                ||"tuan_join".equals(action)){
            isRefresh=true;
        }else if("action_blur_share".equals(action)){
           // true removes the blur from status_root. false blurs it with sampling 8 and a 500 ms
           // fade.
           boolean isBlur=(boolean) event.getData();
                if(isBlur){
                    Blurry.delete((ViewGroup) findViewById(R.id.status_root));
                }else{
                    Blurry.with(GoodDetailDelegate.this).sampling(8).async().animate(500).onto((ViewGroup) findViewById(R.id.status_root));
                }
        }else if("cart_num".equals(action)){
            getCartNumber();
        }else if("goods_get_coupon".equals(action)){
            int num=(Integer) event.getData();
            getCouponDisplay(num);
        }else if("choose_address".equals(action)){
            try {
                MultipleItemEntity entity = (MultipleItemEntity) event.getData();
                if (EmptyUtils.isNotEmpty(entity)) {
                    // The address id is read as an int.
                    int addressId = (int) entity.getField(CommonOb.MultipleFields.ID);
                    address_name = entity.getField(CommonOb.AddressListFields.NAME);
                    StringBuffer buffer = new StringBuffer();
                    String province = entity.getField(CommonOb.AddressListFields.PROVINCE);
                    String city = entity.getField(CommonOb.AddressListFields.CITY);
                    String district = entity.getField(CommonOb.AddressListFields.DISTRICT);
                    if (EmptyUtils.isNotEmpty(province)) {
                        buffer.append(province);
                    }
                    if (EmptyUtils.isNotEmpty(city)) {
                        buffer.append(city);
                    }
                    if (EmptyUtils.isNotEmpty(district)) {
                        buffer.append(district);
                    }
                    String aDds = buffer.toString();
                    if (EmptyUtils.isNotEmpty(aDds)) {
                        full_address = aDds;
                    }
                    address_id = String.valueOf(addressId);
                    if (EmptyUtils.isNotEmpty(address_id)) {
                        updateAdrressListUser(address_id);
                    } else {
                        address_id = "";
                        freight_fee_str = "";
                        full_address = "";
                        address_name = "";
                        updateByPopDismiss();
                    }
                }
                if (addressPop != null) {
                    addressPop.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("choose_address_id".equals(action)){
            // A non-empty id updates the address. An empty one clears address, freight and name,
            // then updates the page through updateByPopDismiss.
            String adId=(String) event.getData();
            if(EmptyUtils.isNotEmpty(adId)){
                updateAdrressListUser(adId);
            }else{
                address_id = "";
                freight_fee_str = "";
                full_address = "";
                address_name = "";
                updateByPopDismiss();
            }
        }else if("credit_success".equals(action)){
            //信用认证或升级成功后延迟刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 1500);
        }else if(action.equals("background_to_foreground")){
            //从后台切换到前台
            try {
                //isCredit 为 1 且当前页面为详情页或信用认证页时延迟刷新
                if (isCredit == 1) {
                    final String activityName =
                            ActivityUtils.getInstance().getCurrentActivity().getClass().getSimpleName();
                    // Activities are matched by simple class name, so renaming either class stops
                    // this reload.
                    if ((activityName.equals("GoodDetailDelegate")) || (activityName.equals("CreditAuthActivity"))) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRefresh();
                            }
                        }, 1500);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("play_video_seek".equals(action)){
            // The event data is an Object array of {isInit, seconds, position}. Only a non-initial
            // event updates the saved float video position.
            Object[] initValue = (Object[]) event.getData();
            boolean isInit = (boolean) initValue[0];
            long timeSeconds = (long) initValue[1];
            int playPosition = (int) initValue[2];
            if(!isInit) {
                mCurrentFlowVideoPosition = timeSeconds;
            }
        }else if("webview_video_play".equals(action)){
            // While a web page video plays, the float player is hidden. The list video is paused
            // only when its item is off screen and not in full screen.
            hasWebviewVideoPlay=true;
            hasVideoPlayerwithoutFloat=false;
            floatVideoStatusChange(false);
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // Only players tagged "GoodDetailAdapter" belong to this list.
                if (GSYVideoManager.instance().getPlayTag().equals("GoodDetailAdapter")) {
                    if ((playPosition < firstVisibleItemPosition || playPosition > lastVisibleItemPosition)&&!GSYVideoManager.isFullState(GoodDetailDelegate.this)) {
                        GSYVideoManager.onPause();
                        mAdapter.notifyItemChanged(playPosition);
                    }
                }
            }
        }else if("webview_video_stop".equals(action)){
            // The float player comes back only when no in-list player is marked as active.
            if(!hasVideoPlayerwithoutFloat){
                floatVideoStatusChange(true);
            }
        }else if("webview_video_complete".equals(action)){
            //网页视频播放完成时不做处理
        }else if("wei_dou_success_pay".equals(action)){
            // After a bean payment the balance is shown at once and the page reloads 500 ms later.
            showMyBeanJf();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }else if("video_not_release".equals(action)){
            isNotReleaseVideo=true;
        }
    }

    public boolean hasWebviewVideoPlay() {
        return hasWebviewVideoPlay;
    }

    void setHasWebviewVideoPlay(boolean hasWebviewVideoPlay) {
        this.hasWebviewVideoPlay = hasWebviewVideoPlay;
    }

    /**
     * Saves a video under Movies/<app name>, named by the MD5 of its URL plus ".mp4", so the same
     * URL always maps to the same file. An empty or null URL does nothing.
     */
    public <T> void downLoadFile(final String picture) {
    if (!TextUtils.isEmpty(picture)) {
        showMessage("开始下载");
        String fileName = EncryptUtils.encryptMD5(picture.getBytes()) + ".mp4";
        String base =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile()
                        + "/" + AppUtil.getAppName();

        final File file = new File(base, fileName);
        File filePath = new File(base);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // An existing file counts as already downloaded and is not fetched again. A file left
        // behind by an earlier failed download also exists, so it is reported as done too.
        if (!file.exists()) {
            // The file is created before the request is sent. From here on, any failure leaves an
            // empty or partial file at this path.
            try {
                //在指定的文件夹中创建文件
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Request request = new Request.Builder().url(picture).build();
            // Each download builds its own client with 20 second connect and read timeouts,
            // separate from the app's shared network client.
            OkHttpClient build = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            final okhttp3.Call call = build.newCall(request);
            // The callback runs on OkHttp's worker thread, not the main thread.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call1, IOException e) {
                    e.printStackTrace();
                    // A network failure hands the URL to the fallback downloader.
                    downFailAgain(picture);
                }

                @Override
                public void onResponse(okhttp3.Call call1, Response response)
                        throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        downFailAgain(picture);
                        return;
                    }
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        // The content length is read but not used. The body is copied in 2048-byte
                        // chunks with no progress reporting.
                        response.body().contentLength();
                        is = response.body().byteStream();
                        fos = new FileOutputStream(file);

                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }

                        fos.flush();
                        //下载完成，并显示已完成
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        showMessage("下载成功：" + file.getAbsolutePath());
                    } catch (IOException e) {
                        // A failed write also goes to the fallback downloader, and the partial
                        // file stays on disk.
                        downFailAgain(picture);
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Reached when the target file already exists. No network request is made.
            showMessage("下载成功");
        }
    }
}
    /**
     * 失败重试再来一次
     */
    private void downFailAgain(final String videoUrl){
        // URLs present in videoDownBeal are treated as in progress and only get a message. No URL
        // is ever put into that map here, so the fallback always starts unless other code fills
        // it.
        if (videoDownBeal.containsKey(videoUrl)){
            showMessage("下载中");
        }else {
            VideoDownloadHelper videoDownloadHelper=new VideoDownloadHelper();
            videoDownloadHelper.downloadAndSaveToAlbum(GoodDetailDelegate.this,videoUrl);
        }
    }

/**
 * Collects the current goods (id_2) through a raw POST. The state changes only on success: the
 * flag, the label, the icon, an EventBus "collect_change" event, and the adapter item all update
 * together.
 */
public void addCollect() {
    Call call = RestClient.builder()
            .url("v1/goods-collect/collect")
            .loader(mContext)
            .params("goods_id", id_2)
            .success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    showMessage("添加收藏成功");
                    isCollect = true;

                    mTvCollect.setText("已收藏");
                    mIconCollect.setText("{icon-7b8}");
                    mIconCollect.setTextColor(Color.parseColor("#FAAD14"));

                    EventBus.getDefault().post(new MessageEvent<>("collect_change", "hhh"));

                    notificationCollection();
                }
            })
            .error(new GlobleError())
            .raw()
            .build()
            .postRaw();

    // The call is kept in mCalls, presumably so it can be tracked with the screen's other pending
    // calls.
    mCalls.add(call);
}

    public void showServiceReturnPop(MultipleItemEntity data){

      ComRadPop pop=new ComRadPop(mContext,data);
       pop.showPopupWindow();
    }
/**
 * Pushes the current collect flag into the first list item of type 52. Only that item changes. If
 * the adapter is missing or has no such item, nothing happens.
 */
private void notificationCollection() {
    if (mAdapter != null) {
        List<MultipleItemEntity> data = mAdapter.getData();
        int count = data == null ? 0 : data.size();
        int targetIndex = -1;
        MultipleItemEntity entity = null;
        for (int i = 0; i < count; i++) {
            entity = data.get(i);
            if (entity.getItemType() == 52) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            // After the loop breaks, entity still points at the matching item. When no item
            // matches, targetIndex stays -1 and this branch is skipped.
            entity.setField(CommonOb.GoodFields.COLLECTED, isCollect);
            mAdapter.setData(targetIndex, entity);
        }
    }
}
/**
 * The reverse of addCollect: on success it clears the flag, restores the default label, icon and
 * color, and notifies the same listeners.
 */
public void removeCollect() {
    Call call = RestClient.builder()
            .url("v1/goods-collect/del")
            .loader(mContext)
            .params("goods_id", id_2)
            .success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    showMessage("取消收藏成功");
                    isCollect = false;

                    mTvCollect.setText("收藏");
                    mIconCollect.setText("{icon-7b5}");
                    mIconCollect.setTextColor(
                            ContextCompat.getColor(mContext, com.qualeza.latte.ec.R.color.ec_color_text_202124));

                    EventBus.getDefault().post(new MessageEvent<>("collect_change", "hhh"));

                    notificationCollection();
                }
            })
            .error(new GlobleError())
            .raw()
            .build()
            .postRaw();

    mCalls.add(call);
}
public void showImageBig(String url,View v){
      BigImageShowUtils.showImageBig(url,mContext);
}
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated permissions dispatcher so the annotated save handlers
        // get called.
        GoodDetailDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * strFileName is ignored. ShareBitmapLayout picks the saved location and returns it for the
     * message.
     */
    void saveBitmap(final Bitmap b, final String strFileName) {

        String s = new ShareBitmapLayout(mContext).createShareFileByUtil(this, b);

        showMessage("图片保存成功到：" + s);

    }

    public void shareWxToPhoto(Bitmap bitmap,MultipleItemEntity entity) {
        ShareUtil.shareBitmap(bitmap, 0);
    }

    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    void onSaveNeverAskAgain() {
        showMessage(getString(com.qualeza.latte.ec.R.string.ec_string_permission_write_storage_defined_forever));
    }

    /**
     * Asks for write-storage permission and saves the image without a toast. The save runs only
     * when every requested permission is granted. Denial is left to the base callback.
     */
    public void downPicture(String ptUrl) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downPicture1(ptUrl,false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);

                    }
                });
    }
    /**
     * Same as the single-argument overload, except it passes showToast through.
     */
    public void downPicture(String ptUrl,boolean showToast) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downPicture1(ptUrl,showToast);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);

                    }
                });
    }
    /**
     * The success toast is scheduled 500 ms after the call, before the download even starts, so it
     * appears whether or not the save works.
     */
    void downPicture1(String url,boolean showToast) {
        if (showToast){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("保存成功");
                }
            },500);
        }
        // The Glide download and the file copy run on the io scheduler. Only the loader dismissal
        // runs on the main thread.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // get() blocks until Glide has fetched the image at original size into its
                        // cache. That is only allowed because this runs off the main thread.
                        File file = GlideApp.with(Latte.getApplicationContext()).load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        File path =
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

                        File filePath = new File(path, AppUtil.getAppName());
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }

                        // The name is the current millis followed by a three-digit random number
                        // from 100 to 999, appended as a string. For example, 1700000000000 and
                        // 345 give "1700000000000345.jpg".
                        String fileName = System.currentTimeMillis() + ((new Random().nextInt(900) + 100)) + ".jpg";

                        File imageFile = new File(filePath, fileName);
                        //10设备需适配
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                            values.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg");
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                            ContentResolver resolver = mContext.getContentResolver();
                            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            // insert may return null. The output stream is then opened on a null
                            // Uri, and the pipeline's error consumer handles the failure.
                            Uri insertUri = resolver.insert(external, values);

                            OutputStream outputStream = null;
                            try {
                                // If the copy throws an IOException, the streams stay open and
                                // execution falls through to return the unused imageFile path.
                                outputStream = resolver.openOutputStream(insertUri);
                                InputStream inputStream = new FileInputStream(file);
                                byte[] buff = new byte[1024];
                                int len = 0;
                                while ((len = inputStream.read(buff)) != -1) {
                                    outputStream.write(buff, 0, len);
                                }
                                inputStream.close();
                                outputStream.close();
                                return insertUri.getPath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Before Android 10 the cached file is moved into Pictures/<app name>
                            // and then scanned so gallery apps see it.
                            boolean copySuccess = FileUtils.moveFile(file, imageFile, null);
                            if (copySuccess) {
                                if (mContext != null) {
                                    try {
                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        return imageFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                       // Both the success and error paths stop the loader. The saved path is not
                       // used.
                       LatteLoader.newInstace().stopLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });

    }

    void downVideo1(String url) {
        downFailAgain(url);
    }
    /**
     * Resets paging, the SKU, the first-popup flag and the comment-type flag before reloading.
     * Group-buy detail and regular detail come from different requests depending on isPt.
     */
    public void onRefresh() {
        mSku = null;
        isInitPopSku = true;
        page = 1;
                pinGoodsType=-1;
                isSetCommentType=false;
                getWxQrTeamByInfo();
          if (isPt){
                    getPTDetail();
                }else {
                    getDetail();
                }
          getAddressListUser();
          if (statusViewLayout != null) {
            statusViewLayout.showContent();
            }

    }

    @Override
    public void loadMore() {
  // Each load-more fetches the next page of group members.
  getPTMember();
    }
    private void showMyBeanJf(){
        Call call = RestClient.builder().url("v1/member-extra/trends-microbean").success(s -> {
                    JSONObject jsonObject = JSONObject.parseObject(s).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        String microbean = jsonObject.getString("microbean");
                        // Double.valueOf throws on a missing or non-numeric "microbean", and the
                        // balance is then left unchanged.
                        doujf = Double.valueOf(microbean);
                    }
                }).error(new GlobleError())
                .build().get();

        mCalls.add(call);
    }
    /**
     * Shows the voucher balance bar only for type 25. A nonzero balance checks mGoodType, while
     * zero or less checks goodsType. The refresh list is then anchored above whichever bottom view
     * is visible.
     */
    private void showWdButtons(){
        int memberType = mMemberType;
        if (doujf<=0){
            douMsgTips=true;
        }else {
            douMsgTips=false;
        }

if (EmptyUtils.isNotEmpty(doujf)&&doujf!=0){
    if (mGoodType==25){
        String douNumber = PayUtil.formatToNumber(doujf,2);
        layoutDouTv.setText("当前可用消费券:"+douNumber);
        TonnyUtil.tonnyGoodsWdStyle(mContext,layoutDouTv,douNumber);
        layoutDouTv.setVisibility(View.VISIBLE);
    }else {
        layoutDouTv.setVisibility(View.GONE);
    }
}else if (EmptyUtils.isNotEmpty(doujf)){
    if (goodsType==25){
        layoutDouTv.setVisibility(View.VISIBLE);
        String douNumber = PayUtil.formatToNumber(doujf,2);
        layoutDouTv.setText("当前可用消费券:"+douNumber);
        TonnyUtil.tonnyGoodsWdStyle(mContext,layoutDouTv,douNumber);
    }else {
        layoutDouTv.setVisibility(View.GONE);
    }
}else {
    layoutDouTv.setVisibility(View.GONE);
}
        if (layoutDouTv!=null){
            // The list's bottom constraint has to follow the bar's visibility, or the list would
            // overlap the bar or leave a gap.
            ConstraintLayout.LayoutParams  layoutParams = (ConstraintLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            if (layoutDouTv.getVisibility()==View.VISIBLE){
                layoutParams.bottomToTop=com.qualeza.latte.ec.R.id.layoutDouTv;
            }else {
                layoutParams.bottomToTop=com.qualeza.latte.ec.R.id.layoutBottom;
            }
            mSwipeRefreshLayout.setLayoutParams(layoutParams);;
        }


    }

    /**
     * 设置购买按钮的状态
     */
    private void showButtons() {
        showWdButtons();
        // layoutParams is only applied in case 6, which adds a 12pt right margin to mTvAddCart.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mTvAddCart.getLayoutParams();
        // A running pulse animation is cancelled before a new state is applied. Without this, an
        // infinite scale animation from an earlier call would keep running alongside the new one.
        if (animation != null) {
            animation.cancel();
            animation.removeAllListeners();
        }
        // The buy layout is re-enabled at the start of every call. Only case 25 turns it off
        // again, when douMsgTips is set.
        mLayoutBuy.setEnabled(true);
        mLayoutBuy.setClickable(true);
        switch (mGoodType) {
            case 3: {
                mLayoutBuy.setVisibility(View.VISIBLE);
                // isPiFa == 1 shows a buy label with a live countdown. Otherwise the label shows
                // either the first-order price or the plain buy text.
                if (isPiFa==1){
                    // The countdown executor is created only while scheduled is null. Later calls
                    // that reach this case keep the timer already running and do not add a second
                    // one. Once the timer has shut itself down the field is still not null, so no
                    // new countdown starts here.
                    if (scheduled==null){//发送一个循环的,延迟时间都一样,频率固定的
                        scheduled = new ScheduledThreadPoolExecutor(1);
                        scheduled.scheduleWithFixedDelay(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The task runs on the executor's own thread once a second. It
                                    // decrements formartTimePifa and, on the tick after it reaches
                                    // 0, shuts the executor down and calls onRefresh. Example: a
                                    // value of 3 shows 2, 1 and 0, and refresh is called on the
                                    // fourth tick.
                                    formartTimePifa--;
                                    if (formartTimePifa<=-1){
                                        // shutdownNow stops the repeating task, so this is the
                                        // last tick. The text is then reset to "立即购买" before the
                                        // page refreshes.
                                        scheduled.shutdownNow();
                                        runOnUiThread(() -> {
                                            mTvBuy.setText("立即购买");
                                            onRefresh(mSwipeRefreshLayout);
                                        });
                                        return;
                                    }
                                    String time = calculatingTime2(formartTimePifa);
                                    // The formatted time is built on the timer thread, and the
                                    // span text is posted to the UI thread. The null check covers
                                    // a view that has been unbound in the meantime.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mTvBuy!=null){
                                                // Two-line label. The first line is bold at 0.8x
                                                // size, the second is "仅剩 " plus the remaining time
                                                // at 0.6x size.
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                                SpannableString style1 = new SpannableString("立即购买\n");
                                                style1.setSpan(new StyleSpan(Typeface.BOLD), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                style1.setSpan(new RelativeSizeSpan(0.8f), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                String s = "仅剩 " + time;
                                                SpannableString style2 = new SpannableString(s);
                                                style2.setSpan(new RelativeSizeSpan(.6f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
                                                style2.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                                spannableStringBuilder.append(style1);
                                                spannableStringBuilder.append(style2);
                                                mTvBuy.setText(spannableStringBuilder);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0, 1, TimeUnit.SECONDS);
                    }
                }else{
                    // With firstOrderDiscount == 1 this case shows showShopFirstOrderFee. Case 4
                    // shows showStoreFirstOrderFee instead.
                    if(firstOrderDiscount==1){//首单立减
                        mTvBuy.setText("首单仅需 ¥"+TonnyUtil.doubleTrans(showShopFirstOrderFee));
                    }else{
                        mTvBuy.setText("立即购买");
                    }
                }
                mTvAddCart.setVisibility(View.GONE);
                // The buy layout pulses between 1.0x and 1.05x on both axes. Each half-cycle takes
                // 460 ms, and REVERSE with INFINITE repeat makes it grow and shrink without end
                // until it is cancelled above.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutBuy, "scaleX", 1.0f, 1.05f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleY", 1.0f, 1.05f);
                animation = new AnimatorSet();
                animation.playTogether(animator, animator2);
                animation.setDuration(460);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator2.setRepeatCount(ValueAnimator.INFINITE);
                animator2.setRepeatMode(ValueAnimator.REVERSE);
                animation.start();
                break;
            }
            case 4: {
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                // This case keeps a visible add-cart button labelled with the share amount
                // diffFeeBottom. Otherwise it uses the same countdown and pulse as case 3.
                mTvAddCart.setText("分享 ¥" + TonnyUtil.doubleTrans(diffFeeBottom));
                if (isPiFa==1){
                    if (scheduled==null){//发送一个循环的,延迟时间都一样,频率固定的
                        scheduled = new ScheduledThreadPoolExecutor(1);
                        scheduled.scheduleWithFixedDelay(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    formartTimePifa--;
                                    if (formartTimePifa<=-1){
                                        scheduled.shutdownNow();
                                        runOnUiThread(() -> {
                                            mTvBuy.setText("立即购买");
                                            onRefresh(mSwipeRefreshLayout);
                                        });
                                        return;
                                    }
                                    String time = calculatingTime2(formartTimePifa);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mTvBuy!=null){
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                                SpannableString style1 = new SpannableString("立即购买\n");
                                                style1.setSpan(new StyleSpan(Typeface.BOLD), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                style1.setSpan(new RelativeSizeSpan(0.8f), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                String s = "仅剩 " + time;
                                                SpannableString style2 = new SpannableString(s);
                                                style2.setSpan(new RelativeSizeSpan(.6f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
                                                style2.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                                spannableStringBuilder.append(style1);
                                                spannableStringBuilder.append(style2);
                                                mTvBuy.setText(spannableStringBuilder);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0, 1, TimeUnit.SECONDS);
                    }
                }else{
                    if(firstOrderDiscount==1){//首单立减
                        mTvBuy.setText("首单仅需 ¥"+TonnyUtil.doubleTrans(showStoreFirstOrderFee));
                    }else{
                        mTvBuy.setText("立即购买");
                    }
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutBuy, "scaleX", 1.0f, 1.05f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleY", 1.0f, 1.05f);
                animation = new AnimatorSet();
                animation.playTogether(animator, animator2);
                animation.setDuration(460);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator2.setRepeatCount(ValueAnimator.INFINITE);
                animator2.setRepeatMode(ValueAnimator.REVERSE);
                animation.start();
                break;
            }
            case 2:
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                mTvBuy.setText("求补货");
                // goodsType 25 hides the shopping-cart entry. Cases 1 and 2 apply the same rule.
                if (goodsType == 25) {
                    mLayoutShoppingCart.setVisibility(View.GONE);
                } else {
                    mLayoutShoppingCart.setVisibility(View.VISIBLE);
                }
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.GONE);
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 1:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("已请求补货");
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                if (goodsType == 25) {
                    mLayoutShoppingCart.setVisibility(View.GONE);
                } else {
                    mLayoutShoppingCart.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 8:
                //已下架：按钮置灰且不响应点击
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setText("该商品已下架");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_good_detail_gray_bg));
                // Turning off clickable makes this state unresponsive to taps. The flag is reset
                // at the top of this method, so later states respond again.
                mLayoutBuy.setClickable(false);
                mLayoutBuy.setVisibility(View.VISIBLE);
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 6:
                // The buy layout is hidden and only the grey add-cart button is shown, with an
                // extra right margin.
                mLayoutBuy.setVisibility(View.GONE);
                mTvAddCart.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_good_detail_gray_bg));
                mTvAddCart.setText("积分不足");
                mTvAddCart.setVisibility(View.VISIBLE);
                tvCreitInfo.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, AutoSizeUtils.pt2px(mContext, 12f), 0);
                mTvAddCart.setLayoutParams(layoutParams);
                break;
            case 5:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");
                tvCreitInfo.setVisibility(View.GONE);
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                break;
            case 9:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.GONE);
                // This case counts down preTime, not formartTimePifa. It shares the same scheduled
                // field, so if another countdown already created the executor, this one does not
                // start.
                if (scheduled==null){//发送一个循环的,延迟时间都一样,频率固定的
                    scheduled = new ScheduledThreadPoolExecutor(1);
                    scheduled.scheduleWithFixedDelay(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                preTime--;
                                if (preTime<=-1){
                                    scheduled.shutdownNow();
                                    // The label and the refresh are posted to the UI thread.
                                    runOnUiThread(() -> {
                                        mTvBuy.setText("00:00:00开抢  提醒我");
                                        onRefresh(mSwipeRefreshLayout);
                                    });
                                    return;
                                }
                                // Each tick shows the remaining preTime in the calculatingTime
                                // format followed by "开抢  提醒我".
                                String time = calculatingTime(preTime);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mTvBuy!=null){
                                            mTvBuy.setText(time+"开抢  提醒我");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0, 1, TimeUnit.SECONDS);
                }
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                break;
            case 10:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.GONE);
                // Not clickable before the group opens. The flag is reset at the top of this
                // method, so later states respond again.
                mLayoutBuy.setClickable(false);
                mTvBuy.setText("即将开团");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                break;
            case 11:
                // Group-start price on the buy button, with the solo price (priceDiff) on the
                // add-cart button.
                mTvBuy.setText("开团购¥" + TonnyUtil.doubleTrans(member_group_price));
                mTvAddCart.setText("单独购¥" + TonnyUtil.doubleTrans(priceDiff));
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                break;
            case 12:
                mTvBuy.setText("开团赚¥" + TonnyUtil.doubleTrans(realBkDiff));
                mTvAddCart.setText("单独购¥" + TonnyUtil.doubleTrans(priceDiff));
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                break;
            case 17:
            case 18:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("拼团购买");
                mTvAddCart.setText("加入购物车");
                tvCreitInfo.setVisibility(View.VISIBLE);
                // Cases 17 and 18 show the rebate amount reducePrice in the credit line. Case 19
                // shows the same layout with the text "剩余" instead.
                tvCreitInfo.setText("立返¥"+TonnyUtil.doubleTrans(reducePrice));
                break;
            case 19:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("拼团购买");
                mTvAddCart.setText("加入购物车");
                tvCreitInfo.setVisibility(View.VISIBLE);
                tvCreitInfo.setText("剩余");
                break;
            case 15:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("问诊开方");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_good_detail_madechin_bg));
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 16:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                mTvAddCart.setText("分享¥" + TonnyUtil.doubleTrans(diffFeeBottom));
                mTvBuy.setText("问诊开方");
                tvCreitInfo.setVisibility(View.GONE);
                mLayoutBuy.setBackgroundResource(R.drawable.ec_shape_good_detail_half_right);
                break;
            case 25:
                mLayoutBuy.setVisibility(View.VISIBLE);
                // douMsgTips set: grey background, "消费券不足" label, the layout disabled and not
                // clickable, and no pulse. Otherwise the layout shows "兑换" and pulses.
                if (douMsgTips){
                    mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_good_detail_gray_bg));
                }else{
                    mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                }
                mTvBuy.setText(douMsgTips?"消费券不足":"兑换");
                mLayoutBuy.setEnabled(!douMsgTips);
                mLayoutBuy.setClickable(!douMsgTips);
                mTvAddCart.setVisibility(View.GONE);
                mLayoutShoppingCart.setVisibility(View.GONE);
                if (!douMsgTips){
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleX", 1.0f, 1.05f);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleY", 1.0f, 1.05f);
                    animation = new AnimatorSet();
                    animation.playTogether(animator2, animator3);
                    animation.setDuration(460);
                    animator2.setRepeatCount(ValueAnimator.INFINITE);
                    animator2.setRepeatMode(ValueAnimator.REVERSE);
                    animator3.setRepeatCount(ValueAnimator.INFINITE);
                    animator3.setRepeatMode(ValueAnimator.REVERSE);
                    animation.start();
                }
                break;
            // Any other type leaves the bottom bar as the steps before the switch left it: the
            // pulse is cancelled and the buy layout is enabled.
            default:
                break;
        }
    }

    /**
     * Triggers the buy button's click handler from code. It does nothing if the view is not bound.
     */
    public void buyCommit(){
        if (mLayoutBuy!=null){
            mLayoutBuy.performClick();
        }
    }
    public void showAddressPop(){
        // Without a stored token the user is sent to sign in and the address popup is not opened.
        if (TextUtils.isEmpty(DataBaseUtil.getToken())){
            NavigationUtil.nagationToSign(null,0);
            return;
        }
        // The popup receives id_2 as a string, along with the current address id and the selected
        // SKU id. Both of those default to "".
        addressPop = new PgChooseAddressPop(mContext, String.valueOf(id_2),address_id,mSeletedSkuId);
        addressPop.showPopupWindow();
    }

    /**
     * Resolves mGoodType from the flags. Earlier branches win: group-buy sale type (3), then
     * service (1), then out of stock, then prescription, then points, coupon, group-buy and plain
     * goods. For example, an out-of-stock item that is also a points item gets 1 or 2, never 5 or
     * 6.
     */
    private void getGoodsType() {
        if (goodsSaleType == 3) { //如果类型3是团购
            if (isPt) {
                mGoodType = 10;//拼团详情
            } else {
                mGoodType = 9;//单独购买商品详情
            }
        }else if(goodsSaleType ==1) {
            mGoodType =8;//服务商品详情页面
        }else if(is_out_of_stock == 1){
            if(is_replenish_request == 1){
                mGoodType = 1; // 缺货已申请补货
            }else{
                mGoodType = 2;//缺货
            }
        }else if(is_prescription == 1){
            // mMemberType above 1 counts as a member, since 1 means non-member. The same test
            // picks the member variant in the branches below.
            if(mMemberType >1){
                mGoodType = 16;
            }else{
                mGoodType = 15;
            }
        }else{
            if (is_integral == 1) {//积分兑换
                if (is_enough_integral == 1) {
                    mGoodType = 5;//积分足够
                } else {
                    mGoodType = 6;//积分不足
                }
                // A points item ends here, so the coupon and group-buy flags below are not checked
                // for it.
                return;
            } else if (is_coupon_convert == 1) {//优惠券兑换
                mGoodType = 7;
            } else {
                if (isPt) {//拼团
                    if (mMemberType >1) {
                        mGoodType = 12;
                    } else {
                        mGoodType = 11;
                    }
                } else {
                    // pinGoodsType set to anything other than -1 overrides the goodsType and
                    // membership checks.
                    if (pinGoodsType != -1) {
                        mGoodType =pinGoodsType;
                    } else {
                        if (goodsType == 25) {
                            mGoodType = 25;
                        } else {//普通商品
                            if (mMemberType >1) {
                                mGoodType = 4;
                            } else {
                                mGoodType = 3;
                            }
                        }
                    }
                }

            }
        }


    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Plays video_url in a small floating player, 100 by 160 pt converted to px. Nothing is shown
     * when video_url is empty.
     */
    private void showVideoConfigToDetail() {
        int[] location = new int[2];
        mLayoutBuy.getLocationOnScreen(location);
        int width = location[0];//左侧坐标
        int height = location[1];//顶部坐标
        if (EmptyUtils.isNotEmpty(video_url)) {
            final LiveGSYVideoPlay videoPlay = new LiveGSYVideoPlay(mContext);
            videoPlay.showSmallVideo(new Point(AutoSizeUtils.pt2px(mContext, 100), AutoSizeUtils.pt2px(mContext, 160)), false, false);
            videoPlay.setUp(video_url, false, "");
            ViewGroup.LayoutParams layoutParams = videoPlay.getRootView().getLayoutParams();
            videoPlay.startPlayLogic();
        }
    }

    /**
     * 优惠券
     */
    public void showCoupon() {
        GoodCouponPop goodsTuanDoMemberPop = new GoodCouponPop(mContext, id_2);
        goodsTuanDoMemberPop.showPopupWindow();
    }

    /**
     * 获取优惠券
     */
    private void getCouponDisplay(int updata_event) {
        // Cleared first so a row from an earlier call is never reused when the response is parsed
        // again.
        coupItem =null;
        Call call = RestClient.builder()
                .url("v1/goods/get-coupon-by-goods-id")
                .params("coupon_type", "1")
                .params("goods_id", id_2)
                .params("sort", 2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObjects = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObjects.getJSONArray("data");
                        // A missing "data" array counts as size 0 and goes to the no-coupon
                        // branch.
                        int arrSize = jsonArray == null ? 0 : jsonArray.size();

                        if (arrSize > 0) {

                            int index =0;
                            // At most 4 coupons are read. For example, 7 returned gives arrSize 4,
                            // so items 0 to 3 are used.
                            if(arrSize > 4) { //最多显示4个
                                arrSize = Math.min(4, arrSize);
                            }
                            coupItem = MultipleItemEntity.builder().build();
                            coupItem.setField(CommonOb.CommonFields.ID,String.valueOf(id_2));
                            coupItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 6166);
                            coupItem.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);

                            // NUMBER holds the capped count, not the server's count.
                            coupItem.setField(CommonOb.MultipleFields.NUMBER,arrSize);
                           List list = new ArrayList();
                                // With a single coupon the extra list stays empty. Only the first
                                // coupon is shown, through the fields set on coupItem below.
                                if (arrSize>1) {
                                    for (;index < arrSize; index++) {
                                        MultipleItemEntity viewItem = MultipleItemEntity.builder().build();
                                        com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        viewItem.setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("discount_title_display"));
                                        // Item 0 is skipped because its data goes on coupItem
                                        // itself. The list holds only coupons 1 to arrSize-1, so 4
                                        // coupons give 3 list entries.
                                        if(index !=0){
                                            list.add(viewItem);
                                        }
                                    }
                                }

                                // This is always true here because arrSize > 0 in this branch.
                                if(arrSize != 0){
                                    com.alibaba.fastjson.JSONObject item = jsonArray.getJSONObject(0);
                                    double maxMoney = item.getDoubleValue("max");
                                    int is_receive = item.getIntValue("is_receive");
                                    coupItem.setField(CommonOb.MultipleFields.TIME,item.getString("time_day_form"));
                                    coupItem.setField(FavourableConditionFields.MINUS_PRICE,item.getString("money"));
                                    coupItem.setField(CommonOb.MultipleFields.TEXT,item.getString("name"));
                                    coupItem.setField(FavourableConditionFields.CONDITION,item.getString("title_display"));
                                    // The same list is set even when it is empty, so the row
                                    // always has a non-null LIST.
                                    coupItem.setField(CommonOb.MultipleFields.LIST,list);
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_1,is_receive);
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_2,item.getString("receive_desc"));
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_3,item.getString("cpn_activity_id"));
                                    // The share object is passed as it is at this moment. A later
                                    // change to shareObject is not reflected unless the row is
                                    // rebuilt.
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_4,shareObject);
                                    coupItem.setField(CommonOb.ExtendFields.EXTEND_98,item.getString("id"));
                                }

                        } else {//无可用优惠券
                            coupItem = MultipleItemEntity.builder().build();
                            coupItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 6166);
                            coupItem.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                            coupItem.setField(CommonOb.CommonFields.ID,String.valueOf(id_2));
                            coupItem.setField(CommonOb.MultipleFields.NUMBER,0);
                            coupItem.setField(CommonOb.MultipleFields.LIST,new ArrayList<>());
                        }
                        getConfigSepicalShow(coupItem);
                        // Event 996 only replaces the row already in place. It assumes
                        // "coupon_top" is in widgets. Otherwise indexOf gives -1.
                        if(996 == updata_event){
                            mAdapter.setData(widgets.indexOf("coupon_top"),coupItem);
                        }else{
                            // widgets lists the adapter rows by name, in the same order, so
                            // indexOf of a name is that row's adapter position. Every insert goes
                            // into both at the same index to keep them aligned.
                            if(widgets.contains("coupon_top")){
                                mAdapter.setData(widgets.indexOf("coupon_top"),coupItem);
                            }else{
                                // The row is inserted right after "title". If "title" is absent,
                                // indexOf is -1 and the row goes to position 0. The adapter insert
                                // comes first, and the title index stays the same for the widgets
                                // insert.
                                mAdapter.addData(widgets.indexOf("title")+1,coupItem);//添加优惠券
                                widgets.add(widgets.indexOf("title")+1,"coupon_top");
                            }
                        }
                        // Called only after the coupon row is placed, so the next section can rely
                        // on the positions it now has.
                        getGoodLuckDraw(updata_event);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(com.alibaba.fastjson.JSONObject json) {
                        super.onError(json);
                        if (mAdapter != null) {
                            // A failed coupon request also ends the loading and refresh
                            // indicators, then falls through to the empty coupon row.
                            mAdapter.loadMoreFail();
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // This matches the no-coupon row from the success path, so the layout is
                        // the same either way.
                        coupItem = MultipleItemEntity.builder().build();
                        coupItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 6166);
                        coupItem.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                        coupItem.setField(CommonOb.CommonFields.ID,String.valueOf(id_2));
                        coupItem.setField(CommonOb.MultipleFields.NUMBER,0);
                        coupItem.setField(CommonOb.MultipleFields.LIST,new ArrayList<>());
                        getConfigSepicalShow(coupItem);
                        if(996 == updata_event){
                            mAdapter.setData(widgets.indexOf("coupon_top"),coupItem);
                        }else{
                            if (widgets.contains("coupon_top")) {
                                mAdapter.setData(widgets.indexOf("coupon_top"), coupItem);
                            }else{
                                mAdapter.addData(widgets.indexOf("title")+1,coupItem);//添加优惠券
                                widgets.add(widgets.indexOf("title")+1,"coupon_top");
                            }
                        }
                        getGoodLuckDraw(updata_event);
                    }
                })
                .build()
                .get();
        // The call is kept with this screen's other requests in mCalls.
        mCalls.add(call);


    }


    /**
     * Loads the buy record and, if there are any items, inserts a "follow_group" row.
     */
    private void getGt() {
        Call call = RestClient.builder()
                .url("/v1/goods/buy-record")
                .params("goods_id", id_2)
                .params("from_detail", 1)
                .params("api_version", "3.2.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObjects = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject jsonObjects1 = jsonObjects.getJSONObject("data");
                        // Without a "data" object nothing is inserted and widgets is left
                        // unchanged.
                        if(!EmptyUtils.isNotEmpty(jsonObjects1)){
                            return;
                        }
                        JSONArray jsonArray = jsonObjects1.getJSONArray("items");
                        int arrSize = jsonArray == null ? 0 : jsonArray.size();
                        // With no items, the avatars and browse count are ignored as well.
                        if (arrSize > 0) {
                            MultipleItemEntity view1 = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build() ;
                            List list = new ArrayList();
                            view1.setField(CommonOb.MultipleFields.ITEM_TYPE, 111101);
                            view1.setField(CommonOb.MultipleFields.TITLE, jsonObjects1.getString("buy_num_str"));
                            view1.setField(CommonOb.MultipleFields.STATUS, jsonObjects1.getIntValue("show_more"));
                            view1.setField(CommonOb.MultipleFields.ID, String.valueOf(id_2));
                            for (int index = 0; index < arrSize; index++) {
                                MultipleItemEntity viewItem = MultipleItemEntity.builder().build();
                                com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(index);
                                viewItem.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("avatar"));
                                // EXTEND_4 and EXTEND_1 both carry "buy_times", and EXTEND_2
                                // repeats "time_str". The row's views can read either key.
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getString("buy_times"));
                                viewItem.setField(CommonOb.MultipleFields.NAME, jsonObject.getString("username"));
                                viewItem.setField(CommonOb.MultipleFields.TIME, jsonObject.getString("time_str"));
                                viewItem.setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("sku_properties_name"));
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("buy_times"));
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("time_str"));
                                viewItem.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("special_tag"));
                                viewItem.setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getString("shop_price"));
                                viewItem.setField(CommonOb.MultipleFields.NUMBER, jsonObject.getString("nums"));
                                // STATUS is the fixed "+" on every buyer item.
                                viewItem.setField(CommonOb.MultipleFields.STATUS, "+");
                                list.add(viewItem);
                            }

                            List list1 = new ArrayList();
                           // A missing "in_group_avatar" array gives an empty avatar list, not a
                           // null one.
                           JSONArray jsonArray1 = jsonObjects1.getJSONArray("in_group_avatar");
                            int inarrSize = jsonArray1 == null ? 0 : jsonArray1.size();
                            for (int index = 0; index < inarrSize; index++) {

                               String avatar = jsonArray1.getString(index);
                                MultipleItemEntity viewtem = MultipleItemEntity.builder().build();
                                viewtem.setField(CommonOb.MultipleFields.ITEM_TYPE, 7774);
                                viewtem.setField(CommonOb.CommonFields.AVATAR, avatar);
                                list1.add(viewtem);
                            }

                            int is_array_avatar = jsonObjects1.getIntValue("browsed_num");
                           String is_array_number = jsonObjects1.getString("buy_num_str");

                            view1.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR, is_array_avatar);
                            view1.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST, list1);
                            view1.setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER, is_array_number);
                            int is_video = list.size();
                            view1.setField(CommonOb.ExtendFields.EXTEND_99, 0);
                            view1.setField(CommonOb.MultipleFields.LIST, list);
                            // The anchor is searched for in order: "ai", then
                            // "detail_good_report", then "go_home". The row goes right after the
                            // first one found.
                            int indedas=-1;
                            if(widgets.contains("ai")){
                                indedas = widgets.indexOf("ai");
                                indedas +=1;
                            }else if(widgets.contains("detail_good_report")){
                                indedas = widgets.indexOf("detail_good_report");
                                indedas +=1;
                            }else if(widgets.contains("go_home")){
                                indedas = widgets.indexOf("go_home");
                                indedas +=1;
                            }
                            mAdapter.addData(indedas, view1);
                            // widgets gets the same index as the adapter so later indexOf lookups
                            // stay aligned.
                            widgets.add(indedas,"follow_group");
                        }

                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Adds an AI material row (item type 634) only when "data" is a non-empty array. The request
     * is not added to mCalls.
     */
    private void getAIInfo() {
        RestClient.builder()
                .url(ApiMethod.AI_GET_GOODS_MATERIAL)
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObjects = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObjects.getJSONArray("data");
                        if(jsonArray != null && jsonArray.size() >0){
                            MultipleItemEntity aiItem = MultipleItemEntity.builder()
                                    .setItemType(634)
                                    .setField(CommonOb.MultipleFields.TAG,-1)
                                    .setField(CommonOb.MultipleFields.ARRAY,jsonArray)
                                    .build();
                            // The name is placed after "detail_good_report" when present, while
                            // the adapter row is placed after "go_home".
                            if(widgets.contains("detail_good_report")){
                               widgets.add(widgets.indexOf("detail_good_report")+1,"ai");
                                mAdapter.addData(widgets.indexOf("go_home")+1,aiItem);
                            }else if(widgets.contains("go_home")){
                                widgets.add(widgets.indexOf("go_home")+1,"ai");
                                mAdapter.addData(widgets.indexOf("go_home")+1,aiItem);
                            }else{
                                // With neither anchor, the row goes to the top of both lists.
                                widgets.add(0,"ai");
                                mAdapter.addData(0,aiItem);
                            }

                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Sends the feedback as a raw POST body. The response is ignored.
     */
    public void aiUseFeedBack(String id,String typex) {
        RestClient.builder()
                .url(ApiMethod.AI_USE_FEEDBACK)
                .params("id", id)
                .params("type", typex)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .build()
                .postRaw();

    }

    /**
     * 下载图片/视频
     * 轮播图
     */
    public void downBanner(int status, String url) {
        // The message is shown before the permission check, so it also appears if the permission
        // is later denied.
        showMessage("下载中，请耐心等待，不要重复点击哟");
        // Status 72 means a video, which needs the storage permission first. Any other status
        // downloads a picture at once.
        if(status ==72){//下载视频
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载视频到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The download starts only when every requested permission is granted.
                            // Partial grants do nothing.
                            if (all) {
                                downVideo1(url);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                        }
                    });
        }else{//下载图片
            downPicture(url);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @NetSubscribe(mode = Mode.AUTO)
    public void netChange(NetType netType) {
        // Reacts only to losing the connection. Regaining it does not clear the no-network view
        // here.
        if (!NetworkUtils.isConnected(this)) {
            // The view update is posted to the UI thread. The null check covers the case where the
            // layout is not bound.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (statusViewLayout != null) {
                        statusViewLayout.showNoNetwork();
                    }
                }
            });
        }
    }

    private void updateByItemType(int k_type, MultipleItemEntity updateItem) {
        if (mAdapter != null) {
            List<MultipleItemEntity> entities = mAdapter.getData();
            // Finds the first row of the given type and redraws it. updateItem is not written into
            // the adapter; the row is only redrawn with the data it already holds.
            int size = entities == null ? 0 : entities.size();
            int index = -1;
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    if (entities.get(i).getItemType() == k_type) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != -1) {
                mAdapter.notifyItemChanged(index);
            }
        }

    }

    private void getCartNumber() {
        Call getCartNum = RestClient.builder().url("v1/member/cart-num").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
                int data = object.getIntValue("data");
                if (data > 0) {
                    // Counts above 99 are capped at "99+". A count of 0 or less hides the badge.
                    mLayoutShoppingCart.showTextBadge(data > 99 ? "99+" : String.valueOf(data));
                } else {
                    mLayoutShoppingCart.hiddenBadge();
                }
            }
        }).build().get();
        // Kept in mCalls along with the other requests in this class.
        mCalls.add(getCartNum);
    }


    public WebChromeClient getWebviewClient() {

        return new MyWebChromeClient();
    }

    public void showCreditInfo(int type) {
        if (type == 1) {
            Call callRequest = RestClient.builder()
                    .url("v1/protocol/get-protocol")
                    .params("position", "zhima_pay_introduce")
                    .raw()
                    .success(response -> {
                        // Only the first protocol entry is used. An empty or missing array does
                        // nothing.
                        JSONArray data = JSON.parseObject(response).getJSONArray("data");
                        int size = data == null ? 0 : data.size();
                        for (int i = 0; i < size; i++) {
                            if (i == 0) {
                                com.alibaba.fastjson.JSONObject protocol = data.getJSONObject(i);
                                String protocolName = protocol.getString("protocol_name");
                                String protocolContent = protocol.getString("protocol_content");
                                int isPopUp = protocol.getIntValue("is_pop_up");
                                String popUpContent = protocol.getString("pop_up_content");
                                // is_pop_up == 1 opens the routed pop page; any other value opens
                                // the content page.
                                if (isPopUp == 1) {
                                    ARouter.getInstance().build("/mine/sign/pop")
                                            .withString("name", protocolName)
                                            .withString("popContent", popUpContent)
                                            .withString("content", protocolContent)
                                            .navigation();
                                } else {
                                    startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                                }
                            }
                        }
                    }).error(new GlobleError() {
                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                        }
                    }).build().postRaw();
            mCalls.add(callRequest);
        } else {
            // Any type other than 1 goes to the credit auth page instead.
            ARouter.getInstance().build("/order/ORDER_CREDIT_AUTH")
                    .withInt("type", 1)
                    .withInt("goodId", id_2)
                    .navigation();
        }
    }


    /**
     * When shown, the floating player is unmuted and listens for volume changes; when hidden, it
     * is muted and stops listening.
     */
    public void floatVideoStatusChange(boolean isShow) {
        if (mFloatPlayerView != null) {
            if (isShow) {
                mFloatPlayerView.setMute(false);
                mFloatPlayerView.registerVolumeListener();
            } else {
                mFloatPlayerView.setMute(true);
                mFloatPlayerView.unregisterVolumeListener();
            }
        }
    }

    void setHasVideoPlayerwithoutFloat(boolean flag) {

        hasVideoPlayerwithoutFloat = flag;

    }

    public void setIsStopChangeFloatVolume(boolean flag) {
        isStopChangeFloatVolume = flag;
    }

    public void bannerSkuImageChange(MultipleItemEntity entity) {
        String goods_id = (String) entity.getField(CommonOb.MultipleFields.GOODS_ID);
        String sku_id = (String) entity.getField(CommonOb.MultipleFields.ID);
        changeSkuAttr(true, goods_id, sku_id);

        // This runs only when a "sku_image" row exists. Exactly one image, the one matching both
        // goods id and sku id, is marked selected, and all the others are cleared.
        if (widgets.indexOf("sku_image") != -1) {
            MultipleItemEntity itemSku = mAdapter.getItem(widgets.indexOf("sku_image"));
            final List<MultipleItemEntity> sku_images = ((List<MultipleItemEntity>) itemSku.getField("sku_images"));
            int i = 0;
            for (MultipleItemEntity sku : sku_images) {
                String temp_goods_id = (String) sku.getField(CommonOb.MultipleFields.GOODS_ID);
                String temp_sku_id = (String) sku.getField(CommonOb.MultipleFields.ID);
                if (temp_goods_id.equals(goods_id) && temp_sku_id.equals(sku_id)) {
                    sku.setField(CommonOb.MultipleFields.STATUS, true);
                    sku_images.set(i, sku);
                } else {
                    sku.setField(CommonOb.MultipleFields.STATUS, false);
                }
                i++;
            }
            itemSku.setField("sku_images", sku_images);
            // The adapter is updated on a later pass of the RecyclerView's message queue, not
            // during the current call. The position is looked up again at that time.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setData(widgets.indexOf("sku_image"), itemSku);
                    mAdapter.notifyItemChanged(widgets.indexOf("sku_image"));
                }
            });
        }
    }

    public void changeSkuAttr(boolean isSlect, String goods_id, String sku_id) {
        // Only single-spec goods are passed to goodSkuPop. It must already exist here, or this
        // call throws.
        if (is_combine_sku != 1) {
            // 单规格商品
            goodSkuPop.setSkuAttrChange(isSlect, goods_id, sku_id);
        }
    }


    public void skuImageBigShow(int index) {
        if (is_combine_sku == 1) {
            // 多规格
            int goods_position = 0;
            int pos = index;
            // Entries keep insertion order (LinkedHashMap), keyed by property-group position as a
            // string, each value the last index in skuImageItemArray for that group. The first
            // group whose end index is not below the tapped index owns it. Example with ends
            // {"0":2,"1":5}: index 4 skips "0", matches "1".
            for (Map.Entry<String, Integer> entry : skuGoodsIndex.entrySet()) {
                String gdIndex = entry.getKey();
                if (index > entry.getValue()) continue;
                goods_position = Integer.parseInt(gdIndex);
                if ("0".equals(gdIndex)) {
                    // 执行默认，直接使用当前位置
                } else if ("1".equals(gdIndex)) {
                    // Turns the flat index into a position inside group 1 by taking away the
                    // start of group 1, one past the end of group 0. Example: ends {"0":2,"1":5},
                    // index 4 gives pos 4 - (2 + 1) = 1. Only keys "0", "1" and "2" are adjusted;
                    // any later group keeps the flat index.
                    pos -= (skuGoodsIndex.get("0") + 1);
                } else if ("2".equals(gdIndex)) {
                    pos -= (skuGoodsIndex.get("1") + 1);
                }
                break;
            }
            // If no group matches, goods_position stays 0 and pos stays the raw index.
            goodSkuMutilPop.showBigImage(goods_position, pos);
        } else {
            // 单规格商品
            goodSkuPop.showBigImage(index);
        }
    }

    public void changeVirPrice() {

        int index = widgets.indexOf("price");
        // 批发商品不刷新价格
        if (isPiFa == 1) return;
        MultipleItemEntity price = buildPrice(mDetail, goodsSaleTypeNew, formartTimeNew);
        mAdapter.setData(index, price);
    }

    public void goToReCommend() {
        ARouter.getInstance().build("/good/good/recommend/select").withString("goods_id", String.valueOf(id_2)).navigation();

    }

    public void goToComment() {

        ARouter.getInstance().build("/good/good/comment/list")
                .withInt("id", (id_2))
                .navigation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Landscape switches to fullscreen and portrait switches back. Each case clears the
            // opposite flag first so that both flags are never set together.
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT: // 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
        }
    }

    private void preSale() {
        Call callRequest = RestClient.builder()
                .url("v1/message/tell-me")
                .params("goods_id", id_2)
                .raw()
                .success(response -> {
                    String content = getResources().getString(com.qualeza.latte.ec.R.string.ec_string_good_pre_sale_notice_content);
                    // goodsSaleTime goes into the notice string. The pop's button calls
                    // iconShare().
                    PreSalePop preSalePop = new PreSalePop(mContext, String.format(content, goodsSaleTime), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iconShare();
                        }
                    });

                    preSalePop.showPopupWindow();

                }).error(new GlobleError()).build().postRaw();
        mCalls.add(callRequest);
    }

    private void showCouponShare() {
        if (couponList != null && couponList.size() > 0) {
            // Windows are created here and placed in couponPops through their constructor; none is
            // shown by this method.
            SparseArray<IndexCouponWindow> couponPops = new SparseArray<>();

            for (int i = 0; i < couponList.size(); i++) {
                String couponInfo = couponList.getString(i);
                final IndexCouponWindow window = new IndexCouponWindow(mContext, couponPops, couponInfo, String.valueOf(id_2), i);
                window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // An IndexCouponWindow that reports isNotDealDismiss() does not move the
                        // chain forward.
                        if (window.isNotDealDismiss() == false) {
                            int index = window.getIndex();
                            couponPops.remove(index);
                            if (couponPops.size() > 0) {
                                // After this window closes, the window stored under the next index
                                // is shown. The chain stops when that index has no window, even if
                                // couponPops still holds others.
                                ++index;
                                IndexCouponWindow windowTemp = couponPops.get(index);
                                if (windowTemp != null) {
                                    windowTemp.showPopupWindow();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private String calculatingTime2(long date) {
        // Negative remaining seconds are treated as 0. Days come from hour / 24. Example: 90061 s
        // gives "1天01:01:01".
        date = Math.max(date, 0);
        long hour = 0;
        long minute, second;
        // When date is exactly 3600 it takes the else branch: minute = 60 and second = 0, so 3600
        // shows as 00:60:00. Also, heh values of 1 to 60 all go into seconds, so heh = 60 gives
        // 00:00:60.
        if (date > 3600) {
            hour = date / 3600;
            long heh = date % 3600;
            if (heh != 0) {
                if (heh > 60) {
                    minute = heh / 60;
                    second = heh % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                    second = heh;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = date / 60;
            second = date % 60;
            if (second == 0) {
                second = 0;
            }
        }
        return String.format("%d天%02d:%02d:%02d", (hour / 24), (hour % 24), minute, second);
    }

    /**
     * Unlike calculatingTime2, this version neither clamps negative values nor splits out days, so
     * hours can pass 24. Example: 90061 s gives "25:01:01".
     */
    private String calculatingTime(long date) {
        long hour = 0;
        long minute, second;
        if (date > 3600) {
            hour = date / 3600;
            long heh = date % 3600;
            if (heh != 0) {
                if (heh > 60) {
                    minute = heh / 60;
                    second = heh % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                    second = heh;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = date / 60;
            second = date % 60;
            if (second == 0) {
                second = 0;
            }
        }
        return formartTimes(hour) + ":" + formartTimes(minute) + ":" + formartTimes(second);
    }

    private String formartTimes(long time) {
        // Pads to two digits. Example: 7 becomes "07", 123 stays "123". A negative value gets a
        // leading "0", for example -5 becomes "0-5".
        String result = (time < 10 ? "0" + time : time + "");
        return result;
    }

    private void getSkuDatas() {

        RestClient.builder()
                .url("v1/goods/combine-sku")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Both image lists and the group index are cleared before parsing, so a
                        // repeat response does not add to old data.
                        skuImageArray.clear();
                        skuImageItemArray.clear();
                        skuGoodsIndex.clear();
                        // The raw response is kept in goodStandard before it is parsed.
                        goodStandard = response;
                        com.alibaba.fastjson.JSONObject jsonInitData = JSON.parseObject(response);
                        JSONArray multiSkuDatas = jsonInitData.getJSONObject("data").getJSONArray("properties_data");
                        int totalPro = multiSkuDatas == null ? 0 : multiSkuDatas.size();
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("请选择 ");
                        for (int i = 0; i < totalPro; i++) {
                            com.alibaba.fastjson.JSONObject proPropertySingle = multiSkuDatas.getJSONObject(i);
                            final String properties_name = proPropertySingle.getString("name");
                            buffer.append(" ");
                            buffer.append(properties_name);
                            // Any parse failure only drops this property group's images; the "请选择"
                            // text has already been built for it.
                            try {
                                final com.alibaba.fastjson.JSONObject sku_imgs = proPropertySingle.getJSONObject("sku_imgs");
                                if (sku_imgs == null || sku_imgs.size() <= 0) continue;
                                JSONArray properties = proPropertySingle.getJSONArray("properties");
                                String sku_img_attr_id = proPropertySingle.getString("sku_img_attr_id");
                                if (properties == null || properties.size() <= 0) continue;
                                for (int j = 0; j < properties.size(); j++) {
                                    final com.alibaba.fastjson.JSONObject property = properties.getJSONObject(j);
                                    final String pro_id = property.getString("attr_id");
                                    // Only the property whose attr_id equals sku_img_attr_id
                                    // supplies images; the others are skipped. A missing attr_id
                                    // throws here and the catch below ends this group.
                                    if (!pro_id.equals(sku_img_attr_id)) continue;
                                    final JSONArray attributes = property.getJSONArray("values");
                                    if (attributes == null || attributes.size() <= 0) continue;
                                    for (int k = 0; k < attributes.size(); k++) {
                                        final com.alibaba.fastjson.JSONObject attribute = attributes.getJSONObject(k);
                                        String attribute_id = attribute.getString("attribute_id");
                                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                                .setItemType(73)
                                                .build();
                                        if (sku_imgs.containsKey(attribute_id)) {
                                            com.alibaba.fastjson.JSONObject imgObj = sku_imgs.getJSONObject(attribute_id);
                                            JSONArray thumbs = imgObj.getJSONArray("thumb");
                                            if (thumbs != null && thumbs.size() > 0) {
                                                String thumb = thumbs.getString(0);
                                                skuImageArray.add(thumb);
                                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                                            } else {
                                                // With no thumbnail for this value, the goods thumb
                                                // is used, so skuImageArray and skuImageItemArray
                                                // keep one entry per value and their indexes stay
                                                // aligned.
                                                skuImageArray.add(GoodDetailDelegate.this.thumb);
                                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, GoodDetailDelegate.this.thumb);
                                            }
                                        } else {
                                            skuImageArray.add(GoodDetailDelegate.this.thumb);
                                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, GoodDetailDelegate.this.thumb);
                                        }
                                        entity.setField(CommonOb.MultipleFields.ID, attribute_id);
                                        entity.setField(CommonOb.MultipleFields.GOODS_ID, pro_id);
                                        entity.setField(CommonOb.MultipleFields.NUMBER, false);
                                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                                        entity.setField(CommonOb.ExtendFields.EXTEND_99, true);
                                        entity.setField(CommonOb.ExtendFields.EXTEND_81, attribute.getJSONArray("label"));
                                        entity.setField(CommonOb.MultipleFields.NAME, attribute.getString("attribute_value"));
                                        skuImageItemArray.add(entity);
                                    }
                                    // Records the end index of this group's images once per
                                    // matching property. A group that added no images still gets
                                    // an entry, pointing at the previous group's end, or -1 when
                                    // the list is empty.
                                    skuGoodsIndex.put(String.valueOf(i), skuImageItemArray.size() - 1);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The sku image row goes right after "price" only when "price" is present
                        // and goodsType is not 25. widgets is updated along with the adapter,
                        // since other methods map widget names to adapter positions through
                        // widgets.indexOf.
                        if (skuImageArray != null && skuImageArray.size() > 0 && widgets.contains("price")) {
                            if (goodsType != 25) {
                                int skuImageIndex = widgets.indexOf("price") + 1;
                                // Each response that has images inserts another "sku_image" row,
                                // and indexOf only finds the first one.
                                widgets.add(skuImageIndex, "sku_image");
                                mAdapter.addData(skuImageIndex, buildSkuImage());
                            }
                        }
                        String chooseProString = buffer.toString();
                        // choose_pro keeps its old value when isNotShowStandard is set.
                        if (!isNotShowStandard) {
                            choose_pro = chooseProString;
                        }
                        /* sku规格判断 */
                        initSkuDialog();
                    }
                }).error(new GlobleError()).build().get();
    }

    /**
     * Returns the first adapter item whose item type matches, after setting the given field on it
     * in place. Returns null when there is no adapter or no item of that type. Only the first
     * match is changed.
     */
    private MultipleItemEntity findPostionByItemType(int intemType, String field, Object value) {
        if (mAdapter != null) {
            int postion = -1;
            List<MultipleItemEntity> datas = mAdapter.getData();
            int size = datas == null ? 0 : datas.size();
            for (int x = 0; x < size; x++) {
                MultipleItemEntity itemEntity = datas.get(x);
                if (itemEntity.getItemType() == intemType) {
                    postion = x;
                    break;
                }
            }
            if (postion != -1) {
                MultipleItemEntity itemEntity = mAdapter.getData().get(postion);
                itemEntity.setField(field, value);
                return itemEntity;
            }
        }
        return null;
    }

    /**
     * Runs a once-a-second tick for the group-buy countdowns. Any earlier tick runnable and all
     * pending messages on mHandler are removed first, so only one loop is ever live and the rate
     * stays at one step per second.
     */
    private void countdown() {
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // Type 18 means the user started groups of their own. Their list sits under item
                // type 93 in EXTEND_1, and each entry holds its seconds left in EXTEND_3.
                if (pinGoodsType == 18 && mAdapter != null) {
                    int size = mAdapter.getData().size();
                    for (int x = 0; x < size; x++) {
                        MultipleItemEntity itemEntity = mAdapter.getData().get(x);
                        if (itemEntity.getItemType() == 93) {
                            if ((int) itemEntity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                                List opData = (List) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                                List newOpData = new ArrayList();
                                for (MultipleItemEntity item : (List<MultipleItemEntity>) opData) {
                                    // Each entry loses one second per tick and is dropped once it
                                    // would go below zero. For example, an entry at 0 becomes -1
                                    // and is removed, while one at 1 stays with 0.
                                    long time = (long) item.getField(CommonOb.ExtendFields.EXTEND_3);
                                    time = time - 1;
                                    if (time >= 0) {
                                        item.setField(CommonOb.ExtendFields.EXTEND_3, time);
                                        newOpData.add(item);
                                    }
                                }
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, newOpData);
                                mAdapter.setData(x, itemEntity);
                                // When the last group has expired, the page is reloaded after 1.5
                                // s so that it shows the server's new state.
                                if (newOpData != null && newOpData.size() == 0) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mSwipeRefreshLayout != null) {
                                                onRefresh(mSwipeRefreshLayout);
                                            }
                                        }
                                    }, 1500);
                                }
                            }
                            // Only the first type-93 item is handled, whatever its status.
                            break;
                        }
                    }
                }

                // Type 19 means the user is viewing someone else's group. The single remaining
                // time is kept in pingRemainTime and shown in tvCreitInfo.
                if (pinGoodsType == 19) {
                    if (pingRemainTime <= 0) {
                        if (tvCreitInfo != null) {
                            tvCreitInfo.setVisibility(View.GONE);
                        }
                    } else {
                        pingRemainTime--;
                        if (pinGoodsType == 19 && tvCreitInfo != null) {
                            tvCreitInfo.setText("剩余" + TimeUtils.convertTime(pingRemainTime));
                        }
                        // The refresh fires once, on the tick that brings the count from 1 to 0.
                        // Later ticks take the branch above and only hide the label.
                        if (pingRemainTime <= 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSwipeRefreshLayout != null) {
                                        onRefresh(mSwipeRefreshLayout);
                                    }
                                }
                            }, 1500);
                        }
                    }
                }
                // The runnable reposts itself, so the loop keeps running until it is removed at
                // the top of countdown().
                mHandler.postDelayed(runnable, 1000);
            }
        };
        // The first tick runs one second after start, not immediately.
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * Opens the community share popup only after getWxQrTeamByInfo has built wxItemEntity. Until
     * then, it only shows a message.
     */
    void onClickToWxSq() {
        if (EmptyUtils.isNotEmpty(wxItemEntity)) {
            WxShareStorePop wxPop = new WxShareStorePop(mContext, wxItemEntity);
            wxPop.setOnBottomInterface(new WxShareStorePop.OnBottomInterface() {
                @Override
                public void savePhoto(View layout, MultipleItemEntity itemEntity) {
                    // Saving and sharing both write an image, so both need storage permission.
                    // They act only when every requested permission was granted.
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        saveBitmap(wxPop.getShareBitmap(), "");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    super.onDenied(permissions, never);
                                }
                            });
                }

                @Override
                public void shareWx(View layout, MultipleItemEntity itemEntity) {
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        shareWxToPhoto(wxPop.getShareBitmap(), itemEntity);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    super.onDenied(permissions, never);
                                }
                            });
                }
            });
            wxPop.showPopupWindow();
        } else {
            showMessage("社群生成中");
        }
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    public int getCrashScene() {
        return 172616;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    private void updateCouponTop(MultipleItemEntity itemEntity, MultipleItemEntity parentItemEntity) {
    }

    private void updateByPopDismiss() {
    }

    public class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        /**
         * Shows web video full screen by placing the player view into mLayout.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            try {
                // Only one custom view is allowed at a time. A second request is closed at once
                // through its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                if (view instanceof WebView) {
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
                mCustomView.setBackgroundColor(Color.parseColor("#000000"));
                // Lets a full-screen video follow the device rotation. The floating window is
                // hidden so that it does not cover the video.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                FloatWindow.get().hide();
            } catch (Exception e) {
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            try {
                // Nothing was shown, so there is nothing to undo.
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mCustomView.setBackground(null);
                // The view is detached and the reference cleared before the callback is told. This
                // lets a new onShowCustomView succeed right after.
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.VISIBLE);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {

                }
                // Returns the screen to portrait and brings back the floating window that was
                // hidden while the video played.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                FloatWindow.get().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showReplenishment() {
    }

    /**
     * Loads the group-buy state for goods id_2 and sets pinGoodsType, which drives both the
     * layoutPing bubble and the countdown.
     */
    private void getPinInfo() {
        RestClient.builder()
                .url("v1/goods/activity-info")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObj = JSONObject.parseObject(response);
                            JSONObject dataObj = jsonObj.getJSONObject("data");
                            JSONObject info = dataObj.getJSONObject("pin_activity_info");
                            String reduce = info.getString("reduction_price");
                            if (!TextUtils.isEmpty(reduce)) {
                                // reducePrice keeps its earlier value when the server sends no
                                // reduction.
                                reducePrice = Double.valueOf(reduce);
                            }
                            String text1 = info.getString("pin_status_desc");
                            int status = info.getIntValue("status");
                            int isSelf = info.getIntValue("is_self");
                            pinParam = info.getString("pin_param");
                            // Status 2 is an open group. This branch also needs the adapter,
                            // because the user's own groups are written into its type-93 item.
                            if (status == 2 && mAdapter != null) {
                                countdown();
                                if (isSelf == 1) {
                                    int num = 0;
                                    List opsData = new ArrayList();
                                    if (info.containsKey("list")) {
                                        JSONArray lists = info.getJSONArray("list");
                                        num = lists == null ? 0 : lists.size();
                                        for (int x = 0; x < num; x++) {
                                            JSONObject object = lists.getJSONObject(x);
                                            String avatar = object.getString("pin_act_start_user_avatar");
                                            String name = object.getString("pin_act_start_username");
                                            String text = object.getString("pin_status_desc");
                                            String time = object.getString("close_date");
                                            // This local value shadows the field. Each entry's own
                                            // param is stored in TAG, and the field pinParam keeps
                                            // the value read above.
                                            String pinParam = object.getString("pin_param");
                                            // Seconds are stored as long. The countdown casts
                                            // EXTEND_3 back to long, so the type must stay the
                                            // same.
                                            long seconds = object.getLongValue("seconds_remaining");
                                            MultipleItemEntity opItemEntity = MultipleItemEntity.builder()
                                                    .setField(CommonOb.ExtendFields.EXTEND_1, avatar)
                                                    .setField(CommonOb.ExtendFields.EXTEND_2, text)
                                                    .setField(CommonOb.MultipleFields.STATUS, 1)
                                                    .setField(CommonOb.ExtendFields.EXTEND_3, seconds)
                                                    .setField(CommonOb.MultipleFields.ID, id_2)
                                                    .setField(CommonOb.MultipleFields.TAG, pinParam)
                                                    .setField(CommonOb.MultipleFields.TIME, time)
                                                    .build();
                                            opsData.add(opItemEntity);
                                        }
                                    }
                                    MultipleItemEntity itemEntity = null;
                                    int position = 0;
                                    List<MultipleItemEntity> datas = mAdapter.getData();
                                    int _size = datas == null ? 0 : datas.size();
                                    for (int j = 0; j < _size; j++) {
                                        itemEntity = datas.get(j);
                                        if (itemEntity.getItemType() == 93) {
                                            // The whole list is replaced, and STATUS is set to 1
                                            // so that the countdown starts ticking this item.
                                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, opsData);
                                            itemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                                            position = j;
                                            mAdapter.setData(position, itemEntity);
                                            break;
                                        }
                                    }
                                    pinGoodsType = 18;
                                    // The user's own groups are shown in the list, so the bubble
                                    // for joining another user's group is hidden.
                                    layoutPing.setVisibility(View.GONE);
                                } else {
                                    String name = info.getString("pin_act_start_username");
                                    String avatar = info.getString("pin_act_start_user_avatar");
                                    pingRemainTime = info.getLongValue("seconds_remaining");
                                    layoutPing.setVisibility(View.VISIBLE);
                                    tvText2.setVisibility(View.VISIBLE);
                                    ivPingAvatar.setVisibility(View.VISIBLE);
                                    iconPing.setVisibility(View.GONE);
                                    tvText1.setVisibility(View.VISIBLE);
                                    tvPingName.setVisibility(View.VISIBLE);
                                    tvPingName.setText(name);
                                    // For example, reduce "5" gives "拼团，成功立返5元！". The raw string
                                    // is used, so no number formatting is applied.
                                    tvText2.setText("拼团，成功立返" + reduce + "元！");
                                    ImageShowUtils.load(mContext, ivPingAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
                                    pinGoodsType = 19;
                                }
                            } else {
                                // Status 1 shows the server's description with an icon and no
                                // starter. Any other status hides the bubble.
                                if (status == 1) {
                                    layoutPing.setVisibility(View.VISIBLE);
                                    tvText2.setVisibility(View.VISIBLE);
                                    ivPingAvatar.setVisibility(View.GONE);
                                    iconPing.setVisibility(View.VISIBLE);
                                    tvText1.setVisibility(View.GONE);
                                    tvPingName.setVisibility(View.GONE);
                                    tvText2.setText(text1);
                                    pinGoodsType = 17;
                                } else {
                                    layoutPing.setVisibility(View.GONE);
                                }
                            }
                            // Runs only on a successful parse. On an exception, the bubble is
                            // hidden and these calls are skipped.
                            getGoodsType();
                            showButtons();
                        } catch (Exception e) {
                            e.printStackTrace();
                            layoutPing.setVisibility(View.GONE);
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (layoutPing != null) {
                            layoutPing.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Fetches the community QR code for the detail page. The call is added to mCalls, which keeps
     * it alongside the screen's other requests.
     */
    private void getWxQrTeamByInfo() {
        Call call = RestClient.builder()
                .url("v1/wechat/community/get-qrcode")
                .params("position", "detail")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject dataObj = JSONObject.parseObject(response).getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(dataObj)) {
                            // The entity is created whenever data is present, even if the QR code
                            // is missing. This makes onClickToWxSq open the popup rather than show
                            // the waiting message.
                            wxItemEntity = MultipleItemEntity.builder().build();
                            int isShowDetails = 0;
                            JSONObject member = dataObj.getJSONObject("community_member");
                            if (EmptyUtils.isNotEmpty(member)) {
                                isShowDetails = member.getIntValue("show_details_btn");
                            }
                            JSONObject job = dataObj.getJSONObject("community_qrcode");
                            if (EmptyUtils.isNotEmpty(job)) {
                                String imageUrl = job.getString("qrcode_url");
                                // The community entry is shown only when a QR URL exists and the
                                // member flag show_details_btn equals 1.
                                if (EmptyUtils.isNotEmpty(imageUrl) && isShowDetails == 1) {
                                    isShowWxSq = true;
                                } else {
                                    isShowWxSq = false;
                                }
                                wxItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, job.getString("chatroom_head_img")).
                                        setField(CommonOb.MultipleFields.NAME, job.getString("chatroom_name"))
                                        .setField(CommonOb.MultipleFields.TEXT, imageUrl)
                                        .setField(CommonOb.MultipleFields.TIME, job.getString("qrcode_expired_at"))
                                        .setField(CommonOb.ExtendFields.EXTEND_1, member.getIntValue("model"));
                            } else {
                                isShowWxSq = false;
                            }
                        } else {
                            isShowWxSq = false;
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
