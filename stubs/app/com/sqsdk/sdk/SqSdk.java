/*
 * One instance, made by the first getInstance call whatever the context, keeps the listener from
 * setUserListener; login and logout call that listener at once, so it must be set first. Tests
 * steer replies with the public paid and age fields and read userInfo and payParams back.
 */
package com.sqsdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.sqsdk.sdk.bean.SqPayParams;
import com.sqsdk.sdk.bean.SqUser;
import com.sqsdk.sdk.inter.SqExitCallBackListener;
import com.sqsdk.sdk.inter.SqInitCallBackListener;
import com.sqsdk.sdk.inter.SqPayCallBackListener;
import com.sqsdk.sdk.inter.SqRealNameInfoCallbackListener;
import com.sqsdk.sdk.inter.SqUserCallBackListener;

import java.util.UUID;

// Stand-in for the Sq channel SDK (sign-in, billing and real-name service; no registry serves it).
// It signs a local user in, answers pay as unpaid unless a test sets paid, has no exit screen,
// and its lifecycle members do nothing.
public class SqSdk {
    private static SqSdk instance;
    private SqUserCallBackListener userListener;
    public String userInfo;
    public SqPayParams payParams;
    public boolean paid;
    public int age = 18;

    public static SqSdk getInstance(Context context) {
        if (instance == null) {
            instance = new SqSdk();
        }
        return instance;
    }

    public void initSDK(Activity activity, SqInitCallBackListener listener) {
        listener.onInitSuccess();
    }

    public void setUserListener(Activity activity, SqUserCallBackListener listener) {
        userListener = listener;
    }

    // 设备上的用户ID首次登录时生成并保存
    private String uid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sqsdk", Context.MODE_PRIVATE);
        if (!prefs.contains("uid")) {
            prefs.edit().putString("uid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        return prefs.getString("uid", "");
    }

    public void login(Activity activity, Object customParams) {
        userListener.onLoginSuccess(new SqUser(uid(activity), System.currentTimeMillis() / 1000), customParams);
    }

    public void logout(Activity activity, Object customParams) {
        userListener.onLogout(customParams);
    }

    public void exit(Activity activity, SqExitCallBackListener listener) {
        listener.onGameExit();
    }

    public void setUserInfo(Activity activity, String json) {
        userInfo = json;
    }

    public void pay(Activity activity, SqPayParams params, SqPayCallBackListener listener) {
        payParams = params;
        if (paid) {
            listener.onSuccess(params.customParam);
        } else {
            listener.onFail("not paid");
        }
    }

    public void getSqRealNameInfo(Activity activity, SqRealNameInfoCallbackListener listener) {
        // An age below 18 takes needAntiIndulge; the default 18 gives normalGame.
        if (age < 18) {
            listener.needAntiIndulge(uid(activity), age);
        } else {
            listener.normalGame(uid(activity));
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void applicationDestory(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
