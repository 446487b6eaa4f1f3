package com.calvitia.sdk.hook;

public class DecodeTable {

    public static final Object lock = new Object();

    public static int tempLength;

    public static int index;

    public static char[] permute(long n, char[] in, int val) {
        char[] out = new char[in.length];
        int o_left = 0;
        int o_right = 4;
        for (int i_right = 0; i_right < in.length; i_right++) {
            if ((((n >>> i_right) & 1) == val && o_left < 4) || o_right >= in.length) {
                out[o_left] = in[i_right];
                o_left += 1;
            } else {
                out[o_right] = in[i_right];
                o_right += 1;
            }
        }
        return out;
    }
}
