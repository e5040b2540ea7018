/*
 * Fetches the advertising id through AdvertisingIdClient and stores it on MLSDK, falling back to
 * an empty string if anything throws; onAdvertisingIdReady is always called afterwards.
 */
package com.melredor.sdk;

import com.melredor.sdk.utils.AdvertisingIdClient;

final class AdvertisingIdTask implements Runnable {
    final MLSDK sdk;

    AdvertisingIdTask(MLSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        try {
            AdvertisingIdClient.AdInfo aInfo = AdvertisingIdClient.getAdvertisingIdInfo(sdk.context);
            sdk.advertisingId = aInfo.getId();
        } catch (Exception e) {
            sdk.advertisingId = "";
        }
        sdk.onAdvertisingIdReady(sdk.advertisingId);
    }
}
