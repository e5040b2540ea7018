package com.wan.sdk.base.callback;

// Stand-in for the "wan" channel SDK (no registry serves it): init callback.
public interface InitCallback {
    void onSuccess();

    void onError(String msg);
}
