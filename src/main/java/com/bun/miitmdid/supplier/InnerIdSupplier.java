/*
 * Contract for a device identifier supplier, with getters for four identifiers, a support check
 * and a shutdown call.
 */
package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

// 设备ID(OAID等)提供者
public interface InnerIdSupplier {
    String getAAID();

    String getOAID();

    String getUDID();

    String getVAID();

    void a(SupplierListener supplierlistener);

    boolean b();

    boolean isSupported();

    void shutDown();
}
