/*
 * Registers a fixed set of six method hooks with HookBase through putMethodHook, each keyed by a
 * name that decryptString computes at registration time. registerHooks creates four
 * HookBuilder.PackageHook instances, one DeviceHooks.PhoneStateHook and one anonymous
 * HookBuilder.ArgIndexHook, in that order. decryptString shares SharedState5's lock, counter and
 * marker with any other users of that class, and mixes the static cipherKey, cipherSalt and
 * cipherPad into every output char.
 */
package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public class MethodHookRegistry extends HookBase {
    /**
     * These three values are XORed together into every decoded char, so changing any one of them
     * changes all names registerHooks produces.
     */
    public static long cipherKey = -2634242504229088824L;
    public static int cipherSalt;
    public static char cipherPad;
    public static int sSeedA;
    public static int sSeedB = 1;

    /**
     * The target is handed unchanged to HookBase.
     */
    public MethodHookRegistry(Object target) {
        super(target);
    }

    // Decodes an obfuscated string; the result is stored in output[0].
    public static void decryptString(String input, char key, String info, int offset, String salt, Object[] output) {
        // A null argument yields a null array and the clone or length use below then throws
        // NullPointerException; input and salt need at least four chars because state indexes 0 to
        // 3 are used, and the output has as many chars as info.
        char[] saltChars = salt != null ? salt.toCharArray() : null;
        char[] infoChars = info != null ? info.toCharArray() : null;
        char[] inputCharsCopy = input != null ? input.toCharArray() : null;
        // The lock guards counter and marker, which are static fields of SharedState5 rather than
        // locals.
        synchronized (SharedState5.lock) {
            char[] inputCharsCopy2 = inputCharsCopy.clone();
            char[] saltCharsCopy = saltChars.clone();
            // key perturbs the first input char and offset shifts salt slot 2, seeding the
            // four-slot state before the loop.
            inputCharsCopy2[0] = (char) (inputCharsCopy2[0] ^ key);
            saltCharsCopy[2] = (char) (saltCharsCopy[2] + offset);
            char[] decryptedChars = new char[infoChars.length];
            char[] charsCopy = saltCharsCopy;
            // State slots rotate modulo 4: step i reads salt slot (i+2)%4 and input slot i%4, then
            // rewrites slot (i+3)%4 of both; e.g. step 0 reads slot 2 and updates slot 3, step 1
            // reads slot 3 and updates slot 0.
            for (SharedState5.counter = 0; SharedState5.counter < infoChars.length; SharedState5.counter++) {
                int saltIndex1 = (SharedState5.counter + 2) % 4;
                int saltIndex2 = (SharedState5.counter + 3) % 4;
                int inputIndex = SharedState5.counter % 4;
                // Computed in int and reduced modulo 65535, so marker fits a char; the next line
                // takes the quotient by 65535 as a carry into the salt slot.
                SharedState5.marker = (char) ((charsCopy[saltIndex1] + inputCharsCopy2[inputIndex] * 32718) % 65535);
                charsCopy[saltIndex2] = (char) ((charsCopy[saltIndex1] + inputCharsCopy2[saltIndex2] * 32718) / 65535);
                inputCharsCopy2[saltIndex2] = SharedState5.marker;
                // cipherKey is a long, so the XOR widens to long and the char cast keeps only its
                // low 16 bits.
                decryptedChars[SharedState5.counter] = (char) (infoChars[SharedState5.counter] ^ (inputCharsCopy2[saltIndex2] ^ cipherKey ^ cipherSalt ^ cipherPad));
            }
            output[0] = new String(decryptedChars);
        }
    }

    /**
     * Each name argument is derived partly from platform calls evaluated at run time, so all six
     * names are recomputed on every call before putMethodHook pairs them with their hooks.
     */
    @Override
    public void registerHooks() {
        HookBuilder.PackageHook packageHook = new HookBuilder.PackageHook();
        Object[] decodedObjArr = new Object[1];
        decryptString("", (char) (MotionEvent.axisFromString("") + 1), "", -1552666540 - (byte) KeyEvent.getModifierMetaStateMask(), "", decodedObjArr);
        String decodedStr = ((String) decodedObjArr[0]).intern();
        putMethodHook(decodedStr, packageHook);
        HookBuilder.PackageHook packageHook2 = new HookBuilder.PackageHook();
        Object[] decodedObjArr2 = new Object[1];
        decryptString("", (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", 1 + android.os.Process.getGidForName(""), "", decodedObjArr2);
        String decodedStr2 = ((String) decodedObjArr2[0]).intern();
        putMethodHook(decodedStr2, packageHook2);
        HookBuilder.PackageHook packageHook3 = new HookBuilder.PackageHook();
        Object[] decodedObjArr3 = new Object[1];
        decryptString("", (char) Color.green(0), "", KeyEvent.keyCodeFromString(""), "", decodedObjArr3);
        String decodedStr3 = ((String) decodedObjArr3[0]).intern();
        putMethodHook(decodedStr3, packageHook3);
        HookBuilder.PackageHook packageHook4 = new HookBuilder.PackageHook();
        Object[] decodedObjArr4 = new Object[1];
        decryptString("", (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 13524), "", ViewConfiguration.getEdgeSlop() >> 16, "", decodedObjArr4);
        String decodedStr4 = ((String) decodedObjArr4[0]).intern();
        putMethodHook(decodedStr4, packageHook4);
        DeviceHooks.PhoneStateHook phoneStateHook = new DeviceHooks.PhoneStateHook();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] decodedObjArr5 = new Object[1];
        // The nested comparison turns the CPU time into -1, 0 or 1 before it is added to the key
        // char.
        decryptString("", (char) ((elapsedCpuTime > 0 ? 1 : (elapsedCpuTime == 0 ? 0 : -1)) + 52299), "", KeyEvent.keyCodeFromString("") + 2144364224, "", decodedObjArr5);
        String decodedStr5 = ((String) decodedObjArr5[0]).intern();
        putMethodHook(decodedStr5, phoneStateHook);
        // Built with argument 1; the override delegates to super.shouldShortCircuit and returns
        // its answer while updating this subclass's own counters.
        HookBuilder.ArgIndexHook argIndexHook = new HookBuilder.ArgIndexHook(1) {
            public static int sCallSeedA;
            public static int sCallSeedB = 1;

            @Override
            public boolean shouldShortCircuit(Object target, Method method, Object... args) {
                int seed = sCallSeedB + 1;
                sCallSeedA = seed % 128;
                boolean result = super.shouldShortCircuit(target, method, args);
                int step = sCallSeedA + 15;
                sCallSeedB = step % 128;
                if (step % 2 != 0) {
                    return result;
                }
                throw null;
            }
        };
        // As above, only the sign of this packed value, mapped to -1, 0 or 1, reaches the key
        // char.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] decodedObjArr6 = new Object[1];
        decryptString("", (char) ((packedPosition > 0 ? 1 : (packedPosition == 0 ? 0 : -1)) + 9176), "", -1022095402 - Color.green(0), "", decodedObjArr6);
        String decodedStr6 = ((String) decodedObjArr6[0]).intern();
        putMethodHook(decodedStr6, argIndexHook);
        int seed = sSeedB + 45;
        sSeedA = seed % 128;
    }
}
