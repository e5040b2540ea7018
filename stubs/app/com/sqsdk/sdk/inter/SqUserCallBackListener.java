package com.sqsdk.sdk.inter;

import com.sqsdk.sdk.bean.SqUser;

// Stand-in for the Sq channel SDK (no registry serves it): callback of SqSdk.
public interface SqUserCallBackListener {
    void onLogout(Object customParams);

    void onLoginSuccess(SqUser sqUser, Object customParams);

    void onLoginFailed(String errorMsg, Object customParams);
}
