package com.wan.sdk.base.callback;

// Stand-in for the "wan" channel SDK (no registry serves it): exit callback.
public interface ExitCallback {
    void onSuccess();
}
