/*
 * Presses each button of the demo screen against MmGame. The answer is read from the latest Toast,
 * and what MmGame and QIYHelper kept is checked. MmGame's instance is cleared before each test, so
 * inited, paid and role data start empty. QIYHelper.amount is static and is never reset.
 */
package com.prinebex.demo;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.sq.sgryb.hd.R;
import com.wan.inmome.MmGame;
import com.wan.sdk.base.impl.RoleImpl;
import com.wan.sdk.base.othersdk.QIYHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest {
    private MainActivity screen;

    @Before
    public void openScreen() {
        ReflectionHelpers.setStaticField(MmGame.class, "instance", null);
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String press(int id) {
        screen.findViewById(id).performClick();
        // If a click shows no Toast, this still returns the previous Toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertRole(String type, String level) {
        assertEquals(type, MmGame.getInstance().roleType);
        assertEquals(level, MmGame.getInstance().roleInfo.roleLevel);
    }

    @Test
    public void everyButtonDrivesTheSdk() {
        // MmGame.login checks inited, so login before init gives the error.
        assertEquals("onLoginError : sdk not inited", press(R.id.btn_login));
        assertEquals("init Success", press(R.id.btn_init));
        // The uid is MmGame's stored random int. The sign is the 32-hex MD5 of uid and timestamp
        // from User.
        assertTrue(press(R.id.btn_login).matches("uid:\\d+\nsign:[0-9a-f]{32}\ntimeStamp:\\d+"));
        assertEquals("onLogout", press(R.id.btn_logout));
        press(R.id.btn_role_create);
        assertRole(RoleImpl.TYPE_ROLE_CREATE, "10");
        press(R.id.btn_role_enter_sever);
        assertRole(RoleImpl.TYPE_ROLE_ENTER, "20");
        assertEquals("升十级", press(R.id.btn_role_level_up));
        assertRole(RoleImpl.TYPE_ROLE_LEVEL_UP, "30");
        // paid is false, so MmGame.pay calls onError. The screen is still expected to have passed
        // amount 10 to QIYHelper.pay.
        assertEquals("payError : not paid", press(R.id.btn_pay));
        assertEquals(10, QIYHelper.amount);
        assertFalse(screen.isFinishing());
        // MmGame.exit calls onSuccess right away, after which the screen is expected to finish.
        press(R.id.btn_exit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backKeyExitsThroughSdk() {
        // Back is expected to be consumed and to end the screen through MmGame.exit.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
    }
}
