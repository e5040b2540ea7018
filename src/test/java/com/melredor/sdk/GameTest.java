/*
 * Base for the melredor SDK tests under Robolectric. startGame must run first: it takes
 * MainActivity through create, start and resume, and channel and noNetwork both read the game it
 * sets. idle and idleUntil run the work that has been posted to the main looper. After every test,
 * resetSingletons clears the static instance fields that would otherwise carry SDK and SqSdk state
 * into the next test.
 */
package com.melredor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.melredor.MelreDorPay;
import com.melredor.MelreDorUser;
import com.sqsdk.sdk.SqSdk;

import org.egret.launcher.sysgml.MainActivity;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

// Starts the game stand-in as Android does; the SDK's singletons start anew for each test.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    ActivityController<MainActivity> controller;
    MainActivity game;

    void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    /**
     * SqSdk.getInstance ignores its context and makes one shared object on first use, so every
     * caller gets this same SqSdk.
     */
    SqSdk channel() {
        return SqSdk.getInstance(game);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void noNetwork() {
        // With no active network info, any connectivity check made through this
        // ConnectivityManager sees the device as offline.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // lets background work post to the main thread, until done says so or 5 s pass
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // done is checked before each sleep. 500 rounds of 10 ms give the 5 s. On timeout the loop
        // just returns, so the test's next assertion is what fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @After
    public void resetSingletons() {
        // setStaticField fails on a class that has no static field named instance, so every class
        // listed here must keep that name.
        for (Class<?> c : new Class<?>[]{MLSDK.class, ShouQuSDK.class, MelreDorUser.class, MelreDorPay.class, SqSdk.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
    }
}
