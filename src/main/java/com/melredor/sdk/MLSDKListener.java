/*
 * Callbacks supplied by the game; MLSDK drops results until setSDKListener has been called.
 */
package com.melredor.sdk;

import java.util.Map;

// 游戏设置的SDK回调
public interface MLSDKListener {
    void onResult(int code, String msg);

    void onLoginResult(Map<String, String> sessionData);

    void onLogout();
}
