/*
 * No-op defaults for the game activity's lifecycle, result, permission and back-press callbacks.
 * MLSDK forwards each matching method here, and a channel subclass installed with
 * setActivityCallback overrides only the ones it needs.
 */
package com.melredor.sdk;

import android.content.Intent;
import android.content.res.Configuration;

// 游戏Activity生命周期回调，渠道按需重写
public class MLActivityCallbackAdapter {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
