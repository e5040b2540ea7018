/*
 * uid + "" turns the int into decimal text first, so uid 7 at tstamp 100 hashes "7100".
 */
package com.wan.sdk.base.bean;

import java.math.BigInteger;
import java.security.MessageDigest;

// Stand-in for the "wan" channel SDK (no registry serves it): signed-in user; sign = md5(uid + tstamp).
public class User {
    private final int uid;
    private final long tstamp;
    private final String sign;

    public User(int uid, long tstamp) {
        this.uid = uid;
        this.tstamp = tstamp;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((uid + "" + tstamp).getBytes("UTF-8"));
            sign = String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getUid() {
        return uid;
    }

    public long getTstamp() {
        return tstamp;
    }

    public String getSign() {
        return sign;
    }
}
