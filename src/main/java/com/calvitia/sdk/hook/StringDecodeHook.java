package com.calvitia.sdk.hook;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;

public class StringDecodeHook extends HookProvider {

    public static int counter;
    public static byte[] byteTable = {};
    public static short[] shortTable;
    public static int offset = 56;
    public static int baseIndex = 2097733380;
    public static int keyBase = -1164177902;

    public static int sequence2 = 1;

    // Decodes an obfuscated string from the byte or short table into result[0].
    public static void decode(int lenAdj, short shortKeyConst, int extraOffset, byte byteKeyConst, int keyConst, Object[] result) {
        String decoded;
        synchronized (SharedState2.LOCK) {
            StringBuilder sb = new StringBuilder();
            int adjLen = lenAdj + offset;
            boolean useByteTable = adjLen == -1;
            
            if (useByteTable) {
                if (byteTable != null) {
                    adjLen = (int) (byte) (byteTable[baseIndex + extraOffset] + offset);
                } else {
                    adjLen = (int) (short) (shortTable[baseIndex + extraOffset] + offset);
                }
            }
            
            if (adjLen > 0) {
                SharedState2.charValue = extraOffset + adjLen - 2 + baseIndex + (useByteTable ? 1 : 0);
                SharedState2.firstChar = (char) (keyConst + keyBase);
                sb.append(SharedState2.firstChar);
                SharedState2.secondChar = SharedState2.firstChar;
                SharedState2.cursor = 1;
                
                while (SharedState2.cursor < adjLen) {
                    if (byteTable != null) {
                        byte b = byteTable[SharedState2.charValue--];
                        SharedState2.firstChar = (char) (SharedState2.secondChar + 
                                (((byte) (b + shortKeyConst)) ^ byteKeyConst));
                    } else {
                        short s = shortTable[SharedState2.charValue--];
                        SharedState2.firstChar = (char) (SharedState2.secondChar + 
                                (((short) (s + shortKeyConst)) ^ byteKeyConst));
                    }
                    sb.append(SharedState2.firstChar);
                    SharedState2.secondChar = SharedState2.firstChar;
                    SharedState2.cursor = SharedState2.cursor + 1;
                }
            }
            decoded = sb.toString();
        }
        result[0] = decoded;
    }


    public StringDecodeHook(Object base) {
        super(base);
    }

    @Override
    public void init() {
        MethodHook hook = new MethodHook.EmptyHook();

        int len = -58 - MotionEvent.axisFromString("");
        
        int prio = 24 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int idx = -2097733380 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        
        byte bKey = (byte) (53 - Drawable.resolveOpacity(0, 0));
        
        int key = 1164178004 - ImageFormat.getBitsPerPixel(0);

        Object[] result = new Object[1];
        decode(len, (short) prio, idx, bKey, key, result);

        String serviceName = ((String) result[0]).intern();
        addMethodHook(serviceName, hook);
        int i = counter + 31;
        sequence2 = i % 128;
        if (i % 2 != 0) {
            return;
        }
        try {
            int i2 = 23 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }
}
