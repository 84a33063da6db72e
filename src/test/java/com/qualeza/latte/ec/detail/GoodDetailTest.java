/*
 * Robolectric tests open a goods detail screen by tapping a card in the Home feed. They check
 * prices by member type, sign-in for guests, video playback, stat reporting, service pop-ups,
 * restock requests and the in-app service link, reading the in-memory backend for what the app
 * recorded. Each test resets the backend first and leaves the app quiet after. The static helpers
 * are shared with other tests: `openFromHome` signs in, launches, finds the card and follows to
 * the detail. `settle` wraps `waitUntil` so every check first advances the main looper by 100 ms,
 * and `row`, `player` and `shown` find views inside the detail's RecyclerView.
 */
package com.qualeza.latte.ec.detail;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.database.StatProfile;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.message.ServiceDelegate;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ec.sign.SignInActivity1;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail page (GoodDetailDelegate, /good/detail), reached from a home-feed card. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Test
    public void aHomeFeedCardOpensTheGoodsDetailWithTheOwnersPriceAndRecordsAFootprint() {
        GoodDetailDelegate detail = openFromHome("standin-token-1", 0);
        // The goods id comes from the detail's intent extra "id", 0 when absent.
        long id = detail.getIntent().getIntExtra("id", 0);
        // Looks up that goods in the backend data; `get()` throws if no goods has the id.
        JSONObject goods = backend().state().data().getJSONArray("goods").stream().map(o -> (JSONObject) o)
                .filter(g -> g.getLongValue("id") == id).findFirst().get();
        // Trailing zeros are stripped so a store_price such as "79.00" becomes "79" and matches
        // the shown "¥79".
        String store = new java.math.BigDecimal(goods.getString("store_price")).stripTrailingZeros().toPlainString();
        settle("the detail rows", 15, () -> texts(detail).contains("¥" + store));
        List<String> shown = texts(detail);
        // a shop owner (type 3) sees the owner price against the group price
        assertTrue(shown.toString(), shown.contains("店主价"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("团购 ¥")));
        // Reads the footprints under a lock on the state object, so the check does not run while
        // another holder of that lock changes the data.
        synchronized (backend().state()) {
            assertTrue(backend().state().data().getJSONArray("footprints").stream().map(o -> (JSONObject) o)
                    .anyMatch(f -> f.getLongValue("member_id") == 10001 && f.getLongValue("goods_id") == id));
        }
    }

    @Test
    public void guestsAndPlainMembersSeeTheGroupPriceNotTheOwnersPrice() {
        // goods 1001: group (shop) price 89, original 128, the owner (store) price 79 shows to type 3 only
        for (String token : new String[]{null, "standin-token-2"}) {  // a guest, a type-1 member
            GoodDetailDelegate detail = openFromHome(token, 1001);
            settle("the price", 15, () -> texts(detail).containsAll(java.util.Arrays.asList("团购价", "¥89", "原价 ¥128")));
            assertTrue(String.valueOf(token), !texts(detail).contains("店主价") && !texts(detail).contains("¥79"));
            // Finishing and settling the screen before the next pass keeps the second detail from
            // being confused with the first.
            detail.finish();
            AppHarness.quiet();
        }
    }

    @Test
    public void aGuestsFavouriteOrCartTapLeadsToSignIn() {
        GoodDetailDelegate detail = openFromHome((String) null, 1001);
        settle("the detail", 15, () -> texts(detail).contains("¥89"));
        // the SKU pop-up is built from the detail's answers: every one is in before the taps
        AppHarness.quiet();
        // Drains starts made so far, so `signInStarted` only sees what the taps open.
        while (AppHarness.nextStarted() != null) { }
        detail.findViewById(R.id.layoutCollect).performClick();
        settle("sign-in for the favourite", 10, GoodDetailTest::signInStarted);

        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View pop = GoodSkuTest.popUp();
        Walk.tap(pop, "15袋装");
        Walk.tap(pop, "加入购物车");
        settle("sign-in for the cart", 10, GoodDetailTest::signInStarted);
        synchronized (backend().state()) {
            // No collect row for 1001 may exist: the guest's tap recorded nothing.
            assertTrue(backend().state().data().getJSONArray("collects").stream()
                    .noneMatch(c -> ((JSONObject) c).getLongValue("goods_id") == 1001));
        }
    }

    @Test
    public void theBannersVideoAndTheDetailsVideoPlayThroughThePlayer() {
        // goods 1003: its video leads the banner, and a second video stands in its detail
        GoodDetailDelegate detail = openFromHome("standin-token-1", 1003);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        // Every source gets a 30000 ms duration and no preparation delay, so the shadow player can
        // prepare and play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        StandardGSYVideoPlayer banner = player(rows, R.id.videoplayer, 4);
        banner.getStartButton().performClick();
        settle("the banner's video playing", 15, () -> playing(banner, "https://static.shop.example/video/goods-1003.mp4"));

        StandardGSYVideoPlayer inline = player(rows, R.id.detailVideo, 2228);
        inline.getStartButton().performClick();
        // The second start must take the manager's listener and leave the banner out of the
        // playing state.
        settle("the detail's video playing", 15, () -> playing(inline, "https://static.shop.example/video/goods-1003-roast.mp4")
                && banner.getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
    }

    @Test
    public void aViewCountedWhileTheStatReportIsOnItsWayIsKeptForTheNextReport() {
        openFromHome("standin-token-1", 1001);  // the detail counts a view of goods 1001
        AppHarness.quiet();
        // A report starts, and a second view is counted before its answer is handled on the main
        // thread.
        StatDataUtil.postData(null);
        StatDataUtil.updateDetail(1001);  // a second view, before the report's answer reaches the main thread
        AppHarness.quiet();
        synchronized (backend().state()) {
            // The report sent holds detail_qty 1, the first view only.
            assertTrue(backend().state().data().getJSONArray("stat_reports").stream().map(r -> ((JSONObject) r).getJSONObject("row"))
                    .anyMatch(r -> r.getLongValue("goods_id") == 1001 && r.getIntValue("detail_qty") == 1));
        }
        List<StatProfile> left = StatDataUtil.getAllData();
        // The second view is still stored locally with detail_qty 1 for the next report; the
        // message shows the stored stats on failure.
        assertTrue(StatDataUtil.getStatString(), left.stream().anyMatch(p -> p.getGoods_id() == 1001 && p.getDetail_qty() == 1));
    }

    @Test
    public void theAfterSaleRowOpensTheServiceExplanation() {
        // the goods' own promises: its delivery shows in the SKU pop-up, its returns in the service explanation
        Walk.change(() -> backend().state().data().getJSONArray("goods").stream().map(o -> (JSONObject) o)
                .filter(g -> g.getLongValue("id") == 1001).forEach(g -> g.fluentPut("logistics_timeliness", "24小时内发货")
                        .put("aftersale_explain", "开封后不支持七天无理由退换")));
        GoodDetailDelegate detail = GoodSkuTest.open(1001);
        // the SKU pop-up is built from the detail's answers: every one is in before the tap
        AppHarness.quiet();
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        assertTrue(texts(GoodSkuTest.popUp()).contains("24小时内发货"));
        // The row of item type 3235 is tapped to open the service explanation.
        row(detail.findViewById(R.id.recyclerViewMain), 3235).performClick();
        View[] pop = new View[1];
        settle("the service pop-up", 10, () -> (pop[0] = Walk.latestPopup()) != null && texts(pop[0]).contains("服务说明")
                && texts(pop[0]).stream().anyMatch(t -> t.contains("开封后不支持七天无理由退换")));
    }

    @Test
    public void aSoldOutGoodsTakesARestockRequestAndOffersGoodsLikeIt() {
        // goods 1007 (category 4) sold out: 1008 of its category is in stock, 1011 sold out too
        Walk.change(() -> backend().state().data().getJSONArray("goods").stream().map(o -> (JSONObject) o)
                .filter(g -> g.getLongValue("id") == 1007).forEach(g -> g.getJSONArray("skus").forEach(k -> ((JSONObject) k).put("stock", 0))));
        GoodDetailDelegate detail = openFromHome("standin-token-1", 1007);
        settle("the restock button", 15, () -> texts(detail).contains("求补货"));
        detail.findViewById(R.id.layoutBuy).performClick();
        // Three things must hold together: the button shows 已请求补货, a pop-up offers 保温杯 500ml but
        // not 蓝牙耳机 Pro, and the backend kept a request from 10001 for 1007.
        settle("the request kept and goods like it offered", 15, () -> texts(detail).contains("已请求补货")
                && AppHarness.windows().stream().anyMatch(w -> w.getClass().getSimpleName().equals("PopupDecorViewProxy")
                        && texts(w).stream().anyMatch(t -> t.contains("保温杯 500ml")) && texts(w).stream().noneMatch(t -> t.contains("蓝牙耳机 Pro")))
                && restockRequested(10001, 1007));
    }

    @Test
    public void theServiceIconOpensTheInAppServiceAboutTheGoods() {
        GoodDetailDelegate detail = openFromHome("standin-token-1", 1001);
        settle("the detail", 15, () -> texts(detail).contains("立即购买"));
        AppHarness.quiet();
        // Drains earlier starts so only the tap's intents are searched.
        while (AppHarness.nextStarted() != null) { }
        detail.findViewById(R.id.iconServiceCl).performClick();
        android.content.Intent[] chat = new android.content.Intent[1];
        settle("the service page", 15, () -> {
            // Stops at the first intent for `ServiceDelegate` or when none are left; other intents
            // are consumed and dropped.
            for (android.content.Intent i; chat[0] == null && (i = AppHarness.nextStarted()) != null; ) {
                chat[0] = ServiceDelegate.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return chat[0] != null;
        });
        // about goods 1001, asked from a goods, its card with the owner's price
        JSONObject data = JSONObject.parseObject(chat[0].getStringExtra("data"));
        JSONObject goods = JSONObject.parseObject(chat[0].getStringExtra("goods"));
        // The chat must be about sn_code "1001" with type `MSG_IN_GOOD`, and the goods card must
        // carry the title and goods_free 79.
        assertTrue(data + " " + goods, "1001".equals(data.getString("sn_code")) && data.getIntValue("sn_type") == MsgCode.MSG_IN_GOOD
                && "每日坚果礼盒 30袋".equals(goods.getString("good_title")) && goods.getDoubleValue("goods_free") == 79);
    }

    // ------------------------------------------------------------ helpers

    static boolean restockRequested(long member, long goods) {
        synchronized (backend().state()) {
            // The array may not exist before any request, so null counts as not requested.
            return backend().state().data().getJSONArray("replenish_requests") != null
                    && backend().state().data().getJSONArray("replenish_requests").stream().map(o -> (JSONObject) o)
                    .anyMatch(r -> r.getLongValue("member_id") == member && r.getLongValue("goods_id") == goods);
        }
    }

    /** The detail's row of this item type, scrolled to and shown. */
    static View row(RecyclerView rows, int type) {
        // One-element array so the polling lambda can hand the view out.
        View[] found = new View[1];
        settle("the row " + type, 20, () -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            // Header views are skipped by starting at the header count; a null adapter makes the
            // loop not run, so the poll retries.
            for (int i = adapter == null ? 0 : adapter.getHeaderLayoutCount(); adapter != null && i < adapter.getItemCount() && found[0] == null; i++) {
                if (adapter.getItemViewType(i) != type) continue;
                // The holder may be null right after scrolling; `settle` idles the looper before
                // the next try, letting layout bind it.
                rows.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                // Only a holder whose view is shown counts.
                found[0] = holder != null && holder.itemView.isShown() ? holder.itemView : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The shown video player of this id in the detail's row of this item type. */
    static StandardGSYVideoPlayer player(RecyclerView rows, int id, int type) {
        View[] found = new View[1];
        // The row is found again on each try, since its holder may be rebound between polls.
        settle("the video player", 20, () -> (found[0] = shown(row(rows, type), id)) != null);
        return (StandardGSYVideoPlayer) found[0];
    }

    static View shown(View view, int id) {
        // Depth-first: a matching view that is not shown does not end the search, and its children
        // are searched next.
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    static boolean playing(StandardGSYVideoPlayer player, String url) {
        // Playing means three things: the manager's listener is this player, its state is playing,
        // and the shadow player's data source is this URL.
        return GSYVideoManager.instance().listener() == player && player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING
                && shadowOf(GSYVideoManager.instance().getPlayer()).getDataSource().equals(DataSource.toDataSource(url));
    }

    static boolean signInStarted() {
        // Intents are consumed while searching, so ones before a match are lost; false once none
        // are left.
        for (android.content.Intent i; (i = AppHarness.nextStarted()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SignInActivity1.class.getName())) return true;
        }
        return false;
    }

    /**
     * Signs in (or not), opens Home, taps the feed's card of this goods (0: the first goods card)
     * and follows to its detail.
     */
    static GoodDetailDelegate openFromHome(String token, long goodsId) {
        // Sign-in comes before `launch()` so the app starts with the member's session.
        agreed();
        if (token != null) {
            signIn(token);
        }
        launch();
        return openFromHome(follow(MainActivity.class, 15), goodsId);
    }

    /** From the started app: Home, the feed's card of this goods (0: the first goods card), its detail. */
    public static GoodDetailDelegate openFromHome(MainActivity main, long goodsId) {
        ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(0).performClick();
        IndexDelegate3 home = null;
        // The last `IndexDelegate3` among the fragments is used; with none, `home` stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate3) {
                home = (IndexDelegate3) f;
            }
        }
        RecyclerView feed = home.getView().findViewById(R.id.recyclerViewMain);
        // Waits for at least 10 feed items so the goods cards are loaded.
        settle("the home feed", 15, () -> feed.getAdapter() != null && ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size() >= 10);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.getAdapter();
        int goods = -1;
        // Adapter position is the data index plus the header count; view types 77701 to 77705 are
        // taken as goods cards, and goodsId 0 takes the first of them.
        for (int i = 0; i < adapter.getData().size() && goods < 0; i++) {
            int type = adapter.getItemViewType(i + adapter.getHeaderLayoutCount());
            Object id = ((com.qualeza.latte.ui.recycler.MultipleItemEntity) adapter.getData().get(i))
                    .getField(com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.ID);
            // Ids are compared as strings, since the ID field's stored type is not fixed here.
            if (type >= 77701 && type <= 77705 && (goodsId == 0 || String.valueOf(goodsId).equals(String.valueOf(id)))) {
                goods = i + adapter.getHeaderLayoutCount();
            }
        }
        feed.scrollToPosition(goods);
        // An effectively final copy for the lambda below.
        int position = goods;
        settle("the card on screen", 5, () -> feed.findViewHolderForAdapterPosition(position) != null);
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(GoodDetailDelegate.class, 15);
    }

    static void settle(String what, int seconds, BooleanSupplier condition) {
        waitUntil(what, seconds, () -> {
            // Each poll first runs 100 ms of main-looper time, so posted and delayed work moves on
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
