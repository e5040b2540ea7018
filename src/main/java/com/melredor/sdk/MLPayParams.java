/*
 * Mutable payment parameters that the game fills in. toGetOrder sends the product name, price,
 * ratio and order ID to the order server, then overwrites the order ID with the one the server
 * returns.
 */
package com.melredor.sdk;

// 游戏支付参数
public class MLPayParams {
    private int ratio;
    private String productName;
    private int price;
    private String orderID;

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
