package com.calvitia.sdk.hook;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.Method;

public class KeyStoreHookInstaller extends HookProvider {
    public static int flowState;
    public static int flowSeed = 1;

    public KeyStoreHookInstaller(Object obj) {
        super(obj);
    }

    @Override
    public void init() {
        addHook("deleteKey", new KeyStoreHooks.DeleteKeyHook());
        addHook("generateKey", new GenerateKeyHook());
        addHook("importKey", new ImportKeyHook());
        int x = flowSeed + 99;
        flowState = x % 128;
        int parity = x % 2;
    }

    public static class GenerateKeyHook extends MethodHook {
        public static int flowState;
        public static int flowSeed = 1;

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int x = flowState + 41;
            flowSeed = x % 128;
            boolean val = x % 2 != 0;
            l1:
            {
                try {
                    String str;
                    KeyStoreProxy keyStoreProxy;
                    int virtualClientUid;
                    String virtualClientPkgName;
                    if (val) {
                        str = (String) ReflectUtils.getObjectField(objArr[0], "alias");
                        keyStoreProxy = KeyStoreProxy.getInstance();
                        virtualClientUid = ClientBootstrap.getInst().getVirtualClientUid();
                        virtualClientPkgName = ClientBootstrap.getInst().getVirtualClientPkgName();
                    } else {
                        str = (String) ReflectUtils.getObjectField(objArr[0], "alias");
                        keyStoreProxy = KeyStoreProxy.getInstance();
                        virtualClientUid = ClientBootstrap.getInst().getVirtualClientUid();
                        virtualClientPkgName = ClientBootstrap.getInst().getVirtualClientPkgName();
                    }
                    keyStoreProxy.insertEntry(str, virtualClientUid, virtualClientPkgName);
                } catch (Throwable th) {
                    Logger.error(th);
                    break l1;
                }
                int y = flowSeed + 85;
                flowState = y % 128;
                int parity = y % 2;
            }
            Object result = super.invokeOriginal(obj, method, objArr);
            int z = flowSeed + 85;
            flowState = z % 128;
            int resultParity = z % 2;
            return result;
        }
    }

    public static class ImportKeyHook extends MethodHook {
        public static int flowState;
        public static int flowSeed = 1;

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int y = flowState + 67;
            flowSeed = y % 128;
            boolean val2 = y % 2 != 0;
            try {
                String field;
                KeyStoreProxy keyStoreProxy;
                int virtualClientUid;
                String str;
                if (val2) {
                    field = (String) ReflectUtils.getObjectField(objArr[0], "alias");
                    keyStoreProxy = KeyStoreProxy.getInstance();
                    virtualClientUid = ClientBootstrap.getInst().getVirtualClientUid();
                    str = ClientBootstrap.getInst().getVirtualClientPkgName();
                } else {
                    field = (String) ReflectUtils.getObjectField(objArr[1], "alias");
                    keyStoreProxy = KeyStoreProxy.getInstance();
                    virtualClientUid = ClientBootstrap.getInst().getVirtualClientUid();
                    str = ClientBootstrap.getInst().getVirtualClientPkgName();
                }
                keyStoreProxy.insertEntry(field, virtualClientUid, str);
            } catch (Throwable th) {
                Logger.error(th);
                return super.invokeOriginal(obj, method, objArr);
            }
            int next = flowState + 21;
            flowSeed = next % 128;
            int parity = next % 2;
            return super.invokeOriginal(obj, method, objArr);
        }
    }
}
