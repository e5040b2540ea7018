/*
 * Each setter only stores its value; SqSdk.pay keeps the object and hands customParam back on
 * success.
 */
package com.sqsdk.sdk.bean;

// Stand-in for the Sq channel SDK's pay parameters (no registry serves it).
public class SqPayParams {
    public int amount;
    public int count;
    public String itemName;
    public int ratio;
    public String customParam;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }
}
