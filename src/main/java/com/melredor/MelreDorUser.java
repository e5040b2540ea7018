/*
 * Game-facing account entry point that forwards login, logout, account switching, extra data, exit
 * and login responses to the channel user plugin built in init. Each call goes through only when
 * the plugin says it supports that method.
 */
package com.melredor;

import android.app.Activity;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUserAdapter;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.ShouQuUser;

// 游戏调用的用户接口，转给渠道用户插件
public class MelreDorUser {
    private static MelreDorUser instance;
    private MLUserAdapter userPlugin;

    public static MelreDorUser getInstance() {
        if (instance == null) {
            instance = new MelreDorUser();
        }
        return instance;
    }

    public void init(Activity activity) {
        userPlugin = new ShouQuUser(activity);
    }

    /**
     * A null plugin before init makes every call a no-op.
     */
    private boolean isSupport(String method) {
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (isSupport("login")) {
            userPlugin.login();
        }
    }

    public void logout() {
        if (isSupport("logout")) {
            userPlugin.logout();
        }
    }

    public void switchLogin() {
        if (isSupport("switchLogin")) {
            userPlugin.switchLogin();
        }
    }

    public void submitExtraData(MLUserExtraData extraData) {
        if (isSupport("submitExtraData")) {
            userPlugin.submitExtraData(extraData);
        }
        // Runs whether or not the plugin takes the data, so the under-18 play-time limit in MLSDK
        // still sees every fcm event.
        MLSDK.getInstance().onUserExtraData(extraData);
    }

    public void exit() {
        if (isSupport("exit")) {
            userPlugin.exit();
        }
    }

    public void loginResponse(String token) {
        if (isSupport("loginResponse")) {
            userPlugin.loginResponse(token);
        }
    }
}
