package com.calvitia.sdk.hook;

import android.content.AttributionSource;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.application.ReceiverRecord;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.BuildCompat;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.event.EventBus;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.AttributionSourceReflect;
import com.calvitia.sdk.reflect.android.content.AttributionSourceAccessor;
import com.calvitia.sdk.servicehook.MethodHook;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

public class ProxyBase extends HookBase {
    public static final String SQL_SELECTION_ARG = "android:query-arg-sql-selection";
    public static final String SQL_SELECTION_ARGS_ARG = "android:query-arg-sql-selection-args";
    public static final String SQL_SORT_ORDER_ARG = "android:query-arg-sql-sort-order";
    public static char keyCharA;
    public static char keyCharB;
    public static char keyCharC;
    public static char keyCharD;
    public static long seedLong;
    public static int recentSeq;
    public static int lastSeq;
    public static char[] encodedChars;
    public final String tag;
    public final boolean useVirtualCaller;

    static {
        ProxyBase.keyCharA = '\u702e';
        ProxyBase.keyCharB = '\uc4f4';
        ProxyBase.keyCharC = '\ued72';
        ProxyBase.keyCharD = '\ufd1f';
        ProxyBase.seedLong = 8080909394397324126L;
        ProxyBase.lastSeq = 1;
        ProxyBase.encodedChars = new char[]{};
    }

    public ProxyBase(Object target, boolean useVirtualCaller) {
        super(target);
        this.tag = "";
        this.useVirtualCaller = useVirtualCaller;
    }

    public static boolean isVirtualCaller(ProxyBase proxy) {
        int next = recentSeq + 35;
        int wrapped = lastSeq = next % 128;
        boolean result = proxy.useVirtualCaller;
        int step = wrapped + 115;
        recentSeq = step % 128;
        return result;
    }

    // Decodes the input two chars at a time with a 16-round Feistel-style cipher.
    public static void decryptPairTo(String inputStr, int outputLength, Object[] resultHolder) {
        String decryptedString;

        char[] inputCharArray = inputStr == null ? null : inputStr.toCharArray();

        synchronized (PairDecodeState.lock) {
            char[] outputCharArray = new char[inputCharArray.length];
            PairDecodeState.index = 0;

            char[] twoCharChunk = new char[2];

            while (PairDecodeState.index < inputCharArray.length) {
                twoCharChunk[0] = inputCharArray[PairDecodeState.index];
                twoCharChunk[1] = inputCharArray[PairDecodeState.index + 1];

                int deltaSum = 0xe370;
                for (int round = 0; round < 16; round = round + 1) {
                    twoCharChunk[1] = (char) (twoCharChunk[1] - (((twoCharChunk[0] + deltaSum) ^ (((char) (twoCharChunk[0] << 4)) + keyCharC)) ^ (((char) (twoCharChunk[0] >>> 5)) + keyCharD)));
                    twoCharChunk[0] = (char) (twoCharChunk[0] - (((twoCharChunk[1] + deltaSum) ^ (((char) (twoCharChunk[1] << 4)) + keyCharA)) ^ (((char) (twoCharChunk[1] >>> 5)) + keyCharB)));
                    deltaSum = deltaSum - 0x9e37;
                }

                outputCharArray[PairDecodeState.index] = twoCharChunk[0];
                outputCharArray[PairDecodeState.index + 1] = twoCharChunk[1];
                PairDecodeState.index = PairDecodeState.index + 2;
            }

            decryptedString = new String(outputCharArray, 0, outputLength);
        }

        resultHolder[0] = decryptedString;
    }

    // Decodes a slice of encodedChars by XOR with a position-dependent mask.
    public static void decryptXorTo(char key, int length, int offset, Object[] resultHolder) {
        String str;
        synchronized (XorDecodeState.lock) {
            char[] dataCharArray = new char[length];
            XorDecodeState.index = 0;

            while (XorDecodeState.index < length) {
                char xorMask = (char) (encodedChars[offset + XorDecodeState.index] ^ ((long) (XorDecodeState.index * seedLong)) ^ ((long) key));

                dataCharArray[XorDecodeState.index] = xorMask;
                XorDecodeState.index = XorDecodeState.index + 1;
            }
            str = new String(dataCharArray);
        }
        resultHolder[0] = str;
    }

