/*
 * Application class that lets SqApplication handle each lifecycle step first, then forwards
 * attach, configuration change and create to the MLSDK singleton. Termination goes only to the
 * superclass.
 */
package com.melredor.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.sqsdk.sdk.SqApplication;

public class MLApplication extends SqApplication {

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MLSDK receives both this application and the raw base context.
        MLSDK.getInstance().onAppAttachBaseContext(this, context);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        MLSDK.getInstance().onAppConfigurationChanged(this, configuration);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MLSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
