/*
 * Shows one community article. A detail request fills the header, the view and like counts, the
 * recommended-article list and the share data, and loads the article HTML into a WebView. Each
 * product placeholder written as {{id}} in the content starts a goods request. Its response
 * renders an asset HTML card that replaces the placeholder, and then the page is reloaded. The
 * like control sends a like or unlike request and broadcasts the new count over EventBus, while
 * custom WebView clients handle link routing, fullscreen video, script injection after load and
 * downloads behind a permission check.
 */
package mall.weizhegou.coummunity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.LjtFileUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.navigation.WebBean;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.QuickAppUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mall.weizhegou.coummunity.adapter.CommunityRdAdapter;
import mall.weizhegou.coummunity.pop.CommunitySharePop;
import mall.weizhegou.coummunity.util.CommunityNavigationUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

/**
 * The refresh and load-more listener methods at the end have empty bodies, so neither event
 * changes this screen.
 */
public class CommunityDetailActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Matches a double-brace placeholder holding letters, digits or '|'. For example, "see {{A12}}
     * here" yields the match "{{A12}}", and getPatternList strips the braces to give "A12".
     */
    public final String pattern_matchs = "\\{\\{[0-9|A-Z|a-z]*\\}\\}";
    @BindView(R2.id.community_gd_title)
    TextBoldView mDetailTitle;
    @BindView(R2.id.detail_gd_name)
    AppCompatTextView mDetailGdName;
    @BindView(R2.id.detail_gd_theme)
    AppCompatTextView mDetailGdTheme;
    @BindView(R2.id.detail_gd_rm_watch_icon)
    IconTextView mDetailGdRmWatchIcon;
    @BindView(R2.id.detail_gd_rm_watch_number)
    AppCompatTextView mDetailGdRmWatchNumber;
    @BindView(R2.id.detail_gd_rm_like_icon)
    IconTextView mDetailGdRmLikeIcon;
    @BindView(R2.id.detail_gd_rm_like_number)
    AppCompatTextView mDetailGdRmLikeNumber;
    @BindView(R2.id.detail_gd_rm_clbg)
    ConstraintLayout mDetailGdRmCl;
    @BindView(R2.id.community_detail_webview)
    WebView mWebView;
    @BindView(R2.id.detail_gd_time)
    AppCompatTextView mDetailGdTime;
    @BindView(R2.id.detail_gd_title)
    TextBoldView mDetailGdTitle;
    @BindView(R2.id.detail_gd_rm_list)
    RecyclerView mDetailGdRmList;
    /**
     * Sent as the id of the detail and like requests and stored in the share item; the ARouter
     * injector sets it from the "article_id" extra.
     */
    String article_id;
    @BindView(R2.id.detail_gd_rm_title)
    TextBoldView mDetailGdRmTitle;
    @BindView(R2.id.detail_layout_toolbar)
    LinearLayout mLayoutToolbar;
    @BindView(R2.id.detail_webview_layout)
    FrameLayout mLayout;
    @BindView(R2.id.detail_scrollview)
    NestedScrollView scrollView;

    /**
     * Stays null until the detail response arrives, so a share tap before then passes null to
     * CommunitySharePop.
     */
    private MultipleItemEntity shareItem;
    private CommunityRdAdapter communityRdAdapter;
    /**
     * Copied from the stored user profile; values above 1 switch product cards to the group-buy
     * price and the 分享 button.
     */
    private int member_type = 1;
    private UserProfile profile = null;
    private String title;
    /**
     * Each rendered product card body is appended here; the list is cleared in onDestroy.
     */
    private List<String> tempList = new ArrayList<>();
    /**
     * Working copy of the article HTML. It starts as the raw content, and each goods response
     * replaces its own {{id}} placeholder here, so later reloads keep the cards already filled in.
     */
    private String html_content = "";

    /**
     * Like count from the "praise" extra; the detail response overrides it only when it is empty
     * or "0".
     */
    String praiseNumber;

    /**
     * 1 when the current user has liked the article, 0 otherwise. It picks the like icon colour
     * and decides whether a tap sends type 3, which adds one to the count, or type 4, which
     * removes one.
     */
    private int inStart = 0;
    /**
     * Blocks a second like request while one is pending; it is set back to true when a type 3 or 4
     * response updates the count, or on a request error.
     */
    private boolean isCanClick = true;
    /**
     * Read once when the activity is constructed, then injected into every finished page as
     * window.token.
     */
    private String token = DataBaseUtil.getToken();

    /**
     * Running sum of scroll deltas, which equals the current scroll offset; it is compared against
     * 100pt to swap the toolbar title.
     */
    private int totalScrollY = 0;
    @Override
    public int setLayout() {
        return R.layout.community_home_detail_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Order matters here. The adapter and member type must exist before getArticleInfo's
        // responses fill the list and price the product cards, and the WebView must be configured
        // before content is loaded into it.
        setStatusBarHeight(mLayoutToolbar);
        mDetailTitle.setText("详情");
        mDetailTitle.setSelected(true);
        initRecyclerviewRd();
        initMemberType();
        initWebView();
        getArticleInfo();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: scrolling from 0 to 350 px adds 350. Once the sum reaches pt2px(100),
                // the toolbar shows the article title, or "详情" if no title has arrived yet;
                // scrolling back below the threshold restores "详情".
                totalScrollY += (scrollY - oldScrollY);
                if (totalScrollY >= AutoSizeUtils.pt2px(mContext,100)) {
                    mDetailTitle.setText(TextUtils.isEmpty(title)?"详情":""+title);
                } else {
                    mDetailTitle.setText("详情");
                }
            }
        });
    }

    private void initMemberType() {
        profile = DataBaseUtil.getUserInfo();
        // The profile returned by getUserInfo is used without a null check, so a stored user is
        // needed before this screen opens.
        member_type = profile.getType();
    }

    private void initRecyclerviewRd() {
        communityRdAdapter = new CommunityRdAdapter(new ArrayList<>());
        mDetailGdRmList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mDetailGdRmList.setAdapter(communityRdAdapter);
        // Tapping a recommended article passes its entity, including the link type and params set
        // in initRecommend, to CommunityNavigationUtil.
        communityRdAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommunityNavigationUtil.itemNavigation(mContext, (MultipleItemEntity) adapter.getItem(position));
        });
    }

    @OnClick(R2.id.detail_layout_toolbar_back)
    public void onIconBack() {
        onBackPressed();
    }

    @OnClick(R2.id.detail_gd_title_share)
    public void onShareDetail() {
        new CommunitySharePop(mContext, shareItem, null).showPopupWindow();
    }

    @OnClick(R2.id.detail_gd_rm_go_top)
    public void onTopGo() {
        scrollView.scrollTo(0,0);
    }

    private void getArticleInfo() {
        // Loads the article once. Everything else on the screen depends on this response,
        // including the goods requests and the share item.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/community/article/detail")
                .params("id", article_id)
                .raw()
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // An empty or missing data object leaves the layout's default texts in place
                    // and shareItem null.
                    if (EmptyUtils.isNotEmpty(data)) {
                        // 推荐数据
                        JSONArray recommend = data.getJSONArray("recommend");
                        title = data.getString("title");
                        String description = data.getString("description");
                        // 作者
                        String author = data.getString("author");
                        // 时间
                        String start_time = data.getString("published_at");
                        //主题
                        String words = data.getString("words");
                        //阅读数
                        String view_num = data.getString("view_num");
                        //点赞数
                        String praise_num = data.getString("praise_num");
                        // A non-zero count passed from the previous screen takes priority over the
                        // server count; "" or "0" falls back to praise_num.
                        if (TextUtils.isEmpty(praiseNumber) || "0".equals(praiseNumber)) {
                            praiseNumber = praise_num;
                        }
                        //是否点赞
                        inStart = data.getIntValue("is_start");
                        int isUpkeep = data.getIntValue("sub_type");
                        //内容
                        String content = data.getString("content");
                        String cover = data.getString("cover");
                        html_content = content;
                        initBaseInfo(title,author,start_time,words);
                        initRecommend(recommend);
                        // Must run after inStart is read above, since it chooses the like colour
                        // and the request type from it.
                        initToolsInfo(view_num,praiseNumber);
                        // Example: content "<p>x</p>{{5}}<p>y</p>{{8}}" gives ["5", "8"], which
                        // means two goods requests with only the second flagged as last.
                        List<String> purList = getPatternList(content,pattern_matchs);
                        // With no placeholders, the content goes into the asset article template
                        // at its {{detailtmp}} slot and is loaded once. Video tags lose their
                        // fixed width 300 and height 150 attributes.
                        if (purList == null || purList.size() == 0){
                            // 商品id为0 执行的数据
                            String assetsHtml = getAssetsHtml("SYWZGArticleDetailTemp.html",mContext);
                            String body = assetsHtml.replace("{{detailtmp}}",content);
                            body = body.replace("controls=\"controls\" width=\"300\" height=\"150\"","controls=\"controls\"");
                            mWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                        } else {
                            // 有商品数据
                            int size = purList.size();
                            for (int i = 0; i < size; i++) {
                                String s = purList.get(i);
                                if (i == size-1){
                                    // 最后一个商品
                                    getGoodsInfo(s,true);
                                }else {
                                    getGoodsInfo(s,false);
                                }
                            }
                        }

                        // Share data uses the article cover and description; sub_type is carried
                        // as the share status.
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.Share.SHARE_ID, article_id)
                                .setField(CommonOb.Share.SHARE_IMG, cover)
                                .setField(CommonOb.Share.SHARE_CONTENT, description)
                                .setField(CommonOb.Share.SHARE_TITLE, title)
                                .setField(CommonOb.Share.SHARE_STATUE, isUpkeep)
                                .build();
                        this.shareItem = entity;


                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Binds the view count, like count and like colour, and wires both like widgets to one
     * handler. The icon forwards to the count view's click, so the isCanClick guard covers both.
     */
    private void initToolsInfo(String view_num, String praise_num) {
        mDetailGdRmWatchNumber.setText(view_num);
        if(inStart == 1){
            mDetailGdRmLikeIcon.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
        }else {
            mDetailGdRmLikeIcon.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
        }
        mDetailGdRmLikeNumber.setText(praise_num);
        mDetailGdRmLikeNumber.setOnClickListener(v -> {
            if (isCanClick) {
                isCanClick = false;
                // A liked article (inStart 1) sends type 4, otherwise type 3; the count only
                // changes in actionClick after the server answers.
                actionClick(inStart == 0 ? 3 : 4,article_id);
            }
        });
        mDetailGdRmLikeIcon.setOnClickListener(v -> {
            mDetailGdRmLikeNumber.performClick();
        });
    }

    /**
     * Fetches one product. When the response id matches, it fills the $-placeholders of
     * SYWZGArticleGoodsTemp.html, wraps the card in the article template, puts it in place of
     * {{id}} in html_content and reloads the whole page. Responses can arrive in any order; each
     * reload shows the cards resolved so far and leaves the others as raw placeholders.
     */
    private void getGoodsInfo(String id, boolean is_last) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/goods/detail")
                .params("id", id)
                .params("api_version","3.1")
                .success(s1 -> {
                    // Product fields sit two levels down, under data.data.
                    JSONObject goodsInfo = JSON.parseObject(s1).getJSONObject("data").getJSONObject("data");
                    String goods_id = goodsInfo.getString("id");
                    String title = goodsInfo.getString("title");
                    String thumb = goodsInfo.getString("thumb");
                    String subtitle = goodsInfo.getString("subtitle");
                    double market_price = goodsInfo.getDoubleValue("market_price");
                    double shop_price = goodsInfo.getDoubleValue("shop_price");
                    double store_price = goodsInfo.getDoubleValue("store_price");
                    // A response for a different id is ignored, so that placeholder stays in
                    // html_content.
                    if (goods_id.equals(id)){
                        String tmps = getAssetsHtml("SYWZGArticleGoodsTemp.html", mContext);
                        String assetsHtml = getAssetsHtml("SYWZGArticleDetailTemp.html", mContext);
                        tmps = tmps.replace("$goods_id",goods_id);
                        tmps = tmps.replace("$title",title);
                        tmps = tmps.replace("$thumb",thumb);
                        // An empty subtitle hides the subtitle block by setting $show_subtitle to
                        // none.
                        if(EmptyUtils.isEmpty(subtitle)){
                            tmps = tmps.replace("$show_subtitle","none");
                        }else {
                            tmps = tmps.replace("$subtitle",subtitle);
                            tmps = tmps.replace("$show_subtitle","block");
                        }
                        // When member_type is above 1, the card shows shop_price labelled 团购价 next
                        // to store_price as the main price, with a 分享 button and $ok set to 0.
                        // Other users see market_price labelled 原价 next to shop_price, with a 抢购
                        // button and $ok set to 1.
                        if (member_type>1){
                            String old_price = String.valueOf(shop_price);
                            String store = String.valueOf(store_price);
                            tmps = tmps.replace("$role_price_last","团购价"+old_price);
                            // The main price is split at the decimal point into whole and
                            // fractional parts. For example, 39.9 gives "39" and "9", and 40.0
                            // gives "40" and "0"; the fractional part is shown by setting
                            // $show_role_price_right to block.
                            if (store.contains(".")){
                                String[] split = store.split("\\.");
                                String left = split[0];
                                String right = split[1];
                                tmps = tmps.replace("$role_price_left",left);
                                tmps = tmps.replace("$role_price_right",right);
                                tmps = tmps.replace("$show_role_price_right","block");
                            }else {
                                tmps = tmps.replace("$role_price_left",store);
                                tmps = tmps.replace("$show_role_price_right","none");
                            }
                            tmps = tmps.replace("$btnText","分享");
                            tmps = tmps.replace("$ok","0");
                        }else {
                            String old_price = String.valueOf(market_price);
                            String newprice = String.valueOf(shop_price);
                            tmps = tmps.replace("$role_price_last","原价"+old_price);
                            if (newprice.contains(".")){
                                String[] split = newprice.split("\\.");
                                String left = split[0];
                                String right = split[1];
                                tmps = tmps.replace("$role_price_left",left);
                                tmps = tmps.replace("$role_price_right",right);
                                tmps = tmps.replace("$show_role_price_right","block");
                            }else {
                                tmps = tmps.replace("$role_price_left",newprice);
                                tmps = tmps.replace("$show_role_price_right","none");
                            }
                            tmps = tmps.replace("$btnText","抢购");
                            tmps = tmps.replace("$ok","1");
                        }
                        // Each card is wrapped in its own copy of the article template, so
                        // html_content ends up with one template per product inside the article
                        // markup.
                        String body = assetsHtml.replace("{{detailtmp}}",tmps);
                        tempList.add(body);
                        StringBuffer stringBuffer = new StringBuffer();
                        // Builds the literal "{{id}}" to replace; every occurrence of that
                        // placeholder gets the same card.
                        stringBuffer.append("{{").append(id).append("}}");
                        html_content = html_content.replace(stringBuffer.toString(),body);
                        // Here the page shell is the fixed head from getHtmlData, not the asset
                        // article template used on the no-product path.
                        String htmlData = getHtmlData(html_content);
                        mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    }

                })
                .error(new GlobleError() {
                    @Override
                    public void onError(JSONObject json) {
                        super.onError(json);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }
    /**
     * Wraps a body fragment in a minimal page whose viewport matches the device width without user
     * zoom and whose images shrink to fit that width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }
    /**
     * Collects the placeholder ids in the order they appear in content, with the braces removed.
     */
    private List<String> getPatternList(String content,String pattern_matchs) {
        List<String> strings = new ArrayList<>();
        Pattern p = Pattern.compile(pattern_matchs);
        Matcher m = p.matcher(content);
        while(m.find()) {
            if (!strings.contains(m.group())) {
                strings.add(m.group().replace("{{","").replace("}}",""));
            }
        }
        return strings;
    }

    /**
     * Only non-empty values overwrite the layout's texts; the theme row is hidden completely when
     * words is empty.
     */
    private void initBaseInfo(String title, String author, String start_time, String words) {
        if(EmptyUtils.isNotEmpty(title)){
            mDetailGdTitle.setText(title);
        }
        if (EmptyUtils.isNotEmpty(author)){
            mDetailGdName.setText("作者: "+author);
        }
        if (EmptyUtils.isNotEmpty(start_time)){
            mDetailGdTime.setText(start_time);
        }
        if (EmptyUtils.isNotEmpty(words)){
            mDetailGdTheme.setText("主题词: "+words);
            mDetailGdTheme.setVisibility(View.VISIBLE);
        }else {
            mDetailGdTheme.setVisibility(View.GONE);
        }
    }

    private void initWebView() {

        // All later settings and clients are applied to the view that WebViewInitializer returns,
        // which replaces the field.
        mWebView = new WebViewInitializer().createWebView(this,this.mWebView);
        final WebSettings webSettings = mWebView.getSettings();
        //支持javascript脚本语言
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Mixed-content mode exists from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the native WebBean through the global name jssdk.
        WebBean webcallback = new WebBean(mWebView,this);
        mWebView.addJavascriptInterface(webcallback, "jssdk");
        mWebView.setWebViewClient(new TRSWebViewClient()); //设置Web视图客户类
        mWebView.setWebChromeClient(new TRSWebChromeClient());


        //监听下载的链接
        try {
            // Any download the page starts first goes through the permission dispatcher's check
            // before downVideo1 handles it.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    CommunityDetailActivityPermissionsDispatcher.downVideo1WithPermissionCheck(CommunityDetailActivity.this,url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the permission dispatcher once the download is allowed.
     */
    void downVideo1(String url){
        downFailAgain(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the dispatcher continue or drop the pending download.
        CommunityDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    //展示授权申请界面
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }


    //用户拒绝授权回调
    void onSavePerinissionDenied() {
        showMessage("不允许保存进行分享");
    }

    //用户选择不再询问回调
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }


    /**
     * A URL already present in videoDownBeal is treated as in progress and is not started again;
     * otherwise VideoDownloadHelper downloads it and saves it to the album.
     */
    private void downFailAgain(String url) {
        if (videoDownBeal.containsKey(url)) {
            showMessage("下载中");
            return;
        }
        VideoDownloadHelper videoDownloadHelper = new VideoDownloadHelper();
        videoDownloadHelper.downloadAndSaveToAlbum(this, url);
    }

    HashMap<String,Boolean> videoDownBeal = new HashMap<>();

    /**
     * Places fullscreen video views in mLayout over the page and removes them when the page leaves
     * fullscreen.
     */
    public class TRSWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            try {
                // A second fullscreen request while one is showing is refused at once by reporting
                // it as hidden, so only one custom view is attached at a time.
                if (mCustomView != null && mCustomView instanceof View) {
                    callback.onCustomViewHidden();

                    return;
                }
                mCustomView = view;
                view.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
                mCustomView.setBackgroundColor(Color.parseColor("#000000"));
                // Orientation is unlocked while the video is fullscreen; onHideCustomView locks it
                // back to portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (Exception e) {
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            try {
                // Nothing to remove when no custom view is showing.
                if (mCustomView == null) {
                    return;
                }

                mCustomView.setVisibility(View.GONE);
                mCustomView.setBackground(null);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.VISIBLE);

                try {
                    // Tells WebView the custom view is gone; a failure here is swallowed, so the
                    // switch back to portrait still runs.
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } catch (Exception e) {

                e.printStackTrace();
            }

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the status bar and portrait shows it again, matching the orientation
        // changes TRSWebChromeClient makes around fullscreen video.
        switch (newConfig.orientation) {
            // 横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            // 竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Routes link taps and manages the loading indicator around each page load.
     */
    private class TRSWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Quick-app links are swallowed, because returning true stops the WebView from loading
            // them.
            if (QuickAppUtils.isContainsQuickAppLink(url)) {
                return true;
            }
            // Network links stay in this WebView. Other schemes open an external activity only
            // when one can handle the intent; otherwise the tap is dropped.
            if (URLUtil.isNetworkUrl(url)) { //网络链接
                view.loadUrl(url);
            } else { //非网络链接
                //解析非网络协议
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PackageManager packageManager = getPackageManager();
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                if (resolveInfos.size() > 0) {
                    startActivity(intent);
                }
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets WebView load every resource itself.
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return null;
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loader shown here is stopped when the page finishes or on any load, HTTP or SSL
            // error.
            LatteLoader.newInstace().showLoadingWebview(mContext);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // After each load, the raw resource inithtml runs as script, and then window.token
                // and window.STATUSBAR_HEIGHT are set for page code. A read failure skips all
                // three injections, but the loader is still stopped.
                String s = LjtFileUtil.readStreamString(LjtFileUtil.getStream(CommunityDetailActivity.this, "raw://" + "inithtml"), "UTF-8");
                if (mWebView != null) {
                    mWebView.evaluateJavascript(s, null);
                    mWebView.evaluateJavascript("window.token='" + token + "'", null);
                    mWebView.evaluateJavascript("window.STATUSBAR_HEIGHT='" + getStatusBarHeightWithWebview() + "'", null);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            LatteLoader.newInstace().stopLoading();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LatteLoader.newInstace().stopLoading();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LatteLoader.newInstace().stopLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors cancel the load instead of proceeding.
            handler.cancel();
            LatteLoader.newInstace().stopLoading();
        }
    }
    /**
     * Maps each recommended article to a list entity; a null or empty array hides the section
     * title and clears the list.
     */
    private void initRecommend(JSONArray recommend) {
        int recommendSize = recommend == null ? 0 : recommend.size();
        List<MultipleItemEntity> list = new ArrayList<>();
        for (int i = 0; i < recommendSize; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            JSONObject jsonObject = recommend.getJSONObject(i);
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("cover"));
            entity.setField(CommonOb.MultipleFields.TITLE, jsonObject.getString("title"));
            entity.setField(CommonOb.MultipleFields.ID, jsonObject.getString("id"));
            entity.setField(CommonOb.MultipleFields.GOODS_ID, jsonObject.getString("category_id"));
            entity.setField(CommonOb.MultipleFields.TIME,jsonObject.getString("published_at"));
            entity.setField(CommonOb.ExtendFields.EXTEND_1,jsonObject.getString("view_num"));
            entity.setField(CommonOb.ExtendFields.EXTEND_2,jsonObject.getString("praise_num"));
            entity.setField(CommonOb.ExtendFields.EXTEND_3,jsonObject.getString("share_num"));
            // sub_type, width, height and content_type are read with getIntValue, so missing keys
            // become 0.
            entity.setField(CommonOb.ExtendFields.EXTEND_5,jsonObject.getIntValue("sub_type"));

            entity.setField(CommonOb.MultipleFields.LEFT,jsonObject.getIntValue("width"));
            entity.setField(CommonOb.MultipleFields.RIGHT,jsonObject.getIntValue("height"));

            entity.setField(CommonOb.MultipleFields.NAME,jsonObject.getString("category_name"));

            entity.setField(CommonOb.CommonFields.TYPE,jsonObject.getIntValue("content_type"))
                    .setField(CommonOb.CommonFields.LINKTYPE,jsonObject.getString("link_type"))
                    .setField(CommonOb.CommonFields.TEXT,jsonObject.getString("link_desc"))
                    .setField(CommonOb.CommonFields.LINKPARAMS,jsonObject.getString("link_params"));
            list.add(entity);
        }
        if (list.size()==0){
            mDetailGdRmTitle.setVisibility(View.GONE);
        }else {
            mDetailGdRmTitle.setVisibility(View.VISIBLE);
        }
        communityRdAdapter.setNewData(list);
    }

    /**
     * Reads an asset as one string with line breaks dropped, because readLine strips them. A
     * missing asset or a read failure returns only what was read before the error.
     */
    public String getAssetsHtml(String name, Context context) {
        StringBuilder body = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(name)));
            String line;
            while ((line = bf.readLine()) != null) {
                body.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * Sends a like (type 3) or unlike (type 4) for the article; the same type decides which way
     * the shown count moves.
     */
    private void actionClick(final int type, final String gcId) {
        RestClient.builder()
                .url("v1/community/article/art-operate")
                .params("sub_type",type)
                .params("id",gcId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        if (type == 3 || type == 4){
                            // 增加减少点赞
                            String s = mDetailGdRmLikeNumber.getText().toString();
                            // Example: a count of "12" with type 4 gives "11", and with type 3
                            // gives "13". A non-numeric count leaves the text unchanged, but
                            // inStart and the icon colour still flip.
                            if (TextUtils.isEmpty(s)){
                                return;
                            }
                            int keyword = 0;
                            try {
                                keyword = Integer.valueOf(s);
                                if (type == 4){
                                    // 减少
                                    keyword--;
                                }else {
                                    keyword++;
                                }
                                mDetailGdRmLikeNumber.setText(String.valueOf(keyword));

                            }catch (Exception e){}
                            inStart = (type==4?0:1);
                            if (inStart==0){
                                mDetailGdRmLikeIcon.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
                            }else {
                                mDetailGdRmLikeIcon.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
                            }
                            isCanClick = true;

                            // Other screens receive the article id, "true" or "false" for liked,
                            // and the shown count, under the key community_praise_number.
                            EventBus.getDefault().post(new MessageEvent<>("community_praise_number",new String[]{gcId,(inStart == 0?"false":"true"), mDetailGdRmLikeNumber.getText().toString()}));
                        }
                    }
                })
                .error(new GlobleError(){
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Re-enables the like control so the user can try again after a failed
                        // request.
                        isCanClick = true;
                    }
                })
                .build()
                .get();
    }
    /**
     * Empties the WebView, detaches it from its parent and destroys it. mWebView is set to null,
     * so a late onPageFinished skips its script injection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tempList.clear();
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }
}
