package com.wan.sdk.base.callback;

// Stand-in for the "wan" channel SDK (no registry serves it): pay callback.
public interface PayCallback {
    void onSuccess();

    void onError(String msg);
}
