/*
 * Implements InnerIdSupplier, but every accessor, the support check, shutdown and the members a
 * and b are native, so their behavior comes from a JNI library rather than from Java.
 */
package com.bun.miitmdid.supplier.impl;

import android.content.Context;

import com.bun.miitmdid.supplier.InnerIdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class IdSupplierImpl
    implements InnerIdSupplier
{

    /**
     * Only seeds state: the four identifier strings start empty, initialized starts false, and the
     * given Context is kept for the object's lifetime.
     */
    public IdSupplierImpl(Context context)
    {
        initialized = false;
        oaid = "";
        aaid = "";
        vaid = "";
        udid = "";
        this.context = context;
    }

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native void a(SupplierListener supplierlistener);

    @Override
    public native boolean b();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();

    private boolean initialized;
    private String oaid;
    private String aaid;
    private String vaid;
    private String udid;
    private Context context;
}
