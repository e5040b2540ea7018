package com.sqsdk.sdk.inter;

// Stand-in for the Sq channel SDK (no registry serves it): callback of SqSdk.
public interface SqPayCallBackListener {
    void onSuccess(String successInfo);

    void onFail(String failInfo);
}
