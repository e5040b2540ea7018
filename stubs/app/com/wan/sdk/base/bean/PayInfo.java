/*
 * A plain holder; MmGame.pay never reads it and answers only from its paid flag.
 */
package com.wan.sdk.base.bean;

// Stand-in for the "wan" channel SDK (no registry serves it): pay info.
public class PayInfo {
    public String orderId;
    public int amount;
    public String itemName;
    public int ratio;
    public int count;
    public String desc;
    public RoleInfo roleInfo;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
