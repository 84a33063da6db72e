/*
 * Shows a paged feed of marketing materials with a category strip, tag filters for material and
 * goods categories, a sort and time filter panel, and three display modes (sort 1 detail, 2 list,
 * 3 image grid). onBindView loads the member config, the time filters and both category lists. The
 * config response picks the mode, and the chosen mode setter resets paging and requests the first
 * page. page, tempYear and the filter fields are state shared by getList and getImageList. Saving
 * an image first resolves a QR code or a share link, then posts the item to mHandler, which shows
 * a poster popup or downloads the original image.
 */
package com.qualeza.latte.ec.material;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.material.adapter.CmMaterialAdapter;
import com.qualeza.latte.ec.material.adapter.CmTextAdapter;
import com.qualeza.latte.ec.material.adapter.StickyHeaderItemDecoration;
import com.qualeza.latte.ec.widget.CenterLayoutManager;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.base.OnPgMaterialListener;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.filter.FilterPgTypeWidget;
import com.qualeza.latte.ui.widget.filter.FilterTimeBean;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.file.FileUtil;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_1;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_10;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_11;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_12;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_17;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_2;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_22;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_3;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_4;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_6;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_77;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_9;
import static com.qualeza.latte.ui.entiy.CommonOb.ExtendFields.EXTEND_99;
import static com.qualeza.latte.ui.entiy.CommonOb.GoodFields.RANK;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.AVATAR;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.GOODS_ID;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.ID;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.IMAGE_ARRAYS;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.IMAGE_URL;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.ITEM_TYPE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.LINKPARAMS;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.LINKTYPE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.LIST;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.NAME;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.STATUS;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.SUBTITLE;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TEXT;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TIME;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TIME_END;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TIME_START;
import static com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.TYPE;

/**
 * The fragment is its own pull-to-refresh listener, the load-more listener for mAdapter and the
 * sure-click listener for pgTypeWidget. onBindView and initView wire up these three roles.
 */
@SuppressWarnings("ALL")
public class CmMaterialFragment extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FilterPgTypeWidget.OnFiltterSureClickLisenter {

    @BindView(R2.id.mEtSearchView)
    SearchWithClearView mEtSearchView;

    @BindView(R2.id.tvSure)
    AppCompatTextView tvSure;

    @BindView(R2.id.tvReset)
    AppCompatTextView tvReset;

    @BindView(R2.id.tag_flowlayout)
    TagFlowLayout tagFlowLayout;

    @BindView(R2.id.tag_goods_flowlayout)
    TagFlowLayout tagGoodsFlowLayout;

    @BindView(R2.id.mMagicIndicatorSort)
    MagicIndicator mMagicIndicatorSort;

    /**
     * Floating date label over the list. checkTextShow, upCheckTextShow and showOutText set its
     * text, and category and mode changes hide it.
     */
    @BindView(R2.id.itemTime)
    TextBoldView itemTime;

    @BindView(R2.id.cm_m_list)
    RecyclerView cmMList;

    /**
     * Back-to-top button. The scroll listener shows it once the accumulated scrollY passes the
     * threshold, and every reload path hides it again.
     */
    @BindView(R2.id.cm_m_click_top)
    AppCompatImageView cmClickTop;

    @BindView(R2.id.cm_m_select_text)
    AppCompatTextView cmMSelectText;

    @BindView(R2.id.cm_m_select_iv)
    IconTextView cmMSelectIcon;

    @BindView(R2.id.cm_m_select_view)
    IconTextView cmMView;

    @BindView(R2.id.cm_m_view_text)
    AppCompatTextView cmMViewText;

    /**
     * Mode picker panel. It holds an image button and a text button for each of the three modes,
     * wired in initModeView.
     */
    @BindView(R2.id.cm_m_mode_view)
    ConstraintLayout cmMModeView;

    /**
     * Filter panel toggled by onTabSelect. Its visibility is kept in step with isExpandSelect
     * wherever either changes.
     */
    @BindView(R2.id.cm_m_mode_select_view)
    ConstraintLayout cmMModeSelectView;

    @BindView(R2.id.cm_m_top_top_cly)
    ConstraintLayout cmMTopTopCly;

    @BindView(R2.id.cm_m_top_cly)
    ConstraintLayout cmMTopCly;

    @BindView(R2.id.mPtr)
    SmartRefreshLayout mPtr;

    /**
     * Despite the MagicIndicator-style name, this is a horizontal RecyclerView. It shows the
     * material category strip through textAdapter.
     */
    @BindView(R2.id.mMagicIndicator)
    RecyclerView mMagicIndicator;//分类列表

    @BindView(R2.id.cm_m_select_cly)
    ConstraintLayout cmMSelectCly;

    @BindView(R2.id.cm_m_select_clly)
    LinearLayoutCompat cmMSelectlly;

    /**
     * initMagicIndicator's tab handler moves this view's top constraint between tvSure and the pg
     * widget, so it sits below whichever filter content is showing.
     */
    @BindView(R2.id.cm_m_select_top_cly)
    ConstraintLayout cmMpTouchCly;

    @BindView(R2.id.cm_m_select_top_mode_cly)
    ConstraintLayout cmMpTouchModeCly;//按钮操作区域

    @BindView(R2.id.ptr_layout_config_person_pg1)
    FilterPgTypeWidget pgTypeWidget;

    /**
     * True while the mode picker is open. onExpandModeView toggles it and onCloseModeView clears
     * it.
     */
    private boolean isExpand = false;//显示模式 视图
    /**
     * True while the filter panel is open. Every path that hides cmMModeSelectView also resets
     * this flag, so the next onTabSelect opens the panel rather than closing it.
     */
    private boolean isExpandSelect = false;//筛选视图
    /**
     * Adapter for the category tags. It is rebuilt whenever the category selection changes, over
     * the same entity objects that textAdapter holds, so a STATUS flag set in one is seen by the
     * other.
     */
    private TagAdapter mHotAdapter = null;
    /**
     * Stays null until getGoodsCategory succeeds. getCatePosition, checkSelector and
     * setTextAllItem all allow for the null case.
     */
    private TagAdapter mGoodsHotAdapter = null;//商品 筛选列表

    private CmMaterialAdapter mAdapter;

    private int is_default;
    private CmBean cmBean;
    private String qrUrl;
    private String shareContent;

    private LinearLayoutManager layoutManager;

    //分类列表
    private List<MultipleItemEntity> mTitles;//分类
    private List<MultipleItemEntity> mCateTitle;//商品分类
    private List<String> mSortTitle; //筛选目录
    private List<MultipleItemEntity> csNumberList; //主界面标记的年份数据
    private List<MultipleItemEntity> materialInfo; //列表对应列表的数据
    private int mSortPosition = 0; //记录选中

    /**
     * getList also writes this value into each entity's ITEM_TYPE, so the adapter lays out rows
     * for the current mode. A value of 3 routes refresh and load-more to getImageList.
     */
    protected int sort = 1;//显示的类型 1详情 2列表 3图集
    /**
     * Sent as the "sort" parameter of getList. setLbMode and onSureClick reset it to "0".
     */
    protected String postSort = "0";//图片排序接口对应的字段
    protected String keywords = ""; //搜索关键字
    /**
     * One-based page number. Every reset sets it to 1 before the first request, and each success
     * handler increments it afterwards, including when the page came back empty.
     */
    protected int page = 1;//第几页
    /**
     * Only getList sends this value; getImageList asks for a fixed 40 items.
     */
    protected int pageSize = 10; //每页展示个数
    /**
     * An empty string selects everything: the "全部" entry built first by getCategory carries an
     * empty ID.
     */
    protected String category_id = "";//分类的编号
    protected String goods_category_id = "";//商品分类的编号
    /**
     * Sent by getList. onCateOkSet, setTjMode and setLbMode clear both bounds.
     */
    protected String updated_at_start = "";//开始时间
    protected String updated_at_end = "";//结束时间
    /**
     * Year of the last item getList parsed. Reload paths set it to the current year, so only items
     * from other years produce a year marker. For example, two items from the current year
     * followed by one from the year before yield a single marker, placed before the third item.
     */
    private int tempYear = 0;//比对相邻个前后的值获取上面标题
    /**
     * copyLinkAndToast fetches and appends a material link only when this is 1. Any other value
     * copies the text alone.
     */
    private int is_inc_goods_link = 0;//是否链接商品
    private int is_inc_goods_info = 0;//是否显示商品信息
    /**
     * getList zeroes the forward counts when this is 0 and attaches the avatar list only when it
     * is 1.
     */
    private int is_show_transmit = 0;//是否展示转发记录
    private int is_text_fold = 0;//文案是否折叠
    /**
     * A value of 2 makes getCurrentQr and getQr request a QR code. Other values build an H5 share
     * link instead. The value is also handed to the adapter, the share popups and the big-image
     * route.
     */
    private int share_type = 1;//默认二维码方式
    /**
     * Last mode received from the config endpoint. forBindMaterConfig compares against it, so the
     * list is reloaded only when the mode actually changes.
     */
    private int show_type = 1;//计划选择的展示类型 1详情 2列表 3图集
    /**
     * False only while the finger is dragging the list. Together with isDrag, it limits bottom-bar
     * events to user drags and ignores fling or programmatic scrolls.
     */
    private boolean isOkScroll = true;//是否允许遮盖视图处理逻辑
    private boolean isDrag = false;
    /**
     * Running sum of dy since the last reset, not an offset read from the layout. Any jump to the
     * top or reload therefore has to zero it, or the back-to-top threshold would drift.
     */
    private int scrollY = 0;//手指上下滑动值
    private int tempScrollY = 0;
    /**
     * Stays 0 unless onBindView reads a profile with a non-empty access token. It is embedded in
     * share URLs and mini-program paths.
     */
    protected long userId = 0;// 用户id
    /**
     * updated_date of the last item parsed. It survives across pages, so a date that continues
     * from the previous page is not flagged again as a new date group.
     */
    String update_temp = "";

    /**
     * Adapter for the two filter tabs. getCount reads mSortTitle, so initView fills that list
     * before initMagicIndicator attaches this adapter.
     */
    private CommonNavigatorAdapter sortNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mSortTitle.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each tab title fades between the dark normal colour and the red selected colour.
            SimplePagerTitleView mIndicatorTitleView = new ColorTransitionPagerTitleView(context);
            mIndicatorTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            mIndicatorTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            String pgInfo = mSortTitle.get(index);
            if (EmptyUtils.isNotEmpty(pgInfo)) {
                mIndicatorTitleView.setText(pgInfo);
            }
            int marginLeft = mIndicatorTitleView.getContentLeft();
            // This is the live LayoutParams object of cmMpTouchCly. The click handler mutates it
            // and then calls setLayoutParams so the layout runs again with the new constraint.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cmMpTouchCly.getLayoutParams();
            // No ViewPager drives this indicator, so a tap pushes the selection itself through
            // onPageSelected and then redraws the navigator.
            mIndicatorTitleView.setOnClickListener(v -> {
                mMagicIndicatorSort.onPageSelected(index);
                mMagicIndicatorSort.getNavigator().notifyDataSetChanged();
                // Tab 0 shows the category tags with Sure and Reset. The other tab shows
                // pgTypeWidget, which reports through onSureClick and so hides both buttons.
                if (index == 0) {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    pgTypeWidget.setVisibility(View.GONE);
                    cmMpTouchCly.setVisibility(View.VISIBLE);
                    layoutParams.topToBottom = R.id.tvSure;
                    cmMpTouchCly.setLayoutParams(layoutParams);

                    tvSure.setVisibility(View.VISIBLE);
                    tvReset.setVisibility(View.VISIBLE);
                } else {
                    tagFlowLayout.setVisibility(View.GONE);
                    pgTypeWidget.setVisibility(View.VISIBLE);
                    cmMpTouchCly.setVisibility(View.VISIBLE);
                    layoutParams.topToBottom = R.id.cm_m_pg_widget;

                    tvSure.setVisibility(View.GONE);
                    tvReset.setVisibility(View.GONE);

                    cmMpTouchCly.setLayoutParams(layoutParams);
                }
            });
            return mIndicatorTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The underline indicator matches the width of the title text and uses the same red as
            // the selected title.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };
    private String mScene = "";

    @Override
    public Object setLayout() {
        return R.layout.cm_material_layout;
    }

    private int s_cate = 0;

