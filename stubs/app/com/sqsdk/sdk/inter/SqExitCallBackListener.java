package com.sqsdk.sdk.inter;

// Stand-in for the Sq channel SDK (no registry serves it): callback of SqSdk.
public interface SqExitCallBackListener {
    void onGameExit();

    void onChannelExit();
}