    @Override
    public void init() {
        Map<String, MethodHook> hooks1 = this.methodHooks;
        ProxyHandler handler1 = new ProxyHandler();
        int length1 = View.combineMeasuredStates(0, 0) + 4;
        Object[] holder1 = new Object[1];
        decryptPairTo("", length1, holder1);
        hooks1.put(((String) holder1[0]).intern(), handler1);

        Map<String, MethodHook> hooks2 = this.methodHooks;
        ContentQueryHandler handler2 = new ContentQueryHandler();
        long packedPosition2 = ExpandableListView.getPackedPositionForGroup(0);
        char key2 = (char) ((packedPosition2 < 0L ? -1 : packedPosition2 == 0L ? 0 : 1) + 52567);
        int length2 = View.MeasureSpec.makeMeasureSpec(0, 0) + 5;
        int offset2 = android.os.Process.myPid() >> 22;
        Object[] holder2 = new Object[1];
        decryptXorTo(key2, length2, offset2, holder2);
        hooks2.put(((String) holder2[0]).intern(), handler2);

        Map<String, MethodHook> hooks3 = this.methodHooks;
        PassThroughHandler handler3 = new PassThroughHandler();
        char key3 = (char) (TextUtils.getCapsMode("", 0, 0) + 47670);
        long packedPosition3 = ExpandableListView.getPackedPositionForGroup(0);
        int length3 = (packedPosition3 < 0L ? -1 : packedPosition3 == 0L ? 0 : 1) + 6;
        int offset3 = 5 - TextUtils.indexOf("", "", 0, 0);
        Object[] holder3 = new Object[1];
        decryptXorTo(key3, length3, offset3, holder3);
        hooks3.put(((String) holder3[0]).intern(), handler3);

        Map<String, MethodHook> hooks4 = this.methodHooks;
        ForwardingHandler handler4 = new ForwardingHandler();
        char key4 = (char) (ExpandableListView.getPackedPositionChild(0L) + 26856);
        int length4 = View.resolveSizeAndState(0, 0, 0) + 10;
        int offset4 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11;
        Object[] holder4 = new Object[1];
        decryptXorTo(key4, length4, offset4, holder4);
        hooks4.put(((String) holder4[0]).intern(), handler4);

        Map<String, MethodHook> hooks5 = this.methodHooks;
        ProxyHandler handler5 = new ProxyHandler();
        char key5 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int length5 = 6 - TextUtils.getCapsMode("", 0, 0);
        int offset5 = 21 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] holder5 = new Object[1];
        decryptXorTo(key5, length5, offset5, holder5);
        hooks5.put(((String) holder5[0]).intern(), handler5);

        Map<String, MethodHook> hooks6 = this.methodHooks;
        ReturnHandler handler6 = new ReturnHandler();
        int length6 = 5 - TextUtils.lastIndexOf("", '0', 0);
        Object[] holder6 = new Object[1];
        decryptPairTo("", length6, holder6);
        hooks6.put(((String) holder6[0]).intern(), handler6);

