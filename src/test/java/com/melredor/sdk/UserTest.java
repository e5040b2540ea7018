/*
 * Checks MelreDorUser against the shared SqSdk and the game's results. It covers login and logout
 * lines, role events turned into the JSON that SqSdk.setUserInfo keeps, the exit dialog, and the
 * path that lifecycle calls take to the callback set on MLSDK. Result indexes count from the init
 * line, which startGame is expected to add at 0.
 */
package com.melredor.sdk;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.res.Configuration;

import com.melredor.MelreDorUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserTest extends GameTest {
    private final MelreDorUser user = MelreDorUser.getInstance();

    @Test
    public void initReachesGame() {
        startGame();
        assertEquals(Arrays.asList("1 ucsdk init success"), game.results);
    }

    @Test
    public void loginHandsSessionThenCode4() {
        startGame();
        user.login();
        String session = game.results.get(1);
        // The session Map is printed with toString. The lookaheads accept its keys in any order: a
        // 32-character userId (SqSdk's UUID without dashes), a numeric timestamp, and a
        // 32-hex-digit sign as produced by SqUser's MD5.
        assertTrue(session, session.matches("login \\{(?=.*userId=\\w{32})(?=.*timestamp=\\d+)(?=.*sign=[0-9a-f]{32}).*"));
        assertEquals("4 login success", game.results.get(2));
    }

    @Test
    public void loginBeforeInitInitsFirstAndWithoutNetworkFails() {
        startGame();
        // StateDefault means not inited. Login is then expected to init again, adding a second
        // init line and no session line.
        ReflectionHelpers.setField(ShouQuSDK.getInstance(), "state", ShouQuSDK.SDKState.StateDefault);
        user.login();
        assertEquals(Arrays.asList("1 ucsdk init success", "1 ucsdk init success"), game.results);
        noNetwork();
        // Offline, this login is expected to add code 0 as the third line.
        user.login();
        assertEquals("0 The network now is unavailable", game.results.get(2));
    }

    @Test
    public void logoutTellsGameButSwitchLoginDoesNot() {
        startGame();
        user.login();
        user.logout();
        // Index 3 follows the init line, the session line and code 4.
        assertEquals("logout", game.results.get(3));
        // switchLogin adds two lines, the first a session, and never the logout line, so the next
        // logout lands at index 6.
        user.switchLogin();
        assertEquals(6, game.results.size());
        assertTrue(game.results.get(4).startsWith("login {"));
        user.logout();
        assertEquals("logout", game.results.get(6));
    }

    @Test
    public void roleEventsReachChannelAsJson() throws Exception {
        startGame();
        // Each row is an eventName and the _id that SqSdk should receive. payment has none, so
        // userInfo is expected to stay null. That check only holds because payment comes first,
        // since userInfo keeps the last JSON across rounds.
        String[][] events = {{"payment", null}, {"createRole", "createRole"}, {"enterGame", "enterServer"}, {"Upgrade", "levelUp"}};
        for (String[] event : events) {
            MLUserExtraData data = new MLUserExtraData();
            data.setParam("eventName", event[0]);
            data.setParam("roleId", "r1");
            data.setParam("serverId", "s2");
            data.setParam("serverName", "server two");
            data.setParam("roleCTime", "1700000000123");
            user.submitExtraData(data);
            if (event[1] == null) {
                assertNull(channel().userInfo);
                continue;
            }
            JSONObject json = new JSONObject(channel().userInfo);
            assertEquals(event[1], json.getString("_id"));
            assertEquals("r1", json.getString("roleId"));
            assertEquals("s2", json.getString("zoneId"));
            assertEquals("server two", json.getString("zoneName"));
            // roleCTime is in milliseconds, and createTime is expected in whole seconds:
            // 1700000000123 / 1000 = 1700000000, with the remainder dropped.
            assertEquals("1700000000", json.getString("createTime"));
        }
    }

    @Test
    public void exitShowsConfirmDialog() {
        startGame();
        user.exit();
        // Robolectric records every dialog that is shown, and this is the last one, the one exit
        // opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("好吧", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("一会再玩", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
    }

    @Test
    public void lifecycleReachesChannelCallback() {
        startGame();
        // The callback set during init must be an inner class of ShouQuSDK. getEnclosingClass
        // gives that outer class.
        Object channelCallback = ReflectionHelpers.getField(MLSDK.getInstance(), "activityCallback");
        assertSame(ShouQuSDK.class, channelCallback.getClass().getEnclosingClass());
        final List<String> calls = new ArrayList<String>();
        // Only onPause and onConfigurationChanged are overridden, so calls records just those two.
        MLSDK.getInstance().setActivityCallback(new MLActivityCallbackAdapter() {
            public void onPause() {
                calls.add("pause");
            }

            public void onConfigurationChanged(Configuration newConfig) {
                calls.add("configuration");
            }
        });
        // controller.pause runs MainActivity.onPause, which calls MLSDK.onPause.
        controller.pause();
        // The configuration change goes to the application, not the activity. MainActivity has no
        // onConfigurationChanged, so MLSDK must hear of it this way.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("pause", "configuration"), calls);
    }
}
