/*
 * Contract for a channel payment plugin; MelreDorPay asks isSupportMethod with the method name
 * before calling pay or toChannelPayExt.
 */
package com.melredor.sdk;

import android.app.Activity;

import java.util.Map;

// 支付插件
public interface MLPay {
    void pay(MLPayParams payParams);

    boolean isSupportMethod(String methodName);

    void toChannelPayExt(Activity ctx, MLPayParams payParams, Map<String, String> orderInfo);
}
