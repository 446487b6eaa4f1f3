package com.calvitia.sdk.hook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.ArgUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InputMethodHooks extends HookBase {
    public static char[] charTable = {};
    public static char radix = '\u0006';

    public InputMethodHooks(Object base) {
        super(base);
    }

    @Override
    public void installHooks() {
        HookBuilder.ZeroArgHook zeroArgHook = new HookBuilder.ZeroArgHook();
        int length = 18 - View.MeasureSpec.getSize(0);
        byte key = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 70);
        Object[] name = new Object[1];
        decodeString("", length, key, name);
        addHook(((String) name[0]).intern(), zeroArgHook);

        InputMethodListHandler listHandler = new InputMethodListHandler();
        long threadTime = SystemClock.currentThreadTimeMillis();
        length = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 24;
        key = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13);
        name = new Object[1];
        decodeString("", length, key, name);
        addHook(((String) name[0]).intern(), listHandler);

        PassThroughHandler passThroughHandler = new PassThroughHandler();
        length = 13 - TextUtils.getOffsetAfter("", 0);
        key = (byte) (92 - Drawable.resolveOpacity(0, 0));
        name = new Object[1];
        decodeString("", length, key, name);
        addHook(((String) name[0]).intern(), passThroughHandler);

        EditorInfoHandler editorHandler1 = new EditorInfoHandler();
        length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 10;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        key = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 123);
        name = new Object[1];
        decodeString("", length, key, name);
        addHook(((String) name[0]).intern(), editorHandler1);

        EditorInfoHandler editorHandler2 = new EditorInfoHandler();
        length = KeyEvent.getDeadChar(0, 0) + 17;
        key = (byte) (View.resolveSizeAndState(0, 0, 0) + 57);
        name = new Object[1];
        decodeString("", length, key, name);
        addHook(((String) name[0]).intern(), editorHandler2);

        EditorInfoHandler editorHandler3 = new EditorInfoHandler();
        length = (ViewConfiguration.getTapTimeout() >> 16) + 29;
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        key = (byte) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 90);
        name = new Object[1];
        decodeString("", length, key, name);
        addHook(((String) name[0]).intern(), editorHandler3);
    }

    /**
     * Drops the host's own input methods from the result; if one was present,
     * adds the input methods resolved for the user given as first argument.
     */
    public static class InputMethodListHandler extends HookBuilder {

        private InputMethodListHandler() {}

        @Override
        public Object call(Object proxy, Method method, Object[] args) throws Throwable {
            List<InputMethodInfo> res1 = new ArrayList<>();
            boolean selfIm = false;
            try {
                List<Object> methodInfoList = (List<Object>) super.call(proxy, method, args);
                for (Object info : methodInfoList) {
                    if (info instanceof InputMethodInfo) {
                        if (ContextHolder.getPackageName().equals(((InputMethodInfo) info).getPackageName())) {
                            selfIm = true;
                        } else {
                            res1.add((InputMethodInfo) info);
                        }
                    }
                }
                if (!selfIm) {
                    return res1;
                }
                Intent intent = new Intent("");
                List<ResolveInfo> services = PackageServiceClient.getInstance().queryIntentServices2(
                        intent, intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver()), 32896, (Integer) args[0]);
                Context ctx = VirtualClientManager.getInst().getContext();
                for (ResolveInfo resolveInfo : services) {
                    InputMethodInfo info = new InputMethodInfo(ctx, resolveInfo);
                    res1.add(info);
                }
            } catch (Throwable e) {
                Logger.d(e);
            }
            return res1;
        }
    }

    public static class PassThroughHandler extends HookBuilder {

        private PassThroughHandler() {}

        @Override
        public Object call(Object proxy, Method method, Object[] args) throws Throwable {
            return super.call(proxy, method, args);
        }
    }

    /** Reports the host package as the package of any passed EditorInfo. */
    public static class EditorInfoHandler extends HookBuilder {

        private EditorInfoHandler() {}

        @Override
        public Object call(Object proxy, Method method, Object... args) throws Throwable {
            int editorInfoIdx = ArgUtils.indexOfType(args, EditorInfo.class);
            if (editorInfoIdx != -1) {
                ((EditorInfo) args[editorInfoIdx]).packageName = ContextHolder.getPackageName();
            }
            return method.invoke(proxy, args);
        }
    }

    /** Decodes an encoded string and stores the result in storage[0]. */
    public static void decodeString(String data, int length, byte key, Object[] storage) {
        char[] inputChars = data != null ? data.toCharArray() : null;

        String result;
        synchronized (SharedState4.lock) {
            char[] table = charTable;
            char base = radix;
            char[] outputChars = new char[length];

            int carry = 0;

            if ((length % 2 != 0)) {
                int last = length - 1;
                carry = 1;
                outputChars[last] = (char) (inputChars[last] - key);
            }

            if (length - carry > 1) {
                SharedState4.flagA = 0;
                while (SharedState4.flagA < length - carry) {
                    SharedState4.flagB = inputChars[SharedState4.flagA];
                    SharedState4.flagC = inputChars[SharedState4.flagA + 1];

                    if (SharedState4.flagB == SharedState4.flagC) {
                        outputChars[SharedState4.flagA] = (char) (SharedState4.flagB - key);
                        outputChars[SharedState4.flagA + 1] = (char) (SharedState4.flagC - key);
                    } else {
                        SharedState4.flagD = SharedState4.flagB / base;
                        SharedState4.flagF = SharedState4.flagB % base;
                        SharedState4.flagE = SharedState4.flagC / base;
                        SharedState4.flagG = SharedState4.flagC % base;

                        if (SharedState4.flagF == SharedState4.flagG) {
                            SharedState4.flagD = (SharedState4.flagD + base - 1) % base;
                            SharedState4.flagE = (SharedState4.flagE + base - 1) % base;
                            int idx1 = SharedState4.flagD * base + SharedState4.flagF;
                            int idx2 = SharedState4.flagE * base + SharedState4.flagG;
                            outputChars[SharedState4.flagA] = table[idx1];
                            outputChars[SharedState4.flagA + 1] = table[idx2];
                        } else if (SharedState4.flagD == SharedState4.flagE) {
                            SharedState4.flagF = (SharedState4.flagF + base - 1) % base;
                            SharedState4.flagG = (SharedState4.flagG + base - 1) % base;
                            int idx1 = SharedState4.flagD * base + SharedState4.flagF;
                            int idx2 = SharedState4.flagE * base + SharedState4.flagG;
                            outputChars[SharedState4.flagA] = table[idx1];
                            outputChars[SharedState4.flagA + 1] = table[idx2];
                        } else {
                            int idx1 = SharedState4.flagD * base + SharedState4.flagG;
                            int idx2 = SharedState4.flagE * base + SharedState4.flagF;
                            outputChars[SharedState4.flagA] = table[idx1];
                            outputChars[SharedState4.flagA + 1] = table[idx2];
                        }
                    }

                    SharedState4.flagA += 2;
                }
            }

            for (int i = 0; i < length; i++) {
                outputChars[i] = (char) (outputChars[i] ^ 13722);
            }

            result = new String(outputChars);
        }
        storage[0] = result;
    }
}
