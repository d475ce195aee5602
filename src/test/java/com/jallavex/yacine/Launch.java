/*
 * Starts whatever activity the manifest names as launcher and waits for the settings request to
 * finish or fail. It then advances the main looper 3 s, walks the window's view tree, and prints
 * each visible TextView's text, followed by the latest toast.
 */
package com.jallavex.yacine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's host here, outside the test run: starts the manifest's launcher activity as Android
 * would, lets it run until the settings have come and 3 s have passed, and prints what the screen
 * shows. Run by name: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails with ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Polls up to 100 times at 50 ms and stops once BTATA.guide4 is set or a toast appears, so
        // a run with no server still ends.
        SplashActivityTest.awaitResponse();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println(launcher.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped with all its children, so GONE and INVISIBLE parts
        // never print; buttons print too, since they extend TextView.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
