/*
 * Adds four method hooks to the target after the base class installs its own, each under a method
 * name produced by decodeString. Three of the hooks use a UidReplacer built with 0. The fourth is
 * an inline HookBuilder that swaps a uid argument before forwarding the call. decodeString takes a
 * char array from DecodeHelper.shuffle and unmasks it, keeping its loop indexes in static
 * DecodeHelper fields.
 */
package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.hook.HookBuilder.UidReplacer;

import java.lang.reflect.Method;

public class ServiceHooks extends HookBase {
    public static int counter = 1;
    public static int sequence;
    /**
     * Mixed into every unmasked character after being multiplied by that character's position past
     * the four-character prefix.
     */
    public static long decodeKey = -2801692625583968367L;

    // Decodes an obfuscated string and stores it in result[0].
    public static void decodeString(final String input, final int seed, final Object[] result) {
        // A null input is passed on to DecodeHelper.shuffle as null.
        final char[] include = (input != null) ? input.toCharArray() : null;
        final String decoded;
        // shuffleIndex and shuffleOffset are static DecodeHelper fields, so the decode holds
        // DecodeHelper.LOCK to keep concurrent calls from sharing a loop index.
        synchronized (DecodeHelper.LOCK) {
            final char[] chars = DecodeHelper.shuffle(decodeKey, include, seed);
            DecodeHelper.shuffleIndex = 4;
            while (DecodeHelper.shuffleIndex < chars.length) {
                DecodeHelper.shuffleOffset = (DecodeHelper.shuffleIndex - 4);
                // The first four chars act as a key: char i is XORed with chars[i % 4] and with (i
                // - 4) * decodeKey, and the char cast keeps only the low 16 bits of that long. For
                // example, i = 5 uses chars[1] and 1 * decodeKey.
                chars[DecodeHelper.shuffleIndex] = (char) (chars[DecodeHelper.shuffleIndex] ^ chars[DecodeHelper.shuffleIndex % 4] ^ DecodeHelper.shuffleOffset * decodeKey);
                DecodeHelper.shuffleIndex++;
            }
            // The four key characters are dropped, so shuffle must return at least four chars or
            // the String constructor throws.
            decoded = new String(chars, 4, chars.length - 4);
        }
        result[0] = decoded;
    }

    public ServiceHooks(Object target) {
        super(target);
    }

    @Override
    public void installHooks() {
        // Runs the base class's hook setup before adding these four hooks.
        super.installHooks();
        {
            UidReplacer policy = new UidReplacer(0);
            int seed = 1 - TextUtils.indexOf("", "", 0);
            final Object[] decoded = new Object[1];
            decodeString("", seed, decoded);
            String methodName = ((String) decoded[0]).intern();
            ServiceHooks.this.addMethodHook(methodName, policy);
        }
        {
            UidReplacer policy = new UidReplacer(0);
            int seed = 1 - (ViewConfiguration.getEdgeSlop() >> 16);
            final Object[] decoded = new Object[1];
            decodeString("", seed, decoded);
            String methodName = ((String) decoded[0]).intern();
            ServiceHooks.this.addMethodHook(methodName, policy);
        }
        {
            UidReplacer policy = new UidReplacer(0);
            int seed = 1 - Color.red(0);
            final Object[] decoded = new Object[1];
            decodeString("", seed, decoded);
            String methodName = ((String) decoded[0]).intern();
            ServiceHooks.this.addMethodHook(methodName, policy);
        }
        {
            HookBuilder policy = new HookBuilder() {
                public static int sequence;
                public static int counter = 1;

                @Override
                public Object call(Object proxy, Method method, Object... args) throws Throwable {
                    // args[0] must be an Integer; anything else fails the cast, and a null throws
                    // on unboxing. Only an exact match is replaced. For example, with client uid
                    // 10123 and host uid 10050, an argument of 10123 becomes 10050, while 1000
                    // passes through unchanged.
                    int zero = 0;
                    // Replace the virtual client's uid with the host uid
                    if ((((Integer) args[0]).intValue() == VirtualClient.getInst().getVirtualClientUid() ? 44 : 10)
                            == 44) {
                        int next = counter + 83;
                        sequence = next % 128;
                        if (next % 2 != 0) {
                            args[0] = ContextHolder.getHostUid();
                        } else {
                            args[0] = ContextHolder.getHostUid();
                        }
                    }
                    // super.call receives the possibly rewritten args, so the replacement has to
                    // happen before this line.
                    Object result = super.call(proxy, method, args);
                    int next = sequence + 55;
                    counter = next % 128;
                    if ((next % 2 != 0 ? 94 : zero) != 0) {
                        return result;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            };
            // As in the other blocks, the decoded name is interned and registered with this
            // block's handler.
            int seed = View.MeasureSpec.getSize(0) + 1;
            final Object[] decoded = new Object[1];
            decodeString("", seed, decoded);
            String methodName = ((String) decoded[0]).intern();
            ServiceHooks.this.addMethodHook(methodName, policy);
        }
        int next = counter + 51;
        sequence = next % 128;
        if ((next % 2 != 0 ? 22 : 52) != 22) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
