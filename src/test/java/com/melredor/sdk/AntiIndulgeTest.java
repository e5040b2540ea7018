/*
 * Tests the under-18 play-time limit end to end. A minor's login leads to the 60-minute notice
 * and, on the 60th timer tick, to a time-up dialog that cannot be cancelled and whose button
 * finishes the game. An adult's fcm data shows nothing.
 */
package com.melredor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.melredor.MelreDorUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AntiIndulgeTest extends GameTest {

    @Test
    public void minorGetsNoticeThenTimeUpAfter60Minutes() {
        startGame();
        channel().age = 15;
        MelreDorUser.getInstance().login();
        MelreDorUser.getInstance().loginResponse("token");
        idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(notice).getMessage().toString().contains("60分钟"));
        // Calls the tick directly 59 times instead of waiting on the timer; playMinutes reaches
        // 59, so no new dialog appears.
        for (int minute = 1; minute < 60; minute++) {
            MLSDK.getInstance().onTimerTask();
        }
        idle();
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        // This 60th tick reaches the limit and posts the time-up message.
        MLSDK.getInstance().onTimerTask();
        idle();
        AlertDialog timeUp = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(timeUp).getMessage().toString().contains("已用完"));
        assertFalse(shadowOf(timeUp).isCancelable());
        assertFalse(game.isFinishing());
        timeUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void adultGetsNoDialog() {
        startGame();
        MLUserExtraData fcm = new MLUserExtraData();
        fcm.setParam("eventName", "fcm");
        fcm.setParam("uid", "u1");
        // Age 18 fails the below-18 check in onUserExtraData, so no dialog is built.
        fcm.setParam("age", "18");
        MelreDorUser.getInstance().submitExtraData(fcm);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
