/*
 * Login reports an error until init has run, and setUserCallback must come before login or logout.
 * The activity kept by onCreate is the one ToastUtil shows on. Tests set paid and read roleType
 * and roleInfo.
 */
package com.wan.inmome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.wan.sdk.base.bean.PayInfo;
import com.wan.sdk.base.bean.RoleInfo;
import com.wan.sdk.base.bean.User;
import com.wan.sdk.base.callback.ExitCallback;
import com.wan.sdk.base.callback.InitCallback;
import com.wan.sdk.base.callback.PayCallback;
import com.wan.sdk.base.callback.UserCallback;

import java.util.Random;

// Stand-in for the "wan" channel SDK (sign-in, billing and ad report; no registry serves it).
// It signs a local user in after init, answers pay as unpaid unless a test sets paid, has no exit
// screen, keeps the last role data, and its lifecycle members do nothing but keep the activity.
public class MmGame {
    private static MmGame instance;
    private boolean inited;
    private UserCallback userCallback;
    public Activity activity;
    public String roleType;
    public RoleInfo roleInfo;
    public boolean paid;

    public static MmGame getInstance() {
        if (instance == null) {
            instance = new MmGame();
        }
        return instance;
    }

    public void init(Activity activity, InitCallback callback) {
        inited = true;
        callback.onSuccess();
    }

    public void setUserCallback(UserCallback callback) {
        userCallback = callback;
    }

    public void login(Activity activity) {
        if (!inited) {
            userCallback.onLoginError("sdk not inited");
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("wansdk", Context.MODE_PRIVATE);
        if (!prefs.contains("uid")) {
            // Ids run from 1 to MAX_VALUE - 1, so a stored id never equals the 0 default of
            // getInt.
            prefs.edit().putInt("uid", 1 + new Random().nextInt(Integer.MAX_VALUE - 1)).commit();
        }
        userCallback.onLoginSuccess(new User(prefs.getInt("uid", 0), System.currentTimeMillis() / 1000));
    }

    public void logout(Activity activity) {
        userCallback.onLogout();
    }

    public void setRoleInfo(Activity activity, String type, RoleInfo info) {
        roleType = type;
        roleInfo = info;
    }

    public void pay(Activity activity, PayInfo payInfo, PayCallback callback) {
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onError("not paid");
        }
    }

    public void exit(Activity activity, ExitCallback callback) {
        callback.onSuccess();
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
