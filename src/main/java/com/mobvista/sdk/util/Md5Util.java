/*
 * Hashes a string with MD5 and returns it as 32 lowercase hex digits.
 */
package com.mobvista.sdk.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes zero-padded hexadecimal MD5 digests.
 */
public final class Md5Util
{
    public static String md5(String secret) throws NoSuchAlgorithmException{

        // Null input is returned as null without hashing.
        String reststr = secret;
        if (null != secret) {
        	MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices.
            md.update(secret.getBytes());
            byte[] digest = md.digest();
            BigInteger bi = new BigInteger(1, digest);
            reststr = bi.toString(16);    
            // BigInteger drops leading zero digits: a digest starting with byte 0x0f prints 31
            // digits and gets one "0" back here.
            while(reststr.length() < 32) {
            	reststr = "0" + reststr;
            }
        }

        return reststr;
    }
}
