package com.calvitia.sdk.hook;

import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.StorageService;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StorageHooks {

    public static class StorageVolumesHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public boolean isSkipped() {
            lastIndex = (baseIndex + 53) % 128;
            return !((lastIndex % 2 != 0 ? ':' : 'C') != 'C');
        }

        @Override
        public boolean invokeBooleanHook(Object proxy, Method method, Object... args) {
            if (args != null && args.length != 0) {
                if (args[0] instanceof Integer) {
                    int i = baseIndex + 75;
                    lastIndex = i % 128;
                    if (!CompatChecker.isSupported()) {
                        args[0] = ContextHolder.getUid();
                        int i2 = lastIndex + 51;
                        baseIndex = i2 % 128;
                    } else {
                        args[0] = UserIdUtils.getCurrentUserId();
                        int i2 = baseIndex + 15;
                        lastIndex = i2 % 128;
                    }
                }
                HookBuilder.takeFirstStringArg(args);
                return super.invokeBooleanHook(proxy, method, args);
            }
            boolean invokeBooleanHook = super.invokeBooleanHook(proxy, method, args);
            int i3 = lastIndex + 93;
            baseIndex = i3 % 128;
            if (i3 % 2 != 0) {
                return invokeBooleanHook;
            }
            throw null;
        }

        @Override
        public Object invokeHook(Object who, Method method, Object... args) throws Throwable {
            Object invokeHook;
            try {
                invokeHook = super.invokeHook(who, method, args);
            } catch (Throwable th) {
                Logger.d(th);
                if (!CompatChecker.isSupported()) {
                    throw th;
                }
                ArrayList arrayList = new ArrayList();
                for (VolumeInfo volumeInfo : StorageService.getInstance().getVolumes()) {
                    if (volumeInfo.type == 2) {
                        int i = baseIndex + 63;
                        lastIndex = i % 128;
                        arrayList.add(volumeInfo.buildStorageVolume(ContextHolder.getContext(), UserIdUtils.getCurrentUserId(), i % 2 != 0));
                        int i2 = baseIndex + 99;
                        lastIndex = i2 % 128;
                    }
                }
                return arrayList.toArray(new StorageVolume[arrayList.size()]);
            }
            int i3 = baseIndex + 85;
            lastIndex = i3 % 128;
            if (i3 % 2 == 0) {
                return invokeHook;
            }
            throw null;
        }
    }

    public static class StorageFileHook extends HookBuilder {
        public static int lastIndex;
        public static int baseIndex = 1;

        @Override
        public boolean invokeBooleanHook(Object proxy, Method method, Object... args) {
            lastIndex = (baseIndex + 95) % 128;
            HookBuilder.takeFirstStringArg(args);
            boolean invokeBooleanHook = super.invokeBooleanHook(proxy, method, args);
            baseIndex = (lastIndex + 107) % 128;
            return invokeBooleanHook;
        }

        @Override
        public Object invokeHook(Object who, Method method, Object... args) throws Throwable {
            String str = (String) args[args.length - 1];
            File file = new File(str);
            if (!file.exists()) {
                lastIndex = (baseIndex + 1) % 128;
                if (!file.mkdirs()) {
                    baseIndex = (lastIndex + 97) % 128;
                    return super.invokeHook(who, method, args);
                }
            }
            return 0;
        }
    }
}
