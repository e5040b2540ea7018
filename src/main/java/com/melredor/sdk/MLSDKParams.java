/*
 * Loads key-value SDK settings from the ml_sdk_config.properties asset once, at construction. Any
 * read failure is printed and leaves the set empty, so every getString then returns null.
 */
package com.melredor.sdk;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

// SDK配置，来自assets/ml_sdk_config.properties
public class MLSDKParams {
    private final Properties props = new Properties();

    public MLSDKParams(Context context) {
        try {
            InputStream in = context.getAssets().open("ml_sdk_config.properties");
            props.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        return props.getProperty(key);
    }
}
