package com.sqsdk.sdk.inter;

// Stand-in for the Sq channel SDK (no registry serves it): callback of SqSdk.
public interface SqRealNameInfoCallbackListener {
    void normalGame(String no);

    void needAntiIndulge(String no, int age);

    void needRealNameAndAntiIndulge(String no);
}
