package com.qualeza.latte.ec.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.mine.delegate.MineIntegralDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertTrue;

/** J41: the points page from Mine's service grid, as the stand-in holds the member's points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theGridOpensThePointsAndTheirRecordsNewestFirst() {
        agreed();
        signIn("standin-token-1");
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                bar.getChildAt(i).performClick();
            }
        }
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        RecyclerView list = main.findViewById(R.id.person_list);
        PersonAllAdapter adapter = (PersonAllAdapter) list.getAdapter();
        waitUntil("the service grid", 10, () -> adapter.getData().stream().anyMatch(e -> e.getItemType() == 996));
        int row = 0;
        while (adapter.getData().get(row).getItemType() != 996) {
            row++;
        }
        list.scrollToPosition(row + adapter.getHeaderLayoutCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView cells = list.getLayoutManager().findViewByPosition(row + adapter.getHeaderLayoutCount())
                .findViewById(R.id.recyclerService);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (texts(cells.getChildAt(i)).contains("我的积分")) {
                cells.getChildAt(i).performClick();
            }
        }

        MineIntegralDelegate points = follow(MineIntegralDelegate.class, 10);
        JSONObject mine = backend().state().data().getJSONArray("points").getJSONObject(0);
        TextView total = points.findViewById(R.id.tvIntegral);
        waitUntil("the points", 10, () -> String.valueOf(mine.getIntValue("integral")).equals(total.getText().toString()));
        RecyclerView records = points.findViewById(R.id.recyclerView);
        waitUntil("the records", 10, () -> records.getAdapter().getItemCount() >= 2);
        records.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 320, 2000);
        List<String> newest = texts(records.getChildAt(0));
        assertTrue(newest.toString(), newest.contains("订单号：SN6002") && newest.contains("+140") && newest.contains("阿青"));
        assertTrue(texts(records.getChildAt(1)).contains("订单号：SN6001"));
    }
}