    /**
     * 保存图片：商品详情和活动类链接弹出带二维码的海报，其他直接下载原图
     */
    private Handler mHandler = new Handler() {
        // Handles only what == 1 messages, which come from sendMsgByLoad. The entity carries
        // IMAGE_URL, LINKTYPE and LINKPARAMS from getList, plus qr_url and is_default set by
        // getCurrentQr or getQrAndSendMsg.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MultipleItemEntity carItem = (MultipleItemEntity) msg.obj;
                String imgUrl = (String) carItem.getField(IMAGE_URL);
                String linkType = (String) carItem.getField(LINKTYPE);
                String linkParams = (String) carItem.getField(LINKPARAMS);
                String qr_url = (String) carItem.getField("qr_url");
                // Unboxing this field needs a non-null value. getCurrentQr sets is_default to 0
                // before any branch, and the QR response overwrites it.
                int is_default = (int) carItem.getField("is_default");
                if (EmptyUtils.isNotEmpty(linkType)) {
                    // Goods-detail images open a poster popup. The image is written to the gallery
                    // only when the popup hands back its bitmap.
                    if (linkType.equals("detail")) {
                        CmQrPop pop = new CmQrPop(mContext, linkParams, carItem, share_type, qr_url, is_default);
                        pop.setBackground(0);
                        pop.showPopupWindow();
                        pop.setListener(bitmap -> {
                            // The random part is added to the millisecond clock as a number, not
                            // appended. A clock of 5000 with a random part of 7 gives 5000 + 107 =
                            // "5107.jpg".
                            String mLastName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                            FileUtil.saveBitmapToGallery(mContext, bitmap, mLastName);
                            if (pop != null) {
                                pop.dismiss();
                            }
                        });
                    } else if (!linkType.equals("customize") && !linkType.equals("index") && !linkType.equals("liveplay")
                            && !linkType.equals("luckdraw") && !linkType.equals("shareGift")
                            && !linkType.equals("shareCoupon")) {
                        // Link types other than detail and the six listed ones save the original
                        // image unchanged, with no QR code.
                        downPicture1(imgUrl);
                    } else {
                        // The custom poster receives a new entity holding only the image URL. The
                        // QR URL, the default flag and the link type are passed as separate
                        // arguments.
                        MultipleItemEntity picItem = MultipleItemEntity.builder().build();
                        picItem.setField(IMAGE_URL, imgUrl);
                        CmQrCustomPop pop = new CmQrCustomPop(mContext, linkParams, picItem, share_type,
                                (String) carItem.getField("qr_url"), (int) carItem.getField("is_default"), linkType);
                        pop.setBackground(0);
                        pop.showPopupWindow();
                        pop.setListener(bitmap -> {
                            String mLastName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                            FileUtil.saveBitmapToGallery(mContext, bitmap, mLastName);
                            if (pop != null) {
                                pop.dismiss();
                            }
                        });
                    }
                } else {
                    // An image with no link type is saved as is.
                    downPicture1(imgUrl);
                }
            }
        }
    };


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Startup order matters. initView must build mAdapter and layoutManager, because the mode
        // setters called from the config response use both.
        mPtr.setOnRefreshListener(this);
        // One CmBean is reused for every scroll event posted to the bottom bar. Each post
        // overwrites isVis and dy.
        cmBean = new CmBean();
        // In the shown startup path, this config response issues the first list request: it calls
        // setXqMode, setLbMode or setTjMode according to show_type.
        getCmMaterialConfig();
        getFilterWidgetTime();
        initView();
        initModeView();
        getCategory();
        getGoodsCategory();

        // A failure reading the stored profile is swallowed and leaves userId at 0, so share links
        // then carry uid=0.
        try {
            UserProfile userInfo = DataBaseUtil.getUserInfo();

            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                userId = userInfo.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // overlayHelper is created last. The panel toggles, the tag handler and HandlerTask call
        // it, so they rely on onBindView having finished.
        headerLayout = (HeaderCollapseLayout) rootView.findViewById(R.id.header_collapse_layout);
        overlayHelper = new OverlayPositionHelper(headerLayout, cmMModeView, cmMpTouchModeCly, cmMModeSelectView, itemTime);
    }

    protected HeaderCollapseLayout headerLayout;
    private OverlayPositionHelper overlayHelper;

    /**
     * 初始化视图
     */
    private void initView() {

        // The adapter starts with an empty list. getList and getImageList later replace or extend
        // its data.
        mAdapter = new CmMaterialAdapter(new ArrayList<>());
        mAdapter.setShare_type(share_type);
        // The fold flag and share type are applied again whenever the config responses arrive.
        mAdapter.setIs_text_fold(is_text_fold);//是否全文展示文案
        mAdapter.setOnLoadMoreListener(CmMaterialFragment.this, cmMList);
        mAdapter.setParentDelegate(this);
        layoutManager = new LinearLayoutManager(mContext);
        cmMList.setLayoutManager(layoutManager);

        cmMList.setAdapter(mAdapter);
        // The sticky header decoration reads mAdapter's data to draw the pinned header rows.
        cmMList.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));
        pgTypeWidget.setOnFiltterSureClickLisenter(this);

        // Tab titles must be in place before initMagicIndicator, because
        // sortNavigatorAdapter.getCount reads this list.
        mSortTitle = new ArrayList<>();
        mSortTitle.add("分类筛选");
        mSortTitle.add("时间筛选");
        initMagicIndicator();
        // An empty click listener makes the panel clickable. Touches inside it are consumed
        // instead of falling through to the views underneath.
        cmMModeSelectView.setOnClickListener(v -> {
        });


        cmMList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The drag flags are set only in SCROLL_STATE_DRAGGING. Settling and idle both
                // clear them, so a fling after release no longer posts bottom-bar events.
                super.onScrollStateChanged(recyclerView, newState);
                //不接收事件
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isOkScroll = false;
                    isDrag = true;
                } else {
                    //可以处理事件
                    isOkScroll = true;
                    isDrag = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when the content moves up. Scrolling down 300 px and back up 100
                // px leaves scrollY at 200.
                scrollY += dy;
                // The back-to-top threshold is 667 pt, converted to pixels for this screen.
                if (scrollY > AutoSizeUtils.pt2px(mContext, 667)) {
                    cmClickTop.setVisibility(View.VISIBLE);
                } else {
                    cmClickTop.setVisibility(View.GONE);
                }
                if (sort == 2) {
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
                //下滑隐藏上滑显示
                if (!isOkScroll && isDrag) {
                    //手指向上滑动  大于0表示内容向下滑动,但是偏移是向上的
                    if (dy > 0) {
                        // Moves of 2 px or less post nothing. A move of 3 px or more, while
                        // dragging, asks the main screen to hide the bottom bar and passes the
                        // distance along.
                        if (Math.abs(dy) > 2) {
                            cmBean.isVis = false;
                            cmBean.dy = Math.abs(dy);
                            EventBus.getDefault().post(new MessageEvent<CmBean>("main_bottombar_visibility_and_dy", cmBean));
                            onCmTopVisAndGone(View.GONE, scrollY);
                        }
                    }
                    //手指向下滑动
                    else if (dy < 0) {
                        // Dragging the content down by more than 2 px asks for the bottom bar to
                        // be shown again.
                        if (Math.abs(dy) > 2) {
                            EventBus.getDefault().post(new MessageEvent<Boolean>("main_bottombar_visibility", true));
                            onCmTopVisAndGone(View.VISIBLE, scrollY);
                        }
                    }
                }
            }

        });


        // Tapping a tag only moves the highlighted selection. Nothing is fetched until tvSure runs
        // onCateOkSet.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            setTagSelectAdapter(tagFlowLayout, mHotAdapter, position);
            return true;
        });

        tagGoodsFlowLayout.setOnTagClickListener((view, position, parent) -> {
            setTagSelectAdapter(tagGoodsFlowLayout, mGoodsHotAdapter, position);
            return true;
        });
        // Each action has an image, a text and a container view, and all three IDs route to the
        // same branch.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            MultipleItemEntity multipleItem = mAdapter.getData().get(position);
            // Saving triggers three things: the images are queued for download, the text or link
            // is copied, and a save event is reported with type 1 and sub type 0.
            if (id == R.id.item_save_photo_img || id == R.id.item_save_photo_text || id == R.id.item_save_photo_cly) {//保存文案和图片

                MultipleItemEntity skuInfo = mAdapter.getData().get(position);
                onSave(skuInfo);
                copyLinkAndToast(skuInfo);
                postMaterialInfo(1, 0, (String) skuInfo.getField(MultipleFields.ID));
            } else if (id == R.id.item_save_share_img || id == R.id.item_save_share_text || id == R.id.item_save_share_cly) {//分享

                MultipleItemEntity skuInfo = mAdapter.getData().get(position);
                // Sharing also copies the text or link, so it is ready to paste in the target app.
                showCommShare(skuInfo);
                copyLinkAndToast(skuInfo);
            } else if (id == R.id.item_save_auto_img || id == R.id.item_save_auto_text || id == R.id.item_save_auto_cly) {//自动成片
                if (mAdapter != null) {
                    MultipleItemEntity skuInfo = mAdapter.getData().get(position);
                    List<MultipleItemEntity> listSkuInfo = new ArrayList<>();
                    boolean havevideo = false;
                    String material_id = (String) skuInfo.getField(ID);
                    List<MultipleItemEntity> list = (List<MultipleItemEntity>) skuInfo.getField(LIST);
                    if (EmptyUtils.isNotEmpty(list)) {

                        //region  //删除视频
                        MultipleItemEntity multipleItemEntity = list.get(0);
                        // getList stores a one-element list under LIST whose entry holds the full
                        // attachment array, so index 0 is the only entry read here.
                        List<MultipleItemEntity> list1 = (List<MultipleItemEntity>) multipleItemEntity.getField(IMAGE_ARRAYS);

                        int amount = list1 == null ? 0 : list1.size();

                        for (int i = 0; i < amount; i++) {
                            MultipleItemEntity multipleItemEntity1 = list1.get(i);
                            String tag = (String) multipleItemEntity1.getField(MultipleFields.TAG);
                            if (!"video".equals(tag)) {
                                // RANK uses the index in the full array, videos included. For
                                // [image, video, image] the two images get ranks 1 and 3, and
                                // havevideo becomes true.
                                multipleItemEntity1.setField(RANK, i + 1);
                                multipleItemEntity1.setField(STATUS, true);
                                listSkuInfo.add(multipleItemEntity1);
                            } else {
                                havevideo = true;
                            }
                        }
                        //endregion
                    }
                    // When the user picks a share channel inside the popup, it is reported as a
                    // share event (type 2) with that channel as sub type.
                    CmAutoPop pop = new CmAutoPop(mContext, listSkuInfo, skuInfo, havevideo, new OnPgMaterialListener() {
                        @Override
                        public void shareTypeWith(int type) {
                            postMaterialInfo(2, type, material_id);
                        }
                    });
                    pop.showPopupWindow();
                }
            } else if (id == R.id.item_category_slp) {//主题
                // This local name hides the category_id field. The field is updated explicitly
                // through this.category_id further down.
                String category_id = (String) multipleItem.getField(EXTEND_1);

                if (EmptyUtils.isNotEmpty(category_id) && EmptyUtils.isNotEmpty(textAdapter)) {
                    List<MultipleItemEntity> mTitles = textAdapter.getData();
                    int amount = mTitles == null ? 0 : mTitles.size();
                    List<MultipleItemEntity> titles = new ArrayList<>();

                    // Finds the tapped category in the strip. It stays -1 when the strip has not
                    // loaded that id.
                    int categoryPosition = -1;
                    for (int i = 0; i < amount; i++) {
                        MultipleItemEntity multipleItemEntity = mTitles.get(i);
                        String id1 = (String) multipleItemEntity.getField(ID);
                        if (category_id.equals(id1)) {
                            categoryPosition = i;
                            break;
                        }
                    }
                    //该分类已选中时不重复处理
                    boolean isNeedEvent = categoryPosition != -1 ? !(Boolean) textAdapter.getData().get(categoryPosition).getField(STATUS) : true;
                    if (isNeedEvent) {
                        int selectPosition = -1;

                        for (int i = 0; i < amount; i++) {
                            MultipleItemEntity multipleItemEntity = mTitles.get(i);
                            String id1 = (String) multipleItemEntity.getField(ID);
                            if (category_id.equals(id1)) {
                                multipleItemEntity.setField(STATUS, true);
                                selectPosition = i;
                            } else {
                                multipleItemEntity.setField(STATUS, false);
                            }
                            titles.add(multipleItemEntity);
                        }
                        // Strip and tags are rebuilt from the same entity list, so their
                        // highlights stay identical.
                        mHotAdapter = new MyTextHotAdapter(titles);
                        tagFlowLayout.setAdapter(mHotAdapter);
                        textAdapter.setNewData(titles);
                        if (selectPosition != -1) {
                            mMagicIndicator.smoothScrollToPosition(selectPosition);
                        }
                        this.category_id = category_id;
                        this.page = 1;
                        // Resetting the year before the fetch keeps the current year from
                        // producing a marker on the first page.
                        tempYear = Calendar.getInstance().get(Calendar.YEAR);
                        getList();
                        cmClickTop.setVisibility(View.GONE);
                        scrollY = 0;
                    }
                }
            }
        });
        // A long press on the text copies it exactly as the copy buttons do. Returning true stops
        // the press from turning into a normal click.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.expandable_text || id == R.id.item_text) {
                MultipleItemEntity skuInfo = mAdapter.getData().get(position);
                copyLinkAndToast(skuInfo);
            }
            return true;
        });
        // A search is not run here: a non-empty keyword opens the material list screen. An empty
        // keyword does nothing.
        mEtSearchView.setListener((key, extent) -> {
            if (EmptyUtils.isEmpty(key)) {
                return;
            }
            ARouter.getInstance().build("/activity/material/list")
                    .withString("keywords", key)
                    .navigation();

        });
    }

    /**
     * Walks backwards from position to find the nearest item whose date text differs from the
     * label, comparing month-style dates after dealTime converts them. The label is rewritten only
     * when that item is the starting position itself.
     */
    private void upCheckTextShow(int position) {//向上找到当前显示的第一个可以用的时间
        String listTime = itemTime.getText().toString();
        int tempPosition = -1;
        // The loop stops at 1, so the item at index 0 is never examined.
        for (int i = position; i > 0; i--) {
            MultipleItemEntity multipleItemEntity = mAdapter.getData().get(i);
            String time = (String) multipleItemEntity.getField(TIME);
            if (EmptyUtils.isNotEmpty(time)) {
                if (time.contains("月")) {//如果第一个是月份就要判断和前一个是否相同 不同就显示当前条 相同再往下面查找
                    String item1Time = dealTime(time);
                    if (EmptyUtils.isNotEmpty(item1Time) && !listTime.equals(item1Time)) {//避免显示错误重复显示
                        tempPosition = i;
                        break;
                    }
                } else {//第一条是正常路径 也一样 直接开始比较文字是否相同
                    if (EmptyUtils.isNotEmpty(time) && !listTime.equals(time)) {//避免显示错误重复显示
                        tempPosition = i;
                        break;
                    }
                }
            }
        }

        if (itemTime.getVisibility() == View.GONE) {
            itemTime.setVisibility(View.VISIBLE);
        }
        // Any match found further up, or no match at all, leaves the label text unchanged. The
        // label is still made visible first.
        if (tempPosition == -1 || position != tempPosition) {
            return;
        }
        MultipleItemEntity item1 = mAdapter.getData().get(tempPosition);
        String timeTv2 = (String) item1.getField(TIME);
        if (timeTv2.contains("月")) {
            String item2Time = dealTime(timeTv2);
            if (EmptyUtils.isNotEmpty(item2Time)) {
                itemTime.setText(item2Time);
                TonnyUtil.tonnyTextByWx(mContext, itemTime);
            }

        } else if (EmptyUtils.isNotEmpty(timeTv2)) {
            itemTime.setText(timeTv2);
        }
    }

    /**
     * Updates the date label only for an item that starts a new date group, as flagged in
     * EXTEND_77 by getList. Out-of-range positions are ignored.
     */
    private void checkTextShow(int position) {

        if (position == -1) {
            return;
        }
        if (itemTime.getVisibility() == View.GONE) {
            itemTime.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            List<MultipleItemEntity> datas = mAdapter.getData();
            int amount = datas == null ? 0 : datas.size();
            if (amount > position) {

                //第几行看位置啊 第一行肯定要加日期 其他行就要看上一条数据和当前的是否相同而推断了
                MultipleItemEntity multipleItem = mAdapter.getData().get(position);
                Object extend77 = multipleItem.getField(EXTEND_77);

                // A missing EXTEND_77 counts as false, so rows without the flag, such as year
                // markers, never change the label.
                boolean needAddTime = EmptyUtils.isEmpty(extend77) ? false : (boolean) extend77;
                String timeTv1 = (String) multipleItem.getField(TIME);
                //如果和前一条数据不同则要对开始的参数变量赋值
                if (needAddTime) {
                    if (timeTv1.contains("月")) {//如果第一个是月份就要判断和前一个是否相同 不同就显示当前条 相同再往下面查找
                        String item1Time = dealTime(timeTv1);
                        if (EmptyUtils.isNotEmpty(item1Time)) {
                            itemTime.setText(item1Time);
                            TonnyUtil.tonnyTextByWx(mContext, itemTime);
                        }
                    } else {//第一条是正常路径
                        if (EmptyUtils.isNotEmpty(timeTv1)) {
                            itemTime.setText(timeTv1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reorders a month-and-day string so the day comes first. For input "M月D日" the result is "D
     * M月", with two spaces.
     */
    private String dealTime(String s) {
        String timeTens = "";
        String[] times = s.split("月");
        String timeDay = "";
        int s1 = s.indexOf("月");
        int s2 = s.indexOf("日");
        // Without "日" the day part stays empty. "M月" alone gives "  M月".
        if (s1 != -1 && s2 != -1) {//排除异常情况
            timeDay = s.substring(s1 + 1, s2);
        }
        timeTens = new StringBuffer().append(timeDay).append("  ").append(times[0]).append("月").toString();
        return timeTens.toString();
    }

    /**
     * 设置筛选
     */
    private void setTagSelectAdapter(TagFlowLayout tagFlowLayout, TagAdapter tagSelectAdapter, int position) {

        // Marks only the tapped index as selected and installs a new adapter over the same entity
        // objects. The caller's adapter field therefore still sees the new STATUS values.
        List<MultipleItemEntity> datas = tagSelectAdapter.getDataList();
        int amount = datas == null ? 0 : datas.size();
        List<MultipleItemEntity> titles = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) tagSelectAdapter.getItem(i);
            //判断点选集合
            if (i == position) {
                multipleItemEntity.setField(MultipleFields.STATUS, true);
            } else {
                multipleItemEntity.setField(MultipleFields.STATUS, false);
            }
            titles.add(multipleItemEntity);
        }
        tagFlowLayout.setAdapter(new MyTextHotAdapter(titles));
    }

    /**
     * 设置筛选
     */
    private void setTagResetAdapter(TagFlowLayout tagFlowLayout, TagAdapter tagSelectAdapter) {

        // Selects the entry with an empty ID, the "全部" item each category list starts with, and
        // clears all others. Every entity needs a non-null ID for this comparison.
        List<MultipleItemEntity> datas = tagSelectAdapter.getDataList();
        int amount = datas == null ? 0 : datas.size();
        List<MultipleItemEntity> titles = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) tagSelectAdapter.getItem(i);
            //判断点选集合
            String id = (String) multipleItemEntity.getField(MultipleFields.ID);
            if (id.equals("")) {
                multipleItemEntity.setField(MultipleFields.STATUS, true);
            } else {
                multipleItemEntity.setField(MultipleFields.STATUS, false);
            }
            titles.add(multipleItemEntity);
        }
        tagFlowLayout.setAdapter(new MyTextHotAdapter(titles));
    }

    /**
     * Returns the index of the first selected entry, or -1 when the adapter is null, empty or has
     * nothing selected.
     */
    private int getCatePosition(TagAdapter tagAdapter) {
        List<MultipleItemEntity> datas = tagAdapter == null ? null : tagAdapter.getDataList();
        int amount = datas == null ? 0 : datas.size();
        int seletPosition = -1;
        for (int i = 0; i < amount; i++) {
            MultipleItemEntity multipleItemEntity = datas.get(i);
            Boolean status = (Boolean) multipleItemEntity.getField(MultipleFields.STATUS);
            if (status) {
                seletPosition = i;
                break;
            }
        }
        return seletPosition;
    }

    /**
     * 执行后面的可以配置
     */
    private void onCateOkSet() {
        // Applies the selections staged in both tag layouts. The category index is copied onto the
        // strip, the goods index resolves goods_category_id, the time range is cleared and page 1
        // is reloaded.
        List<MultipleItemEntity> datas = textAdapter.getData();
        int amount = datas == null ? 0 : datas.size();
        List<MultipleItemEntity> titles = new ArrayList<>();
        int seletPosition = getCatePosition(mHotAdapter);
        int seletPositionGoods = getCatePosition(mGoodsHotAdapter);

        // The tag list and the strip hold the same entities in the same order, so an index from
        // mHotAdapter applies directly to textAdapter's data.
        for (int i = 0; i < amount; i++) {
            MultipleItemEntity multipleItemEntity = datas.get(i);
            //判断点选集合
            if (i == seletPosition) {
                multipleItemEntity.setField(MultipleFields.STATUS, true);
            } else {
                multipleItemEntity.setField(MultipleFields.STATUS, false);
            }
            titles.add(multipleItemEntity);
        }

        mHotAdapter = new MyTextHotAdapter(titles);
        tagFlowLayout.setAdapter(mHotAdapter);
        textAdapter.setNewData(titles);
        mMagicIndicator.smoothScrollToPosition(seletPosition);
        // Read from datas, whose entries are the same objects as titles, so this is the category
        // just highlighted.
        category_id = (String) datas.get(seletPosition).getField(ID);
        if (mGoodsHotAdapter != null) {
            // When no goods tag is found, goods_category_id becomes "" and the goods filter is
            // dropped.
            MultipleItemEntity goodsEntity = (MultipleItemEntity) mGoodsHotAdapter.getItem(seletPositionGoods);
            if (EmptyUtils.isNotEmpty(goodsEntity)) {
                goods_category_id = (String) goodsEntity.getField(MultipleFields.ID);
            } else {
                goods_category_id = "";
            }
        } else {
            goods_category_id = "";
        }
        // Confirming tag filters discards any time range.
        updated_at_start = "";
        updated_at_end = "";
        page = 1;
        tempYear = Calendar.getInstance().get(Calendar.YEAR);

        getList();
        isExpandSelect = false;
        // The filter label turns blue only when a goods category is active, since the material
        // category is already visible in the strip.
        if (!goods_category_id.equals("")) {
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
        } else {
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
        }
        cmMModeSelectView.setVisibility(View.GONE);

        scrollY = 0;
        cmClickTop.setVisibility(View.GONE);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        // CenterLayoutManager is used so the smoothScrollToPosition calls below bring the chosen
        // chip to the centre.
        mMagicIndicator.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        textAdapter = new CmTextAdapter(new ArrayList<>());
        mMagicIndicator.setAdapter(textAdapter);
        // A tap on the strip applies the category at once. Unlike the tags, no Sure step is
        // needed, and the goods filter is reset to "全部".
        textAdapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MultipleItemEntity> datas = textAdapter.getData();
            int amount = datas == null ? 0 : datas.size();
            List<MultipleItemEntity> titles = new ArrayList<>();
            for (int i = 0; i < amount; i++) {
                MultipleItemEntity multipleItemEntity = datas.get(i);
                //判断点选集合
                if (i == position) {
                    multipleItemEntity.setField(MultipleFields.STATUS, true);
                } else {
                    multipleItemEntity.setField(MultipleFields.STATUS, false);
                }
                titles.add(multipleItemEntity);
            }
            mHotAdapter = new MyTextHotAdapter(titles);
            tagFlowLayout.setAdapter(mHotAdapter);
            textAdapter.setNewData(titles);
            mMagicIndicator.smoothScrollToPosition(position);
            itemTime.setVisibility(View.GONE);
            category_id = (String) datas.get(position).getField(ID);
            // The goods tags are reset before goods_category_id is cleared, so tags and request
            // agree.
            setTagResetAdapter(tagGoodsFlowLayout, mGoodsHotAdapter);
            goods_category_id = "";

            if (cmMModeSelectView.getVisibility() == View.VISIBLE) {
                isExpandSelect = false;
                cmMModeSelectView.setVisibility(View.GONE);
            }
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            page = 1;
            tempYear = Calendar.getInstance().get(Calendar.YEAR);
            // The image-grid mode uses its own endpoint. The other modes share getList.
            if (sort == 3) {
                getImageList();
            } else {
                getList();
            }
            cmClickTop.setVisibility(View.GONE);
            // The list jumps back to the top and the bottom bar is shown again for the new
            // category.
            onClickTop();
        });


        mMagicIndicatorSort.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigatorSort = new CommonNavigator(mContext);
        // Adjust mode spreads the two tabs over the full width.
        commonNavigatorSort.setAdjustMode(true);
        commonNavigatorSort.setAdapter(sortNavigatorAdapter);
        mMagicIndicatorSort.setNavigator(commonNavigatorSort);
    }

    /**
     * 分享
     */

    private void showCommShare(MultipleItemEntity skuInfo) {

        // Builds the share card. The cover is the first non-video attachment, and the title falls
        // back from SUBTITLE to EXTEND_3 to a fixed text.
        String material_id = (String) skuInfo.getField(ID);
        // 标题。
        String title = (String) skuInfo.getField(SUBTITLE);
        String subTitle = (String) skuInfo.getField(EXTEND_3);

        String imgUrl = "";
        // With no attachments, or only videos, imgUrl stays empty and the popup gets no cover
        // image.
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) skuInfo.getField(IMAGE_ARRAYS);
        int amount = list == null ? 0 : list.size();
        for (int i = 0; i < amount; i++) {
            MultipleItemEntity multipleItemEntity = list.get(i);
            String tag = (String) multipleItemEntity.getField(MultipleFields.TAG);
            if (!tag.equals("video")) {
                imgUrl = (String) multipleItemEntity.getField(IMAGE_URL);
                break;
            }
        }
        //链接。
        String shareUrl = "h5/index.html#/materialShareDetail?id=" + material_id + "&uid=" + userId;
        // The H5 link and the mini-program path both carry the material id and userId, under the
        // key uid in one and rid in the other.
        String path = "packageInformation/pages/Fodder/pageDatail/pageDatail?rid=" + userId + "&id=" + material_id;
        // 文案
        String subTitles = "";
        String nickName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        // Names longer than three characters are masked. "abcdef" becomes "abc**", and the prefix
        // becomes "【abc**】推荐：".
        if (nickName.length() > 3) {
            nickName = nickName.substring(0, 3) + "**";
        }
        String prefix;
        if (EmptyUtils.isEmpty(nickName)) {
            prefix = "推荐：";
        } else {
            prefix = "【" + nickName + "】" + "推荐：";
        }

        // Titles over 200 characters are cut so that prefix and title together are 199 characters.
        // A 10-character prefix leaves 189 characters of title.
        if (title != null && title.length() > 200) {
            int tempLength = EmptyUtils.isNotEmpty(prefix) ? prefix.length() : 0;
            title = title.substring(0, 199 - tempLength);
        }
        if (EmptyUtils.isNotEmpty(title)) {
            subTitles = prefix + title;
        } else if (EmptyUtils.isNotEmpty(subTitle)) {
            subTitles = prefix + subTitle;
        } else {
            subTitles = prefix + "内容详情";
        }

        // Choosing a channel in the popup reports a share event with that channel as sub type.
        CommonSharePop commonSharePop = new CommonSharePop(getContext(), shareUrl, "", subTitles, imgUrl, path, 0, new OnPgMaterialListener() {
            @Override
            public void shareTypeWith(int type) {
                postMaterialInfo(2, type, material_id);
            }
        }, share_type);
        commonSharePop.showPopupWindow();
    }

    /**
     * 添加埋点
     * 类型，1保存图片 2分享
     */

    private void postMaterialInfo(int type, int sub_type, String material_id) {

        // Reports a save (type 1) or share (type 2) as a raw POST body. The response is ignored,
        // and errors go to GlobleError.
        RestClient.builder()
                .url("v1/cm-material/scalar")
                .params("type", type)
                .params("sub_type", sub_type)
                .params("material_id", material_id)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                    }
                }).error(new GlobleError())
                .build().postRaw();
    }


    /**
     * 获取时间筛选的 数据
     */

    private void getFilterWidgetTime() {
        // Loads the named time ranges for pgTypeWidget and seeds its sort choices. This runs
        // independently of the material list.
        Call call = RestClient.builder()
                .url("/v1/cm-material/date-info")
                .success(response -> {
                    JSONObject resultBeanObject = JSON.parseObject(response);
                    JSONArray datas = resultBeanObject.getJSONArray("data");

                    int amount = datas == null ? 0 : datas.size();
                    List<FilterTimeBean> timeList = new ArrayList<>();
                    for (int i = 0; i < amount; i++) {
                        JSONObject dddObject = datas.getJSONObject(i);
                        String name = dddObject.getString("name");
                        String start_date = dddObject.getString("start_date");
                        String end_date = dddObject.getString("end_date");

                        // Time ranges get their array index as id, so the first one is "0". The
                        // sort choices below use fixed ids "1" to "3".
                        FilterTimeBean filterTimeBean = new FilterTimeBean("" + i, name, start_date, end_date, false);

                        timeList.add(filterTimeBean);
                    }

                    List<FilterTimeBean> defaultList = new ArrayList<>();
                    defaultList.add(new FilterTimeBean("1", "最新发布", "", "", false));
                    defaultList.add(new FilterTimeBean("2", "最多转发", "", "", false));
                    defaultList.add(new FilterTimeBean("3", "最高收益", "", "", false));
                    pgTypeWidget.initType1Data("排序", defaultList);
                    pgTypeWidget.initTimeTypeData(timeList);

                })
                .error(new GlobleError())
                .build()
                .get();
        // Every request made here is added to mCalls, which the base fragment holds.
        mCalls.add(call);
    }

    /**
     * 获取 商品分类
     */

    private void getGoodsCategory() {
        // Loads goods categories into the goods tag layout. A fixed "全部" entry with an empty ID
        // comes first and starts selected.
        Call call = RestClient.builder()
                .url("/v1/cm-material/goods-category")
                .success(response -> {
                    // Each category load also ends a pending pull-to-refresh.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    mCateTitle = new ArrayList<>();
                    JSONObject resultBeanObject = JSON.parseObject(response);
                    JSONObject resultObject = resultBeanObject.getJSONObject("data");
                    JSONArray datas = resultObject.getJSONArray("items");
                    int amount = datas == null ? 0 : datas.size();
                    MultipleItemEntity multipleItemEntityAll = MultipleItemEntity.builder()
                            .setField(MultipleFields.ID, "")
                            .setField(MultipleFields.TEXT, "全部")
                            .setField(MultipleFields.STATUS, true)
                            .build();

                    mCateTitle.add(multipleItemEntityAll);
                    for (int i = 0; i < amount; i++) {
                        JSONObject dddObject = datas.getJSONObject(i);
                        String id = dddObject.getString("id");
                        String name = dddObject.getString("name");
                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                        multipleItemEntity.setField(MultipleFields.ID, id);
                        multipleItemEntity.setField(MultipleFields.TEXT, name);
                        multipleItemEntity.setField(MultipleFields.STATUS, false);
                        mCateTitle.add(multipleItemEntity);
                    }
                    // Only the goods tags use this list. The strip shows material categories only.
                    mGoodsHotAdapter = new MyTextHotAdapter(mCateTitle);
                    tagGoodsFlowLayout.setAdapter(mGoodsHotAdapter);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 获取 分享描述默认文案
     */

    private void getShareConfig(String cid) {
        Call call = RestClient.builder()
                .url("v1/market-activity/detail")
                .params("api_version", "2.0")
                .params("id", cid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject resultBeanJSONObject = JSONObject.parseObject(response);
                        JSONObject resultJSONObject = resultBeanJSONObject.getJSONObject("data");
                        String share_img = resultJSONObject.getString("share_img");
                        String share_content = resultJSONObject.getString("share_content");
                        String share_title = resultJSONObject.getString("share_title");
                    }
                }).error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }


    /**
     * Adapter for the horizontal category strip. It stays empty until getCategory succeeds; the
     * chip handlers use its data as the list of known categories.
     */
    private CmTextAdapter textAdapter;

    /**
     * 获取 分类
     */

    private void getCategory() {
        // Loads the material categories. One list, starting with the selected "全部" entry, backs
        // both the strip and the tag layout.
        Call call = RestClient.builder()
                .url("v1/cm-material/material-category")
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    mTitles = new ArrayList<>();
                    JSONObject resultBeanObject = JSON.parseObject(response);
                    JSONObject resultObject = resultBeanObject.getJSONObject("data");
                    JSONArray datas = resultObject.getJSONArray("items");

                    int amount = datas == null ? 0 : datas.size();
                    MultipleItemEntity multipleItemEntityAll = MultipleItemEntity.builder()
                            .setField(MultipleFields.ID, "")
                            .setField(MultipleFields.TEXT, "全部")
                            .setField(MultipleFields.STATUS, true)
                            .build();
                    mTitles.add(multipleItemEntityAll);
                    for (int i = 0; i < amount; i++) {
                        JSONObject dddObject = datas.getJSONObject(i);
                        String id = dddObject.getString("id");
                        String name = dddObject.getString("name");
                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                        multipleItemEntity.setField(MultipleFields.ID, id);
                        multipleItemEntity.setField(MultipleFields.TEXT, name);
                        multipleItemEntity.setField(MultipleFields.STATUS, false);
                        mTitles.add(multipleItemEntity);
                    }

                    // The strip and the tags get the same list and the same entity objects, which
                    // keeps their indices aligned for onCateOkSet.
                    textAdapter.setNewData(mTitles);
                    mHotAdapter = new MyTextHotAdapter(mTitles);
                    tagFlowLayout.setAdapter(mHotAdapter);

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * The time and sort filters are not applied here. They are passed to the material list screen,
     * and this fragment's own time and sort fields are cleared.
     */
    @Override
    public void onSureClick(String type, String title, String time_start, String time_end, Date date_start, Date date_end, String sort) {
        this.updated_at_start = "";
        this.updated_at_end = "";
        this.postSort = "0";
        MaterialObject materialObject = new MaterialObject();
        materialObject.updated_at_start = time_start;
        materialObject.updated_at_end = time_end;
        materialObject.postSort = sort;
        ARouter.getInstance().
                build("/activity/material/list")
                .withObject("mObject", materialObject)
                .navigation();
        // Both the mode picker and the filter panel are closed after navigating.
        onCloseModeView();
        onCloseView();

    }

    /**
     * 获取列表
     */
    private void getImageList() {
        // Image-grid page request. It sends only category_id and a fixed page size of 40.
        // Keywords, time range and goods category are not sent.
        Call call = RestClient.builder()
                .url("v1/cm-material/material-image-list")
                .params("keywords", "")
                .params("updated_at_start", "")
                .params("updated_at_end", "")
                .params("category_id", category_id)
                .params("page", page)
                .params("pageSize", 40)
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject resultBeanObject = JSON.parseObject(response);
                    JSONObject resultObject = resultBeanObject.getJSONObject("data");
                    JSONArray datas = resultObject.getJSONArray("items");

                    int amount = datas == null ? 0 : datas.size();

                    List<MultipleItemEntity> multipleItemEntityList = new ArrayList<>();

                    for (int i = 0; i < amount; i++) {
                        JSONObject mObject = datas.getJSONObject(i);

                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                        String src = mObject.getString("src");

                        // Item type 3 selects the grid cell layout in the adapter.
                        multipleItemEntity.setField(ITEM_TYPE, 3);
                        multipleItemEntity.setField(IMAGE_URL, src);
                        multipleItemEntity.setField(TYPE, mObject.getString("type"));

                        multipleItemEntity.setField(ID, mObject.getString("material_id"));
                        // Entries with an empty src are skipped, but amount still counts them. A
                        // page of 40 entries with no src shows nothing new yet ends with
                        // loadMoreComplete.
                        if (EmptyUtils.isNotEmpty(src)) {
                            multipleItemEntityList.add(multipleItemEntity);
                        }
                    }
                    if (amount == 0) {
                        if (page == 1) {
                            mAdapter.setNewData(multipleItemEntityList);
                            mAdapter.disableLoadMoreIfNotFullPage(cmMList);
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                            tvText.setText("暂无数据");
                            mAdapter.setEmptyView(emptyView);
                        }
                        // Passing true hides the end-of-list footer instead of showing it.
                        mAdapter.loadMoreEnd(true);
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(multipleItemEntityList);
                            mAdapter.disableLoadMoreIfNotFullPage(cmMList);
                        } else {
                            mAdapter.addData(multipleItemEntityList);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    // page advances even after an empty page, so a later load-more asks for the
                    // next number.
                    page++;

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 列表
     */
    private void getList() {
        // Detail and list page request using all current filters. Each item becomes one entity,
        // and in list mode year markers are inserted between items.
        Call call = RestClient.builder()
                .url("v1/cm-material/material-list")
                .params("keywords", "")//搜索关键词
                .params("updated_at_start", updated_at_start)//开始时间
                .params("updated_at_end", updated_at_end)//结束时间
                .params("category_id", category_id)
                .params("goods_category_id", goods_category_id)
                .params("page", page)
                .params("pageSize", pageSize)
                .params("sort", postSort)
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    JSONObject resultBeanObject = JSON.parseObject(response);
                    JSONObject resultObject = resultBeanObject.getJSONObject("data");
                    JSONArray datas = resultObject.getJSONArray("items");

                    int amount = datas == null ? 0 : datas.size();
                    // Both lists are rebuilt for every page. Only the items of this response are
                    // added to or replace the adapter data.
                    materialInfo = new ArrayList<>();
                    csNumberList = new ArrayList<>();
                    MultipleItemEntity multipleItemNumber;
                    for (int i = 0; i < amount; i++) {
                        JSONObject mObject = datas.getJSONObject(i);

                        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                        // The mode at parse time decides the row type. Items already loaded keep
                        // theirs until a reload.
                        multipleItemEntity.setField(ITEM_TYPE, sort);

                        String content = mObject.getString("content");//真实内容
                        String emoji_content = mObject.getString("emoji_content");//真实内容
                        String updated_date_year = mObject.getString("updated_date_year");//年份是否大于上一级
                        // A marker is recorded whenever an item's year differs from tempYear, and
                        // the next comparison uses the new year.
                        if (EmptyUtils.isNotEmpty(updated_date_year) && !updated_date_year.equals(String.valueOf(tempYear))) {
                            multipleItemNumber = MultipleItemEntity.builder().build();
                            multipleItemNumber.setField(MultipleFields.ITEM_TYPE, 4);
                            // The marker's ID is the item's index within this page and is used
                            // later as its insert position.
                            multipleItemNumber.setField(MultipleFields.ID, i);
                            multipleItemNumber.setField(MultipleFields.TEXT, updated_date_year);
                            csNumberList.add(multipleItemNumber);
                            // updated_date_year must be a numeric string here, or parsing throws.
                            tempYear = Integer.parseInt(updated_date_year);
                        }

                        multipleItemEntity.setField(TEXT, content);
                        multipleItemEntity.setField(SUBTITLE, emoji_content);
                        multipleItemEntity.setField(GoodFields.PRICE, mObject.getDoubleValue("diff_fee"));
                        multipleItemEntity.setField(MultipleFields.ID, mObject.getString("id"));
                        String s1 = mObject.getString("updated_date");
                        // Flags the first item of each date. Dates [A, A, B] give EXTEND_77 values
                        // true, false, true.
                        if (!update_temp.equals(s1)) {
                            multipleItemEntity.setField(EXTEND_77, true);
                            update_temp = s1;
                        } else {
                            multipleItemEntity.setField(EXTEND_77, false);
                        }
                        String nickname = mObject.getString("nickname");
                        String source_id = mObject.getString("source_id");
                        String avatar = mObject.getString("avatar");

                        multipleItemEntity.setField(GOODS_ID, source_id);
                        multipleItemEntity.setField(NAME, nickname);
                        multipleItemEntity.setField(AVATAR, avatar);
                        multipleItemEntity.setField(TIME, s1);
                        multipleItemEntity.setField(TIME_END, mObject.getString("updated_at"));
                        multipleItemEntity.setField(EXTEND_99, updated_date_year);
                        multipleItemEntity.setField(EXTEND_22, mObject.getString("source_id"));
                        multipleItemEntity.setField(EXTEND_1, mObject.getString("category_id"));//素材的的分类编号
                        multipleItemEntity.setField(EXTEND_2, mObject.getString("category_name"));//素材的分类
                        multipleItemEntity.setField(EXTEND_9, mObject.getString("goods_category_name"));//商品的分类
                        multipleItemEntity.setField(EXTEND_3, mObject.getString("title"));//标题
                        multipleItemEntity.setField(EXTEND_6, mObject.getString("subtitle"));//副标题
                        multipleItemEntity.setField(EXTEND_12, mObject.getString("label"));
                        multipleItemEntity.setField(TIME_START, mObject.getString("end_time"));
                        // With is_show_transmit 0 the counts are zeroed. With any other value they
                        // are read from the response. A value of 2 therefore shows counts but, by
                        // the check below, no avatars.
                        if (is_show_transmit == 0) {
                            multipleItemEntity.setField(EXTEND_10, 0L);
                            multipleItemEntity.setField(EXTEND_11, 0L);
                            multipleItemEntity.setField(EXTEND_4, "");
                        } else {
                            multipleItemEntity.setField(EXTEND_10, mObject.getLongValue("transmit_num"));
                            multipleItemEntity.setField(EXTEND_11, mObject.getLongValue("virtual_transmit_num"));
                            multipleItemEntity.setField(EXTEND_4, mObject.getString("transmit_note"));
                        }
                        multipleItemEntity.setField(GoodFields.STORE_PRICE, mObject.getDoubleValue("shop_price"));
                        multipleItemEntity.setField(GoodFields.SHOP_PRICE, mObject.getDoubleValue("market_price"));
                        String link_type = mObject.getString("link_type");
                        String link_params = mObject.getString("link_params");
                        // An "index" link with no parameters gets "-1". That value passes the
                        // non-empty and not-"0" checks in copyLinkAndToast and the share-link
                        // builders.
                        if (EmptyUtils.isNotEmpty(link_type) && "index".equals(link_type)) {
                            if (EmptyUtils.isEmpty(link_params)) {
                                link_params = "-1";
                            }
                        }
                        multipleItemEntity.setField(LINKTYPE, link_type);
                        multipleItemEntity.setField(LINKPARAMS, link_params);
                        /* region 头像*/
                        JSONArray headerArrays = mObject.getJSONArray("scalar_items");
                        int headerCount = headerArrays == null ? 0 : headerArrays.size();
                        List<MultipleItemEntity> headers = new ArrayList<>();
                        // Avatars are collected in reverse order of the response.
                        for (int j = headerCount - 1; j >= 0; j--) {
                            JSONObject jsonObject = headerArrays.getJSONObject(j);
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(ITEM_TYPE, 7774);
                            entity.setField(CommonOb.CommonFields.AVATAR, jsonObject.getString("avatar"));
                            headers.add(entity);
                        }
                        if (is_show_transmit == 1) {
                            multipleItemEntity.setField(GoodFields.IS_ARRAY_AVATAR_LIST, headers);
                        } else {
                            multipleItemEntity.setField(GoodFields.IS_ARRAY_AVATAR_LIST, new ArrayList<>());
                        }
                        /* endregion */


                        JSONArray attachArrays = mObject.getJSONArray("attach");
                        int attachLength = attachArrays == null ? 0 : attachArrays.size();
                        List<MultipleItemEntity> imageItem = new ArrayList<>();

                        JSONObject attachObject = null;
                        // Materials without attachments get no IMAGE_ARRAYS, LIST or EXTEND_17
                        // field. Readers here check the list for null before using it.
                        if (attachLength > 0) {
                            ArrayList<MultipleItemEntity> imageList = new ArrayList<>();
                            List<MultipleItemEntity> videoList = new ArrayList<>();
                            for (int k = 0; k < attachLength; k++) {

                                // An entry that is not a JSON object is skipped instead of failing
                                // the whole page.
                                try {
                                    attachObject = attachArrays.getJSONObject(k);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    attachObject = null;
                                }
                                if (attachObject != null) {//防止Json异常

                                    MultipleItemEntity itemInsideBean = MultipleItemEntity.builder()
                                            .setField(IMAGE_URL, attachObject.getString("src"))
                                            .setField(MultipleFields.TAG, attachObject.getString("type"))
                                            .setField(EXTEND_1, attachObject.getIntValue("draw_qr_code") == 1)
                                            .setField(EXTEND_22, mObject.getString("source_id"))
                                            .setField(LINKTYPE, attachObject.getString("link_type"))
                                            .setField(LINKPARAMS, attachObject.getString("link_params"))
                                            .build();

                                    // Video attachments get their duration text in TIME. Only
                                    // non-video attachments go into the list stored under
                                    // EXTEND_17.
                                    boolean isTag = "video".equals(attachObject.getString("type"));
                                    if (isTag) {
                                        itemInsideBean.setField(TIME, attachObject.getString("time"));
                                    } else {
                                        videoList.add(itemInsideBean);
                                    }
                                    // IMAGE_ARRAYS keeps every readable attachment in response
                                    // order, videos included.
                                    imageList.add(itemInsideBean);
                                }
                            }
                            // The wrapper's item type is the raw attachment count, including
                            // entries skipped above.
                            MultipleItemEntity multipleItemEntityImage = MultipleItemEntity.builder()
                                    .setItemType(attachArrays.size())
                                    .setField(IMAGE_ARRAYS, imageList)
                                    .build();
                            imageItem.add(multipleItemEntityImage);

                            multipleItemEntity.setField(IMAGE_ARRAYS, imageList);
                            // LIST holds just this one wrapper, which the auto-video handler reads
                            // at index 0.
                            multipleItemEntity.setField(LIST, imageItem);
                            multipleItemEntity.setField(EXTEND_17, videoList);
                        }
                        materialInfo.add(multipleItemEntity);
                    }

                    // Markers are inserted in ascending order of their recorded index; each
                    // earlier insertion shifts the later items by one, which the index makes up for.
                    if (sort == 2 && csNumberList.size() > 0) {
                        // Markers recorded at indices 3 and 7 land at positions 3 and 8. Only list
                        // mode inserts them.
                        for (MultipleItemEntity multipleItemEntity : csNumberList) {
                            int idNumber = (int) multipleItemEntity.getField(MultipleFields.ID);
                            String textNumber = (String) multipleItemEntity.getField(MultipleFields.TEXT);
                            materialInfo.add(idNumber + csNumberList.indexOf(multipleItemEntity), multipleItemEntity);
                        }
                    }
                    // An empty first page shows the empty view. An empty later page keeps the
                    // loaded data.
                    if (amount == 0) {
                        if (page == 1) {
                            mAdapter.setNewData(materialInfo);
                            mAdapter.disableLoadMoreIfNotFullPage(cmMList);
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                            tvText.setText("暂无数据");
                            mAdapter.setEmptyView(emptyView);
                        }
                        // Without an argument, the end footer stays visible, unlike the image-grid
                        // path.
                        mAdapter.loadMoreEnd();
                    } else {
                        if (page == 1) {
                            mAdapter.setNewData(materialInfo);
                            mAdapter.disableLoadMoreIfNotFullPage(cmMList);
                        } else {
                            mAdapter.addData(materialInfo);
                        }
                        mAdapter.loadMoreComplete();
                    }

                    page++;

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * 模式默认
     */
    private void initModeView() {

        // The empty listener makes the mode panel consume taps that miss its buttons.
        cmMModeView.setOnClickListener(v -> {
        });

        cmMModeView.findViewById(R.id.cm_m_xq_img).setOnClickListener(v -> {
            setXqMode();
        });

        cmMModeView.findViewById(R.id.cm_m_xq_text).setOnClickListener(v -> {
            setXqMode();
        });

        cmMModeView.findViewById(R.id.cm_m_lb_img).setOnClickListener(v -> {
            setLbMode();
        });
        cmMModeView.findViewById(R.id.cm_m_lb_text).setOnClickListener(v -> {
            setLbMode();
        });
        cmMModeView.findViewById(R.id.cm_m_tj_img).setOnClickListener(v -> {
            setTjMode();
        });
        cmMModeView.findViewById(R.id.cm_m_tj_text).setOnClickListener(v -> {
            setTjMode();
        });
    }

    /**
     * Switches to the four-column image grid, drops the category and time filters, loads page 1
     * from the image endpoint and resets the strip and tags to "全部".
     */
    private void setTjMode() {
        sort = 3;
        page = 1;
        scrollY = 0;
        cmClickTop.setVisibility(View.GONE);
        cmMViewText.setText("图集");
        cmMView.setText("{icon-789}");
        // GridLayoutManager extends LinearLayoutManager, so onClickTop's cast also works in this
        // mode.
        cmMList.setLayoutManager(new GridLayoutManager(mContext, 4));

        //模式选择
        category_id = "";
        // goods_category_id and postSort are left as they are, since getImageList does not send
        // them.
        updated_at_start = "";
        updated_at_end = "";
        getImageList();
        if (cmMModeView.getVisibility() == View.VISIBLE) {
            onCloseModeView();
        }
        cmMSelectCly.setVisibility(View.GONE);
        itemTime.setVisibility(View.GONE);
        setTextAllItem();
    }

    /**
     * Switches to detail rows but keeps the current filters and category selection. It only
     * reloads page 1 and shows the filter bar.
     */
    private void setXqMode() {
        sort = 1;
        page = 1;
        scrollY = 0;
        cmClickTop.setVisibility(View.GONE);
        cmMViewText.setText("详情");
        cmMView.setText("{icon-788}");
        // The same layoutManager instance is restored, so the scroll listener's position queries
        // stay valid.
        cmMList.setLayoutManager(layoutManager);
        tempYear = Calendar.getInstance().get(Calendar.YEAR);
        getList();
        if (cmMModeView.getVisibility() == View.VISIBLE) {
            onCloseModeView();
        }
        cmMSelectCly.setVisibility(View.VISIBLE);
        itemTime.setVisibility(View.GONE);
    }

    /**
     * Switches to list rows and clears every filter, including sort and goods category, before
     * reloading page 1.
     */
    private void setLbMode() {
        sort = 2;
        page = 1;

        scrollY = 0;
        cmClickTop.setVisibility(View.GONE);
        cmMViewText.setText("列表");
        cmMView.setText("{icon-787}");
        cmMList.setLayoutManager(layoutManager);
        updated_at_start = "";
        updated_at_end = "";
        postSort = "0";
        category_id = "";
        goods_category_id = "";
        tempYear = Calendar.getInstance().get(Calendar.YEAR);
        getList();
        if (cmMModeView.getVisibility() == View.VISIBLE) {
            onCloseModeView();
        }
        cmMSelectCly.setVisibility(View.VISIBLE);
        itemTime.setVisibility(View.GONE);

        setTextAllItem();
    }

    /**
     * 获取二维码，获取相应链接地址的详情数据
     */

    private void getQrAndSendMsg(String screen, String page, MultipleItemEntity carItem) {

        // Requests a QR code for a mini-program page and stores qr_url and is_default on the item.
        // The handler is then queued to build the poster.
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", screen)
                .params("page", page)
                .params("referrer_uid", 0)
                .success(response -> {
                    JSONObject someData = JSON.parseObject(response);
                    JSONObject resultObject = someData.getJSONObject("data");
                    String qr_url = resultObject.getString("qr_url");
                    int is_default = resultObject.getIntValue("is_default");
                    carItem.setField("qr_url", qr_url);
                    carItem.setField("is_default", is_default);
                    sendMsgByLoad(carItem, 1);
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);


    }


    /**
     * Prepares one image for saving. Depending on share_type, it either requests a QR code or
     * stores an H5 share link in share_content, and then hands the item to mHandler.
     */
    private void getCurrentQr(MultipleItemEntity carItem) {
        // Defaults go in first, so the handler can read both fields on branches that never request
        // a QR code.
        carItem.setField("qr_url", "");
        carItem.setField("is_default", 0);
        String linkType = (String) carItem.getField(LINKTYPE);
        String linkParams = (String) carItem.getField(LINKPARAMS);
        // Only the detail branch below uses linkId; the others use linkParams directly.
        String linkId = EmptyUtils.isEmpty(linkParams) ? "0" : linkParams;
        long uid = DataBaseUtil.getUserId();
        // An image without a link type goes straight to the handler, which saves the original.
        if (EmptyUtils.isEmpty(linkType)) {//空的验证 直接跳转
            sendMsgByLoad(carItem, 1);
        } else {
            if (linkType.equals("detail")) {//详情
                // With share_type 2, the scene is "id,uid,memberType". For id "15" and uid 0 it
                // starts "15,,", because a zero uid is written as empty.
                if (share_type == 2) {
                    //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                    getQrAndSendMsg(new StringBuffer()
                            .append(linkId)
                            .append(",")
                            .append(uid == 0 ? "" : uid)
                            .append("," + DataBaseUtil.getMemberType())
                            .append("")
                            .toString()
                            , "pages/goodsDetail/goodsDetail", carItem);
                } else {
                    // share_content holds the link text from ShareUtil.shareLink, which the poster
                    // popup reads from the item.
                    carItem.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + linkId + "&uid=" + uid + "&share_from=goods_img&app_type=android" + "&share_user=" + uid + "&is_can_wholesale=" + 0));
                    sendMsgByLoad(carItem, 1);
                }
            } else if (linkType.equals("customize")) {//定制
                //地址
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    // With empty parameters, the customize, liveplay, luckdraw, shareGift and
                    // shareCoupon branches post no message, so nothing is saved for that image.
                    if (share_type == 2) {
                        //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                        getQrAndSendMsg(new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(uid == 0 ? "" : uid)
                                .append("," + DataBaseUtil.getMemberType())
                                .toString()
                                , "pages/AutoPage/AutoPage", carItem);
                    } else {
                        carItem.setField("share_content", ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + linkParams + "&uid=" + uid));
                        sendMsgByLoad(carItem, 1);
                    }
                }

            } else if (linkType.equals("index")) {//首页
                // An index link uses linkParams as is. getList has already turned an empty value
                // into "-1".
                if (share_type == 2) {
                    //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                    getQrAndSendMsg(new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(uid == 0 ? "" : uid)
                            .append("," + DataBaseUtil.getMemberType())
                            .toString()
                            , "pages/index/index", carItem);
                } else {
                    carItem.setField("share_content", ShareUtil.shareLink(1, "/h5/index.html?uid=" + uid));
                    sendMsgByLoad(carItem, 1);
                }

            } else if (linkType.equals("liveplay")) {//直播
                // Live links add ",L" to the QR scene.
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    if (share_type == 2) {
                        //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                        if (EmptyUtils.isNotEmpty(linkParams)) {
                            getQrAndSendMsg(new StringBuffer()
                                    .append(linkParams)
                                    .append(",")
                                    .append(uid == 0 ? "" : uid)
                                    .append(",")
                                    .append(DataBaseUtil.getMemberType())
                                    .append(",L")
                                    .toString(), "pages/index/index", carItem);
                        }
                    } else {
                        carItem.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + linkParams + "&uid=" + uid));
                        sendMsgByLoad(carItem, 1);
                    }
                }
            } else if (linkType.equals("luckdraw")) {//幸运
                // Lucky-draw links add ",LD" to the QR scene.
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    if (share_type == 2) {
                        //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                        getQrAndSendMsg(new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(uid == 0 ? "" : uid)
                                .append("," + DataBaseUtil.getMemberType())
                                .append(",LD")
                                .toString()
                                , "pages/webview/webview", carItem);
                    } else {
                        carItem.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + linkParams + "&uid=" + uid));
                        sendMsgByLoad(carItem, 1);
                    }
                }
            } else if (linkType.equals("shareGift")) {//发礼
                // Gift links add ",SG" to the QR scene.
                if (EmptyUtils.isNotEmpty(linkParams)) {

                    if (share_type == 2) {
                        //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                        getQrAndSendMsg(new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(uid == 0 ? "" : uid)
                                .append("," + DataBaseUtil.getMemberType())
                                .append(",SG")
                                .toString()
                                , "pages/webview/webview", carItem);
                    } else {
                        carItem.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + linkParams + "&uid=" + uid));
                        sendMsgByLoad(carItem, 1);
                    }
                }
            } else if (linkType.equals("shareCoupon")) {//发券
                // Coupon links use the plain three-part scene with no suffix.
                if (EmptyUtils.isNotEmpty(linkParams)) {

                    if (share_type == 2) {
                        //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                        getQrAndSendMsg(new StringBuffer()
                                .append(linkParams)
                                .append(",")
                                .append(uid == 0 ? "" : uid)
                                .append("," + DataBaseUtil.getMemberType())
                                .toString()
                                , "packageActive/pages/shareGetCoupon/index/index", carItem);
                    } else {
                        carItem.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + linkParams + "&uid=" + uid));
                        sendMsgByLoad(carItem, 1);
                    }
                }
            } else {
                // Unknown link types go to the handler, which downloads the original image.
                sendMsgByLoad(carItem, 1);

            }
        }
    }


    /**
     * Message.obtain reuses a pooled message. mHandler was created with the no-argument
     * constructor, so handleMessage runs on the looper of the thread that built the fragment.
     */
    private void sendMsgByLoad(MultipleItemEntity carItem, int what1) {
        Message message = Message.obtain();
        message.what = what1;
        message.obj = carItem;
        mHandler.sendMessage(message);
    }

    /**
     * Same QR request as getQrAndSendMsg, but its response continues to the big-image preview
     * instead of the save handler.
     */
    private void getQrByUrl(String screen, String page, MultipleItemEntity multipleItem, MultipleItemEntity item, int position) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", screen)
                .params("page", page)
                .params("referrer_uid", 0)
                .success(response -> {
                    JSONObject someData = JSON.parseObject(response);
                    JSONObject resultObject = someData.getJSONObject("data");
                    String qr_url = resultObject.getString("qr_url");
                    int is_default = resultObject.getIntValue("is_default");
                    item.setField("qr_url", qr_url);
                    item.setField("is_default", is_default);
                    getQrBySourceId(multipleItem, item, position);

                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);


    }

    /**
     * Resolves the QR code or share link for the tapped image, item, and then opens the preview of
     * all images of the material, multipleItem. A null material does nothing.
     */
    public void getQr(MultipleItemEntity multipleItem, MultipleItemEntity item, int position) {

        if (EmptyUtils.isEmpty(multipleItem)) {
            return;
        }
        item.setField("qr_url", "");
        item.setField("is_default", 0);
        String linkType = (String) item.getField(LINKTYPE);
        String linkParams = (String) item.getField(LINKPARAMS);
        String linkId = EmptyUtils.isEmpty(linkParams) ? "0" : linkParams;
        long uid = DataBaseUtil.getUserId();
        // A missing link type becomes "", which falls through to a plain preview.
        linkType = EmptyUtils.isEmpty(linkType) ? "" : linkType;
        if (linkType.equals("detail")) {//详情
            if (share_type == 2) {
                //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                getQrByUrl(new StringBuffer()
                        .append(linkId)
                        .append(",")
                        .append(uid == 0 ? "" : uid)
                        .append("," + DataBaseUtil.getMemberType())
                        .append("")
                        .toString()
                        , "pages/goodsDetail/goodsDetail", multipleItem, item, position);
            } else {
                item.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + linkId + "&uid=" + uid + "&share_from=goods_img&app_type=android" + "&share_user=" + uid + "&is_can_wholesale=" + 0));
                getQrBySourceId(multipleItem, item, position);
            }
        } else if (linkType.equals("customize")) {//定制
            //地址
            if (EmptyUtils.isNotEmpty(linkParams)) {
                if (share_type == 2) {
                    //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                    getQrByUrl(new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(uid == 0 ? "" : uid)
                            .append("," + DataBaseUtil.getMemberType())
                            .toString()
                            , "pages/AutoPage/AutoPage", multipleItem, item, position);
                } else {
                    item.setField("share_content", ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + linkParams + "&uid=" + uid));
                    getQrBySourceId(multipleItem, item, position);
                }
            }

        } else if (linkType.equals("index")) {//首页
            // Unlike getCurrentQr, the index case here uses linkId, so empty parameters become
            // "0".
            if (share_type == 2) {
                //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                getQrByUrl(new StringBuffer()
                        .append(linkId)
                        .append(",")
                        .append(uid == 0 ? "" : uid)
                        .append("," + DataBaseUtil.getMemberType())
                        .toString()
                        , "pages/index/index", multipleItem, item, position);
            } else {
                item.setField("share_content", ShareUtil.shareLink(1, "/h5/index.html?uid=" + uid));
                getQrBySourceId(multipleItem, item, position);
            }

        } else if (linkType.equals("liveplay")) {//直播
            // With share_type 2 and empty parameters, no preview opens. Without a QR code, the
            // live link is built from linkId.
            if (share_type == 2) {
                if (EmptyUtils.isNotEmpty(linkParams)) {
                    //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                    getQrByUrl(new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(uid == 0 ? "" : uid)
                            .append(",")
                            .append(DataBaseUtil.getMemberType())
                            .append(",L")
                            .toString()
                            , "pages/index/index", multipleItem, item, position);
                }
            } else {
                item.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + linkId + "&uid=" + uid));
                getQrBySourceId(multipleItem, item, position);
            }
        } else if (linkType.equals("luckdraw")) {//幸运
            if (EmptyUtils.isNotEmpty(linkParams)) {
                if (share_type == 2) {
                    //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                    getQrByUrl(new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(uid == 0 ? "" : uid)
                            .append("," + DataBaseUtil.getMemberType())
                            .append(",LD")
                            .toString()
                            , "pages/webview/webview", multipleItem, item, position);
                } else {
                    item.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + linkParams + "&uid=" + uid));
                    getQrBySourceId(multipleItem, item, position);
                }
            }
        } else if (linkType.equals("shareGift")) {//发礼
            if (EmptyUtils.isNotEmpty(linkParams)) {

                if (share_type == 2) {
                    //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                    getQrByUrl(new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(uid == 0 ? "" : uid)
                            .append("," + DataBaseUtil.getMemberType())
                            .append(",SG")
                            .toString()
                            , "pages/webview/webview", multipleItem, item, position);
                } else {
                    item.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + linkParams + "&uid=" + uid));
                    getQrBySourceId(multipleItem, item, position);
                }
            }
        } else if (linkType.equals("shareCoupon")) {//发券
            if (EmptyUtils.isNotEmpty(linkParams)) {

                if (share_type == 2) {
                    //参数直接编号 页面写上 用户id：没有为空 令牌：有为用户等级 ：有为U 没有为空
                    getQrByUrl(new StringBuffer()
                            .append(linkParams)
                            .append(",")
                            .append(uid == 0 ? "" : uid)
                            .append("," + DataBaseUtil.getMemberType())
                            .toString()
                            , "packageActive/pages/shareGetCoupon/index/index", multipleItem, item, position);
                } else {
                    item.setField("share_content", ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + linkParams + "&uid=" + uid));
                    getQrBySourceId(multipleItem, item, position);
                }
            }
        } else {
            // Other link types open the preview with the defaults set above.
            getQrBySourceId(multipleItem, item, position);
        }
    }

    /**
     * Sets the floating date label. With isExpand true the styling call runs even when text is
     * empty, and the old text is kept.
     */
    public void showOutText(String text, boolean isExpand) {
        if (isExpand) {
            if (EmptyUtils.isNotEmpty(text)) {
                itemTime.setText(text);
            }
            TonnyUtil.tonnyTextByWx(mContext, itemTime);
        } else if (EmptyUtils.isNotEmpty(text)) {
            itemTime.setText(text);
        }
    }


    /**
     * Builds one chip per entity, highlighted when STATUS is true. Every list built here sets
     * STATUS on each entity, which the unboxing in getView needs.
     */
    class MyTextHotAdapter extends TagAdapter<MultipleItemEntity> {

        public MyTextHotAdapter(List<MultipleItemEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, MultipleItemEntity multipleItemEntity) {
            String name = (String) multipleItemEntity.getField(MultipleFields.TEXT);
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_search_item,
                    parent, false);

            boolean isSelect = (boolean) multipleItemEntity.getField(MultipleFields.STATUS);

            if (isSelect) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.comm_white));
                tv.setBackgroundResource(R.drawable.raduis_4_ec_00a0e9);
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                tv.setBackgroundResource(R.drawable.raduis_4_ec_f5f5f5_bg);
            }

            tv.setText(name);
            return tv;
        }
    }

    /**
     * 跳转大图预览
     *
     * @param multipleItem 列表
     * @param item         当前选择的图片
     * @param position     下标
     */

    public void getQrBySourceId(MultipleItemEntity multipleItem, MultipleItemEntity item, int position) {

        // Converts each attachment into a JSON string for the preview screen and opens it at the
        // tapped index. QR fields are added only to images flagged for a QR code, and only while
        // signed in.
        List<MultipleItemEntity> imgList = (List<MultipleItemEntity>) multipleItem.getField(IMAGE_ARRAYS);
        ArrayList<String> picList = new ArrayList<>();
        int amount = 0;
        int showPosition = 0;
        for (MultipleItemEntity multipleItemEntity : imgList) {
            // EXTEND_1 on an attachment is the boolean draw_qr_code flag from getList. On the
            // material itself the same key holds the category id.
            boolean draw_qr_code = (boolean) multipleItemEntity.getField(EXTEND_1);
            String linkType = (String) multipleItemEntity.getField(LINKTYPE);
            String linkParams = (String) multipleItemEntity.getField(LINKPARAMS);
            boolean signIn = AccountManager.isSignIn();

            Map map = new HashMap<>();//是否有二维码
            String imgUrl = (String) multipleItemEntity.getField(IMAGE_URL);
            if (draw_qr_code && signIn) {//当前图片这个参数开启二维码 同时允许登录
                map.put("qrUrl", item.getField("qr_url"));
                map.put("default", item.getField("is_default"));
                // The "bitmap" key carries the share_content link text. Every QR image gets the
                // values resolved for the tapped item.
                map.put("bitmap", item.getField("share_content"));

                map.put("imgUrl", imgUrl);
                map.put("link_type", linkType);
                map.put("link_params", linkParams);
                picList.add(new JSONObject(map).toJSONString());
            } else {
                map.put("imgUrl", imgUrl);
                map.put("link_type", linkType);
                map.put("link_params", linkParams);
                picList.add(new JSONObject(map).toJSONString());
            }
            //展示位置
            if (position == amount) {
                showPosition = picList.size() - 1;
            }
            amount++;
        }
        ShareObject shareObject = new ShareObject();
        // The preview receives the material's link type and parameters as title and subTitle, with
        // share_type as order_type.
        shareObject.title = (String) multipleItem.getField(LINKTYPE);
        shareObject.subTitle = (String) multipleItem.getField(LINKPARAMS);
        shareObject.order_type = share_type;
        ARouter.getInstance()
                .build("/good/material/big/image/mix")
                .withStringArrayList("data", picList)
                .withInt("position", showPosition)
                .withObject("aObject", shareObject)
                .navigation();
    }


    /**
     * Resets the strip and both tag layouts to their "全部" entries and scrolls the strip to the
     * start. It does nothing while textAdapter is null.
     */
    private void setTextAllItem() {
        if (textAdapter != null) {
            List<MultipleItemEntity> datas = textAdapter.getData();
            int amount = datas == null ? 0 : datas.size();
            List<MultipleItemEntity> titles = new ArrayList<>();
            for (int i = 0; i < amount; i++) {
                MultipleItemEntity multipleItemEntity = datas.get(i);
                //判断点选集合
                String id = (String) multipleItemEntity.getField(MultipleFields.ID);
                if (id.equals("")) {
                    multipleItemEntity.setField(MultipleFields.STATUS, true);
                } else {
                    multipleItemEntity.setField(MultipleFields.STATUS, false);
                }
                titles.add(multipleItemEntity);
            }
            mHotAdapter = new MyTextHotAdapter(titles);
            textAdapter.setNewData(titles);
            tagFlowLayout.setAdapter(mHotAdapter);

            List<MultipleItemEntity> list = new ArrayList<>();
            if (mGoodsHotAdapter != null) {
                List<MultipleItemEntity> datas1 = mGoodsHotAdapter.getDataList();

                int amount1 = datas1 == null ? 0 : datas1.size();
                for (int i = 0; i < amount1; i++) {
                    MultipleItemEntity multipleItemEntity = datas1.get(i);
                    //判断点选集合
                    String id = (String) multipleItemEntity.getField(MultipleFields.ID);
                    if (id.equals("")) {
                        multipleItemEntity.setField(MultipleFields.STATUS, true);
                    } else {
                        multipleItemEntity.setField(MultipleFields.STATUS, false);
                    }
                    list.add(multipleItemEntity);
                }
            }
            // Called before goods categories have loaded, this installs an empty adapter; the
            // later getGoodsCategory response replaces it.
            mGoodsHotAdapter = new MyTextHotAdapter(list);
            tagGoodsFlowLayout.setAdapter(mGoodsHotAdapter);
            mMagicIndicator.smoothScrollToPosition(0);
        }
    }

    /**
     * page already holds the next number, because the last success handler advanced it.
     */
    @Override
    public void onLoadMoreRequested() {
        if (sort == 3) {
            getImageList();
        } else {
            getList();
        }
    }

    /**
     * Pull-to-refresh reloads page 1 of the current mode with the current filters, and resets the
     * year tracking first.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        tempYear = Calendar.getInstance().get(Calendar.YEAR);
        if (sort == 3) {
            getImageList();
        } else {
            getList();
        }
    }



    /**
     * 保存图集
     **/
    void onSave(MultipleItemEntity multipleItemEntity) {
        // Splits the material's attachments into one video URL and the non-empty image entries.
        // After storage permission, each image goes through getCurrentQr, and the video is
        // downloaded separately.
        if (EmptyUtils.isEmpty(multipleItemEntity)) {
            return;
        }
        String videoUrl = "";
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) multipleItemEntity.getField(IMAGE_ARRAYS);

        int amount = list == null ? 0 : list.size();

        List<String> picList = new ArrayList<>();

        List<MultipleItemEntity> imgList = new ArrayList<>();

        if (amount > 0) {
            for (int i = 0; i < amount; i++) {
                MultipleItemEntity multipleItemEntity1 = list.get(i);
                String tag = (String) multipleItemEntity1.getField(MultipleFields.TAG);
                // With several videos, only the last one is kept.
                if ("video".equals(tag)) {
                    videoUrl = (String) multipleItemEntity1.getField(IMAGE_URL);
                    continue;
                } else {
                    String imgUrl = (String) multipleItemEntity1.getField(IMAGE_URL);
                    if (EmptyUtils.isNotEmpty(imgUrl)) {
                        picList.add(imgUrl);
                        imgList.add(multipleItemEntity1);
                    }
                }
            }
            // Runs whenever there is at least one attachment, even when all of them are videos.
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Images are processed only when every requested permission was
                            // granted. A partial grant does nothing.
                            if (all) {
                                ToastUtils.show("保存成功");
                                for (MultipleItemEntity item : imgList) {
                                    getCurrentQr(item);
                                }
                            }
                        }

                        @Override//权限被拒绝
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                        }
                    });
        } else {
            ToastUtils.show("当前素材没有图片");
        }

        // The video download does not wait for the result of the storage request above; it goes
        // through the dispatcher's own permission check.
        if (!TextUtils.isEmpty(videoUrl)) {
            CmMaterialFragmentPermissionsDispatcher.downVideo1WithPermissionCheck(CmMaterialFragment.this, videoUrl);
        }

    }

    private void downPicAndVideo(String videoUrl, List<String> picList) {
        if (picList != null) {
            for (String url : picList) {
                if (!TextUtils.isEmpty(url)) {
                    CmMaterialFragmentPermissionsDispatcher.downPicture1WithPermissionCheck(CmMaterialFragment.this, url);
                }
            }
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            CmMaterialFragmentPermissionsDispatcher.downVideo1WithPermissionCheck(CmMaterialFragment.this, videoUrl);
        }
    }

    /**
     * Target of the dispatcher's permission-checked video entry point. It passes straight to
     * downLoadFile.
     */
    void downVideo1(String url) {
        downLoadFile(url);
    }

    /**
     * -复制地址
     */

    private void copyLinkAndToast(MultipleItemEntity multipleItemEntity) {
        // Copies the text together with a fetched link when the material has a usable link and
        // links are enabled; otherwise it copies SUBTITLE alone. An "index" link with "-1"
        // parameters still qualifies, while "0" does not.
        String link_type = (String) multipleItemEntity.getField(LINKTYPE);
        String goods_id = (String) multipleItemEntity.getField(LINKPARAMS);
        String text = (String) multipleItemEntity.getField(SUBTITLE);
        if (EmptyUtils.isNotEmpty(goods_id) && !goods_id.equals("0") && is_inc_goods_link == 1 && EmptyUtils.isNotEmpty(link_type)) {//是否开启地址
            checkLink(link_type, goods_id, text);
        } else {//没有复制地址 就赋值文案
            if (EmptyUtils.isNotEmpty(text)) {
                onCopyInfoStr(text);
            }
        }
    }

    /**
     * Fetches the share link for a material link and copies "text" plus a newline plus the link.
     * When the response has no data, nothing is copied.
     */
    public void checkLink(String link_type, String goods_id, String text) {
        Call call = RestClient.builder()
                .url("/v1/cm-material/material-link")
                .params("link_type", link_type)
                .params("link_params", goods_id)
                .success(response -> {
                    JSONObject someData = JSON.parseObject(response);
                    JSONObject resultObject = someData.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(resultObject)) {
                        String link = resultObject.getString("link");
                        onCopyInfoStr(text + "\n" + link);
                    }

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Writes the string to the system clipboard under a fixed label and confirms with a toast.
     */
    public void onCopyInfoStr(String linkAndTitleStr) {
        // 调用系统方法，复制到系统剪切板
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("地址文案", linkAndTitleStr);
        cmb.setPrimaryClip(clipData);
        ToastUtils.show("文案已复制");
    }

    /**
     * 下载视频
     */
    public <T> void downLoadFile(String url) {
        // Downloads a video into a folder named after the app under the public Movies directory,
        // using the millisecond clock as the file name.
        String mLastName = System.currentTimeMillis() + ".mp4";
        String desPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        final File desMp4File = new File(desPath, mLastName);
        final File desFileDir = new File(desPath);
        if (!desFileDir.exists()) {
            desFileDir.mkdirs();
        }
        try {
            // The empty file is created before the request so the stream below writes into an
            // existing path.
            desMp4File.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Each download builds its own client with 20-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        okhttp3.Call call = client.newCall(request);
        //异步的方法
        call.enqueue(new okhttp3.Callback() {
            // OkHttp runs these callbacks on a background thread. Everything below, including
            // downFailAgain, runs off the main thread.
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                downFailAgain(url);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // A non-success status closes the response, removes the empty file and falls back
                // to the helper download.
                if (!response.isSuccessful()) {
                    response.close();
                    desMp4File.delete();
                    downFailAgain(url);
                    return;
                }
                InputStream is = null;//字节输入流
                // The body is copied in 2048-byte chunks until read returns -1.
                byte[] buf = new byte[2048];//缓冲字节
                int len = 0;//缓冲
                FileOutputStream fos = null;
                try {
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(desMp4File);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    // The media scanner broadcast makes the new file show up in gallery apps.
                    Uri localUri = Uri.fromFile(desMp4File);
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                    Latte.getApplicationContext().sendBroadcast(localIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A stream error part-way through also triggers the fallback, but the partial
                    // file is not removed here.
                    downFailAgain(url);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Lookup by download URL used by downFailAgain.
     */
    HashMap videoDownBeal = new HashMap();

    /**
     * Fallback after a failed video download. A link already in videoDownBeal only shows a
     * message; any other link is handed to VideoDownloadHelper.
     */
    private void downFailAgain(String link) {
        if (videoDownBeal.containsKey(link)) {
            showMessage("下载中");
        } else {
            new VideoDownloadHelper().downloadAndSaveToAlbum(getActivity(), link);
        }
    }

    /**
     * 下载图片
     */

    void downPicture1(String imgUrl) {

        // Saves one image at its original size into a folder named after the app under the public
        // Pictures directory, then stops the loader on the main thread whether it succeeded or
        // failed.
        Observable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {

                        // Glide's get() blocks until the download finishes, which is why this step
                        // runs on the io scheduler.
                        File file = GlideApp.with(Latte.getApplicationContext())
                                .load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        File storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        File appDir = new File(storePath, AppUtil.getAppName());
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        // Without parentheses, the clock, the random value (0 to 899) and 100 are
                        // still summed as numbers. A clock of 5000 and a random value of 7 give
                        // "5107.jpg".
                        String mLastName = System.currentTimeMillis() + new Random().nextInt(900) + 100 + ".jpg";
                        File desFile = new File(appDir, mLastName);
                        // The cached file is moved rather than copied. Only a successful move
                        // triggers the media scan.
                        boolean isSuccess = FileUtils.moveFile(file, desFile, null);
                        if (isSuccess) {
                            desFile.getAbsolutePath();
                            try {
                                if (mContext != null) {
                                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(desFile.getPath()))));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The path is returned even when the move failed. The subscriber only
                        // stops the loader, so nothing reads it.
                        return desFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   LatteLoader.newInstace().stopLoading();

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LatteLoader.newInstace().stopLoading();
                            }
                        });

    }


    /**
     * Opening the mode picker first closes the filter panel, so only one panel shows at a time. A
     * second tap closes the picker.
     */
    @OnClick({R2.id.cm_m_select_view, R2.id.cm_m_view_text, R2.id.cm_m_view_iv})
    public void onExpandModeView() {
        if (isExpandSelect) {
            isExpandSelect = false;
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMModeSelectView.setVisibility(View.GONE);
            overlayHelper.hideFilterPanel();
        }
        if (!isExpand) {
            cmMModeView.setVisibility(View.VISIBLE);
            cmMpTouchModeCly.setVisibility(View.VISIBLE);
            overlayHelper.showModeView();
            isExpand = true;
        } else {
            onCloseModeView();
            overlayHelper.hideModeView();
        }
    }

    /**
     * Confirms the staged category and goods tags.
     */
    @OnClick({R2.id.tvSure})
    public void onCateCommit() {
        onCateOkSet();
    }

    /**
     * Resets both tag layouts to "全部" without fetching. The list changes only when Sure is
     * pressed.
     */
    @OnClick({R2.id.tvReset})
    public void onCateReset() {
        setTagResetAdapter(tagFlowLayout, mHotAdapter);
        setTagResetAdapter(tagGoodsFlowLayout, mGoodsHotAdapter);
    }

    /**
     * 重新获取这个配置
     */

    private void forBindMaterConfig() {
        // Reloads the member config for the refresh event. Unlike getCmMaterialConfig, it reloads
        // the list only when show_type has changed.
        Call call = RestClient.builder().url("/v1/cm-material/get-member-info")
                .success(response -> {
                    JSONObject dddObject = JSONObject.parseObject(response).getJSONObject("data");
                    is_inc_goods_link = dddObject.getIntValue("is_inc_goods_link");//是否开启显示商品链接
                    is_inc_goods_info = dddObject.getIntValue("is_inc_goods_info");//是否开启显示商品信息
                    is_show_transmit = dddObject.getIntValue("is_show_transmit");//是否显示转发
                    is_text_fold = dddObject.getIntValue("is_text_fold");//是否文案折叠
                    share_type = dddObject.getIntValue("share_type");

                    int nShow_type = dddObject.getIntValue("show_type");//模式
                    // Values outside 1 to 3 are stored but leave the mode as it is.
                    if (nShow_type != show_type) {//如果值有变了 判断下
                        show_type = nShow_type;
                        if (nShow_type == 1) {
                            setXqMode();
                        } else if (nShow_type == 2) {
                            setLbMode();
                        } else if (nShow_type == 3) {
                            setTjMode();
                        }
                    }
                    if (mAdapter != null) {//1.设置分享样式
                        mAdapter.setShare_type(share_type);
                        mAdapter.setIs_text_fold(is_text_fold);//是否全文展示文案
                    }

                }).error(new GlobleError())
                .build().get();
        mCalls.add(call);


    }

    /**
     * 获取配置
     */

    private void getCmMaterialConfig() {
        // Loads the member config and applies show_type unconditionally, so every call reloads
        // page 1 in that mode. Display flags are then pushed to the adapter.
        Call call = RestClient.builder()
                .url("/v1/cm-material/get-member-info")
                .success(response -> {
                    JSONObject dddObject = JSONObject.parseObject(response).getJSONObject("data");
                    is_inc_goods_link = dddObject.getIntValue("is_inc_goods_link");//是否开启显示商品链接
                    is_inc_goods_info = dddObject.getIntValue("is_inc_goods_info");//是否开启显示商品信息
                    is_show_transmit = dddObject.getIntValue("is_show_transmit");//是否显示转发
                    is_text_fold = dddObject.getIntValue("is_text_fold");//是否文案折叠
                    share_type = dddObject.getIntValue("share_type");

                    show_type = dddObject.getIntValue("show_type");//模式
                    if (show_type == 1) {
                        setXqMode();
                    } else if (show_type == 2) {
                        setLbMode();
                    } else if (show_type == 3) {
                        setTjMode();
                    }
                    // New share type and fold settings reach the adapter only here. Rows already
                    // drawn are not rebound by this call.
                    if (mAdapter != null) {
                        mAdapter.setShare_type(share_type);//1.设置分享样式
                        mAdapter.setIs_text_fold(is_text_fold);//是否全文展示文案
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Jumps the list to the top, zeroes scrollY, shows the bottom bar, hides the date label and
     * resets the collapsing header.
     */
    @OnClick({R2.id.cm_m_click_top})
    public void onClickTop() {
        if (cmMList != null) {
            cmMList.stopScroll();
            RecyclerView.LayoutManager layoutManager = cmMList.getLayoutManager();
            // Both layout managers used here are LinearLayoutManager instances, since
            // GridLayoutManager extends it.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.scrollToPosition(0);
            scrollY = 0;
            EventBus.getDefault().post(new MessageEvent<Boolean>("main_bottombar_visibility", true));
            onCmTopVisAndGone(View.VISIBLE, scrollY);
            itemTime.setVisibility(View.GONE);
            headerLayout.reset();
        }
    }

    /**
     * Toggles the filter panel and its highlight. The overlay helper is told to show or hide the
     * panel to match.
     */
    @OnClick({R2.id.cm_m_select_clly})
    public void onTabSelect() {
        if (!isExpandSelect) {
            isExpandSelect = true;
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
            cmMModeSelectView.setVisibility(View.VISIBLE);
            overlayHelper.showFilterPanel();
        } else {
            isExpandSelect = false;
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMModeSelectView.setVisibility(View.GONE);
            overlayHelper.hideFilterPanel();
        }
    }

    /**
     * Closes the filter panel. The label stays blue only if the staged goods tag is a real
     * category and a goods filter has already been applied.
     */
    @OnClick({R2.id.cm_m_select_top_cly})
    public void onCloseView() {
        isExpandSelect = false;

        // Example: a goods tag selected but not yet confirmed, with goods_category_id still "",
        // closes grey.
        if (checkSelector()) {
            if (!goods_category_id.equals("")) {
                cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
                cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_color_01a1ea));
            } else {
                cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
                cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            }
        } else {
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
        }
        cmMModeSelectView.setVisibility(View.GONE);
        overlayHelper.hideFilterPanel();
    }


    /**
     * 检查是否筛选
     */

    public boolean checkSelector() {
        // Returns true when the first selected goods tag has a non-empty ID. Selecting "全部",
        // having no tags or having nothing selected all give false.
        boolean isSelect = false;
        List<MultipleItemEntity> datas = mGoodsHotAdapter == null ? null : mGoodsHotAdapter.getDataList();
        int amount = datas == null ? 0 : datas.size();
        for (int i = 0; i < amount; i++) {
            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) mGoodsHotAdapter.getItem(i);
            //判断点选集合
            String id = (String) multipleItemEntity.getField(MultipleFields.ID);
            boolean aBoolean = (boolean) multipleItemEntity.getField(STATUS);
            if (aBoolean) {
                isSelect = id.equals("") ? false : true;
                break;
            }
        }

        return isSelect;
    }

    /**
     * Only hides the picker and clears isExpand. Callers that also need the overlay updated call
     * hideModeView themselves.
     */
    @OnClick({R2.id.cm_m_select_top_mode_cly})
    public void onCloseModeView() {
        cmMModeView.setVisibility(View.GONE);
        cmMpTouchModeCly.setVisibility(View.GONE);
        isExpand = false;
    }


    @OnClick({R2.id.cm_m_tools_2})
    public void setNavigation() {
        // Opens the material settings screen. Changes made there come back as
        // "change_material_set", which reloads the config.
        ARouter.getInstance().build("/activity/material/set").navigation();
    }


    @OnClick({R2.id.cm_m_tools_1})
    public void onCountInfo() {
        // Opens the statistics page in the shared web view route.
        ARouter.getInstance()
                .build("/ui/webview/newpeople")
                .withString("api_param", "h5/index.html#/materialStatis")
                .withString("title", "统计")
                .navigation();

    }

    @OnClick({R2.id.cm_m_tools_3})
    public void onFeedBack() {
        // Opens the feedback form in the same web view route.
        ARouter.getInstance()
                .build("/ui/webview/newpeople")
                .withString("api_param", "h5/index.html#/materialFeedbackForm")
                .withString("title", "反馈")
                .navigation();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        String tag = event.action;
        if (tag.equals("change_material_set")) {
            // A config change or an account switch reloads the config, which also reloads the list
            // through the mode setter.
            getCmMaterialConfig();
        } else if (tag.equals("sign_in")) {//切换账户
            getCmMaterialConfig();
        } else if (tag.equals("key_refresh")) {
            mEtSearchView.setText("");
        } else if (tag.equals("action_frobid_fresh_material")) {
            forBindMaterConfig();
        } else if (tag.equals("main_material")) {
            String target = (String) event.getData();
            // Jumps to the requested category only in detail mode, once the strip exists and when
            // that category is not already active.
            if (textAdapter != null && !category_id.equals(target) && sort == 1) {

                HandlerTask handlerTask = new HandlerTask(event);
                // The change is applied 500 ms later on a new Handler.
                new Handler().postDelayed(handlerTask, 500);
            }

        } else if (event.getAction() == "cm_material_back") {

            // Returning to this screen shows the bottom bar again and resets the collapsing
            // header.
            EventBus.getDefault().post(new MessageEvent<Boolean>("main_bottombar_visibility", true));
            headerLayout.reset();
            onCmTopVisAndGone(View.VISIBLE, scrollY);
        }
    }

    private void onCmTopVisAndGone(int vis, int scrollY) {
    }

    /**
     * Delayed category selection for the "main_material" event. It works like a strip tap but
     * matches by id, and it always reloads through getList.
     */
    class HandlerTask implements Runnable {

        MessageEvent event;

        public HandlerTask(MessageEvent event1) {
            this.event = event1;
        }

        public void run() {
            List<MultipleItemEntity> datas = textAdapter.getData();
            int amount = datas == null ? 0 : datas.size();
            List<MultipleItemEntity> titles = new ArrayList<>();
            int seletPosition = -1;
            for (int i = 0; i < amount; i++) {
                MultipleItemEntity multipleItemEntity = datas.get(i);
                //判断点选集合

                String id = (String) multipleItemEntity.getField(MultipleFields.ID);
                // The event data must be a category id string. Each strip entry is compared with
                // it by ID.
                if (id.equals((String) event.getData())) {
                    multipleItemEntity.setField(MultipleFields.STATUS, true);

                    seletPosition = i;
                } else {
                    multipleItemEntity.setField(MultipleFields.STATUS, false);
                }
                titles.add(multipleItemEntity);
            }
            //如果没有设置成功 则预认为第一个是选中
            if (seletPosition == -1 && titles.size() > 0) {
                // When the id is not in the strip, the first entry ("全部" once loaded) is selected
                // instead.
                MultipleItemEntity multipleItemEntity = titles.get(0);
                multipleItemEntity.setField(MultipleFields.STATUS, true);
                titles.set(0, multipleItemEntity);
                seletPosition = 0;
            }
            mHotAdapter = new MyTextHotAdapter(titles);
            tagFlowLayout.setAdapter(mHotAdapter);
            textAdapter.setNewData(titles);
            // Scrolls without animation, unlike the tap handler.
            mMagicIndicator.scrollToPosition(seletPosition);
            // datas and titles hold the same entity objects, so this reads the id just
            // highlighted.
            category_id = (String) datas.get(seletPosition).getField(ID);
            setTagResetAdapter(tagGoodsFlowLayout, mGoodsHotAdapter);
            goods_category_id = "";

            if (cmMModeSelectView.getVisibility() == View.VISIBLE) {
                isExpandSelect = false;
                cmMModeSelectView.setVisibility(View.GONE);
                overlayHelper.hideFilterPanel();
            }
            cmMSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            cmMSelectIcon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
            page = 1;
            tempYear = Calendar.getInstance().get(Calendar.YEAR);
            // The list request is made without checking sort again. The mode was checked when the
            // task was scheduled.
            getList();

            cmClickTop.setVisibility(View.GONE);

            // After the reload, the list jumps back to the top and the bottom bar is shown again.
            onClickTop();


        }
    }
}
