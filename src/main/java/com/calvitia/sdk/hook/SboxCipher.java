/*
 * Runs a Feistel block cipher step on two 32-bit halves: each round XORs the left half with a
 * subkey, passes it through four S-box lookups and swaps halves, and the last two subkeys whiten
 * the output. Decryption reverses the subkey array in place and restores it before returning.
 */
package com.calvitia.sdk.hook;

public class SboxCipher {

    public static int roundFunction(int word, int[][] sbox) {
        // >>> zero-fills, so the top byte needs no mask; each sbox row must have 256 entries.
        int b3 = (word >>> 24);
        int b2 = ((word >>> 16) & 0xff);
        int b1 = ((word >>> 8) & 0xff);
        int b0 = (word & 0xff);
        return (sbox[0][b3] + sbox[1][b2] ^ sbox[2][b1]) + sbox[3][b0];
    }

    // Runs the Feistel rounds on one block; decryption uses the subkeys in reverse order.
    public static void processBlock(int left, int right, boolean encrypting, int rounds, int[] subkeys,
                                    int[][] sbox, int[] out) {
        if (!encrypting) {
            reverseArray(subkeys);
        }
        for (int round = 0; round < rounds; round++) {
            int mixed = left ^ subkeys[round];
            left = right ^ roundFunction(mixed, sbox);
            right = mixed;
        }
        // subkeys needs at least rounds + 2 entries.
        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];

        if (!encrypting) {
            reverseArray(subkeys);
        }
        out[0] = outLeft;
        out[1] = outRight;
    }

    public static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }
}
