/*
 * Starts the app through Walk, then asks ARouter to navigate to every path in every group table
 * that the root table registers, checking that each lands on its declared destination. Activity
 * routes are judged by the next intent the harness recorded as started. Other route types are
 * judged by whether the object returned by navigation is an instance of the destination class.
 * Mismatches are collected and compared against an empty list once, so a single run reports every
 * wrong path instead of stopping at the first.
 */
package com.alibaba.android.arouter.routes;

import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.activity.Walk;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The route tables, walked from the running app: each path of each group the root table names
 * reaches its target (an activity is started, a fragment or service made) through ARouter itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteWalkTest {

    @After
    public void tearDown() {
        // Runs even when the assertion fails, so no later test inherits this one's Walk state.
        Walk.reset();
    }

    @Test
    public void everyRouteOfTheTablesReachesItsTarget() throws Exception {
        Walk.main("standin-token-1");
        AppHarness.quiet();
        // Drains the intents the app started on launch, so the first nextStarted in the loop sees
        // only the route's own start.
        while (AppHarness.nextStarted() != null) {
            // the start's own screens
        }
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        // Fixes the group count at 20, so adding or removing a route group fails here before any
        // navigation.
        assertEquals(20, groups.size());
        List<String> wrong = new ArrayList<>();
        for (Class<? extends IRouteGroup> table : groups.values()) {
            Map<String, RouteMeta> routes = new HashMap<>();
            // Group classes are created reflectively, so each one needs a public no-argument
            // constructor.
            table.getConstructor().newInstance().loadInto(routes);
            for (Map.Entry<String, RouteMeta> entry : routes.entrySet()) {
                String path = entry.getKey();
                RouteMeta route = entry.getValue();
                Object made = ARouter.getInstance().build(path).navigation();
                if (route.getType() == RouteType.ACTIVITY) {
                    Intent started = AppHarness.nextStarted();
                    // The started component's class name must equal the destination's name, and an
                    // activity route that started nothing is listed as "nothing".
                    if (started == null || !route.getDestination().getName().equals(started.getComponent().getClassName())) {
                        wrong.add(path + " -> " + (started == null ? "nothing" : started.getComponent().getClassName()));
                    }
                } else if (!route.getDestination().isInstance(made)) {
                    wrong.add(path + " -> " + made);
                }
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }
}
