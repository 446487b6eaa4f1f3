package com.calvitia.sdk.hook;

import android.os.ParcelFileDescriptor;

import com.android.internal.net.VpnConfig;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.extension.vpn.ProxyVpnService;
import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class VpnHooks {

    public static class VpnConfigHook extends HookBuilder {
        public static int lastValue;
        public static int baseValue = 1;

        @Override
        public Object invokeHook(Object who, Method method, Object... args) throws Throwable {
            int i = lastValue + 13;
            baseValue = i % 128;
            try {
                if (args[0] instanceof VpnConfig) {
                    VpnConfig vpnConfig = (VpnConfig) args[0];
                    vpnConfig.user = ProxyVpnService.class.getName();
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(ContextHolder.getPackageName());
                    vpnConfig.allowedApplications = arrayList;
                }
            } catch (Throwable th) {
                Logger.d(th);
                return ParcelFileDescriptor.createPipe()[0];
            }
            Object invokeHook = super.invokeHook(who, method, args);
            int i2 = baseValue + 121;
            lastValue = i2 % 128;
            if (i2 % 2 == 0) {
                return invokeHook;
            }
            throw null;
        }
    }
}
