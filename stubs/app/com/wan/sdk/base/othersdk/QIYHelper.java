package com.wan.sdk.base.othersdk;

// Stand-in for the "wan" channel SDK (no registry serves it): ad report of a payment; keeps the amount.
public class QIYHelper {
    public static int amount;

    public static void pay(int amount) {
        QIYHelper.amount = amount;
    }
}
