/*
 * Opens the points page from Mine's service grid and checks it against the backend data: the total
 * shown must equal the integral of the first entry under points, and the records list must show
 * order SN6002 first and SN6001 second. The backend data is reset after the test.
 */
package com.qualeza.latte.ec.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.MineIntegralDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.qualeza.latte.ec.mine.MinePaths.layout;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertTrue;

/** The points page from Mine's service grid, as the stand-in holds the member's points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theGridOpensThePointsAndTheirRecordsNewestFirst() {
        tapGrid(openMine("standin-token-1"), "我的积分");
        MineIntegralDelegate points = start(MineIntegralDelegate.class).get();
        // The expected total is read from the backend data rather than written as a fixed number.
        JSONObject mine = backend().state().data().getJSONArray("points").getJSONObject(0);
        TextView total = points.findViewById(R.id.tvIntegral);
        waitUntil("the points", 10, () -> String.valueOf(mine.getIntValue("integral")).equals(total.getText().toString()));
        RecyclerView records = points.findViewById(R.id.recyclerView);
        // At least two rows are needed, because the order of the first two is checked.
        waitUntil("the records", 10, () -> records.getAdapter().getItemCount() >= 2);
        // Lays the list out at 320 by 2000 so its rows exist as children that getChildAt can
        // return.
        layout(records, 320, 2000);
        List<String> newest = texts(records.getChildAt(0));
        // Row 0 must be the newest record: order SN6002, with +140 points and the member's name.
        assertTrue(newest.toString(), newest.contains("订单号：SN6002") && newest.contains("+140") && newest.contains("阿青"));
        assertTrue(texts(records.getChildAt(1)).contains("订单号：SN6001"));
    }
}
