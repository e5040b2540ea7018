/*
 * Exposes the channel's user functions to the MLUserAdapter layer by delegating each call to the
 * ShouQuSDK singleton, and starts SDK initialization as soon as it is built.
 */
package com.melredor.sdk;

import android.app.Activity;

import com.melredor.sdk.utils.Arrays;

public class ShouQuUser extends MLUserAdapter{
    private String[] supportedMethods = {
            "login","logout","submitExtraData","exit","switchLogin","loginResponse"
    };

    public ShouQuUser(Activity ctx) {
        // Every construction calls initSDK again, which sets the SDK state back to Initing until
        // the init callback fires.
        ShouQuSDK.getInstance().initSDK(MLSDK.getInstance().getSDKParams());

    }

    @Override
    public void login() {
        ShouQuSDK.getInstance().login();
    }

    @Override
    public void logout() {
        ShouQuSDK.getInstance().logout(0);
    }

    @Override
    public void submitExtraData(MLUserExtraData userExtraData) {
        ShouQuSDK.getInstance().submitExtendData(userExtraData);
    }

    @Override
    public void exit() {
        ShouQuSDK.getInstance().exit();
    }

    @Override
    public void loginResponse(String msg) {
        ShouQuSDK.getInstance().loginResponse(msg);
    }

    @Override
    public void switchLogin() {
        // Logout with type 1 keeps the resulting logout callback from reaching the game. login is
        // requested right away, without waiting for that callback.
        ShouQuSDK.getInstance().logout(1);
        ShouQuSDK.getInstance().login();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Uses the project's own Arrays helper; only the six listed names count as supported.
        return Arrays.contain(supportedMethods, methodName);
    }

}
