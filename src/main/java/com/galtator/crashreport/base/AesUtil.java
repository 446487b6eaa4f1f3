/*
 * AES helpers for byte arrays: encrypt and decrypt both build a Cipher through createCipher and
 * run one doFinal over the whole input, printing the stack trace and returning null if any step
 * throws.
 */
package com.galtator.crashreport.base;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static byte[] decrypt(byte[] content, String password) {
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, password);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encrypt(byte[] content, String password) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, password);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Cipher createCipher(int mode, String password) throws Exception {
        // The key is the password's bytes in the platform default charset, so AES accepts only an
        // encoded length of 16, 24 or 32 bytes; other lengths make init throw, and an empty
        // password fails here.
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
        Cipher cryptoCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cryptoCipher.init(mode, key);
        return cryptoCipher;
    }
}
