package com.calvitia.sdk.hook;

import android.content.pm.ParceledListSlice;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.compat.CompatHelper;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.servicehook.HookResult;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class ServiceProxy extends HookProvider {
    public static char[] charTable = {};
    public static short[] shortTable;
    public static byte[] byteTable = {};
    public static int baseIndex = 274134759;
    public static int keyOffset = 108;
    public static char modulus = 6;
    public static int keyBase = -218894786;
    public static int stateA;
    public static int stateB = 1;
    private static int hookCounter;
    private static int hookIndex = 1;

    public ServiceProxy(Object base) {
        super(base);
    }

    // Decodes an encoded string from the byte/short tables; the result is written to out[0].
    public static void decodeChain(int rawOffset, short delta, int indexOffset, byte xorKey, int seed, Object[] out) {
        String result = "";
        synchronized (SharedState2.LOCK) {
            StringBuilder sb = new StringBuilder();
            int offset = rawOffset + keyOffset;
            boolean isSentinel = offset == -1;
            if (isSentinel) {
                if (byteTable != null) {
                    offset = (byte) (byteTable[indexOffset + baseIndex] + keyOffset);
                } else {
                    offset = (short) (shortTable[indexOffset + baseIndex] + keyOffset);
                }
            }
            if (offset > 0) {
                SharedState2.charValue = (offset + indexOffset) - 2 + baseIndex;
                if (isSentinel) {
                    SharedState2.charValue++;
                }
                SharedState2.firstChar = (char) (seed + keyBase);
                SharedState2.secondChar = SharedState2.firstChar;
                sb.append(SharedState2.firstChar);
                for (SharedState2.cursor = 1; SharedState2.cursor < offset; SharedState2.cursor++) {
                    if (byteTable != null) {
                        byte val = byteTable[SharedState2.charValue];
                        SharedState2.charValue--;
                        SharedState2.firstChar = (char) (((byte) (val + delta) ^ xorKey) + SharedState2.secondChar);
                    } else {
                        short val2 = shortTable[SharedState2.charValue];
                        SharedState2.charValue--;
                        SharedState2.firstChar = (char) (((short) (val2 + delta) ^ xorKey) + SharedState2.secondChar);
                    }
                    sb.append(SharedState2.firstChar);
                    SharedState2.secondChar = SharedState2.firstChar;
                }
            }
            result = sb.toString();
        }
        out[0] = result;
    }

    // Decodes an encoded string pairwise through the char table; the result is written to out[0].
    public static void decodePairs(String raw, int length, byte xorKey, Object[] out) {
        String result = "";
        char[] input = raw != null ? raw.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] polyCoeffs = ServiceProxy.charTable;
            char modulusVal = ServiceProxy.modulus;
            char[] output = new char[length];
            char[] buffer = input;
            int usableLen = length;
            if (length % 2 != 0) {
                usableLen = length - 1;
                output[usableLen] = (char) (buffer[usableLen] - xorKey);
            }
            if (usableLen > 1) {
                for (DecodeState.slotA = 0; DecodeState.slotA < usableLen; DecodeState.slotA += 2) {
                    DecodeState.slotB = buffer[DecodeState.slotA];
                    DecodeState.slotC = buffer[DecodeState.slotA + 1];
                    if (DecodeState.slotB == DecodeState.slotC) {
                        output[DecodeState.slotA] = (char) (DecodeState.slotB - xorKey);
                        output[DecodeState.slotA + 1] = (char) (DecodeState.slotC - xorKey);
                    } else {
                        DecodeState.slotD = DecodeState.slotB / modulusVal;
                        DecodeState.slotF = DecodeState.slotB % modulusVal;
                        DecodeState.slotE = DecodeState.slotC / modulusVal;
                        DecodeState.slotG = DecodeState.slotC % modulusVal;
                        if (DecodeState.slotF == DecodeState.slotG) {
                            DecodeState.slotD = ((DecodeState.slotD + modulusVal) - 1) % modulusVal;
                            DecodeState.slotE = ((DecodeState.slotE + modulusVal) - 1) % modulusVal;
                            char p1 = polyCoeffs[(DecodeState.slotD * modulusVal) + DecodeState.slotF];
                            char p2 = polyCoeffs[(DecodeState.slotE * modulusVal) + DecodeState.slotG];
                            output[DecodeState.slotA] = p1;
                            output[DecodeState.slotA + 1] = p2;
                        } else if (DecodeState.slotD == DecodeState.slotE) {
                            DecodeState.slotF = ((DecodeState.slotF + modulusVal) - 1) % modulusVal;
                            DecodeState.slotG = ((DecodeState.slotG + modulusVal) - 1) % modulusVal;
                            char left = polyCoeffs[(DecodeState.slotD * modulusVal) + DecodeState.slotF];
                            char right = polyCoeffs[(DecodeState.slotE * modulusVal) + DecodeState.slotG];
                            output[DecodeState.slotA] = left;
                            output[DecodeState.slotA + 1] = right;
                        } else {
                            char left = polyCoeffs[(DecodeState.slotD * modulusVal) + DecodeState.slotG];
                            char right = polyCoeffs[(DecodeState.slotE * modulusVal) + DecodeState.slotF];
                            output[DecodeState.slotA] = left;
                            output[DecodeState.slotA + 1] = right;
                        }
                    }
                }
            }
            for (int k = 0; k < length; k++) {
                output[k] = (char) (output[k] ^ 13722);
            }
            char[] finalBuffer = output;
            result = new String(finalBuffer);
        }
        out[0] = result;
    }

    public static boolean checkCompatible(ServiceProxy proxy) {
        int next = stateA + 99;
        stateB = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return proxy.isCompatible();
        }
        proxy.isCompatible();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Registers the hooks for the proxied service methods.
    @Override
    public void init() {
        MethodHook hook = new MethodHook.BinderProxyHandler(0);
        int length = -109 - TextUtils.getCapsMode("", 0, 0);
        short shift = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int index = Color.argb(0, 0, 0, 0) - 274134759;
        byte key = (byte) (Color.rgb(0, 0, 0) + 16777216);
        int seed = View.MeasureSpec.getSize(0) + 218894900;
        Object[] objects = new Object[1];
        decodeChain(length, shift, index, key, seed, objects);
        addHook(((String) objects[0]).intern(), hook);
        MethodHook hook2 = new MethodHook.StubHook();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int length2 = -108 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        short shift2 = (short) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        int index2 = -274134739 - Color.green(0);
        byte key2 = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
        int seed2 = Color.rgb(0, 0, 0) + 235672117;
        Object[] objects2 = new Object[1];
        decodeChain(length2, shift2, index2, key2, seed2, objects2);
        addHook(((String) objects2[0]).intern(), hook2);
        MethodHook hook3 = new MethodHook.StubHook();
        float pointLength = PointF.length(0.0F, 0.0F);
        int length3 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 30;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        byte key3 = (byte) (7 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] objects3 = new Object[1];
        decodePairs("", length3, key3, objects3);
        addHook(((String) objects3[0]).intern(), hook3);
        MethodHook hook4 = new MethodHook.StubHook();
        int length4 = -109 - View.MeasureSpec.getMode(0);
        short shift4 = (short) Drawable.resolveOpacity(0, 0);
        int index4 = (ViewConfiguration.getJumpTapTimeout() >> 16) - 274134723;
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        byte key4 = (byte) ((globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1) - 1);
        int seed4 = 218894889 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] objects4 = new Object[1];
        decodeChain(length4, shift4, index4, key4, seed4, objects4);
        addHook(((String) objects4[0]).intern(), hook4);
        MethodHook hook5 = new MethodHook.StubHook();
        int length5 = -109 - Gravity.getAbsoluteGravity(0, 0);
        short shift5 = (short) (android.os.Process.myPid() >> 22);
        int index5 = (ViewConfiguration.getScrollBarSize() >> 8) - 274134696;
        byte key5 = (byte) Color.blue(0);
        int seed5 = ExpandableListView.getPackedPositionChild(0L) + 218894890;
        Object[] objects5 = new Object[1];
        decodeChain(length5, shift5, index5, key5, seed5, objects5);
        addHook(((String) objects5[0]).intern(), hook5);
        MethodHook hook6 = new MethodHook.StubHook();
        int length6 = 32 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        byte key6 = (byte) (88 - android.os.Process.getGidForName(""));
        Object[] objects6 = new Object[1];
        decodePairs("", length6, key6, objects6);
        addHook(((String) objects6[0]).intern(), hook6);
        MethodHook hook7 = new MethodHook.StubHook();
        int length7 = ExpandableListView.getPackedPositionChild(0L) + 18;
        byte key7 = (byte) (22 - KeyEvent.keyCodeFromString(""));
        Object[] objects7 = new Object[1];
        decodePairs("", length7, key7, objects7);
        addHook(((String) objects7[0]).intern(), hook7);
        MethodHook hook8 = new MethodHook.StubHook();
        int length8 = KeyEvent.keyCodeFromString("") + 18;
        float maxVolume = AudioTrack.getMaxVolume();
        byte key8 = (byte) (75 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        Object[] objects8 = new Object[1];
        decodePairs("", length8, key8, objects8);
        addHook(((String) objects8[0]).intern(), hook8);
        MethodHook hook9 = new MethodHook.StubHook();
        int length9 = -109 - KeyEvent.keyCodeFromString("");
        short shift9 = (short) View.MeasureSpec.getMode(0);
        long uptimeMillis = SystemClock.uptimeMillis();
        int index9 = -274134668 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        byte key9 = (byte) TextUtils.getOffsetAfter("", 0);
        int seed9 = Color.rgb(0, 0, 0) + 235672105;
        Object[] objects9 = new Object[1];
        decodeChain(length9, shift9, index9, key9, seed9, objects9);
        addHook(((String) objects9[0]).intern(), hook9);
        MethodHook hook10 = new MethodHook.StubHook();
        int length10 = (ViewConfiguration.getEdgeSlop() >> 16) - 109;
        short shift10 = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int index10 = Color.alpha(0) - 274134655;
        byte key10 = (byte) (KeyEvent.getMaxKeyCode() >> 16);
        int seed10 = (ViewConfiguration.getTapTimeout() >> 16) + 218894901;
        Object[] objects10 = new Object[1];
        decodeChain(length10, shift10, index10, key10, seed10, objects10);
        addHook(((String) objects10[0]).intern(), hook10);
        MethodHook hook11 = new MethodHook.StubHook();
        int length11 = TextUtils.indexOf("", "") + 8;
        byte key11 = (byte) (Color.green(0) + 31);
        Object[] objects11 = new Object[1];
        decodePairs("", length11, key11, objects11);
        addHook(((String) objects11[0]).intern(), hook11);
        MethodHook hook12 = new MethodHook.StubHook();
        int length12 = -110 - (byte) KeyEvent.getModifierMetaStateMask();
        short shift12 = (short) (KeyEvent.getMaxKeyCode() >> 16);
        int index12 = -274134642 - TextUtils.getTrimmedLength("");
        byte key12 = (byte) (android.os.Process.myPid() >> 22);
        int seed12 = TextUtils.indexOf("", '0', 0, 0) + 218894892;
        Object[] objects12 = new Object[1];
        decodeChain(length12, shift12, index12, key12, seed12, objects12);
        addHook(((String) objects12[0]).intern(), hook12);
        MethodHook hook13 = new MethodHook.StubHook();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int length13 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 110;
        short shift13 = (short) View.getDefaultSize(0, 0);
        int index13 = (ViewConfiguration.getScrollBarSize() >> 8) - 274134627;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        byte key13 = (byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int seed13 = TextUtils.indexOf("", '0', 0) + 218894892;
        Object[] objects13 = new Object[1];
        decodeChain(length13, shift13, index13, key13, seed13, objects13);
        addHook(((String) objects13[0]).intern(), hook13);
        MethodHook hook14 = new MethodHook.StubHook();
        int length14 = -110 - TextUtils.indexOf("", '0', 0, 0);
        short shift14 = (short) (TextUtils.indexOf("", '0') + 1);
        int index14 = -274134618 - (android.os.Process.myPid() >> 22);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte key14 = (byte) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        int seed14 = TextUtils.lastIndexOf("", '0') + 218894884;
        Object[] objects14 = new Object[1];
        decodeChain(length14, shift14, index14, key14, seed14, objects14);
        addHook(((String) objects14[0]).intern(), hook14);
        MethodHook hook15 = new MethodHook.StubHook();
        int length15 = (ViewConfiguration.getFadingEdgeLength() >> 16) - 109;
        short shift15 = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
        float pointLength2 = PointF.length(0.0F, 0.0F);
        int index15 = -274134601 - (pointLength2 > 0.0F ? 1 : pointLength2 == 0.0F ? 0 : -1);
        byte key15 = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int seed15 = (ViewConfiguration.getEdgeSlop() >> 16) + 218894883;
        Object[] objects15 = new Object[1];
        decodeChain(length15, shift15, index15, key15, seed15, objects15);
        addHook(((String) objects15[0]).intern(), hook15);
        MethodHook hook16 = new MethodHook.StubHook();
        int length16 = (ViewConfiguration.getScrollBarSize() >> 8) + 29;
        byte key16 = (byte) (118 - View.MeasureSpec.getMode(0));
        Object[] objects16 = new Object[1];
        decodePairs("", length16, key16, objects16);
        addHook(((String) objects16[0]).intern(), hook16);
        MethodHook hook17 = new MethodHook.StubHook();
        int length17 = 11 - TextUtils.lastIndexOf("", '0');
        long uptimeMillis2 = SystemClock.uptimeMillis();
        byte key17 = (byte) (122 - (uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1));
        Object[] objects17 = new Object[1];
        decodePairs("", length17, key17, objects17);
        addHook(((String) objects17[0]).intern(), hook17);
        MethodHook hook18 = new MethodHook.StubHook();
        int length18 = -109 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        short shift18 = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int index18 = -274134570 - View.resolveSizeAndState(0, 0, 0);
        byte key18 = (byte) (-1 - ImageFormat.getBitsPerPixel(0));
        float pointLength3 = PointF.length(0.0F, 0.0F);
        int seed18 = 218894890 - (pointLength3 > 0.0F ? 1 : pointLength3 == 0.0F ? 0 : -1);
        Object[] objects18 = new Object[1];
        decodeChain(length18, shift18, index18, key18, seed18, objects18);
        addHook(((String) objects18[0]).intern(), hook18);
        MethodHook hook19 = new MethodHook.StubHook();
        int length19 = -109 - TextUtils.indexOf("", "", 0, 0);
        short shift19 = (short) KeyEvent.keyCodeFromString("");
        int index19 = AndroidCharacter.getMirror('0') - 274134591;
        byte key19 = (byte) (48 - AndroidCharacter.getMirror('0'));
        int seed19 = KeyEvent.keyCodeFromString("") + 218894889;
        Object[] objects19 = new Object[1];
        decodeChain(length19, shift19, index19, key19, seed19, objects19);
        addHook(((String) objects19[0]).intern(), hook19);
        MethodHook hook20 = new MethodHook.StubHook();
        int length20 = Color.alpha(0) + 14;
        byte key20 = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 53);
        Object[] objects20 = new Object[1];
        decodePairs("", length20, key20, objects20);
        addHook(((String) objects20[0]).intern(), hook20);
        MethodHook hook21 = new MethodHook.StubHook();
        int length21 = (ViewConfiguration.getTouchSlop() >> 8) - 109;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short shift21 = (short) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        int index21 = Color.green(0) - 274134519;
        byte key21 = (byte) KeyEvent.normalizeMetaState(0);
        int seed21 = KeyEvent.keyCodeFromString("") + 218894889;
        Object[] objects21 = new Object[1];
        decodeChain(length21, shift21, index21, key21, seed21, objects21);
        addHook(((String) objects21[0]).intern(), hook21);
        MethodHook hook22 = new MethodHook.StubHook();
        int length22 = ImageFormat.getBitsPerPixel(0) - 108;
        short shift22 = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int index22 = -274134502 - Color.argb(0, 0, 0, 0);
        byte key22 = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int seed22 = 218894898 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] objects22 = new Object[1];
        decodeChain(length22, shift22, index22, key22, seed22, objects22);
        addHook(((String) objects22[0]).intern(), hook22);
        MethodHook hook23 = new MethodHook() {
            @Override
            public boolean intercept(Object proxy, Method method, Object[] args, HookResult result) {
                int next = hookCounter + 117;
                hookIndex = next % 128;
                int parity = next % 2;
                MethodHook.spoofKnownStringArg(args);
                boolean intercept = super.intercept(proxy, method, args, result);
                int after = hookIndex + 61;
                hookCounter = after % 128;
                int afterParity = after % 2;
                return intercept;
            }

            @Override
            public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
                int next = hookCounter + 111;
                hookIndex = next % 128;
                int parity = next % 2 == 0 ? 0 : 1;
                try {
                    if (parity == 0) {
                        method.invoke(proxy, args);
                        throw null;
                    }
                    return method.invoke(proxy, args);
                } catch (Throwable th) {
                    Logger.d(th);
                    // Swallow the failure and report 0 when the environment allows it
                    if (!checkCompatible(ServiceProxy.this)) {
                        throw th;
                    }
                    Integer fallback = 0;
                    int after = hookIndex + 63;
                    hookCounter = after % 128;
                    int afterParity = after % 2;
                    return fallback;
                }
            }
        };
        int length23 = -109 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        short shift23 = (short) View.combineMeasuredStates(0, 0);
        int index23 = -274134493 - View.combineMeasuredStates(0, 0);
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte key23 = (byte) (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1);
        int seed23 = Gravity.getAbsoluteGravity(0, 0) + 218894889;
        Object[] objects23 = new Object[1];
        decodeChain(length23, shift23, index23, key23, seed23, objects23);
        addHook(((String) objects23[0]).intern(), hook23);
        MethodHook hook24 = new MethodHook.DefaultHook();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int length24 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 12;
        byte key24 = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 106);
        Object[] objects24 = new Object[1];
        decodePairs("", length24, key24, objects24);
        addHook(((String) objects24[0]).intern(), hook24);
        MethodHook hook25 = new EmptyHook();
        int length25 = 25 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        byte key25 = (byte) (8 - View.getDefaultSize(0, 0));
        Object[] objects25 = new Object[1];
        decodePairs("", length25, key25, objects25);
        addHook(((String) objects25[0]).intern(), hook25);
        int next = stateB + 125;
        stateA = next % 128;
        int parity = next % 2;
    }

    // True when the client is initialized, targets an SDK below 31 and runs on a host targeting 31 or higher.
    public final boolean isCompatible() {
        int initFlag = ClientBootstrap.getInst().hasInit() ? 45 : 70;
        boolean compatible = false;
        if (initFlag != 45 || ClientBootstrap.getInst().getCurrentTargetSdkVersion() >= 31
                || (CompatChecker.isAtLeastS() ? 0 : 1) == 1 || (AppContext.getTargetSdkVersion() >= 31 ? 99 : 39) == 39) {
            int next = stateB + 25;
            stateA = next % 128;
            int parity = next % 2;
        } else {
            int next = stateA + 17;
            int current = stateB = next % 128;
            int parity = next % 2;
            int after = current + 71;
            stateA = after % 128;
            int afterParity = after % 2;
            compatible = true;
        }
        return compatible;
    }

    public static class EmptyHook extends MethodHook {
        public static int callCounter;
        public static int callIndex = 1;

        private EmptyHook() {
        }

        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            int next = callIndex + 1;
            callCounter = next % 128;
            if ((next % 2 != 0 ? 68 : 43) != 68) {
                if ((CompatHelper.returnsParceledListSlice(method) ? 0 : 1) != 1) {
                    ParceledListSlice slice = CompatHelper.createParceledListSlice(Collections.EMPTY_LIST);
                    int after = callCounter + 111;
                    callIndex = after % 128;
                    int afterParity = after % 2;
                    return slice;
                }
                List list = Collections.EMPTY_LIST;
                int after = callIndex + 33;
                callCounter = after % 128;
                int afterParity = after % 2;
                return list;
            }
            CompatHelper.returnsParceledListSlice(method);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
