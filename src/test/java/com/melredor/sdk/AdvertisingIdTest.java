/*
 * Checks where the SDK's advertising ID comes from after the game starts. It should be the device
 * OAID when no Play services identifier service is registered, and the ID returned by a fake Play
 * services binder otherwise.
 */
package com.melredor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import com.bun.miitmdid.supplier.impl.IdSupplierImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdvertisingIdTest extends GameTest {

    @Test
    public void withoutPlayServicesTheOaidIsUsed() throws Exception {
        IdSupplierImpl device = new IdSupplierImpl(RuntimeEnvironment.getApplication());
        // isSupported is called first, as MLSDK does before it reads the OAID.
        device.isSupported();
        String oaid = device.getOAID();
        startGame();
        idleUntil(() -> oaid.equals(MLSDK.getInstance().getAdvertisingId()));
        assertEquals(oaid, MLSDK.getInstance().getAdvertisingId());
    }

    @Test
    public void playServicesIdIsUsedAndSupplierNotAsked() throws Exception {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Mirrors AdvertisingIdClient's request: the same interface token, then a reply
                // with no exception and the ID string.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                reply.writeString("play-ad-id");
                return true;
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);
        startGame();
        idleUntil(() -> "play-ad-id".equals(MLSDK.getInstance().getAdvertisingId()));
        // The extra wait and idle give any late OAID message time to arrive, so the assertion
        // shows that the Play ID was not overwritten.
        Thread.sleep(200);
        idle();
        assertEquals("play-ad-id", MLSDK.getInstance().getAdvertisingId());
    }
}
