/*
 * onCreate sets this activity as the listener before init. Then each lifecycle method calls its
 * super first and forwards to the MLSDK singleton. Every callback is logged under the tag Game and
 * added to results in arrival order, for a test to read.
 */
package org.egret.launcher.sysgml;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in for the game, an engine's activity that the project does not hold: it does only the
// host's part of the SDK (set the listener, init, hand on the lifecycle) and keeps the results.
public class MainActivity extends Activity implements MLSDKListener {
    public final List<String> results = new ArrayList<String>();

    private void result(String text) {
        Log.i("Game", text);
        results.add(text);
    }

    @Override
    public void onResult(int code, String msg) {
        result(code + " " + msg);
    }

    @Override
    public void onLoginResult(Map<String, String> sessionData) {
        result("login " + sessionData);
    }

    @Override
    public void onLogout() {
        result("logout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLSDK.getInstance().setSDKListener(this);
        MLSDK.getInstance().init(this);
        MLSDK.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MLSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MLSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MLSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MLSDK.getInstance().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MLSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
