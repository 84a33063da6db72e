/*
 * Robolectric tests that walk the app from its launcher into its web screens and check what
 * reaches the WebView's shadow, the "jssdk" bridge object and the backend's recorded data. Each
 * test starts from a reset backend state and ends by waiting until the app has no network call
 * open and an idle main looper, so late answers don't reach the next test. The helpers start, tab,
 * serviceGrid and cell lead the UI to the H5 page, and webView picks the WebView out of its
 * holder. weChatOnThePhone installs a WeChat package and a provider that records mini-program
 * launches, and LinkTypesTest reuses it. progress reads browsing task 31's counters straight from
 * backend data, under the same lock the test uses when it edits that data.
 */
package com.qualeza.latte.ui.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.main.delegate.MemberGuideActivity;
import com.qualeza.latte.ec.main.delegate.SearchDelegate;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.WebBean;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import mall.weizhegou.shop.wwhome.util.WwNavigationUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static com.qualeza.latte.ec.video.VideoTest.settle;
import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web pages — an H5 page from the Mine grid with its JS bridge, a browsing task, the beginner guide — and a live stream in WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        // Tests edit backend data in place (notice type, guide html, home pages, task progress),
        // so each test must start from the reset state rather than from what the previous test
        // left.
        backend().state().reset();
    }

    @After
    public void quietApp() {
        // quiet only returns after five polls in a row find no OkHttp call running or queued and
        // an idle main looper, and it fails with the open call paths otherwise.
        AppHarness.quiet();
    }

    @Test
    public void aMineGridEntryOpensItsH5PageAndThePageTalksToTheAppThroughTheBridge() {
        // start marks consent as given, stores the signed-in member with this token, launches the
        // splash screen and returns the MainActivity it leads to once its tab bar shows.
        MainActivity main = start("standin-token-1");
        tab(main, "我的");
        // serviceGrid is evaluated again on every poll because it returns null until the Mine
        // list's adapter holds the row of type 996 and that row has been laid out.
        waitUntil("the service grid", 30, () -> serviceGrid(main) != null && texts(serviceGrid(main)).contains("吐槽"));
        cell(serviceGrid(main), "吐槽").performClick();

        // follow drains started intents until one names this class and builds the activity with
        // that intent, so the page receives the URL and extras the app put in it.
        MemberGuideWebViewActivity page = follow(MemberGuideWebViewActivity.class, 30);
        WebView web = webView(page.findViewById(R.id.webView));
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // the H5 host from init-system, the page, and the member's token for the page's own calls
        String h5 = backend().state().data().getJSONObject("system").getString("h5_domain_name");
        assertTrue(url, url.startsWith(h5) && url.contains("h5/index.html#/feedbackIndex?systemType=android&from=app&token=standin-token-1"));

        // the page's script calls the app through the "jssdk" bridge
        WebBean bridge = (WebBean) shadow.getJavascriptInterface("jssdk");
        bridge.hiddenNavBarFunc("");
        // The toolbar is hidden on the main looper after the bridge call returns, so the check has
        // to poll rather than assert at once.
        waitUntil("the page's bar to hide", 30, () -> page.findViewById(R.id.toolbar).getVisibility() == View.GONE);
        bridge.loadSearchPageFunc("");
        // follow throws a timeout AssertionError if no SearchDelegate start is seen, so this line
        // is the assertion that the search bridge call opens search.
        follow(SearchDelegate.class, 30);
    }

    @Test
    public void anAlipayPaymentThatCannotReachTheServerIsReportedToThePageAsFailed() {
        MainActivity main = start("standin-token-1");
        tab(main, "我的");
        waitUntil("the service grid", 30, () -> serviceGrid(main) != null && texts(serviceGrid(main)).contains("吐槽"));
        cell(serviceGrid(main), "吐槽").performClick();
        MemberGuideWebViewActivity page = follow(MemberGuideWebViewActivity.class, 30);
        ShadowWebView shadow = shadowOf(webView(page.findViewById(R.id.webView)));
        WebBean bridge = (WebBean) shadow.getJavascriptInterface("jssdk");

        // the page pays with Alipay, and Alipay answers with its network error (6002)
        try {
            // The PayTask result is global, so the finally block clears it to null; otherwise
            // every later payment in the same JVM would get the 6002 answer.
            PayTask.setTestResult(Map.of("resultStatus", "6002"));
            bridge.loadPayFunc("{\"isWxPay\":2,\"payload\":{\"data\":{\"requestUrl\":\"x\"}}}");
            // The app reports the outcome by evaluating JavaScript on the page, so the wait ends
            // once the last evaluated script mentions payresult.
            waitUntil("the page told the result", 30, () -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("payresult"));
        } finally {
            PayTask.setTestResult(null);
        }
        // 2 = failed, as the page is told when Alipay refuses; 0 would tell it the order is paid
        assertEquals("javascript:payresult(2)", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void theShopNoticeOfTypeRichTextOpensTheBeginnerGuideFromTheStandIn() {
        JSONObject notice;
        // The edits are made under the backend state's lock, which progress also takes, so that a
        // request served while they run never sees a half-changed notice.
        synchronized (backend().state()) {
            // The notice belongs to the member with this token. Setting its type to richText sends
            // a tap on it to the guide screen, which shows the html set just below.
            notice = backend().state().member("standin-token-1").getJSONObject("store").getJSONObject("notice");
            notice.put("type", "richText");
            backend().state().data().getJSONObject("guide").put("html", "<p>第一步：逛首页</p>");
        }
        MainActivity main = start("standin-token-1");
        tab(main, "店铺");
        // layoutNotice is null until the shop tab has inflated its view, so the condition checks
        // for null before it reads the view's visibility.
        waitUntil("the notice", 30, () -> main.findViewById(R.id.layoutNotice) != null
                && main.findViewById(R.id.layoutNotice).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.layoutNotice).performClick();

        MemberGuideActivity guide = follow(MemberGuideActivity.class, 30);
        assertTrue(texts(guide).contains("新手导航"));
        WebView web = webView(guide.findViewById(R.id.mWebView));
        // The guide screen loads its html with loadDataWithBaseURL instead of a URL. The wait
        // therefore reads the last such call's data and polls until the backend's guide html has
        // arrived in it.
        waitUntil("the guide's page", 30, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>第一步：逛首页</p>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void aBrowsingTaskCountsEachTimedPageAndIsClaimedUpToItsMax() {
        MainActivity main = start("standin-token-1");
        // the garden's task list hands its task to the web page this way (WwNavigationUtil)
        MultipleItemEntity task = MultipleItemEntity.builder().build();
        task.setField(CommonOb.ExtendFields.EXTEND_1, "webview");
        task.setField(CommonOb.ExtendFields.EXTEND_2, "h5/index.html#/venue");
        task.setField(CommonOb.CommonFields.ID, "31");
        task.setField(CommonOb.MultipleFields.STATUS, 3);
        task.setField(CommonOb.GoodFields.TIME, 2);
        task.setField(CommonOb.ShopCartItemFields.SINGLE_MIN, "0");
        task.setField(CommonOb.ShopCartItemFields.SINGLE_MAX, "2");
        // redirtConfig starts the web page activity for this task, and follow picks that start up
        // on the next line.
        WwNavigationUtil.redirtConfig(main, task);

        MemberGuideWebViewActivity page = follow(MemberGuideWebViewActivity.class, 30);
        View ok = page.findViewById(R.id.we_time_ok);
        // two seconds browsed count one page; claiming it starts the second round
        settle("the first round", 30, () -> ok.getVisibility() == View.VISIBLE && progress("done") == 1);
        // The app goes quiet before each tap, so the click meets a screen that no pending answer
        // will redraw afterwards.
        AppHarness.quiet();
        ok.performClick();
        // received rising to 1 and the button hiding together show the claim was accepted and the
        // second timed round has begun.
        settle("the second round", 30, () -> progress("received") == 1 && ok.getVisibility() == View.GONE);
        settle("the second page", 30, () -> ok.getVisibility() == View.VISIBLE && progress("done") == 2);
        AppHarness.quiet();
        ok.performClick();
        settle("the claim", 30, () -> progress("received") == 2 && ok.getVisibility() == View.GONE);
        // With both rounds claimed, the tip reads received over max, (2/2), followed by the done
        // text.
        assertEquals("(2/2)任务完成", ((TextView) page.findViewById(R.id.we_time_tip)).getText().toString());

        // a task done starts no timer when opened again
        task.setField(CommonOb.ShopCartItemFields.SINGLE_MIN, "2");
        page.finish();
        WwNavigationUtil.redirtConfig(main, task);
        MemberGuideWebViewActivity again = follow(MemberGuideWebViewActivity.class, 30);
        // A finished task shows a tick in the description and keeps the claim button hidden, which
        // shows that no timer round was started.
        assertEquals("√", ((TextView) again.findViewById(R.id.wei_time_desc)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.we_time_ok).getVisibility());
    }

    @Test
    public void theWebPagesToolsPopUpOpensSearch() {
        MainActivity main = start("standin-token-1");
        tab(main, "我的");
        waitUntil("the service grid", 30, () -> serviceGrid(main) != null && texts(serviceGrid(main)).contains("吐槽"));
        cell(serviceGrid(main), "吐槽").performClick();
        MemberGuideWebViewActivity page = follow(MemberGuideWebViewActivity.class, 30);
        AppHarness.quiet();
        // iconRight is the page's tools button; the pop-up it opens shows asynchronously, so the
        // next step polls for it.
        page.findViewById(R.id.iconRight).performClick();
        // A one-element array lets the polling lambda keep the pop-up it found, so the search
        // entry can be clicked after the wait ends.
        View[] tools = new View[1];
        settle("the tools pop-up", 10, () -> (tools[0] = Walk.latestPopup()) != null && tools[0].findViewById(R.id.layoutSearch) != null);
        tools[0].findViewById(R.id.layoutSearch).performClick();
        follow(SearchDelegate.class, 30);
    }

    @Test
    public void aHomeLiveIconOpensTheRoomInWeChatsLivePlayerMiniProgram() throws Exception {
        // the home's fifth icon links to live room 88; WeChat is on the phone (the test's stand-in below)
        Walk.change(() -> backend().state().data().getJSONArray("pages").getJSONObject(0).getJSONArray("items").getJSONObject(1)
                .getJSONObject("content").getJSONArray("imgs").getJSONObject(4).fluentPut("linkType", "liveplay").fluentPut("linkParams", "88"));
        // WeChat has to be installed before start, so that it is already present when the app
        // makes its launch call.
        List<String[]> launches = weChatOnThePhone();
        MainActivity main = start("standin-token-1");
        IndexDelegate3 home = Walk.tab(main, 0, IndexDelegate3.class);
        settle("the home icons", 30, () -> Walk.shows(home.getView(), "零食专场"));
        AppHarness.quiet();
        Walk.tap(home.getView(), "零食专场");
        // Each launch is one query on the provider, so a size of exactly 1 means the tap produced
        // one mini-program launch.
        waitUntil("the mini-program launch", 10, () -> launches.size() == 1);
        // the live player plug-in, with the room and the member's id
        assertEquals("plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=88&rid=10001", launches.get(0)[2]);
        // Index 1 of the recorded arguments is the mini-program field, in the order the provider
        // receives them.
        assertEquals("YOUR_MINI_PROGRAM_ID", launches.get(0)[1]);
    }

    // ------------------------------------------------------------ helpers

    /**
     * WeChat on the phone, as the served SDK looks for it: a package signed as the SDK checks, and its provider,
     * which keeps each mini-program launch the SDK hands it (app id, mini-program, path, type, ...).
     */
    public static List<String[]> weChatOnThePhone() throws Exception {
        // The SDK's private static WX_APP_SIGNATURE is read by reflection, so the installed
        // package is signed with exactly the value the SDK compares against.
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // The package goes into the shadow PackageManager, where the SDK's lookup for
        // com.tencent.mm will find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // launches is static and outlives a test, so it is cleared before the provider is
        // registered, and each test's count starts at 0.
        WeChatProvider.launches.clear();
        // The provider is registered under the authority the SDK sends its launch queries to.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        return WeChatProvider.launches;
    }

    /**
     * Every method except query is a no-op returning null or 0. query only records the launch
     * path's arguments and returns no cursor.
     */
    public static class WeChatProvider extends ContentProvider {
        /**
         * A CopyOnWriteArrayList lets the test poll the size and read entries while the provider
         * adds to it, without a ConcurrentModificationException.
         */
        static final List<String[]> launches = new CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the /launchWXMiniprogram path is kept, and its selection arguments are stored
            // as the array the SDK passed.
            if ("/launchWXMiniprogram".equals(uri.getPath())) {
                launches.add(args);
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The signed-in member's count on browsing task 31. */
    static int progress(String field) {
        // It returns 0 when no progress entry for task 31 exists yet, so a wait for 1 keeps
        // polling until the backend has written one.
        synchronized (backend().state()) {
            for (Object o : backend().state().data().getJSONObject("wei_tasks").getJSONArray("progress")) {
                if ("31".equals(((JSONObject) o).getString("task_id"))) {
                    return ((JSONObject) o).getIntValue(field);
                }
            }
            return 0;
        }
    }

    static MainActivity start(String token) {
        // Order matters: consent and sign-in are stored before launch, so the splash screen skips
        // the consent step and the first requests carry the token.
        agreed();
        signIn(token);
        launch();
        MainActivity main = follow(MainActivity.class, 30);
        // The wait ends once the Mine tab's label is visible, which shows that the main screen has
        // built its bottom bar.
        waitUntil("the tab bar", 30, () -> texts(main).contains("我的"));
        return main;
    }

    static void tab(MainActivity main, String name) {
        // The first bottom-bar child whose visible texts contain the name is clicked. If none has
        // it, the test fails with the tab's name.
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains(name)) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** The Mine tab's service grid (its row of type 996), scrolled into view. */
    static RecyclerView serviceGrid(MainActivity main) {
        // It returns null while the list or its adapter is missing, so callers can poll it inside
        // waitUntil.
        RecyclerView list = main.findViewById(R.id.person_list);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        PersonAllAdapter adapter = (PersonAllAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getItemType() == 996) {
                // The header count is added because adapter data excludes the header views, while
                // RecyclerView positions include them.
                int position = i + adapter.getHeaderLayoutCount();
                list.scrollToPosition(position);
                // scrollToPosition only asks for a layout. Measuring and laying the list out at
                // its current size right away binds the row, so findViewByPosition can return it
                // in the same call.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                View row = list.getLayoutManager().findViewByPosition(position);
                return row == null ? null : row.findViewById(R.id.recyclerService);
            }
        }
        return null;
    }

    static View cell(RecyclerView cells, String name) {
        // The match is on any visible text a cell contains; the failure message lists all the
        // grid's texts, to show what was there instead.
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (texts(cells.getChildAt(i)).contains(name)) {
                return cells.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name + " in " + texts(cells));
    }

    static WebView webView(FrameLayout holder) {
        // It returns the holder's first direct child that is a WebView and fails if the holder has
        // none.
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof WebView) {
                return (WebView) holder.getChildAt(i);
            }
        }
        throw new AssertionError("no web view");
    }
}
