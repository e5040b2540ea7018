/*
 * Checks MelreDorPay against the shared SqSdk. What reached SqSdk.pay is read from payParams, and
 * what the game was told is read from the last line in MainActivity.results. pay sends the game's
 * own order id. toChannelPayExt first asks an order server at ML_ORDER_URL and answers only later,
 * so those tests wait with idleUntil.
 */
package com.melredor.sdk;

import static org.junit.Assert.*;


import com.melredor.MelreDorPay;
import com.melredor.server.OrderServer;
import com.sqsdk.sdk.bean.SqPayParams;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

public class PayTest extends GameTest {
    /**
     * This runs when JUnit builds the test object, which happens before startGame and after the
     * previous test's resetSingletons.
     */
    private final MelreDorPay pay = MelreDorPay.getInstance();

    private static MLPayParams params(String productName, int ratio) {
        MLPayParams params = new MLPayParams();
        params.setProductName(productName);
        params.setPrice(600);
        params.setRatio(ratio);
        params.setOrderID("game-order-1");
        return params;
    }

    /**
     * This is the newest line the game received. The init line and any earlier results stay in the
     * list before it.
     */
    private String lastResult() {
        return game.results.get(game.results.size() - 1);
    }

    @Test
    public void payGoesToChannelAsUnpaid() {
        startGame();
        // Price 600 with ratio 20: the expected count of 120 fits price × ratio / 100.
        pay.pay(params("钻石", 20));
        SqPayParams sent = channel().payParams;
        assertEquals("元宝", sent.itemName);
        assertEquals(120, sent.count);
        assertEquals("game-order-1", sent.customParam);
        // paid is false, so SqSdk.pay calls onFail, and the game is expected to see this as code
        // 11.
        assertEquals("11 ucsdk pay failed.", lastResult());
        // With paid set, SqSdk.pay calls onSuccess with customParam instead, which is expected to
        // reach the game as code 10.
        channel().paid = true;
        pay.pay(params("钻石", 20));
        assertEquals("10 ucsdk pay success.", lastResult());
    }

    @Test
    public void decodeTakesRatio10WhenNoneAndKeepsBoundGift() {
        startGame();
        // A ratio of 0 is expected to become 10, giving a count of 600 × 10 / 100 = 60.
        pay.pay(params("钻石", 0));
        assertEquals(10, channel().payParams.ratio);
        assertEquals(60, channel().payParams.count);
        // An item named 648绑元礼包 is expected to keep its own name and go out with count 1, unlike
        // 钻石, which becomes 元宝.
        pay.pay(params("648绑元礼包", 0));
        assertEquals("648绑元礼包", channel().payParams.itemName);
        assertEquals(1, channel().payParams.count);
    }

    @Test
    public void payBeforeInitOrWithoutNetworkFails() {
        startGame();
        // The private state is forced to StateIniting, so pay should stop with code 2 before it
        // reaches SqSdk.
        ReflectionHelpers.setField(ShouQuSDK.getInstance(), "state", ShouQuSDK.SDKState.StateIniting);
        pay.pay(params("钻石", 10));
        assertEquals("2 The sdk is not inited.", lastResult());
        // The state is set back to inited but with the device offline, so code 0 is expected. The
        // final assertNull shows that neither call reached SqSdk.pay.
        ReflectionHelpers.setField(ShouQuSDK.getInstance(), "state", ShouQuSDK.SDKState.StateInited);
        noNetwork();
        pay.pay(params("钻石", 10));
        assertEquals("0 The network now is unavailable", lastResult());
        assertNull(channel().payParams);
    }

    @Test
    public void channelPayTakesOrderIdFromOrderServer() throws Exception {
        startGame();
        // Serves the ML_ORDER_URL address from the SDK params so the order request gets an answer.
        // It is stopped in finally so the port is free for later tests.
        OrderServer server = new OrderServer(MLSDK.getInstance().getSDKParams().getString("ML_ORDER_URL"));
        try {
            pay.toChannelPayExt(game, params("钻石", 10), new HashMap<String, String>());
            // Waits until SqSdk.pay has run. Its customParam must then be the order id the server
            // has just issued.
            idleUntil(() -> channel().payParams != null);
            assertNotNull(server.lastOrderId);
            assertEquals(server.lastOrderId, channel().payParams.customParam);
            assertEquals("11 ucsdk pay failed.", lastResult());
        } finally {
            server.stop();
        }
    }

    @Test
    public void channelPayFailsWhenOrderServerIsDown() throws Exception {
        startGame();
        // No server is listening here, so the order request fails. The test waits for a second
        // line after the init one.
        pay.toChannelPayExt(game, params("钻石", 10), new HashMap<String, String>());
        idleUntil(() -> game.results.size() > 1);
        assertEquals("11 get order failed.", lastResult());
        assertNull(channel().payParams);
    }
}
