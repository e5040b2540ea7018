package com.wan.sdk.base.callback;

import com.wan.sdk.base.bean.User;

// Stand-in for the "wan" channel SDK (no registry serves it): user callback.
public interface UserCallback {
    void onLoginSuccess(User user);

    void onLoginError(String msg);

    void onLogout();
}
