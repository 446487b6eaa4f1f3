/*
 * Installs a Binder transaction listener, built as a dynamic proxy, and then runs
 * ActivityHookConstants.init() through release(). install() first checks the ready flag. In a
 * client process on a supported platform, it decodes an interface name and a Binder static method
 * name, proxies that interface and passes the proxy to that method by reflection. The proxy moves
 * the calling work source to the virtual client uid when a transaction starts and restores it when
 * the transaction ends. The names come from decode(), which decrypts int pairs with blowfishKey
 * under BlowfishCore.lock, so loadKey() must run first, as the static initializer ensures.
 */
package com.calvitia.sdk.hook;

import android.os.Binder;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final public class HookInstaller5 {
    /**
     * Sole instance, built by the static initializer after loadKey(), so decode() already has its
     * key when any method runs; the constructor is private.
     */
    public static HookInstaller5 instance;
    /**
     * Set to true in install()'s finally block, whether or not installation worked; while it is
     * true, install() throws instead of installing again.
     */
    public static boolean ready;
    /**
     * Key words for decode(); each call works on a clone, so the per-block key handling never
     * alters this array.
     */
    public static int[] blowfishKey;
    /**
     * cursor and seed are updated from each other modulo 128 by most methods, and only their
     * parity is ever read, to pick a branch.
     */
    public static int cursor;
    public static int seed;

    static {
        seed = 1;
        // Must come before any decode() call, because decode() clones blowfishKey.
        loadKey();
        instance = new HookInstaller5();
        int i = cursor + 13;
        seed = i % 128;
        if ((i % 2 == 0 ? 73 : 10) != 10) {
            throw null;
        }
    }

    private HookInstaller5() {
    }

    /**
     * Returns the object created in the static initializer; nothing is created lazily.
     */
    public static HookInstaller5 getInstance() {
        int i = cursor + 31;
        seed = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 1) {
            return instance;
        }
        throw null;
    }

    /**
     * Reports the flag that install() sets; install() itself uses this to refuse a second run.
     */
    public boolean isReady() {
        int i = cursor + 29;
        seed = i % 128;
        if ((i % 2 == 0 ? 'N' : 'E') == 'E') {
            return ready;
        }
        throw null;
    }

    public final void release() {
        int i = seed + 25;
        cursor = i % 128;
        int parity = i % 2 != 0 ? 24 : 69;
        // Runs before the parity branches, so every call of release() triggers
        // ActivityHookConstants.init().
        ActivityHookConstants.init();
        if (parity == 69) {
            int i2 = seed + 103;
            cursor = i2 % 128;
            if ((i2 % 2 != 0 ? 96 : 26) != 96) {
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Registers a binder transaction listener that switches the calling work source
     * to the virtual client's uid, then runs {@link #release()}. May only run once.
     */
    public void install() {
        int i = cursor + 33;
        seed = i % 128;
        int i2 = i % 2;
        // On the first call the work below runs and ready is set in finally; on any later call
        // control skips to the end and throws a RuntimeException whose message is decoded the same
        // way as the names.
        if (!isReady()) {
            try {
                try {
                    // Outside a client process, or where CompatChecker rejects the platform, no
                    // listener is set up, but release() still runs.
                    if (ContextHolder.isClientProcess()) {
                        int i3 = cursor + 73;
                        seed = i3 % 128;
                        int i4 = i3 % 2;
                        if (CompatChecker.isSupported()) {
                            int[] methodNameData = {};
                            // decode() truncates its output to this length, so the value must
                            // equal the length of the name being decoded.
                            int methodNameLength = (byte) KeyEvent.getModifierMetaStateMask() + 25;
                            Object[] methodNameOut = new Object[1];
                            decode(methodNameData, methodNameLength, methodNameOut);
                            String methodName = ((String) methodNameOut[0]).intern();
                            Object[] methodArgs = new Object[1];
                            // The proxy is defined in this class's loader and implements only the
                            // one interface loaded by name below.
                            ClassLoader classLoader = HookInstaller5.class.getClassLoader();
                            Class<?>[] interfaces = new Class<?>[1];
                            int[] classNameData = {};
                            int classNameLength = View.getDefaultSize(0, 0) + 39;
                            Object[] classNameOut = new Object[1];
                            decode(classNameData, classNameLength, classNameOut);
                            // If the decoded interface name cannot be resolved, the exception is
                            // logged at debug level below and release() still runs.
                            interfaces[0] = Class.forName(((String) classNameOut[0]).intern());
                            Class<Binder> binderClass = Binder.class;
                            // The handler matches on method name only; any other method of the
                            // interface returns null.
                            methodArgs[0] = Proxy.newProxyInstance(classLoader, interfaces, new InvocationHandler() {
                                public static int handlerCursor;
                                public static int handlerSeed = 1;

                                @Override
                                public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
                                    if (method.getName().equals("onTransactStarted")) {
                                        int i5 = handlerCursor + 39;
                                        handlerSeed = i5 % 128;
                                        if (i5 % 2 == 0) {
                                            VirtualClientManager.getInst().hasInit();
                                            throw null;
                                        }
                                        // Only after VirtualClientManager has initialised, and
                                        // only on API 29 or later, the start hook sets the work
                                        // source uid to the virtual client uid; the long token
                                        // that setCallingWorkSourceUid returns is handed back as
                                        // the listener's result.
                                        if (VirtualClientManager.getInst().hasInit()) {
                                            int current = handlerSeed;
                                            int i6 = current + 29;
                                            handlerCursor = i6 % 128;
                                            int i7 = i6 % 2;
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                current += 49;
                                                handlerCursor = current % 128;
                                                int i8 = current % 2;
                                                return Binder.setCallingWorkSourceUid(VirtualClientManager.getInst()
                                                        .getVirtualClientUid());
                                            }
                                        }
                                    } else if (method.getName().equals("onTransactEnded")) {
                                        int i5 = handlerSeed + 5;
                                        handlerCursor = i5 % 128;
                                        if (i5 % 2 != 0) {
                                            VirtualClientManager.getInst().hasInit();
                                            throw null;
                                        }
                                        // The end hook uses the same conditions as the start hook:
                                        // a Long token read from the arguments goes to
                                        // restoreCallingWorkSource, which brings back the work
                                        // source in place before the transaction; nothing is
                                        // restored when the first argument is null.
                                        if (VirtualClientManager.getInst().hasInit()
                                                && (Build.VERSION.SDK_INT >= 29 ? 0 : 1) != 1) {
                                            int i6 = handlerSeed + 5;
                                            int i7 = i6 % 128;
                                            handlerCursor = i7;
                                            int i8 = i6 % 2;
                                            if ((objArr[0] != null ? 0 : 1) == 0) {
                                                i7 += 105;
                                                handlerSeed = i7 % 128;
                                                Binder.restoreCallingWorkSource((Long) (i7 % 2 == 0 ? objArr[1] : objArr[0]));
                                            }
                                        }
                                    }
                                    // Reached for all other methods, and when the client is not
                                    // initialised or the API level is below 29.
                                    return null;
                                }
                            });
                            // Invokes the decoded static method on Binder with the proxy as its
                            // only argument.
                            ReflectUtils.callStaticMethod(binderClass, methodName, methodArgs);
                        }
                    }
                } catch (Throwable th) {
                    // Failures up to this point are logged at debug level and swallowed, so
                    // release() below still runs.
                    Logger.d(th);
                }
                release();
                int i5 = seed + 63;
                cursor = i5 % 128;
                int i6 = i5 % 2;
            } catch (Throwable th) {
                // Failures from release() reach this outer handler and are logged as errors.
                Logger.error(th);
            } finally {
                // Runs on success and failure alike, so the body of install() never runs twice.
                ready = true;
            }
            return;
        }
        int[] messageData = {};
        int messageLength = Gravity.getAbsoluteGravity(0, 0) + 20;
        Object[] messageOut = new Object[1];
        decode(messageData, messageLength, messageOut);
        String message = ((String) messageOut[0]).intern();
        throw new RuntimeException(message);
    }

    /**
     * Decrypts data with blowfishKey in the Blowfish pattern and stores the first length chars in
     * out[0]. Each pair of ints is one 64-bit block whose halves become left and right, and the
     * block is written back as four chars, so n ints give 2n chars. For example, four ints give
     * eight chars, and a length of 6 keeps the first six. data is read in pairs, so its length is
     * expected to be even.
     */
    public static void decode(int[] data, int length, Object[] out) {
        String result;
        // BlowfishCore's static cursor, left and right are working state shared with
        // StringTable.decodeChunk, so the whole loop runs under BlowfishCore.lock.
        synchronized (BlowfishCore.lock) {
            char[] block = new char[4];
            char[] chars = new char[(data.length << 1)];
            // The clone is the array passed to reverseArray and read by the rounds; blowfishKey
            // itself stays as loaded.
            int[] key = blowfishKey.clone();
            BlowfishCore.cursor = 0;
            while (BlowfishCore.cursor < data.length) {
                block[0] = (char) (data[BlowfishCore.cursor] >> 16);
                block[1] = (char) data[BlowfishCore.cursor];
                block[2] = (char) (data[BlowfishCore.cursor + 1] >> 16);
                block[3] = (char) data[BlowfishCore.cursor + 1];
                BlowfishCore.left = (((int) block[0]) << 16) + ((int) block[1]);
                BlowfishCore.right = (((int) block[2]) << 16) + ((int) block[3]);
                // The key copy is passed to reverseArray before the rounds and again after them,
                // once each per block.
                BlowfishCore.reverseArray(key);
                // Each of the sixteen rounds XORs the round key into left, XORs feistel(left) into
                // right, then swaps the halves.
                for (int i = 0; i < 16; i++) {
                    BlowfishCore.left ^= key[i];
                    BlowfishCore.right ^= BlowfishCore.feistel(BlowfishCore.left);
                    int i2 = BlowfishCore.left;
                    BlowfishCore.left = BlowfishCore.right;
                    BlowfishCore.right = i2;
                }
                // Undoes the last round's swap, then XORs key[16] into right and key[17] into
                // left, as Blowfish does after its rounds.
                int i3 = BlowfishCore.left;
                BlowfishCore.left = BlowfishCore.right;
                BlowfishCore.right = i3;
                BlowfishCore.right ^= key[16];
                BlowfishCore.left ^= key[17];
                int i4 = BlowfishCore.right;
                int i5 = BlowfishCore.left;
                block[0] = (char) (i5 >>> 16);
                block[1] = (char) i5;
                int i6 = BlowfishCore.right;
                block[2] = (char) (i6 >>> 16);
                block[3] = (char) i6;
                BlowfishCore.reverseArray(key);
                // The block at int index c fills chars 2c to 2c+3, and the cursor advances by two
                // ints per block.
                chars[BlowfishCore.cursor << 1] = block[0];
                chars[(BlowfishCore.cursor << 1) + 1] = block[1];
                chars[(BlowfishCore.cursor << 1) + 2] = block[2];
                chars[(BlowfishCore.cursor << 1) + 3] = block[3];
                BlowfishCore.cursor += 2;
            }
            // length must not exceed the decrypted char count, or the String constructor throws.
            result = new String(chars, 0, length);
        }
        out[0] = result;
    }

    public static void loadKey() {
        // Fills the key that decode() clones; the static initializer calls this before anything
        // can decode.
        blowfishKey = new int[]{};
    }
}
