package com.calvitia.sdk.client.hook.service.wifi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.hook.HookBase;
import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.hook.LockHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class WifiHookInstaller extends HookBase {

    
    public WifiHookInstaller(Object obj) {
        super(obj);
    }

    public static int sTick;

    public static int sTock = 1;

    /// 字符串解密密钥
    public static char k1 = (char) 14522, k2 = (char) 62648, k3 = (char) 24508, k4 = (char) 45476;
    @Override
    public void installHooks() {
        MessengerHook messengerHook = new MessengerHook();
        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12;
        Object[] decryptedName = new Object[1];
        decryptString("", length, decryptedName);
        registerHook(((String) decryptedName[0]).intern(), messengerHook);
        ScanChannelsHook scanChannelsHook = new ScanChannelsHook();
        int length2 = TextUtils.getOffsetAfter("", 0) + 20;
        Object[] decryptedName2 = new Object[1];
        decryptString("", length2, decryptedName2);
        registerHook(((String) decryptedName2[0]).intern(), scanChannelsHook);
        WifiHooks.WifiLogHandler wifiLogHandler = new WifiHooks.WifiLogHandler();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int length3 = 8 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        Object[] decryptedName3 = new Object[1];
        decryptString("", length3, decryptedName3);
        registerHook(((String) decryptedName3[0]).intern(), wifiLogHandler);

        int next = sTock + 123;
        sTick = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    public static class MessengerHook extends HookBuilder {
        public static int sFlagA = 1, sCtr2 = 0;
        public final Handler mHandler = new Handler(Looper.getMainLooper());

        private MessengerHook() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            Messenger messenger = new Messenger(mHandler);
            int next = sFlagA + 83;
            sCtr2 = next % 128;
            int parity = next % 2;
            return messenger;
        }
    }

    public static class ScanChannelsHook extends HookBuilder {
        public static int sRuntimeFlag = 1, sSeqTracker = 0;

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            Bundle bundle = new Bundle();
            ArrayList<Integer> integerArrayList = new ArrayList<>(0);
            bundle.putIntegerArrayList(
                    com.calvitia.sdk.reflect.android.net.wifi.WifiScannerRef.GET_AVAILABLE_CHANNELS_EXTRA.get(),
                    integerArrayList);
            int next = sRuntimeFlag + 43;
            sSeqTracker = next % 128;
            int parity = next % 2;
            return bundle;
        }

        private ScanChannelsHook() {
        }
    }

    // 按字符对进行 16 轮 TEA 式解密，结果截取 length 个字符写入 output[0]
    public static void decryptString(String encrypted, int length, Object[] output) {
        char[] data = encrypted.toCharArray();
        synchronized (LockHolder.lock) {
            char[] result = new char[data.length];
            LockHolder.count = 0;
            char[] v = new char[2];
            while (LockHolder.count < data.length) {
                v[0] = data[LockHolder.count];
                v[1] = data[LockHolder.count + 1];
                int sum = 0xE370;
                for (int j = 0; j < 16; j++) {
                    v[1] -= (((v[0] << 4) + k3) ^ (v[0] + sum) ^ ((v[0] >>> 5) + k4));
                    v[0] -= (((v[1] << 4) + k1) ^ (v[1] + sum) ^ ((v[1] >>> 5) + k2));
                    sum -= 0x9E37;
                }
                result[LockHolder.count] = v[0];
                result[LockHolder.count + 1] = v[1];
                LockHolder.count += 2;
            }
            output[0] = new String(result, 0, length);
        }
    }

}
