/*
 * The sign is printed with %032x, which keeps leading zeros, so it is always 32 lower-case hex
 * digits.
 */
package com.sqsdk.sdk.bean;

import java.math.BigInteger;
import java.security.MessageDigest;

// Stand-in for the Sq channel SDK's signed-in user (no registry serves it); sign = md5(uid + tstamp).
public class SqUser {
    private final String uid;
    private final long tstamp;
    private final String sign;

    public SqUser(String uid, long tstamp) {
        this.uid = uid;
        this.tstamp = tstamp;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((uid + tstamp).getBytes("UTF-8"));
            sign = String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUid() {
        return uid;
    }

    public long getTstamp() {
        return tstamp;
    }

    public String getSign() {
        return sign;
    }
}
