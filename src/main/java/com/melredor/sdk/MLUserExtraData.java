/*
 * String map of extra data that the game submits; getMapUserExtraData returns the live map, from
 * which MLSDK reads eventName and age.
 */
package com.melredor.sdk;

import java.util.HashMap;
import java.util.Map;

// 游戏提交的扩展数据
public class MLUserExtraData {
    private final Map<String, String> data = new HashMap<String, String>();

    public void setParam(String key, String value) {
        data.put(key, value);
    }

    public Map<String, String> getMapUserExtraData() {
        return data;
    }
}
