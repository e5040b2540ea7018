/*
 * Animation listener that ignores start and repeat and, when the splash fade-in ends, has
 * SplashActivity start the game. The splash test expects this to happen after the two-second
 * animation.
 */
package com.melredor.sdk;

import android.view.animation.Animation;

// 闪屏渐显结束后进入游戏
final class SplashAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.startGameActivity();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
