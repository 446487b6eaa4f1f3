package com.calvitia.sdk.hook;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.servicehook.ServiceHook;

public class KeyStoreHooks extends HookProvider {
    public static int sequence;
    public static int sequence1 = 1;

    public KeyStoreHooks(Object base) {
        super(base);
    }

    public static class SecurityLevelHook extends MethodHook {
        public static int sequence1 = 1;
        public static int sequence0;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            Object result = super.invokeOriginal(receiver, method, args);
            ServiceHook installer = new KeyStoreHookInstaller(result);
            installer.buildBinder();
            Object proxy = installer.getProxy();
            int i = sequence1 + 25;
            sequence0 = i % 128;
            int i2 = i % 2;
            return proxy;
        }

    }

    @Override
    public void init() {

        int i = sequence + 47;
        sequence1 = i % 128;
        int i1 = i % 2;
        if (CompatChecker.isAtLeastS()) {
            addMethodHook("getSecurityLevel", new SecurityLevelHook());
            addMethodHook("listEntries", new ListEntriesHook());
            addMethodHook("deleteKey", new DeleteKeyHook());
        } else {
            addMethodHook("list", new ListHook());
            addMethodHook("del", new DeleteHook());
            addMethodHook("insert", new InsertHook());
            addMethodHook("generateKey", new GenerateKeyHook());
            if (CompatChecker.isAtLeastP()) {
                addMethodHook("importKey", new ImportKeyHook());
            } else {
                addMethodHook("import_key", new ImportKeyHook());
                addMethodHook("generate", new GenerateKeyHook());
                int i2 = sequence1 + 41;
                sequence = i2 % 128;
                int i3 = i2 % 2;
            }
        }
    }

    public static class ListHook extends MethodHook {
        public static int sequence;
        public static int sequence0 = 1;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            int i = sequence + 51;
            sequence0 = i % 128;
            int i1 = i % 2;
            Object result = super.invokeOriginal(receiver, method, args);
            try {
                result = KeyStoreProxy.getInstance().listEntries((String[]) result, ClientBootstrap.getInst().getVirtualClientUid(), ClientBootstrap.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                Logger.logThrowable(th);
                return result;
            }
            int i2 = sequence0 + 49;
            sequence = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }

    }

    public static class DeleteHook extends MethodHook {
        public static int sequence0 = 1;
        public static int sequence;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            int i = sequence0 + 9;
            sequence = i % 128;
            try {
                KeyStoreProxy.getInstance().deleteEntry((String) args[0], ClientBootstrap.getInst().getVirtualClientUid(), ClientBootstrap.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                Logger.logThrowable(th);
            }
            Object invokeOriginal = super.invokeOriginal(receiver, method, args);
            int i3 = sequence + 13;
            sequence0 = i3 % 128;
            if (i3 % 2 != 0) {
                return invokeOriginal;
            }
            throw null;
        }

    }

    public static class ImportKeyHook extends MethodHook {
        public static int sequence;
        public static int sequence1 = 1;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            Object obj;
            int i = sequence1 + 113;
            sequence = i % 128;
            int i2 = i % 2;
            try {
                if (CompatChecker.isAtLeastP()) {
                    int i3 = sequence1 + 5;
                    sequence = i3 % 128;
                    int i4 = i3 % 2;
                    obj = args[1];
                } else {
                    obj = args[0];
                }
                KeyStoreProxy.getInstance().insertEntry((String) obj, ClientBootstrap.getInst().getVirtualClientUid(), ClientBootstrap.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                Logger.logThrowable(th);
            }
            return super.invokeOriginal(receiver, method, args);
        }

    }

    public static class InsertHook extends MethodHook {
        public static int sequence0;
        public static int sequence = 1;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            int i = sequence0 + 93;
            sequence = i % 128;
            int i1 = i % 2;
            try {
                KeyStoreProxy.getInstance().insertEntry((String) args[0], ClientBootstrap.getInst().getVirtualClientUid(), ClientBootstrap.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                Logger.logThrowable(th);
                return super.invokeOriginal(receiver, method, args);
            }
            int i3 = sequence + 55;
            sequence0 = i3 % 128;
            int i4 = i3 % 2;
            return super.invokeOriginal(receiver, method, args);
        }

    }

    public static class DeleteKeyHook extends MethodHook {
        public static int sequence1 = 1;
        public static int sequence;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            int i = sequence1 + 115;
            sequence = i % 128;
            int i2 = i % 2;
            try {
                KeyStoreProxy.getInstance().deleteEntry((String) ReflectUtils.getObjectField(args[0], "alias"), ClientBootstrap.getInst().getVirtualClientUid(), ClientBootstrap.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                Logger.logThrowable(th);
            }
            Object invokeOriginal = super.invokeOriginal(receiver, method, args);
            int i3 = sequence1 + 99;
            sequence = i3 % 128;
            int i4 = i3 % 2;
            return invokeOriginal;
        }

    }

    public static class GenerateKeyHook extends MethodHook {
        public static int sequence0 = 1;
        public static int sequence;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            Object obj;
            try {
                if (CompatChecker.isAtLeastP()) {
                    obj = args[1];
                } else {
                    obj = args[0];
                    int i = sequence0 + 73;
                    sequence = i % 128;
                    int i2 = i % 2;
                }
                int i3 = sequence + 75;
                sequence0 = i3 % 128;
                int i4 = i3 % 2;
                KeyStoreProxy.getInstance().insertEntry((String) obj, ClientBootstrap.getInst().getVirtualClientUid(), ClientBootstrap.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                Logger.logThrowable(th);
            }
            return super.invokeOriginal(receiver, method, args);
        }

    }

    public static class ListEntriesHook extends MethodHook {
        public static int sequence;
        public static int sequence0 = 1;
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            Object invokeOriginal = super.invokeOriginal(receiver, method, args);
            try {
                Object[] objArr = (Object[]) invokeOriginal;
                int i = 0;
                if (!(objArr != null)) {
                    return invokeOriginal;
                }
                int i2 = sequence0 + 111;
                sequence = i2 % 128;
                int i3 = i2 % 2;
                if (i3 != 0) {
                    throw null;
                }
                if (objArr.length == 0) {
                    return invokeOriginal;
                }
                int length = objArr.length;
                String[] strArr = new String[length];
                for (int i4 = 0; i4 < objArr.length; i4++) {
                    strArr[i4] = (String) ReflectUtils.getObjectField(objArr[i4], "alias");
                }
                String[] listEntries = KeyStoreProxy.getInstance().listEntries(strArr, ClientBootstrap.getInst().getVirtualClientUid(), ClientBootstrap.getInst().getVirtualClientPkgName());
                Object[] objArr2 = (Object[]) Array.newInstance(objArr[0].getClass(), listEntries.length);
                while (i < listEntries.length) {
                    int i5 = sequence + 43;
                    sequence0 = i5 % 128;
                    int i6 = i5 % 2;
                    String str = listEntries[i];
                    for (int i7 = 0; i7 < length; i7++) {
                        int i8 = sequence + 47;
                        sequence0 = i8 % 128;
                        if (i8 % 2 == 0) {
                            TextUtils.equals(str, (String) ReflectUtils.getObjectField(objArr[i7], "alias"));
                            throw null;
                        }
                        Object obj2 = objArr[i7];
                        if (TextUtils.equals(str, (String) ReflectUtils.getObjectField(obj2, "alias"))) {
                            objArr2[i] = obj2;
                            break;
                        }
                    }
                    i++;
                }
                return objArr2;
            } catch (Throwable th2) {
                Logger.logThrowable(th2);
                return invokeOriginal;
            }
        }

    }
}
