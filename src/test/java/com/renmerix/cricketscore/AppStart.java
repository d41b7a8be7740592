/*
 * Launches the app under Robolectric as a user would, then prints each screen's visible text
 * without asserting on it. It goes from the splash screen to the start screen to the main screen.
 * At each step it reads the intent that the current activity started, loads the class that intent
 * names, and passes both to AppRun.open. So each screen exists only after the one before it has
 * started it.
 */
package com.renmerix.cricketscore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renmerix.cricketscore.IS_activity.IS_splashActivity;
import com.renmerix.livecricketscore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, on the stand-in data server: `mvn -q test -Dtest=AppStart`.
 * It grants the storage permissions, opens the launcher and follows the app to its main screen,
 * printing the text of each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the splash activity is built, so both storage permissions already count
        // as held during its setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(IS_splashActivity.class).setup().get();
        print("Splash", splash);
        // Moves the main looper's clock on by three seconds, so work the splash posted with a
        // delay gets to run. If the next screen is started only after such a delay,
        // getNextStartedActivity below would otherwise find no intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity start = AppRun.open(loadClass(next), next);
        print("Start screen", start);
        start.findViewById(R.id.start_btn).performClick();
        next = shadowOf(start).getNextStartedActivity();
        final Activity main = AppRun.open(loadClass(next), next);
        // The main screen is printed only after its progress bar is no longer visible, so the
        // printout shows loaded content rather than the loading state.
        AppRun.waitFor(() -> main.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
        print("Main screen", main);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) throws ClassNotFoundException {
        // Needs an intent with an explicit component. The unchecked cast holds only because every
        // intent passed here targets an activity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void print(String title, Activity activity) {
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println(AppRun.visibleText(activity));
    }
}
