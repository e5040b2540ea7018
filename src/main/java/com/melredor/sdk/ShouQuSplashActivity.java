/*
 * Splash screen built on SqSplashActivity with a white background. When SqSdk signals that the
 * splash has stopped, it opens the game's main activity by class name and finishes itself.
 */
package com.melredor.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.sqsdk.sdk.SqSplashActivity;

public class ShouQuSplashActivity extends SqSplashActivity {
    @Override
    public int getSqBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSqSplashStop() {
        // If the class cannot be loaded, the error is printed and no activity is started.
        try
        {
            //闪屏结束后启动游戏主界面
            Class<?> clazz = Class.forName("org.egret.launcher.sysgml.MainActivity");
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
