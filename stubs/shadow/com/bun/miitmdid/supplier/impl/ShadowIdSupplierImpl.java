/*
 * Robolectric shadow: isSupported always returns true and must run before getOAID yields the UUID,
 * which every supplier in one process shares.
 */
package com.bun.miitmdid.supplier.impl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

// Stand-in for the native library behind IdSupplierImpl (a device's id service; no registry
// serves it): a Robolectric shadow for a device that supports OAID. The device's OAID is made once
// and kept, as the native side does, in the supplier's own fields; shutDown clears them.
@Implements(IdSupplierImpl.class)
public class ShadowIdSupplierImpl {
    private static final String DEVICE_OAID = UUID.randomUUID().toString();

    @RealObject
    private IdSupplierImpl supplier;

    @Implementation
    protected boolean isSupported() {
        ReflectionHelpers.setField(supplier, "initialized", true);
        ReflectionHelpers.setField(supplier, "oaid", DEVICE_OAID);
        return true;
    }

    @Implementation
    protected String getOAID() {
        return ReflectionHelpers.getField(supplier, "oaid");
    }

    @Implementation
    protected void shutDown() {
        ReflectionHelpers.setField(supplier, "initialized", false);
        ReflectionHelpers.setField(supplier, "oaid", "");
    }
}
