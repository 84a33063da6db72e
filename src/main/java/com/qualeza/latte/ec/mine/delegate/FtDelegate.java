/*
 * Activity that builds a tabbed product-list screen from a server config and lets the user search
 * across its tabs. onBindView wires the share, back and entry buttons and the search box, then
 * getConfigRepurchase fetches the config. That config's success callback loads the header images,
 * background color and share data, and creates one fragment per entry of the "page" object.
 * mTitles, apiValue and mDelegates are filled together, so one index names a tab's title, its API
 * url and its fragment, and every later lookup relies on that alignment. A non-empty search probes
 * tab endpoints in a chain of requests and switches to the first tab returning goods, with
 * keyWords as the shared text copied into a fragment before it reloads.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daasuu.bl.BubbleLayout;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import retrofit2.Call;

/**
 * 复团
 */
public class FtDelegate extends BaseActivity implements OnRefreshListener {

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.ft_img)
    AppCompatImageView ftImg;
    @BindView(R2.id.ft_img_enter)
    AppCompatImageView ftImgEnter;
    @BindView(R2.id.rootView)
    RelativeLayout rootView;
    /**
     * Not bound by annotation; it is looked up by id in onBindView and serves as the share button.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.fragment)
    ViewPager2 viewPager2;
    /**
     * Title, description and image of the share card, copied from share_config into shareItem;
     * they stay empty strings until the config arrives.
     */
    private String shareTitle = "";
    private String shareImg = "";
    private String shareDes = "";
    /**
     * Stays null until a config response contains a non-empty share_config, so the share button
     * does nothing before then.
     */
    private MultipleItemEntity shareItem;
    /**
     * Tab fragments in config order: index 0 is a BaseFtFragment and every later one a
     * BaseSonFtFragment.
     */
    private ArrayList<Fragment> mDelegates = new ArrayList<>();
    /**
     * Tab titles, index-aligned with mDelegates and apiValue.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * API url per tab, index-aligned with mTitles and mDelegates; the search chain reads entries
     * by position, such as get(0) or get(currentItem + 1).
     */
    private ArrayList<String> apiValue = new ArrayList<>();
    /**
     * Last text from the search box, "" at start; pushed into a fragment's keywords field before
     * it reloads or when its page is selected.
     */
    private String keyWords = "";

    @Override
    public int setLayout() {
        return R.layout.activity_ft_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setText("{icon-7bf}");
        mPtr.setOnRefreshListener(this);
        mIconRight.setOnClickListener(view -> {
            // The shared user id is the profile's id only when a profile with a non-empty access
            // token exists; otherwise, or if reading the profile throws, it stays 0.
            if (EmptyUtils.isNotEmpty(shareItem)) {
                long shareId = 0;
                try {
                    UserProfile userProfile = DataBaseUtil.getUserInfo();
                    if (!TextUtils.isEmpty(userProfile.getAccessToken())) {
                        shareId = userProfile.getUserId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // SHARE_ID is written on each click, so a login or logout after the config loaded
                // still shows up in the shared data.
                shareItem.setField(CommonOb.Share.SHARE_ID,
                        shareId);
                new CommonSharePop(mContext, shareItem, "h5/index.html#/reTuan", "pages/repurchase/repurchase").showPopupWindow();
            }
        });
        mIconBack.setOnClickListener(view -> onBackPressed());
        // Opens the routed web page with a fixed h5 path as api_param and an empty title.
        ftImgEnter.setOnClickListener(view -> ARouter.getInstance()
                .build("/ui/webview/newpeople")
                .withString("api_param", "h5/index.html#/feedbackForm?pageType=goods")
                .withString("title", "")
                .navigation());
        // Tabs exist only after this request succeeds; until then mDelegates and apiValue are
        // empty.
        getConfigRepurchase();
        mEtSearchView.setSearchHint("请输入商品标题/关键词");
        // The first argument is the current text and the state argument is not used. Example:
        // typing a keyword on tab 1 calls getSearchOrFind(apiValue.get(1), 1), while clearing the
        // box reloads tab 1's fragment with empty keywords.
        mEtSearchView.setListener((et_search_view, state) -> {
            this.keyWords = et_search_view;
            if (viewPager2 != null) {
                int currentItem = viewPager2.getCurrentItem();
                if (EmptyUtils.isNotEmpty(keyWords)) {
                    // With no tabs configured the probe request goes to an empty url.
                    if (apiValue != null && apiValue.size() > 0) {
                        getSearchOrFind(apiValue.get(currentItem), currentItem);
                    } else {
                        getSearchOrFind("", currentItem);
                    }
                } else {
                    // An empty keyword skips the probe chain and just reloads the visible tab with
                    // the cleared text, the same steps as changeFragmentUi.
                    Fragment fragment = mDelegates.get(currentItem);
                    if (fragment instanceof BaseFtFragment) {
                        BaseFtFragment currentFragment = ((BaseFtFragment) fragment);
                        currentFragment.keywords = keyWords;
                        currentFragment.getRefreshFtList();
                    } else if (fragment instanceof BaseSonFtFragment) {
                        BaseSonFtFragment currentFragment = ((BaseSonFtFragment) fragment);
                        currentFragment.keywords = keyWords;
                        currentFragment.getRefreshFtList();
                    }
                }
            }
        });
    }

    /**
     * 重置当前ui
     *
     * @param currentItem
     */
    private void changeFragmentUi(int currentItem) {
        // The index must lie within mDelegates; fragments of any other type are left untouched.
        Fragment fragment = mDelegates.get(currentItem);
        if (fragment instanceof BaseFtFragment) {
            BaseFtFragment currentFragment = ((BaseFtFragment) fragment);
            currentFragment.keywords = keyWords;
            currentFragment.getRefreshFtList();
        } else if (fragment instanceof BaseSonFtFragment) {
            BaseSonFtFragment currentFragment = ((BaseSonFtFragment) fragment);
            currentFragment.keywords = keyWords;
            currentFragment.getRefreshFtList();
        }
    }


    /**
     * Probes the current tab's endpoint with the keyword, page 1 and 10 items, and only counts the
     * returned lists to choose a tab; the fragment's own reload fetches the data shown. Tab 0
     * reads "items", tab 1 repc_goods_list and hot_goods_list, tab 2 repc_goods_list and
     * open_goods_list, and any other index does nothing. A tab with results is switched to and
     * reloaded; otherwise the chain continues at the next or the first tab.
     */
    private void getSearchOrFind(String api_url, int currentItem) {
        final Call call = RestClient.builder()
                .url(api_url)
                .params("keywords", keyWords)
                .params("page", 1)
                .params("page_size", 10)
                .success(response -> {
                    // A response without a "data" object leaves jsonObject null, so the callback
                    // ends without changing tabs.
                    JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        if (currentItem == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("items");
                            int items = 0;
                            if (jsonArray != null) {
                                items = jsonArray.size();
                            }
                            // Example: searching on tab 0 with no items calls getFtHotList for tab
                            // 1; if that is empty, getFtOpenList probes tab 2; if that is empty
                            // too, the visible tab is reloaded.
                            if (items == 0) {
                                //查询热销
                                if (apiValue != null && apiValue.size() > 0) {
                                    getFtHotList(apiValue.get(currentItem + 1), currentItem + 1);
                                }
                            } else {
                                //跳转到当前切换到当前位置
                                if (viewPager2 != null) {
                                    // Switching without smooth scroll; changeFragmentUi then
                                    // reloads the fragment with keyWords, which the page callback
                                    // alone does not do.
                                    viewPager2.setCurrentItem(currentItem, false);
                                    changeFragmentUi(currentItem);
                                }
                            }
                        } else if (currentItem == 1) {
                            //热销
                            JSONArray jsonArray = jsonObject.getJSONArray("repc_goods_list");
                            int items = 0;
                            if (jsonArray != null) {
                                items = jsonArray.size();
                            }
                            JSONArray hotJsonArray = jsonObject.getJSONArray("hot_goods_list");
                            int hotItems = 0;
                            if (hotJsonArray != null) {
                                hotItems = hotJsonArray.size();
                            }
                            // Example for tab 1 with both lists empty: getFtList probes tab 0, and
                            // on no items getFtHotList probes tab 1, then getFtOpenList probes tab
                            // 2.
                            if (items == 0 && hotItems == 0) {
                                //查询复团
                                if (apiValue != null && apiValue.size() > 0) {
                                    getFtList(apiValue.get(0), 0);
                                }
                            } else {
                                //跳转到当前切换到当前位置
                                if (viewPager2 != null) {
                                    viewPager2.setCurrentItem(currentItem, false);
                                    changeFragmentUi(currentItem);
                                }
                            }
                        } else if (currentItem == 2) {
                            //开团
                            JSONArray jsonArray = jsonObject.getJSONArray("repc_goods_list");
                            int items = 0;
                            if (jsonArray != null) {
                                items = jsonArray.size();
                            }
                            JSONArray openJsonArray = jsonObject.getJSONArray("open_goods_list");
                            int openItems = 0;
                            if (openJsonArray != null) {
                                openItems = openJsonArray.size();
                            }
                            // Tab 2 with both lists empty restarts the chain at tab 0, the same
                            // way as tab 1.
                            if (items == 0 && openItems == 0) {
                                //查询复团
                                if (apiValue != null && apiValue.size() > 0) {
                                    getFtList(apiValue.get(0), 0);
                                }
                            } else {
                                //跳转到当前切换到当前位置
                                if (viewPager2 != null) {
                                    viewPager2.setCurrentItem(currentItem, false);
                                    changeFragmentUi(currentItem);
                                }
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Probes the tab at get_currentItem using the hot-sale response shape; entries in either list
     * switch to that tab, and two empty lists hand off to getFtOpenList for the next index. It
     * only switches pages: the onPageSelected callback copies keyWords into the fragment, and no
     * changeFragmentUi call is made here.
     */
    private void getFtHotList(String api_url, int get_currentItem) {
        final Call call = RestClient.builder()
                .url(api_url)
                .params("keywords", keyWords)
                .params("page", 1)
                .params("page_size", 10)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("repc_goods_list");
                        JSONArray hotjsonArray = jsonObject.getJSONArray("hot_goods_list");
                        int items = 0;
                        if (jsonArray != null) {
                            items = jsonArray.size();
                        }
                        int itemHots = 0;
                        if (hotjsonArray != null) {
                            itemHots = hotjsonArray.size();
                        }
                        // Both lists must be empty to continue; a single entry in either one ends
                        // the chain on this tab.
                        if (items == 0 && itemHots == 0) {
                            //查询开团
                            if (apiValue != null && apiValue.size() > 0) {
                                getFtOpenList(apiValue.get(get_currentItem + 1), get_currentItem + 1);
                            }
                        } else {
                            //跳转到当前切换到当前位置
                            if (viewPager2 != null) {
                                viewPager2.setCurrentItem(get_currentItem, false);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    //开团
    private void getFtOpenList(String api_url, int get_currentItem) {
        // Last link of the chain: probes the tab at get_currentItem through repc_goods_list and
        // open_goods_list and switches to it when either has entries.
        final Call call = RestClient.builder()
                .url(api_url)
                .params("keywords", keyWords)
                .params("page", 1)
                .params("page_size", 10)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("repc_goods_list");
                        JSONArray openjsonArray = jsonObject.getJSONArray("open_goods_list");
                        int items = 0;
                        if (jsonArray != null) {
                            items = jsonArray.size();
                        }
                        int itemOpens = 0;
                        if (openjsonArray != null) {
                            itemOpens = openjsonArray.size();
                        }
                        // When every probed tab came back empty no switch happens, and the tab
                        // already visible is reloaded with keyWords.
                        if (items == 0 && itemOpens == 0) {
                            //都没有结果，刷新当前页
                            if (viewPager2 != null) {
                                changeFragmentUi(viewPager2.getCurrentItem());
                            }
                        } else {
                            //跳转到当前切换到当前位置
                            if (viewPager2 != null) {
                                viewPager2.setCurrentItem(get_currentItem, false);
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
     * Chain start used when tab 1 or 2 found nothing: probes the tab at get_currentItem (0 in
     * every call here) through its "items" list, and hands off to getFtHotList for the following
     * index when that list is empty.
     */
    private void getFtList(String api_url, int get_currentItem) {
        final Call call = RestClient.builder()
                .url(api_url)
                .params("keywords", keyWords)
                .params("page", 1)
                .params("page_size", 10)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("items");
                        int items = 0;
                        if (jsonArray != null) {
                            items = jsonArray.size();
                        }
                        // Example: getFtList(apiValue.get(0), 0) with zero items calls
                        // getFtHotList(apiValue.get(1), 1).
                        if (items == 0) {
                            //查询热销
                            if (apiValue != null && apiValue.size() > 0) {
                                getFtHotList(apiValue.get(get_currentItem + 1), get_currentItem + 1);
                            }
                        } else {
                            //跳转到当前切换到当前位置
                            if (viewPager2 != null) {
                                viewPager2.setCurrentItem(get_currentItem, false);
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
     * Must run after getConfigRepurchase has filled mTitles and mDelegates, because both the
     * indicator and the adapter read those lists.
     */
    private void showViewPager() {
        initMagicIndicator();
        ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(FtDelegate.this, mDelegates);
        viewPager2.setAdapter(viewPagerAdapter);
        ViewPager2Helper.bind(magicIndicator, viewPager2);
        ((RecyclerView) viewPager2.getChildAt(0)).setItemViewCacheSize(0);
        // Swiping is off, so tabs change only through a title click or the setCurrentItem calls in
        // this class.
        viewPager2.setUserInputEnabled(false);
        // Each selection copies keyWords into the newly shown fragment so it holds the current
        // search text; the selection itself starts no reload.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mDelegates != null && mDelegates.size() > 0) {
                    Fragment fragment = mDelegates.get(position);
                    if (fragment instanceof BaseFtFragment) {
                        ((BaseFtFragment) fragment).keywords = keyWords;
                    } else if (fragment instanceof BaseSonFtFragment) {
                        ((BaseSonFtFragment) fragment).keywords = keyWords;
                    }
                }
            }
        });
    }

    /**
     * Called only from onBindView; all UI below is built inside the success callback, so nothing
     * tab-related exists until it returns.
     */
    private void getConfigRepurchase() {
        final Call call = RestClient.builder()
                .url("v1/repurchase/apply/get-config")
                .success(response -> {

                    // Feature.OrderedField keeps the JSON key order, so tabs follow the order of
                    // the keys in "page" and the first key becomes tab 0, which is the one given a
                    // BaseFtFragment and the "items" shape in the search chain.
                    JSONObject data = JSON.parseObject(response, Feature.OrderedField).getJSONObject("data");
                    JSONObject config = data.getJSONObject("config");
                    // config and share_config may be missing; shareConfig is then null, and the
                    // whole block is skipped when config is empty.
                    JSONObject shareConfig = config != null ? config.getJSONObject("share_config") : null;
                    if (EmptyUtils.isNotEmpty(config)) {
                        String head_thumb = config.getString("head_thumb");
                        String new_goods_apply_thumb = config.getString("new_goods_apply_thumb");
                        String bg_color = config.getString("bg_color");
                        // Both images decode as ARGB_8888 and only the transformed resource is
                        // kept in Glide's disk cache.
                        ImageShowUtils.load(mContext, ftImg, head_thumb,
                                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                        ImageShowUtils.load(mContext, ftImgEnter, new_goods_apply_thumb,
                                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                        // bg_color must be in a form Color.parseColor accepts, such as "#RRGGBB";
                        // an empty value falls back to a light grey.
                        if (EmptyUtils.isNotEmpty(bg_color)) {
                            rootView.setBackgroundColor(Color.parseColor(bg_color));
                        } else {
                            rootView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        }
                        if (EmptyUtils.isNotEmpty(shareConfig)) {
                            // A fresh entity replaces any earlier one; SHARE_ID is added later, at
                            // click time.
                            shareItem = MultipleItemEntity.builder().build();
                            shareTitle = shareConfig.getString("title");
                            shareDes = shareConfig.getString("desc");
                            shareImg = shareConfig.getString("thumb");

                            shareItem.setField(CommonOb.Share.SHARE_TITLE, shareTitle);
                            shareItem.setField(CommonOb.Share.SHARE_CONTENT, shareDes);
                            shareItem.setField(CommonOb.Share.SHARE_IMG, shareImg);
                        }

                        // 标签标题 -> 接口地址，第一个为复团页
                        JSONObject page = data.getJSONObject("page");
                        if (EmptyUtils.isNotEmpty(page)) {
                            magicIndicator.setVisibility(View.VISIBLE);
                            viewPager2.setVisibility(View.VISIBLE);
                            int fig = 0;
                            // Example: page {"A":"u1","B":"u2","C":"u3"} gives mTitles [A,B,C],
                            // apiValue [u1,u2,u3] and mDelegates [BaseFtFragment(0,u1),
                            // BaseSonFtFragment(1,u2), BaseSonFtFragment(2,u3)]. Each value is
                            // cast to String, so the config must give a string url for every
                            // title.
                            for (Map.Entry<String, Object> entry : page.entrySet()) {
                                String title = entry.getKey();//获取到每个key
                                String value = (String) entry.getValue();
                                mTitles.add(title);
                                apiValue.add(value);
                                if (fig == 0) {
                                    mDelegates.add(BaseFtFragment.newInstance(fig, value));
                                } else {
                                    mDelegates.add(BaseSonFtFragment.newInstance(fig, value));
                                }
                                fig++;
                            }
                            // Runs only after the loop, so the adapter and the indicator see the
                            // full lists.
                            showViewPager();
                        } else {
                            // Without a "page" object both views are hidden and the three lists
                            // stay empty.
                            magicIndicator.setVisibility(View.GONE);
                            viewPager2.setVisibility(View.GONE);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Builds one title view per entry of mTitles; adjust mode spreads the titles evenly across the
     * width.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {


                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title is inflated from its own layout holding a bold text and a bubble, and
                // the bubble is shown only while that tab is selected.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_navigator_ft_layout, null);
                final TextBoldView tvTitle = view.findViewById(R.id.item_navigator_title);
                final BubbleLayout bl = view.findViewById(R.id.item_navigator_bubble);
                commonPagerTitleView.setContentView(view);
                tvTitle.setText(mTitles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Size stays 15pt in both states, so selection changes only color and
                        // bubble. The search hint follows the tab title: a title containing 复团, 热销
                        // or 开团 gets its own hint, any other title the generic one.
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_fb6f32));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PT, 15);
                        bl.setVisibility(View.VISIBLE);
                        if (null != mEtSearchView) {
                            String tab = mTitles.get(index);
                            if (tab.contains("复团")) {
                                mEtSearchView.setSearchHint("搜索复团商品");
                            } else if (tab.contains("热销")) {
                                mEtSearchView.setSearchHint("搜索热销商品");
                            } else if (tab.contains("开团")) {
                                mEtSearchView.setSearchHint("搜索即将开团商品");
                            } else {
                                mEtSearchView.setSearchHint("请输入商品标题/关键词");
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PT, 15);
                        bl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                commonPagerTitleView.getContentLeft();
                // Clicking a title switches tabs without animation.
                commonPagerTitleView.setOnClickListener(v -> viewPager2.setCurrentItem(index, false));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no sliding indicator under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh spinner is stopped at once rather than after loading; the reload itself is
        // left to the visible fragment. This method does not copy keyWords, so the fragment
        // reloads with whatever keywords it already holds.
        if (mPtr != null) {
            mPtr.finishRefresh();
        }
        if (viewPager2 != null) {
            int currentItem = viewPager2.getCurrentItem();
            // Nothing is refreshed if the config built no tabs.
            Fragment fragment = currentItem < mDelegates.size() ? mDelegates.get(currentItem) : null;
            if (fragment instanceof BaseFtFragment) {
                ((BaseFtFragment) fragment).getRefreshFtList();
            } else if (fragment instanceof BaseSonFtFragment) {
                ((BaseSonFtFragment) fragment).getRefreshFtList();
            }
        }
    }
}
