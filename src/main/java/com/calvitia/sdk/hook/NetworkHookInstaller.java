package com.calvitia.sdk.hook;

import android.graphics.PointF;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Method;

public class NetworkHookInstaller extends HookProvider {
    public static char TEA_KEY0 = '\u45bf';
    public static char TEA_KEY1 = '\u68fd';
    public static char TEA_KEY2 = '\u8789';
    public static char TEA_KEY3 = '\ue1d2';
    public static int charShift = 67;
    public static int flowState;
    public static int flowSeed = 1;

    public NetworkHookInstaller(Object target) {
        super(target);
    }

    @Override
    public void init() {
        MethodHook.BinderProxyHandler binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.TRUE);

        int x = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] objArr = new Object[1];
        String str = "";
        decryptPairs(str, x, objArr);
        addHook(((String) objArr[0]).intern(), binderProxyHandler);

        NetworkRequestHook networkRequestHook = new NetworkRequestHook();

        int x2 = 175 + View.getDefaultSize(0, 0);
        int x3 = 14 + View.resolveSizeAndState(0, 0, 0);
        int x4 = 9 + (byte) KeyEvent.getModifierMetaStateMask();
        String str2 = "";
        Object[] objArr2 = new Object[1];
        decodeChars(x2, x3, str2, x4, true, objArr2);
        addHook(((String) objArr2[0]).intern(), networkRequestHook);

        UnregisterCallbackHook unregisterCallbackHook = new UnregisterCallbackHook();

        int x5 = 21 + TextUtils.indexOf("", "");
        Object[] objArr3 = new Object[1];
        String str3 = "";
        decryptPairs(str3, x5, objArr3);
        addHook(((String) objArr3[0]).intern(), unregisterCallbackHook);

        MethodHook.DefaultHook defaultHook = new MethodHook.DefaultHook();
        int x6 = (android.os.Process.myPid() >> 22) + 22;
        Object[] objArr4 = new Object[1];
        String str4 = "";
        decryptPairs(str4, x6, objArr4);
        addHook(((String) objArr4[0]).intern(), defaultHook);

        BinderCallbackHook binderCallbackHook = new BinderCallbackHook();

        float scrollFriction = ViewConfiguration.getScrollFriction();
        int x7 = 15 + (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1);
        Object[] objArr5 = new Object[1];
        String str5 = "";
        decryptPairs(str5, x7, objArr5);
        addHook(((String) objArr5[0]).intern(), binderCallbackHook);

        MethodHook.EmptyHook emptyHook = new MethodHook.EmptyHook();
        int x8 = 26 + TextUtils.indexOf("", "");
        Object[] objArr6 = new Object[1];
        String str6 = "";
        decryptPairs(str6, x8, objArr6);
        addHook(((String) objArr6[0]).intern(), emptyHook);

        MethodHook.EmptyHook emptyHook2 = new MethodHook.EmptyHook();
        int x9 = 169 + MotionEvent.axisFromString("");
        int x10 = 21 + TextUtils.getTrimmedLength("");
        int x11 = 15 + (byte) KeyEvent.getModifierMetaStateMask();
        String str7 = "";
        Object[] objArr7 = new Object[1];
        decodeChars(x9, x10, str7, x11, false, objArr7);
        addHook(((String) objArr7[0]).intern(), emptyHook2);

        MethodHook.EmptyHook emptyHook3 = new MethodHook.EmptyHook();
        int x12 = 28 - TextUtils.indexOf("", '0');
        Object[] objArr8 = new Object[1];
        String str8 = "";
        decryptPairs(str8, x12, objArr8);
        addHook(((String) objArr8[0]).intern(), emptyHook3);

        MethodHook.EmptyHook emptyHook4 = new MethodHook.EmptyHook();
        int x13 = 14 + KeyEvent.keyCodeFromString("");
        Object[] objArr9 = new Object[1];
        String str9 = "";
        decryptPairs(str9, x13, objArr9);
        addHook(((String) objArr9[0]).intern(), emptyHook4);

        MethodHook.EmptyHook emptyHook5 = new MethodHook.EmptyHook();
        int x14 = 16 + TextUtils.indexOf("", '0');
        Object[] objArr10 = new Object[1];
        String str10 = "";
        decryptPairs(str10, x14, objArr10);
        addHook(((String) objArr10[0]).intern(), emptyHook5);

        MethodHook.EmptyHook emptyHook6 = new MethodHook.EmptyHook();
        int x15 = 16 + TextUtils.indexOf("", "", 0, 0);
        Object[] objArr11 = new Object[1];
        String str11 = "";
        decryptPairs(str11, x15, objArr11);
        addHook(((String) objArr11[0]).intern(), emptyHook6);

        MethodHook.EmptyHook emptyHook7 = new MethodHook.EmptyHook();
        int x16 = 19 + View.combineMeasuredStates(0, 0);
        Object[] objArr12 = new Object[1];
        String str12 = "";
        decryptPairs(str12, x16, objArr12);
        addHook(((String) objArr12[0]).intern(), emptyHook7);

        MethodHook.EmptyHook emptyHook8 = new MethodHook.EmptyHook();

        int x17 = 171 - ExpandableListView.getPackedPositionChild(0L);
        float length = PointF.length(0.0f, 0.0f);
        int x18 = 10 + (length > 0.0f ? 1 : length == 0.0f ? 0 : -1);
        int x19 = 6 - ExpandableListView.getPackedPositionGroup(0L);
        String str13 = "";
        Object[] objArr13 = new Object[1];
        decodeChars(x17, x18, str13, x19, true, objArr13);
        addHook(((String) objArr13[0]).intern(), emptyHook8);

        ConnectivityHooks.VpnConfigHook vpnConfigHook = new ConnectivityHooks.VpnConfigHook();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int x20 = 11 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] objArr14 = new Object[1];
        String str14 = "";
        decryptPairs(str14, x20, objArr14);
        addHook(((String) objArr14[0]).intern(), vpnConfigHook);

        int x21 = flowSeed + 61;
        flowState = x21 % 128;
        if (x21 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a string stored as TEA-encrypted char pairs and stores the result in arr[0]
    public static void decryptPairs(String str, int length, Object[] arr) {
        char[] cArr = (char[]) null;

        if (str != null) {
            cArr = str.toCharArray();
        }

        String decryptedString;
        synchronized (SyncLock.LOCK) {
            char[] decrypted = new char[cArr.length];
            SyncLock.counter = 0;
            char[] cArr2 = new char[2];

            while (SyncLock.counter < cArr.length) {
                cArr2[0] = cArr[SyncLock.counter];
                cArr2[1] = cArr[SyncLock.counter + 1];
                int sum = 58224;
                int i = 0;

                while (i < 16) {
                    cArr2[1] = (char) (cArr2[1] - (((cArr2[0] >>> 5) + TEA_KEY3) ^ (sum + cArr2[0]) ^ ((cArr2[0]
                            << 4) + TEA_KEY2)));
                    cArr2[0] = (char) (cArr2[0] - (((cArr2[1] >>> 5) + TEA_KEY1) ^ (sum + cArr2[1]) ^ ((cArr2[1]
                            << 4) + TEA_KEY0)));
                    sum -= 40503;
                    i++;
                }

                decrypted[SyncLock.counter] = cArr2[0];
                int index = SyncLock.counter + 1;
                decrypted[index] = cArr2[1];
                SyncLock.counter += 2;
            }

            decryptedString = new String(decrypted, 0, length);
        }
        arr[0] = decryptedString;
    }

    // Decodes a shifted, rotated and optionally reversed string and stores the result in arr[0]
    public static void decodeChars(int i, int i2, String str, int i3, boolean z, Object[] arr) {
        char[] arr2 = (char[]) null;
        if (str != null) {
            arr2 = str.toCharArray();
        }

        String str4;
        synchronized (SyncLocks.LOCK) {
            char[] arr3 = new char[i2];

            SyncLocks.counterA = 0;

            while (SyncLocks.counterA < i2) {
                SyncLocks.counterB = arr2[SyncLocks.counterA];

                arr3[SyncLocks.counterA] = (char) (SyncLocks.counterB + i);

                int x1 = SyncLocks.counterA;
                arr3[x1] -= charShift;

                SyncLocks.counterA = x1 + 1;
            }
            if (i3 > 0) {
                SyncLocks.counterC = i3;
                char[] arr4 = new char[i2];

                System.arraycopy(arr3, 0, arr4, 0, i2);

                System.arraycopy(arr4, 0, arr3, i2 - SyncLocks.counterC, SyncLocks.counterC);
                System.arraycopy(arr4, SyncLocks.counterC, arr3, 0, i2 - SyncLocks.counterC);
            }
            if (z) {
                char[] arr5 = new char[i2];
                SyncLocks.counterA = 0;

                while (SyncLocks.counterA < i2) {
                    arr5[SyncLocks.counterA] = arr3[(i2 - SyncLocks.counterA) - 1];
                    SyncLocks.counterA++;
                }
                arr3 = arr5;
            }

            str4 = new String(arr3);
        }
        arr[0] = str4;
    }

    public static class NetworkRequestHook extends MethodHook {
        public static int flowState;
        public static int flowSeed = 1;
        public int capabilitiesIndex = 0;
        public int messengerIndex = 1;
        public int binderIndex = 3;
        public int typeIndex = 4;

        public NetworkRequestHook() {
            if (CompatChecker.hasShiftedRequestArgs()) {
                this.capabilitiesIndex = 1;
                this.messengerIndex = 3;
                this.binderIndex = 5;
                this.typeIndex = 6;
            }
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            l1:
            {
                if (CompatChecker.isNetworkRequestSupported()) {
                    NetworkRequest networkRequest;
                    try {
                        NetworkCapabilities capabilities = (NetworkCapabilities) objArr[this.capabilitiesIndex];
                        Messenger messenger = (Messenger) objArr[this.messengerIndex];
                        IBinder binder = (IBinder) objArr[this.binderIndex];
                        int type = (Integer) objArr[this.typeIndex];
                        networkRequest = ConnectivityClient.getInstance().requestNetwork2(capabilities, messenger, binder, type, ClientBootstrap.getInst().getVirtualClientPkgName());
                        if (networkRequest == null) {
                            break l1;
                        }
                    } catch (Throwable th) {
                        Logger.error(th);
                        break l1;
                    }
                    int next = flowSeed + 61;
                    flowState = next % 128;
                    if (next % 2 == 0) {
                        return networkRequest;
                    }
                    try {
                        int quotient = 47 / 0;
                        return networkRequest;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            Logger.info("");

            MethodHook.spoofPackageName(objArr);
            Object result = super.invokeOriginal(obj, method, objArr);

            int next = flowSeed + 111;
            flowState = next % 128;
            int parity = next % 2;

            return result;
        }
    }

    public static class UnregisterCallbackHook extends MethodHook {
        public static int flowState;
        public static int flowSeed = 1;

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = flowSeed + 23;
            flowState = next % 128;
            int parity = next % 2;

            if (CompatChecker.isNetworkRequestSupported()) {
                try {
                    NetworkRequest networkRequest = (NetworkRequest) objArr[0];
                    if (!ConnectivityClient.getInstance().releaseRequest(networkRequest)) {
                        Logger.info("");
                        return super.invokeOriginal(obj, method, objArr);
                    }
                } catch (Throwable th) {
                    Logger.error(th);
                    return super.invokeOriginal(obj, method, objArr);
                }
                int after = flowState + 3;
                flowSeed = after % 128;
                int afterParity = after % 2;
                return null;
            }
            return super.invokeOriginal(obj, method, objArr);
        }
    }

    public static class BinderCallbackHook extends MethodHook {
        public static int flowState;
        public static int flowSeed = 1;

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int x = flowState + 3;
            flowSeed = x % 128;
            if (x % 2 != 0) {
                l1:
                {
                    if (CompatChecker.isNetworkRequestSupported()) {
                        NetworkRequest networkRequest;
                        try {
                            NetworkCapabilities capabilities = (NetworkCapabilities) objArr[0];
                            Messenger messenger = (Messenger) objArr[1];
                            IBinder binder = (IBinder) objArr[2];
                            networkRequest = ConnectivityClient.getInstance().requestNetwork(capabilities, messenger, binder, ClientBootstrap.getInst().getVirtualClientPkgName());
                            if (networkRequest == null) {
                                break l1;
                            }
                        } catch (Throwable th) {
                            Logger.error(th);
                            break l1;
                        }
                        int next = flowState + 1;
                        flowSeed = next % 128;
                        int parity = next % 2;
                        return networkRequest;
                    }
                }

                Logger.info("");
                MethodHook.spoofPackageName(objArr);
                return super.invokeOriginal(obj, method, objArr);
            }
            CompatChecker.isNetworkRequestSupported();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
