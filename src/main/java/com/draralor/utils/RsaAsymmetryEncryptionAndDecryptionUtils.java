package com.draralor.utils;

import java.nio.charset.Charset;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA 加密. The public key comes from the server; none is built in.
 */
public class RsaAsymmetryEncryptionAndDecryptionUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the UTF-8 bytes of plain with the server's public key.
     */
    public static byte[] encrypt(String plain, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(plain.getBytes(Charset.forName("utf-8")));
    }
}
