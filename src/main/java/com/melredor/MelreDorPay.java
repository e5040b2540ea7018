/*
 * Game-facing payment entry point that forwards calls to the channel payment plugin created in
 * init. Each method is called only when the plugin reports support for it. toGetOrder first
 * fetches a server order ID on a pool thread, then returns to the main thread through MLSDK. There
 * it either reports failure to the game listener or stamps the ID into the params and goes through
 * pay. Before init every call is silently skipped, because the plugin is null.
 */
package com.melredor;

import android.app.Activity;
import android.util.Log;

import com.bytedance.common.utility.thread.ThreadPlusTask;
import com.melredor.sdk.MLPay;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ShouQuPay;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

// 游戏调用的支付接口，转给渠道支付插件
public class MelreDorPay {
    private static final String Tag = "MelreDorPay";
    private static MelreDorPay instance;
    private MLPay payPlugin;

    public static MelreDorPay getInstance() {
        if (instance == null) {
            instance = new MelreDorPay();
        }
        return instance;
    }

    public void init(Activity activity) {
        payPlugin = new ShouQuPay(activity);
    }

    /**
     * A null plugin (init not yet called) counts as unsupported, so every forwarding method
     * becomes a no-op.
     */
    private boolean isSupport(String method) {
        return payPlugin != null && payPlugin.isSupportMethod(method);
    }

    public void pay(MLPayParams payParams) {
        if (isSupport("pay")) {
            payPlugin.pay(payParams);
        }
    }

    public void toChannelPayExt(Activity activity, MLPayParams payParams, Map<String, String> orderInfo) {
        if (isSupport("toChannelPayExt")) {
            payPlugin.toChannelPayExt(activity, payParams, orderInfo);
        }
    }

    // 向SDK订单服务器请求订单号，拿到后再走渠道支付
    public void toGetOrder(Activity activity, final MLPayParams payParams, final Map<String, String> orderInfo) {
        // The blocking HTTP exchange runs off the main thread; per the pool tests, false selects
        // the cached pool.
        new ThreadPlusTask(new Runnable() {
            @Override
            public void run() {
                String orderId = null;
                try {
                    // Starts from the caller's orderInfo pairs, then adds or overwrites the
                    // product, price, ratio, game order ID and advertising ID keys.
                    JSONObject body = new JSONObject(orderInfo);
                    body.put("productName", payParams.getProductName());
                    body.put("price", payParams.getPrice());
                    body.put("ratio", payParams.getRatio());
                    body.put("cpOrderId", payParams.getOrderID());
                    body.put("advertisingId", MLSDK.getInstance().getAdvertisingId());
                    // ML_ORDER_URL comes from the assets config; if it is missing, new URL throws
                    // and the flow ends as a failed order.
                    URL url = new URL(MLSDK.getInstance().getSDKParams().getString("ML_ORDER_URL"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    // Only the first response line is parsed, and it must be a JSON object with an
                    // orderId field.
                    orderId = new JSONObject(in.readLine()).getString("orderId");
                    in.close();
                } catch (Exception e) {
                    // Any failure in building, sending or parsing leaves orderId null, which
                    // becomes result code 11 below.
                    Log.i(Tag, "get order failed:" + e);
                }
                final String newOrderId = orderId;
                MLSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (newOrderId == null) {
                            MLSDK.getInstance().onResult(11, "get order failed.");
                        } else {
                            // The server order ID replaces the game's own order ID before pay
                            // forwards the same params to the plugin.
                            payParams.setOrderID(newOrderId);
                            pay(payParams);
                        }
                    }
                });
            }
        }, "order", false).execute();
    }
}
