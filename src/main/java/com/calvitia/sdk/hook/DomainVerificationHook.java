package com.calvitia.sdk.hook;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.graphics.Color;
import android.os.Process;
import android.view.Gravity;
import android.view.View;

import java.lang.reflect.Method;

public class DomainVerificationHook extends HookProvider {

    public static int sequence = 0;

    public static int stateIndex = 1;

    public static byte[] byteTable = {};

    public static short[] shortTable;

    public static int offset = 32;

    public static int keyHigh = 1518376146;

    public static int keyLow = 1882221066;

    // Builds the string by adding masked table deltas to the previous char.
    public static void decodeDelta(int lengthBase, short shift, int index, byte mask, int start, Object[] out) {
        String decoded;
        synchronized (SharedState2.LOCK) {
            StringBuilder sb = new StringBuilder();
            int length = lengthBase + offset;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[keyLow + index] + offset);
                } else {
                    length = (short) (shortTable[keyLow + index] + offset);
                }
            }
            if (length > 0) {
                SharedState2.charValue = index + length - 2 + keyLow + fromTable;
                SharedState2.firstChar = (char) (start + keyHigh);
                sb.append(SharedState2.firstChar);
                SharedState2.secondChar = SharedState2.firstChar;
                SharedState2.cursor = 1;
                while (SharedState2.cursor < length) {
                    if (byteTable != null) {
                        byte value = byteTable[SharedState2.charValue--];
                        SharedState2.firstChar = (char) (SharedState2.secondChar + ((byte) (value + shift) ^ mask));
                    } else {
                        short value = shortTable[SharedState2.charValue--];
                        SharedState2.firstChar = (char) (SharedState2.secondChar + ((short) (value + shift) ^ mask));
                    }
                    sb.append(SharedState2.firstChar);
                    SharedState2.secondChar = SharedState2.firstChar;
                    SharedState2.cursor = SharedState2.cursor + 1;
                }
            }
            decoded = sb.toString();
        }
        out[0] = decoded;
    }

    public DomainVerificationHook(Object mHostObj) {
        super(mHostObj);
    }


    @Override
    public void init() {
        Object[] out = new Object[1];
        long elapsedCpuTime = Process.getElapsedCpuTime();
        decodeDelta(-2 - Color.alpha(0), (short) (28 - Color.red(0)), -1882221066 - View.getDefaultSize(0, 0), (byte) ((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) - 81), (Gravity.getAbsoluteGravity(0, 0) - 1518376043), out);
        addHook(((String) out[0]).intern(), new DomainStateHandler());
        int step = sequence + 57;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public static class DomainStateHandler extends MethodHook {
        public static int stateIndexE = 1;
        public static int sequenceE;

        private DomainStateHandler() {}

        /**
         * Invoked when the hooked method is called.
         *
         * @param target  the instance whose method was invoked
         * @param method  the original method reference that was called
         * @param args    the method invocation arguments
         */
        @Override
        public Object invokeOriginal(Object target, Method method, Object[] args) throws Throwable {
            int step = sequenceE + 45;
            stateIndexE = step % 128;
            int parity = step % 2;
            String packageName;
            Object userIdArg;
            if (parity != 0) {
                MethodHook.spoofFirstInteger(args);
                packageName = (String) args[0];
                userIdArg = args[1];
            } else {
                MethodHook.spoofFirstInteger(args);
                packageName = (String) args[0];
                userIdArg = args[1];
            }
            int userId = (Integer) userIdArg;
            DomainVerificationUserState domainVerificationUserState = DomainVerificationProxy.getInstance().getDomainVerificationUserState2(packageName, userId);
            int resultStep = sequenceE + 89;
            stateIndexE = resultStep % 128;
            if (resultStep % 2 != 0) {
                return domainVerificationUserState;
            }
            throw null;
        }
    }
}
