package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CollectionCompat;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.servicehook.ResultHolder;

import java.lang.reflect.Method;
import java.util.Collections;

public class HookInstaller8 extends HookBase {
    public static long stringKey = 4331919693871372720L;
    public static long tableKey = -5658985175392392164L;
    public static char[] table = {};

    public HookInstaller8(Object base) {
        super(base);
    }

    // Decodes each char by XOR with its index times the given key and the class-wide string key.
    public static void decodeXor(String encoded, int key, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (DecodeState.lock) {
            DecodeState.key = key;
            char[] result = new char[chars.length];
            DecodeState.index = 0;
            while (true) {
                int index = DecodeState.index;
                if (index >= chars.length) {
                    break;
                }
                result[index] = (char) (chars[index] ^ DecodeState.key * index ^ stringKey);
                DecodeState.index++;
            }
            decoded = new String(result);
        }
        out[0] = decoded;
    }

    // Decodes a slice of the shared char table starting at the given offset.
    public static void decodeFromTable(int offset, char key, int length, Object[] out) {
        String decoded;
        synchronized (SharedState.lock) {
            char[] result = new char[length];
            SharedState.index = 0;
            while (true) {
                int index = SharedState.index;
                if (index >= length) {
                    break;
                }
                result[index] = (char) (table[offset + index] ^ index * tableKey ^ key);
                index++;
                SharedState.index = index;
            }
            decoded = new String(result);
        }
        out[0] = decoded;
    }

    @Override
    public void installHooks() {
        HookBuilder.ConstantHandler constantHandler = new HookBuilder.ConstantHandler(0);
        Object[] name0 = new Object[1];
        decodeXor("", 26003 - (android.os.Process.myTid() >> 22), name0);
        putMethodHook(((String) name0[0]).intern(), constantHandler);

        HookBuilder.DefaultHandler handler1 = new HookBuilder.DefaultHandler();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] name1 = new Object[1];
        decodeFromTable(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                (char) (56575 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                16 - Color.green(0), name1);
        putMethodHook(((String) name1[0]).intern(), handler1);

        HookBuilder.DefaultHandler handler2 = new HookBuilder.DefaultHandler();
        Object[] name2 = new Object[1];
        decodeXor("", View.MeasureSpec.makeMeasureSpec(0, 0) + 41719, name2);
        putMethodHook(((String) name2[0]).intern(), handler2);

        HookBuilder.DefaultHandler handler3 = new HookBuilder.DefaultHandler();
        Object[] name3 = new Object[1];
        decodeFromTable((android.os.Process.getThreadPriority(0) + 20 >> 6) + 16,
                (char) (60853 - Color.red(0)), 27 - ExpandableListView.getPackedPositionType(0L), name3);
        putMethodHook(((String) name3[0]).intern(), handler3);

        HookBuilder.DefaultHandler handler4 = new HookBuilder.DefaultHandler();
        Object[] name4 = new Object[1];
        decodeFromTable(43 - View.combineMeasuredStates(0, 0),
                (char) KeyEvent.normalizeMetaState(0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 27, name4);
        putMethodHook(((String) name4[0]).intern(), handler4);

        HookBuilder.DefaultHandler handler5 = new HookBuilder.DefaultHandler();
        Object[] name5 = new Object[1];
        decodeXor("", TextUtils.indexOf("", '0') + 33968, name5);
        putMethodHook(((String) name5[0]).intern(), handler5);

        HookBuilder.DefaultHandler handler6 = new HookBuilder.DefaultHandler();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] name6 = new Object[1];
        decodeXor("", 65438 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), name6);
        putMethodHook(((String) name6[0]).intern(), handler6);

        HookBuilder.DefaultHandler handler7 = new HookBuilder.DefaultHandler();
        Object[] name7 = new Object[1];
        decodeXor("", Drawable.resolveOpacity(0, 0) + 49477, name7);
        putMethodHook(((String) name7[0]).intern(), handler7);

