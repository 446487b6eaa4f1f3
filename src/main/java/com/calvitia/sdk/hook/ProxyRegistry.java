/*
 * Registers seven method hooks on a wrapped base object. Each hook is named by a string that
 * stringDecode rebuilds from the shared encodedChars table and that is interned before
 * registration. Every hook uses a ProxyInvocationHandler, which rewrites a trailing Integer
 * argument to the current user id and then hands the call to ArgSanitizer. stringDecode keeps its
 * loop counter in the shared ByteCipherState.position, so all decoding runs under
 * ByteCipherState.LOCK.
 */
package com.calvitia.sdk.hook;

import com.calvitia.sdk.proxy.UserIdUtils;

import java.lang.reflect.Method;

public class ProxyRegistry extends HookBase {
    public static int seed;
    public static int index = 1;
    public static char[] encodedChars = {};

    public ProxyRegistry(Object base) {
        super(base);
    }

    /**
     * Decodes a string from encodedChars; params holds offset, length, shift and rotation.
     * The result is stored in out[0].
     */
    public static void stringDecode(String string, boolean reverse, int[] params, Object[] out) {
        try {
            // The key bytes drive the mixing step below, and a null string skips that step.
            byte[] bytes = string != null ? string.getBytes("") : null;
            String result;
            // The lock guards ByteCipherState.position, which every loop here uses as its counter,
            // so two decodes must not interleave.
            synchronized (ByteCipherState.LOCK) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = ProxyRegistry.encodedChars;
                char[] chars = new char[length];
                // Copies the slice [offset, offset + length) of the shared table; params must stay
                // inside it or arraycopy throws.
                System.arraycopy(source, offset, chars, 0, length);
                if (bytes != null) {
                    char[] mixed = new char[length];
                    ByteCipherState.position = 0;
                    char previous = '\0';
                    // Each output char is the input char doubled, plus 1 when the key byte is 1,
                    // minus the previous output char. Example: chars {3, 4} with bytes {1, 0} give
                    // 6 + 1 - 0 = 7, then 8 - 7 = 1. The key needs at least length bytes.
                    while (true) {
                        int position = ByteCipherState.position;
                        if (position >= length) {
                            break;
                        }
                        if (bytes[position] == 1) {
                            mixed[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            mixed[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = mixed[position];
                        position++;
                        ByteCipherState.position = position;
                    }
                    chars = mixed;
                }
                // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab"
                // because the first two chars move to the end.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                // Reverses the order of the chars, so "cdeab" becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    ByteCipherState.position = 0;
                    while (true) {
                        int position = ByteCipherState.position;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        ByteCipherState.position = position;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every char. The compound assignment narrows to char, so a
                // value below shift wraps around modulo 65536.
                if (shift > 0) {
                    ByteCipherState.position = 0;
                    while (true) {
                        int position = ByteCipherState.position;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                        ByteCipherState.position = position;
                    }
                }
                result = new String(chars);
            }
            out[0] = result;
        } catch (Throwable thrown) {
            // Returning RuntimeException lets the caller write throw, so the compiler sees the
            // path end. The original throwable, checked or not, is what actually propagates.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onBindMethods() {
        // Each hook gets its own handler instance, and each decoded name is interned so the
        // canonical String instance is registered.
        ProxyInvocationHandler handler1 = new ProxyInvocationHandler();
        int[] params1 = {};
        Object[] out1 = new Object[1];
        stringDecode("", false, params1, out1);
        addMethodProxy(((String) out1[0]).intern(), handler1);
        ProxyInvocationHandler handler2 = new ProxyInvocationHandler();
        int[] params2 = {};
        Object[] out2 = new Object[1];
        stringDecode("", false, params2, out2);
        addMethodProxy(((String) out2[0]).intern(), handler2);
        ProxyInvocationHandler handler3 = new ProxyInvocationHandler();
        int[] params3 = {};
        Object[] out3 = new Object[1];
        stringDecode("", false, params3, out3);
        addMethodProxy(((String) out3[0]).intern(), handler3);
        ProxyInvocationHandler handler4 = new ProxyInvocationHandler();
        int[] params4 = {};
        Object[] out4 = new Object[1];
        // This fourth name is the only one decoded with reverse set.
        stringDecode("", true, params4, out4);
        addMethodProxy(((String) out4[0]).intern(), handler4);
        ProxyInvocationHandler handler5 = new ProxyInvocationHandler();
        int[] params5 = {};
        Object[] out5 = new Object[1];
        stringDecode("", false, params5, out5);
        addMethodProxy(((String) out5[0]).intern(), handler5);
        ProxyInvocationHandler handler6 = new ProxyInvocationHandler();
        int[] params6 = {};
        Object[] out6 = new Object[1];
        stringDecode("", false, params6, out6);
        addMethodProxy(((String) out6[0]).intern(), handler6);
        ProxyInvocationHandler handler7 = new ProxyInvocationHandler();
        int[] params7 = {};
        Object[] out7 = new Object[1];
        stringDecode("", false, params7, out7);
        addMethodProxy(((String) out7[0]).intern(), handler7);
        int next = index + 111;
        seed = next % 128;
        if ((next % 2 != 0 ? 67 : 82) != 67) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Replaces a trailing Integer argument with the current user id.
     */
    public static class ProxyInvocationHandler extends ArgSanitizer {
        public static int seed;
        public static int index = 1;

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            // last is -1 for an empty argument list, which skips the rewrite and passes the call
            // through unchanged.
            int last = args.length - 1;
            int fallback = 0;
            if ((last >= 0 ? 1 : 0) != 0) {
                int current = ProxyInvocationHandler.index;
                int next = current + 73;
                seed = next % 128;
                if (next % 2 != 0) {
                    boolean isInteger = args[last] instanceof Integer;
                    try {
                        int unused = 24 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    // A trailing argument that is not an Integer is left untouched, and the call
                    // goes on to ArgSanitizer.
                    if (!isInteger) {
                        return super.beforeCall(proxy, method, args);
                    }
                } else if (!(args[last] instanceof Integer)) {
                    return super.beforeCall(proxy, method, args);
                }
                current += 119;
                seed = current % 128;
                if ((current % 2 != 0 ? 1 : fallback) == 1) {
                    args[last] = UserIdUtils.getCurrentUserId();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // The args array is written in place, so ArgSanitizer and the hooked method both
                // see the current user id; for example (name, 0) becomes (name, currentUserId).
                args[last] = UserIdUtils.getCurrentUserId();
            }
            return super.beforeCall(proxy, method, args);
        }
    }
}
