/*
 * Shows a splash layout found by resource name and fades its image in over two seconds, with a
 * SplashAnimationListener attached to the animation. startGameActivity launches the game's main
 * activity by reflection and closes the splash.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {

    // 启动游戏主Activity并关闭闪屏
    void startGameActivity() {
        try {
            // Loaded by name with Class.forName, so this module needs no compile-time reference to
            // the game class. If the class is absent, the exception is printed and the splash
            // stays open.
            Class<?> clazz = Class.forName("org.egret.launcher.sysgml.MainActivity");
            startActivity(new Intent(this, clazz));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are looked up by name at runtime; getIdentifier returns 0 when the name does
        // not exist.
        int resid = getResources().getIdentifier("ml_splash", "layout", getPackageName());
        setContentView(resid);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setRepeatMode(Animation.REVERSE);
        // A repeat count of 0 means the fade plays once, so the REVERSE mode never takes effect.
        animation.setRepeatCount(0);
        animation.setDuration(2000);
        resid = getResources().getIdentifier("ml_splash_img", "id", getPackageName());
        ImageView imgView = findViewById(resid);
        //找不到图片控件时，取根布局的第一个子视图
        if(imgView==null){
            resid = getResources().getIdentifier("ml_splash_layout", "id", getPackageName());
            RelativeLayout rootView = findViewById(resid);
            // The fallback requires the layout's first child to be an ImageView; otherwise this
            // cast throws.
            imgView = (ImageView) rootView.getChildAt(0);
        }
        imgView.setAnimation(animation);
        animation.setAnimationListener(new SplashAnimationListener(this));

    }
}
