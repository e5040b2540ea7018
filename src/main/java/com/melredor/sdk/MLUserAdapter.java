/*
 * Base for channel user plugins, with no-op actions; subclasses must state through isSupportMethod
 * which calls MelreDorUser may forward.
 */
package com.melredor.sdk;

// 用户插件基类，渠道按需重写
public abstract class MLUserAdapter {
    public void login() {
    }

    public void logout() {
    }

    public void switchLogin() {
    }

    public void submitExtraData(MLUserExtraData userExtraData) {
    }

    public void exit() {
    }

    public void loginResponse(String msg) {
    }

    public abstract boolean isSupportMethod(String methodName);
}
