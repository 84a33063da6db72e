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
import org.json.JSONObject;

/**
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
    @BindView(R.id.layout_relation_video)
    View mLayoutRelation;
    @BindView(R.id.tv_relation_close)
    IconTextView mTvReleationClose;
    @BindView(R.id.tv_relation_des)
    TextView mTvReleationDes;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.iv_ping_avatar)
    ImageView ivPingAvatar;
    @BindView(R.id.tv_ping_name)
    TextView tvPingName;
    @BindView(R.id.click_sign)
    ImageView click_sign;
    @BindView(R.id.click_ping)
    ConstraintLayout click_ping;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.layout_toolbar)
    View mLayoutToolbar;
    @BindView(R.id.id_splite_line)
    View splieLine;
    @BindView(R.id.layout_bottom)
    LinearLayoutCompat mLayoutBottom;
    @BindView(R.id.layout_buy)
    ShapeLinearLayout mLayoutBuy;

    @BindView(R.id.layout_ping)
    BubbleLayout layoutPing;
    @BindView(R.id.layout_shopping_cart)
    BGABadgeLinearLayoutCompat mLayoutShoppingCart;
    @BindView(R.id.layout_service)
    BGABadgeLinearLayoutCompat layoutService;
    @BindView(R.id.layout_dou_tv)
    AppCompatTextView layoutDouTv;
    @BindView(R.id.tv_credit_info)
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
    @BindView(R.id.iv_collect)
    IconTextView mIconCollect;
    @BindView(R.id.tv_collect)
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
    @BindView(R.id.icon_ping)
    IconTextView iconPing;


    @BindView(R.id.layout_zizhi)
    RelativeLayout mLayoutZiZhi;

    @BindView(R.id.tv_zizhi)
    AppCompatTextView mTvZiZhi;
    @BindView(R.id.line_zizhi)
    TextView mLineZiZhi;
    @BindView(R.id.tv_buy)
    AppCompatTextView mTvBuy;
    @BindView(R.id.tv_add_cart)
    ShapeTextView mTvAddCart;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_view_layout)
    StatusViewLayout statusViewLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.icon_service)
    ConstraintLayout mIconServiceCl;
    /**
     * Bound by a raw resource id, not an R constant. If the layout is regenerated, this number
     * must still match the share icon's id, or binding fails.
     */
    @BindView(5403)
    IconTextView mIconShare;
    @BindView(R.id.icon_share)
    ConstraintLayout mIconShareCl;

    /**********
     * 整个布局 *****
     **********************/
    @BindView(R.id.layout)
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
    com.alibaba.fastjson.JSONObject mDetail;
    private FloatPlayerView mFloatPlayerView;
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
    String mSeletedSkuId = "";
    String oTherApp = "";
    /**
     * Appended as is_can_wholesale to the share link and mini-program path, and passed to the
     * share route as "isPiFa". It defaults to 0.
     */
    int isPiFa = 0;
    List<RelativeLayout> tabLayouts = new ArrayList<>();
    List<AppCompatTextView> tabs = new ArrayList<>();
    List<TextView> tabLines = new ArrayList<>();
    public boolean isInitPopSku = true;
    private BottomDialog paramsDialog = null;
    private LayoutInflater mInflater = null;
    private String teamBuy = null;
    private String himSelfBuy = null;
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
    private int mMemberType = 1;
    private boolean isShowMoreEnd = false;
    private int zuNumber = 1;
    private int goodsSaleType = 2;
    private int is_no_reason = 0;
    private String return_remark = "";
    private String mShareName = "";
    private String mShareAvatar = "";
    private MultipleItemEntity mShareItem = null;
    /**
     * Built once and reused. qrCode() overwrites its ID field before each share statistic, so
     * earlier values do not carry over.
     */
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();
    private long start_time = 0L;
    private long end_time = 0L;
    private boolean isleave = false;
    private boolean isCollect = false;
    private int is_out_of_stock = 0;
    private int is_replenish_request = 0;
    private boolean isMute = true;
    private String request_id = "";
    private int is_coupon_convert = 0;
    private int is_single_buy = 1;
    private List<MultipleItemEntity> memberList = new ArrayList<>();
    private GoodDetailSharePop pop = null;
    private int is_enough_integral = 1;
    private int is_integral = 0;
    private int need_integral = 0;
    private String goodsSaleTime = "";
    /**
     * Defaults to 3. With that value, the cart button opens the SKU dialog until a goods type is
     * assigned.
     */
    private int mGoodType = 3;
    GoodMaterialConverObject shareData = new GoodMaterialConverObject();
    private int serviceCode = 0;
    private boolean isApplyRebuy = false;
    private String goodStandard = "";
    private JSONObject statObject = new JSONObject();
    private String mStockZeroSkuName = "";
    private double diffFeeBottom = 0.0;
    private int is_combine_sku = 0;
    Map<String, Sku> skus = new HashMap<>();
    private Handler mHandler = new Handler();
    private long pingRemainTime = 0L;
    private String pinParam = "";
    private int pinGoodsType = -1;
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


    AnimatorSet animation;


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
    int goodsSaleTypeNew;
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
}
