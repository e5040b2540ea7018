/*
 * TimerTask that calls MLSDK.onTimerTask each time the timer fires.
 */
package com.melredor.sdk;

import java.util.TimerTask;

final class SdkTimerTask extends TimerTask {
    final MLSDK sdk;

    SdkTimerTask(MLSDK sdk) {
        this.sdk = sdk;

    }

    @Override
    public final void run() {
        sdk.onTimerTask();
    }
}
