/*
 * Static helpers that every UI test uses to run the app under Robolectric against one shared
 * Backend. Tests prepare state with agreed and signIn, then call launch and follow activity starts
 * with follow. launch first clears static state that outlives a test (windows, event bus
 * subscribers, ARouter's and BasePopup's application, running animations, media info). All waiting
 * goes through waitUntil, which runs the main looper and, once its condition holds, lets open
 * OkHttp calls answer. quiet and answersIn read the same OkHttp dispatcher, and texts lists the
 * visible text that other helpers match on.
 */
package com.tormevel.yrg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.pop.IndexLabelWindow;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.ec.sign.SignHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test harness: starts the backend stand-in once (the app's host names point at this machine
 * through the hosts file in surefire's argLine), and walks the app from its launcher the way a
 * user does, waiting for the app's own network callbacks on the main looper.
 */
public final class AppHarness {
    /**
     * Created on the first backend() call and kept for the whole JVM, so every test class talks to
     * the same server and resets its state instead.
     */
    private static Backend backend;

    private AppHarness() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            // The keystore path comes from the backend.keystore system property and must be in
            // place before the server starts on ports 443 and 80.
            Backend.ensureKeystore(Path.of(System.getProperty("backend.keystore")));
            backend = Backend.start(443, 80);
        }
        return backend;
    }

    /**
     * Waits until the app has no call open or queued and the main looper nothing to do, so that no
     * answer of this test reaches the next one.
     */
    public static void quiet() {
        // calm counts quiet polls in a row and drops to 0 on any busy poll. Five in a row, with 50
        // ms sleeps between polls, means at least about 200 ms with nothing open.
        int[] calm = {0};
        Dispatcher d = RestCreator.getOkHttpClient().dispatcher();
        try {
            waitUntil("the app to go quiet", 60, () -> {
                boolean quiet = d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
                calm[0] = quiet ? calm[0] + 1 : 0;
                return calm[0] >= 5;
            });
        } catch (AssertionError e) {
            // Only running calls are listed by path; queued ones add to the quiet check but not to
            // this message.
            List<String> open = new ArrayList<>();
            d.runningCalls().forEach(c -> open.add(c.request().url().encodedPath()));
            throw new AssertionError(e.getMessage() + "; calls still open: " + open);
        }
    }

    /** The root views of every window on screen (activities' and pop-ups'), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            // WindowManagerGlobal's private mViews is read by reflection and copied, so callers
            // such as closeWindows can remove windows while they iterate.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The newest pop-up window on screen, as Robolectric's latest pop-up but leaving out the home's picture
     * pop-ups (IndexCouponWindow, IndexLabelWindow): they show whenever their pictures have downloaded, which
     * on a loaded machine can be after the pop-up a test looks for (seen in full runs, over the recharge's coupon).
     */
    public static PopupWindow latestPopupWindow() {
        try {
            List<View> all = windows();
            // The list is walked from the end, which is the newest window, and the first pop-up
            // that qualifies is returned.
            for (int i = all.size() - 1; i >= 0; i--) {
                View root = all.get(i);
                // For a BasePopup wrapper, the popup object is reached through
                // mHelper.mPopupWindow to skip the home picture pop-ups. Otherwise the
                // PopupDecorView child inside the wrapper is taken as the root.
                if (root.getClass().getName().startsWith("razerdp.")) { // BasePopup wraps the window's own root
                    Field helper = root.getClass().getDeclaredField("mHelper");
                    helper.setAccessible(true);
                    Field popup = helper.getType().getDeclaredField("mPopupWindow");
                    popup.setAccessible(true);
                    Object window = popup.get(helper.get(root));
                    if (window instanceof IndexCouponWindow || window instanceof IndexLabelWindow) continue;
                    ViewGroup wrapper = (ViewGroup) root;
                    for (int j = 0; j < wrapper.getChildCount(); j++) {
                        if (isPopupRoot(wrapper.getChildAt(j))) {
                            root = wrapper.getChildAt(j);
                            break;
                        }
                    }
                }
                if (isPopupRoot(root)) {
                    // PopupDecorView is an inner class, so its synthetic this$0 field holds the
                    // PopupWindow that owns it.
                    Field owner = root.getClass().getDeclaredField("this$0");
                    owner.setAccessible(true);
                    return (PopupWindow) owner.get(root);
                }
            }
            // Null means no qualifying pop-up is on screen.
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean isPopupRoot(View view) {
        return view.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView");
    }

    /**
     * Removes every window still on screen at a test's end, so that nothing it shows (a countdown on
     * a timer thread, a pop-up's keyboard watcher) lays itself out into the next test.
     */
    public static void closeWindows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            for (View root : windows()) {
                // removeView is called with immediate set to true, so each window is gone when
                // this returns rather than on a later looper pass.
                global.getClass().getMethod("removeView", View.class, boolean.class).invoke(global, root, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Screens of earlier tests stay subscribed to the app's static event bus; an event of this test
     * (a sign-in, "user_info") would make each of them reload and call the stand-in again.
     */
    @SuppressWarnings("unchecked")
    private static void leaveEventBus() {
        try {
            // typesBySubscriber's keys are the registered subscribers, and they are copied first
            // because unregister changes that map.
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            EventBus bus = EventBus.getDefault();
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(bus)).keySet())) {
                Class<?> owner = subscriber.getClass();
                // The walk goes to the outermost class, so a listener declared inside a test class
                // counts as the test's own and stays registered.
                while (owner.getEnclosingClass() != null) {
                    owner = owner.getEnclosingClass();
                }
                if (!owner.isAnnotationPresent(RunWith.class)) { // a test's own listener stays
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for up to twice the given seconds: a loaded
     * build machine runs the app's threads slower than a developer's, and a wait that holds ends at once.
     * Once it holds, the answers of calls still open come in (for a few seconds at most), so that the
     * test's next tap meets the screen those answers build, as a user's would on a slow machine.
     */
    public static void waitUntil(String what, int seconds, BooleanSupplier condition) {
        // The deadline is twice the given seconds; for example, 30 gives 60 000 ms.
        long end = System.currentTimeMillis() + seconds * 2000L;
        while (true) {
            // Each poll runs every task the main looper has due before the condition is checked,
            // so callbacks the app posted are seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // Even when the condition holds at once, up to 5 seconds may pass while open calls
                // answer.
                answersIn(5000);
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's open calls answer and the main looper run them, for up to this many milliseconds. */
    private static void answersIn(long millis) {
        Dispatcher d = RestCreator.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + millis;
        // It ends after three polls in a row with no call running or queued, about 30 ms of calm,
        // or when the time runs out, whichever comes first.
        for (int calm = 0; calm < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            calm = d.runningCallsCount() + d.queuedCallsCount() == 0 ? calm + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The user has agreed on the first-run consent screen (TipSplashActivity records this). */
    public static void agreed() {
        // Only this shared preference is set; the consent screen itself is never shown.
        MidCache.putSharedBoolean("tip_argee", true);
    }

    /**
     * Signs in the stand-in's member with this token the way the app does after a sign-in answer:
     * SignHandler stores the member and its token (read back by TokenInterceptor).
     */
    public static void signIn(String token) {
        // The member with this token is read from backend state, and the listed keys are copied
        // into the shape of a sign-in answer under data.member, with accessToken set to the token.
        JSONObject m = backend().state().member(token);
        JSONObject member = new JSONObject();
        for (String k : new String[]{"id", "username", "wechat", "phone", "code", "type", "typeName",
                "generalize_id", "status", "high_name", "repai_type", "is_new", "member_credit_open"}) {
            member.put(k, m.get(k));
        }
        member.put("accessToken", token);
        JSONObject profile = new JSONObject();
        profile.put("avatar", m.get("avatar"));
        JSONObject extra = new JSONObject();
        extra.put("goods_qrcode_position", m.get("goods_qrcode_position"));
        JSONObject data = new JSONObject();
        data.put("member", member);
        data.put("memberProfile", profile);
        data.put("extra", extra);
        data.put("is_bing_phone", m.get("is_bing_phone"));
        data.put("need_real_name_auth", m.get("need_real_name_auth"));
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        // The answer passes through SignHandler as JSON text, so the app stores it by the same
        // path it takes for a real sign-in.
        SignHandler.onSignIn(answer.toJSONString(), null, false);
    }

    /** Starts the launcher activity as the system does. */
    public static SplashActivity launch() {
        // backend() starts the server if needed before the app's first requests.
        backend();
        // A window an earlier test left (a pop-up measuring its text on each frame) would lay itself out here.
        closeWindows();
        leaveEventBus();
        // The home's pop-ups play their sounds from the network; the host has no media to give.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        pointARouterAtThisApp();
        pointBasePopupAtThisApp();
        // The animation library's running list is static too, while the frame it had asked for went
        // with the earlier test's looper; it asks for no frame while that list holds any, so no
        // animation of this test (the red packet's falling coupons) would ever run.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // setup takes the splash activity through create, start and resume, just as the system
        // launches it.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * ARouter is initialised once per JVM (its state is static, and ExampleApp's ARouter.init does
     * nothing the second time), so it still holds the first test's application: routes started
     * without a context would go there. Each test has its own application.
     */
    private static void pointARouterAtThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            // The static context is set to this test's application before any route is opened.
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * BasePopup records the top activity (for pop-ups made with the application, such as the
     * loader ShareUtil shows) through callbacks on the first test's application only: its state is
     * static too.
     */
    private static void pointBasePopupAtThisApp() {
        try {
            java.lang.reflect.Field app = razerdp.basepopup.BasePopupSDK.class.getDeclaredField("mApplicationContext");
            app.setAccessible(true);
            // The static application field is cleared, and then the private init is called on the
            // singleton with this test's application.
            app.set(null, null);
            java.lang.reflect.Method init = razerdp.basepopup.BasePopupSDK.class.getDeclaredMethod("init", android.content.Context.class);
            init.setAccessible(true);
            init.invoke(razerdp.basepopup.BasePopupSDK.getInstance(), RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes one intent from the shadow application's queue, so a caller that
        // checks an intent also consumes it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class, and brings it up. */
    public static <T extends Activity> T follow(Class<T> type, int seconds) {
        // A one-element array lets the polling lambda hand the matching intent out to the code
        // after the wait.
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), seconds, () -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                // The match is on the exact class name, unlike LinkTypesTest's suffix check, and
                // non-matching intents are dropped along the way.
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // The activity is built from the intent the app sent, so it gets the app's extras.
        ActivityController<T> controller = Robolectric.buildActivity(type, found[0]);
        return controller.setup().get();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE, GONE or INVISIBLE alike, is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are left out, so contains checks match the label
            // alone.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        // The decor view is the root, so the title bar and content texts are collected too.
        return texts(activity.getWindow().getDecorView());
    }
}
