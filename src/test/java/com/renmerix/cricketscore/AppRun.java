package com.renmerix.cricketscore;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.CricketDataServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start class share: the stand-in data server, waiting for the app's
 * background loads, and reading a screen as a user sees it.
 */
public class AppRun {
    /**
     * One server serves every test in the JVM. It is started once and never stopped here.
     */
    private static CricketDataServer server;

    /**
     * Synchronized, so tests that run at the same time still start only one server.
     */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = CricketDataServer.start();
        }
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            // idleFor advances the paused main looper's clock and runs the tasks that fall due.
            // The real sleep after it gives background threads time to post their results. There
            // are up to 200 rounds of 50 ms each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * The index-th shown fragment of the type, the fragments nested in a shown one included.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) {
        int seen = 0;
        // This is a copy, so the addAll below grows this list and not the manager's. Appending
        // children while iterating walks the tree level by level, and index counts in that order.
        List<Fragment> shown = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < shown.size(); i++) {
            Fragment f = shown.get(i);
            if (f.isAdded()) {
                shown.addAll(f.getChildFragmentManager().getFragments());
            }
            // seen rises only on a match, and the post-increment compares before counting, so
            // index 0 is the first match.
            if (type.isInstance(f) && seen++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * The list once its data has arrived, laid out so that its rows exist.
     */
    public static RecyclerView loadedList(Activity activity, View root, int id) throws Exception {
        final RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        layout(activity);
        return list;
    }

    /**
     * Opens the screen and, while its loads are held back, leaves it and comes back to it, as a
     * user who switches away during a slow load; then lets the held loads run.
     */
    public static <T extends Activity> T returnedToWhileLoading(Class<T> type, android.content.Intent intent) {
        List<Runnable> held = holdLoads();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup()
                .pause().stop().restart().start().resume();
        runHeld(held);
        return controller.get();
    }

    /**
     * From now on, the loads the app starts wait in the returned list instead of running.
     */
    public static List<Runnable> holdLoads() {
        List<Runnable> held = new ArrayList<>();
        // Each AsyncTask's work is added to the list instead of being executed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /**
     * Lets loads run again, and runs the held ones in the order they were started.
     */
    public static void runHeld(List<Runnable> held) {
        // The default executor is restored first, so any loads the held ones start run at once.
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable load : held) {
            load.run();
        }
    }

    public static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /**
     * Lays the window out at a phone's size, so lists create their rows.
     */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * The text of every shown TextView, one a line.
     */
    public static String visibleText(Activity activity) {
        layout(activity);
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is hidden, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
