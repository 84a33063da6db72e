/*
 * A Robolectric test that opens home for a member, taps its 零食 icon and checks the category page
 * that starts. It reads the lists' adapter data rather than the drawn rows. The backend is reset
 * before each test, and AppHarness is quieted after it.
 */
package com.qualeza.latte.ec.main;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.sort.SortV2Activity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.main.HomeTabTest.click;
import static com.qualeza.latte.ec.main.HomeTabTest.openHome;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;

/** A home icon linked to a category opens the categories (/pages/classification/main/classification) on it, with its goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Test
    public void aHomeIconOpensTheCategoriesOnItsCategoryWithItsGoods() {
        IndexDelegate3 home = openHome("standin-token-1");
        click(home.getView(), "零食");
        // follow waits, up to its limit of 30, for the page that the icon's tap starts.
        SortV2Activity page = follow(SortV2Activity.class, 30);
        RecyclerView categories = page.findViewById(R.id.sort_list_one);
        RecyclerView goods = page.findViewById(R.id.sort_goods_list);
        // the four categories, the icon's (category 2) chosen, its goods on the shelf best seller first
        settle("the snacks and their goods", 30, () -> rows(categories, CommonOb.MultipleFields.TEXT)
                .equals(List.of("粮油食品", "休闲零食", "日用百货", "厨具家电"))
                && Boolean.TRUE.equals(((MultipleItemEntity) adapter(categories).getData().get(1)).getField(CommonOb.MultipleFields.STATUS))
                && rows(goods, CommonOb.MultipleFields.TITLE).equals(List.of("云南小粒咖啡豆 454g", "冻干草莓脆 60g")));
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        // Both lists are cast to BaseQuickAdapter, so any other adapter fails the test with a
        // ClassCastException.
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The field of each row of the list that holds it. */
    private static List<Object> rows(RecyclerView list, Object field) {
        List<Object> out = new ArrayList<>();
        for (Object row : adapter(list).getData()) {
            // Rows without the field are left out rather than added as null, so the list compared
            // holds only rows that carry it, such as the four category names.
            if (((MultipleItemEntity) row).containsKey(field)) out.add(((MultipleItemEntity) row).getField(field));
        }
        return out;
    }
}
