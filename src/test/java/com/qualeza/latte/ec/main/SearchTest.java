/*
 * Exercises search from the Home tab's search bar as member 10001: the search page's history, hot
 * words and ranking boards, the result list, and its sort and filter controls. openSearch opens
 * Home and taps the bar. searchFor types a word and sends it as the keyboard's search action. The
 * tests read result rows from the result list's adapter, then read the history and hot-word counts
 * from the backend's search data under the state's monitor, to check what the app recorded.
 */
package com.qualeza.latte.ec.main;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.main.delegate.SearchDelegate;
import com.qualeza.latte.ec.main.delegate.SearchResultDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchInSearchDelegateView;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.qualeza.latte.ec.main.HomeTabTest.click;
import static com.qualeza.latte.ec.main.HomeTabTest.openHome;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.main.HomeTabTest.shows;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the home bar — history, hot words, ranking boards, the result list, its sort and filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Test
    public void aWordTypedOnTheSearchPageListsItsGoodsAndJoinsTheHistory() {
        SearchDelegate search = openSearch();
        View page = search.getWindow().getDecorView();
        // Waits for history, hot words and boards together, because each may arrive separately.
        settle("history, hot words and boards", 30, () -> shows(page, "纸巾") && shows(page, "保温杯") && shows(page, "全站热销榜"));
        List<String> shown = texts(page);
        // history newest first, the hot words by count, the boards with their goods by sales
        assertTrue(shown.toString(), shown.indexOf("纸巾") < shown.indexOf("咖啡"));
        assertTrue(shown.toString(), shown.containsAll(List.of("每日坚果", "抽纸", "休闲零食榜")));
        // Board goods are checked by substring, so their full titles only need to contain these
        // texts.
        assertTrue(shown.toString(), shows(page, "每日坚果礼盒 30袋") && shows(page, "冻干草莓脆 60g"));

        SearchResultDelegate result = searchFor(search, "咖啡豆");
        settle("the goods found", 30, () -> titles(result).size() == 1);
        assertEquals(List.of("云南小粒咖啡豆 454g"), titles(result));
        // The new word joins the front of the history, ahead of the two seeded words.
        assertEquals(List.of("咖啡豆", "纸巾", "咖啡"), history(10001));
        // a new word joins the hot words
        assertEquals(1, hot("咖啡豆").getIntValue("count"));
    }

    @Test
    public void theHistoryIsClearedAnEmptyBoxSearchesTheHintAndAHotWordSearchesAtOnce() {
        SearchDelegate search = openSearch();
        View page = search.getWindow().getDecorView();
        settle("the history", 30, () -> shows(page, "纸巾"));
        // Deleting the history hides its section on the page and empties the backend's records for
        // member 10001.
        page.findViewById(R.id.icon_delete).performClick();
        settle("the cleared history", 30, () -> page.findViewById(R.id.search_history_lly).getVisibility() == View.GONE);
        assertEquals(List.of(), history(10001));

        // an empty box searches the word the home bar offered
        SearchResultDelegate hint = searchFor(search, "");
        // The empty box searches the hint word, which finds one goods, the nut box.
        settle("the hint's goods", 30, () -> titles(hint).equals(List.of("每日坚果礼盒 30袋")));
        assertEquals(List.of("每日坚果"), history(10001));
        // That search adds the hint word to the history and raises its hot-word count.
        assertEquals(121, hot("每日坚果").getIntValue("count"));
        // Finishing the result screen returns to the search page, whose hot-word panel the next
        // tap uses.
        hint.finish();

        // a hot word goes straight to its goods (no precise-link lookup) and counts once more
        click(page.findViewById(R.id.layout_guess), "抽纸");
        SearchResultDelegate result = follow(SearchResultDelegate.class, 30);
        settle("the goods found", 30, () -> titles(result).equals(List.of("竹纤维抽纸 24包")));
        // The hot-word tap raises that word's count once and puts the word at the front of the
        // history.
        assertEquals(71, hot("抽纸").getIntValue("count"));
        assertEquals(List.of("抽纸", "每日坚果"), history(10001));
    }

    @Test
    public void sortAndFilterChangeTheRequestAndTheOrderShown() {
        // "坚果" finds the nut box (grain and oil) and the coffee beans (snacks), best seller first
        SearchResultDelegate result = searchFor(openSearch(), "坚果");
        settle("the goods found", 30, () -> titles(result).size() == 2);
        // With no sort chosen, rows come ordered by sales, highest first.
        assertTrue(isSorted(field(result, "sales"), -1));

        // The first tap on price sorts upward and the second downward; each result is awaited,
        // because the list reloads.
        result.findViewById(R.id.layoutPrice).performClick();
        settle("price up", 30, () -> isSorted(field(result, "shop_price"), 1));
        result.findViewById(R.id.layoutPrice).performClick();
        settle("price down", 30, () -> isSorted(field(result, "shop_price"), -1));

        // the filter drawer offers the categories found; choosing snacks leaves the coffee beans
        result.findViewById(R.id.layoutChooice).performClick();
        // The drawer's chips list the categories of the goods found.
        RecyclerView chips = result.findViewById(R.id.rv_Chooice);
        settle("the categories", 30, () -> shows(chips, "休闲零食") && shows(chips, "粮油食品"));
        click(chips, "休闲零食");
        // Confirming the filter reloads the list with only the chosen snack category.
        result.findViewById(R.id.btnSure).performClick();
        settle("the snacks", 30, () -> titles(result).equals(List.of("云南小粒咖啡豆 454g")));
    }

    // ------------------------------------------------------------ helpers

    /** Opens Home as member 10001 and taps the search bar. */
    public static SearchDelegate openSearch() {
        IndexDelegate3 home = openHome("standin-token-1");
        home.getView().findViewById(R.id.et_search_view).performClick();
        return follow(SearchDelegate.class, 30);
    }

    /** Types the word in the search box and sends it from the keyboard. */
    static SearchResultDelegate searchFor(SearchDelegate search, String word) {
        searchWord(search, word);
        return follow(SearchResultDelegate.class, 30);
    }

    public static void searchWord(SearchDelegate search, String word) {
        EditText edit = ((SearchInSearchDelegateView) search.findViewById(R.id.search_edit)).getEditText();
        edit.setText(word);
        // Sending IME_ACTION_SEARCH runs the text field's editor-action handling, as the
        // keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static List<String> titles(SearchResultDelegate result) {
        List<String> out = new ArrayList<>();
        for (MultipleItemEntity e : rows(result)) {
            // The cast to Object makes String.valueOf take its Object overload; otherwise
            // getField's inferred result type could select the char[] overload.
            out.add(String.valueOf((Object) e.getField(CommonOb.MultipleFields.TITLE)));
        }
        return out;
    }

    /** A field of the stand-in's goods behind each row shown, in its hundredths (prices) or as it is. */
    static List<Long> field(SearchResultDelegate result, String key) {
        List<Long> out = new ArrayList<>();
        synchronized (backend().state()) {
            for (MultipleItemEntity e : rows(result)) {
                // Finds the backend goods whose id equals the row's id; get() fails the test if a
                // shown row has no matching goods.
                JSONObject g = backend().state().data().getJSONArray("goods").stream().map(o -> (JSONObject) o)
                        .filter(o -> o.getIntValue("id") == (int) e.getField(CommonOb.MultipleFields.ID)).findFirst().get();
                // Prices become whole hundredths, so 12.9 becomes 1290 and the comparisons are
                // exact; other keys, such as sales, are only rounded.
                out.add(Math.round(g.getDoubleValue(key) * (key.contains("price") ? 100 : 1)));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<MultipleItemEntity> rows(SearchResultDelegate result) {
        RecyclerView list = result.findViewById(R.id.rv_searchResult);
        return ((BaseQuickAdapter<MultipleItemEntity, ?>) list.getAdapter()).getData();
    }

    /** Whether the values run up (direction 1) or down (-1), and are not all the same. */
    static boolean isSorted(List<Long> values, int direction) {
        for (int i = 1; i < values.size(); i++) {
            // A step against the direction gives a negative product. With direction 1, 300
            // followed by 500 gives +1 and passes; 500 followed by 300 gives -1 and returns false.
            if (Long.compare(values.get(i), values.get(i - 1)) * direction < 0) {
                return false;
            }
        }
        // A single value or a list of equal values counts as unsorted, so an order that cannot be
        // told apart from another never passes; [1290, 1290] gives false.
        return values.size() > 1 && !values.get(0).equals(values.get(values.size() - 1));
    }

    /** The member's goods searches in the stand-in, newest first. */
    static List<String> history(long memberId) {
        List<String> out = new ArrayList<>();
        synchronized (backend().state()) {
            for (Object o : backend().state().data().getJSONObject("search").getJSONArray("records")) {
                JSONObject r = (JSONObject) o;
                if (r.getLongValue("member_id") == memberId && "goods".equals(r.getString("kind"))) {
                    // Each match goes to the front, which reverses the stored order: records
                    // stored oldest first come back newest first.
                    out.add(0, r.getString("content"));
                }
            }
        }
        return out;
    }

    static JSONObject hot(String word) {
        synchronized (backend().state()) {
            // A missing word yields an empty object, whose count reads as 0 instead of failing.
            return backend().state().data().getJSONObject("search").getJSONArray("hot").stream()
                    .map(o -> (JSONObject) o).filter(h -> word.equals(h.getString("name"))).findFirst().orElse(new JSONObject());
        }
    }
}