        HookBuilder.DefaultHandler handler8 = new HookBuilder.DefaultHandler();
        int offset8 = (ViewConfiguration.getLongPressTimeout() >> 16) + 70;
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] name8 = new Object[1];
        decodeFromTable(offset8,
                (char) (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14, name8);
        putMethodHook(((String) name8[0]).intern(), handler8);

        HookBuilder.DefaultHandler handler9 = new HookBuilder.DefaultHandler();
        Object[] name9 = new Object[1];
        decodeXor("", (ViewConfiguration.getLongPressTimeout() >> 16) + 27059, name9);
        putMethodHook(((String) name9[0]).intern(), handler9);

        HookBuilder.DefaultHandler handler10 = new HookBuilder.DefaultHandler();
        Object[] name10 = new Object[1];
        decodeXor("", 6420 - TextUtils.indexOf("", '0', 0, 0), name10);
        putMethodHook(((String) name10[0]).intern(), handler10);

        HookBuilder.DefaultHandler handler11 = new HookBuilder.DefaultHandler();
        int offset11 = Gravity.getAbsoluteGravity(0, 0) + 84;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char key11 = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13904);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] name11 = new Object[1];
        decodeFromTable(offset11, key11, 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), name11);
        putMethodHook(((String) name11[0]).intern(), handler11);

        HookBuilder.DefaultHandler handler12 = new HookBuilder.DefaultHandler();
        Object[] name12 = new Object[1];
        decodeFromTable(View.MeasureSpec.getMode(0) + 99,
                (char) Drawable.resolveOpacity(0, 0), 9 - (ViewConfiguration.getFadingEdgeLength() >> 16), name12);
        putMethodHook(((String) name12[0]).intern(), handler12);

        HookBuilder.DefaultHandler handler13 = new HookBuilder.DefaultHandler();
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        Object[] name13 = new Object[1];
        decodeFromTable(109 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1),
                (char) (TextUtils.indexOf("", '0') + 37750), Color.rgb(0, 0, 0) + 16777233, name13);
        putMethodHook(((String) name13[0]).intern(), handler13);

        HookBuilder.DefaultHandler handler14 = new HookBuilder.DefaultHandler();
        Object[] name14 = new Object[1];
        decodeXor("", (ViewConfiguration.getEdgeSlop() >> 16) + 47309, name14);
        putMethodHook(((String) name14[0]).intern(), handler14);

        HookBuilder.DefaultHandler handler15 = new HookBuilder.DefaultHandler();
        Object[] name15 = new Object[1];
        decodeXor("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40213, name15);
        putMethodHook(((String) name15[0]).intern(), handler15);

        HookBuilder.DefaultHandler handler16 = new HookBuilder.DefaultHandler();
        Object[] name16 = new Object[1];
        decodeFromTable((byte) KeyEvent.getModifierMetaStateMask() + 126,
                (char) TextUtils.indexOf("", ""), Color.green(0) + 12, name16);
        putMethodHook(((String) name16[0]).intern(), handler16);

        HookBuilder.DefaultHandler handler17 = new HookBuilder.DefaultHandler();
        Object[] name17 = new Object[1];
        decodeXor("", (ViewConfiguration.getScrollBarSize() >> 8) + 56431, name17);
        putMethodHook(((String) name17[0]).intern(), handler17);

        HookBuilder.DefaultHandler handler18 = new HookBuilder.DefaultHandler();
        Object[] name18 = new Object[1];
        decodeXor("", View.MeasureSpec.makeMeasureSpec(0, 0) + 18077, name18);
        putMethodHook(((String) name18[0]).intern(), handler18);

        HookBuilder.DefaultHandler handler19 = new HookBuilder.DefaultHandler();
        Object[] name19 = new Object[1];
        decodeXor("", 13931 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), name19);
        putMethodHook(((String) name19[0]).intern(), handler19);

        HookBuilder.DefaultHandler handler20 = new HookBuilder.DefaultHandler();
        Object[] name20 = new Object[1];
        decodeXor("", TextUtils.indexOf("", '0', 0, 0) + 46902, name20);
        putMethodHook(((String) name20[0]).intern(), handler20);

        HookBuilder.DefaultHandler handler21 = new HookBuilder.DefaultHandler();
        int offset21 = 136 - TextUtils.lastIndexOf("", '0', 0);
        char key21 = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] name21 = new Object[1];
        decodeFromTable(offset21, key21,
                (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1) + 8, name21);
        putMethodHook(((String) name21[0]).intern(), handler21);

        HookBuilder fallbackHandler = new HookBuilder() {
            @Override
            public boolean beforeCall(Object proxy, Method method, Object[] args, ResultHolder resultHolder) {
                HookBuilder.fixupArgs(args);
                return super.beforeCall(proxy, method, args, resultHolder);
            }

            @Override
            public Object call(Object object, Method method, Object[] args) throws Throwable {
                Object result;
                try {
                    result = method.invoke(object, args);
                } catch (Throwable th) {
                    Logger.d(th);
                    if (!needsCompatFix()) {
                        throw th;
                    }
                    // The failure is swallowed with 0 when the compat fix applies.
                    return 0;
                }
                return result;
            }
        };
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] name22 = new Object[1];
        decodeFromTable(View.getDefaultSize(0, 0) + 146,
                (char) (-1 - TextUtils.indexOf("", '0')),
                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24, name22);
        putMethodHook(((String) name22[0]).intern(), fallbackHandler);

        HookBuilder.ProxyArgs proxyArgs = new HookBuilder.ProxyArgs();
        Object[] name23 = new Object[1];
        decodeXor("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 46237, name23);
        putMethodHook(((String) name23[0]).intern(), proxyArgs);

        CollectionHook collectionHook = new CollectionHook();
        Object[] name24 = new Object[1];
        decodeXor("", TextUtils.getTrimmedLength("") + 60457, name24);
        putMethodHook(((String) name24[0]).intern(), collectionHook);
    }

    // True when the virtual app targets an SDK below 31 while the compat check passes and the context reports 31 or higher.
    public final boolean needsCompatFix() {
        return VirtualClientManager.getInst().hasInit()
                && VirtualClientManager.getInst().getCurrentTargetSdkVersion() < 31
                && CompatChecker.isAndroidS()
                && ContextHolder.getTargetSdkVersion() >= 31;
    }

    public static class CollectionHook extends HookBuilder {

        private CollectionHook() {
        }

        @Override
        public Object call(Object object, Method method, Object[] args) throws Throwable {
            if (!CollectionCompat.needsWrap(method)) {
                return Collections.emptyList();
            }
            return CollectionCompat.wrap(Collections.emptyList());
        }
    }
}
