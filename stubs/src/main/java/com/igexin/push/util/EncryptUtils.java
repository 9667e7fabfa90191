package com.igexin.push.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A plain stand-in for the push SDK's internals, which can't be had here. It encrypts with AES
 * under a 128-bit key of the stand-in's own (not the SDK's). The output is the same for the same
 * input, so a stored value can be checked by encrypting the expected text again. Encryption only.
 */
public final class EncryptUtils {

    private static final SecretKeySpec KEY =
            new SecretKeySpec("standin-push-key".getBytes(StandardCharsets.US_ASCII), "AES");

    private EncryptUtils() {
    }

    public static byte[] getBytesEncrypted(byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
