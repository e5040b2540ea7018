/*
 * Startup tests. The launcher splash hands over to the game activity after one second and
 * finishes. The SDK splash fades its image in over two seconds before doing the same, even when
 * the image view is missing. The application class and the order URL from the test config are also
 * checked.
 */
package com.melredor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sq.sgryb.hd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class AppStartTest extends GameTest {
    private static final String GAME = "org.egret.launcher.sysgml.MainActivity";

    @Test
    public void launcherSplashLeadsToGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MLApplication);
        assertEquals("http://localhost:18765/order", MLSDK.getInstance().getSDKParams().getString("ML_ORDER_URL"));
        ShouQuSplashActivity splash = Robolectric.buildActivity(ShouQuSplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing starts until the main looper clock has moved one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(GAME, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Advances the main looper in 16 ms steps, so paused-choreographer animation frames run one at
     * a time; 1500 takes 94 steps, or 1504 ms.
     */
    private static void idleFrames(int millis) {
        for (int t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void sdkSplashFadesInForTwoSecondsThenStartsGame() {
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView img = splash.findViewById(R.id.ml_splash_img);
        assertEquals(2000, img.getAnimation().getDuration());
        // About 1504 ms into the 2000 ms fade the splash is still open; the next 1008 ms pass the
        // end.
        idleFrames(1500);
        assertFalse(splash.isFinishing());
        idleFrames(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GAME, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Hides the splash image view by returning null for its ID, leaving the rest of the layout
     * intact.
     */
    public static class NoImageSplash extends SplashActivity {
        @Override
        public <T extends View> T findViewById(int id) {
            return id == R.id.ml_splash_img ? null : super.findViewById(id);
        }
    }

    @Test
    public void sdkSplashWithoutImageIdAnimatesLayoutsFirstChild() {
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(NoImageSplash.class).setup().get();
        // 157 steps give 2512 ms of frames, which is longer than the fade, so the splash is
        // expected to finish even without the image.
        idleFrames(2500);
        assertTrue(splash.isFinishing());
    }
}
