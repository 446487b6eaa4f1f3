package common;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS#5 padding) over a whole buffer. mode is Cipher.ENCRYPT_MODE (1) or
 * Cipher.DECRYPT_MODE (2); a 16-byte key gives AES-128. A bad key or bad input throws.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static byte[] crypt(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
