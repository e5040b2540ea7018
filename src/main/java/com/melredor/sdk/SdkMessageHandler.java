/*
 * Handler that dispatches messages to MLSDK by their what code. Codes 30 and 32 open dialogs
 * through two customDialog overloads, 33 stores msg.obj as the advertising id, and other codes are
 * ignored.
 */
package com.melredor.sdk;

import android.os.Handler;
import android.os.Message;

final class SdkMessageHandler extends Handler {
    final MLSDK sdk;
    
    SdkMessageHandler(MLSDK sdk) {
        this.sdk = sdk;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 30:
                // msg.obj must be non-null for codes 30, 32 and 33, since toString is called on
                // it.
                sdk.customDialog(msg.what, msg.obj.toString());
                break;
            case 32:
                sdk.customDialog(msg.obj.toString());
                return;
            case 33:
                sdk.advertisingId = msg.obj.toString();
                break;
            default:
                break;
        }
    }
}
