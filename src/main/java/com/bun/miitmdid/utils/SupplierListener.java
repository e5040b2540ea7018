package com.bun.miitmdid.utils;

// 设备ID就绪回调
public interface SupplierListener {
}
