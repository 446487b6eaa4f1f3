package com.calvitia.sdk.hook;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Method;

public class AudioHooks extends HookBase {

    public AudioHooks(Object baseObject) {
        super(baseObject);
    }

    @Override
    public void registerHooks() {
        WrapperHook wrapperHook = new WrapperHook();
        // Method names are stored encoded and decoded at runtime
        int[] k = {1508428356, -407200202, 1339512875, 598510697, 1143514146, 357713354, -1292220379, 1877860475};
        // The length is 13 plus the sign (-1, 0 or 1) of the packed group position.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 13;
        Object[] outObj = new Object[1];
        AudioHooks.decodeString(k, length, outObj);
        addMethodHook(((String) outObj[0]).intern(), wrapperHook);
        if (CompatChecker.isAtLeastS()) {
            IgnoreFailureHook ignoreFailureHook = new IgnoreFailureHook();
            int[] k2Bite = {-80079077, 225836609, -2012926388, 1266983608, -197882382, -348534222, 312751630,
                    -271851124, 178211181, -416497612, -2090865028, -1178155164, -96460892, 901227487,
                    1473862697, -874722962};
            // The length is 32 minus the sign (-1, 0 or 1) of the scroll friction.
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int value2 = 32 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] outObj2 = new Object[1];
            AudioHooks.decodeString(k2Bite, value2, outObj2);
            addMethodHook(((String) outObj2[0]).intern(), ignoreFailureHook);
        }
    }

    public static int[] keyWords = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // Decodes the blocks of encoded and keeps the first length chars in out[0]
    public static void decodeString(int[] encoded, int length, Object[] out) {
        // cursor, left and right are shared static fields on BlowfishCore, so every decode must
        // hold its lock.
        synchronized (BlowfishCore.lock) {
            char[] block = new char[4];
            char[] chars = new char[encoded.length << 1];
            // The clone keeps reverseArray from reordering the shared keyWords. The keys are
            // reversed before each block and back after it, so every block starts from the same
            // order.
            int[] keys = keyWords.clone();
            BlowfishCore.cursor = 0;
            while (BlowfishCore.cursor < encoded.length) {
                block[0] = ((char)(encoded[BlowfishCore.cursor] >> 16));
                block[1] = ((char)encoded[BlowfishCore.cursor]);
                block[2] = ((char)(encoded[(BlowfishCore.cursor + 1)] >> 16));
                block[3] = ((char)encoded[(BlowfishCore.cursor + 1)]);
                BlowfishCore.left = ((block[0] << 16) + block[1]);
                BlowfishCore.right = ((block[2] << 16) + block[3]);
                BlowfishCore.reverseArray(keys);
                for (int k = 0; k < 16; k++) {
                    BlowfishCore.left ^= keys[k];
                    int mixed = (BlowfishCore.feistel(BlowfishCore.left) ^ BlowfishCore.right);
                    BlowfishCore.right = BlowfishCore.left;
                    BlowfishCore.left = mixed;
                }
                int swapped = BlowfishCore.left;
                BlowfishCore.left = BlowfishCore.right;
                BlowfishCore.right = swapped;
                // Round keys 0 to 15 are used in the loop and 16 and 17 here, so keyWords must
                // hold at least 18 entries.
                BlowfishCore.right ^= keys[16];
                BlowfishCore.left ^= keys[17];
                block[0] = ((char)(BlowfishCore.left >>> 16));
                block[1] = ((char)BlowfishCore.left);
                block[2] = ((char)(BlowfishCore.right >>> 16));
                block[3] = ((char)BlowfishCore.right);
                BlowfishCore.reverseArray(keys);
                chars[(BlowfishCore.cursor << 1)] = block[0];
                chars[((BlowfishCore.cursor << 1) + 1)] = block[1];
                chars[((BlowfishCore.cursor << 1) + 2)] = block[2];
                chars[((BlowfishCore.cursor << 1) + 3)] = block[3];
                BlowfishCore.cursor += 2;
            }
            String res = new String(chars, 0, length);
            out[0] = res;
        }
    }

    public static class WrapperHook extends HookBuilder {

        private WrapperHook() {
        }

        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            Object result = super.invokeOriginal(proxy, method, args);
            // The result is returned wrapped in a StringDecoder proxy instead of directly.
            Object obj = new StringDecoder(result).getProxy();
            return obj;
        }
    }

    public static class IgnoreFailureHook extends HookBuilder {

        private IgnoreFailureHook() {
        }

        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // Only Exceptions are swallowed and turned into a null result; Errors still propagate
            // to the caller.
            Object object = null;
            try {
                object = super.invokeOriginal(proxy, method, args);
            } catch (Exception e) {
                Logger.error("setMediaButtonBroadcastReceiver call failed :", e);
                return null;
            }
            return object;
        }
    }

}
