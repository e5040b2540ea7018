/*
 * start asserts nothing, so it fails only on an exception, such as a null next Intent when the
 * splash starts nothing. show builds an activity through setup and prints every TextView text in
 * its view tree. The splash gets one second of main-looper time before the next Intent is read.
 * The game is then started with that Intent.
 */
package com.sq.sgryb.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melredor.sdk.ShouQuSplashActivity;

import org.egret.launcher.sysgml.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// The app's start, with Robolectric as the Android host: the application, the launcher's splash
// leading to the game, then the demo screen; it prints what each screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static String texts(View view) {
        // The walk is depth first, parent before children, with each TextView's text in brackets.
        String out = view instanceof TextView ? " [" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println(screen.getName() + " shows:" + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = show(ShouQuSplashActivity.class, null);
        // One second covers the 1000 ms delay that SqSplashActivity posts in onCreate before
        // calling onSqSplashStop.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", starts " + next.getComponent().getClassName());
        // The game gets the splash's own Intent, so any extras the splash set reach it.
        System.out.println("game results: " + show(MainActivity.class, next).results);
        show(com.prinebex.demo.MainActivity.class, null);
    }
}
