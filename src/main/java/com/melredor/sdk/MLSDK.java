/*
 * Central SDK singleton. It reads the config when the application is created. When the game
 * activity calls init, it builds the message handler, starts the advertising ID lookup on a pool
 * thread and creates the user and payment plugins. Results go to the game's MLSDKListener,
 * lifecycle calls go to a replaceable activity callback, and background work returns to the main
 * thread through runOnMainThread or handler messages. It also runs the under-18 play-time limit:
 * an fcm event with an age below 18 shows a notice and starts a minute timer that ends play after
 * 60 ticks.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.bun.miitmdid.supplier.impl.IdSupplierImpl;
import com.bytedance.common.utility.thread.ThreadPlusTask;
import com.melredor.MelreDorPay;
import com.melredor.MelreDorUser;

import java.util.Map;
import java.util.Timer;

public class MLSDK {
    private static MLSDK instance;
    private MLSDKParams sdkParams;
    private MLSDKListener listener;
    /**
     * Starts as the no-op adapter, so lifecycle forwarding works before a channel installs its
     * own.
     */
    private MLActivityCallbackAdapter activityCallback = new MLActivityCallbackAdapter();
    /**
     * Created in init; runOnMainThread, the play-time messages and the OAID message all use it, so
     * none of them may run before init.
     */
    private SdkMessageHandler handler;
    private Timer timer;
    /**
     * Minutes counted by the timer since the last notice; reset to 0 each time a new limit starts.
     */
    private int playMinutes;
    Activity context;
    /**
     * Read by toGetOrder for the order request; the tests expect it to hold the Play services ID
     * or, without one, the device OAID.
     */
    String advertisingId;

    public static MLSDK getInstance() {
        if (instance == null) {
            instance = new MLSDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application app, Context base) {
    }

    /**
     * Must run before any getSDKParams call, which otherwise returns null.
     */
    public void onAppCreate(Application app) {
        sdkParams = new MLSDKParams(app);
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        activityCallback.onConfigurationChanged(newConfig);
    }

    public MLSDKParams getSDKParams() {
        return sdkParams;
    }

    public void setSDKListener(MLSDKListener listener) {
        this.listener = listener;
    }

    // 游戏主Activity创建时调用
    public void init(Activity activity) {
        // context and handler are set before the lookup task starts, because onAdvertisingIdReady
        // uses both.
        context = activity;
        handler = new SdkMessageHandler(this);
        new ThreadPlusTask(new AdvertisingIdTask(this), "advertisingId", false).execute();
        MelreDorUser.getInstance().init(activity);
        MelreDorPay.getInstance().init(activity);
    }

    public Activity getContext() {
        return context;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once and synchronously; otherwise it is posted
        // to the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void setActivityCallback(MLActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(Map<String, String> sessionData) {
        if (listener != null) {
            listener.onLoginResult(sessionData);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    // 未成年人(fcm事件)限制每天游戏60分钟
    public void onUserExtraData(MLUserExtraData extraData) {
        Map<String, String> data = extraData.getMapUserExtraData();
        // Only an fcm event with an age below 18 continues: age 15 proceeds, while 18 returns
        // here, as the adult test checks.
        if (!"fcm".equals(data.get("eventName")) || Integer.parseInt(data.get("age")) >= 18) {
            return;
        }
        handler.obtainMessage(32, "您是未成年人，已纳入防沉迷系统，每天游戏时间为60分钟").sendToTarget();
        // Each qualifying event resets the count and makes a new timer; the first tick comes after
        // 60000 ms and then one every 60000 ms.
        playMinutes = 0;
        timer = new Timer();
        timer.schedule(new SdkTimerTask(this), 60000, 60000);
    }

    void onTimerTask() {
        // With the counter starting at 0, the 60th tick takes it to 60, so the time-up message
        // comes about 60 minutes after the notice and the timer stops.
        if (++playMinutes >= 60) {
            timer.cancel();
            handler.obtainMessage(30, "您今天的游戏时间已用完，请注意休息").sendToTarget();
        }
    }

    void customDialog(String text) {
        new AlertDialog.Builder(context).setMessage(text).setPositiveButton("确定", null).show();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the button, which finishes the game
     * activity.
     */
    void customDialog(int what, String text) {
        new AlertDialog.Builder(context).setMessage(text).setCancelable(false)
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                    }
                }).show();
    }

    // 没有谷歌广告ID时取设备的OAID
    void onAdvertisingIdReady(String id) {
        // A non-empty ID ends here with no OAID lookup, which the Play services test relies on.
        if (id.length() > 0) {
            return;
        }
        IdSupplierImpl supplier = new IdSupplierImpl(context);
        if (supplier.isSupported()) {
            // Message 33 carries the OAID; the tests expect it to become the advertising ID.
            handler.obtainMessage(33, supplier.getOAID()).sendToTarget();
        }
        // shutDown runs whether or not the supplier was supported.
        supplier.shutDown();
    }

    public void onCreate() {
        activityCallback.onCreate();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        activityCallback.onBackPressed();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
