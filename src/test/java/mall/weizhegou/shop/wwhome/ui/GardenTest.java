/*
 * Robolectric tests that open the garden from Mine's service grid as member 10002 and check its
 * screens against the backend's garden_homes, orders, reviews and messages. The h2000dp qualifier
 * gives a tall screen. Most tests seed a home signed today through change() so that no rules or
 * daily-sign pop-up opens; openGarden then signs in, taps the grid cell and builds the garden
 * activity from the intent the app started. Activities the app starts are built the same way and
 * kept in static controllers, which tearDown destroys. Helpers read homes and orders straight from
 * the backend's JSON and match shown texts by substring.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.delegate.AddressListDelegateV;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import mall.weizhegou.shop.wwhome.R;

import static com.qualeza.latte.ec.activity.Walk.change;
import static com.qualeza.latte.ec.activity.Walk.latestPopup;
import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.rowOf;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The garden from Mine's grid: agreement, joining, choosing a tree, watering, collecting water, the ripe fruit,
 * finding friends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GardenTest {
    /**
     * page holds the garden built by openGarden, and visit holds the friend's garden built in one
     * test. Both are static so tearDown can destroy whatever a test left, the friend's garden
     * first.
     */
    private static ActivityController<WHomePageActivity> page;
    private static ActivityController<YHomePageActivity> visit;

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        if (visit != null) {
            visit.pause().stop().destroy();
            visit = null;
        }
        // Until it is destroyed the garden stays on the app's event bus (and keeps its socket and
        // timers): a later test's sign-in would reload it and show its rules over that test's pop-ups.
        if (page != null) {
            page.pause().stop().destroy();
            page = null;
        }
        reset();
    }

    @Test
    public void aNewMemberAgreesJoinsChoosesATreeWatersItAndCollectsWater() {
        WHomePageActivity garden = openGarden();
        // A member without a home sees the rules first. Ticking pop_rule_select before
        // pop_rule_commit agrees to them, and the next wait needs both the new home in the backend
        // and the tree list. The index_page agreement becomes 1.
        settle("the garden's rules", 15, () -> shows(latestPopup(), "微微家园规则"));
        View rules = latestPopup();
        rules.findViewById(R.id.pop_rule_select).performClick();
        rules.findViewById(R.id.pop_rule_commit).performClick();
        settle("the trees to choose", 15, () -> home() != null && shows(latestPopup(), "苹果树", "成熟周期约20天"));
        assertEquals(1, backend().state().member("standin-token-2").getJSONObject("agreements").getIntValue("index_page"));
        // Committing without picking takes 苹果树 (tree_id 1). The garden then shows 20g in the
        // kettle, 40g still to water and 15g waiting to be collected.
        latestPopup().findViewById(R.id.pop_choose_commit).performClick();
        View root = garden.getWindow().getDecorView();
        settle("the garden", 15, () -> home().getIntValue("tree_id") == 1 && shows(root, "20g", "再浇40g水就能收获", "15g"));

        // One watering spends 10g: the kettle drops from 20 to 10, grown rises to 10 and the need
        // falls from 40 to 30.
        garden.findViewById(R.id.ivWaterWeight).performClick();
        settle("the watering", 15, () -> home().getIntValue("kettle") == 10 && shows(root, "10g", "再浇30g水就能收获"));
        assertEquals(10, home().getIntValue("grown"));

        // Collecting moves the waiting 15g into the kettle: 10 + 15 = 25, with receive back at 0
        // and +15 shown.
        garden.findViewById(R.id.clKettle).performClick();
        settle("the water collected", 15, () -> home().getIntValue("kettle") == 25 && home().getIntValue("receive") == 0
                && shows(root, "+15", "25g"));

        // the member's orchard lists the tree growing
        garden.findViewById(R.id.ivOrChard).performClick();
        settle("the orchard", 15, () -> shows(OrderFlow.popUp("我的果园"), "苹果树*5斤", "再浇30g水就能收获"));
    }

    @Test
    public void anOrchardRefreshTheStandInRefusesEndsItsSpinner() {
        change(() -> backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                        + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}")));
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivOrChard).performClick();
        settle("the orchard", 15, () -> shows(OrderFlow.popUp("我的果园"), "苹果树*5斤"));
        // the member's garden gone meanwhile, a pull a moment later is refused: its spinner still stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        change(() -> backend().state().data().getJSONArray("garden_homes").remove(home()));
        SmartRefreshLayout ptr = (SmartRefreshLayout) OrderFlow.viewWithId(OrderFlow.popUp("我的果园"), R.id.ptr);
        ptr.autoRefresh();
        // The first wait proves the refresh really started, so the second wait, for
        // RefreshState.None, cannot pass on the untouched starting state.
        settle("the pull", 15, ptr::isRefreshing);
        settle("the refused pull's spinner stopped", 15, () -> ptr.getState() == RefreshState.None);
        assertEquals("请先加入微微家园", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewMemberCommittingTheDefaultTreeWhenTheFirstIsUsedUpGetsTheTreeShownAsChosen() {
        // 苹果树 used up: the first tree to choose is 橙子树, the second of the list, which the 2 by 2 grid shows third
        change(() -> backend().state().data().getJSONObject("garden").getJSONArray("trees").getJSONObject(0).put("is_option", 0));
        WHomePageActivity garden = openGarden();
        settle("the garden's rules", 15, () -> shows(latestPopup(), "微微家园规则"));
        View rules = latestPopup();
        rules.findViewById(R.id.pop_rule_select).performClick();
        rules.findViewById(R.id.pop_rule_commit).performClick();
        settle("the trees to choose", 15, () -> home() != null && shows(latestPopup(), "芒果树", "成熟周期约30天", "3斤 橙子树"));
        // committed without tapping a tree
        latestPopup().findViewById(R.id.pop_choose_commit).performClick();
        // The wait ends on either outcome, a tree set or the 该果树已领完 toast, so a refusal fails on
        // the assertion below rather than as a timeout.
        settle("the choice answered", 15, () -> home().getIntValue("tree_id") != 0
                || "该果树已领完".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, home().getIntValue("tree_id"));
        // Tree 2 needs 60g, against 40g for tree 1.
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇60g水就能收获"));
    }

    @Test
    public void touchingTheTreeWhenTheServerHasNoWordsForItShowsNoBubble() {
        // The tips config gets an empty tree_emotion list, so touching the tree has no words to
        // show.
        change(() -> {
            JSONObject data = backend().state().data();
            data.getJSONArray("garden_homes").add(JSONObject.parseObject(
                    "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                            + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}"));
            data.getJSONObject("garden").getJSONObject("config").getJSONObject("tips")
                    .put("wei_home_touch_tree", JSONObject.parseObject("{\"tree_emotion\":[]}"));
        });
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivTree_click).performClick();
        AppHarness.quiet();
        // The bubble is read only after AppHarness.quiet has run following the touch, and its text
        // must be empty.
        assertEquals("", ((TextView) garden.findViewById(R.id.tvTree_bubble)).getText().toString());
    }

    @Test
    public void aTaskLeadingToACategoryByItsNameOpensTheCategories() {
        change(() -> {
            JSONObject data = backend().state().data();
            data.getJSONArray("garden_homes").add(JSONObject.parseObject(
                    "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                            + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}"));
            // The added task goes first in the list, with jump_type category and the category's
            // name as jump_url. Tapping its title must start SortV2Activity within 10 seconds.
            data.getJSONObject("garden").getJSONArray("tasks").add(0, JSONObject.parseObject("{\"id\":\"20\",\"task_type\":20,"
                    + "\"title\":\"逛逛水果分类\",\"description\":\"逛分类可得\",\"description_2\":\"水滴\",\"min_experience\":\"5\","
                    + "\"max_experience\":\"5\",\"thumb\":\"\",\"button_name\":\"去逛逛\",\"button_type\":0,"
                    + "\"jump_type\":\"category\",\"jump_url\":\"水果\",\"time\":0}"));
        });
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivReceiveWater).performClick();
        settle("the tasks", 15, () -> shows(latestPopup(), "逛逛水果分类"));
        tap(latestPopup(), "逛逛水果分类");
        follow(com.qualeza.latte.ec.sort.SortV2Activity.class, 10);
    }

    @Test
    public void theDailySignsWaterWaitsInTheGardenAndIsCollectedIntoTheKettle() {
        // This home has no day_task_date, so it has not signed today and the garden shows the
        // daily-sign pop-up.
        change(() -> backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":5,\"grown\":0,"
                        + "\"harvested\":false,\"fruits\":[]}")));
        WHomePageActivity garden = openGarden();
        View root = garden.getWindow().getDecorView();
        settle("the daily sign", 15, () -> OrderFlow.popUp("签到领10g水滴") != null);
        // Signing puts 10g into receive rather than the kettle, and stamps today's date.
        // Collecting then moves the water: 5 + 10 = 15.
        OrderFlow.viewWithId(OrderFlow.popUp("签到领10g水滴"), R.id.ww_tip_qlq).performClick();
        settle("the signed water waiting", 15, () -> today().equals(home().getString("day_task_date"))
                && home().getIntValue("receive") == 10 && shows(root, "10g", "点我收水滴"));

        garden.findViewById(R.id.clKettle).performClick();
        settle("the water collected", 15, () -> home().getIntValue("kettle") == 15 && home().getIntValue("receive") == 0
                && shows(root, "15g"));
    }

    @Test
    public void waterBeyondTheKettleAndAnEmptyCollectionAreRefusedAndTheRipeFruitGoesToAnAddressOnce() {
        // A kettle of 5 with grown at 30 leaves 10g before the fruit ripens.
        change(() -> backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":5,\"grown\":30,"
                        + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}")));
        WHomePageActivity garden = openGarden();
        View root = garden.getWindow().getDecorView();
        settle("the garden", 15, () -> shows(root, "5g", "再浇10g水就能收获"));
        // a kettle below one watering is refused, and nothing is collected from an empty garden
        garden.findViewById(R.id.ivWaterWeight).performClick();
        garden.findViewById(R.id.clKettle).performClick();
        settle("both answered", 15, () -> garden.findViewById(R.id.ivWaterWeight).isEnabled());
        assertEquals(5, home().getIntValue("kettle"));
        assertEquals(30, home().getIntValue("grown"));

        // With 10g in the kettle, one watering brings grown from 30 to 40, which ripens the fruit.
        change(() -> home().put("kettle", 10));
        garden.findViewById(R.id.ivWaterWeight).performClick();
        settle("the fruit ripe", 15, () -> home().getIntValue("grown") == 40 && shows(latestPopup(), "苹果树结果啦"));
        latestPopup().findViewById(R.id.ww_tip_qlq).performClick();
        AddressListDelegateV addresses = follow(AddressListDelegateV.class, 10);
        settle("the member's address", 15, () -> shows(addresses.getWindow().getDecorView(), "科技园南路1号"));
        // The extra named tree_id carries 5, the seeded home's record_id, not its tree_id of 1.
        assertEquals(5, addresses.getIntent().getIntExtra("tree_id", 0));
        // the fruit goes to the address as a free order of the garden's, whose detail opens, and the garden offers a new
        // tree; a second time is refused
        // (the garden's frames never let the app go quiet: each step waits for its own answer)
        addresses.findViewById(R.id.item_address_content).performClick();
        settle("the address to confirm", 15, () -> addressSure() != null);
        addressSure().performClick();
        // The flag sits in an array so the lambda can set it. It is ORed across polls because each
        // poll drains the started intents, and an OrderDetailActivity start for the garden order,
        // seen early, must not be lost before the other conditions hold.
        boolean[] detail = {false};
        settle("the fruit's order and its detail", 15, () -> {
            for (Intent next; (next = AppHarness.nextStarted()) != null; ) {
                detail[0] |= next.getComponent() != null && next.getComponent().getClassName().endsWith(".OrderDetailActivity")
                        && next.getIntExtra("id", 0) == gardenOrderId();
            }
            return detail[0] && gardenOrders() == 1 && home().getIntValue("tree_id") == 0 && addressSure() == null
                    && shows(latestPopup(), "苹果树", "成熟周期约20天");
        });
        // A second confirmation must be refused with 果实已领取 and still leave a single garden order.
        addresses.findViewById(R.id.item_address_content).performClick();
        settle("the address to confirm again", 15, () -> addressSure() != null);
        addressSure().performClick();
        settle("the refusal", 15, () -> "果实已领取".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && gardenOrders() == 1);
    }

    @Test
    public void theFriendsListLeadsToMembersToAskAsFriends() {
        change(() -> backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":5,\"grown\":0,"
                        + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}")));
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivBuddy).performClick();
        settle("the friends list", 15, () -> latestPopup() != null && latestPopup().findViewById(R.id.dialog_friend_ad) != null
                && latestPopup().findViewById(R.id.dialog_friend_ad).getVisibility() == View.VISIBLE);
        latestPopup().findViewById(R.id.dialog_friend_ad).performClick();
        FriendsFindActivity find = follow(FriendsFindActivity.class, 10);
        View root = find.getWindow().getDecorView();
        // 10001 is already a friend; the others are offered
        settle("the members offered", 15, () -> shows(root, "添加好友", "小周", "小吴") && !shows(root, "小麦"));

        java.util.ArrayList<View> names = new java.util.ArrayList<>();
        root.findViewsWithText(names, "小周", View.FIND_VIEWS_WITH_TEXT);
        // The name's text view sits two levels below its row, and tvAdd in that row sends the
        // request. The row then shows 等待验证, and one request from 10002 to 10003 is stored.
        View row = (View) names.get(0).getParent().getParent();
        row.findViewById(R.id.tvAdd).performClick();
        settle("the request sent", 15, () -> shows(root, "等待验证"));
        com.alibaba.fastjson.JSONArray requests = backend().state().data().getJSONArray("garden_friend_requests");
        assertEquals(1, requests.size());
        assertEquals(10002, requests.getJSONObject(0).getLongValue("member_id"));
        assertEquals(10003, requests.getJSONObject(0).getLongValue("friend_id"));
    }

    @Test
    public void theRankingsListTheWaterGivenInEachPeriodWithTheMembersOwnPlace() {
        // The home carries one harvested fruit, which the orchard opened from the rankings footer
        // must list.
        change(() -> backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,\"harvested\":false,"
                        + "\"fruits\":[{\"id\":4,\"title\":\"橙子树\",\"grow_end\":\"2026-11-30\"}],\"day_task_date\":\"" + today() + "\"}")));
        WHomePageActivity garden = openGarden();
        View root = garden.getWindow().getDecorView();
        settle("the garden", 15, () -> shows(root, "再浇40g水就能收获"));
        AppHarness.quiet();
        // Watering 10g makes 10002 the only giver this week, so it ranks first.
        garden.findViewById(R.id.ivWaterWeight).performClick();
        settle("the watering", 15, () -> shows(root, "再浇30g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivRank).performClick();
        WHomeRankActivity rank = follow(WHomeRankActivity.class, 10);
        View ranks = rank.getWindow().getDecorView();
        // this week only 10002 gave water: it leads, and the footer holds its place
        settle("the week's ranking", 15, () -> shows(ranks, "阿青", "10g") && !shows(ranks, "小麦") && place(rank).equals("1"));
        // in the last 30 days 10001's 30 g of ten days ago comes first
        tap(ranks, "月榜");
        // Over 30 days, member 10001's 30g outranks 10002's 10g, which puts the footer's place at
        // 2.
        settle("the month's ranking", 15, () -> shows(ranks, "小麦", "30g", "收获1次") && place(rank).equals("2"));
        // the footer opens the member's orchard with the fruit it harvested
        AppHarness.quiet();
        rank.findViewById(R.id.layoutMine).performClick();
        YHomeRankActivity orchard = follow(YHomeRankActivity.class, 10);
        settle("the orchard", 15, () -> shows(orchard.getWindow().getDecorView(), "阿青的果园", "橙子树", "2026-11-30 收获"));
    }

    @Test
    public void aFriendsGardenFromTheFriendsListIsWateredFromTheMembersKettleAndGivesSomeOfItsWaterOnce() {
        // There are two homes: the member's own, with 20g in its kettle, and member 10001's, with
        // 15g waiting in receive and an empty kettle.
        change(() -> {
            backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                    "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                            + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}"));
            backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                    "{\"member_id\":10001,\"tree_id\":2,\"record_id\":6,\"receive\":15,\"kettle\":0,\"grown\":0,"
                            + "\"harvested\":false,\"fruits\":[]}"));
        });
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivBuddy).performClick();
        // Each poll scrolls the friends list 200 px further until the friend's name shows.
        settle("the friends list", 15, () -> {
            View list = latestPopup() == null ? null : latestPopup().findViewById(R.id.dialog_friend_list);
            if (list != null) list.scrollBy(0, 200);
            return list != null && shows(latestPopup(), "小麦");
        });
        // 小麦's waiting water can be taken today, the member's own not
        assertEquals(View.VISIBLE, rowOf(latestPopup(), "小麦").findViewById(R.id.item_rank_accept).getVisibility());
        assertEquals(View.GONE, rowOf(latestPopup(), "阿青").findViewById(R.id.item_rank_accept).getVisibility());
        tap(latestPopup(), "小麦");
        // The friend's garden is built from the intent the app started. visit keeps its controller
        // for tearDown.
        visit = Robolectric.buildActivity(YHomePageActivity.class, started(YHomePageActivity.class)).setup();
        YHomePageActivity friend = visit.get();
        settle("the friend's garden", 15, () -> shows(friend.getWindow().getDecorView(), "小麦的家园", "点我收取TA的水滴"));
        AppHarness.quiet();
        // Watering the friend's tree takes 10g from the member's kettle (20 to 10) and adds it to
        // the friend's grown.
        friend.findViewById(R.id.ivOtherWatering).performClick();
        settle("the friend's tree watered", 15, () -> home().getIntValue("kettle") == 10 && homeOf(10001).getIntValue("grown") == 10);
        AppHarness.quiet();
        // Taking the friend's water moves 5g: the friend's receive drops from 15 to 10 and the
        // member's kettle rises from 10 to 15.
        friend.findViewById(R.id.clKettle).performClick();
        settle("the friend's water taken", 15, () -> home().getIntValue("kettle") == 15
                && homeOf(10001).getIntValue("receive") == 10 && shows(friend.getWindow().getDecorView(), "+5"));
        // once a day: a second visit today finds nothing to take
        AppHarness.quiet();
        friend.findViewById(R.id.clKettle).performClick();
        AppHarness.quiet();
        assertEquals(15, home().getIntValue("kettle"));
        assertEquals(10, homeOf(10001).getIntValue("receive"));
    }

    @Test
    public void theCommentsButtonListsWhatMembersSaidOfTheirHarvestedFruitOnly() {
        change(() -> {
            JSONObject data = backend().state().data();
            data.getJSONArray("garden_homes").add(JSONObject.parseObject(
                    "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                            + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}"));
            // Order 99001 of member 10001 is a reviewed garden order. Review 991 belongs to it and
            // review 992 to a goods order. The reviews array is created first if the data has
            // none.
            data.getJSONArray("orders").add(JSONObject.parseObject("{\"id\":99001,\"member_id\":10001,\"status\":4,\"is_review\":1,"
                    + "\"ts\":1765600000,\"items\":[{\"id\":990011,\"title\":\"苹果树果实\",\"properties_name\":\"5斤\",\"platform_type\":\"garden\"}]}"));
            if (data.getJSONArray("reviews") == null) data.put("reviews", new com.alibaba.fastjson.JSONArray());
            data.getJSONArray("reviews").add(JSONObject.parseObject("{\"id\":991,\"member_id\":10001,\"order_id\":99001,\"rate_1\":5,"
                    + "\"content\":\"果子很甜，下次还种\",\"img\":[],\"ts\":1765600000}"));
            // a goods order's review is not the garden's
            data.getJSONArray("reviews").add(JSONObject.parseObject("{\"id\":992,\"member_id\":10001,\"order_id\":7003,\"rate_1\":4,"
                    + "\"content\":\"包装很好\",\"img\":[],\"ts\":1765600000}"));
        });
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivComment).performClick();
        WHomeCommentActivity comments = follow(WHomeCommentActivity.class, 10);
        View root = comments.getWindow().getDecorView();
        settle("the comments", 15, () -> shows(root, "用户评价", "小麦", "果子很甜，下次还种", "5斤") && !shows(root, "包装很好"));
    }

    @Test
    public void theTaskListsOrderReviewListsTheOrchardsOrdersToReviewAndOneOpensItsReview() {
        change(() -> {
            JSONObject data = backend().state().data();
            data.getJSONArray("garden_homes").add(JSONObject.parseObject(
                    "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                            + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}"));
            // 99002 is an unreviewed garden order of the member, and 99003 an unreviewed goods
            // order that must not be listed.
            data.getJSONArray("orders").add(JSONObject.parseObject("{\"id\":99002,\"member_id\":10002,\"order_sn\":\"WG99002\",\"status\":4,"
                    + "\"is_review\":0,\"ts\":1765600000,\"items\":[{\"id\":990021,\"title\":\"苹果树果实\",\"properties_name\":\"5斤\","
                    + "\"nums\":1,\"price\":0,\"platform_type\":\"garden\"}]}"));
            // a goods order waiting for its review is not the orchard's
            data.getJSONArray("orders").add(JSONObject.parseObject("{\"id\":99003,\"member_id\":10002,\"order_sn\":\"SN99003\",\"status\":4,"
                    + "\"is_review\":0,\"ts\":1765600000,\"items\":[{\"id\":990031,\"title\":\"保温杯\",\"nums\":1,\"price\":59}]}"));
        });
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivReceiveWater).performClick();
        settle("the tasks", 15, () -> shows(latestPopup(), "评价果园订单"));
        tap(latestPopup(), "评价果园订单");
        WHomeCommentOrderActivity orders = follow(WHomeCommentOrderActivity.class, 10);
        View root = orders.getWindow().getDecorView();
        settle("the orchard's orders", 15, () -> shows(root, "果园订单评价", "订单号：WG99002", "苹果树果实", "x1", "我要评价")
                && !shows(root, "保温杯"));
        AppHarness.quiet();
        tap(root, "我要评价");
        com.qualeza.latte.ec.good.goodscomment.GoodsCommentAddActivity review =
                follow(com.qualeza.latte.ec.good.goodscomment.GoodsCommentAddActivity.class, 10);
        // The review screen must be opened for the garden order's id.
        assertEquals(99002, review.getIntent().getIntExtra("order_id", 0));
    }

    @Test
    public void theMessageBoardShowsTheGardensMessagesAndSendsTheOwnersAnswerAndANewMessageOverTheSocket() {
        change(() -> backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                        + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}")));
        WHomePageActivity garden = openGarden();
        settle("the garden", 15, () -> shows(garden.getWindow().getDecorView(), "再浇40g水就能收获"));
        AppHarness.quiet();
        garden.findViewById(R.id.ivEmail).performClick();
        MessageBoardActivity board = follow(MessageBoardActivity.class, 10);
        View root = board.getWindow().getDecorView();
        settle("the board", 15, () -> shows(root, "留言板", "小麦", "来我家园看看吧", "记得来浇水哦"));
        AppHarness.quiet();
        // the garden's owner answers 小麦's message, once: its answer button goes
        tap(root, "回复");
        board.mEdtContent.setText("明天就去");
        board.mTvSend.performClick();
        settle("the answer", 15, () -> shows(root, "阿青:明天就去")
                && board.findViewById(R.id.tvMessageReply).getVisibility() != View.VISIBLE);
        AppHarness.quiet();
        // a common word becomes a message of the member's own
        tap(root, "记得来浇水哦");
        board.mTvSend.performClick();
        settle("the new message", 15, () -> backend().state().data().getJSONArray("garden_messages").size() == 3
                && board.mRecyclerMain.getAdapter().getItemCount() == 2);
        // The answer is stored second, pointing at message 1 through reply_id. The new message is
        // stored third with reply_id 0.
        JSONObject answer = backend().state().data().getJSONArray("garden_messages").getJSONObject(1);
        assertEquals(1, answer.getLongValue("reply_id"));
        assertEquals(10002, answer.getLongValue("member_id"));
        JSONObject message = backend().state().data().getJSONArray("garden_messages").getJSONObject(2);
        assertEquals("记得来浇水哦", message.getString("content"));
        assertEquals(0, message.getLongValue("reply_id"));
    }

    @Test
    public void theSquareOpensTheMapInTheGardensNightWhosePastureAndFarmAreNotOpenAndItsHomeAreaLeadsBack() {
        change(() -> {
            backend().state().data().getJSONArray("garden_homes").add(JSONObject.parseObject(
                    "{\"member_id\":10002,\"tree_id\":1,\"record_id\":5,\"receive\":0,\"kettle\":20,\"grown\":0,"
                            + "\"harvested\":false,\"fruits\":[],\"day_task_date\":\"" + today() + "\"}"));
            // a night of every hour of the stand-in's day, whatever the hour the test runs at
            backend().state().data().getJSONObject("garden").getJSONObject("config").fluentPut("night_from", 0).put("night_to", 24);
        });
        WHomePageActivity garden = openGarden();
        // day or night is the stand-in's init-home answer (is_night): wait until the garden has put on its night look
        android.widget.ImageView house = garden.findViewById(R.id.ivHouse);
        // The drawable's created-from resource id is compared with the night house image, which
        // shows the garden took the night answer.
        settle("the garden by night", 15, () -> house.getDrawable() != null
                && org.robolectric.Shadows.shadowOf(house.getDrawable()).getCreatedFromResId() == R.mipmap.whome_home_house_night);
        garden.findViewById(R.id.ivSquare).performClick();
        Intent[] found = {null};
        // As in started(), each poll drains the started intents and keeps the last start of the
        // map screen. The map is then built from that intent, so it receives the garden's isNight
        // extra.
        settle("the map after the clouds", 15, () -> {
            for (Intent next; (next = AppHarness.nextStarted()) != null; ) {
                if (next.getComponent() != null && WHomeCenterPageActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertEquals(true, found[0].getBooleanExtra("isNight", false));
        ActivityController<WHomeCenterPageActivity> mapPage = Robolectric.buildActivity(WHomeCenterPageActivity.class, found[0]).setup();
        WHomeCenterPageActivity map = mapPage.get();
        assertEquals(0xFF1A237E, ((android.graphics.drawable.ColorDrawable) map.findViewById(R.id.viewcontainer).getBackground()).getColor());
        assertEquals(true, shows(map.getWindow().getDecorView(), "资料中心"));
        // the pasture and the farm are not open: each says so and the map stays
        for (int area : new int[]{R.id.center_click_pasture, R.id.center_click_farme}) {
            // The toast count is taken before each tap, so each area must add exactly one toast,
            // 暂未开放，敬请期待, and must leave the map open.
            int toasts = ShadowToast.shownToastCount();
            map.findViewById(area).performClick();
            settle("not open yet", 10, () -> ShadowToast.shownToastCount() == toasts + 1
                    && "暂未开放，敬请期待".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(false, map.isFinishing());
        }
        map.findViewById(R.id.center_click_home).performClick();
        assertEquals(true, map.isFinishing());
        // This controller is not tracked for tearDown, so it is destroyed here.
        mapPage.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ helpers

    /** The activity of this class the app started last. */
    private static Intent started(Class<?> type) {
        // Drains every started intent on each poll and keeps the last one of the type, waiting at
        // most 10 seconds for one to appear.
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), 10, () -> {
            for (Intent next; (next = AppHarness.nextStarted()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The member's own place as the rankings' footer shows it, or "" while the footer is hidden. */
    private static String place(WHomeRankActivity rank) {
        View mine = rank.findViewById(R.id.layoutMine);
        TextView number = rank.findViewById(R.id.tvRankNumber);
        // Both the footer and its number must be visible; otherwise "" is returned so equals
        // checks stay false.
        return mine.getVisibility() == View.VISIBLE && number.getVisibility() == View.VISIBLE ? number.getText().toString() : "";
    }


    /** From the launcher, signed in as 10002, to Mine's grid and its 微微家园 cell. */
    private static WHomePageActivity openGarden() {
        // Signs in with the second member's token, switches to Mine and scrolls the service grid
        // 400 px per poll until the 微微家园 cell shows. The garden is then built from the intent the
        // tap started and kept in page.
        MainActivity main = main("standin-token-2");
        PersonDelegate_V mine = tab(main, MainActivity.INDEX_MINE, PersonDelegate_V.class);
        RecyclerView list = mine.getView().findViewById(com.tormevel.yrg.R.id.person_list);
        settle("the service grid", 15, () -> {
            list.scrollBy(0, 400);
            return shows(mine.getView(), "微微家园");
        });
        tap(mine.getView(), "微微家园");
        page = Robolectric.buildActivity(WHomePageActivity.class, started(WHomePageActivity.class)).setup();
        return page.get();
    }

    /**
     * The stand-in's today: a home signed today gets no daily-sign pop-up, which the garden queues
     * behind any pop-up still showing and so may come over the ones a test checks.
     */
    private static String today() {
        // Today's date in the Asia/Shanghai zone, formatted as year-month-day by
        // LocalDate.toString, the form the seeded day_task_date values use.
        return java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString();
    }

    /** The address pop-up's confirm button while it shows, else null. */
    private static View addressSure() {
        // Looks in the latest pop-up first, then in every window, and returns null once the
        // confirm button is gone from all of them.
        View pop = latestPopup();
        if (pop != null && pop.findViewById(R.id.tvAddressSure) != null) return pop.findViewById(R.id.tvAddressSure);
        for (View window : AppHarness.windows()) {
            if (window.findViewById(R.id.tvAddressSure) != null) return window.findViewById(R.id.tvAddressSure);
        }
        return null;
    }

    /** The member's orders of the garden's fruit (read under the stand-in's lock). */
    private static int gardenOrders() {
        synchronized (backend().state()) {
            return (int) backend().state().data().getJSONArray("orders").stream().filter(GardenTest::gardenOrder).count();
        }
    }

    /**
     * Returns the id of the first garden order in list order, or -1 when there is none.
     */
    private static long gardenOrderId() {
        synchronized (backend().state()) {
            return backend().state().data().getJSONArray("orders").stream().filter(GardenTest::gardenOrder)
                    .mapToLong(o -> ((JSONObject) o).getLongValue("id")).findFirst().orElse(-1);
        }
    }

    /**
     * Accepts orders of member 10002 whose first item has platform_type garden. Orders without
     * items are skipped, and later items are not looked at.
     */
    private static boolean gardenOrder(Object o) {
        JSONObject order = (JSONObject) o;
        com.alibaba.fastjson.JSONArray items = order.getJSONArray("items");
        return order.getLongValue("member_id") == 10002 && items != null && !items.isEmpty()
                && "garden".equals(items.getJSONObject(0).getString("platform_type"));
    }

    /**
     * Member 10002's home, which is null until it exists; some waits check for null before reading
     * its fields.
     */
    private static JSONObject home() {
        return homeOf(10002);
    }

    /**
     * A linear scan that returns the live entry, or null when the array or the member is missing.
     */
    private static JSONObject homeOf(long memberId) {
        com.alibaba.fastjson.JSONArray homes = backend().state().data().getJSONArray("garden_homes");
        for (int i = 0; homes != null && i < homes.size(); i++) {
            if (homes.getJSONObject(i).getLongValue("member_id") == memberId) return homes.getJSONObject(i);
        }
        return null;
    }

    /** Whether each text shows (as the whole or a part of a shown text) under the view. */
    private static boolean shows(View root, String... all) {
        // Matches by substring, so "10g" is also found in "110g". A null root gives false, and an
        // empty list of texts gives true.
        if (root == null) return false;
        java.util.List<String> shown = texts(root);
        for (String text : all) {
            if (shown.stream().noneMatch(t -> t.contains(text))) return false;
        }
        return true;
    }
}
