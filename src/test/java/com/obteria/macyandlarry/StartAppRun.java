package com.obteria.macyandlarry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Launches the app as the launcher would and prints each screen it goes to. */
@RunWith(RobolectricTestRunner.class)
public class StartAppRun {

    /** Starts the app from the manifest's launcher intent and follows it to the screen it stays on. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started: " + activity.getClass().getSimpleName());
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            if (next.getComponent() == null) { // another app's screen (e.g. the dialer or a browser)
                System.out.println("Left for: " + next.getAction());
                break;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Went to: " + activity.getClass().getSimpleName());
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        System.out.println("Landed on: " + launch().getClass().getSimpleName());
    }
}