        Map<String, MethodHook> hooks7 = this.methodHooks;
        ProxyHandler handler7 = new ProxyHandler();
        char key7 = (char) (43434 - (ViewConfiguration.getScrollBarSize() >> 8));
        int length7 = Drawable.resolveOpacity(0, 0) + 8;
        float minVolume = AudioTrack.getMinVolume();
        int offset7 = 27 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] holder7 = new Object[1];
        decryptXorTo(key7, length7, offset7, holder7);
        hooks7.put(((String) holder7[0]).intern(), handler7);

        Map<String, MethodHook> hooks8 = this.methodHooks;
        ProxyHandler handler8 = new ProxyHandler();
        char key8 = (char) (53982 - Color.red(0));
        int length8 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int offset8 = 36 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] holder8 = new Object[1];
        decryptXorTo(key8, length8, offset8, holder8);
        hooks8.put(((String) holder8[0]).intern(), handler8);

        Map<String, MethodHook> hooks9 = this.methodHooks;
        ProxyHandler handler9 = new ProxyHandler();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char key9 = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        int length9 = TextUtils.indexOf("", '0', 0) + 11;
        float pointLength = PointF.length(0.0F, 0.0F);
        int offset9 = 48 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        Object[] holder9 = new Object[1];
        decryptXorTo(key9, length9, offset9, holder9);
        hooks9.put(((String) holder9[0]).intern(), handler9);

        Map<String, MethodHook> hooks10 = this.methodHooks;
        ProxyHandler handler10 = new ProxyHandler();
        int length10 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12;
        Object[] holder10 = new Object[1];
        decryptPairTo("", length10, holder10);
        hooks10.put(((String) holder10[0]).intern(), handler10);

        Map<String, MethodHook> hooks11 = this.methodHooks;
        ProxyHandler handler11 = new ProxyHandler();
        char key11 = (char) (33057 - ExpandableListView.getPackedPositionGroup(0L));
        int length11 = 14 - ExpandableListView.getPackedPositionGroup(0L);
        int offset11 = 58 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] holder11 = new Object[1];
        decryptXorTo(key11, length11, offset11, holder11);
        hooks11.put(((String) holder11[0]).intern(), handler11);

        Map<String, MethodHook> hooks12 = this.methodHooks;
        ProxyHandler handler12 = new ProxyHandler();
        int length12 = View.MeasureSpec.getSize(0) + 18;
        Object[] holder12 = new Object[1];
        decryptPairTo("", length12, holder12);
        hooks12.put(((String) holder12[0]).intern(), handler12);

        if (BuildCompat.isModernApi()) {
            Map<String, MethodHook> hooks13 = this.methodHooks;
            ProxyHandler handler13 = new ProxyHandler();
            int length13 = (ViewConfiguration.getTapTimeout() >> 16) + 7;
            Object[] holder13 = new Object[1];
            decryptPairTo("", length13, holder13);
            hooks13.put(((String) holder13[0]).intern(), handler13);
            int step = lastSeq + 97;
            recentSeq = step % 128;
        }
    }

    public final String joinArgs(Object[] objArr) {
        int seq = recentSeq;
        int next = seq + 121;
        lastSeq = next % 128;
        if (next % 2 != 0) {
            if (objArr == null) {
                return "";
            }
        } else {
            int trap = 67 / 0;
            if (objArr == null) {
                return "";
            }
        }
        seq += 111;
        lastSeq = seq % 128;
        if (objArr.length > 0) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < objArr.length; i++) {
                if (objArr[i] instanceof Object[]) {
                    int step = recentSeq + 97;
                    lastSeq = step % 128;
                    sb.append(Arrays.toString((Object[]) objArr[i]));
                } else {
                    sb.append(objArr[i]);
                }

                if (i != objArr.length - 1) {
                    sb.append(", ");
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }


    public class ContentQueryHandler extends ProxyHandler {
        public static int seqIndex2;
        public static int seqCounter2 = 1;

        public ContentQueryHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = seqIndex2 + 111;
            seqCounter2 = next % 128;
            if (next % 2 != 0) {
                Cursor query = queryCursor(obj, method, objArr);
                if (query == null) {
                    return queryFallback(obj, method, objArr);
                }
                int step = seqIndex2 + 123;
                seqCounter2 = step % 128;
                return query;
            }
            queryCursor(obj, method, objArr);
            throw null;
        }

        public final Object queryFallback(Object obj, Method method, Object[] objArr) throws Throwable {
            intercept:
            {
                Uri uri;
                String scheme;
                String host;
                try {
                    uri = getUri(objArr);
                    if (uri == null) {
                        break intercept;
                    }
                    scheme = uri.getScheme();
                    host = uri.getHost();
                    if (scheme == null) {
                        break intercept;
                    }
                } catch (Exception e) {
                    Logger.debug(e);
                    break intercept;
                }
                int next = seqCounter2 + 37;
                seqIndex2 = next % 128;
                if (next % 2 != 0) {
                    int trap = 27 / 0;
                    if (host == null) {
                        break intercept;
                    }
                } else if (host == null) {
                    break intercept;
                }
                try {
                    if (!scheme.equals("content")) {
                        break intercept;
                    }
                    if (!host.equals("sms")) {
                        int step = seqIndex2 + 77;
                        seqCounter2 = step % 128;
                        if (!host.equals("mms") && !host.equals("mms-sms")) {
                            break intercept;
                        }
                    }
                    // Callers without READ_SMS get an empty cursor for SMS/MMS providers
                    if (PackageServiceProxy.getInstance().checkPermission("android.permission.READ_SMS", ContextHolder.getHostPackageName()) != 0) {
                        Logger.info("ContentProvider.query matrix cursor -> " + uri);
                        return new MatrixCursor(new String[0]);
                    }
                } catch (Exception e) {
                    Logger.debug(e);
                }
            }
            Object result;
            try {
                result = super.invokeOriginal(obj, method, objArr);
            } catch (Exception e2) {
                Logger.error(method.getName() + "(" + Arrays.toString(objArr) + ")", e2);
                throw e2;
            }
            int next = seqIndex2 + 97;
            seqCounter2 = next % 128;
            return result;
        }

        public final String[] getProjection(Object[] objArr) {
            if (BuildCompat.isAtLeastS()) {
                int next = seqCounter2 + 19;
                seqIndex2 = next % 128;
                return (String[]) (next % 2 != 0 ? objArr[4] : objArr[2]);
            }
            if (BuildCompat.isAtLeastR()) {
                return (String[]) objArr[3];
            }
            String[] projection = (String[]) objArr[2];
            int next = seqCounter2 + 125;
            seqIndex2 = next % 128;
            return projection;
        }

        public final Uri getUri(Object[] objArr) {
            if (BuildCompat.isAtLeastS()) {
                int next = seqIndex2 + 97;
                seqCounter2 = next % 128;
                if (next % 2 == 0) {
                    return (Uri) objArr[0];
                }
                return (Uri) objArr[1];
            }
            if (BuildCompat.isAtLeastR()) {
                int next = seqCounter2 + 49;
                seqIndex2 = next % 128;
                return (Uri) (next % 2 != 0 ? objArr[3] : objArr[2]);
            }
            return (Uri) objArr[1];
        }

        public final Bundle getExtras(Object[] objArr) {
            int next = seqIndex2 + 5;
            seqCounter2 = next % 128;
            if (BuildCompat.isAtLeastS()) {
                int step = seqCounter2 + 69;
                seqIndex2 = step % 128;
                return (Bundle) objArr[3];
            }
            if (BuildCompat.isAtLeastR()) {
                int counter = seqCounter2;
                int step = counter + 35;
                seqIndex2 = step % 128;
                Bundle bundle = (Bundle) objArr[4];
                int step2 = counter + 95;
                seqIndex2 = step2 % 128;
                if (step2 % 2 == 0) {
                    return bundle;
                }
                throw null;
            }
            return (Bundle) objArr[3];
        }

        public final Cursor queryCursor(Object obj, Method method, Object[] objArr) {
            Uri uri;
            try {
                uri = getUri(objArr);
                if (uri == null) {
                    return null;
                }
            } catch (Throwable th) {
                Logger.warn(th);
                return null;
            }
            int next = seqCounter2 + 49;
            seqIndex2 = next % 128;
            if (next % 2 != 0) {
                try {
                    getProjection(objArr);
                    getExtras(objArr);
                    ConfigManager.getInstance().getProviderInterceptor(uri.toString());
                } catch (Throwable th) {
                    Logger.warn(th);
                    return null;
                }
                throw null;
            }
            Cursor cursor;
            try {
                // Get projection, extras and configuration for the URI
                String[] projection = getProjection(objArr);
                Bundle extras = getExtras(objArr);
                ReceiverRecord receiverRecord = ConfigManager.getInstance().getProviderInterceptor(uri.toString());

                if (receiverRecord == null) {
                    return null;
                }

                // Get Cursor from the fallback method
                Object fallbackResult = queryFallback(obj, method, objArr);

                if (!(fallbackResult instanceof Cursor)) {
                    return null;
                }
                try {
                    cursor = receiverRecord.filterCursor((Cursor) fallbackResult, uri, projection, extras);
                } catch (Exception e) {
                    Logger.debug(e);

                    if (!((Cursor) fallbackResult).isClosed()) {
                        ((Cursor) fallbackResult).close();
                    }
                    return null;
                } catch (Throwable th) {
                    if (!((Cursor) fallbackResult).isClosed()) {
                        ((Cursor) fallbackResult).close();
                    }
                    throw th;
                }
                if (!((Cursor) fallbackResult).isClosed()) {
                    int step = seqIndex2 + 17;
                    seqCounter2 = step % 128;
                    ((Cursor) fallbackResult).close();
                }
            } catch (Throwable th) {
                Logger.warn(th);
                return null;
            }
            int step = seqIndex2 + 69;
            seqCounter2 = step % 128;
            return cursor;
        }
    }

    public class ProxyHandler extends HookBuilder {
        public static int seqIndex;
        public static int seqCounter = 1;

        @Override
        public boolean shouldShortCircuit(Object obj, Method method, Object[] objArr) {
            if (isVirtualCaller(ProxyBase.this)) {
                int next = seqIndex + 35;
                int wrapped = next % 128;
                seqCounter = wrapped;
                if (objArr != null && objArr.length > 0) {
                    wrapped += 77;
                    seqIndex = wrapped % 128;
                    if (objArr[0] instanceof String) {
                        String str = (String) objArr[0];
                        if (PackageServiceClient.getInstance().isPackageInstalled2(str)) {
                            objArr[0] = ContextHolder.getHostPackageName();
                            int step = seqIndex + 93;
                            seqCounter = step % 128;
                        }
                    }
                }
            }
            attribution:
            {
                int index;
                try {
                    if (!BuildCompat.isAtLeastS()) {
                        break attribution;
                    }
                    index = HookBuilder.indexOfInstance(objArr, AttributionSource.class);
                    if (index < 0) {
                        break attribution;
                    }
                } catch (Exception e) {
                    Logger.warn(e);
                    break attribution;
                }
                int step = seqIndex + 1;
                seqCounter = step % 128;
                AttributionSource attributionSource;
                if (step % 2 == 0) {
                    try {
                        attributionSource = (AttributionSource) objArr[index];
                    } catch (Exception e) {
                        Logger.warn(e);
                        break attribution;
                    }
                    int trap = 3 / 0;
                    if (attributionSource == null) {
                        break attribution;
                    }
                } else {
                    try {
                        attributionSource = (AttributionSource) objArr[index];
                        if (attributionSource == null) {
                            break attribution;
                        }
                    } catch (Exception e) {
                        Logger.warn(e);
                        break attribution;
                    }
                }
                // Replace the caller's AttributionSource with a copy that carries the resolved uid and package
                AttributionSource newSource;
                try {
                    newSource = (AttributionSource) ReflectUtils.newInstance(AttributionSource.class, attributionSource, attributionSource.getNext());
                    if (newSource == null) {
                        EventBus.report("AttributionSource", "BaseContentProviderStub DefaultMethodHandler AttributionSource is null", null);
                        break attribution;
                    }
                } catch (Exception e) {
                    Logger.warn(e);
                    break attribution;
                }
                int step2 = seqCounter + 23;
                seqIndex = step2 % 128;
                try {
                    objArr[index] = newSource;
                    Object attributionSourceState = AttributionSourceReflect.mAttributionSourceState(newSource);
                    if (isVirtualCaller(ProxyBase.this)) {
                        AttributionSourceAccessor.setUid(attributionSourceState, ContextHolder.getHostUid());
                        AttributionSourceAccessor.setPackageName(attributionSourceState, ContextHolder.getHostPackageName());
                    } else {
                        String findTgtPkg = VirtualClientManager.getInst().getVirtualClientPkgName();
                        AttributionSourceAccessor.setUid(attributionSourceState, VirtualClientManager.getInst().getVirtualClientUid());
                        AttributionSourceAccessor.setPackageName(attributionSourceState, findTgtPkg);
                    }
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            return super.shouldShortCircuit(obj, method, objArr);
        }
    }

    public class ReturnHandler extends ProxyHandler {
        public static int seqIndex2;
        public static int seqCounter2 = 1;

        private ReturnHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = seqCounter2 + 45;
            seqIndex2 = next % 128;
            Object result = super.invokeOriginal(obj, method, objArr);
            int step = seqCounter2 + 121;
            seqIndex2 = step % 128;

            if (step % 2 == 0) {
                return result;
            }
            throw null;
        }
    }

    public class ForwardingHandler extends ProxyHandler {
        public static int seqIndex2;
        public static int seqCounter2 = 1;

        private ForwardingHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = seqCounter2 + 23;
            seqIndex2 = next % 128;
            Object invokeOriginal = super.invokeOriginal(obj, method, objArr);
            int step = seqIndex2 + 17;
            seqCounter2 = step % 128;

            if (step % 2 != 0) {
                return invokeOriginal;
            }
            throw null;
        }
    }

    public class PassThroughHandler extends ProxyHandler {
        public static int seqIndex2;
        public static int seqCounter2 = 1;

        private PassThroughHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = seqCounter2 + 29;
            seqIndex2 = next % 128;
            Object result = super.invokeOriginal(obj, method, objArr);
            int step = seqIndex2 + 121;
            seqCounter2 = step % 128;

            if (step % 2 != 0) {
                return result;
            }
            throw null;
        }
    }
}
