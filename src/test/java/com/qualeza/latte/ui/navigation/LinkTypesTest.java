/*
 * Checks that every link type the server can send reaches its target: RpNavigationUtil.redirectTo
 * gets entities carrying the link type and params, and NavigationUtil.redirt gets notice entities
 * carrying the tag and id. A screen is confirmed when a started intent's class name ends with the
 * expected suffix, a tab when the main pager's current item matches, and the rest by the latest
 * toast, the service pop-up found by its text, or a recorded WeChat launch. start stores the main
 * activity in a field the tests share and drains the launch's own intents first. tearDown removes
 * leftover windows and resets Walk.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ui.base.WebPagesTest;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * The server's link types: each type RpNavigationUtil.redirectTo reads off a home module, and each
 * one NavigationUtil.redirt reads off the shop's notice, reaches its screen, tab or pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkTypesTest {

    /**
     * The service pop-up is found by this full text, which both tests wait for after their
     * customer-service link.
     */
    private static final String KEFU = "立即咨询 我们将全心全意为您提供满意周到的咨询服务，即将跳转微信为您服务";

    /**
     * Set by start, and used by every redirect in the test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Reset first, so a previous test's edits to backend data cannot change where a link
        // leads.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        // Pop-ups these links open would otherwise stay on screen and lay themselves out in the
        // next test.
        AppHarness.closeWindows();
        Walk.reset();
    }

    @Test
    public void eachHomeModuleLinkTypeOpensItsScreen() throws Exception {
        // WeChat is installed before the app starts, so the liveplay row near the end can record
        // its launch in this list.
        List<String[]> launches = WebPagesTest.weChatOnThePhone();
        start();
        // Each row is link type, params and the class-name suffix expected to start. The leading
        // dot makes the suffix match a whole simple name, so ".FtDelegate" matches "x.FtDelegate"
        // but not "x.XFtDelegate".
        String[][] screens = {
                {"detail", "1001", ".GoodDetailDelegate"},
                {"customize", "3", ".SortConfigDelegate"},
                {"coupon", null, ".IndexFavourableConditionDelege"},
                {"collect", null, ".MineCollectInfoActivity"},
                {"order", null, ".OrderMineHomeDelegate"},
                {"otherLink", "h5/index.html#/x", ".MemberGuideWebViewActivity"},
                {"luckdraw", "5", ".MemberGuideWebViewActivity"},
                {"questionnaire", "6", ".MemberGuideWebViewActivity"},
                {"sign", null, ".MemberGuideWebViewActivity"},
                {"shopCart", null, ".ShopCartActivity"},
                {"myCoupon", null, ".MineFavourableConditionDelege"},
                {"balance", null, ".MineNewRechargeDelegate"},
                {"weiwei_home", null, ".WHomePageActivity"},
                {"goodsRank", null, ".PopRankGoodsDelegate"},
                {"storeAct", null, ".RecallDelegate"},
                {"goldAct", "1", ".JBAcDelegate"},
                {"weidou", null, ".DouMainDelegate"},
                {"goodsSaleRank", "2", ".MemberGuideWebViewActivity"},
                {"vip_kefu", null, ".ExClusiveCustomerServiceActivity"},
                {"traceSource", null, ".MemberGuideWebViewActivity"},
                {"repurchase", null, ".FtDelegate"},
                {"shareGift", "7", ".MemberGuideWebViewActivity"},
                {"shareCoupon", "8", ".XCouponDelegate"},
                {"liveplayChannel", null, ".MemberGuideWebViewActivity"},
                {"video", null, ".VideoActivity"},
        };
        // opens drains every pending start while it looks, so an earlier row's intent can never
        // satisfy a later row's check.
        for (String[] link : screens) {
            RpNavigationUtil.redirectTo(main, link(link[0], link[1]));
            opens(link[0], link[2]);
        }
        // tabs: the home tab, the mine tab, and material's tab for a member above type 1
        Object[][] tabs = {{"index", MainActivity.INDEX_INDEX}, {"home", IndexType.INDEX_MINE_WITH_SHOP},
                {"materialList", IndexType.INDEX_SORT}};
        // Tab links start no activity, so each is checked by polling the main pager's current item
        // against the expected index.
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        for (Object[] tab : tabs) {
            RpNavigationUtil.redirectTo(main, link((String) tab[0], "1"));
            Walk.settle(tab[0] + "'s tab", 10, () -> pager.getCurrentItem() == (int) tab[1]);
        }
        // a shop owner (type 3) asking to become one is told so
        RpNavigationUtil.redirectTo(main, link("memberUp", null));
        // memberUp starts no screen for this member; the toast is the whole result.
        assertEquals("您已是店主了，无需再次申请", ShadowToast.getTextOfLatestToast());
        RpNavigationUtil.redirectTo(main, link("service", null));
        Walk.settle("the service pop-up", 10, () -> OrderFlow.popUp(KEFU) != null);
        RpNavigationUtil.redirectTo(main, link("liveplay", "88"));
        // liveplay with room 88 is done once the provider has recorded exactly one launch.
        waitUntil("the live mini-program", 10, () -> launches.size() == 1);

        // signed out, a link that needs a member goes to sign-in instead
        AccountManager.setSignState(false);
        RpNavigationUtil.redirectTo(main, link("coupon", null));
        opens("coupon signed out", ".SignInActivity1");
    }

    @Test
    public void eachShopNoticeLinkTypeOpensItsScreen() {
        start();
        // The two webview rows share a type and differ only in path, and they must reach different
        // screens. The last row's type is a path, which the comment says is taken as a route.
        String[][] screens = {
                {"balance", null, ".MineNewRechargeDelegate"},
                {"weiwei_home", null, ".WHomePageActivity"},
                {"richText", null, ".MemberGuideActivity"},
                {"webview", "h5/index.html#/x", ".MemberGuideWebViewActivity"},
                {"webview", "h5/index.html#/freeOrder/goodsList", ".OperateLuckDrawDelegate"},
                {"coupon", null, ".IndexFavourableConditionDelege"},
                {"detail", "1001", ".GoodDetailDelegate"},
                {"order", null, ".OrderMineHomeDelegate"},
                // any other type is taken as a route path
                {"/mine/collect", null, ".MineCollectInfoActivity"},
        };
        for (String[] link : screens) {
            NavigationUtil.redirt(main, notice(link[0], link[1]));
            // The key is part of the label, so a timeout tells the two webview rows apart.
            opens(link[0] + " " + link[1], link[2]);
        }
        NavigationUtil.redirt(main, notice("im", null));
        Walk.settle("the service pop-up", 10, () -> OrderFlow.popUp(KEFU) != null);
    }

    private void start() {
        main = Walk.main("standin-token-1");
        AppHarness.quiet();
        // Intents the start itself produced are drained here, so none of them can match a suffix
        // in the first row's check.
        while (nextStarted() != null) {
            // the start's own screens
        }
    }

    private static MultipleItemEntity link(String type, String params) {
        // TEXT gives every link a title. Params may be null for types that take none.
        return MultipleItemEntity.builder()
                .setField(CommonOb.CommonFields.LINKTYPE, type)
                .setField(CommonOb.CommonFields.LINKPARAMS, params)
                .setField(CommonOb.CommonFields.TEXT, "标题")
                .build();
    }

    private static MultipleItemEntity notice(String type, String key) {
        // A notice carries its type in TAG and its parameter in ID; NAME gives it a title.
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TAG, type)
                .setField(CommonOb.MultipleFields.NAME, "公告")
                .setField(CommonOb.MultipleFields.ID, key)
                .build();
    }

    private static void opens(String what, String screen) {
        // Each poll consumes every pending start. Starts without a component are skipped. If
        // nothing matches, the test fails after up to twice 10 seconds.
        waitUntil(what + " to open " + screen, 10, () -> {
            Intent started;
            while ((started = nextStarted()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().endsWith(screen)) {
                    return true;
                }
            }
            return false;
        });
    }
}
