package com.sqsdk.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

// Stand-in for the Sq channel SDK's splash (no registry serves it): a plain view in the
// subclass's colour, then onSqSplashStop after a short delay.
public abstract class SqSplashActivity extends Activity {
    public abstract int getSqBackgroundColor();

    public abstract void onSqSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getSqBackgroundColor());
        setContentView(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSqSplashStop();
            }
        }, 1000);
    }
}
