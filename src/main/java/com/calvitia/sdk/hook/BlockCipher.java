/*
 * Encrypts or decrypts one 64-bit block held as two 32-bit halves, using a caller-owned P-array
 * and four S-boxes that each need at least 256 entries.
 */
package com.calvitia.sdk.hook;

/*
 * Blowfish block cipher.
 */
public class BlockCipher {
    /**
     * Splits word into four bytes, most significant first, to index S-boxes 0 to 3; Java's
     * precedence groups the sum as ((S0 + S1) ^ S2) + S3.
     */
    public static int roundFunction(int word, int[][] sBoxes) {
        return (sBoxes[0][word >>> 24]
                + sBoxes[1][(word >>> 16) & 0xff]
                ^ sBoxes[2][(word >>> 8) & 0xff])
                + sBoxes[3][word & 0xff];
    }

    /**
     * Decryption reverses P in place so the same loop applies the subkeys backward, then reverses
     * it again; P is altered while the call runs. Round i uses P[i], the last two entries mask the
     * halves, and output receives them swapped.
     */
    public static void cryptBlock(int xl, int xr, boolean doEncrypt, int n, int[] P, int[][] S, int[] output) {
        if (!doEncrypt) {
            reverseArray(P);
        }

        for (int i = 0; i < n; ++i) {
            xl ^= P[i];
            xr ^= roundFunction(xl, S);

            // Swap xl and xr
            int temp = xl;
            xl = xr;
            xr = temp;
        }

        xl ^= P[P.length - 2];
        xr ^= P[P.length - 1];

        if (!doEncrypt) {
            reverseArray(P);
        }

        output[0] = xr;
        output[1] = xl;
    }

    public static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }
}
