/*
 * MLPay implementation that delegates payment and channel order requests to the ShouQuSDK
 * singleton. It ignores the constructor's Activity and reports every method as supported.
 */
package com.melredor.sdk;

import android.app.Activity;

import java.util.Map;

public class ShouQuPay implements MLPay {

    public ShouQuPay(Activity ctx) {

    }

    @Override
    public void pay(MLPayParams payParams) {
        ShouQuSDK.getInstance().pay(payParams);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void toChannelPayExt(Activity ctx, MLPayParams payParams, Map<String, String> orderInfo) {
        ShouQuSDK.getInstance().toChannelPayExt(ctx, payParams, orderInfo);
    }
}
