package com.sqsdk.sdk;

import android.app.Application;

// Stand-in for the Sq channel SDK's application class (no registry serves it): plain Android.
public class SqApplication extends Application {
}
